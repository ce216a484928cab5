/*
 * Holds a list of DataBean entries plus a separate int total, in addition to what BaseBean
 * declares. total is stored independently of data, so nothing here keeps it equal to data.size();
 * for example data may hold 10 entries while total is 57.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class SerListBean extends com.selrazo.app.bean.BaseBean {
    /**
     * getData returns this same list instance, so adding entries through it changes this bean's
     * contents.
     */
    public List<DataBean> data;
    public int total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {
        public String authStatus;
        /**
         * collectCount is a String, so it must be parsed before comparing or summing;
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        public String collectCount;
        /**
         * first is an int with no range check and reads 0 when never set.
         */
        public int first;
        /**
         * helpProjectIdList is a single String, not a List, so any separator inside it has to be
         * handled by the caller.
         */
        public String helpProjectIdList;
        public String id;
        /**
         * itemPrice is a double, so it reads 0.0 when unset and is subject to binary rounding.
         */
        public double itemPrice;
        /**
         * Held as an int here but as a double in SerDetailBean.DataBean.
         */
        public int onlineTransaction;
        public String orgId;
        public String orgName;
        public String productName;
        public String productPic;
        public String regionCode;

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

        public String getHelpProjectIdList() {
            return helpProjectIdList;
        }

        public void setHelpProjectIdList(String helpProjectIdList) {
            this.helpProjectIdList = helpProjectIdList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
