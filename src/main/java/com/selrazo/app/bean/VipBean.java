/*
 * Records one VIP purchase: vipName, payTime as a String, an int payType and a double price. The
 * accessors pass values straight through. payType has no named constants here, and price, being a
 * double, should be rounded before display.
 */
package com.selrazo.app.bean;

public class VipBean {
    public String payTime;
    public int payType;
    public double price;
    public String vipName;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
