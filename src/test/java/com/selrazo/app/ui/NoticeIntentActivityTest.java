/*
 * Checks NoticeIntentActivity. It reads ID and dataType from a jcb push link and asks the status
 * endpoint, sending ID as testId. On an answer it starts CrowdfundingDetailsActivity with testId,
 * dataType and isFromPush, then finishes itself. A failed status request shows a load-error toast
 * and finishes the screen. An intent with no link sends nothing and leaves the screen open.
 * CrowdfundingTestSupport.start begins each test, and reset cleans up after it.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.CrowdfundingTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.selrazo.app.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StandInServer;

/**
 * A push link jcb://noticeintent/NoticeIntentActivity?ID=..&dataType=.. opens the project
 * screen its current status calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeIntentActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @After
    public void leaveNoTrace() {
        // Runs after every test, failing ones included, so state set by
        // CrowdfundingTestSupport.start does not reach later tests.
        CrowdfundingTestSupport.reset();
    }

    @Test
    public void pushLinkOpensTheProject() {
        CrowdfundingTestSupport.start(true);
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://noticeintent/NoticeIntentActivity?ID=7001&dataType=2"));
        NoticeIntentActivity a = Robolectric.buildActivity(NoticeIntentActivity.class, push).setup().get();
        Backend.settle();
        // The link's ID goes out as the testId query parameter rather than a form field.
        assertEquals("7001", Backend.requests("/www.testplatform.example/api/alltest/pub/test/status").get(0).query.get("testId"));
        Intent detail = next();
        assertEquals(CrowdfundingDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra("testId"));
        assertEquals("2", detail.getStringExtra("dataType"));
        // isFromPush is set on this route, and the detail screen then marks the push message read.
        assertTrue(detail.getBooleanExtra("isFromPush", false));
        assertTrue(a.isFinishing());

        // the detail marks the push message read
        Robolectric.buildActivity(CrowdfundingDetailsActivity.class, detail).setup();
        Backend.settle();
        // The detail screen forwards the link's dataType unchanged to the message-read endpoint.
        assertEquals("2", Backend.requests("/www.app-site.example/api/alltest/pub/message/read").get(0).fields.get("dataType"));
    }

    @Test
    public void aFailedStatusRequestClosesTheScreen() {
        CrowdfundingTestSupport.start(true);
        File saved = StandInServer.dataDir;
        // The empty temporary folder has no status answer, so the request fails and the error path
        // runs.
        StandInServer.dataDir = data.getRoot();
        try {
            Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://noticeintent/NoticeIntentActivity?ID=7001&dataType=2"));
            NoticeIntentActivity a = Robolectric.buildActivity(NoticeIntentActivity.class, push).setup().get();
            Backend.settle();
            assertEquals("加载异常，请稍后重试", Backend.toast());
            assertTrue(a.isFinishing());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void withoutALinkNothingIsAsked() {
        CrowdfundingTestSupport.start(true);
        NoticeIntentActivity a = Robolectric.buildActivity(NoticeIntentActivity.class, new Intent()).setup().get();
        Backend.settle();
        assertTrue(Backend.requests("/api/alltest/pub/test/status").isEmpty());
        assertNull(next());
        // Without a link the activity starts no request and does not finish itself.
        assertFalse(a.isFinishing());
    }
}
