package com.selrazo.app.bean;

//检测套餐
public class TestPackageBean {

    /**
     * id	String	套餐id
     * suitName	String	套餐名称
     * suitPrice	decimal	套餐价格
     */
    public String id;//套餐id
    public String suitName;//套餐名称
    /**
     * A double, so decimal prices are held approximately; round before display or when comparing
     * totals. Reads 0.0 when unset.
     */
    public double suitPrice;//套餐价格

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSuitName() {
        return suitName;
    }

    public void setSuitName(String suitName) {
        this.suitName = suitName;
    }

    public double getSuitPrice() {
        return suitPrice;
    }

    public void setSuitPrice(double suitPrice) {
        this.suitPrice = suitPrice;
    }
}
