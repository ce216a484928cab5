/*
 * Carries two Strings, androidBrand and packageName, whose getters and setters assign and return
 * them unchanged, with no check for null or empty values.
 */
package com.selrazo.app.bean;

public class VersionUpdateBean {
    public String androidBrand;
    public String packageName;

    public String getAndroidBrand() {
        return androidBrand;
    }

    public void setAndroidBrand(String androidBrand) {
        this.androidBrand = androidBrand;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
