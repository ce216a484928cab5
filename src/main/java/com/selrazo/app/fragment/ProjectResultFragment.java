/*
 * Shows a paged list of project search results for a keyword, filtered by the selected category
 * tab and by the mode in mTag. init binds the two lists (results and recommendations), wires
 * pull-to-refresh and load-more, then fetches the category tabs; once the tabs are built, or that
 * fetch fails, refreshSearchResult issues the first query. Each query carries a sequence number so
 * only the newest response updates the list, and a failed page rolls mPageNum back. The inherited
 * paramsMap is shared by all three request builders, and each one clears and refills it before
 * sending.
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

public class ProjectResultFragment extends BaseFragment {
    /**
     * Root view kept for the life of the instance, so onCreateView inflates and binds it only on
     * the first call.
     */
    public View mHomeView;
    @BindView(R.id.pull_refresh)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.cb_open)
    public ImageView cb_open;
    //项目类型
    public List<ProjectTypeBean.ProjectTypeDataBean> mProjectTypeDataList = new ArrayList<>();
    /**
     * Labels for the category popup, kept index-aligned with the tabs. Entry 0 is the "all" label
     * added in init, and category names are appended after it by getProjectTypeTab.
     */
    public List<String> mSearchTabList = new ArrayList<>();
    /**
     * A new popup is created each time the arrow opens it. onStop dismisses whichever one was
     * created last.
     */
    public PopupWindow mPopWindow;
    public SearchProjectPopwindowAdapter mSearchProjectPopwindowAdapter;
    /**
     * Category id sent as buildProjectType. It is set to empty for tab 0 and to the matching
     * mProjectTypeDataList id for any other tab.
     */
    public String buildProjectType = "";
    /**
     * Read from the arguments. It picks the testStatus parameter (1 → "1", 2 → "2", anything else
     * → "") and is also handed to the result adapter.
     */
    public int mTag;
    public ViewSkeletonScreen skeletonScreen;
    //刷新的页数
    public int mPageNum = 1, mTotal;
    //最近一次搜索请求的序号
    private int mSearchSeq;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_content)
    public LinearLayout layout_content;
    public SearchProjectResultAdapter searchProjectResultAdapter;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    //请求参数
    public String keywords;
    //查询结果为0时，显示的推荐项目列表
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    /**
     * Filled by getRecommendedDataList. The recommendation adapter is built with this list and
     * notified after each change to it.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    /**
     * Index of the tab to select once the tabs are built. It comes from the arguments and defaults
     * to 0.
     */
    public int mPos = 0;
    @BindView(R.id.iv_search_result_err)
    public ImageView iv_search_result_err;
    @BindView(R.id.tv_start_launch)
    public TextView tv_start_launch;
    /**
     * The "start launch" button opens LaunchActivity from the host activity.
     */
    @OnClick({R.id.tv_start_launch})
    public void startLaunch() {
        LaunchActivity.openActivity(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated and bound only once per instance. Later calls reuse mHomeView
        // together with its adapters and tab state. The instance is not retained across
        // configuration changes, so a new activity gets a view inflated and set up for it.
        if (null == mHomeView) {
            mHomeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_project_result, container, false);
            // The binder is kept in the inherited unbinder field.
            unbinder = ButterKnife.bind(this, mHomeView);
            init();
            lazyLoad();
        }

        // A View can have only one parent, so the cached view is detached from any earlier
        // container before it is returned; otherwise adding it to the new container would throw.
        ViewGroup parent = (ViewGroup) mHomeView.getParent();
        if (parent != null) {
            parent.removeView(mHomeView);
        }
        return mHomeView;
    }
    /**
     * Nothing is loaded lazily here. The data requests start from init.
     */
    @Override
    public void lazyLoad() {
    }
    /**
     * Set to true just before any result or recommendation item opens a detail screen.
     */
    public boolean isInValid = false;

    /**
     * Needs the views bound by ButterKnife, so it runs only after binding in onCreateView. The
     * arguments are read before the adapter is built because the adapter takes mTag and keywords.
     */
    public final void init(){
        // Content is laid out under the status bar, the bar gets a white background, and the
        // light-status-bar flag switches its icons to dark so they stay visible.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
        //设置沉浸式状态栏背景
        StatusBarUtil.setDrawable(getActivity(), R.color.color_FFFFFF);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Without arguments, mTag stays 0 (empty testStatus), mPos stays 0 and keywords stays
        // null.
        if (getArguments() != null) {
            mTag = getArguments().getInt("param_tag");
            mPos = getArguments().getInt("param_pos");
            keywords = getArguments().getString("keywords");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        searchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(),mTag);
        searchProjectResultAdapter.setKeyValues(keywords);
        //通过setAdapter将Adapter和RecyclerView关联在一起
        recyclerView.setAdapter(searchProjectResultAdapter);
        // A tap on a result opens one of four detail screens chosen by the item's status. Each one
        // receives testId and the status as a string in a Bundle; for example, status 5 opens
        // CrowdfundingDetail2Activity with status "5".
        searchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a tap that arrives after the list has been cleared by a refresh.
                if (ListUtils.isEmpty(searchProjectResultAdapter.getAllData())) {
                    return;
                }
                HomeFundingProjectBean.HomeFundingProjectDataBean bean = searchProjectResultAdapter.getAllData().get(position);
                // Items without a testId cannot be opened, so taps on them are ignored.
                if (TextUtils.isEmpty(bean.getTestId()))
                    return;
                // Taps that come too soon after the previous one are dropped, so a double tap does
                // not open two screens.
                if (!NoFastClickUtils.isFastClick()) {
                    // Statuses that no case lists, such as 1, open nothing.
                    switch (bean.getStatus()) {
                        case -2:
                        case -4:
                            isInValid = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("testId", bean.getTestId());
                            bundle.putString("status", String.valueOf(bean.getStatus()));
                            CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                            break;

                        case -3:
                        case -1:
                        case 0:
                            isInValid = true;
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("testId", bean.getTestId());
                            bundle2.putString("status", String.valueOf(bean.getStatus()));
                            ProjectReviewDetailsActivity.openActivity(getActivity(), bundle2);
                            break;

                        case 2:
                            isInValid = true;
                            Bundle bundle5 = new Bundle();
                            bundle5.putString("testId", bean.getTestId());
                            bundle5.putString("status", String.valueOf(bean.getStatus()));
                            ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle5);
                            break;

                        case 3:
                            isInValid = true;
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("testId", bean.getTestId());
                            bundle3.putString("status", String.valueOf(bean.getStatus()));
                            CrowdfundingDetailsActivity.openActivity(getActivity(), bundle3);
                            break;

                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            isInValid = true;
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("testId", bean.getTestId());
                            bundle4.putString("status", String.valueOf(bean.getStatus()));
                            CrowdfundingDetail2Activity.openActivity(getActivity(), bundle4);
                            break;
                    }
                }
            }
        });

        //骨架屏
        ViewSkeletonScreen.Builder builder = Skeleton.bind(layout_content);
        builder.load(R.layout.layout_search_project_err_skeleton);//骨架屏的布局
        builder.duration(1000);
        builder.color(R.color.shimmer_color);
        builder.angle(0);
        builder.shimmer(false);
        // The skeleton covers layout_content until the first successful search response hides it.
        skeletonScreen = builder.show();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh resets to page 1, re-enables load-more, empties the list at once so
        // stale rows are not shown, and queries again. The header is closed after 2 seconds
        // whether or not the response has arrived.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                smartRefreshLayout.setEnableLoadmore(true);
                searchProjectResultAdapter.getAllData().clear();
                searchProjectResultAdapter.notifyDataSetChanged();
                refreshSearchResult(keywords);
                tvBottomTip.setVisibility(View.GONE);
                refreshLayout.finishRefresh(2000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page is requested only while the current page number is below mTotal.
                // Once mPageNum reaches mTotal, load-more is closed and disabled, and the bottom tip
                // appears only if some results exist. For example, with mTotal 3 and mPageNum 2,
                // page 3 is requested and load-more is disabled in the same call. Before any
                // response mTotal is 0, so load-more just disables itself.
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

        //手动添加“全部”分类
        ProjectTypeBean.ProjectTypeDataBean dataBean = new ProjectTypeBean.ProjectTypeDataBean();
        // Synthetic "all" entry with no id, kept at index 0 so the category list lines up with tab
        // 0. Tab 0 always sends an empty buildProjectType, so its id is never read.
        dataBean.setName("全部");
        mProjectTypeDataList.add(dataBean);
        mSearchTabList.add("全部分类");
        // The first search is started from this request's callbacks, once the tabs exist or the
        // request has failed.
        getProjectTypeTab();

        // The arrow toggles the category popup and flips its icon between up and down.
        cb_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dismissal stamps lastClickTime. A click within 200 ms of it is forced to false
                // after the toggle, so a tap that has just closed the popup does not reopen it
                // right away.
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

        // Recommendations use the same adapter class with type 1. They are meant to fill the empty
        // state when a search returns nothing.
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(),1,mAllRecommendDataList);
        //通过setAdapter将Adapter和RecyclerView关联在一起
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        // Recommendation taps have no fast-click or empty-list guard, and they map fewer statuses
        // than the result list.
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                HomeFundingProjectBean.HomeFundingProjectDataBean bean = emptySearchProjectResultAdapter.getAllData().get(position);
                if (TextUtils.isEmpty(bean.getTestId()))
                    return;

                // Statuses -3, -1, 0 and 2 open nothing from this list.
                switch (bean.getStatus()) {
                    case -2:
                    case -4:
                    case 3:
                        isInValid = true;
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("testId", bean.getTestId());
                        bundle3.putString("status", String.valueOf(bean.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle3);
                        break;

                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        isInValid = true;
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("testId", bean.getTestId());
                        bundle4.putString("status", String.valueOf(bean.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle4);
                        break;
                }
            }
        });
        // Recommendations are requested once per view, independent of any search.
        getRecommendedDataList();
    }

    /**
     * Selects the tab at pos. An index with no tab makes getTabAt return null, and the exception
     * this causes is swallowed. Once the tab listener is attached, selecting a different tab also
     * starts a new search.
     */
    public void setTabLayout(int pos) {
        if (tabLayout != null) {
            try {
                tabLayout.getTabAt(pos).select();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets paging state without sending a request, so a caller must follow it with
     * refreshSearchResult, as the tab listener does.
     */
    public final void setRefresh() {
        mPageNum = 1;
        searchProjectResultAdapter.clearData();
        tvBottomTip.setVisibility(View.GONE);
        smartRefreshLayout.setEnableLoadmore(true);
    }

    /**
     * Static, so it is shared by every instance of this fragment. It holds the time of the last
     * popup dismissal for the 200 ms check.
     */
    public static long lastClickTime;
    /**
     * True while the category popup is meant to be open. Clicks, item picks and dismissal update
     * it.
     */
    public boolean isShowPop = false;
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores a new keyword and resets paging, but sends no request. The caller must then call
     * refreshSearchResult.
     */
    public void refreshParams(String keyword) {
        this.keywords = keyword;
        mPageNum = 1;
        searchProjectResultAdapter.clearData();
        tvBottomTip.setVisibility(View.GONE);
        smartRefreshLayout.setEnableLoadmore(true);
    }

    /**
     * Builds a fresh popup with a three-column grid of mSearchTabList and highlights the current
     * tab. Picking an item selects the tab at the same index, and that tab's listener runs the new
     * search.
     */
    public final void showTopPopWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_project_popwindow, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        View space_view = contentView.findViewById(R.id.space_view);
        MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(getActivity(), 3);
        mSearchProjectPopwindowAdapter = new SearchProjectPopwindowAdapter(getActivity(), mSearchTabList);
        // Popup positions match tab positions because both lists start with the "all" entry and
        // get the categories in the same order.
        mSearchProjectPopwindowAdapter.setSelectedItemPosition(tabLayout.getSelectedTabPosition());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mSearchProjectPopwindowAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mSearchProjectPopwindowAdapter.setOnItemClickListener(new SearchProjectPopwindowAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (tabLayout != null) {
                    // Selecting the tab, rather than searching directly, keeps the tab strip, the
                    // highlight colour and the search in step.
                    tabLayout.getTabAt(position).select();
                }
                mPopWindow.dismiss();
                isShowPop = false;
            }
        });

        // The spare area below the grid closes the popup on tap.
        space_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        // The transparent background set below, together with outside-touchable, makes a touch
        // outside the popup dismiss it.
        mPopWindow.setOutsideTouchable(true);
        // Every way of closing the popup ends here, so the arrow is reset and the time stamped in
        // one place.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //变换箭头方向
                lastClickTime = System.currentTimeMillis();
                cb_open.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down_gray));
                isShowPop = false;
            }
        });
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The negative y offset pulls the popup up by the tab row's height plus 10 dp so it covers
        // the tabs. For example, a 120 px tab row at density 3 gives 120 + 30, so an offset of
        // -150 px.
        mPopWindow.showAsDropDown(tabLayout, 0, -(tabLayout.getMeasuredHeight() + ScreenUtils.dp2px(getActivity(), 10.0F)), Gravity.BOTTOM);
    }

    @Override
    public void onStop() {
        // The popup is dismissed when the fragment stops so it does not stay attached to a window
        // that is going away.
        if (null != mPopWindow) {
            mPopWindow.dismiss();
        }

        super.onStop();
    }

    /**
     * Shows the loading dialog, derives the category and test status, fills paramsMap and sends
     * the query for mPageNum. The callbacks either apply the page or roll back the page number.
     */
    public void refreshSearchResult(String pKeywords) {
        Utils.showDialog(getActivity());
        this.keywords = pKeywords;
        if (tabLayout != null) {
            // getSelectedTabPosition() returns -1 before any tab is selected. In that case
            // buildProjectType keeps whatever value it held before.
            if (tabLayout.getSelectedTabPosition()>=0){
            if (tabLayout.getSelectedTabPosition() == 0) {
                buildProjectType = "";
            } else {
                buildProjectType = mProjectTypeDataList.get(tabLayout.getSelectedTabPosition()).getId();
            }}
        }

        // mTag 1 sends "1", mTag 2 sends "2", and any other value sends an empty status.
        String testType;
        if (mTag==1){
            testType = "1";
        }else if (mTag==2){
            testType = "2";
        }else {
            testType = "";
        }

        // paramsMap is shared with the other requests, so stale keys from them are cleared first.
        paramsMap.clear();
        paramsMap.put("testStatus", testType);
        paramsMap.put("buildProjectType", buildProjectType);
        paramsMap.put("keyword", pKeywords);
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        // A page size of 20 is paired with pageNum from mPageNum, so page 2 covers items 21–40.
        paramsMap.put("pageSize", "20");
        // Each call takes a new number, and its callbacks capture it. Only callbacks whose number
        // still equals mSearchSeq change the list or the paging state.
        final int seq = ++mSearchSeq;
        OkHttpManager.getInstance().get("https://www.app-host.example/api/alltest/pub/test/search", paramsMap,
                new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        rollbackLoadmore(seq);
                    }

                    @Override
                    public void onHttpResponse(final HomeFundingProjectBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        // A 200 response with null data returns early, so the list, the skeleton
                        // and the footer are all left as they were.
                        if (result.getCode() == 200) {
                            if (result.getData() == null) {
                                return;
                            }
                            // The activity may have finished, or the views been unbound, while the
                            // request was in flight.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (layout_empty == null) {
                                return;
                            }
                            try {
                                // The view updates are posted to the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A response to an older request is ignored.
                                        if (seq != mSearchSeq) {
                                            return;
                                        }
                                        skeletonScreen.hide();
                                        List<HomeFundingProjectBean.HomeFundingProjectDataBean> beans = result.getData();
                                        // mTotal is compared against the page number mPageNum in the
                                        // load-more handler.
                                        mTotal = result.getTotal();
                                        // Page 1 replaces the list and later pages append to it.
                                        // For example, a second page of 20 after a first page of
                                        // 20 leaves 40 rows.
                                        if (mPageNum == 1) {
                                            searchProjectResultAdapter.getAllData().clear();
                                        }
                                        layout_empty.setVisibility(View.GONE);
                                        searchProjectResultAdapter.addAllData(beans);
                                        // Closes the load-more footer that onLoadmore left
                                        // spinning.
                                        smartRefreshLayout.finishLoadmore();

                                        // The empty layout is shown only when the whole list is
                                        // empty, not just when this page is.
                                        if (ListUtils.isEmpty(searchProjectResultAdapter.getAllData())) {
                                            layout_empty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }catch (Exception e){

                            }
                        }else {
                            // For a non-200 code, the server's message is shown and the list is
                            // left unchanged. A page that has left its activity has no one to tell.
                            if (getActivity() != null)
                                ToastUtils.showShort(getActivity(),result.getMsg());
                            rollbackLoadmore(seq);
                        }
                    }
                });
    }

    /**
     * Undoes the increment made by onLoadmore so the same page is requested again next time. For
     * example, a failed page 3 sets mPageNum back to 2, re-enables load-more (which onLoadmore may
     * have disabled on reaching mTotal) and hides the bottom tip. Page 1 is never decremented.
     */
    private void rollbackLoadmore(final int seq) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A newer request owns the paging state, and a null layout means the views are
                // unbound. Either way nothing is changed.
                if (seq != mSearchSeq || smartRefreshLayout == null) {
                    return;
                }
                if (mPageNum > 1) {
                    mPageNum--;
                    smartRefreshLayout.setEnableLoadmore(true);
                    tvBottomTip.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Requests the recommended projects with type "2" and replaces the whole recommendation list
     * with the result. Failures only close the dialog.
     */
    public void getRecommendedDataList() {
        Utils.showDialog(getActivity());

        paramsMap.clear();
        paramsMap.put("type", "2");

        OkHttpManager.getInstance().get("https://www.app-host.example/api/alltest/pub/recommended", paramsMap,
                new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                    }

                    @Override
                    public void onHttpResponse(final HomeFundingProjectBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();

                        if (result.getCode() == 200) {
                            if (result.getData() == null) {
                                return;
                            }
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (tv_recommended_title == null) {
                                return;
                            }
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<HomeFundingProjectBean.HomeFundingProjectDataBean> beans = result.getData();
                                        // Cleared before adding, so a repeated call does not
                                        // duplicate items.
                                        mAllRecommendDataList.clear();
                                        mAllRecommendDataList.addAll(beans);
                                        emptySearchProjectResultAdapter.notifyDataSetChanged();

                                        // The heading is shown only when there is at least one
                                        // recommendation.
                                        if (ListUtils.isEmpty(mAllRecommendDataList)) {
                                            tv_recommended_title.setVisibility(View.GONE);
                                        } else {
                                            tv_recommended_title.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }catch (Exception e){

                            }
                        }else {
                            if (getActivity() != null)
                                ToastUtils.showShort(getActivity(),result.getMsg());
                        }
                    }
                });
    }
