/*
 * Drives an order-confirmation screen for one instrument: it reads the chosen models and
 * quantities from the launching intent, shows one row per model, works out freight from the
 * receiving region, and posts the order. Startup fires the organisation-name and instrument-detail
 * requests, and onResume fetches the default address; each OkHttp callback hops back to the UI
 * thread, and all of them share the activity's fields. An address leads to getLogisticId, then
 * getLogisticsTem, then getOrderTotalFare or getFreeShipFare, and finally finalFareFreShow, which
 * updates the rows built by getInsOrderInfo and turns the submit button on or off. Submitting
 * builds a JSON body in insOrderSubmit, posts it in orderSubmit, then opens the cashier or
 * corporate-transfer screen. A background thread started through mHandler parses the bundled
 * city.json.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.CityPickBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.bean.LogisticsBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountInsModelChoseView;
import com.selrazo.app.view.GlideRoundTransform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views and state for the order form. Most fields are written by asynchronous response handlers
 * and read later by the fare and submit code, so their values depend on which request finished
 * last.
 */
public class NewInsOrdSubActivity extends BaseActivity {

    /**
     * Looked up by id in insInit rather than bound by ButterKnife; used for the header and the
     * address card.
     */
    public TextView mTvAdd,mTvInsName,mTvBrand,mTvModel,mTvCount;

    /**
     * Receiver fields come from the default-address response or from a picked AddressBean, and
     * insOrderSubmit sends them as they are. mOrgId comes from the "mec_id" extra and is posted by
     * getOrgInfo and in the order body.
     */
    public String mReceiveAddress,mReceiveContacts,mReceiveContactsPhone,mOrgId;
    
    /**
     * mOrderPrice is the sum of item price times count over mBuyModelList (recomputed in
     * getInsOrderInfo). mGoodsFare is the matched template's base fare, mTotalGoodsFare the final
     * freight, and mTotalPrice the goods total plus freight once finalFareFreShow runs.
     */
    public double mOrderPrice,mGoodsFare,mTotalGoodsFare,mTotalPrice;
    
    public RelativeLayout mRlAddress;
    
    public TextView mTvXj,mTvTotal,mTvOrgName,mTvOrderSubmit;
    
    /**
     * mRegion starts as an empty string, not null, so the startsWith calls in the fare code can
     * run before any address has arrived.
     */
    public String mAddressId,mRegion = "";
    
    @Nullable
    @BindView(R.id.et_remark)
    public EditText etRemark;
    /**
     * Filled from the remark box each time insOrderSubmit runs.
     */
    public String mRemarks;
    
    public TextView mTvName,mTvPhone,mTvAddress;
    
    /**
     * mShopCartIds is a comma-separated id string from the intent; insOrderSubmit parses it into
     * cartIds. mInsPrice is the unit price as text and is parsed in insDetail.
     */
    public String mShopCartIds = "",mInsId,mInsName,mInsPrice;
    /**
     * mIndex picks the entry of the detail's modelList. mBuyCount is checked against mMinimumStart
     * and mStock before submit. mInsType starts from the intent but is replaced by the detail's
     * secondHand value.
     */
    public int mIndex,mBuyCount,mInsType,mLogisticsId,mMinimumStart;
    /**
     * Cleared at the start of each detail parse.
     */
    public List<InsModelBean> mInsModelData = new ArrayList<>();
    /**
     * Filled from the detail response. For type-2 instruments the standard-substance values
     * replace the model name. mStandardId takes the place of mModelId in the body when no buy list
     * is present.
     */
    public String mModelId,mModelNam,mPicPath,mStandardId,mStandardValue;
    /**
     * Integer form of mShopCartIds, built just before it is put into the order body.
     */
    public int[] cartIds;
    
    /**
     * Corporate-transfer row; tapping it selects pay type 2.
     */
    @Nullable
    @BindView(R.id.rl_corp_transfer)
    public RelativeLayout rlCorpTransfer;
    @Nullable
    @OnClick(R.id.rl_corp_transfer)
    public void rlCorpTransfer(){
        payTypeChose(2);
    }
    
    /**
     * Online-payment row; tapping it selects pay type 1.
     */
    @Nullable
    @BindView(R.id.rl_online_pay)
    public RelativeLayout rlOnlinePay;
    @Nullable
    @OnClick(R.id.rl_online_pay)
    public void rlOnlinePay(){
        payTypeChose(1);
    }
    
    /**
     * mIsStockChanged is -1 unless the intent flagged a stock change. The three free-shipping
     * fields come from the logistics list: freeType 1 marks a free-shipping rule, and
     * freeCondition 1 or 2 makes getFreeShipFare compare mFreeAmount with the buy count or the
     * goods total.
     */
    public int mIsStockChanged,mFreeType,mFreeCondition,mFreeAmount;

    @Nullable
    @BindView(R.id.img_online_pay)
    public ImageView imgOnlinePay;
    @Nullable
    @BindView(R.id.img_corp_transfer)
    public ImageView imgCorpTransfer;
    
    /**
     * 1 for online payment, 2 for corporate transfer; defaults to online.
     */
    public int mPayType = 1;

    /**
     * Container that getInsOrderInfo fills with one inflated row per bought model;
     * finalFareFreShow walks its children.
     */
    @Nullable
    @BindView(R.id.ll_order_info)
    public LinearLayout llOrderInfo;

    /**
     * One entry per model being bought, taken from the "ins_buy_list" extra; it drives the rows,
     * the goods total and the body's modelList.
     */
    public List<InsModelBean> mBuyModelList = new ArrayList<>();

    /**
     * Holds the most recently parsed template bean; each one is also added to mLogisticsData.
     */
    public LogisticsBean mLBean;

    /**
     * Cover image raised over the form at startup and hidden once a fare response, a failed
     * address request or the no-address path arrives.
     */
    @Nullable
    @BindView(R.id.img_default_bg)
    public ImageView imgDefaultBg;

    /**
     * Reassigned for every inflated row, so after getInsOrderInfo they point at the last row's
     * views, which are the only ones the fare text and noAdsShow change.
     */
    public TextView tvFareTip,tvInsDetailFare;

    @Nullable
    @BindView(R.id.tv_total_count)
    public TextView tvTotalCount;

