// Stand-in for EasyFloat (com.lzf.easyfloat): a small working replacement.
// EasyFloat.with(activity) builds a floating view: the layout is inflated, handed to OnInvokeView and
// added over the activity's content (ShowPattern.CURRENT_ACTIVITY) at the gravity, moved by the offsets.
// EasyFloat.dismiss() removes the float shown last.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.lang.ref.WeakReference;

public class EasyFloat {
    private static WeakReference<View> sShown;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void dismiss() {
        View view = sShown == null ? null : sShown.get();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        sShown = null;
    }

    public static class Builder {
        private final Activity mActivity;
        private int mLayoutId;
        private OnInvokeView mInvokeView;
        private ShowPattern mShowPattern = ShowPattern.CURRENT_ACTIVITY;
        private int mGravity = Gravity.TOP | Gravity.START;
        private int mOffsetX;
        private int mOffsetY;

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            mLayoutId = layoutId;
            mInvokeView = invokeView;
            return this;
        }

        /**
         * The pattern is stored but unused: floats here always go inside the current activity,
         * whereas EasyFloat's system-wide patterns use an overlay window that needs permission.
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            mShowPattern = showPattern;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            mGravity = gravity;
            mOffsetX = offsetX;
            mOffsetY = offsetY;
            return this;
        }

        /**
         * Unlike EasyFloat, whose floats can be dragged by default, the view shown here stays
         * where it was placed.
         */
        public void show() {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content == null || mLayoutId == 0) {
                return;
            }
            dismiss();
            final View view = LayoutInflater.from(mActivity).inflate(mLayoutId, content, false);
            if (mInvokeView != null) {
                mInvokeView.invoke(view);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    view.getLayoutParams() != null ? view.getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    view.getLayoutParams() != null ? view.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT,
                    mGravity);
            view.setTranslationX(mOffsetX);
            view.setTranslationY(mOffsetY);
            content.addView(view, lp);
            sShown = new WeakReference<>(view);
        }
    }
}
