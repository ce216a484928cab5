package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.utils.DisplayUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountView;
import com.selrazo.app.view.VerticalImageSpan;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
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
    @BindView(R.id.tv_goods_num)
    public TextView tvGoodsNum;
    @BindView(R.id.tv_cas_num)
    public TextView tvCasNum;
    @BindView(R.id.tv_goods_spec)
    public TextView tvGoodsSpec;
    @BindView(R.id.tv_ins_price)
    public TextView tvInsPrice;
    @BindView(R.id.tv_stand_value)
    public TextView tvStandValue;
    @BindView(R.id.tv_del_time)
    public TextView tvDelTime;
    @BindView(R.id.tv_stock)
    public TextView tvStock;
    @BindView(R.id.av_goods_count)
    public AmountView avGoodsCount;
    @BindView(R.id.tv_term)
    public TextView tvTerm;
    @BindView(R.id.tv_goods_attr)
    public TextView tvGoodsAttr;
    @BindView(R.id.tv_buy_now)
    public TextView tvBuyNow;
    @BindView(R.id.ll_buy_type1)
    public LinearLayout llBuyType1;
    @BindView(R.id.tv_buy_cg_now)
    public TextView tvBuyNowCG;
    @BindView(R.id.tv_out_of_stock)
    public TextView tvOutOfStock;
    @BindView(R.id.rl_term)
    public RelativeLayout rlTerm;
    @BindView(R.id.rl_attr)
    public RelativeLayout rlAttr;
    @BindView(R.id.rl_cas_num)
    public RelativeLayout rlCasNum;
    @BindView(R.id.rl_del_time)
    public RelativeLayout rlDelTime;
    @BindView(R.id.tv_shopping_cart)
    public TextView tvShoppingCart;
    @BindView(R.id.tv_ins_name)
    public TextView tvInsName;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.tv_ac_price)
    public TextView tvAcPrice;
    @BindView(R.id.tv_activity_price)
    public TextView tvActivityPrice;
    @BindView(R.id.rl_activity_time)
    public RelativeLayout rlActivityTime;
    @BindView(R.id.fl_ac_bg)
    public RelativeLayout rlAcBg;
    @BindView(R.id.rl_goods_attr)
    public RelativeLayout rlGoodsAttr;
    @BindView(R.id.tv_price_tip)
    public TextView tvPriceTip;
    @BindView(R.id.tv_min_count)
    public TextView tvMinCount;
    @BindView(R.id.ll_activity_price)
    public LinearLayout llActivityPrice;

    public Drawable mAcTagDrawable;
    public ActivityCountdown mAcCountdown;
    public long mActivityCountDown;
    public int mInsType;
    public String mInsName;
    public String mInsId;
    public String mModelId;
    public String mStandInsId;
    public InsModelBean mIMBean;
    public String mGoodsNum;
    public String mCasNum;
    public String mGoodsSpec;
    public String mStandardValue;
    public String mDelTime;
    public int mGoodsStock;
    public String mGoodsTerm;
    public List<InsModelBean> mInsModelData = new ArrayList<>();
    public List<InsModelBean> mInsBuyOutModelData = new ArrayList<>();
    public List<InsModelBean> mInsRecentModelData = new ArrayList<>();
    public static List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    public int mGoodsCount = 1;
    public double mInsMinPrice;
    public double mInsMaxPrice;
    public double insMinPrice = 0;
    public int mActivityType;
    public int mActivityStatus;
    public String mActivityTag;
    public double mActivityPrice;
    public double mOldPrice;
    public String mActivityId;
    public double mCustomerPrice;
    public double mStandInsPrice;
    public double mInsPrice;
    public static double mOnlineTransaction;

    /**
     * 获取仪器详情
     */
    public void getActivityGoodsInfo(int type) {
        // type 1 renders the activity price block. Any other value, including the 2 sent when the
        // countdown ends, renders the regular layout and is the only path that parses modelList.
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
            // A failed request leaves the screen as it is, with no retry or message.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are ignored the same way as failures.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    // The OkHttp callback runs off the main thread, so all view updates are posted
                    // to the UI thread. The body is read before posting because it can be consumed
                    // only once.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // All model lists are emptied before parsing, so a reload replaces
                                // rather than appends. In the type 1 path they stay empty.
                                mInsModelData.clear();
                                mInsBuyOutModelData.clear();
                                mInsRecentModelData.clear();
                                // This list is static, so the clear and refill here are seen by
                                // every instance of this activity, not only this one.
                                mInsWholesaleModelData.clear();
                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");
                                // optDouble returns NaN when the key is absent or not numeric.
                                // Later comparisons against this value are false in that case.
                                mOnlineTransaction = data.optDouble("onlineTransaction");
                                mInsName = data.optString("instrumentName");
                                if (data.has("standardSubstance") && !data.isNull("standardSubstance")) {
                                    JSONObject standardSubstance = data.getJSONObject("standardSubstance");
                                    // Standard-substance fields are applied only for mInsType 2.
                                    // For other types the object is read but ignored.
                                    if (mInsType == 2) {
                                        mModelId = standardSubstance.optString("id");
                                        mStandInsId = standardSubstance.optString("pmsInstrumentId");
                                        mInsMinPrice = standardSubstance.optDouble("price");
                                        mGoodsNum = standardSubstance.optString("standardSubstanceNo");
                                        tvGoodsNum.setText(mGoodsNum);
                                        mCasNum = standardSubstance.optString("casNo");
                                        // The CAS, delivery-time and term rows are made visible
                                        // only when Utils.isEmptyStr returns true for their value.
                                        // Otherwise they keep their layout visibility.
                                        if (Utils.isEmptyStr(mCasNum)) {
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
                                        if (Utils.isEmptyStr(mDelTime)) {
                                            rlDelTime.setVisibility(View.VISIBLE);
                                            tvDelTime.setText(mDelTime);
                                        }
                                        mGoodsStock = standardSubstance.optInt("stock");
                                        tvStock.setText(mGoodsStock + "");
                                        // The amount picker starts at mGoodsCount and is capped by
                                        // the parsed stock. The listener keeps mGoodsCount in step
                                        // with user changes.
                                        avGoodsCount.setDefault_storage(mGoodsCount);
                                        avGoodsCount.setGoods_storage(mGoodsStock);
                                        avGoodsCount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                                            @Override
                                            public void onAmountChange(View view, int amount) {
                                                mGoodsCount = amount;
                                            }
                                        });
                                        mGoodsTerm = standardSubstance.optString("term");
                                        if (Utils.isEmptyStr(mGoodsTerm)) {
                                            rlTerm.setVisibility(View.VISIBLE);
                                            tvTerm.setText(mGoodsTerm);
                                        }
                                        // A non-empty attribute list shows the rlAttr row and
                                        // hides rlGoodsAttr, with the attributes joined by
                                        // Utils.returnStr.
                                        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
                                            rlAttr.setVisibility(View.VISIBLE);
                                            rlGoodsAttr.setVisibility(View.GONE);
                                            tvGoodsAttr.setText(Utils.returnStr(mGoodsAttrList));
                                        }
                                        // Zero stock greys out and disables the cart and both buy
                                        // buttons. The out-of-stock label appears only when
                                        // mOnlineTransaction is negative. A missing
                                        // onlineTransaction reads as NaN, and NaN < 0 is false, so
                                        // the label then stays hidden.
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
                                        // countDown is multiplied by 1000 to give milliseconds,
                                        // ticking once a second. Example: countDown 90 runs for
                                        // 90000 ms with about 90 ticks.
                                        mAcCountdown = new ActivityCountdown(mActivityCountDown * 1000, 1000);
                                        mAcCountdown.start();//开始倒计时
                                        boolean subscribeStatus = pmsActivityGoodsVo.optBoolean("subscribeStatus");
                                        remindMeSetting(subscribeStatus, 0);

                                        if (Utils.isEmptyStr(mActivityTag)) {
                                            // Utils.getImageNetwork runs on a separate thread. The
                                            // result is applied back on the UI thread, since views
                                            // may only be changed there.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mAcTagDrawable = Utils.getImageNetwork(mActivityTag);
                                                    if (Utils.isEmptyStr(mInsName)) {
                                                        // The first of the two leading spaces is replaced by
                                                        // the tag image (span 0 to 1). The second keeps a
                                                        // gap before the name.
                                                        final SpannableString sp = new SpannableString("  " + mInsName);
                                                        // Falls back to the bundled icon, so setBounds below
                                                        // never sees a null drawable.
                                                        if (mAcTagDrawable == null) {
                                                            mAcTagDrawable = getResources().getDrawable(R.mipmap.icon_ins_goods_item);
                                                        }
                                                        // The drawable's intrinsic width and height are
                                                        // passed through DisplayUtils.dp2px to set the drawn
                                                        // size.
                                                        mAcTagDrawable.setBounds(0, 0, DisplayUtils.dp2px(NewInsDetailActivity.this, mAcTagDrawable.getIntrinsicWidth()), DisplayUtils.dp2px(NewInsDetailActivity.this, mAcTagDrawable.getIntrinsicHeight()));
                                                        sp.setSpan(new VerticalImageSpan(mAcTagDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Only activityType 1 shows the tag image before the
                                                                // name. Other types show the plain name.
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

                                        // An activity price of zero leaves the activity price
                                        // views as they were.
                                        if (mActivityPrice != 0) {
                                            if (mInsModelData.size() > 1)
                                                tvPriceTip.setVisibility(View.VISIBLE);
                                            else
                                                tvPriceTip.setVisibility(View.GONE);

                                            int sizeMoney = 14;
                                            Utils.setPrice(tvAcPrice, "¥" + Utils.numToW4(mActivityPrice), sizeMoney);
                                            tvActivityPrice.setText(Utils.numToW4(mActivityPrice));
                                        }

                                        if (Utils.isEmptyStr(String.valueOf(mOldPrice)) && mActivityStatus == 2) {
                                            tvOldPrice.setVisibility(View.VISIBLE);
                                            tvOldPrice.setText(getString(R.string.ins_detail_activity_tip2) + Utils.numToW4(mOldPrice));
                                        }
                                    } else {
                                        // With no activity data, only the plain name is shown and
                                        // the activity time row is hidden.
                                        tvInsName.setText(mInsName);
                                        rlActivityTime.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (mInsType == 2) {//标品样式
                                        int sizeMoney = 14;
                                        Utils.setPrice(tvInsPrice, "¥" + Utils.numToW4(mStandInsPrice), sizeMoney);
                                    }
                                    // The minimum-count label is shown for every type except 2.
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
                                                // For mInsType 0 every model goes into both the
                                                // buy-out and recent lists. For other types a model
                                                // is added only when its transfer or lease flag is
                                                // set.
                                                if (transferStatus || mInsType == 0)
                                                    mInsBuyOutModelData.add(mIMBean);
                                                if (leaseStatus || mInsType == 0)
                                                    mInsRecentModelData.add(mIMBean);
                                            }
                                            // The buy-now button is shown for every type except 1.
                                            if (mInsType != 1) {
                                                tvBuyNow.setVisibility(View.VISIBLE);
                                            }
                                            List<Double> list = new ArrayList<>();
                                            // The first model's price is only checked for null.
                                            // mInsPrice, mInsMinPrice and mInsMaxPrice end up as
                                            // the minimum and maximum over all model base prices.
                                            // Example: prices 120, 80, 200 give min 80 and max
                                            // 200.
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

                                    // Builds the shown price range. Each model adds its transfer
                                    // price if transferable and its lease price if leasable. It
                                    // adds its base price when mInsType is 0, and mStandInsPrice
                                    // when mInsType is 2. Example: one model with transfer 500 and
                                    // lease 30 gives a range of 30 to 500.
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
                                    // If no model added a price, the list is empty and
                                    // Collections.min throws NoSuchElementException. The catch
                                    // below swallows it, so the price text and mCustomerPrice keep
                                    // their earlier values.
                                    insMinPrice = Collections.min(list);
                                    double maxPrice = Collections.max(list);
                                    if (mInsType != 2) {
                                        // Both ends zero means no usable price, so the
                                        // R.string.ind_con_dy text is shown instead. Equal ends
                                        // show one price, otherwise "min-max".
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

                                    double insMinPrice = Collections.min(list);
                                    // The price carried forward is the standard price for mInsType
                                    // 2, otherwise the lowest value in the range list.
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
     * Drives the activity time label, ticking once a second with the remaining time formatted by
     * Utils.millisecondsConvertToDHMS.
     */
    public class ActivityCountdown extends CountDownTimer {
        public ActivityCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            String time = Utils.millisecondsConvertToDHMS(millisUntilFinished, 2);
            tvAcLeftTime.setText(getString(R.string.order_tip2_1) + time);
        }

        @Override
        public void onFinish() {
            tvMinCount.setVisibility(View.GONE);
            llBuyType1.setVisibility(View.GONE);
            rlActivityTime.setVisibility(View.GONE);
            rlAcBg.setVisibility(View.VISIBLE);
            getActivityGoodsInfo(2);
            getNewestStock(0);
        }
    }

}
