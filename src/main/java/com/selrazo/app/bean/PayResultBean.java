/*
 * Wraps a result in a BaseBean subclass that adds one data field. That field holds a nested object
 * with three String values for count, money total and status.
 */
package com.selrazo.app.bean;

public class PayResultBean extends BaseBean {

    /**
     * data is null until set, so check it before reading the nested values.
     */
    public PayResultDataBean data;

    public PayResultDataBean getData() {
        return data;
    }

    public void setData(PayResultDataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer PayResultBean; the money total is a
     * String and must be parsed before arithmetic.
     */
    public static class PayResultDataBean {

        public String supportCount;
        public String supportMoneyTotal;
        public String supportStatus;

        public String getSupportCount() {
            return supportCount;
        }

        public void setSupportCount(String supportCount) {
            this.supportCount = supportCount;
        }

        public String getSupportMoneyTotal() {
            return supportMoneyTotal;
        }

        public void setSupportMoneyTotal(String supportMoneyTotal) {
            this.supportMoneyTotal = supportMoneyTotal;
        }

        public String getSupportStatus() {
            return supportStatus;
        }

        public void setSupportStatus(String supportStatus) {
            this.supportStatus = supportStatus;
        }
    }
}
