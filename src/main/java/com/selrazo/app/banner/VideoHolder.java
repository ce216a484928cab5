/*
 * Keeps a banner video page's player view, found once per holder so each rebind reuses it without
 * another lookup.
 */
package com.selrazo.app.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.video.NormalGSYVideoPlayer;

/**
 * A video page of the banner.
 */
public class VideoHolder extends RecyclerView.ViewHolder {
    public NormalGSYVideoPlayer player;

    public VideoHolder(View view) {
        super(view);
        player = view.findViewById(R.id.player);
    }
}
