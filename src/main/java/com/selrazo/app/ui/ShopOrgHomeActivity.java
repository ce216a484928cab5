/*
 * Shows one organisation's shop page. It has a header filled from the shop detail request, four
 * tabs (home, a paged service list, a paged commodity list and a paged position list),
 * recommendation carousels, a live and notice carousel, and sort, category and brand popups.
 * shopInit reads the shop id from the launch intent or a deep link URI, wires layout managers,
 * scroll and search listeners, then starts a set of independent OkHttp requests. Each callback
 * reads the body on the worker thread and parses the JSON on the UI thread into list fields that
 * back adapters created earlier. Paging counters, filter fields and the static mShopId and mIsAuth
 * are shared by these callbacks and the click handlers, and popup choices are persisted through
 * Utils under keys named like the fields. mShopId must hold the shop id before any request is
 * built, since the requests post it as orgId.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.selrazo.app.R;
import com.selrazo.app.adapter.GoodsRecAdapter;
import com.selrazo.app.adapter.HotSerAdapter;
import com.selrazo.app.adapter.LiveOrAppointAdapter;
import com.selrazo.app.adapter.NewInsConAdapter;
import com.selrazo.app.adapter.PositionAdapter;
import com.selrazo.app.adapter.RecManAdapter;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.bean.PositionBean;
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
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.MyPopupWindow;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.google.gson.Gson;
import com.selrazo.app.adapter.ShopTypeAdapter;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.view.GlideRoundTransform;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Organization shop home page. It also listens for page changes from PagingScrollHelper.
 *
 * Shop/organization home screen with several lists (shop goods, shop center, certification
 * services, recommendations, positions, notices/live). It receives page-change callbacks from
 * PagingScrollHelper to drive the notice/live indicator.
 *
 *      实验室
 *      检测机构
 *      商家和制造商的公司主页
 *
 * Shop home page with a paged product list (shop center) and a service list. Filter popups rewrite
 * the sort and category fields below, then reload the matching list.
 *
 * 机构店铺主页
 *
 * Shop/organisation home screen whose category filter popup keeps a two-level choice (left
 * category, right sub-item) and persists it under keys that match the field names.
 *
 * Shop and organization home screen with a service-category popup and a brand popup. The popup
 * selections are kept in fields and, for the service category, in storage through Utils.
 */
public class ShopOrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener{

    //背景透明布局
    @BindView(R.id.rlTopBg) public RelativeLayout rlTopBg;
    //可移动控件布局
    @BindView(R.id.rlTopTitle) public RelativeLayout rlTopTitle;
    //标题栏白色布局
    @BindView(R.id.llCurrentTitle) public LinearLayout llCurrentTitle;
    /**
     * Row of dots for the live and notice carousel. getNoticeLiving makes it visible when more
     * than one notice arrives, and getLiveNoticeInfo fills it with one dot per notice.
     */
    @BindView(R.id.llLivePoint) public LinearLayout llLivePoint;
    //白色标题的返回键
    @BindView(R.id.tvShopBack) public IconFontView tvShopBack;
    /**
     * Points at the instance that last ran shopInit. onDestroy clears it only while it still
     * points at the instance being destroyed, so an older page closing does not wipe a newer one's
     * reference. The lint suppression is there because a static field holds an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static ShopOrgHomeActivity instance;
    /**
     * Text of the launch intent's data URI, filled in shopInit. The back handlers test it with
     * Utils.isNotEmptyStr to decide whether the page came from a link and must start
     * WelcomeActivity before finishing.
     */
    public String mNoticeUrl;
    //title bar
    @BindView(R.id.IFVBack) public IconFontView IFVBack; //title bar back view
    //顶部内容部分
    @BindView(R.id.tvOrgAuth) public TextView tvOrgAuth; //认证按钮
    @BindView(R.id.tvActivityName) public TextView tvActivityName; //活动名字
    @BindView(R.id.imgIsAuth) public ImageView imgIsAuth; //是否认证
    @BindView(R.id.tvShopHomeName) public TextView tvShopHomeName; //企业名字
    @BindView(R.id.tvHead) public TextView tvHead;
    @BindView(R.id.imgShopLogo) public ImageView imgShopLogo;
    @BindView(R.id.imgShopBf) public ImageView imgShopBf;
    @BindView(R.id.imgShopFile) public ImageView imgShopFile;
    @BindView(R.id.tvShopAds) public TextView tvShopAds;

