/*
 * Drives a search screen where a keyword is typed or tapped. The keyword is either posted back
 * through EventBus with code 1007 or opened in SearchResultActivity, chosen by the isFromProject
 * intent extra. onCreate binds the views and calls init, which sets up the status bar, the text
 * watcher and the keyboard search action, and prefills any keywords extra. Each onResume refetches
 * hot keywords over HTTP and rebuilds the recent-search chips from the ListDataSave store under
 * "record_list_ser". The search button and the keyboard action go through searchClick, chip taps
 * repeat the dispatch inline, and only searchClick and hot-chip taps write to the history.
 */
package com.selrazo.app.ui;

import android.content.Context;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.KeyboardUtils;
import com.selrazo.app.utils.ListDataSave;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_search_goods)
    public EditText et_search_goods;
    @BindView(R.id.rv_relate_keyword)
    public RecyclerView rv_relate_keyword;
    @BindView(R.id.img_search_reset)
    public ImageView img_search_reset;
    @BindView(R.id.wwv_search_recent)
    public WordWrapView wwv_search_recent;
    @BindView(R.id.wwv_global_search_hot)
    public WordWrapView wwv_global_search_hot;
    @BindView(R.id.ll_search_hot)
    public LinearLayout ll_search_hot;
    @BindView(R.id.ll_search_man_recent)
    public LinearLayout ll_search_man_recent;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    /**
     * Latest text of the search box, set by the text watcher and by chip taps; searchClick and the
     * keyboard listener use their own local of the same name instead.
     */
    public String mKeywords;
    /**
     * Hot keywords from the last successful response, refilled on the UI thread before getHotList
     * renders them as chips.
     */
    public List<String> mData = new ArrayList<>();
    /**
     * Persistent history store, created in initSearch; getSerRecord in onResume relies on onCreate
     * having run init first.
     */
    public ListDataSave mSerRecordData;
    /**
     * In-memory history, newest first; replaced by the stored list in each getSerRecord and
     * written back by saveRecord.
     */
    public List<String> mSerRecentList = new ArrayList<>();
    /**
     * When true, a search is posted as an EventBus event and this screen finishes instead of
     * opening SearchResultActivity.
     */
    public boolean isFromProject=false;
    /**
     * Sent as the platform of the hot-keyword request and reused as the saveRecord type, where
     * only 8 is stored.
     */
    public int mPlatform=8;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_search);
        // Must follow setContentView so the views exist; the returned unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        StatusBarUtil.setDrawable(this,R.color.white);
        // The light-status-bar flag draws dark icons so they stay visible on the white bar set
        // just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        isFromProject=getIntent().getBooleanExtra("isFromProject",false);
        String keywords=getIntent().getStringExtra("keywords");
        tv_title.setText("搜索");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        et_search_goods.requestFocus();
        KeyboardUtils.showKeyboard(et_search_goods);
        // The watcher is attached before the prefill below, so setting the keywords extra fires
        // onTextChanged and shows the reset icon, which searchClick treats as its non-empty test.
        initSearch();
        if(!TextUtils.isEmpty(keywords)){
            et_search_goods.setText(keywords);
            // Puts the cursor after the prefilled text, e.g. "shoes" gives selection 5.
            et_search_goods.setSelection(keywords.length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so coming back from SearchResultActivity shows a keyword saved
        // before leaving.
        getHotKeywords(mPlatform);
        getSerRecord();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }
    @OnClick(R.id.tv_search)
    public void search() {
        // Passes the untrimmed text; searchClick trims only for its emptiness check, so
        // surrounding spaces stay in the saved and dispatched keyword.
        searchClick(et_search_goods.getText().toString());
    }

    //搜索框的初始化
    public final void initSearch() {
        if (mSerRecordData==null){
            mSerRecordData= new ListDataSave(this,"record_list_ser");//搜索历史记录
        }
        rv_relate_keyword.setLayoutManager(new LinearLayoutManager(this));

        et_search_goods.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mKeywords = s.toString();
                // The reset icon follows whether the box holds any characters, spaces included.
                if(!TextUtils.isEmpty(mKeywords)) {
                    img_search_reset.setVisibility(View.VISIBLE);
                }else{
                    img_search_reset.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(s.toString())) {
                    rv_relate_keyword.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_search_goods.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This trimmed local shadows the field, so the keyboard path sends trimmed text
                // while the button path sends raw text.
                String mKeywords = v.getText().toString().trim();
                //虚拟键盘搜索键的点击事件，发起搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchClick(mKeywords);
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * Picks one of three outcomes from the reset icon and the trimmed box text. If the icon is
     * shown but the text is only spaces, the box is cleared and the keyboard hidden. If the text
     * is real, it is saved and dispatched. If the icon is gone, the screen just closes, first
     * posting the keyword when isFromProject. Example: "  " shows the icon, trims to empty, and is
     * cleared without saving.
     */
    public final void searchClick(String mKeywords) {
        rv_relate_keyword.setVisibility(View.GONE);
        if (img_search_reset.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(et_search_goods.getText().toString().trim())) {
                et_search_goods.setText("");
                KeyboardUtils.hideKeyboard(et_search_goods);
            } else {
                saveRecord(mKeywords,mPlatform);
                if(isFromProject){
                     // Any EventBus subscriber for CommonEvent receives code 1007 with the
                     // keyword; finish then returns to the previous screen.
                     EventBus.getDefault().post(new CommonEvent(1007,mKeywords));
                    finish();
                }else {
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("keywords", mKeywords);
                    startActivity(intent);
                }
            }
        } else {
           if(isFromProject){
               EventBus.getDefault().post(new CommonEvent(1007,mKeywords));}
           finish();
        }
    }

    //关键词保存到搜索历史
    public void saveRecord(String keywords, int type) {
        // Only type 8 is stored and other types are ignored. The keyword is inserted at index 0
        // and Utils.removeDuplicate is run on the list before it is persisted under the key
        // getSerRecord reads.
        switch (type) {
            case 8://普通搜索
                try {
                    mSerRecentList.add(0, keywords);
                    Utils.removeDuplicate(mSerRecentList);
                    mSerRecordData.setDataList("record_list_ser", mSerRecentList);
                } catch (Exception e) {
                }
                break;
        }
    }

    //获取搜索历史记录
    public void getSerRecord() {
        // Old chips are removed first so repeated resumes don't stack copies of the same history.
        if (wwv_search_recent != null) {
            wwv_search_recent.removeAllViews();
        }
        // The in-memory list becomes the stored one, so a later saveRecord prepends to persisted
        // history.
        mSerRecentList = mSerRecordData.getDataList("record_list_ser");
        if (ListUtils.isEmpty(mSerRecentList)) {
            ll_search_man_recent.setVisibility(View.GONE);
        } else {
            ll_search_man_recent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mSerRecentList.size(); i++) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(getColor(R.color.find_test_jgtj));
                textView.setPadding(5, 5, 5, 5);
                textView.setBackgroundResource(R.drawable.search_keywords_bg);
                textView.setText(mSerRecentList.get(i));
                wwv_search_recent.addView(textView);
            }
            // Listeners are attached in a second pass over the children, and each captures its own
            // chip so the tapped text becomes the keyword.
            for (int i = 0; i < wwv_search_recent.getChildCount(); i++) {
                TextView tv_keywords = (TextView) wwv_search_recent.getChildAt(i);
                tv_keywords.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike a hot-keyword tap, this path does not call saveRecord, and it
                        // adds search_type "ser" to the intent.
                        mKeywords = tv_keywords.getText().toString();
                        et_search_goods.setText(mKeywords);
                        et_search_goods.setSelection(mKeywords.length());
                        if(isFromProject){
                            EventBus.getDefault().post(new CommonEvent(1007,mKeywords));
                            finish();
                            return;
                        }
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("keywords", mKeywords);
                        intent.putExtra("search_type", "ser");
                        SearchActivity.this.startActivity(intent);
                        rv_relate_keyword.setVisibility(View.GONE);
                    }
                });
            }
        }
        // With 11 entries, index 10, the oldest, is dropped from the list and the chip row,
        // leaving 10. The trimmed list reaches storage the next time saveRecord writes it.
        if (mSerRecentList.size() > 10) {
            mSerRecentList.remove(10);
            wwv_search_recent.removeViewAt(10);
        }
    }

    //获取全文搜索热词
    public void getHotKeywords(int platform) {
        // Posts the platform as a form field with the bearer login-token header. OkHttp runs the
        // callback on a worker thread, so parsing and view changes are moved to the UI thread.
        // Failures and unsuccessful responses leave the current hot list as it was.
        FormBody formBody = new FormBody.Builder()
                .add("platform", String.valueOf(platform))
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-service.example/api/system/pub/keyword/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes the response, so it can be called
                    // only once.
                    final String s = response.body().string();
                    // Skips the UI update once the activity is finishing, since its views may
                    // already be unbound.
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int code = jsonObject.getInt("code");
                                    // Each array item is read as one word; the list is emptied
                                    // and refilled together on the UI thread.
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    mData.clear();
                                    for (int i = 0; i < data.length(); i++) {
                                        mData.add(data.getString(i));
                                    }
                                    // Only a non-empty array shows the hot section and renders
                                    // chips; an empty one clears mData but leaves the shown chips
                                    // as they were.
                                    if (mData.size() > 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ll_search_hot.setVisibility(View.VISIBLE);
                                                // The platform is passed on as hotType so hot-chip
                                                // taps save with the same type.
                                                getHotList(platform);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    // Unsuccessful responses are closed unread so the connection is released.
                    response.close();
                }
            }
        });
    }

    //生成热搜词
    public void getHotList(int hotType) {
        // Builds one single-line chip per hot keyword, at most 168dp wide and ellipsized at the
        // end.
        try {
            if (wwv_global_search_hot != null) {
                wwv_global_search_hot.removeAllViews();
            }
            for (int i = 0; i < mData.size(); i++) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(getColor(R.color.find_test_jgtj));
                textView.setMaxWidth(Utils.dip2px(this, 168));
                textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
                textView.setMaxLines(1);
                textView.setBackgroundResource(R.drawable.search_keywords_bg);
                // Double quotes are stripped for display, so an item "sale" with quote marks shows
                // as sale, and that unquoted text is what a tap saves and searches.
                textView.setText(mData.get(i).replace("\"", ""));
                wwv_global_search_hot.addView(textView);
                for (int j = 0; j < wwv_global_search_hot.getChildCount(); j++) {
                    TextView tv_hot = (TextView) wwv_global_search_hot.getChildAt(j);
                    tv_hot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mKeywords = tv_hot.getText().toString();
                            et_search_goods.setText(mKeywords);
                            et_search_goods.setSelection(mKeywords.length());
                            // The tapped keyword enters history only when hotType is 8.
                            saveRecord(mKeywords, hotType);
                            if(isFromProject){
                                EventBus.getDefault().post(new CommonEvent(1007,mKeywords));
                                finish();
                                return;
                            }
                            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                            intent.putExtra("keywords", mKeywords);
                            startActivity(intent);
                            rv_relate_keyword.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.img_search_reset)
    public void searchReset() {
        // Clearing fires the watcher, which hides the reset icon, so a search tap right after just
        // closes the screen.
        et_search_goods.setText("");
        rv_relate_keyword.setVisibility(View.GONE);
    }
    @OnClick(R.id.img_search_clear)
    public void searchClear(){
        // Empties the history in memory, in the store and on screen; clearData is given the
        // now-empty list under the history key.
        ll_search_man_recent.setVisibility(View.GONE);
        mSerRecentList.clear();
        mSerRecordData.clearData("record_list_ser", mSerRecentList);
        wwv_search_recent.removeAllViews();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the click listeners set up by ButterKnife.bind.
        if (unbinder != null) unbinder.unbind();
    }
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }
    /**
     * The extras read by init are isFromProject (boolean) and keywords (String).
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
