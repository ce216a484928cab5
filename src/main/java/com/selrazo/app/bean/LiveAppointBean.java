/*
 * Carries one scheduled live broadcast entry: identifiers, organisation codes, anchor and image
 * references, subject and time text, integer counters and two boolean flags. Every field is public
 * and each has a plain getter and setter, so code may read or write either way with no checks in
 * between. No method derives one field from another or validates a value.
 */
package com.selrazo.app.bean;

public class LiveAppointBean {

    /**
     * The record id and liveNoticeId are Strings while orgId and orgType are ints; keep these
     * types when copying ids between beans.
     */
    public String id;
    public int orgId;
    public int orgType;
    public String liveNoticeId;
    public String anchorIcon;
    public String anchorName;
    /**
     * liveTime is kept as raw text; no parsing or time-zone handling happens in this class.
     */
    public String liveTime;
    public String frontCover;
    public String orgLogo;
    public String liveCover;
    public String liveSubject;
    /**
     * The int counters default to 0 when never set, so a real 0 cannot be told apart from a
     * missing value.
     */
    public int totalAudience;
    public int aCount;
    public int aStatus;
    /**
     * The boolean fields keep their is-prefix, but the accessors are
     * isAppointment()/setAppointment() and isFollow()/setFollow(), so JavaBeans-style property
     * names come out as appointment and follow, not the field names.
     */
    public boolean isAppointment;
    public boolean isFollow;
    /**
     * Values outside 0 to 2 are stored unchanged; the setter does no range check.
     */
    public int watchType;//连接方式 0:问题集合 1:第三方连接 2:上传问题集合

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public String getLiveNoticeId() {
        return liveNoticeId;
    }

    public void setLiveNoticeId(String liveNoticeId) {
        this.liveNoticeId = liveNoticeId;
    }

    public String getAnchorIcon() {
        return anchorIcon;
    }

    public void setAnchorIcon(String anchorIcon) {
        this.anchorIcon = anchorIcon;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public String getLiveSubject() {
        return liveSubject;
    }

    public void setLiveSubject(String liveSubject) {
        this.liveSubject = liveSubject;
    }

    public int getTotalAudience() {
        return totalAudience;
    }

    public void setTotalAudience(int totalAudience) {
        this.totalAudience = totalAudience;
    }

    public int getaCount() {
        return aCount;
    }

    public void setaCount(int aCount) {
        this.aCount = aCount;
    }

    public int getaStatus() {
        return aStatus;
    }

    public void setaStatus(int aStatus) {
        this.aStatus = aStatus;
    }

    public boolean isAppointment() {
        return isAppointment;
    }

    public void setAppointment(boolean appointment) {
        isAppointment = appointment;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getWatchType() {
        return watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }
}
