// Stand-in for the image preview library (com.previewlibrary): a small working replacement.
// IZoomMediaLoader: the app's loader that puts a path into the viewer's ImageView.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView, MySimpleTarget simpleTarget);
}
