/*
 * Pairs a title name with an image URL string; the accessors neither check nor transform either
 * value.
 */
package com.selrazo.app.bean;

public class TransactionBean {
    public String imgUrl;
    public String titleName;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
