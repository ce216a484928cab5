/*
 * Holds one regional freight rule: a template id, region code and name, base fare and quantity,
 * extra-unit settings, free-shipping type, condition and threshold, a total fare and a delete
 * flag. Every field is public with a plain getter and setter. No method computes totalFare or
 * applies the free-shipping rules, so totalFare holds only what was last set.
 */
package com.selrazo.app.bean;

public class LogisticsBean {

    public String id;
    public String pmsInstrumentLogisticsId;//模板ID
    public String regionCode;//地区CODE
    public String regionName;//地区名称
    /**
     * Money fields are mixed: defaultFare and totalFare are doubles while addFare and freeAmount
     * are ints, so assigning 12.5 to an int field through a cast stores 12.
     */
    public double defaultFare;
    public int defaultNum; //默认数量
    public int addNum;
    public int addFare;
    /**
     * freeType and freeCondition are independent ints; nothing ties a condition to a type, and
     * unknown codes pass through unchanged.
     */
    public int freeType; //包邮类型 0还未定义，1未包邮，2符合条件包邮，3无条件包邮
    public int freeCondition; //包邮条件 0 无条件 1按商品件数 2按商品金额
    public int freeAmount; //包邮金额
    public double totalFare;
    /**
     * doesDelete defaults to false, and its getter is named isDoesDelete().
     */
    public boolean doesDelete;

    /**
     * Accessors are not in field order, but each getter and setter still maps to exactly one
     * field.
     */
    public int getAddFare() {
        return addFare;
    }

    public void setAddFare(int addFare) {
        this.addFare = addFare;
    }

    public int getAddNum() {
        return addNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public double getDefaultFare() {
        return defaultFare;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public void setDefaultFare(double defaultFare) {
        this.defaultFare = defaultFare;
    }

    public int getDefaultNum() {
        return defaultNum;
    }

    public void setDefaultNum(int defaultNum) {
        this.defaultNum = defaultNum;
    }

    public boolean isDoesDelete() {
        return doesDelete;
    }

    public void setDoesDelete(boolean doesDelete) {
        this.doesDelete = doesDelete;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPmsInstrumentLogisticsId() {
        return pmsInstrumentLogisticsId;
    }

    public void setPmsInstrumentLogisticsId(String pmsInstrumentLogisticsId) {
        this.pmsInstrumentLogisticsId = pmsInstrumentLogisticsId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public int getFreeCondition() {
        return freeCondition;
    }

    public void setFreeCondition(int freeCondition) {
        this.freeCondition = freeCondition;
    }

    public int getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(int freeAmount) {
        this.freeAmount = freeAmount;
    }
}
