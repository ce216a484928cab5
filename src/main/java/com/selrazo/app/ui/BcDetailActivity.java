/*
 * Shows the user's coin transactions as a paged list with two tabs, billing records (type 2) and
 * recharge records (type 1). The scroll listener asks getDetail for the next page when the user
 * stops at the last item. A tab click resets the page to 1 and reloads. mType and mPageNum are the
 * shared state that each response checks: results for a tab no longer selected are dropped, and a
 * failed later page is rolled back so it can be fetched again.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.BCDetailAdapter;
import com.selrazo.app.bean.BangCoinBean;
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

public class BcDetailActivity extends BaseActivity {

    public TextView mTvLeft, mTvLeftLine, mTvRight, mTvRightLine, mTvNoDetail;
    public RecyclerView mRvDetail;
    public List<BangCoinBean> mDetailData = new ArrayList<>();
    public BangCoinBean mDetailBean;
    public BCDetailAdapter mDetailAdapter;
    public LinearLayoutManager mLiManager;
    /**
     * mPageNum is 1-based and is the page asked for next; mTotal holds the server's total count
     * from the last response; mType is the selected tab and starts on billing records.
     */
    public int mPageSize = 20, mPageNum = 1, currentScrollState = -1, lastVisibleItemPosition = -1, mTotal, mType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_coin_detail);
        bcdInit();
    }

    // 初始化
    public void bcdInit() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.bang_coin_detail));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);

        mTvLeft = findViewById(R.id.tv_billing_records);
        mTvLeft.setOnClickListener(this);
        mTvLeftLine = findViewById(R.id.tv_br_line);
        mTvRight = findViewById(R.id.tv_recharge_record);
        mTvRight.setOnClickListener(this);
        mTvRightLine = findViewById(R.id.tv_rr_line);
        mTvNoDetail = findViewById(R.id.tv_no_detail);

        mRvDetail = findViewById(R.id.rv_bc_detail);
        mLiManager = new LinearLayoutManager(this);
        mRvDetail.setLayoutManager(mLiManager);
        DividerItemDecoration did = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvDetail.addItemDecoration(did);

        // The adapter is built once over mDetailData; later pages change that list in place and
        // notify it.
        mDetailAdapter = new BCDetailAdapter(this, mDetailData);
        mRvDetail.setAdapter(mDetailAdapter);
        mRvDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mLiManager.getChildCount();
                int totalItemCount = mLiManager.getItemCount();
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                // Loading happens only when scrolling has stopped with the last item visible and
                // at least one child laid out.
                if (visibleItemCount > 0 &&
                        currentScrollState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition >= totalItemCount - 1) {
                    // Example: mTotal 45 with mPageSize 20 gives ceil(2.25) = 3 pages.
                    int totalPageSize = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    // Fewer than mPageSize loaded items means only one short page exists, so there
                    // is neither a request nor the bottom toast.
                    if (totalItemCount >= mPageSize) {
                        if (mPageNum < totalPageSize) {
                            ++mPageNum; // 加载下一页数据
                            getDetail(mType);
                            // Scrolling back to the last visible position keeps the view in place
                            // while the next page loads.
                            mLiManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort(BcDetailActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });

        getDetail(mType);
    }

    // 查询帮币流水
    public void getDetail(int type) {
        Utils.showDialog(this);
        // The page at request time is captured so the callbacks can tell whether the user has
        // moved on since.
        final int pageNum = mPageNum;

        FormBody fb = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("type", String.valueOf(type)) //  账单记录：2；充值记录：1
                .build();
        Request req = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/user/bill/my/details")
                .post(fb)
                .build();
        JCBApplication.client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls back only if the same tab and page are still current and it was
                        // not the first page. Example: page 3 fails, mPageNum returns to 2, and
                        // the next scroll to the bottom asks for page 3 again.
                        if (type == mType && pageNum == mPageNum && pageNum > 1) {
                            --mPageNum;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A response for a tab no longer selected is ignored, so switching
                            // tabs mid-request does not mix the two lists.
                            if (type != mType) {
                                return;
                            }
                            try {
                                // Page 1 replaces the list; any later page is appended to it.
                                if (mPageNum == 1) {
                                    mDetailData.clear();
                                }
                                JSONObject jo = new JSONObject(result);
                                // mTotal is updated on every response, so the scroll listener's
                                // page count follows the latest server total.
                                mTotal = jo.getInt("total");
                                JSONArray ja = jo.getJSONArray("data");
                                // An empty "data" array hides the list and shows the no-detail
                                // text in its place.
                                if (ja.length() > 0) {
                                    mTvNoDetail.setVisibility(View.GONE);
                                    mRvDetail.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jobj = ja.getJSONObject(i);
                                        mDetailBean = new BangCoinBean();
                                        mDetailBean.setBcName(jobj.getString("descript")); // 任务描述
                                        mDetailBean.setBcTime(jobj.getString("transactionDate")); // 时间
                                        mDetailBean.setAmount(jobj.getString("amount")); // 数量 + / -
                                        mDetailBean.setBcStatus(jobj.getInt("status")); // 账单状态
                                        mDetailBean.setRechargeMode(jobj.getInt("rechargeMode")); // 支付平台
                                        mDetailBean.setRechargeAmount(jobj.getDouble("rechargeAmount")); // 支付金额

                                        mDetailData.add(mDetailBean);
                                    }

                                    if (mDetailAdapter != null) {
                                        mDetailAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    mTvNoDetail.setVisibility(View.VISIBLE);
                                    mRvDetail.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Items added before the parse error stay in the list and are
                                // drawn, and the user sees a loading-error toast.
                                if (mDetailAdapter != null) {
                                    mDetailAdapter.notifyDataSetChanged();
                                }
                                ToastUtils.showShort(BcDetailActivity.this, getString(R.string.loading_exception));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_billing_records:
                mTvLeft.setTextColor(getColor(R.color.home_top_blue));
                mTvRight.setTextColor(getColor(R.color.search_cancel_gray));
                mTvLeftLine.setVisibility(View.VISIBLE);
                mTvRightLine.setVisibility(View.GONE);
                // 切换类型后从第一页重新加载
                mType = 2;
                mPageNum = 1;
                getDetail(2);
                break;
            case R.id.tv_recharge_record:
                mTvRight.setTextColor(getColor(R.color.home_top_blue));
                mTvLeft.setTextColor(getColor(R.color.search_cancel_gray));
                mTvRightLine.setVisibility(View.VISIBLE);
                mTvLeftLine.setVisibility(View.GONE);
                mType = 1;
                mPageNum = 1;
                getDetail(1);
                break;
        }
    }
}
