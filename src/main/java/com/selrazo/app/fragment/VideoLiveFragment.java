/*
 * Shows a two-column, paged list of live broadcasts fetched by a form POST, with pull-to-refresh,
 * keyword search and loading more when the user scrolls to the end. The view is inflated once and
 * cached, and liveInit wires up the grid, refresh, search, adapter and scroll listeners. Every
 * path that changes the page or keyword sets mPageNum and mLivingWords before calling
 * getLivingList. Responses are handled on the UI thread, where stale ones are dropped, page 1
 * replaces the shared mLivingData list and later pages append to it, and the adapter, which wraps
 * that same list, is notified.
 */
package com.selrazo.app.fragment;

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveMallAdapter;
import com.selrazo.app.bean.LiveMallBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LiveListActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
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
import org.json.JSONObject;

public class VideoLiveFragment extends BaseFragment {
    @BindView(R.id.rvVideoLive)
    public RecyclerView rvVideoLive;
    @BindView(R.id.tvNoLiving)
    public TextView tvNoLiving;
    @BindView(R.id.serLive)
    public SmartRefreshLayout serLive;
    @BindView(R.id.etVideoSearch)
    public EditText etVideoSearch;
    public LiveMallAdapter mLivingAdapter;
    /**
     * Backing list shared by reference with mLivingAdapter; it is only cleared or added to inside
     * getLivingList's UI-thread response handler.
     */
    public List<LiveMallBean> mLivingData = new ArrayList<>();
    /**
     * Scratch holder for the entry being parsed; each JSON entry gets a new instance, which is
     * then added to mLivingData.
     */
    public LiveMallBean mLBean;
    public View liveView;
    public boolean isPrepared;
    public boolean mHasLoadedOnce;
    /**
     * mTotal is the total count from the last response, mPageSize is fixed at 20 items per
     * request, and mPageNum is the 1-based page last requested.
     */
    public int mTotal,mPageSize=20,mPageNum=1;
    /**
     * One slot per grid span, allocated on the first scroll-state change and reused afterwards.
     */
    public int[] lastPositions;
    public int currentScrollState = -1;
    public StaggeredGridLayoutManager mLivingManager;
    public int lastVisibleItemPosition = -1;
    /**
     * Current search keyword, sent as orgName. Being static, it is shared by every instance of
     * this fragment and outlives view recreation, so onResume reloads with whatever keyword was
     * last set.
     */
    public static String mLivingWords="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once per fragment instance; later calls reuse the
        // cached view and skip setup, so the listeners are not registered twice.
        if (liveView == null) {
            liveView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_video_live, container, false);
            unbinder = ButterKnife.bind(this, liveView);
            liveInit();
            isPrepared = true;
            lazyLoad();
        }
        // A cached view may still be attached to the container from an earlier creation. A view
        // can have only one parent, so it is detached first, or adding it again would throw.
        ViewGroup parent = (ViewGroup) liveView.getParent();
        if (parent != null) {
            parent.removeView(liveView);
        }
        return liveView;
    }

    /**
     * 初始化ui
     */
    public void liveInit(){
        // Two columns stacked vertically; the span count also sets the size of lastPositions in
        // the scroll listener.
        mLivingManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvVideoLive.setLayoutManager(mLivingManager);
        //下拉刷新
        serLive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner stops at once and the reload runs one second later, guarded by
                // isAdded because the fragment may have been detached during the delay.
                serLive.finishRefresh();
                rvVideoLive.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            // Pull-to-refresh also clears the search keyword, unlike onResume.
                            mPageNum = 1;
                            mLivingWords = "";
                            getLivingList();
                        }
                    }
                }, 1000);
            }
        });

        etVideoSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按机构名关键字搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    mLivingWords = v.getText().toString().trim();
                    getLivingList();
                }
                // Returning false lets the editor's default action handling continue after the
                // search starts.
                return false;
            }
        });
        livingInfo();

        rvVideoLive.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mLivingManager.getChildCount();
                int totalItemCount = mLivingManager.getItemCount();
                if (lastPositions == null) {
                    lastPositions = new int[mLivingManager.getSpanCount()];
                }
                // Each span reports its own last visible position, so the maximum over both spans
                // is the real last visible item.
                mLivingManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition = Utils.findMax(lastPositions);
                // More is loaded only when the list has children, scrolling has come to rest, and
                // the last visible item is the final loaded one.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    // Total page count, rounded up: mTotal 45 with a page size of 20 gives
                    // ceil(2.25) = 3, so from page 1 the pages 2 and 3 can still be fetched.
                    int max = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    if (totalItemCount >= mPageSize) {//条目数不少于一页时才分页加载
                        if (mPageNum < max) {//如果总页数大于当前页码
                            mPageNum = mPageNum + 1;
                            getLivingList();
                            // Keeps the grid at the item the user reached while the next page is
                            // appended below it.
                            mLivingManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            // On the last page, this toast appears each time scrolling stops at
                            // the end.
                            ToastUtils.showShort1(getActivity(), getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume; the keyword is not reset here.
        mPageNum = 1;
        getLivingList();
    }
    /**
     * 获取正在直播数据
     */
    public void getLivingList() {
        // Page and keyword are captured at send time, so the response handler can tell whether
        // this request is still current.
        final int reqPage = mPageNum;
        final String reqWords = mLivingWords;
        // The progress dialog stays up until one of the callbacks dismisses it.
        Utils.showDialog(getActivity());
        RequestBody formBody = new FormBody.Builder()
                .add("orgName", mLivingWords)
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveapp.example/api/live/pub/broadcast/list")
                .post(formBody).build();
        // The call runs asynchronously and its callbacks run off the UI thread, so every view
        // change is posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No UI work is done once the fragment is detached, since getActivity may then
                // return null.
                if (!isAdded()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.dismissDialog();
                        rvVideoLive.setVisibility(View.GONE);
                        tvNoLiving.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the callback thread, before the work moves to the UI
                    // thread.
                    final String result = response.body().string();
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: page 3 is in flight when pull-to-refresh resets
                                // mPageNum to 1. Its reply has reqPage 3 > 1 and is dropped, while
                                // the page-1 reply passes.
                                try {
                                    // A response for an older keyword, or for a later page after a reset to page 1,
                                    // is ignored.
                                    if (reqPage > mPageNum || !reqWords.equals(mLivingWords)) {
                                        return;
                                    }
                                    // Page 1 replaces the list; any later page appends to what is
                                    // already loaded.
                                    if (mPageNum == 1) {
                                        mLivingData.clear();
                                    }
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optInt gives 0 when total is absent, which makes the page
                                    // count ceil(0 / 20) = 0, so no further page is requested.
                                    mTotal = jsonObject.optInt("total");
                                    // getInt throws if code is missing or not numeric, which lands
                                    // in the catch block and shows the empty state; the value
                                    // itself is not checked.
                                    int code = jsonObject.getInt("code");
                                    JSONArray dataArray = jsonObject.optJSONArray("data");
                                    // An empty or missing data array hides the grid and shows the
                                    // no-live message, even when a later page was being loaded.
                                    if (null != dataArray && dataArray.length() > 0) {
                                        rvVideoLive.setVisibility(View.VISIBLE);
                                        tvNoLiving.setVisibility(View.GONE);
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject obj = dataArray.getJSONObject(i);
                                            mLBean = new LiveMallBean();
                                            mLBean.setLiveId(obj.optString("orgId"));
                                            mLBean.setLiveNoticeId(obj.optString("liveNoticeId"));
                                            mLBean.setLiveViewCount(obj.optInt("onlineMemberNum"));
                                            mLBean.setLiveCover(obj.optString("frontCover"));
                                            mLBean.setAuthorName(obj.optString("orgName"));
                                            mLBean.setAnchorIcon(obj.optString("orgLogo"));
                                            mLBean.setLiveSubject(obj.optString("theme"));
                                            mLBean.setFollow(obj.optBoolean("doesFollow"));
                                            mLBean.setOrgType(obj.optInt("orgType"));
                                            mLivingData.add(mLBean);
                                        }
                                        // The adapter wraps mLivingData itself, so a full refresh
                                        // is enough to show the added items.
                                        if (mLivingAdapter != null) {
                                            mLivingAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        rvVideoLive.setVisibility(View.GONE);
                                        tvNoLiving.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any failure while parsing switches the screen to the empty
                                    // state.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rvVideoLive.setVisibility(View.GONE);
                                            tvNoLiving.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        });
                    }
                } else {
                    // Non-success responses are closed without reading the body and shown as the
                    // empty state.
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                            rvVideoLive.setVisibility(View.GONE);
                            tvNoLiving.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * 点击进入直播间
     */
    public void livingInfo() {
        // The adapter is created over the same list instance that getLivingList fills.
        mLivingAdapter = new LiveMallAdapter(getActivity(), mLivingData);
        rvVideoLive.setAdapter(mLivingAdapter);
        mLivingAdapter.setOnItemClickListener(new LiveMallAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes straight into mLivingData, so it has to match the adapter's
                // current contents.
                String roomId = mLivingData.get(position).getLiveId();
                String liveNoticeId = mLivingData.get(position).getLiveNoticeId();
                boolean isFollow = mLivingData.get(position).isFollow();
                String orgName = mLivingData.get(position).getAuthorName();
                String orgLogo = mLivingData.get(position).getAnchorIcon();
                int orgType = mLivingData.get(position).getOrgType();
                String liveSubject = mLivingData.get(position).getLiveSubject();
                String liveCover = mLivingData.get(position).getLiveCover();
                String debugText = "GlobalVar.org_id==" + GlobalVar.org_id + "roomId==" + roomId + "isLiving======" + isLiving;
                // Tapping the entry whose id matches GlobalVar.org_id only shows a tip.
                if (GlobalVar.org_id.equals(roomId)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip));
                } else {
                    // When isLiving equals 1, entry is blocked with a second tip.
                    if (isLiving==1){
                        ToastUtils.showShort(getActivity(), getString(R.string.living_tip2));
                    }else{
                        // Without a login, the item's fields are packed into a JSON string and
                        // passed to oneKeyLogin; a failure while building it is ignored.
                        if (!GlobalVar.isLogin){
                            try{
                                JSONObject jsonObject=new JSONObject();
                                jsonObject.put("roomId",roomId);
                                jsonObject.put("orgName",orgName);
                                jsonObject.put("orgLogo",orgLogo);
                                jsonObject.put("orgType",orgType);
                                jsonObject.put("liveSubject",liveSubject);
                                jsonObject.put("liveCover",liveCover);
                                jsonObject.put("liveNoticeId",liveNoticeId);
                                jsonObject.put("isFollow",isFollow);
                                String liveObj = jsonObject.toString();
                                oneKeyLoginUtil.oneKeyLogin(""+liveObj);
                            }catch (Exception e){
                            }
                        }else {
                            // Logged-in users open LiveListActivity with the notice id, the
                            // current page number and the tapped position.
                            Intent mIntent = new Intent(getActivity(), LiveListActivity.class);
                            mIntent.putExtra("live_notice_id", liveNoticeId);
                            mIntent.putExtra("live_page_num", mPageNum);
                            mIntent.putExtra("live_position", position);
                            startActivity(mIntent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Only marks the first load once the view is prepared and visible; the data itself is
        // fetched from onResume.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
        }
    }
}
