/*
 * Tests for PurBusOppActivity, which lists purchased bidding opportunities. The first load asks
 * /api/bidding/bidding/pay/list for page 1, 20 rows. A search asks again with the typed query, and
 * a delete calls the delete endpoint. Tapping a row stores its bid id in the static
 * UniProManager.mItemBidId. BidLabTestSupport.start(true) sets up the backend before each test.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BidLabTestSupport.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.UniProManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The purchased business opportunities (PurBusOppActivity): list, search, delete, and a bid
 * handed to the mini-program.
 */
@RunWith(RobolectricTestRunner.class)
public class PurBusOppActivityTest {

    @Before
    public void server() {
        BidLabTestSupport.start(true);
    }

    @Test
    public void viewPurchasedOpportunities() {
        PurBusOppActivity a = Robolectric.buildActivity(PurBusOppActivity.class).setup().get();
        Backend.settle();
        List<String> shown = texts(a.mRvColBid);
        assertTrue(shown.toString(), shown.contains("某高速公路改扩建工程第三方检测服务中标结果公告"));
        // The first list request has no search words and asks for page 1 with 20 rows.
        Map<String, String> sent = Backend.requests("/api/bidding/bidding/pay/list").get(0).fields;
        assertEquals("1", sent.get("pageNum"));
        assertEquals("20", sent.get("pageSize"));

        a.mRvColBid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A row tap sets only this static id; no screen is started here.
        assertEquals("b1003", UniProManager.mItemBidId);

        // A search starts again from page 1 with the typed words.
        a.mEtColSearch.setText("水质");
        a.mEtColSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        // The search's request is the second list request, index 1, and carries the words as
        // query.
        assertEquals("水质", Backend.requests("/api/bidding/bidding/pay/list").get(1).fields.get("query"));

        // Delete removes the row at once and tells the server which one.
        a.mRvColBid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_notice_delete).performClick();
        Backend.settle();
        // The deleted row is the first row of the search results, b1002.
        assertEquals("b1002", Backend.requests("/api/bidding/bidding/pay/delete").get(0).fields.get("id"));
        assertEquals("删除成功", toast());
    }

    @Test
    public void deleteDuringASearchReloadsTheSearch() {
        PurBusOppActivity a = Robolectric.buildActivity(PurBusOppActivity.class).setup().get();
        Backend.settle();
        a.mEtColSearch.setText("水质");
        a.mEtColSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        a.mRvColBid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_notice_delete).performClick();
        Backend.settle();
        List<StandInServer.Recorded> lists = Backend.requests("/api/bidding/bidding/pay/list");
        // Three list requests are made: the first load, the search, and the reload after the
        // delete. The reload, index 2, keeps the search words.
        assertEquals(3, lists.size());
        assertEquals("水质", lists.get(2).fields.get("query"));
    }
}
