/*
 * Holds a list of banner entries, where each nested DataBean pairs an image src string with an
 * href string. data stays null until set, so callers must check for null before iterating.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class BannerItemBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String href;
        public String src;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
