/*
 * Turns an HTTP response into an object of the class given at construction by parsing the body as
 * JSON with Gson.
 */
package com.selrazo.app.liveutil;

import com.google.gson.GsonBuilder;

import okhttp3.Response;

/**
 * 基于Json数据返回的<code>HttpCallback</code>扩展类。
 * @see HttpCallback
 */
public class JsonHttpCallback<T> extends HttpCallback<T> {

    public Class<T> mClz;

    public JsonHttpCallback(Class<T> clz) {
        this.mClz = clz;
    }

    @Override
    public T parseResult(Response response) throws Exception {
        // string() consumes the body, so this is its only read.
        return new GsonBuilder().create().fromJson(response.body().string(), mClz);
    }

}
