/*
 * Holds the full detail of one order in a nested DataBean: bank account fields, attribute pairs,
 * contacts, time strings, amounts, product and receiver data, report settings and reports.
 * ReportsBean and SerGoodsAttrBean are the element types of the reports and attributeJson lists.
 * Every accessor stores or returns the value or reference unchanged, with no validation, so lists
 * set here are shared with the caller. Numeric fields mix primitives, which default to 0, with
 * Integer and Double wrappers, which default to null.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class SerOrderDetailBean {
    /**
     * Null until set, so callers must check it before reading any order field.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * accountBank, accountName and accountNumber are Strings, so an account number keeps any
         * leading zeros; for example "0012" stays four characters.
         */
        public String accountBank;
        public String accountName;
        public String accountNumber;
        /**
         * attributeJson is a typed List of SerGoodsAttrBean, not a JSON string, and
         * getAttributeJson returns the same list instance.
         */
        public List<SerGoodsAttrBean> attributeJson;
        /**
         * bankPayStatus, orderStatus and payType are int codes with no range checks, and they read
         * 0 when unset.
         */
        public int bankPayStatus;
        /**
         * completionTime, createTime, payTime, scheduledDate and uploadReportTime are all Strings,
         * and none is parsed or checked for order here.
         */
        public String completionTime;
        public String contacts;
        public String contactsPhone;
        /**
         * The long countDown defaults to 0 when unset, and no arithmetic on it happens in this
         * class.
         */
        public long countDown;
        public String createTime;
        /**
         * This is a Double wrapper, so an unset discount is null and unboxing it with double d =
         * getDiscountAmount() throws NullPointerException in that case, while an explicit 0.0 is a
         * real value.
         */
        public Double discountAmount;
        /**
         * This Integer wrapper follows the same null-on-unset rule as discountAmount, so check it
         * for null before using it as a count.
         */
        public Integer objectNum;
        public String orderSn;
        public int orderStatus;
        public String orgAddress;
        public String orgId;
        public String orgName;
        /**
         * payAmount and totalAmount are primitive doubles that read 0.0 when unset, and nothing
         * here relates them to discountAmount; for example totalAmount 100.0 with discountAmount
         * 20.0 does not make payAmount 80.0 by itself.
         */
        public double payAmount;
        public String payTime;
        public int payType;
        public String productId;
        public String productName;
        /**
         * productPattern is a String here but an int in SerOrderBean.DataBean and
         * SerDetailBean.DataBean, so moving it between them needs Integer.parseInt or
         * String.valueOf.
         */
        public String productPattern;
        /**
         * productPic is a List of Strings here, while SerOrderBean.DataBean holds a single
         * productPic String.
         */
        public List<String> productPic;
        /**
         * The receive fields are kept apart from contacts and contactsPhone, so the receiver
         * details and the other contact details can differ.
         */
        public String receiveAddress;
        public String receiveContacts;
        public String receiveContactsPhone;
        public String remark;
        /**
         * reportForm and reportLanguage are int codes with no range checks, and unset ones read as
         * 0.
         */
        public int reportForm;
        public int reportLanguage;
        /**
         * Null until set, and nothing here keeps its size in step with any other field.
         */
        public List<ReportsBean> reports;
        /**
         * Stored as a String here, while SerDetailBean.DataBean holds scheduledDate as an Integer,
         * so converting between them needs parsing.
         */
        public String scheduledDate;
        public String suitName;
        public double totalAmount;
        public String uploadReportTime;

        public String getAccountBank() {
            return accountBank;
        }

        public void setAccountBank(String accountBank) {
            this.accountBank = accountBank;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public List<SerGoodsAttrBean> getAttributeJson() {
            return attributeJson;
        }

        public void setAttributeJson(List<SerGoodsAttrBean> attributeJson) {
            this.attributeJson = attributeJson;
        }

        public int getBankPayStatus() {
            return bankPayStatus;
        }

        public void setBankPayStatus(int bankPayStatus) {
            this.bankPayStatus = bankPayStatus;
        }

        public String getCompletionTime() {
            return completionTime;
        }

        public void setCompletionTime(String completionTime) {
            this.completionTime = completionTime;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(Double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public Integer getObjectNum() {
            return objectNum;
        }

        public void setObjectNum(Integer objectNum) {
            this.objectNum = objectNum;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public void setOrgAddress(String orgAddress) {
            this.orgAddress = orgAddress;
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

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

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

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPattern() {
            return productPattern;
        }

        public void setProductPattern(String productPattern) {
            this.productPattern = productPattern;
        }

        public List<String> getProductPic() {
            return productPic;
        }

        public void setProductPic(List<String> productPic) {
            this.productPic = productPic;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getReceiveContacts() {
            return receiveContacts;
        }

        public void setReceiveContacts(String receiveContacts) {
            this.receiveContacts = receiveContacts;
        }

        public String getReceiveContactsPhone() {
            return receiveContactsPhone;
        }

        public void setReceiveContactsPhone(String receiveContactsPhone) {
            this.receiveContactsPhone = receiveContactsPhone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public List<ReportsBean> getReports() {
            return reports;
        }

        public void setReports(List<ReportsBean> reports) {
            this.reports = reports;
        }

        public String getScheduledDate() {
            return scheduledDate;
        }

        public void setScheduledDate(String scheduledDate) {
            this.scheduledDate = scheduledDate;
        }

        public String getSuitName() {
            return suitName;
        }

        public void setSuitName(String suitName) {
            this.suitName = suitName;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getUploadReportTime() {
            return uploadReportTime;
        }

        public void setUploadReportTime(String uploadReportTime) {
            this.uploadReportTime = uploadReportTime;
        }

        /**
         * Each entry holds a single reportUrl String; this is a distinct type from
         * SerOrderBean.DataBean.ReportsBean even though the shape is the same.
         */
        public static class ReportsBean {
            public String reportUrl;

            public String getReportUrl() {
                return reportUrl;
            }

            public void setReportUrl(String reportUrl) {
                this.reportUrl = reportUrl;
            }
        }

        /**
         * One name and value attribute pair; unlike SerDetailBean.DataBean.AttributeListBean it
         * has no id field, so these entries cannot be matched to those by id.
         */
        public static class SerGoodsAttrBean {
            public String attributeName;
            public String attributeValue;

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
        }
    }
}
