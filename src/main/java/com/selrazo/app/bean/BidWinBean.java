/*
 * Holds per-province integer counters with their provinceName; the class only stores values and
 * computes nothing.
 */
package com.selrazo.app.bean;

public class BidWinBean {
    /**
     * Unset counters read as 0, so a missing count and a real zero look the same.
     */
    public int bidCount;
    public int num;
    public String provinceName;
    public int winCount;

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }
}
