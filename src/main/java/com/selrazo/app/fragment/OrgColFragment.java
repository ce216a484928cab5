/*
 * Shows the user's collected organisations in a sliding list with keyword search, paging by scroll
 * and swipe-to-remove. onCreateView wires the list, adapter, scroll listener and search box, then
 * loads page 1. getOrgInfo posts the page number, page size and keyword, then on the UI thread
 * either replaces the rows in mMecData (page 1) or appends to them, and the adapter renders that
 * list directly. Reaching the bottom while idle raises mPageNum and fetches the next page, and a
 * failed fetch steps it back. Removing a row drops it locally and calls orgUnCol, whose completion
 * reloads page 1 with the current keyword.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.MechanismAdapter;
import com.selrazo.app.bean.MechanBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.ShopHomeActivity;
import com.selrazo.app.ui.ShopOrgHomeActivity;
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
 * Every change to mMecData runs on the UI thread, either from a click handler or inside a
 * runOnUiThread block, while mPageNum is also lowered from the network callback thread on a failed
 * fetch.
 */
public class OrgColFragment extends Fragment implements View.OnClickListener {

    public View mView;
    public TextView mTvNoCol;
    public SlideRecyclerView mRvMec;
    public MechanismAdapter mMecAdapter;
    /**
     * Handed to the adapter by reference and only cleared, added to or removed from, never
     * reassigned, so the adapter always reads this same object.
     */
    public List<MechanBean> mMecData = new ArrayList<>();
    /**
     * Scratch reference for the bean being built; each loop pass creates a new object, so no two
     * list entries share one.
     */
    public MechanBean mMecBean;
    /**
     * Sent as pageSize and used as the divisor for the page count; it is also the smallest loaded
     * item count at which the scroll listener will page.
     */
    public int mPageSize = 20;
    /**
     * 1-based page sent with the next fetch; a response that arrives while it is 1 replaces the
     * list instead of appending.
     */
    public int mPageNum = 1;
    /**
     * Total from the last response, read only by the scroll listener to find the last page.
     */
    public int mTotal;
    /**
     * This and lastVisibleItemPosition stay at -1 until the first scroll state change, then are
     * refreshed on every change.
     */
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    /**
     * Current search text, kept in step by the TextWatcher and reset to empty when the box is
     * cleared.
     */
    public String keyword = "";
    public LinearLayoutManager mLiManager;
    public ImageView mImgClear;
    public EditText mEtColSearch;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        mView = layoutInflater.inflate(R.layout.fragment_collection_org, viewGroup, false);
        mTvNoCol = mView.findViewById(R.id.tv_org_no_collection);
        mRvMec = mView.findViewById(R.id.rv_col_org_list);
        mLiManager = new LinearLayoutManager(getActivity());
        mRvMec.setLayoutManager(mLiManager);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divier_line));
        mRvMec.addItemDecoration(divider);
        // orgInfo assigns mMecAdapter before the first fetch starts, so the fetch callbacks find
        // it non-null when they notify it.
        orgInfo();
        mRvMec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                final int childNum = mLiManager.getChildCount();
                final int itemNum = mLiManager.getItemCount();
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                // Pages only when rows are on screen, scrolling has stopped, and the last loaded
                // item is visible.
                if (childNum > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= (itemNum - 1)) {
                    // Example: mTotal 45 and mPageSize 20 give ceil(2.25) = 3 pages; with mTotal 0
                    // the result is 0, so no further page is requested.
                    int totalPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    // With fewer loaded items than one page, everything already fit on page 1, so
                    // neither a fetch nor the bottom toast happens.
                    if (itemNum >= mPageSize) {
                        if (mPageNum < totalPage) {
                            // The page number is raised before the request; the failure path in
                            // getOrgInfo lowers it again so the same page is tried on the next
                            // scroll.
                            mPageNum++;
                            getOrgInfo(keyword);
                            // Runs right after the request is queued, before its rows arrive, and
                            // holds the view at the row that was last visible.
                            mLiManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            // Shown each time the user reaches the end after the last page is
                            // already loaded.
                            ToastUtils.showShort(getActivity(), getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });
        mImgClear = mView.findViewById(R.id.img_org_col_search_clear);
        mImgClear.setOnClickListener(this);
        mEtColSearch = mView.findViewById(R.id.et_org_col_search);
        mEtColSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only records the text and toggles the clear icon; no request is sent until the
                // keyboard search action.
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
                // A new search starts from page 1 so its response replaces the rows from the
                // previous query.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    getOrgInfo(keyword);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        // Initial unfiltered load; keyword is also empty at this point.
        getOrgInfo("");
        return mView;
    }

    /**
     * Fetches page mPageNum filtered by org_name and merges it into mMecData. The call is
     * asynchronous through the shared client, so the method returns at once; the mPageNum value at
     * call time is the one sent, and the list changes later on the UI thread.
     */
    public void getOrgInfo(String org_name) {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        Utils.showDialog(getActivity());
        FormBody requestBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("orgName", org_name)
                .build();

        //创建Request，并设置一个url
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.collect-service.example/api/user/org/collection/list")
                .post(requestBody)
                .build();

        //创建call
        Call call = JCBApplication.client.newCall(request);
        // OkHttp runs these callbacks on a worker thread, which is why every view and list change
        // is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                //访问失败后回调
                Utils.dismissDialog();
                // Undoes the increment made by the scroll listener; page 1 is never lowered.
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                //访问成功后回调
                Utils.dismissDialog();
                // A non-success status closes the response and leaves the list and page number
                // unchanged.
                if (!response.isSuccessful()) {
                    response.close();
                }
                if (response.isSuccessful()) {
                    //通过response获取返回的数据
                    String result = response.body().string();
                    //处理数据
                    if (isAdded()) {
                        // The body has already been read on the worker thread; the isAdded check
                        // matters because getActivity returns null once the fragment is detached.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 replaces the list; any later page appends to the rows
                                    // already held.
                                    if (mPageNum == 1) {
                                        mMecData.clear();
                                    }
                                    JSONObject jsonObject = new JSONObject(result);
                                    // total drives the page count in the scroll listener; a
                                    // missing total or data key throws into the catch, after page
                                    // 1 has already cleared the list.
                                    mTotal = jsonObject.getInt("total");
                                    JSONArray dataKind = jsonObject.getJSONArray("data");
                                    // An empty data array hides the list and shows the
                                    // no-collection text, but only when no rows are loaded.
                                    if (dataKind.length() > 0) {
                                        mRvMec.setVisibility(View.VISIBLE);
                                        mTvNoCol.setVisibility(View.GONE);
                                        for (int i = 0; i < dataKind.length(); i++) {
                                            JSONObject dataKindObj = dataKind.getJSONObject(i);
                                            mMecBean = new MechanBean();
                                            // orgId is required here, while the opt reads below
                                            // fall back to defaults instead of throwing.
                                            mMecBean.setId(dataKindObj.getString("orgId"));
                                            // The same authStatus key is read twice, as text and
                                            // as a boolean; optString yields an empty string and
                                            // optBoolean false when the key is absent.
                                            mMecBean.setAuthStatus(dataKindObj.optString("authStatus"));
                                            mMecBean.setColAuthStatus(dataKindObj.optBoolean("authStatus"));
                                            // getString/getInt throw on a missing key. That stops
                                            // the loop, so earlier entries stay in mMecData and
                                            // the catch below notifies the adapter.
                                            mMecBean.setOrgName(dataKindObj.getString("orgName"));
                                            mMecBean.setLogo(dataKindObj.getString("logo"));
                                            mMecBean.setField(dataKindObj.getString("businessAreas"));
                                            mMecBean.setAddress(dataKindObj.getString("orgAddress"));
                                            mMecBean.setCollectionNum(dataKindObj.getString("collectionNum"));
                                            // orgType decides which screen an item click opens.
                                            mMecBean.setOrgType(dataKindObj.getInt("orgType"));
                                            mMecData.add(mMecBean);
                                        }
                                        if (mMecAdapter != null) {
                                            // A full refresh covers both the replace and the
                                            // append case.
                                            mMecAdapter.notifyDataSetChanged();
                                        }

                                    } else if (mMecData.isEmpty()) {
                                        mRvMec.setVisibility(View.GONE);
                                        mTvNoCol.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (mMecAdapter != null) {
                                        mMecAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posts the organisation id to the collection endpoint. On success or a failed request the list
     * is reloaded, which is where the server's view of the list is re-read after a removal.
     */
    public void orgUnCol(String id) {
        // Only the organisation id is sent; the request carries no page or keyword.
        FormBody requestBody = new FormBody.Builder()
                .add("orgId", id)
                .build();
        //创建Request，并设置一个url
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.collect-service.example/api/user/org/collection")
                .post(requestBody)
                .build();

        //创建call
        Call call = JCBApplication.client.newCall(request);
        // Both reload paths move to the UI thread before touching mPageNum or starting a fetch.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // After a network failure, page 1 is reloaded so the list shows the server's rows
                // again, including the row removed locally if the server still lists it.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPageNum = 1;
                            getOrgInfo(keyword);
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A non-success status only closes the response: there is no reload and no toast,
                // so the locally removed row stays hidden.
                if (!response.isSuccessful()) {
                    response.close();
                }
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    if (!isAdded()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The body is parsed only to check that it is JSON; none of its
                                // fields are read, and a parse failure skips both the reload and
                                // the toast.
                                new JSONObject(result);
                                // The reload starts again from page 1 with the current keyword,
                                // so the list is replaced.
                                mPageNum = 1;
                                getOrgInfo(keyword);
                                ToastUtils.showShort(getActivity(), getString(R.string.col_uncol_success));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void orgInfo() {
        // Binds mMecData to a new adapter; the item and delete handlers below index into that same
        // list by adapter position.
        mMecAdapter = new MechanismAdapter(getActivity(), mMecData, 3);
        mRvMec.setAdapter(mMecAdapter);
        mMecAdapter.setOnItemClickListener(new MechanismAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = null;
                String id = mMecData.get(position).getId();
                int type = mMecData.get(position).getOrgType();
                // orgType 1 opens ShopOrgHomeActivity and any other value opens ShopHomeActivity;
                // both receive the type and the id as extras.
                if (type == 1) {
                    intent = new Intent(getActivity(), ShopOrgHomeActivity.class);
                } else {
                    intent = new Intent(getActivity(), ShopHomeActivity.class);
                }
                intent.putExtra("manufacturer", type);
                intent.putExtra("mec_id", id);
                startActivity(intent);
            }
        });
        mMecAdapter.setOnDeleteClickListener(new MechanismAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The id is taken before the removal, because afterwards this index refers to the
                // next row.
                String id = mMecData.get(position).getId();
                orgUnCol(id);
                // The row is removed locally right away, without waiting for the server. If the
                // request fails, the list is reloaded.
                mMecData.remove(position);
                mMecAdapter.notifyDataSetChanged();
                // Closes the swipe menu that exposed the delete action.
                mRvMec.closeMenu();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Emptying the box fires onTextChanged, which resets keyword and hides this icon; the list
        // is not reloaded until the next search action.
        switch (view.getId()) {
            case R.id.img_org_col_search_clear:
                mEtColSearch.setText("");
                break;
            default:
                break;
        }
    }
}
