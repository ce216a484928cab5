/*
 * Covers the coin screens under Robolectric: balance, sign-in and task lists, recharge amount and
 * pay-method choice, and the bill lists by type. Each test starts the backend, logs in through
 * LoginActivityTest and clears StandInServer. list() lays a RecyclerView out so its rows can be
 * read by position. Payment never completes, so no recharge-success screen is started.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.AccountActivityTest.text;
import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

/**
 * Coins (帮币): balance, daily sign-in, tasks, recharge (never paid here), bills.
 */
@RunWith(RobolectricTestRunner.class)
public class BangCoinActivityTest {

    /**
     * Runs before every test: starts the backend, logs in, then clears the server.
     */
    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    /**
     * Measures 480 px wide with unbounded height, then lays out in 480 by 2000. This binds the
     * rows that findViewHolderForAdapterPosition reads; rows past 2000 px would not be laid out.
     */
    public static RecyclerView list(android.app.Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void signInAndTasks() {
        BangCoinActivity a = Robolectric.buildActivity(BangCoinActivity.class).setup().get();
        Backend.settle();
        assertEquals("36", text(a, R.id.tv_bang_coin_balance));
        // The coin list shows seven entries from the server's answer.
        assertEquals(7, list(a, R.id.rv_bang_coin).getAdapter().getItemCount());
        // 浏览类任务（已作废的不显示）、消耗类、赠送类
        RecyclerView tasks = list(a, R.id.rv_task);
        // Three tasks are listed; the first has 3 of 5 views done, and the second is complete.
        assertEquals(3, tasks.getAdapter().getItemCount());
        assertEquals("浏览5个检测服务", ((android.widget.TextView) tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("3/5", ((android.widget.TextView) tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_bro_count)).getText().toString());
        assertEquals("已完成", ((android.widget.TextView) tasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_task_todo)).getText().toString());
        assertEquals(2, list(a, R.id.rv_consumption).getAdapter().getItemCount());
        assertEquals(2, list(a, R.id.rv_give).getAdapter().getItemCount());

        a.findViewById(R.id.tv_bang_coin_sign).performClick();
        Backend.settle();
        // A single tap sends exactly one sign-in request.
        assertEquals(1, Backend.requests("/api/user/sign/update").size());
        // 已签2天，今天是第3天的奖励
        assertEquals("签到成功，获得帮币+2", toast());

        a.findViewById(R.id.tv_bc_rule).performClick();
        assertEquals(BcRuleActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rechargeAndBills() {
        BangCoinActivity coin = Robolectric.buildActivity(BangCoinActivity.class).setup().get();
        // Click handlers are called directly with a null View, so they must not rely on their
        // argument.
        coin.rechargeClick(null);
        Intent open = next();
        assertEquals(BcRechargeActivity.class.getName(), open.getComponent().getClassName());
        BcRechargeActivity r = Robolectric.buildActivity(BcRechargeActivity.class, open).setup().get();
        Backend.settle();
        assertEquals("36", text(r, R.id.tv_bc_recharge_balance));
        // The first option's 10.00 is the default total; choosing the third row (position 2)
        // changes it to 50.00.
        assertEquals("合计：¥10.00", text(r, R.id.tv_rec_total));
        list(r, R.id.rv_recharge).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("合计：¥50.00", text(r, R.id.tv_rec_total));
        r.findViewById(R.id.rl_pay_type_wechat).performClick();
        r.rechargeOnClick(null);
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/user/member/recharge").get(0).fields;
        assertEquals("50", sent.get("amount"));
        // Choosing WeChat sends payType 2; the default Alipay sends 1.
        assertEquals("2", sent.get("payType"));
        // 支付未完成：不进入充值成功页
        assertNull(next());

        r.bcDetailClick(null);
        BcDetailActivity d = Robolectric.buildActivity(BcDetailActivity.class, next()).setup().get();
        Backend.settle();
        // The bill screen first asks for type 2; the recharge-record tab then asks for type 1.
        assertEquals("2", Backend.requests("/api/user/bill/my/details").get(0).fields.get("type"));
        RecyclerView bills = list(d, R.id.rv_bc_detail);
        assertEquals(3, bills.getAdapter().getItemCount());
        // The second bill row shows a spend of -10.
        assertEquals("-10", ((android.widget.TextView) bills.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_bc_detail)).getText().toString());
        d.findViewById(R.id.tv_recharge_record).performClick();
        Backend.settle();
        assertEquals("1", Backend.requests("/api/user/bill/my/details").get(1).fields.get("type"));
    }

    /** A new recharge screen shows Alipay chosen, whatever an earlier one chose, and charges by it. */
    @Test
    public void rechargeChargesTheShownMethod() throws Exception {
        // The first screen chooses WeChat and is then left; only the new screen's default choice
        // matters.
        Robolectric.buildActivity(BcRechargeActivity.class).setup().get().findViewById(R.id.rl_pay_type_wechat).performClick();
        BcRechargeActivity r = Robolectric.buildActivity(BcRechargeActivity.class).setup().get();
        Backend.settle();
        // Counts toasts beforehand so the loop below waits for a new one.
        int toasts = ShadowToast.shownToastCount();
        r.rechargeOnClick(null);
        Backend.settle();
        assertEquals("1", Backend.requests("/api/user/member/recharge").get(0).fields.get("payType"));
        // Alipay answers (unpaid) on its own thread: its toast must come in this test, not the next one.
        for (int i = 0; i < 600 && ShadowToast.shownToastCount() == toasts; i++) {
            // Polls up to 600 times at 50 ms, about 30 seconds, settling each time.
            Thread.sleep(50);
            Backend.settle();
        }
        assertEquals("支付失败", toast());
        assertNull(next());
    }
}
