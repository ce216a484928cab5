/*
 * Holds a single icon string for one banner item.
 */
package com.selrazo.app.bean;

public class BannerBean {
    public String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
