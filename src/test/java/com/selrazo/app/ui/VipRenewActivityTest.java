/*
 * Drives the VIP purchase screen under Robolectric, with Backend answering from StandInServer's
 * data. It checks the header and the plan list, and that paying is refused with a toast until the
 * agreement box is ticked. It also checks which level and payType fields the renew request
 * carries. A second test points the server at an empty temporary folder, so the certification
 * lookup has no recorded answer, and checks that the loading dialog is not left showing. Each test
 * logs in first and then clears the recorded requests.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.AccountActivityTest.text;
import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

import server.StandInServer;

/**
 * The VIP purchase screen: plans, agreement, pay order; the payment is never made here, so
 * the account stays a non-member.
 */
@RunWith(RobolectricTestRunner.class)
public class VipRenewActivityTest {

    /**
     * Fresh empty directory per test; the second test serves from it, so no endpoint there has a
     * reply.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        // Cleared last, so the request lists read below hold only calls made after this point.
        StandInServer.clear();
    }

    @Test
    public void buyVip() {
        VipRenewActivity a = Robolectric.buildActivity(VipRenewActivity.class).setup().get();
        Backend.settle();
        assertEquals("检测小王", text(a, R.id.tv_org_name));
        assertEquals("开通会员，享受更多权益", text(a, R.id.tv_vip_time));
        RecyclerView plans = a.findViewById(R.id.rv_renewal);
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition would return null.
        plans.measure(0, 0);
        plans.layout(0, 0, 480, 400);
        assertEquals(3, plans.getAdapter().getItemCount());
        // Position 1 is the second of the three plans; the total checked next is the one that plan
        // sets.
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("合计：¥588.00", text(a, R.id.tv_rec_total));

        a.findViewById(R.id.tv_vip_renew).performClick();
        assertEquals("请阅读并同意《示例网VIP服务协议》", toast());
        // The refusal happens before any network call, so no renew request was recorded.
        assertTrue(Backend.requests("/api/user/member/renew").isEmpty());

        Backend.settle();
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        // Picks the WeChat pay type, which the request carries as payType 2, beside level 2 from
        // the second plan picked above.
        a.findViewById(R.id.rl_pay_type_wechat).performClick();
        a.findViewById(R.id.tv_vip_renew).performClick();
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/user/member/renew").get(0).fields;
        assertEquals("2", sent.get("level"));
        assertEquals("2", sent.get("payType"));
        // 微信无法拉起支付：仍不是会员，也不进入“我的会员”
        assertFalse(GlobalVar.isVip);
        assertNull(next());
        assertFalse(a.isFinishing());
    }

    @Test
    public void failedStatusClosesTheLoadingDialog() {
        // StandInServer.dataDir is static, so it is saved here and restored in finally, keeping
        // later tests served from the usual data.
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            // Reset so the check below sees only a dialog made by this screen.
            Utils.mLoadingDialog = null;
            Robolectric.buildActivity(VipRenewActivity.class).setup().get();
            Backend.settle();
            assertEquals(1, Backend.requests("/api/user/org/certified").size());
            // Passes if no dialog was created or if it was dismissed once the request ended.
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
