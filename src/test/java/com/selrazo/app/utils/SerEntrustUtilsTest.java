/*
 * Tests the entrust sheet of SerEntrustUtils against JSON answers written for each test: two
 * items, two packages, and an info answer whose objectOrSuit and reportLanguage vary. open() asks
 * for service 9001 and settles twice, so that requests started from the first round of answers
 * also finish. One test checks that a sheet reopened after choose-all and close asks for a pick
 * again. The other checks the package id, report language and price handed to the order form.
 */
package com.selrazo.app.utils;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.After;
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
 * The live room's "entrust a test" sheet (SerEntrustUtils): a service's items or packages, the
 * report language and form, and the price handed to the order form.
 */
@RunWith(RobolectricTestRunner.class)
public class SerEntrustUtilsTest {

    /**
     * Path prefix under which every served answer for these tests is written.
     */
    static final String HOST = "www.testing-service.example/api/goods/pub/product/";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    File saved;

    @Before
    public void server() throws Exception {
        Backend.start();
        Utils.mLoadingDialog = null;
        // Saved here and restored in restore(), because dataDir is static.
        saved = StandInServer.dataDir;
        StandInServer.dataDir = data.getRoot();
        Backend.write(data.getRoot(), HOST + "project.json", "{\"code\":200,\"data\":["
                + "{\"id\":\"11\",\"projectName\":\"铅\",\"price\":100},{\"id\":\"12\",\"projectName\":\"镉\",\"price\":50}]}");
        Backend.write(data.getRoot(), HOST + "suit.json", "{\"code\":200,\"data\":["
                + "{\"id\":\"21\",\"suitName\":\"基础套餐\",\"suitPrice\":200},{\"id\":\"22\",\"suitName\":\"全面套餐\",\"suitPrice\":300}]}");
    }

    @After
    public void restore() {
        StandInServer.dataDir = saved;
    }

    /**
     * Returns the same instance, so a test can reopen the sheet on it.
     */
    static SerEntrustUtils open(Activity a, SerEntrustUtils u) {
        u.testItemsView(a, "9001");
        Backend.settle();
        Backend.settle();
        return u;
    }

    /**
     * The two tests use objectOrSuit 1 with the items view and 2 with the package list; both
     * answers carry a translation fee of 30 and a delivery fee of 10.
     */
    static void info(File root, int objectOrSuit, int reportLanguage) throws Exception {
        Backend.write(root, HOST + "info.json", "{\"code\":200,\"data\":{\"orgId\":\"3001\",\"status\":1,\"pics\":[],"
                + "\"productPattern\":1,\"objectOrSuit\":" + objectOrSuit + ",\"reportLanguage\":" + reportLanguage
                + ",\"reportForm\":1,\"exTranslateFee\":30,\"exDeliveryFee\":10,\"scheduledDate\":7}}");
    }

    @Test
    public void allItemsChoiceEndsWithTheSheet() throws Exception {
        info(data.getRoot(), 1, 1);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SerEntrustUtils u = open(a, new SerEntrustUtils());
        // Choose-all followed by close leaves nothing picked when the sheet is reopened.
        u.mTestItemsDialog.findViewById(R.id.tv_test_items_all).performClick();
        u.mTestItemsDialog.findViewById(R.id.tv_detail_test_items_close).performClick();
        Backend.settle();

        // Reopened, nothing is picked and the lowest price shows, so confirming asks for a pick.
        open(a, u).mTestItemsDialog.findViewById(R.id.tv_detail_test_items_sure).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("请选择检测项目", toast());
    }

    @Test
    public void translationAddsItsFeeToALaterPackage() throws Exception {
        info(data.getRoot(), 2, 4);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog sheet = open(a, new SerEntrustUtils()).mTestItemsDialog;
        ((ViewGroup) sheet.findViewById(R.id.rvTestPackage)).getChildAt(1).performClick();
        // This report mode adds the translation fee: 300 + 30 = 330, and the delivery fee of 10 is
        // not added.
        sheet.findViewById(R.id.rbSerModel2).performClick();
        sheet.findViewById(R.id.tv_detail_test_items_sure).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals("22", order.getStringExtra("ser_test_package_id"));
        // The language extra reads 3 although info served 4, so it comes from the sheet's choice
        // rather than being copied from info.
        assertEquals("3", order.getStringExtra("ser_report_language"));
        assertEquals("￥330.00", order.getCharSequenceExtra("order_price").toString());
    }
}
