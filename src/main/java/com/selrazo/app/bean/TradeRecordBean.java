/*
 * Pairs a record title with its content text; both are Strings that the accessors set and return
 * unchanged.
 */
package com.selrazo.app.bean;

public class TradeRecordBean {
    public String recContent;
    public String recTitle;

    public String getRecContent() {
        return recContent;
    }

    public void setRecContent(String recContent) {
        this.recContent = recContent;
    }

    public String getRecTitle() {
        return recTitle;
    }

    public void setRecTitle(String recTitle) {
        this.recTitle = recTitle;
    }
}
