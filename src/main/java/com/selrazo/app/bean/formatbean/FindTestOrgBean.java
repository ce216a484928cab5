/*
 * Holds a list of organisations, where each DataBean carries logo, orgId and orgName strings and
 * an int orgType.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class FindTestOrgBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same logo, orgId, orgName and orgType fields as TestOrgBean but no goodsId, and the
     * two types are unrelated, so values move between them only by copying fields.
     */
    public static class DataBean {
        public String logo;
        public String orgId;
        public String orgName;
        /**
         * orgType reads 0 when never set.
         */
        public int orgType;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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

        public int getOrgType() {
            return orgType;
        }

        public void setOrgType(int orgType) {
            this.orgType = orgType;
        }
    }
}
