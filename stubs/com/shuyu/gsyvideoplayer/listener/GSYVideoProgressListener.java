// Stands in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a plain stand-in. There is no media
// engine here, so nothing ever plays: starting a video reports a play error.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
