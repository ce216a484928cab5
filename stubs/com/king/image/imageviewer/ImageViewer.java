// Stand-in for ImageViewer (com.king.image.imageviewer): a small working replacement.
// ImageViewer: shows the loaded images full screen in a dialog, one page each, swiped with a pager,
// opening at the selected one, with an "n/total" indicator when asked; a tap closes it.
package com.king.image.imageviewer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.king.image.imageviewer.loader.GlideImageLoader;
import com.king.image.imageviewer.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ImageViewer {
    private final List<Object> mData = new ArrayList<>();
    private int mPosition;
    private boolean mShowIndicator;
    private ImageLoader mImageLoader;
    private int mTheme;

    private ImageViewer(Object data) {
        if (data instanceof List) {
            mData.addAll((List<?>) data);
        } else if (data != null) {
            mData.add(data);
        }
    }

    public static ImageViewer load(Object data) {
        return new ImageViewer(data);
    }

    public ImageViewer selection(int position) {
        mPosition = position;
        return this;
    }

    public ImageViewer indicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        return this;
    }

    public ImageViewer imageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public ImageViewer theme(int theme) {
        mTheme = theme;
        return this;
    }

    /**
     * This stub ignores sharedElement and shows a dialog, so no shared-element transition plays;
     * the library starts its own activity and animates from that view.
     */
    public void start(final Activity activity, View sharedElement) {
        if (mData.isEmpty()) {
            return;
        }
        final ImageLoader loader = mImageLoader != null ? mImageLoader : new GlideImageLoader();
        final Dialog dialog = new Dialog(activity, mTheme != 0 ? mTheme : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ilp.bottomMargin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.addView(indicator, ilp);
        indicator.setVisibility(mShowIndicator && mData.size() > 1 ? View.VISIBLE : View.GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loader.loadImage(activity, imageView, mData.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + mData.size());
            }
        });
        int start = Math.max(0, Math.min(mPosition, mData.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText((start + 1) + "/" + mData.size());
        dialog.setContentView(root);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
