/*
 * A category node with an int icon, String id and title, and a secondList of the same type.
 * Equality and hashing depend on id alone.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class TypeBean implements Serializable {
    public int icon;
    public String id;
    public List<TypeBean> secondList;
    public String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<TypeBean> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<TypeBean> secondList) {
        this.secondList = secondList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //按分类id判断重复(Utils.removeDuplicate2)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypeBean)) return false;
        // Two beans with id "5" are equal even if their titles and icons differ, and two null ids
        // are also equal, because Objects.equals treats null as equal to null.
        return Objects.equals(id, ((TypeBean) o).id);
    }

    @Override
    public int hashCode() {
        // Must stay based only on id to agree with equals; a null id hashes to 0. Changing id
        // after adding the bean to a HashSet makes it unfindable there.
        return Objects.hashCode(id);
    }
}
