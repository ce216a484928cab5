/*
 * Plays one video from a URL passed in the videoUrl extra, using the GSY player that ButterKnife
 * binds. init builds a cover from a frame of the video, sets up the player and starts playback at
 * once by clicking its start button. When playback completes, a callback resets the player to its
 * cover after half a second. The lifecycle methods pass pause and resume to the player, back
 * clears the callbacks, and destroy releases all players and unbinds the views.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * 播放视频
 */
public class PreviewVideoActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by unbind, which is why the
     * lifecycle methods null-check it.
     */
    @BindView(R.id.standardGSYVideoPlayer)
    public NormalGSYVideoPlayer standardGSYVideoPlayer;

    public String videoUrl;

    /**
     * Back arrow bound by ButterKnife; it takes the same path as the system back key.
     */
    @OnClick(R.id.iv_back)
    public void back(){
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this screen as BaseActivity's current instance and adds it to the application's
        // activity list.
        BaseActivity.instance = this;
        JCBApplication.getInstance().addActivity(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        // The black status bar is applied after ImmersionBar so this color is the one that stays.
        StatusBarUtil.setDrawable(this, R.color.black);
        // setSystemUiVisibility replaces all earlier UI flags, so it must run after ImmersionBar.
        // No LIGHT_STATUS_BAR here: the bar is black, so its icons stay light.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        setContentView(R.layout.activity_preview_video);

        // Binding must follow setContentView so the player and back arrow exist; init then uses
        // the bound player.
        unbinder = ButterKnife.bind(this);

        init();

    }

    public final void init() {
        try {
            // getExtras returns null when the intent has no extras, as with openActivity(Context).
            // The URL then stays null and the rest of the player setup still runs.
            Bundle extras = getIntent().getExtras();
            videoUrl = extras != null ? extras.getString("videoUrl") : null;

            //增加封面
            Bitmap videoThumb = null;
            try {
                // A source that cannot be read throws here; the catch leaves the cover null and
                // setup continues.
                videoThumb = getVideoThumb(videoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(videoThumb);
            // setUp takes the URL, true to cache while playing, and no title.
            standardGSYVideoPlayer.setUp(videoUrl, true, null);
            standardGSYVideoPlayer.setThumbImageView(imageView);
            // The player's own back button is hidden because the layout's back arrow handles
            // leaving.
            standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
            // With no Wi-Fi warning, the automatic start below is not held up by a prompt on
            // mobile data.
            standardGSYVideoPlayer.setNeedShowWifiTip(false);
            // Clicking the start button from code starts playback without a tap from the user.
            standardGSYVideoPlayer.getStartButton().performClick();
            standardGSYVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                @Override
                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set outside the try, so completion handling is registered even when setup above threw;
        // only onAutoComplete acts.
        standardGSYVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String s, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onClickStop(String s, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onAutoComplete(String s, Object... objects) {
                // Waits 500 ms before resetting; the null check matters because unbind may have
                // cleared the field by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (standardGSYVideoPlayer != null) {
                            standardGSYVideoPlayer.initFastForwardView();
                            // release stops playback, and onVideoReset returns the view to its
                            // starting state with the cover.
                            standardGSYVideoPlayer.release();
                            standardGSYVideoPlayer.onVideoReset();
                        }
                    }
                }, 500);
            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }
        });
    }

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, PreviewVideoActivity.class));
    }

    /**
     * The bundle must carry videoUrl for init to find a source.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PreviewVideoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 获取视频封面帧图片
     */
    public static Bitmap getVideoThumb(String url){
        // setDataSource throws on a source it cannot open, and getFrameAtTime with no time picks a
        // representative frame and may return null; the finally releases the retriever on both
        // paths.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (standardGSYVideoPlayer != null) {
            // Removing the callback first means no completion event that arrives during exit
            // starts a reset.
            standardGSYVideoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (standardGSYVideoPlayer != null) {
            // Resume here and pause below keep playback in step with whether the screen is
            // visible.
            standardGSYVideoPlayer.onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (standardGSYVideoPlayer != null) {
            standardGSYVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAllVideos frees the shared player held by GSYVideoManager.
        GSYVideoManager.releaseAllVideos();
        Utils.dismissDialog();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
