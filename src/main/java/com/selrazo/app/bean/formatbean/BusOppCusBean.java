/*
 * Holds a list of DataBean entries, each with an id, a title, int status and doesUpdate values,
 * and two String lists, businessAreaList and regionList.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class BusOppCusBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both lists stay null until set, so code that iterates them must check for null first.
         */
        public List<String> businessAreaList;
        /**
         * doesUpdate and status are ints with no constants here, and each reads 0 when never set.
         */
        public int doesUpdate;
        public String id;
        public List<String> regionList;
        public int status;
        public String title;

        public List<String> getBusinessAreaList() {
            return businessAreaList;
        }

        /**
         * The setter stores the caller's list reference as is, so later changes to that list show
         * through this bean.
         */
        public void setBusinessAreaList(List<String> businessAreaList) {
            this.businessAreaList = businessAreaList;
        }

        public int getDoesUpdate() {
            return doesUpdate;
        }

        public void setDoesUpdate(int doesUpdate) {
            this.doesUpdate = doesUpdate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<String> regionList) {
            this.regionList = regionList;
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
}
