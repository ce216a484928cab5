/*
 * Holds one listed instrument or goods item as public mutable fields, with pass-through getters
 * and setters that add no checks or conversions. Most flags and categories are plain ints, the
 * price is a double and the count is a String. It also carries an Android Drawable, which ties it
 * to the Android graphics classes.
 */
package com.selrazo.app.bean;

import android.graphics.drawable.Drawable;

public class InsConBean {
    public String ic_id;
    public String ic_orgId;
    public String ic_name;
    public String ic_icon;
    public String ic_from;
    /**
     * ic_price is a binary double, so cents are not exact: adding 0.1 and 0.2 gives
     * 0.30000000000000004, and money totals built from it need rounding or BigDecimal before
     * display or comparison.
     */
    public double ic_price;
    /**
     * ic_count is text, not a number, so callers must parse it before arithmetic and be ready for
     * null or non-numeric values.
     */
    public String ic_count;
    public String ic_org_name;
    public String ic_region;
    /**
     * These int codes are stored exactly as given; no constants or range checks exist here, so
     * their meanings live wholly in the code that sets and reads them, and an unset code reads as
     * 0.
     */
    public int equipmentType;
    public int authStatus;
    public int first;
    public int secondHandLabel;
    public int secondHand;
    public int status;
    public int activityType;
    public String activityTag;
    /**
     * acDrawable holds a live Drawable object rather than data, so the bean is not a plain
     * transferable value: the class is not Serializable, and keeping a bean keeps the Drawable and
     * whatever it references reachable.
     */
    public Drawable acDrawable;
    public int isActivityGoods;
    public int onlineTransaction;
    public int goodsType;

    public String getIc_id() {
        return ic_id;
    }

    public void setIc_id(String ic_id) {
        this.ic_id = ic_id;
    }

    public String getIc_orgId() {
        return ic_orgId;
    }

    public void setIc_orgId(String ic_orgId) {
        this.ic_orgId = ic_orgId;
    }

    public String getIc_name() {
        return ic_name;
    }

    public void setIc_name(String ic_name) {
        this.ic_name = ic_name;
    }

    public String getIc_icon() {
        return ic_icon;
    }

    public void setIc_icon(String ic_icon) {
        this.ic_icon = ic_icon;
    }

    public String getIc_from() {
        return ic_from;
    }

    public void setIc_from(String ic_from) {
        this.ic_from = ic_from;
    }

    public double getIc_price() {
        return ic_price;
    }

    public void setIc_price(double ic_price) {
        this.ic_price = ic_price;
    }

    public String getIc_count() {
        return ic_count;
    }

    public void setIc_count(String ic_count) {
        this.ic_count = ic_count;
    }

    public String getIc_org_name() {
        return ic_org_name;
    }

    public void setIc_org_name(String ic_org_name) {
        this.ic_org_name = ic_org_name;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getIc_region() {
        return ic_region;
    }

    public void setIc_region(String ic_region) {
        this.ic_region = ic_region;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecondHandLabel() {
        return secondHandLabel;
    }

    public void setSecondHandLabel(int secondHandLabel) {
        this.secondHandLabel = secondHandLabel;
    }

    public int getSecondHand() {
        return secondHand;
    }

    public void setSecondHand(int secondHand) {
        this.secondHand = secondHand;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public Drawable getAcDrawable() {
        return acDrawable;
    }

    public void setAcDrawable(Drawable acDrawable) {
        this.acDrawable = acDrawable;
    }

    public int getIsActivityGoods() {
        return isActivityGoods;
    }

    public void setIsActivityGoods(int isActivityGoods) {
        this.isActivityGoods = isActivityGoods;
    }

    public int getOnlineTransaction() {
        return onlineTransaction;
    }

    public void setOnlineTransaction(int onlineTransaction) {
        this.onlineTransaction = onlineTransaction;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }
}
