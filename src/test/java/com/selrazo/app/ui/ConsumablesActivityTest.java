/*
 * Exercises the instruments and consumables home, hosted in ConsumablesActivity, as a logged-out
 * user against StandInServer. The open helper builds the activity, lets two rounds of pending work
 * run and drains every activity started during loading, so a test sees only the intents its own
 * clicks start. Tests then read the requests the page made, the texts it shows and the intents its
 * banners, tags, tiles and list items start. The last test empties the data directory to check the
 * loading dialog after a request gets no answer.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.fragment.ConsumablesFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The instruments &amp; consumables home (ConsumablesActivity hosting ConsumablesFragment) against
 * the stand-in server, and where its banners, tags and lists lead.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumablesActivityTest {

    /**
     * An empty folder for each test, used as a data directory that holds no response files.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Each test starts logged out, both in the global flags and in the stored is_login value, so
     * the login-gated clicks below lead to the login screen.
     */
    @Before
    public void loggedOut() {
        Backend.start();
        GlobalVar.isLogin = false;
        GlobalVar.login_token = "";
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
        Utils.mLoadingDialog = null;
        StandInServer.clear();
    }

    /** The next activity the app started (null when none). */
    public static Intent next() {
        // Reads the application's queue of started activities, which takes in starts made by the
        // fragment as well as by the activity; each call removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the hosted fragment once the page's loading requests have run and any activities
     * started during loading have been discarded.
     */
    public static ConsumablesFragment open() {
        ConsumablesActivity a = Robolectric.buildActivity(ConsumablesActivity.class).setup().get();
        Backend.settle();
        // settle is called twice so that work queued during the first call also gets to run.
        Backend.settle();
        while (next() != null) ;
        return a.mConFragment;
    }

    @Test
    public void homeShowsItsSectionsAndOpensAnInstrument() {
        ConsumablesFragment f = open();
        // The banner list is asked for position 3 and the bottom recommendation page for 20 items;
        // 211 is the id the hot-instrument request carries, the same id a banner later passes as
        // find_test_category.
        assertEquals("3", Backend.requests("/www.labmall.example/api/system/pub/rotation/list").get(0).fields.get("position"));
        assertEquals("20", Backend.requests("/api/elastic/pub/commodity/recommend/bottom/page").get(0).fields.get("pageSize"));
        assertEquals("211", Backend.requests("/api/goods/pub/instrument/hot").get(0).fields.get("id"));
        // texts collects every text under the fragment's view into the given list, and the assert
        // message prints the whole list when one is missing.
        List<String> shown = texts(f.mConView, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "气相色谱仪", "移液器", "仪器选购", "合作加盟",          // keywords, type tiles
                "求购液相色谱仪一台",                                  // latest inquiry
                "色谱仪", "色谱柱",                                    // hot categories
                "岛津气相色谱仪GC-2030", "单道可调移液器", "¥1280", "面议")));
        assertEquals(2, f.mBannerData.size());

        // An item of the recommendation grid opens its detail.
        f.mRvIc.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next();
        assertEquals(NewInsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra("ins_id"));
        assertEquals("3001", detail.getStringExtra("mec_id"));

        // Logged out, the cart asks for a login first.
        f.mConView.findViewById(R.id.img_shop_cart).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void bannersTagsAndTilesRoute() {
        ConsumablesFragment f = open();
        // instDetail?id= opens the detail; inst?sortId= names the category from the instrument dictionary.
        f.OnBannerClick(null, 0);
        assertEquals("5001", next().getStringExtra("ins_id"));
        f.OnBannerClick(null, 1);
        Intent list = next();
        assertEquals(InsManActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("211", list.getStringExtra("find_test_category"));
        assertEquals("色谱仪", list.getStringExtra("find_test_category_name"));
        // A web route that needs a login sends a logged-out user to the login screen.
        f.mBannerData.get(0).href = "/need/release";
        f.OnBannerClick(null, 0);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // A keyword tag searches instruments by its word; the merchant tile lists manufacturers.
        f.mLiKeywords.getChildAt(1).performClick();
        Intent byWord = next();
        assertEquals("移液器", byWord.getStringExtra("keywords"));
        assertEquals("ins", byWord.getStringExtra("search_type"));
        // Adapter position 6 is the seventh type tile, and it starts a search with search_type
        // "man".
        f.mRvType.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals("man", next().getStringExtra("search_type"));
    }

    @Test
    public void anUnansweredRecommendationListClosesTheLoadingDialog() {
        // The static data directory is swapped for an empty folder and restored in finally, so
        // later tests get their data back.
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot(); // every request gets HTTP 404
            Robolectric.buildActivity(ConsumablesActivity.class).setup();
            Backend.settle();
            // The recommendation request is still made exactly once; the next check passes if the
            // dialog was never created or is no longer showing.
            assertEquals(1, Backend.requests("/api/elastic/pub/commodity/recommend/bottom/page").size());
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
