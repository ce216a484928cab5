/*
 * Holds an id and a title with an int count that reads as 0 when never set.
 */
package com.selrazo.app.bean;

public class BusManBean {
    /**
     * The setter does no check, so negative counts are kept as given.
     */
    public int count;
    public String id;
    public String title;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
