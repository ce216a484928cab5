/*
 * Lets the user pick an instrument brand from a server list and hands the choice back to the
 * calling screen. onCreate wires the views and fires the first query with an empty keyword.
 * getBrandInfo posts to the brand endpoint; on success it parses the grouped response on the UI
 * thread into contentData, which brandInfo sorts by pinyin and shows through a SortAdapter, with a
 * letter SideBar for jumping through the list. The search box keeps mKeyWords in step with its
 * text, and the keyboard's search action reruns the query with that keyword. Tapping an item sets
 * mBrand, and submit returns it as the ins_brand_type extra with RESULT_OK.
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

import com.selrazo.app.R;
import com.selrazo.app.adapter.SortAdapter;
import com.selrazo.app.pinyin.PinyinComparator;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.KeyboardUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.SideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsBrandActivity extends BaseActivity {

    public TextView mTvTitle;
    public TextView mTvBack;
    public TextView mTvSure;
    public TextView mTvCancel;
    public EditText mEtBrandSearch;
    public RecyclerView mRvBrand;

    /**
     * Holds the brand last tapped. It stays "" if nothing was tapped, and submit then returns that
     * empty value.
     */
    public String mBrand = "";

    public SideBar sideBar;
    public TextView mTvChar;
    public SortAdapter adapter;
    public PinyinComparator pinyinComparator;
    public LinearLayoutManager manager;
    public ImageView mImgClear;
    /**
     * Raw List of the filtered brand names. Each successful query rebuilds it, and brandInfo then
     * replaces it with what Utils.filledData returns.
     */
    public List contentData = new ArrayList<>();
    /**
     * Applied when a response is parsed, not while typing. "" matches every entry because
     * String.contains("") is true.
     */
    public String mKeyWords = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before insBraInit calls findViewById, or every lookup returns
        // null.
        setContentView(R.layout.activity_instrument_brand);
        insBraInit();
    }

    public void insBraInit(){

        pinyinComparator = new PinyinComparator();

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.ins_brand));
        mTvBack = findViewById(R.id.tv_back);
        // The activity itself is the click listener, and onClick switches on the view id.
        mTvBack.setOnClickListener(this);
        // 取消按钮
        mTvCancel = findViewById(R.id.tv_bread_cancel);
        mTvCancel.setOnClickListener(this);
        mTvSure = findViewById(R.id.tv_submit);
        mTvSure.setOnClickListener(this);
        mTvSure.setVisibility(View.VISIBLE);
        mTvSure.setText(getString(R.string.bind_submit));
        mTvSure.setTextColor(getColor(R.color.find_test_jgtj));
        mRvBrand = findViewById(R.id.rv_brand);
        manager = new LinearLayoutManager(this);
        mRvBrand.setLayoutManager(manager);
        sideBar = findViewById(R.id.sideBar);
        mTvChar = findViewById(R.id.tv_brand_char);
        // The SideBar shows the letter being touched in mTvChar.
        sideBar.setTextView(mTvChar);
        mTvChar.setTextColor(getColor(R.color.find_test_time));
        TextView noBrand = findViewById(R.id.tv_no_brand);
        mImgClear = findViewById(R.id.img_search_clear);
        mImgClear.setOnClickListener(this);

        //设置右侧SideBar触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // Before the first response arrives, adapter is null and the resulting
                    // exception is swallowed by the catch below, so touching the bar does nothing.
                    // A -1 position means no entry starts with that letter, and the list stays
                    // where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if(position != -1){
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                }catch (Exception e){

                }
            }
        });

        //搜索
        mEtBrandSearch = findViewById(R.id.et_brand_search);
        mEtBrandSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When Utils.isNotEmptyStr accepts the text, it becomes the keyword, the clear and
                // cancel controls show, and the letter index hides. Otherwise the keyword resets
                // to "" and the index returns.
                if(Utils.isNotEmptyStr(s.toString())){
                    mKeyWords = s.toString();
                    mImgClear.setVisibility(View.VISIBLE);
                    mTvCancel.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.GONE);
                    mTvChar.setVisibility(View.GONE);
                }else{
                    mKeyWords = "";
                    mImgClear.setVisibility(View.GONE);
                    mTvCancel.setVisibility(View.GONE);
                    sideBar.setVisibility(View.VISIBLE);
                    mTvChar.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //查询点击事件
        mEtBrandSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a query; typing alone just updates mKeyWords.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击软键盘上的搜索按键的时候需要相应的操作
                    getBrandInfo(mKeyWords);
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }
        });

        // The first load runs with mKeyWords still "", so every entry that Utils.isNotEmptyStr
        // accepts is shown.
        getBrandInfo(mKeyWords);
    }

    /**
     * 查询品牌
     */
    public void getBrandInfo(String keyWord){
        // The dialog opened here is closed with dismissDialog on failure and on a successful
        // response. The form body is empty, so only the bearer header goes with the request.
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder()
                .build();
                Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.brandservice.example/api/system/pub/dict/instrument/brand/list")
                .post(requestBody)
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, which is why the parsing that
        // touches views is posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if(response.isSuccessful()){
                    Utils.dismissDialog();
                    // The body is read on the worker thread; string() consumes it, so it can be
                    // read only once.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                List<String> groupKeys = new ArrayList<>();
                                // The expected shape is an object whose data field maps group keys
                                // to arrays of brand strings, e.g.
                                // {"data":{"A":["Alpha"],"B":["Beta","Bravo"]}}.
                                JSONObject object = new JSONObject(result);
                                JSONObject dataObject = object.getJSONObject("data");
                                Iterator it = dataObject.keys();
                                while (it.hasNext()){
                                    groupKeys.add(it.next().toString().trim());
                                }

                                // dataList collects matches across all groups, while contentData
                                // is recreated for each group and given all matches so far. After
                                // the loop, contentData therefore holds every kept entry once: in
                                // the example above with keyword "B", that is [Beta, Bravo], since
                                // matching is case-sensitive and "Alpha" has no capital B.
                                List<String> dataList = new ArrayList<>();
                                for (int i = 0; i < groupKeys.size(); i++) {
                                    contentData = new ArrayList<>();
                                    JSONArray array = dataObject.getJSONArray(groupKeys.get(i).toString().trim());
                                    for (int j = 0; j < array.length(); j++) {
                                        String strBrand = array.get(j).toString().trim();
                                        // An entry is kept only if Utils.isNotEmptyStr accepts it and
                                        // it contains the current keyword.
                                        if(Utils.isNotEmptyStr(strBrand) && strBrand.contains(mKeyWords)){
                                            dataList.add(strBrand.trim());
                                        }
                                    }
                                    contentData.addAll(dataList);
                                }
                                // If data has no keys, the loop never runs and contentData keeps
                                // its previous list, which brandInfo shows again.
                                brandInfo();
                            } catch (Exception e) {
                                // Any JSON error, including a missing data field, is only printed,
                                // and the displayed list stays as it was.
                                e.printStackTrace();
                            }
                        }
                    });

                }else{
                    Utils.dismissProgress();
                    response.close();
                }
            }

        });
    }

    public void brandInfo(){

        try {
            if(contentData != null){
                // Sorting and the adapter both use what filledData returns, not the raw strings
                // gathered in getBrandInfo.
                contentData = Utils.filledData(contentData);
                mRvBrand.setVisibility(View.VISIBLE);
                Collections.sort(contentData, pinyinComparator);
                //把Adapter设置进去
                adapter = new SortAdapter(this, contentData);
                mRvBrand.setAdapter(adapter);
                adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // mBrand takes the tapped name even when the tap hides its check mark, so
                        // a second tap on the same row still leaves that brand for submit.
                        adapter.setDefSelect(position);
                        TextView tvCheck = view.findViewById(R.id.tv_check);
                        TextView name = view.findViewById(R.id.name);
                        mBrand = name.getText().toString();
                        if(tvCheck.getVisibility() == View.GONE){
                            tvCheck.setVisibility(View.VISIBLE);
                        }else{
                            tvCheck.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }catch (Exception e){

        }

    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_back: //返回
                finish();
                break;
            case R.id.tv_submit: //提交
                // setResult only carries the extra back to the screen that started this one for a
                // result; the SerMenActivity named in the intent is not launched.
                Intent intent = new Intent(this, SerMenActivity.class);
                intent.putExtra("ins_brand_type", mBrand);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_bread_cancel: //取消
                // Cancel only hides the keyboard; the typed text and mKeyWords stay as they are.
                KeyboardUtils.hideKeyboard(v);
                break;
            case R.id.img_search_clear: // 清除
                // Setting "" goes through onTextChanged, which resets mKeyWords and shows the
                // SideBar again. No new query runs until the search key is pressed.
                mEtBrandSearch.setText("");
                break;
        }
    }
}
