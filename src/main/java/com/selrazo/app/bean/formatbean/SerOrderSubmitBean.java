/*
 * Data holder whose data object carries a countdown and two order identifiers, orderId and
 * orderSn. It extends BaseBean, and every field is public, so callers can use either the getters
 * and setters or the fields directly.
 */
package com.selrazo.app.bean.formatbean;

public class SerOrderSubmitBean extends com.selrazo.app.bean.BaseBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A long, so the countdown can hold values beyond int range; it stays 0 until set.
         */
        public long countDown;
        public String orderId;
        public String orderSn;

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }
    }
}
