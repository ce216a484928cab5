/*
 * Shows a small rounded text label for a target view, centred and hidden after construction. Its
 * FrameLayout params place it in one corner through gravity, with the same margin on all four
 * sides. Changing the position or the margin rebuilds those params, and the colour is set on the
 * one GradientDrawable it uses as background.
 */
package com.selrazo.app.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Count badge for a target view: a small rounded label for one of the target's corners. It is
 * built hidden; position and margin give its place over the target.
 */
public class BadgeView extends AppCompatTextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    public View target;
    public int badgePosition = POSITION_TOP_RIGHT;
    /**
     * Margin from the target's edges, in dp.
     */
    public int badgeMargin;
    public GradientDrawable badgeBg = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setGravity(Gravity.CENTER);
        int padding = dip(4);
        setPadding(padding, 0, padding, 0);
        badgeBg.setCornerRadius(dip(8));
        setBackground(badgeBg);
        setVisibility(GONE);
        // Run here so the badge has params even if no setter is ever called.
        applyLayout();
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyLayout();
    }

    public void setBadgeMargin(int margin) {
        badgeMargin = margin;
        applyLayout();
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBg.setColor(color);
    }

    public void applyLayout() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean top = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_TOP_RIGHT;
        boolean left = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_BOTTOM_LEFT;
        // For example, POSITION_BOTTOM_LEFT gives top false and left true, so BOTTOM|LEFT. Any
        // value other than the four constants gives BOTTOM|RIGHT.
        lp.gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | (left ? Gravity.LEFT : Gravity.RIGHT);
        // badgeMargin is stored in dp and converted on each layout, so the same value scales with
        // screen density.
        int margin = dip(badgeMargin);
        lp.setMargins(margin, margin, margin, margin);
        setLayoutParams(lp);
    }

    public int dip(int dp) {
        // Adding 0.5 before the cast rounds half up; for example, 3dp at density 1.5 is 4.5, which
        // becomes 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
