// Stands in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a plain stand-in. There is no media
// engine here, so nothing ever plays: starting a video reports a play error.
// Over the subclass's layout it puts, built in code, the thumb (shown until playback), a back
// button at the top left and the start button in the centre.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class StandardGSYVideoPlayer extends GSYVideoView implements View.OnTouchListener {
    protected View mStartButton;
    protected ImageView mBackButton;
    protected FrameLayout mThumbImageViewLayout;
    protected boolean mNeedShowWifiTip = true;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Returns 0, so the base init inflates no layout and these controls are built in code
        // instead; the library returns its standard player layout here.
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        setOnTouchListener(this);
        updateStartImage();
    }

    private void clickStartIcon() {
        if (mUrl == null || mUrl.isEmpty()) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            return;
        }
        if (mCurrentState == CURRENT_STATE_PREPARING || mCurrentState == CURRENT_STATE_PLAYING) return;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
        startPlayLogic();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING ? GONE : VISIBLE);
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /**
     * Always returns false in this stub, so touches never seek or change volume or brightness,
     * unlike the library, which handles these gestures.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
