/*
 * Pairs a label string with a value string, both null until set. No toString is defined, so
 * printing an instance gives the default Object form.
 */
package com.selrazo.app.bean;

public class LabScreenBean {
    public String label;
    public String value;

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
