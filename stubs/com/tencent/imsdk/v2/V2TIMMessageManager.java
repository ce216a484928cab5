// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
// One-to-one messages are kept in the sender's conversation with the receiver. Nobody else runs
// in this process, so no message ever arrives from the other party.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.textElem = new V2TIMTextElem(text);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.customElem = new V2TIMCustomElem(data, description, extension);
        return msg;
    }

    /** Sends a created message to the user receiver. */
    public String sendMessage(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            if (message == null || V2TIMManager.isEmpty(receiver)
                    || (message.textElem == null && message.customElem == null)) {
                V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message or receiver is empty");
                return null;
            }
            if (message.msgID == null) {
                message.msgID = im.newMsgID();
                message.sender = im.loginUser;
                message.userID = receiver;
                message.timestamp = System.currentTimeMillis() / 1000;
            }
            V2TIMConversationManager cm = V2TIMManager.getConversationManager();
            V2TIMConversation c = cm.conversation(im.loginUser, receiver, true);
            if (!c.messages.contains(message)) c.messages.add(message);
            cm.touched(c);
            // The callback runs synchronously, before sendMessage returns and while the manager's
            // lock is held, unlike the IM SDK, which reports success only after its server has
            // accepted the message.
            V2TIMManager.success(callback, message);
            return message.msgID;
        }
    }

    /** The logged-in user's messages with userID, oldest first. */
    public void getC2CHistoryMessageList(String userID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMConversation c = V2TIMManager.getConversationManager().conversation(im.loginUser, userID, false);
            V2TIMManager.success(callback, c == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(c.messages));
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (V2TIMManager.isEmpty(userID)) {
                V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "userID is empty");
                return;
            }
            V2TIMConversationManager cm = V2TIMManager.getConversationManager();
            V2TIMConversation c = cm.conversation(im.loginUser, userID, false);
            if (c != null && c.unreadCount > 0) {
                c.unreadCount = 0;
                cm.changed(c, true);
            }
            V2TIMManager.success(callback);
        }
    }
}
