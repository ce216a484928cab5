/*
 * Drives the search screen under Robolectric against the recorded backend. Typing a keyword and
 * tapping the search button either opens SearchResultActivity or, when the screen was opened from
 * the project tab, sends the keyword back and closes. Each test calls Backend.settle() after every
 * click, so the requests listed by Backend.requests can be checked. next() takes started intents
 * in order from the application shadow, so each assertion reads the oldest activity start not yet
 * taken.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/**
 * Search from the project tab's search box; the result screen (projects, self-protection items,
 * cases) is tested from the search screen itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Runs before each test, so the backend is started before any activity is built.
     */
    @Before
    public void server() {
        Backend.start();
    }

    /**
     * Returns and removes the oldest intent started on the application shadow, or null when none
     * is queued; each call takes one.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theResultScreenShowsEachKind() {
        // nothing in the app opens SearchActivity without isFromProject: this screen is reached here only
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot-keyword list comes from the backend, so it is read only after settling.
        Backend.settle();
        assertEquals(View.VISIBLE, search.ll_search_hot.getVisibility());
        // Reads the second hot keyword (child index 1) of the word-wrap view; the first child is
        // not checked.
        assertEquals("益生菌", ((TextView) search.wwv_global_search_hot.getChildAt(1)).getText().toString());

        search.et_search_goods.setText("水杯");
        search.findViewById(R.id.tv_search).performClick();
        Backend.settle();
        // The click must have started the result screen, and its intent carries the typed keyword
        // as "keywords".
        Intent result = next();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("水杯", result.getStringExtra("keywords"));

        // The captured intent is passed in, so the result page gets the same extras as the started
        // one.
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        Backend.settle();
        Backend.settle();
        assertEquals("水杯", Backend.requests("/www.app.example/api/alltest/pub/all/search").get(0).query.get("keyword"));
        assertEquals(4, page.tabLayout.getTabCount());
        // Each section title shows its result count in brackets, e.g. 抱团测(2) for two projects and
        // 自行维权(3) for three items.
        assertEquals("抱团测(2)", page.searchAllResultFragment.tv_on_test_title.getText().toString());
        assertEquals("自行维权(3)", page.searchAllResultFragment.tv_self_protect_rights.getText().toString());
        assertEquals("司法维权(2)", page.searchAllResultFragment.tv_rights_case.getText().toString());
        assertEquals("网红益生菌固体饮料", ((TextView) page.searchAllResultFragment.recycler_view_protect_case
                .getChildAt(0).findViewById(R.id.tv_project_name)).getText().toString());
        // The same keyword goes to each of the three search endpoints, one per result kind.
        assertEquals("水杯", Backend.requests("/www.testing-service.example/api/alltest/pub/protection/search").get(0).query.get("keyword"));
        assertEquals("水杯", Backend.requests("/www.service.example/api/alltest/pub/case/search").get(0).query.get("keyword"));

        // "查看更多" of the cases switches to the 司法维权 tab
        page.searchAllResultFragment.getView().findViewById(R.id.layout_rights_case_more).performClick();
        Backend.settle();
        // Position 3 is the last of the four tabs.
        assertEquals(3, page.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void anEmptySearchClosesTheScreenAndKeywordsAreRemembered() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Backend.settle();
        // With the edit box left empty, the search click starts nothing and finishes the screen.
        search.findViewById(R.id.tv_search).performClick();
        Backend.settle();
        assertNull(next());
        assertTrue(search.isFinishing());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A non-empty keyword is kept, so a SearchActivity built afterwards lists it first among
        // recent searches.
        again.et_search_goods.setText("奶粉");
        again.findViewById(R.id.tv_search).performClick();
        Backend.settle();
        // Takes the result-screen intent so it is not left in the queue.
        next();
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, third.ll_search_man_recent.getVisibility());
        assertEquals("奶粉", ((TextView) third.wwv_search_recent.getChildAt(0)).getText().toString());
        // Clearing the history hides the whole recent-search block.
        third.findViewById(R.id.img_search_clear).performClick();
        Backend.settle();
        assertEquals(View.GONE, third.ll_search_man_recent.getVisibility());
    }

    @Test
    public void searchesFromTheProjectTab() {
        // The flag is stored before MainActivity is built, so the activity starts with it already
        // set.
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_project);
        Backend.settle();
        main.mProjectFragment.et_search_goods.performClick();
        Backend.settle();
        Intent open = next();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        // The extra defaults to false when absent, so this proves it was set.
        assertTrue(open.getBooleanExtra("isFromProject", false));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        Backend.settle();
        search.et_search_goods.setText("防蓝光眼镜");
        search.findViewById(R.id.tv_search).performClick();
        Backend.settle();
        // Nothing starts here: with isFromProject set, the screen finishes instead of opening
        // results.
        assertNull(next());
        assertTrue(search.isFinishing());
        // the keyword goes back to the project tab, which searches with it
        assertEquals("防蓝光眼镜", main.mProjectFragment.et_search_goods.getText().toString());
        // Reads the last recorded request, so earlier searches made by the project tab do not
        // affect the check.
        List<StandInServer.Recorded> sent = Backend.requests("/api/alltest/pub/test/search");
        assertEquals("防蓝光眼镜", sent.get(sent.size() - 1).query.get("keyword"));
    }
}
