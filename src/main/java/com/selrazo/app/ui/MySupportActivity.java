/*
 * Shows a paged list of supported projects in a pull-to-refresh list, loaded 20 at a time from a
 * POST endpoint, and falls back to a list of recommended projects when the first page comes back
 * empty. onCreate binds the views and calls init, which sets up both lists, the refresh and
 * load-more listeners and the click routing, then fetches page 1. Network callbacks share the
 * inherited paramsMap, mPageNum and mTotal, and move to the main thread before touching views.
 * They stop early once the activity is finishing or onDestroy has unbound its views. When the
 * activity is opened with the extra isPaySuccess set to "1", onResume fetches statistics and shows
 * a one-time success dialog.
 */
package com.selrazo.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.MyLaunchProjectAdapter;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.StatisticsBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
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

/**
 * 我支持的
 */
public class MySupportActivity extends BaseActivity {

    /**
     * The view fields below stay public and non-final because MySupportActivity_ViewBinding
     * assigns them from outside the class and sets them back to null on unbind.
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;

    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;

    /**
     * Bound to the back icon through the view binding; it delegates to onBackPressed, which here
     * adds nothing to the default.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_start_launch)
    public void startLaunch() {
        LaunchActivity.openActivity(MySupportActivity.this);
    }

    /**
     * Adapter for the supported list; its getAllData list is the source for item clicks by
     * position and also the check for whether any rows have loaded yet.
     */
    public MyLaunchProjectAdapter myLaunchProjectAdapter;

