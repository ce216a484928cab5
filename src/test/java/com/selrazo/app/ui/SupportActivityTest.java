package com.selrazo.app.ui;

import static com.selrazo.app.ui.CrowdfundingTestSupport.next;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * Supporting (paying into) a project from its detail: SupportActivity places the support
 * order, NewCashierActivity asks the payment service, which leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @After
    public void leaveNoTrace() {
        // Runs after every test so the crowdfunding setup does not carry into the next class or
        // test.
        CrowdfundingTestSupport.reset();
    }

    static SupportActivity fromDetail() {
        Intent intent = new Intent().putExtra("testId", "7001").putExtra("status", "3");
        CrowdfundingDetailsActivity detail = Robolectric.buildActivity(CrowdfundingDetailsActivity.class, intent).setup().get();
        Backend.settle();
        detail.tv_info_support.performClick();
        // The support screen is built from the detail's started intent, so it carries the extras
        // the detail adds. lastPresetWithoutTheFees skips this path.
        Intent support = next();
        assertEquals(SupportActivity.class.getName(), support.getComponent().getClassName());
        SupportActivity a = Robolectric.buildActivity(SupportActivity.class, support).setup().get();
        Backend.settle();
        return a;
    }

    static Map<String, String> lastOrder() {
        List<StandInServer.Recorded> sent = Backend.requests("/www.service-host.example/api/alltest/test/support/order");
        // Takes the last recorded order so repeated submits in one test read the newest. This
        // throws if no order was sent at all.
        return sent.get(sent.size() - 1).fields;
    }

    @Test
    public void supportsAndReachesTheCashierUnpaid() {
        CrowdfundingTestSupport.start(true);
        SupportActivity a = fromDetail();
        assertEquals("还差1740元", a.tv_unPay.getText().toString());
        // The last preset is labelled with the same remaining amount (1740) that the header shows.
        assertEquals("1740元", a.cb_launch_cb06.getText().toString());
        assertEquals("已有42人支持", a.tv_support_people_number.getText().toString());
        assertEquals("检测小王", a.tv_start_name.getText().toString());

        a.cb_agree.setChecked(true);
        // Preset cb04 leads to a supportAmount of 50 below.
        a.cb_launch_cb04.performClick();
        a.findViewById(R.id.tv_support).performClick();
        Backend.settle();
        Map<String, String> order = lastOrder();
        assertEquals("50", order.get("supportAmount"));
        assertEquals("7001", order.get("testId"));
        assertEquals("1", order.get("supportType"));
        assertEquals("false", order.get("supportUnnamed"));

        Intent pay = next();
        assertEquals(NewCashierActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("S202405200002", pay.getStringExtra("order_id"));
        NewCashierActivity cashier = Robolectric.buildActivity(NewCashierActivity.class, pay).setup().get();
        Backend.settle();
        // The cashier shows the order amount with two decimals, 50 as 50.00.
        assertEquals("50.00", ((android.widget.TextView) cashier.findViewById(R.id.tv_cashier_order_amount)).getText().toString());
        // Opening the cashier queries the order's status with its id.
        assertEquals("S202405200002", Backend.requests("/api/alltest/test/support/order/status").get(0).fields.get("orderId"));

        cashier.findViewById(R.id.rl_pay_type_wechat).performClick();
        cashier.findViewById(R.id.tv_cashier_pay).performClick();
        Backend.settle();
        assertEquals("S202405200002", Backend.requests("/www.cashier.example/api/alltest/test/support/pay/wx").get(0).fields.get("orderId"));
        // the order stays unpaid: the cashier is still open and nothing else started
        assertFalse(cashier.isFinishing());
        assertEquals(null, next());
    }

    @Test
    public void agreementAmountAndAnonymity() {
        CrowdfundingTestSupport.start(true);
        SupportActivity a = fromDetail();
        a.findViewById(R.id.tv_support).performClick();
        // Refused before any request: the toast and the empty request list are checked without
        // settling first.
        assertEquals("请阅读并同意《用户协议》《隐私政策》", toast());
        assertTrue(Backend.requests("/api/alltest/test/support/order").isEmpty());
        Backend.settle();

        // a typed amount wins over the checked preset; anonymous support is sent as such
        a.cb_agree.setChecked(true);
        a.et_money.setText("12.5");
        a.cb_anonymous_support.setChecked(true);
        a.findViewById(R.id.tv_support).performClick();
        Backend.settle();
        // The typed 12.5 is sent as typed, ahead of the checked preset.
        assertEquals("12.5", lastOrder().get("supportAmount"));
        assertEquals("true", lastOrder().get("supportUnnamed"));
        while (next() != null) ;

        // no preset and no amount: asked for one
        a.et_money.setText("");
        // Unchecks every preset so neither a preset nor a typed amount is left.
        a.cb_launch_cb01.setChecked(false);
        a.cb_launch_cb02.setChecked(false);
        a.cb_launch_cb03.setChecked(false);
        a.cb_launch_cb04.setChecked(false);
        a.cb_launch_cb05.setChecked(false);
        a.cb_launch_cb06.setChecked(false);
        a.findViewById(R.id.tv_support).performClick();
        assertEquals("请填写支持金额", toast());
        // The count is still 1, the order from earlier in this test, so the empty amount sent
        // nothing.
        assertEquals(1, Backend.requests("/api/alltest/test/support/order").size());
    }

    /** Without the fee extras the remaining amount is unknown, so the last preset sends no amount. */
    @Test
    public void lastPresetWithoutTheFees() {
        CrowdfundingTestSupport.start(true);
        // Only testId is passed, without the extras fromDetail would supply.
        SupportActivity a = Robolectric.buildActivity(SupportActivity.class, new Intent().putExtra("testId", "7001")).setup().get();
        Backend.settle();
        a.cb_agree.setChecked(true);
        a.cb_launch_cb06.performClick();
        a.findViewById(R.id.tv_support).performClick();
        Backend.settle();
        // The amount field is absent from the recorded request, so get returns null.
        assertNull(lastOrder().get("supportAmount"));
    }

    /** An amount typed starting with the decimal point is kept as typed. */
    @Test
    public void amountStartingWithThePoint() {
        CrowdfundingTestSupport.start(true);
        SupportActivity a = fromDetail();
        a.et_money.setText(".");
        a.et_money.append("5");
        // The field keeps .5 exactly as typed rather than rewriting it.
        assertEquals(".5", a.et_money.getText().toString());
    }
}
