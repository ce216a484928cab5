/*
 * Drives the home screen: a pull-to-refresh page with a rounded promotional carousel, a smaller
 * live carousel, a four-entry shortcut grid, a sideways auto-scrolling strip of testing
 * organizations, and a four-tab pager of child fragments. onCreateView inflates and binds the
 * layout once. init then sizes the carousels from the screen width, binds two tab indicators to
 * the same pager, and starts the network requests whose callbacks fill mBannerData, mBanLiveData
 * and mOrgData before binding their adapters. Taps on either carousel go to bannerClick, which
 * turns the stored link into an Activity intent. A scroll listener swaps a pinned copy of the tab
 * strip in and out. The fragment also tracks the location permission answer, GPS fixes and a
 * province code and name from a location request, and publishes results through GlobalVar.
 */
package com.selrazo.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ComFragmentAdapter;
import com.selrazo.app.adapter.FindtestOrgAdapter;
import com.selrazo.app.adapter.TypeAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.TestOrgBean;
import com.selrazo.app.bean.TypeBean;
import com.selrazo.app.bean.formatbean.BannerItemBean;
import com.selrazo.app.bean.formatbean.FindTestOrgBean;
import com.selrazo.app.bean.formatbean.LocationBean;
import com.selrazo.app.home.MatchViewPager;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.BidListActivity;
import com.selrazo.app.ui.BiddingActivity;
import com.selrazo.app.ui.BusOppCusActivity;
import com.selrazo.app.ui.ConsumablesActivity;
import com.selrazo.app.ui.FindTestActivity;
import com.selrazo.app.ui.GlobalSearchActivity;
import com.selrazo.app.ui.HeadlinesActivity;
import com.selrazo.app.ui.InsManActivity;
import com.selrazo.app.ui.LaboratoryDetailActivity;
import com.selrazo.app.ui.LaboratoryListActivity;
import com.selrazo.app.ui.LaboratoryTransferActivity;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.LoginActivity;
import com.selrazo.app.ui.NewInsDetailActivity;
import com.selrazo.app.ui.NewsDetailActivity;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.ui.SerMenActivity;
import com.selrazo.app.ui.ShopHomeActivity;
import com.selrazo.app.ui.ShopOrgHomeActivity;
import com.selrazo.app.ui.VideoActivity;
import com.selrazo.app.ui.VideoDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.LatLngManager;
import com.selrazo.app.utils.PermissionUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.ColorFlipPagerTitleView;
import com.selrazo.app.view.JudgeNestedScrollView;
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
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;

/**
 * 主页碎片
 */
public class NewHomeFragment extends BaseFragment implements OnBannerListener, View.OnClickListener {

    /**
     * Root view cached across onCreateView calls, so the layout is inflated, bound, initialised
     * and loaded only once per fragment instance.
     */
    public View homeView;
    /**
     * Set as soon as the view is bound; lazyLoad requires it together with the inherited isVisible
     * flag.
     */
    public boolean isPrepared;
    /**
     * Guards lazyLoad so its getData call happens at most once.
     */
    public boolean mHasLoadedOnce;

    /**
     * Replaced by testOrg each time an organization response arrives.
     */
    public FindtestOrgAdapter mOrgAdapter;
    public TypeAdapter mTypeAdapter;
    /**
     * Created on the first getData call and only notified on later calls.
     */
    public ComFragmentAdapter mMPAdapter;
    /**
     * Filled by getFragments in tab order; both indicators switch pages by index, so this order
     * must match mTitles.
     */
    public List<Fragment> mHomeFragments;
    @BindView(R.id.srl_home)
    public SmartRefreshLayout srlHome;
    @BindView(R.id.nsv_home)
    public JudgeNestedScrollView nsvHome;
    @BindView(R.id.rl_banner_bg)
    public RelativeLayout rlBannerBg;
    @BindView(R.id.ban_live)
    public Banner mBanLive;
    @BindView(R.id.rv_type)
    public RecyclerView mRvType;
    @BindView(R.id.iv_report)
    public ImageView imgReport;
    @BindView(R.id.tv_inq_hall)
    public TextView tvInqHall;

    @BindView(R.id.ban_home)
    public Banner mBanHome;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    /**
     * Copy of the tab strip placed inside rlTopTab; initScrollView shows and hides it together
     * with that bar.
     */
    @BindView(R.id.magic_indicator_title)
    public MagicIndicator magicIndicatorTitle;
    @BindView(R.id.viewPager)
    public MatchViewPager viewPager;
    /**
     * Back-to-top button, visible only while the tab strip is pinned.
     */
    @BindView(R.id.tv_to_top)
    public TextView tvToTop;
    @BindView(R.id.re_search)
    public RelativeLayout re_search;
    /**
     * Pinned tab bar that initScrollView shows when the in-page strip scrolls up under the toolbar
     * area.
     */
    @BindView(R.id.rl_top_tab)
    public RelativeLayout rlTopTab;
    /**
     * Titles for the four pager tabs, in the same order as getFragments adds the child fragments;
     * both indicators read them through mDataList.
     */
    public String[] mTitles = {"检测服务", "仪器耗材", "最新招标", "热门资讯"};
    /**
     * Fixed-size list view over mTitles, used for the indicator count and the title labels.
     */
    public List<String> mDataList = Arrays.asList(mTitles);

    /**
     * Recomputed on every scroll event as 44 dp plus the status bar height, then compared with the
     * tab strip's screen y.
     */
    public int toolBarPositionY = 0;// 顶部栏的y位置

