// Stand-in for the image preview library (com.previewlibrary): a small working replacement.
// IThumbViewInfo: one image of a preview; its url (or local path) is what the viewer shows.
package com.previewlibrary.enitity;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
