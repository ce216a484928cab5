// Stands in for TUIKit chat (tuichat), which cannot be had here: part of a small working
// replacement over the in-process IM service (stubs/com/tencent/imsdk/v2).
// Shows the one-to-one chat named by the "chatInfo" argument in a ChatView.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public class TUIC2CChatFragment extends Fragment {
    // Context the app hands the chat page (login token, the goods and the shop being talked about).
    public static String token;
    public static String goodsId;
    public static String goodsName;
    public static int goodsType;
    public static String goodsIcon;
    public static double goodsPrice;
    public static int isFrom;
    public static String mOrgId;
    public static int mOrgType;

    public ChatView chatView;
    private C2CChatPresenter presenter;

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChatInfo chatInfo = getArguments() == null ? null : (ChatInfo) getArguments().getSerializable("chatInfo");
        if (presenter == null) {
            presenter = new C2CChatPresenter();
        }
        presenter.initListener();
        chatView = new ChatView(requireContext());
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        presenter.setChatView(chatView);
        presenter.loadMessages();
        return chatView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }
}
