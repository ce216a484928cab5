/*
 * Holds a list of entries in addition to what it inherits from BaseBean. Each entry carries two
 * Strings, href and src.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

public class PosterBean extends BaseBean {
    public List<PosterDataBean> data;

    public List<PosterDataBean> getData() {
        return data;
    }

    public void setData(List<PosterDataBean> data) {
        this.data = data;
    }

    /**
     * Declares Serializable without a serialVersionUID, so the JVM derives one from the class's
     * structure, and adding or removing a field changes that value.
     */
    public static class PosterDataBean implements Serializable {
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
