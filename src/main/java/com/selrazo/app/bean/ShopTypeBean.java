/*
 * Models a tree node with an id, a name and a childList of the same type, so nesting can go to any
 * depth; childList stays null until set.
 */
package com.selrazo.app.bean;

import java.util.List;

public class ShopTypeBean {
    public List<ShopTypeBean> childList;
    public String id;
    public String name;

    public List<ShopTypeBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ShopTypeBean> childList) {
        this.childList = childList;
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
}
