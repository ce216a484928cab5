/*
 * Tests the assist-coupon screens under Robolectric: the valid list, a coupon's detail and
 * history, starting the coupon's service list, and the application flow. The server starts once
 * per class, and before each test the login globals are set by hand so requests carry Bearer
 * token-1. next() and texts come from NewHomeFragmentTest. Started Intents are drained with empty
 * loops before taps whose Intent is checked, so next() returns the Intent that tap started.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.fragment.NewHomeFragmentTest.next;
import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * Assist-farmers coupons (助农券): the valid list, a coupon's detail and history, using it on
 * the service list; and the application with a 16-digit code and an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistCouponActivityTest {

    /**
     * Empty folder used as the data folder in the no-project-list test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Starts the backend once for the whole class rather than once per test.
     */
    @BeforeClass
    public static void server() {
        Backend.start();
    }

    /**
     * Joins bearer and token as the Authorization header checked below, and clears the server's
     * state for this test.
     */
    @Before
    public void loggedIn() {
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "token-1";
        StandInServer.clear();
    }

    @Test
    public void couponsDetailAndUse() {
        AssistCouponActivity a = Robolectric.buildActivity(AssistCouponActivity.class).setup().get();
        Backend.settle();
        // Valid coupons are asked for with status 1; the history screen asks with status 2.
        assertEquals("1", Backend.requests("/api/help/user/coupon/list").get(0).fields.get("status"));
        assertEquals("Bearer token-1", Backend.requests("/api/help/user/coupon/list").get(0).headers.get("Authorization"));
        // Collects the texts shown in the list's rows into the list that is passed in.
        List<String> shown = texts(a.rvValidCoupon, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("助农检测券", "有效期至：2027-06-30", "￥120", "￥380")));

        // “去使用” lists the services of the coupon's project.
        while (next() != null) ;
        // Because the queue was drained first, the next() below is the Intent from this tap.
        a.rvValidCoupon.findViewHolderForAdapterPosition(0).itemView.findViewById(com.selrazo.app.R.id.tvCouponUse).performClick();
        Intent use = next();
        assertEquals(SerMenActivity.class.getName(), use.getComponent().getClassName());
        // The service list receives the coupon's project id.
        assertEquals("11", use.getStringExtra("find_project_id"));

        // The row opens the coupon's detail with its history.
        a.rvValidCoupon.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next();
        // The row passes coupon user id 9001, which the detail screen sends back as couponUserId.
        assertEquals("9001", detail.getStringExtra("assist_coupon_id"));
        AssistCouponDetailActivity d = Robolectric.buildActivity(AssistCouponDetailActivity.class, detail).setup().get();
        Backend.settle();
        Backend.settle();
        assertEquals("9001", Backend.requests("/api/help/user/coupon/detail").get(0).fields.get("couponUserId"));
        assertEquals("ZN20260001", d.tvCouponNum.getText().toString());
        // The remaining-amount view is shown for this coupon.
        assertEquals(View.VISIBLE, d.tvLeftAmount.getVisibility());
        assertTrue(texts(d.rvCouponDetailHis, new ArrayList<>()).contains("华测检测认证集团"));

        // History: the expired coupons.
        a.tvHistory.performClick();
        // The history screen is built from the Intent the History tap started.
        AssistInvalidCouponActivity h = Robolectric.buildActivity(AssistInvalidCouponActivity.class, next()).setup().get();
        Backend.settle();
        Backend.settle();
        // The second list request (index 1) comes from the history screen.
        assertEquals("2", Backend.requests("/api/help/user/coupon/list").get(1).fields.get("status"));
        assertTrue(texts(h.rvCouponHistory, new ArrayList<>()).contains("助农检测券（2025）"));
    }

    @Test
    public void applyWithCodeAndSms() {
        AssistApplyActivity a = Robolectric.buildActivity(AssistApplyActivity.class).setup().get();
        Backend.settle();
        // Settling loads the assist type shown at the top.
        assertEquals("助农检测券", a.tvAssistType.getText().toString());

        // Nothing typed: the checks stop before any request.
        a.tvGetSmsCode.performClick();
        assertEquals("请选择助力项目", toast());
        Backend.settle();   // ButterKnife takes one click per main-looper turn
        // The four-character 1234 resolves no merchant, so the next tap stops at the merchant
        // check.
        a.etAssistNum.setText("1234");
        a.tvGetSmsCode.performClick();
        assertEquals("请选择助力商家", toast());
        // Neither tap reached the SMS-code request.
        assertTrue(Backend.requests("/api/help/user/check/code").isEmpty());

        a.etAssistNum.setText("ZN12345678901234");
        Backend.settle();
        // The sixteen-character code triggers the info lookup, which sends project 11 and the
        // code; the answer reveals the merchant panel.
        Map<String, String> sent = Backend.requests("/api/help/user/check/info").get(0).fields;
        assertEquals("11", sent.get("projectId"));
        assertEquals("ZN12345678901234", sent.get("userCode"));
        assertEquals(View.VISIBLE, a.rlShopInfo.getVisibility());
        assertEquals("赣南脐橙合作社", a.tvShopName.getText().toString());

        a.tvGetSmsCode.performClick();
        Backend.settle();
        // The phone number that received the code is shown masked.
        assertEquals("验证码已发送至 138****8000", a.tvCodePhone.getText().toString());
        assertEquals("验证码已发送", toast());

        while (next() != null) ;
        a.etSmsCode.setText("246810");
        a.tvApplySubmit.performClick();
        Backend.settle();
        // The final check sends the typed SMS code and the same project id.
        sent = Backend.requests("/api/help/user/check").get(0).fields;
        assertEquals("246810", sent.get("code"));
        assertEquals("11", sent.get("projectId"));
        assertEquals(AssistApplyResultActivity.class.getName(), next().getComponent().getClassName());
        // On success the result screen starts and the apply screen finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void applyWithoutProjectListAsksForTheMerchant() {
        // Keeps the real data folder so the finally block restores it, even when an assertion
        // fails.
        File saved = StandInServer.dataDir;
        try {
            // No project list: the server has no data for it.
            StandInServer.dataDir = data.getRoot();
            // Clears the static dialog so the null check below reflects only this screen.
            Utils.mLoadingDialog = null;
            AssistApplyActivity a = Robolectric.buildActivity(AssistApplyActivity.class).setup().get();
            Backend.settle();
            // A failed project load leaves no loading dialog held.
            assertNull(Utils.mLoadingDialog);
            a.etAssistNum.setText("ZN12345678901234");
            a.etSmsCode.setText("246810");
            a.tvApplySubmit.performClick();
            assertEquals("请选择助力商家", toast());
            // The submit tap stops at the merchant toast and sends no check request.
            assertTrue(Backend.requests("/api/help/user/check").isEmpty());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void historyRowOpensItsOrder() {
        // Built directly with a coupon id extra, without going through the list.
        AssistCouponDetailActivity d = Robolectric.buildActivity(AssistCouponDetailActivity.class,
                new Intent().putExtra("assist_coupon_id", "9001")).setup().get();
        Backend.settle();
        while (next() != null) ;
        d.rvCouponDetailHis.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent order = next();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // A history row opens the order it belongs to.
        assertEquals("80000", order.getStringExtra("order_id"));
    }
}
