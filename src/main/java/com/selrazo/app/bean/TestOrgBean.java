/*
 * Ties an organisation to a goods item using goodsId and orgId strings, an orgName, a logo string
 * and an int orgType, all public with pass-through accessors.
 */
package com.selrazo.app.bean;

public class TestOrgBean {
    public String goodsId;
    public String logo;
    public String orgId;
    public String orgName;
    /**
     * orgType is an int with no named constants here, and it reads 0 if never set.
     */
    public int orgType;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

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
