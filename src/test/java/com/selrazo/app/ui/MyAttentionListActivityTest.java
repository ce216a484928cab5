/*
 * Reaches MyAttentionListActivity by the path a user takes: fromMineTab launches MainActivity with
 * the new menu, selects the new mine tab, clicks its attention entry and returns whatever intent
 * that started, which is the login screen when logged out. The tests then read the pager's first
 * two pages, the self-protection follows and the followed projects, straight from the
 * ViewPagerAdapter, and drive their lists with clicks and with the drag helper from
 * MyCollectActivityTest. Two tests swap StandInServer.dataDir for a temporary folder to make
 * chosen requests fail, and restore it afterwards so later requests get the normal answers.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.fragment.AttentionProjectFragment;
import com.selrazo.app.fragment.AttentionSelfProtectionRightFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import server.StandInServer;

/**
 * 我关注的 from the mine tab; unfollowing a self-protection item; refreshing and unfollowing the followed projects.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionListActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Every test starts logged in; the logged-out test changes isLogin only after this runs.
     */
    @Before
    public void loggedIn() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "token-1";
        StandInServer.clear();
    }

    /**
     * Static so other tests can reuse it; isVersionNew must be written before MainActivity is
     * built, because navigation_mine_new belongs to the new menu.
     */
    static Intent fromMineTab() {
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine_new);
        Backend.settle();
        // mNewMineFragment has a view only once the tab is selected, which is why settle runs in
        // between.
        main.mNewMineFragment.getView().findViewById(R.id.layout_attention).performClick();
        Backend.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsMyFollowsAndUnfollowsAnItem() {
        Intent open = fromMineTab();
        assertEquals(MyAttentionListActivity.class.getName(), open.getComponent().getClassName());
        MyAttentionListActivity page = Robolectric.buildActivity(MyAttentionListActivity.class, open).setup().get();
        Backend.settle();
        assertEquals(3, page.tabLayout.getTabCount());
        assertEquals("自行维权项目", page.tabLayout.getTabAt(0).getText().toString());
        assertEquals("视频", page.tabLayout.getTabAt(2).getText().toString());

        // getItem returns the fragment for that page position, so its fields can be read directly.
        AttentionSelfProtectionRightFragment follows = (AttentionSelfProtectionRightFragment) ((com.selrazo.app.adapter.ViewPagerAdapter) page.viewPager.getAdapter()).getItem(0);
        RecyclerView list = follows.recycler_view;
        // getChildCount counts the rows laid out, two here, so both follows are on screen.
        assertEquals(2, list.getChildCount());
        assertEquals("草莓味风味发酵乳", ((TextView) list.getChildAt(1).findViewById(R.id.tv_project_name)).getText().toString());

        // Unfollowing the first row sends its id, 301, and drops it from mAllDataList; the
        // remaining row moves up to position 0.
        list.getChildAt(0).findViewById(R.id.tv_cancel_attention).performClick();
        Backend.settle();
        List<StandInServer.Recorded> sent = Backend.requests("/www.service-host.example/api/alltest/rights/protection/star");
        assertEquals("301", sent.get(0).fields.get("id"));
        assertEquals(1, follows.mAllDataList.size());
        assertEquals("草莓味风味发酵乳", ((TextView) list.getChildAt(0).findViewById(R.id.tv_project_name)).getText().toString());

        // the last one gone: the empty view and the recommendations show
        list.getChildAt(0).findViewById(R.id.tv_cancel_attention).performClick();
        Backend.settle();
        // The second unfollow is the second recorded star request, with id 302; the list is then
        // empty, so the empty layout and three recommendations show.
        assertEquals("302", Backend.requests("/www.service-host.example/api/alltest/rights/protection/star").get(1).fields.get("id"));
        assertEquals(View.VISIBLE, follows.layout_empty.getVisibility());
        assertEquals(View.VISIBLE, follows.tv_recommended_title.getVisibility());
        assertEquals(3, follows.recommendation_project_recyclerView.getAdapter().getItemCount());

        // the other tabs load the followed projects and videos
        assertEquals(1, Backend.requests("/www.testplatform.example/api/alltest/test/star/my/list").size());
        assertEquals(1, Backend.requests("/api/live/video/user/follow/list").size());

        // 抱团测项目: pulling its list down refreshes it; 取消关注 empties it and the recommendations show
        AttentionProjectFragment projects = (AttentionProjectFragment) ((com.selrazo.app.adapter.ViewPagerAdapter) page.viewPager.getAdapter()).getItem(1);
        // Dragging down the page from y 10 to y 400 is a pull-down refresh, which asks for the
        // project list a second time.
        MyCollectActivityTest.drag(projects.getView(), 50, 10, 50, 400);
        Backend.settle();
        assertEquals(2, Backend.requests("/www.testplatform.example/api/alltest/test/star/my/list").size());
        TextView cancel = projects.recycler_view.getChildAt(0).findViewById(R.id.tv_cancel_attention);
        assertEquals("取消关注", cancel.getText().toString());
        cancel.performClick();
        Backend.settle();
        // The project unfollow sends id 5001 to the test star endpoint; with its only row gone the
        // empty layout and the recommendations show.
        assertEquals("5001", Backend.requests("/www.testplatform.example/api/alltest/test/star").get(0).fields.get("id"));
        assertEquals(View.VISIBLE, projects.layout_empty.getVisibility());
        assertEquals(View.VISIBLE, projects.tv_recommended_title.getVisibility());
    }

    @Test
    public void aFailedUnfollowBringsTheRowBack() throws Exception {
        MyAttentionListActivity page = Robolectric.buildActivity(MyAttentionListActivity.class, fromMineTab()).setup().get();
        Backend.settle();
        AttentionSelfProtectionRightFragment follows = (AttentionSelfProtectionRightFragment) ((com.selrazo.app.adapter.ViewPagerAdapter) page.viewPager.getAdapter()).getItem(0);
        AttentionProjectFragment projects = (AttentionProjectFragment) ((com.selrazo.app.adapter.ViewPagerAdapter) page.viewPager.getAdapter()).getItem(1);
        File saved = StandInServer.dataDir;
        try {
            // the lists still answer, the unfollow requests fail
            for (String list : new String[]{"www.service-host.example/api/alltest/rights/protection/star/my/list.json", "www.testplatform.example/api/alltest/test/star/my/list.json"}) {
                // Each list answer is copied from the saved directory into the temporary one as
                // UTF-8, so only the unfollow endpoints lack an answer.
                Backend.write(data.getRoot(), list, new String(Files.readAllBytes(new File(saved, list).toPath()), "UTF-8"));
            }
            StandInServer.dataDir = data.getRoot();
            follows.recycler_view.getChildAt(0).findViewById(R.id.tv_cancel_attention).performClick();
            Backend.settle();
            // A failed unfollow keeps both rows: the count stays 2.
            assertEquals(2, follows.mAllDataList.size());
            projects.recycler_view.getChildAt(0).findViewById(R.id.tv_cancel_attention).performClick();
            Backend.settle();
            // The project page keeps its one row and its empty layout stays gone.
            assertEquals(1, projects.mAllDataList.size());
            assertEquals(View.GONE, projects.layout_empty.getVisibility());
        } finally {
            // Restored in finally so an assertion failure cannot leave later requests without
            // answers.
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() {
        MyAttentionListActivity page = Robolectric.buildActivity(MyAttentionListActivity.class, fromMineTab()).setup().get();
        Backend.settle();
        AttentionSelfProtectionRightFragment follows = (AttentionSelfProtectionRightFragment) ((com.selrazo.app.adapter.ViewPagerAdapter) page.viewPager.getAdapter()).getItem(0);
        ((View) follows.recycler_view.getParent().getParent()).scrollBy(0, 10000); // at the end of the list
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot(); // nothing answers: page 2 fails
            // An upward drag from y 250 to y 10 asks for page 2, which fails.
            MyCollectActivityTest.drag(follows.getView(), 50, 250, 50, 10);
            Backend.settle();
        } finally {
            StandInServer.dataDir = saved;
        }
        // The same drag with answers restored asks for page 2 again: three requests in all, page
        // 1, the failed page 2 and the retried page 2, so a failure does not move the page number
        // on.
        MyCollectActivityTest.drag(follows.getView(), 50, 250, 50, 10);
        Backend.settle();
        List<StandInServer.Recorded> pages = Backend.requests("/www.service-host.example/api/alltest/rights/protection/star/my/list");
        assertEquals(3, pages.size());
        assertEquals("2", pages.get(2).fields.get("pageNum"));
    }

    @Test
    public void loggedOutTheEntryOpensTheLogin() {
        // Logged out before the entry is clicked, so it starts LoginActivity with login_from mine
        // instead of the list.
        GlobalVar.isLogin = false;
        Intent open = fromMineTab();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("mine", open.getStringExtra("login_from"));
    }
}
