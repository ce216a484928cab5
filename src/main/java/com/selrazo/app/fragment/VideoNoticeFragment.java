/*
 * Shows a searchable, pull-to-refresh list of live-stream notices loaded page by page from a
 * server, and lets the user open a notice or book or cancel an appointment for it. onCreateView
 * inflates and binds the layout once, then liveInit sets up the layout manager, the adapter and
 * the refresh, search and scroll listeners. Every load goes through getNoticeLiving. It posts the
 * shared fields mNPageNum, mNPageSize and mNoticeWords, then on the UI thread either replaces or
 * extends mNoticeData, the list the adapter is built on. Refresh, search, resume, reaching the end
 * of the list and a successful appointment change each set those fields first and then call
 * getNoticeLiving.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveAppointAdapter;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.ShopHomeAppointActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoNoticeFragment extends BaseFragment {

    @BindView(R.id.rvLivingNotice)
    public RecyclerView rvLivingNotice;
    @BindView(R.id.tvNoNotice)
    public TextView tvNoNotice;
    @BindView(R.id.srlNotice)
    public SmartRefreshLayout srlNotice;
    @BindView(R.id.etVideoSearch)
    public EditText etVideoSearch;

    public LiveAppointAdapter mNoticeAdapter;
    public LiveAppointBean mNoticeBean;
    /**
     * Backing list for mNoticeAdapter. It is changed only inside the UI-thread runnable of
     * getNoticeLiving: cleared when page 1 arrives, appended to for later pages.
     */
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    public MyLinearLayoutManager mManager;
    /**
     * Item count from the server's "total" field. Together with mNPageSize it gives the page count
     * that the scroll listener checks before asking for another page.
     */
    public int mNTotal;
    public int mNPageSize = 20;
    /**
     * 1-based page to request. Refresh, search, resume and a successful appointment change reset
     * it to 1; only the scroll listener increments it.
     */
    public int mNPageNum = 1;
    /**
     * Both scroll fields are written only by the scroll listener and stay -1 until the first
     * scroll-state change.
     */
    public int currentScrollStateN = -1;//当前的滑动状态
    public int lastVisibleItemPositionN = -1;

    public View noticeView;
    /**
     * isPrepared turns true once the view is inflated and bound. lazyLoad needs it and sets
     * mHasLoadedOnce, so that method's body passes its guard at most once.
     */
    public boolean isPrepared;
    public boolean mHasLoadedOnce;
    /**
     * Keyword sent as the "orgName" form field. The search action sets it and pull-to-refresh
     * clears it.
     */
    public String mNoticeWords = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and initialised only on the first call. Later calls return
        // the same cached tree, so listeners and the adapter are never set up twice.
        if (noticeView == null) {
            noticeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_video_notice, container, false);
            unbinder = ButterKnife.bind(this, noticeView);
            liveInit();
            // Set before lazyLoad is called, because lazyLoad returns early while isPrepared is
            // false.
            isPrepared = true;
            lazyLoad();
        }
        // A View can have only one parent, so the cached tree is detached from its previous
        // container first. Adding it while it is still attached would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) noticeView.getParent();
        if (parent != null) {
            parent.removeView(noticeView);
        }
        return noticeView;
    }

    public void liveInit() {
        // Must run after ButterKnife.bind, since every step dereferences the bound views.
        mManager = new MyLinearLayoutManager(getActivity());
        rvLivingNotice.setLayoutManager(mManager);
        srlNotice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                /**
                 * 结束刷新动画,延迟后重新加载第一页
                 */
                srlNotice.finishRefresh();
                // The reload runs after 1000 ms and only if the fragment is still attached,
                // because getNoticeLiving calls getActivity(). The search box keeps its text even
                // though the keyword is cleared.
                rvLivingNotice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            mNPageNum = 1;
                            mNoticeWords = "";
                            getNoticeLiving();
                        }
                    }
                }, 1000);
            }
        });
        etVideoSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a load. Returning false leaves the
                // event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mNPageNum = 1;
                    mNoticeWords = v.getText().toString().trim();
                    getNoticeLiving();
                }
                return false;
            }
        });
        liveNoticeInfo();

        rvLivingNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollStateN = newState;
                int totalNum = mManager.getChildCount();
                int total = mManager.getItemCount();
                lastVisibleItemPositionN = mManager.findLastVisibleItemPosition();
                // The next page is considered only when the list is idle (state 0 is
                // SCROLL_STATE_IDLE), at least one child is laid out and the last adapter item is
                // visible.
                if (totalNum > 0) {
                    if (currentScrollStateN == 0 && lastVisibleItemPositionN >= total - 1) {
                        int count;
                        // Example: mNTotal 45 and mNPageSize 20 give ceil(2.25) = 3 pages. Pages 2
                        // and 3 load on successive scrolls to the end, and after that the
                        // home_bottom toast appears instead.
                        count = (int) Math.ceil(mNTotal * 1.0 / mNPageSize);
                        // With fewer than mNPageSize items in the adapter, for example 12,
                        // reaching the end does nothing, not even the toast.
                        if (total >= mNPageSize) {
                            if (mNPageNum < count) {
                                // The page is incremented before the call so that getNoticeLiving
                                // sends and captures the new number. The list is then held at the
                                // last visible item while rows are appended.
                                ++mNPageNum;
                                getNoticeLiving();
                                mManager.scrollToPosition(lastVisibleItemPositionN);
                            } else {
                                ToastUtils.showShort1(getActivity(), getString(R.string.home_bottom));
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
        // Reloads page 1 every time the fragment resumes, keeping the current keyword.
        mNPageNum = 1;
        getNoticeLiving();
    }

    /**
     * 获取直播预告列表
     */
    @Override
    public void getNoticeLiving() {
        // Page and keyword are captured at send time so the callback can compare them with the
        // fields as they stand when the reply arrives.
        final int reqPage = mNPageNum;
        final String reqWords = mNoticeWords;
        // Each callback path dismisses the progress dialog: on failure, on success before parsing,
        // and on a non-success status inside the UI runnable.
        Utils.showDialog(getActivity());
        RequestBody body = new FormBody.Builder()
                .add("orgName", mNoticeWords)
                .add("pageNum", String.valueOf(mNPageNum))
                .add("pageSize", String.valueOf(mNPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.appserver.example/api/live/pub/notice/list")
                .post(body)
                .build();
        // Callbacks run on an OkHttp background thread. The views and mNoticeData are touched only
        // inside runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read off the UI thread. The empty catch around the posting
                    // swallows any exception raised while handing the work to the UI thread.
                    final String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A response for an older keyword, or for a later page after a reset to page 1,
                                        // is ignored.
                                        if (reqPage > mNPageNum || !reqWords.equals(mNoticeWords)) {
                                            return;
                                        }
                                        // Page 1 replaces the list; later pages append to it.
                                        if (mNPageNum == 1) {
                                            mNoticeData.clear();
                                        }
                                        JSONObject object = new JSONObject(result);
                                        // optInt gives 0 when "total" is missing. The page count
                                        // is then 0, so reaching the end shows the bottom toast
                                        // rather than loading more.
                                        mNTotal = object.optInt("total");
                                        // getInt throws if "code" is absent or not a number.
                                        // Control then goes to the catch below, which shows the
                                        // empty view.
                                        int code = object.getInt("code");
                                        JSONArray ary = object.optJSONArray("data");
                                        // A missing or empty "data" array hides the list and shows
                                        // tvNoNotice, whatever the page number.
                                        if (ary != null && ary.length() > 0) {
                                            rvLivingNotice.setVisibility(View.VISIBLE);
                                            tvNoNotice.setVisibility(View.GONE);
                                            for (int i = 0; i < ary.length(); i++) {
                                                JSONObject jsonObject = ary.getJSONObject(i);
                                                // Each row gets a fresh bean; mNoticeBean only ever
                                                // points at the latest one.
                                                mNoticeBean = new LiveAppointBean();
                                                mNoticeBean.setId(jsonObject.optString("orgId"));
                                                mNoticeBean.setOrgType(jsonObject.optInt("orgType"));
                                                mNoticeBean.setLiveNoticeId(jsonObject.optString("liveNoticeId"));
                                                mNoticeBean.setAnchorIcon(jsonObject.optString("orgLogo"));
                                                mNoticeBean.setAnchorName(jsonObject.optString("orgName"));
                                                mNoticeBean.setaStatus(jsonObject.optInt("status"));
                                                mNoticeBean.setLiveCover(jsonObject.optString("frontCover"));
                                                mNoticeBean.setLiveTime(jsonObject.optString("startTime"));
                                                mNoticeBean.setLiveSubject(jsonObject.optString("theme"));
                                                mNoticeBean.setaCount(jsonObject.optInt("appointmentNum"));
                                                mNoticeBean.setAppointment(jsonObject.optBoolean("doesAppointment"));
                                                mNoticeBean.setFollow(jsonObject.optBoolean("doesFollow"));//关注功能
                                                mNoticeData.add(mNoticeBean);
                                            }
                                            if (mNoticeAdapter != null) {
                                                mNoticeAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            rvLivingNotice.setVisibility(View.GONE);
                                            tvNoNotice.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                rvLivingNotice.setVisibility(View.GONE);
                                                tvNoNotice.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // A non-success status closes the response without reading it and shows the
                    // empty view. There is no isAdded check on this path, and any exception from
                    // posting is swallowed by the empty catch.
                    response.close();
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.dismissDialog();
                                rvLivingNotice.setVisibility(View.GONE);
                                tvNoNotice.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * 直播预告列表适配器
     */
    public void liveNoticeInfo() {
        // The adapter is built on mNoticeData, the list getNoticeLiving fills. Both click handlers
        // read the bean at the clicked position from that same list.
        mNoticeAdapter = new LiveAppointAdapter(getActivity(), mNoticeData);
        rvLivingNotice.setAdapter(mNoticeAdapter);
        mNoticeAdapter.setOnItemClickListener(new LiveAppointAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
                String liveCover = mNoticeData.get(position).getLiveCover();
                String anchorIcon = mNoticeData.get(position).getAnchorIcon();
                String anchorName = mNoticeData.get(position).getAnchorName();
                String mecId = mNoticeData.get(position).getId();
                int orgType = mNoticeData.get(position).getOrgType();
                int live_appointment_count = mNoticeData.get(position).getaCount();
                String live_time = mNoticeData.get(position).getLiveTime();
                String live_subject = mNoticeData.get(position).getLiveSubject();
                boolean live_is_appointment = mNoticeData.get(position).isAppointment();
                // Copies ten fields of the clicked bean into intent extras under the string keys
                // below.
                Intent intent = new Intent(getActivity(), ShopHomeAppointActivity.class);
                intent.putExtra("live_notice_id", liveNoticeId);
                intent.putExtra("live_cover", liveCover);
                intent.putExtra("org_icon", anchorIcon);
                intent.putExtra("org_name", anchorName);
                intent.putExtra("mec_id", mecId);
                intent.putExtra("org_type", orgType);
                intent.putExtra("live_appointment_count", live_appointment_count);
                intent.putExtra("live_time", live_time);
                intent.putExtra("live_subject", live_subject);
                intent.putExtra("live_is_appointment", live_is_appointment);
                startActivity(intent);
            }

            @Override
            public void onAppointClick(View view, int position) {
                // Booking requires login. A guest is sent to oneKeyLoginUtil with the tag
                // "noticeLive" and nothing is booked.
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("noticeLive");
                    return;
                }
                String mecId = mNoticeData.get(position).getId();
                // A notice whose id equals GlobalVar.org_id is not sent to the server; the
                // living_tip1 toast is shown instead.
                if (GlobalVar.org_id.equals(mecId)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip1));
                } else {
                    orgFollow(position);
                }
            }
        });
    }

    /**
     * 直播预约/取消预约
     */
    public void orgFollow(int position) {
        // Booking and cancelling use one request: only liveNoticeId is sent, and the reply's
        // data.appointment tells which of the two happened.
        String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
        RequestBody body = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.appserver.example/api/live/appointment/update")
                .post(body)
                .build();
        // This request shows no progress dialog, so a failure needs no dismissal and passes
        // without feedback.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        int code = object.optInt("code");
                                        // Only a body code of 200 counts. Any other code, like a
                                        // non-success HTTP status, leaves the list as it is.
                                        if (code == 200) {
                                            JSONObject jsonData = object.optJSONObject("data");
                                            int appointment = jsonData.optInt("appointment");
                                            // appointment 0 shows the cancel toast and 1 the
                                            // booked toast. Any other value shows no toast but
                                            // still triggers the reload.
                                            switch (appointment) {
                                                case 0://取消预约
                                                    ToastUtils.showShort(getActivity(), getString(R.string.live_play_appoint_cancel));
                                                    break;
                                                case 1://预约
                                                    ToastUtils.showShort(getActivity(), getString(R.string.live_play_appoint));
                                                    break;
                                            }
                                            // Page 1 is reloaded with the current keyword so the
                                            // changed appointment is redrawn from server data.
                                            mNPageNum = 1;
                                            getNoticeLiving();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // isVisible comes from BaseFragment. Once the view is prepared and visible, the body only
        // sets mHasLoadedOnce.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }
}
