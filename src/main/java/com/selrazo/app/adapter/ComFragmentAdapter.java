/*
 * Feeds a ViewPager from the given fragment list, where page i is fragments.get(i). The adapter
 * holds the caller's list reference.
 */
package com.selrazo.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的碎片适配器：页面就是传入的碎片列表，顺序不变
 */
public class ComFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments;

    public ComFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return mFragments != null ? mFragments.size() : 0;
    }
}
