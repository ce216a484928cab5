/*
 * Shows a paged video list that can be searched by title and filtered by type, and auto-plays the
 * first fully visible video when scrolling stops. onCreateView builds the view once and calls
 * videoInit, which binds the search box, pull-to-refresh, adapter and scroll listeners, then
 * requests the type tabs and the first page. Every list request goes through getVideoList, which
 * sends the current mVideoTitle, mPageNum, mPageSize and mVideoType and fills mVideoData on the UI
 * thread. Each trigger that starts over sets mPageNum to 1 first, so the response replaces the
 * list; only load-more raises it, so its response appends. The static currentHeartView carries the
 * player paused in onPause to onResume, and onDestroyView releases it.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.VideoVAdapter;
import com.selrazo.app.bean.VideoBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.VideoDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.video.HeartVideo;
import com.selrazo.app.video.HeartVideoManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.net.URLEncoder;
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

/**
 * 视频-视频
 */
public class VideoVideoFragment extends BaseFragment {

    /**
     * Set to true only after the view is inflated, bound and initialised; lazyLoad returns early
     * until then, so it must be set before lazyLoad is called.
     */
    public boolean isPrepared;
    /**
     * Set once by lazyLoad; after that lazyLoad always returns early for this fragment instance.
     */
    public boolean mHasLoadedOnce;
    /**
     * Root view kept for the life of the fragment instance, so inflation, ButterKnife binding and
     * videoInit happen only on the first onCreateView.
     */
    public View videoView;
    /**
     * True from the delayed refresh start until getVideoList's callback runs; while true, the
     * refresh layout's touch listener consumes every touch.
     */
    public boolean mIsRefreshing;
    /**
     * Scratch references reused while parsing; each parsed entry gets a new VideoBean, so the
     * lists never hold the same instance twice.
     */
    public VideoBean mTypeBean;
    public VideoBean mVideoBean;
    /**
     * Cover bitmap last passed to the share dialog; null when the download or scaling failed.
     */
    public Bitmap shareBm;

    @BindView(R.id.etVideoSearch)
    public EditText etVideoSearch;
    @BindView(R.id.serVideo)
    public SmartRefreshLayout serVideo;
    @BindView(R.id.rvVideo)
    public RecyclerView rvVideo;
    @BindView(R.id.tvNoMoreVideo)
    public TextView tvNoMoreVideo;
    @BindView(R.id.tvNoVideo)
    public TextView tvNoVideo;
    @BindView(R.id.nsvVideo)
    public NestedScrollView nsvVideo;
    @BindView(R.id.hsvVideoType)
    public HorizontalScrollView hsvVideoType;
    @BindView(R.id.llVideoType)
    public LinearLayout llVideoType;

    /**
     * Type tabs in display order; tab view i in llVideoType maps to mTypeData.get(i), and index 0
     * is the locally added "all" entry with id 0.
     */
    public List<VideoBean> mTypeData = new ArrayList<>();
    /**
     * The adapter is built from this list, and getVideoList clears and appends to this same object
     * instead of assigning a new list.
     */
    public List<VideoBean> mVideoData = new ArrayList<>();

    /**
     * Total item count from the last list response; the load-more check derives the page count
     * from it, e.g. total 45 with page size 20 gives ceil(2.25) = 3 pages.
     */
    public int mTotal;
    public int mPageSize = 20;
    /**
     * 1-based page number; page 1 replaces mVideoData and any higher page appends to it.
     */
    public int mPageNum = 1;

    public VideoVAdapter mVideoAdapter;

    public int lastVisibleItemPosition = -1;
    /**
     * Sent as the "title" and "type" form fields of every list request; both start empty.
     */
    public String mVideoTitle = "";
    public String mVideoType = "";
    public LinearLayoutManager mManager;

    /**
     * This is a child index within the layout manager, counting only attached views, not an
     * adapter position; autoPlayVideo sets it and onPause reads it.
     */
    public int mCurrentVideoIndex;//当前播放的视频Index
    public int firstVisibleItem;//第一个可视item
    public int visibleCount;//可视item的数量
    public int lastVisibleItem;//最后一个可视的item
    /**
     * Static, so the reference survives the view being rebuilt; it is set in onPause, restarted in
     * onResume and released and cleared in onDestroyView.
     */
    @SuppressLint("StaticFieldLeak")
    public static HeartVideo currentHeartView;//当前播放的视频view

