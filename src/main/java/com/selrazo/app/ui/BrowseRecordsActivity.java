/*
 * Shows the user's browsing history as a paged list, one category at a time, picked from a row of
 * horizontal tabs. broInit sets up the list and its adapter, adds a bottom-of-list scroll
 * listener, fetches page 1 of type 0 and then builds the tabs. getRecordsInfo posts pageNum,
 * pageSize and type to the history endpoint and, on the UI thread, clears mRecordsData for page 1
 * and appends the parsed rows. The scroll listener, the tab clicks and the delete flow all share
 * mPageNum, mPageLoading, mType and mRecordsData; tab switches and delete results reset mPageNum
 * to 1 before fetching. Tapping a row opens a detail screen chosen by mType, and deleting a row
 * removes it locally, then calls recordsRemove, which reloads from page 1.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.BrowseRecordsAdapter;
import com.selrazo.app.bean.BrowseRecordsBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.UniProManager;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.SlideRecyclerView;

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

public class BrowseRecordsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_menu)
    public TextView tvMenu;
    @BindView(R.id.llBroRecType)
    public LinearLayout llBroRecType;
    @BindView(R.id.hsBroRecords)
    public HorizontalScrollView hsBroRecords;
    @BindView(R.id.srvBrowseRecords)
    public SlideRecyclerView srvBrowseRecords;
    @BindView(R.id.tvNoRecords)
    public TextView tvNoRecords;
    /**
     * Tab labels in display order. The click handler turns a tab's index into the server type, so
     * this order must match that mapping.
     */
    public List<String> mRecTitleList = new ArrayList<>();
    public MyLinearLayoutManager mManager;
    /**
     * Rows per request. It is also the divisor for the page count, and the least number of loaded
     * rows before the scroll listener will ask for more.
     */
    public int mPageSize = 20;
    /**
     * 1-based page sent to the server. Page 1 makes the response replace mRecordsData; higher
     * pages append to it.
     */
    public int mPageNum = 1;
    /**
     * True while a next-page request is pending, so an idle scroll at the bottom can't start a
     * second one. The success, non-success and failure callbacks all set it back to false.
     */
    private boolean mPageLoading;
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    public BrowseRecordsAdapter mRecAdapter;
    public List<BrowseRecordsBean> mRecordsData = new ArrayList<>();
    public BrowseRecordsBean mBRBean;
    /**
     * Server category code for the current tab: 0 to 3 for the first four tabs, 5 and 6 for the
     * last two. It starts at 0, so the first load is the first tab.
     */
    public int mType;
    /**
     * Total record count from the last response, used to work out how many pages exist.
     */
    public int mTotal;
    public String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_record);
        unbinder = ButterKnife.bind(this);
        // ButterKnife.bind has to run before broInit, because broInit uses the bound views at
        // once.
        broInit();
    }

    /**
     * Order matters here: the adapter is attached before the listeners and the first fetch, and
     * the tabs are built last.
     */
    public final void broInit() {
        tvTitle.setText(getString(R.string.mine_common_fun5));
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu, 44);

        mManager = new MyLinearLayoutManager(this);
        srvBrowseRecords.setLayoutManager(mManager);
        DividerItemDecoration dividerLine = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.item_divier_line);
        dividerLine.setDrawable(drawable);
        srvBrowseRecords.addItemDecoration(dividerLine);

        // The adapter is built over the shared mRecordsData before the first fetch, so responses
        // only need to change that list and notify.
        recordsInfo();

        srvBrowseRecords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mManager.getChildCount();
                int totalItemCount = mManager.getItemCount();
                lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
                //滚动停止并且最后一个是可见的就代表到底了
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    // The page count rounds up. mTotal 45 with mPageSize 20 gives ceil(2.25) = 3,
                    // so pages 2 and 3 load on later scrolls, and the bottom toast shows once
                    // mPageNum is 3.
                    int totalPage = (int) Math.ceil((mTotal * 1.0) / mPageSize);
                    // At least one full page must be loaded, so a list shorter than mPageSize
                    // never pages or shows the bottom toast. mPageLoading stops repeat requests
                    // while a page is pending.
                    if (totalItemCount >= mPageSize && !mPageLoading) {
                        if (mPageNum < totalPage) {
                            // mPageNum is advanced before the request is sent; the failure
                            // callback steps it back so the same page is asked for again.
                            mPageNum++;
                            mPageLoading = true;
                            getRecordsInfo(mType);
                            // Keeps the view on the row that was last visible while the next page
                            // loads.
                            mManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort1(BrowseRecordsActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });

        // Runs after the first layout only. The scroll is posted so it happens after the layout
        // pass finishes, and the listener removes itself so later layouts don't jump back to
        // lastPosition and lastOffset.
        srvBrowseRecords.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //恢复滚动位置
                srvBrowseRecords.post(() -> mManager.scrollToPositionWithOffset(lastPosition, lastOffset));
                //移除
                srvBrowseRecords.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The first load uses mType 0. The tabs are built only after this request is enqueued.
        getRecordsInfo(mType);
        recTitleInfo();
    }

    /**
     * Row index and pixel offset restored by the one-time layout listener; both start at 0.
     */
    public int lastPosition = 0, lastOffset = 0;


    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        rightMenu(tvMenu, 6);
    }

    //分类
    public void recTitleInfo() {
        mRecTitleList.add(getString(R.string.home_type1));
        mRecTitleList.add(getString(R.string.ins_goods));
        mRecTitleList.add(getString(R.string.laboratory));
        mRecTitleList.add(getString(R.string.home_type4));
        mRecTitleList.add(getString(R.string.col_position));
        mRecTitleList.add(getString(R.string.home_news_title1));
        // One inflated tab per title. The first tab starts highlighted to match the initial mType
        // of 0. The underline views are hidden, so only the text colour marks the selected tab.
        for (int i = 0; i < mRecTitleList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.news_title_item, null);
            TextView tvTabTitle = view.findViewById(R.id.text_news_item_title);
            TextView tvTabLine = view.findViewById(R.id.text_news_item_line);
            tvTabLine.setVisibility(View.GONE);
            if (i == 0) {
                tvTabTitle.setTextColor(getColor(R.color.home_top_blue));
                tvTabLine.setBackgroundColor(getColor(R.color.home_top_blue));
            }
            tvTabTitle.setText(mRecTitleList.get(i));
            llBroRecType.addView(view);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps tab index to server type: 0 to 3 pass through, 4 becomes 5 and 5
                    // becomes 6, so no tab requests type 4. For example, the fifth tab (index 4)
                    // loads type 5, and its rows open as positions.
                    mType = position;
                    if (position == 4)
                        mType = 5;//招聘
                    if (position == 5)
                        mType = 6;//资讯
                    // A new type restarts at page 1, so the response replaces the old rows instead
                    // of appending to them.
                    mPageNum = 1;
                    mManager.scrollToPosition(0);
                    for (int j = 0; j < llBroRecType.getChildCount(); j++) {
                        TextView tvTabTitle = llBroRecType.getChildAt(j).findViewById(R.id.text_news_item_title);
                        TextView tvTabLine = llBroRecType.getChildAt(j).findViewById(R.id.text_news_item_line);
                        if (position == j) {
                            tvTabTitle.setTextColor(getColor(R.color.home_top_blue));
                            tvTabLine.setBackgroundColor(getColor(R.color.home_top_blue));
                        } else {
                            tvTabTitle.setTextColor(getColor(R.color.order_copy));
                        }

                        // Centres the tapped tab. With a 1080 px screen and a 200 px tab whose
                        // left edge is at 900, the offset is (1080 - 200) / 2 = 440, and the
                        // scroll target is 900 - 440 = 460.
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        int itemWidth = llBroRecType.getChildAt(position).getWidth();
                        int scrollX = (screenWidth - itemWidth) / 2;
                        scrollX = llBroRecType.getChildAt(position).getLeft() - scrollX;
                        hsBroRecords.smoothScrollTo(scrollX, 0);
                        getRecordsInfo(mType);
                    }
                }
            });

        }
    }


    //接口请求
    public void getRecordsInfo(int type) {
        // The loading dialog shows only when the type differs from the one stored after the last
        // successful load. Paging and reloads of the same type therefore run without it.
        if (Utils.readIntData(this, "recType") != type)
            Utils.showDialog(this);//去除每次点击的提示
        RequestBody formBody = new FormBody.Builder().add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize)).add("type", String.valueOf(type)).build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.lab-portal.example/api/user/member/history/list")
                .post(formBody)
                .build();
        // Callbacks run on an OkHttp background thread, so every view or state change is handed to
        // runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    // A failed next page is asked for again on the next scroll.
                    if (mPageLoading && mPageNum > 1) mPageNum--;
                    mPageLoading = false;
                    Utils.dismissDialog();
                    ToastUtils.showShort(BrowseRecordsActivity.this, e.getMessage());
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read here, off the UI thread, and only the resulting string is
                    // passed to the UI runnable.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPageLoading = false;
                            try {
                                // getRecordsInfo compares against this stored type to decide
                                // whether to show the dialog next time.
                                Utils.writeIntData(BrowseRecordsActivity.this, "recType", type);
                                // Page 1 replaces the list; later pages append below the rows
                                // already there.
                                if (mPageNum == 1) {
                                    mRecordsData.clear();
                                }
                                if (mRecAdapter != null) {
                                    // The adapter is given the type of this response before the
                                    // new rows are added.
                                    mRecAdapter.setBroType(type);
                                    mRecAdapter.notifyDataSetChanged();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // total, code and data are read with getInt and getJSONArray,
                                // which throw when a key is missing. The catch below then shows
                                // the exception message as a toast.
                                mTotal = jsonObject.getInt("total");
                                int code = jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty data array hides the list and shows the no-records
                                // text, whatever the page number.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    srvBrowseRecords.setVisibility(View.VISIBLE);
                                    tvNoRecords.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject json = jsonArray.getJSONObject(i);
                                        // One bean serves every category, so each record fills the
                                        // goods, lab, bid, position and news fields alike. The opt
                                        // getters give defaults for keys a record lacks, and the
                                        // click handler reads only the id getter that matches
                                        // mType.
                                        mBRBean = new BrowseRecordsBean();
                                        mBRBean.setGoodsId(json.optString("goodsId"));
                                        mBRBean.setHistoryId(json.optString("historyId"));
                                        mBRBean.setGoodsName(json.optString("goodsName"));
                                        mBRBean.setOrgName(json.optString("orgName"));
                                        mBRBean.setOrgId(json.optString("orgId"));
                                        mBRBean.setPic(json.optString("pic"));
                                        mBRBean.setPrice(json.optDouble("price"));
                                        mBRBean.setAuthStatus(json.optInt("authStatus"));
                                        mBRBean.setActivityType(json.optInt("activityType"));
                                        mBRBean.setLabIcon(json.optString("image"));
                                        mBRBean.setLabFiled(json.optString("field"));
                                        // The lab name comes from title when the record has that
                                        // key, otherwise from name.
                                        if (json.has("title")) {
                                            mBRBean.setLabName(json.optString("title"));
                                        } else {
                                            mBRBean.setLabName(json.optString("name"));
                                        }
                                        // The same id value is copied into the lab, bid, position
                                        // and news id fields.
                                        mBRBean.setLabId(json.optString("id"));
                                        mBRBean.setLabCertificate(json.optString("certificate"));
                                        mBRBean.setLabAddress(json.optString("regionName"));

                                        mBRBean.setBidId(json.optString("id"));
                                        mBRBean.setBidTitle(json.optString("title"));
                                        mBRBean.setBidLocation(json.optString("location"));
                                        mBRBean.setBidPayType(json.optInt("payType"));
                                        mBRBean.setBidType(json.optString("type"));
                                        mBRBean.setBidTime(json.optString("releaseDate"));

                                        mBRBean.setPosId(json.optString("id"));
                                        mBRBean.setPosName(json.optString("positionName"));
                                        mBRBean.setPosMoney(json.optString("salary"));
                                        mBRBean.setPosAddress(json.optString("regionName"));
                                        mBRBean.setPosTime(json.optString("createTime"));

                                        mBRBean.setPosEducation(json.optString("education"));
                                        mBRBean.setPosTitle(json.optString("title"));
                                        mBRBean.setPosType(json.optString("positionType"));
                                        mBRBean.setPosCompany(json.optString("orgName"));
                                        mBRBean.setPosExperience(json.optString("experience"));
                                        mBRBean.setPosOrgScale(json.optString("orgScale"));

                                        mBRBean.setNewsId(json.optString("id"));
                                        mBRBean.setNewsTitle(json.optString("title"));
                                        mBRBean.setNewsTime(json.optString("createTime"));
                                        mBRBean.setNewsBrowser(json.optString("hits"));
                                        mBRBean.setNewsPic(json.optString("thumbnail"));
                                        mBRBean.setNewsTime(json.optString("pubDate"));
                                        mRecordsData.add(mBRBean);
                                    }
                                } else {
                                    tvNoRecords.setVisibility(View.VISIBLE);
                                    srvBrowseRecords.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                String mMessage = "e------------" + e.getMessage();
                                ToastUtils.showShort(BrowseRecordsActivity.this, e.getMessage());
                            }
                        }
                    });
                } else {
                    // The status message is taken and the response closed here, since this branch
                    // never reads the body.
                    String failMsg = response.message();
                    response.close();
                    runOnUiThread(() -> {
                        mPageLoading = false;
                        Utils.dismissDialog();
                        ToastUtils.showShort(BrowseRecordsActivity.this, failMsg);
                    });
                }
            }
        });
    }

    //浏览记录删除
    public void recordsRemove(String historyId) {
        // The dialog is closed in the failure path and in the successful-response path.
        Utils.showDialog(BrowseRecordsActivity.this);
        RequestBody formBody = new FormBody.Builder().add("historyId", historyId).build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.lab-portal.example/api/user/member/history/remove")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    Utils.dismissDialog();
                    ToastUtils.showShort(BrowseRecordsActivity.this, e.getMessage());
                    // After a network failure the list still reloads from page 1. This replaces
                    // the locally trimmed list with the server's current one.
                    mPageNum = 1;
                    getRecordsInfo(mType);
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String msg = jsonObject.getString("msg");
                                // data is a boolean result. True shows a success toast and reloads
                                // page 1; false shows the server's msg, and the row already
                                // removed locally stays gone.
                                boolean data = jsonObject.getBoolean("data");
                                if (data) {
                                    ToastUtils.showShort(BrowseRecordsActivity.this, getString(R.string.records_remove_success));
                                    mPageNum = 1;
                                    getRecordsInfo(mType);
                                } else {
                                    ToastUtils.showShort(BrowseRecordsActivity.this, msg);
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

    //数据接受
    public void recordsInfo() {

        // The adapter holds the same list object that getRecordsInfo clears and fills.
        mRecAdapter = new BrowseRecordsAdapter(this, mRecordsData);
        srvBrowseRecords.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new BrowseRecordsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String itemId = mRecordsData.get(position).getGoodsId();
                double itemPrice = mRecordsData.get(position).getPrice();
                String itemOrgId = mRecordsData.get(position).getOrgId();

                String itemInfo = "itemId===" + itemId + itemPrice + itemOrgId;
                // The destination depends on the current tab's type, not on the row, so the row is
                // read with the getter for that type. Type 4 has no case, and a tap on it does
                // nothing.
                switch (mType) {
                    case 0:
                        Intent intent0 = new Intent(BrowseRecordsActivity.this, SerDetailActivity.class);
                        intent0.putExtra("ser_id", itemId);
                        startActivity(intent0);
                        break;
                    case 1:
                        Intent intent = new Intent(BrowseRecordsActivity.this, NewInsDetailActivity.class);
                        intent.putExtra("ins_id", itemId);
                        // Instruments also pass the price and the owning organisation id to the
                        // detail screen.
                        intent.putExtra("ins_item_price", itemPrice);
                        intent.putExtra("mec_id", itemOrgId);
                        startActivity(intent);
                        break;
                    case 2://实验室
                        String labId = mRecordsData.get(position).getLabId();
                        Intent intent1 = new Intent(BrowseRecordsActivity.this, LaboratoryDetailActivity.class);
                        intent1.putExtra("laboratory_id", labId);
                        startActivity(intent1);
                        break;
                    case 3:
                        String bidId = mRecordsData.get(position).getBidId();
                        try {
                            // Bid details open in a mini-program, given a JSON string holding the
                            // id and the model name. Any failure to open it is shown as a toast.
                            JSONObject bidInfo = new JSONObject();
                            bidInfo.put("id", bidId);
                            bidInfo.put("model", "bidDetail");
                            String params = bidInfo.toString();
                            UniProManager.getInstance().openUniPro("__UNI__APP_ID", params);
                        } catch (Exception mMessage) {
                            String logInfo = "加载小程序失败===" + mMessage.getMessage();
                            ToastUtils.showShort(BrowseRecordsActivity.this, logInfo);
                        }
                        break;
                    case 5: //招聘
                        String posId = mRecordsData.get(position).getPosId();
                        // Positions open as a web page, with the position id as the query
                        // parameter.
                        url = "https://mobile.lab-portal.example/#/pages/position/positionDeatil?id=" + posId;
                        toActivity(getString(R.string.home_type8), url);
                        break;
                    case 6: //资讯
                        String newsId = mRecordsData.get(position).getNewsId();
                        // A non-numeric "hits" counts as 0. The
                        // increment is only local, shown at once without a reload.
                        String browseCount = String.valueOf(Utils.parseCount(mRecordsData.get(position).getNewsBrowser()) + 1);
                        mRecordsData.get(position).setNewsBrowser(browseCount);
                        mRecAdapter.setBrowseCount(browseCount, position);
                        Intent detail = new Intent(BrowseRecordsActivity.this, NewsDetailActivity.class);
                        detail.putExtra("news_id", newsId);
                        startActivity(detail);

                        break;
                }

            }
        });

        mRecAdapter.setOnDeleteClickListener(new BrowseRecordsAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // historyId is read before the row is removed, because removal shifts the
                // positions of later rows.
                String historyId = mRecordsData.get(position).getHistoryId();
                recordsRemove(historyId);
                // The row is dropped locally without waiting for the server. A successful or
                // failed delete then reloads the current type from page 1.
                mRecordsData.remove(position);
                mRecAdapter.notifyDataSetChanged();
                srvBrowseRecords.closeMenu();
            }
        });
    }
}
