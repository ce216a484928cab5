/*
 * Shows a two-tab screen of paged search results, with self-protection entries on tab 0 and
 * collective cases on tab 1, plus a search box and a looping poster banner whose links open detail
 * screens. The root view is inflated and bound once, and then init wires the listeners and sends
 * the first banner, tab-0 and tab-1 requests. Search, clearing the box, changing tab,
 * pull-to-refresh and EventBus event 1011 each reset a tab to page 1 and refetch it, while
 * load-more raises that tab's page counter and appends rows. List results are applied through
 * runOnUiThread after checks for a finished activity or unbound views. A sequence counter drops
 * stale tab-0 results, and a cancellable Call field drops superseded tab-1 requests. Every request
 * method clears and refills the paramsMap inherited from BaseFragment before sending.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.adapter.SearchRightsAdapter;
import com.selrazo.app.adapter.SearchSelfProtectionRightsAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.PosterBean;
import com.selrazo.app.bean.ProjectRightsBean;
import com.selrazo.app.bean.SelfProtectRightsBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.ConfirmReleaseCrowdfundingActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.ProjectReviewDetailsActivity;
import com.selrazo.app.ui.ReportActivity;
import com.selrazo.app.ui.RightsProtectionActivity;
import com.selrazo.app.ui.RightsProtectionDetailActivity;
import com.selrazo.app.ui.SelfProtectionRightsActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.KeyboardUtils;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.LoginUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The unbinder, paramsMap and oneKeyLoginUtil members used below are not declared in this class,
 * so they are inherited.
 */
