/*
 * Holds one coin record that mixes ledger fields (name, time, amount, direction, recharge amount
 * and mode), task and sign-in counters, and item and coin prices in one class. Every field is
 * public with a plain getter and setter; unset Strings stay null and unset numbers stay 0.
 */
package com.selrazo.app.bean;

public class BangCoinBean{

    public String id;

    public String bcName;

    public String bcTime;

    /**
     * amount is a String while rechargeAmount is a double; the two are stored separately and
     * nothing converts one into the other.
     */
    public String amount;

    public double rechargeAmount;

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    /**
     * Any int is accepted, so a value outside the two noted codes is stored as is, and an unset
     * bcStatus reads 0, the same as the first code.
     */
    public int bcStatus;//0-减;1-加

    public String bangCoin;

    public int signCount;//签到次数

    /**
     * signCounted is not checked against signCount, so a record with signCount 7 and signCounted 9
     * is kept unchanged.
     */
    public int signCounted;//已签到次数

    public String taskId;

    public int giveCount;

    public int status;

    /**
     * completedCount, giveCount and status are stored separately; no field here is derived from
     * another.
     */
    public int completedCount;

    /**
     * itemPrice is a double while bangCoinPrice is a String, so comparing them needs bangCoinPrice
     * parsed first.
     */
    public double itemPrice;

    public String bangCoinPrice;

    public int rechargeMode; //充值方式

    public int getRechargeMode() {
        return rechargeMode;
    }

    public void setRechargeMode(int rechargeMode) {
        this.rechargeMode = rechargeMode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSignCounted() {
        return signCounted;
    }

    public void setSignCounted(int signCounted) {
        this.signCounted = signCounted;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getGiveCount() {
        return giveCount;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getBangCoin() {
        return bangCoin;
    }

    public void setBangCoin(String bangCoin) {
        this.bangCoin = bangCoin;
    }

    public String getBangCoinPrice() {
        return bangCoinPrice;
    }

    public void setBangCoinPrice(String bangCoinPrice) {
        this.bangCoinPrice = bangCoinPrice;
    }

    public String getBcName() {
        return bcName;
    }

    public void setBcName(String bcName) {
        this.bcName = bcName;
    }

    public String getBcTime() {
        return bcTime;
    }

    public void setBcTime(String bcTime) {
        this.bcTime = bcTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getBcStatus() {
        return bcStatus;
    }

    public void setBcStatus(int bcStatus) {
        this.bcStatus = bcStatus;
    }
}
