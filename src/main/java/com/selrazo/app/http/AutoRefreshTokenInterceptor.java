/*
 * An OkHttp interceptor that handles a 401 on a logged-in request. It exchanges the stored refresh
 * token for a new access token and retries the request once with it. getNewLoginToken posts to the
 * token endpoint on its own client and writes the returned user and token fields into GlobalVar
 * and MMKV. It records the outcome in lastRefreshSuccess, and intercept uses that to tell
 * registered listeners whether the refresh worked. The static isRefreshing flag is set by a
 * successful refresh and cleared by intercept afterwards.
 */
package com.selrazo.app.http;

import com.selrazo.app.ui.BaseActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Installation;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AutoRefreshTokenInterceptor implements Interceptor {
    public interface OnRefreshListener {
        void onRefresh(boolean refreshSuccess, String loginToken);
    }

    /**
     * Static, so listeners are shared across all instances of this interceptor.
     */
    public static ArrayList<OnRefreshListener> mRefreshListenerList = new ArrayList<>();
    public static volatile boolean isRefreshing = false;
    /**
     * Only getNewLoginToken writes this, and intercept reads it right after that returns. It is
     * how intercept tells success from failure, since both paths return a token string.
     */
    private static volatile boolean lastRefreshSuccess = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // 检测到token过期时,自动刷新并重新访问
        if (response.code() == 401 && GlobalVar.isLogin && !isRefreshing) {
            GlobalVar.login_token = getNewLoginToken();
            // Saved before the outcome is checked. After a failed refresh it stores the current
            // login_token, which is the previous token unless clearLoginInfo changed it.
            TencentMmkvUtil.newInstance().setString("login_token", GlobalVar.login_token);
            if (!lastRefreshSuccess) {
                // Resets the flag in case the 200 branch set it and then threw while parsing.
                isRefreshing = false;
                triggerRefreshListener(false, GlobalVar.login_token);
                return response;
            }
            // 使用新的Token，创建新的请求
            Request newRequest = request.newBuilder()
                    .header("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                    .build();
            // Closed so the first response's resources are released before the same chain proceeds
            // again.
            response.close();
            // Reached only after a successful getNewLoginToken; the retry carries the new token.
            triggerRefreshListener(true, GlobalVar.login_token);
            // 重新请求
            isRefreshing = false;
            // chain.proceed hands the request to the next interceptor, so the retry never
            // re-enters this method. A second 401 goes back to the caller as is.
            return chain.proceed(newRequest);
        }else {
            return response;
        }
    }

    /**
     * The catch wraps the whole loop, so an exception from one listener skips every listener after
     * it.
     */
    public final void triggerRefreshListener(boolean refreshSuccess, String loginToken) {
        try {
            for (OnRefreshListener listener : mRefreshListenerList) {
                listener.onRefresh(refreshSuccess, loginToken);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Synchronized on the class, so concurrent refreshes run one at a time. A caller that gets in
     * while isRefreshing is still set receives the current token with no network call.
     */
    public static synchronized String getNewLoginToken() {
        if (GlobalVar.isLogin) {
            GlobalVar.bearer = "Bearer ";
        } else {
            GlobalVar.bearer = "";
        }
        // 避免并发请求
        if (isRefreshing) {
            return GlobalVar.login_token;
        }
        // A separate client without this interceptor, so a 401 from the token endpoint cannot
        // start another refresh.
        OkHttpClient mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new JCBApplication.ApiBaseInterceptor())
                .addInterceptor(new HttpLogInterceptor())
                .build();
        // Cleared up front so that any exception or non-200 code leaves the refresh marked as
        // failed.
        lastRefreshSuccess = false;
        String device_id = Installation.id(BaseActivity.instance);
        try {

            RequestBody formBody = new FormBody.Builder()
                    .add("grant_type", "refresh_token")
                    .add("refresh_token", GlobalVar.refresh_token)
                    .add("client_id", "app")
                    .add("device_id", device_id)
                    .add("client_secret", "CLIENT_SECRET_PLACEHOLDER")
                    .add("user_type", "normal")
                    .build();

            Request request = new Request.Builder()
                    .url("https://www.server.example/api/auth/oauth/token")
                    .post(formBody)
                    .build();

            Call call = mClient.newCall(request);
            Response response = call.execute();
            String string = response.body().string();

            JSONObject object = new JSONObject(string);
            int code = object.optInt("code");
            // Any code other than 600, 601 and 200 changes nothing here and leaves the old token
            // in place.
            switch (code) {
                case 600:
                    //刷新失败
                    Utils.clearLoginInfo(BaseActivity.instance, 2);
                    break;
                case 601:
                    //用户已被封禁
                    GlobalVar.isBanned = true;
                    TencentMmkvUtil.newInstance().setBoolean("is_banned", GlobalVar.isBanned);
                    break;
                case 200:
                    //刷新成功
                    isRefreshing = true;
                    JSONObject data = object.getJSONObject("data");
                    JSONObject user = data.getJSONObject("user");
                    GlobalVar.user_name = user.optString("username");
                    GlobalVar.login_name = user.optString("loginName");
                    GlobalVar.user_head = user.optString("icon");
                    GlobalVar.isWxBind = user.optBoolean("bindWechat");
                    // getString throws if weChatName is missing. Control then drops into the catch
                    // with the earlier user fields already updated and lastRefreshSuccess still
                    // false.
                    GlobalVar.wxName = user.getString("weChatName");
                    // phoneBind falls back to false when absent, while org_id and the login_org
                    // fields keep their previous values when absent.
                    GlobalVar.phoneBind = user.has("phoneBind") ? user.getBoolean("phoneBind") : false;
                    if (user.has("org_id")) {
                        GlobalVar.org_id = user.optString("org_id");
                    }
                    if (user.has("login_org")) {
                        JSONObject login_org = user.getJSONObject("login_org");
                        GlobalVar.org_name = login_org.optString("orgName");
                        GlobalVar.org_type = login_org.optString("orgType");
                    }
                    GlobalVar.login_token = data.getString("token");
                    GlobalVar.refresh_token = data.getString("refreshToken");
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
                    // Set last, only after every field has been parsed and persisted.
                    lastRefreshSuccess = true;
                    break;
            }
        } catch (Exception ignored) {
        }
        // Returns the new token on success and the current GlobalVar value otherwise.
        return GlobalVar.login_token;
    }


}
