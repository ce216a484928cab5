package com.selrazo.app.bean;

import java.util.List;

public class CommentVideoBean extends BaseBean {
    public List<CommentVideoDataBean> data;
    public int total;

    public List<CommentVideoDataBean> getData() {
        return data;
    }

    public void setData(List<CommentVideoDataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class CommentVideoDataBean {
        public String videoCommentId;

        public String getVideoCommentId() {
            return videoCommentId;
        }

        public void setVideoCommentId(String videoCommentId) {
            this.videoCommentId = videoCommentId;
        }
    }
}
