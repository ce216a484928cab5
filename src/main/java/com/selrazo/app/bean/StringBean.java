/*
 * Adds a single String data field to what BaseBean carries.
 */
package com.selrazo.app.bean;

public class StringBean extends BaseBean {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
