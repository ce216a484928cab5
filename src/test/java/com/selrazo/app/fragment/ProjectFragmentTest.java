/*
 * Robolectric tests for the project tab of MainActivity with the isVersionNew flag on. Each test
 * reaches the tab through the bottom navigation, then compares the two result pages with the
 * search requests recorded by StandInServer. The first page sends testStatus 1 and the second
 * sends testStatus 2, and the rows their RecyclerViews lay out must match. lastSearch picks the
 * latest recorded query for one status. Tests that need other server answers point
 * StandInServer.dataDir at the temporary folder and put the shared folder back in finally, and
 * CrowdfundingTestSupport.start runs before each test while reset runs after it.
 */
package com.selrazo.app.fragment;

import static com.selrazo.app.ui.CrowdfundingTestSupport.next;
import static com.selrazo.app.ui.CrowdfundingTestSupport.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.ui.ConfirmReleaseCrowdfundingActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.CrowdfundingTestSupport;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.ProjectReviewDetailsActivity;
import com.selrazo.app.utils.NoFastClickUtils;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The new-version tab “项目” lists crowdfunding projects, in progress and completed, by category.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFragmentTest {

    /**
     * Runs after every test, whether it passed or not, and pairs with the
     * CrowdfundingTestSupport.start call in openTab.
     */
    @After
    public void leaveNoTrace() {
        CrowdfundingTestSupport.reset();
    }

    /**
     * A fresh folder for each test; tests that change server answers write their JSON files here
     * and point StandInServer.dataDir at it.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Set in openTab; fragment is the instance MainActivity holds in mProjectFragment once the
     * project item has been selected.
     */
    MainActivity main;
    ProjectFragment fragment;

    /**
     * The isVersionNew flag is stored before MainActivity is built so that it is already in place
     * during the activity's setup. Backend.settle follows both the build and the tab switch, and
     * only then is the fragment read.
     */
    @Before
    public void openTab() {
        CrowdfundingTestSupport.start(false);
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_project);
        Backend.settle();
        fragment = main.mProjectFragment;
    }

    /** The last search of the in-progress (1) or completed (2) page. */
    static Map<String, String> lastSearch(String testStatus) {
        Map<String, String> last = null;
        for (StandInServer.Recorded r : Backend.requests("/www.app-host.example/api/alltest/pub/test/search")) {
            if (testStatus.equals(r.query.get("testStatus"))) {
                last = r.query;
            }
        }
        return last;
    }

    @Test
    public void browsesInProgressAndCompletedByCategory() {
        ProjectResultFragment inProgress = fragment.searchProjectResultFragment1;
        RecyclerView rows = inProgress.recyclerView;
        // getChildCount counts rows laid out in the RecyclerView, not adapter items, so rows off
        // screen would not be counted.
        assertEquals(3, rows.getChildCount());
        assertEquals("儿童保温杯不锈钢材质抽检", rowText(rows, 0, R.id.tv_title));
        assertEquals("众筹中", rowText(rows, 0, R.id.tv_state));
        assertEquals("已出报告", rowText(rows, 2, R.id.tv_state));
        // The opening search for status 1 sends buildProjectType as an empty string, and it does
        // so while tab 0, 全部, is selected.
        assertEquals("", lastSearch("1").get("buildProjectType"));
        assertEquals("全部", ((android.widget.TextView) inProgress.tabLayout.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("食品", ((android.widget.TextView) inProgress.tabLayout.getTabAt(1).getCustomView()).getText().toString());

        // a category tab filters by its type id
        inProgress.tabLayout.getTabAt(1).select();
        Backend.settle();
        assertEquals("1", lastSearch("1").get("buildProjectType"));
        assertEquals("1", lastSearch("1").get("pageNum"));

        // the completed tab asks for status 2 and shows the fee and support figures
        fragment.tabLayout.getTabAt(1).select();
        Backend.settle();
        assertEquals("1", lastSearch("2").get("pageNum"));
        RecyclerView done = fragment.searchProjectResultFragment2.recyclerView;
        assertEquals("3000", rowText(done, 0, R.id.tv_info_fee));
        assertEquals("42", rowText(done, 0, R.id.tv_info_support));

        // a project in progress opens its detail
        rows.getChildAt(0).performClick();
        Intent detail = next();
        assertEquals(CrowdfundingDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra("testId"));
        assertEquals("3", detail.getStringExtra("status"));
    }

    @Test
    public void categoryPopupSelectsTheTab() {
        // cb_open opens the category popup, which is kept in mPopWindow; the grid's adapter is
        // counted only after Backend.settle.
        ProjectResultFragment inProgress = fragment.searchProjectResultFragment1;
        inProgress.cb_open.performClick();
        PopupWindow popup = inProgress.mPopWindow;
        RecyclerView grid = popup.getContentView().findViewById(R.id.recycler_view);
        Backend.settle();
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("全部分类", rowText(grid, 0, R.id.tv_content));
        assertEquals("母婴", rowText(grid, 2, R.id.tv_content));

        // Grid position 2 leads to tab position 2 and buildProjectType 2, so in this data grid
        // positions, tab positions and type ids line up; the popup is dismissed after the pick.
        grid.getChildAt(2).performClick();
        Backend.settle();
        assertEquals(2, inProgress.tabLayout.getSelectedTabPosition());
        assertEquals("2", lastSearch("1").get("buildProjectType"));
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void statusDecidesTheScreenAndFastTapsCount() {
        ProjectResultFragment inProgress = fragment.searchProjectResultFragment1;
        // The beans are changed in this list without notifying the adapter, so the assertions
        // depend on a click reading the row's bean at click time.
        List<HomeFundingProjectBean.HomeFundingProjectDataBean> data = inProgress.searchProjectResultAdapter.getAllData();
        RecyclerView rows = inProgress.recyclerView;

        // status 4 (检测中) opens the second detail screen
        rows.getChildAt(1).performClick();
        assertEquals(CrowdfundingDetail2Activity.class.getName(), next().getComponent().getClassName());
        // a second tap within 500 ms is dropped
        rows.getChildAt(0).performClick();
        assertNull(next());

        // Pairs status with the expected screen: 2 opens ConfirmReleaseCrowdfundingActivity, 0
        // opens ProjectReviewDetailsActivity and 1 opens nothing, which is why the intent is
        // compared through null.
        int[] status = {2, 0, 1};
        String[] screen = {ConfirmReleaseCrowdfundingActivity.class.getName(), ProjectReviewDetailsActivity.class.getName(), null};
        for (int i = 0; i < status.length; i++) {
            // Moving lastClickTime 600 ms into the past puts the previous tap outside the 500 ms
            // window, so this tap counts.
            NoFastClickUtils.lastClickTime -= 600;
            data.get(0).setStatus(status[i]);
            rows.getChildAt(0).performClick();
            Intent opened = next();
            assertEquals(screen[i], opened == null ? null : opened.getComponent().getClassName());
        }
        // a row without testId opens nothing
        NoFastClickUtils.lastClickTime -= 600;
        data.get(0).setStatus(3);
        // Even with status 3, which opened the details in the first test, an empty testId stops
        // the row from opening anything.
        data.get(0).setTestId("");
        rows.getChildAt(0).performClick();
        assertNull(next());
    }

    /** Scrolls a result page to its end and pulls it up past the footer: load more. */
    static void pullUp(ProjectResultFragment page) {
        android.view.ViewGroup inner = page.mHomeView.findViewById(R.id.smartRefreshLayout);
        for (int i = 0; i < inner.getChildCount(); i++) {
            if (inner.getChildAt(i) instanceof androidx.core.widget.NestedScrollView) {
                androidx.core.widget.NestedScrollView nsv = (androidx.core.widget.NestedScrollView) inner.getChildAt(i);
                nsv.scrollTo(0, nsv.getChildAt(0).getHeight());
            }
        }
        int h = page.smartRefreshLayout.getHeight();
        com.selrazo.app.ui.MyCollectActivityTest.drag(page.smartRefreshLayout, 50, h - 10, 50, 10);
        Backend.settle();
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() throws Exception {
        // Holds the shared data folder so that finally can restore it even when an assertion
        // fails.
        File saved = StandInServer.dataDir;
        try {
            String path = "www.app-host.example/api/alltest/pub/test/search.json";
            // Copies the shared search answer with total set to 3; put returns the same
            // JSONObject, which is why toString can be chained.
            JSONObject page = new JSONObject(new String(Files.readAllBytes(new File(saved, path).toPath()), StandardCharsets.UTF_8));
            Backend.write(data.getRoot(), path, page.put("total", 3).toString());
            StandInServer.dataDir = data.getRoot();
            ProjectResultFragment inProgress = fragment.searchProjectResultFragment1;
            // Selecting a category tab sends a fresh page-1 search, which now reads the copied
            // answer and fills three items.
            inProgress.tabLayout.getTabAt(1).select();
            Backend.settle();
            assertEquals(3, inProgress.searchProjectResultAdapter.getItemCount());

            // page 2 fails on the server, then the user pulls up once more
            StandInServer.dataDir = data.newFolder();
            pullUp(inProgress);
            assertEquals("2", lastSearch("1").get("pageNum"));
            StandInServer.dataDir = data.getRoot();
            // Counting the requests before the second pull shows that it sends exactly one search,
            // again for page 2, so the failed page is not skipped. The three copied rows are then
            // added to the first three, giving 6 items.
            int sent = Backend.requests("/www.app-host.example/api/alltest/pub/test/search").size();
            pullUp(inProgress);
            assertEquals(sent + 1, Backend.requests("/www.app-host.example/api/alltest/pub/test/search").size());
            assertEquals("2", lastSearch("1").get("pageNum"));
            assertEquals(6, inProgress.searchProjectResultAdapter.getItemCount());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void afterTheActivityIsRecreatedTheCompletedTabStillLoads() {
        // Uses its own ActivityController so that recreate can be called; the MainActivity built
        // in openTab is left as it is.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        ((BottomNavigationView) c.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_project);
        Backend.settle();
        // After recreate, c.get() returns the new activity, and the project item has to be
        // selected on that instance before its fragment is read.
        c.recreate();
        Backend.settle();
        ((BottomNavigationView) c.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_project);
        Backend.settle();
        ProjectFragment shown = c.get().mProjectFragment;
        shown.tabLayout.getTabAt(1).select();
        Backend.settle();
        // The completed page of the fragment held by the recreated activity must still load,
        // showing 42 as the first row's support figure.
        assertEquals("42", rowText(shown.searchProjectResultFragment2.recyclerView, 0, R.id.tv_info_support));
    }

    /** A result page whose activity is recreated (a rotation) hangs on the new activity, status bar set up. */
    @Test
    public void aRecreatedActivityGetsItsOwnResultPage() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The page is added under the tag "page" so that it can be found again after the
        // FragmentManager restores it on the new activity.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProjectResultFragment(), "page").commitNow();
        Backend.settle();
        c.recreate();
        Backend.settle();
        Fragment page = c.get().getSupportFragmentManager().findFragmentByTag("page");
        // assertSame demands that the restored view was inflated with the new activity instance
        // itself as its context.
        assertSame(c.get(), page.getView().getContext());
        // Masking the decor view's flags with the single light-status-bar bit checks that bit
        // alone, whatever other flags are set.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, c.get().getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The server answers with an error after the page has left its activity: nothing to tell, no crash. */
    @Test
    public void anErrorAnswerAfterThePageIsGoneIsDropped() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            for (String path : new String[]{"pub/project/type.json", "pub/recommended.json", "pub/test/search.json"}) {
                // Each of the three endpoints the page calls answers code 500 with a message,
                // written into this test's folder.
                Backend.write(data.getRoot(), "www.app-host.example/api/alltest/" + path, "{\"code\":500,\"msg\":\"服务繁忙\"}");
            }
            StandInServer.dataDir = data.getRoot();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ProjectResultFragment page = new ProjectResultFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // The refresh is started and the page is removed before Backend.settle, so the answers
            // arrive only after the page has left its host. The test passes if settle throws
            // nothing and the page has no activity.
            page.refreshSearchResult("");
            host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            Backend.settle();
            assertNull(page.getActivity());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
