/*
 * One live-stream entry parsed by Gson, with room, organiser, follow state, cover and audience
 * fields. Equality and hashing use only liveNoticeId, so copies that differ in follow state still
 * count as the same item in lists and sets.
 */
package com.selrazo.app.liveutil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class LiveItemBean implements Serializable {

    public int liveNoticeId;
    // 未登录点直播间时，登录标记里的直播间以 roomId/liveSubject/liveCover/isFollow 记下
    @SerializedName(value = "orgId", alternate = "roomId")
    public int orgId;
    public int orgType;
    public String orgName;
    public String orgLogo;
    /**
     * Gson reads either doesFollow or isFollow but writes doesFollow; theme and frontCover handle
     * their alternate names the same way.
     */
    @SerializedName(value = "doesFollow", alternate = "isFollow")
    public boolean doesFollow;
    @SerializedName(value = "theme", alternate = "liveSubject")
    public String theme;
    @SerializedName(value = "frontCover", alternate = "liveCover")
    public String frontCover;
    public int totalAudience;

    public int getLiveNoticeId() {
        return liveNoticeId;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getOrgType() {
        return orgType;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public boolean getDoesFollow() {
        return doesFollow;
    }

    public void setDoesFollow(boolean doesFollow) {
        this.doesFollow = doesFollow;
    }

    public String getTheme() {
        return theme;
    }


    public String getFrontCover() {
        return frontCover;
    }

    public int getTotalAudience() {
        return totalAudience;
    }

    public int watchType;

    public int getWatchType() {
        return watchType;
    }

    /**
     * Gson can use this no-argument constructor when it builds an item.
     */
    public LiveItemBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LiveItemBean.class != o.getClass()) return false;
        LiveItemBean that = (LiveItemBean) o;
        // Comparing only the notice id means two entries with id 5 are equal even if their theme
        // or audience differ.
        return Objects.equals(liveNoticeId, that.liveNoticeId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(liveNoticeId);
    }
}
