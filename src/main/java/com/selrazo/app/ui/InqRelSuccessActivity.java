/*
 * Shows a success screen after an inquiry is released, with actions to go back, continue or view
 * the user's inquiries. Below them is a two-column grid of recommended goods that is fetched page
 * by page. relInit attaches the adapter through recGoodsInfo before the first getRecGoods request.
 * getRecGoods posts pageNum and pageSize and then, on the UI thread, fills mGoodsData, which the
 * adapter shows. The scroll listener raises mPageNum and asks again when the scroll view reaches
 * its end. Tapping an item opens a detail screen chosen by the item's type.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.MineRecGoodsAdapter;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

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

public class InqRelSuccessActivity extends BaseActivity {

    @BindView(R.id.tvRelContinue)
    public TextView tvRelContinue;
    /**
     * Points at the most recently initialised screen and is assigned in relInit.
     */
    @SuppressLint("StaticFieldLeak")
    public static InqRelSuccessActivity instance;
    @BindView(R.id.rvRecGoods)
    public RecyclerView mRvRecGoods;
    @BindView(R.id.llRecGoods)
    public LinearLayout llRecGoods;
    @BindView(R.id.nsvInqSuc)
    public NestedScrollView nsvInqSuc;
    /**
     * Reused as the bean under construction for each parsed item in getRecGoods; every added entry
     * is a new object.
     */
    public HotSerBean mGoodsBean;
    /**
     * Backing list for the adapter: page 1 clears it, later pages append to it, and it is never
     * reassigned.
     */
    public List<HotSerBean> mGoodsData = new ArrayList<>();
    public MineRecGoodsAdapter mGoodsAdapter;
    public StaggeredGridLayoutManager mGoodsManager;
    /**
     * The 1-based page to request. The scroll listener raises it before a request, and it is
     * lowered again if that request fails.
     */
    public int mPageNum = 1;
    public int mPageSize = 30;
    /**
     * Item count from the server's "total" field, used to work out the number of pages.
     */
    public int mSerTotal;
    /**
     * Holds one slot per span of mGoodsManager and is refilled on every scroll event.
     */
    public int[] lastPositions;
    public int lastVisibleItemPosition = -1;
    /**
     * Read from the "inquiry_type1" extra, and -1 when that extra is absent.
     */
    public int mInqType = -1;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inq_release_success);
        unbinder = ButterKnife.bind(this);
        relInit();
    }

    @OnClick(R.id.tvViewInq)
    public void tvViewInq() {
        // When logged out, the inherited oneKeyLoginUtil starts login instead of opening the
        // inquiry list.
        if (GlobalVar.isLogin) {
            Intent myInquiryIntent = new Intent(this, MyInquiryActivity.class);
            myInquiryIntent.putExtra("inquiry_type", 1);
            startActivity(myInquiryIntent);
        } else {
            oneKeyLoginUtil.oneKeyLogin("");
        }
    }

    @OnClick(R.id.tvRelContinue)
    public void tvRelContinue() {
        finish();
    }

    public final void relInit() {
        instance = this;
        mInqType = getIntent().getIntExtra("inquiry_type1", -1);
        // Any value other than 1, including the -1 default, makes the continue button visible.
        if (mInqType != 1){
            tvRelContinue.setVisibility(View.VISIBLE);
        }
        mGoodsManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvRecGoods.setLayoutManager(mGoodsManager);
        // The adapter must exist before getRecGoods runs, because responses only notify an
        // existing adapter.
        recGoodsInfo();
        nsvInqSuc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int totalPage;
                // A staggered grid can end each column at a different item, so the last visible
                // position of every span is collected and the largest is kept.
                lastPositions = new int[mGoodsManager.getSpanCount()];
                mGoodsManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition = Utils.findMax(lastPositions);
                int itemCount = mGoodsManager.getItemCount();
                // load the next page once scrolled to the bottom
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The end is reached when scrollY equals the child height minus the viewport
                    // height, for example 2400 - 1600 = 800. Then, with mSerTotal 75 and mPageSize
                    // 30, ceil(2.5) gives 3 pages, so bottom scrolls fetch page 2 and then page 3.
                    totalPage = (int) (Math.ceil(mSerTotal * 1.0 / mPageSize));
                    // Fewer than mPageSize items loaded means there is nothing more to page, so no
                    // request is made.
                    if (itemCount >= mPageSize && mPageNum < totalPage) {
                        mPageNum++;
                        getRecGoods();
                        mGoodsManager.scrollToPosition(lastVisibleItemPosition);
                    }

                }
            }
        });
        getRecGoods();
    }

    /**
     * Sends the request for the current mPageNum without blocking. The reply arrives on an OkHttp
     * thread, and every list and view change is posted to the UI thread.
     */
    public void getRecGoods() {
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-api.example/api/elastic/app/recommend")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the scroll listener's increment, so the next bottom scroll asks
                        // for the same page again; page 1 stays at 1.
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() blocks while it reads, so the body is read here on the network
                    // thread and only the text is passed to the UI thread.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Page 1 replaces the list, and later pages add to the end of it.
                                if (mPageNum == 1) {
                                    mGoodsData.clear();
                                }
                                JSONObject mRecGoodsObject = new JSONObject(result);
                                mRecGoodsObject.optInt("code");
                                mSerTotal = mRecGoodsObject.optInt("total");
                                JSONArray mRecGoodsArray = mRecGoodsObject.getJSONArray("data");
                                // The section is shown only for a non-empty page while the user is
                                // logged in; an empty page hides it.
                                if (mRecGoodsArray != null && mRecGoodsArray.length() > 0) {
                                    if (GlobalVar.isLogin) {
                                        llRecGoods.setVisibility(View.VISIBLE);
                                    }
                                    for (int i = 0; i < mRecGoodsArray.length(); i++) {
                                        JSONObject goodsInfo = mRecGoodsArray.getJSONObject(i);
                                        int type = goodsInfo.optInt("type");
                                        mGoodsBean = new HotSerBean();
                                        // Type 1 reads a productBean object and type 2 a
                                        // commodityBean object. Their differing name, picture and
                                        // price keys are mapped onto the same bean fields.
                                        switch (type) {
                                            case 1:
                                                JSONObject mGoodsObject = goodsInfo.getJSONObject("productBean");
                                                mGoodsBean.setId(mGoodsObject.optString("id"));
                                                mGoodsBean.setGoodsType(type);
                                                mGoodsBean.setOrgId(mGoodsObject.optString("orgId"));
                                                mGoodsBean.setAuthStatus(mGoodsObject.optString("authStatus"));
                                                mGoodsBean.setProductName(mGoodsObject.optString("productName"));
                                                mGoodsBean.setOrgName(mGoodsObject.optString("orgName"));
                                                mGoodsBean.setProductPic(mGoodsObject.optString("productPic"));
                                                mGoodsBean.setCollectCount(mGoodsObject.optString("collectCount"));
                                                // Brackets, quotes and commas are stripped from the
                                                // placeDeliveryList text, so ["x","y"] becomes xy
                                                // before Utils.addressRelease. An empty result
                                                // leaves the region code unset.
                                                String pendAddress1 = mGoodsObject.optString("placeDeliveryList").replace("[", "").replace("]", "").replace("\"", "").replace(",", "");
                                                if (Utils.isNotEmptyStr(pendAddress1)) {
                                                    mGoodsBean.setRegionCode(Utils.addressRelease(pendAddress1));
                                                }
                                                double price1 = mGoodsObject.optDouble("itemPrice");
                                                mGoodsBean.setItemPrice(price1);
                                                break;
                                            case 2:
                                                JSONObject mSerObject = goodsInfo.getJSONObject("commodityBean");
                                                mGoodsBean.setId(mSerObject.optString("id"));
                                                mGoodsBean.setGoodsType(type);
                                                mGoodsBean.setOrgId(mSerObject.optString("orgId"));
                                                mGoodsBean.setAuthStatus(mSerObject.optString("authStatus"));
                                                mGoodsBean.setProductName(mSerObject.optString("title"));
                                                mGoodsBean.setOrgName(mSerObject.optString("orgName"));
                                                mGoodsBean.setProductPic(mSerObject.optString("picture"));
                                                mGoodsBean.setCollectCount(mSerObject.optString("collectCount"));
                                                String pendAddress2 = mSerObject.optString("placeDeliveryList").replace("[", "").replace("]", "").replace("\"", "").replace(",", "");
                                                if (Utils.isNotEmptyStr(pendAddress2)) {
                                                    mGoodsBean.setRegionCode(Utils.addressRelease(pendAddress2));
                                                }
                                                double price2 = mSerObject.optDouble("price");
                                                mGoodsBean.setItemPrice(price2);
                                                break;
                                        }
                                        mGoodsData.add(mGoodsBean);
                                    }
                                    if (mGoodsAdapter != null) {
                                        // A full redraw covers both the refilled page 1 and pages
                                        // that were appended.
                                        mGoodsAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    llRecGoods.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Any JSON or field error hides the recommendation section.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (llRecGoods != null) {
                                                llRecGoods.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                            }
                        }
                    });
                } else {
                    // On an unsuccessful HTTP status the body is closed without being read, and
                    // the section is hidden.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llRecGoods != null) {
                                llRecGoods.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    //-- 设置推荐产品适配器属性及添加点击事件 --//
    public void recGoodsInfo() {
        // The list passed here is the same object that getRecGoods later clears and appends to.
        // The 2 and the Glide request manager are handed to the adapter as they are.
        mGoodsAdapter = new MineRecGoodsAdapter(InqRelSuccessActivity.this, mGoodsData, 2, Glide.with(this));
        mRvRecGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new MineRecGoodsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // isNetWork and toNoNetWork come from BaseActivity. With no network, toNoNetWork
                // runs and no detail screen opens.
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String goodsId = mGoodsData.get(position).getId();
                Intent detailIntent = null;
                double itemPrice = mGoodsData.get(position).getItemPrice();
                String orgId = mGoodsData.get(position).getOrgId();
                int type = mGoodsData.get(position).getGoodsType();
                // Type 1 opens SerDetailActivity with ser_ keys and type 2 opens
                // NewInsDetailActivity with ins_ keys; both also get orgId as mec_id.
                switch (type) {
                    case 1:
                        detailIntent = new Intent(InqRelSuccessActivity.this, SerDetailActivity.class);
                        detailIntent.putExtra("ser_id", goodsId);
                        detailIntent.putExtra("ser_item_price", itemPrice);
                        break;
                    case 2:
                        detailIntent = new Intent(InqRelSuccessActivity.this, NewInsDetailActivity.class);
                        detailIntent.putExtra("ins_id", goodsId);
                        detailIntent.putExtra("ins_item_price", itemPrice);
                        break;
                }
                detailIntent.putExtra("mec_id", orgId);
                startActivity(detailIntent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate, since the binding's unbind throws if it is
        // called twice.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
