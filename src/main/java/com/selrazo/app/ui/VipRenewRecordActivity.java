/*
 * Shows the signed-in user's VIP renewal records as a paged list loaded from a server. recInit
 * wires the list view and a scroll listener, then requests page one. getDetail posts the current
 * page number and page size with a bearer token, and on success parses the JSON on the UI thread
 * into VipBean items added to the list the adapter shares. When scrolling stops on the last row
 * and more pages exist, the page number is raised before the request; a failed or unsuccessful
 * request lowers it again through rollBackPage, so the next scroll asks for the same page.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.VipRenewRecAdapter;
import com.selrazo.app.bean.VipBean;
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

public class VipRenewRecordActivity extends BaseActivity {

    public TextView mTvNoDetail;
    public RecyclerView mRvVipRec;
    public VipRenewRecAdapter mVipRecAdapter;
    public LinearLayoutManager mLiManager;
    /**
     * The adapter holds this same list instance, so items added here appear after
     * notifyDataSetChanged; assigning a new list instead of changing this one would leave the
     * adapter showing the old one.
     */
    public List<VipBean> mVipRecData = new ArrayList<>();
    public VipBean mVipRecBean;
    /**
     * Total record count reported by the server; it stays 0 until the first response, which keeps
     * the page limit at 0 and blocks any further page request before then.
     */
    public int mTotal;
    public int mPageSize = 20;
    /**
     * One-based page index sent as pageNum; it is raised before each further load and lowered by
     * rollBackPage when that load fails.
     */
    public int mPageNum = 1;
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_renew_record);

        recInit();
    }

    public void recInit() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.vip_renew_record));

        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);

        mTvNoDetail = findViewById(R.id.tv_no_detail);
        mRvVipRec = findViewById(R.id.rv_vip_renew_record);
        mLiManager = new LinearLayoutManager(this);
        mRvVipRec.setLayoutManager(mLiManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvVipRec.addItemDecoration(itemDecoration);
        mVipRecAdapter = new VipRenewRecAdapter(this, mVipRecData);
        mRvVipRec.setAdapter(mVipRecAdapter);

        mRvVipRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 当此视图的滚动状态发生更改时，将调用回调。
             * 此处要理解的一个重要细节是，一个视图可以在同一时间执行多次滚动。
             * 例如，用户可以开始滚动，然后重新抛出，然后再进行第二次滚动，而无需保持其手指在运行。
             * @param newState     The updated scroll state.
             * Either {@link #SCROLL_STATE_IDLE},
             * {@link #SCROLL_STATE_DRAGGING} or {@link #SCROLL_STATE_SETTLING}.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mLiManager.getChildCount();
                int totalItemCount = mLiManager.getItemCount();
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                if (visibleItemCount > 0) {
                    //滚动停止且已到底部时加载下一页
                    if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                        // Example: 45 records at 20 per page gives ceil(2.25) = 3 pages;
                        // multiplying by 1.0 forces floating division, since integer division
                        // would give 2 and drop the last partial page.
                        int maxPageNum = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        // With fewer rows than one page loaded, every record is already shown, so
                        // neither a load nor the end-of-list toast happens.
                        if (totalItemCount >= mPageSize) {
                            if (mPageNum < maxPageNum) {
                                mPageNum++;
                                getDetail();
                                // The request runs asynchronously and new rows arrive later, so
                                // this keeps the list at the row the user reached.
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                            } else {
                                ToastUtils.showShort(VipRenewRecordActivity.this, getString(R.string.home_bottom));
                            }
                        }
                    }
                }
            }
        });

        getDetail();
    }

    public void getDetail() {
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder().add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize)).build();

        // The token travels as the Authorization header, prefixed by GlobalVar.bearer.
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app.example/api/user/date/list").post(body).build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                // OkHttp calls onFailure on a background thread; rollBackPage moves the page
                // change to the UI thread, where the scroll listener also reads mPageNum.
                rollBackPage();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is read here on the background thread
                    // and only the string is passed to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Page one replaces the list, for example on the first load; every
                                // later page appends to it.
                                if (mPageNum == 1) {
                                    mVipRecData.clear();
                                }
                                //根据JSONObject的参数是string对象,构建JsonObject对象
                                JSONObject jo = new JSONObject(result);
                                mTotal = jo.getInt("total");
                                JSONArray ja = jo.getJSONArray("data");
                                // A response with an empty data array, on any page, hides the list
                                // and shows the empty-state text.
                                if (ja.length() > 0) {
                                    mTvNoDetail.setVisibility(View.GONE);
                                    mRvVipRec.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject o = ja.getJSONObject(i);
                                        mVipRecBean = new VipBean();
                                        // Server fields map onto the bean: monthCount as the name,
                                        // rechargeDate as pay time, payAmount as price and
                                        // rechargeMode as an integer pay type.
                                        mVipRecBean.setVipName(o.getString("monthCount"));
                                        mVipRecBean.setPayTime(o.getString("rechargeDate"));
                                        mVipRecBean.setPrice(o.getDouble("payAmount"));
                                        mVipRecBean.setPayType(o.getInt("rechargeMode"));
                                        mVipRecData.add(mVipRecBean);
                                    }
                                    if (mVipRecAdapter != null) {
                                        mVipRecAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    mTvNoDetail.setVisibility(View.VISIBLE);
                                    mRvVipRec.setVisibility(View.GONE);
                                }
                            } catch (Exception ignore) {
                            }
                        }
                    });
                } else {
                    response.close();
                    rollBackPage();
                }
            }
        });
    }

    /**
     * Decrements only above 1, so page 1 is the floor; for example, a failed load of page 3 sets
     * the index back to 2, and the next scroll to the bottom requests page 3 again.
     */
    private void rollBackPage() {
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
    public void onClick(View v) {
        super.onClick(v);

        // Only the back control is handled; it closes this screen.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
