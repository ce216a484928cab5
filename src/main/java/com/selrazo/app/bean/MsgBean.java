/*
 * Carries one message's values in public fields with plain getters and setters, and does no checks
 * or conversions.
 */
package com.selrazo.app.bean;

public class MsgBean {
    /**
     * createTime is a String, so any date parsing or ordering by time happens outside this class.
     */
    public String createTime;
    public String id;
    public String mobileContent;
    public String mobileUrl;
    /**
     * status is the only int field and reads 0 until set. No meanings for its values are defined
     * in this class.
     */
    public int status;
    public String title;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobileContent() {
        return mobileContent;
    }

    public void setMobileContent(String mobileContent) {
        this.mobileContent = mobileContent;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
