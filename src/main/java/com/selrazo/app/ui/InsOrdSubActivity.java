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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.CartBean;
import com.selrazo.app.bean.CityPickBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.bean.LogisticsBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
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
 * The numberF formatter, JSON media type, isNetWork flag, unbinder, mTvTitle and mTvBack used
 * below are not declared in this class and come from BaseActivity.
 */
public class InsOrdSubActivity extends BaseActivity {

    /**
     * Found by id in insInit rather than bound by ButterKnife. The visibility of mTvAdd also acts
     * as the screen's "no address yet" flag: insDetail and getInsOrderInfo read it to decide
     * whether freight can be fetched.
     */
    public TextView mTvAdd,mTvInsName,mTvBrand,
            mTvModel,mTvCount,mTvXj,mTvTotal,mTvOrgName, mTvOrderSubmit,mTvAddress,mTvName,mTvPhone;
    public RelativeLayout mRlAddress;
    @SuppressLint("StaticFieldLeak")
    public static InsOrdSubActivity instance;
    /**
     * Comma-separated cart line ids from the "shop_cart_ids" extra; when not empty, insOrderSubmit
     * converts them to cartIds and sends them as a JSON array.
     */
    public String mShopCartIds = "";//购物车列表Id
    /**
     * mIndex selects an entry of the instrument's modelList. mLogisticsId starts at -1, is
     * replaced by getLogisticId, and a value of 0 means the free-shipping path. The three mFree*
     * fields hold the free-shipping rule of the last row parsed in getLogisticsTem.
     */
    public int mIndex,mBuyCount,mInsType,mLogisticsId,
            mFreeType,mFreeCondition,mFreeAmount;
    /**
     * Starts as the "order_price" extra but is recomputed in getInsOrderInfo as unit price times
     * mBuyCount. getLogisticsTem compares it against mFreeAmount when the free condition is 2.
     */
    public double mOrderPrice;
    public ImageView mImgLogo;
    /**
     * mRegion starts as "" rather than null because it is used as the receiver of startsWith in
     * several region checks. It is read before any address has loaded, and a null value would
     * throw there.
     */
    public String mOrgId,mInsId, mInsPrice, mInsName,mModelId,
            mModelNam , mPicPath, mStandardValue,mStandardId,
            mSpecValue,mReceiveAddress,mReceiveContacts,mReceiveContactsPhone,mRegion = "",mRemarks;
    @BindView(R.id.etRemark)
    public EditText etRemark;
    /**
     * When non-empty, insOrderSubmit sends one model entry per cart line, built from that line's
     * model id and count, instead of the single mModelId / mBuyCount pair.
     */
    public List<CartBean.CartlistBean> mCartData;
    public List<InsModelBean> mInsModelData = new ArrayList<>();
    /**
     * Rebuilt from scratch on every getLogisticsTem reply. getOrderTotalFare, fareInfo and the
     * region check in getInsOrderInfo read it, each matching a row whose regionCode is a prefix of
     * mRegion.
     */
    public List<LogisticsBean> mLogisticsData = new ArrayList<>();
    /**
     * Wholesale price tiers from the "ins_buy_whole_list" extra. The loops in getInsOrderInfo and
     * insOrderSubmit overwrite on every tier whose minimumStart is at most mBuyCount, so the last
     * qualifying tier in list order wins. For example, with tiers at 1, 10 and 50 in that order
     * and mBuyCount 20, the 10 tier's price and model id are used.
     */
    public List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();
    /**
     * mTotalGoodsFare is the freight for the whole order and is sent as freightCosts. mGoodsFare
     * is the base fare of the template row being evaluated. mTotalPrice is the goods-only subtotal
     * computed in insDetail.
     */
    public double mTotalGoodsFare,mGoodsFare,mTotalPrice;
    public LogisticsBean mLBean;
    /**
     * These belong to the row inflated in getInsOrderInfo and are kept as fields so that noAdsShow
     * can reach them later. They stay null until that row is first built.
     */
    public TextView tvFareTip,tvInsDetailFare;
    public String mAddressId;
    /**
     * The last result returned by the address picker. onResume passes it to defaultAddress, so on
     * every later resume the picked address keeps overriding the server's default address.
     */
    public Intent mAdsData;
    public int[] cartIds;
    /**
     * Goods plus freight, as computed by getOrderTotalFare or fareInfo for the subtotal and total
     * labels.
     */
    public double orderTotalPrice = 0.00;
    /**
     * back -1默认首次进入
     1从选择收货地址界面返回
     */
    public int mBackAds = -1;
    /**
     * mMinimumStart and mStock come from the selected model, or from standardSubstance when the
     * type is 2. onClick refuses to submit unless mMinimumStart ≤ mBuyCount ≤ mStock.
     * mIsStockChanged stays -1 unless the "order_stock_changed" extra is present.
     */
    public int mMinimumStart,mStock,mIsStockChanged;
    /**
     * Set once by the handler's message 1 and checked there, so the city data is parsed on at most
     * one worker thread.
     */
    public Thread thread;
    @BindView(R.id.imgOnlinePay)
    public ImageView imgOnlinePay;
    @BindView(R.id.imgCorpTransfer)
    public ImageView imgCorpTransfer;
    /**
     * 1 routes a created order to CashierActivity; 2 routes it to CorpTransferActivity. Only the
     * value 2 selects the transfer screen in orderSubmit.
     */
    public int mPayType = 1;

    /**
     * Both payment rows feed payTypeChose, which records the choice and swaps the two radio
     * images.
     */
    @OnClick(R.id.rlOnlinePay)
    public void rlOnlinePay(){
        payTypeChose(1);
    }

