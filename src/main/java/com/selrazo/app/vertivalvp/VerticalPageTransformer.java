package com.selrazo.app.vertivalvp;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Lays VerticalViewPager's pages out top to bottom: each page is moved back over its horizontal
 * slot and down by its offset.
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position * view.getHeight());
    }
}
