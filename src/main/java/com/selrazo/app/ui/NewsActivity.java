/*
 * Shows a news screen with a row of column tabs, a search box, a main article list and a separate
 * hot-article list, and pages both lists as the user scrolls to the end. Each request is sent with
 * OkHttp's enqueue. The callback reads the body, then posts JSON parsing, list changes and
 * visibility changes to the UI thread. Parsed items are appended to mNewsData or mHotData, the
 * lists the adapters hold, and the adapter is then notified. mPageNum, mColumnId, mKeywords and
 * isRecommend are shared by the search box, the tabs, the column dialog and the scroll listener,
 * and together they pick the endpoint and page. newsInit creates both adapters before their first
 * requests go out. getNewsTitle must fill mTitleList before newsTitle builds the tab views that
 * both the tabs and the dialog highlight.
 */
package com.selrazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.NewsAdapter;
import com.selrazo.app.adapter.NewsColumnAdapter;
import com.selrazo.app.adapter.RecHotNewsAdapter;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.bean.NewsTitleBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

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

/**
 * 资讯活动页
 */
public class NewsActivity extends BaseActivity implements OnBannerListener {
    public TextView mTvNewsBack;
    public LinearLayoutManager mManager;
    public MyLinearLayoutManager mHotManage;
    public Dialog mColumnDialog;
    /**
     * Tab index and dialog index both point into this list. When the column response is non-empty,
     * entry 0 is a built-in "hot" column with an empty column id, so position 0 means the
     * hot/recommend view rather than a server column.
     */
    public List<NewsTitleBean> mTitleList = new ArrayList<>();
    /**
     * NewsAdapter holds this same list, so it is mutated in place and never replaced. A page-1
     * response clears it and later pages append to it.
     */
    public List<NewsBean> mNewsData = new ArrayList<>();//新闻数据源
    /**
     * getNewsList clears this on page 1. homeNewsList either prepends it to a fresh first page or
     * removes its items from that page.
     */
    public List<NewsBean> mRecData = new ArrayList<>();//推荐新闻数据源
    public List<NewsBean> mHotData = new ArrayList<>();
    private List<String> banner_images = new ArrayList<>();
    public NewsTitleBean mTitleBean;
    public NewsBean mNewsBean;
    public NewsBean mHotBean;
    public RecyclerView mRvNew;
    public NewsAdapter mNewAdapter;
    public LinearLayout mLiTitle;
    public EditText mEtSearch;
    public ImageView mImgClear;
    /**
     * While this is empty, scroll paging continues through homeNewsList with mRecIds. Once a
     * column tab sets it, paging goes through getNewsList.
     */
    public String mColumnId = "";
    public String mKeywords = "";
    /**
     * mPageSize and mPageNum are sent with every main-list request. Setting mPageNum back to 1 is
     * what makes the response clear the list instead of appending to it.
     */
    public int mPageSize = 20;//每页的个数条数
    public int mPageNum = 1;//第几页
    /**
     * Set from the "total" field of each main-list response. The scroll listener turns it into a
     * page count: for example, 45 items at 20 per page gives ceil(2.25) = 3 pages.
     */
    public int mTotal;//总共的条数
    public int currentScrollState = -1;//list当前的滑动状态，滑动停止的时候加载数据
    /**
     * Refreshed on every scroll-state change and reused as the scroll target after the next page
     * is requested.
     */
    public int lastVisibleItemPosition = -1;//用来记录当前屏幕能够显示的最后一个item的Position
    /************************热门咨询参数******************/
    public RecHotNewsAdapter mRecHotAdapter;
    public int mHotPageSize = 20;//每页的个数条数
    public int mHotPageNum = 1;//第几页
    public int mHotTotal;//总共的条数
    public int hotCurrentScrollState = -1;//hot list当前的滑动状态，滑动停止的时候加载数据
    public int hotLastVisibleItemPosition = -1;//用来记录当前屏幕能够显示的最后一个item的Position
    /************************************************/
    public int mIsShowProgress = -1;//控制是否显示progress效果
    public int mColumnIndex = -1;//栏目选中的下标位置
    /**
     * Value 1 is passed to NewsAdapter once, when it is built. In getNewsList, value 1 forces
     * isTop to 0; homeNewsList only merges mRecData when it is 1.
     */
    public int isRecommend = 1;//1首页推荐包括热门文章跟推荐文章  2热门文章  3其他兴趣点的文章
    /**
     * Sent as the "ids" form field when paging the main list with no column selected.
     */
    public String mRecIds = "";//推荐文章的集合
    @BindView(R.id.rvRecHot)
    public RecyclerView rvRecHot;
    @BindView(R.id.tvNoNews)
    public TextView tvNoNews;
    @BindView(R.id.imgNoNewsList)
    public ImageView imgNoNewsList;

