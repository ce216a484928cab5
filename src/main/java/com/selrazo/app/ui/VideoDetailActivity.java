/*
 * Shows one video with its comment thread. It takes the video id, and when present the title and
 * other details, from a push link or from intent extras, builds the player, and loads comments
 * page by page as the scroll view reaches its bottom. The following each go through an
 * asynchronous OkHttp POST that carries the login token: video details, the comment list, comment
 * submit and delete, and likes on the video and on its comments. Each callback reads the body on
 * the network thread and changes views only inside runOnUiThread. Likes are shown at once and
 * flipped back if the request fails or the server code is not 200, and comment submit and delete
 * reset mPageNum to 1 so the list is rebuilt from its first page.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.NewsComAdapter;
import com.selrazo.app.bean.NewsCommentBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.video.HeartVideo;
import com.selrazo.app.video.HeartVideoInfo;
import com.selrazo.app.video.VideoControl;
import com.selrazo.app.view.InputDialogForFeedBack;
import com.selrazo.app.view.MyLinearLayoutManager;

import java.io.IOException;
import java.net.URLEncoder;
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
 * 视频详情页
 */
public class VideoDetailActivity extends BaseActivity {

    /**
     * Backing list for mComAdapter. The same list object is handed to the adapter in newsComment,
     * and the code here only clears it on page 1 and appends parsed comments to it.
     */
    public List<NewsCommentBean> mComData = new ArrayList<>();
    public NewsComAdapter mComAdapter;
    /**
     * Scratch reference, reassigned to each new bean while a page of comments is parsed and then
     * added to mComData.
     */
    public NewsCommentBean mComBean;
    /**
     * Page size sent with every comment list request. It is also the divisor for the page count
     * and the minimum loaded item count before another page is asked for.
     */
    public int mPageSize = 20;
    /**
     * 1-based page number for the comment list. Refresh, submit and delete reset it to 1, and
     * reaching the bottom of the scroll view raises it by one.
     */
    public int mPageNum = 1;
    public int lastVisibleItemPosition = -1;
    public MyLinearLayoutManager mComManage;
    /**
     * Video details shown on screen and used for sharing. They are filled from intent extras or
     * from the detail response, and the detail response overwrites them on every load, refresh
     * included.
     */
    public String mVideoTitle = "", mVideoCover = "", mVideoTime, mVideoUrl = "", mShareUrl = "";
    public double mVideoPlayCount;
    /**
     * Set from the push link's data URI and checked in onKeyDown. It is static and only assigned
     * when a URI is present, so a later instance opened without a URI sees the value an earlier
     * one left.
     */
    public static String noticeUrl;
    /**
     * 1 when the user has liked the video, 0 otherwise. It picks the praise icon and decides which
     * way toggleVideoPraise moves the count.
     */
    public int mNewsDetailPraise;
    /**
     * Passed to setPlayMode on the player info. It defaults to 1 when the intent has no
     * video_play_mode extra.
     */
    public int mVideoMode;
    public double mVideoLikeCount;
    /**
     * -1 means the next detail response builds and starts the player. Pull-to-refresh sets it to 1
     * so the response only updates the counts, and the response handler sets it back to -1.
     */
    public int mIsRefresh = -1;
    /**
     * 90x90 scaled copy of the cover used for sharing. It is set on a background thread, so it
     * stays null until that thread finishes and keeps its old value if the download throws.
     */
    public Bitmap mShareBm;
    /**
     * praCount and isPra hold the tapped comment's like count and state during onPraiseClick.
     * mTotal is the total comment count from the last list response and drives the page count.
     */
    public int praCount, isPra = 0, mTotal;
    public Dialog mComDelDialog;
    public boolean needLocation;
    /**
     * mVideoId is static, so a second instance of this activity overwrites it. Each instance keeps
     * its own id in mOwnVideoId and restores it on resume.
     */
    public static String mVideoId;//视频ID
    /**
     * Copy of this instance's video id, taken once in videoInit and written back into mVideoId on
     * every resume.
     */
    private String mOwnVideoId;
    @BindView(R.id.srlVideo)
    public SwipeRefreshLayout srlVideo;//下拉刷新
    @BindView(R.id.nsvVideoDetail)
    public NestedScrollView nsvVideoDetail;//嵌套
    @BindView(R.id.rlVideoDetail)
    public RelativeLayout rlVideoDetail;
    @BindView(R.id.hvVideoDetail)
    public HeartVideo hvVideoDetail;
    @BindView(R.id.tvVDetailTitle)
    public TextView tvVDetailTitle;
    @BindView(R.id.tvVDetailTime)
    public TextView tvVDetailTime;
    @BindView(R.id.tvPlayCount)
    public TextView tvPlayCount;
    @BindView(R.id.tvPraCount)
    public TextView tvPraCount;
    @BindView(R.id.imgNewsPraise)
    public ImageView imgNewsPraise;//点赞
    @BindView(R.id.imgNewsShare)
    public ImageView imgNewsShare;//分享
    @BindView(R.id.tvComCount)
    public TextView tvComCount;//评论总数
    @BindView(R.id.llNewsComment)
    public LinearLayout llNewsComment;//评论
    @BindView(R.id.etNewsCom)
    public EditText etNewsCom;//评论输入框
    @BindView(R.id.rvVideoComment)
    public RecyclerView rvVideoComment;
    @BindView(R.id.tvNoCom)
    public TextView tvNoCom;//暂无评论
    @BindView(R.id.rlCom)
    public RelativeLayout rlCom;
    @BindView(R.id.rlComBottom)
    public RelativeLayout rlComBottom;//评论弹窗
    @BindView(R.id.etContent)
    public EditText etContent;//增加评论
    @BindView(R.id.tvNewsComSub)
    public TextView tvNewsComSub;//增加评论提交按钮

