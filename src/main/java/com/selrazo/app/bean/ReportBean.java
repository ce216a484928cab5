/*
 * Plain data holder: ReportBean wraps a single ReportDataBean in its data field, and that nested
 * class carries a report's text fields and several lists of attachment strings. Nothing is
 * computed or checked. Every field is public and also has a getter and setter, so callers may use
 * either path and both reach the same value. Object references start as null until assigned, and
 * each setter stores whatever it is given, null included.
 */
package com.selrazo.app.bean;

import java.util.List;

public class ReportBean extends BaseBean {

    /**
     * Reachable both directly and through getData/setData, and both reach the same reference, so a
     * null here means no nested ReportDataBean has been supplied yet.
     */
    public ReportDataBean data;

    public ReportDataBean getData() {
        return data;
    }

    /**
     * Replaces the reference outright: passing null clears it, and the previously held
     * ReportDataBean is left untouched.
     */
    public void setData(ReportDataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer ReportBean instance. Time values
     * such as reportTime and reportGoodsTime are held as raw Strings with no parsing, so any
     * format checking falls to the caller.
     */
    public static class ReportDataBean {

        public String caseId;
        public String reportContent;
        public String reportGoodsModel;
        public String reportGoodsTime;
        public String reportManufacturerName;
        public String reportResult;
        public String reportTime;
        /**
         * Each attachment list is kept by reference: the getter hands back the same List object
         * the setter received, so adding to or clearing the returned list changes the bean's
         * contents directly, and a null list stays null rather than becoming empty.
         */
        public List<String> reportAttachment;
        public List<String> buildUserVideoCoverAttachment;
        public List<String> sharePicAttachment;
        public List<String> sharePostAttachment;
        public List<String> projectPictureAttachment;
        public List<String> reportVideoAttachment;
        public List<String> reportVideoCoverAttachment;
        public List<String> reportPictureAttachment;
        /**
         * goodsName sits apart from the report-prefixed fields but is stored the same way, as a
         * String reference that is null until set.
         */
        public String goodsName;

        public List<String> getReportAttachment() {
            return reportAttachment;
        }

        public void setReportAttachment(List<String> reportAttachment) {
            this.reportAttachment = reportAttachment;
        }

        public List<String> getBuildUserVideoCoverAttachment() {
            return buildUserVideoCoverAttachment;
        }

        public void setBuildUserVideoCoverAttachment(List<String> buildUserVideoCoverAttachment) {
            this.buildUserVideoCoverAttachment = buildUserVideoCoverAttachment;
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

        public List<String> getProjectPictureAttachment() {
            return projectPictureAttachment;
        }

        public void setProjectPictureAttachment(List<String> projectPictureAttachment) {
            this.projectPictureAttachment = projectPictureAttachment;
        }

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getReportContent() {
            return reportContent;
        }

        public void setReportContent(String reportContent) {
            this.reportContent = reportContent;
        }

        public String getReportGoodsModel() {
            return reportGoodsModel;
        }

        public void setReportGoodsModel(String reportGoodsModel) {
            this.reportGoodsModel = reportGoodsModel;
        }

        public String getReportGoodsTime() {
            return reportGoodsTime;
        }

        public void setReportGoodsTime(String reportGoodsTime) {
            this.reportGoodsTime = reportGoodsTime;
        }

        public String getReportManufacturerName() {
            return reportManufacturerName;
        }

        public void setReportManufacturerName(String reportManufacturerName) {
            this.reportManufacturerName = reportManufacturerName;
        }

        public String getReportResult() {
            return reportResult;
        }

        public void setReportResult(String reportResult) {
            this.reportResult = reportResult;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public List<String> getReportVideoAttachment() {
            return reportVideoAttachment;
        }

        public void setReportVideoAttachment(List<String> reportVideoAttachment) {
            this.reportVideoAttachment = reportVideoAttachment;
        }

        public List<String> getReportVideoCoverAttachment() {
            return reportVideoCoverAttachment;
        }

        public void setReportVideoCoverAttachment(List<String> reportVideoCoverAttachment) {
            this.reportVideoCoverAttachment = reportVideoCoverAttachment;
        }

        public List<String> getReportPictureAttachment() {
            return reportPictureAttachment;
        }

        public void setReportPictureAttachment(List<String> reportPictureAttachment) {
            this.reportPictureAttachment = reportPictureAttachment;
        }
    }
}
