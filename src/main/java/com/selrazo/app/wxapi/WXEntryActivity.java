/*
 * Handles the callbacks that the WeChat SDK delivers to this app and turns them into navigation
 * and login state. FinalUtils.wx_api.handleIntent passes each incoming intent to onReq or onResp.
 * onReq parses the JSON extension of a message opened from WeChat and picks a detail screen, a
 * live-room lookup, a mini-program or the home screen. onResp takes the authorization code from a
 * SendAuth response and either binds WeChat to the signed-in account or logs in with it. Network
 * calls run on OkHttp worker threads and hop back with runOnUiThread before touching views.
 * Results go to the static GlobalVar fields and to persistent storage, and the activity finishes
 * itself once it has routed.
 */
package com.selrazo.app.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.ui.AccountActivity;
import com.selrazo.app.ui.BaseActivity;
import com.selrazo.app.ui.BusinessListActivity;
import com.selrazo.app.ui.InquiryReleaseActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LiveListActivity;
import com.selrazo.app.ui.LiveMallActivity;
import com.selrazo.app.ui.LivePushActivity;
import com.selrazo.app.ui.LiveStatisticsActivity;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.MyInquiryActivity;
import com.selrazo.app.ui.MyOrderActivity;
import com.selrazo.app.ui.NewInquiryDetailActivity;
import com.selrazo.app.ui.NewInsDetailActivity;
import com.selrazo.app.ui.NewsDetailActivity;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.ui.ShopHomeAppointActivity;
import com.selrazo.app.ui.ShoppingCartActivity;
import com.selrazo.app.ui.VideoActivity;
import com.selrazo.app.ui.VideoDetailActivity;
import com.selrazo.app.ui.VipRenewActivity;
import com.selrazo.app.ui.WeChatBindActivity;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.UniProManager;
import com.selrazo.app.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements IWXAPIEventHandler so that handleIntent can deliver WeChat requests to onReq and
 * responses to onResp.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Starts as an empty string and is sent as the cookie header of the login request in
     * getUserToken.
     */
    public String mSessionId = "";//cookie
    /**
     * Set in getNoticeInfo from the whole "data" object of the live lookup and passed whole to
     * LiveListActivity.
     */
    public LiveItemBean mLiveItemBean;
    /**
     * Copied from the SendAuth state in onResp. It picks bind versus login there, and after a
     * successful login it selects the target screen in loginAction.
     */
    public String mLoginState;//判断登录来源

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in the application's activity list, as other screens do.
        JCBApplication.getInstance().addActivity(this);
        // Lets the SDK inspect the launch intent and call back onReq or onResp on this handler.
        FinalUtils.wx_api.handleIntent(getIntent(), this);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new one rather than the
        // intent that first created the activity.
        setIntent(intent);
        // A reused instance gets later WeChat callbacks here, so they are dispatched the same way
        // as in onCreate.
        FinalUtils.wx_api.handleIntent(intent, this);
    }

    /**
     * 微信推送
     *
     * @param req
     */
    @Override
    public void onReq(BaseReq req) {
        try {
            // Only a show-message request from WeChat is handled. Any other request type does
            // nothing, and the activity is not finished here.
            if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX &&
                    (req instanceof ShowMessageFromWX.Req)) {
                ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) req;
                // messageExt is expected to hold a JSON object whose top-level keys choose the
                // destination.
                final String extInfo = wxReq.message.messageExt;
                Uri uri = Uri.parse(extInfo);
                String extInfoLog = "extInfo===" + extInfo;
                // With an empty extension nothing is routed and nothing is started.
                if (Utils.isNotEmptyStr(extInfo)) {
                    Utils.readAppData(this);
                    // A malformed JSON string throws here, and the outer catch sends the user to
                    // MainActivity instead.
                    JSONObject jsonObject = new JSONObject(extInfo);
                    String mLiveNoticeId = "";
                    String mNewsId = "";
                    String mSerId = "";
                    String mBidId = "";
                    String mVideoId = "";
                    String mInquiryId = "";
                    String mInsId = "";
                    String mOrgId = "";
                    int mInsType = 1;
                    String mWebViewUrl = "";
                    String mWebViewTitle = "";
                    // later matches override earlier ones
                    int mClickType = -1;
                    // Of the live fields, only liveNoticeId is carried forward, to getNoticeInfo.
                    if (jsonObject.has("live")) {
                        mClickType = 1;
                        JSONObject liveObject = jsonObject.getJSONObject("live");
                        String mRoomId = liveObject.optString("roomId");
                        String mOrgName = liveObject.optString("orgName");
                        String mOrgLogo = liveObject.optString("orgLogo");
                        String mLiveCover = liveObject.optString("liveCover");
                        int mOrgType = liveObject.optInt("orgType");
                        mLiveNoticeId = liveObject.optString("liveNoticeId");
                        String mLiveDuration = liveObject.optString("liveDuration");
                        boolean mIsFollow = liveObject.optBoolean("isFollow");
                    }
                    if (jsonObject.has("news")) {
                        mClickType = 2;
                        JSONObject newsObject = jsonObject.getJSONObject("news");
                        // getString throws if newsId is missing, which aborts routing and falls
                        // into the outer catch that opens MainActivity.
                        mNewsId = newsObject.getString("newsId");
                    }
                    if (jsonObject.has("serDetail")) {
                        mClickType = 3;
                        JSONObject newsObject = jsonObject.getJSONObject("serDetail");
                        mSerId = newsObject.getString("serId");
                    }
                    if (jsonObject.has("insDetail")) {
                        mClickType = 4;
                        JSONObject insObject = jsonObject.getJSONObject("insDetail");
                        mInsId = insObject.getString("insId");
                        mOrgId = insObject.getString("orgId");
                        // getInt throws on a missing or non-numeric insType, which ends in the
                        // outer catch as well. When parsing succeeds, insType replaces the default
                        // of 1.
                        mInsType = insObject.getInt("insType");
                    }
                    // optString yields empty strings for a missing title or url, so
                    // LoadUrlActivity can receive empty extras.
                    if (jsonObject.has("url")) {
                        mClickType = 5;
                        JSONObject urlObject = jsonObject.getJSONObject("url");
                        mWebViewTitle = urlObject.optString("title");
                        mWebViewUrl = urlObject.optString("url");
                    }
                    if (jsonObject.has("video")) {
                        mClickType = 6;
                        JSONObject videoObject = jsonObject.getJSONObject("video");
                        mVideoId = videoObject.optString("videoId");
                    }
                    if (jsonObject.has("inquiry")) {
                        mClickType = 7;
                        JSONObject inquiryObject = jsonObject.getJSONObject("inquiry");
                        mInquiryId = inquiryObject.getString("inquiry_id");
                    }
                    // bidId is a top-level string, not a nested object. Its own try keeps a
                    // failure here from reaching the outer catch.
                    try {
                        if (jsonObject.has("bidId")) {
                            mClickType = 8;
                            mBidId = jsonObject.optString("bidId");
                        }
                    } catch (Exception e) {
                    }
                    Intent mIntent = null;
                    switch (mClickType) {
                        case 1:
                            // The live case builds no intent here. getNoticeInfo asynchronously
                            // fetches the live notice and opens the matching screen itself.
                            getNoticeInfo(mLiveNoticeId);
                            break;
                        case 2:
                            mIntent = new Intent(WXEntryActivity.this, NewsDetailActivity.class);
                            mIntent.putExtra("news_id", mNewsId);
                            break;
                        case 3:
                            mIntent = new Intent(WXEntryActivity.this, SerDetailActivity.class);
                            mIntent.putExtra("ser_id", mSerId);
                            break;
                        case 4:
                            mIntent = new Intent(WXEntryActivity.this, NewInsDetailActivity.class);
                            mIntent.putExtra("ins_id", mInsId);
                            mIntent.putExtra("mec_id", mOrgId);
                            mIntent.putExtra("ins_type", mInsType);
                            break;
                        case 5:
                            mIntent = new Intent(WXEntryActivity.this, LoadUrlActivity.class);
                            mIntent.putExtra("intent_title", mWebViewTitle);
                            mIntent.putExtra("intent_url", mWebViewUrl);
                            break;
                        case 6:
                            String videoLog = "videoId-----------" + mVideoId;
                            mIntent = new Intent(WXEntryActivity.this, VideoDetailActivity.class);
                            mIntent.putExtra("video_id", mVideoId);
                            break;
                        case 7:
                            mIntent = new Intent(WXEntryActivity.this, NewInquiryDetailActivity.class);
                            mIntent.putExtra("inquiry_id", mInquiryId);
                            break;
                        // Opens a mini-program through UniProManager, passing
                        // {"id":<bidId>,"model":"bidDetail"} as its launch data. Any exception is
                        // swallowed, so nothing opens on failure.
                        case 8:
                            try {
                                JSONObject mJsonObject = new JSONObject();
                                mJsonObject.put("id", mBidId);
                                mJsonObject.put("model", "bidDetail");
                                String jsonData = mJsonObject.toString();
                                UniProManager.getInstance().openUniPro("__UNI__APP_ID", jsonData);
                            } catch (Exception e) {

                            }
                            break;
                        // Opens the home screen directly. mIntent stays null, so the logged-in
                        // branch below only finishes.
                        default:
                            startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                            break;
                    }
                    // When not logged in, the one-key login flow starts with source "wx", the
                    // built intent is not started, and this activity stays open. When logged in,
                    // the destination opens and this activity finishes.
                    if (!GlobalVar.isLogin){
                        oneKeyLoginUtil.oneKeyLogin("wx");
                    }else {
                        if (mIntent != null) {
                            startActivity(mIntent);
                        }
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing or routing exception lands here and falls back to the home screen. This
            // path does not finish the activity.
            startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
            String errorLog = "e==========" + e.getMessage() + e.getCause();
        }
    }


    /**
     * 微信登录信息回调
     *
     * @param resp
     */
    @Override
    public void onResp(BaseResp resp) {
        // Denied, cancelled and unrecognized codes simply close this transparent entry point. Only
        // ERR_OK continues.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only an auth response carries a code. Other successful responses, such as those
                // from sharing, just finish.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    final String code = authResp.code;
                    String state = authResp.state;
                    mLoginState = state;
                    // The "app_wx_bind" state comes from a bind request by a signed-in user. Every
                    // other state is treated as a login, and that state is later read by
                    // loginAction.
                    if ("app_wx_bind".equals(mLoginState)) {
                        wxBind(code);
                    } else {
                        getUserToken(code);
                    }
                    // Closes the one-key login page if it is showing. Failures are ignored, and
                    // this activity is finished later by the network callbacks rather than here.
                    try {
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    } catch (Exception e) {
                    }
                } else {
                    finish();
                }
                break;
            default:
                String logError = "onResp default errCode " + resp.errCode;
                finish();
                break;
        }
    }

    /**
     * 微信绑定
     *
     * @param code
     */
    public void wxBind(String code) {
        // Builds a client from the shared application client with a 15-second connect timeout.
        // Other settings are inherited from the shared client.
        OkHttpClient client = JCBApplication.client.newBuilder().connectTimeout(15, TimeUnit.SECONDS).build();
        FormBody formBody = new FormBody.Builder()
                .add("code", code)
                .build();
        // Binding is done on behalf of the current session, so it sends GlobalVar.bearer plus the
        // stored login token.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/user/wechat/bind/logged")
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        // OkHttp calls back on a worker thread. A network failure closes the activity without any
        // message.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is captured as a string before posting to
                // the UI thread.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    //主线程更新UI
                    WXEntryActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                String wxName = jsonObject.optString("data");
                                // On code 200, the server's "data" value is taken as the WeChat
                                // nickname. The bound flag is stored both with Utils and in the
                                // key-value store.
                                if (code == 200) {
                                    GlobalVar.isWxBind = true;
                                    GlobalVar.wxName = wxName;
                                    Utils.writeBooleanData(WXEntryActivity.this, "is_wx_bind", GlobalVar.isWxBind);
                                    TencentMmkvUtil.newInstance().setString("wx_name", GlobalVar.wxName);
                                    // AccountActivity exposes its views statically. When that
                                    // screen is alive, it is updated in place: the label switches
                                    // to bound, the arrow icon is removed and further taps are
                                    // disabled.
                                    if (AccountActivity.instance != null) {
                                        AccountActivity.mTvWxBind.setText(getString(R.string.account_wx_binded));
                                        AccountActivity.mTvWxBind.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        AccountActivity.mRlBindWx.setOnClickListener(null);
                                        if (AccountActivity.instance.upUserInfoHandler != null) {
                                            // Message what=1 asks AccountActivity's handler to
                                            // reload user info, which it handles on its own
                                            // thread.
                                            Message msg0 = AccountActivity.instance.upUserInfoHandler.obtainMessage();
                                            msg0.what = 1;
                                            msg0.sendToTarget();
                                        }
                                    }
                                    ToastUtils.showShort(WXEntryActivity.this, getString(R.string.bind_success));
                                } else {
                                    ToastUtils.showShort(WXEntryActivity.this, msg);
                                }
                                // Finishes after either outcome, success toast or server message.
                                // An exception thrown while parsing skips this finish.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Closing the failed response releases its connection before the activity
                    // finishes.
                    response.close();
                    finish();
                }
            }
        });
    }


    public void getUserToken(final String mCode) {
        // Exchanges the WeChat authorization code for a session. "loginType" is fixed to "APP".
        FormBody formBody = new FormBody.Builder()
                .add("code", mCode)
                .add("loginType", "APP")
                .build();
        Request request = new Request.Builder()
                .addHeader("cookie", mSessionId)
                .url("https://www.app-server.example/api/auth/oauth/wechat/login")
                .post(formBody)
                .build();
        // Uses the shared client unchanged, unlike wxBind, so its default timeouts apply.
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    WXEntryActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Stays empty unless the registration path below finds a string
                            // "data".
                            String openId = "";
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                // A 200 response with a "data" object means the WeChat account
                                // already maps to a user. A non-200 code shows a failure tip, and
                                // both cases finish and return.
                                if (code == 200) {
                                    JSONObject dataJson = jsonObject.getJSONObject("data");
                                    if (dataJson.has("user")) {
                                        JSONObject userJson = dataJson.getJSONObject("user");
                                        // Each field uses has() with a fallback, so a missing key
                                        // yields an empty string or false instead of throwing.
                                        GlobalVar.user_name = userJson.has("username") ? userJson.getString("username") : "";
                                        GlobalVar.login_name = userJson.has("loginName") ? userJson.getString("loginName") : "";
                                        GlobalVar.user_head = userJson.has("icon") ? userJson.getString("icon") : "";
                                        GlobalVar.isWxBind = userJson.has("bindWechat") ? userJson.getBoolean("bindWechat") : false;
                                        GlobalVar.phoneBind = userJson.has("phoneBind") ? userJson.getBoolean("phoneBind") : false;
                                        // The tokens and the WeChat name are read from the "data"
                                        // object, not from "user".
                                        GlobalVar.login_token = dataJson.has("token") ? dataJson.getString("token") : "";
                                        GlobalVar.refresh_token = dataJson.has("refreshToken") ? dataJson.getString("refreshToken") : "";
                                        GlobalVar.wxName = dataJson.has("weChatName") ? dataJson.getString("weChatName") : "";
                                        // The flags are kept in GlobalVar for the running process
                                        // and written to the key-value store so the next launch
                                        // also sees the login.
                                        GlobalVar.isLogin = true;
                                        GlobalVar.isReceive = true;
                                        TencentMmkvUtil.newInstance().setBoolean("is_login", GlobalVar.isLogin);
                                        TencentMmkvUtil.newInstance().setBoolean("is_wx_bind", GlobalVar.isWxBind);
                                        TencentMmkvUtil.newInstance().setBoolean("is_receive", GlobalVar.isReceive);
                                        TencentMmkvUtil.newInstance().setBoolean("is_phoneBind", GlobalVar.phoneBind);
                                        TencentMmkvUtil.newInstance().setString("user_name", GlobalVar.user_name);
                                        TencentMmkvUtil.newInstance().setString("login_token", GlobalVar.login_token);
                                        TencentMmkvUtil.newInstance().setString("refresh_token", GlobalVar.refresh_token);
                                        TencentMmkvUtil.newInstance().setString("user_head_url", GlobalVar.user_head);
                                        TencentMmkvUtil.newInstance().setString("login_name", GlobalVar.login_name);
                                        TencentMmkvUtil.newInstance().setString("wx_name", GlobalVar.wxName);
                                        ToastUtils.showShort(WXEntryActivity.this, getString(R.string.login_success));
                                        // If a web page is open, its page is told about the login
                                        // through the JavaScript function notificationVueLogin and
                                        // only this activity closes. Otherwise loginAction routes
                                        // according to the saved state.
                                        if (LoadUrlActivity.instance != null) {
                                            if (LoadUrlActivity.mBridgeWv != null) {
                                                LoadUrlActivity.mBridgeWv.evaluateJavascript("javascript:notificationVueLogin()", new ValueCallback<String>() {
                                                    @Override
                                                    public void onReceiveValue(String value) {

                                                    }
                                                });
                                            }
                                            finish();
                                        } else {
                                            String loginStateLog = "mLoginState========" + mLoginState;
                                            loginAction(mLoginState);
                                        }
                                    }
                                    // Both MainActivity fields are static and may be null when
                                    // that screen is not alive, hence the checks.
                                    if (MainActivity.rlBottomLoginTip != null) {
                                        MainActivity.rlBottomLoginTip.setVisibility(View.GONE);
                                    }
                                    if (MainActivity.instance != null) {
                                        MainActivity.instance.isNewMember();
                                    }
                                    // The stored push token is copied into GlobalVar and then
                                    // reported to the server by updateCid.
                                    String idStr = GlobalVar.tx_push_token = Utils.readStringData(WXEntryActivity.this, "tx_push_token");
                                    updateCid(idStr);
                                    appUserInfo();
                                    // Sets the Authorization prefix that later requests read from
                                    // GlobalVar.bearer. appUserInfo has already built its request
                                    // before this line runs.
                                    GlobalVar.bearer = "Bearer ";
                                    getImUsrSign();
                                    getImUserId();
                                } else {
                                    ToastUtils.showShort(WXEntryActivity.this, getString(R.string.login_by_wechat_tip1));
                                }
                                // The return keeps the registration block below from running for
                                // any parsed response. That block is reached only when something
                                // in the try throws.
                                finish();
                                return;
                            } catch (Exception e) {
                            }
                            //注册流程
                            try {
                                // Reached, for example, with {"code":200,"data":"abc"}:
                                // getJSONObject("data") throws because data is a string, so the
                                // open id becomes "abc". If the body was not JSON, jsonObject is
                                // still null and the second catch swallows the error.
                                if (jsonObject.get("data") instanceof String) {
                                    openId = jsonObject.getString("data");
                                }
                                // The open id is kept globally and in stored data, and is handed
                                // to WeChatBindActivity, which opens before this activity
                                // finishes.
                                GlobalVar.wx_openId = openId;
                                Utils.writeStringData(WXEntryActivity.this, "wx_open_id", openId);
                                Intent mIntent = new Intent(WXEntryActivity.this, WeChatBindActivity.class);
                                mIntent.putExtra("wx_open_id", openId);
                                startActivity(mIntent);
                                finish();
                            } catch (Exception e1) {
                            }
                        }
                    });
                } else {
                    response.close();
                    finish();
                }
            }
        });
    }


    /**
     * Looks up a live notice by id and opens the screen that matches its status. onReq calls it
     * for a "live" message.
     */
    @Override
    public void getNoticeInfo(final String mLiveId) {
        // The dialog is dismissed in both response branches. The failure path goes through
        // onRequestFailed instead.
        Utils.showDialog(WXEntryActivity.this);
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", mLiveId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/live/pub/user/view")
                .post(formBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    //主线程更新UI
                    WXEntryActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optInt returns 0 when "code" is missing, so such a response is
                                // treated as not successful and nothing opens.
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    JSONObject dataObject = jsonObject.optJSONObject("data");
                                    // The full data object is also mapped with Gson into
                                    // LiveItemBean so LiveListActivity gets every field.
                                    mLiveItemBean = new Gson().fromJson(dataObject.toString(), LiveItemBean.class);
                                    String liveCover = dataObject.optString("frontCover");
                                    String orgIcon = dataObject.optString("orgLogo");
                                    String mecName = dataObject.optString("orgName");
                                    String orgId = dataObject.optString("orgId");
                                    int orgType = dataObject.optInt("orgType");
                                    String mReserveCounts = dataObject.optInt("onlineMemberNum") + "";
                                    String liveStartTime = dataObject.optString("liveStartTime");
                                    String liveSubject = dataObject.optString("theme");
                                    boolean doesFollow = dataObject.optBoolean("doesFollow");
                                    int liveStatus = dataObject.optInt("status");
                                    Intent intent = null;
                                    // Status 0 opens the appointment page. Status 1 opens the push
                                    // screen when the notice belongs to the user's own org, with a
                                    // toast, and otherwise the live list. Status 2 opens
                                    // statistics.
                                    switch (liveStatus) {
                                        case 0:
                                            intent = new Intent(WXEntryActivity.this, ShopHomeAppointActivity.class);
                                            intent.putExtra("live_notice_id", mLiveId);
                                            break;
                                        case 1:
                                            if (orgId.equals(GlobalVar.org_id)) {
                                                intent = new Intent(WXEntryActivity.this, LivePushActivity.class);
                                                intent.putExtra("mec_id", orgId);
                                                intent.putExtra("org_icon", orgIcon);
                                                intent.putExtra("live_subject", liveSubject);
                                                intent.putExtra("live_notice_id", mLiveId);
                                                intent.putExtra("ins_type", orgType);
                                                intent.putExtra("live_cover", liveCover);
                                                intent.putExtra("zb", "zb");
                                                ToastUtils.showShort(WXEntryActivity.this, getString(R.string.live_auth_intent_tip));
                                            } else {
                                                // For a live broadcast by another org, the whole
                                                // bean is passed instead of individual fields.
                                                intent = new Intent(WXEntryActivity.this, LiveListActivity.class);
                                                intent.putExtra("live_bean", mLiveItemBean);
                                            }
                                            break;
                                        case 2:
                                            intent = new Intent(WXEntryActivity.this, LiveStatisticsActivity.class);
                                            intent.putExtra("live_room_id", orgId);
                                            intent.putExtra("live_cover", liveCover);
                                            intent.putExtra("live_role", 2);
                                            intent.putExtra("org_type", orgType);
                                            break;
                                    }
                                    // Any other status leaves intent null, and the
                                    // NullPointerException here lands in the catch, so no screen
                                    // opens. The new-task flag lets the start succeed even if
                                    // onReq has already finished this activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The dialog must be dismissed on this branch too, since onResponse has no
                    // shared cleanup.
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }

    /**
     * Reports the device's push client id for the logged-in user. The Authorization prefix is the
     * literal "Bearer " rather than GlobalVar.bearer.
     */
    @Override
    public void updateCid(final String mAndroidCid) {
        FormBody formBody = new FormBody.Builder()
                .add("androidCid", mAndroidCid)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Bearer " + GlobalVar.login_token)
                .url("https://www.app-server.example/api/user/member/update/cid")
                .post(formBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            // Failures are ignored. A missing registration does not affect the login flow.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    //主线程更新UI
                    WXEntryActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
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
     * 更新用户信息
     */
    @Override
    public void appUserInfo() {
        // The numeric version code is sent as a string.
        String appVersion = String.valueOf(Utils.getVersionCode(WXEntryActivity.this));
        String systemModel = Utils.getSystemModel();
        String systemBrand = Utils.getSystemBrand();
        // The equipment model is the brand and model joined by a single space.
        String equipmentModel = systemBrand + " " + systemModel;
        String deviceLog = "brand------------" + systemBrand + "model----------------" + systemModel + "equipmentModel===" + equipmentModel;
        FormBody formBody = new FormBody.Builder()
                .add("appVersion", appVersion)
                .add("equipmentModel", equipmentModel)
                .build();
        Request request = new Request.Builder()
                .url("https://www.app-server.example/api/user/app/version/update")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String mResult = response.body().string();
                    // The time of the last successful report is recorded under "appUpDate".
                    Utils.writeLongData(WXEntryActivity.this, "appUpDate", System.currentTimeMillis());
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * The checks below are independent ifs, not else-ifs, so one state can trigger several
     * actions. "homeLogin2" opens MainActivity with tag 2 and also reaches the isNewMember check
     * at the end. A thrown exception stops the remaining checks silently.
     */
    public void loginAction(String loginState) {
        Intent mIntent;
        try {
            if (Utils.isNotEmptyStr(loginState)) {
                Utils.readAppData(this);
                // "msg" opens the home screen at tab 3.
                if (loginState.equals("msg")) {
                    mIntent = new Intent(WXEntryActivity.this, MainActivity.class);
                    mIntent.putExtra("home_tag", 3);
                    startActivity(mIntent);
                }
                if (loginState.startsWith("h5")) {
                    // The substring offset equals the length of the prefix. For
                    // "h5{\"title\":\"T\",\"url\":\"u\"}", the JSON after "h5" gives title T and
                    // url u.
                    String h5JumpDate = loginState.substring(2);
                    JSONObject jsonObject = new JSONObject(h5JumpDate);
                    String webviewTitle = jsonObject.getString("title");
                    String webviewUrl = jsonObject.getString("url");
                    mIntent = new Intent(WXEntryActivity.this, LoadUrlActivity.class);
                    mIntent.putExtra("intent_url", webviewUrl);
                    mIntent.putExtra("intent_title", webviewTitle);
                    setResult(RESULT_OK);
                }
                if (loginState.startsWith("feedback")) {
                    // "feedback" and "position" are both eight characters, so each strips 8 and
                    // parses the rest as a JSON object with title and url.
                    String h5JumpDate = loginState.substring(8);
                    String h5Log = "h5JumpDate-----------" + h5JumpDate;
                    JSONObject jsonObject = new JSONObject(h5JumpDate);
                    String webviewTitle = jsonObject.getString("title");
                    String webviewUrl = jsonObject.getString("url");
                    mIntent = new Intent(WXEntryActivity.this, LoadUrlActivity.class);
                    mIntent.putExtra("intent_url", webviewUrl);
                    mIntent.putExtra("intent_title", webviewTitle);
                    startActivity(mIntent);
                }
                if (loginState.startsWith("position")) {
                    String h5JumpDate = loginState.substring(8);
                    String h5Log = "h5JumpDate-----------" + h5JumpDate;
                    JSONObject jsonObject = new JSONObject(h5JumpDate);
                    String webviewTitle = jsonObject.getString("title");
                    String webviewUrl = jsonObject.getString("url");
                    mIntent = new Intent(WXEntryActivity.this, LoadUrlActivity.class);
                    mIntent.putExtra("intent_url", webviewUrl);
                    mIntent.putExtra("intent_title", webviewTitle);
                    startActivity(mIntent);
                }
                if (loginState.startsWith("inqRelease")) {
                    // Strips the ten-character "inqRelease" prefix. getInt throws if inqType is
                    // missing or not numeric, which ends routing.
                    String inqReleaseData = loginState.substring(10);
                    String inqLog = "inqRelease-----------" + inqReleaseData;
                    JSONObject jsonObject = new JSONObject(inqReleaseData);
                    String mOrgId = jsonObject.getString("orgId");
                    int inquiryType = jsonObject.getInt("inqType");
                    mIntent = new Intent(WXEntryActivity.this, InquiryReleaseActivity.class);
                    mIntent.putExtra("inquiry_type", inquiryType);
                    mIntent.putExtra("inquiry_type1", "1");
                    mIntent.putExtra("mec_id", mOrgId);
                    startActivity(mIntent);
                }
                if (loginState.equals("serOrder")) {
                    mIntent = new Intent(WXEntryActivity.this, MyOrderActivity.class);
                    startActivity(mIntent);
                }
                if (loginState.equals("insOrder")) {
                    mIntent = new Intent(WXEntryActivity.this, MyOrderActivity.class);
                    mIntent.putExtra("ins_detail_from", "ins_detail_from");
                    startActivity(mIntent);
                }
                if (loginState.equals("inqOrder")) {
                    mIntent = new Intent(WXEntryActivity.this, MyInquiryActivity.class);
                    startActivity(mIntent);
                }
                if (loginState.equals("shopCart")) {
                    mIntent = new Intent(WXEntryActivity.this, ShoppingCartActivity.class);
                    startActivity(mIntent);
                }
                if (loginState.equals("vipRecharge")) {
                    mIntent = new Intent(WXEntryActivity.this, VipRenewActivity.class);
                    startActivity(mIntent);
                }
                // Any state starting with "live" carries a Gson-serialized LiveItemBean after the
                // prefix.
                if (loginState.startsWith("live")) {
                    String liveDateJson = loginState.substring(4);
                    LiveItemBean liveBean = new Gson().fromJson(liveDateJson, LiveItemBean.class);
                    mIntent = new Intent(WXEntryActivity.this, LiveListActivity.class);
                    mIntent.putExtra("live_bean", liveBean);
                    startActivity(mIntent);
                }
                if (loginState.equals("bidSet")) {
                    mIntent = new Intent(WXEntryActivity.this, BusinessListActivity.class);
                    startActivity(mIntent);
                }
                if (loginState.startsWith("homeLogin")) {
                    // The suffix after "homeLogin" must be an integer tab index. "homeLoginX"
                    // throws NumberFormatException and lands in the silent catch.
                    int tag = Integer.parseInt(loginState.substring(9));
                    mIntent = new Intent(WXEntryActivity.this, MainActivity.class);
                    mIntent.putExtra("home_tag", tag);
                    startActivity(mIntent);
                }
                if (loginState.startsWith("followLogin")) {
                    // Strips the eleven-character "followLogin" prefix to get the tab passed to
                    // LiveMallActivity.
                    int tag = Integer.parseInt(loginState.substring(11));
                    String mLoginLog = "tag======" + tag;
                    mIntent = new Intent(WXEntryActivity.this, LiveMallActivity.class);
                    mIntent.putExtra("follow_tag", tag);
                    startActivity(mIntent);
                }
                if (loginState.equals("serDetail")) {
                    mIntent = new Intent(WXEntryActivity.this, SerDetailActivity.class);
                    // The service id comes from SerDetailActivity's static field rather than from
                    // the state string. The screen held in BaseActivity.instance is then closed.
                    mIntent.putExtra("ser_id", SerDetailActivity.mSerId);
                    startActivity(mIntent);
                    if (BaseActivity.instance != null) {
                        BaseActivity.instance.finish();
                    }
                }
                if (loginState.equals("videoFollow")) {
                    mIntent = new Intent(WXEntryActivity.this, VideoActivity.class);
                    mIntent.putExtra("live_banner", "live_banner_follow");
                    startActivity(mIntent);
                    // Finishes whatever VideoActivity.instance refers to after requesting the new
                    // VideoActivity.
                    if (VideoActivity.instance != null) {
                        VideoActivity.instance.finish();
                    }
                }
                if (loginState.startsWith("RecInsDetail")) {
                    // Everything after the twelve-character "RecInsDetail" prefix is taken as the
                    // institution id.
                    String insId = loginState.substring(12);
                    String insLog = "insId=========" + insId;
                    mIntent = new Intent(WXEntryActivity.this, NewInsDetailActivity.class);
                    mIntent.putExtra("ins_id", insId);
                    startActivity(mIntent);
                    if (BaseActivity.instance != null) {
                        BaseActivity.instance.finish();
                    }
                }
                // contains is used rather than startsWith, so any state containing "homeLogin"
                // also triggers the new-member check.
                if (loginState.equals("newReceive") || loginState.contains("homeLogin")) {
                    if (MainActivity.instance != null) {
                        MainActivity.instance.isNewMember();
                    }
                }
            } else {
                // A state that Utils.isNotEmptyStr rejects opens the home screen at tab 4.
                mIntent = new Intent(WXEntryActivity.this, MainActivity.class);
                mIntent.putExtra("home_tag", 4);
                startActivity(mIntent);
            }
        } catch (Exception e) {
        }
    }
}
