/*
 * Shows a read-only snapshot of a purchased service order. onCreate binds the views and reads the
 * order id and attribute list from the launching Intent. Then serDetail posts the order id and
 * fills the screen from the response, which chains getOrgInfo for the organisation header and
 * getBuyTestItem for the item list; the two tabs switch between that list and the HTML
 * introduction from serInfo. Each OkHttp callback reads the body on its worker thread and does all
 * parsing and view work inside runOnUiThread. mOrgId, mSerId and mTotalAmount are filled by
 * serDetail and read by the click handlers that open other screens, so those handlers see null or
 * 0.0 until it succeeds.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.TestItemsAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.tencent.liteav.base.Log;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnBannerListener so clicks on banner pictures arrive in OnBannerClick; the views
 * below are injected by ButterKnife in onCreate, and the binder is kept in the inherited unbinder
 * field.
 */
public class SerOrderSnapActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.svDetail) public NestedScrollView svDetail;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.tvOrgName) public TextView tvOrgName;
    @BindView(R.id.tvSerWeek) public TextView tvSerWeek;
    @BindView(R.id.tvSerName) public TextView tvSerName;
    @BindView(R.id.tvSerDetail) public TextView tvSerDetail;
    /**
     * Test-item list; its layout manager is set once in loadSnap, and its adapter is replaced by
     * every successful getBuyTestItem response.
     */
    @BindView(R.id.mRvTestItems) public RecyclerView mRvTestItems;
    @BindView(R.id.imgOrgLogo) public ImageView imgOrgLogo;
    @BindView(R.id.tvGoodsAds) public TextView tvGoodsAds;
    @BindView(R.id.tvYear) public TextView tvYear;
    @BindView(R.id.mBanSerDetail) public Banner mBanSerDetail;
    @BindView(R.id.tvGoodsCount) public TextView tvGoodsCount;
    @BindView(R.id.tvSerModel) public TextView tvSerModel;
    @BindView(R.id.tvSerLang) public TextView tvSerLang;
    @BindView(R.id.tvReportForm) public TextView tvReportForm;
    @BindView(R.id.llReportForm) public LinearLayout llReportForm;
    @BindView(R.id.tv_line) public TextView tv_line;
    @BindView(R.id.rlSerAttr) public RelativeLayout rlSerAttr;
    @BindView(R.id.tvSerAttr) public TextView tvSerAttr;
    @BindView(R.id.llInfoLine) public LinearLayout llInfoLine;
    /**
     * Renders the HTML introduction fetched by serInfo; hidden whenever the test-item tab is
     * active.
     */
    @BindView(R.id.mWvSerDetail) public WebView mWvSerDetail;
    @BindView(R.id.tvTestItem) public TextView tvTestItem;
    @BindView(R.id.tvSerIntro) public TextView tvSerIntro;
    @BindView(R.id.mTvNoIntro) public TextView mTvNoIntro;
    @BindView(R.id.llSerTab) public LinearLayout llSerTab;
    @BindView(R.id.llPackageName) public LinearLayout llPackageName;
    @BindView(R.id.tvPackageName) public TextView tvPackageName;
    @BindView(R.id.tvSerPrice) public TextView tvSerPrice;

    /**
     * Recreated on every goodsAttrDialog call; the field holds the latest instance so its cancel
     * button can dismiss it.
     */
    public Dialog mGoodsAttrDialog;
    /**
     * Taken from the "order_id" extra and posted as "orderId" by serDetail, getBuyTestItem and
     * serInfo.
     */
    public String mOrderId;
    public List<TestItemsBean> mTestItemsData = new ArrayList<>();
    /**
     * Replaced in loadSnap by the "order_attr_list" extra; it becomes null when that extra is
     * absent, which is why every reader checks for null as well as size.
     */
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    public TestItemsAdapter mTIAdapter;
    /**
     * Scratch field overwritten for each parsed item in getBuyTestItem; after the loop it refers
     * to the last item added.
     */
    public TestItemsBean mTIBean;

    /**
     * Picture URLs in the same order as the banner pages, handed to BigImgActivity so a banner
     * position picks the same picture there.
     */
    public ArrayList<String> mPicStrList = new ArrayList<>();
    public List<DataBean> mBannerData = new ArrayList<>();
    /**
     * Set from the detail response and sent on by rl_org_info and serDetailClick; null until
     * serDetail succeeds.
     */
    public String mOrgId, mSerId;
    /**
     * From "totalAmount"; shown as the price and forwarded to SerDetailActivity as
     * "ser_item_price".
     */
    public double mTotalAmount;

    @OnClick(R.id.tv_back) public void tv_back(){
        finish();
    }

    /**
     * Each tab handler reruns its tab's request, so switching tabs always refetches from the
     * server.
     */
    @OnClick(R.id.tv_ser_detail_test_items) public void tv_ser_detail_test_items(){
        serTestItem();
    }

    @OnClick(R.id.tv_ser_detail_ser_intro) public void tv_ser_detail_ser_intro(){
        serTestInfo();
    }

    /**
     * Opens the organisation's shop page keyed by "mec_id"; when isNetWork is false, toNoNetWork
     * is called instead and nothing starts.
     */
    @OnClick(R.id.rl_org_info) public void rl_org_info(){
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        Intent infoIntent = new Intent(this, ShopOrgHomeActivity.class);
        infoIntent.putExtra("mec_id", mOrgId);
        startActivity(infoIntent);
    }

    /**
     * Opens the bottom sheet listing the order's attributes; this row is only visible when
     * mGoodsAttrList is non-empty.
     */
    @OnClick(R.id.rlSerAttr) public void rlSerAttr(){
        goodsAttrDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ser_order_snapshot);
        // Binding must come before loadSnap, which reads and writes the injected views straight
        // away.
        unbinder = ButterKnife.bind(this);
        loadSnap();
    }

    /**
     * Sets the title, reads the Intent extras and starts the detail request; all further screen
     * content comes from serDetail's callback.
     */
    public void loadSnap(){
        tvTitle.setText(getString(R.string.order_transaction_snapshot));
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("order_id");
        mRvTestItems.setLayoutManager(new LinearLayoutManager(this));

        try {
            // The cast is unchecked; if the extra is missing the field becomes null, the size call
            // throws, and the empty catch swallows it, leaving mGoodsAttrList null.
            mGoodsAttrList = (List<SerGoodsAttrBean>) intent.getSerializableExtra("order_attr_list");
            Log.d("data", "mGoodsAttrList========" + mGoodsAttrList.size());
        } catch (Exception e){}

        serDetail();
    }

    /**
     * Posts the order id behind a progress dialog, and on success parses "data" on the UI thread
     * to fill the header, banner, attributes and tabs before starting getOrgInfo and
     * getBuyTestItem.
     */
    public void serDetail(){
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("orderId", mOrderId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/order/product/order/app/user/detail")
                .post(body)
                .build();
        // enqueue runs the callback on an OkHttp worker thread, so views must only be touched
        // inside runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The progress dialog is dismissed on this branch; the failure and non-2xx
                    // paths hand over to onRequestFailed instead.
                    Utils.dismissDialog();
                    // string() consumes the body, so it is read once here and the text captured
                    // for the Runnable.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // getString, getInt, getJSONObject and getJSONArray throw on a missing
                            // key, and the catch then skips every later step; fields and views set
                            // before the throw keep their new values.
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                JSONObject jsonObject = jsonObj.getJSONObject("data");

                                mSerId = jsonObject.getString("productId");
                                mOrgId = jsonObject.getString("orgId");
                                // Started early, so the organisation header loads while the rest
                                // of this response is being parsed.
                                getOrgInfo(mOrgId);

                                // Each picture becomes a banner page of type 1 and its URL is also
                                // appended to mPicStrList; with an empty array the banner is never
                                // set up.
                                mBannerData.clear();
                                JSONArray imgArr = jsonObject.getJSONArray("productPic");
                                if (imgArr.length() > 0) {
                                    for (int i = 0; i < imgArr.length(); i++) {
                                        DataBean dataBean = new DataBean(imgArr.get(i).toString(),null,1);
                                        mBannerData.add(dataBean);
                                        mPicStrList.add(imgArr.get(i).toString());
                                    }
                                    initBannerListener();
                                }

                                String name = jsonObject.getString("productName");
                                if (Utils.isNotEmptyStr(name)){
                                    tvSerName.setText(name);
                                }

                                // optDouble yields NaN when the key is missing or not numeric, and
                                // that NaN is what numberF formats and serDetailClick forwards.
                                mTotalAmount = jsonObject.optDouble("totalAmount");
                                tvSerPrice.setText(numberF.format(mTotalAmount));

                                // Only 0 and 1 set a label; any other pattern leaves the layout's
                                // text.
                                int model = jsonObject.getInt("productPattern");
                                switch (model){
                                    case 0:
                                        tvSerModel.setText(getString(R.string.ser_detail_model_sy));
                                        break;
                                    case 1:
                                        tvSerModel.setText(getString(R.string.ser_detail_model_xc));
                                        break;
                                }

                                // optInt returns 0 for a missing key, which matches no case, so
                                // the text stays as laid out; 3 and 4 share one label.
                                int lang = jsonObject.optInt("reportLanguage");
                                switch (lang){
                                    case 1:
                                        tvSerLang.setText(getString(R.string.ser_detail_language_tip2));
                                        break;
                                    case 2:
                                        tvSerLang.setText(getString(R.string.ser_detail_language_tip3));
                                        break;
                                    case 3:
                                    case 4:
                                        tvSerLang.setText(getString(R.string.ser_detail_language_tip));
                                        break;
                                }

                                // The row is shown whenever the key exists, even for a value
                                // outside 1 to 3, in which case the label keeps its layout text.
                                if (jsonObject.has("reportForm")){
                                    llReportForm.setVisibility(View.VISIBLE);
                                    int form = jsonObject.optInt("reportForm");
                                    switch (form){
                                        case 1:
                                            tvReportForm.setText(getString(R.string.ser_report_form1));
                                            break;
                                        case 2:
                                        case 3:
                                            tvReportForm.setText(getString(R.string.ser_report_form2));
                                            break;
                                    }
                                } else {
                                    llReportForm.setVisibility(View.GONE);
                                }

                                // When suitName exists but Utils.isNotEmptyStr rejects it, the row's
                                // visibility is left as the layout set it.
                                if (jsonObject.has("suitName")){
                                    String suitName = jsonObject.optString("suitName");
                                    if (Utils.isNotEmptyStr(suitName)){
                                        llPackageName.setVisibility(View.VISIBLE);
                                        tvPackageName.setText(suitName);
                                    }
                                } else {
                                    llPackageName.setVisibility(View.GONE);
                                }

                                // Utils.returnStr condenses the whole list into this row's
                                // one-line summary; the dialog shows the full name and value
                                // pairs.
                                if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
                                    rlSerAttr.setVisibility(View.VISIBLE);
                                    tvSerAttr.setText(Utils.returnStr(mGoodsAttrList));
                                } else {
                                    rlSerAttr.setVisibility(View.GONE);
                                }

                                // Value 1 opens the test-item tab; value 2 hides the tab bar and
                                // shows the intro alone. A missing key or any other value leaves
                                // the tabs as laid out.
                                if (jsonObject.has("objectOrSuit")){
                                    int type = jsonObject.optInt("objectOrSuit");
                                    switch (type){
                                        case 1:
                                            serTestItem();
                                            break;
                                        case 2:
                                            tvSerDetail.setVisibility(View.VISIBLE);
                                            llSerTab.setVisibility(View.GONE);
                                            serTestInfo();
                                            break;
                                    }
                                }

                                // Runs for every order type, so with objectOrSuit 1 the list is
                                // requested twice, once from serTestItem and once here; each
                                // response clears mTestItemsData before refilling it. With value
                                // 2, this response and serInfo's clear can arrive in either order.
                                getBuyTestItem();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Closing releases the connection, since the body is not read on this branch.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });

    }

    /**
     * Fills the organisation header from the shop-detail endpoint; failures and non-2xx responses
     * are ignored, leaving the header as laid out.
     */
    public void getOrgInfo(String orgId){
        FormBody body = new FormBody.Builder()
                .add("orgId", orgId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/user/pub/org/shop/detail")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                JSONObject jsonObject = jsonObj.getJSONObject("data");

                                String logo = jsonObject.getString("logo");
                                // Glide refuses to start a load for a destroyed activity, and this
                                // callback can arrive after the screen has closed.
                                if (!isDestroyed()) {
                                    Glide.with(SerOrderSnapActivity.this).asBitmap().load(logo)
                                            .disallowHardwareConfig()
                                            .transform(new GlideRoundTransform(5))
                                            .into(imgOrgLogo);
                                }

                                String orgName = jsonObject.getString("orgName");
                                if (Utils.isNotEmptyStr(orgName)){
                                    tvOrgName.setText(orgName);
                                }

                                // A non-empty settlement date marks the shop as authenticated with
                                // an icon and drives the year badge.
                                String expire = jsonObject.getString("settlementDate");
                                if (Utils.isNotEmptyStr(expire)){
                                    tvOrgName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                            R.mipmap.icon_shop_authed, 0);
                                    double expireTime = Utils.getTimeCompareSize(Utils.currentTime(), expire);
                                    // Rounds up, so 2.3 becomes 3 and shows "3" plus report_year;
                                    // a result of 0, as from 0.0 or -0.4, falls through to the
                                    // branch that shows "1".
                                    int year = (int) Math.ceil(expireTime);
                                    if (year != 0){
                                        tvYear.setVisibility(View.VISIBLE);
                                        tvYear.setText(year + getString(R.string.report_year));
                                    } else if (Utils.isNotEmptyStr(expire)){
                                        tvYear.setVisibility(View.VISIBLE);
                                        tvYear.setText("1" + getString(R.string.report_year));
                                    }
                                }

                                // tv_line is made visible only together with a non-empty region,
                                // so the separator never shows without an address.
                                String addr = jsonObject.getString("regionName");
                                if (Utils.isNotEmptyStr(addr)){
                                    tv_line.setVisibility(View.VISIBLE);
                                    tvGoodsAds.setText(addr);
                                }

                                // optInt gives 0 when the count is missing, so the label then ends
                                // in " 0".
                                int goodsCount = jsonObject.optInt("productNum");
                                tvGoodsCount.setText(getString(R.string.ser_goods_count) + " " + goodsCount);
                            } catch (JSONException e) {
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
     * Requests page 1 with a page size of 10000 so the item list arrives in one response, then
     * rebuilds the adapter on the UI thread; failures and non-2xx responses leave the current list
     * untouched.
     */
    public void getBuyTestItem(){
        FormBody body = new FormBody.Builder()
                .add("orderId", mOrderId)
                .add("pageNum", "1")
                .add("pageSize", "10000")
                .build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/order/product/order/object/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared first so a repeat call replaces rather than appends; a
                                // JSONException mid-loop leaves the list partly filled while the
                                // previous adapter stays attached.
                                mTestItemsData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itemObject = jsonArray.getJSONObject(i);
                                    mTIBean = new TestItemsBean<>();
                                    mTIBean.setId(itemObject.getString("id"));
                                    mTIBean.setObjectName(itemObject.getString("objectName"));
                                    mTIBean.setProjectName(itemObject.getString("projectName"));
                                    mTIBean.setStandardName(itemObject.getString("standardName"));
                                    mTIBean.setStandardNo(itemObject.getString("standardNo"));
                                    // getDouble throws for a missing or non-numeric price, which
                                    // aborts the parse of every remaining item.
                                    mTIBean.setPrice(itemObject.getDouble("price"));
                                    mTestItemsData.add(mTIBean);
                                }
                                // A new adapter is built on each response instead of notifying the
                                // old one, so the RecyclerView always reflects the freshly filled
                                // list.
                                mTIAdapter = new TestItemsAdapter(SerOrderSnapActivity.this, mTestItemsData);
                                mRvTestItems.setAdapter(mTIAdapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the order's HTML introduction; an empty "data" string swaps in the no-intro text.
     * Failures and non-2xx responses do nothing, so the WebView made visible by serTestInfo keeps
     * whatever it showed.
     */
    public void serInfo(){
        FormBody body = new FormBody.Builder()
                .add("orderId", mOrderId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/order/product/order/detail")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This clears the item list on the UI thread, before the intro is shown.
                            mTestItemsData.clear();
                            // The adapter exists only after a getBuyTestItem response, hence the
                            // null check before notifying.
                            if (mTIAdapter != null) {
                                mTIAdapter.notifyDataSetChanged();
                            }
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                String data = jsonObj.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    mWvSerDetail.setVisibility(View.VISIBLE);
                                    mTvNoIntro.setVisibility(View.GONE);
                                    // 页面能整个展示
                                    mWvSerDetail.getSettings().setTextZoom(100);
                                    mWvSerDetail.getSettings().setUseWideViewPort(true);
                                    mWvSerDetail.getSettings().setLoadWithOverviewMode(true);
                                    mWvSerDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    // Utils.getHtmlData wraps the fragment before loading; with a
                                    // null base URL, relative links and image paths in the markup
                                    // have no host to resolve against.
                                    mWvSerDetail.loadDataWithBaseURL(null, Utils.getHtmlData(data),"text/html", "utf-8", null);
                                } else {
                                    mTvNoIntro.setVisibility(View.VISIBLE);
                                    mWvSerDetail.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Called from serDetail once mBannerData is filled; it ties the banner to this activity's
     * lifecycle, attaches a new MultipleTypesAdapter over the list and turns on auto-looping. The
     * page-change callbacks are empty.
     */
    public final void initBannerListener() {
        mBanSerDetail.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(this, mBannerData), true)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(this))
                .setIndicatorGravity(1)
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

        // Routes picture clicks to OnBannerClick below.
        mBanSerDetail.setOnBannerListener( this);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // The position indexes the list passed as "imgData", so BigImgActivity can open on the
        // picture that was tapped.
        Intent intent = new Intent(this, BigImgActivity.class);
        intent.putStringArrayListExtra("imgData", mPicStrList);
        intent.putExtra("clickPosition", position);
        startActivity(intent);
    }

    /**
     * Opens the service's own detail page with the values taken from this snapshot; before
     * serDetail succeeds the ids are null and the price 0.0.
     */
    public void serDetailClick(View view) {
        if (!isNetWork){
            toNoNetWork();
            return;
        }
        Intent intent = new Intent(this, SerDetailActivity.class);
        intent.putExtra("ser_id", mSerId);
        intent.putExtra("ser_item_price", mTotalAmount);
        intent.putExtra("mec_id", mOrgId);
        startActivity(intent);
    }

    /**
     * Highlights the test-item tab, hides the intro views, shows the list and then refetches the
     * items.
     */
    public void serTestItem(){
        llInfoLine.setVisibility(View.GONE);
        mWvSerDetail.setVisibility(View.GONE);
        tvTestItem.setTextColor(getColor(R.color.home_top_blue));
        tvSerIntro.setTextColor(getColor(R.color.find_test_jgtj));
        mWvSerDetail.setVisibility(View.GONE);
        mTvNoIntro.setVisibility(View.GONE);
        mRvTestItems.setVisibility(View.VISIBLE);
        svDetail.setKeepScreenOn(false);

        getBuyTestItem();
    }

    /**
     * Highlights the intro tab and shows the WebView at once, before serInfo answers; serInfo then
     * chooses between the WebView and the no-intro text.
     */
    public void serTestInfo() {
        mRvTestItems.setVisibility(View.GONE);
        mTvNoIntro.setVisibility(View.GONE);
        llInfoLine.setVisibility(View.VISIBLE);
        svDetail.setKeepScreenOn(false);
        tvTestItem.setTextColor(getColor(R.color.find_test_jgtj));
        tvSerIntro.setTextColor(getColor(R.color.home_top_blue));
        mRvTestItems.setVisibility(View.GONE);
        mWvSerDetail.setVisibility(View.VISIBLE);
        serInfo();
    }

    /**
     * Builds a fresh bottom sheet on each call, reusing the address-dialog layout with a new title
     * and filling its container with one name and value row per attribute.
     */
    public void goodsAttrDialog() {
        mGoodsAttrDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 得到加载view
        View v = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        // 将布局设置给Dialog
        mGoodsAttrDialog.setContentView(v);
        // 获得dialog的window窗口
        Window window = mGoodsAttrDialog.getWindow();
        // 设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // With BOTTOM gravity, y offsets the window upward from the bottom edge.
        lp.y = 10;
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        int width = d.getWidth();
        // Both dimensions come from the display width, so a 1080-pixel-wide screen gives a 1080 by
        // 1080 sheet.
        int height = d.getWidth();
        lp.width = width; //设置dialog宽度为屏幕的
        lp.height = height; //设置dialog高度为屏幕宽度
        window.setAttributes(lp);

        TextView tvAreaTitle = (TextView) v.findViewById(R.id.tvAreaTitle);
        tvAreaTitle.setText(getString(R.string.ser_area_attr));

        TextView tvAdsCancel = (TextView) v.findViewById(R.id.tvAdsCancel);
        tvAdsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGoodsAttrDialog.dismiss();
            }
        });

        LinearLayout llRecAds = v.findViewById(R.id.llRecAds);
        if (llRecAds != null) {
            // Clearing the container first leaves only the attribute rows added below.
            llRecAds.removeAllViews();
        }
        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
            for (int i = 0; i < mGoodsAttrList.size(); i++){
                // Inflated without a parent, so each row root's layout attributes are dropped and
                // the container's defaults apply.
                View attr_view = LayoutInflater.from(this).inflate(
                        R.layout.layout_ser_attr_item, null);

                TextView tvAttrName = (TextView) attr_view.findViewById(R.id.tvAttrName);
                TextView tvAttrValue = (TextView) attr_view.findViewById(R.id.tvAttrValue);
                tvAttrName.setText(mGoodsAttrList.get(i).getName());
                tvAttrValue.setText(mGoodsAttrList.get(i).getValue());
                llRecAds.addView(attr_view);
            }
        }

        // Cancelable, so the back key closes the sheet as well as tvAdsCancel.
        mGoodsAttrDialog.setCancelable(true);
        mGoodsAttrDialog.show();
    }
}
