// Stands in for the vivo push SDK's notification message (com.vivo.push.model): a plain stand-in bean.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
