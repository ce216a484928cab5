/*
 * Exercises the bidding home and its region picker, checking the shown texts and the fields of
 * recorded requests to the notice list. Some tests point StandInServer.dataDir at a temporary
 * folder holding their own JSON answers. The field is saved before each test and restored after
 * it, so later tests get the default answers again. The paging tests depend on a 20-row answer and
 * on scrolling the NestedScrollView to its bottom, which makes the screen ask for the next page.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BidLabTestSupport.next;
import static com.selrazo.app.ui.BidLabTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.fragment.NewHomeFragment;
import com.selrazo.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.List;

import server.StandInServer;

/**
 * The bidding home (BiddingActivity) with its keywords, shortcuts, headline and notices, and
 * the region picker (BidAddressActivity) that filters its notices.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingActivityTest {

    /**
     * Gives each test a fresh folder, removed afterwards; it holds the answers written by
     * openOnTwentyRows, or stays empty so that requests fail.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Holds the folder in use before the test, so tearDown can put it back even after a test has
     * changed it.
     */
    public File savedDataDir;

    @Before
    public void server() {
        BidLabTestSupport.start(false);
        // Read after start, so it is the folder the backend was started with.
        savedDataDir = StandInServer.dataDir;
    }

    @After
    public void tearDown() {
        // Without this, a test that pointed the server at an empty folder would leave later tests
        // with failing requests.
        StandInServer.dataDir = savedDataDir;
    }

    /** Opens the screen on a notice list that answers 20 rows titled title, of total in all. */
    public BiddingActivity openOnTwentyRows(int firstId, String title, int total) throws Exception {
        // Builds twenty JSON rows with ids firstId to firstId+19 and titles title0 to title19; for
        // example firstId 500 gives ids 500 to 519.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            // A comma goes only before rows after the first, which keeps the array valid JSON.
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(firstId + i).append("\",\"title\":\"").append(title).append(i).append("\"}");
        }
        StandInServer.dataDir = data.getRoot();
        // The file path is the request path with .json added; total tells the screen how many rows
        // exist in all, so 30 leaves a second page and 60 a third.
        Backend.write(data.getRoot(), "www.inspection-platform.example/api/elastic/pub/bidding/list.json", "{\"code\":200,\"total\":" + total + ",\"data\":[" + rows + "]}");
        BiddingActivity a = Robolectric.buildActivity(BiddingActivity.class).setup().get();
        // Settling before returning means the first page of 20 is already in the list.
        Backend.settle();
        return a;
    }

    @Test
    public void browseBiddingHome() {
        BiddingActivity a = Robolectric.buildActivity(BiddingActivity.class).setup().get();
        Backend.settle();
        List<String> shown = texts(a.findViewById(R.id.nsv_bid));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("食品检测", "环境监测", "全部行业",
                "检验检测机构资质认定新规发布", "某市疾病预防控制中心食品检测服务采购项目招标公告", "招标单位：某市疾病预防控制中心",
                "中标单位：某工程检测有限公司")));
        // The first notice request asks for 招标公告, the tab shown at start.
        assertEquals("招标公告", Backend.requests("inspection-platform.example/api/elastic/pub/bidding/list").get(0).fields.get("type"));

        // A hot keyword opens the notice list searched for it; the win-ranking entry opens the ranking.
        BidLabTestSupport.row(a.findViewById(R.id.ll_bid_words), "环境监测").performClick();
        // The keyword reaches the notice list as the keywords extra of the started intent.
        assertEquals("环境监测", next().getStringExtra("keywords"));
        a.findViewById(R.id.tvWinRank).performClick();
        Intent rank = next();
        assertEquals(BidRankActivity.class.getName(), rank.getComponent().getClassName());
        // The win-ranking shortcut opens BidRankActivity with bidding_type 2.
        assertEquals(2, rank.getIntExtra("bidding_type", 0));
    }

    @Test
    public void tabsAndRegionFilterTheNotices() throws Exception {
        // Loads the region data that the picker lists.
        BidLabTestSupport.regions();
        // The home's location is cut to its first two characters.
        NewHomeFragment.mLocation = "广东省";
        // mLocation is static, so it is set before the activity is built and emptied at the end of
        // the test so that other tests do not inherit it.
        BiddingActivity a = Robolectric.buildActivity(BiddingActivity.class).setup().get();
        Backend.settle();
        // 广东省 is sent as 广东, its first two characters.
        assertEquals("广东", Backend.requests("/api/elastic/pub/bidding/list").get(0).fields.get("location"));
        a.findViewById(R.id.tvBidWin).performClick();
        Backend.settle();
        // The win tab reloads the list, and that second request carries type 中标公告.
        assertEquals("中标公告", Backend.requests("/api/elastic/pub/bidding/list").get(1).fields.get("type"));

        // The region picker returns a city, which becomes the notices' location.
        a.findViewById(R.id.tv_address).performClick();
        Intent pick = next();
        // Built from the intent that the address tap started, so the picker receives whatever
        // extras the home gave it.
        BidAddressActivity p = Robolectric.buildActivity(BidAddressActivity.class, pick).setup().get();
        BidLabTestSupport.row(p.llLeft, "广东省").performClick();
        BidLabTestSupport.row(p.llRight, "广州市").performClick();
        // Choosing a city finishes the picker, and its result holds the city's region value rather
        // than its name.
        assertTrue(p.isFinishing());
        Intent result = Shadows.shadowOf(p).getResultIntent();
        assertEquals(BidLabTestSupport.regionValue("广州市"), result.getStringExtra("address_region"));
        // The two activities were built separately, so the picker's result is handed to the home's
        // onActivityResult by hand, under request code 1001.
        a.onActivityResult(1001, Activity.RESULT_OK, result);
        Backend.settle();
        assertEquals("广州市", a.mTvAddress.getText().toString());
        // The label shows the city name, while the third request's location carries the region
        // value.
        assertEquals(BidLabTestSupport.regionValue("广州市"), Backend.requests("/api/elastic/pub/bidding/list").get(2).fields.get("location"));
        NewHomeFragment.mLocation = "";
    }

    @Test
    public void theWinTabScrolledToTheBottomAsksForItsNextPage() throws Exception {
        // With 20 rows on page one and a total of 30, a second page exists.
        BiddingActivity a = openOnTwentyRows(500, "中标公告", 30);
        a.findViewById(R.id.tvBidWin).performClick();
        Backend.settle();
        // Content height minus viewport height is the largest scroll offset, so this scrolls to
        // the bottom.
        a.nsvBid.scrollTo(0, a.nsvBid.getChildAt(0).getMeasuredHeight() - a.nsvBid.getMeasuredHeight());
        Backend.settle();
        List<StandInServer.Recorded> asked = Backend.requests("/api/elastic/pub/bidding/list");
        // The last request is checked rather than a fixed index, because the tab switch and the
        // scroll each add one.
        assertEquals("2", asked.get(asked.size() - 1).fields.get("pageNum"));
        assertEquals("中标公告", asked.get(asked.size() - 1).fields.get("type"));
    }

    @Test
    public void aLeftRegionPickerKeepsThePageAndBackToTopReloadsPageOne() throws Exception {
        // A total of 60 allows pages 2 and 3.
        BiddingActivity a = openOnTwentyRows(600, "招标公告", 60);
        a.nsvBid.scrollTo(0, a.nsvBid.getChildAt(0).getMeasuredHeight() - a.nsvBid.getMeasuredHeight());
        Backend.settle();
        // Two pages of 20 rows each give 40 notices after the first scroll.
        assertEquals(40, a.mNoticeData.size());
        // Leaving the region picker without a region keeps the page counter.
        a.findViewById(R.id.tv_address).performClick();
        // A cancelled result with no data, as when the picker is left without choosing.
        a.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        a.nsvBid.scrollTo(0, a.nsvBid.getChildAt(0).getMeasuredHeight() - a.nsvBid.getMeasuredHeight());
        Backend.settle();
        List<StandInServer.Recorded> asked = Backend.requests("/api/elastic/pub/bidding/list");
        // The counter carried on from 2, so the next scroll asks for page 3.
        assertEquals("3", asked.get(asked.size() - 1).fields.get("pageNum"));
        // Back to top loads the list again from page 1.
        int before = asked.size();
        // before is the index of the first request made by this tap.
        a.tvBackToTop.performClick();
        Backend.settle();
        asked = Backend.requests("/api/elastic/pub/bidding/list");
        assertEquals("1", asked.get(before).fields.get("pageNum"));
    }

    @Test
    public void failedRequestsLeaveTheScreenUsable() {
        // An empty data folder: every request is answered with HTTP 404.
        StandInServer.dataDir = data.getRoot();
        // With no answer files in the folder, every request fails.
        BiddingActivity a = Robolectric.buildActivity(BiddingActivity.class).setup().get();
        Backend.settle();
        // The notices' loading dialog is closed.
        assertFalse(Utils.mLoadingDialog != null && Utils.mLoadingDialog.isShowing());
        // There is no headline, so a tap on the headline switcher opens nothing.
        a.findViewById(R.id.cts_news).performClick();
        // next() gives null because the tap started no activity.
        assertNull(next());
    }
}
