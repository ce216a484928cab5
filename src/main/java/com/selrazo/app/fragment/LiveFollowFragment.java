/*
 * Shows the live streams of followed organisations in three lists: a top grid of up to four
 * current streams, a paged bottom grid of the rest, and a horizontal row of up to five upcoming
 * streams that can be booked. onCreateView binds the views and calls livingInit, which sets the
 * layout managers, installs the scroll-to-bottom pager, the search box and pull-to-refresh, and
 * sends the first top and notice requests. Each request is an OkHttp POST carrying the stored
 * bearer token, and each response is parsed into a bean list on the UI thread. The top response
 * decides whether the bottom list is fetched at all. mPageNum, mTotal and mLivingWords are shared
 * by the top and bottom requests, so search and refresh reset mPageNum to 1 before reloading, and
 * item taps open play, list or booking screens with the row's fields as Intent extras.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveFollowAdapter;
import com.selrazo.app.adapter.LiveFollowAppointAdapter;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.bean.LiveMallBean;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.ui.FollowOrgActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LiveFollowNoticeActivity;
import com.selrazo.app.ui.LiveListActivity;
import com.selrazo.app.ui.LiveMallActivity;
import com.selrazo.app.ui.LivePlayActivity;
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

/**
 * 介绍：直播关注页面
 */
public class LiveFollowFragment extends BaseFragment {

    /**
     * These views are injected by ButterKnife.bind in onCreateView, so they stay null until that
     * call, and every method that touches them must run after it.
     */
    @BindView(R.id.rv_live_mall_all) public RecyclerView rvLiveMallAll;
    @BindView(R.id.rv_top_live_mall) public RecyclerView rvTopLiveMall;
    @BindView(R.id.rv_live_notice) public RecyclerView rvLiveNotice;
    @BindView(R.id.tv_nolive) public TextView tvNoLiving;
    @BindView(R.id.tv_no_notice) public TextView tvNoNotice;
    @BindView(R.id.ll_no_living) public LinearLayout llNoLiving;
    @BindView(R.id.ll_notice) public LinearLayout llNotice;
    @BindView(R.id.tv_nolive_tip) public TextView tvNoLivingTip;
    @BindView(R.id.img_living_icon) public ImageView imgLivingIcon;
    @BindView(R.id.et_video_search) public EditText etVideoSearch;
    @BindView(R.id.nsv_living) public NestedScrollView nsvLiving;
    @BindView(R.id.ser_live_follow) public SmartRefreshLayout serLiveFollow;
    public View mLiveView;
    /**
     * The item count of this manager is the pager's measure of how many bottom rows are already
     * loaded.
     */
    public StaggeredGridLayoutManager mLivingManager;
    public StaggeredGridLayoutManager mTopLivingManager;
    public MyLinearLayoutManager mManager;
    /**
     * Like mLiveItemBean below, this field is overwritten on every parsed row, so after a response
     * it holds only the last row's JSON.
     */
    public String mLiveBean;//直播页面item数据
    public LiveItemBean mLiveItemBean;//直播页面item数据
    public LiveFollowAdapter mTopLivingAdapter;
    /**
     * Backing list of the top adapter, cleared and refilled on each top response; getNoticeLiving
     * also reads it, and shows no notices while it is empty.
     */
    public List<LiveMallBean> mLivingTopData = new ArrayList<>();
    public LiveMallBean mTopLBean;
    public LiveFollowAdapter mLivingAdapter;
    /**
     * Backing list of the bottom adapter. Page 1 replaces its contents and later pages append to
     * it, so it grows by up to 20 rows per page.
     */
    public List<LiveMallBean> mLivingData = new ArrayList<>();
    public LiveMallBean mLBean;
    /**
     * Page size of the bottom request, and also the threshold the pager compares the loaded item
     * count against.
     */
    public int mPageSize = 20;
    /**
     * 1-based page index shared by the top and bottom requests. The pager raises it, and search
     * and refresh set it back to 1.
     */
    public int mPageNum = 1;
    /**
     * Set from the "total" field of both the top and bottom responses (0 when the field is
     * missing), and read to decide whether a bottom list exists and how many pages it has.
     */
    public int mTotal;
    public int lastVisibleItemPosition = -1;
    /**
     * Search keyword sent as orgNameOrTheme. The empty string means no filter, and the empty or
     * non-empty test also drives which sections are visible.
     */
    public String mLivingWords = "";
    public LiveFollowAppointAdapter mNoticeAdapter;
    public LiveAppointBean mNoticeBean;
    /**
     * Backing list of the upcoming-stream row, cleared on each notice response. orgFollow reads it
     * by adapter position.
     */
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mLiveView = inflater.inflate(R.layout.fragment_mall_follow, container, false);
        // The binding must happen before livingInit, which immediately uses the bound views.
        unbinder = ButterKnife.bind(this, mLiveView);

