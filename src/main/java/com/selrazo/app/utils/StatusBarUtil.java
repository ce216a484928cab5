/*
 * Both methods make the status bar transparent and let the window draw system bar backgrounds.
 * transparencyBar also lets the layout extend beneath the bar, while setDrawable paints a tagged
 * view, as tall as the status bar, at the top of the decor view.
 */
package com.selrazo.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏背景
 */
public class StatusBarUtil {

    public static final String STATUS_BAR_TAG = "status_bar_bg";

    /**
     * 状态栏透明，内容延伸到状态栏下面（沉浸式）
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared, otherwise setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_STABLE keeps insets reported as if the bars were shown, so content padding does
        // not jump when system UI visibility changes.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏背景设为一个颜色或图片资源：状态栏透明，在它下面放一个状态栏高的视图显示该资源。
     * 再次调用时替换同一个视图的背景。
     */
    public static void setDrawable(Activity activity, int res) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarView = decorView.findViewWithTag(STATUS_BAR_TAG);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(STATUS_BAR_TAG);
            // Added last, the view draws above earlier children of the decor view; its height is
            // read once here and is not updated later.
            decorView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Utils.getStatusBarHeight(activity)));
        }
        statusBarView.setBackgroundResource(res);
    }
}
