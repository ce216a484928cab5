/*
 * A GSY standard player that uses its own layout and shows a pause icon while playing and a play
 * icon otherwise. A mute checkbox in that layout is tied to the mute flag of the shared
 * GSYVideoManager instance, so the setting reaches whatever that manager plays, not only this
 * view.
 */
package com.selrazo.app.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.selrazo.app.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class Normal2GSYVideoPlayer extends StandardGSYVideoPlayer {

    public Normal2GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Runs first so the layout from getLayoutId is inflated before cb_mute is looked up.
        super.init(context);
        // checked means sound on
        ((CheckBox) findViewById(R.id.cb_mute)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mute is the inverse of the checkbox, so unchecked calls setNeedMute(true).
                if (isChecked) {
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }
        });
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.iv_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.iv_play);
            } else {
                imageView.setImageResource(R.mipmap.iv_play);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_normal2_gsy_video_player;
    }
}
