/*
 * Covers a failed product's detail screen, SelfProtectionRightsActivity, opened with detailId 301.
 * The tests check its fields and test results, the follow checkbox, the producer remark dialog and
 * the login redirect. They also check the complaint guide in ProtectMyRightsDetailActivity, whose
 * dialog copies the complaint details to the clipboard. loggedIn() runs before each test: it
 * starts the backend, sets the GlobalVar login fields and calls StandInServer.clear(), so
 * requests(...).get(0) reads a call made by that test. detail() builds the screen and settles, and
 * next() takes started intents in order. The failure test points StandInServer.dataDir at a
 * temporary folder and restores it in finally.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;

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
import java.nio.file.Files;

import server.StandInServer;

/**
 * A failed product's detail, then 我要维权 with the complaint guide and its copy button.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfProtectionRightsActivityTest {

    /**
     * A fresh folder for each test, removed by JUnit afterwards, holding the data the failure test
     * serves.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void loggedIn() {
        Backend.start();
        // Login is on by default; the logged-out case sets isLogin to false itself partway
        // through.
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "token-1";
        StandInServer.clear();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds the detail screen for id 301 from an explicit intent and settles, so the product info
     * has loaded before it returns.
     */
    SelfProtectionRightsActivity detail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfProtectionRightsActivity.class).putExtra("detailId", "301");
        SelfProtectionRightsActivity detail = Robolectric.buildActivity(SelfProtectionRightsActivity.class, intent).setup().get();
        Backend.settle();
        return detail;
    }

    @Test
    public void viewsAFailedProductAndCopiesTheComplaintDetails() {
        SelfProtectionRightsActivity detail = detail();
        assertEquals("301", Backend.requests("/api/alltest/pub/data/info").get(0).query.get("id"));
        assertEquals("卡通儿童吸管水杯 350ml", detail.tv_no_transferring_name.getText().toString());
        assertEquals("乐宝宝母婴专营店", detail.tv_online_store_name.getText().toString());
        // Exactly one test-result row, showing the measured value 0.38%.
        assertEquals(1, detail.layout_test_result.getChildCount());
        assertEquals("0.38%", ((TextView) detail.layout_test_result.getChildAt(0).findViewById(R.id.tv_test_result)).getText().toString());

        detail.findViewById(R.id.tv_to_right).performClick();
        Backend.settle();
        // 我要维权 while logged in opens the guide, with the id and the product name passed as extras.
        Intent guide = next();
        assertEquals(ProtectMyRightsDetailActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("301", guide.getStringExtra("detailId"));
        assertEquals("卡通儿童吸管水杯 350ml", guide.getStringExtra("productName"));

        ProtectMyRightsDetailActivity page = Robolectric.buildActivity(ProtectMyRightsDetailActivity.class, guide).setup().get();
        Backend.settle();
        assertEquals("301", Backend.requests("/api/alltest/rights/protection/str").get(0).fields.get("id"));
        assertEquals("卡通儿童吸管水杯 350ml", page.tv_productName.getText().toString());
        // The tip is a Spanned whose first ClickableSpan covers 点击查看 >; calling its onClick
        // directly opens the dialog without a touch on the text view.
        Spanned tip = (Spanned) page.tv_right_tip.getText();
        ClickableSpan look = tip.getSpans(0, tip.length(), ClickableSpan.class)[0];
        assertEquals("点击查看 >", tip.subSequence(tip.getSpanStart(look), tip.getSpanEnd(look)).toString());
        look.onClick(page.tv_right_tip);
        // getLatestDialog returns the most recently shown dialog, here the complaint-details one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("卡通儿童吸管水杯 350ml", ((TextView) dialog.findViewById(R.id.tv_no_transferring)).getText().toString());
        dialog.findViewById(R.id.tv_copy).performClick();
        Backend.settle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the start of the clip is checked: it begins with the store name after 被投诉单位.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("被投诉单位：乐宝宝母婴专营店"));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followingAndLoggedOutActions() {
        SelfProtectionRightsActivity detail = detail();
        // The box starts unchecked, so the first click follows and the second unfollows; both go
        // to the same star endpoint.
        assertFalse(detail.cb_attention.isChecked());
        detail.cb_attention.performClick();
        Backend.settle();
        assertEquals("301", Backend.requests("/www.host.example/api/alltest/rights/protection/star").get(0).fields.get("id"));
        assertEquals("关注成功", toast());
        detail.cb_attention.performClick();
        Backend.settle();
        // Two recorded calls, one for follow and one for unfollow.
        assertEquals(2, Backend.requests("/www.host.example/api/alltest/rights/protection/star").size());
        assertEquals("已取消", toast());

        // the producer's remark opens from the warning mark after its name
        Spanned name = (Spanned) detail.tv_enterprise_name.getText();
        // The first ClickableSpan on the producer's name opens a dialog with the remark text.
        name.getSpans(0, name.length(), ClickableSpan.class)[0].onClick(detail.tv_enterprise_name);
        assertEquals("标称生产企业表示该批次产品非其生产。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_product_tip)).getText().toString());

        // With isLogin false, both actions are blocked: 我要维权 goes to login, and following sends
        // nothing.
        GlobalVar.isLogin = false;
        detail.findViewById(R.id.tv_to_right).performClick();
        Backend.settle();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // login_from joins the screen name with a JSON object holding its detailId.
        assertEquals("SelfProtectionRight{\"detailId\":\"301\"}", login.getStringExtra("login_from"));
        detail.cb_attention.performClick();
        Backend.settle();
        // Still two calls, so the logged-out click added no request.
        assertEquals(2, Backend.requests("/www.host.example/api/alltest/rights/protection/star").size());
    }

    @Test
    public void aFailedFollowTurnsTheBoxBack() throws Exception {
        // a data folder with the detail but no answer for the star request
        File data = folder.newFolder("data");
        // The detail answer is copied from the usual data folder so the screen still loads; no
        // other answer is written there.
        String info = "www.host.example/api/alltest/pub/data/info.json";
        Backend.write(data, info, new String(Files.readAllBytes(new File(StandInServer.dataDir, info).toPath()), "UTF-8"));
        File saved = StandInServer.dataDir;
        // Swapped before detail(), so the detail request already reads from the new folder;
        // finally puts the usual folder back for later tests.
        StandInServer.dataDir = data;
        try {
            SelfProtectionRightsActivity detail = detail();
            detail.cb_attention.performClick();
            Backend.settle();
            // The star request is still sent once; after it fails, the box is unchecked again and
            // the network error toast shows.
            assertEquals(1, Backend.requests("/www.host.example/api/alltest/rights/protection/star").size());
            assertFalse(detail.cb_attention.isChecked());
            assertEquals("网络连接失败，请检查网络设置", toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
