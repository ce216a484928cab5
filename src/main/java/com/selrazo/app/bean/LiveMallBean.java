/*
 * Holds one live stream entry: ids, view count, anchor icon and name, subject, cover, a status
 * code, a follow flag and an organisation type. All fields are public with plain accessors and no
 * logic.
 */
package com.selrazo.app.bean;

public class LiveMallBean {

    /**
     * liveId and liveNoticeId are both Strings stored independently; neither is derived from the
     * other.
     */
    public String liveId;
    public String liveNoticeId;
    /**
     * The view count is an int that defaults to 0 and only changes through the setter or direct
     * field access.
     */
    public int liveViewCount;
    public String anchorIcon;
    /**
     * This field is spelled authorName, unlike anchorName in LiveAppointBean, so mapping code must
     * use this spelling.
     */
    public String authorName;
    public String liveSubject;
    public String liveCover;
    /**
     * Only 2 and 3 are named; an unset bean reads 0, which matches neither state.
     */
    public int liveStatus;//直播状态 2正在直播 3直播回放
    public boolean isFollow; //是否关注 false未关注 true已关注
    public int orgType;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveNoticeId() {
        return liveNoticeId;
    }

    public void setLiveNoticeId(String liveNoticeId) {
        this.liveNoticeId = liveNoticeId;
    }

    public int getLiveViewCount() {
        return liveViewCount;
    }

    public void setLiveViewCount(int liveViewCount) {
        this.liveViewCount = liveViewCount;
    }

    public String getAnchorIcon() {
        return anchorIcon;
    }

    public void setAnchorIcon(String anchorIcon) {
        this.anchorIcon = anchorIcon;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getLiveSubject() {
        return liveSubject;
    }

    public void setLiveSubject(String liveSubject) {
        this.liveSubject = liveSubject;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }
}
