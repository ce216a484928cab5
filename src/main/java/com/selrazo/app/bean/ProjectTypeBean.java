/*
 * Holds a list of id and name pairs in addition to what it inherits from BaseBean. The nested
 * class is a plain holder with two String fields.
 */
package com.selrazo.app.bean;

import java.util.List;

public class ProjectTypeBean extends BaseBean {
    /**
     * The list is stored and returned by reference, so changes made through getData are seen by
     * every holder of this bean.
     */
    public List<ProjectTypeDataBean> data;

    public List<ProjectTypeDataBean> getData() {
        return data;
    }

    public void setData(List<ProjectTypeDataBean> data) {
        this.data = data;
    }

    public static class ProjectTypeDataBean {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
