/*
 * Clips the canvas to a rounded rectangle of the view's current size before the ImageView draws,
 * then restores the canvas so that later drawing isn't clipped.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

/**
 * ImageView clipped to rounded corners (5dp). mRadii holds the x/y radius of each corner, from the
 * top-left clockwise.
 */
public class RoundCornerImageView extends AppCompatImageView {
    public float[] mRadii = new float[8];
    public Path mPath = new Path();
    public RectF mRect = new RectF();

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All eight values get 5dp in pixels; for example, 15 px at density 3.
        Arrays.fill(mRadii, 5 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so a change of size is picked up.
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
