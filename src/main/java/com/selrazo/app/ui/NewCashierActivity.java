/*
 * Payment screen for one order whose id, type, amount and origin come in through the Intent; the
 * user picks WeChat or Alipay and taps pay. The pay button asks the server for payment parameters
 * and hands them to the chosen SDK. Meanwhile the order status is polled every five seconds and on
 * each resume, and the screen closes once the server reports a nonzero status. The Alipay result
 * returns through mHandler on the main thread, where success closes related screens and opens a
 * detail screen chosen by the origin flags. Several fields are static, so their values are shared
 * with any later instance.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mobstat.StatService;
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

public class NewCashierActivity extends BaseActivity {

    public IconFontView mIFVTopBack;
    public IconFontView mIFVTimeoutBack;
    public TextView mTvOrderAmount;
    public TextView mTvOrderDetail;
    public RelativeLayout mRlAlipay;
    public RelativeLayout mRlWeChat;
    public ImageView mImgAli;
    public ImageView mImgWeChat;
    /**
     * Static, so the choice survives this instance; the two pay-type rows in onClick set it, and
     * onDestroy puts it back to 2.
     */
    public static int mPayType = 2; // 1微信 2支付宝
    public TextView mTvPay;

    /**
     * Static and read by the polling task and by both pay requests; caInit sets it from the
     * "order_id" extra, and it is null when that extra is missing.
     */
    public static String mOrderId;

    /**
     * Selects the detail screen in onClick: 1 opens OrderDetailActivity, 2 opens
     * InsOrderDetailActivity, and 3 to 5 open ReportOrderDetailActivity; it falls back to 1 when
     * the extra is absent.
     */
    public static int mOrderType = 1;
    /**
     * A new dialog is built on each cancelTipView call, and both of its buttons dismiss it through
     * onClick.
     */
    public Dialog mCancelTipDialog; // 取消提示框
    @SuppressLint("StaticFieldLeak")
    public static NewCashierActivity instance;

    /**
     * Read only by backTip: null or empty makes back ask for confirmation, any other value makes
     * back close at once.
     */
    public String mIsDetail;
    public long mLeftTime;
    public static String testId;// 活动Id
    /**
     * caInit overwrites this with the extra, which may be null; every check uses "1".equals, so
     * null simply counts as not set.
     */
    public static String isFromLaunchList="";//是否来自我发起的活动页面
    public static String isFromMySupportList;//是否来自我支持的活动页面
    public String supportMoney;// 下单金额

    // 定时查询支付状态
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tints the status bar with the top-bar colour, and fitsSystemWindows keeps the layout
        // from drawing under the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.home_top_blue) //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)
                .init();

        setContentView(R.layout.activity_cashier_new);

        // Must follow setContentView because caInit looks every view up by id, and those lookups
        // return null before the layout is set.
        caInit();
    }

    @SuppressLint({"SetTextI18n"})
    public void caInit() {
        instance = this;

        // A missing string extra yields null, and the int and long reads fall back to 1 and -1, so
        // this block normally reaches the view setup with partial data.
        try {
            mOrderId = getIntent().getStringExtra("order_id");
            mOrderType = getIntent().getIntExtra("order_type", 1);
            mIsDetail = getIntent().getStringExtra("order_detail");
            mLeftTime = getIntent().getLongExtra("order_time", -1);
            testId = getIntent().getStringExtra("test_id");
            supportMoney = getIntent().getStringExtra("supportAmount");
            isFromLaunchList = getIntent().getStringExtra("isFromLaunchList");
            isFromMySupportList = getIntent().getStringExtra("isFromMySupportList");
        } catch (Exception e) {

        }

        mIFVTopBack = (IconFontView) findViewById(R.id.tv_cashier_back);
        mIFVTopBack.setOnClickListener(this);

        mIFVTimeoutBack = (IconFontView) findViewById(R.id.tv_cashier_timeout_back);
        mIFVTimeoutBack.setOnClickListener(this);

        TextView tvOrderNumber = (TextView) findViewById(R.id.tv_cashier_order_number);

        mTvOrderAmount = (TextView) findViewById(R.id.tv_cashier_order_amount);

        TextView tvTimeRemaining = (TextView) findViewById(R.id.tv_cashier_time_remaining);

        // 支付方式
        mRlAlipay = (RelativeLayout) findViewById(R.id.rl_pay_type_alipay);
        mRlAlipay.setOnClickListener(this);
        mRlWeChat = (RelativeLayout) findViewById(R.id.rl_pay_type_wechat);
        mRlWeChat.setOnClickListener(this);
        mImgAli = (ImageView) findViewById(R.id.img_pay_type_alipay);
        mImgWeChat = (ImageView) findViewById(R.id.img_pay_type_wechat);

        mTvPay = (TextView) findViewById(R.id.tv_cashier_pay);
        mTvPay.setOnClickListener(this);

        mTvOrderDetail = (TextView) findViewById(R.id.tv_cashier_to_order_detail);
        mTvOrderDetail.setOnClickListener(this);

        TextView tvOrderCloseNumber = (TextView) findViewById(R.id.tv_cashier_order_close_number); // 关闭页面订单号
        TextView tvOrderCloseAmount = (TextView) findViewById(R.id.tv_cashier_order_close_amount); // 关闭页面 订单金额
    // The amount shown comes from the "supportAmount" extra, formatted by Utils.formatNumber.
    mTvOrderAmount.setText(Utils.formatNumber(supportMoney));

        // The first poll runs five seconds after start and then every five seconds; each run only
        // enqueues an HTTP call, so the scheduler thread is never held by network waits.
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                payResult(mOrderId);
            }
        }, 5, 5, TimeUnit.SECONDS);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks at once on every return to the screen, such as coming back from the WeChat app,
        // instead of waiting up to five seconds for the next tick.
        payResult(mOrderId);
    }
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the Map that PayTask.payV2 returned, so this cast matches what
                    // orderPayByAli sends.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        ToastUtils.showShort(NewCashierActivity.this,getString(R.string.pay_success));
                        // The next screen receives the activity id and a success flag of "1" in
                        // this bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", testId);
                        bundle.putString("isPaySuccess", "1");

                        // Any open instances of these four screens are finished before one of them
                        // is reopened below, so only the fresh copy carrying the success bundle
                        // remains.
                        if (MyLaunchActivity.instance != null) {
                            MyLaunchActivity.instance.finish();
                        }

                        if (SupportActivity.instance != null) {
                            SupportActivity.instance.finish();
                        }

                        if (CrowdfundingDetailsActivity.instance != null) {
                            CrowdfundingDetailsActivity.instance.finish();
                        }

                        if (MySupportActivity.instance != null) {
                            MySupportActivity.instance.finish();
                        }

                        // The checks run in order: the my-support flag wins when both flags are
                        // "1", and anything else, including null flags, falls through to
                        // CrowdfundingDetailsActivity.
                        if ("1".equals(isFromMySupportList)) {  //来自我支持的页面跳过来支付成功，跳转到我支持的测试活动详情页面
                            MySupportActivity.openActivity(NewCashierActivity.this,bundle);
                        } else if ("1".equals(isFromLaunchList)) {//来自我发起的页面跳过来支付成功，跳转到我发起的测试活动详情页面
                            MyLaunchActivity.openActivity(NewCashierActivity.this,bundle);
                        } else {  //否则都到测试活动详情页面
                            CrowdfundingDetailsActivity.openActivity(NewCashierActivity.this, bundle);
                        }

                        // The cashier closes only after the next screen has been started, so the
                        // user lands on the detail page.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort(NewCashierActivity.this,getString(R.string.pay_cancel));
                    } else {
                        ToastUtils.showShort(NewCashierActivity.this,getString(R.string.order_cashier_pay_type12));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the order id to the status endpoint with the bearer token header; failures are
     * ignored, so a network error just waits for the next poll or resume.
     */
    public void payResult(String orderId) {
        FormBody forms = null;
        forms = new FormBody.Builder()
                .add("orderId",orderId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Client-Type","0")
                .addHeader("Accept-Encoding","*")
                .url("https://www.cashier.example/api/alltest/test/support/order/status")
                .post(forms)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read here on the OkHttp thread, because reading it means network I/O
                // that must stay off the main thread.
                final String result = response.body().string();


                // Skips UI work for replies that arrive after the screen began closing; polls
                // already in flight can still land after onDestroy.
                if (NewCashierActivity.this.isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        try {
                            JSONObject jsb = new JSONObject(result);
                            JSONObject data = jsb.getJSONObject("data");
                            // optInt gives 0 when supportStatus is absent, which keeps the screen
                            // open, and any nonzero value closes it; a missing or non-object
                            // "data" throws and is only printed.
                            int status = data.optInt("supportStatus");
                            if(status !=0){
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
     * Shows the loading dialog, posts the order id to the given URL and turns the reply into a
     * WeChat PayReq; the payment outcome is not handled here, and the screen relies on status
     * polling to close.
     */
    public void orderPayByWx(String url) {
        Utils.showDialog(NewCashierActivity.this);
        FormBody forms = null;
        forms = new FormBody.Builder()
                .add("orderId",mOrderId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Client-Type","0")
                .addHeader("Accept-Encoding","*")
                .post(forms)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_cashier_pay_type8);
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                if (response.isSuccessful()) {
                    // The loading dialog is dismissed here only on an HTTP success; the failure
                    // paths go through onRequestFailed instead.
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    if (NewCashierActivity.this.isFinishing()) {
                        return;
                    }
                    //  更新UI
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsb = new JSONObject(result);
                                // getString returns the JSON text of an object value, so reparsing
                                // it works whether "data" is a nested object or a string holding
                                // one.
                                String data = jsb.getString("data");

                                JSONObject jsonData = new JSONObject(data);
                                String app_id = jsonData.getString("appid");
                                String partnerid = jsonData.getString("partnerid");
                                String prepay_id = jsonData.getString("prepay_id");
                                String apiV3Key = jsonData.getString("apiV3Key");
                                // The nonce and timestamp are created once and passed both to
                                // signNum and to the request, because the signature only matches
                                // when both use the same values.
                                String nonceStr = Utils.genNonceStr();
                                long timeStamp = Utils.genTimeStamp();
                                // This fixed package value is part of the signed fields and goes
                                // into the request unchanged.
                                String packageValue = "Sign=WXPay";
                                String sign = Utils.signNum(partnerid, prepay_id, packageValue, nonceStr, String.valueOf(timeStamp), apiV3Key);
                                // The API object is created and registered on every pay tap and
                                // stored in FinalUtils.wx_api, where other code can reach it.
                                FinalUtils.wx_api = WXAPIFactory.createWXAPI(NewCashierActivity.this, "YOUR_WX_APP_ID");
                                FinalUtils.wx_api.registerApp("YOUR_WX_APP_ID");
                                PayReq request = new PayReq();

                                request.appId = app_id;
                                request.partnerId = partnerid;
                                request.prepayId = prepay_id;
                                request.nonceStr = nonceStr;
                                request.timeStamp = String.valueOf(timeStamp);
                                request.packageValue = packageValue;
                                request.sign = sign;
                                FinalUtils.wx_api.sendReq(request);

                            } catch (Exception e) {
                                // Any missing key among appid, partnerid, prepay_id or apiV3Key,
                                // or a parse error, ends here with the generic failure toast and
                                // nothing is sent.
                                ToastUtils.showShort(NewCashierActivity.this, getString(R.string.order_cashier_pay_type8));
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
     * Same request flow as orderPayByWx, but the reply's "data" string is passed unchanged to the
     * Alipay SDK as the order info.
     */
    public void orderPayByAli(String url) {
        Utils.showDialog(NewCashierActivity.this);
        FormBody forms = null;
        forms = new FormBody.Builder()
                .add("orderId",mOrderId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Client-Type","0")
                .addHeader("Accept-Encoding","*")
                .post(forms)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_cashier_pay_type8);
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    if (NewCashierActivity.this.isFinishing()) {
                        return;
                    }
                    //  更新UI
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsb = new JSONObject(result);
                                String data = jsb.getString("data");

                                final String orderInfo = data;
                                // payV2 blocks until the user leaves the Alipay flow, so it runs
                                // on a new thread rather than on the main thread this block runs
                                // on; true asks the SDK to show its own loading indicator.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(NewCashierActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);

                                        // what = 1 is the only case mHandler handles; the result
                                        // map travels in obj back to the main thread.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();

                            } catch (Exception e) {
                                ToastUtils.showShort(NewCashierActivity.this, getString(R.string.order_cashier_pay_type8));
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
     * Builds a centred confirmation dialog whose width comes from the margin_280 dimension; both
     * buttons route to this activity's onClick by their ids.
     */
    public void cancelTipView() {
        mCancelTipDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View finishView = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mCancelTipDialog.setContentView(finishView);
        Window dialogWindow = mCancelTipDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);

        TextView tv_title = (TextView) finishView.findViewById(R.id.tv_title_tip);
        TextView confirm_sure = (TextView) finishView.findViewById(R.id.tv_confirm_sure);
        TextView confirm_cancel = (TextView) finishView.findViewById(R.id.tv_confirm_cancel);
        tv_title.setText(getText(R.string.order_cashier_pay_type5));
        confirm_cancel.setText(getText(R.string.order_cashier_pay_type6));
        confirm_sure.setText(getText(R.string.order_cashier_pay_type7));
        confirm_sure.setTextColor(getColor(R.color.home_top_blue));
        // Per onClick, tv_confirm_sure only closes the dialog and keeps the cashier open, while
        // tv_confirm_cancel leaves the cashier.
        confirm_sure.setOnClickListener(this);
        confirm_cancel.setOnClickListener(this);
        // Cancelable lets the back key dismiss the dialog without choosing either button.
        mCancelTipDialog.setCancelable(true);
        mCancelTipDialog.show();
    }

    /**
     * Shared by the top back icon and the hardware back key, so both follow the same mIsDetail
     * rule.
     */
    public void backTip() {
        if (TextUtils.isEmpty(mIsDetail)) {
            // 取消支付确认框
            cancelTipView();
        } else {
            // 返回
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static choice to Alipay so the next cashier does not inherit this
        // screen's selection.
        NewCashierActivity.mPayType = 2;
        if (instance == this) {
            instance = null;
        }

        // Shutdown stops future poll runs but does not cancel a request already enqueued, which is
        // why each callback checks isFinishing.
        try {
            Utils.dismissDialog();
            scheduler.shutdown();
        } catch (Exception e) {
        }
    }

    /**
     * Back is handled on key release and consumed by returning true, so the default finish does
     * not run; other keys return false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 退出page之前
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTip();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cashier_back: // 返回
                backTip();
                break;
            case R.id.tv_cashier_timeout_back: // 未支付超时关闭，直接返回
                finish();
                break;

            // Both rows update the static choice and swap the two check icons so exactly one shows
            // as chosen.
            case R.id.rl_pay_type_alipay:
                // 支付宝
                NewCashierActivity.mPayType = 2;
                mImgAli.setBackgroundResource(R.mipmap.address_chosed);
                mImgWeChat.setBackgroundResource(R.mipmap.address_unchose);
                break;
            case R.id.rl_pay_type_wechat:
                // 微信
                NewCashierActivity.mPayType = 1;
                mImgWeChat.setBackgroundResource(R.mipmap.address_chosed);
                mImgAli.setBackgroundResource(R.mipmap.address_unchose);
                break;
            case R.id.tv_cashier_pay:
                // With no network a toast is shown and no payment request is sent.
                if (!isNetWork) {
                    ToastUtils.showShort(this,getString(R.string.no_network_tip2));
                    return;
                }

                // 调起第三方支付控件或者调取支付接口
                if (NewCashierActivity.mPayType == 1) {
                    // 微信
                    orderPayByWx("https://www.cashier.example/api/alltest/test/support/pay/wx");
                } else if (NewCashierActivity.mPayType == 2) {
                    // 支付宝
                    orderPayByAli("https://www.cashier.example/api/alltest/test/support/pay/ali");
                }
                break;
            case R.id.tv_cashier_to_order_detail: // 查看订单详情(页面不存在会闪退)

                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }

                Intent intent = null;

                // For example, mOrderType 4 falls through cases 3 to 5 and opens
                // ReportOrderDetailActivity.
                switch (mOrderType) {
                    case 1:
                        intent = new Intent(this, OrderDetailActivity.class);
                        break;
                    case 2: // 保险
                        intent = new Intent(this, InsOrderDetailActivity.class);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        intent = new Intent(this, ReportOrderDetailActivity.class);
                        break;
                }

                intent.putExtra("order_id", mOrderId);
                intent.putExtra("order_type", mOrderType);
                // The detail screen always receives the fixed status 99 from here, whatever the
                // real order state.
                intent.putExtra("order_status", 99);

                startActivity(intent);
                break;

            case R.id.tv_confirm_cancel:

                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }


                // finish only schedules teardown, so the dialog is still dismissed here before the
                // activity window goes away.
                finish();

                if(mCancelTipDialog != null){
                    mCancelTipDialog.dismiss();
                }

                break;
            case R.id.tv_confirm_sure:
                if(mCancelTipDialog != null){
                    mCancelTipDialog.dismiss();
                }
                break;
        }
    }

    /**
     * The start call here and the end call in onStop use the same page label, so the statistics
     * library can pair them.
     */
    @Override
    public void onStart() {
        super.onStart();
        //百度App统计——收银台页面 开始记录
        StatService.onPageStart(this,"收银台");

    }
    @Override
    public void onStop() {
        super.onStop();
        //百度App统计——收银台页面 结束记录
        StatService.onPageEnd(this,"收银台");

    }

}
