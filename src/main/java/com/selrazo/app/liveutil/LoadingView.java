/*
 * Loading indicator that inflates its layout into itself and keeps the iv_loading image. It shows
 * or hides itself while starting or stopping that image's frame animation.
 */
package com.selrazo.app.liveutil;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selrazo.app.R;

public class LoadingView extends FrameLayout {
    public ImageView mIvLoading;
    public Context mContext;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        mContext = context;
        // With attachToRoot set to true, inflate returns this view, so the lookup below searches
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_portrait_live_item, this, true);
        mIvLoading = view.findViewById(R.id.iv_loading);
    }

    public void show() {
        ImageView ivLoading = mIvLoading.findViewById(R.id.iv_loading);
        // The image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) ivLoading.getBackground();
        drawable.start();
        setVisibility(VISIBLE);
    }

    public void hide() {
        ImageView ivLoading = mIvLoading.findViewById(R.id.iv_loading);
        AnimationDrawable drawable = (AnimationDrawable) ivLoading.getBackground();
        // The animation is stopped before the view is hidden, so it does not keep running while
        // gone.
        drawable.stop();
        setVisibility(GONE);
    }
}
