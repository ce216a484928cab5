/*
 * Checks that the H5 search screen, opened with a search_type of standard, human or labor, turns a
 * keyboard search or a hot-word chip into a LoadUrlActivity intent. The intent_url carries the
 * type in its path and the query as a parameter. Each test starts logged out, and an empty field
 * finishes the screen without starting anything.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The H5 search screen (standards, labs, talent) hands its query to the H5 list page. */
@RunWith(RobolectricTestRunner.class)
public class H5SearchActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        server.StandInServer.clear();
        GlobalVar.isLogin = false;
        GlobalVar.login_token = "";
    }

    /**
     * Builds the screen for one search type and settles its startup requests, such as the hot-word
     * list.
     */
    H5SearchActivity open(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), H5SearchActivity.class).putExtra("search_type", type);
        H5SearchActivity a = Robolectric.buildActivity(H5SearchActivity.class, i).setup().get();
        Backend.settle();
        return a;
    }

    @Test
    public void standardSearchOpensTheList() {
        H5SearchActivity a = open("standard");
        a.mEtSearch.setText("水质");
        // Delivers the keyboard's search action straight to the field, as pressing the search key
        // would.
        a.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadUrlActivity.class.getName(), next.getComponent().getClassName());
        // The query lands in the URL exactly as typed, without percent-encoding, and the title
        // extra names the standard search.
        assertEquals("https://mobile.searchapp.example/#/standard/list?query=水质", next.getStringExtra("intent_url"));
        assertEquals("标准查询", next.getStringExtra("intent_title"));
    }

    @Test
    public void hotWordsAndEmptySearch() {
        H5SearchActivity a = open("human");
        // hot keywords from the server, one chip each; a chip opens the talent list
        assertEquals("5", Backend.requests("/api/system/pub/keyword/list").get(0).fields.get("platform"));
        // The chip under test is child 1 of the hot-word row.
        TextView chip = (TextView) a.mWwvPosHot.getChildAt(1);
        assertEquals("水质检测", chip.getText().toString());
        chip.performClick();
        assertEquals("https://mobile.searchapp.example/#/human/list?query=水质检测",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("intent_url"));

        // an empty field: the button reads 取消 and only closes the screen
        a.mEtSearch.setText("");
        a.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(a.isFinishing());
        // This returns null because the chip's intent was already taken off the queue above.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void keyboardSearchSendsTheTrimmedQuery() {
        H5SearchActivity a = open("labor");
        // Spaces around the query are trimmed, so " 手套 " arrives in the URL as 手套.
        a.mEtSearch.setText(" 手套 ");
        a.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://mobile.searchapp.example/#/labor/list?query=手套",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("intent_url"));
    }
}
