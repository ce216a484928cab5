// Stand-in for Curtain (com.qw.curtain.lib): a small working replacement.
// Curtain: a guide over the activity's content: a dimmed layer with a hole (the given shape) around
// each highlighted view, the top-view layout above it, swallowing touches until dismissGuide() or back.
package com.qw.curtain.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.Shape;

import java.util.ArrayList;
import java.util.List;

public class Curtain {
    private final FragmentActivity mActivity;
    private final List<View> mViews = new ArrayList<>();
    private final List<Shape> mShapes = new ArrayList<>();
    private int mTopLayoutId;
    private CallBack mCallBack;

    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    public Curtain(FragmentActivity activity) {
        mActivity = activity;
    }

    public Curtain withShape(View which, Shape shape) {
        if (which != null) {
            mViews.add(which);
            mShapes.add(shape);
        }
        return this;
    }

    public Curtain setTopView(int layoutId) {
        mTopLayoutId = layoutId;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * The guide is added straight into the activity's content view here, where the library shows
     * it through a dialog fragment.
     */
    public void show() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        GuideView guide = new GuideView(mActivity);
        content.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guide.requestFocus();
        if (mCallBack != null) {
            mCallBack.onShow(guide);
        }
    }

    private class GuideView extends FrameLayout implements IGuide {
        private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mBounds = new RectF();
        private final int[] mSelf = new int[2];
        private final int[] mTarget = new int[2];
        private View mTopView;

        GuideView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (mTopLayoutId != 0) {
                mTopView = LayoutInflater.from(context).inflate(mTopLayoutId, this, false);
                addView(mTopView);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0x99000000);
            getLocationInWindow(mSelf);
            for (int i = 0; i < mViews.size(); i++) {
                View view = mViews.get(i);
                view.getLocationInWindow(mTarget);
                float left = mTarget[0] - mSelf[0];
                float top = mTarget[1] - mSelf[1];
                mBounds.set(left, top, left + view.getWidth(), top + view.getHeight());
                mShapes.get(i).draw(canvas, mHolePaint, mBounds);
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    dismissGuide();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends View> T findViewByIdInTopView(int id) {
            return mTopView == null ? null : (T) mTopView.findViewById(id);
        }

        @Override
        public void dismissGuide() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
                if (mCallBack != null) {
                    mCallBack.onDismiss(this);
                }
            }
        }
    }
}