    /**
     * Entries for the shortcut grid; setType clears and refills it, so list positions 0 to 3 line
     * up with the click switch.
     */
    public List<TypeBean> mTypeData = new ArrayList<>();
    /**
     * Shared between the organization adapter and its click handler; cleared at the start of every
     * organization response.
     */
    public List<TestOrgBean> mOrgData = new ArrayList<>();
    public TestOrgBean mOrgBean;
    /**
     * Home carousel entries; the index matches the carousel position that bannerClick receives
     * with type 1.
     */
    public List<DataBean> mBannerData = new ArrayList<>();
    /**
     * Category id and name taken from the last serve or inst banner link; reset to empty when that
     * link has no sortId.
     */
    public String serId = "", serName = "", insId = "", insName = "";
    public TypeBean mType;
    /**
     * Route part of the last banner link that does not start with a slash: everything before the
     * first question mark, or the whole link.
     */
    public String routeName = "";
    /**
     * Two-row horizontal grid manager for the organization strip.
     */
    public MyGridLayoutManager mOrgManage;
    /**
     * Kept in a field so onDestroyView and onDestroy can unregister mLocationListener; stays null
     * while fine location was never granted.
     */
    public LocationManager mLocationManager;
    public LocationListener mLocationListener;
    /**
     * Static, so a province code and name fetched once survive recreation of the fragment;
     * onResume fetches again only while mAddress is empty.
     */
    public static String mLocation = "", mAddress = "";
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    /**
     * Animated live icon that Glide reloads in onResume.
     */
    @BindView(R.id.iv_living_icon)
    public ImageView imgLivingIcon;
    @BindView(R.id.img_location_close)
    public ImageView imgLocationClose;
    /**
     * Live carousel entries, indexed by the position that bannerClick receives with type 2.
     */
    public List<DataBean> mBanLiveData = new ArrayList<>();
    /**
     * Auto-polling organization strip; it is started only when there are more than four
     * organizations and is stopped in onDestroyView.
     */
    @BindView(R.id.rv_org)
    public OrgAutoPollRecyclerView rvOrg;
    @BindView(R.id.et_home)
    public EditText mEtSearch;


    /**
     * @Description:(检测报告查询->跳转)
     */
    @OnClick(R.id.ll_home_inq)
    public void llHomeInq() {
        // Passes the report title string and the mobile site's report-study page to the inherited
        // toActivity helper.
        toActivity(getString(R.string.report_type1), "https://mobile.inspecthub.example/#/standard/reportStudy");
    }

    /**
     * @Description:(检测机构查看更多)
     */
    @OnClick(R.id.tv_org_more)
    public void tvOrgMore() {
        // Opens the organization search screen with empty keywords and an empty test type, and
        // search_type set to men.
        Intent intent;
        intent = new Intent(getActivity(), SerMenActivity.class);
        intent.putExtra("keywords", "");
        intent.putExtra("search_type", "men");
        intent.putExtra("find_test_type", "");
        startActivity(intent);
    }

    /**
     * @Description:(回到顶部)
     */
    @OnClick(R.id.tv_to_top)
    public void tvToTop() {
        // Scrolls the outer page and the static scroll views of all four child fragments to the
        // top, so every tab starts at its beginning again.
        nsvHome.fullScroll(ScrollView.FOCUS_UP);

        HomeSerFragment.nsvHomeSer.fullScroll(ScrollView.FOCUS_UP);
        HomeInsFragment.nsvHomeIns.fullScroll(ScrollView.FOCUS_UP);
        HomeBiddingFragment.nsvHomeBid.fullScroll(ScrollView.FOCUS_UP);
        HomeNewsFragment.nsvHomeNews.fullScroll(ScrollView.FOCUS_UP);

        // Focus is cleared on every scroll view and on the pager, because a focused descendant can
        // make a scroll view scroll back to reveal it.
        nsvHome.clearFocus();
        HomeSerFragment.nsvHomeSer.clearFocus();
        HomeInsFragment.nsvHomeIns.clearFocus();
        HomeBiddingFragment.nsvHomeBid.clearFocus();
        HomeNewsFragment.nsvHomeNews.clearFocus();

        viewPager.clearFocus();
    }

    /**
     * @Description:(观看视频点击)
     */
    @OnClick(R.id.ll_video)
    public void llVideo() {
        // Opens the first live carousel entry through the same routing as a live carousel tap; any
        // exception, such as one from an empty list, is swallowed.
        try {
            bannerClick(0, 2);
        } catch (Exception e) {
        }
    }


    @OnClick(R.id.img_location_close)
    public void imgLocationClose() {
        // Hides the location permission prompt for this view only; mLocPer keeps its value.
        rlLocApply.setVisibility(View.GONE);
    }

