/*
 * Holds one record's values as public fields with paired getters and setters. Nothing is computed,
 * checked or converted, so each accessor only reads or overwrites one field. Because the fields
 * are public, code can skip the accessors, and both routes see the same value. A new instance has
 * every String field null, the int fields 0 and the two boolean fields false until a setter or a
 * direct assignment fills them.
 */
package com.selrazo.app.bean;

/**
 * Fifteen fields of String, int and boolean type. No constructor is declared, so the implicit
 * no-argument one is the only way to create an instance.
 */
public class MechanBean {
    public String address;
    public String authStatus;
    public boolean colAuthStatus;
    public String collectionNum;
    public String eData;
    public int entryData;
    public String field;
    public int first;
    public boolean helpStatus;
    public String id;
    public String logo;
    public String mainBusinessList;
    public String orgName;
    public int orgType;
    public String region;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * Boolean accessors here use the is prefix, so the pair for colAuthStatus is isColAuthStatus
     * and setColAuthStatus.
     */
    public boolean isColAuthStatus() {
        return colAuthStatus;
    }

    public void setColAuthStatus(boolean colAuthStatus) {
        this.colAuthStatus = colAuthStatus;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    /**
     * The accessor names for eData keep the field's lowercase first letter after get and set,
     * giving geteData and seteData.
     */
    public String geteData() {
        return eData;
    }

    public void seteData(String eData) {
        this.eData = eData;
    }

    /**
     * entryData is an int and eData is a String. They are separate fields, and no method here
     * links one to the other.
     */
    public int getEntryData() {
        return entryData;
    }

    public void setEntryData(int entryData) {
        this.entryData = entryData;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public boolean isHelpStatus() {
        return helpStatus;
    }

    public void setHelpStatus(boolean helpStatus) {
        this.helpStatus = helpStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMainBusinessList() {
        return mainBusinessList;
    }

    public void setMainBusinessList(String mainBusinessList) {
        this.mainBusinessList = mainBusinessList;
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
