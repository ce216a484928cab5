/*
 * OkHttp interceptor for expired credentials. On a 401 it calls Utils.refreshToken and retries the
 * request once, with an Authorization header built from GlobalVar.bearer and
 * GlobalVar.login_token. On a 600 it calls Utils.clearLoginInfo and returns the response
 * unchanged.
 */
package com.selrazo.app.utils;

import com.selrazo.app.ui.BaseActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);
        if (isTokenExpired(response)) {//原请求 authToken过期
            // 请求刷新Token的接口，自动更新Token
            Utils.refreshToken(BaseActivity.instance);

            Request newRequest = originalRequest.newBuilder()
                    .header("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                    .build();
            // The first response is closed before proceeding again so that its body and connection
            // are released; the retried response is returned without being checked for 401 or 600.
            response.close();
            return chain.proceed(newRequest);
        }

        if (isRefreshTokenExpired(response)){//原请求 authToken-refreshToken过期
            Utils.clearLoginInfo(BaseActivity.instance,1);
            return response;
        }

        return response;

    }

    public final boolean isTokenExpired(Response response) {// 判断Token是否过期的逻辑
        return response.code() == 401; // HTTP状态码401表示Token过期
    }

    public final boolean isRefreshTokenExpired(Response response) {// 判断refreshToken是否过期的逻辑
        return response.code() == 600; // 状态码600表示refreshToken过期
    }
}
