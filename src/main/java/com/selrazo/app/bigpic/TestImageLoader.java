/*
 * Bridges the preview library's loader interface to Glide. displayImage loads path into the given
 * ImageView and reports the outcome to the library's MySimpleTarget: onLoadFailed on error and
 * onResourceReady on success.
 */
package com.selrazo.app.bigpic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * The picture preview's image loader: Glide, telling the preview when the image is in or failed.
 */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        Glide.with(context).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // No drawable is passed along with the failure.
                simpleTarget.onLoadFailed(null);
                // Returning false, here and on success, lets Glide go on to put the error or the
                // result into the ImageView itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                simpleTarget.onResourceReady();
                return false;
            }
        }).into(imageView);
    }
}
