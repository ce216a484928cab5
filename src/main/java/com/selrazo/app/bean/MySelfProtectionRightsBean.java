/*
 * Wraps a single data object, not a list, in addition to what it inherits from BaseBean. The
 * nested class holds three String fields.
 */
package com.selrazo.app.bean;

public class MySelfProtectionRightsBean extends BaseBean {
    /**
     * data stays null until setData or a direct assignment fills it, so callers of getData must
     * handle null.
     */
    public MySelfProtectionRightsDataBean data;

    public MySelfProtectionRightsDataBean getData() {
        return data;
    }

    public void setData(MySelfProtectionRightsDataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so its instances exist apart from any outer bean.
     */
    public static class MySelfProtectionRightsDataBean {
        public String productName;
        public String text;
        public String url;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
