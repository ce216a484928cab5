/*
 * Builds a HeartVideo's overlay from one layout and routes its taps: the full-screen button
 * switches the video into or out of full screen, and a tap on the play button or anywhere else on
 * the overlay pauses a playing video or starts one that isn't playing. setInfo fills in the cover,
 * duration and play count. onPlay, onPause and onStop decide which of the cover and the play
 * button show.
 */
package com.selrazo.app.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;

/**
 * A HeartVideo's control layer: the cover and play button until it plays, its duration, and a
 * full-screen button. type 1 (video list) shows the play count; type 2 (video detail) shows the
 * menu button, kept in the static tvMenu for the detail screen to wire.
 */
public class VideoControl extends FrameLayout implements View.OnClickListener {
    /**
     * Static, so each type 2 control that is built replaces it, and it ends up holding the menu of
     * the last one built.
     */
    public static View tvMenu;
    public int type;
    public HeartVideoInfo mInfo;
    public HeartVideo mHeartVideo;
    public ImageView imgCover;
    public ImageView imgPlay;
    public TextView tvDuration;
    public TextView tvPlayCount;
    public ImageView imgFullScreen;

    public VideoControl(Context context, int type) {
        super(context);
        this.type = type;
        LayoutInflater.from(context).inflate(R.layout.layout_heart_video_control, this);
        imgCover = findViewById(R.id.img_hv_cover);
        imgPlay = findViewById(R.id.img_hv_play);
        tvDuration = findViewById(R.id.tv_hv_duration);
        tvPlayCount = findViewById(R.id.tv_hv_play_count);
        TextView menu = findViewById(R.id.tv_hv_menu);
        imgFullScreen = findViewById(R.id.img_hv_full_screen);
        imgPlay.setImageResource(R.mipmap.iv_play);
        imgPlay.setOnClickListener(this);
        imgFullScreen.setOnClickListener(this);
        // The overlay itself takes taps too, so any tap that doesn't land on the full-screen
        // button falls through to the play/pause branch of onClick.
        setOnClickListener(this);
        if (type == 2) {
            tvMenu = menu;
            tvPlayCount.setVisibility(GONE);
        } else {
            menu.setVisibility(GONE);
        }
    }

    public void setInfo(HeartVideoInfo info) {
        mInfo = info;
        Glide.with(getContext()).load(info.imagePath).into(imgCover);
        // duration is stored in seconds, so multiplying by 1000 passes milliseconds; for example,
        // 90 becomes 90000.
        tvDuration.setText(HeartVideoUtil.getTotalTimeFormat(info.duration * 1000));
        Utils.numToW2(info.playCount, tvPlayCount);
    }

    @Override
    public void onClick(View v) {
        // Nothing here sets mHeartVideo, so taps do nothing until the owner assigns it.
        if (mHeartVideo == null) {
            return;
        }
        if (v.getId() == R.id.img_hv_full_screen) {
            if (mHeartVideo.getCurrModeStatus() == HeartVideo.MODE_FULL_SCREEN) {
                mHeartVideo.exitFullScreen();
            } else {
                mHeartVideo.enterFullScreen();
            }
        } else if (mHeartVideo.isPlaying()) {
            mHeartVideo.pause();
        } else {
            mHeartVideo.start();
        }
    }

    public void onPlay() {
        imgCover.setVisibility(GONE);
        imgPlay.setVisibility(GONE);
    }

    public void onPause() {
        // The cover stays hidden, so only the play button comes back over the video.
        imgPlay.setVisibility(VISIBLE);
    }

    public void onStop() {
        imgCover.setVisibility(VISIBLE);
        imgPlay.setVisibility(VISIBLE);
    }
}
