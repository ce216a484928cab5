/*
 * Follows an inquiry from InqRelSuccessActivity's view button to MyInquiryActivity, then to
 * NewInquiryDetailActivity and its cancel, checking the request fields sent at each step.
 * InqTestSupport.start(true) prepares each test, and its click, next and shows helpers press a
 * view, take the next started intent and search a list. The failure test points
 * StandInServer.dataDir at an empty temporary folder and restores it in finally.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.InqTestSupport.next;
import static com.selrazo.app.ui.InqTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

import java.io.File;

import server.StandInServer;

/** Tracking my inquiries, from the publish success screen to an inquiry's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyInquiryActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        InqTestSupport.start(true);
    }

    @Test
    public void myInquiriesAndTheirDetail() {
        InqRelSuccessActivity s = Robolectric.buildActivity(InqRelSuccessActivity.class).setup().get();
        Backend.settle();
        InqTestSupport.click(s.findViewById(R.id.tvViewInq));
        Intent mine = next();
        assertEquals(MyInquiryActivity.class.getName(), mine.getComponent().getClassName());

        MyInquiryActivity a = Robolectric.buildActivity(MyInquiryActivity.class, mine).setup().get();
        Backend.settle();
        // The all tab sends status as an empty string.
        assertEquals("", Backend.requests("/api/goods/delivery/order/list").get(0).fields.get("status"));
        assertTrue(shows(a.rvMyInq, "食品中铅镉含量检测"));
        assertTrue(shows(a.rvMyInq, "岛津气相色谱仪GC-2030"));

        // The 待审核 tab asks for status 1.
        InqTestSupport.click(a.tvInqExamine);
        Backend.settle();
        // The tab's request is the second list request, index 1.
        assertEquals("1", Backend.requests("/api/goods/delivery/order/list").get(1).fields.get("status"));

        // The first row's id, 9101, is passed on as inquiry_id.
        a.rvMyInq.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next();
        assertEquals(NewInquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9101", detail.getStringExtra("inquiry_id"));
        NewInquiryDetailActivity d = Robolectric.buildActivity(NewInquiryDetailActivity.class, detail).setup().get();
        Backend.settle();
        assertEquals("9101", Backend.requests("/api/goods/delivery/order/info").get(0).fields.get("id"));
        assertEquals("食品中铅镉含量检测", d.tvGoodsName.getText().toString());

        // The publisher may cancel it, after confirming.
        InqTestSupport.click(d.tvInqCancel);
        // The confirm dialog is the latest one; its sure button sends the cancel with id 9101 and
        // then shows inq_cancel_tip2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_sure).performClick();
        Backend.settle();
        assertEquals("9101", Backend.requests("/api/goods/delivery/order/cancel").get(0).fields.get("id"));
        assertEquals(d.getString(R.string.inq_cancel_tip2), toast());
    }

    @Test
    public void aFailedListAnswerClosesTheLoadingDialog() throws Exception {
        File saved = StandInServer.dataDir;
        StandInServer.dataDir = data.getRoot(); // no answer file: HTTP 404
        try {
            MyInquiryActivity a = Robolectric.buildActivity(MyInquiryActivity.class).setup().get();
            Backend.settle();
            // The tab is switched while every answer fails; afterwards no loading dialog may be
            // left showing.
            InqTestSupport.click(a.tvInqExamine);
            Backend.settle();
            assertEquals("1", Backend.requests("/api/goods/delivery/order/list").get(1).fields.get("status"));
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
