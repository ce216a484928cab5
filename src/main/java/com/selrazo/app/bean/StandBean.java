/*
 * Carries four strings (id, title, description and time) with getters and setters over the public
 * fields.
 */
package com.selrazo.app.bean;

public class StandBean {
    public String description;
    public String id;
    /**
     * time is kept as a String with no parsing or formatting here, so callers must convert it
     * themselves.
     */
    public String time;
    public String title;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
