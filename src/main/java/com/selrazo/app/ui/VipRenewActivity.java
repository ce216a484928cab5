/*
 * Shows a VIP renewal screen with three fixed price tiers in a three-column grid, a pay-method
 * choice, an agreement checkbox, and the user's name, avatar and membership date. The member data
 * is fetched again from the server on every resume. Tapping a tier sets mVipLever and the total
 * label. Tapping the renew button, once the network flag is set and the box is ticked, posts the
 * level and pay type to the renew endpoint. The reply's payUrl goes either to the Alipay PayTask
 * on a worker thread, whose result returns through mHandler, or is parsed as JSON into a signed
 * WeChat PayReq, and all network callbacks switch to the UI thread with runOnUiThread before
 * touching views.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.selrazo.app.R;
import com.selrazo.app.adapter.VipRenewAdapter;
import com.selrazo.app.bean.VipBean;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.PayResult;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class VipRenewActivity extends BaseActivity {
    private TextView  mTvTotal, mTvOrgName, mTvTime,mTvTip2,mTvTip5,mTvTip6;
    private RecyclerView mRvVip;
    private TextView mTvQwd;
    private VipBean mVipBean;
    private List<VipBean> mVipData = new ArrayList<>();
    private VipRenewAdapter mVipAdapter;
    /**
     * Level sent to the renew endpoint, set to position + 1 on a tier tap so the first, second and
     * third tiles give 1, 2 and 3. It starts at 1, matching the first tier before any tap.
     */
    private int mVipLever = 1;
    private RelativeLayout mRlAlipay, mRlWeChat;
    private ImageView mImgAli, mImgWeChat;
    /**
     * Static, so the chosen method is shared by every instance of this screen and keeps its value
     * for the life of the process. 1 is Alipay and 2 is WeChat.
     */
    public static int mPayType = 1;
    /**
     * Holds the launch intent's data URI as text, and the back handling uses it to decide whether
     * to open WelcomeActivity. String.valueOf turns a missing URI into the text "null" rather than
     * null, so the no-URI case depends on what Utils.isNotEmptyStr returns for that text.
     */
    private String mNoticeUrl;
    @BindView(R.id.imgUserHead)
    ImageView imgUserHead;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.tv_agree_tip)
    TextView tv_agree_tip;
    /**
     * Bound to the renew button by the generated binding class. The checks run in order, first the
     * network flag then the agreement box, and each shows a toast and stops. An mPayType other
     * than 1 or 2 matches no case and sends nothing.
     */
    @OnClick(R.id.tv_vip_renew)
    void tv_vip_renew(){
        if (!isNetWork) {
            ToastUtils.showShort(VipRenewActivity.this, getString(R.string.no_network_tip2));
            return;
        }
        if (!cb_agree.isChecked()){
            ToastUtils.showShort(VipRenewActivity.this, "请阅读并同意《示例网VIP服务协议》");
            return;
        }
        switch (mPayType) {
            case 1:
                //支付宝
                vipRenew(1);
                break;
            case 2:
                //微信
                vipRenew(2);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_renewal);
        // Binding must happen before renewInit, which reads tv_agree_tip, and before any renew tap
        // reads cb_agree. The returned Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        //获取首次打开URL
        try {
            // Any exception while reading the launch data is caught here, so setup still reaches
            // renewInit.
            Intent intent = getIntent();
            mNoticeUrl = String.valueOf(intent.getData());
            // Stored app data is read through Utils.readAppData only when the launch data text
            // counts as non-empty.
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                Utils.readAppData(VipRenewActivity.this);
            }
            String urlLog = "url--------" + mNoticeUrl;

        } catch (Exception e) {
        }
        renewInit();
    }

    /**
     * Looks up the views, sets the title and back handler, gives the tier list a three-column
     * grid, and registers this activity as click listener for the two pay-method rows. It then
     * recolours fixed character ranges of four layout texts and builds the tappable agreement
     * link. It is called once, from onCreate.
     */
    public void renewInit() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.vip_buy1));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvTotal = findViewById(R.id.tv_rec_total);
        mTvOrgName = findViewById(R.id.tv_org_name);
        mTvTime = findViewById(R.id.tv_vip_time);
        mRvVip = findViewById(R.id.rv_renewal);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(VipRenewActivity.this, 3);
        mRvVip.setLayoutManager(mGridLayoutManager);
        mRlAlipay = findViewById(R.id.rl_pay_type_alipay);
        mRlAlipay.setOnClickListener(this);
        mRlWeChat = findViewById(R.id.rl_pay_type_wechat);
        mRlWeChat.setOnClickListener(this);
        mImgAli = findViewById(R.id.img_pay_type_alipay);
        mImgWeChat = findViewById(R.id.img_pay_type_wechat);
        mTvQwd=findViewById(R.id.tv_qwd);
        // The span offsets on these four texts are character indices into the layout strings, here
        // characters 8 to 10 because the end 11 is exclusive. If a string resource gets shorter
        // than the end offset, setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTvQwd.getText().toString());
        //设置颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type)), 8, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvQwd.setText(spannableStringBuilder);
        mTvTip2=findViewById(R.id.tv_tip2);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(mTvTip2.getText().toString());
        //设置颜色
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type)), 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip2.setText(spannableStringBuilder2);
        mTvTip5=findViewById(R.id.tv_tip5);
        SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder(mTvTip5.getText().toString());
        //设置颜色
        spannableStringBuilder5.setSpan(new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type)), 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip5.setText(spannableStringBuilder5);
        mTvTip6=findViewById(R.id.tv_tip6);
        SpannableStringBuilder spannableStringBuilder6 = new SpannableStringBuilder(mTvTip6.getText().toString());
        //设置颜色
        spannableStringBuilder6.setSpan(new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip6.setText(spannableStringBuilder6);

        // LinkMovementMethod is what lets the ClickableSpan below receive taps, and the
        // transparent highlight hides the default pressed background.
        tv_agree_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree_tip.setHighlightColor(Color.TRANSPARENT);
        String text = "请阅读并同意《示例网VIP服务协议》";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // A tap opens the agreement page in WebViewDetailActivity with type 6 and flag 1.
        // updateDrawState draws the linked text in the accent colour with no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "6");
                bundle.putString("title", "示例网VIP服务协议");
                bundle.putString("flag", "1");
                WebViewDetailActivity.openActivity(VipRenewActivity.this, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FC6821));
                ds.setUnderlineText(false);
            }
        };
        // In this 18-character text, offsets 6 to 18 cover the 12 characters of the bracketed
        // agreement title, both brackets included.
        builder.setSpan(clickableSpan, 6, 18, 0);
        tv_agree_tip.setText(builder);
    }

    /**
     * All three requests run on every resume, including the return from a payment app. getVipInfo
     * builds a new adapter each time, while mVipLever and the total text keep their last values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getVipInfo();
        vipInfo();
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The dialog shown by vipInfo may still be open if the screen closes before the reply
            // arrives, and any exception from dismissing it is caught.
            Utils.dismissDialog();
        } catch (Exception e) {

        }
    }

    /**
     * Shows a progress dialog, posts an empty form with the bearer token, and fills mTvTime from
     * the reply's data object. When memberStatus is true and the date is non-empty, it shows a
     * label plus the expiry date. When memberStatus is false, it shows a fixed tip instead.
     */
    public void vipInfo() {
        Utils.showDialog(this);
        RequestBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url("https://www.shop.example/api/user/org/certified")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed on the OkHttp thread before the status check, so both
                // success and an HTTP error close it.
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // string() does blocking I/O and closes the body, so it is read here off the
                    // main thread and only the text crosses to runOnUiThread.
                    String implResult = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // A missing data, orgName, memberEffectDate or memberStatus key
                                // throws JSONException, which is printed and leaves mTvTime
                                // unchanged.
                                JSONObject resultObj = new JSONObject(implResult).getJSONObject("data");
                                String orgName = resultObj.getString("orgName");
                                String memberEffectDate = resultObj.getString("memberEffectDate");
                                boolean memberStatus = resultObj.getBoolean("memberStatus");
                                //会员是否到期
                                if (memberStatus) {
                                    if (Utils.isNotEmptyStr(memberEffectDate)) {
                                        mTvTime.setText(getString(R.string.vip_data1) + memberEffectDate);
                                    }
                                } else {
                                    mTvTime.setText(getString(R.string.jcb_vip_tip));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // An unsuccessful reply is closed without any change to the UI.
                    response.close();
                }
            }
        });
    }
    /**
     * Fetches the logged-in member's profile. It sets the name label, stores the id in the shared
     * GlobalVar.user_id, and loads the icon URL as a circle-cropped avatar. No progress dialog is
     * shown and network failures are ignored.
     */
    public void getUserInfo() {
        RequestBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url("https://www.shop.example/api/user/member/auth/info")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String implResult = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject resultObj = new JSONObject(implResult).getJSONObject("data");
                                String loginName = resultObj.getString("loginName");
                                // getString throws when loginName is absent, so the else branch
                                // only covers a present but empty value.
                                if (Utils.isNotEmptyStr(loginName)) {
                                    mTvOrgName.setText(loginName);
                                } else {
                                    mTvOrgName.setText("");
                                }
                                String icon = resultObj.getString("icon");
                                // optString returns an empty string instead of throwing when id is
                                // absent, so only the earlier getString calls can abort this
                                // block.
                                GlobalVar.user_id = resultObj.optString("id");
                                // Glide rejects loads for a destroyed activity, so the avatar load
                                // is skipped when the reply arrives after the screen has closed.
                                if (!isDestroyed()) {
                                    Glide.with(VipRenewActivity.this).load(icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.user_default).into(imgUserHead);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Receives Alipay results from the pay thread and handles them on the thread that created it,
     * which is the main thread because field initialisers run while the activity is constructed.
     * Message what 1 carries the Map returned by PayTask.payV2.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult;
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    payResult = new PayResult(result);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort(VipRenewActivity.this, getString(R.string.pay_success));
                        // After a success, MyVipActivity is opened only when LoadUrlActivity has
                        // no live instance, and this screen closes in either case.
                        if (LoadUrlActivity.instance==null){
                            startActivity(new Intent(VipRenewActivity.this,MyVipActivity.class));
                        }
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort(VipRenewActivity.this, getString(R.string.pay_cancel));
                    } else {
                        ToastUtils.showShort(VipRenewActivity.this, getString(R.string.order_cashier_pay_type8));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Posts the selected level, client type 2 and the pay method, then handles the reply's payUrl
     * by this payType argument rather than by the static mPayType. That way, a change of selection
     * while the request is running has no effect on it. Network failures, HTTP errors and JSON
     * errors end without any message to the user.
     */
    public void vipRenew(int payType) {
        RequestBody body = new FormBody.Builder()
                .add("level", String.valueOf(mVipLever))
                .add("clientType", "2")
                .add("payType", String.valueOf(payType))
                .build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.shop.example/api/user/member/renew").post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String implResult = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject resultObj = new JSONObject(implResult).getJSONObject("data");
                                // For Alipay, payUrl is the order string passed as is to payV2.
                                // For WeChat, it is itself JSON text holding appid, partnerid,
                                // prepay_id and apiV3Key.
                                String orderInfo = resultObj.getString("payUrl");
                                switch (payType) {
                                    case 1:
                                        //支付宝
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                // payV2 blocks until the Alipay flow ends, which is
                                                // why it runs on its own thread. It hands the result
                                                // map to mHandler instead of touching views from
                                                // here.
                                                PayTask alipay = new PayTask(VipRenewActivity.this);
                                                //吊起支付界面
                                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                                String resultStr = result.toString();
                                                Message msg = new Message();
                                                msg.what = 1;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };

                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                        break;
                                    case 2:
                                        //微信
                                        JSONObject wxJs = new JSONObject(orderInfo);
                                        String wxJsLog = "wxJs-----------" + wxJs;
                                        String appId = wxJs.getString("appid");
                                        String partnerId = wxJs.getString("partnerid");
                                        String prepayId = wxJs.getString("prepay_id");
                                        String apiV3Key = wxJs.getString("apiV3Key");
                                        // The nonce and timestamp are generated on the device, and
                                        // the same values go into both the signature and the
                                        // PayReq, so the two must match field for field. The
                                        // package value is the fixed Sign=WXPay.
                                        String nonceStr = Utils.genNonceStr();
                                        long timeStamp = Utils.genTimeStamp();
                                        String packageValue = "Sign=WXPay";
                                        // Utils.signNum receives partner id, prepay id, package,
                                        // nonce, timestamp and key in this order.
                                        String sign = Utils.signNum(partnerId, prepayId, packageValue,
                                                nonceStr, String.valueOf(timeStamp), apiV3Key);
                                        // The WeChat API object is created and registered with the
                                        // app id on each payment and kept in the shared
                                        // FinalUtils.wx_api.
                                        FinalUtils.wx_api = WXAPIFactory.createWXAPI(VipRenewActivity.this, "YOUR_WECHAT_APP_ID");
                                        FinalUtils.wx_api.registerApp("YOUR_WECHAT_APP_ID");
                                        PayReq request = new PayReq(); //调起微信支付的对象
                                        request.appId = appId;
                                        request.partnerId = partnerId;
                                        request.prepayId = prepayId;
                                        request.nonceStr = nonceStr;
                                        request.timeStamp = String.valueOf(timeStamp);
                                        request.packageValue = packageValue;
                                        request.sign = sign;
                                        String signLog = "sign==" + sign;
                                        // sendReq hands the request to WeChat. Unlike the Alipay
                                        // branch, this branch sends nothing to mHandler.
                                        FinalUtils.wx_api.sendReq(request);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the three tiers locally rather than from the server and sets a new adapter on each
     * call. mVipData is cleared first so that repeated resumes don't pile up duplicate tiers.
     */
    public void getVipInfo() {
        mVipData.clear();
        mVipBean = new VipBean();
        mVipBean.setVipName(getString(R.string.vip_price_tip1));
        mVipBean.setPrice(298.00);
        mVipData.add(mVipBean);
        mVipBean = new VipBean();
        mVipBean.setVipName(getString(R.string.vip_price_tip3));
        mVipBean.setPrice(588.00);
        mVipData.add(mVipBean);
        mVipBean = new VipBean();
        mVipBean.setVipName(getString(R.string.vip_price_tip5));
        mVipBean.setPrice(1148.00);
        mVipData.add(mVipBean);
        mVipAdapter = new VipRenewAdapter(VipRenewActivity.this, mVipData);
        mRvVip.setAdapter(mVipAdapter);
        // Always two decimals, so 1148.0 prints as "1148.00".
        NumberFormat nf = new DecimalFormat("#0.00");
        mVipAdapter.setOnItemClickListener(new VipRenewAdapter.onRecycleViewItemClick() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onItemClick(View view, int position) {
                // Position maps directly to level. Tapping the second tile (position 1) sets
                // mVipLever to 2 and sets the total label with 588.00 appended.
                double vipPrice = mVipData.get(position).getPrice();
                mVipLever = position + 1;
                mTvTotal.setText(getString(R.string.order_total_rmb) + nf.format(vipPrice));
                mVipAdapter.setDefSelect(position);
            }
        });
    }

    /**
     * For back, this screen finishes after first starting WelcomeActivity, but only when launch
     * data was present and MainActivity is not on top. Returning here means super.onKeyDown never
     * runs for back, and other keys go to super as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl) && !Utils.isActivityTop(VipRenewActivity.this, MainActivity.class)) {
                Intent intent = new Intent(VipRenewActivity.this, WelcomeActivity.class);
                startActivity(intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs after the base class's own handling for the back view and the two pay-method rows
     * registered in renewInit. Choosing a row sets the static mPayType and swaps the chosen and
     * unchosen icons on both images. The back case repeats the check in onKeyDown.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_back:
                if (Utils.isNotEmptyStr(mNoticeUrl) && !Utils.isActivityTop(VipRenewActivity.this, MainActivity.class)) {
                    Intent intent = new Intent(VipRenewActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.rl_pay_type_alipay:
                mPayType = 1;
                mImgAli.setBackgroundResource(R.mipmap.address_chosed);
                mImgWeChat.setBackgroundResource(R.mipmap.address_unchose);
                break;
            case R.id.rl_pay_type_wechat:
                mPayType = 2;
                mImgWeChat.setBackgroundResource(R.mipmap.address_chosed);
                mImgAli.setBackgroundResource(R.mipmap.address_unchose);
                break;
            default:
                break;
        }
    }


    /**
     * Does the same dispatch as tv_vip_renew but without the network and agreement checks. Its
     * public View-parameter shape is the one an android:onClick layout attribute calls.
     */
    public void renewalOnClick(View view) {
        switch (mPayType) {
            case 1:
                //支付宝
                vipRenew(1);
                break;
            case 2:
                //微信
                vipRenew(2);
                break;
        }
    }
}
