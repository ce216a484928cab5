/*
 * Represents a label-value entry that can hold two child lists of its own type, secondList and
 * thirdList. A node's lists stay null when the data has none, so traversal must check for null
 * before iterating.
 */
package com.selrazo.app.bean;

import java.util.List;

public class CityBean {
    public String label;
    public List<CityBean> secondList;
    public List<CityBean> thirdList;
    public String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<CityBean> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<CityBean> secondList) {
        this.secondList = secondList;
    }

    public List<CityBean> getThirdList() {
        return thirdList;
    }

    public void setThirdList(List<CityBean> thirdList) {
        this.thirdList = thirdList;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
