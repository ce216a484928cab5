/*
 * Shows recommended instrument and consumable listings in a two-column staggered grid and loads
 * them page by page as the user scrolls. onCreateView inflates the layout once, init wires the
 * adapter, item clicks and a bottom-of-scroll listener, and getInsInfo posts the current page
 * number and size to the server. The response is parsed on the UI thread into mInsData, which the
 * adapter reads directly. The list, mPageNum and mTotal are shared by the scroll listener and the
 * network callbacks: the scroll listener advances mPageNum before each request, and the failure
 * callback steps it back.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selrazo.app.R;
import com.selrazo.app.adapter.NewInsConAdapter;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.NewInsDetailActivity;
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

/**
 * 首页“仪器耗材”页签：推荐的仪器耗材，两列瀑布流，每页20条，滑到底加载下一页
 */
public class HomeInsFragment extends BaseFragment {

    /**
     * Root view kept across onCreateView calls, so the views, list and page state survive when the
     * fragment's view is recreated.
     */
    public View mHomeInsView;

    /**
     * Total item count from the last response; divided by mPageSize to get the number of pages.
     */
    public int mTotal;
    /**
     * mPageNum starts at 1. Page 1 replaces the list and later pages append to it. mPageSize is
     * sent to the server and also divides mTotal in the page count.
     */
    public int mPageNum = 1, mPageSize = 20;
    public NewInsConAdapter mInsAdapter;
    public StaggeredGridLayoutManager manager;
    /**
     * The adapter holds this same list instance, so it is changed in place and the adapter is then
     * notified; assigning a new list would cut it off from the adapter.
     */
    public List<InsConBean> mInsData = new ArrayList<>();
    public RecyclerView rvHomeIns;
    public ImageView imgNoIns;
    public TextView tvBottomTip;
    /**
     * Static, so it holds the scroll view most recently found by any instance's init.
     */
    @SuppressLint("StaticFieldLeak")
    public static NestedScrollView nsvHomeIns;

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads from it.
     */
    public static HomeInsFragment newInstance() {
        Bundle args = new Bundle();
        HomeInsFragment fragment = new HomeInsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates the layout, wires the views and requests page 1; later
        // calls reuse the cached view.
        if (mHomeInsView == null) {
            mHomeInsView = inflater.inflate(R.layout.fragment_home_ins, container, false);
            init();
            getInsInfo();
        }
        // A reused view may still be attached to its previous container, and Android throws when a
        // view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) mHomeInsView.getParent();
        if (parent != null) parent.removeView(mHomeInsView);
        return mHomeInsView;
    }

