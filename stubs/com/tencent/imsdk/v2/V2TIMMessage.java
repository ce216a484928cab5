// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    String msgID;
    String sender;
    String userID;
    String groupID;
    long timestamp;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The other party of a one-to-one message; null for a group message. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch, set when the message is sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().loginUser);
    }
}
