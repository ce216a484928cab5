package com.selrazo.app.vertivalvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.selrazo.app.ui.JCBApplication;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * Pager of a remote PDF's pages, swiped up and down. It downloads url into the cache directory
 * under its file name and tells the listener; on success the screen sets a PDFPagerAdapter over
 * that file. Touches are turned sideways so the ViewPager's horizontal paging follows vertical
 * drags; VerticalPageTransformer stacks the pages vertically to match.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
        File file = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        new DownloadFile(JCBApplication.client, listener).download(url, file.getAbsolutePath());
    }

    /**
     * Swaps the touch's x and y, relative to the view's size.
     */
    public MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
