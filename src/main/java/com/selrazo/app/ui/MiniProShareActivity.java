/*
 * Reads four share strings from the launching intent and loads the picture with Glide at a 90 by
 * 90 target size. It then opens the base class's share dialog with that bitmap, or with a bundled
 * default image when loading fails. Dismissing that dialog finishes the activity.
 */
package com.selrazo.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrazo.app.R;

/**
 * 小程序菜单里的分享：取小程序给的标题、描述、图片和链接，弹出公共分享框，分享框关闭即结束
 */
public class MiniProShareActivity extends BaseActivity {

    public String mShareTitle, mShareDesc, mSharePic, mShareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareTitle = getIntent().getStringExtra("share_title");
        mShareDesc = getIntent().getStringExtra("share_desc");
        mSharePic = getIntent().getStringExtra("share_pic");
        mShareUrl = getIntent().getStringExtra("share_url");
        //分享缩略图取小程序给的图片，取不到时用默认图
        Glide.with(this).asBitmap().load(mSharePic).into(new CustomTarget<Bitmap>(90, 90) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showShare(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showShare(BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void showShare(Bitmap bitmap) {
        // The load can complete after the user has left. Returning here keeps a dialog from being
        // opened on a finishing activity.
        if (isFinishing()) return;
        shareView(1, mShareUrl, mShareTitle, mShareDesc, bitmap);
        // Read right after shareView, which the code expects to have created mShareDialog. Closing
        // the dialog in any way ends the activity.
        mShareDialog.setOnDismissListener(dialog -> finish());
    }
}