    @BindView(R.id.etShopSearch) public EditText etShopSearch; //搜索框
    @BindView(R.id.rlNotice) public RelativeLayout rlNotice;
    /**
     * Back from the header. When the page came from a link and JCBApplication.mAllActivity holds
     * just this page, finishing alone would leave no tracked activity behind, so WelcomeActivity
     * is started first. In either case the page then finishes.
     */
    @OnClick(R.id.tvShopBack) public void tvShopBack() {
        if(Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }
    /**
     * Same back rule as tvShopBack, bound to a second back view.
     */
    @OnClick(R.id.tvShopWhiteBack) public void tvShopWhiteBack() {
        if(Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }


    @BindView(R.id.tvYear) public TextView tvYear; //year
    /**
     * Filled by getMecDetail with the browse count, bucketed into thousands or ten-thousands.
     */
    @BindView(R.id.tvViewCount) public TextView tvViewCount; //view count
    @BindView(R.id.tvInsSales) public TextView tvInsSales; //我要销售
    @BindView(R.id.tvSecondIns) public TextView tvSecondIns; //二手设备
    /**
     * Container of the commodity tab (tab 3). secondIns shows it and the other tab methods hide
     * it.
     */
    @BindView(R.id.llSecondIns) public LinearLayout llSecondIns;
    @BindView(R.id.tvTalentRec) public TextView tvTalentRec; //人才招聘
    /**
     * Opens the file page, but only once orgIsAuth has marked the shop settled.
     */
    @BindView(R.id.rlFile) public RelativeLayout rlFile; //企业档案
    @BindView(R.id.llRecMan) public LinearLayout llRecMan;
    /**
     * Anchor under which the commodity sort, category and brand popups drop down.
     */
    @BindView(R.id.llTypeView) public LinearLayout llTypeView; //类型筛选
    @BindView(R.id.tvMainShop) public TextView tvMainShop;
    /**
     * Two-column grid of the products from getInsCon. Nested scrolling is switched on only while
     * the header title is pinned.
     */
    @BindView(R.id.rvMainShop) public RecyclerView rvMainShop;
    /**
     * Shown by getMecDetail when the detail reports the shop as forbidden.
     */
    @BindView(R.id.llNoShop) public LinearLayout llNoShop;
    /**
     * Empty-state text for the commodity grid, toggled by getShopInfo.
     */
    @BindView(R.id.tvNoShop) public TextView tvNoShop;
    /**
     * Empty-state text for the service grid, toggled by getTestService.
     */
    @BindView(R.id.tvNoSer) public TextView tvNoSer;
    /**
     * Adapter of recommended shops, rebuilt by recManInfo each time getManRecList succeeds with
     * data.
     */
    public RecManAdapter mRecAdapter;
    /**
     * Newest-item list of the shop being parsed. getManRecList makes a new list per shop, so each
     * RecManBean keeps its own items.
     */
    public List<TestOrgBean> mRecManData;
    /**
     * mRecManager scrolls the recommended goods carousel sideways. mManager lays out the
     * recommended shop list.
     */
    public MyLinearLayoutManager mRecManager,mManager;
    /**
     * Page size and 1-based page number of the commodity list. A filter, search or sort change
     * resets mPageNum to 1, which makes the next getShopInfo response clear mShopCenterData
     * instead of appending to it.
     */
    public int mPageSize = 20,mPageNum = 1;
    /**
     * Same paging pair for the service list requested by getTestService.
     */
    public int mSerPageSize = 20,mSerPageNum = 1;
    /**
     * Scratch bean reused while parsing recommended shops. After parsing it holds the last shop.
     */
    public RecManBean mRecBean;
    /**
     * Recommended shops backing mRecAdapter. It is cleared at the start of each successful
     * getManRecList parse.
     */
    public List<RecManBean> mShopData = new ArrayList<>();
    public TestOrgBean mTOBean;
    @BindView(R.id.imgClaim) public ImageView imgClaim;
    @BindView(R.id.imgListClaim) public ImageView imgListClaim;
    /**
     * Static settlement flag: orgIsAuth sets 1 for a shop with a settlement date and -1 otherwise.
     * It picks the contact number, gates the file page, chooses the collect icon and the header
     * background. Because it is static, another instance of this page can overwrite it.
     */
    public static int mIsAuth = -1;
    /**
     * Shown by getShopRecommend when the recommendation list is empty.
     */
    @BindView(R.id.tvNoRec) public TextView tvNoRec;
    /**
     * Static and shared across instances. It is compared with GlobalVar.org_id to stop users
     * messaging or contacting their own shop, and it is passed as the shop id to the file page and
     * to chat. Another instance overwrites it, so each one restores its own from mOwnShopId on
     * resume.
     */
    public static String mShopId = "";
    /**
     * Shop id this instance was opened with, copied from mShopId once intent parsing is done.
     */
    private String mOwnShopId = "";
    /**
     * Live carousel scroll listener from the last getLiveNoticeInfo call.
     */
    private RecyclerView.OnScrollListener mLiveScrollListener;
    /**
     * Copied from the detail's helpStatus. When true the header shows imgShopBf.
     */
    public boolean helpStatus;
    /**
     * Clear button of the lower search box. It is shown after a search with text and hidden when
     * the search is empty or cleared.
     */
    @BindView(R.id.imgClear) public ImageView imgClear;
    /**
     * Scroll state and last visible position used by the tab 3 bottom check; both stay -1 until
     * that check first runs.
     */
    public int currentScrollState = -1, lastVisibleItemPosition = -1;
    /**
     * Same pair for the tab 2 bottom check on the service grid.
     */
    public int serCurrentScrollState = -1, serLastVisibleItemPosition = -1;
    /**
     * Products from getInsCon, cleared before each parse and shown by mICAdapter in rvMainShop.
     */
    public List<InsConBean> mICData = new ArrayList<>();
    /**
     * mICAdapter shows mICData. mICSAdapter, made once in shopCenterInfo, shows mShopCenterData.
     */
    public NewInsConAdapter mICAdapter,mICSAdapter;
    public InsConBean mIBean,mICBean;
    /**
     * mKeyWords is the search text sent by both getTestService and getShopInfo. The mSer* trio is
     * the service category filter: label, id and status, where status "2" marks an applied
     * category and an empty status marks none.
     */
    public String mKeyWords = "",mSerCateGory = "",mSerCateGoryId = "",mSerCateGoryStatus = "";
    /**
     * Commodity category filter: a label, an id sent as customCategory and a status sent as
     * customCategoryStatus. The status is "2" when a category id applies and "" when cleared.
     */
    public String mCateGory = "",mCateGoryId = "",mCateGoryStatus = "";
    /**
     * Row labels of the popup built by typeView, cleared and refilled each time it opens.
     */
    public List<String> mSerTypeData = new ArrayList<>();
    //公司店内
    @BindView(R.id.tvShopCenter) public TextView tvShopCenter;

    //footer
    @BindView(R.id.tvCustomer) public TextView tvCustomer;
    @BindView(R.id.tvContactsUs) public TextView tvContactsUs;
    @BindView(R.id.tvShopCol) public TextView tvShopCol;
    //推荐店铺
    @BindView(R.id.tvShopRec) public TextView tvShopRec;
    @BindView(R.id.tvSerCenter) public TextView tvSerCenter;
    /**
     * Footer tip under the commodity grid showing load-more or end-of-list text. getShopInfo shows
     * it for one to four items.
     */
    @BindView(R.id.tvInsBottomTip) public TextView tvInsBottomTip;
    @BindView(R.id.tvTestSer) public TextView tvTestSer; //测试服务
    @BindView(R.id.rlHideSearch) public RelativeLayout rlHideSearch; //顶部隐藏搜索框
    /**
     * Products of the sideways carousel from getShopRecommend. The list is appended to, not
     * cleared, so it holds one copy per call of that request.
     */
    public List<InsConBean> mRecData = new ArrayList<>();
    /**
     * Sent as orgType to the recommended shop request.
     */
    public int mOrgType = 1;
    @BindView(R.id.rlShopRec) public RelativeLayout rlShopRec;
    /**
     * Auto-scrolling carousel. goodsRec starts it and onDestroy stops it.
     */
    @BindView(R.id.rvRecGoods) public AutoPollRecyclerView rvRecGoods;
    public GoodsRecAdapter mGAdapter;
    @BindView(R.id.llSerInfo) public LinearLayout llSerInfo; //服务指南
    @BindView(R.id.rvSerInfo) public RecyclerView rvSerInfo; //服务指南recyclerView
    /**
     * Service grid adapter, made once in hotService, so getTestService only needs to notify it.
     */
    public HotSerAdapter mSerAdapter;
    /**
     * Scratch bean reused while parsing a service page.
     */
    public HotSerBean mSerBean;
    /**
     * Services backing mSerAdapter. A page 1 response clears it and later pages append.
     */
    public List<HotSerBean> mSerData = new ArrayList<>();
    /**
     * Replaced by testService each time the service tab opens. The bottom-scroll handler reads it
     * only while mTabIndex is 2, which testService sets right before creating it, so the manager
     * exists whenever that branch runs.
     */
    public StaggeredGridLayoutManager mSerManager;
    @BindView(R.id.llPosition) public LinearLayout llPosition; //职位列表布局
    @BindView(R.id.rvPosition) public RecyclerView rvPosition;
    @BindView(R.id.tvNoPosition) public TextView tvNoPosition;
    @BindView(R.id.llAdsBf) public LinearLayout llAdsBf; //广告
    /**
     * Label of the commodity category filter. The popups and onActivityResult write the chosen
     * name into it, and allTypePop compares it with the con_bg_type6 text to pick its colour.
     */
    @BindView(R.id.tvShopType) public TextView tvShopType;
    /**
     * Label of the brand filter. brandChoseView writes the brand name or the shop_home_brand
     * placeholder.
     */
    @BindView(R.id.tvShopBrand) public TextView tvShopBrand;
    @BindView(R.id.imgTopClear) public ImageView imgTopClear;
    @BindView(R.id.etShopTopSearch) public EditText etShopTopSearch; //搜索
    /**
     * Label of the service category filter, styled the same way as tvShopType.
     */
    @BindView(R.id.tvSerShopType) public TextView tvSerShopType;
    /**
     * Shown by getInsCon when no products come back.
     */
    @BindView(R.id.tvNoRecSer) public TextView tvNoRecSer;
    /**
     * Original parent of rlTopTitle. The scroll listener moves rlTopTitle between this layout and
     * llCurrentTitle.
     */
    @BindView(R.id.llCurContent) public LinearLayout llCurContent;
    /**
     * Scroll state and last visible row of the position list, updated by its own scroll listener.
     */
    public int posCurrentScrollState = -1, posLastVisibleItemPosition = -1;
    /**
     * Vertical manager of the position list, read by its load-more listener.
     */
    public LinearLayoutManager mPosManager;
    /**
     * Two-column grids: mSGLManager lays out rvMainShop and mSGLSManager lays out rvShopCenter.
     * The brand popup scrolls mSGLSManager back to the top.
     */
    public StaggeredGridLayoutManager mSGLManager,mSGLSManager;
    /**
     * Paging pair of the position list.
     */
    public int mPosPageSize = 20,mPosPageNum = 1;
    /**
     * Positions backing mPosAdapter. A page 1 response clears it.
     */
    public List<PositionBean> mPosData = new ArrayList<>();
    public PositionAdapter mPosAdapter;
    public PositionBean mPosBean;
    /**
     * Keyword sent by getPosition. It is kept apart from mKeyWords, which the search boxes write.
     */
    public String mKeywords = "";
    /**
     * 1 while the positions tab is selected and -1 otherwise. getPosition shows its loading dialog
     * only when this is not -1.
     */
    public int isPos = -1;
    /**
     * Container of the home tab (tab 1).
     */
    @BindView(R.id.llShopHome) public LinearLayout llShopHome; //首页
    @BindView(R.id.tvShopHome) public TextView tvShopHome;
    /**
     * Footer bar. It stays hidden until the getNoticeLiving callback reveals it along with
     * removing the skeleton.
     */
    @BindView(R.id.llShopBottom) public LinearLayout llShopBottom;
    /**
     * Anchor under which the service sort and category popups drop down.
     */
    @BindView(R.id.llSerTab) public LinearLayout llSerTab; //头部选项
    @BindView(R.id.llSerAllType) public LinearLayout llSerAllType;
    @BindView(R.id.rlContentView) public RelativeLayout rlContentView;
    /**
     * Selected left category row in the commodity category popup, persisted under the key of the
     * same name so the popup reopens on the last choice.
     */
    public int leftChoseIndex;
    /**
     * Selected right sub-row of that popup, persisted under the key of the same name.
     */
    public int rightChoseIndex;
    /**
     * Child rows of the left category currently listed on the right. They are rebuilt whenever a
     * left row is tapped.
     */
    public List<ShopTypeBean> rightList;
    /**
     * Left and right selections of the service category popup, persisted like their commodity
     * counterparts.
     */
    public int serLeftChoseIndex;
    public int serRightChoseIndex;
    public List<ShopTypeBean> serRightList;
    /**
     * Dot row for the sideways product carousel.
     */
    @BindView(R.id.llPoint) public LinearLayout llPoint;
    @BindView(R.id.llAuthStatus) public LinearLayout llAuthStatus;
    /**
     * Per-span last visible positions for the tab 3 bottom check, allocated on first use with one
     * slot per span.
     */
    public int[] lastPositions;
    /**
     * Same array for the service grid's bottom check.
     */
    public int[] serLastPositions;
    public MyPopupWindow mTypePw; //type pop
    /**
     * mSerTypePw holds the popup from typeView, whichever list it serves. mSerAllTypePw holds the
     * service category popup.
     */
    public MyPopupWindow mSerTypePw,mSerAllTypePw;
    /**
     * Result totals from each list response's total field. They are divided by the page size to
     * find the last page.
     */
    public int mTotal,mSerTotal,mPosTotal; //结果总个数
    /**
     * 1 home, 2 services, 3 commodities, 4 positions. The bottom-scroll handler loads more only
     * for 2 and 3.
     */
    public int mTabIndex; //当前选择的tab
    /**
     * Placeholder shown over the scroll view until getNoticeLiving settles.
     */
    public ViewSkeletonScreen skeletonScreen;
    @BindView(R.id.rvRecMan) public RecyclerView rvRecMan;
    @BindView(R.id.tvShopCom) public TextView tvShopCom;
    /**
     * Footer tip under the service grid, switched between load-more and end-of-list text by the
     * bottom-scroll handler.
     */
    @BindView(R.id.tvBottomTip) public TextView tvBottomTip;
    /**
     * A non-empty mSettlementDate marks the shop as settled. mShopLogo and mShopName come from the
     * detail and are passed on to the file and appointment pages.
     */
    public String mSettlementDate,mShopLogo,mShopName;
    /**
     * Sort field codes sent as fieldType: 0 to 2 from the sort popup rows and 3 from the sales
     * buttons. getShopInfo and getTestService compare them with the last stored value to decide
     * whether to show the loading dialog.
     */
    public int mFieldType,mSerFieldType;
    /**
     * Sort direction paired with mSerFieldType in the service request.
     */
    public int mSerSortType;
    /**
     * Sort direction paired with mFieldType in the commodity request.
     */
    public int mSortType;
    @BindView(R.id.tvSerSales) public TextView tvSerSales; //我要销售
    /**
     * Scratch bean reused while parsing a commodity page.
     */
    public InsConBean mICSBean;


    /**
     * Opens the inquiry form for this shop after a network check. Unlike tvMegInq it does not
     * check login or whether the shop is the user's own.
     */
    @OnClick(R.id.tvRequireRel) public void tvRequireRel() {
        if(!isNetWork) {
            toNoNetWork();
            return;
        }
        toInqRelease();
    }
    /**
     * A signed-out user is sent to one-key login. Otherwise customerView gets orgContactsNum for a
     * settled shop (mIsAuth 1) and GlobalVar.orgPhoneNum for any other.
     */
    @OnClick(R.id.tvContactsUs) public void tvContactsUs() {
        if(!isNetWork) {
            toNoNetWork();
            return;
        }
        if(!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("shopOrgHome");
            return;
        }
        if(mIsAuth == 1)
            customerView(orgContactsNum);
        else
            customerView(GlobalVar.orgPhoneNum);
    }
    /**
     * Signed-in users who own this shop get a toast, and others go to the inquiry form. A
     * signed-out user starts one-key login with a tag made of "inqRelease" plus JSON holding orgId
     * and inqType 2. If building that JSON fails, the login is silently skipped.
     */
    @OnClick(R.id.tvMegInq) public void tvMegInq() {
        if(GlobalVar.isLogin) {
            if(GlobalVar.org_id.equals(mShopId)) {
                ToastUtils.showShort(this, getString(R.string.custom_msg2));
                return;
            }
            toInqRelease();
        }
        else {
            try {
                JSONObject object = new JSONObject();
                object.put("orgId",mShopId);
                object.put("inqType",2);
                oneKeyLoginUtil.oneKeyLogin("inqRelease"+object.toString());
            }catch (Exception e) {

            }
        }
    }
    /**
     * Ignored while mIsAuth is -1. The file page gets the shop id, name and logo.
     */
    @OnClick(R.id.rlFile) public void rlFile() {
        if(mIsAuth != -1) {
            if(!isNetWork) {
                toNoNetWork();
                return;
            }
            Intent intent = new Intent(this,EnterpriseFileActivity.class);
            intent.putExtra("mec_id",mShopId);
            intent.putExtra("shop_name",mShopName);
            intent.putExtra("shop_logo",mShopLogo);
            startActivity(intent);
        }
    }

    /**
     * Without network only a toast shows. Signed-in users toggle collection through mecCollection,
     * and others start one-key login tagged orgCol.
     */
    @OnClick(R.id.tvShopCol) public void tvShopCol() {
        if(!isNetWork) {
            ToastUtils.showShort(this,getString(R.string.no_network_tip2));
            return;
        }
        if(GlobalVar.isLogin) {
            mecCollection();
        }
        else {
            oneKeyLoginUtil.oneKeyLogin("orgCol");
        }
    }
    /**
     * Exceptions from allTypePop are swallowed. If getShopType has not returned yet, mShopTypeData
     * is empty and reading index leftChoseIndex throws, so the tap does nothing.
     */
    @OnClick(R.id.llShopScreen) public void llShopScreen() {
        try {
            allTypePop();
        }catch (Exception e) {

        }
    }

    /**
     * The tab label, the shop name and the text avatar all switch to the home tab.
     */
    @OnClick({R.id.tvShopHome, R.id.tvShopHomeName, R.id.tvHead}) public void tvShopHome() {
        shopHome();
    }
    /**
     * Opens the commodity sort popup, typeView type 1.
     */
    @OnClick(R.id.llShopCom) public void llShopCom() {
        typeView(1);
    }
    @OnClick(R.id.tvTestSer) public void tvTestSer() {
        testService();
    }
    @OnClick(R.id.tvSecondIns) public void tvSecondIns() {
        secondIns();
    }
    @OnClick(R.id.tvTalentRec) public void tvTalentRec() {
        talentRec();
    }
    /**
     * Clears the keyword and the lower box without reloading. The lower box's watcher also empties
     * the top box, and the lists keep their results until the next search.
     */
    @OnClick(R.id.imgClear) public void imgClear() {
        mKeyWords = "";
        etShopSearch.setText("");
        imgClear.setVisibility(View.GONE);
    }
    /**
     * Same for the top box; its watcher empties the lower box, but imgClear is left as it was.
     */
    @OnClick(R.id.imgTopClear) public void imgTopClear() {
        mKeyWords = "";
        etShopTopSearch.setText("");
        imgTopClear.setVisibility(View.GONE);
    }
    /**
     * Opens the service sort popup, typeView type 3, anchored under llSerTab.
     */
    @OnClick(R.id.llSerCom) public void llSerCom() {
        typeView(3);
    }

    @OnClick(R.id.tvSerSales) public void tvSerSales() {
        serSales();
    }
    @OnClick(R.id.tvInsSales) public void tvInsSales() {
        insSales();
    }
    /**
     * Opens the certification web page through toActivity, which sends signed-out users to login
     * first.
     */
    @OnClick(R.id.tvOrgAuth) public void tvOrgAuth() {
        if(!isNetWork) {
            toNoNetWork();
            return;
        }
        toActivity(LoadUrlActivity.class,"https://mobile.app.example/#/pages/auth/index",getString(R.string.personal_agency_cert));
    }
    /**
     * Same back rule as tvShopBack for the title-bar back icon.
     */
    @OnClick(R.id.IFVBack) public void IFVBack() {
        String s = "JCBApplication.mAllActivity.size()==========="+JCBApplication.mAllActivity.size();
        if(Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }
    /**
     * The own-shop check runs before the login check. After both pass, chat opens with
     * orgImUserId, taken from the detail's userId, and the shop id.
     */
    @OnClick(R.id.tvCustomer) public void tvCustomer() {
        if(GlobalVar.org_id.equals(mShopId)) {
            ToastUtils.showShort(this,getString(R.string.custom_msg1));
            return;
        }
        if(!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("shopOrgHome");
            return;
        }
        toTuiChatActivity(orgImUserId,mShopId,"","",0,1,"",0.0);
    }
    /**
     * Same certification page as tvOrgAuth, from the claim badge on the header.
     */
    @OnClick(R.id.imgClaim) public void imgClaim() {
        if(!isNetWork) {
            toNoNetWork();
            return;
        }
        toActivity(LoadUrlActivity.class,"https://mobile.app.example/#/pages/auth/index",getString(R.string.personal_agency_cert));
    }
    /**
     * Same certification page, from the claim badge on the list area.
     */
    @OnClick(R.id.imgListClaim) public void imgListClaim() {
        if(!isNetWork) {
            toNoNetWork();
            return;
        }
        toActivity(LoadUrlActivity.class,"https://mobile.app.example/#/pages/auth/index",getString(R.string.personal_agency_cert));
    }
    @BindView(R.id.tvHomeMenu) public TextView tvHomeMenu;
    @BindView(R.id.tvHomeTopMenu) public TextView tvHomeTopMenu;
    /**
     * Both menu buttons open the same right menu with code 5, anchored to the tapped view.
     */
    @OnClick(R.id.tvHomeMenu) public void tvHomeMenu() {
        rightMenu(tvHomeMenu,5);
    }
    @OnClick(R.id.tvHomeTopMenu) public void tvHomeTopMenu() {
        rightMenu(tvHomeTopMenu,5);
    }
    /**
     * Same back rule as tvShopBack.
     */
    @OnClick(R.id.tv_back) public void tv_back() {
        if(Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }
    /**
     * Commodity list shown by mICSAdapter in rvShopCenter. getShopInfo clears it for page 1 and
     * appends later pages.
     */
    public List<InsConBean> mShopCenterData = new ArrayList<>();
    /**
     * Scroll offset in pixels at which the header title is pinned, set to 10dp in shopInit.
     */
    public int topHeight;
    /**
     * Guard shared by the two search-box watchers, so mirroring text into the other box does not
     * bounce back.
     */
    public boolean mEditFlag = false;
    /**
     * Which list a keyboard search reloads: 1 the service list, 2 the commodity list. The tab
     * methods set it.
     */
    public int mSearchType = 1; //默认搜索类型
    /**
     * Live and notice entries backing mNoticeAdapter, refilled by each getNoticeLiving response.
     */
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    public LiveAppointBean mNoticeBean;
    public LiveItemBean mLiveItemBean;
    /**
     * Parallel to mNoticeData. Each index holds the Gson-parsed live item for a live notice and
     * null otherwise.
     */
    private List<LiveItemBean> mLiveItemData = new ArrayList<>();
    /**
     * Notice adapter, made on the first getLiveNoticeInfo call and reused afterwards.
     */
    public LiveOrAppointAdapter mNoticeAdapter;
    /**
     * Two-level category trees for the commodity and service popups, built by getShopType and
     * getShopSerType with a synthetic entry at index 0.
     */
    public List<ShopTypeBean> mShopTypeData = new ArrayList<>();
    public List<ShopTypeBean> mShopSerTypeData = new ArrayList<>();
    public PagingScrollHelper scrollHelper;
    public ShopTypeBean mSBean,mSerSBean;
    @BindView(R.id.piv) public PageIndicatorView piv;
    @BindView(R.id.rvLiveOrNotice) public RecyclerView rvLiveOrNotice;
    @BindView(R.id.rvShopCenter) public RecyclerView rvShopCenter;
    @BindView(R.id.tvSerCom) public TextView tvSerCom;
    public MyLinearLayoutManager mLiveManager;
    @BindView(R.id.llRec) public LinearLayout llRec;
    public MyPopupWindow mBrandChosePw;
    /**
     * Brand names from getBrandInfo, led by the type_all label. The brand popup treats row 0 as no
     * brand filter.
     */
    public List<String> mBrandList = new ArrayList<>();
    /**
     * Brand sent by getShopInfo. An empty value means no brand filter.
     */
    public String mBrand = "";
    /**
     * Set to 1 once a collect toggle succeeds. The getMecDetail refresh it triggers then skips
     * orgIsAuth, so the header layout is not rebuilt.
     */
    public int mIsClickCol = -1;
    @BindView(R.id.nswShopHome) public NestedScrollView nswShopHome;
    /**
     * 1 after a sales button is tapped and -1 after a sort row is chosen. While it is 1, the sort
     * popups mark no row as checked.
     */
    public int mIsDistance = -1;
    /**
     * Exceptions from the service category popup are swallowed, for example when getShopSerType
     * has not yet filled mShopSerTypeData.
     */
    @OnClick(R.id.llSerAllType) public void llSerAllType() {

        try {

            allSerTypePop();
        }catch (Exception e) {

        }
    }
    /**
     * Opens the brand popup for the commodity list.
     */
    @OnClick(R.id.tvShopBrand) public void tvShopBrand() {
        brandChoseView();
    }

    /**
     * Binding runs before shopInit, which touches the bound views right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTopBar(ShopOrgHomeActivity.this);
        setContentView(R.layout.activity_shop_org_home);
        unbinder = ButterKnife.bind(this);
        shopInit();
    }

    /**
     * Builds the page in a fixed order. It registers the page and sets instance, reads the shop id
     * and filters from the intent, and snapshots the id into mOwnShopId. Then it sets up layout
     * managers and listeners, picks the first tab, shows the skeleton and starts the independent
     * data requests. The id is read before the requests because each of them posts mShopId.
     */
    public void shopInit() {
        JCBApplication.getInstance().addActivity(this);
        instance = this;
        // bringToFront raises the back icon and the recommendation label above siblings drawn
        // after them in their parents.
        IFVBack.bringToFront();
        tvShopRec.bringToFront();

        try {
            // A deep link carries the shop id as the mec_id query parameter and may carry a msgId,
            // which is reported through pushCallbackInfo. A normal launch carries mec_id as an
            // extra.
            Uri uri = getIntent().getData();
            mNoticeUrl = String.valueOf(uri);
            if (uri == null) {
                mShopId = getIntent().getStringExtra("mec_id");

                String manufacturer = getIntent().getStringExtra("manufacturer");

            } else {
                mShopId = uri.getQueryParameter("mec_id");

                String msgId = uri.getQueryParameter("msgId");

                if (Utils.isNotEmptyStr(msgId)) {
                    pushCallbackInfo(msgId);
                }
            }
            // A keywords extra prefills both search boxes with the cursor at the end. Both boxes
            // are set by hand because the text watchers that mirror them are added further down.
            if (Utils.isNotEmptyStr(getIntent().getStringExtra("keywords"))) {
                mKeyWords = getIntent().getStringExtra("keywords");


                etShopSearch.setText(mKeyWords);
                etShopSearch.setSelection(mKeyWords.length());
                etShopTopSearch.setText(mKeyWords);
                etShopTopSearch.setSelection(mKeyWords.length());

            }
            // The condition assigns mCateGory as a side effect, so a banner type label becomes the
            // category label and is shown in tvShopType in the selected colour.
            if (Utils.isNotEmptyStr(getIntent().getStringExtra("banner_first_type")) && Utils.isNotEmptyStr(mCateGory = getIntent().getStringExtra("banner_first_type"))) {
                tvShopType.setText(mCateGory);
                tvShopType.setTextColor(getColor(R.color.home_top_blue));
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
            // A banner category id applies at once, with status "2" and an immediate commodity
            // request before the tab is chosen below.
            if (Utils.isNotEmptyStr(getIntent().getStringExtra("banner_first_id"))) {
                mCateGoryId = getIntent().getStringExtra("banner_first_id");
                String log = "mCateGoryId====" + mCateGoryId;
                if (Utils.isNotEmptyStr(mCateGoryId)) {
                    mCateGoryStatus = "2";
                    getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the intent drops the keyword. The shop id keeps whatever
            // was read before the failure.
            String log = "异常==" + e.getMessage();
            mKeyWords = "";
        }
        mOwnShopId = mShopId;

        // Threshold for pinning the title: on a density-3 screen this is 30 pixels of scroll.
        topHeight = Utils.dip2px(this, 10);
        // Both product areas use two-column vertical staggered grids.
        mSGLManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvMainShop.setLayoutManager(mSGLManager);
        mSGLSManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvShopCenter.setLayoutManager(mSGLSManager);
        mRecManager = new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvRecGoods.setLayoutManager(mRecManager);
        mPosManager = new LinearLayoutManager(this);
        rvPosition.setLayoutManager(mPosManager);
        // Divider lines between position rows.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvPosition.addItemDecoration(mDividerItemDecoration);

        mLiveManager = new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvLiveOrNotice.setLayoutManager(mLiveManager);

        // The paging helper reports page changes to onPageChange and is handed piv as its
        // indicator.
        scrollHelper = new PagingScrollHelper();
        scrollHelper.setOnPageChangeListener(this);//用于Indicator
        scrollHelper.setIndicator(piv);

        mManager = new MyLinearLayoutManager(this);
        rvRecMan.setLayoutManager(mManager);

        // Nested scrolling of rvMainShop stays off while the title is unpinned, so the outer
        // scroll view takes the gesture. The listener below turns it on once the title is pinned.
        rvMainShop.setNestedScrollingEnabled(false);
        // View-level scroll listener that pins the title. Above topHeight, rlTopTitle moves into
        // llCurrentTitle and the hidden search bar appears. Below it, the title moves back into
        // llCurContent. The parent checks turn repeated callbacks into no-ops, since addView on a
        // view that still has a parent throws IllegalStateException.
        nswShopHome.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, with topHeight 30, scrollY 30 pins the title and scrollY 29 moves
                // it back.
                if (scrollY >= topHeight) {
                    if (rlTopTitle.getParent() != llCurrentTitle) {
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

        // Adapters are created before any data arrives, so the list responses only refill the
        // shared lists and notify.
        shopCenterInfo();//加载商家中心
        hotService();//热门服务
        // Bottom check for loading more on the service and commodity tabs. The outer view is at
        // its end when scrollY equals the content height minus the viewport height: content 3000
        // and viewport 1800 give scrollY 1200.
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
                                serLastPositions = new int[mSerManager.getSpanCount()];
                            }
                            mSerManager.findLastVisibleItemPositions(serLastPositions);
                            // A staggered grid reports one last visible position per span, and the
                            // largest one is the last item on screen.
                            serLastVisibleItemPosition = Utils.findMax(serLastPositions);

                            // The next page loads only when the grid has children, the state read
                            // above is 0 and the last item is on screen.
                            if ((childCount2 > 0) && (serCurrentScrollState == 0) && (serLastVisibleItemPosition >= itemCount2 - 1)) {
                                // The page count rounds up. mSerTotal 45 with page size 20 gives 3
                                // pages, so pages 2 and 3 load, and the next time the bottom is
                                // reached the end text shows.
                                int ser_total = (int) Math.ceil(mSerTotal * 1.0 / mSerPageSize);
                                // With fewer items than one page, the first page already held
                                // everything, so nothing more is requested.
                                if (itemCount2 >= mSerPageSize) {
                                    if (mSerPageNum < ser_total) {
                                        mSerPageNum++;
                                        getTestService();
                                        // Keeps the grid at the last item seen while the next page
                                        // is appended.
                                        mSerManager.scrollToPosition(serLastVisibleItemPosition);
                                        tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                                    } else {
                                        tvBottomTip.setText(getString(R.string.home_bottom));
                                    }
                                }
                            }
                            // The footer tip shows only when the service grid itself cannot scroll
                            // further down.
                            if (rvSerInfo.canScrollVertically(1)) {
                                //可以向上滑动
                                tvBottomTip.setVisibility(View.GONE);
                            } else {
                                //不可以向上滑动
                                tvBottomTip.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 3:
                            // Tab 3 repeats the check with mSGLManager, lastPositions, mTotal and
                            // mPageSize.
                            currentScrollState = nestedScrollView.getMeasuredState();
                            int childCount = mSGLManager.getChildCount();
                            int itemCount = mSGLManager.getItemCount();
                            if (lastPositions == null) {
                                lastPositions = new int[mSGLManager.getSpanCount()];
                            }
                            mSGLManager.findLastVisibleItemPositions(lastPositions);
                            lastVisibleItemPosition = Utils.findMax(lastPositions);

                            if ((childCount > 0) && (currentScrollState == 0) && (lastVisibleItemPosition >= itemCount - 1)) {
                                // mTotal 41 with page size 20 gives 3 pages.
                                int total = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                                if (itemCount >= mPageSize) {
                                    if (mPageNum < total) {
                                        mPageNum++;
                                        // Refetches with the current sort, category and keyword. A
                                        // mPageNum above 1 makes the response append.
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
        // The position list scrolls on its own, so it uses its own scroll state; newState 0 is
        // idle.
        rvPosition.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                posCurrentScrollState = newState;
                int childCount = mPosManager.getChildCount();
                int itemCount = mPosManager.getItemCount();
                posLastVisibleItemPosition = mPosManager.findLastVisibleItemPosition();

                if ((childCount > 0) && (posCurrentScrollState == 0) && (posLastVisibleItemPosition >= itemCount - 1)) {
                    // mPosTotal 25 with page size 20 gives 2 pages. The second one loads once the
                    // last row is visible at rest.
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

        // Keyboard search on the lower box. It stores the trimmed text, or clears it when empty,
        // and resets both page numbers to 1 so the next responses replace the lists. It then
        // reloads the list for mSearchType and scrolls to the top. Returning true consumes the
        // search action, and other actions fall through.
        etShopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searContent = etShopSearch.getText().toString().trim();
                    if (Utils.isNotEmptyStr(searContent)) {
                        mKeyWords = searContent;
                        imgClear.setVisibility(View.VISIBLE);
                    } else {
                        imgClear.setVisibility(View.GONE);
                        mKeyWords = "";
                    }

                    mPageNum = 1;
                    mSerPageNum = 1;
                    if (mSearchType == 1) {
                        testService();
                    } else {
                        secondIns();
                    }

                    nswShopHome.scrollTo(0, 0);
                    return true;
                }
                return false;
            }
        });
        // Mirrors the lower box into the top one. The flag is set before setText because setText
        // fires the top box's watcher, which sees the flag and returns instead of writing back.
        etShopSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (mEditFlag) {
                    return;
                }
                mEditFlag = true;
                if (Utils.isNotEmptyStr(editable.toString())) {
                    etShopTopSearch.setText(editable.toString());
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
        // Keyboard search on the top box reads the lower box. The watchers keep both boxes holding
        // the same text, so the result matches. Unlike the lower box's handler, it does not toggle
        // imgClear.
        etShopTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searContent = etShopSearch.getText().toString().trim();
                    if (Utils.isNotEmptyStr(searContent)) {
                        mKeyWords = searContent;
                    } else {
                        mKeyWords = "";
                    }

                    mPageNum = 1;
                    mSerPageNum = 1;
                    if (mSearchType == 1) {
                        testService();
                    } else {
                        secondIns();
                    }
                    nswShopHome.scrollTo(0, 0);
                    return true;
                }
                return false;
            }
        });
        // Mirrors the top box into the lower one under the same guard.
        etShopTopSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (mEditFlag) {
                    return;
                }
                mEditFlag = true;
                if (Utils.isNotEmptyStr(editable.toString())) {
                    etShopSearch.setText(editable.toString());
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

        // position_id picks the first tab: "1" home, "2" services, "3" commodities, "4" positions.
        // Other values leave no tab chosen, and a missing extra selects home.
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("position_id"))) {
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

        // Skeleton placeholder over the scroll view while data loads. The getNoticeLiving callback
        // hides it shortly after that request settles.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(nswShopHome);
        builder.load(R.layout.layout_org_home_empty_view);
        builder.shimmer(false);
        builder.angle(30);
        builder.duration(1500);
        builder.color(R.color.webview_center_bg);
        skeletonScreen = builder.show();

        // These requests start together and finish in any order. Each callback fills its own views
        // and lists, and several of them call Utils.dismissDialog.
        orgInfo();
        getInsCon();//入驻机构信息(名称,图标)
        getShopRecommend();//定制推荐
        getManRecList();//常用职位
        getMecDetail();//机构信息(..)
        getShopType();//发布方商城类型
        getShopSerType();//认证服务类型
        getBrandInfo();
        // Restores the category label and id saved by the category popup, and shows a non-empty
        // label in the selected colour.
        try {
            mCateGory = Utils.readStringData(instance, "mCateGory");
            mCateGoryId = Utils.readStringData(instance, "mCateGoryId");
            if (Utils.isNotEmptyStr(mCateGory)) {
                tvShopType.setText(mCateGory);
                tvShopType.setTextColor(getColor(R.color.home_top_blue));
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on first show and on every return, so the live notices are reloaded and getOrgContacts
     * is asked again for this shop each time. getNoticeLiving also hides the skeleton. Failures
     * here are swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mShopId = mOwnShopId;
        // 新直播
        try {
            getNoticeLiving();
            getOrgContacts(mShopId);
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();

        // Resetting the stored field types and category status makes the next getShopInfo or
        // getTestService call show its loading dialog, since the stored values no longer match.
        Utils.writeIntData(ShopOrgHomeActivity.this, "shoFType", -1);
        Utils.writeStringData(ShopOrgHomeActivity.this, "shoCStatus", "");

        Utils.writeIntData(ShopOrgHomeActivity.this, "shoSerFType", -1);


        // Stops the carousel's auto scrolling started in goodsRec.
        if (rvRecGoods != null) {
            rvRecGoods.stop();
        }

        // View and state resets run after super.onDestroy(), and any exception is swallowed, so a
        // failure here never escapes onDestroy. A throw part-way skips the remaining steps.
        try {
            Utils.dismissDialog();

            // Resets the commodity and service category filters in memory and in storage, so the
            // next page opened starts unfiltered. The stored label is the con_bg_type6 text rather
            // than an empty string.
            this.mCateGory = "";
            this.mCateGoryId = "";
            leftChoseIndex = 0;
            rightChoseIndex = 0;
            tvShopType.setText(getString(R.string.con_bg_type6));


            mSerCateGory = getString(R.string.con_bg_type6);
            mSerCateGoryId = "";
            mSerCateGoryStatus = "";
            serLeftChoseIndex = 0;
            serRightChoseIndex = 0;
            tvSerShopType.setText(getString(R.string.con_bg_type6));


            Utils.writeIntData(this, "leftChoseIndex", leftChoseIndex);
            Utils.writeIntData(this, "rightChoseIndex", rightChoseIndex);
            Utils.writeStringData(this, "mCateGory", getString(R.string.con_bg_type6));
            Utils.writeStringData(this, "mCateGoryId", mCateGoryId);

            Utils.writeIntData(this, "serLeftChoseIndex", serLeftChoseIndex);
            Utils.writeIntData(this, "serRightChoseIndex", serRightChoseIndex);
            Utils.writeStringData(this, "mSerCateGory", mSerCateGory);
            Utils.writeStringData(this, "mSerCateGoryId", mSerCateGoryId);


            // Hides the notice bar and restores the header background that matches mIsAuth.
            rlNotice.setVisibility(View.GONE);


            if (ShopOrgHomeActivity.mIsAuth == 1) {
                rlTopBg.setBackgroundResource(R.mipmap.org_home_top_bg);
            } else {
                rlTopBg.setBackgroundColor(getColor(R.color.white));

            }

        } catch (Exception e) {

        }
    }

    /**
     * A new intent for this running page restarts it. The page finishes and is started again with
     * the new intent, so shopInit reads the new shop id and filters from scratch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    /**
     * Hides the shop centre label and shows the service and commodity tab labels. orgIsAuth(2)
     * later hides the commodity and positions labels for an unsettled shop.
     */
    public void orgInfo() {
        tvShopCenter.setVisibility(View.GONE);


        tvTestSer.setVisibility(View.VISIBLE);
        tvSecondIns.setVisibility(View.VISIBLE);

    }


    /**
     * Selects tab 1. It highlights the tab label with the underline drawable, clears the others,
     * shows llShopHome and hides the other tab containers. For an unsettled shop imgClaim shows
     * and imgListClaim hides. Nothing is loaded.
     */
    public void shopHome() {
        mTabIndex = 1;

        isPos = -1;

        tvShopHome.setTextColor(getColor(R.color.ins_con_top_bg));
        tvTestSer.setTextColor(getColor(R.color.find_test_jgtj));
        tvSecondIns.setTextColor(getColor(R.color.find_test_jgtj));
        tvTalentRec.setTextColor(getColor(R.color.find_test_jgtj));

        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvTestSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvSecondIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTalentRec.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


        if (mIsAuth==-1) {
            imgClaim.setVisibility(View.VISIBLE);
            imgListClaim.setVisibility(View.GONE);

        }


        llShopHome.setVisibility(View.VISIBLE);

        llSecondIns.setVisibility(View.GONE);
        llSerInfo.setVisibility(View.GONE);
        llPosition.setVisibility(View.GONE);

    }


    /**
     * Selects tab 2 and loads the service list. llSerInfo is made visible by the getTestService
     * callback rather than here.
     */
    public void testService() {

        mTabIndex = 2;

        isPos = -1;

        // Keyboard searches now reload the service list.
        mSearchType = 1;

        tvTestSer.setTextColor(getColor(R.color.ins_con_top_bg));
        tvShopHome.setTextColor(getColor(R.color.find_test_jgtj));
        tvSecondIns.setTextColor(getColor(R.color.find_test_jgtj));
        tvTalentRec.setTextColor(getColor(R.color.find_test_jgtj));

        tvTestSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvSecondIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTalentRec.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        llShopHome.setVisibility(View.GONE);

        llSecondIns.setVisibility(View.GONE);

        llPosition.setVisibility(View.GONE);

        if (mIsAuth==-1) {

            imgClaim.setVisibility(View.GONE);

            imgListClaim.setVisibility(View.VISIBLE);

        }


        // A fresh manager replaces the previous one each time this tab opens.
        mSerManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSerInfo.setLayoutManager(mSerManager);

        getTestService();

    }


    /**
     * Selects tab 3, points keyboard search at commodities (mSearchType 2) and fetches the
     * commodity list with the current filters.
     */
    public void secondIns() {
        mTabIndex = 3;

        isPos = -1;

        mSearchType = 2;

        tvSecondIns.setTextColor(getColor(R.color.ins_con_top_bg));
        tvTestSer.setTextColor(getColor(R.color.find_test_jgtj));
        tvShopHome.setTextColor(getColor(R.color.find_test_jgtj));
        tvTalentRec.setTextColor(getColor(R.color.find_test_jgtj));

        tvSecondIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvTestSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTalentRec.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        llSecondIns.setVisibility(View.VISIBLE);

        llShopHome.setVisibility(View.GONE);

        llSerInfo.setVisibility(View.GONE);

        llPosition.setVisibility(View.GONE);

        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);


    }


    /**
     * Selects tab 4. isPos 1 lets getPosition show its loading dialog. mSearchType is set to 1, so
     * a keyboard search here reloads the service list.
     */
    public void talentRec() {

        mTabIndex = 4;

        isPos = 1;

        mSearchType = 1;

        tvTalentRec.setTextColor(getColor(R.color.ins_con_top_bg));
        tvTestSer.setTextColor(getColor(R.color.find_test_jgtj));
        tvSecondIns.setTextColor(getColor(R.color.find_test_jgtj));
        tvShopHome.setTextColor(getColor(R.color.find_test_jgtj));

        tvTalentRec.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvTestSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvSecondIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        llSecondIns.setVisibility(View.GONE);

        llShopHome.setVisibility(View.GONE);

        llSerInfo.setVisibility(View.GONE);
        llPosition.setVisibility(View.VISIBLE);

        // Positions are fetched with mKeywords, not the search text mKeyWords.
        getPosition(mKeywords);

    }

    /**
     * Loads the shop header: name, region, help badge, settlement date and settled styling, view
     * count, collect state, logo and the chat user id. It runs from shopInit and again after each
     * collect toggle.
     */
    public void getMecDetail() {

        Utils.showDialog(ShopOrgHomeActivity.this);

        final FormBody requestBody = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();

        final Request request = new Request.Builder()
                .url("https://www.testmall.example/api/user/pub/org/shop/detail")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();

        // OkHttp calls back on a worker thread. The body is read there, since it can be consumed
        // only once, and views are changed only inside runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();

                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {

                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");

                                // A forbidden shop shows the llNoShop notice with a white status
                                // bar, and the rest of the header is still filled.
                                if (data.optBoolean("forbidden")) {

                                    StatusBarUtil.setDrawable(ShopOrgHomeActivity.this, R.color.white);

                                    llNoShop.setVisibility(View.VISIBLE);
                                } else {
                                    IFVBack.setVisibility(View.VISIBLE);

                                }

                                // getString throws when a key is missing, which aborts the rest of
                                // this parse through the catch. For example, a missing regionName
                                // leaves the help badge, view count, collect state and logo unset.
                                mShopName = data.getString("orgName");
                                if (Utils.isNotEmptyStr(mShopName)) {
                                    tvShopHomeName.setText(mShopName);
                                }


                                String address = data.getString("regionName");

                                String s = "address----------" + address;

                                if (Utils.isNotEmptyStr(address)) {
                                    tvShopAds.setVisibility(View.VISIBLE);
                                    tvShopAds.setText(address);
                                }

                                helpStatus = data.optBoolean("helpStatus");

                                if (helpStatus) {
                                    imgShopBf.setVisibility(View.VISIBLE);
                                }


                                // The settlement date is read only when userId is non-zero;
                                // otherwise mSettlementDate keeps its earlier value.
                                if (data.optInt("userId") != 0) {
                                    mSettlementDate = data.getString("settlementDate");
                                }



                                // Settled styling is chosen from the settlement date. It is
                                // skipped after a collect toggle, so that refresh does not rebuild
                                // the header.
                                if (mIsClickCol != 1) {

                                    if (Utils.isNotEmptyStr(mSettlementDate)) {
                                        orgIsAuth(1);

                                    } else {
                                        orgIsAuth(2);
                                    }
                                }


                                // Browse counts are bucketed with integer division. 999 shows the
                                // plain tip, 1500 shows 1 with the thousands suffix and 23456
                                // shows 2 with the ten-thousands suffix.
                                int viewCount = data.optInt("browseCount");
                                String countContent;
                                if (viewCount < 1000) {
                                    countContent = getString(R.string.view_count_tip);
                                } else if (viewCount >= 1000 && viewCount < 10000) {
                                    countContent = (viewCount / 1000) + getString(R.string.view_count_tip1);
                                } else {
                                    countContent = (viewCount / 10000) + getString(R.string.view_count_tip2);
                                }
                                tvViewCount.setText(getString(R.string.order_browse_records_tip) + countContent);


                                // Collected shops get the filled icon. Otherwise the outline icon
                                // depends on whether a settlement date is present.
                                if (data.optBoolean("collection")) {
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collectioned, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_col));
                                } else {

                                    if (!Utils.isNotEmptyStr(mSettlementDate)) {
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.un_auth_shop_home_uncol, 0, 0);

                                    } else {
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collection, 0, 0);

                                    }

                                    tvShopCol.setText(getString(R.string.mec_un_col));

                                }


                                mShopLogo = data.getString("logo");

                                // Glide is skipped once the activity is destroyed, because
                                // Glide.with on a destroyed activity throws. Without a logo, a
                                // text avatar is drawn from the shop name.
                                if (!isDestroyed()) {

                                    if (Utils.isNotEmptyStr(mShopLogo)) {
                                        imgShopLogo.setVisibility(View.VISIBLE);

                                        Glide.with(ShopOrgHomeActivity.this)
                                                .load(mShopLogo)
                                                .placeholder(R.mipmap.org_default)
                                                .transform(new GlideRoundTransform(5))
                                                .into(imgShopLogo);

                                    } else {
                                        tvHead.setVisibility(View.VISIBLE);

                                        Utils.setOrgIcon(ShopOrgHomeActivity.this, mShopName, tvHead, 15, 2);

                                    }


                                }

                                // Chat target used by tvCustomer.
                                orgImUserId = data.optString("userId");


                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
                } else {
                    // A non-success status closes the response and shows the loading error without
                    // parsing the body.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    /**
     * Fills the sideways product carousel with recommendation type 1 for this shop. It adds one
     * indicator dot per product with the first one highlighted, then starts the carousel through
     * goodsRec. An empty list shows tvNoRec instead.
     */
    public void getShopRecommend() {

        Utils.showDialog(ShopOrgHomeActivity.this);

        final FormBody requestBody = new FormBody.Builder()
                .add("type", String.valueOf(1))
                .add("orgId", mShopId)
                .build();

        final Request request = new Request.Builder()
                .url("https://www.testmall.example/api/elastic/pub/product/recommend/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    Utils.dismissDialog();

                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {

                                JSONObject object = new JSONObject(result);

                                JSONArray jsonArray = object.getJSONArray("data");

                                if (jsonArray != null && jsonArray.length() > 0) {

                                    tvNoRec.setVisibility(View.GONE);
                                    llRec.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);

                                        mIBean = new InsConBean();

                                        mIBean.setIc_id(obj.optString("id"));
                                        mIBean.setIc_orgId(obj.optString("orgId"));
                                        mIBean.setIc_name(obj.optString("productName"));
                                        mIBean.setIc_icon(obj.optString("productPic"));
                                        // optDouble returns NaN when itemPrice is missing.
                                        double price = obj.optDouble("itemPrice");
                                        mIBean.setIc_price(price);

                                        mRecData.add(mIBean);
                                    }


                                    // Page indicator dots, the first one highlighted
                                    for (int i = 0; i < mRecData.size(); i++) {
                                        View pointView = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                                        ImageView imgPoint = pointView.findViewById(R.id.imgPoint);
                                        if (i == 0) {
                                            imgPoint.setBackgroundResource(R.mipmap.item_pro);
                                        }
                                        llPoint.addView(pointView);

                                    }

                                    goodsRec();


                                } else {
                                    tvNoRec.setVisibility(View.VISIBLE);
                                    llRec.setVisibility(View.GONE);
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
     * Attaches the carousel adapter, item clicks, a page snap and the dot updater, then starts
     * auto scrolling.
     */
    public void goodsRec() {

        mGAdapter = new GoodsRecAdapter(ShopOrgHomeActivity.this, mRecData);

        rvRecGoods.setAdapter(mGAdapter);

        mGAdapter.setOnItemClickListener(new GoodsRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {

                if (!isNetWork) {
                    toNoNetWork();

                } else {


                    // Positions from the carousel are wrapped by the list size: with 3 products,
                    // position 7 maps to product 1.
                    int realPosition = position % mRecData.size();

                    String goodsId = mRecData.get(realPosition).getIc_id();

                    Intent intent_detail = new Intent(ShopOrgHomeActivity.this, SerDetailActivity.class);
                    intent_detail.putExtra("ser_id", goodsId);
                    startActivity(intent_detail);
                }

            }
        });

        final PagerSnapHelper snapHelper = new PagerSnapHelper();

        // SnapHelper.attachToRecyclerView throws IllegalStateException if the view already has a
        // fling listener, so any existing one is cleared first.
        rvRecGoods.setOnFlingListener(null);

        snapHelper.attachToRecyclerView(rvRecGoods);

        rvRecGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The snapped child gives the page now in place. Its position is wrapped the same
                // way as clicks.
                View view = snapHelper.findSnapView(mRecManager);
                int mCurrentPosition = rvRecGoods.getChildPosition(view);


                int currentPosition = mCurrentPosition % mRecData.size();

                // Rebuild the indicator dots and highlight the current page
                if (llPoint != null) {
                    llPoint.removeAllViews();
                }
                // Once the loop ends, the row holds one dot per product with the snapped one
                // highlighted. The inner loop repaints the dots added so far on each pass.
                for (int i = 0; i < mRecData.size(); i++) {
                    View pointView = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                    ImageView imgPoint = pointView.findViewById(R.id.imgPoint);
                    llPoint.addView(pointView);

                    for (int j = 0; j < llPoint.getChildCount(); j++) {

                        View point = llPoint.getChildAt(j);
                        ImageView imgDot = point.findViewById(R.id.imgPoint);

                        if (currentPosition == j) {

                            imgDot.setBackgroundResource(R.mipmap.item_pro);

                        } else {

                            imgDot.setBackgroundResource(R.mipmap.item_normal);
                        }
                    }


                }

            }
        });

        // Auto scrolling starts after the adapter and listeners are in place.
        rvRecGoods.start();

    }

    /**
     * 推荐商品列表
     */
    public void getInsCon(){
        // Loads recommendation type 2 into mICData for the rvMainShop grid. With no items, the
        // empty texts show and rlShopRec is hidden.
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .add("type",String.valueOf(2))
                .add("orgId",mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.app-backend.example/api/elastic/pub/product/recommend/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mICData.clear();
                                JSONObject object = new JSONObject(result);
                                JSONArray data = object.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject info = data.getJSONObject(i);
                                    mICBean = new InsConBean();
                                    // These fields use getString and getDouble, so one item
                                    // missing a key stops the loop. The items parsed so far stay
                                    // in mICData, but no adapter is attached.
                                    mICBean.setIc_id(info.getString("id"));
                                    mICBean.setIc_orgId(info.getString("orgId"));
                                    mICBean.setIc_name(info.getString("productName"));
                                    mICBean.setIc_org_name(info.getString("orgName"));
                                    mICBean.setIc_count(info.getString("collectCount"));
                                    mICBean.setIc_icon(info.getString("productPic"));
                                    double price = info.getDouble("itemPrice");
                                    mICBean.setIc_price(price);
                                    //活动类型
                                    mICBean.setActivityType(info.optInt("activityType"));
                                    // A non-empty helpProjectIdList marks the product as an
                                    // activity product.
                                    if(info.has("helpProjectIdList")){
                                        JSONArray jsonArray=info.optJSONArray("helpProjectIdList");
                                        if(jsonArray!=null){
                                            if(jsonArray.length()>0){
                                                mICBean.setIsActivityGoods(1);
                                            }
                                        }
                                    }
                                    mICData.add(mICBean);
                                }
                                if(mICData!=null&&mICData.size()>0){
                                    //填充适配器
                                    insConInfo();
                                } else {
                                    tvMainShop.setVisibility(View.VISIBLE);
                                    tvNoRecSer.setVisibility(View.VISIBLE);
                                    rlShopRec.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                String msg = "e============" + e.getMessage();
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
     * 获取制造商和商家公司信息
     */
    public void getManRecList() {
        // Loads recommended shops for the shop list. Failures and non-success responses leave the
        // section as it is, with no dialog or toast.
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .add("orgType", String.valueOf(mOrgType))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.app-backend.example/api/user/pub/org/shop/recommend")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mShopData.clear();
                                JSONObject json = new JSONObject(result);
                                JSONArray data = json.getJSONArray("data");
                                if (data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject info = data.getJSONObject(i);
                                        mRecBean = new RecManBean();
                                        mRecBean.setId(info.getString("orgId"));
                                        mRecBean.setManName(info.getString("orgName"));
                                        mRecBean.setType(info.getString("orgType"));
                                        mRecBean.setLogo(info.optString("logo"));
                                        mRecBean.setShopAddress(info.getString("regionName"));
                                        int productTotal = info.optInt("num");
                                        mRecBean.setShopCount(productTotal);
                                        //主营业务
                                        JSONArray mainSales = info.getJSONArray("mainBusinessList");
                                        // The main business array is flattened by stripping
                                        // brackets and quotes: ["a","b"] becomes a,b.
                                        String mainSale = mainSales.toString().replace("[", "")
                                                .replace("]", "").replace("\"", "");
                                        mRecBean.setMainSale(mainSale);
                                        // Each shop gets a new list for its newest items, so shops
                                        // do not share one list.
                                        mRecManData = new ArrayList<>();
                                        JSONArray newestList = info.getJSONArray("newestList");
                                        for (int j = 0; j < newestList.length(); j++) {
                                            JSONObject infos = newestList.getJSONObject(j);
                                            mTOBean = new TestOrgBean();
                                            mTOBean.setGoodsId(infos.getString("goodsId"));
                                            mTOBean.setLogo(infos.getString("pic"));
                                            mRecManData.add(mTOBean);
                                        }
                                        mRecBean.setShopList(mRecManData);
                                        mShopData.add(mRecBean);
                                    }
                                    //填充适配器
                                    recManInfo();
                                } else {
                                    //隐藏推荐商家layout布局
                                    llRecMan.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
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
     * 制造商和商家首页热门服务接口
     */
    public void getTestService() {
        //获取上次进入时的筛选条件
        int sType = Utils.readIntData(this, "shoSerFType");
        // Requests one page of this shop's services with the keyword, sort pair and service
        // category, and fills mSerData. The dialog is skipped when a non-zero field type equals
        // the stored last value, as when paging with field type 1 after a field type 1 load. Field
        // type 0 or a changed type shows it.
        if(mSerFieldType!=0&&sType==mSerFieldType){

        }else{
            Utils.showDialog(this);
        }
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mSerPageNum))
                .add("pageSize", String.valueOf(mSerPageSize))
                .add("orgId",mShopId)
                .add("keywords",mKeyWords)
                .add("fieldType", String.valueOf(mSerFieldType))
                .add("sortType", String.valueOf(mSerSortType))
                //自定义分类id
                .add("customCategory",mSerCateGoryId)
                //自定义分类状态
                .add("customCategoryStatus",mSerCateGoryStatus)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-backend.example/api/elastic/pub/service/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llSerInfo.setVisibility(View.VISIBLE);
                            try {
                                //存储当前筛选框信息
                                Utils.writeIntData(ShopOrgHomeActivity.this,"shoSerFType",mSerFieldType);
                                // The field type this response answered is stored for the next
                                // dialog check. Page 1 replaces the list, and later pages append.
                                if (mSerPageNum == 1) {
                                    mSerData.clear();
                                }
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // total drives the page count in the bottom-scroll handler.
                                mSerTotal = object.getInt("total");
                                JSONArray array = object.getJSONArray("data");
                                if (array.length() > 0) {
                                    tvNoSer.setVisibility(View.GONE);
                                    rvSerInfo.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject itemObj = array.getJSONObject(i);
                                        mSerBean = new HotSerBean();
                                        mSerBean.setId(itemObj.getString("id"));
                                        mSerBean.setOrgId(itemObj.getString("orgId"));
                                        mSerBean.setAuthStatus(itemObj.optString("authStatus"));
                                        mSerBean.setProductName(itemObj.getString("productName"));
                                        mSerBean.setOrgName(itemObj.getString("orgName"));
                                        mSerBean.setProductPic(itemObj.getString("productPic"));
                                        mSerBean.setCollectCount(itemObj.getString("collectCount"));
                                        //活动类型
                                        mSerBean.setActivityType(itemObj.optInt("activityType"));
                                        double price = itemObj.getDouble("itemPrice");
                                        mSerBean.setItemPrice(price);
                                        if(itemObj.has("helpProjectIdList")){
                                            JSONArray jsonArray=itemObj.optJSONArray("helpProjectIdList");
                                            if(jsonArray!=null){
                                                if(jsonArray.length()>0){
                                                    mSerBean.setIsActivityGoods(1);
                                                }
                                            }
                                        }
                                        mSerData.add(mSerBean);
                                    }
                                    if (mSerAdapter != null) {
                                        mSerAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty page hides the grid and shows tvNoSer.
                                    rvSerInfo.setVisibility(View.GONE);
                                    tvNoSer.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                String msg = "exception----" + e.getMessage();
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
     * 填充适配器
     */
    public void recManInfo() {
        // Attaches the recommended shop adapter. Tapping a shop's detail opens another instance of
        // this page with that shop's id and type. That instance writes the static mShopId, and
        // onResume here restores this page's own id.
        mRecAdapter = new RecManAdapter(this, mShopData, 1);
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
                } else {
                    String mecId = mShopData.get(position).getId();
                    String manufacturer = mShopData.get(position).getType();
                    //跳转到制造商商家公司
                    Intent intent = new Intent(ShopOrgHomeActivity.this, ShopOrgHomeActivity.class);
                    intent.putExtra("mec_id", mecId);
                    intent.putExtra("manufacturer", manufacturer);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 品牌列表信息
     */
    public void getBrandInfo(){
        // Loads the brand names for the brand popup. The list starts with the type_all label, so
        // row 0 means no brand. Failures are silent.
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.app-backend.example/api/goods/pub/instrument/brand/list")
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
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mBrandList.clear();
                                JSONObject object = new JSONObject(result);
                                mBrandList.add(getString(R.string.type_all));
                                JSONArray array = object.getJSONArray("data");
                                if(array!=null&&array.length()>0){
                                    for(int i=0;i<array.length();i++){
                                        mBrandList.add(array.get(i).toString());
                                    }
                                }

                            }catch (Exception e){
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
     * 职位列表
     */
    public void getPosition(final String keyWord) {
        // Requests one page of positions with the given keyword. The loading dialog shows only
        // when isPos is not -1.
        if(isPos!=-1){
            Utils.showDialog(this);
        }
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPosPageNum))
                .add("pageSize", String.valueOf(mPosPageSize))
                .add("orgId", mShopId)
                .add("keywords",keyWord)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.app-backend.example/api/elastic/pub/position/list")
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
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Page 1 replaces the list, and later pages append.
                                if(mPosPageNum ==1){
                                    mPosData.clear();
                                }
                                JSONObject object = new JSONObject(result);
                                mPosTotal = object.getInt("total");
                                int code = object.getInt("code");
                                JSONArray array = object.getJSONArray("data");
                                if(array!=null){
                                    if(array.length()>0){
                                        rvPosition.setVisibility(View.VISIBLE);
                                        tvNoPosition.setVisibility(View.GONE);
                                        for(int i=0;i<array.length();i++){
                                            JSONObject itemObj=array.getJSONObject(i);
                                            mPosBean=new PositionBean();
                                            mPosBean.setId(itemObj.getString("id"));
                                            mPosBean.setName(itemObj.getString("positionName"));
                                            String money=itemObj.getString("salary");
                                            mPosBean.setMoney(money);
                                            mPosBean.setAddress(itemObj.getString("regionName"));
                                            mPosBean.setTime(itemObj.getString("experience"));
                                            mPosBean.setEducation(itemObj.getString("education"));
                                            mPosBean.setTitle(itemObj.getString("title"));
                                            mPosBean.setCompany(itemObj.getString("orgName"));
                                            mPosBean.setOrgScale(itemObj.getString("orgScale"));
                                            //公司优势
                                            JSONArray advantageArray=itemObj.getJSONArray("orgAdvantage");
                                            // Advantage and welfare arrays are kept as their JSON
                                            // text.
                                            String resultOrg=advantageArray.toString();
                                            mPosBean.setOrgAdvantage(resultOrg);
                                            //公司福利
                                            JSONArray welfareArray=itemObj.getJSONArray("orgWelfare");
                                            String resultWel=welfareArray.toString();
                                            mPosBean.setWelfare(resultWel);
                                            mPosData.add(mPosBean);
                                        }
                                        if(mPosAdapter!=null){
                                            mPosAdapter.notifyDataSetChanged();
                                        }
                                    }else{
                                        // An empty page hides the list and shows tvNoPosition.
                                        rvPosition.setVisibility(View.GONE);
                                        tvNoPosition.setVisibility(View.VISIBLE);
                                    }
                                }
                            }catch (Exception e){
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
     * Requests one page of this shop's commodities and fills mShopCenterData. The brand comes from
     * mBrand rather than a parameter. The dialog shows unless the field type is non-zero and both
     * it and the category status equal the values stored by the last successful response. With
     * stored (1, "2"), a call with (1, "2") runs silently, while (0, anything) or (1, "") shows
     * the dialog.
     */
    public void getShopInfo(final int fieldType, final String keywords, final int sortType, final String customCategory, final String categoryStatus){
        final int saveFType = Utils.readIntData(this, "shoFType");
        final String saveCStatus = Utils.readStringData(this, "shoCStatus");
        if(fieldType == 0 || saveFType != fieldType
                || !categoryStatus.equals(saveCStatus)){
            Utils.showDialog(this);
        }
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("orgId", mShopId)
                .add("keywords", keywords)
                .add("fieldType", String.valueOf(fieldType))
                .add("sortType", String.valueOf(sortType))
                .add("customCategory",customCategory)
                .add("customCategoryStatus", categoryStatus)
                .add("brand", mBrand).build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-service.example/api/elastic/pub/commodity/list").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Stores the field type and status this response answered, for the
                                // next dialog check.
                                Utils.writeIntData(ShopOrgHomeActivity.this, "shoFType", fieldType);
                                Utils.writeStringData(ShopOrgHomeActivity.this, "shoCStatus", categoryStatus);
                                if(mPageNum == 1){
                                    mShopCenterData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(string);
                                mTotal = jsonObject.getInt("total");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if(jsonArray != null && jsonArray.length() > 0){
                                    rvShopCenter.setVisibility(View.VISIBLE);
                                    tvNoShop.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        mICSBean = new InsConBean();
                                        mICSBean.setIc_id(object.optString("id"));
                                        mICSBean.setIc_orgId(object.optString("orgId"));
                                        mICSBean.setIc_name(object.optString("title"));
                                        mICSBean.setIc_org_name(object.optString("manufacturer"));
                                        mICSBean.setIc_from(object.optString("brand"));
                                        // Delivery places are flattened by stripping brackets,
                                        // quotes and commas, so ["a","b"] becomes ab before
                                        // Utils.addressRelease formats it.
                                        String addressStr = object.optString("placeDeliveryList").replace("[", "").replace("]", "")
                                                .replace("\"", "").replace(",", "");
                                        mICSBean.setIc_region(Utils.addressRelease(addressStr));
                                        mICSBean.setIc_count(object.optString("collectCount"));
                                        mICSBean.setIc_icon(object.optString("picture"));
                                        mICSBean.setActivityType(object.optInt("activityType"));
                                        double price = object.optDouble("price");
                                        mICSBean.setIc_price(price);
                                        mShopCenterData.add(mICSBean);
                                    }
                                }else{
                                    tvNoShop.setVisibility(View.VISIBLE);
                                    rvShopCenter.setVisibility(View.GONE);
                                }
                                String sizeLog = "mShopCenterData=====" + mShopCenterData.size();
                                // The footer tip shows for one to four items. With none or more
                                // than four it is hidden here, and the bottom-scroll handler
                                // manages it afterwards.
                                if (mShopCenterData.size() == 0 || mShopCenterData.size() > 4) {
                                    tvInsBottomTip.setVisibility(View.GONE);
                                } else {
                                    tvInsBottomTip.setVisibility(View.VISIBLE);
                                }
                                // The adapter was made in shopCenterInfo over this same list, so a
                                // notify is enough.
                                if (mICSAdapter != null) {
                                    mICSAdapter.notifyDataSetChanged();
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
     * Toggles collection of this shop; the response's data is true when the shop is now collected.
     * The icon and label update, a toast confirms, and the header reloads through getMecDetail
     * with mIsClickCol set, so orgIsAuth is not run again.
     */
    public void mecCollection(){
        Utils.showDialog(ShopOrgHomeActivity.this);
        FormBody formBody = new FormBody.Builder().add("orgId", mShopId).build();
        Request requestIns = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-service.example/api/user/org/collection")
                .post(formBody).build();
        JCBApplication.client.newCall(requestIns).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                mIsClickCol = 1;
                                JSONObject jsonBasic = new JSONObject(string);
                                if(jsonBasic.getBoolean("data")){
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collectioned, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_col));
                                    ToastUtils.showShort(ShopOrgHomeActivity.this, getString(R.string.col_success));
                                }else{
                                    // Here the outline icon depends on mIsAuth, while getMecDetail
                                    // picks it from the settlement date.
                                    if(mIsAuth == -1){
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.un_auth_shop_home_uncol, 0, 0);
                                    }else{
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collection, 0, 0);
                                    }
                                    tvShopCol.setText(getString(R.string.mec_un_col));
                                    ToastUtils.showShort(ShopOrgHomeActivity.this, getString(R.string.col_cancel));
                                }
                                getMecDetail();
                            }catch (Exception e){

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
     * Shows the product grid with a new adapter over mICData. When online, a tap opens that
     * product's service detail.
     */
    public void insConInfo(){
        tvMainShop.setVisibility(View.VISIBLE);
        rvMainShop.setVisibility(View.VISIBLE);
        mICAdapter = new NewInsConAdapter(this, mICData, 3);
        rvMainShop.setAdapter(mICAdapter);
        mICAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if(!isNetWork){ toNoNetWork(); }else{
                    String ser_item_id = mICData.get(position).getIc_id();
                    Intent intent1 = new Intent(ShopOrgHomeActivity.this, SerDetailActivity.class);
                    intent1.putExtra("ser_id", ser_item_id);
                    startActivity(intent1);
                }
            }
        });
    }

    /**
     * Made once in shopInit. The list object stays the same, so getShopInfo only needs
     * notifyDataSetChanged. A tap opens the commodity detail with its id, price and owning shop
     * id.
     */
    public void shopCenterInfo(){
        mICSAdapter = new NewInsConAdapter(this, mShopCenterData, 3);
        rvShopCenter.setAdapter(mICSAdapter);
        mICSAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if(!isNetWork){ toNoNetWork(); }else{
                    String ins_item_id = mShopCenterData.get(position).getIc_id();
                    double ins_item_price = mShopCenterData.get(position).getIc_price();
                    String mec_id = mShopCenterData.get(position).getIc_orgId();
                    Intent mIntent = new Intent(ShopOrgHomeActivity.this, NewInsDetailActivity.class);
                    mIntent.putExtra("ins_id", ins_item_id);
                    mIntent.putExtra("ins_item_price", ins_item_price);
                    mIntent.putExtra("mec_id", mec_id);
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Builds a single-choice popup whose rows depend on type: 1 the commodity sort rows, 2 the
     * commodity category rows, 3 the service sort rows. Types 1 and 2 drop down under llTypeView
     * and type 3 under llSerTab. Picking a row updates the label and filter fields, reloads the
     * matching list from page 1 where allowed and dismisses the popup.
     */
    public void typeView(int type){
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mec_type_dialog, null);
        mSerTypePw = new MyPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSerTypePw.setFocusable(true);
        mSerTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout mLLSerType = inflate.findViewById(R.id.linear_comp);
        mLLSerType.setOnClickListener(this);
        // The row list and container are emptied so rows are not duplicated.
        if (mSerTypeData != null) {
            mSerTypeData.clear();
            mLLSerType.removeAllViews();
        }
        if(type == 1 || type == 2){
            mSerTypePw.showAsDropDown(llTypeView);
        }else{
            mSerTypePw.showAsDropDown(llSerTab);
        }
        switch (type){
            // Opening the commodity sort popup styles its own label as active and resets the
            // category label and sales button to inactive.
            case 1:
                tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvShopCom.setTextColor(getColor(R.color.ins_con_top_bg));
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
                tvInsSales.setTextColor(getColor(R.color.search_cancel_gray));
                mSerTypeData.add(getString(R.string.tv_zh));
                mSerTypeData.add(getString(R.string.tv_ser_type1));
                mSerTypeData.add(getString(R.string.tv_ser_type2));
                mSerTypeData.add(getString(R.string.tv_ser_type4));
                break;
            case 2:
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvShopType.setTextColor(getColor(R.color.ins_con_top_bg));
                tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvShopCom.setTextColor(getColor(R.color.search_cancel_gray));
                tvInsSales.setTextColor(getColor(R.color.search_cancel_gray));
                mSerTypeData.add(getString(R.string.con_bg_type6));
                mSerTypeData.add(getString(R.string.shop_center_type1));
                break;
            case 3:
                tvSerCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvSerCom.setTextColor(getColor(R.color.ins_con_top_bg));
                tvSerSales.setTextColor(getColor(R.color.search_cancel_gray));
                mSerTypeData.add(getString(R.string.tv_zh));
                mSerTypeData.add(getString(R.string.tv_ser_type1));
                mSerTypeData.add(getString(R.string.tv_ser_type2));
                mSerTypeData.add(getString(R.string.tv_ser_type4));
                break;
            default:
                break;
        }
        TextView tvPow = inflate.findViewById(R.id.tv_pw_dismiss);
        tvPow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSerTypePw != null) {
                    mSerTypePw.dismiss();
                }
            }
        });

        // A row is checked when its label equals the current filter label. For sort rows
        // mIsDistance must also be -1, so no sort row is checked while a sales button is active.
        for (int i = 0; i < mSerTypeData.size(); i++) {
            View viewType = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tvValue = viewType.findViewById(R.id.tv_comp_type);
            TextView tvCheck = viewType.findViewById(R.id.tv_comp_check);
            TextView tvMore = viewType.findViewById(R.id.tv_comp_more);
            tvValue.setText(mSerTypeData.get(i));
            mLLSerType.addView(viewType);
            switch (type){
                case 1:
                    if(tvShopCom.getText().equals(mSerTypeData.get(i)) && mIsDistance == -1){
                        tvValue.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    // The second category row shows the more marker; tapping it opens a separate
                    // category screen.
                    if (i == 1) {tvMore.setVisibility(View.VISIBLE); }
                    if(tvShopType.getText().equals(mSerTypeData.get(i))){
                        tvValue.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if(tvSerCom.getText().equals(mSerTypeData.get(i)) && mIsDistance == -1){
                        tvValue.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            final int finalI = i;
            viewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means the shop list is not reloaded after this choice
                    int mIsSales = -1;
                    // Repaints every row so only the tapped one is checked.
                    for (int j = 0; j < mLLSerType.getChildCount(); j++) {
                        final TextView tvChangeType = mLLSerType.getChildAt(j).findViewById(R.id.tv_comp_type);
                        final TextView tvChangeCheck = mLLSerType.getChildAt(j).findViewById(R.id.tv_comp_check);
                        if (finalI == j) {
                            tvChangeType.setTextColor(getColor(R.color.ins_con_top_bg));
                            tvChangeCheck.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeType.setTextColor(getColor(R.color.find_test_jgtj));
                            tvChangeCheck.setVisibility(View.GONE);
                        }
                    }
                    switch (type){
                        case 1:
                            tvShopCom.setText(mSerTypeData.get(finalI));
                            // Sort rows map to (fieldType, sortType): 0 to (0,0), 1 to (1,1), 2 to
                            // (1,0), 3 to (2,1). Row 3, for example, sends fieldType 2 and
                            // sortType 1 and reloads page 1.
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
                                    mFieldType = 2;
                                    mSortType = 1;
                                    break;
                                case 4:
                                    mFieldType = 3;
                                    mSortType = 0;
                                    break;
                            }
                            mIsDistance = -1;
                            mIsSales = 1;
                            break;
                        case 2:
                            mIsSales = 1;
                            // Row 0 clears the category and reloads. Row 1 opens ShopCTypeActivity
                            // for a result and skips the reload, and onActivityResult then applies
                            // the picked category.
                            switch (finalI) {
                                case 0:
                                    mCateGory = "";
                                    mCateGoryId = "";
                                    mCateGoryStatus = "";
                                    break;
                                case 1:
                                    Intent typeIntent = new Intent(ShopOrgHomeActivity.this, ShopCTypeActivity.class);
                                    typeIntent.putExtra("mec_id", mShopId);
                                    startActivityForResult(typeIntent, 1);
                                    mIsSales = -1;
                                    break;
                                case 2:
                                    mCateGory = "";
                                    mCateGoryStatus = "1";
                                    break;
                                default:
                                    mIsSales = -1;
                                    break;
                            }
                            // The label changes only when a reload follows, so row 1 keeps the old
                            // label until a category comes back.
                            if(mIsSales != -1){tvShopType.setText(mSerTypeData.get(finalI));}
                            break;
                        case 3:
                            tvSerCom.setText(mSerTypeData.get(finalI));
                            switch (finalI) {
                                case 0:
                                    mSerFieldType = 0;
                                    mSerSortType = 0;
                                    break;
                                case 1:
                                    mSerFieldType = 1;
                                    mSerSortType = 1;
                                    break;
                                case 2:
                                    mSerFieldType = 1;
                                    mSerSortType = 0;
                                    break;
                                case 3:
                                    mSerFieldType = 2;
                                    mSerSortType = 1;
                                    break;
                            }
                            mIsDistance = -1;
                            break;
                        default:
                            break;
                    }
                    // The commodity popups reload only when the choice allows it, while the
                    // service sort reloads on every tap.
                    if(type == 1 || type == 2){
                        if (mIsSales != -1) {
                            mPageNum = 1;
                            getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
                        }
                    }else{
                        mSerPageNum = 1;
                        getTestService();
                    }
                    mSerTypePw.dismiss();
                }
            });
        }
    }


    /**
     * Made once in shopInit over mSerData. When online, a tap opens the service detail with its
     * id, price and shop id.
     */
    public void hotService() {
        mSerAdapter = new HotSerAdapter(this, mSerData, 3, Glide.with(this));
        rvSerInfo.setAdapter(mSerAdapter);
        mSerAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String SerInfoId = mSerData.get(position).getId();
                double itemPrice = mSerData.get(position).getItemPrice();
                String mecId = mSerData.get(position).getOrgId();
                Intent intent = new Intent(ShopOrgHomeActivity.this, SerDetailActivity.class);
                intent.putExtra("ser_id", SerInfoId);
                intent.putExtra("ser_item_price", itemPrice);
                intent.putExtra("mec_id", mecId);
                startActivity(intent);
            }
        });
    }

    /**
     * A tap opens the position detail web page with the position id appended to the URL.
     */
    public void positionInfo() {
        mPosAdapter = new PositionAdapter(this, mPosData, 0);
        rvPosition.setAdapter(mPosAdapter);
        mPosAdapter.setOnItemClickListener(new PositionAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String id = mPosData.get(position).getId();
                startActivity(new Intent(ShopOrgHomeActivity.this, LoadUrlActivity.class).putExtra("intent_url", "https://mobile.app-service.example/#/pages/position/positionDeatil?id=" + id)
                        .putExtra("intent_title", getString(R.string.home_type8)));
            }
        });
    }


    /**
     * Sorts services by field type 3 from page 1, marks the sales button active and resets the
     * sort label to its first entry. mIsDistance 1 keeps the sort popup from checking any row.
     */
    public void serSales() {
        mIsDistance = 1;
        mSerFieldType = 3;
        mSerSortType = 0;
        mSerPageNum = 1;
        tvSerSales.setTextColor(getColor(R.color.home_top_blue));
        tvSerCom.setText(getString(R.string.tv_zh));
        tvSerCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        tvSerCom.setTextColor(getColor(R.color.search_cancel_gray));
        getTestService();
    }

    /**
     * Commodity version of serSales. It also greys the category label's colour and icon but keeps
     * its text and filter.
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
        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
    }


    /**
     * Applies settled (type 1) or unsettled (type 2) styling to the header and tabs and records
     * the result in the static mIsAuth. Other type values change nothing.
     */
    @SuppressLint("SetTextI18n")
    public void orgIsAuth(int type) {
        String typeLog = "type==========" + type;
        if (type == 1) {
            mIsAuth = 1;
            tvShopRec.setVisibility(View.VISIBLE);
            // The carousel frame shows only if products have already arrived, since
            // getShopRecommend may still be pending.
            if (mRecData != null && mRecData.size() > 0) {
                rlShopRec.setVisibility(View.VISIBLE);
            }
            tvCustomer.setVisibility(View.VISIBLE);
            imgIsAuth.setVisibility(View.VISIBLE);
            llCurContent.setVisibility(View.VISIBLE);
            tvContactsUs.setVisibility(View.VISIBLE);
            // The living background is used while the notice bar is visible.
            if (rlNotice.getVisibility() == View.VISIBLE) {
                rlTopBg.setBackgroundResource(R.mipmap.org_home_top_living_bg);
            } else {
                rlTopBg.setBackgroundResource(R.mipmap.org_home_top_bg);
            }
            tvShopBack.setTextColor(getColor(R.color.white));
            tvHomeMenu.setBackgroundResource(R.mipmap.shop_home_menu);
            // Places the ad badge after the auth status row, 6dp to its right.
            RelativeLayout.LayoutParams paramsAds = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsAds.leftMargin = Utils.dip2px(this, 6);
            paramsAds.addRule(RelativeLayout.ALIGN_TOP, R.id.llAuthStatus);
            paramsAds.addRule(RelativeLayout.END_OF, R.id.llAuthStatus);
            llAdsBf.setLayoutParams(paramsAds);
            imgClaim.setVisibility(View.GONE);
            imgListClaim.setVisibility(View.GONE);
            //当前时间
            String curTime = Utils.currentDate1();
            // The value from Utils.getTimeCompareSize4 for today and the settlement date is
            // rounded up, so 2.3 shows 3. A result of 0 with a settlement date present shows 1.
            int yearFloor = (int) Math.ceil(Utils.getTimeCompareSize4(curTime, mSettlementDate));
            String timeVal = "cur=-==" + Utils.currentTime() + "set===" + mSettlementDate;
            if (yearFloor != 0) {
                tvYear.setVisibility(View.VISIBLE);
                tvYear.setText(yearFloor + getString(R.string.report_year));
            } else {
                if (Utils.isNotEmptyStr(mSettlementDate)) {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(1 + getString(R.string.report_year));
                }
            }
        } else if (type == 2) {
            // An unsettled shop gets dark text on white and loses the recommendation, commodity
            // and position tab labels. Both claim badges show, and the page lands on the home tab,
            // which makes llShopHome visible again.
            mIsAuth = -1;
            rlTopBg.setBackgroundColor(getColor(R.color.white));
            tvShopBack.setTextColor(getColor(R.color.order_copy));
            tvShopHomeName.setTextColor(getColor(R.color.order_copy));
            tvShopAds.setTextColor(getColor(R.color.bus_dz_dialog_cancel));
            tvShopCol.setTextColor(getColor(R.color.order_copy));
            llCurrentTitle.setVisibility(View.GONE);
            llShopHome.setVisibility(View.GONE);
            tvShopRec.setVisibility(View.GONE);
            tvSecondIns.setVisibility(View.GONE);
            tvTalentRec.setVisibility(View.GONE);
            imgClaim.setVisibility(View.VISIBLE);
            imgListClaim.setVisibility(View.VISIBLE);
            llCurContent.setVisibility(View.VISIBLE);
            tvViewCount.setVisibility(View.VISIBLE);
            tvHomeMenu.setBackgroundResource(R.mipmap.top_right_menu);
            if (tvShopAds.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams paramsAds = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsAds.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlHead);
                paramsAds.addRule(RelativeLayout.ALIGN_START, R.id.tvShopHomeName);
            } else {
                RelativeLayout.LayoutParams paramsAds = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsAds.addRule(RelativeLayout.ALIGN_TOP, R.id.tvShopAds);
                paramsAds.addRule(RelativeLayout.ALIGN_BASELINE, R.id.tvShopAds);
                paramsAds.addRule(RelativeLayout.END_OF, R.id.tvShopAds);
                paramsAds.leftMargin = Utils.dip2px(this, 10);
                tvShopAds.setBackgroundResource(0);
            }
            shopHome();
        }
    }

    /**
     * Any result that carries data is treated as a category pick from ShopCTypeActivity. Its id
     * becomes the filter with status "2", its label replaces tvShopType when present, and the
     * commodity list reloads from page 1. A result without data changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            try {
                mCateGoryId = data.getStringExtra("category");
                mCateGoryStatus = "2";
                String categoryType = data.getStringExtra("category_type");
                if (Utils.isNotEmptyStr(categoryType)) {
                    tvShopType.setText(categoryType);
                }
                String categoryLog = "mCateGory------------" + mCateGory;
                mPageNum = 1;
                getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Signed-out users go to one-key login tagged shopOrgHome. Otherwise the target opens with the
     * URL and title as extras.
     */
    public void toActivity(Class<?> cls, String url, String title) {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("shopOrgHome");
            return;
        }
        Intent intent = new Intent(this, cls);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_title", title);
        startActivity(intent);
    }

    /**
     * 咨询提问
     */
    public void toInqRelease() {
        // Opens the inquiry form addressed to this shop with inquiry types 2 and "1".
        Intent intent = new Intent(this, InquiryReleaseActivity.class);
        intent.putExtra("inquiry_type", 2);
        intent.putExtra("inquiry_type1", "1");
        intent.putExtra("mec_id", mShopId);
        startActivity(intent);
    }


    /**
     * Loads this shop's live and notice entries. Each outcome (success, error status, parse
     * failure or network failure) hides the skeleton and shows the footer after a short delay, so
     * the page is revealed even when this request fails.
     */
    @Override
    public void getNoticeLiving() {
        FormBody formBody = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-service.example/api/live/pub/home/view")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler is created on the UI thread inside runOnUiThread, so the
                        // delayed task also runs there.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                skeletonScreen.hide();
                                llShopBottom.setVisibility(View.VISIBLE);
                                IFVBack.setVisibility(View.GONE);
                            }
                        }, 300);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        skeletonScreen.hide();
                                        llShopBottom.setVisibility(View.VISIBLE);
                                        IFVBack.setVisibility(View.GONE);
                                    }
                                }, 300);
                                // Both lists are cleared together so their indexes stay aligned.
                                mNoticeData.clear();
                                mLiveItemData.clear();
                                JSONObject jObj = new JSONObject(result);
                                int code = jObj.getInt("code");
                                JSONArray dataArray = jObj.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    rlNotice.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject object = dataArray.getJSONObject(i);
                                        mNoticeBean = new LiveAppointBean();
                                        mNoticeBean.setId(object.optString("orgId"));
                                        mNoticeBean.setOrgId(object.optInt("orgId"));
                                        mNoticeBean.setLiveNoticeId(object.optString("liveNoticeId"));
                                        mNoticeBean.setAnchorIcon(object.optString("orgLogo"));
                                        mNoticeBean.setAnchorName(object.optString("orgName"));
                                        mNoticeBean.setOrgType(object.optInt("orgType"));
                                        mNoticeBean.setOrgLogo(object.optString("orgLogo"));
                                        mNoticeBean.setTotalAudience(object.optInt("totalAudience"));
                                        int status = object.optInt("status");
                                        mNoticeBean.setaStatus(status);
                                        mNoticeBean.setLiveCover(object.optString("frontCover"));
                                        mNoticeBean.setFrontCover(object.optString("frontCover"));
                                        mNoticeBean.setLiveTime(object.optString("startTime"));
                                        mNoticeBean.setLiveSubject(object.optString("theme"));
                                        mNoticeBean.setWatchType(object.optInt("watchType"));
                                        // Status 0 shows the appointment count and status 1 the
                                        // online member count. Any other status leaves the count
                                        // unset. For status 1 the whole object is also parsed with
                                        // Gson and kept in mLiveItemData at the notice's index.
                                        switch (status) {
                                            case 0:
                                                mNoticeBean.setaCount(object.optInt("appointmentNum"));
                                                break;
                                            case 1:
                                                Gson gson = new Gson();
                                                mLiveItemBean = gson.fromJson(object.toString(), LiveItemBean.class);
                                                mNoticeBean.setaCount(object.optInt("onlineMemberNum"));
                                                break;
                                        }
                                        mNoticeBean.setAppointment(object.optBoolean("doesAppointment"));
                                        mNoticeBean.setFollow(object.optBoolean("doesFollow"));
                                        // A null fills the slot for entries that are not live, so
                                        // mLiveItemData.get(position) matches the notice at the
                                        // same position.
                                        mLiveItemData.add(status == 1 ? mLiveItemBean : null);
                                        mNoticeData.add(mNoticeBean);
                                    }
                                    // The dot row appears only when there is more than one entry
                                    // to page through.
                                    if (mNoticeData.size() > 1) {
                                        llLivePoint.setVisibility(View.VISIBLE);
                                    }
                                    getLiveNoticeInfo();
                                } else {
                                    // With no entries, the notice bar hides and the header
                                    // background follows mIsAuth.
                                    rlNotice.setVisibility(View.GONE);
                                    if (mIsAuth == 1) {
                                        rlTopBg.setBackgroundResource(R.mipmap.org_home_top_bg);
                                    } else {
                                        rlTopBg.setBackgroundColor(getColor(R.color.white));
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure still reveals the page, after 100ms instead of
                                // 300ms.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                skeletonScreen.hide();
                                                llShopBottom.setVisibility(View.VISIBLE);
                                                IFVBack.setVisibility(View.GONE);
                                            }
                                        }, 100);
                                    }
                                });
                            }

                        }
                    });
                } else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    skeletonScreen.hide();
                                    llShopBottom.setVisibility(View.VISIBLE);
                                    IFVBack.setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                    });
                }
            }
        });
    }


    /**
     * 预约或取消预约直播
     */
    public void orgFollow(int position, TextView tvAppointLive) {
        // Toggles the signed-in user's appointment for a notice and updates the tapped button.
        // appointment 0 (cancelled) restores full opacity and the book text, and 1 (booked) halves
        // the opacity and shows the booked text. Network failures are ignored.
        String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-service.example/api/live/appointment/update")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                // Only a body code of 200 is applied, and other codes leave the
                                // button unchanged.
                                if (code == 200) {
                                    JSONObject dataObject = object.optJSONObject("data");
                                    int appointment = dataObject.optInt("appointment");
                                    int appointmentCount = dataObject.optInt("appointmentCount");
                                    switch (appointment) {
                                        case 0:
                                            tvAppointLive.setAlpha(Float.valueOf("1"));
                                            tvAppointLive.setText(getString(R.string.live_appointment));
                                            ToastUtils.showShort(ShopOrgHomeActivity.this, getString(R.string.live_play_appoint_cancel));
                                            break;
                                        case 1:
                                            tvAppointLive.setAlpha(Float.valueOf("0.5"));
                                            tvAppointLive.setText(getString(R.string.live_appointment_tip));
                                            ToastUtils.showShort(ShopOrgHomeActivity.this, getString(R.string.live_play_appoint));
                                            break;
                                    }
                                    // The count is written into the booked row's own count view.
                                    if (mNoticeAdapter != null) {
                                        ((TextView) ((View) tvAppointLive.getParent()).findViewById(R.id.tvAppointCount)).setText(getString(R.string.live_appointment_tip3) + appointmentCount + getString(R.string.live_appointment_tip1));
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
     * Rebuilds the dots for the current notices, attaches the adapter, swaps in a fresh scroll
     * listener and sets the click handlers.
     */
    public void getLiveNoticeInfo() {
        if (llLivePoint != null) {
            llLivePoint.removeAllViews();
        }
        //有几个数据，添加几个点
        for (int i = 0; i < mNoticeData.size(); i++) {
            View point = LayoutInflater.from(this).inflate(R.layout.layout_shop_home_point, null);
            ImageView imgPoint = (ImageView) point.findViewById(R.id.imgPoint);
            //默认第一张图片选中
            if (i == 0) {
                imgPoint.setBackgroundResource(R.mipmap.item_pro);
            }
            //容器中添加对应个数的点
            llLivePoint.addView(point);
        }

        // The adapter is made once and reused, since mNoticeData is the same list object refilled
        // by each response.
        if(mNoticeAdapter == null){
            mNoticeAdapter = new LiveOrAppointAdapter(this, mNoticeData);
        }
        rvLiveOrNotice.setAdapter(mNoticeAdapter);

        // The listener of an earlier call is removed first, so one listener rebuilds the dots on
        // every scroll state change.
        if (mLiveScrollListener != null) {
            rvLiveOrNotice.removeOnScrollListener(mLiveScrollListener);
        }
        mLiveScrollListener = new RecyclerView.OnScrollListener() {

            // The last visible position is wrapped by the notice count, so with 3 notices position
            // 4 lights dot 1.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                //获取当前显示的最后一个的item的position
                int lastVisibleItem = mLiveManager.findLastVisibleItemPosition() % mNoticeData.size();
                //根据条目切换点的背景
                if (llLivePoint != null) {
                    llLivePoint.removeAllViews();
                }
                //有几个数据，添加几个点
                for (int i = 0; i < mNoticeData.size(); i++) {
                    View point = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                    ImageView imgPoint = (ImageView) point.findViewById(R.id.imgPoint);
                    //容器中添加对应个数的点
                    llLivePoint.addView(point);
                    for (int index = 0; index < llLivePoint.getChildCount(); index++) {
                        //拿到对应位置的点
                        ImageView imageView = (ImageView) llLivePoint.getChildAt(index).findViewById(R.id.imgPoint);
                        //判断当前条目的位置是否和点的位置一样，一样选中
                        if (lastVisibleItem == index) {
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

            // Routes by status. 0 opens the appointment page with the notice details, 1 opens the
            // live page unless the live belongs to the user's own org, and 2 shows the ended
            // toast. Other statuses do nothing.
            @Override
            public void onItemClick(View v, int position) {
                String mContent;
                Intent i = null;
                String anchorId = mNoticeData.get(position).getId();
                int aStatus = mNoticeData.get(position).getaStatus();
                String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
                String liveCover = mNoticeData.get(position).getLiveCover();
                String anchorName = mNoticeData.get(position).getAnchorName();
                int aCount = mNoticeData.get(position).getaCount();
                String liveTime = mNoticeData.get(position).getLiveTime();
                String liveSubject = mNoticeData.get(position).getLiveSubject();
                boolean isAppointment = mNoticeData.get(position).isAppointment();
                boolean isFollow = mNoticeData.get(position).isFollow();
                int watchType = mNoticeData.get(position).getWatchType();
                switch (aStatus) {
                    case 0:
                        i = new Intent(ShopOrgHomeActivity.this, ShopHomeAppointActivity.class);
                        i.putExtra("live_notice_id", liveNoticeId);
                        i.putExtra("mec_id", mShopId);
                        i.putExtra("live_cover", liveCover);
                        i.putExtra("org_icon", mShopLogo);
                        i.putExtra("org_name", anchorName);
                        i.putExtra("live_appointment_count", aCount);
                        i.putExtra("live_time", liveTime);
                        i.putExtra("live_subject", liveSubject);
                        i.putExtra("live_is_appointment", isAppointment);
                        break;
                    case 1:
                        if(GlobalVar.org_id.equals(anchorId)){
                            mContent = getString(R.string.living_tip);
                            ToastUtils.showShort(ShopOrgHomeActivity.this, mContent);
                            return;
                        }
                        i = new Intent(ShopOrgHomeActivity.this, LiveListActivity.class);
                        // The live item parsed for the clicked position is passed.
                        i.putExtra("live_bean", mLiveItemData.get(position));
                        break;
                    case 2:
                        mContent = getString(R.string.live_end_tip);
                        ToastUtils.showShort(ShopOrgHomeActivity.this, mContent);
                        break;
                }
                if (i != null) {
                    startActivity(i);
                }
            }

            // Booking needs login, and a user cannot book their own org's live. Otherwise
            // orgFollow toggles the appointment and updates the tapped button.
            @Override
            public void onAppointClick(View v, int position) {
                String mContent;
                TextView tvAppointLive = v.findViewById(R.id.tvAppointLive);
                //游客进来
                if (!GlobalVar.isLogin) {
                    /**
                     * 点击出现选择登录界面
                     */
                    oneKeyLoginUtil.oneKeyLogin("noticeLive");
                    return;
                }else {
                    String anchorId = mNoticeData.get(position).getId();
                    if(GlobalVar.org_id.equals(anchorId)){
                        mContent = getString(R.string.living_tip1);
                        ToastUtils.showShort(ShopOrgHomeActivity.this, mContent);
                        return;
                    }
                    orgFollow(position, tvAppointLive);
                }
            }
        });
    }

    /**
     * Builds mShopTypeData for the commodity category popup. Entry 0 is synthetic: id "first", the
     * con_bg_type6 label and one child "second" labelled type_all. Each server category follows,
     * led by a child with marker id "childSecond" and label type_all that stands for the whole
     * category. Categories A (children a1, a2) and B (none) give [all:{second}],
     * [A:{childSecond,a1,a2}], [B:{childSecond}]. The list is appended to, not cleared.
     */
    public void getShopType() {
        FormBody body = new FormBody.Builder()
                .add("orgId",mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/pub/instrument/custom")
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
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(result);
                                JSONArray ja = jo.getJSONArray("data");
                                if (ja != null && ja.length() > 0) {
                                    //设置所有分类
                                    mSBean = new ShopTypeBean();
                                    //设置id
                                    mSBean.setId("first");
                                    //设置className
                                    mSBean.setName(getString(R.string.con_bg_type6));

                                    List<ShopTypeBean> children = new ArrayList<>();

                                    ShopTypeBean mCBean = new ShopTypeBean();
                                    mCBean.setId("second");
                                    mCBean.setName(getString(R.string.type_all));
                                    children.add(mCBean);

                                    mSBean.setChildList(children);
                                    mShopTypeData.add(mSBean);

                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo_instrumentType = ja.getJSONObject(i);
                                        mSBean = new ShopTypeBean();
                                        mSBean.setId(jo_instrumentType.getString("instrumentCustomId"));
                                        mSBean.setName(jo_instrumentType.getString("customName"));

                                        //如果有子分类，则进行解析
                                        List<ShopTypeBean> childList = new ArrayList<>();
                                        // With or without server children, each category gets the
                                        // "childSecond" row first, so the right list is never
                                        // empty.
                                        if (jo_instrumentType.has("children")) {
                                            JSONArray ja_children = jo_instrumentType.getJSONArray("children");
                                            //设置所有分类
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            //设置id
                                            cBean.setId("childSecond");
                                            //设置className
                                            cBean.setName(getString(R.string.type_all));
                                            childList.add(cBean);
                                            mSBean.setChildList(childList);
                                            for (int j = 0; j < ja_children.length(); j++) {
                                                JSONObject jo_children = ja_children.getJSONObject(j);
                                                ShopTypeBean childBean = new ShopTypeBean();
                                                childBean.setId(jo_children.getString("instrumentCustomId"));
                                                childBean.setName(jo_children.getString("customName"));
                                                childList.add(childBean);
                                            }
                                            mSBean.setChildList(childList);
                                        }else{
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            //设置id
                                            cBean.setId("childSecond");
                                            //设置className
                                            cBean.setName(getString(R.string.type_all));
                                            childList.add(cBean);
                                            mSBean.setChildList(childList);
                                        }
                                        mShopTypeData.add(mSBean);
                                    }
                                } else {
                                    //设置所有分类
                                    mSBean = new ShopTypeBean();
                                    //设置id
                                    mSBean.setId("first");
                                    //设置className
                                    mSBean.setName(getString(R.string.con_bg_type6));

                                    List<ShopTypeBean> children = new ArrayList<>();

                                    ShopTypeBean mCBean = new ShopTypeBean();
                                    mCBean.setId("second");
                                    mCBean.setName(getString(R.string.type_all));
                                    children.add(mCBean);
                                    mSBean.setChildList(children);
                                    mShopTypeData.add(mSBean);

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

    /**
     * Same tree for the service category popup, read from productCustomId, with marker ids
     * "ser_first", "ser_second" and "ser_child_second".
     */
    public void getShopSerType() {
        FormBody body = new FormBody.Builder()
                .add("orgId",mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/pub/product/custom")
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
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(result);
                                JSONArray ja = jo.getJSONArray("data");
                                if (ja != null && ja.length() > 0) {
                                    //设置所有分类
                                    mSerSBean = new ShopTypeBean();
                                    //设置id
                                    mSerSBean.setId("ser_first");
                                    //设置className
                                    mSerSBean.setName(getString(R.string.con_bg_type6));

                                    List<ShopTypeBean> children = new ArrayList<>();

                                    ShopTypeBean mCBean = new ShopTypeBean();
                                    mCBean.setId("ser_second");
                                    mCBean.setName(getString(R.string.type_all));
                                    children.add(mCBean);

                                    mSerSBean.setChildList(children);
                                    mShopSerTypeData.add(mSerSBean);

                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo_instrumentType = ja.getJSONObject(i);
                                        mSerSBean = new ShopTypeBean();
                                        mSerSBean.setId(jo_instrumentType.getString("productCustomId"));
                                        mSerSBean.setName(jo_instrumentType.getString("customName"));

                                        //如果有子分类，则进行解析
                                        List<ShopTypeBean> childList = new ArrayList<>();
                                        if (jo_instrumentType.has("children")) {
                                            JSONArray ja_children = jo_instrumentType.getJSONArray("children");
                                            //设置所有分类
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            //设置id
                                            cBean.setId("ser_child_second");
                                            //设置className
                                            cBean.setName(getString(R.string.type_all));
                                            childList.add(cBean);
                                            mSerSBean.setChildList(childList);
                                            for (int j = 0; j < ja_children.length(); j++) {
                                                JSONObject jo_children = ja_children.getJSONObject(j);
                                                ShopTypeBean childBean = new ShopTypeBean();
                                                childBean.setId(jo_children.getString("productCustomId"));
                                                childBean.setName(jo_children.getString("customName"));
                                                childList.add(childBean);
                                            }
                                            mSerSBean.setChildList(childList);
                                        }else{
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            //设置id
                                            cBean.setId("ser_child_second");
                                            //设置className
                                            cBean.setName(getString(R.string.type_all));
                                            childList.add(cBean);
                                            mSerSBean.setChildList(childList);
                                        }
                                        mShopSerTypeData.add(mSerSBean);
                                    }
                                } else {
                                    //设置所有分类
                                    mSerSBean = new ShopTypeBean();
                                    //设置id
                                    mSerSBean.setId("ser_first");
                                    //设置className
                                    mSerSBean.setName(getString(R.string.con_bg_type6));

                                    List<ShopTypeBean> children = new ArrayList<>();

                                    ShopTypeBean mCBean = new ShopTypeBean();
                                    mCBean.setId("ser_second");
                                    mCBean.setName(getString(R.string.type_all));
                                    children.add(mCBean);
                                    mSerSBean.setChildList(children);
                                    mShopSerTypeData.add(mSerSBean);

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


    /**
     * Shows the two-level commodity category popup on the last saved choice. Left taps pick a
     * category and reset the right choice to its first row, and right taps resolve marker ids and
     * save the pick at once. Confirm applies the choice and reloads; reset clears everything and
     * reloads.
     */
    public void allTypePop(){
        leftChoseIndex= Utils.readIntData(this,"leftChoseIndex");
        rightChoseIndex= Utils.readIntData(this,"rightChoseIndex");
        mCateGory= Utils.readStringData(this,"mCateGory");
        // The saved label is shown only when the label on screen is not the con_bg_type6 text.
        if(Utils.isNotEmptyStr(mCateGory)&&!tvShopType.getText().equals(getString(R.string.con_bg_type6))){
            tvShopType.setText(mCateGory);
            tvShopType.setTextColor(getColor(R.color.home_top_blue));
            tvShopType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);// 设置右边图标
        }

        //设置弹窗内容
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View pwView = layoutInflater.inflate(R.layout.layout_shop_home_type_dialog, null);
        mTypePw = new MyPopupWindow(pwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTypePw.setFocusable(true);
        //允许输入框使用键盘
        mTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置好参数之后再show
        mTypePw.showAsDropDown(llTypeView);
        // On dismiss the label is greyed for con_bg_type6 and highlighted for any real category.
        mTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(tvShopType.getText().equals(getString(R.string.con_bg_type6))){
                    tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
                    tvShopType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);// 设置右边图标
                }else {
                    tvShopType.setTextColor(getColor(R.color.home_top_blue));
                    tvShopType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);// 设置右边图标
                }

            }
        });

        //关闭筛选弹窗
        TextView tvPwDismiss=pwView.findViewById(R.id.tvPwDismiss);
        tvPwDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTypePw!=null) {
                    mTypePw.dismiss();
                }
            }
        });

        //右侧列表
        LinearLayout llOrgTypeRight=pwView.findViewById(R.id.llOrgTypeRight);
        RecyclerView recyclerView =  pwView.findViewById(R.id.rvShopType) ;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ShopTypeAdapter typeAdapter = new ShopTypeAdapter(this,mShopTypeData);
        recyclerView.setAdapter(typeAdapter);

        typeAdapter.setDefSelect(leftChoseIndex);
        // Right rows of the saved left category, with the saved right row checked.
        rightList=mShopTypeData.get(leftChoseIndex).getChildList();
        if(rightList!=null&&rightList.size()>0){
            for (int index= 0; index < rightList.size(); index++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
                TextView tvRightName=view.findViewById(R.id.tvShopTypeRight);
                CheckBox cbRight=view.findViewById(R.id.cbType);
                tvRightName.setText(rightList.get(index).getName());
                llOrgTypeRight.addView(view);
                if(rightChoseIndex==index){
                    cbRight.setVisibility(View.VISIBLE) ;
                    tvRightName.setTextColor(getColor(R.color.home_top_blue));
                }
                //右侧item点击后显示cbRight
                int finalIndex = index;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A right pick is resolved this way: marker "second" means no id,
                        // "childSecond" takes the left category's id, and a type_all label takes
                        // the left category's name. Under the synthetic entry, "second" leaves
                        // mCateGory as the con_bg_type6 label with an empty id, so confirm clears
                        // the filter.
                        rightChoseIndex=finalIndex;
                        mCateGory=rightList.get(rightChoseIndex).getName();
                        mCateGoryId=rightList.get(finalIndex).getId();
                        if(rightList.get(finalIndex).getId().equals("second")){
                            mCateGoryId="";
                        }
                        if(rightList.get(finalIndex).getId().equals("childSecond")){
                            mCateGoryId=mShopTypeData.get(leftChoseIndex).getId();
                        }
                        if(rightList.get(finalIndex).getName().equals(getString(R.string.type_all))){
                            mCateGory=mShopTypeData.get(leftChoseIndex).getName();
                        }
                        //保存选择结果
                        Utils.writeIntData(ShopOrgHomeActivity.this,"rightChoseIndex",rightChoseIndex);
                        // The right choice is saved at once, while leftChoseIndex is saved only on
                        // confirm or reset.
                        Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGory",mCateGory);
                        Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGoryId",mCateGoryId);
                        tvShopType.setText(mCateGory);
                        //遍历右侧列表，cbRight图标显示更变
                        for (int i=0;i<llOrgTypeRight.getChildCount();i++){
                            TextView tvRightName=llOrgTypeRight.getChildAt(i).findViewById(R.id.tvShopTypeRight);
                            CheckBox cbRight=llOrgTypeRight.getChildAt(i).findViewById(R.id.cbType);
                            if(i==finalIndex){
                                cbRight.setVisibility(View.VISIBLE);
                                tvRightName.setTextColor(getColor(R.color.home_top_blue));

                            }else {
                                cbRight.setVisibility(View.GONE);
                                tvRightName.setTextColor(getColor(R.color.order_copy));
                            }
                        }
                    }
                });
            }

        }
        //recycleView item的点击回调
        typeAdapter.setOnItemClickListener(new ShopTypeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // A left tap applies the category's own id and name right away, so confirming
                // without a right tap filters by the whole category. The synthetic entry's
                // con_bg_type6 name makes confirm clear the id instead of sending "first".
                leftChoseIndex=position;
                rightChoseIndex=0;
                typeAdapter.setDefSelect(position);
                //删除右侧列表
                if(llOrgTypeRight!=null){
                    llOrgTypeRight.removeAllViews();
                }
                //先用左侧选中项赋值
                mCateGoryId=mShopTypeData.get(leftChoseIndex).getId();
                mCateGory=mShopTypeData.get(leftChoseIndex).getName();

                // Right rows are rebuilt for the tapped category, with the first row checked to
                // match rightChoseIndex 0.
                rightList=mShopTypeData.get(position).getChildList();
                if(rightList!=null&&rightList.size()>0){
                    for (int index= 0; index < rightList.size(); index++) {
                        View view = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
                        TextView tvRightName=view.findViewById(R.id.tvShopTypeRight);
                        CheckBox cbRight=view.findViewById(R.id.cbType);
                        tvRightName.setText(rightList.get(index).getName());
                        llOrgTypeRight.addView(view);
                        //默认选中右侧首项
                        if(index==0){
                            cbRight.setVisibility(View.VISIBLE);
                            tvRightName.setTextColor(getColor(R.color.home_top_blue));
                        }
                        //右侧item点击后显示cbRight
                        int finalIndex = index;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rightChoseIndex=finalIndex;
                                mCateGory=rightList.get(rightChoseIndex).getName();
                                mCateGoryId=rightList.get(finalIndex).getId();
                                if(rightList.get(finalIndex).getId().equals("second")){
                                    mCateGoryId="";
                                }
                                if(rightList.get(finalIndex).getId().equals("childSecond")){
                                    mCateGoryId=mShopTypeData.get(position).getId();
                                }
                                if(rightList.get(finalIndex).getName().equals(getString(R.string.type_all))){
                                    mCateGory=mShopTypeData.get(position).getName();
                                }
                                //保存选择结果
                                Utils.writeIntData(ShopOrgHomeActivity.this,"rightChoseIndex",rightChoseIndex);
                                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGory",mCateGory);
                                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGoryId",mCateGoryId);
                                tvShopType.setText(mCateGory);
                                //遍历右侧列表，cbRight图标显示更变
                                for (int i=0;i<llOrgTypeRight.getChildCount();i++){
                                    TextView tvRightName=llOrgTypeRight.getChildAt(i).findViewById(R.id.tvShopTypeRight);
                                    CheckBox cbRight=llOrgTypeRight.getChildAt(i).findViewById(R.id.cbType);
                                    if(i==finalIndex){
                                        cbRight.setVisibility(View.VISIBLE);
                                        tvRightName.setTextColor(getColor(R.color.home_top_blue));

                                    }else {
                                        cbRight.setVisibility(View.GONE);
                                        tvRightName.setTextColor(getColor(R.color.order_copy));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });


        //确定
        TextView tvTypeSure=pwView.findViewById(R.id.tvTypeSure);
        // The con_bg_type6 label means no filter, so id and status are cleared, and any other
        // label applies the id with status "2". The choice is saved and the commodity list reloads
        // from page 1.
        tvTypeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePw.dismiss();
                if(mCateGory.equals(getString(R.string.con_bg_type6))){//选择的是不限，不让传过去ID
                    mCateGoryId="";
                    mCateGoryStatus="";
                }else {
                    mCateGoryStatus="2";
                }
                tvShopType.setText(mCateGory);

                //保存选择结果
                Utils.writeIntData(ShopOrgHomeActivity.this,"leftChoseIndex",leftChoseIndex);
                Utils.writeIntData(ShopOrgHomeActivity.this,"rightChoseIndex",rightChoseIndex);
                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGory",mCateGory);
                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGoryId",mCateGoryId);

                mPageNum = 1;
                getShopInfo(mFieldType,mKeyWords,mSortType,mCateGoryId,mCateGoryStatus);

            }
        });

        //重置
        TextView tvTypeReset=pwView.findViewById(R.id.tvTypeReset);
        // Clears the filter in memory, stores the con_bg_type6 label and reloads page 1
        // unfiltered.
        tvTypeReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePw.dismiss();
                //数据回到初始状态
                mCateGory="";
                mCateGoryId="";
                mCateGoryStatus="";
                leftChoseIndex=0;
                rightChoseIndex=0;
                tvShopType.setText(getString(R.string.con_bg_type6));

                //保存选择结果
                Utils.writeIntData(ShopOrgHomeActivity.this,"leftChoseIndex",leftChoseIndex);
                Utils.writeIntData(ShopOrgHomeActivity.this,"rightChoseIndex",rightChoseIndex);
                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGory",getString(R.string.con_bg_type6));
                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGoryId",mCateGoryId);

                mPageNum = 1;
                getShopInfo(mFieldType,mKeyWords,mSortType,mCateGoryId,mCateGoryStatus);
            }
        });
    }

	/**
	 * Service version of allTypePop over mShopSerTypeData, using ser-prefixed keys and markers and
	 * anchored under llSerTab. Confirm and reset reload the service list from page 1.
	 */
	public void allSerTypePop() {
		serLeftChoseIndex =  Utils.readIntData(this,"serLeftChoseIndex");
		serRightChoseIndex =  Utils.readIntData(this,"serRightChoseIndex");
		mSerCateGory = Utils.readStringData(this,"mSerCateGory");
		if (Utils.isNotEmptyStr(mSerCateGory) && !tvSerShopType.getText().equals(getString(R.string.con_bg_type6))) {
			tvSerShopType.setText(mSerCateGory);
			tvSerShopType.setTextColor(getColor(R.color.home_top_blue));
			tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_pre,0);
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.layout_shop_home_type_dialog, null);
		// 创建PopupWindow对象，指定宽度和高度
		mSerAllTypePw = new MyPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mSerAllTypePw.setFocusable(true);
		mSerAllTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mSerAllTypePw.showAsDropDown(llSerTab);
		mSerAllTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (!tvSerShopType.getText().equals(getString(R.string.con_bg_type6))) {
					tvSerShopType.setTextColor(getColor(R.color.home_top_blue));
					tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_pre,0);
				} else {
					tvSerShopType.setTextColor(getColor(R.color.search_cancel_gray));
					tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_nor,0);
				}
			}
		});
		TextView tvPwDismiss = layout.findViewById(R.id.tvPwDismiss);
		tvPwDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSerAllTypePw != null) {
					mSerAllTypePw.dismiss();
				}
			}
		});
		LinearLayout llOrgTypeRight = layout.findViewById(R.id.llOrgTypeRight);
		RecyclerView rvManaType = layout.findViewById(R.id.rvShopType);
		rvManaType.setLayoutManager(new LinearLayoutManager(this));
		ShopTypeAdapter typeAdapter = new ShopTypeAdapter(ShopOrgHomeActivity.this, mShopSerTypeData);
		rvManaType.setAdapter(typeAdapter);
		// The saved left row is selected and its children are listed on the right with the saved
		// right row checked.
		typeAdapter.setDefSelect(serLeftChoseIndex);//首次进来 设置默认值
		serRightList = mShopSerTypeData.get(serLeftChoseIndex).getChildList();//根据list集合取出需要加入右边父布局的二级tab
		if (serRightList != null && serRightList.size() > 0) {
			for (int i = 0; i < serRightList.size(); i++) {
				View viewRight = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
				TextView tvShopTypeRight = viewRight.findViewById(R.id.tvShopTypeRight);
				CheckBox cbType = viewRight.findViewById(R.id.cbType);
				tvShopTypeRight.setText(serRightList.get(i).getName());
				llOrgTypeRight.addView(viewRight);
				if (serRightChoseIndex == i) {
					cbType.setVisibility(View.VISIBLE);
					tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
				}
				final int finalI = i;
				viewRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						serRightChoseIndex = finalI;
						mSerCateGory = serRightList.get(serRightChoseIndex).getName();
						mSerCateGoryId = serRightList.get(finalI).getId();
						// Rows with the marker id "ser_second" select no service id;
						// "ser_child_second" rows take the id from mShopSerTypeData at serLeftChoseIndex.
						if (serRightList.get(finalI).getId().equals("ser_second")) {
							mSerCateGoryId = "";
						}
						if (serRightList.get(finalI).getId().equals("ser_child_second")) {
							mSerCateGoryId = mShopSerTypeData.get(serLeftChoseIndex).getId();
						}
						if (serRightList.get(finalI).getName().equals(getString(R.string.type_all))) {
							mSerCateGory = mShopSerTypeData.get(serLeftChoseIndex).getName();
						}
						Utils.writeIntData(ShopOrgHomeActivity.this,"serRightChoseIndex" ,serRightChoseIndex);
						Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGory" ,mSerCateGory);
						Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGoryId" ,mSerCateGoryId);
						tvSerShopType.setText(mSerCateGory);
						for (int i = 0; i < llOrgTypeRight.getChildCount(); i++) {
							TextView tvShopTypeRight = llOrgTypeRight.getChildAt(i).findViewById(R.id.tvShopTypeRight);
							CheckBox cbType = llOrgTypeRight.getChildAt(i).findViewById(R.id.cbType);
							if (i == finalI) {
								cbType.setVisibility(View.VISIBLE);
								tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
							} else {
								cbType.setVisibility(View.GONE);
								tvShopTypeRight.setTextColor(getColor(R.color.order_copy));
							}
						}
					}
				});
			}
		}
		typeAdapter.setOnItemClickListener(new ShopTypeAdapter.onRecycleViewItemClick() {
			@Override
			public void onItemClick(View view, final int position) {
				serLeftChoseIndex = position;
				serRightChoseIndex = 0;
				typeAdapter.setDefSelect(position);
				if (llOrgTypeRight != null){
					llOrgTypeRight.removeAllViews();
				}

				// A left tap applies the category's id and name right away, so confirm without a
				// right tap filters by the whole category.
				mSerCateGoryId = mShopSerTypeData.get(serLeftChoseIndex).getId();
				mSerCateGory = mShopSerTypeData.get(serLeftChoseIndex).getName();
				serRightList = mShopSerTypeData.get(position).getChildList();//根据list集合取出需要加入右边父布局的二级tab
				if (serRightList != null && serRightList.size() > 0) {
					for (int i = 0; i < serRightList.size(); i++) {
						final View viewRight = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
						TextView tvShopTypeRight = viewRight.findViewById(R.id.tvShopTypeRight);
						CheckBox cbType = viewRight.findViewById(R.id.cbType);
						tvShopTypeRight.setText(serRightList.get(i).getName());
						llOrgTypeRight.addView(viewRight);
						if (i == 0) {
							cbType.setVisibility(View.VISIBLE);
							tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
						}
						final int finalI = i;
						viewRight.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								serRightChoseIndex = finalI;
								mSerCateGory = serRightList.get(serRightChoseIndex).getName();
								mSerCateGoryId = serRightList.get(finalI).getId();
								if (serRightList.get(finalI).getId().equals("ser_second")) {
									mSerCateGoryId = "";
								}
								if (serRightList.get(finalI).getId().equals("ser_child_second")) {
									mSerCateGoryId = mShopSerTypeData.get(position).getId();
								}
								if (serRightList.get(finalI).getName().equals(getString(R.string.type_all))) {
									mSerCateGory = mShopSerTypeData.get(position).getName();
								}
								Utils.writeIntData(ShopOrgHomeActivity.this,"serRightChoseIndex" ,serRightChoseIndex);
								Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGory" ,mSerCateGory);
								Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGoryId" ,mSerCateGoryId);
								tvSerShopType.setText(mSerCateGory);
								for (int i = 0; i < llOrgTypeRight.getChildCount(); i++) {
									TextView tvShopTypeRight = llOrgTypeRight.getChildAt(i).findViewById(R.id.tvShopTypeRight);
									CheckBox cbType = llOrgTypeRight.getChildAt(i).findViewById(R.id.cbType);
									if (i == finalI) {
										cbType.setVisibility(View.VISIBLE);
										tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
									} else {
										cbType.setVisibility(View.GONE);
										tvShopTypeRight.setTextColor(getColor(R.color.order_copy));
									}
								}
							}
						});
					}
				}
			}
		});

		TextView tvConfirm = layout.findViewById(R.id.tvTypeSure);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSerAllTypePw.dismiss();
				// As in allTypePop, the con_bg_type6 label clears the id and status, and any other
				// label applies status "2".
				if (mSerCateGory.equals(getString(R.string.con_bg_type6))) {
					mSerCateGoryId = "";
					mSerCateGoryStatus = "";
				} else {
					mSerCateGoryStatus = "2";
				}
				tvSerShopType.setText(mSerCateGory);
				Utils.writeIntData(ShopOrgHomeActivity.this,"serLeftChoseIndex" ,serLeftChoseIndex);
				Utils.writeIntData(ShopOrgHomeActivity.this,"serRightChoseIndex" ,serRightChoseIndex);
				Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGory" ,mSerCateGory);
				Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGoryId" ,mSerCateGoryId);
				// Unlike allTypePop, confirm also recolours the label directly, not only through
				// the dismiss listener.
				if (!tvSerShopType.getText().equals(getString(R.string.con_bg_type6))) {
					tvSerShopType.setTextColor(getColor(R.color.home_top_blue));
					tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_pre,0);
				} else {
					tvSerShopType.setTextColor(getColor(R.color.search_cancel_gray));
					tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_nor,0);
				}
				mSerPageNum = 1;
				getTestService();
			}
		});

		TextView tvTypeReset = layout.findViewById(R.id.tvTypeReset);
		tvTypeReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the service filter, stores the con_bg_type6 label and reloads page 1
				// unfiltered.
				mSerAllTypePw.dismiss();
				mSerCateGory = "";
				mSerCateGoryId = "";
				mSerCateGoryStatus = "";
				serLeftChoseIndex = 0;
				serRightChoseIndex = 0;
				tvSerShopType.setText(getString(R.string.con_bg_type6));
				Utils.writeIntData(ShopOrgHomeActivity.this,"serLeftChoseIndex" ,serLeftChoseIndex);
				Utils.writeIntData(ShopOrgHomeActivity.this,"serRightChoseIndex" ,serRightChoseIndex);
				Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGory" ,getString(R.string.con_bg_type6));
				Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGoryId" ,mSerCateGoryId);
				mSerPageNum = 1;
				getTestService();
			}
		});
	}

	/**
	 * Shows a brand popup under llTypeView. Both layouts provide the linear_comp row container and
	 * tv_pw_dismiss. If getBrandInfo has not returned, the popup opens with no rows.
	 */
	@SuppressLint("InflateParams")
	public void brandChoseView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout;
		// Fewer than 8 entries use mec_type_dialog, and 8 or more use layout_brand_chose_dialog.
		if (mBrandList.size() < 8) {
			layout = inflater.inflate(R.layout.mec_type_dialog, null);
		} else {
			layout = inflater.inflate(R.layout.layout_brand_chose_dialog, null);
		}
		// 创建PopupWindow对象，指定宽度和高度
		mBrandChosePw = new MyPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow可获得焦点
		mBrandChosePw.setFocusable(true);
		mBrandChosePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		final LinearLayout brandView = layout.findViewById(R.id.linear_comp);
		mBrandChosePw.showAsDropDown(llTypeView);
		TextView tvPwDismiss = layout.findViewById(R.id.tv_pw_dismiss);
		tvPwDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBrandChosePw != null) {
					mBrandChosePw.dismiss();
				}
			}
		});

		if (mBrandList!=null&&mBrandList.size()>0){
			for (int i = 0; i < mBrandList.size(); i++) {
				View view = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
				TextView tvType = view.findViewById(R.id.tv_comp_type);
				TextView tvCheck = view.findViewById(R.id.tv_comp_check);
				TextView tvMore = view.findViewById(R.id.tv_comp_more);
				tvType.setText(mBrandList.get(i));
				brandView.addView(view);
				final int finalI = i;
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Row 0 is the type_all entry and clears the brand filter. Other rows
						// filter by that brand name.
						if (finalI == 0) {
							mBrand = "";
							tvShopBrand.setText(getString(R.string.shop_home_brand));
						} else {
							mBrand = mBrandList.get(finalI);
							tvShopBrand.setText(mBrand);
						}
						for (int i = 0; i < brandView.getChildCount(); i++) {
							TextView tv = brandView.getChildAt(i).findViewById(R.id.tv_comp_type);
							TextView tvCk = brandView.getChildAt(i).findViewById(R.id.tv_comp_check);
							if (finalI == i) {
								tv.setTextColor(getColor(R.color.ins_con_top_bg));
								tvCk.setVisibility(View.VISIBLE);
							} else {
								tv.setTextColor(getColor(R.color.find_test_jgtj));
								tvCk.setVisibility(View.GONE);
							}
						}
						// Restarts paging and scrolls the commodity grid to the top before
						// reloading with the new brand.
						mPageNum = 1;
						mSGLSManager.scrollToPosition(0);
						if (mBrandChosePw != null) {
							mBrandChosePw.dismiss();
						}
						getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
						// The label colour and icon follow whether a brand is set.
						if (!tvShopBrand.getText().equals(getString(R.string.shop_home_brand))) {
							tvShopBrand.setTextColor(getColor(R.color.home_top_blue));
							tvShopBrand.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_pre,0);
						} else {
							tvShopBrand.setText(getString(R.string.shop_home_brand));
							tvShopBrand.setTextColor(getColor(R.color.search_cancel_gray));
							tvShopBrand.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_nor,0);
						}
					}
				});
			}
		}
	}

	/**
	 * Page changes from the paging helper need no action here. The notice dots are rebuilt by the
	 * scroll listener set in getLiveNoticeInfo.
	 */
	@Override
	public void onPageChange(int index) {

	}

	/**
	 * When the back key is pressed, Utils.isNotEmptyStr(mNoticeUrl) holds and this is the only entry
	 * in JCBApplication.mAllActivity, the welcome screen is started and this activity finishes.
	 * The super call is skipped in that case.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ){
			if (Utils.isNotEmptyStr(mNoticeUrl)) {
				if (JCBApplication.mAllActivity.size() == 1) {
					Intent intent = new Intent(this,WelcomeActivity.class);
					startActivity(intent);
					finish();
					return false;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
