// Stands in for the live-streaming SDK (com.tencent.live2): a plain stand-in. No camera can be
// opened and no stream can be pushed here.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePusher {
    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality);

    public abstract int startCamera(boolean frontCamera);

    public abstract int stopCamera();

    public abstract int startMicrophone();

    public abstract int stopMicrophone();

    public abstract int startPush(String url);

    public abstract int stopPush();

    public abstract int isPushing();
}
