/*
 * Shows a paged list of live-stream notices fetched from the server, and lets the user open a
 * notice or toggle an appointment on it. onCreate binds the views and runs followInit, which
 * installs the layout manager, creates the adapter through noticeInfo and adds a scroll listener.
 * onResume then resets to page 1 and loads. getNoticeLiving posts the page number and size, and on
 * the UI thread either clears mNoticeData for page 1 or appends to it, then refreshes the adapter.
 * The scroll listener requests the next page when the list rests on its last item, and orgFollow
 * reloads from page 1 after an appointment change.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveAppointAdapter;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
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

/**
 * Extends the base activity; its unbinder field receives the ButterKnife binding, and
 * getNoticeLiving overrides a method declared there.
 */
public class LiveFollowNoticeActivity  extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rvLiveNotice)
    public RecyclerView rvLiveNotice;
    @BindView(R.id.tvNoNotice)
    public TextView tvNoNotice;
    /**
     * Backing list for the adapter. getNoticeLiving fills it on the UI thread, and the click
     * handlers read it by adapter position, so its order must match the rows shown.
     */
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    public LiveAppointAdapter mNoticeAdapter;
    /**
     * Kept as a field so the scroll listener can query the child count, item count and last
     * visible position.
     */
    public MyLinearLayoutManager mManager;
    /**
     * Reused only as a temporary during parsing; a new instance is created for each JSON entry, so
     * every list entry is a distinct object.
     */
    public LiveAppointBean mNoticeBean;
    /**
     * Total item count from the last list response; the scroll listener derives the page count
     * from it.
     */
    public int mNTotal;
    public int mNPageSize = 20;
    /**
     * 1-based page to request. It is reset to 1 on resume and after an appointment change, and
     * raised by the scroll listener.
     */
    public int mNPageNum = 1;
    /**
     * Both stay at -1 until the first scroll-state change updates them.
     */
    public int currentScrollStateN = -1;
    public int lastVisibleItemPositionN = -1;
    /**
     * Sent as the orgName form field on every list request.
     */
    public String mNoticeWords = "";

    @OnClick(R.id.tv_back)
    public void tv_back(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_follow_notice);
        // The binding must exist before followInit uses tvTitle and rvLiveNotice, otherwise those
        // fields are still null.
        unbinder = ButterKnife.bind(this);

        followInit();
    }
    public final void followInit() {

        tvTitle.setText(getString(R.string.live_all_notice_list));

        mManager = new MyLinearLayoutManager(this);
        rvLiveNotice.setLayoutManager(mManager);

        //直播预告列表
        noticeInfo();

        // Paging trigger: it loads the next page only when scrolling stops with the last item
        // visible.
        rvLiveNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             *newState有如下3种状态： RecyclerView.SCROLL_STATE_IDLE
             * 当屏幕停止滚动时为0 RecyclerView.SCROLL_STATE_DRAGGING 当屏幕因为拖动(手指一直在屏幕上)
             * 滚动时为1 RecyclerView.SCROLL_STATE_SETTLING
             * 由于惯性，手指抬起后，屏幕去要滚动一段距离时为2
             *
             * */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollStateN = newState;

                /** 获取一屏幕中Item的个数，通过观察可以发现，在没有滚动条时：
                 * (1)  三条数据的时候(数据不足以充满全屏时)这个值是1，
                 * (2)  5条数据，mManager.getChildCount()的值是3
                 * (3)  当滚到到  1 2 3 3 3  4 5 时三个3的中间这个值是5
                 * (4)  当滚到到  1 2 3 3 3     时这个值是3
                 * 当RecyclerView非常长时，这个值通常也不会很大*/
                int count = mManager.getChildCount();

                // 获取列表的item总数
                int num = mManager.getItemCount();

                // 获取屏幕中最后一个可见子项的position
                lastVisibleItemPositionN = mManager.findLastVisibleItemPosition();
                // count is 0 while the list has no attached children, so an empty list never
                // triggers paging.
                if (count > 0) {
                    /*表示当前列表处于停止滚动时；*/
                    if (currentScrollStateN == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItemPositionN >= (num - 1)) {
                        // Example: mNTotal 45 with page size 20 gives ceil(2.25) = 3 pages, so
                        // once mNPageNum reaches 3 a further scroll to the bottom shows the bottom
                        // toast instead of loading.
                        int totalPage = (int) Math.ceil(mNTotal * 1.0 / mNPageSize);
                        // With fewer than 20 items loaded, nothing happens at the bottom, not even
                        // the toast.
                        if (num >= mNPageSize) {  /*当前已经展示的条数要大于等于一页的条数*/
                            if (mNPageNum < totalPage) {  //当前页数小于预留的全部页数
                                // The page number is raised before the asynchronous request, so
                                // the response handler sees a page above 1 and appends instead of
                                // clearing.
                                mNPageNum++;  //记录要请求的页数
                                // 需要在这里请求新的数据，只向后滚动才需要请求新的数据并改变mPageNum的值，向前滚动时利用notifyDataSetChanged刷新就可以了
                                getNoticeLiving();  //请求新的直播预告列表
                                mManager.scrollToPosition(lastVisibleItemPositionN); //将滚动条维持在接口未被请求前的位置
                            } else { //到底啦，底下没有数据
                                ToastUtils.showShort1(LiveFollowNoticeActivity.this, getString(R.string.home_bottom));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, and the response handler then clears the list, so returning
        // from another screen rebuilds the data from the start.
        mNPageNum = 1;
        getNoticeLiving();
    }


    @Override
    public void getNoticeLiving() {
        // A progress dialog is shown for each request; the success, non-success and failure paths
        // each dismiss it.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("orgName", mNoticeWords)
                .add("pageNum", String.valueOf(mNPageNum))
                .add("pageSize", String.valueOf(mNPageSize))
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app.example/api/live/follow/notice/list")
                .post(body)
                .build();

        Call call = JCBApplication.client.newCall(request);
        // OkHttp runs these callbacks off the UI thread, so every view change is posted with
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.dismissDialog();
                        // A failed request replaces the list with the no-notice text, even when
                        // earlier pages were loaded.
                        rvLiveNotice.setVisibility(View.GONE);
                        tvNoNotice.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    // On a successful response the dialog is dismissed here, on the network
                    // thread. On a non-success response onFailure dismisses it.
                    Utils.dismissDialog();
                    // The body is read here on the network thread because reading it can block;
                    // only the resulting string is handed to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // Page 1 replaces the list and later pages append, so this clear
                                // must come before parsing.
                                if (mNPageNum == 1){
                                    mNoticeData.clear();
                                }
                                JSONObject jRootObject = new JSONObject(result);
                                // optInt yields 0 when total is absent, which makes the computed
                                // page count 0.
                                mNTotal = jRootObject.optInt("total");
                                // getInt throws JSONException when code is missing or not numeric,
                                // which sends control to the catch block; the value itself is not
                                // used.
                                jRootObject.getInt("code");
                                // optJSONArray returns null when data is absent; the length call
                                // below then throws, and the catch block shows the empty view.
                                JSONArray dataArray = jRootObject.optJSONArray("data");

                                // An empty data array on any page, a later one included, hides the
                                // list and shows tvNoNotice.
                                if (dataArray.length() > 0){
                                    rvLiveNotice.setVisibility(View.VISIBLE);
                                    tvNoNotice.setVisibility(View.GONE);
                                    for (int i = 0;i < dataArray.length();i++){
                                        JSONObject jArrayObject = dataArray.getJSONObject(i);

                                        mNoticeBean = new LiveAppointBean();
                                        // orgId becomes the bean id, which onAppointClick later
                                        // compares with GlobalVar.org_id.
                                        mNoticeBean.setId(jArrayObject.optString("orgId"));
                                        mNoticeBean.setLiveNoticeId(jArrayObject.optString("liveNoticeId"));
                                        mNoticeBean.setAnchorIcon(jArrayObject.optString("orgLogo"));
                                        mNoticeBean.setAnchorName(jArrayObject.optString("orgName"));
                                        mNoticeBean.setaStatus(jArrayObject.optInt("status"));
                                        mNoticeBean.setLiveCover(jArrayObject.optString("frontCover"));
                                        mNoticeBean.setLiveTime(jArrayObject.optString("startTime"));
                                        mNoticeBean.setLiveSubject(jArrayObject.optString("theme"));
                                        mNoticeBean.setaCount(jArrayObject.optInt("appointmentNum"));  //预约人数
                                        mNoticeBean.setAppointment(jArrayObject.optBoolean("doesAppointment"));  //是否预约/关注
                                        mNoticeBean.setFollow(jArrayObject.optBoolean("doesFollow"));  //是/否关注
                                        mNoticeData.add(mNoticeBean);
                                    }

                                    // Redraws the rows from the adapter; the null check covers the
                                    // adapter not having been created yet.
                                    if (mNoticeAdapter != null){
                                        mNoticeAdapter.notifyDataSetChanged();
                                    }


                                }else {
                                    rvLiveNotice.setVisibility(View.GONE);
                                    tvNoNotice.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // This code is already on the UI thread, so runOnUiThread runs the
                                // view switch immediately.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvLiveNotice.setVisibility(View.GONE);
                                        tvNoNotice.setVisibility(View.VISIBLE);
                                    }
                                });
                            }

                        }
                    });

                }else{
                    response.close();
                    // Reuses the failure path with a null exception to dismiss the dialog and show
                    // the empty view.
                    onFailure(call, null);
                }
            }
        });
    }

    /**
     * Creates the adapter over mNoticeData and wires the row click and appointment click handlers;
     * followInit runs it before any request is made.
     */
    public void noticeInfo() {
        mNoticeAdapter = new LiveAppointAdapter(this, mNoticeData);
        rvLiveNotice.setAdapter(mNoticeAdapter);
        mNoticeAdapter.setOnItemClickListener(new LiveAppointAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the clicked entry by adapter position and passes its fields as extras to
                // ShopHomeAppointActivity.
                String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
                String liveCover = mNoticeData.get(position).getLiveCover();
                String orgIcon = mNoticeData.get(position).getAnchorIcon();
                String orgName = mNoticeData.get(position).getAnchorName();
                int appointmentCount = mNoticeData.get(position).getaCount();
                String liveTime = mNoticeData.get(position).getLiveTime();
                String liveSubject = mNoticeData.get(position).getLiveSubject();
                boolean isAppointment = mNoticeData.get(position).isAppointment();
                Intent intent = new Intent(LiveFollowNoticeActivity.this, ShopHomeAppointActivity.class);
                intent.putExtra("live_notice_id", liveNoticeId);
                intent.putExtra("live_cover", liveCover);
                intent.putExtra("org_icon", orgIcon);
                intent.putExtra("org_name", orgName);
                intent.putExtra("live_appointment_count", appointmentCount);
                intent.putExtra("live_time", liveTime);
                intent.putExtra("live_subject", liveSubject);
                intent.putExtra("live_is_appointment", isAppointment);
                startActivity(intent);
            }

            @Override
            public void onAppointClick(View view, int position) {
                String orgId = mNoticeData.get(position).getId();
                // A notice whose orgId equals the current org id gets a tip toast instead of an
                // appointment request.
                if (GlobalVar.org_id.equals(orgId)){
                    ToastUtils.showShort(LiveFollowNoticeActivity.this,getString(R.string.living_tip1));
                }else {
                    orgFollow(position);
                }
            }
        });
    }

    /**
     * Toggles the appointment for the notice at position by posting its liveNoticeId; only a
     * response whose code is 200 changes anything on screen.
     */
    public void orgFollow(final int position) {

        String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();

        FormBody body = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app.example/api/live/appointment/update")
                .post(body)
                .build();

        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {

                            try {
                                JSONObject jRootObject = new JSONObject(result);
                                // optInt gives 0 for a missing or non-numeric code, so that
                                // response is treated like any other code than 200 and ignored.
                                int nCode = jRootObject.optInt("code");
                                if (nCode == 200) {
                                    JSONObject dataObj = jRootObject.optJSONObject("data");
                                        // appointment 0 reports a cancellation and 1 a new
                                        // appointment; any other value shows no toast but still
                                        // reloads the list.
                                        int nAppoint = dataObj.optInt("appointment");
                                        if (nAppoint == 0) {
                                            ToastUtils.showShort(LiveFollowNoticeActivity.this, getString(R.string.live_play_appoint_cancel));
                                        } else if (nAppoint == 1) {
                                            ToastUtils.showShort(LiveFollowNoticeActivity.this, getString(R.string.live_play_appoint));
                                        }
                                        // Reloads from page 1, which clears the list first.
                                        mNPageNum = 1;
                                        getNoticeLiving();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }else{
                    // A non-success response is only closed; the list is not reloaded.
                    response.close();
                }
            }
        });
    }
}
