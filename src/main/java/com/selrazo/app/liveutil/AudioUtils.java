/*
 * Requests lasting music-stream audio focus, so that other apps playing background music pause.
 */
package com.selrazo.app.liveutil;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtils {
    /**
     * 获取焦点 暂停其他 bgm 音乐软件
     */
    public static void stopBgm(Context context){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            //请求音频焦点，获取焦点后系统会让其他软件暂停音频
            audioManager.requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

    }
}
