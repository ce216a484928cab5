/*
 * Shows one organisation's shop home page: a header with its details, a product carousel, a grid
 * of its products, and tabs for its test services, second-hand goods and job positions, plus a row
 * of live and upcoming broadcasts. onCreate binds the views and calls shopInit, which sets up the
 * lists, the scroll paging, the two linked search boxes and the tab indicators, picks a starting
 * tab, shows a loading skeleton, and starts several independent POST requests. Each request
 * callback reads the response body on the OkHttp thread, then parses the JSON on the UI thread
 * into list fields and refreshes their adapters. The static mShopId is the organisation id that
 * every request and click handler reads; onResume restores it from this instance's own copy. The
 * skeleton stays up until a getNoticeLiving callback hides it, whether that request succeeds or
 * fails.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ComFragmentAdapter;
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
import com.selrazo.app.bean.TestOrgBean;
import com.selrazo.app.fragment.HomeInsFragment;
import com.selrazo.app.fragment.HomeSerFragment;
import com.selrazo.app.fragment.ShopOrgHomeFragment;
import com.selrazo.app.recycleview.PageIndicatorView;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AutoHeightViewPager;
import com.selrazo.app.view.AutoPollRecyclerView;
import com.selrazo.app.view.ColorFlipPagerTitleView;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.MyPopupWindow;

import java.io.IOException;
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the paging helper's page-change callback so that scrollHelper can report to this
 * screen; onPageChange is empty, so those reports have no effect.
 */
public class OrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener {

