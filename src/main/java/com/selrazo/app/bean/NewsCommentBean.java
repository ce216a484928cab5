/*
 * Holds one comment record with its id, sender, content and time text, a review status and some
 * integer counters and flags. Each field is public with a plain getter and setter, and nothing is
 * computed.
 */
package com.selrazo.app.bean;

public class NewsCommentBean {

    public String comId;
    public String comHead;
    public String comSender;
    public String comContent;
    public int praCount;
    /**
     * isPra and isMyself are ints, not booleans, so their getters are getIsPra() and
     * getIsMyself(); this class gives no meaning to particular values.
     */
    public int isPra;
    /**
     * comTime is stored as text with no parsing.
     */
    public String comTime;
    /**
     * The int default 0 coincides with the first listed state, so a bean never filled in reads as
     * awaiting review.
     */
    public int status; // 状态 0：待审核，1：审核通过 2：审核未通过
    public int isMyself;

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComHead() {
        return comHead;
    }

    public void setComHead(String comHead) {
        this.comHead = comHead;
    }

    public String getComSender() {
        return comSender;
    }

    public void setComSender(String comSender) {
        this.comSender = comSender;
    }

    public String getComContent() {
        return comContent;
    }

    public void setComContent(String comContent) {
        this.comContent = comContent;
    }

    public int getPraCount() {
        return praCount;
    }

    public void setPraCount(int praCount) {
        this.praCount = praCount;
    }

    public String getComTime() {
        return comTime;
    }

    public void setComTime(String comTime) {
        this.comTime = comTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(int isMyself) {
        this.isMyself = isMyself;
    }

    public int getIsPra() {
        return isPra;
    }

    public void setIsPra(int isPra) {
        this.isPra = isPra;
    }

}
