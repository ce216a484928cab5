package com.selrazo.app.banner;

/**
 * One banner page: a picture (viewType 1) or a video (viewType 2) at imageUrl, with the link the
 * page opens (href), a title and, for a video, its cover picture.
 */
public class DataBean {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public String imageUrl;
    public String href;
    public String title;
    public int viewType;
    public String videoCoverAttachment;

    public DataBean(String imageUrl, String title, int viewType) {
        this(imageUrl, null, title, viewType);
    }

    public DataBean(String imageUrl, String href, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.href = href;
        this.title = title;
        this.viewType = viewType;
    }

    public void setVideoCoverAttachment(String videoCoverAttachment) {
        this.videoCoverAttachment = videoCoverAttachment;
    }
}
