/*
 * Shows rights-protection case search results as a paged list with pull-to-refresh and load-more,
 * and shows a recommended-project list when a search comes back empty. onCreateView inflates and
 * binds the layout once. init then reads the keywords argument, sets up the list and refresh
 * listeners, and requests page 1. getSearchRightsDataList appends each page to
 * mProjectRightsDataBeanList and picks the empty view or bottom tip to show; an empty result calls
 * getRecommendedDataList, which fills a second adapter. mPageNum, mTotal and mRequestSeq are
 * shared by the listeners and the network callbacks, which apply their results on the UI thread.
 */
package com.selrazo.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.selrazo.app.R;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.adapter.SearchRightsAdapter;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.ProjectRightsBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.LaunchActivity;
import com.selrazo.app.ui.RightsProtectionDetailActivity;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AllSearchRightsResultFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;

    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    @BindView(R.id.empty_search_right)
    public LinearLayout empty_search_right;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;   //为你推荐的标题
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;  //为你推荐的项目

    public List<ProjectRightsBean.ProjectRightsDataBean> mProjectRightsDataBeanList = new ArrayList<>();
    public SearchRightsAdapter mSearchRightsAdapter;
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    /**
     * Page to request next. It starts at 1, refreshData resets it, and it goes back by one when a
     * later page fails to load.
     */
    public int mPageNum = 1;
    /**
     * Copied from the response's total and compared with mPageNum to decide whether load-more may
     * ask for another page.
     */
    public int mTotal;
    /**
     * Generation counter raised by each refresh. Each callback keeps the value from when its
     * request started and drops its result if the counter has moved on.
     */
    private int mRequestSeq;
    /**
     * Sent as the caseStatus filter on every search. Nothing in this class changes it from the
     * empty string, so the first empty-state check in the response handler depends only on
     * keywords and the list.
     */
    public String caseStatus = "";
    public String keywords;

    /**
     * Given to the recommendation adapter when it is built, then cleared and refilled in place by
     * getRecommendedDataList.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();

    /**
     * Root view kept across onCreateView calls, so the layout is inflated, bound and initialised
     * only once per fragment instance.
     */
    public View mInqView;

    @OnClick({R.id.tv_start_launch})
    public void tv_start_launch() {
        LaunchActivity.openActivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInqView == null) {
            mInqView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_riths_project_result, container, false);
            unbinder = ButterKnife.bind(this, mInqView);
            // init needs the bound views and sends the first request, so it must run after
            // ButterKnife.bind; lazyLoad does nothing here.
            init();
            lazyLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) mInqView.getParent();
        if (parent != null) {
            parent.removeView(mInqView);
        }
        return mInqView;
    }

    public final void init() {
        if (getArguments() != null) {
            keywords = getArguments().getString("keywords");
        }
        initListener();
        // Page 1 is requested here directly, because lazyLoad is empty.
        getSearchRightsDataList(caseStatus);
    }

    public final void initListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built on mProjectRightsDataBeanList, so the response handler only has to
        // append to that list and notify.
        mSearchRightsAdapter = new SearchRightsAdapter(getActivity(), mProjectRightsDataBeanList);
        recyclerView.setAdapter(mSearchRightsAdapter);
        mSearchRightsAdapter.setOnItemClickListener(new SearchRightsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int postion) {
                // The clicked position indexes the fragment's own list; only the case id is passed
                // on to the detail screen.
                ProjectRightsBean.ProjectRightsDataBean projectRightsDataBean = mProjectRightsDataBeanList.get(postion);
                Bundle bundle = new Bundle();
                bundle.putString("caseId", projectRightsDataBean.getCaseId());
                RightsProtectionDetailActivity.openActivity(getActivity(), bundle);
            }
        });
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setBackgroundColor(getActivity().getColor(R.color.ffffff));
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
                // The header closes after 2000 ms whether or not the request started by
                // refreshData has finished.
                refreshlayout.finishRefresh(2000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only asks for another page while mPageNum is below mTotal. With mPageNum 2 and
                // mTotal 3, page 3 is requested.
                if (mPageNum < mTotal) {
                    mPageNum = mPageNum + 1;
                    getSearchRightsDataList(caseStatus);
                }
                // Checked again after the increment, so requesting the last page turns off
                // load-more and shows the end tip at once. In the example above, 3 >= 3 holds
                // right after page 3 is requested.
                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);
                    tvBottomTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void refreshData() {
        tvBottomTip.setVisibility(View.GONE);
        smartRefreshLayout.setEnableLoadmore(true);
        mPageNum = 1;
        // Raising the counter before clearing makes any response still in flight from the previous
        // search be ignored, so stale pages are not appended to the emptied list.
        mRequestSeq++;
        mSearchRightsAdapter.getAllData().clear();
        mProjectRightsDataBeanList.clear();
        // The list is emptied and the adapter notified before the new page-1 request is sent.
        mSearchRightsAdapter.notifyDataSetChanged();
        getSearchRightsDataList(caseStatus);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * 获取项目列表数据
     */
    public void getSearchRightsDataList(String caseStatus) {
        // Shows the loading dialog and requests page mPageNum; the success path appends on the UI
        // thread, so callers reset the list first when they want a fresh start.
        Utils.showDialog(getActivity());
        // paramsMap is inherited and also used by getRecommendedDataList, so it is cleared to drop
        // keys from the other request.
        paramsMap.clear();
        paramsMap.put("caseStatus", caseStatus);
        paramsMap.put("keyword", keywords);
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        // Must stay in step with the data.size() < 20 check below, which detects the last page.
        paramsMap.put("pageSize", "20");
        // Both empty views are hidden while loading; the response handler shows one again if the
        // result is empty.
        layout_empty.setVisibility(View.GONE);
        if (empty_search_right.getVisibility() == View.VISIBLE) {
            empty_search_right.setVisibility(View.GONE);
        }
        final int seq = mRequestSeq;
        OkHttpManager.getInstance().get("https://www.service.example/api/alltest/pub/case/search", paramsMap, new JsonHttpCallback<ProjectRightsBean>(ProjectRightsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String json = "e====" + e.getMessage();
                // The callback can arrive after the activity has gone, and the UI work below needs
                // it to post to the UI thread.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null layout means the views were unbound. A changed sequence means a
                        // refresh started after this request, so the failure no longer applies.
                        if (smartRefreshLayout == null || seq != mRequestSeq) {
                            return;
                        }
                        // Rolls back the page that failed and turns load-more back on, so the next
                        // pull retries it. If page 3 fails, mPageNum returns to 2 and the next
                        // load-more asks for 3 again.
                        if (mPageNum > 1) {
                            mPageNum = mPageNum - 1;
                            smartRefreshLayout.setEnableLoadmore(true);
                            tvBottomTip.setVisibility(View.GONE);
                        }
                        smartRefreshLayout.finishLoadmore();
                    }
                });
            }

            @Override
            public void onHttpResponse(final ProjectRightsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Any code other than 200 shows the server's message as a toast and leaves the
                // list and page number as they are.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A null bound view means the bindings have been cleared, so there is
                        // nothing to update.
                        if (empty_search_right == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops a page that belongs to a search replaced by refreshData.
                                if (seq != mRequestSeq) {
                                    return;
                                }
                                try {
                                    mTotal = result.getTotal();
                                    List<ProjectRightsBean.ProjectRightsDataBean> data = result.getData();
                                    // Pages are appended, so the list holds every page loaded
                                    // since the last refresh.
                                    mProjectRightsDataBeanList.addAll(data);
                                    mSearchRightsAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadmore();
                                    // With no filter, no keywords and no results, the whole
                                    // refreshable list is swapped for the dedicated empty view.
                                    if (TextUtils.isEmpty(caseStatus) && TextUtils.isEmpty(keywords) && ListUtils.isEmpty(mProjectRightsDataBeanList)) {
                                        empty_search_right.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        // A page shorter than the page size of 20 is the last one.
                                        // For example, 13 items turn off load-more and show the
                                        // bottom tip.
                                        if (data.size() < 20) {
                                            smartRefreshLayout.finishLoadmore();
                                            smartRefreshLayout.setEnableLoadmore(false);
                                            tvBottomTip.setVisibility(View.VISIBLE);
                                        }
                                        // For a search with keywords that finds nothing, the
                                        // generic empty layout is shown along with
                                        // recommendations. The bottom tip is hidden again because
                                        // the short-page check above has just shown it.
                                        if (ListUtils.isEmpty(mProjectRightsDataBeanList)) {
                                            layout_empty.setVisibility(View.VISIBLE);
                                            tvBottomTip.setVisibility(View.GONE);

                                            tv_recommended_title.setText("众筹项目推荐");
                                            recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                            // A new adapter and click listener are built each time
                                            // this branch runs, always over the same
                                            // mAllRecommendDataList.
                                            emptySearchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(), 1, mAllRecommendDataList);
                                            recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
                                            emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
                                                @Override
                                                public void onItemClick(View v, int postion) {
                                                    HomeFundingProjectBean.HomeFundingProjectDataBean dataBean = emptySearchProjectResultAdapter.getAllData().get(postion);
                                                    // Items without a test id open nothing.
                                                    if (TextUtils.isEmpty(dataBean.getTestId())) {
                                                        return;
                                                    }
                                                    int status = dataBean.getStatus();
                                                    // Statuses -4, -2 and 3 open one detail screen and 4
                                                    // to 7 open the other; any other status opens
                                                    // nothing. Both get the test id and the status as a
                                                    // string.
                                                    if (status == -4 || status == -2 || status == 3) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("testId", dataBean.getTestId());
                                                        bundle.putString("status", String.valueOf(dataBean.getStatus()));
                                                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                                                    } else if (status == 4 || status == 5 || status == 6 || status == 7) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("testId", dataBean.getTestId());
                                                        bundle.putString("status", String.valueOf(dataBean.getStatus()));
                                                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle);
                                                    }
                                                }
                                            });
                                            //获取推荐项目
                                            getRecommendedDataList();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * 获取推荐项目
     */
    public void getRecommendedDataList() {
        // Fetches the recommended projects with type 2 and shows them under the recommendation
        // title once the data arrives.
        Utils.showDialog(getActivity());
        // Clearing the shared map does not affect the search, whose request was already built from
        // it.
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager.getInstance().get("https://www.service.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String json = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(final HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // As with the search, only code 200 with non-null data updates the list; other
                // codes show the server message.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null title view means the bindings have been cleared
                                    // before the response arrived.
                                    if (tv_recommended_title == null) {
                                        return;
                                    }
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> data = result.getData();
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(data);
                                    // The adapter always exists here, because this method is only
                                    // called after the empty branch has built it.
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();
                                    // The title is shown only when there is at least one
                                    // recommendation.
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
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    @Override
    public void onStart() { //相应的还有onResume()方法，它与这个onStart()的区别就是，onStart()相比Fragment的onResume()生命周期方法回调更早！
        super.onStart();
        // Page start and end are reported under the same page name, so each visible period is
        // paired.
        StatService.onPageStart(getActivity(), "维权首页");
    }

    @Override
    public void onStop() { //相应的还有onPause()也是一样
        super.onStop();
        StatService.onPageEnd(getActivity(), "维权首页");
    }
}
