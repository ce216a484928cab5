/*
 * Holds one video record: title, thumbnail and file strings, create and update times as strings,
 * counters, status ints, a duration and an int id. Every field is public with a getter and setter
 * that pass the value through, so reads by either path see the same data.
 */
package com.selrazo.app.bean;

public class VideoBean {
    public int commentCount;
    public String createTime;
    public int likeCount;
    /**
     * likeStatus, playMode, status, topStatus and type are bare ints with no constants here, and
     * each reads 0 when never set.
     */
    public int likeStatus;
    public int playMode;
    public int status;
    public String thumbnail;
    public String title;
    public int topStatus;
    public int type;
    /**
     * createTime and updateTime are Strings with no parsing here, so comparing them compares text,
     * not points in time.
     */
    public String updateTime;
    /**
     * videoDuration is a plain int, and no unit conversion happens here.
     */
    public int videoDuration;
    public String videoFile;
    /**
     * videoId is an int, unlike the String ids used by most beans in this package, so matching it
     * against a String id needs a conversion.
     */
    public int videoId;
    /**
     * viewCount is a double, so it can exceed int range, but it must be cast or formatted to show
     * as a whole number; String.valueOf(1234.0) gives "1234.0".
     */
    public double viewCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public double getViewCount() {
        return viewCount;
    }

    public void setViewCount(double viewCount) {
        this.viewCount = viewCount;
    }
}
