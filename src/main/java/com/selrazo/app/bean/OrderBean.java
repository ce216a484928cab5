/*
 * Holds one order's values in public fields with plain getters and setters. Several fields are
 * lists. The setters store the given list reference and the getters return it unchanged, so the
 * bean shares those lists with any code that set or read them. Int fields default to 0, the
 * boolean to false and references to null until filled.
 */
package com.selrazo.app.bean;

import java.util.List;

/**
 * Twenty-four fields. No constructor is declared, so the implicit no-argument one is the only way
 * to create an instance.
 */
public class OrderBean {
    public int bankPayStatus;
    /**
     * countDown is the only long field, so it can hold a value such as 3000000000, which is beyond
     * the int range.
     */
    public long countDown;
    public String createTime;
    /**
     * insList is a list of lists: insList.get(0) is itself a List<InsModelBean>, so reaching one
     * element takes two indexes, as in insList.get(0).get(1). Either level may be null or empty
     * until set.
     */
    public List<List<InsModelBean>> insList;
    public String instrumentId;
    public String instrumentName;
    /**
     * modelList is a flat list with the same element type, separate from insList. Nothing here
     * keeps the two in step.
     */
    public List<InsModelBean> modelList;
    public String modelName;
    /**
     * number is a plain int with no range check, so zero or negative values are stored as given.
     */
    public int number;
    public String orderId;
    public String orderSn;
    public int orderStatus;
    public int orderType;
    public String orgId;
    public String orgName;
    public int orgType;
    public int payType;
    public String productName;
    public int productPattern;
    public String productPic;
    public int reportLanguage;
    /**
     * reportsUrl holds Strings, and the getter returns the stored list itself, so a caller that
     * adds to it changes this order.
     */
    public List<String> reportsUrl;
    public boolean secondHand;
    /**
     * totalAmount is a String, so sums or comparisons need parsing first. "12.50" and "12.5" are
     * unequal strings even though they parse to the same value.
     */
    public String totalAmount;

    public int getBankPayStatus() {
        return bankPayStatus;
    }

    public void setBankPayStatus(int bankPayStatus) {
        this.bankPayStatus = bankPayStatus;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<List<InsModelBean>> getInsList() {
        return insList;
    }

    public void setInsList(List<List<InsModelBean>> insList) {
        this.insList = insList;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public List<InsModelBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<InsModelBean> modelList) {
        this.modelList = modelList;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductPattern() {
        return productPattern;
    }

    public void setProductPattern(int productPattern) {
        this.productPattern = productPattern;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public int getReportLanguage() {
        return reportLanguage;
    }

    public void setReportLanguage(int reportLanguage) {
        this.reportLanguage = reportLanguage;
    }

    public List<String> getReportsUrl() {
        return reportsUrl;
    }

    public void setReportsUrl(List<String> reportsUrl) {
        this.reportsUrl = reportsUrl;
    }

    /**
     * The boolean secondHand is read through getSecondHand, with the get prefix, not the is prefix
     * used by the boolean getters of MechanBean.
     */
    public boolean getSecondHand() {
        return secondHand;
    }

    public void setSecondHand(boolean secondHand) {
        this.secondHand = secondHand;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
