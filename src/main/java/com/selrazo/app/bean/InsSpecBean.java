/*
 * Holds one attribute name and content pair for an instrument as public fields with pass-through
 * getters and setters. The only outward link is the pmsInstrumentId string, and nothing here
 * validates or parses any value.
 */
package com.selrazo.app.bean;

public class InsSpecBean {
    public String attributeContent;
    public String attributeName;
    public String createTime;
    /**
     * doesDelete starts as false, and its accessors isDoesDelete and setDoesDelete name the
     * JavaBeans property doesDelete; the timestamps are kept as unparsed strings.
     */
    public boolean doesDelete;
    public String id;
    public String pmsInstrumentId;
    public String updateTime;
    public String getAttributeContent() {
        return attributeContent;
    }

    public void setAttributeContent(String attributeContent) {
        this.attributeContent = attributeContent;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getPmsInstrumentId() {
        return pmsInstrumentId;
    }

    public void setPmsInstrumentId(String pmsInstrumentId) {
        this.pmsInstrumentId = pmsInstrumentId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
