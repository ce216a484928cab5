// Stands in for TUIKit chat (tuichat), which cannot be had here: part of a small working
// replacement over the in-process IM service (stubs/com/tencent/imsdk/v2).
// The JSON payload of the app's custom chat messages (written with Gson).
package com.tencent.qcloud.tuikit.tuichat.bean;

public class CustomHelloMessage {
    public String text;
    public String link;
    public String orgId;
    public double price;
    public String title;
    public String picUrl;
    public String productId;
    public int type;
}
