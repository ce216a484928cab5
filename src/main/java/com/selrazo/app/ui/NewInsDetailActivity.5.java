package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.bean.FareTemplateBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountInsModelChoseView;
import com.selrazo.app.view.AmountPfView;
import com.selrazo.app.view.AmountView;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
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

public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.rlSpec)
    public RelativeLayout rlSpec;//规格

    @BindView(R.id.rlStanNum)
    public RelativeLayout rlStanNum;

    @BindView(R.id.rlBottomRight)
    public RelativeLayout rlBottomRight;
    @BindView(R.id.rlFare)
    public RelativeLayout rlFare;//运费
    @BindView(R.id.rlFreeShip)
    public RelativeLayout rlFreeShip;//免邮
    @BindView(R.id.rlAdsChose)
    public RelativeLayout rlAdsChose;//地址选择

    @BindView(R.id.llStandIns)
    public LinearLayout llStandIns;

    @BindView(R.id.rlStaStock)
    public RelativeLayout rlStaStock;

    public List<InsModelBean> mInsModelData = new ArrayList<>();
    /**
     * Models that can be bought out. For type 0 this is every model.
     */
    public List<InsModelBean> mInsBuyOutModelData = new ArrayList<>();
    /**
     * Models that can be rented. For type 0 this is every model.
     */
    public List<InsModelBean> mInsRecentModelData = new ArrayList<>();

    public String mInsId;
    public String mInsName;

    public double mInsPrice;
    public double mInsMinPrice;//模型最小值
    public double mInsMaxPrice;//模型最大值

    public int mMinBuyCount;//最少起购量

    @BindView(R.id.avGoodsCount)
    public AmountView avGoodsCount;//标准物质库存选择
    /**
     * Kept in step with the AmountView through its change listener.
     */
    public int mGoodsCount = 1;//标准物质购买数量
    public int mGoodsStock;
    /**
     * Starts at 1, so the activity is not treated as out of stock before the first load.
     */
    public int mInsTotalStock = 1;
    public double mCustomerPrice;

    //记录 是否 更改
    public int mStockChanged = -1;

    public List<InsModelBean> insModelList = new ArrayList<>();//记录模型list

    /**
     * Static, so it is shared by all instances and overwritten by each load.
     */
    public static int mShowType;

    public int stockCount = 1;


    //厂商免邮判断
    public int mFreeType;
    public int mFreeCondition;//满足包邮的金额
    public int mFreeAmount;

    @BindView(R.id.tvInsPrice)
    public TextView tvInsPrice;
    @BindView(R.id.tvOutOfStock)
    public TextView tvOutOfStock;
    @BindView(R.id.tvMinCount)
    public TextView tvMinCount;
    @BindView(R.id.tvOnlineShop)
    public TextView tvOnlineShop;//平台购物
    @BindView(R.id.tvCustomer)
    public TextView tvCustomer;//客服
    @BindView(R.id.tvShoppingCart)
    public TextView tvShoppingCart;//加入购物车
    @BindView(R.id.tvBuyNow)
    public TextView tvBuyNow;//立即购买
    @BindView(R.id.tvBuyNowCG)
    public TextView tvBuyNowCG;//采购下单

    @BindView(R.id.tvStock)
    public TextView tvStock;//标准物质库存

    public int mInsType;
    public int mBuyCount;

    public double totalPrice;

    public static String mInsUnit;

    public static List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();



    public InsModelBean mIMBean;

    //运费模板s
    public List<FareTemplateBean> mFareTemData = new ArrayList<>();
    public FareTemplateBean mFTBean;
    public List<String> mSupportRegionList = new ArrayList<>();
    /**
     * Static and overwritten by each load. A negative value keeps the in-app purchase layout; zero
     * or above switches to the platform layout.
     */
    public static double mOnlineTransaction;

    public int minimumStart;

    // Reloads the instrument details; a non-zero action also re-checks the buy quantities against the new stock before buying.
    public void getNewestStock(int action) {
        // The instrument id is the only form field. The request carries the login token as a
        // bearer header.
        FormBody formBody = new FormBody.Builder()
                .add("id", mInsId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-server.example/api/goods/pub/instrument/info")
                .post(formBody)
                .build();
        // The call is asynchronous. A network failure and a non-successful response both leave all
        // state and views unchanged.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on OkHttp's background thread. Views are touched only
                    // inside runOnUiThread.
                    final String rs = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Every list is emptied before parsing, so repeated loads do not
                                // pile up entries. mInsWholesaleModelData is static and shared by
                                // every instance of this activity.
                                insModelList.clear();
                                mInsModelData.clear();
                                mInsWholesaleModelData.clear();
                                mInsBuyOutModelData.clear();
                                mInsRecentModelData.clear();
                                mSupportRegionList.clear();

                                JSONObject jsonObject = new JSONObject(rs);
                                JSONObject object = jsonObject.getJSONObject("data");
                                mOnlineTransaction = object.optDouble("onlineTransaction");
                                mInsType = object.optInt("secondHand");
                                // Second-hand codes 3, 4 and 5 are folded into 0, so from here on
                                // they get type 0 handling: every model goes into the buy-out and
                                // rent lists, and the action switch takes case 0.
                                if (mInsType == 3 || mInsType == 4 || mInsType == 5) {
                                    mInsType = 0;
                                }
                                mMinBuyCount = object.optInt("minimumStart");
                                mShowType = object.optInt("showType");
                                mInsUnit = object.optString("unit");
                                mInsTotalStock = object.optInt("stock");
                                mInsName = object.optString("instrumentName");

                                // Both a missing key and a JSON null skip this block, leaving
                                // mGoodsStock and the AmountView as they were.
                                if (object.has("standardSubstance") && !object.isNull("standardSubstance")) {
                                    JSONObject standard = object.getJSONObject("standardSubstance");
                                    mGoodsStock = standard.optInt("stock");
                                    tvStock.setText(mGoodsStock + "");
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

                                        // freeType, freeCondition and freeAmount are overwritten
                                        // on each pass, so after the loop they hold the last
                                        // template's values.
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

                                            // For type 0 every model counts as buyable and
                                            // rentable. Other types need transferStatus or
                                            // leaseStatus set on the model.
                                            if (canBuyOut || mInsType == 0) {
                                                mInsBuyOutModelData.add(mIMBean);

                                            }
                                            if (canRent || mInsType == 0) {
                                                mInsRecentModelData.add(mIMBean);

                                            }
                                        }

                                        // For type 1 the visibility of the buy-now button is left
                                        // unchanged.
                                        if (mInsType != 1) {
                                            tvBuyNow.setVisibility(View.VISIBLE);
                                        }

                                        // This does not copy the list. insModelList and
                                        // mInsModelData now refer to the same list, so the clear
                                        // at the start of the next load empties both.
                                        insModelList = mInsModelData;
                                        List<Double> mInsPriceList = new ArrayList<>();
                                        // Only the first model's price decides whether min and max
                                        // are recomputed. If it is null, the price fields keep
                                        // their values from an earlier load.
                                        if (!ja.isNull("price")) {
                                            mInsPrice = ja.optDouble("price");
                                            for (int i = 0; i < mInsModelData.size(); i++) {
                                                mInsPriceList.add(mInsModelData.get(i).getPrice());
                                            }

                                            mInsPrice = Collections.min(mInsPriceList);
                                            mInsMinPrice = Collections.min(mInsPriceList);
                                            // Double ordering puts NaN above every number. If any
                                            // model has no price, the maximum is NaN, while the
                                            // minimum still comes from the priced models. For
                                            // prices 120.0, 80.5 and 200.0, min is 80.5 and max is
                                            // 200.0.
                                            mInsMaxPrice = Collections.max(mInsPriceList);

                                        }
                                    }
                                }

                                //刷新库存值
                                DecimalFormat df = new DecimalFormat("#0.00");
                                // With action 0 the response only refreshes the display. A
                                // non-zero action validates the chosen quantities against the
                                // fresh stock and may call insBuy.
                                if (action != 0) {
                                    switch (mInsType) {
                                        case 0:
                                            switch (mShowType) {
                                                case 1:
                                                    // A return anywhere in this switch leaves the whole
                                                    // runnable. The out-of-stock and onlineTransaction
                                                    // display updates further down are then skipped for
                                                    // this response.
                                                    if (minimumStart < mMinBuyCount) {
                                                        ToastUtils.showShort1(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                        return;
                                                    }
                                                    break;
                                                case 2:
                                                    // With a single buy-out model, a count below that
                                                    // model's minimum is raised to it, for example 3
                                                    // becomes 5 when the minimum is 5. Any exception
                                                    // here, such as an empty buyModelList, is swallowed
                                                    // and the counts stay as they were.
                                                    try {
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


                                                    // The product-wide minimum is checked after the
                                                    // single-model adjustment above.
                                                    if (AmountInsModelChoseView.insTotalCount < mMinBuyCount) {
                                                        ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                        return;
                                                    }
                                                    if (mInsBuyOutModelData.size() == 1) {
                                                        int minimum = mInsBuyOutModelData.get(0).getMinimumStart();
                                                        int stock = mInsBuyOutModelData.get(0).getStock();

                                                        // A single buy-out model whose stock is below its
                                                        // own minimum cannot be bought at all.
                                                        if (stock < minimum) {
                                                            ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                            return;
                                                        }

                                                    }

                                                    //判断库存是否变化
                                                    int chListSize = insModelList.size();
                                                    int buyListSize = InsModelAdapter.buyModelList.size();

                                                    // A buy entry is cut back when its count exceeds the
                                                    // new stock of the model with the same modelId, for
                                                    // example 8 down to 5. Models now at zero stock are
                                                    // skipped here and handled by the next loop.
                                                    for (int k = 0; k < chListSize; k++) {
                                                        if (insModelList.get(k).getStock() != 0) {
                                                            for (int j = 0; j < buyListSize; j++) {
                                                                if (InsModelAdapter.buyModelList.get(j).getCount() > insModelList.get(k).getStock()
                                                                        && InsModelAdapter.buyModelList.get(j).getModelId().equals(insModelList.get(k).getModelId())) {
                                                                    mStockChanged = 1;
                                                                    // insTotalCount is set to this one model's stock,
                                                                    // not to a sum over all selected models.
                                                                    AmountInsModelChoseView.insTotalCount = insModelList.get(k).getStock();
                                                                    mBuyCount = AmountInsModelChoseView.insTotalCount;
                                                                    InsModelAdapter.buyModelList.get(j).setCount(mBuyCount);
                                                                }

                                                            }
                                                        }

                                                    }
                                                    boolean canBuy = true;

                                                    // modelChoseList holds positions in insModelList. If
                                                    // any chosen model is at zero stock, the whole
                                                    // selection is dropped and insBuy is not called.
                                                    // Clearing the list also ends this loop.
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
                                                    // The total stock must reach the minimum before the
                                                    // entered amount is checked against it.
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


                                                    // An amount of 0 leaves mBuyCount at its previous
                                                    // value.
                                                    if (AmountPfView.amount != 0) {
                                                        mBuyCount = AmountPfView.amount;
                                                    }


                                                    insBuy();
                                                    break;
                                            }

                                            break;
                                        case 1:
                                            // Type 1 caps the quantity at the total stock, for
                                            // example 10 requested with 6 in stock gives mBuyCount
                                            // 6, and flags the change.
                                            if (AmountInsModelChoseView.insTotalCount > mInsTotalStock) {
                                                mStockChanged = 1;
                                                mBuyCount = mInsTotalStock;
                                            } else {
                                                mBuyCount = AmountInsModelChoseView.insTotalCount;
                                            }

                                            // A total stock of 0 makes mBuyCount 0 even when a
                                            // count was chosen, so the purchase stops here.
                                            if (mBuyCount == 0 || AmountInsModelChoseView.insTotalCount == 0) {
                                                ToastUtils.showShort1(NewInsDetailActivity.this, getString(R.string.stock_submit_tip2));
                                                return;
                                            }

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
                                            // The price of a standard-substance purchase is the
                                            // lowest model price times the goods count, for
                                            // example 80.5 × 3 = 241.5.
                                            totalPrice = mInsMinPrice * mGoodsCount;
                                            mBuyCount = mGoodsCount;

                                            stockCount = mInsTotalStock;

                                            // With no stock left, all three purchase buttons are
                                            // dimmed and made unclickable, and the return skips
                                            // the display section below.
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


                                // A zero total stock always dims the cart and buy-now buttons. The
                                // out-of-stock label appears only when onlineTransaction is
                                // negative.
                                if (mInsTotalStock == 0) {
                                    if (mOnlineTransaction < 0) {
                                        tvOutOfStock.setVisibility(View.VISIBLE);

                                    }


                                    tvShoppingCart.setAlpha(0.5f);
                                    tvShoppingCart.setClickable(false);
                                    tvBuyNow.setAlpha(0.5f);
                                    tvBuyNow.setClickable(false);
                                }

                                // optDouble gives NaN when onlineTransaction is missing. NaN is
                                // neither >= 0 nor < 0, so a missing value skips this block and
                                // also never shows the out-of-stock label above.
                                if (mOnlineTransaction >= 0) {

                                    rlSpec.setVisibility(View.GONE);
                                    rlAdsChose.setVisibility(View.GONE);
                                    rlFare.setVisibility(View.GONE);
                                    rlFreeShip.setVisibility(View.GONE);

                                    tvCustomer.setVisibility(View.GONE);
                                    rlBottomRight.setVisibility(View.GONE);
                                    tvOnlineShop.setVisibility(View.VISIBLE);
                                    tvMinCount.setVisibility(View.VISIBLE);

                                    // In this mode the shown minimum is always 1, whatever
                                    // minimumStart was received.
                                    tvMinCount.setText(1 + getString(R.string.ins_mini_buy_count));
                                    // Type 2 keeps the standard-substance block but hides its
                                    // stock and quantity rows.
                                    if (mInsType == 2) {
                                        llStandIns.setVisibility(View.VISIBLE);
                                        rlStaStock.setVisibility(View.GONE);
                                        rlStanNum.setVisibility(View.GONE);
                                        tvMinCount.setVisibility(View.GONE);

                                    }

                                    mCustomerPrice = mOnlineTransaction;
                                    // A transaction value of exactly 0 shows a text instead of a
                                    // price.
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
}
