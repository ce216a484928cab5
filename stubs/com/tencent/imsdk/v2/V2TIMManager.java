// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
// Callbacks arrive on the main thread, after the call returns, as the real service's do.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    public static final int V2TIM_STATUS_UNLOGINED = 3;
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_MEMBER_MUTED = 10017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    String loginUser;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private long msgSeq;
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    final List<V2TIMSimpleMsgListener> simpleMsgListeners = new ArrayList<>();
    V2TIMGroupListener groupListener;
    /** groupID -> its state; a live room's group is made by the backend, so it is taken as existing when first named. */
    private final Map<String, Group> groups = new HashMap<>();

    static class Group {
        final String id;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, Long> mutedUntil = new HashMap<>();
        final List<V2TIMMessage> messages = new ArrayList<>();

        Group(String id) {
            this.id = id;
        }
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to start in process: answers as an SDK that started. */
    public boolean initSDK(android.content.Context context, int sdkAppID, V2TIMSDKConfig config) {
        return true;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void success(final V2TIMCallback callback) {
        if (callback != null) post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    static <T> void success(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    static void error(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    static void error(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    boolean isLoggedIn() {
        return loginStatus == V2TIM_STATUS_LOGINED;
    }

    String newMsgID() {
        return loginUser + "-" + System.currentTimeMillis() + "-" + (++msgSeq);
    }

    synchronized Group group(String groupID) {
        Group g = groups.get(groupID);
        if (g == null) {
            g = new Group(groupID);
            groups.put(groupID, g);
        }
        return g;
    }

    V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = userID;
            profiles.put(userID, info);
        }
        return info;
    }

    V2TIMGroupMemberInfo memberInfo(String userID) {
        V2TIMGroupMemberInfo m = new V2TIMGroupMemberInfo();
        m.userID = userID;
        m.nickName = profile(userID).nickName;
        return m;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        // This stub accepts any non-empty userSig. The real SDK checks the signature with the
        // server and fails the login when it is invalid.
        if (isEmpty(userID) || isEmpty(userSig)) {
            error(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        if (isLoggedIn() && !userID.equals(loginUser)) {
            leaveAllGroups();
        }
        loginUser = userID;
        loginStatus = V2TIM_STATUS_LOGINED;
        success(callback);
    }

    public synchronized void logout(V2TIMCallback callback) {
        leaveAllGroups();
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        success(callback);
    }

    private void leaveAllGroups() {
        for (Group g : groups.values()) {
            g.members.remove(loginUser);
        }
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (!isLoggedIn()) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            error(callback, ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            result.add(profile(id).copy());
        }
        success(callback, result);
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (!isLoggedIn()) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info == null) {
            error(callback, ERR_INVALID_PARAMETERS, "info is null");
            return;
        }
        profile(loginUser).apply(info);
        success(callback);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) simpleMsgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        if (groupListener == listener) groupListener = null;
    }

    /**
     * Keeps the message in the group's history and hands it back to the sender. Like the real
     * service, a message is not delivered back to its own sender's listeners; the in-process
     * service has no other members whose listeners could receive it.
     */
    public synchronized String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        if (!isLoggedIn()) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (isEmpty(text) || isEmpty(groupID)) {
            error(callback, ERR_INVALID_PARAMETERS, "text or groupID is empty");
            return null;
        }
        Group g = group(groupID);
        if (!g.members.contains(loginUser)) {
            error(callback, ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
            return null;
        }
        Long until = g.mutedUntil.get(loginUser);
        if (until != null && until > System.currentTimeMillis()) {
            error(callback, ERR_MEMBER_MUTED, "muted in group " + groupID);
            return null;
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.msgID = newMsgID();
        msg.sender = loginUser;
        msg.groupID = groupID;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.textElem = new V2TIMTextElem(text);
        g.messages.add(msg);
        success(callback, msg);
        return msg.msgID;
    }

    public synchronized void joinGroup(final String groupID, String message, V2TIMCallback callback) {
        if (!isLoggedIn()) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (isEmpty(groupID)) {
            error(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        boolean added = group(groupID).members.add(loginUser);
        success(callback);
        if (added) {
            final List<V2TIMGroupMemberInfo> entered = Collections.singletonList(memberInfo(loginUser));
            post(new Runnable() {
                @Override
                public void run() {
                    if (groupListener != null) groupListener.onMemberEnter(groupID, entered);
                }
            });
        }
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        if (!isLoggedIn()) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (isEmpty(groupID) || !group(groupID).members.remove(loginUser)) {
            error(callback, ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
            return;
        }
        success(callback);
    }

    public synchronized void dismissGroup(String groupID, V2TIMCallback callback) {
        if (!isLoggedIn()) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (isEmpty(groupID)) {
            error(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        // This stub removes any named group, with its members, mutes and messages, and makes no
        // membership or ownership check. The real SDK lets only the group owner dismiss a group.
        groups.remove(groupID);
        success(callback);
    }
}
