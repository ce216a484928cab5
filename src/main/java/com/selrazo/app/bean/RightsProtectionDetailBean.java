/*
 * Nested data holders for one case detail: RightsProtectionDetailBean wraps a single
 * RightsProtectionDetailDataBean, which points to one CaseGoodsDataBean, one TestProjectDataBean
 * and a list of CaseLawDataBean entries. All four nested classes are public and static, with
 * public fields mirrored by plain getters and setters, so no value is computed, validated or
 * copied on the way through. Callers walk the chain from data to caseGoodsVo, userTestListVo or
 * caseLawVoList and must check each step for null, because nothing here fills in defaults for
 * object references.
 */
package com.selrazo.app.bean;

import java.util.List;

public class RightsProtectionDetailBean extends BaseBean {

    /**
     * Null until a setter call or direct assignment supplies it, so every read of the nested
     * detail starts with a null check on this field.
     */
    public RightsProtectionDetailDataBean data;

    public RightsProtectionDetailDataBean getData() {
        return data;
    }

    public void setData(RightsProtectionDetailDataBean data) {
        this.data = data;
    }

    /**
     * Top-level content of a detail. status is a String here, while SearchRightCaseBean in the
     * search result holds status as an int, so values moved between the two need conversion.
     */
    public static class RightsProtectionDetailDataBean {

        public String caseClaimsLabel;
        /**
         * A single CaseGoodsDataBean object rather than a list; when it is null, none of the goods
         * fields can be reached.
         */
        public CaseGoodsDataBean caseGoodsVo;
        /**
         * Holds a single TestProjectDataBean object, not a collection; getUserTestListVo returns
         * that one object.
         */
        public TestProjectDataBean userTestListVo;
        public String goodsProblem;
        public String status;
        /**
         * Primitive booleans default to false, so an unset flag reads the same as an explicit
         * false; their getters use the is prefix (isDoesVictim, isDoesAdminCreate) rather than
         * get.
         */
        public boolean doesVictim;
        public boolean doesAdminCreate;
        /**
         * caseLawVoList, caseSuccessList and the two share lists are kept by reference: a list
         * returned from a getter is the same object the bean holds, so edits through it change the
         * bean, and null stays distinct from an empty list.
         */
        public List<CaseLawDataBean> caseLawVoList;
        public List<String> caseSuccessList;
        public List<String> sharePicAttachment;
        public List<String> sharePostAttachment;

        public boolean isDoesVictim() {
            return doesVictim;
        }

        public void setDoesVictim(boolean doesVictim) {
            this.doesVictim = doesVictim;
        }

        public boolean isDoesAdminCreate() {
            return doesAdminCreate;
        }

        public void setDoesAdminCreate(boolean doesAdminCreate) {
            this.doesAdminCreate = doesAdminCreate;
        }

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

        public String getCaseClaimsLabel() {
            return caseClaimsLabel;
        }

        public void setCaseClaimsLabel(String caseClaimsLabel) {
            this.caseClaimsLabel = caseClaimsLabel;
        }

        public CaseGoodsDataBean getCaseGoodsVo() {
            return caseGoodsVo;
        }

        public void setCaseGoodsVo(CaseGoodsDataBean caseGoodsVo) {
            this.caseGoodsVo = caseGoodsVo;
        }

        public TestProjectDataBean getUserTestListVo() {
            return userTestListVo;
        }

        public void setUserTestListVo(TestProjectDataBean userTestListVo) {
            this.userTestListVo = userTestListVo;
        }

        public List<CaseLawDataBean> getCaseLawVoList() {
            return caseLawVoList;
        }

        public void setCaseLawVoList(List<CaseLawDataBean> caseLawVoList) {
            this.caseLawVoList = caseLawVoList;
        }

        public List<String> getCaseSuccessList() {
            return caseSuccessList;
        }

        public void setCaseSuccessList(List<String> caseSuccessList) {
            this.caseSuccessList = caseSuccessList;
        }

