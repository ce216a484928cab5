// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
// Keeps the offline-push config; without a device push token (push registration can't succeed
// here) the config is refused, as the real service refuses an empty token.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (config == null || V2TIMManager.isEmpty(config.token)) {
                V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "push token is empty");
                return;
            }
            this.config = config;
            V2TIMManager.success(callback);
        }
    }
}
