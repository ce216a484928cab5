package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.bean.TestPackageBean;
import com.selrazo.app.bean.formatbean.HomeSerBean;
import com.selrazo.app.bean.formatbean.SerCustomerBean;
import com.selrazo.app.bean.formatbean.SerDetailColBean;
import com.selrazo.app.bean.formatbean.SerDetailIntroBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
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
 * 服务详情
 */
public class SerDetailActivity extends BaseActivity  implements OnBannerListener {
    @BindView(R.id.ban_ser_detail)
    public Banner mBanSerDetail;

    @BindView(R.id.wv_ser_detail)
    public WebView mWvSerDetail;

    @BindView(R.id.tv_no_intro)
    public TextView mTvNoIntro;

    @BindView(R.id.ll_living)
    public LinearLayout llLiving;

    @BindView(R.id.tv_ins_collection)
    public TextView tvInsCollection;

    public String mCusPhoneNum;
    /**
     * These are static, so every instance of this page shares them. The most recent value set is
     * what serDetail and the other requests read.
     */
    public static String mSerId ="";
    public boolean mIsFollow;
    public String mIsLiving;
    public String mOrgId ="";
    public String mLiveNoticeId;
    public static boolean mAuthStatus;

    public List<HotSerBean> mRecSerData = new ArrayList<>();
    public List<HotSerBean> mSimilarData = new ArrayList<>();
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    public LiveAppointBean mNoticeBean;
    public HotSerBean mRecSerBean,mSimilarBean;
    public LiveItemBean mLiveItemBean;
    public ArrayList<String> mPicStrList = new ArrayList<>();
    public List<DataBean> mBannerData = new ArrayList<>();

