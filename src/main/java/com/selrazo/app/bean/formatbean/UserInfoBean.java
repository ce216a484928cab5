/*
 * Data holder wrapping one DataBean with a user's icon and login name, as public fields with
 * getters and setters. Data is null until set.
 */
package com.selrazo.app.bean.formatbean;

public class UserInfoBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both strings here hold whatever text they were given; nothing checks them.
         */
        public String icon;
        public String loginName;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }
}
