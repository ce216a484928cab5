/*
 * Models a crowdfunding detail response: the outer class, which extends BaseBean, wraps one data
 * object with the project's status, counts, timing, owner, tags, media and share attachments, plus
 * a nested detection plan with goods, organization, fees and purchase details. Reads go from
 * getData() to CrowdfundingDetailsDataBean and then through getDetectionPlan() to
 * DetectionPlanDataBean, and either level may be null. All fields are public with plain accessors
 * that neither copy nor check values.
 */
package com.selrazo.app.bean;

import java.util.List;

/**
 * 众筹详情
 */
public class CrowdfundingDetailsBean  extends BaseBean{

    /**
     * data is null until set, so check it before reading any detail field.
     */
    public CrowdfundingDetailsDataBean data;

    /**
     * Returns the wrapped object directly; changes made through it show in this response.
     */
    public CrowdfundingDetailsDataBean getData() {
        return data;
    }

    public void setData(CrowdfundingDetailsDataBean data) {
        this.data = data;
    }

    /**
     * Static, so it holds no reference to an outer CrowdfundingDetailsBean and can be created on
     * its own.
     */
    public static class CrowdfundingDetailsDataBean {
        /**
         * status and every count here are Strings; a count such as "8" must be parsed before use,
         * and null or non-numeric text is not rejected.
         */
        public String status;
        public String shareCount;
        public String caseId;
        /**
         * crowdfundingSuccessTime and endedTime are plain Strings with no parsing, so their format
         * is whatever was stored.
         */
        public String crowdfundingSuccessTime;
        public String supportPeopleCount;
        public String helpCount;
        public String detectionCycle;
        /**
         * reportId and caseId are stored as opaque Strings with no format check.
         */
        public String reportId;
        public String buildProjectTitle;
        public String likeCount;
        public String commentCount;
        /**
         * doesStar is a String, not a boolean, so tests must compare text with equals.
         */
        public String doesStar;
        public String loginName;
        /**
         * Resolves to the DetectionPlanDataBean nested in this file, not the one nested in
         * DetectionPlanBean; the two share a simple name but are distinct types and can't be
         * assigned to each other.
         */
        public DetectionPlanDataBean detectionPlan;
        public String username;
        public String usernameAvatar;
        public String endedTime;

        //铺货资料和分享图片
        public List<String> sharePicAttachment;
        /**
         * Both share lists are stored as given and may be null or empty; check size before reading
         * an element.
         */
        public List<String> sharePostAttachment;

        /**
         * Nothing ensures the video and video-cover lists have matching lengths, so pairing them
         * by index needs a bounds check on both.
         */
        public List<String> buildProjectTags;
        public List<String> buildUserVideoAttachment;
        public List<String> buildUserVideoCoverAttachment;
        public List<String> buildProjectPictureAttachment;

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * bean's data.
         */
        public List<String> getSharePicAttachment() {
            return sharePicAttachment;
        }

        public void setSharePicAttachment(List<String> sharePicAttachment) {
            this.sharePicAttachment = sharePicAttachment;
        }

        public List<String> getSharePostAttachment() {
            return sharePostAttachment;
        }

        public void setSharePostAttachment(List<String> sharePostAttachment) {
            this.sharePostAttachment = sharePostAttachment;
        }

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getHelpCount() {
            return helpCount;
        }

        public void setHelpCount(String helpCount) {
            this.helpCount = helpCount;
        }

        public List<String> getBuildProjectPictureAttachment() {
            return buildProjectPictureAttachment;
        }

        public void setBuildProjectPictureAttachment(List<String> buildProjectPictureAttachment) {
            this.buildProjectPictureAttachment = buildProjectPictureAttachment;
        }

        public List<String> getBuildProjectTags() {
            return buildProjectTags;
        }

        public void setBuildProjectTags(List<String> buildProjectTags) {
            this.buildProjectTags = buildProjectTags;
        }

        public String getBuildProjectTitle() {
            return buildProjectTitle;
        }

        public void setBuildProjectTitle(String buildProjectTitle) {
            this.buildProjectTitle = buildProjectTitle;
        }

        public List<String> getBuildUserVideoAttachment() {
            return buildUserVideoAttachment;
        }

        public void setBuildUserVideoAttachment(List<String> buildUserVideoAttachment) {
            this.buildUserVideoAttachment = buildUserVideoAttachment;
        }

        public List<String> getBuildUserVideoCoverAttachment() {
            return buildUserVideoCoverAttachment;
        }

