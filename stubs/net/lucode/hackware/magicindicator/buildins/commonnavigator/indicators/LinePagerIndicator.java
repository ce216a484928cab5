// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small working replacement.
// LinePagerIndicator: a rounded line at the bottom under the current title that slides (its start
// and end edges each through their own interpolator) to the next title as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is mLineWidth wide, centred under the title; in any other mode it is as wide as the title. */
    public static final int MODE_EXACTLY = 2;

    protected int mMode;
    protected float mLineHeight;
    protected float mLineWidth;
    protected float mRoundRadius;
    protected Interpolator mStartInterpolator = new LinearInterpolator();
    protected Interpolator mEndInterpolator = new LinearInterpolator();
    protected List<Integer> mColors = new ArrayList<>(Arrays.asList(Color.BLACK));
    protected List<View> mTitleViews = new ArrayList<>();
    protected int mPosition;
    protected float mOffset;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mRect = new RectF();
    protected final ArgbEvaluator mArgb = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        mColors = new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    public void onTitleViewsProvide(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mOffset == 0) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected float edge(View title, boolean left) {
        // Only MODE_EXACTLY is handled here, and every other mode spans the whole title view. The
        // library's MODE_WRAP_CONTENT instead fits the line to the title's content.
        if (mMode == MODE_EXACTLY) {
            float center = (title.getLeft() + title.getRight()) / 2f;
            return left ? center - mLineWidth / 2 : center + mLineWidth / 2;
        }
        return left ? title.getLeft() : title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTitleViews.size();
        if (count == 0 || mColors.isEmpty()) {
            return;
        }
        int pos = Math.max(0, Math.min(mPosition, count - 1));
        View cur = mTitleViews.get(pos);
        View next = mTitleViews.get(Math.min(pos + 1, count - 1));
        float left = edge(cur, true) + (edge(next, true) - edge(cur, true)) * mStartInterpolator.getInterpolation(mOffset);
        float right = edge(cur, false) + (edge(next, false) - edge(cur, false)) * mEndInterpolator.getInterpolation(mOffset);
        int from = mColors.get(pos % mColors.size());
        int to = mColors.get((pos + 1) % mColors.size());
        mPaint.setColor((Integer) mArgb.evaluate(mOffset, from, to));
        // The line sits flush with the view's bottom, because this stub has no x or y offset,
        // unlike the library's setXOffset and setYOffset.
        mRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