        //--开始加载--
        livingInit();
        return mLiveView;
    }

    /**
     * 商城3查看全部，点击事件
     */
    @OnClick(R.id.rl_all_living)
    public void rlAllLiving() {
        // Opens the full list of followed organisations. Nothing is passed along.
        startActivity(new Intent(getActivity(), FollowOrgActivity.class));
    }

    /**
     * 商城3查看全部，点击事件
     */
    @OnClick(R.id.rl_all_notice)
    public void rlAllNotice() {
        // Opens the full list of upcoming streams of followed organisations. Nothing is passed
        // along.
        startActivity(new Intent(getActivity(), LiveFollowNoticeActivity.class));
    }

    /**
     * 跳转到全部直播-点击事件
     */
    @OnClick(R.id.toView)
    public void toView() {
        // Opens the all-streams screen and finishes the host activity. Any exception, for example
        // a null activity after detach, is swallowed, so the tap then does nothing.
        try {
            startActivity(new Intent(getActivity(), LiveMallActivity.class));
            getActivity().finish();
        } catch (Exception e) {
        }
    }

    /**
     * 启动加载
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * 初始化相关
     */
    public void livingInit() {

        // Glide is tied to the fragment, so the load is dropped when the fragment goes away.
        Glide.with(LiveFollowFragment.this)
                .load(R.mipmap.live_living_red)
                .into(imgLivingIcon);
        //查询全部瀑布流布局
        mLivingManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two columns, vertical; the top grid uses the same shape so both lists look alike.
        rvLiveMallAll.setLayoutManager(mLivingManager);//这里用线性宫格显示 类似于grid view
        //查询置顶瀑布流布局
        mTopLivingManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvTopLiveMall.setLayoutManager(mTopLivingManager);//这里用线性宫格显示 类似于grid view
        //预约列表横向布局
        mManager = new MyLinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);//这里用线性显示 类似于listview
        // Upcoming streams scroll sideways in one row.
        rvLiveNotice.setLayoutManager(mManager);

        //底部直播字段相关加载
        {
            // The bottom adapter is attached to the still-empty mLivingData here, so later bottom
            // responses only need notifyDataSetChanged. The top and notice adapters are created
            // only once data arrives.
            livingOrgInfo();
            // Paging is driven by the outer NestedScrollView rather than the RecyclerView, since
            // the grid sits inside the scroll view and scrolls with it.
            nsvLiving.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    try {
                        //定义查询的数据
                        int lastPosition = mLivingManager.getItemCount();
                        // True only at the exact bottom: the largest scrollY is the child height
                        // minus the viewport height, e.g. 3000 − 1800 = 1200. The inner count test
                        // adds 4 for the rows the top grid shows. After page 1 of 20 rows the
                        // bottom grid holds 16, and 16 + 4 = 20 passes, while a short first page
                        // of 9 rows gives 5 + 4 = 9 and never loads more.
                        if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
                            //计算当前所加载页面条数
                            int pageCount = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                            //判断是否可加载数据
                            if(lastPosition + 4 >= mPageSize)
                            {
                                // pageCount is the ceiling of total over page size: with mTotal 45
                                // and size 20, 45 / 20 = 2.25 rounds up to 3, so pages 2 and 3 can
                                // still be fetched and a fourth bottom-out shows the end toast.
                                if(mPageNum < pageCount)
                                {
                                    //当前最大条数小于数据库条数，可继续加载
                                    ++mPageNum;
                                    // mPageNum is raised first because the request reads it when
                                    // it is built. The call is asynchronous, so new rows arrive
                                    // later.
                                    getBottomLivingList();
                                    // This runs at once, before the new page has arrived, so it
                                    // acts on the rows already in the grid.
                                    mLivingManager.scrollToPosition(lastVisibleItemPosition);//加载后自动定位显示现在所在的位置
                                }
                                else {
                                    // Shown on each bottom-out once the last page is loaded.
                                    ToastUtils.showShort(getActivity(),getString(R.string.home_bottom));
                                }
                            }
                        }

                    } catch (Exception e){

                    }
                }
            });
        }
        //进入页面直接执行顶部列表
        getTopLivingList();

        //直播搜索框
        etVideoSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the search action is handled; other editor actions fall through to the false
            // return.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索键按下时做出响应
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    //获取EditText的内容
                    mLivingWords = v.getText().toString().trim();
                    //判断传入文字给出查询
                    mPageNum = 1;
                    // Only the top list is requested directly; the bottom list follows from the
                    // top response when its total exceeds 4.
                    getTopLivingList();

                    //判断文字时显示快扫
                    if (Utils.isNotEmptyStr(mLivingWords)){
                        // The upcoming-stream section is hidden while a keyword is set, and
                        // clearing the box and searching again brings it back.
                        llNotice.setVisibility(View.GONE);
                    }else{
                        llNotice.setVisibility(View.VISIBLE);
                    }

                }
                // Returning false reports the action as not consumed, so the system's default
                // handling for it still runs.
                return false;
            }
        });

        //SmartRefreshLayout下拉刷新
        serLiveFollow.scrollTo(0, 0);
        // Pull-to-refresh reloads from page 1 with the current keyword kept.
        serLiveFollow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed at once. The reload itself runs 1000 ms later and shows
                // its own dialog.
                serLiveFollow.finishRefresh();
                rvLiveMallAll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment can be detached during the delay; without this check
                        // getActivity would return null inside the request.
                        if(LiveFollowFragment.this.isAdded()) {
                            mPageNum = 1;
                            getTopLivingList();
                        }
                    }
                },1000);
            }
        });

        // The notice request runs alongside the first top request, and its result is ordered
        // against the top list as noted in getNoticeLiving.
        getNoticeLiving();
    }

    /**
     * 获取顶部正在直播列表(最多显示四个)
     */
    public void getTopLivingList() {
        // The loading dialog is dismissed on a successful or failed response and in onFailure, so
        // every finished call ends it.
        Utils.showDialog(getActivity());
        // pageSize 4 is what caps the top grid at four cards. Page 1 of this request is the same
        // first four rows that the bottom request skips.
        RequestBody body = new FormBody.Builder()
                .add("orgNameOrTheme",mLivingWords)
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(4))
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.livetest.example/api/live/follow/live/list")
                .post(body)
                .build();
        // enqueue runs the callback on an OkHttp worker thread, so all view work is posted to the
        // UI thread.
        JCBApplication.client.newCall(request).enqueue(new Callback(){
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    Utils.dismissDialog();
                    // string() reads the whole body and closes it, and it can be called only once
                    // per response.
                    final String result = response.body().string();
                    final Activity activity = getActivity();
                    // A null activity means the fragment is no longer attached; the result is then
                    // dropped and no view is touched.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The list is cleared before parsing so that a refresh or search
                                // replaces the old cards instead of adding to them.
                                mLivingTopData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                mTotal = jsonObject.optInt("total");
                                // getInt throws when "code" is absent, which sends the response to
                                // the catch block and shows the empty top state.
                                int calendarCode = jsonObject.getInt("code");
                                JSONArray liveData = jsonObject.optJSONArray("data");
                                // A missing or empty "data" array switches to the no-stream view.
                                // Even then the bottom block below still runs, with mTotal most
                                // likely 0.
                                if (liveData != null && liveData.length() > 0) {
                                    rvTopLiveMall.setVisibility(View.VISIBLE);
                                    llNoLiving.setVisibility(View.GONE);
                                    for (int i = 0; i < liveData.length(); i++) {
                                        JSONObject livingObj = liveData.getJSONObject(i);
                                        mLiveBean = livingObj.toString();
                                        //获取基本信息
                                        mLiveItemBean = new Gson().fromJson(livingObj.toString(), LiveItemBean.class);
                                        //加载组织bean类
                                        mTopLBean = new LiveMallBean();
                                        // optString yields "" and optInt yields 0 for missing
                                        // keys, so a sparse row still produces a bean.
                                        mTopLBean.setLiveId(livingObj.optString("orgId"));//机构id
                                        mTopLBean.setLiveNoticeId(livingObj.optString("liveNoticeId"));//直播id
                                        mTopLBean.setLiveViewCount(livingObj.optInt("onlineMemberNum"));
                                        mTopLBean.setLiveCover(livingObj.optString("frontCover"));//机构封面
                                        mTopLBean.setAuthorName(livingObj.optString("orgName"));//机构名
                                        mTopLBean.setAnchorIcon(livingObj.optString("orgLogo"));//机构图标
                                        mTopLBean.setLiveSubject(livingObj.optString("theme"));
                                        // Every row is flagged as followed. For bottom rows this
                                        // flag is later sent as live_is_follow.
                                        mTopLBean.setFollow(true);//关注
                                        mTopLBean.setOrgType(livingObj.optInt("orgType"));//点击头像是否跳转，跳转目标是组织空间还是展厅(0/1)
                                        mLivingTopData.add(mTopLBean);
                                    }
                                    // A new adapter is built on each response, and it reads
                                    // mLivingTopData at tap time.
                                    topLivingOrgInfo();
                                    if (mNoticeData.isEmpty()) {
                                        getNoticeLiving();
                                    }
                                } else {
                                    rvTopLiveMall.setVisibility(View.GONE);
                                    llNoLiving.setVisibility(View.VISIBLE);
                                }
                                //加载
                                if (mTotal > 4) {
                                    // The bottom list is fetched only when the total exceeds the
                                    // top grid's four. With total 7, page 1 of 20 comes back and
                                    // rows 4 to 6 become three bottom cards.
                                    rvLiveMallAll.setVisibility(View.VISIBLE);
                                    getBottomLivingList();
                                } else if (mLivingAdapter != null) {
                                    // With four or fewer results, bottom rows left from an
                                    // earlier, larger result are removed. For example, a search
                                    // that narrows the list to 3 empties the grid.
                                    mLivingData.clear();
                                    mLivingAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvTopLiveMall.setVisibility(View.GONE);
                                        llNoLiving.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // The response is closed so its connection is released, since the body is
                    // never read on this path.
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                            rvTopLiveMall.setVisibility(View.GONE);
                            llNoLiving.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
            // On a network failure only the dialog is dismissed, and the views keep their previous
            // state.
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Utils.dismissDialog();
            }
        });
    }

    /**
     * 获取底部正在直播列表(>4算加载)
     */
    public void getBottomLivingList() {
        // Same endpoint as the top list, but with page size 20, no loading dialog and no
        // Accept-Encoding header.
        RequestBody body = new FormBody.Builder()
                .add("orgNameOrTheme",mLivingWords)
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.livetest.example/api/live/follow/live/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback(){
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    final String result = response.body().string();
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only page 1 replaces the list; later pages append after what the
                                // pager has already loaded.
                                if (mPageNum == 1) {
                                    mLivingData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // The total is refreshed here too, so the pager's page count
                                // follows the latest response.
                                mTotal = jsonObject.optInt("total");
                                int calendarCode = jsonObject.getInt("code");
                                JSONArray liveData = jsonObject.optJSONArray("data");
                                if (liveData != null && liveData.length() > 0) {
                                    rvLiveMallAll.setVisibility(View.VISIBLE);
                                    tvNoLiving.setVisibility(View.GONE);
                                    // On page 1 it starts at index 4, so the first four entries
                                    // are skipped. Those are the same four that the top grid
                                    // already shows from its pageSize 4 request.
                                    for (int i = (mPageNum == 1 ? 4 : 0); i < liveData.length(); i++) {
                                        JSONObject livingObj = liveData.getJSONObject(i);
                                        mLiveBean = livingObj.toString();
                                        //获取基本信息
                                        mLiveItemBean = new Gson().fromJson(livingObj.toString(), LiveItemBean.class);
                                        //加载组织bean类
                                        mLBean = new LiveMallBean();
                                        mLBean.setLiveId(livingObj.optString("orgId"));//机构id
                                        mLBean.setLiveNoticeId(livingObj.optString("liveNoticeId"));//直播id
                                        mLBean.setLiveViewCount(livingObj.optInt("onlineMemberNum"));
                                        mLBean.setLiveCover(livingObj.optString("frontCover"));//机构封面
                                        mLBean.setAuthorName(livingObj.optString("orgName"));//机构名
                                        mLBean.setAnchorIcon(livingObj.optString("orgLogo"));//机构图标
                                        mLBean.setLiveSubject(livingObj.optString("theme"));
                                        mLBean.setFollow(true);//关注
                                        mLBean.setOrgType(livingObj.optInt("orgType"));//点击头像是否跳转，跳转目标是组织空间还是展厅(0/1)
                                        mLivingData.add(mLBean);
                                    }
                                    // The adapter is created in livingInit before any request, so
                                    // this is normally non-null.
                                    if (mLivingAdapter != null) {
                                        mLivingAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty response hides the grid and shows the no-stream
                                    // text on any page.
                                    rvLiveMallAll.setVisibility(View.GONE);
                                    tvNoLiving.setVisibility(View.VISIBLE);
                                    // With no keyword the tip is always shown. With a keyword it
                                    // is GONE when notices exist and INVISIBLE, which keeps its
                                    // space, when there are none.
                                    if(!Utils.isNotEmptyStr(mLivingWords)){
                                        tvNoLivingTip.setVisibility(View.VISIBLE);
                                    }else{
                                        if (mNoticeData != null && mNoticeData.size() > 0) {
                                            tvNoLivingTip.setVisibility(View.GONE);
                                        } else {
                                            tvNoLivingTip.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvLiveMallAll.setVisibility(View.GONE);
                                        tvNoLiving.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rvLiveMallAll.setVisibility(View.GONE);
                            tvNoLiving.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
            // Failures are ignored here, so the grid keeps its current rows.
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * 获取即将直播列表（5个）
     */
    @Override
    public void getNoticeLiving() {
        // This request is fixed at page 1 with five rows and an empty orgName, so the search
        // keyword and mPageNum never affect it.
        RequestBody body = new FormBody.Builder()
                .add("orgName", "")
                .add("pageNum", String.valueOf(1))
                .add("pageSize", String.valueOf(5))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.livetest.example/api/live/follow/notice/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared first so that a re-request after booking or cancelling
                                // replaces the row.
                                mNoticeData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing "code" throws and leads to the no-notice view.
                                int calendarCode = jsonObject.getInt("code");
                                JSONArray liveData = jsonObject.optJSONArray("data");
                                // Notices are shown only when mLivingTopData is also non-empty.
                                // The top list response requests the notices again when none are
                                // held yet, so the order of the two responses does not matter.
                                if (liveData != null && liveData.length() > 0 && mLivingTopData != null && mLivingTopData.size() > 0) {
                                    rvLiveNotice.setVisibility(View.VISIBLE);
                                    tvNoNotice.setVisibility(View.GONE);
                                    for (int i = 0; i < liveData.length(); i++) {
                                        JSONObject livingObj = liveData.getJSONObject(i);
                                        //加载组织bean类
                                        mNoticeBean = new LiveAppointBean();
                                        mNoticeBean.setId(livingObj.optString("orgId"));
                                        mNoticeBean.setOrgType(livingObj.optInt("orgType"));
                                        mNoticeBean.setLiveNoticeId(livingObj.optString("liveNoticeId"));
                                        mNoticeBean.setAnchorIcon(livingObj.optString("orgLogo"));
                                        mNoticeBean.setAnchorName(livingObj.optString("orgName"));
                                        mNoticeBean.setaStatus(livingObj.optInt("status"));
                                        mNoticeBean.setLiveCover(livingObj.optString("frontCover"));
                                        mNoticeBean.setLiveTime(livingObj.optString("startTime"));
                                        mNoticeBean.setLiveSubject(livingObj.optString("theme"));
                                        mNoticeBean.setaCount(livingObj.optInt("appointmentNum"));
                                        mNoticeBean.setAppointment(livingObj.optBoolean("doesAppointment"));
                                        mNoticeBean.setFollow(true);//关注
                                        mNoticeData.add(mNoticeBean);
                                    }
                                    // This only ever turns the section on; hiding it is left to
                                    // the search handler.
                                    if (mNoticeData != null && mNoticeData.size() > 0) {
                                        llNotice.setVisibility(View.VISIBLE);
                                    }
                                    // A fresh adapter is built on each response, with click
                                    // handlers bound to mNoticeData.
                                    noticeInfo();
                                } else {
                                    rvLiveNotice.setVisibility(View.GONE);
                                    tvNoNotice.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvLiveNotice.setVisibility(View.GONE);
                                        tvNoNotice.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rvLiveNotice.setVisibility(View.GONE);
                            tvNoNotice.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            // Network failures leave the notice row unchanged.
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    //根据获取的数据更新Item数据（顶部）
    public void topLivingOrgInfo() {
        // Replaces any earlier top adapter. The click listener looks rows up in mLivingTopData by
        // the tapped position.
        mTopLivingAdapter = new LiveFollowAdapter(getActivity(), mLivingTopData);
        rvTopLiveMall.setAdapter(mTopLivingAdapter);
        mTopLivingAdapter.setOnItemClickListener(new LiveFollowAdapter.onRecycleViewItemClick(){
            @Override
            public void onItemClick(View view, int position) {
                // Of the values read here, only orgId and liveNoticeId are used, along with the
                // page and position.
                String orgId = mLivingTopData.get(position).getLiveId();
                String liveNoticeId = mLivingTopData.get(position).getLiveNoticeId();
                boolean isFollow = mLivingTopData.get(position).isFollow();
                String orgName = mLivingTopData.get(position).getAuthorName();
                String orgLogo = mLivingTopData.get(position).getAnchorIcon();
                int orgType = mLivingTopData.get(position).getOrgType();
                String theme = mLivingTopData.get(position).getLiveSubject();
                String frontCover = mLivingTopData.get(position).getLiveCover();
                //获取orgId
                if(GlobalVar.org_id.equals(orgId)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip));
                }else if(isLiving == 1){//正在直播层直播点击提示
                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip2));
                } else{
                    if(!GlobalVar.isLogin){
                        // When not logged in, the tap ends after calling oneKeyLogin with the tag
                        // "live", and no screen is opened.
                        oneKeyLoginUtil.oneKeyLogin("live");
                    }else{
                        // The top grid opens the list screen, not the player. It passes the notice
                        // id, the current page, the 0–3 position in the top grid and a marker
                        // extra.
                        Intent intent = new Intent(getActivity(), LiveListActivity.class);
                        intent.putExtra("live_notice_id", liveNoticeId);
                        intent.putExtra("live_page_num", mPageNum);
                        intent.putExtra("live_position", position);
                        intent.putExtra("live_follow_list", "live_follow_list");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //根据获取的数据更新Item数据
    public void livingOrgInfo() {
        // Created over the still-empty mLivingData, and each bottom response fills it in place.
        mLivingAdapter = new LiveFollowAdapter(getActivity(), mLivingData);
        rvLiveMallAll.setAdapter(mLivingAdapter);
        mLivingAdapter.setOnItemClickListener(new LiveFollowAdapter.onRecycleViewItemClick(){
            @Override
            public void onItemClick(View view, int position) {
                String orgId = mLivingData.get(position).getLiveId();
                String liveNoticeId = mLivingData.get(position).getLiveNoticeId();
                boolean isFollow = mLivingData.get(position).isFollow();
                String orgName = mLivingData.get(position).getAuthorName();
                String orgLogo = mLivingData.get(position).getAnchorIcon();
                int orgType = mLivingData.get(position).getOrgType();
                String theme = mLivingData.get(position).getLiveSubject();
                String frontCover = mLivingData.get(position).getLiveCover();
                //获取orgId
                if(GlobalVar.org_id.equals(orgId)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip));
                }else if(isLiving == 1){//正在直播层直播点击提示
                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip2));
                } else {
                    if(!GlobalVar.isLogin){
                        oneKeyLoginUtil.oneKeyLogin("live");
                    }else{
                        // The bottom grid opens the player directly and forwards the row's
                        // organisation, theme, cover, notice id and follow flag.
                        Intent intent = new Intent(getActivity(), LivePlayActivity.class);
                        intent.putExtra("mec_id", orgId);
                        intent.putExtra("org_name", orgName);
                        intent.putExtra("org_icon", orgLogo);
                        intent.putExtra("org_type", orgType);//点击头像是否跳转，跳转目标是组织空间还是展厅(0/1)
                        intent.putExtra("live_subject", theme);
                        intent.putExtra("live_cover", frontCover);
                        intent.putExtra("live_notice_id", liveNoticeId);
                        intent.putExtra("live_is_follow", isFollow);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //根据获取的数据更新Item数据
    public void noticeInfo() {
        // Replaces any earlier notice adapter; both handlers read mNoticeData by position.
        mNoticeAdapter = new LiveFollowAppointAdapter(getActivity(), mNoticeData);
        rvLiveNotice.setAdapter(mNoticeAdapter);
        mNoticeAdapter.setOnItemClickListener(new LiveFollowAppointAdapter.onRecycleViewItemClick(){
            @Override
            public void onItemClick(View view, int position) {
                //获取参数
                String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
                String cover = mNoticeData.get(position).getLiveCover();
                String orgIcon = mNoticeData.get(position).getAnchorIcon();
                String orgName = mNoticeData.get(position).getAnchorName();
                String orgId = mNoticeData.get(position).getId();
                int orgType = mNoticeData.get(position).getOrgType();
                int appointNum = mNoticeData.get(position).getaCount();
                String time = mNoticeData.get(position).getLiveTime();
                String theme = mNoticeData.get(position).getLiveSubject();
                boolean isAppoint = mNoticeData.get(position).isAppointment();
                //跳转
                Intent intent = new Intent(getActivity(), ShopHomeAppointActivity.class);
                intent.putExtra("live_notice_id", liveNoticeId);
                intent.putExtra("live_cover", cover);
                intent.putExtra("org_icon", orgIcon);
                intent.putExtra("org_name", orgName);
                intent.putExtra("mec_id", orgId);
                intent.putExtra("org_type", orgType);
                intent.putExtra("live_appointment_count", appointNum);
                intent.putExtra("live_time", time);
                intent.putExtra("live_subject", theme);
                intent.putExtra("live_is_appointment", isAppoint);
                startActivity(intent);

            }

            //预约或取消预约
            @Override
            public void onAppointClick(View view, int position) {
                // Booking requires login; otherwise oneKeyLogin is called with the tag
                // "noticeLive" and nothing else happens.
                if(!GlobalVar.isLogin){
                    oneKeyLoginUtil.oneKeyLogin("noticeLive");
                }else{
                    //获取机构id
                    String mecId = mNoticeData.get(position).getId();
                    //判断是否是机构预约
                    if(GlobalVar.org_id.equals(mecId)) {
                        ToastUtils.showShort(getActivity(), getString(R.string.living_tip1));
                    } else{
                        orgFollow(position);
                    }
                }
            }
        });
    }

    /**
     * 预约，取消预约
     * @param position
     */
    public void orgFollow(int position) {
        //获取当前数据
        String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
        // Only the notice id is sent, with no target state. The reply's "appointment" field tells
        // which state resulted.
        RequestBody body = new FormBody.Builder()
                .add("liveNoticeId",liveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.livetest.example/api/live/appointment/update")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status is ignored, with no toast and no refresh.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optInt gives 0 when "code" is missing, so such a reply skips
                                // both the toast and the refresh.
                                int code = jsonObject.optInt("code");
                                // On code 200 a matching toast is shown and the notice row is
                                // re-requested, so counts and booking flags come back from the
                                // server rather than being changed locally.
                                if(code == 200){
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    // 1 shows the booked toast and 0 the cancelled toast; any
                                    // other value shows no toast, but the refresh still runs.
                                    int status = data.optInt("appointment");
                                    if(status == 1){
                                        ToastUtils.showShort(getActivity(),getString(R.string.live_play_appoint));
                                    }else if(status == 0){
                                        ToastUtils.showShort(getActivity(),getString(R.string.live_play_appoint_cancel));
                                    }
                                    //刷新接口重新加载数据
                                    getNoticeLiving();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            // A network failure leaves the booking state and the row as they were.
            public void onFailure(Call call, IOException e) {
            }
        });
    }
}
