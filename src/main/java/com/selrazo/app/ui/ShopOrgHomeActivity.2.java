package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.selrazo.app.R;
import com.selrazo.app.recycleview.PageIndicatorView;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AutoPollRecyclerView;
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.view.MyLinearLayoutManager;

/**
 * Shop/organization home screen with several lists (shop goods, shop center, certification
 * services, recommendations, positions, notices/live). It receives page-change callbacks from
 * PagingScrollHelper to drive the notice/live indicator.
 */
public class ShopOrgHomeActivity extends BaseActivity implements
        PagingScrollHelper.onPageChangeListener{
    /**
     * The static reference keeps this activity reachable after it is destroyed. shopInit sets it,
     * and it is also used as the context for reading the stored category.
     */
    @SuppressLint("StaticFieldLeak")
    public static ShopOrgHomeActivity instance = null;
    public StaggeredGridLayoutManager mSGLManager;//发布方商城
    public StaggeredGridLayoutManager mSGLSManager;//发布方商城(商家中心)
    public StaggeredGridLayoutManager mSerManager;//认证服务
    public MyLinearLayoutManager mRecManager;//定制推荐
    public PagingScrollHelper scrollHelper;
    public MyLinearLayoutManager mManager;
    public MyLinearLayoutManager mLiveManager;


    @BindView(R.id.iv_icon_font)
    public IconFontView IFVBack;
    @BindView(R.id.et_shop_top_search)
    public EditText etShopTopSearch;
    @BindView(R.id.nsw_shop_home)
    public NestedScrollView nswShopHome;
    @BindView(R.id.rv_main_shop)
    public RecyclerView rvMainShop;//发布方商城
    @BindView(R.id.rv_rec_man)
    public RecyclerView rvRecMan;//常用职位
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;
    @BindView(R.id.tv_ins_bottom_tip)
    public TextView tvInsBottomTip;
    @BindView(R.id.tv_shop_rec)
    public TextView tvShopRec;
    @BindView(R.id.rl_topTitle_content)
    public RelativeLayout rlTopTitle;
    @BindView(R.id.ll_currentContent_Layout)
    public LinearLayout llCurContent;
    @BindView(R.id.ll_currentTitle_Layout)
    public LinearLayout llCurrentTitle;
    @BindView(R.id.et_shop_search)
    public EditText etShopSearch;
    @BindView(R.id.img_top_clear)
    public ImageView imgTopClear;
    @BindView(R.id.img_clear)
    public ImageView imgClear;
    @BindView(R.id.rl_hide_search)
    public RelativeLayout rlHideSearch;
    @BindView(R.id.rv_shop_center)
    public RecyclerView rvShopCenter;//发布方商城(商家中心)
    @BindView(R.id.rv_recommend_goods)
    public AutoPollRecyclerView rvRecGoods;//定制推荐
    @BindView(R.id.rv_recommend_position)
    public RecyclerView rvPosition;//定制推荐(职位)
    @BindView(R.id.rv_ser_info)
    public RecyclerView rvSerInfo;//认证服务
    @BindView(R.id.rv_notice_living)
    public RecyclerView rvLiveOrNotice;//通知/直播
    @BindView(R.id.viewpageindicator)
    public PageIndicatorView piv;//通知/直播 indicator
    @BindView(R.id.tv_shop_type)
    public TextView tvShopType;

    public int topHeight;

    public int mPageSize = 20;
    public int mPageNum = 1;
    public int mTotal;
    /**
     * -1 means no scroll state or visible position has been recorded yet. The same holds for the
     * ser* and pos* fields below.
     */
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    public int[] lastPositions;
    public int mSerPageSize = 20;
    public int mSerPageNum = 1;
    public int mSerTotal;
    public int serCurrentScrollState = -1;
    public int serLastVisibleItemPosition = -1;
    public int[] serLastPositions;
    public String mKeyWords = "";
    public int mTabIndex;

    public String mCateGory = "";
    public String mCateGoryId = "";
    public String mCateGoryStatus = "";//1:搜索时触发,2:点击时触发


    public int posCurrentScrollState = -1;
    public int posLastVisibleItemPosition = -1;
    public LinearLayoutManager mPosManager;
    public int mPosPageSize = 20;
    public int mPosPageNum = 1;
    public int mPosTotal;
    public String mKeywords = "";
    public boolean mEditFlag = false;

    public static String mShopId = "";
    public String mNoticeUrl;

    public int mSearchType = 1;

    public int mFieldType;
    public int mSortType;
    public ViewSkeletonScreen skeletonScreen;

    public void shopInit() {
        JCBApplication.getInstance().addActivity(this);
        instance = this;
        IFVBack.bringToFront();
        tvShopRec.bringToFront();

        try {
            Uri uri = getIntent().getData();
            // String.valueOf on a null Uri gives the four-character text "null", not null.
            // mNoticeUrl therefore always holds a string after this line.
            mNoticeUrl = String.valueOf(uri);
            if (uri == null) {
                mShopId = getIntent().getStringExtra("mec_id");

                String manufacturer = getIntent().getStringExtra("manufacturer");

            } else {
                mShopId = uri.getQueryParameter("mec_id");

                String msgId = uri.getQueryParameter("msgId");

                if (Utils.isEmptyStr(msgId)) {
                    pushCallbackInfo(msgId);
                }
            }
            if (Utils.isEmptyStr(getIntent().getStringExtra("keywords"))) {
                mKeyWords = getIntent().getStringExtra("keywords");


                etShopSearch.setText(mKeyWords);
                etShopSearch.setSelection(mKeyWords.length());
                etShopTopSearch.setText(mKeyWords);
                etShopTopSearch.setSelection(mKeyWords.length());

            }
            // The second condition also assigns mCateGory from the same extra, so mCateGory is
            // overwritten here even when the branch body does not run.
            if (Utils.isEmptyStr(getIntent().getStringExtra("banner_first_type")) && Utils.isEmptyStr(mCateGory = getIntent().getStringExtra("banner_first_type"))) {
                tvShopType.setText(mCateGory);
                tvShopType.setTextColor(getColor(R.color.home_top_blue));
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
            if (Utils.isEmptyStr(getIntent().getStringExtra("banner_first_id"))) {
                mCateGoryId = getIntent().getStringExtra("banner_first_id");
                String log = "mCateGoryId====" + mCateGoryId;
                if (Utils.isEmptyStr(mCateGoryId)) {
                    mCateGoryStatus = "2";
                    getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
                }
            }
        } catch (Exception e) {
            // Any exception while reading the intent clears the keywords. Setup then continues, so
            // the layout managers and listeners below are still installed.
            String log = "异常==" + e.getMessage();
            mKeyWords = "";
        }

        // Scroll distance, converted from 10dp, at which the title bar moves from the content into
        // the pinned title container.
        topHeight = Utils.dip2px(this, 10);
        mSGLManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvMainShop.setLayoutManager(mSGLManager);
        mSGLSManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvShopCenter.setLayoutManager(mSGLSManager);
        mRecManager = new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvRecGoods.setLayoutManager(mRecManager);
        mPosManager = new LinearLayoutManager(this);
        rvPosition.setLayoutManager(mPosManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvPosition.addItemDecoration(mDividerItemDecoration);

        mLiveManager = new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvLiveOrNotice.setLayoutManager(mLiveManager);

        scrollHelper = new PagingScrollHelper();
        scrollHelper.setOnPageChangeListener(this);//用于Indicator
        scrollHelper.setIndicator(piv);

        mManager = new MyLinearLayoutManager(this);
        rvRecMan.setLayoutManager(mManager);

        // While the title bar sits inline, the NestedScrollView does all the scrolling. Nested
        // scrolling is turned back on only once the bar is pinned.
        rvMainShop.setNestedScrollingEnabled(false);
        nswShopHome.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int scrollY, int i2, int i3) {
                if (scrollY >= topHeight) {
                    // The parent check makes the move happen once per threshold crossing. Without
                    // it, addView would run on every scroll event for a view that already has a
                    // parent, and Android throws in that case.
                    if (rlTopTitle.getParent() != llCurrentTitle) {
                        // The view must be removed from its old parent before addView, in this
                        // order.
                        llCurContent.removeView(rlTopTitle);
                        llCurrentTitle.addView(rlTopTitle);
                        llCurrentTitle.setVisibility(View.VISIBLE);
                        rvMainShop.setNestedScrollingEnabled(true);
                        rlHideSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rlTopTitle.getParent() != llCurContent) {
                        llCurrentTitle.removeView(rlTopTitle);
                        llCurrentTitle.setVisibility(View.GONE);
                        llCurContent.addView(rlTopTitle);
                        rvMainShop.setNestedScrollingEnabled(false);
                        rvMainShop.setOnLongClickListener(null);
                        rvMainShop.setFocusable(false);
                        rlHideSearch.setVisibility(View.GONE);
                    }
                }
            }
        });

        shopCenterInfo();//加载商家中心
        hotService();//热门服务
        // This is NestedScrollView's own listener type, separate from the View listener set above.
        // Both stay registered and both run on each scroll.
        nswShopHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 判断nestedView是否已经滑到底
                // Tab2代表认证服务 Tab3代表发布方商城
                if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                    switch (mTabIndex) {
                        case 2:
                            serCurrentScrollState = nestedScrollView.getMeasuredState();
                            int childCount2 = mSerManager.getChildCount();
                            int itemCount2 = mSerManager.getItemCount();
                            if (serLastPositions == null) {
                                // Allocated once, with one slot per span.
                                // findLastVisibleItemPositions fills the array, and the largest
                                // entry is the last visible item.
                                serLastPositions = new int[mSerManager.getSpanCount()];
                            }
                            mSerManager.findLastVisibleItemPositions(serLastPositions);
                            serLastVisibleItemPosition = Utils.findMax(serLastPositions);

                            if ((childCount2 > 0) && (serCurrentScrollState == 0) && (serLastVisibleItemPosition >= itemCount2 - 1)) {
                                // Page count rounds up. For example, 45 items with a page size of
                                // 20 gives 3 pages, so loading stops after page 3.
                                int ser_total = (int) Math.ceil(mSerTotal * 1.0 / mSerPageSize);
                                // More pages are requested only when the list already holds at
                                // least one full page. A first page shorter than the page size
                                // never paginates.
                                if (itemCount2 >= mSerPageSize) {
                                    if (mSerPageNum < ser_total) {
                                        mSerPageNum++;
                                        getTestService();
                                        // Keeps the list at the last visible item while the next
                                        // page is requested.
                                        mSerManager.scrollToPosition(serLastVisibleItemPosition);
                                        tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                                    } else {
                                        tvBottomTip.setText(getString(R.string.home_bottom));
                                    }
                                }
                            }
                            // The bottom tip is shown only when the list cannot scroll further
                            // down.
                            if (rvSerInfo.canScrollVertically(1)) {
                                //可以向上滑动
                                tvBottomTip.setVisibility(View.GONE);
                            } else {
                                //不可以向上滑动
                                tvBottomTip.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 3:
                            currentScrollState = nestedScrollView.getMeasuredState();
                            int childCount = mSGLManager.getChildCount();
                            int itemCount = mSGLManager.getItemCount();
                            if (lastPositions == null) {
                                lastPositions = new int[mSGLManager.getSpanCount()];
                            }
                            mSGLManager.findLastVisibleItemPositions(lastPositions);
                            lastVisibleItemPosition = Utils.findMax(lastPositions);

                            if ((childCount > 0) && (currentScrollState == 0) && (lastVisibleItemPosition >= itemCount - 1)) {
                                // Same rounding as the service tab. For example, 41 items with a
                                // page size of 20 gives 3 pages.
                                int total = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                                if (itemCount >= mPageSize) {
                                    if (mPageNum < total) {
                                        mPageNum++;
                                        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
                                        mSGLManager.scrollToPosition(lastVisibleItemPosition);
                                        tvInsBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                                    } else {
                                        tvInsBottomTip.setText(getString(R.string.home_bottom));
                                    }
                                }
                            }
                            if (rvShopCenter.canScrollVertically(1)) {
                                //可以向上滑动
                                tvInsBottomTip.setVisibility(View.GONE);
                            } else {
                                //不可以向上滑动
                                tvInsBottomTip.setVisibility(View.VISIBLE);
                            }
                            break;
                    }

                }
            }
        });

        positionInfo();
        rvPosition.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                posCurrentScrollState = newState;
                int childCount = mPosManager.getChildCount();
                int itemCount = mPosManager.getItemCount();
                posLastVisibleItemPosition = mPosManager.findLastVisibleItemPosition();

                if ((childCount > 0) && (posCurrentScrollState == 0) && (posLastVisibleItemPosition >= itemCount - 1)) {
                    // The position list pages on its own scroll-idle event, not on the outer
                    // NestedScrollView. Its page counter and total are separate from the other
                    // lists.
                    int total = (int) Math.ceil(mPosTotal * 1.0 / mPosPageSize);
                    if (itemCount >= mPosPageSize) {
                        if (mPosPageNum < total) {
                            mPosPageNum++;
                            getPosition(mKeywords);
                            mPosManager.scrollToPosition(posLastVisibleItemPosition);
                        }
                    }
                }
            }
        });

        etShopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searContent = etShopSearch.getText().toString().trim();
                    if (Utils.isEmptyStr(searContent)) {
                        mKeyWords = searContent;
                        imgClear.setVisibility(View.VISIBLE);
                    } else {
                        imgClear.setVisibility(View.GONE);
                        mKeyWords = "";
                    }

                    // mSearchType selects which tab reloads for a search: 1 reloads certification
                    // services, any other value reloads customization.
                    if (mSearchType == 1) {
                        testService();
                    } else {
                        secondIns();
                    }

                    mPageNum = 1;
                    nswShopHome.scrollTo(0, 0);
                    return true;
                }
                return false;
            }
        });
        etShopSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable len) {
                // Re-entrancy guard shared by both search boxes. Each watcher writes into the
                // other box, and without the flag the two watchers would keep triggering each
                // other.
                if (mEditFlag) {
                    return;
                }
                mEditFlag = true;
                if (Utils.isEmptyStr(len.toString())) {
                    etShopTopSearch.setText(len.toString());
                    imgTopClear.setVisibility(View.VISIBLE);
                } else {
                    etShopTopSearch.setText("");
                    imgTopClear.setVisibility(View.GONE);
                }
                mEditFlag = false;
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        etShopTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This reads the lower search box, not the top one. It relies on the watcher
                    // on etShopTopSearch mirroring text into etShopSearch.
                    String searContent = etShopSearch.getText().toString().trim();
                    if (Utils.isEmptyStr(searContent)) {
                        mKeyWords = searContent;
                    } else {
                        mKeyWords = "";
                    }

                    if (mSearchType == 1) {
                        testService();
                    } else {
                        secondIns();
                    }
                    mPageNum = 1;
                    nswShopHome.scrollTo(0, 0);
                    return true;
                }
                return false;
            }
        });
        etShopTopSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable len) {
                if (mEditFlag) {
                    return;
                }
                mEditFlag = true;
                if (Utils.isEmptyStr(len.toString())) {
                    etShopSearch.setText(len.toString());
                } else {
                    etShopSearch.setText("");
                }
                mEditFlag = false;
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // position_id picks the initial tab: "1" shop, "2" certification services, "3"
        // customization, "4" community. Any other value opens no tab.
        if (Utils.isEmptyStr(getIntent().getStringExtra("position_id"))) {
            String positionId = getIntent().getStringExtra("position_id");
            String log="positionId========="+positionId;
            switch (positionId) {
                case "1"://发布方商城
                {
                    shopHome();
                    break;
                }
                case "2"://认证服务
                {
                    testService();
                    break;
                }
                case "3"://个性定制
                {
                    secondIns();
                    break;
                }
                case "4"://社区种草
                {
                    talentRec();
                    break;
                }
                default:
                    break;
            }
        } else {//默认 发布方商城
            shopHome();
        }

        // The skeleton placeholder covers the scroll view with a static layout, since shimmer is
        // off. It is installed after the initial tab has been requested.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(nswShopHome);
        builder.load(R.layout.layout_org_home_empty_view);
        builder.shimmer(false);
        builder.angle(30);
        builder.duration(1500);
        builder.color(R.color.webview_center_bg);
        skeletonScreen = builder.show();

        orgInfo();
        getInsCon();//入驻机构信息(名称,图标)
        getShopRecommend();//定制推荐
        getManRecList();//常用职位
        getMecDetail();//机构信息(..)
        getShopType();//发布方商城类型
        getShopSerType();//认证服务类型
        getBrandInfo();
        try {
            // Stored category values replace whatever was read from the intent above. A category
            // load started from the intent has already been issued with the intent's id by this
            // point.
            mCateGory = Utils.readStringData(instance, "mCateGory");
            mCateGoryId = Utils.readStringData(instance, "mCateGoryId");
            if (Utils.isEmptyStr(mCateGory)) {
                tvShopType.setText(mCateGory);
                tvShopType.setTextColor(getColor(R.color.home_top_blue));
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 新直播
        try {
            // Notices/live and contacts are fetched again on every resume, not only on first
            // creation. Any exception from either fetch is swallowed.
            getNoticeLiving();
            getOrgContacts(mShopId);
        } catch (Exception e) {
        }
    }


}
