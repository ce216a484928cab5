/*
 * A RecyclerView that pages itself horizontally. start posts a task that, every 10 seconds,
 * smooth-scrolls by the view's measured width and reposts itself. Touching the list pauses the
 * cycle, and lifting the finger restarts it with a fresh 10 second wait. running tracks whether a
 * cycle is scheduled, while canRun, once set by start, allows touch release to restart it.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class OrgAutoPollRecyclerView extends RecyclerView {
    public boolean canRun;
    public boolean running;
    /**
     * The task holds the view only weakly, so a posted task alone does not keep the view
     * reachable.
     */
    public AutoPollTask autoPollTask = new AutoPollTask(this);

    public OrgAutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (running) {
            // Stopping first removes any task already posted, so repeated start calls leave only
            // one pending task.
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, 10000);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // stop leaves canRun true, so lifting the finger restarts paging even after stop
                // was called from code.
                if (canRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public static class AutoPollTask implements Runnable {
        public final WeakReference<OrgAutoPollRecyclerView> mReference;

        public AutoPollTask(OrgAutoPollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            try {
                OrgAutoPollRecyclerView recyclerView = mReference.get();
                int w = recyclerView.getMeasuredWidth();
                if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                    // Scrolls by one full view width with a linear speed curve. For example, a
                    // list 1080 pixels wide moves 1080 pixels per step.
                    recyclerView.smoothScrollBy(w, 0, new LinearInterpolator());
                    recyclerView.postDelayed(recyclerView.autoPollTask, 10000);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
