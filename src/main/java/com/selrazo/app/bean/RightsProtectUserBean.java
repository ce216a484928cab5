/*
 * Holds a list of RightsProtectUserDataBean entries, each with a creation time, an avatar string
 * and a victim name, plus two integer counters; values are only stored and returned, never
 * derived.
 */
package com.selrazo.app.bean;

import java.util.List;

public class RightsProtectUserBean extends BaseBean {

    public int total;
    /**
     * Unlike total, size has no getter or setter, so it is reached only through the public field;
     * as an int it reads 0 until assigned.
     */
    public int size;
    public List<RightsProtectUserDataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RightsProtectUserDataBean> getData() {
        return data;
    }

    public void setData(List<RightsProtectUserDataBean> data) {
        this.data = data;
    }

    public static class RightsProtectUserDataBean {

        public String createTime;
        public String usernameAvatar;
        public String victimName;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUsernameAvatar() {
            return usernameAvatar;
        }

        public void setUsernameAvatar(String usernameAvatar) {
            this.usernameAvatar = usernameAvatar;
        }

        public String getVictimName() {
            return victimName;
        }

        public void setVictimName(String victimName) {
            this.victimName = victimName;
        }
    }
}
