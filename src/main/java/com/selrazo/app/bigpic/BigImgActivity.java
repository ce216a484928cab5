/*
 * Full-screen picture viewer. onCreate reads the imgData list, isSavePic and clickPosition from
 * the launching intent, and gives the ViewPager an adapter that builds one ImageView per page with
 * Glide. A page-change listener keeps the top label in step with the current page. Each page
 * finishes the activity on tap; when saving is on, a long press hands that page's url to savePic,
 * which loads a Bitmap and writes it through Utils.saveImg2.
 */
package com.selrazo.app.bigpic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrazo.app.R;
import com.selrazo.app.ui.BaseActivity;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;

/**
 * 大图查看：左右滑动浏览 imgData 里的图片，从 clickPosition 那张开始，顶部显示 "2/5" 这样的序号；
 * 点图片关闭；isSavePic 为 true 时长按把当前图片存到相册。
 */
public class BigImgActivity extends BaseActivity {
    public ViewPager vpBigImg;
    public TextView tvBigImgIndex;
    public ArrayList<String> mImgData;
    public boolean mIsSavePic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img);
        vpBigImg = findViewById(R.id.vp_big_img);
        tvBigImgIndex = findViewById(R.id.tv_big_img_index);
        // A missing extra becomes an empty list, so getCount and showIndex never see null.
        mImgData = getIntent().getStringArrayListExtra("imgData");
        if (mImgData == null) {
            mImgData = new ArrayList<>();
        }
        mIsSavePic = getIntent().getBooleanExtra("isSavePic", false);
        // The H5 pages pass indexOf of the tapped url, -1 when it is not in the list: start at the first.
        int position = Math.max(0, getIntent().getIntExtra("clickPosition", 0));
        vpBigImg.setAdapter(new BigImgAdapter());
        vpBigImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation; ViewPager clamps an index past the last page down to the last
        // page.
        vpBigImg.setCurrentItem(position, false);
        // Set directly because no page-change callback fires when the pager stays on its first
        // page, for example a start at 0.
        showIndex(vpBigImg.getCurrentItem());
    }

    public void showIndex(int position) {
        // Positions are 0-based, so page index 1 of 5 shows "2/5".
        tvBigImgIndex.setText((position + 1) + "/" + mImgData.size());
    }

    /**
     * 保存图片到相册
     */
    public void savePic(String url) {
        // asBitmap with a CustomTarget loads into memory rather than into a view, so saveImg2
        // receives a Bitmap.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A toast appears only when saving returns true; a false result or a failed load
                // shows nothing.
                if (Utils.saveImg2(BigImgActivity.this, resource)) {
                    ToastUtils.showShort(BigImgActivity.this, "保存成功");
                }
            }

            // Nothing to release, since the bitmap is not kept after being handed to saveImg2.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public class BigImgAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImgData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Final so the long-click listener can capture this page's url.
            final String url = mImgData.get(position);
            ImageView imageView = new ImageView(BigImgActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(BigImgActivity.this).load(url).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            if (mIsSavePic) {
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        savePic(url);
                        return true;
                    }
                });
            }
            // The page view must be in the container before it is returned; destroyItem later
            // removes the same view.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
