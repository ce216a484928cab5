/*
 * Wraps a single detail object in addition to what it inherits from BaseBean. The nested class
 * holds text fields and three String lists: picList, videoList and goodsAttachment. Each list is
 * stored and returned by reference.
 */
package com.selrazo.app.bean;

import java.util.List;

public class ReviewDetailBean extends BaseBean {
    /**
     * data is null until set, so calling getData().getPicList() on a new bean throws
     * NullPointerException.
     */
    public ReviewDetailDataBean data;

    public ReviewDetailDataBean getData() {
        return data;
    }

    public void setData(ReviewDetailDataBean data) {
        this.data = data;
    }

    public static class ReviewDetailDataBean {
        public String cancelReason;
        public String experience;
        /**
         * goodsAttachment, picList and videoList are independent lists. Nothing here requires them
         * to be non-null, non-empty or of equal length.
         */
        public List<String> goodsAttachment;
        public String goodsName;
        public String goodsUrl;
        public List<String> picList;
        /**
         * reason and cancelReason are separate Strings, so setting one leaves the other untouched.
         */
        public String reason;
        /**
         * testStatus is a String, not an int, so status comparisons must use equals rather than
         * ==.
         */
        public String testStatus;
        public List<String> videoList;

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public List<String> getGoodsAttachment() {
            return goodsAttachment;
        }

        public void setGoodsAttachment(List<String> goodsAttachment) {
            this.goodsAttachment = goodsAttachment;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getTestStatus() {
            return testStatus;
        }

        public void setTestStatus(String testStatus) {
            this.testStatus = testStatus;
        }

        public List<String> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<String> videoList) {
            this.videoList = videoList;
        }
    }
}
