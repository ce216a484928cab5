package com.selrazo.app.video;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one video playing at a time: starting a HeartVideo releases the one that played before.
 * Also keeps the positions of videos that save their progress.
 */
public class HeartVideoManager {
    public static HeartVideoManager instance;
    public HeartVideo mCurrPlayVideo;
    /**
     * videoId -> position (ms) where it stopped.
     */
    public Map<String, Integer> mProgress = new HashMap<>();

    public static HeartVideoManager getInstance() {
        if (instance == null) {
            instance = new HeartVideoManager();
        }
        return instance;
    }

    public HeartVideo getCurrPlayVideo() {
        return mCurrPlayVideo;
    }

    public void setCurrPlayVideo(HeartVideo video) {
        if (mCurrPlayVideo != null && mCurrPlayVideo != video) {
            mCurrPlayVideo.releasePlayer();
        }
        mCurrPlayVideo = video;
    }

    public void release() {
        if (mCurrPlayVideo != null) {
            mCurrPlayVideo.releasePlayer();
        }
    }

    /**
     * Back leaves full screen first: true when it did.
     */
    public boolean onBackPressd() {
        if (mCurrPlayVideo != null && mCurrPlayVideo.getCurrModeStatus() == HeartVideo.MODE_FULL_SCREEN) {
            mCurrPlayVideo.exitFullScreen();
            return true;
        }
        return false;
    }
}
