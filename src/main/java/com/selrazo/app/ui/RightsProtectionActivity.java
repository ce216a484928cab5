/*
 * Shows the user's rights-protection cases as a paged list with pull-to-refresh and load-more, and
 * falls back to a list of recommended projects when the case list comes back empty. init wires
 * both RecyclerViews and the refresh layout, covers the refresh layout with a skeleton, then
 * requests page 1. Each page response appends to mProjectRightsDataBeanList and stores the
 * returned total, which load-more compares against mPageNum. A failed request steps mPageNum back
 * through onPageLoadFailed. Both requests share the inherited paramsMap and clear it before
 * filling it.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.MyRightsProtectionAdapter;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.ProjectRightsBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.NoFastClickUtils;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 我的维权列表
 */
public class RightsProtectionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    @BindView(R.id.layout_recommend)
    public LinearLayout layout_recommend;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    @BindView(R.id.iv_my_rights_err)
    public ImageView iv_my_rights_err;

    /**
     * 1-based number of the page last requested. Load-more raises it before requesting, and
     * onPageLoadFailed lowers it again but never below 1.
     */
    public int mPageNum = 1;
    public MyRightsProtectionAdapter mSearchRightsAdapter;
    public List<ProjectRightsBean.ProjectRightsDataBean> mProjectRightsDataBeanList = new ArrayList<>();

    /**
     * Copied from result.getTotal() on each successful page. Load-more compares it with mPageNum,
     * so it acts as a page count. It stays 0 until the first response arrives.
     */
    public int mTotal;

    /**
     * Shown in init over smartRefreshLayout. Only a successful page response with non-null data
     * hides it, so a failed or empty-data first load leaves it on screen.
     */
    public ViewSkeletonScreen skeletonScreen; // 骨架屏

    /**
     * Adapter for the fallback recommendations, filled only by getRecommendedDataList when the
     * case list is empty.
     */
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_rights_protection);
        // Must run after setContentView so the bound views exist, because init reads them straight
        // away. onDestroy releases the binding.
        unbinder = ButterKnife.bind(this);
        init();
    }


    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    public void init() {
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.ffffff);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        tv_title.setText("我的维权");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mSearchRightsAdapter = new MyRightsProtectionAdapter(this, mProjectRightsDataBeanList);
        recyclerView.setAdapter(mSearchRightsAdapter);
        mSearchRightsAdapter.setOnItemClickListener(new MyRightsProtectionAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, final int position) {
                // position indexes mProjectRightsDataBeanList directly, and only the case's caseId
                // is handed to the detail screen.
                ProjectRightsBean.ProjectRightsDataBean projectRightsDataBean = mProjectRightsDataBeanList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("caseId", projectRightsDataBean.getCaseId());
                MyRightsProtectionDetailActivity.openActivity(RightsProtectionActivity.this, bundle);
            }
        });
        //创建ClassicsHeader
        ClassicsHeader header = new ClassicsHeader(this);
        //hint位置可设置颜色等
        header.setBackgroundColor(getColor(R.color.ffffff));
        //把这个ClassicsHeader设置进smartRefreshLayout里
        smartRefreshLayout.setRefreshHeader(header);
        //设置Footer
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //是否启动下拉刷新功能
        smartRefreshLayout.setEnableRefresh(true);
        //是否启动上拉加载功能
        smartRefreshLayout.setEnableLoadmore(true);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshData();
                // Ends the refresh animation after 2000 ms whether or not the request started by
                // refreshData has returned.
                refreshlayout.finishRefresh(2000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with mTotal 3 and mPageNum 2, page 3 is requested. The second check
                // then sees 3 >= 3, so it stops and disables load-more and shows the bottom tip
                // before page 3 arrives. While mTotal is still 0, nothing is requested and
                // load-more is simply disabled.
                if (mPageNum < mTotal) {
                    mPageNum = mPageNum + 1;
                    getRightsDataList();
                }
                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);
                    if (!ListUtils.isEmpty(mProjectRightsDataBeanList)) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(instance, 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, final int position) {
                // Reads the item from the adapter's own data rather than from
                // mAllRecommendDataList.
                HomeFundingProjectBean.HomeFundingProjectDataBean projectDataBean = emptySearchProjectResultAdapter.getAllData().get(position);
                // 忽略无效项目
                if (TextUtils.isEmpty(projectDataBean.getTestId())) {
                    return;
                }
                // Taps that NoFastClickUtils reports as too fast are ignored.
                if (!NoFastClickUtils.isFastClick()) {
                    int status = projectDataBean.getStatus();
                    // Statuses -4, -2 and 3 open one details screen, and 4 through 7 open the
                    // other. Any other status does nothing.
                    if (status == -4 || status == -2 || status == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", projectDataBean.getTestId());
                        bundle.putString("status", String.valueOf(projectDataBean.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(instance, bundle);
                    } else if (status == 4 || status == 5 || status == 6 || status == 7) {
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", projectDataBean.getTestId());
                        bundle.putString("status", String.valueOf(projectDataBean.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(instance, bundle);
                    }
                }
            }
        });

        // The skeleton layout stands in for the refresh layout until skeletonScreen.hide() is
        // called.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(smartRefreshLayout);
        builder.duration(1000);
        builder.color(R.color.shimmer_color);
        builder.angle(0);
        builder.shimmer(false);
        builder.load(R.layout.layout_my_rights_err_skeleton);
        skeletonScreen = builder.show();

        // First page load. At this point mPageNum is 1.
        getRightsDataList();
    }

    /**
     * 刷新
     */
    public void refreshData() {
        tvBottomTip.setVisibility(View.GONE);
        // Re-enables load-more, which the last-page branch of the load-more listener turns off.
        smartRefreshLayout.setEnableLoadmore(true);
        mPageNum = 1;
        // Both the adapter's data and the backing list are cleared, because each response appends
        // rather than replaces.
        mSearchRightsAdapter.getAllData().clear();
        mProjectRightsDataBeanList.clear();
        getRightsDataList();
    }

    /**
     * 列表
     */
    public void getRightsDataList() {
        // The dialog is dismissed in both the failure and the response callbacks.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        // Page size is fixed at 20.
        paramsMap.put("pageSize", "20");

        OkHttpManager.getInstance().post("https://www.service.example/api/alltest/case/user/victim/page", paramsMap, new JsonHttpCallback<ProjectRightsBean>(ProjectRightsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String error_info = "e====" + e.getMessage();
                onPageLoadFailed();
            }

            @Override
            public void onHttpResponse(final ProjectRightsBean result) {

                super.onHttpResponse(result);

                Utils.dismissDialog();

                // Only code 200 counts as success. Any other code rolls the page back and toasts
                // the server message. With code 200 but null data, nothing changes apart from
                // dismissing the dialog.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {

                        // Skips updates once the activity is finishing or after unbind has set the
                        // bound views to null.
                        if (isFinishing()) {
                            return;
                        }
                        if (smartRefreshLayout == null) {
                            return;
                        }

                        try {
                            skeletonScreen.hide();

                            mTotal = result.getTotal();
                            List<ProjectRightsBean.ProjectRightsDataBean> mProjectRightsDataBeans = result.getData();

                            // Appends, so a refresh depends on refreshData having cleared the list
                            // first.
                            mProjectRightsDataBeanList.addAll(mProjectRightsDataBeans);
                            mSearchRightsAdapter.notifyDataSetChanged();
                            //方法执行完毕之后调用这里即可
                            smartRefreshLayout.finishLoadmore();

                            // The list can only be empty here when the very first page returned
                            // nothing. In that case recommendations are fetched. Otherwise the
                            // empty layout is hidden.
                            if (ListUtils.isEmpty(mProjectRightsDataBeanList)) {
                                getRecommendedDataList();
                            } else {
                                layout_empty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    onPageLoadFailed();
                    ToastUtils.showShort(RightsProtectionActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Undoes the page increment so the next load-more asks for the same page again. Example: if
     * page 3 fails, mPageNum goes back to 2 and the next load-more requests 3. It also re-enables
     * load-more and hides the bottom tip. The null check covers responses that arrive after
     * unbind.
     */
    private void onPageLoadFailed() {
        if (mPageNum > 1) {
            mPageNum = mPageNum - 1;
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadmore();
            smartRefreshLayout.setEnableLoadmore(true);
            tvBottomTip.setVisibility(View.GONE);
        }
    }

    /**
     * 兜底 推荐
     */
    public void getRecommendedDataList() {
        // The shared map is cleared so paging parameters are not sent along. "type" = "2" is the
        // only parameter.
        paramsMap.clear();
        paramsMap.put("type", "2");
        Utils.showDialog(this);
        OkHttpManager.getInstance().get("https://www.service.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String error_info = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(final HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();

                if (result.getCode() == 200) {
                    if (result.getData() != null) {

                        // Same guards as the page request: no update after finishing, or once
                        // unbind has set layout_empty to null.
                        if (isFinishing()) {
                            return;
                        }
                        if (layout_empty == null) {
                            return;
                        }

                        try {
                            // View updates are posted through runOnUiThread. The empty layout is
                            // made visible even when no recommendations come back. Only the title
                            // depends on the list being non-empty.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    layout_empty.setVisibility(View.VISIBLE);

                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> mHomeFundingProjectDataBeans = result.getData();

                                    // Replaces the earlier recommendations instead of appending,
                                    // so a repeated fallback does not duplicate items.
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(mHomeFundingProjectDataBeans);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();

                                    if (!ListUtils.isEmpty(mAllRecommendDataList)) {
                                        tv_recommended_title.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_recommended_title.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // A non-200 code only shows the server message. A network failure only
                    // dismisses the dialog.
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onDestroy() {
        // Unbinding sets the bound view fields to null, which is why the HTTP callbacks check for
        // null views.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the statistics page under the same name that onStop closes. The two strings must
        // match.
        StatService.onPageStart(this, "我的维权列表");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "我的维权列表");
    }

    // 维权页面，立即维权按钮
    @OnClick(R.id.tv_right_now)
    public void rightNow() {
        // Posts CommonEvent with code 1000 and an empty string on the default EventBus before
        // closing, for any subscriber registered for it.
        EventBus.getDefault().post(new CommonEvent(1000, ""));
        // 关闭当前页面
        finish();
    }

    /**
     * Starts the screen with no extras.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, RightsProtectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Copies the bundle's entries into the intent extras. Nothing in this activity reads them.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RightsProtectionActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
