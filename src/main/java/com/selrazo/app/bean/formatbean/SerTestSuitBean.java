/*
 * Data holder wrapping a list of DataBean entries, each an id, a suit name and a suit price, with
 * public fields and plain getters and setters.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class SerTestSuitBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String id;
        public String suitName;
        /**
         * A double that stays 0.0 until set; binary floating point means it may not equal a
         * decimal sum exactly.
         */
        public double suitPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSuitName() {
            return suitName;
        }

        public void setSuitName(String suitName) {
            this.suitName = suitName;
        }

        public double getSuitPrice() {
            return suitPrice;
        }

        public void setSuitPrice(double suitPrice) {
            this.suitPrice = suitPrice;
        }
    }
}