    /**
     * 提交评论
     */
    @OnClick(R.id.tvNewsComSub)
    public void tvNewsComSub() {
        // Trimmed before the check, so input made only of spaces counts as empty: it shows the
        // live_comment_tip toast and sends nothing.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(VideoDetailActivity.this, getString(R.string.live_comment_tip));
        } else {
            videoComSubmit(content);
        }
    }

    /**
     * 视频点赞
     */
    @OnClick(R.id.imgNewsPraise)
    public void imgNewsPraise() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("videoDetail");
        } else {
            // The icon, the local count and mNewsDetailPraise change before the request is sent.
            // videoPraise restores the previous state if the request fails or is rejected. Like
            // and unlike both call the same endpoint.
            if (mNewsDetailPraise == 0) {
                //详情页赞
                Animation mAnimation = AnimationUtils.loadAnimation(VideoDetailActivity.this, R.anim.news_detail_praise);
                // The animation plays only when going from not liked to liked; unliking changes
                // the icon and count without it.
                imgNewsPraise.startAnimation(mAnimation);
            }
            toggleVideoPraise();
            videoPraise();
        }
    }

    /**
     * 视频分享
     */
    @OnClick(R.id.imgNewsShare)
    public void imgNewsShare() {
        // Any exception from the login prompt or from shareView is swallowed, so a failed share
        // leaves the screen unchanged.
        try {
            if (!GlobalVar.isLogin) {
                oneKeyLoginUtil.oneKeyLogin("videoDetail");
            } else {
                // Shares mShareUrl built in videoInit with the video title; mShareBm may still be
                // null here if the cover has not finished loading.
                shareView(1, mShareUrl, mVideoTitle, getString(R.string.share_video_description), mShareBm);
            }
        } catch (Exception e) {
        }
    }


    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInfo) {
        super.onCreate(savedInfo);
        setContentView(R.layout.activity_video_detail);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        // Views must be bound before videoInit, which reads and configures them directly.
        unbinder = ButterKnife.bind(this);
        videoInit();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void videoInit() {
        // Registers this activity in the shared list. onKeyDown checks the size of that list to
        // tell whether this screen is the only one open.
        JCBApplication.mAllActivity.add(VideoDetailActivity.this);
        try {
            //接收消息推送intent传的值，url及参数
            Uri data = getIntent().getData();
            // A data URI means the screen was opened from a push link; the video id and msgId then
            // come from its query parameters instead of the extras.
            if (data != null) {
                noticeUrl = String.valueOf(data);
                if (Utils.isNotEmptyStr(noticeUrl)) {
                    Utils.readAppData(VideoDetailActivity.this);
                }
                mVideoId = data.getQueryParameter("video_id");
                msgId = data.getQueryParameter("msgId");
                String msgLog = "msgId============" + msgId;
                // pushCallbackInfo is called only when the link carries a non-empty msgId.
                if (Utils.isNotEmptyStr(msgId)) {
                    pushCallbackInfo(msgId);
                }
            } else {
                //拿外部跳转传的Extra值
                mVideoId = getIntent().getStringExtra("video_id");
            }
            // Copied after either branch has set mVideoId, so this instance keeps its own id even
            // if a later instance overwrites the static field.
            mOwnVideoId = mVideoId;
            // For an id of 42 the extinfo JSON is {"video":{"videoId":"42"}}. It is URL-encoded as
            // UTF-8 and appended after id=42 in the share link.
            JSONObject extinfo = new JSONObject();
            JSONObject videoInfo = new JSONObject();
            videoInfo.put("videoId", mVideoId);
            extinfo.put("video", videoInfo);
            String encVideo = URLEncoder.encode(extinfo.toString(), "UTF-8");
            mShareUrl = "https://mobile.app-server.example/#/share/video?id=" + mVideoId + "&extinfo=" + encVideo;
            String shaLog = "mShareUrl=========" + mShareUrl;
            mVideoTitle = getIntent().getStringExtra("video_title");
            mVideoPlayCount = getIntent().getDoubleExtra("video_play_count", 0);
            mVideoLikeCount = getIntent().getDoubleExtra("video_like_count", 0);
            mVideoTime = getIntent().getStringExtra("video_time");
            mVideoUrl = getIntent().getStringExtra("video_url");
            mVideoCover = getIntent().getStringExtra("video_cover");
            // Defaults apply when extras are absent: play mode 1, like state 0, and counts 0.
            mVideoMode = getIntent().getIntExtra("video_play_mode", 1);
            getIntent().getIntExtra("video_is_like", 0);
            mNewsDetailPraise = getIntent().getIntExtra("video_is_like", 0);
            // Utils.isNotEmptyStr on the title extra decides between showing the intent's data
            // directly and fetching the details from the server.
            if (Utils.isNotEmptyStr(mVideoTitle)) {
                getIntentVideoDetail();
            } else {
                getVideoDetail();
            }
            // VideoControl.tvMenu is a static view that may be null, so the menu listener is
            // attached only when it exists.
            if (VideoControl.tvMenu != null) {
                VideoControl.tvMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightMenu(VideoControl.tvMenu, 6);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while reading the link or extras, including JSON or URL encoding
            // errors, falls back to loading every detail from the server by id.
            getVideoDetail();
        }
        //沉浸式
        Utils.setTopBar(VideoDetailActivity.this);
        // The layout manager and adapter are set up before the first getCommentList call below,
        // and the scroll listener reads the item count from this manager.
        mComManage = new MyLinearLayoutManager(VideoDetailActivity.this);
        rvVideoComment.setLayoutManager(mComManage);
        newsComment();
        nsvVideoDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    needLocation = true;
                    //scrollY：滑动距离，v.getChildAt(0).getMeasuredHeight()：获取子View高度，v.getMeasuredHeight()：获取NestedScrollView的高度
                    int mComCount = mComManage.getItemCount();
                    // True only when scrolled exactly to the bottom, because the child's height
                    // minus the scroll view's own height is the largest scrollY it can reach.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        //计算总页数
                        int pageCount = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        if (mComCount >= mPageSize && mPageNum < pageCount) {
                            mPageNum++;
                            // The request is asynchronous; its response appends to mComData
                            // because mPageNum is no longer 1.
                            getCommentList();
                            mComManage.scrollToPosition(lastVisibleItemPosition);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        getCommentList();
        srlVideo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once. One second later the page is reset to 1 and
                // mIsRefresh is set to 1, so getVideoDetail only updates the counts while the
                // comments reload from the first page.
                srlVideo.setRefreshing(false);
                rvVideoComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum = 1;
                        mIsRefresh = 1;
                        getVideoDetail();
                        getCommentList();
                        srlVideo.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        try {
            // 100 ms after setup, if rlComBottom is hidden, the keyboard is requested for it and
            // then hidden from its window, which leaves the keyboard closed.
            rlComBottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rlComBottom.getVisibility() == View.GONE) {
                        InputMethodManager commentManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        commentManager.showSoftInput(rlComBottom, InputMethodManager.SHOW_FORCED);
                        commentManager.hideSoftInputFromWindow(rlComBottom.getWindowToken(), 0);
                    }
                }
            }, 100);
        } catch (Exception e) {

        }
        etNewsCom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                // Only ACTION_DOWN is handled; other touch actions return false and reach the
                // EditText as usual.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!GlobalVar.isLogin) {
                            oneKeyLoginUtil.oneKeyLogin("videoDetail");
                            // Returning true consumes the touch, so a logged-out user gets the
                            // login prompt and the field does not take the tap.
                            consumed = true;
                        } else {
                            // A logged-in user types in InputDialogForFeedBack instead. The text
                            // it returns goes through the same videoComSubmit path as the submit
                            // button, and the touch is not consumed.
                            new InputDialogForFeedBack(new InputDialogForFeedBack.IInputFinishCallback() {
                                @Override
                                public void sendStr(String str) {
                                    videoComSubmit(str);
                                }
                            }).show(VideoDetailActivity.this.getSupportFragmentManager(), "");
                        }
                        break;
                }
                return consumed;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores this instance's id into the shared static before playback, so later requests
        // from this screen send its own video id.
        mVideoId = mOwnVideoId;
        try {
            if (null != hvVideoDetail) {
                // Runs on every resume, including the first after onCreate. For the intent path,
                // whose player content is set synchronously in videoInit, this is where playback
                // begins, and addVideoViewCount is called on each resume.
                hvVideoDetail.start();
                addVideoViewCount();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses playback whenever the screen leaves the foreground; any exception from the
            // player is ignored.
            hvVideoDetail.pause();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the player when the activity is destroyed; any exception from the player is
            // ignored.
            hvVideoDetail.releasePlayer();
        } catch (Exception e) {

        }
    }

    /**
     * 获取视频列表传过来的参数
     */
    public void getIntentVideoDetail() {
        // Fills the screen straight from the intent values, with no detail request. The player is
        // only configured here and is started later by onResume.
        tvVDetailTitle.setText(mVideoTitle);
        tvVDetailTime.setText(mVideoTime);
        Utils.numToW2(mVideoPlayCount, tvPlayCount);
        Utils.numToW3(mVideoLikeCount, tvPraCount);
        HeartVideoInfo.Builder mBuilder = HeartVideoInfo.Builder();
        mBuilder.setVideoId(mVideoId);
        mBuilder.setPath(mVideoUrl);
        mBuilder.setImagePath(mVideoCover);
        mBuilder.setPlayMode(mVideoMode);
        // Progress saving is turned off on this path, while the server path in getVideoDetail
        // turns it on.
        mBuilder.setSaveProgress(false);
        HeartVideoInfo heartVideoInfo = mBuilder.builder();
        // The cover is downloaded off the UI thread and scaled to 90x90 for sharing. Any
        // exception, such as a null bitmap, leaves mShareBm as it was.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Utils.getBitmapFromURL(mVideoCover);
                    mShareBm = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                } catch (Exception e) {
                }
            }
        }).start();
        VideoControl heartVideoContent = new VideoControl(VideoDetailActivity.this, 2);
        heartVideoContent.setInfo(heartVideoInfo);
        int w = VideoDetailActivity.this.getWindowManager().getDefaultDisplay().getWidth();//屏幕宽
        // The height is a 16:9 frame plus the status bar. On a 1080-pixel-wide screen, 1080*9/16
        // is 607 by integer division, and the status bar height is then added; 210 dp is used only
        // if that sum is 0.
        int h = w * 9 / 16 + Utils.getStatusBarHeight(VideoDetailActivity.this);//播放器高
        if (h == 0) {
            h = Utils.dip2px(VideoDetailActivity.this, 210f);
        }
        String msgLog = "width====" + w + "height===" + h;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        hvVideoDetail.setLayoutParams(linearParams);
        hvVideoDetail.setHeartVideoContent(heartVideoContent);

        // The icon follows the like state from the intent: 1 shows the liked icon, and any other
        // value shows the plain one.
        if (mNewsDetailPraise == 1) {
            imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise1);
        } else {
            imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise);
        }
    }

    /**
     * 获取视频详情
     */
    public void getVideoDetail() {
        // Posts the current static mVideoId, so the instance's id must already be in it, which
        // videoInit and onResume ensure.
        FormBody body = new FormBody.Builder()
                .add("videoId", mVideoId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/live/pub/video/detail")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread, and views are touched only inside
                // runOnUiThread. A non-success status only closes the response, and onFailure does
                // nothing, so the screen keeps what it already shows.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getJSONObject throws if data is missing, and the catch then
                                // leaves every field unchanged. Missing fields inside data fall
                                // back to the optString, optInt and optDouble defaults.
                                JSONObject object = jsonObject.getJSONObject("data");
                                mVideoTitle = object.optString("title");
                                mVideoTime = object.optString("createTime");
                                mVideoUrl = object.optString("videoFile");
                                mVideoCover = object.optString("thumbnail");
                                mNewsDetailPraise = object.optInt("likeStatus");
                                mVideoPlayCount = object.optDouble("viewCount");
                                mVideoLikeCount = object.optDouble("likeCount");
                                mVideoMode = object.optInt("playMode");

                                // As on the intent path, the share thumbnail is rebuilt in the
                                // background from the newly parsed cover URL.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Bitmap bitmap = Utils.getBitmapFromURL(mVideoCover);
                                            mShareBm = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                                        } catch (Exception e) {
                                        }
                                    }
                                }).start();
                                // The full setup runs only on a first load. It mirrors
                                // getIntentVideoDetail but also starts the player and calls
                                // addVideoViewCount here, and it sets the praise icon from
                                // likeStatus.
                                if (mIsRefresh == -1) {
                                    tvVDetailTitle.setText(mVideoTitle);
                                    tvVDetailTime.setText(mVideoTime);
                                    HeartVideoInfo.Builder mBuilder = HeartVideoInfo.Builder();
                                    mBuilder.setVideoId(mVideoId);
                                    mBuilder.setPath(mVideoUrl);
                                    mBuilder.setImagePath(mVideoCover);
                                    mBuilder.setPlayMode(mVideoMode);
                                    mBuilder.setSaveProgress(true);
                                    HeartVideoInfo heartVideoInfo = mBuilder.builder();
                                    VideoControl heartVideoContent = new VideoControl(VideoDetailActivity.this, 2);
                                    heartVideoContent.setInfo(heartVideoInfo);
                                    int w = VideoDetailActivity.this.getWindowManager().getDefaultDisplay().getWidth();//屏幕宽
                                    int h = w * 9 / 16 + Utils.getStatusBarHeight(VideoDetailActivity.this);//播放器高
                                    if (h == 0) {
                                        h = Utils.dip2px(VideoDetailActivity.this, 210f);
                                    }
                                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
                                    hvVideoDetail.setLayoutParams(linearParams);
                                    hvVideoDetail.setHeartVideoContent(heartVideoContent);

                                    if (null != hvVideoDetail) {
                                        hvVideoDetail.start();
                                    }
                                    addVideoViewCount();
                                    if (mNewsDetailPraise == 1) {
                                        imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise1);
                                    } else {
                                        imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise);
                                    }
                                }
                                // The counts are updated on both first load and refresh. The flag
                                // is then set back so a later call does the full setup again.
                                Utils.numToW2(mVideoPlayCount, tvPlayCount);
                                Utils.numToW3(mVideoLikeCount, tvPraCount);
                                mIsRefresh = -1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 获取评论列表
     */
    public void getCommentList() {
        // The body sends the page size, the page number and the video id; the server answers with
        // total and a data array for that page.
        FormBody body = new FormBody.Builder()
                .add("pageSize", String.valueOf(mPageSize))
                .add("pageNum", String.valueOf(mPageNum))
                .add("videoId", mVideoId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/live/pub/video/comment/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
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
                                // Page 1 empties the list, so refresh, submit and delete rebuild
                                // it from scratch, while later pages append to what is already
                                // loaded.
                                if (mPageNum == 1) {
                                    mComData.clear();
                                }
                                if (mComAdapter != null) {
                                    mComAdapter.notifyDataSetChanged();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws if total is missing. The catch then leaves the
                                // list as it stands, which is already cleared on page 1.
                                mTotal = jsonObject.getInt("total");//评论总数
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // A non-empty page shows the list and hides tvNoCom. An empty data
                                // array does the reverse, whatever page was asked for.
                                if (jsonArray.length() > 0) {
                                    rvVideoComment.setVisibility(View.VISIBLE);
                                    tvNoCom.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject comObj = jsonArray.getJSONObject(i);
                                        mComBean = new NewsCommentBean();
                                        mComBean.setComId(comObj.optString("videoCommentId"));
                                        mComBean.setComHead(comObj.optString("icon"));
                                        mComBean.setComSender(comObj.optString("username"));
                                        mComBean.setPraCount(comObj.optInt("likeCount"));
                                        mComBean.setComContent(comObj.optString("comment"));
                                        mComBean.setIsPra(comObj.optInt("likeStatus"));
                                        // doesDeleteComment becomes isMyself and commentStatus
                                        // becomes status; onPraiseClick ignores comments whose
                                        // status is 1.
                                        mComBean.setIsMyself(comObj.optInt("doesDeleteComment"));
                                        mComBean.setStatus(comObj.optInt("commentStatus"));
                                        mComBean.setComTime(comObj.optString("createTime"));
                                        mComData.add(mComBean);
                                    }
                                } else {
                                    rvVideoComment.setVisibility(View.GONE);
                                    tvNoCom.setVisibility(View.VISIBLE);
                                }
                                // Shows the label with the server total in brackets, for example
                                // the label followed by (45). The total is not the number of
                                // comments loaded so far.
                                tvComCount.setText(getString(R.string.news_detail_comment) + "(" + mTotal + ")");
                            } catch (Exception e) {
                                e.printStackTrace();
                                String eLog = "e-----------" + e.getMessage();
                            }
                        }
                    });

                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 评论列表
     */
    @SuppressLint("SetTextI18n")
    public void newsComment() {
        // The adapter wraps mComData. The list is still empty when this runs from videoInit, so
        // tvNoCom shows until the first page arrives.
        mComAdapter = new NewsComAdapter(VideoDetailActivity.this, mComData);
        rvVideoComment.setAdapter(mComAdapter);
        if (mComData != null && mComData.size() > 0) {
            tvNoCom.setVisibility(View.GONE);
            rvVideoComment.setVisibility(View.VISIBLE);
        } else {
            tvNoCom.setVisibility(View.VISIBLE);
            rvVideoComment.setVisibility(View.GONE);
        }
        mComAdapter.setOnItemClickListener(new NewsComAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int i) {

            }

            @Override
            public void onPraiseClick(View view, int i) {
                try {
                    String comId = mComData.get(i).getComId();
                    // A comment whose status is 1 cannot be liked; the tap is dropped before any
                    // change.
                    if (mComData.get(i).getStatus() == 1) {
                        return;
                    }
                    // A second tap that Utils.isFastDoubleClick reports as too fast is dropped, so
                    // one tap cannot send two like requests.
                    boolean fastDoubleClick = Utils.isFastDoubleClick();
                    if (fastDoubleClick) {
                        return;
                    }
                    praCount = mComData.get(i).getPraCount();
                    isPra = mComData.get(i).getIsPra();
                    TextView tvPriCount = view.findViewById(R.id.tvPriCount);
                    // Optimistic update of the tapped row's own TextView. For example, 5 likes
                    // with isPra 0 shows 6 in the highlight colour, and tapping again goes back to
                    // 5; reaching 0 shows the news_detail_com_praise text instead of a number.
                    if (isPra == 0) {
                        //未点赞，去点赞
                        praCount = praCount + 1;
                        tvPriCount.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvPriCount.setText(praCount + "");
                        tvPriCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.news_detail_com_praise_pre, 0);
                        Animation mShake = AnimationUtils.loadAnimation(VideoDetailActivity.this, R.anim.news_detail_praise);
                        tvPriCount.startAnimation(mShake);
                        isPra = 1;
                    } else {
                        //已经点赞，取消点赞
                        praCount = praCount - 1;
                        tvPriCount.setTextColor(getColor(R.color.order_copy));
                        if (praCount == 0) {
                            tvPriCount.setText(getString(R.string.news_detail_com_praise));
                        } else {
                            tvPriCount.setText(praCount + "");
                        }
                        tvPriCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_news_praise_0, 0);
                        isPra = 0;
                    }
                    // The bean is updated before the request, so revertComPraise flips from the
                    // new state back to the old one.
                    mComData.get(i).setIsPra(isPra);
                    mComData.get(i).setPraCount(praCount);

                    //请求接口，评论点赞
                    videoComPraise(i, comId);
                } catch (Exception e) {
                }
            }

            @Override
            public void onDeleteClick(View view, int i) {
                // Deletion always goes through the confirmation dialog first, and only its confirm
                // button sends the request.
                String comId = mComData.get(i).getComId();
                comDelConfirm(comId);
            }
        });
    }

    /**
     * 评论点赞
     */
    public void videoComPraise(int i, String comId) {
        // Failure, a non-success status, and a code other than 200 all undo the optimistic change
        // through revertComPraise, which finds the comment by its id.
        FormBody body = new FormBody.Builder()
                .add("videoCommentId", comId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/live/video/comment/like")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs off the UI thread; revertComPraise posts its change to the UI
                // thread.
                revertComPraise(comId);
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
                                JSONObject jsonObject = new JSONObject(result);
                                // Any code other than 200 restores the previous like state.
                                if (jsonObject.optInt("code") != 200) {
                                    revertComPraise(comId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    response.close();
                    revertComPraise(comId);
                }
            }
        });
    }

    /**
     * 确认删除评论
     */
    public void comDelConfirm(String comId) {
        // A new dialog is built on each call and stored in mComDelDialog, which both buttons
        // dismiss. It is centred, and its width comes from the margin_280 dimension.
        mComDelDialog = new Dialog(VideoDetailActivity.this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(VideoDetailActivity.this, R.layout.layout_confirm_receipt_dialog, null);
        mComDelDialog.setContentView(view);
        Window window = mComDelDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        getWindowManager().getDefaultDisplay();
        attributes.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        window.setAttributes(attributes);
        TextView tvTitleTip = view.findViewById(R.id.tv_title_tip);
        TextView tvConfirmSure = view.findViewById(R.id.tv_confirm_sure);
        TextView tvConfirmCancel = view.findViewById(R.id.tv_confirm_cancel);
        tvTitleTip.setText(getString(R.string.news_detail_delete_tip));
        tvConfirmSure.setTextColor(getColor(R.color.ins_con_top_bg));

        tvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request, so it closes whether or not the
                // delete succeeds.
                if (null != mComDelDialog) {
                    mComDelDialog.dismiss();
                }
                videoComDelete(comId);
            }
        });

        tvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mComDelDialog) {
                    mComDelDialog.dismiss();
                }
            }
        });

        // Cancelable, so back or an outside tap closes it without deleting.
        mComDelDialog.setCancelable(true);
        mComDelDialog.show();
    }

    /**
     * 删除评论
     */
    public void videoComDelete(String comId) {
        // Posts only the comment id. The outcome is shown as a toast when the server answers with
        // a success status, while a network failure or a non-success status shows nothing.
        FormBody body = new FormBody.Builder()
                .add("videoCommentId", comId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/live/video/comment/delete")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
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
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                // On success the list reloads from the first page, so the deleted
                                // row disappears and the total updates.
                                if (code == 200) {
                                    ToastUtils.showShort(VideoDetailActivity.this, getString(R.string.bus_man_delete_success));
                                    // The list is reloaded from page 1, which clears it first.
                                    mPageNum = 1;
                                    getCommentList();
                                } else {
                                    ToastUtils.showShort(VideoDetailActivity.this, getString(R.string.bus_man_delete_fail));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    response.close();
                }
            }
        });

    }

    /**
     * 提交评论
     */
    public void videoComSubmit(String content) {
        // Content with sensitive words shows a tip and is never sent to the server.
        boolean contains = SensitiveWordsUtils.contains(content);
        if (contains) {//含有敏感词
            //如果含有敏感词，给出提示
            ToastUtils.showShort(VideoDetailActivity.this, getString(R.string.sensitive_words_tip));
        } else {
            //没有敏感词，请求接口，下一步
            FormBody body = new FormBody.Builder()
                    .add("videoId", mVideoId)
                    .add("comment", content)
                    .build();
            Request request = new Request.Builder()
                    .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                    .url("https://www.app-server.example/api/live/video/comment/save")
                    .post(body)
                    .build();
            JCBApplication.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures go to onRequestFailed with the comment-failed message; a
                    // non-success HTTP status does the same.
                    onRequestFailed(R.string.news_detail_com_fail);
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
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.optInt("code");
                                    if (code == 200) {
                                        // After a saved comment, the keyboard is shown for
                                        // rlComBottom and then hidden from its window. The list
                                        // then reloads from page 1 so the new comment appears with
                                        // the updated total.
                                        InputMethodManager commentManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        commentManager.showSoftInput(rlComBottom, InputMethodManager.SHOW_FORCED);
                                        commentManager.hideSoftInputFromWindow(rlComBottom.getWindowToken(), 0);
                                        ToastUtils.showShort(VideoDetailActivity.this, getString(R.string.news_detail_com_success));
                                        mPageNum = 1;
                                        getCommentList();
                                    } else {
                                        ToastUtils.showShort(VideoDetailActivity.this, getString(R.string.news_detail_com_fail));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        response.close();
                        onRequestFailed(R.string.news_detail_com_fail);
                    }
                }
            });
        }
    }

    /**
     * 点赞
     */
    public void videoPraise() {
        // The same endpoint serves like and unlike. Any failure, a non-success status, or a code
        // other than 200 runs revertVideoPraise, which undoes the toggle already applied in
        // imgNewsPraise.
        FormBody body = new FormBody.Builder()
                .add("videoId", mVideoId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/live/video/like")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Called on OkHttp's thread; revertVideoPraise moves the view change onto the UI
                // thread.
                revertVideoPraise();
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
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optInt("code") != 200) {
                                    revertVideoPraise();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    response.close();
                    revertVideoPraise();
                }
            }
        });
    }

    /** Flips the like: icon, mNewsDetailPraise and the shown count. */
    private void toggleVideoPraise() {
        // For 12 likes and state 0, the result is state 1 and 13 likes. The same call from state 1
        // with 13 likes brings it back to state 0 and 12.
        if (mNewsDetailPraise == 0) {
            imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise1);
            mNewsDetailPraise = 1;
            mVideoLikeCount = mVideoLikeCount + 1;
        } else {
            imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise);
            mNewsDetailPraise = 0;
            mVideoLikeCount = mVideoLikeCount - 1;
        }
        Utils.numToW3(mVideoLikeCount, tvPraCount);
    }

    /**
     * Undoing a toggle is the same flip as doing it, so a revert just runs toggleVideoPraise again
     * on the UI thread, taking 13 back to 12 in the example above.
     */
    private void revertVideoPraise() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toggleVideoPraise();
            }
        });
    }

    /**
     * Finds the comment by id rather than by list position, so the lookup still works if rows have
     * moved. It flips only the first match and refreshes that one row, and does nothing if the
     * comment is no longer in the list.
     */
    private void revertComPraise(final String comId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int k = 0; k < mComData.size(); k++) {
                    NewsCommentBean bean = mComData.get(k);
                    if (comId != null && comId.equals(bean.getComId())) {
                        if (bean.getIsPra() == 1) {
                            bean.setIsPra(0);
                            bean.setPraCount(bean.getPraCount() - 1);
                        } else {
                            bean.setIsPra(1);
                            bean.setPraCount(bean.getPraCount() + 1);
                        }
                        if (mComAdapter != null) {
                            mComAdapter.notifyItemChanged(k);
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is skipped and false is returned, so only the branches
        // here act on it. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When Utils.isNotEmptyStr is true for noticeUrl and this is the only activity registered
            // in mAllActivity, WelcomeActivity is started. This activity is not finished here.
            if (Utils.isNotEmptyStr(noticeUrl) && JCBApplication.mAllActivity.size() == 1) {
                Intent intent = new Intent(VideoDetailActivity.this, WelcomeActivity.class);
                startActivity(intent);
            } else {
                // When neither push-link case applies, the player's mode status decides: 0x09
                // calls exitFullScreen, 0x08 finishes the activity, and any other value leaves the
                // screen as it is.
                int currModeStatus = hvVideoDetail.getCurrModeStatus();
                if (currModeStatus == 0x09) {
                    hvVideoDetail.exitFullScreen();
                } else if (currModeStatus == 0x08) {
                    finish();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
