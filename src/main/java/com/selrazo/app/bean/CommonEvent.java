/*
 * Pairs an int event id with a message; the constructor sets both, but setters let either change
 * later.
 */
package com.selrazo.app.bean;

public class CommonEvent {
    public int eventId;
    public String msg;

    public CommonEvent(int eventId, String msg) {
        this.eventId = eventId;
        this.msg = msg;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
