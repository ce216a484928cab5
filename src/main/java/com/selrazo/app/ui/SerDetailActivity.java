package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ComFragmentAdapter;
import com.selrazo.app.adapter.HotSerAdapter;
import com.selrazo.app.adapter.InsDetailRecAdapter;
import com.selrazo.app.adapter.TestItemsAdapter;
import com.selrazo.app.adapter.TestItemsDialogAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.AssistBean;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.bean.TestPackageBean;
import com.selrazo.app.bigpic.UserViewInfo;
import com.selrazo.app.fragment.SerDetailFragment;
import com.selrazo.app.fragment.SerDetailTestItemFragment;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AutoHeightViewPager;
import com.selrazo.app.view.ColorFlipPagerTitleView;
import com.selrazo.app.view.JudgeNestedScrollView;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.tencent.live2.V2TXLivePlayer;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import java.net.URLEncoder;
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
import org.json.JSONObject;

public class SerDetailActivity extends BaseActivity implements OnBannerListener {

    /**
     * This field is static, so every instance of this screen shares one value; opening another
     * service detail from this one overwrites the id the earlier instance reads when it is shown
     * again.
     */
    public static String mSerId = "";

    public ViewSkeletonScreen skeletonScreen;
    public String mOrgId = "";
    public List<TestItemsBean> mTestItemsData = new ArrayList<>();

    public String mCusPhoneNum;

    public String mTestPackageId, mOrderId;

    public String mReportLanguage = "", mReportForm = "";

    public double mPrice;

    //推荐服务列表
    public List<HotSerBean> mRecSerData = new ArrayList<>();

    //店铺推荐检测服务
    public HotSerBean mRecSerBean;

    public HotSerBean mSimilarBean;

    public int mIsAll = -1;

    public String mShareUrl = "";

    public String mGoodsPic;

    public String productName = "";

    //数据实体
    public TestItemsBean mTIBean;

    //服务、机构推荐其它服务
    public HotSerAdapter mRecSerAdapter, mSimilarAdapter;
    public MyLinearLayoutManager mSerManager;

    public String mTestPackageName;

    /**
     * The order of these titles must match the order in getFragments: index 0 is the test item
     * page and index 1 is the detail page. Both indicators use the title index as the pager index.
     */
    public String[] mTitles = {"检测项目", "服务详情"};

    /**
     * Arrays.asList gives a fixed-size list backed by mTitles. add or remove throws
     * UnsupportedOperationException, and writing to an element of mTitles changes the title shown.
     */
    public List<String> mDataList = Arrays.asList(mTitles);

    @BindView(R.id.view_pager)
    public AutoHeightViewPager viewPager;
    public ComFragmentAdapter comFragmentAdapter;
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    public List<AddressBean> mAdsList = new ArrayList<>();
    public AddressBean mAdsBean;
    public List<TestPackageBean> mTPackageList = new ArrayList<>();
    public TestPackageBean mTPBean;
    public List<String> mAreaList = new ArrayList<>();
    public int mProductPattern;
    public int mStatus;
    public SerGoodsAttrBean mSerGoodsAttrBean;
    public AssistBean mABean;
    public String mSerAreaRegion;
    public List<AssistBean> mAssistData = new ArrayList<>();
    public List<double[]> priceList = new ArrayList<>();
    public List<Double> doubleList = new ArrayList<>();

    public List choseItemIdList = new ArrayList();
    public List choseItemPriceList = new ArrayList();
    public int itemTestClick = -1;
    public InsConBean mICBean;
    public Dialog mTestItemsDialog, mGoodsAttrDialog, mAdsDialog,
            mUpperAreaDialog, mActivityProDialog, mSharePicDialog, mCustomerDialog, mShareDialog;

