/*
 * Holds one fare template record for a region as plain mutable state: every field is public and
 * each getter or setter reads or writes its field directly, with no validation, defaults or
 * derived values.
 */
package com.selrazo.app.bean;

public class FareTemplateBean {

    /**
     * Both fare amounts are String while the matching counts addNum and defaultNum are int, so any
     * fare arithmetic must parse these strings first and handle null or non-numeric text.
     */
    public String addFare;
    public int addNum;
    /**
     * createTime and updateTime are kept as untyped strings; nothing here parses, compares or
     * orders them.
     */
    public String createTime;
    public String defaultFare;
    public int defaultNum;
    /**
     * isDoesDelete and setDoesDelete form the JavaBeans boolean property doesDelete, which matches
     * the field name; on a fresh instance it is false.
     */
    public boolean doesDelete;
    public String id;
    public String pmsInstrumentLogisticsId;
    public String regionCode;
    public String regionName;
    public String updateTime;

    public String getAddFare() {
        return addFare;
    }

    public void setAddFare(String addFare) {
        this.addFare = addFare;
    }

    public int getAddNum() {
        return addNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDefaultFare() {
        return defaultFare;
    }

    public void setDefaultFare(String defaultFare) {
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
