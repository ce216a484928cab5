/*
 * Shows a paged list of news articles for the column id held in HeadlinesActivity.mColumnId,
 * fetched by JSON POST and drawn by NewsAdapter inside a NestedScrollView. init sets up the layout
 * manager, adapter, pull-to-refresh and scroll listener, then requests the current page. Reaching
 * the bottom of the scroll view requests the next page until the page count derived from the
 * server's total is reached. Responses are applied on the UI thread to the shared mNewsData list,
 * and a generation counter raised on each page-1 request makes replies to superseded requests drop
 * out.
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
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页新闻fragment
 */

public class ColumnNewsFragment extends BaseFragment {
    /**
     * Outer scroll container; reaching its bottom is what triggers loading the next page.
     */
    @BindView(R.id.nsvColumnNews)
    public NestedScrollView nsvColumnNews;
    /**
     * Inflated once and reused on later onCreateView calls, so bindings and listeners survive view
     * re-creation.
     */
    public View mHomeNewsView;//根view
    /**
     * Reassigned for every parsed item, so it ends up holding the last item added.
     */
    public NewsBean mNewsBean;
    public LinearLayoutManager mManager;
    /**
     * Sent with each request and divided into mTotal to get the page count.
     */
    public int mPageSize = 20;
    /**
     * One-based page number; it is read by getColumnNews, so callers set it before requesting.
     */
    public int mPageNum = 1;
    /**
     * Raised on each page-1 request; each request captures the value, and its reply is ignored
     * once a newer page-1 request has started.
     */
    private int mRequestGen;
    /**
     * Overwritten by every successful reply; while it is 0 the page count is 0 and no further
     * pages are requested.
     */
    public int mTotal;//总条数
    public int lastVisibleItemPosition = -1;
    /**
     * Backing list handed to NewsAdapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list.
     */
    public List<NewsBean> mNewsData = new ArrayList<>();
    @BindView(R.id.rvNewsColumn)
    public RecyclerView rvNewsColumn;
    @BindView(R.id.tvNoNews)
    public TextView tvNoNews;
    @BindView(R.id.imgNoColNewsList)
    public ImageView imgNoColNewsList;
    public NewsAdapter mNewAdapter;
    public boolean isPrepared;//是否准备就绪
    public boolean mHasLoadedOnce;//是否加载过一次
    /**
     * Restored by the one-shot layout listener in init; both start at 0, so the first layout
     * scrolls to the top.
     */
    public int lastPosition = 0;
    public int lastOffset = 0;
    @BindView(R.id.srlNews)
    public SwipeRefreshLayout srlNews;
    @BindView(R.id.tvNewsBottomTip)
    public TextView tvNewsBottomTip;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static ColumnNewsFragment newInstance() {
        Bundle args = new Bundle();
        ColumnNewsFragment fragment = new ColumnNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the first call inflates, binds (storing the result in unbinder), runs init and calls
     * lazyLoad; later calls return the cached root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mHomeNewsView) {
            mHomeNewsView = inflater.inflate(R.layout.fragment_home_column_news, container, false);
            unbinder = ButterKnife.bind(this, mHomeNewsView);
            isPrepared = true;
            init();
            lazyLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mHomeNewsView.getParent();
        if (parent != null) {
            parent.removeView(mHomeNewsView);
        }
        return mHomeNewsView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs on every resume as well as on first creation. Each run rebuilds the layout
        // manager, adapter and listeners and requests page 1 again, which replaces the list.
        mPageNum = 1;
        // On first creation init has already run in onCreateView, so two page-1 requests go out;
        // the first takes generation 1, the second 2, and the reply to the first is dropped.
        init();
    }

