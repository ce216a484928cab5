package com.selrazo.app.view;

/**
 * Rounded-corner Glide transformation, radius in dp. The implementation lives in tuichat's
 * util.GlideRoundTransform; this is the name the app's screens import.
 */
public class GlideRoundTransform extends com.tencent.qcloud.tuikit.tuichat.util.GlideRoundTransform {

    public GlideRoundTransform(int dp) {
        super(dp);
    }
}
