// Stands in for TUIKit chat (tuichat), which cannot be had here: part of a small working
// replacement over the in-process IM service (stubs/com/tencent/imsdk/v2).
// The chat page TUICore.startActivity("TUIC2CChatActivity", extras chatType/chatId/chatName) opens.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public class TUIC2CChatActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(getIntent().getIntExtra("chatType", ChatInfo.TYPE_C2C));
        chatInfo.setId(getIntent().getStringExtra("chatId"));
        chatInfo.setChatName(getIntent().getStringExtra("chatName"));
        setTitle(chatInfo.getChatName());
        if (savedInstanceState != null) return;
        TUIC2CChatFragment fragment = new TUIC2CChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("chatInfo", chatInfo);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
