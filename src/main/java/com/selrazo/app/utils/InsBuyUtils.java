/*
 * Shows a bottom-sheet dialog for buying, leasing or carting a goods item, after loading the
 * item's current details from the server. Control runs from insSpecChose to the asynchronous POST
 * in getNewestStock; the parsed fields feed insSpecChoseView on the UI thread. That method fills
 * the price, count and total views and wires buttons to insToBuy and insBuy (order screen),
 * addToShopCartCheck and addToShopCart (cart endpoint), or customerView (phone contact). All state
 * lives in public fields shared between these calls, plus static fields here and in
 * InsModelAdapter, AmountInsModelChoseView and AmountPfView, so values persist between dialogs
 * until goodsDataReset runs on dismiss.
 */
package com.selrazo.app.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.bean.BannerBean;
import com.selrazo.app.bean.FareTemplateBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.ui.InsOrdSubActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.NewInsOrdSubActivity;
import com.selrazo.app.view.AmountInsModelChoseView;
import com.selrazo.app.view.AmountPfView;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields hold the state of the item currently shown. The static views, mShowType and the
 * wholesale list are shared by every instance, so the last instance to build or fetch overwrites
 * them for all others.
 */
public class InsBuyUtils {
    /**
     * Media type for the JSON array body sent by addToShopCart; the detail request uses a form
     * body instead.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Backs the current model selection. After a fetch it points at mInsModelData, and the buy and
     * rent tab listeners repoint it at the buy-out or lease list. Calling clear() on it therefore
     * empties whichever list it currently points to.
     */
    public List<InsModelBean> insModelList = new ArrayList<>();
    /**
     * Amount shown in tvTotalAmount and sent as order_price. Each path recomputes it as a count
     * times a unit price, e.g. 3 × 12.5 = 37.50.
     */
    public double totalPrice;
    /**
     * Static so that goodsDataReset and insBuy write to the view from the most recently inflated
     * dialog; each build of the dialog reassigns it.
     */
    public static @SuppressLint("StaticFieldLeak")
    TextView tvInsModelPrice;
    /**
     * Wholesale tier price picked by the stepper listener. When nonzero, it takes precedence over
     * the buy-out and base prices in the dialog's final total.
     */
    public double salePrice = 0;
    /**
     * Minimum count of the wholesale tier last matched, shown in the minimum-count line.
     */
    public int saleMinStart = 0;
    public static @SuppressLint("StaticFieldLeak")
    TextView tvTotalCount;
    public static @SuppressLint("StaticFieldLeak")
    TextView tvTotalAmount;
    public static @SuppressLint("StaticFieldLeak")
    TextView tvInsMinCount;
    /**
     * Lowest and highest model price from the last fetch; for wholesale display, the first model's
     * price replaces the minimum.
     */
    public double mInsMinPrice;
    public double mInsMaxPrice;
    /**
     * Created once and reused; each build replaces its content view, so listeners bind to the new
     * views every time.
     */
    public Dialog mInsSpecDialog;
    public Dialog mModelDialog;
    /**
     * Count being bought. It is set by several paths (defaults, stepper, clamping to stock) and
     * returns to 0 after insBuy launches and on dismiss.
     */
    public int mBuyCount;
    /**
     * Sent as logistics_id. A value of 0 makes the dialog set adsSupport to 1, which leaves the
     * buy buttons enabled.
     */
    public int mLogId;
    /**
     * Item status from the response; 0 dims and disables the buy and cart buttons.
     */
    public int mStatus;
    public Activity mActivity;
    public InsModelAdapter modelAdapter = null;
    public RecyclerView rvInsModel;
    /**
     * Passed as order_stock_changed: -1 by default, set to 1 whenever a requested count is cut
     * back to, or exceeds, available stock.
     */
    public int mStockChanged = -1;
    /**
     * Every parsed model, in response order. The same bean objects also appear in the wholesale
     * list and, by flag, in the buy-out and lease lists.
     */
    public List<InsModelBean> mInsModelData = new ArrayList<>();
    /**
     * Static list of the same models, read as price tiers. Each tier's minimumStart decides which
     * price applies to a given count.
     */
    public static List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();
    /**
     * Models that can be bought: those with transferStatus, or every model when the item is
     * first-hand.
     */
    public List<InsModelBean> mInsBuyOutModelData = new ArrayList<>();
    /**
     * Models that can be leased: those with leaseStatus, or every model when the item is
     * first-hand.
     */
    public List<InsModelBean> mInsRecentModelData = new ArrayList<>();
    public List<BannerBean> mBannerData = new ArrayList<>();
    public BannerBean mBannerBean;
    public InsModelBean mIMBean;
    //原物种类型，批发类型 1自营 2普通 3批发
    public static int mShowType;
    //是否二手 0.一手，1二手，2 标签设备
    public int mInsType;
    /**
     * Total stock from the response; 0 shows the out-of-stock label and disables buying.
     */
    public int mInsTotalStock = 1;
    //租金价格
    public double mRentPrice;
    //标准库价格
    public double mStandInsPrice;
    /**
     * Any value other than 1 dims and disables the buy and cart buttons; only a logistics id of 0
     * sets it to 1 in this class.
     */
    public int adsSupport = -1;
    //支持货源库商品是否可以售卖
    public boolean mIsTrans;
    //支持货源库商品是否可以出租
    public boolean mIsLease;
    //支持发货的地区码
    public List<String> mSupportRegionList = new ArrayList<>();
    //免邮 0包邮 1不包邮
    public int mFreeType;
    //免邮条件 0件 1kg
    public int mFreeCondition;
    //起送金额 freeType=1时，满xx件或xx公斤免邮，amount=0时，全国免邮
    public int mFreeAmount;
    /**
     * Each logistics row from the response becomes one bean appended to mFareTemData, with its
     * region code also added to mSupportRegionList.
     */
    public FareTemplateBean mFTBean;
    public List<FareTemplateBean> mFareTemData = new ArrayList<>();
    public String mOrgId;
    public String mInsId;
    public String mInsName;
    /**
     * -1 until a fetch finds a transferable model on a second-hand item, then 1. A second-hand
     * item still at -1 gets a toast instead of the dialog.
     */
    public int mIsBuyOut = -1;
    /**
     * Sum of stock over the models in insModelList, recomputed when the dialog is built and when
     * the buy tab is chosen.
     */
    public int buyOutStock;
    //1出售 2出租
    public int choseType;
    //共有多少库存
    public int stockCount = 1;
    //共有多少数量，批发类型
    public int mGoodsStock;
    /**
     * Quantity used for tag devices (type 2) in the cart line and in the order total.
     */
    public int mGoodsCount = 1;
    /**
     * For wholesale items, set to the id of the last tier whose minimum the current count reaches.
     */
    public String mModelId;
    public int minimumStart;
    public Dialog mCustomerDialog;
    public Snackbar snackbar;
    public String mCusPhoneNum;
    public double mBuyOutPrice;
    /**
     * Sent as ins_index only when it is not -1.
     */
    public int choseIndex = -1;
    /**
     * Lowest model price, used as the unit price for the total when neither the wholesale price
     * nor the buy-out price is set.
     */
    public double mInsPrice;
    public String mInsUnit;
    /**
     * Minimum purchase count from the item's minimumStart. For wholesale items it is replaced by
     * the first model's minimum.
     */
    public int mMinBuyCount;