//获取项目类型
    public void getProjectTypeTab() {
        // Fetches the category list, builds one tab per category after the "all" entry, selects
        // mPos and attaches the tab listener, then runs the first search. On failure it still
        // searches, with no tabs.
        paramsMap.clear();

      paramsMap.put("doesHome", "0");
      paramsMap.put("doesHot", "1");

        OkHttpManager.getInstance().get("https://www.app-host.example/api/alltest/pub/project/type", paramsMap,
                new JsonHttpCallback<ProjectTypeBean>(ProjectTypeBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        // With no tabs, getSelectedTabPosition is -1, so the search keeps the
                        // current buildProjectType, which is empty on first use.
                        super.onHttpFailure(call, e);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tabLayout == null) {
                                    return;
                                }
                                refreshSearchResult(keywords);
                            }
                        });
                    }

                    @Override
                    public void onHttpResponse(final ProjectTypeBean result) {
                        super.onHttpResponse(result);
                        // A non-200 code only shows the server message. No tabs are built and no
                        // search is started from this path.
                        if (result.getCode() == 200) {
                            if (result.getData() == null) {
                                return;
                            }
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tabLayout == null) {
                                        return;
                                    }

                                    try {
                                        List<ProjectTypeBean.ProjectTypeDataBean> beanList = result.getData();
                                        if (!ListUtils.isEmpty(beanList)) {
                                            // Appended after the "all" entry, so index i here is
                                            // also tab i and popup entry i.
                                            mProjectTypeDataList.addAll(beanList);
                                        }

                                        // The popup list already holds the "all" label at index 0,
                                        // so only names from index 1 onward are added to it.
                                        for (int i = 0; i < mProjectTypeDataList.size(); i++) {
                                            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.table_select_custom_text, null);
                                            tv.setText(mProjectTypeDataList.get(i).getName());
                                            tabLayout.addTab(tabLayout.newTab().setCustomView(tv));
                                            if (i != 0) {
                                                mSearchTabList.add(mProjectTypeDataList.get(i).getName());
                                            }
                                        }

                                        //初始化默认选择
                                        tabLayout.getTabAt(mPos).select();
                                        // The listener is attached only after this first
                                        // selection, so the selected tab's highlight colour is set
                                        // by hand here.
                                        TextView tv = (TextView) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView();
                                        tv.setTextColor(getResources().getColor(R.color.color_FC6821));
                                        // The listener is attached after the initial select so
                                        // that building the tabs does not start a search of its
                                        // own.
                                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                            @Override
                                            public void onTabSelected(TabLayout.Tab tab) {
                                                // Resets to page 1 and clears the list before the
                                                // query for the new category.
                                                setRefresh();

                                                TextView tv = (TextView) tab.getCustomView();
                                                tv.setTextColor(getResources().getColor(R.color.color_FC6821));

                                                // Posts event 1009 with the new tab index as a
                                                // string.
                                                EventBus.getDefault().post(new CommonEvent(1009, tab.getPosition() + ""));
                                                refreshSearchResult(keywords);
                                                int position = tab.getPosition();
                                                if (mSearchProjectPopwindowAdapter != null)
                                                    mSearchProjectPopwindowAdapter.setSelectedItemPosition(position);
                                            }

                                            @Override
                                            public void onTabUnselected(TabLayout.Tab tab) {
                                                // The tab that lost selection goes back to the
                                                // normal text colour.
                                                TextView tv = (TextView) tab.getCustomView();
                                                tv.setTextColor(getResources().getColor(R.color.color_333333));
                                            }

                                            @Override
                                            public void onTabReselected(TabLayout.Tab tab) {

                                            }
                                        });

                                        // This is the first search once the tabs are ready, using
                                        // the category at mPos.
                                        setRefresh();
                                        EventBus.getDefault().post(new CommonEvent(1009, tabLayout.getSelectedTabPosition() + ""));
                                        refreshSearchResult(keywords);
                                        if (mSearchProjectPopwindowAdapter != null)
                                            mSearchProjectPopwindowAdapter.setSelectedItemPosition(tabLayout.getSelectedTabPosition());
                                    }catch (Exception e){

                                    }
                                }
                            });
                        }else {
                            if (getActivity() != null)
                                ToastUtils.showShort(getActivity(),result.getMsg());
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        // Closes any loading dialog still open from a pending request.
        super.onDestroy();
        Utils.dismissDialog();
    }



}