    /**
     * Page to request next from the list endpoint; it starts at 1, is reset to 1 on refresh, goes
     * up on load-more and is stepped back when a load fails.
     */
    public int mPageNum = 1;
    /**
     * Total from the last list response, compared against mPageNum to decide whether load-more may
     * continue; it is 0 until the first response arrives.
     */
    public int mTotal;
    public static MySupportActivity instance;
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    /**
     * Set from the launch extras; the value "1" makes onResume fetch statistics and show the
     * success dialog, and showSupportSuccessDialog clears it.
     */
    public String isPaySuccess = "";
    /**
     * Never reassigned: getRecommendedDataList clears and refills this same list, then notifies
     * the adapter that was constructed with it.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<HomeFundingProjectBean.HomeFundingProjectDataBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the most recently created instance until it is destroyed. The adapters and the
        // openActivity calls below use it as their Context.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_my_support);
        // Binding must follow setContentView so the ids resolve; the returned Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        // Content is drawn under the status bar, with a white status-bar background and dark
        // status-bar icons so they stay visible on white.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Without extras getExtras returns null and getString throws, so the catch leaves
        // isPaySuccess at its empty default; with extras but no isPaySuccess key it becomes null,
        // which onResume's "1".equals check treats as unset.
        try {
            Bundle bundle = getIntent().getExtras();
            String testId = bundle.getString("testId");
            isPaySuccess = bundle.getString("isPaySuccess");
        } catch (Exception e) {

        }

        tv_title.setText("我支持的");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        myLaunchProjectAdapter = new MyLaunchProjectAdapter(MySupportActivity.this, 2);
        recyclerView.setAdapter(myLaunchProjectAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh rebuilds the list from page 1: the adapter is emptied first so the page-1
        // response appends to a clean list, load-more is turned back on in case the last page had
        // switched it off, and recommendations are fetched again. finishRefresh(2000) ends the
        // header animation after a fixed delay, whenever the responses arrive.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                mPageNum = 1;
                layout_empty.setVisibility(View.GONE);
                tvBottomTip.setVisibility(View.GONE);
                myLaunchProjectAdapter.getAllData().clear();
                myLaunchProjectAdapter.notifyDataSetChanged();
                getMySupportProjectListData();
                refreshLayout.setEnableLoadmore(true);
                getRecommendedDataList();
                layout.finishRefresh(2000);
            }

        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Pages are requested while mPageNum is below mTotal, the total from the last list
                // response. Both checks can pass in one call: with mPageNum 2 and mTotal 3, page 3
                // is requested and load-more is then disabled at once. Before any response mTotal
                // is 0, so the first pull only disables load-more.
                if (mPageNum < mTotal) {
                    mPageNum += 1;
                    getMySupportProjectListData();
                }
                if (mPageNum >= mTotal) {
                    refreshLayout.finishLoadmore();
                    // The end-of-list tip appears only when some rows are loaded, so an empty list
                    // shows only the empty layout.
                    if (!ListUtils.isEmpty(myLaunchProjectAdapter.getAllData())) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.setEnableLoadmore(false);//关闭加载更多
                }
            }
        });
        // Row taps are routed by status through jumpPage. Button taps compare btnType with
        // localized string resources, so the labels the adapter passes must match them exactly; a
        // label that matches none does nothing.
        myLaunchProjectAdapter.setOnItemClickListener(new MyLaunchProjectAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int pos) {
                HomeFundingProjectBean.HomeFundingProjectDataBean homeFundingProjectDataBean = myLaunchProjectAdapter.getAllData().get(pos);
                jumpPage(homeFundingProjectDataBean);
            }

            @Override
            public void onBtnClick(View itemView, int pos, String btnType) {
                HomeFundingProjectBean.HomeFundingProjectDataBean homeFundingProjectDataBean = myLaunchProjectAdapter.getAllData().get(pos);
                if (getString(R.string.string_improve_information).equals(btnType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                    bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                    ImproveExperienceIntroductionActivity.openActivity(instance, bundle);
                } else if (getString(R.string.string_confirm_release).equals(btnType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                    bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                    ConfirmReleaseCrowdfundingActivity.openActivity(instance, bundle);
                } else if (getString(R.string.string_support_now).equals(btnType)) {
                    // Support now also forwards the row's fee totals, its supporter count and a
                    // flag marking this list as the origin.
                    Bundle bundle = new Bundle();
                    bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                    bundle.putString("isFromMySupportList", "1");
                    bundle.putString("buildProjectTestingFee", homeFundingProjectDataBean.getBuildProjectTestingFee());
                    bundle.putString("aggregateSupportTotalFee", homeFundingProjectDataBean.getAggregateSupportTotalFee());
                    bundle.putString("supportPeople", homeFundingProjectDataBean.getSupportPeopleAndSharePeople());
                    SupportActivity.openActivity(instance, bundle);
                } else if (getString(R.string.string_look_report).equals(btnType)) {
                    lookReport(homeFundingProjectDataBean.getTestId());
                }
            }
        });
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false);
        recommendation_project_recyclerView.setLayoutManager(linearLayoutManager2);
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(instance, 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int pos) {
                HomeFundingProjectBean.HomeFundingProjectDataBean homeFundingProjectDataBean = emptySearchProjectResultAdapter.getAllData().get(pos);
                // Rows with a null or empty testId are ignored.
                if (TextUtils.isEmpty(homeFundingProjectDataBean.getTestId())) return;
                // Only statuses -4, -2 and 3 to 7 open a screen here; any other status, such as 0
                // or 2, falls through and nothing opens, unlike in jumpPage.
                switch (homeFundingProjectDataBean.getStatus()) {
                    case -4:
                    case -2:
                    case 3: {
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(instance, bundle);
                        break;
                    }
                    case 4:
                    case 5:
                    case 6:
                    case 7: {
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(instance, bundle);
                        break;
                    }
                }
            }
        });

        // Initial load of page 1; recommendations are fetched only if this page turns out empty,
        // or later on refresh.
        getMySupportProjectListData();
    }

    /**
     * Maps a row's status to a screen, passing testId and the status as a string; for example
     * status 5 opens CrowdfundingDetail2Activity with status "5". Statuses -4, -2 and 3 share
     * CrowdfundingDetailsActivity, -3, -1, 0 and 1 go to ProjectReviewDetailsActivity, and 2 goes
     * to ConfirmReleaseCrowdfundingActivity. A status outside -4 to 7 opens nothing.
     */
    public final void jumpPage(HomeFundingProjectBean.HomeFundingProjectDataBean homeFundingProjectDataBean) {
        switch (homeFundingProjectDataBean.getStatus()) {
            case -4:
            case -2: {
                Bundle bundle = new Bundle();
                bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                CrowdfundingDetailsActivity.openActivity(instance, bundle);
                break;
            }
            case -3:
            case -1:
            case 0:
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                ProjectReviewDetailsActivity.openActivity(instance, bundle);
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                ConfirmReleaseCrowdfundingActivity.openActivity(instance, bundle);
                break;
            }
            case 3: {
                Bundle bundle = new Bundle();
                bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                CrowdfundingDetailsActivity.openActivity(instance, bundle);
                break;
            }
            case 4:
            case 5:
            case 6:
            case 7: {
                Bundle bundle = new Bundle();
                bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                CrowdfundingDetail2Activity.openActivity(instance, bundle);
                break;
            }
        }
    }

    /**
     * 获取我支持的项目列表
     */
    public void getMySupportProjectListData() {
        // The loading dialog is shown for every page request and dismissed on both callback paths.
        Utils.showDialog(this);
        // paramsMap is the inherited map used by every request here, so it is cleared before
        // refilling; otherwise keys such as type or testId from earlier calls would be sent as
        // well.
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "20");
        OkHttpManager.getInstance().post("https://www.service.example/api/alltest/test/support/my/list", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exception) {
                super.onHttpFailure(call, exception);
                Utils.dismissDialog();
                String s = "e====" + exception.getMessage();
                // refreshLayout is null once onDestroy has run unbind, so a failure that arrives
                // after destroy stops here before touching released views.
                if (isFinishing() || refreshLayout == null) {
                    return;
                }
                // The failed page is requested again on the next load-more.
                if (mPageNum > 1) {
                    mPageNum--;
                    // Example: load-more moved mPageNum from 2 to 3 with mTotal 3, so load-more
                    // was switched off and the tip shown; if page 3 then fails, mPageNum returns
                    // to 2, load-more is switched back on and the tip is hidden again.
                    refreshLayout.setEnableLoadmore(true);
                    tvBottomTip.setVisibility(View.GONE);
                }
                // finishLoadmore stops the footer spinner; onRequestFailed is inherited and
                // receives the message resource.
                refreshLayout.finishLoadmore();
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Only code 200 with non-null data updates the list; any other code shows the
                // server message as a toast, and 200 with null data only dismisses the dialog.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        // layout_empty is nulled by unbind, so a response that arrives after
                        // destroy stops here.
                        if (layout_empty == null) {
                            return;
                        }
                        try {
                            // View updates are posted to the main thread; runOnUiThread runs them
                            // at once if the callback is already on it.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> homeFundingProjectBeanList = result.getData();
                                    // mTotal is replaced on every response, so the next load-more
                                    // compares against the latest value.
                                    mTotal = result.getTotal();
                                    // The empty layout appears only when this response and the
                                    // adapter are both empty, which on a fresh list means page 1
                                    // had no rows. A later empty page takes the else branch: with
                                    // 20 rows loaded and page 2 empty, the list keeps its 20 rows.
                                    if (ListUtils.isEmpty(homeFundingProjectBeanList) && ListUtils.isEmpty(myLaunchProjectAdapter.getAllData())) {
                                        layout_empty.setVisibility(View.VISIBLE);
                                        getRecommendedDataList();
                                    } else {
                                        myLaunchProjectAdapter.addAllData(homeFundingProjectBeanList);
                                        refreshLayout.finishLoadmore();
                                    }
                                }
                            });
                        } catch (Exception ignored) {

                        }
                    }
                } else {
                    ToastUtils.showShort(MySupportActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取推荐数据列表
     */
    public void getRecommendedDataList() {
        // Fetches recommended projects through a GET with type "2"; it is called when the
        // supported list is empty and on every refresh.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager.getInstance().get("https://www.service.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exception) {
                super.onHttpFailure(call, exception);
                // On failure only the dialog is dismissed, so the title keeps its previous
                // visibility and the old rows stay.
                Utils.dismissDialog();
                String s = "e====" + exception.getMessage();
            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        // tv_recommended_title is nulled by unbind, so this also detects a
                        // response that arrives after destroy.
                        if (tv_recommended_title == null) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> homeProjectBeanList = result.getData();
                                    // The previous recommendations are replaced rather than
                                    // appended to, so repeated refreshes don't duplicate rows.
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(homeProjectBeanList);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();
                                    // The title is shown only when at least one recommendation
                                    // arrived.
                                    if (!ListUtils.isEmpty(mAllRecommendDataList)) {
                                        tv_recommended_title.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_recommended_title.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception ignored) {

                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    /**
     * 查看报告
     */
    public void lookReport(String testId) {
        // Asks the server for the report address of a test; unlike the other requests, no loading
        // dialog is shown.
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.service.example/api/alltest/test/my/view/report", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exception) {
                super.onHttpFailure(call, exception);
                String s = "e====" + exception.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String data = result.getData();
                                    // The returned string is opened with ACTION_VIEW, so the
                                    // system picks a handler for its scheme; an empty or null
                                    // string opens nothing.
                                    if (!TextUtils.isEmpty(data)) {
                                        Uri uri = Uri.parse(data);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } catch (Exception ignored) {

                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag stays "1" until the dialog has been shown, so a failed statistics request is
        // retried on the next resume.
        if ("1".equals(isPaySuccess)) {
            getStatisticsDataList();
        }
    }

    /**
     * Statistics from the last successful response, read by showSupportSuccessDialog.
     */
    public StatisticsBean.StatisticsDataBean mStatisticsDataBean;

    /**
     * 获取统计数据列表
     */
    public void getStatisticsDataList() {
        Utils.showDialog(this);
        // The statistics request sends no parameters, so the shared paramsMap is only cleared.
        paramsMap.clear();
        OkHttpManager.getInstance().post("https://www.service.example/api/alltest/test/my/statistics", paramsMap, new JsonHttpCallback<StatisticsBean>(StatisticsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exception) {
                super.onHttpFailure(call, exception);
                Utils.dismissDialog();
                String s = "e====" + exception.getMessage();
            }

            @Override
            public void onHttpResponse(StatisticsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mStatisticsDataBean = result.getData();
                                    showSupportSuccessDialog();
                                }
                            });
                        } catch (Exception ignored) {

                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    public Dialog mSupportSuccessDialog;

    /**
     * Builds a new Dialog on each call and replaces the field's reference to the old one.
     */
    public final void showSupportSuccessDialog() {
        mSupportSuccessDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_support_sucess_dialog, null);
        ImageView tv_close = (ImageView) view.findViewById(R.id.tv_close);
        TextView tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tv_total_project = (TextView) view.findViewById(R.id.tv_total_project);
        // Share and tip are hidden, so the close icon, an outside touch or the back key are the
        // ways to dismiss the dialog.
        tv_share.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        mSupportSuccessDialog.setContentView(view);
        // Without stored statistics the totals keep the layout's default text.
        if (mStatisticsDataBean != null) {
            tv_total_project.setText(mStatisticsDataBean.getSupportCount());
            tv_total_money.setText(mStatisticsDataBean.getSupportTotal());
        }
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSupportSuccessDialog.dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSupportSuccessDialog.dismiss();
            }
        });
        // Both the field and the intent extra are cleared so the dialog doesn't reappear: onResume
        // checks the field, and init reads the extra again if the activity is recreated with the
        // same intent.
        isPaySuccess = "";
        getIntent().removeExtra("isPaySuccess");
        Window window = mSupportSuccessDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes();
        // Zero decor padding together with MATCH_PARENT width lets the dialog span the full screen
        // width rather than keeping the window's default inset; it is centered and as tall as its
        // content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        mSupportSuccessDialog.setCanceledOnTouchOutside(true);
        mSupportSuccessDialog.setCancelable(true);
        mSupportSuccessDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound view field; the network callbacks above check those fields for
        // null to detect this.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A dialog still showing is dismissed so its window doesn't outlive the activity.
        if (mSupportSuccessDialog != null && mSupportSuccessDialog.isShowing()) {
            mSupportSuccessDialog.dismiss();
        }
        // A newer MySupportActivity may already have set instance in its own onCreate; this check
        // keeps the older one's destroy from clearing that reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page start and end are reported under the same label in onStart and onStop, so the
        // analytics StatService can pair them over the visible period.
        StatService.onPageStart(this, "我支持的");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "我支持的");
    }

    /**
     * Opens the screen with no extras, so isPaySuccess stays empty and no success dialog appears.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MySupportActivity.class);
        context.startActivity(intent);
    }

    /**
     * Copies the bundle into the intent's extras; isPaySuccess "1" here triggers the statistics
     * request and success dialog on the first resume.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MySupportActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
