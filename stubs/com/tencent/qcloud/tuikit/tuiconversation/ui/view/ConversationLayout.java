// Stands in for TUIKit conversation list (tuiconversation), which cannot be had here: a small
// working replacement over the in-process IM service (stubs/com/tencent/imsdk/v2). Built in code:
// the logged-in user's conversations (user, last message, unread count); a tap opens the chat.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.List;

/**
 * Shows the logged-in user's conversations as plain text rows and reloads them on attach and on
 * each conversation change, unregistering the listener on detach. Each row shows the user ID, the
 * last message's text or custom description, and an unread count above zero; a tap opens
 * TUIC2CChatActivity with chat type 1.
 */
public class ConversationLayout extends RelativeLayout {
    private final LinearLayout list;
    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            refresh();
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getConversationManager().addConversationListener(listener);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getConversationManager().removeConversationListener(listener);
        super.onDetachedFromWindow();
    }

    private void refresh() {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                list.removeAllViews();
                for (final V2TIMConversation c : conversations) {
                    V2TIMMessage last = c.getLastMessage();
                    String lastText = last == null ? "" : last.getTextElem() != null ? last.getTextElem().getText()
                            : last.getCustomElem() != null ? last.getCustomElem().getDescription() : "";
                    TextView row = new TextView(getContext());
                    row.setPadding(24, 24, 24, 24);
                    row.setText(c.getUserID() + "  " + lastText + (c.getUnreadCount() > 0 ? "  (" + c.getUnreadCount() + ")" : ""));
                    row.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("chatType", 1);
                            bundle.putString("chatId", c.getUserID());
                            bundle.putString("chatName", c.getUserID());
                            TUICore.startActivity("TUIC2CChatActivity", bundle);
                        }
                    });
                    list.addView(row);
                }
            }

            @Override
            public void onError(int code, String desc) {
                list.removeAllViews();
            }
        });
    }
}
