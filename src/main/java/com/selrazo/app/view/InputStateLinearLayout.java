/*
 * A LinearLayout that passes each size change it receives to one optional listener, after the
 * framework's own handling. Measuring and layout go straight to the parent class. Only one
 * listener is held at a time: setting a new one replaces the old, and setting null turns
 * forwarding off.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InputStateLinearLayout extends LinearLayout {
    public OnSizeChangedListener listener;

    public InputStateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputStateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener may be unset. With none, the superclass still applies the size change, but
        // nobody is notified.
        if (listener != null)
            listener.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
