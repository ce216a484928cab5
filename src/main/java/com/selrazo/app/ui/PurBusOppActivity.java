/*
 * Lists the user's purchased entries page by page from a server, with keyword search,
 * swipe-to-delete and tap-to-open. purInit wires the views and adapter, adds a scroll listener
 * that asks for the next page once scrolling stops with the last row visible, hooks up the search
 * field, and then loads page one with an empty query. getBidInfo posts pageNum, pageSize and
 * query. On the UI thread it clears mBidData when mPageNum is 1 and then appends the rows, so
 * callers set mPageNum first. mShownQuery keeps the query of the displayed list, so paging and
 * reloads after a delete keep the same filter.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.NoticeAdapter;
import com.selrazo.app.bean.NoticeBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.UniProManager;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.SlideRecyclerView;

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
 * 已购买的商机
 */

public class PurBusOppActivity extends BaseActivity {
    /**
     * Text of the launching intent's data URI; String.valueOf turns a missing URI into the text
     * "null". When Utils.isNotEmptyStr accepts it, both back paths start WelcomeActivity if
     * MainActivity is not on top.
     */
    public String mNoticeUrl;
    public SlideRecyclerView mRvColBid;
    public TextView mTvNoCol;
    public NoticeAdapter mBidAdapter;
    /**
     * The same list instance the adapter renders, so it is only changed in place (clear, add,
     * remove) and each change is followed by a notify call.
     */
    public List<NoticeBean> mBidData = new ArrayList<>();
    /**
     * Reassigned for every parsed row, so each row added to mBidData is its own instance.
     */
    public NoticeBean mBidBean;
    public LinearLayoutManager mLiManager;
    /**
     * mPageNum is the 1-based page to request; mTotal is the server's total count, from which the
     * scroll listener derives the page count.
     */
    public int mPageSize = 20, mPageNum = 1, currentScrollState = -1, lastVisibleItemPosition = -1, mTotal;
    public EditText mEtColSearch;
    public ImageView mImgClear;
    public String keyword = "";
    // The query of the list currently shown; paging and reloads use it.
    private String mShownQuery = "";
    @BindView(R.id.tv_submit)
    public TextView tvMenu;
    @OnClick(R.id.tv_submit)
    public void tv_submit(){
        rightMenu(tvMenu,6);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_business_opportunities);
        // Binding must come before purInit, which uses tvMenu; the returned Unbinder is kept in
        // the inherited field.
        unbinder = ButterKnife.bind(this);
        purInit();
    }

    public void purInit() {
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu,44);
        try {
            // Any exception in this block is caught, so the list still loads when no link data is
            // present.
            mNoticeUrl = String.valueOf(getIntent().getData());
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                Utils.readAppData(this);
            }

            String notbody = "url--------" + mNoticeUrl;
        } catch (Exception e) {

        }

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.personal_bus_buy));
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvNoCol = (TextView) findViewById(R.id.tv_bid_no_collection);
        mRvColBid = (SlideRecyclerView) findViewById(R.id.rv_col_bid_list);
        mLiManager = new LinearLayoutManager(this);
        mRvColBid.setLayoutManager(mLiManager);
        // The adapter is attached before any data arrives, so it starts out showing the shared,
        // still empty list.
        bidInfo();

        mRvColBid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int childCount = mLiManager.getChildCount();
                int itemCount = mLiManager.getItemCount();
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                if (childCount > 0) {
                    // Acts only once scrolling has stopped and the last row is at least partly
                    // visible.
                    if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastVisibleItemPosition >= itemCount - 1) {
                            // Example: mTotal 45 and mPageSize 20 give ceil(2.25) = 3 pages, so
                            // pages 2 and 3 are still fetched after page 1.
                            int page = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                            // With fewer rows than one page, everything is already loaded, so this
                            // sends no request and shows no bottom toast.
                            if (itemCount >= mPageSize) {
                                if (mPageNum < page) {
                                    // Incremented before the request, so getBidInfo appends
                                    // instead of clearing.
                                    mPageNum += 1;
                                    getBidInfo(mShownQuery);//获取列表数据
                                    // Keeps the current position while the next page is on its
                                    // way.
                                    mLiManager.scrollToPosition(lastVisibleItemPosition);
                                } else {
                                    ToastUtils.showShort(PurBusOppActivity.this, getString(R.string.home_bottom));
                                }
                            }
                        }
                    }
                }
            }
        });
        mImgClear = (ImageView) findViewById(R.id.img_bid_col_search_clear);
        mImgClear.setOnClickListener(this);
        mEtColSearch = (EditText) findViewById(R.id.et_bid_col_search);
        //添加 TextWatcher
        mEtColSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // keyword follows the field on every keystroke. Paging uses the last submitted
                // query instead, so unsubmitted text is not sent.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    mImgClear.setVisibility(View.VISIBLE);
                    keyword = charSequence.toString();
                } else {
                    mImgClear.setVisibility(View.GONE);
                    keyword = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtColSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text becomes both the search term and the query reused by paging
                    // and reloads.
                    keyword = mEtColSearch.getText().toString().trim();
                    mShownQuery = keyword;
                    // a new search starts again from the first page
                    mPageNum = 1;
                    getBidInfo(keyword);
                    return true;
                }
                return false;
            }

        });
        // Initial load with an empty query, which matches the initial mShownQuery.
        getBidInfo("");
    }

    /**
     * 获取已购买的商机数据
     */
    public void getBidInfo(final String query) {
        // The dialog is dismissed on a successful response; failures go through the inherited
        // onRequestFailed.
        Utils.showDialog(PurBusOppActivity.this);
        // Page number and size are read from the fields at call time; only the query comes from
        // the argument.
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("query", query)
                .build();
        // The Authorization header is the bearer prefix joined to the stored login token.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.api-host.example/api/bidding/bidding/pay/list")
                .post(formBody)
                .build();
        (JCBApplication.client).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed; any other code closes the response and reports a
                // loading error.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on OkHttp's callback thread, since string() does blocking
                    // I/O and consumes the body. Only parsing and view changes run on the UI
                    // thread.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // mPageNum is read when the response is handled: page 1 replaces
                                // the list, and later pages append to it.
                                if (mPageNum == 1) {
                                    mBidData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // Refreshed with every page; the scroll listener's page count
                                // depends on it.
                                mTotal = jsonObject.getInt("total");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty data array hides the list and shows the no-items text
                                // instead.
                                if (jsonArray.length() > 0) {
                                    mRvColBid.setVisibility(View.VISIBLE);
                                    mTvNoCol.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // Every key is required: getString and getInt throw
                                        // JSONException when one is absent. The catch below
                                        // absorbs it, and rows added before the failure stay in
                                        // mBidData.
                                        mBidBean = new NoticeBean();
                                        mBidBean.setId(object.getString("id"));
                                        mBidBean.setPayType(object.getInt("payType"));
                                        mBidBean.setTitle(object.getString("title"));
                                        mBidBean.setReleaseDate(object.getString("releaseDate"));
                                        mBidBean.setTenderee(object.getString("tenderee"));
                                        mBidBean.setTenderer(object.getString("tenderer"));
                                        mBidBean.setType(object.getString("type"));
                                        mBidBean.setLocation(object.getString("location"));
                                        mBidBean.setBusinessType(object.getString("businessType"));
                                        mBidBean.setKeyWord(object.getString("keyWord"));
                                        mBidData.add(mBidBean);
                                    }
                                    if (mBidAdapter != null) {
                                        // One notify call after the whole page has been appended.
                                        mBidAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    mRvColBid.setVisibility(View.GONE);
                                    mTvNoCol.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {

                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    /**
     * 删除
     *
     * @param id
     */
    public void bidDelete(String id) {

        FormBody formBody = new FormBody.Builder()
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.api-host.example/api/bidding/bidding/pay/delete")
                .post(formBody)
                .build();
        (JCBApplication.client).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reloads page one, which brings back the row that onDeleteClick
                // already removed locally.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadFirstPage();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The body is parsed only to check that it is JSON; a non-JSON
                                // body skips both the reload and the toast.
                                JSONObject jsonObject = new JSONObject(result);
                                // Reloading page one replaces the locally edited list with the
                                // server's.
                                reloadFirstPage();
                                ToastUtils.showShort(PurBusOppActivity.this, getString(R.string.bus_man_delete_success));
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }

            }
        });
    }

    private void reloadFirstPage() {
        // Resetting to 1 makes getBidInfo clear mBidData before refilling it with the query of the
        // list on screen.
        mPageNum = 1;
        getBidInfo(mShownQuery);
    }

    public void bidInfo() {
        // The adapter receives the mBidData instance itself, so changes to that list appear after
        // a notify call.
        mBidAdapter = new NoticeAdapter(PurBusOppActivity.this, mBidData);
        mRvColBid.setAdapter(mBidAdapter);
        mBidAdapter.setOnItemClickListener(new NoticeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String id = mBidData.get(position).getId();
                try {
                    // The row id and the fixed model "bidDetail" are passed as a JSON string to
                    // UniProManager.openUniPro.
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("id", id);
                    dataJson.put("model", "bidDetail");
                    String postStr = dataJson.toString();
                    UniProManager.getInstance().openUniPro("__UNI_APP_ID__", postStr);
                } catch (Exception e) {
                    String body = "加载小程序失败===" + e.getMessage();
                }
            }
        });
        mBidAdapter.setOnDeleteClickListener(new NoticeAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The id is read before the row is removed, since position no longer points at it
                // afterwards.
                String id = mBidData.get(position).getId();
                bidDelete(id);
                // The row disappears at once, before the server answers; bidDelete then reloads
                // page one on success or on network failure.
                mBidData.remove(position);
                mBidAdapter.notifyDataSetChanged();
                mRvColBid.closeMenu();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back key: when opened from a link (mNoticeUrl holds it) and MainActivity is not on top,
        // WelcomeActivity is started first. The activity finishes in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                if (!Utils.isActivityTop(PurBusOppActivity.this, MainActivity.class)) {
                    startActivity(new Intent(PurBusOppActivity.this, WelcomeActivity.class));
                }
            }
            this.finish();
            return false;
        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                // The same link check as the back key in onKeyDown.
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    if (!Utils.isActivityTop(PurBusOppActivity.this, MainActivity.class)) {
                        startActivity(new Intent(PurBusOppActivity.this, WelcomeActivity.class));
                    }
                }
                finish();
                break;
            case R.id.img_bid_col_search_clear:
                // Clearing the text fires onTextChanged, which hides this button and empties
                // keyword. The list and mShownQuery stay as they are until a new search.
                mEtColSearch.setText("");
                break;
        }
    }
}