    /**
     * This field is static and is shared by every instance of this activity.
     */
    public static boolean mAuthStatus;
    public double exDeliveryFee;
    public double exTranslateFee;
    @BindView(R.id.imgLiving)
    public ImageView imgLiving;
    public double itemTestPrice;
    public int languageChoseIndex;
    @BindView(R.id.llAcPro)
    public LinearLayout llAcPro;
    @BindView(R.id.llLiving)
    public LinearLayout llLiving;
    @BindView(R.id.llSerArea)
    public LinearLayout llSerArea;
    @BindView(R.id.llSerDetail)
    public LinearLayout llSerDetail;
    @BindView(R.id.llSerSpec)
    public LinearLayout llSerSpec;
    public int mAssistStatus;
    @BindView(R.id.mBanSerDetail)
    public Banner mBanSerDetail;
    public String mCategory;
    @BindView(R.id.mImgOrgLogo)
    public ImageView mImgOrgLogo;
    @BindView(R.id.mImgOrgRz)
    public ImageView mImgOrgRz;
    public InsDetailRecAdapter mInsAdapter;
    public boolean mIsFollow;
    public String mIsFromLiveRoom;
    public String mIsLiving;
    public LiveItemBean mLiveItemBean;
    public String mLiveNoticeId;
    public V2TXLivePlayer mLivePlayer;
    @BindView(R.id.mLlBottom)
    public LinearLayout mLlBottom;
    @BindView(R.id.mLlModel)
    public LinearLayout mLlModel;
    @BindView(R.id.mLlNoSer)
    public LinearLayout mLlNoSer;
    public LiveAppointBean mNoticeBean;
    public String mNoticeUrl;
    public double mOnlineTransaction;
    public String mOrgLogo;
    public String mOrgName;
    @BindView(R.id.mRlTop)
    public RelativeLayout mRlTop;
    @BindView(R.id.mRvRecSer)
    public RecyclerView mRvRecSer;
    @BindView(R.id.mRvSimilar)
    public RecyclerView mRvSimilar;
    @BindView(R.id.mRvTestItems)
    public RecyclerView mRvTestItems;
    public Uri mSecUri;
    public String mSerArea;
    public Bitmap mShareBm;
    public String mStock;
    @BindView(R.id.mSvDetail)
    public JudgeNestedScrollView mSvDetail;
    public TestItemsAdapter mTIAdapter;
    public TestItemsDialogAdapter mTIDAdapter;
    public int mTestCount;
    @BindView(R.id.mTvBack)
    public TextView mTvBack;
    @BindView(R.id.mTvBanBack)
    public TextView mTvBanBack;
    @BindView(R.id.mTvBanShare)
    public TextView mTvBanShare;
    @BindView(R.id.mTvCall)
    public TextView mTvCall;
    @BindView(R.id.mTvCol)
    public TextView mTvCol;
    @BindView(R.id.mTvCus)
    public TextView mTvCus;
    @BindView(R.id.mTvModel)
    public TextView mTvModel;
    @BindView(R.id.mTvNoIntro)
    public TextView mTvNoIntro;
    @BindView(R.id.mTvOrgName)
    public TextView mTvOrgName;
    @BindView(R.id.mTvPrice)
    public TextView mTvPrice;
    @BindView(R.id.mTvProName)
    public TextView mTvProName;
    @BindView(R.id.mTvSerIntro)
    public TextView mTvSerIntro;
    @BindView(R.id.mTvSerSelf)
    public TextView mTvSerSelf;
    @BindView(R.id.mTvSerXj)
    public TextView mTvSerXj;
    @BindView(R.id.mTvShare)
    public TextView mTvShare;
    @BindView(R.id.mTvTestItems)
    public TextView mTvTestItems;
    @BindView(R.id.mTvToTop)
    public TextView mTvToTop;
    public UserViewInfo mUvInfo;
    @BindView(R.id.mWvSerDetail)
    public WebView mWvSerDetail;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.magicIndicatorTitle)
    public MagicIndicator magicIndicatorTitle;
    public int packageChoseIndex;
    public int packageClick;
    public double packageItemPrice;
    public int reportForm;
    public int reportFormChoseIndex;
    public int reportLanguage;
    @BindView(R.id.rlActivityPro)
    public RelativeLayout rlActivityPro;
    @BindView(R.id.rlAreaChose)
    public RelativeLayout rlAreaChose;
    @BindView(R.id.rlAssistBg)
    public RelativeLayout rlAssistBg;
    @BindView(R.id.rlBottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.rlGuarantee)
    public RelativeLayout rlGuarantee;
    @BindView(R.id.rlSerAttr)
    public RelativeLayout rlSerAttr;
    @BindView(R.id.rlSerStock)
    public RelativeLayout rlSerStock;
    @BindView(R.id.rlUpperArea)
    public RelativeLayout rlUpperArea;
    @BindView(R.id.rvSerDetailRec)
    public RecyclerView rvSerDetailRec;
    @BindView(R.id.tvAssistPrice)
    public TextView tvAssistPrice;
    @BindView(R.id.tvCustomer)
    public TextView tvCustomer;
    @BindView(R.id.tvGoodsAds)
    public TextView tvGoodsAds;
    @BindView(R.id.tvGoodsCount)
    public TextView tvGoodsCount;
    @BindView(R.id.tvHead)
    public TextView tvHead;
    @BindView(R.id.tvInsCollection)
    public TextView tvInsCollection;
    @BindView(R.id.tvNotSupport)
    public TextView tvNotSupport;
    @BindView(R.id.tvOutOfStock)
    public TextView tvOutOfStock;
    @BindView(R.id.tvSerArea)
    public TextView tvSerArea;
    @BindView(R.id.tvSerAttr)
    public TextView tvSerAttr;
    @BindView(R.id.tvSerSpec)
    public TextView tvSerSpec;
    @BindView(R.id.tvSerStock)
    public TextView tvSerStock;
    @BindView(R.id.tvSetAdsTip)
    public TextView tvSetAdsTip;
    @BindView(R.id.tvToCustomer)
    public TextView tvToCustomer;
    @BindView(R.id.tvTopCall)
    public TextView tvTopCall;
    @BindView(R.id.tvUpperArea)
    public TextView tvUpperArea;
    @BindView(R.id.tvYear)
    public TextView tvYear;
    @BindView(R.id.tv_line)
    public TextView tv_line;
    public String mOrgType = "1";
    public List<HotSerBean> mSimilarData = new ArrayList<>();
    public List<InsConBean> mICData = new ArrayList<>();
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    public boolean mPlayFlag = false;
    public int mStreamType = 1;
    public ArrayList<String> mPicStrList = new ArrayList<>();
    public ArrayList<UserViewInfo> mPicList = new ArrayList<>();
    public int toolBarPositionY = 0;
    public int mIsSupport = -1;
    public int mScheduledDate = 7;
    public int mObjectOrSuit = 1;
    public List<DataBean> mBannerData = new ArrayList<>();

    /**
     * Views are set up first, then the network requests start at the end of serInit.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        // Binding has to follow setContentView and come before serInit, because serInit reads
        // bound views such as mTvBack and mSvDetail right away.
        unbinder = ButterKnife.bind(this);
        serInit();
    }

    @OnClick(R.id.tv_ser_detail_back)
    public void tv_ser_detail_back() {
        topBack();
    }

    @OnClick(R.id.tv_ser_detail_share)
    public void tv_ser_detail_share() {
        topMenu();
    }

    @OnClick(R.id.tvSerBack)
    public void tvSerBack() {
        finish();
    }

    @OnClick(R.id.tv_detail_to_top)
    public void tv_detail_to_top() {
        mSvDetail.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.tv_ser_detail_test_items)
    public void tv_ser_detail_test_items() {
        serTestItems();
    }

    @OnClick(R.id.tv_ser_detail_ser_intro)
    public void tv_ser_detail_ser_intro() {
        serIntroduction();
    }

    @OnClick(R.id.tv_commission_test_or_call)
    public void tv_commission_test_or_call() {
        serEntrust();
    }

    @OnClick(R.id.tv_ser_detail_collection)
    public void tv_ser_detail_collection() {
        // The network check runs before the login check, so when offline only the toast is shown
        // and no login prompt appears.
        if (!isNetWork) {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
            return;
        }
        if (GlobalVar.isLogin) {
            serCollection();
        } else {
            oneKeyLoginUtil.oneKeyLogin("serCol");
        }
    }

    @OnClick(R.id.tv_ser_detail_contact)
    public void tv_ser_detail_contact() {
        if (GlobalVar.isLogin) {
            customerView(mCusPhoneNum);
        } else {
            oneKeyLoginUtil.oneKeyLogin("serDetail");
        }
    }

    @OnClick(R.id.tv_ser_detail_banner_back)
    public void tv_ser_detail_banner_back() {
        topBack();
    }

    @OnClick(R.id.tv_ser_detail_banner_share)
    public void tv_ser_detail_banner_share() {
        topMenu();
    }

    @OnClick(R.id.rl_org_info)
    public void rl_org_info() {
        // mOrgType is "1" unless it was reassigned before the tap.
        Intent intent = new Intent(this, ShopOrgHomeActivity.class);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("manufacturer", mOrgType);
        startActivity(intent);
    }

    /**
     * This either closes the screen or opens the live room, depending on mIsFromLiveRoom.
     */
    @OnClick(R.id.llLiving)
    public void llLiving() {
        if (Utils.isEmptyStr(mIsFromLiveRoom)) {
            finish();
        } else {
            toLiveRoom();
        }
    }

    @OnClick(R.id.tv_ser_detail_call)
    public void tv_ser_detail_call() {
        if (GlobalVar.isLogin) {
            customerView(mCusPhoneNum);
        } else {
            oneKeyLoginUtil.oneKeyLogin("serDetail");
        }
    }

    @OnClick(R.id.tvCustomer)
    public void tvCustomer() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("serDetail");
            return;
        }
        toTuiChatActivity(orgImUserId, mOrgId, mSerId, productName, 1, 2, mGoodsPic, mPrice);
    }

    @OnClick(R.id.tvToCustomer)
    public void tvToCustomer() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("serDetail");
            return;
        }
        toTuiChatActivity(orgImUserId, mOrgId, mSerId, productName, 1, 2, mGoodsPic, mPrice);
    }

    @OnClick(R.id.tvInsCollection)
    public void tvInsCollection() {
        if (!isNetWork) {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
            return;
        }
        if (GlobalVar.isLogin) {
            serCollection();
        } else {
            oneKeyLoginUtil.oneKeyLogin("serDetail");
        }
    }

    @OnClick(R.id.tvSerSpec)
    public void tvSerSpec() {
        serEntrust();
    }

    @OnClick(R.id.rlAreaChose)
    public void rlAreaChose() {
        areaChose();
    }

    @OnClick(R.id.rlSerAttr)
    public void rlSerAttr() {
        goodsAttrDialog();
    }

    @OnClick(R.id.rlUpperArea)
    public void rlUpperArea() {
        upperAreaDialog();
    }

    @OnClick(R.id.rlActivityPro)
    public void rlActivityPro() {
        assistProView();
    }

    @SuppressLint("SetTextI18n")
    public void serInit() {
        JCBApplication.getInstance().addActivity(this);

        // If reading the launch Uri throws, for example when getQueryParameter is called on a
        // non-hierarchical Uri, the catch below falls back to the ser_id extra and drops every
        // value read from the link.
        try {
            mSerId = getIntent().getStringExtra("ser_id");
            //获取唤醒本APP的Intent
            mSecUri = getIntent().getData();
            if (mSecUri != null) {
                mNoticeUrl = String.valueOf(mSecUri);
                if (Utils.isEmptyStr(mNoticeUrl)) {
                    Utils.readAppData(SerDetailActivity.this);
                }

                // When the screen is opened from a link, goods_id replaces the ser_id extra. A
                // link without goods_id sets mSerId to null, because getQueryParameter returns
                // null for a missing key.
                mSerId = mSecUri.getQueryParameter("goods_id");
                //消息id，检查此ID后回调推送信息
                msgId = mSecUri.getQueryParameter("msgId");
                String msgIdLog = "msgId============" + msgId;
                if (Utils.isEmptyStr(msgId)) {
                    pushCallbackInfo(msgId);
                }
            }
        } catch (Exception e) {
            mSerId = getIntent().getStringExtra("ser_id");
        }
        getIntent().getDoubleExtra("ser_buy_price", 0.00);
        mOrderId = getIntent().getStringExtra("order_id");
        mIsFromLiveRoom = getIntent().getStringExtra("is_from_live_room");

        if (Utils.isEmptyStr(mSerId)) {
            try {
                // extinfo is the JSON {"serDetail":{"serId":id}} URL-encoded as UTF-8. For id "42"
                // that gives %7B%22serDetail%22%3A%7B%22serId%22%3A%2242%22%7D%7D. If encoding
                // fails, the catch leaves mShareUrl as the empty string.
                JSONObject shareData = new JSONObject();
                JSONObject serShareData = new JSONObject();
                serShareData.put("serId", mSerId);
                shareData.put("serDetail", serShareData);
                String extinfo = URLEncoder.encode(shareData.toString(), "UTF-8");
                mShareUrl = "https://mobile.detection-mall.example/#/share/serve?id=" + mSerId + "&extinfo=" + extinfo;
            } catch (Exception ignored) {

            }
        }

        mIsLiving = getIntent().getStringExtra("is_living");
        // The back button is brought to the front so views that overlap it cannot hide it or take
        // its taps. setTouchDelegate then enlarges its tap area.
        mTvBack.bringToFront();
        Utils.setTouchDelegate(mTvBack, 44);

        mRvTestItems.setLayoutManager(new LinearLayoutManager(this));
        // Both recommendation lists are laid out in two columns.
        mRvRecSer.setLayoutManager(new GridLayoutManager(this, 2));
        mRvSimilar.setLayoutManager(new GridLayoutManager(this, 2));

        // The brand is lowercased so the comparison ignores case. Only these two brands switch the
        // scroll view to software rendering; all other devices keep the default layer type.
        String phoneBrand = Utils.getSystemBrand().toLowerCase();

        if (phoneBrand.equals("vivo") || phoneBrand.equals("oppo")) {
            mSvDetail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The related-services row scrolls horizontally.
        mSerManager = new MyLinearLayoutManager(this);
        mSerManager.setOrientation(RecyclerView.HORIZONTAL);
        rvSerDetailRec.setLayoutManager(mSerManager);

        if (Utils.isEmptyStr(GlobalVar.insRecAddress)) {
            tvSerArea.setText(GlobalVar.insRecAddress);
        }

        // The skeleton placeholder covers mSvDetail and is kept in skeletonScreen so it can be
        // hidden later. It is shown before the requests below start, so it is visible while they
        // load.
        final ViewSkeletonScreen.Builder views;
        views = Skeleton.bind(mSvDetail);

        views.load(R.layout.layout_ins_detail_empty_view);
        views.shimmer(false);
        views.angle(30);
        views.duration(1500);
        views.color(R.color.webview_center_bg);

        skeletonScreen = views.show();

        //滑动超过一屏时显示回到顶部按钮
        mSvDetail.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // The threshold is one screen height in pixels. On a 2400 px tall screen the
                    // button appears from scrollY 2401 and hides again at 2400 or less. Any error
                    // here is swallowed so scrolling cannot crash.
                    if (scrollY > Utils.getScreenHeight(SerDetailActivity.this)) {
                        mTvToTop.setVisibility(View.VISIBLE);
                    } else {
                        mTvToTop.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {

                }
            }
        });
        // The adapter gets the pages in the order returned by getFragments, which must line up
        // with mTitles.
        comFragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(comFragmentAdapter);
        // The limit equals the page count (2), so neither page is destroyed when switching tabs
        // and each keeps its state.
        viewPager.setOffscreenPageLimit(comFragmentAdapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A new layout pass is requested on each page change so the pager is measured
                // again for the page now shown.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Both indicators are bound to the pager only after its adapter is set.
        // ViewPagerHelper.bind adds a page change listener to viewPager.
        initMagicIndicator();
        initMagicIndicatorTitle();
        // The three requests start last, after every view, adapter and the skeleton are ready.
        getSerDetail();
        getAssistAcInfo();
        getShopSerRec();

    }

    /**
     * This sets up the tab strip for magicIndicator. With adjust mode on, the titles split the
     * width equally.
     */
    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check makes the strip show no tabs instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(SerDetailActivity.this, R.color.find_test_jgtj));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(SerDetailActivity.this, R.color.home_top_blue));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false switches pages without the smooth scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line is drawn at the fixed width set below, whatever the
                // width of the title text. dip2px scales by screen density: at density 3, 20 dp
                // becomes 60 px and 2 dp becomes 6 px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(SerDetailActivity.this, R.color.home_top_blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * This is the same setup as initMagicIndicator but for magicIndicatorTitle. Both strips are
     * bound to the same viewPager and stay in step, so any style change made in one method must
     * also be made in the other.
     */
    public final void initMagicIndicatorTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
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
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(SerDetailActivity.this, R.color.find_test_jgtj));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(SerDetailActivity.this, R.color.home_top_blue));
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
                indicator.setColors(ContextCompat.getColor(SerDetailActivity.this, R.color.home_top_blue));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
    }

    /**
     * The list position is the page index: 0 is the test item fragment and 1 is the detail
     * fragment, matching mTitles. A new list is built on every call, so each call creates new
     * fragment instances.
     */
    public final List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SerDetailTestItemFragment.newInstance());
        fragments.add(SerDetailFragment.newInstance());
        return fragments;
    }
}
