/*
 * Parcelable carrier for one image url, so a list of them can travel through an Intent or Bundle
 * to the preview library.
 */
package com.selrazo.app.bigpic;

import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture (its url) for the picture preview.
 */
public class UserViewInfo implements IThumbViewInfo {
    public String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the url is written, and CREATOR reads it back in the same order, so the two must
        // change together.
        dest.writeString(url);
    }

    public static final Creator<UserViewInfo> CREATOR = new Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            return new UserViewInfo(source.readString());
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
