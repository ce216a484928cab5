/*
 * Inspects each response passing through the OkHttp chain. It records a ban in GlobalVar and two
 * persistent stores when the JSON body's "code" is 601. On HTTP status 401 it refreshes the token
 * and retries once with a new Authorization header. On HTTP status 600 it clears login info; all
 * other responses are returned unchanged.
 */
package com.selrazo.app.http;

import com.selrazo.app.ui.BaseActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    public int resultCode;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        //读取response中的错误信息
        BufferedSource source = originalResponse.body().source();
        // Buffers the whole body. Reading from a clone leaves the buffer intact, so downstream
        // code can still consume the body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer();
        String responseBodyString = buffer.clone().readString(StandardCharsets.UTF_8);

        // Bodies that are not JSON throw here and are ignored, so they pass through untouched.
        try {
            JSONObject json = new JSONObject(responseBodyString);
            int code = json.optInt("code");
            resultCode = code;
            if(code==601){
                GlobalVar.isBanned = true;
                Utils.writeBooleanData(BaseActivity.instance, "is_banned", GlobalVar.isBanned);
                TencentMmkvUtil.newInstance().setBoolean("is_banned", GlobalVar.isBanned);
            }
        }catch (Exception e){

        }


        //token已过期，刷新token并重新执行请求
        //刷新token
        if (isTokenExpired(originalResponse)) {
            //AccessToken已过期,刷新token,重新获取AccessToken
            Utils.refreshToken(BaseActivity.instance);
            // 重新执行请求
            Request newRequest = chain.request().newBuilder()
                    .header("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                    .build();
            // The first response must be closed before proceeding again on the same chain,
            // otherwise OkHttp rejects the second call.
            originalResponse.body().close();
            return chain.proceed(newRequest);
        }

        //token已过期，刷新token都已经过期
        if(isRefreshTokenExpired(originalResponse)){
            Utils.clearLoginInfo(BaseActivity.instance,1);
            return originalResponse;
        }

        return originalResponse;
    }




        public final boolean isTokenExpired(Response response) {
            return response.code() == 401;
        }

        public final boolean isRefreshTokenExpired(Response response) {
            return response.code() == 600;
        }

}
