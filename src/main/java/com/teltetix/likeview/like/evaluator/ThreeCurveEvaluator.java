/*
 * Computes points on a cubic Bézier curve for a property animation. The animator supplies the
 * fraction t and the start and end points. The two control points fixed at construction shape the
 * path between them.
 */
package com.teltetix.likeview.like.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Interpolatore a tre curve
 */
public class ThreeCurveEvaluator implements TypeEvaluator<PointF> {

    public final PointF mControlP1;
    public final PointF mControlP2;

    public ThreeCurveEvaluator(PointF mControlP1, PointF mControlP2) {
        this.mControlP1 = mControlP1;
        this.mControlP2 = mControlP2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // A new PointF is made on each call, so results from different frames never share an
        // object.
        PointF point = new PointF();
        // u is the remaining fraction; for t = 0.5 the weights are u³=0.125, 3u²t=0.375,
        // 3ut²=0.375 and t³=0.125, which sum to 1.
        float u = 1.0F - t;
        // Cubic Bezier terms, computed in float precision
        point.x = (float) Math.pow(u, 3) * startValue.x
                + (float) Math.pow(u, 2) * 3.0F * t * mControlP1.x
                + (float) Math.pow(t, 2) * (u * 3.0F) * mControlP2.x
                + (float) Math.pow(t, 3) * endValue.x;
        point.y = (float) Math.pow(u, 3) * startValue.y
                + (float) Math.pow(u, 2) * 3.0F * t * mControlP1.y
                + (u * 3.0F) * t * t * mControlP2.y
                + (float) Math.pow(t, 3) * endValue.y;
        return point;
    }
}
