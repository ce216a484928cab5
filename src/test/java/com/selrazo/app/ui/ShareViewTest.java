/*
 * Opens the video detail screen for video 12 and drives its share dialog in two cases: the WeChat
 * friends entry on a device without WeChat, and copying the share link. Before each test, setUp
 * clears recorded requests and logs in. video() then builds the screen and waits on
 * Backend.settle(). Each test asserts on the dialog, the clipboard and the requests recorded for
 * the share-count path.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.FinalUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Sharing a video from its detail screen through the common share sheet
 * (BaseActivity.shareView). WeChat itself is not on the device: the served SDK refuses the request
 * and the app carries on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareViewTest {

    /**
     * The Robolectric application, used as the intent's context and to reach the clipboard
     * service.
     */
    Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Clearing here makes Backend.requests return only this test's calls, so the share counts
        // below start from zero.
        StandInServer.clear();
        LoginActivityTest.loggedIn();
    }

    VideoDetailActivity video() {
        // The detail screen gets its id, title and video address from these extras. The id 12 is
        // what later appears as videoId in the share request and as the id parameter of the copied
        // link.
        Intent i = new Intent(app, VideoDetailActivity.class)
                .putExtra("video_id", "12")
                .putExtra("video_title", "实验室安全操作规范")
                .putExtra("video_url", "https://video.app.example/12.mp4");
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, i).setup().get();
        // Lets the screen's start-up requests finish before the test clicks anything.
        Backend.settle();
        return a;
    }

    @Test
    public void shareToWeChatFriends_withoutWeChatInstalled() {
        VideoDetailActivity a = video();
        a.findViewById(R.id.imgNewsShare).performClick();
        assertTrue(a.mShareDialog.isShowing());
        // The picture-share entry is hidden when the dialog is opened for a video.
        assertEquals(View.GONE, a.mShareDialog.findViewById(R.id.tv_ser_detail_share_pic).getVisibility());

        a.mShareDialog.findViewById(R.id.tv_ser_detail_share_wechat).performClick();
        Backend.settle();
        // The SDK reports WeChat as missing, yet the dialog still closes, the share is counted
        // with videoId 12 and the screen does not finish.
        assertFalse(FinalUtils.wx_api.isWXAppInstalled());
        assertFalse(a.mShareDialog.isShowing());
        assertEquals("12", Backend.requests("/api/live/pub/video/share").get(0).fields.get("videoId"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void copyLink_countsTheShare() {
        VideoDetailActivity a = video();
        a.findViewById(R.id.imgNewsShare).performClick();
        a.mShareDialog.findViewById(R.id.tv_ser_detail_share_link).performClick();
        Backend.settle();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the prefix is checked: the mobile share page for id 12, then an extinfo parameter
        // whose value is left open.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://mobile.app-server.example/#/share/video?id=12&extinfo="));
        assertEquals(1, Backend.requests("/api/live/pub/video/share").size());

        // an empty link copies nothing and counts nothing
        a.shareView(1, "", "t", "d", null);
        // The dialog is reached again through mShareDialog after shareView. Comparing with 1
        // rather than 0 keeps the earlier copy in the tally.
        a.mShareDialog.findViewById(R.id.tv_ser_detail_share_link).performClick();
        Backend.settle();
        assertEquals(1, Backend.requests("/api/live/pub/video/share").size());
    }
}
