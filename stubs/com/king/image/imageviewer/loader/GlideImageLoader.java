// Stand-in for ImageViewer (com.king.image.imageviewer): a small working replacement.
// GlideImageLoader: loads the item with Glide.
package com.king.image.imageviewer.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void loadImage(Context context, ImageView imageView, Object data) {
        Glide.with(context).load(data).into(imageView);
    }
}
