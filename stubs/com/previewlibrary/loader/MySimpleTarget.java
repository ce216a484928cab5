// Stand-in for the image preview library (com.previewlibrary): a small working replacement.
// MySimpleTarget: the loader tells the viewer when an image has loaded or failed.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
