/*
 * Shows a summary of the latest service notice above the chat conversation list, and refreshes
 * that summary on every resume and on pull-to-refresh. onCreateView inflates the layout once and
 * init binds the views and listeners. lazyLoad passes the activity and the four notice text views
 * to NoticeActivity.serviceNoticeInfo.
 */
package com.selrazo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selrazo.app.R;
import com.selrazo.app.ui.MessageActivity;
import com.selrazo.app.ui.NoticeActivity;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

/**
 * 旧版底部导航的消息页签：与消息中心NoticeActivity同样的内容（服务通知、在线咨询会话），没有返回键
 */
public class MessageFragment extends BaseFragment {

    public View mMsgView;
    public TextView tvNoticeTime, tvNoticeTitle, tvNoticeCount, tvNoticeNoMsg;
    public RelativeLayout rlSerNotice;
    public SmartRefreshLayout srlConversation;
    public ConversationLayout mConversationLayout;//在线咨询会话列表，点击进入聊天

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and wired only on first use, so reusing the view does not attach
        // its listeners a second time.
        if (mMsgView == null) {
            mMsgView = inflater.inflate(R.layout.fragment_message, container, false);
            init();
        }
        // The cached view is detached from any old container before it is returned, because
        // Android does not allow a view to have two parents.
        ViewGroup parent = (ViewGroup) mMsgView.getParent();
        if (parent != null) {
            parent.removeView(mMsgView);
        }
        return mMsgView;
    }

    public void init() {
        tvNoticeTime = mMsgView.findViewById(R.id.tvNoticeTime);
        tvNoticeTitle = mMsgView.findViewById(R.id.tvNoticeTitle);
        tvNoticeCount = mMsgView.findViewById(R.id.tvNoticeCount);
        tvNoticeNoMsg = mMsgView.findViewById(R.id.tvNoticeNoMsg);
        mConversationLayout = mMsgView.findViewById(R.id.conversation_layout);
        //服务通知列表
        rlSerNotice = mMsgView.findViewById(R.id.rlSerNotice);
        rlSerNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });
        srlConversation = mMsgView.findViewById(R.id.srlConversation);
        srlConversation.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the notice summary and closes the refresh indicator
                // after 1000 ms, without waiting for the load to finish.
                lazyLoad();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the summary current after the user returns from other
        // screens.
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        // Does nothing when the view has not been built yet or the fragment has no activity.
        if (mMsgView == null || getActivity() == null) return;
        NoticeActivity.serviceNoticeInfo(getActivity(), tvNoticeTitle, tvNoticeTime, tvNoticeCount, tvNoticeNoMsg);
    }
}
