/*
 * Shared helpers for the inquiry tests. start() clears the request record, resets the static login
 * state, stores app flags and an activity id through TencentMmkvUtil, and drains leftover intents.
 * click() taps a view and runs the main looper. next(), shows() and tap() read started intents or
 * walk a view tree depth-first looking for a text.
 */
package com.selrazo.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Shared steps of the inquiry tests: the stand-in server and the state the login success leaves. */
public class InqTestSupport {

    public static void start(boolean loggedIn) {
        Backend.start();
        StandInServer.clear();
        Utils.mLoadingDialog = null;
        Utils.lastClickTime = 0;
        GlobalVar.isLogin = loggedIn;
        // Every login field depends on loggedIn, so a logged-out start keeps none of them from an
        // earlier test.
        GlobalVar.bearer = loggedIn ? "Bearer " : "";
        GlobalVar.login_token = loggedIn ? "a1b2c3d4-token-13800138000" : "";
        GlobalVar.user_name = loggedIn ? "13800138000" : "";
        GlobalVar.org_id = loggedIn ? "501" : "";
        GlobalVar.isPay = false;
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", false);
        TencentMmkvUtil.newInstance().setBoolean("isFirst_open_app", true);
        TencentMmkvUtil.newInstance().setString("activity_id", "35");
        while (next() != null) ;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void click(View v) {
        v.performClick();
        // Idling runs the work the tap posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether a shown text under v equals text. */
    public static boolean shows(View v, String text) {
        // isShown() requires the view and all its ancestors to be visible, so hidden matches are
        // skipped. The walk stops at the first match.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the nearest clickable ancestor of the first shown text equal to text. */
    public static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View c = v;
            // Unlike shows(), this match does not check isShown(). The walk climbs until it
            // reaches a clickable view or one whose parent is not a View, and that last view gets
            // the click.
            while (!c.isClickable() && c.getParent() instanceof View) {
                c = (View) c.getParent();
            }
            c.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