    @OnClick(R.id.rlCorpTransfer)
    public void rlCorpTransfer(){
        payTypeChose(2);
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };
    @BindView(R.id.rlCorpTransfer)
    public RelativeLayout rlCorpTransfer;
    @BindView(R.id.rlOnlinePay)
    public RelativeLayout rlOnlinePay;
    @BindView(R.id.tvTotalCount)
    public TextView tvTotalCount;
    @BindView(R.id.imgDefaultBg)
    public ImageView imgDefaultBg;
    @BindView(R.id.llOrderInfo)
    public LinearLayout llOrderInfo;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_order_submit);
        unbinder = ButterKnife.bind(this);
        insInit();
    }

    @SuppressLint("SetTextI18n")
    public void insInit() {
        // Raises the placeholder image above the form so it stays on top until defaultAddress
        // hides it on every reply path.
        imgDefaultBg.bringToFront();
        mHandler.sendEmptyMessage(1);//开子线程开始解析
        // The unchecked casts from getSerializableExtra sit in this try. Any exception stops
        // reading the extras, and the fields not yet read keep their declared defaults.
        try {
            mShopCartIds = getIntent().getStringExtra("shop_cart_ids");
            mOrderPrice = getIntent().getDoubleExtra("order_price",0);
            mIndex = getIntent().getIntExtra("ins_index",0);
            // Defaults to 1 when the extra is missing. It is replaced below by "buy_count"
            // whenever that extra is present and not -1.
            mBuyCount = getIntent().getIntExtra("ins_buy_count",1);
            mOrgId = getIntent().getStringExtra("mec_id");
            mInsId = getIntent().getStringExtra("ins_id");
            mInsType = getIntent().getIntExtra("ins_type",1);
            mLogisticsId = getIntent().getIntExtra("logistics_id",-1);
            mCartData = (List<CartBean.CartlistBean>) getIntent().getSerializableExtra("is_shop_cart_list");

            mIsStockChanged = getIntent().getIntExtra("order_stock_changed",-1);
            // Any value other than the -1 default means the caller flagged a stock change, so the
            // user gets a toast before the form loads.
            if (mIsStockChanged != -1) {
                ToastUtils.showShort(this, getString(R.string.stock_submit_tip));
            }
            mInsWholesaleModelData = (List<InsModelBean>) getIntent().getSerializableExtra("ins_buy_whole_list");
            int buyCount = getIntent().getIntExtra("buy_count",-1);
            if (buyCount != -1) {
                mBuyCount = buyCount;
            }
            String u1 = "mBuyCount==========="+mBuyCount+"?==="+buyCount;
        }catch (Exception e){
            String u = "w==========="+e.getMessage();
        }

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.order_submit));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvAdd = findViewById(R.id.tv_address_add);
        mTvAdd.setOnClickListener(this);

        mTvInsName = findViewById(R.id.tv_ins_name);//仪器名称
        mTvBrand = findViewById(R.id.tv_ins_order_brand);//主标品牌
        mTvModel = findViewById(R.id.tv_ins_order_model);//主标型号名称
        mTvCount = findViewById(R.id.tv_ins_order_count);//商品数量
        mRlAddress = findViewById(R.id.rl_address_default);
        mRlAddress.setOnClickListener(this);
        mImgLogo = findViewById(R.id.img_ins_org_logo);//商品图标
        mTvXj = findViewById(R.id.tv_ins_order_total);//当前商品小计
        mTvTotal = findViewById(R.id.tv_order_sub_total);//底部订单合计
        mTvOrgName = findViewById(R.id.tv_ins_org_name);//机构名称
        mTvOrderSubmit = findViewById(R.id.tv_order_submit);//订单提交
        mTvName = findViewById(R.id.tv_ins_order_address_name);
        mTvPhone = findViewById(R.id.tv_ins_order_address_phone);
        mTvAddress = findViewById(R.id.tv_ins_order_address);//地址信息

        // Both calls return immediately and their callbacks can land in either order. Each
        // callback touches only its own labels, so the order does not matter.
        getOrgInfo();//获取机构Info
        insDetail();
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mAdsData != null) {
                defaultAddress(mAdsData);
                return;
            }
            defaultAddress(null);
        }catch (Exception e) {

        }
    }
    /**
     * 订单默认收货地址
     */
    public void defaultAddress(Intent data) {
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.shop-service.example/api/user/member/address/default")
                .addHeader("Accept-Encoding","*")
                .addHeader("Authorization",GlobalVar.bearer+GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgDefaultBg.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread before being handed to the UI
                // thread, because string() performs blocking I/O and can only be consumed once.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A null "data" means no default address. Unless an address was
                            // picked, submit is then dimmed and loses its listener until one exists.
                            if (!object.isNull("data")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                mTvAdd.setVisibility(View.GONE);
                                mRlAddress.setVisibility(View.VISIBLE);
                                mTvOrderSubmit.setAlpha(1);
                                mTvOrderSubmit.setOnClickListener(InsOrdSubActivity.this);

                                // optString returns "" for absent keys, so these fields end up
                                // empty rather than null when the server omits them.
                                mAddressId = jsonObject.optString("addressId");
                                mReceiveContacts = jsonObject.optString("userName");
                                mReceiveContactsPhone = jsonObject.optString("userPhone");
                                String address = jsonObject.optString("regionName");//省市区
                                mReceiveAddress = jsonObject.optString("address");
                                // The region code that getLogisticId, getLogisticsTem,
                                // getOrderTotalFare and fareInfo match by prefix against each
                                // template row's regionCode.
                                mRegion = jsonObject.optString("region");
                                String add = "新增地址----"+mRegion;
                                // The province/city/district name is prepended to the street
                                // address only when the server supplies one.
                                if (Utils.isNotEmptyStr(address)) {
                                    mTvAddress.setText(address+mReceiveAddress);
                                }else {
                                    mTvAddress.setText(mReceiveAddress);
                                }
                                if (!TextUtils.isEmpty(mReceiveContacts)) {
                                    mTvName.setText(mReceiveContacts);
                                }
                                if (!TextUtils.isEmpty(mReceiveContactsPhone)) {
                                    mTvPhone.setText(mReceiveContactsPhone);
                                }
                                // The picked address overrides the default fields.
                                if (data != null) {//选择收货地址进入的话
                                    // The cast relies on the picker putting an AddressBean under
                                    // "address_bean", as onActivityResult also assumes.
                                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("address_bean");
                                    mAddressId = addressBean.getId();
                                    mReceiveAddress = addressBean.getAddress()+addressBean.getAddDetail();
                                    mReceiveContacts = addressBean.getName();
                                    mReceiveContactsPhone = addressBean.getPhoneNum();
                                    mRegion = addressBean.getRegion();
                                    mTvName.setText(mReceiveContacts);
                                    mTvPhone.setText(mReceiveContactsPhone);
                                    mTvAddress.setText(mReceiveAddress);
                                }
                                // The logistics lookup starts only after mRegion is known, because
                                // matching a template row needs the region code.
                                getLogisticId();
                            } else if (data != null) {
                                mTvOrderSubmit.setAlpha(1);
                                mTvOrderSubmit.setOnClickListener(InsOrdSubActivity.this);
                                getLogisticId();
                            }else {
                                mRlAddress.setVisibility(View.GONE);
                                mTvAdd.setVisibility(View.VISIBLE);
                                mTvOrderSubmit.setAlpha(0.5f);
                                mTvOrderSubmit.setOnClickListener(null);
                            }
                            imgDefaultBg.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRegion = "";
                                    mRlAddress.setVisibility(View.GONE);
                                    mTvAdd.setVisibility(View.VISIBLE);
                                    imgDefaultBg.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
            }
        });
    }
    /**
     * 获取机构信息
     */
    public void getOrgInfo() {
        FormBody formBody = new FormBody.Builder()
                .add("orgId",mOrgId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.shop-service.example/api/user/pub/org/shop/detail")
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
                        @SuppressLint({"SetTextI18n", "Range"})
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject jsonObject = object.getJSONObject("data");
                                String mOrgName = jsonObject.getString("orgName");
                                if (!TextUtils.isEmpty(mOrgName)) {
                                    mTvOrgName.setText(mOrgName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    // An unsuccessful response is closed explicitly because its body is never
                    // read, and OkHttp needs the response closed to release the connection.
                    response.close();
                }
            }
        });
    }
    /**
     * 获取运费模板
     */
    public void getLogisticsTem(int logisticsId, TextView fare, TextView fareT, TextView mUnSupportTip) {
        // The progress dialog is dismissed once the request ends.
        Utils.showDialog(InsOrdSubActivity.this);
        FormBody formBody = new FormBody.Builder()
                .add("logisticsId",String.valueOf(logisticsId))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.shop-service.example/api/goods/instrument/cart/logistics/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint({"SetTextI18n", "Range"})
                        @Override
                        public void run() {
                            try {
                                // Both the total and the list are reset first so that rows and
                                // freight from a previous address or template do not carry into
                                // this one.
                                mTotalGoodsFare = 0;
                                mLogisticsData.clear();
                                JSONObject object = new JSONObject(result);
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0;i<jsonArray.length();i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    mFreeType = jsonObject.optInt("freeType");
                                    mFreeCondition = jsonObject.optInt("freeCondition");
                                    mFreeAmount = jsonObject.optInt("freeAmount");
                                    mLBean = new LogisticsBean();
                                    // getString, getBoolean and getInt throw on a missing key. A
                                    // malformed row stops the loop and jumps to the outer catch,
                                    // leaving the list holding only the rows parsed so far.
                                    mLBean.setId(jsonObject.getString("id"));
                                    mLBean.setDoesDelete(jsonObject.getBoolean("doesDelete"));
                                    mLBean.setPmsInstrumentLogisticsId(jsonObject.getString("pmsInstrumentLogisticsId"));
                                    mLBean.setRegionCode(jsonObject.getString("regionCode"));
                                    mLBean.setRegionName(jsonObject.getString("regionName"));
                                    mLBean.setDefaultFare(jsonObject.getInt("defaultFare"));
                                    mLBean.setDefaultNum(jsonObject.getInt("defaultNum"));
                                    mLBean.setAddNum(jsonObject.getInt("addNum"));
                                    mLBean.setAddFare(jsonObject.getInt("addFare"));
                                    mLogisticsData.add(mLBean);
                                }

                                try {
                                    String reg = "mRegion-----------"+mRegion;
                                    if (Utils.isNotEmptyStr(mRegion)) {//收货地址不为空,但不一定是配送的
                                        fare.setVisibility(View.VISIBLE);
                                        // The fare caption only reappears when the "cannot
                                        // deliver" tip is hidden, so the two are not shown
                                        // together.
                                        if (mUnSupportTip.getVisibility() == View.GONE) {
                                            fareT.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        fare.setVisibility(View.GONE);
                                        fareT.setVisibility(View.GONE);
                                    }
                                    // A template id of 0 means free shipping, so no rows or free
                                    // rule are consulted.
                                    if (logisticsId == 0) {
                                        mTotalGoodsFare = 0;
                                        fare.setText(getString(R.string.ins_fare_free));
                                    }else {
                                        if (mFreeType == 0) {//0部分包邮
                                            getOrderTotalFare(fare,fareT,mUnSupportTip);
                                        }else {
                                            // Only conditions 1 (count threshold) and 2 (amount
                                            // threshold) are handled. Any other condition leaves
                                            // the fare label untouched.
                                            switch (mFreeCondition) {
                                                case 1://满足购买数量
                                                    if (mBuyCount >= mFreeAmount) {
                                                        fareInfo(fare,fareT,mUnSupportTip);
                                                    }else {
                                                        getOrderTotalFare(fare,fareT,mUnSupportTip);
                                                    }
                                                    break;
                                                case 2://满足购买金额
                                                    if (mOrderPrice >= mFreeAmount) {
                                                        fareInfo(fare,fareT,mUnSupportTip);
                                                    }else {
                                                        getOrderTotalFare(fare,fareT,mUnSupportTip);
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                    String pl = "mOrderPrice==="+mOrderPrice+"mTotalGoodsFare==="+mTotalGoodsFare;
                                    // Re-enables the submit button when any row's regionCode is a
                                    // prefix of mRegion. There is no else branch, so the button
                                    // keeps whatever state earlier steps gave it. setClickable
                                    // does not restore a listener that was removed with
                                    // setOnClickListener(null).
                                    boolean isC = false;
                                    for (int j = 0; j < mLogisticsData.size(); j++) {
                                        String regionCode = mLogisticsData.get(j).getRegionCode();
                                        if (mRegion.startsWith(regionCode)) {
                                            isC = true;
                                            break;
                                        }
                                    }
                                    if (isC) {
                                        mTvOrderSubmit.setAlpha(1);
                                        mTvOrderSubmit.setClickable(true);
                                    }
                                }catch (Exception e) {
                                    // Any error while applying the fare dims the submit button and
                                    // makes it unclickable.
                                    mTvOrderSubmit.setAlpha(0.5f);
                                    mTvOrderSubmit.setClickable(false);
                                    String les = "运费00---"+e.getMessage();
                                }
                            } catch (Exception e) {
                                String eb = "订单提交==="+e.getMessage();
                               e.printStackTrace();
                            }

                        }
                    });
                } else {
                    response.close();
                    Utils.dismissDialog();
                }
            }
        });
    }
    /**
     * 仪器Info
     */
    public void insDetail() {
        Utils.showDialog(InsOrdSubActivity.this);
        FormBody formBody = new FormBody.Builder()
                .add("id",mInsId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding","*")
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.shop-service.example/api/goods/pub/instrument/info")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                mInsModelData.clear();
                                JSONObject object = new JSONObject(result);
                                JSONObject jsonObject = object.getJSONObject("data");

                                // The server's secondHand value replaces the ins_type extra read
                                // in insInit.
                                mInsType = jsonObject.optInt("secondHand");
                                JSONArray array = jsonObject.getJSONArray("pics");
                                // Takes the first picture, or null when the array is empty; in
                                // that case Glide shows the placeholder.
                                mPicPath = array.optString(0, null);
                                Glide.with(InsOrdSubActivity.this).load(mPicPath)
                                        .transform(new GlideRoundTransform(5))//圆形角度
                                        .placeholder(R.mipmap.ser_detail_default)
                                        .into(mImgLogo);

                                mInsName = jsonObject.optString("instrumentName");
                                String brand = jsonObject.optString("brand");
                                JSONArray mArray = jsonObject.getJSONArray("modelList");
                                String inx = "mIndex-======"+mIndex;
                                if (mArray != null && mArray.length() > 0) {
                                    // getJSONObject throws if mIndex is outside the array. The
                                    // rest of this block is then skipped by the outer catch, so no
                                    // labels are filled.
                                    JSONObject modelObj = mArray.getJSONObject(mIndex);
                                    mModelId = modelObj.optString("modelId");
                                    mModelNam = modelObj.optString("modelName");
                                    // A non-zero oldNew value is shown as a grade number before
                                    // the model name; 0 uses the other label, and an absent value
                                    // uses the plain model label.
                                    if (!modelObj.isNull("oldNew")) {
                                        int level = modelObj.optInt("oldNew");
                                        try {
                                            if (level != 0) {
                                                mTvModel.setText(level + getString(R.string.second_ins_lever2)+mModelNam);
                                            }else {
                                                mTvModel.setText(getString(R.string.ins_model_qx)+mModelNam);
                                            }
                                        }catch (Exception es) {

                                        }
                                    }else {
                                        mTvModel.setText(getString(R.string.ins_detail_model1)+mModelNam);
                                    }

                                    if (!modelObj.isNull("price")) {
                                        mInsPrice = modelObj.optString("price");
                                    }
                                    // When both keys are present, transferPrice is read second and
                                    // so takes precedence over price.
                                    if (!modelObj.isNull("transferPrice")) {
                                        mInsPrice = modelObj.optString("transferPrice");
                                    }
                                    mMinimumStart = modelObj.optInt("minimumStart");//最小起购
                                    mStock = modelObj.optInt("stock");//库存
                                }

                                // Types 3, 4 and 5 are folded into 0 so that getInsOrderInfo's
                                // switch, which only knows 0, 1 and 2, shows them as ordinary
                                // models.
                                if (mInsType == 3 || mInsType == 4 || mInsType == 5) {
                                    mInsType = 0;
                                }
                                if (mInsType == 2) {
                                    // getJSONObject throws if a type-2 item has no
                                    // standardSubstance object, and the outer catch then leaves
                                    // the labels unset.
                                    JSONObject standardSubstance = jsonObject.getJSONObject("standardSubstance");
                                    mModelNam = standardSubstance.optString("specifications");
                                    mStock = standardSubstance.optInt("stock");
                                    mInsPrice = standardSubstance.optString("price");
                                    mStandardValue = standardSubstance.optString("standardValue");
                                    mSpecValue = standardSubstance.optString("specifications");
                                    mStandardId = standardSubstance.optString("id");
                                }

                                // If neither price nor transferPrice was found, mInsPrice is still
                                // null and parseDouble throws into the empty catch. Example with a
                                // price: "12.5" × 4 gives 50.0.
                                mTotalPrice = Double.parseDouble(mInsPrice)*mBuyCount;
                                mTvInsName.setText(mInsName);
                                mTvBrand.setText(getString(R.string.ins_detail_stand1)+brand);

                                SpannableString ss = new SpannableString(getString(R.string.order_submit_xj)+numberF.format(mTotalPrice));
                                // Colours from index 3 to the end, so the first three characters
                                // of the order_submit_xj text keep the default colour and the
                                // amount is shown in red.
                                ss.setSpan(new ForegroundColorSpan(getColor(R.color.mec_detail_position_money_red)), 3,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTvXj.setText(ss);//默认合计小计金额

                                mTvCount.setText("x"+mBuyCount);
                                tvTotalCount.setText(getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit));
                                // A visible "add address" entry means no address is known. No
                                // getLogisticId call will follow, so the order row is built here
                                // instead.
                                if (mTvAdd.getVisibility() == View.VISIBLE) {
                                    getInsOrderInfo();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    response.close();
                    Utils.dismissDialog();
                }
            }
        });
    }

    /**
     * 获取物流Id
     */
    public void getLogisticId() {
        mTvOrderSubmit.setAlpha(0.5f);
        mTvOrderSubmit.setClickable(false);
        Utils.showDialogMsg(InsOrdSubActivity.this,getString(R.string.goods_fare_sum));
        FormBody formBody = new FormBody.Builder()
                .add("id",mInsId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding","*")
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.shop-service.example/api/goods/pub/instrument/info")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject jsonObject = object.getJSONObject("data");

                                // optInt returns 0 when the key is missing, which sends the order
                                // down the free-shipping path.
                                mLogisticsId = jsonObject.optInt("logisticsId");
                                String log = "mLogisticsId--------"+mLogisticsId;
                                if (mLogisticsId != 0) {
                                    int comId = -1;
                                    JSONArray mLogisticsArray = jsonObject.optJSONArray("logisticsDetailList");
                                    if (mLogisticsArray != null && mLogisticsArray.length() > 0) {
                                        for (int i = 0; i < mLogisticsArray.length() ; i++) {
                                            JSONObject logisticsObject = mLogisticsArray.getJSONObject(i);
                                            String cCode = logisticsObject.optString("regionCode");
                                            // optString gives "" for a missing regionCode, and any
                                            // string startsWith "", so a row without a code
                                            // matches every region.
                                            if (mRegion.startsWith(cCode)) {
                                                comId = logisticsObject.optInt("pmsInstrumentLogisticsId");
                                                break;
                                            }
                                        }
                                    }
                                    // If no detail row matched, the instrument's own template id
                                    // is kept.
                                    if (comId != -1) {
                                        mLogisticsId = comId;
                                    }
                                }
                                getInsOrderInfo();
                                // Clickability is restored here whatever the region match was. The
                                // submit listener is still controlled separately by
                                // defaultAddress, getOrderTotalFare and fareInfo.
                                mTvOrderSubmit.setClickable(true);
                                mTvOrderSubmit.setAlpha(1);
                            } catch (Exception e) {
                                String  ex = "ex--------------------------"+e.getMessage();
                            }
                        }
                    });
                } else {
                    response.close();
                    Utils.dismissDialog();
                }
            }
        });
    }
    /**
     * 订单信息展示
     */
    @SuppressLint("SetTextI18n")
    public final void getInsOrderInfo() {
        try {
            // The goods total and freight are zeroed along with the old row, so the sums below
            // start from scratch on each rebuild.
            if (llOrderInfo != null) {
                llOrderInfo.removeAllViews();
                mOrderPrice = 0;
                mTotalGoodsFare = 0;
            }
            // Inflated without a parent, so the root's layout params are not applied until addView
            // below.
            @SuppressLint("InflateParams") View mStandView = LayoutInflater.from(this).inflate(R.layout.layout_stand_ins_order_submit_item, null);
            RelativeLayout rlStaValues = mStandView.findViewById(R.id.rlStaValues);
            RelativeLayout rlModel = mStandView.findViewById(R.id.rlModel);
            TextView tv_ins_name = mStandView.findViewById(R.id.tv_ins_name);//主标仪器名称
            TextView tv_ins_order_model = mStandView.findViewById(R.id.tv_ins_order_model);//主标型号名称
            TextView tv_ins_order_model_tip = mStandView.findViewById(R.id.tv_ins_order_model_tip);//主标型号Tip
            TextView tv_ins_order_price = mStandView.findViewById(R.id.tv_ins_order_price);//主标价格
            TextView tv_ins_model_count = mStandView.findViewById(R.id.tv_ins_order_count);//主标数量
            // Stored in fields rather than locals so that noAdsShow and later freight replies can
            // still reach this row's fare views.
            tvFareTip = mStandView.findViewById(R.id.tv_ins_order_fare_tip);//主标运费Tip
            tvInsDetailFare = mStandView.findViewById(R.id.tv_ins_order_fare);//主标运费

            TextView mTvStaValue = mStandView.findViewById(R.id.tvStaValue);//标准物质自定义值
            TextView mTvStaCount = mStandView.findViewById(R.id.tvStaCount);//标准物质数量
            TextView tvSpec = mStandView.findViewById(R.id.tvSpec);//标准物质规格
            TextView mUnSupportTip = mStandView.findViewById(R.id.tvUnSupportTip);//无法配送Tip

            ImageView mImgLogoS = mStandView.findViewById(R.id.img_ins_org_logo);//商品图标
            Glide.with(InsOrdSubActivity.this).load(mPicPath)
                    .transform(new GlideRoundTransform(5))//圆形角度
                    .placeholder(R.mipmap.ser_detail_default)
                    .into(mImgLogoS);

            String insP = "mInsType=========="+mInsType+"mModelNam============"+mModelNam;
            // Cases 0 and 1 show the model row identically. Case 2 shows the standard-value row
            // instead and hides the normal quantity, and any other type shows neither.
            switch (mInsType) {
                case 0:
                    tv_ins_order_model_tip.setText(getString(R.string.ins_detail_model1));
                    tv_ins_order_model.setText(mModelNam);
                    rlModel.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tv_ins_order_model_tip.setText(getString(R.string.ins_detail_model1));
                    tv_ins_order_model.setText(mModelNam);
                    rlModel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_ins_order_model_tip.setText(getString(R.string.ins_detail_spec_tip1));
                    tvSpec.setText(mSpecValue);
                    rlStaValues.setVisibility(View.VISIBLE);
                    mTvStaValue.setText(mStandardValue);
                    tv_ins_model_count.setVisibility(View.GONE);
                    break;
            }
            tv_ins_name.setText(mInsName);
            // Branches on Utils.isNotEmptyStr(mModelNam). The false branch hides both the model tip
            // and the model row.
            if (Utils.isNotEmptyStr(mModelNam)) {
                tv_ins_order_model_tip.setVisibility(View.VISIBLE);
            }else {
                tv_ins_order_model_tip.setVisibility(View.GONE);
                rlModel.setVisibility(View.GONE);
            }

            // A wholesale tier overrides the model price once mBuyCount reaches its minimumStart.
            // For example, with tiers priced 100 at 1 and 90 at 10, a count of 12 uses 90.
            if (mInsWholesaleModelData != null) {
                for (int i = 0; i < mInsWholesaleModelData.size(); i++) {
                    if (mBuyCount >= mInsWholesaleModelData.get(i).getMinimumStart()) {
                        mInsPrice = String.valueOf(mInsWholesaleModelData.get(i).getPrice());
                    }
                }
            }

            // Double.valueOf throws on a null or non-numeric price, which abandons the row before
            // it is added.
            mOrderPrice = Double.valueOf(mInsPrice) * mBuyCount;

            tv_ins_order_price.setText(numberF.format(Double.valueOf(mInsPrice)));//仪器单价
            tv_ins_model_count.setText("x"+mBuyCount);
            mTvStaCount.setText("x"+mBuyCount);
            // The row is attached before freight is handled so that getLogisticsTem's callback
            // updates views that are already on screen.
            llOrderInfo.addView(mStandView);

            if (mLogisticsId == 0) {
                mGoodsFare = 0;
                tvInsDetailFare.setText(getString(R.string.ins_fare_free));
                // mTotalGoodsFare was zeroed above, so with free shipping the subtotal and total
                // equal the goods amount.
                mOrderPrice = mOrderPrice + mTotalGoodsFare;
                SpannableString ss = new SpannableString(getString(R.string.order_submit_xj)+numberF.format(mOrderPrice));
                ss.setSpan(new ForegroundColorSpan(getColor(R.color.mec_detail_position_money_red)), 3,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvXj.setText(ss);

                Utils.setPrice(mTvTotal,numberF.format(mOrderPrice),12);
            }else {
                // Freight is only requested while an address is showing, because template matching
                // needs a region.
                if (mTvAdd.getVisibility() == View.GONE) {
                    getLogisticsTem(mLogisticsId,tvInsDetailFare,tvFareTip,mUnSupportTip);
                }
            }


            String reg = "mRegion--s---------"+mRegion;
            if (Utils.isNotEmptyStr(mRegion)) {
                if (mUnSupportTip.getVisibility() == View.GONE) {
                    tvFareTip.setVisibility(View.VISIBLE);
                }
                tvInsDetailFare.setVisibility(View.VISIBLE);
            }else {
                tvFareTip.setVisibility(View.GONE);
                tvInsDetailFare.setVisibility(View.GONE);

                // Without a region the fare views are hidden and the total shows goods only.
                Utils.setPrice(mTvTotal,numberF.format(mOrderPrice),12);
            }
            boolean isC = false;
            // Checks the rows from the previous template fetch, since the request started above
            // has not returned yet.
            for (int i = 0; i < mLogisticsData.size(); i++) {
                String regionCode = mLogisticsData.get(i).getRegionCode();
                if (mRegion.startsWith(regionCode)) {
                    isC = true;
                    break;
                }
            }
            if (isC) {
                mTvOrderSubmit.setAlpha(1);
                mTvOrderSubmit.setClickable(true);
            }
        } catch (Exception e) {
        }
    }
    /**
     * 订单提交
     */
    public void orderSubmit(String order) {
        Utils.showDialog(InsOrdSubActivity.this);
        RequestBody body = RequestBody.create(JSON, order);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding","*")
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.shop-service.example/api/order/instrument/order/save")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_tip15);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    String baseOrderId = jsonObject.getString("baseOrderId");
                                    String orderSn = jsonObject.getString("orderSn");
                                    String mPrice = jsonObject.getString("price");

                                    // The countDown value is passed only to the cashier screen;
                                    // the transfer screen does not receive it.
                                    long mOrderTime = jsonObject.optLong("countDown");
                                    Intent intent;
                                    if (mPayType == 2) {
                                        intent = new Intent(InsOrdSubActivity.this,CorpTransferActivity.class);
                                    }else {
                                        intent = new Intent(InsOrdSubActivity.this,CashierActivity.class);
                                        intent.putExtra("order_time",mOrderTime);
                                    }
                                    intent.putExtra("order_id",baseOrderId);
                                    intent.putExtra("order_type", 2);
                                    intent.putExtra("order_num", orderSn);
                                    // A price string that Double.valueOf cannot parse throws into
                                    // the catch below, so the user sees the failure toast and
                                    // stays here.
                                    intent.putExtra("order_price", Double.valueOf(mPrice));
                                    startActivity(intent);
                                    // Finishing here stops Back from returning to an order form
                                    // that has already been submitted.
                                    finish();
                                }else {
                                    ToastUtils.showShort(InsOrdSubActivity.this, getString(R.string.order_tip15));
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(InsOrdSubActivity.this, getString(R.string.order_tip15));
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.order_tip15);
                }
            }
        });
    }

    /**
     * Builds the order body: the pay type, organisation, receiver fields, region, remark,
     * sourceType 1 and freightCosts at the top level, plus cartIds when cart ids exist. It also
     * adds instrumentOrderBeanList, holding exactly one instrument whose modelList carries
     * {modelId, num} entries. Any exception is swallowed, and in that case no request is sent.
     */
    public void insOrderSubmit() {
        try {
            // Branches on Utils.isNotEmptyStr. The other branch sends an empty remark.
            if (Utils.isNotEmptyStr(etRemark.getText().toString())) {
                mRemarks = etRemark.getText().toString().trim();
            }else {
                mRemarks = "";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("payType",mPayType);
            jsonObject.put("orgId",mOrgId);
            jsonObject.put("receiveAddress",mReceiveAddress);
            jsonObject.put("receiveContacts",mReceiveContacts);
            jsonObject.put("receiveContactsPhone",mReceiveContactsPhone);
            jsonObject.put("receiveRegionCode",mRegion);
            jsonObject.put("remark",mRemarks);
            jsonObject.put("sourceType",1);
            // This is zero whenever fareInfo ran, because fareInfo resets mTotalGoodsFare after
            // using it.
            jsonObject.put("freightCosts",mTotalGoodsFare);
            // The id string is converted to an int array so that JSONArray serialises the ids as
            // numbers rather than strings.
            if (Utils.isNotEmptyStr(mShopCartIds)) {
                String[] idList = mShopCartIds.split(",");
                List<String> s = Arrays.asList(idList);
                cartIds = Utils.stringConvertInt(mShopCartIds);
                JSONArray cartIdsArray = new JSONArray(cartIds);
                jsonObject.put("cartIds",cartIdsArray);
            }

            JSONArray jsonArray = new JSONArray();
            JSONObject model = new JSONObject();
            JSONArray ModelArray = new JSONArray();
            JSONObject mObject = new JSONObject();
            model.put("instrumentId",mInsId);

            // Cart orders list each cart line's model and count. Otherwise a single entry is built
            // from mModelId and mBuyCount.
            if (mCartData != null && mCartData.size() > 0) {
                for (int i = 0; i < mCartData.size(); i++) {
                    // 每个购物车型号单独一个对象
                    mObject = new JSONObject();
                    mObject.put("modelId",mCartData.get(i).getModelId());
                    mObject.put("num",mCartData.get(i).getCount());
                    ModelArray.put(i,mObject);
                }
            }else {
                // For standard substances the substance id is sent in the modelId slot.
                if (Utils.isNotEmptyStr(mStandardId)) {
                    mModelId = mStandardId;
                }
                // The model id follows the same last-qualifying-tier rule as the price in
                // getInsOrderInfo, so the submitted model matches the shown price.
                if (mInsWholesaleModelData != null && mInsWholesaleModelData.size() > 0) {
                    for (int i = 0; i < mInsWholesaleModelData.size();i++) {
                        if (mBuyCount >= mInsWholesaleModelData.get(i).getMinimumStart()) {
                            mModelId = mInsWholesaleModelData.get(i).getModelId();
                        }
                    }
                }
                mObject.put("num",mBuyCount);
                mObject.put("modelId",mModelId);
                ModelArray.put(0,mObject);
            }

            model.put("modelList",ModelArray);
            jsonArray.put(0,model);
            jsonObject.put("instrumentOrderBeanList",jsonArray);
            orderSubmit(jsonObject.toString());
        }catch (Exception e) {
            String ex = "ex------------"+e.getMessage();
        }
    }
    /**
     * Runs on the worker thread started by the handler. It reads city.json from private storage,
     * converts it to province beans and walks province → city → district, collecting names and ids
     * into parallel per-province lists. It sends message 2 when done. If parsing fails, parseData
     * returns an empty list and the loop does nothing.
     */
    public final void initJsonData() {//解析数据
        String JsonData = FileSaveUtils.loadDataFromPrivateFile(InsOrdSubActivity.this, "city.json");//获取私有目录下的json文件数据
        ArrayList<CityPickBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i<jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> cityValueList = new ArrayList<>();//该省的城市Id列表（第二级）
            ArrayList<ArrayList<String>> thirdList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> thirdValueList = new ArrayList<>();//该省的所有地区Id列表（第三极）

            for (int c=0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getChildren().get(c).getLabel();
                String cityId = jsonBean.get(i).getChildren().get(c).getValue();
                cityList.add(cityName);//添加城市
                cityValueList.add(cityId);

                //如果无地区数据，添加空值，防止数据错位
                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> cityAreaValueList = new ArrayList<>();//该城市的所有地区Id列表
                if (jsonBean.get(i).getChildren().get(c).getChildren() == null
                        || jsonBean.get(i).getChildren().get(c).getChildren().size() == 0) {
                    cityAreaList.add(null);
                    cityAreaValueList.add(null);
                } else {        //添加该省所有地区数据
                    for (int d = 0; d < jsonBean.get(i).getChildren().get(c).getChildren().size(); d++) {
                        String AreaName = jsonBean.get(i).getChildren().get(c).getChildren().get(d).getLabel();
                        String AreaValueId = jsonBean.get(i).getChildren().get(c).getChildren().get(d).getValue();
                        cityAreaList.add(AreaName);
                        cityAreaValueList.add(AreaValueId);
                    }
                }
                thirdList.add(cityAreaList);
                thirdValueList.add(cityAreaValueList);
            }
        }
        mHandler.sendEmptyMessage(2);
    }
    /**
     * Converts each element of the top-level JSON array to a CityPickBean with Gson. A null or
     * malformed string ends in the catch, which sends message 3 and returns the beans parsed so
     * far.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            mAdsData = data;
            mTvAdd.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mGoodsFare = 0;
            mTotalGoodsFare = 0;
            mBackAds = 1;
            AddressBean ab = (AddressBean) data.getSerializableExtra("address_bean");
            mAddressId = ab.getId();
            mReceiveAddress = ab.getAddress() + ab.getAddDetail();
            mReceiveContacts = ab.getName();
            mReceiveContactsPhone = ab.getPhoneNum();
            mRegion = ab.getRegion();
            String mAddMsg = "mReceiveAddress=" + mReceiveAddress
                    + "\nmReceiveContacts=" + mReceiveContacts
                    + "\nmReceiveContactsPhone=" + mReceiveContactsPhone
                    + "\nmRegion=" + mRegion;
            mTvName.setText(mReceiveContacts);
            mTvPhone.setText(mReceiveContactsPhone);
            mTvAddress.setText(mReceiveAddress);
            defaultAddress(data);
        } else {
            // A result without data, for example when the picker is left without choosing,
            // switches the screen back to the no-address state.
            noAdsShow();
        }
    }

    /**
     * Puts the screen in the no-address state: the cover is hidden, the add entry is shown, submit
     * is dimmed with no listener, the amounts are shown without freight, and the fare views are
     * hidden. Exceptions are swallowed, including those raised before the order row and its fare
     * views exist.
     */
    public void noAdsShow() {
        String xj = "mOrderPrice=--" + mOrderPrice;
        try {
            imgDefaultBg.setVisibility(View.GONE);
            mTvAdd.setVisibility(View.VISIBLE);
            mRlAddress.setVisibility(View.GONE);
            mTvOrderSubmit.setAlpha(0.5f);
            mTvOrderSubmit.setOnClickListener(null);

            Utils.setPrice(tvInsDetailFare, numberF.format(mTotalGoodsFare), 13);
            Utils.setPrice(mTvXj, numberF.format(mOrderPrice), 13);
            Utils.setPrice(mTvTotal, numberF.format(mOrderPrice), 13);
            tvFareTip.setVisibility(View.GONE);
            tvInsDetailFare.setVisibility(View.GONE);
        }catch (Exception e) {

        }
    }

    /**
     * 按钮事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_address_add:
                Intent i = new Intent(this, AddressAddActivity.class);
                // Adding an address starts a plain activity rather than one for a result. The new
                // address is picked up by the defaultAddress call in onResume when the user
                // returns.
                i.putExtra("address_id","");
                i.putExtra("address_region","");
                startActivity(i);
                break;
            case R.id.rl_address_default:
                Intent intent_a = new Intent(this, ReceiveAddressActivity.class);
                intent_a.putExtra("address_id",mAddressId);
                intent_a.putExtra("address_region",mRegion);
                // Request code 1001 is passed, but onActivityResult does not check it.
                startActivityForResult(intent_a, 1001);
                break;
            case R.id.tv_order_submit:
                String l = "mReceiveAddress==========="+mReceiveAddress;
                if (!Utils.isNotEmptyStr(mReceiveAddress)) {
                    ToastUtils.showShort(this,getString(R.string.address_add_tip));
                    return;
                }
                if (mBuyCount < mMinimumStart) {
                    ToastUtils.showShort(this,mMinimumStart+getString(R.string.ins_mini_buy_count));
                    return;
                }
                if (mBuyCount > mStock) {
                    ToastUtils.showShort(this, getString(R.string.ins_stock_count));
                    return;
                }
                insOrderSubmit();
                break;
        }
    }

    /**
     * 获取部分包邮的运费合计价格
     */
    public void getOrderTotalFare(TextView fare,TextView fTip,TextView mUnSupportTip) {
        for (int i = 0; i < mLogisticsData.size(); i++) {
            mGoodsFare = mLogisticsData.get(i).getDefaultFare();
            double mDefaultNum = mLogisticsData.get(i).getDefaultNum();
            double mAddNum = mLogisticsData.get(i).getAddNum();
            double mAddFare = mLogisticsData.get(i).getAddFare();
            if (mBuyCount <= mDefaultNum) {
                mTotalGoodsFare = mGoodsFare;
            }else {
                // The division is done in double. An addNum of 0 makes it infinite, and the int
                // cast then yields Integer.MAX_VALUE.
                int addCount = (int) Math.ceil((mBuyCount-mDefaultNum)/mAddNum);
                mTotalGoodsFare = mGoodsFare + addCount*mAddFare;
            }
            String regionCode = mLogisticsData.get(i).getRegionCode();
            // Non-matching rows zero the freight, show the "cannot deliver" tip and remove the
            // submit listener. A later matching row undoes all of this; if no row matches, the
            // state stays set.
            if (!mRegion.startsWith(regionCode)) {
                mTotalGoodsFare = 0;
                mUnSupportTip.setVisibility(View.VISIBLE);
                fare.setVisibility(View.GONE);
                fTip.setVisibility(View.GONE);
                mTvOrderSubmit.setAlpha(0.5f);
                mTvOrderSubmit.setOnClickListener(null);
                continue;
            }
            // A zero charge shows the ins_fare_tip1 text instead of a formatted 0.
            if (mTotalGoodsFare == 0) {
                fare.setText(getString(R.string.ins_fare_tip1));
            }else {
                fare.setText(numberF.format(mTotalGoodsFare));
            }
            mTvOrderSubmit.setAlpha(1);
            mTvOrderSubmit.setOnClickListener(this);
            mUnSupportTip.setVisibility(View.GONE);
            fare.setVisibility(View.VISIBLE);
            fTip.setVisibility(View.VISIBLE);
            break;
        }

        // With an empty mLogisticsData the loop never runs, so the freight stays at the value
        // getLogisticsTem reset it to, which is 0.
        orderTotalPrice = mOrderPrice + mTotalGoodsFare;

        SpannableString ss = new SpannableString(getString(R.string.order_submit_xj)+numberF.format(orderTotalPrice));
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.mec_detail_position_money_red)), 3,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvXj.setText(ss);

        if (mUnSupportTip.getVisibility() == View.GONE) {
            fTip.setVisibility(View.VISIBLE);
        }

        Utils.setPrice(mTvTotal,numberF.format(orderTotalPrice),12);
    }
    /**
     * 全免邮件
     */
    public void fareInfo(TextView fare,TextView fTip,TextView mUnSupportTip) {
        for (int i = 0; i < mLogisticsData.size(); i++) {
            String regionCode = mLogisticsData.get(i).getRegionCode();
            if (!mRegion.startsWith(regionCode)) {
                mTotalGoodsFare = 0;
                mUnSupportTip.setVisibility(View.VISIBLE);
                fare.setVisibility(View.GONE);
                fTip.setVisibility(View.GONE);
                mTvOrderSubmit.setAlpha(0.5f);
                mTvOrderSubmit.setOnClickListener(null);
                continue;
            }
            if (mTotalGoodsFare == 0) {
                fare.setText(getString(R.string.ins_fare_tip1));
            }else {
                fare.setText(numberF.format(mTotalGoodsFare));
            }
            mTvOrderSubmit.setAlpha(1);
            mTvOrderSubmit.setOnClickListener(this);
            mUnSupportTip.setVisibility(View.GONE);
            fare.setVisibility(View.VISIBLE);
            fTip.setVisibility(View.VISIBLE);
            break;
        }

        orderTotalPrice = mOrderPrice + mTotalGoodsFare;
        // Zeroed after the total is taken so that insOrderSubmit sends freightCosts 0 for
        // qualifying orders.
        mTotalGoodsFare = 0;

        SpannableString ss = new SpannableString(getString(R.string.order_submit_xj)+numberF.format(orderTotalPrice));
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.mec_detail_position_money_red)), 3,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvXj.setText(ss);

        if (mUnSupportTip.getVisibility() == View.GONE) {
            fTip.setVisibility(View.VISIBLE);
        }

        Utils.setPrice(mTvTotal,numberF.format(orderTotalPrice),12);
    }
    /**
     * 1线上支付
     * 2汇款支付
     * @param which
     */
    public void payTypeChose(int which) {
        mPayType = which;
        switch (which) {
            case 1:
                imgOnlinePay.setBackgroundResource(R.mipmap.address_chosed);
                imgCorpTransfer.setBackgroundResource(R.mipmap.address_unchose);
                break;
            case 2:
                imgCorpTransfer.setBackgroundResource(R.mipmap.address_chosed);
                imgOnlinePay.setBackgroundResource(R.mipmap.address_unchose);
                break;
        }
    }
}
