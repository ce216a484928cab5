/*
 * Shows project search results for a keyword, filtered by a row of project-type tabs, with
 * pull-to-refresh, paging and a separate list of recommended projects. onCreateView inflates the
 * layout once and runs init, which wires both lists, puts up a skeleton placeholder and requests
 * the type tabs and the recommendations. The first search is fired from the tab request's
 * callback, and each later tab change calls setRefresh and then refreshSearchResult. Shared state
 * is mPageNum, mTotal, the generation counter that drops stale responses, and the inherited
 * paramsMap, which each request clears and refills just before it is sent.
 */
package com.selrazo.app.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.SearchProjectPopwindowAdapter;
import com.selrazo.app.adapter.SearchProjectResult2Adapter;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.ProjectTypeBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.ConfirmReleaseCrowdfundingActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.LaunchActivity;
import com.selrazo.app.ui.ProjectReviewDetailsActivity;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.NoFastClickUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The root view is cached in mHomeView, so the bound views, adapters and tab lists outlive a
 * single onCreateView call.
 */
public class SearchProjectResult2Fragment extends BaseFragment {
    @BindView(R.id.iv_search_result_err)
    public ImageView       iv_search_result_err;
    @BindView(R.id.tv_bottom_tip)
    public TextView        tvBottomTip;

    @BindView(R.id.tab_layout)
    public TabLayout  tabLayout;  //搜索tab

    @BindView(R.id.cb_open)
    public ImageView cb_open;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView  recommendation_project_recyclerView; //推荐项目

    @BindView(R.id.tv_recommended_title)
    public TextView  tv_recommended_title;   //推荐项目标题

    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    @BindView(R.id.layout_content)
    public LinearLayout layout_content;

    @BindView(R.id.tv_start_launch)
    public TextView      tv_start_launch;

    /**
     * Placeholder laid over layout_content until a search response or failure hides it.
     */
    public ViewSkeletonScreen skeletonScreen;
    /**
     * Index-aligned with the tabs: index 0 is a locally built entry with no id that stands for
     * every type, and server types follow from index 1.
     */
    public        List<ProjectTypeBean.ProjectTypeDataBean>         mProjectTypeDataList        = new ArrayList<>();
    /**
     * Labels for the popup grid. It starts with the all-categories label and receives every type
     * name except index 0, so popup positions match tab positions.
     */
    public        List<String>                                      mSearchTabList              = new ArrayList<>();
    /**
     * Type filter sent with each search. It is empty when tab 0 is selected.
     */
    public        String                                            buildProjectType            = "";
    /**
     * One-based page requested by the next search.
     */
    public        int                                               mPageNum                      = 1;
    /**
     * Total reported by the server, compared against mPageNum to stop paging.
     */
    public        int                                               mTotal;
    /**
     * Incremented by setRefresh. Each search captures the value when it is sent and drops its
     * response if the value has changed, so results for an old tab that arrive after a switch are
     * never shown.
     */
    private       int                                               mSearchGeneration;

    public        SearchProjectResult2Adapter                       searchProjectResultAdapter;
    public        SearchProjectResultAdapter                        emptySearchProjectResultAdapter;
    /**
     * Backing list handed to the recommendation adapter's constructor. It is refilled in place and
     * then the adapter is notified.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();
    public View mHomeView;

    /**
     * Taken from the arguments and overwritten by every refreshSearchResult call.
     */
    public String keywords;
    /**
     * Tab index to select once the tabs are built, read from the "param_pos" argument.
     */
    public int mPos=0;

    public SearchProjectPopwindowAdapter mSearchProjectPopwindowAdapter;
    public PopupWindow mPopWindow;
    public boolean isShowPop = false;
    /**
     * Static, so every instance shares it. It holds the time the popup was last dismissed and is
     * read by the arrow's click handler.
     */
    public static  long  lastClickTime = 0;

    public SearchProjectResult2Fragment() {
        // Required empty public constructor
    }