public class RightsProtectionFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * List shown while tab 1 is selected; it is hidden while tab 0 is shown.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView_Collective;

    /**
     * List shown while tab 0 is selected.
     */
    @BindView(R.id.recycler_view_self_protect_right)
    public RecyclerView recycler_view_self_protect_right;

    /**
     * Shown when a completed search leaves the visible list with no rows; each list request hides
     * it again before sending.
     */
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    /**
     * Shown in place of the refresh layout when the keyword is blank and tab 1 has no rows.
     */
    @BindView(R.id.empty_search_right)
    public LinearLayout empty_search_right;

    @BindView(R.id.banner)
    public Banner mBanner;

    @BindView(R.id.et_search)
    public EditText et_search;

    @BindView(R.id.iv_reset)
    public ImageView iv_reset;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    /**
     * End-of-list hint; it is shown when load-more is disabled at the last page and hidden by
     * every reset.
     */
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;

    /**
     * Tab index requested through setTabLayout before the views existed; initListener selects it
     * once the tabs are bound.
     */
    public int mPos = 0;

    /**
     * Rows of tab 1, given to SearchRightsAdapter and indexed by the click listener; each page is
     * appended and a reset clears it.
     */
    public List<ProjectRightsBean.ProjectRightsDataBean> mProjectRightsDataBeanList = new ArrayList<>();

    /**
     * Rows of tab 0, handled the same way by SearchSelfProtectionRightsAdapter.
     */
    public List<SelfProtectRightsBean.SelfProtectRightsDataBean> mSelfProjectRightsDataBeanList = new ArrayList<>();

    public SearchRightsAdapter mSearchRightsAdapter;

    public SearchSelfProtectionRightsAdapter mSelfSearchRightsAdapter;

    /**
     * Totals copied from the last successful response of each tab; load-more compares the page
     * counter against them to decide whether another page may be requested.
     */
    public int mTotal;
    public int mSelfTotal;

    /**
     * Page counters start at 1 and each request sends them as pageNum; a failed request on a later
     * page moves its counter back by one.
     */
    public int mPageNum = 1;

    public int mSelfPageNum = 1;

    /**
     * Raised on every tab-0 request, and each callback compares its own captured copy with it, so
     * only the newest request changes the list or the page counter.
     */
    private int mSelfRequestSeq;

    /**
     * Cached root view, so a recreated fragment view reuses the same inflated layout and bindings
     * instead of inflating again.
     */
    public View mInqView;

    /**
     * Banner items rebuilt from each poster response; click handling reads href from it by the
     * clicked position.
     */
    public List<DataBean> mBannerData = new ArrayList<>();

    /**
     * Empty hook, called once right after init on first inflation.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, banner lifecycle hookup and the first requests happen only when no
        // cached view exists.
        if (mInqView == null) {
            mInqView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rights, container, false);
            unbinder = ButterKnife.bind(this, mInqView);
            mBanner.addBannerLifecycleObserver(getActivity());
            init();
            lazyLoad();
        }

        // The cached view may still be attached to the container of an earlier view creation, and
        // a view can have only one parent, so it is detached before being returned.
        ViewGroup viewGroup = (ViewGroup) mInqView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mInqView);
        }
        // The registration check stops a second registration when the view is created again;
        // onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mInqView;
    }

    /**
     * Sets up the header, wires the listeners, then sends the banner request, tab 0 page 1 with a
     * dialog, and the tab-1 check that only decides whether the search recommendation view should
     * appear.
     */
    public final void init() {
        tv_title.setText("维权");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        iv_back.setVisibility(View.GONE);
        initListener();
        getRotationDataList();
        getSelfSearchRightsDataList(true);
        // This call adds no rows to tab 1; rows for tab 1 come from getSearchRightsDataList.
        getSearchCollectiveRightsDataList();
    }

    /**
     * Builds both lists and their adapters, then the tab, search, clear and refresh listeners;
     * each refresh path branches on the selected tab, 0 or 1.
     */
    public final void initListener() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView_Collective.setLayoutManager(mLayoutManager);
        mSearchRightsAdapter = new SearchRightsAdapter(getActivity(), mProjectRightsDataBeanList);
        recyclerView_Collective.setAdapter(mSearchRightsAdapter);
        mSearchRightsAdapter.setOnItemClickListener(new SearchRightsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the same list the adapter shows, so it must match the
                // adapter's row order.
                ProjectRightsBean.ProjectRightsDataBean dataBean = mProjectRightsDataBeanList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("caseId", dataBean.getCaseId());
                RightsProtectionDetailActivity.openActivity(getActivity(), bundle);
            }
        });

        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycler_view_self_protect_right.setLayoutManager(mLayoutManager2);
        mSelfSearchRightsAdapter = new SearchSelfProtectionRightsAdapter(getActivity(), mSelfProjectRightsDataBeanList);
        recycler_view_self_protect_right.setAdapter(mSelfSearchRightsAdapter);
        mSelfSearchRightsAdapter.setOnItemClickListener(new SearchSelfProtectionRightsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                SelfProtectRightsBean.SelfProtectRightsDataBean dataBean = mSelfProjectRightsDataBeanList.get(position);
                Bundle bundle = new Bundle();
                // The numeric id is passed as a string under the key detailId.
                bundle.putString("detailId", "" + dataBean.getId());
                SelfProtectionRightsActivity.openActivity(getActivity(), bundle);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches the visible list first, so the refetch below fills the list that is on
                // screen.
                int pos = tab.getPosition();
                int selected = tabLayout.getSelectedTabPosition();
                switch (pos) {
                    case 0:
                        recycler_view_self_protect_right.setVisibility(View.VISIBLE);
                        recyclerView_Collective.setVisibility(View.GONE);
                        break;

                    case 1:
                        recycler_view_self_protect_right.setVisibility(View.GONE);
                        recyclerView_Collective.setVisibility(View.VISIBLE);
                        break;

                }

                // Drops an in-flight tab-1 request, so its response cannot append to a list that
                // is about to be cleared.
                if (call != null) {
                    call.cancel();
                }

                if (tabLayout.getSelectedTabPosition() == 0) {
                    refreshSelfRightData();
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    refreshData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The reset icon is shown only while the box holds text, including whitespace.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    iv_reset.setVisibility(View.VISIBLE);
                } else {
                    iv_reset.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        iv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also hides the reset icon through the watcher above, and the
                // reload then searches with an empty keyword.
                et_search.setText("");
                if (tabLayout.getSelectedTabPosition() == 0) {
                    refreshSelfRightData();
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    refreshData();
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionCode, KeyEvent event) {
                if (actionCode == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank or whitespace-only query sends no request; it clears the box, hides
                    // the keyboard and scrolls to the top.
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        KeyboardUtils.hideKeyboard(et_search);
                        et_search.setText("");
                        nestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                    } else if (tabLayout.getSelectedTabPosition() == 0) {
                        refreshSelfRightData();
                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        refreshData();
                    }
                    // Returning false leaves the action unconsumed, so the keyboard's default
                    // handling still runs.
                    return false;
                }
                return false;
            }
        });

        // Applies the position stored by setTabLayout; the listener is already attached, so a
        // change of tab here reloads that tab.
        tabLayout.selectTab(tabLayout.getTabAt(mPos));

        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setBackgroundColor(getActivity().getColor(R.color.ffffff));
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        smartRefreshLayout.setRefreshFooter(classicsFooter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    refreshSelfRightData();
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    refreshData();
                }
                // Closes the header after 2000 ms whatever the request outcome, because the list
                // callbacks only finish load-more.
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    // Asks for the next page only while the page counter is below the last total;
                    // for example, a total of 3 on page 2 moves to page 3 and requests it.
                    if (mSelfPageNum < mSelfTotal) {
                        mSelfPageNum++;
                        getSelfSearchRightsDataList(true);
                    }

                    // Checked after the increment, so reaching the total stops load-more at once:
                    // page 3 against a total of 3 disables it.
                    if (mSelfPageNum >= mSelfTotal) {
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.setEnableLoadmore(false);
                    }
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    if (mPageNum < mTotal) {
                        mPageNum++;
                        getSearchRightsDataList(true);
                    }

                    // Same rule for tab 1, which also shows the end hint here because its response
                    // handler never does.
                    if (mPageNum >= mTotal) {
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.setEnableLoadmore(false);
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Resets tab 1 to page 1 and clears its rows before the request, so the first response starts
     * a fresh list; it also reloads the banner.
     */
    public void refreshData() {
        tvBottomTip.setVisibility(View.GONE);
        if (call != null) {
            call.cancel();
        }
        smartRefreshLayout.setEnableLoadmore(true);
        mPageNum = 1;
        // Both the adapter's data and the field list are cleared, because the click listener reads
        // the field list by position.
        mSearchRightsAdapter.getAllData().clear();
        mProjectRightsDataBeanList.clear();
        mSearchRightsAdapter.notifyDataSetChanged();
        getSearchRightsDataList(true);

        getRotationDataList();
    }

    /**
     * Same reset for tab 0; stale tab-0 responses are dropped by the sequence counter rather than
     * by cancelling.
     */
    public void refreshSelfRightData() {
        tvBottomTip.setVisibility(View.GONE);
        smartRefreshLayout.setEnableLoadmore(true);
        mSelfPageNum = 1;
        mSelfSearchRightsAdapter.getAllData().clear();
        mSelfProjectRightsDataBeanList.clear();
        mSelfSearchRightsAdapter.notifyDataSetChanged();
        getSelfSearchRightsDataList(true);

        getRotationDataList();
    }


    /**
     * Posts the banner query and, on code 200 with data, rebuilds mBannerData and reattaches the
     * banner adapter; any other code shows the server message.
     */
    public void getRotationDataList() {
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("platform", "2");
        paramsMap.put("position", "10");
        paramsMap.put("type", "1");

        OkHttpManager.getInstance().post("https://www.service-host.example/api/system/pub/rotation/list", paramsMap, new JsonHttpCallback<PosterBean>(PosterBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String s="e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(PosterBean orderProgressBean) {
                super.onHttpResponse(orderProgressBean);
                Utils.dismissDialog();
                if (orderProgressBean.getCode() == 200) {
                    if (orderProgressBean.getData() != null) {
                        // The response can arrive after the fragment is gone, so it stops when the
                        // activity is finishing or the banner is unbound.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        if (mBanner == null) {
                            return;
                        }

                        try {
                            List<PosterBean.PosterDataBean> mPosterDataBeans = orderProgressBean.getData();
                            mBannerData.clear();
                            if (!ListUtils.isEmpty(mPosterDataBeans)) {
                                for (int i = 0; i < mPosterDataBeans.size(); i++) {
                                    PosterBean.PosterDataBean posterDataBean = mPosterDataBeans.get(i);
                                    // Each poster becomes a banner item from its image source and
                                    // link, with the other slot null and the type 1.
                                    DataBean dataBean = new DataBean(posterDataBean.getSrc(), posterDataBean.getHref(), null, 1);
                                    mBannerData.add(dataBean);
                                }
                            }
                            // The adapter is rebuilt even when the poster list is empty, so the
                            // banner is set to the cleared list.
                            initBannerListener();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(getActivity(), orderProgressBean.getMsg());
                }
            }
        });
    }

    /**
     * Sets a new adapter over mBannerData, with auto-looping and a circle indicator; the
     * page-change callbacks do nothing.
     */
    public final void initBannerListener() {
        MultipleTypesAdapter multipleTypesAdapter = new MultipleTypesAdapter(getActivity(), mBannerData);
        mBanner.setAdapter(multipleTypesAdapter, true)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorGravity(1)
                .setOnBannerListener(new OnBannerListener<DataBean>() {
                    @Override
                    public void OnBannerClick(DataBean data, int position) {
                        // The clicked position indexes mBannerData, which the adapter wraps.
                        String string = mBannerData.get(position).href;
                        jumpPage(string);
                    }
                }).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(final int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBanner.setIndicatorSelectedColor(getResources().getColor(R.color.ffffff));
    }

    /* banner图跳转*/
    public final void jumpPage(String url) {
        // Banner links carry a route name, with an optional query string, rather than a web
        // address; a null or empty link, or an unknown route, does nothing, and any exception is
        // ignored.
        try {
            if (!TextUtils.isEmpty(url)) {
                // The Uri is parsed before the query is cut off, so the parameters can still be
                // read; for example, "ReportDetail?reportID=7" becomes the route "ReportDetail"
                // and opens ReportActivity with testId "7".
                Uri uri = Uri.parse(url);
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                // SafeguardRightDetail  维权详情
                if (url.equals("SafeguardRightDetail")) {
                    String caseId = uri.getQueryParameter("SafeguardRightID");
                    Bundle bundle = new Bundle();
                    bundle.putString("caseId", caseId);
                    RightsProtectionDetailActivity.openActivity(getActivity(), bundle);
                }
                // ReportDetail 报告详情
                if (url.equals("ReportDetail")) {
                    String testId = uri.getQueryParameter("reportID");
                    Bundle bundle = new Bundle();
                    bundle.putString("testId", testId);
                    ReportActivity.openActivity(getActivity(), bundle);
                }
                // CrowdfundingDetail   众创详情
                if (url.equals("CrowdfundingDetail")) {
                    String testId = uri.getQueryParameter("CrowdfundingID");
                    // This route first asks the server for the item's status, and getTestStatus
                    // then picks the screen.
                    getTestStatus(testId);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Requests one 20-row page of tab 0 for the trimmed keyword at mSelfPageNum; the boolean
     * controls both showing and dismissing the loading dialog.
     */
    public void getSelfSearchRightsDataList(boolean showDialog) {
        if (showDialog) {
            Utils.showDialog(getActivity());
        }
        paramsMap.clear();
        paramsMap.put("keyword", et_search.getText().toString().trim());
        paramsMap.put("pageNum", String.valueOf(mSelfPageNum));
        paramsMap.put("pageSize", "20");
        // Each request takes the next sequence number, and the callbacks below compare it with the
        // current value before changing any state.
        final int requestSeq = ++mSelfRequestSeq;


        // Hides both empty views and shows the list area before the request, so an earlier empty
        // result is not left on screen.
        layout_empty.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        if (empty_search_right.getVisibility() == View.VISIBLE) {
            empty_search_right.setVisibility(View.GONE);
        }

        OkHttpManager.getInstance().get("https://www.service-host.example/api/alltest/pub/protection/search", paramsMap, new JsonHttpCallback<SelfProtectRightsBean>(SelfProtectRightsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                if (showDialog) {
                    Utils.dismissDialog();
                }
                super.onHttpFailure(call, e);
                String s="e====" + e.getMessage();
                // A stale failure or an unbound view leaves the page counter alone, so only the
                // newest request can roll it back.
                if (requestSeq != mSelfRequestSeq || smartRefreshLayout == null) {
                    return;
                }
                // Undoes the load-more increment, so retrying asks for the same page again; page 1
                // is never lowered.
                if (mSelfPageNum > 1) {
                    mSelfPageNum--;
                    smartRefreshLayout.setEnableLoadmore(true);
                    tvBottomTip.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onHttpResponse(SelfProtectRightsBean selfProtectRightsBean) {
                super.onHttpResponse(selfProtectRightsBean);
                if (showDialog) {
                    Utils.dismissDialog();
                }
                if (selfProtectRightsBean.getCode() == 200) {
                    if (selfProtectRightsBean.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the UI thread, because a newer request may have
                                // started while this one was being posted.
                                if (requestSeq != mSelfRequestSeq) {
                                    return;
                                }
                                try {
                                    mSelfTotal = selfProtectRightsBean.getTotal();
                                    List<SelfProtectRightsBean.SelfProtectRightsDataBean> mSelfProtectRightsDataBeans = selfProtectRightsBean.getData();
                                    mSelfProjectRightsDataBeanList.addAll(mSelfProtectRightsDataBeans);
                                    mSelfSearchRightsAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadmore();

                                    // A page shorter than the 20-row page size is treated as the
                                    // last one, so load-more is turned off and the end hint is
                                    // shown.
                                    if (mSelfProtectRightsDataBeans.size() < 20) {
                                        smartRefreshLayout.finishLoadmore();
                                        smartRefreshLayout.setEnableLoadmore(false);
                                        tvBottomTip.setVisibility(View.VISIBLE);
                                    }

                                    // When the whole list is still empty after appending, the
                                    // empty view replaces the end hint.
                                    if (ListUtils.isEmpty(mSelfProjectRightsDataBeanList)) {
                                        layout_empty.setVisibility(View.VISIBLE);
                                        tvBottomTip.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });

                    }
                } else {
                    ToastUtils.showShort(getActivity(), selfProtectRightsBean.getMsg());
                }
            }
        });
    }

    /**
     * Sends the tab-1 search for the current page and keyword, but only toggles the recommendation
     * view; it neither shows a dialog nor adds rows.
     */
    public void getSearchCollectiveRightsDataList() {
        paramsMap.clear();
        paramsMap.put("caseStatus", "");
        paramsMap.put("keyword", et_search.getText().toString().trim());
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "20");

        if (empty_search_right.getVisibility() == View.VISIBLE) {
            empty_search_right.setVisibility(View.GONE);
        }

        OkHttpManager.getInstance().get("https://www.service-host.example/api/alltest/pub/case/search", paramsMap, new JsonHttpCallback<ProjectRightsBean>(ProjectRightsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String s="e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(ProjectRightsBean projectRightsBean) {
                super.onHttpResponse(projectRightsBean);
                Utils.dismissDialog();
                if (projectRightsBean.getCode() == 200) {
                    if (projectRightsBean.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (empty_search_right == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The recommendation view appears only when the keyword is blank
                                // and this response has no rows; otherwise nothing here changes.
                                List<ProjectRightsBean.ProjectRightsDataBean> mProjectRightsDataBeans = projectRightsBean.getData();
                                // 判断搜索条件，若为空显示搜索推荐
                                if (TextUtils.isEmpty(et_search.getText().toString().trim()) && ListUtils.isEmpty(mProjectRightsDataBeans)) {
                                    empty_search_right.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds the tab-1 request directly with OkHttp, so the Call can be stored in the call field
     * and cancelled by refreshData or a tab change.
     */
    public void getSearchRightsDataList(boolean showDialog) {
        if (showDialog) {
            Utils.showDialog(getActivity());
        }
        Request.Builder requestBuilder = new Request.Builder();
        // Sends the bearer prefix joined to the login token, plus the client-type and
        // accept-encoding headers.
        requestBuilder.addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token);
        requestBuilder.addHeader("Accept-Encoding", "*");
        requestBuilder.addHeader("Client-Type", "0");
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://www.service-host.example/api/alltest/pub/case/search").newBuilder();
        paramsMap.clear();
        paramsMap.put("caseStatus", "");
        paramsMap.put("keyword", et_search.getText().toString().trim());
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "20");

        // 拼接url和参数
        for (Map.Entry<String, String> param : paramsMap.entrySet()) {
            // Each parameter is added as a query parameter through HttpUrl, which encodes the
            // keyword; for example, page 2 with an empty keyword sends caseStatus=, keyword=,
            // pageNum=2 and pageSize=20.
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        requestBuilder.url(urlBuilder.build());

        layout_empty.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        if (empty_search_right.getVisibility() == View.VISIBLE) {
            empty_search_right.setVisibility(View.GONE);
        }

        // Overwrites the field, so only the newest tab-1 request can be cancelled.
        call = JCBApplication.client.newCall(requestBuilder.build());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (showDialog) {
                    Utils.dismissDialog();
                }
                // Failures caused by cancellation are ignored, so a reset does not lower the page
                // counter of the list that replaced it.
                if (call.isCanceled() || getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        // Moves the page counter back after a failed load-more, so the next pull
                        // asks for the same page again.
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
            public void onResponse(Call call, Response response) throws IOException {
                // A cancelled call's body is ignored, so a superseded response cannot append to
                // the list a reset just cleared.
                if (call.isCanceled()) {
                    return;
                }
                if (showDialog) {
                    Utils.dismissDialog();
                }
                // The body is read on the OkHttp callback thread, and only the parsed result is
                // handed to the UI thread.
                if (response.isSuccessful()) {
                    //回调的方法执行在子线程。
                    final String result = response.body().string();

                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // The code and message are read with JSONObject first, and the
                                // full Gson parse happens only for code 200; a parse error is
                                // swallowed and the list is left unchanged.
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    ProjectRightsBean mProjectRightsBean = new Gson().fromJson(result, ProjectRightsBean.class);
                                    if (empty_search_right == null) {
                                        return;
                                    }
                                    // Rows are appended, so a reset must clear the list first;
                                    // unlike tab 0, the end of the list is detected in the
                                    // load-more listener by comparing with mTotal.
                                    mTotal = mProjectRightsBean.getTotal();
                                    List<ProjectRightsBean.ProjectRightsDataBean> mProjectRightsDataBeans = mProjectRightsBean.getData();
                                    mProjectRightsDataBeanList.addAll(mProjectRightsDataBeans);
                                    mSearchRightsAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadmore();

                                    // 判断搜索条件，若为空显示搜索推荐
                                    if (TextUtils.isEmpty(et_search.getText().toString().trim()) && ListUtils.isEmpty(mProjectRightsDataBeanList)) {
                                        // A blank keyword with no rows shows the search
                                        // recommendation in place of the whole refresh layout.
                                        empty_search_right.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        // A non-blank keyword with no rows shows the plain empty
                                        // view instead.
                                        if (ListUtils.isEmpty(mProjectRightsDataBeanList)) {
                                            layout_empty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort(getActivity(), msg);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Latest tab-1 request; it is null until the first one is sent.
     */
    public Call call;

    /**
     * Delivered on the main thread while registered, which lasts from onCreateView until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent msg) {
        if (msg == null) {
            return;
        }

        switch (msg.getEventId()) {
            // Event 1011 reloads tab 1 from page 1 without a dialog. The rows are cleared here,
            // and the adapter is notified before the new page is requested.
            case 1011:
                tvBottomTip.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadmore(true);
                mPageNum = 1;
                mSearchRightsAdapter.getAllData().clear();
                mProjectRightsDataBeanList.clear();
                mSearchRightsAdapter.notifyDataSetChanged();
                getSearchRightsDataList(false);
                break;
        }
    }

    /**
     * Unregisters in onDestroy rather than when the view is destroyed, matching the cached view
     * that outlives each view creation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the user's own rights screen; when logged out, it starts login instead and returns.
     */
    @OnClick(R.id.jump_my_rights)
    public void jumpMyRights() {
        if (goLogin()) {
            return;
        }
        RightsProtectionActivity.openActivity(getActivity());
    }


    /**
     * Fetches the status of a crowdfunding item and opens one of four screens for it, passing
     * testId and the status text in the bundle.
     */
    public void getTestStatus(String testId) {
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("testId", testId);

        OkHttpManager.getInstance().get("https://www.service-host.example/api/alltest/pub/test/status", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s="e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        try {

                            String string = result.getData();

                            // The status arrives as text; non-numeric text throws here, the
                            // exception is swallowed, and nothing opens.
                            int status = Integer.parseInt(string);

                            // Runs before any screen is opened, including for statuses that open
                            // nothing.
                            LoginUtils.initLoginData();

                            // For example, data "5" matches case 5 and opens
                            // CrowdfundingDetail2Activity with status "5"; a status with no case,
                            // such as 1, opens nothing.
                            switch (status) {
                                case -3:
                                case -1:
                                case 0:
                                    //跳转到审核中详情页
                                    Bundle bundle = new Bundle();
                                    bundle.putString("testId",testId);
                                    bundle.putString("status", string);
                                    ProjectReviewDetailsActivity.openActivity(getActivity(), bundle);
                                    break;
                                case 2:
                                    //跳转到待发布众创详情页
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("testId", testId);
                                    bundle2.putString("status", string);
                                    ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle2);
                                    break;
                                case -2:
                                case -4:
                                case 3:
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("testId", testId);
                                    bundle1.putString("status", string);
                                    CrowdfundingDetailsActivity.openActivity(getActivity(), bundle1);
                                    break;

                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("testId", testId);
                                    bundle3.putString("status", string);
                                    CrowdfundingDetail2Activity.openActivity(getActivity(), bundle3);
                                    break;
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

    //一键登录
    public final boolean goLogin() {
        // Returns true after starting one-key login when the user is not logged in, so callers can
        // stop; it returns false when already logged in.
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selects a tab now when the views are bound, or stores it in mPos for initListener to apply
     * after binding.
     */
    public void setTabLayout(int pos){
        if (tabLayout != null) {
            try {
                // A position with no tab returns null here, and the resulting exception is
                // swallowed.
                tabLayout.getTabAt(pos).select();
            } catch (Exception all) {
            }
        }else{
            mPos = pos;
        }
    }

    /**
     * Starts page-duration tracking, ended in onStop under the same page name so the two calls
     * pair up.
     */
    @Override
    public void onStart() {
        super.onStart();

        StatService.onPageStart(getActivity(), "维权首页");
    }



    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(getActivity(), "维权首页");
    }

}
