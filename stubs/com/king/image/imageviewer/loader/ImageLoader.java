// Stand-in for ImageViewer (com.king.image.imageviewer): a small working replacement.
// ImageLoader: puts one item of the viewer's data (url, path, Uri, File, resource id ...) into an ImageView.
package com.king.image.imageviewer.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, Object data);
}
