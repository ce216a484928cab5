/*
 * Shows a vertical feed of recent live broadcasts, snapped one item per screen. iveDetailInit sets
 * window flags, attaches the adapter through livingInfo, registers a scroll listener, then
 * requests page 1. getLivingList posts the page number and size; on success it parses the JSON on
 * the UI thread into LiveMallBean items and appends them to mLivingData, the list the adapter also
 * holds. When scrolling settles on the last item, the listener requests the next page while
 * mPageNum is below ceil(mTotal / mPageSize). After every settle it passes the snapped item's live
 * id to the adapter.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveDetailAdapter;
import com.selrazo.app.bean.LiveMallBean;
import com.selrazo.app.liveutil.AudioUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;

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

/**
 *详情类
 **/
public class LivingDetailActivity extends BaseActivity {


    @BindView(R.id.rvLiveDetail)
    public RecyclerView rvLiveDetail;
    /**
     * The adapter receives this same list object, so the list is only changed inside the UI-thread
     * runnable in getLivingList.
     */
    public List<LiveMallBean> mLivingData = new ArrayList<>();
    public LiveDetailAdapter mLivingAdapter;
    public LinearLayoutManager mLivingManager;
    public LiveMallBean mLBean;
    /**
     * mTotal comes from the response's total field and stays 0 until the first page arrives.
     */
    public int mPageSize = 20, mPageNum = 1, mCurrentPosition, mTotal;
    public PagerSnapHelper mPsHelper;
    /**
     * -1 means no scroll state or visible position has been recorded yet.
     */
    public int currentScrollState = -1, lastVisibleItemPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_detail_list);
        unbinder = ButterKnife.bind(this);
        iveDetailInit();
    }

    /**
     * 最近直播列表item
     */
    public void iveDetailInit() {
        mCurrentPosition = getIntent().getIntExtra("live_position", 0);
        AudioUtils.stopBgm(this);
        // Both flags keep the display on while a broadcast is being watched.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 沉浸式状态栏
        StatusBarUtil.transparencyBar(this);
        mLivingManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvLiveDetail.setLayoutManager(mLivingManager);
        ((SimpleItemAnimator) rvLiveDetail.getItemAnimator()).setSupportsChangeAnimations(false);
        // mLivingData is still empty at this point, because the first getLivingList call happens
        // after the listener is added.
        livingInfo();
        rvLiveDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState; // 记录最新的滚动状态到对应变量
                int childCount = mLivingManager.getChildCount();
                int itemCount = mLivingManager.getItemCount(); // 获取当前列表所有Item的数量
                lastVisibleItemPosition = mLivingManager.findLastVisibleItemPosition(); // 获取当前列表停留时最后一个可见Item对应的索引
                // 以下是根据当前列表停留时最后一个可见Item对应的索引，判断是否需要加载下一页数据
                if ((childCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= itemCount - 1)) {
                    // The 1.0 forces floating division; for example, mTotal 45 with mPageSize 20
                    // gives ceil(2.25) = 3, so pages 2 and 3 load before the bottom toast shows.
                    int maxPage = (int) Math.ceil(1.0 * mTotal / mPageSize);
                    // A list shorter than one page neither loads more nor shows the toast.
                    if (itemCount >= mPageSize) {
                        if (mPageNum < maxPage) {
                            mPageNum += 1;
                            getLivingList();
                            // Runs right after the request is queued, before its response arrives,
                            // to keep the current item in place.
                            mLivingManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort1(LivingDetailActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snap helper returns the view it has centered, and that view's adapter
                    // position selects which item's live id the adapter gets.
                    View view = mPsHelper.findSnapView(mLivingManager);
                    int position = recyclerView.getChildAdapterPosition(view);
                    String liveId = mLivingData.get(position).getLiveId();
                    mLivingAdapter.setLiveId(liveId);
                }
            }
        });
        getLivingList();
    }

    /**
     * 获取最近直播列表
     */
    public void getLivingList() {
        // Sends an empty orgName and takes pageNum and pageSize from the fields, so callers set
        // mPageNum before calling.
        FormBody req = new FormBody.Builder()
                .add("orgName", "")
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-test.example/api/live/pub/broadcast/list")
                .post(req)
                .build();
        // OkHttp runs these callbacks on a background thread, so the list and adapter are touched
        // only inside runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here, off the UI thread, because string() blocks and can
                    // consume the body only once.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Page 1 replaces the list and later pages append to it, so a
                                // reload must reset mPageNum to 1.
                                if (mPageNum == 1)
                                    mLivingData.clear();
                                JSONObject jObj = new JSONObject(result);
                                mTotal = jObj.optInt("total");
                                // getInt throws when code is missing or not numeric; the catch
                                // below absorbs that and skips parsing the items.
                                jObj.getInt("code");
                                JSONArray data = jObj.optJSONArray("data");
                                // A missing or empty data array returns here without notifying the
                                // adapter.
                                if (data == null || data.length() <= 0)
                                    return;
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject itemObj = data.getJSONObject(i);
                                    mLBean = new LiveMallBean();
                                    // Each bean's live id is taken from the item's orgId field,
                                    // and that id is what the scroll listener passes to the
                                    // adapter.
                                    mLBean.setLiveId(itemObj.optString("orgId"));
                                    mLBean.setLiveNoticeId(itemObj.optString("liveNoticeId"));
                                    mLBean.setLiveViewCount(itemObj.optInt("onlineMemberNum"));
                                    mLBean.setLiveCover(itemObj.optString("frontCover"));
                                    mLBean.setAuthorName(itemObj.optString("orgName"));
                                    mLBean.setAnchorIcon(itemObj.optString("orgLogo"));
                                    mLBean.setLiveSubject(itemObj.optString("theme"));
                                    mLBean.setFollow(itemObj.optBoolean("doesFollow"));
                                    mLBean.setOrgType(itemObj.optInt("orgType"));
                                    mLivingData.add(mLBean);
                                }
                                if (mLivingAdapter != null)
                                    mLivingAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 最近直播列表信息
     */
    public void livingInfo() {
        try {
            // The adapter is built on mLivingData itself, so later additions only need
            // notifyDataSetChanged.
            mLivingAdapter = new LiveDetailAdapter(this, mLivingData);
            rvLiveDetail.setAdapter(mLivingAdapter);
            mPsHelper = new PagerSnapHelper();
            mPsHelper.attachToRecyclerView(rvLiveDetail);
            // Position 0 is already at the top, so it needs no preselection or scroll.
            if (mCurrentPosition != 0) {
                mLivingAdapter.setLiveId(mLivingData.get(mCurrentPosition).getLiveId());
                mLivingManager.scrollToPosition(mCurrentPosition);
            }
        } catch (Exception ignored){
        }
    }
}
