/*
 * Checks that the renewal record list asks again for a page whose load failed. It serves a first
 * page of 20 identical rows with a total of 60, then scrolls to the bottom and pulls up twice. The
 * first pull happens while the server directory is empty, so page 2 fails; the second happens with
 * the page served again. Three list requests must be recorded, and the third still asks for
 * pageNum 2, so a failed load does not move the page counter on.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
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

/**
 * The VIP renewal records, one page of 20 at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class VipRenewRecordActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        // Builds a JSON array of 20 rows, with a comma before every row but the first.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"monthCount\":\"12\",\"rechargeDate\":\"2024-01-01\",\"payAmount\":99.0,\"rechargeMode\":1}");
        }
        File pages = data.newFolder("pages");
        // A total of 60 against 20 rows loaded means more pages exist, so pulling up at the end
        // asks for another page.
        Backend.write(pages, "www.app.example/api/user/date/list.json", "{\"code\":200,\"total\":60,\"data\":[" + rows + "]}");
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = pages;
            VipRenewRecordActivity a = Robolectric.buildActivity(VipRenewRecordActivity.class).setup().get();
            Backend.settle();
            assertEquals(20, a.mVipRecData.size());
            a.mRvVipRec.scrollBy(0, 100000); // at the end of the list
            StandInServer.dataDir = data.newFolder("none"); // nothing answers: page 2 fails
            // Drags upward in the list while at its end; the drag helper is shared with
            // MyCollectActivityTest.
            MyCollectActivityTest.drag(a.mRvVipRec, 50, 250, 50, 10);
            Backend.settle();
            // The page is served again before the second pull, so that retry succeeds.
            StandInServer.dataDir = pages;
            MyCollectActivityTest.drag(a.mRvVipRec, 50, 250, 50, 10);
            Backend.settle();
        } finally {
            StandInServer.dataDir = saved;
        }
        List<StandInServer.Recorded> sent = Backend.requests("/www.app.example/api/user/date/list");
        assertEquals(3, sent.size());
        // Index 0 is page 1, index 1 the failed page 2, and index 2 the retry, which must still
        // ask for page 2.
        assertEquals("2", sent.get(2).fields.get("pageNum"));
    }
}
