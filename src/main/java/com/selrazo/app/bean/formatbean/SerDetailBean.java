/*
 * Describes one service item in a nested DataBean with lists of areas and attributes, pictures, a
 * collection flag, extra fees, the product name, int codes for pattern, report form and language,
 * and status, stock and type values. AreaListBean and AttributeListBean are the element types of
 * the two lists. Every accessor stores or returns the value or reference unchanged, so lists are
 * shared with the caller rather than copied.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class SerDetailBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both lists are null until set; code that iterates them should check for null as well as
         * empty.
         */
        public List<AreaListBean> areaList;
        public List<AttributeListBean> attributeList;
        /**
         * isCollection uses the boolean is-prefix form and reads false when never set.
         */
        public boolean collection;
        /**
         * The fees are doubles, so sums of them can carry binary rounding error; for example 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        public double exDeliveryFee;
        public double exTranslateFee;
        public int objectOrSuit;
        /**
         * Declared as double here, while SerListBean.DataBean holds onlineTransaction as an int,
         * so values moved between the two need a conversion.
         */
        public double onlineTransaction;
        public String orgId;
        /**
         * Keeps the picture values in list order; getPics returns the same list instance, so edits
         * made by a caller change this bean.
         */
        public List<String> pics;
        public String productName;
        /**
         * productPattern, reportForm, reportLanguage and status are plain int codes with no range
         * checks; any that is unset reads as 0.
         */
        public int productPattern;
        public int reportForm;
        public int reportLanguage;
        /**
         * The only boxed numeric field in this class: it is null when unset, so unboxing
         * getScheduledDate() into an int throws NullPointerException in that case.
         */
        public Integer scheduledDate;
        public int status;
        /**
         * stock is a String, not a number, so callers must parse it before doing any arithmetic.
         */
        public String stock;
        public String type;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public List<AttributeListBean> getAttributeList() {
            return attributeList;
        }

        public void setAttributeList(List<AttributeListBean> attributeList) {
            this.attributeList = attributeList;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public double getExDeliveryFee() {
            return exDeliveryFee;
        }

        public void setExDeliveryFee(double exDeliveryFee) {
            this.exDeliveryFee = exDeliveryFee;
        }

        public double getExTranslateFee() {
            return exTranslateFee;
        }

        public void setExTranslateFee(double exTranslateFee) {
            this.exTranslateFee = exTranslateFee;
        }

        public int getObjectOrSuit() {
            return objectOrSuit;
        }

        public void setObjectOrSuit(int objectOrSuit) {
            this.objectOrSuit = objectOrSuit;
        }

        public double getOnlineTransaction() {
            return onlineTransaction;
        }

        public void setOnlineTransaction(double onlineTransaction) {
            this.onlineTransaction = onlineTransaction;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductPattern() {
            return productPattern;
        }

        public void setProductPattern(int productPattern) {
            this.productPattern = productPattern;
        }

        public int getReportForm() {
            return reportForm;
        }

        public void setReportForm(int reportForm) {
            this.reportForm = reportForm;
        }

        public int getReportLanguage() {
            return reportLanguage;
        }

        public void setReportLanguage(int reportLanguage) {
            this.reportLanguage = reportLanguage;
        }

        public Integer getScheduledDate() {
            return scheduledDate;
        }

        public void setScheduledDate(Integer scheduledDate) {
            this.scheduledDate = scheduledDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Pairs an area code with an area name; both are Strings and null until set.
         */
        public static class AreaListBean {
            public String areaCode;
            public String areaName;

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }

        /**
         * One attribute entry with a name, a value and an id, all Strings; nothing here checks
         * that ids are unique across the list.
         */
        public static class AttributeListBean {
            public String attributeName;
            public String attributeValue;
            public String id;

            public String getAttributeName() {
                return attributeName;
            }

            public void setAttributeName(String attributeName) {
                this.attributeName = attributeName;
            }

            public String getAttributeValue() {
                return attributeValue;
            }

            public void setAttributeValue(String attributeValue) {
                this.attributeValue = attributeValue;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
