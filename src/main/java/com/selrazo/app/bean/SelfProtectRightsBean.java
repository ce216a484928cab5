/*
 * Holds a list of product entries and an int total in addition to what it inherits from BaseBean.
 * Each entry carries an int id, a list of labels and several text fields.
 */
package com.selrazo.app.bean;

import java.util.List;

public class SelfProtectRightsBean extends BaseBean {
    public List<SelfProtectRightsDataBean> data;
    /**
     * total is independent of data. A bean may hold total 50 while data has 10 entries, and
     * nothing here links the two.
     */
    public int total;

    public List<SelfProtectRightsDataBean> getData() {
        return data;
    }

    public void setData(List<SelfProtectRightsDataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class SelfProtectRightsDataBean {
        /**
         * id is an int here, unlike the String ids of the other beans in this package, so it
         * defaults to 0 and cannot be null.
         */
        public int id;
        /**
         * labels is stored and returned by reference and may be null or empty until set.
         */
        public List<String> labels;
        public String productImage;
        public String productName;
        public String releaseDate;
        public String unqualifiedItem;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getUnqualifiedItem() {
            return unqualifiedItem;
        }

        public void setUnqualifiedItem(String unqualifiedItem) {
            this.unqualifiedItem = unqualifiedItem;
        }
    }
}
