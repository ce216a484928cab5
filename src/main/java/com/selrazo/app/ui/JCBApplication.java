/*
 * Sets up process-wide state at startup. onCreate stores the instance, initializes MMKV, creates
 * three ListDataSave stores and starts the IM SDK, then starts statistics and push only when their
 * stored flags are true. The shared OkHttpClient sends each request through ApiBaseInterceptor
 * first, so TokenInterceptor sees the possibly rewritten URL. Pages join the list through
 * addActivity and exit() finishes them together. initShanyanSDK is called from elsewhere and
 * leaves its result in shanYanInit.
 */
package com.selrazo.app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.selrazo.app.http.TokenInterceptor;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListDataSave;
import com.selrazo.app.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用入口：全局 OkHttpClient、打开的页面列表、搜索历史记录，以及各 SDK 的初始化。
 */
public class JCBApplication extends Application {

    /**
     * 腾讯云 IM 的 SDKAppID（占位）
     */
    public static final int IM_SDK_APP_ID = 0;

    /**
     * Assigned at the start of onCreate, so getInstance() returns null before the Application has
     * been created.
     */
    public static JCBApplication instance;

    /**
     * 打开过的页面（addActivity 加入），exit 时全部关闭。只剩一个时说明是从外部链接直接打开的。
     */
    public static List<Activity> mAllActivity = new ArrayList<>();

    //搜索历史：标准、试验室、职位
    public static List<String> standRecentList = new ArrayList<>();
    public static List<String> labRecentList = new ArrayList<>();
    public static List<String> posRecentList = new ArrayList<>();
    /**
     * These stores are created in onCreate under the names record_list_stand, record_list_lab and
     * record_list_pos, and are null until then.
     */
    public static ListDataSave standRecordData;
    public static ListDataSave labRecordData;
    public static ListDataSave posRecordData;

    /**
     * 机构名中去掉的来源词（设置机构头像时用）
     */
    public static List<String> orgSourceList = new ArrayList<>();

    /**
     * 闪验初始化结果：-1 未初始化，否则为 SDK 返回的 code
     */
    public static int shanYanInit = -1;

    /**
     * 全局网络请求客户端，只建一次。
     */
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new ApiBaseInterceptor())
            .addInterceptor(new TokenInterceptor())
            .build();

    public static JCBApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        standRecordData = new ListDataSave(this, "record_list_stand");
        labRecordData = new ListDataSave(this, "record_list_lab");
        posRecordData = new ListDataSave(this, "record_list_pos");
        //初始化IM
        V2TIMManager.getInstance().initSDK(this, IM_SDK_APP_ID, new V2TIMSDKConfig());
        // 首次同意隐私协议时由启动页启动统计和推送，以后每次启动在这里启动
        if (Utils.readBooleanData(this, "isFirst")) {
            //百度移动统计
            StatService.setAuthorizedState(this, false);
            StatService.autoTrace(this);
            StatService.start(this);
        }
        // Push registration runs only when other_push_agree was saved as true. A successful
        // registration's token goes into GlobalVar for this run and into stored data under
        // tx_push_token for later runs.
        if (Utils.readBooleanData(this, "other_push_agree")) {
            //腾讯推送
            XGPushManager.registerPush(this, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    GlobalVar.tx_push_token = (String) data;
                    Utils.writeStringData(JCBApplication.this, "tx_push_token", (String) data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                }
            });
        }
    }

    /**
     * 闪验（一键登录）初始化，结果存到 shanYanInit
     */
    public static void initShanyanSDK(Context context) {
        OneKeyLoginManager.getInstance().init(context.getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // The callback stores whatever code the SDK reports, so shanYanInit stays -1 until
                // the callback fires and then holds the last code received.
                shanYanInit = code;
            }
        });
    }

    /**
     * Duplicates are not checked, so adding the same activity twice leaves two entries.
     */
    public void addActivity(Activity activity) {
        mAllActivity.add(activity);
    }

    /**
     * 关闭所有页面
     */
    public void exit() {
        for (Activity activity : mAllActivity) {
            // Null entries and activities that are already finishing are skipped. The list is
            // cleared afterwards either way.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mAllActivity.clear();
    }

    /**
     * With the system property api.base set (e.g. http://127.0.0.1:8090), every request goes to
     * that base with the original host as the first path segment:
     * https://www.service.example/api/x?a=1 becomes http://127.0.0.1:8090/www.service.example/api/x?a=1.
     * Unset, requests are left alone. The property is read on each request.
     */
    public static class ApiBaseInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read on every call, so setting or clearing api.base takes effect on
            // the next request. A value that HttpUrl.parse cannot read gives null and leaves
            // requests alone.
            String apiBase = System.getProperty("api.base");
            HttpUrl base = apiBase == null ? null : HttpUrl.parse(apiBase);
            HttpUrl url = request.url();
            if (base == null || (url.host().equals(base.host()) && url.port() == base.port())) {
                return chain.proceed(request);
            }
            // encodedPath always begins with a slash, which substring(1) drops before the path
            // segments are appended after the host segment. The original query, or none, replaces
            // any query on the base.
            HttpUrl newUrl = base.newBuilder()
                    .addPathSegment(url.host())
                    .addEncodedPathSegments(url.encodedPath().substring(1))
                    .encodedQuery(url.encodedQuery())
                    .build();
            return chain.proceed(request.newBuilder().url(newUrl).build());
        }
    }
}
