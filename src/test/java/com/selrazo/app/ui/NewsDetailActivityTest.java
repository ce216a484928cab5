package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.InputDialogForFeedBack;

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

/** An article with its comments, annex and goods; collect and comment. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * Holds the dataDir found at setUp so that tearDown can restore it.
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

    NewsDetailActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("news_id", "n612");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, i).setup().get();
        Backend.settle();
        return a;
    }

    @Test
    public void articleShowsAndIsCollected() {
        NewsDetailActivity a = open();
        assertEquals("环境监测数据质量专项检查通报", a.tvNewsTitle.getText().toString());
        assertEquals("浏览 276", a.tvViewCount.getText().toString());
        assertEquals("评论(2)", a.tvComCount.getText().toString());
        assertEquals("12赞", a.tvPraCount.getText().toString());
        assertEquals(2, a.rvNewsComment.getAdapter().getItemCount());
        assertEquals("n612", Backend.requests("/api/elastic/pub/article/detail").get(0).fields.get("id"));

        a.imgNewsCol.performClick();
        Backend.settle();
        assertEquals("收藏成功", toast());
        assertEquals("n612", Backend.requests("/api/system/article/articleCollection").get(0).fields.get("articleId"));
    }

    @Test
    public void commentRules() {
        NewsDetailActivity a = open();
        // an empty comment is refused before sending
        a.findViewById(R.id.tvNewsComSub).performClick();
        Backend.settle();
        assertEquals("评论内容不能为空", toast());
        assertTrue(Backend.requests("/api/system/article/insertComment").isEmpty());

        a.etContent.setText("很有用的通报");
        a.findViewById(R.id.tvNewsComSub).performClick();
        Backend.settle();
        assertEquals("评论成功", toast());
        assertEquals("很有用的通报", Backend.requests("/api/system/article/insertComment").get(0).fields.get("comment"));
    }

    @Test
    public void commentDialogSurvivesRotation() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("news_id", "n612");
        ActivityController<NewsDetailActivity> c = Robolectric.buildActivity(NewsDetailActivity.class, i).setup();
        Backend.settle();
        // A touch down on the comment field opens InputDialogForFeedBack, which the fragment
        // manager holds under an empty tag.
        c.get().etNewsCom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Backend.settle();
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("") instanceof InputDialogForFeedBack);
        // rotating rebuilds the screen with the comment dialog open; it must not crash
        c.recreate();
        Backend.settle();
        assertNull(c.get().getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void deepLinkAndLoginGate() {
        // The logged-out state is set before the activity is built.
        GlobalVar.isLogin = false;
        Intent i = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("jcb://newsdetail/NewsDetailActivity?newsId=n612"));
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, i).setup().get();
        Backend.settle();
        assertEquals("n612", Backend.requests("/api/elastic/pub/article/detail").get(0).fields.get("id"));
        assertEquals("环境监测数据质量专项检查通报", a.tvNewsTitle.getText().toString());
        // logged out, collecting goes to login and sends nothing
        a.imgNewsCol.performClick();
        Backend.settle();
        assertTrue(Backend.requests("/api/system/article/articleCollection").isEmpty());
    }

    @Test
    public void refusedLikeIsTakenBack() {
        NewsDetailActivity a = open();
        // Switched only after the article has loaded, so both like requests find no answer in the
        // empty folder and count as refused.
        StandInServer.dataDir = data.getRoot();
        a.imgNewsPraise.performClick();
        // Zeroed between two clicks made in quick succession, so the second click is not taken as
        // a repeat of the first.
        Utils.lastClickTime = 0;
        a.rvNewsComment.getChildAt(0).findViewById(R.id.tvPriCount).performClick();
        Backend.settle();
        // Both likes are taken back: the article's flag returns to 0 and the first comment's count
        // reads 3 again.
        assertEquals(0, a.mNewsDetailPraise);
        assertEquals(3, a.mComData.get(0).getPraCount());
    }
}
