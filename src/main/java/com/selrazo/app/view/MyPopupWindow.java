/*
 * A PopupWindow whose host Activity is taken from its content view's context. On API 24 and later,
 * showAsDropDown first sets the popup height to the screen space below the anchor. That space is
 * the real display height minus the anchor's bottom edge and the navigation bar height, with
 * device-specific offsets. The normal drop-down call follows.
 */
package com.selrazo.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.utils.Utils;

public class MyPopupWindow extends PopupWindow {
    public Context mContext;
    public Activity mActivity;

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        if (contentView != null) {
            mContext = contentView.getContext();
            // The content view's context must be an Activity, because it is cast here and
            // showAsDropDown later uses it for display metrics and the content resolver.
            mActivity = (Activity) mContext;
            WindowManager manager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(focusable);
    }

    public MyPopupWindow(View contentView, int weight, int height) {
        // Popups created through this constructor are not focusable, and the second argument
        // becomes the width.
        this(contentView, weight, height, false);
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void showAsDropDown(View anchor) {
        //适配 android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect r = new Rect();
            // The global visible rect gives the anchor's bottom in screen coordinates, the same
            // space as the real display height.
            anchor.getGlobalVisibleRect(r);
            Utils.getNavigationBarHeight(mContext);
            int h;
            String model = Utils.getSystemModel();
            String brand = Utils.getSystemBrand();
            DisplayMetrics dm = new DisplayMetrics();
            // Real metrics include system decorations, so the navigation bar height is subtracted
            // explicitly below.
            mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            int s = dm.heightPixels;
            // For devices that match this model or brand check, a nonzero force_fsg_nav_bar global
            // setting adds the navigation bar height minus 30 to the screen height. The same
            // subtraction as the default case follows.
            if (model.contains("MI") || brand.contains("Xiaomi")) {
                //根据 force_fsg_nav_bar 设置修正可用高度
                int forceFsgNavBar = Settings.Global.getInt
                        (mActivity.getContentResolver(), "force_fsg_nav_bar", 0);
                boolean boolNav = forceFsgNavBar != 0;
                int navBarExtra = 0;
                if (boolNav) {
                    navBarExtra = ImmersionBar.getNavigationBarHeight(mActivity) - 30;
                }
                s += navBarExtra;
                h = s - r.bottom - ImmersionBar.getNavigationBarHeight(mActivity);
            } else if (brand.equals("OPPO") || brand.equals("vivo")) {
                // This brand check adds a fixed 140 to the default result. For example, 1700
                // becomes 1840.
                h = s - r.bottom - ImmersionBar.getNavigationBarHeight(mActivity) + 140;
            } else {
                // Example: screen 2400, anchor bottom 600 and navigation bar 100 give a height of
                // 1700.
                h = s - r.bottom - ImmersionBar.getNavigationBarHeight(mActivity);
            }
            setHeight(h);

        }
        super.showAsDropDown(anchor);
    }

}
