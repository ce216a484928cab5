/*
 * Wraps one detection-plan record in a response class that extends BaseBean: getData() hands back
 * the nested DetectionPlanDataBean with goods name and pictures, organization name, purchase
 * number, sample and testing fees, deadline, item count, support-and-share figure and test status,
 * all public fields with plain accessors. The nested type implements Serializable, so it can pass
 * through Java serialization on its own.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 检测计划 + 预检测
 */
public class DetectionPlanBean  extends BaseBean{

    /**
     * data is null until set; check it before reading any plan field.
     */
    public DetectionPlanDataBean data;

    public DetectionPlanDataBean getData() {
        return data;
    }

    public void setData(DetectionPlanDataBean data) {
        this.data = data;
    }

    /**
     * Serialization succeeds only if the List stored in buildGoodsPictureAttachment is itself
     * serializable, as ArrayList is. It shares its simple name with
     * CrowdfundingDetailsBean.DetectionPlanDataBean but is a separate type, so values must be
     * copied field by field between them.
     */
    public static class DetectionPlanDataBean implements Serializable{
        /**
         * Every money, count and date field is a String; aggregateSupportTotalFee "1500" must be
         * parsed before numeric comparison with buildProjectTestingFee, and unparsable text is not
         * caught here.
         */
        public String aggregateSupportTotalFee;
        public String buildGoodsName;
        public List<String> buildGoodsPictureAttachment;
        public String buildOrgName;
        public String buildPlanPurchaseNum;
        public String buildPlanSampleFee;
        public String buildPlanTestingFee;
        public String buildProjectDeadlineStr;
        public String buildProjectTestingFee;
        public String itemCount;
        public String supportPeopleAndSharePeople;
        /**
         * testStatus is a String, unlike AttentionBean's int status, so compare it with equals,
         * not ==.
         */
        public String testStatus;

        public String getTestStatus() {
            return testStatus;
        }

        public void setTestStatus(String testStatus) {
            this.testStatus = testStatus;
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

        /**
         * Returns the stored list itself; it is null if never set and may be empty, so check
         * before reading index 0.
         */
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

        public String getSupportPeopleAndSharePeople() {
            return supportPeopleAndSharePeople;
        }

        public void setSupportPeopleAndSharePeople(String supportPeopleAndSharePeople) {
            this.supportPeopleAndSharePeople = supportPeopleAndSharePeople;
        }
    }
}
