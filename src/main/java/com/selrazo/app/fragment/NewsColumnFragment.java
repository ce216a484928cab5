/*
 * Shows a vertical list of news articles, either for the column held in
 * HeadlinesActivity.mColumnId or a hot-news list, fetching pages of 20 items over the shared
 * OkHttp client in JCBApplication. init picks the mode and calls colTagInfo or hotTagInfo. Each of
 * these installs an adapter, a swipe-to-refresh listener and a NestedScrollView listener that asks
 * for the next page when the bottom is reached. Responses are parsed on the UI thread into
 * mNewsData or mHotData, with page 1 replacing the list and later pages appending to it. Item
 * clicks raise the local view count and open NewsDetailActivity with the article id.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.NewsAdapter;
import com.selrazo.app.adapter.RecHotNewsAdapter;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.ui.HeadlinesActivity;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

//新闻栏目Fragment
public class NewsColumnFragment extends BaseFragment {

    @BindView(R.id.rvNewsColumn)
    public RecyclerView rvNewsColumn;
    @BindView(R.id.tvNoNews)
    public TextView tvNoNews;
    @BindView(R.id.imgNoColNewsList)
    public ImageView imgNoColNewsList;
    public View mHomeNewsView;
    public NewsAdapter mNewAdapter;
    public RecHotNewsAdapter mRecHotAdapter;
    /**
     * Page size and 1-based page number are sent as pageSize and pageNum in the column request.
     * mPageNum returns to 1 on refresh and resume and goes up by one each time the bottom is
     * reached.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    //数据总数量
    public int mTotal;
    public int lastVisibleItemPosition = -1;
    /**
     * mManager drives rvNewsColumn in column mode and mNewsManager drives the horizontal
     * rvNewsTitle row; init builds both anew on each call.
     */
    public LinearLayoutManager mManager;
    public LinearLayoutManager mNewsManager;
    public NewsBean mNewsBean;
    /**
     * Column articles are passed once to NewsAdapter and then cleared or appended in place before
     * notifyDataSetChanged.
     */
    public List<NewsBean> mNewsData = new ArrayList<>();

    @BindView(R.id.srlNews)
    public SwipeRefreshLayout srlNews;
    @BindView(R.id.tvNewsBottomTip)
    public TextView tvNewsBottomTip;

    @BindView(R.id.nsvColumnNews)
    public NestedScrollView nsvColumnNews;
    @BindView(R.id.rvNewsTitle)
    public RecyclerView rvNewsTitle;
    // 用于标记当前位置的变量
    public int lastPosition = 0;
    /**
     * This offset is paired with lastPosition in scrollToPositionWithOffset after the first layout
     * pass.
     */
    public int lastOffset = 0;
    //标志位，标志已经初始化完成。
    public boolean isPrepared;
    public boolean mHasLoadedOnce;
    private List<NewsBean> mDataTitle = new ArrayList<>();
    /**
     * The hot list has its own layout manager, page counters and data list, separate from the
     * column ones above, so each mode pages on its own.
     */
    public MyLinearLayoutManager mHotManage;
    public int mHotPageSize = 20;
    public int mHotPageNum = 1;
    //数据总数量
    public int mHotTotal;
    public int hotLastVisibleItemPosition = -1;
    public NewsBean mHotBean;
    public List<NewsBean> mHotData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mHomeNewsView, so binding, init and lazyLoad run only on
        // the first call. Later calls reuse the same view tree and list data.
        if (mHomeNewsView == null) {
            mHomeNewsView = inflater.inflate(R.layout.fragment_column_news, container, false);
            unbinder = ButterKnife.bind(this, mHomeNewsView);
            //标志位，标志已经初始化完成
            isPrepared = true;
            init();
            lazyLoad();
        }
        // A cached view can still be attached to the container from an earlier view creation. A
        // view can have only one parent, so it must be detached before it is returned and added
        // again.
        ViewGroup parent = (ViewGroup) mHomeNewsView.getParent();
        if (parent != null) {
            //解决返回栈 width = match_parent报错问题
            parent.removeView(mHomeNewsView);
        }
        return mHomeNewsView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. Layout managers, adapters and listeners are rebuilt, and the
        // list is reloaded from page 1.
        mPageNum = 1;
        mHotPageNum = 1;
        // On first display init runs twice, once from onCreateView and once here, so the first
        // page request is sent twice.
        init();
    }

    public void init() {
        // Replacing the layout managers on each call resets the lists' scroll state.
        mNewsManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvNewsTitle.setLayoutManager(mNewsManager);
        mManager = new MyLinearLayoutManager(getActivity());
        mHotManage = new MyLinearLayoutManager(getActivity());
        String str = "HeadlinesActivity.mColumnId===" + HeadlinesActivity.mColumnId;
        // 无栏目id时加载栏目新闻，否则加载热门新闻
        if (Utils.isNotEmptyStr(HeadlinesActivity.mColumnId)) {
            colTagInfo();
        } else {
            hotTagInfo();
        }

    }

    /**
     * The arguments Bundle is empty. The fragment reads no arguments and takes its column id from
     * HeadlinesActivity.mColumnId.
     */
    public static NewsColumnFragment newInstance() {
        Bundle args = new Bundle();
        NewsColumnFragment fragment = new NewsColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches rvNewsColumn to hot-news mode. The adapter must be set before getHotNewsList
     * because the response handler calls mRecHotAdapter.notifyDataSetChanged. Each call replaces
     * the refresh and scroll listeners but adds another one-shot global-layout listener.
     */
    public void hotTagInfo() {
        rvNewsColumn.setLayoutManager(mHotManage);
        srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once and the reload runs one second later. isAdded
                // guards against the fragment having been detached in the meantime.
                srlNews.setRefreshing(false);
                rvNewsColumn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        mHotPageNum = 1;
                        getHotNewsList();
                        // 停止刷新
                        srlNews.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        hotNewsInfo();
        nsvColumnNews.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    mHotManage.getItemCount();
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height. Because the test is an exact equality, a scroll that stops
                    // one pixel short does not load.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        //获取最大页数
                        int maxPage = (int) Math.ceil((mHotTotal * 1.0) / mHotPageSize);
                        if (mHotPageNum < maxPage) {
                            // The page number is raised before the request, and onFailure lowers
                            // it again so the same page is requested next time.
                            mHotPageNum++;
                            //加载下一页的数据
                            getHotNewsList();
                            //保护当前位置
                            mHotManage.scrollToPosition(hotLastVisibleItemPosition);
                            tvNewsBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            //加载完成
                            tvNewsBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }
                    // canScrollVertically(1) is false only when the list cannot move further down,
                    // so the bottom tip appears only at the end.
                    if (!rvNewsColumn.canScrollVertically(1)) {
                        tvNewsBottomTip.setVisibility(View.VISIBLE);
                    } else {
                        tvNewsBottomTip.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });
        getHotNewsList();
        // After the next layout pass the list is scrolled once to lastPosition and lastOffset
        // (both start at 0). Posting the scroll lets it run after that layout has finished.
        rvNewsColumn.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //执行需要的函数
                        rvNewsColumn.post(() -> mHotManage.scrollToPositionWithOffset(lastPosition, lastOffset));
                        //将监听移除，防止重复进入函数内部
                        rvNewsColumn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Column-mode counterpart of hotTagInfo with the same refresh, scroll and restore wiring, but
     * using mManager, mNewsData through columnNewsInfo, and getColumnNews.
     * HeadlinesActivity.mColumnId is read again at each request.
     */
    public void colTagInfo() {
        rvNewsColumn.setLayoutManager(mManager);
        srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srlNews.setRefreshing(false);
                rvNewsColumn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        mPageNum = 1;
                        getColumnNews(HeadlinesActivity.mColumnId);
                        // 停止刷新
                        srlNews.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        columnNewsInfo();
        nsvColumnNews.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    mManager.getItemCount();
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        //获取最大页数
                        int maxPage = (int) Math.ceil((mTotal * 1.0) / mPageSize);
                        if (mPageNum < maxPage) {
                            // The page is advanced before the request, and onFailure lowers it
                            // again on a network error.
                            mPageNum++;
                            //加载下一页的数据
                            getColumnNews(HeadlinesActivity.mColumnId);
                            //保护当前位置
                            mManager.scrollToPosition(lastVisibleItemPosition);
                            tvNewsBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            //加载完成
                            tvNewsBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }
                    if (!rvNewsColumn.canScrollVertically(1)) {
                        tvNewsBottomTip.setVisibility(View.VISIBLE);
                    } else {
                        tvNewsBottomTip.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });
        getColumnNews(HeadlinesActivity.mColumnId);
        rvNewsColumn.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //执行需要的函数
                        rvNewsColumn.post(() -> mManager.scrollToPositionWithOffset(lastPosition, lastOffset));
                        //将监听移除，防止重复进入函数内部
                        rvNewsColumn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * {
     * "pageNum": 1,
     * "pageSize": 4,
     * "columnId": "string"
     * }
     *
     * @param columnId
     */
    public void getColumnNews(String columnId) {
        String json = "";
        try {
            // The body is a JSON object with pageNum, pageSize and columnId, posted with the
            // GlobalVar bearer token in the Authorization header.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", mPageNum);
            jsonObject.put("pageSize", mPageSize);
            jsonObject.put("columnId", columnId);
            json = jsonObject.toString();
        } catch (Exception e) {

        }
        RequestBody body = RequestBody.create(JSON,
                json);
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*").
                addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).
                url("https://www.news-app.example/api/elastic/pub/article/list").post(body).build();
        // enqueue runs the call and its callbacks on OkHttp's worker threads, so view updates are
        // moved to the UI thread below.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This undoes the page advance made by the scroll listener so the next bottom
                // reach retries the same page. Page 1 is never lowered.
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it; the unsuccessful branch closes
                    // the response explicitly instead.
                    String result = response.body().string();
                    try {
                        // A detached fragment has no activity, so this check must come before
                        // getActivity().
                        if (!isAdded()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 (first load, refresh or resume) replaces the list,
                                    // and higher pages append to it.
                                    if (mPageNum == 1) {
                                        mNewsData.clear();
                                    }
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The total drives maxPage in the scroll listener; a missing
                                    // key reads as 0.
                                    mTotal = jsonObject.optInt("total");
                                    // getJSONArray throws when data is absent or not an array. The
                                    // catch then leaves the views as they were, although a page-1
                                    // clear and the new total have already been applied.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        tvNoNews.setVisibility(View.GONE);
                                        rvNewsColumn.setVisibility(View.VISIBLE);
                                        tvNewsBottomTip.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject news = jsonArray.getJSONObject(i);
                                            // Each item gets a fresh NewsBean, and the mNewsBean
                                            // field keeps only the last one built.
                                            mNewsBean = new NewsBean();
                                            mNewsBean.setNews_title(news.optString("title"));
                                            mNewsBean.setNews_id(news.optString("id"));
                                            mNewsBean.setNews_time(news.optString("pubDate"));
                                            mNewsBean.setNews_browse(news.optString("hits"));
                                            mNewsBean.setNews_pic(news.optString("thumbnail"));
                                            mNewsBean.setIsHot(news.optInt("isHot"));
                                            // isHot and isTop come from the server, while
                                            // isBoutique is always set to 0 for column items.
                                            mNewsBean.setIsBoutique(0);
                                            mNewsBean.setIsTop(news.optInt("isTop"));
                                            mNewsData.add(mNewsBean);
                                        }
                                        if (mNewAdapter != null) {
                                            mNewAdapter.notifyDataSetChanged();
                                        }
                                        imgNoColNewsList.setVisibility(View.GONE);
                                    } else {
                                        // An empty data array hides the list and the bottom tip
                                        // and shows the no-news text, whatever the page number.
                                        tvNoNews.setVisibility(View.VISIBLE);
                                        rvNewsColumn.setVisibility(View.GONE);
                                        tvNewsBottomTip.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {

                                }

                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Hot-list version of getColumnNews. pageNum and pageSize are sent as form fields instead of
     * JSON, and no column id is sent.
     */
    public void getHotNewsList() {
        RequestBody body = new FormBody.Builder().add("pageNum", String.valueOf(mHotPageNum)).add("pageSize", String.valueOf(mHotPageSize)).build();
        Request request = new Request.Builder().
                addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).
                addHeader("Accept-Encoding", "*").
                url("https://www.news-app.example/api/elastic/pub/article/list/hot").post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mHotPageNum > 1) {
                    mHotPageNum--;
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        if (!isAdded()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 replaces the hot list, and later pages append to it.
                                    if (mHotPageNum == 1) {
                                        mHotData.clear();
                                    }
                                    JSONObject jsonObject = new JSONObject(result);
                                    mHotTotal = jsonObject.optInt("total");
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Unlike the column branch, this branch leaves the bottom
                                    // tip's visibility alone, and it hides imgNoColNewsList
                                    // whether or not data arrived.
                                    if (jsonArray.length() > 0) {
                                        tvNoNews.setVisibility(View.GONE);
                                        rvNewsColumn.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject news = jsonArray.getJSONObject(i);
                                            // Hot items set only title, id, date, hits and
                                            // thumbnail; the hot, top and boutique flags are not
                                            // set here.
                                            mHotBean = new NewsBean();
                                            mHotBean.setNews_title(news.optString("title"));
                                            mHotBean.setNews_id(news.optString("id"));
                                            mHotBean.setNews_time(news.optString("pubDate"));
                                            mHotBean.setNews_browse(news.optString("hits"));
                                            String thumbnail = news.optString("thumbnail");
                                            mHotBean.setNews_pic(thumbnail);

                                            mHotData.add(mHotBean);
                                        }
                                    } else {
                                        rvNewsColumn.setVisibility(View.GONE);
                                        tvNoNews.setVisibility(View.VISIBLE);
                                    }
                                    imgNoColNewsList.setVisibility(View.GONE);
                                    // mRecHotAdapter is assigned in hotNewsInfo, which hotTagInfo
                                    // calls before its first request.
                                    mRecHotAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    response.close();
                }
            }
        });
    }

    public final void columnNewsInfo() {
        // A new NewsAdapter over mNewsData is created on every colTagInfo call and replaces any
        // previous adapter on rvNewsColumn.
        mNewAdapter = new NewsAdapter(getActivity(), mNewsData, 1);
        rvNewsColumn.setAdapter(mNewAdapter);
        mNewAdapter.setOnItemClickListener(new NewsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // When isNetWork is false the click goes to toNoNetWork, and neither the count nor
                // the screen changes.
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                mManager.scrollToPosition(position);
                String news_id = mNewsData.get(position).getNews_id();
                //每点击一次，自增一次浏览量
                int browseCount = Utils.parseCount(mNewsData.get(position).getNews_browse()) + 1;
                String news_browse = String.valueOf(browseCount);
                mNewsData.get(position).setNews_browse(news_browse);
                mNewAdapter.setBrowseCount(news_browse, position);
                // The detail screen receives only the article id, under the key news_id.
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("news_id", news_id);
                startActivity(intent);
            }
        });
    }

    public final void hotNewsInfo() {
        // Hot-mode counterpart of columnNewsInfo. It does not scroll to the clicked row before
        // opening the detail screen.
        mRecHotAdapter = new RecHotNewsAdapter(getActivity(), mHotData);
        rvNewsColumn.setAdapter(mRecHotAdapter);
        mRecHotAdapter.setOnItemClickListener(new RecHotNewsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String news_id = mHotData.get(position).getNews_id();
                //每点击一次，自增一次浏览量
                int browseCount = Utils.parseCount(mHotData.get(position).getNews_browse()) + 1;
                String news_browse = String.valueOf(browseCount);
                mHotData.get(position).setNews_browse(news_browse);
                mRecHotAdapter.setBrowseCount(news_browse, position);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("news_id", news_id);
                startActivity(intent);
            }
        });

    }

    @Override
    public void lazyLoad() {
        //这里进行双重标记判断,必须确保onCreateView加载完成以及页面可见,即isPrepared为true,isVisible为true
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        //数据加载完毕,恢复标记,防止重复加载
        mHasLoadedOnce = true;
    }

    /**
     * Shows the placeholder image and hides the list, then rebuilds the current mode; a parsed
     * response hides the image again. If the views are not bound yet, the resulting
     * NullPointerException is caught and ignored.
     */
    public void fragmentVisible() {
        try {
            imgNoColNewsList.setVisibility(View.VISIBLE);
            rvNewsColumn.setVisibility(View.GONE);
            if (Utils.isNotEmptyStr(HeadlinesActivity.mColumnId)) {
                colTagInfo();
            } else {
                hotTagInfo();
            }
        } catch (Exception e) {
            String str = "rvNewsColumn==" + e.getMessage();
        }

    }
}
