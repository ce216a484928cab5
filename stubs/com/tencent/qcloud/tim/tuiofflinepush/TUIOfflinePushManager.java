// Stands in for TUIKit offline push (tuiofflinepush): a plain stand-in. Vendor push channels can't
// be reached here, so registration gets no token and no offline-push config is set.
package com.tencent.qcloud.tim.tuiofflinepush;

import android.content.Context;

public class TUIOfflinePushManager {
    private static final TUIOfflinePushManager INSTANCE = new TUIOfflinePushManager();

    public static TUIOfflinePushManager getInstance() {
        return INSTANCE;
    }

    public void registerPush(Context context) {
    }
}
