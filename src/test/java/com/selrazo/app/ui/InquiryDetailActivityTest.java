/*
 * Tests inquiry details reached from InquiryManageActivity. An unpaid inquiry from the buy list
 * keeps its contacts hidden behind the coin bar. Its coin button, with a zero balance, opens the
 * recharge dialog, whose payment request is sent and fails. An inquiry from the managed list
 * fetches its contacts on opening, and when that fetch fails the loading dialog is gone and the
 * error toast shows. Each test builds the detail screen from the intent that the list tap started.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.InqTestSupport.next;
import static com.selrazo.app.ui.InqTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StandInServer;

/**
 * Purchase inquiries (InquiryManageActivity, which nothing starts): a buyer's contacts cost
 * coins; with too few coins the recharge sheet opens and its payment starts (unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        InqTestSupport.start(true);
        // mPayType is static; setting it to 1 fixes the payType sent with the recharge request.
        InquiryDetailActivity.mPayType = 1;
    }

    @Test
    public void contactsCostCoinsAndTooFewOpenTheRecharge() throws Exception {
        InquiryManageActivity m = Robolectric.buildActivity(InquiryManageActivity.class).setup().get();
        Backend.settle();
        // The buy tab is tapped through click() so the main looper runs before the buy list is
        // used.
        InqTestSupport.click(m.tvInqBuy);
        Backend.settle();
        // Row 1 of the buy list is inquiry 8202.
        m.mInqBuyFm.rvInquiryBuy.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = next();
        assertEquals(InquiryDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8202", open.getStringExtra("inquiry_id"));

        InquiryDetailActivity d = Robolectric.buildActivity(InquiryDetailActivity.class, open).setup().get();
        Backend.settle();
        assertEquals("采购一次性移液器吸头", d.tvInqTitle.getText().toString());
        // Unpaid (payStatus 0): the contacts stay hidden and the coin bar shows.
        assertTrue(Backend.requests("/api/goods/delivery/contacts/info").isEmpty());
        assertEquals(View.VISIBLE, d.llInqDetailBottom.getVisibility());

        InqTestSupport.click(d.findViewById(R.id.tvInqBC));
        Backend.settle();
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(shows(recharge.getWindow().getDecorView(), "当前帮币余额：0，余额不足"));
        // The toast count taken before the payment tap lets the loop below tell when the payment's
        // own toast has arrived.
        int toasts = ShadowToast.shownToastCount();
        recharge.findViewById(R.id.tvBcRecharge).performClick();
        Backend.settle();
        // Alipay answers (unpaid) on its own thread: its toast must come in this test, not the next one.
        for (int i = 0; i < 600 && ShadowToast.shownToastCount() == toasts; i++) {
            // Waits at most 600 × 50 ms = 30 seconds, settling after each sleep, and stops once a
            // new toast is counted.
            Thread.sleep(50);
            Backend.settle();
        }
        assertEquals("支付失败", Backend.toast());
        assertEquals("1", Backend.requests("/api/user/member/recharge").get(0).fields.get("payType"));
        // A failed payment does not fetch the contacts.
        assertTrue(Backend.requests("/api/goods/delivery/contacts/info").isEmpty());
    }

    @Test
    public void managedInquiryShowsContacts() {
        InquiryManageActivity m = Robolectric.buildActivity(InquiryManageActivity.class).setup().get();
        Backend.settle();
        // Row 0 of the managed list is inquiry 8201, whose contacts are fetched as soon as its
        // detail opens.
        m.mInqManFm.rvInquiryMan.findViewHolderForAdapterPosition(0).itemView.performClick();
        InquiryDetailActivity d = Robolectric.buildActivity(InquiryDetailActivity.class, next()).setup().get();
        Backend.settle();
        assertEquals("8201", Backend.requests("/api/goods/delivery/contacts/info").get(0).fields.get("id"));
        assertEquals("13800138000", d.tvPhone.getText().toString());
        assertEquals(View.GONE, d.llInqDetailBottom.getVisibility());
    }

    @Test
    public void failedContactsLoadClosesTheDialog() {
        InquiryManageActivity m = Robolectric.buildActivity(InquiryManageActivity.class).setup().get();
        Backend.settle();
        m.mInqManFm.rvInquiryMan.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = next();
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot(); // contacts/info answers 404
            InquiryDetailActivity d = Robolectric.buildActivity(InquiryDetailActivity.class, open).setup().get();
            Backend.settle();
            assertEquals("8201", Backend.requests("/api/goods/delivery/contacts/info").get(0).fields.get("id"));
            // The loading dialog may be null or merely hidden, and either counts as closed after
            // the failure.
            assertFalse(Utils.mLoadingDialog != null && Utils.mLoadingDialog.isShowing());
            assertEquals(d.getString(R.string.loading_exception), Backend.toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
