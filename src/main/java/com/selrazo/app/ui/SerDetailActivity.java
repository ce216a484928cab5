/*
 * Drives the detail screen for one service product and the order sheet that starts from it.
 * serInit reads the id from the launch intent or a deep-link URI, prepares layouts, the skeleton
 * placeholder, the two-tab pager and both tab strips, then starts getSerDetail, getAssistAcInfo
 * and getShopSerRec; getSerDetail's callback in turn starts getOrgInfo, getTestItems or
 * getTestPackage, serDetail, getSimilarSer and getNoticeLiving. Every request is asynchronous and
 * its callback writes shared fields such as mPrice, mIsSupport, mProductPattern,
 * mOnlineTransaction and mStock before restyling views, so the bottom bar shows what the last
 * callback to run decided. Each method that posts through OkHttpManager clears the shared
 * paramsMap before filling it. testItemsView keeps the order choice in choseItemIdList,
 * choseItemPriceList, mReportLanguage and mReportForm and hands it to OrderSubmitActivity on
 * confirm.
 */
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
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.selrazo.app.adapter.TestPackageItemAdapter;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.BusDzBean;
import com.selrazo.app.bean.formatbean.HomeSerBean;
import com.selrazo.app.bean.formatbean.OrgInfoBean;
import com.selrazo.app.bean.formatbean.SerCustomerBean;
import com.selrazo.app.bean.formatbean.SerDetailBean;
import com.selrazo.app.bean.formatbean.SerDetailColBean;
import com.selrazo.app.bean.formatbean.SerDetailIntroBean;
import com.selrazo.app.bean.formatbean.SerDetailRecBean;
import com.selrazo.app.bean.formatbean.SerTestItemBean;
import com.selrazo.app.bean.formatbean.SerTestSuitBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.DisplayUtils;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.URLUtils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.VerticalImageSpan;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.menu.Menu;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;

/**
 * 服务详情
 *
 * Service detail screen. It loads one product by mSerId and fills the banner, area, attribute and
 * stock views, plus the bottom action bar. OnBannerListener is implemented for the banner clicks.
 *
 * Service detail screen. It loads the shop info, recommended services, test items and packages
 * with separate POST requests. Each response refreshes its own views, and the price responses also
 * restyle the bottom bar through serDefaultShowPrice.
 *
 * Description：服务详情页
 *
 * Detail screen for one service: it shows test items or the intro web page, the recommended and
 * similar lists, sharing to WeChat, the top-right menu and the entrust/enquiry button. Banner
 * clicks arrive through OnBannerListener.
 */
public class SerDetailActivity extends BaseActivity implements OnBannerListener {

    /**
     * This field is static, so every instance of this screen shares one value; opening another
     * service detail from this one overwrites it, so each instance restores its own id from
     * mOwnSerId when it is shown again.
     */
    public static String mSerId = "";
    /**
     * Id of the service this instance shows, fixed once serInit has resolved it; onResume copies
     * it back into the static mSerId before the refresh requests there read that field.
     */
    private String mOwnSerId = "";

    /**
     * Placeholder drawn over mSvDetail by serInit. Only the getSerDetail callbacks hide it: after
     * 300 ms on a parsed response or a parsing exception, and after 1000 ms on a network failure.
     * The success and failure paths also reveal mLlBottom; the exception path does not.
     */
    public ViewSkeletonScreen skeletonScreen;
    /**
     * Shop id from the detail response. Until that response is parsed it keeps its initial value,
     * so taps that send it earlier send that value. It is also compared with GlobalVar.org_id to
     * recognise the user's own service, which must not be ordered.
     */
    public String mOrgId = "";
    /**
     * Catalogue items or ordered items. getTestItems clears it before refilling, while
     * getBuyTestItem only appends; the order sheet, serDefaultShowPrice and serDetailClick all
     * read it.
     */
    public List<TestItemsBean> mTestItemsData = new ArrayList<>();

    /**
     * Contact number fetched by getCusInfo on every onResume; it stays null until that response
     * lands and is handed unchanged to customerView.
     */
    public String mCusPhoneNum;

    /**
     * mTestPackageId is the package picked in the order sheet and is blanked after submit and in
     * onDestroy. mOrderId comes from the order_id extra and, when present, makes serTestItems load
     * the items of that order instead of the catalogue.
     */
    public String mTestPackageId, mOrderId;

    /**
     * Report language and form codes kept as strings: language "3" adds exTranslateFee and form
     * "2" adds exDeliveryFee to the prices in the order sheet. testItemsView derives their start
     * values from reportLanguage and reportForm; they are blanked and passed to
     * Utils.writeStringData after submit and in onDestroy.
     */
    public String mReportLanguage = "", mReportForm = "";

    /**
     * Price shown for the service. serDefaultShowPrice sets it to the lowest item or package
     * price, or to mOnlineTransaction when that is zero or more; testItemsView reuses it as the
     * running sum of ticked items, and it is passed on to chat and to services opened from the
     * lists.
     */
    public double mPrice;

    //推荐服务列表
    public List<HotSerBean> mRecSerData = new ArrayList<>();

    //店铺推荐检测服务
    public HotSerBean mRecSerBean;

    /**
     * Scratch bean reused while getSimilarSer copies each result row into mSimilarData; a new
     * instance is created per row, so entries already in the list are not overwritten.
     */
    public HotSerBean mSimilarBean;

    /**
     * Set to 1 by the select-all button in the order sheet and back to -1 by an item tap, sheet
     * dismissal or submit. While it is 1 the confirm step accepts an empty choseItemIdList and
     * counts every test item.
     */
    public int mIsAll = -1;

    /**
     * Share link built in serInit from mSerId and a URL-encoded JSON extinfo. It stays empty when
     * mSerId is empty or the encoding throws, and the copy-link action then copies nothing.
     */
    public String mShareUrl = "";

    /**
     * URL of the first banner picture. It is sent with chat requests and downloaded on a worker
     * thread to make the 90x90 mShareBm thumbnail.
     */
    public String mGoodsPic;

    /**
     * Product name from the detail response; used as the title text, in chat and share messages,
     * on the share card, and as the text after the icon span that getAssistAcInfo adds.
     */
    public String productName = "";

    //数据实体
    public TestItemsBean mTIBean;

    //服务、机构推荐其它服务
    public HotSerAdapter mRecSerAdapter, mSimilarAdapter;
    /**
     * Horizontal layout manager for rvSerDetailRec, the strip of shop recommendations filled by
     * serRecInfo.
     */
    public MyLinearLayoutManager mSerManager;

    public String mTestPackageName;

    /**
     * Tab titles for test items and service details. Their order must match getFragments, because
     * both tab strips map a tapped title index straight to the pager page with that index.
     */
    public String[] mTitles = {"检测项目", "服务详情"};

    /**
     * Fixed-size list view over mTitles used as the item source for both tab-strip adapters; its
     * size is the tab count.
     */
    public List<String> mDataList = Arrays.asList(mTitles);

    @BindView(R.id.view_pager)
    public AutoHeightViewPager viewPager;
    /**
     * Pager adapter over the two fragments from getFragments; its count also becomes the offscreen
     * page limit so both pages stay created.
     */
    public ComFragmentAdapter comFragmentAdapter;
    /**
     * Attribute rows appended by getSerDetail, shown as a joined summary in tvSerAttr and as name
     * and value rows in goodsAttrDialog.
     */
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    /**
     * Areas the service covers, cleared at the start of each detail response and refilled from its
     * area list; listed by upperAreaDialog and passed to the order screen as
     * ser_support_area_list.
     */
    public List<AddressBean> mAdsList = new ArrayList<>();
    public AddressBean mAdsBean;
    /**
     * Packages from getTestPackage, cleared before each refill. packageChoseIndex indexes into it,
     * so it must hold that index before the package parts of the order sheet run.
     */
    public List<TestPackageBean> mTPackageList = new ArrayList<>();
    public TestPackageBean mTPBean;
    /**
     * Area codes the service supports. A code "0" accepts every region, both in the prefix check
     * in getSerDetail and in the membership check in areaChose. It becomes null when the detail
     * response sends an empty area list, and areaChose then skips its support check.
     */
    public List<String> mAreaList = new ArrayList<>();
    /**
     * Product pattern from the detail response: 0 is labelled e-commerce and shows the area
     * chooser, 1 is labelled on-site and marks the area as supported and re-enables the call
     * button after each detail or stock response.
     */
    public int mProductPattern;
    /**
     * Publication status from the detail response: 1 published, 0 not published, 99 deleted.
     * Status 0 disables the confirm button in the order sheet and 99 hides the bottom bar.
     */
    public int mStatus;
    public SerGoodsAttrBean mSerGoodsAttrBean;
    public AssistBean mABean;
    /**
     * Region code used for the support check. getSerDetail starts it from GlobalVar.region or the
     * fixed code "11"; areaChose replaces it with the value of the picked city.
     */
    public String mSerAreaRegion;
    public List<AssistBean> mAssistData = new ArrayList<>();
    /**
     * Both lists are appended to by serDefaultShowPrice on each call and are not cleared in this
     * class. doubleList holds every item or package price, zeros included, and its minimum is the
     * default price; priceList keeps only non-zero prices, each wrapped in a one-element array.
     */
    public List<double[]> priceList = new ArrayList<>();
    public List<Double> doubleList = new ArrayList<>();

    /**
     * Ids of the items ticked in the order sheet, as strings. It outlives the sheet so a reopened
     * sheet can restore its ticks, is cleared after submit and in onDestroy, and is sent as
     * test_id_list.
     */
    public List choseItemIdList = new ArrayList();
    /**
     * Prices of ticked items as Double objects, kept in step with choseItemIdList by the item tap
     * handler; cleared whenever the sheet closes and rebuilt from the id list when it reopens.
     */
    public List choseItemPriceList = new ArrayList();
    /**
     * -1 until the user taps select-all or an item in the order sheet. The language and form radio
     * handlers recompute the item price only after that, because itemTestPrice is set only by
     * those taps.
     */
    public int itemTestClick = -1;
    public InsConBean mICBean;
    /**
     * Dialogs created anew on each opening. sharePicView reads the window of mSharePicDialog, so
     * picShareView must have created it first.
     */
    public Dialog mTestItemsDialog, mGoodsAttrDialog, mAdsDialog,
            mUpperAreaDialog, mActivityProDialog, mSharePicDialog, mCustomerDialog, mShareDialog;

