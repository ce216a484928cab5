/*
 * A cart-row quantity stepper on the layout_model_chose layout that keeps a per-instance count
 * between minAmount and goods_storage. The count changes through the minus and plus buttons, typed
 * text and the editor action. When the keyboard hides, the count is clamped up to the minimum and,
 * once a cart id is set, posted through cartCountUpdate. listenForChanges gates the text watcher
 * and starts false, so edits are ignored until setGoods_buyCount or setDefault_storage runs. A
 * minimum of zero locks the field and turns minus into a toast.
 */
package com.selrazo.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.ShoppingCartActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.SoftKeyBoardListener;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AmountShopView extends LinearLayout implements View.OnClickListener {
    public ImageView btnDecrease;
    public ImageView btnIncrease;
    public EditText etAmount;
    /**
     * Held per instance, so each cart row keeps its own count.
     */
    public int amount = 1;
    public int minAmount = 1;
    public int goods_storage = 1;//库存

    public OnAmountChangeListener mListener;
    public TextWatcher mTWatcher;
    public boolean listenForChanges;
    public SoftKeyBoardListener softKeyBoardListener;
    public Context mContext;
    public Activity mActivity;
    /**
     * -1 means no cart id yet, and keyboard hiding then sends no update.
     */
    public int mCartId = -1;

    public AmountShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_model_chose, this);
        mContext = context;
        // The context must be an Activity; it is kept for running network results on the UI
        // thread.
        mActivity = (Activity) context;
        LinearLayout llContent = (LinearLayout) findViewById(R.id.llContent);
        etAmount = (EditText) findViewById(R.id.et_model_count);
        btnDecrease = (ImageView) findViewById(R.id.tv_model_count_reduce);
        btnIncrease = (ImageView) findViewById(R.id.tv_model_count_add);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        new ShoppingCartActivity();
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
                    // An emptied field returns before parsing, so amount keeps its last value and
                    // no one is notified.
                    if (s.toString().isEmpty()) {
                        return;
                    }
                    // While muted, focus is also dropped from the field.
                    if (!listenForChanges) {
                        etAmount.clearFocus();
                        return;
                    }
                    // Non-numeric text throws here and the empty catch leaves amount unchanged.
                    amount = Integer.valueOf(s.toString());
                    if (goods_storage == 0) {
                        return;
                    }
                    // Example with minimum 2 and stock 8, typing "1": amount becomes 2 while the
                    // text still reads 1, minus is greyed and the listener receives 2.
                    if (amount <= goods_storage) {
                        //是否显示开启
                        btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_click);
                        //小于最小起订量
                        if (amount < minAmount) {
                            String disStr = String.valueOf(minAmount);
                            amount = minAmount;
                        }
                        //大于等于起定量
                        if (amount > minAmount) {
                            btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_clisk);
                        } else {
                            btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_unclick);
                        }
                        if (mListener != null) {
                            mListener.onAmountChange(AmountShopView.this, amount);
                        }
                    } else {
                        // setText re-enters the watcher with the stock value, which notifies the
                        // listener. This call then greys plus and always shows the stock toast.
                        String disStr = String.valueOf(goods_storage);
                        etAmount.setText(disStr);
                        etAmount.setSelection(disStr.length());
                        btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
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

        softKeyBoardListener = new SoftKeyBoardListener((Activity) getContext());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                int inputCount = 0;

                try {
                    final String inputStr = etAmount.getText().toString().trim();
                    if (Utils.isNotEmptyStr(inputStr)) {
                        inputCount = Integer.parseInt(inputStr);
                    }

                    // An empty field parses as 0 and is raised to minAmount; a count above stock
                    // was already clamped by the watcher.
                    if (inputCount < minAmount) {
                        amount = minAmount;
                        String disStr = String.valueOf(amount);
                        etAmount.setText(disStr);
                        etAmount.setSelection(disStr.length());
                        etAmount.clearFocus();
                    }
                    // Posts the field amount, which the watcher or the branch above has settled.
                    if (mCartId != -1) {
                        cartCountUpdate(mCartId, amount);
                    }
                } catch (Exception e) {

                }

            }
        });
        etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same flow as the detail stepper: while listening, each setText below re-parses
                // the clamped text into amount before the listener call. With stock 8 and input
                // 12, the listener gets 8.
                String inputStr = v.getText().toString();
                if (!Utils.isNotEmptyStr(inputStr)) {
                    amount = minAmount;
                } else {
                    amount = Integer.valueOf(inputStr);
                }
                if (amount > goods_storage) {
                    String disStr = String.valueOf(goods_storage);
                    etAmount.setText(disStr);
                    etAmount.setSelection(disStr.length());
                }
                if (amount < minAmount) {
                    String disStr = String.valueOf(minAmount);
                    etAmount.setText(disStr);
                    etAmount.setSelection(disStr.length());
                }
                if (mListener != null) {
                    mListener.onAmountChange(AmountShopView.this, amount);
                }
                // False lets the editor's default action run too.
                return false;
            }
        });
    }

    public void setIsShopCart(int type) {

    }

    public void setGoodsShowType(int showType) {

    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int intVar);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener li) {
        mListener = li;
    }

    public void setGoods_storage(int storage) {
        goods_storage = storage;
    }

    /**
     * Setting an id enables the server update on keyboard hide.
     */
    public void setCartId(int cartId) {
        mCartId = cartId;

    }

    /**
     * Updates count and text with the watcher muted, so no clamping or listener call, and arms the
     * watcher afterwards.
     */
    public void setGoods_buyCount(int mbuyCount) {
        amount = mbuyCount;
        listenForChanges = false;
        etAmount.setText(amount + "");
        etAmount.setSelection(etAmount.getText().toString().length());
        listenForChanges = true;
    }

    @SuppressLint("SetTextI18n")
    public void setDefault_storage(int mMinDefault_storage) {
        minAmount = mMinDefault_storage;
        listenForChanges = false;
        etAmount.setText(minAmount + "");
        listenForChanges = true;
        // With a zero minimum, typing is blocked and minus's click handler is replaced by one that
        // only toasts; plus keeps this view's handler.
        if (minAmount == 0) {
            etAmount.setFocusable(false);
            etAmount.setEnabled(false);
            btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_unclick);
            btnDecrease.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort1(mContext, mContext.getString(R.string.ins_cart_add_tip1));
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        try {
            int vid = v.getId();
            if (vid == R.id.tv_model_count_reduce) {// 点击减号
                // At or below the minimum, the text is rewritten to minAmount and the method
                // returns early.
                if (amount <= minAmount) {
                    String disStr = String.valueOf(minAmount);
                    etAmount.setText(disStr);
                    etAmount.setSelection(disStr.length());
                    return;
                }
                // Keeps minus from going below 1 even when minAmount is 0.
                if (amount > 1) {
                    etAmount.setText((--amount) + "");
                }
            } else if (vid == R.id.tv_model_count_add) {// 点击加号
                if (amount < goods_storage) {
                    // Pre-increment updates the field first, so the watcher parses the same value
                    // and notifies the listener.
                    etAmount.setText((++amount) + "");
                } else {
                    ToastUtils.showShort1(getContext(), getContext().getString(R.string.ins_cart_add_tip));
                    btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
                }
            }
            // No direct listener call here; notification comes only from the watcher through
            // setText.
            etAmount.clearFocus();
        } catch (Exception e) {

        }

    }

    /**
     * 更新购物车商品数量
     */
    public void cartCountUpdate(int id, int quantity) {

        // The cart row id and new quantity are sent as form fields in a POST.
        String url = "https://www.shop-api.example/api/goods/instrument/cart/update/quantity";
        final FormBody body = new FormBody.Builder().add("id", String.valueOf(id))
                .add("quantity", String.valueOf(quantity)).build();

        // The Authorization header is GlobalVar.bearer followed by GlobalVar.login_token.
        final Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url(url).post(body).build();
        // enqueue runs the call off the main thread; a failed call shows the network tip and an
        // unsuccessful status code is dropped without any UI change.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's callback thread and passes the activity and the no-network
                // string resource to Utils.requestFailed.
                Utils.requestFailed(mActivity, R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reading the body as a string consumes it and closes the response, so it
                    // happens here on the callback thread before switching threads.
                    final String result = response.body().string(); // JSON
                    mActivity.runOnUiThread(new Runnable() {//主线程处理UI
                        @Override
                        public void run() {
                            try {
                                // A reply that is not JSON or has no int code throws into the
                                // empty catch, so nothing on screen changes in any case.
                                JSONObject retObject = new JSONObject(result); // 最外层JSONObject
                                int code = retObject.getInt("code"); // "code"
                            } catch (Exception e) {//catch failure
                            }
                        }
                    });
                } else {
                    // Closing releases the connection when the body is not read.
                    response.close();
                }
            }
        });
    }
}
