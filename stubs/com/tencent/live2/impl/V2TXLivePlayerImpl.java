// Stands in for the live-streaming SDK (com.tencent.live2): a plain stand-in. No stream can be
// pulled or rendered here.
// startPlay accepts a URL and reports loading; with no stream engine the video never starts
// playing, so no playing, resolution, frame or statistics callback ever comes.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private V2TXLiveDef.V2TXLiveRotation rotation;
    private V2TXLiveDef.V2TXLiveFillMode fillMode;
    private float minCache, maxCache;
    private String url;
    private boolean audioPaused, videoPaused;

    /**
     * The context is ignored and nothing is set up here, unlike the real SDK, which uses it to
     * create its player engine.
     */
    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return OK;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        this.rotation = rotation;
        return OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        fillMode = mode;
        return OK;
    }

    @Override
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) return ERROR_INVALID_PARAMETER;
        this.url = url;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (observer != null && V2TXLivePlayerImpl.this.url != null) {
                    observer.onVideoLoading(V2TXLivePlayerImpl.this, new Bundle());
                }
            }
        });
        return OK;
    }

    @Override
    public int stopPlay() {
        url = null;
        return OK;
    }

    @Override
    public int isPlaying() {
        return url != null ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return OK;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return OK;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        minCache = minTime;
        maxCache = maxTime;
        return OK;
    }
}
