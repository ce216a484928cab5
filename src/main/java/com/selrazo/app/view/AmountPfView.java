/*
 * A quantity stepper that inflates layout_model_chose and keeps a count between minAmount and
 * goods_storage. The count can change through the minus and plus buttons, typing in etAmount, the
 * editor action, or the soft keyboard hiding. Each path writes the static amount, swaps the button
 * artwork and reports to the OnAmountChangeListener. The text watcher reacts only while
 * listenForChanges is true, and setGoods_buyCount and setDefault_storage clear that flag around
 * their own setText calls. When the keyboard hides, updateWholeModelInfo recomputes the price and
 * count labels held as statics on NewInsDetailActivity.
 */
package com.selrazo.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.ui.NewInsDetailActivity;
import com.selrazo.app.utils.SoftKeyBoardListener;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.text.DecimalFormat;

public class AmountPfView extends LinearLayout implements View.OnClickListener {
    public ImageView btnDecrease;
    public ImageView btnIncrease;
    public EditText etAmount;
    /**
     * Static, so every AmountPfView instance reads and writes one shared count;
     * updateWholeModelInfo also reads it for the type 3 total.
     */
    public static int amount = 1;
    public int minAmount = 1;
    /**
     * Upper bound for the count; when it is 0 the text watcher stores the typed value and then
     * stops without clamping, recoloring or notifying.
     */
    public int goods_storage = 1;//库存

    public OnAmountChangeListener mListener;
    public TextWatcher mTWatcher;
    /**
     * Starts false, so the text watcher ignores every edit until setGoods_buyCount or
     * setDefault_storage has run once and set it to true.
     */
    public boolean listenForChanges;
    public SoftKeyBoardListener softKeyBoardListener;
    public Context mContext;

