/*
 * Fetches one standard-substance product from the shop API and shows it in a bottom dialog, where
 * the user picks a quantity and then either opens the order screen or adds the item to the cart.
 * standGoodsInfo(type, activity, id, orgId) stores the caller's context and starts the info
 * request. Its response is parsed on the UI thread into the instance fields, and then the
 * no-argument standGoodsInfo() builds the dialog from those fields. Quantity and total price live
 * in shared fields that the dialog's listeners update and that the buy intent and cart request
 * read. Network callbacks post UI work through runOnUiThread because OkHttp calls them on a
 * background thread.
 */
package com.selrazo.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.BannerBean;
import com.selrazo.app.ui.InsOrdSubActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.view.AmountView;
import com.selrazo.app.view.GlideRoundTransform;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInsBuyUtils {
    /**
     * Every method here uses this for dialogs, toasts, intents and UI-thread posts. It is set by
     * standGoodsInfo(type, ...).
     */
    public Activity mActivity;
    /**
     * Created once and reused. Each display replaces its content view and listeners.
     */
    public Dialog mStandDialog;
    /**
     * Picture URLs from the latest response. The list is cleared before each parse, and only its
     * first entry is displayed.
     */
    public List<BannerBean> mBannerData = new ArrayList<>();
    public BannerBean mBannerBean;
    /**
     * Selected quantity. It starts at 1, is changed by the AmountView listener, and is reset to 1
     * whenever the dialog is dismissed.
     */
    public int mGoodsCount = 1;
    public String mGoodsSpec, mStandardValue, mDelTime, mCasNum, mGoodsTerm, mOrgId, mModelId;
    /**
     * totalPrice is mStandInsPrice times mGoodsCount. Both price fields are filled from the same
     * "price" value.
     */
    public double totalPrice, mInsMinPrice, mStandInsPrice;
    public int mGoodsStock;
    public String mGoodsNum;
    public String mStandInsId;
    public String mGoodsId;
    /**
     * 1 shows the add-to-cart button; any other value shows the buy button.
     */
    public int mType;
    /**
     * Content type for the cart request, whose body is a JSON array string.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * All product state lives in fields, so calling this again on the same instance overwrites the
     * previous product's values.
     */
    public void standGoodsInfo(int type, Activity activity, String id, String orgId) {
        this.mActivity = activity;
        this.mType = type;
        this.mGoodsId = id;
        this.mOrgId = orgId;
        getStandGoodsInfo(id);
    }

    public void getStandGoodsInfo(String id) {
        Utils.showDialog(this.mActivity);
        // The product id goes as a form field, and the GlobalVar bearer token goes in the
        // Authorization header.
        RequestBody body = new FormBody.Builder().add("id", id).build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/pub/instrument/info")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.requestFailed(mActivity, R.string.no_network_tip2);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read here on the OkHttp thread because it can be consumed only
                    // once, and the Runnable only needs the resulting text.
                    final String result = response.body().string();
                    StandInsBuyUtils.this.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Clearing first keeps pictures from an earlier call from mixing
                                // with this product's pictures.
                                mBannerData.clear();
                                JSONObject object = new JSONObject(result);
                                JSONObject jsonData = object.getJSONObject("data");

                                // When standardSubstance is absent or JSON null, the product
                                // fields are not touched and keep whatever values they held
                                // before.
                                if (jsonData.has("standardSubstance")) {
                                    if (!jsonData.isNull("standardSubstance")) {
                                        JSONObject jsonStand = jsonData.getJSONObject("standardSubstance");
                                        mModelId = jsonStand.optString("id");
                                        mStandInsId = jsonStand.optString("pmsInstrumentId");
                                        // optDouble gives NaN when price is missing. optInt gives
                                        // 0 for a missing stock, which later keeps the total row
                                        // and both action buttons from being made visible.
                                        mInsMinPrice = jsonStand.optDouble("price");
                                        mStandInsPrice = jsonStand.optDouble("price");
                                        mGoodsNum = jsonStand.optString("standardSubstanceNo");
                                        mCasNum = jsonStand.optString("casNo");
                                        mGoodsSpec = jsonStand.optString("specifications");
                                        mStandardValue = jsonStand.optString("standardValue");
                                        mDelTime = jsonStand.optString("deliveryTime");
                                        mGoodsStock = jsonStand.optInt("stock");
                                        mGoodsTerm = jsonStand.optString("term");
                                    }
                                }
                                // getJSONArray throws when pics is missing; that lands in the
                                // catch below, and the dialog is not shown.
                                JSONArray picArray = jsonData.getJSONArray("pics");
                                if (picArray.length() > 0) {
                                    for (int i = 0; i < picArray.length(); i++) {
                                        mBannerBean = new BannerBean();
                                        mBannerBean.setIcon(picArray.get(i).toString());
                                        mBannerData.add(mBannerBean);
                                    }
                                }
                                // Runs only after the fields are filled, because the dialog reads
                                // all of them.
                                standGoodsInfo();
                            } catch (Exception e) {
                                String errMsg = "直播购物标准物质异常====" + e.getMessage();
                            }
                        }
                    });
                } else {
                    // A non-success response is closed here because its body is never read.
                    response.close();
                    Utils.requestFailed(mActivity, R.string.loading_exception);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void standGoodsInfo() {
        try {
            // 价格格式
            NumberFormat nf = new DecimalFormat("##.##");
            // Only the Dialog object is reused. The content view and listeners below are set again
            // on every call.
            if (mStandDialog == null) {
                mStandDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
            }
            final View layoutView = View.inflate(mActivity, R.layout.layout_stand_ins_dialog, null);
            mStandDialog.setContentView(layoutView);
            mStandDialog.setCanceledOnTouchOutside(true);
            // Resetting here means the next opening starts at quantity 1, however the dialog was
            // closed.
            mStandDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mGoodsCount = 1;
                }
            });
            Window dialogWindow = mStandDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // ADJUST_NOTHING keeps the sheet from resizing or panning when a soft keyboard
            // appears.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            int d_screenWidth = display.getWidth();
            int d_screenHeight = display.getHeight();
            lp.width = d_screenWidth;
            // Full screen width, with the height reduced by the margin_129 dimension, so the
            // bottom-anchored sheet leaves a strip above it.
            lp.height = d_screenHeight - (int) mActivity.getResources().getDimension(R.dimen.margin_129);
            dialogWindow.setAttributes(lp);
            ImageView imageView = layoutView.findViewById(R.id.imgstandClose);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStandDialog.dismiss();
                }
            });
            TextView tvStandPrice = layoutView.findViewById(R.id.tvStandPrice);
            // "##.##" prints at most two decimals and drops trailing zeros, so 30.0 shows as 30
            // and 19.9 as 19.9.
            tvStandPrice.setText(nf.format(mStandInsPrice));
            ImageView imgStandPic = layoutView.findViewById(R.id.imgStandPic);
            // If "pics" was empty, the placeholder is shown instead of a picture.
            Glide.with(mActivity)
                    .load(mBannerData.isEmpty() ? null : mBannerData.get(0).getIcon())
                    .placeholder(R.mipmap.org_default)
                    .transform(new GlideRoundTransform(5))
                    .into(imgStandPic);
            TextView tvInsMinCount = layoutView.findViewById(R.id.tvInsMinCount);
            // The minimum shown is a fixed 1, not a value from the response.
            tvInsMinCount.setText("1" + mActivity.getString(R.string.ins_mini_buy_count));
            TextView tvGoodsNum = layoutView.findViewById(R.id.tvGoodsNum);
            tvGoodsNum.setText(mGoodsNum);
            RelativeLayout rlCasNum = layoutView.findViewById(R.id.rlCasNum);
            TextView tvCasNum = layoutView.findViewById(R.id.tvCasNum);
            // Optional rows are only made visible when their text is non-empty; otherwise they
            // keep the visibility the layout gives them.
            if (Utils.isNotEmptyStr(mCasNum)) {
                rlCasNum.setVisibility(View.VISIBLE);
                tvCasNum.setText(mCasNum);
            }
            TextView tvGoodsSpec = layoutView.findViewById(R.id.tvGoodsSpec);
            tvGoodsSpec.setText(mGoodsSpec);
            TextView tvStandValue = layoutView.findViewById(R.id.tvStandValue);
            tvStandValue.setText(mStandardValue);
            RelativeLayout rlDelTime = layoutView.findViewById(R.id.rlDelTime);
            TextView tvDelTime = layoutView.findViewById(R.id.tvDelTime);
            if (Utils.isNotEmptyStr(mDelTime)) {
                rlDelTime.setVisibility(View.VISIBLE);
                tvDelTime.setText(mDelTime);
            }
            TextView tvStock = layoutView.findViewById(R.id.tvStock);
            // Appending an empty string turns the int into text, because setText(int) would treat
            // the number as a resource id.
            tvStock.setText(mGoodsStock + "");
            RelativeLayout rlTotal = layoutView.findViewById(R.id.rlTotal);
            TextView tvTotalCount = layoutView.findViewById(R.id.tvTotalCount);
            TextView tvTotalAmount = layoutView.findViewById(R.id.tvTotalAmount);
            AmountView amountView = layoutView.findViewById(R.id.avGoodsCount);
            // The total is computed only for non-zero stock. For example, price 19.9 with count 3
            // gives 59.699999999999996, shown as ￥59.7.
            if (mGoodsStock != 0) {
                totalPrice = mStandInsPrice * mGoodsCount;
                rlTotal.setVisibility(View.VISIBLE);
                tvTotalCount.setText(mActivity.getString(R.string.ins_detail_count_unit1) + mGoodsCount + mActivity.getString(R.string.ins_detail_count_unit4));
                tvTotalAmount.setText("￥" + nf.format(totalPrice));
            }
            // Hands the current count and the stock to AmountView, which reports changes through
            // the listener below.
            amountView.setDefault_storage(mGoodsCount);
            amountView.setGoods_storage(mGoodsStock);
            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // Updates the shared count so the buy intent and the cart request send the
                    // number now on screen.
                    mGoodsCount = amount;
                    tvTotalCount.setText(mActivity.getString(R.string.ins_detail_count_unit1) + mGoodsCount + mActivity.getString(R.string.ins_detail_count_unit4));
                    totalPrice = mStandInsPrice * mGoodsCount;
                    tvTotalAmount.setText("￥" + nf.format(totalPrice));
                }
            });
            RelativeLayout rlTerm = layoutView.findViewById(R.id.rlTerm);
            TextView tvTerm = layoutView.findViewById(R.id.tvTerm);
            if (Utils.isNotEmptyStr(mGoodsTerm)) {
                rlTerm.setVisibility(View.VISIBLE);
                tvTerm.setText(mGoodsTerm);
            }
            TextView tvStandBuy = layoutView.findViewById(R.id.tvStandBuy);
            TextView tvStandToCart = layoutView.findViewById(R.id.tvStandToCart);
            // The action buttons are only made visible when stock is non-zero.
            if (mGoodsStock != 0) {
                if (mType == 1) {
                    tvStandToCart.setVisibility(View.VISIBLE);
                } else {
                    tvStandBuy.setVisibility(View.VISIBLE);
                }
            }
            // Passes the total, count, stock, organisation id and product id to InsOrdSubActivity,
            // then closes the sheet.
            tvStandBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StandInsBuyUtils.this.mActivity, InsOrdSubActivity.class);
                    intent.putExtra("order_price", totalPrice);
                    intent.putExtra("ins_buy_count", mGoodsCount);
                    intent.putExtra("ins_stock", mGoodsStock);
                    intent.putExtra("mec_id", mOrgId);
                    intent.putExtra("ins_id", mGoodsId);
                    StandInsBuyUtils.this.mActivity.startActivity(intent);
                    mStandDialog.dismiss();
                }
            });
            tvStandToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToShopCartCheck();
                }
            });
            mStandDialog.setCancelable(true);
            mStandDialog.show();
        } catch (Exception e) {}
    }

    /**
     * Builds a one-item JSON array from the current product, model, organisation and quantity,
     * with secondHand sent as the fixed value 2. A JSONException here is swallowed and nothing is
     * sent.
     */
    public void addToShopCartCheck() {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("instrumentId", mGoodsId);
            object.put("modelId", mModelId);
            object.put("orgId", mOrgId);
            object.put("quantity", mGoodsCount);
            object.put("secondHand", 2);
            jsonArray.put(object);
            if (jsonArray.length() > 0) {
                addToShopCart(jsonArray.toString());
            } else {
                ToastUtils.showShort(mActivity, mActivity.getString(R.string.stock_submit_tip2));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts the array as JSON to the cart endpoint. The sheet closes only when the response's data
     * field is true.
     */
    public void addToShopCart(String shopStr) {
        Utils.showDialog(mActivity);
        RequestBody body = RequestBody.create(JSON, shopStr);
        final Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/instrument/cart/add")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.requestFailed(mActivity, R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Declared outside the try so the catch can still show whatever
                            // message was read. ToastUtils.showShort shows nothing when it is null
                            // or empty.
                            String msg = null;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                msg = jsonObject.optString("msg");
                                // optBoolean returns false when data is missing or not a boolean,
                                // which leads to the server-message branch.
                                if (jsonObject.optBoolean("data")) {
                                    ToastUtils.showShort(mActivity, mActivity.getString(R.string.ins_add_to_cart));
                                    if (mStandDialog != null) {
                                        mStandDialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.showShort(mActivity, msg);
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(mActivity, msg);
                            }
                        }
                    });
                } else {
                    response.close();
                    Utils.requestFailed(mActivity, R.string.loading_exception);
                }
            }
        });
    }
}
