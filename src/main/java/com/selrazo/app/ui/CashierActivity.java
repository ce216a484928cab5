/*
 * Checkout screen for one order. It reads the order id, type and optional number, price and
 * remaining seconds from the launching intent, then fills the order number, amount and a
 * countdown, either from a detail request (types 1 and 2) or from the extras (any other type). The
 * user picks one of two channels, and the pay button posts to an endpoint chosen by channel and
 * order type; the reply goes to the Alipay SDK on a worker thread or to the WeChat API. While the
 * screen is open, a single-thread scheduler and onResume poll the order's payment status and close
 * the screen once the server reports a non-zero status. The current order lives in static fields,
 * so a newer instance overwrites them, and onDestroy resets the pay type and clears the instance
 * reference.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.PayResult;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 收银台
 */
public class CashierActivity extends BaseActivity {
    public IconFontView mIFVTopBack, mIFVTimeoutBack;
    public TextView mTvOrderNum, mTvOrderAmount, mTvTime;
    public RelativeLayout mRlAlipay, mRlWeChat;
    public ImageView mImgAli, mImgWeChat;
    public TextView mTvPay, mTvOrderDetail;
    public LinearLayout mLiOrderInfo, mLiTimeout;
    public TextView mTvTimeoutNum, mTvTimeoutAmount;
    /**
     * Set from the "order_id" extra in caInit and used as the order key in every request and in
     * the intents sent to other screens; being static, it holds the latest checkout's order.
     */
    public static String mOrderId;
    @SuppressLint("StaticFieldLeak")
    public static CashierActivity instance;
    /**
     * 1 selects WeChat and 2 selects Alipay in onClick; onDestroy sets it back to 2, so each
     * checkout starts with Alipay selected.
     */
    public static int mPayType = 2; // 支付方式
    /**
     * Read from the "order_type" extra with default 1; onClick also handles 4 and 5, which use the
     * same endpoints as each other.
     */
    public static int mOrderType = 1; // 下单的类型，1常规，2仪器，3检测
    public static String mOrderNum;
    /**
     * Filled from payAmount and countDown only by orderDetail; countDown is in seconds.
     */
    public double mOrderAmount;
    public long mTime;
    /**
     * Both come from extras with -1 meaning the extra was absent; reportOrderDetail skips a field
     * whose value is -1, and mLeftTime is in seconds.
     */
    public double mOrderPrice;
    public long mLeftTime;
    /**
     * Only checked for emptiness in backTip; any non-empty "order_detail" extra makes back close
     * the screen without asking.
     */
    public String mIsDetail;
    public Dialog mCancelTipDialog;
    /**
     * Holds whichever timer the detail path started, so onDestroy can cancel it before it ticks
     * against destroyed views.
     */
    private CountDownTimer mCountdown;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(map);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    String rs = "resultStatus========" + resultStatus;
                    // resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort(CashierActivity.this, getString(R.string.pay_success));
                        // On success it opens the result screen with the order id, type, number
                        // and chosen pay type, finishes any open order-detail screens so back does
                        // not return to an unpaid view, and then closes this screen.
                        Intent intent = new Intent(CashierActivity.this, PaySuccessActivity.class);
                        intent.putExtra("order_id", mOrderId);
                        intent.putExtra("order_type", mOrderType);
                        intent.putExtra("order_num", mOrderNum);
                        intent.putExtra("order_pay_type", mPayType);
                        startActivity(intent);
                        if (OrderDetailActivity.instance != null) {
                            OrderDetailActivity.instance.finish();
                        }
                        if (InsOrderDetailActivity.instance != null) {
                            InsOrderDetailActivity.instance.finish();
                        }
                        CashierActivity.this.finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 该笔订单是包含撤销交易
                        ToastUtils.showShort(CashierActivity.this, getString(R.string.pay_cancel));
                    } else {
                        // 该笔订单是真实支付失败
                        ToastUtils.showShort(CashierActivity.this, getString(R.string.order_cashier_pay_type8));
                    }
                }
                break;
            }
        }
    };
    /**
     * Timer for types 1 and 3 onward: each tick writes the remaining time into mTvTime, and when
     * it runs out the order panel is hidden and the timeout panel, which was already filled with
     * number and amount, is shown.
     */
    public class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setText(Utils.formatLongToTimeStr(millisUntilFinished) + "");
        }
        @Override
        public void onFinish() {
            mLiOrderInfo.setVisibility(View.GONE);
            mLiTimeout.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Same display and timeout behaviour as Countdown; insOrderDetail starts this one for
     * instrument orders.
     */
    public class InsCountdown extends CountDownTimer {

        public InsCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setText(Utils.formatLongToTimeStr(millisUntilFinished) + "");
        }
        @Override
        public void onFinish() {
            mLiOrderInfo.setVisibility(View.GONE);
            mLiTimeout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One background thread runs the status poll every 5 seconds after a 5-second delay; onDestroy
     * shuts it down, so no further polls start after the screen is gone.
     */
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.home_top_blue)
                .fitsSystemWindows(true)
                .init();
        setContentView(R.layout.activity_cashier);
        caInit();
    }

    /**
     * Reads the extras, binds the views and click listeners, starts the detail load for the order
     * type, then schedules the payment-status poll; the poll depends on mOrderType and mOrderId
     * read here.
     */
    public void caInit() {
        instance = this;
        // Missing extras fall back to order type 1 and to -1 for price and time; any exception is
        // swallowed so the view setup below still runs.
        try {
            mOrderId = getIntent().getStringExtra("order_id");
            mOrderType = getIntent().getIntExtra("order_type", 1);
            mIsDetail = getIntent().getStringExtra("order_detail");
            mOrderNum = getIntent().getStringExtra("order_num");
            mOrderPrice = getIntent().getDoubleExtra("order_price", -1);
            mLeftTime = getIntent().getLongExtra("order_time", -1);
            String time = "mLeftTime==========" + mLeftTime;
        } catch (Exception e) {}
        mIFVTopBack = findViewById(R.id.tv_cashier_back);
        mIFVTopBack.setOnClickListener(this);
        mIFVTimeoutBack = findViewById(R.id.tv_cashier_timeout_back);
        mIFVTimeoutBack.setOnClickListener(this);
        mTvOrderNum = findViewById(R.id.tv_cashier_order_number);
        mTvOrderAmount = findViewById(R.id.tv_cashier_order_amount);
        mTvTime = findViewById(R.id.tv_cashier_time_remaining);
        mRlAlipay = findViewById(R.id.rl_pay_type_alipay);
        mRlAlipay.setOnClickListener(this);
        mRlWeChat = findViewById(R.id.rl_pay_type_wechat);
        mRlWeChat.setOnClickListener(this);
        mImgAli = findViewById(R.id.img_pay_type_alipay);
        mImgWeChat = findViewById(R.id.img_pay_type_wechat);
        mTvPay = findViewById(R.id.tv_cashier_pay);
        mTvPay.setOnClickListener(this);
        mTvOrderDetail = findViewById(R.id.tv_cashier_to_order_detail);
        mTvOrderDetail.setOnClickListener(this);
        mLiOrderInfo = findViewById(R.id.li_cashier);
        mLiTimeout = findViewById(R.id.li_cashier_timeout);
        mTvTimeoutNum = findViewById(R.id.tv_cashier_order_close_number);
        mTvTimeoutAmount = findViewById(R.id.tv_cashier_order_close_amount);

        // Types 1 and 2 fetch number, amount and countdown from the server; every other type
        // trusts the extras passed in by the caller.
        if (mOrderType == 1) {
            orderDetail();
        } else {
            if (mOrderType == 2) {
                insOrderDetail();
            } else {
                reportOrderDetail();
            }
        }

        // The task runs on the scheduler thread, but each status call only enqueues an async
        // request, so the thread is not blocked; types other than 1 and 2 query both status
        // endpoints on every pass.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (mOrderType == 1 || mOrderType == 2) {
                    payResult(mOrderType, mOrderId);
                } else {
                    reportPayResult();
                    report1PayResult();
                }
            }
        }, 5, 5, TimeUnit.SECONDS);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOrderType == 1 || mOrderType == 2) {
            payResult(mOrderType, mOrderId);
        } else {
            reportPayResult();
            report1PayResult();
        }
    }

    /**
     * Posts the order id and type and reads data.orderStatus; any non-zero value closes the
     * screen. Network failures are ignored, so the next scheduled poll acts as the retry.
     */
    public void payResult(int orderType, String orderId) {
        FormBody formBody = new FormBody.Builder()
                .add("orderId", orderId)
                .add("orderType", String.valueOf(orderType))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.shop.example/api/order/center/order")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread, and parsing plus finish run on
                // the UI thread through runOnUiThread.
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt yields 0 when orderStatus is missing or not numeric, which
                            // keeps the screen open; a missing data object throws and is only
                            // logged.
                            int status = jsonObject.getJSONObject("data").optInt("orderStatus");
                            if (status != 0) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Status check for types other than 1 and 2: here data is itself the integer status rather
     * than an object, and a non-zero value closes the screen.
     */
    public void reportPayResult() {
        FormBody formBody = new FormBody.Builder()
                .add("orderId", mOrderId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.shop.example/api/order/testing/select/status")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.optInt("data");
                            if (status != 0) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Same request and response shape as reportPayResult against a second status endpoint; since
     * both run for types other than 1 and 2, a non-zero result from either one closes the screen.
     */
    public void report1PayResult() {
        FormBody formBody = new FormBody.Builder()
                .add("orderId", mOrderId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.shop.example/api/order/standard/select/status")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.optInt("data");
                            if (status != 0) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    @SuppressLint("SetTextI18n")
    public void reportOrderDetail() {
        if (Utils.isNotEmptyStr(mOrderNum)) {
            mTvOrderNum.setText(mOrderNum);
            mTvTimeoutNum.setText(mOrderNum);
        }
        if (mOrderPrice != -1) {
            mTvOrderAmount.setText(numberF.format(mOrderPrice));
            mTvTimeoutAmount.setText(numberF.format(mOrderPrice));
        }
        if (mLeftTime != -1) {
            mCountdown = new Countdown(mLeftTime * 1000, 1000);
            mCountdown.start();
        }
    }
    /**
     * Shows the progress dialog, posts the order id and reads data.orderSn, data.payAmount and
     * data.countDown from the reply. On a non-2xx reply or a network failure it routes through
     * onRequestFailed instead of filling the screen.
     */
    public void orderDetail() {
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .add("orderId", mOrderId)
                .build();
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/order/product/order/app/user/detail")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The dialog is dismissed before parsing, so it also closes when the JSON
                    // below turns out to be malformed and only the toast appears.
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");
                                mOrderNum = data.getString("orderSn");
                                mOrderAmount = data.getDouble("payAmount");
                                // countDown is read as an int and widened to long; because mTime
                                // is long, mTime * 1000 is computed in long, e.g. 1800 seconds
                                // becomes 1800000 ms.
                                mTime = data.getInt("countDown");
                                if (!TextUtils.isEmpty(mOrderNum)) {
                                    mTvOrderNum.setText(mOrderNum);
                                    mTvTimeoutNum.setText(mOrderNum);
                                }
                                mTvOrderAmount.setText(numberF.format(mOrderAmount));
                                mTvTimeoutAmount.setText(numberF.format(mOrderAmount));
                                // Starting the timer last means it only runs once number and
                                // amount were parsed; a parse error above leaves no timer running.
                                mCountdown = new Countdown(mTime * 1000, 1000);
                                mCountdown.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(CashierActivity.this, getString(R.string.loading_exception));
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });

    }
    /**
     * Instrument-order variant of orderDetail: the id is sent under baseOrderId instead of
     * orderId, and the countdown is an InsCountdown.
     */
    public void insOrderDetail() {
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .add("baseOrderId", mOrderId)
                .build();
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/order/instrument/order/app/user/detail")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");
                                mOrderNum = data.getString("orderSn");
                                // These locals share the field names, so for this order type
                                // mOrderAmount and mTime keep their earlier values and only the
                                // views and mOrderNum are updated.
                                double mOrderAmount = data.getDouble("payAmount");
                                long mTime = data.getInt("countDown");
                                final String ddInfo = "orderNum----------" + mOrderNum
                                        + "price===" + mOrderAmount + "time===" + mTime;
                                if (!TextUtils.isEmpty(mOrderNum)) {
                                    mTvOrderNum.setText(mOrderNum);
                                    mTvTimeoutNum.setText(mOrderNum);
                                }
                                mTvOrderAmount.setText(numberF.format(mOrderAmount));
                                mTvTimeoutAmount.setText(numberF.format(mOrderAmount));
                                mCountdown = new InsCountdown(mTime * 1000, 1000);
                                mCountdown.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(CashierActivity.this, getString(R.string.loading_exception));
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    /**
     * Requests WeChat payment parameters from the given endpoint; the id goes under baseOrderId
     * for type 2 and orderId otherwise, with clientType taken from the type field.
     */
    public void orderPayByWx(String url) {
        Utils.showDialog(this);
        FormBody formBody;
        if (mOrderType == 2) {
            formBody = new FormBody.Builder()
                    .add("baseOrderId", mOrderId)
                    .add("clientType", String.valueOf(type))
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("orderId", mOrderId)
                    .add("clientType", String.valueOf(type))
                    .build();
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_cashier_pay_type8);
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // The data value is read as a string holding JSON, so it is parsed
                                // a second time to reach the payment fields.
                                String data = jsonObject.getString("data");
                                JSONObject json = new JSONObject(data);
                                final String appId = json.getString("appid");
                                final String partnerId = json.getString("partnerid");
                                final String prepayId = json.getString("prepay_id");
                                final String apiV3Key = json.getString("apiV3Key");

                                // Nonce and timestamp are made on the client and signed together
                                // with partnerId, prepayId, the package value and the apiV3Key
                                // from the reply; the same values are then copied into PayReq, so
                                // the request carries exactly what was signed.
                                String nonceStr = Utils.genNonceStr();
                                long timeStamp = Utils.genTimeStamp();
                                String _sign = Utils.signNum(partnerId, prepayId, WX_PACKAGE_VALUE, nonceStr, String.valueOf(timeStamp), apiV3Key);
                                // The API object is created and registered again on each payment
                                // and kept in a shared static; sendReq only hands the request
                                // over, so this screen learns of payment through the status
                                // polling, not from this call.
                                FinalUtils.wx_api = WXAPIFactory.createWXAPI(CashierActivity.this, "YOUR_WECHAT_APP_ID");
                                FinalUtils.wx_api.registerApp("YOUR_WECHAT_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = appId;
                                request.partnerId = partnerId;
                                request.prepayId = prepayId;
                                request.nonceStr = nonceStr;
                                request.timeStamp = String.valueOf(timeStamp);
                                request.packageValue = WX_PACKAGE_VALUE;
                                request.sign = _sign;
                                FinalUtils.wx_api.sendReq(request);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(CashierActivity.this, getString(R.string.order_cashier_pay_type8));
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.order_cashier_pay_type8);
                }
            }
        });
    }
    /**
     * Requests an Alipay order string from the given endpoint, sending the id under baseOrderId
     * for type 2 and orderId otherwise, together with clientType.
     */
    public void orderPayByAli(String url) {
        Utils.showDialog(this);
        String orderId;
        if (mOrderType == 2) {
            orderId = "baseOrderId";
        } else {
            orderId = "orderId";
        }
        FormBody formBody = new FormBody.Builder()
                .add(orderId, mOrderId)
                .add("clientType", String.valueOf(type))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_cashier_pay_type8);
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // data is passed to payV2 unchanged as the order string.
                                final String data = jsonObject.getString("data");
                                // payV2 blocks until the payment flow returns, so it runs on a new
                                // thread; its result Map is sent to mHandler, whose handler runs
                                // on the main thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(CashierActivity.this);
                                        Map<String, String> result = alipay.payV2(data, true);
                                        String resultStr = result.toString(); //结果是同步返回的，需要解析
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = result;
                                        mHandler.sendMessage(message);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(CashierActivity.this, getString(R.string.order_cashier_pay_type8));
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.order_cashier_pay_type8);
                }
            }
        });
    }

    /**
     * Builds a centred confirm dialog with a fixed width from margin_280; both buttons are routed
     * to onClick, where tv_confirm_cancel leaves for the order detail and tv_confirm_sure only
     * closes the dialog.
     */
    public void cancelTipView() {
        mCancelTipDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_confirm_receipt_dialog,
                null);
        mCancelTipDialog.setContentView(inflate);
        Window window = mCancelTipDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = this.getWindowManager().getDefaultDisplay();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        window.setAttributes(lp);
        TextView tv_title_tip = inflate.findViewById(R.id.tv_title_tip);
        TextView tv_confirm_sure = inflate.findViewById(R.id.tv_confirm_sure);
        TextView tv_confirm_cancel = inflate.findViewById(R.id.tv_confirm_cancel);
        tv_title_tip.setText(getText(R.string.order_cashier_pay_type5));
        tv_confirm_cancel.setText(getText(R.string.order_cashier_pay_type6));
        tv_confirm_sure.setText(getText(R.string.order_cashier_pay_type7));
        tv_confirm_sure.setTextColor(getColor(R.color.home_top_blue));

        tv_confirm_sure.setOnClickListener(this);
        tv_confirm_cancel.setOnClickListener(this);
        mCancelTipDialog.setCancelable(true);
        mCancelTipDialog.show();
    }

    /**
     * Shared by the top back icon and the hardware back key: with no "order_detail" extra, or an
     * empty one, it asks through the dialog; otherwise it closes right away.
     */
    public void backTip() {
        if (TextUtils.isEmpty(mIsDetail)) {
            cancelTipView();
        } else {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPayType = 2;
        if (instance == this) {
            instance = null;
        }
        if (mCountdown != null) {
            mCountdown.cancel();
        }
        try {
            Utils.dismissDialog();
            scheduler.shutdown();
        } catch (Exception e) {}
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTip();
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_cashier_timeout_back:
                finish();
                break;
            case R.id.tv_cashier_back:
                backTip();
                break;
            case R.id.rl_pay_type_alipay:
                // Choosing a channel sets mPayType and swaps the two check images; nothing is sent
                // until the pay button is pressed.
                mPayType = 2;
                mImgAli.setBackgroundResource(R.mipmap.address_chosed);
                mImgWeChat.setBackgroundResource(R.mipmap.address_unchose);
                break;
            case R.id.rl_pay_type_wechat:
                mPayType = 1;
                mImgWeChat.setBackgroundResource(R.mipmap.address_chosed);
                mImgAli.setBackgroundResource(R.mipmap.address_unchose);
                break;
            case R.id.tv_cashier_pay:
                // When isNetWork is false, nothing is sent and only a toast is shown.
                if (!isNetWork) {
                    ToastUtils.showShort(CashierActivity.this, getString(R.string.no_network_tip2));
                    return;
                }
                // The endpoint depends on both the channel and the order type. Example: mPayType 1
                // with mOrderType 4 posts to the standard WeChat endpoint, and type 5 uses that
                // same URL; a type outside 1 to 5 sends nothing.
                switch (mPayType) {
                    case 1:
                        if (mOrderType == 1) {
                            orderPayByWx("https://api.shop.example/api/order/product/order/wx/pay");
                        } else if (mOrderType == 2) {
                            orderPayByWx("https://api.shop.example/api/order/instrument/order/wx/pay");
                        } else if (mOrderType == 3) {
                            orderPayByWx("https://api.shop.example/api/order/testing/wx/pay");
                        } else if (mOrderType == 4) {
                            orderPayByWx("https://api.shop.example/api/order/standard/wx/pay");
                        } else if (mOrderType == 5) {
                            orderPayByWx("https://api.shop.example/api/order/standard/wx/pay");
                        }
                        break;
                    case 2:
                        if (mOrderType == 1) {
                            orderPayByAli("https://api.shop.example/api/order/product/order/pay");
                        } else if (mOrderType == 2) {
                            orderPayByAli("https://api.shop.example/api/order/instrument/order/pay");
                        } else if (mOrderType == 3) {
                            orderPayByAli("https://api.shop.example/api/order/testing/pay");
                        } else if (mOrderType == 4) {
                            orderPayByAli("https://api.shop.example/api/order/standard/pay");
                        } else if (mOrderType == 5) {
                            orderPayByAli("https://api.shop.example/api/order/standard/pay");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_cashier_to_order_detail:
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }

                // Opens the detail screen for the order type, passing order_status 99.
                if (mOrderType == 1) {
                    intent = new Intent(CashierActivity.this, OrderDetailActivity.class);
                } else if (mOrderType == 2) {
                    intent = new Intent(CashierActivity.this, InsOrderDetailActivity.class);
                } else if (mOrderType == 3 || mOrderType == 4 || mOrderType == 5) {
                    intent = new Intent(CashierActivity.this, ReportOrderDetailActivity.class);
                }
                intent.putExtra("order_id", mOrderId);
                intent.putExtra("order_type", mOrderType);
                intent.putExtra("order_status", 99);
                startActivity(intent);
                break;
            // From the dialog: types 1 and 2 go to their detail screen with order_status 0, and
            // this screen closes in every case before the dialog is dismissed.
            case R.id.tv_confirm_cancel:
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }

                if (mOrderType == 1) {
                    intent = new Intent(CashierActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_id", mOrderId);
                    intent.putExtra("order_type", 1);
                } else if (mOrderType == 2) {
                    intent = new Intent(CashierActivity.this, InsOrderDetailActivity.class);
                    intent.putExtra("order_id", mOrderId);
                    intent.putExtra("order_type", 2);
                }
                if (intent != null) {
                    intent.putExtra("order_status", 0);
                    startActivity(intent);
                }
                finish();
                if (mCancelTipDialog != null) {
                    mCancelTipDialog.dismiss();
                }
                break;
            case R.id.tv_confirm_sure:
                // Closes only the dialog and keeps the checkout open.
                if (mCancelTipDialog != null) {
                    mCancelTipDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Sent as clientType in both pay requests.
     */
    public int type = 2;
    /**
     * Used both as an input to the signature and as PayReq.packageValue, so the two always match.
     */
    private static final String WX_PACKAGE_VALUE = "Sign=WXPay";

}
