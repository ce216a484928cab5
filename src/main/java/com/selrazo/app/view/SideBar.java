/*
 * Draws the index letters in equal vertical slots and maps a touch's y position to one of those
 * slots. onTouchEvent keeps choose in step with the finger and calls invalidate, so onDraw
 * repaints with that letter highlighted; the listener and the dialog TextView come in through
 * their setters and may stay null.
 */
package com.selrazo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index bar beside a name list: touching a letter reports it to the listener (the list scrolls
 * to the first name under it) and shows it large in the given TextView while the finger is down.
 */
public class SideBar extends View {
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    public int choose = -1;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp is turned into px, so the letters follow the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the height: a 540 px bar gives 27 slots of 20 px.
        float singleHeight = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? 0xFF4577F6 : 0xFF666666);
            float x = (getWidth() - paint.measureText(letters[i])) / 2;
            // The baseline sits at the bottom of slot i, so each letter is drawn inside its own
            // slot.
            canvas.drawText(letters[i], x, singleHeight * (i + 1), paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y = 100 on a 540 px bar gives 100 / 540 * 27 = 5, which is "F"; touches below
        // the bar give indexes past the end, and the check below drops them.
        int letterIndex = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(INVISIBLE);
            }
        } else if (letterIndex != choose && letterIndex >= 0 && letterIndex < letters.length) {
            choose = letterIndex;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[letterIndex]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters[letterIndex]);
                mTextDialog.setVisibility(VISIBLE);
            }
        }
        invalidate();
        // Returning true claims the whole gesture, so the MOVE and UP events keep coming here.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        onTouchingLetterChangedListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
