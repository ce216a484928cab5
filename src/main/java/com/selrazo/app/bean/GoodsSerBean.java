/*
 * Plain holder for one goods row: count and unit are primitive ints that read 0 when unset, and
 * the other three are Strings that stay null.
 */
package com.selrazo.app.bean;

public class GoodsSerBean {
    public int count;
    public String id;
    public String name;
    public String remark;
    /**
     * The fields are public, so direct assignment bypasses the setters; nothing checks count or
     * unit against zero or against each other.
     */
    public int unit;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
