package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.selrazo.app.R;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.bean.FareTemplateBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.bigpic.UserViewInfo;
import com.selrazo.app.utils.DisplayUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountView;
import com.selrazo.app.view.VerticalImageSpan;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instrument detail screen. insDetail fetches one item and fills the price, stock, logistics,
 * after-sale and activity views from the response.
 */
public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {
    /**
     * These static fields are shared by every instance of this screen. The wholesale model list is
     * cleared on each load.
     */
    public static String mInsUnit;
    public static double mOnlineTransaction;
    public static int mShowType;
    public static List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();
    @BindView(R.id.avGoodsCount)
    public AmountView avGoodsCount;
    @BindView(R.id.imgBuyOut)
    public ImageView imgBuyOut;
    @BindView(R.id.imgSecondHand)
    public ImageView imgSecondHand;
    @BindView(R.id.llActivityPrice)
    public LinearLayout llActivityPrice;
    @BindView(R.id.llBuyType1)
    public LinearLayout llBuyType1;
    @BindView(R.id.llBuyType2)
    public LinearLayout llBuyType2;
    @BindView(R.id.llGoodsDetails)
    public LinearLayout llGoodsDetails;
    @BindView(R.id.llInsDetailBottom)
    public LinearLayout llInsDetailBottom;
    @BindView(R.id.llProList)
    public LinearLayout llProList;
    @BindView(R.id.llStandIns)
    public LinearLayout llStandIns;
    @BindView(R.id.llW)
    public LinearLayout llW;
    /**
     * Countdown timers for upcoming (ready) and running activities. They are created fresh on each
     * load that has activity data.
     */
    public ActivityCountdown mAcCountdown;
    public ActivityReadyCountdown mAcReadyCountdown;
    public Drawable mAcTagDrawable;
    //秒杀剩余时间
    public long mActivityCountDown;
    public String mActivityId;
    public double mActivityPrice;
    public int mActivityStatus;
    public String mActivityTag;
    public int mActivityType;
    public double mBuyOutMaxPrice;
    public double mBuyOutPrice;
    public String mCasNum;
    public double mCustomerPrice;
    public String mDelTime;
    public String mDevAddress;
    public FareTemplateBean mFTBean;
    public int mFreeAmount;
    public int mFreeCondition;
    public int mFreeType;
    public String mGoodsNum;
    public String mGoodsSpec;
    public int mGoodsStock;
    public String mGoodsTerm;
    public InsModelBean mIMBean;
    public String mInsBrand;
    public String mInsId;
    public double mInsMaxPrice;
    public double mInsMinPrice;
    public String mInsName;
    public double mInsPrice;
    public int mInsType;
    public boolean mIsLease;
    public boolean mIsTrans;
    public int mLogId;
    public int mLogisticsId;
    public int mMinBuyCount;
    public String mModelId;
    public double mOldPrice;
    public String mOrgId;
    public double mRentPrice;
    public SerGoodsAttrBean mSerGoodsAttrBean;
    public Bitmap mShareBm;
    public String mStandInsId;
    public double mStandInsPrice;
    public String mStandardValue;
    public int mStatus;
    public UserViewInfo mUvInfo;
    @BindView(R.id.rlAcBg)
    public RelativeLayout rlAcBg;
    @BindView(R.id.rlActivityTime)
    public RelativeLayout rlActivityTime;
    @BindView(R.id.rlAdsChose)
    public RelativeLayout rlAdsChose;
    @BindView(R.id.rlAttr)
    public RelativeLayout rlAttr;
    @BindView(R.id.rlBottomRight)
    public RelativeLayout rlBottomRight;
    @BindView(R.id.rlCasNum)
    public RelativeLayout rlCasNum;
    @BindView(R.id.rlDelTime)
    public RelativeLayout rlDelTime;
    @BindView(R.id.rlFare)
    public RelativeLayout rlFare;
    @BindView(R.id.rlFreeShip)
    public RelativeLayout rlFreeShip;
    @BindView(R.id.rlGoodsAttr)
    public RelativeLayout rlGoodsAttr;
    @BindView(R.id.rlSpec)
    public RelativeLayout rlSpec;
    @BindView(R.id.rlStaStock)
    public RelativeLayout rlStaStock;
    @BindView(R.id.rlStanNum)
    public RelativeLayout rlStanNum;
    @BindView(R.id.rlTerm)
    public RelativeLayout rlTerm;
    public ViewSkeletonScreen skeletonScreen;
    @BindView(R.id.tvAcMinCount)
    public TextView tvAcMinCount;
    @BindView(R.id.tvAcPrice)
    public TextView tvAcPrice;
    @BindView(R.id.tvAcPriceTip1)
    public TextView tvAcPriceTip1;
    @BindView(R.id.tvAcPriceTip2)
    public TextView tvAcPriceTip2;
    @BindView(R.id.tvActivityPrice)
    public TextView tvActivityPrice;
    @BindView(R.id.tvAssure2)
    public TextView tvAssure2;
    @BindView(R.id.tvAssure3)
    public TextView tvAssure3;
    @BindView(R.id.tvAttr)
    public TextView tvAttr;
    @BindView(R.id.tvBuyNow)
    public TextView tvBuyNow;
    @BindView(R.id.tvBuyNowCG)
    public TextView tvBuyNowCG;
    @BindView(R.id.tvCasNum)
    public TextView tvCasNum;
    @BindView(R.id.tvCustomer)
    public TextView tvCustomer;
    @BindView(R.id.tvDelAds)
    public TextView tvDelAds;
    @BindView(R.id.tvDelTime)
    public TextView tvDelTime;
    @BindView(R.id.tvFareTip)
    public TextView tvFareTip;
    @BindView(R.id.tvFreeShip)
    public TextView tvFreeShip;
    @BindView(R.id.tvGoodsAttr)
    public TextView tvGoodsAttr;
    @BindView(R.id.tvGoodsNum)
    public TextView tvGoodsNum;
    @BindView(R.id.tvGoodsSpec)
    public TextView tvGoodsSpec;
    @BindView(R.id.tvInsBrand)
    public TextView tvInsBrand;
    @BindView(R.id.tvInsCollection)
    public TextView tvInsCollection;
    @BindView(R.id.tvInsName)
    public TextView tvInsName;
    @BindView(R.id.tvInsPrice)
    public TextView tvInsPrice;
    @BindView(R.id.tvMinCount)
    public TextView tvMinCount;
    @BindView(R.id.tvNotSupport)
    public TextView tvNotSupport;
    @BindView(R.id.tvOffShelf)
    public TextView tvOffShelf;
    @BindView(R.id.tvOldPrice)
    public TextView tvOldPrice;
    @BindView(R.id.tvOnlineShop)
    public TextView tvOnlineShop;
    @BindView(R.id.tvOutOfStock)
    public TextView tvOutOfStock;
    @BindView(R.id.tvPackList)
    public TextView tvPackList;
    @BindView(R.id.tvPriceTip)
    public TextView tvPriceTip;
    @BindView(R.id.tvSelfIns)
    public TextView tvSelfIns;
    @BindView(R.id.tvShoppingCart)
    public TextView tvShoppingCart;
    @BindView(R.id.tvSpecTip)
    public TextView tvSpecTip;
    @BindView(R.id.tvStandValue)
    public TextView tvStandValue;
    @BindView(R.id.tvStock)
    public TextView tvStock;
    @BindView(R.id.tvTerm)
    public TextView tvTerm;

    /**
     * Posts the item id to the info endpoint with the bearer token. All view updates happen inside
     * runOnUiThread.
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
                    // The body is read on OkHttp's callback thread. The parsing then moves to the
                    // UI thread because it touches views, and the string can only be read once.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // The per-item lists are cleared so that a reload does not append
                                // to the previous item's data.
                                mPicStrList.clear();
                                insModelList.clear();
                                mInsModelData.clear();
                                mInsBuyOutModelData.clear();
                                mInsRecentModelData.clear();
                                mSupportRegionList.clear();
                                mInsWholesaleModelData.clear();
                                JSONObject jsonObj = new JSONObject(result);
                                // A null "data" field shows the no-info state and stops parsing,
                                // without going through the delayed skeleton hide used on the
                                // other paths.
                                if (jsonObj.isNull("data")) {
                                    noInsInfo();
                                    return;
                                }
                                JSONObject jsonDataObj = jsonObj.getJSONObject("data");
                                // org.json's optDouble returns NaN when "onlineTransaction" is
                                // missing or not numeric. NaN fails both "mOnlineTransaction >= 0"
                                // and "< 0" and passes "!= -2", so a missing value takes the
                                // purchase path below and never shows the online-enquiry layout.
                                mOnlineTransaction = jsonDataObj.optDouble("onlineTransaction");
                                //首先用平台mec_id，当mec_id为空时，使用运营方mec_id
                                if (Utils.isEmptyStr(getIntent().getStringExtra("mec_id"))) {
                                    mOrgId = getIntent().getStringExtra("mec_id");
                                } else {
                                    mOrgId = jsonDataObj.optString("orgId");
                                }
                                // These follow-up requests start before the rest of the parsing,
                                // so they only depend on mOrgId.
                                getOrgInfo(mOrgId);
                                //平台机构详情
                                getMecDetail(mOrgId);
                                //热门仪器
                                getHotInsCon();
                                //资讯信息
                                getNoticeLiving();
                                //仪器轮播图
                                JSONArray pArray = jsonDataObj.getJSONArray("pics");
                                // Each picture is added at the same index to three lists: the
                                // banner, the big-picture viewer and the plain URL list.
                                if (pArray.length() > 0) {
                                    for (int i = 0; i < pArray.length(); i++) {
                                        DataBean dataBean = new DataBean(pArray.get(i).toString(), null, 1);
                                        mBannerData.add(dataBean);

                                        mUvInfo = new UserViewInfo(pArray.get(i).toString());
                                        mPicList.add(mUvInfo);
                                        mPicStrList.add(pArray.get(i).toString());
                                    }
                                    //详情页分享出去的图片
                                    mGoodsPic = mBannerData.get(0).imageUrl;

                                    // The share bitmap is loaded off the UI thread and scaled to
                                    // 90×90. Any failure is ignored, and mShareBm keeps whatever
                                    // value it already held.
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
                                initBannerListener();

                                /* 仪器类型 0 正常仪器 1 二手仪器 2 标准物质，3、4、5 按正常仪器处理 */
                                mInsType = jsonDataObj.optInt("secondHand");
                                if (mInsType == 3 || mInsType == 4 || mInsType == 5) {
                                    mInsType = 0;
                                }
                                String mInsTypeInfo = "mInsType=========" + mInsType;
                                //二手仪器立即购买改为申请购买
                                if (mInsType == 1) {
                                    tvBuyNowCG.setVisibility(View.VISIBLE);
                                    tvBuyNow.setVisibility(View.GONE);
                                } else {
                                    tvBuyNowCG.setVisibility(View.GONE);
                                    tvBuyNow.setVisibility(View.VISIBLE);
                                }
                                //仪器分享
                                String share = "";
                                // The share URL is built only when Utils.isEmptyStr(mInsId) holds.
                                // Its extinfo is the JSON
                                // {"insDetail":{"insId":…,"insType":…,"orgId":…}}, URL-encoded as
                                // UTF-8.
                                if (Utils.isEmptyStr(mInsId)) {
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
                                if (Utils.isEmptyStr(mInsBrand.trim())) {
                                    tvInsBrand.setVisibility(View.VISIBLE);
                                    tvInsBrand.setText(mInsBrand);
                                }
                                //是否收藏
                                if (jsonDataObj.optBoolean("collection")) {
                                    tvInsCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ins_detail_col, 0, 0);
                                } else {
                                    tvInsCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ins_detail_uncol, 0, 0);
                                }
                                //发货地区
                                JSONArray pldArray = jsonDataObj.getJSONArray("placeDeliveryList");
                                String listInfo = pldArray.toString();
                                // Only a list that passes Utils.isEmptyStr and is neither [] nor
                                // [""] is shown. Brackets, quotes and commas are stripped with no
                                // separator added, so ["A","B"] becomes "AB" before
                                // Utils.addressRelease.
                                if (Utils.isEmptyStr(listInfo) && !listInfo.equals("[\"\"]") && !listInfo.equals("[]")) {
                                    mDevAddress = pldArray.toString().replace("[", "").replace("]", "").replace("\"", "").replace(",", "");
                                    tvDelAds.setVisibility(View.VISIBLE);
                                    tvDelAds.setText(Utils.addressRelease(mDevAddress));
                                }

                                mMinBuyCount = jsonDataObj.optInt("minimumStart");
                                //价格展示方式
                                mShowType = jsonDataObj.optInt("showType");
                                //仪器单位
                                mInsUnit = jsonDataObj.optString("unit");
                                //仪器总库存
                                mInsTotalStock = jsonDataObj.optInt("stock");
                                // Every model goes into mInsModelData and mInsWholesaleModelData.
                                // The buy-out list gets models with transferStatus, and the rent
                                // list gets models with leaseStatus. For type 0 every model goes
                                // into both lists.
                                if (!jsonDataObj.isNull("modelList")) {
                                    JSONArray mlArray = jsonDataObj.getJSONArray("modelList");
                                    List<Double> sourcePriceList = null;
                                    if (mlArray.length() > 0) {
                                        // Only the first model's "price" decides whether min and
                                        // max are computed. If that price is null, mInsPrice,
                                        // mInsMinPrice and mInsMaxPrice keep the values they
                                        // already held.
                                        JSONObject modelJsonObj = mlArray.getJSONObject(0);
                                        for (int i = 0; i < mlArray.length(); i++) {
                                            JSONObject modelItemObj = mlArray.getJSONObject(i);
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
                                        if (mInsType != 1) {
                                            tvBuyNow.setVisibility(View.VISIBLE);
                                        }
                                        sourcePriceList = new ArrayList<>();
                                        if (!modelJsonObj.isNull("price")) {
                                            mInsPrice = modelJsonObj.optDouble("price");
                                            //取最低价
                                            for (int i = 0; i < mInsModelData.size(); i++) {
                                                sourcePriceList.add(mInsModelData.get(i).getPrice());
                                            }

                                            // Min and max are taken over all models, not just the
                                            // first. Prices 120, 80 and 200 give a min of 80 and a
                                            // max of 200.
                                            mInsPrice = Collections.min(sourcePriceList);
                                            mInsMinPrice = Collections.min(sourcePriceList);
                                            mInsMaxPrice = Collections.max(sourcePriceList);
                                        }
                                    }
                                    // With more than one price source, the last assignment wins.
                                    // For type 1, buy-out prices overwrite the rent range. When
                                    // both exist, the range runs from the lowest rent to the
                                    // highest buy-out: rent 50–90 and buy-out 300–500 give 50–500.
                                    switch (mInsType) {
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
                                        case 1:
                                            tvMinCount.setText(mMinBuyCount + mInsUnit + getString(R.string.ins_mini_buy_count_tip));
                                            tvAcMinCount.setText(mMinBuyCount + mInsUnit + getString(R.string.ins_mini_buy_count_tip));
                                            tvSpecTip.setText(mInsModelData.size() + getString(R.string.ins_detail_spec_tip));
                                            llGoodsDetails.setVisibility(View.VISIBLE);
                                            List<Double> sourceRentPriceList = new ArrayList<>();
                                            List<Double> sourceBuyOutPriceList = new ArrayList<>();
                                            // mIsLease and mIsTrans end up holding the flags of
                                            // the last model in the list, and the showType block
                                            // reads mIsLease. mIsBuyOut becomes 1 as soon as any
                                            // model allows transfer.
                                            for (int i = 0; i < mInsModelData.size(); i++) {
                                                mIsLease = mInsModelData.get(i).isLeaseStatus();
                                                mIsTrans = mInsModelData.get(i).isTransferStatus();
                                                if (mIsLease) {
                                                    sourceRentPriceList.add(mInsModelData.get(i).getLeasePrice());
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
                                            llStandIns.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                                mInsName = jsonDataObj.optString("instrumentName");
                                //属性
                                if (!jsonDataObj.isNull("attributeList")) {
                                    JSONObject attJsonObj;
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
                                        if (Utils.isEmptyStr(mCasNum)) {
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
                                        if (Utils.isEmptyStr(mDelTime)) {
                                            rlDelTime.setVisibility(View.VISIBLE);
                                            tvDelTime.setText(mDelTime);
                                        }
                                        //非标仪器库存
                                        mGoodsStock = standObjModel.optInt("stock");
                                        tvStock.setText(mGoodsStock + "");

                                        // The amount picker is capped at the substance stock, and
                                        // each change is written back to mGoodsCount.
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
                                        if (Utils.isEmptyStr(mGoodsTerm)) {
                                            rlTerm.setVisibility(View.VISIBLE);
                                            tvTerm.setText(mGoodsTerm);
                                        }
                                        // For type 2 the attributes move into rlAttr, and the
                                        // generic rlGoodsAttr row is hidden.
                                        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
                                            rlAttr.setVisibility(View.VISIBLE);
                                            rlGoodsAttr.setVisibility(View.GONE);
                                            tvGoodsAttr.setText(Utils.returnStr(mGoodsAttrList));
                                        }
                                        // Zero substance stock dims the three purchase buttons to
                                        // half alpha and makes them unclickable.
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
                                // "#0.00" always gives two decimals, so 1234.5 becomes "1234.50"
                                // and 0.5 becomes "0.50".
                                DecimalFormat df = new DecimalFormat("#0.00");
                                // showType 1 shows a single price and 2 shows a min–max range when
                                // the two differ. 3 switches to the package layout. If the lease
                                // flag is set, the rent price with its suffix replaces both. Any
                                // other value leaves the price layouts untouched.
                                switch (mShowType) {
                                    case 1:
                                        //传统展示方式,非标仪器不需要规格
                                        if (mInsType == 2) {
                                            rlSpec.setVisibility(View.GONE);
                                        } else {
                                            // Only -2 keeps the spec row hidden here. The
                                            // online-enquiry block below can still hide it.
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
                                    case 3:
                                        //包装展示方式
                                        pricePackageInfo();
                                        llBuyType1.setVisibility(View.GONE);
                                        llBuyType2.setVisibility(View.VISIBLE);
                                        break;
                                }

                                //物流ID
                                mLogisticsId = jsonDataObj.optInt("logisticsId");
                                mLogId = jsonDataObj.optInt("logisticsId");
                                if (mLogisticsId == 0) {
                                    tvFareTip.setText(getString(R.string.ins_fare_tip1));
                                } else {
                                    tvBuyNowCG.setAlpha(0.5f);
                                    tvBuyNowCG.setClickable(false);
                                    // This hides purchase for items from another organisation,
                                    // using whatever value mStatus holds at this point; "status"
                                    // is read further down.
                                    if (!GlobalVar.org_id.equals(mOrgId) && mStatus == 1) {
                                        tvNotSupport.setVisibility(View.VISIBLE);
                                        tvBuyNow.setAlpha(0.5f);
                                        tvBuyNow.setClickable(false);
                                    }
                                    // One fare-template entry is added per region, and its region
                                    // code goes into mSupportRegionList. The free-shipping fields
                                    // keep only the last entry's values. deliveryTemSet runs once
                                    // after all entries have been added.
                                    if (!jsonDataObj.isNull("logisticsDetailList")) {
                                        JSONArray logisticsDArray = jsonDataObj.getJSONArray("logisticsDetailList");
                                        if (logisticsDArray != null && logisticsDArray.length() > 0) {
                                            JSONObject logDItem;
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
                                String spd = jsonDataObj.optString("specialDeliveryService");
                                if (Utils.isEmptyStr(spd)) {
                                    tvAssure2.setVisibility(View.VISIBLE);
                                    tvAssure2.setText(spd);
                                    if (spd.contains("24")) {
                                        tvAssure2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure4, 0, 0, 0);
                                    } else if (spd.contains("48")) {
                                        tvAssure2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure6, 0, 0, 0);
                                    } else {
                                        tvAssure2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure5, 0, 0, 0);
                                    }
                                }
                                //退货政策
                                String returnPolicy = jsonDataObj.optString("returnPolicy");
                                // An exact match with the ins_assure2 string is checked before the
                                // "7" substring test, so that text keeps its own icon even if it
                                // contains a 7.
                                if (Utils.isEmptyStr(returnPolicy)) {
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
                                if (warrantyPeriod != 0) {
                                    tvWarranty1.setVisibility(View.VISIBLE);
                                    tvWTip1.setVisibility(View.VISIBLE);
                                    tvWarranty1.setText(getString(R.string.ins_after_sale_warranty_tip1) + warrantyPeriod + getString(R.string.ins_after_sale_warranty_tip2));
                                }
                                int instrumentInvoice = jsonDataObj.optInt("instrumentInvoice");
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
                                // Zero total stock disables all three purchase buttons. The
                                // out-of-stock label appears only when mOnlineTransaction is below
                                // 0, because the enquiry layout handles the other case.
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
                                // On the success path the skeleton is hidden after 300 ms, and the
                                // bottom bar is shown at the same time.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        skeletonScreen.hide();
                                        llInsDetailBottom.setVisibility(View.VISIBLE);
                                    }
                                }, 300);
                                // Builds the overall price range from every enabled price:
                                // transfer and lease prices for any model, the base price for type
                                // 0, and mStandInsPrice once per model for type 2. For example,
                                // one model with transfer 3000 and lease 200 gives a range of 200
                                // to 3000.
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
                                // An empty list makes Collections.min throw
                                // NoSuchElementException, which is swallowed here. In that case
                                // the price text from the showType step and the earlier
                                // mCustomerPrice both stay as they are.
                                try {
                                    insMinPrice = Collections.min(sourcePriceList);
                                    double insMaxPrice = Collections.max(sourcePriceList);
                                    if (mInsType != 2) {
                                        // Both ends 0 shows the consult text instead of "¥0". Type
                                        // 2 keeps the price text set from the standard substance,
                                        // but still takes mCustomerPrice from this list.
                                        if (insMinPrice == 0 && insMaxPrice == 0) {
                                            tvInsPrice.setText(getString(R.string.ind_con_dy));
                                        } else if (insMinPrice == insMaxPrice) {
                                            Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(insMinPrice), 14);
                                        } else {
                                            Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(insMinPrice) + "-" + Utils.numToW4(insMaxPrice), 14);
                                        }
                                    }
                                    mCustomerPrice = Collections.min(sourcePriceList);
                                } catch (Exception ignored) {
                                }
                                //仪器上下架状态 0 下架 1 上架
                                mStatus = jsonDataObj.getInt("status");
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
                                    // The viewer's own organisation's items show the self tag, set
                                    // mIsSelf to 1, and disable purchase.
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
                                // Activity data is optional. Without it the plain name is shown
                                // and the countdown row is hidden.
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

                                    // The tag image is fetched on a worker thread because it needs
                                    // network access. The name is prefixed with two spaces, and
                                    // the span puts the drawable over the first one. Bounds are
                                    // converted from dp using the drawable's intrinsic size. The
                                    // text is set back on the UI thread, and only activity type 1
                                    // shows the icon. In this branch the name is set only from
                                    // this thread.
                                    if (Utils.isEmptyStr(mActivityTag)) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mAcTagDrawable = Utils.getImageNetwork(mActivityTag);
                                                if (Utils.isEmptyStr(mInsName)) {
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
                                    // An activity price of 0 is treated as no price, so the
                                    // activity price views keep their previous text. The extra
                                    // price tips appear only when there is more than one model.
                                    if (mActivityPrice != 0) {
                                        String modelInfo = "mInsModelData---------------" + mInsModelData.size() + "?mActivityPrice==" + mActivityPrice;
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
                                    // The original price line is shown only when the activity
                                    // status is 2.
                                    if (Utils.isEmptyStr(String.valueOf(mOldPrice)) && mActivityStatus == 2) {
                                        tvOldPrice.setVisibility(View.VISIBLE);
                                        tvOldPrice.setText(getString(R.string.ins_detail_activity_tip2) + Utils.numToW4(mOldPrice));
                                    }
                                    String timeInfo = "mActivityStatus==========" + mActivityStatus + "mActivityCountDown====" + mActivityCountDown;
                                    if (mActivityStatus == 1) {
                                        //即将开始
                                        rlActivityTime.setVisibility(View.VISIBLE);
                                        llActivityPrice.setVisibility(View.VISIBLE);
                                        // countDown is in seconds and the timers take
                                        // milliseconds, so 90 becomes 90000 ms with a tick every
                                        // 1000 ms. Status 1 is the upcoming case. Every other
                                        // status is treated as in progress and hides the normal
                                        // price layout.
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
                                // After any parse error the skeleton is still hidden, but the
                                // bottom bar is not made visible. Type 2 falls back to the
                                // standard-substance price.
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
                    // A non-success HTTP status hides the skeleton and shows the bottom bar,
                    // leaving the fields as they were.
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
}
