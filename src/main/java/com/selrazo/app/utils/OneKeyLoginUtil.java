/*
 * Runs a phone-number one-key login. It configures and opens the SDK's authorization page, trades
 * the token it returns at the backend for a mobile number and SMS code, then posts those to the
 * OAuth token endpoint. On a code-200 token response it fills GlobalVar fields and MMKV storage,
 * routes the user by the string given to oneKeyLogin (kept in the static mData), notifies a web
 * view and a mini-program callback, and starts the IM-signature, IM-id, push-id and app-info
 * requests. Other outcomes show toasts or the banned-account dialog, or send the user to
 * LoginActivity with the same routing string. OkHttp callbacks arrive off the main thread, and
 * each handler moves back through mContext.runOnUiThread before it parses JSON or touches views.
 */
package com.selrazo.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.http.HttpLogInterceptor;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.ui.BaseActivity;
import com.selrazo.app.ui.BusinessListActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.InquiryReleaseActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LiveListActivity;
import com.selrazo.app.ui.LiveMallActivity;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.LoginActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.MyInquiryActivity;
import com.selrazo.app.ui.MyOrderActivity;
import com.selrazo.app.ui.NewInsDetailActivity;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.ui.ShoppingCartActivity;
import com.selrazo.app.ui.VideoActivity;
import com.selrazo.app.ui.VipRenewActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Each instance is tied to one Activity. Every async callback later uses mContext for toasts,
 * dialogs, startActivity and runOnUiThread, so that activity is still relied on after the request
 * returns.
 */
public class OneKeyLoginUtil {
    public Activity mContext;
    /**
     * Built in the constructor with longer timeouts. Only login and getImUserId use it; the other
     * requests go through JCBApplication.client directly.
     */
    public OkHttpClient client;
    /**
     * Holds the "msg" text of the last token response, which is shown as-is for code 600.
     */
    public String msg = null;
    /**
     * Static login flag. It is set to 1 on code 200 and to -1 on 501, 600 and 601. The default
     * branch and the exception path leave it unchanged.
     */
    public static int isLoginSuccess = -1;
    /**
     * Static routing key shared by all instances, so the most recent oneKeyLogin call decides
     * where a later successful login navigates.
     */
    public static String mData;
    public Dialog mBannedDialog;

