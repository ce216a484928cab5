/*
 * Rotates through a bound list of strings in a TextSwitcher, showing one entry at a time on a
 * timed loop. bindData supplies the list, and startSwitch sets the interval and posts the first
 * message. The Handler then shows the next entry and reposts message 0 after each interval.
 * Detaching from the window clears pending messages, and reattaching resumes the loop after one
 * interval if it was started. makeView builds each TextView the switcher swaps between.
 */
package com.selrazo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.selrazo.app.R;

import java.util.List;

public class InsCustomTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Held by reference from bindData and read on every tick.
     */
    public List<String> mTitleData;
    public long mTimeInterval = 4000;
    public Context mContext;
    /**
     * Grows by one per tick and is reduced modulo the list size to pick the shown entry. For
     * example, with 3 titles the counter values 0,1,2,3,4 show entries 0,1,2,0,1.
     */
    public int mCurrentIndex = 0;
    public int index;
    /**
     * Set by startSwitch and read in onAttachedToWindow to decide whether to resume. Nothing here
     * sets it back to false.
     */
    private boolean mSwitching;

    @SuppressLint("HandlerLeak")
    public Handler mSwitchHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // An empty or unset list makes the modulo or size() throw. The catch then ends the
            // loop, because no further message is posted.
            try {
                index = mCurrentIndex % mTitleData.size();
                mCurrentIndex++;
                setText(mTitleData.get(index));
                sendEmptyMessageDelayed(0, mTimeInterval);
            } catch (Exception e) {
            }
        }
    };

    public InsCustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFactory(this);
    }

    public InsCustomTextSwitcher setInAnimation(int resId) {
        setInAnimation(AnimationUtils.loadAnimation(mContext, resId));
        return this;
    }

    public InsCustomTextSwitcher setOutAnimation(int resId) {
        setOutAnimation(AnimationUtils.loadAnimation(mContext, resId));
        return this;
    }

    public InsCustomTextSwitcher bindData(List<String> data) {
        mTitleData = data;
        return this;
    }

    public void startSwitch(long time) {
        mTimeInterval = time;
        try {
            // With no data bound it returns before starting, so mSwitching keeps its previous
            // value.
            if (mTitleData == null || mTitleData.size() == 0) return;
            // Dropping any pending tick first stops a repeated startSwitch call from running two
            // loops at once.
            mSwitchHandler.removeMessages(0);
            mSwitching = true;
            mSwitchHandler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(getResources().getColor(R.color.home_type_color));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return textView;
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check avoids adding a second loop when a tick is already queued.
        if (mSwitching && !mSwitchHandler.hasMessages(0)) {
            mSwitchHandler.sendEmptyMessageDelayed(0, mTimeInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing every message stops the loop while the view is off screen. mSwitching stays
        // true, so onAttachedToWindow can resume it.
        mSwitchHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
