package com.selrazo.app.jsbridge;

/**
 * The H5 page's answer to a BridgeWebView.callHandler.
 */
public interface OnBridgeCallback {
    void onCallBack(String data);
}
