/*
 * Runs a search screen for one of three search kinds, chosen by the search_type extra as standard,
 * labor or human. Each search opens a web page in LoadUrlActivity, with a URL path and title for
 * that kind. Recent searches live in lists held on JCBApplication; they are reloaded from their
 * record store on every resume, shown as tappable chips, saved newest-first by saveRecord and
 * wiped by the clear buttons. Hot keywords are fetched once at creation over OkHttp, parsed on the
 * UI thread and shown as chips that open the human list. The search button's label, set by a text
 * watcher, doubles as the state that tells searchClick whether to search or to close the screen.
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

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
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

public class H5SearchActivity extends BaseActivity {
    /**
     * Current query. The text watcher writes it raw, while the keyboard search action and the
     * search button write it trimmed. A tapped chip also sets it to that chip's text. searchClick
     * builds its URL from this field, not from its argument.
     */
    public String mSearchWords = "";
    /**
     * Search kind from the launching intent. The cases "standard", "labor" and "human" pick the
     * record list, storage key, URL path and page title throughout this class.
     */
    public String mSearchType = "";
    public TextView mTvBack, mTvSearch, mTvLine1, mTvLine2, mTvLine3;
    public ImageView mImgStandClear, mImgLabClear, mImgPosClear, mImgClear;
    public EditText mEtSearch;
    public LinearLayout mLiStandRecord, mLiLabRecord, mLiPosRecord;
    public RelativeLayout mRlStandRecord, mRlLabRecord, mRlPosRecord;
    public WordWrapView mWwvStandRecord, mWwvLabRecord, mWwvPosRecord, mWwvPosHot;
    /**
     * Hot keywords from the last successful fetch. Each fetch replaces the whole list rather than
     * appending to it.
     */
    public List<String> mPosHotData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_search);
        searchInit();
    }

    /**
     * Binds views and listeners, then starts the hot keyword request. Records are not drawn here
     * but in onResume, which runs after onCreate.
     */
    public void searchInit() {
        mSearchType = getIntent().getStringExtra("search_type");

        mTvLine1 = findViewById(R.id.v_h5_Line);
        mTvLine2 = findViewById(R.id.v_h5_lab_line);
        mTvLine3 = findViewById(R.id.v_h5_pos_line);

        mWwvStandRecord = findViewById(R.id.wwv_h5_search_recent);
        mWwvLabRecord = findViewById(R.id.wwv_h5_search_lab_recent);
        mWwvPosRecord = findViewById(R.id.wwv_h5_search_pos_recent);
        mWwvPosHot = findViewById(R.id.wwv_h5_search_pos_hot);

        mTvBack = findViewById(R.id.tv_h5_search_back);
        mTvBack.setOnClickListener(this);

        mImgStandClear = findViewById(R.id.img_h5_search_clear);
        mImgStandClear.setOnClickListener(this);

        mImgLabClear = findViewById(R.id.img_h5_lab_search_clear);
        mImgLabClear.setOnClickListener(this);

        mImgPosClear = findViewById(R.id.img_h5_pos_search_clear);
        mImgPosClear.setOnClickListener(this);

        mImgClear = findViewById(R.id.img_h5_search_reset);
        mImgClear.setOnClickListener(this);

        mTvSearch = findViewById(R.id.tv_h5_search_cancel);
        mTvSearch.setOnClickListener(this);

        mLiStandRecord = findViewById(R.id.ll_search_stand_recent);
        mRlStandRecord = findViewById(R.id.rl_search_recent);

        mLiLabRecord = findViewById(R.id.ll_search_lab_recent);
        mRlLabRecord = findViewById(R.id.rl_search_lab_recent);

        mLiPosRecord = findViewById(R.id.ll_search_pos_recent);
        mRlPosRecord = findViewById(R.id.rl_search_pos_recent);

        mEtSearch = findViewById(R.id.et_h5_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label follows the untrimmed text, so typed spaces alone already switch the
                // button to search. searchClick reads this label to choose between searching and
                // finishing.
                mSearchWords = s.toString();
                if (!TextUtils.isEmpty(mSearchWords)) {
                    mTvSearch.setText(getString(R.string.search));
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mTvSearch.setText(getString(R.string.search_cancel));
                    mImgClear.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keywords = v.getText().toString().trim();
                // Only the keyboard's search action starts a search; other editor actions are
                // ignored here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text replaces mSearchWords, as on the button path, so the
                    // saved record and the URL built in searchClick match.
                    mSearchWords = keywords;
                    searchClick(keywords);
                }
                // Returning false leaves the event unconsumed, so the framework's default handling
                // for the action still runs.
                return false;
            }
        });

        getKeywords();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records are reloaded on each resume, so a search saved just before LoadUrlActivity
        // opened shows up once the user comes back. Only the section for the current type is made
        // visible; any other type value shows none of them.
        switch (mSearchType) {
            case "standard":
                getStandRecord();
                break;
            case "labor":
                getLabRecord();
                break;
            case "human":
                getPosRecord();
                break;
        }
    }

    /**
     * 获取热门关键词
     */
    public void getKeywords() {
        // The platform field is sent as a fixed value. The Authorization header joins
        // GlobalVar.bearer and the login token as they stand when the request is built.
        FormBody body = new FormBody.Builder()
                .add("platform", "5")
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.searchapp.example/api/system/pub/keyword/list")
                .post(body)
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, so views are only touched
        // inside runOnUiThread below. A failure leaves mPosHotData and the hot chips as they were.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败执行
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功执行
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. It runs here, off the main
                    // thread, before the hop to the UI thread.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A missing or non-numeric code, or a missing data array, throws
                                // JSONException, which is caught below and leaves the previous hot
                                // list in place.
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                // Each array item is read as one keyword, so an empty array
                                // yields none.
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // getString turns non-string items, such as numbers, into
                                    // their text form.
                                    list.add(dataArray.getString(i));
                                }
                                mPosHotData = list;
                                getHotList();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // An unsuccessful response is closed without being read, so the connection is
                    // released and the hot chips stay unchanged.
                    response.close();
                }
            }
        });
    }

    // 展示热门
    public void getHotList() {
        // Existing chips are cleared first, so a repeated fetch replaces the chips rather than
        // adding a second set.
        if (mWwvPosHot != null) {
            mWwvPosHot.removeAllViews();
        }
        for (int i = 0; i < mPosHotData.size(); i++) {
            TextView txtView = new TextView(this);
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txtView.setTextColor(getColor(R.color.find_test_jgtj));
            txtView.setBackgroundResource(R.drawable.search_keywords_bg);
            txtView.setText(mPosHotData.get(i));
            mWwvPosHot.addView(txtView);

            // After each chip is added, every child in the wrap view gets a new listener. The last
            // pass leaves one listener per keyword, and each one reads its own TextView's text
            // when tapped.
            for (int k = 0; k < mWwvPosHot.getChildCount(); k++) {
                TextView tv_hot = (TextView) mWwvPosHot.getChildAt(k);
                tv_hot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchWords = tv_hot.getText().toString();
                        // Unlike record chips, a hot chip is saved as a record. It goes under the
                        // current mSearchType's list, even though it always opens the human list
                        // page.
                        saveRecord(mSearchWords);
                        Intent intent = new Intent(H5SearchActivity.this, LoadUrlActivity.class);
                        intent.putExtra("intent_url", "https://mobile.searchapp.example/#/human/list?query=" + mSearchWords);
                        intent.putExtra("intent_title", getString(R.string.home_type8));
                        startActivity(intent);
                    }
                });
            }
        }
    }

    //展示最近搜索——标准
    public void getStandRecord() {
        // Only the standard section is shown; the other two are hidden, so records of one type
        // appear at a time.
        mLiStandRecord.setVisibility(View.VISIBLE);
        mLiLabRecord.setVisibility(View.GONE);
        mLiPosRecord.setVisibility(View.GONE);

        if (mWwvStandRecord != null) {
            mWwvStandRecord.removeAllViews();
        }
        // The in-memory list is replaced by the list read from the store under this key. Anything
        // held in memory but not written is dropped.
        JCBApplication.standRecentList = JCBApplication.standRecordData.getDataList("record_list_stand");
        // An empty list hides the header row and divider. The chip area then stays empty after the
        // reset above.
        if (JCBApplication.standRecentList.size() == 0) {
            mRlStandRecord.setVisibility(View.GONE);
            mTvLine1.setVisibility(View.GONE);
        } else {
            mRlStandRecord.setVisibility(View.VISIBLE);
            mTvLine1.setVisibility(View.VISIBLE);
            for (int i = 0; i < JCBApplication.standRecentList.size(); i++) {
                TextView txtView = new TextView(this);
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtView.setTextColor(getColor(R.color.find_test_jgtj));
                txtView.setPadding(5, 5, 5, 5);
                txtView.setBackgroundResource(R.drawable.search_keywords_bg);
                txtView.setText(JCBApplication.standRecentList.get(i));
                mWwvStandRecord.addView(txtView);
            }

            // Each chip opens the standard list page for its own text. It does not call
            // saveRecord, so tapping a record leaves the order unchanged.
            for (int m = 0; m < mWwvStandRecord.getChildCount(); m++) {
                TextView tv_keywords = (TextView) mWwvStandRecord.getChildAt(m);
                tv_keywords.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchWords = tv_keywords.getText().toString();
                        Intent intent = new Intent(H5SearchActivity.this, LoadUrlActivity.class);
                        intent.putExtra("intent_url", "https://mobile.searchapp.example/#/standard/list?query=" + mSearchWords);
                        intent.putExtra("intent_title", getString(R.string.home_type5));
                        startActivity(intent);
                    }
                });
            }
        }
        // Caps the display at fifteen. With sixteen items, index 15 is dropped from the list and
        // its chip removed, leaving indexes 0 to 14. Only one entry goes per call. The trimmed
        // list reaches storage only when saveRecord next writes it.
        if (JCBApplication.standRecentList.size() > 15) {
            JCBApplication.standRecentList.remove(15);
            mWwvStandRecord.removeViewAt(15);
        }
    }

    //展示最近搜索——劳保
    public void getLabRecord() {
        // Shows only the labor section, the same way the standard method does.
        mLiLabRecord.setVisibility(View.VISIBLE);
        mLiStandRecord.setVisibility(View.GONE);
        mLiPosRecord.setVisibility(View.GONE);

        if (mWwvLabRecord != null) {
            mWwvLabRecord.removeAllViews();
        }
        // The labor list is reloaded from its own store key, so labor records never mix with the
        // other two kinds.
        JCBApplication.labRecentList = JCBApplication.labRecordData.getDataList("record_list_lab");
        if (JCBApplication.labRecentList.size() == 0) {
            mRlLabRecord.setVisibility(View.GONE);
            mTvLine2.setVisibility(View.GONE);
        } else {
            mRlLabRecord.setVisibility(View.VISIBLE);
            mTvLine2.setVisibility(View.VISIBLE);
            for (int i = 0; i < JCBApplication.labRecentList.size(); i++) {
                TextView txtView = new TextView(this);
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtView.setTextColor(getColor(R.color.find_test_jgtj));
                txtView.setPadding(5, 5, 5, 5);
                txtView.setBackgroundResource(R.drawable.search_keywords_bg);
                txtView.setText(JCBApplication.labRecentList.get(i));
                mWwvLabRecord.addView(txtView);
            }

            // Labor chips open the labor list page with the home_type7 title. As with standard
            // records, tapping one saves nothing.
            for (int m = 0; m < mWwvLabRecord.getChildCount(); m++) {
                TextView tv_keywords = (TextView) mWwvLabRecord.getChildAt(m);
                tv_keywords.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchWords = tv_keywords.getText().toString();
                        Intent intent = new Intent(H5SearchActivity.this, LoadUrlActivity.class);
                        intent.putExtra("intent_url", "https://mobile.searchapp.example/#/labor/list?query=" + mSearchWords);
                        intent.putExtra("intent_title", getString(R.string.home_type7));
                        startActivity(intent);
                    }
                });
            }
        }
        // Same one-entry cap at index 15 as the standard list, applied to the labor list and its
        // chips.
        if (JCBApplication.labRecentList.size() > 15) {
            JCBApplication.labRecentList.remove(15);
            mWwvLabRecord.removeViewAt(15);
        }
    }

    // 展示最近搜索——岗位
    public void getPosRecord() {
        // Shows only the human section; its records are the ones hot keywords and human searches
        // add to.
        mLiPosRecord.setVisibility(View.VISIBLE);
        mLiLabRecord.setVisibility(View.GONE);
        mLiStandRecord.setVisibility(View.GONE);

        if (mWwvPosRecord != null) {
            mWwvPosRecord.removeAllViews();
        }
        // Reloads the human list from the record_list_pos key, replacing the in-memory list.
        JCBApplication.posRecentList = JCBApplication.posRecordData.getDataList("record_list_pos");
        if (JCBApplication.posRecentList.size() == 0) {
            mRlPosRecord.setVisibility(View.GONE);
            mTvLine3.setVisibility(View.GONE);
        } else {
            mRlPosRecord.setVisibility(View.VISIBLE);
            mTvLine3.setVisibility(View.VISIBLE);
            for (int i = 0; i < JCBApplication.posRecentList.size(); i++) {
                TextView txtView = new TextView(this);
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtView.setTextColor(getColor(R.color.find_test_jgtj));
                txtView.setPadding(5, 5, 5, 5);
                txtView.setBackgroundResource(R.drawable.search_keywords_bg);
                txtView.setText(JCBApplication.posRecentList.get(i));
                mWwvPosRecord.addView(txtView);
            }

            // Human chips open the same human list page as hot keywords, with the home_type8
            // title, and are not re-saved.
            for (int m = 0; m < mWwvPosRecord.getChildCount(); m++) {
                TextView tv_keywords = (TextView) mWwvPosRecord.getChildAt(m);
                tv_keywords.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchWords = tv_keywords.getText().toString();
                        Intent intent = new Intent(H5SearchActivity.this, LoadUrlActivity.class);
                        intent.putExtra("intent_url", "https://mobile.searchapp.example/#/human/list?query=" + mSearchWords);
                        intent.putExtra("intent_title", getString(R.string.home_type8));
                        startActivity(intent);
                    }
                });
            }
        }
        // Same one-entry cap at index 15, applied to the human list and its chips.
        if (JCBApplication.posRecentList.size() > 15) {
            JCBApplication.posRecentList.remove(15);
            mWwvPosRecord.removeViewAt(15);
        }
    }

    // 保存搜索记录
    public void saveRecord(String strSearch) {
        // Any exception during the save is swallowed, so searchClick still opens the page when
        // recording fails. A type that matches no case saves nothing.
        try {
            // The new search goes in at index 0 so the newest record comes first.
            // Utils.removeDuplicate then runs on that same list object before it is written back
            // under the type's key.
            switch (mSearchType) {
                case "standard":
                    //有重复数据，则去重
                    JCBApplication.standRecentList.add(0, strSearch);
                    List<String> standRecentList = JCBApplication.standRecentList;
                    Utils.removeDuplicate(standRecentList);
                    JCBApplication.standRecentList = standRecentList;
                    // Example: with records [b, a] and a new search for a, the list is [a, b, a]
                    // before deduplication. Which copy of a survives depends on
                    // Utils.removeDuplicate.
                    JCBApplication.standRecordData.setDataList("record_list_stand", JCBApplication.standRecentList);
                    break;
                case "labor":
                    JCBApplication.labRecentList.add(0, strSearch);
                    List<String> labRecentList = JCBApplication.labRecentList;
                    Utils.removeDuplicate(labRecentList);
                    JCBApplication.labRecentList = labRecentList;
                    JCBApplication.labRecordData.setDataList("record_list_lab", JCBApplication.labRecentList);
                    break;
                case "human":
                    JCBApplication.posRecentList.add(0, strSearch);
                    List<String> posRecentList = JCBApplication.posRecentList;
                    Utils.removeDuplicate(posRecentList);
                    JCBApplication.posRecentList = posRecentList;
                    JCBApplication.posRecordData.setDataList("record_list_pos", JCBApplication.posRecentList);
                    break;
            }

        } catch (Exception e) {

        }
    }

    // 搜索点击
    public void searchClick(String strSearch) {
        // The label stands in for state: per the watcher, it reads search only while the field
        // holds text. An empty field therefore makes this button close the screen instead.
        if (mTvSearch.getText().equals(getString(R.string.search))) {
            // The argument is what gets saved, while the URLs below read mSearchWords. Both
            // callers set the two to the same trimmed text first.
            saveRecord(strSearch);
            Intent intent = new Intent(this, LoadUrlActivity.class);
            // The type picks both the list path in the URL and the page title. For example, human
            // gives the human list path with the home_type8 title.
            switch (mSearchType) {
                case "standard":
                    intent.putExtra("intent_url", "https://mobile.searchapp.example/#/standard/list?query=" + mSearchWords);
                    intent.putExtra("intent_title", getString(R.string.home_type5));
                    break;
                case "labor":
                    intent.putExtra("intent_url", "https://mobile.searchapp.example/#/labor/list?query=" + mSearchWords);
                    intent.putExtra("intent_title", getString(R.string.home_type7));
                    break;
                case "human":
                    intent.putExtra("intent_url", "https://mobile.searchapp.example/#/human/list?query=" + mSearchWords);
                    intent.putExtra("intent_title", getString(R.string.home_type8));
                    break;
            }
            startActivity(intent);
        } else {
            finish();
        }
    }

    // 清空记录——标准
    public void standClear() {
        // Hides the header row and divider but leaves the standard section itself visible.
        mRlStandRecord.setVisibility(View.GONE);
        mTvLine1.setVisibility(View.GONE);

        // The list is emptied before clearData receives it, so the store is handed the empty list
        // for this key.
        JCBApplication.standRecentList.clear();
        JCBApplication.standRecordData.clearData("record_list_stand", JCBApplication.standRecentList);
        mWwvStandRecord.removeAllViews();
    }

    // 清空记录——劳保
    public void labClear() {
        // Same clearing steps as the standard list, applied to the labor row, divider, list and
        // store key.
        mRlLabRecord.setVisibility(View.GONE);
        mTvLine2.setVisibility(View.GONE);

        JCBApplication.labRecentList.clear();
        JCBApplication.labRecordData.clearData("record_list_lab", JCBApplication.labRecentList);
        mWwvLabRecord.removeAllViews();
    }

    // 清空记录——岗位
    public void posClear() {
        // Same clearing steps, applied to the human row, divider, list and record_list_pos key.
        mRlPosRecord.setVisibility(View.GONE);
        mTvLine3.setVisibility(View.GONE);

        JCBApplication.posRecentList.clear();
        JCBApplication.posRecordData.clearData("record_list_pos", JCBApplication.posRecentList);
        mWwvPosRecord.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first; then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_h5_search_back:
                finish();
                break;
            case R.id.img_h5_search_clear:
                standClear();
                break;
            case R.id.img_h5_lab_search_clear:
                labClear();
                break;
            case R.id.img_h5_pos_search_clear:
                posClear();
                break;
            case R.id.img_h5_search_reset:
                // Setting empty text fires the watcher, which hides this button and turns the
                // search label back to cancel.
                mEtSearch.setText("");
                break;
            case R.id.tv_h5_search_cancel:
                // The trimmed field text becomes mSearchWords before searchClick runs, so the
                // saved record and the page query use the same value.
                mSearchWords = mEtSearch.getText().toString().trim();
                searchClick(mSearchWords);
                break;
        }
    }
}
