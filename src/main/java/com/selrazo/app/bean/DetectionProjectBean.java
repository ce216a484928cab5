/*
 * Holds a list response on top of BaseBean, with the entries in data and a separate count in
 * total. total is stored on its own, and nothing here keeps it equal to data.size(). data is null
 * until set, which is a different state from an empty list.
 */
package com.selrazo.app.bean;

import java.util.List;

public class DetectionProjectBean extends BaseBean {
    public List<DetectionProjectDataBean> data;
    public int total;

    public List<DetectionProjectDataBean> getData() {
        return data;
    }

    public void setData(List<DetectionProjectDataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One list entry of three String fields, each null until set.
     */
    public static class DetectionProjectDataBean {
        public String itemName;
        public String itemParam;
        public String itemStandard;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemParam() {
            return itemParam;
        }

        public void setItemParam(String itemParam) {
            this.itemParam = itemParam;
        }

        public String getItemStandard() {
            return itemStandard;
        }

        public void setItemStandard(String itemStandard) {
            this.itemStandard = itemStandard;
        }
    }
}
