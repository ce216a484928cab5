package com.selrazo.app.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView talking to its H5 page through WebViewJavascriptBridge.js (injected with BridgeUtil):
 * callHandler runs a handler the page registered, and the page's answer comes back through the
 * "WebViewJavascriptBridgeNative" interface to the callback, on the main thread.
 */
public class BridgeWebView extends WebView {
    public Map<String, OnBridgeCallback> mCallbacks = new HashMap<>();
    public long mUniqueId;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), "WebViewJavascriptBridgeNative");
    }

    /**
     * Calls the page's handler handlerName with data (a String or a JSONObject, sent as its text).
     */
    public void callHandler(String handlerName, Object data, OnBridgeCallback callback) {
        String callbackId = "native_cb_" + (++mUniqueId);
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? "" : data.toString());
            message.put("callbackId", callbackId);
        } catch (JSONException e) {
            return;
        }
        mCallbacks.put(callbackId, callback);
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");", null);
    }

    public class BridgeInterface {
        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    OnBridgeCallback callback = mCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
