/*
 * Pairs one LocalMedia item from the picture selector library with a boolean flag, both settable
 * after construction.
 */
package com.selrazo.app.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class PicVideoAddBean {
    public LocalMedia localMedia;

    public boolean isShowCloseBtn;

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public boolean isShowCloseBtn() {
        return isShowCloseBtn;
    }

    public void setShowCloseBtn(boolean showCloseBtn) {
        isShowCloseBtn = showCloseBtn;
    }

    /**
     * Declaring this constructor removes Java's default no-argument constructor, so every instance
     * must be given both values; localMedia is stored as passed, null included.
     */
    public PicVideoAddBean(LocalMedia localMedia, boolean isShowCloseBtn){
         this.localMedia=localMedia;
         this.isShowCloseBtn=isShowCloseBtn;
    }

}
