/*
 * Wraps a single boolean data flag, which is false until set; the getter uses the boolean "is"
 * naming.
 */
package com.selrazo.app.bean.formatbean;

public class BFBean {
    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