    /**
     * Later calls return the cached view after removing it from its old parent, because a View can
     * have only one parent and adding it to the new container while still attached would throw.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: binding fills the @BindView fields videoInit uses, and isPrepared must be
        // true before lazyLoad or it returns at once.
        if (videoView == null) {
            videoView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_video_video, container, false);
            unbinder = ButterKnife.bind(this, videoView);
            videoInit();
            isPrepared = true;
            lazyLoad();
        }
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
        return videoView;
    }

    /**
     * 点赞
     */
    public int praCount;
    /**
     * Scratch values for the praise toggle: praCount is the like count being shown, and isPra is 0
     * for not liked and 1 for liked.
     */
    public int isPra = 0;

    /**
     * Must run after ButterKnife.bind, since every bound field is null before it; it ends by
     * requesting the types and page 1, and on first display onResume follows and requests page 1
     * again.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void videoInit() {
        etVideoSearch.setHint(getString(R.string.video_video_search));

        etVideoSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action reloads; the trimmed text becomes the title filter
                // and the page resets to 1 so the results replace the list. Returning false leaves
                // the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mVideoTitle = v.getText().toString().trim();
                    mPageNum = 1;
                    //获取视频列表
                    getVideoList();
                }
                return false;
            }
        });

        //刷新时拦截触摸
        serVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the refresh layout ignores gestures while
                // a pull-to-refresh reload is pending.
                return mIsRefreshing;
            }
        });

        //下拉刷新
        serVideo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header is closed at once, and the reload starts 1000 ms later;
                // mIsRefreshing is cleared again in getVideoList's response or failure callback.
                serVideo.finishRefresh();
                rvVideo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsRefreshing = true;
                        mPageNum = 1;
                        //获取视频列表
                        getVideoList();
                    }
                }, 1000);
            }
        });

        // mManager is also used by the scroll listeners, autoPlayVideo, onPause and the tab clicks
        // to find attached children, so it must be set before those run.
        mManager = new LinearLayoutManager(getActivity());
        rvVideo.setLayoutManager(mManager);
        //视频列表信息
        videoListInfo();
        //监听recyclerView的滑动状态
        initRecyclerView();

        //监听滑动到最后一项的时候加载更多
        nsvVideo.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The RecyclerView sits inside the NestedScrollView, so the bottom is detected on
                // the scroll view: scrollY equals content height minus viewport height, e.g. 3000
                // - 1800 = 1200.
                try {
                    //获取RecyclerView垂直方向是否已经滑到底部
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        //加载更多功能的代码
                        int count = mManager.getItemCount();
                        // Load-more needs at least one full page loaded and a page left, e.g. 20
                        // items, total 45 and page 2 of 3 loads page 3; with page 3 loaded, 3 < 3
                        // fails and the "no more" text is shown.
                        Double page = Math.ceil(mTotal * 1.0 / mPageSize);
                        if (count >= mPageSize) {
                            if (mPageNum < page) {
                                // The page is raised before the request, so getVideoList sends the
                                // next page and, since it is no longer 1, its response appends.
                                mPageNum++;
                                getVideoList();
                                mManager.scrollToPosition(lastVisibleItemPosition);
                                tvNoMoreVideo.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvNoMoreVideo.setText(getString(R.string.live_shop_no_more));
                            }
                        }
                    }

                    //未满一页时,加载完毕显示没有更多了(参数1：表示检测能否继续向下滚动)
                    if (rvVideo.canScrollVertically(1)) {
                        // The footer stays hidden while the RecyclerView can still scroll down,
                        // and shows once it can't; a list shorter than one page shows it at once.
                        tvNoMoreVideo.setVisibility(View.GONE);
                    } else {
                        tvNoMoreVideo.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });

        //获取视频类型
        getVideoType();
        //获取视频列表
        getVideoList();
    }

    /**
     * Every return to this screen reloads page 1 with an empty title but keeps mVideoType, so the
     * selected type tab still filters the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPageNum = 1;
        try {
            //进来恢复暂停的video
            if (null != currentHeartView) {
                // Restarts the player that onPause stored, if one was found.
                currentHeartView.pause();
                currentHeartView.start();
            }
            // Returning clears the search, and the list reloads without a title filter. It is
            // cleared first, since mPageNum is reset to 1.
            mVideoTitle = "";
            // Clearing the box also keeps it in step with the now empty mVideoTitle.
            etVideoSearch.setText("");
        } catch (Exception e) {
        }
        getVideoList();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            //点击详情的时候，记住当前播放的view index，退出来onResume里面恢复
            String currentIndex = "mCurrentVideoIndex===========" + mCurrentVideoIndex;
            // Looks up the attached child at mCurrentVideoIndex; if no child is there, the lookup
            // throws, the catch swallows it and currentHeartView keeps its previous value.
            View currentView = mManager.getChildAt(mCurrentVideoIndex);
            currentHeartView = currentView.findViewById(R.id.hvVideo);
            currentHeartView.pause();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The catch covers a null currentHeartView; clearing the static field afterwards keeps
            // onResume from restarting a released player.
            currentHeartView.releasePlayer();
        } catch (Exception e) {
        }
        currentHeartView = null;
    }

    /**
     * 获取视频类型
     */
    public void getVideoType() {
        // Posts the dictionary type with the bearer token; on failure or a non-success status
        // nothing changes, so the tab row keeps its previous content.
        RequestBody formBody = new FormBody.Builder()
                .add("dictType", "sys_video_type").build();
        Request request = new Request.Builder()
                .url("https://www.videohub.example/api/system/pub/dict/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // isAdded is checked before getActivity, which returns null once the fragment
                    // is detached.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                                try {
                                    // The list is cleared before parsing, and the "all" entry is
                                    // added only when the array has items; an empty array leaves
                                    // mTypeData empty, and videoTypeInfo then removes every tab.
                                    mTypeData.clear();
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        mTypeBean = new VideoBean();
                                        mTypeBean.setVideoId(0);
                                        mTypeBean.setTitle(getString(R.string.type_all));
                                        mTypeData.add(mTypeBean);

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            mTypeBean = new VideoBean();
                                            // Each entry's "value" becomes the id later sent as
                                            // the type filter and "label" its tab text; optInt
                                            // gives 0 and optString an empty string when a key is
                                            // missing.
                                            mTypeBean.setVideoId(object.optInt("value"));
                                            mTypeBean.setTitle(object.optString("label"));
                                            mTypeData.add(mTypeBean);
                                        }
                                    }
                                    videoTypeInfo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                // Closing here covers the non-success branch, where the body is never read.
                response.close();
            }
        });
    }

    /**
     * 视频类型信息
     */
    public void videoTypeInfo() {
        // Rebuilds the whole tab row from mTypeData and highlights index 0, whatever mVideoType
        // currently holds.
        if (mTypeData != null) {
            if (llVideoType != null) {
                llVideoType.removeAllViews();
            }
            for (int i = 0; i < mTypeData.size(); i++) {
                // Inflated with a null parent, so the item's root layout params are not applied;
                // llVideoType.addView assigns default params instead.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_title_item, null);
                TextView tvTitle = view.findViewById(R.id.text_news_item_title);
                TextView tvLine = view.findViewById(R.id.text_news_item_line);
                tvTitle.setTextColor(getActivity().getColor(R.color.order_num));
                tvLine.setBackgroundColor(getActivity().getColor(R.color.order_copy));
                // Underline is 20 dp wide and 2 dp high, centred under the title; topMargin 10 is
                // raw pixels, not dp.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.BELOW, R.id.text_news_item_title);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp.topMargin = 10;
                lp.width = Utils.dip2px(getActivity(), 20f);
                lp.height = Utils.dip2px(getActivity(), 2f);
                tvLine.setLayoutParams(lp);
                // Only the first tab is styled as selected here, with the underline shown, 15 dp
                // text and the accent colour; the others keep the item layout's defaults.
                if (i == 0) {
                    tvLine.setVisibility(View.VISIBLE);
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(getActivity(), 15f));
                    tvTitle.setTextColor(getActivity().getColor(R.color.order_copy));
                }
                tvTitle.setText(mTypeData.get(i).getTitle());
                llVideoType.addView(view);
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching type also drops any search title, so the request and the
                        // reqTitle check in getVideoList both use an empty title.
                        etVideoSearch.setText("");
                        mVideoTitle = "";
                        mManager.scrollToPosition(0);
                        //恢复初始化
                        for (int j = 0; j < llVideoType.getChildCount(); j++) {
                            // Selected tab gets the underline, 15 dp text and the accent colour;
                            // every other tab loses the underline and gets 14 dp text in the
                            // normal colour.
                            TextView tv = llVideoType.getChildAt(j).findViewById(R.id.text_news_item_title);
                            TextView line = llVideoType.getChildAt(j).findViewById(R.id.text_news_item_line);
                            if (finalI == j) {
                                line.setVisibility(View.VISIBLE);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(getActivity(), 15f));
                                tv.setTextColor(getActivity().getColor(R.color.order_copy));
                            } else {
                                line.setVisibility(View.GONE);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(getActivity(), 14f));
                                tv.setTextColor(getActivity().getColor(R.color.order_num));
                            }
                            //居中运算
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            int len = llVideoType.getChildAt(finalI).getWidth();
                            int scrollX = llVideoType.getChildAt(finalI).getLeft();
                            // Centres the tapped tab: its left edge minus half the spare screen
                            // width, e.g. left 900, width 200, screen 1080 gives 900 - 440 = 460;
                            // HorizontalScrollView clamps results outside its range.
                            int smoothScrollX = scrollX - (screenWidth - len) / 2;
                            hsvVideoType.smoothScrollTo(smoothScrollX, 0);
                        }

                        //切换暂停所有视频播放
                        for (int index = 0; index < mManager.getChildCount(); index++) {
                            // Pauses the player in every attached row before the list is reloaded
                            // for the new type.
                            View currentView = mManager.getChildAt(index);
                            HeartVideo heartVideo = currentView.findViewById(R.id.hvVideo);
                            heartVideo.pause();
                        }

                        // Index 0 is the local "all" entry, so it sends an empty type field
                        // instead of its id 0.
                        if (finalI == 0) {
                            mVideoType = "";
                        } else {
                            mVideoType = String.valueOf(mTypeData.get(finalI).getVideoId());
                        }
                        mPageNum = 1;
                        //切换类型获取视频列表
                        getVideoList();
                    }
                });
            }
        }
    }

    /**
     * 获取视频列表
     */
    public void getVideoList() {
        // Page and title are captured when the request is built, so the response handler can
        // compare them with the fields as they are when it arrives; the type is not captured.
        final int reqPage = mPageNum;
        final String reqTitle = mVideoTitle;
        Utils.showDialog(getActivity());
        RequestBody formBody = new FormBody.Builder()
                .add("title", mVideoTitle)
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("type", mVideoType).build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.videohub.example/api/live/pub/video/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Utils.dismissDialog();
                mIsRefreshing = false;
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Cleared for every response, successful or not, which ends the touch block set by
                // pull-to-refresh.
                mIsRefreshing = false;
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    try {
                                        // A response for an older title, or for a later page after a reset to page 1,
                                        // is ignored.
                                        if (reqPage > mPageNum || !reqTitle.equals(mVideoTitle)) {
                                            return;
                                        }
                                        // Page 1 replaces the list and later pages append, e.g. 20
                                        // items from page 1 become 40 after page 2.
                                        if (mPageNum == 1) {
                                            mVideoData.clear();
                                        }
                                        if (mVideoAdapter != null) {
                                            mVideoAdapter.notifyDataSetChanged();
                                        }
                                        JSONObject jsonObject = new JSONObject(result);
                                        // mTotal feeds the load-more page count in the scroll
                                        // listener.
                                        mTotal = jsonObject.optInt("total");
                                        int code = jsonObject.getInt("code");
                                        // optJSONArray returns null when "data" is missing or not
                                        // an array, which leads to the empty-state branch, as an
                                        // empty array does.
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            rvVideo.setVisibility(View.VISIBLE);
                                            tvNoVideo.setVisibility(View.GONE);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each field is read with opt methods, so a missing
                                                // key gives 0, an empty string, or NaN for viewCount
                                                // instead of throwing.
                                                JSONObject object = jsonArray.getJSONObject(i);
                                                mVideoBean = new VideoBean();
                                                mVideoBean.setVideoId(object.optInt("videoId"));
                                                mVideoBean.setType(object.optInt("type"));
                                                mVideoBean.setTitle(object.optString("title"));
                                                mVideoBean.setThumbnail(object.optString("thumbnail"));
                                                mVideoBean.setPlayMode(object.optInt("playMode"));
                                                mVideoBean.setVideoDuration(object.optInt("videoDuration"));
                                                mVideoBean.setLikeCount(object.optInt("likeCount"));
                                                mVideoBean.setLikeStatus(object.optInt("likeStatus"));
                                                mVideoBean.setCommentCount(object.optInt("commentCount"));
                                                mVideoBean.setViewCount(object.optDouble("viewCount"));
                                                mVideoBean.setVideoFile(object.optString("videoFile"));
                                                mVideoBean.setStatus(object.optInt("status"));
                                                mVideoBean.setTopStatus(object.optInt("topStatus"));
                                                mVideoBean.setCreateTime(object.optString("createTime"));
                                                mVideoBean.setUpdateTime(object.optString("updateTime"));
                                                mVideoData.add(mVideoBean);
                                            }
                                        } else {
                                            rvVideo.setVisibility(View.GONE);
                                            tvNoVideo.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                        // A parse error shows the empty state; items appended
                                        // before the error stay in mVideoData.
                                        e.printStackTrace();
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                rvVideo.setVisibility(View.GONE);
                                                tvNoVideo.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // A non-success status shows the empty state; getActivity can be null here,
                    // and the catch absorbs the resulting exception.
                    response.close();
                    Utils.dismissDialog();
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.dismissDialog();
                                rvVideo.setVisibility(View.GONE);
                                tvNoVideo.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * 视频列表信息
     */
    public void videoListInfo() {
        // Three row callbacks are handled: praise and share need a logged-in user and otherwise
        // start one-key login with the "videoList" tag, while detail opens for anyone.
        mVideoAdapter = new VideoVAdapter(getActivity(), mVideoData);
        rvVideo.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener(new VideoVAdapter.onRecycleViewItemClick() {
            @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
            @Override
            public void onPraiseClick(View view, int position) {
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("videoList");
                } else {
                    try {
                        String videoId = String.valueOf(mVideoData.get(position).getVideoId());
                        // A fast repeat tap returns before anything changes, so one tap toggles
                        // the like once.
                        if (Utils.isFastDoubleClick()) {        //重复点击判断
                            return;
                        }
                        // Optimistic toggle: the bean and the row update first and the request
                        // follows, e.g. count 7 with status 0 shows 8 and status 1, and the next
                        // tap returns to 7 and 0.
                        praCount = mVideoData.get(position).getLikeCount();
                        isPra = mVideoData.get(position).getLikeStatus();
                        // view is the row view passed by the adapter, and findViewById searches it
                        // and its descendants for the praise label.
                        TextView tvVideoPraise = view.findViewById(R.id.tvVideoPraise);
                        if (isPra == 0) {
                            praCount++;
                            tvVideoPraise.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                            tvVideoPraise.setText(praCount + "");
                            tvVideoPraise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.video_item_praise_pre, 0, 0, 0);
                            Animation scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.news_detail_praise);
                            tvVideoPraise.startAnimation(scaleAnim);
                            isPra = 1;
                        } else {
                            praCount--;
                            tvVideoPraise.setTextColor(getActivity().getColor(R.color.order_copy));
                            tvVideoPraise.setText(praCount + "");
                            tvVideoPraise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.video_item_praise, 0, 0, 0);
                            isPra = 0;
                        }
                        mVideoData.get(position).setLikeStatus(isPra);
                        mVideoData.get(position).setLikeCount(praCount);
                        //点赞
                        videoPraise(position, videoId);
                    } catch (Exception e) {
                        String error = "e---------" + e.getMessage();
                    }
                }
            }

            @Override
            public void onShareClick(View view, int position) {
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("videoList");
                } else {
                    try {
                        String videoId = String.valueOf(mVideoData.get(position).getVideoId());
                        String videoTitle = mVideoData.get(position).getTitle();
                        String videoCover = mVideoData.get(position).getThumbnail();
                        // The share link carries the id and the URL-encoded JSON
                        // {"video":{"videoId":id}} as extinfo.
                        JSONObject extInfoObj = new JSONObject();
                        JSONObject videoObj = new JSONObject();
                        videoObj.put("videoId", videoId);
                        extInfoObj.put("video", videoObj);
                        String shareVideoUrl = "https://mobile.videohub.example/#/share/video?id=" + videoId
                                + "&extinfo=" + URLEncoder.encode(extInfoObj.toString(), "UTF-8");

                        // The cover is fetched and scaled to 90x90 off the UI thread; if either
                        // step throws, the bitmap stays null and the share dialog still opens.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bm = null;
                                try {
                                    Bitmap b = Utils.getBitmapFromURL(videoCover);
                                    bm = Bitmap.createScaledBitmap(b, 90, 90, true);
                                } catch (Exception e) {
                                }
                                final Bitmap finalBm = bm;
                                // The activity is null-checked on the worker thread and isAdded is
                                // checked again on the UI thread, because the fragment may detach
                                // while the cover downloads.
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAdded()) {
                                                return;
                                            }
                                            shareBm = finalBm;
                                            String log = "shareBm===" + shareBm;
                                            //分享弹窗
                                            shareView(1, videoId, shareVideoUrl, videoTitle, getString(R.string.share_video_description), shareBm);
                                        }
                                    });
                                }
                            }
                        }).start();

                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onDetailClick(View view, int position) {
                String videoId = String.valueOf(mVideoData.get(position).getVideoId());
                String videoTitle = mVideoData.get(position).getTitle();
                double viewCount = mVideoData.get(position).getViewCount();
                // likeCount is widened to double here, so "video_like_count" is stored as a double
                // extra and must be read as one, as "video_play_count" is; "video_id" is a string
                // extra.
                double likeCount = mVideoData.get(position).getLikeCount();
                String createTime = mVideoData.get(position).getCreateTime();
                String videoUrl = mVideoData.get(position).getVideoFile();
                String videoCover = mVideoData.get(position).getThumbnail();
                int mVideoPlayMode = mVideoData.get(position).getPlayMode();
                int isLike = mVideoData.get(position).getLikeStatus();

                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("video_id", videoId);
                intent.putExtra("video_title", videoTitle);
                intent.putExtra("video_play_count", viewCount);
                intent.putExtra("video_like_count", likeCount);
                intent.putExtra("video_time", createTime);
                intent.putExtra("video_url", videoUrl);
                intent.putExtra("video_cover", videoCover);
                intent.putExtra("video_play_mode", mVideoPlayMode);
                intent.putExtra("video_is_like", isLike);
                startActivity(intent);
            }
        });
    }

    /**
     * 检测最新子项可见性
     */
    public void initRecyclerView() {
        // When a row's holder is recycled and its player is the one HeartVideoManager currently
        // plays, that player is released so it does not stay bound to a reused row; every holder
        // is assumed to be a VideoVAdapter.ViewHolder.
        rvVideo.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
                VideoVAdapter.ViewHolder mVideoViewHolder = (VideoVAdapter.ViewHolder) viewHolder;
                if (mVideoViewHolder.hvVideo == HeartVideoManager.getInstance().getCurrPlayVideo()) {
                    HeartVideoManager.getInstance().release();
                }
            }
        });

        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState是当前RecyclerView滑动的状态
                String status = "滑动----" + newState;
                // Auto-play runs only once scrolling has stopped, using the visible range recorded
                // by onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);//自动播放
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // visibleCount is the number of visible positions. For example, first 3 and last 5
                // give 3, so autoPlayVideo checks child indexes 0 to 2.
                firstVisibleItem = mManager.findFirstVisibleItemPosition(); //可见的第一个item
                lastVisibleItem = mManager.findLastVisibleItemPosition();   //可见的最后一个item
                // Before the first onScrolled call visibleCount is 0, so autoPlayVideo checks no
                // children.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;          //可见item的个数
            }

        });
    }

    /**
     * 自动播放最新子子项
     */
    public final void autoPlayVideo(RecyclerView recyclerView) {
        // Starts only the first attached child whose player is fully on screen, records its child
        // index and returns; other players are not paused here.
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            for (int i = 0; i < visibleCount; i++) {

                if (layoutManager != null && layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.hvVideo) != null) {
                    HeartVideo heartVideoView = ((HeartVideo) layoutManager.getChildAt(i).findViewById(R.id.hvVideo));
                    //判断该视频是否完整出现在屏幕范围内 //判断屏幕的显示区域
                    Rect rect = new Rect();
                    // getLocalVisibleRect gives the visible part in the view's own coordinates, so
                    // full visibility means top 0 and bottom equal to the height; a 600 px player
                    // with 300 px cut off at the top has top 300 and is skipped.
                    heartVideoView.getLocalVisibleRect(rect);
                    int videoHeight = heartVideoView.getHeight();
                    if (rect.top == 0 && rect.bottom == videoHeight) {
                        heartVideoView.start();
                        mCurrentVideoIndex = i;
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 视频点赞
     */
    public void videoPraise(int position, String id) {
        // Posts the video id with the bearer token; the UI was already updated by onPraiseClick
        // and is not changed by the result or by a failure.
        RequestBody formBody = new FormBody.Builder()
                .add("videoId", id).build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.videohub.example/api/live/video/like")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // The code is parsed only; neither the bean nor the row
                                        // changes based on it.
                                        int code = jsonObject.optInt("code");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
                response.close();
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void lazyLoad() {
        // Only sets the flag: it returns unless the view is prepared, the fragment is visible and
        // nothing has been marked loaded yet; loading itself happens in videoInit and onResume.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }
}
