/*
 * Pairs an id with a name, both Strings held in public fields with plain accessors.
 */
package com.selrazo.app.bean;

public class NewsTitleBean {
    public String columnId;
    public String columnName;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
