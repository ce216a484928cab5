// Stands in for TUIKit chat (tuichat), which cannot be had here: part of a small working
// replacement over the in-process IM service (stubs/com/tencent/imsdk/v2).
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TUIMessageBean {
    private final V2TIMMessage message;

    public TUIMessageBean(V2TIMMessage message) {
        this.message = message;
    }

    public V2TIMMessage getV2TIMMessage() {
        return message;
    }

    /** The text shown for the message: its text, or a custom message's description. */
    public String getExtra() {
        if (message.getTextElem() != null) return message.getTextElem().getText();
        if (message.getCustomElem() != null) return message.getCustomElem().getDescription();
        return "";
    }

    public boolean isSelf() {
        return message.isSelf();
    }
}