    /**
     * Read by serDefaultShowPrice and serDetail to pick chat or phone wording and the empty-intro
     * message.
     */
    public static boolean mAuthStatus;
    private boolean mOwnAuthStatus;
    /**
     * Extra fee for report form code "2", taken from the detail response.
     */
    public double exDeliveryFee;
    /**
     * Extra fee for report language code "3", taken from the detail response; when both codes
     * apply, both fees are added.
     */
    public double exTranslateFee;
    @BindView(R.id.imgLiving)
    public ImageView imgLiving;
    /**
     * Sum of the ticked item prices before fees, kept by the select-all and item handlers so the
     * radio handlers can add fees to it later.
     */
    public double itemTestPrice;
    /**
     * Report language radio index: 0 is rbSerModel1 with code "1", 1 is rbSerModel2 with code "3",
     * 2 is rbSerModel3 with code "2". It is a field, so the choice survives between sheet openings
     * unless the visible buttons force another one.
     */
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
    /**
     * Assist status sent to the order screen: 1 when the assist request returned a non-empty list,
     * 2 when it returned none, and 0 until that response is parsed.
     */
    public int mAssistStatus;
    @BindView(R.id.banner_ser_detail_good)
    public Banner mBanSerDetail;
    /**
     * First entry of the comma-separated type string; a type of "a,b" gives "a", and a type
     * without commas is kept whole.
     */
    public String mCategory;
    @BindView(R.id.img_ser_org_logo)
    public ImageView mImgOrgLogo;
    @BindView(R.id.img_rz)
    public ImageView mImgOrgRz;
    public InsDetailRecAdapter mInsAdapter;
    public boolean mIsFollow;
    /**
     * Non-empty when this screen was opened from a live room. Then the living badge closes this
     * screen instead of opening the room, and livingInfo shows a floating player.
     */
    public String mIsFromLiveRoom;
    /**
     * Non-empty while the shop is live, either from the intent or set to "is_living" by
     * getNoticeLiving; livingInfo shows the badge only when it is set.
     */
    public String mIsLiving;
    public LiveItemBean mLiveItemBean;
    public String mLiveNoticeId;
    /**
     * Player created by startPlay for the floating window; paused and resumed with the screen, and
     * dropped by the float's close button and by onDestroy.
     */
    public V2TXLivePlayer mLivePlayer;
    @BindView(R.id.ll_ser_detail_bottom)
    public LinearLayout mLlBottom;
    @BindView(R.id.ll_ser_info)
    public LinearLayout mLlModel;
    @BindView(R.id.ll_detail_no_ser)
    public LinearLayout mLlNoSer;
    public LiveAppointBean mNoticeBean;
    public String mNoticeUrl;
    /**
     * Online transaction price. A negative value means there is none: the sticky tab strip is
     * installed and the normal price and bottom bar apply. Zero or more replaces the displayed
     * price, forces the consult style and hides the stock row. The value -2 also keeps a certified
     * shop on the phone layout when the price is zero.
     */
    public double mOnlineTransaction;
    public String mOrgLogo;
    public String mOrgName;
    @BindView(R.id.rl_ser_detail_top)
    public RelativeLayout mRlTop;
    @BindView(R.id.rv_ser_detail_recommend_list)
    public RecyclerView mRvRecSer;
    @BindView(R.id.rv_ser_detail_relative_list)
    public RecyclerView mRvSimilar;
    @BindView(R.id.rv_ser_detail_test_items)
    public RecyclerView mRvTestItems;
    /**
     * Deep-link URI that started this screen, or null. When set and this is the only open
     * activity, leaving by back or the top back button starts WelcomeActivity first.
     */
    public Uri mSecUri;
    public String mSerArea;
    /**
     * Share thumbnail of 90x90 from the first banner picture or the default picture. With banner
     * pictures it stays null until the worker thread finishes, and it is passed to the WeChat
     * share calls.
     */
    public Bitmap mShareBm;
    /**
     * Stock as text from the detail or stock response; the value "0" means sold out, which
     * disables the call button and hides the sheet's confirm button.
     */
    public String mStock;
    @BindView(R.id.sv_detail)
    public JudgeNestedScrollView mSvDetail;
    public TestItemsAdapter mTIAdapter;
    public TestItemsDialogAdapter mTIDAdapter;
    /**
     * Item count sent to the order screen: the number of ticked ids, every item after select-all,
     * or 1 otherwise.
     */
    public int mTestCount;
    @BindView(R.id.tv_ser_detail_back)
    public TextView mTvBack;
    @BindView(R.id.tv_ser_detail_banner_back)
    public TextView mTvBanBack;
    @BindView(R.id.tv_ser_detail_banner_share)
    public TextView mTvBanShare;
    @BindView(R.id.tv_commission_test_or_call)
    public TextView mTvCall;
    @BindView(R.id.tv_ser_detail_collection)
    public TextView mTvCol;
    @BindView(R.id.tv_ser_detail_contact)
    public TextView mTvCus;
    @BindView(R.id.tv_set_detail_model)
    public TextView mTvModel;
    @BindView(R.id.tv_no_ser_int_tip)
    public TextView mTvNoIntro;
    @BindView(R.id.tv_ser_detail_org_name)
    public TextView mTvOrgName;
    @BindView(R.id.tv_ser_detail_price)
    public TextView mTvPrice;
    @BindView(R.id.tv_ser_detail_name)
    public TextView mTvProName;
    @BindView(R.id.tv_ser_detail_ser_intro)
    public TextView mTvSerIntro;
    @BindView(R.id.tv_detail_self)
    public TextView mTvSerSelf;
    @BindView(R.id.tv_detail_goods_xj)
    public TextView mTvSerOffShelf;
    @BindView(R.id.tv_ser_detail_share)
    public TextView mTvShare;
    @BindView(R.id.tv_ser_detail_test_items)
    public TextView mTvTestItems;
    @BindView(R.id.tv_detail_to_top)
    public TextView mTvToTop;
    public UserViewInfo mUvInfo;
    @BindView(R.id.wv_ser_detail)
    public WebView mWvSerDetail;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.magic_indicator_title)
    public MagicIndicator magicIndicatorTitle;
    /**
     * Index of the chosen package in mTPackageList; starts at 0 and survives between sheet
     * openings.
     */
    public int packageChoseIndex;
    /**
     * Set to 1 once a package has been tapped in the order sheet.
     */
    public int packageClick;
    /**
     * Selected package price plus any fees, as last computed by testItemsView; re-read from
     * mTPackageList each time the sheet opens.
     */
    public double packageItemPrice;
    /**
     * Report form options from the detail response: 1 shows only the first button with code "1", 2
     * only the second with code "2", 3 shows both, and any other value hides the form row and uses
     * code "1".
     */
    public int reportForm;
    public int reportFormChoseIndex;
    /**
     * Report language options from the detail response: 1 shows rbSerModel1, 2 shows rbSerModel3,
     * 3 shows rbSerModel2, and 4 shows rbSerModel1 and rbSerModel2.
     */
    public int reportLanguage;
    @BindView(R.id.rlActivityPro)
    public RelativeLayout rlActivityPro;
    @BindView(R.id.rlAreaChose)
    public RelativeLayout rlAreaChose;
    @BindView(R.id.rlAssistBg)
    public RelativeLayout rlAssistBg;
    @BindView(R.id.rl_ser_detailBottom)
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
    @BindView(R.id.tv_ser_detail_call)
    public TextView tvTopCall;
    @BindView(R.id.tvUpperArea)
    public TextView tvUpperArea;
    @BindView(R.id.tvYear)
    public TextView tvYear;
    @BindView(R.id.tv_line)
    public TextView tv_line;
    /**
     * Shop type from getOrgInfo, passed as manufacturer to the shop home screen; "1" until that
     * response is parsed.
     */
    public String mOrgType = "1";
    public List<HotSerBean> mSimilarData = new ArrayList<>();
    public List<InsConBean> mICData = new ArrayList<>();
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    /**
     * True only after startPlay got a zero result; stopPlay is called only when it is set.
     */
    public boolean mPlayFlag = false;
    /**
     * Stream type handed to URLUtils.generatePlayUrl.
     */
    public int mStreamType = 1;
    /**
     * Banner picture URLs handed to BigImgActivity on banner clicks; one is appended per picture,
     * and a new detail response does not clear the list.
     */
    public ArrayList<String> mPicStrList = new ArrayList<>();
    public ArrayList<UserViewInfo> mPicList = new ArrayList<>();
    /**
     * Screen y below which the sticky tab strip appears, recomputed on every scroll by
     * initScrollView.
     */
    public int toolBarPositionY = 0;
    /**
     * Area support flag: 1 when the chosen region is served, -1 when it is not. At -1
     * serDefaultShowPrice and areaChose dim the call button and the order sheet disables its
     * confirm button.
     */
    public int mIsSupport = -1;
    /**
     * Scheduling value sent to the order screen as ser_scheduled_date; nothing in this class
     * changes it.
     */
    public int mScheduledDate = 7;
    /**
     * 1 for a service ordered by test items, 2 for one ordered by package; any other value is
     * handled like 1 by the detail response and the order sheet.
     */
    public int mObjectOrSuit = 1;
    /**
     * Banner entries built from the picture list; the first entry also supplies mGoodsPic, the
     * logo in the order sheet and the share card picture.
     */
    public List<DataBean> mBannerData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        // Binding must come before serInit, because serInit calls methods on the bound views at
        // once.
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

    /**
     * The network check comes before the login check, so an offline user gets the toast even when
     * logged out; a logged-out user goes through one-key login tagged serCol.
     */
    @OnClick(R.id.tv_ser_detail_collection)
    public void tv_ser_detail_collection() {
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

    /**
     * Opens the contact view with the number from getCusInfo, which can still be null right after
     * the screen opens.
     */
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

    /**
     * Opens the shop home with the shop id and type known at tap time; before getSerDetail and
     * getOrgInfo are parsed these are the initial field values.
     */
    @OnClick(R.id.rl_org_info)
    public void rl_org_info() {
        Intent intent = new Intent(this, ShopOrgHomeActivity.class);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("manufacturer", mOrgType);
        startActivity(intent);
    }

    /**
     * From a live room this screen finishes and returns to the room; otherwise it opens the live
     * list for mLiveItemBean.
     */
    @OnClick(R.id.llLiving)
    public void llLiving() {
        if (Utils.isNotEmptyStr(mIsFromLiveRoom)) {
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

    /**
     * Starts chat with the shop's IM user id from getOrgInfo, this service's id and name, the
     * first picture and the current price.
     */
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

    /**
     * Same collection toggle as the bottom-bar button, except that logged-out users go to login
     * tagged serDetail.
     */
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

    /**
     * Opens the order flow through serEntrust, which picks the action from the call button's
     * current label.
     */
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

    /**
     * Resolves the service id, builds the share link and prepares all views, then starts the first
     * three requests. A deep-link URI, when present, wins over the ser_id extra, and any exception
     * while reading it falls back to that extra.
     */
    @SuppressLint("SetTextI18n")
    public void serInit() {
        JCBApplication.getInstance().addActivity(this);

        try {
            mSerId = getIntent().getStringExtra("ser_id");
            //获取唤醒本APP的Intent
            mSecUri = getIntent().getData();
            if (mSecUri != null) {
                mNoticeUrl = String.valueOf(mSecUri);
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    Utils.readAppData(SerDetailActivity.this);
                }

                // A deep link carries the id in its goods_id parameter; this replaces the extra
                // read above and is null when the parameter is absent.
                mSerId = mSecUri.getQueryParameter("goods_id");
                //消息id，检查此ID后回调推送信息
                msgId = mSecUri.getQueryParameter("msgId");
                String msgIdLog = "msgId============" + msgId;
                // A message id in the link is reported back through pushCallbackInfo.
                if (Utils.isNotEmptyStr(msgId)) {
                    pushCallbackInfo(msgId);
                }
            }
        } catch (Exception e) {
            // Any exception while parsing the link, including one from readAppData or
            // pushCallbackInfo, falls back to the ser_id extra.
            mSerId = getIntent().getStringExtra("ser_id");
        }
        getIntent().getDoubleExtra("ser_buy_price", 0.00);
        // Captured after both sources have been tried, so the copy that onResume restores is the
        // final id.
        mOwnSerId = mSerId;
        mOrderId = getIntent().getStringExtra("order_id");
        mIsFromLiveRoom = getIntent().getStringExtra("is_from_live_room");

        // The share link is built only for a non-empty id. Its extinfo is the JSON object
        // serDetail holding serId, URL-encoded as UTF-8; an exception leaves mShareUrl empty.
        if (Utils.isNotEmptyStr(mSerId)) {
            try {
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
        mTvBack.bringToFront();
        // bringToFront keeps the back button drawn above overlapping views, and
        // Utils.setTouchDelegate is given 44 to widen its touch area.
        Utils.setTouchDelegate(mTvBack, 44);

        mRvTestItems.setLayoutManager(new LinearLayoutManager(this));
        mRvRecSer.setLayoutManager(new GridLayoutManager(this, 2));
        mRvSimilar.setLayoutManager(new GridLayoutManager(this, 2));

        String phoneBrand = Utils.getSystemBrand().toLowerCase();

        // For two specific phone brands the scroll view is switched to a software layer; the brand
        // is lower-cased first so the comparison ignores case.
        if (phoneBrand.equals("vivo") || phoneBrand.equals("oppo")) {
            mSvDetail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mSerManager = new MyLinearLayoutManager(this);
        mSerManager.setOrientation(RecyclerView.HORIZONTAL);
        rvSerDetailRec.setLayoutManager(mSerManager);

        // Shows a previously chosen receiving area when GlobalVar.insRecAddress holds one.
        if (Utils.isNotEmptyStr(GlobalVar.insRecAddress)) {
            tvSerArea.setText(GlobalVar.insRecAddress);
        }

        // The placeholder layout covers mSvDetail without shimmer until a getSerDetail callback
        // hides it.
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
                    // The back-to-top button shows once the content has scrolled past one screen
                    // height; on a 2000 px tall screen, scrollY 2001 shows it and 1999 hides it.
                    if (scrollY > Utils.getScreenHeight(SerDetailActivity.this)) {
                        mTvToTop.setVisibility(View.VISIBLE);
                    } else {
                        mTvToTop.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {

                }
            }
        });
        // Both fragments are created up front; an offscreen limit equal to the page count keeps
        // them alive while switching tabs.
        comFragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(comFragmentAdapter);
        viewPager.setOffscreenPageLimit(comFragmentAdapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A layout pass is requested on each page change so the pager is measured again
                // for the page now shown.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Both tab strips are bound before any request starts, since serDefaultShowPrice selects
        // pager pages when a price arrives.
        initMagicIndicator();
        initMagicIndicatorTitle();
        // These three start together; only getSerDetail's response triggers the follow-up requests
        // that need the shop id and product type.
        getSerDetail();
        getAssistAcInfo();
        getShopSerRec();

    }

    /**
     * Builds the tab strip inside the content: one ColorFlipPagerTitleView per entry in mDataList
     * and a 20 by 2 dp rounded underline, bound to viewPager so tab and page stay in step. A
     * tapped title jumps to its page without animation.
     */
    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields no tabs instead of an exception.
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
                // The underline accelerates as it leaves the old tab and decelerates as it reaches
                // the new one.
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
     * Builds the same tab strip for magicIndicatorTitle, the sticky copy that initScrollView shows
     * when the inner strip scrolls under the toolbar. Both strips are bound to the same pager, so
     * a change in either moves both.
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
     * Fragment order fixes the page indices: page 0 is the test-item fragment and page 1 the
     * service-detail fragment, which serDefaultShowPrice relies on when it selects pages.
     */
    public final List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SerDetailTestItemFragment.newInstance());
        fragments.add(SerDetailFragment.newInstance());
        return fragments;
    }

    /**
     * Installed only when the detail response has a negative online price. On each scroll it reads
     * the inner tab strip's screen y and shows the sticky copy once that y passes above the
     * toolbar line, except for package services. Example: a 44 dp toolbar at density 3 is 132 px,
     * plus a 72 px status bar gives 204 px, so y 150 shows the copy and y 260 hides it.
     */
    public final void initScrollView() {
        mSvDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int h = Utils.dip2px(SerDetailActivity.this,170);
            private int color = ContextCompat.getColor(getApplicationContext(), R.color.white);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                // location[1] is the strip's top edge in screen coordinates, which already
                // includes the status bar.
                int y = location[1];

                toolBarPositionY = Utils.dip2px(SerDetailActivity.this,44) + Utils.getStatusBarHeight(SerDetailActivity.this);

                //添加了控件距离顶部的监听
                if(y < toolBarPositionY){
                    if(mObjectOrSuit != 2){
                        magicIndicatorTitle.setVisibility(View.VISIBLE);
                    }
                }else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                }
           }
        });
    }

    /**
     * Restores this instance's id and certification into the static fields, which another detail
     * screen may have changed, then refreshes the contact number and stock, which an order placed
     * elsewhere can change. Exceptions here are swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSerId = mOwnSerId;
        mAuthStatus = mOwnAuthStatus;
        try{
            getCusInfo();
            if(mLivePlayer != null){
                mLivePlayer.resumeAudio();
                mLivePlayer.resumeVideo();
            }
            getSerStock();
        }catch (Exception e){

        }
    }

    /**
     * Pauses the floating live stream while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mLivePlayer != null){
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
    }

    /**
     * 释放内存
     * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Clears the order choice and passes empty report codes to Utils.writeStringData under
            // reportForm and reportLanguage; the stream is stopped only if it actually started.
            mTestPackageId = "";
            mReportForm = "";
            mReportLanguage = "";
            Utils.writeStringData(this,"reportForm", mReportForm);
            Utils.writeStringData(this,"reportLanguage", mReportLanguage);
            if(mLivePlayer != null){
                if(mPlayFlag){
                    mLivePlayer.stopPlay();
                }
                mLivePlayer = null;
            }
            if(choseItemPriceList != null){
                choseItemPriceList.clear();
            }
            if(choseItemIdList != null){
                choseItemIdList.clear();
            }
            Utils.dismissDialog();
        }catch (Exception e){

        }
    }

    /**
     * 直播信息
     * */
    @SuppressLint("RtlHardcoded")
    public void livingInfo(){
        // Shows the living badge only when mIsLiving is set, and the floating player only when
        // this screen came from a live room. The float belongs to this activity, sits bottom-right
        // with -10 and -80 dp offsets, drops the player on its close button and finishes this
        // screen when the video is tapped.
        if(Utils.isNotEmptyStr(mIsLiving)){
            llLiving.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.live_living)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgLiving);
            if(Utils.isNotEmptyStr(mIsFromLiveRoom)){
                EasyFloat.Builder builder = EasyFloat.with(this);
                builder.setLayout(R.layout.layout_living_float, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        ImageView imgLiveClose = view.findViewById(R.id.imgLiveClose);
                        imgLiveClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.dismiss();
                                if(mLivePlayer != null){
                                    if(mPlayFlag){
                                        mLivePlayer.stopPlay();
                                    }
                                    mLivePlayer = null;
                                }
                            }
                        });
                        TXCloudVideoView txCloudVideoView = view.findViewById(R.id.play_tx_cloud_view);
                        txCloudVideoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        // Playback starts as soon as the float's layout is inflated, rendering
                        // into its video view.
                        startPlay(txCloudVideoView);
                    }
                });
                builder.setShowPattern(ShowPattern.CURRENT_ACTIVITY);
                builder.setGravity(Gravity.BOTTOM | Gravity.RIGHT,Utils.dip2px(this,-10),Utils.dip2px(this,-80));
                builder.show();
            }

        }
    }
    /**
     * 开始播放用户直播
     * */
    public final void startPlay(TXCloudVideoView txCloudVideoView) {
        // The play URL is built from the shop id, the current user and mStreamType. A zero result
        // from startPlay sets mPlayFlag; any other code leaves it false and shows a toast saying
        // the streamer is not live.
        String playUrl = URLUtils.generatePlayUrl(mOrgId,GlobalVar.user_id, mStreamType);
        mLivePlayer = new V2TXLivePlayerImpl(this);
        mLivePlayer.setRenderView(txCloudVideoView);
        // The observer callbacks only build log strings and change no state.
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer v2TXLivePlayer, int code, String msg, Bundle bundle) {
                String log = "[Player] onError: player-" + v2TXLivePlayer + " code-" + code + " msg-" + msg + " info-" + bundle;
            }
            @Override
            public void onVideoLoading(V2TXLivePlayer v2TXLivePlayer, Bundle bundle) {
                String log = "[Player] onVideoLoading: player-" + v2TXLivePlayer + ", extraInfo-" + bundle;
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer v2TXLivePlayer, boolean firstPlay, Bundle bundle) {
                String log = "[Player] onVideoPlaying: player-" + v2TXLivePlayer + " firstPlay-" + firstPlay + " info-" + bundle;
            }
            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer v2TXLivePlayer, int width, int height) {
                String log = "[Player] onVideoResolutionChanged: player-" + v2TXLivePlayer + " width-" + width + " height-" + height;
            }

            @Override
            public void onWarning(V2TXLivePlayer v2TXLivePlayer, int code, String msg, Bundle bundle) {
                String log = "[Player] Override: player-" + v2TXLivePlayer + ", i-" + code + ", s-" + msg;
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
                super.onRenderVideoFrame(player, videoFrame);
                String log = "[Player] onRenderVideoFrame: player-" + player + ", v2TXLiveVideoFrame-" + videoFrame;
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
            }
        });

        int result = mLivePlayer.startPlay(playUrl);
        if (result == 0) {
            mPlayFlag = true;
        }else {
            ToastUtils.showShort(SerDetailActivity.this,"主播未开播");
        }
        String log = "startPlay : " + result;
    }

    /**
     * 去直播间
     * */
    public void toLiveRoom(){
        // Requires login; otherwise opens the live list with the bean from the last row of
        // getNoticeLiving, which is null if no row arrived.
        if(!GlobalVar.isLogin){
            oneKeyLoginUtil.oneKeyLogin("serDetail");
        }else{
            Intent intent = new Intent(SerDetailActivity.this,LiveListActivity.class);
            intent.putExtra("live_bean",mLiveItemBean);
            startActivity(intent);
        }
    }


    /**
     * Loads the product and fills most of the page. A parsed response stores fees, report options,
     * status, pattern, stock and online price, builds banners, area and attribute rows, and starts
     * getOrgInfo, the item or package request, getSimilarSer and getNoticeLiving. Any exception on
     * the way, such as a missing data object, switches to the no-service view.
     */
    public void getSerDetail() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        OkHttpManager.getInstance().post("https://www.shop-backend.example/api/goods/pub/product/info", paramsMap, new JsonHttpCallback<SerDetailBean>(SerDetailBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                try {

                    // On a network failure the placeholder is removed after one second and the
                    // bottom bar shown, leaving the views empty rather than switching to the
                    // no-service view.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // 展示真实数据
                            skeletonScreen.hide();
                            mLlBottom.setVisibility(View.VISIBLE);
                        }
                    }, 1000);

                } catch (Exception e1) {
                    String error = "e1==" + e1.getMessage() + "e==" + e.getMessage();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(SerDetailBean d) {
                super.onHttpResponse(d);
                try {
                    // Banners and areas are rebuilt for each response, while mPicStrList,
                    // mPicList, mGoodsAttrList and mAreaList are only appended to.
                    mAdsList.clear();
                    mBannerData.clear();
                    if (d != null) {
                        SerDetailBean.DataBean data = d.getData();

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // 展示真实数据
                                skeletonScreen.hide();
                                mLlBottom.setVisibility(View.VISIBLE);
                            }
                        }, 300);

                        mOnlineTransaction = data.getOnlineTransaction();
                        // A negative online price means the regular tab layout, so only then is
                        // the sticky tab strip installed.
                        if (mOnlineTransaction < 0) {
                            initScrollView();
                        }

                        mOrgId = data.getOrgId();
                        // Shop details load alongside the rest; getOrgInfo can still switch to the
                        // no-service view when the shop is forbidden.
                        getOrgInfo(mOrgId);

                        reportLanguage = data.getReportLanguage();
                        exTranslateFee = data.getExTranslateFee();
                        exDeliveryFee = data.getExDeliveryFee();
                        reportForm = data.getReportForm();
                        productName = data.getProductName();
                        mTvProName.setText(productName);

                        // isCollection:是否收藏,true:收藏;false：未收藏
                        boolean collection = data.isCollection();
                        if (collection) {
                            tvInsCollection.setBackgroundResource(R.mipmap.ins_detail_col);
                        } else {
                            tvInsCollection.setBackgroundResource(R.mipmap.ins_detail_uncol);
                        }

                        String type = data.getType();
                        // Only the first token of the comma-separated type is kept; a null type
                        // throws and leads to the no-service view.
                        List<String> mList = new ArrayList<>(Arrays.asList(type.split(",")));
                        mCategory = mList.get(0).toString();


                        List<String> pics = data.getPics();
                        // Each picture becomes a banner entry, a viewer URL and a UserViewInfo;
                        // with no pictures the default image becomes the banner background and the
                        // source of the share thumbnail.
                        if (pics.size() != 0) {
                            for (int i = 0; i < pics.size(); i++) {
                                DataBean bannerItem = new DataBean(pics.get(i), null, 1);
                                mBannerData.add(bannerItem);
                                mPicStrList.add(pics.get(i));

                                mUvInfo = new UserViewInfo(pics.get(i));
                                mPicList.add(mUvInfo);
                            }

                            // The thumbnail is downloaded on a worker thread because Android
                            // forbids network reads on the main thread; a failed download leaves
                            // mShareBm null.
                            mGoodsPic = mBannerData.get(0).imageUrl;
                            // 开启线程
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        // 根据路径以流的形式得到图片
                                        Bitmap picBitmap = Utils.getBitmapFromURL(mGoodsPic);
                                        mShareBm = Bitmap.createScaledBitmap(picBitmap, 90, 90, true);

                                    } catch (Exception e) {

                                    }
                                }
                            }).start();

                            initBannerListener();
                        } else {
                            mBanSerDetail.setBackgroundResource(R.mipmap.ser_detail_default);
                            Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ser_detail_default);
                            mShareBm = Bitmap.createScaledBitmap(defaultBitmap, 90, 90, true);
                        }

                        // The price is reset before the item or package request runs;
                        // serDefaultShowPrice sets it when that response arrives.
                        mPrice = 0;
                        mObjectOrSuit = data.getObjectOrSuit();
                        // Item services load the item list and hide the intro block; package
                        // services load packages, hide the tabs and pager and load the intro web
                        // view at once. Any other value is treated like an item service.
                        switch (mObjectOrSuit) {
                            case 1://object
                                getTestItems();
                                llSerDetail.setVisibility(View.GONE);
                                break;
                            case 2://suit
                                getTestPackage();
                                llSerDetail.setVisibility(View.VISIBLE);
                                magicIndicator.setVisibility(View.GONE);
                                viewPager.setVisibility(View.GONE);
                                serDetail();
                                break;
                            default:
                                getTestItems();
                                llSerDetail.setVisibility(View.GONE);
                                break;
                        }

                        mStatus = data.getStatus();
                        // Only status 1 re-enables the call button here; status 0 shows the
                        // off-shelf tag and hides the self tag, and 99 hides the whole bottom bar.
                        switch (mStatus) {
                            case 1://pulished

                                mTvSerOffShelf.setVisibility(View.GONE);
                                mTvCall.setBackgroundResource(R.drawable.ins_release_bg);
                                mTvCall.setClickable(true);

                                break;
                            case 0://not pulished
                                mTvSerOffShelf.setVisibility(View.VISIBLE);

                                mTvSerSelf.setVisibility(View.GONE);
                                break;
                            case 99://deleted
                                mLlBottom.setVisibility(View.GONE);

                                break;
                        }

                        // With a non-null area list the service is supported when the user's
                        // region starts with any area code or a code is "0". Example: region
                        // "110105" against codes "31" and "11" matches "11" and sets mIsSupport to
                        // 1; against "31" alone it stays -1 and the area tip shows.
                        List<SerDetailBean.DataBean.AreaListBean> areaList = data.getAreaList();
                        // goods serve area
                        if (areaList != null) {
                            // If Utils.isNotEmptyStr(GlobalVar.region) returns true, the global
                            // region is used. Otherwise the fixed code "11" is used.
                            if (Utils.isNotEmptyStr(GlobalVar.region)) {
                                mSerAreaRegion = GlobalVar.region;
                            } else {
                                mSerAreaRegion = "11";
                            }

                            if (areaList != null && areaList.size() > 0) {
                                JSONArray jsonArray = new JSONArray(areaList.toString());

                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        SerDetailBean.DataBean.AreaListBean areaBean = data.getAreaList().get(i);
                                        mAdsBean = new AddressBean();
                                        String areaName = areaBean.getAreaName();
                                        String areaCode = areaBean.getAreaCode();
                                        mAdsBean.setAddress(areaName);
                                        mAdsBean.setRegion(areaCode);
                                        mAdsList.add(mAdsBean);

                                        mAreaList.add(areaCode);

                                        // startsWith lets a shorter area code match every longer
                                        // region code that begins with it; the code "0" matches
                                        // every region.
                                        if (mSerAreaRegion.startsWith(areaCode) || areaCode.equals("0")) {
                                            mIsSupport = 1;
                                        }
                                    }

                                    tvUpperArea.setText(Utils.returnStr1(mAdsList));
                                    // mProductPattern is assigned only after this area block, so
                                    // here it still holds the value from before this response,
                                    // which is 0 on the first load.
                                    if (mProductPattern == 0) {
                                        llSerArea.setVisibility(View.VISIBLE);
                                    } else {
                                        llSerArea.setVisibility(View.GONE);
                                    }
                                } else {

                                    mIsSupport = 1;
                                    if (mProductPattern == 1) {
                                        rlUpperArea.setVisibility(View.GONE);
                                    }
                                    llSerArea.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty area list means no restriction: the code list becomes
                                // null, the area is marked supported and both area tips are
                                // hidden.
                                mAreaList = null;
                                mIsSupport = 1;
                                tvSetAdsTip.setVisibility(View.GONE);
                                tvNotSupport.setVisibility(View.GONE);
                            }

                            if (mProductPattern == 0) {
                                rlAreaChose.setVisibility(View.VISIBLE);
                            } else {
                                mIsSupport = 1;
                            }

                            // A flag still at -1 after the checks means the user's region is not
                            // served; the setup tip appears and, for pattern 0, the not-supported
                            // label as well.
                            if (mIsSupport == -1) {
                                tvSetAdsTip.setVisibility(View.VISIBLE);
                                if (mProductPattern == 0) {
                                    tvNotSupport.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (mProductPattern == 0) {
                                rlAreaChose.setVisibility(View.GONE);
                            }

                        }


                        // Pattern 0 shows the area row and hides the covered-area row; pattern 1
                        // shows the covered-area row only when area codes exist and hides the area
                        // row.
                        mProductPattern = data.getProductPattern();
                        switch (mProductPattern) {
                            case 0://电商
                                mTvModel.setText(getString(R.string.ser_detail_model_sy));

                                llSerArea.setVisibility(View.VISIBLE);
                                rlUpperArea.setVisibility(View.GONE);
                                break;
                            case 1://现场
                                mTvModel.setText(getString(R.string.ser_detail_model_xc));

                                if (mAreaList != null && mAreaList.size() > 0) {
                                    rlUpperArea.setVisibility(View.VISIBLE);
                                } else {
                                    rlUpperArea.setVisibility(View.GONE);
                                }
                                llSerArea.setVisibility(View.GONE);
                                break;
                        }

                        // Each attribute becomes a SerGoodsAttrBean; the row shows the summary
                        // from Utils.returnStr, or is hidden when there are none.
                        List<SerDetailBean.DataBean.AttributeListBean> attributeList = data.getAttributeList();
                        if (attributeList != null && attributeList.size() > 0) {
                            JSONArray jsonArray = new JSONArray(attributeList.toString());
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SerDetailBean.DataBean.AttributeListBean attributeListBean = data.getAttributeList().get(i);

                                    mSerGoodsAttrBean = new SerGoodsAttrBean();
                                    mSerGoodsAttrBean.setId(attributeListBean.getId());
                                    mSerGoodsAttrBean.setName(attributeListBean.getAttributeName());
                                    mSerGoodsAttrBean.setValue(attributeListBean.getAttributeValue());
                                    mGoodsAttrList.add(mSerGoodsAttrBean);
                                }
                            }

                            rlSerAttr.setVisibility(View.VISIBLE);
                            tvSerAttr.setText(Utils.returnStr(mGoodsAttrList));
                        } else {
                            rlSerAttr.setVisibility(View.GONE);
                        }

                        mStock = data.getStock();
                        // This branch runs when Utils.isNotEmptyStr(mStock) returns true. Stock "0"
                        // dims and disables the call button. Nothing here re-enables it for other
                        // values.
                        if (Utils.isNotEmptyStr(mStock)) {
                            rlSerStock.setVisibility(View.VISIBLE);
                            tvSerStock.setText("" + mStock);

                            if (mStock.equals("0")) {
                                tvOutOfStock.setVisibility(View.VISIBLE);
                                mTvCall.setAlpha(0.5f);
                                mTvCall.setClickable(false);
                            }
                        } else {
                            rlSerStock.setVisibility(View.GONE);
                            // Without a stock value, pattern 0 services are treated as supported
                            // and the call button re-enabled, after the not-supported label has
                            // been set from the earlier check.
                            if (mProductPattern == 0) {
                                llSerArea.setVisibility(View.GONE);

                                if (mIsSupport == -1) {
                                    tvNotSupport.setVisibility(View.VISIBLE);
                                } else {
                                    tvNotSupport.setVisibility(View.GONE);
                                }

                                mIsSupport = 1;
                                mTvCall.setAlpha(1f);
                                mTvCall.setClickable(true);
                            }
                        }

                        // With an online price the page switches to the intro layout: tabs, pager,
                        // stock row and the second customer button are hidden and serDetail loads
                        // the intro, in addition to any load a package service already started.
                        if (mOnlineTransaction >= 0) {
                            if (mProductPattern == 0) {
                                llSerArea.setVisibility(View.VISIBLE);
                            }

                            llSerDetail.setVisibility(View.VISIBLE);
                            magicIndicator.setVisibility(View.GONE);
                            viewPager.setVisibility(View.GONE);
                            tvToCustomer.setVisibility(View.GONE);
                            rlSerStock.setVisibility(View.GONE);
                            serDetail();
                        } else {
                            llSerSpec.setVisibility(View.VISIBLE);

                        }

                        // The self tag marks the user's own service unless it is unpublished;
                        // mOrgId must be non-null here, or the equals call throws.
                        if (mOrgId.equals(GlobalVar.org_id)) {//myself service
                            if (mStatus != 0) {
                                mTvSerSelf.setVisibility(View.VISIBLE);
                            }
                        }

                        // Both follow-ups need mOrgId, so they start only after it has been read.
                        getSimilarSer();

                        getNoticeLiving();
                    }

                    // This also runs when the response is null: pattern 1 services are marked
                    // supported and the call button re-enabled.
                    if (mProductPattern == 1) {
                        mIsSupport = 1;
                        tvNotSupport.setVisibility(View.GONE);
                        mTvCall.setAlpha(1f);
                        mTvCall.setClickable(true);
                    }
                } catch (Exception e) {
                    // An exception during parsing hides the placeholder after 300 ms and replaces
                    // the page with the no-service view and hot recommendations.
                    String error = "e==========" + e.getMessage();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // 展示真实数据
                            skeletonScreen.hide();
                        }
                    }, 300);

                    noService();
                }
            }

        });
    }

    /**
     * Refreshes only the stock row and call button from the same product endpoint; onResume calls
     * it, so returning from an order shows the new stock. Stock "0" disables the call button and
     * other values enable it; an online price hides the stock row, and pattern 1 re-enables the
     * button.
     */
    public void getSerStock() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        OkHttpManager.getInstance().post("https://www.shop-backend.example/api/goods/pub/product/info", paramsMap, new JsonHttpCallback<SerDetailBean>(SerDetailBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(SerDetailBean d) {
                super.onHttpResponse(d);
                try {

                    if (d != null) {
                        SerDetailBean.DataBean data = d.getData();

                        mStock = data.getStock();
                        // This uses the same Utils.isNotEmptyStr(mStock) test and branch as in
                        // getSerDetail.
                        if (Utils.isNotEmptyStr(mStock)) {
                            rlSerStock.setVisibility(View.VISIBLE);
                            tvSerStock.setText("" + mStock);

                            if (mStock.equals("0")) {
                                tvOutOfStock.setVisibility(View.VISIBLE);
                                mTvCall.setAlpha(0.5f);
                                mTvCall.setClickable(false);
                            } else {
                                tvOutOfStock.setVisibility(View.GONE);
                                mTvCall.setAlpha(1f);
                                mTvCall.setClickable(true);
                            }
                        } else {
                            rlSerStock.setVisibility(View.GONE);
                            if (mProductPattern == 0) {
                                mTvCall.setAlpha(1f);
                                mTvCall.setClickable(true);
                            }
                        }

                        if (mOnlineTransaction >= 0) {
                            rlSerStock.setVisibility(View.GONE);
                        }
                    }

                    if (mProductPattern == 1) {
                        mIsSupport = 1;
                        tvNotSupport.setVisibility(View.GONE);
                        mTvCall.setAlpha(1f);
                        mTvCall.setClickable(true);
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Loads the shop card. A forbidden shop switches to the no-service view and stops there.
     * Otherwise it shows the logo or a generated text icon, sets certification from the settlement
     * date, fills region and product count, and stores the shop's IM user id for chat. The
     * parameter hides the field of the same name.
     */
    public void getOrgInfo(String mOrgId) {
        paramsMap.clear();
        paramsMap.put("orgId", mOrgId);
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/user/pub/org/shop/detail", paramsMap,
                new JsonHttpCallback<OrgInfoBean>(OrgInfoBean.class) {

                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onHttpResponse(OrgInfoBean response) {
                        super.onHttpResponse(response);
                        if (response != null) {
                            try {
                                OrgInfoBean.DataBean datas = response.getData();
                                if (datas.isForbidden()) {
                                    noService();
                                    return;
                                }
                                mOrgType = datas.getOrgType();
                                mOrgLogo = datas.getLogo();
                                mOrgName = datas.getOrgName();
                                int certifiedYears;
                                // Glide must not load into a destroyed activity, so the logo is
                                // set only while the screen is alive.
                                if (!isDestroyed()) {
                                    if (Utils.isNotEmptyStr(mOrgLogo)) {
                                        mImgOrgLogo.setVisibility(View.VISIBLE);
                                        Glide.with(SerDetailActivity.this).asBitmap().load(mOrgLogo).
                                                placeholder(R.mipmap.org_default).
                                                disallowHardwareConfig().
                                                transform(new GlideRoundTransform(5)).into(mImgOrgLogo);
                                    } else {
                                        tvHead.setVisibility(View.VISIBLE);
                                        Utils.setOrgIcon(SerDetailActivity.this, mOrgName, tvHead, 15, 2);
                                    }
                                }
                                String mSettDate = "";
                                // With userId 0 the date stays "", and the certified branch
                                // depends only on what Utils.isNotEmptyStr returns for "".
                                if (datas.getUserId() != 0) {
                                    //审核日期
                                    mSettDate = datas.getSettlementDate();
                                }
                                if (Utils.isNotEmptyStr(mSettDate)) {
                                    // mAuthStatus is static and shared by every instance, so
                                    // this screen's value is kept in mOwnAuthStatus and restored
                                    // on resume.
                                    mOwnAuthStatus = mAuthStatus = true;
                                    //有认证标识   //店铺认证时间
                                    mTvOrgName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shop_authed, 0);

                                    rlGuarantee.setVisibility(View.VISIBLE);
                                    //计算认证店铺年限
                                    double mYears = Utils.getTimeCompareSize4(Utils.currentDate1(), mSettDate);
                                    //向上取整
                                    certifiedYears = (int) Math.ceil(mYears);
                                    // The value from Utils.getTimeCompareSize4 is rounded up, so
                                    // 2.3 shows 3 years and 0.4 shows 1; an exact 0 falls into the
                                    // else branch, which also shows 1.
                                    if (certifiedYears != 0) {
                                        tvYear.setVisibility(View.VISIBLE);
                                        tvYear.setText(certifiedYears + getString(R.string.report_year));
                                    } else {
                                        //未满一年显示1年
                                        if (Utils.isNotEmptyStr(mSettDate)) {
                                            tvYear.setVisibility(View.VISIBLE);
                                            tvYear.setText("1" + getString(R.string.report_year));
                                        }
                                    }
                                } else {
                                    // An uncertified shop loses the top consult button;
                                    // serDefaultShowPrice and serDetail read the flag to pick
                                    // phone wording and the empty-intro text.
                                    mOwnAuthStatus = mAuthStatus = false;
                                    //隐藏顶部咨询按钮
                                    tvTopCall.setVisibility(View.GONE);
                                }
                                String mRegionName = datas.getRegionName();
                                if (Utils.isNotEmptyStr(mRegionName)) {
                                    tv_line.setVisibility(View.VISIBLE);
                                    tvGoodsAds.setText(mRegionName);
                                }
                                int mProductNum = datas.getProductNum();
                                // The product count is shown even when it is 0.
                                tvGoodsCount.setText(getString(R.string.ser_goods_count) + " " + mProductNum);

                                if (Utils.isNotEmptyStr(mOrgName))
                                    mTvOrgName.setText(mOrgName);
                                //企业IM用户ID
                                orgImUserId = String.valueOf(datas.getUserId());
                            } catch (Exception ignored) {

                            }
                        }
                    }
                });
    }

    /**
     * Loads the shop's recommended services for the horizontal strip; each row becomes an
     * InsConBean with id, name, icon and price, and serRecInfo shows them. A response that fails
     * to parse leaves the list cleared.
     */
    public void getShopSerRec() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/goods/pub/product/info/recommend", paramsMap,
                new JsonHttpCallback<SerDetailRecBean>(SerDetailRecBean.class) {

                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(SerDetailRecBean response) {
                        super.onHttpResponse(response);
                        try {
                            mICData.clear();
                            if (response != null) {
                                int mSize = response.getData().size();
                                for (int i = 0; i < mSize; i++) {

                                    SerDetailRecBean.DataBean mData = response.getData().get(i);

                                    mICBean = new InsConBean();
                                    // Local price variable that hides the field, so the screen's
                                    // mPrice is not touched while copying recommendations.
                                    double mPrice;

                                    //ID
                                    mICBean.setIc_id(mData.getId());
                                    //检测服务名称
                                    mICBean.setIc_name(mData.getGoodsName());
                                    //检测服务图标
                                    mICBean.setIc_icon(mData.getGoodsPic());
                                    //检测服务价格
                                    mPrice = mData.getPrice();
                                    mICBean.setIc_price(mPrice);

                                    mICData.add(mICBean);
                                }
                                //推荐服务展示
                                serRecInfo();
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
    }

    /**
     * Requests the item list with type "1", rebuilds mTestItemsData, labels the spec row with the
     * item count and sets the default price and bottom bar through serDefaultShowPrice. The
     * test-items tab calls it again on each tap, repeating all of this.
     */
    public void getTestItems() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/goods/pub/product/project", paramsMap,
                new JsonHttpCallback<SerTestItemBean>(SerTestItemBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onHttpResponse(SerTestItemBean response) {
                        super.onHttpResponse(response);
                        try {
                            mTestItemsData.clear();
                            if (response != null) {
                                int mSize = response.getData().size();
                                for (int i = 0; i < mSize; i++) {

                                    SerTestItemBean.DataBean mData = response.getData().get(i);

                                    mTIBean = new TestItemsBean();

                                    //ID
                                    mTIBean.setId(mData.getId());
                                    //检测对象
                                    mTIBean.setObjectName(mData.getObjectName());
                                    //检测项目
                                    mTIBean.setProjectName(mData.getProjectName());
                                    //标准名称
                                    mTIBean.setStandardName(mData.getStandardName());
                                    //标准号
                                    mTIBean.setStandardNo(mData.getStandardNo());
                                    //检测项目-价格
                                    mTIBean.setPrice(mData.getPrice());

                                    mTestItemsData.add(mTIBean);
                                }
                                //设置检测项目数量
                                tvSerSpec.setText(mTestItemsData.size() + getString(R.string.ser_test_item_count));
                                mTIAdapter = new TestItemsAdapter(SerDetailActivity.this, mTestItemsData);
                                mRvTestItems.setAdapter(mTIAdapter);
                                //检测项目 ---- 默认价格
                                mPrice = serDefaultShowPrice(1);
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
    }

    /**
     * Requests the packages and rebuilds mTPackageList; for package services it labels the spec
     * row with the package count, and serDefaultShowPrice(2) then sets the default price from
     * package prices.
     */
    public void getTestPackage() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/goods/pub/product/suit", paramsMap,
                new JsonHttpCallback<SerTestSuitBean>(SerTestSuitBean.class) {

                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onHttpResponse(SerTestSuitBean response) {
                        super.onHttpResponse(response);
                        try {
                            mTPackageList.clear();
                            if (response != null) {
                                int mSize = response.getData().size();
                                for (int i = 0; i < mSize; i++) {
                                    SerTestSuitBean.DataBean mData = response.getData().get(i);
                                    //套餐
                                    mTPBean = new TestPackageBean();

                                    //ID
                                    mTPBean.setId(mData.getId());
                                    //套餐名称
                                    mTPBean.setSuitName(mData.getSuitName());
                                    //套餐价格
                                    mTPBean.setSuitPrice(mData.getSuitPrice());

                                    mTPackageList.add(mTPBean);
                                }
                                if (mTPackageList != null && mTPackageList.size() > 0) {
                                    //检测项目
                                    if (mObjectOrSuit == 2)
                                        tvSerSpec.setText(mTPackageList.size() + getString(R.string.ser_test_item_count));
                                }
                                //套餐页面 ---- 默认价格
                                mPrice = serDefaultShowPrice(2);
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
    }

    //渲染数据-价格：检测服务默认显示最小值，在线交易价格不小于0时显示该价格
    //根据价格、mAuthStatus、mOnlineTransaction 设置底部Bar样式
    @SuppressLint("SetTextI18n")
    public double serDefaultShowPrice(int serType) {
        // Computes the displayed price and styles the bottom bar. Type 2 reads package prices and
        // every other type reads item prices; the minimum of all prices collected, zeros included,
        // becomes the price, and a non-negative mOnlineTransaction replaces it. Example on a first
        // call: items at 0, 150 and 300 give 0, so the price text becomes the consult label; with
        // an online price of 99 the result is 99.
        mPrice = 0.0;
        switch (serType) {
            //检测项目
            case 1:
            default:
                for (int i = 0; i < mTestItemsData.size(); i++) {
                    doubleList.add(mTestItemsData.get(i).getPrice());
                    if (mTestItemsData.get(i).getPrice() != 0) {
                        double[] doubles = new double[1];
                        double mInsPrice = mTestItemsData.get(i).getPrice();
                        doubles[0] = mInsPrice;
                        priceList.add(doubles);
                    }
                }
                break;
            //套餐
            case 2:
                for (int i = 0; i < mTPackageList.size(); i++) {
                    doubleList.add(mTPackageList.get(i).getSuitPrice());
                    if (mTPackageList.get(i).getSuitPrice() != 0) {
                        double[] doubles = new double[1];
                        doubles[0] = mTPackageList.get(i).getSuitPrice();
                        priceList.add(doubles);
                    }
                }
                break;
        }

        if (doubleList != null && doubleList.size() > 0) {
            // Collections.min runs over doubleList, which also keeps prices added by earlier
            // calls.
            mPrice = Collections.min(doubleList);
        } else {
            mPrice = 0;
        }

        //在线交易价格优先
        if (mOnlineTransaction >= 0.0) {
            mPrice = mOnlineTransaction;
        }

        // A zero price shows a text label instead of an amount; otherwise both price views get the
        // amount with a ¥ prefix.
        if (mPrice == 0) {
            mTvPrice.setText(getString(R.string.ind_con_dy));
        } else {
            DecimalFormat df = new DecimalFormat("###.##");
            Utils.setPrice(mTvPrice, "¥" + Utils.numToW4(mPrice), 12);
            Utils.setPrice(tvAssistPrice, "¥" + Utils.numToW4(mPrice), 14);
        }
        //设置底部Bar样式
        if (mPrice != 0) {
            // With a price the pager opens page 1, the detail fragment. The entrust button is
            // dimmed and unclickable while the region is unsupported, and the customer button
            // stretches with a 115 dp right margin.
            viewPager.setCurrentItem(1, false);
            //右点按钮
            mTvCall.setBackgroundResource(R.drawable.ins_detail_bottom_right_bg);
            mTvCall.setText(getString(R.string.ser_detail_wt));
            mTvCall.setTextColor(getColor(R.color.white));
            if (mIsSupport == -1) {
                mTvCall.setAlpha(0.4f);
                mTvCall.setClickable(false);
            }
            mLlModel.setVisibility(View.VISIBLE);
            mTvCus.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mLayoutPara = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutPara.rightMargin = Utils.dip2px(this, 115);
            mLayoutPara.weight = 1;
            mTvCus.setLayoutParams(mLayoutPara);
        } else {
            // Without a price, an item service with no items opens page 1 and every other case
            // page 0. Certified shops whose online value is not -2 get a 230 dp consult button
            // beside the customer button; the rest get a 295 dp phone button alone.
            if (mObjectOrSuit == 1 && mTestItemsData.size() == 0) {
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(0, false);
            }
            //右点按钮
            mTvCall.setBackgroundResource(R.drawable.dail_bottom_bg);
            RelativeLayout.LayoutParams layoutPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutPara.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutPara.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutPara.rightMargin = Utils.dip2px(this, 15);
            if (mAuthStatus && mOnlineTransaction != -2) {
                //认证店铺，显示客服咨询
                layoutPara.width = Utils.dip2px(this, 230);
                mTvCus.setVisibility(View.VISIBLE);
                mTvCall.setText(getString(R.string.shop_home_customer1));
            } else {
                //显示电话咨询
                mTvCall.setText(getString(R.string.contact_us_phone));
                layoutPara.width = Utils.dip2px(this, 295);
                mTvCus.setVisibility(View.GONE);
            }
            mTvCall.setLayoutParams(layoutPara);

            // With no online price the model row is hidden.
            if (mOnlineTransaction < 0) {
                mLlModel.setVisibility(View.GONE);
            }
        }

        // A non-negative online price overrides the styling above: the button becomes a clickable
        // 230 dp consult button next to the customer button, both with 15 dp right margins.
        if (mOnlineTransaction >= 0) {
            //右点按钮
            mTvCall.setBackgroundResource(R.drawable.dail_bottom_bg);
            mTvCall.setText(getString(R.string.shop_home_customer1));
            mTvCall.setAlpha(1F);
            mTvCall.setClickable(true);
            RelativeLayout.LayoutParams layoutPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutPara.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutPara.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutPara.rightMargin = Utils.dip2px(this, 15);
            layoutPara.width = Utils.dip2px(this, 230);
            mTvCall.setLayoutParams(layoutPara);
            mTvCus.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mLayoutPara = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutPara.rightMargin = Utils.dip2px(this, 15);
            mLayoutPara.weight = 1;
            mTvCus.setLayoutParams(mLayoutPara);
        }
        return mPrice;
    }

    /**
     * Loads the items of order mOrderId, asking for one page of up to 10000 rows so all arrive at
     * once. Rows are appended to mTestItemsData without clearing it, and the adapter is rebuilt.
     */
    public void getBuyTestItem() {
        paramsMap.clear();
        paramsMap.put("orderId", mOrderId);//订单id
        paramsMap.put("pageNum", "1");//页码
        paramsMap.put("pageSize", "10000");//数量
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/order/product/order/object/list", paramsMap, new JsonHttpCallback<SerTestItemBean>(SerTestItemBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(SerTestItemBean response) {
                super.onHttpResponse(response);
                if (response != null) {
                    try {
                        int mSize = response.getData().size();
                        for (int i = 0; i < mSize; i++) {
                            SerTestItemBean.DataBean mData = response.getData().get(i);
                            mTIBean = new TestItemsBean();
                            mTIBean.setId(mData.getId());//id
                            mTIBean.setObjectName(mData.getObjectName());//检测对象名字
                            mTIBean.setProjectName(mData.getProjectName());//检测项目名字
                            mTIBean.setStandardName(mData.getStandardName());//标准名字
                            mTIBean.setStandardNo(mData.getStandardNo());//标准号
                            mTIBean.setPrice(mData.getPrice());//价格
                            mTestItemsData.add(mTIBean);
                        }
                        mTIAdapter = new TestItemsAdapter(SerDetailActivity.this, mTestItemsData);
                        mRvTestItems.setAdapter(mTIAdapter);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * 服务详情介绍
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n", "SetJavaScriptEnabled"})
    public void serDetail() {
        // Loads the intro HTML. Non-empty HTML is wrapped by Utils.getHtmlData and loaded with
        // JavaScript on and the imagelistener bridge attached; empty HTML shows a message instead,
        // with the shop phone added when the shop is uncertified.
        paramsMap.clear();
        paramsMap.put("id",mSerId);
        OkHttpManager.getInstance().post("https://www.service-host.example/api/goods/pub/product/introduce", paramsMap,
                new JsonHttpCallback<SerDetailIntroBean>(SerDetailIntroBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(SerDetailIntroBean data) {
                        super.onHttpResponse(data);
                        if (data != null) {
                            try {
                                String html = data.getData();
                                if(!TextUtils.isEmpty(html)){
                                    mWvSerDetail.setVisibility(View.VISIBLE);
                                    mTvNoIntro.setVisibility(View.GONE);
                                    // 90 percent text zoom, a wide viewport and overview mode fit
                                    // the page to the screen width, and the single-column layout
                                    // reflows its text.
                                    mWvSerDetail.getSettings().setTextZoom(90);
                                    mWvSerDetail.getSettings().setUseWideViewPort(true);
                                    mWvSerDetail.getSettings().setLoadWithOverviewMode(true);
                                    mWvSerDetail.getSettings().setJavaScriptEnabled(true);
                                    mWvSerDetail.addJavascriptInterface(new MJavascriptInterface(SerDetailActivity.this), "imagelistener");
                                    mWvSerDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    // The HTML is loaded from a string with no base URL.
                                    mWvSerDetail.loadDataWithBaseURL(null, Utils.getHtmlData(html), "text/html", "utf-8", null);
                                    mWvSerDetail.setWebViewClient(new WebViewClient(){
                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            super.onPageFinished(view, url);
                                            // Image handlers are attached once the page has
                                            // finished, when its img elements exist.
                                            addImageClickListener();
                                        }

                                        @Override
                                        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                                            // Pages with certificate errors are not loaded.
                                            sslErrorHandler.cancel();//拒绝无效证书
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                            // Returning true for every URL stops link taps from
                                            // navigating the web view anywhere.
                                            return true;
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            return true;
                                        }
                                    });
                                }else{
                                    mTvNoIntro.setVisibility(View.VISIBLE);
                                    if(mAuthStatus){
                                        mTvNoIntro.setText(getString(R.string.ser_detail_noser_tip1));
                                    }else{
                                        mTvNoIntro.setText(getString(R.string.ser_detail_noser_tip)+ "(" + GlobalVar.orgPhoneNum + ")");
                                    }
                                    mWvSerDetail.setVisibility(View.GONE);
                                }
                            }catch (Exception e){}
                        }
                    }
                });
    }

    /**
     * Injects a script that collects every img src into an array and sets each image's onclick to
     * call imagelistener.openImage with its own src and the whole array. It must run after
     * loading, and runs again on every page finish.
     */
    public final void addImageClickListener() {
        //这里为图片增加onClick事件
        mWvSerDetail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");  var array=new Array();  for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; }" +
                "for(var i=0;i<objs.length;i++)  {" +
                "    objs[i].onclick=function()      {          " +
                "imagelistener.openImage(this.src,array);      " +
                "}  }" +
                "})()");
    }

    /**
     * 推荐服务
     */
    public void recommendSer(){
        // Asks for four hot services to fill the no-service page; each row becomes a HotSerBean
        // and hotService shows them.
        paramsMap.clear();
        paramsMap.put("pageSize", "4");
        OkHttpManager.getInstance().post("https://www.service-host.example/api/elastic/pub/product/hot", paramsMap,
                new JsonHttpCallback<HomeSerBean>(HomeSerBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(HomeSerBean data) {
                        super.onHttpResponse(data);
                        try{
                            mRecSerData.clear();
                            if(data != null) {
                                int size = data.getData().size();
                                for (int i = 0; i < size; i++) {
                                    HomeSerBean.DataBean dataBean = data.getData().get(i);
                                    mRecSerBean = new HotSerBean();
                                    mRecSerBean.setId(dataBean.getId());
                                    mRecSerBean.setOrgId(dataBean.getOrgId());
                                    mRecSerBean.setAuthStatus(dataBean.getAuthStatus());
                                    mRecSerBean.setProductName(dataBean.getProductName());
                                    mRecSerBean.setOrgName(dataBean.getOrgName());
                                    mRecSerBean.setProductPic(dataBean.getProductPic());
                                    mRecSerBean.setCollectCount(dataBean.getCollectCount());
                                    String mRegionCode = dataBean.getRegionCode();
                                    // The region code is copied only when Utils.isNotEmptyStr returns
                                    // true for it.
                                    if(Utils.isNotEmptyStr(mRegionCode)){
                                        mRecSerBean.setRegionCode(mRegionCode);
                                    }
                                    double itemPrice = dataBean.getItemPrice();
                                    mRecSerBean.setItemPrice(itemPrice);
                                    // highlightFields is parsed only to test for a non-empty
                                    // array, which marks the row as an activity item.
                                    if(dataBean.getHighlightFields() != null){
                                        JSONArray array = new JSONArray(dataBean.getHighlightFields().toString());
                                        if(array.length() > 0){
                                            //活动服务
                                            mRecSerBean.setIsActivityGoods(1);
                                        }
                                    }
                                    mRecSerData.add(mRecSerBean);
                                }
                                hotService();
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    /**
     * 同类机构服务
     */
    public void getSimilarSer(){
        // Asks for four services filtered by mOrgId with fixed sortType and fieldType values for
        // the similar-services grid; rows are built like those in recommendSer and shown by
        // similarService.
        paramsMap.clear();
        paramsMap.put("pageSize", "4");
        paramsMap.put("orgId", mOrgId);
        paramsMap.put("sortType", "0");
        paramsMap.put("fieldType", "3");
        OkHttpManager.getInstance().post("https://www.service-host.example/api/elastic/pub/service/list", paramsMap,
                new JsonHttpCallback<HomeSerBean>(HomeSerBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(HomeSerBean data) {
                        super.onHttpResponse(data);
                        try{
                            mSimilarData.clear();
                            if(data != null) {
                                int size = data.getData().size();
                                for (int i = 0; i < size; i++) {
                                    HomeSerBean.DataBean dataBean = data.getData().get(i);
                                    mSimilarBean = new HotSerBean();
                                    mSimilarBean.setId(dataBean.getId());
                                    mSimilarBean.setOrgId(dataBean.getOrgId());
                                    mSimilarBean.setAuthStatus(dataBean.getAuthStatus());
                                    mSimilarBean.setProductName(dataBean.getProductName());
                                    mSimilarBean.setOrgName(dataBean.getOrgName());
                                    mSimilarBean.setProductPic(dataBean.getProductPic());
                                    mSimilarBean.setCollectCount(dataBean.getCollectCount());
                                    String mRegionCode = dataBean.getRegionCode();
                                    if(Utils.isNotEmptyStr(mRegionCode)){
                                        mSimilarBean.setRegionCode(mRegionCode);
                                    }
                                    double itemPrice = dataBean.getItemPrice();
                                    mSimilarBean.setItemPrice(itemPrice);
                                    if(dataBean.getHighlightFields() != null){
                                        JSONArray array = new JSONArray(dataBean.getHighlightFields().toString());
                                        if(array.length() > 0){
                                            mSimilarBean.setIsActivityGoods(1);
                                        }
                                    }
                                    mSimilarData.add(mSimilarBean);
                                }
                                similarService();
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    /**
     * 获取机构联系人
     */
    public void getCusInfo(){
        // Stores only the contact phone; a failure or missing data leaves the previous number.
        paramsMap.clear();
        paramsMap.put("id",mSerId);
        OkHttpManager.getInstance().post("https://www.service-host.example/api/goods/product/view/contacts", paramsMap,
                new JsonHttpCallback<SerCustomerBean>(SerCustomerBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(SerCustomerBean data) {
                        super.onHttpResponse(data);
                        if (data != null) {
                            try {
                                String phone = data.getData().getContactsPhone();
                                mCusPhoneNum = phone;
                            }catch (Exception e){}
                        }
                    }
                });
    }

    /**
     * 产品或者服务收藏或取消收藏
     */
    public void serCollection(){
        // Toggles the collection on the server; the response's boolean is the new state, which
        // sets the icon and picks the toast.
        paramsMap.clear();
        paramsMap.put("productId",mSerId);
        OkHttpManager.getInstance().post("https://www.service-host.example/api/goods/product/collection", paramsMap,
                new JsonHttpCallback<SerDetailColBean>(SerDetailColBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(SerDetailColBean data) {
                        super.onHttpResponse(data);
                        if (data != null) {
                            try {
                                boolean isCol = data.isData();
                                if(isCol){
                                    tvInsCollection.setBackgroundResource(R.mipmap.ins_detail_col);
                                    ToastUtils.showShort(SerDetailActivity.this,getString(R.string.col_success));
                                }else{
                                    tvInsCollection.setBackgroundResource(R.mipmap.ins_detail_uncol);
                                    ToastUtils.showShort(SerDetailActivity.this,getString(R.string.col_cancel));
                                }
                            }catch (Exception e){}
                        }
                    }
                });
    }

    /**
     * 获取机构直播信息
     */
    @Override
    public void getNoticeLiving() {
        // Posts the shop id with the bearer token directly through the shared OkHttp client. The
        // body is read on OkHttp's callback thread and parsing is moved to the UI thread because
        // it changes views. Each row becomes a LiveAppointBean; a row with status 1 shows the
        // badge and records its notice id and follow state, and mLiveItemBean ends up holding the
        // last row.
        FormBody body = new FormBody.Builder()
                .add("orgId", mOrgId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization",GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.service-host.example/api/live/pub/home/view")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {

            }
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // An unsuccessful response is closed without being read; network failures are
                // ignored.
                if(response.isSuccessful()){
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                if(!object.isNull("data")){
                                    JSONArray jsonArray = object.optJSONArray("data");
                                    // An empty list hides the badge, while a null data field
                                    // leaves it as it was.
                                    if(jsonArray.length() > 0){
                                        for(int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            mLiveItemBean = new Gson().fromJson(jsonObject.toString(),LiveItemBean.class);
                                            mNoticeBean = new LiveAppointBean();
                                            mNoticeBean.setId(jsonObject.optString("orgId"));
                                            mNoticeBean.setLiveNoticeId(jsonObject.optString("liveNoticeId"));
                                            mNoticeBean.setAnchorIcon(jsonObject.optString("orgLogo"));
                                            mNoticeBean.setAnchorName(jsonObject.optString("orgName"));
                                            int aStatus = jsonObject.optInt("status");
                                            String statusLog = "status===" + aStatus;
                                            if(aStatus == 1){
                                                llLiving.setVisibility(View.VISIBLE);
                                                mIsLiving = "is_living";
                                                mLiveNoticeId = jsonObject.optString("liveNoticeId");
                                                mIsFollow = jsonObject.optBoolean("doesFollow");
                                            }
                                            mNoticeBean.setaStatus(aStatus);
                                            mNoticeBean.setLiveCover(jsonObject.optString("frontCover"));
                                            mNoticeBean.setLiveTime(jsonObject.optString("startTime"));
                                            mNoticeBean.setLiveSubject(jsonObject.optString("theme"));
                                            mNoticeBean.setaCount(jsonObject.optInt("appointmentNum"));
                                            mNoticeBean.setAppointment(jsonObject.optBoolean("doesAppointment"));
                                            mNoticeBean.setFollow(jsonObject.optBoolean("doesFollow"));
                                            mNoticeData.add(mNoticeBean);
                                        }
                                        // livingInfo runs after every row is read, so badge and
                                        // float reflect the final mIsLiving.
                                        livingInfo();
                                    }else{
                                        llLiving.setVisibility(View.GONE);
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
     * Sets the banner up with mBannerData: it follows this activity's lifecycle, loops on its own,
     * shows a centred circle indicator and reports clicks to OnBannerClick. getSerDetail calls it
     * only when there is at least one picture.
     */
    public final void initBannerListener() {
        //轮播图
        mBanSerDetail.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(SerDetailActivity.this,mBannerData),true)//设置适配器
                .isAutoLoop(true)//设置是否允许自动轮播
                .setIndicator(new CircleIndicator(this))//设置指示器（CircleIndicator）
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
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
        mBanSerDetail.setOnBannerListener(this);
    }

    /**
     * Opens the full-screen viewer at the tapped banner index over the collected picture URLs.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        try{
            Intent intent = new Intent(SerDetailActivity.this, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData",mPicStrList);
            intent.putExtra("clickPosition",position);
            startActivity(intent);
        }catch (Exception e){}
    }

    /**
     * Column span for an item in the two-column sheet grid: the first item takes one column, later
     * items take both when the project name exceeds 20 characters. Example: a 25-character name at
     * position 3 gets 2, the same name at position 0 gets 1. A null name throws, even at position
     * 0.
     */
    public final int setSpanSize(int position, List<TestItemsBean> data) {
        int spanSize = 1;
        String itemTextLen = data.get(position).getProjectName();
        int itemTLen = itemTextLen.length();
        if (position == 0) {
            return spanSize;
        } else {
            if (itemTLen > 20) {
                spanSize = 2;//该条目占2个列宽
            } else {
                spanSize = 1;
            }
        }
        return spanSize;
    }

    //长文占两列
    public final int setTSpanSize(int position,List<TestPackageBean> data) {
        // Same rule for package names without the first-item exception; any exception, such as a
        // null name, gives one column.
        int spanSize = 1;
        try{
            String itemTextLen = data.get(position).getSuitName();
            int itemTLen = itemTextLen.length();
            if (itemTLen > 20) {
                spanSize = 2;//该条目占2个列宽
            } else {
                spanSize = 1;
            }
        }catch (Exception e){}
        return spanSize;
    }

    /**
     * All test items View
     */
    @SuppressLint("SetTextI18n")
    public void testItemsView() {
        // Builds the order bottom sheet anew on each call. It shows items or packages, report
        // language and form choices and a live price, and on confirm validates the choice and
        // opens OrderSubmitActivity. Selections live in fields, so a reopened sheet restores
        // ticked items and radio choices. Any exception before show leaves the sheet unshown.
        try {
            if (mObjectOrSuit == 2) {
                // For packages the current package's price, id and name are read first; an empty
                // package list throws here.
                packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                mTestPackageId = mTPackageList.get(packageChoseIndex).getId();
                mTestPackageName = mTPackageList.get(packageChoseIndex).getSuitName();
            }
            // nf always prints two decimals, so 370 shows as 370.00; the radio handlers use it
            // with a ￥ prefix while the other paths use numberF.
            NumberFormat nf = new DecimalFormat("#0.00");
            mTestItemsDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            //填充对话框的布局
            View view = View.inflate(this, R.layout.ser_detail_test_items_bottom_dialog, null);
            //将布局设置给Dialog
            mTestItemsDialog.setContentView(view);
            mTestItemsDialog.setCanceledOnTouchOutside(true);
            // Dismissal drops select-all and the price list but keeps the ticked ids for the next
            // opening.
            mTestItemsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mIsAll = -1;
                    if (choseItemPriceList != null) {
                        choseItemPriceList.clear();
                    }
                }
            });

            //获取Dialog所在的窗体
            Window dialogWindow = mTestItemsDialog.getWindow();
            // The sheet spans the full width and the screen height minus margin_129, anchored to
            // the bottom.
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //获取屏幕的宽高
            Display d = getWindowManager().getDefaultDisplay();
            int width = d.getWidth();
            int height = d.getHeight();
            //设置窗口宽度为屏幕宽度
            lp.width = width;
            //设置窗口高度为屏幕高度减去顶部边距
            lp.height = height - (int) getResources().getDimension(R.dimen.margin_129);
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);

            //初始化滑动到顶部
            NestedScrollView nsvItems = view.findViewById(R.id.nsv_items);
            nsvItems.smoothScrollTo(0, 0);

            LinearLayout llTestItem = view.findViewById(R.id.llTestItem);
            LinearLayout llTestPackage = view.findViewById(R.id.llTestPackage);
            switch (mObjectOrSuit) {
                case 1://检测项目
                    llTestItem.setVisibility(View.VISIBLE);
                    break;
                case 2://检测套餐
                    llTestPackage.setVisibility(View.VISIBLE);
                    break;
                default:
                    llTestItem.setVisibility(View.VISIBLE);
                    break;
            }

            ImageView tvClose = view.findViewById(R.id.tv_detail_test_items_close);
            tvClose.setOnClickListener(this);

            ImageView img_org_logo = view.findViewById(R.id.img_detail_org_logo);
            if (mBannerData.size() > 0) {
                Glide.with(this).load(mBannerData.get(0).imageUrl).into(img_org_logo);
            }

            final TextView tv_price = view.findViewById(R.id.tv_detail_test_items_price);
            final TextView tv_all_items = view.findViewById(R.id.tv_test_items_all);
            final TextView tv_all_items_check = view.findViewById(R.id.tv_test_items_all_check);
            RecyclerView rv_test_items = view.findViewById(R.id.rv_detail_test_items);
            GridLayoutManager manager;
            // A single item uses one column; otherwise two columns, with long names spanning both.
            if (mTestItemsData.size() == 1) {
                manager = new GridLayoutManager(this, 1);
            } else {
                manager = new GridLayoutManager(this, 2);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return setSpanSize(position, mTestItemsData);
                    }
                });
            }
            rv_test_items.setLayoutManager(manager);
            mTIDAdapter = new TestItemsDialogAdapter(this, mTestItemsData);
            rv_test_items.setAdapter(mTIDAdapter);

            //全部选择
            tv_all_items.setOnClickListener(new View.OnClickListener() {
                // Select-all sums every item price and adds the fees chosen so far. Example: items
                // at 100 and 200 with language "3" (translation 50) and form "2" (delivery 20)
                // show 370. The ticked-id list is emptied, so the order carries no ids and relies
                // on mIsAll. The price text is rewritten on each loop pass, and the last pass
                // leaves the full sum.
                @Override
                public void onClick(View v) {
                    itemTestClick = 1;
                    mIsAll = 1;
                    double languageOrForm = 0.00;
                    if (mReportLanguage.equals("3")) {
                        languageOrForm = exTranslateFee;
                    }

                    if (mReportForm.equals("2")) {
                        languageOrForm = exDeliveryFee;
                    }
                    // The single & evaluates both sides; both are plain comparisons, so the result
                    // equals that of &&.
                    if (mReportLanguage.equals("3") & mReportForm.equals("2")) {
                        languageOrForm = exTranslateFee + exDeliveryFee;
                    }

                    if (choseItemPriceList != null) {
                        choseItemPriceList.clear();
                    }

                    double sum = 0.00;
                    for (int i = 0; i < mTestItemsData.size(); i++) {
                        sum += mTestItemsData.get(i).getPrice();
                        itemTestPrice = sum;
                        if (sum == 0) {
                            tv_price.setText(getString(R.string.ind_con_dy));
                        } else {
                            // String.valueOf of a NaN double is "NaN", so a NaN fee is left out of
                            // the displayed sum.
                            if (String.valueOf(languageOrForm).equals("NaN")) {
                                tv_price.setText(numberF.format(sum));
                            } else {
                                tv_price.setText(numberF.format(sum + languageOrForm));
                            }
                        }



                        tv_all_items.setBackgroundResource(R.drawable.ser_test_items_item_blue);
                        tv_all_items.setTextColor(getColor(R.color.home_top_blue));
                        tv_all_items_check.setVisibility(View.VISIBLE);

                        choseItemIdList.clear();

                        if (mTIDAdapter != null) {
                            mTIDAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });

            //每个子项的点击事件
            mTIDAdapter.setOnItemClickListener(new TestItemsDialogAdapter.onRecycleViewItemClick() {
                // Item tap cancels select-all, toggles the tapped cell by its check mark's
                // visibility, and keeps choseItemIdList and choseItemPriceList in step. The price
                // becomes the ticked sum plus fees, or the minimum of doubleList when nothing is
                // ticked.
                @Override
                public void onItemClick(View view, int position) {
                    itemTestClick = 1;
                    mIsAll = -1;
                    double languageOrForm = 0;
                    if (mReportLanguage.equals("3")) {
                        languageOrForm = exTranslateFee;
                    }

                    if (mReportForm.equals("2")) {
                        languageOrForm = exDeliveryFee;
                    }
                    if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                        languageOrForm = exTranslateFee + exDeliveryFee;
                    }

                    tv_all_items.setBackgroundResource(R.drawable.search_keywords_bg);
                    tv_all_items.setTextColor(getColor(R.color.find_test_jgtj));
                    tv_all_items_check.setVisibility(View.GONE);

                    mTestItemsData.get(position).getProjectName();
                    String test_item_id = mTestItemsData.get(position).getId();
                    double price = mTestItemsData.get(position).getPrice();

                    // 获取对应的TextView
                    TextView tv_dialog_name = view.findViewById(R.id.tv_test_items_dialog_name);
                    TextView tv_dialog_check = view.findViewById(R.id.tv_test_items_dialog_check);

                    // 判断当前子项是否未选中
                    boolean checked = tv_dialog_check.getVisibility() == View.GONE;
                    if (checked) {
                        // 将对应的子项状态改为选中
                        tv_dialog_name.setBackgroundResource(R.drawable.ser_test_items_item_blue);
                        tv_dialog_name.setTextColor(getColor(R.color.home_top_blue));
                        tv_dialog_check.setVisibility(View.VISIBLE);
                        choseItemIdList.add(test_item_id);
                        choseItemPriceList.add(price);
                    } else {
                        choseItemIdList.remove(test_item_id);
                        // remove with a Double object removes one equal value, not an index; with
                        // two items at 100 ticked, unticking one leaves a single 100.
                        choseItemPriceList.remove(Double.valueOf(price));
                        tv_dialog_name.setBackgroundResource(R.drawable.search_keywords_bg);
                        tv_dialog_name.setTextColor(getColor(R.color.find_test_jgtj));
                        tv_dialog_check.setVisibility(View.GONE);
                    }
                    // When nothing stays ticked the price falls back to the smallest default
                    // price, and Collections.min needs doubleList to be non-empty.
                    if (choseItemIdList != null && choseItemIdList.size() > 0) {
                        mTIDAdapter.setChoseList(choseItemIdList);
                    } else {
                        mPrice = Collections.min(doubleList);
                        tv_price.setText(nf.format(mPrice));
                    }

                    if (choseItemPriceList.size() != 0) {
                        double mCount = 0.00;

                        for (int i = 0; i < choseItemPriceList.size(); i++) {
                            mCount += Double.valueOf(choseItemPriceList.get(i).toString());
                            itemTestPrice = mCount;
                            if (mCount == 0) {
                                tv_price.setText(getString(R.string.ind_con_dy));
                            } else {
                                if (String.valueOf(languageOrForm).equals("NaN")) {
                                    tv_price.setText(numberF.format(mCount));
                                } else {
                                    tv_price.setText(numberF.format(mCount + languageOrForm));
                                }
                            }
                        }
                    } else {//如果不选择的话是将集合中的数字最小值赋值给价格
                        mPrice = Collections.min(doubleList);
                        if (mPrice == 0) {
                            tv_price.setText(getString(R.string.ind_con_dy));
                        } else {
                            tv_price.setText(numberF.format(mPrice));
                        }

                    }
                }
            });

            RecyclerView rvTestPackage = view.findViewById(R.id.rvTestPackage);
            GridLayoutManager tManager;
            if (mTPackageList.size() == 1) {
                tManager = new GridLayoutManager(this, 1);
            } else {
                tManager = new GridLayoutManager(this, 2);
                tManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return setTSpanSize(position, mTPackageList);
                    }
                });
            }
            rvTestPackage.setLayoutManager(tManager);
            TestPackageItemAdapter tpAdapter = new TestPackageItemAdapter(this, mTPackageList);
            rvTestPackage.setAdapter(tpAdapter);

            //设置默认位置
            tpAdapter.setDefSelect(packageChoseIndex);
            tpAdapter.setOnItemClickListener(new TestPackageItemAdapter.onRecycleViewItemClick() {
                // Package tap remembers the index, shows that package's price plus fees, and moves
                // the highlight; a zero price shows the consult label instead.
                @Override
                public void onItemClick(View view, int packagePosition) {
                    packageChoseIndex = packagePosition;
                    packageClick = 1;
                    double mPrice = mTPackageList.get(packagePosition).getSuitPrice();
                    double languageOrForm = 0;
                    if (mReportLanguage.equals("3")) {
                        languageOrForm = exTranslateFee;
                    }

                    if (mReportForm.equals("2")) {
                        languageOrForm = exDeliveryFee;
                    }
                    if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                        languageOrForm = exTranslateFee + exDeliveryFee;
                    }
                    if (mPrice == 0) {
                        tv_price.setText(getString(R.string.ind_con_dy));
                    } else {
                        if (String.valueOf(languageOrForm).equals("NaN")) {
                            tv_price.setText(numberF.format(mPrice));
                        } else {
                            tv_price.setText(numberF.format(mPrice + languageOrForm));
                        }
                    }
                    tpAdapter.setDefSelect(packagePosition);
                    mTestPackageId = mTPackageList.get(packagePosition).getId();
                    mTestPackageName = mTPackageList.get(packagePosition).getSuitName();
                }
            });

            //报告语言
            final RadioButton rbSerModel1 = view.findViewById(R.id.rbSerModel1);
            final RadioButton rbSerModel2 = view.findViewById(R.id.rbSerModel2);
            final RadioButton rbSerModel3 = view.findViewById(R.id.rbSerModel3);

            // Visible language buttons come from reportLanguage: 1 shows the button for code "1",
            // 2 the one for "2", 3 the one for "3", and 4 the buttons for "1" and "3". Buttons not
            // named here keep the visibility the layout gives them.
            switch (reportLanguage) {
                case 1:
                    mReportLanguage = "1";
                    rbSerModel1.setVisibility(View.VISIBLE);
                    rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel1.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 2:
                    mReportLanguage = "2";
                    rbSerModel3.setVisibility(View.VISIBLE);
                    rbSerModel3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel3.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 3:
                    mReportLanguage = "3";
                    rbSerModel2.setVisibility(View.VISIBLE);
                    rbSerModel2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel2.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 4:
                    mReportLanguage = "3";
                    rbSerModel1.setVisibility(View.VISIBLE);
                    rbSerModel2.setVisibility(View.VISIBLE);
                    rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel1.setTextColor(getColor(R.color.home_top_blue));
                    break;
            }

            // When exactly one of these buttons is visible the index is forced to it; otherwise
            // the index from an earlier opening stays, 0 on the first.
            if (rbSerModel1.getVisibility() == View.VISIBLE && rbSerModel2.getVisibility() == View.GONE) {
                languageChoseIndex = 0;
            }
            if (rbSerModel2.getVisibility() == View.VISIBLE && rbSerModel1.getVisibility() == View.GONE) {
                languageChoseIndex = 1;
            }
            if (rbSerModel3.getVisibility() == View.VISIBLE && rbSerModel1.getVisibility() == View.GONE) {
                languageChoseIndex = 2;
            }

            // Applies the index: highlights its button, unhighlights the other, and sets the
            // matching code.
            switch (languageChoseIndex) {
                case 0:
                    rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel1.setTextColor(getColor(R.color.home_top_blue));
                    rbSerModel2.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbSerModel2.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportLanguage = "1";
                    break;
                case 1:
                    rbSerModel2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel2.setTextColor(getColor(R.color.home_top_blue));
                    rbSerModel1.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbSerModel1.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportLanguage = "3";
                    break;
                case 2:
                    rbSerModel3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel3.setTextColor(getColor(R.color.home_top_blue));
                    rbSerModel1.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbSerModel1.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportLanguage = "2";
                    break;
            }

            Utils.readStringData(this, "reportLanguage");

            RadioGroup rgSerModel = view.findViewById(R.id.rgSerModel);
            // Changing the language recomputes the price. Items use itemTestPrice and only after a
            // tap; packages use the chosen package price. Code "3" adds exTranslateFee and form
            // "2" adds exDeliveryFee. Example: a package at 500 with form "2", translation 50 and
            // delivery 20 shows ￥520 for codes "1" or "2" and ￥570 for code "3".
            rgSerModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbSerModel1:
                            mReportLanguage = "1";
                            languageChoseIndex = 0;
                            rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbSerModel1.setTextColor(getColor(R.color.home_top_blue));
                            rbSerModel2.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbSerModel2.setTextColor(getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportForm.equals("2")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    if (mReportForm.equals("2")) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee));
                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice));
                                    }
                                    break;

                            }

                            break;
                        case R.id.rbSerModel2:
                            mReportLanguage = "3";
                            languageChoseIndex = 1;
                            rbSerModel2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbSerModel2.setTextColor(getColor(R.color.home_top_blue));
                            rbSerModel1.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbSerModel1.setTextColor(getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportForm.equals("2")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee + exTranslateFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exTranslateFee));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    if (mReportForm.equals("2")) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee + exTranslateFee));
                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exTranslateFee));
                                    }
                                    break;

                            }

                            break;
                        case R.id.rbSerModel3:
                            mReportLanguage = "2";
                            languageChoseIndex = 2;
                            rbSerModel3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbSerModel3.setTextColor(getColor(R.color.home_top_blue));
                            rbSerModel2.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbSerModel2.setTextColor(getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportForm.equals("2")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    if (mReportForm.equals("2")) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee));
                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice));
                                    }
                                    break;

                            }

                            break;

                    }

                }
            });

            final LinearLayout llReportForm = view.findViewById(R.id.llReportForm);
            final RadioButton rbReportForm1 = view.findViewById(R.id.rbReportForm1);
            final RadioButton rbReportForm2 = view.findViewById(R.id.rbReportForm2);

            // Form options: 1 and 2 show one button each with codes "1" and "2"; 3 shows both and
            // starts on code "2"; any other value hides the row and uses "1".
            switch (reportForm) {
                case 1:
                    mReportForm = "1";
                    rbReportForm1.setVisibility(View.VISIBLE);
                    rbReportForm1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm1.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 2:
                    mReportForm = "2";
                    rbReportForm2.setVisibility(View.VISIBLE);
                    rbReportForm2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm2.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 3:
                    mReportForm = "2";
                    rbReportForm1.setVisibility(View.VISIBLE);
                    rbReportForm2.setVisibility(View.VISIBLE);
                    rbReportForm1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm1.setTextColor(getColor(R.color.home_top_blue));
                    break;
                default:
                    llReportForm.setVisibility(View.GONE);
                    mReportForm = "1";
                    break;
            }

            // If only the second button is visible its index is forced; otherwise the index from
            // an earlier opening stays, 0 on the first.
            if (rbReportForm2.getVisibility() == View.VISIBLE && rbReportForm1.getVisibility() == View.GONE) {
                reportFormChoseIndex = 1;
            }
            switch (reportFormChoseIndex) {
                case 0:
                    rbReportForm1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm1.setTextColor(getColor(R.color.home_top_blue));
                    rbReportForm2.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbReportForm2.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportForm = "1";
                    break;
                case 1:
                    rbReportForm2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm2.setTextColor(getColor(R.color.home_top_blue));
                    rbReportForm1.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbReportForm1.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportForm = "2";
                    break;

            }
            Utils.readStringData(this, "reportForm");

            RadioGroup rgReportForm = view.findViewById(R.id.rgReportForm);
            // Changing the form recomputes the price the same way: form "2" adds delivery, and
            // translation is added when the language index is 1 or the code is "3".
            rgReportForm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbReportForm1:
                            mReportForm = "1";
                            reportFormChoseIndex = 0;
                            rbReportForm1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbReportForm1.setTextColor(getColor(R.color.home_top_blue));
                            rbReportForm2.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbReportForm2.setTextColor(getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (languageChoseIndex == 1) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exTranslateFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    if (languageChoseIndex == 1) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exTranslateFee));
                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice));
                                    }
                                    break;

                            }

                            break;

                        case R.id.rbReportForm2:
                            mReportForm = "2";
                            reportFormChoseIndex = 1;
                            rbReportForm2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbReportForm2.setTextColor(getColor(R.color.home_top_blue));
                            rbReportForm1.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbReportForm1.setTextColor(getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportLanguage.equals("3")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee + exTranslateFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    if (mReportLanguage.equals("3")) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee + exTranslateFee));
                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee));
                                    }
                                    break;

                            }

                            break;
                    }

                }
            });

            // Initial price when the sheet opens. For items, ticked ids restore their prices and
            // the sum plus fees is shown; with none ticked and a non-zero price the minimum of
            // doubleList is shown. For packages the fees matching the radio indices are added.
            // Example: a package at 300 with language index 1 and form index 1 shows 300 plus both
            // fees.
            switch (mObjectOrSuit) {
                case 1://检测项目
                    if (choseItemIdList != null && choseItemIdList.size() > 0) {
                        mTIDAdapter.setChoseList(choseItemIdList);
                        for (int x = 0; x < choseItemIdList.size(); x++) {
                            for (int i = 0; i < mTestItemsData.size(); i++) {
                                if (choseItemIdList.get(x).equals(mTestItemsData.get(i).getId())) {
                                    choseItemPriceList.add(mTestItemsData.get(i).getPrice());
                                }
                            }
                        }
                        mPrice = 0;
                        if (choseItemPriceList != null && choseItemPriceList.size() > 0) {
                            for (int i = 0; i < choseItemPriceList.size(); i++) {
                                mPrice += Double.valueOf(choseItemPriceList.get(i).toString());
                            }
                        }
                    }
                    // With no ids ticked, mPrice still holds the value left by serDefaultShowPrice
                    // or an earlier tap, so a zero default shows the consult label.
                    if (mPrice == 0) {
                        tv_price.setText(getString(R.string.ind_con_dy));
                    } else {
                        if (choseItemIdList.size() == 0) {
                            mPrice = Collections.min(doubleList);
                        } else {
                            if (mReportLanguage.equals("3") && !mReportForm.equals("2")) {
                                mPrice += exTranslateFee;
                            } else if (mReportForm.equals("2") && !mReportLanguage.equals("3")) {
                                mPrice += exDeliveryFee;
                            } else if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                                mPrice = mPrice + exTranslateFee + exDeliveryFee;
                            }
                        }
                        tv_price.setText(numberF.format(mPrice));
                    }
                    break;
                case 2://检测套餐
                    if (packageItemPrice == 0) {
                        tv_price.setText(getString(R.string.ind_con_dy));
                    } else {
                        if (languageChoseIndex == 1 && reportFormChoseIndex != 1) {
                            packageItemPrice += exTranslateFee;
                            mReportLanguage = "3";
                        } else if (reportFormChoseIndex == 1 && languageChoseIndex != 1) {
                            packageItemPrice += exDeliveryFee;
                            mReportForm = "2";
                        } else if (languageChoseIndex == 1 && reportFormChoseIndex == 1) {
                            mReportForm = "2";
                            mReportLanguage = "3";
                            packageItemPrice += exTranslateFee + exDeliveryFee;
                        } else {
                            packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                        }
                        tv_price.setText(numberF.format(packageItemPrice));
                    }
                    break;

            }

            final TextView tvOutOfStock = view.findViewById(R.id.tvOutOfStock);
            final TextView tvSure = view.findViewById(R.id.tv_detail_test_items_sure);

            // Stock "0" hides confirm and shows the sold-out text; with no stock value both keep
            // their layout visibility.
            if (Utils.isNotEmptyStr(mStock)) {
                if (mStock.equals("0")) {
                    tvOutOfStock.setVisibility(View.VISIBLE);
                    tvSure.setVisibility(View.GONE);
                } else {
                    tvOutOfStock.setVisibility(View.GONE);
                    tvSure.setVisibility(View.VISIBLE);
                }

            }

            // Confirm is dimmed and inert for the user's own service, an unpublished one or an
            // unsupported region.
            if (mOrgId.equals(GlobalVar.org_id) || mStatus == 0 || mIsSupport == -1) {
                tvSure.setAlpha((float) 0.5);
                tvSure.setOnClickListener(null);

            } else {
                //确定
                tvSure.setOnClickListener(new View.OnClickListener() {
                    // Confirm checks the network, a language code, and a form code when that row
                    // is visible. Items need ticked ids or select-all; packages need a package id.
                    // It then sends price text, ids, options, areas and items to the order screen,
                    // clears the selection and dismisses the sheet.
                    @Override
                    public void onClick(View v) {
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }
                        //检测字段
                        if (!Utils.isNotEmptyStr(mReportLanguage)) {
                            ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_detail_language2));
                            return;
                        }
                        if (!Utils.isNotEmptyStr(mReportForm)) {
                            if (llReportForm.getVisibility() == View.VISIBLE) {
                                ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_report_form3));
                                return;
                            }
                        }
                        switch (mObjectOrSuit) {
                            case 1://检测项目
                                if (choseItemIdList == null || (choseItemIdList.size() == 0 && mIsAll != 1)) {
                                    ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_detail_chose_tip));
                                    return;
                                }

                                // mTestCount becomes the ticked count, every item after
                                // select-all, or 1 otherwise.
                                if (choseItemIdList != null && choseItemIdList.size() > 0) {
                                    mTestCount = choseItemIdList.size();
                                } else {
                                    if (mIsAll != -1) {
                                        mTestCount = mTestItemsData.size();
                                    } else {
                                        mTestCount = 1;
                                    }

                                }
                                break;
                            case 2://检测套餐
                                if (!Utils.isNotEmptyStr(mTestPackageId)) {
                                    ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_test_package_chose));
                                    return;
                                }
                                break;

                            default:
                                if (choseItemIdList == null || (choseItemIdList.size() == 0 && mIsAll != 1)) {
                                    ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_detail_chose_tip));
                                    return;
                                }

                                if (choseItemIdList != null && choseItemIdList.size() > 0) {
                                    mTestCount = choseItemIdList.size();
                                } else {
                                    if (mIsAll != -1) {
                                        mTestCount = mTestItemsData.size();
                                    } else {
                                        mTestCount = 1;
                                    }

                                }
                                break;

                        }
                        Intent intent = new Intent(SerDetailActivity.this, OrderSubmitActivity.class);
                        // The price is sent as the displayed text, with the ￥ prefix when a radio
                        // handler set it.
                        intent.putExtra("order_price", tv_price.getText());
                        intent.putExtra("mec_id", mOrgId);
                        intent.putExtra("ser_id", mSerId);
                        intent.putExtra("test_count", mTestCount);
                        intent.putExtra("assist_status", mAssistStatus);
                        intent.putExtra("ser_test_model", mProductPattern);
                        intent.putExtra("ser_scheduled_date", mScheduledDate);
                        intent.putExtra("ser_test_package_id", mTestPackageId);
                        intent.putExtra("ser_report_language", mReportLanguage);
                        intent.putExtra("ser_report_form", mReportForm);
                        intent.putExtra("ser_package_name", mTestPackageName);
                        // The cast holds because choseItemIdList is created as an ArrayList.
                        intent.putStringArrayListExtra("test_id_list", (ArrayList<String>) choseItemIdList);
                        intent.putExtra("ser_support_area_list", (Serializable) mAdsList);
                        intent.putExtra("test_item_list", (Serializable) mTestItemsData);
                        startActivity(intent);
                        mIsAll = -1;
                        if (choseItemIdList != null) {
                            choseItemIdList.clear();
                        }
                        if (choseItemPriceList != null) {
                            choseItemPriceList.clear();
                        }
                        if (mTestItemsDialog != null) {
                            mTestItemsDialog.dismiss();
                        }
                        // Report codes are blanked and passed to Utils.writeStringData so the next
                        // sheet starts from the server options; the radio indices are kept.
                        mTestPackageId = "";
                        mReportForm = "";
                        mReportLanguage = "";
                        Utils.writeStringData(SerDetailActivity.this, "reportForm", mReportForm);
                        Utils.writeStringData(SerDetailActivity.this, "reportLanguage", mReportLanguage);

                    }
                });
            }
            mTestItemsDialog.setCancelable(true);
            mTestItemsDialog.show();
        } catch (Exception e) {
            String log = "e========" + e.getMessage();
        }


    }

    /**
     * Bottom sheet with WeChat friend, WeChat moments, copy link, share picture and cancel; each
     * option is handled in onClick, which dismisses the sheet.
     */
    public void shareView() {
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.ser_detail_share_dialog, null);
        //将布局设置给Dialog
        mShareDialog.setContentView(view);
        Window dialogWindow = mShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 设置dialog在屏幕底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        //分享到微信好友
        TextView tv_ser_detail_share_wechat = view.findViewById(R.id.tv_ser_detail_share_wechat);
        tv_ser_detail_share_wechat.setOnClickListener(this);

        //分享到微信圈
        TextView tv_ser_detail_share_wechat_circle = view.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        tv_ser_detail_share_wechat_circle.setVisibility(View.VISIBLE);
        tv_ser_detail_share_wechat_circle.setOnClickListener(this);

        //复制分享链接
        TextView tv_ser_detail_share_link = view.findViewById(R.id.tv_ser_detail_share_link);
        tv_ser_detail_share_link.setOnClickListener(this);

        //分享图片
        TextView tv_ser_detail_share_pic = view.findViewById(R.id.tv_ser_detail_share_pic);
        tv_ser_detail_share_pic.setOnClickListener(this);

        //取消
        TextView tv_ser_share_cancel = view.findViewById(R.id.tv_ser_share_cancel);
        tv_ser_share_cancel.setOnClickListener(this);

        //设置Dialog点击外部可消失
        mShareDialog.setCancelable(true);
        //dialog显示
        mShareDialog.show();
    }

    /**
     * Centred dialog whose send button reaches sharePicView through onClick; it has to exist
     * before sharePicView runs, since that method sizes this dialog's window.
     */
    public void picShareView() {
        mSharePicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_pic_share_dialog, null);
        //将布局设置给Dialog
        mSharePicDialog.setContentView(view);
        Window dialogWindow = mSharePicDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //设置dialog在屏幕中间
        TextView tv_share = view.findViewById(R.id.tv_share_pic_tofriend);
        tv_share.setOnClickListener(this);

        ImageView img_pic_tip = view.findViewById(R.id.img_share_pic_tip);
        ImageView img_close = view.findViewById(R.id.img_share_pic_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharePicDialog != null) {
                    mSharePicDialog.dismiss();
                }
            }
        });
        //设置Dialog点击外部可消失
        mSharePicDialog.setCancelable(true);
        //dialog显示
        mSharePicDialog.show();
    }

    /**
     * Opens the shop home when online, with the same extras as orgClick.
     */
    public void toOrgDetail(View view) {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        //跳转机构详情
        Intent orgDetailIntent = new Intent(this, ShopOrgHomeActivity.class);
        orgDetailIntent.putExtra("mec_id", mOrgId);
        orgDetailIntent.putExtra("manufacturer", mOrgType);
        startActivity(orgDetailIntent);
    }

    public void orgClick(View view) {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        Intent orgClickIntent = new Intent(this, ShopOrgHomeActivity.class);
        orgClickIntent.putExtra("mec_id", mOrgId);
        orgClickIntent.putExtra("manufacturer", mOrgType);
        startActivity(orgClickIntent);
    }

    /**
     * Switches to the no-service layout: hides the content, both bottom bars and the share button,
     * shows the top bar and the empty view, and loads hot services to fill it.
     */
    public void noService() {
        mTvBack.setBackgroundResource(R.mipmap.top_back);
        mTvShare.setVisibility(View.GONE);
        mSvDetail.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        recommendSer();
        mLlNoSer.setVisibility(View.VISIBLE);
        mRlTop.setVisibility(View.VISIBLE);
    }

    /**
     * 热门服务
     */
    public void hotService() {
        // Each tap opens another instance of this screen for the tapped service; that instance
        // overwrites the static mSerId, which onResume here puts back.
        mRecSerAdapter = new HotSerAdapter(SerDetailActivity.this, mRecSerData, 1, Glide.with(this));
        mRvRecSer.setAdapter(mRecSerAdapter);
        mRecSerAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String recSerId = mRecSerData.get(position).getId();
                String mecId = mRecSerData.get(position).getOrgId();
                Intent recSerIntent = new Intent(SerDetailActivity.this, SerDetailActivity.class);
                recSerIntent.putExtra("ser_id", recSerId);
                recSerIntent.putExtra("ser_item_price", mPrice);
                recSerIntent.putExtra("mec_id", mecId);
                startActivity(recSerIntent);
            }
        });
    }

    /**
     * 相似服务
     */
    public void similarService() {
        // Same as hotService, for the similar-services grid.
        mSimilarAdapter = new HotSerAdapter(SerDetailActivity.this, mSimilarData, 1, Glide.with(this));
        mRvSimilar.setAdapter(mSimilarAdapter);
        mSimilarAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String simSerId = mSimilarData.get(position).getId();
                String mecId = mSimilarData.get(position).getOrgId();
                Intent simSerIntent = new Intent(SerDetailActivity.this, SerDetailActivity.class);
                simSerIntent.putExtra("ser_id", simSerId);
                simSerIntent.putExtra("ser_item_price", mPrice);
                simSerIntent.putExtra("mec_id", mecId);
                startActivity(simSerIntent);
            }
        });
    }


    /**
     * Opens this service again with the lowest item price; an empty item list makes
     * Collections.min throw NoSuchElementException.
     */
    public void serDetailClick(View v) {
        Intent detailIntent = new Intent(SerDetailActivity.this, SerDetailActivity.class);
        detailIntent.putExtra("ser_id", mSerId);
        List<Double> arrPrice = new ArrayList<>();
        for (int i = 0; i < mTestItemsData.size(); i++) {
            arrPrice.add(mTestItemsData.get(i).getPrice());
        }
        double serPrice = Collections.min(arrPrice);
        detailIntent.putExtra("ser_item_price", serPrice);
        detailIntent.putExtra("mec_id", mOrgId);
        startActivity(detailIntent);
    }

    /**
     * Transaction tag for WeChat requests: the type followed by the current time in milliseconds,
     * or the time alone when type is null; "img" at 123456 ms gives "img123456".
     */
    @Override
    public String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds an offscreen share card with name, price, a QR code of the share link and the first
     * banner picture, then on a worker thread renders it to a bitmap, passes it to Utils.saveImg
     * and sends it to a WeChat chat with a 120x120 thumbnail. mSharePicDialog must already exist,
     * because its window is read first.
     */
    @SuppressLint("SetTextI18n")
    public void sharePicView() {
        View viewPic = View.inflate(this, R.layout.layout_share_pic_view, null);
        Window dialogWindow = mSharePicDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //设置dialog在屏幕中间
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        int picWidth = d.getWidth(), picHeight = d.getHeight();
        lp.width = picWidth; // 宽度
        lp.height = picHeight;
        ImageView imgPic = viewPic.findViewById(R.id.img_share_pic);
        ImageView imgSharePicQRCode = viewPic.findViewById(R.id.img_share_pic_qrcord);
        TextView tvSharePicName = viewPic.findViewById(R.id.tv_share_pic_name);
        TextView tvSharePicPrice = viewPic.findViewById(R.id.tv_share_pic_price);
        tvSharePicName.setText(productName);
        String strShareName = "产品名称" + productName;
        // A zero price shows the consult label on the card; otherwise the price formatted by
        // numberF.
        if (mPrice == 0) {
            tvSharePicPrice.setText(getString(R.string.ind_con_dy));
        } else {
            String price = numberF.format(mPrice);
            Utils.setPrice(tvSharePicPrice, price, 14);
        }
        // Reached from a click on the UI thread, so runOnUiThread runs this block at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String extInfo = "";
                try {
                    JSONObject applyExtInfo = new JSONObject();
                    JSONObject serDetail = new JSONObject();
                    serDetail.put("serId", mSerId);
                    applyExtInfo.put("serDetail", serDetail);
                    extInfo = URLEncoder.encode(applyExtInfo.toString(), "UTF-8");
                } catch (Exception e) {
                }
                // With mSerId "42" the query ends in extinfo=%7B%22serDetail%22%3A%7B%22serId%22%3A%2242%22%7D%7D.
                // If building the JSON fails, extInfo stays empty and the URL ends in "extinfo=".
                String strUrl = "https://mobile.shop.example/#/share/serve?id=" + mSerId + "&extinfo=" + extInfo;
                Bitmap qrBitmap;
                if (Utils.isNotEmptyStr(strUrl)) {
                    qrBitmap = Utils.createQRCodeBitmap(SerDetailActivity.this, strUrl);
                } else {
                    qrBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default);
                }
                imgSharePicQRCode.setImageBitmap(qrBitmap);
                Object picUrl;
                // The first banner image is used on the card. Without banners, the default picture
                // is loaded directly as a bitmap.
                if (mBannerData != null && mBannerData.size() > 0) {
                    picUrl = mBannerData.get(0).imageUrl;
                } else {
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ser_detail_default);
                    picUrl = defaultBitmap;
                }
                Glide.with(SerDetailActivity.this).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imgPic.setImageBitmap(resource);
                    }
                });

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bmp = Utils.viewToBitmap(viewPic);
                        //保存到本地相册
                        Utils.saveImg(SerDetailActivity.this, viewPic, bmp);
                        WXImageObject imgObj = new WXImageObject(bmp);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                        // The thumbnail is scaled before the source bitmap is recycled.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                        bmp.recycle();
                        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        // WXSceneSession sends to a single chat rather than to moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        FinalUtils.wx_api.sendReq(req);
                    }
                }).start();
            }
        });

        // The dialog closes right away; rendering and sending go on in the worker thread.
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    /**
     * 服务推荐数据
     */
    public void serRecInfo() {
        // The strip is made visible only when there are rows; a tap opens that service with this
        // shop's id and the row's price.
        if (mICData != null && mICData.size() > 0) {
            rvSerDetailRec.setVisibility(View.VISIBLE);
        }
        mInsAdapter = new InsDetailRecAdapter(SerDetailActivity.this, mICData);
        rvSerDetailRec.setAdapter(mInsAdapter);
        mInsAdapter.setOnItemClickListener(new InsDetailRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String serRecId = mICData.get(position).getIc_id();
                double serItemPrice = mICData.get(position).getIc_price();

                Intent recSerIntent = new Intent(SerDetailActivity.this, SerDetailActivity.class);
                recSerIntent.putExtra("ser_id", serRecId);
                recSerIntent.putExtra("mec_id", mOrgId);
                recSerIntent.putExtra("ser_item_price", serItemPrice);
                startActivity(recSerIntent);
            }
        });
    }

    /**
     * Test-items tab: recolours the titles, hides the intro, and reloads items from the order when
     * mOrderId is set or from the catalogue otherwise.
     */
    public void serTestItems() {
        mTvTestItems.setTextColor(getColor(R.color.home_top_blue));
        mTvSerIntro.setTextColor(getColor(R.color.find_test_jgtj));
        mWvSerDetail.setVisibility(View.GONE);
        mTvNoIntro.setVisibility(View.GONE);
        mRvTestItems.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mOrderId)) {
            getBuyTestItem();
        } else {
            getTestItems();
        }
        mSvDetail.setKeepScreenOn(false);
    }

    /**
     * Intro tab: hides the item list, shows the web view and reloads the intro.
     */
    public void serIntroduction() {
        mSvDetail.setKeepScreenOn(false);
        mTvTestItems.setTextColor(getColor(R.color.find_test_jgtj));
        mTvSerIntro.setTextColor(getColor(R.color.home_top_blue));
        mRvTestItems.setVisibility(View.GONE);
        mWvSerDetail.setVisibility(View.VISIBLE);
        serDetail();
    }

    /**
     * Builds the top-right popup with six actions: share, messages, home, orders, mine and
     * feedback. The shared listener matches actions by their resource text, and each branch that
     * needs login otherwise starts one-key login with its own tag.
     */
    public void rightMenu() {
        menu = new Menu(this, mTvShare);
        PopActionClickListener popActionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int popMenuId, Object Obj) {
                try {
                    PopMenuAction action = (PopMenuAction) Obj;
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.home_dem_dyn_share))) {
                        if (GlobalVar.isLogin) {
                            shareView();
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("serShare");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.mine_common_fun6))) {
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }
                        if (GlobalVar.isLogin) {
                            startActivity(new Intent(SerDetailActivity.this, ShoppingCartActivity.class));
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("serDetail");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.notice_message))) {
                        if (GlobalVar.isLogin) {
                            startActivity(new Intent(SerDetailActivity.this, NoticeActivity.class));
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("msg");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_home))) {
                        Intent mainIntent = new Intent(SerDetailActivity.this, MainActivity.class);
                        // Home clears the task so MainActivity becomes its root.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                    }
                    //我的检测单
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.top_menu_ser_order))) {
                        if (GlobalVar.isLogin) {
                            Intent orderIntent = new Intent(SerDetailActivity.this, MyOrderActivity.class);
                            startActivity(orderIntent);
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("serOrder");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.news_detail_menu_tip1))) {
                        if (GlobalVar.isLogin) {
                            toActivity(getString(R.string.setting_feedback),
                                    "https://mobile.shop.example/#/question/submit");
                        } else {
                            // For a logged-out user the feedback title and url travel as JSON
                            // appended to the login tag "feedback".
                            JSONObject feedbackIntent = new JSONObject();
                            feedbackIntent.put("title", getString(R.string.setting_feedback));
                            feedbackIntent.put("url", "https://mobile.shop.example/#/question/submit");
                            String extInfo = feedbackIntent.toString();
                            oneKeyLoginUtil.oneKeyLogin("feedback" + extInfo);
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_mine))) {
                        Intent mainIntent = new Intent(SerDetailActivity.this, MainActivity.class);
                        mainIntent.putExtra("home_tag", 4);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                    }
                    menu.hide();
                } catch (Exception e) {
                }
            }
        };
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.home_dem_dyn_share));
        action.setActionClickListener(popActionClickListener);
        action.setIconResId(R.mipmap.top_menu_share);
        actions.add(action);
        PopMenuAction action1 = new PopMenuAction();
        action1.setActionName(getResources().getString(R.string.notice_message));
        action1.setActionClickListener(popActionClickListener);
        action1.setIconResId(R.mipmap.top_menu_msg);
        actions.add(action1);

        PopMenuAction action2 = new PopMenuAction();
        action2.setActionName(getResources().getString(R.string.title_home));
        action2.setIconResId(R.mipmap.top_menu_home);
        action2.setActionClickListener(popActionClickListener);
        actions.add(action2);
        PopMenuAction action3 = new PopMenuAction();
        action3.setActionName(getResources().getString(R.string.top_menu_ser_order));
        action3.setIconResId(R.mipmap.top_menu_ins_order);
        action3.setActionClickListener(popActionClickListener);
        actions.add(action3);

        //我的
        PopMenuAction action4 = new PopMenuAction();
        action4.setActionName(getResources().getString(R.string.title_mine));
        action4.setIconResId(R.mipmap.top_menu_mine);
        action4.setActionClickListener(popActionClickListener);
        actions.add(action4);
        //问题反馈
        PopMenuAction action5 = new PopMenuAction();
        action5.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
        action5.setIconResId(R.mipmap.top_menu_feedback);
        action5.setActionClickListener(popActionClickListener);
        actions.add(action5);

        menu.setMenuAction(actions);
        menu.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen; when it was opened from a deep link and is the only activity,
        // WelcomeActivity starts first. Returning false after finish still ends the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSecUri != null && JCBApplication.mAllActivity.size() == 1) {
                startActivity(new Intent(SerDetailActivity.this, WelcomeActivity.class));
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses the action from the call button's current label: the entrust label opens the order
     * sheet, the enquiry and consult labels open chat, and the phone label opens the contact view;
     * any other label does nothing.
     */
    public void serEntrust() {
        if (GlobalVar.isLogin) {
            int serType;
            String btnType = mTvCall.getText().toString();
            // Matching is on the literal text, so the label resources set by serDefaultShowPrice
            // must produce exactly these words.
            switch (btnType) {
                case "立即委托":
                    serType = 1;
                    break;
                case "在线询价":
                case "在线咨询":
                    serType = 2;
                    break;
                case "联系电话":
                    serType = 0;
                    break;
                default:
                    serType = -1;
                    break;
            }
            switch (serType) {
                case 0:
                    //联系电话
                    customerView(mCusPhoneNum);
                    break;
                case 1:
                    //立即委托
                    testItemsView();
                    break;
                case 2:
                case 3:
                    //在线询价和在线咨询
                    toTuiChatActivity(orgImUserId, mOrgId, mSerId, productName, 1, 2, mGoodsPic, mPrice);
                    break;
            }
        } else {
            oneKeyLoginUtil.oneKeyLogin("serDetail");
        }
    }

    /**
     * Same deep-link rule as the back key: with mSecUri set and only this activity open,
     * WelcomeActivity starts before finishing.
     */
    public void topBack() {
        if (mSecUri != null) {
            if (JCBApplication.mAllActivity.size() == 1) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * The menu is built only when online; otherwise a toast explains.
     */
    public void topMenu() {
        if (isNetWork) {
            rightMenu();
        } else {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
        }
    }

    /**
     * Handles views that registered this activity as listener: the share sheet options, the
     * picture dialog's send button, the customer dialog's call button and the order sheet's close
     * button.
     */
    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ser_detail_share_wechat:
                // Type 1 shares to a friend chat and 2 to moments, both with the link, name, fixed
                // description and mShareBm thumbnail.
                Utils.shareToWeChat(1, mShareUrl, productName, getString(R.string.share_ser_description), mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat_circle:
                Utils.shareToWeChat(2, mShareUrl, productName, getString(R.string.share_ser_description), mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_link:
                if (!TextUtils.isEmpty(mShareUrl)) {
                    Utils.copyContentToClipboard(mShareUrl, this);
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;

            case R.id.tv_ser_detail_share_pic:
                picShareView();
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_share_pic_tofriend:
                sharePicView();
                break;
            case R.id.tv_ser_share_cancel:
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_call:
                customerView(mCusPhoneNum);
                if (mCustomerDialog != null) {
                    mCustomerDialog.dismiss();
                }
                break;
            // Closing the order sheet also clears the ticked prices; the ids stay for the next
            // opening.
            case R.id.tv_detail_test_items_close://测试项目
                if (mTestItemsDialog != null) {
                    mTestItemsDialog.dismiss();
                }
                if (choseItemPriceList!=null){
                    choseItemPriceList.clear();
                }
                break;
        }
    }

    /**
     * Lists cities from the city.json asset and lets the user pick the service area. A pick stores
     * its label and value and checks the value against mAreaList: a match or a "0" entry enables
     * the call button, otherwise the button is dimmed and the tip shown. A non-negative online
     * price re-enables the button.
     */
    public void areaChose() {
        //获取地址数据
        List<BusDzBean> addressList = new ArrayList<>();
        String urlAddress = Utils.getJson(SerDetailActivity.this, "city.json");
        try {
            // A malformed file leaves the list partly filled, and the dialog still opens with
            // whatever was read.
            JSONArray array = new JSONArray(urlAddress);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BusDzBean address = new BusDzBean();
                address.setLabel(object.getString("label"));
                address.setValue(object.getString("value"));
                addressList.add(address);
            }
        } catch (Exception e) {
        }

        //展示数据
        mAdsDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View addressView = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mAdsDialog.setContentView(addressView);
        Window window = mAdsDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getWidth();
        pa.width = w;
        pa.height = h;
        window.setAttributes(pa);

        TextView tvPro =  addressView.findViewById(R.id.tvAreaTitle);
        tvPro.setText(getString(R.string.ser_area_chose));
        TextView tvCancel =  addressView.findViewById(R.id.tvAdsCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdsDialog.dismiss();
            }
        });

        LinearLayout llData;
        llData = addressView.findViewById(R.id.llRecAds);
        for (int i = 0; i < addressList.size(); i++) {
            final View item_data = LayoutInflater.from(this).inflate(R.layout.bus_dz_address_item, null);
            TextView tv_data_name = item_data.findViewById(R.id.tv_bus_address_dz_name);
            tv_data_name.setText(addressList.get(i).getLabel());
            llData.addView(item_data);

            final int finalI = i;
            item_data.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    mSerArea = addressList.get(finalI).getLabel();
                    mSerAreaRegion = addressList.get(finalI).getValue();
                    tvSerArea.setText(mSerArea);

                    if (mAreaList!=null&&mAreaList.size()>0){
                        // Example: codes "31" and "44" accept the pick "44" and reject "11", while
                        // a "0" entry accepts any pick. Unlike getSerDetail this is an exact
                        // match, not a prefix.
                        if (mAreaList.contains(mSerAreaRegion)||mAreaList.contains("0")){
                            mIsSupport = 1;
                            mTvCall.setAlpha(1.0f);
                            mTvCall.setClickable(true);
                            tvSetAdsTip.setVisibility(View.GONE);
                            tvNotSupport.setVisibility(View.GONE);
                        }
                        else {
                            mIsSupport = -1;
                            mTvCall.setAlpha(0.5f);
                            mTvCall.setClickable(false);
                            tvSetAdsTip.setVisibility(View.VISIBLE);
                            if (mProductPattern==0){
                                tvNotSupport.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    if (mOnlineTransaction>=0){
                        mTvCall.setAlpha(1.0f);
                        mTvCall.setClickable(true);
                    }

                    mAdsDialog.dismiss();
                }
            });
        }
        mAdsDialog.setCancelable(true);
        mAdsDialog.show();
    }

    /**
     * Reuses the area dialog layout to list each attribute's name and value; the rows are rebuilt
     * on every opening.
     */
    public void goodsAttrDialog() {
        //展示数据
        mGoodsAttrDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View addressView = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mGoodsAttrDialog.setContentView(addressView);
        Window window = mGoodsAttrDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getWidth();
        pa.width = w;
        pa.height = h;
        window.setAttributes(pa);

        TextView tvPro =  addressView.findViewById(R.id.tvAreaTitle);
        tvPro.setText(getString(R.string.ser_area_attr));
        TextView tvCancel =  addressView.findViewById(R.id.tvAdsCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGoodsAttrDialog.dismiss();
            }
        });

        LinearLayout llData;
        llData = addressView.findViewById(R.id.llRecAds);
        if (llData!=null){
            llData.removeAllViews();
        }

        if (mGoodsAttrList!=null&&mGoodsAttrList.size()>0){
            for (int i = 0; i < mGoodsAttrList.size(); i++) {
                final View item_data = LayoutInflater.from(this).inflate(R.layout.layout_ser_attr_item, null);
                TextView tv_data_name = item_data.findViewById(R.id.tvAttrName);
                TextView tv_data_value = item_data.findViewById(R.id.tvAttrValue);
                tv_data_name.setText(mGoodsAttrList.get(i).getName());
                tv_data_value.setText(mGoodsAttrList.get(i).getValue());
                llData.addView(item_data);
            }
        }
        mGoodsAttrDialog.setCancelable(true);
        mGoodsAttrDialog.show();
    }
    /**
     * Same layout, listing the names of the covered areas from mAdsList.
     */
    public void upperAreaDialog() {
        //展示数据
        mUpperAreaDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View aView = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mUpperAreaDialog.setContentView(aView);
        Window window = mUpperAreaDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getWidth();
        pa.width = w;
        pa.height = h;
        window.setAttributes(pa);

        TextView tvPro =  aView.findViewById(R.id.tvAreaTitle);
        tvPro.setText(getString(R.string.ser_upper_area));
        TextView tvCancel =  aView.findViewById(R.id.tvAdsCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUpperAreaDialog.dismiss();
            }
        });

        LinearLayout llData;
        llData = aView.findViewById(R.id.llRecAds);
        if (llData!=null){
            llData.removeAllViews();
        }

        if (mAdsList!=null&&mAdsList.size()>0){
            for (int i = 0; i < mAdsList.size(); i++) {
                final View item_data = LayoutInflater.from(this).inflate(R.layout.layout_ser_attr_item, null);
                TextView tv_data_name = item_data.findViewById(R.id.tvAttrName);
                tv_data_name.setTextColor(getColor(R.color.order_copy));
                tv_data_name.setText(mAdsList.get(i).getAddress());
                llData.addView(item_data);
            }
        }
        mUpperAreaDialog.setCancelable(true);
        mUpperAreaDialog.show();
    }

    /**
     * 获取该商品是否参与活动
     */
    public void getAssistAcInfo() {
        // Asks which assist projects include this product, posting the id with the bearer token
        // directly through the shared client. Rows are appended to mAssistData and shown in
        // llAcPro; the status decides whether the title gets an icon prefix and whether the price
        // is swapped for the assist block.
        FormBody.Builder mData = new FormBody.Builder();
        mData.add("productId", mSerId);
        FormBody requestBody = mData.build();
        String assUrl = "https://www.testing-platform.example/api/help/pub/project/list";
        Request request;
        request = new Request.Builder()
                .url(assUrl)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)//传递请求体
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
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // A non-null data field sets status 1; an empty array then sets 2,
                                // and a missing or null field also gives 2.
                                if (!object.isNull("data")) {
                                    mAssistStatus = 1;

                                    JSONArray aP = object.getJSONArray("data");
                                    if (aP != null && aP.length() > 0) {
                                        for (int i = 0; i < aP.length(); i++) {
                                            JSONObject post = aP.getJSONObject(i);
                                            // Each row must carry an activityPage object; a row
                                            // without one throws and ends parsing with status 1
                                            // and without the title and price update.
                                            JSONObject object2 = post.getJSONObject("activityPage");

                                            mABean = new AssistBean();
                                            mABean.setAssistId(post.optString("projectId"));
                                            mABean.setAssistType(post.optString("projectName"));
                                            mABean.setAssistSummary(post.optString("remarks"));
                                            mABean.setAssistProUrl(object2.optString("urlApp"));
                                            mAssistData.add(mABean);
                                        }

                                        if (mAssistData != null) {
                                            rlActivityPro.setVisibility(View.VISIBLE);

                                            if (llAcPro != null) {
                                                llAcPro.removeAllViews();
                                            }
                                            for (int i = 0; i < mAssistData.size(); i++) {
                                                View item_data = LayoutInflater.from(SerDetailActivity.this).inflate(R.layout.layout_ser_detail_assist_item, null);
                                                TextView tv_data_name = item_data.findViewById(R.id.tvItemAssistName);
                                                tv_data_name.setText(mAssistData.get(i).getAssistType());
                                                llAcPro.addView(item_data);
                                            }
                                        } else {
                                            rlActivityPro.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mAssistStatus = 2;
                                    }
                                } else {
                                    mAssistStatus = 2;
                                }

                                // Status 1 prefixes the title with an icon: the span replaces the
                                // first of two leading spaces with a 41 by 16 dp image, leaving
                                // one space before the name.
                                if (mAssistStatus == 1) {
                                    //添加前缀
                                    SpannableString spanString = new SpannableString("  " + productName);
                                    Drawable d = getResources().getDrawable(R.mipmap.icon_assist);
                                    d.setBounds(0, 0, DisplayUtils.dp2px(SerDetailActivity.this, 41f),
                                            DisplayUtils.dp2px(SerDetailActivity.this, 16f));
                                    VerticalImageSpan span = new VerticalImageSpan(d);
                                    spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                    mTvProName.setText(spanString);
                                    rlAssistBg.setVisibility(View.VISIBLE);
                                    // The assist price block replaces the normal price view.
                                    mTvPrice.setVisibility(View.GONE);
                                } else {
                                    mTvProName.setText(productName);
                                    rlAssistBg.setVisibility(View.GONE);
                                    mTvPrice.setVisibility(View.VISIBLE);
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
     * Bottom sheet listing mAssistData entries with their summaries. A row reacts to a tap only
     * under the same Utils.isNotEmptyStr test that shows its arrow.
     */
    public void assistProView() {
        mActivityProDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View addressView = View.inflate(this, R.layout.layout_ser_detail_assist_project_dialog, null);
        mActivityProDialog.setContentView(addressView);
        mActivityProDialog.setCanceledOnTouchOutside(true);
        Window window = mActivityProDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams pa = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        // The sheet is the screen height minus margin_129, like the order sheet.
        int h = display.getHeight() - (int) getResources().getDimension(R.dimen.margin_129);
        pa.width = w;
        pa.height = h;
        window.setAttributes(pa);

        TextView mClose = addressView.findViewById(R.id.tvAssistProCancel);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivityProDialog.dismiss();
            }
        });

        LinearLayout llAcData = addressView.findViewById(R.id.llAssistAcPro);
        if (mAssistData != null) {
            if (llAcData != null) {
                llAcData.removeAllViews();
            }
            for (int i = 0; i < mAssistData.size(); i++) {
                View item_data = LayoutInflater.from(this).inflate(R.layout.layout_ser_detail_assist_project_item, null);
                TextView tv_data_name = item_data.findViewById(R.id.tvAssistAcProName);
                TextView tv_data_sum = item_data.findViewById(R.id.tvAssistAcProSummary);
                ImageView img_more = item_data.findViewById(R.id.imgMore);
                tv_data_name.setText(mAssistData.get(i).getAssistType());
                tv_data_sum.setText(mAssistData.get(i).getAssistSummary());

                if (Utils.isNotEmptyStr(mAssistData.get(i).getAssistProUrl())) {
                    img_more.setVisibility(View.VISIBLE);
                }
                llAcData.addView(item_data);

                final int finalI = i;
                item_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String assistTitle = mAssistData.get(finalI).getAssistType();
                        String assistUrl = mAssistData.get(finalI).getAssistProUrl();
                        if (Utils.isNotEmptyStr(assistUrl)) {
                            // The project page opens with its name as title, and only then does
                            // the sheet close.
                            toActivity(assistTitle, assistUrl);
                            mActivityProDialog.dismiss();
                        }
                    }
                });
            }
        }
        mActivityProDialog.setCancelable(true);
        mActivityProDialog.show();
    }

    /**
     * Bridge registered on the intro web view as imagelistener; the injected script calls
     * openImage with the tapped image and every image URL on the page.
     */
    public class MJavascriptInterface {
        public Activity context;

        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img, String[] imageUrls) {
            // Opens the viewer at the tapped image within the de-duplicated list. Example: a, b, a
            // becomes a, b, so tapping b opens index 1; a URL not in the list gives -1. It is
            // called from the WebView's JavaScript thread, not the UI thread.
            ArrayList<String> urllist = addImages(imageUrls);
            int currentPosition = urllist.indexOf(img);//图片地址在图片数组中的 下标
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", urllist);
            intent.putExtra("clickPosition", currentPosition);
            context.startActivity(intent);
        }

        /**
         * Keeps the first occurrence of each URL in page order; HashSet.add returns false for a
         * repeat, so repeats are skipped.
         */
        public final ArrayList<String> addImages(String[] imageArray) {
            ArrayList<String> dataList = new ArrayList<>();
            Set<String> set = new HashSet<>();
            for (String image : imageArray) {
                if (set.add(image)) {
                    dataList.add(image);
                }
            }
            return dataList;
        }
    }
}
