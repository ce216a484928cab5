/*
 * Runs the bid search page. The text in the box switches the search button between searching and
 * closing the page. Below it sit a row of hot keywords fetched from the server and a row of recent
 * searches kept under the "bid_list" key. On every resume both rows are rebuilt: the hot words
 * arrive by an asynchronous POST whose result is applied on the UI thread, and the recent list is
 * read back from storage. A search from the button or the keyboard while the box holds text, or a
 * tap on a hot word, puts the word at the front of the recent list, saves it and opens
 * BidListActivity with the "keywords" extra.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListDataSave;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.WordWrapView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
 * <pre>
 *     desc   : 招投标数据搜索页面
 * </pre>
 */
public class BidSearchActivity extends BaseActivity {

    @BindView(R.id.imgBidClear)
    public ImageView imgBidClear;
    public TextView mTvBack;
    public TextView mTvSearch;
    public TextView mTvClear;
    public EditText mEtSearch;
    public String mKeyWords;
    public WordWrapView mWwvHot;
    public WordWrapView mWwvRecord;
    public ListDataSave mDataSave;
    /**
     * Hot words parsed from the last successful response; getHotList turns them into chips in
     * mWwvHot.
     */
    public List mHotData = new ArrayList();
    /**
     * Recent searches, newest first. This same list object is what setRecord saves, so trimming or
     * clearing it here changes what is stored next.
     */
    public List mRecordData = new ArrayList();
    public RelativeLayout mRlRecentSearch;

    /**
     * Emptying the box fires the TextWatcher set in init, which hides this icon and turns the
     * button into cancel.
     */
    @OnClick(R.id.imgBidClear)
    public void imgBidClear(){
        mEtSearch.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biding_search);
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        // setRecord, getRecordList and the clear action all read and write the stored list through
        // this, under the key "bid_list".
        mDataSave = new ListDataSave(this, "bid_list");

        mWwvHot = findViewById(R.id.wwv_bid_hot);
        mWwvRecord = findViewById(R.id.wwv_bid_record);

        mTvBack = findViewById(R.id.tv_bid_search_back);
        mTvBack.setOnClickListener(this);
        mTvSearch = findViewById(R.id.tv_bid_search);
        mTvSearch.setOnClickListener(this);

        mTvClear = findViewById(R.id.tv_bid_keywords_clear);
        mTvClear.setOnClickListener(this);
        mRlRecentSearch = findViewById(R.id.rv_recent_search);

        mEtSearch = findViewById(R.id.et_bid_search);
        //设置search搜索时的监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button label set here decides what bidSearch does. The search label records
                // and searches; the cancel label just closes the page.
                mKeyWords = mEtSearch.getText().toString().trim();
                if (!Utils.isNotEmptyStr(mKeyWords)) {
                    mTvSearch.setText(getString(R.string.search_cancel));
                    imgBidClear.setVisibility(View.GONE);
                } else {
                    mTvSearch.setText(getString(R.string.search));
                    imgBidClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //点击软键盘的“搜索”，进行判断
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers bidSearch, and bidSearch decides by the button
                // label whether to search or close; with an empty box the keyboard search closes
                // the page. Returning false leaves the action unconsumed.
                mKeyWords = v.getText().toString().trim();

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    bidSearch();
                }

