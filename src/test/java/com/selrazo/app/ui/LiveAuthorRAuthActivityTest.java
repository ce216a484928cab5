/*
 * Tests the broadcaster's real-name form in Robolectric with the recorded backend. open() builds
 * the form or the certified view from a boolean extra, and submit() fills both fields and presses
 * the submit control. The agreement box, local name and ID-card checks all gate the save request,
 * which the tests read back from Backend.requests. A failed save is forced by pointing
 * StandInServer at an empty folder, then checked for an error toast, a dismissed loading dialog
 * and an activity left open.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.ShopHomeAppointActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StandInServer;

/**
 * The broadcaster's real-name authentication, as live management's menu opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAuthorRAuthActivityTest {

    /**
     * Logs in by setting the globals directly. mLoadingDialog is cleared so that a dialog left by
     * an earlier test cannot affect the dialog check in failedSubmitSaysSo.
     */
    @Before
    public void login() {
        Backend.start();
        StandInServer.clear();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        Utils.mLoadingDialog = null;
    }

    /**
     * live_auth_status selects the screen: false gives the input form, true the certified details.
     */
    public static LiveAuthorRAuthActivity open(boolean certified) {
        Intent intent = new Intent().putExtra("live_auth_status", certified);
        LiveAuthorRAuthActivity activity = Robolectric.buildActivity(LiveAuthorRAuthActivity.class, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /**
     * Fills both fields and presses tvAgree, the submit control. It does not tick ckAgreement, so
     * callers decide whether the agreement is accepted.
     */
    public static void submit(LiveAuthorRAuthActivity a, String name, String id) {
        ((EditText) a.findViewById(R.id.etRealName)).setText(name);
        ((EditText) a.findViewById(R.id.etIdCard)).setText(id);
        a.findViewById(R.id.tvAgree).performClick();
        Backend.settle();
    }

    @Test
    public void submitRealNameAfterAgreeing() {
        LiveAuthorRAuthActivity activity = open(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAuthInfo).getVisibility());
        // not agreed yet: the submit button does nothing
        submit(activity, "李检", "440305198805123144");
        assertTrue(Backend.requests("/api/live/auth/save").isEmpty());

        activity.findViewById(R.id.ckAgreement).performClick();
        submit(activity, "李检", "440305198805123144");
        StandInServer.Recorded save = Backend.requests("www.examplecorp.example/api/live/auth/save").get(0);
        assertEquals("李检", save.fields.get("realName"));
        assertEquals("440305198805123144", save.fields.get("idCard"));
        assertEquals("已认证", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nameAndIdCardChecksAndCertifiedView() {
        LiveAuthorRAuthActivity activity = open(false);
        activity.findViewById(R.id.ckAgreement).performClick();
        submit(activity, "", "440305198805123144");
        assertEquals("请输入真实姓名", toast());
        // A name in Latin letters is rejected as incorrect, not as missing.
        submit(activity, "LiJian", "440305198805123144");
        assertEquals("请输入正确的真实姓名", toast());
        // This ID number differs from the accepted one only in its last character, so the check
        // covers that character, not just length and format.
        submit(activity, "李检", "440305198805123145");
        assertEquals("请输入正确的身份证号", toast());
        assertTrue(Backend.requests("/api/live/auth/save").isEmpty());

        LiveAuthorRAuthActivity certified = open(true);
        assertEquals(View.VISIBLE, certified.findViewById(R.id.llAuth).getVisibility());
        // The certified view shows the name from the server's record, with its label.
        assertEquals("真实姓名：李检", text(certified, R.id.tvRealName));
    }

    /**
     * A new empty folder for each test, used as a data directory that holds no answers.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void failedSubmitSaysSo() throws Exception {
        LiveAuthorRAuthActivity activity = open(false);
        activity.findViewById(R.id.ckAgreement).performClick();
        // dataDir is restored in finally, so later tests get the normal answers even if submit
        // throws.
        File saved = StandInServer.dataDir;
        try {
            // no data for the save: the server answers 404
            StandInServer.dataDir = folder.getRoot();
            submit(activity, "李检", "440305198805123144");
        } finally {
            StandInServer.dataDir = saved;
        }
        // The save is still sent once. The failure then shows the generic error toast, the loading
        // dialog is gone and the form stays open for another try.
        assertEquals(1, Backend.requests("/api/live/auth/save").size());
        assertEquals("加载异常，请稍后重试", toast());
        assertFalse(Utils.mLoadingDialog != null && Utils.mLoadingDialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
