/*
 * Builds live-streaming addresses from a stream ID, choosing the protocol by an integer type code:
 * push addresses for WebRTC or RTMP ingest, and play addresses for TRTC, RTMP or WebRTC playback.
 */
package com.selrazo.app.utils;

import com.selrazo.app.txim.GenerateTestUserSig;

import java.io.File;

public class URLUtils {

    public static String generatePushUrl(String streamId, String userID, int type) {
        // Any type other than 0 or 1 matches neither branch and returns the empty string, so
        // callers must check for it.
        String pushUrl = "";
        if (type == 0) {
            // webrtc 推流地址
            pushUrl = "webrtc://b.app.example" + File.separator +"jcb" + File.separator + streamId + "?" + GlobalVar.liveSecret;
        } else if (type == 1) {
            // rtmp 推流地址
            pushUrl = "rtmp://b.app.example" + File.separator +"jcb" + File.separator + streamId + "?" + GlobalVar.liveSecret;
        }
        return pushUrl;
    }

    public static String generatePlayUrl(String streamId, String userID, int type) {
        // Only type 0 uses userID, appending it with a signature from
        // GenerateTestUserSig.genLiveUserSig; types 1 and 2 build the address from the stream ID
        // alone, and any other type returns the empty string.
        String playUrl = "";
        if (type == 0) {
        // trtc 协议
            playUrl = "trtc://cloud.tencent.com/play/" + streamId +"?sdkappid=" + "YOUR_SDK_APP_ID" + "&userid=" + userID + "&usersig=" + GenerateTestUserSig.genLiveUserSig(userID);
        }else if (type == 1) {
        // rtmp 协议
            playUrl = "rtmp://a.app.example" + File.separator +"jcb" + File.separator + streamId +".flv";
        }else if (type == 2) {
        // webrtc 协议
            playUrl = "webrtc://a.app.example" + File.separator +"jcb" + File.separator + streamId +".flv";
        }
        return playUrl;
    }
}
