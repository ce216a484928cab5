/*
 * Drives the bidding statistics screens through Robolectric and checks both the texts they show
 * and the requests they sent. Each step clicks an entry, takes the started intent from next() and
 * builds the target activity from it. Backend.settle() follows every action so that answers are
 * delivered before views or Backend.requests are read. Recorded requests pile up over the test, so
 * index 0 and index 1 of the ranking list are its first and second loads, in that order.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BidLabTestSupport.next;
import static com.selrazo.app.ui.BidLabTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Bidding statistics opened from the bidding home: the purchase and winning rankings, the
 * heat map's province counts and the industry articles.
 */
@RunWith(RobolectricTestRunner.class)
public class BidRankActivityTest {

    @Before
    public void server() {
        // Runs before every test, so each test starts its own backend through
        // BidLabTestSupport.start.
        BidLabTestSupport.start(false);
    }

    @Test
    public void viewBiddingStatistics() {
        // The home is built first because the ranking and the heat map are reached only through
        // its clicks.
        BiddingActivity home = Robolectric.buildActivity(BiddingActivity.class).setup().get();
        Backend.settle();
        home.findViewById(R.id.tvPurRank).performClick();
        // Building from next() gives BidRankActivity the extras that the home's click put in the
        // intent.
        BidRankActivity rank = Robolectric.buildActivity(BidRankActivity.class, next()).setup().get();
        Backend.settle();
        List<String> shown = texts(rank.findViewById(android.R.id.content));
        // containsAll ignores order, so this only checks that the header, the ranks 01 and 03 and
        // the amounts appear somewhere on screen; passing the list as the message shows everything
        // found if the check fails.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("采购单位名称", "01", "某省疾病预防控制中心", "12800000", "03", "5230000")));
        // Index 0 is the load made when the screen opened, which carries type 1 for the purchase
        // ranking.
        assertEquals("1", Backend.requests("/api/bidding/pub/ranking/list").get(0).fields.get("type"));
        // The winning tab reloads the same endpoint, so the second recorded request carries type 2
        // and the name column's header changes.
        rank.tvWinRank.performClick();
        Backend.settle();
        assertEquals("中标单位名称", rank.tvComName.getText().toString());
        assertEquals("2", Backend.requests("/api/bidding/pub/ranking/list").get(1).fields.get("type"));

        home.findViewById(R.id.tvWinHeatMap).performClick();
        HeatMapActivity map = Robolectric.buildActivity(HeatMapActivity.class, next()).setup().get();
        Backend.settle();
        assertEquals("1286", map.tvBidCount.getText().toString());
        assertEquals("743", map.tvWinCount.getText().toString());
        // texts flattens each row of llCount into rank, province and count, so three provinces
        // give nine strings.
        assertEquals(Arrays.asList("1", "广东", "132", "2", "江苏", "101", "3", "浙江", "97"), texts(map.llCount));
    }

    @Test
    public void heatMapTabsAndArticleColumns() throws Exception {
        // Built straight from an intent with bidding_type 1, without going through the home.
        HeatMapActivity map = Robolectric.buildActivity(HeatMapActivity.class, new Intent().putExtra("bidding_type", 1)).setup().get();
        Backend.settle();
        // The map is the page in the assets; its getData(type, url) is what the screen calls.
        assertEquals("file:///android_asset/bidmap.html", shadowOf(map.wvMap).getLastLoadedUrl());
        // The \\A delimiter matches only at the start of input, so next() returns the whole asset
        // as a single token.
        String page = new java.util.Scanner(map.getAssets().open("bidmap.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("function getData(type, url)"));
        // The first tab shows the monthly bidding counts, for example 215 for 广东, against 132 once
        // the winning tab is chosen.
        assertEquals(map.getString(R.string.bid_count_of_month), map.tvCountName.getText().toString());
        assertEquals(Arrays.asList("1", "广东", "215", "2", "江苏", "188", "3", "浙江", "164"), texts(map.llCount));
        // Tapping the winning count switches the map type and refills the province list, whose
        // third text is the first row's count.
        map.llWinCount.performClick();
        Backend.settle();
        assertEquals(map.getString(R.string.winning_heat_map), map.tvMapType.getText().toString());
        assertEquals("132", texts(map.llCount).get(2));

        // Each article type reads its own column.
        HotBusActivity guide = Robolectric.buildActivity(HotBusActivity.class, new Intent().putExtra("bidding_type", 3)).setup().get();
        // The assertion ties bidding_type 3 to the columnId 25 sent in the first hot-article
        // request.
        Backend.settle();
        assertEquals("指导案例", guide.mTvTitle.getText().toString());
        assertEquals("25", Backend.requests("app.example/api/elastic/pub/article/list/hot").get(0).fields.get("columnId"));
        assertTrue(texts(guide.mRvHb).contains("实验室认可评审要点解读"));
        // The first article row starts LoadUrlActivity, which is checked through the component of
        // the next started intent.
        guide.mRvHb.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoadUrlActivity.class.getName(), next().getComponent().getClassName());
    }
}
