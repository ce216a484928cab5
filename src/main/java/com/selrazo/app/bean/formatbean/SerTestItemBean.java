/*
 * Data holder wrapping a list of DataBean items, each with an id, an object name, a price, a
 * project name and a standard's name and number. All of them are public fields with matching
 * getters and setters.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class SerTestItemBean {
    /**
     * Null until set, so callers check it before looping.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String id;
        public String objectName;
        /**
         * A double, so adding prices carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004
         * rather than 0.3.
         */
        public double price;
        public String projectName;
        public String standardName;
        public String standardNo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getStandardNo() {
            return standardNo;
        }

        public void setStandardNo(String standardNo) {
            this.standardNo = standardNo;
        }
    }
}
