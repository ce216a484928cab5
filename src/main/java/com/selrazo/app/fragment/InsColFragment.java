/*
 * Shows the signed-in user's followed instruments in a paged, swipe-to-delete list with a name
 * search. Each page is fetched by getInsCon with an asynchronous form POST, which the scroll
 * listener, the search key and unfollow results all call again. All of them share mPageNum and
 * mICData: page 1 replaces the list, later pages append to it, and a failed request rolls mPageNum
 * back. insConInfo binds the adapter to mICData once, so later changes to that list show after
 * notifyDataSetChanged. Tapping a row opens NewInsDetailActivity, and deleting a row calls
 * insUnCol, which reloads page 1.
 */
package com.selrazo.app.fragment;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.InsCollectionAdapter;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.NewInsDetailActivity;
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @DESC 仪器关注
 */
public class InsColFragment extends Fragment implements View.OnClickListener {


    public View mView;
    public TextView mTvNoCol;
    public SlideRecyclerView mRvIc;
    public InsCollectionAdapter mICAdapter;
    /**
     * Backs the adapter directly; it is cleared and refilled in place and never replaced, so the
     * adapter keeps seeing the same list.
     */
    public List<InsConBean> mICData = new ArrayList<>();
    public InsConBean mICBean;
    public LinearLayoutManager mLiManager;
    public ImageView mImgClear;
    public EditText mEtColSearch;
    /**
     * Current search text, reused when later pages load on scroll; it is empty whenever the search
     * box holds text that Utils.isNotEmptyStr rejects.
     */
    public String keyword = "";

