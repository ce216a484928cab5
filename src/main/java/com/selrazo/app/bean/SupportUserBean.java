/*
 * Holds a list of SupportUserDataBean rows, each four Strings for a level, an amount, a username
 * and an avatar, with plain accessors over public fields.
 */
package com.selrazo.app.bean;

import java.util.List;

//当前检测项目支持者信息
public class SupportUserBean extends BaseBean {
    public List<SupportUserDataBean> data;

    public List<SupportUserDataBean> getData() {
        return data;
    }

    public void setData(List<SupportUserDataBean> data) {
        this.data = data;
    }

    public static class SupportUserDataBean {

        public String membershipLevel;
        /**
         * The amount and the level are text, so sums or comparisons need parsing first and must
         * handle null when a row leaves them unset.
         */
        public String supportMoney;
        public String username;
        public String usernameAvatar;

        public String getMembershipLevel() {
            return membershipLevel;
        }

        public void setMembershipLevel(String membershipLevel) {
            this.membershipLevel = membershipLevel;
        }

        public String getSupportMoney() {
            return supportMoney;
        }

        public void setSupportMoney(String supportMoney) {
            this.supportMoney = supportMoney;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsernameAvatar() {
            return usernameAvatar;
        }

        public void setUsernameAvatar(String usernameAvatar) {
            this.usernameAvatar = usernameAvatar;
        }
    }
}
