/*
 * Holds one video's detail response: the outer class extends BaseBean and carries a single data
 * object, which nests a project object under userTestListVo. Both nested classes are static, so
 * they can be created and filled without an outer instance. Every field is public and the
 * accessors only read or write it, so code may use either path, and nothing is checked or copied
 * on the way in or out.
 */
package com.selrazo.app.bean;

import java.util.List;

public class CrowdfundingVideoDetailBean extends BaseBean {
    /**
     * Null until set, so callers of getData() must check it before reading any nested video or
     * project field.
     */
    public CrowdfundingVideoDetailDataBean data;

    public CrowdfundingVideoDetailDataBean getData() {
        return data;
    }

    public void setData(CrowdfundingVideoDetailDataBean data) {
        this.data = data;
    }

    /**
     * Project summary attached to a video. Money amounts and people counts are kept as Strings, so
     * any arithmetic or comparison needs parsing first; status is the only numeric field.
     */
    public static class CrowdfundingProjectDataBean {
        public String aggregateSupportTotalFee;
        public String buildProjectTestingFee;
        public String caseId;
        public String nickname;
        /**
         * The getter returns this same list reference, so changes made through it show in the
         * bean; it is null until set.
         */
        public List<String> projectPictureAttachment;
        public String projectTitle;
        /**
         * Primitive int, so an unset status reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        public int status;
        public String supportPeopleAndSharePeople;
        public String testId;
        public String usernameAvatar;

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

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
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

    /**
     * Per-video detail: the three counts are Strings, while the two status flags are booleans that
     * read false when unset.
     */
    public static class CrowdfundingVideoDetailDataBean {
        public String commentCount;
        public String followCount;
        public boolean followStatus;
        public String likeCount;
        public boolean likeStatus;
        public String thumbnail;
        public String title;
        /**
         * Null until set, so callers must check it before reading project fields.
         */
        public CrowdfundingProjectDataBean userTestListVo;
        public String videoFile;
        public String videoId;

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getFollowCount() {
            return followCount;
        }

        public void setFollowCount(String followCount) {
            this.followCount = followCount;
        }

        /**
         * Boolean properties use is-prefixed getters, isFollowStatus and isLikeStatus, following
         * the JavaBeans naming for booleans.
         */
        public boolean isFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(boolean followStatus) {
            this.followStatus = followStatus;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(boolean likeStatus) {
            this.likeStatus = likeStatus;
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

        public CrowdfundingProjectDataBean getUserTestListVo() {
            return userTestListVo;
        }

        /**
         * Stores the given reference as-is, so later edits to that project object show through
         * this video bean.
         */
        public void setUserTestListVo(CrowdfundingProjectDataBean userTestListVo) {
            this.userTestListVo = userTestListVo;
        }

        public String getVideoFile() {
            return videoFile;
        }

        public void setVideoFile(String videoFile) {
            this.videoFile = videoFile;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
