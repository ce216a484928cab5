package com.selrazo.app.liveutil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkHttpManager 请求回调。parseResult 在 OkHttp 的线程上解析响应体；onHttpResponse 和
 * onHttpFailure 由 OkHttpManager 切回主线程调用，所以可以直接更新界面。
 * @see JsonHttpCallback
 */
public abstract class HttpCallback<T> {

    /**
     * 解析响应体（在后台线程上执行）
     */
    public abstract T parseResult(Response response) throws Exception;

    /**
     * 请求成功（主线程）
     */
    public void onHttpResponse(T result) {
    }

    /**
     * 请求失败：网络错误、状态码非200、响应为空或解析失败（主线程）
     */
    public void onHttpFailure(Call call, Exception e) {
    }
}
