package com.selrazo.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.LoginUtils;
import com.selrazo.app.utils.NoFastClickUtils;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Shared steps of the crowdfunding (抱团测) tests: the stand-in server, the logged-in state as
 * the login success stores it, and reading what a screen shows.
 */
public class CrowdfundingTestSupport {

    /** Starts the server, forgets earlier requests and screens; logged in or out, with a bound phone when in. */
    public static void start(boolean loggedIn) {
        Backend.start();
        StandInServer.clear();
        Utils.mLoadingDialog = null;
        NoFastClickUtils.lastClickTime = 0;
        TencentMmkvUtil mmkv = TencentMmkvUtil.newInstance();
        mmkv.setBoolean("is_login", loggedIn);
        mmkv.setString("login_token", loggedIn ? "a1b2c3d4-token-13800138000" : "");
        mmkv.setString("login_name", loggedIn ? "检测小王" : "");
        mmkv.setString("user_name", loggedIn ? "13800138000" : "");
        mmkv.setBoolean("is_phoneBind", loggedIn);
        LoginUtils.initLoginData();
        GlobalVar.phoneBind = loggedIn;
        while (next() != null) ;
    }

    /** Leaves no trace for the next test class: logged out, the old menu, the login stored nowhere. */
    public static void reset() {
        start(false);
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", false);
        GlobalVar.isVersionNew = false;
    }

    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view id in the row-th laid-out row of a list. */
    public static String rowText(RecyclerView list, int row, int id) {
        return text(list.getChildAt(row), id);
    }
}