    /**
     * Opens LaunchActivity when tv_start_launch is tapped.
     */
    @OnClick({R.id.tv_start_launch})
    public void startLaunch() {
        LaunchActivity.openActivity(getActivity());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained across configuration changes, so the cached root view,
        // page count and tab lists are rebuilt with the new activity.
        setRetainInstance(false);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and init run only for the first view. Later calls return the same
        // view.
        if (null == mHomeView) {
            mHomeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_project_result, container, false);
            // unbinder is a field inherited from BaseFragment.
            unbinder = ButterKnife.bind(this, mHomeView);
            init();
            lazyLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) mHomeView.getParent();
        if (parent != null) {
            parent.removeView(mHomeView);
        }
        return mHomeView;
    }


    /**
     * Arguments are read before the adapter is built, because the adapter is given the keyword.
     * The "all" tab seed is added before getProjectTypeTab runs, so server types start at index 1.
     */
    public final void init() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false)
                .init();
        StatusBarUtil.setDrawable(getActivity(), R.color.color_FFFFFF);

        // setSystemUiVisibility replaces the whole flag set with the light-status-bar flag alone,
        // so the bar draws dark icons over the white color set just above.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Without arguments, mPos stays 0 and keywords stays null.
        if(getArguments()!=null){
            mPos=getArguments().getInt("param_pos");
            keywords=getArguments().getString("keywords");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchProjectResultAdapter = new SearchProjectResult2Adapter(getActivity());
        searchProjectResultAdapter.setKeyValues(keywords);
        recyclerView.setAdapter(searchProjectResultAdapter);
        searchProjectResultAdapter.setOnItemClickListener(new SearchProjectResult2Adapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a click that arrives after the list was cleared.
                if (ListUtils.isEmpty(searchProjectResultAdapter.getAllData())) {
                    return;
                }
                HomeFundingProjectBean.HomeFundingProjectDataBean data = searchProjectResultAdapter.getAllData().get(position);

                if (TextUtils.isEmpty(data.getTestId())) {
                    return;
                }
                // A fast click opens nothing. Otherwise the status picks the screen: -4, -2 and 3
                // open CrowdfundingDetailsActivity; -3, -1 and 0 open
                // ProjectReviewDetailsActivity; 2 opens ConfirmReleaseCrowdfundingActivity; 4 to 7
                // open CrowdfundingDetail2Activity. Any other status opens nothing. Each bundle
                // carries the testId and the status as a string.
                if (NoFastClickUtils.isFastClick()) {
                } else {
                    Bundle bundle;
                    switch (data.getStatus()) {
                        case -4:
                        case -2:
                            bundle = new Bundle();
                            bundle.putString("testId", data.getTestId());
                            bundle.putString("status", String.valueOf(data.getStatus()));
                            CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                            break;
                        case -3:
                        case -1:
                        case 0:
                            bundle = new Bundle();
                            bundle.putString("testId", data.getTestId());
                            bundle.putString("status", String.valueOf(data.getStatus()));
                            ProjectReviewDetailsActivity.openActivity(getActivity(), bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putString("testId", data.getTestId());
                            bundle.putString("status", String.valueOf(data.getStatus()));
                            ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle);
                            break;
                        case 3:
                            bundle = new Bundle();
                            bundle.putString("testId", data.getTestId());
                            bundle.putString("status", String.valueOf(data.getStatus()));
                            CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            bundle = new Bundle();
                            bundle.putString("testId", data.getTestId());
                            bundle.putString("status", String.valueOf(data.getStatus()));
                            CrowdfundingDetail2Activity.openActivity(getActivity(), bundle);
                            break;
                    }
                }
            }

        });

        // The skeleton layout covers layout_content with a plain, unshimmered placeholder. show()
        // returns the handle that later responses use to hide it.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(layout_content);
        builder.load(R.layout.layout_search_project_err_skeleton);
        builder.duration(1000);
        builder.color(R.color.shimmer_color);
        builder.angle(0);
        builder.shimmer(false);
        skeletonScreen= builder.show();

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets paging and clears the list itself instead of calling
                // setRefresh, so the generation counter is not changed here.
                mPageNum = 1;
                smartRefreshLayout.setEnableLoadmore(true);
                searchProjectResultAdapter.getAllData().clear();
                searchProjectResultAdapter.notifyDataSetChanged();
                refreshSearchResult(keywords);
                tvBottomTip.setVisibility(View.GONE);
                // The header closes after a fixed 2000 ms delay, whether or not the search has
                // answered.
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is only advanced while it is below mTotal. The check below runs after
                // the increment, so the last page is requested and loading is disabled in the same
                // call. For example, with mTotal 3 and mPageNum 2, page 3 is fetched and then
                // load-more is switched off.
                if (mPageNum < mTotal) {
                    mPageNum++;
                    refreshSearchResult(keywords);
                }
                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);
                    if (!ListUtils.isEmpty(searchProjectResultAdapter.getAllData())) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // This unnamed-id entry becomes tab 0. refreshSearchResult maps that position to an empty
        // type filter.
        ProjectTypeBean.ProjectTypeDataBean projectTypeDataBean = new ProjectTypeBean.ProjectTypeDataBean();
        projectTypeDataBean.setName("全部");
        mProjectTypeDataList.add(projectTypeDataBean);
        mSearchTabList.add("全部分类");
        getProjectTypeTab();

        cb_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 200 ms of a popup dismissal forces isShowPop true, so the toggle
                // below leaves it false and the popup is not reopened. For example, with a
                // dismissal at t=1000 and a click at t=1150, the arrow stays down and no popup is
                // shown.
                if (System.currentTimeMillis() - lastClickTime <= 200) {
                    isShowPop = true;
                }
                isShowPop = !isShowPop;
                if (isShowPop) {
                    cb_open.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_up_gray));
                    showTopPopWindow();
                } else {
                    cb_open.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down_gray));
                }
            }
        });
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Shares mAllRecommendDataList with the adapter, so getRecommendedDataList can refill that
        // list and only notify.
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(), 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        // Unlike the main list, there is no fast-click guard here. Statuses 3, -4 and -2 open
        // CrowdfundingDetailsActivity and 4 to 7 open CrowdfundingDetail2Activity; any other
        // status opens nothing.
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                HomeFundingProjectBean.HomeFundingProjectDataBean data = emptySearchProjectResultAdapter.getAllData().get(position);
                if (TextUtils.isEmpty(data.getTestId())) {
                    return;
                }

                switch (data.getStatus()) {
                    case 3:
                    case -4:
                    case -2:
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", data.getTestId());
                        bundle.putString("status", String.valueOf(data.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("testId", data.getTestId());
                        bundle2.putString("status", String.valueOf(data.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle2);
                        break;
                }
            }
        });

        // Recommendations are requested only once, from init. Refreshes and tab changes do not
        // reload them.
        getRecommendedDataList();

    }

    /**
     * Once the tab listener is installed, selecting a different tab starts a new search. For an
     * out-of-range position getTabAt returns null, and the resulting exception is caught, leaving
     * the selection unchanged.
     */
    public void setTabLayout(int pos){
        if(tabLayout!=null){
            try {
                tabLayout.getTabAt(pos).select();
            }catch (Exception e){}
        }
    }

    /**
     * Only resets the state and does not fetch, so callers follow it with refreshSearchResult.
     * Incrementing the generation here makes any in-flight response for the previous tab be
     * dropped.
     */
    public final void setRefresh() {
        mPageNum = 1;
        mSearchGeneration++;
        searchProjectResultAdapter.clearData();
        tvBottomTip.setVisibility(View.GONE); // 底部提示，默认不显示
        smartRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 显示顶部PopWindow
     */
    public final void showTopPopWindow() {
        View topPopWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_project_popwindow, null);
        mPopWindow = new PopupWindow(topPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = topPopWindowView.findViewById(R.id.recycler_view);
        View spaceView = topPopWindowView.findViewById(R.id.space_view);
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getActivity(), 3);
        mSearchProjectPopwindowAdapter = new SearchProjectPopwindowAdapter(getActivity(), mSearchTabList);
        mSearchProjectPopwindowAdapter.setSelectedItemPosition(tabLayout.getSelectedTabPosition());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mSearchProjectPopwindowAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));

        mSearchProjectPopwindowAdapter.setOnItemClickListener(new SearchProjectPopwindowAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Selecting the tab triggers the tab listener, which runs the search. The popup
                // only needs to close.
                if(tabLayout!=null){
                    tabLayout.getTabAt(position).select();
                }
                mPopWindow.dismiss();
                isShowPop = false;
            }
        });
        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setOutsideTouchable(true);
        // Every way of closing the popup, including onStop, passes through here. That records
        // lastClickTime and resets the arrow and the flag.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lastClickTime = System.currentTimeMillis();
                cb_open.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down_gray));
                isShowPop = false;
            }
        });
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));

        // The negative y offset pulls the popup up over the tab strip. For example, with a strip
        // 120 px tall and a 10 dp margin converting to 30 px, the offset is -150, so the popup's
        // top sits 30 px above the strip's top.
        mPopWindow.showAsDropDown(tabLayout, 0, -(tabLayout.getMeasuredHeight() + ScreenUtils.dp2px(getActivity(), 10)), Gravity.BOTTOM);

    }

    @Override
    public void onStop() {
        // Dismissing here runs the dismiss listener, so the arrow is reset before the fragment
        // stops.
        if (mPopWindow != null) mPopWindow.dismiss();
        super.onStop();
    }


    /**
     * Called once, right after init, for the first inflated view. It does nothing here.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * 获取搜索结果
     */
    public void refreshSearchResult(String key) {
        // A progress dialog is shown for each request and dismissed in both callbacks.
        Utils.showDialog(getActivity());
        keywords=key;
        // Captured so the response can be matched against later setRefresh calls.
        final int generation = mSearchGeneration;
        // The selected position is -1 until tabs exist. In that case the previous buildProjectType
        // is kept, which is initially empty, meaning all types.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() >= 0) {
            buildProjectType = tabLayout.getSelectedTabPosition() == 0 ? "" : mProjectTypeDataList.get(tabLayout.getSelectedTabPosition()).getId();
        }
        // paramsMap is shared with the other requests, so it is emptied before this request's
        // parameters are added.
        paramsMap.clear();
        paramsMap.put("testStatus", "");
        paramsMap.put("buildProjectType", buildProjectType);
        paramsMap.put("keyword", key);
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        // The page size must stay equal to the 20 checked in the response handler, which treats a
        // shorter page as the last one.
        paramsMap.put("pageSize", "20");
        OkHttpManager.getInstance().get("https://www.searchapp.example/api/alltest/pub/test/search", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s = "e====" + e.getMessage();
                // A transport failure goes through onSearchFailed, which rolls back a page advance
                // made by load-more.
                onSearchFailed();
            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // A response that arrives after the activity is gone, or after the views
                        // are unbound, is ignored.
                        if (getActivity()==null || getActivity().isFinishing()) {
                            return;
                        }
                        if(layout_empty==null) return;
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Drops the response if setRefresh has run since the request
                                    // was sent.
                                    if (generation != mSearchGeneration) return;
                                    skeletonScreen.hide();
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> data = result.getData();
                                    mTotal = result.getTotal();

                                    // A first page replaces the list. Later pages are appended.
                                    if (mPageNum == 1) {
                                        searchProjectResultAdapter.getAllData().clear();
                                    }
                                    layout_empty.setVisibility(View.GONE);
                                    searchProjectResultAdapter.addAllData(data);
                                    smartRefreshLayout.finishLoadmore();
                                    // A full page of 20 keeps load-more on. A page of 7 turns it
                                    // off and shows the bottom tip. A first page of 0 also shows
                                    // the empty layout with the recommendations.
                                    if (data.size() < 20) {
                                        smartRefreshLayout.setEnableLoadmore(false);
                                        tvBottomTip.setVisibility(View.VISIBLE);
                                        if(ListUtils.isEmpty(searchProjectResultAdapter.getAllData())){
                                            layout_empty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }catch (Exception e){}
                    }
                } else {
                    ToastUtils.showShort(getActivity(), result.getMsg());
                    onSearchFailed();
                }
            }
        });
    }

    /**
     * Undoes the page advance of a search that did not load, and ends the loading state.
     */
    private void onSearchFailed() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (smartRefreshLayout == null) return;
                if (mPageNum > 1) {
                    mPageNum--;
                    smartRefreshLayout.setEnableLoadmore(true);
                    tvBottomTip.setVisibility(View.GONE);
                }
                skeletonScreen.hide();
                smartRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 获取推荐数据列表
     */
    public void getRecommendedDataList() {
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager.getInstance().get("https://www.searchapp.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity()==null || getActivity().isFinishing()) {
                            return;
                        }
                        if(tv_recommended_title==null) return;
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> data = result.getData();
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(data);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();
                                    if (ListUtils.isEmpty(mAllRecommendDataList)) {
                                        tv_recommended_title.setVisibility(View.GONE);
                                    } else {
                                        tv_recommended_title.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }catch (Exception e){}
                    }
                } else {
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * 获取项目类型
     */
    public void getProjectTypeTab() {
        paramsMap.clear();
        paramsMap.put("doesHome", "0");
        paramsMap.put("doesHot", "1");
        OkHttpManager.getInstance().get("https://www.searchapp.example/api/alltest/pub/project/type", paramsMap, new JsonHttpCallback<ProjectTypeBean>(ProjectTypeBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                String s = "e====" + e.getMessage();
                if (getActivity()==null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(tabLayout==null) return;
                        refreshSearchResult(keywords);
                    }
                });
            }

            @Override
            public void onHttpResponse(ProjectTypeBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity()==null || getActivity().isFinishing()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(tabLayout==null) return;
                                try {
                                    List<ProjectTypeBean.ProjectTypeDataBean> data = result.getData();
                                    if (!ListUtils.isEmpty(data)) {
                                        // Server types are appended after the seeded entry,
                                        // keeping index 0 as the all-types tab.
                                        mProjectTypeDataList.addAll(data);
                                    }
                                    // Every entry, including the seed, gets a tab. The seed's
                                    // label is skipped for the popup because mSearchTabList
                                    // already starts with the all-categories label.
                                    for (int i = 0; i < mProjectTypeDataList.size(); i++) {
                                        TextView title = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.table_select_custom_text, null);
                                        title.setText(mProjectTypeDataList.get(i).getName());
                                        tabLayout.addTab(tabLayout.newTab().setCustomView(title));
                                        if (i != 0) {
                                            mSearchTabList.add(mProjectTypeDataList.get(i).getName());
                                        }
                                    }
                                    // The listener is not installed yet, so this selection neither
                                    // recolors the tab nor searches. The next two lines color it
                                    // by hand.
                                    tabLayout.getTabAt(mPos).select();
                                    TextView textView = (TextView) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView();
                                    textView.setTextColor(getResources().getColor(R.color.color_FC6821)); //选中后的字体颜色

                                    // The listener is installed only after the initial selection,
                                    // so building the tabs does not trigger a search. The search
                                    // for the initial tab is started explicitly further down.
                                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {
                                            // setRefresh must run before the search, so the new
                                            // request gets a new generation and the old list is
                                            // cleared.
                                            setRefresh();

                                            TextView textView = (TextView) tab.getCustomView();
                                            textView.setTextColor(getResources().getColor(R.color.color_FC6821)); //选中后的字体颜色
                                            // The selected position is posted on the default
                                            // EventBus as a string with event code 1006.
                                            EventBus.getDefault().post(new CommonEvent(1006, tab.getPosition() + ""));
                                            refreshSearchResult(keywords);

                                            //同步弹窗中的选中项
                                            int position = tab.getPosition();
                                            if (mSearchProjectPopwindowAdapter != null)
                                                mSearchProjectPopwindowAdapter.setSelectedItemPosition(position);
                                        }

                                        @Override
                                        public void onTabUnselected(TabLayout.Tab tab) {
                                            TextView textView = (TextView) tab.getCustomView();
                                            textView.setTextColor(getResources().getColor(R.color.color_333333));
                                        }

                                        @Override
                                        public void onTabReselected(TabLayout.Tab tab) {


                                        }
                                    });

                                    // Same sequence as onTabSelected for the initial tab: reset,
                                    // post the position, search, then sync the popup if it exists.
                                    setRefresh();

                                    //首次进来的时候，点击事件没有监听到需要手动刷新
                                    EventBus.getDefault().post(new CommonEvent(1006, tabLayout.getSelectedTabPosition() + ""));
                                    refreshSearchResult(keywords);

                                    //弹窗
                                    if (mSearchProjectPopwindowAdapter != null)
                                        mSearchProjectPopwindowAdapter.setSelectedItemPosition(tabLayout.getSelectedTabPosition());
                                
                                }catch(Exception e){}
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
     * Closes a progress dialog that a pending request may still have open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.dismissDialog();
    }
}
