/*
 * Holds the detail of one case by extending BaseBean with a single data object. That object
 * carries goods and organisation names, claim text, a case id, fee and purchase fields kept as
 * text, a status string and six separate lists of attachment strings grouped by kind. Every field
 * is public with a plain getter and setter, and nothing is computed or validated.
 */
package com.selrazo.app.bean;

import java.util.List;

public class ProjectRightsDetailBean extends BaseBean {

    /**
     * data is null until set, so read its fields only after a null check.
     */
    public ProjectRightsDetailDataBean data;

    public ProjectRightsDetailDataBean getData() {
        return data;
    }

    public void setData(ProjectRightsDetailDataBean data) {
        this.data = data;
    }

    /**
     * Static nested and independent of any outer instance; its fields overlap the list entry in
     * ProjectRightsBean, but the two classes share no type.
     */
    public static class ProjectRightsDetailDataBean {

        public String caseGoodsName;
        public String caseOrgName;
        public String caseClaimsStr;
        public String caseId;
        /**
         * refundUserFee and victimPurchaseFee are Strings, so parse them, for example with new
         * BigDecimal("12.50"), before comparing or adding; victimPurchaseTime is likewise unparsed
         * text.
         */
        public String refundUserFee;
        public String victimName;
        public String victimPurchaseFee;
        public String victimPurchaseTime;
        /**
         * victimStatus is a String whose codes this class does not define.
         */
        public String victimStatus;
        /**
         * Each of the six attachment lists is independent and may be null; getters return the
         * stored reference, so mutating a returned list changes the bean.
         */
        public List<String> fileAttachment;
        public List<String> orderAttachment;
        public List<String> otherAttachment;
        public List<String> purchaseSamplePictureAttachment;
        public List<String> ticketAttachment;
        public List<String> tradeAttachment;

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

        public List<String> getFileAttachment() {
            return fileAttachment;
        }

        public void setFileAttachment(List<String> fileAttachment) {
            this.fileAttachment = fileAttachment;
        }

        public List<String> getOrderAttachment() {
            return orderAttachment;
        }

        public void setOrderAttachment(List<String> orderAttachment) {
            this.orderAttachment = orderAttachment;
        }

        public List<String> getOtherAttachment() {
            return otherAttachment;
        }

        public void setOtherAttachment(List<String> otherAttachment) {
            this.otherAttachment = otherAttachment;
        }

        public List<String> getPurchaseSamplePictureAttachment() {
            return purchaseSamplePictureAttachment;
        }

        public void setPurchaseSamplePictureAttachment(List<String> purchaseSamplePictureAttachment) {
            this.purchaseSamplePictureAttachment = purchaseSamplePictureAttachment;
        }

        public String getRefundUserFee() {
            return refundUserFee;
        }

        public void setRefundUserFee(String refundUserFee) {
            this.refundUserFee = refundUserFee;
        }

        public List<String> getTicketAttachment() {
            return ticketAttachment;
        }

        public void setTicketAttachment(List<String> ticketAttachment) {
            this.ticketAttachment = ticketAttachment;
        }

        public List<String> getTradeAttachment() {
            return tradeAttachment;
        }

        public void setTradeAttachment(List<String> tradeAttachment) {
            this.tradeAttachment = tradeAttachment;
        }

        public String getVictimName() {
            return victimName;
        }

        public void setVictimName(String victimName) {
            this.victimName = victimName;
        }

        public String getVictimPurchaseFee() {
            return victimPurchaseFee;
        }

        public void setVictimPurchaseFee(String victimPurchaseFee) {
            this.victimPurchaseFee = victimPurchaseFee;
        }

        public String getVictimPurchaseTime() {
            return victimPurchaseTime;
        }

        public void setVictimPurchaseTime(String victimPurchaseTime) {
            this.victimPurchaseTime = victimPurchaseTime;
        }

        public String getVictimStatus() {
            return victimStatus;
        }

        public void setVictimStatus(String victimStatus) {
            this.victimStatus = victimStatus;
        }
    }
}
