/*
 * Wraps a single String in data, which is null until set, with no length or content checks.
 */
package com.selrazo.app.bean.formatbean;

public class SerDetailIntroBean {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
