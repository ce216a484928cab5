/*
 * Groups an organization's details in one nested DataBean: a forbidden flag, logo, name, type,
 * product count, region name, settlement date string and int user id. Values pass straight through
 * the accessors with no checks or conversion.
 */
package com.selrazo.app.bean.formatbean;

public class OrgInfoBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The boolean getter uses the is-prefix form, isForbidden, rather than get; the flag reads
         * false when never set.
         */
        public boolean forbidden;
        public String logo;
        public String orgName;
        public String orgType;
        /**
         * productNum and userId are primitive ints and read as 0 when never assigned.
         */
        public int productNum;
        public String regionName;
        /**
         * Kept as a String, so no date parsing or validation takes place here.
         */
        public String settlementDate;
        public int userId;

        public boolean isForbidden() {
            return forbidden;
        }

        public void setForbidden(boolean forbidden) {
            this.forbidden = forbidden;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getSettlementDate() {
            return settlementDate;
        }

        public void setSettlementDate(String settlementDate) {
            this.settlementDate = settlementDate;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
