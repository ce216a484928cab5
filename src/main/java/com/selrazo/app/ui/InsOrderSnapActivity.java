/*
 * Shows a read-only snapshot of one instrument order line and the shop that sold it. onCreate
 * binds the views and calls insSnap, which reads ids, price, count and model from the launching
 * Intent and then starts insDetail. insDetail's response picks the order entry matching mInsId and
 * mOrderItemId, sets layout visibility and collects picture URLs, then chains getOrgInfo,
 * initBannerListener and insInfo, so mOrgId and mBannerData are filled before those use them. All
 * three POST requests go through the shared OkHttp client with the bearer token and apply their
 * results on the UI thread. Click handlers open the goods detail, the shop home (chosen by
 * mOrgType), the big-image viewer, a bottom attribute dialog and a spec list toggle.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selrazo.app.R;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.InsSpecBean;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.IconFontView;
import com.tencent.mm.opensdk.utils.Log;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

// 设备交易快照
public class InsOrderSnapActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Model row; insDetail sets its visibility from the entry's hand value and hides it again when
     * showType is 3.
     */
    @BindView(R.id.rl_ins_model)
    public RelativeLayout rlInsModel;
    /**
     * Block for standard-substance fields, made visible only when the matching entry's hand is 2.
     */
    @BindView(R.id.ll_stand_ins)
    public LinearLayout llStandIns;
    @BindView(R.id.tvGoodsNum)
    public TextView tvGoodsNum;
    @BindView(R.id.rl_cas_num)
    public RelativeLayout rlCasNum;
    @BindView(R.id.tvCasNum)
    public TextView tvCasNum;
    @BindView(R.id.tvGoodsSpec)
    public TextView tvGoodsSpec;
    @BindView(R.id.tvStandValue)
    public TextView tvStandValue;
    @BindView(R.id.rl_del_time)
    public RelativeLayout rlDelTime;
    @BindView(R.id.tvDelTime)
    public TextView tvDelTime;
    /**
     * Picture carousel, filled from mBannerData by initBannerListener after the detail response is
     * parsed.
     */
    @BindView(R.id.mBanInsDetail)
    public Banner mBanInsDetail;
    @BindView(R.id.tvInsPrice)
    public TextView tvInsPrice;
    @BindView(R.id.tvInsModel)
    public TextView tvInsModel;
    @BindView(R.id.tvInsName)
    public TextView tvInsName;
    @BindView(R.id.tvInsBrand)
    public TextView tvInsBrand;
    @BindView(R.id.tvDevAddress)
    public TextView tvDevAddress;
    @BindView(R.id.imgShopLogo)
    public ImageView imgShopLogo;
    @BindView(R.id.tvOrgName)
    public TextView tvOrgName;
    @BindView(R.id.tvYear)
    public TextView tvYear;
    @BindView(R.id.tvOrgAds)
    public TextView tvOrgAds;
    @BindView(R.id.tvShopCount)
    public TextView tvShopCount;
    @BindView(R.id.rl_attr)
    public RelativeLayout rlAttr;
    @BindView(R.id.tvGoodsAttr)
    public TextView tvGoodsAttr;
    /**
     * Container that insSpecInfo empties and refills with one inflated row per visible spec.
     */
    @BindView(R.id.llSpec)
    public LinearLayout llSpec;
    /**
     * Expand/collapse toggle; its current text decides the direction of the next click.
     */
    @BindView(R.id.ifvSpecOpen)
    public IconFontView ifvSpecOpen;
    @BindView(R.id.ll_pro_attr)
    public LinearLayout llProAttr;
    /**
     * Renders the HTML product introduction from insInfo.
     */
    @BindView(R.id.wvInsIntro)
    public WebView wvInsIntro;
    @BindView(R.id.ll_pro_intro)
    public LinearLayout llProIntro;
    @BindView(R.id.tvPackList)
    public TextView tvPackList;
    @BindView(R.id.ll_pro_list)
    public LinearLayout llProList;
    /**
     * Warranty, invoice and home-install rows come in pairs (text plus tip) and are shown
     * individually by insInfo.
     */
    @BindView(R.id.tvWarranty1)
    public TextView tvWarranty1;
    @BindView(R.id.tvWTip1)
    public TextView tvWTip1;
    @BindView(R.id.tvWarranty2)
    public TextView tvWarranty2;
    @BindView(R.id.tvWTip2)
    public TextView tvWTip2;
    @BindView(R.id.tvWarranty3)
    public TextView tvWarranty3;
    @BindView(R.id.tvWTip3)
    public TextView tvWTip3;
    /**
     * Wrapper for the three after-sale pairs, shown only when at least one of them is shown.
     */
    @BindView(R.id.ll_w)
    public LinearLayout llW;
    @BindView(R.id.tvAssure2)
    public TextView tvAssure2;
    @BindView(R.id.tvAssure3)
    public TextView tvAssure3;
    /**
     * Alternate attribute row, used instead of rlAttr whenever mInsType is not 2.
     */
    @BindView(R.id.rl_attr1)
    public RelativeLayout rlAttr1;
    @BindView(R.id.tvGoodsAttr1)
    public TextView tvGoodsAttr1;

    public String mGoodsNum;
    public String mGoodsSpec;
    public String mStandardValue;
    public String mCasNum;
    public String mDelTime;
    public String mInsName;
    public String mInsBrand;
    /**
     * Base order id from the Intent, sent as baseOrderId by insDetail.
     */
    public String mOrderId;
    /**
     * Order line id from the Intent; it selects the entry that fills name, brand, address and
     * pictures, and insInfo posts it as orderId.
     */
    public String mOrderItemId;
    /**
     * Filled from the detail response; getOrgInfo, toGoodsDetail and toShopHome read it, so it is
     * null until that response arrives.
     */
    public String mOrgId;
    public double mPrice;
    public int mBuyCount;
    public String mModelName;
    public String mInsId;
    //规格list  size()
    public List<InsSpecBean> mSpecList = new ArrayList<>();
    /**
     * -1 means insSpecInfo has not yet chosen a count and should pick it itself; any other value
     * is the number of rows to draw.
     */
    public int mSpecSize = -1;
    //产品属性
    public Dialog mGoodsAttrDialog;
    public SerGoodsAttrBean mSerGoodsAttrBean;
    /**
     * Appended to by insInfo and read by both the attribute summary text and goodsAttrDialog.
     */
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    /**
     * Raw hand value of the matching entry; 3, 4 and 5 are rewritten to 0 before the layout
     * switch.
     */
    public int mHand;
    //查看大图的图片地址
    public ArrayList<String> mPicStrList = new ArrayList<>();
    //加载DataBean数据集合
    public List<DataBean> mBannerData = new ArrayList<>();
    /**
     * From the Intent (default 0); decides which attribute row insInfo uses and is forwarded to
     * the goods detail page.
     */
    public int mInsType;
    /**
     * Set by getOrgInfo; 1 routes toShopHome to ShopOrgHomeActivity, and it stays 0 until that
     * response arrives.
     */
    public int mOrgType;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tvViewGoodsDetail)
    public void tvViewGoodsDetail() {
        toGoodsDetail();
    }

    //---------------------查看店铺详情----------------------------
    @OnClick(R.id.rl_org_info)
    public void rlOrgInfo() {
        toShopHome();
    }

    // 规格展开关闭
    @OnClick(R.id.ifvSpecOpen)
    public void ifvSpecOpen() {
        //规格信息
        if (ifvSpecOpen.getText().equals(getString(R.string.order_test_item_open))) {
            // Text equal to the open label means the list is collapsed, so this click expands it
            // to every spec.
            ifvSpecOpen.setText(getString(R.string.order_test_item_close));
            mSpecSize = mSpecList.size();
        } else {
            ifvSpecOpen.setText(getString(R.string.order_test_item_open));
            // Collapsing caps the list at five rows, e.g. 8 specs show 5 and 3 specs show 3.
            if (mSpecList.size() >= 5) {
                mSpecSize = 5;
            } else {
                mSpecSize = mSpecList.size();
            }
        }
        // Rebuilds the rows with the new mSpecSize; mSpecSize is no longer -1 here, so the
        // toggle's visibility is left alone.
        insSpecInfo();
    }

    //----------------------产品属性-----------------------------------
    @OnClick(R.id.rl_attr)
    public void rlAttr() {
        // Both attribute rows open the same dialog; only one of them is made visible by insInfo.
        goodsAttrDialog();
    }

    @OnClick(R.id.rl_attr1)
    public void rlAttr1() {
        goodsAttrDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_order_snapshot);
        // Binding must come before insSnap, because insSnap and every callback write to the bound
        // views.
        unbinder = ButterKnife.bind(this);
        insSnap();
    }

    @SuppressLint("SetTextI18n")
    public void insSnap() {
        tvTitle.setText(getString(R.string.order_transaction_snapshot));
        mOrderId = getIntent().getStringExtra("order_id");
        mOrderItemId = getIntent().getStringExtra("order_item_id");
        // Missing extras fall back to 0 for price, count and type.
        mPrice = getIntent().getDoubleExtra("order_goods_price", 0);
        mBuyCount = getIntent().getIntExtra("ins_buy_count", 0);
        mModelName = getIntent().getStringExtra("ins_brand_model");
        mInsId = getIntent().getStringExtra("ins_id");
        mInsType = getIntent().getIntExtra("ins_type", 0);
        Log.d("data", "mInsId============" + mInsId);
        // numberF is inherited and formats the price for display.
        tvInsPrice.setText(numberF.format(mPrice));
        // Joins model and quantity, e.g. model "M1" and count 2 give "M1,2" followed by the unit
        // string.
        tvInsModel.setText(mModelName + "," + mBuyCount + getString(R.string.ins_detail_count_unit));
        // Starts the request chain; the remaining screens fill in only when responses arrive.
        insDetail();
    }

    public void insDetail() {
        // Loading dialog stays up until the success branch dismisses it.
        Utils.showDialog(InsOrderSnapActivity.this);
        FormBody formBody = new FormBody.Builder()
                .add("baseOrderId", mOrderId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.orders.example/api/order/instrument/order/app/user/detail")
                .post(formBody)
                .build();

        // enqueue runs the call asynchronously, and its callbacks do not run on the main thread,
        // so every view update below goes through runOnUiThread.
        Call call = JCBApplication.client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the callback thread, and only the resulting string is
                    // handed to the UI runnable.
                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                //清除之前的数据
                                mBannerData.clear();
                                // A missing data object throws into the outer catch, which only
                                // logs, so no shop info, banner or insInfo request follows.
                                JSONObject jsonObject = new JSONObject(result).getJSONObject("data");

                                mOrgId = jsonObject.optString("orgId");
                                JSONArray array = jsonObject.getJSONArray("instrumentOrderBeanList");
                                // Every entry is scanned, but only the one whose instrumentId
                                // equals mInsId changes the screen; optString gives "" for a
                                // missing id, which never matches a real id.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    String insId = obj.optString("instrumentId");
                                    Log.d("insSnap", "insId===" + insId + "?mInsId===" + mInsId);
                                    if (insId.equals(mInsId)) {
                                        mHand = obj.optInt("hand");
                                        Log.d("insSnap", "mHand===" + mHand);
                                        // Folding 3, 4 and 5 into 0 gives them the same layout as
                                        // purchase type; values with no case below leave
                                        // visibility untouched.
                                        if (mHand == 3 || mHand == 4 || mHand == 5) {
                                            mHand = 0;
                                        }
                                        switch (mHand) {
                                            case 0:
                                                rlInsModel.setVisibility(View.VISIBLE);
                                                break;
                                            case 1://购买型
                                                rlInsModel.setVisibility(View.VISIBLE);
                                                break;
                                            case 2://标准品自定义型
                                                llStandIns.setVisibility(View.VISIBLE);
                                                rlInsModel.setVisibility(View.GONE);
                                                // isNull is true both for an absent key and for JSON
                                                // null, so getJSONObject is reached only with a
                                                // value present.
                                                if (!obj.isNull("substanceOrderVo")) {
                                                    JSONObject vo = obj.getJSONObject("substanceOrderVo");
                                                    mGoodsNum = vo.optString("standardSubstanceNo");
                                                    tvGoodsNum.setText(mGoodsNum);
                                                    mCasNum = vo.optString("casNo");
                                                    // CAS number and delivery time rows appear only when
                                                    // non-empty, while number, spec and standard value
                                                    // are always written.
                                                    if (Utils.isNotEmptyStr(mCasNum)) {
                                                        rlCasNum.setVisibility(View.VISIBLE);
                                                        tvCasNum.setText(mCasNum);
                                                    }
                                                    mGoodsSpec = vo.optString("specifications");
                                                    tvGoodsSpec.setText(mGoodsSpec);
                                                    mStandardValue = vo.optString("standardValue");
                                                    tvStandValue.setText(mStandardValue);
                                                    mDelTime = vo.optString("deliveryTime");
                                                    if (Utils.isNotEmptyStr(mDelTime)) {
                                                        rlDelTime.setVisibility(View.VISIBLE);
                                                        tvDelTime.setText(mDelTime);
                                                    }
                                                }
                                                break;
                                        }//switch
                                        // Checked after the switch so showType 3 hides the model
                                        // row even when case 0 or 1 just showed it.
                                        int type = obj.optInt("showType");
                                        if (type == 3) {
                                            rlInsModel.setVisibility(View.GONE);
                                        }


                                        // Name, brand, address and pictures come only from the
                                        // entry that matches both the instrument id and this order
                                        // line id.
                                        String itemId = obj.optString("omsInstrumentOrderId");
                                        if (itemId.equals(mOrderItemId)) {
                                            mInsName = obj.optString("instrumentName");
                                            if (Utils.isNotEmptyStr(mInsName)) {
                                                tvInsName.setText(mInsName);
                                            }
                                            mInsBrand = obj.optString("brand");
                                            if (Utils.isNotEmptyStr(mInsBrand)) {
                                                tvInsBrand.setVisibility(View.VISIBLE);
                                                tvInsBrand.setText(mInsBrand);
                                            }
                                            String address = obj.optString("placeDelivery");
                                            if (Utils.isNotEmptyStr(address)) {
                                                tvDevAddress.setVisibility(View.VISIBLE);
                                                tvDevAddress.setText(address);
                                            }

                                            // This inner catch swallows a missing or malformed
                                            // instrumentPic, so the calls after the loop still
                                            // run.
                                            try {
                                                JSONArray imgArray = obj.getJSONArray("instrumentPic");

                                                ArrayList<String> imgList = new ArrayList<>();
                                                if (imgArray != null && imgArray.length() > 0) {
                                                    for (int j = 0; j < imgArray.length(); j++) {
                                                        // Each URL becomes one banner item and is appended
                                                        // to mPicStrList in the same order, so a banner
                                                        // position also indexes the big-image list.
                                                        DataBean dataBean = new DataBean(imgArray.get(j).toString(), null, 1);
                                                        mBannerData.add(dataBean);
                                                        //查看大图
                                                        mPicStrList.add(imgArray.get(j).toString());
                                                    }


                                                }
                                            } catch (Exception e) {

                                            }
                                        }

                                    }

                                }


                                // Runs after the loop because its request body needs mOrgId from
                                // this response.
                                getOrgInfo();
                                //设置图片,数据加载
                                initBannerListener();

                                insInfo();
                            } catch (Exception e) {
                                Log.e("insSnap", "e----------------" + e.getMessage());
                            }
                        }
                    });

                } else {
                    // Closing the unsuccessful response releases its connection before the error
                    // message is shown.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }


            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }
        });

    }

    //设备信息
    public void insInfo() {
        // The order line id is posted under the key orderId.
        FormBody formBody = new FormBody.Builder()
                .add("orderId", mOrderItemId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.orders.example/api/order/instrument/order/info")
                .post(formBody)
                .build();

        Call call = JCBApplication.client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                //清除之前的数据
                                mSpecList.clear();
                                JSONObject dataObj = new JSONObject(result).getJSONObject("data");
                                //属性
                                String specStr = dataObj.optString("attributeJson");
                                if (Utils.isNotEmptyStr(specStr)) {
                                    JSONArray specArray = new JSONArray(specStr);
                                    Log.d("data", "attrArray============" + specArray.toString());
                                    if (specArray.length() > 0) {
                                        for (int i = 0; i < specArray.length(); i++) {
                                            JSONObject obj = specArray.getJSONObject(i);
                                            // Each array element becomes one name/value bean
                                            // appended to mGoodsAttrList.
                                            mSerGoodsAttrBean = new SerGoodsAttrBean();
                                            mSerGoodsAttrBean.setId(obj.optString("id"));
                                            mSerGoodsAttrBean.setName(obj.optString("attributeName"));
                                            mSerGoodsAttrBean.setValue(obj.optString("attributeContent"));
                                            mGoodsAttrList.add(mSerGoodsAttrBean);
                                        }
                                        //显示属性
                                        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
                                            // Type 2 shows the summary in rlAttr, any other type
                                            // in rlAttr1; Utils.returnStr builds the summary text
                                            // from the list.
                                            if (mInsType == 2) {
                                                rlAttr.setVisibility(View.VISIBLE);
                                                tvGoodsAttr.setText(Utils.returnStr(mGoodsAttrList));
                                            } else {
                                                rlAttr1.setVisibility(View.VISIBLE);
                                                tvGoodsAttr1.setText(Utils.returnStr(mGoodsAttrList));
                                            }
                                        }
                                    }
                                }
                                //产品简介
                                String introStr = dataObj.optString("introduce");
                                if (Utils.isNotEmptyStr(introStr)) {
                                    llProIntro.setVisibility(View.VISIBLE);
                                    // Text zoom 90 percent, wide viewport with overview mode and
                                    // single-column layout fit the HTML to the screen width.
                                    wvInsIntro.getSettings().setTextZoom(90);
                                    wvInsIntro.getSettings().setUseWideViewPort(true);
                                    wvInsIntro.getSettings().setLoadWithOverviewMode(true);
                                    wvInsIntro.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    // Utils.getHtmlData turns the raw intro into the page that is
                                    // loaded with no base URL.
                                    wvInsIntro.loadDataWithBaseURL(null, Utils.getHtmlData(introStr), "text/html", "utf-8", null);
                                }

                                //装箱清单
                                String packStr = dataObj.optString("contentJson");
                                // If contentJson is not a valid JSON array this throws into the
                                // empty outer catch, and the after-sale section below is skipped.
                                JSONArray packArray = new JSONArray(packStr);
                                String packList = "";
                                if (packArray.length() > 0) {
                                    llProList.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < packArray.length(); i++) {
                                        JSONObject obj = packArray.getJSONObject(i);
                                        // Each name gets a leading semicolon, e.g. "A" and "B"
                                        // build ";A;B", and substring(1) shows "A;B".
                                        packList = packList + ";" + obj.optString("projectName");
                                    }
                                    tvPackList.setText(packList.substring(1));
                                }
                                //售后服务
                                String afterSaleStr = dataObj.optString("instrumentJson");
                                // Only the exact text "{}" counts as having no after-sale data.
                                if (!afterSaleStr.equals("{}")) {
                                    JSONObject obj = new JSONObject(afterSaleStr);
                                    //保修期
                                    int warrantyPeriod = obj.optInt("warrantyPeriod");
                                    // A missing or zero period keeps the warranty pair hidden; 12
                                    // shows tip1 + "12" + tip2.
                                    if (warrantyPeriod != 0) {
                                        tvWarranty1.setVisibility(View.VISIBLE);
                                        tvWTip1.setVisibility(View.VISIBLE);
                                        tvWarranty1.setText(getString(R.string.ins_after_sale_warranty_tip1) + warrantyPeriod + getString(R.string.ins_after_sale_warranty_tip2));
                                    }
                                    //支持发票开具
                                    int invoiceType = obj.optInt("instrumentInvoice");
                                    // Value 2 means invoices are supported; any other value keeps
                                    // the pair hidden.
                                    if (invoiceType == 2) {
                                        tvWarranty2.setVisibility(View.VISIBLE);
                                        tvWTip2.setVisibility(View.VISIBLE);
                                    }
                                    //支持上门安装
                                    int homeInstall = obj.optInt("homeInstall");
                                    if (homeInstall == 2) {
                                        tvWarranty3.setVisibility(View.VISIBLE);
                                        tvWTip3.setVisibility(View.VISIBLE);
                                    }
                                    // Same three conditions as the rows above, so the wrapper
                                    // shows exactly when one of its rows does.
                                    if (warrantyPeriod != 0 || invoiceType == 2 || homeInstall == 2) {
                                        llW.setVisibility(View.VISIBLE);
                                    }
                                    //到货时间
                                    String deliveryService = obj.optString("specialDeliveryService");
                                    if (Utils.isNotEmptyStr(deliveryService)) {
                                        tvAssure2.setVisibility(View.VISIBLE);
                                        tvAssure2.setText(deliveryService);
                                        // "24" is tested before "48", so text containing both gets
                                        // the first icon; other non-empty text gets the default
                                        // icon.
                                        if (deliveryService.contains("24")) {
                                            tvAssure2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure4, 0, 0, 0);
                                        } else if (deliveryService.contains("48")) {
                                            tvAssure2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure6, 0, 0, 0);
                                        } else {
                                            tvAssure2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure5, 0, 0, 0);
                                        }
                                    }
                                    //退货政策
                                    String returnPolicy = obj.getString("returnPolicy");
                                    if (Utils.isNotEmptyStr(returnPolicy)) {
                                        tvAssure3.setVisibility(View.VISIBLE);

                                        tvAssure3.setText(returnPolicy);
                                        // An exact match with the ins_assure2 string wins first,
                                        // then any text containing "7", otherwise the default
                                        // icon.
                                        if (returnPolicy.equals(getString(R.string.ins_assure2))) {
                                            tvAssure3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure7, 0, 0, 0);
                                        } else if (returnPolicy.contains("7")) {
                                            tvAssure3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure2, 0, 0, 0);
                                        } else {
                                            tvAssure3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_assure3, 0, 0, 0);
                                        }
                                    }


                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    // Unlike insDetail, an unsuccessful response here only closes the body and
                    // shows no message.
                    response.close();
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });//call
    }


    //店铺信息
    public void getOrgInfo() {
        // Needs mOrgId, which is why insDetail calls this only after parsing its response.
        FormBody formBody = new FormBody.Builder()
                .add("orgId", mOrgId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.orders.example/api/user/pub/org/shop/detail")
                .post(formBody)
                .build();

        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject JSONMsg = new JSONObject(result);

                                //返回的主要数据
                                JSONObject JSONData = JSONMsg.getJSONObject("data");
                                //机构类型
                                mOrgType = JSONData.optInt("orgType");
                                if (JSONData.has("logo")) {
                                    String logo = JSONData.optString("logo");
                                    // The response can arrive after the activity is finished, and
                                    // Glide rejects loading into a destroyed activity.
                                    if (!isDestroyed()) {
                                        RequestBuilder<Drawable> requestBuilder = Glide.with(InsOrderSnapActivity.this).load(logo).placeholder(R.mipmap.org_default);
                                        // Rounds the logo corners with a radius of 5 and shows
                                        // org_default until the image loads.
                                        requestBuilder.transform(new GlideRoundTransform(5)).into(imgShopLogo);
                                    }
                                }
                                String time = JSONData.optString("settlementDate");
                                if (Utils.isNotEmptyStr(time)) {
                                    // A settlement date alone adds the certification icon beside
                                    // the shop name.
                                    tvOrgName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ins_auth_item, 0);
                                    // Rounds up the value from Utils.getTimeCompareSize, e.g. 1.2
                                    // becomes 2; a result of 0 still shows as 1 in the branch
                                    // below.
                                    int date = (int) Math.ceil(Utils.getTimeCompareSize(Utils.currentTime(), time));
                                    if (date != 0) {
                                        tvYear.setVisibility(View.VISIBLE);
                                        tvYear.setText(date + getString(R.string.report_year));
                                    } else if (Utils.isNotEmptyStr(time)) {
                                        tvYear.setVisibility(View.VISIBLE);
                                        tvYear.setText(1 + getString(R.string.report_year));
                                    }
                                }
                                String orgName = JSONData.optString("orgName");
                                if (Utils.isNotEmptyStr(orgName)) {
                                    tvOrgName.setText(orgName);
                                }
                                String address = JSONData.optString("regionName");
                                if (Utils.isNotEmptyStr(address)) {
                                    tvOrgAds.setText(address);
                                }
                                int insCount = JSONData.optInt("instrumentNum");
                                // A missing count shows as 0.
                                tvShopCount.setText(getString(R.string.shop_count) + " " + insCount);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    //------------------设置商品图片------------------------------------------------------------------
    @Override
    public void OnBannerClick(Object data, int position) {

        // The viewer gets every picture URL and opens at the tapped banner position.
        Intent intent = new Intent(this, BigImgActivity.class);

        intent.putStringArrayListExtra("imgData", mPicStrList);
        intent.putExtra("clickPosition", position);
        startActivity(intent);
    }

    public final void initBannerListener() {
        // Observing this activity's lifecycle lets the banner follow the activity's start and
        // stop, which matters for auto-looping.
        mBanInsDetail.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(this, mBannerData), true)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(this))//circle indicator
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
        // Taps are delivered to OnBannerClick above.
        mBanInsDetail.setOnBannerListener(this);
    }

    public void toGoodsDetail() {
        Intent intent = new Intent(this, NewInsDetailActivity.class);

        // The same instrument id is sent under both ins_id and goods_id.
        intent.putExtra("ins_id", mInsId);
        intent.putExtra("goods_id", mInsId);
        intent.putExtra("ins_type", mInsType);
        intent.putExtra("mec_id", mOrgId);
        startActivity(intent);
    }

    //----------------------查看店铺详情---------------------------------
    public final void toShopHome() {

        // mOrgType 1 opens the organisation home; any other value, including 0 before getOrgInfo
        // answers, opens the regular shop home.
        if (mOrgType == 1) {
            Intent intent = new Intent(this, ShopOrgHomeActivity.class);
            intent.putExtra("mec_id", mOrgId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ShopHomeActivity.class);
            intent.putExtra("mec_id", mOrgId);
            startActivity(intent);
        }

    }

    //-------------------------规格-----------------------------
    public void insSpecInfo() {
        if (llSpec != null) {
            // Clearing first keeps repeated toggles from stacking duplicate rows.
            llSpec.removeAllViews();
        }
        // Only on the first call: more than five specs show 5 plus the toggle, e.g. 7 gives 5 rows
        // with the toggle, while 5 gives all 5 with no toggle.
        if (mSpecSize == -1) {
            if (mSpecList.size() > 5) {
                mSpecSize = 5;
                ifvSpecOpen.setVisibility(View.VISIBLE);
            } else {
                mSpecSize = mSpecList.size();
                ifvSpecOpen.setVisibility(View.GONE);
            }
        }
        // With zero specs nothing is inflated and the spec section stays hidden.
        if (mSpecList != null && mSpecSize > 0) {
            llProAttr.setVisibility(View.VISIBLE);
            for (int i = 0; i < mSpecSize; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_ins_specifications_item, null);
                TextView specNameTv = view.findViewById(R.id.tvSpecName);
                TextView specValueTv = view.findViewById(R.id.tvSpecValue);
                specNameTv.setText(mSpecList.get(i).getAttributeName());
                specValueTv.setText(mSpecList.get(i).getAttributeContent());
                llSpec.addView(view);
            }
        }
    }

    //-------------------------------产品属性------------------------------------------------
    public void goodsAttrDialog() {
        // A new dialog is built on every tap; the cancel listener reads the field, which always
        // holds the latest one.
        mGoodsAttrDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        // The layout is shared with an address picker, so the title is replaced below with the
        // attribute title.
        View view = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mGoodsAttrDialog.setContentView(view);

        //获取Dialog所在的窗体
        Window dialogWindow = mGoodsAttrDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);

        //获得窗体的属性
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.y = 10;//设置Dialog距离底部的距离

        Display d = this.getWindowManager().getDefaultDisplay();
        //获取屏幕宽度
        int width = d.getWidth();
        //高度同样取屏幕宽度
        int height = d.getWidth();
        layoutParams.width = width;//设置窗口的宽度
        layoutParams.height = height;//设置窗口的高度
        //将属性设置给窗体
        dialogWindow.setAttributes(layoutParams);

        TextView areaTitleTv = view.findViewById(R.id.tvAreaTitle);
        areaTitleTv.setText(getString(R.string.ser_area_attr));
        TextView cancelTv = view.findViewById(R.id.tvAdsCancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsAttrDialog.dismiss();
            }
        });

        // Emptied before filling so the list holds only the current attributes.
        LinearLayout linearLayout = view.findViewById(R.id.llRecAds);
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        // One inflated row per attribute, showing its name and value.
        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
            for (int i = 0; i < mGoodsAttrList.size(); i++) {
                //动态添加layout_ser_attr_item
                View frequentlyUsedView = LayoutInflater.from(this).inflate(R.layout.layout_ser_attr_item, null);
                TextView attrNameTv = frequentlyUsedView.findViewById(R.id.tvAttrName);
                TextView attrValueTv = frequentlyUsedView.findViewById(R.id.tvAttrValue);
                attrNameTv.setText(mGoodsAttrList.get(i).getName());
                attrValueTv.setText(mGoodsAttrList.get(i).getValue());
                linearLayout.addView(frequentlyUsedView);
            }

        }
        // Cancelable, so back or an outside tap also closes it, not only the cancel text.
        mGoodsAttrDialog.setCancelable(true);
        mGoodsAttrDialog.show();
    }


}
