/*
 * Holds one ranking row: an amount, an org name, an id and an integer rank.
 */
package com.selrazo.app.bean;

public class BidRankBean {
    /**
     * A double, so sums or displays of amounts carry binary floating-point rounding.
     */
    public double amount;
    public String id;
    public String orgName;
    public int ranking;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
