/*
 * Extends BaseBean with a single DataBean that holds two ints, status and remind.
 */
package com.selrazo.app.bean.formatbean;

public class BusAutoStatusBean extends com.selrazo.app.bean.BaseBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both ints read 0 when never set, and no constants here name their values, so a 0 cannot be
     * told apart from an unset field.
     */
    public static class DataBean {
        public int status;
        public int remind;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }
    }
}
