/*
 * Holds one usage entry: orderId, shopName, useDetail and useTime as Strings, plus an int type
 * code.
 */
package com.selrazo.app.bean;

public class CouponHistoryBean {
    public String orderId;
    public String shopName;
    /**
     * An int code with no mapping here; it reads as 0 when unset.
     */
    public int type;
    public String useDetail;
    /**
     * Kept as text, so ordering entries by time needs parsing outside this class.
     */
    public String useTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUseDetail() {
        return useDetail;
    }

    public void setUseDetail(String useDetail) {
        this.useDetail = useDetail;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }
}
