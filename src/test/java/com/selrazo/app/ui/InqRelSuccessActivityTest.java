/*
 * Checks paging in the recommended-goods grid shown after an inquiry is released. A test-written
 * recommend answer with 30 goods and a total of 45 fills the first page, and scrolling the outer
 * scroll view to its bottom requests page 2. The same file answers both pages, so the list ends
 * with 30 + 30 = 60 goods.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;

import com.selrazo.app.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import server.StandInServer;

/** The screen after an inquiry is released, with its paged grid of recommended goods. */
@RunWith(RobolectricTestRunner.class)
public class InqRelSuccessActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        // Starts from the shared logged-in state of the inquiry tests.
        InqTestSupport.start(true);
    }

    @Test
    public void theGridScrolledToTheBottomLoadsTheNextPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            // Builds 30 product rows with ids 2100 to 2129, all for org 501, with a comma before
            // every row but the first.
            rows.append(i == 0 ? "" : ",").append("{\"type\":1,\"productBean\":{\"id\":\"").append(2100 + i)
                    .append("\",\"orgId\":\"501\",\"productName\":\"检测").append(i).append("\",\"itemPrice\":1.0}}");
        }
        File saved = StandInServer.dataDir;
        StandInServer.dataDir = data.getRoot();
        try {
            Backend.write(data.getRoot(), "www.shop-api.example/api/elastic/app/recommend.json", "{\"code\":200,\"total\":45,\"data\":[" + rows + "]}");
            InqRelSuccessActivity a = Robolectric.buildActivity(InqRelSuccessActivity.class).setup().get();
            Backend.settle();
            // The child's height minus the view's height is the largest scroll offset, which
            // brings the bottom of the content into view.
            a.nsvInqSuc.scrollTo(0, a.nsvInqSuc.getChildAt(0).getMeasuredHeight() - a.nsvInqSuc.getMeasuredHeight());
            Backend.settle();
            List<StandInServer.Recorded> asked = Backend.requests("www.shop-api.example/api/elastic/app/recommend");
            // The last recorded recommend request is the one the scroll sent, asking for page 2.
            assertEquals("2", asked.get(asked.size() - 1).fields.get("pageNum"));
            assertEquals(60, a.mGoodsData.size());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
