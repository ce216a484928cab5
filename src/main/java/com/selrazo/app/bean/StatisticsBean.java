/*
 * Wraps one StatisticsDataBean in data, a flat record of counts, fee amounts, a nickname and an
 * avatar. Every value, counts and fees included, is a String, so callers convert them before
 * arithmetic and must handle null for any field that was never set.
 */
package com.selrazo.app.bean;

import java.io.Serializable;

public class StatisticsBean extends BaseBean {
    /**
     * Null until set, so reading any statistic needs a null check on this field first.
     */
    public StatisticsDataBean data;

    public StatisticsDataBean getData() {
        return data;
    }

    public void setData(StatisticsDataBean data) {
        this.data = data;
    }

    /**
     * Declares Serializable on its own and holds only String fields, so it can be serialized apart
     * from the outer bean.
     */
    public static class StatisticsDataBean implements Serializable {

        public String caseTotal;
        /**
         * The remaining fee, total fee and testing fee are three independent strings; nothing here
         * derives one from another or checks the remaining fee against the total.
         */
        public String aggregateSupportRemainFee;
        public String aggregateSupportTotalFee;
        public String buildProjectTestingFee;
        /**
         * Counts are text, so Integer.parseInt throws NumberFormatException on null, empty or
         * non-integer values such as "1.5".
         */
        public String launchCount;
        public String nickname;
        public String shareCount;
        public String supportCount;
        public String supportPeople;
        public String supportTotal;
        public String usernameAvatar;

        public String getCaseTotal() {
            return caseTotal;
        }

        public void setCaseTotal(String caseTotal) {
            this.caseTotal = caseTotal;
        }

        public String getAggregateSupportRemainFee() {
            return aggregateSupportRemainFee;
        }

        public void setAggregateSupportRemainFee(String aggregateSupportRemainFee) {
            this.aggregateSupportRemainFee = aggregateSupportRemainFee;
        }

        public String getAggregateSupportTotalFee() {
            return aggregateSupportTotalFee;
        }

        public void setAggregateSupportTotalFee(String aggregateSupportTotalFee) {
            this.aggregateSupportTotalFee = aggregateSupportTotalFee;
        }

        public String getBuildProjectTestingFee() {
            return buildProjectTestingFee;
        }

        public void setBuildProjectTestingFee(String buildProjectTestingFee) {
            this.buildProjectTestingFee = buildProjectTestingFee;
        }

        public String getLaunchCount() {
            return launchCount;
        }

        public void setLaunchCount(String launchCount) {
            this.launchCount = launchCount;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getShareCount() {
            return shareCount;
        }

        public void setShareCount(String shareCount) {
            this.shareCount = shareCount;
        }

        public String getSupportCount() {
            return supportCount;
        }

        public void setSupportCount(String supportCount) {
            this.supportCount = supportCount;
        }

        public String getSupportPeople() {
            return supportPeople;
        }

        public void setSupportPeople(String supportPeople) {
            this.supportPeople = supportPeople;
        }

        public String getSupportTotal() {
            return supportTotal;
        }

        public void setSupportTotal(String supportTotal) {
            this.supportTotal = supportTotal;
        }

        public String getUsernameAvatar() {
            return usernameAvatar;
        }

        public void setUsernameAvatar(String usernameAvatar) {
            this.usernameAvatar = usernameAvatar;
        }
    }
}
