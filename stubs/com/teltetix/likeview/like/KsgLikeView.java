// Stand-in for KsgLikeView (com.teltetix.likeview.like): a small working replacement.
// addFavor() floats one of the added like images up from the bottom centre along a random cubic
// curve (the app's ThreeCurveEvaluator), fading out, and removes it at the end.
package com.teltetix.likeview.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltetix.likeview.like.evaluator.ThreeCurveEvaluator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KsgLikeView extends RelativeLayout {
    private final List<Integer> mLikeRes = new ArrayList<>();
    private final Random mRandom = new Random();

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLikeImage(int resId) {
        mLikeRes.add(resId);
    }

    public void addFavor() {
        if (mLikeRes.isEmpty()) {
            return;
        }
        final ImageView image = new ImageView(getContext());
        image.setImageResource(mLikeRes.get(mRandom.nextInt(mLikeRes.size())));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(image, lp);
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        PointF start = new PointF(0, 0);
        PointF end = new PointF(mRandom.nextInt(width) - width / 2f, -height * 0.9f);
        PointF control1 = new PointF(mRandom.nextInt(width) - width / 2f, -height * 0.3f);
        PointF control2 = new PointF(mRandom.nextInt(width) - width / 2f, -height * 0.6f);
        ValueAnimator animator = ValueAnimator.ofObject(new ThreeCurveEvaluator(control1, control2), start, end);
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                image.setTranslationX(p.x);
                image.setTranslationY(p.y);
                image.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(image);
            }
        });
        animator.start();
    }
}
