/*
 * Shows a two-column grid of organizations, fetched page by page with a form POST, and opens
 * BidListActivity with the tapped organization's name. onCreate binds the views, then comInit sets
 * up the title bar, creates the adapter over mOrgData, attaches a scroll listener and requests the
 * first page. Each response is parsed on the main thread into TestOrgBean entries appended to
 * mOrgData, and then the adapter is told to redraw. mPageNum is the state shared between scrolling
 * and the network callbacks: it is raised before a request and lowered again if that request
 * fails.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.FamousCompanyAdapter;
import com.selrazo.app.bean.TestOrgBean;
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
import org.json.JSONException;
import org.json.JSONObject;

public class FamousComActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_submit)
    public TextView tvMenu;

    @BindView(R.id.rvFamousCom)
    public RecyclerView mRvFC;

    public GridLayoutManager mGManager;
    public FamousCompanyAdapter mFAdapter;

    /**
     * The same list instance is passed to the adapter and is only mutated in place here, never
     * reassigned.
     */
    public List<TestOrgBean> mOrgData = new ArrayList<>();

    public TestOrgBean mOrgBean;

    /**
     * mPageNum is 1-based. mTotal holds the total count from the latest response and, together
     * with mPageSize, gives the last page number.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    public int mTotal;
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        rightMenu(tvMenu, 6);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_company_bidding);
        // Binding must come before comInit, which reads mTvTitle, tvMenu and mRvFC.
        unbinder = ButterKnife.bind(this);
        comInit();
    }

    public final void comInit() {

        mTvTitle.setText(getString(R.string.bidding_company));
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu, 44);

        mGManager = new GridLayoutManager(this, 2);
        mRvFC.setLayoutManager(mGManager);
        // The adapter is created here, before any getOrgInfo call, so the null check on mFAdapter
        // in the response handler passes for every request.
        famousComInfo();

        // Load the next page once the list is scrolled to its end
        mRvFC.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mGManager.getChildCount();
                int totalItemCount = mGManager.getItemCount();
                lastVisibleItemPosition = mGManager.findLastVisibleItemPosition();

                // Paging triggers only when the list has settled into the idle state with its last
                // item visible; a fling that stops elsewhere does nothing.
                if (visibleItemCount > 0 &&
                        currentScrollState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition >= totalItemCount - 1) {
                    // For example, mTotal 45 and mPageSize 20 give ceil(2.25) = 3 pages. With
                    // mTotal 0, maxPage is 0, so no further page is requested.
                    int maxPage = (int) Math.ceil(1.0 * mTotal / mPageSize);
                    // A list shorter than one page is treated as complete, so it gets neither a
                    // request nor the end-of-list toast.
                    if (totalItemCount >= mPageSize) {
                        if (mPageNum < maxPage) {
                            // The page number is advanced before the request. onFailure steps it
                            // back, so the next scroll retries the same page.
                            mPageNum++;
                            getOrgInfo();
                            mGManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort(FamousComActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });
        getOrgInfo();
    }

    public void getOrgInfo() {
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testing-portal.example/api/bidding/pub/famous/list")
                .post(body)
                .build();
        // OkHttp runs these callbacks on a background thread, which is why every change to
        // mPageNum, mOrgData and the adapter is posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Utils.dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read here on the callback thread, before posting, because it can
                    // be consumed only once and reading it is blocking I/O.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mPageNum == 1) {
                                    mOrgData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing total, code or data key throws JSONException, which
                                // jumps to the catch below without calling notifyDataSetChanged.
                                mTotal = jsonObject.getInt("total");
                                jsonObject.getInt("code");
                                JSONArray array = jsonObject.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    // A fresh bean is made per item, so each list entry is a
                                    // distinct object even though mOrgBean is overwritten on every
                                    // pass.
                                    mOrgBean = new TestOrgBean();
                                    mOrgBean.setOrgId(object.getString("id"));
                                    mOrgBean.setOrgName(object.getString("orgName"));

                                    mOrgBean.setLogo(object.getString("logoUrl"));
                                    mOrgData.add(mOrgBean);
                                }
                                if (mFAdapter != null)
                                    mFAdapter.notifyDataSetChanged();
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

    public void famousComInfo() {
        mFAdapter = new FamousCompanyAdapter(this, mOrgData);
        mRvFC.setAdapter(mFAdapter);

        mFAdapter.setOnItemClickListener(new FamousCompanyAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                /**
                 * 跳转至公告列表页
                 * */
                String orgName = mOrgData.get(position).getOrgName();
                // Only the organization's name travels to BidListActivity, under the keywords key;
                // the id parsed into the bean is not sent.
                Intent intent = new Intent(FamousComActivity.this, BidListActivity.class);
                intent.putExtra("keywords", orgName);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set in onCreate, and the null check covers an activity destroyed before
        // binding ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
