/*
 * Exercises the launch screen. On a first start it shows the agreement dialog built from the first
 * notice of the list. Agreeing stores isFirst and push consent, then leads to the guide and the
 * main screen; cancelling finishes without storing either. A later start with both flags set skips
 * the notice list, goes straight to main and restores the login. Further tests cover the version
 * check answer and a manufacturer that triggers a notification permission request. setUp resets
 * the login, push-consent and version flags, because they live in static fields and a key-value
 * store that outlast one test.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.StandInServer;

/**
 * The start — splash, agreement consent, version check, guide, main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Application whose queue of started activities next() reads.
     */
    Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        StandInServer.clear();
        GlobalVar.isVersionNew = false;
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
        TencentMmkvUtil.newInstance().setBoolean("other_push_agree", false);
    }

    /**
     * Pops the next started activity and returns its class name, or null when none is queued; each
     * call consumes one intent.
     */
    String next() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void agreeThenGuideThenMain() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Backend.settle();
        // the first notice of the list is the one shown
        assertEquals("21", Backend.requests("/api/system/pub/notice/view").get(0).fields.get("noticeId"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(a.content.contains("个人信息"));

        dialog.findViewById(R.id.tv_agree).performClick();
        // isFirst is the flag that a later start reads to skip the agreement, as the session test
        // below relies on.
        assertTrue(Utils.readBooleanData(a, "isFirst"));
        // the SDKs start only now: push consent is recorded with the agreement
        assertTrue(TencentMmkvUtil.newInstance().getBoolean("other_push_agree"));
        assertFalse(dialog.isShowing());
        // Settles with 3000 so that the guide start following the agreement has happened before it
        // is read.
        Backend.settle(3000);
        assertEquals(GuideActivity.class.getName(), next());
        assertTrue(a.isFinishing());

        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Skipping the guide must both start main and store isGuide.
        g.tvSkip.performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(Utils.readBooleanData(g, "isGuide"));
    }

    @Test
    public void cancelClosesWithoutConsent() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Backend.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        assertFalse(Utils.readBooleanData(a, "isFirst"));
        assertFalse(TencentMmkvUtil.newInstance().getBoolean("other_push_agree"));
        // Even after the same wait as on the agree path, no screen is started.
        Backend.settle(3000);
        assertNull(next());
    }

    @Test
    public void consentGivenBefore_skipsAgreementAndGuide_andRestoresSession() {
        // With both first-run flags set there is no agreement and no guide, and is_login true is
        // what restores the session.
        Utils.writeBooleanData(app, "isFirst", true);
        Utils.writeBooleanData(app, "isGuide", true);
        TencentMmkvUtil.newInstance().setBoolean("is_login", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Backend.settle(3000);
        // The notice list is never fetched once consent was given.
        assertTrue(Backend.requests("/api/system/pub/notice/list").isEmpty());
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(GlobalVar.isLogin);
        assertEquals("Bearer ", GlobalVar.bearer);
    }

    @Test
    public void versionCheck_onlyStatus1ChoosesTheNewMenu() throws Exception {
        // the stand-in answers "0": the old menu
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Backend.settle();
        // The version check is sent with type 1.
        assertEquals("1", Backend.requests("/api/system/pub/app/version").get(0).fields.get("type"));
        assertFalse(TencentMmkvUtil.newInstance().getBoolean("isVersionNew"));

        File saved = StandInServer.dataDir;
        // A served answer with allTestStatus 1 changes the choice; the usual answer gives 0.
        Backend.write(data.getRoot(), "www.server.example/api/system/pub/app/version.json", "{\"code\":200,\"data\":{\"allTestStatus\":\"1\"}}");
        StandInServer.dataDir = data.getRoot();
        try {
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            Backend.settle();
        } finally {
            StandInServer.dataDir = saved;
        }
        // Status 1 sets both the static flag and its stored copy.
        assertTrue(GlobalVar.isVersionNew);
        assertTrue(TencentMmkvUtil.newInstance().getBoolean("isVersionNew"));
    }

    /** On a Huawei phone the permission to post notifications is asked for, beside the agreement. */
    @Test
    public void huaweiAsksToPostNotifications() {
        // ShadowBuild changes the reported manufacturer for this test only; Robolectric resets it
        // between tests.
        ShadowBuild.setManufacturer("HUAWEI");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Backend.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Robolectric records a permission request as a started activity whose intent lists the
        // names under the package installer's extra, and the first name must be
        // POST_NOTIFICATIONS.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
    }
}
