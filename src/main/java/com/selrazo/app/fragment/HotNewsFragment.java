/*
 * Shows a paged list of hot news articles in a RecyclerView inside a NestedScrollView, fetching
 * each page by POSTing the page number and size with OkHttp. onCreateView inflates, binds and sets
 * up the layout once, then reuses that view. init wires pull-to-refresh, the adapter,
 * bottom-of-scroll paging and a one-time scroll restore. getHotNewsList runs the request in the
 * background and applies the JSON on the UI thread, clearing mHotData when mHotPageNum is 1 and
 * appending otherwise. mHotPageNum is shared state: refresh and onResume reset it to 1, reaching
 * the bottom increments it, and a failed request rolls it back.
 */
package com.selrazo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.RecHotNewsAdapter;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.NewsDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;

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

public class HotNewsFragment extends BaseFragment {

    //热点资讯
    public View mHomeNewsView;
    public NewsBean mHotBean;
    public boolean isPrepared;
    public boolean mHasLoadedOnce;
    /**
     * Items requested per page; with mHotTotal it decides how many pages exist.
     */
    public int mHotPageSize = 20;
    /**
     * Page number sent by the next request; pages start at 1.
     */
    public int mHotPageNum = 1;
    public MyLinearLayoutManager mHotManage;
    /**
     * Item count from the response's "total" field, or 0 when that field is absent.
     */
    public int mHotTotal;
    public int hotLastVisibleItemPosition = -1;
    /**
     * Static, so it is shared by all instances; onDestroy clears it only while it still points at
     * this instance's list.
     */
    public static RecyclerView rvNewsHot;
    public List<NewsBean> mHotData = new ArrayList<>();
    public RecHotNewsAdapter mRecHotAdapter;

    @BindView(R.id.imgNoNewsList)
    public ImageView imgNoNewsList;
    @BindView(R.id.tvNoNews)
    public TextView tvNoNews;
    @BindView(R.id.srlNews)
    public SwipeRefreshLayout srlNews;
    @BindView(R.id.nsvHotNews)
    public NestedScrollView nsvHotNews;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;

