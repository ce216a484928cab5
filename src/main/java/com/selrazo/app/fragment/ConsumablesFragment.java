package com.selrazo.app.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.HotInsConAdapter;
import com.selrazo.app.adapter.NewInsConAdapter;
import com.selrazo.app.adapter.TypeAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.SerTypeBean;
import com.selrazo.app.bean.TypeBean;
import com.selrazo.app.ui.BidListActivity;
import com.selrazo.app.ui.BusOppCusActivity;
import com.selrazo.app.ui.ConsumablesActivity;
import com.selrazo.app.ui.FindTestActivity;
import com.selrazo.app.ui.GlobalSearchActivity;
import com.selrazo.app.ui.InquiryDetailActivity;
import com.selrazo.app.ui.InsManActivity;
import com.selrazo.app.ui.JCBApplication;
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
import com.selrazo.app.ui.ShoppingCartActivity;
import com.selrazo.app.ui.VideoActivity;
import com.selrazo.app.ui.VideoDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.InsCustomTextSwitcher;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own banner listener (OnBannerClick) and as the shared click listener for the search
 * box, the certification banner, the six category labels, the "all" label and the need-more link,
 * all dispatched by view id in onClick.
 */
public class ConsumablesFragment extends BaseFragment implements OnBannerListener, View.OnClickListener {
    /**
     * Top carousel, found by id in init and rounded there; initBannerListener gives it a fresh
     * adapter over mBannerData each time bannerInfo succeeds.
     */
    public Banner mBanCon;
    public TypeAdapter mTypeAdapter;
    public InsCustomTextSwitcher ctsDynamic;
    public EditText mEtSearch;
    public TextView mTvNeedMore;
    public NewInsConAdapter mICAdapter;
    public HotInsConAdapter mHotAdapter;
    /**
     * mRvType shows the eight setType tiles in a four-column grid; mRvIc shows the recommendation
     * pages held in mICData.
     */
    public RecyclerView mRvType, mRvDemDyn, mRvIc;
    /**
     * Keyword texts from getKeywords; the field is replaced by a new list on each load, and chip
     * listeners read it again at tap time.
     */
    public List<String> mKeyData = new ArrayList<>();
    public List<TypeBean> mTypeData = new ArrayList<>();
    public List<String> mEventData = new ArrayList<>();
    /**
     * Scratch references reused while building list items; each item added to a list is a new
     * object, so the lists do not share entries through these fields.
     */
    public TypeBean mType, mTBean;
    public List<InquiryBean> mDemDynData = new ArrayList<>();
    public InquiryBean mIBean;
    public InsConBean mICBean, mHBean;
    public TextView mTvBottomTip, mTvRz;
    public TextView mTvType1, mTvType2, mTvType3, mTvType4, mTvType5, mTvType6, mTvTypeAll;
    /**
     * Kept as a field because the scroll listener reads getItemCount from it to decide whether
     * paging applies.
     */
    public StaggeredGridLayoutManager mSGLManager;
    /**
     * Recommendation items across all loaded pages: page 1 clears it and later pages append. It is
     * only cleared and appended, never replaced, so the adapter from insConInfo and the item click
     * handler keep seeing the current items.
     */
    public List<InsConBean> mICData = new ArrayList<>();
    public SerTypeBean mSerTBean, mSecondBean, mThirdBean, mInsSerTBean, mInsSecondBean, mInsThirdBean;
    /**
     * First-level service categories; getSerTestType appends to this list and reads each new item
     * back by loop index.
     */
    public List<SerTypeBean> mLeftData = new ArrayList<>();
    /**
     * Second- and third-level lists are created anew per parent while walking the dictionaries;
     * the mIns lists hold the instrument tree and mInsLeftData is recreated on each getInsTestType
     * call.
     */
    public List<SerTypeBean> mSecondData, mThirdData, mInsLeftData, mInsSecondData, mInsThirdData;

    /**
     * 一级、二级、三级分类所有汇总id+name
     */
    public Map mFirstMap = new HashMap<>();
    public Map mSecondMap = new HashMap<>();
    public Map mThirdMap = new HashMap<>();
    /**
     * The mIns maps hold the same three levels for the instrument dictionary and are merged into
     * allInsMap instead of allTypeMap.
     */
    public Map mInsFirstMap = new HashMap<>();
    public Map mInsSecondMap = new HashMap<>();
    public Map mInsThirdMap = new HashMap<>();

    /**
     * isPrepared turns true once the view is inflated and bound; mHasLoadedOnce turns true the
     * first time lazyLoad finds the fragment prepared and visible, after which lazyLoad returns at
     * once.
     */
    public boolean isPrepared, mHasLoadedOnce;
    /**
     * Inflated once and returned again on later onCreateView calls, so bindings, adapters and
     * loaded data outlive a repeated view request.
     */
    public View mConView;
    @BindView(R.id.rl_parent_layout)
    public RelativeLayout parent_layout;
    @BindView(R.id.minstru_toptext)
    public View main_line;
    @BindView(R.id.tv_tip)
    public TextView tvMenu;

    public LinearLayout mLiKeywords;
    @BindView(R.id.ns_con)
    public NestedScrollView ns_con;

    @BindView(R.id.sl_con_ins)
    public SmartRefreshLayout serConsumables;
    @BindView(R.id.tv_to_top)
    public TextView tvToTop;
    @BindView(R.id.img_no_ins)
    public ImageView imgNoIns;

    /**
     * Sent as pageSize to the recommendation request and also used as the paging threshold: while
     * fewer than 20 items are loaded, reaching the bottom loads nothing more.
     */
    public int mPageSize = 20;
    /**
     * 1-based page sent to getInsCon; the scroll listener increments it and pull-to-refresh resets
     * it to 1, which makes the next response replace mICData.
     */
    public int mPageNum = 1;
    /**
     * Caps paging in the scroll listener: with this value and a page size of 20 the last page is
     * ceil(150 / 20) = 8.
     */
    public int mTotal = 150; // 总条数
    @BindView(R.id.hs_hot_type)
    public HorizontalScrollView hsHotType;
    @BindView(R.id.ll_hot_type)
    public LinearLayout llHotType;
    public List<TypeBean> mHotTypeData = new ArrayList<>();
    /**
     * Hot items for the currently chosen hot category; cleared and refilled by each
     * getHotInsConInfo response.
     */
    public List<InsConBean> mHotInsData = new ArrayList<>();
    @BindView(R.id.rv_ins_con)
    public RecyclerView rvInsCon;
    /**
     * Inquiries from getDem, added in the same order as the titles bound to ctsDynamic, so the
     * switcher index picks the matching entry in toDymDetail.
     */
    public List<InquiryBean> mInqData = new ArrayList<>();
    /**
     * These hold the target of the last banner click. routeName is the href before '?'.
     */
    public String serId = "", serName = "", insId = "", insName = "", routeName = "";
    @BindView(R.id.ll_view_more)
    public LinearLayout llViewMore;

