/*
 * Builds a home screen for finding testing services inside a fragment: the layout is inflated once
 * and reused, widgets are bound with ButterKnife, and init wires layout managers, listeners and
 * the first round of network requests. Each request (banner carousel, organization logos, latest
 * inquiry feed, paged hot services) posts through OkHttpManager into a typed JsonHttpCallback,
 * refills one of the shared lists and then builds or notifies the matching adapter. Hot-service
 * paging shares mPageNum, mPageSize and mTotal between the scroll listener, which advances the
 * page at the bottom of the scroll view, and the response handler, which clears the list only for
 * page 1. Banner taps are routed by the href's leading slash or route name to an activity. A
 * Handler runnable keeps the demand feed scrolling by rescheduling itself until onDestroy removes
 * it.
 */
package com.selrazo.app.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.FindtestOrgAdapter;
import com.selrazo.app.adapter.HotSerAdapter;
import com.selrazo.app.adapter.TestRequireAdapter;
import com.selrazo.app.adapter.TypeAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.bean.TestOrgBean;
import com.selrazo.app.bean.TypeBean;
import com.selrazo.app.bean.formatbean.BannerItemBean;
import com.selrazo.app.bean.formatbean.FindTestOrgBean;
import com.selrazo.app.bean.formatbean.HomeSerBean;
import com.selrazo.app.bean.formatbean.InquiryItemBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.BidListActivity;
import com.selrazo.app.ui.BusOppCusActivity;
import com.selrazo.app.ui.ConsumablesActivity;
import com.selrazo.app.ui.FindTestActivity;
import com.selrazo.app.ui.GlobalSearchActivity;
import com.selrazo.app.ui.InquiryHallActivity;
import com.selrazo.app.ui.InquiryReleaseActivity;
import com.selrazo.app.ui.InsManActivity;
import com.selrazo.app.ui.LaboratoryDetailActivity;
import com.selrazo.app.ui.LaboratoryListActivity;
import com.selrazo.app.ui.LaboratoryTransferActivity;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.LoginActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.NewInsDetailActivity;
import com.selrazo.app.ui.NewsDetailActivity;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.ui.SerMenActivity;
import com.selrazo.app.ui.ShopHomeActivity;
import com.selrazo.app.ui.ShopOrgHomeActivity;
import com.selrazo.app.ui.VideoActivity;
import com.selrazo.app.ui.VideoDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.OrgAutoPollRecyclerView;
import com.selrazo.app.view.StartSnapHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 找测试首页
 */
public class FindTestFragment extends BaseFragment implements OnBannerListener, View.OnClickListener {

