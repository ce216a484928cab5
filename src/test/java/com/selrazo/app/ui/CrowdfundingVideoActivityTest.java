/*
 * Runs the crowdfunding video screens against StandInServer with a user logged in by setUp: the
 * type tabs and video list, the swipe play list with a comment panel inside each video, a single
 * video's detail with follow and comments, and the followed-videos tab. Each test builds an
 * activity, settles its requests, then checks the shown texts, the recorded requests and the next
 * activity started from the application's queue. Screens are chained by building the next activity
 * from the intent the previous one started. Two tests use a taller screen so the comment rows are
 * laid out and can be read.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Crowdfunding test videos — the list by type, the swipe player, and a video's follow and comments. */
@RunWith(RobolectricTestRunner.class)
public class CrowdfundingVideoActivityTest {

    @Before
    public void setUp() {
        // Logs in through the global flags only and forgets requests made by earlier tests.
        Backend.start();
        server.StandInServer.clear();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
    }

    @Test
    @Config(qualifiers = "h1600dp") // tall enough for the comment rows to be laid out
    public void videoListOpensThePlayList() {
        CrowdfundingVideoActivity a = Robolectric.buildActivity(CrowdfundingVideoActivity.class).setup().get();
        Backend.settle();
        // texts walks the tab layout's views and collects their texts, so the titles are checked
        // whatever their order.
        List<String> tabs = texts(a.tabLayout, new ArrayList<>());
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("全部", "母婴用品", "食品安全")));
        assertTrue(texts(a.recyclerView, new ArrayList<>()).contains("30秒看懂保温杯检测"));

        // Position 1 is the second video; its id is passed in the extras as videoId.
        a.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getExtras().getString("videoId"));

        VideoPlayListActivity p = Robolectric.buildActivity(VideoPlayListActivity.class, next).setup().get();
        Backend.settle();
        // texts over the decor view gathers every text in the window, including the project title
        // and a supporter's line.
        List<String> shown = texts(p.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("儿童水杯塑化剂抱团测") && shown.contains("王女士支持50元"));

        // comments open in the video's own panel, the video list stays; a comment is sent from the panel
        View item = p.recyclerView.getChildAt(0);
        // iv_comment, recycler_view, et_comment, tv_release and iv_close are all looked up inside
        // this item, not in the activity.
        item.findViewById(R.id.iv_comment).performClick();
        Backend.settle();
        assertEquals(p.mAdapter, p.recyclerView.getAdapter());
        List<String> rows = texts(item.findViewById(R.id.recycler_view), new ArrayList<>());
        assertTrue(rows.toString(), rows.contains("什么时候出报告？"));
        ((TextView) item.findViewById(R.id.et_comment)).setText("期待检测报告");
        item.findViewById(R.id.tv_release).performClick();
        Backend.settle();
        // The typed text is sent in the comment field.
        assertEquals("期待检测报告", Backend.requests("/www.videoapp.example/api/live/video/comment/save").get(0).fields.get("comment"));
        ViewGroup commentList = item.findViewById(R.id.recycler_view);
        // A row taken before the close is checked again after it; isShown is false once any parent
        // is hidden, so hiding layout_comment hides the row and the input as well.
        View row = commentList.getChildAt(0);
        assertTrue(row.isShown());
        item.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, item.findViewById(R.id.layout_comment).getVisibility());
        assertFalse(row.isShown()); // the panel's rows go with it
        assertFalse(item.findViewById(R.id.et_comment).isShown());
    }

    @Test
    public void playListOpenedWithoutAVideoShowsTheList() {
        // With no video id given, the play list still fills mVideoList from the server.
        VideoPlayListActivity.openActivity(Robolectric.buildActivity(CrowdfundingVideoActivity.class).setup().get());
        Backend.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayListActivity p = Robolectric.buildActivity(VideoPlayListActivity.class, next).setup().get();
        Backend.settle();
        assertTrue(p.mVideoList.size() > 0);
    }

    @Test
    @Config(qualifiers = "h1600dp") // tall enough for the comment rows to be laid out
    public void detailFollowAndComments() {
        Bundle b = new Bundle();
        b.putString("videoId", "7001");
        // The video id goes in through a Bundle of extras.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CrowdfundingVideoDetailActivity.class).putExtras(b);
        CrowdfundingVideoDetailActivity d = Robolectric.buildActivity(CrowdfundingVideoDetailActivity.class, in).setup().get();
        Backend.settle();
        assertEquals("教你辨别劣质儿童水杯", d.tv_video_title.getText().toString());

        // follow: the count goes up at once and the follow is sent
        d.cb_attention.setPressed(true);
        d.cb_attention.performClick();
        Backend.settle();
        assertEquals("37", d.tv_attention_number.getText().toString());
        assertEquals("7001", Backend.requests("/www.host.example/api/live/video/follow").get(0).fields.get("videoId"));

        // comments open with the list; an empty comment is refused, a typed one is sent
        d.iv_comment.performClick();
        Backend.settle();
        assertEquals(2, d.mCommentAdapter.getItemCount());
        List<String> rows = texts(d.findViewById(R.id.recycler_view), new ArrayList<>());
        assertTrue(rows.toString(), rows.contains("2026-12-10")); // a row's time: over a day ago shows its date
        d.findViewById(R.id.tv_release).performClick();
        Backend.settle();
        assertEquals("请输入评论内容", toast());
        d.et_comment.setText("期待检测报告");
        d.findViewById(R.id.tv_release).performClick();
        Backend.settle();
        // The typed text is sent to the detail screen's save endpoint in the comment field.
        assertEquals("期待检测报告", Backend.requests("/www.host.example/api/live/video/comment/save").get(0).fields.get("comment"));
    }

    @Test
    public void followedVideoOpensItsDetail() {
        MyAttentionListActivity a = Robolectric.buildActivity(MyAttentionListActivity.class).setup().get();
        // setCurrentItem(2, false) switches to the third page without a smooth scroll, and settle
        // lets its list load.
        a.viewPager.setCurrentItem(2, false);
        Backend.settle();
        com.selrazo.app.fragment.AttentionVideoFragment f = (com.selrazo.app.fragment.AttentionVideoFragment)
                ((androidx.fragment.app.FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(2);
        assertTrue(texts(f.recycler_view, new ArrayList<>()).contains("教你辨别劣质儿童水杯"));
        // Position 0 is the first followed video; its detail opens with videoId 7001 in the
        // extras.
        f.recycler_view.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrowdfundingVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getExtras().getString("videoId"));
    }
}