    /**
     * Banner items read by position in OnBannerClick; they line up with the banner pages because
     * initBannerListener builds the adapter from this same list.
     */
    public List<DataBean> mBannerData = new ArrayList<>();

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        fragmentRightMenu(tvMenu, 2);
    }

    // 发布需求
    @OnClick(R.id.tvRequireRel)
    public void tvRequireRel() {
        // When isNetWork is false, toNoNetWork runs instead and nothing else happens.
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        // A logged-in user gets a new MainActivity with home_tag 2; otherwise one-key login starts
        // with an empty argument.
        if (GlobalVar.isLogin) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("home_tag", 2);
            // NEW_TASK together with CLEAR_TASK clears every activity in the task, the host
            // included, so MainActivity becomes its only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            oneKeyLoginUtil.oneKeyLogin("");
        }
    }

    @OnClick(R.id.tv_hot_type_more)
    public void tvHotTypeMore() {
        // Opens the instrument list with equipment_type "0" and an empty keyword, the same extras
        // llViewMore sends.
        Intent intent = new Intent(getActivity(), InsManActivity.class);
        intent.putExtra("equipment_type", "0");
        intent.putExtra("keywords", "");
        intent.putExtra("search_type", "ins");
        startActivity(intent);
    }

    @OnClick(R.id.img_shop_cart)
    public void imgShopCart() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        // The cart needs login; a logged-out user is sent to LoginActivity instead.
        if (GlobalVar.isLogin) {
            Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ctsDynamic)
    public void ctsDynamic() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        // Opens the inquiry currently shown by the text switcher; see toDymDetail.
        toDymDetail();
    }

    @OnClick(R.id.ll_view_more)
    public void llViewMore() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        Intent intent = new Intent(getActivity(), InsManActivity.class);
        intent.putExtra("equipment_type", "0");
        intent.putExtra("keywords", "");
        intent.putExtra("search_type", "ins");
        startActivity(intent);
    }

    //tvToTop 返回顶部
    @OnClick(R.id.tv_to_top)
    public void tvToTop() {
        ns_con.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.img_no_ins)
    public void imgNoIns() {
        noNetworkToast();
    }

    @OnClick(R.id.img_con_back)
    public void ifvBack() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once, so init and lazyLoad run only on the first call; later calls
        // return the cached view.
        if (mConView == null) {
            mConView = inflater.inflate(R.layout.fragment_consumables, container, false);
            // Binding happens before init because init uses bound fields such as ns_con,
            // serConsumables, tvToTop and rvInsCon.
            unbinder = ButterKnife.bind(this, mConView);
            isPrepared = true;
            init();
            lazyLoad();
        }
        // A cached view may still sit in the container it was last returned to; a View can have
        // only one parent, so adding it again without this detach would throw.
        ViewGroup parent = (ViewGroup) mConView.getParent();
        if (parent != null) {
            parent.removeView(mConView);
        }
        return mConView;
    }

    @Override
    public void lazyLoad() {
        // Only records the first call made while prepared and visible; it starts no requests,
        // since init already sends them.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    public void init() {
        // The window is set to draw under the status bar and the status bar is coloured before any
        // content is set up.
        ImmersionBar.with(getActivity()).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(getActivity(), R.color.ins_home_top_bg);
        // 轮播图
        mBanCon = mConView.findViewById(R.id.con_banner);
        mBanCon.addBannerLifecycleObserver(getActivity());
        // 设置轮播图圆角属性
        mBanCon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        mTvBottomTip = mConView.findViewById(R.id.tv_cus_bottom_tip);
        // Without clipToOutline the rounded outline would not clip the banner images; it would
        // only shape the shadow.
        mBanCon.setClipToOutline(true);
        // Checked once at setup: if isNetWork is false then, taps on the banner view show the
        // no-network toast.
        if (!isNetWork) {
            mBanCon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort(getActivity(), getString(R.string.no_network_tip2));
                }
            });
        }
        // 关键字
        mLiKeywords = mConView.findViewById(R.id.li_cus_keywords);
        // 动态
        ctsDynamic = mConView.findViewById(R.id.ctsDynamic);
        // 设备材料
        mRvType = mConView.findViewById(R.id.rv_con_type);
        // Four columns, so the eight setType tiles fill two rows.
        mRvType.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // 设备材料轮播
        Banner banner = mConView.findViewById(R.id.ins_con_event_banner);
        mRvDemDyn = mConView.findViewById(R.id.rv_con);
        mRvDemDyn.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTvNeedMore = mConView.findViewById(R.id.tv_ins_need_more);
        mTvNeedMore.setOnClickListener(this);
        // 好物推荐
        mRvIc = mConView.findViewById(R.id.rv_ins_con_recommend);
        // Two vertical staggered columns for the recommendations, kept in mSGLManager for the
        // scroll listener.
        mSGLManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvIc.setLayoutManager(mSGLManager);
        // Size is not fixed because each loaded page grows the list.
        mRvIc.setHasFixedSize(false);
        // The adapter is attached before any request, so getInsCon only has to fill mICData.
        insConInfo();
        ns_con.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The whole handler sits in the try, so any exception while reading views or the
                // layout manager is dropped and scrolling carries on.
                try {
                    // The back-to-top button shows once the content has scrolled past one screen
                    // height, e.g. scrollY 2500 on a 2340 px screen.
                    int height = Utils.getScreenHeight(getActivity());
                    if (scrollY > height) {
                        tvToTop.setVisibility(View.VISIBLE);
                    } else {
                        tvToTop.setVisibility(View.GONE);
                    }
                    int count = mSGLManager.getItemCount();
                    View contentView = v.getChildAt(0);
                    // True only at the exact bottom, where scrollY equals content height minus
                    // viewport height; for 8000 px of content in a 2000 px viewport that is 6000.
                    if (scrollY == (contentView.getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Multiplying by 1.0 makes the division floating point: 150 / 20.0 = 7.5
                        // rounds up to 8, while integer 150 / 20 would give 7 and lose the last
                        // partial page.
                        int maxPageSize = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        // Paging applies only once at least a full page of 20 items is present; a
                        // shorter first page means there is nothing more to fetch.
                        if (count >= mPageSize) {
                            // On pages 1 to 7 the next page is requested and the loading text
                            // shown; on page 8 the end-of-list text and the view-more link appear
                            // instead.
                            if (mPageNum < maxPageSize) {
                                mPageNum++;
                                getInsCon();
                                mTvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                                llViewMore.setVisibility(View.GONE);
                            } else {
                                mTvBottomTip.setText(getString(R.string.home_bottom));
                                llViewMore.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The tip is visible only when the recommendation list itself cannot scroll
                    // further down.
                    boolean b = mRvIc.canScrollVertically(1);
                    if (b) {
                        mTvBottomTip.setVisibility(View.GONE);
                    } else {
                        mTvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // don't care
                }
            }
        });
        serConsumables.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner closes at once; the reload runs 3000 ms later, and only if
                // the fragment is still added by then.
                serConsumables.finishRefresh();
                mRvType.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            // isRefresh is 1 only during the synchronous getDataInfo call, which
                            // is when getInsCon reads it to skip its progress dialog; responses
                            // that arrive later see 0 again.
                            isRefresh = 1;
                            // Back to page 1, so the next recommendation response clears mICData
                            // instead of appending.
                            mPageNum = 1;
                            mTvBottomTip.setVisibility(View.GONE);
                            serConsumables.finishRefresh();
                            // Only the banner, tiles and recommendations reload; keywords, hot
                            // categories, inquiries and the two dictionaries keep their first
                            // results.
                            getDataInfo();
                            isRefresh = 0;
                        }
                    }
                }, 3000);
            }
        });
        // 设备、服务、检测类型
        mEtSearch = mConView.findViewById(R.id.et_con);
        mEtSearch.setOnClickListener(this);
        mTvType1 = mConView.findViewById(R.id.tv_con_type1);
        mTvType1.setOnClickListener(this);
        mTvType2 = mConView.findViewById(R.id.tv_con_type2);
        mTvType2.setOnClickListener(this);
        mTvType3 = mConView.findViewById(R.id.tv_con_type3);
        mTvType3.setOnClickListener(this);
        mTvType4 = mConView.findViewById(R.id.tv_con_type4);
        mTvType4.setOnClickListener(this);
        mTvType5 = mConView.findViewById(R.id.tv_con_type5);
        mTvType5.setOnClickListener(this);
        mTvType6 = mConView.findViewById(R.id.tv_con_type6);
        mTvType6.setOnClickListener(this);
        mTvTypeAll = mConView.findViewById(R.id.tv_con_type_all);
        mTvTypeAll.setOnClickListener(this);
        mTvRz = mConView.findViewById(R.id.tv_cons_banner);
        mTvRz.setOnClickListener(this);
        // Horizontal row of hot items from the chosen hot category; it does not take focus.
        rvInsCon.setFocusable(false);
        LinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInsCon.setLayoutManager(manager);
        // These requests go out only while the fragment is added at setup; getKeywords and
        // getHotType below are sent either way.
        if (isAdded()) {
            getDataInfo();
            getSerTestType();
            getInsTestType();
            getDem(); // 最新询价（设备动态）
        }
        // Each request completes on its own OkHttp thread, so the sections can fill in any order.
        getKeywords(); // banner下面关键字
        getHotType(); // 热门分类
    }

    /**
     * Reloads the three sections that pull-to-refresh resets: the banner request, the locally
     * built tiles and the recommendation page at mPageNum.
     */
    public void getDataInfo() {
        bannerInfo();
        setType(); // banner下面设备类型
        // Sends the current mPageNum, so callers set it first; refresh sets it to 1 before
        // calling.
        getInsCon(); // 好物推荐
    }

    public void bannerInfo() {
        FormBody body = new FormBody.Builder()
                .add("platform", "2")
                .add("position", "3")
                .add("type", "1")
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labmall.example/api/system/pub/rotation/list")
                .post(body)
                .build();
        // enqueue returns at once; onFailure and onResponse run on an OkHttp worker thread, not
        // the UI thread, which is why views are touched only inside runOnUiThread.
        JCBApplication.client.newCall(request)
                .enqueue(new Callback() {
                    // A network failure leaves the current banner as it was.
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body is read here, off the UI thread, because string() blocks
                            // until the whole body arrives, and an OkHttp body can be read only
                            // once.
                            final String result = response.body().string();
                            // If the fragment was detached while the request ran, the result is
                            // dropped.
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // A response without an integer code throws at getInt,
                                            // before any list is cleared, so the banner stays
                                            // unchanged.
                                            int code = jsonObject.getInt("code");
                                            JSONArray array = jsonObject.getJSONArray("data");
                                            if (array != null) {
                                                // isAdded was checked on the network thread; the
                                                // host can start finishing before this Runnable
                                                // runs, so it is checked again here.
                                                if (getActivity() == null || getActivity().isFinishing()) {
                                                    return;
                                                }
                                                if (mBanCon == null) {
                                                    return;
                                                }
                                                // The old banner lists are cleared on the UI thread
                                                // before the items are read. If reading then fails,
                                                // mBannerData holds only the items read before the
                                                // failure.
                                                mBannerData.clear();
                                                mEventData.clear();
                                                DataBean bean;
                                                for (int i = 0; i < array.length(); i++) {
                                                    JSONObject object = array.getJSONObject(i);
                                                    // src and href are both required; getString throws
                                                    // if either is missing.
                                                    bean = new DataBean(object.getString("src"), object.getString("href"), null, 1);
                                                    mBannerData.add(bean);
                                                }
                                                // 初始化轮播图
                                                initBannerListener();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Loads the keyword chips shown under the banner and rebuilds them through keywordsInfo.
     */
    public void getKeywords() {
        FormBody body = new FormBody.Builder()
                .add("platform", "1")
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labmall.example/api/system/pub/keyword/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int code = jsonObject.getInt("code");
                                            JSONArray array = jsonObject.getJSONArray("data");
                                            // Each array entry becomes one keyword, in order, and
                                            // keywordsInfo strips any quotes when it shows them.
                                            List<String> keywords = new ArrayList<>();
                                            for (int i = 0; i < array.length(); i++) {
                                                keywords.add(array.optString(i));
                                            }
                                            // The field is replaced rather than cleared, and chip
                                            // listeners read mKeyData when tapped, so they see
                                            // this new list.
                                            mKeyData = keywords;
                                            // 关键字tag
                                            keywordsInfo();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Loads the hot category chips; on success hotTypeInfo rebuilds the strip and also requests
     * the first category's hot items.
     */
    public void getHotType() {
        FormBody body = new FormBody.Builder()
                .add("platform", "1")
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labmall.example/api/goods/pub/instrument/hot/new/category")
                .post(body)
                .build();
        JCBApplication.client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Cleared before parsing; an item lacking id or name
                                            // stops the loop there, the list keeps the items
                                            // already read, and hotTypeInfo is not called.
                                            mHotTypeData.clear();
                                            JSONObject jsonObject = new JSONObject(result);
                                            int code = jsonObject.getInt("code");
                                            JSONArray array = jsonObject.getJSONArray("data");
                                            if (array.length() > 0) {
                                                for (int i = 0; i < array.length(); i++) {
                                                    JSONObject data = array.getJSONObject(i);
                                                    mTBean = new TypeBean();
                                                    mTBean.setId(data.getString("id"));
                                                    mTBean.setTitle(data.getString("name"));
                                                    mHotTypeData.add(mTBean);
                                                }
                                            }
                                            // 热门分类tag
                                            hotTypeInfo();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Requests up to 5 hot items for one category id and shows them in rvInsCon. It runs for the
     * first category from hotTypeInfo and again on each chip tap; when responses overlap, the one
     * handled last decides the list.
     */
    public void getHotInsConInfo(String typeId) {
        FormBody body = new FormBody.Builder()
                .add("id", typeId)
                .add("limitCount", "5")
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labmall.example/api/goods/pub/instrument/hot")
                .post(body)
                .build();
        JCBApplication.client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mHotInsData.clear();
                                            JSONObject jsonObject = new JSONObject(result);
                                            int code = jsonObject.getInt("code");
                                            JSONArray array = jsonObject.getJSONArray("data");
                                            // Every field is read with getString or getDouble, so
                                            // one missing key stops the loop and skips
                                            // hotInsConInfo, leaving mHotInsData partly filled.
                                            for (int j = 0; j < array.length(); j++) {
                                                JSONObject jsonObject2 = array.getJSONObject(j);
                                                mHBean = new InsConBean();
                                                mHBean.setIc_id(jsonObject2.getString("id"));
                                                mHBean.setIc_orgId(jsonObject2.getString("orgId"));
                                                mHBean.setIc_name(jsonObject2.getString("title"));
                                                mHBean.setIc_region(jsonObject2.getString("region"));
                                                mHBean.setIc_org_name(jsonObject2.getString("manufacturer"));
                                                mHBean.setIc_from(jsonObject2.getString("brand"));
                                                mHBean.setIc_count(jsonObject2.getString("collectCount"));
                                                mHBean.setIc_icon(jsonObject2.getString("picture"));
                                                // getDouble also accepts a numeric string and throws
                                                // for anything it cannot convert.
                                                double price = jsonObject2.getDouble("price");
                                                mHBean.setIc_price(price);
                                                mHotInsData.add(mHBean);
                                            }
                                            // 热门设备信息tag
                                            hotInsConInfo();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 设备动态/最新询价
     */
    public void getDem() {
        // Requests a page of 3 inquiries; the type and serviceType values are fixed form fields.
        FormBody body = new FormBody.Builder()
                .add("type", "2")
                .add("serviceType", "1")
                .add("pageSize", "3")
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labmall.example/api/goods/delivery/order/business/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Titles are collected in the same order entries go into
                                        // mInqData, so on the single call from init switcher
                                        // position i and mInqData index i are the same inquiry.
                                        List<String> data = new ArrayList<>();
                                        try {
                                            mDemDynData.clear();
                                            JSONObject jsonObject = new JSONObject(result);
                                            int code = jsonObject.getInt("code");
                                            JSONArray array = jsonObject.getJSONArray("data");
                                            if (array.length() > 0) {
                                                for (int z = 0; z < array.length(); z++) {
                                                    JSONObject object = array.getJSONObject(z);
                                                    // Most detail fields come from the nested delivery
                                                    // object; payStatus and goodsList sit on the outer
                                                    // item.
                                                    JSONObject deliveryObject = object.getJSONObject("delivery");
                                                    mIBean = new InquiryBean();
                                                    mIBean.setId(deliveryObject.getString("id"));
                                                    mIBean.setInqTitle(deliveryObject.getString("title"));
                                                    mIBean.setTime(deliveryObject.getString("createTime"));
                                                    mIBean.setDeadLine(deliveryObject.getString("endDate"));
                                                    mIBean.setDeliveryDate(deliveryObject.getString("deliveryDate"));
                                                    mIBean.setDeliveryAddress(deliveryObject.getString("deliveryAddress"));
                                                    mIBean.setRequirement(deliveryObject.getString("requirement"));
                                                    mIBean.setCusName(deliveryObject.getString("userName"));
                                                    mIBean.setPhone(deliveryObject.getString("userPhone"));
                                                    mIBean.setShopName(deliveryObject.getString("companyName"));
                                                    mIBean.setAnnex1Name(deliveryObject.getString("fileName1"));
                                                    mIBean.setAnnex2Name(deliveryObject.getString("fileName2"));
                                                    mIBean.setAnnex1Url(deliveryObject.getString("fileUrl1"));
                                                    mIBean.setAnnex2Url(deliveryObject.getString("fileUrl2"));
                                                    mIBean.setPayStatus(object.getString("payStatus")); // 支付状态
                                                    // 商品列表
                                                    JSONArray goodsArray = object.getJSONArray("goodsList");
                                                    // For an empty goodsList array setGoodsList is not
                                                    // called on the bean.
                                                    if (goodsArray.length() > 0) {
                                                        List<InquiryBean> goodsData2 = new ArrayList<>();
                                                        for (int k = 0; k < goodsArray.length(); k++) {
                                                            JSONObject object2 = goodsArray.getJSONObject(k);
                                                            InquiryBean iBean2 = new InquiryBean();
                                                            iBean2.setGoodsName(object2.getString("goodsName"));
                                                            iBean2.setRemark(object2.getString("remarks"));
                                                            // unit and number must be integers or numeric
                                                            // strings; getInt throws otherwise, and that inquiry
                                                            // and the ones after it are not added.
                                                            iBean2.setUnit(object2.getInt("unit"));
                                                            iBean2.setCount(object2.getInt("number"));
                                                            goodsData2.add(iBean2);
                                                        }
                                                        mIBean.setGoodsList(goodsData2);
                                                    }
                                                    mInqData.add(mIBean);
                                                    data.add(deliveryObject.getString("title"));
                                                }
                                            }
                                            // Enter and exit animations are set only when there is
                                            // more than one title to switch between; both paths
                                            // bind the titles and call startSwitch with 4000.
                                            if (data.size() > 1) {
                                                ctsDynamic.setInAnimation(R.anim.news_in);
                                                ctsDynamic.setOutAnimation(R.anim.news_out);
                                                ctsDynamic.bindData(data);
                                                ctsDynamic.startSwitch(4000);
                                            } else {
                                                ctsDynamic.bindData(data);
                                                ctsDynamic.startSwitch(4000);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 好物推荐、分页展示
     */
    public void getInsCon() {
        // The progress dialog is skipped while isRefresh is 1, that is during a pull-to-refresh
        // reload, and when the fragment is not added.
        if (isAdded() && isRefresh != 1) {
            Utils.showDialog(getActivity());
        }
        FormBody body = new FormBody.Builder()
                .add("pageSize", String.valueOf(mPageSize))
                .add("pageNum", String.valueOf(mPageNum))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labmall.example/api/elastic/pub/commodity/recommend/bottom/page")
                .post(body)
                .build();
        JCBApplication.client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Runs on an OkHttp thread; once the fragment is detached it returns
                        // without touching the views or the dialog.
                        if (!isAdded()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.dismissDialog();
                                // A failed request on any page hides the list and shows the
                                // no-data image, whose tap handler shows noNetworkToast.
                                mRvIc.setVisibility(View.GONE);
                                imgNoIns.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The dialog is closed from the network thread for any status, before the
                        // body is read and before the fragment check.
                        Utils.dismissDialog();
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any successful response first shows the list and hides
                                        // the no-data image; the catch below may switch them back.
                                        imgNoIns.setVisibility(View.GONE);
                                        mRvIc.setVisibility(View.VISIBLE);
                                        try {
                                            // Page 1 replaces the data; every later page appends
                                            // to it.
                                            if (mPageNum == 1) {
                                                mICData.clear();
                                            }
                                            // The adapter is told about the cleared list before
                                            // the new items are parsed in.
                                            if (mICAdapter != null) {
                                                mICAdapter.notifyDataSetChanged();
                                            }
                                            JSONObject jsonObject = new JSONObject(result);
                                            JSONArray array = jsonObject.getJSONArray("data");
                                            if (array != null && array.length() > 0) {
                                                for (int j = 0; j < array.length(); j++) {
                                                    JSONObject jsonObject2 = array.getJSONObject(j);
                                                    mICBean = new InsConBean();
                                                    // Unlike the other loaders, every field is read with
                                                    // an opt method, so missing keys give "", 0 or NaN
                                                    // instead of stopping the loop.
                                                    mICBean.setIc_id(jsonObject2.optString("id"));
                                                    mICBean.setAuthStatus(jsonObject2.optInt("authStatus"));
                                                    mICBean.setIc_orgId(jsonObject2.optString("orgId"));
                                                    mICBean.setIc_name(jsonObject2.optString("title"));
                                                    // optString returns the array as JSON text;
                                                    // brackets, quotes and commas are stripped before
                                                    // Utils.addressRelease, so ["A","B"] becomes AB.
                                                    String place = jsonObject2.optString("placeDeliveryList");
                                                    String place1 = place.replace("[", "");
                                                    String place2 = place1.replace("]", "");
                                                    String place3 = place2.replace("\"", "");
                                                    String place4 = place3.replace(",", "");
                                                    mICBean.setIc_region(Utils.addressRelease(place4));
                                                    mICBean.setIc_org_name(jsonObject2.optString("manufacturer"));
                                                    mICBean.setIc_from(jsonObject2.optString("brand"));
                                                    mICBean.setIc_count(jsonObject2.optString("collectCount"));
                                                    mICBean.setSecondHandLabel(jsonObject2.optInt("secondHandLabel"));
                                                    mICBean.setIc_icon(jsonObject2.optString("picture"));
                                                    double price2 = jsonObject2.optDouble("price");
                                                    mICBean.setIc_price(price2);
                                                    // 商品促销
                                                    mICBean.setActivityType(jsonObject2.optInt("activityType"));
                                                    mICBean.setActivityTag(jsonObject2.optString("activityTag"));
                                                    mICData.add(mICBean);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // After a parse error the no-data image appears only
                                            // if nothing is loaded, so a bad later page keeps the
                                            // earlier pages on screen.
                                            if (mICData.isEmpty()) {
                                                mRvIc.setVisibility(View.GONE);
                                                imgNoIns.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 获取服务类型
     */
    @Override
    public void getSerTestType() {
        // Sent with an empty form and no Authorization header. The result fills mLeftData and the
        // three service maps, merged into allTypeMap for the serve route in OnBannerClick.
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.labmall.example/api/system/pub/dict/product")
                .post(body)
                .build();
        JCBApplication.client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A parse error ends the walk quietly; the maps keep what
                                        // was read, but nothing is merged into allTypeMap.
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int code = jsonObject.getInt("code");
                                            JSONArray array = jsonObject.getJSONArray("data");
                                            // Each first-level item gets a new mSecondData, and
                                            // each second-level item with children a new
                                            // mThirdData, so siblings never share a child list.
                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject object = array.getJSONObject(i);
                                                mSerTBean = new SerTypeBean();
                                                mSerTBean.setId(object.getString("id"));
                                                mSerTBean.setName(object.getString("name"));
                                                mSerTBean.setParentId(object.getString("parentId"));
                                                if (object.has("children")) {
                                                    JSONArray array2 = object.getJSONArray("children");
                                                    mSecondData = new ArrayList<>();
                                                    for (int j = 0; j < array2.length(); j++) {
                                                        JSONObject object2 = array2.getJSONObject(j);
                                                        mSecondBean = new SerTypeBean();
                                                        mSecondBean.setId(object2.getString("id"));
                                                        mSecondBean.setName(object2.getString("name"));
                                                        mSecondBean.setParentId(object2.getString("parentId"));
                                                        if (object2.has("children")) {
                                                            JSONArray array3 = object2.getJSONArray("children");
                                                            mThirdData = new ArrayList<>();
                                                            for (int k = 0; k < array3.length(); k++) {
                                                                JSONObject object3 = array3.getJSONObject(k);
                                                                mThirdBean = new SerTypeBean();
                                                                mThirdBean.setId(object3.getString("id"));
                                                                mThirdBean.setName(object3.getString("name"));
                                                                mThirdBean.setParentId(object3.getString("parentId"));
                                                                mThirdData.add(mThirdBean);
                                                                mSecondBean.setThirdList(mThirdData);
                                                                // get(k) is the bean just added, because mThirdData
                                                                // was created fresh for this parent; the same holds
                                                                // for get(j) below.
                                                                mThirdMap.put(mThirdData.get(k).getId(), mThirdData.get(k).getName());
                                                            }
                                                        }
                                                        mSecondData.add(mSecondBean);
                                                        mSerTBean.setSecondList(mSecondData);
                                                        mSecondMap.put(mSecondData.get(j).getId(), mSecondData.get(j).getName());
                                                    }
                                                }
                                                mLeftData.add(mSerTBean);
                                                // mLeftData is appended to, so get(i) is the bean
                                                // just added only while the list started empty, as
                                                // on the single call from init.
                                                mFirstMap.put(mLeftData.get(i).getId(), mLeftData.get(i).getName());
                                            }
                                            // Merged level by level, so if one id appears at two
                                            // levels the deeper level's name wins in allTypeMap.
                                            allTypeMap.putAll(mFirstMap);
                                            allTypeMap.putAll(mSecondMap);
                                            allTypeMap.putAll(mThirdMap);
                                        } catch (Exception e) {
                                            // don't care
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 获取设备类型
     */
    @Override
    public void getInsTestType() {
        // Same three-level walk for the instrument dictionary, ending in allInsMap for the inst
        // route in OnBannerClick.
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.labmall.example/api/system/pub/dict/instrument")
                .post(body)
                .build();
        JCBApplication.client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int code = jsonObject.getInt("code");
                                            JSONArray array = jsonObject.getJSONArray("data");
                                            // A new list on every call, so get(i) below always
                                            // returns the bean just added.
                                            mInsLeftData = new ArrayList<>();
                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject object = array.getJSONObject(i);
                                                mInsSerTBean = new SerTypeBean();
                                                // optString turns a missing id, name or parentId
                                                // into ""; items missing their id all share the ""
                                                // key in the maps, and the last name put wins.
                                                mInsSerTBean.setId(object.optString("id"));
                                                mInsSerTBean.setName(object.optString("name"));
                                                mInsSerTBean.setParentId(object.optString("parentId"));
                                                if (object.has("children")) {
                                                    JSONArray array2 = object.getJSONArray("children");
                                                    mInsSecondData = new ArrayList<>();
                                                    for (int j = 0; j < array2.length(); j++) {
                                                        JSONObject object2 = array2.getJSONObject(j);
                                                        mInsSecondBean = new SerTypeBean();
                                                        mInsSecondBean.setId(object2.optString("id"));
                                                        mInsSecondBean.setName(object2.optString("name"));
                                                        mInsSecondBean.setParentId(object2.optString("parentId"));
                                                        if (object2.has("children")) {
                                                            JSONArray array3 = object2.getJSONArray("children");
                                                            mInsThirdData = new ArrayList<>();
                                                            for (int k = 0; k < array3.length(); k++) {
                                                                JSONObject object3 = array3.getJSONObject(k);
                                                                mInsThirdBean = new SerTypeBean();
                                                                mInsThirdBean.setId(object3.optString("id"));
                                                                mInsThirdBean.setName(object3.optString("name"));
                                                                mInsThirdBean.setParentId(object3.optString("parentId"));
                                                                mInsThirdData.add(mInsThirdBean);
                                                                mInsSecondBean.setThirdList(mInsThirdData);
                                                                mInsThirdMap.put(mInsThirdData.get(k).getId(), mInsThirdData.get(k).getName());
                                                            }
                                                        }
                                                        mInsSecondData.add(mInsSecondBean);
                                                        mInsSerTBean.setSecondList(mInsSecondData);
                                                        mInsSecondMap.put(mInsSecondData.get(j).getId(), mInsSecondData.get(j).getName());
                                                    }
                                                }
                                                mInsLeftData.add(mInsSerTBean);
                                                mInsFirstMap.put(mInsLeftData.get(i).getId(), mInsLeftData.get(i).getName());
                                            }
                                            // Same merge order as allTypeMap: a deeper level's
                                            // name replaces a shallower one with the same id.
                                            allInsMap.putAll(mInsFirstMap);
                                            allInsMap.putAll(mInsSecondMap);
                                            allInsMap.putAll(mInsThirdMap);
                                        } catch (Exception e) {
                                            // don't care
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Banner下面tag
     */
    public void setType() {
        // Rebuilt in full on each call, since refresh calls it again; the order the eight tiles
        // are added is the order the position switch below relies on.
        if (mTypeData.size() > 0) {
            mTypeData.clear();
        }
        mType = new TypeBean();
        mType.setTitle(getString(R.string.ins_chose_by));
        mType.setIcon(R.mipmap.ins_home_top_type1);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.ins_material_purchase));
        mType.setIcon(R.mipmap.ins_home_top_type2);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.standard_material));
        mType.setIcon(R.mipmap.ins_home_top_type3);
        mTypeData.add(mType);
        mType = new TypeBean();
        mType.setTitle(getString(R.string.instrument_calibration1));
        mType.setIcon(R.mipmap.ins_home_top_type4);
        mTypeData.add(mType);
        // 设备检测
        mType = new TypeBean();
        mType.setTitle(getString(R.string.con_type3_1));
        mType.setIcon(R.mipmap.ins_home_top_type5);
        mTypeData.add(mType);
        // 仪器租赁
        mType = new TypeBean();
        mType.setTitle(getString(R.string.instrument_rental));
        mType.setIcon(R.mipmap.ins_home_top_type6);
        mTypeData.add(mType);
        // 商家
        mType = new TypeBean();
        mType.setTitle(getString(R.string.shop_tip));
        mType.setIcon(R.mipmap.ins_home_top_type7);
        mTypeData.add(mType);
        // 合作加盟
        mType = new TypeBean();
        mType.setTitle(getString(R.string.ins_cooperation_investment));
        mType.setIcon(R.mipmap.ins_home_top_type8);
        mTypeData.add(mType);
        // A new TypeAdapter replaces the previous one on each call.
        mTypeAdapter = new TypeAdapter(getActivity(), mTypeData, 2);
        mRvType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new TypeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // Positions follow the add order above: 1 to 3 pass fixed category ids with their
                // titles, 0, 4 and 5 differ only in equipment_type, 6 switches search_type to
                // "man", and 7 opens a web page.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), InsManActivity.class);
                        intent.putExtra("equipment_type", "");
                        intent.putExtra("keywords", "");
                        intent.putExtra("search_type", "ins");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), InsManActivity.class);
                        intent2.putExtra("find_test_category", "104");
                        intent2.putExtra("find_test_category_name", getString(R.string.ins_type1));
                        intent2.putExtra("keywords", "");
                        intent2.putExtra("search_type", "ins");
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(getActivity(), InsManActivity.class);
                        intent3.putExtra("find_test_category", "105");
                        intent3.putExtra("find_test_category_name", getString(R.string.ins_type2));
                        intent3.putExtra("keywords", "");
                        intent3.putExtra("search_type", "ins");
                        startActivity(intent3);
                        break;
                    case 3:
                        Intent intent4 = new Intent(getActivity(), InsManActivity.class);
                        intent4.putExtra("find_test_category", "873");
                        intent4.putExtra("find_test_category_name", getString(R.string.ins_type3));
                        intent4.putExtra("keywords", "");
                        intent4.putExtra("search_type", "ins");
                        startActivity(intent4);
                        break;
                    case 4:
                        //检测
                        Intent intent5 = new Intent(getActivity(), InsManActivity.class);
                        intent5.putExtra("equipment_type", "2");
                        intent5.putExtra("keywords", "");
                        intent5.putExtra("search_type", "ins");
                        startActivity(intent5);
                        break;
                    case 5:
                        Intent intent6 = new Intent(getActivity(), InsManActivity.class);
                        intent6.putExtra("equipment_type", "1");
                        intent6.putExtra("keywords", "");
                        intent6.putExtra("search_type", "ins");
                        startActivity(intent6);
                        break;
                    case 6:
                        // 商家
                        Intent intent7 = new Intent(getActivity(), InsManActivity.class);
                        intent7.putExtra("keywords", "");
                        intent7.putExtra("search_type", "man");
                        startActivity(intent7);
                        break;
                    case 7:
                        //合作加盟
                        Intent intent8 = new Intent(getActivity(), LoadUrlActivity.class);
                        intent8.putExtra("intent_url", "https://mobile.labmall.example/#/pages/auth/index");
                        intent8.putExtra("intent_title", getString(R.string.personal_agency_cert));
                        startActivity(intent8);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Routes a banner tap by its href: a leading '/' opens a web page in LoadUrlActivity, any
     * other non-empty href is matched as an in-app route, and an empty or literal "null" href does
     * nothing.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        // Any exception raised while routing a banner click is swallowed and no screen opens. This
        // covers an index outside mBannerData and a bad number.
        try {
            if (!isNetWork) {
                toNoNetWork();
                return;
            }
            Intent intent = null;
            // position indexes mBannerData, which matches the banner pages because the adapter is
            // built from this same list.
            String href = mBannerData.get(position).href;
            // Parsed once here and reused by every route below to read query parameters.
            Uri uri = Uri.parse(href);
            if (!TextUtils.isEmpty(href) && !"null".equals(href)) {
                if (href.startsWith("/")) {
                    // These two paths need login; a logged-out user goes to LoginActivity and the
                    // page is not opened.
                    if (href.equals("/need/release") || href.equals("/person/laborAdd")) {
                        if (!GlobalVar.isLogin) {
                            Intent intent4 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent4);
                            return;
                        }
                    }
                    intent = new Intent(getActivity(), LoadUrlActivity.class);
                    // For these hrefs only the leading '/' is dropped and the rest is used as the
                    // address; any other href is appended after '#' to the mobile site base, so
                    // /need/list becomes base#/need/list.
                    if (href.contains("https://ac.labmall.example") || href.contains("promotion")) {
                        intent.putExtra("intent_url", href.substring(1));
                    } else {
                        intent.putExtra("intent_url", "https://mobile.labmall.example/#" + href);
                    }
                    intent.putExtra("intent_title", getString(R.string.need));
                } else {
                    // An href without a slash is an in-app route. routeName is the part before '?',
                    // for example "serve?sortId=12" gives routeName "serve".
                    if (href.contains("?")) {
                        routeName = href.substring(0, href.indexOf("?"));
                    } else {
                        routeName = href;
                    }
                    String str = "start==" + routeName;
                    if (routeName.equals("serve")) {
                        // The sort id is turned into a name through allTypeMap. If the service
                        // dictionary has not loaded or lacks that id, get returns null and the
                        // name is left empty.
                        if (href.contains("sortId")) {
                            // getQueryParameter returns the decoded value of the first sortId in
                            // the query.
                            serId = uri.getQueryParameter("sortId");
                            Object name = allTypeMap.get(serId);
                            serName = name != null ? name.toString() : "";
                        } else {
                            serId = "";
                            serName = "";
                        }
                        // Without a sortId the service list opens with an empty category and name.
                        intent = new Intent(getActivity(), SerMenActivity.class);
                        intent.putExtra("category", serId);
                        intent.putExtra("keywords", "");
                        intent.putExtra("category_type", serName);
                        intent.putExtra("search_type", "ser");
                        intent.putExtra("find_test_type", "");
                    }
                    // The route checks are separate ifs, not else-if, so when more than one
                    // matches, the intent from the last match is the one started.
                    if (routeName.equals("serveDetail")) {
                        String id = uri.getQueryParameter("id");
                        intent = new Intent(getActivity(), SerDetailActivity.class);
                        intent.putExtra("ser_id", id);
                    }
                    if (routeName.equals("orgDetail")) {
                        String manufacturer = "";
                        String id = uri.getQueryParameter("id");
                        String position2 = "";
                        String oneClassName = "";
                        String oneClassID = "";
                        String keywords = "";
                        // The query parameters read depend on which keys appear in the href. When
                        // "type" is read but absent, manufacturer is null, which opens
                        // ShopHomeActivity. In the oneClassName branch manufacturer stays "",
                        // which leads to ShopHomeActivity.
                        if (href.contains("position") && !href.contains("keywords") && !href.contains("oneClassName")) {
                            position2 = uri.getQueryParameter("position");
                            manufacturer = uri.getQueryParameter("type");
                        } else {
                            if (href.contains("keywords")) {
                                position2 = uri.getQueryParameter("position");
                                manufacturer = uri.getQueryParameter("type");
                                keywords = uri.getQueryParameter("keywords");
                            } else {
                                if (href.contains("oneClassName")) {
                                    position2 = uri.getQueryParameter("position");
                                    oneClassName = uri.getQueryParameter("oneClassName");
                                    oneClassID = uri.getQueryParameter("oneClassID");
                                } else {
                                    manufacturer = uri.getQueryParameter("type");
                                }
                            }
                        }
                        // For orgDetail?id=7&type=1 none of position, keywords or oneClassName
                        // appear, so the last branch reads type "1" and ShopOrgHomeActivity opens;
                        // type=2 opens ShopHomeActivity.
                        if ("1".equals(manufacturer)) {
                            intent = new Intent(getActivity(), ShopOrgHomeActivity.class);
                        } else {
                            intent = new Intent(getActivity(), ShopHomeActivity.class);
                        }
                        intent.putExtra("mec_id", id);
                        intent.putExtra("manufacturer", manufacturer);
                        // Each optional extra is added only when Utils.isNotEmptyStr returns true for
                        // its value.
                        if (Utils.isNotEmptyStr(position2)) {
                            intent.putExtra("position_id", position2);
                        }
                        if (Utils.isNotEmptyStr(keywords)) {
                            intent.putExtra("keywords", keywords);
                        }
                        if (Utils.isNotEmptyStr(oneClassName)) {
                            intent.putExtra("banner_first_type", oneClassName);
                        }
                        if (Utils.isNotEmptyStr(oneClassID)) {
                            intent.putExtra("banner_first_id", oneClassID);
                        }
                    }
                    // Mirrors the serve route but names the sortId through allInsMap and opens the
                    // instrument list.
                    if (routeName.equals("inst")) {
                        if (href.contains("sortId")) {
                            insId = uri.getQueryParameter("sortId");
                            Object name = allInsMap.get(insId);
                            insName = name != null ? name.toString() : "";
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
                        // Without a type, ins_type is not added to the intent.
                        if (Utils.isNotEmptyStr(type)) {
                            intent.putExtra("ins_type", Integer.parseInt(type));
                        }
                    }
                    // This case compares the whole href, not routeName, so "biddingMade" followed by a
                    // query string does not match.
                    if (href.equals("biddingMade")) {
                        // 判断是否登录
                        GlobalVar.bidSize = TencentMmkvUtil.newInstance().getInt("bidding_size");
                        // bidding_size is read afresh from MMKV storage on each tap into
                        // GlobalVar.bidSize; at exactly 10 a toast shows and no screen opens.
                        if (GlobalVar.isLogin) {
                            if (GlobalVar.bidSize == 10) {
                                ToastUtils.showShort(getActivity(), getString(R.string.bus_cus_tip9));
                                return;
                            }
                            intent = new Intent(getActivity(), BusOppCusActivity.class);
                        } else {
                            intent = new Intent(getActivity(), LoginActivity.class);
                        }
                    }
                    // field and purchaserType are each passed only when the href contains that
                    // text.
                    if (routeName.equals("bidding")) {
                        intent = new Intent(getActivity(), BidListActivity.class);
                        intent.putExtra("keywords", "");
                        if (href.contains("field")) {
                            String industry = uri.getQueryParameter("field");
                            intent.putExtra("tenderee", industry);
                        }
                        if (href.contains("purchaserType")) {
                            String industry = uri.getQueryParameter("purchaserType");
                            intent.putExtra("purchaser_type", industry);
                        }
                    }
                    if (routeName.equals("newsDetail")) {
                        String id = uri.getQueryParameter("id");
                        intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("news_id", id);
                    }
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
                    // This route starts nothing itself: a logged-in tap hands liveNoticeId to
                    // getNoticeInfo and intent stays null, while a logged-out tap starts one-key
                    // login with "home" and returns.
                    if (routeName.equals("liveBrocadcastingHome")) {
                        String id = uri.getQueryParameter("liveNoticeId");
                        if (GlobalVar.isLogin) {
                            getNoticeInfo(id);
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("home");
                            return;
                        }
                    }
                    if (routeName.equals("person/laborAdd")) {
                        intent = new Intent(getActivity(), LaboratoryTransferActivity.class);
                    }
                    // All three labor checks can match one href, and later ifs overwrite intent:
                    // labor/detail?id=3&region=5 matches detail and region, so
                    // LaboratoryListActivity opens with region 5.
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
                // An href that matches none of the route checks leaves intent null, and the tap
                // does nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // don't care
        }
    }

    /**
     * 初始化轮播图
     */
    public final void initBannerListener() {
        // A new MultipleTypesAdapter over mBannerData is set on each successful banner load, with
        // auto loop and a circle indicator.
        mBanCon.setAdapter(new MultipleTypesAdapter(getActivity(), mBannerData), true)
                .isAutoLoop(true) // 是否循环播放
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorGravity(1) // 居中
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
        // Banner taps come back to this fragment's OnBannerClick.
        mBanCon.setOnBannerListener(this);
    }

    @Override
    public void onClick(View v) {
        // One network check covers every view dispatched here.
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            // The search box opens global search with search_type "man" and platform passed as the
            // int 1.
            case R.id.et_con:
                // 跳转全局搜索
                intent = new Intent(getActivity(), GlobalSearchActivity.class);
                intent.putExtra("search_type", "man");
                intent.putExtra("platform", 1);
                startActivity(intent);
                break;
            case R.id.tv_cons_banner:
                // Logged in: the certification web page, started through the host activity;
                // otherwise LoginActivity.
                if (GlobalVar.isLogin) {
                    intent = new Intent(getActivity(), LoadUrlActivity.class);
                    intent.putExtra("intent_url", "https://mobile.labmall.example/#/pages/auth/index");
                    intent.putExtra("intent_title", getString(R.string.personal_agency_cert));
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // The six category labels differ only in the fixed category id and title string they
            // pass to the instrument list.
            case R.id.tv_con_type1:
                intent = new Intent(getActivity(), InsManActivity.class);
                intent.putExtra("find_test_category", "1");
                intent.putExtra("find_test_category_name", getString(R.string.con_bg_type1));
                intent.putExtra("keywords", "");
                intent.putExtra("search_type", "ins");
                startActivity(intent);
                break;
            case R.id.tv_con_type2:
                Intent intent2 = new Intent(getActivity(), InsManActivity.class);
                intent2.putExtra("find_test_category", "3");
                intent2.putExtra("find_test_category_name", getString(R.string.con_bg_type2));
                intent2.putExtra("keywords", "");
                intent2.putExtra("search_type", "ins");
                startActivity(intent2);
                break;
            case R.id.tv_con_type3:
                Intent intent3 = new Intent(getActivity(), InsManActivity.class);
                intent3.putExtra("find_test_category", "4");
                intent3.putExtra("find_test_category_name", getString(R.string.con_bg_type3));
                intent3.putExtra("keywords", "");
                intent3.putExtra("search_type", "ins");
                startActivity(intent3);
                break;
            case R.id.tv_con_type4:
                Intent intent4 = new Intent(getActivity(), InsManActivity.class);
                intent4.putExtra("find_test_category", "5");
                intent4.putExtra("find_test_category_name", getString(R.string.con_bg_type4));
                intent4.putExtra("keywords", "");
                intent4.putExtra("search_type", "ins");
                startActivity(intent4);
                break;
            case R.id.tv_con_type5:
                Intent intent5 = new Intent(getActivity(), InsManActivity.class);
                intent5.putExtra("find_test_category", "6");
                intent5.putExtra("find_test_category_name", getString(R.string.con_type2));
                intent5.putExtra("keywords", "");
                intent5.putExtra("search_type", "ins");
                startActivity(intent5);
                break;
            case R.id.tv_con_type6:
                Intent intent6 = new Intent(getActivity(), InsManActivity.class);
                intent6.putExtra("find_test_category", "7");
                intent6.putExtra("find_test_category_name", getString(R.string.con_bg_type5));
                intent6.putExtra("keywords", "");
                intent6.putExtra("search_type", "ins");
                startActivity(intent6);
                break;
            case R.id.tv_con_type_all:
                Intent intent8 = new Intent(getActivity(), InsManActivity.class);
                intent8.putExtra("find_test_category", "");
                intent8.putExtra("find_test_category_name", getString(R.string.tv_test_type));
                intent8.putExtra("keywords", "");
                intent8.putExtra("search_type", "ins");
                startActivity(intent8);
                break;
            // Opens the inquiry list as a web page in LoadUrlActivity.
            case R.id.tv_ins_need_more:
                Intent intent9 = new Intent(getActivity(), LoadUrlActivity.class);
                intent9.putExtra("intent_url", "https://mobile.labmall.example/#/need/list?type=2");
                intent9.putExtra("intent_title", getString(R.string.need));
                startActivity(intent9);
                break;
        }
    }

    /**
     * banner下面关键字
     */
    public void keywordsInfo() {
        // Any failure, such as mLiKeywords being null, ends chip building quietly and keeps the
        // chips added so far.
        try {
            if (mLiKeywords != null) {
                // Old chips are removed first so a reload does not stack duplicates.
                mLiKeywords.removeAllViews();
            }
            if (mKeyData != null) {
                if (mKeyData.size() > 0) {
                    for (int i = 0; i < mKeyData.size(); i++) {
                        // Inflated with no parent, so the XML root's layout params are dropped;
                        // LinearLayout params with a 20 px right margin are set on the text view
                        // instead.
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ins_con_top_keywords_item, null);
                        TextView tvKeywords = view.findViewById(R.id.tv_keywords);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = 20;
                        tvKeywords.setLayoutParams(params);
                        // Background alpha 38 of 255 is about 15% opacity, and the whole chip is
                        // drawn at 60%.
                        tvKeywords.getBackground().setAlpha(38);
                        tvKeywords.setAlpha(0.6f);
                        tvKeywords.setMaxLines(1);
                        // One line, at most 152 dp wide (converted by Utils.dip2px), cut with an
                        // ellipsis at the end.
                        tvKeywords.setMaxWidth(Utils.dip2px(getActivity(), 152));
                        tvKeywords.setEllipsize(TextUtils.TruncateAt.END);
                        tvKeywords.setTextColor(getActivity().getColor(R.color.white));
                        tvKeywords.setTextSize(12);
                        tvKeywords.setPadding(Utils.dip2px(getActivity(), 5), Utils.dip2px(getActivity(), 1), Utils.dip2px(getActivity(), 5), Utils.dip2px(getActivity(), 1));
                        tvKeywords.setText(mKeyData.get(i).replace("\"", ""));
                        mLiKeywords.addView(view);
                        // After adding chip i the container holds i + 1 children, so the listener
                        // is set i + 1 times on the same view and the last one, with index i,
                        // stays; for the third keyword j runs 0, 1, 2 and the chip keeps index 2.
                        for (int j = 0; j < mLiKeywords.getChildCount(); j++) {
                            final int finalJ1 = j;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The keyword is read from mKeyData at tap time and has quotes
                                    // stripped, like the label.
                                    String keyword = mKeyData.get(finalJ1).replace("\"", "");
                                    Intent intent = new Intent(getActivity(), InsManActivity.class);
                                    intent.putExtra("keywords", keyword);
                                    intent.putExtra("search_type", "ins");
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            // don't care
        }
    }

    /**
     * 热门分类tag
     */
    public void hotTypeInfo() {
        if (llHotType != null) {
            llHotType.removeAllViews();
        }
        // A non-empty list requests the first category's hot items at once and draws its chip as
        // chosen; an empty list hides the strip.
        if (mHotTypeData.size() > 0 && mHotTypeData != null) {
            // 默认加载第一个id的热门设备数据
            getHotInsConInfo(mHotTypeData.get(0).getId());
            hsHotType.setVisibility(View.VISIBLE);
            for (int i = 0; i < mHotTypeData.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ins_con_keywords_item, null);
                TextView tvKeywords = view.findViewById(R.id.tv_keywords);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = 20;
                tvKeywords.setLayoutParams(params);
                tvKeywords.setBackgroundResource(R.drawable.ins_hottype_normal_bg);
                tvKeywords.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                tvKeywords.setTextSize(12);
                tvKeywords.setPadding(Utils.dip2px(getActivity(), 5), Utils.dip2px(getActivity(), 1), Utils.dip2px(getActivity(), 5), Utils.dip2px(getActivity(), 1));
                if (i == 0) {
                    tvKeywords.setBackgroundResource(R.drawable.ins_hottype_chose_bg);
                }
                tvKeywords.setText(mHotTypeData.get(i).getTitle());
                llHotType.addView(view);
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap loads that category's items, marks only the tapped chip as chosen
                        // and scrolls the strip to bring it to the middle.
                        String typeId = mHotTypeData.get(finalI).getId();
                        getHotInsConInfo(typeId);
                        //找到点击控件设置背景
                        for (int j = 0; j < llHotType.getChildCount(); j++) {
                            TextView childItem = llHotType.getChildAt(j).findViewById(R.id.tv_keywords);
                            if (finalI == j) {
                                childItem.setBackgroundResource(R.drawable.ins_hottype_chose_bg);
                            } else {
                                childItem.setBackgroundResource(R.drawable.ins_hottype_normal_bg);
                            }
                            DisplayMetrics dm = getResources().getDisplayMetrics();
                            // 点击后让父容器滚动，使点击的控件居中显示
                            int l = (dm.widthPixels - llHotType.getChildAt(finalI).getWidth()) / 2;
                            int offset2 = llHotType.getChildAt(finalI).getLeft() - l;
                            hsHotType.smoothScrollTo(offset2, 0);
                        }
                    }
                });
            }
        } else {
            hsHotType.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the recommendation adapter once over mICData; a tap reads mICData at that position
     * and opens the detail screen with the item's id, price and org id.
     */
    public void insConInfo() {
        mICAdapter = new NewInsConAdapter(getActivity(), mICData, 2);
        mRvIc.setAdapter(mICAdapter);
        mICAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                Intent intent = null;
                String id = mICData.get(position).getIc_id();
                double price = mICData.get(position).getIc_price();
                String orgId = mICData.get(position).getIc_orgId();
                intent = new Intent(getActivity(), NewInsDetailActivity.class);
                intent.putExtra("ins_id", id);
                intent.putExtra("ins_item_price", price);
                intent.putExtra("mec_id", orgId);
                startActivity(intent);
            }
        });
    }

    /**
     * 热门设备tag
     */
    public void hotInsConInfo() {
        // The whole hot section is hidden when the chosen category has no items; a new adapter is
        // built for each load.
        if (mHotInsData.size() > 0) {
            parent_layout.setVisibility(View.VISIBLE);
        } else {
            parent_layout.setVisibility(View.GONE);
        }
        mHotAdapter = new HotInsConAdapter(getActivity(), mHotInsData);
        rvInsCon.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new HotInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String id = mHotInsData.get(position).getIc_id();
                double price = mHotInsData.get(position).getIc_price();
                String orgId = mHotInsData.get(position).getIc_orgId();
                Intent intent = new Intent(getActivity(), NewInsDetailActivity.class);
                intent.putExtra("ins_id", id);
                intent.putExtra("ins_item_price", price);
                intent.putExtra("mec_id", orgId);
                startActivity(intent);
            }
        });
    }

    /**
     * 进入询价详情
     */
    public void toDymDetail() {
        // ctsDynamic.getIndex() is used as a position in mInqData; before getDem has filled it,
        // get throws and the catch means nothing opens.
        try {
            int index = ctsDynamic.getIndex();
            String inq_id = mInqData.get(index).getId();
            String deadLine = mInqData.get(index).getDeadLine();
            String inq_title = mInqData.get(index).getInqTitle();
            List<InquiryBean> goodsList = mInqData.get(index).getGoodsList();
            String deliveryDate = mInqData.get(index).getDeliveryDate();
            String deliveryAddress = mInqData.get(index).getDeliveryAddress();
            String requirement = mInqData.get(index).getRequirement();
            String cusName = mInqData.get(index).getCusName();
            String phone = mInqData.get(index).getPhone();
            String shopName = mInqData.get(index).getShopName();
            String annex1Name = mInqData.get(index).getAnnex1Name();
            String annex2Name = mInqData.get(index).getAnnex2Name();
            String annex1Url = mInqData.get(index).getAnnex1Url();
            String annex2Url = mInqData.get(index).getAnnex2Url();
            String payStatus = mInqData.get(index).getPayStatus();

            Intent intent = new Intent(getActivity(), InquiryDetailActivity.class);
            intent.putExtra("inquiry_id", inq_id);
            intent.putExtra("inquiry_end_time", deadLine);
            intent.putExtra("inquiry_title", inq_title);
            // The goods list travels as a Serializable extra; every other field is sent as a
            // string.
            intent.putExtra("inquiry_goods_list", (Serializable) goodsList);
            intent.putExtra("inquiry_delivery_date", deliveryDate);
            intent.putExtra("inquiry_delivery_address", deliveryAddress);
            intent.putExtra("inquiry_requirement", requirement);
            intent.putExtra("inquiry_customer_name", cusName);
            intent.putExtra("inquiry_phone", phone);
            intent.putExtra("inquiry_shop_name", shopName);
            intent.putExtra("inquiry_annex_name1", annex1Name);
            intent.putExtra("inquiry_annex_name2", annex2Name);
            intent.putExtra("inquiry_annex_url1", annex1Url);
            intent.putExtra("inquiry_annex_url2", annex2Url);
            intent.putExtra("inquiry_pay_status", payStatus);
            startActivity(intent);
        } catch (Exception e) {
            // don't care
        }
    }
}