    /**
     * Placeholder for the hot-service list; any non-null hot-service response hides it, and
     * tapping it only shows the no-network toast.
     */
    @BindView(R.id.img_no_ser)
    public ImageView imgNoSer;
    @BindView(R.id.img_ser_dynamic)
    public ImageView imgSerDynamic;
    /**
     * Horizontal list of the latest inquiries, moved continuously by mRunnable once demDynInfo has
     * run.
     */
    @BindView(R.id.rv_dem_dyn)
    public RecyclerView mRvDemDyn;
    /**
     * Two-row horizontal grid of organization logos; testOrg starts its automatic scrolling and
     * onDestroy stops it.
     */
    @BindView(R.id.rv_org)
    public OrgAutoPollRecyclerView mRvOrg;
    /**
     * Outer scroll view whose scroll position drives both the back-to-top button and hot-service
     * paging.
     */
    @BindView(R.id.ns_home)
    public NestedScrollView ns_home;
    /**
     * Five-column grid of category shortcuts filled by setType.
     */
    @BindView(R.id.rv_top_type)
    public RecyclerView rvTopType;
    /**
     * Pull-to-refresh container; its listener reloads the page content after a delay.
     */
    @BindView(R.id.ser_home)
    public SmartRefreshLayout serHome;
    /**
     * Brought to front in init so it draws above overlapping siblings.
     */
    @BindView(R.id.tv_require_rel)
    public TextView tvRequireRel;
    /**
     * Shown only once the outer scroll view has moved more than one screen height.
     */
    @BindView(R.id.tv_to_top)
    public TextView tvToTop;
    @BindView(R.id.tv_top_menu)
    public TextView tvTopMenu;
    /**
     * Ten fixed entries rebuilt by setType; an entry's position selects the category id in the
     * click switch, so order matters.
     */
    public List<TypeBean> mTypeData = new ArrayList<>();
    /**
     * Looked up manually in init rather than bound; laid out as a two-column staggered grid.
     */
    public RecyclerView mRvHotSer;
    /**
     * Cleared and refilled on every organization response; the click handler reads it by position
     * modulo its size.
     */
    public List<TestOrgBean> mOrgData = new ArrayList<>();
    /**
     * Cleared and refilled on every inquiry-feed response before a new adapter is attached.
     */
    public List<InquiryBean> mDemDynData = new ArrayList<>();
    /**
     * Grows across pages and is cleared only by a page-1 response; the hot-service adapter holds
     * this same list, so notifyDataSetChanged is enough after appending.
     */
    public List<HotSerBean> mHotSerData = new ArrayList<>();
    /**
     * Scratch holder reused while building mTypeData; each add receives a fresh instance.
     */
    public TypeBean mType;
    public TypeAdapter mTypeAdapter;
    public HotSerBean mHotSerBean;
    public HotSerAdapter mHotSerAdapter;
    /**
     * mPageNum is 1-based, mPageSize is 20 items per page, and mTotal is capped at 200 by the
     * response handler, so paging stops after at most 10 pages.
     */
    public int mPageNum = 1, mPageSize = 20, mTotal;
    public int lastVisibleItemPosition = -1;//item的位置
    public TestRequireAdapter mRequireAdapter;
    public TestOrgBean mOrgBean;
    public FindtestOrgAdapter mOrgAdapter;
    public InquiryBean mIBean;
    /**
     * Created lazily by demDynInfo on the UI thread; onDestroy removes mRunnable from it so the
     * scroll loop ends.
     */
    public Handler mHandler;
    public Runnable mRunnable;
    /**
     * Footer under the hot list; its text switches between loading and end-of-list, and it is
     * visible only when the list cannot scroll further down.
     */
    public TextView mTvBottomTip;
    /**
     * Cached root view; once non-null, later onCreateView calls skip inflation and init and return
     * the same view with its state.
     */
    public View mFindView;
    /**
     * isPrepared turns true after binding; mHasLoadedOnce is set by the first lazyLoad that passes
     * its checks.
     */
    public boolean isPrepared;
    public boolean mHasLoadedOnce;
    /**
     * Banner carousel, clipped to a rounded rectangle in init and filled from mBannerData.
     */
    public Banner mBanFind;
    /**
     * Two-row horizontal grid manager for the organization list.
     */
    public MyGridLayoutManager mOrgManage;
    public EditText mEtTestSearch;
    public TextView mTvOrgMore, mTvDemandMore, mTvSerMore;
    /**
     * Banner entries in display order; OnBannerClick indexes this list by the clicked position, so
     * it must match the adapter's order.
     */
    public List<DataBean> mBannerData = new ArrayList<>();
    /**
     * Routing state written by OnBannerClick: category id and name for service and instrument
     * routes, and the route name cut from the href.
     */
    public String serId = "", serName = "", insId = "", insName = "", routeName = "";
    /**
     * Guard for retryHotService; true while a repeat request is pending, reset by any response or
     * by a second consecutive failure.
     */
    private boolean mHotRetried;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFindView == null) {
            mFindView = inflater.inflate(R.layout.fragment_find_test, container, false);
            // The ButterKnife unbinder is kept in the inherited field.
            unbinder = ButterKnife.bind(this, mFindView);
            // isPrepared must be true before lazyLoad runs, otherwise lazyLoad returns
            // immediately.
            isPrepared = true;
            init();
            lazyLoad();
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before it is returned to be added again.
        ViewGroup parent = (ViewGroup) mFindView.getParent();
        if (parent != null) {
            parent.removeView(mFindView);
        }
        return mFindView;
    }

    @Override
    public void lazyLoad() {
        // Returns until the view is prepared and the inherited isVisible flag is set, and after
        // the first pass mHasLoadedOnce makes every later call return.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    @OnClick({R.id.img_org_auth})
    public void imgOrgAuth() {
        // Opens the agency certification web page through the inherited toActivity helper, titled
        // with the certification string.
        toActivity(getString(R.string.personal_agency_cert), "https://mobile.findtest.example/#/pages/auth/index");
    }

    @OnClick({R.id.tv_require_rel})
    public void tvRequireRel() {
        // Needs network and login; the inquiry type is passed both as a string extra and as an int
        // extra under two different keys.
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        if (GlobalVar.isLogin) {
            Intent requirePub = new Intent(getActivity(), InquiryReleaseActivity.class);
            requirePub.putExtra("inquiry_type1", "2");
            requirePub.putExtra("inquiry_type", 2);
            startActivity(requirePub);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick({R.id.tv_top_menu})
    public void tvTopMenu() {
        // Delegates to the inherited fragmentRightMenu, anchored on tvTopMenu with mode 1.
        fragmentRightMenu(tvTopMenu, 1);
    }

    @OnClick({R.id.ifv_back})
    public void ifvBack() {
        // Closes the hosting activity rather than popping this fragment.
        getActivity().finish();
    }

    /**
     * Must run after ButterKnife.bind because it uses bound views; it configures the lists and
     * listeners, then starts the first requests.
     */
    public void init() {
        mTvBottomTip = mFindView.findViewById(R.id.tv_bottom_tip);
        tvRequireRel.bringToFront();
        mBanFind = mFindView.findViewById(R.id.find_test_banner);
        // The outline is a rectangle with a 20-pixel corner radius; setClipToOutline below makes
        // the carousel's content follow it.
        mBanFind.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        mBanFind.setClipToOutline(true);
        // The offline toast listener is installed only if the network is down when init runs;
        // regaining the network later does not remove it.
        if (!isNetWork) {
            mBanFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort(getActivity(), getString(R.string.no_network_tip2));
                }
            });
        }
        rvTopType.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Two rows laid out horizontally, so items fill column by column as the list scrolls
        // sideways.
        mOrgManage = new MyGridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
        mRvOrg.setLayoutManager(mOrgManage);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvDemDyn.setLayoutManager(manager);

        mRvHotSer = mFindView.findViewById(R.id.rv_test_find_hot_service);
        // manager1 is captured by the scroll listener below, which reads the hot list's item count
        // from it.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvHotSer.setLayoutManager(manager1);
        // The adapter is attached before any hot-service response arrives, so later responses only
        // need to notify it.
        hotService();

        //滑动监听
        ns_home.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    //返回顶部
                    if (scrollY > Utils.getScreenHeight(getActivity())) {
                        tvToTop.setVisibility(View.VISIBLE);
                    } else {
                        tvToTop.setVisibility(View.GONE);
                    }
                    // This is the number of loaded items, not a position.
                    int lastPosition2 = manager1.getItemCount();
                    // Equality means the outer view is scrolled exactly to the bottom; for
                    // example, content 3000 px tall in an 1800 px viewport triggers at scrollY
                    // 1200.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // Total pages rounded up; for example, mTotal 45 with pageSize 20 gives
                        // 45.0 / 20 = 2.25, so 3 pages.
                        int mCount = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        // Paging only starts once at least one full page is loaded; with 12 items
                        // no further page is requested and the footer text is left unchanged.
                        if (lastPosition2 >= mPageSize) {
                            // With mTotal capped at 200, mCount is 10, so reaching page 10
                            // switches the footer to the end-of-list text.
                            if (mPageNum < mCount) {
                                //加载更多功能的代码
                                mPageNum++;
                                getHotService();
                                manager1.scrollToPosition(lastVisibleItemPosition);
                                mTvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                mTvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }
                    // The footer is tied to whether the inner hot list can still scroll down,
                    // checked on every scroll event.
                    if (mRvHotSer.canScrollVertically(1)) {
                        mTvBottomTip.setVisibility(View.GONE);
                    } else {
                        mTvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });

        mTvOrgMore = mFindView.findViewById(R.id.tv_org_recommend_more);
        mTvOrgMore.setOnClickListener(this);
        mTvDemandMore = mFindView.findViewById(R.id.tv_demand_more);
        mTvDemandMore.setOnClickListener(this);
        mTvSerMore = mFindView.findViewById(R.id.tv_ser_more);
        mTvSerMore.setOnClickListener(this);
        mEtTestSearch = mFindView.findViewById(R.id.et_find_test);
        mEtTestSearch.setOnClickListener(this);
        // The refresh indicator is closed at once, and the actual reload runs 3000 ms later on a
        // runnable posted to rvTopType.
        serHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                serHome.finishRefresh();
                rvTopType.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached during the 3-second delay, and getString on
                        // a detached fragment throws, so the reload is skipped then.
                        if (isAdded()) {
                            // isRefresh = 1 suppresses the loading dialog in getHotService, and
                            // resetting mPageNum makes the next response replace the list instead
                            // of appending.
                            isRefresh = 1;
                            mPageNum = 1;
                            mTvBottomTip.setVisibility(View.GONE);
                            // Refresh reloads the banner, type grid, inquiry feed and hot
                            // services; organization logos are requested only from init.
                            findTestInfo();
                            serHome.finishRefresh();
                        }
                    }
                }, 3000);
            }
        });
        if (isAdded()) {
            findTestInfo();
            getSerTestType();
            getInsTestType();
            getOrgInfo();
        }
        // On the first init mHandler is still null because demDynInfo has not run, so this posts
        // only when a handler already exists.
        if (mHandler != null) {
            mHandler.post(mRunnable);
        }
    }

    /**
     * 获取首页信息
     */
    public void findTestInfo() {
        // Each call sends its own asynchronous request or rebuilds local data, so the sections can
        // be filled in any order.
        bannerInfo();
        setType();
        getDemDyn();
        getHotService();
    }

    /*
    广告信息
     */
    public void bannerInfo() {
        // paramsMap is inherited and shared by all requests; clearing it keeps keys from an
        // earlier request out of this one.
        paramsMap.clear();
        paramsMap.put("platform", "2");
        paramsMap.put("position", "2");
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.findtest.example/api/system/pub/rotation/list", paramsMap, new JsonHttpCallback<BannerItemBean>(BannerItemBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(BannerItemBean bannerItemBean) {
                super.onHttpResponse(bannerItemBean);
                if (bannerItemBean != null) {
                    try {
                        // A response may arrive after the activity is finishing; in that case no
                        // views are touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (mBanFind == null) {
                            return;
                        }
                        mBannerData.clear();
                        // Each item becomes a DataBean of image source, link, null and type 1, in
                        // response order, which keeps click positions aligned with mBannerData.
                        for (int i = 0, size = bannerItemBean.getData().size(); i < size; i++) {
                            BannerItemBean.DataBean data = bannerItemBean.getData().get(i);
                            DataBean dataBean = new DataBean(data.getSrc(), data.getHref(), null, 1);
                            mBannerData.add(dataBean);
                        }
                        // The carousel gets a new adapter and listener on every banner response.
                        initBannerListener();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * 获取机构
     */
    public void getOrgInfo() {
        paramsMap.clear();
        paramsMap.put("type", "4");
        paramsMap.put("orgType", "1");
        OkHttpManager.getInstance().post("https://www.findtest.example/api/user/pub/org/logo", paramsMap, new JsonHttpCallback<FindTestOrgBean>(FindTestOrgBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(FindTestOrgBean findTestOrgBean) {
                super.onHttpResponse(findTestOrgBean);
                if (findTestOrgBean != null) {
                    try {
                        // The list is shown as soon as a non-null response arrives, even when it
                        // contains no organizations.
                        mRvOrg.setVisibility(View.VISIBLE);
                        mOrgData.clear();
                        for (int i = 0, size = findTestOrgBean.getData().size(); i < size; i++) {
                            FindTestOrgBean.DataBean data = findTestOrgBean.getData().get(i);
                            // A new bean is created per item so each list entry is a separate
                            // object despite the shared field.
                            mOrgBean = new TestOrgBean();
                            mOrgBean.setOrgId(data.getOrgId());
                            mOrgBean.setOrgName(data.getOrgName());
                            mOrgBean.setLogo(data.getLogo());
                            mOrgData.add(mOrgBean);
                        }
                        // testOrg attaches a fresh adapter and snap helper for the new data.
                        testOrg();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * 获取询价信息动态数据
     */
    public void getDemDyn() {
        // This request sends no parameters, so null is passed instead of paramsMap.
        OkHttpManager.getInstance().post("https://www.findtest.example/api/goods/delivery/order/latest", null, new JsonHttpCallback<InquiryItemBean>(InquiryItemBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(InquiryItemBean inquiryItemBean) {
                super.onHttpResponse(inquiryItemBean);
                if (inquiryItemBean != null) {
                    try {
                        // The feed is replaced, not appended, and demDynInfo then restarts the
                        // scroll loop with a new adapter.
                        mDemDynData.clear();
                        for (int i = 0, size = inquiryItemBean.getData().size(); i < size; i++) {
                            InquiryItemBean.DataBean data = inquiryItemBean.getData().get(i);
                            mIBean = new InquiryBean();
                            mIBean.setSenderName(data.getUser());
                            mIBean.setTime(data.getTime());
                            mIBean.setInqType(data.getType());
                            mDemDynData.add(mIBean);
                        }
                        demDynInfo();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * 获取热门服务
     */
    public void getHotService() {
        // The dialog appears only for first loads and paging, not for pull-to-refresh; this needs
        // the fragment to be attached.
        if (!getActivity().isDestroyed()) {
            if (isRefresh != 1) {
                Utils.showDialog(getActivity());
            }
        }
        paramsMap.clear();
        // Page number and size are sent as strings, taken from the shared paging fields at call
        // time.
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", String.valueOf(mPageSize));
        OkHttpManager.getInstance().post("https://www.findtest.example/api/elastic/pub/product/hot", paramsMap, new JsonHttpCallback<HomeSerBean>(HomeSerBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                try {
                    // The same page is requested again when the message contains "401". A failure
                    // with a null message throws into the catch, which also requests again.
                    // Only one repeat is made; a second failure in a row gives up.
                    if (e.getMessage().contains("401")) {
                        retryHotService();
                    }
                } catch (Exception ex) {
                    retryHotService();
                }
            }

            @Override
            public void onHttpResponse(HomeSerBean homeSerBean) {
                super.onHttpResponse(homeSerBean);
                // Any response, even one with a null body, re-arms the retry guard so a later
                // failure can repeat once again.
                mHotRetried = false;
                try {
                    // The dialog is dismissed before the body is checked, so a null body still
                    // removes it.
                    Utils.dismissDialog();
                    if (homeSerBean != null) {
                        imgNoSer.setVisibility(View.GONE);
                        mRvHotSer.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list and later pages append; for example, page 2
                        // adds up to 20 items after the first 20.
                        if (mPageNum == 1) {
                            mHotSerData.clear();
                        }
                        mTotal = homeSerBean.getTotal();
                        // Capping at 200 limits the scroll listener to at most 10 pages of 20.
                        if (mTotal >= 200) {
                            mTotal = 200;
                        }
                        // The loop count comes from getSize while items come from getData; if the
                        // data list is shorter, get throws, the catch ends the loop, and the
                        // adapter is not notified for that page.
                        for (int i = 0, size = homeSerBean.getSize(); i < size; i++) {
                            HomeSerBean.DataBean data = homeSerBean.getData().get(i);
                            mHotSerBean = new HotSerBean();
                            mHotSerBean.setId(data.getId());
                            mHotSerBean.setOrgId(data.getOrgId());
                            mHotSerBean.setAuthStatus(data.getAuthStatus());
                            mHotSerBean.setProductName(data.getProductName());
                            mHotSerBean.setOrgName(data.getOrgName());
                            mHotSerBean.setProductPic(data.getProductPic());
                            mHotSerBean.setCollectCount(data.getCollectCount());
                            String regionCode = data.getRegionCode();
                            // The region code is set only when non-empty, so an empty value keeps
                            // the bean's default.
                            if (Utils.isNotEmptyStr(regionCode)) {
                                mHotSerBean.setRegionCode(regionCode);
                            }
                            double itemPrice = data.getItemPrice();
                            mHotSerBean.setItemPrice(itemPrice);
                            // The highlight fields are parsed as a JSON array from their string
                            // form; a non-empty array marks the item as an activity item, and text
                            // that is not an array throws into the catch.
                            if (data.getHighlightFields() != null) {
                                JSONArray jsonArray = new JSONArray(data.getHighlightFields().toString());
                                if (jsonArray.length() > 0) {
                                    mHotSerBean.setIsActivityGoods(1);
                                }
                            }
                            mHotSerData.add(mHotSerBean);
                        }
                        // The adapter shares mHotSerData, so notifying it is enough to show
                        // appended pages.
                        if (mHotSerAdapter != null) {
                            mHotSerAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The flag alternates: the first call sets it and requests the same page again, and a call
     * while it is set clears it and stops, so the next separate failure can retry once more.
     */
    private void retryHotService() {
        if (mHotRetried) {
            mHotRetried = false;
            return;
        }
        mHotRetried = true;
        getHotService();
    }

    /**
     * 设置轮播广告
     */
    public final void initBannerListener() {
        // The lifecycle observer lets the carousel follow the activity's lifecycle, and a new
        // MultipleTypesAdapter wraps the current mBannerData with auto-loop and a circle
        // indicator.
        mBanFind.addBannerLifecycleObserver(getActivity())
                .setAdapter(new MultipleTypesAdapter(getActivity(), mBannerData), true)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorGravity(1)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // Banner taps are delivered to OnBannerClick on this fragment.
        mBanFind.setOnBannerListener(this);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        try {
            if (!isNetWork) {
                toNoNetWork();
                return;
            }
            String href, log;
            Intent intent = null;
            href = mBannerData.get(position).href;
            Uri uri = Uri.parse(href);

            // The literal text "null" is handled the same as an empty href.
            if (TextUtils.isEmpty(href) || "null".equals(href)) {
                return;
            }
            if (href.startsWith("/")) {
                // Only these two paths require login before opening; other slash paths open
                // directly.
                if (href.equals("/need/release") || href.equals("/person/laborAdd")) {
                    if (!GlobalVar.isLogin) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                }
                intent = new Intent(getActivity(), LoadUrlActivity.class);
                // An href that contains a full site address or "promotion" has only its leading
                // slash removed and is used as the URL; any other path is appended to the mobile
                // site's hash-route base.
                if (href.contains("https://ac.findtest.example") || href.contains("promotion")) {
                    intent.putExtra("intent_url", href.substring(1));
                } else {
                    intent.putExtra("intent_url", "https://mobile.findtest.example/#" + href);
                }
                intent.putExtra("intent_title", getString(R.string.need));
            } else {
                // routeName is the part of the href before the first "?". For example,
                // "serveDetail?id=7" gives "serveDetail", and a bare "an" gives "an".
                if (href.contains("?")) {
                    routeName = href.substring(0, href.indexOf("?"));
                } else {
                    routeName = href;
                }
                log = "start==" + routeName;
                // The route checks are separate ifs, not else-ifs, so a later match overwrites
                // intent; for example, "laborList?field=3&region=5" matches both the field and
                // region checks at the end, and the region intent wins.
                if (routeName.equals("serve")) {
                    if (href.contains("sortId")) {
                        String sortId = uri.getQueryParameter("sortId");
                        serId = uri.getQueryParameter("sortId");
                        // The name comes from the inherited allTypeMap; an unknown sortId gives
                        // null, toString throws, the catch swallows it, and nothing opens.
                        serName = allTypeMap.get(sortId).toString();
                    } else {
                        serId = "";
                        serName = "";
                    }

                    intent = new Intent(getActivity(), SerMenActivity.class);
                    intent.putExtra("category", serId);
                    intent.putExtra("keywords", "");
                    intent.putExtra("category_type", serName);
                    intent.putExtra("search_type", "ser");
                    intent.putExtra("find_test_type", "");
                }
                if (routeName.equals("serveDetail")) {
                    String id = uri.getQueryParameter("id");
                    intent = new Intent(getActivity(), SerDetailActivity.class);
                    intent.putExtra("ser_id", id);
                }
                if (routeName.equals("orgDetail")) {
                    String id = uri.getQueryParameter("id");
                    // These locals shadow the serName and serId fields, so this branch leaves the
                    // fields unchanged.
                    String position1 = "", type1 = "", keywords = "", serName = "", serId = "";
                    // Which query parameters are read depends on which names appear in the href.
                    // getQueryParameter returns null for a missing name, so if "type" is absent,
                    // type1 is null and ShopHomeActivity is opened. In the oneClassName
                    // branch type1 stays "", so ShopHomeActivity is opened.
                    if (href.contains("position") && !href.contains("keywords") && !href.contains("oneClassName")) {
                        position1 = uri.getQueryParameter("position");
                        type1 = uri.getQueryParameter("type");
                    } else if (!href.contains("keywords")) {
                        if (href.contains("oneClassName")) {
                            position1 = uri.getQueryParameter("position");
                            serName = uri.getQueryParameter("oneClassName");
                            serId = uri.getQueryParameter("oneClassID");
                        } else {
                            type1 = uri.getQueryParameter("type");
                        }
                    } else {
                        position1 = uri.getQueryParameter("position");
                        type1 = uri.getQueryParameter("type");
                        keywords = uri.getQueryParameter("keywords");
                    }

                    // Only the exact value "1" opens the organization shop; null, empty or any
                    // other value opens ShopHomeActivity.
                    if ("1".equals(type1)) {
                        intent = new Intent(getActivity(), ShopOrgHomeActivity.class);
                    } else {
                        intent = new Intent(getActivity(), ShopHomeActivity.class);
                    }
                    intent.putExtra("mec_id", id);
                    // type1 is passed as the manufacturer extra even when it is null or empty.
                    intent.putExtra("manufacturer", type1);
                    if (Utils.isNotEmptyStr(position1)) {
                        intent.putExtra("position_id", position1);
                    }
                    if (Utils.isNotEmptyStr(keywords)) {
                        intent.putExtra("keywords", keywords);
                    }
                    if (Utils.isNotEmptyStr(serName)) {
                        intent.putExtra("banner_first_type", serName);
                    }
                    if (Utils.isNotEmptyStr(serId)) {
                        intent.putExtra("banner_first_id", serId);
                    }
                }
                if (routeName.equals("inst")) {
                    if (href.contains("sortId")) {
                        String sortId = uri.getQueryParameter("sortId");
                        insId = uri.getQueryParameter("sortId");
                        // Same lookup as the service route but in allInsMap; an unknown sortId
                        // throws into the outer catch and no screen opens.
                        insName = allInsMap.get(sortId).toString();
                    } else {
                        insId = "";
                        insName = "";
                    }
                    intent = new Intent(getActivity(), InsManActivity.class);
                    intent.putExtra("find_test_category", insId);
                    intent.putExtra("find_test_category_name", insName);
                    intent.putExtra("keywords", "");
                    intent.putExtra("search_type", "ins");
                }
                if (routeName.equals("instDetail")) {
                    String id = uri.getQueryParameter("id");
                    String type = uri.getQueryParameter("type");
                    intent = new Intent(getActivity(), NewInsDetailActivity.class);
                    intent.putExtra("ins_id", id);
                    if (Utils.isNotEmptyStr(type)) {
                        // A non-numeric type makes parseInt throw, which the outer catch swallows,
                        // so no screen opens.
                        intent.putExtra("ins_type", Integer.parseInt(type));
                    }
                }
                // This compares the whole href, not routeName, so "biddingMade" followed by a query
                // string never matches.
                if (href.equals("biddingMade")) {
                    // The stored bidding count is copied into GlobalVar; exactly 10 shows a tip
                    // instead of opening the form.
                    GlobalVar.bidSize = TencentMmkvUtil.newInstance().getInt("bidding_size");
                    if (GlobalVar.isLogin) {
                        if (GlobalVar.bidSize == 10) {
                            ToastUtils.showShort(getActivity(), getString(R.string.bus_cus_tip9));
                        } else {
                            intent = new Intent(getActivity(), BusOppCusActivity.class);
                        }
                    } else {
                        // Login is started here directly, and intent stays null so nothing else
                        // starts.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                if (routeName.equals("bidding")) {
                    intent = new Intent(getActivity(), BidListActivity.class);
                    intent.putExtra("keywords", "");
                    // The tenderee and purchaser-type extras are added only when those names
                    // appear in the href.
                    if (href.contains("field")) {
                        String field = uri.getQueryParameter("field");
                        intent.putExtra("tenderee", field);
                    }
                    if (href.contains("purchaserType")) {
                        String purchaserType = uri.getQueryParameter("purchaserType");
                        intent.putExtra("purchaser_type", purchaserType);
                    }
                }
                if (routeName.equals("newsDetail")) {
                    String id = uri.getQueryParameter("id");
                    intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("news_id", id);
                }
                // The short route "an" opens FindTestActivity without extras.
                if (routeName.equals("an")) {
                    intent = new Intent(getActivity(), FindTestActivity.class);

                }
                if (routeName.equals("instHome")) {
                    intent = new Intent(getActivity(), ConsumablesActivity.class);
                }
                if (routeName.equals("videoDetail")) {
                    String id = uri.getQueryParameter("id");
                    intent = new Intent(getActivity(), VideoDetailActivity.class);
                    intent.putExtra("video_id", id);
                }
                if (routeName.equals("videoList")) {
                    intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("live_banner", "live_banner");
                }
                if (routeName.equals("liveBrocadtringList")) {
                    intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("live_banner", "live_banner_live");
                }
                if (routeName.equals("liveBroadcastFollowlist")) {
                    intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("live_banner", "live_banner_follow");
                }
                if (routeName.equals("liveBroadcastPreviewlist")) {
                    intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("live_banner", "live_banner_notice");
                }
                if (routeName.equals("liveBrocadcastingHome")) {
                    String id = uri.getQueryParameter("liveNoticeId");
                    if (GlobalVar.isLogin) {
                        // With login, the inherited getNoticeInfo handles the notice and intent
                        // stays null; without login, one-key login starts with source "home" and
                        // the method returns.
                        getNoticeInfo(id);
                    } else {
                        oneKeyLoginUtil.oneKeyLogin("home");
                        return;
                    }
                }
                // This matches the route without a leading slash; "/person/laborAdd" goes through
                // the slash branch instead.
                if (routeName.equals("person/laborAdd")) {
                    intent = new Intent(getActivity(), LaboratoryTransferActivity.class);
                }

                // The three labor checks test the whole href for "detail", "field" and "region",
                // so one href can match more than one, and the last match decides the screen.
                if (routeName.startsWith("labor") && href.contains("detail")) {
                    String id = uri.getQueryParameter("id");
                    intent = new Intent(getActivity(), LaboratoryDetailActivity.class);
                    intent.putExtra("laboratory_id", id);
                }
                if (routeName.startsWith("labor") && href.contains("field")) {
                    String id = uri.getQueryParameter("field");
                    intent = new Intent(getActivity(), LaboratoryListActivity.class);
                    intent.putExtra("laboratory_field", id);
                }
                if (routeName.startsWith("labor") && href.contains("region")) {
                    String id = uri.getQueryParameter("region");
                    intent = new Intent(getActivity(), LaboratoryListActivity.class);
                    intent.putExtra("laboratory_region_id", id);
                }
            }
            // A null intent means no route matched or the route was handled above, for example by
            // login or notice lookup.
            if (intent != null) {
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_org_recommend_more:
                intent = new Intent(getActivity(), SerMenActivity.class);
                intent.putExtra("keywords", "");
                intent.putExtra("search_type", "men");
                intent.putExtra("find_test_type", "");
                startActivity(intent);
                break;
            case R.id.tv_demand_more:
                intent = new Intent(getActivity(), LoadUrlActivity.class);
                intent.putExtra("intent_url", "https://mobile.findtest.example/#/need/list");
                intent.putExtra("intent_title", getString(R.string.need));
                startActivity(intent);
                break;
            case R.id.tv_ser_more:
                intent = new Intent(getActivity(), SerMenActivity.class);
                intent.putExtra("keywords", "");
                intent.putExtra("search_type", "ser");
                intent.putExtra("find_test_type", "");
                startActivity(intent);
                break;
            case R.id.et_find_test:
                intent = new Intent(getActivity(), GlobalSearchActivity.class);
                intent.putExtra("search_from", "find_test");
                intent.putExtra("search_type", "find_test");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 回到顶部
     */
    @OnClick({R.id.tv_to_top})
    public void tvToTop() {
        // After scrolling back, the scroll listener hides this button once scrollY is at or below
        // one screen height.
        ns_home.smoothScrollTo(0, 0);
    }

    @OnClick({R.id.img_no_ser})
    public void imgNoSer() {
        noNetworkToast();
    }

    @OnClick({R.id.tv_r_market})
    public void tvRMarket() {
        // Unlike the other entry points, this one checks neither network nor login.
        Intent requireHall = new Intent(getActivity(), InquiryHallActivity.class);
        requireHall.putExtra("inquiry_type", 2);
        startActivity(requireHall);
    }

    @OnClick({R.id.img_inq_hall})
    public void imgInqHall() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        if (GlobalVar.isLogin) {
            // MainActivity opens with home tag 2 in a cleared new task, replacing the current
            // stack; without login, one-key login starts with an empty source.
            Intent homePage = new Intent(getActivity(), MainActivity.class);
            homePage.putExtra("home_tag", 2);
            homePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homePage);
        } else {
            oneKeyLoginUtil.oneKeyLogin("");
        }
    }

    /**
     * 首页类型列表
     */
    public void setType() {
        // Rebuilds the ten shortcut entries in a fixed order; the click switch below relies on
        // that order to pick each category id and title.
        mTypeData.clear();
        mType = new TypeBean();
        mType.setTitle(getString(R.string.find_test_type1));
        mType.setIcon(R.mipmap.find_test_home_top_type1);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.find_test_type2));
        mType.setIcon(R.mipmap.find_test_home_top_type2);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.find_test_type8));
        mType.setIcon(R.mipmap.find_test_home_top_type3);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.lab_home_field4));
        mType.setIcon(R.mipmap.find_test_home_top_type4);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.ser_type_mechanics));
        mType.setIcon(R.mipmap.find_test_home_top_type5);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.ser_type_clothes));
        mType.setIcon(R.mipmap.find_test_home_top_type6);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.find_test_type3));
        mType.setIcon(R.mipmap.find_test_home_top_type7);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.find_test_type10));
        mType.setIcon(R.mipmap.find_test_home_top_type8);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.find_test_type9));
        mType.setIcon(R.mipmap.find_test_home_top_type9);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.ser_type_electronic_information));
        mType.setIcon(R.mipmap.find_test_home_top_type_all);
        mTypeData.add(mType);

        // A new adapter is created on every call, including each refresh.
        mTypeAdapter = new TypeAdapter(getActivity(), mTypeData, 2);
        rvTopType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new TypeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // The position picks a category id and title for toSerIntent; for example,
                // position 4 sends id "16" with the mechanics title.
                switch (position) {
                    case 0:
                        toSerIntent("1", getString(R.string.find_test_type1));
                        break;
                    case 1:
                        toSerIntent("7", getString(R.string.find_test_type2));
                        break;
                    case 2:
                        toSerIntent("5", getString(R.string.find_test_type8));
                        break;
                    case 3:
                        toSerIntent("4", getString(R.string.business_area_construction_works));
                        break;
                    case 4:
                        toSerIntent("16", getString(R.string.ser_type_mechanics));
                        break;
                    case 5:
                        toSerIntent("10", getString(R.string.ser_type_clothes));
                        break;
                    case 6:
                        toSerIntent("6", getString(R.string.find_test_type3));
                        break;
                    case 7:
                        toSerIntent("9", getString(R.string.find_test_type10));
                        break;
                    case 8:
                        toSerIntent("2", getString(R.string.find_test_type9));
                        break;
                    case 9:
                        toSerIntent("11", getString(R.string.ser_type_electronic_information));
                        break;
                }
            }
        });
    }

    /*
    跳转服务列表
     */
    public void toSerIntent(String id, String title) {
        // Opens the service list filtered to one category, with the same search-type extras as the
        // services-more link plus the category id, title and an "fl" extra.
        Intent serIntent = new Intent(getActivity(), SerMenActivity.class);
        serIntent.putExtra("category", id);
        serIntent.putExtra("category_type", title);
        serIntent.putExtra("fl", "fl");
        serIntent.putExtra("search_type", "ser");
        serIntent.putExtra("find_test_type", "");
        startActivity(serIntent);
    }

    /**
     * 推荐机构列表，超过4个时自动滚动
     */
    public void testOrg() {
        // A new adapter and snap helper are attached on each call. The fling listener is cleared
        // first because attachToRecyclerView throws when one is already set.
        try {
            if (mOrgData != null) {
                mOrgAdapter = new FindtestOrgAdapter(getActivity(), mOrgData, 2);
                mRvOrg.setAdapter(mOrgAdapter);
                SnapHelper snapHelper = new StartSnapHelper();
                mRvOrg.setOnFlingListener(null);
                snapHelper.attachToRecyclerView(mRvOrg);
                // Automatic scrolling starts only with more than 4 organizations.
                if (mOrgData.size() > 4) {
                    mRvOrg.start();
                }
                mOrgAdapter.setOnItemClickListener(new FindtestOrgAdapter.onRecycleViewItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The clicked position may be larger than the list; with 6 organizations,
                        // position 13 maps to index 13 % 6 = 1.
                        int newPosition = position % (mOrgData.size());
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }
                        String mecId = mOrgData.get(newPosition).getOrgId();
                        Intent intent = new Intent(getActivity(), ShopOrgHomeActivity.class);
                        intent.putExtra("mec_id", mecId);
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /*
    设置滚动条
     */
    public void demDynInfo() {
        // A new adapter is attached for the refreshed feed. The handler setup runs on the UI
        // thread so that new Handler() binds to the main looper.
        mRequireAdapter = new TestRequireAdapter(getActivity(), mDemDynData);
        mRvDemDyn.setAdapter(mRequireAdapter);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mHandler == null) {
                    mHandler = new Handler();
                } else {
                    // The old runnable is removed before being replaced so two loops never run at
                    // once and double the scroll speed.
                    mHandler.removeCallbacks(mRunnable);
                }
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // As long as the list reference is non-null, the runnable keeps
                        // rescheduling itself, moving the list 15 px every 15 ms, about 1000 px
                        // per second, until its callbacks are removed.
                        if (mDemDynData != null) {
                            mRvDemDyn.setVisibility(View.VISIBLE);
                            mRvDemDyn.smoothScrollBy(15, 0);
                            mHandler.postDelayed(this, 15);
                        } else {
                            mRvDemDyn.setVisibility(View.GONE);
                        }
                    }
                };
                mHandler.post(mRunnable);
            }
        });
    }

    /**
     * 热门服务
     */
    public void hotService() {
        // The adapter is bound once to mHotSerData, and Glide.with(this) ties its image loads to
        // this fragment's lifecycle.
        mHotSerAdapter = new HotSerAdapter(getActivity(), mHotSerData, 1, Glide.with(this));
        mRvHotSer.setAdapter(mHotSerAdapter);
        mHotSerAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // The position indexes mHotSerData directly; the item's id, price and organization
                // id become the detail screen's extras.
                String id = mHotSerData.get(position).getId();
                double itemPrice = mHotSerData.get(position).getItemPrice();
                String mecId = mHotSerData.get(position).getOrgId();

                Intent intent = new Intent(getActivity(), SerDetailActivity.class);
                intent.putExtra("ser_id", id);
                intent.putExtra("ser_item_price", itemPrice);
                intent.putExtra("mec_id", mecId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnable);
            }
            mRvOrg.stop();
        } catch (Exception e) {

        }
    }

}
