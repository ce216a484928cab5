/*
 * get, post and postJson differ only in how the Request is built. Each adds newBuilder's headers
 * and hands off to enqueue, which owns the response, its parsing and the switch to the main
 * thread.
 */
package com.selrazo.app.liveutil;

import android.os.Handler;
import android.os.Looper;

import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.utils.GlobalVar;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求封装：get（参数拼在url后）、post（表单）、postJson（JSON请求体），都走
 * JCBApplication.client，请求头和各页面手写的请求一样。结果在主线程回调 HttpCallback。
 */
public class OkHttpManager {

    public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread whichever
     * OkHttp thread posts them.
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OkHttpManager() {
    }

    /**
     * Holder class: sInstance is created the first time getInstance touches it, and class
     * initialisation makes that creation happen once even across threads.
     */
    public static class SingletonHolder {
        public static final OkHttpManager sInstance = new OkHttpManager();
    }

    public static OkHttpManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public <T> void get(String url, Map<String, String> params, HttpCallback<T> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(Preconditions.checkNotNull(url)).newBuilder();
        // 拼接url和参数
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // addQueryParameter percent-encodes each key and value, so a value "a b" is sent
                // as a%20b.
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        enqueue(newBuilder().url(urlBuilder.build()).get().build(), callback);
    }

    public <T> void post(String url, Map<String, String> params, HttpCallback<T> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // FormBody.Builder.add does not take a null value, so a null in params is sent as
                // an empty field instead.
                builder.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        enqueue(newBuilder().url(Preconditions.checkNotNull(url)).post(builder.build()).build(), callback);
    }

    public <T> void postJson(String url, String json, HttpCallback<T> callback) {
        // A null json is sent as an empty body with the JSON content type.
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        enqueue(newBuilder().url(Preconditions.checkNotNull(url)).post(body).build(), callback);
    }

    /**
     * 请求头：登录时 bearer 为 "Bearer "，未登录为空串
     */
    public final Request.Builder newBuilder() {
        // Every request gets these three headers. addHeader appends rather than replaces, so a
        // caller that sets one of them again sends it twice.
        return new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Client-Type", "0");
    }

    /**
     * Parses on OkHttp's thread and hands the result or the failure to the main thread. A status
     * other than 200 and an empty result count as failures.
     */
    public final <T> void enqueue(Request request, final HttpCallback<T> callback) {
        // Checked before the call is queued, so a missing callback fails on the caller's thread
        // rather than later inside OkHttp's callback.
        Preconditions.checkNotNull(callback, "callback must not be null");
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                postFailure(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // Only 200 counts as success. Any other code, 204 included, goes to
                    // onHttpFailure without parseResult being called.
                    if (response.code() != 200) {
                        throw new UnExpectedResponseCodeException("HTTP " + response.code() + " " + call.request().url());
                    }
                    final T result = callback.parseResult(response);
                    if (result == null) {
                        throw new ResponseEmptyException("empty response " + call.request().url());
                    }
                    // onHttpResponse runs after the finally below has closed the response, so
                    // parseResult must return a fully read result and not the live body.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onHttpResponse(result);
                        }
                    });
                } catch (Exception e) {
                    // This one catch routes the status and empty-result exceptions, and anything
                    // parseResult throws, to onHttpFailure.
                    postFailure(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public final <T> void postFailure(final HttpCallback<T> callback, final Call call, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onHttpFailure(call, e);
            }
        });
    }
}
