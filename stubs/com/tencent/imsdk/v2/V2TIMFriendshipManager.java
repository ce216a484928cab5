// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
package com.tencent.imsdk.v2;

import java.util.HashSet;
import java.util.Set;

public class V2TIMFriendshipManager {
    /** "owner/friend" pairs. */
    private final Set<String> friends = new HashSet<>();

    V2TIMFriendshipManager() {
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (application == null || V2TIMManager.isEmpty(application.userID)) {
                V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "userID is empty");
                return;
            }
            friends.add(im.loginUser + "/" + application.userID);
            V2TIMManager.success(callback, new V2TIMFriendOperationResult(application.userID));
        }
    }
}