    public int mPageSize = 20;
    /**
     * 1-based page index sent as pageNum; it is raised before a request and lowered again if that
     * request fails.
     */
    public int mPageNum = 1;
    /**
     * Item count reported by the server's "total" field; it is 0 until the first response, or when
     * the field is missing.
     */
    public int mTotal;
    public int currentScrollState = -1;//当前滚动的状态
    public int lastVisibleItemPosition = -1;//最后一个显示的item位置

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_collection_ins, container, false);
        mTvNoCol = mView.findViewById(R.id.tv_ins_no_collection);
        mRvIc = mView.findViewById(R.id.rv_col_ins_list);
        mLiManager = new LinearLayoutManager(getActivity());
        mRvIc.setLayoutManager(mLiManager);
        //添加Android自带的分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divier_line));
        mRvIc.addItemDecoration(itemDecoration);

        // The adapter must be attached before any load, because getInsCon's response handler only
        // refreshes an existing adapter.
        insConInfo();
        mRvIc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override//滚动状态改变时调用
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mLiManager.getChildCount();//可见条目的数量
                int totalItemCount = mLiManager.getItemCount();//总条目数量
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();//最后一个显示的item
                if (visibleItemCount > 0) {
                    //如果不滚动，判断RecyclerView的最后的一个条目和它的总条目数
                    if (currentScrollState == 0 && lastVisibleItemPosition >= totalItemCount - 1) {
                        // Page count rounded up: with mTotal 45 and mPageSize 20, 2.25 becomes 3,
                        // so pages 2 and 3 can still load after page 1.
                        int total = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        // With fewer rows than one page, everything is already loaded, so neither
                        // a fetch nor the end toast happens.
                        if (totalItemCount >= mPageSize) {
                            if (mPageNum < total) {
                                mPageNum++;
                                getInsCon(keyword);
                                // Holds the view at the row the user reached while the new rows
                                // are appended.
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                            } else {
                                // Shown whenever the user stops at the bottom after the last page
                                // has loaded.
                                ToastUtils.showShort(getActivity(), getString(R.string.home_bottom));
                            }
                        }
                    }
                }
            }
        });

        mImgClear = mView.findViewById(R.id.img_ins_col_search_clear);
        mImgClear.setOnClickListener(this);
        mEtColSearch = mView.findViewById(R.id.et_ins_col_search);
        mEtColSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // keyword follows the text only when Utils.isNotEmptyStr accepts it; otherwise it
                // resets to empty and the clear icon hides.
                if (Utils.isNotEmptyStr(charSequence.toString())) {
                    keyword = charSequence.toString();
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    keyword = "";
                    mImgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mEtColSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Searching starts again from page 1 so the results replace the current list.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    getInsCon(keyword);
                }
                // Returning false leaves the IME's default handling of the action in place.
                return false;
            }
        });
        // Initial load: page 1 with no name filter.
        getInsCon("");
        return mView;
    }


    /**
     * Requests page mPageNum from the collection-list endpoint, sending the argument as
     * instrumentName. The parameter hides the keyword field, so callers pass the filter
     * explicitly. Results are parsed into InsConBean rows on the UI thread.
     */
    public void getInsCon(String keyword) {
        // The loading dialog opened here is dismissed on every callback path below.
        Utils.showDialog(getActivity());
        FormBody postBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("instrumentName", keyword)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/instrument/collection/list")
                .post(postBody)
                .build();
        // OkHttp runs these callbacks on a background thread, which is why every view update is
        // posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                // Undoes the scroll listener's increment, so stopping at the bottom again retries
                // the same page. For example, a failed page 3 leaves mPageNum at 2.
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body can be read only once, so it is turned into a String here before it
                    // is handed to the UI thread.
                    final String result = response.body().string();
                    // When the fragment has been detached, getActivity() may be null, so the
                    // result is dropped.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 comes from a first load, a search or a reload after
                                    // unfollowing, so it replaces what was shown instead of
                                    // appending.
                                    if (mPageNum == 1) {
                                        mICData.clear();
                                    }
                                    JSONObject resultJson = new JSONObject(result);
                                    // optInt gives 0 when "total" is absent, which makes the page
                                    // count 0 and stops further paging.
                                    mTotal = resultJson.optInt("total");
                                    // A missing or non-array "data" throws JSONException, caught
                                    // below, where the adapter is refreshed and visibility stays.
                                    JSONArray jsonArray = resultJson.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        mRvIc.setVisibility(View.VISIBLE);
                                        mTvNoCol.setVisibility(View.GONE);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject instrumentObj = jsonArray.getJSONObject(i);
                                            mICBean = new InsConBean();
                                            mICBean.setIc_id(instrumentObj.optString("instrumentId"));
                                            mICBean.setIc_orgId(instrumentObj.optString("orgId"));
                                            mICBean.setStatus(instrumentObj.optInt("status"));
                                            mICBean.setIc_name(instrumentObj.optString("instrumentName"));
                                            mICBean.setIc_org_name(instrumentObj.optString("orgName"));
                                            mICBean.setIc_from(instrumentObj.optString("brand"));
                                            mICBean.setIc_count(instrumentObj.optString("collection"));
                                            mICBean.setIc_icon(instrumentObj.optString("picture"));
                                            mICBean.setSecondHand(instrumentObj.optInt("secondHand"));
                                            mICBean.setActivityType(instrumentObj.optInt("activityType"));
                                            // optDouble yields NaN when "price" is missing or not
                                            // numeric.
                                            double price = instrumentObj.optDouble("price");
                                            mICBean.setIc_price(price);
                                            mICData.add(mICBean);
                                        }
                                        if (mICAdapter != null)
                                            mICAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty array hides the list and shows the
                                        // no-collection text, whichever page was requested.
                                        mRvIc.setVisibility(View.GONE);
                                        mTvNoCol.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (mICAdapter != null)
                                        mICAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } else {
                    // The body is not read on this path, so closing it releases the connection.
                    response.close();
                    // When the fragment has been detached there are no views to update, so only
                    // the dialog is closed.
                    if (!isAdded()) {
                        Utils.dismissDialog();
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRvIc.setVisibility(View.GONE);
                            mTvNoCol.setVisibility(View.VISIBLE);
                            Utils.dismissDialog();
                        }
                    });
                }
            }

        });
    }

    /**
     * Creates the adapter over mICData and sets up its row-tap and delete callbacks. It runs once
     * from onCreateView.
     */
    public void insConInfo() {
        mICAdapter = new InsCollectionAdapter(getActivity(), mICData);
        mRvIc.setAdapter(mICAdapter);
        mICAdapter.setOnItemClickListener(new InsCollectionAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes straight into mICData, because both use the same
                // list.
                String ins_id = mICData.get(position).getIc_id();
                double ins_price = mICData.get(position).getIc_price();
                String mec_id = mICData.get(position).getIc_orgId();
                int insType = mICData.get(position).getEquipmentType();
                Intent intent = new Intent(getActivity(), NewInsDetailActivity.class);
                intent.putExtra("ins_id", ins_id);
                intent.putExtra("ins_item_price", ins_price);
                intent.putExtra("mec_id", mec_id);
                intent.putExtra("ins_type", insType);
                startActivity(intent);
            }
        });
        mICAdapter.setOnDeleteClickListener(new InsCollectionAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int i) {
                // The row is removed locally before the server answers; a failed request reloads
                // the list.
                String ic_id = mICData.get(i).getIc_id();
                // The request is asynchronous, so the row below is removed before any reply
                // arrives.
                insUnCol(ic_id);
                mICData.remove(i);
                mICAdapter.notifyDataSetChanged();
                //归位操作
                mRvIc.closeMenu();
            }
        });
    }

    /**
     * Unfollows one instrument. On success the list is reloaded with an empty keyword and a toast
     * is shown; a failed request reloads it without the toast.
     */
    public void insUnCol(String ins_id) {
        // Only the instrument id is sent; the bearer token in the header identifies the user.
        FormBody postBody = new FormBody.Builder()
                .add("instrumentId", ins_id)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/instrument/collection")
                .post(postBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list was already changed locally, so it is rebuilt from page 1
                            // with no filter, even if a search was active.
                            mPageNum = 1;
                            getInsCon("");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    if (!isAdded()) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The reply is parsed only to check that it is JSON: if it is not,
                                // the reload and toast are skipped.
                                new JSONObject(result);
                                mPageNum = 1;
                                getInsCon("");
                                ToastUtils.showShort(getActivity(), getString(R.string.col_uncol_success));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-successful status neither reloads nor toasts, so the row removed
                    // locally stays hidden until the next load.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_ins_col_search_clear:
                // Emptying the field fires onTextChanged, which resets keyword and hides this
                // icon. It does not reload the list.
                mEtColSearch.setText("");
                break;
        }
    }
}
