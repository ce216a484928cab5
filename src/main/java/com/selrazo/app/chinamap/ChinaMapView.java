/*
 * Custom view that draws province outlines. On each size change it finds the bounding box of all
 * points, picks one scale that fits the whole box in the view, centers it, and rebuilds one Path
 * per province; onDraw only replays those paths. When enabled, touch handling moves the view's
 * scroll offset by each drag step.
 */
package com.selrazo.app.chinamap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Province map of China drawn from ChinaMapSvgUtil's outlines, fitted to the view (north up). With
 * scrolling enabled a drag moves the map; setEnableScroll(false) leaves touches to the page.
 */
public class ChinaMapView extends View {
    public List<Path> mPaths = new ArrayList<>();
    public Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean mEnableScroll = true;
    public float mLastX, mLastY;

    public ChinaMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(0xFFE4F3FF);
        mLinePaint.setColor(0xFF8DC1FD);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // One dp wide, since density is pixels per dp.
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        List<ChinaMapSvgUtil.Province> provinces = ChinaMapSvgUtil.getProvinces();
        // Bounding box over every point of every province.
        float minLon = Float.MAX_VALUE, maxLon = -Float.MAX_VALUE, minLat = Float.MAX_VALUE, maxLat = -Float.MAX_VALUE;
        for (ChinaMapSvgUtil.Province province : provinces) {
            for (int i = 0; i < province.points.length; i += 2) {
                minLon = Math.min(minLon, province.points[i]);
                maxLon = Math.max(maxLon, province.points[i]);
                minLat = Math.min(minLat, province.points[i + 1]);
                maxLat = Math.max(maxLat, province.points[i + 1]);
            }
        }
        // One scale for both axes keeps the shape. For example, a 1000x800 view and a box 60 by 40
        // degrees give min(16.67, 20) = 16.67.
        float scale = Math.min(w / (maxLon - minLon), h / (maxLat - minLat));
        // Centers the leftover space: in that example left is 0 and top is (800 - 666.7) / 2,
        // about 66.7.
        float left = (w - (maxLon - minLon) * scale) / 2;
        float top = (h - (maxLat - minLat) * scale) / 2;
        mPaths.clear();
        for (ChinaMapSvgUtil.Province province : provinces) {
            Path path = new Path();
            for (int i = 0; i < province.points.length; i += 2) {
                float x = left + (province.points[i] - minLon) * scale;
                // Latitude grows northward but screen y grows downward, so y counts down from
                // maxLat.
                float y = top + (maxLat - province.points[i + 1]) * scale;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // Closes back to the first point so the fill covers the outline.
            path.close();
            mPaths.add(path);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Path path : mPaths) {
            // Fill first, then stroke, so the border sits on top.
            canvas.drawPath(path, mFillPaint);
            canvas.drawPath(path, mLinePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableScroll) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolls opposite to the finger's motion so the content follows the finger: a
                // 10px move to the right gives scrollBy(-10, 0).
                scrollBy((int) (mLastX - event.getX()), (int) (mLastY - event.getY()));
                break;
        }
        // Updated on every event, including DOWN, so the first MOVE measures from the touch-down
        // point.
        mLastX = event.getX();
        mLastY = event.getY();
        // Consuming every event keeps the MOVE events coming.
        return true;
    }

    public void setEnableScroll(boolean enableScroll) {
        mEnableScroll = enableScroll;
    }
}
