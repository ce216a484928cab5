/*
 * Holds the combined results of one search across three kinds of record: test entries as
 * UserTestListVo, case entries as ProjectRightsBean.ProjectRightsDataBean and self-advocacy
 * entries as SelfProtectRightsBean.SelfProtectRightsDataBean. The outer bean only carries one
 * SearchAllResultTestDataBean in data, and that inner bean pairs each list with an int total. All
 * members are public fields with matching accessors, so direct field access and the getters and
 * setters read and write the same storage.
 */
package com.selrazo.app.bean;

import java.util.List;

//全网搜索结果——测一下
public class SearchAllResultTestBean extends BaseBean {
    /**
     * Null until set, so any read of the nested lists or totals through this field throws
     * NullPointerException unless it is checked first.
     */
    public SearchAllResultTestDataBean data;

    public SearchAllResultTestDataBean getData() {
        return data;
    }

    public void setData(SearchAllResultTestDataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer SearchAllResultTestBean instance.
     */
    public static class SearchAllResultTestDataBean {
        /**
         * Each total is stored apart from its list and nothing here derives one from the other, so
         * testAllTotal can differ from testAll.size(), for example 37 beside a list of 10 entries.
         */
        public int testAllTotal;
        /**
         * Null, not empty, when never set; callers that iterate it must check for null first.
         */
        public List<UserTestListVo> testAll;
        public int caseAllTotal;
        public List<ProjectRightsBean.ProjectRightsDataBean> caseAll;
        public List<SelfProtectRightsBean.SelfProtectRightsDataBean> selfAdvocacyList;
        public int selfAdvocacyTotal;

        /**
         * Returns the held list reference itself, so changes the caller makes to it change this
         * bean's list too.
         */
        public List<SelfProtectRightsBean.SelfProtectRightsDataBean> getSelfAdvocacyList() {
            return selfAdvocacyList;
        }

        /**
         * Stores the given reference without copying, so the caller and this bean then share one
         * list.
         */
        public void setSelfAdvocacyList(List<SelfProtectRightsBean.SelfProtectRightsDataBean> selfAdvocacyList) {
            this.selfAdvocacyList = selfAdvocacyList;
        }

        public List<ProjectRightsBean.ProjectRightsDataBean> getCaseAll() {
            return caseAll;
        }

        public void setCaseAll(List<ProjectRightsBean.ProjectRightsDataBean> caseAll) {
            this.caseAll = caseAll;
        }

        public List<UserTestListVo> getTestAll() {
            return testAll;
        }

        public void setTestAll(List<UserTestListVo> testAll) {
            this.testAll = testAll;
        }

        public int getTestAllTotal() {
            return testAllTotal;
        }

        public void setTestAllTotal(int testAllTotal) {
            this.testAllTotal = testAllTotal;
        }

        public int getCaseAllTotal() {
            return caseAllTotal;
        }

        public void setCaseAllTotal(int caseAllTotal) {
            this.caseAllTotal = caseAllTotal;
        }

        public int getSelfAdvocacyTotal() {
            return selfAdvocacyTotal;
        }

        public void setSelfAdvocacyTotal(int selfAdvocacyTotal) {
            this.selfAdvocacyTotal = selfAdvocacyTotal;
        }
    }

    /**
     * Int fields default to 0 when never set, so a status or caseClaims of 0 cannot be told apart
     * from an absent value.
     */
    public static class UserTestListVo {

        public String testId;
        public int status;
        public int caseClaims;
        public String projectTitle;
        public String nickname;
        public String usernameAvatar;
        public String createTime;
        /**
         * The support counts and fees are held as String while aggregateShareTimes and
         * supportPeopleAndSharePeople are int; parse these strings before any arithmetic and
         * expect null when unset.
         */
        public String aggregateSupportTimes;
        public String aggregateSupportTotalFee;
        public String buildProjectTestingFee;
        public int supportPeopleAndSharePeople;
        public int aggregateShareTimes;
        /**
         * The two attachment lists and projectTags are independent, and nothing here keeps them
         * the same length, so pairing entries by index needs a size check.
         */
        public List<String> projectPictureAttachment;
        public List<String> userVideoCoverAttachment;
        public List<String> projectTags ;
        public String qrCode;

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCaseClaims() {
            return caseClaims;
        }

        public void setCaseClaims(int caseClaims) {
            this.caseClaims = caseClaims;
        }

        public List<String> getProjectPictureAttachment() {
            return projectPictureAttachment;
        }

        public void setProjectPictureAttachment(List<String> projectPictureAttachment) {
            this.projectPictureAttachment = projectPictureAttachment;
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

        public List<String> getProjectTags() {
            return projectTags;
        }

        public void setProjectTags(List<String> projectTags) {
            this.projectTags = projectTags;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUsernameAvatar() {
            return usernameAvatar;
        }

        public void setUsernameAvatar(String usernameAvatar) {
            this.usernameAvatar = usernameAvatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public int getSupportPeopleAndSharePeople() {
            return supportPeopleAndSharePeople;
        }

        public void setSupportPeopleAndSharePeople(int supportPeopleAndSharePeople) {
            this.supportPeopleAndSharePeople = supportPeopleAndSharePeople;
        }

        public int getAggregateShareTimes() {
            return aggregateShareTimes;
        }

        public void setAggregateShareTimes(int aggregateShareTimes) {
            this.aggregateShareTimes = aggregateShareTimes;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
