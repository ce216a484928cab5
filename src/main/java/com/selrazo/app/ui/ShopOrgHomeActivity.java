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

/**
 * Organization shop home page. It also listens for page changes from PagingScrollHelper.
 */
public class ShopOrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener{

    //背景透明布局
    @BindView(R.id.rlTopBg) public RelativeLayout rlTopBg;
    //可移动控件布局
    @BindView(R.id.rlTopTitle) public RelativeLayout rlTopTitle;
    //标题栏白色布局
    @BindView(R.id.llCurrentTitle) public LinearLayout llCurrentTitle;
    @BindView(R.id.llLivePoint) public LinearLayout llLivePoint;
    //白色标题的返回键
    @BindView(R.id.tvShopBack) public IconFontView tvShopBack;
    /**
     * Static handle to the live page. Lint's static-field warning is silenced for it.
     */
    @SuppressLint("StaticFieldLeak")
    public static ShopOrgHomeActivity instance;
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
     * If this page was opened without a notice link and is the only activity in
     * JCBApplication.mAllActivity, WelcomeActivity is started before finishing. Otherwise
     * finishing would leave no tracked activity behind. The same rule is repeated in every back
     * handler below, so keep them in step.
     */
    @OnClick(R.id.tvShopBack) public void tvShopBack() {
        if(Utils.isEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }
    /**
     * Same back rule as tvShopBack: open WelcomeActivity first only when mNoticeUrl is empty and
     * this is the sole tracked activity.
     */
    @OnClick(R.id.tvShopWhiteBack) public void tvShopWhiteBack() {
        if(Utils.isEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }


    @BindView(R.id.tvYear) public TextView tvYear; //year
    @BindView(R.id.tvViewCount) public TextView tvViewCount; //view count
    @BindView(R.id.tvInsSales) public TextView tvInsSales; //我要销售
    @BindView(R.id.tvSecondIns) public TextView tvSecondIns; //二手设备
    @BindView(R.id.llSecondIns) public LinearLayout llSecondIns;
    @BindView(R.id.tvTalentRec) public TextView tvTalentRec; //人才招聘
    @BindView(R.id.rlFile) public RelativeLayout rlFile; //企业档案
    @BindView(R.id.llRecMan) public LinearLayout llRecMan;
    @BindView(R.id.llTypeView) public LinearLayout llTypeView; //类型筛选
    @BindView(R.id.tvMainShop) public TextView tvMainShop;
    @BindView(R.id.rvMainShop) public RecyclerView rvMainShop;
    @BindView(R.id.llNoShop) public LinearLayout llNoShop;
    @BindView(R.id.tvNoShop) public TextView tvNoShop;
    @BindView(R.id.tvNoSer) public TextView tvNoSer;
    public RecManAdapter mRecAdapter;
    public List<TestOrgBean> mRecManData;
    public MyLinearLayoutManager mRecManager,mManager;
    /**
     * Paging for the main list starts at page 1 with 20 items per page; the service list uses its
     * own counters on the next line.
     */
    public int mPageSize = 20,mPageNum = 1;
    public int mSerPageSize = 20,mSerPageNum = 1;
    public RecManBean mRecBean;
    public List<RecManBean> mShopData = new ArrayList<>();
    public TestOrgBean mTOBean;
    @BindView(R.id.imgClaim) public ImageView imgClaim;
    @BindView(R.id.imgListClaim) public ImageView imgListClaim;
    /**
     * Static, so it is shared by every instance of this page. -1 means the auth state is not known
     * yet; rlFile ignores taps until it changes, and only 1 selects orgContactsNum.
     */
    public static int mIsAuth = -1;
    @BindView(R.id.tvNoRec) public TextView tvNoRec;
    /**
     * Static and shared across instances. It is compared with GlobalVar.org_id to stop users
     * messaging or contacting their own shop, and it is passed as the shop id to the file page and
     * to chat.
     */
    public static String mShopId = "";
    public boolean helpStatus;
    @BindView(R.id.imgClear) public ImageView imgClear;
    /**
     * -1 means no scroll state and no last visible item recorded yet. The service and position
     * lists keep separate copies of these values.
     */
    public int currentScrollState = -1, lastVisibleItemPosition = -1;
    public int serCurrentScrollState = -1, serLastVisibleItemPosition = -1;
    public List<InsConBean> mICData = new ArrayList<>();
    public NewInsConAdapter mICAdapter,mICSAdapter;
    public InsConBean mIBean,mICBean;
    public String mKeyWords = "",mSerCateGory = "",mSerCateGoryId = "",mSerCateGoryStatus = "";
    public String mCateGory = "",mCateGoryId = "",mCateGoryStatus = "";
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
    @BindView(R.id.tvInsBottomTip) public TextView tvInsBottomTip;
    @BindView(R.id.tvTestSer) public TextView tvTestSer; //测试服务
    @BindView(R.id.rlHideSearch) public RelativeLayout rlHideSearch; //顶部隐藏搜索框
    public List<InsConBean> mRecData = new ArrayList<>();
    public int mOrgType = 1;
    @BindView(R.id.rlShopRec) public RelativeLayout rlShopRec;
    @BindView(R.id.rvRecGoods) public AutoPollRecyclerView rvRecGoods;
    public GoodsRecAdapter mGAdapter;
    @BindView(R.id.llSerInfo) public LinearLayout llSerInfo; //服务指南
    @BindView(R.id.rvSerInfo) public RecyclerView rvSerInfo; //服务指南recyclerView
    public HotSerAdapter mSerAdapter;
    public HotSerBean mSerBean;
    public List<HotSerBean> mSerData = new ArrayList<>();
    public StaggeredGridLayoutManager mSerManager;
    @BindView(R.id.llPosition) public LinearLayout llPosition; //职位列表布局
    @BindView(R.id.rvPosition) public RecyclerView rvPosition;
    @BindView(R.id.tvNoPosition) public TextView tvNoPosition;
    @BindView(R.id.llAdsBf) public LinearLayout llAdsBf; //广告
    @BindView(R.id.tvShopType) public TextView tvShopType;
    @BindView(R.id.tvShopBrand) public TextView tvShopBrand;
    @BindView(R.id.imgTopClear) public ImageView imgTopClear;
    @BindView(R.id.etShopTopSearch) public EditText etShopTopSearch; //搜索
    @BindView(R.id.tvSerShopType) public TextView tvSerShopType;
    @BindView(R.id.tvNoRecSer) public TextView tvNoRecSer;
    @BindView(R.id.llCurContent) public LinearLayout llCurContent;
    /**
     * Scroll tracking for the position list, using the same -1 "not yet recorded" starting values.
     */
    public int posCurrentScrollState = -1, posLastVisibleItemPosition = -1;
    public LinearLayoutManager mPosManager;
    public StaggeredGridLayoutManager mSGLManager,mSGLSManager;
    /**
     * Position list paging is kept apart from the shop and service lists, and also starts at page
     * 1 with 20 items per page.
     */
    public int mPosPageSize = 20,mPosPageNum = 1;
    public List<PositionBean> mPosData = new ArrayList<>();
    public PositionAdapter mPosAdapter;
    public PositionBean mPosBean;
    public String mKeywords = "";
    public int isPos = -1;
    @BindView(R.id.llShopHome) public LinearLayout llShopHome; //首页
    @BindView(R.id.tvShopHome) public TextView tvShopHome;
    @BindView(R.id.llShopBottom) public LinearLayout llShopBottom;
    @BindView(R.id.llSerTab) public LinearLayout llSerTab; //头部选项
    @BindView(R.id.llSerAllType) public LinearLayout llSerAllType;
    @BindView(R.id.rlContentView) public RelativeLayout rlContentView;
    public int leftChoseIndex;
    public int rightChoseIndex;
    public List<ShopTypeBean> rightList;
    public int serLeftChoseIndex;
    public int serRightChoseIndex;
    public List<ShopTypeBean> serRightList;
    @BindView(R.id.llPoint) public LinearLayout llPoint;
    @BindView(R.id.llAuthStatus) public LinearLayout llAuthStatus;
    public int[] lastPositions;
    public int[] serLastPositions;
    public MyPopupWindow mTypePw; //type pop
    public MyPopupWindow mSerTypePw,mSerAllTypePw;
    /**
     * Total result counts for the shop, service and position lists.
     */
    public int mTotal,mSerTotal,mPosTotal; //结果总个数
    public int mTabIndex; //当前选择的tab
    public ViewSkeletonScreen skeletonScreen;
    @BindView(R.id.rvRecMan) public RecyclerView rvRecMan;
    @BindView(R.id.tvShopCom) public TextView tvShopCom;
    @BindView(R.id.tvBottomTip) public TextView tvBottomTip;
    public String mSettlementDate,mShopLogo,mShopName;
    public int mFieldType,mSerFieldType;
    public int mSerSortType;
    public int mSortType;
    @BindView(R.id.tvSerSales) public TextView tvSerSales; //我要销售
    public InsConBean mICSBean;


    /**
     * Returns before the inquiry page is opened when there is no network.
     */
    @OnClick(R.id.tvRequireRel) public void tvRequireRel() {
        if(!isNetWork) {
            toNoNetWork();
            return;
        }
        toInqRelease();
    }
    /**
     * Checks run in order: network, then login, then auth. A verified shop (mIsAuth == 1) shows
     * its own contact number; any other state, including -1 (not yet known), falls back to
     * GlobalVar.orgPhoneNum.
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
     * When logged in, messaging your own shop (org_id equals mShopId) is refused with a toast.
     * When logged out, the target is packed into the login tag so the inquiry can continue after
     * login, e.g. "inqRelease{"orgId":"12","inqType":2}".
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
     * Does nothing while mIsAuth is still -1. The network check only runs once the auth state is
     * known.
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
     * Unlike the other handlers, a missing network only shows a toast here instead of calling
     * toNoNetWork().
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
     * Any exception from building the type popup is swallowed, so the tap just does nothing.
     */
    @OnClick(R.id.llShopScreen) public void llShopScreen() {
        try {
            allTypePop();
        }catch (Exception e) {

        }
    }

    @OnClick({R.id.tvShopHome, R.id.tvShopHomeName, R.id.tvHead}) public void tvShopHome() {
        shopHome();
    }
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
     * Clears mKeyWords, which both search boxes share, so clearing either box also drops the
     * other's keyword.
     */
    @OnClick(R.id.imgClear) public void imgClear() {
        mKeyWords = "";
        etShopSearch.setText("");
        imgClear.setVisibility(View.GONE);
    }
    /**
     * Same shared mKeyWords reset as imgClear, but only the top box's text and clear icon change.
     */
    @OnClick(R.id.imgTopClear) public void imgTopClear() {
        mKeyWords = "";
        etShopTopSearch.setText("");
        imgTopClear.setVisibility(View.GONE);
    }
    @OnClick(R.id.llSerCom) public void llSerCom() {
        typeView(3);
    }

    @OnClick(R.id.tvSerSales) public void tvSerSales() {
        serSales();
    }
    @OnClick(R.id.tvInsSales) public void tvInsSales() {
        insSales();
    }
    @OnClick(R.id.tvOrgAuth) public void tvOrgAuth() {
        if(!isNetWork) {
            toNoNetWork();
            return;
        }
        // Opens the agency certification web page. imgClaim and imgListClaim open the same page
        // with the same network check.
        toActivity(LoadUrlActivity.class,"https://mobile.app.example/#/pages/auth/index",getString(R.string.personal_agency_cert));
    }
    /**
     * Same back rule as the other back handlers; the string built on the next line is not used.
     */
    @OnClick(R.id.IFVBack) public void IFVBack() {
        String s = "JCBApplication.mAllActivity.size()==========="+JCBApplication.mAllActivity.size();
        if(Utils.isEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }
    /**
     * The own-shop check runs before the login check, so a logged-out user is compared using
     * whatever GlobalVar.org_id holds at that moment.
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
    @OnClick(R.id.imgClaim) public void imgClaim() {
        if(!isNetWork) {
            toNoNetWork();
            return;
        }
        toActivity(LoadUrlActivity.class,"https://mobile.app.example/#/pages/auth/index",getString(R.string.personal_agency_cert));
    }
    @OnClick(R.id.imgListClaim) public void imgListClaim() {
        if(!isNetWork) {
            toNoNetWork();
            return;
        }
        toActivity(LoadUrlActivity.class,"https://mobile.app.example/#/pages/auth/index",getString(R.string.personal_agency_cert));
    }
    @BindView(R.id.tvHomeMenu) public TextView tvHomeMenu;
    @BindView(R.id.tvHomeTopMenu) public TextView tvHomeTopMenu;
    @OnClick(R.id.tvHomeMenu) public void tvHomeMenu() {
        rightMenu(tvHomeMenu,5);
    }
    @OnClick(R.id.tvHomeTopMenu) public void tvHomeTopMenu() {
        rightMenu(tvHomeTopMenu,5);
    }
    /**
     * Same back rule as the other back handlers.
     */
    @OnClick(R.id.tv_back) public void tv_back() {
        if(Utils.isEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }
    public List<InsConBean> mShopCenterData = new ArrayList<>();
    public int topHeight;
    public boolean mEditFlag = false;
    public int mSearchType = 1; //默认搜索类型
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    public LiveAppointBean mNoticeBean;
    public LiveItemBean mLiveItemBean;
    public LiveOrAppointAdapter mNoticeAdapter;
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
    public List<String> mBrandList = new ArrayList<>();
    public String mBrand = "";
    public int mIsClickCol = -1;
    @BindView(R.id.nswShopHome) public NestedScrollView nswShopHome;
    public int mIsDistance = -1;
    /**
     * Exceptions from the service type popup are swallowed, as in llShopScreen.
     */
    @OnClick(R.id.llSerAllType) public void llSerAllType() {

        try {

            allSerTypePop();
        }catch (Exception e) {

        }
    }
    @OnClick(R.id.tvShopBrand) public void tvShopBrand() {
        brandChoseView();
    }

    /**
     * Order matters here. The top bar is set before the layout is inflated, ButterKnife binds only
     * after setContentView has created the views, and shopInit runs last because it uses the bound
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTopBar(ShopOrgHomeActivity.this);
        setContentView(R.layout.activity_shop_org_home);
        unbinder = ButterKnife.bind(this);
        shopInit();
    }

}
