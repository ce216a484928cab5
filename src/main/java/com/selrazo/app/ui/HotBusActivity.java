/*
 * Lists hot articles of one column, chosen by the bidding_type extra, in a RecyclerView, and opens
 * a tapped article as a web page in LoadUrlActivity. getHotBus posts columnId, pageNum and
 * pageSize to the article list endpoint. On the UI thread it refills mHbData, which the adapter
 * shares by reference, and then notifies the adapter. Scrolling to the bottom grows the page size
 * by 20 and fetches again.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.HotBusAdapter;
import com.selrazo.app.bean.HotBusBean;
import com.selrazo.app.utils.GlobalVar;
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

public class HotBusActivity extends BaseActivity {

    /**
     * Only this view is bound by ButterKnife; the others are found by id in init.
     */
    @BindView(R.id.tvNoContent)
    public TextView tvNoContent;

    public TextView mTvTitle;
    public TextView mTvBack;
    public RecyclerView mRvHb;
    public HotBusAdapter mHbAdapter;
    public LinearLayoutManager mManager;
    /**
     * The adapter holds this same list instance, so it is cleared and appended in place and never
     * replaced.
     */
    public List<HotBusBean> mHbData = new ArrayList<>();
    public HotBusBean mHbBean;
    /**
     * Grows by 20 on each load-more: 20, 40, 60 and so on.
     */
    public int mPageSize = 20;
    /**
     * Stays 1 within this class, so every reply takes the clear branch in getHotBus and the larger
     * page replaces the earlier rows instead of duplicating them.
     */
    public int mPageNum = 1;
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    public int mTotal;
    public String mColumnId = "19";
    public int mType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_business);
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        // Defaults to 1; a value other than 1, 2 or 3 keeps column "19" and leaves the title
        // unset.
        mType = getIntent().getIntExtra("bidding_type", 1);
        mTvTitle = findViewById(R.id.tv_title);
        switch (mType) {
            case 1:
                mColumnId = "19";
                mTvTitle.setText(getString(R.string.industry_news));
                break;
            case 2:
                mColumnId = "24";
                mTvTitle.setText(getString(R.string.exchange_of_experience));
                break;
            case 3:
                mColumnId = "25";
                mTvTitle.setText(getString(R.string.guiding_case));
                break;
        }
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mRvHb = findViewById(R.id.rv_hot_bus);
        mManager = new LinearLayoutManager(this);
        mRvHb.setLayoutManager(mManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvHb.addItemDecoration(dividerItemDecoration);
        // Creates the adapter before any fetch, so the response handler's null check finds it.
        hotBusInfo();
        mRvHb.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mManager.getChildCount();
                int lastItemPosition = mManager.getItemCount() - 1;
                lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
                // Loads more only when the list is idle, at least one child is laid out, the last
                // item is visible and 20 or more items are held. For example, with 20 items the
                // last index and the last visible position are both 19, so pageSize becomes 40 and
                // page 1 is fetched again with 40 rows.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= lastItemPosition && mHbData.size() >= 20) {
                    mPageSize = mPageSize + 20;
                    getHotBus();
                    // Runs right after the request is queued, before its reply, so the view stays
                    // at the item that triggered the load.
                    mManager.scrollToPosition(lastVisibleItemPosition);
                }
            }
        });
        getHotBus();
    }

    /**
     * A failure or an unsuccessful reply only dismisses the progress dialog and leaves the list
     * unchanged.
     */
    public void getHotBus() {
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder()
                .add("columnId", mColumnId)
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app.example/api/elastic/pub/article/list/hot").post(requestBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mPageNum == 1) {
                                    mHbData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                mTotal = jsonObject.getInt("total");
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                // An empty data array hides the list and shows the empty message;
                                // mHbData has already been cleared by then.
                                if (dataArray.length() > 0) {
                                    tvNoContent.setVisibility(View.GONE);
                                    mRvHb.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject obj = dataArray.getJSONObject(i);
                                        mHbBean = new HotBusBean();
                                        mHbBean.setId(obj.getString("id"));
                                        mHbBean.setTitle(obj.getString("title"));
                                        mHbBean.setTime(obj.getString("pubDate"));
                                        mHbBean.setHits(obj.getString("hits"));
                                        mHbData.add(mHbBean);
                                    }
                                } else {
                                    mRvHb.setVisibility(View.GONE);
                                    tvNoContent.setVisibility(View.VISIBLE);
                                }
                                // Any parse error jumps past this notify and is swallowed. Rows
                                // added before the error stay in mHbData without the adapter being
                                // told.
                                if (mHbAdapter != null) {
                                    mHbAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });

    }

    public void hotBusInfo() {
        mHbAdapter = new HotBusAdapter(this, mHbData);
        mRvHb.setAdapter(mHbAdapter);
        mHbAdapter.setOnItemClickListener(new HotBusAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mHbData directly, which relies on the adapter showing the list
                // in the same order.
                String mId = mHbData.get(position).getId();
                Intent intent = new Intent(HotBusActivity.this, LoadUrlActivity.class);
                intent.putExtra("intent_url", "https://mobile.app.example/#/share/news?id="
                        + mId);
                intent.putExtra("intent_title", getString(R.string.home_news_title));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first; the back button is handled here because init wires it to this
        // activity.
        super.onClick(v);
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
