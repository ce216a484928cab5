// Stands in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a plain stand-in. There is no media
// engine here, so nothing ever plays: starting a video reports a play error.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    private static GSYVideoManager instance;

    private boolean needMute;
    private float speed = 1f;
    private boolean soundTouch;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    /** Nothing is ever playing, so there is nothing to release. */
    public static void releaseAllVideos() {
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setSpeed(float speed, boolean soundTouch) {
        this.speed = speed;
        this.soundTouch = soundTouch;
    }

    public boolean isPlaying() {
        return false;
    }
}
