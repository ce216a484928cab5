// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
// Only the fields that were set are applied by setSelfInfo.
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo {
    String userID;
    String nickName;
    String selfSignature;
    Integer role;
    HashMap<String, byte[]> customInfo;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String signature) {
        this.selfSignature = signature;
    }

    public int getRole() {
        return role == null ? 0 : role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo == null ? new HashMap<String, byte[]>() : customInfo;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.selfSignature = selfSignature;
        c.role = role;
        c.customInfo = customInfo == null ? null : new HashMap<>(customInfo);
        return c;
    }

    void apply(V2TIMUserFullInfo info) {
        if (info.nickName != null) nickName = info.nickName;
        if (info.selfSignature != null) selfSignature = info.selfSignature;
        if (info.role != null) role = info.role;
        if (info.customInfo != null) {
            if (customInfo == null) customInfo = new HashMap<>();
            customInfo.putAll(info.customInfo);
        }
    }
}
