/*
 * Tests for ReportActivity, the report screen for a test. One test opens it from a case's detail
 * screen, checks the shown report and copies the complaint template from the guide dialog. Another
 * test writes its own server answers into a temp folder to check which bottom bar shows for a
 * given status and result, and what hides for a report the platform made itself. A third opens the
 * share poster from a report with no share poster. The report helper builds the activity and
 * settles its requests before returning it.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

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
 * A case's test result report and the complaint template it offers to copy.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Holds answer files for the test that points StandInServer.dataDir at its own folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void server() {
        Backend.start();
        StandInServer.clear();
    }

    /**
     * Settling before returning means the report request has been answered and the views are
     * filled.
     */
    static ReportActivity report(Intent intent) {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        Backend.settle();
        return report;
    }

    @Test
    public void showsTheReportAndCopiesTheComplaintTemplate() {
        // from a case: 查看检测报告
        Intent caseIntent = new Intent(RuntimeEnvironment.getApplication(), RightsProtectionDetailActivity.class).putExtra("caseId", "1001");
        RightsProtectionDetailActivity detail = Robolectric.buildActivity(RightsProtectionDetailActivity.class, caseIntent).setup().get();
        Backend.settle();
        detail.findViewById(R.id.tv_look_report).performClick();
        Backend.settle();
        // Read from the application's shadow, since the detail screen starts ReportActivity only
        // after its own request settles.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5001", open.getStringExtra("testId"));
        ReportActivity report = report(open);
        assertEquals("5001", Backend.requests("/api/alltest/pub/info/report").get(0).fields.get("testId"));
        assertEquals("有不合格项", report.tv_report_result.getText().toString());
        assertEquals("网红益生菌固体饮料", report.tv_product_name_value.getText().toString());
        assertEquals("杭州某某贸易有限公司", report.tv_label_production_enterprise_value.getText().toString());
        // layout_bottom_01 is shown with the default answers; the next test shows a status that
        // swaps it for layout_bottom_02.
        assertEquals(View.VISIBLE, report.layout_bottom_01.getVisibility());

        report.findViewById(R.id.tv_self_protection_rights).performClick();
        Backend.settle();
        Dialog guide = ShadowDialog.getLatestDialog();
        // iv_copy puts the template into the system clipboard and shows a confirmation toast.
        guide.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("年月日，我在XX平台XX店铺下单购买XX商品"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusAndResultDecideWhatTheReportOffers() throws Exception {
        File data = folder.newFolder("data");
        File saved = StandInServer.dataDir;
        // dataDir is static, so the original is saved and restored in finally to keep other tests
        // on the default answers.
        StandInServer.dataDir = data;
        try {
            // This answer makes the status request return "6".
            Backend.write(data, "www.inspect-service.example/api/alltest/pub/test/status.json", "{\"code\":200,\"msg\":\"ok\",\"data\":\"6\"}");
            // With reportResult "1" the screen shows the no-failing-items text, unlike the default
            // answer checked above.
            Backend.write(data, "www.inspect-service.example/api/alltest/pub/info/report.json",
                    "{\"code\":200,\"msg\":\"ok\",\"data\":{\"caseId\":\"1001\",\"goodsName\":\"儿童水杯\",\"reportResult\":\"1\",\"reportTime\":\"2024-04-10\"}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("testId", "5001");
            ReportActivity report = report(intent);
            // status 6: the case is open, so the bottom bar offers the registration
            assertEquals(View.VISIBLE, report.layout_bottom_02.getVisibility());
            assertEquals(View.GONE, report.layout_bottom_01.getVisibility());
            assertEquals(View.VISIBLE, report.layout_right_tip.getVisibility());
            assertEquals("没有不合格项", report.tv_report_result.getText().toString());
            // With this answer the share button and the production time row are hidden.
            assertEquals(View.GONE, report.tv_share.getVisibility());
            assertEquals(View.GONE, report.layout_product_time.getVisibility());
            report.findViewById(R.id.tv_right).performClick();
            Backend.settle();
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(RightsProtectionDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("1001", detail.getStringExtra("caseId"));

            // a report the platform made itself shows no bottom bar at all
            ReportActivity admin = report(new Intent(intent).putExtra("doesAdminCreate", true));
            assertEquals(View.GONE, admin.layout_bottom_01.getVisibility());
            assertEquals(View.GONE, admin.layout_bottom_02.getVisibility());
            assertEquals(View.GONE, admin.tv_look_detail.getVisibility());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void aReportWithoutASharePosterStillOpensThePoster() {
        // the report's answer has no share poster
        ReportActivity report = report(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("testId", "5001"));
        assertEquals(View.VISIBLE, report.tv_share.getVisibility());
        report.tv_share.performClick();
        // iv_share_post in the share dialog still opens mPostDialog when the answer has no poster.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_post).performClick();
        assertTrue(report.mPostDialog.isShowing());
    }
}
