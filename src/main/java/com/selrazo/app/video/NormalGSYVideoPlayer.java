/*
 * A GSY standard player with its own layout and a hold-to-speed-up gesture. On each call,
 * updateStartImage sets the play or pause icon, looks up the fast-forward overlay and builds a
 * fresh LongPressDetector. onTouch feeds that detector while playing, and a long press shows the
 * overlay and sets speed 2.0. Lifting or cancelling the touch hides the overlay and returns the
 * speed to 1.0.
 */
package com.selrazo.app.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrazo.app.R;
import com.selrazo.app.view.LongPressDetector;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {
    public LinearLayout layout_fast_forward;
    /**
     * Assigned only in updateStartImage, so that method must have run before touches arrive during
     * playback.
     */
    public LongPressDetector mGestureDetector;

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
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

        // Fetched again, and the detector is replaced, each time the icon updates, so the listener
        // refers to the latest lookup.
        layout_fast_forward = (LinearLayout) findViewById(R.id.layout_fast_forward);
        // long press plays at double speed until the finger is lifted
        mGestureDetector = new LongPressDetector(mContext, new LongPressDetector.OnLongPressListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                layout_fast_forward.setVisibility(VISIBLE);
                GSYVideoManager.instance().setSpeed(2.0f, false);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector only sees events while playing. A lift or cancel restores normal speed at any
        // time.
        if (GSYVideoManager.instance().isPlaying()) {
            mGestureDetector.onTouchEvent(event);
        }
        // The null check covers touches that arrive before updateStartImage has looked up the
        // overlay.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && layout_fast_forward != null) {
            initFastForwardView();
        }
        // Every event still reaches the standard handler, so the base touch handling keeps working
        // alongside the gesture.
        return super.onTouch(v, event);
    }

    public void initFastForwardView() {
        // Overlay visibility doubles as the speed-up flag, so a lift without a prior long press
        // leaves the speed as it is.
        if (layout_fast_forward.getVisibility() == VISIBLE) {
            layout_fast_forward.setVisibility(GONE);
            GSYVideoManager.instance().setSpeed(1.0f, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_normal_gsy_video_player;
    }
}
