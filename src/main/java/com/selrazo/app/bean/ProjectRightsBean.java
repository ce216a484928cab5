/*
 * Holds a page of case records by extending BaseBean with a total count, a size and a list of
 * nested entries. Each entry carries goods and organisation names, a case id, a status code,
 * people and claim text, a creation time and a list of picture attachment strings. All fields are
 * public with plain accessors. No method checks total against size or the list length, so those
 * three values may disagree.
 */
package com.selrazo.app.bean;

import java.util.List;

public class ProjectRightsBean extends BaseBean{

    /**
     * Both counters default to 0 when unset.
     */
    public int total;
    public int size;
    /**
     * data is null until set; an empty list and a missing list are different states, so check for
     * null before iterating.
     */
    public List<ProjectRightsDataBean> data;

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

    public List<ProjectRightsDataBean> getData() {
        return data;
    }

    public void setData(List<ProjectRightsDataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an enclosing ProjectRightsBean.
     */
    public static class ProjectRightsDataBean {

        public String caseGoodsName;
        public String caseOrgName;
        public String caseGoodsUrl;
        public String caseManagersName;
        /**
         * caseProductionDate and createTime are plain Strings, with no date parsing or format
         * check.
         */
        public String caseProductionDate;
        public String buildGoodsName;
        public String buildOrgName;
        /**
         * caseClaimsStr is held as one String; nothing here splits it into parts.
         */
        public String caseClaimsStr;
        public String caseId;//案件ID
        /**
         * status is a String, so compare by value, for example "2".equals(status), not with == or
         * as an int.
         */
        public String status; //0:受理中，1:处理中，2:已处理，3:未受理，4：转其他案件
        public String victimPeople;
        public String victimStatus;
        public String createTime;
        /**
         * The getter returns the stored list reference itself, so changes made through its result
         * alter this entry.
         */
        public List<String> purchaseSamplePictureAttachment;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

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

        public List<String> getPurchaseSamplePictureAttachment() {
            return purchaseSamplePictureAttachment;
        }

        public void setPurchaseSamplePictureAttachment(List<String> purchaseSamplePictureAttachment) {
            this.purchaseSamplePictureAttachment = purchaseSamplePictureAttachment;
        }

        public String getBuildGoodsName() {
            return buildGoodsName;
        }

        public void setBuildGoodsName(String buildGoodsName) {
            this.buildGoodsName = buildGoodsName;
        }

        public String getBuildOrgName() {
            return buildOrgName;
        }

        public void setBuildOrgName(String buildOrgName) {
            this.buildOrgName = buildOrgName;
        }

        public String getCaseClaimsStr() {
            return caseClaimsStr;
        }

        public void setCaseClaimsStr(String caseClaimsStr) {
            this.caseClaimsStr = caseClaimsStr;
        }

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVictimPeople() {
            return victimPeople;
        }

        public void setVictimPeople(String victimPeople) {
            this.victimPeople = victimPeople;
        }

        public String getVictimStatus() {
            return victimStatus;
        }

        public void setVictimStatus(String victimStatus) {
            this.victimStatus = victimStatus;
        }
    }
}