    public AmountPfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_model_chose, this);
        mContext = context;
        // The context must be an Activity; any other context makes this cast throw while the view
        // is being inflated.
        Activity activity = (Activity) context;
        LinearLayout llContent = (LinearLayout) findViewById(R.id.llContent);
        etAmount = (EditText) findViewById(R.id.et_model_count);
        btnDecrease = (ImageView) findViewById(R.id.tv_model_count_reduce);
        btnIncrease = (ImageView) findViewById(R.id.tv_model_count_add);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        mTWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!listenForChanges) {
                        return;
                    }
                    // Integer.valueOf throws on empty or non-numeric text, for example after every
                    // digit is deleted; the catch then returns and amount keeps its last value.
                    amount = Integer.valueOf(s.toString());
                    if (goods_storage == 0) {
                        return;
                    }
                    // Example with minAmount 5 and goods_storage 20, typing "3": amount is raised
                    // to 5 but the text still shows 3, minus gets the unclick art and the listener
                    // receives 5.
                    if (amount <= goods_storage) {
                        //是否显示开启
                        btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_click);
                        //小于最小起订量
                        if (amount < minAmount) {
                            String disStr = String.valueOf(minAmount);
                            amount = minAmount;
                        }
                        if (amount > minAmount) {
                            btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_clisk);
                        } else {
                            btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_unclick);
                        }
                        if (mListener != null) {
                            mListener.onAmountChange(AmountPfView.this, amount);
                        }
                        // Returning here means the stock toast below is reached only from the
                        // over-stock branch.
                        return;
                    } else {
                        String disStr = String.valueOf(goods_storage);
                        // setText re-enters this watcher at once with the stock value, which takes
                        // the in-range branch and notifies the listener. Then this call sets the
                        // cursor and greys plus, so typing 15 with stock 10 shows 10 and reports
                        // 10.
                        etAmount.setText(disStr);
                        etAmount.setSelection(disStr.length());
                        btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
                    }
                } catch (Exception e) {
                    return;
                }
                try {
                    // The over-stock toast is shown only while
                    // NewInsDetailActivity.mOnlineTransaction is negative.
                    if (NewInsDetailActivity.mOnlineTransaction < 0) {
                        ToastUtils.showShort1(getContext(), getContext().getString(R.string.cart_count_tip) + (goods_storage) + getContext().getString(R.string.cart_count_tip1));
                    }
                } catch (Exception e) {

                }
            }
        };
        if (mTWatcher != null) {
            etAmount.removeTextChangedListener(mTWatcher);
        }
        etAmount.addTextChangedListener(mTWatcher);
        // Hiding the keyboard is treated as the moment a typed count is committed and the totals
        // are refreshed.
        softKeyBoardListener = new SoftKeyBoardListener((Activity) getContext());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Stays 0 for empty text, so an emptied field is raised to minAmount below.
                int inputCount = 0;
                try {
                    final String inputStr = etAmount.getText().toString().trim();
                    if (Utils.isNotEmptyStr(inputStr)) {
                        inputCount = Integer.parseInt(inputStr);
                    }
                    // Only the lower bound is enforced here, because the watcher already clamps a
                    // count above stock as it is typed.
                    if (inputCount < minAmount) {
                        String disStr = String.valueOf(minAmount);
                        amount = minAmount;
                        etAmount.setText(disStr);
                        etAmount.setSelection(disStr.length());
                        etAmount.clearFocus();
                    }
                    // Passes the field amount, which the watcher or the branch above has already
                    // set, not inputCount.
                    updateWholeModelInfo(amount);
                } catch (Exception e) {

                }
            }
        });
        etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs when the keyboard's action key is pressed.
                String inputStr = v.getText().toString();
                String disStr;
                if (!Utils.isNotEmptyStr(inputStr)) {
                    amount = minAmount;
                } else {
                    amount = Integer.valueOf(inputStr);
                }
                // While listening, setText runs the watcher, which sets amount back to the shown
                // value. With stock 10 and input 15, amount becomes 10 before the listener call
                // below; while muted it stays 15.
                if(amount > goods_storage){
                    disStr = String.valueOf(goods_storage);
                    etAmount.setText(disStr);
                    etAmount.setSelection(disStr.length());
                }

                if (amount < minAmount) {
                    disStr = String.valueOf(minAmount);
                    etAmount.setText(disStr);
                    etAmount.setSelection(disStr.length());
                }
                if (mListener != null) {
                    mListener.onAmountChange(AmountPfView.this, amount);
                }
                // Returning false leaves the editor's default action to run as well.
                return false;
            }
        });
    }

    public void setIsShopCart(int type) {

    }

    /**
     * Receives this view and the resulting count.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int intVar);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener li) {
        mListener = li;
    }

    /**
     * Only stores the bound; the count already on screen is not re-clamped until the next edit.
     */
    public void setGoods_storage(int storage) {
        goods_storage = storage;
    }

    public void setCartId(int cartId) {

    }

    /**
     * Sets the count and text with the watcher muted, so no clamping or listener call happens;
     * re-enabling the watcher afterwards arms it for later edits.
     */
    public void setGoods_buyCount(int mbuyCount) {
        amount = mbuyCount;
        listenForChanges = false;
        etAmount.setText(amount + "");
        etAmount.setSelection(etAmount.getText().toString().length());
        listenForChanges = true;
    }

    /**
     * Sets the minimum and resets the count to it, again with the watcher muted.
     */
    public void setDefault_storage(int mMinDefault_storage) {
        minAmount = mMinDefault_storage;
        listenForChanges = false;
        // amount follows the displayed text.
        amount = minAmount;
        etAmount.setText(minAmount + "");
        listenForChanges = true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        try {
            int vid = v.getId();
            String disStr;
            // At or below the minimum, the text is rewritten to minAmount, which runs the watcher.
            // The method then returns before clearFocus and the direct listener call.
            if (vid == R.id.tv_model_count_reduce) {// 点击减号
                if (amount <= minAmount) {
                    disStr = String.valueOf(minAmount);
                    etAmount.setText(disStr);
                    etAmount.setSelection(disStr.length());
                    return;
                }
                // With minAmount 0 and amount 1 the first branch is skipped and this guard fails,
                // so minus never takes the count below 1.
                if (amount > 1) {
                    // Pre-decrement updates the field before setText, so the watcher parses the
                    // same new value.
                    etAmount.setText((--amount) + "");
                }
            } else if (vid == R.id.tv_model_count_add) {// 点击加号
                if (amount < goods_storage) {
                    etAmount.setText((++amount) + "");
                } else {
                    ToastUtils.showShort1(getContext(), getContext().getString(R.string.ins_cart_add_tip));
                    btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
                }
            }
            // The watcher has already notified for the setText above, so one click can deliver the
            // same count to the listener twice.
            etAmount.clearFocus();
            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
        } catch (Exception e) {

        }
    }

    @SuppressLint("SetTextI18n")
    public void updateWholeModelInfo(int curCount) {
        try {
            // Formats to exactly two decimals, e.g. 12.0 becomes "12.00" and 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("#0.00");
            double mInsTotalPrice = 0;
            int totalBuyCount = 0;
            double modelPrice = 0d;
            // Each tier whose minimum start is at or below curCount overwrites modelPrice, so the
            // last qualifying tier in list order wins. Tiers (1, 10.0), (10, 8.0), (50, 6.0) with
            // curCount 12 give 8.0; if none qualify the price stays 0.
            for (int i = 0; i < NewInsDetailActivity.mInsWholesaleModelData.size(); i++) {
                int mInsMinAmount = 0;
                if (curCount >= NewInsDetailActivity.mInsWholesaleModelData.get(i).getMinimumStart()) {
                    modelPrice = NewInsDetailActivity.mInsWholesaleModelData.get(i).getPrice();
                    mInsMinAmount = NewInsDetailActivity.mInsWholesaleModelData.get(i).getMinimumStart();
                    // In show type 3, each qualifying tier also rewrites the unit price and
                    // minimum label, leaving the last one visible.
                    if (NewInsDetailActivity.mShowType == 3) {
                        Utils.setPrice(NewInsDetailActivity.tvInsModelPrice, "¥" + df.format(modelPrice), 10);
                        NewInsDetailActivity.tvInsMinCount.setText(mInsMinAmount + NewInsDetailActivity.mInsUnit + mContext.getString(R.string.ins_mini_buy_count_tip));
                    }
                }
            }
            if (NewInsDetailActivity.mShowType == 3) {
                totalBuyCount = curCount;
                // Uses the static amount rather than curCount; the only caller shown passes
                // amount, so the two agree.
                mInsTotalPrice = amount * modelPrice;
                Utils.setPrice(NewInsDetailActivity.tvTotalAmount, ("¥" + df.format(mInsTotalPrice)), 10);
            } else {
                // Other show types total each selected model's count times its item price instead
                // of using the tier price.
                for (int i = 0; i < InsModelAdapter.buyModelList.size(); i++) {
                    InsModelAdapter.buyModelList.get(i).setCount(InsModelAdapter.buyModelList.get(i).getCount());
                    totalBuyCount += InsModelAdapter.buyModelList.get(i).getCount();
                    mInsTotalPrice += InsModelAdapter.buyModelList.get(i).getItemPrice() * InsModelAdapter.buyModelList.get(i).getCount();
                }
                Utils.setPrice(NewInsDetailActivity.tvTotalAmount, ("¥" + df.format(mInsTotalPrice)), 10);
            }
            String insCount1 = mContext.getString(R.string.ins_detail_count_unit1) + String.valueOf(totalBuyCount) + mContext.getString(R.string.ins_detail_count_unit4);
            SpannableStringBuilder stylecount = new SpannableStringBuilder(insCount1);
            // Colors from index 1 up to but not including the last character. With a one-character
            // prefix and suffix, only the count digits turn red.
            stylecount.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, insCount1.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            NewInsDetailActivity.tvTotalCount.setText(stylecount);
        } catch (Exception e) {

        }
    }
}
