package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsDetailRecAdapter;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.adapter.NewInsConAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.bean.FareTemplateBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.bean.InsSpecBean;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.bigpic.UserViewInfo;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountView;
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.tencent.live2.V2TXLivePlayer;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.List;

public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.ban_ins_detail)
    public Banner mBanInsDetail;
    @BindView(R.id.tv_ins_back)
    public TextView tvInsBack;
    @BindView(R.id.iv_live)
    public ImageView imgLiving;
    @BindView(R.id.ll_living)
    public LinearLayout llLiving;
    @BindView(R.id.tv_ins_collection)
    public TextView tvInsCollection;
    @BindView(R.id.tv_ins_menu)
    public TextView tvInsMenu;
    @BindView(R.id.ll_bottom_left)
    public LinearLayout llBottomLeft;
    @BindView(R.id.ifv_spec_open)
    public IconFontView ifvSpecOpen;

    //活动----------
    @BindView(R.id.tv_ac_ready_time)
    public TextView tvAcReadyTime;
    @BindView(R.id.rl_ac_bg)
    public RelativeLayout rlAcBg;
    @BindView(R.id.rl_activity_time)
    public RelativeLayout rlActivityTime;
    @BindView(R.id.tv_ac_left_time)
    public TextView tvAcLeftTime;
    @BindView(R.id.tv_ac_min_count)
    public TextView tvAcMinCount;
    @BindView(R.id.tv_ac_price)
    public TextView tvAcPrice;
    @BindView(R.id.tv_ac_price_tip2)
    public TextView tvAcPriceTip2;
    @BindView(R.id.tv_ac_price_tip1)
    public TextView tvAcPriceTip1;
    @BindView(R.id.ll_activity_price)
    public LinearLayout llActivityPrice;
    @BindView(R.id.tv_activity_price)
    public TextView tvActivityPrice;

    //--------------

    @BindView(R.id.rl_ads_chose)
    public RelativeLayout rlAdsChose;
    @BindView(R.id.tv_del_ads)
    public TextView tvDelAds;
    @BindView(R.id.tv_org_ads)
    public TextView tvOrgAds;
    @BindView(R.id.tv_call_shop)
    public TextView tvCallShop;
    @BindView(R.id.tv_shop_count)
    public TextView tvShopCount;
    @BindView(R.id.tv_on_line_shop)
    public TextView tvOnlineShop;
    @BindView(R.id.tv_ins_detail_title)
    public TextView tvInsDetailTitle;
    @BindView(R.id.tv_ins_rec_ads)
    public TextView tvInsRecAds;
    @BindView(R.id.tv_self_ins)
    public TextView tvSelfIns;
    @BindView(R.id.rl_fare)
    public RelativeLayout rlFare;
    @BindView(R.id.tv_fare_tip)
    public TextView tvFareTip;
    @BindView(R.id.tv_free_ship)
    public TextView tvFreeShip;
    @BindView(R.id.rl_free_ship)
    public RelativeLayout rlFreeShip;
    @BindView(R.id.ll_stand_ins)
    public LinearLayout llStandIns;
    @BindView(R.id.rl_stan_num)
    public RelativeLayout rlStanNum;
    @BindView(R.id.tv_standard_value)
    public TextView tvStandValue;
    @BindView(R.id.iv_shop_logo)
    public ImageView imgShopLogo;
    @BindView(R.id.tv_cas_num)
    public TextView tvCasNum;
    @BindView(R.id.tv_del_time)
    public TextView tvDelTime;
    @BindView(R.id.tv_term)
    public TextView tvTerm;
    @BindView(R.id.rv_ins_detail_rec)
    public RecyclerView rvInsDetailRec;
    @BindView(R.id.tv_shop_cart_count)
    public TextView tvShopCartCount;
    @BindView(R.id.img_ins_shop_cart)
    public ImageView imgInsShopCart;
    @BindView(R.id.tv_ins_price)
    public TextView tvInsPrice;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.img_second_hand)
    public ImageView imgSecondHand;
    @BindView(R.id.tv_ins_name)
    public TextView tvInsName;
    @BindView(R.id.tv_guarantee_3)
    public TextView tvAssure3;
    @BindView(R.id.tv_guarantee_2)
    public TextView tvAssure2;
    @BindView(R.id.tv_ins_model)
    public TextView tvInsModel;
    @BindView(R.id.tv_price_tip)
    public TextView tvPriceTip;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.tv_pack_list)
    public TextView tvPackList;
    @BindView(R.id.tv_outof_stock)
    public TextView tvOutOfStock;
    @BindView(R.id.tv_stock)
    public TextView tvStock;
    @BindView(R.id.tv_org_name)
    public TextView tvOrgName;
    @BindView(R.id.tv_customer)
    public TextView tvCustomer;
    @BindView(R.id.tv_ins_brand)
    public TextView tvInsBrand;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.rv_hot_ins)
    public RecyclerView rvHotIns;
    @BindView(R.id.ll_hot_ins)
    public LinearLayout llHotIns;
    @BindView(R.id.tv_hot_tip)
    public TextView tvHotTip;
    @BindView(R.id.ll_ins_detail_bottom)
    public LinearLayout llInsDetailBottom;
    @BindView(R.id.tv_spec_tip)
    public TextView tvSpecTip;
    @BindView(R.id.nsv_content_view)
    public NestedScrollView nsvContentView;
    @BindView(R.id.tv_to_top)
    public TextView tvToTop;
    @BindView(R.id.rl_bottom_right)
    public RelativeLayout rlBottomRight;

    @BindView(R.id.tv_head)
    public TextView tvHead;
    @BindView(R.id.wv_ins_intro)
    public WebView wvInsIntro;
    @BindView(R.id.no_ins_goods)
    public TextView tvNoInsGoods;
    @BindView(R.id.ll_no_goods)
    public LinearLayout llNoGoods;
    @BindView(R.id.tv_off_shelf)
    public TextView tvOffShelf;
    @BindView(R.id.iv_buy_out)
    public ImageView imgBuyOut;
    @BindView(R.id.tv_w_tip1)
    public TextView tvWTip1;
    @BindView(R.id.tv_w_tip2)
    public TextView tvWTip2;
    @BindView(R.id.tv_w_tip3)
    public TextView tvWTip3;
    @BindView(R.id.ll_w)
    public LinearLayout llW;
    @BindView(R.id.ll_buy_type2)
    public LinearLayout llBuyType2;
    @BindView(R.id.ll_buy_type1)
    public LinearLayout llBuyType1;
    @BindView(R.id.tv_min_count)
    public TextView tvMinCount;
    @BindView(R.id.tv_warranty_1)
    public TextView tvWarranty1;
    @BindView(R.id.tv_warranty_2)
    public TextView tvWarranty2;
    @BindView(R.id.tv_warranty_3)
    public TextView tvWarranty3;
    @BindView(R.id.av_goods_count)
    public AmountView avGoodsCount;
    @BindView(R.id.ll_go_right)
    public LinearLayout ll_right;
    @BindView(R.id.tv_shopping_cart)
    public TextView tvShoppingCart;
    @BindView(R.id.tv_buy_now)
    public TextView tvBuyNow;
    @BindView(R.id.tv_buy_now_cg)
    public TextView tvBuyNowCG;
    @BindView(R.id.tv_contact_shop)
    public TextView tvContactShop;
    @BindView(R.id.tv_goods_num)
    public TextView tvGoodsNum;
    @BindView(R.id.tv_goods_spec)
    public TextView tvGoodsSpec;

    //规格参数
    @BindView(R.id.rl_goods_attr)
    public RelativeLayout rlAttr;
    @BindView(R.id.tv_goods_attr)
    public TextView tvAttr;
    @BindView(R.id.ll_pro_intro)
    public LinearLayout llProIntro;
    @BindView(R.id.ll_pro_attr)
    public LinearLayout llProAttr;

    //属性
    @BindView(R.id.rl_attr)
    public RelativeLayout rlGoodsAttr;
    @BindView(R.id.tv_attr)
    public TextView tvGoodsAttr;

    @BindView(R.id.tv_dev_address)
    public TextView tvDevAddress;

    @BindView(R.id.ll_goods_info)
    public LinearLayout llGoodsInfo;

    @BindView(R.id.ll_guarantee)
    public LinearLayout llGuarantee;
    @BindView(R.id.ll_pro_list)
    public LinearLayout llProList;
    @BindView(R.id.ll_goods_details)
    public LinearLayout llGoodsDetails;

    //活动描述
    public String mActivityTag;
    public Dialog mCustomerDialog;
    //租期
    @BindView(R.id.rl_sur_term)
    public RelativeLayout rlTerm;

    @BindView(R.id.rl_choose_model)
    public RelativeLayout rlChoseModel;
    @BindView(R.id.rl_cas_num)
    public RelativeLayout rlCasNum;
    @BindView(R.id.rl_del_time)
    public RelativeLayout rlDelTime;
    @BindView(R.id.rl_sur_spe)
    public RelativeLayout rlSpec;
    @BindView(R.id.ll_spec)
    public LinearLayout llSpec;
    @BindView(R.id.tv_choose_model)
    public TextView tvChoseModel;

    @BindView(R.id.tv_remandme)
    public TextView tvRemindMe;
    @BindView(R.id.no_support)
    public TextView tvNotSupport;

    /**
     * Static, so the value is shared by every instance of this screen.
     */
    public static String mInsUnit;
    public int minimumStart;
    public List<InsModelBean> mInsBuyOutModelData = new ArrayList<>();
    public List<InsModelBean> mInsRecentModelData = new ArrayList<>();
    public List<InsModelBean> mInsModelData = new ArrayList<>();
    public String mOrgName, mOrgId, mInsId;

    /**
     * Static, so all instances of this screen share one list. Anything added here outlives the
     * activity that added it.
     */
    public static List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();

    public InsConBean mHotInsBean;
    public ViewSkeletonScreen skeletonScreen;
    public int mLogId;
    public int mLogisticsId;

    public String mOrgLogo;

    /**
     * Starts at -1. The add-to-cart check treats -1 together with mInsType 1 as not yet
     * purchasable.
     */
    public int mIsBuyOut = -1;
    public int mFreeType;


    public List<DataBean> mBannerData = new ArrayList<>();
    public String liveCover, liveSubject;

    public int mMinBuyCount;
    public int mBuyCount;

    public double totalPrice;

    /**
     * Static, so all instances share it. It is the last argument to toTuiChatActivity from the
     * online-shop button.
     */
    public static double mOnlineTransaction;
    public static int stockAction;

    public boolean isFollow;

    public double mInsPrice;

    public Uri mInsUri;
    /**
     * Starts at 1 rather than 0, like mGoodsCount and mInsTotalStock.
     */
    public int stockCount = 1;

    public NewInsConAdapter mHotInsAdapter;
    public InsDetailRecAdapter mInsAdapter;
    public List<InsConBean> mHotInsData = new ArrayList<>();
    public List<InsConBean> mRecICData = new ArrayList<>();
    public NewInsConAdapter mRecICAdapter;
    public List<InsConBean> mICData = new ArrayList<>();

    public int mStatus;
    public String mGoodsSpec;

    public double mActivityPrice;
    public ActivityCountdown mAcCountdown;
    public ActivityReadyCountdown mAcReadyCountdown;
    public long mActivityCountDown;

    public Drawable mAcTagDrawable;
    //活动类型
    public int mActivityType;
    public String mOrgType;
    public String mActivityId;
    public int mActivityStatus;
    public boolean mIsTrans, mIsLease;

    public double mInsMaxPrice, mInsMinPrice;
    public double insMinPrice = 0.0;
    public int mFreeCondition;
    /**
     * These TextViews are static, so each holds a view past its activity's lifetime and the last
     * assignment wins across instances. The lint warning for this is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView tvTotalCount;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvTotalAmount;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvInsMinCount;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvInsModelPrice;
    public static int mShowType;
    public String mDevAddress;
    public int choseType;
    /**
     * Starts at -1, which differs from the int default of 0.
     */
    public int choseIndex = -1;
    public int adsSupport = -1;

    public ArrayList<String> mPicStrList = new ArrayList<>();
    public ArrayList<UserViewInfo> mPicList = new ArrayList<>();
    public UserViewInfo mUvInfo;
    public Bitmap mShareBm;
    public String mShareUrl = "";
    public Dialog mShareDialog;
    public Dialog mSharePicDialog;
    public int mFreeAmount;
    public InsConBean mICBean;
    public int mIsSelf = -1;

    public Dialog mModelDialog;
    public Dialog mGoodsAttrDialog;
    public Dialog mRecAdsDialog;
    public Dialog mInsSpecDialog;
    public InsConBean mRecICBean;
    public String mCusPhoneNum;
    public String mInsName;
    public String mGoodsNum;
    public String mCasNum;
    public String mSettlementDate;
    public String mDelTime;
    public FareTemplateBean mFTBean;
    public List<FareTemplateBean> mFareTemData = new ArrayList<>();

    public List<LiveAppointBean> mNoticeData = new ArrayList<>();

    public String mCusName;
    public InsModelAdapter modelAdapter;
    public InsModelBean mIMBean;
    public List<InsModelBean> insModelList = new ArrayList<>();
    public String mModelId;
    public String mChoseModel;
    public String mIsSnapshot;

    public List<InsSpecBean> mSpecList = new ArrayList<>();
    public RecyclerView rvInsModel;
    public String mInsBrand;


    public LiveAppointBean mNoticeBean;
    public LiveItemBean mLiveItemBean;
    public String mStandInsId;
    public double mStandInsPrice;
    public int mInsType;
    public String mLiveNoticeId;
    public boolean mPlayFlag = false;
    public int mStreamType = 1;

    public List<String> mSupportRegionList = new ArrayList<>();

    public V2TXLivePlayer mLivePlayer;
    @BindView(R.id.rl_staffing_value)
    public RelativeLayout rlStaStock;
    //图片
    public String mGoodsPic = "";

    public String mGoodsTerm;
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    public SerGoodsAttrBean mSerGoodsAttrBean;


    public int mWatchType, mGoodsStock;
    /**
     * Starts at one unit.
     */
    public int mGoodsCount = 1;
    public int mInsTotalStock = 1;
    public int mStockChanged = -1;
    public int buyOutStock;

    public StaggeredGridLayoutManager mSGLManager;
    public MyLinearLayoutManager mInsRenManager;
    public RecyclerView mRvRecommend;

    public double mRentPrice;
    public double mBuyOutPrice;
    public double mBuyOutMaxPrice;
    public double mOldPrice;
    public double mCustomerPrice;
    public double salePrice;
    public int saleMinStart;

    public String mStandardValue;


    public boolean mIsFollow;
    public String mIsLiving;
    public String mNoticeUrl;


    public String mIsFromLiveRoom;
    public String mCusAddress;
    public String mInsRecAds;
    public String mInsRegion;

    public NewInsDetailActivity() {
        new ArrayList<>();
        salePrice = 0;
        saleMinStart = 0;
        modelAdapter = null;
    }


    @OnClick(R.id.tv_ins_back)
    public void tvInsBack() {
        // When the screen was opened from a Uri and it is the only tracked activity, finishing
        // would leave no screen behind it, so WelcomeActivity is started instead. In that branch
        // this screen is not finished.
        if (mInsUri != null && JCBApplication.mAllActivity.size() == 1) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @OnClick(R.id.rl_ads_chose)
    public void rlAdsChose() {
        recAdsChose();
    }

    @OnClick(R.id.rl_org_info)
    public void rlOrgInfo() {

        toShopHome();
    }


    //规格参数的展开与收起
    @OnClick(R.id.ifv_spec_open)
    public void ifvSpecOpen() {
        // The icon's current text is the only record of whether the spec list is expanded. Each
        // tap swaps it between the open and close strings.
        if (ifvSpecOpen.getText().equals(getString(R.string.order_test_item_open))) {
            ifvSpecOpen.setText(getString(R.string.order_test_item_close));
            mSpecList.size();
        } else {
            ifvSpecOpen.setText(getString(R.string.order_test_item_open));
            if (mSpecList.size() < 5) {
                mSpecList.size();
            }
        }
    }

    @OnClick(R.id.img_ins_shop_cart)
    public void imgInsShopCart() {
        // The network is checked before login, so an offline user sees the no-network page even
        // when logged out.
        if (!isNetWork) {
            toNoNetWork();
        } else {
            if (GlobalVar.isLogin) {
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                startActivity(intent);
            } else {
                oneKeyLoginUtil.oneKeyLogin("insDetail");
            }
        }
    }

    @OnClick(R.id.rl_shop_cart)
    public void rlShopCart() {
        if (!isNetWork) {
            toNoNetWork();
        } else {
            if (GlobalVar.isLogin) {
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                startActivity(intent);
            } else {
                oneKeyLoginUtil.oneKeyLogin("insDetail");
            }
        }
    }

    @OnClick(R.id.tv_ins_menu)
    public void tvInsMenu() {
        // Offline here only shows a toast, whereas the cart and shop buttons open the no-network
        // page.
        if (!isNetWork) {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
            return;
        }
        rightMenu();
    }

    //商家店铺
    @OnClick(R.id.tv_shop_home)
    public void tvShopHome() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        toShopHome();
    }

    /**
     * This, tv_ser_detail_call and tv_contact_shop all open the customer view with mCusPhoneNum,
     * and all require login first.
     */
    @OnClick(R.id.tv_contact)
    public void tvContact() {
        if (GlobalVar.isLogin) {
            customerView(mCusPhoneNum);
        } else {
            oneKeyLoginUtil.oneKeyLogin("insDetail");
        }
    }


    //点击加购
    @OnClick({R.id.tv_shopping_cart})
    public void tvShoppingCart() {
        try {
            if (!isNetWork) {
                ToastUtils.showShort(this, getString(R.string.no_network_tip2));
                return;
            }
            if (GlobalVar.isLogin) {
                // An mInsType of 1 with mIsBuyOut still at its initial -1 cannot be added to the
                // cart. The user only gets a toast, and no spec dialog opens.
                if (mInsType == 1 && mIsBuyOut == -1) {
                    ToastUtils.showShort(this, getString(R.string.second_ins_add_cart_tip));
                    return;
                }

                // Type 2 items go through addToShopCartCheck and never reach the spec chooser, so
                // insSpecChose(1) below only runs for other types.
                if (mInsType == 2) {
                    addToShopCartCheck();
                    return;
                }
                // Mode 1 is the add-to-cart path. The buy-now handlers call the same chooser with
                // 2.
                insSpecChose(1);
            } else {
                oneKeyLoginUtil.oneKeyLogin("addToShopCart");
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tv_buy_now})
    public void tvBuyNow() {
        if (mInsType == 2) {
            // stockAction is static, so it is shared by every instance of this screen. It is set
            // before getNewestStock(1) starts. Unlike add-to-cart, this handler checks neither
            // network nor login.
            stockAction = 1;
            getNewestStock(1);
            return;
        }
        insSpecChose(2);

    }

    //收藏
    @OnClick(R.id.tv_ins_collection)
    public void tvInsCollection() {
        if (!isNetWork) {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
            return;
        }

        if (GlobalVar.isLogin) {
            insCollection();
        } else {
            oneKeyLoginUtil.oneKeyLogin("insCol");
        }
    }

    @OnClick(R.id.tv_to_top)
    public void tvToTop() {
        nsvContentView.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.tv_buy_now_cg)
    public void tvBuyNowCG() {
        // This always opens the chooser in mode 2, whatever mInsType is. tvBuyNow sends type 2
        // items to the stock path instead.
        insSpecChose(2);

    }

    @OnClick(R.id.tv_view_goods_detail)
    public void tvViewGoodsDetail() {
        toGoodsDetail();
    }

    @OnClick(R.id.ll_living)
    public void llLiving() {
        // Any non-empty mIsFromLiveRoom routes to toLiveRoom. An empty value, as judged by
        // Utils.isEmptyStr, just finishes this screen.
        if (Utils.isEmptyStr(mIsFromLiveRoom)) {
            finish();
        } else {
            toLiveRoom();
        }
    }

    @OnClick(R.id.tv_on_line_shop)
    public void tvOnlineShop() {
        try {
            if (!GlobalVar.isLogin) {
                oneKeyLoginUtil.oneKeyLogin("insDetail");
            } else {
                // Same call as tvCustomer, except the last argument is mOnlineTransaction rather
                // than mCustomerPrice.
                toTuiChatActivity(orgImUserId, mOrgId, mInsId, mInsName, 2, 2, mGoodsPic, mOnlineTransaction);
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.tv_ser_detail_call)
    public void tv_ser_detail_call() {
        if (GlobalVar.isLogin) {
            customerView(mCusPhoneNum);
        } else {
            oneKeyLoginUtil.oneKeyLogin("insDetail");

        }
    }


    @OnClick(R.id.tv_customer)
    public void tvCustomer() {

        try {
            if (!GlobalVar.isLogin) {
                oneKeyLoginUtil.oneKeyLogin("insDetail");
            } else {
                // Passes mCustomerPrice where tvOnlineShop passes mOnlineTransaction. The other
                // arguments are identical.
                toTuiChatActivity(orgImUserId, mOrgId, mInsId, mInsName, 2, 2, mGoodsPic, mCustomerPrice);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The login tag here is "shopCart". The cart icon and rl_shop_cart use "insDetail" for the
     * same destination.
     */
    @OnClick({R.id.tv_shop_cart})
    public void tvShopCart() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        if (GlobalVar.isLogin) {
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            startActivity(intent);
        } else {
            oneKeyLoginUtil.oneKeyLogin("shopCart");
        }
    }

    @OnClick(R.id.tv_contact_shop)
    public void tvContactShop() {
        if (GlobalVar.isLogin) {
            customerView(mCusPhoneNum);
        } else {
            oneKeyLoginUtil.oneKeyLogin("insDetail");
        }
    }

    //属性
    @OnClick(R.id.rl_goods_attr)
    public void rlGoodsAttr() {
        goodsAttrDialog();
    }

    @OnClick(R.id.rl_attr)
    public void rlAttr() {
        goodsAttrDialog();
    }

    @OnClick(R.id.tv_spec_tip)
    public void tvSpecTip() {
        insSpecChose(2);
    }


    /**
     * Subscribing requires login. The login tag appends mInsId to "RecInsDetail", so each item
     * gets its own tag.
     */
    @OnClick(R.id.tv_remandme)
    public void tvRemandMe() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("RecInsDetail" + mInsId);
        } else {
            activitySubscribe();
        }
    }

    /**
     * Countdown for a running activity. It is an inner class, so it holds a reference to this
     * activity for as long as the timer runs.
     */
    public class ActivityCountdown extends CountDownTimer {
        /**
         * @param millisInFuture    总计时时长
         * @param countDownInterval 时间间隔
         */
        public ActivityCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When time runs out, the countdown row, the minimum-count label and buy type 1 are hidden
         * and rlAcBg is shown. Activity info is then re-fetched with 2 and stock with 0, so the
         * page reflects the ended state.
         */
        @Override
        public void onFinish() {
            tvMinCount.setVisibility(View.GONE);
            llBuyType1.setVisibility(View.GONE);
            rlActivityTime.setVisibility(View.GONE);
            rlAcBg.setVisibility(View.VISIBLE);
            getActivityGoodsInfo(2);
            getNewestStock(0);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            String time = Utils.millisecondsConvertToDHMS(l, 2);
            tvAcLeftTime.setText(getString(R.string.order_tip2_1) + time);

        }
    }

}
