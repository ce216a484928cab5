/*
 * Models a list response with total and size counters and a list of entries, each describing one
 * project: title, tags, picture and video-cover lists, support and share figures, fees, owner
 * nickname and avatar, and an int status. The outer class extends BaseBean and inherits its
 * members unchanged. All fields are public with plain accessors, so nothing validates or converts
 * values on the way in or out.
 */
package com.selrazo.app.bean;

import java.util.List;

public class AttentionBean extends BaseBean {

    /**
     * total and size are kept as given; nothing ties either to data.size(), so total 25 with ten
     * entries keeps both numbers unchanged.
     */
    public int total;
    public int size;
    /**
     * data is null until assigned, so check it before calling size() or looping.
     */
    public List<AttentionDataBean> data;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<AttentionDataBean> getData() {
        return data;
    }

    public void setData(List<AttentionDataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it holds no reference to an outer AttentionBean and can be instantiated on its
     * own.
     */
    public static class AttentionDataBean {

        /**
         * Counts and fees are Strings, so a value like "12" must be parsed before arithmetic, and
         * null or non-numeric text is not rejected here.
         */
        public String aggregateShareTimes;
        public String aggregateSupportTimes;
        public String aggregateSupportTotalFee;
        public String buildProjectTestingFee;
        public String caseClaims;
        public String nickname;
        /**
         * The attachment lists and projectTags may each be null or empty; nothing guarantees an
         * element exists before index 0 is read.
         */
        public List<String> projectPictureAttachment;
        public List<String> projectTags;
        public List<String> userVideoCoverAttachment;
        public String projectTitle;
        /**
         * status is an int, so an entry whose status was never set reads 0 and can't be told apart
         * from an explicit 0.
         */
        public int status;
        public String supportPeopleAndSharePeople;
        public String testId;
        public String usernameAvatar;

        public String getAggregateShareTimes() {
            return aggregateShareTimes;
        }

        public void setAggregateShareTimes(String aggregateShareTimes) {
            this.aggregateShareTimes = aggregateShareTimes;
        }

        public String getAggregateSupportTimes() {
            return aggregateSupportTimes;
        }

        public void setAggregateSupportTimes(String aggregateSupportTimes) {
            this.aggregateSupportTimes = aggregateSupportTimes;
        }

        public String getAggregateSupportTotalFee() {
            return aggregateSupportTotalFee;
        }

        public void setAggregateSupportTotalFee(String aggregateSupportTotalFee) {
            this.aggregateSupportTotalFee = aggregateSupportTotalFee;
        }

        public String getBuildProjectTestingFee() {
            return buildProjectTestingFee;
        }

        public void setBuildProjectTestingFee(String buildProjectTestingFee) {
            this.buildProjectTestingFee = buildProjectTestingFee;
        }

        public String getCaseClaims() {
            return caseClaims;
        }

        public void setCaseClaims(String caseClaims) {
            this.caseClaims = caseClaims;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public List<String> getProjectPictureAttachment() {
            return projectPictureAttachment;
        }

        public void setProjectPictureAttachment(List<String> projectPictureAttachment) {
            this.projectPictureAttachment = projectPictureAttachment;
        }

        public List<String> getProjectTags() {
            return projectTags;
        }

        public void setProjectTags(List<String> projectTags) {
            this.projectTags = projectTags;
        }

        public List<String> getUserVideoCoverAttachment() {
            return userVideoCoverAttachment;
        }

        public void setUserVideoCoverAttachment(List<String> userVideoCoverAttachment) {
            this.userVideoCoverAttachment = userVideoCoverAttachment;
        }

        public String getProjectTitle() {
            return projectTitle;
        }

        public void setProjectTitle(String projectTitle) {
            this.projectTitle = projectTitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSupportPeopleAndSharePeople() {
            return supportPeopleAndSharePeople;
        }

        public void setSupportPeopleAndSharePeople(String supportPeopleAndSharePeople) {
            this.supportPeopleAndSharePeople = supportPeopleAndSharePeople;
        }

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public String getUsernameAvatar() {
            return usernameAvatar;
        }

        public void setUsernameAvatar(String usernameAvatar) {
            this.usernameAvatar = usernameAvatar;
        }
    }
}
