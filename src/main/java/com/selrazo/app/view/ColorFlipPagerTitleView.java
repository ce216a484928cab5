/*
 * Switches a tab title's colour at one point of the swipe instead of blending it. A leaving tab
 * keeps the selected colour until leavePercent reaches mChangePercent, and an entering tab turns
 * selected once enterPercent reaches it.
 */
package com.selrazo.app.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title whose colour flips between normal and selected halfway through a page swipe.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    /**
     * Both checks use >=, so at exactly 0.5 both tabs have already swapped colours.
     */
    public float mChangePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(leavePercent >= mChangePercent ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= mChangePercent ? mSelectedColor : mNormalColor);
    }
}
