/*
 * Shows paged search results for the keyword passed in the "keywords" extra. getColumnNews posts
 * page number, page size and query as JSON and fills mNewsData, which the adapter displays.
 * Reaching the bottom of the list loads the next page until the server's total is covered. A new
 * search restarts at page 1 and records the keyword into NewsSearchActivity's static history,
 * which needs that activity to have been created first. As on the search screen, the button label
 * doubles as the search-or-cancel mode.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.NewsAdapter;
import com.selrazo.app.bean.NewsBean;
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

public class NewsSearchResultActivity extends BaseActivity {

    /**
     * Current query; the watcher stores it untrimmed, while newsSearch and the editor action trim
     * it.
     */
    public String mKeywords = "";

    @BindView(R.id.rvNewsSearch)
    public RecyclerView rvNewsSearch;
    public LinearLayoutManager mManager;
    public NewsAdapter mNewAdapter;

    public NewsBean mNewsBean;
    /**
     * getColumnNews clears this for page 1 and appends to it for later pages.
     */
    public List<NewsBean> mNewsData = new ArrayList<>();

    @BindView(R.id.etNewsSearch)
    public EditText etNewsSearch;
    @BindView(R.id.imgNewsClear)
    public ImageView imgNewsClear;

    @BindView(R.id.imgNoColNewsList)
    public ImageView imgNoColNewsList;
    @BindView(R.id.tvNoNews)
    public TextView tvNoNews;

    @BindView(R.id.tvNewsSearch)
    public TextView tvNewsSearch;
    @OnClick(R.id.tvNewsSearchBack)
    public void tvNewsSearchBack(){
        finish();
    }
    @OnClick(R.id.imgNewsClear)
    public void imgNewsClear(){
        etNewsSearch.setText("");
    }

    @OnClick(R.id.tvNewsSearch)
    public void tvNewsSearch(){
        newsSearch();
    }

    public int mPageSize = 20;
    /**
     * 1-based page sent as pageNum; reset to 1 for each new search.
     */
    public int mPageNum = 1;

    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;

    /**
     * Server's total hit count, used to work out the last page.
     */
    public int mTotal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search_result);
        unbinder = ButterKnife.bind(this);
        resultInit();
    }

    public final void resultInit() {
        mKeywords = getIntent().getStringExtra("keywords");
        // The text is set before the watcher is attached, so the watcher does not fire here;
        // keywordsInfo is called directly to set the label.
        if(Utils.isNotEmptyStr(mKeywords)){
            etNewsSearch.setText(mKeywords);
            etNewsSearch.setSelection(mKeywords.length());
            keywordsInfo();
        }
        etNewsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke only updates the keyword and the label; nothing is fetched until
                // a search is triggered.
                mKeywords = charSequence.toString();
                keywordsInfo();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etNewsSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
               mKeywords = textView.getText().toString().trim();
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    // The keyboard search action records and reloads from page 1 without checking
                    // the label, unlike newsSearch.
                    setRecord();
                    mPageNum = 1;
                    getColumnNews();
                }
                return false;
            }
        });

        mManager = new MyLinearLayoutManager(this);
        rvNewsSearch.setLayoutManager(mManager);
        // The adapter is attached before the first fetch, so the response has an adapter to
        // notify.
        columnNewsInfo();

        rvNewsSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int childCount = mManager.getChildCount();
                int itemCount = mManager.getItemCount();
                lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
                // Load the next page once scrolling stops at the last item
                if(childCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition >= itemCount - 1){
                    int total = mTotal;
                    // Example: with mTotal 45 and page size 20, ceil(2.25) gives 3 pages. A
                    // missing total reads as 0, which gives 0 pages and stops paging.
                    int totalPage = (int) Math.ceil(total * 1.0 / mPageSize);

                    // itemCount >= mPageSize skips paging when the first page was short; mPageNum
                    // is raised before the request, which reads it.
                    if(itemCount >= mPageSize &&  mPageNum < totalPage){
                        mPageNum++;
                        getColumnNews();
                        mManager.scrollToPosition(lastVisibleItemPosition);
                    }
                }
            }
        });
        // First load, page 1, using the keyword from the intent.
        getColumnNews();
    }


    /**
     * Same rule as the search screen: non-empty text shows search and the clear icon, and empty
     * text shows cancel.
     */
    public void keywordsInfo(){
        if(Utils.isNotEmptyStr(mKeywords)){
            tvNewsSearch.setText(getString(R.string.search));
            imgNewsClear.setVisibility(View.VISIBLE);
            tvNewsSearch.setTextColor(getColor(R.color.ins_con_top_bg));
        } else{
            tvNewsSearch.setText(getString(R.string.search_cancel));
            imgNewsClear.setVisibility(View.GONE);
            tvNewsSearch.setTextColor(getColor(R.color.search_cancel_gray));
        }
    }

    public void newsSearch() {
        mKeywords = etNewsSearch.getText().toString().trim();
        // The search label starts a fresh page-1 search; cancel closes this screen.
        if(tvNewsSearch.getText().equals(getString(R.string.search))){
            setRecord();
            mPageNum = 1;
            getColumnNews();
        } else{
            finish();
        }
    }

    public void setRecord(){
        if(Utils.isNotEmptyStr(mKeywords)){
            // Writes into the other activity's static list and its store, so it relies on
            // NewsSearchActivity.init having set newsDataSave.
            NewsSearchActivity.recordData.add(0, mKeywords);
            NewsSearchActivity.newsDataSave.setDataList("news_list", NewsSearchActivity.recordData);
        }
    }

    public void getColumnNews(){
        String news_json = "";
        try{
            JSONObject jobj=new JSONObject();
            // If building the JSON fails, the error is swallowed and the request still goes out
            // with whatever news_json holds.
            jobj.put("pageNum", mPageNum);
            jobj.put("pageSize", mPageSize);
            jobj.put("query", mKeywords);
            news_json = jobj.toString();
        } catch (Exception e){
        }

        // The dialog is shown before the call and dismissed when the call completes or fails.
        Utils.showDialog(this);

        RequestBody body =  RequestBody.create(JSON, news_json);
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.newsapp.example/api/elastic/pub/article/list").post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On network failure, onRequestFailed receives the no-network message id.
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading dialog closes on any response, successful or not, before parsing.
                Utils.dismissDialog();
                if(response.isSuccessful()){
                    final String result = response.body().string();
                    NewsSearchResultActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // mPageNum is read when the response arrives: page 1 replaces the
                                // list and later pages append.
                                if(mPageNum == 1){
                                    mNewsData.clear();
                                }
                                JSONObject obj = new JSONObject(result);
                                mTotal = obj.optInt("total");
                                JSONArray objArray = obj.getJSONArray("data");
                                // An empty data array shows the no-results text and hides the
                                // list.
                                if(objArray.length() > 0){
                                    tvNoNews.setVisibility(View.GONE);
                                    rvNewsSearch.setVisibility(View.VISIBLE);
                                    for(int i = 0; i < objArray.length(); i++){
                                        JSONObject objNews = objArray.getJSONObject(i);
                                        mNewsBean = new NewsBean();
                                        mNewsBean.setNews_title(objNews.optString("title"));
                                        mNewsBean.setNews_id(objNews.optString("id"));
                                        mNewsBean.setNews_time(objNews.optString("pubDate"));
                                        mNewsBean.setNews_browse(objNews.optString("hits"));
                                        mNewsBean.setNews_pic(objNews.optString("thumbnail"));
                                        mNewsBean.setIsHot(objNews.optInt("isHot"));
                                        // Boutique and top flags are always 0 for search results;
                                        // only isHot comes from the server.
                                        mNewsBean.setIsBoutique(0);
                                        mNewsBean.setColumnName(objNews.optString("columnName"));
                                        mNewsBean.setIsTop(0);
                                        mNewsData.add(mNewsBean);
                                    }
                                } else{
                                    tvNoNews.setVisibility(View.VISIBLE);
                                    rvNewsSearch.setVisibility(View.GONE);
                                }
                                imgNoColNewsList.setVisibility(View.GONE);
                                if(null != mNewAdapter){
                                    mNewAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e){
                            }
                        }
                    });
                } else{
                    response.close();
                }
            }
        });

    }

    public final void columnNewsInfo() {
        // The adapter gets mNewsData and the value 1001.
        mNewAdapter = new NewsAdapter(this, mNewsData, 1001);
        rvNewsSearch.setAdapter(mNewAdapter);
        mNewAdapter.setOnItemClickListener(new NewsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // When BaseActivity's isNetWork is false, toNoNetWork is called and no detail
                // opens.
                if(!isNetWork){
                    toNoNetWork();
                    return;
                }
                mManager.scrollToPosition(position);
                // position indexes straight into mNewsData, the same list the adapter displays.
                final String news_id = mNewsData.get(position).getNews_id();
                Intent intent_detail = new Intent(NewsSearchResultActivity.this,
                        NewsDetailActivity.class);
                intent_detail.putExtra("news_id", news_id);
                startActivity(intent_detail);
            }
        });

    }
}