        public void setBuildUserVideoCoverAttachment(List<String> buildUserVideoCoverAttachment) {
            this.buildUserVideoCoverAttachment = buildUserVideoCoverAttachment;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getCrowdfundingSuccessTime() {
            return crowdfundingSuccessTime;
        }

        public void setCrowdfundingSuccessTime(String crowdfundingSuccessTime) {
            this.crowdfundingSuccessTime = crowdfundingSuccessTime;
        }

        public String getDetectionCycle() {
            return detectionCycle;
        }

        public void setDetectionCycle(String detectionCycle) {
            this.detectionCycle = detectionCycle;
        }

        /**
         * May return null, in which case reading any plan field through it throws a
         * NullPointerException.
         */
        public DetectionPlanDataBean getDetectionPlan() {
            return detectionPlan;
        }

        public void setDetectionPlan(DetectionPlanDataBean detectionPlan) {
            this.detectionPlan = detectionPlan;
        }

        public String getDoesStar() {
            return doesStar;
        }

        public void setDoesStar(String doesStar) {
            this.doesStar = doesStar;
        }

        public String getEndedTime() {
            return endedTime;
        }

        public void setEndedTime(String endedTime) {
            this.endedTime = endedTime;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getShareCount() {
            return shareCount;
        }

        public void setShareCount(String shareCount) {
            this.shareCount = shareCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSupportPeopleCount() {
            return supportPeopleCount;
        }

        public void setSupportPeopleCount(String supportPeopleCount) {
            this.supportPeopleCount = supportPeopleCount;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsernameAvatar() {
            return usernameAvatar;
        }

        public void setUsernameAvatar(String usernameAvatar) {
            this.usernameAvatar = usernameAvatar;
        }
    }

    /**
     * Static nested plan type; it has supportPeople where DetectionPlanBean's version has
     * supportPeopleAndSharePeople and testStatus, and unlike that version it does not implement
     * Serializable.
     */
    public static class DetectionPlanDataBean {

        /**
         * Fees, counts and the deadline are all Strings; "200" and "50" must each be parsed before
         * any arithmetic, such as adding them to get 250.
         */
        public String itemCount;
        public String aggregateSupportTotalFee;
        public String buildProjectDeadlineStr;
        public String buildOrgName;
        public String buildProjectTestingFee;
        /**
         * May be null or empty, and the getter returns this same list reference.
         */
        public List<String> buildGoodsPictureAttachment;
        public String buildGoodsName;
        public String buildPlanTestingFee;
        public String buildPlanSampleFee;
        public String buildPlanPurchaseNum;
        /**
         * supportPeople is a single String; this type has no separate share-people field.
         */
        public String supportPeople;

        public String getSupportPeople() {
            return supportPeople;
        }

        public void setSupportPeople(String supportPeople) {
            this.supportPeople = supportPeople;
        }

        public String getAggregateSupportTotalFee() {
            return aggregateSupportTotalFee;
        }

        public void setAggregateSupportTotalFee(String aggregateSupportTotalFee) {
            this.aggregateSupportTotalFee = aggregateSupportTotalFee;
        }

        public String getBuildGoodsName() {
            return buildGoodsName;
        }

        public void setBuildGoodsName(String buildGoodsName) {
            this.buildGoodsName = buildGoodsName;
        }

        public List<String> getBuildGoodsPictureAttachment() {
            return buildGoodsPictureAttachment;
        }

        public void setBuildGoodsPictureAttachment(List<String> buildGoodsPictureAttachment) {
            this.buildGoodsPictureAttachment = buildGoodsPictureAttachment;
        }

        public String getBuildOrgName() {
            return buildOrgName;
        }

        public void setBuildOrgName(String buildOrgName) {
            this.buildOrgName = buildOrgName;
        }

        public String getBuildPlanPurchaseNum() {
            return buildPlanPurchaseNum;
        }

        public void setBuildPlanPurchaseNum(String buildPlanPurchaseNum) {
            this.buildPlanPurchaseNum = buildPlanPurchaseNum;
        }

        public String getBuildPlanSampleFee() {
            return buildPlanSampleFee;
        }

        public void setBuildPlanSampleFee(String buildPlanSampleFee) {
            this.buildPlanSampleFee = buildPlanSampleFee;
        }

        public String getBuildPlanTestingFee() {
            return buildPlanTestingFee;
        }

        public void setBuildPlanTestingFee(String buildPlanTestingFee) {
            this.buildPlanTestingFee = buildPlanTestingFee;
        }

        /**
         * The deadline is kept as a String and never parsed here, so date arithmetic must convert
         * it first.
         */
        public String getBuildProjectDeadlineStr() {
            return buildProjectDeadlineStr;
        }

        public void setBuildProjectDeadlineStr(String buildProjectDeadlineStr) {
            this.buildProjectDeadlineStr = buildProjectDeadlineStr;
        }

        public String getBuildProjectTestingFee() {
            return buildProjectTestingFee;
        }

        public void setBuildProjectTestingFee(String buildProjectTestingFee) {
            this.buildProjectTestingFee = buildProjectTestingFee;
        }

        public String getItemCount() {
            return itemCount;
        }

        public void setItemCount(String itemCount) {
            this.itemCount = itemCount;
        }
    }
}
