/*
 * Shows one shop item and drives its purchase. insInit reads the item id from an intent extra or a
 * deep link and starts independent OkHttp requests, whose callbacks parse JSON and update views
 * through runOnUiThread. insDetail and getNewestStock both rebuild the shared model, fare-template
 * and region lists that insSpecChose, deliveryTemSet, addToShopCartCheck and insBuy read later, so
 * whichever response arrives last decides their contents. Buying runs insSpecChose, then
 * getNewestStock with a non-zero action, then insBuy, which opens an order page. Static fields,
 * plus the static lists and counters of InsModelAdapter and AmountInsModelChoseView, carry the
 * chosen models and counts between these steps.
 */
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
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ethanhua.skeleton.Skeleton;
import com.google.gson.Gson;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.BusDzBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.utils.DisplayUtils;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.URLUtils;
import com.selrazo.app.view.AmountInsModelChoseView;
import com.selrazo.app.view.AmountPfView;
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
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Product detail screen. It can also show a floating live player for the organisation in mOrgId
 * when one of its live notices has status 1.
 *
 * Instrument detail screen. insDetail fetches one item and fills the price, stock, logistics,
 * after-sale and activity views from the response.
 *
 * 新版仪器详情页
 *
 * Instrument detail screen: introduction web content, hot and recommended
 * instrument lists, collection toggling, contact lookup, banner handling and
 * delivery fare display.
 *
 * Detail page for a single item. It handles delivery-address choice against fare templates,
 * related and hot item lists, and sharing as a link or as a rendered picture.
 *
 * Detail screen for one item. It opens the order pages, the share and customer dialogs, the
 * attribute sheet and the top-right menu. The static fields are shared by every open instance of
 * this screen.
 *
 * 新的仪器详情
 */
