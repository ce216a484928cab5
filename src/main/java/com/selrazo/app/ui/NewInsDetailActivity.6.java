package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountInsModelChoseView;
import com.selrazo.app.view.GlideRoundTransform;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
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
     * 新版仪器详情页
     */
    public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {

        @BindView(R.id.llBottomLeft)
        public LinearLayout llBottomLeft;

        @BindView(R.id.rlBottomRight)
        public RelativeLayout rlBottomRight;

        @BindView(R.id.tvInsMenu)
        public TextView tvInsMenu;

        @BindView(R.id.llInsDetailBottom)
        public LinearLayout llInsDetailBottom;

        @BindView(R.id.imgInsShopCart)
        public ImageView imgInsShopCart;

        @BindView(R.id.tvShopCartCount)
        public TextView tvShopCartCount;

        @BindView(R.id.tvOnlineShop)
        public TextView tvOnlineShop;

        @BindView(R.id.tvContactShop)
        public TextView tvContactShop;

        @BindView(R.id.tvCallShop)
        public TextView tvCallShop;

        @BindView(R.id.imgShopLogo)
        public ImageView imgShopLogo;

        @BindView(R.id.tvHead)
        public TextView tvHead;

        @BindView(R.id.tvOrgName)
        public TextView tvOrgName;

        @BindView(R.id.tvOrgAds)
        public TextView tvOrgAds;

        @BindView(R.id.llHotIns)
        public LinearLayout llHotIns;

        public static double mOnlineTransaction = 0;
        public String mOrgLogo;
        public String mSettlementDate;
        public static int mShowType;
        public Dialog mInsSpecDialog;
        public static String mInsUnit;

        @BindView(R.id.llGoodsInfo)
        public LinearLayout llGoodsInfo;

        public int mInsType;
        public int mGoodsCount = 1;

        public int minimumStart;

        @BindView(R.id.llBuyType2)
        public LinearLayout llBuyType2;

        @BindView(R.id.llNoGoods)
        public LinearLayout llNoGoods;

        /**
         * This list is static, so it is shared by every instance of this page. It holds the data
         * of whichever detail page filled it last.
         */
        public static List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();
        public List<InsModelBean> mInsBuyOutModelData = new ArrayList<>();

        public InsModelAdapter modelAdapter;
        public String mOrgName;
        public String mOrgType;

        @BindView(R.id.tvShopCount)
        public TextView tvShopCount;

        @BindView(R.id.tvCustomer)
        public TextView tvCustomer;

        @BindView(R.id.tvYear)
        public TextView tvYear;

        @BindView(R.id.llGuarantee)
        public LinearLayout llGuarantee;

        public String mInsId;
        public String mOrgId;

        @SuppressLint("SetTextI18n")
        public void pricePackageInfo() {
            if(llBuyType2 != null){
                // Existing rows are removed so a repeated call rebuilds the tiers instead of
                // duplicating them.
                llBuyType2.removeAllViews();
            }
            for (int i = 0; i < mInsWholesaleModelData.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_new_insdetail_price_item, null);

                TextView tvPrice = view.findViewById(R.id.tvInsDetailPrice);
                TextView tvInsMinCount = view.findViewById(R.id.tvInsMinCount);
                Utils.setPrice(tvPrice, "\u00a5" + Utils.numToW4(mInsWholesaleModelData.get(i).getPrice()), 13);

                // The row text is the tier's minimumStart, followed by the static mInsUnit and the
                // minimum-purchase tip. A null mInsUnit would appear as "null" in the text.
                tvInsMinCount.setText(mInsWholesaleModelData.get(i).getMinimumStart() + mInsUnit + getString(R.string.ins_mini_buy_count_tip));

                // 定义分割线样式
                int padding2 = Utils.dip2px(NewInsDetailActivity.this, 30);
                // The divider is 30dp wide and 1px tall. SHOW_DIVIDER_MIDDLE draws it only between
                // rows, never before the first or after the last.
                GradientDrawable drawable2 = new GradientDrawable();
                drawable2.setSize(padding2, 1);
                llBuyType2.setDividerDrawable(drawable2);
                llBuyType2.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                llBuyType2.addView(view);
            }
        }

        public ViewSkeletonScreen skeletonScreen;

        public void noInsInfo() {

            // Recommended content is still requested when the goods are unavailable.
            getRecInsCon();

            // This hides the goods info, the bottom bar, the cart icon, the menu and the call
            // button, and shows the no-goods panel.
            llNoGoods.setVisibility(View.VISIBLE);
            llHotIns.setVisibility(View.GONE);

            llGoodsInfo.setVisibility(View.GONE);
            llInsDetailBottom.setVisibility(View.GONE);

            imgInsShopCart.setVisibility(View.GONE);

            tvInsMenu.setVisibility(View.GONE);
            tvCallShop.setVisibility(View.GONE);

            // The skeleton is hidden 300 ms later. skeletonScreen must already be set, or run()
            // throws.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    skeletonScreen.hide();
                }
            }, 300);
        }

        /**
         * 获取店铺信息
         *
         * @param orgId 店铺ID
         */
        public void getOrgInfo(String orgId) {

            FormBody formBody = new FormBody.Builder()
                    .add("orgId", orgId)
                    .build();
            Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                    .url("https://www.shop.example/api/user/pub/org/shop/detail").post(formBody).build();
            JCBApplication.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read on the OkHttp thread. Only the parsing and the view
                        // updates are posted to the UI thread.
                        final String result = response.body().string();
                        NewInsDetailActivity.this.runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            public void run() {
                                JSONObject object;
                                try {
                                    object = new JSONObject(result);
                                    // getJSONObject throws when "data" is missing. The catch only
                                    // prints the stack trace, so the page stays as it was.
                                    JSONObject jobject = object.getJSONObject("data");
                                    // A forbidden shop goes to noInsInfo. None of the shop fields
                                    // below are applied.
                                    boolean forbidden = jobject.optBoolean("forbidden"); // 店铺是否被禁用
                                    if(forbidden){
                                        noInsInfo();
                                    }else{
                                        mOrgType = jobject.optString("orgType");
                                        mOrgName = jobject.optString("orgName");

                                        // mOrgLogo is assigned, and the logo or head shown, only
                                        // when the response contains a "logo" key.
                                        if(jobject.has("logo")){
                                            mOrgLogo = jobject.optString("logo");

                                            // Glide.with refuses a destroyed Activity. The
                                            // response can arrive after the page has closed, so
                                            // the logo or the generated head is set only while the
                                            // Activity is alive.
                                            if (!isDestroyed()) {
                                                if (Utils.isEmptyStr(mOrgLogo)) {
                                                    imgShopLogo.setVisibility(View.VISIBLE);
                                                    Glide.with(NewInsDetailActivity.this).load(mOrgLogo).placeholder(R.mipmap.org_default).transform(new GlideRoundTransform(5)).into(imgShopLogo);
                                                }else{
                                                    tvHead.setVisibility(View.VISIBLE);
                                                    // 自定义头像
                                                    Utils.setOrgIcon(NewInsDetailActivity.this, mOrgName, tvHead, 15, 2);
                                                }
                                            }
                                        }


                                        mSettlementDate = jobject.optString("settlementDate");
                                        if(Utils.isEmptyStr(mSettlementDate)){
                                            tvOrgName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shop_authed, 0);

                                            imgInsShopCart.setVisibility(View.GONE);

                                            // A value of -1 also shows the customer entry. Any
                                            // value other than -2 shows the call button.
                                            // mOnlineTransaction is static, so it holds whatever
                                            // the last detail page set.
                                            if(mOnlineTransaction == -1){
                                                tvCustomer.setVisibility(View.VISIBLE);
                                            }

                                            if(mOnlineTransaction != -2){
                                                tvCallShop.setVisibility(View.VISIBLE);
                                            }

                                            llGuarantee.setVisibility(View.VISIBLE);

                                            rlBottomRight.setVisibility(View.VISIBLE);

                                            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // llBottomLeft gets a 225dp right margin when
                                            // rlBottomRight is shown in this branch. The other
                                            // branch uses 253dp.
                                            lp2.rightMargin = Utils.dip2px(NewInsDetailActivity.this,225);
                                            llBottomLeft.setLayoutParams(lp2);

                                            // The comparison result is rounded up before display,
                                            // so 1.2 shows 2. A result that rounds to 0, such as 0
                                            // or -0.5, goes to the else branch, which shows 1
                                            // instead.
                                            int i = (int) Math.ceil(Utils.getTimeCompareSize4(Utils.currentTime(), mSettlementDate));
                                            if (i != 0) {
                                                tvYear.setVisibility(View.VISIBLE);
                                                tvYear.setText(i + getString(R.string.report_year));
                                            } else {
                                                if (Utils.isEmptyStr(mSettlementDate)) {
                                                    tvYear.setVisibility(View.VISIBLE);
                                                    tvYear.setText(1 + getString(R.string.report_year));
                                                }
                                            }

                                        }else{
                                            // The same -2 test picks between the online-shop and
                                            // contact-shop entries when the settlement branch is
                                            // not taken.
                                            if(mOnlineTransaction != -2){
                                                tvOnlineShop.setVisibility(View.VISIBLE);
                                            }else{
                                                tvContactShop.setVisibility(View.VISIBLE);
                                            }

                                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            lp.rightMargin = Utils.dip2px(NewInsDetailActivity.this,253);
                                            llBottomLeft.setLayoutParams(lp);
                                        }

                                        llBottomLeft.setVisibility(View.VISIBLE);

                                        // tvOrgName and tvOrgAds are set only when
                                        // Utils.isEmptyStr returns true for the value.
                                        if (Utils.isEmptyStr(mOrgName)) {
                                            tvOrgName.setText(mOrgName);
                                        }

                                        String regionName = jobject.optString("regionName");
                                        if (Utils.isEmptyStr(regionName)) {
                                            tvOrgAds.setText(regionName);
                                        }

                                        int instrumentNum = jobject.optInt("instrumentNum");
                                        // instrumentNum defaults to 0 when absent, so the count
                                        // shows 0 rather than staying blank.
                                        tvShopCount.setText(getString(R.string.shop_count) + " " + instrumentNum);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }

        public int mBuyCount;
        public String mModelId;

        /**
         * 加入购物车前做一次校验
         */
        public void addToShopCartCheck() {
            // Any exception while building the array is swallowed silently. No request is sent and
            // no toast is shown.
            try {
                if (mShowType == 3) {// 批发购买
                    for (int i = 0; i < mInsWholesaleModelData.size(); i++) {
                        // The last tier whose minimumStart is at or below mBuyCount wins. With
                        // tiers of 1, 10 and 50 and a count of 12, the 10 tier's modelId is used.
                        // If no tier matches, mModelId keeps whatever value it already had.
                        if (mBuyCount >= mInsWholesaleModelData.get(i).getMinimumStart()) {
                            mModelId = mInsWholesaleModelData.get(i).getModelId();
                        }
                    }
                }

                // One entry is added per selected model. The fields are instrumentId, modelId,
                // orgId, quantity and secondHand. The combination of mShowType and mInsType
                // decides which block fills the array.
                JSONArray jsonArray = new JSONArray();
                if (mShowType == 3) {// 批发购买
                    if (mInsType == 0) {// 非二手

                        JSONObject jobject = new JSONObject();
                        jobject.put("instrumentId", mInsId);
                        jobject.put("modelId", mModelId);
                        jobject.put("orgId", mOrgId);
                        jobject.put("quantity", mBuyCount);
                        jobject.put("secondHand", mInsType);

                        jsonArray.put(jobject);
                    }
                }

                if (mShowType == 2) {// 买断购买
                    if (mInsType == 2) {

                        // For this type the quantity comes from mGoodsCount, which defaults to 1.
                        // The model is the single mModelId.
                        mBuyCount = mGoodsCount;

                        JSONObject jobject = new JSONObject();
                        jobject.put("instrumentId", mInsId);
                        jobject.put("modelId", mModelId);
                        jobject.put("orgId", mOrgId);
                        jobject.put("quantity", mBuyCount);
                        jobject.put("secondHand", mInsType);

                        jsonArray.put(jobject);
                    }
                }

                if (mShowType == 2) {// 买断购买
                    if (mInsType == 0) {// 非二手
                        if (InsModelAdapter.buyModelList != null && InsModelAdapter.buyModelList.size() > 0) {
                            for (int i = 0; i < InsModelAdapter.buyModelList.size(); i++) {

                                JSONObject jobject = new JSONObject();
                                jobject.put("instrumentId", mInsId);
                                jobject.put("modelId", InsModelAdapter.buyModelList.get(i).getModelId());
                                jobject.put("orgId", mOrgId);
                                // The quantity is raised to the model's minimumStart when the
                                // chosen count is lower. A count of 3 with a minimum of 5 sends 5.
                                // Counts at or above the minimum are sent unchanged.
                                jobject.put("quantity", InsModelAdapter.buyModelList.get(i).getCount() < InsModelAdapter.buyModelList.get(i).getMinimumStart() ? InsModelAdapter.buyModelList.get(i).getMinimumStart() : InsModelAdapter.buyModelList.get(i).getCount());
                                jobject.put("secondHand", InsModelAdapter.buyModelList.get(i).getHand());

                                jsonArray.put(jobject);
                            }
                        }
                    }
                }

                if (mShowType == 2) {// 买断购买
                    if (mInsType == 1) {

                        if (InsModelAdapter.buyModelList != null && InsModelAdapter.buyModelList.size() > 0) {
                            for (int i = 0; i < InsModelAdapter.buyModelList.size(); i++) {

                                JSONObject jobject = new JSONObject();
                                jobject.put("instrumentId", mInsId);
                                jobject.put("modelId", InsModelAdapter.buyModelList.get(i).getModelId());
                                jobject.put("orgId", mOrgId);
                                // For this type the selected count is sent as-is, with no
                                // minimumStart raise.
                                jobject.put("quantity", InsModelAdapter.buyModelList.get(i).getCount());
                                jobject.put("secondHand", InsModelAdapter.buyModelList.get(i).getHand());

                                jsonArray.put(jobject);
                            }
                        }

                        // This check runs after the entry is built, so a single model whose stock
                        // is below its minimumStart shows the toast and returns without sending
                        // anything. The stock is read from mInsBuyOutModelData's first element,
                        // not from the selected entry.
                        if(InsModelAdapter.buyModelList.size() == 1){
                            int minimumStart = InsModelAdapter.buyModelList.get(0).getMinimumStart();
                            if(mInsBuyOutModelData.get(0).getStock() < minimumStart){
                                ToastUtils.showShort(this, getString(R.string.stock_submit_tip2));
                                return;
                            }
                        }
                    }
                }

                // An empty array means nothing qualified, so the stock tip is shown instead of
                // sending a request.
                if (jsonArray.length() > 0) {
                    addToShopCart(jsonArray.toString());
                } else {
                    ToastUtils.showShort(this, getString(R.string.stock_submit_tip2));
                }

            } catch (Exception e) {

            }
        }

        /**
         * 批量加入购物车
         *
         * @param reqData 请求参数
         */
        public void addToShopCart(String reqData) {
            // The loading dialog stays up until a successful HTTP response arrives.
            Utils.showDialog(this);

            RequestBody body = RequestBody.create(JSON, reqData);

            Request request = new Request.Builder()
                    .addHeader("Accept-Encoding", "*")
                    .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                    .url("https://www.shop.example/api/goods/instrument/cart/add")
                    .post(body)
                    .build();
            JCBApplication.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The loading dialog is dismissed as soon as a successful HTTP response
                        // arrives, before its body is parsed.
                        Utils.dismissDialog();
                        final String result = response.body().string();
                        NewInsDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String string = null;
                                try {
                                    JSONObject object = new JSONObject(result);
                                    string = object.optString("msg");
                                    boolean data = object.optBoolean("data");
                                    if (data) {
                                        if (mInsSpecDialog != null) {
                                            mInsSpecDialog.dismiss();
                                        }

                                        // buyModelList and insTotalCount are static. They are
                                        // reset only after the server reports success, so a failed
                                        // add keeps the user's selection.
                                        InsModelAdapter.buyModelList.clear();
                                        AmountInsModelChoseView.insTotalCount = 0;

                                        if (modelAdapter != null) {
                                            modelAdapter.notifyDataSetChanged();
                                        }
                                        ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.ins_add_to_cart));
                                    } else {
                                        ToastUtils.showShort(NewInsDetailActivity.this, string);
                                    }
                                    // The cart badge is refreshed whether or not the add
                                    // succeeded.
                                    getShopCartCount(tvShopCartCount);
                                } catch (Exception e) {
                                    // If parsing fails before "msg" is read, string is still null
                                    // when the toast is shown.
                                    ToastUtils.showShort(NewInsDetailActivity.this, string);
                                }
                            }
                        });
                    }
                }
            });
        }

        public List<InsConBean> mICData = new ArrayList<>();
        public InsConBean mICBean;

        /**
         * 推荐仪器信息获取
         */
        public void getInsCon() {

            FormBody formBody = new FormBody.Builder()
                    .add("id", mInsId)
                    .build();

            Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                    .url("https://www.shop.example/api/goods/pub/instrument/info/recommend").post(formBody).build();
            JCBApplication.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String result = response.body().string();
                        NewInsDetailActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                JSONObject object;
                                try {
                                    // The list is cleared first so repeated calls replace the
                                    // previous entries instead of appending to them.
                                    mICData.clear();
                                    object = new JSONObject(result);
                                    // getInt throws when "code" is missing, which skips the whole
                                    // list. The value itself is not used.
                                    object.getInt("code");
                                    JSONArray jarr = object.getJSONArray("data");

                                    for (int i = 0; i < jarr.length(); i++) {
                                        JSONObject jobject = jarr.getJSONObject(i);
                                        mICBean = new InsConBean();
                                        // id, goodsName, goodsPic and price are required. One
                                        // missing field stops the loop, leaves a partial list and
                                        // skips insConInfo. activityType is optional and defaults
                                        // to 0.
                                        mICBean.setIc_id(jobject.getString("id"));
                                        mICBean.setIc_name(jobject.getString("goodsName"));
                                        mICBean.setIc_icon(jobject.getString("goodsPic"));
                                        mICBean.setActivityType(jobject.optInt("activityType"));
                                        double price = jobject.getDouble("price");

                                        mICBean.setIc_price(price);

                                        mICData.add(mICBean);
                                    }

                                    insConInfo();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }
    }
