/*
 * Shows the bank account details needed to pay an order by corporate transfer and counts down the
 * time left to pay. On creation it reads the order id and type from the launching intent, then
 * posts the id to one of two order-detail endpoints chosen by type. The reply is parsed on the UI
 * thread. It fills the account, order number and price views, builds the text the copy button puts
 * on the clipboard, and starts a one-second timer that rewrites the tip line. The done button
 * closes this screen along with any open order-submission screens, and the detail button opens the
 * detail screen for the order type.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class CorpTransferActivity extends BaseActivity {

    @BindView(R.id.tvAccountName)
    public TextView tvAccountName;
    @BindView(R.id.tvAccountNum)
    public TextView tvAccountNum;
    @BindView(R.id.tvAccountBankNum)
    public TextView tvAccountBankNum;
    @BindView(R.id.tvPayCode)
    public TextView tvPayCode;
    @BindView(R.id.tvCorpOrderPrice)
    public TextView tvCorpOrderPrice;
    @BindView(R.id.tvCorpOrderNum)
    public TextView tvCorpOrderNum;
    @BindView(R.id.tvCorpOrderTip)
    public TextView tvCorpOrderTip;

    /**
     * Created only once a type 1 detail reply parses, so it stays null otherwise, which is why
     * onDestroy checks it.
     */
    public Countdown mPayCountdown;
    /**
     * The type 2 counterpart of mPayCountdown, created only after an instrument detail reply
     * parses.
     */
    public InsCountdown mInsPayCountdown;

    /**
     * Taken from the "order_id" extra, sent as the request parameter and forwarded to the detail
     * screen.
     */
    public String mOrderId;
    public String mOrderNum;
    public int mOrderType;
    public double mOrderAmount;
    /**
     * Seconds left to pay, as sent in countDown; converted to milliseconds when the timer is
     * built.
     */
    public long mLeftTime;
    /**
     * mCopyContent is assigned only when a detail reply parses, so a copy tap before that passes
     * an unassigned value.
     */
    public String mAccountName, mAccountNum, mAccountBankNum, mCopyContent;

    @OnClick(R.id.tvCorpDone)
    public void tvCorpDone() {
        orderDone();
    }

    @OnClick(R.id.tvOrderDetail)
    public void tvOrderDetail() {
        toOrderDetail(mOrderType);
    }

    @OnClick(R.id.tvCopy)
    public void tvCopy() {
        Utils.copyContentToClipboard(mCopyContent, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_transfer);

        // Binding must follow setContentView so the lookups find the inflated views; the result is
        // kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.home_top_blue)
                .fitsSystemWindows(true)
                .init();

        corpInit();
    }

    public final void corpInit() {

        Intent it = getIntent();
        mOrderId = it.getStringExtra("order_id");
        // A missing extra defaults to 1, the product-order path.
        mOrderType = it.getIntExtra("order_type", 1);
        String orderTypeLog = "mOrderType===========" + mOrderType;
        try {
            // Types other than 1 or 2 load nothing, so the views keep their layout text and no
            // timer starts.
            if(mOrderType == 1) {
                orderDetail();
            } else if(mOrderType == 2) {
                insOrderDetail();
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling stops further onTick calls, which would otherwise keep writing to
            // tvCorpOrderTip after the screen is destroyed.
            if (mPayCountdown != null) {
                mPayCountdown.cancel();
                mPayCountdown.onFinish();
            }
            if (mInsPayCountdown != null) {
                mInsPayCountdown.cancel();
                mInsPayCountdown.onFinish();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts the order id and fills the views from the reply. Any outcome dismisses the progress
     * dialog. Only a successful HTTP status updates the screen.
     */
    public void orderDetail() {
        Utils.showDialog(this);
        String url = "https://api.ordersvc.example/api/order/product/order/app/user/detail";

        FormBody formBody = new FormBody.Builder()
                .add("orderId", mOrderId)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();

        // OkHttp runs these callbacks off the main thread, so view updates are posted with
        // runOnUiThread and toasts go through showError.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                showError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read here on the network thread and handed to the runnable as a
                    // final string, since it can be consumed only once.
                    final String resp = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(resp);
                                JSONObject data = jo.getJSONObject("data");
                                mOrderNum = data.optString("orderSn");
                                // The opt getters tolerate a sparse reply: a missing totalAmount
                                // gives NaN, a missing countDown gives 0 and missing strings give
                                // "".
                                mOrderAmount = data.optDouble("totalAmount");
                                mLeftTime = data.optInt("countDown");

                                mAccountName = data.optString("accountName");
                                mAccountNum = data.optString("accountNumber");
                                mAccountBankNum = data.optString("accountBank");
                                // Four "label:value" lines joined by newlines; for example,
                                // account name A, number 123, bank B and order SN1 give four lines
                                // ending in :A, :123, :B and :SN1.
                                mCopyContent = getString(R.string.corporate_transfer_tip2) + ":" + mAccountName + "\n"
                                        + getString(R.string.corporate_transfer_tip3) + ":" + mAccountNum + "\n"
                                        + getString(R.string.corporate_transfer_tip4) + ":" + mAccountBankNum + "\n"
                                        + getString(R.string.corporate_transfer_tip5) + ":" + mOrderNum;

                                tvAccountName.setText(mAccountName);
                                tvAccountNum.setText(mAccountNum);
                                tvAccountBankNum.setText(mAccountBankNum);
                                // An empty order number leaves both the order-number and pay-code
                                // views unchanged.
                                if (!TextUtils.isEmpty(mOrderNum)) {
                                    tvCorpOrderNum.setText(getString(R.string.order_num1) + mOrderNum);
                                    tvPayCode.setText(mOrderNum);
                                }
                                tvCorpOrderPrice.setText(numberF.format(mOrderAmount));

                                // For example, countDown 90 becomes 90000 ms with ticks every 1000
                                // ms; a countDown of 0 makes the timer finish at once without
                                // updating the tip.
                                mPayCountdown = new Countdown(mLeftTime * 1000, 1000);
                                mPayCountdown.start();
                            } catch (Exception e) {
                                showError(e.getMessage());
                            }
                        }
                    });
                } else {
                    // On a non-success status the body is never read, so the response is closed
                    // here after the status message is shown.
                    Utils.dismissDialog();
                    showError(response.message());
                    response.close();
                }
            }
        });
    }

    /**
     * Callable from the network thread, because the toast is always posted to the UI thread.
     */
    private void showError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CorpTransferActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void insOrderDetail() {
        Utils.showDialog(this);
        String url = "https://api.ordersvc.example/api/order/instrument/order/app/user/detail";

        FormBody formBody = new FormBody.Builder()
                .add("baseOrderId", mOrderId)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                showError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String resp = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(resp);
                                JSONObject data = jo.getJSONObject("data");

                                // Unlike orderDetail, these getters throw when orderSn,
                                // totalAmount or countDown is absent. The catch then shows the
                                // error and leaves every view unfilled.
                                mOrderNum = data.getString("orderSn");
                                // The amount stays local here rather than going into mOrderAmount.
                                double orderTotalAmount = data.getDouble("totalAmount");
                                mLeftTime = data.getInt("countDown");

                                mAccountName = data.optString("accountName");
                                mAccountNum = data.optString("accountNumber");
                                mAccountBankNum = data.optString("accountBank");
                                mCopyContent = getString(R.string.corporate_transfer_tip2) + ":" + mAccountName + "\n"
                                        + getString(R.string.corporate_transfer_tip3) + ":" + mAccountNum + "\n"
                                        + getString(R.string.corporate_transfer_tip4) + ":" + mAccountBankNum + "\n"
                                        + getString(R.string.corporate_transfer_tip5) + ":" + mOrderNum;

                                tvAccountName.setText(mAccountName);
                                tvAccountNum.setText(mAccountNum);
                                tvAccountBankNum.setText(mAccountBankNum);
                                if (!TextUtils.isEmpty(mOrderNum)) {
                                    tvCorpOrderNum.setText(getString(R.string.order_num1) + mOrderNum);
                                    tvPayCode.setText(mOrderNum);
                                }
                                tvCorpOrderPrice.setText(numberF.format(orderTotalAmount));

                                // Same seconds-to-milliseconds conversion as the product path.
                                mInsPayCountdown = new InsCountdown(mLeftTime * 1000, 1000);
                                mInsPayCountdown.start();
                            } catch (Exception e) {
                                showError(e.getMessage());
                            }
                        }
                    });
                } else {
                    Utils.dismissDialog();
                    showError(response.message());
                    response.close();
                }
            }
        });
    }

    /**
     * On each tick, rewrites the tip line as the remaining time framed by two string resources.
     * onFinish does nothing, so the last tick's text stays on screen.
     */
    public class Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            tvCorpOrderTip.setText(getString(R.string.pay_type_corporate_transfer_tip) + Utils.millisecondsConvertToDHMS(millisUntilFinished, 1) +
                    getString(R.string.pay_type_corporate_transfer_tip1));
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Behaves exactly like Countdown; it is kept in a separate field for instrument orders.
     */
    public class InsCountdown extends CountDownTimer {
        public InsCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            tvCorpOrderTip.setText(getString(R.string.pay_type_corporate_transfer_tip) + Utils.millisecondsConvertToDHMS(millisUntilFinished, 1) +
                    getString(R.string.pay_type_corporate_transfer_tip1));
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Each static instance is non-null only while that submission screen is open. Finishing them
     * before this one means the user does not go back through them.
     */
    public void orderDone() {
        if (OrderSubmitActivity.instance != null) {
            OrderSubmitActivity.instance.finish();
        }
        if (InsOrdSubActivity.instance != null) {
            InsOrdSubActivity.instance.finish();
        }
        if (NewInsOrdSubActivity.instance != null) {
            NewInsOrdSubActivity.instance.finish();
        }
        if (CartOrderSubActivity.instance != null) {
            CartOrderSubActivity.instance.finish();
        }
        finish();
    }

    /**
     * Types 3 to 5 share the report detail screen. Any other type leaves i null, so putExtra
     * throws and the catch ends the call without navigating. order_status is always sent as 99.
     */
    public void toOrderDetail(int type) {
        Intent i = null;
        try {
            switch (type) {
                case 1: {
                    i = new Intent(CorpTransferActivity.this, OrderDetailActivity.class);
                    break;
                }
                case 2: {
                    i = new Intent(CorpTransferActivity.this, InsOrderDetailActivity.class);
                    break;
                }
                case 3:
                case 4:
                case 5:
                    i = new Intent(CorpTransferActivity.this, ReportOrderDetailActivity.class);
                    break;
            }

            i.putExtra("order_id", mOrderId);
            i.putExtra("order_type", mOrderType);
            i.putExtra("order_status", 99);
            startActivity(i);
        } catch (Exception ignored) {
        }
    }

}
