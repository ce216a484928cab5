/*
 * Shows a paged, searchable list of job positions fetched from a server, and opens a web page for
 * a tapped item or for the positions home. posInit wires the views, installs the adapter through
 * posInfo and then loads page 1. getPositionInfo posts the page number, page size and keywords,
 * then merges the JSON reply into mPosData on the UI thread. The search box, the scroll listener
 * and the request share mPageNum, mQueryWords and mTotal: a search resets to page 1, and reaching
 * the bottom advances one page using the keywords of the last request. A failed later page rolls
 * mPageNum back so the next scroll can retry it.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.PositionAdapter;
import com.selrazo.app.bean.PositionBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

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

public class MyJobWantedActivity extends BaseActivity {

    public PositionAdapter mPosAdapter;
    public LinearLayoutManager mLiManager;
    public int currentScrollState = -1;//当前滚动状态码
    public int lastVisibleItemPosition = -1;//最后一个可见的item的位置
    public List<PositionBean> mPosData = new ArrayList<>();
    public PositionBean mPosBean;
    /**
     * mPageSize, mPageNum and mTotal drive paging; mTotal stays 0 until the first successful
     * reply, so no further page is requested before then.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    public int mTotal;
    /**
     * Latest text of the search box; a search action replaces it with the trimmed text.
     */
    public String mSearchWords = "";
    /**
     * Keywords of the last request sent, which the scroll pager reuses for later pages.
     */
    private String mQueryWords = "";
    public RecyclerView mRvPosition;
    public EditText mEtSearch;
    public ImageView mImgClear;
    /**
     * llNoResult is the only field bound by ButterKnife; the other views are found with
     * findViewById in posInit.
     */
    @BindView(R.id.llNoResult)
    public LinearLayout llNoResult;

    /**
     * Opens the positions home page in LoadUrlActivity, titled with the home_type8 string.
     */
    @OnClick(R.id.tvPosition)
    public void tvPosition(){
        //岗位首页
        Intent intent = new Intent(this, LoadUrlActivity.class);
        intent.putExtra("intent_url", "https://mobile.app.example/#/pages/position/index");
        intent.putExtra("intent_title", getString(R.string.home_type8));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_job_wanted);
        unbinder = ButterKnife.bind(this);
        posInit();
    }

    /**
     * Order matters here: posInfo sets the adapter before the scroll listener is added and before
     * the first request, so a reply has an adapter to notify.
     */
    public void posInit() {
        // mTvTitle, mTvBack and mTvRight are fields of BaseActivity; the back and right buttons
        // route to this class's onClick.
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.personal_position));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvRight = findViewById(R.id.tv_submit);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getColor(R.color.find_test_jgtj));
        mTvRight.setText(getString(R.string.personal_resume));
        mTvRight.setOnClickListener(this);
        mImgClear = findViewById(R.id.img_position_search_clear);
        mImgClear.setOnClickListener(this);
        TextView tvNoResult= findViewById(R.id.tv_no_position);
        mEtSearch = findViewById(R.id.et_position_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This stores the raw, untrimmed text on every keystroke and sends no request. The
                // scroll pager reads the last sent keywords instead.
                mSearchWords = s.toString();
                if (!TextUtils.isEmpty(mSearchWords)) {
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed text is what a search sends, starting again from page 1.
                    mSearchWords = v.getText().toString().trim();
                    mPageNum = 1;
                    getPositionInfo(mSearchWords);
                }
                // Returning false leaves the key event to the default editor handling.
                return false;
            }
        });
        mRvPosition = findViewById(R.id.rv_pos);
        mLiManager = new LinearLayoutManager(this);
        // 设置布局管理器
        mRvPosition.setLayoutManager(mLiManager);
        // 添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divier_line));
        mRvPosition.addItemDecoration(divider);
        posInfo();
        mRvPosition.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mLiManager.getChildCount();//当前可见的item数量
                int totalItemCount = mLiManager.getItemCount();//item总数
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();//得到最后一个可见的item的位置
                // Loads more only when scrolling has stopped, at least one item is on screen and
                // the last item is visible.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    // Page count comes from the server total: with mTotal 45 and mPageSize 20,
                    // 45/20 = 2.25, which rounds up to 3 pages.
                    int pageNum = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    // A list shorter than one page is already complete, so nothing is fetched and
                    // no end-of-list toast is shown.
                    if (totalItemCount >= mPageSize) {
                        if (mPageNum < pageNum) {
                            mPageNum = mPageNum + 1;
                            getPositionInfo(mQueryWords);
                            // Keeps the view at the item that was last visible while the next page
                            // is appended below it.
                            mLiManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            // When mPageNum is already the last page, for example 3 of 3, the user
                            // is told the bottom has been reached instead.
                            ToastUtils.showShort(MyJobWantedActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });
        // First load, page 1, with the field's starting keywords.
        getPositionInfo(mSearchWords);
    }

    /**
     * Sends one page request using the current mPageNum and the given keywords; the callbacks run
     * on OkHttp's background thread, so every view and list change is posted to the UI thread.
     */
    public void getPositionInfo(String searchWords) {
        // The dialog is dismissed in onFailure and on every response.
        Utils.showDialog(this);
        // Recording the keywords here means the scroll pager fetches later pages for what was
        // actually searched, not for text typed since.
        mQueryWords = searchWords;
        // Captures the page this request asked for, so a failure can tell whether mPageNum still
        // points at it.
        final int requestedPage = mPageNum;
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("keywords", searchWords)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app.example/api/position/resume/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls back only a later page that is still current: if page 3 fails
                        // while mPageNum is 3, it returns to 2 so the next scroll retries page 3;
                        // page 1, and a page already replaced by a new search, are left alone.
                        if (requestedPage > 1 && mPageNum == requestedPage) {
                            mPageNum = requestedPage - 1;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // string() reads the whole body and closes it, so only the non-success branch
                    // needs an explicit close.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Reads mPageNum at delivery time: page 1 replaces the list, and
                                // any later page appends to it.
                                if (mPageNum == 1) {
                                    mPosData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // total feeds the page count in the scroll listener.
                                mTotal = jsonObject.getInt("total");
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                // An empty data array hides the list and shows the no-result view,
                                // whatever page was requested.
                                if (dataArray.length() > 0) {
                                    mRvPosition.setVisibility(View.VISIBLE);
                                    llNoResult.setVisibility(View.GONE);
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject positionObj = dataArray.getJSONObject(i);
                                        // A fresh bean is made for each item; mPosBean ends up
                                        // holding only the last one added.
                                        mPosBean = new PositionBean();
                                        mPosBean.setId(positionObj.getString("positionId"));
                                        mPosBean.setName(positionObj.getString("positionName"));
                                        mPosBean.setMoney(positionObj.getString("salary"));
                                        mPosBean.setAddress(positionObj.getString("regionName"));
                                        mPosBean.setTime(positionObj.getString("experience"));
                                        mPosBean.setEducation(positionObj.getString("education"));
                                        mPosBean.setTitle(positionObj.getString("title"));
                                        mPosBean.setCompany(positionObj.getString("orgName"));
                                        // positionType and the three fields below are optional in
                                        // the reply; the earlier keys are required, and a missing
                                        // one throws and ends parsing of this reply, keeping the
                                        // items already added.
                                        mPosBean.setPositionType(positionObj.optString("positionType"));
                                        if (positionObj.has("status")) {
                                            mPosBean.setStatus(positionObj.getInt("status"));
                                        }
                                        if (positionObj.has("orgScale")){
                                            mPosBean.setOrgScale(positionObj.getString("orgScale"));
                                        }
                                        if (positionObj.has("orgAdvantage")){
                                            JSONArray jsonArray = positionObj.getJSONArray("orgAdvantage");
                                            // orgAdvantage is kept as the array's JSON text.
                                            mPosBean.setOrgAdvantage(jsonArray.toString());
                                        }
                                        mPosData.add(mPosBean);
                                    }
                                    if (mPosAdapter != null) {
                                        mPosAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    mRvPosition.setVisibility(View.GONE);
                                    llNoResult.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    // A non-success status only dismisses the dialog and closes the response; the
                    // list and mPageNum are left as they were.
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }

    /**
     * Creates the adapter over mPosData itself, so changes to that list appear after
     * notifyDataSetChanged; a tap opens the position's detail page by its id.
     */
    public void posInfo() {
        mPosAdapter = new PositionAdapter(this, mPosData,1);
        mRvPosition.setAdapter(mPosAdapter);
        mPosAdapter.setOnItemClickListener(new PositionAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mPosData directly, the same list the adapter shows.
                String positionId = mPosData.get(position).getId();
                Intent intent = new Intent(MyJobWantedActivity.this, LoadUrlActivity.class);
                intent.putExtra("intent_url", "https://mobile.app.example/#/pages/position/positionDeatil?id=" + positionId);
                intent.putExtra("intent_title", getString(R.string.home_type8));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The ids handled here are the views that posInit registered with this listener.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                startActivity(new Intent(this, MyResumeActivity.class));
                break;
            case R.id.img_position_search_clear:
                // Clearing the text fires onTextChanged, which empties mSearchWords and hides the
                // clear icon; no new request is sent.
                mEtSearch.setText("");
                break;
        }
    }
}
