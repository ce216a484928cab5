/*
 * The outer class declares no members of its own; it only namespaces the static nested
 * SupportOrdersDataBean.
 */
package com.selrazo.app.bean;

public class SupportOrdersBean {
    /**
     * Static, so it can be created without an outer instance. All three fields are Strings, so
     * supportAmount must be parsed before any arithmetic.
     */
    public static class SupportOrdersDataBean {
        public String orderId;
        public String supportAmount;
        public String testId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSupportAmount() {
            return supportAmount;
        }

        public void setSupportAmount(String supportAmount) {
            this.supportAmount = supportAmount;
        }

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }
    }
}
