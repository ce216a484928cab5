/*
 * Holds one page of video comments with the inherited code and msg, a data list and a total. Each
 * entry nests replies of its own type in childrenList, and unlike CommentBean its like count and
 * status are ints, so they read as 0 when absent.
 */
package com.selrazo.app.bean;

import java.util.List;

public class CommentVideoBean extends BaseBean {
    public List<CommentVideoDataBean> data;
    /**
     * Stored independently of data.size(); nothing here keeps the two equal.
     */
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
        public String icon;
        public String username;
        public String comment;
        public String createTime;
        /**
         * likeCount and likeStatus are primitives, so a missing value and a real 0 look the same.
         */
        public int likeCount;
        public int likeStatus;
        /**
         * Null when no replies were set, so recursive walks must check before iterating.
         */
        public List<CommentVideoDataBean> childrenList;

        public String getVideoCommentId() {
            return videoCommentId;
        }

        public void setVideoCommentId(String videoCommentId) {
            this.videoCommentId = videoCommentId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public List<CommentVideoDataBean> getChildrenList() {
            return childrenList;
        }

        /**
         * Stores the given list itself, so edits made to that list after the call are seen here.
         */
        public void setChildrenList(List<CommentVideoDataBean> childrenList) {
            this.childrenList = childrenList;
        }
    }
}
