/*
 * A quantity stepper for choosing how many units to buy. It is a text field between decrease and
 * increase buttons, and it keeps the value between minAmount and goods_storage. Typed text goes
 * through the mTWatcher text watcher, which parses it into amount, clamps it and notifies the
 * OnAmountChangeListener. Button taps, the editor action and the soft keyboard closing also adjust
 * amount and then call updateWholeModelInfo. That method writes total price and count into static
 * views held by NewInsDetailActivity and InsBuyUtils. Because setText on the field fires the
 * watcher again, much of the clamping relies on that re-entry to update amount.
 */
package com.selrazo.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.ui.NewInsDetailActivity;
import com.selrazo.app.utils.InsBuyUtils;
import com.selrazo.app.utils.SoftKeyBoardListener;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds amount, minAmount and goods_storage as public mutable state that callers set through the
 * setters below and that every input path reads.
 */
public class AmountInsModelChoseView extends LinearLayout implements View.OnClickListener, TextWatcher {
    public Context mContext;

    public EditText etAmount;
    /**
     * Static, so all instances share it: onClick resets it to 0, and the non-wholesale branch of
     * updateWholeModelInfo sets it to the summed count of buyModelList.
     */
    public static int insTotalCount;
    public ImageView btnDecrease;
    public ImageView btnIncrease;

    public OnAmountChangeListener mListener;
    public SoftKeyBoardListener softKeyBoardListener;

    /**
     * Last parsed quantity; the watcher, buttons and keyboard callbacks all write it, and
     * updateWholeModelInfo prices against it.
     */
    public int amount = 1;//当前值
    public int minAmount = 1;//最小值

    public TextWatcher mTWatcher;
    /**
     * Upper bound for the quantity; a value of 0 makes the watcher skip clamping and makes
     * keyBoardHide force the amount to 0.
     */
    public int goods_storage = 1;//可购买最大库存

    public AmountInsModelChoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        new ArrayList<>();
        new HashMap<>();
        LayoutInflater.from(context).inflate(R.layout.layout_model_chose, this);
        mContext = context;
        // Throws ClassCastException unless the view is inflated from an Activity context; the
        // keyboard listener below needs the same cast.
        Activity mActivity = (Activity) context;
        final LinearLayout llContent = (LinearLayout) findViewById(R.id.llContent);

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
                // An empty field is left alone so the user can clear it while typing; the
                // keyboard-hide handler deals with the empty case later.
                if (s.toString().isEmpty()) {
                    return;
                }

                // Text that does not parse as an int, such as 99999999999 which is beyond int
                // range, becomes Integer.MAX_VALUE so the storage check below clamps it.
                try {
                    amount = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    amount = Integer.MAX_VALUE;
                }
                // With no storage the raw value stays in amount, and neither the icons nor the
                // listener are updated.
                if (goods_storage == 0) {
                    return;
                }

                // Example: storage 5, typed 12, so the text is set to 5; that setText fires this
                // watcher again, amount becomes 5, and the else branch notifies the listener with
                // 5.
                if (amount > goods_storage) {//超过库存
                    String newValue = String.valueOf(goods_storage);
                    etAmount.setText(newValue);
                    etAmount.setSelection(newValue.length());
                    btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
                } else {
                    btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_click);

                    // A value below the minimum is raised in amount only; the field keeps the
                    // typed text until the keyboard closes or the editor action runs.
                    if (amount < minAmount) {//输入值小于最小购买量
                        String newValue = String.valueOf(minAmount);
                        amount = minAmount;
                    }

