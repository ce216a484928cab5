package com.selrazo.app.txim.chat;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public class TUIUtils {

    /**
     * Opens the chat with chatId (a user for a one-to-one chat, else a group) under chatName.
     */
    public static void startChat(String chatId, String chatName, int chatType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);
        TUICore.startActivity(chatType == ChatInfo.TYPE_C2C ? "TUIC2CChatActivity" : "TUIGroupChatActivity", bundle);
    }
}
