/*
 * Shows one shop's page with two tabs. The home tab holds the profile header, recommended goods,
 * the live and preview strip, and recommended shops. The goods tab holds a paged list that can be
 * searched, sorted and filtered. shopInit takes the shop id from the launch intent or a deep-link
 * Uri, wires the views and sends the first OkHttp requests. Each callback reads the body on the
 * network thread and moves to runOnUiThread before it touches views or the shared lists. The goods
 * list is driven by shared fields (mPageNum, mKeyWords, mFieldType, mSortType, mCateGoryId,
 * mCateGoryStatus, mBrand, mActivityId), which the filter controls set before they call
 * getShopInfo. Category choices are saved through the Utils read/write helpers and reset in
 * onDestroy, and getMecDetail runs on every resume to refresh the authentication state that
 * decides which controls show.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.adapter.GoodsRecAdapter;
import com.selrazo.app.adapter.LiveOrAppointAdapter;
import com.selrazo.app.adapter.NewInsConAdapter;
import com.selrazo.app.adapter.RecManAdapter;
import com.selrazo.app.adapter.ShopTypeAdapter;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.bean.RecManBean;
import com.selrazo.app.bean.ShopTypeBean;
import com.selrazo.app.bean.TestOrgBean;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.recycleview.PageIndicatorView;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AutoPollRecyclerView;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.MyPopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺首页
 */
public class ShopHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener {

    /**
     * mPageNum is the 1-based page number that getShopInfo sends. Each new query sets it back to
     * 1. The bottom-of-scroll handler adds one to it while it stays below the page count worked
     * out from mTotal and mPageSize. mPageSize is the fixed page length of 20.
     */
    public int mPageSize = 20, mPageNum = 1;
    public int lastVisibleItemPosition = -1;
    /**
     * Created at the end of shopInit over nswShopHome. hideSkeletonLater hides it after the live
     * request settles, or straight away when the user is logged out.
     */
    public ViewSkeletonScreen skeletonScreen;
    //店铺基本信息===店铺推荐
    public InsConBean mIBean;
    public NewInsConAdapter mICAdapter;
    public List<InsConBean> mICData = new ArrayList<>();
    public InsConBean mICBean;


    /**
     * mSGLManager lays out the home tab's goods block and is also used for paging scroll calls.
     * mSGLSManager lays out the goods tab grid, and the brand popup scrolls it back to the top.
     */
    public StaggeredGridLayoutManager mSGLManager, mSGLSManager;
    /**
     * mShopId is the shop id, taken from the "mec_id" extra or the "mec_id" query parameter, and
     * most requests here send it as orgId. mIsAuth is filled by getMecDetail, and a non-empty
     * value marks the shop as authenticated.
     */
    public String mShopId = "", mShopName, mShopLogo, mIsAuth;
    private RecyclerView.OnScrollListener mLiveScrollListener;
    /**
     * Sent as the type to getInsCon for the home tab's goods block. getShopRecommend asks the same
     * endpoint with type 1.
     */
    public int mType = 2;
    //店铺推荐
    public List<RecManBean> mShopData = new ArrayList<>();
    public RecManAdapter mRecAdapter;
    public RecManBean mRecBean;
    public TestOrgBean mTOBean;
    public List<TestOrgBean> mRecManData;
    public MyLinearLayoutManager mManager;
    public MyPopupWindow mSerTypePw;
    /**
     * mFieldType and mSortType are the sort pair that getShopInfo sends. typeView and insSales set
     * them; for example, the sales option gives 3 and 0. mTotal holds the "total" of the last
     * goods response and limits how far paging goes.
     */
    public int mFieldType, mSortType, mTotal;
    /**
     * Goods list filter. mCateGoryStatus is "" for all goods, "2" when a category id applies, and
     * "1" from one typeView branch. mKeyWords comes from either search field, and an empty string
     * means no keyword.
     */
    public String mKeyWords = "", mCateGory = "", mCateGoryId = "", mCateGoryStatus = "";
    public MyPopupWindow mTypePw;
    @BindView(R.id.nswShopHome)
    public NestedScrollView nswShopHome;
    @BindView(R.id.tvShopHome)
    public TextView tvShopHome;
    @BindView(R.id.tvShopCenter)
    public TextView tvShopCenter;
    @BindView(R.id.tvShopBack)
    public TextView tvShopBack;
    @BindView(R.id.tvShopBroCount)
    public TextView tvShopBroCount;
    @BindView(R.id.llShopCenter)
    public LinearLayout llShopCenter;
    @BindView(R.id.llShopHome)
    public LinearLayout llShopHome;
    @BindView(R.id.llShopBottom)
    public LinearLayout llShopBottom;
    @BindView(R.id.llAuthStatus)
    public LinearLayout llAuthStatus;
    @BindView(R.id.llCurrentTitle)
    public LinearLayout llCurrentTitle;
    @BindView(R.id.llCurContent)
    public LinearLayout llCurContent;
    @BindView(R.id.llShopScreen)
    public LinearLayout llShopScreen;
    @BindView(R.id.llTypeView)
    public LinearLayout llTypeView;
    @BindView(R.id.etShopSearch)
    public EditText etShopSearch;
    @BindView(R.id.etShopTopSearch)
    public EditText etShopTopSearch;
    @BindView(R.id.tvInsSales)
    public TextView tvInsSales;
    @BindView(R.id.rlHideSearch)
    public RelativeLayout rlHideSearch;
    @BindView(R.id.rlContentView)
    public RelativeLayout rlContentView;
    @BindView(R.id.rlFile)
    public RelativeLayout rlFile;
    @BindView(R.id.rlNotice)
    public RelativeLayout rlNotice;
    @BindView(R.id.imgClear)
    public ImageView imgClear;
    @BindView(R.id.imgTopClear)
    public ImageView imgTopClear;
    @BindView(R.id.imgIsAuth)
    public ImageView imgIsAuth;
    @BindView(R.id.imgClaim)
    public ImageView imgClaim;
    @BindView(R.id.imgListClaim)
    public ImageView imgListClaim;
    //直播
    @BindView(R.id.rvLiveOrNotice)
    public RecyclerView rvLiveOrNotice;
    /**
     * Horizontal manager for the live and preview strip. Its last visible position decides which
     * dot getLiveNoticeInfo highlights.
     */
    public MyLinearLayoutManager mLiveManager;
    /**
     * Text of the launch Uri. When it is set and this is the only activity in
     * JCBApplication.mAllActivity, the back handlers open WelcomeActivity before finishing.
     */
    public String mNoticeUrl;
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    public LiveAppointBean mNoticeBean;
    public LiveOrAppointAdapter mNoticeAdapter;
    public LiveItemBean mLiveItemBean;
    /**
     * Kept in step with mNoticeData by index. It holds a bean only for live items and null for
     * every other status.
     */
    private List<LiveItemBean> mLiveItemData = new ArrayList<>();
    @BindView(R.id.rlTopBg)
    public RelativeLayout rlTopBg;
    @BindView(R.id.llLivePoint)
    public LinearLayout llLivePoint;
    @BindView(R.id.tvCustomer)
    public TextView tvCustomer;
    @BindView(R.id.tvNoShop)
    public TextView tvNoShop;
    @BindView(R.id.tvMainShop)
    public TextView tvMainShop;
    @BindView(R.id.tvShopType)
    public TextView tvShopType;
    @BindView(R.id.tvShopAds)
    public TextView tvShopAds;
    @BindView(R.id.tvShopBrand)
    public TextView tvShopBrand;
    @BindView(R.id.rlTopTitle)
    public RelativeLayout rlTopTitle;
    @BindView(R.id.IFVBack)
    public IconFontView IFVBack;

    @BindView(R.id.imgShopBf)
    public ImageView imgShopBf;
    /**
     * Read from the detail response; when true, imgShopBf is shown.
     */
    public boolean helpStatus;
    @BindView(R.id.imgShopLogo)
    public ImageView imgShopLogo;
    @BindView(R.id.tvShopHomeName)
    public TextView tvShopHomeName;
    //审核时间
    @BindView(R.id.tvYear)
    public TextView tvYear;
    @BindView(R.id.rvRecGoods)
    public AutoPollRecyclerView rvRecGoods;
    /**
     * Scroll offset at which rlTopTitle moves into the pinned llCurrentTitle bar and the hidden
     * search row appears.
     */
    public int topHeight;
    @BindView(R.id.llPoint)
    public LinearLayout llPoint;
    public MyLinearLayoutManager mRecManager;
    public GoodsRecAdapter mGAdapter;
    private RecyclerView.OnScrollListener mRecScrollListener;
    @BindView(R.id.tvInsBottomTip)
    public TextView tvInsBottomTip;
    @BindView(R.id.tvNoRec)
    public TextView tvNoRec;
    @BindView(R.id.tvShopCom)
    public TextView tvShopCom;
    @BindView(R.id.tvShopRec)
    public TextView tvShopRec;
    @BindView(R.id.tvShopCol)
    public TextView tvShopCol;
    @BindView(R.id.llRecMan)
    public LinearLayout llRecMan;
    @BindView(R.id.rvMainShop)
    public RecyclerView rvMainShop;
    @BindView(R.id.rvRecMan)
    public RecyclerView rvRecMan;
    @BindView(R.id.rvShopCenter)
    public RecyclerView rvShopCenter;
    @BindView(R.id.llRec)
    public LinearLayout llRec;
    public List<InsConBean> mRecData = new ArrayList<>();
    @BindView(R.id.rlShopRec)
    public RelativeLayout rlShopRec;
    //推荐
    @BindView(R.id.piv)
    public PageIndicatorView piv;
    public PagingScrollHelper scrollHelper;
    /**
     * Sent as orgType by getManRecList to ask for recommended shops.
     */
    public int mOrgType = 2;
    @BindView(R.id.tvHead)
    public TextView tvHead;
    /**
     * Re-entry guard shared by the two search field watchers, so that mirroring text from one
     * field into the other does not echo back.
     */
    public boolean mEditFlag = false;

    //分类
    public List<ShopTypeBean> rightList;
    /**
     * Indexes of the chosen left (top-level) and right (child) category in the allTypePop dialog.
     * They are saved under "leftChoseIndex" and "rightChoseIndex" and set back to 0 by the reset
     * button and by onDestroy.
     */
    public int leftChoseIndex;
    public int rightChoseIndex;
    public ShopTypeBean mSBean;
    /**
     * Category tree built by getShopType. Once filled, index 0 is the synthetic "first" entry
     * whose single child is the all entry.
     */
    public List<ShopTypeBean> mShopTypeData = new ArrayList<>();

