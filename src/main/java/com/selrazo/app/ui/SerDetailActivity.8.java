package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.AssistBean;
import com.selrazo.app.bean.BusDzBean;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.utils.DisplayUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.VerticalImageSpan;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SerDetailActivity extends BaseActivity implements OnBannerListener{
    /**
     * This is static, so all instances share it and it keeps the last value set. It is sent as
     * "productId" in getAssistAcInfo.
     */
    public static String mSerId = "";
    /**
     * 1 when the product has activity entries, 2 when it has none, and 0 until a response has been
     * handled.
     */
    public int mAssistStatus;
    public Bitmap mShareBm;
    public Uri mSecUri;
    public String mCusPhoneNum;
    public Dialog mCustomerDialog;
    public Dialog mShareDialog;
    public Dialog mTestItemsDialog;
    public Dialog mActivityProDialog;
    public double mOnlineTransaction;
    public int mProductPattern;
    public String mShareUrl = "";
    public String productName = "";
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    public List<AddressBean> mAdsList = new ArrayList<>();
    public List<String> mAreaList = new ArrayList<>();
    /**
     * 1 when the chosen region is served. -1 before a choice is made or when the region is not
     * covered.
     */
    public int mIsSupport = -1;
    public List choseItemPriceList = new ArrayList<>();

    @BindView(R.id.tv_price)
    public TextView mTvPrice;

    @BindView(R.id.tv_call)
    public TextView mTvCall;

    @BindView(R.id.tv_pro_name)
    public TextView mTvProName;

    @BindView(R.id.tv_ser_area)
    public TextView tvSerArea;

    @BindView(R.id.tv_not_support)
    public TextView tvNotSupport;

    @BindView(R.id.tvSetAdsTip)
    public TextView tvSetAdsTip;

    @BindView(R.id.llAcPro)
    public LinearLayout llAcPro;

    @BindView(R.id.rlActivityPro)
    public RelativeLayout rlActivityPro;

    @BindView(R.id.rlAssistBg)
    public RelativeLayout rlAssistBg;

    public String mSerArea; //服务地区
    public String mSerAreaRegion; //服务地区编码

    public AssistBean mABean;
    public List<AssistBean> mAssistData = new ArrayList<>();

    public void topBack() {
        if (mSecUri != null) {
            // When the screen was opened from a URI and JCBApplication.mAllActivity holds a single
            // entry, WelcomeActivity is started before finishing.
            if (JCBApplication.mAllActivity.size() == 1) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    public void topMenu() {
        // The menu opens only when isNetWork is set. Otherwise a toast is shown.
        if (isNetWork) {
            rightMenu();
        } else {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ser_detail_share_wechat:
                Utils.shareToWeChat(1, mShareUrl, productName, getString(R.string.share_ser_description), mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat_circle:
                Utils.shareToWeChat(2, mShareUrl, productName, getString(R.string.share_ser_description), mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_link:
                // An empty share URL copies nothing, but the dialog still closes.
                if (!TextUtils.isEmpty(mShareUrl)) {
                    Utils.copyContentToClipboard(mShareUrl, this);
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;

            case R.id.tv_ser_detail_share_pic:
                picShareView();
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_share_pic_tofriend:
                // Unlike the other share actions, this one leaves the share dialog open.
                sharePicView();
                break;
            case R.id.tv_ser_share_cancel:
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_call:
                customerView(mCusPhoneNum);
                if (mCustomerDialog != null) {
                    mCustomerDialog.dismiss();
                }
                break;
            case R.id.tv_detail_test_items_close://测试项目
                if (mTestItemsDialog != null) {
                    mTestItemsDialog.dismiss();
                }
                // Closing the test item dialog also discards the chosen item prices.
                if (choseItemPriceList!=null){
                    choseItemPriceList.clear();
                }
                break;
        }
    }

    /**
     * 服务详情—服务地区弹窗
     * area-选择地区弹窗
     */
    public Dialog mAdsDialog;

    /**
     * Builds a new bottom sheet on every call, listing every region. Picking a region stores its
     * name and code, then updates the support state and the call button.
     */
    public void areaChose() {
        //获取地址数据
        List<BusDzBean> addressList = new ArrayList<>();
        // city.json is parsed as an array of objects. "label" is shown to the user and "value" is
        // kept as the region code.
        String urlAddress = Utils.getJson(SerDetailActivity.this, "city.json");
        try {
            JSONArray array = new JSONArray(urlAddress);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BusDzBean address = new BusDzBean();
                address.setLabel(object.getString("label"));
                address.setValue(object.getString("value"));
                addressList.add(address);
            }
        } catch (Exception e) {
        }

        //展示数据
        mAdsDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View addressView = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mAdsDialog.setContentView(addressView);
        Window window = mAdsDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams pa = window.getAttributes();
        // With BOTTOM gravity this lifts the sheet ten pixels off the bottom edge.
        pa.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getWidth();
        pa.width = w;
        pa.height = h;
        window.setAttributes(pa);

        TextView tvPro =  addressView.findViewById(R.id.tvAreaTitle);
        tvPro.setText(getString(R.string.ser_area_chose));
        TextView tvCancel =  addressView.findViewById(R.id.tvAdsCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdsDialog.dismiss();
            }
        });

        LinearLayout llData;
        llData = addressView.findViewById(R.id.llRecAds);
        for (int i = 0; i < addressList.size(); i++) {
            final View item_data = LayoutInflater.from(this).inflate(R.layout.bus_dz_address_item, null);
            TextView tv_data_name = item_data.findViewById(R.id.tv_bus_address_dz_name);
            tv_data_name.setText(addressList.get(i).getLabel());
            llData.addView(item_data);

            // The listener captures its own copy of the index, so each row stores its own label
            // and code.
            final int finalI = i;
            item_data.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    mSerArea = addressList.get(finalI).getLabel();
                    mSerAreaRegion = addressList.get(finalI).getValue();
                    tvSerArea.setText(mSerArea);

                    // With a null or empty area list, mIsSupport, the call button and both tips
                    // keep their previous state.
                    if (mAreaList!=null&&mAreaList.size()>0){
                        // A "0" in the supported list covers every region. Otherwise the chosen
                        // region code must appear in mAreaList.
                        if (mAreaList.contains(mSerAreaRegion)||mAreaList.contains("0")){
                            mIsSupport = 1;
                            mTvCall.setAlpha(1.0f);
                            mTvCall.setClickable(true);
                            tvSetAdsTip.setVisibility(View.GONE);
                            tvNotSupport.setVisibility(View.GONE);
                        }
                        else {
                            mIsSupport = -1;
                            mTvCall.setAlpha(0.5f);
                            mTvCall.setClickable(false);
                            tvSetAdsTip.setVisibility(View.VISIBLE);
                            // The not-supported notice appears only when mProductPattern is 0. The
                            // address tip shows for every pattern.
                            if (mProductPattern==0){
                                tvNotSupport.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // An mOnlineTransaction of zero or more turns the call button back on even
                    // after the region check disabled it. mIsSupport and the tips still follow the
                    // region check.
                    if (mOnlineTransaction>=0){
                        mTvCall.setAlpha(1.0f);
                        mTvCall.setClickable(true);
                    }

                    mAdsDialog.dismiss();
                }
            });
        }
        mAdsDialog.setCancelable(true);
        mAdsDialog.show();
    }

    /**
     * 属性--弹窗
     */
    public Dialog mGoodsAttrDialog;

    /**
     * Bottom sheet listing each attribute's name and value from mGoodsAttrList. Nothing is listed
     * when that list is null or empty.
     */
    public void goodsAttrDialog() {
        //展示数据
        mGoodsAttrDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View addressView = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mGoodsAttrDialog.setContentView(addressView);
        Window window = mGoodsAttrDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getWidth();
        pa.width = w;
        pa.height = h;
        window.setAttributes(pa);

        TextView tvPro =  addressView.findViewById(R.id.tvAreaTitle);
        tvPro.setText(getString(R.string.ser_area_attr));
        TextView tvCancel =  addressView.findViewById(R.id.tvAdsCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGoodsAttrDialog.dismiss();
            }
        });

        LinearLayout llData;
        llData = addressView.findViewById(R.id.llRecAds);
        // Clearing first makes the sheet show exactly the current attributes.
        if (llData!=null){
            llData.removeAllViews();
        }

        if (mGoodsAttrList!=null&&mGoodsAttrList.size()>0){
            for (int i = 0; i < mGoodsAttrList.size(); i++) {
                final View item_data = LayoutInflater.from(this).inflate(R.layout.layout_ser_attr_item, null);
                TextView tv_data_name = item_data.findViewById(R.id.tvAttrName);
                TextView tv_data_value = item_data.findViewById(R.id.tvAttrValue);
                tv_data_name.setText(mGoodsAttrList.get(i).getName());
                tv_data_value.setText(mGoodsAttrList.get(i).getValue());
                llData.addView(item_data);
            }
        }
        mGoodsAttrDialog.setCancelable(true);
        mGoodsAttrDialog.show();
    }

    public Dialog mUpperAreaDialog;
    /**
     * Bottom sheet listing the addresses in mAdsList. Only the name view of each row is filled.
     */
    public void upperAreaDialog() {
        //展示数据
        mUpperAreaDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View aView = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mUpperAreaDialog.setContentView(aView);
        Window window = mUpperAreaDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getWidth();
        pa.width = w;
        pa.height = h;
        window.setAttributes(pa);

        TextView tvPro =  aView.findViewById(R.id.tvAreaTitle);
        tvPro.setText(getString(R.string.ser_upper_area));
        TextView tvCancel =  aView.findViewById(R.id.tvAdsCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUpperAreaDialog.dismiss();
            }
        });

        LinearLayout llData;
        llData = aView.findViewById(R.id.llRecAds);
        if (llData!=null){
            llData.removeAllViews();
        }

        if (mAdsList!=null&&mAdsList.size()>0){
            for (int i = 0; i < mAdsList.size(); i++) {
                final View item_data = LayoutInflater.from(this).inflate(R.layout.layout_ser_attr_item, null);
                TextView tv_data_name = item_data.findViewById(R.id.tvAttrName);
                tv_data_name.setTextColor(getColor(R.color.order_copy));
                tv_data_name.setText(mAdsList.get(i).getAddress());
                llData.addView(item_data);
            }
        }
        mUpperAreaDialog.setCancelable(true);
        mUpperAreaDialog.show();
    }

    /**
     * 获取该商品是否参与活动
     */
    public void getAssistAcInfo() {
        FormBody.Builder mData = new FormBody.Builder();
        mData.add("productId", mSerId);
        FormBody requestBody = mData.build();
        String assUrl = "https://www.testing-platform.example/api/help/pub/project/list";
        Request request;
        request = new Request.Builder()
                .url(assUrl)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)//传递请求体
                .build();

        // The call is asynchronous and its callbacks run on an OkHttp worker thread. The body is
        // read there, because it can be read only once, and the views are then updated through
        // runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response likewise changes nothing.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // Status ends as 1 only for a non-empty "data" array. A null
                                // "data" or an empty array gives 2.
                                if (!object.isNull("data")) {
                                    mAssistStatus = 1;

                                    JSONArray aP = object.getJSONArray("data");
                                    if (aP != null && aP.length() > 0) {
                                        for (int i = 0; i < aP.length(); i++) {
                                            JSONObject post = aP.getJSONObject(i);
                                            // If "activityPage" is missing this throws. The catch
                                            // below then skips the rest of this callback, but
                                            // entries already added stay in mAssistData.
                                            JSONObject object2 = post.getJSONObject("activityPage");

                                            mABean = new AssistBean();
                                            mABean.setAssistId(post.optString("projectId"));
                                            mABean.setAssistType(post.optString("projectName"));
                                            mABean.setAssistSummary(post.optString("remarks"));
                                            mABean.setAssistProUrl(object2.optString("urlApp"));
                                            // mAssistData is appended to and never cleared here,
                                            // so every response adds to what is already there.
                                            mAssistData.add(mABean);
                                        }

                                        if (mAssistData != null) {
                                            rlActivityPro.setVisibility(View.VISIBLE);

                                            if (llAcPro != null) {
                                                // Rows are rebuilt from the whole of mAssistData on
                                                // each response.
                                                llAcPro.removeAllViews();
                                            }
                                            for (int i = 0; i < mAssistData.size(); i++) {
                                                View item_data = LayoutInflater.from(SerDetailActivity.this).inflate(R.layout.layout_ser_detail_assist_item, null);
                                                TextView tv_data_name = item_data.findViewById(R.id.tvItemAssistName);
                                                tv_data_name.setText(mAssistData.get(i).getAssistType());
                                                llAcPro.addView(item_data);
                                            }
                                        } else {
                                            rlActivityPro.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mAssistStatus = 2;
                                    }
                                } else {
                                    mAssistStatus = 2;
                                }

                                if (mAssistStatus == 1) {
                                    //添加前缀
                                    SpannableString spanString = new SpannableString("  " + productName);
                                    Drawable d = getResources().getDrawable(R.mipmap.icon_assist);
                                    d.setBounds(0, 0, DisplayUtils.dp2px(SerDetailActivity.this, 41f),
                                            DisplayUtils.dp2px(SerDetailActivity.this, 16f));
                                    VerticalImageSpan span = new VerticalImageSpan(d);
                                    // With SPAN_EXCLUSIVE_INCLUSIVE, text typed right after the
                                    // icon character takes the span, but text typed before it does
                                    // not.
                                    spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                    mTvProName.setText(spanString);
                                    rlAssistBg.setVisibility(View.VISIBLE);
                                    // A product in an activity shows the assist background in
                                    // place of the price.
                                    mTvPrice.setVisibility(View.GONE);
                                } else {
                                    mTvProName.setText(productName);
                                    rlAssistBg.setVisibility(View.GONE);
                                    mTvPrice.setVisibility(View.VISIBLE);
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
     * Bottom sheet listing mAssistData entries with their summaries. A row reacts to a tap only
     * under the same Utils.isEmptyStr test that shows its arrow.
     */
    public void assistProView() {
        mActivityProDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View addressView = View.inflate(this, R.layout.layout_ser_detail_assist_project_dialog, null);
        mActivityProDialog.setContentView(addressView);
        // A tap outside the sheet closes it.
        mActivityProDialog.setCanceledOnTouchOutside(true);
        Window window = mActivityProDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams pa = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        // Bottom-anchored, so the margin_129 dimension is left uncovered at the top of the screen.
        int h = display.getHeight() - (int) getResources().getDimension(R.dimen.margin_129);
        pa.width = w;
        pa.height = h;
        window.setAttributes(pa);

        TextView mClose = addressView.findViewById(R.id.tvAssistProCancel);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivityProDialog.dismiss();
            }
        });

        LinearLayout llAcData = addressView.findViewById(R.id.llAssistAcPro);
        if (mAssistData != null) {
            if (llAcData != null) {
                llAcData.removeAllViews();
            }
            for (int i = 0; i < mAssistData.size(); i++) {
                View item_data = LayoutInflater.from(this).inflate(R.layout.layout_ser_detail_assist_project_item, null);
                TextView tv_data_name = item_data.findViewById(R.id.tvAssistAcProName);
                TextView tv_data_sum = item_data.findViewById(R.id.tvAssistAcProSummary);
                ImageView img_more = item_data.findViewById(R.id.imgMore);
                tv_data_name.setText(mAssistData.get(i).getAssistType());
                tv_data_sum.setText(mAssistData.get(i).getAssistSummary());

                // The arrow shows under the same condition that makes the row clickable below, so
                // arrow and clickability always match.
                if (Utils.isEmptyStr(mAssistData.get(i).getAssistProUrl())) {
                    img_more.setVisibility(View.VISIBLE);
                }
                llAcData.addView(item_data);

                final int finalI = i;
                item_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String assistTitle = mAssistData.get(finalI).getAssistType();
                        String assistUrl = mAssistData.get(finalI).getAssistProUrl();
                        if (Utils.isEmptyStr(assistUrl)) {
                            toActivity(assistTitle, assistUrl);
                            mActivityProDialog.dismiss();
                        }
                    }
                });
            }
        }
        mActivityProDialog.setCancelable(true);
        mActivityProDialog.show();
    }

    /**
     * Exposes openImage to page JavaScript and keeps the activity it was given for starting the
     * viewer.
     */
    public class MJavascriptInterface {
        public Activity context;

        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        /**
         * Page script calls this through WebView, not on the UI thread. It only builds an Intent
         * and starts the image viewer.
         */
        @JavascriptInterface
        public void openImage(String img, String[] imageUrls) {
            ArrayList<String> urllist = addImages(imageUrls);
            // The index is looked up in the deduplicated list, so it matches the list handed to
            // BigImgActivity. It is -1 when img is not among imageUrls.
            int currentPosition = urllist.indexOf(img);//图片地址在图片数组中的 下标
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", urllist);
            intent.putExtra("clickPosition", currentPosition);
            context.startActivity(intent);
        }

        public final ArrayList<String> addImages(String[] imageArray) {
            ArrayList<String> dataList = new ArrayList<>();
            Set<String> set = new HashSet<>();
            for (String image : imageArray) {
                // Set.add returns false for a repeat, so only the first copy of each URL is kept
                // and input order stays intact; for example ["a","b","a"] becomes ["a","b"].
                if (set.add(image)) {
                    dataList.add(image);
                }
            }
            return dataList;
        }
    }
}
