// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the conversations and listeners of this in-memory IM replacement. In the IM SDK,
 * getConversationList takes a nextSeq and a count and returns one page wrapped in a
 * V2TIMConversationResult. Here it takes only a callback and gives all of the logged-in user's
 * conversations at once as a plain List.
 */
public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new ArrayList<>();
    /** "owner/userID" -> conversation, so each logged-in user has their own. */
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.success(callback, totalUnread(im.loginUser));
        }
    }

    /** The logged-in user's conversations, the latest message first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMConversation> list = new ArrayList<>();
            for (V2TIMConversation c : conversations.values()) {
                if (c.owner.equals(im.loginUser)) list.add(c);
            }
            Collections.reverse(list);
            V2TIMManager.success(callback, list);
        }
    }

    V2TIMConversation conversation(String owner, String userID, boolean create) {
        String key = owner + "/" + userID;
        V2TIMConversation c = conversations.get(key);
        if (c == null && create) {
            c = new V2TIMConversation(owner, userID);
            conversations.put(key, c);
        }
        return c;
    }

    /** Moves the conversation to the end (most recent) and tells the listeners. */
    void touched(V2TIMConversation c) {
        String key = c.owner + "/" + c.userID;
        conversations.remove(key);
        conversations.put(key, c);
        changed(c, false);
    }

    void changed(V2TIMConversation c, final boolean unreadChanged) {
        final List<V2TIMConversation> changedList = Collections.singletonList(c);
        final long total = totalUnread(c.owner);
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMConversationListener l : new ArrayList<>(listeners)) {
                    l.onConversationChanged(changedList);
                    if (unreadChanged) l.onTotalUnreadMessageCountChanged(total);
                }
            }
        });
    }

    private long totalUnread(String owner) {
        long total = 0;
        for (V2TIMConversation c : conversations.values()) {
            if (c.owner.equals(owner)) total += c.unreadCount;
        }
        return total;
    }
}
