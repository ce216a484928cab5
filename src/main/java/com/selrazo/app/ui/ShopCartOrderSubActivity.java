/*
 * Collects the cart items passed in the launching intent, shows them under the buyer's default
 * address, works out freight per logistics template and posts the order. onCreate binds the views
 * and calls cartInit, which reads the extras and calls defaultAddress; its reply, or its failure,
 * leads to getCartOrderInfo building one row per item and getGoodsFare firing one logistics
 * request per item. Each logistics reply marks its item as deliverable or not and computes a fare
 * through templateOrderFare or getFreeShipFare. It keeps one fare per template in mTemplateFares
 * and, when the reply for the last index is handled, calls showGoodsFare to split the rows and
 * write the totals. Submitting runs cartOrderSubmit, then cartOrderSub to build the JSON, then
 * orderSubmit to post it. A newly chosen address comes back through onActivityResult, which reruns
 * the fare requests. All of these methods share the public fields below, and every change to them
 * happens on the UI thread.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import java.util.Collections;
import java.util.HashMap;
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
 * 商品订单提交
 */
public class ShopCartOrderSubActivity extends BaseActivity {

    /**
     * Rebound by findViewById in cartInit and given this activity as click listener; showGoodsFare
     * detaches or reattaches that listener depending on delivery support.
     */
    @BindView(R.id.tvOrderSubmit)
    public TextView tvOrderSubmit;
    @BindView(R.id.tvShopName)
    public TextView tvShopName;
    @BindView(R.id.tv_address_add)
    public TextView mTvAdd;//添加地址
    @BindView(R.id.rl_address_default)
    public RelativeLayout mRlAddress;//收货地址
    @BindView(R.id.tv_name)
    public TextView mTvName;//收货人姓名
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;//收货人电话
    @BindView(R.id.tv_address)
    public TextView mTvAddress;//默认收货地址
    @BindView(R.id.llCartOrderInfo)
    public LinearLayout llCartOrderInfo;//商品信息
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_remark)
    public EditText etRemark;//留言
    @BindView(R.id.tv_total)
    public TextView mTvTotal;//合计
    @BindView(R.id.tvTotalCount)
    public TextView tvTotalCount;//共计
    @BindView(R.id.tvSubtotal)
    public TextView tvSubtotal;//小计
    /**
     * Made visible by showGoodsFare only when every item in the order is outside the delivery
     * area.
     */
    @BindView(R.id.tvAdsUnSupport)
    public TextView tvAdsUnSupport;//不支持配送

    //本地变量
    public String mAddressId, mReceiveAddress, mReceiveContacts, mReceiveContactsPhone, mRegion = "";//收货地址
    /**
     * mBuyCount is added to by getCartOrderInfo on each run and is never reset in this class;
     * cartOrderSubmit compares it with mMinimumStart. The three free-shipping values come from the
     * first template entry with freeType 1.
     */
    public int mBuyCount, mFreeType, mFreeAmount, mFreeCondition;//购买数量和免邮设置
    public String mShopName;//商家名称
    /**
     * Cart items from the intent extra "is_shop_cart_list". A position in this list is the index
     * passed to the fare requests, and it must match the row at the same position in
     * llCartOrderInfo.
     */
    public ArrayList<CartBean.CartlistBean> mOrderData;
    /**
     * mGoodsTotalFare is first a scratch value for the template being handled, then the sum over
     * mTemplateFares; showGoodsFare adjusts it, and cartOrderSub sends it as the order's freight.
     */
    public double mOrderPrice, mGoodsTotalFare;//订单总价和运费
    public LogisticsBean mLBean;
    /**
     * Rebuilt by showGoodsFare from the rows whose item can be delivered; only these items go into
     * the submitted order.
     */
    public ArrayList<CartBean.CartlistBean> mSupportOrderData = new ArrayList<>();
    public ArrayList<CartBean.CartlistBean> mUnSupportOrderData = new ArrayList<>();
    /**
     * Entries of the one template whose reply is being handled; cleared at the start of each
     * logistics reply.
     */
    public List<LogisticsBean> mLogisticsData = new ArrayList<>();
    public String mRemarks, mShopId, province;
    /**
     * Smallest total quantity that cartOrderSubmit lets through.
     */
    public int mMinimumStart = 1;
    /**
     * Rebuilt on every submit from the "id" field of each deliverable item.
     */
    public List<Integer> mCartIds = new ArrayList<>();
    /**
     * Holds purchase counts, not ids: the counts of deliverable items that share the current
     * item's template, cleared per logistics reply.
     */
    public List<Integer> mGoodsIdData = new ArrayList<>();
    /**
     * Subtracted from the freight in showGoodsFare; nothing in this class assigns it after
     * initialisation, so the subtraction leaves the fare as it is.
     */
    public double mUnGoodsTotalFare = 0;
    /**
     * Indices of undeliverable items, appended by showGoodsFare and cleared at the start of each
     * logistics reply.
     */
    public List<Integer> mUnSupportModelList = new ArrayList<>();
    /**
     * These three are reset and summed over the whole cart by every logistics reply; showGoodsFare
     * then removes undeliverable items from them.
     */
    public int goodsTotalCount = 0;
    public double goodsAllItemPrice = 0;
    public double goodsTotalPrice = 0;
    /**
     * Fare per logistics id, so items that share a template are charged once. Cleared by
     * getGoodsFare before a new round of requests.
     */
    private final Map<Integer, Double> mTemplateFares = new HashMap<>();

    @OnClick(R.id.img_back)
    public void tv_back() {
        finish();
    }//返回

    @OnClick(R.id.tv_address_add)
    public void tv_address_add() {
        // Empty id and region open the form for a new address. It is started without a request
        // code, so onActivityResult is not called when it closes.
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("address_id", "");
        intent.putExtra("address_region", "");
        startActivity(intent);
    }//添加新地址

    @OnClick(R.id.rl_address_default)
    public void rl_address_default() {
        // The current address id and region are handed over. onActivityResult does not check the
        // request code and acts on any non-null result.
        Intent intent = new Intent(this, ReceiveAddressActivity.class);
        intent.putExtra("address_id", mAddressId);
        intent.putExtra("address_region", mRegion);
        startActivityForResult(intent, 10101);

    }//选择收货地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_order_submit);
        // Binding must come before cartInit, which writes to the bound views straight away.
        unbinder = ButterKnife.bind(this);
        cartInit();
    }

    public final void cartInit() {
        TAG = "ShopCartOrderSubActivity";
        tvTitle.setText(getString(R.string.order_submit));
        mOrderData = (ArrayList<CartBean.CartlistBean>) getIntent().getSerializableExtra("is_shop_cart_list");
        getIntent().getStringExtra("shop_cart_ids");
        mShopName = getIntent().getStringExtra("shop_name");
        mShopId = getIntent().getStringExtra("mec_id");
        // Clicks on the submit view reach onClick, which routes them to cartOrderSubmit.
        tvOrderSubmit = (TextView) findViewById(R.id.tvOrderSubmit);
        tvOrderSubmit.setOnClickListener(this);
        // The shop name is shown only when Utils.isNotEmptyStr returns true for it.
        if (Utils.isNotEmptyStr(mShopName)) {
            tvShopName.setText(mShopName);
        }
        // Starts the whole chain: address, then item rows, then fares.
        defaultAddress();
    }

    /** Without the default address the goods are still listed and their fares fetched. */
    private void defaultAddressFailed(final int msgRes) {
        // Called from OkHttp callback threads, so the view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRequestFailed(msgRes);
                getCartOrderInfo();
                getGoodsFare();
            }
        });
    }

    /** A template whose fare can't be had still lets the last item's answer show the totals. */
    private void goodsFareFailed(final int msgRes, final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRequestFailed(msgRes);
                // Only the last index triggers the totals, which then use whatever fare the other
                // replies have already stored.
                if (index == mOrderData.size() - 1) {
                    showGoodsFare();
                }
            }
        });
    }

    public void getGoodsFare() {
        // Fares from an earlier round, for example before the address changed, would otherwise be
        // added into the new sum.
        mTemplateFares.clear();
        // With a null or empty list no request starts, so showGoodsFare never runs and the totals
        // keep their layout text.
        if (mOrderData != null && mOrderData.size() > 0) {
            for (int i = 0; i < mOrderData.size(); i++) {
                int logisticsId = mOrderData.get(i).getLogisticsId();
                // Each item gets its own request, even when several share a template;
                // mTemplateFares collapses them to one fare per template.
                getLogisticsTem(logisticsId, i);
            }
        }
    }

    //获取默认收货地址
    public void defaultAddress() {
        // The dialog is dismissed only in the successful response branch of this method.
        Utils.showDialog(this);
        // The request is a POST with an empty form body; only the token in the header identifies
        // the user.
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url("https://www.mall.example/api/user/member/address/default")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        // OkHttp runs both callbacks off the UI thread, so every view change below goes through
        // runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                defaultAddressFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                if (response.isSuccessful())
                {
                    // The body is read here on the background thread, before the work is handed to
                    // the UI thread.
                    Utils.dismissDialog(); final String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try{
                                JSONObject jo = new JSONObject(result);
                                // optJSONObject gives null when "data" is missing or is not an
                                // object, which leads to the add-address prompt.
                                JSONObject data = jo.optJSONObject("data");
                                if (data != null) {
                                    mTvAdd.setVisibility(View.GONE);
                                    mRlAddress.setVisibility(View.VISIBLE);
                                    // getString throws when a key is missing, which sends control
                                    // to the outer catch.
                                    mAddressId = data.getString("addressId");
                                    mReceiveContacts = data.getString("userName");
                                    mReceiveContactsPhone = data.getString("userPhone");
                                    mReceiveAddress = data.getString("address");
                                    mRegion = data.getString("region");
                                    if (!TextUtils.isEmpty(mRegion)){
                                        // For regions starting with one of the listed two-digit
                                        // prefixes, both the province and the city lookup use the
                                        // first two characters. For any other region the city uses
                                        // the first four. Example: "654321" gives province key
                                        // "65", city key "6543" and area key "654321".
                                        if (mRegion.startsWith("11") || mRegion.startsWith("12")||mRegion.startsWith("31")||
                                                mRegion.startsWith("50")|| mRegion.startsWith("71")|| mRegion.startsWith("81")||
                                                mRegion.startsWith("82")){
                                            // Example: region "112233" gives "11" for both the
                                            // province key and the city key.
                                            String provinceCode = mRegion.substring(0, 2);
                                            String cityCode = mRegion.substring(0, 2);
                                            // These map lookups sit outside the inner try. A
                                            // missing key throws and the outer catch takes over,
                                            // showing the plain address and listing the items.
                                            province = GlobalVar.provinceMap.get(provinceCode).toString();
                                            String city = GlobalVar.cityMap.get(cityCode).toString();
                                            String area = GlobalVar.areaMap.get(mRegion).toString();
                                            try {
                                                // The region names are prefixed to the street
                                                // address only when Utils.isNotEmptyStr returns true
                                                // for all three of them.
                                                if (Utils.isNotEmptyStr(province) && Utils.isNotEmptyStr(city) && Utils.isNotEmptyStr(area)) {
                                                    // The prefixed text replaces mReceiveAddress itself,
                                                    // so the order later sends the address with the
                                                    // region names in front.
                                                    mReceiveAddress = (province + city + area + mReceiveAddress);
                                                }
                                                mTvAddress.setText(mReceiveAddress);
                                            } catch (Exception e) {
                                                mTvAddress.setText(mReceiveAddress);
                                            }
                                        }else {
                                            String provinceCode = mRegion.substring(0,2);
                                            String cityCode = mRegion.substring(0,4);
                                            province = GlobalVar.provinceMap.get(provinceCode).toString();
                                            String city = GlobalVar.cityMap.get(cityCode).toString();
                                            String area = GlobalVar.areaMap.get(mRegion).toString();
                                            try {
                                                if (Utils.isNotEmptyStr(province) && Utils.isNotEmptyStr(city) && Utils.isNotEmptyStr(area)) {
                                                    mReceiveAddress = (province + city + area + mReceiveAddress);
                                                }
                                                mTvAddress.setText(mReceiveAddress);
                                            } catch (Exception e) {
                                                mTvAddress.setText(mReceiveAddress);
                                            }
                                        }
                                    }
                                    // Name and phone are written only when non-empty; otherwise
                                    // the views keep their earlier text.
                                    if (!TextUtils.isEmpty(mReceiveContacts)) {
                                        mTvName.setText(mReceiveContacts);
                                    }
                                    if (!TextUtils.isEmpty(mReceiveContactsPhone)) {
                                        mTvPhone.setText(mReceiveContactsPhone);
                                    }
                                } else {
                                    // With no default address, mReceiveAddress stays unset, so
                                    // cartOrderSubmit stops at the address check.
                                    mRlAddress.setVisibility(View.GONE);
                                    mTvAdd.setVisibility(View.VISIBLE);
                                }
                                // Item rows are built only after the default-address response has
                                // been handled. showGoodsFare reads these rows, and it is
                                // triggered by the fare requests started here.
                                getCartOrderInfo();
                                getGoodsFare();
                            }catch (Exception e) {
                                String addressErrorLog = "地址异常"+e.getMessage();
                                // This code already runs on the UI thread, so runOnUiThread runs
                                // the block at once.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shows whichever of the three fields were set before the
                                        // exception; any that were not set are written as null.
                                        mTvAddress.setText(mReceiveAddress);
                                        mTvName.setText(mReceiveContacts);
                                        mTvPhone.setText(mReceiveContactsPhone);
                                        // Rows are built only if none exist yet. An exception
                                        // thrown after getCartOrderInfo has built them does not
                                        // rebuild the rows or fire the fare requests again.
                                        if (llCartOrderInfo.getChildCount() == 0) {
                                            getCartOrderInfo();
                                            getGoodsFare();
                                        }
                                    }
                                });
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-success reply still lists the items and asks for fares through
                    // defaultAddressFailed.
                    response.close();
                    defaultAddressFailed(R.string.loading_exception);
                }
            }
        });
    }

    //物流信息
    public void getLogisticsTem(int logisticsId, int index) {
        String logisticsIdLog = "logisticsId=====" + logisticsId;
        // A dialog is shown for each template request.
        Utils.showDialogMsg(this, getString(R.string.goods_fare_sum));
        // The template id goes in the form body; id 0 is requested too and is handled as a special
        // case when the reply comes back.
        FormBody formBody = new FormBody.Builder()
                .add("logisticsId", String.valueOf(logisticsId))
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.mall.example/api/goods/instrument/cart/logistics/list")
                .post(formBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request still lets the last index trigger showGoodsFare.
                goodsFareFailed(R.string.no_network_tip2, index);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String content = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint({"SetTextI18n", "Range"})
                        @Override
                        public void run() {
                            try {
                                // Every template response resets these shared counters and lists
                                // before rebuilding them. The freight is summed afterwards from the
                                // per-template values kept in mTemplateFares.
                                goodsTotalCount = 0;
                                goodsAllItemPrice = 0;
                                mGoodsTotalFare = 0;
                                mUnSupportModelList.clear();
                                mGoodsIdData.clear();
                                mLogisticsData.clear();
                                JSONObject jo = new JSONObject(content);
                                JSONArray data = jo.getJSONArray("data");
                                // getString("id") throws when an entry lacks an id; the catch
                                // below then ends the reply, and showGoodsFare is not called for
                                // it.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject json1 = data.getJSONObject(i);
                                    mLBean = new LogisticsBean();
                                    mLBean.setId(json1.getString("id"));
                                    mLBean.setDoesDelete(json1.optBoolean("doesDelete"));
                                    mLBean.setPmsInstrumentLogisticsId(json1.optString("pmsInstrumentLogisticsId"));
                                    mLBean.setRegionCode(json1.optString("regionCode"));
                                    mLBean.setRegionName(json1.optString("regionName"));
                                    mLBean.setDefaultFare(json1.optDouble("defaultFare"));
                                    mLBean.setDefaultNum(json1.optInt("defaultNum"));
                                    mLBean.setAddNum(json1.optInt("addNum"));
                                    // addFare is read with optInt, so a fractional value drops its
                                    // fraction, while defaultFare keeps its decimals.
                                    mLBean.setAddFare(json1.optInt("addFare"));
                                    mLBean.setFreeType(json1.optInt("freeType"));
                                    mLBean.setFreeCondition(json1.optInt("freeCondition"));
                                    mLBean.setFreeAmount(json1.optInt("freeAmount"));
                                    mLogisticsData.add(mLBean);
                                }
                                // Starts as deliverable. With an empty template list the loops
                                // leave the item deliverable.
                                int isSup = 1;
                                // Template id 0 decides only whether the item can be delivered;
                                // its freight is set to 0.
                                if (logisticsId == 0) {
                                    for (int j = 0; j < mLogisticsData.size(); j++) {
                                        // A region matches an entry by prefix. Example: region
                                        // "654321" matches regionCode "65" or "6543". The first
                                        // match stops the loop, and -1 remains only if no entry
                                        // matched.
                                        if (mRegion.startsWith(mLogisticsData.get(j).getRegionCode())) {
                                            isSup = 1;
                                            break;
                                        } else {
                                            isSup = -1;
                                        }
                                    }
                                    mOrderData.get(index).setIsSupport(isSup);
                                    // The totals cover every item in the cart, not only this
                                    // index; the counters were reset at the top of this reply.
                                    for (int k = 0; k < mOrderData.size(); k++) {
                                        goodsTotalCount += mOrderData.get(k).getCount();
                                        double itemPrice = Double.valueOf(mOrderData.get(k).getPrice()) * mOrderData.get(k).getCount();
                                        goodsAllItemPrice += itemPrice;
                                    }
                                    goodsTotalPrice = goodsAllItemPrice;
                                    mGoodsTotalFare = 0;
                                } else {
                                    mFreeType = 0;
                                    // The first entry with freeType 1 supplies the condition and
                                    // amount; later entries are ignored.
                                    for (int j = 0; j < mLogisticsData.size(); j++) {
                                        if (mLogisticsData.get(j).getFreeType()==1) {
                                            mFreeType = 1;
                                            mFreeCondition = mLogisticsData.get(j).getFreeCondition();
                                            mFreeAmount = mLogisticsData.get(j).getFreeAmount();
                                            break;
                                        }
                                    }
                                    String log = "mFreeType---------" + mFreeType;
                                    // mFreeType is reset for each response, so only a template
                                    // with an entry of freeType 1 takes the free-shipping path.
                                    if (mFreeType == 1) {
                                        // Both branches set the support flag of this index and
                                        // leave this template's fare in mGoodsTotalFare.
                                        getFreeShipFare(mOrderData.get(index).getCount(), index);
                                    } else {
                                        for (int k = 0; k < mOrderData.size(); k++) {
                                            goodsTotalCount += mOrderData.get(k).getCount();
                                            goodsAllItemPrice += Double.valueOf(mOrderData.get(k).getPrice()) * mOrderData.get(k).getCount();
                                        }
                                        // The totals are summed before the fare, which reads only
                                        // the template entries and counts.
                                        templateOrderFare(mOrderData.get(index).getCount(), index);
                                    }
                                }
                                // When several items share a template, the larger computed fare is
                                // kept. Example: two items on template 7 give 10 and then 14, so
                                // 14 is stored.
                                Double prevFare = mTemplateFares.get(logisticsId);
                                mTemplateFares.put(logisticsId, prevFare == null ? mGoodsTotalFare : Math.max(prevFare, mGoodsTotalFare));
                                mGoodsTotalFare = 0;
                                // The order's freight is the sum over templates. Example: template
                                // 7 holds 14 and template 9 holds 6, so the freight is 20.
                                for (double fare : mTemplateFares.values()) {
                                    mGoodsTotalFare += fare;
                                }
                                // The totals are shown when the reply for the last index is
                                // handled, not after a count of replies.
                                if (index == mOrderData.size()-1){
                                    showGoodsFare();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                    goodsFareFailed(R.string.loading_exception, index);
                }
            }
        });
    }

    //获取购物车商品信息
    @SuppressLint("SetTextI18n")
    public void getCartOrderInfo() {
        // A null or empty list leaves the container untouched.
        if (mOrderData != null && mOrderData.size() > 0) {
            if (llCartOrderInfo != null) {
                // Clearing first keeps repeated calls from duplicating rows, so row i stays in
                // step with mOrderData position i.
                llCartOrderInfo.removeAllViews();
            }
            for (int j = 0; j < mOrderData.size(); j++) {
                View item = LayoutInflater.from(this).inflate(R.layout.layout_ins_order_submit_item, null);
                TextView tvLine = item.findViewById(R.id.tvLine);
                TextView mTvName = item.findViewById(R.id.tv_ins_name );
                TextView mTvModel = item.findViewById(R.id.tv_ins_order_model );
                TextView mTvPrice = item.findViewById(R.id.tv_ins_order_price );
                TextView mTvCount = item.findViewById(R.id.tv_ins_order_count );
                TextView tvStaCount = item.findViewById(R.id.tvStaCount );
                TextView mTvFare = item.findViewById(R.id.tv_ins_order_fare_tip );
                TextView tvUnSupport = item.findViewById(R.id.tvUnSupportTip );
                TextView mTvFareSum = item.findViewById(R.id.tv_ins_order_fare);
                ImageView mImgLogo = item.findViewById(R.id.img_ins_org_logo );
                llCartOrderInfo.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                RelativeLayout rlModel = item.findViewById(R.id.rlModel);
                RelativeLayout rlStaValues = item.findViewById(R.id.rlStaValues);
                TextView tvStaValue = item.findViewById(R.id.tvStaValue);
                TextView tvSpec = item.findViewById(R.id.tvSpec);
                // The picture is rounded with a radius of 5, and a placeholder shows until it
                // loads.
                Glide.with(ShopCartOrderSubActivity.this).load(mOrderData.get(j).getDefaultPic()).
                        transform(new GlideRoundTransform(5))
                        .placeholder(R.mipmap.ser_detail_default)
                        .into(mImgLogo);
                mTvName.setSingleLine(true);
                mTvName.setMaxLines(1);
                mTvName.setEllipsize(TextUtils.TruncateAt.END);
                mTvName.setText(mOrderData.get(j).getProductName());
                String standardValue = mOrderData.get(j).getStandardValue();
                String specifications = mOrderData.get(j).getSpecifications();
                // A non-empty standard value switches the row to the standard layout and hides the
                // plain count. A model name checked next turns the model block back on, so both
                // blocks can show.
                if (Utils.isNotEmptyStr(standardValue)) {
                    rlStaValues.setVisibility(View.VISIBLE);
                    rlModel.setVisibility(View.GONE);
                    tvStaValue.setText(standardValue);
                    tvSpec.setText(specifications);
                    mTvCount.setVisibility(View.GONE);
                }
                String modelName = mOrderData.get(j).getModelName();
                if (Utils.isNotEmptyStr(modelName)) {
                    rlModel.setVisibility(View.VISIBLE);
                    mTvModel.setText(modelName);
                }
                // The price is a string parsed with Double.valueOf here and in all the fare code.
                mTvPrice.setText(numberF.format(Double.valueOf(mOrderData.get(j).getPrice())));
                mTvCount.setText("x" + mOrderData.get(j).getCount());
                tvStaCount.setText("x"+mOrderData.get(j).getCount());
                // Both sums grow on each call and are never reset here.
                mOrderPrice += (Double.valueOf(mOrderData.get(j).getPrice()) * mOrderData.get(j).getCount());
                mBuyCount += mOrderData.get(j).getCount();
                llCartOrderInfo.addView(item);
            }
        }
    }

    //确认提交
    public void cartOrderSubmit() {
        // The address is checked before the quantity. Example: two items of one unit each give
        // mBuyCount 2, which passes the minimum of 1.
        if (TextUtils.isEmpty(mReceiveAddress)) {
            ToastUtils.showShort(this, getString(R.string.address_add_tip));
            return;
        } else if (mBuyCount < mMinimumStart) {
            ToastUtils.showShort(this, mMinimumStart + getString(R.string.ins_mini_buy_count));
            return;
        } else {
            cartOrderSub();
        }
    }

    //提交订单
    public void cartOrderSub() {
        try {
            mCartIds.clear();
            // The remark is trimmed, so a remark of only spaces is treated as empty.
            mRemarks = etRemark.getText().toString().trim();
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray1 = new JSONArray();
            jsonObject.put("sourceType", 1);
            jsonObject.put("orgId", mShopId);
            jsonObject.put("receiveAddress", mReceiveAddress);
            jsonObject.put("receiveContacts", mReceiveContacts);
            jsonObject.put("receiveContactsPhone", mReceiveContactsPhone);
            jsonObject.put("receiveRegionCode", mRegion);
            // The remark is sent only when Utils.isNotEmptyStr returns true for it.
            if (Utils.isNotEmptyStr(mRemarks)) {
                jsonObject.put("remark", mRemarks);
            }
            // The order-level freight is the value left by the last showGoodsFare run.
            jsonObject.put("freightCosts", mGoodsTotalFare);
            String log = "mSupportOrderData===========" + mSupportOrderData.size();
            // Serialising with Gson exposes the item fields as JSON keys; the keys read below
            // ("id", "modelId", "count") must match the names Gson gives CartlistBean's fields.
            String proId = new Gson().toJson(mSupportOrderData);
            JSONArray jsonArray = null;
            if (Utils.isNotEmptyStr(proId)) {
                jsonArray = new JSONArray(proId);
                JSONArray jsonArray2 = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Integer.parseInt throws on an id that is not a number; the catch then shows
                    // the failure toast, and nothing is sent.
                    mCartIds.add(Integer.parseInt(jsonObject1.optString("id")));
                }
                for (int i = 0; i < mSupportOrderData.size(); i++) {
                    for (int k = 0; k < mSupportOrderData.size(); k++) {
                        int pId = mSupportOrderData.get(i).getProductId();
                        int productId = mSupportOrderData.get(k).getProductId();
                    }
                }

                for (int i = 0; i < mSupportOrderData.size(); i++) {
                    JSONObject jsonObject2 = new JSONObject();
                    // Groups the deliverable items by product id. Gson writes the Integer keys as
                    // strings, which is why the lookup below uses String.valueOf. Example: product
                    // 5 with model 1 × 2 and model 3 × 1 gives key "5" and the modelList [{modelId
                    // 1, num 2}, {modelId 3, num 1}].
                    Map proList = mSupportOrderData.stream().collect(Collectors.groupingBy(CartBean.CartlistBean::getProductId));
                    String jsonPro = new Gson().toJson(proList);
                    String proListLog = "proList========" + proList.size();
                    JSONObject jsonObject1 = new JSONObject(jsonPro);
                    String productId = String.valueOf(mSupportOrderData.get(i).getProductId());
                    String productIdLog = "productId====" + productId;
                    JSONArray jsonArray1PP = jsonObject1.getJSONArray(productId);
                    jsonObject2.put("instrumentId", productId);
                    // Per-product freight is 0.0; the whole freight goes in the order-level field.
                    jsonObject2.put("freightCosts", 0.0);
                    JSONArray jsonArray2New = new JSONArray();
                    for (int j = 0; j < jsonArray1PP.length(); j++) {
                        JSONObject jsonObject3 = jsonArray1PP.getJSONObject(j);
                        JSONObject jsonObject4 = new JSONObject();
                        jsonObject4.put("modelId", jsonObject3.optString("modelId"));
                        // The quantity is sent as a string taken with optString.
                        jsonObject4.put("num", jsonObject3.optString("count"));
                        jsonArray2New.put(jsonObject4);
                    }
                    jsonObject2.put("modelList", jsonArray2New);
                    // One entry is added per item, so a product with two models appears twice
                    // until the loop below removes the later copy.
                    jsonArray1.put(jsonObject2);
                }

                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject3 = jsonArray1.getJSONObject(i);
                    stringList.add(jsonObject3.optString("instrumentId"));
                }
                // For each k, entries from the end down to k+1 whose id equals entry k are removed
                // from both lists, keeping the first copy. Scanning from the end keeps the indices
                // still to be checked valid. Example: ["5","8","5"] becomes ["5","8"].
                for (int k = 0; k < stringList.size() - 1; k++) {  //循环遍历
                    for (int i = (stringList.size() - 1); i > k; i--) {
                        if (stringList.get(i).equals(stringList.get(k))) {
                            jsonArray1.remove(i);
                            stringList.remove(i);
                        }
                    }
                }
                // The item list and cart ids are added only when Utils.isNotEmptyStr(proId) returns
                // true. Otherwise the order is sent without them.
                jsonObject.put("instrumentOrderBeanList", jsonArray1);
                jsonObject.put("cartIds", new JSONArray(mCartIds));
            }
            String orderJsonLog = "jsonObject=======" + jsonObject.toString();
            // Sent as the raw JSON string.
            orderSubmit(jsonObject.toString());
        } catch (Exception e) {
            String exceptionLog = "ex---------" + e.getMessage();
            ToastUtils.showShort(this, getString(R.string.order_tip15));
        }
    }

    public void orderSubmit(String cartJson) {
        Utils.showDialog(this);
        // JSON is the media type supplied by BaseActivity.
        RequestBody requestBody = RequestBody.create(JSON, cartJson);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.mall.example/api/order/instrument/order/save")
                .post(requestBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_tip15);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String content = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                // Success also depends on the body's code being 200, which is
                                // separate from the HTTP status; a missing "data" object throws
                                // and shows the same failure toast.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String orderId = data.getString("baseOrderId");
                                    Intent intent = new Intent(ShopCartOrderSubActivity.this, CashierActivity.class);
                                    intent.putExtra("order_id", orderId);
                                    // The cashier gets the new order id with order_type 2. finish
                                    // removes this screen, so going back from the cashier skips
                                    // it.
                                    intent.putExtra("order_type", 2);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showShort(ShopCartOrderSubActivity.this, getString(R.string.order_tip15));
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(ShopCartOrderSubActivity.this, getString(R.string.order_tip15));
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from dismissing the dialog is ignored.
            Utils.dismissDialog();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; only the submit view is handled here.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tvOrderSubmit) {
            cartOrderSubmit();
        }
    }

    /**
     * Computes this template's fare into mGoodsTotalFare. It first matches the region by prefix;
     * pos keeps the index of the matching entry and stays 0 when none matches, but the fare is
     * computed only for a deliverable item. The childCount argument is not read.
     */
    public void templateOrderFare(int childCount, int index) {
        int isSup = 1;
        int pos = 0;
        for (int k = 0; k < mLogisticsData.size(); k++) {  //匹配到地址不再继续循环
            if (this.mRegion.startsWith(mLogisticsData.get(k).getRegionCode())) {
                isSup = 1;
                pos = k;
                break;
            } else {
                isSup = -1;
            }
        }
        mOrderData.get(index).setIsSupport(isSup);
        int logistId = mOrderData.get(index).getLogisticsId();
        int productId = mOrderData.get(index).getProductId();
        int buyCount = mOrderData.get(index).getCount();
        // Counts only items whose support flag is already 1. For items whose replies have not
        // arrived, that depends on the flag they came with or one set by an earlier round.
        for (int j = 0; j < mOrderData.size(); j++) {
            if (logistId == mOrderData.get(j).getLogisticsId() && mOrderData.get(j).getIsSupport() == 1) {
                mGoodsIdData.add(mOrderData.get(j).getCount());
            }
        }
        List<Integer> listMax = new ArrayList<>();
        // When fewer counts were collected than there are items, listMax holds the indices of
        // items with a nonzero template id; otherwise it holds 0 up to the number of counts minus
        // one. If listMax ends up empty, Collections.max throws, and the caller's catch absorbs
        // it.
        if (mOrderData.size() > mGoodsIdData.size()) {
            for (int logisId = 0; logisId < mOrderData.size(); logisId++) {
                if (mOrderData.get(logisId).getLogisticsId() != 0) {
                    listMax.add(logisId);
                }
            }
        } else {
            for (int logisId = 0; logisId < mGoodsIdData.size(); logisId++) {
                listMax.add(logisId);
            }
        }
        int maxIndex = Collections.max(listMax);
        int itemBuyCount = 0;
        // With more than one counted item, only the item at maxIndex gets the sum of all counts;
        // every other index gets 0 and so pays the default fare. Example: counts [2, 3] give 5 at
        // maxIndex and 0 elsewhere. With one count or none, the item's own count is used.
        if (mGoodsIdData.size() > 1) {
            String maxIndexLog = "maxIndex===1=====" + maxIndex;
            for (int j = 0; j < mGoodsIdData.size(); j++) {
                if (index == maxIndex) {
                    itemBuyCount += mGoodsIdData.get(j);
                } else {
                    itemBuyCount = 0;
                }
            }
        } else {
            itemBuyCount = buyCount;
        }
        String itemBuyCountLog = "itemBuyCount========" + itemBuyCount;
        if (mOrderData.get(index).getIsSupport() == 1){
            double defaultFare = mLogisticsData.get(pos).getDefaultFare();
            double defaultNum = mLogisticsData.get(pos).getDefaultNum();
            double addNum = mLogisticsData.get(pos).getAddNum();
            double addFare = mLogisticsData.get(pos).getAddFare();
            // An undeliverable item leaves mGoodsTotalFare as the caller reset it, 0. Example:
            // defaultFare 8, defaultNum 1, addNum 2, addFare 3 and a count of 6 give (6-1)/2 =
            // 2.5, ceil 3, so 8 + 9 = 17.
            if ((double)itemBuyCount <= defaultNum) {
                mGoodsTotalFare = defaultFare;
            } else {
                //超出首件数量后按续件数量向上取整计算续费
                mGoodsTotalFare = defaultFare + (int) Math.ceil((itemBuyCount - defaultNum) / addNum) * addFare;
            }
        }
    }
    //包邮数据统计
    @SuppressLint("SetTextI18n")
    public void getFreeShipFare(int buyCount, int index){
        // Sets this item's support flag the same way templateOrderFare does, adds every item to
        // the shared totals, then checks the free-shipping threshold against those totals. The
        // buyCount argument is only passed on to templateOrderFare.
        int isSup = 1; //-1:不支持配送 1:支持配送
        for (int k = 0; k < mLogisticsData.size(); k++) {  //匹配到地址不再继续循环
            if (this.mRegion.startsWith(mLogisticsData.get(k).getRegionCode())) {
                isSup = 1;
                break;
            } else {
                isSup = -1;
            }
        }
        mOrderData.get(index).setIsSupport(isSup);
        for (int i = 0; i < mOrderData.size(); i++) {
            goodsTotalCount += mOrderData.get(i).getCount();
            double itemPrice = Double.valueOf(mOrderData.get(i).getPrice()) * mOrderData.get(i).getCount();//商品单价*购买商品数量算出商品合计价格
            goodsAllItemPrice += itemPrice; //累加计算出所有商品合计价格
        }
        // Condition 1 compares the total quantity with mFreeAmount, and condition 2 compares the
        // total price. Any other condition leaves the fare at the 0 set at the top of the reply.
        // Example: condition 2 with amount 99 and a cart worth 120 makes the shipping free.
        if (mFreeCondition == 1) {
            if (goodsTotalCount >= mFreeAmount) { //判断全部商品购买数量是否已满足参与包邮
                mGoodsTotalFare = 0;
            } else {
                templateOrderFare(buyCount, index);
            }
        } else if (mFreeCondition == 2) {
            if (goodsAllItemPrice >= mFreeAmount) { //判断全部商品购买价格是否已满足参与包邮
                mGoodsTotalFare = 0;
            } else {
                templateOrderFare(buyCount, index);
            }
        }
    }
    @SuppressLint("SetTextI18n")
    public void showGoodsFare() {
        // Rebuilt from the rows on each call. The unsupported list is not cleared here; an item is
        // only removed from it when it turns out to be deliverable.
        mSupportOrderData.clear();
        String fareLog = "mGoodsTotalFare=" + mGoodsTotalFare + "goodsTotalPrice=" + goodsTotalPrice;
        // Row i is taken to show mOrderData item i, which getCartOrderInfo's order guarantees.
        for (int i = 0; i < llCartOrderInfo.getChildCount(); i++) {
            View childView = llCartOrderInfo.getChildAt(i);
            TextView mTvFare = llCartOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare_tip);
            TextView mTvFareSum = llCartOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare);
            TextView tvUnSupport = llCartOrderInfo.getChildAt(i).findViewById(R.id.tvUnSupportTip);
            // Only the last row shows the freight. A fare of 0 shows the ins_fare_tip1 text
            // instead of a price.
            if (i == llCartOrderInfo.getChildCount() - 1) {
                mTvFareSum.setVisibility(View.VISIBLE);
                mTvFare.setVisibility(View.VISIBLE);
                if (mGoodsTotalFare == 0) {
                    mTvFareSum.setText(this.getString(R.string.ins_fare_tip1));
                } else {
                    Utils.setPrice(mTvFareSum, numberF.format(mGoodsTotalFare), 13);
                }
            } else {
                mTvFareSum.setVisibility(View.GONE);
                mTvFare.setVisibility(View.GONE);
            }
            // An undeliverable item is greyed, flagged and taken out of the quantity and price
            // totals shown below.
            if (mOrderData.get(i).getIsSupport() == -1) { //模版不在支持配送区域
                mSupportOrderData.remove(mOrderData.get(i));
                mUnSupportOrderData.add(mOrderData.get(i));
                tvUnSupport.setVisibility(View.VISIBLE);
                childView.setBackgroundColor(getColor(R.color.model_count_chose));
                //去掉该商品数量和价格
                goodsTotalCount -= mOrderData.get(i).getCount();
                goodsAllItemPrice -= Double.valueOf(mOrderData.get(i).getPrice()) * mOrderData.get(i).getCount();
            } else {
                mSupportOrderData.add(mOrderData.get(i));
                mUnSupportOrderData.remove(mOrderData.get(i));
                childView.setBackgroundColor(getColor(R.color.white));
                tvUnSupport.setVisibility(View.GONE);
            }
        }
        for (int k = 0; k < mOrderData.size(); k++) {
            if (mOrderData.get(k).getIsSupport() == -1) {
                mUnSupportModelList.add(k);
            }
        }
        String unSupportLog = "mUnSupportModelList===" + mUnSupportModelList.size() + "?=" + mOrderData.size();
        // When every item is undeliverable, submission is disabled by removing the listener, the
        // button is faded, and the freight is zeroed and hidden on every row.
        if (mUnSupportModelList.size() == mOrderData.size()) {
            tvOrderSubmit.setAlpha(0.5f);
            tvOrderSubmit.setOnClickListener(null);
            mGoodsTotalFare = 0;
            for (int h = 0; h < llCartOrderInfo.getChildCount(); h++) {
                TextView mTvFare = llCartOrderInfo.getChildAt(h).findViewById(R.id.tv_ins_order_fare_tip);
                TextView mTvFareSum = llCartOrderInfo.getChildAt(h).findViewById(R.id.tv_ins_order_fare);
                mTvFare.setVisibility(View.GONE);
                mTvFareSum.setVisibility(View.GONE);
            }
            tvAdsUnSupport.setVisibility(View.VISIBLE);
        } else {
            tvOrderSubmit.setAlpha(1.0f);
            // Reattaches the listener, so a later address change can re-enable submission after it
            // was disabled.
            tvOrderSubmit.setOnClickListener(this);
            tvAdsUnSupport.setVisibility(View.GONE);
        }
        tvTotalCount.setText(getString(R.string.ins_detail_count_unit1) + goodsTotalCount + getString(R.string.ins_detail_count_unit));
        //减去不支持配送商品的运费
        mGoodsTotalFare -= mUnGoodsTotalFare;
        // Example: items worth 120 plus freight 20 give a total of 140.
        goodsTotalPrice = (goodsAllItemPrice + mGoodsTotalFare);
        String totalPriceLog = "goodsTotalPrice===" + goodsTotalPrice + "goodsAllItemPrice===" + goodsAllItemPrice + "mGoodsTotalFare====" + mGoodsTotalFare;
        SpannableString priceSp = new SpannableString(getString(R.string.order_submit_xj) + numberF.format(goodsTotalPrice));
        // The colour starts at index 3 of the text, so the length of the order_submit_xj label
        // decides whether exactly the price is coloured.
        priceSp.setSpan(new ForegroundColorSpan(getColor(R.color.mec_detail_position_money_red)), 3, priceSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSubtotal.setText(priceSp);
        Utils.setPrice(mTvTotal, numberF.format(goodsTotalPrice), 12);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as a cancelled pick, keeps the current address, but the fares are
        // still recomputed below. A non-null result is expected to carry an "address_bean".
        if (data != null) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("address_bean");
            mAddressId = bean.getId();
            // The area part is prefixed to the detail only when
            // Utils.isNotEmptyStr(bean.getAddress()) returns true.
            if (Utils.isNotEmptyStr(bean.getAddress())) {
                // Area text and detail are joined with no separator.
                mReceiveAddress = bean.getAddress() + bean.getAddDetail();
            } else {
                mReceiveAddress = bean.getAddDetail();
            }
            mReceiveContacts = bean.getName();
            mReceiveContactsPhone = bean.getPhoneNum();
            // The new region is what the fare replies match against template region codes.
            mRegion = bean.getRegion();
            mTvName.setText(mReceiveContacts);
            mTvPhone.setText(mReceiveContactsPhone);
            mTvAddress.setText(mReceiveAddress);

        }
        String regionLog = "mRegion---return--------" + this.mRegion;
        // The rows are not rebuilt. getGoodsFare clears the per-template fares, and the last
        // index's reply updates the existing rows through showGoodsFare.
        mGoodsTotalFare = 0;
        getGoodsFare();
    }
}