    @BindView(R.id.tvHomeMenu)
    public TextView tvHomeMenu;
    @BindView(R.id.tvHomeTopMenu)
    public TextView tvHomeTopMenu;
    @BindView(R.id.tvActivityName)
    public TextView tvActivityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);
        Utils.setTopBar(this);
        // ButterKnife.bind must run after setContentView, because it looks up the @BindView ids in
        // the inflated layout. shopInit then relies on every bound view being non-null.
        unbinder = ButterKnife.bind(this);
        shopInit();
    }

    /**
     * Sets the page up in this order: ids from the intent, layout managers and search listeners,
     * the list adapter, the first requests, the skeleton, the cached or banner category, then
     * brands and the activity banner. The skeleton is bound after the requests are sent. This
     * works because their callbacks, and hideSkeletonLater's delayed runnable, only run on the
     * main thread after shopInit returns.
     */
    public void shopInit() {
        JCBApplication.getInstance().addActivity(this);
        // Raises IFVBack above its sibling views. hideSkeletonLater hides it again once the
        // skeleton goes away.
        IFVBack.bringToFront();
        try {
            Uri data = getIntent().getData();
            // String.valueOf gives the text "null" when the activity started without a data Uri,
            // so mNoticeUrl is never a Java null.
            mNoticeUrl = String.valueOf(data);
            // A normal start carries the shop id as the "mec_id" string extra. A deep link carries
            // it as the "mec_id" query parameter, along with an optional "msgId".
            if (data == null) {
                mShopId = getIntent().getStringExtra("mec_id");
                String manufacturer = getIntent().getStringExtra("manufacturer");
            } else {
                mShopId = data.getQueryParameter("mec_id");
                //获取msgId
                msgId = data.getQueryParameter("msgId");
                // pushCallbackInfo is called only when Utils.isNotEmptyStr(msgId) returns true.
                if (Utils.isNotEmptyStr(msgId)) {
                    pushCallbackInfo(msgId);
                }
            }
        } catch (Exception e) {
        }
        String manufacturer = getIntent().getStringExtra("manufacturer");
        topHeight = Utils.dip2px(this, 10);
        // Both goods grids use two vertical staggered columns: rvMainShop on the home tab and
        // rvShopCenter on the goods tab.
        mSGLManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvMainShop.setLayoutManager(mSGLManager);
        mSGLSManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvShopCenter.setLayoutManager(mSGLSManager);
        mRecManager = new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecGoods.setLayoutManager(mRecManager);
        // The paging helper reports page changes to this activity through onPageChange and drives
        // the piv indicator.
        scrollHelper = new PagingScrollHelper();
        scrollHelper.setOnPageChangeListener(this);
        scrollHelper.setIndicator(piv);
        mManager = new MyLinearLayoutManager(this);
        rvRecMan.setLayoutManager(mManager);
        mLiveManager = new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvLiveOrNotice.setLayoutManager(mLiveManager);
        // With nested scrolling off, the NestedScrollView scrolls the whole page as one. The
        // scroll listener turns it on only while the title bar is pinned.
        rvMainShop.setNestedScrollingEnabled(false);
        // Handles the IME search key in the lower field. Returning true consumes the action, and
        // any other action is passed on.
        etShopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String tag = etShopSearch.getText().toString().trim();
                    // The trimmed text becomes the keyword only when Utils.isNotEmptyStr returns
                    // true; otherwise the keyword is cleared. Resetting to page 1 and scrolling to
                    // the top makes the new result start from the first page. shopCenter also
                    // calls getShopInfo, so one search sends two page-1 requests.
                    if (Utils.isNotEmptyStr(tag)) {
                        mKeyWords = tag;
                    } else {
                        mKeyWords = "";
                    }
                    mPageNum = 1;
                    nswShopHome.scrollTo(0, 0);
                    shopCenter();
                    getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
                    flag = true;
                }
                return flag;
            }
        });
        etShopSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher writes into the other field, which fires that field's watcher. The
                // flag makes that second call return at once, so the two fields do not keep
                // copying text back and forth.
                if (mEditFlag) {
                    return;
                }
                mEditFlag = true;
                // The text is copied and the clear icon shown only when Utils.isNotEmptyStr returns
                // true. Otherwise the other field is emptied and the icon hidden.
                if (Utils.isNotEmptyStr(s.toString())) {
                    etShopTopSearch.setText(s.toString());
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    etShopTopSearch.setText("");
                    imgClear.setVisibility(View.GONE);
                }
                mEditFlag = false;
            }
        });
        // The top search field appears with rlHideSearch once the title bar is pinned. It handles
        // search the same way as the lower field.
        etShopTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String tag = etShopTopSearch.getText().toString().trim();
                    // Same rules as the lower search field: keyword only when Utils.isNotEmptyStr
                    // returns true, page 1, scroll to top, then switch to the list tab.
                    if (Utils.isNotEmptyStr(tag)) {
                        mKeyWords = tag;
                    } else {
                        mKeyWords = "";
                    }
                    mPageNum = 1;
                    nswShopHome.scrollTo(0, 0);
                    shopCenter();
                    getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
                    flag = true;
                }
                return flag;
            }
        });
        etShopTopSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guard as the lower field's watcher. Text typed here is mirrored into
                // etShopSearch, and this field's own clear icon is toggled.
                if (mEditFlag) {
                    return;
                }
                mEditFlag = true;
                if (Utils.isNotEmptyStr(s.toString())) {
                    etShopSearch.setText(s.toString());
                    imgTopClear.setVisibility(View.VISIBLE);
                } else {
                    etShopSearch.setText("");
                    imgTopClear.setVisibility(View.GONE);
                }
                mEditFlag = false;
            }
        });
        // The goods adapter is attached before any getShopInfo call, so each response only has to
        // refresh it with notifyDataSetChanged.
        shopCenterInfo();
        nswShopHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // Pinning: once the page scrolls past topHeight, rlTopTitle moves from
                    // llCurContent into llCurrentTitle, and it moves back below that point. A view
                    // can have only one parent, so the parent checks make each move happen once
                    // per crossing instead of on every scroll event.
                    if (scrollY >= topHeight) {
                        //滑动超过了高度
                        if (rlTopTitle.getParent() != llCurrentTitle) {
                            llCurContent.removeView(rlTopTitle);
                            llCurrentTitle.addView(rlTopTitle);
                            llCurrentTitle.setVisibility(View.VISIBLE);
                            rvMainShop.setNestedScrollingEnabled(true);
                            //单独设置搜索
                            rlHideSearch.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //滑动没有超过高度
                        if (rlTopTitle.getParent() != llCurContent) {
                            llCurrentTitle.removeView(rlTopTitle);
                            llCurrentTitle.setVisibility(View.GONE);
                            llCurContent.addView(rlTopTitle);
                            rvMainShop.setNestedScrollingEnabled(false);
                            //单独设置搜索
                            rlHideSearch.setVisibility(View.GONE);
                        }
                    }
                    int itemCount = mSGLManager.getItemCount();
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height, which is the largest possible scroll offset.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        //滚动到底部，加载下一页
                        int totalNum = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        String totalNumLog = "totalNum==========" + totalNum;
                        if (mPageNum < totalNum) {
                            // mIsActivityGoods 2 means the activity filter is on, so later pages
                            // keep sending mActivityId. Otherwise they send an empty activity id.
                            if (mIsActivityGoods == 2) {
                                mPageNum = mPageNum + 1;
                                getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, mActivityId);
                            } else {
                                mPageNum = mPageNum + 1;
                                getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
                            }
                            mSGLManager.scrollToPosition(lastVisibleItemPosition);
                            tvInsBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            tvInsBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }
                    // The bottom tip is shown only when the goods grid cannot scroll any further
                    // down.
                    if (rvShopCenter.canScrollVertically(1)) {
                        tvInsBottomTip.setVisibility(View.GONE);
                    } else {
                        tvInsBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });
        // First goods load, page 1, with the default filters: mFieldType 0, no keyword, no
        // category, no activity.
        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
        getInsCon(mType);
        getManRecList();
        // For a logged-in user, the live strip request hides the skeleton when it finishes. A
        // logged-out user gets the skeleton hidden directly and the plain header background.
        if (GlobalVar.isLogin) {
            getNoticeLiving();
        } else {
            hideSkeletonLater();
            rlTopBg.setBackgroundResource(R.mipmap.org_home_top_bg);
        }
        //按传入的位置切换标签
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("position_id"))) {
            String positionId = getIntent().getStringExtra("position_id");
            String positionIdLog = "positionId-----" + positionId;
            switch (positionId) {
                case "1":
                    shopHome();
                    break;
                case "2":
                    shopCenter();
                    break;
                default:
                    break;
            }
        }
        //骨架屏
        ViewSkeletonScreen.Builder bindRoom = Skeleton.bind(nswShopHome);
        bindRoom.load(R.layout.layout_org_home_empty_view);
        bindRoom.shimmer(false);
        bindRoom.angle(30);
        bindRoom.duration(1500);
        bindRoom.color(R.color.webview_center_bg);
        skeletonScreen = bindRoom.show();
        getShopType();
        try {
            // Category left from an earlier visit under the "mInsCateGory" keys. onDestroy writes
            // the all label and an empty id into these keys.
            mCateGory = Utils.readStringData(this, "mInsCateGory");
            mCateGoryId = Utils.readStringData(this, "mInsCateGoryId");
            if (Utils.isNotEmptyStr(mCateGory)) {
                tvShopType.setText(mCateGory);
                tvShopType.setTextColor(getColor(R.color.home_top_blue));
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
            //banner跳转
            if (Utils.isNotEmptyStr(getIntent().getStringExtra("banner_first_type"))) {
                mCateGory = getIntent().getStringExtra("banner_first_type");
                if (Utils.isNotEmptyStr(mCateGory)) {
                    tvShopType.setText(mCateGory);
                    tvShopType.setTextColor(getColor(R.color.home_top_blue));
                    tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                }
            }
            if (Utils.isNotEmptyStr(getIntent().getStringExtra("banner_first_id"))) {
                mCateGoryId = getIntent().getStringExtra("banner_first_id");
                String categoryIdLog = "mCateGoryId====" + mCateGoryId;
                if (Utils.isNotEmptyStr(mCateGoryId)) {
                    //说明不是全部
                    mCateGoryStatus = "2";
                    // Passes "2" directly as the status. Being a new page-1 request, it replaces
                    // the earlier page-1 calls, and getShopInfo then drops their responses.
                    getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, "2", "");
                }
            }
        } catch (Exception e) {

        }
        // Fills mBrandList for the brand popup. The next call loads the current activity for the
        // tvActivityName banner.
        getBrandInfo();
        //判断活动的内容
        getActivityInfo_2();
    }

    /**
     * Opens the brand popup, which is built from whatever getBrandInfo has put in mBrandList so
     * far.
     */
    @OnClick(R.id.tvShopBrand)
    public void tvShopBrand() {
        brandChoseView();
    }

    /**
     * 响应活动的状态
     * @param type 1=商品列表 2=店铺主页
     */
    public void goodsActivityType(int type) {
        // For type 1, mIsActivityGoods is set to 2 and activityInsGoodsScreen then flips it to 1.
        // So entering the list tab always ends with all goods loaded and mActivitySpan shown as the banner
        // text. Type 2 only hides the banner on the home tab.
        switch (type) {
            case 1:
                Utils.isNotEmptyStr(mActivityName);
                mIsActivityGoods = 2;
                activityInsGoodsScreen();
                break;
            case 2:
                //主页隐藏
                tvActivityName.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the activity filter. From 1, it shows the second tip text, sets 2 and loads only
     * mActivityId goods. From 2, it shows mActivitySpan, sets 1 and loads all goods. Both paths
     * set mPageNum to 1, so the list restarts. Tapping tvActivityName calls this directly.
     */
    public void activityInsGoodsScreen() {
        mPageNum = 1;
        if (mIsActivityGoods == 1) {
            tvActivityName.setText(getString(R.string.ins_list_goods_screen_tip2));
            tvActivityName.setTextColor(getColor(R.color.home_top_blue));
            mIsActivityGoods = 2;
            getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, mActivityId);
        } else {
            tvActivityName.setTextColor(getColor(R.color.order_copy));
            tvActivityName.setText(mActivitySpan);
            mIsActivityGoods = 1;
            getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
        }
    }

    /**
     * Runs on every resume, so the header, collection state and authentication state are fetched
     * again after coming back from another screen. Contacts are fetched only when logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMecDetail();
        if (GlobalVar.isLogin) {
            getOrgContacts(mShopId);
        }
    }

    /**
     * 1 means the home tab and 2 the goods tab. getMecDetail reads it to choose which claim button
     * an unauthenticated shop shows.
     */
    public int mShopHomeTab = 1;

    @OnClick({R.id.tvShopHome})
    public void tvShopHome() {
        shopHome();
    }

    /**
     * Home tab: highlights its label and underline, clears the other tab's styling, and swaps
     * which container is visible. It sends no goods request.
     */
    public void shopHome() {
        mShopHomeTab = 1;
        tvShopHome.setTextColor(getColor(R.color.ins_con_top_bg));
        tvShopCenter.setTextColor(getColor(R.color.find_test_jgtj));
        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvShopCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        llShopHome.setVisibility(View.VISIBLE);
        llShopCenter.setVisibility(View.GONE);
        // When Utils.isNotEmptyStr(mIsAuth) is false, the claim button follows the tab: imgClaim on
        // the home tab, imgListClaim on the goods tab. getMecDetail applies the same rule using
        // mShopHomeTab.
        if (!Utils.isNotEmptyStr(mIsAuth)) {
            //主页没有认证过
            imgClaim.setVisibility(View.VISIBLE);
            imgListClaim.setVisibility(View.GONE);
        }
        goodsActivityType(2);
    }

    @OnClick({R.id.tvShopCenter})
    public void tvShopCenter() {
        shopCenter();
    }

    /**
     * Goods tab. Each time this runs and the launch intent has a "keywords" extra, that text goes
     * into mKeyWords and both search fields, with the cursor at its end.
     */
    public void shopCenter() {
        mShopHomeTab = 2;
        tvShopCenter.setTextColor(getColor(R.color.ins_con_top_bg));
        tvShopHome.setTextColor(getColor(R.color.find_test_jgtj));
        tvShopCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        llShopCenter.setVisibility(View.VISIBLE);
        llShopHome.setVisibility(View.GONE);
        if (!Utils.isNotEmptyStr(mIsAuth)) {
            //主页没有认证过
            imgClaim.setVisibility(View.GONE);
            imgListClaim.setVisibility(View.VISIBLE);
        }
        try {
            if (Utils.isNotEmptyStr(getIntent().getStringExtra("keywords"))) {
                mKeyWords = getIntent().getStringExtra("keywords");
                etShopSearch.setText(mKeyWords);
                etShopSearch.setSelection(mKeyWords.length());
                etShopTopSearch.setText(mKeyWords);
                etShopTopSearch.setSelection(mKeyWords.length());
            }
            // goodsActivityType(1) below sends another page-1 request. That raises mShopInfoSeq
            // before this request's response can run on the UI thread, so only the later request
            // fills the list.
            getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
        } catch (Exception e) {
            // If anything in this block throws, mKeyWords falls back to empty. goodsActivityType
            // still runs afterwards and loads page 1.
            mKeyWords = "";
        }
        goodsActivityType(1);
    }

    /**
     * Opens the sort popup, typeView with type 1.
     */
    @OnClick({R.id.llShopCom})
    public void llShopCom() {
        typeView(1);
    }


    @OnClick({R.id.tvInsSales})
    public void tvInsSales() {
        insSales();
    }

    /**
     * -1 while no sort has been chosen through insSales. insSales sets it to 1, and any pick in
     * typeView sets it back to -1. typeView(1) marks the current sort row only while this is -1.
     */
    public int mIsDistance = -1;

    /**
     * Sales sort: field type 3 and sort type 0 from page 1. The sort label goes back to
     * R.string.tv_zh, and the sort and category labels turn grey while tvInsSales turns blue.
     */
    public void insSales() {
        mIsDistance = 1;
        mFieldType = 3;
        mSortType = 0;
        mPageNum = 1;
        tvInsSales.setTextColor(getColor(R.color.home_top_blue));
        tvShopCom.setText(getString(R.string.tv_zh));
        tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        tvShopCom.setTextColor(getColor(R.color.search_cancel_gray));
        tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
    }


    /**
     * 获取机构详情
     */
    public void getMecDetail() {
        // Posts orgId and applies the response to the header: name, region, collect state,
        // authentication layout, logo, and years since settlement. A failed call does nothing, and
        // a non-successful response is closed and ignored.
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .url("https://www.shopnet.example/api/user/pub/org/shop/detail")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on OkHttp's thread. All view updates happen in the runnable
                    // passed to runOnUiThread.
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");
                                mShopName = data.getString("orgName");
                                if (Utils.isNotEmptyStr(mShopName)) {
                                    tvShopHomeName.setText(mShopName);
                                }
                                String regionName = data.getString("regionName");
                                if (Utils.isNotEmptyStr(regionName)) {
                                    tvShopAds.setVisibility(View.VISIBLE);
                                    tvShopAds.setText(regionName);
                                }
                                helpStatus = data.optBoolean("helpStatus");
                                if (helpStatus) {
                                    //机构显示图标
                                    imgShopBf.setVisibility(View.VISIBLE);
                                }
                                // optInt gives 0 when the field is missing. Under 1000, only the
                                // tip text shows. From 1000 to 9999, the count is shown in
                                // thousands by integer division; for example, 5400 gives "5" plus
                                // tip1. From 10000 up it is shown in ten-thousands; for example,
                                // 23456 gives "2" plus tip2. The result is only displayed in the
                                // unauthenticated layout.
                                String browseCount;
                                if (data.optInt("browseCount") < 1000) {
                                    browseCount = getString(R.string.view_count_tip);
                                } else if (data.optInt("browseCount") >= 1000 && data.optInt("browseCount") < 10000) {
                                    browseCount = data.optInt("browseCount") / 1000 + getString(R.string.view_count_tip1);
                                } else {
                                    browseCount = data.optInt("browseCount") / 10000 + getString(R.string.view_count_tip2);
                                }
                                boolean collection = data.optBoolean("collection");
                                // A false or missing "collection" shows the outline icon and the
                                // not-collected text. True shows the filled icon.
                                if (!collection) {
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collection, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_un_col));
                                } else {
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collectioned, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_col));
                                }
                                // mIsAuth holds settlementDate only when userId is non-zero;
                                // otherwise it is "". Every authentication check in this class
                                // tests mIsAuth through Utils.isNotEmptyStr.
                                if (data.optInt("userId") != 0) {
                                    mIsAuth = data.getString("settlementDate");
                                } else {
                                    mIsAuth = "";
                                }
                                String auth = "isAuth------------" + mIsAuth;
                                // The authenticated layout shows the badges, the recommendation
                                // row and the customer button. It hides both claim buttons and
                                // starts getShopRecommend. The else branch restyles the header in
                                // plain colours for an unauthenticated shop.
                                if (Utils.isNotEmptyStr(mIsAuth)) {
                                    //已经认证过
                                    imgIsAuth.setVisibility(View.VISIBLE);
                                    llAuthStatus.setVisibility(View.VISIBLE);
                                    tvShopRec.setVisibility(View.VISIBLE);
                                    tvShopRec.bringToFront();
                                    imgClaim.setVisibility(View.GONE);//隐藏认证按钮
                                    imgListClaim.setVisibility(View.GONE);//隐藏认证按钮
                                    rlShopRec.setVisibility(View.VISIBLE);
                                    tvCustomer.setVisibility(View.VISIBLE);
                                    llShopScreen.setVisibility(View.VISIBLE);
                                    //获取推荐列表
                                    getShopRecommend();
                                } else {
                                    //未认证
                                    rlTopBg.setBackgroundColor(getColor(R.color.white));
                                    tvShopBack.setTextColor(getColor(R.color.order_copy));
                                    tvShopHomeName.setTextColor(getColor(R.color.order_copy));
                                    tvShopAds.setTextColor(getColor(R.color.bus_dz_dialog_cancel));
                                    tvShopAds.setBackgroundResource(0);
                                    tvShopCol.setTextColor(getColor(R.color.order_copy));
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.un_auth_shop_home_uncol, 0, 0);
                                    tvShopBroCount.setTextColor(getColor(R.color.bus_dz_dialog_cancel));
                                    tvShopBroCount.setVisibility(View.VISIBLE);
                                    tvShopBroCount.setText(getString(R.string.order_browse_records_tip) + browseCount);
                                    llAuthStatus.setVisibility(View.VISIBLE);
                                    // Sets tvShopAds back to wrap-content size. Its background was
                                    // cleared just above.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tvShopAds.setLayoutParams(params);
                                    tvShopRec.setVisibility(View.GONE);
                                    tvCustomer.setVisibility(View.GONE);
                                    rlShopRec.setVisibility(View.GONE);
                                    if (mShopHomeTab == 1) {
                                        imgClaim.setVisibility(View.VISIBLE);
                                        imgListClaim.setVisibility(View.GONE);
                                    } else {
                                        imgClaim.setVisibility(View.GONE);
                                        imgListClaim.setVisibility(View.VISIBLE);
                                    }
                                }
                                mShopLogo = data.getString("logo");
                                // Glide.with throws for a destroyed activity, and this response
                                // can arrive after the user has left the page.
                                if (!isDestroyed()) {
                                    if (Utils.isNotEmptyStr(mShopLogo)) {
                                        imgShopLogo.setVisibility(View.VISIBLE);
                                        Glide.with(ShopHomeActivity.this)
                                                .load(mShopLogo)
                                                .placeholder(R.mipmap.org_default)
                                                .transform(new GlideRoundTransform(5))
                                                .into(imgShopLogo);
                                    } else {
                                        // With no logo, Utils.setOrgIcon draws a text icon into
                                        // tvHead from the shop name.
                                        tvHead.setVisibility(View.VISIBLE);
                                        Utils.setOrgIcon(ShopHomeActivity.this, mShopName, tvHead, 15, 2);
                                    }
                                }
                                //审核时间
                                orgImUserId = data.optString("userId");
                                String auditDate = data.optString("settlementDate");
                                if (Utils.isNotEmptyStr(auditDate)) {
                                    //当前日期
                                    String currentDate = Utils.currentDate1();
                                    // The value is the ceiling of Utils.getTimeCompareSize4
                                    // between today and the settlement date. Any non-zero result
                                    // is shown as is. Zero still shows 1 for an authenticated
                                    // shop.
                                    int time = (int) Math.ceil(Utils.getTimeCompareSize4(currentDate, auditDate));
                                    if (time != 0) {
                                        tvYear.setVisibility(View.VISIBLE);
                                        tvYear.setText(time + getString(R.string.report_year));
                                    } else {
                                        if (Utils.isNotEmptyStr(mIsAuth)) {
                                            tvYear.setVisibility(View.VISIBLE);
                                            tvYear.setText(1 + getString(R.string.report_year));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 机构推荐
     */
    public void getShopRecommend() {
        // The progress dialog is closed here only on a successful response. A failure goes through
        // onRequestFailed.
        Utils.showDialog(this);
        FormBody bodyRec = new FormBody.Builder()
                .add("type", String.valueOf(1)) //机构
                .add("orgId", mShopId) //机构主键
                .build();
        Request requestRec = new Request.Builder()
                .url("https://www.shopnet.example/api/elastic/pub/instrument/recommend/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(bodyRec)
                .build();
        JCBApplication.client.newCall(requestRec).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                // mRecData is cleared and refilled on each call, and goodsRec then
                                // builds a new adapter over it.
                                mRecData.clear();
                                JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
                                if (jsonArray == null || jsonArray.length() <= 0) {
                                    tvNoRec.setVisibility(View.VISIBLE);
                                    tvShopRec.setVisibility(View.GONE);
                                    llRec.setVisibility(View.GONE);
                                } else {
                                    tvNoRec.setVisibility(View.GONE);
                                    llRec.setVisibility(View.VISIBLE);
                                    rlShopRec.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        mIBean = new InsConBean();
                                        mIBean.setIc_id(object.getString("id"));
                                        mIBean.setIc_orgId(object.getString("orgId"));
                                        mIBean.setIc_name(object.getString("title"));
                                        mIBean.setIc_icon(object.getString("picture"));
                                        double price = object.optDouble("price");
                                        mIBean.setIc_price(price);
                                        mRecData.add(mIBean);
                                    }
                                    //首页加载图标
                                    if (llPoint != null) {
                                        llPoint.removeAllViews();
                                    }
                                    for (int i = 0; i < mRecData.size(); i++) {
                                        View view = LayoutInflater.from(ShopHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                                        ImageView imgPoint = view.findViewById(R.id.imgPoint);
                                        //默认选中第一个
                                        if (i == 0) {
                                            imgPoint.setBackgroundResource(R.mipmap.item_pro);
                                        }
                                        llPoint.addView(view);
                                    }
                                    goodsRec();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    /**
     * Builds the recommended goods carousel over mRecData. It sets a new adapter with a click
     * handler, snaps one page at a time with PagerSnapHelper, and keeps the dots in llPoint in
     * step with the snapped item.
     */
    public void goodsRec() {
        mGAdapter = new GoodsRecAdapter(this, mRecData);
        rvRecGoods.setAdapter(mGAdapter);
        mGAdapter.setOnItemClickListener(new GoodsRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                //进入连接地址
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // Reduces the adapter position modulo the list size. For example, position 7 with
                // 3 items opens item 1.
                position = position % mRecData.size();
                String id = mRecData.get(position).getIc_id();
                double item_price = mRecData.get(position).getIc_price();
                String org_id = mRecData.get(position).getIc_orgId();
                Intent intent = new Intent(ShopHomeActivity.this, NewInsDetailActivity.class);
                intent.putExtra("ins_id", id);
                intent.putExtra("ins_item_price", item_price);
                intent.putExtra("mec_id", org_id);
                startActivity(intent);
            }
        });
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
        // already has an OnFlingListener. Clearing it first lets goodsRec run again for each
        // getShopRecommend response.
        rvRecGoods.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rvRecGoods);
        /**
         * 监听recyclerview滑动 对应的  点也滑动
         */
        if (mRecScrollListener != null) {
            rvRecGoods.removeOnScrollListener(mRecScrollListener);
        }
        rvRecGoods.addOnScrollListener(mRecScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // findSnapView returns the view the helper settled on. Its adapter position modulo
                // the list size picks the dot; for example, position 5 with 2 items lights dot 1.
                int pos = rvRecGoods.getChildPosition(snapHelper.findSnapView(mRecManager));
                int currentPosition = pos % mRecData.size();
                if (llPoint != null) {
                    llPoint.removeAllViews();
                }
                // The dots are rebuilt on each scroll state change. When the loops finish, only
                // the dot at currentPosition uses item_pro and all the others use item_normal.
                for (int i = 0; i < mRecData.size(); i++) {
                    View view = LayoutInflater.from(ShopHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                    ImageView imgPoint = view.findViewById(R.id.imgPoint);
                    llPoint.addView(view);
                    for (int j = 0; j < llPoint.getChildCount(); j++) {
                        ImageView imageView = llPoint.getChildAt(j).findViewById(R.id.imgPoint);
                        if (currentPosition == j) {
                            imageView.setBackgroundResource(R.mipmap.item_pro);
                        } else {
                            imageView.setBackgroundResource(R.mipmap.item_normal);
                        }
                    }
                }
            }
        });

        rvRecGoods.start();
    }

    /**
     * Loads the home tab goods block for the given type (mType, 2) from the recommend endpoint. A
     * non-empty result builds a new adapter through insConInfo.
     */
    public void getInsCon(int type) {
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("type", String.valueOf(type))
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shopnet.example/api/elastic/pub/instrument/recommend/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // The list is cleared inside the runnable, so the list and its
                                // readers are only touched on the UI thread.
                                mICData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    mICBean = new InsConBean();
                                    mICBean.setIc_id(data.optString("id"));
                                    mICBean.setIc_orgId(data.optString("orgId"));
                                    mICBean.setIc_name(data.optString("title"));
                                    // Brackets, quotes and commas are removed before
                                    // Utils.addressRelease; for example, ["A","B"] becomes AB.
                                    String placeDeliveryList = data.optString("placeDeliveryList").replace("[", "")
                                            .replace("]", "").replace("\"", "").replace(",", "");
                                    String addressRelease = Utils.addressRelease(placeDeliveryList);
                                    mICBean.setIc_region(addressRelease);
                                    mICBean.setIc_org_name(data.optString("manufacturer"));
                                    mICBean.setIc_from(data.optString("brand"));
                                    mICBean.setIc_count(data.optString("collectCount"));
                                    mICBean.setIc_icon(data.optString("picture"));
                                    //活动类型
                                    int activityType = data.optInt("activityType");
                                    mICBean.setActivityType(activityType);
                                    String activityTag = data.optString("activityTag");
                                    // The tag and its drawable are set only when
                                    // Utils.isNotEmptyStr(activityTag) returns true.
                                    // Utils.getImageNetwork is called here on the UI thread, once
                                    // per item.
                                    if (Utils.isNotEmptyStr(activityTag)) {
                                        mICBean.setActivityTag(activityTag);
                                        Drawable acDrawable = Utils.getImageNetwork(activityTag);
                                        mICBean.setAcDrawable(acDrawable);
                                    }
                                    double price = data.optDouble("price");
                                    mICBean.setIc_price(price);
                                    int onlineTransaction = data.optInt("onlineTransaction");
                                    mICBean.setOnlineTransaction(onlineTransaction);
                                    mICData.add(mICBean);
                                }
                                // An empty result hides both the grid and its title tvMainShop.
                                if (mICData != null && mICData.size() > 0) {
                                    insConInfo();
                                } else {
                                    rvMainShop.setVisibility(View.GONE);
                                    tvMainShop.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                String s = "e-------------" + e.getMessage();
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * mActivityId is set by getActivityInfo_2 and sent only while the activity filter is on.
     * mBrand is set by the brand popup and sent on every goods request, with "" meaning all
     * brands.
     */
    public String mActivityId = "", mBrand = "";
    /**
     * 1 means all goods are listed. 2 means the list is limited to mActivityId.
     * activityInsGoodsScreen flips between the two.
     */
    public int mIsActivityGoods = 1;
    /**
     * Counts page-1 goods requests. A response whose captured value no longer matches is ignored.
     */
    private int mShopInfoSeq;

    //查询机构推荐列表信息
    public void getManRecList() {
        // Loads the recommended shops for the home tab. Each shop is read with its main business
        // text and its newest goods, and the block is hidden when none come back.
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .add("orgType", String.valueOf(mOrgType))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shopnet.example/api/user/pub/org/shop/recommend")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                mShopData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        mRecBean = new RecManBean();
                                        mRecBean.setId(object.getString("orgId"));
                                        mRecBean.setManName(object.getString("orgName"));
                                        mRecBean.setType(object.getString("orgType"));
                                        mRecBean.setLogo(object.optString("logo"));
                                        mRecBean.setShopAddress(object.getString("regionName"));
                                        mRecBean.setShopCount(object.optInt("num"));
                                        // The brackets and quotes around mainBusinessList are
                                        // removed but the commas are kept; for example, ["X","Y"]
                                        // becomes X,Y.
                                        String mainSale = object.getJSONArray("mainBusinessList").toString()
                                                .replace("[", "")
                                                .replace("]", "")
                                                .replace("\"", "");
                                        mRecBean.setMainSale(mainSale);
                                        //获取内容
                                        mRecManData = new ArrayList<>();
                                        JSONArray manJson = object.getJSONArray("newestList");
                                        for (int j = 0; j < manJson.length(); j++) {
                                            JSONObject data = manJson.getJSONObject(j);
                                            mTOBean = new TestOrgBean();
                                            mTOBean.setGoodsId(data.getString("goodsId"));
                                            mTOBean.setLogo(data.getString("pic"));
                                            mRecManData.add(mTOBean);
                                        }
                                        mRecBean.setShopList(mRecManData);
                                        mShopData.add(mRecBean);
                                    }
                                    //完成
                                    recManInfo();
                                } else {
                                    //没有信息
                                    llRecMan.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置机构推荐信息
     */
    public void recManInfo() {
        // The adapter is rebuilt over mShopData on each response. Tapping a shop's detail opens
        // another ShopHomeActivity for that shop, passing its type as "manufacturer". A plain item
        // tap does nothing.
        mRecAdapter = new RecManAdapter(this, mShopData, 2);
        rvRecMan.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new RecManAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onShopDetailClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String id = mShopData.get(position).getId();
                String type = mShopData.get(position).getType();
                Intent intent = new Intent(ShopHomeActivity.this, ShopHomeActivity.class);
                intent.putExtra("mec_id", id);
                intent.putExtra("manufacturer", type);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads one page of goods for the goods tab. fType and sType are the sort pair, name is the
     * keyword, projectType and projectStatus are the category id and its status, and activityId is
     * "" for all goods. mPageNum, mShopId and mBrand are read from the fields.
     */
    public void getShopInfo(int fType, String name, int sType, String projectType, String projectStatus, String activityId) {
        //获取缓存类型
        int sFType = Utils.readIntData(ShopHomeActivity.this, "shFType");
        String sCStatus = Utils.readStringData(ShopHomeActivity.this, "shCStatus");
        if (fType == 0 || sFType != fType || !projectStatus.equals(sCStatus)) {
            Utils.showDialog(ShopHomeActivity.this);
        }
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))  // 页码
                .add("pageSize", String.valueOf(mPageSize))  //个数
                .add("fieldType", String.valueOf(fType))   //匹配类型
                .add("sortType", String.valueOf(sType))    // 排序类型
                .add("keywords", name)   //搜索的内容
                .add("customCategory", projectType)   //项目类型
                .add("customCategoryStatus", projectStatus)   //项目类型状态
                .add("orgId", mShopId)
                .add("sortType", String.valueOf(sType)) //排序
                .add("activityId", activityId)//活动id
                .add("brand", mBrand)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shopnet.example/api/elastic/pub/commodity/list")
                .post(body)
                .build();
        // Trace: the first page-1 call takes seq 1, and scroll loads of pages 2 and 3 also carry
        // 1. A new search sends page 1 with seq 2, so a late page-3 response carrying 1 is
        // ignored.
        final int requestPage = mPageNum;
        final int requestSeq = requestPage == 1 ? ++mShopInfoSeq : mShopInfoSeq;
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call leaves the list and mPageNum as they are, even though mPageNum was
                // already raised for a next-page load.
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The dialog is closed before the sequence check, so even a response that is
                    // later ignored closes it.
                    Utils.dismissDialog();
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (requestSeq != mShopInfoSeq) {
                                return;
                            }
                            try {
                                //存储
                                Utils.writeIntData(ShopHomeActivity.this, "shFType", fType);
                                Utils.writeStringData(ShopHomeActivity.this, "shCStatus", projectStatus);
                                // The list is cleared here in the callback, not when the request
                                // is sent. Old items stay on screen until page 1 arrives. The page
                                // is taken from the request, and a response superseded by a newer
                                // page-1 request is dropped.
                                if (requestPage == 1) {
                                    mShopCenterData.clear();
                                }
                                JSONObject jsonObject1 = new JSONObject(result);
                                mTotal = jsonObject1.getInt("total");
                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                // An empty data array shows tvNoShop and hides the grid and the
                                // bottom tip. Items from a non-empty page are added after the ones
                                // already there.
                                if (jsonArray.length() > 0) {
                                    rvShopCenter.setVisibility(View.VISIBLE);
                                    tvNoShop.setVisibility(View.GONE);
                                    tvInsBottomTip.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject data = jsonArray.getJSONObject(i);
                                        mICSBean = new InsConBean();
                                        mICSBean.setIc_id(data.optString("id"));
                                        mICSBean.setIc_orgId(data.optString("orgId"));
                                        mICSBean.setIc_name(data.optString("title"));
                                        mICSBean.setIc_org_name(data.optString("manufacturer"));
                                        mICSBean.setIc_from(data.optString("brand"));
                                        mICSBean.setIc_count(data.optString("collectCount"));
                                        mICSBean.setIc_icon(data.optString("picture"));
                                        String placeDeliveryList = data.optString("placeDeliveryList").replace("[", "")
                                                .replace("]", "").replace("\"", "").replace(",", "");
                                        String addressRelease = Utils.addressRelease(placeDeliveryList);
                                        mICSBean.setIc_region(addressRelease);

                                        //活动类型
                                        int activityType = data.optInt("activityType");
                                        mICSBean.setActivityType(activityType);
                                        String activityTag = data.optString("activityTag");
                                        if (Utils.isNotEmptyStr(activityTag)) {
                                            mICSBean.setActivityTag(activityTag);
                                            Drawable acDrawable = Utils.getImageNetwork(activityTag);
                                            mICSBean.setAcDrawable(acDrawable);
                                        }
                                        double price = data.optDouble("price");
                                        mICSBean.setIc_price(price);
                                        int onlineTransaction = data.optInt("onlineTransaction");
                                        mICSBean.setOnlineTransaction(onlineTransaction);
                                        mShopCenterData.add(mICSBean);
                                    }
                                } else {
                                    tvNoShop.setVisibility(View.VISIBLE);
                                    rvShopCenter.setVisibility(View.GONE);
                                    tvInsBottomTip.setVisibility(View.GONE);
                                }
                                // The adapter created by shopCenterInfo is only notified here,
                                // never replaced.
                                if (mICSAdapter != null) {
                                    mICSAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                String s = "e-------------" + e.getMessage();
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }

            }
        });
    }

    /**
     * The server toggles the collection and returns the new state as a boolean "data". The icon,
     * text and toast follow that value, and getMecDetail then reloads the header.
     */
    public void mecCollection() {
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("orgId",mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shopnet.example/api/user/org/collection")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                boolean data = object.getBoolean("data");
                                if (data) {
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collectioned, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_col));
                                    ToastUtils.showShort(ShopHomeActivity.this, getString(R.string.col_success));
                                } else {
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collection, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_un_col));
                                    ToastUtils.showShort(ShopHomeActivity.this, getString(R.string.col_cancel));
                                }
                                getMecDetail();
                            } catch (Exception e) {
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Shows the home tab goods block. Each response gets a new adapter over mICData, with third
     * argument 3, and a tap opens NewInsDetailActivity with the item id, price and shop id.
     */
    public void insConInfo() {
        tvMainShop.setVisibility(View.VISIBLE);
        rvMainShop.setVisibility(View.VISIBLE);
        mICAdapter = new NewInsConAdapter(this, mICData, 3);
        rvMainShop.setAdapter(mICAdapter);
        mICAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String id = mICData.get(position).getIc_id();
                double item_price = mICData.get(position).getIc_price();
                String org_id = mICData.get(position).getIc_orgId();
                Intent intent = new Intent(ShopHomeActivity.this, NewInsDetailActivity.class);
                intent.putExtra("ins_id", id);
                intent.putExtra("ins_item_price", item_price);
                intent.putExtra("mec_id", org_id);
                startActivity(intent);
            }
        });
    }

    public List<InsConBean> mShopCenterData = new ArrayList<>();
    public InsConBean mICSBean;
    public NewInsConAdapter mICSAdapter;

    /**
     * Attached once from shopInit over mShopCenterData. getShopInfo fills that list in place and
     * notifies this adapter. A tap opens NewInsDetailActivity for the item at that position.
     */
    public void shopCenterInfo() {
        mICSAdapter = new NewInsConAdapter(this, mShopCenterData, 3);
        rvShopCenter.setAdapter(mICSAdapter);
        mICSAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String id = mShopCenterData.get(position).getIc_id();
                double item_price = mShopCenterData.get(position).getIc_price();
                String org_id = mShopCenterData.get(position).getIc_orgId();
                Intent intent = new Intent(ShopHomeActivity.this, NewInsDetailActivity.class);
                intent.putExtra("ins_id", id);
                intent.putExtra("ins_item_price", item_price);
                intent.putExtra("mec_id", org_id);
                startActivity(intent);
            }
        });
    }


    /**
     * Drop-down under llTypeView. Type 1 lists four sort options and restyles tvShopCom as open.
     * Any other type lists the all-categories entry and a category page entry and restyles
     * tvShopType.
     */
    public void typeView(int type) {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.mec_type_dialog, null);
        // 创建一个PopuWidow对象
        mSerTypePw = new MyPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // 使其聚集
        mSerTypePw.setFocusable(true);
        //软键盘弹出时调整窗体大小
        mSerTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout mLLSerType = view.findViewById(R.id.linear_comp);
        mLLSerType.setOnClickListener(this);
        // mSerTypeData is a field reused by every popup, so it is emptied before this popup's
        // options are added.
        if (mSerTypeData != null) {
            mSerTypeData.clear();
            mLLSerType.removeAllViews();
        }
        mSerTypePw.showAsDropDown(llTypeView);
        if (type == 1) {
            tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
            tvShopCom.setTextColor(getColor(R.color.ins_con_top_bg));
            tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
            tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
            tvInsSales.setTextColor(getColor(R.color.search_cancel_gray));
            mSerTypeData.add(getString(R.string.tv_zh));
            mSerTypeData.add(getString(R.string.tv_ser_type1));
            mSerTypeData.add(getString(R.string.tv_ser_type2));
            mSerTypeData.add(getString(R.string.tv_ser_type4));

        } else {
            tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
            tvShopType.setTextColor(getColor(R.color.ins_con_top_bg));
            tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
            tvShopCom.setTextColor(getColor(R.color.search_cancel_gray));
            tvInsSales.setTextColor(getColor(R.color.search_cancel_gray));
            mSerTypeData.add(getString(R.string.con_bg_type6));
            mSerTypeData.add(getString(R.string.shop_center_type1));
        }
        TextView pwDismiss = view.findViewById(R.id.tv_pw_dismiss);
        pwDismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSerTypePw != null)
                    mSerTypePw.dismiss();
            }
        });
        for (int i = 0; i < mSerTypeData.size(); i++) {
            // 获得装载comp的容器
            final int finalI = i;
            View comp = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            final TextView mTVComp = comp.findViewById(R.id.tv_comp_type);
            final TextView mTVCompCheck = comp.findViewById(R.id.tv_comp_check);
            final TextView mTVCompMore = comp.findViewById(R.id.tv_comp_more);
            mTVComp.setText(mSerTypeData.get(finalI));
            mLLSerType.addView(comp);
            if (type == 1) {
                // A sort row is marked when its text equals tvShopCom's label and no sales sort is
                // active.
                if (tvShopCom.getText().equals(mSerTypeData.get(finalI)) && mIsDistance == -1) {
                    mTVComp.setTextColor(getColor(R.color.ins_con_top_bg));
                    mTVCompCheck.setVisibility(View.VISIBLE);
                }
            } else {
                // Row 1 of the category list gets the "more" marker, because picking it opens
                // ShopCTypeActivity.
                if (finalI == 1) {
                    mTVCompMore.setVisibility(View.VISIBLE);
                }
                if (tvShopType.getText().equals(mSerTypeData.get(finalI))) {
                    mTVComp.setTextColor(getColor(R.color.ins_con_top_bg));
                    mTVCompCheck.setVisibility(View.VISIBLE);
                }
            }
            comp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 设置所有标签样式默认
                    for (int i = 0; i < mLLSerType.getChildCount(); i++) {
                        TextView mTV = mLLSerType.getChildAt(i).findViewById(R.id.tv_comp_type);
                        TextView mTVCheck = mLLSerType.getChildAt(i).findViewById(R.id.tv_comp_check);
                        if (finalI == i) {
                            // 设置选中标签样式
                            mTV.setTextColor(getColor(R.color.ins_con_top_bg));
                            mTVCheck.setVisibility(View.VISIBLE);
                        } else {
                            mTV.setTextColor(getColor(R.color.find_test_jgtj));
                            mTVCheck.setVisibility(View.GONE);
                        }
                    }
                    // 获取选中标签标题
                    int k = 1;
                    if (type == 1) {
                        tvShopCom.setText(mSerTypeData.get(finalI));
                        // Sort mapping to mFieldType/mSortType: row 0 gives 0/0, row 1 gives 1/1,
                        // row 2 gives 1/0, row 3 gives 2/1.
                        switch (finalI) {
                            case 0:
                                mFieldType = 0;
                                mSortType = 0;
                                break;
                            case 1:
                                mFieldType = 1;
                                mSortType = 1;
                                break;
                            case 2:
                                mFieldType = 1;
                                mSortType = 0;
                                break;
                            case 3:
                                //离我最近
                                mFieldType = 2;
                                mSortType = 1;
                                break;
                            case 4:
                                //销量最高
                                mFieldType = 3;
                                mSortType = 0;
                                break;
                        }
                    } else {
                        // Row 0 clears the category and status so all goods are listed. Row 1
                        // opens ShopCTypeActivity for a result, and onActivityResult reloads the
                        // list.
                        switch (finalI) {
                            case 0:
                                mCateGory = "";
                                mCateGoryId = "";
                                mCateGoryStatus = "";
                                break;
                            case 1:
                                //商品列表 重新加载分类
                                Intent i = new Intent(ShopHomeActivity.this, ShopCTypeActivity.class);
                                i.putExtra("mec_id", mShopId);
                                startActivityForResult(i, 1);
                                k = -1;
                                break;
                            case 2:
                                mCateGory = "";
                                mCateGoryStatus = "1";
                                break;
                            default:
                                k = -1;
                                break;
                        }
                        if (k != -1) {
                            tvShopType.setText(mSerTypeData.get(finalI));
                        }
                    }
                    // Any pick cancels the sales marker set by insSales, so the next sort popup
                    // marks the chosen row again.
                    mIsDistance = -1;
                    if (k != -1) {
                        mPageNum = 1;
                        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
                    }
                    mSerTypePw.dismiss();
                }
            });
        }

    }

    public List<String> mSerTypeData = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is applied, whatever the request or result code. Status becomes "2",
        // and the goods list is loaded again from page 1 with the picked category id.
        if (data != null) {
            try {
                // mCateGory is not updated here. Only the id, the status and, when present, the
                // label change.
                mCateGoryId = data.getStringExtra("category");
                mCateGoryStatus = "2";
                String category_type = data.getStringExtra("category_type");
                // The label changes only when Utils.isNotEmptyStr(category_type) returns true.
                if (Utils.isNotEmptyStr(category_type)) {
                    tvShopType.setText(category_type);
                }
                String category = "mCateGory------------" + mCateGory;
                mPageNum = 1;
                getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens the inquiry form when the network is up; otherwise it goes to the no-network screen.
     */
    @OnClick({R.id.tvRequireRel})
    public void tvRequireRel() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        toInqRelease();
    }

    /**
     * 客服
     */
    @OnClick(R.id.tvContactsUs)
    public void tvContactsUs() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        //客服
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("shopOrgHome");
        } else {
            // Authenticated shops use orgContactsNum, which getOrgContacts loads on resume. Others
            // use the shared GlobalVar.insPhoneNum.
            if (Utils.isNotEmptyStr(mIsAuth)) {
                customerView(orgContactsNum);
            } else {
                customerView(GlobalVar.insPhoneNum);
            }
        }
    }

    @OnClick({R.id.tvMegInq})
    public void tvMegInq() {
        if (GlobalVar.isLogin) {
            // Users cannot send an inquiry to their own shop. A logged-out user is sent to login
            // with a tag carrying the shop and inquiry type, such as
            // inqRelease{"orgId":"15","inqType":1}.
            if (GlobalVar.org_id.equals(mShopId)) {
                ToastUtils.showShort(this, getString(R.string.custom_msg2));
            } else {
                toInqRelease();
            }
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("orgId", mShopId);
                object.put("inqType", 1);
                oneKeyLoginUtil.oneKeyLogin("inqRelease" + object.toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens InquiryReleaseActivity with inquiry type 1 as an int, "1" as a string, and this shop's
     * id.
     */
    public void toInqRelease() {
        Intent intent = new Intent(this, InquiryReleaseActivity.class);
        intent.putExtra("inquiry_type", 1);
        intent.putExtra("inquiry_type1", "1");
        intent.putExtra("mec_id", mShopId);
        startActivity(intent);
    }

    //点击查看档案
    @OnClick(R.id.rlFile)
    public void rlFile() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        // The archive opens only when Utils.isNotEmptyStr(mIsAuth) returns true.
        if (!Utils.isNotEmptyStr(mIsAuth)) {
            return;
        }
        Intent intent = new Intent(this, EnterpriseFileActivity.class);
        intent.putExtra("mec_id", mShopId);
        intent.putExtra("shop_name", mShopName);
        intent.putExtra("shop_logo", mShopLogo);
        startActivity(intent);
    }

    @OnClick({R.id.tvShopCol})
    public void tvShopCol() {
        // Without network this shows a toast instead of the no-network screen. A logged-out user
        // is sent to login with the tag "orgCol".
        if (!isNetWork) {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
            return;
        }
        if (GlobalVar.isLogin) {
            mecCollection();
        } else {
            oneKeyLoginUtil.oneKeyLogin("orgCol");
        }
    }

    @OnClick({R.id.llShopScreen})
    public void llShopScreen() {
        try {
            // Any exception while building the category popup is dropped.
            allTypePop();
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.imgClear})
    public void imgClear() {
        // Setting the field to "" fires its watcher, which empties the other field and hides this
        // field's clear icon. No request is sent until the next search.
        mKeyWords = "";
        etShopSearch.setText(mKeyWords);
    }

    @OnClick({R.id.imgTopClear})
    public void imgTopClear() {
        // The same as imgClear, for the top field. Its watcher empties etShopSearch and hides
        // imgTopClear.
        mKeyWords = "";
        etShopTopSearch.setText(mKeyWords);
    }

    @OnClick({R.id.IFVBack})
    public void IFVBack() {
        //判断是不是有scheme跳转
        if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }

    @OnClick({R.id.tvShopBack})
    public void tvShopBack() {
        //判断是不是有scheme跳转
        if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }

    @OnClick({R.id.tvShopWhiteBack})
    public void tvShopWhiteBack() {
        //判断是不是有scheme跳转
        if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }


    @OnClick(R.id.tvCustomer)
    public void tvCustomer() {
        // A user's own shop gets a toast instead of a chat. Logged-out users are sent to login
        // with the tag "shopHome".
        if (GlobalVar.org_id.equals(mShopId)) {
            ToastUtils.showShort(this, getString(R.string.custom_msg1));
            return;
        }
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("shopHome"); //进入登录
        } else {
            toTuiChatActivity(orgImUserId, mShopId, "", "", 0, 1, "", 0.0);
        }
    }

    @OnClick(R.id.tvHomeMenu)
    public void tvHomeMenu() {
        // Both menu buttons open the same right menu with option 4, anchored to the button that
        // was tapped.
        rightMenu(tvHomeMenu, 4);
    }

    @OnClick(R.id.tvHomeTopMenu)
    public void tvHomeTopMenu() {
        rightMenu(tvHomeTopMenu, 4);
    }

    @OnClick(R.id.imgClaim)
    public void imgClaim() {
        //认证
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        // Opens the authentication page in LoadUrlActivity through toActivity, so a logged-out
        // user is sent to login first.
        toActivity(LoadUrlActivity.class, "https://mobile.shopnet.example/#/pages/auth/index", getString(R.string.personal_agency_cert));
    }

    @OnClick(R.id.imgListClaim)
    public void imgListClaim() {
        //认证
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        // Same page as imgClaim. This button is the one shown on the goods tab.
        toActivity(LoadUrlActivity.class, "https://mobile.shopnet.example/#/pages/auth/index", getString(R.string.personal_agency_cert));
    }

    @OnClick(R.id.tvActivityName)
    public void tvActivityName() {
        activityInsGoodsScreen();
    }

    /**
     * Login gate. Logged-out users go to login with the tag "shopOrgHome"; others open cls with
     * the URL and title extras.
     */
    public void toActivity(Class<?> cls, String url, String title) {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("shopOrgHome");
        } else {
            Intent intent = new Intent(this, cls);
            intent.putExtra("intent_url", url);
            intent.putExtra("intent_title", title);
            startActivity(intent);
        }
    }

    /** Called on the main thread: 300 ms later the skeleton is hidden and the bottom bar shown. */
    private void hideSkeletonLater() {
        // new Handler() uses the calling thread's looper. All callers are on the main thread, so
        // the runnable runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
                llShopBottom.setVisibility(View.VISIBLE);
                // IFVBack, which shopInit brought to the front, stays visible only while the
                // skeleton is showing.
                IFVBack.setVisibility(View.GONE);
            }
        }, 300);
    }

    //直播与预告
    @Override
    public void getNoticeLiving() {
        // Loads live and preview items for the strip. Every outcome, whether failure, a
        // non-successful response or a parsed response, calls hideSkeletonLater, so the skeleton
        // does not stay on screen.
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shopnet.example/api/live/pub/home/view")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideSkeletonLater();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // Called first, so the skeleton still goes away if the parsing
                                // below throws.
                                hideSkeletonLater();
                                mNoticeData.clear();
                                mLiveItemData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws JSONException when "code" is missing, and the
                                // catch then skips the list.
                                jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // optJSONArray gives null when "data" is missing or not an array.
                                // In that case the strip is hidden and the plain header background
                                // is used.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    rlNotice.setVisibility(View.VISIBLE);
                                    rlTopBg.setBackgroundResource(R.mipmap.org_home_top_living_bg);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject data = jsonArray.getJSONObject(i);
                                        mNoticeBean = new LiveAppointBean();
                                        mNoticeBean.setId(data.optString("orgId"));
                                        mNoticeBean.setOrgId(data.optInt("orgId"));
                                        mNoticeBean.setLiveNoticeId(data.optString("liveNoticeId"));
                                        mNoticeBean.setAnchorIcon(data.optString("orgLogo"));
                                        mNoticeBean.setAnchorName(data.optString("orgName"));
                                        mNoticeBean.setOrgType(data.optInt("orgType"));
                                        mNoticeBean.setOrgLogo(data.optString("orgLogo"));
                                        mNoticeBean.setTotalAudience(data.optInt("totalAudience"));
                                        //0 预告 1 直播中
                                        int status = data.optInt("status");
                                        mNoticeBean.setaStatus(status);
                                        mNoticeBean.setLiveCover(data.optString("frontCover"));
                                        mNoticeBean.setFrontCover(data.optString("frontCover"));
                                        mNoticeBean.setLiveTime(data.optString("startTime"));
                                        mNoticeBean.setLiveSubject(data.optString("theme"));
                                        mNoticeBean.setWatchType(data.optInt("watchType"));
                                        // Status 0 is a preview and counts appointmentNum; status
                                        // 1 is live and counts onlineMemberNum. Each live item's
                                        // bean is kept in mLiveItemData at the same index, and a
                                        // click on a live item opens that item's bean.
                                        if (status == 0) {
                                            mNoticeBean.setaCount(data.optInt("appointmentNum"));
                                        } else if (status == 1) {
                                            mNoticeBean.setaCount(data.optInt("onlineMemberNum"));
                                            mLiveItemBean = new Gson().fromJson(data.toString(), LiveItemBean.class);
                                        }
                                        mNoticeBean.setAppointment(data.optBoolean("doesAppointment"));
                                        mNoticeBean.setFollow(data.optBoolean("doesFollow"));
                                        mLiveItemData.add(status == 1 ? mLiveItemBean : null);
                                        mNoticeData.add(mNoticeBean);
                                    }
                                    // The dot row appears only when there is more than one item to
                                    // swipe through.
                                    if (mNoticeData.size() > 1) {
                                        llLivePoint.setVisibility(View.VISIBLE);
                                    }
                                    getLiveNoticeInfo();
                                } else {
                                    rlNotice.setVisibility(View.GONE);
                                    rlTopBg.setBackgroundResource(R.mipmap.org_home_top_bg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideSkeletonLater();
                        }
                    });
                }
            }
        });
    }

    //预约或取消预约
    public void orgFollow(int position, TextView tvAppointLive) {
        // The server toggles the booking. appointment 0 means cancelled and 1 means booked. The
        // new count is written into the booked row's tvAppointCount.
        String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
        FormBody body = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shopnet.example/api/live/appointment/update")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only code 200 updates the button. The count is written into
                                // tvAppointCount, found through tvAppointLive's parent, so both
                                // views must share that parent in the row layout.
                                if (jsonObject.optInt("code") == 200) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    int appointment = data.optInt("appointment");
                                    int appointmentCount = data.optInt("appointmentCount");
                                    if (appointment == 0) {
                                        tvAppointLive.setAlpha(1.0F);
                                        tvAppointLive.setText(getString(R.string.live_appointment));
                                        ToastUtils.showShort(ShopHomeActivity.this, getString(R.string.live_play_appoint_cancel));
                                    } else if (appointment == 1) {
                                        tvAppointLive.setAlpha(0.5F);
                                        tvAppointLive.setText(getString(R.string.live_appointment_tip));
                                        ToastUtils.showShort(ShopHomeActivity.this, getString(R.string.live_play_appoint));
                                    }
                                    if (mNoticeAdapter != null) {
                                        ((TextView) ((View) tvAppointLive.getParent()).findViewById(R.id.tvAppointCount)).setText(getString(R.string.live_appointment_tip3)
                                                + appointmentCount + getString(R.string.live_appointment_tip1));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds one dot per item, with the first highlighted, and then attaches a new adapter. A scroll
     * listener replaces any earlier one and redraws the dots. A click listener opens the preview
     * page or the live room, depending on the item's status.
     */
    public void getLiveNoticeInfo() {
        for (int i = 0; i < mNoticeData.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_shop_home_point, null);
            ImageView imgPoint = view.findViewById(R.id.imgPoint);
            //默认选中第一个
            if (i == 0) {
                imgPoint.setBackgroundResource(R.mipmap.item_pro);
            }
            llLivePoint.addView(view);
        }
        mNoticeAdapter = new LiveOrAppointAdapter(this, mNoticeData);
        rvLiveOrNotice.setAdapter(mNoticeAdapter);
        if (mLiveScrollListener != null) {
            rvLiveOrNotice.removeOnScrollListener(mLiveScrollListener);
        }
        mLiveScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The dot follows the last visible item modulo the item count; for example, last
                // visible 2 with 3 items lights dot 2.
                int currentPosition = mLiveManager.findLastVisibleItemPosition() % mNoticeData.size();
                if (llLivePoint != null) {
                    llLivePoint.removeAllViews();
                }
                for (int i = 0; i < mNoticeData.size(); i++) {
                    View view = LayoutInflater.from(ShopHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                    ImageView imgPoint = view.findViewById(R.id.imgPoint);
                    llLivePoint.addView(view);
                    for (int j = 0; j < llLivePoint.getChildCount(); j++) {
                        ImageView imageView = llLivePoint.getChildAt(j).findViewById(R.id.imgPoint);
                        if (currentPosition == j) {
                            imageView.setBackgroundResource(R.mipmap.item_pro);
                        } else {
                            imageView.setBackgroundResource(R.mipmap.item_normal);
                        }
                    }
                }
            }
        };
        rvLiveOrNotice.addOnScrollListener(mLiveScrollListener);
        mNoticeAdapter.setOnItemClickListener(new LiveOrAppointAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String id = mNoticeData.get(position).getId();
                int status = mNoticeData.get(position).getaStatus();
                String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
                String liveCover = mNoticeData.get(position).getLiveCover();
                String anchorName = mNoticeData.get(position).getAnchorName();
                int count = mNoticeData.get(position).getaCount();
                String liveTime = mNoticeData.get(position).getLiveTime();
                String liveSubject = mNoticeData.get(position).getLiveSubject();
                boolean appointment = mNoticeData.get(position).isAppointment();
                mNoticeData.get(position).isFollow();
                mNoticeData.get(position).getWatchType();
                Intent intent = null;
                // Status 0 is a preview and opens ShopHomeAppointActivity. Status 1 is live and
                // opens LiveListActivity, except for the user's own shop. Status 2 has ended and
                // only shows a toast.
                switch (status) {
                    case 0:
                        //预告
                        intent = new Intent(ShopHomeActivity.this, ShopHomeAppointActivity.class);
                        intent.putExtra("live_notice_id", liveNoticeId);
                        intent.putExtra("mec_id", mShopId);
                        intent.putExtra("live_cover", liveCover);
                        intent.putExtra("org_icon", mShopLogo);
                        intent.putExtra("org_name", anchorName);
                        intent.putExtra("live_appointment_count", count);
                        intent.putExtra("live_time", liveTime);
                        intent.putExtra("live_subject", liveSubject);
                        intent.putExtra("live_is_appointment", appointment);
                        break;
                    case 1:
                        //直播中
                        if (GlobalVar.org_id.equals(id)) {
                            ToastUtils.showShort(ShopHomeActivity.this, getString(R.string.living_tip));
                            return;
                        }
                        intent = new Intent(ShopHomeActivity.this, LiveListActivity.class);
                        // The Gson-built bean stored at the same index by getNoticeLiving.
                        intent.putExtra("live_bean", mLiveItemData.get(position));
                        break;
                    case 2:
                        //已结束
                        ToastUtils.showShort(ShopHomeActivity.this, getString(R.string.live_end_tip));
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }

            @Override
            public void onAppointClick(View view, int position) {
                // Booking requires login, and a shop cannot book its own preview. tvAppointLive
                // inside the tapped row is passed on, so orgFollow can restyle it.
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("noticeLive");
                    return;
                }
                String id = mNoticeData.get(position).getId();
                if (GlobalVar.org_id.equals(id)) {
                    ToastUtils.showShort(ShopHomeActivity.this, getString(R.string.living_tip1));
                    return;
                }
                TextView tvAppointLive = view.findViewById(R.id.tvAppointLive);
                orgFollow(position, tvAppointLive);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是不是有scheme跳转
        if (keyCode == KeyEvent.KEYCODE_BACK && Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Resets the category to all, under both key sets: the "mIns…" keys read by shopInit and
        // the plain keys read by allTypePop. The next visit then starts unfiltered.
        super.onDestroy();
        try {
            Utils.dismissDialog();
            //重置分类信息状态
            mCateGory = "";
            mCateGoryId = "";
            leftChoseIndex = 0;
            rightChoseIndex = 0;
            //分类信息重置
            tvShopType.setText(getString(R.string.con_bg_type6));
            //清空分类的数据
            Utils.writeIntData(this, "insLeftChoseIndex", leftChoseIndex);
            Utils.writeIntData(this, "insRightChoseIndex", rightChoseIndex);
            Utils.writeStringData(this, "mInsCateGory", getString(R.string.con_bg_type6));
            Utils.writeStringData(this, "mInsCateGoryId", mCateGoryId);
            Utils.writeIntData(this, "leftChoseIndex", leftChoseIndex);
            Utils.writeIntData(this, "rightChoseIndex", rightChoseIndex);
            Utils.writeStringData(this, "mCateGory", getString(R.string.con_bg_type6));
            Utils.writeStringData(this, "mCateGoryId", mCateGoryId);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the shop's custom categories into mShopTypeData for allTypePop. It adds to the list
     * without clearing it, so it relies on running once, from shopInit.
     */
    public void getShopType() {
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shopnet.example/api/goods/pub/instrument/custom")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Even an empty result gets the synthetic "first" entry, with one
                                // "second" child labelled as all.
                                if (jsonArray == null || jsonArray.length() <= 0) {
                                    mSBean = new ShopTypeBean();
                                    mSBean.setId("first");
                                    mSBean.setName(getString(R.string.con_bg_type6));
                                    //加载右边的内容
                                    List<ShopTypeBean> childList = new ArrayList<>();
                                    ShopTypeBean cBean;
                                    cBean = new ShopTypeBean();
                                    cBean.setId("second");
                                    cBean.setName(getString(R.string.type_all));
                                    childList.add(cBean);
                                    mSBean.setChildList(childList);
                                    mShopTypeData.add(mSBean);
                                } else {
                                    //先添加全部分类
                                    mSBean = new ShopTypeBean();
                                    mSBean.setId("first");
                                    mSBean.setName(getString(R.string.con_bg_type6));
                                    List<ShopTypeBean> firstList = new ArrayList<>();
                                    ShopTypeBean firstBean = new ShopTypeBean();
                                    firstBean.setId("second");
                                    firstBean.setName(getString(R.string.type_all));
                                    firstList.add(firstBean);
                                    mSBean.setChildList(firstList);
                                    mShopTypeData.add(mSBean);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject data = jsonArray.getJSONObject(i);
                                        mSBean = new ShopTypeBean();
                                        mSBean.setId(data.getString("instrumentCustomId"));
                                        mSBean.setName(data.getString("customName"));
                                        //判断是否存在二级目录
                                        List<ShopTypeBean> childList = new ArrayList<>();
                                        // Each server category gets a "childSecond" child labelled
                                        // as all, followed by its children if any. For example,
                                        // {id 7, A, children [{9, B}]} becomes 7 → [childSecond,
                                        // 9].
                                        if (data.has("children")) {
                                            /**
                                             * 第二个类循环
                                             */
                                            JSONArray childrenArray = data.getJSONArray("children");
                                            //先添加全部
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            cBean.setId("childSecond");
                                            cBean.setName(getString(R.string.type_all));
                                            childList.add(cBean);
                                            mSBean.setChildList(childList);
                                            //添加其他的内容
                                            for (int k = 0; k < childrenArray.length(); k++) {
                                                JSONObject childObject = childrenArray.getJSONObject(k);
                                                cBean = new ShopTypeBean();
                                                cBean.setId(childObject.optString("instrumentCustomId"));
                                                cBean.setName(childObject.optString("customName"));
                                                childList.add(cBean);
                                            }
                                            mSBean.setChildList(childList);
                                        } else {
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            cBean.setId("childSecond");
                                            cBean.setName(getString(R.string.type_all));
                                            childList.add(cBean);
                                            mSBean.setChildList(childList);
                                        }
                                        mShopTypeData.add(mSBean);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }

            }
        });
    }

    //分类筛选弹窗
    public void allTypePop() {
        //重新赋值位置
        leftChoseIndex = Utils.readIntData(this, "leftChoseIndex");
        // Restores the saved positions and name. mShopTypeData must already be filled by
        // getShopType, and leftChoseIndex must be a valid index into it, before the right list is
        // read below.
        rightChoseIndex = Utils.readIntData(this, "rightChoseIndex");
        mCateGory = Utils.readStringData(this, "mCateGory");
        // The saved name is put back on the label only while the label is not the all-categories
        // text.
        if (Utils.isNotEmptyStr(mCateGory) && !tvShopType.getText().equals(getString(R.string.con_bg_type6))) {
            tvShopType.setText(mCateGory);
            tvShopType.setTextColor(getColor(R.color.home_top_blue));
            tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
        }
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.layout_shop_home_type_dialog, null);
        // 创建一个PopuWidow对象
        mTypePw = new MyPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // 使其聚集
        mTypePw.setFocusable(true);
        //软键盘弹出时调整窗体大小
        mTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mTypePw.showAsDropDown(llTypeView);
        //弹窗关闭时按是否选了分类设置样式
        mTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close, the label turns blue with the open-arrow icon when a category is
                // chosen, and grey with the closed-arrow icon when it shows the all text.
                if (!tvShopType.getText().equals(getString(R.string.con_bg_type6))) {
                    tvShopType.setTextColor(getColor(R.color.home_top_blue));
                    tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
                    tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });
        TextView pwDismiss = view.findViewById(R.id.tvPwDismiss);
        pwDismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mTypePw != null)
                    mTypePw.dismiss();
            }
        });
        LinearLayout llOrgTypeRight = view.findViewById(R.id.llOrgTypeRight);
        RecyclerView rvShopType = view.findViewById(R.id.rvShopType);
        rvShopType.setLayoutManager(new LinearLayoutManager(this));
        ShopTypeAdapter shopTypeAdapter = new ShopTypeAdapter(this, mShopTypeData);
        rvShopType.setAdapter(shopTypeAdapter);
        //选中缓存的类型 和 该类型下的子类型
        shopTypeAdapter.setDefSelect(leftChoseIndex);
        rightList = mShopTypeData.get(leftChoseIndex).getChildList();
        if (rightList != null && rightList.size() > 0) {
            for (int i = 0; i < rightList.size(); i++) {
                //获取view 设置文字内容
                View rightTypeView = LayoutInflater.from(ShopHomeActivity.this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
                TextView tvShopTypeRight = rightTypeView.findViewById(R.id.tvShopTypeRight);
                CheckBox cbType = rightTypeView.findViewById(R.id.cbType);
                tvShopTypeRight.setText(rightList.get(i).getName());
                llOrgTypeRight.addView(rightTypeView);
                if (rightChoseIndex == i) {
                    cbType.setVisibility(View.VISIBLE);
                    tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
                }
                int finalI = i;
                rightTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rightChoseIndex = finalI;
                        mCateGory = rightList.get(rightChoseIndex).getName();
                        mCateGoryId = rightList.get(finalI).getId();
                        // Id rules: the "second" child means all goods and gives an empty id, and
                        // a "childSecond" child means the whole parent category and takes the
                        // parent's id. A child named as the all label takes the parent's name for
                        // mCateGory.
                        if (rightList.get(finalI).getId().equals("second")) {
                            //全部
                            mCateGoryId = "";
                        }
                        if (rightList.get(finalI).getId().equals("childSecond")) {
                            //全部 = 大类的
                            mCateGoryId = mShopTypeData.get(leftChoseIndex).getId();
                        }
                        if (rightList.get(finalI).getName().equals(getString(R.string.type_all))) {
                            mCateGory = mShopTypeData.get(leftChoseIndex).getName();
                        }
                        // A right-side click saves the right index, name and id right away. The
                        // left index and the status are saved only by the confirm button.
                        Utils.writeIntData(ShopHomeActivity.this, "rightChoseIndex", rightChoseIndex);
                        Utils.writeStringData(ShopHomeActivity.this, "mCateGory", mCateGory);
                        Utils.writeStringData(ShopHomeActivity.this, "mCateGoryId", mCateGoryId);
                        tvShopType.setText(mCateGory);
                        for (int k = 0; k < llOrgTypeRight.getChildCount(); k++) {
                            TextView iv = (TextView) llOrgTypeRight.getChildAt(k).findViewById(R.id.tvShopTypeRight);
                            CheckBox cb = (CheckBox) llOrgTypeRight.getChildAt(k).findViewById(R.id.cbType);
                            if (k == finalI) {
                                cb.setVisibility(View.VISIBLE);
                                iv.setTextColor(getColor(R.color.home_top_blue));
                            } else {
                                cb.setVisibility(View.GONE);
                                iv.setTextColor(getColor(R.color.order_copy));
                            }
                        }
                    }
                });
            }
        }
        shopTypeAdapter.setOnItemClickListener(new ShopTypeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a left category selects it at once, with its own id and name and right
                // index 0. The right column is rebuilt with the first child checked.
                leftChoseIndex = position;
                rightChoseIndex = 0;
                shopTypeAdapter.setDefSelect(position);
                if (llOrgTypeRight != null) {
                    llOrgTypeRight.removeAllViews();
                }
                //获取对应的层数
                mCateGoryId = mShopTypeData.get(leftChoseIndex).getId();
                mCateGory = mShopTypeData.get(leftChoseIndex).getName();
                rightList = mShopTypeData.get(position).getChildList();
                if (rightList != null && rightList.size() > 0) {
                    for (int i = 0; i < rightList.size(); i++) {
                        //获取view 设置文字内容
                        View rightTypeView = LayoutInflater.from(ShopHomeActivity.this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
                        TextView tvShopTypeRight = rightTypeView.findViewById(R.id.tvShopTypeRight);
                        CheckBox cbType = rightTypeView.findViewById(R.id.cbType);
                        tvShopTypeRight.setText(rightList.get(i).getName());
                        llOrgTypeRight.addView(rightTypeView);
                        if (i == 0) {
                            cbType.setVisibility(View.VISIBLE);
                            tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
                        }
                        int finalI = i;
                        rightTypeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rightChoseIndex = finalI;
                                mCateGory = rightList.get(rightChoseIndex).getName();
                                mCateGoryId = rightList.get(finalI).getId();
                                if (rightList.get(finalI).getId().equals("second")) {
                                    //全部
                                    mCateGoryId = "";
                                }
                                if (rightList.get(finalI).getId().equals("childSecond")) {
                                    //全部 = 大类的
                                    mCateGoryId = mShopTypeData.get(position).getId();
                                }
                                if (rightList.get(finalI).getName().equals(getString(R.string.type_all))) {
                                    mCateGory = mShopTypeData.get(position).getName();
                                }
                                Utils.writeIntData(ShopHomeActivity.this, "rightChoseIndex", rightChoseIndex);
                                Utils.writeStringData(ShopHomeActivity.this, "mCateGory", mCateGory);
                                Utils.writeStringData(ShopHomeActivity.this, "mCateGoryId", mCateGoryId);
                                tvShopType.setText(mCateGory);
                                for (int k = 0; k < llOrgTypeRight.getChildCount(); k++) {
                                    TextView iv = (TextView) llOrgTypeRight.getChildAt(k).findViewById(R.id.tvShopTypeRight);
                                    CheckBox cb = (CheckBox) llOrgTypeRight.getChildAt(k).findViewById(R.id.cbType);
                                    if (k == finalI) {
                                        cb.setVisibility(View.VISIBLE);
                                        iv.setTextColor(getColor(R.color.home_top_blue));
                                    } else {
                                        cb.setVisibility(View.GONE);
                                        iv.setTextColor(getColor(R.color.order_copy));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
        TextView tvTypeSure = view.findViewById(R.id.tvTypeSure);
        tvTypeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypePw.dismiss();
                // Trace: choosing "first" and then its all child sets mCateGory to "first"'s name,
                // which is the all-categories text. Confirm then clears the id and status and
                // loads all goods. Any other name sets status "2".
                if (mCateGory.equals(getString(R.string.con_bg_type6))) {
                    mCateGoryId = "";
                    mCateGoryStatus = "";
                } else {
                    mCateGoryStatus = "2";
                }
                tvShopType.setText(mCateGory);
                Utils.writeIntData(ShopHomeActivity.this, "leftChoseIndex", leftChoseIndex);
                Utils.writeIntData(ShopHomeActivity.this, "rightChoseIndex", rightChoseIndex);
                Utils.writeStringData(ShopHomeActivity.this, "mCateGory", mCateGory);
                Utils.writeStringData(ShopHomeActivity.this, "mCateGoryId", mCateGoryId);
                mPageNum = 1;
                getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
            }
        });
        TextView tvTypeReset = view.findViewById(R.id.tvTypeReset);
        tvTypeReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the category, saves the all label with an empty id and indexes 0,
                // and reloads page 1.
                mTypePw.dismiss();
                mPageNum = 1;
                mCateGory = "";
                mCateGoryId = "";
                mCateGoryStatus = "";
                leftChoseIndex = 0;
                rightChoseIndex = 0;
                tvShopType.setText(getString(R.string.con_bg_type6));
                //清空分类的数据
                Utils.writeIntData(ShopHomeActivity.this, "leftChoseIndex", leftChoseIndex);
                Utils.writeIntData(ShopHomeActivity.this, "rightChoseIndex", rightChoseIndex);
                Utils.writeStringData(ShopHomeActivity.this, "mCateGory", getString(R.string.con_bg_type6));
                Utils.writeStringData(ShopHomeActivity.this, "mCateGoryId", mCateGoryId);
                getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
            }
        });
    }

    /**
     * mActivitySpan is the banner text with the activity name coloured. activityInsGoodsScreen
     * puts it back when the filter is switched off.
     */
    public SpannableStringBuilder mActivitySpan;
    public String mActivityContent, mActivityName;

    /**
     * Loads the shop's current activity. This request sends no Authorization header. A null "data"
     * leaves mActivityId and mActivitySpan unchanged.
     */
    public void getActivityInfo_2() {
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .url("https://www.shopnet.example/api/goods/pub/activity/now")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                if (!jsonObject.isNull("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    //再次重新赋值
                                    mActivityId = data.optString("id");
                                    mActivityName = data.optString("activityName");
                                    if (Utils.isNotEmptyStr(mActivityName)) {

                                        mActivityContent = getString(R.string.ins_list_goods_screen_tip) + mActivityName + getString(R.string.ins_list_goods_screen_tip1);

                                        mActivitySpan = new SpannableStringBuilder();
                                        mActivitySpan.append(mActivityContent);

                                        // The blue span covers mActivityName.length() characters
                                        // starting at offset 4. It lines up with the name only
                                        // when the prefix string
                                        // R.string.ins_list_goods_screen_tip is four characters
                                        // long.
                                        mActivitySpan.setSpan(new ForegroundColorSpan(getColor(R.color.home_top_blue)), 4, 4 + mActivityName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                        tvActivityName.setText(mActivitySpan);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public MyPopupWindow mBrandChosePw;
    /**
     * Index 0 holds the all label, added by getBrandInfo. Picking it clears mBrand.
     */
    public List<String> mBrandList = new ArrayList<>();

    @SuppressLint("InflateParams")
    public void brandChoseView() {
        LayoutInflater mBrandInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view;
        //动态设定高度
        if (mBrandList.size() < 8) {
            view = mBrandInflater.inflate(R.layout.mec_type_dialog, null);
        } else {
            view = mBrandInflater.inflate(R.layout.layout_brand_chose_dialog, null);
        }
        // 创建一个PopuWidow对象
        mBrandChosePw = new MyPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // 使其聚集
        mBrandChosePw.setFocusable(true);
        //软键盘弹出时调整窗体大小
        mBrandChosePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout mLLQCom = view.findViewById(R.id.linear_comp);
        mBrandChosePw.showAsDropDown(llTypeView);
        TextView pwDismiss = view.findViewById(R.id.tv_pw_dismiss);
        pwDismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mBrandChosePw != null) {
                    mBrandChosePw.dismiss();
                }
            }
        });
        if (mBrandList != null && mBrandList.size() > 0) {
            for (int i = 0; i < mBrandList.size(); i++) {
                // 获得装载comp的容器
                final int finalI = i;
                View comp = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
                final TextView mTVComp = comp.findViewById(R.id.tv_comp_type);
                final TextView mTVCompCheck = comp.findViewById(R.id.tv_comp_check);
                final TextView mTVCompMore = comp.findViewById(R.id.tv_comp_more);
                mTVComp.setText(mBrandList.get(i));
                mLLQCom.addView(comp);


                comp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取点击的内容 赋值
                        if (finalI == 0) {
                            mBrand = "";
                            tvShopBrand.setText(getString(R.string.shop_home_brand));
                        } else {
                            mBrand = mBrandList.get(finalI);
                            tvShopBrand.setText(mBrand);
                        }
                        for (int j = 0; j < mLLQCom.getChildCount(); j++) {
                            TextView mTV = mLLQCom.getChildAt(j).findViewById(R.id.tv_comp_type);
                            TextView mTVCheck = mLLQCom.getChildAt(j).findViewById(R.id.tv_comp_check);
                            //设置选中标签样式
                            if (finalI == j) {
                                mTV.setTextColor(getColor(R.color.ins_con_top_bg));
                                mTVCheck.setVisibility(View.VISIBLE);
                            } else {
                                mTV.setTextColor(getColor(R.color.find_test_jgtj));
                                mTVCheck.setVisibility(View.GONE);
                            }
                        }
                        //刷新列表
                        mPageNum = 1;
                        // The goods grid jumps to the top before page 1 is loaded again with the
                        // new brand.
                        mSGLSManager.scrollToPosition(0);
                        if (mBrandChosePw != null) {
                            mBrandChosePw.dismiss();
                        }
                        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus, "");
                        // The label is blue with the open-arrow icon while a brand is chosen, and
                        // grey with the closed-arrow icon for all brands.
                        if (!tvShopBrand.getText().equals(getString(R.string.shop_home_brand))) {
                            tvShopBrand.setTextColor(getColor(R.color.home_top_blue));
                            tvShopBrand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        } else {
                            tvShopBrand.setText(getString(R.string.shop_home_brand));
                            tvShopBrand.setTextColor(getColor(R.color.search_cancel_gray));
                            tvShopBrand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                        }
                    }
                });
            }
        }

    }

    /**
     * Rebuilds mBrandList on each successful response: the all label first, then each "data"
     * entry's string form.
     */
    public void getBrandInfo() {
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shopnet.example/api/goods/pub/instrument/brand/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Calls the same Utils.dismissDialog that the other requests use, so any
                    // progress dialog open at this moment is closed.
                    Utils.dismissDialog();
                    final String result = response.body().string();// result是json
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                mBrandList.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                mBrandList.add(getString(R.string.type_all));
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        mBrandList.add(jsonArray.get(i).toString());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Required by PagingScrollHelper.onPageChangeListener, registered through scrollHelper in
     * shopInit. Page changes need no action here.
     */
    @Override
    public void onPageChange(int index) {

    }
}
