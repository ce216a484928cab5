// Stands in for the live SDK's logger (com.tencent.liteav.base): a plain stand-in writing to
// android.util.Log.
package com.tencent.liteav.base;

public class Log {
    public static void d(String tag, String format, Object... args) {
        android.util.Log.d(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
