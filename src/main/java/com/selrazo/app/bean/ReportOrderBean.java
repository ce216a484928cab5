/*
 * Holds one report order's values in ten public fields with plain accessors. No field is checked
 * or derived from another.
 */
package com.selrazo.app.bean;

public class ReportOrderBean {
    /**
     * electronicFile is a single String, unlike the reportsUrl list on OrderBean.
     */
    public String electronicFile;
    public String field;
    /**
     * logisticsStatus, orderStatus and orderType are ints that read 0 until set. No meanings for
     * their values are defined in this class.
     */
    public int logisticsStatus;
    /**
     * orderId and orderSn are separate Strings, and nothing here ties one to the other.
     */
    public String orderId;
    public String orderSn;
    public int orderStatus;
    public int orderType;
    public String orgName;
    public String region;
    /**
     * year is held as a String, so sorting by it compares characters, and it needs parsing before
     * any arithmetic.
     */
    public String year;

    public String getElectronicFile() {
        return electronicFile;
    }

    public void setElectronicFile(String electronicFile) {
        this.electronicFile = electronicFile;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public int getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(int logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
