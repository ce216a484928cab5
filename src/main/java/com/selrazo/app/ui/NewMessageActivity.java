/*
 * Shows a paged list of service notifications and routes a tapped item to a detail screen. init()
 * sets up the refresh layout with refresh disabled and load-more enabled, then fetches page 1.
 * Each load-more raises mPageNum and calls getMessageList(), whose response appends to
 * mAllDataList; the adapter was built on that list, so one notifyDataSetChanged() shows the new
 * rows. A failed page request calls restorePage(), which rolls mPageNum back so the same page is
 * asked for again. A tap passes the item's mobile URL to SkipPage(), which picks the target screen
 * from its prefix; for two prefixes it first asks the server for a status through getTestStatus().
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.NewMessageAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.MessageBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewMessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    /**
     * The page to request next; it starts at 1, is raised only by load-more and is lowered only by
     * restorePage().
     */
    public int mPageNum = 1;
    /**
     * Set from getTotal() of each successful response and compared with mPageNum. It stays 0 until
     * the first response arrives.
     */
    public int mTotal;
    public NewMessageAdapter messageAdapter;
    /**
     * The adapter is built over this very list, so rows are appended here and the adapter is only
     * told to refresh. The list is never cleared in this class, so pages accumulate.
     */
    public List<MessageBean.MessageDataBean> mAllDataList = new ArrayList<MessageBean.MessageDataBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, which finds
        // NewMessageActivity_ViewBinding and looks every bound view up in it. init() runs after
        // that, so its views are not null.
        setContentView(R.layout.activity_new_message);
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("服务通知");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        SmartRefreshLayout header = smartRefreshLayout;
        header.setRefreshHeader(new ClassicsHeader(this));
        header.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setEnableLoadmore(true);
        // Only load-more is active, and the refresh listener below does nothing.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载
                if (mPageNum < mTotal) {
                    mPageNum = mPageNum + 1;
                    getMessageList();
                }
                if (mPageNum >= mTotal) {//已加载全部
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);//设置是否启用上拉加载更多
                    // The bottom tip is shown only when some rows exist, so an empty list does not
                    // end with it.
                    if (!ListUtils.isEmpty(mAllDataList)) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        messageAdapter = new NewMessageAdapter(this,mAllDataList);
        recycler_view.setAdapter(messageAdapter);

        messageAdapter.setOnItemClickListener(new NewMessageAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is read from the adapter's data, not from mAllDataList, so position
                // indexes whatever list the adapter holds.
                MessageBean.MessageDataBean messageDataBean = messageAdapter.getAllData().get(position);
                SkipPage(messageDataBean.getMobileUrl());
            }
        });
        //获取通知消息
        getMessageList();
    }

    public final void SkipPage(String mobileUrl){
        if(TextUtils.isEmpty(mobileUrl)){
            return;
        }
        // The id is the text after the first "=" and up to any second one:
        // "confirmDetails?testId=42" gives "42", and "a=1&b=2" gives "1&b". With no "=" the id
        // stays empty and is still passed on.
        String[] splitArr = new String[2];
        String testId = "";
        if(mobileUrl.contains("=")){
            splitArr = mobileUrl.split("=", -1);
            testId = splitArr[1];
        }
        // Prefixes are matched case-sensitively in this order, and a URL that matches none is
        // ignored. "mySafeguardRightsDetails" does not start with "SafeguardRightsDetails", so
        // those two never overlap; the other three prefixes pass the id under testId, the last two
        // under caseId.
        if(mobileUrl.startsWith("confirmDetails")){
            getTestStatus(testId);
        }else if(mobileUrl.startsWith("mylaunchDetails")){
            Bundle mBundle = new Bundle();
            mBundle.putString("testId", testId);
            ProjectReviewDetailsActivity.openActivity(this, mBundle);
        }else if(mobileUrl.startsWith("crowdfundingDetails")){
            getTestStatus(testId);
        }else if(mobileUrl.startsWith("SafeguardRightsDetails")){
            Bundle mBundle = new Bundle();
            mBundle.putString("caseId", testId);
            RightsProtectionDetailActivity.openActivity(this, mBundle);
        }else if(mobileUrl.startsWith("mySafeguardRightsDetails")){
            Bundle mBundle = new Bundle();
            mBundle.putString("caseId", testId);
            MyRightsProtectionDetailActivity.openActivity(this, mBundle);
        }
    }

    /**
     * 验证标的状态
     */
    public void getTestStatus(String testId) {
        Utils.showDialog(this);
        // The inherited paramsMap is reused across requests, so it is cleared first so that keys
        // from an earlier request are not sent.
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().get("https://www.app-host.example/api/alltest/pub/test/status", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                // On failure only the dialog is dismissed here, and no screen is opened.
                Utils.dismissDialog();
                String log = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Only code 200 with non-null data leads to a screen; other codes show the
                // server's message, and null data does nothing.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // Checked before starting an activity, so a response that arrives while
                        // the screen is closing opens nothing.
                        if (isFinishing()) return;
                        try {
                            String status = result.getData();
                            // The status string picks one of three screens: "2" opens
                            // ConfirmReleaseCrowdfundingActivity, the four listed values open
                            // CrowdfundingDetailsActivity, and any other value opens
                            // CrowdfundingDetail2Activity, each with the same testId.
                            if ("2".equals(status)) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("testId", testId);
                                ConfirmReleaseCrowdfundingActivity.openActivity(NewMessageActivity.this, mBundle);
                            } else if ("-2".equals(status) || "-4".equals(status) || "-3".equals(status) || "3".equals(status)) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("testId", testId);
                                CrowdfundingDetailsActivity.openActivity(NewMessageActivity.this, mBundle);
                            } else{
                                Bundle mBundle = new Bundle();
                                mBundle.putString("testId", testId);
                                CrowdfundingDetail2Activity.openActivity(NewMessageActivity.this, mBundle);
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    /**
     * 消息列表分页
     */
    public void getMessageList() {
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        // This page size of 20 must match the < 20 test in the response, which is how the last
        // page is recognised.
        paramsMap.put("pageSize", "20");
        OkHttpManager.getInstance().post("https://www.app-host.example/api/alltest/test/message/list", paramsMap, new JsonHttpCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                // restorePage() follows, so a failed load-more can be retried with the same page
                // number.
                onRequestFailed(R.string.loading_exception);
                String log = "e====" + e.getMessage();
                restorePage();
            }

            @Override
            public void onHttpResponse(MessageBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    // Returning here skips finishLoadmore(); this happens only when the activity
                    // is closing.
                    if (isFinishing()) return;
                    if (result.getData() != null) {
                        try {
                            // mTotal is overwritten by every response, so the load-more check uses
                            // the latest server value.
                            mTotal = result.getTotal();
                            List<MessageBean.MessageDataBean> dataList = result.getData();
                            mAllDataList.addAll(dataList);
                            messageAdapter.notifyDataSetChanged();
                            // A short or empty page marks the end: for 45 messages the pages
                            // return 20, 20 and 5, and the third one turns load-more off and shows
                            // the tip. With exactly 40 messages the third page comes back empty
                            // and ends loading the same way.
                            if (ListUtils.isEmpty(dataList) || (!ListUtils.isEmpty(dataList) && dataList.size() < 20)) {
                                tvBottomTip.setVisibility(View.VISIBLE);//到底部了
                                smartRefreshLayout.setEnableLoadmore(false);//是否启用上拉加载更多
                            }
                            smartRefreshLayout.finishLoadmore();//结束加载
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                    // A non-200 response is handled like a failure, so the page number is rolled
                    // back here too.
                    restorePage();
                }
            }
        });
    }

    private void restorePage() {
        // After onDestroy() the binding has nulled the view fields, so a late response must not
        // touch them.
        if (smartRefreshLayout == null) {
            return;
        }
        // Page 1 is never rolled back. For a later page, stepping back one and re-enabling
        // load-more lets the next pull ask for the same page again, and the end-of-list tip is
        // hidden because more may remain.
        if (mPageNum > 1) {
            mPageNum = mPageNum - 1;
            smartRefreshLayout.setEnableLoadmore(true);
            tvBottomTip.setVisibility(View.GONE);
        }
        // This runs in every case, so the load-more indicator stops even when nothing was rolled
        // back.
        smartRefreshLayout.finishLoadmore();
    }

    @OnClick({R.id.iv_back})
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // unbind() nulls the bound view fields, which is why restorePage() checks
            // smartRefreshLayout for null before using it.
            unbinder.unbind();
        }
    }

    //统计
    @Override
    public void onStart() {
        super.onStart();
        // The same page name is passed to onPageStart and onPageEnd, so the statistics service can
        // pair the two calls.
        StatService.onPageStart(this, "消息通知");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "消息通知");
    }

    /**
     * Starts the screen with no extras; it always loads from page 1.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, NewMessageActivity.class);
        context.startActivity(intent);
    }
}
