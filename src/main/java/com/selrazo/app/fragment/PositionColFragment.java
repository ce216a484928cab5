/*
 * Lists the user's collected positions with keyword search, paging by scroll and swipe-to-remove,
 * following the same flow as the organisation list but with position fields and a web detail page.
 * onCreateView sets up the list, adapter and search box, then requests page 1. getPositionInfo
 * posts page, size and keywords, and on the UI thread replaces mPosData for page 1 or appends to
 * it otherwise. Reaching the bottom while idle raises mPageNum and a failed fetch rolls it back.
 * Removing a row drops it from mPosData at once, and posUnCol then reloads page 1 with no keyword.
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
import com.selrazo.app.adapter.PositionAdapter;
import com.selrazo.app.bean.PositionBean;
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

public class PositionColFragment extends Fragment implements View.OnClickListener {

    public View mView;
    public TextView mTvNoCol;
    public SlideRecyclerView mRvPosition;
    public PositionAdapter mPosAdapter;
    /**
     * The adapter's data source, passed by reference and only cleared, added to or removed from,
     * so the adapter keeps reading the same object.
     */
    public List<PositionBean> mPosData = new ArrayList<>();
    public PositionBean mPosBean;
    /**
     * Page size sent to the server and used to compute the page count; paging only starts once at
     * least this many items are loaded.
     */
    public int mPageSize = 20;
    /**
     * 1-based page number; a response that arrives while it is 1 replaces the list.
     */
    public int mPageNum = 1;
    /**
     * Total count from the latest response; the scroll listener reads it to find the last page.
     */
    public int mTotal;
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    /**
     * Mirrors the search box text and is sent as keywords on a search action or when paging.
     */
    public String keyword = "";
    public LinearLayoutManager mLiManager;
    public ImageView mImgClear;
    public EditText mEtColSearch;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        mView = layoutInflater.inflate(R.layout.fragment_collection_position, viewGroup, false);
        mTvNoCol = mView.findViewById(R.id.tv_position_no_collection);
        mRvPosition = mView.findViewById(R.id.rv_col_position_list);
        mLiManager = new LinearLayoutManager(getActivity());
        mRvPosition.setLayoutManager(mLiManager);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divier_line));
        mRvPosition.addItemDecoration(divider);

        // posInfo must run before any fetch so mPosAdapter exists when the callbacks notify it.
        posInfo();
        mRvPosition.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                final int childNum = mLiManager.getChildCount();
                final int itemNum = mLiManager.getItemCount();
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                // Example: 20 rows loaded, mTotal 31, pageSize 20 gives ceil(1.55) = 2 pages, so
                // page 2 is requested; after it arrives, 31 rows are held and mPageNum 2 equals
                // totalPage, so the next bottom hit shows the toast.
                if (childNum > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= (itemNum - 1)) {
                    int totalPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    if (itemNum >= mPageSize) {
                        if (mPageNum < totalPage) {
                            // Raised before the request is sent; the failure callback lowers it
                            // back.
                            mPageNum++;
                            getPositionInfo(keyword);
                            // Applied at once, before the new page arrives, to keep the last
                            // visible row in place.
                            mLiManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });

        mImgClear = mView.findViewById(R.id.img_position_col_search_clear);
        mImgClear.setOnClickListener(this);
        mEtColSearch = mView.findViewById(R.id.et_position_col_search);
        mEtColSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Records the text and toggles the clear icon only; typing never triggers a
                // request.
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
                // Page 1 makes the response replace the rows from any earlier query.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    getPositionInfo(keyword);
                }
                // Not consuming the action lets the editor's default handling run as well.
                return false;
            }
        });
        // First load with an empty filter.
        getPositionInfo("");
        return mView;
    }

    /**
     * Fetches page mPageNum filtered by name, sent as keywords, and merges it into mPosData on the
     * UI thread. The call returns immediately; the page number sent is the value at call time.
     */
    public void getPositionInfo(String name) {
        FormBody requestBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("keywords", name)
                .build();

        //创建Request，并设置一个url
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.collect-service.example/api/position/collection/list")
                .post(requestBody)
                .build();

        //创建call
        Call call = JCBApplication.client.newCall(request);
        // These callbacks run on OkHttp's worker thread, so list and view changes are posted to
        // the UI thread below.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Utils.dismissProgress();
                // Lets the same page be requested again on the next scroll; page 1 stays at 1.
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Utils.dismissProgress();
                //访问成功后回调
                if (response.isSuccessful()) {
                    //通过response获取返回的数据
                    String result = response.body().string();
                    // Skips the update once the fragment is detached, when getActivity would
                    // return null.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 starts the list afresh; later pages append.
                                    if (mPageNum == 1) {
                                        mPosData.clear();
                                    }
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A missing total or data key throws into the catch, with the
                                    // list possibly already cleared for page 1.
                                    mTotal = jsonObject.getInt("total");
                                    JSONArray dataKind = jsonObject.getJSONArray("data");
                                    // Any empty data array hides the list and shows the empty text
                                    // whatever the page number, even while rows from earlier pages
                                    // are still in mPosData.
                                    if (dataKind.length() > 0) {
                                        mRvPosition.setVisibility(View.VISIBLE);
                                        mTvNoCol.setVisibility(View.GONE);

                                        for (int i = 0; i < dataKind.length(); i++) {
                                            JSONObject dataKindObj = dataKind.getJSONObject(i);
                                            mPosBean = new PositionBean();
                                            // Each of these keys is required; one missing key
                                            // throws, ends the loop and leaves earlier entries in
                                            // the list.
                                            mPosBean.setId(dataKindObj.getString("positionId"));
                                            mPosBean.setName(dataKindObj.getString("positionName"));
                                            mPosBean.setMoney(dataKindObj.getString("salary"));
                                            mPosBean.setAddress(dataKindObj.getString("regionName"));
                                            mPosBean.setTime(dataKindObj.getString("experience"));
                                            mPosBean.setEducation(dataKindObj.getString("education"));
                                            mPosBean.setTitle(dataKindObj.getString("title"));
                                            mPosBean.setCompany(dataKindObj.getString("orgName"));
                                            // orgScale and orgAdvantage are optional and are only
                                            // read when present.
                                            if(dataKindObj.has("orgScale")) {
                                                mPosBean.setOrgScale(dataKindObj.getString("orgScale"));
                                            }
                                            if(dataKindObj.has("orgAdvantage")) {
                                                // The advantages are kept as the array's JSON text,
                                                // for example ["a","b"], rather than as separate
                                                // items.
                                                String advantage = dataKindObj.getJSONArray("orgAdvantage").toString();
                                                mPosBean.setOrgAdvantage(advantage);
                                            }
                                            mPosData.add(mPosBean);
                                        }
                                        if (mPosAdapter != null) {
                                            mPosAdapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        mRvPosition.setVisibility(View.GONE);
                                        mTvNoCol.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (mPosAdapter != null) {
                                        mPosAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        });
                    }
                } else {
                    // Non-success responses are closed without changing the list or the page
                    // number.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts the position id, passed in name, to the collection endpoint, then reloads page 1 when
     * the call fails or returns a JSON body.
     */
    public void posUnCol(String name) {
        FormBody requestBody = new FormBody.Builder()
                .add("positionId", name)
                .build();
        //创建Request，并设置一个url
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.collect-service.example/api/position/collection/save")
                .post(requestBody)
                .build();

        //创建call
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Reload on failure so the list reflects the server again after the local removal.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reload uses an empty keyword, so any search filter is dropped
                            // even though the search box keeps its text.
                            mPageNum = 1;
                            getPositionInfo("");
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A non-success status closes the response below with no reload and no toast.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Parsed only to confirm the body is JSON; if parsing
                                        // fails, the reload and the toast are both skipped.
                                        new JSONObject(result);
                                        // The reload starts again from page 1 and replaces the
                                        // list.
                                        mPageNum = 1;
                                        getPositionInfo("");
                                        ToastUtils.showShort(getActivity(), getString(R.string.col_uncol_success));
                                    } catch (Exception e) {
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

    public void posInfo() {
        // Creates the adapter over mPosData; the item and delete handlers below look rows up in
        // that list by adapter position.
        mPosAdapter = new PositionAdapter(getActivity(), mPosData, 0);
        mRvPosition.setAdapter(mPosAdapter);
        mPosAdapter.setOnItemClickListener(new PositionAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The item's id is appended as a query parameter to the detail page address, which
                // LoadUrlActivity opens with a title from resources.
                String id = mPosData.get(position).getId();
                Intent intent = new Intent(getActivity(), LoadUrlActivity.class);
                String detailUrl = "https://mobile.collect-service.example/#/pages/position/positionDeatil?id=" + id;
                intent.putExtra("intent_url", detailUrl);
                intent.putExtra("intent_title", getString(R.string.home_type8));
                startActivity(intent);
            }
        });
        mPosAdapter.setOnDeleteClickListener(new PositionAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The id must be read before the row is removed from the list.
                String id = mPosData.get(position).getId();
                posUnCol(id);
                // The row is removed locally without waiting for the server; a later reload
                // replaces the list with the server's page 1.
                mPosData.remove(position);
                mPosAdapter.notifyDataSetChanged();
                // Closes the swipe menu on which the delete action was shown.
                mRvPosition.closeMenu();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_position_col_search_clear:
                // Clearing the box fires onTextChanged, which empties keyword and hides the icon;
                // the list itself is only refreshed by the next search action.
                mEtColSearch.setText("");
                break;
            default:
                break;
        }
    }
}
