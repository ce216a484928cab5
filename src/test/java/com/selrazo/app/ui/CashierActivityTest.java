/*
 * Covers paying an instrument order at the cashier, WeChat's payment answers, and a cashier whose
 * order lookup gets no answer. The cashier is built from an intent with order_id, order_type and
 * order_time, loads the order, and each pay button sends its payment request, after which the
 * order is looked up again. Giving up goes through a confirm dialog to InsOrderDetailActivity.
 * setUp logs in and clears recorded requests, and detailUnanswered points StandInServer.dataDir at
 * an empty folder and restores it afterwards.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.ShoppingCartActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.StandInServer;

/**
 * Paying an instrument order at the cashier. Neither Alipay nor WeChat can pay here: the app
 * asks the server for the payment order, stays unpaid, and the user gives up to the order detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

    /**
     * Kept empty, so pointing the server at it leaves every lookup unanswered.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    @Test
    public void payUnpaidAndGiveUp() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class);
        it.putExtra("order_id", "7001");
        it.putExtra("order_type", 2);
        // order_time feeds the countdown checked below.
        it.putExtra("order_time", 1800L);
        CashierActivity a = Robolectric.buildActivity(CashierActivity.class, it).setup().get();
        Backend.settle();
        assertEquals("IO202405200001", a.mTvOrderNum.getText().toString());
        // The amount is shown with ¥, a thousands separator and two decimals, for example
        // 2,933.50.
        assertEquals("¥2,933.50", a.mTvOrderAmount.getText().toString());
        // Only the prefix is checked, because the seconds depend on when the check runs.
        assertTrue(a.mTvTime.getText().toString().startsWith("00:29:"));

        // With WeChat chosen, paying sends baseOrderId 7001 and clientType 2 to the wx pay
        // endpoint.
        a.findViewById(R.id.rl_pay_type_wechat).performClick();
        a.findViewById(R.id.tv_cashier_pay).performClick();
        Backend.settle();
        StandInServer.Recorded wx = Backend.requests("/api/order/instrument/order/wx/pay").get(0);
        assertEquals("7001", wx.fields.get("baseOrderId"));
        assertEquals("2", wx.fields.get("clientType"));

        // Switching to Alipay sends the next payment to the other pay endpoint.
        a.findViewById(R.id.rl_pay_type_alipay).performClick();
        a.findViewById(R.id.tv_cashier_pay).performClick();
        Backend.settle();
        assertEquals("7001", Backend.requests("/api/order/instrument/order/pay").get(0).fields.get("baseOrderId"));
        // the order is still unpaid (orderStatus 0): the cashier stays open
        assertEquals("7001", Backend.requests("/api/order/center/order").get(0).fields.get("orderId"));
        // The order is looked up again by orderId and is still unpaid, so the cashier stays open.
        assertFalse(a.isFinishing());

        // The back button asks before leaving.
        a.findViewById(R.id.tv_cashier_back).performClick();
        Backend.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃支付吗？", ((TextView) d.findViewById(R.id.tv_title_tip)).getText().toString());
        // The dialog's cancel button is what gives up: it opens the order detail with order_status
        // 0.
        d.findViewById(R.id.tv_confirm_cancel).performClick();
        Intent detail = next();
        assertEquals(InsOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra("order_id"));
        assertEquals(0, detail.getIntExtra("order_status", -1));
        // The cashier finishes once it has started the detail.
        assertTrue(a.isFinishing());
    }

    @Test
    public void weChatAnswers() {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode -2 is shown as cancelled and -3 as failed, and the cancel answer also finishes
        // the screen.
        resp.errCode = -2;
        a.onResp(resp);
        assertEquals("支付已取消", toast());
        assertTrue(a.isFinishing());

        // A new activity is built because the first one has already finished.
        a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        resp.errCode = -3;
        a.onResp(resp);
        assertEquals("支付失败", toast());
    }

    /** The server has no answer for the order: the loading dialog goes and the user is told. */
    @Test
    public void detailUnanswered() {
        // Saved so that finally restores it even if an assertion fails.
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            Intent it = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class);
            it.putExtra("order_id", "7001");
            it.putExtra("order_type", 2);
            CashierActivity a = Robolectric.buildActivity(CashierActivity.class, it).setup().get();
            Backend.settle();
            // The loading dialog is closed even though no answer came, and the error toast is
            // shown.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("加载异常，请稍后重试", toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
