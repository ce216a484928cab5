/*
 * Holds a combined search result: SearchAllResultBean wraps one UserAllSearchVo, which groups five
 * sections, namely a single SearchRightCaseBean, an UnqualifiedProjects page, an
 * UnqualifiedRecords page, and two SearchProjectBean values for testDoing and testDone. Each of
 * the two page classes carries its own int code, String msg, total and size, and a list whose
 * elements are UnqualifiedProjectsDataBean in both cases. Every class here only stores values,
 * with public fields plus getters and setters and no computation, validation or copying, so each
 * hop downward from data can be null.
 */
package com.selrazo.app.bean;

import java.util.List;

public class SearchAllResultBean extends BaseBean {

    /**
     * Null until assigned; every section below is reached through this one reference.
     */
    public UserAllSearchVo data;

    public UserAllSearchVo getData() {
        return data;
    }

    public void setData(UserAllSearchVo data) {
        this.data = data;
    }

    /**
     * testDoing and testDone share the SearchProjectBean type, so the same handling applies to
     * both. caseAll is one SearchRightCaseBean object, not a list.
     */
    public static class UserAllSearchVo {

        public SearchRightCaseBean caseAll;
        public UnqualifiedProjects itemPage;
        public UnqualifiedRecords recordPage;
        public SearchProjectBean testDoing;
        public SearchProjectBean testDone;

        public SearchRightCaseBean getCaseAll() {
            return caseAll;
        }

        public void setCaseAll(SearchRightCaseBean caseAll) {
            this.caseAll = caseAll;
        }

        public UnqualifiedProjects getItemPage() {
            return itemPage;
        }

        public void setItemPage(UnqualifiedProjects itemPage) {
            this.itemPage = itemPage;
        }

        public UnqualifiedRecords getRecordPage() {
            return recordPage;
        }

        public void setRecordPage(UnqualifiedRecords recordPage) {
            this.recordPage = recordPage;
        }

        public SearchProjectBean getTestDoing() {
            return testDoing;
        }

        public void setTestDoing(SearchProjectBean testDoing) {
            this.testDoing = testDoing;
        }

        public SearchProjectBean getTestDone() {
            return testDone;
        }

        public void setTestDone(SearchProjectBean testDone) {
            this.testDone = testDone;
        }
    }

    /**
     * Does not extend BaseBean, so code and msg here are only these own fields. total and size are
     * Strings, unlike the int total and size in RightsProtectUserBean, so numeric use needs
     * Integer.parseInt and handling of NumberFormatException for empty or non-numeric text.
     */
    public static class UnqualifiedProjects {

        public int code;
        public String total;
        public String size;
        public String msg;
        /**
         * Elements are UnqualifiedProjectsDataBean, the same element type that UnqualifiedRecords
         * uses.
         */
        public List<UnqualifiedProjectsDataBean> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<UnqualifiedProjectsDataBean> getData() {
            return data;
        }

        public void setData(List<UnqualifiedProjectsDataBean> data) {
            this.data = data;
        }
    }

    /**
     * One list row, and the element type of both UnqualifiedProjects.data and
     * UnqualifiedRecords.data, so any change to its fields affects both sections.
     */
    public static class UnqualifiedProjectsDataBean {

        /**
         * The field is named isChecked and its accessors are isChecked() and setChecked(boolean).
         * As a primitive it starts false, and only setChecked or a direct write changes it.
         */
        public boolean isChecked;
        public String announcementDate;
        public String manufacturingEnterprise;
        public String province;
        public String sampleName;
        public String sampledUnit;
        public String year;
        public String harmfulness;
        public String objective;
        /**
         * routine is the only int in this row; the rest are Strings, including year and
         * announcementDate, which are kept unparsed.
         */
        public int routine;
        public String typeName;
        public String unqualifiedItem;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * The parameter is named checked, so the bare assignment targets the field without needing
         * this.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getAnnouncementDate() {
            return announcementDate;
        }

        public void setAnnouncementDate(String announcementDate) {
            this.announcementDate = announcementDate;
        }

        public String getManufacturingEnterprise() {
            return manufacturingEnterprise;
        }

