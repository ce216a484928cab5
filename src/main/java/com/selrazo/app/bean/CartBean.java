/*
 * Groups the cart line type as a nested static class; the outer class has no fields or methods of
 * its own. Each CartlistBean holds one line's product, model, shop, quantity and price data
 * together with two mutable selection flags. It is Serializable, so a line can be put in a Bundle
 * or Intent extra. Getters and setters only store and return values, so any total, stock or
 * selection logic lives in callers.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

public class CartBean {
    /**
     * Serialization also writes batchList, so that list and its InsModelBean elements must be
     * serializable too, or writing fails with NotSerializableException.
     */
    public static class CartlistBean implements Serializable {
        public List<InsModelBean> batchList;
        /**
         * count, miniCount and stock are independent ints, and no setter compares them, so any
         * bound between them is kept by callers.
         */
        public int count;
        public String defaultPic;
        /**
         * fare is a double while price is a String, so adding them needs price parsed first;
         * Double.parseDouble throws on null or non-numeric text.
         */
        public double fare;
        public int id;
        /**
         * isFirst and isLast are int markers rather than booleans; getIsFirst and getIsLast return
         * them unchanged.
         */
        public int isFirst;
        public int isLast;
        /**
         * isSelect and isShopSelect are the only booleans; they default to false and are changed
         * through setSelect and setShopSelect.
         */
        public boolean isSelect;
        public boolean isShopSelect;
        /**
         * isSupport, oldNew, orgType, secondHand, showType and status are int codes that the class
         * stores without mapping them to meanings.
         */
        public int isSupport;
        public int logisticsId;
        public int miniCount;
        public int modelId;
        public String modelName;
        public int oldNew;
        public int orgType;
        public String price;
        public int productId;
        public String productName;
        public int secondHand;
        public int shopId;
        public String shopName;
        public int showType;
        /**
         * specifications and standardValue are free Strings that nothing here parses.
         */
        public String specifications;
        public String standardValue;
        public int status;
        public int stock;

        public List<InsModelBean> getBatchList() {
            return batchList;
        }

        /**
         * Stores the given list reference, so later changes to that list show through
         * getBatchList.
         */
        public void setBatchList(List<InsModelBean> batchList) {
            this.batchList = batchList;
        }

        public int getCount() {
            return count;
        }

        /**
         * Accepts any int, including zero or negative, without touching stock or miniCount.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public String getDefaultPic() {
            return defaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            this.defaultPic = defaultPic;
        }

        public double getFare() {
            return fare;
        }

        public void setFare(double fare) {
            this.fare = fare;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public int getIsLast() {
            return isLast;
        }

        public void setIsLast(int isLast) {
            this.isLast = isLast;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public boolean getIsShopSelect() {
            return isShopSelect;
        }

        public void setShopSelect(boolean isShopSelect) {
            this.isShopSelect = isShopSelect;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public int getLogisticsId() {
            return logisticsId;
        }

        public void setLogisticsId(int logisticsId) {
            this.logisticsId = logisticsId;
        }

        public int getMiniCount() {
            return miniCount;
        }

        public void setMiniCount(int miniCount) {
            this.miniCount = miniCount;
        }

        public int getModelId() {
            return modelId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public int getOldNew() {
            return oldNew;
        }

        public void setOldNew(int oldNew) {
            this.oldNew = oldNew;
        }

        public int getOrgType() {
            return orgType;
        }

        public void setOrgType(int orgType) {
            this.orgType = orgType;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Stored as text exactly as given, so formatting such as decimal places is kept and no
         * rounding happens here.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getSecondHand() {
            return secondHand;
        }

        public void setSecondHand(int secondHand) {
            this.secondHand = secondHand;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getStandardValue() {
            return standardValue;
        }

        public void setStandardValue(String standardValue) {
            this.standardValue = standardValue;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
