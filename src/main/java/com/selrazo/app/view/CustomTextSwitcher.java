package com.selrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.selrazo.app.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * News headline switcher: InsCustomTextSwitcher over the titles of a list of NewsBean. getIndex is
 * the index of the headline on screen, so callers read the news id from the same list.
 */
public class CustomTextSwitcher extends InsCustomTextSwitcher {

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a List of NewsBean (raw, to override the String list of the parent) and shows their
     * titles.
     */
    @Override
    public InsCustomTextSwitcher bindData(List news) {
        if (news == null) {
            return super.bindData(null);
        }
        List<String> titles = new ArrayList<>();
        for (Object bean : news) {
            titles.add(((NewsBean) bean).getNews_title());
        }
        return super.bindData(titles);
    }

    /**
     * Stops switching and drops the titles (the screen is going away).
     */
    public void clearData() {
        mSwitchHandler.removeCallbacksAndMessages(null);
        mTitleData = null;
    }
}
