/*
 * Draws a circular progress ring. A gray full circle forms the track, a colored arc starting at
 * the bottom and sweeping clockwise covers _current out of _max, and the percentage is drawn in
 * the center. All sizes come from the measured width alone, which is used for both axes, so the
 * ring is placed as if the view were square.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrazo.app.R;

public class MyCircleProgress extends View {
    public Paint _paint;
    /**
     * Changes to _current or _max show on the next draw. Calling invalidate() requests one.
     */
    public int _current = 1;
    public int _max = 100;
    public float _arcWidth = 30;
    public float _width;
    public RectF _rectF;
    public Rect _rect;

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _paint = new Paint();
        _paint.setAntiAlias(true);
        _rectF = new RectF();
        _rect = new Rect();
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        _width = getMeasuredWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setStrokeWidth(_arcWidth);
        _paint.setColor(Color.GRAY);
        float x = _width / 2;
        // The center is half the width and the radius is that minus the stroke width. For example,
        // width 200 and stroke 30 give center 100 and radius 70.
        canvas.drawCircle(x, x, x - _arcWidth, _paint);
        _paint.setColor(getContext().getColor(R.color.home_top_blue));
        // The arc's oval is inset by the stroke width on every side. For width 200 it spans 30 to
        // 170, which matches the track's radius of 70.
        _rectF.set(_arcWidth, _arcWidth, _width - _arcWidth, _width - _arcWidth);
        // The start angle of 90 is the bottom of the circle, and the sweep uses integer math. For
        // example, 33 of 100 gives 33*360/100 = 118 degrees. A _max of 0 throws
        // ArithmeticException.
        canvas.drawArc(_rectF, 90, _current * 360 / _max, false, _paint);

        // The percentage also uses integer math, so 1 of 3 shows 33%.
        String title = _current * 100 / _max + "%";
        _paint.setStrokeWidth(0);
        _paint.setTextSize(40);
        _paint.getTextBounds(title, 0, title.length(), _rect);
        _paint.setColor(getContext().getColor(R.color.home_top_blue));
        // Subtracting half the text bounds width centers the text horizontally, and adding half
        // its height moves the baseline down so the text sits around the center.
        canvas.drawText(title, x - _rect.width() / 2, x + _rect.height() / 2, _paint);
    }
}
