/*
 * Holds one position record as thirteen public fields with plain getters and setters, and nothing
 * is parsed or checked. Every field is a String except status, an int that starts at 0.
 */
package com.selrazo.app.bean;

public class PositionBean {
    public String address;
    public String company;
    public String education;
    public String id;
    /**
     * money is stored as text, so numeric use needs parsing by the caller, and that parsing fails
     * on text that is not a number.
     */
    public String money;
    public String name;
    public String orgAdvantage;
    /**
     * orgScale, orgAdvantage and welfare are also free text. Nothing here splits them into lists,
     * so any separators inside them stay in the String.
     */
    public String orgScale;
    public String positionType;
    public int status;
    /**
     * time is a String as well, so ordering positions by it compares text, not dates, unless it is
     * parsed first.
     */
    public String time;
    public String title;
    public String welfare;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgAdvantage() {
        return orgAdvantage;
    }

    public void setOrgAdvantage(String orgAdvantage) {
        this.orgAdvantage = orgAdvantage;
    }

    public String getOrgScale() {
        return orgScale;
    }

    public void setOrgScale(String orgScale) {
        this.orgScale = orgScale;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }
}
