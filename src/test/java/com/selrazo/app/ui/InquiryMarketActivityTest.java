/*
 * Drives the service-inquiry market and the inquiry hall through Robolectric: each test builds an
 * activity, settles, then checks both the requests the screen sent and what its lists show.
 * Grabbing a row in the market goes through a confirm dialog, while in the hall it sends the order
 * request at once. In both cases the intent started for the detail screen carries the same id that
 * the order request sent. GlobalVar is static and shared, so a test sets org_id itself wherever
 * the outcome depends on it.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.InqTestSupport.next;
import static com.selrazo.app.ui.InqTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.fragment.SerInqFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The inquiry market (询价市场): grabbing an inquiry opens its detail; the hall lists inquiries too. */
@RunWith(RobolectricTestRunner.class)
public class InquiryMarketActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so no test depends on what an earlier one left behind.
        InqTestSupport.start(true);
    }

    @Test
    public void grabAnInquiry() {
        // the grabbing organisation comes from the stand-in's login answer
        com.selrazo.app.utils.GlobalVar.org_id = "";
        LoginActivityTest.logIn();
        while (next() != null) ;
        com.selrazo.app.utils.Utils.lastClickTime = 0;
        InquiryMarketActivity a = Robolectric.buildActivity(InquiryMarketActivity.class).setup().get();
        Backend.settle();
        SerInqFragment f = a.mInqSerFm;
        // The first list request, from the default tab, asks serviceType 2; the instrument tab's
        // request further down asks 1.
        assertEquals("2", Backend.requests("/api/goods/pub/delivery/order/list").get(0).fields.get("serviceType"));
        assertTrue(shows(f.rvInqMarket, "食品中铅镉含量检测"));
        // The row shows the quota as quoted/limit: 2 quoted out of 8, the same pair the detail
        // screen later spells out in full.
        assertTrue(shows(f.rvInqMarket, "2/8"));

        f.rvInqMarket.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInqBuy).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.findViewById(R.id.tv_title_tip), "确定要报价吗？"));
        confirm.findViewById(R.id.tvInqConfirm).performClick();
        Backend.settle();
        // The order request is sent only after the confirm click, and its orderId 9001 is the id
        // the detail intent must carry too.
        assertEquals("9001", Backend.requests("/api/goods/delivery/order/business/ordered").get(0).fields.get("orderId"));
        Intent open = next();
        assertEquals(NewInquiryDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9001", open.getStringExtra("inquiry_id"));

        NewInquiryDetailActivity d = Robolectric.buildActivity(NewInquiryDetailActivity.class, open).setup().get();
        Backend.settle();
        assertEquals("食品中铅镉含量检测", d.tvGoodsName.getText().toString());
        assertTrue(shows(d.getWindow().getDecorView(), "限8家服务商报价，已报价2家"));
    }

    @Test
    public void endedInquiryCannotBeGrabbedAndInstrumentTab() {
        InquiryMarketActivity a = Robolectric.buildActivity(InquiryMarketActivity.class).setup().get();
        Backend.settle();
        SerInqFragment f = a.mInqSerFm;
        // Status 0 (已结束) and not ordered: the button does nothing.
        View ended = f.rvInqMarket.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvInqBuy);
        assertTrue(shows(ended, "已结束"));
        // The latest dialog is captured before the click, so comparing it afterwards proves no new
        // dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        ended.performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Nothing was started either: next() is null when no intent is waiting.
        assertNull(next());

        // An account without an organisation is sent to certify instead of grabbing.
        com.selrazo.app.utils.GlobalVar.org_id = "";
        f.rvInqMarket.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInqBuy).performClick();
        Dialog certify = ShadowDialog.getLatestDialog();
        assertTrue(shows(certify.getWindow().getDecorView(), "去认证"));
        certify.findViewById(R.id.tvInqConfirm).performClick();
        assertEquals(LoadUrlActivity.class.getName(), next().getComponent().getClassName());
        // Going to certify sends no order request, so the grab never happened.
        assertTrue(Backend.requests("/api/goods/delivery/order/business/ordered").isEmpty());

        InqTestSupport.click(a.findViewById(R.id.tvInqIns));
        Backend.settle();
        // get(1) is the second list request; the first was the default tab's at start-up.
        assertEquals("1", Backend.requests("/api/goods/pub/delivery/order/list").get(1).fields.get("serviceType"));
        assertTrue(a.mInqInsFm.mInqData.size() > 0);
    }

    @Test
    public void hallGrabAndQuotedList() {
        InquiryHallActivity h = Robolectric.buildActivity(InquiryHallActivity.class).setup().get();
        Backend.settle();
        assertTrue(shows(h.mInqHallFm.rvInquiry, "岛津气相色谱仪GC-2030"));
        // Unlike the market, no confirm dialog comes between this click and the order request.
        h.mInqHallFm.rvInquiry.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvOrderGrab).performClick();
        Backend.settle();
        assertEquals("9001", Backend.requests("inquiry.example/api/goods/delivery/order/business/ordered").get(0).fields.get("orderId"));
        Intent open = next();
        assertEquals(NewInquiryDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9001", open.getStringExtra("inquiry_id"));

        InqTestSupport.click(h.findViewById(R.id.tvInqReceived));
        Backend.settle();
        assertTrue(shows(h.mInqRecFm.rvInquiry, "生活饮用水106项全分析"));
    }
}
