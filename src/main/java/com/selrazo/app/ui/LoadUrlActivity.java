/*
 * Hosts a web page in a JavaScript-bridged WebView and connects its pages to native sharing,
 * payment, photo upload, navigation and login. On start, init picks the target URL from a
 * deep-link query or an intent extra, keeps it only if its scheme is http or https, clears web
 * storage and loads it through WClient. WClient installs WChromeClient, injects the bridge script
 * after each page and shows a no-network panel on connection errors. Pages call the getInfoFromH5
 * methods exposed as "nativeMethod", and native code answers through bridge handlers such as
 * getAppToken, getAppAddress and getAppRechargeSuccess. A file-chooser request is held in
 * mUploadCallbackAboveL and runs through a picker dialog, permission checks and camera, gallery or
 * crop activities, and is settled in onActivityResult or on cancel. The static mUrl, mBridgeWv and
 * instance are overwritten by each new instance of this activity.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.jsbridge.BridgeUtil;
import com.selrazo.app.jsbridge.BridgeWebView;
import com.selrazo.app.jsbridge.OnBridgeCallback;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Installation;
import com.selrazo.app.utils.MapUtils;
import com.selrazo.app.utils.PayResult;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web container screen; it is its own click listener for the back icon and for the buttons of
 * every dialog it inflates, and onClick dispatches on the view id.
 */
