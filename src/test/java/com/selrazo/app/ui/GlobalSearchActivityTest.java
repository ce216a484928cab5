/*
 * Opens the global search with search type "ser" and checks what it requests and shows. That
 * covers hot words on opening, related words while typing, the service list a search starts, and
 * the history a later open displays. open() is shared by both tests and settles the startup
 * requests before returning the screen.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.fragment.NewHomeFragmentTest.next;
import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * The global search from the home search bar: hot words, related words while typing, a
 * search opening the service list, and the history it leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchActivityTest {

    /**
     * The backend starts once for the whole class, while the request record is cleared before each
     * test.
     */
    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @org.junit.Before
    public void clearRecorded() {
        server.StandInServer.clear();
    }

    public static GlobalSearchActivity open() {
        // The "ser" type comes back unchanged as the search_type extra on the service-list intent
        // the search starts.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GlobalSearchActivity.class).putExtra("search_type", "ser");
        GlobalSearchActivity a = Robolectric.buildActivity(GlobalSearchActivity.class, i).setup().get();
        Backend.settle();
        return a;
    }

    @Test
    public void searchOpensTheServiceList() {
        GlobalSearchActivity a = open();
        assertTrue(texts(a.mWwvHot, new ArrayList<>()).containsAll(Arrays.asList("食品检测", "水质检测", "甲醛检测")));
        // On opening, hot words are requested with platform 0.
        assertEquals("0", Backend.requests("/api/system/pub/keyword/list").get(0).fields.get("platform"));

        // Typing alone sends the related-words request with the keyword and relatedWordType 1.
        // Settling lets its answer fill and show the related list.
        a.mEtSearch.setText("食品");
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/elastic/pub/related/list").get(0).fields;
        assertEquals("食品", sent.get("keyword"));
        assertEquals("1", sent.get("relatedWordType"));
        assertEquals(View.VISIBLE, a.mRvRelate.getVisibility());
        assertTrue(texts(a.mRvRelate, new ArrayList<>()).contains("食品重金属检测"));

        while (next() != null) ;
        // With text in the field the button reads 搜索 and searches. With an empty field, as in
        // emptyInputOnlyCloses, it reads 取消 and only finishes the screen.
        assertEquals("搜索", a.mTvSCancel.getText().toString());
        a.mTvSCancel.performClick();
        Intent list = next();
        assertEquals(SerMenActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("食品", list.getStringExtra("keywords"));
        assertEquals("ser", list.getStringExtra("search_type"));
        // The search stays in the history of the next visit.
        assertTrue(texts(open().mWwvRecord, new ArrayList<>()).contains("食品"));
    }

    @Test
    public void emptyInputOnlyCloses() {
        GlobalSearchActivity a = open();
        while (next() != null) ;
        assertEquals("取消", a.mTvSCancel.getText().toString());
        a.mTvSCancel.performClick();
        assertTrue(a.isFinishing());
        // An empty search starts no activity at all.
        assertNull(next());
    }
}
