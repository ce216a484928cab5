// Stand-in for the image preview library (com.previewlibrary): a small working replacement.
// ZoomMediaLoader: holds the app's image loader for the preview.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader mLoader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        mLoader = loader;
    }

    public IZoomMediaLoader getLoader() {
        if (mLoader == null) {
            throw new IllegalStateException("ZoomMediaLoader.getInstance().init(loader) was not called");
        }
        return mLoader;
    }
}
