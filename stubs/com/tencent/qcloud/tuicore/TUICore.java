// Stands in for TUIKit (TUICore), which cannot be had here: part of a small working replacement
// over the in-process IM service (stubs/com/tencent/imsdk/v2).
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TUICore {
    private static final String TUICHAT_PAGES = "com.tencent.qcloud.tuikit.tuichat.ui.page.";

    /** Starts a TUIKit page by its name (e.g. "TUIC2CChatActivity") with the given extras. */
    public static void startActivity(String activityName, Bundle param) {
        Context context = getAppContext();
        Class<?> page;
        try {
            page = Class.forName(TUICHAT_PAGES + activityName);
        } catch (ClassNotFoundException e) {
            return;
        }
        Intent intent = new Intent(context, page);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (param != null) intent.putExtras(param);
        context.startActivity(intent);
    }

    /** The application context (TUIKit needs no init call from the app to find it). */
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
