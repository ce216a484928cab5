/*
 * Plain holder for one session's figures and its owning organisation, with timing, counters, order
 * totals and a follow flag in one flat object. The counters are ints and the order amount is a
 * double, all reading 0 when unset, while the start and end times are Strings.
 */
package com.selrazo.app.bean;

public class LiveManageBean {
    public String androidCid;
    /**
     * follow is a boolean read through isFollow.
     */
    public boolean follow;
    public int liveCommentCount;
    public String liveCover;
    /**
     * liveStartTime and liveEndTime are Strings while liveLength is a long. Nothing here derives
     * one from the others, so they can disagree if they are set separately.
     */
    public String liveEndTime;
    public String liveId;
    /**
     * A long instead of an int, so values past 2,147,483,647 still fit.
     */
    public long liveLength;
    public int liveLikesCount;
    /**
     * liveNoticeId and liveId are separate Strings, and either may be null while the other is set.
     */
    public String liveNoticeId;
    public String liveStartTime;
    /**
     * liveStatus is an int code; unset reads as 0, which cannot be told apart from an explicit 0.
     */
    public int liveStatus;
    public String liveSubject;
    /**
     * liveViewCount, totalAudience, liveLikesCount, liveCommentCount and newFans are separate int
     * fields set independently, and nothing here relates them; for example, totalAudience need not
     * equal liveViewCount.
     */
    public int liveViewCount;
    public int newFans;
    /**
     * orderAmount is a double, so sums of amounts carry binary rounding error and display needs
     * explicit rounding.
     */
    public double orderAmount;
    public int orderNum;
    public String orgId;
    public String orgLogo;
    public String orgName;
    /**
     * orgType is an int code stored next to the String fields orgId, orgName and orgLogo.
     */
    public int orgType;
    public int totalAudience;

    public String getAndroidCid() {
        return androidCid;
    }

    public void setAndroidCid(String androidCid) {
        this.androidCid = androidCid;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getLiveCommentCount() {
        return liveCommentCount;
    }

    public void setLiveCommentCount(int liveCommentCount) {
        this.liveCommentCount = liveCommentCount;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public long getLiveLength() {
        return liveLength;
    }

    public void setLiveLength(long liveLength) {
        this.liveLength = liveLength;
    }

    public int getLiveLikesCount() {
        return liveLikesCount;
    }

    public void setLiveLikesCount(int liveLikesCount) {
        this.liveLikesCount = liveLikesCount;
    }

    public String getLiveNoticeId() {
        return liveNoticeId;
    }

    public void setLiveNoticeId(String liveNoticeId) {
        this.liveNoticeId = liveNoticeId;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveSubject() {
        return liveSubject;
    }

    public void setLiveSubject(String liveSubject) {
        this.liveSubject = liveSubject;
    }

    public int getLiveViewCount() {
        return liveViewCount;
    }

    public void setLiveViewCount(int liveViewCount) {
        this.liveViewCount = liveViewCount;
    }

    public int getNewFans() {
        return newFans;
    }

    public void setNewFans(int newFans) {
        this.newFans = newFans;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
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

    public int getTotalAudience() {
        return totalAudience;
    }

    public void setTotalAudience(int totalAudience) {
        this.totalAudience = totalAudience;
    }
}
