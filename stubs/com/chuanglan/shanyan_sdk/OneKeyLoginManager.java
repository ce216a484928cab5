// Stands in for the one-key carrier sign-in SDK (com.chuanglan.shanyan_sdk): a plain stand-in. No
// carrier sign-in is available here, so every request answers with a failure code (never 1000),
// and the app takes its own sign-in page.
// Callbacks come on the main thread after the call returns.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Not 1000 (the success code the app checks). */
    private static final int CODE_UNAVAILABLE = -1;
    private static final String UNAVAILABLE = "{\"message\":\"no carrier sign-in available\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig portraitConfig, landscapeConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        if (listener != null) main.post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE);
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
        this.portraitConfig = portraitConfig;
        this.landscapeConfig = landscapeConfig;
    }

    /** The sign-in page can't be opened; the one-key listener is never called. */
    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        if (openLoginAuthListener != null) main.post(new Runnable() {
            @Override
            public void run() {
                openLoginAuthListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, UNAVAILABLE);
            }
        });
    }

    /** No sign-in page is ever open. */
    public void finishAuthActivity() {
    }
}
