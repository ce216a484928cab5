package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import server.StandInServer;

/** A like needs login; comments must not be empty. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * Holds the data directory that setUp saw, so tearDown can restore it after tests that swap
     * it.
     */
    public File savedDataDir;

    @Before
    public void setUp() {
        Backend.start();
        server.StandInServer.clear();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        savedDataDir = StandInServer.dataDir;
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = savedDataDir;
    }

    VideoDetailActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", "301");
        VideoDetailActivity d = Robolectric.buildActivity(VideoDetailActivity.class, i).setup().get();
        Backend.settle();
        return d;
    }

    @Test
    public void likeNeedsLogin() {
        GlobalVar.isLogin = false;
        VideoDetailActivity d = open();
        // Logged out, a tap on like sends no request.
        d.imgNewsPraise.performClick();
        Backend.settle();
        assertTrue(Backend.requests("/www.app-server.example/api/live/video/like").isEmpty());

        GlobalVar.isLogin = true;
        String before = d.tvPraCount.getText().toString();
        d.imgNewsPraise.performClick();
        Backend.settle();
        // Once logged in, the tap changes the shown count and sends the like for video 301.
        assertNotEquals(before, d.tvPraCount.getText().toString());
        assertEquals("301", Backend.requests("/www.app-server.example/api/live/video/like").get(0).fields.get("videoId"));
    }

    @Test
    public void commentMustNotBeEmpty() {
        VideoDetailActivity d = open();
        d.findViewById(R.id.tvNewsComSub).performClick();
        Backend.settle();
        assertEquals("评论内容不能为空", toast());
        assertTrue(Backend.requests("/api/live/video/comment/save").isEmpty());

        d.etContent.setText("浊度用浊度计测");
        d.findViewById(R.id.tvNewsComSub).performClick();
        Backend.settle();
        assertEquals("评论成功", toast());
        assertEquals("浊度用浊度计测", Backend.requests("/api/live/video/comment/save").get(0).fields.get("comment"));
    }

    @Test
    public void backFromASecondVideoLikesTheFirst() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", "301");
        ActivityController<VideoDetailActivity> first = Robolectric.buildActivity(VideoDetailActivity.class, i).setup();
        Backend.settle();
        // The first page is paused while a second page, for video 302, is opened and then paused,
        // and the first is resumed.
        first.pause();
        Intent j = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("video_id", "302");
        ActivityController<VideoDetailActivity> second = Robolectric.buildActivity(VideoDetailActivity.class, j).setup();
        Backend.settle();
        second.pause();
        first.resume();
        // Clears the requests from both page loads so get(0) below is the like itself.
        StandInServer.clear();
        first.get().imgNewsPraise.performClick();
        Backend.settle();
        // The like goes out for the resumed page's video (301), not the one opened last.
        assertEquals("301", Backend.requests("/api/live/video/like").get(0).fields.get("videoId"));
    }

    @Test
    public void refusedLikeIsTakenBack() {
        VideoDetailActivity d = open();
        String before = d.tvPraCount.getText().toString();
        // With the empty folder as data, the like request fails, and the shown count must go back
        // to its earlier value.
        StandInServer.dataDir = data.getRoot();
        d.imgNewsPraise.performClick();
        Backend.settle();
        assertEquals(before, d.tvPraCount.getText().toString());
    }

    @Test
    public void failedCommentIsReported() {
        VideoDetailActivity d = open();
        // The comment request fails against the empty folder and a failure toast is shown.
        StandInServer.dataDir = data.getRoot();
        d.etContent.setText("浊度用浊度计测");
        d.findViewById(R.id.tvNewsComSub).performClick();
        Backend.settle();
        assertEquals("评论失败", toast());
    }
}
