package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.GoodsRecAdapter;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AutoPollRecyclerView;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.view.MyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopOrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener {

    public static int mIsAuth=-1;

    public static String mShopId = "";

    @BindView(R.id.IFVBack)
    public IconFontView IFVBack;

    public boolean helpStatus;

    @BindView(R.id.imgClaim)
    public ImageView imgClaim;

    @BindView(R.id.imgListClaim)
    public ImageView imgListClaim;

    @BindView(R.id.imgShopBf)
    public ImageView imgShopBf;

    @BindView(R.id.imgShopLogo)
    public ImageView imgShopLogo;

    public int leftChoseIndex;

    @BindView(R.id.llNoShop)
    public LinearLayout llNoShop;

    @BindView(R.id.llPoint)
    public LinearLayout llPoint;

    @BindView(R.id.llPosition)
    public LinearLayout llPosition;

    @BindView(R.id.llRec)
    public LinearLayout llRec;

    @BindView(R.id.llSecondIns)
    public LinearLayout llSecondIns;

    @BindView(R.id.llSerInfo)
    public LinearLayout llSerInfo;

    @BindView(R.id.llShopHome)
    public LinearLayout llShopHome;

    public int mFieldType;

    public GoodsRecAdapter mGAdapter;

    public InsConBean mIBean;

    public MyLinearLayoutManager mRecManager;

    public StaggeredGridLayoutManager mSerManager;

    public String mSettlementDate;

    public String mShopLogo;

    public String mShopName;

    public int mSortType;

    public int mTabIndex;

    public int rightChoseIndex;

    @BindView(R.id.rlNotice)
    public RelativeLayout rlNotice;

    @BindView(R.id.rlTopBg)
    public RelativeLayout rlTopBg;

    @BindView(R.id.rvRecGoods)
    public AutoPollRecyclerView rvRecGoods;

    @BindView(R.id.rvSerInfo)
    public RecyclerView rvSerInfo;

    public int serLeftChoseIndex;
    public int serRightChoseIndex;

    @BindView(R.id.tvHead)
    public TextView tvHead;

    @BindView(R.id.tvNoRec)
    public TextView tvNoRec;

    @BindView(R.id.tvSecondIns)
    public TextView tvSecondIns;

    @BindView(R.id.tvSerShopType)
    public TextView tvSerShopType;

    @BindView(R.id.tvShopAds)
    public TextView tvShopAds;

    @BindView(R.id.tvShopCenter)
    public TextView tvShopCenter;

    @BindView(R.id.tvShopCol)
    public TextView tvShopCol;

    @BindView(R.id.tvShopHome)
    public TextView tvShopHome;

    @BindView(R.id.tvShopHomeName)
    public TextView tvShopHomeName;

    @BindView(R.id.tvShopType)
    public TextView tvShopType;

    @BindView(R.id.tvTalentRec)
    public TextView tvTalentRec;

    @BindView(R.id.tvTestSer)
    public TextView tvTestSer;

    @BindView(R.id.tvViewCount)
    public TextView tvViewCount;

    public String mKeyWords = "";
    public String mCateGory = "";

    public String mCateGoryId = "";
    public String mCateGoryStatus = "";

    public String mSerCateGory = "";
    public String mSerCateGoryId = "";
    public String mSerCateGoryStatus = "";

    public List<InsConBean> mRecData = new ArrayList<>();

    public String mKeywords = "";

    public int isPos = -1;
    public int mIsClickCol = -1;

    public int mSearchType = 1;


    @Override
    public void onDestroy() {
        super.onDestroy();

        // These preference keys go back to -1 or "" so the next screen reads them as unset rather
        // than as this shop's filters.
        Utils.writeIntData(ShopOrgHomeActivity.this, "shoFType", -1);
        Utils.writeStringData(ShopOrgHomeActivity.this, "shoCStatus", "");

        Utils.writeIntData(ShopOrgHomeActivity.this, "shoSerFType", -1);


        if (rvRecGoods != null) {
            rvRecGoods.stop();
        }

        // View and state resets run after super.onDestroy(), and any exception is swallowed, so a
        // failure here never escapes onDestroy. A throw part-way skips the remaining steps,
        // including clearing mShopId.
        try {
            Utils.dismissDialog();

            this.mCateGory = "";
            this.mCateGoryId = "";
            leftChoseIndex = 0;
            rightChoseIndex = 0;
            tvShopType.setText(getString(R.string.con_bg_type6));


            mSerCateGory = getString(R.string.con_bg_type6);
            mSerCateGoryId = "";
            mSerCateGoryStatus = "";
            serLeftChoseIndex = 0;
            serRightChoseIndex = 0;
            tvSerShopType.setText(getString(R.string.con_bg_type6));


            // The reset filter indices and names are saved so the next read of these keys starts
            // from the default category con_bg_type6.
            Utils.writeIntData(this, "leftChoseIndex", leftChoseIndex);
            Utils.writeIntData(this, "rightChoseIndex", rightChoseIndex);
            Utils.writeStringData(this, "mCateGory", getString(R.string.con_bg_type6));
            Utils.writeStringData(this, "mCateGoryId", mCateGoryId);

            Utils.writeIntData(this, "serLeftChoseIndex", serLeftChoseIndex);
            Utils.writeIntData(this, "serRightChoseIndex", serRightChoseIndex);
            Utils.writeStringData(this, "mSerCateGory", mSerCateGory);
            Utils.writeStringData(this, "mSerCateGoryId", mSerCateGoryId);


            rlNotice.setVisibility(View.GONE);


            // mIsAuth is static and shared across instances. Here it selects either the image
            // background or plain white for the header.
            if (ShopOrgHomeActivity.mIsAuth == 1) {
                rlTopBg.setBackgroundResource(R.mipmap.org_home_top_bg);
            } else {
                rlTopBg.setBackgroundColor(getColor(R.color.white));

            }



            // mShopId is static and supplies the orgId of every request in this class, so it is
            // cleared last.
            ShopOrgHomeActivity.mShopId = "";

        } catch (Exception e) {

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Make getIntent() return the newly delivered intent
        setIntent(intent);

        try {

            // getStringExtra returns null when "mec_id" is absent, so mShopId can become null here
            // rather than "".
            ShopOrgHomeActivity.mShopId = getIntent().getStringExtra("mec_id");
            getIntent().getStringExtra("manufacturer");

        } catch (Exception e) {

        }

    }

    public void orgInfo() {
        tvShopCenter.setVisibility(View.GONE);


        tvTestSer.setVisibility(View.VISIBLE);
        tvSecondIns.setVisibility(View.VISIBLE);

    }


    /**
     * Tab 1. Each tab method highlights its own label and underline, resets the other three, and
     * shows only its own panel.
     */
    public void shopHome() {
        mTabIndex = 1;

        isPos = -1;

        tvShopHome.setTextColor(getColor(R.color.ins_con_top_bg));
        tvTestSer.setTextColor(getColor(R.color.find_test_jgtj));
        tvSecondIns.setTextColor(getColor(R.color.find_test_jgtj));
        tvTalentRec.setTextColor(getColor(R.color.find_test_jgtj));

        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvTestSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvSecondIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTalentRec.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


        // The claim images are switched only while mIsAuth is -1. Other values leave them as they
        // are.
        if (mIsAuth==-1) {
            imgClaim.setVisibility(View.VISIBLE);
            imgListClaim.setVisibility(View.GONE);

        }


        llShopHome.setVisibility(View.VISIBLE);

        llSecondIns.setVisibility(View.GONE);
        llSerInfo.setVisibility(View.GONE);
        llPosition.setVisibility(View.GONE);

    }


    /**
     * Tab 2 uses search type 1 and builds a fresh two-column staggered grid before loading
     * services.
     */
    public void testService() {

        mTabIndex = 2;

        isPos = -1;

        mSearchType = 1;

        tvTestSer.setTextColor(getColor(R.color.ins_con_top_bg));
        tvShopHome.setTextColor(getColor(R.color.find_test_jgtj));
        tvSecondIns.setTextColor(getColor(R.color.find_test_jgtj));
        tvTalentRec.setTextColor(getColor(R.color.find_test_jgtj));

        tvTestSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvSecondIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTalentRec.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        llShopHome.setVisibility(View.GONE);

        llSecondIns.setVisibility(View.GONE);

        llPosition.setVisibility(View.GONE);

        if (mIsAuth==-1) {

            imgClaim.setVisibility(View.GONE);

            imgListClaim.setVisibility(View.VISIBLE);

        }


        mSerManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSerInfo.setLayoutManager(mSerManager);

        getTestService();

    }


    /**
     * Tab 3 is the only tab that sets mSearchType to 2. It reloads with the current field type,
     * keywords, sort and category filters.
     */
    public void secondIns() {
        mTabIndex = 3;

        isPos = -1;

        mSearchType = 2;

        tvSecondIns.setTextColor(getColor(R.color.ins_con_top_bg));
        tvTestSer.setTextColor(getColor(R.color.find_test_jgtj));
        tvShopHome.setTextColor(getColor(R.color.find_test_jgtj));
        tvTalentRec.setTextColor(getColor(R.color.find_test_jgtj));

        tvSecondIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvTestSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTalentRec.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        llSecondIns.setVisibility(View.VISIBLE);

        llShopHome.setVisibility(View.GONE);

        llSerInfo.setVisibility(View.GONE);

        llPosition.setVisibility(View.GONE);

        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);


    }


    /**
     * Tab 4 is the only tab that sets isPos to 1. The others reset it to -1.
     */
    public void talentRec() {

        mTabIndex = 4;

        isPos = 1;

        mSearchType = 1;

        tvTalentRec.setTextColor(getColor(R.color.ins_con_top_bg));
        tvTestSer.setTextColor(getColor(R.color.find_test_jgtj));
        tvSecondIns.setTextColor(getColor(R.color.find_test_jgtj));
        tvShopHome.setTextColor(getColor(R.color.find_test_jgtj));

        tvTalentRec.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.shop_home_line);
        tvTestSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvSecondIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvShopHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        llSecondIns.setVisibility(View.GONE);

        llShopHome.setVisibility(View.GONE);

        llSerInfo.setVisibility(View.GONE);

        getPosition(mKeywords);

    }

    /**
     * Loads the shop detail for mShopId and fills the header. The Authorization header is
     * GlobalVar.bearer followed by the login token.
     */
    public void getMecDetail() {

        Utils.showDialog(ShopOrgHomeActivity.this);

        final FormBody requestBody = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();

        final Request request = new Request.Builder()
                .url("https://www.testmall.example/api/user/pub/org/shop/detail")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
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

                    // onResponse runs on an OkHttp worker thread. The body is read there, and
                    // every view change is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {

                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");

                                // A forbidden shop shows the llNoShop panel on a white status bar,
                                // and the back icon is made visible only in the other case.
                                // Parsing continues in both cases.
                                if (data.optBoolean("forbidden")) {

                                    StatusBarUtil.setDrawable(ShopOrgHomeActivity.this, R.color.white);

                                    llNoShop.setVisibility(View.VISIBLE);
                                } else {
                                    IFVBack.setVisibility(View.VISIBLE);

                                }

                                mShopName = data.getString("orgName");
                                if (Utils.isEmptyStr(mShopName)) {
                                    tvShopHomeName.setText(mShopName);
                                }


                                String address = data.getString("regionName");

                                String s = "address----------" + address;

                                if (Utils.isEmptyStr(address)) {
                                    tvShopAds.setVisibility(View.VISIBLE);
                                    tvShopAds.setText(address);
                                }

                                helpStatus = data.optBoolean("helpStatus");

                                if (helpStatus) {
                                    imgShopBf.setVisibility(View.VISIBLE);
                                }


                                // settlementDate is read only when userId is non-zero. Otherwise
                                // mSettlementDate keeps its earlier value, which is null on first
                                // load.
                                if (data.optInt("userId") != 0) {
                                    mSettlementDate = data.getString("settlementDate");
                                }



                                // Auth state is derived here only when mIsClickCol is not 1:
                                // orgIsAuth(1) or orgIsAuth(2) depending on mSettlementDate.
                                if (mIsClickCol != 1) {

                                    if (Utils.isEmptyStr(mSettlementDate)) {
                                        orgIsAuth(1);

                                    } else {
                                        orgIsAuth(2);
                                    }
                                }


                                int viewCount = data.optInt("browseCount");
                                String countContent;
                                // Counts are shown as whole thousands or ten-thousands with
                                // integer division, e.g. 4560 gives 4 with view_count_tip1 and
                                // 123456 gives 12 with view_count_tip2. Below 1000 only the fixed
                                // view_count_tip text is shown.
                                if (viewCount < 1000) {
                                    countContent = getString(R.string.view_count_tip);
                                } else if (viewCount >= 1000 && viewCount < 10000) {
                                    countContent = (viewCount / 1000) + getString(R.string.view_count_tip1);
                                } else {
                                    countContent = (viewCount / 10000) + getString(R.string.view_count_tip2);
                                }
                                tvViewCount.setText(getString(R.string.order_browse_records_tip) + countContent);


                                if (data.optBoolean("collection")) {
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collectioned, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_col));
                                } else {

                                    // For an uncollected shop, the icon depends on the same
                                    // mSettlementDate check that drives orgIsAuth.
                                    if (!Utils.isEmptyStr(mSettlementDate)) {
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.un_auth_shop_home_uncol, 0, 0);

                                    } else {
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collection, 0, 0);

                                    }

                                    tvShopCol.setText(getString(R.string.mec_un_col));

                                }


                                mShopLogo = data.getString("logo");

                                // The response can arrive after the activity is gone, and
                                // Glide.with on a destroyed activity throws, so the logo is loaded
                                // only while the activity is alive.
                                if (!isDestroyed()) {

                                    if (Utils.isEmptyStr(mShopLogo)) {
                                        imgShopLogo.setVisibility(View.VISIBLE);

                                        Glide.with(ShopOrgHomeActivity.this)
                                                .load(mShopLogo)
                                                .placeholder(R.mipmap.org_default)
                                                .transform(new GlideRoundTransform(5))
                                                .into(imgShopLogo);

                                    } else {
                                        tvHead.setVisibility(View.VISIBLE);

                                        Utils.setOrgIcon(ShopOrgHomeActivity.this, mShopName, tvHead, 15, 2);

                                    }


                                }

                                // optString gives an empty string when userId is missing, unlike
                                // the getString calls above, which throw and end the whole update.
                                orgImUserId = data.optString("userId");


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
     * Requests recommendation type 1 for the current shop. Each parsed item is appended to
     * mRecData, which backs the carousel and the dot count.
     */
    public void getShopRecommend() {

        Utils.showDialog(ShopOrgHomeActivity.this);

        final FormBody requestBody = new FormBody.Builder()
                .add("type", String.valueOf(1))
                .add("orgId", mShopId)
                .build();

        final Request request = new Request.Builder()
                .url("https://www.testmall.example/api/elastic/pub/product/recommend/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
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

                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {

                                JSONObject object = new JSONObject(result);

                                // A missing or non-array "data" makes getJSONArray throw a
                                // JSONException. The catch below absorbs it, so neither tvNoRec
                                // nor llRec is changed.
                                JSONArray jsonArray = object.getJSONArray("data");

                                if (jsonArray != null && jsonArray.length() > 0) {

                                    tvNoRec.setVisibility(View.GONE);
                                    llRec.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);

                                        // A new bean is made for each element, so every list entry
                                        // is a separate object. mIBean ends up holding the last
                                        // one.
                                        mIBean = new InsConBean();

                                        mIBean.setIc_id(obj.optString("id"));
                                        mIBean.setIc_orgId(obj.optString("orgId"));
                                        mIBean.setIc_name(obj.optString("productName"));
                                        mIBean.setIc_icon(obj.optString("productPic"));
                                        double price = obj.optDouble("itemPrice");
                                        mIBean.setIc_price(price);

                                        mRecData.add(mIBean);
                                    }


                                    // Page indicator dots, the first one highlighted
                                    for (int i = 0; i < mRecData.size(); i++) {
                                        View rapperView = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                                        ImageView imgPoint = rapperView.findViewById(R.id.imgPoint);
                                        // On first fill only the first dot is highlighted,
                                        // matching the starting page of the carousel.
                                        if (i == 0) {
                                            imgPoint.setBackgroundResource(R.mipmap.item_pro);
                                        }
                                        llPoint.addView(rapperView);

                                    }

                                    goodsRec();


                                } else {
                                    tvNoRec.setVisibility(View.VISIBLE);
                                    llRec.setVisibility(View.GONE);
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
     * Binds mRecData to the auto-scrolling carousel, snaps one item per page and keeps the
     * indicator dots in step with the snapped item.
     */
    public void goodsRec() {

        mGAdapter = new GoodsRecAdapter(ShopOrgHomeActivity.this, mRecData);

        rvRecGoods.setAdapter(mGAdapter);

        mGAdapter.setOnItemClickListener(new GoodsRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {

                // With no network the detail page is not opened, and the no-network screen is
                // shown instead.
                if (!isNetWork) {
                    toNoNetWork();

                } else {


                    // Click positions are reduced modulo the list size, e.g. position 7 with 3
                    // items opens item 1. This needs at least one item; goodsRec is only called
                    // after the loop has added some.
                    int realPosition = position % mRecData.size();

                    String goodsId = mRecData.get(realPosition).getIc_id();

                    Intent intent_detail = new Intent(ShopOrgHomeActivity.this, SerDetailActivity.class);
                    intent_detail.putExtra("ser_id", goodsId);
                    startActivity(intent_detail);
                }

            }
        });

        final PagerSnapHelper snapHelper = new PagerSnapHelper();

        // attachToRecyclerView throws IllegalStateException if the view already has an
        // OnFlingListener, so the old one is cleared first to let goodsRec run again on the same
        // view.
        rvRecGoods.setOnFlingListener(null);

        snapHelper.attachToRecyclerView(rvRecGoods);

        rvRecGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View view = snapHelper.findSnapView(mRecManager);
                int mCurrentPosition = rvRecGoods.getChildPosition(view);


                // With no snapped view the position is RecyclerView.NO_POSITION (-1), and -1 % n
                // stays -1 in Java, so no dot matches and every dot is drawn as normal.
                int currentPosition = mCurrentPosition % mRecData.size();

                // Rebuild the indicator dots and highlight the current page
                if (llPoint != null) {
                    llPoint.removeAllViews();
                }
                for (int i = 0; i < mRecData.size(); i++) {
                    View rapperView = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                    ImageView imgPoint = rapperView.findViewById(R.id.imgPoint);
                    llPoint.addView(rapperView);

                    for (int j = 0; j < llPoint.getChildCount(); j++) {

                        View point = llPoint.getChildAt(j);
                        ImageView imgprg = point.findViewById(R.id.imgPoint);

                        if (currentPosition == j) {

                            imgprg.setBackgroundResource(R.mipmap.item_pro);

                        } else {

                            imgprg.setBackgroundResource(R.mipmap.item_normal);
                        }
                    }


                }

            }
        });

        // Polling starts only after the adapter, click listener and snap helper are in place;
        // onDestroy calls stop() on the same view.
        rvRecGoods.start();

    }

}
