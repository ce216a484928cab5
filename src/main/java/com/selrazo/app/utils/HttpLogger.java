/*
 * Sends every line produced by the OkHttp logging interceptor to Logcat at debug level, under the
 * tag HttpLogInfo.
 */
package com.selrazo.app.utils;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * HttpLoggingInterceptor 的日志输出
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("HttpLogInfo", message);
    }
}
