/*
 * Forms a label-value tree of any depth through the children list, which is null rather than empty
 * when never set, so recursive walks must stop on null.
 */
package com.selrazo.app.bean;

import java.util.List;

public class CityPickBean {
    public List<CityPickBean> children;
    public String label;
    public String value;

    public List<CityPickBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityPickBean> children) {
        this.children = children;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