    public OneKeyLoginUtil(Activity context) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // newBuilder keeps the application client's configuration and interceptors and only
        // overrides the timeouts (10 s connect and write, 15 s read). It also adds
        // HttpLogInterceptor as a network interceptor.
        client = JCBApplication.client.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(new HttpLogInterceptor())
                .build();
        this.mContext = context;
    }


    /**
     * Entry point. data is the routing key that login later reads, for example "mine",
     * "followLogin2" or "CrowdDetail" followed by JSON.
     */
    public void oneKeyLogin(String data) {

        // Stored before the page opens because both the fallback intents and the success routing
        // read mData from inside async callbacks.
        mData = data;
        // The theme must be set before openLoginAuth, since it configures the page that call
        // shows.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAConfig(mContext), null);
        openLoginActivity();
    }

    //拉起授权登录页
    public void openLoginActivity() {
        // The SDK is initialised lazily, only when the application still reports shanYanInit as
        // -1.
        if (JCBApplication.shanYanInit == -1) {
            JCBApplication.initShanyanSDK(mContext);
        }
        // This progress dialog is dismissed in the auth-status callback, whatever code it
        // receives.
        Utils.showDialog(mContext);
        // The first listener reports whether the authorization page opened; the second reports the
        // user's login action on that page.
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                try {
                    Utils.dismissDialog();

                    // Any code other than 1000 means the page did not open. The user falls back to
                    // the regular LoginActivity, and mData is passed along so routing still works
                    // after that login.
                    if (code != 1000) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("login_from", mData);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                if (code == 1000) {//code等于1000时，result包含token
                    // Codes other than 1000 are ignored here, so no request is made for them.
                    try {
                        JSONObject json = new JSONObject(result);
                        // getString throws if "token" is absent. The catch only prints the trace,
                        // and the login then stops silently.
                        String loginToken = json.getString("token");
                        oneClickLogin(loginToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Exchanges the SDK token (type "1") for the phone number and an SMS code, then logs in
     * through the sms_code grant. It uses the shared application client, not the one with the
     * longer timeouts.
     */
    public void oneClickLogin(String token) {
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("type", "1")
                .build();
        Request request = new Request.Builder()
                .url("https://www.backend.example/api/auth/oauth/mobile/query")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's callback thread, not the UI thread.
                Utils.requestFailed(mContext, R.string.login_fail_tip);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the background thread, since string() blocks and
                    // can be consumed only once. Parsing then happens on the UI thread.
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // "data" may be absent when code is not 200; it is only read on
                                // success.
                                JSONObject data = object.optJSONObject("data");

                                int code = object.getInt("code");
                                // On code 200, "data" must hold both "mobile" and "smsCode". A
                                // missing key throws and is only printed, so no login request
                                // follows.
                                if (code == 200) {
                                    String mobile = data.getString("mobile");
                                    String smsCode = data.getString("smsCode");

                                    // The password is empty for this grant; login still MD5-hashes
                                    // the empty string before sending it.
                                    login(mobile, "", "sms_code", smsCode);
                                } else {
                                    ToastUtils.showShort(mContext, mContext.getString(R.string.login_by_wechat_tip1));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Closing the unread response releases its connection back to the pool.
                    response.close();
                    Utils.requestFailed(mContext, R.string.login_fail_tip);
                }
            }
        });
    }

    /**
     * Posts OAuth password-grant form fields to the token endpoint. grantType picks the flow:
     * oneClickLogin passes "sms_code" with an empty password. All result handling, state saving
     * and routing happen in the response callback.
     */
    public void login(String username, String password, String grantType, String smsCode) {
        // This dialog stays up until the response arrives.
        Utils.showDialog(mContext);
        // Installation.id gives the per-installation device_id sent with every token request.
        String device_id = Installation.id(mContext);
        FormBody formBody = new FormBody.Builder()
                .add("username", username)
                .add("password", Utils.MD5(password))
                .add("sms_code", smsCode)
                .add("client_id", "app")
                .add("client_type", "3")
                .add("device_id", device_id)
                .add("client_secret", "YOUR_CLIENT_SECRET")
                .add("grant_type", grantType)
                .add("scope", "server")
                .add("user_type", "normal")
                .build();

        // Goes through this.client, so the 10/10/15 second timeouts apply to the token request.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .url("https://www.backend.example/api/auth/oauth/token")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.requestFailed(mContext, R.string.login_fail_tip);
            }

            @SuppressLint("UseRequireInsteadOfGet")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // A 2xx response dismisses the progress dialog opened in login here; onFailure
                    // and non-2xx responses dismiss it in their own branches.
                    Utils.dismissDialog();
                    // The body is read off the main thread and handed to the UI thread as a final
                    // local.
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint("UseCompatLoadingForDrawables")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // getInt and the getString below throw if "code" or "msg" is
                                // missing. Even a code-200 reply without "msg" then ends in the
                                // catch block, which opens LoginActivity.
                                int code = object.getInt("code");
                                msg = object.getString("msg");

                                // Only 200, 501, 600 and 601 have their own handling; every other
                                // code shows a generic failure toast and reopens LoginActivity.
                                switch (code) {
                                    case 200:
                                        isLoginSuccess = 1;
                                        // "data" and its nested "user" object are required. Most
                                        // user fields below are optional reads that fall back to
                                        // "" or false.
                                        JSONObject data = object.getJSONObject("data");
                                        JSONObject user = data.getJSONObject("user");
                                        GlobalVar.user_name = user.optString("username");
                                        GlobalVar.login_name = user.optString("loginName");
                                        GlobalVar.user_head = user.optString("icon");
                                        GlobalVar.isWxBind = user.optBoolean("bindWechat");
                                        // weChatName is read with getString, so a missing key
                                        // throws and the catch block opens LoginActivity. By then
                                        // isLoginSuccess and the fields above are already set.
                                        GlobalVar.wxName = user.getString("weChatName");
                                        // phoneBind defaults to false when the key is absent.
                                        GlobalVar.phoneBind = user.has("phoneBind") ? user.getBoolean("phoneBind") : false;
                                        // The org name and type change only when login_org is
                                        // present; otherwise GlobalVar keeps whatever values it
                                        // held before.
                                        if (user.has("login_org")) {
                                            JSONObject orgJsonObj = user.getJSONObject("login_org");
                                            GlobalVar.org_name = orgJsonObj.optString("orgName");
                                            GlobalVar.org_type = orgJsonObj.optString("orgType");
                                        }
                                        // org_id is updated only when present. The org_name
                                        // written to storage is the current GlobalVar value, which
                                        // may come from login_org above or from earlier.
                                        if (user.has("org_id")) {
                                            GlobalVar.org_id = user.optString("org_id");
                                            Utils.writeStringData(mContext, "org_name", GlobalVar.org_name);
                                        }
                                        // optString yields "" for a missing token or refresh
                                        // token, and that empty string is still stored below.
                                        GlobalVar.login_token = data.optString("token");
                                        GlobalVar.refresh_token = data.optString("refreshToken");
                                        GlobalVar.isLogin = true;
                                        GlobalVar.isReceive = true;
                                        GlobalVar.isBanned = false;
                                        // isVip is not set in this method, so the stored is_vip is
                                        // whatever GlobalVar already held.
                                        TencentMmkvUtil.newInstance().setBoolean("is_vip", GlobalVar.isVip);
                                        TencentMmkvUtil.newInstance().setBoolean("is_login", GlobalVar.isLogin);
                                        TencentMmkvUtil.newInstance().setBoolean("is_wx_bind", GlobalVar.isWxBind);
                                        TencentMmkvUtil.newInstance().setBoolean("is_receive", GlobalVar.isReceive);
                                        TencentMmkvUtil.newInstance().setString("user_name", GlobalVar.user_name);
                                        TencentMmkvUtil.newInstance().setString("login_name", GlobalVar.login_name);
                                        TencentMmkvUtil.newInstance().setString("login_token", GlobalVar.login_token);
                                        TencentMmkvUtil.newInstance().setString("refresh_token", GlobalVar.refresh_token);
                                        TencentMmkvUtil.newInstance().setString("user_head_url", GlobalVar.user_head);
                                        // The org id is stored under the key "mec_id", not
                                        // "org_id".
                                        TencentMmkvUtil.newInstance().setString("mec_id", GlobalVar.org_id);
                                        TencentMmkvUtil.newInstance().setString("org_type", GlobalVar.org_type);
                                        TencentMmkvUtil.newInstance().setString("wx_name", GlobalVar.wxName);
                                        TencentMmkvUtil.newInstance().setBoolean("is_phoneBind", GlobalVar.phoneBind);
                                        // getImUsrSign, getImUserId and appUserInfo build
                                        // Authorization from bearer plus login_token, so they
                                        // depend on this assignment and on the token set above.
                                        // updateCid adds its own "Bearer " prefix instead.
                                        GlobalVar.bearer = "Bearer ";

                                        Utils.readAppData(mContext);
                                        ToastUtils.showShort(mContext, mContext.getString(R.string.login_success));

                                        // rlBottomLoginTip is a static view on MainActivity and
                                        // may be null when that screen does not exist. It is
                                        // hidden once the login succeeds.
                                        if (MainActivity.rlBottomLoginTip != null) {
                                            MainActivity.rlBottomLoginTip.setVisibility(View.GONE);
                                        }

                                        // Key-based routing runs only when Utils.isNotEmptyStr(mData)
                                        // returns true; otherwise MainActivity is opened.
                                        if (Utils.isNotEmptyStr(mData)) {
                                            String mDataLog = "data-----------" + mData;
                                            // The keys are checked as separate if statements, not
                                            // else-if, so a string matching several tests triggers
                                            // each one. Prefix keys carry a payload after a
                                            // fixed-length prefix that substring cuts off.
                                            if (mData.equals("msg")) {

                                                // For "msg", MainActivity is restarted as a fresh
                                                // task, with the back stack cleared, and home_tag 3
                                                // is passed.
                                                Intent SignIntent = new Intent(mContext, MainActivity.class);
                                                SignIntent.putExtra("home_tag", 3);
                                                SignIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                mContext.startActivity(SignIntent);
                                            }
                                            if (mData.equals("mine")) {
                                                // For "mine", no activity is started; the login is
                                                // announced on the default EventBus with event code
                                                // 1008.
                                                EventBus.getDefault().post(new CommonEvent(1008, ""));
                                            }
                                            if (mData.startsWith("CrowdDetail")) {
                                                // "CrowdDetail" has 11 characters. For
                                                // "CrowdDetail{"testId":"7"}", jsonStr becomes
                                                // {"testId":"7"} and testId becomes "7". A missing
                                                // testId throws into the catch block.
                                                String jsonStr = mData.substring(11);
                                                String jsonStrLog = "jsonStr-----------" + jsonStr;
                                                Bundle bundle = new Bundle();
                                                JSONObject json = new JSONObject(jsonStr);
                                                String testId = json.getString("testId");
                                                bundle.putString("testId", testId);
                                                CrowdfundingDetailsActivity.openActivity(mContext, bundle);
                                            }
                                            if (mData.startsWith("detail2")) {
                                                // "detail2" has 7 characters, so the rest of the
                                                // string is the JSON object holding testId.
                                                String jsonStr = mData.substring(7);
                                                String jsonStrLog = "    jsonStr-----------" + jsonStr;
                                                Bundle bundle = new Bundle();
                                                JSONObject json = new JSONObject(jsonStr);
                                                String testId = json.getString("testId");
                                                bundle.putString("testId", testId);
                                                CrowdfundingDetail2Activity.openActivity(mContext, bundle);
                                            }
                                            if (mData.startsWith("h5")) {
                                                // "h5" has 2 characters. The result code is set on
                                                // mContext, so an activity that was started for a
                                                // result returns RESULT_OK.
                                                String jsonStr = mData.substring(2);
                                                JSONObject h5JumpDate = new JSONObject(jsonStr);
                                                String jumpTitle = h5JumpDate.optString("title");
                                                String jumpUrl = h5JumpDate.optString("url");
                                                Intent seeH5Intent = new Intent(mContext, LoadUrlActivity.class);
                                                seeH5Intent.putExtra("intent_url", jumpUrl);
                                                seeH5Intent.putExtra("intent_title", jumpTitle);
                                                mContext.setResult(Activity.RESULT_OK);
                                            }
                                            if (mData.startsWith("feedback")) {
                                                // "feedback" has 8 characters; the remaining JSON
                                                // supplies the title and URL for LoadUrlActivity.
                                                String jsonStr = mData.substring(8);
                                                String jsonStrLog = "h5JumpDate-----------" + jsonStr;
                                                JSONObject h5JumpDate = new JSONObject(jsonStr);
                                                String jumpTitle = h5JumpDate.optString("title");
                                                String jumpUrl = h5JumpDate.optString("url");
                                                Intent seeH5Intent = new Intent(mContext, LoadUrlActivity.class);
                                                seeH5Intent.putExtra("intent_url", jumpUrl);
                                                seeH5Intent.putExtra("intent_title", jumpTitle);
                                                mContext.startActivity(seeH5Intent);
                                            }
                                            if (mData.startsWith("position")) {
                                                // "position" also has 8 characters and follows the
                                                // same title-and-URL shape as the feedback key.
                                                String jsonStr = mData.substring(8);
                                                String jsonStrLog = "h5JumpDate-----------" + jsonStr;
                                                JSONObject h5JumpDate = new JSONObject(jsonStr);
                                                String jumpTitle = h5JumpDate.optString("title");
                                                String jumpUrl = h5JumpDate.optString("url");
                                                Intent seeH5Intent = new Intent(mContext, LoadUrlActivity.class);
                                                seeH5Intent.putExtra("intent_url", jumpUrl);
                                                seeH5Intent.putExtra("intent_title", jumpTitle);
                                                mContext.startActivity(seeH5Intent);
                                            }
                                            if (mData.startsWith("inqRelease")) {
                                                // "inqRelease" has 10 characters. A missing inqType
                                                // gives 0 through optInt, and a missing orgId gives
                                                // "".
                                                String jsonStr = mData.substring(10);
                                                String jsonStrLog = "inqRelease-----------" + jsonStr;
                                                JSONObject inqReleaseData = new JSONObject(jsonStr);
                                                String inqOrgId = inqReleaseData.optString("orgId");
                                                int inqType = inqReleaseData.optInt("inqType");
                                                Intent inquiryIntent = new Intent(mContext, InquiryReleaseActivity.class);
                                                inquiryIntent.putExtra("inquiry_type", inqType);
                                                inquiryIntent.putExtra("inquiry_type1", "1");
                                                inquiryIntent.putExtra("mec_id", inqOrgId);
                                                mContext.startActivity(inquiryIntent);
                                            }
                                            if (mData.equals("serOrder")) {
                                                Intent serviceOrderIntent = new Intent(mContext, MyOrderActivity.class);
                                                mContext.startActivity(serviceOrderIntent);
                                            }
                                            if (mData.equals("insOrder")) {
                                                Intent instrumentOrderIntent = new Intent(mContext, MyOrderActivity.class);
                                                // This extra marks the instrument-order case; both
                                                // order keys open the same MyOrderActivity.
                                                instrumentOrderIntent.putExtra("ins_detail_from", "ins_detail_from");

                                                mContext.startActivity(instrumentOrderIntent);
                                            }
                                            if (mData.equals("inqOrder")) {
                                                Intent inquiryIntent = new Intent(mContext, MyInquiryActivity.class);
                                                mContext.startActivity(inquiryIntent);
                                            }
                                            if (mData.equals("shopCart")) {
                                                Intent shopCartIntent = new Intent(mContext, ShoppingCartActivity.class);
                                                mContext.startActivity(shopCartIntent);
                                            }
                                            if (mData.equals("vipRecharge")) {
                                                Intent rechargeIntent = new Intent(mContext, VipRenewActivity.class);
                                                mContext.startActivity(rechargeIntent);
                                            }
                                            if (mData.startsWith("live")) {
                                                // "live" has 4 characters. The JSON after it is read
                                                // field by field and, in the else branch, parsed
                                                // again by Gson into LiveItemBean.
                                                String jsonStr = mData.substring(4);
                                                JSONObject lives = new JSONObject(jsonStr);
                                                String liveOrgId = lives.optString("orgId");
                                                String orgName = lives.optString("orgName");
                                                String orgLogo = lives.optString("orgLogo");
                                                int orgType = lives.optInt("orgType");
                                                String theme = lives.optString("theme");
                                                String frontCover = lives.optString("frontCover");
                                                String liveNoticeId = lives.optString("liveNoticeId");
                                                boolean doesFollow = lives.optBoolean("doesFollow");
                                                int watchType = lives.optInt("watchType");
                                                int originOrgId = lives.optInt("orgId");
                                                int originNoticeId = lives.optInt("liveNoticeId");
                                                boolean originWatchType = lives.optBoolean("doesFollow");
                                                // Logging in from the same org as the live item
                                                // finishes the activity instead of opening the live
                                                // list; the follow-up steps below still run.
                                                if (liveOrgId.equals(GlobalVar.org_id)) {
                                                    mContext.finish();
                                                    ToastUtils.showShort(mContext, mContext.getString(R.string.living_tip));
                                                } else {
                                                    // Gson maps the same JSON text onto LiveItemBean,
                                                    // which is passed whole as the "live_bean" extra.
                                                    LiveItemBean mLiveItemBean = new Gson().fromJson(jsonStr, LiveItemBean.class);
                                                    Intent liveListIntent = new Intent(mContext, LiveListActivity.class);
                                                    liveListIntent.putExtra("live_bean", mLiveItemBean);
                                                    mContext.startActivity(liveListIntent);
                                                }
                                            }

                                            if (mData.equals("bidSet")) {
                                                Intent businessSettledIntent = new Intent(mContext, BusinessListActivity.class);
                                                mContext.startActivity(businessSettledIntent);
                                            }
                                            if (mData.startsWith("followLogin")) {
                                                // The suffix must be a plain integer. For
                                                // "followLogin2", the tag is 2; a non-numeric suffix
                                                // throws NumberFormatException into the catch block.
                                                int tag = Integer.parseInt(mData.substring(11));
                                                String tagLog = "tag======" + tag;
                                                Intent followIntent = new Intent(mContext, LiveMallActivity.class);
                                                followIntent.putExtra("follow_tag", tag);
                                                mContext.startActivity(followIntent);
                                            }
                                            if (mData.equals("serDetail")) {
                                                Intent intent = new Intent(mContext, SerDetailActivity.class);
                                                // The service id comes from SerDetailActivity's
                                                // static mSerId, not from mData. The activity
                                                // referenced by BaseActivity.instance is finished
                                                // after the new one starts.
                                                intent.putExtra("ser_id", SerDetailActivity.mSerId);
                                                mContext.startActivity(intent);
                                                if (BaseActivity.instance != null) {
                                                    BaseActivity.instance.finish();
                                                }
                                            }
                                            if (mData.equals("videoFollow")) {
                                                // VideoActivity is started with the follow banner
                                                // flag. The earlier instance referenced by the
                                                // static field is then finished, which leaves the
                                                // new screen on top.
                                                Intent scrollIntent = new Intent(mContext, VideoActivity.class);
                                                scrollIntent.putExtra("live_banner", "live_banner_follow");
                                                mContext.startActivity(scrollIntent);
                                                if (VideoActivity.instance != null) {
                                                    VideoActivity.instance.finish();
                                                }
                                            }
                                            if (mData.startsWith("RecInsDetail")) {
                                                // "RecInsDetail" has 12 characters, and the suffix
                                                // is used as a raw id, not JSON. For
                                                // "RecInsDetail42", ins_id is "42".
                                                String insId = mData.substring(12);
                                                String insIdLog = "insId=========" + insId;
                                                Intent intent = new Intent(mContext, NewInsDetailActivity.class);
                                                intent.putExtra("ins_id", insId);
                                                mContext.startActivity(intent);
                                                if (BaseActivity.instance != null) {
                                                    BaseActivity.instance.finish();
                                                }
                                            }
                                            // contains matches "homeLogin" anywhere in the key,
                                            // unlike the equals checks above. isNewMember runs
                                            // only while MainActivity.instance is set.
                                            if (mData.equals("newReceive") || mData.contains("homeLogin")) {
                                                if (MainActivity.instance != null) {
                                                    MainActivity.instance.isNewMember();
                                                }
                                            }
                                        } else {
                                            // With an empty routing key, MainActivity opens with
                                            // no extras or flags.
                                            Intent intent = new Intent(mContext, MainActivity.class);
                                            mContext.startActivity(intent);
                                        }
                                        String mDataLog = "mData========" + mData;
                                        // The static bridge web view, when present, is told about
                                        // the login through a JavaScript call; the returned value
                                        // is not used.
                                        if (LoadUrlActivity.mBridgeWv != null) {
                                            LoadUrlActivity.mBridgeWv.evaluateJavascript("javascript:notificationVueLogin()", new ValueCallback<String>() {

                                                @Override
                                                public void onReceiveValue(String s) {
                                                    String logMsg = "s===========" + s;
                                                }

                                            });
                                        }
                                        // Any exception from the mini-program callback is
                                        // swallowed here, so the IM, push-id and app-info requests
                                        // below still run.
                                        try {
                                            String logMsg = "BiddingActivity.dcUniMPJSCallback=" + (UniProManager.getInstance().dcUniMPJSCallback == null);
                                            if (UniProManager.getInstance().dcUniMPJSCallback != null) {
                                                // The mini-program receives the raw login token
                                                // without the Bearer prefix.
                                                UniProManager.getInstance().dcUniMPJSCallback.invoke(GlobalVar.login_token);
                                            }
                                        } catch (Exception e) {

                                        }

                                        // Starts the IM chain: getImUsrSign stores the signature
                                        // and then calls getImUserId, which logs into IM with both
                                        // values.
                                        getImUsrSign();
                                        // The chained assignment reads the saved push token into
                                        // GlobalVar.tx_push_token and the local variable in one
                                        // step.
                                        String androidCid = GlobalVar.tx_push_token = Utils.readStringData(mContext, "tx_push_token");
                                        updateCid(androidCid);
                                        appUserInfo();
                                        break;
                                    // 501 shows a fixed failure text, while 600 below shows the
                                    // server's own msg.
                                    case 501:
                                        isLoginSuccess = -1;
                                        ToastUtils.showShort(mContext, mContext.getString(R.string.login_fail_tip501));
                                        break;
                                    case 600:
                                        isLoginSuccess = -1;
                                        ToastUtils.showShort(mContext, msg);
                                        break;
                                    // 601 marks a banned account; the dialog's button clears the
                                    // stored login.
                                    case 601:
                                        isLoginSuccess = -1;
                                        isBannedDialog();

                                        break;

                                    default:
                                        ToastUtils.showShort(mContext, mContext.getString(R.string.login_fail_tip));

                                        Intent authIntent = new Intent(mContext, LoginActivity.class);
                                        authIntent.putExtra("login_from", mData);
                                        mContext.startActivity(authIntent);
                                        break;
                                }
                            } catch (Exception ex) {

                                // Any exception in the 200 branch lands here, including bad
                                // routing JSON or a bad followLogin number. Changes made before
                                // the throw, such as GlobalVar and MMKV writes, are not undone.
                                Intent authIntent = new Intent(mContext, LoginActivity.class);
                                authIntent.putExtra("login_from", mData);
                                mContext.startActivity(authIntent);
                                String exLog = "ex--------------" + ex.getMessage();
                            }
                        }
                    });
                } else {
                    // For a non-2xx reply the dialog is dismissed and the body closed without
                    // being read. Only the toast needs the UI thread.
                    Utils.dismissDialog();
                    response.close();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fixed message is shown; the HTTP status is not reported.
                            ToastUtils.showShort(mContext, "服务异常");
                        }
                    });
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void isBannedDialog() {
        // Builds a centered, fixed-size dialog from layout_account_banned_dialog. The size comes
        // from the margin_280 and margin_267 dimensions, not from the screen size.
        mBannedDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View layoutBottom = View.inflate(mContext, R.layout.layout_account_banned_dialog, null);
        mBannedDialog.setContentView(layoutBottom);

        Window window = mBannedDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        mContext.getWindowManager().getDefaultDisplay();
        int w = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_280);
        int h = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_267);

        lp.width = w;
        lp.height = h;
        window.setAttributes(lp);

        ImageView imgClose = layoutBottom.findViewById(R.id.imgClose);
        // bringToFront raises the close icon above its siblings in the layout.
        imgClose.bringToFront();

        TextView tvBanCustomer = layoutBottom.findViewById(R.id.tvBanCustomer);

        try {
            String jcbPhoneNum = "GlobalVar.jcbPhoneNum===" + GlobalVar.jcbPhoneNum;
            // When no customer-service number is set, a fixed fallback value is written into
            // GlobalVar and then shown.
            if (!Utils.isNotEmptyStr(GlobalVar.jcbPhoneNum)) {
                GlobalVar.jcbPhoneNum = "10000000000";
            }
            tvBanCustomer.setText(mContext.getString(R.string.account_banned_tip1) + GlobalVar.jcbPhoneNum);
        } catch (Exception e) {

        }
        TextView tvIKnow = layoutBottom.findViewById(R.id.tvIKnow);
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored login data is cleared before the dialog closes, so dismissing the notice
                // also logs the user out.
                Utils.clearLoginInfo(mContext, 2);

                mBannedDialog.dismiss();

            }
        });
        // Because the dialog is not cancelable, the back key and outside touches do not close it.
        mBannedDialog.setCancelable(false);
        mBannedDialog.show();

    }

    /**
     * Needs GlobalVar.imUserSig to be set already, because the IM login uses it together with the
     * id fetched here. getImUsrSign provides that order by calling this method only after it
     * stores the signature.
     */
    public void getImUserId() {
        FormBody formBody = new FormBody.Builder()
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.backend.example/api/live/tim/userid")
                .post(formBody)
                .build();
        // Failures and non-2xx replies are dropped without feedback, so IM login is skipped
        // silently.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                if (code == 200) {
                                    // The "data" field holds the IM user id as a plain string; it
                                    // is persisted before the IM login is attempted.
                                    GlobalVar.user_im_id = object.optString("data");
                                    TencentMmkvUtil.newInstance().setString("user_im_id", GlobalVar.user_im_id);

                                    // The IM result is only logged, and the login flow does not
                                    // wait for it.
                                    V2TIMManager.getInstance().login(GlobalVar.user_im_id, GlobalVar.imUserSig, new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            String logMsg = "失败" + s;
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Fetches the IM signature with the bearer token set in login. It stores the signature in
     * GlobalVar and MMKV, then requests the IM user id.
     */
    public void getImUsrSign() {
        FormBody formBody = new FormBody.Builder()
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.backend.example/api/live/tim/usersig")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                if (code == 200) {
                                    GlobalVar.imUserSig = object.optString("data");
                                    TencentMmkvUtil.newInstance().setString("im_user_sig", GlobalVar.imUserSig);
                                    // Chained here, not called from login, so the signature is in
                                    // place before the IM login runs.
                                    getImUserId();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Sends the push client id to the member endpoint. The Authorization header uses a literal
     * "Bearer " prefix instead of GlobalVar.bearer.
     */
    public void updateCid(String androidCid) {
        FormBody formBody = new FormBody.Builder()
                .add("androidCid", androidCid)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", "Bearer " + GlobalVar.login_token)
                .url("https://www.backend.example/api/user/member/update/cid")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The reply is parsed only to check that it is valid JSON; nothing
                                // in it is used.
                                new JSONObject(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Reports the app version code and the device as "brand model" (for example "acme X1"). On
     * success it records the upload time.
     */
    public void appUserInfo() {
        String appVersion = String.valueOf(Utils.getVersionCode(mContext));
        String model = Utils.getSystemModel();

        String brand = Utils.getSystemBrand();
        String equipmentModel = brand + " " + model;

        String logMsg = "brand------------" + brand + "model----------------" + model + "equipmentModel===" + equipmentModel;
        FormBody formBody = new FormBody.Builder()
                .add("appVersion", appVersion)
                .add("equipmentModel", equipmentModel)
                .build();
        Request request = new Request.Builder()
                .url("https://www.backend.example/api/user/app/version/update")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // Runs on OkHttp's thread. The current time in milliseconds is saved under
                    // "appUpDate" only for a 2xx reply, and the body is read but not inspected.
                    Utils.writeLongData(mContext, "appUpDate", System.currentTimeMillis());
                } else {
                    response.close();
                }

            }
        });
    }
}
