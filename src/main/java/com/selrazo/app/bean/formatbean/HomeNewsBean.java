/*
 * Extends BaseBean with a data list of news items plus int size and total. Each DataBean holds id,
 * title, thumbnail, pubDate and hits, all as Strings.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class HomeNewsBean extends com.selrazo.app.bean.BaseBean {
    public List<DataBean> data;
    /**
     * size and total are not derived from data and can disagree with data.size().
     */
    public int size;
    public int total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {
        /**
         * hits is a String, so a count must be parsed: Integer.parseInt("42") gives 42, while a
         * null or non-numeric value makes parseInt throw NumberFormatException.
         */
        public String hits;
        public String id;
        /**
         * pubDate is stored as text, with no parsing here.
         */
        public String pubDate;
        public String thumbnail;
        public String title;

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
