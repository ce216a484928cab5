/*
 * Shows a paged company ranking of type 1 or 2, fetched from a ranking endpoint. rankInit reads
 * the type from the bidding_type extra, attaches an adapter over the shared mRankData list and
 * requests page 1. A scroll listener then asks for further pages, and the two tab handlers reset
 * to page 1 and switch type. Each request posts type, pageNum and pageSize. Its callback parses
 * the JSON on the UI thread, clearing the list on page 1 and appending otherwise, then refreshes
 * the adapter. The scroll listener advances mPageNum before requesting, and a failed request steps
 * it back.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.BidRankAdapter;
import com.selrazo.app.bean.BidRankBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.view.MyLinearLayoutManager;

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

public class BidRankActivity extends BaseActivity {
    public BidRankBean mBRBean;
    public MyLinearLayoutManager mManager;
    public BidRankAdapter mRankAdapter;
    @BindView(R.id.rvRank)
    public RecyclerView rvRank;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;
    @BindView(R.id.ifvBack)
    public IconFontView tvBack;
    @BindView(R.id.tvComName)
    public TextView tvComName;
    @BindView(R.id.tvPurRank)
    public TextView tvPurRank;
    @BindView(R.id.tvWinRank)
    public TextView tvWinRank;
    /**
     * mRankData is the list the adapter was built over in rankInfo, so it is changed in place and
     * never replaced.
     */
    public List<BidRankBean> mRankData = new ArrayList<>();
    /**
     * mRankType picks which ranking the scroll listener loads next; mPageNum is 1-based, and
     * mTotal is the server's total row count from the last response.
     */
    public int mRankType = 1;
    public int mPageSize = 20;
    public int mPageNum = 1;
    public int mTotal;
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_ranking);
        this.unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.ranking_top_bg).fitsSystemWindows(true).init();
        rankInit();
    }

    public final void rankInit() {
        // Defaults to 1 when the extra is absent; any value other than 1 later selects the win
        // ranking.
        this.mRankType = getIntent().getIntExtra("bidding_type", 1);
        this.mManager = new MyLinearLayoutManager(this);
        this.rvRank.setLayoutManager(this.mManager);
        // The adapter is attached before the first request, so the response callback finds
        // mRankAdapter non-null and can notify it.
        rankInfo();
        // Loads the next page once the list has settled on its last item.
        this.rvRank.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                BidRankActivity.this.currentScrollState = newState;
                int childCount = BidRankActivity.this.mManager.getChildCount();
                int totalCount = BidRankActivity.this.mManager.getItemCount();
                BidRankActivity bidRankActivity = BidRankActivity.this;
                bidRankActivity.lastVisibleItemPosition = bidRankActivity.mManager.findLastVisibleItemPosition();
                // Fires only when the list is idle (state 0) and its last row is visible;
                // childCount > 0 skips an empty list.
                if (childCount > 0 && BidRankActivity.this.currentScrollState == 0 && BidRankActivity.this.lastVisibleItemPosition >= totalCount - 1) {
                    // Example: mTotal 45 and mPageSize 20 give ceil(2.25) = 3 pages, so pages 2
                    // and 3 are fetched, and at page 3 the end-of-list toast shows instead.
                    int totalPage = (int) Math.ceil(BidRankActivity.this.mTotal * 1.0d / ((double) BidRankActivity.this.mPageSize));
                    // With fewer rows than one page loaded, nothing more is fetched and no toast
                    // is shown.
                    if (totalCount >= BidRankActivity.this.mPageSize) {
                        if (BidRankActivity.this.mPageNum < totalPage) {
                            BidRankActivity.this.mPageNum++;
                            if (BidRankActivity.this.mRankType == 1) {
                                BidRankActivity.this.purRank();
                            } else {
                                BidRankActivity.this.winRank();
                            }
                            // Scrolls back to the row that was last visible; the new rows arrive
                            // later through the async callback.
                            BidRankActivity.this.mManager.scrollToPosition(BidRankActivity.this.lastVisibleItemPosition);
                            return;
                        }
                        ToastUtils.showShort(BidRankActivity.this, BidRankActivity.this.getString(R.string.home_bottom));
                    }
                }
            }
        });
        if (this.mRankType == 1) {
            purRank();
        } else {
            winRank();
        }
    }

    @OnClick(R.id.ifvBack)
    public void ifvBack() {
        finish();
    }

    @OnClick(R.id.tvPurRank)
    public void tvPurRank() {
        // Resetting mPageNum to 1 makes the response clear the old rows instead of appending to
        // them.
        this.mRankType = 1;
        this.mPageNum = 1;
        purRank();
    }

    public void purRank() {
        this.tvComName.setText(getString(R.string.bid_pur_company_name));
        this.tvAmount.setText(getString(R.string.bid_amount));
        // The active tab gets 16sp text and an underline drawable, and the other tab gets 14sp
        // text with none; winRank mirrors this.
        this.tvPurRank.setTextSize(16.0f);
        this.tvPurRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.ranking_tab_bottom);
        this.tvWinRank.setTextSize(14.0f);
        this.tvWinRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        bidRankInfo(1);
    }

    @OnClick(R.id.tvWinRank)
    public void tvWinRank() {
        this.mRankType = 2;
        this.mPageNum = 1;
        winRank();
    }

    public void winRank() {
        this.tvComName.setText(getString(R.string.win_pur_company_name));
        this.tvAmount.setText(getString(R.string.win_amount));
        this.tvWinRank.setTextSize(16.0f);
        this.tvWinRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.ranking_tab_bottom);
        this.tvPurRank.setTextSize(14.0f);
        this.tvPurRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        bidRankInfo(2);
    }

    public void bidRankInfo(int type) {
        Utils.showDialog(this);
        // mPageNum is read when the body is built, so the page must be set before this call.
        FormBody body = new FormBody.Builder().add("type", String.valueOf(type)).add("pageNum", String.valueOf(this.mPageNum)).add("pageSize", String.valueOf(this.mPageSize)).build();
        Request request = new Request.Builder().url("https://www.company.example/api/bidding/pub/ranking/list").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).post(body).build();
        // enqueue runs the call on OkHttp's worker threads, so changes to the list and adapter are
        // posted back with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override // okhttp3.Callback
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                BidRankActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the increment made by the scroll listener so the same page is
                        // requested again next time; page 1 is never decremented.
                        if (BidRankActivity.this.mPageNum > 1) {
                            BidRankActivity.this.mPageNum--;
                        }
                    }
                });
            }

            @Override // okhttp3.Callback
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                // A non-2xx response only closes its body; the list and adapter stay as they were.
                if (response.isSuccessful()) {
                    // The body is read on the worker thread, since string() does blocking I/O and
                    // consumes the body.
                    final String result = response.body().string();
                    BidRankActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Checked when the response arrives, so it uses mPageNum as it is
                                // then, not as it was when the request was sent.
                                if (BidRankActivity.this.mPageNum == 1) {
                                    BidRankActivity.this.mRankData.clear();
                                }
                                JSONObject object = new JSONObject(result);
                                // A missing total or data key throws and skips the rest; rows
                                // added before a failing row stay, so after a page-1 clear the
                                // list can end up empty or partial.
                                BidRankActivity.this.mTotal = object.getInt("total");
                                JSONArray dataArray = object.getJSONArray("data");
                                // An empty data array adds no rows to the list.
                                if (dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject = dataArray.getJSONObject(i);
                                        // Each row gets a new bean, so the entries in mRankData
                                        // are separate objects.
                                        BidRankActivity.this.mBRBean = new BidRankBean();
                                        BidRankActivity.this.mBRBean.setId(jsonObject.getString("id"));
                                        BidRankActivity.this.mBRBean.setRanking(jsonObject.getInt("ranking"));
                                        BidRankActivity.this.mBRBean.setOrgName(jsonObject.getString("orgName"));
                                        BidRankActivity.this.mBRBean.setAmount(jsonObject.getDouble("amount"));
                                        BidRankActivity.this.mRankData.add(BidRankActivity.this.mBRBean);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The adapter is notified even after a parse error, so a cleared list
                            // shows as empty.
                            if (BidRankActivity.this.mRankAdapter != null) {
                                BidRankActivity.this.mRankAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    public void rankInfo() {
        this.mRankAdapter = new BidRankAdapter(this, this.mRankData);
        this.rvRank.setAdapter(this.mRankAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
