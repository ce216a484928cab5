/*
 * Robolectric tests for the rights-protection tab of MainActivity, reached with the isVersionNew
 * flag on and the user logged out. Tab 0 shows self-protection items in one RecyclerView and tab 1
 * shows collective cases in another, while the same search field feeds the searches of both. The
 * tests compare the shown rows with the requests recorded by StandInServer, follow row clicks and
 * jumpPage routes to the activities they start, and check the login gate and the layout shown when
 * no cases come back. rowText and next are local helpers that read laid-out rows and started
 * activities.
 */
package com.selrazo.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.ReportActivity;
import com.selrazo.app.ui.RightsProtectionDetailActivity;
import com.selrazo.app.ui.SelfProtectionRightsActivity;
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

import server.StandInServer;

/**
 * The new-version tab "维权" lists self-protection items (tab 0) and collective cases (tab 1).
 */
@RunWith(RobolectricTestRunner.class)
public class RightsProtectionFragmentTest {

    /**
     * Receives server answers when a test points StandInServer.dataDir at it.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    MainActivity main;
    RightsProtectionFragment fragment;

    @Before
    public void openTab() {
        // The recorded requests are cleared after Backend.start and before MainActivity is built,
        // so they hold only what this activity sends.
        Backend.start();
        // Logged out, so the my-rights link in rowAndBannerLinksOpenTheirScreens leads to the
        // login screen.
        GlobalVar.isLogin = false;
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);
        StandInServer.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_protection);
        Backend.settle();
        fragment = main.mRightsProtectionFragment;
    }

    /**
     * Reads a view inside the laid-out child at that position. Only rows on screen have a child,
     * and a missing id gives null, so getText throws NullPointerException.
     */
    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Takes the next activity start recorded for the application, which removes it from the
     * record, and returns null when none is left.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void browsesSelfProtectionItemsAndCases() {
        // With no keyword, the opening self-protection search fills three rows.
        RecyclerView self = fragment.recycler_view_self_protect_right;
        assertEquals(3, self.getChildCount());
        assertEquals("卡通儿童吸管水杯 350ml", rowText(self, 0, R.id.tv_project_name));
        assertEquals("抽检问题：邻苯二甲酸酯", rowText(self, 0, R.id.tv_test_question));

        fragment.tabLayout.getTabAt(1).select();
        Backend.settle();
        RecyclerView cases = fragment.recyclerView_Collective;
        assertEquals(View.VISIBLE, cases.getVisibility());
        assertEquals(View.GONE, self.getVisibility());
        assertEquals("网红益生菌固体饮料", rowText(cases, 0, R.id.tv_project_name));
        assertEquals("维权中", rowText(cases, 0, R.id.tv_state));
        assertEquals("已维权", rowText(cases, 1, R.id.tv_state));

        cases.getChildAt(0).performClick();

        Backend.settle();
        Intent detail = next();
        assertEquals(RightsProtectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("caseId"));
    }

    @Test
    public void searchSendsTheKeywordAndABlankSearchSendsNothing() {
        int before = Backend.requests("/api/alltest/pub/protection/search").size();
        // A search made of spaces only sends no request, and the field is emptied to "".
        fragment.et_search.setText("   ");
        fragment.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        assertEquals(before, Backend.requests("/api/alltest/pub/protection/search").size());
        assertEquals("", fragment.et_search.getText().toString());

        fragment.et_search.setText("水杯");
        // Typing a keyword shows the reset icon before any search is made.
        assertEquals(View.VISIBLE, fragment.iv_reset.getVisibility());
        fragment.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        java.util.List<StandInServer.Recorded> sent = Backend.requests("/www.service-host.example/api/alltest/pub/protection/search");
        assertEquals("水杯", sent.get(sent.size() - 1).query.get("keyword"));
        // A keyword search starts again at pageNum 1.
        assertEquals("1", sent.get(sent.size() - 1).query.get("pageNum"));
        // a new search replaces the rows, it does not add to them
        assertEquals(3, fragment.mSelfProjectRightsDataBeanList.size());

        // Switching to the cases tab sends the keyword that is still in the field to the case
        // search.
        fragment.tabLayout.getTabAt(1).select();
        Backend.settle();
        sent = Backend.requests("/api/alltest/pub/case/search");
        assertEquals("水杯", sent.get(sent.size() - 1).query.get("keyword"));
    }

    @Test
    public void rowAndBannerLinksOpenTheirScreens() {
        RecyclerView self = fragment.recycler_view_self_protect_right;
        // Row 1 opens SelfProtectionRightsActivity with that item's id, 302, as the detailId
        // string extra.
        self.getChildAt(1).performClick();
        Backend.settle();
        Intent item = next();
        assertEquals(SelfProtectionRightsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("302", item.getStringExtra("detailId"));

        // jumpPage takes a route name with one query parameter. The value after the equals sign
        // becomes the extra, here caseId 1002 for the case detail and then testId 5001 for the
        // report.
        fragment.jumpPage("SafeguardRightDetail?SafeguardRightID=1002");
        Intent detail = next();
        assertEquals(RightsProtectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("caseId"));

        fragment.jumpPage("ReportDetail?reportID=5001");
        Intent report = next();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("5001", report.getStringExtra("testId"));

        // "我的维权" needs a login: logged out it opens the login screen instead
        main.findViewById(R.id.jump_my_rights).performClick();
        Backend.settle();
        Intent login = next();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void noCasesThenBackToSelfProtectionShowsTheListAgain() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            String self = "www.service-host.example/api/alltest/pub/protection/search.json";
            // The self-protection answer is copied unchanged so that tab 0 still shows its three
            // rows once dataDir points at this folder.
            Backend.write(data.getRoot(), self, new String(Files.readAllBytes(new File(saved, self).toPath()), "UTF-8"));
            // The case search answers total 0 with an empty data array.
            Backend.write(data.getRoot(), "www.service-host.example/api/alltest/pub/case/search.json", "{\"code\":200,\"msg\":\"操作成功\",\"total\":0,\"data\":[]}");
            StandInServer.dataDir = data.getRoot();

            // no keyword and no cases: the search recommendation takes the place of the lists
            fragment.tabLayout.getTabAt(1).select();
            Backend.settle();
            // With no keyword and no cases, the empty-search view is shown and the refresh layout
            // holding the lists is hidden.
            assertEquals(View.VISIBLE, fragment.empty_search_right.getVisibility());
            assertEquals(View.GONE, fragment.smartRefreshLayout.getVisibility());

            fragment.tabLayout.getTabAt(0).select();
            Backend.settle();
            // Returning to tab 0 must undo that switch, or the self-protection list would stay
            // hidden.
            assertEquals(View.VISIBLE, fragment.smartRefreshLayout.getVisibility());
            assertEquals(3, fragment.recycler_view_self_protect_right.getChildCount());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
