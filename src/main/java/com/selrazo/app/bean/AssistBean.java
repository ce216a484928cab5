/*
 * Holds one funding record: who funded and how to reach them, type, count, amount, summary, time,
 * coupon, project link and id, and used and remaining money. Every field is public and each getter
 * and setter only reads or assigns it, so no rule ties the amounts to each other.
 */
package com.selrazo.app.bean;

/**
 * 我参与的（资助）
 */
public class AssistBean {

    public String assistId;//资助id
    public String assistName;//资助人名称
    /**
     * assistNum is a String, not a number, so callers must parse it before any arithmetic; it is
     * null until set.
     */
    public String assistNum;//资助数量
    public String assistPhone;//资助人号码
    public String assistContact;//资助人联系方式

    public String assistType;//资助类型
    /**
     * Held as a binary double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before
     * display or comparison.
     */
    public double assistMoney;//资助金额
    public String assistSummary;//资助摘要
    public String assistTime;//资助时间
    public String couponId;//使用的优惠券id
    public String assistProUrl;//资助项目地址
    /**
     * projectId has no note of its own; it is a separate String from assistProUrl, and nothing
     * here keeps the two consistent.
     */
    public String projectId;

    /**
     * usedMoney and leftMoney are stored, not derived: with assistMoney 100 and usedMoney 30,
     * leftMoney stays 0.0 unless whoever fills the bean sets it to 70.
     */
    public double usedMoney;//到帮资金
    public double leftMoney;//可用余额

    public String getAssistId() {
        return assistId;
    }

    public void setAssistId(String assistId) {
        this.assistId = assistId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAssistName() {
        return assistName;
    }

    public void setAssistName(String assistName) {
        this.assistName = assistName;
    }

    public String getAssistNum() {
        return assistNum;
    }

    public void setAssistNum(String assistNum) {
        this.assistNum = assistNum;
    }

    public String getAssistPhone() {
        return assistPhone;
    }

    public void setAssistPhone(String assistPhone) {
        this.assistPhone = assistPhone;
    }

    public String getAssistContact() {
        return assistContact;
    }

    public void setAssistContact(String assistContact) {
        this.assistContact = assistContact;
    }

    public String getAssistType() {
        return assistType;
    }

    public void setAssistType(String assistType) {
        this.assistType = assistType;
    }

    public double getAssistMoney() {
        return assistMoney;
    }

    public void setAssistMoney(double assistMoney) {
        this.assistMoney = assistMoney;
    }

    public String getAssistSummary() {
        return assistSummary;
    }

    public void setAssistSummary(String assistSummary) {
        this.assistSummary = assistSummary;
    }

    public String getAssistTime() {
        return assistTime;
    }

    public void setAssistTime(String assistTime) {
        this.assistTime = assistTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getAssistProUrl() {
        return assistProUrl;
    }

    public void setAssistProUrl(String assistProUrl) {
        this.assistProUrl = assistProUrl;
    }

    public double getUsedMoney() {
        return usedMoney;
    }

    public void setUsedMoney(double usedMoney) {
        this.usedMoney = usedMoney;
    }

    public double getLeftMoney() {
        return leftMoney;
    }

    public void setLeftMoney(double leftMoney) {
        this.leftMoney = leftMoney;
    }
}
