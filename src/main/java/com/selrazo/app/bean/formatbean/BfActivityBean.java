/*
 * Holds a list of DataBean entries, each pairing a projectId with a projectName. data is null
 * until assigned, so iterating an unset bean throws NullPointerException.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class BfActivityBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class DataBean {
        public String projectId;
        public String projectName;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
