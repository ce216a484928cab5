/*
 * Shows a paged, searchable list of the user's collected standards, where a row can be opened in a
 * web page or removed from the collection. onCreateView wires the RecyclerView and adapter, the
 * search box, the clear button and an end-of-list scroll listener, then loads page 1 with no
 * keyword. getStandInfo posts mPageNum, mPageSize and a keyword to the list endpoint and parses
 * the reply on the UI thread. Page 1 replaces mStandData and later pages append to it. The adapter
 * holds the same list, so its rows follow those changes. Scrolling to the end raises mPageNum, a
 * search action resets it to 1, and removing an item reloads page 1.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.StandAdapter;
import com.selrazo.app.bean.StandBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LoadUrlActivity;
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

public class StandColFragment extends Fragment implements View.OnClickListener {
    public View mView;
    public StandBean mStandBean;
    public SlideRecyclerView mRvStand;
    public StandAdapter mStandAdapter;
    public TextView mTvNoCol;
    public ImageView mImgClear;
    public EditText mEtColSearch;
    /**
     * This is the same list instance handed to StandAdapter, so clearing or adding here changes
     * what the adapter displays.
     */
    public List<StandBean> mStandData = new ArrayList<>();

    public LinearLayoutManager mLiManager;
    /**
     * Item count the server reports in its latest list reply, used to work out how many pages
     * exist.
     */
    public int mTotal;
    public int mPageSize = 20;
    /**
     * One-based page index sent with the next list request, and rolled back if that request fails.
     */
    public int mPageNum = 1;
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    /**
     * Updated on every text change but sent only when a search action fires or the list pages
     * further.
     */
    public String keyword = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_standard_collection, container, false);
        mTvNoCol = mView.findViewById(R.id.tv_stand_no_collection);

        mRvStand = mView.findViewById(R.id.rv_col_stand_list);
        mLiManager = new LinearLayoutManager(getActivity());
        mRvStand.setLayoutManager(mLiManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mRvStand.addItemDecoration(itemDecoration);
        // The adapter must be in place before any list response arrives, because the row click and
        // delete handlers read mStandData by position.
        standInfo();

        // Load the next page once the list comes to rest at its last item
        mRvStand.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mLiManager.getChildCount();
                int totalItemCount = mLiManager.getItemCount();

                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                if (visibleItemCount > 0) {

                    // This fires only when scrolling stops and the last item is on screen. For
                    // example, with 20 items it needs lastVisibleItemPosition 19 or more.
                    if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                        // Example: mTotal 45 and mPageSize 20 give ceil(2.25) = 3 pages, so pages
                        // 2 and 3 still load, and after page 3 the bottom toast shows instead.
                        int pageMax = (int) Math.ceil(mTotal * 1.0 / mPageSize);

                        // A list shorter than one full page neither loads more nor shows the
                        // toast.
                        if (totalItemCount >= mPageSize) {
                            if (mPageNum < pageMax) {
                                mPageNum += 1;
                                getStandInfo(keyword);
                                // Keeps the view at the item the user reached while the next page
                                // is requested.
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                            } else
                                ToastUtils.showShort(getActivity(), getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });

        mImgClear = mView.findViewById(R.id.img_stand_col_search_clear);
        mImgClear.setOnClickListener(this);
        mEtColSearch = mView.findViewById(R.id.et_stand_col_search);
        mEtColSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text shows the clear button. Clearing the text resets keyword but
                // does not reload the list.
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

                // A new search always restarts from page 1, so the page-1 branch in getStandInfo
                // replaces the current rows.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    getStandInfo(keyword);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        getStandInfo("");

        return mView;
    }

    /**
     * The page number comes from mPageNum, not from a parameter, so callers set mPageNum before
     * calling. The loading dialog is dismissed in both the failure and the response callbacks.
     */
    public void getStandInfo(String keywords) {
        Utils.showDialog(getActivity());

        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("keywords", keywords)
                .add("active", "")
                .build();
        Request request;
        request = new Request.Builder()
                .url("https://www.service.example/api/user/standard/collection/list")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();

        // OkHttp runs these callbacks on a background thread, which is why view changes below are
        // posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Utils.dismissDialog();
                // Undoes the increment made by the scroll listener, so the same page is requested
                // again on the next scroll to the end. Page 1 is never rolled back.
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // Reading the body as a string consumes and closes it. The unsuccessful branch
                    // closes the response explicitly instead.
                    final String result = response.body().string();

                    // This skips UI work once the fragment is detached, when getActivity would no
                    // longer give a usable activity.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 replaces the list. Any later page is appended to what
                                    // is already loaded.
                                    if (mPageNum == 1)
                                        mStandData.clear();

                                    if (mStandAdapter != null)
                                        mStandAdapter.notifyDataSetChanged();

                                    JSONObject resultJson = new JSONObject(result);
                                    // A missing total gives 0, which makes pageMax 0 and stops
                                    // further paging.
                                    mTotal = resultJson.optInt("total");
                                    // A missing or non-array data field throws and reaches the
                                    // catch below, which shows the empty-state text.
                                    JSONArray jsonArray = resultJson.getJSONArray("data");

                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        mRvStand.setVisibility(View.VISIBLE);
                                        mTvNoCol.setVisibility(View.GONE);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            final JSONObject standardObj = jsonArray.getJSONObject(i);
                                            // Each item gets a fresh bean. Description holds the
                                            // server's standardActive value and time holds
                                            // standardRelease.
                                            mStandBean = new StandBean();
                                            mStandBean.setId(standardObj.getString("standardId"));
                                            mStandBean.setTitle(standardObj.getString("standardName"));
                                            mStandBean.setDescription(standardObj.getString("standardActive"));
                                            mStandBean.setTime(standardObj.getString("standardRelease"));
                                            // If getString throws for a later item, the items
                                            // appended before it stay in the list.
                                            mStandData.add(mStandBean);
                                        }
                                    } else {
                                        mRvStand.setVisibility(View.GONE);
                                        mTvNoCol.setVisibility(View.VISIBLE);
                                    }

                                } catch (JSONException e) {
                                    // Malformed replies are treated the same as an empty result.
                                    mRvStand.setVisibility(View.GONE);
                                    mTvNoCol.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Removes one standard from the collection by its id. On success it reloads page 1 with an
     * empty keyword, even while a search term is in the box.
     */
    public void standUnCol(String standardId) {
        FormBody body = new FormBody.Builder()
                .add("standardId", standardId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/user/standard/collection/update")
                .post(body)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The reply is parsed only to confirm it is JSON. Its
                                        // contents are not inspected, and a non-JSON reply skips
                                        // both the reload and the toast.
                                        JSONObject resultJson = new JSONObject(result);
                                        mPageNum = 1;
                                        getStandInfo("");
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

    public void standInfo() {
        // The adapter is given mStandData itself, which ties its rows to the list that
        // getStandInfo fills.
        mStandAdapter = new StandAdapter(getActivity(), mStandData);

        mRvStand.setAdapter(mStandAdapter);

        mStandAdapter.setOnItemClickListener(new StandAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mStandData directly, so it relies on the adapter showing
                // that list in the same order.
                String id = mStandData.get(position).getId();
                String log = "id----------------" + id;
                Intent intent = new Intent(getActivity(), LoadUrlActivity.class);
                // The detail page URL is the mobile site's standard detail route with the item id
                // appended. LoadUrlActivity receives it along with a title string.
                intent.putExtra("intent_url", "https://mobile.service.example/#/standard/detail?id=" + id);
                intent.putExtra("intent_title", getString(R.string.col_standard));
                startActivity(intent);
            }
        });

        mStandAdapter.setOnDeleteClickListener(new StandAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Deletion goes by the server id of the row, not its position. The row disappears
                // only when the following reload of page 1 arrives.
                String standardId = mStandData.get(position).getId();
                standUnCol(standardId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the clear icon is handled. Setting empty text triggers onTextChanged, which resets
        // keyword and hides the icon.
        switch (v.getId()) {
            case R.id.img_stand_col_search_clear:
                mEtColSearch.setText("");
                break;
        }
    }
}
