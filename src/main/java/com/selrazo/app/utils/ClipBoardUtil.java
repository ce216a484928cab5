/*
 * Reads and clears the system clipboard through the application instance's clipboard service, so
 * neither method needs a context from the caller.
 */
package com.selrazo.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.selrazo.app.ui.JCBApplication;

/**
 * 剪贴板读取、清空
 */
public class ClipBoardUtil {

    /**
     * 剪贴板第一条内容的文本，没有内容时为空串
     */
    public static String paste() {
        ClipboardManager manager = (ClipboardManager) JCBApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // These checks skip reading from an absent or empty clip, and a first item whose text is
        // null also yields the empty string.
        if (manager != null && manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
            CharSequence text = manager.getPrimaryClip().getItemAt(0).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }

    /**
     * 清空剪贴板
     */
    public static void clear() {
        ClipboardManager manager = (ClipboardManager) JCBApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Clearing stores an empty plain-text clip, so a later paste returns the empty string.
            manager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }
}
