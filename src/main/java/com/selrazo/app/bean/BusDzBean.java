/*
 * Holds three Strings, label, title and value, with no logic; each is null until set.
 */
package com.selrazo.app.bean;

public class BusDzBean {
    public String label;
    public String title;
    public String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
