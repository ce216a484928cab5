/*
 * Drives the launch screen: it checks the app version in the background and reads the saved
 * "isFirst" flag to choose one of two paths. If the flag is set, the welcome image fades in, the
 * saved session is loaded into GlobalVar, and the app moves on to the guide or main screen. If
 * not, two chained requests fetch the newest agreement notice and its HTML, which is shown in a
 * dialog that cannot be dismissed. Accepting writes the flag, starts the SDKs and push
 * registration, then takes the fade path. Declining closes the screen.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mobstat.StatService;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;
import com.taobao.sophix.SophixManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeActivity extends Activity {
    /**
     * Read from the manifest in init and passed to the statistics service as the app channel once
     * the user accepts.
     */
    public String mChannel = "";
    public ImageView mImgWel;
    /**
     * HTML of the agreement, written by getAgreementView just before startDialog reads it. It
     * stays null until that response arrives.
     */
    public String content;
    /**
     * Kept in a field so the permission result callback can dismiss the tip that requestPermission
     * opened.
     */
    public Snackbar snackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_welcome);
        // A launcher MAIN intent arriving while this activity is not the root of its task finishes
        // the screen at once and returns before init, so no second welcome flow runs.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    public void init() {
        mImgWel = findViewById(R.id.img_welcome);
        mChannel = Utils.getChannelFromAndroidManifest(this);
        // The version check is fire-and-forget. It runs alongside both branches below, and nothing
        // waits for its result.
        appVersionUpdate();
        //初始化展示得布局和动画
        boolean isFirst = Utils.readBooleanData(this, "isFirst");
        // The agree button is the only code shown that writes "isFirst" true, so this branch skips
        // the agreement dialog once the user has accepted.
        if (isFirst) {
            toMainActivity();
        } else {
            // Starts the chain getAgreement, then getAgreementView, then startDialog.
            // requestPermission runs immediately after, without waiting for the dialog.
            getAgreement("2");
            requestPermission();
        }
    }

    public final void requestPermission() {
        // Only Huawei devices get the notification permission request and its explanatory tip. On
        // every other manufacturer, and below Android 13, where posting notifications needs no
        // runtime permission, this returns at once.
        if (!Build.MANUFACTURER.equalsIgnoreCase("huawei") || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        // Only asks when the permission is not yet granted. The tip is shown first so it is
        // visible while the system prompt is up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
            showRightTip(snackbar, "通知权限使用说明：\n检策帮申请通知权限，用于给用户发送活动通知和消息提醒。");
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    // Dismisses the tip on any answer, whether granted is true or false.
                    snackbar.dismiss();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }

    /**
     * Replaces the snackbar's own look with the my_snackbar layout. The built-in text is hidden,
     * the background made transparent, and the custom view added in its place before showing. The
     * caller must pass text of at least 9 characters, or setSpan throws.
     */
    public final void showRightTip(Snackbar snackbar, String content) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        //将文字设置为不可见
        TextView tvText = snackbarLayout.findViewById(R.id.snackbar_text);
        tvText.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(getColor(R.color.transparent));
        //获取自定义view
        View customRL = View.inflate(this, R.layout.my_snackbar, null);
        TextView tvContent = customRL.findViewById(R.id.content);
        //为前9个字符设置颜色
        SpannableString ss = new SpannableString(content);
        // Characters 0 to 8 get the darker colour. For the tip passed by requestPermission, that
        // is the heading up to and including the full-width colon, leaving the explanation after
        // the line break in the default colour.
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ss);
        snackbarLayout.addView(customRL, 0);
        // The width is the screen width minus 15 dp converted by ScreenUtil.dip2px, and the height
        // keeps the snackbar's own value. On a 1080 px screen where 15 dp is 45 px, the tip is
        // 1035 px wide.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The top gravity plus a 50 dp margin moves the tip from the snackbar's usual bottom
        // position to near the top of the screen.
        params.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(params);
        snackbar.show();
    }

    /**
     * Fades the welcome image from half to full opacity over 3000 ms. The real navigation happens
     * in MyAnimationListener.onAnimationEnd. This is reached both for returning users and after
     * the agree button.
     */
    public void toMainActivity() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(3000);
        mImgWel.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new MyAnimationListener());
    }

    /**
     * Builds the agreement dialog. setCancelable(false) means only the cancel and agree buttons
     * close it. The window content is set after show(), so the custom layout replaces the default
     * AlertDialog view.
     */
    public final void startDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_load_tip);//设置弹窗内容
            window.setGravity(Gravity.CENTER);
            WebView mWebView = window.findViewById(R.id.mWebView);
            WebSettings mWebSettings = mWebView.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebSettings.setAppCacheEnabled(true);
            //set cache mode
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //支持缩放，默认为true。是下面那个的前提。
            mWebSettings.setSupportZoom(false);
            mWebSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
            mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            //设置布局,和下属两个种方法
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //设置显示或者不显示缩放控件
            mWebSettings.setDisplayZoomControls(true);
            // Later calls override earlier ones. Zoom ends up supported with built-in gestures,
            // but with no on-screen zoom controls.
            mWebSettings.setBuiltInZoomControls(true);
            //隐藏缩放控件
            mWebSettings.setDisplayZoomControls(false);
            //支持缩放，默认为true。是下面那个的前提。
            mWebSettings.setSupportZoom(true);
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient());
            //设置默认字体
            mWebSettings.setDefaultFontSize(40);
            //设置最小字体
            mWebSettings.setMinimumFontSize(24);
            // Repeats the SINGLE_COLUMN setting made above, through a fresh getSettings() call.
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // With empty or null content the WebView loads nothing and stays blank, while the
            // buttons still work.
            if (!TextUtils.isEmpty(content))
                mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

            TextView tv_content = window.findViewById(R.id.tv_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);
            TextView tvPrTip = window.findViewById(R.id.tvPrTip);

            // The link is placed on the layout's own tip text: it starts at the first "《" and
            // covers 6 characters. If the opening bracket were at index 10, characters 10 to 15
            // become clickable. The text must contain "《" with at least 6 characters from it, or
            // setSpan gets an invalid range and throws.
            String tipContent = tvPrTip.getText().toString().trim();
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(tipContent);
            int start = tipContent.indexOf("《");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putString("title", "注册协议");
                    bundle.putString("flag", "1");
                    // Opens the registration agreement page, with type "1" and flag "1", on top of
                    // the dialog.
                    WebViewDetailActivity.openActivity(WelcomeActivity.this, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in the home_top_blue colour on a white background with no
                    // underline.
                    ds.setColor(getResources().getColor(R.color.home_top_blue));
                    ds.setUnderlineText(false);
                    ds.bgColor = Color.WHITE;
                }
            }, start, start + 6, 0);

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tvPrTip.setMovementMethod(LinkMovementMethod.getInstance());
            tvPrTip.setText(spannableString, TextView.BufferType.SPANNABLE);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining leaves "isFirst" unwritten, so the dialog appears again on the
                    // next launch. finish() closes the welcome screen.
                    dialog.cancel();
                    finish();
                }
            });

            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written first, so the next launch skips the agreement even if a
                    // later SDK call below throws on this tap.
                    Utils.writeBooleanData(WelcomeActivity.this, "isFirst", true);
                    JCBApplication.initShanyanSDK(WelcomeActivity.this);
                    //自动拉取补丁
                    SophixManager.getInstance().queryAndLoadNewPatch();
                    //初始化微信API
                    FinalUtils.wx_api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
                    FinalUtils.wx_api.registerApp("YOUR_WX_APP_ID");
                    //百度移动统计初始化
                    StatService.setAuthorizedState(WelcomeActivity.this, false);
                    StatService.setAppChannel(WelcomeActivity.this, mChannel, false);
                    StatService.autoTrace(WelcomeActivity.this);
                    StatService.start(WelcomeActivity.this);
                    // Any exception from push setup is caught and ignored, so toMainActivity below
                    // still runs.
                    try {
                        TencentMmkvUtil.newInstance().setBoolean("other_push_agree", true);
                        Utils.writeBooleanData(WelcomeActivity.this, "other_push_agree", true);
                        //启动腾讯推送
                        XGPushManager.registerPush(WelcomeActivity.this, new XGIOperateCallback() {
                            @Override
                            public void onSuccess(Object data, int flag) {
                                // The push token is kept both in memory and in saved data for
                                // later screens. onFail does nothing, so no token is stored on
                                // failure.
                                GlobalVar.tx_push_token = (String) data;
                                Utils.writeStringData(WelcomeActivity.this, "tx_push_token", (String) data);
                            }

                            @Override
                            public void onFail(Object data, int errCode, String msg) {
                            }
                        });
                    } catch (Exception e) {
                    }
                    toMainActivity();
                    // The dialog is cancelled after the fade starts. Navigation follows when the
                    // animation ends.
                    dialog.cancel();
                }
            });
        }
    }

    /**
     * Posts a form asking for the first page of up to 10 notices of the given type while a loading
     * dialog shows. The Authorization header is GlobalVar.bearer joined to login_token, whatever
     * they hold at this moment. On failure the loading dialog is closed and no agreement dialog
     * follows.
     */
    public void getAgreement(String type) {
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder().add("type", type).add("location", "1")
                .add("keywords", "").add("pageNum", "1").add("pageSize", "10").build();
        Request request = new Request.Builder().url("https://www.server.example/api/system/pub/notice/list").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).post(requestBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String responseStr = response.body().string();
                    // The body is read before this check. If the screen is finishing, the result
                    // is dropped, and no UI work is posted to a closing activity.
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only the first notice is used. An empty array closes the loading
                                // dialog again. An empty noticeId does nothing, so no agreement
                                // dialog appears.
                                JSONArray jsonArray = new JSONObject(responseStr).getJSONArray("data");
                                String id = "";
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    id = jsonArray.getJSONObject(0).optString("noticeId");
                                    if (!TextUtils.isEmpty(id))
                                        getAgreementView(id);
                                } else {
                                    Utils.dismissDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Failed responses are closed here. Successful ones are consumed by
                    // body().string().
                    response.close();
                }
            }
        });
    }

    /**
     * Fetches the full notice for the id from getAgreement, stores its "content" field, and opens
     * the dialog on the UI thread. A parse error is only printed, and no dialog appears.
     */
    public void getAgreementView(String id) {
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder().add("noticeId", id)
                .add("location", "1").build();
        Request request = new Request.Builder().url("https://www.server.example/api/system/pub/notice/view").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).post(requestBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String responseStr = response.body().string();
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(responseStr).getJSONObject("data");
                                content = json.optString("content");
                                startDialog();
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
     * Posts the installed version code with type "1". When the response's data.allTestStatus is
     * "1", both version flags in GlobalVar become true. Either way, their current values are saved
     * to MMKV. This code never sets them false. Unlike the agreement calls, the parsing runs on
     * the OkHttp callback thread.
     */
    public void appVersionUpdate() {
        int version = Utils.getVersionCode(this);
        FormBody formBody = new FormBody.Builder()
                .add("type", "1")
                .add("version", String.valueOf(version))
                .build();
        Request request = new Request.Builder().url("https://www.server.example/api/system/pub/app/version").addHeader("Accept-Encoding", "*").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseStr = response.body().string();
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        JSONObject jo = new JSONObject(responseStr).getJSONObject("data");
                        String status = jo.optString("allTestStatus");
                        if (TextUtils.equals("1", status)) {//当前为最新版本
                            GlobalVar.isInternetVersionNew = true;
                            GlobalVar.isVersionNew = true;
                        }
                        TencentMmkvUtil.newInstance().setBoolean("isInternetVersionNew",GlobalVar.isInternetVersionNew);
                        TencentMmkvUtil.newInstance().setBoolean("isVersionNew",GlobalVar.isVersionNew);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Runs the navigation once the welcome fade ends. It loads the saved login, profile and
     * feature flags from MMKV into GlobalVar, chooses the auth prefix, opens GuideActivity until
     * "isGuide" is set and MainActivity after that, then closes the welcome screen.
     */
    public class MyAnimationListener implements Animation.AnimationListener {

        /**
         * The private constructor means only WelcomeActivity's own code creates this listener.
         */
        private MyAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            GlobalVar.login_token = TencentMmkvUtil.newInstance().getString("login_token");
            GlobalVar.refresh_token = TencentMmkvUtil.newInstance().getString("refresh_token");
            GlobalVar.user_head = TencentMmkvUtil.newInstance().getString("user_head_url");
            GlobalVar.user_im_id = TencentMmkvUtil.newInstance().getString("user_im_id");
            GlobalVar.imUserSig = TencentMmkvUtil.newInstance().getString("im_user_sig");
            GlobalVar.user_name = TencentMmkvUtil.newInstance().getString("user_name");
            GlobalVar.login_name = TencentMmkvUtil.newInstance().getString("login_name");
            GlobalVar.login_pwd = TencentMmkvUtil.newInstance().getString("login_pwd");
            GlobalVar.org_id = TencentMmkvUtil.newInstance().getString("mec_id");
            GlobalVar.org_type = TencentMmkvUtil.newInstance().getString("org_type");
            GlobalVar.isVip = TencentMmkvUtil.newInstance().getBoolean("is_vip");
            GlobalVar.isLogin = TencentMmkvUtil.newInstance().getBoolean("is_login");
            GlobalVar.isBanned = TencentMmkvUtil.newInstance().getBoolean("is_banned");

            GlobalVar.isWxBind = TencentMmkvUtil.newInstance().getBoolean("is_wx_bind");
            GlobalVar.isReceive = TencentMmkvUtil.newInstance().getBoolean("is_receive");
            GlobalVar.isNewer = TencentMmkvUtil.newInstance().getBoolean("is_newer");
            GlobalVar.activityId = TencentMmkvUtil.newInstance().getString("activity_id");
            GlobalVar.isFirstOpenApp = TencentMmkvUtil.newInstance().getBoolean("isFirst_open_app");
            GlobalVar.isShowBf = TencentMmkvUtil.newInstance().getBoolean("is_show_activity");

            // With is_login true, bearer is "Bearer ", so later headers read "Bearer " plus the
            // token. Otherwise the header carries the bare token.
            if (GlobalVar.isLogin) {
                GlobalVar.bearer = "Bearer ";
            } else {
                GlobalVar.bearer = "";
            }
            if (!Utils.readBooleanData(WelcomeActivity.this, "isGuide")) {
                startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
            } else {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            }
            // Finishing after startActivity keeps the welcome screen out of the back stack.
            WelcomeActivity.this.finish();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
