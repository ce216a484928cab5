package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.FareTemplateBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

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

/**
 * Instrument detail screen: introduction web content, hot and recommended
 * instrument lists, collection toggling, contact lookup, banner handling and
 * delivery fare display.
 */
public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.tv_hot_tip)
    public TextView tvHotTip;
    @BindView(R.id.ll_pro_into)
    public LinearLayout llProIntro;
    @BindView(R.id.wv_ins_intro)
    public WebView wvInsIntro;
    @BindView(R.id.rv_hot_ins)
    public RecyclerView rvHotIns;
    @BindView(R.id.tv_buy_now)
    public TextView tvBuyNow;
    @BindView(R.id.tv_shopping_cart)
    public TextView tvShoppingCart;
    @BindView(R.id.tv_buy_now_cg)
    public TextView tvBuyNowCG;
    @BindView(R.id.tv_not_support)
    public TextView tvNotSupport;
    @BindView(R.id.rl_free_ship)
    public RelativeLayout rlFreeShip;
    @BindView(R.id.tv_fare_tip)
    public TextView tvFareTip;
    @BindView(R.id.banner_ins_detail)
    public Banner mBanInsDetail;
    @BindView(R.id.tv_ins_collection)
    public TextView tvInsCollection;

    public String mCusName, mCusPhoneNum, mCusAddress;
    public int mFreeType;
    public String mInsId;
    public String mInsRegion;
    public int mLogisticsId;
    public String mOrgId;
    public InsConBean mRecICBean;
    public int mStatus;

    public ArrayList<String> mPicStrList = new ArrayList<>();
    public InsConBean mHotInsBean;
    public List<String> mSupportRegionList = new ArrayList<>();
    public List<FareTemplateBean> mFareTemData = new ArrayList<>();
    public List<InsConBean> mHotInsData = new ArrayList<>();
    public List<InsConBean> mRecICData = new ArrayList<>();
    public List<DataBean> mBannerData = new ArrayList<>();
    public int adsSupport = -1;

    public void getInsIntroduce(){
        FormBody build = new FormBody.Builder().add("id",mInsId).build();
        Request request = new Request.Builder().addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/goods/pub/instrument/introduce").post(build).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String dataStr = jsonObject.getString("data").trim();
                                if (Utils.isEmptyStr(dataStr)){
                                    llProIntro.setVisibility(View.VISIBLE);
                                    // A fixed 100% zoom keeps the intro layout independent of the
                                    // system font scale.
                                    wvInsIntro.getSettings().setTextZoom(100);
                                    wvInsIntro.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。
                                    wvInsIntro.getSettings().setLoadWithOverviewMode(true);
                                    // JavaScript must be on for the injected click handlers and
                                    // the bridge call to run.
                                    wvInsIntro.getSettings().setJavaScriptEnabled(true);
                                    // The name "imagelistener" must match the object the injected
                                    // script in addImageClickListener calls.
                                    wvInsIntro.addJavascriptInterface(new MJavascriptInterface(NewInsDetailActivity.this), "imagelistener");
                                    wvInsIntro.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    String html = Utils.getHtmlData(dataStr);
                                    // A null base URL means relative links and images in the intro
                                    // HTML have no origin to resolve against.
                                    wvInsIntro.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                    wvInsIntro.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            super.onPageFinished(view, url);
                                            // The click handlers can only be attached once the
                                            // page is loaded, because the img elements must
                                            // already exist.
                                            addImageClickListener();
                                        }

                                        @Override
                                        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                                            // The load is aborted on any certificate error instead
                                            // of proceeding.
                                            sslErrorHandler.cancel();
                                        }

                                        // Returning true swallows every navigation, so links in
                                        // the intro never leave this page.
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                            return true;
                                        }

                                        // This is the older String-based overload, which older
                                        // WebView versions call instead of the request-based one.
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            return true;
                                        }
                                    });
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

    public class MJavascriptInterface {

        public Activity context;

        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        /**
         * Called from page script through the bridge. The URL list is de-duplicated first, so the
         * clicked position is counted in the de-duplicated list. indexOf gives -1 if img is not in
         * it.
         */
        @JavascriptInterface
        public void openImage(String img, String[] imgUrls) {
            ArrayList<String> imgData = addImages(imgUrls);
            int position = imgData.indexOf(img);
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", imgData);
            intent.putExtra("clickPosition", position);
            context.startActivity(intent);
        }

        /**
         * Keeps the first occurrence of each URL in page order: [a, b, a] becomes [a, b].
         */
        public final ArrayList<String> addImages(String[] imgUrls) {
            // 用HashSet来去掉重复的图片url
            ArrayList<String> gallery = new ArrayList<>();
            Set set = new HashSet();
            for (String imgUrl : imgUrls) {
                if (set.add(imgUrl)) {
                    gallery.add(imgUrl);
                }
            }
            return gallery;
        }
    }

    /**
     * Injects a script that gathers every img src once, then makes each image call
     * imagelistener.openImage with its own src and the full list.
     */
    public final void addImageClickListener() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        wvInsIntro.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                " var array=new Array(); " +
                " for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}" +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "    objs[i].onclick=function() " +
                "     { " +
                "         imagelistener.openImage(this.src,array); " +
                "     }" +
                "  }" +
                "})()");
    }

    public void getHotInsCon(){
        // fieldType 3 with sortType 0 and a page size of 4 request at most four items from this
        // organisation.
        FormBody build = new FormBody.Builder().add("orgId",mOrgId).add("fieldType","3").add("sortType","0").add("pageSize","4").build();
        Request request = new Request.Builder().addHeader("Accept-Encoding","*").addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/elastic/pub/commodity/list").post(build).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // The list is cleared on the network thread before the UI runnable is posted,
                    // so it is briefly empty until the new items are added.
                    mHotInsData.clear();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws when "code" is missing, which skips the whole list
                                // update.
                                jsonObject.getInt("code");
                                JSONArray data = jsonObject.getJSONArray("data");
                                // When "data" is empty, the hot section and its title are hidden
                                // instead of showing an empty list.
                                if (data != null && data.length()>0){
                                    rvHotIns.setVisibility(View.VISIBLE);
                                    tvHotTip.setVisibility(View.VISIBLE);
                                    JSONObject infoObj;
                                    for (int i=0;i<data.length();i++){
                                        infoObj = data.getJSONObject(i);
                                        mHotInsBean = new InsConBean();
                                        mHotInsBean.setIc_id(infoObj.optString("id"));
                                        mHotInsBean.setIc_orgId(infoObj.optString("orgId"));
                                        mHotInsBean.setAuthStatus(infoObj.optInt("authStatus"));
                                        mHotInsBean.setIc_name(infoObj.optString("title"));
                                        mHotInsBean.setIc_org_name(infoObj.optString("manufacturer"));
                                        mHotInsBean.setIc_from(infoObj.optString("brand"));
                                        // placeDeliveryList arrives as JSON array text. Brackets,
                                        // quotes and commas are stripped, so ["A","B"] becomes
                                        // "AB" before Utils.addressRelease sees it.
                                        String region = infoObj.optString("placeDeliveryList").replace("[", "").replace("]", "").replace("\"", "").replace(",", "");
                                        mHotInsBean.setIc_region(Utils.addressRelease(region));
                                        mHotInsBean.setIc_count(infoObj.optString("collectCount"));
                                        mHotInsBean.setIc_icon(infoObj.optString("picture"));
                                        mHotInsBean.setActivityType(infoObj.optInt("activityType"));
                                        mHotInsBean.setActivityTag(infoObj.optString("activityTag"));
                                        // optDouble yields NaN when "price" is absent, and optInt
                                        // yields 0 for a missing status or activity type.
                                        final double price = infoObj.optDouble("price");
                                        mHotInsBean.setIc_price(price);
                                        mHotInsData.add(mHotInsBean);
                                    }
                                    hotInsConInfo();
                                }else {
                                    rvHotIns.setVisibility(View.GONE);
                                    tvHotTip.setVisibility(View.GONE);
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

    /**
     * The contact fields stay null until this response arrives. Any failure leaves them at their
     * previous values.
     */
    public void getCusInfo(){
        FormBody build = new FormBody.Builder().add("id",mInsId).build();
        Request request = new Request.Builder().addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/goods/instrument/view/contacts").post(build).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");
                                mCusName = data.getString("contacts");
                                mCusPhoneNum = data.getString("contactsPhone");
                                mCusAddress = data.getString("address");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The server toggles the collection and returns the new state: true means now collected, false
     * means removed. The icon and toast follow that value.
     */
    public void insCollection(){
        // A progress dialog is shown here and dismissed once a successful response arrives.
        Utils.showDialog(NewInsDetailActivity.this);
        FormBody build = new FormBody.Builder().add("instrumentId",mInsId).build();
        Request request = new Request.Builder().addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/goods/instrument/collection").post(build).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean data = jsonObject.getBoolean("data");
                                if (data){
                                    tvInsCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ins_detail_col, 0, 0);
                                    ToastUtils.showShort(NewInsDetailActivity.this,getString(R.string.col_success));
                                }else {
                                    tvInsCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ins_detail_uncol, 0, 0);
                                    ToastUtils.showShort(NewInsDetailActivity.this,getString(R.string.col_cancel));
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

    public void getRecInsCon(){
        // Always requests the first page of four recommendations, independent of this instrument.
        FormBody formBody = new FormBody.Builder().add("pageNum", "1").add("pageSize", "4").build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.app-host.example/api/elastic/pub/commodity/recommend/bottom/page").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // The list is cleared on the network thread before the UI runnable is posted.
                    mRecICData.clear();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray data = jsonObject.getJSONArray("data");
                                if (data.length()>0){
                                    for (int i=0;i<data.length();i++){
                                        JSONObject jsonObject1 = data.getJSONObject(i);
                                        mRecICBean = new InsConBean();
                                        // getString and getDouble throw on a missing field. That
                                        // stops the loop and skips recInsConInfo, leaving only the
                                        // items added so far.
                                        mRecICBean.setIc_id(jsonObject1.getString("id"));
                                        mRecICBean.setIc_orgId(jsonObject1.getString("orgId"));
                                        mRecICBean.setIc_name(jsonObject1.getString("title"));
                                        mRecICBean.setIc_org_name(jsonObject1.getString("manufacturer"));
                                        mRecICBean.setIc_from(jsonObject1.getString("brand"));
                                        mRecICBean.setIc_count(jsonObject1.getString("collectCount"));
                                        mRecICBean.setIc_icon(jsonObject1.getString("picture"));
                                        // Regions are flattened the same way as in the hot list:
                                        // ["A","B"] becomes "AB".
                                        String region = jsonObject1.optString("placeDeliveryList").replace("[", "").replace("]", "").replace("\"", "").replace(",", "");
                                        mRecICBean.setIc_region(Utils.addressRelease(region));
                                        final double price = jsonObject1.getDouble("price");
                                        mRecICBean.setIc_price(price);
                                        mRecICData.add(mRecICBean);
                                    }
                                }
                                // Called even when "data" is empty, so the recommended list is
                                // redrawn with zero items.
                                recInsConInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The click position is used as an index into mPicStrList, so the banner data and that list
     * must keep the same order.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        try {
            Intent intent = new Intent(NewInsDetailActivity.this, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", mPicStrList);
            intent.putExtra("clickPosition", position);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    public final void initBannerListener() {
        // Registering the lifecycle observer lets the banner follow this activity's lifecycle for
        // its auto loop.
        mBanInsDetail.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(this, mBannerData), true)//设置适配器
                .isAutoLoop(true)//是否自动轮播
                .setIndicator(new CircleIndicator(this))//设置指示器样式
                .setIndicatorGravity(1)//指示器在Banner中的对齐方式
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // OnBannerClick on this activity receives the taps.
        mBanInsDetail.setOnBannerListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void deliveryTemSet(){
        for (int i = 0; i < mFareTemData.size(); i++) {
            // mFareTemData and mSupportRegionList are read with the same index, so template i must
            // belong to region i and the region list must be at least as long as the template
            // list. mInsRegion must be non-null. A match is a prefix test: an instrument region of
            // "AB-C" matches a supported entry "AB".
            if (mInsRegion.startsWith(mSupportRegionList.get(i))) {
                int defaultNum = mFareTemData.get(i).getDefaultNum();
                String defaultFare = mFareTemData.get(i).getDefaultFare();
                int addNum = mFareTemData.get(i).getAddNum();
                String addFare = mFareTemData.get(i).getAddFare();
                // 0 marks that a fare template applies to this region; the else branch sets -1
                // when one does not.
                mLogisticsId = 0;
                tvFareTip.setText(defaultNum + getString(R.string.ins_fare_tip3) + defaultFare + getString(R.string.bc_item_tip2) + getString(R.string.ins_fare_tip4) + addNum + getString(R.string.ins_detail_count_unit) + getString(R.string.ins_fare_tip5) + addFare + getString(R.string.bc_item_tip2));
                tvNotSupport.setVisibility(View.GONE);
                tvBuyNow.setAlpha(1f);
                tvBuyNow.setClickable(true);
                tvBuyNowCG.setAlpha(1f);
                tvBuyNowCG.setClickable(true);
                // Only the first matching template is used. A later, more specific prefix is never
                // reached.
                break;
            }else {
                mLogisticsId = -1;
                tvFareTip.setText(getString(R.string.ins_fare_tip2));
                //不是当前机构的仪器且状态为1时，禁用购买按钮
                if (!GlobalVar.org_id.equals(mOrgId)&&mStatus == 1){
                    tvNotSupport.setVisibility(View.VISIBLE);
                    tvBuyNow.setAlpha(0.5f);
                    tvBuyNow.setClickable(false);
                    tvBuyNowCG.setAlpha(0.5f);
                    tvBuyNowCG.setClickable(false);
                }
                rlFreeShip.setVisibility(View.GONE);
            }
        }

        // This second pass decides the final button state and overrides whatever the fare loop
        // set. If mSupportRegionList is empty, the loop body never runs and adsSupport keeps its
        // previous value, which starts at -1.
        for (int i=0;i<mSupportRegionList.size();i++){
            if (mInsRegion.startsWith(mSupportRegionList.get(i))) {
                adsSupport = 1;
                break;
            } else adsSupport = -1;
        }
        if (adsSupport == 1){
            tvBuyNow.setAlpha(1f);
            tvBuyNow.setClickable(true);
            tvShoppingCart.setAlpha(1f);
            tvShoppingCart.setClickable(true);
            tvBuyNowCG.setAlpha(1f);
            tvBuyNowCG.setClickable(true);
            tvNotSupport.setVisibility(View.GONE);
            // The free-shipping row appears only for a supported region with a non-zero mFreeType.
            if (mFreeType!=0){
                rlFreeShip.setVisibility(View.VISIBLE);
            }
        }else {
            tvFareTip.setText(getString(R.string.ins_fare_tip2));
            tvBuyNow.setAlpha(0.5f);
            tvBuyNow.setClickable(false);
            tvShoppingCart.setAlpha(0.5f);
            tvShoppingCart.setClickable(false);
            tvBuyNowCG.setAlpha(0.5f);
            tvBuyNowCG.setClickable(false);
            tvNotSupport.setVisibility(View.VISIBLE);
            rlFreeShip.setVisibility(View.GONE);
        }
    }
}
