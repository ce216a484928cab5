/*
 * Logs each call passing through the chain as one request line and one response line under TAG.
 */
package com.selrazo.app.http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求和响应的日志：方法、地址、状态码、耗时和响应体（最多 1MB，不影响调用方读取）。
 */
public class HttpLogInterceptor implements Interceptor {
    public static final String TAG = "HttpLogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Measured around chain.proceed, so the time covers the later interceptors and the
        // exchange up to the response, not the caller's later reading of the body.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        String body = response.peekBody(1024 * 1024).string();
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + body);
        return response;
    }
}