        public String getGoodsProblem() {
            return goodsProblem;
        }

        public void setGoodsProblem(String goodsProblem) {
            this.goodsProblem = goodsProblem;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Four String fields describing one law entry, with nothing beyond accessors; id is a String
     * here, and nothing in the class checks it for emptiness or uniqueness within caseLawVoList.
     */
    public static class CaseLawDataBean {
        public String id;
        public String lawItem;
        public String lawNameLabel;
        public String lawNameValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLawItem() {
            return lawItem;
        }

        public void setLawItem(String lawItem) {
            this.lawItem = lawItem;
        }

        public String getLawNameLabel() {
            return lawNameLabel;
        }

        public void setLawNameLabel(String lawNameLabel) {
            this.lawNameLabel = lawNameLabel;
        }

        public String getLawNameValue() {
            return lawNameValue;
        }

        public void setLawNameValue(String lawNameValue) {
            this.lawNameValue = lawNameValue;
        }
    }

    /**
     * Goods details for the case: caseProductionDate is kept as an unparsed String, and
     * pictureAttachment is handed over by reference like the other lists.
     */
    public static class CaseGoodsDataBean {

        public String caseGoodsName;
        public String caseOrgName;
        public String caseGoodsUrl;
        public String caseManagersName;
        public String caseProductionDate;
        public List<String> pictureAttachment;

        public String getCaseGoodsName() {
            return caseGoodsName;
        }

        public void setCaseGoodsName(String caseGoodsName) {
            this.caseGoodsName = caseGoodsName;
        }

        public String getCaseOrgName() {
            return caseOrgName;
        }

        public void setCaseOrgName(String caseOrgName) {
            this.caseOrgName = caseOrgName;
        }

        public String getCaseGoodsUrl() {
            return caseGoodsUrl;
        }

        public void setCaseGoodsUrl(String caseGoodsUrl) {
            this.caseGoodsUrl = caseGoodsUrl;
        }

        public String getCaseManagersName() {
            return caseManagersName;
        }

        public void setCaseManagersName(String caseManagersName) {
            this.caseManagersName = caseManagersName;
        }

        public String getCaseProductionDate() {
            return caseProductionDate;
        }

        public void setCaseProductionDate(String caseProductionDate) {
            this.caseProductionDate = caseProductionDate;
        }

        public List<String> getPictureAttachment() {
            return pictureAttachment;
        }

        public void setPictureAttachment(List<String> pictureAttachment) {
            this.pictureAttachment = pictureAttachment;
        }
    }

    /**
     * Count and fee fields such as aggregateShareTimes, aggregateSupportTotalFee and
     * buildProjectTestingFee are all Strings in this class, so any arithmetic or comparison needs
     * parsing first, and Integer.parseInt throws NumberFormatException on empty or non-numeric
     * text.
     */
    public static class TestProjectDataBean {

        public String aggregateShareTimes;
        public String aggregateSupportTimes;
        public String aggregateSupportTotalFee;
        public String buildProjectTestingFee;
        public String caseClaims;
        public String nickname;
        public String status;
        public String supportPeopleAndSharePeople;
        /**
         * testId is a String here but an int in SearchProjectBean, as are caseClaims, status,
         * aggregateShareTimes and supportPeopleAndSharePeople, so copying between the two classes
         * needs per-field conversion.
         */
        public String testId;
        public String usernameAvatar;
        public String projectTitle;
        public List<String> projectPictureAttachment;
        /**
         * projectTags and the two attachment lists are stored and returned as the same List
         * objects; callers iterating them must check for null first, because no empty-list default
         * is applied.
         */
        public List<String> projectTags;
        public List<String> userVideoCoverAttachment;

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

        public List<String> getUserVideoCoverAttachment() {
            return userVideoCoverAttachment;
        }

        public void setUserVideoCoverAttachment(List<String> userVideoCoverAttachment) {
            this.userVideoCoverAttachment = userVideoCoverAttachment;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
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
