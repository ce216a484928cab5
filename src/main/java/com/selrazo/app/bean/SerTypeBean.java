/*
 * Describes a node in a type tree. Each node carries id, name and parentId strings, plus two lists
 * of the same type, secondList and thirdList, so it can hold nested nodes. The accessors only read
 * and write the public fields; nothing here builds, validates or links the tree.
 */
package com.selrazo.app.bean;

import java.util.List;

public class SerTypeBean {
    /**
     * child is a plain String, not a list, and no method here derives it from secondList or
     * thirdList.
     */
    public String child;
    public String id;
    public String name;
    public String parentId;
    public List<SerTypeBean> secondList;
    public List<SerTypeBean> thirdList;

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<SerTypeBean> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<SerTypeBean> secondList) {
        this.secondList = secondList;
    }

    public List<SerTypeBean> getThirdList() {
        return thirdList;
    }

    public void setThirdList(List<SerTypeBean> thirdList) {
        this.thirdList = thirdList;
    }
}