    /**
     * Opens NewsReleaseActivity and does nothing else on this screen.
     */
    @OnClick(R.id.tvRelease)
    public void tvRelease() {
        Intent releaseIntent = new Intent(this, NewsReleaseActivity.class);
        startActivity(releaseIntent);
    }

    /**
     * Opens the bottom column-picker dialog, built fresh on each tap.
     */
    @OnClick(R.id.llMore)
    public void llMore() {
        columnChoseView();
    }

    public HorizontalScrollView mHs;
    public NewsColumnAdapter mNAdapter;

    /**
     * ButterKnife.bind must run before newsInit, because newsInit uses the bound rvRecHot,
     * tvNoNews and imgNoNewsList. The returned unbinder is released in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        unbinder = ButterKnife.bind(this);
        newsInit();

    }

    /**
     * 资讯界面的初始化
     */
    public void newsInit() {
        // Registers this screen in the activity collection held by JCBApplication.
        JCBApplication.mAllActivity.add(this);
        mTvNewsBack = findViewById(R.id.tvBack);
        // Taps on the back text and the clear icon both go to onClick at the bottom of the class,
        // which switches on the view id.
        mTvNewsBack.setOnClickListener(this);
        mHs = findViewById(R.id.hs_top);//水平列表栏目
        mLiTitle = findViewById(R.id.linear_title);//新闻栏目
        Banner banner = findViewById(R.id.banner_news_banner);
        mImgClear = findViewById(R.id.img_news_clear);
        mImgClear.setOnClickListener(this);

        RelativeLayout mRlSearch = findViewById(R.id.rl_news_search);
        mEtSearch = (EditText) findViewById(R.id.et_news_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows the clear icon only while the box holds text. Clearing the box from code also
            // fires this, which hides the icon again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchStr = s.toString();
                if(Utils.isNotEmptyStr(searchStr)){
                    mImgClear.setVisibility(View.VISIBLE);
                }else{
                    mImgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Makes the keyboard's action key a search key, so the listener below can react to
        // IME_ACTION_SEARCH.
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Resets to page 1 so the response replaces the list rather than appending. Blank
                // or all-space input sends nothing, but the action is still consumed by returning
                // true. A non-blank keyword is searched through getNewsList with the current
                // mColumnId, which may be empty.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    mPageNum = 1;
                    String searchStr = v.getText().toString().trim();
                    if(Utils.isNotEmptyStr(searchStr)){
                        mKeywords = searchStr;
                        getNewsList(mColumnId, searchStr, isRecommend);
                    }

                    return true;
                }
                return false;
            }
        });

        // The hot list and the main list each have their own layout manager, because each scroll
        // listener reads only its own manager's positions.
        mHotManage = new MyLinearLayoutManager(this);//热门列表
        rvRecHot.setLayoutManager(mHotManage);
        mRvNew = findViewById(R.id.rv_news_list);//资讯的信息列表
        mManager = new LinearLayoutManager(this);
        mRvNew.setLayoutManager(mManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Creates NewsAdapter over mNewsData before any request is sent, so response callbacks
        // find a non-null mNewAdapter to notify.
        newsList(isRecommend);
        // Asks for the next page only when scrolling has stopped, the last item is visible and the
        // list holds at least one full page. For example, with mTotal 45 and mPageNum 1, reaching
        // the end sets mPageNum to 2 and sends a request. A first page shorter than mPageSize
        // never triggers either paging or the end toast.
        mRvNew.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;//记录当前的状态
                int visibleItemCount = mManager.getChildCount();
                int totalItemCount = mManager.getItemCount();//计算总共有多
                lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
                if (visibleItemCount > 0) {//计算当前屏幕显示的item的数目，
                    if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {//判断lastVisibleItemPosition是否是最后一项
                        int page = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        if(totalItemCount >= mPageSize){
                            if (mPageNum < page) {
                                mPageNum = mPageNum + 1;
                                // Which endpoint continues the list depends on
                                // Utils.isNotEmptyStr(mColumnId). Both calls read the same mPageNum
                                // and mPageSize.
                                if(Utils.isNotEmptyStr(mColumnId)){
                                    getNewsList(mColumnId, mKeywords, isRecommend);
                                }else{
                                    homeNewsList(mRecIds);
                                }

                                // Keeps the view at the item that was last visible while the new
                                // page loads.
                                mManager.scrollToPosition(lastVisibleItemPosition);
                            } else {
                                // Reached once mPageNum equals the computed page count, for
                                // example on page 3 of 3. It tells the user the bottom has been
                                // reached.
                                ToastUtils.showShort1(NewsActivity.this, getString(R.string.home_bottom));
                            }
                        }
                    }
                }
            }
        });
        // The tab titles and the hot list are loaded in parallel. hotNewsInfo sets the hot adapter
        // before hotNewsList sends the first hot request.
        getNewsTitle();
        hotNewsInfo();
        rvRecHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hotCurrentScrollState = newState;
                int visibleItemCount = mHotManage.getChildCount();
                int totalItemCount = mHotManage.getItemCount();//计算总共有多
                hotLastVisibleItemPosition = mHotManage.findLastVisibleItemPosition();
                if (visibleItemCount > 0) {//计算当前屏幕显示的item的数目，
                    if (hotCurrentScrollState == RecyclerView.SCROLL_STATE_IDLE && hotLastVisibleItemPosition >= totalItemCount - 1) {//判断lastVisibleItemPosition是否是最后一项
                        // Works like the main list's paging, but uses mHotTotal, mHotPageSize and
                        // mHotPageNum. For example, a total of 60 at 20 per page gives 3 pages.
                        int page = (int) Math.ceil(mHotTotal * 1.0 / mHotPageSize);
                        if(totalItemCount >= mHotPageSize){
                            if (mHotPageNum < page) {
                                mHotPageNum = mHotPageNum + 1;
                                hotNewsList();
                                mHotManage.scrollToPosition(hotLastVisibleItemPosition);
                            } else {
                                ToastUtils.showShort1(NewsActivity.this, getString(R.string.home_bottom));
                            }
                        }

                    }
                }

            }
        });
        // The first hot-list load, at mHotPageNum 1. mIsShowProgress is still -1, so no progress
        // dialog is shown.
        hotNewsList();
    }

    /**
     *获取栏目的title
     */
    public void getNewsTitle() {
        // Unlike the other requests here, the token goes into the form body as a field named
        // Authorization instead of a request header.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("Authorization", GlobalVar.bearer + GlobalVar.login_token);
        RequestBody requestBody = formBuilder.build();
        Request request = new Request.Builder()
                .url("https://www.news-service.example/api/system/pub/article/column/list")
                .post(requestBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread. Parsing is posted to the UI thread
                // because it changes mTitleList and then adds views.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    NewsActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONArray jsonArray = object.getJSONArray("data");
                                // The built-in first column is added only when the server returns
                                // at least one column. With an empty array, mTitleList gets
                                // nothing, and newsTitle then adds no tabs.
                                if(jsonArray.length() > 0){
                                    mTitleBean = new NewsTitleBean();
                                    mTitleBean.setColumnId("");
                                    mTitleBean.setColumnName(getString(R.string.news_type_hot));
                                    mTitleList.add(mTitleBean);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object2 = jsonArray.getJSONObject(i);
                                        mTitleBean = new NewsTitleBean();
                                        mTitleBean.setColumnId(object2.getString("columnId"));
                                        mTitleBean.setColumnName(object2.getString("columnName"));
                                        mTitleList.add(mTitleBean);
                                    }
                                }
                                // Runs after the list has been filled. Since mTitleList is never
                                // cleared, calling getNewsTitle a second time would add the tabs
                                // again.
                                newsTitle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 获取热门新闻的列表
     */
    public void getNewsList(String columnId, String keyWord, final int isRec) {
        // Sends the current mPageNum and mPageSize. Callers set mPageNum to 1 first for a new
        // column or search, and raise it by one when paging. An empty columnId or keyWord is sent
        // as an empty field.
        Utils.showDialog(this);
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("pageNum", String.valueOf(mPageNum));
        formBuilder.add("pageSize", String.valueOf(mPageSize));
        formBuilder.add("columnId", columnId);
        formBuilder.add("query", keyWord);
        RequestBody requestBody = formBuilder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.news-service.example/api/elastic/pub/article/list/hot")
                .post(requestBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The progress dialog is dismissed before the status is checked, so it closes for
                // both successful and unsuccessful responses.
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    NewsActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // Only page 1 clears mRecData and mNewsData, so a new query starts
                                // from an empty list while later pages append.
                                if(mPageNum == 1){
                                    mRecData.clear();
                                    mNewsData.clear();
                                }
                                JSONObject object = new JSONObject(result);
                                // Stored for the scroll listener, which computes the page count
                                // from it.
                                mTotal = object.getInt("total");
                                JSONArray jsonArray = object.getJSONArray("data");
                                if(jsonArray.length() > 0){
                                    tvNoNews.setVisibility(View.GONE);
                                    mRvNew.setVisibility(View.VISIBLE);
                                    rvRecHot.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object2 = jsonArray.getJSONObject(i);
                                        mNewsBean = new NewsBean();
                                        mNewsBean.setNews_title(object2.getString("title"));
                                        mNewsBean.setNews_id(object2.getString("id"));
                                        mNewsBean.setNews_time(object2.getString("pubDate"));
                                        mNewsBean.setNews_browse(object2.getString("hits"));
                                        mNewsBean.setNews_pic(object2.getString("thumbnail"));
                                        mNewsBean.setIsHot(object2.getInt("isHot"));
                                        mNewsBean.setIsBoutique(0);
                                        // In mode 1 every item gets isTop 0. In other modes isTop
                                        // is read from each item. A missing key throws
                                        // JSONException into the catch, which keeps the items
                                        // already added but skips the adapter notification.
                                        if(isRec == 1){
                                            mNewsBean.setIsTop(0);
                                        }else{
                                            mNewsBean.setIsTop(object2.getInt("isTop"));
                                        }
                                        mNewsData.add(mNewsBean);
                                    }
                                    if(mNewAdapter != null) {
                                        mNewAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    tvNoNews.setVisibility(View.VISIBLE);
                                    mRvNew.setVisibility(View.GONE);
                                    rvRecHot.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    //通过ids查询关注的文章列表
    public void homeNewsList(String mIds) {
        // Pages the main list by article ids in mRecIds, using the same mPageNum and mPageSize as
        // getNewsList.
        Utils.showDialog(this);
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("pageNum", String.valueOf(mPageNum));
        formBuilder.add("pageSize", String.valueOf(mPageSize));
        formBuilder.add("ids", mIds);
        RequestBody requestBody = formBuilder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.news-service.example/api/elastic/pub/article/list")
                .post(requestBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    NewsActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // Unlike getNewsList, page 1 here clears only mNewsData. mRecData
                                // is kept so it can be merged into the new page below.
                                if(mPageNum == 1){
                                    mNewsData.clear();
                                }
                                JSONObject object = new JSONObject(result);
                                mTotal = object.getInt("total");
                                JSONArray jsonArray = object.getJSONArray("data");
                                if(jsonArray.length() > 0){
                                    tvNoNews.setVisibility(View.GONE);
                                    mRvNew.setVisibility(View.VISIBLE);
                                    rvRecHot.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object2 = jsonArray.getJSONObject(i);
                                        mNewsBean = new NewsBean();
                                        mNewsBean.setNews_title(object2.getString("title"));
                                        mNewsBean.setNews_id(object2.getString("id"));
                                        mNewsBean.setNews_time(object2.getString("pubDate"));
                                        mNewsBean.setNews_browse(object2.getString("hits"));
                                        mNewsBean.setNews_pic(object2.getString("thumbnail"));
                                        mNewsBean.setIsHot(object2.getInt("isHot"));
                                        mNewsData.add(mNewsBean);
                                    }
                                    // Merging happens only on page 1 in mode 1. With no keyword,
                                    // mRecData goes in front of the fresh page: 2 saved items plus
                                    // a page of 20 show as 22, with those 2 first. With a keyword,
                                    // any equal items are removed instead.
                                    if(mPageNum == 1 && isRecommend == 1){
                                        if(!Utils.isNotEmptyStr(mKeywords)){//如何匹配文章，增加一个从新的recData集合
                                            mNewsData.addAll(0, mRecData);
                                        }else{
                                            mNewsData.removeAll(mRecData);
                                        }
                                    }
                                    if(mNewAdapter != null) {
                                        mNewAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    tvNoNews.setVisibility(View.VISIBLE);
                                    mRvNew.setVisibility(View.GONE);
                                    rvRecHot.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 热门推荐文章
     */
    public void hotNewsList() {
        // The progress dialog is shown only after a tab or dialog choice has set mIsShowProgress
        // to 1.
        if(mIsShowProgress != -1){
            Utils.showDialog(this);
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("pageNum", String.valueOf(mHotPageNum));
        formBuilder.add("pageSize", String.valueOf(mHotPageSize));
        RequestBody requestBody = formBuilder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.news-service.example/api/elastic/pub/article/hot")
                .post(requestBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    NewsActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // The hot list resets on page 1, which every tab or dialog choice
                                // sets before calling this method.
                                if(mHotPageNum == 1){
                                    mHotData.clear();
                                }
                                JSONObject object = new JSONObject(result);
                                JSONArray jsonArray = object.getJSONArray("data");
                                // A non-empty result shows the hot list and hides both empty-state
                                // views. mRvNew's visibility is left as it was.
                                if(jsonArray.length() > 0){
                                    rvRecHot.setVisibility(View.VISIBLE);
                                    tvNoNews.setVisibility(View.GONE);
                                    if(imgNoNewsList != null){
                                        imgNoNewsList.setVisibility(View.GONE);
                                    }
                                    // Hot items get only title, id, time, hit count and thumbnail.
                                    // The hot and top flags that the main list sets are not filled
                                    // here.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object2 = jsonArray.getJSONObject(i);
                                        mHotBean = new NewsBean();
                                        mHotBean.setNews_title(object2.getString("title"));
                                        mHotBean.setNews_id(object2.getString("id"));
                                        mHotBean.setNews_time(object2.getString("pubDate"));
                                        mHotBean.setNews_browse(object2.getString("hits"));
                                        mHotBean.setNews_pic(object2.getString("thumbnail"));
                                        mHotData.add(mHotBean);
                                    }
                                    if(mRecHotAdapter != null) {
                                        mRecHotAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    rvRecHot.setVisibility(View.GONE);
                                    tvNoNews.setVisibility(View.VISIBLE);
                                    imgNoNewsList.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 显示新闻的资讯标题
     */
    public void newsTitle() {
        // Inflates one tab per mTitleList entry, in list order. As a result, the child index in
        // mLiTitle equals the list index that the click handlers and the dialog use.
        if (mTitleList != null) {
            for (int i = 0; i < mTitleList.size(); i++) {
                final int position = i;
                final View viewBanner = LayoutInflater.from(this).inflate(R.layout.news_title_item, null);
                TextView text = viewBanner.findViewById(R.id.text_news_item_title);
                TextView line = viewBanner.findViewById(R.id.text_news_item_line);
                // Only the first tab starts highlighted, with the recommend icon, to match the
                // initial mode 1.
                if (i == 0) {
                    line.setVisibility(View.VISIBLE);
                    text.setTextColor(getColor(R.color.industry_news));
                    text.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.news_recommend, 0, 0, 0);
                    text.setCompoundDrawablePadding(10);
                }
                text.setText(mTitleList.get(i).getColumnName());
                mLiTitle.addView(viewBanner);
                viewBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap starts a fresh query. It enables the progress dialog, sets
                        // both page numbers back to 1, scrolls both lists to the top and clears
                        // the search text and keyword, so the new request carries no leftover
                        // query.
                        mIsShowProgress = 1;
                        mPageNum = 1;//每次点击都回归到第一页数据重新查看
                        mHotPageNum = 1;
                        mColumnIndex = position;//记录选中的位置。
                        mManager.scrollToPosition(0);//在点击的时候把新闻列表的位置重置为0.
                        mHotManage.scrollToPosition(0);
                        mEtSearch.setText("");//点击栏目的时候把搜索栏的文字置空
                        mKeywords = "";
                        // Tab 0 reloads only the hot list, in mode 2, and leaves mColumnId
                        // unchanged. Any other tab stores that column's id and reloads the main
                        // list in mode 3.
                        if(position == 0){//首页推荐
                            isRecommend = 2;
                            hotNewsList();
                        }else{
                            isRecommend = 3;
                            mColumnId = mTitleList.get(position).getColumnId();
                            getNewsList(mColumnId, mKeywords, isRecommend);
                        }
                        TextView title;
                        TextView line;
                        // Restyles every tab: the tapped one gets the highlight color and
                        // underline background, and all others get gray text and a hidden white
                        // line.
                        for (int i = 0; i < mLiTitle.getChildCount(); i++) {//遍历所有的title
                            title = mLiTitle.getChildAt(i).findViewById(R.id.text_news_item_title);
                            line = mLiTitle.getChildAt(i).findViewById(R.id.text_news_item_line);
                            if (position == i) {
                                line.setVisibility(View.VISIBLE);
                                title.setTextColor(getColor(R.color.industry_news));
                                line.setBackgroundResource(R.drawable.news_title_line_bg);
                            } else {
                                line.setVisibility(View.INVISIBLE);
                                title.setTextColor(getColor(R.color.order_copy));
                                line.setBackgroundColor(getColor(R.color.white));
                            }
                            DisplayMetrics dm = getResources().getDisplayMetrics();
                            int screenW = dm.widthPixels;
                            //点击之后title的滑动计算
                            int itemW = mLiTitle.getChildAt(position).getWidth();
                            int scrollX = mLiTitle.getChildAt(position).getLeft() - (screenW - itemW) / 2;
                            mHs.smoothScrollTo(scrollX, 0);//实现title的滑动

                        }
                    }
                });
            }
        }
    }

    /**
     * 资讯信息列表数据
     */
    public final void newsList(int isRecommend) {
        // The adapter shares mNewsData, which is why the callbacks change that list in place and
        // call notifyDataSetChanged. isRecommend is read once, when the adapter is built.
        mNewAdapter = new NewsAdapter(this, mNewsData, isRecommend);
        mRvNew.setAdapter(mNewAdapter);
        mNewAdapter.setOnItemClickListener(new NewsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // When isNetWork is false, toNoNetWork is called and no detail screen opens.
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // Clearing the search box and mKeywords here means later page requests for this
                // list are sent without the old keyword.
                mManager.scrollToPosition(position);//把新闻列表滚动到点击的位置
                mEtSearch.setText("");//把搜索框置空
                mKeywords = "";//搜索词置为空。
                // The adapter position indexes mNewsData directly. This is correct only while the
                // adapter shows exactly that list in the same order.
                String id = mNewsData.get(position).getNews_id();

                String url = "url==https://mobile.news-service.example/#/share/news?id=?id=" + id;

                // NewsDetailActivity receives only the article id, under the "news_id" extra.
                Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                intent.putExtra("news_id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * 热门咨询
     */
    public final void hotNewsInfo() {
        // Same pattern as newsList, but over mHotData. A tap opens NewsDetailActivity with the hot
        // item's id.
        mRecHotAdapter = new RecHotNewsAdapter(this, mHotData);
        rvRecHot.setAdapter(mRecHotAdapter);
        mRecHotAdapter.setOnItemClickListener(new RecHotNewsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String id = mHotData.get(position).getNews_id();
                Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                intent.putExtra("news_id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * 浮窗的分类选择。
     */
    public void columnChoseView() {
        // Builds a new bottom-anchored dialog on each call, stretched to the display width, and
        // shows the columns in a 4-wide grid.
        mColumnDialog = new Dialog(NewsActivity.this,
                R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_news_column, null);
        mColumnDialog.setContentView(view);
        Window dialogWindow = mColumnDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        // 关闭按钮，关闭对话框
        ImageView rltClose = view.findViewById(R.id.imgClose);
        rltClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mColumnDialog.dismiss();
            }
        });

        RecyclerView columnList = view.findViewById(R.id.rvColumn);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        columnList.setLayoutManager(manager);
        if(mTitleList != null){
            mNAdapter = new NewsColumnAdapter(this, mTitleList);
            columnList.setAdapter(mNAdapter);
            // Preselects the column last chosen from either the tabs or this dialog. Before any
            // choice, mColumnIndex is -1 and the adapter keeps its default.
            if(mColumnIndex != -1){
                mNAdapter.setDefSelect(mColumnIndex);
            }
            mNAdapter.setOnItemClickListener(new NewsColumnAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // Starts the same reload as a tab tap, with two differences: it neither
                    // scrolls the lists to the top nor clears the search, so getNewsList still
                    // sends the current mKeywords. Its highlight colors also differ from the tab
                    // handler's.
                    mNAdapter.setDefSelect(position);
                    mColumnIndex = position;//记录选中的位置。
                    mIsShowProgress = 1;
                    mPageNum = 1;//每次点击都回归到第一页数据重新查看
                    mHotPageNum = 1;
                    if(position == 0){//首页推荐
                        isRecommend = 2;
                        hotNewsList();
                    }else{
                        isRecommend = 3;
                        mColumnId = mTitleList.get(position).getColumnId();
                        getNewsList(mColumnId, mKeywords, isRecommend);
                    }
                    TextView title;
                    TextView line;
                    for (int i = 0; i < mLiTitle.getChildCount(); i++) {//遍历所有的title
                        title = mLiTitle.getChildAt(i).findViewById(R.id.text_news_item_title);
                        line = mLiTitle.getChildAt(i).findViewById(R.id.text_news_item_line);
                        if (position == i) {
                            line.setVisibility(View.VISIBLE);
                            title.setTextColor(getColor(R.color.find_test_jgtj));
                            line.setBackgroundColor(getColor(R.color.industry_news));
                        } else {
                            line.setVisibility(View.INVISIBLE);
                            title.setTextColor(getColor(R.color.news_title_gray));
                            line.setBackgroundColor(getColor(R.color.white));
                        }
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int screenW = dm.widthPixels;
                        //点击之后title的滑动计算
                        int itemW = mLiTitle.getChildAt(position).getWidth();
                        int scrollX = mLiTitle.getChildAt(position).getLeft() - (screenW - itemW) / 2;
                        mHs.smoothScrollTo(scrollX, 0);//实现title的滑动
                    }
                    // The dialog closes only after the request has been started and the tabs
                    // restyled.
                    mColumnDialog.dismiss();
                }
            });
        }

        mColumnDialog.setCancelable(true);
        mColumnDialog.show();
    }

    /**
     * Releases the ButterKnife bindings made in onCreate, once the base class has finished its own
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void OnBannerClick(Object data, int position) {

    }

    /**
     * The base handler runs first. After that, only the back text and the clear icon are handled
     * here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvBack://返回资讯界面
                finish();
                break;
            case R.id.img_news_clear:// 清空搜索关键词
                // Emptying the box also fires the text watcher, which hides this icon. mKeywords
                // keeps its previous value.
                mEtSearch.setText("");
                break;
            default:
                break;
        }
    }
}