    /**
     * 服务详情介绍
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n", "SetJavaScriptEnabled"})
    public void serDetail() {
        // paramsMap is shared by every request here, so it is cleared first to avoid sending keys
        // left over from an earlier call.
        paramsMap.clear();
        paramsMap.put("id",mSerId);
        OkHttpManager.getInstance().post("https://www.service-host.example/api/goods/pub/product/introduce", paramsMap,
                new JsonHttpCallback<SerDetailIntroBean>(SerDetailIntroBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(SerDetailIntroBean data) {
                        super.onHttpResponse(data);
                        if (data != null) {
                            try {
                                String html = data.getData();
                                if(!TextUtils.isEmpty(html)){
                                    mWvSerDetail.setVisibility(View.VISIBLE);
                                    mTvNoIntro.setVisibility(View.GONE);
                                    // Text is shown at 90 percent of the default size.
                                    mWvSerDetail.getSettings().setTextZoom(90);
                                    mWvSerDetail.getSettings().setUseWideViewPort(true);
                                    mWvSerDetail.getSettings().setLoadWithOverviewMode(true);
                                    mWvSerDetail.getSettings().setJavaScriptEnabled(true);
                                    // The name "imagelistener" must match the object called by the
                                    // script in addImageClickListener, otherwise image clicks
                                    // reach nothing.
                                    mWvSerDetail.addJavascriptInterface(new MJavascriptInterface(SerDetailActivity.this), "imagelistener");
                                    mWvSerDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    // The HTML is loaded with a null base URL, so relative links
                                    // and images in it have no host to resolve against.
                                    mWvSerDetail.loadDataWithBaseURL(null, Utils.getHtmlData(html), "text/html", "utf-8", null);
                                    // The client is set right after the load call but on the same
                                    // thread, so it is in place before the page finishes and
                                    // onPageFinished still fires.
                                    mWvSerDetail.setWebViewClient(new WebViewClient(){
                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            super.onPageFinished(view, url);
                                            // The script is injected only after the page has
                                            // finished, so every img element already exists when
                                            // the click handlers are attached.
                                            addImageClickListener();
                                        }

                                        @Override
                                        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                                            // Pages with certificate errors are refused rather
                                            // than shown.
                                            sslErrorHandler.cancel();//拒绝无效证书
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                            // Returning true keeps every link click inside the
                                            // introduction from navigating the WebView away from
                                            // the loaded HTML.
                                            return true;
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            // Older API levels call this String overload instead
                                            // of the request one, so both must return true to
                                            // block navigation everywhere.
                                            return true;
                                        }
                                    });
                                }else{
                                    mTvNoIntro.setVisibility(View.VISIBLE);
                                    // Authenticated organisations get the plain tip. Otherwise the
                                    // organisation phone is appended in parentheses.
                                    if(mAuthStatus){
                                        mTvNoIntro.setText(getString(R.string.ser_detail_noser_tip1));
                                    }else{
                                        mTvNoIntro.setText(getString(R.string.ser_detail_noser_tip)+ "(" + GlobalVar.orgPhoneNum + ")");
                                    }
                                    mWvSerDetail.setVisibility(View.GONE);
                                }
                            }catch (Exception e){}
                        }
                    }
                });
    }

    /**
     * Collects every img src in page order, duplicates included, then makes each image pass its
     * own src plus the whole array to openImage.
     */
    public final void addImageClickListener() {
        //这里为图片增加onClick事件
        mWvSerDetail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");  var array=new Array();  for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; }" +
                "for(var i=0;i<objs.length;i++)  {" +
                "    objs[i].onclick=function()      {          " +
                "imagelistener.openImage(this.src,array);      " +
                "}  }" +
                "})()");
    }

    /**
     * 推荐服务
     */
    public void recommendSer(){
        paramsMap.clear();
        paramsMap.put("pageSize", "4");
        OkHttpManager.getInstance().post("https://www.service-host.example/api/elastic/pub/product/hot", paramsMap,
                new JsonHttpCallback<HomeSerBean>(HomeSerBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(HomeSerBean data) {
                        super.onHttpResponse(data);
                        try{
                            // The list is rebuilt on every response. A null response leaves it
                            // empty and skips hotService. An exception part way through keeps the
                            // items added so far and also skips hotService.
                            mRecSerData.clear();
                            if(data != null) {
                                int size = data.getData().size();
                                for (int i = 0; i < size; i++) {
                                    HomeSerBean.DataBean dataBean = data.getData().get(i);
                                    mRecSerBean = new HotSerBean();
                                    mRecSerBean.setId(dataBean.getId());
                                    mRecSerBean.setOrgId(dataBean.getOrgId());
                                    mRecSerBean.setAuthStatus(dataBean.getAuthStatus());
                                    mRecSerBean.setProductName(dataBean.getProductName());
                                    mRecSerBean.setOrgName(dataBean.getOrgName());
                                    mRecSerBean.setProductPic(dataBean.getProductPic());
                                    mRecSerBean.setCollectCount(dataBean.getCollectCount());
                                    String mRegionCode = dataBean.getRegionCode();
                                    // The region code is copied only when Utils.isEmptyStr returns
                                    // true for it.
                                    if(Utils.isEmptyStr(mRegionCode)){
                                        mRecSerBean.setRegionCode(mRegionCode);
                                    }
                                    double itemPrice = dataBean.getItemPrice();
                                    mRecSerBean.setItemPrice(itemPrice);
                                    if(dataBean.getHighlightFields() != null){
                                        // A non-null highlightFields that parses to a non-empty
                                        // array marks the item as an activity item (flag 1).
                                        // Otherwise the flag keeps its default.
                                        JSONArray array = new JSONArray(dataBean.getHighlightFields().toString());
                                        if(array.length() > 0){
                                            //活动服务
                                            mRecSerBean.setIsActivityGoods(1);
                                        }
                                    }
                                    mRecSerData.add(mRecSerBean);
                                }
                                hotService();
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    /**
     * 同类机构服务
     */
    public void getSimilarSer(){
        paramsMap.clear();
        paramsMap.put("pageSize", "4");
        // Results are limited to 4 items for the current organisation. mOrgId must be set before
        // this is called.
        paramsMap.put("orgId", mOrgId);
        paramsMap.put("sortType", "0");
        paramsMap.put("fieldType", "3");
        OkHttpManager.getInstance().post("https://www.service-host.example/api/elastic/pub/service/list", paramsMap,
                new JsonHttpCallback<HomeSerBean>(HomeSerBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(HomeSerBean data) {
                        super.onHttpResponse(data);
                        try{
                            // This follows the same rebuild rules as recommendSer. A null response
                            // or an exception leaves similarService uncalled.
                            mSimilarData.clear();
                            if(data != null) {
                                int size = data.getData().size();
                                for (int i = 0; i < size; i++) {
                                    HomeSerBean.DataBean dataBean = data.getData().get(i);
                                    mSimilarBean = new HotSerBean();
                                    mSimilarBean.setId(dataBean.getId());
                                    mSimilarBean.setOrgId(dataBean.getOrgId());
                                    mSimilarBean.setAuthStatus(dataBean.getAuthStatus());
                                    mSimilarBean.setProductName(dataBean.getProductName());
                                    mSimilarBean.setOrgName(dataBean.getOrgName());
                                    mSimilarBean.setProductPic(dataBean.getProductPic());
                                    mSimilarBean.setCollectCount(dataBean.getCollectCount());
                                    String mRegionCode = dataBean.getRegionCode();
                                    if(Utils.isEmptyStr(mRegionCode)){
                                        mSimilarBean.setRegionCode(mRegionCode);
                                    }
                                    double itemPrice = dataBean.getItemPrice();
                                    mSimilarBean.setItemPrice(itemPrice);
                                    if(dataBean.getHighlightFields() != null){
                                        JSONArray array = new JSONArray(dataBean.getHighlightFields().toString());
                                        if(array.length() > 0){
                                            mSimilarBean.setIsActivityGoods(1);
                                        }
                                    }
                                    mSimilarData.add(mSimilarBean);
                                }
                                similarService();
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    /**
     * 获取机构联系人
     */
    public void getCusInfo(){
        paramsMap.clear();
        paramsMap.put("id",mSerId);
        OkHttpManager.getInstance().post("https://www.service-host.example/api/goods/product/view/contacts", paramsMap,
                new JsonHttpCallback<SerCustomerBean>(SerCustomerBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(SerCustomerBean data) {
                        super.onHttpResponse(data);
                        if (data != null) {
                            try {
                                String phone = data.getData().getContactsPhone();
                                // The phone is kept for later use. If the response has no data
                                // object, the exception is swallowed and the previous number
                                // stays.
                                mCusPhoneNum = phone;
                            }catch (Exception e){}
                        }
                    }
                });
    }

    /**
     * 产品或者服务收藏或取消收藏
     */
    public void serCollection(){
        paramsMap.clear();
        paramsMap.put("productId",mSerId);
        OkHttpManager.getInstance().post("https://www.service-host.example/api/goods/product/collection", paramsMap,
                new JsonHttpCallback<SerDetailColBean>(SerDetailColBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(SerDetailColBean data) {
                        super.onHttpResponse(data);
                        if (data != null) {
                            try {
                                // The server returns the state after toggling: true means the item
                                // is now collected, false means collection was cancelled.
                                boolean isCol = data.isData();
                                if(isCol){
                                    tvInsCollection.setBackgroundResource(R.mipmap.ins_detail_col);
                                    ToastUtils.showShort(SerDetailActivity.this,getString(R.string.col_success));
                                }else{
                                    tvInsCollection.setBackgroundResource(R.mipmap.ins_detail_uncol);
                                    ToastUtils.showShort(SerDetailActivity.this,getString(R.string.col_cancel));
                                }
                            }catch (Exception e){}
                        }
                    }
                });
    }

    /**
     * 获取机构直播信息
     */
    @Override
    public void getNoticeLiving() {
        // This call uses the shared client directly so it can send the bearer token in the
        // Authorization header.
        FormBody body = new FormBody.Builder()
                .add("orgId", mOrgId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization",GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.service-host.example/api/live/pub/home/view")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {

            }
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // Network failures and unsuccessful status codes are ignored, so the live banner
                // keeps whatever visibility it had.
                if(response.isSuccessful()){
                    // The body is read here on the background thread. Only the parsing and view
                    // updates are moved to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // A null data field changes nothing. An empty array hides the live
                                // section.
                                if(!object.isNull("data")){
                                    JSONArray jsonArray = object.optJSONArray("data");
                                    if(jsonArray.length() > 0){
                                        for(int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            mLiveItemBean = new Gson().fromJson(jsonObject.toString(),LiveItemBean.class);
                                            mNoticeBean = new LiveAppointBean();
                                            mNoticeBean.setId(jsonObject.optString("orgId"));
                                            mNoticeBean.setLiveNoticeId(jsonObject.optString("liveNoticeId"));
                                            mNoticeBean.setAnchorIcon(jsonObject.optString("orgLogo"));
                                            mNoticeBean.setAnchorName(jsonObject.optString("orgName"));
                                            int aStatus = jsonObject.optInt("status");
                                            String a = "status===" + aStatus;
                                            // Only status 1 shows the live section and records the
                                            // notice id and follow flag. With several live
                                            // entries, the last one wins.
                                            if(aStatus == 1){
                                                llLiving.setVisibility(View.VISIBLE);
                                                mIsLiving = "is_living";
                                                mLiveNoticeId = jsonObject.optString("liveNoticeId");
                                                mIsFollow = jsonObject.optBoolean("doesFollow");
                                            }
                                            mNoticeBean.setaStatus(aStatus);
                                            mNoticeBean.setLiveCover(jsonObject.optString("frontCover"));
                                            mNoticeBean.setLiveTime(jsonObject.optString("startTime"));
                                            mNoticeBean.setLiveSubject(jsonObject.optString("theme"));
                                            mNoticeBean.setaCount(jsonObject.optInt("appointmentNum"));
                                            mNoticeBean.setAppointment(jsonObject.optBoolean("doesAppointment"));
                                            mNoticeBean.setFollow(jsonObject.optBoolean("doesFollow"));
                                            // mNoticeData is appended to and never cleared here,
                                            // so repeated calls accumulate entries.
                                            mNoticeData.add(mNoticeBean);
                                        }
                                        // livingInfo runs once, after all entries have been added.
                                        livingInfo();
                                    }else{
                                        llLiving.setVisibility(View.GONE);
                                    }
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

    public final void initBannerListener() {
        //轮播图
        mBanSerDetail.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(SerDetailActivity.this,mBannerData),true)//设置适配器
                .isAutoLoop(true)//设置是否允许自动轮播
                .setIndicator(new CircleIndicator(this))//设置指示器（CircleIndicator）
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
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
        mBanSerDetail.setOnBannerListener(this);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        try{
            Intent intent = new Intent(SerDetailActivity.this, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData",mPicStrList);
            intent.putExtra("clickPosition",position);
            startActivity(intent);
        }catch (Exception e){}
    }

    public class MJavascriptInterface {
        public Activity context;
        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        /**
         * Called from page script, not on the UI thread, so it only builds and starts an Intent
         * and touches no views.
         */
        @JavascriptInterface
        public void openImage(String img,String[] imgUrls) {
            ArrayList<String> urls = addImages(imgUrls);
            // Duplicates are removed before the lookup, so a repeated image maps to its first
            // position. For example, ["a","b","a"] becomes ["a","b"], and clicking the third image
            // opens at position 0. A src not in the list gives -1.
            int position = urls.indexOf(img);
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData",urls);
            intent.putExtra("clickPosition",position);
            context.startActivity(intent);
        }

        /**
         * Keeps first-seen order and drops repeats, because HashSet.add returns false for a url
         * already seen.
         */
        public final ArrayList<String> addImages(String[] imgUrls) {
            ArrayList<String> result = new ArrayList<>();
            Set<String> unique = new HashSet<>();
            for (String url : imgUrls) {
                if (unique.add(url)) {
                    result.add(url);
                }
            }
            return result;
        }
    }

    public final int setSpanSize(int position, List<TestItemsBean> data) {
        int spanSize = 1;
        String itemTextLen = data.get(position).getProjectName();
        int itemTLen = itemTextLen.length();
        // The first item always takes one column, whatever its length.
        if (position == 0) {
            return spanSize;
        } else {
            // Names longer than 20 characters take two columns. For example, 21 characters gives 2
            // and 20 gives 1.
            if (itemTLen > 20) {
                spanSize = 2;//该条目占2个列宽
            } else {
                spanSize = 1;
            }
        }
        return spanSize;
    }

    //长文占两列
    public final int setTSpanSize(int position,List<TestPackageBean> data) {
        int spanSize = 1;
        // An out-of-range position or a null name falls back to one column.
        try{
            String itemTextLen = data.get(position).getSuitName();
            int itemTLen = itemTextLen.length();
            if (itemTLen > 20) {
                spanSize = 2;//该条目占2个列宽
            } else {
                spanSize = 1;
            }
        }catch (Exception e){}
        return spanSize;
    }
}
