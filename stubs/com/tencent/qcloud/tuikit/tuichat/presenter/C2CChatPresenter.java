// Stands in for TUIKit chat (tuichat), which cannot be had here: part of a small working
// replacement over the in-process IM service (stubs/com/tencent/imsdk/v2).
// Loads a one-to-one conversation's messages into its ChatView and sends the view's messages.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import java.util.ArrayList;
import java.util.List;

public class C2CChatPresenter {
    private ChatInfo chatInfo;
    private ChatView chatView;
    private V2TIMConversationListener conversationListener;

    public C2CChatPresenter() {
    }

    /** Listens for changes of the chat's conversation (e.g. a message sent) and reloads the list. */
    public void initListener() {
        if (conversationListener != null) return;
        conversationListener = new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                for (V2TIMConversation c : conversationList) {
                    if (chatInfo != null && c.getUserID().equals(chatInfo.getId())) {
                        loadMessages();
                    }
                }
            }
        };
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public void loadMessages() {
        if (chatInfo == null) return;
        // The history is asked for without a count or a starting message, unlike the IM SDK's
        // getC2CHistoryMessageList, which takes both and returns one page, so each reload replaces
        // the list with everything this service returns.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<TUIMessageBean> beans = new ArrayList<>();
                for (V2TIMMessage m : messages) {
                    beans.add(new TUIMessageBean(m));
                }
                if (chatView != null) chatView.setMessages(beans);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void sendMessage(TUIMessageBean message) {
        if (chatInfo == null || message == null) return;
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), chatInfo.getId(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Without the listener the list would not hear of the new message.
                if (conversationListener == null) loadMessages();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("send failed: " + code + " " + desc);
            }
        });
    }

    public void destroy() {
        if (conversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
            conversationListener = null;
        }
        chatView = null;
    }
}
