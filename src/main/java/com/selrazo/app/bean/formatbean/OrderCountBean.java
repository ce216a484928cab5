/*
 * Carries five int counters in a nested DataBean, exposed both as public fields and through
 * matching getters and setters.
 */
package com.selrazo.app.bean.formatbean;

public class OrderCountBean {
    /**
     * Null until set, so callers must check it before reading any counter.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * All five counters are primitives, so any that is never assigned reads as 0 rather than
         * null; the setters accept negative values without checks.
         */
        public int status1;
        public int status2;
        public int status3;
        public int status4;
        public int status5;

        public int getStatus1() {
            return status1;
        }

        public void setStatus1(int status1) {
            this.status1 = status1;
        }

        public int getStatus2() {
            return status2;
        }

        public void setStatus2(int status2) {
            this.status2 = status2;
        }

        public int getStatus3() {
            return status3;
        }

        public void setStatus3(int status3) {
            this.status3 = status3;
        }

        public int getStatus4() {
            return status4;
        }

        public void setStatus4(int status4) {
            this.status4 = status4;
        }

        public int getStatus5() {
            return status5;
        }

        public void setStatus5(int status5) {
            this.status5 = status5;
        }
    }
}
