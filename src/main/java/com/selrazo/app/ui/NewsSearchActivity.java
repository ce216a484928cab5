/*
 * Runs the news search screen: it shows hot articles fetched from the server and the recent-search
 * keywords kept through ListDataSave, and it opens the result or detail screen. onCreate binds
 * views and calls init, which wires the listeners; onResume reloads both lists each time the
 * screen returns to the front. The search button's label also serves as the mode: the text watcher
 * sets it to the search or cancel string, and newsSearch compares against it. recordData and
 * newsDataSave are static so NewsSearchResultActivity can add keywords to them, and newsDataSave
 * only exists once init has run.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListDataSave;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.WordWrapView;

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

public class NewsSearchActivity extends BaseActivity {

    /**
     * Holds a new bean for each parsed hot item; each one is added to mHotData.
     */
    public NewsBean mNBean;
    /**
     * Cleared and refilled on the UI thread for each successful hot-list response, then drawn by
     * hotNewsInfo.
     */
    public List<NewsBean> mHotData = new ArrayList<>();

    @BindView(R.id.imgNewsClear)
    public ImageView imgNewsClear;
    /**
     * Clearing the text fires the watcher in init, which sets the button back to cancel and hides
     * this icon.
     */
    @OnClick(R.id.imgNewsClear)
    public void imgNewsClear(){
        mEtSearch.setText("");
    }

    @BindView(R.id.llNewsHot)
    public LinearLayout llNewsHot;

    @BindView(R.id.tvHotTip)
    public TextView tvHotTip;

    public TextView mTvBack;
    public TextView mTvSearch;

    public EditText mEtSearch;

    public WordWrapView mWwvRecord;
    public TextView mTvClear;
    /**
     * Current keyword, set by the watcher, the editor action, a tap on a record chip and
     * newsSearch.
     */
    public String mKeyWords;

    public RelativeLayout mRlRecentSearch;

    /**
     * Static so the result screen can persist keywords through it; it is assigned only in init, so
     * it stays null until this activity has been created.
     */
    public static ListDataSave newsDataSave;
    /**
     * Recent keywords, newest at index 0; replaced whole by getRecordList.
     */
    public static List recordData = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        // Binding fills the annotated fields before init runs; the watcher below depends on
        // imgNewsClear already being set.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        // The name "news_list" matches the key used in every read, write and clear below.
        newsDataSave = new ListDataSave(this, "news_list");

        WordWrapView wordWrapView = findViewById(R.id.wwv_bid_hot);

        mWwvRecord = findViewById(R.id.wwv_news_record);

        mTvBack = findViewById(R.id.tvNewsBack);
        // Back, search and clear-history clicks are handled by the onClick override at the end of
        // this class.
        mTvBack.setOnClickListener(this);
        mTvSearch = findViewById(R.id.tvNewsSearch);
        mTvSearch.setOnClickListener(this);
        mTvClear = findViewById(R.id.tv_bid_keywords_clear);
        mTvClear.setOnClickListener(this);
        mRlRecentSearch = findViewById(R.id.rv_recent_search);

        mEtSearch = findViewById(R.id.etNews);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field trimmed rather than the raw charSequence, so leading and
                // trailing spaces do not decide the mode.
                mKeyWords = mEtSearch.getText().toString().trim();
                if(Utils.isNotEmptyStr(mKeyWords)){
                    // newsSearch compares the button text against this string, so changing it here
                    // changes what a tap does.
                    mTvSearch.setText(getString(R.string.search));
                    imgNewsClear.setVisibility(View.VISIBLE);
                    mTvSearch.setTextColor(getColor(R.color.ins_con_top_bg));
                } else{
                    mTvSearch.setText(getString(R.string.search_cancel));
                    imgNewsClear.setVisibility(View.GONE);
                    mTvSearch.setTextColor(getColor(R.color.search_cancel_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                mKeyWords = textView.getText().toString().trim();
                // Only the keyboard's search action starts a search; returning false leaves the
                // editor's default handling in place.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    newsSearch();
                }
                return false;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Both refreshes only start work here; the hot list arrives later on a network callback. A
        // synchronous exception is caught so resume still completes.
        try {
            getHotNewsList();
            getRecordList();
        } catch (Exception e){
            String ex = "word-ex---" +  e.getMessage();
        }
    }

    public void getHotNewsList(){
        FormBody body = new FormBody.Builder().build();
        // The Authorization header is GlobalVar.bearer joined directly to the login token; the
        // request posts an empty form body.
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.newsapp.example/api/elastic/pub/article/app/hot").post(body).build();
            // OkHttp runs the call in the background and invokes the callback off the UI thread,
            // so any view change below goes through runOnUiThread.
            JCBApplication.client.newCall(request).enqueue(new Callback() {
                // A failed call leaves the hot list as it was.
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(response.isSuccessful()){
                        // The body is read on the background thread before posting, because
                        // string() does blocking I/O.
                        final String result = response.body().string();
                        NewsSearchActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Clearing first makes each reload replace the list. If "data"
                                    // is missing, getJSONArray throws, the catch logs it, and
                                    // hotNewsInfo is not reached, so the old views stay.
                                    mHotData.clear();
                                    JSONObject obj = new JSONObject(result);
                                    JSONArray objArray = obj.getJSONArray("data");
                                    // An empty array hides the "hot" heading, but hotNewsInfo
                                    // still runs and removes the old rows.
                                    if(null != objArray && objArray.length() > 0){
                                        tvHotTip.setVisibility(View.VISIBLE);
                                        for(int i = 0; i < objArray.length(); i++){
                                            JSONObject objTop = objArray.getJSONObject(i);
                                            mNBean = new NewsBean();
                                            // optString gives an empty string when a key is
                                            // missing instead of throwing.
                                            mNBean.setNews_id(objTop.optString("id"));
                                            mNBean.setNews_title(objTop.optString("title"));
                                            mHotData.add(mNBean);
                                        }
                                    } else{
                                        tvHotTip.setVisibility(View.GONE);
                                    }
                                    hotNewsInfo();
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else{
                        // A non-2xx response is closed unread, and nothing on screen changes.
                        response.close();
                    }
                }
            });
    }

    /**
     * Adds the keyword in front without checking for repeats, then writes the whole list. Repeats
     * pass through Utils.delRepeat the next time getRecordList reads the stored list.
     */
    public void setRecord(){
        recordData.add(0, mKeyWords);
        newsDataSave.setDataList("news_list", recordData);
    }
    /**
     * Rebuilds the history chips from storage: it reloads the list, shows or hides the section,
     * inflates one chip per keyword, attaches tap handlers, then trims.
     */
    public void getRecordList(){
        if(null != mWwvRecord){
            mWwvRecord.removeAllViews();
        }

        // Replacing the static list here means later setRecord calls, from either screen, add to
        // what was stored.
        recordData = Utils.delRepeat(newsDataSave.getDataList("news_list"));
        if(recordData.size() > 0){
            mRlRecentSearch.setVisibility(View.VISIBLE);
        } else{
            mRlRecentSearch.setVisibility(View.GONE);
        }

        for(int i=0; i<recordData.size(); i++){
            LayoutInflater inflater = LayoutInflater.from(this);
            final  View view = inflater.inflate(R.layout.search_keywords_item,null);
            TextView tvKeyWords = view.findViewById(R.id.tv_search_keywords);
            tvKeyWords.setText(recordData.get(i).toString());
            mWwvRecord.addView(view);
        }

        // A second pass over the inflated children; each listener captures its own chip's
        // TextView.
        for(int t=0; t<mWwvRecord.getChildCount(); t++){
            View child = mWwvRecord.getChildAt(t);
            final TextView  tv_keywords = child.findViewById(R.id.tv_search_keywords);
            tv_keywords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A chip tap fills the box, which switches the label to search, puts the
                    // cursor at the end and opens results. It does not call setRecord, so the
                    // order of the history stays the same.
                    mKeyWords = tv_keywords.getText().toString();
                    mEtSearch.setText(mKeyWords);
                    mEtSearch.setSelection(mKeyWords.length());
                    Intent intent = new Intent(NewsSearchActivity.this, NewsSearchResultActivity.class);
                    intent.putExtra("keywords", mKeyWords);
                    startActivity(intent);
                }
            });
        }

        // Only index 10 is removed, from both the list and the views, so 11 entries become 10
        // while 12 become 11. The trim is in memory only until the next setRecord writes the list.
        if(recordData.size() > 10){
            recordData.remove(10);
            mWwvRecord.removeViewAt(10);
        }
    }

    public void newsSearch() {
        mKeyWords = mEtSearch.getText().toString().trim();
        // The search label means there is text, so the keyword is recorded and results open;
        // otherwise the button reads cancel and the screen closes.
        if(mTvSearch.getText().equals(getString(R.string.search))){
            setRecord();
            Intent intent = new Intent(NewsSearchActivity.this, NewsSearchResultActivity.class);
            intent.putExtra("keywords", mKeyWords);
            startActivity(intent);
        } else{
           finish();
        }
    }

    /**
     * Replaces the hot-article rows with one inflated row per mHotData entry, numbered by
     * position.
     */
    public void hotNewsInfo(){
        if(null != mHotData){
            if(null != llNewsHot){
                llNewsHot.removeAllViews();
            }
            for(int i=0; i<mHotData.size(); i++){
                LayoutInflater inflater = LayoutInflater.from(this);
                final  View view = inflater.inflate(R.layout.layout_news_search_hot_item,null);
                TextView tvHotNum = view.findViewById(R.id.tvHotNum);
                TextView tvNewsTitle = view.findViewById(R.id.tvNewsTitle);
                // Rank is 1-based: index 0 shows "1".
                tvHotNum.setText(String.valueOf(i+1));
                tvNewsTitle.setText(mHotData.get(i).getNews_title());
                // Only the first three ranks get their own colors; later rows keep the layout's
                // color.
                switch (i){
                    case 0:
                        tvHotNum.setTextColor(getColor(R.color.news_num1));
                        break;
                    case 1:
                        tvHotNum.setTextColor(getColor(R.color.news_num2));
                        break;
                    case 2:
                        tvHotNum.setTextColor(getColor(R.color.news_num3));
                        break;
                }
                llNewsHot.addView(view);
                // The listener reads mHotData at click time, so it opens whatever entry sits at
                // this index when tapped.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String news_id = mHotData.get(position).getNews_id();
                        Intent intent = new Intent(NewsSearchActivity.this, NewsDetailActivity.class);
                        intent.putExtra("news_id", news_id);
                        startActivity(intent);
                    }
                });
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvNewsBack:
                finish();
                break;
            case R.id.tvNewsSearch:
                newsSearch();
                break;
            // Clears the in-memory list, the chips and the stored copy, then hides the section.
            case R.id.tv_bid_keywords_clear:
                if(null != recordData){
                    recordData.clear();
                    mWwvRecord.removeAllViews();
                    newsDataSave.clearData("news_list", recordData);
                    mRlRecentSearch.setVisibility(View.GONE);
                }
                break;
        }
    }
}
