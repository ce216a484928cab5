/*
 * Holds a list of entries, where each DataBean carries three Strings: time, type and user.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class InquiryItemBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * time and type are text, not parsed dates or int codes, so ordering by them is string
         * ordering; for example, "10" sorts before "9".
         */
        public String time;
        public String type;
        public String user;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