    /**
     * Rebuilds the layout manager before creating the adapter, wires refresh and scroll handling,
     * requests the page in mPageNum, then queues a one-time scroll restore.
     */
    public void init() {
        mManager = new MyLinearLayoutManager(getActivity());
        rvNewsColumn.setLayoutManager(mManager);
        // The spinner is hidden at once and the reload runs 1000 ms later; isAdded guards against
        // the fragment having been detached during that delay.
        srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srlNews.setRefreshing(false);
                rvNewsColumn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            // Resetting to page 1 makes the request raise the generation and makes
                            // its reply clear the list.
                            mPageNum = 1;
                            getColumnNews(HeadlinesActivity.mColumnId);
                            srlNews.setRefreshing(false);
                        }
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
                    // True only at the exact bottom: content 3000 high in a 1200 viewport matches
                    // at scrollY 1800. Pages are ceil(total / size), e.g. total 45 with size 20
                    // gives 3, so requests stop after page 3 and the end text is shown.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        //算出总页数
                        int sumPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        //pageNum代表当前的页数，sumPage是由接口返回的总条数算出的总页数
                        if (mPageNum < sumPage) {
                            // Raised before the request because getColumnNews reads mPageNum; a
                            // failed request lowers it again in onFailure.
                            mPageNum++;
                            //加载更多
                            getColumnNews(HeadlinesActivity.mColumnId);
                            mManager.scrollToPosition(lastVisibleItemPosition);
                            tvNewsBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            tvNewsBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }
                    //判断能否滚动
                    if (rvNewsColumn.canScrollVertically(1)) {
                        // The bottom tip is hidden while the list can still scroll down and shown
                        // once it cannot.
                        tvNewsBottomTip.setVisibility(View.GONE);
                    } else {
                        tvNewsBottomTip.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e ){

                }
            }
        });
        getColumnNews(HeadlinesActivity.mColumnId);
        // Runs once after the next layout, posting the scroll so it applies after layout, then
        // removes itself so later layouts do not jump back.
        rvNewsColumn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvNewsColumn.post(() -> mManager.scrollToPositionWithOffset(lastPosition,lastOffset));
                rvNewsColumn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 获取新闻列表
     */
    public void getColumnNews(String columnId) {
        String requestText = "";
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("pageNum",mPageNum);
            requestJson.put("pageSize",mPageSize);
            requestJson.put("columnId",columnId);
            requestText=requestJson.toString();
        }catch (Exception e){

        }
        // The body carries pageNum, pageSize and columnId, e.g. page 2 sends pageNum 2 and
        // pageSize 20; the Authorization header joins GlobalVar.bearer and the login token.
        RequestBody body1 = RequestBody.create(BaseFragment.JSON, requestText);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.news-service.example/api/elastic/pub/article/list")
                .post(body1)
                .build();
        if (mPageNum == 1) {
            mRequestGen++;
        }
        // Captured because the fields may change before the reply arrives on OkHttp's background
        // thread.
        final int gen = mRequestGen;
        final int pageNum = mPageNum;
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A load-more step is undone only if no newer refresh began and mPageNum is
                // unchanged: page 3 failing while mPageNum is still 3 sets it back to 2, so the
                // next bottom scroll asks for page 3 again.
                if (isAdded()) {
                    getActivity().runOnUiThread(() -> {
                        if (gen == mRequestGen && pageNum > 1 && mPageNum == pageNum) {
                            mPageNum--;
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the background thread; only the parsed string is passed
                    // to the UI thread.
                    String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // E.g. a refresh starts generation 5 while page 2 of
                                        // generation 4 is in flight; that page's reply stops here.
                                        if (gen != mRequestGen) {
                                            return;
                                        }
                                        // Page 1 replaces the list; later pages append to it.
                                        if (pageNum == 1) {
                                            mNewsData.clear();//第一次加载  清空数据更新界面
                                        }
                                        // The adapter learns of the clear before parsing, so if
                                        // parsing below throws it shows the emptied list, not
                                        // stale rows.
                                        if (mNewAdapter != null) {
                                            mNewAdapter.notifyDataSetChanged();
                                        }
                                        JSONObject jsonObject = new JSONObject(result);
                                        // A reply without total sets it to 0, which stops further
                                        // paging.
                                        mTotal = jsonObject.optInt("total");
                                        // A reply without a data array throws here, and the rest
                                        // of this block is skipped.
                                        JSONArray newArray = jsonObject.getJSONArray("data");
                                        // Visibility follows the size of this reply's data array.
                                        if(newArray.length() > 0){
                                            tvNoNews.setVisibility(View.GONE);//栏目下的新闻
                                            rvNewsColumn.setVisibility(View.VISIBLE);
                                            tvNewsBottomTip.setVisibility(View.VISIBLE);
                                        }else{
                                            tvNoNews.setVisibility(View.VISIBLE);
                                            rvNewsColumn.setVisibility(View.GONE);
                                            tvNewsBottomTip.setVisibility(View.GONE);
                                        }
                                        // Missing fields map to empty strings or 0 through
                                        // optString and optInt; isBoutique is always set to 0.
                                        for (int i = 0; i < newArray.length(); i++) {
                                            JSONObject object = newArray.getJSONObject(i);
                                            mNewsBean = new NewsBean();
                                            mNewsBean.setNews_title(object.optString("title"));
                                            mNewsBean.setNews_id(object.optString("id"));
                                            mNewsBean.setNews_time(object.optString("pubDate"));
                                            mNewsBean.setNews_browse(object.optString("hits"));
                                            mNewsBean.setNews_pic(object.optString("thumbnail"));
                                            mNewsBean.setIsHot(object.optInt("isHot"));
                                            mNewsBean.setIsBoutique(0);
                                            mNewsBean.setIsTop(object.optInt("isTop"));
                                            mNewsData.add(mNewsBean);
                                        }
                                        if (mNewAdapter != null) {
                                            mNewAdapter.notifyDataSetChanged();
                                        }
                                        imgNoColNewsList.setVisibility(View.GONE);
                                    }catch (Exception e ){}
                                }
                            });
                        }
                    }catch (Exception e){}
                } else {
                    // Unsuccessful replies are closed without touching the UI.
                    response.close();
                }
            }
        });
    }

    /**
     * Builds a new adapter over the shared mNewsData each time init runs, with a click handler
     * that opens the article.
     */
    public final void columnNewsInfo() {
        mNewAdapter = new NewsAdapter(getActivity(), mNewsData, 1);
        rvNewsColumn.setAdapter(mNewAdapter);
        mNewAdapter.setOnItemClickListener(new NewsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // With no network the handler shows the no-network path and does not open the
                // article.
                if(!isNetWork){
                    toNoNetWork();
                    return;
                }
                mManager.scrollToPosition(position);
                String newId = mNewsData.get(position).getNews_id();
                // The count shown is raised locally by one, for example "12" becomes "13".
                // A non-numeric hits counts as 0.
                String newBrow = String.valueOf(Utils.parseCount(mNewsData.get(position).getNews_browse()) + 1);
                // The raised count is written to the list item and passed to the adapter with its
                // position; the article id goes to NewsDetailActivity as the news_id extra.
                mNewsData.get(position).setNews_browse(newBrow);
                mNewAdapter.setBrowseCount(newBrow, position);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("news_id", newId);
                startActivity(intent);
            }
        });
    }

    /**
     * Only marks the fragment as loaded when it is prepared, visible and not yet loaded; requests
     * are made by init, not here.
     */
    @Override
    public void lazyLoad() {
        //页面已经准备好 并且可见并且 未被加载过
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            //防止重复加载
            mHasLoadedOnce = true;
        }
    }

    /**
     * Requests the page in mPageNum for the current column; at 1 the reply replaces the list,
     * otherwise it appends that page.
     */
    public void fragmentVisible() {
        String log = "id===" + HeadlinesActivity.mColumnId;
        getColumnNews(HeadlinesActivity.mColumnId);
    }

}
