/*
 * Quantity picker that pairs a number field with decrease and increase buttons and keeps the count
 * between a minimum and a stock limit. Button clicks, the editor action, the setters and the
 * keyboard-hide handler all write text into etAmount. The registered text watcher then parses that
 * text, clamps it, swaps the button icons and reports the value to the OnAmountChangeListener.
 * When a cart id has been set, hiding the soft keyboard also posts the current count to the server
 * through cartCountUpdate.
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
import com.selrazo.app.ui.NewInsDetailActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public Context mContext;

    public ImageView btnDecrease;
    public ImageView btnIncrease;
    public EditText etAmount;

    public int amount = 1;
    public int minAmount = 1;

    /**
     * Upper bound for the count; at 0 the registered watcher stops before any clamping, icon
     * change or listener call.
     */
    public int goods_storage = 1;

    /**
     * -1 means no cart line, so hiding the keyboard does not sync the count to the server.
     */
    public int mCartId = -1;
    public void setIsShopCart(int isShopCart) {
    }

    public Activity mActivity;

    public OnAmountChangeListener mListener;


    public TextWatcher mTWatcher;
    public SoftKeyBoardListener softKeyBoardListener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_model_chose, this);
        mContext = context;
        // The hosting context must be an Activity; this cast and the SoftKeyBoardListener setup
        // both rely on it.
        mActivity = (Activity) context;
        LinearLayout llContent = findViewById(R.id.llContent);
        etAmount = findViewById(R.id.et_model_count);
        btnDecrease = findViewById(R.id.tv_model_count_reduce);
        btnIncrease = findViewById(R.id.tv_model_count_add);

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
                // Clearing the field to retype keeps the previous amount and reports nothing.
                if (s.toString().isEmpty()) {
                    return;
                }

                try {
                    amount = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    // Non-numeric or out-of-int-range text becomes MAX_VALUE, so any positive
                    // stock limit clamps it below.
                    amount = Integer.MAX_VALUE;
                }

                if (goods_storage == 0){
                    return;
                }

                if (amount > goods_storage) {
                    String str = String.valueOf(goods_storage);
                    // setText re-runs this watcher synchronously; with stock 5 and typed 12, the
                    // nested pass sets amount to 5 and notifies the listener before this outer
                    // pass returns.
                    etAmount.setText(str);
                    etAmount.setSelection(str.length());
                    // Runs after the nested pass has set the active add icon, so the greyed icon
                    // is what stays shown at the limit.
                    btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
                    try {
                        if (NewInsDetailActivity.mOnlineTransaction < 0){
                            ToastUtils.showShort1(getContext(), getContext().getString(R.string.cart_count_tip) + goods_storage + getContext().getString(R.string.cart_count_tip1));
                        }
                    }catch (Exception e){
                    }
                    return;
                }else{
                    btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_click);
                }

                // Only amount is raised, not the text: with minimum 2 and typed 1, the listener
                // gets 2 while the field still shows 1.
                if (amount < minAmount) {
                    String str = String.valueOf(minAmount);
                    amount = minAmount;
                }

                // The decrease icon looks active only when there is room above the minimum.
                if (amount > minAmount) {
                    btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_clisk);
                } else {
                    btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_unclick);
                }

                if (null != mListener) {
                    mListener.onAmountChange(AmountView.this, amount);
                }
            }
        };

        if (mTWatcher != null) {
            etAmount.removeTextChangedListener(mTWatcher);
        }
        etAmount.addTextChangedListener(mTWatcher);

        softKeyBoardListener = new SoftKeyBoardListener((Activity)getContext());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                try {
                    String inputStr = etAmount.getText().toString().trim();
                    int inputCount = 0;
                    // Empty input counts as 0, so it is reset to minAmount whenever the minimum is
                    // positive.
                    if (Utils.isNotEmptyStr(inputStr)) {
                        inputCount = Integer.parseInt(inputStr);
                    }

                    String str = "inputCount===========" + inputCount;

                    if (inputCount < minAmount) {
                        amount = minAmount;
                        String amount = String.valueOf(minAmount);
                        // setText re-runs the watcher, which stores minAmount in the field and
                        // notifies the listener.
                        etAmount.setText(amount);
                        etAmount.setSelection(amount.length());
                        etAmount.clearFocus();
                    }

                    // The local string named amount ends with the block above, so this passes the
                    // int field; a parse failure skips the upload through the catch.
                    if (mCartId != -1) {
                        cartCountUpdate(mCartId, amount);
                    }
                }catch (Exception e){

                }
            }
        });


        etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String amounts = v.getText().toString();
                if (!Utils.isNotEmptyStr(amounts)) {
                    amount = minAmount;
                } else {
                    // Integer.valueOf throws NumberFormatException here for non-numeric text, with
                    // no catch in this handler.
                    amount = Integer.valueOf(amounts);
                }

                // Each setText below re-runs the watcher, which updates amount and notifies the
                // listener, so the listener can hear the clamped value twice.
                if (amount > goods_storage) {
                    String str = String.valueOf(goods_storage);
                    etAmount.setText(str);
                    etAmount.setSelection(str.length());
                }

                if (amount < minAmount) {
                    String str = String.valueOf(minAmount);
                    etAmount.setText(str);
                    etAmount.setSelection(str.length());
                }

                if (null != mListener) {
                    mListener.onAmountChange(AmountView.this, amount);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setCartId(int id) {
        this.mCartId = id;
    }

    @SuppressLint("SetTextI18n")
    public void setGoods_buyCount(int goods_buyCount) {
        // Set the stock limit first: with the default limit of 1, setGoods_buyCount(3) goes
        // through the watcher and ends as 1.
        this.amount = goods_buyCount;
        etAmount.setText("" + amount);
        etAmount.setSelection(etAmount.getText().toString().length());
    }

    @SuppressLint("SetTextI18n")
    public void setDefault_storage(int default_storage) {
        minAmount = default_storage;
        // The watcher runs on this text and reports the new minimum to the listener.
        etAmount.setText("" + minAmount);

        if (minAmount == 0){
            etAmount.setFocusable(false);
            etAmount.setEnabled(false);
            btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_unclick);
            // Replaces the decrease click handler with a tip; a later call with a non-zero minimum
            // does not put the original handler back.
            btnDecrease.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShort1(mContext, mContext.getString(R.string.ins_cart_add_tip1));
                }
            });
        }
    }

    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tv_model_count_reduce:
                    // At or below the minimum the text is rewritten to the minimum, and the return
                    // skips clearFocus.
                    if (amount <= minAmount) {
                        String minAmountText = String.valueOf(minAmount);
                        etAmount.setText(minAmountText);
                        etAmount.setSelection(minAmountText.length());
                        return;
                    }
                    // With minimum 0 and amount 1, neither branch runs, so the button never takes
                    // the count to 0.
                    if (amount > 1) {
                        amount--;
                        etAmount.setText("" + amount);
                    }
                    break;
                case R.id.tv_model_count_add:
                    // The new text passes through the watcher, which notifies the listener.
                    if (amount < goods_storage) {
                        amount++;
                        etAmount.setText("" + amount);
                    } else {
                        ToastUtils.showShort1(getContext(), getContext().getString(R.string.ins_cart_add_tip));
                        btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
                    }
                    break;
            }

            etAmount.clearFocus();
        }catch (Exception e){

        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Same clamping steps as the registered watcher, but with no stock-zero early return, and
     * Integer.valueOf throws on non-numeric text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty()) {
            return;
        }

        amount = Integer.valueOf(s.toString());
        if (amount > goods_storage) {
            String str = String.valueOf(goods_storage);
            etAmount.setText(str);
            etAmount.setSelection(str.length());
            btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_unclick);
            try {
                if (NewInsDetailActivity.mOnlineTransaction < 0){
                    ToastUtils.showShort1(getContext(), getContext().getString(R.string.cart_count_tip) + goods_storage + getContext().getString(R.string.cart_count_tip1));
                }
            }catch (Exception e){
            }
            return;
        } else{
            btnIncrease.setBackgroundResource(R.mipmap.ins_item_add_click);
        }

        if (amount < minAmount) {
            String str = String.valueOf(minAmount);
            amount = minAmount;
        }

        if (amount > minAmount) {
            btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_clisk);
        } else {
            btnDecrease.setBackgroundResource(R.mipmap.ins_item_sub_unclick);
        }

        if (null != mListener) {
            mListener.onAmountChange(AmountView.this, amount);
        }
    }

    /**
     * Sends a form POST with the cart line id and quantity, authorised by the bearer prefix plus
     * the stored login token.
     */
    public void cartCountUpdate(int cardId, int count) {
        String baseUrl = "https://www.shop-service.example/api/goods/instrument/cart/update/quantity";

        FormBody requestBody = new FormBody.Builder()
                .add("id", String.valueOf(cardId))
                .add("quantity", String.valueOf(count))
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(baseUrl)
                .post(requestBody)
                .build();

        // enqueue runs the callbacks on an OkHttp worker thread, so UI-bound work is posted with
        // runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.requestFailed(mActivity, R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    // The body is read here, off the UI thread, because reading it is blocking
                    // I/O.
                    String result = response.body().string();

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Malformed JSON is caught and ignored.
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                jsonObj.getInt("code");
                            } catch (JSONException e) {
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }
}