    /**
     * Position and pixel offset restored once after the first layout; the defaults of 0 scroll to
     * the top.
     */
    public int lastPosition=0;
    public int lastOffset=0;


    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState) {

        // Only the first call inflates, binds and initialises; later calls return the same view
        // with its list and scroll state kept.
        if (mHomeNewsView == null) {
            mHomeNewsView = paramLayoutInflater.inflate(R.layout.fragment_home_hot_news, paramViewGroup, false);
            unbinder = ButterKnife.bind(this, mHomeNewsView);
            isPrepared = true;
            init();
            lazyLoad();
        }

        // A reused view can still be attached to its old container, and Android throws
        // IllegalStateException when a child that already has a parent is added again.
        ViewGroup parent = (ViewGroup) mHomeNewsView.getParent();
        if (parent != null) {
            parent.removeView(mHomeNewsView);
        }
        return mHomeNewsView;
    }

    //初始化
    public void init() {
        rvNewsHot = (RecyclerView) mHomeNewsView.findViewById(R.id.rvNewsHot);

        // Set before hotNewsInfo and the listeners below, which all use mHotManage or the list.
        mHotManage = new MyLinearLayoutManager(getActivity());
        rvNewsHot.setLayoutManager(mHotManage);
        srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, and the first page is reloaded one second later.
                srlNews.setRefreshing(false);

                rvNewsHot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after the fragment has been detached, so it
                        // does nothing then.
                        if (isAdded()) {
                            mHotPageNum = 1;
                            getHotNewsList();
                            srlNews.setRefreshing(false);
                        }

                    }
                },1000);
            }
        });
        hotNewsInfo();
        nsvHotNews.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    mHotManage.getItemCount();
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height, e.g. 3000 - 1200 = 1800.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // Example: total 45 with page size 20 gives ceil(2.25) = 3 pages, so pages
                        // 2 and 3 are still loaded from page 1.
                        int totalPages = (int) Math.ceil((mHotTotal * 1.0) / mHotPageSize);
                        if (mHotPageNum < totalPages) {
                            // Incremented before the request so that page is the one sent;
                            // onFailure decrements it again.
                            mHotPageNum = mHotPageNum + 1;
                            getHotNewsList();
                            mHotManage.scrollToPosition(hotLastVisibleItemPosition);
                            tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        }else {
                            tvBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }

                    // The bottom tip shows only when the list cannot scroll further down.
                    if (rvNewsHot.canScrollVertically(1)){
                        tvBottomTip.setVisibility(View.GONE);
                    }else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });

        rvNewsHot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // post defers the scroll until the layout pass ends, and removing the listener
                // makes the restore run once.
                rvNewsHot.post(() -> mHotManage.scrollToPositionWithOffset(lastPosition, lastOffset));

                rvNewsHot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads page 1, which replaces the list instead of appending to it.
        mHotPageNum = 1;
        getHotNewsList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with this instance's own RecyclerView keeps the static field intact if another
        // instance has replaced it.
        if (mHomeNewsView != null && rvNewsHot == mHomeNewsView.findViewById(R.id.rvNewsHot)) {
            rvNewsHot = null;
        }
    }

    public static HotNewsFragment newInstance() {
        Bundle args = new Bundle();

        HotNewsFragment fragment = new HotNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //热点资讯接口回调
    public void getHotNewsList() {
        // Form-encoded body holding the page number and page size.
        FormBody.Builder builder = new FormBody.Builder()
                .add("pageNum", String.valueOf(mHotPageNum))
                .add("pageSize", String.valueOf(mHotPageSize));

        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.news.example/api/elastic/pub/article/list/hot")
                .post(formBody)
                .build();

        // Captured so onFailure rolls back only if the page has not changed since; e.g. page 3
        // fails while still 3, so it becomes 2, while page 1 is never lowered.
        final int requestedPage = mHotPageNum;
        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (isAdded()) {
                    getActivity().runOnUiThread(() -> {
                        if (mHotPageNum == requestedPage && mHotPageNum > 1) {
                            mHotPageNum = requestedPage - 1;
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success response is only closed, and the list stays as it was.
                if (response.isSuccessful()) {
                    // The body is read on OkHttp's background thread before the UI update is
                    // posted.
                    String result = response.body().string();
                    try {
                        if (isAdded()){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The page is read when the response is applied, so a
                                        // page-1 response clears the old items and a later page
                                        // appends.
                                        if (mHotPageNum == 1) {
                                            mHotData.clear();
                                        }
                                        JSONObject jsonObject = new JSONObject(result);
                                        mHotTotal = jsonObject.optInt("total");
                                        // getJSONArray throws when "data" is missing, and the
                                        // catch below then skips the remaining UI updates.
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                                        // An empty "data" array hides the list and shows the
                                        // no-news text, whichever page was requested.
                                        if (jsonArray.length() > 0) {
                                            tvNoNews.setVisibility(View.GONE);
                                            rvNewsHot.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject obj = jsonArray.getJSONObject(i);
                                                // Each item gets a new NewsBean; mHotBean ends up
                                                // holding the last one parsed.
                                                mHotBean = new NewsBean();
                                                mHotBean.setNews_title(obj.optString("title"));
                                                mHotBean.setNews_id(obj.optString("id"));
                                                mHotBean.setNews_time(obj.optString("pubDate"));
                                                mHotBean.setNews_browse(obj.optString("hits"));
                                                mHotBean.setNews_pic(obj.optString("thumbnail"));
                                                mHotData.add(mHotBean);

                                            }
                                        } else {
                                            rvNewsHot.setVisibility(View.GONE);
                                            tvNoNews.setVisibility(View.VISIBLE);
                                        }
                                        imgNoNewsList.setVisibility(View.GONE);
                                        // Full refresh, because items may have been cleared as
                                        // well as added.
                                        mRecHotAdapter.notifyDataSetChanged();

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

    //热点资讯
    public final void hotNewsInfo() {
        // The adapter is given mHotData itself, so additions and clears show up after a notify
        // call.
        mRecHotAdapter = new RecHotNewsAdapter(getActivity(), mHotData);
        rvNewsHot.setAdapter(mRecHotAdapter);
        mRecHotAdapter.setOnItemClickListener(new RecHotNewsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // When offline the item is not opened and its count is not changed.
                if(!isNetWork) {
                    toNoNetWork();
                }else {
                    String hotNewsId = mHotData.get(position).getNews_id();
                    // Non-numeric hits count as 0. Example: "12" becomes "13",
                    // and that count is shown before the detail screen opens.
                    String nowCount = String.valueOf(Utils.parseCount(mHotData.get(position).getNews_browse()) + 1);
                    mHotData.get(position).setNews_browse(nowCount);
                    // Tells the adapter so the row shows the increased count.
                    mRecHotAdapter.setBrowseCount(nowCount, position);
                    Intent hotNewsDetails = new Intent(getActivity(), NewsDetailActivity.class);
                    // The detail screen receives only the article id, under the key "news_id".
                    hotNewsDetails.putExtra("news_id", hotNewsId);
                    startActivity(hotNewsDetails);
                }
            }
        });
    }

    //数据懒加载
    @Override
    public void lazyLoad() {
        // Sets mHasLoadedOnce once, on the first call made after the view is prepared while the
        // fragment is visible.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        } else {
            mHasLoadedOnce = true;
        }
    }


    /**
     * Re-requests the current page number without resetting it to 1.
     */
    public void fragmentVisible() {
        getHotNewsList();
    }
}
