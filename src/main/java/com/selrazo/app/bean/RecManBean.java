/*
 * Holds one record with identifying text, a shop count and a list of TestOrgBean entries, all as
 * public fields with plain accessors.
 */
package com.selrazo.app.bean;

import java.util.List;

public class RecManBean {
    public String id;
    public String logo;
    public String mainSale;
    public String manName;
    public String shopAddress;
    /**
     * shopCount is stored apart from shopList and is never derived from it here. A bean with
     * shopCount 3 may hold a list of any length, or null.
     */
    public int shopCount;
    /**
     * setShopList keeps the caller's list reference, so later changes to that list appear through
     * getShopList.
     */
    public List<TestOrgBean> shopList;
    public String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMainSale() {
        return mainSale;
    }

    public void setMainSale(String mainSale) {
        this.mainSale = mainSale;
    }

    public String getManName() {
        return manName;
    }

    public void setManName(String manName) {
        this.manName = manName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public List<TestOrgBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<TestOrgBean> shopList) {
        this.shopList = shopList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
