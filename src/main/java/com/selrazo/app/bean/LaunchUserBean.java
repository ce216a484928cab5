/*
 * Wraps a list of name and money pairs on top of BaseBean. data is null until set, and its getter
 * returns the stored list itself.
 */
package com.selrazo.app.bean;

import java.util.List;

public class LaunchUserBean extends BaseBean {
    public List<LaunchUserDataBean> data;

    public List<LaunchUserDataBean> getData() {
        return data;
    }

    public void setData(List<LaunchUserDataBean> data) {
        this.data = data;
    }

    public static class LaunchUserDataBean {
        /**
         * money is a String, so a total needs each entry parsed first.
         */
        public String money;
        public String name;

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
    }
}
