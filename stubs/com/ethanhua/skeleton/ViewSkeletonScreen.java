// Stand-in for Skeleton (com.ethanhua.skeleton): a small working replacement.
// ViewSkeletonScreen: show() puts the inflated placeholder layout in the view's place in its parent
// (same index and layout params); hide() puts the view back. With shimmer on, the placeholder pulses
// for `duration` ms a cycle (the shimmer colour and angle are kept; this stand-in draws no gradient).
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the inflated placeholder into the view's place and back. In the Skeleton library,
 * ViewSkeletonScreen implements SkeletonScreen and its show() is public. Here the class implements
 * no interface and show() is protected, so a caller outside the package can start it only through
 * Builder.show().
 */
public class ViewSkeletonScreen {
    protected final Builder mBuilder;
    protected View mSkeletonView;
    protected ObjectAnimator mShimmer;

    protected ViewSkeletonScreen(Builder builder) {
        mBuilder = builder;
    }

    protected void show() {
        View view = mBuilder.mView;
        if (!(view.getParent() instanceof ViewGroup) || mBuilder.mSkeletonLayoutResID == 0) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        mSkeletonView = LayoutInflater.from(view.getContext()).inflate(mBuilder.mSkeletonLayoutResID, parent, false);
        parent.removeViewAt(index);
        parent.addView(mSkeletonView, index, view.getLayoutParams());
        if (mBuilder.mShimmer) {
            mShimmer = ObjectAnimator.ofFloat(mSkeletonView, View.ALPHA, 1f, 0.5f);
            mShimmer.setDuration(mBuilder.mShimmerDuration);
            mShimmer.setRepeatCount(ValueAnimator.INFINITE);
            mShimmer.setRepeatMode(ValueAnimator.REVERSE);
            mShimmer.start();
        }
    }

    public void hide() {
        if (mSkeletonView == null || !(mSkeletonView.getParent() instanceof ViewGroup)) {
            return;
        }
        if (mShimmer != null) {
            mShimmer.cancel();
            mShimmer = null;
        }
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        int index = parent.indexOfChild(mSkeletonView);
        parent.removeViewAt(index);
        parent.addView(mBuilder.mView, index, mSkeletonView.getLayoutParams());
        mSkeletonView = null;
    }

    public static class Builder {
        protected final View mView;
        protected int mSkeletonLayoutResID;
        protected int mShimmerColor;
        protected boolean mShimmer = true;
        protected int mShimmerDuration = 1000;
        protected int mShimmerAngle = 20;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(int skeletonLayoutResID) {
            mSkeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        public Builder color(int shimmerColor) {
            mShimmerColor = shimmerColor;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            mShimmerDuration = shimmerDuration;
            return this;
        }

        public Builder angle(int shimmerAngle) {
            mShimmerAngle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
