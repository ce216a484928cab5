/*
 * Plain holder for one product or service entry that mixes data fields with a UI object. Flags
 * such as first, isActivityGoods and onlineTransaction are ints rather than booleans, so unset
 * values read as 0. The class is not Serializable, and its Drawable field is a live graphics
 * object rather than plain data.
 */
package com.selrazo.app.bean;

import android.graphics.drawable.Drawable;


public class HotSerBean {
    /**
     * Holds an Android Drawable. Drawables loaded from the same resource share constant state, so
     * changing alpha or a color filter on this one can affect the others unless mutate() is called
     * first.
     */
    public Drawable acDrawable;
    public String activityTag;
    public int activityType;
    /**
     * authStatus and status are Strings while activityType and goodsType are ints, so the former
     * compare with equals() and the latter with ==.
     */
    public String authStatus;
    /**
     * collectCount is kept as a String, so it needs parsing before any arithmetic.
     */
    public String collectCount;
    public int first;
    public int goodsType;
    public String id;
    public int isActivityGoods;
    /**
     * A double holds amounts approximately in binary floating point; for example, 0.1 + 0.2 gives
     * 0.30000000000000004, so format with explicit rounding for display.
     */
    public double itemPrice;
    public int onlineTransaction;
    public String orgId;
    public String orgName;
    public String productName;
    public String productPic;
    public String regionCode;
    public String status;

    public Drawable getAcDrawable() {
        return acDrawable;
    }

    public void setAcDrawable(Drawable acDrawable) {
        this.acDrawable = acDrawable;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsActivityGoods() {
        return isActivityGoods;
    }

    public void setIsActivityGoods(int isActivityGoods) {
        this.isActivityGoods = isActivityGoods;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getOnlineTransaction() {
        return onlineTransaction;
    }

    public void setOnlineTransaction(int onlineTransaction) {
        this.onlineTransaction = onlineTransaction;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
