/*
 * Holds a list of order summaries together with an int total; each DataBean carries order numbers,
 * status codes, org and product details, a countdown, a payment amount and a list of ReportsBean
 * entries. The total is stored separately from the list and is not derived from its size.
 * Accessors store and return references as given, so nested lists are shared with callers.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class SerOrderBean {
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
        /**
         * bankPayStatus, orderStatus, payType, productPattern and reportLanguage are int codes
         * with no range checks; unset ones read as 0, which callers cannot tell apart from an
         * explicit 0.
         */
        public int bankPayStatus;
        /**
         * countDown is a long that reads 0 when never set; this class neither counts it down nor
         * converts it to any time unit.
         */
        public long countDown;
        /**
         * createTime is a plain String; no parsing or format check happens here.
         */
        public String createTime;
        public String orderId;
        public String orderSn;
        public int orderStatus;
        public String orgId;
        public String orgName;
        /**
         * payAmount is a String in this summary but a double in SerOrderDetailBean.DataBean, so
         * moving it between the two needs parsing; for example Double.parseDouble("12.50") gives
         * 12.5.
         */
        public String payAmount;
        public int payType;
        public String productName;
        public int productPattern;
        public String productPic;
        public int reportLanguage;
        /**
         * Null until set; entries may repeat or hold a null reportUrl, because nothing here
         * filters them.
         */
        public List<ReportsBean> reports;

        public int getBankPayStatus() {
            return bankPayStatus;
        }

        public void setBankPayStatus(int bankPayStatus) {
            this.bankPayStatus = bankPayStatus;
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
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

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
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

        /**
         * A separate class from SerOrderDetailBean.DataBean.ReportsBean despite the same single
         * reportUrl field, so instances of one cannot go into lists typed for the other.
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
    }
}
