/*
 * Shows search results for project keywords, split into category tabs, with paged pull-to-refresh
 * and load-more, a popup grid for picking a category, and a list of recommended projects beside
 * the empty-result view. init builds both lists and then requests the category types and the
 * recommendations. When the types arrive, tabs are built, one is selected, and refreshSearchResult
 * runs; if that request fails, the search still runs with no tabs. Tab changes call setRefresh and
 * then refreshSearchResult, and a bump of mSearchGeneration makes older responses be ignored. All
 * three requests clear and refill the shared paramsMap before sending.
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

import androidx.annotation.Nullable;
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

public class SearchProjectResultFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.cb_open)
    public ImageView cb_open;
    @BindView(R.id.layout_content)
    public LinearLayout layout_content;
    @BindView(R.id.iv_search_result_err)
    public ImageView iv_search_result_err;
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    @BindView(R.id.tv_start_launch)
    public TextView tv_start_launch;

    /**
     * Static, so every instance of this fragment shares it. It holds the time the category popup
     * was last dismissed, and the cb_open handler reads it to tell a tap that only closed the
     * popup.
     */
    public static long lastClickTime;
    /**
     * Total from the last search response. Load-more compares it with mPageNum as a page count and
     * stops once mPageNum reaches it.
     */
    public int mTotal;
    public String keywords;

    public View mHomeView;
    /**
     * Starts with a local "all" entry. Server types are appended after it, so index i matches tab
     * position i, which refreshSearchResult relies on to read a type id.
     */
    public List<ProjectTypeBean.ProjectTypeDataBean> mProjectTypeDataList = new ArrayList<>();
    /**
     * Popup labels indexed like the tabs. Entry 0 is its own "all categories" label, so the loop
     * that builds tabs skips index 0 when adding names.
     */
    public List<String> mSearchTabList = new ArrayList<>();
    public String buildProjectType = "";
    /**
     * mPageNum is the 1-based page number sent as pageNum.
     */
    public int mPageNum = 1;
    /**
     * Raised by setRefresh. Each search callback captures the value at send time and drops its UI
     * update if it no longer matches, so a slow reply for an earlier tab can't overwrite the
     * current list.
     */
    private int mSearchGeneration;
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();
    public SearchProjectResultAdapter searchProjectResultAdapter;
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    public PopupWindow mPopWindow;
    /**
     * Taken from the "param_tag" argument and passed to the result adapter. 1 sends testStatus
     * "1", 2 sends "2", and any other value sends an empty status.
     */
    public int mTag;
    /**
     * Tab to select once the category tabs are built, from the "param_pos" argument. It must be a
     * valid tab index or getTabAt returns null and the select call throws, which the surrounding
     * catch swallows.
     */
    public int mPos = 0;
    /**
     * Tracks whether the category popup is meant to be open. The arrow handler toggles it and the
     * popup's dismiss listener resets it to false.
     */
    public boolean isShowPop = false;
    public SearchProjectPopwindowAdapter mSearchProjectPopwindowAdapter;
    public ViewSkeletonScreen skeletonScreen;

    @Override
    public void lazyLoad() {

    }

    @OnClick(R.id.tv_start_launch)
    public void startLaunch() {
        LaunchActivity.openActivity(getActivity());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained across configuration changes, so mHomeView, paging state
        // and the tab lists are rebuilt with the new activity.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and init run only once per fragment instance. Later calls reuse
        // mHomeView, so listeners and list state carry over.
        if (mHomeView == null) {
            int resourceId = R.layout.fragment_search_project_result;
            mHomeView = LayoutInflater.from(getActivity()).inflate(resourceId, container, false);

            unbinder = ButterKnife.bind(this, mHomeView);
            init();
            lazyLoad();
        }
        ViewGroup parent = (ViewGroup) mHomeView.getParent();
        if (parent != null) {
            parent.removeView(mHomeView);
        }

        return mHomeView;
    }

    public final void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        // Paints the status bar white, and the flag below switches its icons to dark so they stay
        // visible.
        StatusBarUtil.setDrawable(getActivity(), R.color.color_FFFFFF);
        // 设置状态栏字体为黑色
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Arguments are read before the adapter is created because the adapter takes mTag and
        // keywords. Without arguments, mTag and mPos keep 0 and keywords stays null.
        if (getArguments() != null) {
            mTag = getArguments().getInt("param_tag");
            mPos = getArguments().getInt("param_pos");
            keywords = getArguments().getString("keywords");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        searchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(), mTag);
        searchProjectResultAdapter.setKeyValues(keywords);
        recyclerView.setAdapter(searchProjectResultAdapter);
        searchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a click arriving after the list was cleared by a refresh, which
                // would make get(position) fail.
                if (ListUtils.isEmpty(searchProjectResultAdapter.getAllData())) {
                    return;
                }
                HomeFundingProjectBean.HomeFundingProjectDataBean homeFundingProjectDataBean = searchProjectResultAdapter.getAllData().get(position);
                if (TextUtils.isEmpty(homeFundingProjectDataBean.getTestId())) {
                    return;
                }
                // The status value picks the screen: 0, -1 and -3 open review details; -2, -4 and
                // 3 open crowdfunding details; 2 opens release confirmation; 4 to 7 open the
                // second detail screen. Any other status opens nothing.
                if (!NoFastClickUtils.isFastClick()) {
                    Bundle bundle = null;
                    switch (homeFundingProjectDataBean.getStatus()) {
                        case 0:
                        case -1:
                        case -3:
                            bundle = new Bundle();
                            bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                            bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                            ProjectReviewDetailsActivity.openActivity(getActivity(), bundle);
                            break;
                        case -2:
                        case -4:
                        case 3:
                            bundle = new Bundle();
                            bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                            bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                            CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                            bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                            ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            bundle = new Bundle();
                            bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                            bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                            CrowdfundingDetail2Activity.openActivity(getActivity(), bundle);
                            break;
                    }
                }
            }
        });
        // 骨架屏
        ViewSkeletonScreen.Builder skeletonScreenBuilder = Skeleton.bind(layout_content);
        skeletonScreenBuilder.load(R.layout.layout_search_project_err_skeleton);
        skeletonScreenBuilder.duration(1000);
        skeletonScreenBuilder.color(R.color.shimmer_color);
        skeletonScreenBuilder.angle(0);
        skeletonScreenBuilder.shimmer(false);
        skeletonScreen = skeletonScreenBuilder.show();

        //设置 Header 为 经典样式
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
         //设置 Footer 为 传统样式
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, turns load-more back on and empties the list
                // before requesting. It does not bump mSearchGeneration, so a reply still pending
                // from before is not filtered.
                mPageNum = 1;
                smartRefreshLayout.setEnableLoadmore(true);
                searchProjectResultAdapter.clearData();
                searchProjectResultAdapter.notifyDataSetChanged();
                refreshSearchResult(keywords);
                tvBottomTip.setVisibility(View.GONE);
                // The header closes after a fixed 2000 ms delay and does not wait for the search
                // response.
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // mPageNum is raised before the request. Example: mTotal 3, mPageNum 2 becomes 3, page
                // 3 is requested, and the check below disables load-more in the same call.
                if (mPageNum < mTotal) {
                    mPageNum++;
                    refreshSearchResult(keywords);
                }
                // Once mPageNum reaches mTotal, further load-more gestures are turned off. The
                // bottom tip appears only if some results are already shown.
                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);
                    if (!ListUtils.isEmpty(searchProjectResultAdapter.getAllData())) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The local "all" entry has no id and sits at index 0, matching the first tab.
        // refreshSearchResult sends an empty type for that position instead of reading its id.
        ProjectTypeBean.ProjectTypeDataBean projectTypeDataBean = new ProjectTypeBean.ProjectTypeDataBean();
        projectTypeDataBean.setName("全部");
        mProjectTypeDataList.add(projectTypeDataBean);
        mSearchTabList.add("全部分类");
        getProjectTypeTab();
        cb_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the popup was dismissed within the last 200 ms, the tap most likely just
                // closed it. Forcing isShowPop true makes the toggle below give false, so the
                // popup is not reopened at once. Example: dismissed at t, tap at t+120 ms, so the
                // arrow stays down.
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
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // This adapter is built around mAllRecommendDataList itself. getRecommendedDataList
        // refills that list in place and then calls notifyDataSetChanged instead of handing over a
        // new list.
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(), 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike the result list, no empty-list or fast-click check runs here. Only
                // statuses -4, -2 and 3 (details) and 4 to 7 (second detail screen) open a screen.
                HomeFundingProjectBean.HomeFundingProjectDataBean homeFundingProjectDataBean = emptySearchProjectResultAdapter.getAllData().get(position);
                if (TextUtils.isEmpty(homeFundingProjectDataBean.getTestId())) {
                    return;
                }
                Bundle bundle = null;
                switch (homeFundingProjectDataBean.getStatus()) {
                    case -4:
                    case -2:
                    case 3:
                        bundle = new Bundle();
                        bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                        break;
                    case 7:
                    case 6:
                    case 5:
                    case 4:
                        bundle = new Bundle();
                        bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle);
                        break;
                }
            }

        });

        getRecommendedDataList();
    }



    /**
     * Resets paging, invalidates pending responses by raising mSearchGeneration, and clears the
     * shown results. The caller runs refreshSearchResult afterwards, as the tab listener does.
     */
    public final void setRefresh() {
        mPageNum = 1;
        mSearchGeneration++;
        searchProjectResultAdapter.clearData();
        tvBottomTip.setVisibility(View.GONE);
        smartRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A new popup and adapter are built on every open. The adapter is stored so tab changes can
     * keep its highlighted item in step with the selected tab.
     */
    public final void showTopPopWindow() {
        // 加载布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_project_popwindow, null);
        // 创建PopupWindow对象
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        View spaceView = view.findViewById(R.id.space_view);
        MyGridLayoutManager mCustomGridLayoutManager = new MyGridLayoutManager(getActivity(), 3);
        mSearchProjectPopwindowAdapter = new SearchProjectPopwindowAdapter(getActivity(), mSearchTabList);
        // Highlights the current tab. When no tab exists yet, getSelectedTabPosition returns -1.
        mSearchProjectPopwindowAdapter.setSelectedItemPosition(tabLayout.getSelectedTabPosition());
        recyclerView.setLayoutManager(mCustomGridLayoutManager);
        recyclerView.setAdapter(mSearchProjectPopwindowAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mSearchProjectPopwindowAdapter.setOnItemClickListener(new SearchProjectPopwindowAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (tabLayout != null) {
                    // Selecting the tab fires onTabSelected, which resets paging and runs the
                    // search, so the popup itself starts no request.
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
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 关闭时记录时间并恢复箭头图标
            public void onDismiss() {
                lastClickTime = System.currentTimeMillis();
                cb_open.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down_gray));
                isShowPop = false;
            }
        });
        // A transparent background drawable is set along with outside-touchable so that a touch
        // outside the popup dismisses it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The negative y offset, tab height plus 10 dp, lifts the popup from below the tab row
        // back up over it.
        mPopWindow.showAsDropDown(tabLayout, 0, -(tabLayout.getMeasuredHeight() + ScreenUtils.dp2px(getActivity(), 10)), Gravity.BOTTOM);
    }


    @Override
    public void onStop() {

        // Dismissing here keeps the popup from outliving the visible screen and, through the
        // dismiss listener, resets the arrow and isShowPop.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        super.onStop();
    }

    /**
     * Loads page mPageNum for the given keywords under the selected category. The keywords are also
     * stored so refresh and load-more reuse them.
     */
    public void refreshSearchResult(String keywords) {
        Utils.showDialog(getActivity());
        this.keywords = keywords;
        // Captured before sending. Both callbacks compare it with the current mSearchGeneration on
        // the UI thread.
        final int generation = mSearchGeneration;
        String status = "";
        if (tabLayout != null) {
            if (tabLayout.getSelectedTabPosition() >= 0) {
                // Position 0 is the "all" tab and sends an empty type. Other positions read the id
                // at the same index, which holds because tabs are added in list order. With no tab
                // selected (-1), the previous buildProjectType is kept.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    buildProjectType = "";
                } else {
                    buildProjectType = mProjectTypeDataList.get(tabLayout.getSelectedTabPosition()).getId();
                }
            }
        }
        if (mTag == 1) {
            status = "1";
        } else if (mTag == 2) {
            status = "2";
        } else {
            status = "";
        }
        // paramsMap is shared with the other requests, so it is cleared before filling. Stale keys
        // such as "type" or "doesHot" would otherwise go out with the search.
        paramsMap.clear();
        paramsMap.put("testStatus", status);
        paramsMap.put("buildProjectType", buildProjectType);
        paramsMap.put("keyword", keywords);
        String pageNum = String.valueOf(mPageNum);
        paramsMap.put("pageNum", pageNum);
        // Each page holds 20 items, and pageNum is 1-based.
        paramsMap.put("pageSize", "20");// 每页数量
        OkHttpManager.getInstance().get("https://www.app-backend.example/api/alltest/pub/test/search", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String message = "e====" + e.getMessage();
                // Leaves no UI change if the host activity is gone or the views were released.
                if (getActivity() == null || getActivity().isFinishing() || smartRefreshLayout == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != mSearchGeneration || smartRefreshLayout == null) {
                            return;
                        }
                        skeletonScreen.hide();
                        // A failed page beyond the first rolls mPageNum back so the next load-more
                        // asks for the same page. Example: page 3 fails, mPageNum goes 3 to 2,
                        // load-more is turned on again, and the bottom tip is hidden.
                        if (mPageNum > 1) {
                            mPageNum--;
                            smartRefreshLayout.setEnableLoadmore(true);
                            tvBottomTip.setVisibility(View.GONE);
                        }
                        smartRefreshLayout.finishLoadmore();
                    }
                });

            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // A non-200 code only shows the server message. The skeleton and load-more footer
                // are left unchanged in that case.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (layout_empty == null) {
                            return;
                        }
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (generation != mSearchGeneration) {
                                        return;
                                    }
                                    skeletonScreen.hide();
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> list = result.getData();
                                    mTotal = result.getTotal();
                                    // Page 1 replaces the list and later pages append to it. The
                                    // empty view shows only when the combined list is still empty
                                    // after adding.
                                    if (mPageNum == 1) {
                                        searchProjectResultAdapter.getAllData().clear();
                                    }
                                    layout_empty.setVisibility(View.GONE);
                                    searchProjectResultAdapter.addAllData(list);
                                    smartRefreshLayout.finishLoadmore();
                                    if (ListUtils.isEmpty(searchProjectResultAdapter.getAllData())) {
                                        layout_empty.setVisibility(View.VISIBLE);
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

    /**
     * 推荐项目
     */
    public void getRecommendedDataList() {
        // The recommendation request uses type "2". Its result is not filtered by
        // mSearchGeneration because it does not depend on the keywords or tab.
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager.getInstance().get("https://www.app-backend.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String message = "e====" + e.getMessage();

            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A null title view means the bound views are gone, so the update is
                        // skipped.
                        if (tv_recommended_title == null) {
                            return;
                        }
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> list = result.getData();
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(list);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();
                                    // The "recommended" title shows only when at least one
                                    // recommendation came back.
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


    /**
     * 项目分类
     */
    public void getProjectTypeTab() {
        // Filter flags: doesHome "0" and doesHot "1", where the existing notes give 0 as no and 1
        // as yes.
        paramsMap.clear();
        paramsMap.put("doesHome", "0");// 0 否; 1是;
        paramsMap.put("doesHot", "1");// 0 否; 1是;
        OkHttpManager.getInstance().get("https://www.app-backend.example/api/alltest/pub/project/type", paramsMap, new JsonHttpCallback<ProjectTypeBean>(ProjectTypeBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                String message = "e====" + e.getMessage();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure no server types are added, so the search runs with the tab
                        // row empty. The selected position is then -1 and buildProjectType keeps
                        // its earlier value.
                        if (tabLayout == null) {
                            return;
                        }
                        refreshSearchResult(keywords);
                    }
                });

            }

            @Override
            public void onHttpResponse(ProjectTypeBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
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
                                    List<ProjectTypeBean.ProjectTypeDataBean> projectTypeDataBeanList = result.getData();
                                    // Server types go after the local "all" entry. The loop below
                                    // creates one tab for each entry, including the "all" entry.
                                    if (!ListUtils.isEmpty(projectTypeDataBeanList)) {
                                        mProjectTypeDataList.addAll(projectTypeDataBeanList);
                                    }
                                    for (int i = 0; i < mProjectTypeDataList.size(); i++) {
                                        TextView tv_label = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.table_select_custom_text, null);
                                        tv_label.setText(mProjectTypeDataList.get(i).getName());
                                        tabLayout.addTab(tabLayout.newTab().setCustomView(tv_label));
                                        if (i != 0) {
                                            mSearchTabList.add(mProjectTypeDataList.get(i).getName());
                                        }
                                    }
                                    // The listener is attached only after this selection, so
                                    // selecting mPos fires no onTabSelected. The explicit
                                    // setRefresh, event and search below then run once for the
                                    // first load.
                                    tabLayout.getTabAt(mPos).select();
                                    int selectIndex = tabLayout.getSelectedTabPosition();
                                    TextView selectTextView = (TextView) tabLayout.getTabAt(selectIndex).getCustomView();
                                    selectTextView.setTextColor(getResources().getColor(R.color.color_FC6821));
                                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {
                                            // Order matters here: setRefresh clears state and
                                            // raises the generation before the new request
                                            // captures it, so replies from the previous tab are
                                            // dropped.
                                            setRefresh();
                                            TextView selectTextView = (TextView) tab.getCustomView();
                                            selectTextView.setTextColor(getResources().getColor(R.color.color_FC6821));
                                            // Posts CommonEvent code 1006 with the tab position as
                                            // a string.
                                            EventBus.getDefault().post(new CommonEvent(1006, tab.getPosition() + ""));
                                            refreshSearchResult(keywords);
                                            int clickTabPosition = tab.getPosition();
                                            if (mSearchProjectPopwindowAdapter != null) {
                                                mSearchProjectPopwindowAdapter.setSelectedItemPosition(clickTabPosition);
                                            }
                                        }

                                        @Override
                                        public void onTabUnselected(TabLayout.Tab tab) {
                                            TextView selectTextView = (TextView) tab.getCustomView();
                                            selectTextView.setTextColor(getResources().getColor(R.color.color_333333));
                                        }

                                        @Override
                                        public void onTabReselected(TabLayout.Tab tab) {
                                            // 重新选择的回调
                                        }
                                    });
                                    // Starts the first search for the tab chosen from mPos. When
                                    // the types response is non-200, or has no data, this search
                                    // never runs.
                                    setRefresh();
                                    EventBus.getDefault().post(new CommonEvent(1006, tabLayout.getSelectedTabPosition() + ""));
                                    refreshSearchResult(keywords);
                                    if (mSearchProjectPopwindowAdapter != null) {
                                        mSearchProjectPopwindowAdapter.setSelectedItemPosition(tabLayout.getSelectedTabPosition());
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open from a request that has not finished when the
        // fragment is destroyed.
        Utils.dismissDialog();
    }
}