    /**
     * Entry point. Stores the context and ids, then starts the detail fetch; the dialog appears
     * only after a successful response. A type of 1 opens it in add-to-cart mode, and any other
     * value in buy mode.
     */
    public void insSpecChose(int type,Activity activity,String insId,String orgId,String mCusPhoneNum){
        this.mActivity=activity;
        this.mInsId=insId;
        this.mOrgId=orgId;
        this.mCusPhoneNum=mCusPhoneNum;
        getNewestStock(type);
    }
    /**
     * Builds and shows the purchase dialog from the fields filled by getNewestStock. Its button
     * blocks run in sequence, and later blocks override the visibility set by earlier ones, so
     * their order decides which buttons end up visible. The whole body sits in a try whose catch
     * is empty, so any exception leaves the dialog unshown.
     */
    @SuppressLint("SetTextI18n")
    public void insSpecChoseView(int type){
        try {
            // A second-hand item with no transferable model is stopped here with a toast, and no
            // dialog is built.
            if (mInsType == 1 && mIsBuyOut == -1) {
                ToastUtils.showShort(mActivity,mActivity.getString(R.string.second_ins_add_cart_tip));
                return;
            }
            // Two fixed decimals, e.g. 12.5 becomes "12.50" and 0.333 becomes "0.33".
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            if(mInsSpecDialog==null){
              mInsSpecDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
            }
            View view = View.inflate(mActivity, R.layout.layout_ins_model_chose_dialog, null);
            //将布局设置给Dialog
            mInsSpecDialog.setContentView(view);
            mInsSpecDialog.setCanceledOnTouchOutside(true);
            // Resetting on dismiss clears lists, counts and totals, so the next item does not
            // start with this item's selection.
            mInsSpecDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    goodsDataReset();
                }
            });
            //获取Dialog所在的窗体
            Window dialogWindow = mInsSpecDialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Keeps the window from resizing or panning when the keyboard appears.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            //屏幕的宽度
            int screenWidth = display.getWidth();
            //屏幕高度
            int screenHeight = display.getHeight();

            // Full screen width; the height is the screen height minus the margin_129 dimension,
            // leaving the top strip of the activity visible.
            lp.width = screenWidth;
            lp.height = screenHeight - (int) mActivity.getResources().getDimension(R.dimen.margin_129);
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            tvInsModelPrice = (TextView) view.findViewById(R.id.tvInsModelPrice);
            tvTotalCount = (TextView) view.findViewById(R.id.tvTotalCount);
            tvTotalAmount = (TextView) view.findViewById(R.id.tvTotalAmount);
            String s = "tvTotalAmount=============" + (tvTotalAmount == null);
            rvInsModel = (RecyclerView) view.findViewById(R.id.rvInsModel);
            final RelativeLayout rlTotal = (RelativeLayout) view.findViewById(R.id.rlTotal);
            final RelativeLayout rlBuyCount = (RelativeLayout) view.findViewById(R.id.rlBuyCount);
            final NestedScrollView nsSer = (NestedScrollView) view.findViewById(R.id.nsSer);
            final TextView tvModelStock = (TextView) view.findViewById(R.id.tvModelStock);
            final AmountPfView avBuyCount = (AmountPfView) view.findViewById(R.id.avBuyCount);
            MyLinearLayoutManager layoutManager1 = new MyLinearLayoutManager(mActivity);
            rvInsModel.setLayoutManager(layoutManager1);
            // The initial list is the buy-out models in mode 1 when any exist, otherwise the lease
            // models in mode 2.
            if (mInsBuyOutModelData != null && mInsBuyOutModelData.size() > 0) {
                modelAdapter = new InsModelAdapter(mActivity, mInsBuyOutModelData, 1);
            } else {
                modelAdapter = new InsModelAdapter(mActivity, mInsRecentModelData, 2);
            }
            rvInsModel.setAdapter(modelAdapter);
            modelAdapter.setInsIsSecond(mInsType);
            // Here insModelList points at all models from the fetch, so this sums every model's
            // stock, e.g. stocks 3, 0 and 2 give 5.
            buyOutStock = 0;
            for (int i = 0; i < insModelList.size(); i++) {
                buyOutStock += insModelList.get(i).getStock();
            }
            final ImageView imgModelPic = (ImageView) view.findViewById(R.id.imgModelPic);
            // With no pictures in the response the fallback picture is shown.
            Glide.with(mActivity).load(mBannerData.isEmpty() ? null : mBannerData.get(0).getIcon())
                    .fallback(R.mipmap.ser_detail_default)
                    .placeholder(R.mipmap.ser_detail_default)
                    .disallowHardwareConfig()
                    .into(imgModelPic);
            tvInsMinCount = (TextView) view.findViewById(R.id.tvInsMinCount);
            // Reads as the minimum count, then the unit, then the tip text, e.g. "5" + unit + tip.
            tvInsMinCount.setText(mMinBuyCount + mInsUnit + mActivity.getString(R.string.ins_mini_buy_count_tip));
            try {
                // Starts at a count of 0 and ¥0. The span covers every character except the first
                // and last, so with a one-character prefix and suffix only the number is coloured.
                String s1 = mActivity.getString(R.string.ins_detail_count_unit1) + "0" + mActivity.getString(R.string.ins_detail_count_unit4);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(s1);
                spanBuilder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.inq_rel_red)), 1, s1.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvTotalCount.setText(spanBuilder);
                Utils.setPrice(tvTotalAmount, "¥0", 10);
            } catch (Exception e) {
            }
            // The header price depends on the display type: 1 self-run, 2 normal, 3 wholesale.
            // Leasable items show the rent price with a suffix instead of a sale price.
            switch (mShowType) {
                case 1:
                    if (mIsLease) {
                        Utils.setPrice(tvInsModelPrice,"¥" + mRentPrice + mActivity.getString(R.string.ins_detail_price), 14);
                    } else {
                        Utils.setPrice(tvInsModelPrice,"¥" + mInsMinPrice, 14);
                    }
                    break;
                case 2:
                    // With equal min and max a single price is shown; otherwise a range with the
                    // upper bound formatted, e.g. "¥10.0-25.00" for 10 and 25.
                    if (mInsMinPrice == mInsMaxPrice) {
                        if (mIsLease) {
                            Utils.setPrice(tvInsModelPrice,"¥" + mRentPrice + mActivity.getString(R.string.ins_detail_price), 14);
                        } else {
                                Utils.setPrice(tvInsModelPrice,"¥" + mInsMinPrice, 14);
                        }
                    } else {
                        if (mIsLease) {
                            Utils.setPrice(tvInsModelPrice,"¥" + mRentPrice + mActivity.getString(R.string.ins_detail_price), 14);
                        } else {
                            Utils.setPrice(tvInsModelPrice, "¥" + mInsMinPrice + "-" + decimalFormat.format(mInsMaxPrice), 14);
                        }
                    }
                    break;
                // Wholesale mode hides the model list and shows the count stepper. It takes its
                // base price and minimum count from the first model.
                case 3:
                    SpannableStringBuilder spanBuilder1;
                    nsSer.setVisibility(View.GONE);
                    rlBuyCount.setVisibility(View.VISIBLE);
                    mInsMinPrice = mInsModelData.get(0).getPrice();
                    mMinBuyCount = mInsModelData.get(0).getMinimumStart();
                    mGoodsStock = mInsTotalStock;
                    Utils.setPrice(tvInsModelPrice,"¥" + mInsMinPrice, 14);
                    tvModelStock.setText(mActivity.getString(R.string.no_goods_tip2) + mGoodsStock);
                    String s2 = "mMinBuyCount===" + mMinBuyCount + "mGoodsStock==" + mGoodsStock;
                    // The stepper starts at the smaller of stock and minimum, e.g. stock 3 with
                    // minimum 5 starts at 3, so the default never exceeds stock.
                    if (mGoodsStock < mMinBuyCount) {
                        avBuyCount.setDefault_storage(mGoodsStock);
                        avBuyCount.setGoods_buyCount(mGoodsStock);
                    } else {
                        avBuyCount.setDefault_storage(mMinBuyCount);
                        avBuyCount.setGoods_buyCount(mMinBuyCount);
                    }
                    avBuyCount.setGoods_storage(mGoodsStock);
                    // Starting tier price; the stepper listener replaces it as the count changes.
                    salePrice = mInsWholesaleModelData.get(0).getPrice();
                    avBuyCount.setOnAmountChangeListener(new AmountPfView.OnAmountChangeListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onAmountChange(View view, int amount) {
                            SpannableStringBuilder spanBuilder1;
                            // Every tier whose minimum the amount reaches overwrites the price, so
                            // the last matching tier in list order wins. E.g. tiers 1@10, 10@8 and
                            // 50@7 with amount 20 give 8, then a total of 160.00.
                            for (int i = 0; i < mInsWholesaleModelData.size(); i++) {
                                if (amount >= mInsWholesaleModelData.get(i).getMinimumStart()) {
                                    salePrice = mInsWholesaleModelData.get(i).getPrice();
                                    saleMinStart = mInsWholesaleModelData.get(i).getMinimumStart();
                                    Utils.setPrice(tvInsModelPrice,"¥" + decimalFormat.format(salePrice), 10);
                                    tvInsMinCount.setText(saleMinStart + mInsUnit + mActivity.getString(R.string.ins_mini_buy_count_tip));
                                }
                            }
                            totalPrice = amount * salePrice;
                            mBuyCount = amount;
                            String s = mActivity.getString(R.string.ins_detail_count_unit1) + mBuyCount + mActivity.getString(R.string.ins_detail_count_unit4);
                            spanBuilder1 = new SpannableStringBuilder(s);
                            spanBuilder1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.inq_rel_red)), 1, s.length() - 1,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tvTotalCount.setText(spanBuilder1);
                            Utils.setPrice(tvTotalAmount, "¥" + decimalFormat.format(totalPrice), 10);
                        }
                    });
                    // Initial total from the stepper's static current amount times the base price,
                    // before any change event fires.
                    totalPrice = AmountPfView.amount * mInsMinPrice;
                    mBuyCount = AmountPfView.amount;
                    String s1 = mActivity.getString(R.string.ins_detail_count_unit1) + mBuyCount + mActivity.getString(R.string.ins_detail_count_unit4);
                    spanBuilder1 = new SpannableStringBuilder(s1);
                    spanBuilder1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.inq_rel_red)), 1, s1.length() - 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTotalCount.setText(spanBuilder1);
                    Utils.setPrice(tvTotalAmount, "¥" + decimalFormat.format(totalPrice), 10);

                    break;
            }
            final TextView vLine = (TextView) view.findViewById(R.id.v_line);
            final TextView tvWant = (TextView) view.findViewById(R.id.tvWant);
            final LinearLayout llRB = (LinearLayout) view.findViewById(R.id.llRB);
            final TextView tvInsBuy = (TextView) view.findViewById(R.id.tvInsBuy);
            final LinearLayout llRentOrBuyOut = (LinearLayout) view.findViewById(R.id.llRentOrBuyOut);
            final TextView tvInsRent = (TextView) view.findViewById(R.id.tvInsRent);
            final TextView tvBuyOut = (TextView) view.findViewById(R.id.tvBuyOut);
            final TextView tvInsAddToCart = (TextView) view.findViewById(R.id.tvInsAddToCart);
            final TextView tvOutOfStock = (TextView) view.findViewById(R.id.tvOutOfStock);
            final TextView tvBuyOutChose = (TextView) view.findViewById(R.id.tvBuyOutChose);
            final TextView tvInsRentChose = (TextView) view.findViewById(R.id.tvInsRentChose);
            // Buy tab: points the list and adapter at the buy-out models and recomputes their
            // stock and total. If the header shows the contact-for-price text, it switches to the
            // contact button instead.
            tvBuyOutChose.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    SpannableStringBuilder spanBuilder1;
                    choseType = 1;
                    // Cart mode shows add-to-cart; buy mode shows the buy button.
                    if (type == 1) {
                        tvInsAddToCart.setVisibility(View.VISIBLE);
                    } else {
                        tvBuyOut.setVisibility(View.VISIBLE);
                    }
                    tvInsRent.setVisibility(View.GONE);
                    tvBuyOutChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                    tvBuyOutChose.setTextColor(mActivity.getColor(R.color.home_top_blue));
                    tvInsRentChose.setBackgroundResource(R.drawable.search_keywords_bg);
                    tvInsRentChose.setTextColor(mActivity.getColor(R.color.find_test_jgtj));
                    // From here insModelList is the buy-out list, which later stock checks in
                    // insToBuy use.
                    insModelList = mInsBuyOutModelData;
                    modelAdapter = new InsModelAdapter(mActivity, insModelList, 1);
                    rvInsModel.setAdapter(modelAdapter);
                    modelAdapter.setInsIsSecond(mInsType);
                    modelAdapter.upInsModelInfo(1);
                    buyOutStock = 0;
                    for (int i = 0; i < insModelList.size(); i++) {
                        buyOutStock += insModelList.get(i).getStock();
                    }
                    rlTotal.setVisibility(View.VISIBLE);
                    // Only with zero buy-out stock is the count forced to 0; otherwise the count
                    // from earlier steps is kept.
                    if (buyOutStock == 0) {
                        mBuyCount = buyOutStock;
                    }
                    // With exactly one model, its item price is used, or its transfer price when
                    // the item price is 0. With several models, the previous buy-out price stays.
                    if (insModelList.size() == 1) {
                        if (insModelList.get(0).getItemPrice() != 0) {
                            mBuyOutPrice = insModelList.get(0).getItemPrice();
                        } else {
                            mBuyOutPrice = insModelList.get(0).getTransferPrice();
                        }
                    }
                    String s1 = mActivity.getString(R.string.ins_detail_count_unit1) + mBuyCount + mActivity.getString(R.string.ins_detail_count_unit4);
                    spanBuilder1 = new SpannableStringBuilder(s1);
                    spanBuilder1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.inq_rel_red)), 1, s1.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTotalCount.setText(spanBuilder1);
                    totalPrice = mBuyOutPrice * mBuyCount;
                    Utils.setPrice(tvTotalAmount, "¥" + decimalFormat.format(totalPrice), 10);
                    // The header holds this text only when every collected price was zero, meaning
                    // the price must be asked for, so only the contact button stays.
                    if (tvInsModelPrice.getText().equals(mActivity.getString(R.string.ind_con_dy))) {
                        tvInsRent.setVisibility(View.VISIBLE);
                        tvInsAddToCart.setVisibility(View.GONE);
                        tvBuyOut.setVisibility(View.GONE);
                        rlTotal.setVisibility(View.GONE);
                    }
                }
            });
            // Rent tab: shows the lease models in mode 2 and hides the total row, since leasing is
            // arranged by contacting the seller rather than by ordering.
            tvInsRentChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choseType = 2;
                    tvInsRent.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        llRentOrBuyOut.setVisibility(View.VISIBLE);
                        tvInsRent.setVisibility(View.VISIBLE);
                        tvInsAddToCart.setVisibility(View.GONE);
                    } else {
                        tvBuyOut.setVisibility(View.GONE);
                    }
                    tvInsRentChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                    tvInsRentChose.setTextColor(mActivity.getColor(R.color.home_top_blue));
                    tvBuyOutChose.setBackgroundResource(R.drawable.search_keywords_bg);
                    tvBuyOutChose.setTextColor(mActivity.getColor(R.color.find_test_jgtj));
                    insModelList = mInsRecentModelData;
                    modelAdapter = new InsModelAdapter(mActivity, mInsRecentModelData, 2);
                    rvInsModel.setAdapter(modelAdapter);
                    modelAdapter.setInsIsSecond(mInsType);
                    rlTotal.setVisibility(View.GONE);
                }
            });

            // Opens the seller contact flow, which may only ask for the phone-state permission,
            // then closes this dialog.
            tvInsRent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //电话联系商家租赁
                    customerView(mCusPhoneNum);
                    mInsSpecDialog.dismiss();
                }
            });
            // Runs validation and, when it passes, starts the order screen, then closes this
            // dialog.
            tvBuyOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //购买
                    insToBuy();
                    mInsSpecDialog.dismiss();
                }
            });
            if (mInsType == 1) {
                llRB.setVisibility(View.VISIBLE);
                tvWant.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
            }
            // A transferable second-hand model makes buy the selected tab by default.
            if (mIsTrans) {
                tvBuyOutChose.setVisibility(View.VISIBLE);
                tvBuyOut.setVisibility(View.VISIBLE);
                tvInsRent.setVisibility(View.GONE);
                tvBuyOutChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                tvBuyOutChose.setTextColor(mActivity.getColor(R.color.home_top_blue));

            }
            // Leasable items show rent and hide the buy button and total. The buy-out block below
            // can bring them back.
            if (mIsLease) {
                tvInsRent.setVisibility(View.VISIBLE);
                tvInsRentChose.setVisibility(View.VISIBLE);
                tvBuyOut.setVisibility(View.GONE);
                rlTotal.setVisibility(View.GONE);
            }
            // Any buy-out model shows buy and the total. With exactly one model, the count is
            // min(minimumStart, stock) and the total is count × price. The local minimum here
            // shadows the field and leaves it unchanged. E.g. stock 2, minimum 5, price 30 gives
            // count 2 and ¥60.00. With several models the local price stays 0.
            if (mInsBuyOutModelData != null && mInsBuyOutModelData.size() > 0) {
                tvBuyOut.setVisibility(View.VISIBLE);
                rlTotal.setVisibility(View.VISIBLE);
                tvInsRent.setVisibility(View.GONE);
                tvBuyOutChose.setVisibility(View.VISIBLE);
                tvBuyOutChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                tvBuyOutChose.setTextColor(mActivity.getColor(R.color.home_top_blue));
                String s1 = mActivity.getString(R.string.ins_detail_count_unit1) + mBuyCount + mActivity.getString(R.string.ins_detail_count_unit4);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(s1);
                spanBuilder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.inq_rel_red)), 1, s1.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvTotalCount.setText(spanBuilder);
                double mBuyPrice = 0;
                if (mInsBuyOutModelData.size() == 1) {
                    int mStock = mInsBuyOutModelData.get(0).getStock();
                    int mMinBuyCount = mInsBuyOutModelData.get(0).getMinimumStart();
                    mBuyPrice = mInsBuyOutModelData.get(0).getPrice();
                    mBuyCount = mMinBuyCount <= mStock ? mMinBuyCount : mStock;
                }
                totalPrice = mBuyCount * mBuyPrice;
                String s2 = "totalPrice===" + totalPrice + "mBuyOutPrice==" + mBuyPrice + "mBuyCount==" + mBuyCount;
                Utils.setPrice(tvTotalAmount, "¥" + decimalFormat.format(totalPrice), 10);
            }
            // Lease models show the rent tab; it becomes the highlighted default only when the buy
            // tab was not made visible.
            if (mInsRecentModelData != null && mInsRecentModelData.size() > 0) {
                tvInsRentChose.setVisibility(View.VISIBLE);
                if (tvBuyOutChose.getVisibility() == View.GONE) {
                    llRentOrBuyOut.setVisibility(View.VISIBLE);
                    tvInsRent.setVisibility(View.VISIBLE);
                    tvInsRentChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                    tvInsRentChose.setTextColor(mActivity.getColor(R.color.home_top_blue));
                }

            }
            // First-hand items get the single direct buy button; others get the buy and rent row.
            if (mInsType == 0) {
                tvInsBuy.setVisibility(View.VISIBLE);
                llRentOrBuyOut.setVisibility(View.GONE);
            } else {
                tvInsBuy.setVisibility(View.GONE);
                llRentOrBuyOut.setVisibility(View.VISIBLE);
            }
            ImageView imgInsModelClose = (ImageView) view.findViewById(R.id.imgInsModelClose);
            //关闭弹窗
            imgInsModelClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mInsSpecDialog.dismiss();
                }
            });
            tvInsBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    insToBuy();
                    mInsSpecDialog.dismiss();
                }
            });
            tvInsAddToCart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The click does nothing unless both the model stock sum and the item stock
                    // are nonzero.
                    if (buyOutStock != 0 && mInsTotalStock != 0) {
                        addToShopCartCheck();
                    }
                }
            });
            String s2 = "type=======" + type+"buyOutStock========"+buyOutStock;
            // In cart mode, zero stock replaces add-to-cart with the out-of-stock label and zero
            // totals. Otherwise add-to-cart is shown and the buy and rent row hidden. The buy
            // button is hidden in either case.
            if (type == 1) {
                if (buyOutStock == 0) {
                    tvOutOfStock.setVisibility(View.VISIBLE);
                    tvInsAddToCart.setVisibility(View.GONE);
                    try {
                        String s1 = mActivity.getString(R.string.ins_detail_count_unit1) + "0" + mActivity.getString(R.string.ins_detail_count_unit4);
                        SpannableStringBuilder spanBuilder1 = new SpannableStringBuilder(s1);
                        spanBuilder1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.inq_rel_red)), 1, s1.length() - 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvTotalCount.setText(spanBuilder1);
                        Utils.setPrice(tvTotalAmount, "¥0", 10);
                    } catch (Exception e) {
                    }

                } else {
                    tvInsAddToCart.setVisibility(View.VISIBLE);
                    llRentOrBuyOut.setVisibility(View.GONE);
                }
                tvBuyOut.setVisibility(View.GONE);
            } else {
                tvInsAddToCart.setVisibility(View.GONE);
            }
            //收集各型号价格
            List<Double> priceList = new ArrayList<>();
            for (int i = 0; i < mInsModelData.size(); i++) {
                if (mInsModelData.get(i).isTransferStatus()) {
                    priceList.add(mInsModelData.get(i).getTransferPrice());
                }
                if (mInsModelData.get(i).isLeaseStatus()) {
                    priceList.add(mInsModelData.get(i).getLeasePrice());
                }
                if (mInsType == 0) {
                    priceList.add(mInsModelData.get(i).getPrice());
                }
                if (mInsType == 2) {
                    priceList.add(mStandInsPrice);
                }
            }
            try {
                // Collections.min throws on an empty list, and the empty catch below then skips
                // the rest of this block, keeping the count and total set earlier.
                double price = Collections.min(priceList);
                double price2 = Collections.max(priceList);
                if (mShowType != 3) {
                    // All prices zero means contact for price: every purchase button is hidden and
                    // only the rent and contact button is shown.
                    if (price == 0 && price2 == 0) {
                        tvInsModelPrice.setText(mActivity.getString(R.string.ind_con_dy));
                        tvBuyOut.setVisibility(View.GONE);
                        tvInsBuy.setVisibility(View.GONE);
                        tvInsAddToCart.setVisibility(View.GONE);
                        rlTotal.setVisibility(View.GONE);
                        llRentOrBuyOut.setVisibility(View.VISIBLE);
                        tvInsRent.setVisibility(View.VISIBLE);
                    } else if (price == price2) {
                        Utils.setPrice(tvInsModelPrice, "¥" + Utils.numToW4(price), 14);
                    } else {
                        Utils.setPrice(tvInsModelPrice, "¥" + Utils.numToW4(price) + "-" + Utils.numToW4(price2), 14);
                    }
                } else {
                    // Wholesale items show the first tier's price.
                    Utils.setPrice(tvInsModelPrice, "¥" + Utils.numToW4(mInsWholesaleModelData.get(0).getPrice()), 14);
                }
                // A single model sets the count to 1. A single buy-out model then overrides it
                // with min(stock, minimumStart), e.g. stock 4 and minimum 2 give 2. Both also
                // write the static selection count read by insBuy.
                if (mInsModelData.size() == 1) {
                    mBuyCount = 1;
                    AmountInsModelChoseView.insTotalCount = 1;
                }
                if (mInsBuyOutModelData.size() == 1) {
                    int minimumStart = mInsBuyOutModelData.get(0).getMinimumStart();
                    int mStock = mInsBuyOutModelData.get(0).getStock();
                    mBuyOutPrice = mInsBuyOutModelData.get(0).getTransferPrice();
                    mBuyCount = mStock < minimumStart ? mStock : minimumStart;
                    AmountInsModelChoseView.insTotalCount = mBuyCount;
                }
                String s1 = mActivity.getString(R.string.ins_detail_count_unit1) + mBuyCount + mActivity.getString(R.string.ins_detail_count_unit4);
                SpannableStringBuilder spanBuilder1 = new SpannableStringBuilder(s1);
                spanBuilder1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.inq_rel_red)),
                        1, s1.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvTotalCount.setText(spanBuilder1);
                // Unit price precedence: wholesale tier price, then buy-out price, then lowest
                // model price. E.g. salePrice 0, mBuyOutPrice 30, count 2 gives 60.00.
                if (salePrice != 0) {
                    totalPrice = salePrice * mBuyCount;
                } else if (mBuyOutPrice != 0) {
                    totalPrice = mBuyOutPrice * mBuyCount;
                } else {
                    totalPrice = mInsPrice * mBuyCount;
                }
                Utils.setPrice(tvTotalAmount, "¥" + decimalFormat.format(totalPrice), 10);
            } catch (Exception e) {
            }
            // Enablement runs after the click listeners were attached, because setOnClickListener
            // makes a view clickable again and would undo setClickable(false).
            if (mLogId == 0) {
                adsSupport = 1;
            }
            if (adsSupport != 1) {
                tvBuyOut.setAlpha(0.5f);
                tvBuyOut.setClickable(false);
                tvInsBuy.setAlpha(0.5f);
                tvInsBuy.setClickable(false);
                tvInsAddToCart.setAlpha(0.5f);
                tvInsAddToCart.setClickable(false);
            } else {
                // With support enabled, a status of 0 still disables the buttons; any other status
                // enables them.
                if (mStatus == 0) {
                    tvBuyOut.setAlpha(0.5f);
                    tvBuyOut.setClickable(false);
                    tvInsBuy.setAlpha(0.5f);
                    tvInsBuy.setClickable(false);
                    tvInsAddToCart.setAlpha(0.5f);
                    tvInsAddToCart.setClickable(false);
                } else {
                    tvBuyOut.setAlpha(1f);
                    tvBuyOut.setClickable(true);
                    tvInsBuy.setAlpha(1f);
                    tvInsBuy.setClickable(true);
                    tvInsAddToCart.setAlpha(1f);
                    tvInsAddToCart.setClickable(true);
                }
            }
            // Zero item stock shows the out-of-stock label and disables buying, overriding the
            // enablement above.
            if (mInsTotalStock == 0) {
                tvOutOfStock.setVisibility(View.VISIBLE);
                tvBuyOut.setVisibility(View.GONE);
                tvInsBuy.setAlpha(0.5f);
                tvInsBuy.setClickable(false);
                tvBuyOut.setAlpha(0.5f);
                tvBuyOut.setClickable(false);
            }
            mInsSpecDialog.setCancelable(true);
            mInsSpecDialog.show();
        }catch (Exception e){}
    }

    //获取商品最新库存
    public void getNewestStock(final int type) {
        Utils.showDialog(mActivity);
        RequestBody requestBody = new FormBody.Builder()
                .add("id", mInsId)
                .build();
        //请求的方式
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://mall.example/api/goods/pub/instrument/info")
                .post(requestBody)
                .build();
        //获取请求对象
        Call call = JCBApplication.client.newCall(request);
        //执行请求
        call.enqueue(new Callback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the OkHttp callback thread, and only the string is
                    // handed to the UI thread, because views can be touched only there.
                    final String result = response.body().string();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Lists are emptied before refilling so repeated fetches do not
                                // duplicate models. The static wholesale list is cleared too,
                                // since it is shared.
                                mBannerData.clear();
                                insModelList.clear();
                                mInsModelData.clear();
                                mInsWholesaleModelData.clear();
                                mInsBuyOutModelData.clear();
                                mInsRecentModelData.clear();
                                mSupportRegionList.clear();
                                JSONObject j = new JSONObject(result);
                                JSONObject j1 = j.getJSONObject("data");
                                // getInt, getJSONObject("data") and getJSONArray("pics") throw on
                                // a missing key, which ends parsing; the opt calls fall back to 0
                                // or an empty string.
                                mStatus = j1.getInt("status");
                                mInsType = j1.optInt("secondHand");
                                mMinBuyCount = j1.optInt("minimumStart");
                                mShowType = j1.optInt("showType");
                                mInsUnit = j1.optString("unit");
                                mInsTotalStock = j1.optInt("stock");
                                mInsName = j1.optString("instrumentName");
                                if (j1.has("standardSubstance") && !j1.isNull("standardSubstance")) {
                                    JSONObject jStand = j1.getJSONObject("standardSubstance");
                                    mGoodsStock = jStand.optInt("stock");
                                }
                                JSONArray jsonArray1 = j1.getJSONArray("pics");
                                if (jsonArray1.length() > 0) {
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        mBannerBean = new BannerBean();
                                        // Each entry is turned into a string and stored as a
                                        // banner icon; the dialog shows only the first.
                                        mBannerBean.setIcon(jsonArray1.get(i) + "");
                                        mBannerData.add(mBannerBean);
                                    }
                                }
                                // The free-shipping fields are overwritten on each row, so the
                                // last row's values remain after the loop.
                                if (j1.has("logisticsDetailList") && !j1.isNull("logisticsDetailList")) {
                                    JSONArray ja = j1.getJSONArray("logisticsDetailList");
                                    if (ja.length() > 0) {
                                        for (int i = 0; i < ja.length(); i++) {
                                            JSONObject jf = ja.getJSONObject(i);
                                            //免邮 0包邮 1不包邮
                                            mFreeType = jf.optInt("freeType");
                                            //免邮条件 0件 1kg
                                            mFreeCondition = jf.optInt("freeCondition");
                                            //起送金额 freeType=1时，满xx件或xx公斤免邮，amount=0时，全国免邮
                                            mFreeAmount = jf.optInt("freeAmount");
                                            mFTBean = new FareTemplateBean();
                                            mFTBean.setId(jf.optString("id"));//ID
                                            mFTBean.setDoesDelete(jf.optBoolean("doesDelete"));
                                            mFTBean.setPmsInstrumentLogisticsId(jf.optString("pmsInstrumentLogisticsId"));
                                            String regionCode = jf.optString("regionCode");
                                            mFTBean.setRegionCode(regionCode);//地区码
                                            mFTBean.setRegionName(jf.optString("regionName"));//地区
                                            mFTBean.setDefaultFare(jf.optString("defaultFare"));//首重运费
                                            mFTBean.setDefaultNum(jf.optInt("defaultNum")); //首重重量
                                            mFTBean.setAddNum(jf.optInt("addNum"));//续重重量
                                            mFTBean.setAddFare(jf.optString("addFare"));//续重运费
                                            mFareTemData.add(mFTBean);
                                            mSupportRegionList.add(regionCode);
                                        }
                                        String s = "mUnSupList--------------" + mSupportRegionList.size();
                                    }
                                }

                                if (j1.has("modelList") && !j1.isNull("modelList")) {
                                    JSONArray j1arr2 = j1.getJSONArray("modelList");
                                    if (j1arr2.length() > 0) {
                                        // The first model is kept so that its price field can
                                        // decide whether price statistics are computed.
                                        JSONObject jfirst = j1arr2.getJSONObject(0);
                                        for (int i1 = 0; i1 < j1arr2.length(); i1++) {
                                            JSONObject jo1 = j1arr2.getJSONObject(i1);
                                            mIMBean = new InsModelBean();
                                            mIMBean.setModelId(jo1.optString("modelId"));
                                            mIMBean.setDoesDelete(jo1.optBoolean("doesDelete"));
                                            mIMBean.setModelName(jo1.optString("modelName"));
                                            mIMBean.setPrice(jo1.optDouble("price"));
                                            mIMBean.setStock(jo1.optInt("stock"));
                                            mIMBean.setMinimumStart(jo1.optInt("minimumStart"));
                                            mIMBean.setOldNew(jo1.optInt("oldNew"));
                                            mIMBean.setTransferPrice(jo1.optDouble("transferPrice"));
                                            boolean transferStatus = jo1.optBoolean("transferStatus");
                                            mIMBean.setTransferStatus(transferStatus);
                                            mIMBean.setLeasePrice(jo1.optDouble("leasePrice"));
                                            boolean leaseStatus = jo1.optBoolean("leaseStatus");
                                            mIMBean.setLeaseStatus(leaseStatus);
                                            // Each bean records the item's hand type and name,
                                            // which the cart code later reads back as secondHand.
                                            mIMBean.setHand(mInsType);
                                            mIMBean.setInstrumentName(mInsName);
                                            mInsModelData.add(mIMBean);
                                            mInsWholesaleModelData.add(mIMBean);
                                            // First-hand models go into both the buy-out and lease
                                            // lists whatever their flags.
                                            if (transferStatus || mInsType == 0) {
                                                mInsBuyOutModelData.add(mIMBean);
                                            }
                                            if (leaseStatus || mInsType == 0) {
                                                mInsRecentModelData.add(mIMBean);
                                            }
                                        }
                                        // For second-hand items, the lease and transfer flags end
                                        // up from the last model, while mIsBuyOut becomes 1 if any
                                        // model is transferable.
                                        if (mInsType == 1) {
                                            for (int i1 = 0; i1 < mInsModelData.size(); i1++) {
                                                mIsLease = mInsModelData.get(i1).isLeaseStatus();
                                                mIsTrans = mInsModelData.get(i1).isTransferStatus();
                                                if (mIsTrans) {
                                                    mIsBuyOut = 1;
                                                }
                                            }
                                        }
                                        insModelList = mInsModelData;
                                        List<Double> priceList = new ArrayList<>();
                                        // Price statistics are computed only when the first model
                                        // has a non-null price; they cover every model's price,
                                        // e.g. 12, 9 and 15 give a minimum of 9 and a maximum of
                                        // 15.
                                        if (!jfirst.isNull("price")) {
                                            mInsPrice = jfirst.optDouble("price");
                                            for (int i2 = 0; i2 < mInsModelData.size(); i2++) {
                                                priceList.add(mInsModelData.get(i2).getPrice());
                                            }
                                            mInsPrice = Collections.min(priceList);
                                            mInsMinPrice = Collections.min(priceList);
                                            mInsMaxPrice = Collections.max(priceList);
                                        }
                                    }
                                }
                                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                                // Builds the dialog only after all fields above are filled, since
                                // it reads them directly.
                                insSpecChoseView(type);
                            } catch (JSONException e) {
                                String s = "购物袋商品ex----------" + e.getMessage();
                            }
                        }
                    });
                } else {
                    // The unsuccessful response is closed here because its body is not read.
                    response.close();
                    Utils.requestFailed(mActivity, R.string.loading_exception);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Utils.requestFailed(mActivity, R.string.no_network_tip2);
            }
        });
    }

    /**
     * Without the phone-state permission, this call only asks for it and shows no contact dialog,
     * so the user must tap again after granting. With the permission, it shows a bottom dialog
     * with the phone number and a call button.
     */
    public void customerView(final String phone) {

        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The explanatory snackbar appears only when the stored flag is unset, the permission
            // is denied, and no rationale would show, which is the state before the first request.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestReadPhoneState")
                    && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_PHONE_STATE)) {
                snackbar = Snackbar.make(mActivity.getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                String tip = "设备信息权限使用说明\n示例应用申请设备信息权限，用于读取手机状态和身份。";
                showRightTip(snackbar, tip);
            }
            RxPermissions rxPermission = new RxPermissions(mActivity);
            rxPermission.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) throws Exception {
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    // The flag stops the snackbar on later calls. On devices whose manufacturer
                    // matches the string checked here, any denial sets it; elsewhere only a denial
                    // after which a rationale would still show.
                    if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                        if (!aBoolean) {
                            TencentMmkvUtil.newInstance().setBoolean("isRequestReadPhoneState", true);
                        }
                    } else {
                        if (!aBoolean && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_PHONE_STATE)) {
                            TencentMmkvUtil.newInstance().setBoolean("isRequestReadPhoneState", true);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {

                }
            });
        } else {
            // A new dialog is created on each call and kept in mCustomerDialog so the call button
            // can dismiss it.
            mCustomerDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
            View view = View.inflate(mActivity, R.layout.ser_detail_customer_dialog, null);
            //将布局设置给Dialog
            mCustomerDialog.setContentView(view);
            //获取Dialog所在的窗体
            Window dialogWindow = mCustomerDialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            //屏幕的宽度
            int screenWidth = display.getWidth();
            lp.width = screenWidth;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            final RelativeLayout rlCustomerRz = (RelativeLayout) view.findViewById(R.id.rl_customer_rz);
            final RelativeLayout rlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            final TextView tvUnRzName = (TextView) view.findViewById(R.id.tv_un_rz_name);
            final TextView tvRzName = (TextView) view.findViewById(R.id.tv_rz_name);
            final TextView tvRzAddress = (TextView) view.findViewById(R.id.tv_rz_address);
            TextView tvCall = (TextView) view.findViewById(R.id.tv_call);
            tvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.callPhone(mActivity, phone);
                    if (mCustomerDialog != null) {
                        mCustomerDialog.dismiss();
                    }
                }
            });
            // Hides the verified-seller block and shows only the phone text, with the background
            // sized to the margin_116 dimension.
            rlCustomerRz.setVisibility(View.GONE);
            tvUnRzName.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = (int) mActivity.getResources().getDimension(R.dimen.margin_116);
            rlBg.setLayoutParams(params);
            tvUnRzName.setText(phone);
            mCustomerDialog.setCancelable(true);
            mCustomerDialog.show();
        }
    }

    /**
     * Replaces the snackbar's own text with an inflated custom layout on a transparent background,
     * and places it top-centred 50dp down and 15dp narrower than the screen. The first ten
     * characters of the tip are recoloured, so the tip must have at least ten characters or
     * setSpan throws.
     */
    public final void showRightTip(Snackbar snackbarRight, String tipText) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarRight.getView();
        TextView tv = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        tv.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(mActivity.getColor(R.color.transparent));

        View view2 = View.inflate(mActivity, R.layout.my_snackbar, null);
        TextView tvTip = (TextView) view2.findViewById(R.id.content);
        //改变默认的文本颜色
        SpannableString spanString = new SpannableString(tipText);
        ForegroundColorSpan span = new ForegroundColorSpan(mActivity.getColor(R.color.color_333333));
        spanString.setSpan(span, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spanString);
        snackbarLayout.addView(view2, 0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(mActivity) - ScreenUtil.dip2px(15),
                snackbarRight.getView().getLayoutParams().height);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        layoutParams.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(layoutParams);
        //显示Snackbar
        snackbarRight.show();
    }

    public void addToShopCartCheck() {
        try {
            // For wholesale items, the model id becomes the last tier whose minimum the count
            // reaches. E.g. tiers A with minimum 1 and B with minimum 10 and a count of 12 give B.
            if (mShowType == 3) {
                for (int i = 0; i < mInsWholesaleModelData.size(); i++) {
                    if (mBuyCount >= mInsWholesaleModelData.get(i).getMinimumStart()) {
                        mModelId = mInsWholesaleModelData.get(i).getModelId();
                    }
                }
            }
            JSONArray jsonArray = new JSONArray();
            String s = "mShowType---" + mShowType + "mInsType---" + mInsType;
            // Each branch adds cart lines with instrument, model, shop, quantity and hand type.
            // Combinations not matched below, such as display type 1, add none.
            if (mShowType == 3 && mInsType == 0) {
                JSONObject jo = new JSONObject();
                jo.put("instrumentId", mInsId);
                jo.put("modelId", mModelId);
                jo.put("orgId", mOrgId);
                jo.put("quantity", mBuyCount);
                jo.put("secondHand", mInsType);
                jsonArray.put(jo);
            }
            //标签设备
            if (mShowType == 2 && mInsType == 2) {
                // Tag devices use the goods count as the quantity.
                mBuyCount = mGoodsCount;
                JSONObject jo = new JSONObject();
                jo.put("instrumentId", mInsId);
                jo.put("modelId", mModelId);
                jo.put("orgId", mOrgId);
                jo.put("quantity", mBuyCount);
                jo.put("secondHand", mInsType);
                jsonArray.put(jo);
            }
            //普通类型原物种
            if (mShowType == 2 && mInsType == 0) {
                // First-hand normal items send one line per model selected in the adapter, with
                // the quantity raised to that model's minimum, e.g. count 2 and minimum 5 send 5.
                if (InsModelAdapter.buyModelList != null && InsModelAdapter.buyModelList.size() > 0) {
                    for (int i1 = 0; i1 < InsModelAdapter.buyModelList.size(); i1++) {
                        JSONObject jo = new JSONObject();
                        jo.put("instrumentId", mInsId);
                        jo.put("modelId", InsModelAdapter.buyModelList.get(i1).getModelId());
                        jo.put("orgId", mOrgId);
                        jo.put("quantity", InsModelAdapter.buyModelList.get(i1).getCount()
                                < InsModelAdapter.buyModelList.get(i1).getMinimumStart() ? InsModelAdapter.buyModelList.get(i1).getMinimumStart()
                                : InsModelAdapter.buyModelList.get(i1).getCount());
                        jo.put("secondHand", InsModelAdapter.buyModelList.get(i1).getHand());
                        jsonArray.put(jo);
                    }
                }
            }
            // Second-hand items send counts unchanged. With one selected model, buy-out stock
            // below its minimum stops here with a toast before anything is sent.
            if (mShowType == 2 && mInsType == 1) {
                if (InsModelAdapter.buyModelList != null && InsModelAdapter.buyModelList.size() > 0) {
                    for (int i1 = 0; i1 < InsModelAdapter.buyModelList.size(); i1++) {
                        JSONObject jo = new JSONObject();
                        jo.put("instrumentId", mInsId);
                        jo.put("modelId", InsModelAdapter.buyModelList.get(i1).getModelId());
                        jo.put("orgId", mOrgId);
                        jo.put("quantity", InsModelAdapter.buyModelList.get(i1).getCount());
                        jo.put("secondHand", InsModelAdapter.buyModelList.get(i1).getHand());
                        jsonArray.put(jo);
                    }
                }
                if (InsModelAdapter.buyModelList.size() == 1) {
                    int mMinBuy = InsModelAdapter.buyModelList.get(0).getMinimumStart();
                    if (mInsBuyOutModelData.get(0).getStock() < mMinBuy) {
                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.stock_submit_tip2));
                        return;
                    }
                }
            }
            // An empty array means nothing qualified, so a toast is shown instead of a request.
            // The catch below swallows any other failure.
            if (jsonArray.length() > 0) {
                addToShopCart(jsonArray.toString());
            } else {
                ToastUtils.showShort(mActivity, mActivity.getString(R.string.stock_submit_tip2));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Launches the order-submission screen with the selection as extras. Hand types 0 and 1 send
     * the summed model stock; type 2 sends item stock with its own total. Wholesale display always
     * targets InsOrdSubActivity and also sends buy_count.
     */
    public void insBuy() {
        Intent intent = null;
        stockCount = 0;
        //订单提交页面
        switch (mInsType) {
            case 0:
                for (int i = 0; i < mInsModelData.size(); i++) {
                    stockCount += mInsModelData.get(i).getStock();
                }
                intent = new Intent(mActivity, NewInsOrdSubActivity.class);
                break;
            case 1:
                for (int i = 0; i < mInsModelData.size(); i++) {
                    stockCount += mInsModelData.get(i).getStock();
                }
                intent = new Intent(mActivity, NewInsOrdSubActivity.class);
                break;
            case 2:
                // Tag devices recompute the total from the lowest price and goods count, e.g. 50 ×
                // 2 = 100.
                totalPrice = mInsMinPrice * mGoodsCount;
                stockCount = mInsTotalStock;
                intent = new Intent(mActivity, InsOrdSubActivity.class);
                break;
            default:
                for (int i = 0; i < mInsModelData.size(); i++) {
                    stockCount += mInsModelData.get(i).getStock();
                }
                break;
        }
        if (mShowType == 3) {
            intent = new Intent(mActivity, InsOrdSubActivity.class);
            intent.putExtra("buy_count", mBuyCount);
        }
        intent.putExtra("order_stock_changed", mStockChanged);
        //订单总价
        intent.putExtra("order_price", totalPrice);
        //物流ID
        intent.putExtra("logistics_id", mLogId);
        //店铺ID
        intent.putExtra("mec_id", mOrgId);
        //商品ID
        intent.putExtra("ins_id", mInsId);
        //商品类型二手或一手
        intent.putExtra("ins_type", mInsType);
        // The static selection count from the model chooser takes priority; the local count is
        // used only when that is 0.
        if (AmountInsModelChoseView.insTotalCount != 0) {
            intent.putExtra("ins_buy_count", AmountInsModelChoseView.insTotalCount);
        } else {
            intent.putExtra("ins_buy_count", mBuyCount);
        }
        //商品总库存
        intent.putExtra("ins_stock", stockCount);
        if (choseIndex != -1) {
            intent.putExtra("ins_index", choseIndex);
        }
        // Selected models and wholesale tiers are sent only when non-empty.
        if (InsModelAdapter.buyModelList != null && InsModelAdapter.buyModelList.size() > 0) {
            String s1 = "size==" + InsModelAdapter.buyModelList.size();
            intent.putExtra("ins_buy_list", (Serializable) InsModelAdapter.buyModelList);
        }
        if (mInsWholesaleModelData != null && mInsWholesaleModelData.size() > 0) {
            intent.putExtra("ins_buy_whole_list", (Serializable) mInsWholesaleModelData);
        }
        // The stock check runs after the extras are built and before anything is dismissed, so a
        // failure leaves the dialog open, e.g. stock 3 with count 5 shows the toast.
        if (stockCount < mBuyCount) {
            ToastUtils.showShort(mActivity, mActivity.getString(R.string.ins_stock_count));
            return;
        }
        if (mInsSpecDialog != null) {
            mInsSpecDialog.dismiss();
        }
        mActivity.startActivity(intent);
        if (mModelDialog != null) {
            mModelDialog.dismiss();
        }
        try {
            // After launching, the count, total and count text reset to zero so that reopening
            // starts fresh.
            mBuyCount = 0;
            totalPrice = 0;
            String s1 = mActivity.getString(R.string.ins_detail_count_unit1) + "0" + mActivity.getString(R.string.ins_detail_count_unit4);
            SpannableStringBuilder spanBuilder1 = new SpannableStringBuilder(s1);
            spanBuilder1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.inq_rel_red)), 1, s1.length() - 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvTotalCount.setText(spanBuilder1);
        } catch (Exception e) {
        }
    }

    //商品详情，添加到购物车
    public void addToShopCart(String jarr) {
        Utils.showDialog(mActivity);
        RequestBody requestBody = RequestBody.create(JSON, jarr);
        //请求的方式
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://mall.example/api/goods/instrument/cart/add")
                .post(requestBody)
                .build();
        //获取请求对象
        Call call = JCBApplication.client.newCall(request);
        //执行请求
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String infoMsg = null;
                            try {
                                JSONObject j = new JSONObject(result);
                                infoMsg = j.optString("msg");
                                boolean data = j.optBoolean("data");
                                if (data) {
                                    if (mInsSpecDialog != null) {
                                        mInsSpecDialog.dismiss();
                                    }
                                    InsModelAdapter.buyModelList.clear();
                                    AmountInsModelChoseView.insTotalCount = 0;
                                    if (modelAdapter!=null) {
                                        modelAdapter.notifyDataSetChanged();
                                    }
                                    ToastUtils.showShort(mActivity, mActivity.getString(R.string.ins_add_to_cart));
                                } else {
                                    ToastUtils.showShort(mActivity, infoMsg);
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(mActivity, infoMsg);
                            }
                        }
                    });
                } else {
                    response.close();
                    Utils.requestFailed(mActivity, R.string.loading_exception);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Utils.requestFailed(mActivity, R.string.no_network_tip2);
            }
        });
    }

    /**
     * Validates the requested count against minimums and stock for the hand type, clamping counts
     * and setting the stock-changed flag where needed, then calls insBuy. Any failed check shows a
     * toast and returns without launching.
     */
    public void insToBuy() {
        switch (mInsType) {
            //一手
            case 0:
                if (mShowType == 1) {
                    // Self-run first-hand items need the selected total to reach the item minimum.
                    if (AmountInsModelChoseView.insTotalCount < mMinBuyCount) {
                        ToastUtils.showShort1(mActivity, mActivity.getString(R.string.stock_submit_tip2));
                        return;
                    }
                    insBuy();
                } else if (mShowType == 2) {
                    try {
                        // With one buy-out model, the adapter's count is raised to its minimum,
                        // e.g. 2 with minimum 5 becomes 5. A failure here, such as an empty
                        // selection, is swallowed and the checks below still run.
                        if (mInsBuyOutModelData.size() == 1) {
                            int i = InsModelAdapter.buyModelList.get(0).getCount();
                            int mMinBuy = mInsBuyOutModelData.get(0).getMinimumStart();
                            if (i < mMinBuy) {
                                AmountInsModelChoseView.insTotalCount = mInsBuyOutModelData.get(0).getMinimumStart();
                            } else {
                                AmountInsModelChoseView.insTotalCount = i;
                            }
                            mBuyCount = AmountInsModelChoseView.insTotalCount;
                            InsModelAdapter.buyModelList.get(0).setCount(mBuyCount);
                        }
                    } catch (Exception e) {
                    }
                    if (AmountInsModelChoseView.insTotalCount < mMinBuyCount) {
                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.stock_submit_tip2));
                        return;
                    }
                    //限制总数小于最小起购要求
                    if (mInsBuyOutModelData.size() == 1) {
                        int mMinBuy = mInsBuyOutModelData.get(0).getMinimumStart();
                        if (mInsBuyOutModelData.get(0).getStock() < mMinBuy) {
                            ToastUtils.showShort(mActivity, mActivity.getString(R.string.stock_submit_tip2));
                            return;
                        }
                    }
                    //选取型
                    int size1 = insModelList.size();
                    int size2 = InsModelAdapter.buyModelList.size();
                    // Any selected count above its model's stock is cut to that stock and flags
                    // the stock change, e.g. 8 selected with stock 6 becomes 6. The total count is
                    // also set to that model's stock.
                    for (int i = 0; i < size1; i++) {
                        if (insModelList.get(i).getStock() != 0) {
                            for (int j = 0; j < size2; j++) {
                                //勾选数量大于库存
                                if (InsModelAdapter.buyModelList.get(j).getCount() > (insModelList.get(i).getStock())
                                        && InsModelAdapter.buyModelList.get(j).getModelId().equals(insModelList.get(i).getModelId())) {
                                    mStockChanged = 1;
                                    int tCount = insModelList.get(i).getStock();
                                    AmountInsModelChoseView.insTotalCount = tCount;
                                    mBuyCount = tCount;
                                    InsModelAdapter.buyModelList.get(j).setCount(mBuyCount);
                                }
                            }

                        }
                    }
                    //用于判断提交订单的商品是否在选择的库存型里面
                    boolean a = true;
                    // The chosen-model list holds indexes into insModelList. Any chosen model with
                    // zero stock aborts the purchase and clears the whole selection.
                    for (int i = 0; i < InsModelAdapter.modelChoseList.size(); i++) {
                        if (insModelList.get(InsModelAdapter.modelChoseList.get(i)).getStock() == 0) {
                            ToastUtils.showShort1(mActivity, mActivity.getString(R.string.stock_submit_tip1));
                            a = false;
                            AmountInsModelChoseView.insTotalCount = 0;
                            mBuyCount = 0;
                            InsModelAdapter.buyModelList.clear();
                            InsModelAdapter.modelChoseList.clear();
                        }
                    }
                    if (!a) {
                        return;
                    }
                    insBuy();
                } else if (mShowType == 3) {
                    //限制总数小于最小起购要求
                    if (mInsTotalStock < mMinBuyCount) {
                        ToastUtils.showShort1(mActivity, mActivity.getString(R.string.stock_submit_tip2));
                        return;
                    }
                    if (AmountPfView.amount < mMinBuyCount) {
                        ToastUtils.showShort1(mActivity, mActivity.getString(R.string.stock_submit_tip2));
                        return;
                    }
                    if (AmountPfView.amount > mInsTotalStock) {
                        mStockChanged = 1;
                    }
                    int sumCount = AmountPfView.amount;
                    // A stepper amount of 0 keeps the previous count.
                    if (sumCount != 0) {
                        mBuyCount = sumCount;
                    }
                    insBuy();
                }
                break;
            case 1:
                // Second-hand counts above item stock are cut to it, e.g. 5 requested with stock 3
                // becomes 3 and sets the flag. A count of 0 is refused.
                if (AmountInsModelChoseView.insTotalCount > mInsTotalStock) {
                    mStockChanged = 1;
                    mBuyCount = mInsTotalStock;
                    AmountInsModelChoseView.insTotalCount = mInsTotalStock;
                } else {
                    mBuyCount = AmountInsModelChoseView.insTotalCount;
                }
                if (mBuyCount == 0 || AmountInsModelChoseView.insTotalCount == 0) {
                    ToastUtils.showShort1(mActivity, mActivity.getString(R.string.stock_submit_tip2));
                    return;
                }
                if (InsModelAdapter.buyModelList.size() == 1) {
                    int minimumStart = InsModelAdapter.buyModelList.get(0).getMinimumStart();
                    if (InsModelAdapter.buyModelList.get(0).getStock() < minimumStart) {
                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.stock_submit_tip2));
                        return;
                    }
                }
                //购买
                insBuy();
                break;
            case 2:
                // Tag devices refuse zero stock and cut a goods count above stock to the stock,
                // setting the flag. insBuy then recomputes the total from the goods count.
                totalPrice = mInsMinPrice * mGoodsCount;
                mBuyCount = mGoodsCount;
                stockCount = mInsTotalStock;
                if (stockCount == 0) {
                    ToastUtils.showShort(mActivity, mActivity.getString(R.string.stock_submit_tip1));
                    return;
                }
                if (mGoodsCount > mInsTotalStock) {
                    mStockChanged = 1;
                    mBuyCount = mInsTotalStock;
                }
                //购买
                insBuy();
                break;
            default:

                break;
        }

    }
    /**
     * Runs when the spec dialog is dismissed. It empties the model lists, including the shared
     * wholesale list, zeroes counts and prices, and resets the shared count and total views.
     * Exceptions such as views not yet inflated are swallowed.
     */
    public void goodsDataReset() {
        try {
            insModelList.clear();
            mInsModelData.clear();
            mInsWholesaleModelData.clear();
            mInsBuyOutModelData.clear();
            mInsRecentModelData.clear();
            mSupportRegionList.clear();
            mBuyCount = 0;
            totalPrice = 0;
            salePrice = 0;
            mIsBuyOut = -1;
            mBuyOutPrice = 0;
            String s1 = mActivity.getString(R.string.ins_detail_count_unit1) + "0" + mActivity.getString(R.string.ins_detail_count_unit4);
            SpannableStringBuilder spanBuilder1 = new SpannableStringBuilder(s1);
            spanBuilder1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.inq_rel_red)), 1,
                    s1.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvTotalCount.setText(spanBuilder1);
            Utils.setPrice(tvTotalAmount, "¥0", 10);
            if (modelAdapter != null) {
                modelAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
