/*
 * Tests for ReportDetailActivity, which loads an order's report into a WebView inside llPdf and
 * switches between the Chinese and English report with tabs. setUp keeps the api.base value
 * Backend.start returns and the current StandInServer.dataDir, and tearDown puts both back. Tests
 * can therefore point the activity at an empty data folder or at an address that cannot be
 * reached. findWebView searches the view tree for the WebView that shows the report.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.webkit.WebView;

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

    /**
     * The original dataDir, restored in tearDown because one test changes this static field.
     */
    public File savedDataDir;
    /**
     * The api.base value returned by Backend.start, restored in tearDown after a test changes that
     * system property.
     */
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

    /**
     * Builds the intent with the order id as the order_id extra.
     */
    public static Intent report(String orderId) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class);
        it.putExtra("order_id", orderId);
        return it;
    }

    /** Switching to English shows the English report in place of the Chinese one. */
    @Test
    public void tabSwitchReplacesTheReport() {
        ReportDetailActivity a = Robolectric.buildActivity(ReportDetailActivity.class, report("7001")).setup().get();
        Backend.settle();
        assertEquals(1, a.llPdf.getChildCount());
        a.mTvEn.performClick();
        Backend.settle();
        // Still one child after the tab switch, so the English report replaced the Chinese one
        // instead of being added next to it.
        assertEquals(1, a.llPdf.getChildCount());
        WebView shown = findWebView(a.llPdf.getChildAt(0));
        assertEquals("https://files.report.example/IO202405200001-en.pdf", shown.getUrl());
    }

    /**
     * Depth-first search that returns the first WebView found at v or under it, or null when the
     * subtree has none.
     */
    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The server has no answer, or can't be reached: the loading dialog goes and the user is told. */
    @Test
    public void aFailedRequestClosesTheDialogAndSaysSo() {
        // The empty temp root holds no answer files, so the report request gets no answer.
        StandInServer.dataDir = data.getRoot();
        Robolectric.buildActivity(ReportDetailActivity.class, report("7001")).setup();
        Backend.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("报告加载失败", toast());

        // Clearing toasts makes the next toast check read only the second failure's message.
        ShadowToast.reset();
        // Port 1 on the loopback address has nothing listening, so the connection fails.
        System.setProperty("api.base", "http://127.0.0.1:1");
        Robolectric.buildActivity(ReportDetailActivity.class, report("7001")).setup();
        Backend.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("报告加载失败", toast());
    }
}
