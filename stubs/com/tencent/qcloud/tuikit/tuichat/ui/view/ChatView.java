// Stands in for TUIKit chat (tuichat), which cannot be had here: part of a small working
// replacement over the in-process IM service (stubs/com/tencent/imsdk/v2).
// Built in code: the conversation's messages in a list, then an input and a send button.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.List;

public class ChatView extends LinearLayout {
    private final ArrayAdapter<String> adapter;
    private final EditText input;
    private C2CChatPresenter presenter;

    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        ListView list = new ListView(context);
        list.setId(id("chat_message_list"));
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setId(id("chat_input"));
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setId(id("chat_send"));
        send.setText("\u53d1\u9001");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) return;
                sendMessage(ChatMessageBuilder.buildTextMessage(text), false);
                input.setText("");
            }
        });
        bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The app's id of that name when its resources declare one, so the views can be found by name. */
    private int id(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setMessages(List<TUIMessageBean> messages) {
        adapter.clear();
        for (TUIMessageBean m : messages) {
            adapter.add(m.getV2TIMMessage().getSender() + ": " + m.getExtra());
        }
    }

    /** retry: the message was sent before and failed; it is sent again the same way. */
    public void sendMessage(TUIMessageBean msg, boolean retry) {
        if (presenter != null) presenter.sendMessage(msg);
    }
}
