/*
 * Holds one nested DataBean with two String values, a province code and a province name. Callers
 * reach it through getData() or the public data field, which stays null until it is set.
 */
package com.selrazo.app.bean.formatbean;

public class LocationBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer LocationBean instance; both fields
     * start null.
     */
    public static class DataBean {
        public String provinceCode;
        public String provinceName;

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
