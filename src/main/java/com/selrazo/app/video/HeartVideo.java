/*
 * Wraps a VideoView with a VideoControl overlay and works with the HeartVideoManager singleton.
 * start registers this view as the current player, hands over the path only once per release
 * cycle, and restores a saved position from the manager's progress map when the info asks for it.
 * pause, releasePlayer and setHeartVideoContent all save progress first, and releasePlayer also
 * clears mPathSet so the next start reloads the source. Full screen detaches the view, remembering
 * its parent, index and layout params, and attaches it to the activity's content view.
 */
package com.selrazo.app.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Video player view: a VideoView under a VideoControl (cover, play button, duration, full-screen
 * button). One plays at a time (HeartVideoManager). Full screen moves the view over the whole
 * activity; exitFullScreen puts it back.
 */
public class HeartVideo extends FrameLayout {
    public static final int MODE_NORMAL = 0x08;
    public static final int MODE_FULL_SCREEN = 0x09;
    public VideoView mVideoView;
    public VideoControl mControl;
    public int mCurrModeStatus = MODE_NORMAL;
    /**
     * The video's url has been handed to the VideoView since the last release.
     */
    public boolean mPathSet;
    public ViewGroup mNormalParent;
    public ViewGroup.LayoutParams mNormalParams;
    public int mNormalIndex;

    public HeartVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setHeartVideoContent(VideoControl control) {
        // Runs while the old control is still attached, so its progress is saved under its own
        // videoId and it receives onStop.
        releasePlayer();
        if (mControl != null) {
            removeView(mControl);
        }
        mControl = control;
        control.mHeartVideo = this;
        // Added after the VideoView, so the control draws on top of the video.
        addView(control, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        // With no control or no info, nothing plays and the manager is left untouched.
        if (mControl == null || mControl.mInfo == null) {
            return;
        }
        HeartVideoManager.getInstance().setCurrPlayVideo(this);
        // Path and seek happen only on the first start after a release; a start after pause just
        // resumes.
        if (!mPathSet) {
            HeartVideoInfo info = mControl.mInfo;
            mVideoView.setVideoPath(info.path);
            Integer position = HeartVideoManager.getInstance().mProgress.get(info.videoId);
            // Progress is keyed by videoId, so views showing the same id share one saved position.
            if (info.saveProgress && position != null) {
                mVideoView.seekTo(position);
            }
            mPathSet = true;
        }
        mVideoView.start();
        mControl.onPlay();
    }

    public void pause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        // Saving after the pause records the position where playback stopped.
        saveProgress();
        if (mControl != null) {
            mControl.onPause();
        }
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void releasePlayer() {
        // Must run before stopPlayback and before mPathSet is cleared, since the position is lost
        // once playback stops and saveProgress requires mPathSet.
        saveProgress();
        mVideoView.stopPlayback();
        mPathSet = false;
        if (mControl != null) {
            mControl.onStop();
        }
        // Clears the manager's reference only if it still points here, so releasing a view that is
        // not current leaves the other player registered.
        if (HeartVideoManager.getInstance().mCurrPlayVideo == this) {
            HeartVideoManager.getInstance().mCurrPlayVideo = null;
        }
    }

    public void saveProgress() {
        // A position of 0 is never stored, so an unplayed video cannot overwrite an earlier saved
        // point; mPathSet keeps a player with no source from being read.
        if (mPathSet && mControl != null && mControl.mInfo.saveProgress && mVideoView.getCurrentPosition() > 0) {
            HeartVideoManager.getInstance().mProgress.put(mControl.mInfo.videoId, mVideoView.getCurrentPosition());
        }
    }

    public int getCurrModeStatus() {
        return mCurrModeStatus;
    }

    public void enterFullScreen() {
        Activity activity = getActivity();
        if (mCurrModeStatus == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        // Parent, index and params are captured before the move so exitFullScreen can put the view
        // back in the same slot.
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        // Index -1 appends, so the view sits above the rest of the content.
        moveTo((ViewGroup) activity.findViewById(android.R.id.content), -1,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // playMode 1 requests landscape; any other value requests portrait.
        activity.setRequestedOrientation(mControl.mInfo.playMode == 1
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mCurrModeStatus = MODE_FULL_SCREEN;
    }

    public void exitFullScreen() {
        if (mCurrModeStatus != MODE_FULL_SCREEN) {
            return;
        }
        moveTo(mNormalParent, mNormalIndex, mNormalParams);
        // Exiting always requests portrait, whatever the orientation was before entering.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mCurrModeStatus = MODE_NORMAL;
    }

    /**
     * Re-parents this view. The VideoView loses its surface on the way, so the video is put back
     * at its position and a playing one is started again.
     */
    public void moveTo(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
        // Read before removal, because detaching drops the surface along with the player's state.
        boolean playing = mVideoView.isPlaying();
        int position = mVideoView.getCurrentPosition();
        ((ViewGroup) getParent()).removeView(this);
        parent.addView(this, index, params);
        // A stopped video at 0 needs no seek; a paused one at 5000 ms is seeked back to 5000 but
        // left paused.
        if (playing || position > 0) {
            mVideoView.seekTo(position);
        }
        if (playing) {
            mVideoView.start();
        }
    }

    public Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity appears; an application context yields
        // null, which makes enterFullScreen return without doing anything.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
