/*
 * Overlay that inflates the guide layout into itself and removes itself from its parent when
 * tapped.
 */
package com.selrazo.app.liveutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selrazo.app.R;

public class LiveGuideView extends FrameLayout implements View.OnClickListener{
    public LiveGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_portrait_live_guide, this);
        // Listening on the whole frame makes a tap anywhere on it dismiss the guide.
        setOnClickListener(this);
    }

    /**
     * Hides and then detaches this view; it needs a ViewGroup parent when called, and afterwards
     * it is no longer in the hierarchy.
     */
    public void hideGuide(){
        setVisibility(GONE);
        ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public void onClick(View v) {
        hideGuide();
    }
}
