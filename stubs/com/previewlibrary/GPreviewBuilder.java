// Stand-in for the image preview library (com.previewlibrary): a small working replacement.
// GPreviewBuilder: shows the images full screen in a dialog, swiped with a pager from the current
// index, each loaded through ZoomMediaLoader's loader with a progress spinner until it has loaded,
// and a position indicator ("n/total" or dots). With single fling a tap closes it. (Drag-to-close
// is kept as a flag; this stand-in closes by tap or back.)
package com.previewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity mActivity;
    private final List<IThumbViewInfo> mData = new ArrayList<>();
    private int mCurrentIndex;
    private boolean mSingleFling;
    private boolean mDrag;
    private IndicatorType mType = IndicatorType.Dot;

    private GPreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        mData.clear();
        mData.addAll(imgUrls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        mSingleFling = isSingleFling;
        return this;
    }

    /**
     * The flag is stored but never read, so this stub closes only on tap or back; the library's
     * setDrag turns on drag-to-close.
     */
    public GPreviewBuilder setDrag(boolean isDrag) {
        mDrag = isDrag;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        mType = type;
        return this;
    }

    private String indicatorText(int position) {
        if (mType == IndicatorType.Number) {
            return (position + 1) + "/" + mData.size();
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            dots.append(i == position ? '●' : '○');
        }
        return dots.toString();
    }

    public void start() {
        if (mData.isEmpty()) {
            return;
        }
        final Activity activity = mActivity;
        // This stub shows the pager in a full-screen Dialog over the calling activity, where the
        // library starts its own preview activity.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ilp.bottomMargin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.addView(indicator, ilp);
        indicator.setVisibility(mData.size() > 1 ? View.VISIBLE : View.GONE);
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
                FrameLayout page = new FrameLayout(activity);
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                final ProgressBar progress = new ProgressBar(activity);
                page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                if (mSingleFling) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ZoomMediaLoader.getInstance().getLoader().displayImage(activity, mData.get(position).getUrl(), imageView, new MySimpleTarget() {
                    @Override
                    public void onResourceReady() {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        progress.setVisibility(View.GONE);
                    }
                });
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(indicatorText(position));
            }
        });
        int start = Math.max(0, Math.min(mCurrentIndex, mData.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText(indicatorText(start));
        dialog.setContentView(root);
        dialog.show();
    }
}
