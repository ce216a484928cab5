/*
 * Supplies fragments with matching tab titles, paired by index. setData swaps both lists and
 * notifies the pager.
 */
package com.selrazo.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的碎片适配器，标题给TabLayout.setupWithViewPager使用
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments = new ArrayList<>();
    public List<String> mTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 碎片和标题按下标一一对应
     */
    public void setData(List<Fragment> fragments, List<String> titles) {
        this.mFragments = fragments;
        this.mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when titles is null or shorter than the fragment list. For
        // example, three fragments and two titles leave the third tab blank.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
