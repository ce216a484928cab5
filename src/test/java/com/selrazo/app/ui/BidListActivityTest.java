/*
 * Tests bid search and the bid list under Robolectric: keyword hand-over, the customised-bid
 * offer, and filters that land in the list query. Each test starts logged in through
 * BidLabTestSupport.start, which also clears the server and static tap state. Screens are built
 * from the Intents that next() returns. last() reads the newest list request, so each filter's
 * effect is checked on the query it caused.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BidLabTestSupport.next;
import static com.selrazo.app.ui.BidLabTestSupport.row;
import static com.selrazo.app.ui.BidLabTestSupport.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.UniProManager;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Searching bid notices (BidSearchActivity -> BidListActivity), its filters and the
 * customised-bid offer, and opening a bid, whose mini-program host can't run here.
 */
@RunWith(RobolectricTestRunner.class)
public class BidListActivityTest {

    @Before
    public void server() {
        // Logged in, with a cleared server, loading dialog and tap time.
        BidLabTestSupport.start(true);
    }

    @Test
    public void searchAndOpenBid() throws Exception {
        BidSearchActivity s = Robolectric.buildActivity(BidSearchActivity.class).setup().get();
        Backend.settle();
        // Settling loads the hot keywords into mWwvHot.
        assertTrue(texts(s.mWwvHot).contains("环境监测"));
        s.mEtSearch.setText("水质");
        s.mTvSearch.performClick();
        Intent search = next();
        assertEquals("水质", search.getStringExtra("keywords"));

        BidListActivity a = Robolectric.buildActivity(BidListActivity.class, search).setup().get();
        Backend.settle();
        // The keyword typed on the search screen reaches the list query.
        assertEquals("水质", Backend.requests("bidhub.example/api/elastic/pub/bidding/list").get(0).fields.get("keyWord"));
        List<String> shown = texts(a.mRvBidding);
        assertTrue(shown.toString(), shown.contains("招标单位：某区环境监测站"));
        // Automatic customising is on and reminds (status 1, remind 0): the offer names the keyword.
        View offer = a.mBidTipDialog.findViewById(R.id.tvBidKeywords);
        assertTrue(a.mBidTipDialog.isShowing());
        assertTrue(((android.widget.TextView) offer).getText().toString().contains("“水质”"));
        a.mBidTipDialog.findViewById(R.id.tvBidAdd).performClick();
        Backend.settle();
        // The save is sent as a JSON body whose keyword key is spelled keyWorld.
        assertEquals("水质", new org.json.JSONObject(Backend.requests("bidhub.example/api/bidding/customized/save").get(0).body).getString("keyWorld"));
        assertEquals("订阅成功", toast());

        // A bid opens in the mini-program; the stand-in host can't run it, so the list stays and
        // only the bid's id has been handed over.
        a.mRvBidding.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The bid's id is stored for the mini-program, but no screen is started and the list stays
        // open.
        assertEquals("b1001", UniProManager.mItemBidId);
        assertNull(next());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptySearchClosesAndLongKeywordGetsNoOffer() {
        BidSearchActivity s = Robolectric.buildActivity(BidSearchActivity.class).setup().get();
        s.mTvSearch.performClick();
        // Searching with an empty box closes the search screen and starts nothing.
        assertTrue(s.isFinishing());
        assertNull(next());

        Intent i = new Intent().putExtra("keywords", "食品检测服务采购项目招标公告");
        BidListActivity a = Robolectric.buildActivity(BidListActivity.class, i).setup().get();
        Backend.settle();
        // This fourteen-character keyword gets no offer dialog and no save request.
        assertNull(a.mBidTipDialog);
        assertTrue(Backend.requests("/api/bidding/customized/save").isEmpty());
    }

    @Test
    public void openedWithoutKeywordsLists() {
        // A bidding-list link without a keywords parameter opens the list with no "keywords" extra.
        Robolectric.buildActivity(BidListActivity.class, new Intent()).setup().get();
        Backend.settle();
        // With no extra, the keyword is sent as an empty string.
        assertEquals("", last().fields.get("keyWord"));
    }

    @Test
    public void filtersGoIntoTheQuery() throws Exception {
        // Writes the region files that the area picker reads.
        BidLabTestSupport.regions();
        BidListActivity a = Robolectric.buildActivity(BidListActivity.class, new Intent().putExtra("keywords", "")).setup().get();
        Backend.settle();
        a.mTvBidWin.performClick();
        Backend.settle();
        // The bid-win tab sets the query's type.
        assertEquals("中标公告", last().fields.get("type"));

        // The third release-time row (type_time3) is sent as dateType 1.
        a.mTvTime.performClick();
        Backend.settle();
        // row() climbs from the matching text to the nearest view with a click listener.
        row(a.mPwTime.getContentView(), a.getString(R.string.type_time3)).performClick();
        Backend.settle();
        // The third time row is sent as dateType 1 and is shown as the chosen label.
        assertEquals("1", last().fields.get("dateType"));
        assertEquals(a.getString(R.string.type_time3), a.mTvTime.getText().toString());

        // Province, city and district: the district's code is the location.
        a.mTvArea.performClick();
        Backend.settle();
        View picker = a.mAddressDialog.getContentView();
        row(picker, "广东省").performClick();
        Backend.settle();
        row(picker, "广州市").performClick();
        Backend.settle();
        row(picker, "天河区").performClick();
        picker.findViewById(R.id.tv_address_sure).performClick();
        Backend.settle();
        // The district's code from the region answer is sent as the location.
        assertEquals(BidLabTestSupport.regionValue("天河区"), last().fields.get("location"));
        assertEquals("天河区", a.mTvArea.getText().toString().trim());
        // Confirming closes the picker, and the area label shows the district.
        assertFalse(a.mAddressDialog.isShowing());
    }

    @Test
    public void tappingTheChosenDistrictAgainKeepsIt() throws Exception {
        BidLabTestSupport.regions();
        BidListActivity a = Robolectric.buildActivity(BidListActivity.class, new Intent().putExtra("keywords", "")).setup().get();
        Backend.settle();
        a.mTvArea.performClick();
        Backend.settle();
        View picker = a.mAddressDialog.getContentView();
        row(picker, "广东省").performClick();
        Backend.settle();
        row(picker, "广州市").performClick();
        Backend.settle();
        // The last district, tapped twice.
        row(picker, "白云区").performClick();
        Backend.settle();
        // A second tap on the chosen district keeps it chosen rather than clearing it.
        row(picker, "白云区").performClick();
        picker.findViewById(R.id.tv_address_sure).performClick();
        Backend.settle();
        assertEquals(BidLabTestSupport.regionValue("白云区"), last().fields.get("location"));
    }

    /**
     * Returns the newest bid-list request; it throws if none has been recorded.
     */
    static server.StandInServer.Recorded last() {
        List<server.StandInServer.Recorded> r = Backend.requests("bidhub.example/api/elastic/pub/bidding/list");
        return r.get(r.size() - 1);
    }
}
