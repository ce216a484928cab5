// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    String introduction;
    String owner;

    public String getGroupID() {
        return groupID;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getOwner() {
        return owner;
    }
}
