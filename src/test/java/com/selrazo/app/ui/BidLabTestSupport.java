package com.selrazo.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Shared steps of the bidding and laboratory tests: the stand-in server, the logged-in state
 * as the login success leaves it, the region files MainActivity stores at start-up, and reading
 * what a screen shows.
 */
public class BidLabTestSupport {

    public static void start(boolean loggedIn) {
        Backend.start();
        StandInServer.clear();
        // The app's loading dialog is static: one left from an earlier test belongs to a finished window.
        Utils.mLoadingDialog = null;
        // So is the last accepted tap's time, on a clock each test starts again.
        Utils.lastClickTime = 0;
        GlobalVar.isLogin = loggedIn;
        GlobalVar.bearer = loggedIn ? "Bearer " : "";
        GlobalVar.login_token = loggedIn ? "a1b2c3d4-token-13800138000" : "";
        GlobalVar.user_name = loggedIn ? "13800138000" : "";
        GlobalVar.phoneBind = loggedIn;
        while (next() != null) ;
    }

    /** city.json and city_with_all.json as MainActivity.getRegionInfo stores them from the region answer. */
    public static void regions() throws Exception {
        String answer = new String(Files.readAllBytes(Paths.get(StandInServer.dataDir.getPath(),
                "www.company.example/api/system/pub/region/json.json")), StandardCharsets.UTF_8);
        String regionJson = new org.json.JSONObject(answer).getJSONObject("data").optString("regionJson");
        FileSaveUtils.saveDataToPrivateFile(RuntimeEnvironment.getApplication(), "city.json", regionJson);
        StringBuilder sb = new StringBuilder(regionJson);
        sb.insert(1, "{\"value\":\"0\",\"label\":\"全国\",\"children\":[{\"value\":\"0\",\"label\":\"全国\",\"children\":[{\"value\":\"\",\"label\":\"\"}]}]},");
        FileSaveUtils.saveDataToPrivateFile(RuntimeEnvironment.getApplication(), "city_with_all.json", sb.toString());
    }

    /** The code the region answer gives a place (province, city or district) by its name. */
    public static String regionValue(String label) throws Exception {
        String answer = new String(Files.readAllBytes(Paths.get(StandInServer.dataDir.getPath(),
                "www.company.example/api/system/pub/region/json.json")), StandardCharsets.UTF_8);
        return find(new org.json.JSONArray(new org.json.JSONObject(answer).getJSONObject("data").optString("regionJson")), label);
    }

    static String find(org.json.JSONArray places, String label) {
        for (int i = 0; places != null && i < places.length(); i++) {
            org.json.JSONObject p = places.optJSONObject(i);
            String v = label.equals(p.optString("label")) ? p.optString("value") : find(p.optJSONArray("children"), label);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The nearest clickable view holding the given text (rows whose listener sits on the row). */
    public static View row(View root, String text) {
        View hit = find(root, text);
        while (hit != null && !hit.hasOnClickListeners() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        return hit;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
