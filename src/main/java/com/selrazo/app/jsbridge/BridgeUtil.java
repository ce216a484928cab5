/*
 * Loads a script from the app's assets as text and runs it in a WebView.
 */
package com.selrazo.app.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BridgeUtil {

    /**
     * Runs a script from assets in the page now loaded (e.g. WebViewJavascriptBridge.js once a page
     * has started).
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String js = assetFile2Str(view.getContext(), path);
        // assetFile2Str returns null when the asset cannot be read, and then nothing is evaluated.
        if (js != null) {
            view.evaluateJavascript(js, null);
        }
    }

    /**
     * Buffers the whole asset before decoding it as UTF-8, so a multi-byte character split across
     * two 4096-byte reads still decodes correctly. The stream is closed by try-with-resources on
     * every path.
     */
    public static String assetFile2Str(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
