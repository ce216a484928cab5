// Stands in for Baidu Mobstat's statistics service (com.baidu.mobstat): a plain stand-in. The served
// jar (mtj-sdk-circle) has class files a Java 17 VM refuses to verify, and no statistics can be sent
// here: each call is accepted and nothing is recorded or sent.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class StatService {

    public static void start(Context context) {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void autoTrace(Context context) {
    }

    public static void trackWebView(Context context, WebView webView, WebChromeClient client) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
