/*
 * Pages through prebuilt views, using each view itself as the page's key object. The view is added
 * to the container on instantiate and removed on destroy, so isViewFromObject is a plain identity
 * check.
 */
package com.selrazo.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页适配器：每页一张已建好的图片View
 */
public class GuideViewAdapter extends PagerAdapter {

    public List<View> mList;

    public GuideViewAdapter(List<View> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mList.get(position);
        // A view that still has a parent cannot be added again, so destroyItem must have removed
        // it before it is reused.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
