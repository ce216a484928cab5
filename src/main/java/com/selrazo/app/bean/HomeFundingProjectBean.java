/*
 * Models a page of funding projects: the outer bean, which extends BaseBean, holds a list of
 * project entries with size and total counts, and each entry holds project text, counts,
 * attachment lists and optional video and poster data from other bean types. Accessors only read
 * and write fields, so the public fields and the getters and setters are interchangeable routes to
 * the same state. Nothing links size or total to the list; callers set all three themselves.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

public class HomeFundingProjectBean extends BaseBean {
    /**
     * getData returns this stored list itself rather than a copy, so changes a caller makes
     * through the returned list show up in this bean; the field is null until set.
     */
    public List<HomeFundingProjectDataBean> data;
    public int size;
    public int total;

    public List<HomeFundingProjectDataBean> getData() {
        return data;
    }

    public void setData(List<HomeFundingProjectDataBean> data) {
        this.data = data;
    }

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
     * Entries implement Serializable but declare no serialVersionUID, so Java derives one from the
     * class shape; adding, removing or retyping members changes it, and instances written before
     * no longer read back. Serializing also requires the assigned list instances and the video and
     * poster objects to be serializable at run time, or writeObject throws
     * NotSerializableException.
     */
    public static class HomeFundingProjectDataBean  implements Serializable {
        public String createTime;
        /**
         * The share, support and fee aggregates are text, unlike caseClaims and status which are
         * int, so sorting or summing them needs parsing first; for example the strings "9" and
         * "10" sort with "10" first as text.
         */
        public String aggregateShareTimes;
        public String aggregateSupportTimes;
        public String aggregateSupportTotalFee;
        public String buildProjectTestingFee;
        public int caseClaims;
        public String nickname;
        public List<String> projectPictureAttachment;
        public List<String> projectTags;
        public String projectTitle;
        public int status;
        public String supportPeopleAndSharePeople;
        public String testId;
        public List<String> userVideoCoverAttachment;
        /**
         * The accessors isShowGuide and setShowGuide name a JavaBeans property showGuide, not
         * isShowGuide, so a tool that maps by field name and one that maps by accessor see
         * different keys for this same flag; it starts as false.
         */
        public boolean isShowGuide;
        public String usernameAvatar;
        /**
         * videoData and posterDataBean use nested types of CrowdfundingVideoBean and PosterBean
         * and stay null unless assigned, so readers must check them before use.
         */
        public CrowdfundingVideoBean.CrowdfundingVideoDataBean videoData;
        public PosterBean.PosterDataBean posterDataBean;

        public PosterBean.PosterDataBean getPosterDataBean() {
            return posterDataBean;
        }

        public void setPosterDataBean(PosterBean.PosterDataBean posterDataBean) {
            this.posterDataBean = posterDataBean;
        }

        public CrowdfundingVideoBean.CrowdfundingVideoDataBean getVideoData() {
            return videoData;
        }

        public void setVideoData(CrowdfundingVideoBean.CrowdfundingVideoDataBean videoData) {
            this.videoData = videoData;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isShowGuide() {
            return isShowGuide;
        }

        public void setShowGuide(boolean showGuide) {
            isShowGuide = showGuide;
        }

        public int getCaseClaims() {
            return caseClaims;
        }

        public void setCaseClaims(int caseClaims) {
            this.caseClaims = caseClaims;
        }

        public String getUsernameAvatar() {
            return usernameAvatar;
        }

        public void setUsernameAvatar(String usernameAvatar) {
            this.usernameAvatar = usernameAvatar;
        }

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

        public List<String> getUserVideoCoverAttachment() {
            return userVideoCoverAttachment;
        }

        public void setUserVideoCoverAttachment(List<String> userVideoCoverAttachment) {
            this.userVideoCoverAttachment = userVideoCoverAttachment;
        }
    }
}