                    // The decrease icon shows as active only while one step down would still be at
                    // or above minAmount.
                    if (amount > minAmount) {//输入值大于最小购买量
                        btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_clisk);
                    } else {
                        btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_unclick);
                    }
                    if (mListener != null) {
                        mListener.onAmountChange(AmountInsModelChoseView.this, amount);
                    }
                }
            }
        };
        if (mTWatcher != null) {
            etAmount.removeTextChangedListener(mTWatcher);
        }
        etAmount.addTextChangedListener(mTWatcher);

        softKeyBoardListener = new SoftKeyBoardListener((Activity) getContext());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Runs when the soft keyboard closes and settles the typed value: empty text
                // becomes 0, anything under minAmount becomes minAmount, and storage 0 forces 0.
                try {
                    int inputCount;
                    String inputStr = etAmount.getText().toString().trim();
                    if (Utils.isNotEmptyStr(inputStr)) {
                        // Only the text is parsed here; amount still holds what the watcher last
                        // stored, and a parse error falls into the empty catch below.
                        inputCount = Integer.parseInt(inputStr);
                    } else {
                        // Writing 0 fires the watcher, which raises amount to minAmount when
                        // storage is non-zero.
                        inputCount = 0;
                        etAmount.setText("0");
                        etAmount.setSelection(etAmount.getText().toString().length());
                    }
                    if (inputCount < minAmount) {//输入值小于最小购买量
                        amount = minAmount;
                        String newValue = String.valueOf(amount);
                        etAmount.setText(newValue);
                        etAmount.setSelection(newValue.length());
                        etAmount.clearFocus();
                    }

                    // Checked after the minimum, so with no storage the result is 0 even when
                    // minAmount is higher.
                    if (goods_storage == 0) {
                        amount = 0;
                        String newValue = String.valueOf(amount);
                        etAmount.setText(newValue);
                        etAmount.setSelection(newValue.length());
                        etAmount.clearFocus();
                    }
                    // Rewrites the field with amount and refreshes the totals on the detail
                    // screens.
                    updateWholeModelInfo(amount);
                } catch (Exception e) {
                }
            }
        });

        // Handles the keyboard action key: empty text means minAmount, then the value is clamped
        // into range and reported.
        etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String inputCount = v.getText().toString();

                if (!Utils.isNotEmptyStr(inputCount)) {
                    amount = minAmount;
                } else {
                    amount = Integer.valueOf(inputCount);
                }

                // setText fires the watcher again, which lowers amount to the storage value before
                // the listener call below, so the listener sees the clamped number.
                if (amount > goods_storage) {//超过库存
                    String newValue = String.valueOf(goods_storage);
                    etAmount.setText(newValue);
                    etAmount.setSelection(newValue.length());
                }

                if (amount < minAmount) {//输入值小于最小购买量
                    String newValue = String.valueOf(minAmount);
                    etAmount.setText(newValue);
                    etAmount.setSelection(newValue.length());
                }
                if (mListener != null) {
                    mListener.onAmountChange(AmountInsModelChoseView.this, amount);
                }
                // Returning false leaves the event unconsumed, so the default handling of the
                // action still happens.
                return false;
            }
        });
    }

    public void setInsModelInfo(List<InsModelBean> mListdata, int type) {
    }

    public void setEditPosition(int position) {
    }

    /**
     * 数量变化监听
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 可购买的最大库存
     */
    public void setGoods_storage(int storage) {
        // Only stores the bound; the current text is not re-clamped until the next edit, so set
        // this before setDefault_storage or setItemModelBuyCount.
        this.goods_storage = storage;
    }

    @SuppressLint("SetTextI18n")
    public void setItemModelBuyCount(int buyCount) {
        // The caller's value is assigned first; the setText below fires the watcher, which may
        // clamp the text and overwrite amount.
        amount = buyCount;
        etAmount.setText(amount + "");
        etAmount.setSelection(etAmount.getText().toString().length());// 将光标移动到Editext的末尾
    }

    /**
     * 数量不能小于最小的购买数量
     */
    @SuppressLint("SetTextI18n")
    public void setDefault_storage(int minAmount) {
        // Setting the text fires the watcher, so with the default goods_storage of 1 a minimum of
        // 5 would be clamped to 1 unless setGoods_storage ran first.
        this.minAmount = minAmount;
        etAmount.setText(minAmount + "");
    }

    public void setCartId(int shopCartId) {

    }

    public void setIsShopCart(int isShopCart) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        try {
            // Reset on every tap; updateWholeModelInfo refills it only in the non-wholesale case.
            insTotalCount = 0;
            switch (v.getId()) {
                case R.id.tv_model_count_reduce:
                    // At or below the minimum the text is reset to minAmount and the method
                    // returns without notifying or recomputing totals.
                    if (amount <= minAmount) {//已经可以减到最小数量时
                        String newValue = String.valueOf(minAmount);
                        etAmount.setText(newValue);
                        etAmount.setSelection(newValue.length());
                        return;
                    }
                    // Example: minAmount 1, amount 3 gives amount 2; the setText also fires the
                    // watcher, so the listener hears 2 from there and again below.
                    if (amount >= 1) {
                        amount--;
                        etAmount.setText(amount + "");
                    }
                    break;
                case R.id.tv_model_count_add:
                    // At the storage limit the increment is refused, with a toast and the greyed
                    // increase icon.
                    if (amount < goods_storage) {
                        amount++;
                        etAmount.setText(amount + "");
                    } else {
                        ToastUtils.showShort1(getContext(), getContext().getString(R.string.ins_cart_add_tip));
                        btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
                    }
                    break;
            }
            etAmount.clearFocus();
            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
            updateWholeModelInfo(amount);
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Same parsing and clamping as mTWatcher, except that Integer.valueOf is not wrapped and
     * storage 0 is not special-cased. Going over storage also shows a toast when
     * NewInsDetailActivity.mOnlineTransaction is negative.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty()) {
            return;
        }

        amount = Integer.valueOf(s.toString());
        if (amount > goods_storage) {//超过库存
            String newValue = String.valueOf(goods_storage);
            etAmount.setText(newValue);
            etAmount.setSelection(newValue.length());
            btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
            try {
                if (NewInsDetailActivity.mOnlineTransaction < 0) {
                    ToastUtils.showShort1(getContext(), getContext().getString(R.string.cart_count_tip) + goods_storage + getContext().getString(R.string.cart_count_tip1));
                }
            } catch (Exception e) {
            }
        } else {
            btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_click);

            if (amount < minAmount) {//输入值小于最小购买量
                String newValue = String.valueOf(minAmount);
                amount = minAmount;
            }

            if (amount > minAmount) {//输入值大于最小购买量
                btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_clisk);
            } else {
                btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_unclick);
            }
            if (mListener != null) {
                mListener.onAmountChange(AmountInsModelChoseView.this, amount);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateWholeModelInfo(int posCount) {
        try {
            double totalPrice = 0;
            int totalCount = 0;
            // Sets amount to posCount and rewrites the field first, so the amount used below
            // matches posCount unless the watcher clamps it.
            setItemModelBuyCount(posCount);
            NumberFormat nf = new DecimalFormat("#0.00");
            // Wholesale mode: the unit price comes from the tier list, not from buyModelList.
            if (NewInsDetailActivity.mShowType == 3 || InsBuyUtils.mShowType == 3) {
                for (int i = 0; i < NewInsDetailActivity.mInsWholesaleModelData.size(); i++) {
                    // Every tier whose minimum is reached overwrites the price, so the last
                    // matching tier in list order wins. Example: tiers (1 at 10.00) and (10 at
                    // 8.00) with posCount 12 give unit 8.00 and total 96.00; with posCount 0 no
                    // tier matches and the total is 0.
                    if (posCount >= NewInsDetailActivity.mInsWholesaleModelData.get(i).getMinimumStart()) {
                        totalPrice = NewInsDetailActivity.mInsWholesaleModelData.get(i).getPrice();
                        int minCount = NewInsDetailActivity.mInsWholesaleModelData.get(i).getMinimumStart();
                        if (NewInsDetailActivity.mShowType == 3) {
                            if (NewInsDetailActivity.tvInsModelPrice != null) {
                                Utils.setPrice(NewInsDetailActivity.tvInsModelPrice, "¥" + nf.format(totalPrice), 10);
                            }
                            if (NewInsDetailActivity.tvInsMinCount != null) {
                                NewInsDetailActivity.tvInsMinCount.setText(minCount + NewInsDetailActivity.mInsUnit + mContext.getString(R.string.ins_mini_buy_count_tip));
                            }
                        }
                        if (InsBuyUtils.mShowType == 3) {
                            if (InsBuyUtils.tvInsModelPrice != null) {
                                Utils.setPrice(InsBuyUtils.tvInsModelPrice, "¥" + nf.format(totalPrice), 10);
                            }
                            if (InsBuyUtils.tvInsMinCount != null) {
                                InsBuyUtils.tvInsMinCount.setText(minCount + mContext.getString(R.string.ins_mini_buy_count));
                            }
                        }
                    }
                }
                totalCount = posCount;
                totalPrice = totalPrice * amount;
            } else {
                // Otherwise the total is the sum of count times itemPrice over every selected
                // model; for example 2 × 3.50 plus 1 × 5.00 gives 12.00 for a count of 3.
                for (int i = 0; i < InsModelAdapter.buyModelList.size(); i++) {
                    InsModelAdapter.buyModelList.get(i).setCount(InsModelAdapter.buyModelList.get(i).getCount());
                    totalCount += InsModelAdapter.buyModelList.get(i).getCount();
                    totalPrice += InsModelAdapter.buyModelList.get(i).getItemPrice() * InsModelAdapter.buyModelList.get(i).getCount();
                }
                insTotalCount = totalCount;
            }

            String countStr = mContext.getString(R.string.ins_detail_count_unit1) + totalCount + mContext.getString(R.string.ins_detail_count_unit4);
            SpannableStringBuilder totalCountBuilder = new SpannableStringBuilder(countStr);
            // Colors from the second character to the one before last with inq_rel_red, leaving
            // one uncolored character at each end.
            totalCountBuilder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.inq_rel_red)), 1, countStr.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The same price and count text go to both screens whose views are present, with the
            // price formatted to two decimals by the #0.00 pattern.
            if (NewInsDetailActivity.tvTotalAmount != null) {
                Utils.setPrice(NewInsDetailActivity.tvTotalAmount, "¥" + nf.format(totalPrice), 10);
                NewInsDetailActivity.tvTotalCount.setText(totalCountBuilder);
            }
            if (InsBuyUtils.tvTotalCount != null) {
                InsBuyUtils.tvTotalCount.setText(totalCountBuilder);
                Utils.setPrice(InsBuyUtils.tvTotalAmount, "¥" + nf.format(totalPrice), 10);
            }
        } catch (Exception e) {
        }
    }
}