        public void setManufacturingEnterprise(String manufacturingEnterprise) {
            this.manufacturingEnterprise = manufacturingEnterprise;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getSampleName() {
            return sampleName;
        }

        public void setSampleName(String sampleName) {
            this.sampleName = sampleName;
        }

        public String getSampledUnit() {
            return sampledUnit;
        }

        public void setSampledUnit(String sampledUnit) {
            this.sampledUnit = sampledUnit;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getHarmfulness() {
            return harmfulness;
        }

        public void setHarmfulness(String harmfulness) {
            this.harmfulness = harmfulness;
        }

        public String getObjective() {
            return objective;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public int getRoutine() {
            return routine;
        }

        public void setRoutine(int routine) {
            this.routine = routine;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUnqualifiedItem() {
            return unqualifiedItem;
        }

        public void setUnqualifiedItem(String unqualifiedItem) {
            this.unqualifiedItem = unqualifiedItem;
        }
    }

    /**
     * Same shape as UnqualifiedProjects with its fields in a different order. Its list also holds
     * UnqualifiedProjectsDataBean, so harmfulness, objective, routine, typeName and isChecked
     * exist on record rows too.
     */
    public static class UnqualifiedRecords {

        public int code;
        public String msg;
        public String size;
        public String total;
        public List<UnqualifiedProjectsDataBean> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<UnqualifiedProjectsDataBean> getData() {
            return data;
        }

        public void setData(List<UnqualifiedProjectsDataBean> data) {
            this.data = data;
        }
    }

    /**
     * Seven public String fields with no accessors; they are a subset of
     * UnqualifiedProjectsDataBean's fields, without isChecked, harmfulness, objective, routine or
     * typeName.
     */
    public static class UnqualifiedRecordsDataBean {

        public String announcementDate;
        public String manufacturingEnterprise;
        public String province;
        public String sampleName;
        public String sampledUnit;
        public String year;
        public String unqualifiedItem;
    }

    /**
     * caseId, status and victimStatus are ints here, whereas ReportDataBean holds caseId and
     * RightsProtectionDetailDataBean holds status as Strings. Values passed between these beans
     * need String.valueOf or Integer.parseInt, and an unset int reads 0 rather than null, so 0
     * cannot be told apart from a missing value.
     */
    public static class SearchRightCaseBean {

        public int caseId;
        public int status;
        public String caseClaimsStr;
        public String caseGoodsName;
        public String caseOrgName;
        public String createTime;
        public String victimPeople;
        public int victimStatus;
        /**
         * Stored and returned by reference with no copy, so the list that callers see is the one
         * held by the bean.
         */
        public List<String> purchaseSamplePictureAttachment;

        public String getCaseClaimsStr() {
            return caseClaimsStr;
        }

        public void setCaseClaimsStr(String caseClaimsStr) {
            this.caseClaimsStr = caseClaimsStr;
        }

        public String getCaseGoodsName() {
            return caseGoodsName;
        }

        public void setCaseGoodsName(String caseGoodsName) {
            this.caseGoodsName = caseGoodsName;
        }

        public int getCaseId() {
            return caseId;
        }

        public void setCaseId(int caseId) {
            this.caseId = caseId;
        }

        public String getCaseOrgName() {
            return caseOrgName;
        }

        public void setCaseOrgName(String caseOrgName) {
            this.caseOrgName = caseOrgName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<String> getPurchaseSamplePictureAttachment() {
            return purchaseSamplePictureAttachment;
        }

        public void setPurchaseSamplePictureAttachment(List<String> purchaseSamplePictureAttachment) {
            this.purchaseSamplePictureAttachment = purchaseSamplePictureAttachment;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVictimPeople() {
            return victimPeople;
        }

        public void setVictimPeople(String victimPeople) {
            this.victimPeople = victimPeople;
        }

        public int getVictimStatus() {
            return victimStatus;
        }

        public void setVictimStatus(int victimStatus) {
            this.victimStatus = victimStatus;
        }
    }

    /**
     * Mixed numeric types: aggregateShareTimes, caseClaims, status, supportPeopleAndSharePeople
     * and testId are ints, each reading 0 when unset, while aggregateSupportTimes and the two fee
     * fields are Strings that read null when unset.
     */
    public static class SearchProjectBean {

        public int aggregateShareTimes;
        public int caseClaims;
        public int status;
        public int supportPeopleAndSharePeople;
        public int testId;
        public String aggregateSupportTimes;
        public String aggregateSupportTotalFee;
        public String buildProjectTestingFee;
        public String createTime;
        public String nickname;
        public String projectTitle;
        /**
         * qrCode and createTime have no counterpart in TestProjectDataBean. Both are held as
         * Strings without any decoding or parsing.
         */
        public String qrCode;
        public String usernameAvatar;
        public List<String> projectPictureAttachment;
        public List<String> projectTags;
        public List<String> userVideoCoverAttachment;

        public int getAggregateShareTimes() {
            return aggregateShareTimes;
        }

        public void setAggregateShareTimes(int aggregateShareTimes) {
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

        public int getCaseClaims() {
            return caseClaims;
        }

        public void setCaseClaims(int caseClaims) {
            this.caseClaims = caseClaims;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSupportPeopleAndSharePeople() {
            return supportPeopleAndSharePeople;
        }

        public void setSupportPeopleAndSharePeople(int supportPeopleAndSharePeople) {
            this.supportPeopleAndSharePeople = supportPeopleAndSharePeople;
        }

        public int getTestId() {
            return testId;
        }

        public void setTestId(int testId) {
            this.testId = testId;
        }

        public List<String> getUserVideoCoverAttachment() {
            return userVideoCoverAttachment;
        }

        public void setUserVideoCoverAttachment(List<String> userVideoCoverAttachment) {
            this.userVideoCoverAttachment = userVideoCoverAttachment;
        }

        public String getUsernameAvatar() {
            return usernameAvatar;
        }

        public void setUsernameAvatar(String usernameAvatar) {
            this.usernameAvatar = usernameAvatar;
        }
    }
}
