// Stands in for the live-streaming SDK (com.tencent.live2): a plain stand-in. No stream can be
// pulled or rendered here.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveRotation {
        V2TXLiveRotation0
    }

    public enum V2TXLiveFillMode {
        V2TXLiveFillModeScaleFill,
        V2TXLiveFillModeFit
    }

    public enum V2TXLiveMode {
        TXLiveMode_RTMP,
        TXLiveMode_RTC
    }

    public enum V2TXLiveAudioQuality {
        V2TXLiveAudioQualityDefault,
        V2TXLiveAudioQualityMusic
    }

    public static final class V2TXLivePlayerStatistics {
        public int videoBitrate;
    }

    public static final class V2TXLiveVideoFrame {
    }
}
