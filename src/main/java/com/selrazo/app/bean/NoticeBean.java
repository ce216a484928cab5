/*
 * Holds one notice's values in public fields with plain getters and setters. Nothing is validated,
 * so empty, null or inconsistent values are stored exactly as given.
 */
package com.selrazo.app.bean;

public class NoticeBean {
    public String businessType;
    public String id;
    public String keyWord;
    public String location;
    /**
     * payType is the only int field and defaults to 0. Every other field is a String that defaults
     * to null.
     */
    public int payType;
    /**
     * releaseDate is a String, so date comparisons need parsing by the caller.
     */
    public String releaseDate;
    /**
     * tenderee and tenderer are two separate String fields, each with its own accessor pair, so
     * putting a value into the wrong one still compiles.
     */
    public String tenderee;
    public String tenderer;
    public String title;
    public String type;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getTenderee() {
        return tenderee;
    }

    public void setTenderee(String tenderee) {
        this.tenderee = tenderee;
    }

    public String getTenderer() {
        return tenderer;
    }

    public void setTenderer(String tenderer) {
        this.tenderer = tenderer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
