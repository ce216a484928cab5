/*
 * Static helpers for showing toasts: a centred custom-layout toast that skips empty text, a reused
 * system toast, a centred long system toast, and a custom coin-style layout. Only showShort1 keeps
 * state between calls, in the static mToast.
 */
package com.selrazo.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrazo.app.R;

public class ToastUtils extends Toast {
    protected ToastUtils() {
        super(null);
    }

    public static void toast(Context context, String message) {
        // Plain system toast at the default position.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String message) {
        // Null or empty messages show no toast, so a possibly null server message can be passed
        // straight in.
        if (!TextUtils.isEmpty(message)) {
            Toast toast = new Toast(context);
            View childView = LayoutInflater.from(context).inflate(R.layout.layout_center_toast, null);
            TextView tvToast = childView.findViewById(R.id.tvToast);
            // 153 of 255 leaves the background about 60% opaque.
            tvToast.getBackground().setAlpha(153);//透明度
            tvToast.setText(message);
            toast.setView(childView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 复用同一个Toast，不会重复显示
     */
    public static Toast mToast;

    @SuppressLint("ShowToast")
    public static void showShort1(Context context, String message) {
        // The first call creates the toast with short duration. Later calls only replace its text
        // and switch it to long duration, so one toast is updated instead of new ones being
        // queued.
        if (mToast == null) {
            mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showLong(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @SuppressLint("WrongConstant")
    public static void showBcTips(Context context, String message) {
        Toast toast = new Toast(context);
        View childView1 = LayoutInflater.from(context).inflate(R.layout.layout_bang_coin_toast, null);
        // The 0.90 alpha applies to the whole view, text included, unlike the background-only
        // alpha in showShort.
        childView1.setAlpha(0.90f);
        TextView tvToast1 = childView1.findViewById(R.id.tv_bc);
        tvToast1.setText(message);
        toast.setView(childView1);
        // Toast only honours LENGTH_SHORT/LENGTH_LONG, so the longest supported duration is used.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