    public void init() {
        rvHomeIns = mHomeInsView.findViewById(R.id.rvHomeIns);
        nsvHomeIns = mHomeInsView.findViewById(R.id.nsvHomeIns);
        imgNoIns = mHomeInsView.findViewById(R.id.imgNoIns);
        tvBottomTip = mHomeInsView.findViewById(R.id.tv_bottom_tip);

        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvHomeIns.setLayoutManager(manager);
        // The adapter receives the mInsData instance itself, so later changes to mInsData appear
        // after notifyDataSetChanged.
        mInsAdapter = new NewInsConAdapter(getActivity(), mInsData, 1);
        rvHomeIns.setAdapter(mInsAdapter);
        mInsAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // isNetWork is not declared here. Without a network the click goes to toNoNetWork
                // instead of opening the detail page.
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // The adapter position indexes mInsData directly, so the list and the adapter must
                // stay in the same order.
                InsConBean bean = mInsData.get(position);
                Intent intent = new Intent(getActivity(), NewInsDetailActivity.class);
                // The detail screen receives the item id, its price and its organisation id as
                // extras.
                intent.putExtra("ins_id", bean.getIc_id());
                intent.putExtra("ins_item_price", bean.getIc_price());
                intent.putExtra("mec_id", bean.getIc_orgId());
                startActivity(intent);
            }
        });

        //滑到底部时加载下一页
        nsvHomeIns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs only when the scroll offset equals the content height minus the viewport
                // height, that is, exactly at the bottom.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The page count rounds up: a total of 45 with a page size of 20 gives
                    // ceil(2.25) = 3 pages.
                    int maxPageNum = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    // With 3 pages, reaching the bottom on page 1 or 2 loads the next page, and on
                    // page 3 the end-of-list text is shown. When mTotal is 0 the page count is 0,
                    // so no request is made.
                    if (mPageNum < maxPageNum) {
                        // The page number is raised before the request so getInsInfo sends the new
                        // page. If the request fails, the failure callback lowers it again, so the
                        // next scroll asks for the same page.
                        mPageNum = mPageNum + 1;
                        getInsInfo();
                        tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                    } else {
                        tvBottomTip.setText(getString(R.string.home_bottom));
                    }
                    tvBottomTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //推荐的仪器耗材，分页
    public void getInsInfo() {
        // mPageNum is read when the body is built, so any change to it must come before this call.
        FormBody body = new FormBody.Builder()
                .add("pageSize", String.valueOf(mPageSize))
                .add("pageNum", String.valueOf(mPageNum))
                .build();
        // The Authorization header is the bearer prefix joined to the stored login token, both
        // from GlobalVar.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labmall.example/api/elastic/pub/commodity/recommend/bottom/page")
                .post(body)
                .build();
        // enqueue runs the call off the main thread, so both callbacks post back to the UI thread
        // before touching views or mInsData.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HomeInsFragment", "load recommend list failed", e);
                // Once the fragment is detached, getActivity would return null, so the callback
                // stops here.
                if (!isAdded()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the page increase made by the scroll listener, never going below
                        // page 1, and hides the loading text.
                        if (mPageNum > 1) mPageNum = mPageNum - 1;
                        tvBottomTip.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed without reading its body, and the list is left
                // unchanged.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // The body is read on the background thread, which also closes the response,
                // before the work moves to the UI thread.
                final String result = response.body().string();
                if (!isAdded()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Page 1 replaces the list, which covers the first load; later pages
                            // append.
                            if (mPageNum == 1) {
                                mInsData.clear();
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt gives 0 when total is missing, which makes the page count 0
                            // and stops further loading.
                            mTotal = jsonObject.optInt("total");
                            // getJSONArray throws when data is absent; the catch block then
                            // refreshes visibility using whatever is already in the list.
                            JSONArray array = jsonObject.getJSONArray("data");
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject item = array.getJSONObject(j);
                                InsConBean bean = new InsConBean();
                                bean.setIc_id(item.optString("id"));
                                bean.setAuthStatus(item.optInt("authStatus"));
                                bean.setIc_orgId(item.optString("orgId"));
                                bean.setIc_name(item.optString("title"));
                                //发货地是JSON数组文字，去掉括号、引号和逗号
                                String place = item.optString("placeDeliveryList").replace("[", "").replace("]", "").replace("\"", "").replace(",", "");
                                // By this point the array text has been flattened: ["A","B"]
                                // becomes AB before Utils.addressRelease receives it.
                                bean.setIc_region(Utils.addressRelease(place));
                                bean.setIc_org_name(item.optString("manufacturer"));
                                bean.setIc_from(item.optString("brand"));
                                bean.setIc_count(item.optString("collectCount"));
                                bean.setSecondHandLabel(item.optInt("secondHandLabel"));
                                bean.setIc_icon(item.optString("picture"));
                                // optDouble gives NaN when price is missing.
                                bean.setIc_price(item.optDouble("price"));
                                bean.setActivityType(item.optInt("activityType"));
                                bean.setActivityTag(item.optString("activityTag"));
                                mInsData.add(bean);
                            }
                            // An empty list shows the empty-state image and hides the grid; a
                            // non-empty list does the reverse.
                            imgNoIns.setVisibility(mInsData.isEmpty() ? View.VISIBLE : View.GONE);
                            rvHomeIns.setVisibility(mInsData.isEmpty() ? View.GONE : View.VISIBLE);
                            mInsAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // If parsing fails midway, the items already added from this page stay
                            // in the list, and the same visibility update and refresh run.
                            Log.e("HomeInsFragment", "parse recommend list failed", e);
                            imgNoIns.setVisibility(mInsData.isEmpty() ? View.VISIBLE : View.GONE);
                            rvHomeIns.setVisibility(mInsData.isEmpty() ? View.GONE : View.VISIBLE);
                            mInsAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Left empty: loading is started by onCreateView and by scrolling, not by lazy loading.
     */
    @Override
    public void lazyLoad() {
    }
}
