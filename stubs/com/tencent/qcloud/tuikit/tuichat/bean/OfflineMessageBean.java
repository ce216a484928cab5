// Stands in for TUIKit chat (tuichat), which cannot be had here: part of a small working
// replacement over the in-process IM service (stubs/com/tencent/imsdk/v2).
// What an offline push notification carries about its chat.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class OfflineMessageBean {
    public int chatType = 1;
    public int action = 1;
    public String sender = "";
    public String nickname = "";
}
