package com.selrazo.app.ui;

import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.fragment.VideoVideoFragment;
import com.selrazo.app.utils.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The video tab lists videos by type; a title opens the video with its comments; like. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        server.StandInServer.clear();
        // Sets the login flags directly instead of going through a login screen.
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
    }

    @Test
    public void videoListThenDetail() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("live_banner", "live_banner");
        VideoActivity a = Robolectric.buildActivity(VideoActivity.class, in).setup().get();
        Backend.settle();
        VideoVideoFragment f = a.mFmVideoVideo;
        List<String> types = texts(f.llVideoType, new ArrayList<>());
        // containsAll is used so extra types or their order do not matter.
        assertTrue(types.toString(), types.containsAll(java.util.Arrays.asList("全部", "检测科普", "仪器操作")));
        List<String> shown = texts(f.rvVideo, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("一分钟了解水质检测"));

        // Tapping the first row's title starts the detail page with that video's id.
        f.rvVideo.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvVideoTitle).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("video_id"));

        VideoDetailActivity d = Robolectric.buildActivity(VideoDetailActivity.class, next).setup().get();
        Backend.settle();
        assertEquals("一分钟了解水质检测", d.tvVDetailTitle.getText().toString());
        // The detail page asks for comments of the same id it was given.
        assertEquals("301", Backend.requests("/api/live/pub/video/comment/list").get(0).fields.get("videoId"));
        List<String> page = texts(d.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(page.toString(), page.contains("讲得很清楚，收藏了。"));
    }

    @Test
    public void pushLinkWithoutBannerShowsVideos() {
        // A view intent carrying msgId and no live_banner extra.
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://video/VideoActivity?msgId=m7"));
        VideoActivity a = Robolectric.buildActivity(VideoActivity.class, in).setup().get();
        Backend.settle();
        assertTrue(a.mFmVideoVideo.isAdded());
        // The push message id from the link is reported back to the server.
        assertEquals("m7", Backend.requests("/api/user/pub/manager/push/callback").get(0).fields.get("msgId"));
    }
}