public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {

    /**
     * Picture carousel. insDetail fills it from the item's pics array and then calls
     * initBannerListener, which attaches the adapter. A tap reaches OnBannerClick with the page
     * position.
     */
    @BindView(R.id.bInsIcon)
    public Banner mBanInsDetail;
    @BindView(R.id.tvInsBack)
    public TextView tvInsBack;
    @BindView(R.id.imgLiving)
    public ImageView imgLiving;
    /**
     * Live banner. getNoticeLiving makes it visible when one of the organisation's notices has
     * status 1, and livingInfo does the same when the is_living extra was passed. Tapping it runs
     * llLiving.
     */
    @BindView(R.id.llLiving)
    public LinearLayout llLiving;
    /**
     * Collection toggle. Its top drawable is swapped between the ins_detail_col and
     * ins_detail_uncol icons: insDetail sets it from the item's collection flag, and insCollection
     * sets it after each server toggle.
     */
    @BindView(R.id.tvInsCollection)
    public TextView tvInsCollection;
    /**
     * Top-right menu button. It is hidden in snapshot mode and in the empty state, and a tap
     * builds the pop-up in rightMenu.
     */
    @BindView(R.id.tvInsMenu)
    public TextView tvInsMenu;
    /**
     * Left part of the bottom bar. getOrgInfo gives it a right margin of 225 dp for a settled shop
     * or 253 dp otherwise, then makes it visible.
     */
    @BindView(R.id.llBottomLeft)
    public LinearLayout llBottomLeft;
    /**
     * Expand and collapse icon of the spec section. Its text alternates between the
     * order_test_item_open and order_test_item_close strings.
     */
    @BindView(R.id.ifvSpecOpen)
    public IconFontView ifvSpecOpen;

    //活动----------
    @BindView(R.id.tvAcReadyTime)
    public TextView tvAcReadyTime;
    /**
     * Block shown while an activity is on sale. The on-sale branch of insDetail and both countdown
     * onFinish methods show it, and the normal-price branch of getActivityGoodsInfo hides it
     * again.
     */
    @BindView(R.id.rlAcBg)
    public RelativeLayout rlAcBg;
    /**
     * Row for an upcoming activity, showing the ready countdown. It is hidden whenever no activity
     * data is present or the activity is already on sale.
     */
    @BindView(R.id.rlActivityTime)
    public RelativeLayout rlActivityTime;
    /**
     * Remaining sale time. ActivityCountdown.onTick rewrites it once per second.
     */
    @BindView(R.id.tvAcLeftTime)
    public TextView tvAcLeftTime;
    /**
     * Minimum-order text inside the activity block. It is built the same way as tvMinCount.
     */
    @BindView(R.id.tvAcMinCount)
    public TextView tvAcMinCount;
    /**
     * Activity price, written with Utils.setPrice at size 14 when the activity price is not 0.
     */
    @BindView(R.id.tvAcPrice)
    public TextView tvAcPrice;
    @BindView(R.id.tvAcPriceTip2)
    public TextView tvAcPriceTip2;
    @BindView(R.id.tvAcPriceTip1)
    public TextView tvAcPriceTip1;
    /**
     * Price strip of an upcoming activity. It becomes visible only in the status-1 branch of
     * insDetail.
     */
    @BindView(R.id.llActivityPrice)
    public LinearLayout llActivityPrice;
    @BindView(R.id.tvActivityPrice)
    public TextView tvActivityPrice;

    //--------------

    @BindView(R.id.rlAdsChose)
    public RelativeLayout rlAdsChose;
    /**
     * Ship-from places. It is shown only when placeDeliveryList holds real entries, using the text
     * produced by Utils.addressRelease.
     */
    @BindView(R.id.tvDelAds)
    public TextView tvDelAds;
    /**
     * Region name of the shop from getOrgInfo. It is left unchanged when the name is empty.
     */
    @BindView(R.id.tvOrgAds)
    public TextView tvOrgAds;
    /**
     * Call button. getOrgInfo shows it for settled shops unless mOnlineTransaction is -2, and
     * noInsInfo hides it. A tap opens the customer dialog for logged-in users.
     */
    @BindView(R.id.tv_ser_detail_call)
    public TextView tvCallShop;
    /**
     * Count of the shop's items, written by getOrgInfo as the shop_count string, a space and
     * instrumentNum.
     */
    @BindView(R.id.tvShopCount)
    public TextView tvShopCount;
    /**
     * Online-shop chat button. It appears in inquiry mode (mOnlineTransaction of 0 or more) and
     * for unsettled shops unless mOnlineTransaction is -2.
     */
    @BindView(R.id.tvOnlineShop)
    public TextView tvOnlineShop;
    /**
     * Screen title. Snapshot mode replaces it with the order_transaction_snapshot string.
     */
    @BindView(R.id.tvInsDetailTitle)
    public TextView tvInsDetailTitle;
    /**
     * Selected delivery address label. insInit sets it from GlobalVar or the default, and
     * recAdsChose sets it from the picked row.
     */
    @BindView(R.id.tvInsRecAds)
    public TextView tvInsRecAds;
    /**
     * Own-item label. It is shown when the item belongs to GlobalVar.org_id, and hidden when the
     * item is off the shelf.
     */
    @BindView(R.id.tvSelfIns)
    public TextView tvSelfIns;
    @BindView(R.id.rlFare)
    public RelativeLayout rlFare;
    /**
     * Fare line. It shows the ins_fare_tip1 text when there is no logistics id, the template text
     * for a supported region, or the ins_fare_tip2 text when the region is not served.
     */
    @BindView(R.id.tvFareTip)
    public TextView tvFareTip;
    @BindView(R.id.tvFreeShip)
    public TextView tvFreeShip;
    /**
     * Free-shipping row. It is visible only while the chosen region is supported and mFreeType is
     * not 0.
     */
    @BindView(R.id.rlFreeShip)
    public RelativeLayout rlFreeShip;
    /**
     * Block for standard substances (type 2). In inquiry mode it is forced visible while its stock
     * and number rows are hidden.
     */
    @BindView(R.id.llStandIns)
    public LinearLayout llStandIns;
    @BindView(R.id.rlStanNum)
    public RelativeLayout rlStanNum;
    /**
     * Packing or unit value of a standard substance (standardValue).
     */
    @BindView(R.id.tvStandValue)
    public TextView tvStandValue;
    /**
     * Shop logo. getOrgInfo shows it only when the logo string is non-empty; otherwise tvHead gets
     * generated initials.
     */
    @BindView(R.id.imgShopLogo)
    public ImageView imgShopLogo;
    @BindView(R.id.tvCasNum)
    public TextView tvCasNum;
    @BindView(R.id.tvDelTime)
    public TextView tvDelTime;
    @BindView(R.id.tvTerm)
    public TextView tvTerm;
    /**
     * Horizontal strip of recommended items filled by insConInfo. Snapshot mode hides it.
     */
    @BindView(R.id.rvInsDetailRec)
    public RecyclerView rvInsDetailRec;
    /**
     * Cart badge, refreshed by the inherited getShopCartCount on every resume and after each
     * add-to-cart attempt.
     */
    @BindView(R.id.tvShopCartCount)
    public TextView tvShopCartCount;
    @BindView(R.id.imgInsShopCart)
    public ImageView imgInsShopCart;
    /**
     * Main price text. Several passes write it in order: the mShowType switch, the final min/max
     * pass and inquiry mode in insDetail, then getNewestStock and getActivityGoodsInfo. The last
     * writer wins.
     */
    @BindView(R.id.tvInsPrice)
    public TextView tvInsPrice;
    /**
     * Original price next to an activity price. It is shown only when mActivityStatus is 2.
     */
    @BindView(R.id.tvOldPrice)
    public TextView tvOldPrice;
    /**
     * Badge shown when at least one second-hand model can be leased.
     */
    @BindView(R.id.imgSecondHand)
    public ImageView imgSecondHand;
    @BindView(R.id.tvInsName)
    public TextView tvInsName;
    @BindView(R.id.tvAssure3)
    public TextView tvAssure3;
    @BindView(R.id.tvAssure2)
    public TextView tvAssure2;
    @BindView(R.id.tvInsModel)
    public TextView tvInsModel;
    /**
     * Price tip. It appears with an activity price only when there is more than one model.
     */
    @BindView(R.id.tvPriceTip)
    public TextView tvPriceTip;
    /**
     * Number of years since settlement, computed in getOrgInfo.
     */
    @BindView(R.id.tvYear)
    public TextView tvYear;
    /**
     * Package contents joined with semicolons.
     */
    @BindView(R.id.tvPackList)
    public TextView tvPackList;
    /**
     * Out-of-stock label. In most paths it is shown only when mOnlineTransaction is negative, so
     * inquiry-mode items never show it.
     */
    @BindView(R.id.tvOutOfStock)
    public TextView tvOutOfStock;
    /**
     * Stock of a standard substance. getNewestStock and its buy check rewrite it.
     */
    @BindView(R.id.tvStock)
    public TextView tvStock;
    @BindView(R.id.tvOrgName)
    public TextView tvOrgName;
    /**
     * Customer chat button. getOrgInfo shows it for settled shops only when mOnlineTransaction is
     * exactly -1, and inquiry mode hides it.
     */
    @BindView(R.id.tvCustomer)
    public TextView tvCustomer;
    /**
     * Brand label. It is shown only when the trimmed brand is non-empty.
     */
    @BindView(R.id.tvInsBrand)
    public TextView tvInsBrand;
    @BindView(R.id.llContent)
    public LinearLayout llContent;
    /**
     * Two-column staggered grid of the shop's hot items, filled by hotInsConInfo.
     */
    @BindView(R.id.rvHotIns)
    public RecyclerView rvHotIns;
    @BindView(R.id.llHotIns)
    public LinearLayout llHotIns;
    @BindView(R.id.tvHotTip)
    public TextView tvHotTip;
    /**
     * Bottom action bar. It stays hidden until the placeholder is removed 300 ms after a
     * successful insDetail response, and snapshot mode and the empty state keep it hidden.
     */
    @BindView(R.id.llInsDetailBottom)
    public LinearLayout llInsDetailBottom;
    /**
     * Shows how many models the item has, as a count followed by the ins_detail_spec_tip string. A
     * tap opens the spec sheet in buy mode.
     */
    @BindView(R.id.tvSpecTip)
    public TextView tvSpecTip;
    /**
     * Scroll container. The skeleton placeholder covers it, and its scroll listener toggles
     * tvToTop.
     */
    @BindView(R.id.nsvContentView)
    public NestedScrollView nsvContentView;
    @BindView(R.id.tvToTop)
    public TextView tvToTop;
    /**
     * Right-hand buy and cart area. It is hidden in inquiry mode and shown by getOrgInfo for
     * settled shops.
     */
    @BindView(R.id.rlBottomRight)
    public RelativeLayout rlBottomRight;

    /**
     * Text avatar used in place of the logo. Utils.setOrgIcon draws it from the shop name when the
     * logo string is empty.
     */
    @BindView(R.id.tvHead)
    public TextView tvHead;
    /**
     * Introduction web view. getInsIntroduce loads HTML into it and makes its images tappable.
     */
    @BindView(R.id.wvInsIntro)
    public WebView wvInsIntro;
    @BindView(R.id.tvNoInsGoods)
    public TextView tvNoInsGoods;
    /**
     * Empty state shown by noInsInfo, with the bottom recommendation grid.
     */
    @BindView(R.id.llNoGoods)
    public LinearLayout llNoGoods;
    /**
     * Off-shelf label, shown when status is 0.
     */
    @BindView(R.id.tvOffShelf)
    public TextView tvOffShelf;
    /**
     * Badge shown when any second-hand model can be bought out.
     */
    @BindView(R.id.imgBuyOut)
    public ImageView imgBuyOut;
    @BindView(R.id.tvWTip1)
    public TextView tvWTip1;
    @BindView(R.id.tvWTip2)
    public TextView tvWTip2;
    @BindView(R.id.tvWTip3)
    public TextView tvWTip3;
    /**
     * After-sale block. It is shown when a warranty period is set, or when the invoice or
     * home-install flag equals 2.
     */
    @BindView(R.id.llW)
    public LinearLayout llW;
    /**
     * Tiered price list used by show type 3 and rebuilt by pricePackageInfo.
     */
    @BindView(R.id.llBuyType2)
    public LinearLayout llBuyType2;
    /**
     * Standard price layout for show types 1 and 2. An on-sale activity hides it.
     */
    @BindView(R.id.llBuyType1)
    public LinearLayout llBuyType1;
    /**
     * Minimum-order text. It is built from mMinBuyCount, mInsUnit and a tip string, or is the
     * fixed 1 in inquiry mode.
     */
    @BindView(R.id.tvMinCount)
    public TextView tvMinCount;
    @BindView(R.id.tvWarranty1)
    public TextView tvWarranty1;
    @BindView(R.id.tvWarranty2)
    public TextView tvWarranty2;
    @BindView(R.id.tvWarranty3)
    public TextView tvWarranty3;
    /**
     * Quantity picker for standard substances. Its upper bound is the stock, and its listener
     * stores the chosen amount in mGoodsCount.
     */
    @BindView(R.id.avGoodsCount)
    public AmountView avGoodsCount;
    @BindView(R.id.ll_right)
    public LinearLayout ll_right;
    @BindView(R.id.tvShoppingCart)
    public TextView tvShoppingCart;
    /**
     * Buy-now button. Zero stock, off-shelf, own item or an unsupported region grey it to alpha
     * 0.5 and make it unclickable.
     */
    @BindView(R.id.tvBuyNow)
    public TextView tvBuyNow;
    /**
     * Apply-to-buy button shown for second-hand items in place of tvBuyNow.
     */
    @BindView(R.id.tvBuyNowCG)
    public TextView tvBuyNowCG;
    /**
     * Contact button used for unsettled shops when mOnlineTransaction is -2.
     */
    @BindView(R.id.tvContactShop)
    public TextView tvContactShop;
    @BindView(R.id.tvGoodsNum)
    public TextView tvGoodsNum;
    @BindView(R.id.tvGoodsSpec)
    public TextView tvGoodsSpec;

    //规格参数
    @BindView(R.id.rlAttr)
    public RelativeLayout rlAttr;
    /**
     * Receives the attribute summary that Utils.returnStr builds from mGoodsAttrList in insDetail.
     */
    @BindView(R.id.tvAttr)
    public TextView tvAttr;
    /**
     * Introduction section. It is shown only when the introduce response holds non-blank HTML.
     */
    @BindView(R.id.llProIntro)
    public LinearLayout llProIntro;
    @BindView(R.id.llProAttr)
    public LinearLayout llProAttr;

    //属性
    @BindView(R.id.rlGoodsAttr)
    public RelativeLayout rlGoodsAttr;
    @BindView(R.id.tvGoodsAttr)
    public TextView tvGoodsAttr;

    @BindView(R.id.tvDevAddress)
    public TextView tvDevAddress;

    /**
     * Main item content. noInsInfo hides it.
     */
    @BindView(R.id.llGoodsInfo)
    public LinearLayout llGoodsInfo;

    /**
     * Guarantee row shown for settled shops.
     */
    @BindView(R.id.llGuarantee)
    public LinearLayout llGuarantee;
    @BindView(R.id.llProList)
    public LinearLayout llProList;
    /**
     * Details section. It is shown for types 0 and 1, and hidden in snapshot mode.
     */
    @BindView(R.id.llGoodsDetails)
    public LinearLayout llGoodsDetails;

    //活动描述
    public String mActivityTag;
    /**
     * Customer contact dialog. onClick dismisses it after dialling from tv_call.
     */
    public Dialog mCustomerDialog;
    //租期
    @BindView(R.id.rlTerm)
    public RelativeLayout rlTerm;

    /**
     * Row showing the model chosen in an order. Only snapshot mode makes it visible.
     */
    @BindView(R.id.rlChoseModel)
    public RelativeLayout rlChoseModel;
    @BindView(R.id.rlCasNum)
    public RelativeLayout rlCasNum;
    @BindView(R.id.rlDelTime)
    public RelativeLayout rlDelTime;
    /**
     * Model-picker row. It is hidden for standard substances and in inquiry mode, and otherwise
     * shown for show types 1 and 2 unless mOnlineTransaction is -2.
     */
    @BindView(R.id.rlSpec)
    public RelativeLayout rlSpec;
    @BindView(R.id.llSpec)
    public LinearLayout llSpec;
    /**
     * Chosen model text taken from the ins_brand_model extra in snapshot mode.
     */
    @BindView(R.id.tvChoseModel)
    public TextView tvChoseModel;

    /**
     * Activity reminder button. remindMeSetting switches its background, text and colour.
     */
    @BindView(R.id.tvRemindMe)
    public TextView tvRemindMe;
    /**
     * Not-deliverable label. It is shown when the chosen region matches no fare template.
     */
    @BindView(R.id.tvNotSupport)
    public TextView tvNotSupport;

    /**
     * Unit string of the item. It is appended to every minimum-count text, e.g. a count of 5
     * followed by the unit and the tip string.
     */
    public static String mInsUnit;
    public int minimumStart;
    /**
     * Models a user can buy outright: those with transferStatus true, or every model of a normal
     * item (type 0). It backs the spec sheet's buy-out tab and the single-model stock checks.
     */
    public List<InsModelBean> mInsBuyOutModelData = new ArrayList<>();
    /**
     * Models offered for rent: those with leaseStatus true, or every model of a normal item. It
     * backs the rent tab of the spec sheet.
     */
    public List<InsModelBean> mInsRecentModelData = new ArrayList<>();
    /**
     * Every model from the last modelList parsed, in response order. The price ranges and the
     * stock sum in insBuy come from it.
     */
    public List<InsModelBean> mInsModelData = new ArrayList<>();
    /**
     * mOrgId is the shop id: the mec_id extra when present, else the item's orgId. mInsId is
     * posted by nearly every request and must be set in insInit before they start.
     */
    public String mOrgName, mOrgId, mInsId;

    /**
     * Static copy of every model. It feeds the tier rows of pricePackageInfo and the tier prices
     * in the spec sheet, and is passed to the order page as ins_buy_whole_list.
     */
    public static List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();

    public InsConBean mHotInsBean;
    /**
     * Placeholder layout over the scroll content. It is hidden 300 ms after insDetail or noInsInfo
     * finishes.
     */
    public ViewSkeletonScreen skeletonScreen;
    /**
     * Server logistics id as received. It is sent as logistics_id, and insSpecChose uses it to
     * decide whether the region has to be checked at all.
     */
    public int mLogId;
    /**
     * Starts as the logistics id, then deliveryTemSet and recAdsChose set it to 0 for a matching
     * region or -1 for an unmatched one.
     */
    public int mLogisticsId;

    public String mOrgLogo;

    /**
     * -1 until insDetail finds a second-hand model with transferStatus, then 1. tvShoppingCart
     * refuses second-hand items that are still at -1.
     */
    public int mIsBuyOut = -1;
    /**
     * Free-shipping type of the last fare template parsed. Any non-zero value allows the
     * free-shipping row.
     */
    public int mFreeType;


    /**
     * Banner entries built from the pics array. Nothing here clears it, and entry 0 supplies the
     * share picture and the spec sheet image.
     */
    public List<DataBean> mBannerData = new ArrayList<>();
    public String liveCover, liveSubject;

    /**
     * Item-wide minimum order from minimumStart. In show type 3, insSpecChose replaces it with the
     * first model's minimum.
     */
    public int mMinBuyCount;
    /**
     * Quantity about to be bought. The spec sheet, the wholesale amount view and the stock checks
     * set it; insBuy and the sheet's dismiss listener reset it to 0.
     */
    public int mBuyCount;

    /**
     * Amount shown in the sheet's total and sent as order_price. It is count times unit price,
     * e.g. 3 times 12.5 gives 37.5.
     */
    public double totalPrice;

    /**
     * Inquiry price. A value of 0 or more switches the page to inquiry mode, and 0 shows the
     * ind_con_dy string. -1 and -2 change which contact buttons getOrgInfo shows.
     */
    public static double mOnlineTransaction;
    /**
     * Set to the same value as the action passed to getNewestStock just before each such call
     * here.
     */
    public static int stockAction;

    public boolean isFollow;

    /**
     * Lowest plain model price. It is used as the shared picture's price and as the last fallback
     * unit price in the sheet total.
     */
    public double mInsPrice;

    /**
     * Deep-link data. Non-null means the screen came from a link, which changes how back
     * navigation behaves.
     */
    public Uri mInsUri;
    /**
     * Stock that insBuy compares against the buy count: the sum over models for types 0 and 1, or
     * the standard substance stock for type 2.
     */
    public int stockCount = 1;

    public NewInsConAdapter mHotInsAdapter;
    public InsDetailRecAdapter mInsAdapter;
    public List<InsConBean> mHotInsData = new ArrayList<>();
    public List<InsConBean> mRecICData = new ArrayList<>();
    public NewInsConAdapter mRecICAdapter;
    public List<InsConBean> mICData = new ArrayList<>();

    /**
     * Shelf status read from status: 0 off shelf, 1 on shelf. It stays 0 until insDetail reaches
     * that step.
     */
    public int mStatus;
    public String mGoodsSpec;

    public double mActivityPrice;
    /**
     * Sale-stage countdown. onDestroy cancels it.
     */
    public ActivityCountdown mAcCountdown;
    /**
     * Upcoming-stage countdown. onDestroy cancels it.
     */
    public ActivityReadyCountdown mAcReadyCountdown;
    /**
     * Activity countdown in seconds, as sent by the server. It is multiplied by 1000 when a timer
     * is built.
     */
    public long mActivityCountDown;

    /**
     * Tag image placed before the item name for activity type 1. It is loaded on a worker thread,
     * falling back to the bundled item icon.
     */
    public Drawable mAcTagDrawable;
    //活动类型
    public int mActivityType;
    /**
     * Activity type; 1 draws the tag image before the name.
     */
    public String mOrgType;
    public String mActivityId;
    /**
     * Activity stage: 1 is upcoming and starts the ready countdown, any other value counts as on
     * sale. 2 also shows the old price.
     */
    public int mActivityStatus;
    /**
     * Lease and transfer flags. The type-1 loop in insDetail overwrites them for each model, so
     * they end up as the last model's values. mIsLease switches prices to mRentPrice.
     */
    public boolean mIsTrans, mIsLease;

    /**
     * Price range shown on the page and in the sheet. The source depends on the item type, as laid
     * out in insDetail's switch.
     */
    public double mInsMaxPrice, mInsMinPrice;
    /**
     * Minimum over the transfer, lease, plain or standard prices collected in the final price
     * pass.
     */
    public double insMinPrice = 0.0;
    public int mFreeCondition;
    /**
     * These four views are static and are reassigned from the spec sheet each time insSpecChose
     * builds it. insBuy and the sheet's dismiss listener write the reset totals through them.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView tvTotalCount;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvTotalAmount;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvInsMinCount;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvInsModelPrice;
    /**
     * Price layout selector: 1 is a single price, 2 a price range, 3 the tiered list built by
     * pricePackageInfo. It also chooses how addToShopCartCheck and the buy checks count
     * quantities.
     */
    public static int mShowType;
    public String mDevAddress;
    /**
     * Tab last chosen in the spec sheet: 1 buy-out, 2 rent.
     */
    public int choseType;
    /**
     * Sent to the order page as ins_index only when it is not -1.
     */
    public int choseIndex = -1;
    /**
     * Whether the chosen delivery region is served: 1 yes, -1 no. deliveryTemSet, recAdsChose and
     * insSpecChose recompute it.
     */
    public int adsSupport = -1;

    /**
     * Plain picture URLs handed to BigImgActivity by OnBannerClick.
     */
    public ArrayList<String> mPicStrList = new ArrayList<>();
    public ArrayList<UserViewInfo> mPicList = new ArrayList<>();
    public UserViewInfo mUvInfo;
    /**
     * 90x90 thumbnail of the first picture, used for the WeChat share cards. It stays null if
     * loading fails.
     */
    public Bitmap mShareBm;
    /**
     * Share link built in insDetail. The copy-link action does nothing while it is empty.
     */
    public String mShareUrl = "";
    public Dialog mShareDialog;
    public Dialog mSharePicDialog;
    public int mFreeAmount;
    public InsConBean mICBean;
    /**
     * 1 when the item is on the shelf and belongs to the user's own organisation. The spec sheet
     * then shows the own-item label and disables buying.
     */
    public int mIsSelf = -1;

    /**
     * Dismissed by insBuy after the order page starts, when set.
     */
    public Dialog mModelDialog;
    public Dialog mGoodsAttrDialog;
    public Dialog mRecAdsDialog;
    public Dialog mInsSpecDialog;
    public InsConBean mRecICBean;
    /**
     * Contact phone from getCusInfo. It stays null until that response arrives.
     */
    public String mCusPhoneNum;
    public String mInsName;
    public String mGoodsNum;
    public String mCasNum;
    public String mSettlementDate;
    public String mDelTime;
    /**
     * Last fare template parsed. The templates themselves live in mFareTemData.
     */
    public FareTemplateBean mFTBean;
    /**
     * Fare templates in response order. mSupportRegionList holds their region codes at the same
     * indexes.
     */
    public List<FareTemplateBean> mFareTemData = new ArrayList<>();

    /**
     * Live notices appended by getNoticeLiving. Nothing in this class clears it.
     */
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();

    public String mCusName;
    /**
     * Adapter currently on the sheet's model list. Switching tabs replaces it, and addToShopCart
     * and the dismiss listener refresh it.
     */
    public InsModelAdapter modelAdapter;
    public InsModelBean mIMBean;
    /**
     * Model list the sheet works on. It is assigned, not copied, from mInsModelData,
     * mInsBuyOutModelData or mInsRecentModelData, so clearing it also clears the list it points
     * to.
     */
    public List<InsModelBean> insModelList = new ArrayList<>();
    /**
     * Model id sent to the cart: the standard substance id, or for tiered items the tier picked in
     * addToShopCartCheck.
     */
    public String mModelId;
    public String mChoseModel;
    /**
     * Non-empty order_is_snapshot extra switches insInit into the read-only snapshot layout.
     */
    public String mIsSnapshot;

    public List<InsSpecBean> mSpecList = new ArrayList<>();
    /**
     * Model list inside the spec sheet. It is looked up again each time the sheet is built.
     */
    public RecyclerView rvInsModel;
    public String mInsBrand;


    public LiveAppointBean mNoticeBean;
    /**
     * Live room data parsed by getNoticeInfo and passed to LiveListActivity by toLiveRoom.
     */
    public LiveItemBean mLiveItemBean;
    public String mStandInsId;
    public double mStandInsPrice;
    /**
     * Item type from secondHand: 0 normal, 1 second-hand, 2 standard substance. Values 3, 4 and 5
     * are folded into 0 by insDetail and getNewestStock.
     */
    public int mInsType;
    public String mLiveNoticeId;
    /**
     * True only after startPlay got 0 back. Every stopPlay call checks it first.
     */
    public boolean mPlayFlag = false;
    /**
     * Stream type passed to URLUtils.generatePlayUrl.
     */
    public int mStreamType = 1;

    /**
     * Region codes of the fare templates, index-aligned with mFareTemData. A delivery region is
     * served when its code starts with one of them.
     */
    public List<String> mSupportRegionList = new ArrayList<>();

    /**
     * Player for the floating live window. It is created by startPlay and set back to null when
     * the float closes or the screen is destroyed.
     */
    public V2TXLivePlayer mLivePlayer;
    @BindView(R.id.rlStaStock)
    public RelativeLayout rlStaStock;
    //图片
    public String mGoodsPic = "";

    public String mGoodsTerm;
    /**
     * Item attributes appended by insDetail. goodsAttrDialog lists them, and Utils.returnStr turns
     * them into summaries.
     */
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    public SerGoodsAttrBean mSerGoodsAttrBean;


    /**
     * mGoodsStock is the stock of a standard substance, which the tiered sheet also overwrites
     * with the total stock. mWatchType comes from the last live notice.
     */
    public int mWatchType, mGoodsStock;
    /**
     * Quantity chosen for a standard substance. The AmountView listener updates it, and it starts
     * at 1.
     */
    public int mGoodsCount = 1;
    /**
     * Item-wide stock. Zero disables buying, and the buy checks clamp quantities to it.
     */
    public int mInsTotalStock = 1;
    /**
     * -1 until a buy check finds the requested quantity above the fresh stock, then 1. It is
     * passed to the order page as order_stock_changed.
     */
    public int mStockChanged = -1;
    /**
     * Sum of model stocks seen by the spec sheet. Opening the sheet adds to it without resetting
     * it, and only tapping the buy-out tab sets it back to 0 before re-summing. Add-to-cart
     * requires it to be non-zero.
     */
    public int buyOutStock;

    public StaggeredGridLayoutManager mSGLManager;
    public MyLinearLayoutManager mInsRenManager;
    public RecyclerView mRvRecommend;

    /**
     * Lowest lease price of a second-hand item. It is shown with the ins_detail_price suffix while
     * mIsLease is set.
     */
    public double mRentPrice;
    /**
     * Unit price for the buy-out total in the spec sheet. It is the lowest transfer price, or for
     * a single model its item or transfer price.
     */
    public double mBuyOutPrice;
    public double mBuyOutMaxPrice;
    public double mOldPrice;
    /**
     * Price passed to the customer chat. By default it is the lowest collected price, the standard
     * price for type 2, or the inquiry price in inquiry mode.
     */
    public double mCustomerPrice;
    /**
     * Unit price of the wholesale tier reached by the current amount. While it is 0 the sheet
     * total falls back to the buy-out or plain price.
     */
    public double salePrice;
    public int saleMinStart;

    public String mStandardValue;


    public boolean mIsFollow;
    /**
     * Non-empty when a live stream is on. It comes from the is_living extra or is set by
     * getNoticeLiving, and livingInfo tests it.
     */
    public String mIsLiving;
    public String mNoticeUrl;


    /**
     * Non-empty when opened from a live room. The live banner then just finishes this screen, and
     * the floating player is shown.
     */
    public String mIsFromLiveRoom;
    public String mCusAddress;
    public String mInsRecAds;
    /**
     * Region code of the delivery address. Fare templates match it by prefix, so a code of 123456
     * is served by a template with code 12.
     */
    public String mInsRegion;

    /**
     * salePrice and saleMinStart start at 0, so the spec sheet uses the buy-out or plain price for
     * the total until a wholesale tier is reached.
     */
    public NewInsDetailActivity() {
        new ArrayList<>();
        salePrice = 0;
        saleMinStart = 0;
        modelAdapter = null;
    }


    /**
     * Back arrow, handled the same way as onKeyDown. When the screen came from a link (mInsUri
     * set) and JCBApplication.mAllActivity holds exactly one entry, it starts WelcomeActivity
     * without finishing; otherwise it finishes. insInit registers this activity in that list, so a
     * count of one means it is the only registered screen.
     */
    @OnClick(R.id.tvInsBack)
    public void tvInsBack() {
        if (mInsUri != null && JCBApplication.mAllActivity.size() == 1) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @OnClick(R.id.rlAdsChose)
    public void rlAdsChose() {
        recAdsChose();
    }

    /**
     * Shop header tap. It goes to the shop home without the network check that tvShopHome makes.
     */
    @OnClick(R.id.rlOrgInfo)
    public void rlOrgInfo() {

        toShopHome();
    }


    //规格参数的展开与收起
    @OnClick(R.id.ifvSpecOpen)
    public void ifvSpecOpen() {
        // The current text decides the direction: when it equals the open string it becomes the
        // close string, otherwise it goes back to open.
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

    /**
     * Cart icon: offline users get the no-network page, logged-in users the cart, and everyone
     * else one-key login tagged insDetail. rlShopCart below behaves the same way.
     */
    @OnClick(R.id.imgInsShopCart)
    public void imgInsShopCart() {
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

    @OnClick(R.id.rlShopCart)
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

    /**
     * Menu tap. Offline users get a toast instead of the pop-up.
     */
    @OnClick(R.id.tvInsMenu)
    public void tvInsMenu() {
        if (!isNetWork) {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
            return;
        }
        rightMenu();
    }

    //商家店铺
    @OnClick(R.id.tvShopHome)
    public void tvShopHome() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        toShopHome();
    }

    /**
     * Contact entry. Logged-in users get the customer dialog for mCusPhoneNum, which is still null
     * if getCusInfo has not answered yet.
     */
    @OnClick(R.id.tvContact)
    public void tvContact() {
        if (GlobalVar.isLogin) {
            customerView(mCusPhoneNum);
        } else {
            oneKeyLoginUtil.oneKeyLogin("insDetail");
        }
    }


    //点击加购
    @OnClick({R.id.tvShoppingCart})
    public void tvShoppingCart() {
        try {
            if (!isNetWork) {
                ToastUtils.showShort(this, getString(R.string.no_network_tip2));
                return;
            }
            if (GlobalVar.isLogin) {
                // A second-hand item (type 1) whose mIsBuyOut is still -1 has no buy-out model, so
                // it cannot go in the cart and a toast says so.
                if (mInsType == 1 && mIsBuyOut == -1) {
                    ToastUtils.showShort(this, getString(R.string.second_ins_add_cart_tip));
                    return;
                }

                // Standard substances have no model sheet: the page quantity in mGoodsCount goes
                // straight to addToShopCartCheck.
                if (mInsType == 2) {
                    addToShopCartCheck();
                    return;
                }
                // Other items open the spec sheet in cart mode. Passing 1 makes insSpecChose show
                // the add-to-cart button rather than the buy buttons.
                insSpecChose(1);
            } else {
                oneKeyLoginUtil.oneKeyLogin("addToShopCart");
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tvBuyNow})
    public void tvBuyNow() {
        // Standard substances skip the sheet: a fresh stock read with action 1 ends in insBuy when
        // stock allows. Every other type opens the sheet in buy mode (2), where login is checked.
        if (mInsType == 2) {
            stockAction = 1;
            getNewestStock(1);
            return;
        }
        insSpecChose(2);

    }

    //收藏
    @OnClick(R.id.tvInsCollection)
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

    @OnClick(R.id.tvToTop)
    public void tvToTop() {
        nsvContentView.smoothScrollTo(0, 0);
    }

    /**
     * Apply-to-buy for second-hand items opens the same buy-mode sheet as buy-now.
     */
    @OnClick(R.id.tvBuyNowCG)
    public void tvBuyNowCG() {
        insSpecChose(2);

    }

    /**
     * Opens a fresh copy of this screen for the same item, type and shop.
     */
    @OnClick(R.id.tvViewGoodsDetail)
    public void tvViewGoodsDetail() {
        toGoodsDetail();
    }

    @OnClick(R.id.llLiving)
    public void llLiving() {
        // Any non-empty mIsFromLiveRoom routes to toLiveRoom. An empty value, as judged by
        // Utils.isNotEmptyStr, just finishes this screen.
        if (Utils.isNotEmptyStr(mIsFromLiveRoom)) {
            finish();
        } else {
            toLiveRoom();
        }
    }

    /**
     * Chat about this item for logged-in users. The last argument is the inquiry price
     * mOnlineTransaction, whereas tvCustomer passes mCustomerPrice. orgImUserId is not declared in
     * this class and comes from the superclass.
     */
    @OnClick(R.id.tvOnlineShop)
    public void tvOnlineShop() {
        try {
            if (!GlobalVar.isLogin) {
                oneKeyLoginUtil.oneKeyLogin("insDetail");
            } else {
                toTuiChatActivity(orgImUserId, mOrgId, mInsId, mInsName, 2, 2, mGoodsPic, mOnlineTransaction);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Call button. Logged-in users get the customer dialog; the actual dialling happens in onClick
     * under tv_call.
     */
    @OnClick(R.id.tv_ser_detail_call)
    public void tv_ser_detail_call() {
        if (GlobalVar.isLogin) {
            customerView(mCusPhoneNum);
        } else {
            oneKeyLoginUtil.oneKeyLogin("insDetail");

        }
    }


    /**
     * Customer chat. The price argument is mCustomerPrice, which insDetail sets to the lowest
     * price, the standard price or the inquiry price.
     */
    @OnClick(R.id.tvCustomer)
    public void tvCustomer() {

        try {
            if (!GlobalVar.isLogin) {
                oneKeyLoginUtil.oneKeyLogin("insDetail");
            } else {
                toTuiChatActivity(orgImUserId, mOrgId, mInsId, mInsName, 2, 2, mGoodsPic, mCustomerPrice);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same as the cart icon, except that the login tag is shopCart.
     */
    @OnClick({R.id.tvShopCart})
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

    @OnClick(R.id.tvContactShop)
    public void tvContactShop() {
        if (GlobalVar.isLogin) {
            customerView(mCusPhoneNum);
        } else {
            oneKeyLoginUtil.oneKeyLogin("insDetail");
        }
    }

    //属性
    @OnClick(R.id.rlGoodsAttr)
    public void rlGoodsAttr() {
        // rlGoodsAttr and rlAttr open the same attribute sheet.
        goodsAttrDialog();
    }

    @OnClick(R.id.rlAttr)
    public void rlAttr() {
        goodsAttrDialog();
    }

    /**
     * The spec tip opens the sheet in buy mode.
     */
    @OnClick(R.id.tvSpecTip)
    public void tvSpecTip() {
        insSpecChose(2);
    }


    /**
     * Toggles the activity reminder. When the user is not logged in, the login tag is RecInsDetail
     * followed by mInsId.
     */
    @OnClick(R.id.tvRemindMe)
    public void tvRemindMe() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("RecInsDetail" + mInsId);
        } else {
            activitySubscribe();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife has to bind before insInit, which uses the bound views straight away.
        setContentView(R.layout.activity_instrument_detail);

        unbinder = ButterKnife.bind(this);

        insInit();
    }

    /**
     * Prepares the screen and starts loading. It registers this activity with JCBApplication,
     * whose list tvInsBack and onKeyDown count, and resolves the item id. It then restores the
     * delivery region, sets up the list layouts and snapshot mode, and finally fires the loading
     * calls, whose responses can come back in any order.
     */
    public final void insInit() {
        JCBApplication.getInstance().addActivity(this);

        // Widens the back arrow's touch area by 44, in whatever unit Utils.setTouchDelegate
        // applies.
        Utils.setTouchDelegate(tvInsBack, 44);

        mIsLiving = getIntent().getStringExtra("is_living");
        mIsFromLiveRoom = getIntent().getStringExtra("is_from_live_room");

        // rvNoGoods is looked up by hand rather than bound. It holds the two-column bottom
        // recommendations of the empty state.
        mRvRecommend = findViewById(R.id.rvNoGoods);
        mRvRecommend.setLayoutManager(new GridLayoutManager(this, 2));

        // Shows a static placeholder layout (no shimmer, angle 30, duration 1500) over the scroll
        // content. insDetail, its error paths or noInsInfo hide it 300 ms after their response.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(nsvContentView);
        builder.load(R.layout.layout_ins_detail_empty_view);
        builder.shimmer(false);
        builder.angle(30);
        builder.duration(1500);
        builder.color(R.color.webview_center_bg);
        skeletonScreen = builder.show();

        try {
            // A deep link supplies the id as the goods_id query parameter, and a normal launch
            // passes the ins_id extra. Either way mInsId is set before the requests at the end of
            // this method, all of which post it.
            mInsUri = getIntent().getData();
            if (mInsUri == null) {
                mInsId = getIntent().getStringExtra("ins_id");
            } else {
                mNoticeUrl = String.valueOf(mInsUri);
                // A non-empty link string makes Utils.readAppData run before the id is taken from
                // the link.
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    Utils.readAppData(this);
                }

                mInsId = mInsUri.getQueryParameter("goods_id");

                String msgLog = "msgId============" + msgId;

                // msgId is inherited. When it is non-empty, pushCallbackInfo reports the push that
                // opened this link.
                if (Utils.isNotEmptyStr(msgId)) {
                    pushCallbackInfo(msgId);
                }
            }

            // GlobalVar.insRecAddress and GlobalVar.region are used only when Utils.isNotEmptyStr
            // accepts them. Otherwise fixed defaults are shown.
            if (Utils.isNotEmptyStr(GlobalVar.insRecAddress)) {
                mInsRecAds = GlobalVar.insRecAddress;
            } else {
                mInsRecAds = "北京市";
            }
            tvInsRecAds.setText(mInsRecAds);

            if (Utils.isNotEmptyStr(GlobalVar.region)) {
                mInsRegion = GlobalVar.region;
            } else {
                mInsRegion = "11";
            }
        } catch (Exception e) {
            if (Utils.isNotEmptyStr(GlobalVar.insRecAddress)) {
                mInsRecAds = GlobalVar.insRecAddress;
            } else {
                mInsRecAds = "北京市";
            }
            tvInsRecAds.setText(mInsRecAds);

            if (Utils.isNotEmptyStr(GlobalVar.region)) {
                mInsRegion = GlobalVar.region;
            } else {
                mInsRegion = "11";
            }
        }

        // Recommended items scroll horizontally in one row.
        mInsRenManager = new MyLinearLayoutManager(this);
        mInsRenManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
        rvInsDetailRec.setLayoutManager(mInsRenManager);

        // Hot items use a two-column staggered grid.
        mSGLManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvHotIns.setLayoutManager(mSGLManager);

        // Shows the back-to-top button only once scrollY exceeds the screen height from
        // Utils.getScreenHeight. For a height of 2000 px it appears at 2001 and hides again at
        // 2000 or less.
        nsvContentView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    if (scrollY > Utils.getScreenHeight(NewInsDetailActivity.this)) {
                        tvToTop.setVisibility(View.VISIBLE);
                    } else {
                        tvToTop.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

        try {
            mIsSnapshot = getIntent().getStringExtra("order_is_snapshot");
            mChoseModel = getIntent().getStringExtra("ins_brand_model");
            double goodsPrice = getIntent().getDoubleExtra("order_goods_price", -1);
            if (Utils.isNotEmptyStr(mChoseModel)) {
                tvChoseModel.setText(mChoseModel);
            }
            // Snapshot mode shows the item as it was ordered and read-only. Cart, menu and
            // collection disappear, the chosen-model row appears, and details, recommendations,
            // hot items and the bottom bar are hidden.
            if (Utils.isNotEmptyStr(mIsSnapshot)) {
                tvInsDetailTitle.setText(getString(R.string.order_transaction_snapshot));
                imgInsShopCart.setVisibility(View.GONE);
                tvInsMenu.setVisibility(View.GONE);
                tvInsCollection.setVisibility(View.GONE);

                rlChoseModel.setVisibility(View.VISIBLE);
                llGoodsDetails.setVisibility(View.GONE);
                rvInsDetailRec.setVisibility(View.GONE);
                llHotIns.setVisibility(View.GONE);
                llInsDetailBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // isSelfShop is inherited. insDetail is the call that also sets mOrgId and starts the
        // shop, hot-item and live requests; the other three only need mInsId.
        isSelfShop();
        insDetail();
        getInsCon();
        getInsIntroduce();
        getCusInfo();
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so the first open fires getNewestStock
        // alongside insDetail. Both rebuild the same model lists.
        super.onResume();
        try {
            // Resumes the floating live stream paused in onPause, if a player exists.
            if (mLivePlayer != null) {
                mLivePlayer.resumeAudio();
                mLivePlayer.resumeVideo();
            }

            stockAction = 0;
            // Action 0 only refreshes stock, price and inquiry views; no purchase is started.
            getNewestStock(0);

            getShopCartCount(this.tvShopCartCount);
            // Re-reads the reminder state, for example after the user subscribed elsewhere. The
            // result is applied without a toast.
            getRemindStatus();
        } catch (Exception e) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mLivePlayer != null) {
                mLivePlayer.pauseAudio();
                mLivePlayer.pauseVideo();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mLivePlayer != null) {
                // stopPlay is only called when startPlay reported success.
                if (mPlayFlag) {
                    mLivePlayer.stopPlay();
                }
                mLivePlayer = null;
            }

            if (mAcCountdown != null) {
                // The countdowns are only cancelled, so no finishing logic runs once the screen
                // is gone.
                mAcCountdown.cancel();
            }
            if (mAcReadyCountdown != null) {
                mAcReadyCountdown.cancel();
            }
            // buyModelList is static in InsModelAdapter. Clearing it here stops this screen's
            // chosen models from carrying over into the next one.
            InsModelAdapter.buyModelList.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Renders the reminder button. true gives the subscribed look (white background, tip3 text,
     * order_num colour) and false the orange prompt. A toast of 1 is passed only by
     * activitySubscribe after a tap; the load paths pass 0, so no toast appears.
     */
    public void remindMeSetting(boolean check, int toast) {
        if (check) {
            tvRemindMe.setBackgroundResource(R.drawable.white_conner15_bg);
            tvRemindMe.setText(getString(R.string.ins_detail_activity_tip3));
            tvRemindMe.setTextColor(getColor(R.color.order_num));

            if (toast == 1) {
                ToastUtils.showShort(this, getString(R.string.ins_detail_activity_tip4));
            }
        } else {
            tvRemindMe.setBackgroundResource(R.drawable.orange_conner15_bg);
            tvRemindMe.setText(getString(R.string.ins_detail_activity_tip1));
            tvRemindMe.setTextColor(getColor(R.color.white));

            if (toast == 1) {
                ToastUtils.showShort(this, getString(R.string.order_statue99));
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    public void livingInfo() {
        // Shows the live banner only when Utils.isNotEmptyStr accepts mIsLiving. The floating player
        // is added only when it also accepts mIsFromLiveRoom.
        if (Utils.isNotEmptyStr(mIsLiving)) {//有直播
            llLiving.setVisibility(View.VISIBLE);

            Glide.with(this).load(R.mipmap.live_living).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgLiving);

            if (Utils.isNotEmptyStr(mIsFromLiveRoom)) {
                //Builder模式(建造者模式)
                EasyFloat.Builder builder = EasyFloat.with(this);
                // EasyFloat inflates the float layout and hands its root to invoke, which wires
                // the close icon and the video view and then starts playback into that view.
                builder.setLayout(R.layout.layout_living_float, new OnInvokeView() {
                    @Override
                    public void invoke(View v) {
                        ImageView imgLiveClose = v.findViewById(R.id.imgLiveClose);
                        imgLiveClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the float also stops and drops the player, so onResume,
                                // onPause and onDestroy skip it because mLivePlayer is null.
                                EasyFloat.dismiss();
                                if (mLivePlayer != null) {
                                    if (mPlayFlag) {
                                        mLivePlayer.stopPlay();
                                    }
                                    mLivePlayer = null;
                                }
                            }
                        });

                        TXCloudVideoView mPlayerView = v.findViewById(R.id.play_tx_cloud_view);
                        mPlayerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the video finishes this screen. The float exists only
                                // when mIsFromLiveRoom is set.
                                finish();
                            }
                        });

                        startPlay(mPlayerView);
                    }
                });

                // CURRENT_ACTIVITY keeps the float on this screen only. It sits at the
                // bottom-right, offset by -10 dp horizontally and -80 dp vertically.
                builder.setShowPattern(ShowPattern.CURRENT_ACTIVITY);
                builder.setGravity(Gravity.RIGHT | Gravity.BOTTOM, Utils.dip2px(this, -10), Utils.dip2px(this, -80));
                builder.show();
            }
        }
    }

    public final void startPlay(TXCloudVideoView mPlayerView) {
        // The play URL is built from the shop id, the user id and mStreamType. It is the
        // organisation's own stream, not the notice's.
        String playUrl = URLUtils.generatePlayUrl(mOrgId, GlobalVar.user_id, mStreamType);

        //创建 player 对象
        mLivePlayer = new V2TXLivePlayerImpl(this);

        //设置视频画面承载控件
        mLivePlayer.setRenderView(mPlayerView);

        //设置视频回调
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {

            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                String warning = "[Player] Override: player-" + player + ", i-" + code + ", s-" + msg;
            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer player, final int width, final int height) {

            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {

            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {

            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame frame) {
                super.onRenderVideoFrame(player, frame);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
            }
        });

        // startPlay returns 0 on success, which sets mPlayFlag for the later stopPlay checks. Any
        // other code leaves the flag false and shows the not-live toast.
        int result = mLivePlayer.startPlay(playUrl);
        if (result == 0) {//成功
            mPlayFlag = true;
        } else {
            ToastUtils.showShort(this, "主播未开播");
        }
    }

    /**
     * 进入直播间，未登录时先一键登录
     */
    public void toLiveRoom() {
        // mLiveItemBean is filled by getNoticeInfo. If that response has not arrived yet,
        // LiveListActivity receives a null live_bean.
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("insDetail");
        } else {
            Intent intent = new Intent(NewInsDetailActivity.this, LiveListActivity.class);
            intent.putExtra("live_bean", mLiveItemBean);
            startActivity(intent);
        }
    }

    @Override
    public void getNoticeLiving() {
        // Asks for the organisation's live notices. mOrgId must already be set; insDetail calls
        // this only after assigning it.
        FormBody body = new FormBody.Builder()
                .add("orgId", mOrgId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service-host.example/api/live/pub/home/view")
                .post(body)
                .build();

        okhttp3.Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");

                                // A null data field leaves the banner as it is. An empty array
                                // hides it, and a non-empty one ends with a single livingInfo call
                                // after the loop.
                                if (!object.isNull("data")) {
                                    JSONArray dataArray = object.optJSONArray("data");

                                    if (dataArray.length() > 0) {
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject dataObject = dataArray.getJSONObject(i);

                                            // Each entry becomes a LiveAppointBean appended to
                                            // mNoticeData. liveCover, liveSubject, isFollow and
                                            // mWatchType keep the last entry's values.
                                            mNoticeBean = new LiveAppointBean();
                                            mNoticeBean.setId(dataObject.optString("orgId"));
                                            mNoticeBean.setLiveNoticeId(dataObject.optString("liveNoticeId"));
                                            mNoticeBean.setAnchorIcon(dataObject.optString("orgLogo"));
                                            mNoticeBean.setAnchorName(dataObject.optString("orgName"));

                                            //status 1 直播中
                                            int status = dataObject.optInt("status");
                                            String state = "status===" + status;

                                            // Only status 1 counts as live. It sets mIsLiving to a
                                            // non-empty marker so livingInfo shows the banner, and
                                            // fetches that notice's details. With several live
                                            // entries, the last one's liveNoticeId wins.
                                            if (status == 1) {//直播需添加
                                                llLiving.setVisibility(View.VISIBLE);
                                                mIsLiving = "is_living";
                                                mLiveNoticeId = dataObject.optString("liveNoticeId");
                                                mIsFollow = dataObject.optBoolean("doesFollow");
                                                getNoticeInfo(mLiveNoticeId);
                                            }

                                            mNoticeBean.setaStatus(status);
                                            liveCover = dataObject.optString("frontCover");
                                            mNoticeBean.setLiveCover(liveCover);
                                            mNoticeBean.setLiveTime(dataObject.optString("startTime"));
                                            liveSubject = dataObject.optString("theme");
                                            mNoticeBean.setLiveSubject(liveSubject);
                                            mNoticeBean.setaCount(dataObject.optInt("appointmentNum"));
                                            mNoticeBean.setAppointment(dataObject.optBoolean("doesAppointment"));//已预约
                                            isFollow = dataObject.optBoolean("doesFollow");//已关注
                                            mNoticeBean.setFollow(isFollow);
                                            mWatchType = dataObject.optInt("watchType");
                                            mNoticeData.add(mNoticeBean);
                                        }
                                        livingInfo();
                                    } else {
                                        llLiving.setVisibility(View.GONE);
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
     * 获取仪器详情
     */
    public void getActivityGoodsInfo(int type) {
        // Reloads the item when an activity countdown ends. Type 1, from ActivityReadyCountdown,
        // applies the activity block and starts the sale countdown. Any other type
        // (ActivityCountdown passes 2) restores the normal price layout and rebuilds the model
        // lists.
        FormBody body1 = new FormBody.Builder()
                .add("id", mInsId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.example/api/goods/pub/instrument/info")
                .post(body1)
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
                                // The four model lists are emptied first, and only the
                                // non-activity branch below refills them. mInsWholesaleModelData
                                // is static, so pricePackageInfo and insBuy see the emptied list
                                // as well.
                                mInsModelData.clear();
                                mInsBuyOutModelData.clear();
                                mInsRecentModelData.clear();
                                mInsWholesaleModelData.clear();
                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");
                                mOnlineTransaction = data.optDouble("onlineTransaction");
                                mInsName = data.optString("instrumentName");
                                if (data.has("standardSubstance") && !data.isNull("standardSubstance")) {
                                    JSONObject standardSubstance = data.getJSONObject("standardSubstance");
                                    // Repeats insDetail's standard-substance handling for type 2:
                                    // ids, number, CAS, spec, price, delivery time, stock and the
                                    // AmountView bounds. mCustomerPrice follows the standard
                                    // price.
                                    if (mInsType == 2) {
                                        mModelId = standardSubstance.optString("id");
                                        mStandInsId = standardSubstance.optString("pmsInstrumentId");
                                        mInsMinPrice = standardSubstance.optDouble("price");
                                        mGoodsNum = standardSubstance.optString("standardSubstanceNo");
                                        tvGoodsNum.setText(mGoodsNum);
                                        mCasNum = standardSubstance.optString("casNo");
                                        // The CAS, delivery-time and term rows are made visible
                                        // only when Utils.isNotEmptyStr returns true for their value.
                                        // Otherwise they keep their layout visibility.
                                        if (Utils.isNotEmptyStr(mCasNum)) {
                                            rlCasNum.setVisibility(View.VISIBLE);
                                            tvCasNum.setText(mCasNum);
                                        }
                                        mGoodsSpec = standardSubstance.optString("specifications");
                                        tvGoodsSpec.setText(mGoodsSpec);
                                        mStandInsPrice = standardSubstance.optDouble("price");
                                        mCustomerPrice = mStandInsPrice;
                                        mStandardValue = standardSubstance.optString("standardValue");
                                        tvStandValue.setText(mStandardValue);
                                        mDelTime = standardSubstance.optString("deliveryTime");
                                        if (Utils.isNotEmptyStr(mDelTime)) {
                                            rlDelTime.setVisibility(View.VISIBLE);
                                            tvDelTime.setText(mDelTime);
                                        }
                                        mGoodsStock = standardSubstance.optInt("stock");
                                        tvStock.setText(mGoodsStock + "");
                                        avGoodsCount.setDefault_storage(mGoodsCount);
                                        avGoodsCount.setGoods_storage(mGoodsStock);
                                        // The listener keeps mGoodsCount equal to the picker
                                        // value, which insBuy and addToShopCartCheck use as the
                                        // quantity.
                                        avGoodsCount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                                            @Override
                                            public void onAmountChange(View view, int amount) {
                                                mGoodsCount = amount;
                                            }
                                        });
                                        mGoodsTerm = standardSubstance.optString("term");
                                        if (Utils.isNotEmptyStr(mGoodsTerm)) {
                                            rlTerm.setVisibility(View.VISIBLE);
                                            tvTerm.setText(mGoodsTerm);
                                        }
                                        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
                                            rlAttr.setVisibility(View.VISIBLE);
                                            rlGoodsAttr.setVisibility(View.GONE);
                                            tvGoodsAttr.setText(Utils.returnStr(mGoodsAttrList));
                                        }
                                        // Zero stock greys out and disables all three buy buttons.
                                        // The out-of-stock label appears only when
                                        // mOnlineTransaction is negative, that is, outside inquiry
                                        // mode.
                                        if (mGoodsStock == 0) {
                                            if (mOnlineTransaction < 0) {
                                                tvOutOfStock.setVisibility(View.VISIBLE);
                                            }
                                            tvShoppingCart.setAlpha(0.5F);
                                            tvShoppingCart.setClickable(false);
                                            tvBuyNow.setAlpha(0.5F);
                                            tvBuyNow.setClickable(false);
                                            tvBuyNowCG.setAlpha(0.5F);
                                            tvBuyNowCG.setClickable(false);
                                        }
                                    }
                                }
                                if (type == 1) {
                                    if (!data.isNull("pmsActivityGoodsVo")) {
                                        JSONObject pmsActivityGoodsVo = data.getJSONObject("pmsActivityGoodsVo");
                                        mActivityId = pmsActivityGoodsVo.optString("activityId");
                                        mActivityType = pmsActivityGoodsVo.optInt("activityType");
                                        mActivityPrice = pmsActivityGoodsVo.optDouble("activityPrice");
                                        mOldPrice = pmsActivityGoodsVo.optDouble("oldPrice");
                                        mActivityTag = pmsActivityGoodsVo.optString("activityTag");
                                        mActivityStatus = pmsActivityGoodsVo.optInt("activityStatus");
                                        mActivityCountDown = pmsActivityGoodsVo.optInt("countDown");
                                        if (mAcCountdown != null || mActivityStatus != 2) {
                                            mActivityCountDown = pmsActivityGoodsVo.optInt("countDown");
                                        }
                                        // Starts a new sale countdown of countDown seconds. For
                                        // example, 90 gives a 90,000 ms timer that ticks every
                                        // 1000 ms and calls getActivityGoodsInfo(2) when it
                                        // finishes.
                                        mAcCountdown = new ActivityCountdown(mActivityCountDown * 1000, 1000);
                                        mAcCountdown.start();//开始倒计时
                                        boolean subscribeStatus = pmsActivityGoodsVo.optBoolean("subscribeStatus");
                                        remindMeSetting(subscribeStatus, 0);

                                        if (Utils.isNotEmptyStr(mActivityTag)) {
                                            // Utils.getImageNetwork runs on a worker thread, and a
                                            // null result falls back to the bundled item icon. The
                                            // name gets two leading spaces, and the image span
                                            // replaces the first of them, leaving one space
                                            // between icon and name. The bounds are the intrinsic
                                            // size passed through dp2px.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mAcTagDrawable = Utils.getImageNetwork(mActivityTag);
                                                    if (Utils.isNotEmptyStr(mInsName)) {
                                                        final SpannableString sp = new SpannableString("  " + mInsName);
                                                        if (mAcTagDrawable == null) {
                                                            mAcTagDrawable = getResources().getDrawable(R.mipmap.icon_ins_goods_item);
                                                        }
                                                        mAcTagDrawable.setBounds(0, 0, DisplayUtils.dp2px(NewInsDetailActivity.this, mAcTagDrawable.getIntrinsicWidth()), DisplayUtils.dp2px(NewInsDetailActivity.this, mAcTagDrawable.getIntrinsicHeight()));
                                                        sp.setSpan(new VerticalImageSpan(mAcTagDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Only activity type 1 shows the tag image. Other
                                                                // types get the plain name, also set on the UI
                                                                // thread.
                                                                if (mActivityType == 1)
                                                                    tvInsName.setText(sp);
                                                                else
                                                                    tvInsName.setText(mInsName);
                                                            }
                                                        });
                                                    }
                                                }
                                            }).start();
                                        }

                                        // An activity price of 0 leaves the activity price views
                                        // as they were.
                                        if (mActivityPrice != 0) {
                                            if (mInsModelData.size() > 1)
                                                tvPriceTip.setVisibility(View.VISIBLE);
                                            else
                                                tvPriceTip.setVisibility(View.GONE);

                                            int sizeMoney = 14;
                                            Utils.setPrice(tvAcPrice, "¥" + Utils.numToW4(mActivityPrice), sizeMoney);
                                            tvActivityPrice.setText(Utils.numToW4(mActivityPrice));
                                        }

                                        if (Utils.isNotEmptyStr(String.valueOf(mOldPrice)) && mActivityStatus == 2) {
                                            tvOldPrice.setVisibility(View.VISIBLE);
                                            tvOldPrice.setText(getString(R.string.ins_detail_activity_tip2) + Utils.numToW4(mOldPrice));
                                        }
                                    } else {
                                        tvInsName.setText(mInsName);
                                        rlActivityTime.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Normal pricing after a sale. The plain layout returns, the
                                    // activity block is hidden, and types other than 2 show the
                                    // minimum-order line.
                                    if (mInsType == 2) {//标品样式
                                        int sizeMoney = 14;
                                        Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(mStandInsPrice), sizeMoney);
                                    }
                                    if (mInsType != 2)
                                        tvMinCount.setVisibility(View.VISIBLE);
                                    llBuyType1.setVisibility(View.VISIBLE);
                                    rlAcBg.setVisibility(View.GONE);
                                    llActivityPrice.setVisibility(View.GONE);
                                    tvInsName.setText(mInsName);
                                    if (!data.isNull("modelList")) {
                                        JSONArray modelList = data.getJSONArray("modelList");
                                        if (modelList.length() > 0) {
                                            JSONObject listJSONObject = modelList.getJSONObject(0);
                                            // Every model goes into mInsModelData and
                                            // mInsWholesaleModelData. It also joins the buy-out
                                            // list when transferStatus is set and the rent list
                                            // when leaseStatus is set; normal items (type 0) join
                                            // both.
                                            for (int i = 0; i < modelList.length(); i++) {
                                                JSONObject jsonObject = modelList.getJSONObject(i);
                                                mIMBean = new InsModelBean();
                                                mIMBean.setModelId(jsonObject.optString("modelId"));
                                                mIMBean.setDoesDelete(jsonObject.optBoolean("doesDelete"));
                                                mIMBean.setModelName(jsonObject.optString("modelName"));
                                                mIMBean.setPrice(jsonObject.optDouble("price"));
                                                mIMBean.setStock(jsonObject.optInt("stock"));
                                                mIMBean.setMinimumStart(jsonObject.optInt("minimumStart"));
                                                mIMBean.setOldNew(jsonObject.optInt("oldNew"));
                                                mIMBean.setTransferPrice(jsonObject.optDouble("transferPrice"));
                                                boolean transferStatus = jsonObject.optBoolean("transferStatus");
                                                mIMBean.setTransferStatus(transferStatus);
                                                mIMBean.setLeasePrice(jsonObject.optDouble("leasePrice"));
                                                boolean leaseStatus = jsonObject.optBoolean("leaseStatus");
                                                mIMBean.setLeaseStatus(leaseStatus);
                                                mIMBean.setHand(mInsType);
                                                mIMBean.setInstrumentName(mInsName);
                                                mInsModelData.add(mIMBean);
                                                mInsWholesaleModelData.add(mIMBean);
                                                if (transferStatus || mInsType == 0)
                                                    mInsBuyOutModelData.add(mIMBean);
                                                if (leaseStatus || mInsType == 0)
                                                    mInsRecentModelData.add(mIMBean);
                                            }
                                            if (mInsType != 1) {
                                                tvBuyNow.setVisibility(View.VISIBLE);
                                            }
                                            // A null price on the first model skips this step.
                                            // Otherwise mInsPrice and the range come from the
                                            // plain prices: 30, 12 and 45 give 12 as both
                                            // mInsPrice and minimum, and 45 as maximum.
                                            List<Double> list = new ArrayList<>();
                                            if (!listJSONObject.isNull("price")) {
                                                mInsPrice = listJSONObject.optDouble("price");
                                                for (int i = 0; i < mInsModelData.size(); i++)
                                                    list.add(mInsModelData.get(i).getPrice());

                                                mInsPrice = Collections.min(list);
                                                mInsMinPrice = Collections.min(list);
                                                mInsMaxPrice = Collections.max(list);
                                            }
                                        }
                                    }

                                    // For each model, the transfer price is collected if
                                    // transferable and the lease price if leasable, plus the plain
                                    // price for type 0 and the standard price for type 2. A
                                    // second-hand model leasing at 80 and selling at 5000 next to
                                    // one leasing at 100 gives 80 to 5000. An empty list makes
                                    // Collections.min throw, which the outer catch absorbs.
                                    List<Double> list = new ArrayList<>();
                                    for (int i = 0; i < mInsModelData.size(); i++) {
                                        if (mInsModelData.get(i).isTransferStatus())
                                            list.add(mInsModelData.get(i).getTransferPrice());
                                        if (mInsModelData.get(i).isLeaseStatus())
                                            list.add(mInsModelData.get(i).getLeasePrice());
                                        if (mInsType == 0)
                                            list.add(mInsModelData.get(i).getPrice());
                                        if (mInsType == 2)
                                            list.add(mStandInsPrice);
                                    }
                                    insMinPrice = Collections.min(list);
                                    double maxPrice = Collections.max(list);
                                    if (mInsType != 2) {
                                        // Both bounds at 0 show the ind_con_dy string instead of a
                                        // price, and equal bounds show a single price.
                                        if (insMinPrice == 0 && maxPrice == 0) {
                                            tvInsPrice.setText(getString(R.string.ind_con_dy));
                                        } else {
                                            if (insMinPrice == maxPrice) {
                                                Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(insMinPrice), 14);
                                            } else {
                                                Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(insMinPrice) + "-" + Utils.numToW4(maxPrice), 14);
                                            }
                                        }
                                    } else
                                        Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(mStandInsPrice), 14);

                                    // mCustomerPrice, which tvCustomer passes to chat, is the
                                    // standard price for type 2 and the lowest collected price
                                    // otherwise.
                                    double insMinPrice = Collections.min(list);
                                    if (mInsType == 2)
                                        mCustomerPrice = mStandInsPrice;
                                    else
                                        mCustomerPrice = insMinPrice;
                                }

                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Main load, called from insInit. In order, it sets mOrgId and starts the dependent requests,
     * then fills pictures, type, share link, brand, delivery places, models and ranges, attributes
     * and standard substance. After that come the price layout, logistics and fare, guarantees,
     * package list, after-sale, stock, shelf status, activity and inquiry mode. Later steps
     * overwrite views set by earlier ones, so the order matters.
     */
    public void insDetail() {
        FormBody formBody = new FormBody.Builder().add("id", mInsId).build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.instrument-shop.example/api/goods/pub/instrument/info")
                .post(formBody)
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
                                // mBannerData, mPicList and mGoodsAttrList are appended to below
                                // and are not cleared here; insInit is the only caller.
                                mPicStrList.clear();
                                insModelList.clear();
                                mInsModelData.clear();
                                mInsBuyOutModelData.clear();
                                mInsRecentModelData.clear();
                                mSupportRegionList.clear();
                                mFareTemData.clear();
                                mInsWholesaleModelData.clear();
                                JSONObject jsonObj = new JSONObject(result);
                                // A null data field means the item no longer exists, so the empty
                                // state with bottom recommendations is shown instead.
                                if (jsonObj.isNull("data")) {
                                    noInsInfo();
                                    return;
                                }
                                JSONObject jsonDataObj = jsonObj.getJSONObject("data");
                                mOnlineTransaction = jsonDataObj.optDouble("onlineTransaction");
                                //首先用平台mec_id，当mec_id为空时，使用运营方mec_id
                                if (Utils.isNotEmptyStr(getIntent().getStringExtra("mec_id"))) {
                                    mOrgId = getIntent().getStringExtra("mec_id");
                                } else {
                                    mOrgId = jsonDataObj.optString("orgId");
                                }
                                // These four calls need mOrgId, which is why they start here
                                // rather than in insInit. getOrgInfo also reads
                                // mOnlineTransaction, which is set just above.
                                getOrgInfo(mOrgId);
                                //平台机构详情
                                getMecDetail(mOrgId);
                                //热门仪器
                                getHotInsCon();
                                //资讯信息
                                getNoticeLiving();
                                //仪器轮播图
                                JSONArray picArray = jsonDataObj.getJSONArray("pics");
                                if (picArray.length() > 0) {
                                    for (int i = 0; i < picArray.length(); i++) {
                                        // Each picture URL feeds three lists: banner entries,
                                        // viewer info and the plain URL list for BigImgActivity.
                                        DataBean dataBean = new DataBean(picArray.get(i).toString(), null, 1);
                                        mBannerData.add(dataBean);

                                        mUvInfo = new UserViewInfo(picArray.get(i).toString());
                                        mPicList.add(mUvInfo);
                                        mPicStrList.add(picArray.get(i).toString());
                                    }
                                    //详情页分享出去的图片
                                    mGoodsPic = mBannerData.get(0).imageUrl;

                                    // Builds a 90x90 thumbnail of the first picture on a worker
                                    // thread for the WeChat share cards sent from onClick. Any
                                    // failure leaves mShareBm null.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Bitmap bitmap = Utils.getBitmapFromURL(mGoodsPic);
                                                mShareBm = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }).start();
                                }
                                // The banner is wired only after mBannerData is filled, so the
                                // adapter starts with every picture.
                                initBannerListener();

                                /* 仪器类型 0 正常仪器 1 二手仪器 2 标准物质，3、4、5 按正常仪器处理 */
                                mInsType = jsonDataObj.optInt("secondHand");
                                if (mInsType == 3 || mInsType == 4 || mInsType == 5) {
                                    mInsType = 0;
                                }
                                String mInsTypeInfo = "mInsType=========" + mInsType;
                                //二手仪器立即购买改为申请购买
                                if (mInsType == 1) {
                                    // Second-hand items get apply-to-buy (tvBuyNowCG) instead of
                                    // buy-now; every other type gets buy-now.
                                    tvBuyNowCG.setVisibility(View.VISIBLE);
                                    tvBuyNow.setVisibility(View.GONE);
                                } else {
                                    tvBuyNowCG.setVisibility(View.GONE);
                                    tvBuyNow.setVisibility(View.VISIBLE);
                                }
                                //仪器分享
                                String share = "";
                                // The share URL is built only when Utils.isNotEmptyStr(mInsId) holds.
                                // Its extinfo is the JSON
                                // {"insDetail":{"insId":…,"insType":…,"orgId":…}}, URL-encoded as
                                // UTF-8.
                                if (Utils.isNotEmptyStr(mInsId)) {
                                    try {
                                        JSONObject insDetailObj = new JSONObject();
                                        JSONObject insDetailField = new JSONObject();
                                        insDetailField.put("insId", mInsId);
                                        insDetailField.put("insType", mInsType);
                                        insDetailField.put("orgId", mOrgId);
                                        insDetailObj.put("insDetail", insDetailField);
                                        share = insDetailObj.toString();
                                    } catch (Exception ignored) {
                                    }
                                    String shareExtInfo = URLEncoder.encode(share, "UTF-8");
                                    mShareUrl = "https://mobile.instrument-shop.example/#/share/inst?id=" + mInsId + "&type=" + mInsType + "&extinfo=" + shareExtInfo;
                                }
                                //仪器品牌
                                mInsBrand = jsonDataObj.optString("brand");
                                // Trimming hides a brand made of spaces only.
                                if (Utils.isNotEmptyStr(mInsBrand.trim())) {
                                    tvInsBrand.setVisibility(View.VISIBLE);
                                    tvInsBrand.setText(mInsBrand);
                                }
                                //是否收藏
                                if (jsonDataObj.optBoolean("collection")) {
                                    // The collection flag only picks the icon. insCollection swaps
                                    // it again after each toggle.
                                    tvInsCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ins_detail_col, 0, 0);
                                } else {
                                    tvInsCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ins_detail_uncol, 0, 0);
                                }
                                //发货地区
                                JSONArray deliveryPlaceArray = jsonDataObj.getJSONArray("placeDeliveryList");
                                String listInfo = deliveryPlaceArray.toString();
                                // Only a list that passes Utils.isNotEmptyStr and is neither [] nor
                                // [""] is shown. Brackets, quotes and commas are stripped with no
                                // separator added, so ["A","B"] becomes "AB" before
                                // Utils.addressRelease.
                                if (Utils.isNotEmptyStr(listInfo) && !listInfo.equals("[\"\"]") && !listInfo.equals("[]")) {
                                    mDevAddress = deliveryPlaceArray.toString().replace("[", "").replace("]", "").replace("\"", "").replace(",", "");
                                    tvDelAds.setVisibility(View.VISIBLE);
                                    tvDelAds.setText(Utils.addressRelease(mDevAddress));
                                }

                                // Item-wide minimum, unit, show type and total stock are read
                                // before the models, because the switch below builds its texts
                                // from them.
                                mMinBuyCount = jsonDataObj.optInt("minimumStart");
                                //价格展示方式
                                mShowType = jsonDataObj.optInt("showType");
                                //仪器单位
                                mInsUnit = jsonDataObj.optString("unit");
                                //仪器总库存
                                mInsTotalStock = jsonDataObj.optInt("stock");
                                if (!jsonDataObj.isNull("modelList")) {
                                    JSONArray modelArray = jsonDataObj.getJSONArray("modelList");
                                    List<Double> sourcePriceList = null;
                                    if (modelArray.length() > 0) {
                                        JSONObject modelJsonObj = modelArray.getJSONObject(0);
                                        // Same grouping rules as in getActivityGoodsInfo: every
                                        // model is kept, buy-out and rent lists take transferable
                                        // and leasable models, and normal items go into both.
                                        for (int i = 0; i < modelArray.length(); i++) {
                                            JSONObject modelItemObj = modelArray.getJSONObject(i);
                                            mIMBean = new InsModelBean();
                                            mIMBean.setModelId(modelItemObj.optString("modelId"));
                                            mIMBean.setDoesDelete(modelItemObj.optBoolean("doesDelete"));
                                            //型号名称
                                            mIMBean.setModelName(modelItemObj.optString("modelName"));
                                            //仪器价格
                                            mIMBean.setPrice(modelItemObj.optDouble("price"));
                                            mIMBean.setStock(modelItemObj.optInt("stock"));
                                            //仪器起订数量
                                            mIMBean.setMinimumStart(modelItemObj.optInt("minimumStart"));
                                            //新旧程度
                                            mIMBean.setOldNew(modelItemObj.optInt("oldNew"));
                                            mIMBean.setTransferPrice(modelItemObj.optDouble("transferPrice"));
                                            boolean transferStatus = modelItemObj.optBoolean("transferStatus");
                                            mIMBean.setTransferStatus(transferStatus);
                                            mIMBean.setLeasePrice(modelItemObj.optDouble("leasePrice"));
                                            boolean leaseStatus = modelItemObj.optBoolean("leaseStatus");
                                            mIMBean.setLeaseStatus(leaseStatus);
                                            mIMBean.setHand(mInsType);
                                            mIMBean.setInstrumentName(mInsName);
                                            mInsModelData.add(mIMBean);
                                            mInsWholesaleModelData.add(mIMBean);
                                            if (transferStatus || mInsType == 0) {
                                                mInsBuyOutModelData.add(mIMBean);
                                            }
                                            if (leaseStatus || mInsType == 0) {
                                                mInsRecentModelData.add(mIMBean);
                                            }
                                        }
                                        // Any type other than second-hand gets the buy-now button
                                        // once models exist.
                                        if (mInsType != 1) {
                                            tvBuyNow.setVisibility(View.VISIBLE);
                                        }
                                        // The plain model prices give mInsPrice and the page
                                        // range. Prices 30, 12 and 45 yield mInsPrice 12 and a
                                        // range of 12 to 45.
                                        sourcePriceList = new ArrayList<>();
                                        if (!modelJsonObj.isNull("price")) {
                                            mInsPrice = modelJsonObj.optDouble("price");
                                            //取最低价
                                            for (int i = 0; i < mInsModelData.size(); i++) {
                                                sourcePriceList.add(mInsModelData.get(i).getPrice());
                                            }

                                            mInsPrice = Collections.min(sourcePriceList);
                                            mInsMinPrice = Collections.min(sourcePriceList);
                                            mInsMaxPrice = Collections.max(sourcePriceList);
                                        }
                                    }
                                    switch (mInsType) {
                                        // Normal items use the plain range as the buy-out range as
                                        // well. The minimum-order texts read count, unit, then the
                                        // ins_mini_buy_count_tip string.
                                        case 0:
                                            llGoodsDetails.setVisibility(View.VISIBLE);
                                            mInsMinPrice = Collections.min(sourcePriceList);
                                            mInsMaxPrice = Collections.max(sourcePriceList);
                                            mBuyOutPrice = Collections.min(sourcePriceList);
                                            mBuyOutMaxPrice = Collections.max(sourcePriceList);
                                            tvMinCount.setText(mMinBuyCount + mInsUnit + getString(R.string.ins_mini_buy_count_tip));
                                            tvAcMinCount.setText(mMinBuyCount + mInsUnit + getString(R.string.ins_mini_buy_count_tip));
                                            tvSpecTip.setText(mInsModelData.size() + getString(R.string.ins_detail_spec_tip));
                                            break;
                                        // Second-hand items split prices into rent and buy-out
                                        // lists. Rent 100 and 80 with buy-out 5000 and 4000 give
                                        // mRentPrice 80, mBuyOutPrice 4000 and a page range of 80
                                        // to 5000, because with both lists present the minimum
                                        // comes from rent and the maximum from buy-out. With only
                                        // one list, the range is that list's own.
                                        case 1:
                                            tvMinCount.setText(mMinBuyCount + mInsUnit + getString(R.string.ins_mini_buy_count_tip));
                                            tvAcMinCount.setText(mMinBuyCount + mInsUnit + getString(R.string.ins_mini_buy_count_tip));
                                            tvSpecTip.setText(mInsModelData.size() + getString(R.string.ins_detail_spec_tip));
                                            llGoodsDetails.setVisibility(View.VISIBLE);
                                            List<Double> sourceRentPriceList = new ArrayList<>();
                                            List<Double> sourceBuyOutPriceList = new ArrayList<>();
                                            for (int i = 0; i < mInsModelData.size(); i++) {
                                                mIsLease = mInsModelData.get(i).isLeaseStatus();
                                                mIsTrans = mInsModelData.get(i).isTransferStatus();
                                                if (mIsLease) {
                                                    sourceRentPriceList.add(mInsModelData.get(i).getLeasePrice());
                                                    // Any leasable model shows the second-hand badge.
                                                    // Any transferable model shows the buy-out badge and
                                                    // sets mIsBuyOut to 1, which tvShoppingCart checks.
                                                    imgSecondHand.setVisibility(View.VISIBLE);
                                                }
                                                if (mIsTrans) {
                                                    sourceBuyOutPriceList.add(mInsModelData.get(i).getTransferPrice());
                                                    mIsBuyOut = 1;
                                                    imgBuyOut.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            if (sourceRentPriceList.size() > 0) {
                                                mRentPrice = Collections.min(sourceRentPriceList);

                                                mInsMinPrice = Collections.min(sourceRentPriceList);
                                                mInsMaxPrice = Collections.max(sourceRentPriceList);
                                            }

                                            if (sourceBuyOutPriceList.size() > 0) {
                                                mBuyOutPrice = Collections.min(sourceBuyOutPriceList);
                                                mBuyOutMaxPrice = Collections.max(sourceBuyOutPriceList);
                                                mInsMinPrice = Collections.min(sourceBuyOutPriceList);
                                                mInsMaxPrice = Collections.max(sourceBuyOutPriceList);
                                            }

                                            if (sourceRentPriceList.size() > 0 && sourceBuyOutPriceList.size() > 0) {
                                                mInsMinPrice = Collections.min(sourceRentPriceList);
                                                mInsMaxPrice = Collections.max(sourceBuyOutPriceList);
                                            }
                                            break;
                                        case 2:
                                            // Standard substances only reveal their block here;
                                            // their prices are read from standardSubstance further
                                            // down.
                                            llStandIns.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                                mInsName = jsonDataObj.optString("instrumentName");
                                //属性
                                if (!jsonDataObj.isNull("attributeList")) {
                                    JSONObject attJsonObj;
                                    // Attributes are appended to mGoodsAttrList and summarised
                                    // into tvAttr by Utils.returnStr. goodsAttrDialog lists them
                                    // in full.
                                    JSONArray attArray = jsonDataObj.getJSONArray("attributeList");
                                    if (attArray.length() > 0) {
                                        for (int i = 0; i < attArray.length(); i++) {
                                            attJsonObj = attArray.getJSONObject(i);
                                            mSerGoodsAttrBean = new SerGoodsAttrBean();
                                            mSerGoodsAttrBean.setId(attJsonObj.optString("id"));
                                            mSerGoodsAttrBean.setName(attJsonObj.optString("attributeName"));
                                            mSerGoodsAttrBean.setValue(attJsonObj.optString("attributeContent"));
                                            mGoodsAttrList.add(mSerGoodsAttrBean);
                                        }
                                        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
                                            rlGoodsAttr.setVisibility(View.VISIBLE);
                                            tvAttr.setText(Utils.returnStr(mGoodsAttrList));
                                        }
                                    }
                                }
                                //标准物质型号ID
                                if (jsonDataObj.has("standardSubstance") && !jsonDataObj.isNull("standardSubstance")) {
                                    // Standard-substance data applies only to type 2. Its price
                                    // becomes both mInsMinPrice and mStandInsPrice. The stock sets
                                    // the AmountView upper bound, and mGoodsCount is the starting
                                    // count.
                                    JSONObject standObjModel = jsonDataObj.getJSONObject("standardSubstance");
                                    if (mInsType == 2) {
                                        //非标仪器商品金额，基于标准物质进行确定。非标商品型号ID
                                        mModelId = standObjModel.optString("id");
                                        //非标仪器ID
                                        mStandInsId = standObjModel.optString("pmsInstrumentId");

                                        //非标仪器金额
                                        mInsMinPrice = standObjModel.optDouble("price");

                                        mStandInsPrice = standObjModel.optDouble("price");
                                        //商品货号
                                        mGoodsNum = standObjModel.optString("standardSubstanceNo");
                                        tvGoodsNum.setText(mGoodsNum);
                                        //CAS编号
                                        mCasNum = standObjModel.optString("casNo");
                                        if (Utils.isNotEmptyStr(mCasNum)) {
                                            rlCasNum.setVisibility(View.VISIBLE);
                                            tvCasNum.setText(mCasNum);
                                        }
                                        //规格
                                        mGoodsSpec = standObjModel.optString("specifications");
                                        tvGoodsSpec.setText(mGoodsSpec);
                                        //非标仪器金额
                                        mStandInsPrice = standObjModel.optDouble("price");
                                        //包装/单位
                                        mStandardValue = standObjModel.optString("standardValue");
                                        tvStandValue.setText(mStandardValue);
                                        //发货时间
                                        mDelTime = standObjModel.optString("deliveryTime");
                                        if (Utils.isNotEmptyStr(mDelTime)) {
                                            rlDelTime.setVisibility(View.VISIBLE);
                                            tvDelTime.setText(mDelTime);
                                        }
                                        //非标仪器库存
                                        mGoodsStock = standObjModel.optInt("stock");
                                        tvStock.setText(mGoodsStock + "");

                                        avGoodsCount.setDefault_storage(mGoodsCount);
                                        avGoodsCount.setGoods_storage(mGoodsStock);
                                        avGoodsCount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                                            @Override
                                            public void onAmountChange(View view, int amount) {
                                                mGoodsCount = amount;
                                                String amountInfo = "amount==" + amount;
                                            }
                                        });
                                        //有效期
                                        mGoodsTerm = standObjModel.optString("term");
                                        if (Utils.isNotEmptyStr(mGoodsTerm)) {
                                            rlTerm.setVisibility(View.VISIBLE);
                                            tvTerm.setText(mGoodsTerm);
                                        }
                                        // A standard substance with attributes shows them in
                                        // rlAttr and tvGoodsAttr and hides rlGoodsAttr.
                                        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
                                            rlAttr.setVisibility(View.VISIBLE);
                                            rlGoodsAttr.setVisibility(View.GONE);
                                            tvGoodsAttr.setText(Utils.returnStr(mGoodsAttrList));
                                        }
                                        // For standard substances, zero stock shows the
                                        // out-of-stock label here whatever mOnlineTransaction is,
                                        // and disables all buy buttons.
                                        if (mGoodsStock == 0) {
                                            tvOutOfStock.setVisibility(View.VISIBLE);
                                            tvShoppingCart.setAlpha(0.5f);
                                            tvShoppingCart.setClickable(false);
                                            tvBuyNow.setAlpha(0.5f);
                                            tvBuyNow.setClickable(false);
                                            tvBuyNowCG.setAlpha(0.5f);
                                            tvBuyNowCG.setClickable(false);
                                        }
                                    }
                                }
                                // #0.00 always prints two decimals and at least one integer digit:
                                // 80 becomes 80.00, 0.5 becomes 0.50.
                                DecimalFormat df = new DecimalFormat("#0.00");
                                switch (mShowType) {
                                    // Show type 1 is a single price. Standard substances hide the
                                    // model row, other items show it unless mOnlineTransaction is
                                    // -2. Leasing items show mRentPrice with the ins_detail_price
                                    // suffix, others mInsMinPrice.
                                    case 1:
                                        //传统展示方式,非标仪器不需要规格
                                        if (mInsType == 2) {
                                            rlSpec.setVisibility(View.GONE);
                                        } else {
                                            if (mOnlineTransaction != -2) {
                                                rlSpec.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        llBuyType1.setVisibility(View.VISIBLE);
                                        if (mIsLease) {
                                            Utils.setPrice(tvInsPrice, "¥" + df.format(mRentPrice) + getString(R.string.ins_detail_price), 14);
                                        } else {
                                            Utils.setPrice(tvInsPrice, "¥" + df.format(mInsMinPrice), 14);
                                        }
                                        break;
                                    // Show type 2 is a range. The minimum-order texts appear when
                                    // mMinBuyCount is not 0. Leasing items still show mRentPrice;
                                    // otherwise unequal bounds give, for example, 12.00-45.00, and
                                    // type 2 always shows the single minimum.
                                    case 2:
                                        if (mInsType == 2) {
                                            rlSpec.setVisibility(View.GONE);
                                        } else {
                                            if (mOnlineTransaction != -2) {
                                                rlSpec.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        llBuyType1.setVisibility(View.VISIBLE);
                                        if (mMinBuyCount != 0) {
                                            tvMinCount.setVisibility(View.VISIBLE);
                                            tvAcMinCount.setVisibility(View.VISIBLE);
                                        }
                                        if (mIsLease) {
                                            Utils.setPrice(tvInsPrice, "¥" + df.format(mRentPrice) + getString(R.string.ins_detail_price), 14);
                                        } else {
                                            if (mInsMinPrice != mInsMaxPrice && mInsType != 2) {
                                                Utils.setPrice(tvInsPrice, "¥" + df.format(mInsMinPrice) + "-" + df.format(mInsMaxPrice), 14);
                                            } else {
                                                Utils.setPrice(tvInsPrice, "¥" + df.format(mInsMinPrice), 14);
                                            }
                                        }
                                        break;
                                    // Show type 3 swaps the single-price layout for the tier list
                                    // from pricePackageInfo.
                                    case 3:
                                        //包装展示方式
                                        pricePackageInfo();
                                        llBuyType1.setVisibility(View.GONE);
                                        llBuyType2.setVisibility(View.VISIBLE);
                                        break;
                                }

                                //物流ID
                                mLogisticsId = jsonDataObj.optInt("logisticsId");
                                // mLogId keeps the server's logistics id for the order page and
                                // for the region check in insSpecChose. mLogisticsId is rewritten
                                // to 0 or -1 by deliveryTemSet and recAdsChose as the region
                                // changes.
                                mLogId = jsonDataObj.optInt("logisticsId");
                                // Id 0 means no fare template: fixed fare text and no region
                                // check. Any other id disables apply-to-buy and may disable
                                // buy-now, then loads the templates whose region codes
                                // deliveryTemSet matches against mInsRegion.
                                if (mLogisticsId == 0) {
                                    tvFareTip.setText(getString(R.string.ins_fare_tip1));
                                } else {
                                    tvBuyNowCG.setAlpha(0.5f);
                                    tvBuyNowCG.setClickable(false);
                                    if (!GlobalVar.org_id.equals(mOrgId) && mStatus == 1) {
                                        tvNotSupport.setVisibility(View.VISIBLE);
                                        tvBuyNow.setAlpha(0.5f);
                                        tvBuyNow.setClickable(false);
                                    }
                                    if (!jsonDataObj.isNull("logisticsDetailList")) {
                                        JSONArray logisticsDArray = jsonDataObj.getJSONArray("logisticsDetailList");
                                        if (logisticsDArray != null && logisticsDArray.length() > 0) {
                                            JSONObject logDItem;
                                            // Each template yields a FareTemplateBean and its
                                            // region code, appended to mFareTemData and
                                            // mSupportRegionList at the same index, which
                                            // deliveryTemSet relies on. The free-shipping fields
                                            // are overwritten on each pass, so the last template's
                                            // values remain.
                                            for (int i = 0; i < logisticsDArray.length(); i++) {
                                                logDItem = logisticsDArray.getJSONObject(i);
                                                mFreeType = logDItem.optInt("freeType");
                                                mFreeCondition = logDItem.optInt("freeCondition");
                                                mFreeAmount = logDItem.optInt("freeAmount");
                                                mFTBean = new FareTemplateBean();
                                                mFTBean.setId(logDItem.optString("id"));
                                                mFTBean.setDoesDelete(logDItem.optBoolean("doesDelete"));
                                                mFTBean.setPmsInstrumentLogisticsId(logDItem.optString("pmsInstrumentLogisticsId"));
                                                String regionCode = logDItem.optString("regionCode");
                                                mFTBean.setRegionCode(regionCode);
                                                mFTBean.setRegionName(logDItem.optString("regionName"));
                                                mFTBean.setDefaultFare(logDItem.optString("defaultFare"));
                                                mFTBean.setDefaultNum(logDItem.optInt("defaultNum"));
                                                mFTBean.setAddNum(logDItem.optInt("addNum"));
                                                mFTBean.setAddFare(logDItem.optString("addFare"));
                                                mFareTemData.add(mFTBean);
                                                mSupportRegionList.add(regionCode);
                                            }
                                            deliveryTemSet();
                                        }
                                    } else {
                                        if (mLogId == 0) {
                                            adsSupport = 1;
                                        }
                                    }
                                }
                                //免邮
                                if (mFreeType != 0) {
                                    // The free-shipping row appears here only when adsSupport is
                                    // already 1. Condition 1 and 2 each wrap mFreeAmount in a
                                    // different pair of strings; any other condition leaves the
                                    // text as laid out.
                                    if (adsSupport == 1) {
                                        rlFreeShip.setVisibility(View.VISIBLE);
                                    }
                                    switch (mFreeCondition) {
                                        case 1:
                                            tvFreeShip.setText(getString(R.string.ins_buy_tip) + mFreeAmount + getString(R.string.ins_buy_tip1));
                                            break;
                                        case 2:
                                            tvFreeShip.setText(getString(R.string.ins_buy_tip2) + mFreeAmount + getString(R.string.ins_detail_free_shipping));
                                            break;
                                    }
                                }

                                //特色服务：指定时间内送达
                                String specialDelivery = jsonDataObj.optString("specialDeliveryService");
                                // The icon is chosen in this order: text containing 24 gets
                                // ins_assure4, else text containing 48 gets ins_assure6, else
                                // ins_assure5. A text containing both 24 and 48 gets ins_assure4.
                                if (Utils.isNotEmptyStr(specialDelivery)) {
                                    tvAssure2.setVisibility(View.VISIBLE);
                                    tvAssure2.setText(specialDelivery);
                                    if (specialDelivery.contains("24")) {
                                        tvAssure2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure4, 0, 0, 0);
                                    } else if (specialDelivery.contains("48")) {
                                        tvAssure2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure6, 0, 0, 0);
                                    } else {
                                        tvAssure2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure5, 0, 0, 0);
                                    }
                                }
                                //退货政策
                                String returnPolicy = jsonDataObj.optString("returnPolicy");
                                // An exact match with the ins_assure2 string is tested first, then
                                // any text containing 7, then the fallback icon.
                                if (Utils.isNotEmptyStr(returnPolicy)) {
                                    tvAssure3.setVisibility(View.VISIBLE);
                                    tvAssure3.setText(returnPolicy);
                                    if (returnPolicy.equals(getString(R.string.ins_assure2))) {
                                        tvAssure3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure7, 0, 0, 0);
                                    } else if (returnPolicy.contains("7")) {
                                        tvAssure3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure2, 0, 0, 0);
                                    } else {
                                        tvAssure3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure3, 0, 0, 0);
                                    }
                                }
                                //包内清单
                                if (!jsonDataObj.isNull("contentList")) {
                                    JSONArray proArray = jsonDataObj.getJSONArray("contentList");
                                    // Names are joined with a leading semicolon, which
                                    // substring(1) removes. Projects A and B become ";A;B", then
                                    // "A;B".
                                    if (proArray.length() > 0) {
                                        llProList.setVisibility(View.VISIBLE);
                                        String projectNameTxt = "";
                                        for (int i = 0; i < proArray.length(); i++) {
                                            JSONObject item = proArray.getJSONObject(i);
                                            projectNameTxt = projectNameTxt + ";" + item.optString("projectName");
                                        }
                                        tvPackList.setText(projectNameTxt.substring(1));
                                    }
                                }
                                /*售后服务：质保期、发票、上门安装*/
                                int warrantyPeriod = jsonDataObj.optInt("warrantyPeriod");
                                // A non-zero period is written between two tip strings, e.g. 12
                                // gives tip1, 12, tip2.
                                if (warrantyPeriod != 0) {
                                    tvWarranty1.setVisibility(View.VISIBLE);
                                    tvWTip1.setVisibility(View.VISIBLE);
                                    tvWarranty1.setText(getString(R.string.ins_after_sale_warranty_tip1) + warrantyPeriod + getString(R.string.ins_after_sale_warranty_tip2));
                                }
                                int instrumentInvoice = jsonDataObj.optInt("instrumentInvoice");
                                // Invoice and home install each count only when their value is
                                // exactly 2.
                                if (instrumentInvoice == 2) {
                                    tvWarranty2.setVisibility(View.VISIBLE);
                                    tvWTip2.setVisibility(View.VISIBLE);
                                }
                                int homeInstall = jsonDataObj.optInt("homeInstall");
                                if (homeInstall == 2) {
                                    tvWarranty3.setVisibility(View.VISIBLE);
                                    tvWTip3.setVisibility(View.VISIBLE);
                                }
                                if (warrantyPeriod != 0 || instrumentInvoice == 2 || homeInstall == 2) {
                                    llW.setVisibility(View.VISIBLE);
                                }
                                // Zero total stock disables buy-now, apply-to-buy and cart. The
                                // out-of-stock label appears only outside inquiry mode.
                                if (mInsTotalStock == 0) {
                                    if (mOnlineTransaction < 0) {
                                        tvOutOfStock.setVisibility(View.VISIBLE);
                                    }
                                    tvBuyNow.setAlpha(0.5f);
                                    tvBuyNow.setClickable(false);
                                    tvBuyNowCG.setAlpha(0.5f);
                                    tvBuyNowCG.setClickable(false);
                                    tvShoppingCart.setAlpha(0.5f);
                                    tvShoppingCart.setClickable(false);
                                }
                                // The 300 ms delay lets the views above settle before the
                                // placeholder goes and the bottom bar appears.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        skeletonScreen.hide();
                                        llInsDetailBottom.setVisibility(View.VISIBLE);
                                    }
                                }, 300);
                                // Final price pass, using the same collection rule as in
                                // getActivityGoodsInfo. For types other than 2 it replaces the
                                // text set by the mShowType switch. Two type 0 models priced 20
                                // and 35 that are neither transferable nor leasable give 20-35. An
                                // empty list makes Collections.min throw, which the catch below
                                // absorbs, so the earlier text stays.
                                List<Double> sourcePriceList = new ArrayList<>();
                                for (int i = 0; i < mInsModelData.size(); i++) {
                                    if (mInsModelData.get(i).isTransferStatus()) {
                                        sourcePriceList.add(mInsModelData.get(i).getTransferPrice());
                                    }
                                    if (mInsModelData.get(i).isLeaseStatus()) {
                                        sourcePriceList.add(mInsModelData.get(i).getLeasePrice());
                                    }
                                    if (mInsType == 0) {
                                        sourcePriceList.add(mInsModelData.get(i).getPrice());
                                    }
                                    if (mInsType == 2) {
                                        sourcePriceList.add(mStandInsPrice);
                                    }
                                }
                                try {
                                    insMinPrice = Collections.min(sourcePriceList);
                                    double insMaxPrice = Collections.max(sourcePriceList);
                                    if (mInsType != 2) {
                                        if (insMinPrice == 0 && insMaxPrice == 0) {
                                            tvInsPrice.setText(getString(R.string.ind_con_dy));
                                        } else if (insMinPrice == insMaxPrice) {
                                            Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(insMinPrice), 14);
                                        } else {
                                            Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(insMinPrice) + "-" + Utils.numToW4(insMaxPrice), 14);
                                        }
                                    }
                                    // mCustomerPrice becomes the lowest collected price. Inquiry
                                    // mode or type 2 may replace it below.
                                    mCustomerPrice = Collections.min(sourcePriceList);
                                } catch (Exception ignored) {
                                }
                                //仪器上下架状态 0 下架 1 上架
                                mStatus = jsonDataObj.getInt("status");
                                // An off-shelf item hides the own-item label and disables every
                                // buy button.
                                if (mStatus == 0) {
                                    tvOffShelf.setVisibility(View.VISIBLE);
                                    tvSelfIns.setVisibility(View.GONE);
                                    tvShoppingCart.setAlpha(0.5f);
                                    tvShoppingCart.setClickable(false);
                                    tvBuyNow.setAlpha(0.5f);
                                    tvBuyNow.setClickable(false);
                                    tvBuyNowCG.setAlpha(0.5f);
                                    tvBuyNowCG.setClickable(false);
                                } else {
                                    // An on-shelf item of the user's own organisation gets mIsSelf
                                    // 1, which insSpecChose also honours, and disabled buy
                                    // buttons.
                                    if (GlobalVar.org_id.equals(mOrgId)) {
                                        mIsSelf = 1;
                                        tvSelfIns.setVisibility(View.VISIBLE);
                                        tvBuyNow.setAlpha(0.5f);
                                        tvBuyNow.setClickable(false);
                                        tvBuyNowCG.setAlpha(0.5f);
                                        tvBuyNowCG.setClickable(false);
                                        tvShoppingCart.setAlpha(0.5f);
                                        tvShoppingCart.setClickable(false);
                                    }
                                }
                                // Activity block. It reads the activity fields, the reminder state
                                // and the tag image, then starts the countdown for the current
                                // stage.
                                if (!jsonDataObj.isNull("pmsActivityGoodsVo")) {
                                    JSONObject acJsonObj = jsonDataObj.getJSONObject("pmsActivityGoodsVo");
                                    mActivityId = acJsonObj.optString("activityId");
                                    mActivityType = acJsonObj.optInt("activityType");
                                    mActivityPrice = acJsonObj.optDouble("activityPrice");
                                    mOldPrice = acJsonObj.optDouble("oldPrice");
                                    //活动标签
                                    mActivityTag = acJsonObj.optString("activityTag");
                                    mActivityStatus = acJsonObj.optInt("activityStatus");
                                    mActivityCountDown = acJsonObj.optInt("countDown");
                                    //Remind Me Setting
                                    boolean subscribeStatus = acJsonObj.optBoolean("subscribeStatus");
                                    remindMeSetting(subscribeStatus, 0);

                                    // Same tag-image handling as in getActivityGoodsInfo: the
                                    // image is loaded on a worker thread, falls back to the item
                                    // icon, and is shown before the name only for type 1.
                                    if (Utils.isNotEmptyStr(mActivityTag)) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mAcTagDrawable = Utils.getImageNetwork(mActivityTag);
                                                if (Utils.isNotEmptyStr(mInsName)) {
                                                    final SpannableString ss = new SpannableString("  " + mInsName);
                                                    if (mAcTagDrawable == null) {
                                                        mAcTagDrawable = getResources().getDrawable(R.mipmap.icon_ins_goods_item);
                                                    }
                                                    mAcTagDrawable.setBounds(0, 0, DisplayUtils.dp2px(NewInsDetailActivity.this, mAcTagDrawable.getIntrinsicWidth()), DisplayUtils.dp2px(NewInsDetailActivity.this, mAcTagDrawable.getIntrinsicHeight()));
                                                    ss.setSpan(new VerticalImageSpan(mAcTagDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (mActivityType == 1) {
                                                                tvInsName.setText(ss);
                                                            } else {
                                                                tvInsName.setText(mInsName);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }).start();
                                    }
                                    if (mActivityPrice != 0) {
                                        String modelInfo = "mInsModelData---------------" + mInsModelData.size() + "?mActivityPrice==" + mActivityPrice;
                                        // The price tips appear only when there is more than one
                                        // model.
                                        if (mInsModelData.size() > 1) {
                                            tvPriceTip.setVisibility(View.VISIBLE);
                                            tvAcPriceTip1.setVisibility(View.VISIBLE);
                                            tvAcPriceTip2.setVisibility(View.VISIBLE);
                                        } else {
                                            tvPriceTip.setVisibility(View.GONE);
                                            tvAcPriceTip1.setVisibility(View.GONE);
                                            tvAcPriceTip2.setVisibility(View.GONE);
                                        }
                                        Utils.setPrice(tvAcPrice, "¥" + Utils.numToW4(mActivityPrice), 14);
                                        tvActivityPrice.setText(Utils.numToW4(mActivityPrice));
                                    }
                                    mOldPrice = acJsonObj.optDouble("oldPrice");
                                    if (Utils.isNotEmptyStr(String.valueOf(mOldPrice)) && mActivityStatus == 2) {
                                        tvOldPrice.setVisibility(View.VISIBLE);
                                        tvOldPrice.setText(getString(R.string.ins_detail_activity_tip2) + Utils.numToW4(mOldPrice));
                                    }
                                    String timeInfo = "mActivityStatus==========" + mActivityStatus + "mActivityCountDown====" + mActivityCountDown;
                                    // Status 1 is the upcoming stage. The ready countdown runs for
                                    // countDown seconds, and its onFinish moves the page to the
                                    // sale stage. Every other status is treated as on sale and
                                    // starts the sale countdown.
                                    if (mActivityStatus == 1) {
                                        //即将开始
                                        rlActivityTime.setVisibility(View.VISIBLE);
                                        llActivityPrice.setVisibility(View.VISIBLE);
                                        // Seconds become milliseconds: 3600 gives 3,600,000 ms
                                        // with one tick per second.
                                        mAcReadyCountdown = new ActivityReadyCountdown(mActivityCountDown*1000, 1000);
                                        mAcReadyCountdown.start();
                                    } else {
                                        //进行中
                                        tvMinCount.setVisibility(View.GONE);
                                        llBuyType1.setVisibility(View.GONE);
                                        rlActivityTime.setVisibility(View.GONE);
                                        rlAcBg.setVisibility(View.VISIBLE);
                                        mAcCountdown = new ActivityCountdown(mActivityCountDown*1000, 1000);
                                        mAcCountdown.start();
                                    }
                                } else {
                                    tvInsName.setText(mInsName);
                                    rlActivityTime.setVisibility(View.GONE);
                                }
                                //在线询价，隐藏购买相关按钮
                                if (mOnlineTransaction >= 0) {
                                    // A non-negative onlineTransaction switches to inquiry mode.
                                    // The model, address, fare and free-shipping rows, the
                                    // customer button and the right-hand buy area go, and the
                                    // online-shop button shows with a fixed minimum of 1. The
                                    // value becomes mCustomerPrice, and 0 shows the ind_con_dy
                                    // string.
                                    rlSpec.setVisibility(View.GONE);
                                    rlAdsChose.setVisibility(View.GONE);
                                    rlFare.setVisibility(View.GONE);
                                    rlFreeShip.setVisibility(View.GONE);
                                    tvCustomer.setVisibility(View.GONE);
                                    rlBottomRight.setVisibility(View.GONE);
                                    tvOnlineShop.setVisibility(View.VISIBLE);
                                    tvMinCount.setVisibility(View.VISIBLE);
                                    tvMinCount.setText(1 + getString(R.string.ins_mini_buy_count));
                                    if (mInsType == 2) {
                                        llStandIns.setVisibility(View.VISIBLE);
                                        rlStaStock.setVisibility(View.GONE);
                                        rlStanNum.setVisibility(View.GONE);
                                    }
                                    mCustomerPrice = mOnlineTransaction;
                                    if (mOnlineTransaction == 0) {
                                        tvInsPrice.setText(getString(R.string.ind_con_dy));
                                    } else {
                                        Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(mOnlineTransaction), 14);
                                    }
                                } else {
                                    if (mInsType == 2) {
                                        mCustomerPrice = mStandInsPrice;
                                    }
                                }
                            } catch (Exception e) {
                                // On any parse failure the standard price is still kept for chat
                                // and the placeholder is hidden, but the bottom bar stays hidden.
                                String errorInfo = "e=============" + e.getMessage();
                                if (mInsType == 2) {
                                    mCustomerPrice = mStandInsPrice;
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        skeletonScreen.hide();
                                    }
                                }, 300);
                            }
                        }
                    });
                } else {
                    // A non-success status still hides the placeholder and shows the bottom bar
                    // after 300 ms.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    skeletonScreen.hide();
                                    llInsDetailBottom.setVisibility(View.VISIBLE);
                                }
                            }, 300);
                        }
                    });
                }
            }
        });
    }

    // Reloads the instrument details; a non-zero action also re-checks the buy quantities against the new stock before buying.
    public void getNewestStock(int action) {
        FormBody formBody = new FormBody.Builder()
                .add("id", mInsId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-server.example/api/goods/pub/instrument/info")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Clears and refills the same lists as insDetail. Pictures, banner
                                // and attributes are left alone.
                                insModelList.clear();
                                mInsModelData.clear();
                                mInsWholesaleModelData.clear();
                                mInsBuyOutModelData.clear();
                                mInsRecentModelData.clear();
                                mSupportRegionList.clear();
                                mFareTemData.clear();

                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject object = jsonObject.getJSONObject("data");
                                // Type, minimum, show type, unit, total stock and name are re-read
                                // so the buy checks below use current values. Types 3 to 5 fold
                                // into 0 as in insDetail.
                                mOnlineTransaction = object.optDouble("onlineTransaction");
                                mInsType = object.optInt("secondHand");
                                if (mInsType == 3 || mInsType == 4 || mInsType == 5) {
                                    mInsType = 0;
                                }
                                mMinBuyCount = object.optInt("minimumStart");
                                mShowType = object.optInt("showType");
                                mInsUnit = object.optString("unit");
                                mInsTotalStock = object.optInt("stock");
                                mInsName = object.optString("instrumentName");

                                if (object.has("standardSubstance") && !object.isNull("standardSubstance")) {
                                    JSONObject standard = object.getJSONObject("standardSubstance");
                                    mGoodsStock = standard.optInt("stock");
                                    tvStock.setText(mGoodsStock + "");
                                    // The picker's upper bound follows the new stock, and
                                    // setGoods_buyCount puts back the user's current count.
                                    avGoodsCount.setGoods_storage(mGoodsStock);
                                    avGoodsCount.setGoods_buyCount(mGoodsCount);
                                    avGoodsCount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                                        @Override
                                        public void onAmountChange(View view, int amount) {
                                            mGoodsCount = amount;
                                        }
                                    });
                                }

                                if (object.has("logisticsDetailList") && !object.isNull("logisticsDetailList")) {
                                    JSONArray fareTemplate = object.getJSONArray("logisticsDetailList");
                                    if (fareTemplate.length() > 0) {

                                        // Templates and region codes are rebuilt index by index.
                                        // deliveryTemSet is not called here, so the fare text
                                        // stays as it was last set.
                                        for (int h = 0; h < fareTemplate.length(); h++) {
                                            JSONObject jo = fareTemplate.getJSONObject(h);
                                            mFreeType = jo.optInt("freeType");
                                            mFreeCondition = jo.optInt("freeCondition");
                                            mFreeAmount = jo.optInt("freeAmount");

                                            mFTBean = new FareTemplateBean();
                                            mFTBean.setId(jo.optString("id"));
                                            mFTBean.setDoesDelete(jo.optBoolean("doesDelete"));
                                            mFTBean.setPmsInstrumentLogisticsId(jo.optString("pmsInstrumentLogisticsId"));
                                            String regionCode = jo.optString("regionCode");
                                            mFTBean.setRegionCode(regionCode);
                                            mFTBean.setRegionName(jo.optString("regionName"));
                                            mFTBean.setDefaultFare(jo.optString("defaultFare"));
                                            mFTBean.setDefaultNum(jo.optInt("defaultNum"));
                                            mFTBean.setAddNum(jo.optInt("addNum"));
                                            mFTBean.setAddFare(jo.optString("addFare"));
                                            mFareTemData.add(mFTBean);

                                            mSupportRegionList.add(regionCode);


                                        }


                                    }
                                }

                                //模型
                                if (object.has("modelList") && !object.isNull("modelList")) {
                                    JSONArray jsonArray = object.getJSONArray("modelList");
                                    if (jsonArray.length() > 0) {
                                        JSONObject ja = jsonArray.getJSONObject(0);

                                        // Same grouping rules as insDetail: every model is kept,
                                        // and the buy-out and rent lists take transferable and
                                        // leasable models, with type 0 in both.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject modelJO = jsonArray.getJSONObject(i);
                                            mIMBean = new InsModelBean();
                                            mIMBean.setModelId(modelJO.optString("modelId"));
                                            mIMBean.setDoesDelete(modelJO.optBoolean("doesDelete"));

                                            mIMBean.setModelName(modelJO.optString("modelName"));
                                            mIMBean.setPrice(modelJO.optDouble("price"));
                                            mIMBean.setStock(modelJO.optInt("stock"));
                                            mIMBean.setMinimumStart(modelJO.optInt("minimumStart"));
                                            mIMBean.setOldNew(modelJO.optInt("oldNew"));
                                            mIMBean.setTransferPrice(modelJO.optDouble("transferPrice"));
                                            boolean canBuyOut = modelJO.optBoolean("transferStatus");
                                            mIMBean.setTransferStatus(canBuyOut);

                                            mIMBean.setLeasePrice(modelJO.optDouble("leasePrice"));
                                            boolean canRent = modelJO.optBoolean("leaseStatus");
                                            mIMBean.setLeaseStatus(canRent);


                                            mIMBean.setHand(mInsType);
                                            mIMBean.setInstrumentName(mInsName);
                                            mInsModelData.add(mIMBean);


                                            mInsWholesaleModelData.add(mIMBean);

                                            if (canBuyOut || mInsType == 0) {
                                                mInsBuyOutModelData.add(mIMBean);

                                            }
                                            if (canRent || mInsType == 0) {
                                                mInsRecentModelData.add(mIMBean);

                                            }
                                        }

                                        if (mInsType != 1) {
                                            tvBuyNow.setVisibility(View.VISIBLE);
                                        }

                                        // insModelList now refers to the same list object as
                                        // mInsModelData, not a copy. Clearing either one empties
                                        // both.
                                        insModelList = mInsModelData;
                                        List<Double> mInsPriceList = new ArrayList<>();
                                        if (!ja.isNull("price")) {
                                            mInsPrice = ja.optDouble("price");
                                            for (int i = 0; i < mInsModelData.size(); i++) {
                                                mInsPriceList.add(mInsModelData.get(i).getPrice());
                                            }

                                            mInsPrice = Collections.min(mInsPriceList);
                                            mInsMinPrice = Collections.min(mInsPriceList);
                                            mInsMaxPrice = Collections.max(mInsPriceList);

                                        }
                                    }
                                }

                                //刷新库存值
                                DecimalFormat df = new DecimalFormat("#0.00");
                                // Action 0 only refreshes the views after this block. Any other
                                // action runs the per-type checks and ends in insBuy. A return
                                // inside the switch also skips the stock and inquiry updates
                                // below.
                                if (action != 0) {
                                    switch (mInsType) {
                                        case 0:
                                            switch (mShowType) {
                                                // Show type 1 only checks the chosen total against
                                                // the item minimum. Minimum 5 with a total of 3
                                                // stops with a toast.
                                                case 1:
                                                    if (AmountInsModelChoseView.insTotalCount < mMinBuyCount) {
                                                        ToastUtils.showShort1(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                        return;
                                                    }
                                                    insBuy();
                                                    break;
                                                case 2:
                                                    try {
                                                        // A single buy-out model lifts a count below its
                                                        // minimum to that minimum. Count 2 with minimum 5
                                                        // becomes 5, and both the shared total and the
                                                        // chosen entry take it.
                                                        if (mInsBuyOutModelData.size() == 1) {
                                                            if (InsModelAdapter.buyModelList.get(0).getCount() < mInsBuyOutModelData.get(0).getMinimumStart()) {
                                                                AmountInsModelChoseView.insTotalCount = mInsBuyOutModelData.get(0).getMinimumStart();
                                                            } else {
                                                                AmountInsModelChoseView.insTotalCount = InsModelAdapter.buyModelList.get(0).getCount();
                                                            }

                                                            mBuyCount = AmountInsModelChoseView.insTotalCount;
                                                            InsModelAdapter.buyModelList.get(0).setCount(mBuyCount);
                                                        }

                                                    } catch (Exception e) {
                                                    }


                                                    // After the single-model adjustment the shared total
                                                    // must still reach the item minimum, and a single
                                                    // model's stock must cover its own minimum.
                                                    if (AmountInsModelChoseView.insTotalCount < mMinBuyCount) {
                                                        ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                        return;
                                                    }
                                                    if (mInsBuyOutModelData.size() == 1) {
                                                        int minimum = mInsBuyOutModelData.get(0).getMinimumStart();
                                                        int stock = mInsBuyOutModelData.get(0).getStock();

                                                        if (stock < minimum) {
                                                            ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                            return;
                                                        }

                                                    }

                                                    //判断库存是否变化
                                                    int chListSize = insModelList.size();
                                                    int buyListSize = InsModelAdapter.buyModelList.size();

                                                    // For each fresh model with stock, a chosen entry
                                                    // with the same model id and a larger count is cut
                                                    // down to that stock and mStockChanged is set.
                                                    // Chosen 10 with stock now 6 becomes 6. The shared
                                                    // total becomes that model's stock, not a sum.
                                                    for (int k = 0; k < chListSize; k++) {
                                                        if (insModelList.get(k).getStock() != 0) {
                                                            for (int j = 0; j < buyListSize; j++) {
                                                                if (InsModelAdapter.buyModelList.get(j).getCount() > insModelList.get(k).getStock()
                                                                        && InsModelAdapter.buyModelList.get(j).getModelId().equals(insModelList.get(k).getModelId())) {
                                                                    mStockChanged = 1;
                                                                    AmountInsModelChoseView.insTotalCount = insModelList.get(k).getStock();
                                                                    mBuyCount = AmountInsModelChoseView.insTotalCount;
                                                                    InsModelAdapter.buyModelList.get(j).setCount(mBuyCount);
                                                                }

                                                            }
                                                        }

                                                    }
                                                    boolean canBuy = true;

                                                    // modelChoseList holds indexes into insModelList. A
                                                    // chosen model now at zero stock clears every
                                                    // selection and blocks the purchase. Because the
                                                    // list is cleared, the loop ends at its next size
                                                    // check.
                                                    for (int i = 0; i < InsModelAdapter.modelChoseList.size(); i++) {
                                                        if (insModelList.get(InsModelAdapter.modelChoseList.get(i)).getStock() == 0) {
                                                            ToastUtils.showShort1(NewInsDetailActivity.this, getString(R.string.stock_submit_tip1));
                                                            AmountInsModelChoseView.insTotalCount = 0;
                                                            mBuyCount = 0;
                                                            InsModelAdapter.buyModelList.clear();
                                                            InsModelAdapter.modelChoseList.clear();

                                                            canBuy = false;
                                                        }

                                                    }


                                                    if (canBuy) {
                                                        insBuy();
                                                    }
                                                    break;
                                                case 3:
                                                    // Tiered buying checks the item stock and the
                                                    // AmountPfView amount against the minimum. An amount
                                                    // above the total stock only sets mStockChanged, and
                                                    // a non-zero amount becomes mBuyCount.
                                                    if (mInsTotalStock < mMinBuyCount) {
                                                        ToastUtils.showShort1(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                        return;
                                                    }
                                                    if (AmountPfView.amount < mMinBuyCount) {
                                                        ToastUtils.showShort1(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                        return;
                                                    }
                                                    //判断库存是否变化
                                                    if (AmountPfView.amount > mInsTotalStock) {
                                                        mStockChanged = 1;
                                                    }


                                                    if (AmountPfView.amount != 0) {
                                                        mBuyCount = AmountPfView.amount;
                                                    }


                                                    insBuy();
                                                    break;
                                            }

                                            break;
                                        case 1:
                                            // Second-hand quantities are capped at the total
                                            // stock: 8 requested with 5 in stock gives 5 and flags
                                            // the change. A count of 0 on either side stops with a
                                            // toast.
                                            if (AmountInsModelChoseView.insTotalCount > mInsTotalStock) {
                                                mStockChanged = 1;
                                                mBuyCount = mInsTotalStock;
                                            } else {
                                                mBuyCount = AmountInsModelChoseView.insTotalCount;
                                            }

                                            if (mBuyCount == 0 || AmountInsModelChoseView.insTotalCount == 0) {
                                                ToastUtils.showShort1(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                return;
                                            }

                                            // With exactly one chosen model, its stock must cover
                                            // its minimum start.
                                            if (InsModelAdapter.buyModelList.size() == 1) {
                                                int minimum = InsModelAdapter.buyModelList.get(0).getMinimumStart();
                                                int stock = InsModelAdapter.buyModelList.get(0).getStock();
                                                if (stock < minimum) {
                                                    ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                    return;
                                                }

                                            }


                                            insBuy();
                                            break;
                                        case 2:
                                            // Standard substances buy mGoodsCount at mInsMinPrice
                                            // each. For example, 3 at 12.5 gives totalPrice 37.5.
                                            totalPrice = mInsMinPrice * mGoodsCount;
                                            mBuyCount = mGoodsCount;

                                            stockCount = mInsTotalStock;

                                            // Zero stock stops here, updates the stock text and
                                            // disables every buy button.
                                            if (stockCount == 0) {
                                                ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.stock_submit_tip1));
                                                tvStock.setText(stockCount + "");
                                                tvOutOfStock.setVisibility(View.VISIBLE);
                                                tvBuyNow.setAlpha(0.5f);
                                                tvBuyNow.setClickable(false);
                                                tvBuyNowCG.setAlpha(0.5f);
                                                tvBuyNowCG.setClickable(false);
                                                tvShoppingCart.setAlpha(0.5f);
                                                tvShoppingCart.setClickable(false);
                                                return;
                                            } else {


                                                //判断库存是否变化
                                                if (mBuyCount > stockCount) {
                                                    // A quantity above the new stock is cut to it, the
                                                    // picker is reset to that count and bound, and the
                                                    // order page is told via mStockChanged.
                                                    mStockChanged = 1;
                                                    mBuyCount = stockCount;
                                                    tvStock.setText(stockCount + "");

                                                    avGoodsCount.setGoods_buyCount(mBuyCount);
                                                    avGoodsCount.setGoods_storage(stockCount);
                                                    avGoodsCount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                                                        @Override
                                                        public void onAmountChange(View view, int amount) {

                                                            mGoodsCount = amount;
                                                        }
                                                    });

                                                }

                                                insBuy();


                                            }


                                            break;

                                    }
                                }


                                // Zero total stock disables cart and buy-now. Apply-to-buy is not
                                // touched on this path.
                                if (mInsTotalStock == 0) {
                                    if (mOnlineTransaction < 0) {
                                        tvOutOfStock.setVisibility(View.VISIBLE);

                                    }


                                    tvShoppingCart.setAlpha(0.5f);
                                    tvShoppingCart.setClickable(false);
                                    tvBuyNow.setAlpha(0.5f);
                                    tvBuyNow.setClickable(false);
                                }

                                if (mOnlineTransaction >= 0) {

                                    // Same inquiry-mode layout as insDetail, with the extra step
                                    // that standard substances also hide the minimum-order line.
                                    rlSpec.setVisibility(View.GONE);
                                    rlAdsChose.setVisibility(View.GONE);
                                    rlFare.setVisibility(View.GONE);
                                    rlFreeShip.setVisibility(View.GONE);

                                    tvCustomer.setVisibility(View.GONE);
                                    rlBottomRight.setVisibility(View.GONE);
                                    tvOnlineShop.setVisibility(View.VISIBLE);
                                    tvMinCount.setVisibility(View.VISIBLE);

                                    tvMinCount.setText(1 + getString(R.string.ins_mini_buy_count));
                                    if (mInsType == 2) {
                                        llStandIns.setVisibility(View.VISIBLE);
                                        rlStaStock.setVisibility(View.GONE);
                                        rlStanNum.setVisibility(View.GONE);
                                        tvMinCount.setVisibility(View.GONE);

                                    }

                                    mCustomerPrice = mOnlineTransaction;
                                    if (mOnlineTransaction == 0) {
                                        tvInsPrice.setText(getString(R.string.ind_con_dy));
                                    } else {
                                        Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(mOnlineTransaction), 14);
                                    }


                                }
                            } catch (Exception e) {

                            }
                        }
                    });


                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

        /**
         * Builds the tiered price list in llBuyType2, one row per entry of mInsWholesaleModelData
         * showing its price and minimum count. Old rows are removed first, so a repeat call does
         * not stack rows. The divider is a 30 dp by 1 px GradientDrawable with no colour set,
         * drawn only between rows.
         */
        @SuppressLint("SetTextI18n")
        public void pricePackageInfo() {
            if(llBuyType2 != null){
                llBuyType2.removeAllViews();
            }
            for (int i = 0; i < mInsWholesaleModelData.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_new_insdetail_price_item, null);

                TextView tvPrice = view.findViewById(R.id.tvInsDetailPrice);
                TextView tvInsMinCount = view.findViewById(R.id.tvInsMinCount);
                Utils.setPrice(tvPrice, "\u00a5" + Utils.numToW4(mInsWholesaleModelData.get(i).getPrice()), 13);

                tvInsMinCount.setText(mInsWholesaleModelData.get(i).getMinimumStart() + mInsUnit + getString(R.string.ins_mini_buy_count_tip));

                // 定义分割线样式
                int padding2 = Utils.dip2px(NewInsDetailActivity.this, 30);
                GradientDrawable drawable2 = new GradientDrawable();
                drawable2.setSize(padding2, 1);
                llBuyType2.setDividerDrawable(drawable2);
                llBuyType2.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                llBuyType2.addView(view);
            }
        }

        /**
         * Empty state, used when the item data is null or the shop is disabled. It loads the
         * bottom recommendations, hides content, cart, menu and call, and removes the placeholder
         * after 300 ms.
         */
        public void noInsInfo() {

            getRecInsCon();

            llNoGoods.setVisibility(View.VISIBLE);
            llHotIns.setVisibility(View.GONE);

            llGoodsInfo.setVisibility(View.GONE);
            llInsDetailBottom.setVisibility(View.GONE);

            imgInsShopCart.setVisibility(View.GONE);

            tvInsMenu.setVisibility(View.GONE);
            tvCallShop.setVisibility(View.GONE);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    skeletonScreen.hide();
                }
            }, 300);
        }

        /**
         * 获取店铺信息
         *
         * @param orgId 店铺ID
         */
        public void getOrgInfo(String orgId) {

            FormBody formBody = new FormBody.Builder()
                    .add("orgId", orgId)
                    .build();
            Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                    .url("https://www.shop.example/api/user/pub/org/shop/detail").post(formBody).build();
            JCBApplication.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String result = response.body().string();
                        NewInsDetailActivity.this.runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            public void run() {
                                JSONObject object;
                                try {
                                    object = new JSONObject(result);
                                    JSONObject jobject = object.getJSONObject("data");
                                    boolean forbidden = jobject.optBoolean("forbidden"); // 店铺是否被禁用
                                    // A disabled shop turns the page into the empty state, as if
                                    // the item were missing.
                                    if(forbidden){
                                        noInsInfo();
                                    }else{
                                        mOrgType = jobject.optString("orgType");
                                        mOrgName = jobject.optString("orgName");

                                        // The logo is handled only when the key exists. An empty
                                        // value gets generated initials in tvHead instead.
                                        if(jobject.has("logo")){
                                            mOrgLogo = jobject.optString("logo");

                                            // The response may arrive after the screen is
                                            // destroyed, and Glide rejects loads for a destroyed
                                            // activity, so the image step is skipped then.
                                            if (!isDestroyed()) {
                                                if (Utils.isNotEmptyStr(mOrgLogo)) {
                                                    imgShopLogo.setVisibility(View.VISIBLE);
                                                    Glide.with(NewInsDetailActivity.this).load(mOrgLogo).placeholder(R.mipmap.org_default).transform(new GlideRoundTransform(5)).into(imgShopLogo);
                                                }else{
                                                    tvHead.setVisibility(View.VISIBLE);
                                                    // 自定义头像
                                                    Utils.setOrgIcon(NewInsDetailActivity.this, mOrgName, tvHead, 15, 2);
                                                }
                                            }
                                        }


                                        mSettlementDate = jobject.optString("settlementDate");
                                        // A non-empty settlement date marks a settled shop. It
                                        // gets the authed icon and hides the cart icon. The
                                        // customer button appears only when mOnlineTransaction is
                                        // -1, and the call button unless it is -2.
                                        if(Utils.isNotEmptyStr(mSettlementDate)){
                                            tvOrgName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shop_authed, 0);

                                            imgInsShopCart.setVisibility(View.GONE);

                                            if(mOnlineTransaction == -1){
                                                tvCustomer.setVisibility(View.VISIBLE);
                                            }

                                            if(mOnlineTransaction != -2){
                                                tvCallShop.setVisibility(View.VISIBLE);
                                            }

                                            llGuarantee.setVisibility(View.VISIBLE);

                                            rlBottomRight.setVisibility(View.VISIBLE);

                                            // Settled shops reserve 225 dp on the right of the
                                            // bottom bar; unsettled ones reserve 253 dp.
                                            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            lp2.rightMargin = Utils.dip2px(NewInsDetailActivity.this,225);
                                            llBottomLeft.setLayoutParams(lp2);

                                            // The years value from Utils.getTimeCompareSize4 is
                                            // rounded up: 2.3 becomes 3 years. A result of 0 still
                                            // shows 1 year when a date exists.
                                            int i = (int) Math.ceil(Utils.getTimeCompareSize4(Utils.currentTime(), mSettlementDate));
                                            if (i != 0) {
                                                tvYear.setVisibility(View.VISIBLE);
                                                tvYear.setText(i + getString(R.string.report_year));
                                            } else {
                                                if (Utils.isNotEmptyStr(mSettlementDate)) {
                                                    tvYear.setVisibility(View.VISIBLE);
                                                    tvYear.setText(1 + getString(R.string.report_year));
                                                }
                                            }

                                        }else{
                                            // Unsettled shops get the online-shop button, or the
                                            // contact button when mOnlineTransaction is -2.
                                            if(mOnlineTransaction != -2){
                                                tvOnlineShop.setVisibility(View.VISIBLE);
                                            }else{
                                                tvContactShop.setVisibility(View.VISIBLE);
                                            }

                                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            lp.rightMargin = Utils.dip2px(NewInsDetailActivity.this,253);
                                            llBottomLeft.setLayoutParams(lp);
                                        }

                                        llBottomLeft.setVisibility(View.VISIBLE);

                                        // tvOrgName and tvOrgAds are set only when
                                        // Utils.isNotEmptyStr returns true for the value.
                                        if (Utils.isNotEmptyStr(mOrgName)) {
                                            tvOrgName.setText(mOrgName);
                                        }

                                        String regionName = jobject.optString("regionName");
                                        if (Utils.isNotEmptyStr(regionName)) {
                                            tvOrgAds.setText(regionName);
                                        }

                                        int instrumentNum = jobject.optInt("instrumentNum");
                                        tvShopCount.setText(getString(R.string.shop_count) + " " + instrumentNum);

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
         * 加入购物车前做一次校验
         */
        public void addToShopCartCheck() {
            // Builds the cart body, a JSON array of instrumentId, modelId, orgId, quantity and
            // secondHand entries, and sends it through addToShopCart. Only show type 3 with type
            // 0, and show type 2 with types 0, 1 or 2, add entries. Any other combination leaves
            // the array empty and shows the stock tip. Exceptions end the method silently.
            try {
                if (mShowType == 3) {// 批发购买
                    // The last tier in list order whose minimum is at most mBuyCount supplies the
                    // model id. With tier minimums 1, 10 and 50 and a count of 20, the second tier
                    // is used.
                    for (int i = 0; i < mInsWholesaleModelData.size(); i++) {
                        if (mBuyCount >= mInsWholesaleModelData.get(i).getMinimumStart()) {
                            mModelId = mInsWholesaleModelData.get(i).getModelId();
                        }
                    }
                }

                JSONArray jsonArray = new JSONArray();
                if (mShowType == 3) {// 批发购买
                    if (mInsType == 0) {// 非二手

                        JSONObject jobject = new JSONObject();
                        jobject.put("instrumentId", mInsId);
                        jobject.put("modelId", mModelId);
                        jobject.put("orgId", mOrgId);
                        jobject.put("quantity", mBuyCount);
                        jobject.put("secondHand", mInsType);

                        jsonArray.put(jobject);
                    }
                }

                if (mShowType == 2) {// 买断购买
                    if (mInsType == 2) {

                        // A standard substance sends a single entry with the page quantity
                        // mGoodsCount and the standard model id.
                        mBuyCount = mGoodsCount;

                        JSONObject jobject = new JSONObject();
                        jobject.put("instrumentId", mInsId);
                        jobject.put("modelId", mModelId);
                        jobject.put("orgId", mOrgId);
                        jobject.put("quantity", mBuyCount);
                        jobject.put("secondHand", mInsType);

                        jsonArray.put(jobject);
                    }
                }

                if (mShowType == 2) {// 买断购买
                    if (mInsType == 0) {// 非二手
                        if (InsModelAdapter.buyModelList != null && InsModelAdapter.buyModelList.size() > 0) {
                            for (int i = 0; i < InsModelAdapter.buyModelList.size(); i++) {

                                JSONObject jobject = new JSONObject();
                                jobject.put("instrumentId", mInsId);
                                jobject.put("modelId", InsModelAdapter.buyModelList.get(i).getModelId());
                                jobject.put("orgId", mOrgId);
                                // Normal items send every chosen model, lifting a count below its
                                // minimum to the minimum: count 2 with minimum 5 is sent as 5.
                                jobject.put("quantity", InsModelAdapter.buyModelList.get(i).getCount() < InsModelAdapter.buyModelList.get(i).getMinimumStart() ? InsModelAdapter.buyModelList.get(i).getMinimumStart() : InsModelAdapter.buyModelList.get(i).getCount());
                                jobject.put("secondHand", InsModelAdapter.buyModelList.get(i).getHand());

                                jsonArray.put(jobject);
                            }
                        }
                    }
                }

                if (mShowType == 2) {// 买断购买
                    if (mInsType == 1) {

                        if (InsModelAdapter.buyModelList != null && InsModelAdapter.buyModelList.size() > 0) {
                            for (int i = 0; i < InsModelAdapter.buyModelList.size(); i++) {

                                JSONObject jobject = new JSONObject();
                                jobject.put("instrumentId", mInsId);
                                jobject.put("modelId", InsModelAdapter.buyModelList.get(i).getModelId());
                                jobject.put("orgId", mOrgId);
                                // Second-hand items send the chosen counts unchanged.
                                jobject.put("quantity", InsModelAdapter.buyModelList.get(i).getCount());
                                jobject.put("secondHand", InsModelAdapter.buyModelList.get(i).getHand());

                                jsonArray.put(jobject);
                            }
                        }

                        // With exactly one chosen second-hand model, the first buy-out model's
                        // stock must cover that minimum, otherwise nothing is sent.
                        if(InsModelAdapter.buyModelList.size() == 1){
                            int minimumStart = InsModelAdapter.buyModelList.get(0).getMinimumStart();
                            if(mInsBuyOutModelData.get(0).getStock() < minimumStart){
                                ToastUtils.showShort(this, getString(R.string.stock_submit_tip2));
                                return;
                            }
                        }
                    }
                }

                if (jsonArray.length() > 0) {
                    addToShopCart(jsonArray.toString());
                } else {
                    ToastUtils.showShort(this, getString(R.string.stock_submit_tip2));
                }

            } catch (Exception e) {

            }
        }

        /**
         * 批量加入购物车
         *
         * @param reqData 请求参数
         */
        public void addToShopCart(String reqData) {
            // The loading dialog stays up until the request completes.
            Utils.showDialog(this);

            // JSON is the media type inherited from the superclass; the body is the serialised
            // array.
            RequestBody body = RequestBody.create(JSON, reqData);

            Request request = new Request.Builder()
                    .addHeader("Accept-Encoding", "*")
                    .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                    .url("https://www.shop.example/api/goods/instrument/cart/add")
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
                        // The loading dialog is dismissed on the network thread before the body is
                        // read.
                        Utils.dismissDialog();
                        final String result = response.body().string();
                        NewInsDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String msg = null;
                                try {
                                    JSONObject object = new JSONObject(result);
                                    msg = object.optString("msg");
                                    boolean data = object.optBoolean("data");
                                    // A true data field means the items were added. The sheet
                                    // closes, the shared selection and total are reset, and the
                                    // model list is redrawn. A false value shows the server
                                    // message.
                                    if (data) {
                                        if (mInsSpecDialog != null) {
                                            mInsSpecDialog.dismiss();
                                        }

                                        InsModelAdapter.buyModelList.clear();
                                        AmountInsModelChoseView.insTotalCount = 0;

                                        if (modelAdapter != null) {
                                            modelAdapter.notifyDataSetChanged();
                                        }
                                        ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.ins_add_to_cart));
                                    } else {
                                        ToastUtils.showShort(NewInsDetailActivity.this, msg);
                                    }
                                    // The badge refreshes after both outcomes.
                                    getShopCartCount(tvShopCartCount);
                                } catch (Exception e) {
                                    // If parsing fails before "msg" is read, msg is still null
                                    // when the toast is shown.
                                    ToastUtils.showShort(NewInsDetailActivity.this, msg);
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
         * 推荐仪器信息获取
         */
        public void getInsCon() {

            // Loads the recommended items for the horizontal strip.
            FormBody formBody = new FormBody.Builder()
                    .add("id", mInsId)
                    .build();

            Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                    .url("https://www.shop.example/api/goods/pub/instrument/info/recommend").post(formBody).build();
            JCBApplication.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String result = response.body().string();
                        NewInsDetailActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                JSONObject object;
                                try {
                                    mICData.clear();
                                    object = new JSONObject(result);
                                    object.getInt("code");
                                    JSONArray jarr = object.getJSONArray("data");

                                    // getString and getDouble throw on a missing field, which ends
                                    // parsing and skips insConInfo, so the strip stays empty.
                                    for (int i = 0; i < jarr.length(); i++) {
                                        JSONObject jobject = jarr.getJSONObject(i);
                                        mICBean = new InsConBean();
                                        mICBean.setIc_id(jobject.getString("id"));
                                        mICBean.setIc_name(jobject.getString("goodsName"));
                                        mICBean.setIc_icon(jobject.getString("goodsPic"));
                                        mICBean.setActivityType(jobject.optInt("activityType"));
                                        double price = jobject.getDouble("price");

                                        mICBean.setIc_price(price);

                                        mICData.add(mICBean);
                                    }

                                    insConInfo();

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
     * Loads the HTML introduction into wvInsIntro. Blank content leaves the section hidden.
     */
    public void getInsIntroduce(){
        FormBody build = new FormBody.Builder().add("id",mInsId).build();
        Request request = new Request.Builder().addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/goods/pub/instrument/introduce").post(build).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String dataStr = jsonObject.getString("data").trim();
                                if (Utils.isNotEmptyStr(dataStr)){
                                    llProIntro.setVisibility(View.VISIBLE);
                                    // Fixed 100% text zoom ignores the system font scale. Wide
                                    // viewport with overview mode fits the page to the view width,
                                    // and single-column layout reflows the text.
                                    wvInsIntro.getSettings().setTextZoom(100);
                                    wvInsIntro.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。
                                    wvInsIntro.getSettings().setLoadWithOverviewMode(true);
                                    // JavaScript is enabled for the image-click script, and the
                                    // bridge is exposed under the name imagelistener that the
                                    // script calls.
                                    wvInsIntro.getSettings().setJavaScriptEnabled(true);
                                    wvInsIntro.addJavascriptInterface(new MJavascriptInterface(NewInsDetailActivity.this), "imagelistener");
                                    wvInsIntro.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    String html = Utils.getHtmlData(dataStr);
                                    // The HTML from Utils.getHtmlData is loaded with no base URL,
                                    // as UTF-8 text/html.
                                    wvInsIntro.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                    wvInsIntro.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            // Click handlers can only be attached once the images
                                            // exist, so the script is injected when the page
                                            // finishes.
                                            super.onPageFinished(view, url);
                                            addImageClickListener();
                                        }

                                        @Override
                                        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                                            // Any SSL error cancels the load of that resource.
                                            sslErrorHandler.cancel();
                                        }

                                        // Both overloads return true, so tapped links do not
                                        // navigate inside the view.
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                            return true;
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            return true;
                                        }
                                    });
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
     * Bridge object registered as imagelistener. The script from addImageClickListener calls
     * openImage with the clicked src and every image src.
     */
    public class MJavascriptInterface {

        public Activity context;

        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img, String[] imgUrls) {
            ArrayList<String> imgData = addImages(imgUrls);
            int position = imgData.indexOf(img);
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", imgData);
            intent.putExtra("clickPosition", position);
            context.startActivity(intent);
        }

        /**
         * Removes repeated URLs while keeping first-seen order: a, b, a, c becomes a, b, c, and a
         * click on c opens at index 2.
         */
        public final ArrayList<String> addImages(String[] imgUrls) {
            // 用HashSet来去掉重复的图片url
            ArrayList<String> gallery = new ArrayList<>();
            Set set = new HashSet();
            for (String imgUrl : imgUrls) {
                if (set.add(imgUrl)) {
                    gallery.add(imgUrl);
                }
            }
            return gallery;
        }
    }

    /**
     * Injects a script that copies every img src into an array and sets each img's onclick to call
     * imagelistener.openImage. It must run after loading, which is why onPageFinished calls it.
     */
    public final void addImageClickListener() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        wvInsIntro.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                " var array=new Array(); " +
                " for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}" +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "    objs[i].onclick=function() " +
                "     { " +
                "         imagelistener.openImage(this.src,array); " +
                "     }" +
                "  }" +
                "})()");
    }

    public void getHotInsCon(){
        // Asks for this shop's items with a page size of 4; the remaining form values are sent as
        // fixed strings.
        FormBody build = new FormBody.Builder().add("orgId",mOrgId).add("fieldType","3").add("sortType","0").add("pageSize","4").build();
        Request request = new Request.Builder().addHeader("Accept-Encoding","*").addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/elastic/pub/commodity/list").post(build).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // The list is cleared on the network thread, before the parsing is posted to
                    // the UI thread.
                    mHotInsData.clear();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject.getInt("code");
                                JSONArray data = jsonObject.getJSONArray("data");
                                if (data != null && data.length()>0){
                                    rvHotIns.setVisibility(View.VISIBLE);
                                    tvHotTip.setVisibility(View.VISIBLE);
                                    JSONObject infoObj;
                                    for (int i=0;i<data.length();i++){
                                        infoObj = data.getJSONObject(i);
                                        mHotInsBean = new InsConBean();
                                        mHotInsBean.setIc_id(infoObj.optString("id"));
                                        mHotInsBean.setIc_orgId(infoObj.optString("orgId"));
                                        mHotInsBean.setAuthStatus(infoObj.optInt("authStatus"));
                                        mHotInsBean.setIc_name(infoObj.optString("title"));
                                        mHotInsBean.setIc_org_name(infoObj.optString("manufacturer"));
                                        mHotInsBean.setIc_from(infoObj.optString("brand"));
                                        // Delivery places are stripped of brackets, quotes and
                                        // commas with no separator added, then passed through
                                        // Utils.addressRelease.
                                        String region = infoObj.optString("placeDeliveryList").replace("[", "").replace("]", "").replace("\"", "").replace(",", "");
                                        mHotInsBean.setIc_region(Utils.addressRelease(region));
                                        mHotInsBean.setIc_count(infoObj.optString("collectCount"));
                                        mHotInsBean.setIc_icon(infoObj.optString("picture"));
                                        mHotInsBean.setActivityType(infoObj.optInt("activityType"));
                                        mHotInsBean.setActivityTag(infoObj.optString("activityTag"));
                                        final double price = infoObj.optDouble("price");
                                        mHotInsBean.setIc_price(price);
                                        mHotInsData.add(mHotInsBean);
                                    }
                                    hotInsConInfo();
                                }else {
                                    rvHotIns.setVisibility(View.GONE);
                                    tvHotTip.setVisibility(View.GONE);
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
     * Loads the contact name, phone and address. getString throws on a missing field and leaves
     * the later fields unset.
     */
    public void getCusInfo(){
        FormBody build = new FormBody.Builder().add("id",mInsId).build();
        Request request = new Request.Builder().addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/goods/instrument/view/contacts").post(build).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");
                                mCusName = data.getString("contacts");
                                mCusPhoneNum = data.getString("contactsPhone");
                                mCusAddress = data.getString("address");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void insCollection(){
        // A progress dialog is shown here and dismissed once the request completes.
        Utils.showDialog(NewInsDetailActivity.this);
        FormBody build = new FormBody.Builder().add("instrumentId",mInsId).build();
        Request request = new Request.Builder().addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/goods/instrument/collection").post(build).build();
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
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // data is the new collection state: true means the item is now
                                // collected, false means it was removed.
                                boolean data = jsonObject.getBoolean("data");
                                if (data){
                                    tvInsCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ins_detail_col, 0, 0);
                                    ToastUtils.showShort(NewInsDetailActivity.this,getString(R.string.col_success));
                                }else {
                                    tvInsCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ins_detail_uncol, 0, 0);
                                    ToastUtils.showShort(NewInsDetailActivity.this,getString(R.string.col_cancel));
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
     * Loads the first page of four bottom recommendations for the empty state.
     */
    public void getRecInsCon(){
        FormBody formBody = new FormBody.Builder().add("pageNum", "1").add("pageSize", "4").build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/elastic/pub/commodity/recommend/bottom/page").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    mRecICData.clear();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray data = jsonObject.getJSONArray("data");
                                if (data.length()>0){
                                    for (int i=0;i<data.length();i++){
                                        JSONObject jsonObject1 = data.getJSONObject(i);
                                        mRecICBean = new InsConBean();
                                        mRecICBean.setIc_id(jsonObject1.getString("id"));
                                        mRecICBean.setIc_orgId(jsonObject1.getString("orgId"));
                                        mRecICBean.setIc_name(jsonObject1.getString("title"));
                                        mRecICBean.setIc_org_name(jsonObject1.getString("manufacturer"));
                                        mRecICBean.setIc_from(jsonObject1.getString("brand"));
                                        mRecICBean.setIc_count(jsonObject1.getString("collectCount"));
                                        mRecICBean.setIc_icon(jsonObject1.getString("picture"));
                                        String region = jsonObject1.optString("placeDeliveryList").replace("[", "").replace("]", "").replace("\"", "").replace(",", "");
                                        mRecICBean.setIc_region(Utils.addressRelease(region));
                                        final double price = jsonObject1.getDouble("price");
                                        mRecICBean.setIc_price(price);
                                        mRecICData.add(mRecICBean);
                                    }
                                }
                                // Unlike getInsCon, the adapter is set even when the list is
                                // empty.
                                recInsConInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        try {
            // Opens the full-screen viewer on all picture URLs, starting at the tapped position.
            Intent intent = new Intent(NewInsDetailActivity.this, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", mPicStrList);
            intent.putExtra("clickPosition", position);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    public final void initBannerListener() {
        // The lifecycle observer ties the banner's auto loop to this screen's lifecycle.
        // setAdapter's second argument true makes the pages loop endlessly.
        mBanInsDetail.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(this, mBannerData), true)//设置适配器
                .isAutoLoop(true)//是否自动轮播
                .setIndicator(new CircleIndicator(this))//设置指示器样式
                .setIndicatorGravity(1)//指示器在Banner中的对齐方式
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
        mBanInsDetail.setOnBannerListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void deliveryTemSet(){
        for (int i = 0; i < mFareTemData.size(); i++) {
            // Index i is used for both mSupportRegionList and mFareTemData, so the two lists must
            // stay the same length and order.
            if (mInsRegion.startsWith(mSupportRegionList.get(i))) {
                int defaultNum = mFareTemData.get(i).getDefaultNum();
                String defaultFare = mFareTemData.get(i).getDefaultFare();
                int addNum = mFareTemData.get(i).getAddNum();
                String addFare = mFareTemData.get(i).getAddFare();
                mLogisticsId = 0;
                // The fare text joins defaultNum, defaultFare, addNum and addFare with the
                // ins_fare_tip and unit strings.
                tvFareTip.setText(defaultNum + getString(R.string.ins_fare_tip3) + defaultFare + getString(R.string.bc_item_tip2) + getString(R.string.ins_fare_tip4) + addNum + getString(R.string.ins_detail_count_unit) + getString(R.string.ins_fare_tip5) + addFare + getString(R.string.bc_item_tip2));
                tvNotSupport.setVisibility(View.GONE);
                tvBuyNow.setAlpha(1f);
                tvBuyNow.setClickable(true);
                tvBuyNowCG.setAlpha(1f);
                tvBuyNowCG.setClickable(true);
                break;
            }else {
                mLogisticsId = -1;
                tvFareTip.setText(getString(R.string.ins_fare_tip2));
                //不是当前机构的仪器且状态为1时，禁用购买按钮
                if (!GlobalVar.org_id.equals(mOrgId)&&mStatus == 1){
                    tvNotSupport.setVisibility(View.VISIBLE);
                    tvBuyNow.setAlpha(0.5f);
                    tvBuyNow.setClickable(false);
                    tvBuyNowCG.setAlpha(0.5f);
                    tvBuyNowCG.setClickable(false);
                }
                rlFreeShip.setVisibility(View.GONE);
            }
        }

        // A single prefix match makes the region supported, and the loop stops there.
        for (int i=0;i<mSupportRegionList.size();i++){
            if (mInsRegion.startsWith(mSupportRegionList.get(i))) {
                adsSupport = 1;
                break;
            } else adsSupport = -1;
        }
        // The final state covers all three buttons and the free-shipping row, overriding what the
        // first loop set.
        if (adsSupport == 1){
            tvBuyNow.setAlpha(1f);
            tvBuyNow.setClickable(true);
            tvShoppingCart.setAlpha(1f);
            tvShoppingCart.setClickable(true);
            tvBuyNowCG.setAlpha(1f);
            tvBuyNowCG.setClickable(true);
            tvNotSupport.setVisibility(View.GONE);
            if (mFreeType!=0){
                rlFreeShip.setVisibility(View.VISIBLE);
            }
        }else {
            tvFareTip.setText(getString(R.string.ins_fare_tip2));
            tvBuyNow.setAlpha(0.5f);
            tvBuyNow.setClickable(false);
            tvShoppingCart.setAlpha(0.5f);
            tvShoppingCart.setClickable(false);
            tvBuyNowCG.setAlpha(0.5f);
            tvBuyNowCG.setClickable(false);
            tvNotSupport.setVisibility(View.VISIBLE);
            rlFreeShip.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the delivery-region sheet listing the label and value pairs from the city.json asset.
     * A parse error leaves the list as far as it got.
     */
    public void recAdsChose() {
        List<BusDzBean> addressList = new ArrayList<>();
        String jsonStr = Utils.getJson(this,"city.json");
        try {
            JSONArray jsonAreaArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonAreaArray.length(); i++) {
                JSONObject areaData = jsonAreaArray.getJSONObject(i);
                BusDzBean addressBean = new BusDzBean();
                addressBean.setLabel(areaData.getString("label"));
                addressBean.setValue(areaData.getString("value"));
                addressList.add(addressBean);
            }
        } catch (Exception e) {

        }

        // Bottom sheet 10 px above the bottom edge, as wide as the screen and as tall as it is
        // wide.
        mRecAdsDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mRecAdsDialog.setContentView(inflate);
        Window window = mRecAdsDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.y = 10;
        Display d = getWindowManager().getDefaultDisplay();
        wlp.width = d.getWidth();
        wlp.height = d.getWidth();
        window.setAttributes(wlp);

        TextView tvCloseRecAds = inflate.findViewById(R.id.tvAdsCancel);
        tvCloseRecAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecAdsDialog.dismiss();
            }
        });

        LinearLayout llRecAds = inflate.findViewById(R.id.llRecAds);
        for (int i =0;i < addressList.size();i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.bus_dz_address_item, null);
            TextView name = item.findViewById(R.id.tv_bus_address_dz_name);
            name.setText(addressList.get(i).getLabel());
            llRecAds.addView(item);
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {

                    // The label becomes the address text and the value becomes mInsRegion, which
                    // the prefix checks in deliveryTemSet and insSpecChose use later.
                    mInsRecAds = addressList.get(finalI).getLabel();
                    mInsRegion = addressList.get(finalI).getValue();
                    tvInsRecAds.setText(mInsRecAds);
                    // Matches here by region name, not code. A template name contained in the
                    // label marks the region supported, shows its fare and stops. Each
                    // non-matching template before that marks it unsupported. With no templates
                    // only the address text changes.
                    for (int j =0;j < mFareTemData.size();j++){
                        if (!mInsRecAds.contains(mFareTemData.get(j).getRegionName())) {
                            adsSupport = -1;
                            mLogisticsId = -1;
                            tvFareTip.setText(getString(R.string.ins_fare_tip2));
                            rlFreeShip.setVisibility(View.GONE);
                            //自己店铺内下单,上架不会受配送地址限制
                            if (!GlobalVar.org_id.equals(mOrgId) && mStatus == 1) {
                                tvNotSupport.setVisibility(View.VISIBLE);
                                tvBuyNow.setAlpha(0.5f);
                                tvBuyNow.setClickable(false);
                                tvBuyNowCG.setAlpha(0.5f);
                                tvBuyNowCG.setClickable(false);
                                tvShoppingCart.setAlpha(0.5f);
                                tvShoppingCart.setClickable(false);
                                rlFreeShip.setVisibility(View.GONE);
                            }
                            // Standard substances are disabled in an unsupported region even for
                            // the user's own organisation.
                            if (mInsType == 2) {
                                tvNotSupport.setVisibility(View.VISIBLE);
                                tvBuyNow.setAlpha(0.5f);
                                tvBuyNow.setClickable(false);
                                tvBuyNowCG.setAlpha(0.5f);
                                tvBuyNowCG.setClickable(false);
                                tvShoppingCart.setAlpha(0.5f);
                                tvShoppingCart.setClickable(false);
                                rlFreeShip.setVisibility(View.GONE);
                            }
                        } else {
                            adsSupport = 1;
                            int defaultNum = mFareTemData.get(j).getDefaultNum();
                            String defaultFare = mFareTemData.get(j).getDefaultFare();
                            int addNum = mFareTemData.get(j).getAddNum();
                            String addFare = mFareTemData.get(j).getAddFare();
                            mLogisticsId = 0;
                            tvFareTip.setText(defaultNum+getString(R.string.ins_fare_tip3)+defaultFare+getString(R.string.bc_item_tip2)+getString(R.string.ins_fare_tip4)+addNum+getString(R.string.ins_detail_count_unit)+getString(R.string.ins_fare_tip5)+addFare+getString(R.string.bc_item_tip2));
                            tvNotSupport.setVisibility(View.GONE);
                            tvBuyNow.setAlpha(1f);
                            tvBuyNow.setClickable(true);
                            tvBuyNowCG.setAlpha(1f);
                            tvBuyNowCG.setClickable(true);
                            tvShoppingCart.setAlpha(1f);
                            tvShoppingCart.setClickable(true);
                            if (mFreeType != 0) {
                                rlFreeShip.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    mRecAdsDialog.dismiss();
                }
            });
        }

        mRecAdsDialog.setCancelable(true);
        mRecAdsDialog.show();
    }

    public void insConInfo(){
        // Taps open another copy of this screen for the tapped item, keeping the current shop id
        // as mec_id.
        mInsAdapter = new InsDetailRecAdapter(this,mICData);
        rvInsDetailRec.setAdapter(mInsAdapter);
        mInsAdapter.setOnItemClickListener(new InsDetailRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                String insId = mICData.get(position).getIc_id();
                double price = mICData.get(position).getIc_price();
                Intent intent = new Intent(NewInsDetailActivity.this,NewInsDetailActivity.class);
                intent.putExtra("ins_id",insId);
                intent.putExtra("ins_item_price",price);
                intent.putExtra("mec_id",mOrgId);
                startActivity(intent);
            }
        });
    }

    public void hotInsConInfo(){
        // Unlike insConInfo, taps pass the tapped item's own shop id.
        mHotInsAdapter = new NewInsConAdapter(this,mHotInsData,1);
        rvHotIns.setAdapter(mHotInsAdapter);
        mHotInsAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    String insId = mHotInsData.get(position).getIc_id();
                    double price = mHotInsData.get(position).getIc_price();
                    String hotOrgId = mHotInsData.get(position).getIc_orgId();
                    Intent intent = new Intent(NewInsDetailActivity.this,NewInsDetailActivity.class);
                    intent.putExtra("ins_id",insId);
                    intent.putExtra("ins_item_price",price);
                    intent.putExtra("mec_id",hotOrgId);
                    startActivity(intent);
                }catch (Exception e) {

                }
            }
        });
    }

    public void shareView() {
        // Share sheet at the bottom, full screen width. This activity's onClick handles every
        // option.
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.ser_detail_share_dialog, null);
        mShareDialog.setContentView(inflate);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        wlp.width = d.getWidth();
        window.setAttributes(wlp);
        TextView share_wechat = (TextView) inflate.findViewById(R.id.tv_ser_detail_share_wechat);
        share_wechat.setOnClickListener(this);
        TextView share_wechat_circle = (TextView) inflate.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        share_wechat_circle.setVisibility(View.VISIBLE);
        share_wechat_circle.setOnClickListener(this);
        TextView share_link = (TextView) inflate.findViewById(R.id.tv_ser_detail_share_link);
        share_link.setOnClickListener(this);
        TextView share_pic = (TextView) inflate.findViewById(R.id.tv_ser_detail_share_pic);
        share_pic.setOnClickListener(this);
        TextView share_cancel = (TextView) inflate.findViewById(R.id.tv_ser_share_cancel);
        share_cancel.setOnClickListener(this);
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    public void picShareView(){
        // Centred dialog offering to send the rendered share picture to a friend through onClick.
        mSharePicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_pic_share_dialog, null);
        mSharePicDialog.setContentView(inflate);
        Window window = mSharePicDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        TextView tvToFriend = (TextView) inflate.findViewById(R.id.tv_share_pic_tofriend);
        tvToFriend.setOnClickListener(this);
        ImageView imgTip = (ImageView) inflate.findViewById(R.id.img_share_pic_tip);
        ImageView imgClose = (ImageView) inflate.findViewById(R.id.img_share_pic_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharePicDialog != null) {
                    mSharePicDialog.dismiss();
                }
            }
        });
        mSharePicDialog.setCancelable(true);
        mSharePicDialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void sharePicView(){
        final View picView = View.inflate(this, R.layout.layout_share_pic_view, null);
        final ImageView imgPic = (ImageView) picView.findViewById(R.id.img_share_pic);
        final ImageView imgQrCode = (ImageView) picView.findViewById(R.id.img_share_pic_qrcord);
        final TextView tvName = (TextView) picView.findViewById(R.id.tv_share_pic_name);
        final TextView tvPrice = (TextView) picView.findViewById(R.id.tv_share_pic_price);

        tvName.setText(mInsName);
        if (mInsPrice == 0) {
            tvPrice.setText(getString(R.string.ind_con_dy));
        }else {
            Utils.setPrice(tvPrice, numberF.format(mInsPrice),14);
        }

        // Called from the UI thread, so runOnUiThread runs the block immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String extInfo = "";
                try {
                    JSONObject extInfoAll = new JSONObject();
                    JSONObject extInfoData = new JSONObject();
                    extInfoData.put("insId",mInsId);
                    extInfoData.put("insType",mInsType);
                    extInfoData.put("orgId",mOrgId);
                    extInfoAll.put("insDetail",extInfoData);
                    // extinfo is the JSON object holding insDetail with insId, insType and orgId,
                    // URL-encoded as UTF-8, the same as the link built in insDetail.
                    extInfo = URLEncoder.encode(extInfoAll.toString(), "UTF-8");
                }catch (Exception e) {

                }
                String link = "https://mobile.shop.example/#/share/inst?id="+mInsId+"&type="+mInsType+"&extinfo="+extInfo;
                Bitmap mBitmap;
                if (!Utils.isNotEmptyStr(link)) {
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default);
                }else {
                    mBitmap = Utils.createQRCodeBitmap(NewInsDetailActivity.this, link);
                }
                //设置二维码
                imgQrCode.setImageBitmap(mBitmap);

                String url = "";
                // The first banner picture is used. Without one, the default image is written into
                // MediaStore so Glide has a path to load.
                if (mBannerData != null && mBannerData.size() > 0) {
                    url = mBannerData.get(0).imageUrl;
                }else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default);
                    //将图片转为路径
                    url = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "")).getPath();
                }
                Glide.with(NewInsDetailActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imgPic.setImageBitmap(resource);
                        // The card is drawn to a bitmap only after Glide delivers the picture, so
                        // the picture is part of it.
                        final Bitmap bitmap = Utils.viewToBitmap(picView);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                WXImageObject imageObject = new WXImageObject(bitmap);

                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imageObject;
                                // The thumbnail is a 120x150 scaled copy, sent alongside the full
                                // image.
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,120,150, true);
                                msg.thumbData = Utils.bmpToByteArray(scaledBitmap, true);

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("img");
                                req.message = msg;
                                // WXSceneSession sends to a chat rather than to the moments feed.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                FinalUtils.wx_api.sendReq(req);

                                //保存图片到本地
                                Utils.saveImg(NewInsDetailActivity.this, picView, bitmap);
                                bitmap.recycle();
                            }
                        }).start();
                    }
                });
            }
        });
        // The dialog closes right away, while the picture is still loading.
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    @Override
    public String buildTransaction(final String type) {
        // Tags the share request with the type plus the current time in milliseconds, or the time
        // alone when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 前往店铺街
     */
    public final void toShopHome(){
        // Second-hand items open ShopOrgHomeActivity; the rest open ShopHomeActivity.
        if (mInsType == 1) {
            Intent intent = new Intent(this,ShopOrgHomeActivity.class);
            intent.putExtra("mec_id",mOrgId);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this,ShopHomeActivity.class);
            intent.putExtra("mec_id",mOrgId);
            startActivity(intent);
        }
    }

    /**
     * Opens the order page with the current selection. It sums stock, picks the page by item type
     * and show type, and attaches count, price, ids and model lists. It refuses when the stock is
     * below mBuyCount, then resets the count and the sheet total.
     */
    public void insBuy() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("insDetail");
            return;
        }
        Intent i = null;
        stockCount = 0;
        switch (mInsType) {
            case 0:
            case 1:
                // Types 0 and 1 sum the stock of every model: stocks 3 and 4 give 7.
                for (int j = 0; j < mInsModelData.size(); j++) {
                    stockCount += mInsModelData.get(j).getStock();
                }
                i = new Intent(NewInsDetailActivity.this, NewInsOrdSubActivity.class);

                break;
            case 2:
                // Standard substances compute the total from mGoodsCount here, replacing any
                // earlier value.
                totalPrice = mInsMinPrice * mGoodsCount;
                mBuyCount = mGoodsCount;
                stockCount = mGoodsStock;
                i = new Intent(NewInsDetailActivity.this, InsOrdSubActivity.class);
                break;
            default:
                for (int j = 0; j < mInsModelData.size(); j++) {
                    stockCount += mInsModelData.get(j).getStock();
                }
                break;
        }


        // Tiered items always go to InsOrdSubActivity and pass mBuyCount as buy_count.
        if (mShowType == 3) {
            //更换跳转订单的页面
            i = new Intent(NewInsDetailActivity.this, InsOrdSubActivity.class);
            //当前的购买数量
            i.putExtra("buy_count", mBuyCount);
        }
        //传库存量
        i.putExtra("order_stock_changed", mStockChanged);
        //传价格
        i.putExtra("order_price", totalPrice);
        //传物流id
        i.putExtra("logistics_id", mLogId);
        //传商家id
        i.putExtra("mec_id", mOrgId);
        //传输商品id
        i.putExtra("ins_id", mInsId);
        //传输商品类型
        i.putExtra("ins_type", mInsType);
        //数量
        if (AmountInsModelChoseView.insTotalCount != 0) {
            //有增加数量
            i.putExtra("ins_buy_count", AmountInsModelChoseView.insTotalCount);
        } else {
            //原始数量
            i.putExtra("ins_buy_count", mBuyCount);
        }

        //库存传输
        i.putExtra("ins_stock", stockCount);
        //规格的index
        if (choseIndex != -1) {
            // ins_index is attached only when a model index was set.
            i.putExtra("ins_index", choseIndex);
        }
        // The static selection list is passed as is, cast to Serializable.
        if (InsModelAdapter.buyModelList != null && InsModelAdapter.buyModelList.size() > 0) {
            String for_size = "size==" + InsModelAdapter.buyModelList.size();
            i.putExtra("ins_buy_list", (Serializable) InsModelAdapter.buyModelList);
        }
        if (mInsWholesaleModelData != null && mInsWholesaleModelData.size() > 0) {
            i.putExtra("ins_buy_whole_list", (Serializable) mInsWholesaleModelData);
        }
        // The stock check compares mBuyCount, not the shared total. With a stock of 7 and
        // mBuyCount 8, a toast appears and the page does not open.
        if (stockCount < mBuyCount) {//库存不够
            ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.ins_stock_count));
            return;
        } else {
            if (mInsSpecDialog != null) {
                mInsSpecDialog.dismiss();
            }
        }
        // The order page opens before the counts are reset, so the intent already holds the
        // values.
        startActivity(i);
        if (mModelDialog != null) {
            mModelDialog.dismiss();
        }
        // The total text is reset to zero. tvTotalCount is null until a sheet has been built, and
        // the catch absorbs that case.
        try {
            mBuyCount = 0;
            totalPrice = 0;
            String unitStr = getString(R.string.ins_detail_count_unit1) + "0" + getString(R.string.ins_detail_count_unit4);
            SpannableStringBuilder builderTotalUnit = new SpannableStringBuilder(unitStr);
            builderTotalUnit.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unitStr.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTotalCount.setText(builderTotalUnit);
        } catch (Exception e) {

        }

    }

    public void toGoodsDetail() {
        Intent i = new Intent(this, NewInsDetailActivity.class);
        i.putExtra("ins_id", mInsId);
        i.putExtra("ins_type", mInsType);
        i.putExtra("mec_id", mOrgId);
        startActivity(i);
    }

    public void recInsConInfo() {
        // Fills the empty-state grid. Taps open the item with its own shop id.
        mRecICAdapter = new NewInsConAdapter(this, mRecICData, 1);
        mRvRecommend.setAdapter(mRecICAdapter);
        mRecICAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String ic_id = mRecICData.get(position).getIc_id();
                double ic_price = mRecICData.get(position).getIc_price();
                String ic_orgId = mRecICData.get(position).getIc_orgId();
                Intent i = new Intent(NewInsDetailActivity.this, NewInsDetailActivity.class);
                i.putExtra("ins_id", ic_id);
                i.putExtra("ins_item_price", ic_price);
                i.putExtra("mec_id", ic_orgId);
                NewInsDetailActivity.this.startActivity(i);
            }
        });
    }


    //右键菜单
    public void rightMenu() {
        // Builds the pop-up with six actions: share, message, home, order, mine and feedback. The
        // shared listener dispatches on the action name compared with the string resources, and
        // hides the menu after any action.
        menu = new Menu(this, tvInsMenu);
        PopActionClickListener popActionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                try {
                    PopMenuAction action = (PopMenuAction) data;
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.home_dem_dyn_share))) {
                        //分享
                        if (GlobalVar.isLogin) {
                            shareView();
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("insShare");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.mine_common_fun6))) {
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }
                        if (GlobalVar.isLogin) {
                            startActivity(new Intent(NewInsDetailActivity.this, ShoppingCartActivity.class));
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("shopCart");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.notice_message))) {
                        //消息
                        if (GlobalVar.isLogin) {
                            startActivity(new Intent(NewInsDetailActivity.this, NoticeActivity.class));
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("msg");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_home))) {
                        //首页
                        Intent i = new Intent(NewInsDetailActivity.this, MainActivity.class);
                        // Home and mine clear the task, so this screen and everything under it
                        // close.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.order_ins))) {
                        //订单
                        if (GlobalVar.isLogin) {
                            Intent intent = new Intent(NewInsDetailActivity.this, MyOrderActivity.class);
                            intent.putExtra("ins_detail_from", "ins_detail_from");
                            startActivity(intent);
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("insOrder");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.news_detail_menu_tip1))) {
                        //反馈
                        if (GlobalVar.isLogin) {
                            String feedback = "https://mobile.feedback.example/#/question/submit";
                            toActivity(getString(R.string.setting_feedback), feedback);
                        } else {
                            // Without login, the login tag carries feedback followed by a JSON
                            // object holding the page title and address.
                            JSONObject jsonObject = new JSONObject();
                            String feedback = "https://mobile.feedback.example/#/question/submit";
                            jsonObject.put("title", getString(R.string.setting_feedback));
                            jsonObject.put("url", feedback);
                            String jsonStr = jsonObject.toString();
                            oneKeyLoginUtil.oneKeyLogin("feedback" + jsonStr);
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_mine))) {
                        //个人中心
                        Intent intent = new Intent(NewInsDetailActivity.this, MainActivity.class);
                        // home_tag 4 is passed to MainActivity with the mine action.
                        intent.putExtra("home_tag", 4);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    menu.hide();
                } catch (Exception e) {

                }
            }
        };
        List<PopMenuAction> actions = new ArrayList<>();
        // 分享
        PopMenuAction shareMenu = new PopMenuAction();
        shareMenu.setActionName(getResources().getString(R.string.home_dem_dyn_share));
        shareMenu.setActionClickListener(popActionClickListener);
        shareMenu.setIconResId(R.mipmap.top_menu_share);
        actions.add(shareMenu);
        // 消息
        PopMenuAction messageMenu = new PopMenuAction();
        messageMenu.setActionName(getResources().getString(R.string.notice_message));
        messageMenu.setActionClickListener(popActionClickListener);
        messageMenu.setIconResId(R.mipmap.top_menu_msg);
        actions.add(messageMenu);
        // 首页
        PopMenuAction homeMenu = new PopMenuAction();
        homeMenu.setActionName(getResources().getString(R.string.title_home));
        homeMenu.setIconResId(R.mipmap.top_menu_home);
        homeMenu.setActionClickListener(popActionClickListener);
        actions.add(homeMenu);
        // 实购订单
        PopMenuAction orderMenu = new PopMenuAction();
        orderMenu.setActionName(getResources().getString(R.string.order_ins));
        orderMenu.setIconResId(R.mipmap.top_menu_ins_order);
        orderMenu.setActionClickListener(popActionClickListener);
        actions.add(orderMenu);
        // 个人中心
        PopMenuAction fromMenu = new PopMenuAction();
        fromMenu.setActionName(getResources().getString(R.string.title_mine));
        fromMenu.setIconResId(R.mipmap.top_menu_mine);
        fromMenu.setActionClickListener(popActionClickListener);
        actions.add(fromMenu);
        // 反馈
        PopMenuAction feedMenu = new PopMenuAction();
        feedMenu.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
        feedMenu.setIconResId(R.mipmap.top_menu_feedback);
        feedMenu.setActionClickListener(popActionClickListener);
        actions.add(feedMenu);
        menu.setMenuAction(actions);
        menu.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key, handled the same way as tvInsBack. Returning false from here still counts as
        // handled, because finish or the new activity already ran.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mInsUri != null && JCBApplication.mAllActivity.size() == 1) {
                //由链接打开且无其它页面
                Intent i = new Intent(this, WelcomeActivity.class);
                startActivity(i);
            } else {
                finish();
            }
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs first, then the share and call actions below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share_pic_tofriend:
                sharePicView();
                break;
            case R.id.tv_ser_detail_share_link:
                // Copies the link only when one was built in insDetail.
                if (Utils.isNotEmptyStr(mShareUrl)) {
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
            case R.id.tv_ser_detail_share_wechat:
                // 1 and 2 select the two WeChat share targets. The card uses the link, the name, a
                // fixed description and mShareBm.
                Utils.shareToWeChat(1, mShareUrl, mInsName, getString(R.string.share_ins_description), mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat_circle:
                Utils.shareToWeChat(2, mShareUrl, mInsName, getString(R.string.share_ins_description), mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_share_cancel:
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_call:
                // Dials mCusPhoneNum and closes the customer dialog.
                Utils.callPhone(this, mCusPhoneNum);
                if (mCustomerDialog != null) {
                    mCustomerDialog.dismiss();
                }
                break;
        }
    }

    public void goodsAttrDialog() {
        mGoodsAttrDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // Reuses the address sheet layout, retitled with ser_area_attr. Each attribute becomes a
        // name and value row.
        View mGoodsAttrView = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mGoodsAttrDialog.setContentView(mGoodsAttrView);

        Window dialogWindow = mGoodsAttrDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //距离屏幕底部的举例
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.y = 10;
        //宽度和高度都取屏幕宽度
        Display d = getWindowManager().getDefaultDisplay();
        int dialogWidth = d.getWidth();
        int dialogHeight = d.getWidth();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        dialogWindow.setAttributes(layoutParams);

        TextView tvAddress = mGoodsAttrView.findViewById(R.id.tvAreaTitle);
        tvAddress.setText(this.getString(R.string.ser_area_attr));
        TextView tvCancel = mGoodsAttrView.findViewById(R.id.tvAdsCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsAttrDialog.dismiss();
            }
        });
        LinearLayout lvDialog = mGoodsAttrView.findViewById(R.id.llRecAds);
        // Any rows from the layout are removed before the attributes are added.
        if (lvDialog != null) {
            lvDialog.removeAllViews();
        }
        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
            for (int i = 0; i < mGoodsAttrList.size(); i++) {
                View attrTagView = LayoutInflater.from(this).inflate(R.layout.layout_ser_attr_item, null);
                TextView attrName = attrTagView.findViewById(R.id.tvAttrName);
                TextView attrValue = attrTagView.findViewById(R.id.tvAttrValue);
                attrName.setText(mGoodsAttrList.get(i).getName());
                attrValue.setText(mGoodsAttrList.get(i).getValue());
                lvDialog.addView(attrTagView);
            }
        }
        mGoodsAttrDialog.setCancelable(true);
        mGoodsAttrDialog.show();
    }

    //规格选择弹出层
    @SuppressLint("SetTextI18n")
    public void insSpecChose(int type) {
        // Bottom spec sheet for choosing models and quantities. type 1 is cart mode, with
        // add-to-cart; type 2 is buy mode, with buy, buy-out and rent. The sheet is built right
        // away from the current lists, while getNewestStock(0) refreshes them in the background.
        // Later visibility blocks override earlier ones, and the settlement and stock checks at
        // the end win. Without login, one-key login starts instead.
        DecimalFormat format = new DecimalFormat("#0.00");
        if (GlobalVar.isLogin) {
            stockAction=0;
            getNewestStock(0);//立即购买的时候请求一下库存

            mInsSpecDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.layout_ins_model_chose_dialog, null);
            //将布局设置给Dialog
            mInsSpecDialog.setContentView(view);

            mInsSpecDialog.setCanceledOnTouchOutside(true);//点击加载框以外的区域
            // Dismissing resets count and total, refreshes stock again and redraws the model list,
            // so the next opening starts from zero.
            mInsSpecDialog.setOnDismissListener(dialogInterface -> {
                try {
                    mBuyCount=0;
                    totalPrice=0;
                    String unit1 = getString(R.string.ins_detail_count_unit1)+"0"+getString(R.string.ins_detail_count_unit4);
                    SpannableStringBuilder builder = new SpannableStringBuilder(unit1);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit1.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTotalCount.setText(builder);
                    Utils.setPrice(tvTotalAmount,"\u00A5"+0,10);
                    getNewestStock(0);
                    if(modelAdapter!=null){
                        modelAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {

                }
            });
            //获得dialog的window窗口
            Window window = mInsSpecDialog.getWindow();
            //设置window窗口的属性
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            //设置dialog的软键盘模式
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            //得到屏幕的宽高
            Display d = getWindowManager().getDefaultDisplay();
            int width = d.getWidth();
            int height = d.getHeight();
            //设置window窗宽高
            attributes.width = width;
            // Full screen width, and the screen height minus the margin_129 dimension.
            attributes.height = height - (int) getResources().getDimension(R.dimen.margin_129);
            //设置window生效
            window.setAttributes(attributes);
            rvInsModel = view.findViewById(R.id.rvInsModel);
            RelativeLayout rlTotal=view.findViewById(R.id.rlTotal);
            RelativeLayout rlBuyCount=view.findViewById(R.id.rlBuyCount);
            NestedScrollView nsSer=view.findViewById(R.id.nsSer);
            TextView tvModelStock=view.findViewById(R.id.tvModelStock);
            AmountPfView avBuyCount=view.findViewById(R.id.avBuyCount);
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
            rvInsModel.setLayoutManager(myLinearLayoutManager);

            // The buy-out list is preferred. Without buy-out models the rent list is shown in mode
            // 2.
            if(mInsBuyOutModelData!=null&&mInsBuyOutModelData.size()>0){
                modelAdapter = new InsModelAdapter(this, mInsBuyOutModelData,1);
            }else{
                modelAdapter = new InsModelAdapter(this, mInsRecentModelData,2);
            }
            rvInsModel.setAdapter(modelAdapter);
            modelAdapter.setInsIsSecond(mInsType);
            // Adds the current list's stock to buyOutStock without resetting it first.
            for (int i=0;i<insModelList.size();i++){
                buyOutStock+=insModelList.get(i).getStock();
            }
            ImageView imgModelPic = view.findViewById(R.id.imgModelPic);
            // The first banner picture is shown, with the default image as placeholder and
            // fallback.
            Glide.with(this)
                    .load(mBannerData.get(0).imageUrl)
                    .fallback(R.mipmap.ser_detail_default)
                    .placeholder(R.mipmap.ser_detail_default)
                    .disallowHardwareConfig()
                    .into(imgModelPic);
            // The static total views now point into this sheet, so insBuy and the listeners write
            // into it.
            tvInsModelPrice = view.findViewById(R.id.tvInsModelPrice);
            tvTotalCount = view.findViewById(R.id.tvTotalCount);
            tvTotalAmount = view.findViewById(R.id.tvTotalAmount);
            tvInsMinCount=view.findViewById(R.id.tvInsMinCount);
            tvInsMinCount.setText(mMinBuyCount+mInsUnit+getString(R.string.ins_mini_buy_count_tip));
            try {
                String unit = getString(R.string.ins_detail_count_unit1)+"0"+getString(R.string.ins_detail_count_unit4);
                SpannableStringBuilder builder = new SpannableStringBuilder(unit);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvTotalCount.setText(builder);
                Utils.setPrice(tvTotalAmount,"\u00A5"+0,10);
            } catch (Exception ignored) {

            }
            switch (mShowType){
                // Show types 1 and 2 set the sheet price the same way as the page. The
                // collected-price pass further down replaces it for show types other than 3.
                case 1:
                    if(mIsLease){
                        Utils.setPrice(tvInsModelPrice,"\u00A5"+mRentPrice+getString(R.string.ins_detail_price),14);
                    }else{
                        Utils.setPrice(tvInsModelPrice,"\u00A5"+mInsMinPrice,14);
                    }
                    break;
                case 2:
                    if(mInsMinPrice==mInsMaxPrice){
                        if(mIsLease){
                            Utils.setPrice(tvInsModelPrice,"\u00A5"+mRentPrice+getString(R.string.ins_detail_price),14);
                        }else{
                            Utils.setPrice(tvInsModelPrice,"\u00A5"+mInsMinPrice,14);
                        }
                    }else{
                        if(mIsLease){
                            Utils.setPrice(tvInsModelPrice,"\u00A5"+mRentPrice+getString(R.string.ins_detail_price),14);
                        }else{
                            Utils.setPrice(tvInsModelPrice,"\u00A5"+mInsMinPrice+"-"+format.format(mInsMaxPrice),14);
                        }
                    }
                    break;
                // Tiered items hide the model list and show an amount picker. The unit price and
                // minimum come from the first model.
                case 3:
                    nsSer.setVisibility(View.GONE);
                    rlBuyCount.setVisibility(View.VISIBLE);
                    mInsMinPrice=mInsModelData.get(0).getPrice();
                    mMinBuyCount=mInsModelData.get(0).getMinimumStart();
                    mGoodsStock=mInsTotalStock;
                    Utils.setPrice(tvInsModelPrice,"\u00A5"+mInsMinPrice,14);
                    tvModelStock.setText(getString(R.string.no_goods_tip2)+mGoodsStock);
                    String log="mMinBuyCount==="+mMinBuyCount+"mGoodsStock=="+mGoodsStock;
                    // The default count is the minimum, or the stock when that is smaller: stock 3
                    // with minimum 5 starts at 3.
                    if(mGoodsStock<mMinBuyCount){
                        avBuyCount.setDefault_storage(mGoodsStock);
                        avBuyCount.setGoods_buyCount(mGoodsStock);
                    }else{
                        avBuyCount.setDefault_storage(mMinBuyCount);
                        avBuyCount.setGoods_buyCount(mMinBuyCount);
                    }
                    avBuyCount.setGoods_storage(mGoodsStock);
                    //监听购买数量的控件
                    salePrice=mInsWholesaleModelData.get(0).getPrice();
                    // The last tier in list order whose minimum the amount reaches sets the unit
                    // price. With tiers 1 at 10, 10 at 8 and 50 at 6, an amount of 20 gives 8 each
                    // and a total of 160.
                    avBuyCount.setOnAmountChangeListener(new AmountPfView.OnAmountChangeListener() {
                        @Override
                        public void onAmountChange(View view, int amount) {//监听商品的批发数量
                            for (int i=0;i<mInsWholesaleModelData.size();i++){
                                if(amount>=mInsWholesaleModelData.get(i).getMinimumStart()){
                                    salePrice=mInsWholesaleModelData.get(i).getPrice();
                                    saleMinStart=mInsWholesaleModelData.get(i).getMinimumStart();
                                    Utils.setPrice(tvInsModelPrice,"\u00A5"+format.format(salePrice),10);
                                    tvInsMinCount.setText(saleMinStart+mInsUnit+getString(R.string.ins_mini_buy_count_tip));
                                }
                            }
                            totalPrice=amount*salePrice;
                            mBuyCount=amount;
                            String unit = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                            SpannableStringBuilder builder = new SpannableStringBuilder(unit);
                            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tvTotalCount.setText(builder);
                            Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
                        }
                    });
                    // The starting count comes from the static AmountPfView.amount, priced at the
                    // first model's price.
                    mBuyCount=AmountPfView.amount;
                    totalPrice=mBuyCount*mInsMinPrice;
                    String unit = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                    SpannableStringBuilder builder = new SpannableStringBuilder(unit);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTotalCount.setText(builder);
                    Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
                    break;
                default:
            }
            TextView vLine = view.findViewById(R.id.v_line);
            TextView tvWant = view.findViewById(R.id.tvWant);
            LinearLayout llRB = view.findViewById(R.id.llRB);
            TextView tvInsBuy = view.findViewById(R.id.tvInsBuy);
            LinearLayout llRentOrBuyOut = view.findViewById(R.id.llRentOrBuyOut);
            TextView tvInsRent = view.findViewById(R.id.tvInsRent);
            TextView tvBuyOut = view.findViewById(R.id.tvBuyOut);
            TextView tvInsAddToCart = view.findViewById(R.id.tvInsAddToCart);
            TextView tvOutOfStock = view.findViewById(R.id.tvOutOfStock);
            TextView tvBuyOutChose = view.findViewById(R.id.tvBuyOutChose);
            TextView tvInsRentChose = view.findViewById(R.id.tvInsRentChose);
            //购买出租切换
            tvBuyOutChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buy-out tab switches the list to buy-out models and re-sums their stock
                    // from 0.
                    buyOutStock=0;
                    choseType=1;
                    if(type==1){
                        tvInsAddToCart.setVisibility(View.VISIBLE);
                    }else{
                        tvBuyOut.setVisibility(View.VISIBLE);
                    }
                    tvInsRent.setVisibility(View.GONE);
                    tvBuyOutChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                    tvBuyOutChose.setTextColor(getColor(R.color.home_top_blue));
                    tvInsRentChose.setBackgroundResource(R.drawable.search_keywords_bg);
                    tvInsRentChose.setTextColor(getColor(R.color.find_test_jgtj));
                    insModelList=mInsBuyOutModelData;
                    modelAdapter = new InsModelAdapter(NewInsDetailActivity.this,insModelList,1);
                    rvInsModel.setAdapter(modelAdapter);
                    modelAdapter.setInsIsSecond(mInsType);
                    modelAdapter.upInsModelInfo(1);
                    for (int i=0;i<insModelList.size();i++){
                        buyOutStock+=insModelList.get(i).getStock();
                    }
                    rlTotal.setVisibility(View.VISIBLE);
                    if(buyOutStock==0){
                        mBuyCount=buyOutStock;
                    }
                    // A single model is priced by its item price, or by its transfer price when
                    // the item price is 0.
                    if(insModelList.size()==1){
                        if(insModelList.get(0).getItemPrice()!=0){
                            mBuyOutPrice=insModelList.get(0).getItemPrice();
                        }else{
                            mBuyOutPrice=insModelList.get(0).getTransferPrice();
                        }
                    }
                    String unit = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                    SpannableStringBuilder builder = new SpannableStringBuilder(unit);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTotalCount.setText(builder);
                    totalPrice=mBuyOutPrice*mBuyCount;
                    Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
                    // When the sheet price shows the ind_con_dy string, only the rent (contact)
                    // button remains.
                    if(tvInsModelPrice.getText().equals(getString(R.string.ind_con_dy))){
                        tvInsRent.setVisibility(View.VISIBLE);
                        tvInsAddToCart.setVisibility(View.GONE);
                        tvBuyOut.setVisibility(View.GONE);
                        rlTotal.setVisibility(View.GONE);
                    }
                }
            });
            tvInsRentChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rent tab shows rent models without a total. In cart mode the rent button
                    // replaces add-to-cart.
                    choseType=2;
                    tvInsRent.setVisibility(View.VISIBLE);
                    if(type==1){
                        llRentOrBuyOut.setVisibility(View.VISIBLE);
                        tvInsRent.setVisibility(View.VISIBLE);
                        tvInsAddToCart.setVisibility(View.GONE);
                    }else{
                        tvBuyOut.setVisibility(View.GONE);
                    }
                    tvInsRentChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                    tvInsRentChose.setTextColor(getColor(R.color.home_top_blue));
                    tvBuyOutChose.setBackgroundResource(R.drawable.search_keywords_bg);
                    tvBuyOutChose.setTextColor(getColor(R.color.find_test_jgtj));
                    insModelList=mInsRecentModelData;
                    modelAdapter = new InsModelAdapter(NewInsDetailActivity.this,insModelList,2);
                    rvInsModel.setAdapter(modelAdapter);
                    modelAdapter.setInsIsSecond(mInsType);
                    rlTotal.setVisibility(View.GONE);
                }
            });
            //出租
            tvInsRent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Renting goes through the customer dialog rather than an order.
                    customerView(mCusPhoneNum);
                    mInsSpecDialog.dismiss();
                }
            });
            //出售
            tvBuyOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Buy-out re-reads stock with action 1, which ends in insBuy when the checks
                    // pass.
                    stockAction=1;
                    getNewestStock(1);//立即购买的时候请求一下库存
                    mInsSpecDialog.dismiss();
                }
            });
            // Only second-hand items show the buy and rent switch.
            if(mInsType==1){
                llRB.setVisibility(View.VISIBLE);
                tvWant.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
            }
            if(mIsTrans){
                tvBuyOutChose.setVisibility(View.VISIBLE);
                tvBuyOut.setVisibility(View.VISIBLE);
                tvInsRent.setVisibility(View.GONE);
                tvBuyOutChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                tvBuyOutChose.setTextColor(getColor(R.color.home_top_blue));
            }
            if(mIsLease){
                tvInsRent.setVisibility(View.VISIBLE);
                tvInsRentChose.setVisibility(View.VISIBLE);
                tvBuyOut.setVisibility(View.GONE);
                rlTotal.setVisibility(View.GONE);
            }
            // Buy-out models take precedence. With exactly one, the count starts at its minimum,
            // or its stock when lower: minimum 2 and stock 5 give 2, and a price of 30 gives 60.
            if(mInsBuyOutModelData!=null&&mInsBuyOutModelData.size()>0){
                tvBuyOut.setVisibility(View.VISIBLE);
                rlTotal.setVisibility(View.VISIBLE);
                tvInsRent.setVisibility(View.GONE);
                tvBuyOutChose.setVisibility(View.VISIBLE);
                tvBuyOutChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                tvBuyOutChose.setTextColor(getColor(R.color.home_top_blue));
                String unit1 = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                SpannableStringBuilder builder1 = new SpannableStringBuilder(unit1);
                builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit1.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvTotalCount.setText(builder1);
                double buyOutPrice=0;
                if(mInsBuyOutModelData.size()==1){
                    int stock=mInsBuyOutModelData.get(0).getStock();
                    int minBuyCount=mInsBuyOutModelData.get(0).getMinimumStart();
                    buyOutPrice=mInsBuyOutModelData.get(0).getPrice();
                    if(minBuyCount<=stock){
                        mBuyCount=minBuyCount;
                    }else {
                        mBuyCount=stock;
                    }
                }
                totalPrice=mBuyCount*buyOutPrice;
                String log="totalPrice==="+totalPrice+"mBuyOutPrice=="+buyOutPrice+"mBuyCount=="+mBuyCount;
                Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
            }
            // The rent tab appears whenever rent models exist, and is highlighted only when the
            // buy-out tab is hidden.
            if(mInsRecentModelData!=null&&mInsRecentModelData.size()>0){
                tvInsRentChose.setVisibility(View.VISIBLE);
                if(tvBuyOutChose.getVisibility()==View.GONE){
                    tvInsRentChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                    tvInsRentChose.setTextColor(getColor(R.color.home_top_blue));
                }
            }
            // Normal items use the plain buy button; the others use the buy-out and rent row.
            if(mInsType==0){
                tvInsBuy.setVisibility(View.VISIBLE);
            }else{
                llRentOrBuyOut.setVisibility(View.VISIBLE);
            }
            ImageView imgInsModelClose = view.findViewById(R.id.imgInsModelClose);
            imgInsModelClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mInsSpecDialog.dismiss();
                }
            });
            // Buying re-reads stock with action 1 and closes the sheet. insBuy runs when the
            // response passes the checks.
            tvInsBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String log="mMinBuyCount==="+mMinBuyCount+"minimumStart==="+minimumStart;
                    stockAction=1;
                    getNewestStock(1);//立即购买的时候请求一下库存
                    mInsSpecDialog.dismiss();
                }
            });
            tvInsAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding to the cart needs both the summed model stock and the total stock to
                    // be non-zero.
                    if(buyOutStock!=0&&mInsTotalStock!=0){
                        addToShopCartCheck();
                    }
                }
            });
            String log="type======="+type+"buyOutStock========"+buyOutStock;
            // In cart mode, zero summed stock shows the out-of-stock label with zero totals;
            // otherwise add-to-cart replaces the buy row.
            if(type==1){
                if(buyOutStock==0){
                    tvOutOfStock.setVisibility(View.VISIBLE);
                    tvInsAddToCart.setVisibility(View.GONE);
                    try {
                        String unit2 = getString(R.string.ins_detail_count_unit1)+"0"+getString(R.string.ins_detail_count_unit4);
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(unit2);
                        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit2.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvTotalCount.setText(builder2);
                        Utils.setPrice(tvTotalAmount,"\u00A5"+0,10);
                    } catch (Exception ignored) {

                    }
                }else{
                    tvInsAddToCart.setVisibility(View.VISIBLE);
                    llRentOrBuyOut.setVisibility(View.GONE);
                }
                tvBuyOut.setVisibility(View.GONE);
            }else{
                tvInsAddToCart.setVisibility(View.GONE);
            }
            // Same price collection as the page. Both bounds at 0 turn the sheet into rent-only
            // (contact) mode; show type 3 instead shows the first tier's price.
            List<Double> price = new ArrayList<>();
            for (int i = 0; i < mInsModelData.size(); i++) {
                if(mInsModelData.get(i).isTransferStatus()){
                    price.add(mInsModelData.get(i).getTransferPrice());
                }
                if(mInsModelData.get(i).isLeaseStatus()){
                    price.add(mInsModelData.get(i).getLeasePrice());
                }
                if(mInsType==0){
                    price.add(mInsModelData.get(i).getPrice());
                }
                if(mInsType==2){
                    price.add(mStandInsPrice);
                }
            }
            try {
                double min = Collections.min(price);
                double max = Collections.max(price);
                if(mShowType!=3){
                    if(min==0&&max==0){
                        tvInsModelPrice.setText(getString(R.string.ind_con_dy));
                        tvBuyOut.setVisibility(View.GONE);
                        tvInsBuy.setVisibility(View.GONE);
                        tvInsAddToCart.setVisibility(View.GONE);
                        rlTotal.setVisibility(View.GONE);
                        llRentOrBuyOut.setVisibility(View.VISIBLE);
                        tvInsRent.setVisibility(View.VISIBLE);
                    }else if(min==max){
                        Utils.setPrice(tvInsModelPrice,"\u00A5"+Utils.numToW4(min),14);
                    }else{
                        Utils.setPrice(tvInsModelPrice,"\u00A5"+Utils.numToW4(min)+"-"+Utils.numToW4(max),14);
                    }
                }else{
                    Utils.setPrice(tvInsModelPrice,"\u00A5"+Utils.numToW4(mInsWholesaleModelData.get(0).getPrice()),14);
                }
                // A single model starts at a count of 1. A single buy-out model then starts at its
                // minimum, capped at its stock.
                if(mInsModelData.size()==1){
                    mBuyCount=1;
                    AmountInsModelChoseView.insTotalCount=1;
                }
                if(mInsBuyOutModelData.size()==1){
                    int minimumStart=mInsBuyOutModelData.get(0).getMinimumStart();
                    int stock=mInsBuyOutModelData.get(0).getStock();
                    if(stock<minimumStart){
                        mBuyCount=stock;
                    }else{
                        mBuyCount=minimumStart;
                    }
                    AmountInsModelChoseView.insTotalCount=mBuyCount;
                }
                String unit2 = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                SpannableStringBuilder builder2 = new SpannableStringBuilder(unit2);
                builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit2.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvTotalCount.setText(builder2);
                // The total uses the tier price when set, else the buy-out price, else mInsPrice.
                // A count of 2 at a buy-out price of 4000 gives 8000.
                if(salePrice!=0){
                    totalPrice=salePrice*mBuyCount;
                }else{
                    if(mBuyOutPrice!=0){
                        totalPrice=mBuyOutPrice*mBuyCount;
                    }else{
                        totalPrice=mInsPrice*mBuyCount;
                    }
                }
                Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
            } catch (Exception ignored) {

            }
            // With a logistics id, the region must match a template code by prefix. Without one,
            // every region is served.
            if(mLogId!=0){
                for (int i=0;i<mSupportRegionList.size();i++){
                    String regionLog="mInsRegion==="+mInsRegion+"oopo"+mSupportRegionList.get(i);
                    if(mInsRegion.startsWith(mSupportRegionList.get(i))){
                        adsSupport=1;
                        break;
                    }else{
                        adsSupport=-1;
                    }
                }
            }else{
                adsSupport=1;
            }
            // In order, an unserved region, an off-shelf item or the user's own item disables the
            // sheet's buy buttons.
            if(adsSupport!=1){
                tvBuyOut.setAlpha(0.5f);
                tvBuyOut.setClickable(false);
                tvInsBuy.setAlpha(0.5f);
                tvInsBuy.setClickable(false);
                tvInsAddToCart.setAlpha(0.5f);
                tvInsAddToCart.setClickable(false);
            }else{
                if(mStatus==0){//停售状态
                    tvBuyOut.setAlpha(0.5f);
                    tvBuyOut.setClickable(false);
                    tvInsBuy.setAlpha(0.5f);
                    tvInsBuy.setClickable(false);
                    tvInsAddToCart.setAlpha(0.5f);
                    tvInsAddToCart.setClickable(false);
                }else {
                    if (mIsSelf == 1) {
                        //自己发布的仪器
                        tvSelfIns.setVisibility(View.VISIBLE);
                        tvBuyOut.setAlpha(0.5f);
                        tvBuyOut.setClickable(false);
                        tvInsBuy.setAlpha(0.5f);
                        tvInsBuy.setClickable(false);
                        tvInsAddToCart.setAlpha(0.5f);
                        tvInsAddToCart.setClickable(false);
                    }else{
                        tvBuyOut.setAlpha(1f);
                        tvBuyOut.setClickable(true);
                        tvInsBuy.setAlpha(1f);
                        tvInsBuy.setClickable(true);
                        tvInsAddToCart.setAlpha(1f);
                        tvInsAddToCart.setClickable(true);
                    }
                }
            }
            // A shop without a settlement date (not settled in, see getOrgInfo) gets the
            // rent-only layout regardless of the earlier choices.
            if(!Utils.isNotEmptyStr(mSettlementDate)){
                tvBuyOut.setVisibility(View.GONE);
                tvInsBuy.setVisibility(View.GONE);
                llRentOrBuyOut.setVisibility(View.VISIBLE);
                tvInsRent.setVisibility(View.VISIBLE);
            }
            // Zero total stock shows the sheet's out-of-stock label and disables buying, whatever
            // was set above.
            if(mInsTotalStock==0){
                tvOutOfStock.setVisibility(View.VISIBLE);
                tvBuyOut.setVisibility(View.GONE);
                tvInsBuy.setAlpha(0.5f);
                tvInsBuy.setClickable(false);
                tvBuyOut.setAlpha(0.5f);
                tvBuyOut.setClickable(false);
            }
            mInsSpecDialog.setCancelable(true);
            mInsSpecDialog.show();
        } else {
            oneKeyLoginUtil.oneKeyLogin("insDetail");
        }
    }

    /**
     * 发起一个活动预约请求
     */
    public void activitySubscribe(){
        // Toggles the reminder for the current activity. The data field is the new state, shown
        // with a toast.
        FormBody formBody = new FormBody.Builder()
                .add("activityId", mActivityId)
                .add("goodsId", mInsId)
                .add("orgId", mOrgId)
                .build();//发送的请求参数
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/goods/activity/subscribe")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    try {
                                        JSONObject root = new JSONObject(result);
                                        boolean isRemind = root.optBoolean("data");

                                        remindMeSetting(isRemind, 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * 查询当前用户 活动预约 的状态
     */
    public void getRemindStatus(){
        // Reads the reminder state for the current activity and item, and applies it without a
        // toast.
        FormBody formBody = new FormBody.Builder()
                .add("activityId", mActivityId)
                .add("goodsId", mInsId)
                .build();//发送的请求参数
        Request request = new Request.Builder()
                .url("https://www.app-host.example/api/goods/activity/subscribe/status")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                public void run() {


                                    try {
                                        JSONObject root = new JSONObject(result);
                                        boolean isRemind = root.optBoolean("data");

                                        remindMeSetting(isRemind, 0);
                                    } catch (Exception e) {
                                    }

                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * 获取 公告信息
     */
    @Override
    public void getNoticeInfo(String noticeId) {


        // Loads one live notice. Only code 200 is parsed, and Gson turns data into mLiveItemBean
        // for toLiveRoom.
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", noticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/live/pub/user/view")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                public void run() {
                                    try {
                                        JSONObject root = new JSONObject(result);
                                        int code = root.optInt("code");

                                        if (code == 200) {
                                            JSONObject data = root.optJSONObject("data");

                                            Gson gson = new Gson();
                                            mLiveItemBean = gson.fromJson(data.toString(), LiveItemBean.class);
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * 活动准备阶段的倒计时
     */
    public class ActivityReadyCountdown extends CountDownTimer {

        /**
         * 参数依次为总时长,和计时的时间间隔
         */
        public ActivityReadyCountdown(long millisInFuture, long countDownInterval) {
            // Counts down to the start of an activity. Callbacks run on the UI thread, where the
            // timer is created in insDetail.
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            // At the start the page switches to the sale layout. getActivityGoodsInfo(1) loads the
            // activity prices and starts the sale countdown, and stock is refreshed.
            tvMinCount.setVisibility(View.GONE);
            llBuyType1.setVisibility(View.GONE);
            rlActivityTime.setVisibility(View.GONE);
            rlAcBg.setVisibility(View.VISIBLE);

            getActivityGoodsInfo(1);
            getNewestStock(0);
            String log = "mActivityCountDown-----------"+mActivityCountDown + "mActivityStatus===" + mActivityStatus;
        }

        /**
         * 计时过程显示
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

            /*** 转换日时分秒*/
            millisUntilFinished = millisUntilFinished + 1000;
            // One second is added before formatting, so a tick at 59,990 ms is shown from 60,990
            // ms.
            String str = Utils.millisecondsConvertToDHMS(millisUntilFinished,1);
            tvAcReadyTime.setText(getString(R.string.ins_detail_activity_tip)+str);
        }

    }

    /**
     * 活动售卖阶段的倒计时
     */
    public class ActivityCountdown extends CountDownTimer {

        /**
         * 参数依次为总时长,和计时的时间间隔
         */
        public ActivityCountdown(long millisInFuture, long countDownInterval) {
            // Counts down to the end of a sale.
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            // When the sale ends, getActivityGoodsInfo(2) takes the normal-price branch, which
            // shows llBuyType1 again and hides rlAcBg.
            tvMinCount.setVisibility(View.GONE);
            llBuyType1.setVisibility(View.GONE);
            rlActivityTime.setVisibility(View.GONE);
            rlAcBg.setVisibility(View.VISIBLE);

            getActivityGoodsInfo(2);
            getNewestStock(0);
        }

        /**
         * 计时过程显示
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

            /*** 转换日时分秒*/
            String str = Utils.millisecondsConvertToDHMS(millisUntilFinished,2);
            // The remaining time is formatted by Utils.millisecondsConvertToDHMS in mode 2, with
            // no adjustment.
            tvAcLeftTime.setText(getString(R.string.order_tip2_1)+str);

        }

    }

}
