/*
 * Drives the news search screen and its results screen under Robolectric against Backend, checking
 * the rendered text, the activity started next and the fields each list request sends. setUp
 * starts Backend, clears StandInServer's recorded requests and logs the user out before every
 * test. Because of that, request indices such as get(0) or get(2) count only the requests made by
 * the current test.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.GlobalVar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Search news — hot list, a keyword opens the results, an empty field only cancels. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        server.StandInServer.clear();
        GlobalVar.isLogin = false;
        GlobalVar.login_token = "";
    }

    /**
     * Walks the view tree depth first and appends the trimmed text of each shown TextView to out,
     * so assertions can find a title anywhere under a list or layout. A parent's text comes before
     * its children's. A hidden view and everything under it adds nothing, because isShown also
     * checks ancestors. Buttons and EditTexts count as TextViews.
     */
    static java.util.List<String> texts(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView && v.isShown()) {
            out.add(((android.widget.TextView) v).getText().toString().trim());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void keywordSearchShowsResults() {
        NewsSearchActivity s = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        Backend.settle();
        assertTrue(texts(s.llNewsHot, new ArrayList<>()).contains("环境监测数据质量专项检查通报"));

        s.mEtSearch.setText("检测");
        // Sends IME_ACTION_SEARCH, the keyboard's search key, which should start the results
        // screen with the typed text as the keywords extra.
        s.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("检测", next.getStringExtra("keywords"));

        NewsSearchResultActivity r = Robolectric.buildActivity(NewsSearchResultActivity.class, next).setup().get();
        Backend.settle();
        // The keyword reaches the server as the query field of the results screen's first list
        // request.
        assertEquals("检测", Backend.requests("/www.newsapp.example/api/elastic/pub/article/list").get(0).fields.get("query"));
        assertTrue(texts(r.rvNewsSearch, new ArrayList<>()).contains("水质检测新国标正式实施"));
    }

    @Test
    public void aNewSearchAfterPagingStartsAtPageOne() throws Exception {
        // Twenty items with a total of 40 fill the first page and leave more to load, so scrolling
        // to the end should ask for page 2.
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            items.append(i == 0 ? "" : ",").append("{\"id\":\"n").append(i).append("\",\"title\":\"资讯").append(i).append("\"}");
        }
        Backend.write(data.getRoot(), "www.newsapp.example/api/elastic/pub/article/list.json",
                "{\"code\":200,\"total\":40,\"data\":[" + items + "]}");
        // Points dataDir at the temporary folder so the list answer written above is the one
        // served; finally puts the old directory back for later tests.
        java.io.File saved = server.StandInServer.dataDir;
        server.StandInServer.dataDir = data.getRoot();
        try {
            Intent it = new Intent(RuntimeEnvironment.getApplication(), NewsSearchResultActivity.class);
            it.putExtra("keywords", "检测");
            NewsSearchResultActivity r = Robolectric.buildActivity(NewsSearchResultActivity.class, it).setup().get();
            Backend.settle();
            // Scrolling far past the end triggers loading more. settle(5000) gives that request
            // time to finish, so request 1 is the page-2 call.
            r.rvNewsSearch.smoothScrollBy(0, 100000);
            Backend.settle(5000);
            assertEquals("2", Backend.requests("/article/list").get(1).fields.get("pageNum"));

            r.etNewsSearch.setText("水质");
            // A new keyword typed into the results screen's own field must reset paging, so the
            // third list request asks for page 1 again.
            r.tvNewsSearch.performClick();
            Backend.settle();
            assertEquals("1", Backend.requests("/article/list").get(2).fields.get("pageNum"));
        } finally {
            server.StandInServer.dataDir = saved;
        }
    }

    @Test
    public void emptyFieldCancels() {
        NewsSearchActivity s = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        Backend.settle();
        // With the field empty the button reads 取消, and clicking it finishes the screen without
        // starting any other activity.
        assertEquals("取消", s.mTvSearch.getText().toString());
        s.mTvSearch.performClick();
        assertTrue(s.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