public class LoadUrlActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Bottom-sheet dialogs. shareView, mapView and picChoseView build a new one on each call,
     * while picShareView reuses mSharePicDialog once it exists and only swaps in a freshly
     * inflated layout.
     */
    public Dialog mChoseDialog, mShareDialog, mMapDialog, mSharePicDialog;
    /**
     * Static page URL. It is set in init from the deep link or the "intent_url" extra and nulled
     * when its scheme is not http(s). getSharingParameters also reads it, both to skip portal hash
     * pages and to build the share link.
     */
    public static String mUrl;
    /**
     * Callback handed over by onShowFileChooser. It is answered with a Uri array when a photo is
     * ready, or with null on cancel, a missing result or a camera result that is not RESULT_OK.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * mWbTitle holds the page title seen at the last navigation. mIsAcShare becomes "acShare" once
     * a page has sent sharing parameters; while it is non-empty the share sheet offers the moments
     * option and "share to friend" sends the poster prepared by sharePicViewInit.
     */
    public String mWbTitle, mIsAcShare;
    /**
     * String form of the deep-link Uri that launched the activity. When it is non-empty and this
     * is the only tracked activity, the back key and goBackApp open WelcomeActivity instead of
     * simply closing.
     */
    public String mNoticeUrl;
    //支付相关
    public int mIsWxPaySyc, mIsAliPaySyc;
    //地图
    public double lat;
    /**
     * Destination longitude. goAppNavigation stores it together with lat and address, and the two
     * map buttons in onClick use them as the target point.
     */
    public double lng;
    /**
     * mTitle comes from the "intent_title" extra and goes to the login flow in toLogin. mToken
     * holds the last token JSON sent to the page. mSharePic is the thumbnail URL and mAcBigPic the
     * large poster image URL, both given by the page.
     */
    public String address, mTitle = "", mToken = "", mSharePic = "", mAcBigPic = "";
    //分享
    public String mShareTitle = "", mShareSummary = "", mShareUrl = "", mCopyUrl = "";
    /**
     * 90x90 thumbnail for link sharing. It is built on a background thread by getSharingParameters
     * or doAppShare and passed to Utils.shareToWeChat, so a tap made before that thread ends uses
     * whatever bitmap was there before.
     */
    public static Bitmap mShareBitmap;
    //收货地址
    public String mAdsId = "", mReceiveContacts, mAddress, mReceiveContactsPhone, mReceiveAddress, mRegion = "", mAddressInfo = "";
    /**
     * Static reference to the bridge WebView. init and onResume look it up again because another
     * instance of this activity can overwrite it.
     */
    public static BridgeWebView mBridgeWv;

    // 判断是否Android 10
    public boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Connectivity flag. It is refreshed in onPause, in onRestart and when the retry button of the
     * no-network panel is tapped.
     */
    public boolean isNetwork;
    /**
     * Set to the latest created instance in onCreate so other code can reach the current web
     * screen.
     */
    @SuppressLint("StaticFieldLeak")
    public static LoadUrlActivity instance;

    /**
     * Panel shown by noNetworkTip in place of the WebView; the ButterKnife bindings are filled by
     * the bind call in onCreate.
     */
    @BindView(R.id.ll_no_network)
    public LinearLayout llNoNetwork;
    @BindView(R.id.tv_refresh)
    public TextView tvRefresh;
    @BindView(R.id.tv_h5_share)
    public TextView tvH5Share;
    @BindView(R.id.tv_h5_title)
    public TextView tvH5Title;

    /**
     * Opens the system Wi-Fi picker through its action string, from the no-network panel.
     */
    @OnClick(R.id.tv_net_setting)
    public void tvNetSetting(){
        startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
    }
    /**
     * The title-bar share button always asks for the picture-share option, unlike doAppShare,
     * which enables it only on labor detail pages.
     */
    @OnClick(R.id.tv_h5_share)
    public void tvH5Share(){
        shareView(true);
    }

    /**
     * Main-thread handler that receives the Alipay result posted from the payment thread in
     * bcRecharge as message what == 1. Handling it here keeps the toasts and WebView calls on the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // PayResult wraps the map returned by PayTask.payV2; only its status code
                    // decides which branch runs.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort(LoadUrlActivity.this, getString(R.string.pay_success));
                        // Success records 1 under "ali_pay_success", tells the page through the
                        // getAppRechargeSuccess handler and then reloads so the page shows the new
                        // balance state.
                        mIsAliPaySyc = 1;
                        Utils.writeIntData(LoadUrlActivity.this, "ali_pay_success", mIsAliPaySyc);
                        mBridgeWv.callHandler("getAppRechargeSuccess", "", new OnBridgeCallback() {
                            @Override
                            public void onCallBack(String data) {

                            }
                        });
                        mBridgeWv.reload();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        mIsAliPaySyc = 0;
                        Utils.writeIntData(LoadUrlActivity.this, "ali_pay_success", mIsAliPaySyc);
                        ToastUtils.showShort(LoadUrlActivity.this, getString(R.string.pay_cancel));
                    } else {
                        mIsAliPaySyc = 0;
                        Utils.writeIntData(LoadUrlActivity.this, "ali_pay_success", mIsAliPaySyc);
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        ToastUtils.showShort(LoadUrlActivity.this, getString(R.string.order_cashier_pay_type8));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * URL of the last finished page, written in onPageFinished and sent with the login request in
     * toLogin so login can return to it.
     */
    public String mIntentUrl = "";
    /**
     * bm is the remote share thumbnail and defaultBm the built-in fallback chosen by path, both
     * filled on doAppShare's worker thread before being scaled into mShareBitmap.
     */
    public Bitmap bm = null;
    public Bitmap defaultBm = null;
    public Bitmap createBitmap = null;

    /**
     * Order matters: the layout must be set before ButterKnife binds views, and init runs after
     * binding because it uses bound and looked-up views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadurl);
        // Static handle to this screen; each newer instance replaces it.
        instance = this;
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Native top bar with a back icon. onPageFinished shows it only for pages outside the portal
     * hash route.
     */
    public RelativeLayout rlTopBack;
    public IconFontView icfBack;
    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    public void init(){
        // Registers the screen in the app-wide activity list, whose size tells onKeyDown and
        // goBackApp whether this is the last screen.
        JCBApplication.mAllActivity.add(this);

        rlTopBack = findViewById(R.id.rlTopBack);
        icfBack = findViewById(R.id.icfBack);
        icfBack.setOnClickListener(this);

        mBridgeWv = findViewById(R.id.pwv_content);
        // The JavaScript interface is added before any page loads, so page scripts can call
        // window.nativeMethod from the first page on.
        mBridgeWv.addJavascriptInterface(new getInfoFromH5(), "nativeMethod");
        WebSettings webSettings = mBridgeWv.getSettings();
        // Storage, DOM storage, JavaScript and file access are enabled because the hosted pages
        // rely on local storage and the bridge script injected after each load.
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);

        //设置是否允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许通过file url加载的Javascript读取本地文件，默认值false。
        webSettings.setAllowFileAccessFromFileURLs(true);
        //设置是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值false。
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        // Lets page media start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Compatibility mode lets an https page load some http subresources, such as images,
        // instead of blocking all mixed content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Title passed by the caller; it is later sent to the login flow by toLogin.
        mTitle = getIntent().getStringExtra("intent_title");

        // Deep-link launches carry a data Uri. Its "intent_url" parameter has priority, then
        // "url"; without a data Uri the "intent_url" extra is used. Any exception here is
        // swallowed, leaving mUrl as far as it was set.
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                String pushUrl = uri.getQueryParameter("intent_url");
                String url = "pushUrl==" + pushUrl;
                if (Utils.isNotEmptyStr(pushUrl)) {
                    if (pushUrl.contains("https")) {
                        mUrl = uri.getQueryParameter("intent_url").substring(1);
                    } else {
                        mUrl = "https://mobile.portal.example/#" + uri.getQueryParameter("intent_url");
                    }
                } else {
                    mUrl = uri.getQueryParameter("url");
                }
                // Records the raw launch Uri so the back handling knows the screen came from a
                // deep link, and lets Utils.readAppData run for such launches.
                mNoticeUrl = String.valueOf(uri);
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    Utils.readAppData(LoadUrlActivity.this);
                }

                // A msgId parameter from a push link is reported back through pushCallbackInfo
                // before the page loads.
                msgId = uri.getQueryParameter("msgId");
                if(Utils.isNotEmptyStr(msgId)){
                    pushCallbackInfo(msgId);
                }
            } else {
                mUrl = getIntent().getStringExtra("intent_url");
            }
            if (!isWebUrl(mUrl)) {
                mUrl = null;
            }
            //清除缓存
            deleteDatabase("webview.db");
            // The old cache databases are deleted before loading, so the page starts without
            // earlier stored data.
            deleteDatabase("webviewCache.db");
            // WebStorage.deleteAllData removes web storage for all origins, so each launch starts
            // the pages without stored local state.
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {

        }

        // TextUtils.isEmpty covers both null and "", so a rejected or missing URL leaves the
        // WebView without a client and unloaded.
        if (!TextUtils.isEmpty(mUrl)) {
            mBridgeWv.setWebViewClient(new WClient());
            mBridgeWv.loadUrl(mUrl);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Chrome client that WClient.onPageStarted creates anew for every page start; it closes the
     * screen on the portal home route and opens the photo picker for file inputs.
     */
    public class WChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if ("https://mobile.portal.example/#/home".equals(view.getUrl())){
                finish();
                mBridgeWv.destroy();
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            if (filePathCallback == null){
                filePathCallback.onReceiveValue(null);
            }
            picChoseView();
            return true;
        }
    }

    /**
     * Each resume fetches this activity's own WebView into the static field, which another
     * instance may have replaced, and calls the page function notificationVueLogin so the page can
     * refresh its login state; errors are swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBridgeWv = findViewById(R.id.pwv_content);
        try {
            int isH5PaySuccess = WXPayEntryActivity.isH5PaySuccess;//是否付款成功
            mBridgeWv.evaluateJavascript("javascript:notificationVueLogin()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    String string = "s===========" + s;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Builds the share bottom sheet anew on each call. Chat and copy-link are always wired,
     * moments is shown only when mIsAcShare is set, and the picture option follows the argument.
     */
    public void shareView(boolean is){
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialogLayout = View.inflate(this, R.layout.ser_detail_share_dialog, null);
        mShareDialog.setContentView(dialogLayout);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // The width is set to the full display width so the sheet spans the bottom edge.
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        TextView mTvShareWechat = dialogLayout.findViewById(R.id.tv_ser_detail_share_wechat);
        mTvShareWechat.setOnClickListener(this);
        TextView mTvShareWechatCir = dialogLayout.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        if (Utils.isNotEmptyStr(mIsAcShare)) {
            mTvShareWechatCir.setVisibility(View.VISIBLE);
            mTvShareWechatCir.setOnClickListener(this);
        }
        TextView mTvShareLink = dialogLayout.findViewById(R.id.tv_ser_detail_share_link);
        mTvShareLink.setOnClickListener(this);
        TextView mTvSharePic = dialogLayout.findViewById(R.id.tv_ser_detail_share_pic);
        mTvSharePic.setOnClickListener(this);
        // The picture-share option is visible when the flag is true and removed from layout when
        // it is false; it is true from the title bar and from labor detail pages.
        if(is){
            mTvSharePic.setVisibility(View.VISIBLE);
        }else{
            mTvSharePic.setVisibility(View.GONE);
        }

        TextView mTvShareCancel = dialogLayout.findViewById(R.id.tv_ser_share_cancel);
        mTvShareCancel.setOnClickListener(this);

        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    /**
     * Bottom sheet offering two external map apps for the destination that goAppNavigation stored
     * in lat, lng and address.
     */
    public void mapView() {
        mMapDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialogLayout = View.inflate(this, R.layout.map_chose_dialog, null);
        mMapDialog.setContentView(dialogLayout);
        Window window = mMapDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        TextView mTvBaiduMap = dialogLayout.findViewById(R.id.tv_map_chose_baidu);
        mTvBaiduMap.setOnClickListener(this);
        TextView mTvGaodeMap = dialogLayout.findViewById(R.id.tv_map_chose_gaode);
        mTvGaodeMap.setOnClickListener(this);

        mMapDialog.setCancelable(true);
        mMapDialog.show();
    }

    /**
     * Back key handling. On a deep-link launch with only this screen open, it goes to
     * WelcomeActivity and finishes. Otherwise it steps back in web history when possible, and if
     * neither applies it uses the default, which closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns false after finishing because the back press has already been turned into
            // navigation to the welcome screen.
            if(Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1){
                startActivity(new Intent(LoadUrlActivity.this, WelcomeActivity.class));
                finish();
                return false;
            }
            else if(mBridgeWv.canGoBack()){
                mBridgeWv.goBack();//退，跳到上一个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Shows the camera/gallery/cancel sheet for a pending file input. Every button is handled in
     * onClick, and the cancel listener answers the callback with null so the page's file input is
     * not left waiting.
     */
    public void picChoseView() {
        mChoseDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialogLayout = View.inflate(this, R.layout.dialog_camara, null);
        mChoseDialog.setContentView(dialogLayout);
        Window window = mChoseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // Lifts the dialog 10 px above the bottom edge.
        lp.y = 10; // 新位置Y坐标
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        TextView mTvTakePhoto = dialogLayout.findViewById(R.id.me_take_photo);
        TextView mTvLocalPhoto = dialogLayout.findViewById(R.id.me_local_photo);
        TextView mTvCancel = dialogLayout.findViewById(R.id.me_cancel);
        mTvTakePhoto.setOnClickListener(this);
        mTvLocalPhoto.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // Runs when the dialog is cancelled by back or an outside tap; the cancel button path in
        // onClick answers the callback itself.
        mChoseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        });

        mChoseDialog.setCancelable(true);
        mChoseDialog.show();
    }

    /**
     * Shows the centred picture-share dialog. The dialog object is kept across calls, but a fresh
     * layout is inflated and its "to friend" button is wired to onClick on each call.
     */
    public void picShareView() {
        if(mSharePicDialog == null){
            mSharePicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        View dialogLayout = View.inflate(this, R.layout.layout_pic_share_dialog, null);
        mSharePicDialog.setContentView(dialogLayout);

        Window window = mSharePicDialog.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置

        TextView mTvFriend = dialogLayout.findViewById(R.id.tv_share_pic_tofriend);
        mTvFriend.setOnClickListener(this);
        ImageView mImgPicTip = dialogLayout.findViewById(R.id.img_share_pic_tip);
        ImageView mImgPicClose = dialogLayout.findViewById(R.id.img_share_pic_close);
        mImgPicClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSharePicDialog != null) {
                    mSharePicDialog.dismiss();
                }
            }
        });

        mSharePicDialog.setCancelable(true);
        mSharePicDialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void sharePicView() {
        final View picView = View.inflate(this, R.layout.layout_share_pic_view, null);
        Window window = mSharePicDialog.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        lp.width = screenWidth;
        lp.height = screenHeight;

        final ImageView imgPic = picView.findViewById(R.id.img_share_pic);
        final ImageView imgQrCode = picView.findViewById(R.id.img_share_pic_qrcord);
        TextView mTvOrgName = picView.findViewById(R.id.tv_share_pic_name);
        TextView mTvOrgPrice = picView.findViewById(R.id.tv_share_pic_price);
        TextView rmbView = picView.findViewById(R.id.tv_share_pic_rmb);
        mTvOrgName.setText(mShareTitle);
        mTvOrgPrice.setVisibility(View.GONE);
        rmbView.setVisibility(View.GONE);

        // Called from a click, so this is already the UI thread and runOnUiThread runs the block
        // at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //生成二维码
                final Bitmap qrBitmap = Utils.createQRCodeBitmap(LoadUrlActivity.this, mShareUrl);
                imgQrCode.setImageBitmap(qrBitmap);
                // The render-and-send work runs on its own thread. It is started only from Glide's
                // callbacks, so the poster is drawn after the picture arrives, or without it if
                // loading fails.
                final Thread shareThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = Utils.viewToBitmap(picView);
                        Utils.saveImg(LoadUrlActivity.this, picView, bitmap);

                        //生成分享文件对象
                        WXImageObject imageObject = new WXImageObject(bitmap);
                        WXMediaMessage msg = new WXMediaMessage();
                        //设置缩略图
                        msg.mediaObject = imageObject;
                        // The 120x120 thumbnail is made before recycle, because recycle frees the
                        // full bitmap's pixels; from then on only the thumbnail is read.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                        bitmap.recycle();
                        msg.thumbData = Utils.bmpToByteArray1(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction tag is "img" plus the current millisecond count, so
                        // every request gets its own tag.
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        // WXSceneSession sends to a single chat, not to moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        FinalUtils.wx_api.sendReq(req);
                    }
                });
                // The same thread is started in both callbacks, so exactly one start happens
                // whether the picture loads or fails.
                Glide.with(LoadUrlActivity.this).asBitmap().load(mSharePic).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imgPic.setImageBitmap(resource);
                        shareThread.start();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        shareThread.start();
                    }
                });
            }
        });
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    public Snackbar snackbar;

    /**
     * Prepares the activity poster share request ahead of time; getSharingParameters runs it on a
     * background thread. The QR code encodes mShareUrl, or a default image is used when the URL is
     * empty. The result is kept in the req field and sent later by shareActivityPicView.
     */
    public void sharePicViewInit() {
        View picView = View.inflate(this, R.layout.layout_living_share_pic_view, null);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();

        final ImageView imgPic = picView.findViewById(R.id.img_share_pic);
        final ImageView imgQrCode = picView.findViewById(R.id.imgQrCode);
        final RelativeLayout rlPic = picView.findViewById(R.id.rlPic);
        TextView orgNameTv = picView.findViewById(R.id.tvLiveOrgName);
        TextView submitTv = picView.findViewById(R.id.tvLiveSubmit);
        orgNameTv.setText(mShareSummary);

        //生成二维码
        Bitmap qrBitmap;
        if(Utils.isNotEmptyStr(mShareUrl)){
            qrBitmap = Utils.createQRCodeBitmap(LoadUrlActivity.this, mShareUrl);
        }
        else{
            // Falls back to the bundled default picture when there is no share URL to encode.
            qrBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default);
        }
        imgQrCode.setImageBitmap(qrBitmap);
        Glide.with(LoadUrlActivity.this).asBitmap().load(mAcBigPic).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String resourceLog = "resource===" + resource;
                imgPic.setImageBitmap(resource);
            }
        });

        Bitmap bitmap = Utils.viewToBitmap(picView);
        Utils.saveImg(LoadUrlActivity.this, picView, bitmap);

        //生成分享文件对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        //设置缩略图
        msg.mediaObject = imageObject;
        // Same order as in sharePicView: scale the thumbnail first, then recycle the full-size
        // bitmap.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        bitmap.recycle();
        msg.thumbData = Utils.bmpToByteArray1(thumbBmp, true);
        // Stored in the shared req field instead of being sent; the "to friend" button sends it
        // through shareActivityPicView.
        req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
    }

    /**
     * 分享活动图片到好友
     */
    public void shareActivityPicView() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FinalUtils.wx_api.sendReq(req);
                        String bitmapLog = "createBitmap-------" + createBitmap;
                    } catch (Exception e) {
                        String errorLog = "createBitmap-------" + e.getMessage();
                    }
                }
            }).start();
        } catch (Exception e) {

        }
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    @Override
    public String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * mCameraUri is the output Uri given to the camera or crop activity. It stays set until
     * onActivityResult consumes it; mGalleryUri is the Uri returned by the picker.
     */
    public Uri mCameraUri;
    public Uri mGalleryUri;

    /**
     * Settles the file-chooser callback and handles the address picker result. A pending camera
     * Uri is handled first, then a missing Intent, then the request code: 0 cancel, 1 crop after
     * capture, 2 gallery, 3 crop output, and anything else is read as an address result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // While mCameraUri is set, any returning activity answers the callback with that Uri when
        // the result is RESULT_OK and with null otherwise. It then clears the Uri so the next
        // result takes the normal path.
        if (mCameraUri != null) {
            if (mUploadCallbackAboveL != null && mCameraUri != null) {
                mUploadCallbackAboveL.onReceiveValue(resultCode == RESULT_OK ? new Uri[]{mCameraUri} : null);
            }
            mCameraUri = null;
            return;
        }
        // With no result Intent the callback gets null, except for request 1011, the address
        // picker, which does not use the file callback.
        if (data == null) {
            if (mUploadCallbackAboveL != null && requestCode != 1011) {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            return;
        }
        if (data != null) {
            Bitmap imageBitmap = null;
            Bitmap galleryBitmap = null;
            mGalleryUri = data.getData();

            switch (requestCode) {
                case 0:
                    ToastUtils.showShort(LoadUrlActivity.this, "取消选择");
                    if (mCameraUri != null && mGalleryUri != null) {

                    } else {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                    break;
                case 1:
                    crop();
                    break;
                case 2:
                    // The picked image is decoded and inserted into MediaStore, and the new
                    // content Uri is handed to the page; any failure is swallowed and leaves the
                    // callback as it is.
                    try (InputStream galleryIn = getContentResolver().openInputStream(mGalleryUri)) {
                        galleryBitmap = BitmapFactory.decodeStream(galleryIn);
                        Uri uri = Uri.parse(MediaStore.Images.Media
                                .insertImage(getContentResolver(),
                                        galleryBitmap, null, null));
                        if (mUploadCallbackAboveL != null && uri != null) {
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 3:
                    // Reads the cropped camera image from mCameraUri and gives it to the page the
                    // same way as a gallery image.
                    try (InputStream cameraIn = getContentResolver().openInputStream(mCameraUri)) {
                        imageBitmap = BitmapFactory.decodeStream(cameraIn);
                        Uri uri = Uri.parse(MediaStore.Images.Media
                                .insertImage(getContentResolver(),
                                        imageBitmap, null, null));
                        if (mUploadCallbackAboveL != null && uri != null) {
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                        }
                    } catch (Exception e) {

                    }
                    break;
                // Address picker result (request 1011). The AddressBean is turned into the JSON
                // keys the page expects, e.g.
                // {"addressId":"12","userName":"…","userPhone":"…","regionName":"…","address":"…","region":"…"},
                // and sent through getAppAddress.
                default:
                    // 收货地址选择返回
                    try {
                        AddressBean serAddress = (AddressBean) data.getSerializableExtra("address_bean");
                        mAdsId = serAddress.getId();
                        mAddress = serAddress.getAddress();
                        mReceiveAddress = serAddress.getAddDetail();
                        mReceiveContacts = serAddress.getName();
                        mReceiveContactsPhone = serAddress.getPhoneNum();
                        mRegion = serAddress.getRegion();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("addressId",mAdsId);
                        jsonObject.put("userName",mReceiveContacts);
                        jsonObject.put("userPhone",mReceiveContactsPhone);
                        jsonObject.put("regionName",mAddress);
                        jsonObject.put("address",mReceiveAddress);
                        jsonObject.put("region",mRegion);

                        mAddressInfo = jsonObject.toString();
                        mBridgeWv.callHandler("getAppAddress", mAddressInfo, new OnBridgeCallback() {
                            @Override
                            public void onCallBack(String data) {

                            }
                        });
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }

    /**
     * Starts an in-app top-up. It posts amount, clientType "2" and payType with the bearer token,
     * then reads data.payUrl from the reply. payType 1 treats payUrl as an Alipay order string;
     * payType 2 treats it as JSON carrying the WeChat prepay fields. A network failure shows a
     * toast; a non-2xx reply is only closed.
     */
    public void bcRecharge(final int payType, String money){
        FormBody paramsBody = new FormBody.Builder().add("amount", money)
                .add("clientType", "2").add("payType", payType + "").build();
        //添加请求的url，以及添加的token
        String fullUrl = "https://www.portal.example/api/user/member/recharge";
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url(fullUrl).post(paramsBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(LoadUrlActivity.this, getString(R.string.no_network_tip1));
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on OkHttp's callback thread because reading it is blocking
                    // I/O; only the parsed work moves to the UI thread.
                    final String responseBody = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The payment flags are reset before a new payment starts, so a
                                // stale success is not reported.
                                mIsWxPaySyc = -1;
                                Utils.writeIntData(LoadUrlActivity.this, "ali_pay_success", 0);
                                JSONObject object = new JSONObject(responseBody);
                                JSONObject dataObject = object.getJSONObject("data");
                                final String orderInfo = dataObject.getString("payUrl");
                                if (payType == 1) {//支付宝
                                    // PayTask.payV2 blocks until the user finishes in the Alipay
                                    // SDK, so it runs on its own thread, and the result map goes
                                    // back to mHandler as what == 1.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(LoadUrlActivity.this);
                                            Map<String, String> result = alipay.payV2(orderInfo, true);
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else if (payType == 2) {//微信
                                    // For WeChat, payUrl is itself a JSON string with appid,
                                    // partnerid, prepay_id and a signing key.
                                    JSONObject jsonObject = new JSONObject(orderInfo);
                                    String appId = jsonObject.getString("appid");
                                    String partnerId = jsonObject.getString("partnerid");
                                    String prepayId = jsonObject.getString("prepay_id");
                                    String apiV3Key = jsonObject.getString("apiV3Key");

                                    // A fresh nonce and timestamp are generated here, and the
                                    // request is signed locally over partner id, prepay id,
                                    // package, nonce and timestamp with the given key.
                                    String newNonceStr = Utils.genNonceStr();
                                    long newTimeStamp = Utils.genTimeStamp();
                                    String newSign = Utils.signNum(partnerId, prepayId, "Sign=WXPay", newNonceStr, String.valueOf(newTimeStamp), apiV3Key);

                                    // The shared WeChat API object is recreated and registered
                                    // before sending, which also replaces the instance the share
                                    // code uses afterwards.
                                    FinalUtils.wx_api = WXAPIFactory
                                            .createWXAPI(LoadUrlActivity.this, "YOUR_WECHAT_APP_ID");
                                    FinalUtils.wx_api.registerApp("YOUR_WECHAT_APP_ID");
                                    PayReq payReq = new PayReq();
                                    payReq.appId = appId;
                                    payReq.partnerId = partnerId;
                                    payReq.prepayId = prepayId;
                                    payReq.nonceStr = newNonceStr;
                                    payReq.timeStamp = String.valueOf(newTimeStamp);
                                    payReq.packageValue = "Sign=WXPay";
                                    payReq.sign = newSign;
                                    FinalUtils.wx_api.sendReq(payReq);
                                }
                            } catch (JSONException e) {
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
     * Stays -1 until checkPermissionAndCamera has asked for permissions once; from then on the
     * picture-share button opens the share dialog directly instead of checking permissions again.
     */
    public int hasChecked = -1;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The native back icon steps back in web history if possible, otherwise closes the
            // screen.
            case R.id.icfBack :
                if(mBridgeWv.canGoBack()){
                    mBridgeWv.goBack();//退，跳到上一个页面
                }else{
                    finish();
                }
                break;
            // Photo sources close the picker dialog first; the check then runs openCamera for type
            // 1 or cropGallery for type 2.
            case R.id.me_take_photo://take photo
                if(mChoseDialog != null){
                    mChoseDialog.dismiss();
                }

                checkPermissionAndCamera(1);
                break;
            case R.id.me_local_photo:
                if(mChoseDialog != null){
                    mChoseDialog.dismiss();
                }
                checkPermissionAndCamera(2);
                break;
            // The cancel button answers a pending file input with null; it does this only while
            // the picker dialog exists.
            case R.id.me_cancel://To cancel
                if (mChoseDialog != null) {
                    mChoseDialog.dismiss();
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                }
                break;
            case R.id.tv_ser_detail_share_wechat:
                Utils.shareToWeChat(1, mShareUrl, mShareTitle, mShareSummary, mShareBitmap);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat_circle:
                Utils.shareToWeChat(2, mShareUrl, mShareTitle,  mShareSummary, mShareBitmap);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            // Copy link prefers mCopyUrl, the version with encoded extinfo built by doAppShare,
            // and falls back to mShareUrl.
            case R.id.tv_ser_detail_share_link:
                if (Utils.isNotEmptyStr(mCopyUrl)) {
                    Utils.copyContentToClipboard(mCopyUrl, this);
                } else {
                    Utils.copyContentToClipboard(mShareUrl, this);
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_pic:
                // The first tap goes through the permission check, type 3, which opens the picture
                // dialog only when camera and storage are already granted.
                if(hasChecked != -1){
                    picShareView();
                }else{
                    checkPermissionAndCamera(3);
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_share_pic_tofriend:
                //分享图片到好友
                if (Utils.isNotEmptyStr(mIsAcShare)) {
                    //活动页
                    shareActivityPicView();
                } else {
                    //后台页
                    sharePicView();
                }
                break;
            case R.id.tv_ser_share_cancel:
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_map_chose_baidu:
                // The first map app, found by package name, gets a geocoder link with the stored
                // destination, e.g. lat 31.2 and lng 121.4 give "location=31.2,121.4". If it is
                // not installed, a download tip is shown.
                if (MapUtils.isAvilible(this, "com.baidu.BaiduMap")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/geocoder?location=" + lat + "," + lng + "&src=andr.baidu.openAPIdemo"));
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(this, getString(R.string.map_baidu_download));
                }
                if (mMapDialog != null) {
                    mMapDialog.dismiss();
                }
                break;
            case R.id.tv_map_chose_gaode:
                // The second map app gets a route from the app's current GlobalVar position to the
                // destination stored by goAppNavigation.
                if (MapUtils.isAvilible(this, "com.autonavi.minimap")) {
                    MapUtils.openGaoDeNavi(this, GlobalVar.lat, GlobalVar.lng, GlobalVar.address, lat, lng, address);
                } else {
                    ToastUtils.showShort(this, getString(R.string.map_gaode_download));
                }
                if (mMapDialog != null) {
                    mMapDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Runs the action for type 1 (camera), 2 (gallery) or 3 (picture share) only when camera and
     * storage write access are both granted, and then clears the stored denial flags. Otherwise it
     * asks for the camera permission with code 18, and storage follows in the result handler.
     * After a grant the action does not start by itself; the next tap finds both permissions
     * granted.
     */
    public final void checkPermissionAndCamera(int type) {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED &&
                hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            //有调起相机权限，已经全部授权
            if(type == 1){
                openCamera();
            }else if(type == 2){
                cropGallery();
            }else if(type == 3){
                picShareView();
            }
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera",false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage",false);
        } else {
            // The explanation snackbar appears only when no denial was recorded and the system
            // offers no rationale, which is the state before the very first request.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera")) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_DENIED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "相机权限使用说明\n示例应用申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
                }
            }
            // Only the camera is requested here; onRequestPermissionsResult for code 18 then asks
            // for storage with code 19.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
            hasChecked = 1;
        }
    }

    /**
     * Handles the two-step permission chain: 18 is camera and 19 is storage. For each step it
     * records a denial in MMKV, hides the snackbar and shows a toast when the first result is not
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 19:
                //存储权限
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage",true);
                    }
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage",true);
                    }
                }

                if (null != snackbar) {
                    snackbar.dismiss();
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    ToastUtils.showShort(this,"您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }
                break;
            // After the camera answer, a storage explanation may be shown, the camera denial is
            // recorded as in case 19, and storage read/write is requested with code 19 whatever
            // the camera result was.
            case 18:
                if (null != snackbar) {
                    snackbar.dismiss();
                }
                //存储权限
                if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage")) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                        showRightTip_2(snackbar, "存储权限使用说明\n示例应用申存储权限，为了帮您实现分享照片，保存照片等功能");
                    }
                }
                //相机权限
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera",true);
                    }
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera",true);
                    }
                }

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else{
                    ToastUtils.showShort(this,"您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
                break;
        }
    }
    /**
     * Restyles the given Snackbar as a floating card: the stock text is hidden, the background
     * made transparent and the custom layout placed at index 0. The first 8 characters, the
     * heading before the newline in both messages used here, are coloured, so a message must have
     * at least 8 characters.
     */
    private void showRightTip_2(Snackbar snackbar, String msg) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        int color = getColor(R.color.transparent);
        snackbarLayout.setBackgroundColor(color);
        View snackLayout = View.inflate(this, R.layout.my_snackbar, null);
        TextView content = snackLayout.findViewById(R.id.content);
        SpannableString sp = new SpannableString(msg);
        int titleColor = getColor(R.color.color_333333);
        sp.setSpan(new ForegroundColorSpan(titleColor), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(sp);
        snackbarLayout.addView(snackLayout, 0);

        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();

        // The card is the screen width minus 15 dp, centred at the top with a 50 dp margin, e.g.
        // on a 1080 px screen at density 3 it is 1035 px wide; the cast assumes the snackbar sits
        // in a FrameLayout.
        FrameLayout.LayoutParams paramsNew = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), params.height);
        paramsNew.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        paramsNew.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(paramsNew);
        snackbar.show();
    }

    @SuppressLint("ObsoleteSdkInt")
    public final void openCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no camera activity can handle the intent.
        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;
            if (isAndroidQ) {
                // 适配android 10
                photoUri = Utils.createImageUri(this);
            } else {
                File photoFile = null;
                try {
                    photoFile = Utils.createImageFile(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    String mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The authority is the package name plus ".fileprovider", e.g.
                        // "com.selrazo.app.fileprovider" for that package, and it must match the
                        // provider declared in the manifest.
                        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }

            if (photoUri != null) {
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The write-grant flag lets the camera app write into the content Uri.
                imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(imageCaptureIntent, 1);
                mCameraUri = photoUri;
                try (InputStream cameraIn = getContentResolver().openInputStream(mCameraUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(cameraIn);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Opens the system content picker for images with request code 2, so onActivityResult's case 2
     * copies the pick into MediaStore; the crop extras ask for a 2:1 crop at 100x100 on pickers
     * that support them.
     */
    public void cropGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null);
        intent.setType("image/*");
        intent.putExtra("crop","true");
        intent.putExtra("aspectX",2);   //两个参数一起设置成为一定的比例
        intent.putExtra("aspectY",1);
        intent.putExtra("outputX",100);  //设置输出时截取图片的大小
        intent.putExtra("outputY",100);
        intent.putExtra("scale",true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent,2);
    }

    /**
     * Sends the captured image to the crop activity, which writes its output back into mCameraUri,
     * with request code 3.
     */
    public final void crop() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mCameraUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 480);
        intent.putExtra("aspectY", 320);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, 3);
    }
    /**
     * 判断网络状况
     */
    @Override
    public void onPause() {
        // Connectivity is sampled when leaving the screen.
        super.onPause();
        isNetwork = Utils.netWorkCheck(LoadUrlActivity.this);//是否有网络
    }

    @Override
    public void onRestart() {
        super.onRestart();
        isNetwork = Utils.netWorkCheck(LoadUrlActivity.this);//是否有网络
    }

    /**
     * Page lifecycle client. It attaches the chrome client, styles the native chrome per URL,
     * injects the bridge script, sends tokens to pages on navigation and reacts to load errors.
     */
    public class WClient extends WebViewClient{
        //开始加载页面时
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // A new WChromeClient is installed at every page start. When the user has agreed (MMKV
            // "other_push_agree"), StatService also tracks the page through that client.
            super.onPageStarted(webView, s, bitmap);
            try {
                WChromeClient webChromeClient = new WChromeClient();
                webView.setWebChromeClient(webChromeClient);
                boolean isAgreePrivateH5 = TencentMmkvUtil.newInstance().getBoolean("other_push_agree");//true是同意
                if(isAgreePrivateH5){
                    //百度统计
                    StatService.trackWebView(LoadUrlActivity.this, webView, webChromeClient);
                }
            } catch (Exception e) {

            }
        }
        //页面加载完成时
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // The finished URL is kept for toLogin, then used to style the native chrome.
            mIntentUrl = s;
            try {
                // Portal hash pages bring their own header, so the native back bar is hidden for
                // them and shown for other sites.
                if (!s.contains("https://mobile.portal.example/#")){
                    rlTopBack.setVisibility(View.VISIBLE);
                }else {
                    rlTopBack.setVisibility(View.GONE);
                }
                tvH5Title.setText(webView.getTitle());
            }catch (Exception e){

            }
            // The branches are checked in order and matched as substrings, so any URL containing
            // "activity" or a listed route gets the blue status bar; "/labor/home" gets the lab
            // colour, and all others fall back to a white top bar.
            if (s.contains("/standard/home") || s.contains("/need/list") ||
                    s.contains("/need/detail") || s.contains("/need/release") || s.contains("/position/index")
                    || s.contains("/pages/lab/market") || s.contains("activity") || s.contains("/human/home")) {
                ImmersionBar.with(LoadUrlActivity.this).statusBarColor(R.color.home_top_blue).fitsSystemWindows(true).init();
            } else if (s.contains("/labor/home")) {
                ImmersionBar.with(LoadUrlActivity.this).statusBarColor(R.color.webview_lab_tabbar).fitsSystemWindows(true).init();
            } else {
                Utils.setWhiteTopBg(LoadUrlActivity.this);
            }
            // The bridge script is injected after every finished page; callHandler calls from
            // native code rely on it being present in the current page.
            BridgeUtil.webViewLoadLocalJs(webView, "WebViewJavascriptBridge.js");
        }
        //加载页面的服务器出现错误时（如404）
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int code = errorResponse.getStatusCode();
            String phrase = errorResponse.getReasonPhrase();
            if (!request.isForMainFrame()) {
                String url = request.getUrl().getPath();
                if (url.endsWith("/favicon.ico"))
                    return; // We intentionally ignore such error.
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            /**监听页面错误*/
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT) {
                noNetworkTip(view);
            }
            if (errorCode == ERROR_TIMEOUT) {
                ToastUtils.showShort(getApplicationContext(),getString(R.string.no_network_tip1));
            }

        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if ("net::ERR_INTERNET_DISCONNECTED".contentEquals(error.getDescription())) {
                noNetworkTip(view);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest request) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String mLoadUrl = webView.getUrl();
                    try {
                        JSONObject object = new JSONObject();
                        object.put("token",GlobalVar.login_token);
                        object.put("refreshToken",GlobalVar.refresh_token);
                        mToken = object.toString();
                        mBridgeWv.callHandler("getAppToken", mToken, new OnBridgeCallback() {
                            @Override
                            public void onCallBack(String data) {

                            }
                        });
                    }catch (Exception e){

                    }

                    boolean is = webView.canGoBack() ? false : true;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("bool", is);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mBridgeWv.callHandler("getAppToH5Tip", object, new OnBridgeCallback() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                }
            });

            // Reads the title of the page being left, since the new page has not loaded yet.
            mWbTitle = webView.getTitle();
            return super.shouldOverrideUrlLoading(webView, request);
        }
        //按返回键
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

            if (event.getAction() == KeyEvent.KEYCODE_BACK && view.canGoBack()) {
                view.goBack();
                return false;
            }
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error is cancelled, so a page with a certificate problem does not load.
            handler.cancel();
        }

    }

    /**
     * WeChat share request built by sharePicViewInit and sent by shareActivityPicView.
     */
    public SendMessageToWX.Req req;
    public class getInfoFromH5 {
        public String serId = "", serName = "", insId = "", insName = "", start = "";

        /**
         * 非动态活动页面信息
         * @param json
         */
        @JavascriptInterface
        public void getSharingParameters(String json) {
            try {
                if (mUrl.contains("https://mobile.portal.example/#")) {
                    return;
                } else {
                    if (Utils.isNotEmptyStr(json)) {
                        JSONObject object = new JSONObject(json);
                        mShareTitle = object.optString("shareTitle");
                        mShareSummary = object.optString("shareDescribe");
                        mSharePic = object.optString("thumbnail");
                        mAcBigPic = object.optString("shareImg");
                        mShareUrl = mUrl + "&share=true";
                        mIsAcShare = "acShare";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //生成分享文件对象
                                        try {
                                            mShareBitmap = Bitmap.createScaledBitmap(Utils.getBitmapFromURL(mSharePic), 90, 90, true);
                                            sharePicViewInit();
                                        } catch (Exception e) {

                                        }
                                    }
                                }).start();
                            }
                        });
                    }
                }
            } catch (Exception e) {

            }
        }

        /**
         * 活动结束
         * @param json
         */
        @JavascriptInterface
        public void activityClosureNotice(final String json) {
            // Hides the title-bar share button once the page reports that the activity is over;
            // the argument is not read.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tvH5Share.setVisibility(View.GONE);
                    }catch (Exception e){

                    }
                }
            });
        }

        /**
         * 分享
         * @param json
         */
        @JavascriptInterface
        public void doAppShare(final String json) {
            // Reads the page's share data on the UI thread. getString throws when "shareText" (if
            // needed), "shareTitle" or "shareHref" is missing, which drops the whole call before
            // any dialog shows. The summary depends on the page: a fixed text on /human/detail,
            // empty on /news/detail, the page's shareText elsewhere.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String mWebUrl = mBridgeWv.getUrl();
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.has("shareImg")) {
                                mSharePic = object.getString("shareImg");
                            }

                            if (mWebUrl.contains("/human/detail")) {
                                mShareSummary = getString(R.string.share_position_description);
                            }
                            else if (mWebUrl.contains("/news/detail")){
                                mShareSummary = "";
                            }
                            else {
                                mShareSummary = object.getString("shareText");
                            }
                            if (!TextUtils.isEmpty(object.getString("shareTitle"))) {
                                mShareTitle = object.getString("shareTitle");
                            }
                            if (!TextUtils.isEmpty(object.getString("shareHref"))) {
                                mShareUrl = object.getString("shareHref");
                                // A share link with "extinfo" gets a copy version: the part from
                                // the first "{" is decoded by Utils.strDecode, URL-encoded and
                                // appended to the part before it, e.g. "…extinfo={…}" becomes
                                // "…extinfo=%7B…%7D".
                                if (mShareUrl.contains("extinfo")) {
                                    String str = mShareUrl.substring(mShareUrl.indexOf("{"));
                                    String decodedJson = Utils.strDecode(str);
                                    mCopyUrl = mShareUrl.substring(0, mShareUrl.indexOf("{")) + (URLEncoder.encode(decodedJson, "UTF-8"));
                                    String copyUrl = "mCopyUrl===" + mCopyUrl;
                                }
                            }

                            // The thumbnail is fetched off the UI thread. When the download gives
                            // null, a bundled image is chosen by the first matching path, and
                            // either way it is scaled to 90x90 into mShareBitmap.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        bm = Utils.getBitmapFromURL(mSharePic);
                                        if (bm == null) {
                                            if (mWebUrl.contains("/news/detail")) {
                                                defaultBm = BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_news);
                                            } else if (mWebUrl.contains("/pages/position/positionDeatil")) {
                                                defaultBm = BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_pos);
                                            }

                                            else if (mWebUrl.contains("/need/detail")) {
                                                defaultBm = BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_need);
                                            }

                                            else if (mWebUrl.contains("/standard/reportStudy")) {
                                                defaultBm = BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_report);
                                            }

                                            else if (mWebUrl.contains("/special/disease")) {
                                                defaultBm = BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_yqfk);
                                            }

                                            else if (mWebUrl.contains("/special/drug")) {
                                                defaultBm = BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_yd);
                                            }

                                            else if (mWebUrl.contains("/standard/report")) {
                                                defaultBm = BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_qb);
                                            }

                                            else {
                                                defaultBm = BitmapFactory.decodeResource(getResources(), R.mipmap.ser_detail_default);
                                            }
                                            mShareBitmap = Bitmap.createScaledBitmap(defaultBm, 90, 90, true);
                                        } else {
                                            mShareBitmap = Bitmap.createScaledBitmap(bm, 90, 90, true);
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }).start();

                            // Only labor detail pages get the picture-share option.
                            if (mWebUrl.contains("/labor/detail")) {
                                shareView(true);
                            } else {
                                shareView(false);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
        @JavascriptInterface
        public void makePhoneCall(String json) {
            try {
                JSONObject object = new JSONObject(json);
                String phone = object.getString("phone");
                customerView(phone);
            } catch (Exception e) {

            }
        }
        /**
         * 进入机构首页
         * @param json
         */
        @JavascriptInterface
        public void goOrgDetail(String json) {
            // Type 1 opens ShopOrgHomeActivity and any other type ShopHomeActivity, both with the
            // id under "mec_id".
            try {
                JSONObject object = new JSONObject(json);
                String orgId = object.getString("orgId");
                int type = object.getInt("type");

                Intent intent = null;
                if (type == 1) {
                    intent = new Intent(LoadUrlActivity.this, ShopOrgHomeActivity.class);
                } else {
                    intent = new Intent(LoadUrlActivity.this, ShopHomeActivity.class);
                }
                intent.putExtra("mec_id", orgId);
                startActivity(intent);
            } catch (Exception e) {

            }
        }
        /**
         * 搜索页面
         * @param json
         */
        @JavascriptInterface
        public void goAppSearch(String json) {
            // Opens the native search screen for the type the page names.
            try {
                JSONObject jsonObject = new JSONObject(json);
                String type = jsonObject.getString("type");
                Intent intent = new Intent(LoadUrlActivity.this, H5SearchActivity.class);
                intent.putExtra("search_type", type);
                startActivity(intent);
            } catch (Exception e) {

            }
        }
        @JavascriptInterface
        public void goAppNavigation(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                lng = jsonObject.getDouble("lng");
                lat = jsonObject.getDouble("lat");
                address = jsonObject.getString("address");
                mapView();
            } catch (Exception e) {

            }
        }
        /**
         * 去登陆
         */
        @JavascriptInterface
        public void goAppLogin() {
            // Starts the login flow only when the user is not logged in.
            try {
                boolean isLogin = GlobalVar.isLogin;
                if (!isLogin) {
                    toLogin();
                    mUrl.contains("/ability/consult");
                }
            } catch (Exception e) {

            }
        }
        /**
         * 刷新token
         * @param url
         */
        @JavascriptInterface
        public void h5TokenExpire(String url) {
            // Runs the blocking token refresh directly on the bridge thread, which is off the main
            // thread, so getNewToken's synchronous call is allowed here.
            String newUrl = "url-=-==-========" + url;
            getNewToken(url);
        }
        /**
         * 地址管理
         * @param json
         */
        @JavascriptInterface
        public void chooseAppAddress(String json) {
            // Opens the address list with request code 1011; the picked address comes back through
            // onActivityResult's default case and is sent to the page via getAppAddress.
            try {
                JSONObject object = new JSONObject(json);
                boolean is = object.getBoolean("default");
                String addressId = object.optString("addressId");
                Intent intent = new Intent(LoadUrlActivity.this, ReceiveAddressActivity.class);
                intent.putExtra("address_id", addressId);
                startActivityForResult(intent, 1011);
            } catch (Exception e) {

            }
        }
        @JavascriptInterface
        public void goAppPay(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String orderId = jsonObject.getString("orderId");
                String orderSn = jsonObject.getString("orderSn");
                long countDown = jsonObject.getLong("countDown");
                double price = jsonObject.getDouble("price");
                int type = jsonObject.optInt("type");
                int orderType = 0;
                if (type == 1) {
                    orderType = 3;
                } else if (type == 2) {
                    orderType = 4;
                } else if (type == 3) {
                    orderType = 5;
                }
                Intent intent = new Intent(LoadUrlActivity.this, CashierActivity.class);
                intent.putExtra("order_type", orderType);
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_num", orderSn);
                intent.putExtra("order_time", countDown);
                intent.putExtra("order_price", price);
                startActivity(intent);
            } catch (Exception e) {

            }
        }
        @JavascriptInterface
        public void goAppServeDetail(String json) {
            try {
                JSONObject object = new JSONObject(json);
                JSONObject idObj = object.getJSONObject("id");
                String productId = idObj.getString("productId");
                double itemPrice = idObj.getDouble("itemPrice");
                String orgId = idObj.getString("orgId");
                Intent intent = new Intent(LoadUrlActivity.this, SerDetailActivity.class);
                intent.putExtra("ser_id", productId);
                intent.putExtra("ser_item_price", itemPrice);
                intent.putExtra("mec_id", orgId);
                startActivity(intent);
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void goAppInstDetail(String json) {
            try {
                JSONObject object = new JSONObject(json);
                String id = object.getString("id");
                int type = object.getInt("type");
                Intent intent = new Intent(LoadUrlActivity.this, NewInsDetailActivity.class);
                intent.putExtra("ins_id", id);
                intent.putExtra("ins_type", type);
                startActivity(intent);
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void goAppInstList() {
            Intent intent = new Intent(LoadUrlActivity.this, InsManActivity.class);
            intent.putExtra("equipment_type", "0");
            intent.putExtra("keywords", "");
            intent.putExtra("search_type", "ins");
            startActivity(intent);
        }

        @JavascriptInterface
        public void doAppSaveSearchVal(String json) {
            try {
                JSONObject object = new JSONObject(json);
                String type = object.getString("type");
                String val = object.getString("val");
                switch (type) {
                    case "standard":
                        JCBApplication.standRecentList.add(0, val);
                        Utils.removeDuplicate(JCBApplication.standRecentList);
                        JCBApplication.standRecordData.setDataList("record_list_stand", JCBApplication.standRecentList);
                        break;
                    case "labor":
                        JCBApplication.labRecentList.add(0, val);
                        Utils.removeDuplicate(JCBApplication.labRecentList);
                        JCBApplication.labRecordData.setDataList("record_list_lab", JCBApplication.labRecentList);
                        break;
                    case "human":
                        JCBApplication.posRecentList.add(0, val);
                        Utils.removeDuplicate(JCBApplication.posRecentList);
                        JCBApplication.posRecordData.setDataList("record_list_pos", JCBApplication.posRecentList);
                        break;
                }
            } catch (Exception e) {

            }
        }
        /**
         * 上传简历
         */
        @JavascriptInterface
        public void goAppUploadResume() {
            // Logged-out users go to one-key login tagged "myResume"; logged-in users open the
            // resume screen.
            if (!GlobalVar.isLogin) {
                oneKeyLoginUtil.oneKeyLogin("myResume");
            } else {
                Intent intent = new Intent(LoadUrlActivity.this, MyResumeActivity.class);
                startActivity(intent);
            }
        }
        /**
         * 自行充值
         * @param json
         */
        @JavascriptInterface
        public void doAppCurrencyPay(String json) {
            // Page-started top-up: payType 1 or 2 and the amount string go to bcRecharge.
            try {
                JSONObject object = new JSONObject(json);
                int payType = object.getInt("payType");
                String amount = object.getString("amount");
                bcRecharge(payType, amount);
            } catch (Exception e) {

            }
        }
        /**
         * 去充值会员
         */
        @JavascriptInterface
        public void goNativeMember() {
            if (GlobalVar.isLogin) {
                Intent intent = new Intent(LoadUrlActivity.this, VipRenewActivity.class);
                startActivity(intent);
            } else {
                toLogin();
            }
        }
        /**
         * 去其他页面
         * @param json
         */
        @JavascriptInterface
        public void goAppPage(String json) {
            // Opens the native page named by "pageName". "home" clears the task and opens
            // MainActivity; the order, message and schedule pages need login and otherwise start
            // one-key login; "my" opens MainActivity on tab 4.
            try {
                String noticeEmptyUrl = "菜单" + json;
                JSONObject jsonObject = new JSONObject(json);
                String pageName = jsonObject.optString("pageName");
                Intent goIntent = null;
                switch (pageName) {
                    case "home":
                        goIntent = new Intent(LoadUrlActivity.this, MainActivity.class);
                        goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        break;
                    case "otherOrder":
                        if (GlobalVar.isLogin) {
                            goIntent = new Intent(LoadUrlActivity.this, MyOrderActivity.class);
                            goIntent.putExtra("other_order_from", "other_order_from");
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("myOrder");
                        }
                        break;
                    case "myMessage":
                        if (GlobalVar.isLogin) {
                            goIntent = new Intent(LoadUrlActivity.this, NoticeActivity.class);
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("msg");
                        }
                        break;
                    case "mySchedule":
                        if (GlobalVar.isLogin) {
                            goIntent = new Intent(LoadUrlActivity.this, MyJobWantedActivity.class);
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("myJobWanted");

                        }
                        break;
                    case "my":
                        goIntent = new Intent(LoadUrlActivity.this, MainActivity.class);
                        goIntent.putExtra("home_tag", 4);
                        break;
                }
                startActivity(goIntent);
            } catch (Exception e) {

            }
        }
        /**
         * 账户币和其他
         */
        @JavascriptInterface
        public void goNativeMyCurrency() {
            Intent intent = new Intent(LoadUrlActivity.this, BangCoinActivity.class);
            startActivity(intent);
        }
        /**
         * 封号
         */
        @JavascriptInterface
        public void notifyAppAccountBanned() {
            // Clears the login, returns to MainActivity and stores the banned flag so it survives
            // restarts.
            Utils.clearLoginInfo(LoadUrlActivity.this, 1);
            Intent mainIntent = new Intent(LoadUrlActivity.this, MainActivity.class);
            startActivity(mainIntent);
            GlobalVar.isBanned = true;
            TencentMmkvUtil.newInstance().setBoolean("is_banned", GlobalVar.isBanned);
        }
        /**
         * 返回键
         */
        @JavascriptInterface
        public void goBackApp() {
           // On a deep-link launch with no other screen open, the welcome screen is started first
           // so closing this one does not leave the app empty.
           if(Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1){
               startActivity(new Intent(LoadUrlActivity.this, WelcomeActivity.class));
           }
           finish();
        }
        /**
         * 在浏览器中打开下载链接
         * @param json
         */
        @JavascriptInterface
        public void notifyAppDownloadNAGU(String json) {
            // The raw argument is handed to Utils.openBrowser as the link.
            Utils.openBrowser(LoadUrlActivity.this, json);
        }

        /**
         * 跳转到NewsDetailActivity页面
         * @param json
         */
        @JavascriptInterface
        public void goAPPNewsDetail(String json) {
            // The argument itself is the news id; an empty value opens nothing.
            if(Utils.isNotEmptyStr(json)){
                Intent intent = new Intent(LoadUrlActivity.this, NewsDetailActivity.class);
                intent.putExtra("news_id", json);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openNativePage(String path){
            try {
                path = path.replace("\"", "");
                String pathLog = "url------------" + path;
                Uri uri = Uri.parse(path);

                // Without a network connection it shows the no-network screen and stops.
                if(!isNetWork){
                    toNoNetWork();
                    return;
                }

                Intent intent = null;
                if(!TextUtils.isEmpty(path) && !"null".equals(path)) {
                    if (path.startsWith("/")) {
                        // These two routes require login; logged-out users get the login screen
                        // instead.
                        if (path.equals("/need/release") || path.equals("/person/laborAdd")) {
                            if (GlobalVar.isLogin) {

                            } else {
                                Intent goIntent = new Intent(LoadUrlActivity.this, LoginActivity.class);
                                startActivity(goIntent);
                                return;
                            }
                        }
                        intent = new Intent(LoadUrlActivity.this, LoadUrlActivity.class);
                        intent.putExtra("intent_url", "https://mobile.portal.example/#" + path);
                        intent.putExtra("intent_title", getString(R.string.need));
                    }
                    else {
                        // The route name is the part before "?", e.g. "serveDetail?id=88" gives
                        // "serveDetail".
                        if (path.contains("?")) {
                            start = path.substring(0, path.indexOf("?"));
                        }else {
                            start = path;
                        }

                        if (start.equals("serve")){
                            if (path.contains("sortId")) {
                                // The offset 7 skips "sortId=", e.g. "serve?sortId=12" gives "12",
                                // whose name is then looked up in allTypeMap.
                                serId = path.substring(path.indexOf("sortId") + 7);
                                serName = allTypeMap.get(serId).toString();
                            }
                            else {
                                serId = "";
                                serName = "";
                            }
                            intent = new Intent(LoadUrlActivity.this, SerMenActivity.class);
                            intent.putExtra("category", serId);
                            intent.putExtra("keywords", "");
                            intent.putExtra("category_type", serName);
                            intent.putExtra("search_type", "ser");
                            intent.putExtra("find_test_type","");
                        }

                        if(start.equals("serveDetail")) {
                            // The offset 3 skips "id=", e.g. "serveDetail?id=88" gives "88".
                            String serveId = path.substring(path.indexOf("id") + 3);
                            intent = new Intent(LoadUrlActivity.this, SerDetailActivity.class);
                            intent.putExtra("ser_id", serveId);
                        }

                        if(start.equals("orgDetail")) {
                            // The id lies between "id=" and the character before "type", e.g.
                            // "orgDetail?id=5&type=1" gives "5". The offsets 9, 5 and 9 skip
                            // "position=", "type=" and "keywords=", and orgType is the single
                            // character after "type=".
                            String orgId = path.substring(path.indexOf("id") + 3, path.indexOf("type") - 1);
                            String posId = "";
                            String keywords = "";
                            String orgType = "";
                            String firstType = "";//最上级分类
                            String firstId = "";//最上级分类id
                            // With "position" only, e.g. "orgDetail?id=5&type=2&position=7", posId
                            // becomes "7" and orgType "2". The oneClassName branch reads the class
                            // name and id between the named keys and leaves orgType empty, which
                            // picks ShopHomeActivity.
                            if (path.contains("position") && !path.contains("keywords") && !path.contains("oneClassName")) {
                                posId = path.substring(path.indexOf("position") + 9);
                                orgType = path.substring(path.indexOf("type") + 5, path.indexOf("type") + 6);
                            } else if (path.contains("keywords")) {
                                posId = path.substring(path.indexOf("position") + 9, path.indexOf("keywords") - 1);
                                orgType = path.substring(path.indexOf("type") + 5, path.indexOf("type") + 6);
                                keywords = path.substring(path.indexOf("keywords") + 9);
                            }

                            else if (path.contains("oneClassName")) {
                                posId = path.substring(path.indexOf("position") + 9, path.indexOf("&oneClassName"));
                                firstType = path.substring(path.indexOf("oneClassName=") + 13, path.indexOf("&oneClassID="));
                                firstId = path.substring(path.indexOf("oneClassID=") + 11, path.indexOf("&twoClassName="));
                            }

                            else {
                                orgType = path.substring(path.indexOf("type") + 5);
                            }
                            String positionLog = "firstType==========" + firstType + "firstId=======" + firstId + "pos====" + posId;
                            // orgType "1" opens the organisation home; any other value, including
                            // empty, opens the shop home.
                            if (orgType.equals("1")) {
                                intent = new Intent(LoadUrlActivity.this, ShopOrgHomeActivity.class);
                            } else {
                                intent = new Intent(LoadUrlActivity.this, ShopHomeActivity.class);
                            }
                            intent.putExtra("mec_id", orgId);
                            intent.putExtra("manufacturer", orgType);
                            if (Utils.isNotEmptyStr(posId)) {
                                intent.putExtra("position_id", posId);
                            }
                            if (Utils.isNotEmptyStr(keywords)) {
                                intent.putExtra("keywords", keywords);
                            }

                            if (Utils.isNotEmptyStr(firstType)) {
                                intent.putExtra("banner_first_type", firstType);
                            }

                            if (Utils.isNotEmptyStr(firstId)) {
                                intent.putExtra("banner_first_id", firstId);
                            }
                        }

                        String startLog = "start=========" + start + "url=======" + path;
                        if(start.equals("inst")){
                            if (path.contains("sortId")) {
                                // Same sortId parsing as "serve", with the name looked up in
                                // allInsMap.
                                insId = path.substring(path.indexOf("sortId") + 7);
                                if (Utils.isNotEmptyStr(allInsMap.get(insId).toString())) {
                                    insName = allInsMap.get(insId).toString();
                                }
                                else {
                                    insName = "";
                                }
                            }
                            else {
                                insId = "";
                                insName = "";
                            }
                            intent = new Intent(LoadUrlActivity.this, InsManActivity.class);
                            intent.putExtra("find_test_category", insId);
                            intent.putExtra("find_test_category_name", insName);
                            intent.putExtra("keywords", "");
                            intent.putExtra("search_type","ins");
                        }

                        if(start.equals("instDetail")){
                            // Query parameters are read from the parsed relative Uri, e.g.
                            // "instDetail?id=3" gives "3".
                            String instId = uri.getQueryParameter("id");
                            intent = new Intent(LoadUrlActivity.this, NewInsDetailActivity.class);
                            intent.putExtra("ins_id", instId);
                        }

                        // Needs login. When GlobalVar.bidSize equals 10, a tip toast is shown
                        // instead of opening the form.
                        if(path.equals("biddingMade")){
                            if(GlobalVar.isLogin){
                                if(GlobalVar.bidSize == 10){
                                    ToastUtils.showShort(LoadUrlActivity.this,getString(R.string.bus_cus_tip9));
                                }else{
                                    intent = new Intent(LoadUrlActivity.this, BusOppCusActivity.class);
                                }
                            }else{
                                startActivity(new Intent(LoadUrlActivity.this, LoginActivity.class));
                            }
                        }

                        if(start.equals("bidding")){
                            intent = new Intent(LoadUrlActivity.this, BidListActivity.class);
                            intent.putExtra("keywords", "");
                            if(path.contains("field")){
                                // The offsets skip "field=" (6) and "purchaserType=" (14) and take
                                // the rest of the path.
                                intent.putExtra("tenderee", path.substring(path.indexOf("field") + 6));
                            }
                            if(path.contains("purchaserType")){
                                intent.putExtra("purchaser_type", path.substring(path.indexOf("purchaserType") + 14));
                            }
                        }

                        if(start.equals("liveBrocadtringList")){
                            intent = new Intent(LoadUrlActivity.this, VideoActivity.class);
                            intent.putExtra("live_banner", "live_banner_live");
                        }

                        if(start.equals("newsDetail")){
                            String newId = uri.getQueryParameter("id");
                            intent = new Intent(LoadUrlActivity.this, NewsDetailActivity.class);
                            intent.putExtra("news_id", newId);
                        }

                        if(start.equals("an")){
                            intent = new Intent(LoadUrlActivity.this, FindTestActivity.class);
                        }

                        if (start.equals("instHome")){
                            //耗材首页
                            intent = new Intent(LoadUrlActivity.this, ConsumablesActivity.class);
                        }

                        if(start.equals("videoList")){
                            intent = new Intent(LoadUrlActivity.this, VideoActivity.class);
                            intent.putExtra("live_banner", "live_banner");
                        }

                        if(start.equals("videoDetail")){
                            // The offset 15 skips "videoDetail" plus four more characters, e.g.
                            // "videoDetail?id=42" gives "42".
                            String videoId = path.substring(path.indexOf("videoDetail") + 15);
                            intent = new Intent(LoadUrlActivity.this, VideoDetailActivity.class);
                            intent.putExtra("video_id", videoId);
                        }

                        if(start.equals("liveBrocadcastingHome")){
                            // The offset 13 skips "liveNoticeId="; logged-out users go to one-key
                            // login and nothing else runs.
                            String liveNoticeId = path.substring(path.indexOf("liveNoticeId") + 13);
                            if(!GlobalVar.isLogin){
                                oneKeyLoginUtil.oneKeyLogin("home");
                                return;
                            }else {
                                getNoticeInfo(liveNoticeId);
                            }
                        }

                        // Matched by substring, so any path containing "serveList" lands here;
                        // keywords and projectId are read as query parameters and an empty keyword
                        // is sent as "".
                        if(path.contains("serveList")){
                            String keyword = uri.getQueryParameter("keywords");

                            String projId = uri.getQueryParameter("projectId");
                            intent = new Intent(LoadUrlActivity.this, SerMenActivity.class);
                            if(Utils.isNotEmptyStr(keyword)){
                                intent.putExtra("keywords", keyword);
                            }else{
                                intent.putExtra("keywords", "");
                            }

                            if(Utils.isNotEmptyStr(projId)){
                                intent.putExtra("find_project_id", projId);
                            }

                            intent.putExtra("find_test_type","");
                            intent.putExtra("category_type", "");
                            intent.putExtra("search_type", "ser");
                            intent.putExtra("category", "");
                        }
                      /**
                       * 耗材机构列表页
                       * keywords
                       *
                       */
                        if(path.contains("instList")){
                            String keyword = uri.getQueryParameter("keywords");
                            intent = new Intent(LoadUrlActivity.this, InsManActivity.class);
                            if(Utils.isNotEmptyStr(keyword)){
                                intent.putExtra("keywords", keyword);
                            }else{
                                intent.putExtra("keywords", "");
                            }
                            intent.putExtra("find_test_category", "");
                            intent.putExtra("find_test_category_name", "");
                            intent.putExtra("search_type","ins");
                        }

                       /**
                        * 机构列表页
                        * @param type
                        * 1、服务机构列表页
                        * 2、耗材机构列表页
                        */

                        if(path.contains("orgList")){
                            String type = uri.getQueryParameter("type");
                            // type "1" opens the service organisation list and "2" the supplier
                            // list; other values open nothing.
                            switch (type){
                                case "1":
                                    intent = new Intent(LoadUrlActivity.this, SerMenActivity.class);
                                    intent.putExtra("category", "");
                                    intent.putExtra("keywords", "");
                                    intent.putExtra("category_type", "");
                                    intent.putExtra("search_type", "men");
                                    intent.putExtra("find_test_type","");
                                    break;
                                case "2":
                                    intent = new Intent(LoadUrlActivity.this, InsManActivity.class);
                                    intent.putExtra("find_test_category", "");
                                    intent.putExtra("find_test_category_name", "");
                                    intent.putExtra("keywords", "");
                                    intent.putExtra("search_type","man");
                                    break;
                            }
                        }

                       /**
                        * 招标信息列表
                        */
                        if(path.contains("biddingList")){
                            String keyword = uri.getQueryParameter("keywords");

                            intent = new Intent(LoadUrlActivity.this, BidListActivity.class);
                            intent.putExtra("keywords", keyword);
                        }

                        String listPathLog = "url===" + path;
                       /**
                        * 文章列表
                        * @param columnId
                        *
                        */
                        if(path.contains("newsList")){
                            String columnId = uri.getQueryParameter("columnId");
                            intent = new Intent(LoadUrlActivity.this, HeadlinesActivity.class);
                            if(Utils.isNotEmptyStr(columnId)){
                                intent.putExtra("news_column_id", columnId);
                            }else{
                                intent.putExtra("news_column_id", "");
                            }
                        }

                        if(path.equals("laborHome")){
                            intent = new Intent(LoadUrlActivity.this, LaboratoryMergerActivity.class);
                        }

                        if(path.contains("laborDetail")){
                            String labId = uri.getQueryParameter("id");
                            intent = new Intent(LoadUrlActivity.this, LaboratoryDetailActivity.class);
                            intent.putExtra("laboratory_id", labId);
                        }

                        if(path.equals("userVIPCenter")){
                            if(GlobalVar.isLogin){
                                intent = new Intent(LoadUrlActivity.this, VipRenewActivity.class);
                            }else{
                                toLogin();
                            }
                        }

                        if(path.equals("biddingHome")){
                            intent = new Intent(LoadUrlActivity.this, BiddingActivity.class);
                        }

                        if(path.equals("InquiryMarket")){
                            intent = new Intent(LoadUrlActivity.this, InquiryMarketActivity.class);
                        }

                        // Returns to MainActivity on tab 2 with a cleared task.
                        if(path.equals("updateInquiry")){
                            intent = new Intent(LoadUrlActivity.this, MainActivity.class);
                            intent.putExtra("home_tag", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    // Starts a screen only when some route set an intent.
                    if(intent != null){
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 是否有网络
     * @param webView
     */
    public void noNetworkTip(WebView webView){
        llNoNetwork.setVisibility(View.VISIBLE);
        mBridgeWv.setVisibility(View.GONE);
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isNetwork = Utils.netWorkCheck(LoadUrlActivity.this);//是否有网络

                if(isNetwork){
                    mBridgeWv.setVisibility(View.VISIBLE);
                    llNoNetwork.setVisibility(View.GONE);
                    webView.reload();
                }else{
                    llNoNetwork.setVisibility(View.VISIBLE);
                    mBridgeWv.setVisibility(View.GONE);
                    ToastUtils.showShort(LoadUrlActivity.this, getString(R.string.no_network_tip3));
                }

            }
        });
    }

    //刷新时生成新的token
    public synchronized String getNewToken(String url) {
        // The bearer prefix follows the current login state before the request is sent.
        if (GlobalVar.isLogin) {
            GlobalVar.bearer = "Bearer ";
        } else {
            GlobalVar.bearer = "";
        }
        // A client derived from the shared one with 10 s connect and write and 15 s read timeouts.
        OkHttpClient mOkHttpClient = JCBApplication.client.newBuilder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        String newDeviceId = Installation.id(BaseActivity.instance);
        try {
            //HTTP请求类型是 formData的方式
            FormBody.Builder builder = new FormBody.Builder()
                    .add("grant_type", "refresh_token")
                    .add("refresh_token", GlobalVar.refresh_token)
                    .add("client_id", "app")
                    .add("device_id", newDeviceId)
                    .add("client_secret", "YOUR_CLIENT_SECRET")
                    .add("user_type", "normal");
            FormBody body = builder.build();
            String urlPath = "https://www.portal.example/api/auth/oauth/token";
            Request request = new Request.Builder().url(urlPath).post(body).build();
            Response response = mOkHttpClient.newCall(request).execute();
            String responseBody = response.body().string();
            JSONObject jsonObject = new JSONObject(responseBody);
            int resultCode = jsonObject.optInt("code");

            String resultCodeLog = "resultCode-----------h5----------------" + resultCode;
            // On code 200 the user profile and both tokens are copied into GlobalVar and persisted
            // in MMKV. A missing "weChatName" throws before the tokens are replaced, leaving the
            // fields read before it updated.
            if (resultCode == 200) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                JSONObject userObj = dataObj.getJSONObject("user");
                GlobalVar.user_name = userObj.optString("username");
                GlobalVar.login_name = userObj.optString("loginName");
                GlobalVar.user_head = userObj.optString("icon");
                GlobalVar.isWxBind = userObj.optBoolean("bindWechat");
                GlobalVar.wxName = userObj.getString("weChatName");
                GlobalVar.phoneBind = userObj.has("phoneBind") ? userObj.getBoolean("phoneBind") : false;
                if (userObj.has("org_id")) {
                    GlobalVar.org_id = userObj.optString("org_id");
                }
                if (userObj.has("login_org")) {
                    JSONObject orgObj = userObj.getJSONObject("login_org");
                    GlobalVar.org_name = orgObj.optString("orgName");
                    GlobalVar.org_type = orgObj.optString("orgType");
                }
                GlobalVar.login_token = dataObj.getString("token");
                GlobalVar.refresh_token = dataObj.getString("refreshToken");
                GlobalVar.isLogin = true;
                GlobalVar.isReceive = true;
                TencentMmkvUtil.newInstance().setBoolean("is_login", GlobalVar.isLogin);
                TencentMmkvUtil.newInstance().setBoolean("is_wx_bind", GlobalVar.isWxBind);
                TencentMmkvUtil.newInstance().setBoolean("is_receive", GlobalVar.isReceive);
                TencentMmkvUtil.newInstance().setString("user_name", GlobalVar.user_name);
                TencentMmkvUtil.newInstance().setString("login_name", GlobalVar.login_name);
                TencentMmkvUtil.newInstance().setString("login_token", GlobalVar.login_token);
                TencentMmkvUtil.newInstance().setString("refresh_token", GlobalVar.refresh_token);
                TencentMmkvUtil.newInstance().setString("user_head_url", GlobalVar.user_head);
                TencentMmkvUtil.newInstance().setString("mec_id", GlobalVar.org_id);
                TencentMmkvUtil.newInstance().setString("org_type", GlobalVar.org_type);
                TencentMmkvUtil.newInstance().setString("wx_name", GlobalVar.wxName);
                TencentMmkvUtil.newInstance().setBoolean("is_phoneBind", GlobalVar.phoneBind);
                GlobalVar.bearer = "Bearer ";
                // The page is told on the UI thread to pick up the new token through
                // notificationVueUpdateToken.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBridgeWv.evaluateJavascript("javascript:notificationVueUpdateToken()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                });
            }
        } catch (Exception e) {

        }
        return GlobalVar.login_token;
    }

    @Override
    public void onDestroy() {
        // Looks up this activity's own WebView before super.onDestroy, because the static
        // mBridgeWv may belong to another instance, and destroys it afterwards.
        BridgeWebView ownWv = findViewById(R.id.pwv_content);
        super.onDestroy();
        if (ownWv != null) {
            ownWv.destroy();
        }
    }

    /**
     * 去登陆
     */
    public void toLogin(){
        try {
            JSONObject object = new JSONObject();
            object.put("title",mTitle);
            object.put("url",mIntentUrl);
            String params = object.toString();
            oneKeyLoginUtil.oneKeyLogin("h5" + params);
        }catch (Exception e){

        }
    }
}
