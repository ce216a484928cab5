/*
 * Shows a notice as an HTML page inside a WebView. The launching intent supplies a notice type, a
 * title and optional margin and privacy flags. onCreate binds the views, then init reads the
 * extras and starts getAgreement, which posts the type to the notice list endpoint. The first
 * entry's noticeId starts getAgreementView, which fetches that notice and loads its content into
 * the WebView, with settings chosen by isPrivacyAgreement. Both requests run on OkHttp's
 * background threads and post their view and JSON work back with runOnUiThread.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.mWebView)
    public WebView mWebView;//加载html页面的web view

    /**
     * Sent as the "type" form field of the list request; mTitle is shown in the header.
     */
    public String mType;
    public String mTitle;
    /**
     * Picks which WebView settings branch getAgreementView uses and whether content goes through
     * Utils.getHtmlData.
     */
    public boolean isPrivacyAgreement = false;//是否是隐私协议

    /**
     * Wired to the iv_back click by WebViewDetailActivity_ViewBinding.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        this.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_web_view_detail);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);

        // init uses tv_title and mWebView, so it has to run after binding.
        init();
    }

    public final void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();

        StatusBarUtil.setDrawable(this, R.color.white);
        // 一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        // 所以如果你是这种情况,请使用以下代码, 设置状态栏文字和图标为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Any exception in this block is swallowed, for example when getExtras() returns null; the
        // title then stays unset and no request is sent.
        try {
            Bundle bundle = getIntent().getExtras();
            mType = bundle.getString("type");
            mTitle = bundle.getString("title");
            // The default "" means margins are only added when the caller passes "1".
            String flag = bundle.getString("flag", "");
            isPrivacyAgreement = bundle.getBoolean("isPrivacyAgreement", false);
            tv_title.setText(mTitle);
            tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
            initView(flag);

            //根据通知类型获取类型列表
            getAgreement(mType);
        } catch (Exception ex) {
        }
    }

    /**
     * Only the flag "1" changes the layout; any other value, including "", keeps the params from
     * the XML layout.
     */
    public final void initView(String flag) {
        //设置网页左右边距
        if ("1".equals(flag)) {
            // These params replace the WebView's layout width and height with WRAP_CONTENT and add
            // the margin_15 dimension on the left and right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_15), 0,
                    getResources().getDimensionPixelSize(R.dimen.margin_15), 0);
            mWebView.setLayoutParams(lp);
        }
    }

    /**
     * 根据通知类型获取通知列表
     */
    public void getAgreement(String type) {
        // The dialog stays up on the success path while getAgreementView runs; every other outcome
        // of this request dismisses it.
        Utils.showDialog(this);
        OkHttpClient client = JCBApplication.client;
        // 设置请求包体的内容
        FormBody formBody = new FormBody
                .Builder()
                .add("type", type)
                .add("location", "1")
                .add("keywords", "")
                .add("pageNum", "1")
                .add("pageSize", "10")
                .build();
        // 设置请求信息，请求地址，请求头
        Request request = new Request.Builder()
                .url("https://api.notice-host.example/api/system/pub/notice/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        // 创建一个请求
        Call call = client.newCall(request);
        // 添加请求队列等待监听回调
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the worker thread, and only the resulting string is
                    // passed to the UI thread.
                    final String ret = response.body().string();
                    WebViewDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //创建JSON对象
                                final JSONObject jsonObject = new JSONObject(ret);
                                // getJSONArray throws when "data" is missing. The catch below then
                                // prints the trace and closes the dialog.
                                JSONArray detail = jsonObject.getJSONArray("data");
                                // Only index 0 is used; for example, data
                                // [{"noticeId":"7"},{"noticeId":"9"}] gives noticeId "7", and the
                                // second entry is ignored.
                                if (detail != null && detail.length() > 0) {
                                    JSONObject obj = detail.getJSONObject(0);
                                    // optString returns "" when the key is absent, so the isEmpty
                                    // check covers both a missing and an empty noticeId.
                                    String noticeId = obj.optString("noticeId");
                                    if (!TextUtils.isEmpty(noticeId)) {
                                        // No dismiss here; the dialog is closed by
                                        // getAgreementView's callbacks.
                                        getAgreementView(noticeId);
                                    } else {
                                        Utils.dismissDialog();
                                    }
                                } else {
                                    Utils.dismissDialog();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Utils.dismissDialog();
                            }
                        }
                    });
                } else {
                    // The body is not read on this path, so the response is closed explicitly.
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }

    /**
     * 获取通知
     */
    public void getAgreementView(String noticeId) {
        Utils.showDialog(this);
        OkHttpClient client = JCBApplication.client;
        // 设置请求包体的内容
        FormBody formBody = new FormBody
                .Builder()
                .add("noticeId", noticeId)
                .add("location", "1")
                .build();
        // 设置请求信息，请求地址，请求头
        Request request = new Request.Builder()
                .url("https://api.notice-host.example/api/system/pub/notice/view")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        // 创建一个请求
        Call call = client.newCall(request);
        // 添加请求队列等待监听回调
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Dismissed before the status check, so every response closes the dialog; only
                // onFailure needs its own dismiss.
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String ret = response.body().string();
                    WebViewDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //创建JSON对象
                                final JSONObject jsonObject = new JSONObject(ret);
                                // getJSONObject throws when "data" is missing or is not an object;
                                // the catch below only prints it, leaving the WebView as it was.
                                JSONObject detail = jsonObject.getJSONObject("data");
                                // optString gives "" when "content" is absent, so an empty page is
                                // loaded.
                                String content = detail.optString("content");
                                //显示响应结果
                                if (isPrivacyAgreement) {
                                    //隐私协议
                                    WebSettings webSettings = mWebView.getSettings();
                                    // Privacy-agreement branch: JavaScript on, caching off through
                                    // LOAD_NO_CACHE, single-column layout, and the raw content
                                    // loaded as is.
                                    webSettings.setJavaScriptEnabled(true);  //开启JavaScript支持
                                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                                    webSettings.setAppCacheEnabled(true);  //开启应用程序缓存
                                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //设置 缓存模式
                                    webSettings.setSupportZoom(false);
                                    webSettings.setUseWideViewPort(true);
                                    webSettings.setLoadWithOverviewMode(true);
                                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    //使页面支持缩放
                                    webSettings.setDisplayZoomControls(true);
                                    webSettings.setBuiltInZoomControls(true);
                                    // This later call overrides the setDisplayZoomControls(true)
                                    // above, so built-in pinch zoom stays available without
                                    // on-screen zoom buttons.
                                    webSettings.setDisplayZoomControls(false);
                                    mWebView.setWebViewClient(new WebViewClient());
                                    mWebView.setWebChromeClient(new WebChromeClient());
                                    // This raises the default from WebView's usual 16 to 40 and
                                    // sets a floor of 24 for any smaller text.
                                    webSettings.setDefaultFontSize(40);
                                    webSettings.setMinimumFontSize(24);
                                    // With a null base URL the page is treated as about:blank, so
                                    // relative links and resources in content have no base to
                                    // resolve against.
                                    mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                                } else {
                                    //用户公告
                                    WebSettings webSettings = mWebView.getSettings();

                                    // Notice branch: file and content-provider access off, DOM and
                                    // database storage on, JavaScript on, media playback without a
                                    // user gesture.
                                    webSettings.setAllowContentAccess(false); //是否可访问Content Provider的资源
                                    webSettings.setLoadWithOverviewMode(true); //是否使用预览模式加载界面。
                                    webSettings.setAllowFileAccess(false);    //设置WebView是否使用file协议
                                    webSettings.setDatabaseEnabled(true);  //设置是否开启数据库存储API权限
                                    webSettings.setAppCacheEnabled(true); // 设置是否启用了应用程序缓存API
                                    webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
                                    webSettings.setDomStorageEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");

                                    webSettings.setJavaScriptEnabled(true);  //开启JavaScript支持
                                    webSettings.setSupportZoom(true); //是否支持缩放
                                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //设置JS属性 生效
                                    webSettings.setAllowFileAccessFromFileURLs(false); //是否允许通过file url加载的Javascript读取其他的本地文件
                                    webSettings.setAllowUniversalAccessFromFileURLs(false); //是否允许通过file url加载的Javascript读取全部资源（包括文件,http,https）
                                    webSettings.setMediaPlaybackRequiresUserGesture(false);//媒体播放无需用户手势
                                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
                                    webSettings.setPluginState(WebSettings.PluginState.ON);

                                    // Text is scaled to 90% of normal size.
                                    mWebView.getSettings().setTextZoom(90);//使文字变小
                                    mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局

                                    // Unlike the privacy branch, the content is first passed
                                    // through Utils.getHtmlData.
                                    mWebView.loadDataWithBaseURL(null, Utils.getHtmlData(content), "text/html", "utf-8", null);
                                }
                            } catch (Exception ex) {
                                // The dialog was already dismissed, so a parse failure only prints
                                // the stack trace.
                                ex.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The body is not read here, so the response is closed.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null when onCreate did not reach ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Starts the activity without extras, so init's getExtras() result is null and no notice is
     * requested.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extras are read by init: "type", "title", and optionally "flag" and
     * "isPrivacyAgreement".
     */
    public static void openActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
