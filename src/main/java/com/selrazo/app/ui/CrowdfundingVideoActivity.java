/*
 * Shows a video page with one featured video at the top and a paged, two-column grid of videos
 * below it, filtered by category tabs. onCreate binds the views and calls init, which starts three
 * independent requests: the category list, the featured video and page 1 of the grid. Category
 * tabs, pull-to-refresh and load-more all change mType or mPageNum and then call getVideoDataList
 * again. Each request first clears and refills the shared paramsMap. Every response handler
 * returns early once the activity is finishing or its views have been unbound. mListRequestId
 * makes sure only the newest grid response changes the list or the page count.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.VideoAdapter;
import com.selrazo.app.bean.CrowdfundingVideoBean;
import com.selrazo.app.bean.ProjectTypeBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.video.Normal2GSYVideoPlayer;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Holds the views and paging state for the screen. The featured player is paused and resumed with
 * the activity's lifecycle and released in onDestroy.
 */
public class CrowdfundingVideoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.normal2GSYVideoPlayer)
    public Normal2GSYVideoPlayer standardGSYVideoPlayer;

    @BindView(R.id.tv_video_title)
    public TextView tv_video_title;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;


    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    @BindView(R.id.tv_full_look)
    public TextView tv_full_look;

    @BindView(R.id.layout_content_video)
    public RelativeLayout layout_content_video;


    /**
     * Adapter built over mVideoList, so it shows whatever is appended to or cleared from that
     * list.
     */
    public VideoAdapter mVideoAdapter;

    /**
     * 视频播放数据
     */
    public CrowdfundingVideoBean.CrowdfundingVideoDataBean mEvent;

    /**
     * One-based number of the last grid page requested. It is reset to 1 by refreshData and rolled
     * back by one when a newer load-more request fails.
     */
    public int mPageNum = 1;
    /**
     * Taken from the latest accepted grid response and compared with mPageNum as the highest page
     * number. It stays 0 until the first response arrives.
     */
    public int mTotal;
    /**
     * Category id sent as the "type" parameter; the empty string is the value used for the "全部"
     * (all) tab.
     */
    public String mType = "";
    /**
     * Accumulates every page loaded since the last refresh; positions in the grid index straight
     * into this list.
     */
    public ArrayList<CrowdfundingVideoBean.CrowdfundingVideoDataBean> mVideoList = new ArrayList<>();
    /**
     * Incremented for each list request; only the response of the latest request is applied.
     */
    private int mListRequestId;

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_full_look)
    public void tv_full_look() {

        // mEvent is set only after the featured-video response has non-empty data, so taps before
        // then do nothing.
        if (mEvent == null)return;
        Bundle bundle = new Bundle();
        bundle.putString("videoId", mEvent.getVideoId());
        VideoPlayListActivity.openActivity(CrowdfundingVideoActivity.this, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_crowdfunding_video);
        // The binder is kept so onDestroy can unbind it, which sets every bound view field back to
        // null.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        StatusBarUtil.setDrawable(this, R.color.ffffff);
        //设置状态栏黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        tv_title.setText("视频");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        Bundle bundle = getIntent().getExtras();

        // Two columns, and SpacesItemDecoration adds a spacing of 10 between items.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);

        mVideoAdapter = new VideoAdapter(CrowdfundingVideoActivity.this, mVideoList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mVideoAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));

        mVideoAdapter.setOnItemClickListener(new VideoAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // position comes from the adapter backed by mVideoList, so a non-empty list is
                // checked before it is indexed.
                if (!ListUtils.isEmpty(mVideoList) ) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", mVideoList.get(position).getVideoId());
                    VideoPlayListActivity.openActivity(CrowdfundingVideoActivity.this, bundle);
                }
            }
        });

        /*******************下拉刷新以及上拉加载更多*******************/
        ClassicsHeader classicsHeader = new ClassicsHeader(CrowdfundingVideoActivity.this);
        classicsHeader.setBackgroundColor(getColor(R.color.ffffff));
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(CrowdfundingVideoActivity.this));
        smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        /*******************************下拉刷新*******************************/
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                refreshData();
                // The header closes after a fixed 2000 ms delay whether or not the refresh request
                // has finished or succeeded.
                refreshlayout.finishRefresh(2000);
            }
        });
        /*******************************上拉加载更多*******************************/
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Requests the next page only while pages remain. For example, with mTotal 3 and
                // mPageNum 2, mPageNum becomes 3 and page 3 is fetched.
                if (mPageNum < mTotal) {
                    mPageNum++;
                    getVideoDataList();
                }

                // Also runs right after the increment above: with mTotal 3 and mPageNum now 3,
                // load-more is turned off and the "no more" tip appears. If no response has set
                // mTotal yet (it is 0), this branch disables load-more on the first pull.
                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);
                    /*******************默认的没有更多了部分*******************/
                    if (!ListUtils.isEmpty(mVideoList)){
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        // The three requests are fired one after another and are not chained. Each one rebuilds
        // paramsMap from scratch before it is sent.
        getProjectType();
        getTopVideoData();
        getVideoDataList();
    }


    //刷新数据
    public void refreshData() {
        // Resets paging for a fresh first page. Load-more is re-enabled here because onLoadmore
        // may have turned it off after the last page.
        tvBottomTip.setVisibility(View.GONE);
        smartRefreshLayout.setEnableLoadmore(true);
        mPageNum = 1;
        // Both the adapter's data and mVideoList are cleared, and the grid is redrawn empty before
        // page 1 is requested.
        mVideoAdapter.getAllData().clear();
        mVideoList.clear();
        mVideoAdapter.notifyDataSetChanged();
        getVideoDataList();
    }


    //获取顶部视频数据
    public void getTopVideoData() {
        Utils.showDialog(CrowdfundingVideoActivity.this);
        paramsMap.clear();
        paramsMap.put("doesIndex", "false");
        paramsMap.put("doesTop", "true");
        paramsMap.put("type", "");
        paramsMap.put("pageNum", "1");
        paramsMap.put("pageSize", "10");

        OkHttpManager.getInstance().post("https://www.videoservice.example/api/live/pub/video/alltest/list", paramsMap, new JsonHttpCallback<CrowdfundingVideoBean>(CrowdfundingVideoBean.class) {

            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String id = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CrowdfundingVideoBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Any code other than 200 shows the server message as a toast and leaves the
                // player untouched.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        // The player field becomes null after unbind in onDestroy, so a late
                        // response stops here.
                        if (standardGSYVideoPlayer == null){
                            return;
                        }
                        try {
                            // The player and text views are changed inside runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> dataBeans = result.getData();
                                    if (!ListUtils.isEmpty(dataBeans)) {
                                        // The first item becomes mEvent, the video used by the
                                        // title click and the "full look" button.
                                        mEvent = dataBeans.get(0);

                                        standardGSYVideoPlayer.setUp(mEvent.getVideoFile(), true, null);
                                        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
                                        ImageView imageView = new ImageView(CrowdfundingVideoActivity.this);
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        // The thumbnail is loaded into a fresh ImageView that the
                                        // player shows as its cover before playback starts.
                                        Glide.with(CrowdfundingVideoActivity.this).load(mEvent.getThumbnail()).into(imageView);
                                        standardGSYVideoPlayer.setThumbImageView(imageView);
                                        standardGSYVideoPlayer.setNeedShowWifiTip(false);
                                        standardGSYVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                                            @Override
                                            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                                            }
                                        });

                                        //是否静音
                                        GSYVideoManager.instance().setNeedMute(true);
                                        // The title opens VideoPlayListActivity for the same video
                                        // as the "full look" button does.
                                        tv_video_title.setText(mEvent.getTitle());
                                        tv_video_title.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("videoId", mEvent.getVideoId());
                                                VideoPlayListActivity.openActivity(CrowdfundingVideoActivity.this, bundle);
                                            }
                                        });
                                        // Clicking the start button programmatically starts
                                        // playback at once, muted by the line above.
                                        standardGSYVideoPlayer.getStartButton().performClick();

                                        // Only onAutoComplete has a body; the other callbacks are
                                        // empty overrides that the interface requires.
                                        standardGSYVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                                            @Override
                                            public void onStartPrepared(String url, Object... objects) {

                                            }

                                            @Override
                                            public void onPrepared(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickStartIcon(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickStartError(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickStop(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickStopFullscreen(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickResume(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickResumeFullscreen(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickSeekbar(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickSeekbarFullscreen(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onAutoComplete(String url, Object... objects) {
                                                // 播放结束后重置播放器
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Runs 500 ms after the video ends. It releases and
                                                        // resets the player so it goes back to its cover
                                                        // state instead of staying on the last frame. The
                                                        // following mute check only re-applies mute when it
                                                        // is already on.
                                                        standardGSYVideoPlayer.release();
                                                        standardGSYVideoPlayer.onVideoReset();
                                                        // 设置为静音
                                                        if (GSYVideoManager.instance().isNeedMute()) {
                                                            GSYVideoManager.instance().setNeedMute(true);
                                                        }
                                                    }
                                                }, 500);
                                            }

                                            @Override
                                            public void onEnterFullscreen(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onQuitFullscreen(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onQuitSmallWidget(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onTouchScreenSeekVolume(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onTouchScreenSeekPosition(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onTouchScreenSeekLight(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onPlayError(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickStartThumb(String url, Object... objects) {

                                            }

                                            @Override
                                            public void onClickBlank(String url, Object... objects) {

                                            }

                                            @Override
                                            public void onClickBlankFullscreen(String url, Object... objects) {

                                            }
                                        });
                                        // An item with no video file hides both the player
                                        // container and its title.
                                        if (TextUtils.isEmpty(mEvent.getVideoFile())) {
                                            //若视频文件为没有，则隐藏
                                            layout_content_video.setVisibility(View.GONE);
                                            tv_video_title.setVisibility(View.GONE);
                                        } else {
                                            //若视频文件有，则显示
                                            layout_content_video.setVisibility(View.VISIBLE);
                                            tv_video_title.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            });
                        }catch (Exception e){}
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingVideoActivity.this, result.getMsg());
                }
            }
        });
    }


    //获取视频列表数据
    public void getVideoDataList() {
        // Requests one grid page for the current mType and mPageNum, 10 items per page. Any
        // earlier empty view is hidden until the response decides again.
        Utils.showDialog(CrowdfundingVideoActivity.this);
        paramsMap.clear();
        paramsMap.put("doesIndex", "false");
        paramsMap.put("doesTop", "false");
        paramsMap.put("type", mType);
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "10");
        layout_empty.setVisibility(View.GONE);
        // Tags this request. A tab change or refresh made while it is in flight issues a higher
        // id, so this request's results are ignored.
        final int requestId = ++mListRequestId;
        OkHttpManager.getInstance().post("https://www.videoservice.example/api/live/pub/video/alltest/list", paramsMap, new JsonHttpCallback<CrowdfundingVideoBean>(CrowdfundingVideoBean.class) {

            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String id = "e====" + e.getMessage();
                // Undoes the mPageNum++ from onLoadmore so the same page is retried next time. For
                // example, if page 3 fails, mPageNum goes back to 2. This is skipped when a newer
                // request has already replaced the paging state, and page 1 is never rolled back.
                if (requestId == mListRequestId && mPageNum > 1) {
                    mPageNum--;
                }
                // The view may already be unbound. The footer is closed on every failure so it
                // does not keep spinning.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onHttpResponse(CrowdfundingVideoBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        if (layout_empty == null){
                            return;
                        }
                        try {
                            // Stale response: for example, page 2 was requested (id 3), then a tab
                            // change reset to page 1 (id 4). The id 3 data is dropped, and only
                            // its footer spinner is closed.
                            if (requestId != mListRequestId) {
                                smartRefreshLayout.finishLoadmore();
                                return;
                            }
                            // mTotal is updated only from the current request, so the load-more
                            // bound always matches the current category.
                            mTotal = result.getTotal();
                            List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> dataBeans = result.getData();
                            // Pages are appended in the order their responses are accepted, since
                            // a refresh has already emptied the list.
                            mVideoList.addAll(dataBeans);
                            mVideoAdapter.notifyDataSetChanged();
                            smartRefreshLayout.finishLoadmore();

                            // The empty view is shown only when nothing at all has loaded, not
                            // when a later page comes back empty.
                            if (ListUtils.isEmpty(mVideoList)) {
                                layout_empty.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e){}
                    }
                } else {
                    // On a non-200 code, the page counter and footer are left as they are.
                    ToastUtils.showShort(CrowdfundingVideoActivity.this, result.getMsg());
                }
            }
        });
    }

    //获取项目类型
    public void getProjectType() {
        paramsMap.clear();
        paramsMap.put("doesHome", "1");
        paramsMap.put("doesHot", "");
        OkHttpManager.getInstance().get("https://www.videoservice.example/api/live/pub/video/alltest/type", paramsMap, new JsonHttpCallback<ProjectTypeBean>(ProjectTypeBean.class) {

            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                String id = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(ProjectTypeBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        if (tabLayout==null){
                            return;
                        }
                        try {
                            List<ProjectTypeBean.ProjectTypeDataBean> dataBeans = result.getData();
                            if (!ListUtils.isEmpty(dataBeans)) {
                                initTabLayout(dataBeans);
                            }
                        }catch (Exception e){}
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingVideoActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Rebuilds the tabs as "全部" followed by one tab per category, in list order. The listener maps
     * tab positions back into mDataList.
     */
    public final void initTabLayout(List<ProjectTypeBean.ProjectTypeDataBean> mDataList) {
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }

        tabLayout.addTab(tabLayout.newTab().setText("全部"));

        for (int i = 0; i < mDataList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mDataList.get(i).getName()));
        }

        // Tab 0 is selected before the listener is added, so building the tabs does not trigger a
        // second page-1 request on top of the one from init.
        tabLayout.getTabAt(0).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                int position = tab.getPosition();
                int currentPosition = tabLayout.getSelectedTabPosition();
                // Position 0 is "全部". Position n maps to mDataList[n - 1]; for example, tab 2 uses
                // the second category's id.
                if (position == 0) {
                    mType = "";
                } else {
                    // 第一个标签为“全部”，其余标签依次对应类型列表
                    mType = mDataList.get(position - 1).getId();
                }
                // Any tab change starts over at page 1 of the new category.
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the featured video while the activity is not in the foreground; onResume
        // continues it.
        if (standardGSYVideoPlayer != null) {
            standardGSYVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (standardGSYVideoPlayer != null) {
            standardGSYVideoPlayer.onVideoResume();
        }
    }


    @Override
    public void onBackPressed() {
        if (standardGSYVideoPlayer != null) {
            // Removing the callback first stops onAutoComplete from posting a release while the
            // activity is closing.
            standardGSYVideoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
        finish();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video player managed by the player library's manager, which includes the
        // featured one, and dismisses any loading dialog still showing.
        GSYVideoManager.releaseAllVideos();
        Utils.dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop report the start and end of the same page name, so the two labels
        // must stay identical.
        StatService.onPageStart(this, "视频列表");
    }


    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "视频列表");
    }


    public static void openActivity(Context mContext) {
        Intent mIntent = new Intent(mContext, CrowdfundingVideoActivity.class);
        mContext.startActivity(mIntent);
    }

    /**
     * The bundle is copied into the intent's extras, which init reads through
     * getIntent().getExtras().
     */
    public static void openActivity(Context mContext, Bundle bundle) {
        Intent mIntent = new Intent(mContext, CrowdfundingVideoActivity.class);
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }


}