    /**
     * Freight templates for the instrument's logistics id, one per region code, rebuilt on every
     * getLogisticsTem response.
     */
    public List<LogisticsBean> mLogisticsData = new ArrayList<>();

    @Nullable
    @BindView(R.id.tv_ads_un_support)
    public TextView tvAdsUnSupport;
    
    /**
     * mBackAds becomes 1 once an address is picked. mAllSupport becomes 1 when the logistics id is
     * 0, which keeps finalFareFreShow from locking submit. mStock is the stock limit checked on
     * submit.
     */
    public int mBackAds = -1,mAllSupport = -1,mStock;

    @SuppressLint("StaticFieldLeak")
    public static NewInsOrdSubActivity instance;
    /**
     * Last result from the address picker. onResume passes it to defaultAddress, so a picked
     * address is applied again over the server default.
     */
    public Intent mAdsData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_order_submit);
        // Binding must happen before insInit, which uses the @BindView fields right away.
        unbinder = ButterKnife.bind(this);
        insInit();
    }

    @SuppressLint("SetTextI18n")
    public void insInit() {
        // Keeps the cover image above the form until the fare or address flow hides it.
        imgDefaultBg.bringToFront();
        // Message 1 makes the handler start the city-data parsing thread once.
        mHandler.sendEmptyMessage(1);
        // Every extra read sits in one try; an exception stops the remaining reads and leaves
        // their fields at their defaults.
        try {
            mShopCartIds = getIntent().getStringExtra("shop_cart_ids");
            mOrderPrice = getIntent().getDoubleExtra("order_price", 0);
            mIndex = getIntent().getIntExtra("ins_index",0);
            mBuyCount = getIntent().getIntExtra("ins_buy_count",1);
            mOrgId = getIntent().getStringExtra("mec_id");
            mInsId = getIntent().getStringExtra("ins_id");
            mInsType = getIntent().getIntExtra("ins_type",1);
            mLogisticsId = getIntent().getIntExtra("logistics_id",-1);
            mStock = getIntent().getIntExtra("ins_stock",1);
            List<?> isList = (List<?>) getIntent().getSerializableExtra("is_shop_cart_list");
            // Unchecked cast of the serialized list. If the extra is absent the list is null; the
            // size call then throws into the catch below, so the stock-changed extra is not read.
            mBuyModelList = (List<InsModelBean>) getIntent().getSerializableExtra("ins_buy_list");

            String buyModelList = "buyModelList================" + mBuyModelList.size();
            mIsStockChanged = getIntent().getIntExtra("order_stock_changed",-1);
            // -1 is the default for a missing extra, so the stock tip appears only when the caller
            // passed a value.
            if (mIsStockChanged != -1){
                ToastUtils.showShort(NewInsOrdSubActivity.this,getString(R.string.stock_submit_tip));
            }
        }catch (Exception ignored){}

        // Title and back views are fields of the base activity, set up here for this screen.
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.order_submit));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvAdd = findViewById(R.id.tv_address_add);
        mTvAdd.setOnClickListener(this);
        mTvInsName = findViewById(R.id.tv_ins_name);
        mTvBrand = findViewById(R.id.tv_ins_order_brand);
        mTvModel = findViewById(R.id.tv_ins_order_model);
        mTvCount = findViewById(R.id.tv_ins_order_count);
        mRlAddress = findViewById(R.id.rl_address_default);
        mRlAddress.setOnClickListener(this);
        mTvXj = findViewById(R.id.tv_ins_order_total);
        mTvTotal = findViewById(R.id.tv_order_sub_total);
        mTvOrgName = findViewById(R.id.tv_ins_org_name);
        mTvOrderSubmit = findViewById(R.id.tv_order_submit);
        mTvName = findViewById(R.id.tv_ins_order_address_name);
        mTvPhone = findViewById(R.id.tv_ins_order_address_phone);
        mTvAddress = findViewById(R.id.tv_ins_order_address);

        // Both requests are asynchronous and may finish in either order; insDetail also builds the
        // item rows.
        getOrgInfo();
        insDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show mAdsData is null, so only the server default is used. After the address
        // picker returns, onActivityResult has already stored its data, and this call applies it
        // again.
        defaultAddress(mAdsData);
    }

    /**
     * Fetches the user's default address and sets up the address card and submit button. A
     * picked-address intent, when given, overrides the default's fields. It then starts the
     * freight chain through getLogisticId.
     */
    public void defaultAddress(Intent data){
        // The endpoint takes an empty form body; the user comes from the bearer token.
        RequestBody body = new FormBody.Builder().build();

        Request request = new Request.Builder()
                .url("https://www.order-platform.example/api/user/member/address/default")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request only removes the cover; the submit button keeps its
                        // previous state.
                        imgDefaultBg.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read on the OkHttp thread, and the views are touched only inside
                // runOnUiThread.
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A null data field means the user has no default address. Without a
                            // picked address, the card is hidden and noAdsShow disables submit.
                            if (!object.isNull("data")){
                                JSONObject addressData = object.getJSONObject("data");
                                mTvAdd.setVisibility(View.GONE);
                                mRlAddress.setVisibility(View.VISIBLE);
                                mTvOrderSubmit.setAlpha(1.0f);
                                mTvOrderSubmit.setOnClickListener(NewInsOrdSubActivity.this);
                                // optString gives "" for absent keys, so missing parts of the
                                // address show as empty text, not "null".
                                mAddressId = addressData.optString("addressId");
                                mReceiveContacts = addressData.optString("userName");
                                mReceiveContactsPhone = addressData.optString("userPhone");
                                String regionName = addressData.optString("regionName");
                                mReceiveAddress = addressData.optString("address");
                                mRegion = addressData.optString("region");

                                String ads = "新增地址----" + mRegion;

                                // The region name is put before the street address when present; a
                                // picked address below shows the street text alone.
                                if (Utils.isNotEmptyStr(regionName)){
                                    mTvAddress.setText(regionName + mReceiveAddress);
                                }else {
                                    mTvAddress.setText(mReceiveAddress);
                                }

                                if (!TextUtils.isEmpty(mReceiveContacts)){
                                    mTvName.setText(mReceiveContacts);
                                }
                                if (!TextUtils.isEmpty(mReceiveContactsPhone)){
                                    mTvPhone.setText(mReceiveContactsPhone);
                                }

                                // A picked address replaces the default's id, text, contact and
                                // region, so the order and freight use the user's choice.
                                if (data != null){
                                    // Same cast as onActivityResult; the picker is expected to
                                    // return an AddressBean under "address_bean".
                                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("address_bean");
                                    mAddressId = addressBean.getId();
                                    mReceiveAddress = addressBean.getAddress() + addressBean.getAddDetail();
                                    mReceiveContacts = addressBean.getName();
                                    mReceiveContactsPhone = addressBean.getPhoneNum();
                                    mRegion = addressBean.getRegion();
                                    mTvName.setText(mReceiveContacts);
                                    mTvPhone.setText(mReceiveContactsPhone);
                                    mTvAddress.setText(mReceiveAddress);
                                }
                                // Region is now known, so freight can be worked out: this gets the
                                // logistics id, then the templates.
                                getLogisticId();
                            } else if (data != null) {
                                mTvOrderSubmit.setAlpha(1.0f);
                                mTvOrderSubmit.setOnClickListener(NewInsOrdSubActivity.this);
                                getLogisticId();
                            }else {
                                // Neither a default nor a picked address: show the add-address
                                // prompt and disable submit.
                                mRlAddress.setVisibility(View.GONE);
                                mTvAdd.setVisibility(View.VISIBLE);
                                noAdsShow();
                            }
                        }catch (Exception ignored){}
                    }
                });
            }
        });
    }

    /**
     * Fetches the organisation's shop detail and shows its name in the header. Non-success
     * responses and network failures change nothing.
     */
    public void getOrgInfo() {
        RequestBody body = new FormBody.Builder()
                .add("orgId",mOrgId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.order-platform.example/api/user/pub/org/shop/detail")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                if (response.isSuccessful()) {
                    // The body is consumed only on success; the string is captured for the
                    // UI-thread runnable.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint({"SetTextI18n", "Range"})
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");
                                String orgName = data.getString("orgName");
                                // An empty name leaves the layout's text in place.
                                if (!TextUtils.isEmpty(orgName)){
                                    mTvOrgName.setText(orgName);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {}
        });
    }

    /**
     * 获取物流模板===获取运费
     * @param mLogisticId 物流模板id
     */
    public void getLogisticsTem(int mLogisticId){
        // The dialog is dismissed when the request ends.
        Utils.showDialogMsg(this,getString(R.string.goods_fare_sum));
        // The template id goes as a string form field.
        RequestBody body = new FormBody.Builder()
                .add("logisticsId",String.valueOf(mLogisticId))
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.order-platform.example/api/goods/instrument/cart/logistics/list")
                .post(body)
                .build();
        // The response handler rebuilds mLogisticsData, then either takes a freight path or treats
        // the order as freight-free.
        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                if (response.isSuccessful()) {
                    // The dialog is closed before parsing, so a parse error further on does not
                    // leave it up.
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint({"SetTextI18n", "Range"})
                        @Override
                        public void run() {
                            try {
                                // Hides the cover once freight data has arrived.
                                imgDefaultBg.setVisibility(View.GONE);
                                // Totals and lists are reset first, so a repeated call (a new
                                // address or a rebuilt row list) does not add to old values.
                                mTotalGoodsFare = 0;
                                mLogisticsData.clear();
                                unSupportIndex.clear();
                                JSONObject object = new JSONObject(result);
                                JSONArray data = object.getJSONArray("data");

                                // Each entry becomes a LogisticsBean. The free-shipping fields are
                                // overwritten on every pass and end up with the last entry's
                                // values until the scan below.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    mFreeType = jsonObject.optInt("freeType");
                                    mFreeCondition = jsonObject.optInt("freeCondition");
                                    mFreeAmount = jsonObject.optInt("freeAmount");

                                    mLBean = new LogisticsBean();
                                    mLBean.setId(jsonObject.optString("id"));
                                    mLBean.setDoesDelete(jsonObject.optBoolean("doesDelete"));
                                    mLBean.setPmsInstrumentLogisticsId(jsonObject.optString("pmsInstrumentLogisticsId"));
                                    mLBean.setRegionCode(jsonObject.optString("regionCode"));
                                    mLBean.setRegionName(jsonObject.optString("regionName"));
                                    mLBean.setDefaultFare(jsonObject.optInt("defaultFare"));
                                    mLBean.setDefaultNum(jsonObject.optInt("defaultNum"));
                                    mLBean.setAddNum(jsonObject.optInt("addNum"));
                                    mLBean.setAddFare(jsonObject.optInt("addFare"));
                                    mLBean.setFreeType(jsonObject.optInt("freeType"));
                                    mLBean.setFreeCondition(jsonObject.optInt("freeCondition"));
                                    mLBean.setFreeAmount(jsonObject.optInt("freeAmount"));
                                    mLogisticsData.add(mLBean);
                                }
                                try {
                                    // An id of 0 means no template: freight is zero and
                                    // mAllSupport is set so the region check cannot lock submit.
                                    // optInt in getLogisticId also gives 0 when the id is missing.
                                    if (mLogisticId != 0){
                                        // The first template with freeType 1 supplies the
                                        // free-shipping rule. If none has it, mFreeType keeps the
                                        // last entry's value, which is not 1, so the normal fare
                                        // path runs.
                                        for (int i = 0; i < mLogisticsData.size(); i++) {
                                            if (mLogisticsData.get(i).getFreeType() == 1){
                                                mFreeType = 1;
                                                mFreeCondition = mLogisticsData.get(i).getFreeCondition();
                                                mFreeAmount = mLogisticsData.get(i).getFreeAmount();
                                                break;
                                            }
                                        }
                                        String mType = "mFreeType---------" + mFreeType;
                                        if (mFreeType == 1){
                                            getFreeShipFare();
                                        }else {
                                            getOrderTotalFare();
                                        }
                                    }else {
                                        mTotalGoodsFare = 0;
                                        mAllSupport = 1;
                                        finalFareFreShow();
                                    }
                                }catch (Exception e){
                                    // For example, when no template's region code starts mRegion,
                                    // getOrderTotalFare indexes with -1 and throws. This still
                                    // refreshes the display, and finalFareFreShow then marks the
                                    // address unsupported.
                                    finalFareFreShow();
                                    String tip = "运费00" +"---" + e.getMessage();
                                }
                            }catch (Exception e){
                                String msg = "订单提交===" +e.getMessage();
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // On a non-success status the body is closed and the dialog removed; the cover
                    // image stays.
                    response.close();
                    Utils.dismissDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure only removes the dialog.
                Utils.dismissDialog();
            }
        });
    }

    /**
     * 获取仪器详情及规格信息
     */
    public void insDetail() {
        // Blocking dialog until the detail response arrives.
        Utils.showDialog(this);
        RequestBody body = new FormBody.Builder()
                .add("id",mInsId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.order-platform.example/api/goods/pub/instrument/info")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // Cleared before each parse.
                                mInsModelData.clear();
                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");
                                // The secondHand value replaces the intent's ins_type; it is
                                // remapped below.
                                mInsType = data.optInt("secondHand");
                                JSONArray pics = data.getJSONArray("pics");
                                // An empty pics array leaves no picture; the rows show the
                                // placeholder.
                                mPicPath = pics.optString(0, null);

                                mInsName = data.optString("instrumentName");
                                String brand = data.optString("brand");
                                // getJSONArray throws if the key is absent, which skips the rest
                                // of this handler.
                                JSONArray modelList = data.getJSONArray("modelList");

                                String indexLog = "mIndex-======" + mIndex;
                                if (modelList != null && modelList.length() > 0) {
                                    // mIndex is the "ins_index" extra. If it is outside modelList,
                                    // getJSONObject throws and the handler stops before the rows
                                    // are built.
                                    JSONObject jsonObject = modelList.getJSONObject(mIndex);
                                    mModelId = jsonObject.optString("modelId");
                                    mModelNam = jsonObject.optString("modelName");
                                    if (!jsonObject.isNull("oldNew")) {
                                        int oldNew = jsonObject.optInt("oldNew");
                                        // oldNew 1 shows the model name after the model label. 2
                                        // and 3 each add a different condition label first. Other
                                        // values leave the header model text unchanged.
                                        switch (oldNew) {
                                            case 1:
                                                try {
                                                    mTvModel.setText(getString(R.string.ins_detail_model1) + mModelNam);
                                                } catch (Exception ignored) {
                                                }
                                                break;
                                            case 2:
                                                try {
                                                    mTvModel.setText(getString(R.string.ins_detail_model1) + getString(R.string.ins_jc) + mModelNam);
                                                } catch (Exception ignored) {
                                                }
                                                break;
                                            case 3:
                                                try {
                                                    mTvModel.setText(getString(R.string.ins_detail_model1) + getString(R.string.ins_wc) + mModelNam);
                                                } catch (Exception ignored) {
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        mTvModel.setText(getString(R.string.ins_detail_model1) + mModelNam);
                                    }

                                    // If both prices are present, transferPrice is read second and
                                    // so wins.
                                    if (!jsonObject.isNull("price")) {
                                        mInsPrice = jsonObject.optString("price");
                                    }
                                    if (!jsonObject.isNull("transferPrice")) {
                                        mInsPrice = jsonObject.optString("transferPrice");
                                    }

                                    // Minimum purchase quantity; optInt gives 0 when absent, which
                                    // lets any count pass the check in onClick.
                                    mMinimumStart = jsonObject.optInt("minimumStart");
                                }
                                // Types 3, 4 and 5 are turned into 0, so their rows are labelled
                                // like type-0 instruments in getInsOrderInfo.
                                if (mInsType == 3) {
                                    mInsType = 0;
                                } else if (mInsType == 4) {
                                    mInsType = 0;
                                } else if (mInsType == 5){
                                    mInsType = 0;
                                }

                                // Type 2 reads its name, stock, price and standard id from
                                // standardSubstance instead of the model entry.
                                if (mInsType == 2) {
                                    JSONObject standard = data.getJSONObject("standardSubstance");
                                    mModelNam = standard.optString("specifications");
                                    mStock = standard.optInt("stock");
                                    mInsPrice = standard.optString("price");
                                    mStandardValue = standard.optString("standardValue");
                                    mStandardId = standard.optString("id");
                                }

                                // Parsing throws if no price was found, which skips the labels and
                                // the row build. For example, price "12.5" with mBuyCount 3 gives
                                // 37.5; finalFareFreShow later replaces this with goods plus
                                // freight.
                                mTotalPrice = Double.parseDouble(mInsPrice) * mBuyCount;
                                mTvInsName.setText(mInsName);
                                mTvBrand.setText(getString(R.string.ins_detail_stand1) + brand);
                                mTvCount.setText("x" + mBuyCount);
                                // The total-count text is the count between two unit strings.
                                tvTotalCount.setText(getString(R.string.ins_detail_count_unit1) + mBuyCount + getString(R.string.ins_detail_count_unit));
                                // Rows need mPicPath and mInsType, so they are built only after
                                // the detail is parsed. Rebuilding them drops a fare already
                                // computed, so it is fetched again once an address is known.
                                getInsOrderInfo();
                                if (mAddressId != null) {
                                    getLogisticId();
                                }
                            }catch (Exception ignored){}

                        }
                    });
                } else {
                    // The body is closed on a non-success status so the connection is released.
                    response.close();
                    Utils.dismissDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failure: only the dialog is removed, and no rows are built.
                Utils.dismissDialog();
            }
        });
    }

    /**
     * Re-requests the instrument detail only to read its logisticsId, then loads the templates.
     * Failures are silent, so the cover stays visible.
     */
    public void getLogisticId(){
        RequestBody body = new FormBody.Builder()
                .add("id",mInsId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.order-platform.example/api/goods/pub/instrument/info")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");
                                // A missing key gives 0, which getLogisticsTem treats as
                                // freight-free.
                                mLogisticsId = data.optInt("logisticsId");
                                getLogisticsTem(mLogisticsId);
                                String id = "mLogisticsId--------" + mLogisticsId;
                            }catch (Exception ex){
                                String msg = "ex--------------------------" + ex.getMessage();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {}
        });
    }


    /**
     * 动态布局 订单显示
     */
    @SuppressLint("SetTextI18n")
    public final void getInsOrderInfo() {
        try {
            // The goods total and freight are reset only when the container exists; with no
            // container, addView throws on the first row and the catch ends the build.
            if (llOrderInfo != null){
                llOrderInfo.removeAllViews();
                mOrderPrice = 0;
                mTotalGoodsFare = 0;
            }
            for (int i = 0; i < mBuyModelList.size(); i++) {
                @SuppressLint("InflateParams")
                View view = LayoutInflater.from(NewInsOrdSubActivity.this).inflate(R.layout.layout_ins_order_submit_item,null);
                RelativeLayout itemLayout = view.findViewById(R.id.rlStaValues);
                RelativeLayout rlModel = view.findViewById(R.id.rlModel);
                TextView tvInsName = view.findViewById(R.id.tv_ins_name);
                TextView tvModel = view.findViewById(R.id.tv_ins_order_model);
                TextView tvModelTip = view.findViewById(R.id.tv_ins_order_model_tip);
                TextView tvPrice = view.findViewById(R.id.tv_ins_order_price);
                TextView tvCount = view.findViewById(R.id.tv_ins_order_count);
                tvFareTip = view.findViewById(R.id.tv_ins_order_fare_tip);
                tvInsDetailFare = view.findViewById(R.id.tv_ins_order_fare);
                TextView tvSValue = view.findViewById(R.id.tvStaValue);
                TextView tvSCount = view.findViewById(R.id.tvStaCount);
                TextView tvUnSupport = view.findViewById(R.id.tvUnSupportTip);
                // The fare tip is placed below the info block and aligned to the logo's end, with
                // 20dp above and 10dp below, converted to pixels.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_END,R.id.img_ins_org_logo);
                params.addRule(RelativeLayout.BELOW,R.id.llInsInfo);
                params.topMargin = Utils.dip2px(this,20);
                params.bottomMargin = Utils.dip2px(this,10);
                tvFareTip.setLayoutParams(params);

                ImageView imgLogo = view.findViewById(R.id.img_ins_org_logo);

                // All rows use the instrument's first picture; a null path shows the placeholder.
                Glide.with(NewInsOrdSubActivity.this).load(mPicPath).transform(new GlideRoundTransform(5))
                        .placeholder(R.mipmap.ser_detail_default).into(imgLogo);

                String msg = "mInsType==========" + mInsType + "mModelNam============" + mModelNam
                        + "modelName===" + mBuyModelList.get(i).getModelName();

                String modelName = mBuyModelList.get(i).getModelName();
                int hand = mBuyModelList.get(i).getHand();
                int oldNew = mBuyModelList.get(i).getOldNew();
                // hand 0 shows the bare model name. hand 1 adds a fixed prefix when oldNew is 0,
                // otherwise the oldNew number followed by a grade label.
                if (hand == 0){
                    tvModel.setText(modelName);
                }else if (hand == 1){
                    if (oldNew == 0){
                        tvModel.setText(getString(R.string.ins_model_qx) + modelName);
                    }else {
                        tvModel.setText(oldNew + getString(R.string.second_ins_lever2) + modelName);
                    }
                }
                // Types 0 and 1 show the model label and row. Here any non-zero hand gets the
                // second-hand form, not only hand 1.
                if (mInsType == 0 || mInsType == 1) {
                    tvModelTip.setText(getString(R.string.ins_detail_model1));
                    if (hand == 0){
                        tvModel.setText(modelName);
                    }else {
                        if (oldNew == 0){
                            tvModel.setText(getString(R.string.ins_model_qx) + modelName);
                        }else {
                            tvModel.setText(oldNew + getString(R.string.second_ins_lever2) + modelName);
                        }
                    }
                    rlModel.setVisibility(View.VISIBLE);
                } else if (mInsType == 2) {
                    tvModelTip.setText(getString(R.string.ins_detail_spec_tip1));
                    tvModel.setText(modelName);
                    itemLayout.setVisibility(View.VISIBLE);
                    tvSValue.setText(mBuyModelList.get(i).getStandardValue());
                    tvCount.setVisibility(View.GONE);
                }

                // The model tip shows only when Utils.isNotEmptyStr(modelName) holds; otherwise the
                // tip and rlModel are hidden, overriding the visibility set above.
                if (Utils.isNotEmptyStr(modelName)){
                    tvModelTip.setVisibility(View.VISIBLE);
                }else {
                    tvModelTip.setVisibility(View.GONE);
                    rlModel.setVisibility(View.GONE);
                }
                
                tvInsName.setText(mBuyModelList.get(i).getInstrumentName());
                // For example, rows priced "100" x2 and "50" x1 give mOrderPrice 250. A price that
                // cannot be parsed throws and stops the remaining rows.
                mOrderPrice = mOrderPrice  + Double.valueOf(mBuyModelList.get(i).getItemPrice()) * mBuyModelList.get(i).getCount() ;
                tvPrice.setText(numberF.format(Double.valueOf(mBuyModelList.get(i).getItemPrice())));
                tvCount.setText("x" + mBuyModelList.get(i).getCount());
                tvSCount.setText("x" + mBuyModelList.get(i).getCount());
                // Rows are added in list order, so the last child is the last model, which is
                // where finalFareFreShow shows the fare.
                llOrderInfo.addView(view);
            }
        }catch (Exception e){}
    }

    /**
     * Posts the order JSON. When the body's code is 200, it opens the payment screen for the
     * chosen pay type and closes this activity; otherwise it shows the failure tip.
     */
    public void orderSubmit(String body){
        Utils.showDialog(NewInsOrdSubActivity.this);
        // Sent as a raw JSON body, not a form.
        RequestBody body1 = RequestBody.create(JSON,body);

        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.order-platform.example/api/order/instrument/order/save")
                .post(body1)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // HTTP success alone is not enough: the response body's own code must also be 200
                // before the order counts as placed.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int status = object.getInt("code");
                                if (status == 200){
                                    JSONObject data = object.getJSONObject("data");
                                    String baseOrderId = data.getString("baseOrderId");
                                    String orderNo = data.getString("orderSn");
                                    String realTotalOrderPrice = data.getString("price");
                                    long countDown = data.optLong("countDown");
                                    Intent intent;
                                    // Corporate transfer gets no countdown extra; the cashier also
                                    // gets "order_time".
                                    if (mPayType == 2){
                                        intent = new Intent(NewInsOrdSubActivity.this,CorpTransferActivity.class);
                                    }else {
                                        intent = new Intent(NewInsOrdSubActivity.this,CashierActivity.class);
                                        intent.putExtra("order_time",countDown);
                                    }
                                    intent.putExtra("order_id",baseOrderId);
                                    intent.putExtra("order_type",2);
                                    intent.putExtra("order_num",orderNo);
                                    // The server's price is parsed from text; a malformed value
                                    // lands in the catch and shows the failure tip.
                                    intent.putExtra("order_price",Double.valueOf(realTotalOrderPrice));
                                    startActivity(intent);

                                    // Finishing after launch means Back from the payment screen
                                    // does not return to an order already placed.
                                    finish();
                                }else {
                                    ToastUtils.showShort(NewInsOrdSubActivity.this,getString(R.string.order_tip15));
                                }
                            }catch (Exception e) {
                                ToastUtils.showShort(NewInsOrdSubActivity.this,getString(R.string.order_tip15));
                            }
                        }
                    });
                } else {
                    response.close();
                    // A non-success status closes the body and reports the same failure message as
                    // a network error.
                    onRequestFailed(R.string.order_tip15);
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                onRequestFailed(R.string.order_tip15);
            }
        });
    }

    /**
     * 上下架订单提交
     */
    public void insOrderSubmit(){
        try {
            // The remark is taken trimmed only when Utils.isNotEmptyStr holds for it; otherwise an
            // empty remark is sent.
            if (Utils.isNotEmptyStr(etRemark.getText().toString())){
                mRemarks = etRemark.getText().toString().trim();
            }else {
                mRemarks = "";
            }
            JSONObject object = new JSONObject();
            object.put("payType",mPayType);
            object.put("orgId",mOrgId);
            object.put("receiveAddress",mReceiveAddress);
            object.put("receiveContacts",mReceiveContacts);
            object.put("receiveContactsPhone",mReceiveContactsPhone);
            object.put("receiveRegionCode",mRegion);
            object.put("remark",mRemarks);
            object.put("sourceType",1);
            // The freight sent is whatever the last fare calculation left, 0 if freight was free
            // or never worked out.
            object.put("freightCosts",mTotalGoodsFare);

            // Cart ids are sent only when Utils.isNotEmptyStr(mShopCartIds) holds.
            if (Utils.isNotEmptyStr(mShopCartIds)){
                List<String> aList = Arrays.asList(mShopCartIds.split(","));
                // Cart ids are turned into ints so they go as a JSON number array.
                cartIds = Utils.stringConvertInt(mShopCartIds);
                object.put("cartIds",new JSONArray(cartIds));
            }
            // One instrument entry at index 0, holding its modelList.
            JSONArray array = new JSONArray();
            JSONObject instrumentObj = new JSONObject();
            JSONArray modelArray = new JSONArray();
            instrumentObj.put("instrumentId",mInsId);
            if (mBuyModelList != null && mBuyModelList.size() > 0) {
                // One modelId/num pair per buy-list entry, in list order.
                for (int i = 0; i < mBuyModelList.size(); i++) {
                    JSONObject modelObj = new JSONObject();
                    modelObj.put("modelId", mBuyModelList.get(i).getModelId());
                    modelObj.put("num", mBuyModelList.get(i).getCount());
                    modelArray.put(i, modelObj);
                }

            } else {
                // Without a model list, one line with mBuyCount is sent; the standard id replaces
                // the model id when Utils.isNotEmptyStr(mStandardId) holds.
                if (Utils.isNotEmptyStr(mStandardId)) {
                    mModelId = mStandardId;
                }
                JSONObject modelObj = new JSONObject();
                modelObj.put("modelId", mModelId);
                modelObj.put("num", mBuyCount);
                // Fallback when the buy list is empty or null: a single line for the detail's
                // model or standard id with mBuyCount.
                modelArray.put(0, modelObj);
            }

            instrumentObj.put("modelList",modelArray);
            array.put(0,instrumentObj);

            object.put("instrumentOrderBeanList",array);
            orderSubmit(object.toString());
        }catch (Exception e){
            String msg = "ex------------" +e.getMessage();
        }
    }

    /**
     * 解析省市区三级数据
     */
    public final void initJsonData() {//解析数据
        // Runs on the worker thread started by mHandler; it reads the bundled city.json from
        // assets.
        String JsonData = Utils.getJson(NewInsOrdSubActivity.this, "city.json");//获取assets目录下的json文件数据
        ArrayList<CityPickBean> cityBeen = parseData(JsonData);//用Gson 转成实体
        // Province, city and area names are gathered into lists local to each province pass.
        for (int i = 0; i < cityBeen.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> cityValueList = new ArrayList<>();//该省的城市code列表（第二级）

            ArrayList<ArrayList<String>> Province_ChildList2 = new ArrayList<>();//该省所有城市的地区列表（第三级）
            ArrayList<ArrayList<String>> Province_ChildValueList2 = new ArrayList<>();//该省所有城市的地区code列表（第三级）

            for (int c = 0; c < cityBeen.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String cityName = cityBeen.get(i).getChildren().get(c).getLabel();
                String cityValueAdds = cityBeen.get(i).getChildren().get(c).getValue();
                cityList.add(cityName);
                cityValueList.add(cityValueAdds);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> City_AreaValuesList = new ArrayList<>();//该城市的所有地区code列表

                //无地区数据时添加 null 占位，保持各级列表长度一致
                if (cityBeen.get(i).getChildren().get(c).getChildren() == null
                        || cityBeen.get(i).getChildren().get(c).getChildren().size() == 0) {
                    City_AreaList.add(null);
                    City_AreaValuesList.add(null);
                } else {
                    for (int d = 0; d < cityBeen.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据
                        String AreaName = cityBeen.get(i).getChildren().get(c).getChildren().get(d).getLabel();
                        String AreaNamevalue = cityBeen.get(i).getChildren().get(c).getChildren().get(d).getValue();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                        City_AreaValuesList.add(AreaNamevalue);//添加该城市所有地区数据

                    }
                }
                Province_ChildList2.add(City_AreaList);//添加该省所有地区数据
                Province_ChildValueList2.add(City_AreaValuesList);//添加该省所有地区数据
            }

        }

        // Tells the handler that parsing has finished.
        mHandler.sendEmptyMessage(2);

    }
    /**
     * Parsing thread; the handler starts it only if this is still null.
     */
    public Thread thread;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (thread == null){//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Maps each element of a JSON array to a CityPickBean with Gson. On an error it returns the
     * beans parsed so far and sends message 3.
     */
    public ArrayList<CityPickBean> parseData(String result) {//Gson 解析
        ArrayList<CityPickBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityPickBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityPickBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        return detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            // Kept for onResume, which runs after this and calls defaultAddress again with the
            // same data.
            mAdsData = data;
            mTvAdd.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            // Freight is cleared so a total from the old region is not shown before the new fare
            // arrives.
            mGoodsFare = 0;
            mTotalGoodsFare = 0;
            mBackAds = 1;
            // The picker is expected to put an AddressBean under "address_bean"; without it,
            // reading its fields would fail.
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("address_bean");
            mAddressId = addressBean.getId();
            mReceiveAddress = addressBean.getAddress() + addressBean.getAddDetail();
            mReceiveContacts = addressBean.getName();
            mReceiveContactsPhone = addressBean.getPhoneNum();
            mRegion = addressBean.getRegion();

            String msg1 = "mReceiveAddress=" + mReceiveAddress + "\n" +
                    "mReceiveContacts="+ mReceiveContacts +"\n" +
                    "mReceiveContactsPhone="+ mReceiveContactsPhone + "\n" +
                    "mRegion=" + mRegion;

            mTvName.setText(mReceiveContacts);
            mTvPhone.setText(mReceiveContactsPhone);
            mTvAddress.setText(mReceiveAddress);
            // Refetching the default with the picked data applies the picked fields on top and
            // restarts the freight chain.
            defaultAddress(data);

            unSupportIndex.clear();
        }else {
            // A result with no data, such as backing out of the picker, disables submit. The
            // onResume that follows calls defaultAddress(mAdsData), which turns it back on when an
            // address exists.
            noAdsShow();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // isNetWork comes from the base activity; while offline every click goes to the no-network
        // screen.
        if (!isNetWork){
            toNoNetWork();
            return;
        }
        switch (view.getId()){
            case R.id.tv_address_add:
                // Started without a result; on return, onResume fetches the default address again,
                // which picks up a newly added one.
                Intent addAddressIntent = new Intent(NewInsOrdSubActivity.this,AddressAddActivity.class);
                addAddressIntent.putExtra("address_id","");
                addAddressIntent.putExtra("address_region","");
                startActivity(addAddressIntent);
                break;
            case R.id.rl_address_default:
                Intent pickAddressIntent = new Intent(NewInsOrdSubActivity.this,ReceiveAddressActivity.class);
                pickAddressIntent.putExtra("address_id",mAddressId);
                pickAddressIntent.putExtra("address_region",mRegion);
                // Request code 1001; the result arrives in onActivityResult.
                startActivityForResult(pickAddressIntent,1001);
                break;
            case R.id.tv_order_submit:
                String msg0 = "mReceiveAddress=====1======" + mReceiveAddress;
                // Submit goes ahead only when Utils.isNotEmptyStr(mReceiveAddress) holds; otherwise
                // the add-address tip is shown.
                if (!Utils.isNotEmptyStr(mReceiveAddress)){
                    ToastUtils.showShort(NewInsOrdSubActivity.this,getString(R.string.address_add_tip));
                    return;
                }
                String msg = "mStock=======" +mStock +"mBuyCount========" +mBuyCount;
                // For example, minimum 5 and buy count 3 shows "5" followed by the
                // minimum-quantity text.
                if (mBuyCount < mMinimumStart){
                    ToastUtils.showShort(NewInsOrdSubActivity.this,
                            mMinimumStart + getString(R.string.ins_mini_buy_count));
                    return;
                }
                // mStock is the intent's stock, or the standard substance's stock for type 2.
                if (mBuyCount > mStock){
                    ToastUtils.showShort(NewInsOrdSubActivity.this,getString(R.string.ins_stock_count));
                    return;
                }
                insOrderSubmit();
                break;
            default:
                break;
        }
    }


    /**
     * 按收货地区匹配物流模板计算运费
     */
    public void getOrderTotalFare(){
        String buyCountLog = "mBuyCount====" +mBuyCount;
        int tag = -1;
        for (int i = 0; i < mLogisticsData.size(); i++) {
            String regionCode = mLogisticsData.get(i).getRegionCode();
            if (mRegion.startsWith(regionCode)){
                tag = i;
                break;
            }
        }

        // With no matching region, tag stays -1 and get throws; getLogisticsTem's catch handles
        // it.
        mGoodsFare = mLogisticsData.get(tag).getDefaultFare();
        double mDefaultCount = mLogisticsData.get(tag).getDefaultNum();
        double mAdd = mLogisticsData.get(tag).getAddNum();
        double mAddPrice = mLogisticsData.get(tag).getAddFare();

        // For example, base fare 10 for 2 units, plus 4 for every 3 more: buying 7 gives 5 extra,
        // ceil(5/3)=2, so 10+2*4=18. Buying 2 gives 10.
        if (mBuyCount <= mDefaultCount){
            mTotalGoodsFare = mGoodsFare;
        }else {
            double addNum = mBuyCount - mDefaultCount;
            int modelCount = (int) Math.ceil(addNum/mAdd);
            mTotalGoodsFare = mGoodsFare + modelCount * mAddPrice;
        }
        finalFareFreShow();
    }

    /**
     * Indexes of templates whose region code does not match; cleared on each template load and
     * each picked address.
     */
    public List<Integer> unSupportIndex = new ArrayList<>();
    /**
     * 满额包邮===获取订单总价
     */
    @SuppressLint("SetTextI18n")
    public void getFreeShipFare(){
        
        // Stops at the first matching template; with no match, every index is recorded.
        for (int i = 0; i < mLogisticsData.size(); i++) {
            String regionCode = mLogisticsData.get(i).getRegionCode();
            if (!mRegion.startsWith(regionCode)){
                unSupportIndex.add(i);
                continue;
            }
            break;
        }
        
        String countAndPrice = "mBuyCount===" + mBuyCount + "mOrderPrice===" +mOrderPrice;
        
        switch (mFreeCondition){
            case 1:
                if (mBuyCount >= mFreeAmount){
                    mTotalGoodsFare = 0;
                }else {
                    getOrderTotalFare();
                }
                break;
            case 2:
                // For example, threshold 200 and mOrderPrice 250 gives zero freight; 150 falls
                // through to getOrderTotalFare.
                if (mOrderPrice >= mFreeAmount){
                    mTotalGoodsFare = 0;
                }else {
                    getOrderTotalFare();
                }
                break;
            default:
                break;
        }
        // getOrderTotalFare already refreshes the display, so this covers free freight and unknown
        // conditions, where the fare stays at the 0 set in getLogisticsTem.
        if (mTotalGoodsFare == 0){
            finalFareFreShow();
        }
        
    }

    /**
     * Marks each row supported or not for the current region, turns submit on or off to match, and
     * writes the freight, total and subtotal texts.
     */
    public void finalFareFreShow(){
        int index = -1;
        for (int i = 0; i < llOrderInfo.getChildCount(); i++) {
            View child = llOrderInfo.getChildAt(i);
            TextView tvUnSupport = llOrderInfo.getChildAt(i).findViewById(R.id.tvUnSupportTip);
            TextView tvFareTip = llOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare_tip);
            TextView tvFare = llOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare);
            // Only the last row shows the fare line.
            if (i == llOrderInfo.getChildCount() - 1){
                tvFareTip.setVisibility(View.VISIBLE);
                tvFare.setVisibility(View.VISIBLE);
            }
            // index becomes 1 when any template's region code prefixes mRegion; it is never reset,
            // so once set it holds for all later rows.
            for (int j = 0; j < mLogisticsData.size(); j++) {
                if (mRegion.startsWith(mLogisticsData.get(j).getRegionCode())) {
                    index = 1;
                }
            }
            // Locks submit only when no template matches and the order is not freight-free. An
            // empty template list with a non-zero id also gives no match, so submit is locked.
            if (index == -1 && mAllSupport == -1){
                mTvOrderSubmit.setAlpha(0.5f);
                mTvOrderSubmit.setOnClickListener(null);
                tvAdsUnSupport.setVisibility(View.VISIBLE);
                tvUnSupport.setVisibility(View.VISIBLE);
                tvFareTip.setVisibility(View.GONE);
                tvFare.setVisibility(View.GONE);
                child.setBackgroundColor(getColor(R.color.model_count_chose));
            }else {
                mTvOrderSubmit.setAlpha(1.0f);
                mTvOrderSubmit.setOnClickListener(NewInsOrdSubActivity.this);
                tvAdsUnSupport.setVisibility(View.GONE);
                tvUnSupport.setVisibility(View.GONE);
                child.setBackgroundColor(getColor(R.color.white));
            }
        }
        
        String tip = "unSupportIndex---------------" + unSupportIndex.size() + "mBuyModelList-----------" + mBuyModelList.size();
        // Goods total plus freight; this replaces the price-times-count value set in insDetail.
        double xj = mOrderPrice + mTotalGoodsFare;

        mTotalPrice = xj;
        // Zero freight shows a fixed label instead of an amount.
        if (mTotalGoodsFare == 0){
            tvInsDetailFare.setText(getString(R.string.ins_fare_tip1));
        }else {
            Utils.setPrice(tvInsDetailFare,numberF.format(mTotalGoodsFare),13);
        }
        Utils.setPrice(mTvTotal,numberF.format(mTotalPrice),13);

        // The red span starts at character offset 3, so only text after the first three characters
        // of the label-plus-amount string is coloured.
        SpannableString sp = new SpannableString(getString(R.string.order_submit_xj) + numberF.format(mTotalPrice));
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.mec_detail_position_money_red)),
                3,sp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvXj.setText(sp);
    }

    /**
     * Address-less state: hides the cover, disables submit, shows goods-only totals and hides the
     * fare line.
     */
    public void noAdsShow(){
        String msg = "mOrderPrice=--" + mOrderPrice;
        // tvFareTip and tvInsDetailFare are null until rows are built; the catch then leaves later
        // steps undone.
        try {
            imgDefaultBg.setVisibility(View.GONE);
            mTvOrderSubmit.setAlpha(0.5f);
            mTvOrderSubmit.setOnClickListener(null);
            Utils.setPrice(tvInsDetailFare,numberF.format(mTotalGoodsFare),13);
            Utils.setPrice(mTvXj,numberF.format(mOrderPrice),13);
            Utils.setPrice(mTvTotal,numberF.format(mOrderPrice),13);
            tvFareTip.setVisibility(View.GONE);
            tvInsDetailFare.setVisibility(View.GONE);
        }catch (Exception ignored){}

    }
    
    @Override
    public void onDestroy() {
        // Clears the model adapter's static selection lists and resets the chooser's static count,
        // so a new model selection starts empty.
        super.onDestroy();
        try {
            if (InsModelAdapter.buyModelList != null) {
                InsModelAdapter.buyModelList.clear();
            }
            if (InsModelAdapter.allModelList != null) {
                InsModelAdapter.allModelList.clear();
            }
            if (InsModelAdapter.modelChoseList != null) {
                InsModelAdapter.modelChoseList.clear();
            }
            AmountInsModelChoseView.insTotalCount = 0;
        }catch (Exception ignored){}
    }

    /**
     * 支付方式选择
     * @param type 1、在线支付；2、对公转账
     */
    public void payTypeChose(int type){
        // The stored type decides the pay type in the order body and which screen orderSubmit
        // opens; values other than 1 or 2 are stored but leave the icons unchanged.
        mPayType = type;
        switch (mPayType){
            case 1:
                imgOnlinePay.setBackgroundResource(R.mipmap.address_chosed);
                imgCorpTransfer.setBackgroundResource(R.mipmap.address_unchose);
                break;
            case 2:
                imgCorpTransfer.setBackgroundResource(R.mipmap.address_chosed);
                imgOnlinePay.setBackgroundResource(R.mipmap.address_unchose);
                break;
            default:
                break;
        }
    }

}
