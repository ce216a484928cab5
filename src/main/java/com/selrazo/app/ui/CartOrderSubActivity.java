/*
 * Runs the cart checkout screen for one shop. It lists the cart rows passed in the launching
 * Intent, loads the receiving address, checks for each row whether its logistics template covers
 * the address region, asks the server for a freight estimate over the covered rows, and posts the
 * order. The display path runs onCreate → cartInit → getCartOrderInfo to draw the rows, then
 * onResume → defaultAddress → one getLogisticsTem per row → orderFreight → showGoodsFare, once
 * allRowsChecked reports that every row has a support flag. Rows and their flags live in
 * mOrderData, and the covered rows collected in mSupportOrderData feed the freight request, the
 * totals and the submitted order. Submitting runs cartOrderSubmit → cartOrderSub → orderSubmit and
 * then opens the payment screen chosen by mPayType.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.selrazo.app.bean.LogisticsBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state is kept in public fields. The OkHttp callbacks change them only after switching to
 * the UI thread with runOnUiThread. The static instance refers to the live screen from cartInit
 * until onDestroy.
 */
public class CartOrderSubActivity extends BaseActivity {
    /**
     * Cart rows read from the Intent extra "is_shop_cart_list". Each row's isSupport flag is 0
     * while its logistics check is pending, -1 when the region is not covered and 1 when it is.
     * The list order matches the child views of llCartOrderInfo, and showGoodsFare relies on that
     * when it indexes both by the same position.
     */
    public ArrayList<CartBean.CartlistBean> mOrderData;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.llCartOrderInfo)
    public LinearLayout llCartOrderInfo;
    @BindView(R.id.tvShopName)
    public TextView tvShopName;
    @BindView(R.id.tvTotalCount)
    public TextView tvTotalCount;
    @BindView(R.id.tvSubtotal)
    public TextView tvSubtotal;
    @BindView(R.id.tv_total)
    public TextView mTvTotal;
    @BindView(R.id.tv_add)
    public TextView mTvAdd;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.rl_address)
    public RelativeLayout mRlAddress;
    @BindView(R.id.llDefaultBg)
    public LinearLayout llDefaultBg;
    @BindView(R.id.etRemark)
    public EditText etRemark;
    @BindView(R.id.img_onlinePay)
    public ImageView imgOnlinePay;
    @BindView(R.id.img_corpTransfer)
    public ImageView imgCorpTransfer;
    @BindView(R.id.tvOrderSubmit)
    public TextView tvOrderSubmit;
    @BindView(R.id.rlOnlinePay)
    public RelativeLayout rlOnlinePay;
    @BindView(R.id.rlCorpTransfer)
    public RelativeLayout rlCorpTransfer;
    @BindView(R.id.tvAdsUnSupport)
    public TextView tvAdsUnSupport;
    /**
     * Rebuilt on every submit from the "id" of each row in mSupportOrderData, and sent as the
     * cartIds array.
     */
    public List<Integer> mCartIds;
    public String mShopId;
    public String mShopName;
    /**
     * Sum of the counts of all rows, including rows not deliverable to the region.
     * getCartOrderInfo adds to it, and cartOrderSubmit compares it with mMinimumStart.
     */
    public int mBuyCount;
    /**
     * Starts at 1, so cartOrderSubmit refuses an order whose rows add up to zero items.
     */
    public int mMinimumStart;
    /**
     * Sum of price × count over all rows, with no freight. noAdsShow shows it as the total when no
     * address is available.
     */
    public double mOrderPrice;
    /**
     * Freight returned by the estimate request. showGoodsFare adds it to the total and resets it
     * to 0 when no row is deliverable; cartOrderSub sends it as freightCosts.
     */
    public double mGoodsTotalFare;
    /**
     * Holds only the entries of the logistics response being handled, because each response clears
     * the list before filling it.
     */
    public List<LogisticsBean> mLogisticsData;
    public LogisticsBean mLBean;
    public String mAddressId;
    /**
     * Region code of the chosen address, matched by prefix against logistics region codes. For
     * example, a region "110105" matches a template code "11" but not "12". It starts empty until
     * an address is loaded.
     */
    public String mRegion;
    public String mReceiveAddress;
    public String mReceiveContacts;
    public String mReceiveContactsPhone;
    public String mRemarks;
    /**
     * Both fields end up holding the fare views of the last inflated row, because getCartOrderInfo
     * reassigns them on each pass. noAdsShow hides only those two.
     */
    public TextView tvFareTip;
    public TextView tvInsDetailFare;
    /**
     * Set to the index of the last row while defaultAddress starts the logistics requests; -1
     * before that.
     */
    public int mLaseOrderIndex;
    /**
     * Rows whose logistics cover mRegion, with no repeats, since each add is guarded by contains.
     * It is created in cartInit and emptied in onPause, so the requests started from onResume
     * refill it for the current region.
     */
    public ArrayList<CartBean.CartlistBean> mSupportOrderData;
    /**
     * Last result Intent from the address picker. onResume passes it back into defaultAddress, so
     * a picked address keeps overriding the server default after the screen returns.
     */
    public Intent mAdsData;
    /**
     * 1 opens CashierActivity after submit and 2 opens CorpTransferActivity; set through
     * payTypeChose.
     */
    public int mPayType;
    /**
     * These three totals are recomputed by showGoodsFare from mSupportOrderData and
     * mGoodsTotalFare only.
     */
    public int goodsTotalCount;
    public double goodsAllItemPrice;
    public double goodsTotalPrice;
    @SuppressLint("StaticFieldLeak")
    public static CartOrderSubActivity instance = null;

    /**
     * Defaults are: no region yet, a minimum of one item, online payment selected and no last-row
     * index.
     */
    public CartOrderSubActivity() {
        mLogisticsData = new ArrayList<>();
        mRegion = "";
        mMinimumStart = 1;
        mCartIds = new ArrayList<>();
        mLaseOrderIndex = -1;
        mPayType = 1;
        goodsTotalCount = 0;
        goodsAllItemPrice = 0.0;
        goodsTotalPrice = 0.0;
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }
    @OnClick(R.id.tvSubBack)
    public void tvSubBack() {
        finish();
    }
    /**
     * Opens the add-address screen with an empty id and region. It is not started for a result, so
     * a newly added address shows up only through the defaultAddress call in the next onResume.
     */
    @OnClick(R.id.tv_address_add)
    public void tv_address_add() {
        Intent addrIntent = new Intent(this, AddressAddActivity.class);
        addrIntent.putExtra("address_id", "");
        addrIntent.putExtra("address_region", "");
        startActivity(addrIntent);
    }
    /**
     * Opens the address list with the current id and region. onActivityResult handles the pick
     * without checking request code 10101.
     */
    @OnClick(R.id.rl_address_default)
    public void rl_address_default() {
        Intent adsIntent = new Intent(this, ReceiveAddressActivity.class);
        adsIntent.putExtra("address_id", mAddressId);
        adsIntent.putExtra("address_region", mRegion);
        startActivityForResult(adsIntent, 10101);
    }
    @OnClick(R.id.rlOnlinePay)
    public void rlOnlinePay(){
        payTypeChose(1);
    }
    @OnClick(R.id.rlCorpTransfer)
    public void rlCorpTransfer(){
        payTypeChose(2);
    }
    /**
     * ButterKnife.bind has to run before cartInit, because cartInit and getCartOrderInfo write to
     * the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_order_submit);
        unbinder = ButterKnife.bind(this);
        cartInit();
    }

    /**
     * Reads the shop and cart-row extras, creates mSupportOrderData before onResume starts network
     * work that fills it, and draws the rows. tvOrderSubmit is looked up again and wired to this
     * activity's onClick; showGoodsFare and noAdsShow later turn it off and on.
     */
    public final void cartInit() {
        instance = this;
        mSupportOrderData = new ArrayList<>();
        TAG = "ShopCartOrderSubActivity";
        tvTitle.setText(getString(R.string.order_submit));
        // If the extra is missing, mOrderData stays null and getCartOrderInfo draws no rows.
        mOrderData = (ArrayList<CartBean.CartlistBean>) (getIntent().getSerializableExtra("is_shop_cart_list"));
        getIntent().getStringExtra("shop_cart_ids");
        mShopName = getIntent().getStringExtra("shop_name");
        mShopId = getIntent().getStringExtra("mec_id");
        tvOrderSubmit = (TextView) findViewById(R.id.tvOrderSubmit);
        tvOrderSubmit.setOnClickListener(this);
        if (Utils.isNotEmptyStr(mShopName)) {
            tvShopName.setText(mShopName);
        }
        // The only call to getCartOrderInfo, which adds into mOrderPrice and mBuyCount.
        getCartOrderInfo();
    }


    /**
     * Runs on first display and again on return from the address screens. It passes mAdsData so
     * that a picked address replaces the default one each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        defaultAddress(mAdsData);
    }

    /**
     * Posts an empty form to the default-address endpoint. On the UI thread it fills the address
     * card, applies any picked address from data on top of it, resets each row's flag to 0 and
     * starts one logistics request per row. Because mRegion is settled before those requests
     * start, every getLogisticsTem call in this round matches against the same region.
     */
    public void defaultAddress(Intent data) {
        RequestBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.shop.example/api/user/member/address/default")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and leaves the screen unchanged.
                if (response.isSuccessful()) {
                    // The body is read on OkHttp's worker thread. Views and fields are touched
                    // only inside the Runnable posted with runOnUiThread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject dataObj = new JSONObject(result);
                                // A null "data" means the user has no default address. Without a
                                // picked address, the add-address prompt is shown and the submit
                                // button is greyed out by noAdsShow.
                                if (!dataObj.isNull("data")) {
                                    JSONObject dataAdrr = dataObj.getJSONObject("data");
                                    mTvAdd.setVisibility(View.GONE);
                                    mRlAddress.setVisibility(View.VISIBLE);
                                    mAddressId = dataAdrr.getString("addressId");
                                    mReceiveContacts = dataAdrr.getString("userName");
                                    mReceiveContactsPhone = dataAdrr.getString("userPhone");
                                    // optString gives an empty string when regionName is absent,
                                    // so the card then shows only the street address.
                                    final String regionName = dataAdrr.optString("regionName");
                                    mReceiveAddress = dataAdrr.getString("address");
                                    mRegion = dataAdrr.getString("region");
                                    if (Utils.isNotEmptyStr(regionName)) {
                                        mTvAddress.setText(regionName + mReceiveAddress);
                                    } else {
                                        mTvAddress.setText(mReceiveAddress);
                                    }
                                    if (!TextUtils.isEmpty(mReceiveContacts)) {
                                        mTvName.setText(mReceiveContacts);
                                    }
                                    if (!TextUtils.isEmpty(mReceiveContactsPhone)) {
                                        mTvPhone.setText(mReceiveContactsPhone);
                                    }
                                    String AddThead = "地址Thread-----" + Thread.currentThread().getName();
                                    // A picked address replaces the default fields just loaded. It
                                    // is the one whose region the logistics checks use and that
                                    // cartOrderSub sends.
                                    if (data != null) {
                                        AddressBean addBean = (AddressBean) data.getSerializableExtra("address_bean");
                                        mAddressId = addBean.getId();
                                        if (Utils.isNotEmptyStr(addBean.getAddress())) {
                                            mReceiveAddress = addBean.getAddress() + addBean.getAddDetail();
                                        } else {
                                            mReceiveAddress = addBean.getAddDetail();
                                        }
                                        mReceiveContacts = addBean.getName();
                                        mReceiveContactsPhone = addBean.getPhoneNum();
                                        mRegion = addBean.getRegion();
                                        mTvName.setText(mReceiveContacts);
                                        mTvPhone.setText(mReceiveContactsPhone);
                                        mTvAddress.setText(mReceiveAddress);
                                    }
                                    // Each flag goes to 0 before its request, so allRowsChecked
                                    // waits for the whole round. With three rows, for example, the
                                    // first two responses leave one flag at 0, and only the third
                                    // response calls orderFreight.
                                    for (int i = 0; i < mOrderData.size(); i++) {
                                        if (i == mOrderData.size() - 1) {
                                            mLaseOrderIndex = i;
                                        }
                                        int logId = mOrderData.get(i).getLogisticsId();
                                        mOrderData.get(i).setIsSupport(0);
                                        getLogisticsTem(logId, i);
                                    }
                                } else if (data != null) {
                                    mTvAdd.setVisibility(View.GONE);
                                    mRlAddress.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < mOrderData.size(); i++) {
                                        mLaseOrderIndex = i;
                                        mOrderData.get(i).setIsSupport(0);
                                        getLogisticsTem(mOrderData.get(i).getLogisticsId(), i);
                                    }
                                } else {
                                    mRlAddress.setVisibility(View.GONE);
                                    mTvAdd.setVisibility(View.VISIBLE);
                                    noAdsShow();
                                }
                            } catch (Exception e) {
                                String exStr = "地址异常" + e.getMessage();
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

    @Override
    public void onPause() {
        super.onPause();
        // Emptied so that the round started by the next onResume rebuilds it and does not keep
        // rows matched against an earlier region.
        if (mSupportOrderData != null) {
            mSupportOrderData.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer screen has replaced the static reference.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * True when no row still has flag 0, meaning every row of the round has a response. An empty
     * mOrderData also gives true.
     */
    private boolean allRowsChecked() {
        for (CartBean.CartlistBean row : mOrderData) {
            if (row.getIsSupport() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posts one row's logisticsId, parses the returned region templates into mLogisticsData and
     * sets that row's flag to -1 or 1. When this was the last pending row, it starts the freight
     * estimate.
     */
    public void getLogisticsTem(int logisticsId, final int index) {
        String logStr = "logisticsId=====" + logisticsId;
        RequestBody body = new FormBody.Builder()
                .add("logisticsId", String.valueOf(logisticsId))
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/instrument/cart/logistics/list")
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
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String asStr = "支持配送Thread-----" + Thread.currentThread().getName();
                                // Cleared per response. With several requests in flight, the list
                                // holds only the templates of the response being processed.
                                mLogisticsData.clear();
                                JSONObject dataObj = new JSONObject(result);
                                JSONArray arrayData = dataObj.getJSONArray("data");
                                for (int i = 0; i < arrayData.length(); i++) {
                                    JSONObject spe = arrayData.getJSONObject(i);
                                    mLBean = new LogisticsBean();
                                    mLBean.setId(spe.getString("id"));
                                    mLBean.setDoesDelete(spe.optBoolean("doesDelete"));
                                    mLBean.setPmsInstrumentLogisticsId(spe.optString("pmsInstrumentLogisticsId"));
                                    mLBean.setRegionCode(spe.optString("regionCode"));
                                    mLBean.setRegionName(spe.optString("regionName"));
                                    mLBean.setDefaultFare(spe.optDouble("defaultFare"));
                                    mLBean.setDefaultNum(spe.optInt("defaultNum"));
                                    mLBean.setAddNum(spe.optInt("addNum"));
                                    mLBean.setAddFare(spe.optInt("addFare"));
                                    mLBean.setFreeType(spe.optInt("freeType"));
                                    mLBean.setFreeCondition(spe.optInt("freeCondition"));
                                    mLBean.setFreeAmount(spe.optInt("freeAmount"));
                                    mLogisticsData.add(mLBean);
                                }
                                String mLaseTag = "mLogisticsData--------" + mLogisticsData.size();
                                String regTag = "region-----------" + mRegion;
                                // -1: not deliverable to the chosen region, 1: deliverable
                                mOrderData.get(index).setIsSupport(-1);
                                // A row with logisticsId 0 has no template to check and is counted
                                // as deliverable for any region.
                                if (mOrderData.get(index).getLogisticsId() != 0) {
                                    for (int i = 0; i < mLogisticsData.size(); i++) {
                                        if (mRegion.startsWith(mLogisticsData.get(i).getRegionCode())) {
                                            // Several matching templates would add the row more
                                            // than once without this contains check.
                                            if (!mSupportOrderData.contains(mOrderData.get(index))) {
                                                mSupportOrderData.add(mOrderData.get(index));
                                            }
                                            mOrderData.get(index).setIsSupport(1);
                                            String yesTag = "index---------1------" + index;
                                        }
                                    }
                                } else {
                                    mOrderData.get(index).setIsSupport(1);
                                    if (!mSupportOrderData.contains(mOrderData.get(index))) {
                                        mSupportOrderData.add(mOrderData.get(index));
                                    }
                                    String noTag = "index---------2------" + index;
                                }
                                String laseTag = "mLaseOrderIndex===" + mLaseOrderIndex;
                                Thread.sleep(400);
                                // Freight is estimated from mSupportOrderData only once every
                                // row's logistics response of this round has been checked.
                                if (allRowsChecked()) {
                                    String supTag = "mSupportOrderData--------------" + mSupportOrderData.size();
                                    orderFreight();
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
     * Inflates one item view per row of mOrderData, in list order, into llCartOrderInfo and fills
     * in the image, name, model or standard value, price and count. It adds each row into
     * mOrderPrice and mBuyCount without resetting them first.
     */
    @SuppressLint({"SetTextI18n", "InflateParams"})
    public void getCartOrderInfo() {
        if (mOrderData != null && mOrderData.size() > 0) {
            if (llCartOrderInfo != null) {
                llCartOrderInfo.removeAllViews();
            }
            for (int i = 0; i < mOrderData.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_ins_order_submit_item, null);
                TextView tvLine = (TextView) view.findViewById(R.id.tvLine);
                TextView mTvInsName = (TextView) view.findViewById(R.id.tv_ins_name);
                TextView mTvInsOrderSer = (TextView) view.findViewById(R.id.tv_ins_order_model);
                TextView mtvInsOrderPrice = (TextView) view.findViewById(R.id.tv_ins_order_price);
                TextView mtvInsOrderCount = (TextView) view.findViewById(R.id.tv_ins_order_count);
                TextView mtvStaCount = (TextView) view.findViewById(R.id.tvStaCount);
                // Reassigned on each pass, so after the loop these fields point at the last row's
                // fare views.
                tvFareTip = (TextView) view.findViewById(R.id.tv_ins_order_fare_tip);
                TextView tvUnSupportTip = (TextView) view.findViewById(R.id.tvUnSupportTip);
                tvInsDetailFare = (TextView) view.findViewById(R.id.tv_ins_order_fare);
                ImageView imgLogo = (ImageView) view.findViewById(R.id.img_ins_org_logo);
                llCartOrderInfo.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                RelativeLayout rlModel = (RelativeLayout) view.findViewById(R.id.rlModel);
                RelativeLayout rlStaValues = (RelativeLayout) view.findViewById(R.id.rlStaValues);
                TextView tvStaValue = (TextView) view.findViewById(R.id.tvStaValue);
                TextView tvSpec = (TextView) view.findViewById(R.id.tvSpec);
                // Loads the row picture with rounded corners of radius 5, showing a placeholder
                // until it arrives.
                Glide.with(this).load(mOrderData.get(i).getDefaultPic()).
                        transform(new GlideRoundTransform(5)).
                        placeholder(R.mipmap.ser_detail_default).
                        into(imgLogo);
                mTvInsName.setSingleLine(true);
                mTvInsName.setMaxLines(1);
                mTvInsName.setEllipsize(TextUtils.TruncateAt.END);
                mTvInsName.setText(mOrderData.get(i).getProductName());
                String staValue = mOrderData.get(i).getStandardValue();
                String staSpecification = mOrderData.get(i).getSpecifications();
                // A row with a standard value shows the standard block instead of the model block.
                // Its count appears in mtvStaCount, so the model count view is hidden.
                if (Utils.isNotEmptyStr(staValue)) {
                    rlStaValues.setVisibility(View.VISIBLE);
                    rlModel.setVisibility(View.GONE);
                    tvStaValue.setText(staValue);
                    tvSpec.setText(staSpecification);
                    mtvInsOrderCount.setVisibility(View.GONE);
                }
                String modelName = mOrderData.get(i).getModelName();
                final int oldNew = mOrderData.get(i).getOldNew();
                int sec = mOrderData.get(i).getSecondHand();
                int secondHand;
                // types 3, 4 and 5 are shown without the second-hand grade
                if (sec == 3 || sec == 4 || sec == 5) {
                    secondHand = 0;
                } else {
                    secondHand = sec;
                }
                // For second-hand rows with a nonzero oldNew, the grade is put in front. For
                // example, oldNew 9 gives "9" + the grade text + modelName. With oldNew 0 the
                // ins_model_qx prefix is used instead.
                if (Utils.isNotEmptyStr(modelName)) {
                    rlModel.setVisibility(View.VISIBLE);
                    if (secondHand == 1) {
                        if (oldNew != 0) {
                            mTvInsOrderSer.setText(oldNew + getString(R.string.second_ins_lever2) + modelName);
                        } else {
                            mTvInsOrderSer.setText(getString(R.string.ins_model_qx) + modelName);
                        }
                    } else {
                        mTvInsOrderSer.setText(modelName);
                    }
                }
                // getPrice is text parsed with Double.valueOf, so a non-numeric price throws
                // NumberFormatException here and in every later total.
                mtvInsOrderPrice.setText(numberF.format(Double.valueOf(mOrderData.get(i).getPrice())));
                mtvInsOrderCount.setText("x" + mOrderData.get(i).getCount());
                mtvStaCount.setText("x" + mOrderData.get(i).getCount());
                // For example, price "12.5" with count 2 adds 25.0 to mOrderPrice and 2 to
                // mBuyCount.
                mOrderPrice += Double.valueOf(mOrderData.get(i).getPrice()) * mOrderData.get(i).getCount();
                mBuyCount += mOrderData.get(i).getCount();
                llCartOrderInfo.addView(view);
            }
        }
    }

    /**
     * Blocks submit when no address has been set or when the item count is below mMinimumStart.
     * The count includes rows that are not deliverable.
     */
    public void cartOrderSubmit() {
        if (TextUtils.isEmpty(mReceiveAddress)) {
            ToastUtils.showShort(this, getString(R.string.address_add_tip));
        } else if (mBuyCount < mMinimumStart) {
            ToastUtils.showShort(this, mMinimumStart + getString(R.string.ins_mini_buy_count));
        } else {
            cartOrderSub();
        }
    }

    /**
     * Builds the order JSON: payment, shop, receiver and region fields, the remark, the freight,
     * the cart ids of the deliverable rows, and instrumentOrderBeanList with one entry per product
     * listing its models and counts. Any exception ends in the order_tip15 toast and no request is
     * sent.
     */
    public void cartOrderSub() {
        try {
            mCartIds.clear();
            mRemarks = etRemark.getText().toString().trim();
            JSONObject orOb = new JSONObject();
            JSONArray orArr = new JSONArray();
            orOb.put("payType", mPayType);
            orOb.put("sourceType", 1);
            orOb.put("orgId", mShopId);
            orOb.put("receiveAddress", mReceiveAddress);
            orOb.put("receiveContacts", mReceiveContacts);
            orOb.put("receiveContactsPhone", mReceiveContactsPhone);
            orOb.put("receiveRegionCode", mRegion);
            // The remark is sent only when Utils.isNotEmptyStr(mRemarks) holds. Otherwise the key is
            // left out of the request.
            if (Utils.isNotEmptyStr(mRemarks)) {
                orOb.put("remark", mRemarks);
            }
            orOb.put("freightCosts", mGoodsTotalFare);
            JSONArray supArr;
            JSONArray insArr;
            String mSupportStr = "mSupportOrderData===========" + mSupportOrderData.size();
            Gson gson = new Gson();
            // The rows are serialized with Gson so their fields can be read back by JSON name. A
            // non-numeric "id" makes parseInt throw, which is caught below.
            String sSup = gson.toJson(mSupportOrderData);
            if (Utils.isNotEmptyStr(sSup)) {
                supArr = new JSONArray(sSup);
                insArr = new JSONArray();
                for (int i = 0; i < supArr.length(); i++) {
                    JSONObject spe = supArr.getJSONObject(i);
                    mCartIds.add(Integer.parseInt(spe.optString("id")));
                }
                for (int i = 0; i < mSupportOrderData.size(); i++) {
                    JSONObject insOb = new JSONObject();
                    // Groups the deliverable rows by product id. For example, rows (product 7,
                    // model A, count 1), (7, B, 2) and (9, C, 1) give {7:[A,B], 9:[C]}. The loop
                    // makes one entry per row, so product 7 gets two identical entries here.
                    Map<Integer, List<CartBean.CartlistBean>> proList = mSupportOrderData.stream()
                            .collect(Collectors.groupingBy(CartBean.CartlistBean::getProductId));
                    String sl = "proList========" + proList.size();
                    // Gson writes the Integer map keys as strings, which is why the lookup below
                    // uses String.valueOf(productId).
                    String sp = gson.toJson(proList);
                    JSONObject proOb = new JSONObject(sp);
                    String insId = String.valueOf(mSupportOrderData.get(i).getProductId());
                    String insStr = "productId====" + insId;
                    JSONArray insArrList = proOb.getJSONArray(insId);
                    insOb.put("instrumentId", insId);
                    JSONArray modArr = new JSONArray();
                    for (int m = 0; m < insArrList.length(); m++) {
                        JSONObject spe = insArrList.getJSONObject(m);
                        JSONObject insModOb = new JSONObject();
                        insModOb.put("modelId", spe.optString("modelId"));
                        // The count is sent as a string taken with optString.
                        insModOb.put("num", spe.optString("count"));
                        modArr.put(insModOb);
                    }
                    insOb.put("modelList", modArr);
                    orArr.put(insOb);
                }
                List<String> insIds = new ArrayList<>();
                for (int i = 0; i < orArr.length(); i++) {
                    String insId = orArr.getJSONObject(i).optString("instrumentId");
                    insIds.add(insId);
                }
                // keep one entry per instrument
                for (int i = 0; i < insIds.size() - 1; i++) {
                    // j walks down from the end, so removing at j does not shift any index still
                    // to be checked, and the first entry for each id remains. With ids [7,7,9],
                    // orArr ends as [7,9].
                    for (int j = insIds.size() - 1; j > i; j--) {
                        if (insIds.get(j).equals(insIds.get(i))) {
                            orArr.remove(j);
                            insIds.remove(j);
                        }
                    }
                }
                orOb.put("instrumentOrderBeanList", orArr);
                orOb.put("cartIds", new JSONArray(mCartIds));
            }
            // The JSON string is posted as the order body by orderSubmit.
            orderSubmit(orOb.toString());
        } catch (Exception e) {
            String exStr = "ex---------" + e.getMessage();
            ToastUtils.showShort(this, getString(R.string.order_tip15));
        }
    }

    /**
     * Shows a progress dialog and posts the order JSON. When the body's code is 200, it opens the
     * payment screen for the saved order and closes checkout. Any other code, a parse error or an
     * HTTP failure shows the order_tip15 message.
     */
    public void orderSubmit(String orStr) {
        Utils.showDialog(this);
        RequestBody body = RequestBody.create(JSON, orStr);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/order/instrument/order/save") //提交订单 购物车提交
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_tip15);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // On an HTTP success the dialog is dismissed before the body is parsed.
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject objSub = new JSONObject(result);
                                int code = objSub.getInt("code");
                                // The body carries its own status code, and only 200 counts as a
                                // saved order.
                                if (code == 200) {
                                    JSONObject obSub = objSub.getJSONObject("data");
                                    String orderId = obSub.getString("baseOrderId");
                                    String orderSn = obSub.getString("orderSn");
                                    String price = obSub.getString("price");
                                    long countDown=obSub.optLong("countDown");
                                    Intent intent;
                                    // Corporate transfer gets no countdown. CashierActivity also
                                    // receives countDown, which optLong gives as 0 when the field
                                    // is absent.
                                    if(mPayType==2){
                                        intent= new Intent(CartOrderSubActivity.this, CorpTransferActivity.class);
                                    }else{
                                        intent= new Intent(CartOrderSubActivity.this, CashierActivity.class);
                                        intent.putExtra("order_time", countDown);
                                    }
                                    intent.putExtra("order_id", orderId);
                                    intent.putExtra("order_type", 2);
                                    intent.putExtra("order_num", orderSn);
                                    // The price arrives as text and is passed on as a double, so a
                                    // non-numeric value lands in the catch below.
                                    intent.putExtra("order_price", Double.valueOf(price));
                                    startActivity(intent);
                                    // Finishing stops Back from returning to an order that has
                                    // already been submitted.
                                    finish();
                                } else {
                                    ToastUtils.showShort(CartOrderSubActivity.this, getString(R.string.order_tip15));
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(CartOrderSubActivity.this, getString(R.string.order_tip15));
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
     * Sends one freight item per deliverable row, with the row amount, product id, count and
     * logisticsId, plus mRegion. The returned amount is stored in mGoodsTotalFare and
     * showGoodsFare is called. The progress dialog is dismissed on failure, on success and on a
     * non-2xx response.
     */
    public void orderFreight() {
        String urFr = "";
        try {
            JSONObject obFr = new JSONObject();
            JSONArray arrFr = new JSONArray();
            if (mSupportOrderData != null && mSupportOrderData.size() > 0) {
                for (int i = 0; i < mSupportOrderData.size(); i++) {
                    JSONObject obFrSub = new JSONObject();
                    // For example, price "12.5" and count 2 send a goodsAmount of 25.0.
                    obFrSub.put("goodsAmount", (Double.valueOf(mSupportOrderData.get(i).getPrice()) * mSupportOrderData.get(i).getCount()));
                    obFrSub.put("goodsId", mSupportOrderData.get(i).getProductId());
                    obFrSub.put("goodsNum", mSupportOrderData.get(i).getCount());
                    obFrSub.put("logisticsId", mSupportOrderData.get(i).getLogisticsId());
                    arrFr.put(obFrSub);
                }
            }
            obFr.put("freights", arrFr);
            obFr.put("receiveRegionCode", mRegion);
            urFr = obFr.toString();
        } catch (Exception e) {
        }
        Utils.showDialogMsg(this, getString(R.string.goods_fare_sum));
        RequestBody body = RequestBody.create(JSON, urFr);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/instrument/freight") //运费估算
                .post(body)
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
                        @Override
                        public void run() {
                            try {
                                JSONObject frOb = new JSONObject(result);
                                // optDouble gives NaN when "data" is missing or not numeric.
                                mGoodsTotalFare = frOb.optDouble("data");
                                // Hides the placeholder background once a freight figure has
                                // arrived.
                                llDefaultBg.setVisibility(View.GONE);
                                showGoodsFare();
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
     * The base class handles the click first. Submit is reached only while tvOrderSubmit still has
     * this listener, which showGoodsFare removes when no row is deliverable.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvOrderSubmit:
                cartOrderSubmit();
                break;
        }
    }

    /**
     * Shows the freight only on the last row, tints rows flagged -1 and shows their notice, then
     * rebuilds the item count and totals from the deliverable rows plus freight. It indexes
     * mOrderData by child position, so the child count of llCartOrderInfo must equal the size of
     * mOrderData.
     */
    @SuppressLint("SetTextI18n")
    public void showGoodsFare() {
        String fareStr = "mGoodsTotalFare=" + mGoodsTotalFare + "goodsTotalPrice=" + goodsTotalPrice;
        goodsAllItemPrice = 0;
        goodsTotalCount = 0;
        for (int i = 0; i < llCartOrderInfo.getChildCount(); i++) {
            View chView = llCartOrderInfo.getChildAt(i);
            TextView orTvFareT = (TextView) llCartOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare_tip);
            TextView orTvFare = (TextView) llCartOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare);
            TextView tvUnSupportTip = (TextView) llCartOrderInfo.getChildAt(i).findViewById(R.id.tvUnSupportTip);
            if (i == llCartOrderInfo.getChildCount() - 1) {
                orTvFare.setVisibility(View.VISIBLE);
                orTvFareT.setVisibility(View.VISIBLE);
                // Zero freight shows the ins_fare_tip1 text instead of an amount.
                if (mGoodsTotalFare == 0) {
                    orTvFare.setText(getString(R.string.ins_fare_tip1));
                } else {
                    Utils.setPrice(orTvFare, numberF.format(mGoodsTotalFare), 13);
                }
            } else {
                orTvFare.setVisibility(View.GONE);
                orTvFareT.setVisibility(View.GONE);
            }
            if (mOrderData.get(i).getIsSupport() == -1) {
                tvUnSupportTip.setVisibility(View.VISIBLE);
                chView.setBackgroundColor(getColor(R.color.model_count_chose));
            } else {
                chView.setBackgroundColor(getColor(R.color.white));
                tvUnSupportTip.setVisibility(View.GONE);
            }
        }
        String supLStr = "mSupportOrderData========" + mSupportOrderData.size();
        for (int i = 0; i < mSupportOrderData.size(); i++) {
            goodsAllItemPrice += (mSupportOrderData.get(i).getCount() * Double.valueOf(mSupportOrderData.get(i).getPrice()));
            goodsTotalCount += mSupportOrderData.get(i).getCount();
        }
        String taStrl = "goodsTotalCount===" + goodsTotalCount;
        // With no deliverable rows, submit is faded and loses its listener, freight is zeroed and
        // hidden on every row, and the region notice is shown.
        if (goodsTotalCount == 0) {
            tvOrderSubmit.setAlpha(0.5f);
            tvOrderSubmit.setOnClickListener(null);
            mGoodsTotalFare = 0;
            for (int i = 0; i < llCartOrderInfo.getChildCount(); i++) {
                TextView orTvFareT = (TextView) llCartOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare_tip);
                TextView orTvFare = (TextView) llCartOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare);
                orTvFareT.setVisibility(View.GONE);
                orTvFare.setVisibility(View.GONE);
            }
            tvAdsUnSupport.setVisibility(View.VISIBLE);
        } else {
            tvOrderSubmit.setAlpha(1f);
            tvOrderSubmit.setOnClickListener(this);
            tvAdsUnSupport.setVisibility(View.GONE);
        }
        String countStr = getString(R.string.ins_detail_count_unit1) + goodsTotalCount + getString(R.string.ins_detail_count_unit);
        tvTotalCount.setText(countStr);
        // For example, deliverable rows worth 25.0 and 10.0 with freight 8.0 give a
        // goodsTotalPrice of 43.0.
        goodsTotalPrice = goodsAllItemPrice + mGoodsTotalFare;
        String priStr = "goodsTotalPrice===" + goodsTotalPrice + "goodsAllItemPrice===" + goodsAllItemPrice + "mGoodsTotalFare====" + mGoodsTotalFare;
        SpannableString msp = new SpannableString(getString(R.string.order_submit_xj) + numberF.format(goodsTotalPrice));
        // The red span starts at character 3, so only the first three characters of the
        // order_submit_xj prefix keep the default colour.
        msp.setSpan(new ForegroundColorSpan(getColor(R.color.mec_detail_position_money_red)), 3, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSubtotal.setText(msp);
        Utils.setPrice(mTvTotal, numberF.format(goodsTotalPrice), 12);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data is treated as an address pick, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Android calls onActivityResult before onResume, so the pick is applied here and then
            // again by the defaultAddress(mAdsData) call in onResume.
            mAdsData = data;
            AddressBean addBean = (AddressBean) data.getSerializableExtra("address_bean");
            mAddressId = addBean.getId();
            if (Utils.isNotEmptyStr(addBean.getAddress())) {
                mReceiveAddress = addBean.getAddress() + addBean.getAddDetail();
            } else {
                mReceiveAddress = addBean.getAddDetail();
            }
            mReceiveContacts = addBean.getName();
            mReceiveContactsPhone = addBean.getPhoneNum();
            mRegion = addBean.getRegion();
            mTvName.setText(mReceiveContacts);
            mTvPhone.setText(mReceiveContactsPhone);
            mTvAddress.setText(mReceiveAddress);
            defaultAddress(data);
        } else {
            noAdsShow();
        }
    }

    /**
     * Shows the goods-only total from mOrderPrice, greys out and disables submit, and hides the
     * fare views of the last row. The catch also covers the case where no row was inflated and
     * tvFareTip is still null.
     */
    public void noAdsShow() {
        try {
            llDefaultBg.setVisibility(View.GONE);
            String priStr = "mOrderPrice=--" + mOrderPrice;
            tvOrderSubmit.setAlpha(0.5f);
            tvOrderSubmit.setClickable(false);
            SpannableString msp = new SpannableString(getString(R.string.order_submit_xj) + numberF.format(mOrderPrice));
            msp.setSpan(new ForegroundColorSpan(getColor(R.color.mec_detail_position_money_red)), 3, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSubtotal.setText(msp);
            Utils.setPrice(mTvTotal, numberF.format(mOrderPrice), 13);
            tvFareTip.setVisibility(View.GONE);
            tvInsDetailFare.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Stores the chosen payment type and swaps the selected and unselected icons. A value other
     * than 1 or 2 is stored, but the icons stay as they are.
     */
    public void payTypeChose(int type) {
        mPayType = type;
        switch (type) {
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
