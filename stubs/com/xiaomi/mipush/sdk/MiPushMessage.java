// Stands in for the Xiaomi push SDK's message (com.xiaomi.mipush.sdk): a plain stand-in bean.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
