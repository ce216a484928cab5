// Stands in for the live-streaming SDK (com.tencent.live2): a plain stand-in. No camera can be
// opened and no stream can be pushed here.
// It keeps the state the app sets: startPush accepts a URL (as the real pusher does before it
// connects) and stopPush ends it; nothing is ever captured or sent.
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl extends V2TXLivePusher {
    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;

    private TXCloudVideoView renderView;
    private V2TXLiveDef.V2TXLiveAudioQuality audioQuality;
    private boolean camera, microphone, pushing;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return OK;
    }

    @Override
    public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        audioQuality = quality;
        return OK;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        camera = true;
        return OK;
    }

    @Override
    public int stopCamera() {
        camera = false;
        return OK;
    }

    @Override
    public int startMicrophone() {
        microphone = true;
        return OK;
    }

    @Override
    public int stopMicrophone() {
        microphone = false;
        return OK;
    }

    @Override
    public int startPush(String url) {
        if (url == null || url.isEmpty()) {
            return ERROR_INVALID_PARAMETER;
        }
        pushing = true;
        return OK;
    }

    @Override
    public int stopPush() {
        pushing = false;
        return OK;
    }

    @Override
    public int isPushing() {
        return pushing ? 1 : 0;
    }
}
