/*
 * Plain holder for one list item with id, title, time and hits. All four are Strings, so hits must
 * be parsed before any numeric sorting or comparison.
 */
package com.selrazo.app.bean;

public class HotBusBean {
    public String hits;
    public String id;
    public String time;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
