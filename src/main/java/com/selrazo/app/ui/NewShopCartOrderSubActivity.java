/*
 * Shows a checkout screen for cart rows passed in an Intent, works out which rows can ship to the
 * receiving region, asks the backend for the freight and submits the order. onCreate loads the
 * default address and draws the rows. The address response then calls orderFreight, which runs in
 * two passes: first it asks getLogisticsTem for each row's template, and each response marks its
 * row as supported when a template region code is a prefix of mRegion; then the last response
 * calls orderFreight again, which prices only the supported rows. pendingTemplates carries the
 * state between the passes, and mSupportOrderData carries the supported rows from the pricing pass
 * into cartOrderSub. Choosing another address in onActivityResult repeats both passes. Network
 * callbacks run on OkHttp threads and post their view updates with runOnUiThread.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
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
 * Relies on BaseActivity for TAG, unbinder, numberF, JSON, onRequestFailed and the onClick it
 * overrides, and registers itself as the submit button's click listener.
 */
public class NewShopCartOrderSubActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvShopName)
    public TextView tvShopName;

    @BindView(R.id.etRemark)
    public EditText etRemark;

    @BindView(R.id.llCartOrderInfo)
    public LinearLayout llCartOrderInfo;

    @BindView(R.id.mRlAddress)
    public RelativeLayout mRlAddress;

    @BindView(R.id.mTvAddress)
    public TextView mTvAddress;

    @BindView(R.id.mTvName)
    public TextView mTvName;

    @BindView(R.id.mTvPhone)
    public TextView mTvPhone;

    @BindView(R.id.mTvAdd)
    public TextView mTvAdd;

    @BindView(R.id.tvTotalCount)
    public TextView tvTotalCount;

    @BindView(R.id.tvSubtotal)
    public TextView tvSubtotal;

    @BindView(R.id.tvAdsUnSupport)
    public TextView tvAdsUnSupport;

    @BindView(R.id.mTvTotal)
    public TextView mTvTotal;

    @BindView(R.id.tvOrderSubmit)
    public TextView tvOrderSubmit;

    /**
     * Cart rows read from the Intent in cartInit. getLogisticsTem sets each row's isSupport flag
     * from a network thread, and every price, count and request in this class is taken from these
     * rows.
     */
    public ArrayList<CartBean.CartlistBean> mOrderData;

    public String mShopName;
    /**
     * mShopId is sent as the order's orgId. mAddressId is filled by defaultAddress or
     * onActivityResult and passed back to the address picker.
     */
    public String mShopId, mAddressId;
    /**
     * Receiver details sent with the order; an empty mReceiveAddress blocks submission in
     * cartOrderSubmit.
     */
    public String mReceiveAddress, mReceiveContacts, mReceiveContactsPhone;
    /**
     * Receiving region code: its leading characters choose the lookup keys in defaultAddress, it
     * is matched against template region codes, and it is sent with both the freight request and
     * the order.
     */
    public String mRegion = "";
    public String province;
    /**
     * Smallest total count cartOrderSubmit accepts, compared with mBuyCount.
     */
    public int mMinimumStart = 1;

    public String mRemarks;
    /**
     * Summed over every cart row in getCartOrderInfo, whether or not the row is supported.
     */
    public double mOrderPrice;//仪器套餐总金额
    /**
     * Also counts every row, so unsupported rows still count toward the minimum in
     * cartOrderSubmit.
     */
    public int mBuyCount;//仪器套餐购买总数量
    /**
     * Cart ids of the rows sent with an order; cleared and rebuilt at each submission.
     */
    public List<Integer> mCartIds = new ArrayList<>();
    private ArrayList<String> mInstrumentIds = new ArrayList<>();
    /**
     * Shared by template responses that can run at the same time, so getLogisticsTem clears, fills
     * and reads it only while holding its lock. It holds only the entries of the response handled
     * last.
     */
    public List<LogisticsBean> mLogisticsData = new ArrayList<>();//仪器套餐物流
    /**
     * Freight returned by the freight request. orderFreight sets it to 0 at the start, and
     * cartOrderSub sends it as the order's freightCosts.
     */
    public double mGoodsTotalFare;//商品总运费
    /**
     * Rows whose template covers mRegion, rebuilt by the pricing pass of orderFreight;
     * cartOrderSub builds the order from these rows alone.
     */
    public ArrayList<CartBean.CartlistBean> mSupportOrderData = new ArrayList<>();
    /**
     * -1 when the rows' templates still have to be asked for; otherwise the number of template
     * responses orderFreight is still waiting for. At 0, orderFreight sends the freight request.
     */
    public AtomicInteger pendingTemplates = new AtomicInteger(-1);
    /**
     * Reused for each parsed template entry. The list keeps each reference, so afterwards this
     * field points at the last entry parsed.
     */
    public LogisticsBean mLBean;

    @OnClick({R.id.tv_back})
    public void tv_back() {
        this.finish();
    }

    /**
     * 添加地址
     */
    @OnClick(R.id.tv_address_add)
    public void tv_address_add() {
        // An empty id and region open the add screen blank. The screen is started without a
        // request code, so onActivityResult is not called when it closes.
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("address_id", "");
        intent.putExtra("address_region", "");
        startActivity(intent);
    }

    /**
     * 选择地址
     */
    @OnClick(R.id.rl_address_default)
    public void rl_address_default() {
        // Passes the current id and region to the picker under request code 10101; the chosen
        // AddressBean comes back in onActivityResult.
        Intent intent = new Intent(this, ReceiveAddressActivity.class);
        intent.putExtra("address_id", mAddressId);
        intent.putExtra("address_region", mRegion);
        startActivityForResult(intent, 10101);//开启一个有返回的意图
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_order_submit);
        // unbinder is kept by BaseActivity. Binding has to happen before cartInit touches any
        // bound view.
        unbinder = ButterKnife.bind(this);
        this.cartInit();
    }

    /**
     * Reads the Intent extras, wires the submit button, then starts the address request and draws
     * the cart rows.
     */
    public final void cartInit() {
        this.TAG = "ShopCartOrderSubActivity";
        tvTitle.setText(getString(R.string.order_submit));
        // When this extra is missing, mOrderData is null: getCartOrderInfo and orderFreight both
        // skip the rows, and the zero mBuyCount fails the minimum check at submit.
        mOrderData = (ArrayList<CartBean.CartlistBean>) getIntent().getSerializableExtra("is_shop_cart_list");//获取购物车数据
        String ids = getIntent().getStringExtra("shop_cart_ids");//获取购物车id
        mShopName = getIntent().getStringExtra("shop_name");//店铺名称
        mShopId = getIntent().getStringExtra("mec_id");
        tvOrderSubmit = findViewById(R.id.tvOrderSubmit);
        // Sends taps to onClick, which calls cartOrderSubmit.
        tvOrderSubmit.setOnClickListener(this);
        if (Utils.isNotEmptyStr(mShopName)) {
            tvShopName.setText(this.mShopName);
        }

        // defaultAddress returns at once and its callback later starts the first freight pass,
        // while getCartOrderInfo draws the rows right away on this thread.
        defaultAddress();
        getCartOrderInfo();
    }

    /**
     * 查询默认地址
     */
    public void defaultAddress() {
        // Dismissed when a successful response arrives, and in onDestroy.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url("https://www.app-backend.example/api/user/member/address/default")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        // The callbacks run on an OkHttp thread, so every view change is posted with
        // runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the network thread, before the work is posted to the UI
                    // thread.
                    final String result = response.body().string();
                    NewShopCartOrderSubActivity.this.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jObject = new JSONObject(result);
                                // optJSONObject gives null when "data" is absent or not an object,
                                // which shows the add-address prompt below.
                                JSONObject jsonObject = jObject.optJSONObject("data");
                                if (jsonObject != null) {
                                    mTvAdd.setVisibility(View.GONE);
                                    mRlAddress.setVisibility(View.VISIBLE);
                                    // getString throws when any of these keys is absent; the catch
                                    // below then skips the remaining fields and orderFreight.
                                    mAddressId = jsonObject.getString("addressId");
                                    mReceiveContacts = jsonObject.getString("userName");
                                    mReceiveContactsPhone = jsonObject.getString("userPhone");
                                    mReceiveAddress = jsonObject.getString("address");
                                    mRegion = jsonObject.getString("region");
                                    /***
                                     * 省市区拼接逻辑
                                     * 编码以11/12/31/50/71/81/82开头时，省份取前2位，城市也取前2位；其他情况省份取前2位，城市取前4位。区域按完整编码查询。
                                     */
                                    if (!TextUtils.isEmpty(mRegion)) {
                                        String provinceStr;
                                        String city = "";
                                        String area = "";
                                        // Example: for region 440305 this branch is not taken, so
                                        // the keys are 44, 4403 and 440305; for 110105 the
                                        // province and city keys are both 11, and the area key is
                                        // 110105.
                                        if (mRegion.startsWith("11") || mRegion.startsWith("12") || mRegion.startsWith("31") || mRegion.startsWith("50") || mRegion.startsWith("71") || mRegion.startsWith("81") || mRegion.startsWith("82")) {
                                            provinceStr = mRegion.substring(0, 2);
                                            city = mRegion.substring(0, 2);
                                            // Map.get returns null for a code missing from any of
                                            // the three maps, and that name is then left empty.
                                            province = Objects.toString(GlobalVar.provinceMap.get(provinceStr), "");
                                            city = Objects.toString(GlobalVar.cityMap.get(city), "");
                                            area = Objects.toString(GlobalVar.areaMap.get(mRegion), "");
                                        } else {
                                            provinceStr = mRegion.substring(0, 2);
                                            // A region shorter than four characters makes
                                            // substring throw; the outer catch then skips the
                                            // name, the phone and orderFreight.
                                            city = mRegion.substring(0, 4);
                                            province = Objects.toString(GlobalVar.provinceMap.get(provinceStr), "");
                                            city = Objects.toString(GlobalVar.cityMap.get(city), "");
                                            area = Objects.toString(GlobalVar.areaMap.get(mRegion), "");
                                        }
                                        try {
                                            // The names are added in front only when all three
                                            // lookups found one, so a partial match shows the bare
                                            // street address.
                                            if (Utils.isNotEmptyStr(province) && Utils.isNotEmptyStr(city) && Utils.isNotEmptyStr(area)) {
                                                mReceiveAddress = province + city + area + mReceiveAddress;
                                            }
                                            mTvAddress.setText(mReceiveAddress);
                                        } catch (Exception ee) {
                                            mTvAddress.setText(mReceiveAddress);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(mReceiveContacts)) {
                                        mTvName.setText(mReceiveContacts);
                                    }
                                    if (!TextUtils.isEmpty(mReceiveContactsPhone)) {
                                        mTvPhone.setText(mReceiveContactsPhone);
                                    }

                                } else {
                                    mRlAddress.setVisibility(View.GONE);
                                    mTvAdd.setVisibility(View.VISIBLE);
                                }
                                // Runs whether or not an address was found, which starts the first
                                // freight pass with the current mRegion.
                                orderFreight();
                            } catch (Exception e) {
                                String errorMsg = "地址异常" + e.getMessage();
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-success status only closes the response, so no address is filled and
                    // no freight pass starts.
                    response.close();
                }
            }
        });
    }

    /**
     * 运费模版
     *
     * @param templateId
     */
    public void getLogisticsTem(final int templateId, final int index) {
        String errorMsg = "logisticsId=====" + templateId;
        FormBody body = new FormBody.Builder()
                .add("logisticsId", String.valueOf(templateId))
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)//头部必须加上bearer
                .url("https://www.app-backend.example/api/goods/instrument/cart/logistics/list")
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

                    Utils.dismissDialog();
                    final String result = response.body().string();
                    // The row is marked unsupported before parsing, so a parse error or a template
                    // with no matching region leaves it out of the pricing pass.
                    mOrderData.get(index).setIsSupport(-1);
                    try {
                        // Responses for different rows can run at the same time; the lock keeps
                        // one response's clear, fill and match from mixing with another's entries.
                        synchronized (mLogisticsData) {
                        mLogisticsData.clear();
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject arrayObj = array.getJSONObject(i);
                            mLBean = new LogisticsBean();
                            mLBean.setId(arrayObj.getString("id"));
                            mLBean.setDoesDelete(arrayObj.optBoolean("doesDelete"));
                            mLBean.setPmsInstrumentLogisticsId(arrayObj.optString("pmsInstrumentLogisticsId"));
                            mLBean.setRegionCode(arrayObj.optString("regionCode"));
                            mLBean.setRegionName(arrayObj.optString("regionName"));
                            mLBean.setDefaultFare(arrayObj.optDouble("defaultFare"));
                            mLBean.setDefaultNum(arrayObj.optInt("defaultNum"));
                            mLBean.setAddNum(arrayObj.optInt("addNum"));
                            mLBean.setAddFare(arrayObj.optInt("addFare"));
                            mLBean.setFreeType(arrayObj.optInt("freeType"));
                            mLBean.setFreeCondition(arrayObj.optInt("freeCondition"));
                            mLBean.setFreeAmount(arrayObj.optInt("freeAmount"));
                            mLogisticsData.add(mLBean);
                        }

                        for (int i = 0; i < mLogisticsData.size(); i++) {
                            // An entry covers the address when its region code is a prefix of
                            // mRegion. Example: codes 44 and 4403 both match region 440305, but
                            // 4404 does not.
                            if (mRegion.startsWith(mLogisticsData.get(i).getRegionCode())) {
                                mOrderData.get(index).setIsSupport(1);
                                break;
                            }
                        }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The last template response of the round sends the freight request.
                    if (pendingTemplates.decrementAndGet() == 0) {
                        runOnUiThread(NewShopCartOrderSubActivity.this::orderFreight);
                    }

                } else {
                    // This path, like onFailure, skips the decrement, so the round never reaches
                    // zero and sends no freight request until orderFreight starts a new round.
                    response.close();
                }
            }
        });
    }

    /**
     * These three are reset at the start of orderFreight. goodsTotalCount and goodsAllItemPrice
     * cover only supported rows, and showGoodsFare adds the freight to them to get
     * goodsTotalPrice.
     */
    public double goodsTotalPrice;//商品+运费
    public int goodsTotalCount = 0;
    public double goodsAllItemPrice = 0;//商品总价格

    /**
     * 仪器套餐下单
     */
    @SuppressLint("SetTextI18n")
    public void getCartOrderInfo() {
        // Builds one row view per cart row and sums mOrderPrice and mBuyCount over all rows. The
        // sums are not reset here; cartInit is its only caller in this class.
        if (mOrderData != null && mOrderData.size() > 0) {
            if (llCartOrderInfo != null) {
                // Clearing first keeps a second call from stacking duplicate row views.
                llCartOrderInfo.removeAllViews();
            }
            for (int i = 0; i < mOrderData.size(); i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.layout_ins_order_submit_item, null);
                TextView tvLine = itemView.findViewById(R.id.tvLine);
                TextView tvInsName = itemView.findViewById(R.id.tv_ins_name);
                TextView tvInsOrderModel = itemView.findViewById(R.id.tv_ins_order_model);
                TextView tvInsOrderPrice = itemView.findViewById(R.id.tv_ins_order_price);
                TextView tvInsOrderCount = itemView.findViewById(R.id.tv_ins_order_count);
                TextView tvStaCount = itemView.findViewById(R.id.tvStaCount);
                TextView tvInsOrderFareTip = itemView.findViewById(R.id.tv_ins_order_fare_tip);
                TextView tvUnSupportTip = itemView.findViewById(R.id.tvUnSupportTip);
                TextView tvInsOrderFare = itemView.findViewById(R.id.tv_ins_order_fare);
                ImageView imgInsOrgLogo = itemView.findViewById(R.id.img_ins_org_logo);
                llCartOrderInfo.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                RelativeLayout rlModel = itemView.findViewById(R.id.rlModel);
                RelativeLayout rlStaValues = itemView.findViewById(R.id.rlStaValues);
                TextView tvStaValue = itemView.findViewById(R.id.tvStaValue);
                TextView tvSpec = itemView.findViewById(R.id.tvSpec);

                Glide.with(this).load(mOrderData.get(i).getDefaultPic()).transform(new GlideRoundTransform(5))
                        .placeholder(R.mipmap.ser_detail_default).into(imgInsOrgLogo);//加载圆角图片
                tvInsName.setSingleLine(true);
                tvInsName.setMaxLines(1);
                tvInsName.setEllipsize(TextUtils.TruncateAt.END);
                tvInsName.setText(mOrderData.get(i).getProductName());
                String standardValue = mOrderData.get(i).getStandardValue();
                String specifications = mOrderData.get(i).getSpecifications();
                // Rows with a standard value show the value and spec block and hide the model
                // block and the plain count; a model name checked below turns the model block back
                // on.
                if (Utils.isNotEmptyStr(standardValue)) {
                    rlStaValues.setVisibility(View.VISIBLE);
                    rlModel.setVisibility(View.GONE);
                    tvStaValue.setText(standardValue);
                    tvSpec.setText(specifications);
                    tvInsOrderCount.setVisibility(View.GONE);
                }
                String modelName = mOrderData.get(i).getModelName();
                if (Utils.isNotEmptyStr(modelName)) {
                    rlModel.setVisibility(View.VISIBLE);
                    tvInsOrderModel.setText(modelName);
                }
                tvInsOrderPrice.setText(numberF.format(Double.valueOf(mOrderData.get(i).getPrice())));
                tvInsOrderCount.setText("x" + mOrderData.get(i).getCount());
                tvStaCount.setText("x" + mOrderData.get(i).getCount());
                // Example: rows priced 12.5 x2 and 3 x1 give mOrderPrice 28.0 and mBuyCount 3.
                mOrderPrice = mOrderPrice + Double.valueOf(mOrderData.get(i).getPrice()) * mOrderData.get(i).getCount();
                mBuyCount = mBuyCount + mOrderData.get(i).getCount();
                // Child order matches mOrderData order; showGoodsFare shows the freight only on
                // the last child.
                llCartOrderInfo.addView(itemView);
            }
        }
    }

    /**
     * Checks two rules before building the order: an address has to be set, and mBuyCount has to
     * reach mMinimumStart. Example: with mMinimumStart 1, an empty cart with mBuyCount 0 shows the
     * minimum-count toast and nothing is sent.
     */
    public void cartOrderSubmit() {
        if (TextUtils.isEmpty(mReceiveAddress)) {
            ToastUtils.showShort(this, getString(R.string.address_add_tip));
            return;
        }
        if (mBuyCount < mMinimumStart) {
            ToastUtils.showShort(this, mMinimumStart + getString(R.string.ins_mini_buy_count));
            return;
        }
        cartOrderSub();
    }

    /**
     * 仪器提交实体类json
     */
    public void cartOrderSub() {
        // Builds the order JSON from the receiver fields and mSupportOrderData, then hands it to
        // orderSubmit. Any exception, such as a cart row id that does not parse as an integer,
        // shows a toast and sends nothing.
        try {
            mCartIds.clear();
            mRemarks = etRemark.getText().toString().trim();
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            jsonObject.put("sourceType", 1);
            jsonObject.put("orgId", mShopId);
            jsonObject.put("receiveAddress", mReceiveAddress);
            jsonObject.put("receiveContacts", mReceiveContacts);
            jsonObject.put("receiveContactsPhone", mReceiveContactsPhone);

            jsonObject.put("receiveRegionCode", mRegion);
            // A blank remark, including one that is all whitespace before the trim, is left out of
            // the body.
            if (Utils.isNotEmptyStr(mRemarks)) {
                jsonObject.put("remark", mRemarks);
            }
            // The whole freight from the last freight response goes here, while each instrument
            // entry below carries 0.0.
            jsonObject.put("freightCosts", mGoodsTotalFare);

            String errorMsg = "mSupportOrderData===========" + mSupportOrderData.size();
            // Gson turns the rows into plain JSON, so their id, modelId and count fields can be
            // read back by key.
            String content = new Gson().toJson(mSupportOrderData);
            if (Utils.isNotEmptyStr(content)) {
                JSONArray jsonArray = new JSONArray(content);

                JSONArray array2 = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    mCartIds.add(Integer.parseInt(jsonObj.optString("id"))); //购物车ids
                }
                for (int j = 0; j < mSupportOrderData.size(); j++) {
                    JSONObject instrumentObj = new JSONObject();
                    // Grouping by product id puts every row of one product together. Gson writes
                    // Integer map keys as strings, which is why the group is looked up with
                    // String.valueOf of the product id.
                    Map<Integer, List<CartBean.CartlistBean>> collect = mSupportOrderData.stream().collect(Collectors.groupingBy(CartBean.CartlistBean::getProductId));
                    String proList = new Gson().toJson(collect);
                    String proListStr = "proList========" + collect.size();
                    JSONObject productGroups = new JSONObject(proList);
                    String productId = String.valueOf(mSupportOrderData.get(j).getProductId());
                    String proIdStr = "productId====" + productId;
                    JSONArray jsonArr = productGroups.getJSONArray(productId);

                    instrumentObj.put("instrumentId", productId);
                    instrumentObj.put("freightCosts", 0.0);
                    JSONArray modelArray = new JSONArray();
                    // Each group becomes one modelList holding a modelId and a num (the row's
                    // count) for every cart row of that product.
                    for (int k = 0; k < jsonArr.length(); k++) {
                        JSONObject cartRow = jsonArr.getJSONObject(k);
                        JSONObject modelObj = new JSONObject();
                        modelObj.put("modelId", cartRow.optString("modelId"));
                        modelObj.put("num", cartRow.optString("count"));
                        modelArray.put(modelObj);
                    }
                    instrumentObj.put("modelList", modelArray);
                    array.put(instrumentObj);
                }


                // Rows that share a product each produced the same instrument entry, so later
                // duplicates are removed and the first kept. Example: product ids 7, 7, 9 give
                // entries 7, 7, 9; at i 0 the inner loop removes index 1, leaving 7 and 9, each
                // with its full model list.
                List<String> instrumentIds = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    instrumentIds.add(object.optString("instrumentId"));
                }
                // 从后向前遍历，因为删除元素后，元素的索引会发生变化
                for (int i = 0; i < instrumentIds.size() - 1; i++) {
                    for (int j = instrumentIds.size() - 1; j > i; j--) {
                        if (instrumentIds.get(j).equals(instrumentIds.get(i))) {
                            // 删除元素
                            array.remove(j);
                            instrumentIds.remove(j);
                        }
                    }
                }
                jsonObject.put("instrumentOrderBeanList", array);// 商品型号
                jsonObject.put("cartIds", new JSONArray(mCartIds)); //购物车ids
            }
            String jsonStr = "jsonObject=======" + jsonObject.toString();
            // The finished object is sent as the request body.
            orderSubmit(jsonObject.toString());
        } catch (final Exception ex) {
            final String str = "ex---------" + ex.getMessage();
            ToastUtils.showShort(this, getString(R.string.order_tip15));
        }
    }

    /**
     * 提交订单
     *
     * @param json
     */
    public void orderSubmit(String json) {
        // A JSON POST. On success it opens the cashier screen with the returned order id and
        // order_type 2, then finishes this screen.
        Utils.showDialog(this);
        RequestBody body = RequestBody.create(BaseActivity.JSON, json);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)//头部必须加上bearer
                .url("https://www.app-backend.example/api/order/instrument/order/save")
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
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    NewShopCartOrderSubActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jObject = new JSONObject(result);
                                // The HTTP status and the body's code are separate checks: a 2xx
                                // reply with any code other than 200 still shows the failure
                                // toast.
                                int code = jObject.getInt("code");
                                if (code == 200) {
                                    JSONObject jsonObject = jObject.getJSONObject("data");
                                    String baseOrderId = jsonObject.getString("baseOrderId");
                                    Intent intent = new Intent(NewShopCartOrderSubActivity.this, CashierActivity.class);
                                    intent.putExtra("order_id", baseOrderId);
                                    intent.putExtra("order_type", 2);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showShort(NewShopCartOrderSubActivity.this, getString(R.string.order_tip15));
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(NewShopCartOrderSubActivity.this, getString(R.string.order_tip15));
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
     * 订单商城运费
     */
    public void orderFreight() {
        // Runs twice per round. The first call, made while pendingTemplates is not 0, starts a
        // template request for every row and returns. The call made by the last template response
        // prices the supported rows. Totals and mSupportOrderData are cleared on every call, so
        // between the two passes they read as empty.
        String content = "";
        try {
            mSupportOrderData.clear();
            goodsTotalCount = 0;
            goodsAllItemPrice = 0;
            mGoodsTotalFare = 0;
            goodsTotalPrice = 0;

            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            // With no rows both passes are skipped, pendingTemplates is untouched and an empty
            // freights list is sent.
            if (mOrderData != null && mOrderData.size() > 0) {
                // A new round first asks for every row's template and sends no freight request.
                final boolean askTemplates = pendingTemplates.get() != 0;
                // Example: three rows set the count to 3. The pricing pass sets it back to -1, so
                // the next call, such as the one from onActivityResult, starts a fresh round.
                pendingTemplates.set(askTemplates ? mOrderData.size() : -1);
                for (int m = 0; m < mOrderData.size(); m++) {
                    JSONObject object = new JSONObject();
                    // goodsAmount is price times count, e.g. 12.5 x2 gives 25.0.
                    object.put("goodsAmount", Double.valueOf(mOrderData.get(m).getPrice()) * mOrderData.get(m).getCount());
                    object.put("goodsId", mOrderData.get(m).getProductId());
                    object.put("goodsNum", mOrderData.get(m).getCount());
                    object.put("logisticsId", mOrderData.get(m).getLogisticsId());//物流id后台跟物流价格
                    // The template responses arrive later on another thread, and the last one runs
                    // this again to send only the rows whose template covers mRegion.
                    if (askTemplates) {
                        getLogisticsTem(mOrderData.get(m).getLogisticsId(), m);
                    } else if (mOrderData.get(m).getIsSupport() == 1) {
                        array.put(object);
                        mSupportOrderData.add(mOrderData.get(m));
                        // Only supported rows add to the count and item total that showGoodsFare
                        // displays.
                        goodsTotalCount += mOrderData.get(m).getCount();
                        goodsAllItemPrice += Double.valueOf(mOrderData.get(m).getPrice()) * mOrderData.get(m).getCount();
                    }
                }
                if (askTemplates) {
                    return;
                }
            }
            jsonObject.put("freights", array);
            jsonObject.put("receiveRegionCode", mRegion);
            String contentStr = "jsonObject===============" + jsonObject.toString();
            // If building the JSON throws, no freight request is sent.
            content = jsonObject.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // Dismissed in a successful response or in onDestroy; onFailure below takes no action.
        Utils.showDialog(this);
        RequestBody body = RequestBody.create(BaseActivity.JSON, content);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)//头部必须加上bearer
                .url("https://www.app-backend.example/api/goods/instrument/freight")
                .post(body)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    NewShopCartOrderSubActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optDouble gives NaN, not 0, when "data" is missing or not a
                                // number. NaN leaves the freight and totals unshown.
                                mGoodsTotalFare = jsonObject.optDouble("data");
                                if (!Double.isNaN(mGoodsTotalFare)) {
                                    // showGoodsFare reads the supported-row totals set by the
                                    // pricing pass just before this request.
                                    showGoodsFare();
                                }

                            } catch (Exception ex) {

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
    public void onDestroy() {
        super.onDestroy();
        // Any exception from dismissing the dialog is swallowed so teardown goes on.
        try {
            Utils.dismissDialog();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every view; this switch adds only the submit action.
        switch (v.getId()) {
            case R.id.tvOrderSubmit:
                cartOrderSubmit();
                break;
        }
    }

    /**
     * Shows the freight under the last row and fills the count, subtotal and total from the
     * supported-row totals. Called from the freight response on the UI thread.
     */
    @SuppressLint("SetTextI18n")
    public void showGoodsFare() {
        String str = "mGoodsTotalFare=" + mGoodsTotalFare + "goodsTotalPrice=" + goodsTotalPrice;
        for (int i = 0; i < llCartOrderInfo.getChildCount(); i++) {
            llCartOrderInfo.getChildAt(i);
            TextView tvFareTip = llCartOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare_tip);
            TextView tvFare = llCartOrderInfo.getChildAt(i).findViewById(R.id.tv_ins_order_fare);
            TextView tvUnSupportTip = llCartOrderInfo.getChildAt(i).findViewById(R.id.tvUnSupportTip);
            if (i == llCartOrderInfo.getChildCount() - 1) {
                tvFare.setVisibility(View.VISIBLE);
                tvFareTip.setVisibility(View.VISIBLE);
                // A freight of exactly 0 shows the ins_fare_tip1 text in place of a price.
                if (mGoodsTotalFare == 0) {
                    tvFare.setText(getString(R.string.ins_fare_tip1));
                } else {
                    Utils.setPrice(tvFare, numberF.format(mGoodsTotalFare), 13);
                }
            } else {
                tvFare.setVisibility(View.GONE);
                tvFareTip.setVisibility(View.GONE);
            }
        }
        tvTotalCount.setText(getString(R.string.ins_detail_count_unit1) + goodsTotalCount + getString(R.string.ins_detail_count_unit));
        // Example: supported items at 28.0 plus freight 10.0 give 38.0 for both the subtotal and
        // the total.
        goodsTotalPrice = goodsAllItemPrice + mGoodsTotalFare;//商品总价+运费
        String log = "goodsTotalPrice===" + goodsTotalPrice + "goodsAllItemPrice===" + goodsAllItemPrice + "mGoodsTotalFare====" + mGoodsTotalFare;
        SpannableString ss = new SpannableString(getString(R.string.order_submit_xj) + numberF.format(goodsTotalPrice));
        // The color span starts at index 3, so the first three characters of the label keep the
        // default color and the rest, price included, takes the money color.
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.mec_detail_position_money_red)), 3, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSubtotal.setText(ss);
        Utils.setPrice(mTvTotal, numberF.format(goodsTotalPrice), 12);
    }

    /**
     * Treats any returned data as a picked address, whatever the request or result code, and
     * always reruns orderFreight so every row is checked against the current mRegion.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选中地址
        if (data != null) {
            AddressBean mAddressAdapterList = (AddressBean) data.getSerializableExtra("address_bean");
            mAddressId = mAddressAdapterList.getId();
            if (Utils.isNotEmptyStr(mAddressAdapterList.getAddress())) {
                // getAddress and getAddDetail are joined with no separator; an empty getAddress
                // leaves just the detail.
                mReceiveAddress = mAddressAdapterList.getAddress() + mAddressAdapterList.getAddDetail();
            } else {
                mReceiveAddress = mAddressAdapterList.getAddDetail();
            }
            mReceiveContacts = mAddressAdapterList.getName();
            mReceiveContactsPhone = mAddressAdapterList.getPhoneNum();
            mRegion = mAddressAdapterList.getRegion();
            mTvName.setText(mReceiveContacts);
            mTvPhone.setText(mReceiveContactsPhone);
            mTvAddress.setText(mReceiveAddress);
        }
        // Runs even when data is null. A finished round left pendingTemplates at -1, so this
        // starts a new template round.
        orderFreight();
    }
}
