/*
 * Shows the user's collected bidding notices as a paged list with a search box and per-row delete.
 * onCreateView builds the list, wires the adapter through bidInfo and loads page 1 through
 * getBidInfo. The scroll listener fetches later pages, the search action restarts at page 1 with
 * the typed keyword, and a delete calls bidUnCol, which reloads page 1. getBidInfo posts on
 * OkHttp's background thread and applies the JSON result on the UI thread, appending to or
 * replacing mBidData depending on mPageNum. mPageNum, mTotal and mShownQuery are the state these
 * paths share.
 */
package com.selrazo.app.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.NoticeAdapter;
import com.selrazo.app.bean.NoticeBean;
import com.selrazo.app.ui.JCBApplication;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidColFragment extends Fragment implements View.OnClickListener {

    public View mView;
    public TextView mTvNoCol;

    public SlideRecyclerView mRvColBid;
    public NoticeAdapter mBidAdapter;
    /**
     * Backing list passed to the adapter once; getBidInfo fills and clears it in place and delete
     * removes from it, so the list object itself is never replaced.
     */
    public List<NoticeBean> mBidData = new ArrayList<>();
    /**
     * Reassigned to a fresh instance for every parsed row, so it only holds the last row parsed.
     */
    public NoticeBean mBidBean;
    public LinearLayoutManager mLiManager;
    public EditText mEtColSearch;
    public ImageView mImgClear;
    /**
     * Pages are 1-based. mPageNum is sent with every request. It grows in the scroll listener,
     * steps back when a later page fails to load, and returns to 1 when the list reloads from the start.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    /**
     * Total item count from the last response; with mPageSize it gives the page count used by the
     * scroll listener.
     */
    public int mTotal;
    /**
     * Both stay at -1 until the first scroll-state change writes them.
     */
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    /**
     * Follows the search box text as it is typed; it becomes the list's query only when the search
     * action copies it into mShownQuery.
     */
    public String keyword = "";
    // The query of the list currently shown; paging and reloads use it.
    private String mShownQuery = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_collection_bid,container,false);

        mTvNoCol=mView.findViewById(R.id.tv_bid_no_collection);
        mRvColBid=mView.findViewById(R.id.rv_col_bid_list);
        mLiManager=new LinearLayoutManager(getActivity());
        mRvColBid.setLayoutManager(mLiManager);
        // The adapter is created before the first request is sent, so the list has an adapter when
        // the first response is applied.
        bidInfo();
        mRvColBid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState=newState;
                int childCount = mLiManager.getChildCount();
                int itemCount = mLiManager.getItemCount();
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                // With no laid-out children there is nothing to measure, so no page is requested.
                if (childCount > 0) {
                    // A page is requested only once scrolling has stopped with the last item
                    // visible, for example lastVisibleItemPosition 19 with itemCount 20.
                    if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= itemCount - 1) {
                        // Multiplying by 1.0 forces floating-point division: with mTotal 45 and
                        // mPageSize 20 this gives ceil(2.25) = 3 pages, where integer division
                        // would give 2 and skip the last 5 items.
                        int totalPages = (int) Math.ceil((mTotal * 1.0) / mPageSize);
                        // When fewer than mPageSize items are loaded, neither a request nor the
                        // end-of-list toast happens.
                        if (itemCount >= mPageSize) {
                            // For example, with 3 pages and mPageNum 2, this moves to page 3; at
                            // page 3 the toast is shown instead.
                            if (mPageNum < totalPages) {
                                mPageNum++;
                                getBidInfo(mShownQuery);
                                // Keeps the view at the item the user reached while the next page
                                // loads and is appended.
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                            } else {
                                ToastUtils.showShort(getActivity(),getString(R.string.home_bottom));
                            }
                        }
                    }
                }
            }
        });

        mImgClear=mView.findViewById(R.id.img_bid_col_search_clear);
        mImgClear.setOnClickListener(this);
        mEtColSearch=mView.findViewById(R.id.et_bid_col_search);
        mEtColSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keyword is only updated here; typing alone never reloads the list.
                if (Utils.isNotEmptyStr(s.toString())) {
                    keyword = s.toString();
                    mImgClear.setVisibility(View.VISIBLE);
                }else {
                    keyword = "";
                    mImgClear.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtColSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search restarts paging, so the response clears mBidData instead of appending
                // to it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mShownQuery = keyword;
                    mPageNum = 1;
                    getBidInfo(keyword);
                }
                // Returning false leaves the action unconsumed, so the widget's default handling
                // still runs.
                return false;
            }
        });


        // Loads the first page with the same query value mShownQuery starts with, so scrolling
        // continues the same list.
        getBidInfo("");


        return mView;
    }

    /**
     * Posts query with the current mPageNum and mPageSize, so callers set mPageNum first. mPageNum
     * is read again when the response is applied to choose between clearing and appending.
     */
    public void getBidInfo(String query) {
        // The dialog is dismissed in both the failure and the response callback, whatever the
        // outcome.
        Utils.showDialog(getActivity());
        RequestBody bidReqBody = new FormBody.Builder()
                .add("query", query)
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .build();
        Request bidReq = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.example-host.example/api/bidding/bidding/collection/list")
                .post(bidReqBody)
                .build();
        JCBApplication.client.newCall(bidReq).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read here on the callback thread, and only the resulting string
                    // is passed to the UI thread.
                    String result = response.body().string();
                    // If the fragment is no longer attached, the result is dropped, since
                    // getActivity would have no activity to post to.
                    if (isAdded()){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 replaces the list, and later pages append to it.
                                    if (mPageNum == 1) {
                                        mBidData.clear();
                                    }
                                    JSONObject oldBidJsObj = new JSONObject(result);
                                    // A missing or mistyped field throws JSONException, which ends
                                    // parsing; rows added before it stay in mBidData, and the
                                    // adapter is not notified.
                                    mTotal = oldBidJsObj.getInt("total");
                                    JSONArray jsArray = oldBidJsObj.getJSONArray("data");
                                    // An empty data array hides the list and shows the
                                    // no-collection text, whatever the page number.
                                    if (jsArray.length() > 0) {
                                        mRvColBid.setVisibility(View.VISIBLE);
                                        mTvNoCol.setVisibility(View.GONE);
                                        for (int k = 0; k < jsArray.length(); k++) {
                                            JSONObject bidItem = jsArray.getJSONObject(k);
                                            mBidBean = new NoticeBean();
                                            mBidBean.setId(bidItem.getString("id"));
                                            mBidBean.setPayType(bidItem.getInt("payType"));
                                            mBidBean.setTitle(bidItem.getString("title"));
                                            mBidBean.setReleaseDate(bidItem.getString("releaseDate"));
                                            mBidBean.setTenderee(bidItem.getString("tenderee"));
                                            mBidBean.setTenderer(bidItem.getString("tenderer"));
                                            mBidBean.setType(bidItem.getString("type"));
                                            mBidBean.setLocation(bidItem.getString("location"));
                                            mBidBean.setBusinessType(bidItem.getString("businessType"));
                                            mBidBean.setKeyWord(bidItem.getString("keyWord"));
                                            mBidData.add(mBidBean);
                                        }
                                        if (mBidAdapter != null) {
                                            mBidAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        mRvColBid.setVisibility(View.GONE);
                                        mTvNoCol.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        });
                    }
                } else {
                    // An unsuccessful response is closed without reading its body, and the list is
                    // left unchanged.
                    response.close();
                }
            }
        });
    }

    /**
     * Sends the id to the collection endpoint. On a successful response it reloads the list with
     * the shown query and shows a toast.
     */
    public void bidUnCol(String id) {
        // The notice id is the only form field sent.
        RequestBody reqBody = new FormBody.Builder()
                .add("id", id)
                .build();
        Request getOrdersReq = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.example-host.example/api/bidding/bidding/collection")
                .post(reqBody)
                .build();
        JCBApplication.client.newCall(getOrdersReq).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request also reloads page 1, so the row already removed locally is
                // replaced by what the server returns.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPageNum = 1;
                            getBidInfo(mShownQuery);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unsuccessful response triggers neither a reload nor a toast.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        if (isAdded()){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The body is only parsed, not inspected; a body that is
                                        // not valid JSON skips both the reload and the toast.
                                        JSONObject bidJsObj = new JSONObject(result);
                                        mPageNum = 1;
                                        getBidInfo(mShownQuery);
                                        ToastUtils.showShort(getActivity(),getString(R.string.col_uncol_success));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Creates the adapter over mBidData and attaches the item-click and delete handlers, both of
     * which index mBidData by adapter position.
     */
    public void bidInfo() {
        mBidAdapter = new NoticeAdapter(getActivity(), mBidData);
        mRvColBid.setAdapter(mBidAdapter);
        mBidAdapter.setOnItemClickListener(new NoticeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                String bidId = mBidData.get(position).getId();
                try {
                    JSONObject paramObj = new JSONObject();
                    paramObj.put("id", bidId);
                    // The opened page receives this object's string form, which holds the notice
                    // id and the model name.
                    paramObj.put("model", "bidDetail");
                    String param = paramObj.toString();
                    UniProManager.getInstance().openUniPro("__UNI__PLACEHOLDER", param);
                } catch (Exception e) {
                    // A failure to open is caught here, so a tap never crashes the list.
                    String err = "加载小程序失败" + "===" + e.getMessage();
                }
            }
        });
        mBidAdapter.setOnDeleteClickListener(new NoticeAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View v, int position) {
                // The id is read before the row is removed, because removal shifts the positions
                // after it.
                String bidId = mBidData.get(position).getId();
                bidUnCol(bidId);
                // The row disappears at once, before the server answers; the page-1 reload that
                // bidUnCol starts then replaces the whole list.
                mBidData.remove(position);
                mBidAdapter.notifyDataSetChanged();
                mRvColBid.closeMenu();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_bid_col_search_clear:
                // Emptying the text fires onTextChanged, which resets keyword and hides this
                // button; mShownQuery and the shown list stay as they are until the next search.
                mEtColSearch.setText("");
                break;
        }
    }
}
