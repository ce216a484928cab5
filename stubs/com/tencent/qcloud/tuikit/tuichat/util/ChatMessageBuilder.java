// Stands in for TUIKit chat (tuichat), which cannot be had here: part of a small working
// replacement over the in-process IM service (stubs/com/tencent/imsdk/v2).
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {
    public static TUIMessageBean buildTextMessage(String text) {
        return new TUIMessageBean(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extensions) {
        return new TUIMessageBean(V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8), description, extensions));
    }
}