    @OnClick(R.id.tc_location_set)
    public void tcLocationSet() {
        // mLocPer 0 means no permission answer has come in yet, so the system dialog is requested
        // with code 1315, which onRequestPermissionsResult checks for; once an answer has arrived
        // (1 or 2) the user is handed to PermissionUtil.gotoPermission instead.
        if (mLocPer == 0)
            ActivityCompat.requestPermissions(getActivity(), permissions, 1315);
        else
            PermissionUtil.gotoPermission(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding, init and the first lazyLoad run only on the first call; later calls
        // reuse homeView and only detach it from its old parent.
        if (homeView == null) {
            homeView = inflater.inflate(R.layout.fragment_test_home, container, false);
            unbinder = ButterKnife.bind(this, homeView);
            isPrepared = true;
            init();
            lazyLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) homeView.getParent();
        if (parent != null) {
            parent.removeView(homeView);
        }
        return homeView;
    }

    /**
     * Runs once from onCreateView right after ButterKnife binding; it sets up sizing, indicators,
     * scroll handling and refresh, then fires the first data requests.
     */
    public void init() {
        // Screen width in pixels; every height computed below is derived from it.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        //回到顶部按钮置于最上层
        tvToTop.bringToFront();

        mEtSearch.setOnClickListener(this);

        // Clips the home carousel to a rectangle with 20-pixel rounded corners; the
        // setClipToOutline call below is what makes the outline cut the drawing.
        mBanHome.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                outline.setRoundRect(rect, 20);
            }
        });
        mBanHome.setClipToOutline(true);
        LinearLayout.LayoutParams layoutParamsBg = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Worked example: on a screen 1080 pixels wide where dip2px gives 60 for 20 dp and 45 for
        // 15 dp, the background is (int)((1080 - 60) * 0.338 + 45) = (int)389.76 = 389 pixels
        // tall.
        layoutParamsBg.height = (int) ((width - Utils.dip2px(getActivity(), 20)) * 0.338 + Utils.dip2px(getActivity(), 15));
        rlBannerBg.setLayoutParams(layoutParamsBg);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = Utils.dip2px(getActivity(), 6);
        // Same formula without the 15 dp extra: (int)344.76 = 344 pixels in that example, so the
        // 1020-pixel-wide carousel between its 10 dp side margins keeps a height-to-width ratio of
        // about 0.338.
        layoutParams.height = (int) ((width - Utils.dip2px(getActivity(), 20)) * 0.338);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = Utils.dip2px(getActivity(), 10);
        layoutParams.rightMargin = Utils.dip2px(getActivity(), 10);
        mBanHome.setLayoutParams(layoutParams);

        // When the inherited isNetWork flag is false while init runs, taps on the carousel only
        // show the no-network toast.
        if (!isNetWork) {
            mBanHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort(getActivity(), getString(R.string.no_network_tip2));
                }
            });
        }

        // Same 20-pixel rounded clip for the live carousel.
        mBanLive.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                outline.setRoundRect(rect, 20);
            }
        });
        mBanLive.setClipToOutline(true);

        // Keeps the shortcut grid from taking focus, which could otherwise make the enclosing
        // scroll view jump to it.
        mRvType.setFocusable(false);
        // Four columns, so the four entries from setType fill a single row.
        GridLayoutManager typeManage = new GridLayoutManager(getActivity(), 4);

        mRvType.setLayoutManager(typeManage);


        // Two rows laid out horizontally: organizations fill the grid column by column and the
        // strip scrolls sideways.
        mOrgManage = new MyGridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);

        rvOrg.setLayoutManager(mOrgManage);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = Utils.dip2px(getActivity(), 6);
        // Quarter-width tile height: with width 1080, dip2px(30) = 90 and dip2px(20) = 60, this
        // gives ((1080 - 90) / 2 - 60) / 2 = (495 - 60) / 2 = 217 pixels under integer division.
        params.height = ((width - Utils.dip2px(getActivity(), 30)) / 2 - Utils.dip2px(getActivity(), 20)) / 2;

        mBanLive.setLayoutParams(params);


        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The report image uses the same height formula as the live carousel, plus a 10 dp right
        // margin.
        params2.topMargin = Utils.dip2px(getActivity(), 6);
        params2.rightMargin = Utils.dip2px(getActivity(), 10);
        params2.height = ((width - Utils.dip2px(getActivity(), 30)) / 2 - Utils.dip2px(getActivity(), 20)) / 2;

        imgReport.setLayoutParams(params2);

        // Both indicators are bound to the same viewPager, so the in-page strip and the pinned
        // copy that initScrollView swaps in track the same page.
        initMagicIndicator();
        initMagicIndicatorTitle();

        initScrollView();

        // finishRefresh is called at once so the spinner closes; the actual reload is posted on
        // mRvType to run 3000 ms later, and the isAdded check skips it if the fragment has been
        // detached by then.
        srlHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                srlHome.finishRefresh();

                mRvType.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            getData();
                            getOrgInfo();
                            bannerInfo();
                            liveBannerInfo();
                            srlHome.finishRefresh();
                        }
                    }
                }, 3000);
            }
        });

        // getSerTestType and getInsTestType come from the base class; bannerClick later looks up
        // serve and inst names in the inherited allTypeMap and allInsMap.
        getSerTestType();

        getInsTestType();

        // The static shortcut grid is built first, then come three network requests that share the
        // inherited paramsMap, then GPS registration.
        setType();
        bannerInfo();
        liveBannerInfo();
        getOrgInfo();
        getLatLon();
    }

    public void getLatLon() {
        // Registers for GPS updates only if fine location is already granted; otherwise nothing
        // happens until onRequestPermissionsResult calls this method again after a grant. Any
        // exception is swallowed.
        try {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                //1、创建对象
                mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

                mLocationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        //位置信息发生改变的时候会走这个方法（经纬度发生改变了）
                        GlobalVar.lat = location.getLatitude();
                        GlobalVar.lng = location.getLongitude();

                        LatLngManager.getInstance().setLat(GlobalVar.lat);
                        LatLngManager.getInstance().setLng(GlobalVar.lng);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {


                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }

                };
                // Asks for at most one update every 60000 ms and only after a move of at least 1
                // metre; onDestroyView and onDestroy remove the listener.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1, mLocationListener);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the animated live icon every time the fragment resumes.
        Glide.with(NewHomeFragment.this).load(R.mipmap.live_living).into(imgLivingIcon);

        // Refreshes GlobalVar.isBanned from the is_banned key read through TencentMmkvUtil.
        GlobalVar.isBanned = TencentMmkvUtil.newInstance().getBoolean("is_banned");

        // Restarts the organization auto-scroll stopped in onDestroyView, using the same
        // more-than-four rule as testOrg; with four or fewer logos the strip stays still.
        if (mOrgData != null && mOrgData.size() > 0) {
            if (mOrgData.size() > 4)
                rvOrg.start();
        }

        // mAddress is static, so once any instance has fetched a province it is shown directly;
        // while it is empty, every resume asks the server again.
        if (!Utils.isNotEmptyStr(mAddress)) {
            getAddressInfo();
        } else {
            tvAddress.setText(mAddress);
        }

        // Attaches or refreshes the tab pager on every resume, not only through lazyLoad.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Stops the auto-scroll and the GPS updates when the view is torn down;
            // mLocationManager is null-checked because it is set only when permission was granted.
            if (rvOrg != null) rvOrg.stop();

            if (mLocationManager != null)
                mLocationManager.removeUpdates(mLocationListener);
        } catch (Exception e) {

        }
    }

    public void getData() {
        try {
            // The first call creates the adapter from getFragments with the parent fragment
            // manager; later calls only notify it, so the four child fragments are created once.
            if (mMPAdapter == null) {
                mMPAdapter = new ComFragmentAdapter(getParentFragmentManager(), getFragments());
                viewPager.setAdapter(mMPAdapter);
            } else {
                mMPAdapter.notifyDataSetChanged();
            }
            // The offscreen limit equals the page count, four, so every tab's fragment stays alive
            // while the user swipes.
            viewPager.setOffscreenPageLimit(mMPAdapter.getCount());

            // Then calls fragmentVisible on the instance that HomeSerFragment.newInstance()
            // returns; any failure in this method is swallowed.
            HomeSerFragment.newInstance().fragmentVisible();
        } catch (Exception e) {
        }
    }

    //滑动固定选项卡
    public void initScrollView() {
        // Runs on every scroll of the outer page and switches between two states based on where
        // the in-page tab strip sits on screen.
        nsvHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //获取当前控件在屏幕中y的位置
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                int locationY = location[1];

                // Example: with dip2px(44) = 132 and a 72-pixel status bar, the threshold is 204,
                // so once the strip's top rises above y = 204 the pinned state applies.
                toolBarPositionY = Utils.dip2px(getActivity(), 44) + Utils.getStatusBarHeight(getActivity());

                // Pinned state: the top bar and its indicator copy appear, the outer view gets
                // setNeedScroll(false), the pager gets setNoScroll(false) and focus, and the
                // back-to-top button shows; the else branch reverses each step.
                if (locationY < toolBarPositionY) {
                    //判断使得toolbar的位置大于tab的位置时显示toolbar,否则隐藏
                    rlTopTab.setVisibility(View.VISIBLE);
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    //当列表被NestedScrollView顶部不显示时，设置nestedScrollView 为不允许滚动状态，
                    // 保证列表原来状态不被改变
                    nsvHome.setNeedScroll(false);
                    viewPager.setNoScroll(false);
                    // The pager takes focus only in the pinned state; the other branch clears it
                    // again.
                    viewPager.requestFocus();
                    //当列表被NestedScrollView顶部不显示时，决定回到顶部按钮是否显示
                    tvToTop.setVisibility(View.VISIBLE);
                } else {
                    //判断使得toolbar的位置大于tab的位置时显示toolbar,否则隐藏
                    rlTopTab.setVisibility(View.GONE);
                    magicIndicatorTitle.setVisibility(View.GONE);
                    //当列表被NestedScrollView底部不显示时，允许整个NestedScrollView滚动
                    nsvHome.setNeedScroll(true);
                    viewPager.setNoScroll(true);
                    //当列表被NestedScrollView顶部不显示时，决定回到顶部按钮是否显示
                    tvToTop.setVisibility(View.GONE);
                    viewPager.clearFocus();
                }
            }
        });
    }

    /**
     * Builds a new list on each call with the four children in tab order; getData calls it only
     * when it creates the adapter.
     */
    public final List<Fragment> getFragments() {
        mHomeFragments = new ArrayList<>();
        mHomeFragments.add(HomeSerFragment.newInstance());
        mHomeFragments.add(HomeInsFragment.newInstance());
        mHomeFragments.add(HomeBiddingFragment.newInstance());
        mHomeFragments.add(HomeNewsFragment.newInstance());
        return mHomeFragments;
    }

    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Pivot 0.65 sets where the selected title settles when the navigator scrolls; with adjust
        // mode on, the four titles share the strip's width evenly.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-guarded count; with the fixed four titles it returns 4.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));

                // Normal and selected colors are the same resource, so title text does not change
                // color on selection; only the underline marks the current tab.
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.order_copy));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.order_copy));

                colorFlipPagerTitleView.setTextSize(16);

                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps to the tapped page without smooth scrolling.
                        viewPager.setCurrentItem(index, false);
                    }
                });

                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // An accelerating start and a decelerating end with factor 2 make the line stretch
                // and then catch up as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.home_top_blue));

                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Identical setup for the pinned copy that initScrollView shows; because both adapters match,
     * titles and underline line up when the two swap.
     */
    public final void initMagicIndicatorTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));

                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.order_copy));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.order_copy));

                colorFlipPagerTitleView.setTextSize(16);

                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, false);
                    }
                });

                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.home_top_blue));

                return indicator;
            }
        });

        magicIndicatorTitle.setNavigator(commonNavigator);
        // Binding to the same viewPager keeps this copy's selection in step with magicIndicator.
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
    }


    /**
     * Fetches the home carousel; position 1 selects it from the shared rotation list endpoint,
     * where liveBannerInfo asks for position 8.
     */
    public void bannerInfo() {
        // paramsMap is the inherited map shared with liveBannerInfo and getOrgInfo, so it is
        // cleared and refilled just before this post.
        paramsMap.clear();
        paramsMap.put("position", "1");
        paramsMap.put("type", "1");
        paramsMap.put("platform", "2");

        OkHttpManager.getInstance().post("https://www.inspecthub.example/api/system/pub/rotation/list", paramsMap,
                new JsonHttpCallback<BannerItemBean>(BannerItemBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);

                        // On failure the same request is sent again, which refills paramsMap.
                        bannerInfo();
                    }

                    @Override
                    public void onHttpResponse(BannerItemBean result) {
                        super.onHttpResponse(result);

                        try {
                            // The list is emptied before the checks, so a null result or a
                            // finishing activity leaves it empty without rebinding the carousel.
                            mBannerData.clear();

                            if (result == null) return;

                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            if (mBanHome == null) return;

                            // Each item's src and href become a DataBean; the href is the link
                            // that bannerClick later routes.
                            int len = result.getData().size();

                            for (int i = 0; i < len; i++) {
                                BannerItemBean.DataBean mBannerItemBean = result.getData().get(i);
                                DataBean mBannerBean = new DataBean(mBannerItemBean.getSrc(), mBannerItemBean.getHref(), null, 1);
                                mBannerData.add(mBannerBean);
                            }
                            // 设置点击事件
                            initBannerListener();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Coarse location comes first and fine location second; onRequestPermissionsResult reads
     * grantResults[0], which is the coarse one.
     */
    @SuppressLint("InlinedApi")
    public static final String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 0 until an answer for request 1315 arrives, then 2 when granted and 1 otherwise;
     * tcLocationSet uses it to choose between asking and calling PermissionUtil.gotoPermission.
     */
    public int mLocPer;
    @BindView(R.id.rl_loc_apply)
    public RelativeLayout rlLocApply;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1315 from tcLocationSet is handled here.
        if (requestCode == 1315) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意权限
                mLocPer = 2;
                // After a grant, GPS registration is retried; getLatLon checks fine location, so
                // updates start only if that permission was granted too.
                getLatLon();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                //用户拒绝
                mLocPer = 1;
            } else {
                //其他情况
                mLocPer = 1;
            }

            // The prompt is hidden after any answer.
            rlLocApply.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the home carousel after each successful fetch: a new MultipleTypesAdapter over
     * mBannerData, auto-looping, with a circle indicator at gravity 1; the page-change callbacks
     * do nothing.
     */
    public final void initBannerListener() {
        // 设置点击事件
        mBanHome.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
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
        // Taps reach OnBannerClick on this fragment, which routes them as type 1.
        mBanHome.setOnBannerListener(this);
    }


    @Override
    public void OnBannerClick(Object data, int position) {
        // position indexes mBannerData.
        bannerClick(position, 1);
    }

    /**
     * Routes a carousel tap to a screen. Type 1 reads the href from mBannerData and type 2 from
     * mBanLiveData; any other type leaves the link empty, so nothing opens. Links starting with a
     * slash are web pages; other links are app routes, split into a route name before the question
     * mark plus query parameters. Every exception, including an out-of-range position, is
     * swallowed.
     */
    public void bannerClick(int position, int type) {
        try {
            // Offline taps go to the inherited toNoNetWork and open nothing.
            if (!isNetWork) {
                toNoNetWork();
                return;
            }

            Intent intent = null;
            String bannerLink = "";
            switch (type) {
                case 1:
                    bannerLink = mBannerData.get(position).href;
                    break;
                case 2:
                    bannerLink = mBanLiveData.get(position).href;
                    break;
            }

            // Parsed before the empty check; every query parameter read below comes from this Uri.
            Uri uri = Uri.parse(bannerLink);
            // Empty links and the literal text null are ignored.
            if (!TextUtils.isEmpty(bannerLink) && !"null".equals(bannerLink)) {
                if (bannerLink.startsWith("/")) {
                    // These two web routes need a login; a guest is sent to LoginActivity and
                    // intent stays null.
                    if ((bannerLink.equals("/need/release") || bannerLink.equals("/person/laborAdd")) && !GlobalVar.isLogin) {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(loginIntent);
                    } else {
                        intent = new Intent(getActivity(), LoadUrlActivity.class);
                        // Links that contain the other site host or the word promotion only lose
                        // their leading slash, so '/promotion/a' loads 'promotion/a'; other paths
                        // are appended to the mobile site's hash-route base, so '/need/release'
                        // loads the base plus '#/need/release'.
                        if (bannerLink.contains("https://ac.inspecthub.example") || bannerLink.contains("promotion"))
                            intent.putExtra("intent_url", bannerLink.substring(1));
                        else
                            intent.putExtra("intent_url", "https://mobile.inspecthub.example/#" + bannerLink);

                        intent.putExtra("intent_title", getString(R.string.need));
                    }
                } else {
                    // Example: 'serveDetail?id=7' gives routeName 'serveDetail', and a link
                    // without a question mark is used whole.
                    if (bannerLink.contains("?"))
                        routeName = bannerLink.substring(0, bannerLink.indexOf("?"));
                    else
                        routeName = bannerLink;

                    // The route checks below are separate ifs, not else-ifs, so when several
                    // match, the last one to set intent wins.
                    if (routeName.equals("serve")) {
                        if (bannerLink.contains("sortId")) {
                            // sortId names a category whose display name comes from the inherited
                            // allTypeMap; if the key is absent, toString throws and the outer
                            // catch drops the tap.
                            serId = uri.getQueryParameter("sortId");
                            serName = allTypeMap.get(serId).toString();
                        } else {
                            serId = "";
                            serName = "";
                        }
                        String msg = "serId==" + serId;

                        intent = new Intent(getActivity(), SerMenActivity.class);
                        intent.putExtra("category", serId);
                        intent.putExtra("keywords", "");
                        intent.putExtra("category_type", serName);
                        intent.putExtra("search_type", "ser");
                        intent.putExtra("find_test_type", "");
                    }

                    if (routeName.equals("serveDetail")) {
                        // This local serId shadows the field, so the field keeps its last value.
                        String serId = uri.getQueryParameter("id");
                        intent = new Intent(getActivity(), SerDetailActivity.class);
                        intent.putExtra("ser_id", serId);
                    }

                    if (routeName.equals("orgDetail")) {
                        String orgId = uri.getQueryParameter("id");

                        String positionId = "";
                        String orgType = "";
                        String keywords = "";
                        String oneClassId = "";
                        String oneClassName = "";
                        // Three parameter layouts, chosen by substring tests on the whole link:
                        // position without keywords or oneClassName gives position and type; no
                        // keywords but oneClassName gives position, oneClassName and oneClassID;
                        // no keywords, no oneClassName and no position gives type only; any
                        // keywords gives position, type and keywords.
                        if (bannerLink.contains("position") && !bannerLink.contains("keywords") && !bannerLink.contains("oneClassName")) {
                            positionId = uri.getQueryParameter("position");
                            orgType = uri.getQueryParameter("type");
                        } else if (!bannerLink.contains("keywords")) {
                            if (bannerLink.contains("oneClassName")) {
                                positionId = uri.getQueryParameter("position");
                                oneClassName = uri.getQueryParameter("oneClassName");
                                oneClassId = uri.getQueryParameter("oneClassID");
                            } else {
                                orgType = uri.getQueryParameter("type");
                            }
                        } else {
                            positionId = uri.getQueryParameter("position");
                            orgType = uri.getQueryParameter("type");
                            keywords = uri.getQueryParameter("keywords");
                        }

                        // type 1 opens ShopOrgHomeActivity; any other value, including a missing
                        // type, opens ShopHomeActivity.
                        if ("1".equals(orgType)) {
                            intent = new Intent(getActivity(), ShopOrgHomeActivity.class);
                        } else {
                            intent = new Intent(getActivity(), ShopHomeActivity.class);
                        }

                        intent.putExtra("mec_id", orgId);
                        intent.putExtra("manufacturer", orgType);

                        // Optional extras are added only when non-empty, so the target screen sees
                        // them as absent otherwise.
                        if (Utils.isNotEmptyStr(positionId))
                            intent.putExtra("position_id", positionId);
                        if (Utils.isNotEmptyStr(keywords))
                            intent.putExtra("keywords", keywords);
                        if (Utils.isNotEmptyStr(oneClassName))
                            intent.putExtra("banner_first_type", oneClassName);
                        if (Utils.isNotEmptyStr(oneClassId))
                            intent.putExtra("banner_first_id", oneClassId);
                    }

                    if (routeName.equals("inst")) {
                        if (bannerLink.contains("sortId")) {
                            insId = uri.getQueryParameter("sortId");
                            // Same name lookup as the serve route, this time in allInsMap.
                            insName = allInsMap.get(insId).toString();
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
                        String insId = uri.getQueryParameter("id");
                        String instType = uri.getQueryParameter("type");

                        intent = new Intent(getActivity(), NewInsDetailActivity.class);
                        intent.putExtra("ins_id", insId);

                        // ins_type is passed as an int; a non-numeric type makes parseInt throw
                        // and the tap is dropped.
                        if (Utils.isNotEmptyStr(instType))
                            intent.putExtra("ins_type", Integer.parseInt(instType));
                    }

                    // Compared with the full link rather than routeName, so a biddingMade link
                    // that carries a query string does not match.
                    if (bannerLink.equals("biddingMade")) {
                        // bidding_size is read through TencentMmkvUtil; a logged-in user at
                        // exactly 10 gets a toast instead of BusOppCusActivity, and a guest goes
                        // straight to LoginActivity.
                        GlobalVar.bidSize = TencentMmkvUtil.newInstance().getInt("bidding_size");
                        String msg = "GlobalVar.bidSize===" + GlobalVar.bidSize;
                        if (GlobalVar.isLogin) {
                            if (GlobalVar.bidSize == 10) {
                                ToastUtils.showShort(getActivity(), getString(R.string.bus_cus_tip9));
                            } else {
                                intent = new Intent(getActivity(), BusOppCusActivity.class);
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }

                    if (routeName.equals("bidding")) {
                        intent = new Intent(getActivity(), BidListActivity.class);
                        intent.putExtra("keywords", "");
                        // field and purchaserType are optional and become the tenderee and
                        // purchaser_type extras.
                        if (bannerLink.contains("field"))
                            intent.putExtra("tenderee", uri.getQueryParameter("field"));
                        if (bannerLink.contains("purchaserType"))
                            intent.putExtra("purchaser_type", uri.getQueryParameter("purchaserType"));
                    }

                    if (routeName.equals("newsDetail")) {
                        String newsId = uri.getQueryParameter("id");

                        intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("news_id", newsId);
                    }

                    if (routeName.equals("an")) {
                        intent = new Intent(getActivity(), FindTestActivity.class);
                    }

                    if (routeName.equals("instHome")) {
                        intent = new Intent(getActivity(), ConsumablesActivity.class);
                    }

                    if (routeName.equals("videoDetail")) {
                        String videoId = uri.getQueryParameter("id");
                        intent = new Intent(getActivity(), VideoDetailActivity.class);
                        intent.putExtra("video_id", videoId);
                    }
                    // The four live routes all open VideoActivity and differ only in the
                    // live_banner extra.
                    if (routeName.equals("videoList")) {
                        intent = new Intent(getActivity(), VideoActivity.class);
                        intent.putExtra("live_banner", "live_banner");// 观看视频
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
                        intent.putExtra("live_banner", "live_banner_notice");//预约直播
                    }

                    if (routeName.equals("liveBrocadcastingHome")) {
                        String liveNoticeId = uri.getQueryParameter("liveNoticeId");

                        // A guest triggers the inherited one-key login and the method returns; a
                        // logged-in user's liveNoticeId goes to getNoticeInfo, and intent stays
                        // null on this path.
                        if (!GlobalVar.isLogin) {
                            oneKeyLoginUtil.oneKeyLogin("home");
                            return;
                        } else {
                            getNoticeInfo(liveNoticeId);
                        }
                    }

                    // Matches the route written without a leading slash; the slash form goes
                    // through the web branch above.
                    if (routeName.equals("person/laborAdd")) {
                        intent = new Intent(getActivity(), LaboratoryTransferActivity.class);
                    }
                    // Lab routes choose a screen by substring: detail opens one lab by id, while
                    // field or region opens the filtered list; because these run in order, region
                    // beats field, which beats detail.
                    if (routeName.startsWith("labor") && bannerLink.contains("detail")) {
                        String laboratory_id = uri.getQueryParameter("id");
                        intent = new Intent(getActivity(), LaboratoryDetailActivity.class);
                        intent.putExtra("laboratory_id", laboratory_id);
                    }
                    if (routeName.startsWith("labor") && bannerLink.contains("field")) {
                        String laboratory_field = uri.getQueryParameter("field");
                        intent = new Intent(getActivity(), LaboratoryListActivity.class);
                        intent.putExtra("laboratory_field", laboratory_field);
                    }
                    if (routeName.startsWith("labor") && bannerLink.contains("region")) {
                        String laboratory_region = uri.getQueryParameter("region");
                        intent = new Intent(getActivity(), LaboratoryListActivity.class);
                        intent.putExtra("laboratory_region_id", laboratory_region);
                    }
                }
                // intent stays null for unknown routes and for the branches that started a screen
                // themselves or showed a toast.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception e) {

        }
    }

    public void getAddressInfo() {
        // Requests a location record with no parameters; its province code and name become
        // mLocation and mAddress.
        OkHttpManager.getInstance().post("https://www.inspecthub.example/api/elastic/pub/ip/location", null,
                new JsonHttpCallback<LocationBean>(LocationBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);

                        // On failure the same request is sent again.
                        getAddressInfo();
                    }

                    @Override
                    public void onHttpResponse(LocationBean result) {
                        super.onHttpResponse(result);

                        if (result == null) {
                            return;
                        }

                        try {
                            LocationBean.DataBean mLocationBean = result.getData();
                            // Both statics are overwritten before the emptiness check, so an empty
                            // code still replaces earlier values.
                            mLocation = mLocationBean.getProvinceCode();
                            mAddress = mLocationBean.getProvinceName();

                            //只有重新获取到地址后, 重新刷新页面
                            if (Utils.isNotEmptyStr(mLocation)) {
                                // Only the first two characters are kept as the region code; for
                                // example, 110000 becomes 11.
                                if (mLocation.length() > 2)
                                    mLocation = mLocation.substring(0, 2);

                                // Published to GlobalVar for other screens and shown in the
                                // address label.
                                GlobalVar.insRecAddress = mAddress;
                                GlobalVar.region = mLocation;
                                tvAddress.setText(mAddress);
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    //设置类型
    public void setType() {
        // Clearing first keeps repeated calls from doubling the grid.
        if ((mTypeData != null) && (mTypeData.size() > 0))
            mTypeData.clear();

        // Four entries are added in click order, matching FindTestActivity, ConsumablesActivity,
        // BiddingActivity and HeadlinesActivity in the switch below.
        mType = new TypeBean();
        mType.setTitle(getString(R.string.title_find_test));
        mType.setIcon(R.mipmap.icon_home_type1);
        mTypeData.add(mType);

        mType = new TypeBean();
        mType.setTitle(getString(R.string.home_type3));
        mType.setIcon(R.mipmap.home_yqhc);
        mTypeData.add(mType);

        mType = new TypeBean();
        mType.setTitle(getString(R.string.home_type4));
        mType.setIcon(R.mipmap.home_ztb);
        mTypeData.add(mType);

        mType = new TypeBean();
        mType.setTitle(getString(R.string.home_news_title));
        mType.setIcon(R.mipmap.home_type_news);
        mTypeData.add(mType);

        mTypeAdapter = new TypeAdapter(getActivity(), mTypeData, 1);

        mRvType.setAdapter(mTypeAdapter);

        mTypeAdapter.setOnItemClickListener(new TypeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 to 3 correspond to the four entries added above.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), FindTestActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), ConsumablesActivity.class));
                        break;
                    case 2:
                        Intent tenderIntent = new Intent(getActivity(), BiddingActivity.class);
                        startActivity(tenderIntent);
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), HeadlinesActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), HeadlinesActivity.class));
                        break;
                    case 5:
                        Intent abilityIntent = new Intent(getActivity(), LoadUrlActivity.class);
                        abilityIntent.putExtra("intent_url", "https://mobile.inspecthub.example/#/pages/ability/index");
                        abilityIntent.putExtra("intent_title", getString(R.string.home_type6));
                        startActivity(abilityIntent);
                        break;
                    case 6:
                        Intent positionIntent = new Intent(getActivity(), LoadUrlActivity.class);
                        positionIntent.putExtra("intent_url", "https://mobile.inspecthub.example/#/pages/position/index");
                        positionIntent.putExtra("intent_title", getString(R.string.home_type8));
                        startActivity(positionIntent);
                        break;
                    case 7:
                        Intent standardIntent = new Intent(getActivity(), LoadUrlActivity.class);
                        standardIntent.putExtra("intent_url", "https://mobile.inspecthub.example/#/standard/home");
                        standardIntent.putExtra("intent_title", getString(R.string.home_type5));
                        startActivity(standardIntent);
                        break;
                }
            }
        });
    }

    /**
     * Same request as bannerInfo but with position 8, feeding the live carousel.
     */
    public void liveBannerInfo() {
        // Clears the shared paramsMap before refilling it, for the same reason as in bannerInfo.
        paramsMap.clear();
        paramsMap.put("position", "8");
        paramsMap.put("type", "1");
        paramsMap.put("platform", "2");

        OkHttpManager.getInstance().post("https://www.inspecthub.example/api/system/pub/rotation/list", paramsMap,
                new JsonHttpCallback<BannerItemBean>(BannerItemBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);

                        // On failure the same request is sent again.
                        liveBannerInfo();
                    }

                    @Override
                    public void onHttpResponse(BannerItemBean result) {
                        super.onHttpResponse(result);

                        try {
                            // Emptied before the checks, so a null result leaves the live carousel
                            // data empty without rebinding.
                            mBanLiveData.clear();
                            if (result == null) return;

                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            if (mBanLive == null) return;

                            int len = result.getData().size();

                            for (int i = 0; i < len; i++) {
                                BannerItemBean.DataBean mBannerItemBean = result.getData().get(i);
                                DataBean mBannerBean = new DataBean(mBannerItemBean.getSrc(), mBannerItemBean.getHref(), null, 1);
                                mBanLiveData.add(mBannerBean);
                            }
                            // 设置点击事件
                            initBannerLiveListener();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Binds the live carousel like initBannerListener, but its own click listener routes taps as
     * type 2.
     */
    public final void initBannerLiveListener() {
        // 设置点击事件
        mBanLive.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(getActivity(), mBanLiveData), true)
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

        mBanLive.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                bannerClick(position, 2);
            }
        });
    }

    //检测机构
    public void getOrgInfo() {
        // Organization logos are requested with type 3 through the shared paramsMap.
        paramsMap.clear();
        paramsMap.put("type", "3");

        OkHttpManager.getInstance().post("https://www.inspecthub.example/api/user/pub/org/logo", paramsMap,
                new JsonHttpCallback<FindTestOrgBean>(FindTestOrgBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        // On failure the same request is sent again.
                        getOrgInfo();
                    }

                    @Override
                    public void onHttpResponse(FindTestOrgBean result) {
                        super.onHttpResponse(result);

                        try {
                            // Cleared before the isAdded check, so a response that arrives after
                            // detach still empties the list.
                            mOrgData.clear();
                            if (!isAdded()) return;
                            if (result == null)
                                return;

                            // The strip is made visible only once a non-null response arrives.
                            rvOrg.setVisibility(View.VISIBLE);

                            int len = result.getData().size();

                            for (int i = 0; i < len; i++) {
                                FindTestOrgBean.DataBean mTestOrgItemBean = result.getData().get(i);
                                // mOrgBean is reused as a scratch field; each iteration assigns a
                                // new TestOrgBean before adding it.
                                mOrgBean = new TestOrgBean();
                                mOrgBean.setOrgId(mTestOrgItemBean.getOrgId());
                                mOrgBean.setOrgName(mTestOrgItemBean.getOrgName());
                                mOrgBean.setLogo(mTestOrgItemBean.getLogo());
                                mOrgBean.setOrgType(mTestOrgItemBean.getOrgType());
                                mOrgData.add(mOrgBean);
                            }
                            // testOrg rebuilds the adapter and snap helper from the filled list.
                            testOrg();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    public void testOrg() {
        try {
            if (mOrgData != null) {
                // A new adapter is created on each call, sharing mOrgData with the click handler
                // below.
                mOrgAdapter = new FindtestOrgAdapter(getActivity(), mOrgData, 1);

                rvOrg.setAdapter(mOrgAdapter);


                SnapHelper snapHelper = new StartSnapHelper();
                // The fling listener is cleared first because SnapHelper.attachToRecyclerView
                // throws IllegalStateException when the RecyclerView already has one, which would
                // happen from the second fetch on.
                rvOrg.setOnFlingListener(null);
                snapHelper.attachToRecyclerView(rvOrg);

                // Auto-scroll starts only with more than four organizations, the same rule
                // onResume uses.
                if (mOrgData.size() > 4)
                    rvOrg.start();

                mOrgAdapter.setOnItemClickListener(new FindtestOrgAdapter.onRecycleViewItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = null;
                        // Folds any adapter position into range; for example, with 6
                        // organizations, position 13 maps to 13 % 6 = 1.
                        position = position % mOrgData.size();
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }

                        String orgId = mOrgData.get(position).getOrgId();

                        // orgType 1 opens ShopOrgHomeActivity and any other value opens
                        // ShopHomeActivity, mirroring the orgDetail banner route.
                        if (mOrgData.get(position).getOrgType() == 1) {
                            intent = new Intent(getActivity(), ShopOrgHomeActivity.class);
                        } else {
                            intent = new Intent(getActivity(), ShopHomeActivity.class);
                        }

                        intent.putExtra("mec_id", orgId);
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Dismisses the dialog held by Utils and unregisters GPS updates when one was
            // registered.
            Utils.dismissDialog();

            if (mLocationManager != null)
                mLocationManager.removeUpdates(mLocationListener);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        // Every click routed here is blocked while offline.
        if (!isNetWork) {
            toNoNetWork();
            return;
        }

        switch (view.getId()) {
            // A tap on the search box opens global search preset to the ser search type.
            case R.id.et_home:
                Intent searchIntent = new Intent(getActivity(), GlobalSearchActivity.class);
                searchIntent.putExtra("search_type", "ser");
                startActivity(searchIntent);
                break;
        }
    }

    @Override
    public void lazyLoad() {
        // Loads the pager once, and only after the view is bound and the inherited isVisible flag
        // is true; onCreateView calls this right after init.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            getData();

            mHasLoadedOnce = true;
        }
    }
}
