package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.selrazo.app.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StandInServer;

/**
 * An order's report, fetched from the server and shown in a web view, Chinese or English by tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    public File savedDataDir;
    public String savedBase;

    @Before
    public void setUp() {
        savedBase = Backend.start();
        loggedIn();
        StandInServer.clear();
        savedDataDir = StandInServer.dataDir;
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = savedDataDir;
        System.setProperty("api.base", savedBase);
    }

    public static Intent report(String orderId) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class);
        it.putExtra("order_id", orderId);
        return it;
    }

    /** The server has no answer, or can't be reached: the loading dialog goes and the user is told. */
    @Test
    public void aFailedRequestClosesTheDialogAndSaysSo() {
        StandInServer.dataDir = data.getRoot();
        Robolectric.buildActivity(ReportDetailActivity.class, report("7001")).setup();
        Backend.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("报告加载失败", toast());

        ShadowToast.reset();
        System.setProperty("api.base", "http://127.0.0.1:1");
        Robolectric.buildActivity(ReportDetailActivity.class, report("7001")).setup();
        Backend.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("报告加载失败", toast());
    }
}
