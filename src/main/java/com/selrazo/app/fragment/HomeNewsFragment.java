/*
 * Shows a paged list of hot news articles in a RecyclerView inside a NestedScrollView, and keeps
 * the rows in mHotData, a list the adapter reads directly. onCreateView inflates and binds the
 * layout, then init sets up the layout manager, attaches the adapter through hotNewsInfo, installs
 * scroll-to-bottom paging and restores the saved list position once. Page 1 is requested from
 * onResume (while mHotPageNum is 1) and from lazyLoad; each response clears the list for page 1
 * and appends for later pages. Tapping an item raises its browse count locally and opens the
 * detail screen.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.RecHotNewsAdapter;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.bean.formatbean.HomeNewsBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.NewsDetailActivity;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeNewsFragment extends BaseFragment {

    /**
     * Gates lazyLoad: it requests data only when isPrepared and isVisible are true and
     * mHasLoadedOnce is still false.
     */
    public boolean mHasLoadedOnce;
    public boolean isPrepared;
    public View mHomeNewsView;

    //推荐的资讯----热门资讯
    public int mHotTotal;
    /**
     * Sent as pageSize and also used as the divisor when the scroll listener works out how many
     * pages exist.
     */
    public int mHotPageSize = 20;
    /**
     * Page 1 makes a response replace the list. Any higher page appends to it.
     */
    public int mHotPageNum = 1;
    /**
     * Set when a failed request is reissued and cleared by the next response or failure, so one
     * failure chain causes at most one retry.
     */
    private boolean mHotRetried;
    /**
     * Static, so it outlives the instance; onDestroyView nulls it only while it still points at
     * this fragment's view.
     */
    public static RecyclerView rvNewsHot;
    /**
     * Position the list is scrolled to right after a further page is requested; it starts at -1.
     */
    public int hotLastVisibleItemPosition = -1;
    public RecHotNewsAdapter mRecHotAdapter;
    /**
     * The adapter holds this same list, so rows are added in place and then announced with
     * notifyDataSetChanged.
     */
    public List<NewsBean> mHotData = new ArrayList<>();
    public NewsBean mHotBean;
    public static MyLinearLayoutManager mHotManage;

    //记录重新进入页面后列表的位置坐标
    public int lastPosition = 0;
    public int lastOffset = 0;

    @BindView(R.id.imgNoNewsList)
    public ImageView imgNoNewsList;
    @BindView(R.id.tvNoNews)
    public TextView tvNoNews;
    @SuppressLint("StaticFieldLeak")
    public static NestedScrollView nsvHomeNews;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;

    public static HomeNewsFragment newInstance() {
        Bundle args = new Bundle();
        HomeNewsFragment fragment = new HomeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mHomeNewsView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_news, container, false);
        // Fills imgNoNewsList, tvNoNews and tvBottomTip; init and the response handler use them,
        // so this must run first.
        unbinder = ButterKnife.bind(this, mHomeNewsView);

        init();
        return mHomeNewsView;
    }

    public void init() {
        rvNewsHot = mHomeNewsView.findViewById(R.id.rvNewsHot);
        nsvHomeNews = mHomeNewsView.findViewById(R.id.nsvHomeNews);

        // The layout manager is static and shared with the scroll listener and the
        // position-restore listener.
        mHotManage = new MyLinearLayoutManager(getActivity());
        rvNewsHot.setLayoutManager(mHotManage);

        // The adapter is attached while mHotData is still empty; later responses fill that list
        // and notify the adapter.
        hotNewsInfo();

        nsvHomeNews.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                try {
                    int lastVisibleItemPosition = mHotManage.getItemCount();

                    // True only at the very bottom: the scroll offset equals content height minus
                    // viewport height, e.g. 2400 - 1800 = 600.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Number of pages from the last reported total, e.g. total 45 and page
                        // size 20 give ceil(2.25) = 3.
                        int maxPageNum = (int) Math.ceil(mHotTotal * 1.0 / mHotPageSize);
                        if (mHotPageNum < maxPageNum) {
                            // The page number is raised before the request so that getHotNewsList
                            // sends the next page and its response appends.
                            mHotPageNum = mHotPageNum + 1;
                            getHotNewsList();

                            mHotManage.scrollToPosition(hotLastVisibleItemPosition);
                            tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            tvBottomTip.setText(getString(R.string.home_bottom));
                        }

                    }

                    // canScrollVertically(1) is false when the list cannot move further down, and
                    // only then is the bottom tip shown.
                    boolean canScrollVertically = rvNewsHot.canScrollVertically(1);
                    if (canScrollVertically) {
                        tvBottomTip.setVisibility(View.GONE);
                    } else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    Log.e("HomeNewsFragment", "scroll paging failed", e);
                }
            }
        });

        // Runs after the first layout pass. It posts the scroll so the scroll happens once items
        // are measured, and it removes itself so later layouts keep the user's position.
        rvNewsHot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvNewsHot.post(() -> mHotManage.scrollToPositionWithOffset(lastPosition, lastOffset));
                rvNewsHot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume re-requests only page 1, which replaces the list; later pages stay as loaded.
        if (mHotPageNum == 1) {
            getHotNewsList();
        }
    }

    public void getHotNewsList() {

        // paramsMap is shared, so it is cleared first and the request carries only pageNum and
        // pageSize.
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mHotPageNum));
        paramsMap.put("pageSize", String.valueOf(mHotPageSize));

        OkHttpManager.getInstance().post("https://www.service.example/api/elastic/pub/article/list/hot", paramsMap, new JsonHttpCallback<HomeNewsBean>(HomeNewsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);

                // A snapshot is taken and the flag is reset. If this failure came from a retry,
                // retried is true and nothing more is sent. For example, a first 401 failure
                // reissues the request, and a second failure stops.
                boolean retried = mHotRetried;
                mHotRetried = false;
                try {
                    // A failure whose message contains 401, or whose message is null (the
                    // exception lands in the catch), reissues the same request once.
                    if (e.getMessage().contains("401") && !retried) {
                        mHotRetried = true;
                        getHotNewsList();
                    }
                } catch (Exception exception) {
                    if (!retried) {
                        mHotRetried = true;
                        getHotNewsList();
                    }
                }

                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(HomeNewsBean result) {
                super.onHttpResponse(result);

                // Any response ends the retry chain, so a later failure may retry once again.
                mHotRetried = false;
                String resultCode = "result====" + (result != null ? result.getCode() : null);

                try {
                    if (result != null) {
                        tvNoNews.setVisibility(View.GONE);
                        rvNewsHot.setVisibility(View.VISIBLE);

                        // Only page 1 clears the list; scroll-triggered pages are appended after
                        // the existing rows.
                        if (mHotPageNum == 1) {
                            mHotData.clear();
                        }
                        // Stored for the scroll listener's page limit.
                        mHotTotal = result.getTotal();

                        // The loop count comes from getSize() and indexes into getData(), turning
                        // each entry into a NewsBean.
                        int size = result.getSize();
                        for (int i = 0; i < size; i++) {
                            HomeNewsBean.DataBean hotData = result.getData().get(i);
                            mHotBean = new NewsBean();
                            mHotBean.setNews_title(hotData.getTitle());
                            mHotBean.setNews_id(hotData.getId());

                            mHotBean.setNews_time(hotData.getPubDate());
                            mHotBean.setNews_browse(hotData.getHits());
                            mHotBean.setNews_pic(hotData.getThumbnail());

                            mHotData.add(mHotBean);
                        }

                        // The adapter is notified once, after the whole page has been added.
                        if (mRecHotAdapter != null) {
                            mRecHotAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // A null result hides the list and shows the no-news text; rows from
                        // earlier pages stay in mHotData.
                        rvNewsHot.setVisibility(View.GONE);
                        tvNoNews.setVisibility(View.VISIBLE);
                    }

                    // Runs for both null and non-null results, unless an exception occurred first.
                    imgNoNewsList.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("HomeNewsFragment", "hot news response handling failed", e);
                }
            }
        });
    }

    public final void hotNewsInfo() {

        // The adapter gets the mHotData reference itself, which is why in-place changes show up
        // after a notify.
        mRecHotAdapter = new RecHotNewsAdapter(getActivity(), mHotData);
        rvNewsHot.setAdapter(mRecHotAdapter);
        mRecHotAdapter.setOnItemClickListener(new RecHotNewsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // When isNetWork is false, a tap goes to toNoNetWork instead of opening the
                // article.
                if (!isNetWork) {
                    toNoNetWork();
                } else {

                    String newsId = mHotData.get(position).getNews_id();

                    String news_browse = mHotData.get(position).getNews_browse();
                    // A non-numeric news_browse counts as 0. The count is
                    // raised locally only, e.g. "12" becomes "13".
                    int newsCount = Utils.parseCount(news_browse);
                    newsCount = newsCount + 1;
                    String browseCount = String.valueOf(newsCount);
                    mHotData.get(position).setNews_browse(browseCount);
                    // The bean and the adapter both get the new count so the visible row matches
                    // the data.
                    mRecHotAdapter.setBrowseCount(browseCount, position);

                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    // Only the article id is passed to the detail screen.
                    intent.putExtra("news_id", newsId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A newer instance may already have replaced the static fields, so they are cleared only
        // while rvNewsHot is still this fragment's view.
        if (mHomeNewsView != null && rvNewsHot == mHomeNewsView.findViewById(R.id.rvNewsHot)) {
            rvNewsHot = null;
            mHotManage = null;
            nsvHomeNews = null;
        }
    }

    //如果Fragment可见时
    @Override
    public void lazyLoad() {
        // Loads at most once per instance, and only after the fragment is prepared and visible.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        } else {
            getHotNewsList();

            // Set as soon as the request is sent, whatever its outcome, so a failed first load is
            // not repeated here.
            mHasLoadedOnce = true;
        }

    }
}
