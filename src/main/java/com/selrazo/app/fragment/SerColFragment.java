/*
 * Shows the collected products in a swipe-to-delete list, loaded 20 at a time and filtered by
 * product name. onCreateView sets up the adapter through serInfo, then the scroll listener, search
 * box and clear icon, and finally requests page 1 with no filter. getSerColList posts mPageNum,
 * mPageSize and the filter, then on the UI thread either replaces (page 1) or extends mColSerData,
 * which the adapter draws from. Deleting a row removes it locally and calls serUnCol; a successful
 * reply or a failed request then resets to page 1 and reloads. mPageNum, mTotal and keyword are
 * shared by the scroll, search and network callbacks.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.MyColSerAdapter;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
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

public class SerColFragment extends Fragment implements View.OnClickListener {
    public View mSerColView;
    public SlideRecyclerView mRvColSer;
    /**
     * Passed to MyColSerAdapter in serInfo; the code changes it in place and then calls
     * notifyDataSetChanged so the list redraws.
     */
    public List<HotSerBean> mColSerData = new ArrayList<>();
    public MyColSerAdapter mColSerAdapter;
    public TextView mTvNoCol;
    public LinearLayoutManager mLiManager;
    /**
     * mPageNum starts at 1 and is rolled back when a page request fails; mTotal is the total count
     * from the last reply and sets the page count.
     */
    public int mPageSize = 20, mPageNum = 1, mTotal;
    public int currentScrollState = -1;
    /**
     * Last visible adapter position from the latest scroll-state change, used to keep the view in
     * place after the next page is requested.
     */
    public int lastVisibleItemPosition = RecyclerView.NO_POSITION;
    /**
     * Scratch reference while parsing; each row gets a fresh HotSerBean, so entries already in
     * mColSerData are not overwritten.
     */
    public HotSerBean mColSerBean;
    public EditText mEtColSearch;
    public ImageView mImgClear;
    /**
     * Current name filter, kept in step with the search box by the TextWatcher and reused for
     * later pages so scrolling keeps the same filter.
     */
    public String keyword = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSerColView = inflater.inflate(R.layout.fragment_collection_service, container, false);
        mTvNoCol = (TextView) mSerColView.findViewById(R.id.tv_no_collection);
        mRvColSer = (SlideRecyclerView) mSerColView.findViewById(R.id.rv_collection_list);
        mLiManager = new LinearLayoutManager(getActivity());
        mRvColSer.setLayoutManager(mLiManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divier_line));
        mRvColSer.addItemDecoration(itemDecoration);
        // The adapter is attached before the first request, so the first reply has an adapter to
        // notify.
        serInfo();
        mRvColSer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                //当前RecyclerView显示出来的item数量
                int visibleItemCount = mLiManager.getChildCount();
                //总数量
                int itemCount = mLiManager.getItemCount();
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                //判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= itemCount - 1) {
                    // Page count rounded up: mTotal 45 with mPageSize 20 gives ceil(2.25) = 3
                    // pages; mTotal 0 gives 0.
                    int sumPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    // With fewer rows than one page (e.g. 12 in all), everything is already shown,
                    // so neither a request nor the end-of-list toast happens.
                    if (itemCount >= mPageSize) {
                        if (mPageNum < sumPage) {
                            // With 3 pages, page 1 moves the number to 2 and that reply appends
                            // rows 21 to 40; once mPageNum is 3 the else branch shows the bottom
                            // toast instead.
                            mPageNum = mPageNum + 1;
                            getSerColList(keyword);
                            // Keeps the row the user was looking at in view while the next page
                            // loads.
                            mLiManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.home_bottom));
                        }

                    }
                }
            }
        });
        mImgClear = mSerColView.findViewById(R.id.img_col_search_clear);
        mImgClear.setOnClickListener(this);
        mEtColSearch = mSerColView.findViewById(R.id.et_col_search);
        mEtColSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtColSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When Utils.isNotEmptyStr returns true, the typed text becomes the search keyword
                // and the clear icon shows; otherwise the keyword resets to "" and the icon hides.
                if (Utils.isNotEmptyStr(s.toString())) {
                    keyword = s.toString();
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search starts over at page 1 so the reply clears the old rows instead
                    // of appending to them.
                    mPageNum = 1;
                    getSerColList(keyword);
                }
                // Returning false lets the default editor-action handling run as well.
                return false;
            }
        });
        // Initial load: page 1, no name filter.
        getSerColList("");
        return mSerColView;
    }

    /**
     * 获取商品收藏列表
     */
    public void getSerColList(String key) {
        // The progress dialog needs a host activity, so it is shown only while the fragment is
        // attached; each reply path below dismisses it.
        if (isAdded()) {
            Utils.showDialog(getActivity());
        }
        // Sends the current mPageNum rather than a parameter, so callers set the page first; key
        // goes out as productName and may be empty.
        final RequestBody requestBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("productName", key)
                .build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.shop-service.example/api/goods/product/collection/list")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Utils.dismissDialog();
                // Undoes the increment made by the scroll listener so the next scroll to the
                // bottom retries the same page; a failed page 2 request leaves mPageNum at 1.
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the network thread; only parsing and view updates are
                    // posted to the UI thread.
                    final String result = response.body().string();
                    // Skips the update once the fragment is detached, since getActivity() then
                    // returns null.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 replaces the list (first load, new search or reload
                                    // after a delete); later pages append to it.
                                    if (mPageNum == 1) {
                                        mColSerData.clear();
                                    }
                                    JSONObject jsonObject = new JSONObject(result);
                                    // total feeds the page-count calculation in the scroll
                                    // listener.
                                    mTotal = jsonObject.getInt("total");
                                    jsonObject.getInt("code");
                                    JSONArray listData = jsonObject.getJSONArray("data");
                                    // An empty data array swaps the list for the no-collection
                                    // text.
                                    if (listData.length() > 0) {
                                        mRvColSer.setVisibility(View.VISIBLE);
                                        mTvNoCol.setVisibility(View.GONE);
                                        for (int h = 0; h < listData.length(); h++) {
                                            JSONObject order = listData.getJSONObject(h);
                                            mColSerBean = new HotSerBean();
                                            mColSerBean.setId(order.getString("productId"));
                                            // status is read with optString, so a missing status
                                            // becomes an empty string; the other fields are
                                            // required by getString and getDouble.
                                            mColSerBean.setStatus(order.optString("status"));
                                            mColSerBean.setOrgId(order.getString("orgId"));
                                            mColSerBean.setProductName(order.getString("productName"));
                                            mColSerBean.setOrgName(order.getString("orgName"));
                                            mColSerBean.setProductPic(order.getString("productPic"));
                                            mColSerBean.setCollectCount(order.getString("collectCount"));
                                            double serPrice = order.getDouble("price");
                                            mColSerBean.setItemPrice(serPrice);
                                            mColSerData.add(mColSerBean);
                                        }
                                        if (mColSerAdapter != null) {
                                            mColSerAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        mTvNoCol.setVisibility(View.VISIBLE);
                                        mRvColSer.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } else {
                    Utils.dismissDialog();
                    // The body of an unsuccessful reply is not read, so it is closed here to
                    // release the connection.
                    response.close();
                }
            }
        });
    }

    /**
     * 商品取消收藏（收藏列表点击删除取消收藏时使用）
     */
    public void serUnCol(final String serId, final int position) {
        // Only the product id is sent; the delete listener in serInfo has already removed the row
        // locally.
        final RequestBody requestBody = new FormBody.Builder()
                .add("productId", serId)
                .build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.shop-service.example/api/goods/product/collection")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed request reloads page 1 from the server, which brings back
                            // the row removed locally.
                            mPageNum = 1;
                            getSerColList("");
                        }
                    });
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Empties the rows at once; the page-1 reply then rebuilds the
                                    // list.
                                    mColSerData.clear();
                                    try {
                                        // The body is only checked to be valid JSON; if parsing
                                        // fails, the catch below skips both the reload and the
                                        // toast.
                                        new JSONObject(result);
                                        mPageNum = 1;
                                        // The reload uses an empty filter whatever text is left in
                                        // the search box.
                                        getSerColList("");
                                        ToastUtils.showShort(getActivity(), getString(R.string.col_uncol_success));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }


                    } catch (Exception e) {
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 加载收藏热门商品/服务信息
     */
    public void serInfo() {
        // The delete and item-click handlers below both look rows up in mColSerData by adapter
        // position.
        mColSerAdapter = new MyColSerAdapter(getActivity(), mColSerData);
        mRvColSer.setAdapter(mColSerAdapter);
        mColSerAdapter.setOnDeleteClickListener(new MyColSerAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View v, int pos) {
                // The id is read before the row is removed, because remove(pos) shifts later rows
                // down and the same index would then name another product.
                String serId = mColSerData.get(pos).getId();
                serUnCol(serId, pos);
                // The row is removed locally right away, before the server confirms; a successful
                // reply or a failed request later rebuilds the list from the server.
                mColSerData.remove(pos);
                mColSerAdapter.notifyDataSetChanged();
                mRvColSer.closeMenu();
            }
        });
        mColSerAdapter.setOnItemClickListener(new MyColSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String serId = mColSerData.get(position).getId();
                double serPrice = mColSerData.get(position).getItemPrice();
                String orgId = mColSerData.get(position).getOrgId();
                Intent serInfoIntent = new Intent(getActivity(), SerDetailActivity.class);
                serInfoIntent.putExtra("ser_id", serId);
                serInfoIntent.putExtra("ser_item_price", serPrice);
                serInfoIntent.putExtra("mec_id", orgId);
                startActivity(serInfoIntent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_col_search_clear:
                // Clearing the text fires the TextWatcher, which resets keyword to "" and hides
                // this icon; the list is not reloaded until the next search action.
                mEtColSearch.setText("");
                break;
        }
    }
}
