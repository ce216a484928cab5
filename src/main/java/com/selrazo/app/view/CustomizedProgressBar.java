/*
 * Draws a full rounded track, then over it a rounded bar from the left whose width is
 * currentCount's share of maxCount. Setting either count redraws the view.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded progress bar of a count: currentCount of maxCount filled, e.g. 3 of 5 fills three fifths.
 */
public class CustomizedProgressBar extends View {
    public int maxCount = 100;
    public int currentCount;
    public int mTrackColor = 0xFFEEEEEE;
    public int mProgressColor = 0xFFFC6821;
    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        mPaint.setColor(mTrackColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
        // Zero or negative counts draw only the track, and checking maxCount above zero keeps the
        // division below from dividing by zero.
        if (maxCount > 0 && currentCount > 0) {
            mPaint.setColor(mProgressColor);
            // Capping at maxCount keeps the bar inside the track; for example, 3 of 5 on 200 px
            // gives 120, and 7 of 5 fills all 200.
            float right = getWidth() * Math.min(currentCount, maxCount) / (float) maxCount;
            canvas.drawRoundRect(0, 0, right, getHeight(), radius, radius, mPaint);
        }
    }
}
