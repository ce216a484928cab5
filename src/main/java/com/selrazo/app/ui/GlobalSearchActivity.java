/*
 * Runs a search screen with three modes: service (platform 0), instrument (1) and manufacturer
 * (10). mPlatform and mSearchType are the shared state the handlers read. On resume it picks the
 * mode from the "search_type" extra, loads that mode's saved recent searches into word-wrap rows,
 * and posts the platform to a hot-keyword endpoint. Each keystroke posts the text to a
 * related-word endpoint and fills a suggestion list. A typed search, a chosen suggestion or a
 * tapped hot word is first put at the head of the mode's recent list, then opens a results
 * activity with "keywords" and "search_type" extras; network replies are handed to the UI thread
 * before any list or view is touched.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.RelateKeyAdapter;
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
import org.json.JSONException;
import org.json.JSONObject;

//全局搜索
public class GlobalSearchActivity extends BaseActivity {
    public RelativeLayout mRlInsRecent;
    public RecyclerView mRvRelate;
    public LinearLayout mLiInsRecent;
    public WordWrapView mWwvHot;
    public WordWrapView mWwvRecord;
    public WordWrapView mWwvInsRecord;
    public WordWrapView mWwvManRecord;  //制造商
    public TextView mTvSBack;    //返回
    public TextView mTvSCancel;  //搜索按钮（文本变为搜索）取消
    public ImageView mImgReset;  //清空输入框按钮
    public EditText mEtSearch;

    public LinearLayout mLlHot;
    public LinearLayout mLiSerIns;
    public LinearLayout mLiInsMan;

    //tab服务
    public TextView mTvItemSer;
    public TextView mTvItemSerLine;
    //tab仪器
    public TextView mTvItemIns;
    public TextView mTvItemInsLine;
    //仪器条目
    public TextView mTvInsCon;
    public TextView mTvInsConLine;
    //制造商条目
    public TextView mTvManDis;
    public TextView mTvManDisLine;

    public LinearLayout mLiSerRecent;      //服务最近搜索外层
    public LinearLayout mLlManRecent;

    public RelativeLayout mRlSerRecent;    //服务最近搜索（标题+记录）无记录隐藏；
    public RelativeLayout mRlManRecent;    //制造商tab最近搜索（标题+记录）无记录隐藏；

    public ImageView mImgClear;      //服务清空
    public ImageView mImgInsClear;   //仪器清空
    public ImageView mImgManClear;

    public TextView mTvSerLine;
    public TextView mTvInsLine;
    public TextView mTvManHideLine;  //制造商隐藏line
    public TextView mTvManLine;      //制造商tab 服务line

    public List<String> mData = new ArrayList<>();    //搜索热词
    public List<String> mSerRecentList = new ArrayList<>();   //全局搜索最近记录
    public List<String> mInsRecentList = new ArrayList<>();
    public List<String> mManRecentList = new ArrayList<>();
    /**
     * Holds the text last typed or tapped; each text change, button press and chip tap overwrites
     * it before using it.
     */
    public String mKeywords;
    public int mPlatform;       //0--服务 1--仪器 10--制造商
    public String mSearchType = "ser";  //搜索页面跳转类型（ser或ins、man）
    /**
     * One history store per mode, each created once in searchInit; every read, write and clear
     * below passes the same key the store was created with.
     */
    public ListDataSave mSerRecordData, mInsRecordData, mManRecordData;

    public RelateKeyAdapter mKeyAdapter;
    /**
     * Raw list of suggestion strings, replaced with a new list on each non-empty reply and read by
     * position in the item-click handler, so it must stay the list given to the current adapter.
     */
    public List mRelateData = new ArrayList();
    /**
     * Related-word type sent with each keystroke request: "1" in service mode, "2" otherwise; set
     * in onResume, serClick and insClick.
     */
    public String mRelateWord = "1";

    /**
     * ButterKnife routes taps on the service tab container here once bind has run in onCreate; it
     * does the same work as tapping the tab text, which goes through onClick.
     */
    @OnClick(R.id.rl_search_ser)
    public void rlSerTab(){
        serClick();
    }
    @OnClick(R.id.rl_search_ins)
    public void rlInsTab(){
        insClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        setContentView(R.layout.activity_global_search);
        // Binding needs the inflated layout, so it has to follow setContentView; the status bar is
        // configured earlier, before inflation.
        unbinder = ButterKnife.bind(this);
        searchInit();
    }

    /**
     * Creates each history store only if absent, reads the mode extra, then looks up the views and
     * registers this activity as their click handler; the text watcher and editor-action listener
     * set here drive the related-word requests and keyboard searches.
     */
    public void searchInit() {
        if (mSerRecordData == null){
            mSerRecordData = new ListDataSave(this, "record_list_ser");
        }
        if (mInsRecordData == null){
            mInsRecordData = new ListDataSave(this, "record_list_ins");
        }
        if (mManRecordData == null){
            mManRecordData = new ListDataSave(this,"record_list_man");
        }
        mSearchType = getIntent().getStringExtra("search_type");

        mTvSBack = findViewById(R.id.tv_global_search_back);
        mTvSBack.setOnClickListener(this);
        mTvSCancel = findViewById(R.id.tv_global_search_cancel);
        mTvSCancel.setOnClickListener(this);
        mImgReset = findViewById(R.id.img_global_search_reset);
        mImgReset.setOnClickListener(this);

        mLlHot = findViewById(R.id.ll_search_hot);
        mLiSerIns = findViewById(R.id.ll_search_ser_or_ins);
        mLiInsMan = findViewById(R.id.ll_search_ins_or_man);

        mWwvHot = findViewById(R.id.wwv_global_search_hot);
        mWwvRecord = findViewById(R.id.wwv_global_search_recent);
        mWwvInsRecord = findViewById(R.id.wwv_ins_global_search_recent);
        mWwvManRecord = findViewById(R.id.wwv_man_global_search_recent);
        mImgClear = findViewById(R.id.img_global_search_clear);
        mImgClear.setOnClickListener(this);
        mImgInsClear = findViewById(R.id.img_ins_global_search_clear);
        mImgInsClear.setOnClickListener(this);
        mImgManClear = findViewById(R.id.img_man_global_search_clear);
        mImgManClear.setOnClickListener(this);

        mTvItemSerLine = findViewById(R.id.tv_service_line);  //服务底部短线
        mTvItemSer = findViewById(R.id.tv_search_service);
        mTvItemSer.setOnClickListener(this);
        mTvItemInsLine = findViewById(R.id.tv_ins_line);
        mTvItemIns = findViewById(R.id.tv_search_instrument);
        mTvItemIns.setOnClickListener(this);

        mRlSerRecent = findViewById(R.id.rl_search_recent);
        mLiSerRecent = findViewById(R.id.ll_search_ser_recent);
        mLlManRecent = findViewById(R.id.ll_search_man_recent);
        mRlInsRecent = findViewById(R.id.rl_ins_search_recent);
        mLiInsRecent = findViewById(R.id.ll_search_ins_recent);
        mRlManRecent = findViewById(R.id.rl_man_search_recent);
        mLlManRecent = findViewById(R.id.ll_search_man_recent);
        mTvInsLine = findViewById(R.id.v_ins_Line);
        mTvSerLine = findViewById(R.id.v_ser_Line);
        mTvManLine = findViewById(R.id.v_man_Line);  //制造商tab line
        mTvManHideLine = findViewById(R.id.tv_hide_line);

        mTvInsCon = findViewById(R.id.tv_search_ins_con);
        mTvInsCon.setOnClickListener(this);
        mTvInsConLine = findViewById(R.id.tv_ins_con_line);
        mTvManDis = findViewById(R.id.tv_search_manufacturer);
        mTvManDis.setOnClickListener(this);
        mTvManDisLine = findViewById(R.id.tv_man_dis_line);

        mRvRelate = findViewById(R.id.rv_relate_keyword);
        mRvRelate.setLayoutManager(new LinearLayoutManager(this));

        mEtSearch = findViewById(R.id.et_global_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The button label is the state searchClick reads: non-empty input shows the search
            // label and the reset icon, empty input shows the cancel label and hides the icon.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mKeywords = s.toString();
                if (Utils.isNotEmptyStr(mKeywords)){  //没有输入内容
                    mImgReset.setVisibility(View.VISIBLE);
                    mTvSCancel.setText(getString(R.string.search));
                } else {
                    mTvSCancel.setText(getString(R.string.search_cancel));
                    mImgReset.setVisibility(View.GONE);
                }

                // A request goes out on every change with non-empty text, so typing "abc" sends
                // three, for "a", "ab" and "abc"; each reply replaces the suggestion adapter, so
                // whichever reply arrives last is shown.
                if (!TextUtils.isEmpty(s.toString())){
                    getRelatedKey(mKeywords,mRelateWord);
                }else {
                    // Empty input only hides the list; mRelateData and the adapter are left as
                    // they are.
                    mRvRelate.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //内容查询
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed before searching, so leading and trailing spaces are not
                // saved into the history.
                String content = v.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchClick(content);
                }
                // Returning false reports the action as not handled, so the framework's default
                // handling for it still applies after searchClick.
                return false;
            }
        });

    }

    /**
     * Runs on every return to the screen, so the history rows and hot words are rebuilt each time
     * and pick up records saved by a search made before leaving.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // mPlatform still has its earlier value here: on the first resume it is 0, so the
            // service history loads even for "man", which switches mPlatform to 1 only below.
            // Values other than 0, 1 and 10 load no history.
            switch (mPlatform) {
                case 0:
                    getSerRecord();
                    break;
                case 1:
                    getInsRecord();
                    break;
                case 10:
                    getManRecord();
                    break;
            }

            //跳转页面搜索类型（ser--服务；ins--仪器；man--制造商）
            if (mSearchType.equals("man")) {
                // "man" shows the instrument/manufacturer row and the instrument history and sets
                // mode 1, so the hot-word request and searches that follow use the instrument
                // platform.
                mEtSearch.setHint(getString(R.string.home_search_hint1));
                mLiSerIns.setVisibility(View.GONE);//搜索服务或仪器
                mTvManHideLine.setVisibility(View.GONE);
                mLiInsMan.setVisibility(View.VISIBLE);//仪器、制造商
                mLiInsRecent.setVisibility(View.VISIBLE);
                mLiSerRecent.setVisibility(View.GONE);
                getInsRecord();
                mPlatform = 1;
            }
            // For "man" this runs right after the branch above, so mLiInsMan ends hidden as well
            // as mLiSerIns.
            if (mSearchType.equals("find_test") || mSearchType.equals("man")) {//从检探头部搜索、制造商tab仅为制造商搜索
                mLiSerIns.setVisibility(View.GONE);
                mLiInsMan.setVisibility(View.GONE);
            }

            //关联搜索关键字标识
            if (mSearchType.equals("ser") || mSearchType.equals("find_test")) {
                mEtSearch.setHint(getString(R.string.home_search_hint));
                mRelateWord = "1";
            } else {
                mRelateWord = "2";
            }

            // Sent after the mode is settled so the platform code matches the branch taken; for
            // "man" it posts 1.
            getHotKeywords(mPlatform);//mPlatform=0--服务
        } catch (Exception e) {
            // Any exception in the block is dropped, so the steps after the failing one are
            // skipped silently for that resume.
            String ex = "ex--" + e.getMessage();
        }
    }

    //热门搜索关键词
    public void getHotKeywords(int platform) {
        // Posts the platform code as a form field with the bearer token and fills mData. The
        // platform is captured and passed to getHotList, so chip taps route by the mode of the
        // request even if the tab changes later.
        FormBody body = new FormBody.Builder()
                .add("platform", String.valueOf(platform))
                .build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.searchapp.example/api/system/pub/keyword/list")
                .post(body)
                .build();

        okhttp3.OkHttpClient client = JCBApplication.client;
        // enqueue runs the call off the UI thread, and both callbacks run on OkHttp's worker
        // thread.
        client.newCall(request).enqueue(new Callback() {
            // A failed request leaves the current hot chips as they are.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the worker thread because string() does blocking I/O and
                    // consumes the body; only the finished string goes to the UI runnable.
                    String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // A reply without a "data" array throws JSONException, caught
                                // below, before mData is cleared, so the list and the chips stay
                                // unchanged.
                                JSONArray dataArray = object.getJSONArray("data");
                                // The old words are cleared here, on the UI thread, so a
                                // repeated request does not append a second copy; each array
                                // item is read as one word.
                                mData.clear();  //解决搜索热词重复显示
                                for (int i = 0; i < dataArray.length(); i++) {
                                    mData.add(dataArray.getString(i));
                                }

                                // An empty array clears mData but skips getHotList, so the
                                // previous chips stay on screen.
                                if (mData.size() > 0) {
                                    // This code already runs on the UI thread, so runOnUiThread
                                    // executes the rebuild at once rather than posting it.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getHotList(platform);
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Unsuccessful responses are closed without touching the UI.
                    response.close();
                }
            }
        });
    }
    //(联想搜索) relatedWordType:搜索类型 1.服务,2.仪器
    public void getRelatedKey(String keyword,String relatedWordType) {
        // Posts the keyword and type "1" or "2". A non-empty reply replaces the adapter, and a
        // tapped suggestion is put into the box and searched at once.
        String relatedWordLog = "mRelateWord=="+mRelateWord;

        FormBody body = new FormBody.Builder()
                .add("keyword", keyword)
                .add("relatedWordType", relatedWordType)
                .build();

        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.searchapp.example/api/elastic/pub/related/list")
                .post(body)
                .build();

        okhttp3.OkHttpClient client = JCBApplication.client;
        client.newCall(request).enqueue(new Callback() {
            // Both outcomes dismiss the progress indicator through Utils before anything else.
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissProgress();
                if (response.isSuccessful()) {
                    String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mRelateData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                String strA = "jsA=-===" + dataArray;

                                if (dataArray.length() > 0) {
                                    mRvRelate.setVisibility(View.VISIBLE);
                                    // Each array item is read as one word, so the adapter and
                                    // the click handler get the bare strings, commas included.
                                    mRelateData = new ArrayList();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        mRelateData.add(dataArray.getString(i));
                                    }

                                    // The typed keyword is passed to the adapter along with the
                                    // suggestions.
                                    mKeyAdapter = new RelateKeyAdapter(GlobalSearchActivity.this,mRelateData,keyword);
                                    mRvRelate.setAdapter(mKeyAdapter);
                                    //条目点击
                                    mKeyAdapter.setOnItemClickListener(new RelateKeyAdapter.onRecycleViewItemClick() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            String s = mRelateData.get(position).toString();
                                            // setText fires the TextWatcher, which switches the
                                            // button to the search label, so searchClick below
                                            // takes the search branch; it also sends one more
                                            // related-word request for the chosen word.
                                            mEtSearch.setText(s);
                                            mEtSearch.setSelection(s.length());

                                            searchClick(s);
                                        }
                                    });
                                } else {
                                    mRvRelate.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    Utils.dismissProgress();
                    response.close();
                }
            }
        });
    }

    //保存搜索记录
    public void saveRecord(String keywords, int platform) {
        // Puts the keyword at the front of the mode's in-memory list, passes the list to
        // Utils.removeDuplicate, then writes the whole list under the mode's key. Platform values
        // other than 0, 1 and 10 save nothing, and any exception is swallowed. Example: with
        // ["b","a"] and keyword "a", the list is ["a","b","a"] when removeDuplicate is called.
        switch (platform) {
            case 0:
                try {
                    mSerRecentList.add(0,keywords);
                    // strList is the same list object, not a copy, so any change removeDuplicate
                    // makes in place lands in mSerRecentList, and the reassignment below keeps the
                    // same reference.
                    List<String> strList = mSerRecentList;
                    Utils.removeDuplicate(strList);  //去重
                    mSerRecentList = strList;
                    mSerRecordData.setDataList("record_list_ser", mSerRecentList);
                } catch (Exception e) {
                }

                break;

            case 1:
                try {
                    mInsRecentList.add(0,keywords);
                    List<String> strList = mInsRecentList;
                    Utils.removeDuplicate(strList);
                    mInsRecentList = strList;
                    mInsRecordData.setDataList("record_list_ins", mInsRecentList);
                } catch (Exception e) {
                }
                break;
            case 10:
                try {
                    mManRecentList.add(0,keywords);
                    List<String> strList = mManRecentList;
                    Utils.removeDuplicate(strList);
                    mManRecentList = strList;
                    mManRecordData.setDataList("record_list_man", mManRecentList);
                } catch (Exception e) {
                }
                break;
        }
    }

    //获取serRecord
    public void getSerRecord() {
        // Rebuilds the service history row from the store: it removes the chips and reloads the
        // list, then either hides the section and its divider when empty or adds one chip per
        // entry. Tapping a chip opens SerMenActivity with type "ser" without saving the entry
        // again.
        if (mWwvRecord != null) {
            mWwvRecord.removeAllViews();
        }
        mSerRecentList = mSerRecordData.getDataList("record_list_ser");  //从sp中取出数据进行遍历
        if (mSerRecentList.size() == 0) { //无记录
            mRlSerRecent.setVisibility(View.GONE);
            mTvSerLine.setVisibility(View.GONE);
        } else {
            mRlSerRecent.setVisibility(View.VISIBLE);
            mTvSerLine.setVisibility(View.VISIBLE);

            for (int i = 0; i < mSerRecentList.size(); i++) {
                TextView tv_keywords = new TextView(GlobalSearchActivity.this);
                tv_keywords.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_keywords.setTextColor(getColor(R.color.find_test_jgtj));
                tv_keywords.setPadding(5, 5, 5, 5);
                tv_keywords.setBackgroundResource(R.drawable.search_keywords_bg);
                tv_keywords.setText(mSerRecentList.get(i));

                mWwvRecord.addView(tv_keywords);
            }

            // Listeners are attached in a second pass over the row's children; each captures its
            // own TextView, so a tap sends that chip's text.
            for (int i = 0; i < mWwvRecord.getChildCount(); i++) {
                TextView tv_keywords = (TextView) mWwvRecord.getChildAt(i);
                tv_keywords.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mKeywords = tv_keywords.getText().toString();
                        Intent intent = new Intent(GlobalSearchActivity.this, SerMenActivity.class);
                        intent.putExtra("keywords", mKeywords);
                        intent.putExtra("search_type", "ser");
                        startActivity(intent);
                        mRvRelate.setVisibility(View.GONE);
                    }
                });
            }
        }

        // Only the entry at index 10 is dropped, once, and only from memory and the row: with 12
        // stored entries, 11 chips remain and the store still holds 12.
        if (mSerRecentList.size() > 10) {
            mSerRecentList.remove(10);
            mWwvRecord.removeViewAt(10);
        }
    }

    //获取insRecord--无最近搜索或制造商条目选中时隐藏line
    public void getInsRecord() {
        // Same rebuild for the instrument history, except the section also stays hidden while the
        // manufacturer underline is visible, so callers must set that underline first; chips open
        // InsManActivity with type "ins".
        if (mWwvInsRecord != null) {
            mWwvInsRecord.removeAllViews();
        }

        mInsRecentList = mInsRecordData.getDataList("record_list_ins");
        if (mInsRecentList.size() == 0 || mTvManDisLine.getVisibility() == View.VISIBLE) { //无记录
            mRlInsRecent.setVisibility(View.GONE);
            mTvInsLine.setVisibility(View.GONE);
        } else {
            mRlInsRecent.setVisibility(View.VISIBLE);
            mTvInsLine.setVisibility(View.VISIBLE);

            for (int i = 0; i < mInsRecentList.size(); i++) {
                TextView tv_keywords = new TextView(GlobalSearchActivity.this);
                tv_keywords.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_keywords.setTextColor(getColor(R.color.find_test_jgtj));
                tv_keywords.setPadding(5, 5, 5, 5);
                tv_keywords.setBackgroundResource(R.drawable.search_keywords_bg);
                tv_keywords.setText(mInsRecentList.get(i));

                mWwvInsRecord.addView(tv_keywords);
            }

            for (int i = 0; i < mWwvInsRecord.getChildCount(); i++) {
                TextView tv_keywords = (TextView) mWwvInsRecord.getChildAt(i);
                tv_keywords.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mKeywords = tv_keywords.getText().toString();
                        Intent intent = new Intent(GlobalSearchActivity.this, InsManActivity.class);
                        intent.putExtra("keywords", mKeywords);
                        intent.putExtra("search_type", "ins");
                        startActivity(intent);
                        mRvRelate.setVisibility(View.GONE);
                    }
                });
            }
        }

        if (mInsRecentList.size() > 10) {
            mInsRecentList.remove(10);
            mWwvInsRecord.removeViewAt(10);
        }
    }

    //获取manRecord
    public void getManRecord() {
        // Same rebuild for the manufacturer history; the section hides only when the list is
        // empty, and chips open InsManActivity with type "man".
        if (mWwvManRecord != null) {
            mWwvManRecord.removeAllViews();
        }

        mManRecentList = mManRecordData.getDataList("record_list_man");
        if (mManRecentList.size() == 0) { //无记录
            mRlManRecent.setVisibility(View.GONE);
            mTvManLine.setVisibility(View.GONE);
        } else {
            mRlManRecent.setVisibility(View.VISIBLE);
            mTvManLine.setVisibility(View.VISIBLE);

            for (int i = 0; i < mManRecentList.size(); i++) {
                TextView tv_keywords = new TextView(GlobalSearchActivity.this);
                tv_keywords.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_keywords.setTextColor(getColor(R.color.find_test_jgtj));
                tv_keywords.setPadding(5, 5, 5, 5);
                tv_keywords.setBackgroundResource(R.drawable.search_keywords_bg);
                tv_keywords.setText(mManRecentList.get(i));

                mWwvManRecord.addView(tv_keywords);
            }

            for (int i = 0; i < mWwvManRecord.getChildCount(); i++) {
                TextView tv_keywords = (TextView) mWwvManRecord.getChildAt(i);
                tv_keywords.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mKeywords = tv_keywords.getText().toString();
                        Intent intent = new Intent(GlobalSearchActivity.this, InsManActivity.class);
                        intent.putExtra("keywords", mKeywords);
                        intent.putExtra("search_type", "man");
                        startActivity(intent);
                        mRvRelate.setVisibility(View.GONE);
                    }
                });
            }
        }

        if (mManRecentList.size() > 10) {
            mManRecentList.remove(10);
            mWwvManRecord.removeViewAt(10);
        }
    }

    //显示搜索热词
    public void getHotList(int platform) {
        // Rebuilds the hot-word row from mData, with one single-line chip per word, capped at
        // 168dp wide and ellipsized at the end. A tap saves the word to the history of the
        // captured platform, then routes by that platform.
        try {
            if (mWwvHot != null) {
                mWwvHot.removeAllViews();  //移除所有的单词试图view

            }

            for (int i = 0; i < mData.size(); i++) {
                TextView tv_word = new TextView(GlobalSearchActivity.this);
                tv_word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_word.setTextColor(getColor(R.color.find_test_jgtj));
                int wMaxWidth = Utils.dip2px(this,168);
                tv_word.setMaxWidth(wMaxWidth);
                tv_word.setEllipsize(TextUtils.TruncateAt.END);
                tv_word.setMaxLines(1);
                tv_word.setBackgroundResource(R.drawable.search_keywords_bg);
                tv_word.setText(mData.get(i));

                mWwvHot.addView(tv_word);
                // After each chip is added, listeners are set again on every child, so n words
                // make 1+2+…+n assignments (10 words: 55); each child ends with one listener bound
                // to its own text.
                for (int k = 0; k < mWwvHot.getChildCount(); k++) {

                    TextView tv_hot = (TextView) mWwvHot.getChildAt(k);
                    tv_hot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mKeywords = tv_hot.getText().toString();
                            saveRecord(mKeywords, platform);
                            Intent intent = new Intent(GlobalSearchActivity.this, SerMenActivity.class);
                            intent.putExtra("keywords", mKeywords);

                            // Platform 0 keeps SerMenActivity with type "ser", and 1 swaps to
                            // InsManActivity with type "ins". Any other value, 10 included, opens
                            // SerMenActivity with only the keywords extra.
                            if (platform == 0) {
                                intent.putExtra("search_type", "ser");
                            } else if (platform == 1) {
                                intent = new Intent(GlobalSearchActivity.this, InsManActivity.class);
                                intent.putExtra("keywords", mKeywords);
                                intent.putExtra("search_type", "ins");
                            }
                            startActivity(intent);
                            mRvRelate.setVisibility(View.GONE);
                        }
                    });


                }

            }
        }
        catch (Exception e) {
        }

    }

    //服务tab点击
    public void serClick() {
        // Switches to service mode: it sets the hint, type "1", platform 0, the tab colours and
        // underline, and shows the service history section. Hot words are fetched again, but the
        // service history row is not rebuilt here.
        mEtSearch.setHint(getString(R.string.home_search_hint));
        mRelateWord = "1";

        mPlatform = 0;
        mTvItemSer.setTextColor(getColor(R.color.home_top_blue));
        mTvItemIns.setTextColor(getColor(R.color.search_cancel_gray));
        mTvItemSerLine.setVisibility(View.VISIBLE);
        mTvItemInsLine.setVisibility(View.GONE);
        mLiSerRecent.setVisibility(View.VISIBLE);
        mLiInsRecent.setVisibility(View.GONE);
        mLlHot.setVisibility(View.VISIBLE);
        mLlManRecent.setVisibility(View.GONE);
        getHotKeywords(mPlatform);
    }
    //仪器tab点击
    public void insClick() {
        // Mirrors serClick for instruments and also rebuilds the instrument history through
        // getInsRecord after the hot-word request is sent.
        mEtSearch.setHint(getString(R.string.home_search_hint1));
        mRelateWord = "2";

        mPlatform = 1;
        mTvItemIns.setTextColor(getColor(R.color.home_top_blue));
        mTvItemSer.setTextColor(getColor(R.color.search_cancel_gray));
        mTvItemInsLine.setVisibility(View.VISIBLE);
        mTvItemSerLine.setVisibility(View.GONE);
        mLiSerRecent.setVisibility(View.GONE);
        mLiInsRecent.setVisibility(View.VISIBLE);
        mLlHot.setVisibility(View.VISIBLE);
        mLlManRecent.setVisibility(View.GONE);
        getHotKeywords(mPlatform);
        getInsRecord();
    }
    //仪器条目点击
    public void insConClick() {
        // Selects the instrument item in the instrument/manufacturer row and leaves the hint and
        // related-word type as they were. The manufacturer underline is hidden before getInsRecord
        // runs, which lets that method show the instrument history.
        mPlatform = 1;
        mTvInsCon.setTextColor(getColor(R.color.home_top_blue));
        mTvManDis.setTextColor(getColor(R.color.search_cancel_gray));
        mTvInsConLine.setVisibility(View.VISIBLE);
        mTvManDisLine.setVisibility(View.GONE);
        mLiSerRecent.setVisibility(View.GONE);
        mLiInsRecent.setVisibility(View.VISIBLE);
        mLlHot.setVisibility(View.VISIBLE);
        mLlManRecent.setVisibility(View.GONE);
        getHotKeywords(mPlatform);
        getInsRecord();
    }
    //制造商条目点击
    public void manDisClick() {
        // Manufacturer mode hides the hot-word section and sends no hot-word request. Its
        // underline is made visible here, so a later getInsRecord keeps the instrument history
        // hidden.
        mPlatform = 10;
        mTvManDis.setTextColor(getColor(R.color.home_top_blue));
        mTvInsCon.setTextColor(getColor(R.color.search_cancel_gray));
        mTvManDisLine.setVisibility(View.VISIBLE);
        mTvInsConLine.setVisibility(View.GONE);
        mLlHot.setVisibility(View.GONE);
        mLiSerRecent.setVisibility(View.GONE);
        mLiInsRecent.setVisibility(View.GONE);
        mLlManRecent.setVisibility(View.VISIBLE);
        getManRecord();
    }

    //服务清空
    public void serClear() {
        // Empties the in-memory list, writes that empty list under the service key through
        // clearData and removes the chips; the other modes' histories are untouched.
        mRlSerRecent.setVisibility(View.GONE);
        mTvSerLine.setVisibility(View.GONE);
        mSerRecentList.clear();
        mSerRecordData.clearData("record_list_ser", mSerRecentList);
        mWwvRecord.removeAllViews();     //移除所有的单词试图view
    }
    //仪器清空
    public void insClear() {
        mRlInsRecent.setVisibility(View.GONE);
        mTvInsLine.setVisibility(View.GONE);
        mInsRecentList.clear();
        mInsRecordData.clearData("record_list_ins", mInsRecentList);
        mWwvInsRecord.removeAllViews();     //移除所有的单词试图view
    }
    //制造商清空
    public void manClear() {
        mRlManRecent.setVisibility(View.GONE);
        mTvManLine.setVisibility(View.GONE);
        mManRecentList.clear();
        mManRecordData.clearData("record_list_man", mManRecentList);
        mWwvManRecord.removeAllViews();
    }

    //搜索
    public void searchClick(String content){
        // The button label decides the outcome: with the search label the content is saved and a
        // results screen opens; with the cancel label the activity finishes. Example: typing "x"
        // sets the search label, so a press opens results; after the box is cleared the same press
        // closes the screen.
        mRvRelate.setVisibility(View.GONE);
        if (mTvSCancel.getText().equals(getString(R.string.search))) {
            saveRecord(content, mPlatform);                  //搜索内容保存

            Intent intent = new Intent(GlobalSearchActivity.this, SerMenActivity.class);//搜索跳转
            intent.putExtra("keywords", content);
            // Platforms 1 and 10 start InsManActivity and return early. Platform 0 and any other
            // value fall through to the shared startActivity, the latter without a "search_type"
            // extra.
            if (mPlatform == 0) {
                intent.putExtra("search_type", "ser");
            } else if (mPlatform ==1){
                intent = new Intent(GlobalSearchActivity.this,InsManActivity.class);
                intent.putExtra("search_type","ins");
                intent.putExtra("keywords", content);
                startActivity(intent);
                return;
            } else if (mPlatform == 10){
                intent = new Intent(GlobalSearchActivity.this,InsManActivity.class);
                intent.putExtra("search_type","man");
                intent.putExtra("keywords", content);
                startActivity(intent);
                return;
            }
            startActivity(intent);

        } else {
            finish();
        }
    }

    /**
     * BaseActivity's onClick runs first for every tap, then the view id picks the handler; ids
     * without a case do nothing more here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_global_search_back:
                finish();
                break;
            case R.id.tv_global_search_cancel:
                //搜索
                mKeywords = mEtSearch.getText().toString().trim();
                // Trimmed the same way as the keyboard path before being searched or saved.
                searchClick(mKeywords);
                break;
            case R.id.tv_search_service:
                //服务
                serClick();
                break;
            case R.id.tv_search_instrument:
                //仪器
                insClick();
                break;
            case R.id.tv_search_ins_con:
                insConClick();
                break;
            case R.id.tv_search_manufacturer:
                manDisClick();
                break;
            case R.id.img_global_search_clear:
                //服务清空
                serClear();
                break;
            case R.id.img_ins_global_search_clear:
                //仪器清空
                insClear();
                break;
            case R.id.img_man_global_search_clear:
                manClear();
                break;
            case R.id.img_global_search_reset:
                //清除输入框
                mEtSearch.setText("");
                // The setText("") above has already fired the TextWatcher, which restored the
                // cancel label and hid the reset icon.
                mRvRelate.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