    @BindView(R.id.rl_top_bg)
    public RelativeLayout rlTopBg;
    @BindView(R.id.rlTopTitle)
    public RelativeLayout rlTopTitle;
    @BindView(R.id.iv_al_left)
    public IconFontView IFVBack;
    @BindView(R.id.tv_al_left)
    public IconFontView tvShopBack;
    @BindView(R.id.tv_al_right)
    public TextView tvHomeMenu;
    @BindView(R.id.tv_al_right_top)
    public TextView tvHomeTopMenu;
    @BindView(R.id.llCurrentTitle)
    public LinearLayout llCurrentTitle;
    @BindView(R.id.llTopTitle)
    public LinearLayout llTopTitle;
    @BindView(R.id.tv_title_home)
    public TextView tvShopHome;
    @BindView(R.id.tv_title_top_home)
    public TextView tvShopHomeName;
    @BindView(R.id.tvShopAds)
    public TextView tvShopAds;
    @BindView(R.id.tvYear)
    public TextView tvYear;
    @BindView(R.id.tvHead)
    public TextView tvHead;
    @BindView(R.id.imgShopLogo)
    public ImageView imgShopLogo;
    @BindView(R.id.imgShopFile)
    public ImageView imgShopFile;
    @BindView(R.id.tvViewCount)
    public TextView tvViewCount;
    @BindView(R.id.tvShopCol)
    public TextView tvShopCol;
    @BindView(R.id.tvShopRec)
    public TextView tvShopRec;
    @BindView(R.id.tvShopCom)
    public TextView tvShopCom;
    @BindView(R.id.imgClear)
    public ImageView imgClear;
    @BindView(R.id.etShopSearch)
    public EditText etShopSearch;
    @BindView(R.id.llShopHome)
    public LinearLayout llShopHome;
    @BindView(R.id.llTypeView)
    public LinearLayout llTypeView;
    @BindView(R.id.tvMainShop)
    public TextView tvMainShop;
    @BindView(R.id.rvMainShop)
    public RecyclerView rvMainShop;
    @BindView(R.id.rlShopRec)
    public RelativeLayout rlShopRec;
    @BindView(R.id.tvInsSales)
    public TextView tvInsSales;
    @BindView(R.id.tvShopType)
    public TextView tvShopType;
    @BindView(R.id.tvShopCenter)
    public TextView tvShopCenter;
    @BindView(R.id.rvShopCenter)
    public RecyclerView rvShopCenter;
    @BindView(R.id.tvInsBottomTip)
    public TextView tvInsBottomTip;
    @BindView(R.id.tvNoRecSer)
    public TextView tvNoRecSer;
    @BindView(R.id.llRec)
    public LinearLayout llRec;
    @BindView(R.id.rvRecGoods)
    public AutoPollRecyclerView rvRecGoods;
    @BindView(R.id.imgIsAuth)
    public ImageView imgIsAuth;
    @BindView(R.id.imgTopClear)
    public ImageView imgTopClear;
    @BindView(R.id.llAuthStatus)
    public LinearLayout llAuthStatus;
    @BindView(R.id.llSerTab)
    public LinearLayout llSerTab;
    @BindView(R.id.tv_fb_jc)
    public TextView tvContactsUs;
    @BindView(R.id.tv_im_customer_service)
    public TextView tvCustomer;
    @BindView(R.id.rlNotice)
    public RelativeLayout rlNotice;
    @BindView(R.id.rvLiveOrNotice)
    public RecyclerView rvLiveOrNotice;
    @BindView(R.id.rlContentView)
    public RelativeLayout rlContentView;
    @BindView(R.id.nswShopHome)
    public NestedScrollView nswShopHome;
    @BindView(R.id.llShopBottom)
    public LinearLayout llShopBottom;
    @BindView(R.id.tvNoRec)
    public TextView tvNoRec;
    @BindView(R.id.tvNoShop)
    public TextView tvNoShop;
    @BindView(R.id.viewPager)
    public AutoHeightViewPager viewPager;
    @BindView(R.id.rlFile)
    public RelativeLayout rlFile;
    @BindView(R.id.llRecMan)
    public LinearLayout llRecMan;
    @BindView(R.id.rvRecMan)
    public RecyclerView rvRecMan;
    @BindView(R.id.imgClaim)
    public ImageView imgClaim;
    @BindView(R.id.tvNoPosition)
    public TextView tvNoPosition;
    @BindView(R.id.imgListClaim)
    public ImageView imgListClaim;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.magic_indicator_title)
    public MagicIndicator magicIndicatorTitle;
    @BindView(R.id.llPoint)
    public LinearLayout llPoint;
    @BindView(R.id.rlHideSearch)
    public RelativeLayout rlHideSearch;
    @BindView(R.id.tvOrgAuth)
    public TextView tvOrgAuth;
    @BindView(R.id.tvTestSer)
    public TextView tvTestSer;
    @BindView(R.id.tvSecondIns)
    public TextView tvSecondIns;
    @BindView(R.id.llSerInfo)
    public LinearLayout llSerInfo;
    @BindView(R.id.tvSerCenter)
    public TextView tvSerCenter;
    @BindView(R.id.rvSerInfo)
    public RecyclerView rvSerInfo;
    @BindView(R.id.tvNoSer)
    public TextView tvNoSer;
    @BindView(R.id.llCurContent)
    public LinearLayout llCurContent;
    @BindView(R.id.tvSerCom)
    public TextView tvSerCom;
    @BindView(R.id.tvSerSales)
    public TextView tvSerSales;
    @BindView(R.id.etShopTopSearch)
    public EditText etShopTopSearch;
    @BindView(R.id.llLivePoint)
    public LinearLayout llLivePoint;
    @BindView(R.id.piv)
    public PageIndicatorView piv;
    @BindView(R.id.llSecondIns)
    public LinearLayout llSecondIns;
    @BindView(R.id.tvTalentRec)
    public TextView tvTalentRec;
    @BindView(R.id.rvPosition)
    public RecyclerView rvPosition;
    @BindView(R.id.llPosition)
    public LinearLayout llPosition;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;

    /**
     * Filled from mTitles in initMagicIndicator. Both indicator adapters read it, and each reports
     * zero tabs while it is still null.
     */
    public List<String> mDataList;

    /**
     * The tab labels, in the order of the pages that getFragments returns. A tap on title i
     * selects ViewPager page i, so this array and getFragments must stay the same length and in
     * the same order.
     */
    public String[] mTitles = new String[]{
            "首页",
            "检测服务",
            "二手仪器",
    };

    /**
     * Vertical manager for rvRecMan, the list of recommended organisations that recManInfo fills.
     */
    public MyLinearLayoutManager mManager;
    public GoodsRecAdapter mGAdapter;
    public MyPopupWindow mSerTypePw;
    /**
     * Paging state for the second-hand goods list that getShopInfo loads. Page 1 clears
     * mShopCenterData before the new items go in; any later page is appended.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    /**
     * Scratch values for the rvShopCenter scroll listener. lastPositions is allocated on first use
     * with one slot per grid span, because a staggered grid reports one last-visible position per
     * column.
     */
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    public int[] lastPositions;
    /**
     * Paging state for the test service list that getTestService loads, kept apart from the goods
     * counters so the two lists page on their own.
     */
    public int mSerPageSize = 20;
    public int mSerPageNum = 1;
    public int serCurrentScrollState = -1;
    public int serLastVisibleItemPosition = -1;
    public int[] serLastPositions;
    /**
     * Backs the main product grid (rvMainShop). getInsCon clears and refills it.
     */
    public List<InsConBean> mICData = new ArrayList<>();
    public NewInsConAdapter mICAdapter;
    /**
     * Loop temporaries: each parse loop assigns a fresh bean here before adding it to its list, so
     * these fields hold only the last item parsed.
     */
    public InsConBean mIBean, mICBean, mICSBean;
    public List<RecManBean> mShopData = new ArrayList<>();
    public RecManAdapter mRecAdapter;
    public RecManBean mRecBean;
    /**
     * Rebuilt for each recommended organisation in getManRecList, so each RecManBean keeps its own
     * thumbnail list.
     */
    public List<TestOrgBean> mRecManData;
    public TestOrgBean mTOBean;
    public List<String> mSerTypeData = new ArrayList<>();
    /**
     * Backs rvShopCenter, the second-hand goods grid. The adapter keeps a reference to this same
     * list, so getShopInfo updates it in place and then calls notifyDataSetChanged.
     */
    public List<InsConBean> mShopCenterData = new ArrayList<>();
    public NewInsConAdapter mICSAdapter;
    /**
     * Total item count reported by the goods endpoint. The scroll listener divides it by mPageSize
     * to know whether another page exists.
     */
    public int mTotal;
    /**
     * Sort and field codes for the goods list. typeView option 1 sets them, and insSales sets
     * field 3 with sort 0. getShopInfo sends both as they stand.
     */
    public int mSortType;
    public int mFieldType;
    /**
     * Keyword from the search boxes. Test services and goods both use it, so a single search
     * changes whichever of those two lists is loaded next.
     */
    public String mKeyWords = "";
    /**
     * Category filter for goods. Both values are empty for all categories; mCateGoryStatus is "1"
     * after the typeView option at index 2 and "2" after a category comes back from
     * ShopCTypeActivity.
     */
    public String mCateGory = "";
    public String mCateGoryStatus = "";
    public List<InsConBean> mRecData = new ArrayList<>();
    public String mShopName;
    /**
     * Sent as orgType to the recommendation endpoint and passed to LivePlayActivity. It is not
     * changed anywhere in this class.
     */
    public int mOrgType = 1;
    /**
     * Static, so every instance shares it. It is -1 until getMecDetail finds a settlement date and
     * calls orgIsAuth(1), and it goes back to -1 through orgIsAuth(2). rlFile and the claim images
     * check it.
     */
    public static int mIsAuth = -1;
    /**
     * Tells the IME search which list to reload: 1 reloads test services, 2 reloads second-hand
     * goods. talentRec also sets 1, so a search typed in the positions tab reloads services.
     */
    public int mSearchType = 1;
    public List<HotSerBean> mSerData = new ArrayList<>();
    public HotSerBean mSerBean;
    public HotSerAdapter mSerAdapter;
    public int mSerSortType;
    public int mSerFieldType;
    public int mSerTotal;
    public String mSettlementDate;
    /**
     * Static, so another OrgHomeActivity opened from the recommended list overwrites it in its own
     * shopInit. Every request and intent in this class reads it.
     */
    public static String mShopId = "";
    /**
     * This instance's own organisation id, copied once in shopInit. onResume writes it back into
     * the static mShopId, so returning to this screen from another organisation's page points the
     * requests at the right id again.
     */
    private String mOwnShopId = "";
    /**
     * Kept so getLiveNoticeInfo can remove the previous listener before adding a new one.
     * getLiveNoticeInfo runs again after each resume and after each appointment toggle, so without
     * the removal the listeners would pile up on rvLiveOrNotice.
     */
    private RecyclerView.OnScrollListener mLiveScrollListener;
    public int posCurrentScrollState = -1;
    public int posLastVisibleItemPosition = -1;
    public int mPosPageSize = 20;
    public int mPosPageNum = 1;
    public LinearLayoutManager mPosManager;
    public List<PositionBean> mPosData = new ArrayList<>();
    public PositionBean mPosBean;
    public PositionAdapter mPosAdapter;
    public int mPosTotal;
    /**
     * Keyword for the position list. Nothing in this class assigns it, so position requests send
     * an empty keyword unless other code sets it.
     */
    public String mKeywords = "";
    /**
     * Set to 1 only by talentRec and to -1 by the other tab methods. getPosition shows the
     * progress dialog only when it is not -1, so position pages loaded by scrolling or from other
     * tabs load silently.
     */
    public int isPos = -1;
    public StaggeredGridLayoutManager mSGLManager;
    public StaggeredGridLayoutManager mSGLSManager;
    public StaggeredGridLayoutManager mSerManager;
    public MyLinearLayoutManager mRecManager;
    /**
     * Set to 1 after a collect or uncollect request. The detail reload that follows then skips
     * orgIsAuth, so the header is not rebuilt after a collect toggle.
     */
    public int mIsClickCol = -1;
    /**
     * Re-entrancy guard for the two search-box watchers. Each watcher writes into the other box,
     * and that box's watcher then returns early instead of writing back, which would loop forever.
     */
    public boolean mEditFlag = false;
    public MyLinearLayoutManager mLiveManager;
    public String mShopLogo;
    public LiveAppointBean mNoticeBean;
    public LiveOrAppointAdapter mNoticeAdapter;
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    /**
     * Height of the top bar, measured after layout in dealWithViewPager. The scroll listener
     * compares the in-page indicator's screen y against it.
     */
    public int toolBarPositionY = 0;
    /**
     * Created in shopInit with this activity as its page listener and piv as its indicator.
     */
    public PagingScrollHelper scrollHelper;
    /**
     * Placeholder layout over nswShopHome, created in shopInit. Only the delayed runnables in
     * getNoticeLiving hide it.
     */
    public ViewSkeletonScreen skeletonScreen;

    /**
     * The top-left back control and the white variant below both just finish this screen.
     */
    @OnClick(R.id.tv_al_left)
    public void tvShopBack() {
        finish();
    }

    @OnClick(R.id.tv_al_white_left)
    public void tvShopWhiteBack() {
        finish();
    }

    /**
     * Highlights the home tab.
     */
    @OnClick(R.id.tv_title_home)
    public void tvShopHome(){
        shopHome();
    }

    /**
     * Opens the goods sort popup (type 1) below llTypeView.
     */
    @OnClick(R.id.llShopCom)
    public void llShopCom(){
        typeView(1);
    }

    /**
     * With no network, the no-network screen opens instead of the inquiry form.
     */
    @OnClick(R.id.tvRequireRel)
    public void tvRequireRel(){
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        toInqRelease();
    }

    /**
     * Needs both network and login. The "shopOrgHome" tag goes to the one-key login helper; when
     * already logged in, the contact view gets the organisation phone held in GlobalVar.
     */
    @OnClick(R.id.tv_fb_jc)
    public void tvContactsUs() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("shopOrgHome");
        } else {
            customerView(GlobalVar.orgPhoneNum);
        }
    }

    /**
     * When logged in, opens the inquiry form directly. Otherwise the login helper receives a tag
     * made of "inqRelease" and a JSON object, for example inqRelease{"orgId":"42","inqType":2},
     * which carries the organisation id and inquiry type through the login flow.
     */
    @OnClick(R.id.tvMegInq)
    public void tvMegInq() {
        if (GlobalVar.isLogin) {
            toInqRelease();
        } else {
            // If building the JSON throws, the exception is swallowed and no login prompt appears.
            try {
                JSONObject jsonO = new JSONObject();
                jsonO.put("orgId", mShopId);
                jsonO.put("inqType", 2);
                oneKeyLoginUtil.oneKeyLogin("inqRelease" + jsonO.toString());
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Opens the enterprise file page with the organisation id, name and logo. The name and logo
     * come from getMecDetail, so they are null if that request has not answered yet.
     */
    @OnClick(R.id.rlFile)
    public void rlFile(){
        // Ignored while the organisation counts as unauthorised, and also before getMecDetail has
        // answered, because mIsAuth starts at -1.
        if (mIsAuth == -1) {
            return;
        }
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        Intent intent = new Intent(this, EnterpriseFileActivity.class);
        intent.putExtra("mec_id", mShopId);
        intent.putExtra("shop_name", mShopName);
        intent.putExtra("shop_logo", mShopLogo);
        startActivity(intent);
    }

    /**
     * Unlike the other handlers, a missing network shows a short toast here rather than the
     * no-network screen. A logged-in user toggles the collection; anyone else is sent to log in
     * with the "orgCol" tag.
     */
    @OnClick(R.id.tvShopCol)
    public void tvShopCol(){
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

    /**
     * Opens the goods category popup (type 2), also anchored below llTypeView.
     */
    @OnClick(R.id.llShopScreen)
    public void llShopScreen(){
        typeView(2);
    }

    /**
     * These three handlers switch tabs. Each tab method also starts that tab's request.
     */
    @OnClick(R.id.tvTestSer)
    public void tvTestSer(){
        testService();
    }

    @OnClick(R.id.tvSecondIns)
    public void tvSecondIns(){
        secondIns();
    }

    @OnClick(R.id.tvTalentRec)
    public void tvTalentRec() {
        talentRec();
    }

    /**
     * Clears the stored keyword and the lower box. The box's watcher mirrors the empty text into
     * the top box and hides the top clear icon. Neither list reloads until the next IME search.
     */
    @OnClick(R.id.imgClear)
    public void imgClear() {
        mKeyWords = "";
        etShopSearch.setText("");
    }

    /**
     * Clears the top box. Its watcher then empties the lower box too, so both clear icons and both
     * boxes end up empty.
     */
    @OnClick(R.id.imgTopClear)
    public void imgTopClear() {
        mKeyWords = "";
        etShopTopSearch.setText("");
    }

    /**
     * Opens the service sort popup (type 3), anchored below llSerTab.
     */
    @OnClick(R.id.llSerCom)
    public void llSerCom(){
        typeView(3);
    }

    @OnClick(R.id.tvSerSales)
    public void tvSerSales(){
        serSales();
    }

    @OnClick(R.id.tvInsSales)
    public void tvInsSales(){
        insSales();
    }

    /**
     * Opens the certification web page in LoadUrlActivity. toActivity sends a user who is not
     * logged in to LoginActivity instead. imgClaim and imgListClaim below do the same.
     */
    @OnClick(R.id.tvOrgAuth)
    public void tvOrgAuth(){
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        toActivity(LoadUrlActivity.class, "https://mobile.labhub.example/#/pages/auth/index", getString(R.string.personal_agency_cert));
    }

    @OnClick(R.id.iv_al_left)
    public void IFVBack(){
        finish();
    }

    /**
     * Chat with the organisation's IM user, whose id getMecDetail reads from the response's
     * userId.
     */
    @OnClick(R.id.tv_im_customer_service)
    public void tvCustomer(){
        // Viewing your own organisation shows a toast and starts no chat.
        if (GlobalVar.org_id.equals(mShopId)){
            ToastUtils.showShort(this,getString(R.string.custom_msg1));
            return;
        }
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("shopOrgHome");
        } else {
            toTuiChatActivity(orgImUserId,mShopId, "","",0,1,"",0.00);
        }
    }

    @OnClick(R.id.imgClaim)
    public void imgClaim(){
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        toActivity(LoadUrlActivity.class, "https://mobile.labhub.example/#/pages/auth/index", getString(R.string.personal_agency_cert));
    }

    @OnClick(R.id.imgListClaim)
    public void imgListClaim(){
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        toActivity(LoadUrlActivity.class, "https://mobile.labhub.example/#/pages/auth/index", getString(R.string.personal_agency_cert));
    }

    /**
     * Both menu buttons open the same right-hand menu with code 5; the top one belongs to the
     * pinned title bar.
     */
    @OnClick(R.id.tv_al_right)
    public void tvHomeMenu(){
        rightMenu(tvHomeMenu, 5);
    }

    @OnClick(R.id.tv_al_right_top)
    public void tvHomeTopMenu(){
        rightMenu(tvHomeTopMenu, 5);
    }

    /**
     * setContentView and ButterKnife.bind must come before virtualKey and shopInit, because both
     * use bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTopBar(this);
        setContentView(R.layout.activity_shop_org_home_new);
        // unbinder is kept so the base activity can release the bindings.
        unbinder = ButterKnife.bind(this);
        Utils.virtualKey(this, rlContentView);
        shopInit();
    }

    /**
     * Sets up every list and listener, picks the starting tab, shows the skeleton and starts the
     * first requests. Listener setup must come before the requests, because the callbacks rely on
     * the adapters and managers created here.
     */
    public void shopInit() {
        // Registers this activity with the application's activity list.
        JCBApplication.getInstance().addActivity(this);
        // Brings the back icon and the product-recommend label to the front so overlapping header
        // views do not cover them.
        IFVBack.bringToFront();
        tvShopRec.bringToFront();
        try {
            // A deep-link URI carries the id as the mec_id query parameter; a normal launch
            // carries it as the mec_id extra.
            Uri uri = getIntent().getData();
            if (uri == null) {
                mShopId = getIntent().getStringExtra("mec_id");
                String mManufacturer = getIntent().getStringExtra("manufacturer");
            } else {
                mShopId = uri.getQueryParameter("mec_id");
            }

        }catch (Exception e){
            String msg = "异常==" + e.getMessage();
        }
        // Any exception while reading the id is swallowed above, and mShopId then keeps whatever
        // the static field held before; this copy records that value.
        mOwnShopId = mShopId;
        int margin = Utils.dip2px(this, 10);
        // Two-column vertical staggered grids for the main products and the second-hand goods.
        mSGLManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvMainShop.setLayoutManager(mSGLManager);
        mSGLSManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        rvShopCenter.setLayoutManager(mSGLSManager);
        // Horizontal manager for the auto-scrolling carousel. goodsRec passes it to findSnapView
        // to find the centred item.
        mRecManager = new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecGoods.setLayoutManager(mRecManager);
        // Plain vertical list with dividers for job positions. The position scroll listener reads
        // findLastVisibleItemPosition from it.
        mPosManager = new LinearLayoutManager(this);
        rvPosition.setLayoutManager(mPosManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvPosition.addItemDecoration(divider);
        // Horizontal manager for the live and notice row; the dot-indicator listener in
        // getLiveNoticeInfo reads its last visible position.
        mLiveManager = new MyLinearLayoutManager(OrgHomeActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvLiveOrNotice.setLayoutManager(mLiveManager);
        // The helper gets this activity as its page listener and piv as its indicator.
        scrollHelper = new PagingScrollHelper();
        scrollHelper.setOnPageChangeListener(this);
        scrollHelper.setIndicator(piv);
        mManager = new MyLinearLayoutManager(this);
        rvRecMan.setLayoutManager(mManager);
        // The grid sits inside nswShopHome, so its own nested scrolling is turned off and the
        // outer scroll view does the scrolling.
        rvMainShop.setNestedScrollingEnabled(false);
        // The goods adapter is attached once here, around the empty list; later pages only change
        // mShopCenterData and notify the adapter.
        shopCenterInfo();
        // When scrolling settles at the bottom of the goods grid, this listener loads the next
        // page. It also shows tvInsBottomTip only when the grid cannot scroll any further down.
        rvShopCenter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (rvShopCenter.canScrollVertically(1)) {
                    tvInsBottomTip.setVisibility(View.GONE);
                } else {
                    tvInsBottomTip.setVisibility(View.VISIBLE);
                }
                currentScrollState = newState;
                int visibleItemCount = mSGLManager.getChildCount();
                int totalItemCount = mSGLManager.getItemCount();
                // Sized from the manager's span count on first use, 2 here.
                if (lastPositions == null)
                    lastPositions = new int[mSGLManager.getSpanCount()];
                mSGLManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition =  Utils.findMax(lastPositions);
                // Needs at least one visible child, an idle scroll, and the last visible item (the
                // highest of the per-column positions) at or past the final loaded item.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1 ) {
                    // Page count is total over page size rounded up. For example mTotal 45 and
                    // mPageSize 20 give 3 pages, so with mPageNum 1 the next request asks for page
                    // 2.
                    int pages = (int) Math.ceil((double) mTotal * 1.0 / mPageSize);
                    // With fewer loaded items than one full page there is nothing more to fetch,
                    // and mPageNum < pages stops once the last page has been requested.
                    if (totalItemCount >= mPageSize && mPageNum < pages) {
                        mPageNum++;
                        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGory, mCateGoryStatus);
                        // Keeps the list anchored at the item the user reached while the next page
                        // is appended.
                        mSGLManager.scrollToPosition(lastVisibleItemPosition);
                    }
                }
            }
        });

        // Attaches the service adapter before any data arrives, the same way shopCenterInfo does
        // for goods.
        hotService();
        // Paging for test services, built the same way as the goods listener but using the mSer*
        // counters and mSerTotal. mSerManager is created only in testService.
        rvSerInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (rvSerInfo.canScrollVertically(1)) {
                    tvBottomTip.setVisibility(View.GONE);
                } else {
                    tvBottomTip.setVisibility(View.VISIBLE);
                }
                // A worked case: mSerTotal 41 with mSerPageSize 20 gives ceil(2.05) = 3 pages, so
                // pages 2 and 3 load on later scrolls to the bottom and nothing loads after that.
                serCurrentScrollState = newState;
                int visibleItemCount = mSerManager.getChildCount();
                int totalItemCount = mSerManager.getItemCount();
                if (serLastPositions == null)
                    serLastPositions = new int[mSerManager.getSpanCount()];
                mSerManager.findLastVisibleItemPositions(serLastPositions);
                serLastVisibleItemPosition = Utils.findMax(serLastPositions);
                if (visibleItemCount > 0 && serCurrentScrollState == RecyclerView.SCROLL_STATE_IDLE && serLastVisibleItemPosition >= totalItemCount - 1) {
                    int pages = (int) Math.ceil((double) mSerTotal * 1.0 / mSerPageSize);
                    if (totalItemCount >= mSerPageSize && mSerPageNum < pages) {
                        mSerPageNum++;
                        getTestService();
                        mSerManager.scrollToPosition(serLastVisibleItemPosition);
                    }
                }
            }
        });

        // Attaches the position adapter before the listener, so the first scroll already sees a
        // populated list.
        positionInfo();
        // Paging for positions. A LinearLayoutManager has a single last-visible index, so no span
        // array is needed. The next page uses mKeywords, not the search-box keyword.
        rvPosition.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                posCurrentScrollState = newState;
                int visibleItemCount = mPosManager.getChildCount();
                int totalItemCount = mPosManager.getItemCount();
                posLastVisibleItemPosition = mPosManager.findLastVisibleItemPosition();
                if (visibleItemCount > 0 && posCurrentScrollState == RecyclerView.SCROLL_STATE_IDLE && posLastVisibleItemPosition >= totalItemCount - 1) {
                    int pages = (int) Math.ceil((double) mPosTotal * 1.0 / mPosPageSize);
                    if (totalItemCount >= mPosPageSize && mPosPageNum < pages) {
                        mPosPageNum++;
                        getPosition(mKeywords);
                        mPosManager.scrollToPosition(posLastVisibleItemPosition);
                    }
                }
            }
        });

        // The search action on the lower box. It stores the trimmed text as mKeyWords, or "" when
        // blank, and shows or hides the lower clear icon to match.
        etShopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String edContent = etShopSearch.getText().toString().trim();
                    if (Utils.isNotEmptyStr(edContent)) {
                        mKeyWords = edContent;
                        imgClear.setVisibility(View.VISIBLE);
                    } else {
                        imgClear.setVisibility(View.GONE);
                        mKeyWords = "";
                    }
                    // Both page counters go back to 1 because the keyword is shared. The reload
                    // then clears the old list before adding the first page.
                    mPageNum = 1;
                    mSerPageNum = 1;
                    // mSearchType says which section is active: 1 reloads test services and 2
                    // reloads second-hand goods.
                    if (mSearchType == 1) {
                        testService();
                    } else {
                        secondIns();
                    }
                    // Scrolls the whole page back to the top after a search.
                    nswShopHome.scrollTo(0,0);
                    return true;
                }
                return false;
            }
        });

        // Mirrors every edit of the lower box into the top box and shows the top clear icon only
        // when there is text.
        etShopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The top box's watcher is mid-update, so this change came from it; returning here
                // stops the two watchers from echoing each other.
                if (mEditFlag) {
                    return;
                }
                // The flag is set before setText because setText on the other box fires that box's
                // watcher at once, inside this call.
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
        });

        // The search action on the pinned top box. It reads the lower box, which holds the same
        // text thanks to the mirroring watchers, and then reloads like the lower box's action,
        // without touching imgClear.
        etShopTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String edContent = etShopSearch.getText().toString().trim();
                    if (Utils.isNotEmptyStr(edContent)) {
                        mKeyWords = edContent;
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
                    nswShopHome.scrollTo(0,0);
                    return true;
                }
                return false;
            }
        });

        // Mirrors top-box edits back into the lower box, guarded by the same flag. The lower box's
        // clear icon is not changed here.
        etShopTopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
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
        });

        // The optional position_id extra picks the starting tab. Without it the home tab is shown.
        String positionId = getIntent().getStringExtra("position_id");
        if (Utils.isNotEmptyStr(positionId)) {
            positionId = getIntent().getStringExtra("position_id");
            String msg = "positionId=========" + positionId;
            int index = -1;
            // Maps "1" to "4" onto indexes 0 to 3. For example "3" gives index 2, and secondIns
            // runs. Any other value leaves index at -1, and then no tab method runs at all, not
            // even shopHome.
            switch (positionId) {
                case "1" :
                    index = 0;
                    break;
                case "2" :
                    index = 1;
                    break;
                case "3" :
                    index = 2;
                    break;
                case "4" :
                    index = 3;
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0 :
                    shopHome();
                    break;
                case 1 :
                    testService();
                    break;
                case 2 :
                    secondIns();
                    break;
                case 3 :
                    talentRec();
                    break;
                default:
                    break;
            }
        } else {
            shopHome();
        }


        // Covers the scroll content with a non-shimmering placeholder layout until
        // getNoticeLiving's callback hides it.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(nswShopHome);
        builder.load(R.layout.layout_org_home_empty_view);
        builder.shimmer(false);
        builder.angle(30);
        builder.duration(1500);
        builder.color(R.color.webview_center_bg);
        skeletonScreen = builder.show();

        // The three pages come from getFragments, in the same order as mTitles.
        ComFragmentAdapter mAdapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(mAdapter);
        // A limit of 10 is more than the three pages, so every fragment is kept alive once
        // created.
        viewPager.setOffscreenPageLimit(10);
        // requestLayout after a page change lets AutoHeightViewPager measure again for the newly
        // selected page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The detail, recommendation and organisation-list requests run in parallel, and their
        // responses may arrive in any order. Each callback updates only its own section, except
        // that getMecDetail's call to orgIsAuth also reads mRecData and rlNotice as they stand
        // when it runs.
        orgInfo();
        getInsCon();
        getShopRecommend();
        getManRecList();
        getMecDetail();

        // Must run before initMagicIndicatorTitle, because that method reads mDataList without
        // filling it.
        initMagicIndicator();

        initMagicIndicatorTitle();

        // Heights are 0 until the first layout pass. Posting to rlTopBg delays dealWithViewPager
        // until after layout, so the measured heights are real.
        rlTopBg.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        // Pins the tab titles. When the in-page indicator scrolls above the bottom edge of the top
        // bar, the copy in the top bar and the top title row appear; when it scrolls back down,
        // they hide.
        nswShopHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int anInt = Utils.dip2px(OrgHomeActivity.this, 170);
            int white = ContextCompat.getColor(getApplicationContext(), R.color.white);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] position = new int[2];
                magicIndicator.getLocationOnScreen(position);
                // Screen y is compared with the bar height. With a 200 px bar, an indicator at y =
                // 150 has passed under the bar, so the pinned copy shows.
                if (position[1] < toolBarPositionY) {
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    llTopTitle.setVisibility(View.VISIBLE);
                } else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                    llTopTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Makes the ViewPager fill the screen below the top bar and the indicator, so a pinned page
     * can use the full remaining height.
     */
    public final void dealWithViewPager() {
        //第一次进入时 ToolBar的高度
        toolBarPositionY = rlTopBg.getHeight();
        String position = "toolBarPositionY===" + toolBarPositionY;
        //让ViewPager充满剩下的屏幕
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        //屏幕高度 - toolBarPositionY - 指示器高度
        layoutParams.height = Utils.getScreenHeight(this) - toolBarPositionY - magicIndicator.getHeight() + 1;
        // For example a 2000 px screen, a 200 px bar and a 120 px indicator give 2000 - 200 - 120
        // + 1 = 1681 px.
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Returns the fragments for home, test service and second-hand pages, in the mTitles order.
     */
    public final List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShopOrgHomeFragment.newInstance());
        fragments.add(HomeSerFragment.newInstance());
        fragments.add(HomeInsFragment.newInstance());
        return fragments;
    }

    /**
     * Builds the in-page tab strip. Each title is a colour-flip text view, and a tap jumps to that
     * page without animation.
     */
    public final void initMagicIndicator() {
        mDataList = Arrays.asList(mTitles);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the width; the pivot sets where the
        // selected title settles when the strip scrolls.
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
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(OrgHomeActivity.this, R.color.find_test_jgtj));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(OrgHomeActivity.this, R.color.home_top_blue));
                colorFlipPagerTitleView.setTextSize(16);
                // setCurrentItem with false switches pages instantly. ViewPagerHelper, bound
                // below, then moves the indicator line.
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
                // A fixed 20 dp wide, 2 dp high rounded line that speeds up as it leaves a title
                // and slows down as it arrives at the next.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(OrgHomeActivity.this, R.color.home_top_blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds the same strip for the pinned top bar and binds it to the same ViewPager, so both
     * strips always show the same tab. It relies on initMagicIndicator having filled mDataList
     * first.
     */
    public final void initMagicIndicatorTitle() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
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
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(OrgHomeActivity.this, R.color.find_test_jgtj));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(OrgHomeActivity.this, R.color.home_top_blue));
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
                indicator.setColors(ContextCompat.getColor(OrgHomeActivity.this, R.color.home_top_blue));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
    }

    /**
     * Runs on first start and on every return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Restores this instance's organisation id, which another OrgHomeActivity may have
        // overwritten in the shared static field.
        mShopId = mOwnShopId;
        // Reloads the live and notice row on each resume, so appointment and follow states changed
        // on other screens show up. Its callback is also what hides the loading skeleton.
        getNoticeLiving();
    }

    /**
     * Clears the stored filter values that getShopInfo and getTestService compare against. The
     * next screen's first load then differs from them and shows the progress dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // -1 and "" act as "nothing stored yet" for the field type and category status.
        Utils.writeIntData(this, "shoFType", -1);
        Utils.writeStringData(this, "shoCStatus", "");
        Utils.writeIntData(this, "shoSerFType", -1);
        // Stops the carousel's auto-scroll that goodsRec started.
        if (rvRecGoods != null) {
            rvRecGoods.stop();
        }
    }

    /**
     * Does not reuse this instance: it finishes it and starts the new intent, so shopInit runs
     * again with that intent's mec_id and position_id.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Filters, page counters and lists of this instance are dropped; only the static fields
        // carry over to the new screen.
        finish();
        startActivity(intent);
    }

    /**
     * Hides the shop-centre label and shows the test service and second-hand tab titles.
     */
    public void orgInfo() {
        tvShopCenter.setVisibility(View.GONE);
        tvTestSer.setVisibility(View.VISIBLE);
        tvSecondIns.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the home tab as selected: its title gets the accent colour and the underline drawable,
     * and the other three titles are reset. It hides the goods, service and position panels.
     */
    public void shopHome() {
        isPos = -1;
        tvShopHome.setTextColor(getColor(R.color.ins_con_top_bg));
        tvTestSer.setTextColor(getColor(R.color.find_test_jgtj));
        tvSecondIns.setTextColor(getColor(R.color.find_test_jgtj));
        tvTalentRec.setTextColor(getColor(R.color.find_test_jgtj));
        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvTestSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvSecondIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTalentRec.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // An unauthorised organisation shows the header claim image rather than the list one on
        // this tab.
        if (mIsAuth == -1) {
            imgClaim.setVisibility(View.VISIBLE);
            imgListClaim.setVisibility(View.GONE);
        }
        llSecondIns.setVisibility(View.GONE);
        llSerInfo.setVisibility(View.GONE);
        llPosition.setVisibility(View.GONE);
    }

    /**
     * Selects the test service tab and loads its current page.
     */
    public void testService() {
        isPos = -1;
        // Makes the IME search reload services while this tab is shown.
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
        // On this tab the claim image moves from the header to the list area.
        if (mIsAuth == -1) {
            imgClaim.setVisibility(View.GONE);
            imgListClaim.setVisibility(View.VISIBLE);
        }
        // A new grid manager is created on each visit, and the service scroll listener reads
        // whichever instance the field holds now.
        mSerManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSerInfo.setLayoutManager(mSerManager);
        getTestService();
    }

    /**
     * Selects the second-hand tab, shows its panel and loads goods with the current sort, keyword
     * and category.
     */
    public void secondIns() {
        isPos = -1;
        // Makes the IME search reload goods while this tab is shown.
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
        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGory, mCateGoryStatus);
    }

    /**
     * Selects the positions tab and loads positions with mKeywords. llPosition is not shown here;
     * the tab methods only hide panels that belong to other tabs.
     */
    public void talentRec() {
        // Setting isPos to 1 makes getPosition show the progress dialog for this load.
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
        getPosition(mKeywords);
    }

    /**
     * Loads the organisation's detail and fills the header: name, region, authorisation layout,
     * view count, collect state, logo and IM user id. It runs on startup and again after each
     * collect toggle.
     */
    public void getMecDetail() {
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .url("https://www.labhub.example/api/user/pub/org/shop/detail")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        // The callbacks run on an OkHttp worker thread. Only the response body is read there; all
        // view work is posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only dismisses the dialog, so the header keeps its layout
                // defaults.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                // A non-2xx response is closed without updating anything.
                if (response.isSuccessful()) {
                    // string() reads and closes the body, so it is read once, here, and handed to
                    // the UI runnable.
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jO = new JSONObject(rData);
                                // getJSONObject and getString throw when a key is missing. One
                                // exception skips every header update that comes after it in this
                                // block.
                                JSONObject jSubO = jO.getJSONObject("data");
                                String orgName = jSubO.getString("orgName");
                                mShopName = orgName;
                                if (Utils.isNotEmptyStr(orgName)) {
                                    tvShopHomeName.setText(orgName);
                                }
                                String regionName = jSubO.getString("regionName");
                                String address = "address----------" + regionName;
                                if (Utils.isNotEmptyStr(regionName)) {
                                    tvShopAds.setVisibility(View.VISIBLE);
                                    // Strips the province and city words from the region name
                                    // before showing it.
                                    String replace = regionName.replace(getString(R.string.address_province) , "");
                                    String shownRegion = replace.replace(getString(R.string.address_city), "");
                                    tvShopAds.setText(shownRegion);
                                }
                                mSettlementDate = jSubO.getString("settlementDate");
                                // After a collect toggle mIsClickCol is 1, so this reload leaves
                                // the authorisation layout alone.
                                if (mIsClickCol != 1) {
                                    // A non-empty settlementDate marks the organisation as
                                    // authorised (layout 1); an empty one gives the unauthorised
                                    // layout 2.
                                    if (Utils.isNotEmptyStr(mSettlementDate)) {
                                        orgIsAuth(1);
                                    } else {
                                        orgIsAuth(2);
                                    }
                                }
                                // Buckets the view count. 1 to 999 shows a fixed text; 1000 to
                                // 9999 shows thousands, so 4500 gives "4" plus the thousands
                                // suffix; anything else shows tens of thousands, so 25000 gives
                                // "2". A missing or 0 count also falls into the last branch and
                                // shows "0".
                                int viewCount = jSubO.optInt("browseCount");
                                String browseStr;
                                if (viewCount > 0 && viewCount < 1000) {
                                    browseStr = getString(R.string.view_count_tip);
                                } else if (viewCount >= 1000 && viewCount < 10000) {
                                    browseStr = viewCount/1000 + getString(R.string.view_count_tip1);
                                } else {
                                    browseStr = viewCount/10000 + getString(R.string.view_count_tip2);
                                }
                                tvViewCount.setText(getString(R.string.order_browse_records_tip) + browseStr);
                                // The collect icon and text follow the response's collection flag.
                                // An uncollected, unauthorised organisation gets its own icon.
                                if (jSubO.optBoolean("collection")) {
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collectioned, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_col));
                                } else {
                                    // The unauthorised icon is chosen from the settlement date of
                                    // this same response rather than from mIsAuth.
                                    if (!Utils.isNotEmptyStr(mSettlementDate)) {
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.un_auth_shop_home_uncol, 0, 0);
                                    } else {
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collection, 0, 0);
                                    }
                                    tvShopCol.setText(getString(R.string.mec_un_col));
                                }

                                mShopLogo = jSubO.getString("logo");
                                // Glide refuses to start a load for a destroyed activity, so the
                                // logo is loaded only while this screen is alive.
                                if (!isDestroyed()) {
                                    if (Utils.isNotEmptyStr(mShopLogo)) {
                                        imgShopLogo.setVisibility(View.VISIBLE);
                                        Glide.with(OrgHomeActivity.this)
                                                .load(mShopLogo)
                                                .placeholder(R.mipmap.org_default)
                                                .transform(new GlideRoundTransform(5))
                                                .into(imgShopLogo);
                                    } else {
                                        tvHead.setVisibility(View.VISIBLE);
                                        // With no logo, a text avatar is drawn from the
                                        // organisation name.
                                        Utils.setOrgIcon(OrgHomeActivity.this, orgName, tvHead, 15, 2);
                                    }
                                }
                                // Read by the customer-service button when it opens a chat.
                                orgImUserId = jSubO.optString("userId");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Failed responses are closed so the connection is released.
                    response.close();
                }
            }
        });
    }

    /**
     * Loads the type 1 recommended products for the carousel. mRecData is only appended to here,
     * and shopInit calls this once per screen.
     */
    public void getShopRecommend() {
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder()
                .add("type", String.valueOf(1))
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .url("https://www.labhub.example/api/elastic/pub/product/recommend/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before the body is parsed; parsing happens later on the
                // UI thread.
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONArray jA = new JSONObject(rData).getJSONArray("data");
                                // An empty array shows the no-recommendation text and hides the
                                // carousel.
                                if (jA != null && jA.length() > 0) {
                                    tvNoRec.setVisibility(View.GONE);
                                    llRec.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jA.length(); i++) {
                                        JSONObject jB = jA.getJSONObject(i);
                                        mIBean = new InsConBean();
                                        mIBean.setIc_id(jB.optString("id"));
                                        mIBean.setIc_orgId(jB.optString("orgId"));
                                        mIBean.setIc_name(jB.optString("productName"));
                                        mIBean.setIc_icon(jB.optString("productPic"));
                                        double itemPrice = jB.optDouble("itemPrice");
                                        mIBean.setIc_price(itemPrice);
                                        mRecData.add(mIBean);
                                    }
                                    // One dot per item, with the first one highlighted. The scroll
                                    // listener in goodsRec rebuilds these dots as the carousel
                                    // moves.
                                    for (int i = 0; i < mRecData.size(); i++) {
                                        View view = LayoutInflater.from(OrgHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                                        ImageView imgPoint = view.findViewById(R.id.imgPoint);
                                        if (i == 0) {
                                            imgPoint.setBackgroundResource(R.mipmap.item_pro);
                                        }
                                        llPoint.addView(view);
                                    }
                                    // The adapter is created only after the data exists, so the
                                    // carousel starts with items.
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
                }
            }
        });
    }

    /**
     * Builds the auto-scrolling carousel: adapter, click handling, snapping to one item per page,
     * dot updates, and the start of auto-scroll.
     */
    public void goodsRec() {
        mGAdapter = new GoodsRecAdapter(this, mRecData);
        rvRecGoods.setAdapter(mGAdapter);
        mGAdapter.setOnItemClickListener(new GoodsRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // Positions are reduced modulo the list size, so positions past the last item map
                // back onto it. With 3 items, position 7 opens item 1.
                int positionL = position % mRecData.size();
                String insId = mRecData.get(positionL).getIc_id();
                Intent intent= new Intent(OrgHomeActivity.this, SerDetailActivity.class);
                intent.putExtra("ser_id", insId);
                startActivity(intent);
            }
        });
        // PagerSnapHelper centres one item after each fling or drag.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has a
        // fling listener, so any existing one is removed first.
        rvRecGoods.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rvRecGoods);
        // On every scroll state change the dots are rebuilt and the one for the snapped item is
        // highlighted.
        rvRecGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View view = snapHelper.findSnapView(mRecManager);
                int position = rvRecGoods.getChildPosition(view);
                // The snapped adapter position modulo the item count gives the dot index. With 3
                // items, a snapped position of 4 highlights dot 1.
                int index = position % mRecData.size();
                // All dots are removed and added again, one per item. Each pass of the inner loop
                // recolours every dot added so far, so after the last pass exactly the dot at
                // index is highlighted.
                if (llPoint != null) {
                    llPoint.removeAllViews();
                }

                for (int i = 0; i < mRecData.size(); i++) {
                    View vi = LayoutInflater.from(OrgHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                    ImageView point = vi.findViewById(R.id.imgPoint);
                    llPoint.addView(vi);

                    for (int j = 0; j < llPoint.getChildCount(); j++) {
                        View childAt = llPoint.getChildAt(j);
                        ImageView childPoint = childAt.findViewById(R.id.imgPoint);
                        if (index == j) {
                            childPoint.setBackgroundResource(R.mipmap.item_pro);
                        } else {
                            childPoint.setBackgroundResource(R.mipmap.item_normal);
                        }
                    }
                }
            }
        });
        // Starts auto-scrolling; onDestroy stops it.
        rvRecGoods.start();
    }

    /**
     * Loads the type 2 recommended products for the main product grid. The list is cleared first,
     * so each response replaces the previous one.
     */
    public void getInsCon() {
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder()
                .add("type", String.valueOf(2))
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labhub.example/api/elastic/pub/product/recommend/list")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared inside the UI runnable, so the list never holds a mix of
                                // old and new items while the adapter reads it.
                                mICData.clear();
                                JSONObject jO = new JSONObject(rData);
                                JSONArray jA = jO.getJSONArray("data");
                                for (int i = 0; i < jA.length(); i++) {
                                    JSONObject subO = jA.getJSONObject(i);
                                    mICBean = new InsConBean();
                                    // getString and getDouble throw when a field is missing. The
                                    // empty catch below then drops the rest of this response, so
                                    // the grid may stay without an adapter.
                                    mICBean.setIc_id(subO.getString("id"));
                                    mICBean.setIc_orgId(subO.getString("orgId"));
                                    mICBean.setIc_name(subO.getString("productName"));
                                    mICBean.setIc_org_name(subO.getString("orgName"));
                                    mICBean.setIc_count(subO.getString("collectCount"));
                                    mICBean.setIc_icon(subO.getString("productPic"));
                                    double itemPrice = subO.getDouble("itemPrice");
                                    mICBean.setIc_price(itemPrice);
                                    mICData.add(mICBean);
                                }
                                // A non-empty list builds the grid adapter. An empty one shows the
                                // no-recommendation texts and hides the recommend block.
                                if (mICData != null && mICData.size() > 0) {
                                    insConInfo();
                                } else {
                                    tvMainShop.setVisibility(View.VISIBLE);
                                    tvNoRecSer.setVisibility(View.VISIBLE);
                                    rlShopRec.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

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
     * Loads other recommended organisations. No progress dialog is shown, and a network failure is
     * ignored.
     */
    public void getManRecList() {
        // orgType is sent from mOrgType, which is 1 in this class.
        FormBody requestBody = new FormBody.Builder()
                .add("orgId", mShopId)
                .add("orgType", String.valueOf(mOrgType))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labhub.example/api/user/pub/org/shop/recommend")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mShopData.clear();
                                JSONObject jO = new JSONObject(rData);
                                JSONArray jA = jO.getJSONArray("data");
                                // An empty list hides the whole recommended-organisation section.
                                if (jA.length() > 0) {
                                    for (int i = 0; i < jA.length(); i++) {
                                        JSONObject jB = jA.getJSONObject(i);
                                        mRecBean = new RecManBean();
                                        mRecBean.setId(jB.getString("orgId"));
                                        mRecBean.setManName(jB.getString("orgName"));
                                        mRecBean.setType(jB.getString("orgType"));
                                        mRecBean.setLogo(jB.optString("logo"));
                                        mRecBean.setShopAddress(jB.getString("regionName"));
                                        mRecBean.setShopCount(jB.optInt("num"));
                                        // The main business names come as a JSON array and are
                                        // flattened by removing the brackets and quotes: ["A","B"]
                                        // becomes A,B. A name that itself contains those
                                        // characters loses them too.
                                        String main = jB.getJSONArray("mainBusinessList").toString();
                                        String replace = main.replace("[", "");
                                        String replace1 = replace.replace("]", "");
                                        String mainSale = replace1.replace("\"", "");
                                        mRecBean.setMainSale(mainSale);
                                        // A fresh list for each organisation, holding its newest
                                        // goods ids and pictures.
                                        mRecManData = new ArrayList<>();
                                        JSONArray jS = jB.getJSONArray("newestList");
                                        for (int j = 0; j < jS.length(); j++) {
                                            JSONObject jsonObject = jS.getJSONObject(j);
                                            mTOBean = new TestOrgBean();
                                            mTOBean.setGoodsId(jsonObject.getString("goodsId"));
                                            mTOBean.setLogo(jsonObject.getString("pic"));
                                            mRecManData.add(mTOBean);
                                        }
                                        mRecBean.setShopList(mRecManData);
                                        mShopData.add(mRecBean);
                                    }
                                    // Builds a new adapter from the finished list, once per
                                    // response.
                                    recManInfo();
                                } else {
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
     * Loads one page of the organisation's test services with the current keyword, field type and
     * sort. Page 1 replaces the list; later pages are appended.
     */
    public void getTestService() {
        int storedFieldType = Utils.readIntData(this, "shoSerFType");
        // The dialog shows only when the field type differs from the one stored by the last
        // successful load, or when mSearchType is 0. For example, stored 1 and current 1 means
        // paging or repeating the same sort loads silently.
        if (storedFieldType != mSerFieldType || mSearchType == 0) {
            Utils.showDialog(this);
        }
        FormBody requestBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mSerPageNum))
                .add("pageSize", String.valueOf(mSerPageSize))
                .add("orgId", mShopId)
                .add("keywords", mKeyWords)
                .add("fieldType", String.valueOf(mSerFieldType))
                .add("sortType", String.valueOf(mSerSortType))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labhub.example/api/elastic/pub/service/list")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llSerInfo.setVisibility(View.VISIBLE);
                            try {
                                // Stores the field type just loaded, so the next request with the
                                // same sort skips the dialog.
                                Utils.writeIntData(OrgHomeActivity.this, "shoSerFType", mSerFieldType);
                                // Only page 1 clears the list. Later pages are appended, because
                                // the scroll listener has already increased mSerPageNum.
                                if (mSerPageNum == 1) {
                                    mSerData.clear();
                                }
                                JSONObject jO = new JSONObject(rData);
                                int code = jO.getInt("code");
                                // getInt throws if total is missing; the catch then leaves the
                                // list and mSerTotal as they were.
                                mSerTotal = jO.getInt("total");
                                JSONArray jA = jO.getJSONArray("data");
                                // An empty data array hides the list and shows the empty text.
                                // This check looks only at the page just received.
                                if (jA.length() > 0) {
                                    tvNoSer.setVisibility(View.GONE);
                                    rvSerInfo.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jA.length(); i++) {
                                        JSONObject jB = jA.getJSONObject(i);
                                        mSerBean = new HotSerBean();
                                        mSerBean.setId(jB.getString("id"));
                                        mSerBean.setOrgId(jB.getString("orgId"));
                                        mSerBean.setAuthStatus(jB.optString("authStatus"));
                                        mSerBean.setProductName(jB.getString("productName"));
                                        mSerBean.setOrgName(jB.getString("orgName"));
                                        mSerBean.setProductPic(jB.getString("productPic"));
                                        mSerBean.setCollectCount(jB.getString("collectCount"));
                                        double itemPrice = jB.getDouble("itemPrice");
                                        mSerBean.setItemPrice(itemPrice);
                                        mSerData.add(mSerBean);
                                    }
                                    // hotService set the adapter up in shopInit around mSerData,
                                    // so notifying it is enough to show the new rows.
                                    if (mSerAdapter != null) {
                                        mSerAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    rvSerInfo.setVisibility(View.GONE);
                                    tvNoSer.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e){
                                e.printStackTrace();
                                String message = "exception----" + e.getMessage();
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
     * Loads one page of job positions. The keyword is passed in; callers here pass mKeywords.
     */
    public void getPosition(String keyWords) {
        // Shown only on the positions tab (isPos 1), so paging there and loads from other tabs do
        // not block the screen.
        if (isPos != -1) {
            Utils.showDialog(this);
        }
        FormBody requestBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPosPageNum))
                .add("pageSize", String.valueOf(mPosPageSize))
                .add("orgId", mShopId)
                .add("keywords",keyWords)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labhub.example/api/elastic/pub/position/list")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Page 1 replaces the list; later pages are appended.
                                if (mPosPageNum == 1) {
                                    mPosData.clear();
                                }
                                JSONObject jO = new JSONObject(rData);
                                // Drives the page count in the position scroll listener.
                                mPosTotal = jO.getInt("total");
                                int code = jO.getInt("code");
                                JSONArray jA = jO.getJSONArray("data");
                                if (jA.length() > 0) {
                                    rvPosition.setVisibility(View.VISIBLE);
                                    tvNoPosition.setVisibility(View.GONE);
                                    for (int i = 0; i < jA.length(); i++) {
                                        JSONObject jB = jA.getJSONObject(i);
                                        mPosBean = new PositionBean();
                                        mPosBean.setId(jB.getString("id"));
                                        mPosBean.setName(jB.getString("positionName"));
                                        mPosBean.setMoney(jB.getString("salary"));
                                        mPosBean.setAddress(jB.getString("regionName"));
                                        mPosBean.setTime(jB.getString("experience"));
                                        mPosBean.setEducation(jB.getString("education"));
                                        mPosBean.setTitle(jB.getString("title"));
                                        mPosBean.setCompany(jB.getString("orgName"));
                                        mPosBean.setOrgScale(jB.getString("orgScale"));
                                        // Advantages and welfare arrays are stored as their JSON
                                        // text, so the adapter receives the raw array string.
                                        String orgAdvantage = jB.getJSONArray("orgAdvantage").toString();
                                        mPosBean.setOrgAdvantage(orgAdvantage);
                                        String orgWelfare = jB.getJSONArray("orgWelfare").toString();
                                        mPosBean.setWelfare(orgWelfare);
                                        mPosData.add(mPosBean);
                                    }
                                    if (mPosAdapter != null) {
                                        mPosAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    rvPosition.setVisibility(View.GONE);
                                    tvNoPosition.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e){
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
     * onShopDetailClick opens the tapped org, passing its id and type. The activity is singleTop,
     * so the intent arrives in onNewIntent, which replaces this screen with one for that org.
     */
    public void recManInfo() {
        // A new adapter is created each time the list loads. The click callbacks below read
        // mShopData by the adapter position.
        mRecAdapter = new RecManAdapter(OrgHomeActivity.this, mShopData,1);
        rvRecMan.setAdapter(mRecAdapter);
        // A tap on the row itself does nothing; only the shop-detail tap opens another
        // organisation.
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
                // The organisation's type goes to the new screen as the "manufacturer" extra;
                // shopInit reads that extra but does not use it further.
                String id = mShopData.get(position).getId();
                String manufacturer = mShopData.get(position).getType();
                Intent intent = new Intent(OrgHomeActivity.this, OrgHomeActivity.class);
                intent.putExtra("mec_id", id);
                intent.putExtra("manufacturer", manufacturer);
                startActivity(intent);
            }
        });
    }

    /**
     * Goods list for the secondIns section. category and cateStatus are sent as customCategory
     * and customCategoryStatus. cateStatus is also used for the dialog check and is stored after
     * success.
     */
    public void getShopInfo(int fType, String keyWords, int sType, String category, String cateStatus) {
        // Reads the field type and category status stored by the last successful load.
        int storedFType = Utils.readIntData(this, "shoFType");
        String storedCateStatus = Utils.readStringData(this, "shoCStatus");
        // The dialog shows when the field type changed, when it is 0, or when the category status
        // changed. For example stored 3/"" and a request with 3/"1" shows it, while paging with
        // 3/"1" after that does not.
        if (storedFType != fType || fType == 0 || !cateStatus.equals(storedCateStatus)) {
            Utils.showDialog(this);
        }
        FormBody requestBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("orgId", mShopId)
                .add("keywords",keyWords)
                .add("fieldType", String.valueOf(fType))
                .add("sortType", String.valueOf(sType))
                .add("customCategory", category)
                .add("customCategoryStatus", cateStatus)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labhub.example/api/elastic/pub/commodity/list")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Both values are stored before parsing, so even a response that
                                // fails to parse counts as loaded for the next dialog check.
                                Utils.writeIntData(OrgHomeActivity.this, "shoFType", fType);
                                Utils.writeStringData(OrgHomeActivity.this, "shoCStatus", cateStatus);
                                // Page 1 replaces the list; the scroll listener has already moved
                                // mPageNum forward for any later page.
                                if (mPageNum == 1) {
                                    mShopCenterData.clear();
                                }
                                JSONObject jO = new JSONObject(rData);
                                // mTotal drives the goods page count in the scroll listener.
                                mTotal = jO.getInt("total");
                                JSONArray jA = jO.getJSONArray("data");
                                if (jA != null && jA.length() > 0) {
                                    rvShopCenter.setVisibility(View.VISIBLE);
                                    tvNoShop.setVisibility(View.GONE);
                                    for (int i = 0; i < jA.length(); i++) {
                                        JSONObject subO = jA.getJSONObject(i);
                                        mICSBean = new InsConBean();
                                        mICSBean.setIc_id(subO.optString("id"));
                                        mICSBean.setIc_orgId(subO.optString("orgId"));
                                        mICSBean.setIc_name(subO.optString("title"));
                                        mICSBean.setIc_org_name(subO.optString("manufacturer"));
                                        mICSBean.setIc_from(subO.optString("brand"));
                                        mICSBean.setIc_count(subO.optString("collectCount"));
                                        mICSBean.setIc_icon(subO.optString("picture"));
                                        double price = subO.optDouble("price");
                                        mICSBean.setIc_price(price);
                                        mShopCenterData.add(mICSBean);
                                    }
                                } else {
                                    tvNoShop.setVisibility(View.VISIBLE);
                                    rvShopCenter.setVisibility(View.GONE);
                                }
                                String lastSize = "mShopCenterData=====" + mShopCenterData.size();
                                // The bottom tip shows for 1 to 4 items and hides for none or more
                                // than 4. Once the list is longer, the scroll listener shows the
                                // tip when the grid reaches its end.
                                if (mShopCenterData.size() != 0 && mShopCenterData.size() <= 4){
                                    tvInsBottomTip.setVisibility(View.VISIBLE);
                                } else {
                                    tvInsBottomTip.setVisibility(View.GONE);
                                }
                                // The adapter set up in shopCenterInfo shares this list, so a
                                // notify is all it needs.
                                if (mICSAdapter!=null) {
                                    mICSAdapter.notifyDataSetChanged();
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
     * Toggles whether the logged-in user has collected this organisation. The response's boolean
     * data is the new state: true means collected.
     */
    public void mecCollection() {
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labhub.example/api/user/org/collection")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // Set before the detail reload below, so that reload does not call
                                // orgIsAuth.
                                mIsClickCol = 1;
                                JSONObject jO = new JSONObject(rData);
                                // getBoolean throws when data is missing or not a boolean. The
                                // empty catch then skips both the UI update and the detail reload.
                                boolean data = jO.getBoolean("data");
                                if (data) {
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collectioned, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_col));
                                    ToastUtils.showShort(OrgHomeActivity.this, getString(R.string.col_success));
                                } else {
                                    // Here the unauthorised icon depends on mIsAuth, whereas
                                    // getMecDetail decides from the settlement date.
                                    if (mIsAuth == -1) {
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.un_auth_shop_home_uncol, 0, 0);
                                    } else {
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collection, 0, 0);
                                    }
                                    tvShopCol.setText(getString(R.string.mec_un_col));
                                    ToastUtils.showShort(OrgHomeActivity.this, getString(R.string.col_cancel));
                                }
                                // Reloads the detail so the collect state and view count come from
                                // the server.
                                getMecDetail();
                            } catch (Exception ignored) {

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
     * Shows the main product grid and builds its adapter around mICData. A tap opens the service
     * detail page with the product id.
     */
    public void insConInfo() {
        tvMainShop.setVisibility(View.VISIBLE);
        rvMainShop.setVisibility(View.VISIBLE);
        // Called after each non-empty getInsCon response, and each call replaces the adapter.
        mICAdapter = new NewInsConAdapter(OrgHomeActivity.this, mICData, 3);
        rvMainShop.setAdapter(mICAdapter);
        mICAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String id = mICData.get(position).getIc_id();
                Intent intent = new Intent(OrgHomeActivity.this, SerDetailActivity.class);
                intent.putExtra("ser_id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the second-hand goods adapter once, around the shared mShopCenterData list. A tap
     * opens the instrument detail with the id, price, owning organisation id and equipment type.
     */
    public void shopCenterInfo() {
        // Created before any data exists. getShopInfo only changes the list and notifies this
        // adapter.
        mICSAdapter = new NewInsConAdapter(this, mShopCenterData,3);
        rvShopCenter.setAdapter(mICSAdapter);
        mICSAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // The owning organisation id comes from each item, not from mShopId, so the detail
                // page receives the id the server reported for that item.
                String id = mShopCenterData.get(position).getIc_id();
                double price = mShopCenterData.get(position).getIc_price();
                String orgId = mShopCenterData.get(position).getIc_orgId();
                int equipmentType = mShopCenterData.get(position).getEquipmentType();
                Intent intent = new Intent(OrgHomeActivity.this, NewInsDetailActivity.class);
                intent.putExtra("ins_id", id);
                intent.putExtra("ins_item_price", price);
                intent.putExtra("mec_id", orgId);
                intent.putExtra("ins_type", equipmentType);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a full-screen filter popup. Type 1 is goods sorting, type 2 is goods category, and
     * type 3 is service sorting. Picking a row updates the filter fields and the tab label, then
     * reloads page 1 of that list.
     */
    public void typeView(final int comType) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.mec_type_dialog, null, false);
        // MATCH_PARENT in both directions makes the popup cover the screen below its anchor;
        // setFocusable lets it take focus and be dismissed from outside.
        mSerTypePw = new MyPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSerTypePw.setFocusable(true);
        mSerTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout linearComp = contentView.findViewById(R.id.linear_comp);
        linearComp.setOnClickListener(this);
        // mSerTypeData is shared by every popup, so it is emptied and refilled with this type's
        // options on each opening.
        if (mSerTypeData != null) {
            mSerTypeData.clear();
            linearComp.removeAllViews();
        }
        // Goods popups hang below the goods filter bar, and the service popup below the service
        // tab bar.
        if (comType == 1 || comType == 2) {
            mSerTypePw.showAsDropDown(llTypeView);
        } else {
            mSerTypePw.showAsDropDown(llSerTab);
        }
        // Whatever way the popup closes, the arrow and colour of the label it was opened from go
        // back to the closed state.
        mSerTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (comType) {
                    case 1 :
                        tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                        tvShopCom.setTextColor(getColor(R.color.search_cancel_gray));
                        break;
                    case 2 :
                        tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                        tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
                        break;
                    case 3 :
                        tvSerCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                        tvSerCom.setTextColor(getColor(R.color.search_cancel_gray));
                        break;
                    default:
                        break;
                }
            }
        });
        // Opens the arrow on the chosen label, greys the other goods filter labels, and fills the
        // options. Types 1 and 3 list four sort options; type 2 lists two category entries.
        switch (comType) {
            case 1 :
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
            case 2 :
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvShopType.setTextColor(getColor(R.color.ins_con_top_bg));
                tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvShopCom.setTextColor(getColor(R.color.search_cancel_gray));
                tvInsSales.setTextColor(getColor(R.color.search_cancel_gray));
                // The second category entry leads to the full category picker (ShopCTypeActivity)
                // rather than applying a filter directly.
                mSerTypeData.add(getString(R.string.con_bg_type6));
                mSerTypeData.add(getString(R.string.shop_center_type1));
                break;
            case 3 :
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

        // The dismiss area closes the popup without changing any filter.
        TextView tvPwDismiss = contentView.findViewById(R.id.tv_pw_dismiss);
        tvPwDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSerTypePw != null) {
                    mSerTypePw.dismiss();
                }
            }
        });

        // One row per option. The row whose text matches the label currently shown is pre-checked,
        // so the popup opens with the active choice marked.
        for (int i = 0; i < mSerTypeData.size(); i++) {
            View view = LayoutInflater.from(OrgHomeActivity.this).inflate(R.layout.comp_type_item,null);
            final TextView tvType = view.findViewById(R.id.tv_comp_type);
            final TextView tvCheck = view.findViewById(R.id.tv_comp_check);
            final TextView tvMore = view.findViewById(R.id.tv_comp_more);
            tvType.setText(mSerTypeData.get(i));
            linearComp.addView(view);
            // In the category popup the second row also shows a "more" arrow, because it opens a
            // further screen.
            switch (comType) {
                case 1 :
                    if (tvShopCom.getText().equals(mSerTypeData.get(i))) {
                        tvType.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2 :
                    if (i == 1) {
                        tvMore.setVisibility(View.VISIBLE);
                    }
                    if (tvShopType.getText().equals(mSerTypeData.get(i))) {
                        tvType.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3 :
                    if (tvSerCom.getText().equals(mSerTypeData.get(i))) {
                        tvType.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // The loop index is copied into a final local so each row's listener keeps its own
            // index.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks only the tapped row and unchecks the others before applying the
                    // choice.
                    for (int j = 0; j < linearComp.getChildCount(); j++) {
                        View rowView = linearComp.getChildAt(j);
                        TextView rowType = rowView.findViewById(R.id.tv_comp_type);
                        TextView rowCheck = rowView.findViewById(R.id.tv_comp_check);
                        if (finalI == j) {
                            rowType.setTextColor(getColor(R.color.ins_con_top_bg));
                            rowCheck.setVisibility(View.VISIBLE);
                        } else {
                            rowType.setTextColor(getColor(R.color.find_test_jgtj));
                            rowCheck.setVisibility(View.GONE);
                        }
                    }
                    // id stays -1 when no filter was applied. For goods, that skips both the label
                    // change and the reload.
                    int id = -1;
                    switch (comType) {
                        case 1 :
                            tvShopCom.setText(mSerTypeData.get(finalI));
                            // Goods sorting by row: 0 gives field 0 / sort 0, 1 gives 1/1, 2 gives
                            // 1/0, and 3 gives 2/1.
                            switch (finalI) {
                                case 0 :
                                    mFieldType = 0;
                                    mSortType = 0;
                                    id = 1;
                                    break;
                                case 1 :
                                    mFieldType = 1;
                                    mSortType = 1;
                                    id = 1;
                                    break;
                                case 2 :
                                    mFieldType = 1;
                                    mSortType = 0;
                                    id = 1;
                                    break;
                                case 3 :
                                    mFieldType = 2;
                                    mSortType = 1;
                                    id = 1;
                                    break;
                                case 4 :
                                    mFieldType = 3;
                                    mSortType = 0;
                                    id = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 2 :
                            // Category row 0 clears both category values, so all categories are
                            // listed.
                            switch (finalI) {
                                case 0 :
                                    mCateGory = "";
                                    mCateGoryStatus = "";
                                    id = 1;
                                    break;
                                // Opens the category picker for a result with request code 1. id
                                // stays -1, so nothing reloads now; onActivityResult applies the
                                // picked category and reloads.
                                case 1 :
                                    Intent intent = new Intent(OrgHomeActivity.this, ShopCTypeActivity.class);
                                    intent.putExtra("mec_id", mShopId);
                                    startActivityForResult(intent, 1);
                                    break;
                                case 2 :
                                    mCateGory = "";
                                    mCateGoryStatus = "1";
                                    id = 1;
                                    break;
                                default:
                                    break;
                            }
                            // The category label changes only when a filter was actually applied.
                            if (id != -1) {
                                tvShopType.setText(mSerTypeData.get(finalI));
                            }
                            break;
                        case 3:
                            tvSerCom.setText(mSerTypeData.get(finalI));
                            // Service sorting uses the same row-to-code table as goods rows 0 to
                            // 3, stored in the mSer* fields.
                            switch (finalI) {
                                case 0 :
                                    mSerFieldType = 0;
                                    mSerSortType = 0;
                                    break;
                                case 1 :
                                    mSerFieldType = 1;
                                    mSerSortType = 1;
                                    break;
                                case 2 :
                                    mSerFieldType = 1;
                                    mSerSortType = 0;
                                    break;
                                case 3 :
                                    mSerFieldType = 2;
                                    mSerSortType = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    // Goods reload only when id was set. Services always reload from page 1.
                    if (comType == 1 || comType == 2) {
                        if (id != -1) {
                            mPageNum = 1;
                            getShopInfo(mFieldType, mKeyWords, mSortType, mCateGory, mCateGoryStatus);
                        }
                    } else {
                        mSerPageNum = 1;
                        getTestService();
                    }
                    // Dismissing fires the listener above, which resets the label arrow.
                    mSerTypePw.dismiss();
                }
            });
        }
    }

    /**
     * Attaches the test service adapter once, with the shared mSerData list and a Glide request
     * manager bound to this activity. A tap opens the service detail with the id, price and owning
     * organisation.
     */
    public void hotService() {
        mSerAdapter = new HotSerAdapter(this,mSerData, 3, Glide.with(this));
        rvSerInfo.setAdapter(mSerAdapter);
        mSerAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // Values are read from mSerData at tap time, so they match the current page data.
                String id = mSerData.get(position).getId();
                double itemPrice = mSerData.get(position).getItemPrice();
                String orgId = mSerData.get(position).getOrgId();
                Intent intent = new Intent(OrgHomeActivity.this, SerDetailActivity.class);
                intent.putExtra("ser_id", id);
                intent.putExtra("ser_item_price", itemPrice);
                intent.putExtra("mec_id", orgId);
                startActivity(intent);
            }
        });
    }

    /**
     * Attaches the position adapter once around mPosData. A tap opens the position detail web page
     * in LoadUrlActivity.
     */
    public void positionInfo() {
        mPosAdapter = new PositionAdapter(OrgHomeActivity.this, mPosData, 0);
        rvPosition.setAdapter(mPosAdapter);
        mPosAdapter.setOnItemClickListener(new PositionAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // The position id is appended as the id query parameter of the detail page
                // address.
                String id = mPosData.get(position).getId();
                Intent intent = new Intent(OrgHomeActivity.this, LoadUrlActivity.class);
                intent.putExtra("intent_url", "https://mobile.labhub.example/#/pages/position/positionDeatil?id=" + id);
                intent.putExtra("intent_title", getString(R.string.home_type8));
                startActivity(intent);
            }
        });
    }

    /**
     * Sorts services with field 3 and sort 0, restarts at page 1, highlights the sales label and
     * closes the sort label's arrow.
     */
    public void serSales() {
        mSerFieldType = 3;
        mSerSortType = 0;
        // Page 1 makes getTestService clear the list before adding the results.
        mSerPageNum = 1;
        tvSerSales.setTextColor(getColor(R.color.home_top_blue));
        tvSerCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        tvSerCom.setTextColor(getColor(R.color.search_cancel_gray));
        getTestService();
    }

    /**
     * The goods version of serSales: field 3 and sort 0 from page 1, highlighting the sales label
     * and resetting both goods filter labels. The current keyword and category stay in effect.
     */
    public void insSales() {
        mFieldType = 3;
        mSortType = 0;
        mPageNum = 1;
        tvInsSales.setTextColor(getColor(R.color.home_top_blue));
        tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        tvShopCom.setTextColor(getColor(R.color.search_cancel_gray));
        tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGory, mCateGoryStatus);
    }

    /**
     * Switches the header between the authorised layout (type 1) and the unauthorised layout (type
     * 2). mIsAuth is set to match. Any other type does nothing.
     */
    @SuppressLint("SetTextI18n")
    public void orgIsAuth(int type) {
        String msg = "type==========" + type;
        // getMecDetail calls this only when mIsClickCol is not 1, so it does not run again after a
        // collect toggle.
        switch (type) {
            case 1:
                mIsAuth = 1;
                tvShopRec.setVisibility(View.VISIBLE);
                // The recommend block shows only if the carousel data has already arrived; the
                // order of the parallel requests decides that.
                if (mRecData!=null && mRecData.size()>0) {
                    rlShopRec.setVisibility(View.VISIBLE);
                }
                tvCustomer.setVisibility(View.VISIBLE);
                imgIsAuth.setVisibility(View.VISIBLE);
                tvContactsUs.setVisibility(View.VISIBLE);
                // The header background depends on whether the live row is visible at this moment,
                // which depends on whether getNoticeLiving has answered yet.
                if (rlNotice.getVisibility() == View.VISIBLE) {
                    rlTopBg.setBackgroundResource(R.mipmap.org_home_top_living_bg);
                } else {
                    rlTopBg.setBackgroundResource(R.mipmap.org_home_top_bg);
                }
                tvShopBack.setTextColor(getColor(R.color.white));
                tvHomeMenu.setBackgroundResource(R.mipmap.shop_home_menu);
                // Puts the address to the right of the authorisation badge, 10 dp from it.
                RelativeLayout.LayoutParams layoutParamsAds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsAds.leftMargin = Utils.dip2px(this, 10);
                layoutParamsAds.addRule(RelativeLayout.ALIGN_TOP, R.id.llAuthStatus);
                layoutParamsAds.addRule(RelativeLayout.END_OF, R.id.llAuthStatus);
                tvShopAds.setLayoutParams(layoutParamsAds);
                imgClaim.setVisibility(View.GONE);
                imgListClaim.setVisibility(View.GONE);
                // 认证年限
                int year = (int) Math.ceil(Utils.getTimeCompareSize2(Utils.currentDate1(), mSettlementDate));
                // year is the ceiling of Utils.getTimeCompareSize2 for today's date and the
                // settlement date, so 2.3 shows as 3. A result of 0 shows as 1 whenever a
                // settlement date exists.
                if (year != 0) {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(year + getString(R.string.report_year));
                } else {
                    if (Utils.isNotEmptyStr(mSettlementDate)) {
                        tvYear.setVisibility(View.VISIBLE);
                        tvYear.setText("1" + getString(R.string.report_year));
                    }
                }
                break;
            // The unauthorised layout: a white header with dark text, a hidden recommend label,
            // hidden second-hand and position tabs, and both claim images shown.
            case 2:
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
                tvViewCount.setVisibility(View.VISIBLE);
                tvHomeMenu.setBackgroundResource(R.mipmap.top_right_menu);
                // getMecDetail shows the address only when a region exists. Without one, the view
                // count lines up with the bottom of the logo; otherwise it sits to the right of
                // the address.
                if (tvShopAds.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imgShopLogo);
                    layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.tvShopHomeName);
                    tvViewCount.setLayoutParams(layoutParams);

                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.tvShopAds);
                    layoutParams.addRule(RelativeLayout.ALIGN_BASELINE, R.id.tvShopAds);
                    layoutParams.addRule(RelativeLayout.END_OF, R.id.tvShopAds);
                    layoutParams.leftMargin = Utils.dip2px(this, 10);
                    tvViewCount.setLayoutParams(layoutParams);
                    tvShopAds.setBackgroundResource(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the category chosen in ShopCTypeActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is applied, whatever its request or result code.
        if (data != null) {
            try {
                mCateGory = data.getStringExtra("category");
                // Status "2" marks a category picked from the category screen, as opposed to ""
                // for all and "1" for the other direct option.
                mCateGoryStatus = "2";
                String type = data.getStringExtra("category_type");
                if (Utils.isNotEmptyStr(type)) {
                    tvShopType.setText(type);
                }
                String msg = "mCateGory------------" + mCateGory;
                // Goes back to page 1 so the filtered results replace the old list.
                mPageNum = 1;
                getShopInfo(mFieldType, mKeyWords, mSortType, mCateGory, mCateGoryStatus);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens cls with a URL and title. Users who are not logged in go to LoginActivity instead,
     * which receives the same extras.
     */
    public void toActivity(Class<?> cls, String url, String title) {
        Class c = cls;
        // GlobalVar.isLogin is read at call time, so logging in elsewhere takes effect on the next
        // tap.
        if (!GlobalVar.isLogin) {
            c = LoginActivity.class;
        }
        Intent intent = new Intent(OrgHomeActivity.this, c);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_title", title);
        startActivity(intent);
    }

    /**
     * Page changes from the paging helper are ignored.
     */
    @Override
    public void onPageChange(int index) {

    }

    /**
     * Opens the inquiry form with type 2, sub-type "1" and this organisation's id.
     */
    public void toInqRelease() {
        Intent intent = new Intent(OrgHomeActivity.this, InquiryReleaseActivity.class);
        intent.putExtra("inquiry_type", 2);
        intent.putExtra("inquiry_type1", "1");
        intent.putExtra("mec_id", mShopId);
        startActivity(intent);
    }

    /**
     * Loads the organisation's live and upcoming broadcasts. Every outcome (failure, error status,
     * parse error, success) hides the skeleton after a short delay and shows the bottom bar, so
     * the page always leaves its loading state.
     */
    @Override
    public void getNoticeLiving() {
        FormBody requestBody = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labhub.example/api/live/pub/home/view")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The Handler is created inside runOnUiThread, so it binds to the main looper and
                // the delayed hide runs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The 300 ms delay gives the other sections time to fill before the
                        // skeleton lifts.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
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
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The hide is scheduled before parsing, so a parse error after
                                // this point does not stop it.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        skeletonScreen.hide();
                                        llShopBottom.setVisibility(View.VISIBLE);
                                        IFVBack.setVisibility(View.GONE);
                                    }
                                }, 300);
                                // Cleared on each load, because this runs on every resume and
                                // after each appointment toggle.
                                mNoticeData.clear();
                                JSONObject jO = new JSONObject(rData);
                                int code = jO.getInt("code");
                                // optJSONArray returns null for a missing or non-array data field,
                                // and that case hides the row like an empty list does.
                                JSONArray jA = jO.optJSONArray("data");
                                if (jA != null && jA.length() > 0) {
                                    rlNotice.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jA.length(); i++) {
                                        JSONObject subO = jA.getJSONObject(i);
                                        mNoticeBean = new LiveAppointBean();
                                        mNoticeBean.setId(subO.optString("orgId"));
                                        mNoticeBean.setLiveNoticeId(subO.optString("liveNoticeId"));
                                        mNoticeBean.setAnchorIcon(subO.optString("orgLogo"));
                                        mNoticeBean.setAnchorName(subO.optString("orgName"));
                                        int liveStatus = subO.optInt("status");
                                        mNoticeBean.setaStatus(liveStatus);
                                        mNoticeBean.setLiveCover(subO.optString("frontCover"));
                                        mNoticeBean.setLiveTime(subO.optString("startTime"));
                                        mNoticeBean.setLiveSubject(subO.optString("theme"));
                                        // Status 0 (upcoming) shows the appointment count, and
                                        // status 1 (live) shows the online count. Other statuses
                                        // leave the count unset.
                                        switch (liveStatus) {
                                            case 0:
                                                int endCount = subO.optInt("appointmentNum");
                                                mNoticeBean.setaCount(endCount);
                                                break;
                                            case 1:
                                                int loginCount = subO.optInt("onlineMemberNum");
                                                mNoticeBean.setaCount(loginCount);
                                                break;
                                            default:
                                                break;
                                        }
                                        boolean doesAppointment = subO.optBoolean("doesAppointment");
                                        mNoticeBean.setAppointment(doesAppointment);
                                        boolean doesFollow = subO.optBoolean("doesFollow");
                                        mNoticeBean.setFollow(doesFollow);
                                        mNoticeData.add(mNoticeBean);
                                    }
                                    // The dots are shown only when there is more than one
                                    // broadcast to swipe between.
                                    if (mNoticeData.size() > 1) {
                                        llLivePoint.setVisibility(View.VISIBLE);
                                    }
                                    // Rebuilds the dots, reuses or creates the adapter, and swaps
                                    // in a fresh scroll listener.
                                    getLiveNoticeInfo();
                                } else {
                                    rlNotice.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                // This catch already runs on the UI thread, so the posted runnable
                                // runs next, and the skeleton hides after 100 ms.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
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
                    // An unsuccessful status closes the response and still lifts the skeleton.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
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
     * Toggles the logged-in user's appointment for the broadcast at position. On code 200 it shows
     * whether the appointment was made (1) or cancelled (0), then reloads the row so the button
     * state comes from the server.
     */
    public void orgFollow(int position) {
        // The position is used right away, so it must still be valid in mNoticeData; the list is
        // only replaced when the row reloads.
        String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
        FormBody requestBody = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labhub.example/api/live/appointment/update")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jO = new JSONObject(rData);
                                int code = jO.optInt("code");
                                // Only code 200 is treated as success. Other codes change nothing
                                // and show no message.
                                if (code == 200) {
                                    JSONObject data = jO.optJSONObject("data");
                                    int appointment = data.optInt("appointment");
                                    switch (appointment) {
                                        case 0:
                                            ToastUtils.showShort(OrgHomeActivity.this,getString(R.string.live_play_appoint_cancel));
                                            break;
                                        case 1:
                                            ToastUtils.showShort(OrgHomeActivity.this,getString(R.string.live_play_appoint));
                                            break;
                                        default:
                                            break;
                                    }
                                    // The reload clears and refills mNoticeData, and
                                    // getLiveNoticeInfo then reuses the existing adapter.
                                    getNoticeLiving();
                                }
                            } catch (JSONException e) {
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
     * Builds the broadcast dots, attaches the adapter, and installs the dot-tracking scroll
     * listener and the item click handling.
     */
    public void getLiveNoticeInfo() {
        // Dots from an earlier load are removed first, so their count matches the current list.
        llLivePoint.removeAllViews();
        for (int i = 0; i < mNoticeData.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_shop_home_point, null);
            ImageView imgPoint = view.findViewById(R.id.imgPoint);
            if (i == 0) {
                imgPoint.setBackgroundResource(R.mipmap.item_pro);
            }
            llLivePoint.addView(view);
        }
        // The adapter is created on the first load only. It holds mNoticeData, which later loads
        // clear and refill.
        if (mNoticeAdapter == null) {
            mNoticeAdapter = new LiveOrAppointAdapter(this,mNoticeData);
        }
        rvLiveOrNotice.setAdapter(mNoticeAdapter);
        // Removes the listener from the previous load so only one listener updates the dots.
        if (mLiveScrollListener != null) {
            rvLiveOrNotice.removeOnScrollListener(mLiveScrollListener);
        }
        mLiveScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The dot index is the last visible position modulo the list size, so with 3
                // broadcasts, position 5 highlights dot 2.
                int lastVisiblePosition = mLiveManager.findLastVisibleItemPosition();
                // This listener runs only when the row scrolls, and the row has items only when
                // mNoticeData is not empty, so the modulo does not divide by zero.
                int index = lastVisiblePosition % mNoticeData.size();
                if (llLivePoint != null) {
                    llLivePoint.removeAllViews();
                }

                for (int i = 0; i < mNoticeData.size(); i++) {
                    View vi = LayoutInflater.from(OrgHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                    ImageView point = vi.findViewById(R.id.imgPoint);
                    llLivePoint.addView(vi);

                    for (int j = 0; j < llLivePoint.getChildCount(); j++) {
                        View childAt = llLivePoint.getChildAt(j);
                        ImageView childPoint = childAt.findViewById(R.id.imgPoint);
                        if (index == j) {
                            childPoint.setBackgroundResource(R.mipmap.item_pro);
                        } else {
                            childPoint.setBackgroundResource(R.mipmap.item_normal);
                        }
                    }
                }
            }
        };
        rvLiveOrNotice.addOnScrollListener(mLiveScrollListener);

        // The click handler is set again on each load. The latest handler replaces the earlier one
        // and reads the refilled list.
        mNoticeAdapter.setOnItemClickListener(new LiveOrAppointAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = null;
                int status = mNoticeData.get(position).getaStatus();
                String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
                String livePic = mNoticeData.get(position).getLiveCover();
                String anchorName = mNoticeData.get(position).getAnchorName();
                int appointmentCount = mNoticeData.get(position).getaCount();
                String liveTime = mNoticeData.get(position).getLiveTime();
                String liveSubject = mNoticeData.get(position).getLiveSubject();
                boolean appointment = mNoticeData.get(position).isAppointment();
                boolean follow = mNoticeData.get(position).isFollow();
                // Status 0 opens the appointment page, status 1 opens the live player, status 2
                // shows a "broadcast ended" toast, and any other status does nothing.
                switch (status) {
                    case 0:
                        intent = new Intent(OrgHomeActivity.this, ShopHomeAppointActivity.class);
                        intent.putExtra("live_notice_id", liveNoticeId);
                        intent.putExtra("mec_id", mShopId);
                        intent.putExtra("live_cover", livePic);
                        intent.putExtra("org_icon", mShopLogo);
                        intent.putExtra("org_name", anchorName);
                        intent.putExtra("live_appointment_count", appointmentCount);
                        intent.putExtra("live_time", liveTime);
                        intent.putExtra("live_subject", liveSubject);
                        intent.putExtra("live_is_appointment", appointment);
                        break;
                    case 1:
                        intent = new Intent(OrgHomeActivity.this, LivePlayActivity.class);
                        intent.putExtra("mec_id", mShopId);
                        intent.putExtra("org_name", anchorName);
                        intent.putExtra("org_icon", mShopLogo);
                        intent.putExtra("org_type", mOrgType);
                        intent.putExtra("live_subject", liveSubject);
                        intent.putExtra("live_cover", livePic);
                        intent.putExtra("live_notice_id", liveNoticeId);
                        intent.putExtra("live_is_follow", follow);
                        break;
                    case 2:
                        ToastUtils.showShort(OrgHomeActivity.this,getString(R.string.live_end_tip));
                        break;
                    default:
                        break;
                }
                // intent stays null for ended and unknown statuses, so no screen opens for them.
                if (intent != null) {
                    startActivity(intent);
                }
            }

            @Override
            public void onAppointClick(View view, int position) {
                // Making an appointment needs login; the "noticeLive" tag goes to the one-key
                // login flow.
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("noticeLive");
                    return;
                }
                String orgId = mNoticeData.get(position).getId();
                // A user may not book their own organisation's broadcast.
                if (GlobalVar.org_id.equals(orgId)) {
                    ToastUtils.showShort(OrgHomeActivity.this, getString(R.string.living_tip1));
                    return;
                }
                // Sends the toggle. On success it reloads the row, and the adapter then shows the
                // new appointment state.
                orgFollow(position);
            }
        });
    }
}