                return false;
            }
        });

    }

    /**
     * 在页面显示后，加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the hot words and rebuilds the recent row, so a search saved
        // before opening BidListActivity shows up on return. An exception thrown here is dropped.
        try {
            getHotKeywords();
            getRecordList();
        } catch (Exception e) {
            // 加载失败时忽略
        }
    }

    //热词
    public void getHotKeywords() {
        // The form carries only platform=3, and the request sends the login token after
        // GlobalVar.bearer. A network failure is ignored, and the hot row stays as it is.
        FormBody formBody = new FormBody.Builder()
                .add("platform", "3").build();

        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.apihost.example/api/system/pub/keyword/list").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the network thread, but the list and the views are only
                // touched inside runOnUiThread. A non-success response is closed without changing
                // anything.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // The code value is not used. A missing key throws and skips the
                                // whole update, leaving mHotData as it was.
                                jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Each array item is read as one string, so an empty array
                                // yields no entries.
                                List list = new ArrayList();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list.add(jsonArray.getString(i));
                                }

                                try {
                                    // The list is emptied and refilled together on the UI thread.
                                    mHotData.clear();
                                } catch (Exception e) {
                                    // 忽略清空异常
                                }
                                mHotData.addAll(list);

                                // An empty data array leaves the old chips in place, because
                                // getHotList, which clears the row, is only called when there is
                                // at least one word.
                                if (mHotData.size() > 0) {

                                    getHotList();
                                }
                            } catch (JSONException e) {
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

    //热词列表显示
    public void getHotList() {
        if (mWwvHot != null) {
            mWwvHot.removeAllViews();
        }

        // Quotes are stripped from each word, and each chip is limited to one line of 172dp with
        // an ellipsis. After each chip is added, listeners are set again on every chip in the row.
        // Each listener reads the text of its own chip, so tapping any chip records that word and
        // opens BidListActivity with it.
        for (int i = 0; i < mHotData.size(); i++) {
            TextView tv_hot = new TextView(BidSearchActivity.this);
            tv_hot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//热词字体定义
            tv_hot.setTextColor(getColor(R.color.find_test_jgtj));//热词字体颜色定义
            tv_hot.setMaxWidth(Utils.dip2px(BidSearchActivity.this, 172));
            tv_hot.setEllipsize(TextUtils.TruncateAt.END);
            tv_hot.setMaxLines(1);
            tv_hot.setBackgroundResource(R.drawable.search_keywords_bg);
            tv_hot.setText(mHotData.get(i).toString().replace("\"", ""));
            mWwvHot.addView(tv_hot);//往热词中添加
            //热词点击事件
            for (int j = 0; j < mWwvHot.getChildCount(); j++) {
                final TextView tvHot = (TextView) mWwvHot.getChildAt(j);
                tvHot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mKeyWords = tvHot.getText().toString();
                        mEtSearch.setText(mKeyWords);
                        mEtSearch.setSelection(mKeyWords.length());
                        setRecord();

                        //搜索结果
                        Intent intent = new Intent(BidSearchActivity.this, BidListActivity.class);
                        intent.putExtra("keywords", mKeyWords);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 保存搜索记录
     */
    public void setRecord() {
        // Insertion at index 0 keeps the newest word first. Duplicates are not checked here, and
        // the whole list is written to storage, not just the new word.
        mRecordData.add(0, mKeyWords);
        mDataSave.setDataList("bid_list", mRecordData);
    }

    //历史搜索结果
    public void getRecordList() {
        if (mWwvRecord != null) {
            mWwvRecord.removeAllViews();
        }

        // The stored list is passed through Utils.delRepeat before display, and the result
        // replaces mRecordData, so later setRecord calls save this list.
        mRecordData = Utils.delRepeat(mDataSave.getDataList("bid_list"));
        if (mRecordData.size() > 0) {
            mRlRecentSearch.setVisibility(View.VISIBLE);
        } else {
            mRlRecentSearch.setVisibility(View.GONE);
        }

        // Each chip may be as wide as the screen less 20dp. For example, 1080 px on a 3x screen
        // gives 1080 - 60 = 1020 px.
        int widthPixels = getWindowManager().getDefaultDisplay().getWidth();
        int width = widthPixels - Utils.dip2px(BidSearchActivity.this, 20);

        for (int i = 0; i < mRecordData.size(); i++) {
            View view = LayoutInflater.from(BidSearchActivity.this).inflate(R.layout.search_keywords_item, null);
            TextView tv = view.findViewById(R.id.tv_search_keywords);
            tv.setMaxWidth(width);
            tv.setText(mRecordData.get(i).toString());
            mWwvRecord.addView(view);
        }

        //关键词点击事件
        for (int j = 0; j < mWwvRecord.getChildCount(); j++) {

            View view = mWwvRecord.getChildAt(j);
            final TextView tv_keywords = view.findViewById(R.id.tv_search_keywords);

            // Unlike a hot word, tapping a recent word does not call setRecord, so its place in
            // the list does not change.
            tv_keywords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mKeyWords = tv_keywords.getText().toString();
                    mEtSearch.setText(mKeyWords);
                    mEtSearch.setSelection(mKeyWords.length());

                    //搜索结果
                    Intent intent = new Intent(BidSearchActivity.this, BidListActivity.class);
                    intent.putExtra("keywords", mKeyWords);
                    startActivity(intent);
                }
            });
        }

        //保存最大10条记录
        if (mRecordData.size() > 10) {
            mRecordData.remove(10);
            mWwvRecord.removeViewAt(10);
        }

    }

    /**
     * 搜索
     */
    public void bidSearch() {
        // The text is recorded and passed on only when the label equals the search string. With
        // the cancel label the page simply closes, even when called from the keyboard.
        mKeyWords = mEtSearch.getText().toString().trim();

        if (mTvSearch.getText().equals(getString(R.string.search))) {
            setRecord();

            //搜索结果
            Intent intent = new Intent(BidSearchActivity.this, BidListActivity.class);
            intent.putExtra("keywords", mKeyWords);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The base class handles the click first; these three ids come from the listeners set in
        // init.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_bid_search_back:
                finish();
                break;
            case R.id.tv_bid_search:
                bidSearch();
                break;
            case R.id.tv_bid_keywords_clear:
                // The list, the chips and the stored copy are cleared together, and the recent
                // section is hidden, so the next resume reads the emptied store.
                if (mRecordData != null) {
                    mRecordData.clear();
                    mWwvRecord.removeAllViews();
                    mDataSave.clearData("bid_list", mRecordData);
                    mRlRecentSearch.setVisibility(View.GONE);
                }
                break;
        }
    }
}
