/*
 * Data holder for a list of organizations plus a total count. The outer object wraps a list of
 * DataBean entries, one per organization, each with address, auth status, field and main-business
 * string lists, logo, name, type and region. All fields are public with a plain getter and setter
 * each, and nothing here validates them or links them to each other.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class SerOrgListBean {
    /**
     * Null until set, as are all object fields here, so callers check before iterating.
     */
    public List<DataBean> data;
    /**
     * Kept apart from data; nothing here ties it to data.size().
     */
    public int total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {
        public String address;
        public String authStatus;
        public String entryData;
        /**
         * Both string lists here, field and mainBusinessList, may be null or empty.
         */
        public List<String> field;
        public int first;
        /**
         * Its getter is named isHelpStatus rather than getHelpStatus, following the JavaBean
         * naming for boolean properties.
         */
        public boolean helpStatus;
        public String id;
        public String logo;
        public List<String> mainBusinessList;
        public String orgName;
        /**
         * The two int fields here, orgType and first, read 0 when never set.
         */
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

        public String getEntryData() {
            return entryData;
        }

        public void setEntryData(String entryData) {
            this.entryData = entryData;
        }

        public List<String> getField() {
            return field;
        }

        public void setField(List<String> field) {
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

        public List<String> getMainBusinessList() {
            return mainBusinessList;
        }

        public void setMainBusinessList(List<String> mainBusinessList) {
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
}
