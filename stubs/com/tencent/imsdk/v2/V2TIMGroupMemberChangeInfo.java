// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {
    private final String userID;
    private final long muteTime;

    V2TIMGroupMemberChangeInfo(String userID, long muteTime) {
        this.userID = userID;
        this.muteTime = muteTime;
    }

    public String getUserID() {
        return userID;
    }

    /** Seconds the member stays muted; 0 when the mute is lifted. */
    public long getMuteTime() {
        return muteTime;
    }
}
