package com.selrazo.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息中心：服务通知（最新一条和未读数，点击进入通知列表）和在线咨询的会话列表
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.tvNoticeTime)
    public TextView tvNoticeTime;//最新通知时间
    @BindView(R.id.tvNoticeTitle)
    public TextView tvNoticeTitle;//最新通知标题
    @BindView(R.id.conversation_layout)
    public ConversationLayout mConversationLayout;//会话列表
    @BindView(R.id.tvNoticeCount)
    public TextView tvNoticeCount;//未读通知数
    @BindView(R.id.srlConversation)
    public SmartRefreshLayout srlConversation;
    @BindView(R.id.tvNoticeBack)
    public TextView tvNoticeBack;
    @BindView(R.id.nslMsg)
    public NestedScrollView nslMsg;
    @BindView(R.id.tvNoticeNoMsg)
    public TextView tvNoticeNoMsg;//暂无通知
    @BindView(R.id.rlImOrder)
    public RelativeLayout rlImOrder;

    @OnClick(R.id.tvNoticeBack)
    public void tvNoticeBack() {
        finish();
    }

    @OnClick(R.id.ifvNoticeBack)
    public void ifvNoticeBack() {
        finish();
    }

    /**
     * 服务通知列表
     */
    @OnClick(R.id.rlSerNotice)
    public void rlSerNotice() {
        startActivity(new Intent(this, MessageActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.msg_notice_start);
        srlConversation.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                serviceNoticeInfo(NoticeActivity.this, tvNoticeTitle, tvNoticeTime, tvNoticeCount, tvNoticeNoMsg);
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        serviceNoticeInfo(this, tvNoticeTitle, tvNoticeTime, tvNoticeCount, tvNoticeNoMsg);
    }

    /**
     * 服务通知：取最新一条的标题和时间，以及未读数（超过99显示99+）。消息页签MessageFragment也用它
     */
    public static void serviceNoticeInfo(final Activity activity, final TextView tvTitle, final TextView tvTime, final TextView tvCount, final TextView tvNoMsg) {
        FormBody listBody = new FormBody.Builder()
                .add("pageNum", "1")
                .add("pageSize", "1")
                .add("type", "1")
                .build();
        post(activity, "https://www.service.example/api/user/message/list", listBody, new NoticeResult() {
            @Override
            public void onResult(JSONObject object) throws Exception {
                JSONArray array = object.getJSONArray("data");
                if (array.length() > 0) {
                    JSONObject notice = array.getJSONObject(0);
                    tvNoMsg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    tvTitle.setText(notice.optString("title"));
                    tvTime.setText(notice.optString("createTime"));
                } else {
                    tvNoMsg.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                }
            }
        });
        FormBody unreadBody = new FormBody.Builder().add("type", "1").build();
        post(activity, "https://www.service.example/api/user/message/unread", unreadBody, new NoticeResult() {
            @Override
            public void onResult(JSONObject object) throws Exception {
                int unRead = object.optInt("data");
                if (unRead > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(unRead > 99 ? "99+" : String.valueOf(unRead));
                } else {
                    tvCount.setVisibility(View.GONE);
                }
            }
        });
    }

    public interface NoticeResult {
        void onResult(JSONObject object) throws Exception;
    }

    /**
     * 带登录令牌的表单请求，结果在界面线程交给 result；页面已关闭或code不是200时不处理
     */
    public static void post(final Activity activity, String url, FormBody body, final NoticeResult result) {
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(url)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) return;
                final String body = response.body().string();
                if (activity == null || activity.isFinishing()) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(body);
                            if (object.optInt("code") == 200) {
                                result.onResult(object);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
