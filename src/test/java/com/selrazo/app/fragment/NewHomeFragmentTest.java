/*
 * Builds MainActivity and checks the old-version home. It checks the visible texts, and that
 * banners are requested for positions 1 and 8. It also checks where a hot service, the first
 * shortcut, banners and a hot news item lead. Other tests import texts and next: texts collects
 * visible text depth-first, and next pops the next intent that Robolectric recorded as started.
 * The backend starts once per class, and the recorded requests are cleared before each test.
 */
package com.selrazo.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.ui.FindTestActivity;
import com.selrazo.app.ui.LoginActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.NewsDetailActivity;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.utils.GlobalVar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The old-version home tab (MainActivity's old menu) with banners, shortcuts, institutions and
 * hot services from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @org.junit.Before
    public void clearRecorded() {
        server.StandInServer.clear();
    }

    /**
     * Recurses through the view tree, adding the trimmed text of each TextView for which isShown
     * is true, so hidden sections drop out. For example, a group holding a visible "A" and a GONE
     * "B" yields [A]. The same list is returned, so callers can pass a new one inline.
     */
    public static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    public static Intent next() {
        // Returns null once no started intent remains, which the drain loops rely on to stop.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void oldHomeShowsItsSectionsAndOpensAService() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        NewHomeFragment f = a.mNewHomeFragment;
        List<String> shown = texts(f.homeView, new ArrayList<>());
        assertEquals("广东省", f.tvAddress.getText().toString());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("发布找测", "仪器耗材", "招投标", "行业资讯",
                "华测检测认证集团", "广州谱尼检测中心", "检测服务", "食品重金属检测", "¥380", "面议")));
        assertEquals(2, f.mBannerData.size());
        List<String> positions = new ArrayList<>();
        // Collects the position field of every recorded rotation/list request, so the order of the
        // two requests does not matter.
        for (server.StandInServer.Recorded r : Backend.requests("inspecthub.example/api/system/pub/rotation/list")) {
            positions.add(r.fields.get("position"));
        }
        assertTrue(positions.toString(), positions.contains("1") && positions.contains("8"));   // home and live banners

        // A hot service opens its detail.
        while (next() != null) ;
        // rvHomeSer is read as a static field of HomeSerFragment, so it refers to the hot-service
        // list last stored there.
        HomeSerFragment.rvHomeSer.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next();
        assertEquals(SerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("ser_id"));
        // The first shortcut opens the find-test home.
        f.mRvType.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(FindTestActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void homePagesComeBackAfterAnotherTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        // Switching to the mine tab and back must leave the home pages showing their hot services,
        // checked by a service name in the home view.
        a.findViewById(com.selrazo.app.R.id.navigation_mine).performClick();
        Backend.settle();
        a.findViewById(com.selrazo.app.R.id.navigation_home).performClick();
        Backend.settle();
        List<String> shown = texts(a.mNewHomeFragment.homeView, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("食品重金属检测"));
    }

    @Test
    public void bannerLinksRouteByName() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        NewHomeFragment f = a.mNewHomeFragment;
        while (next() != null) ;
        f.OnBannerClick(null, 0);   // serveDetail?id=1001
        Intent i = next();
        assertEquals(SerDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1001", i.getStringExtra("ser_id"));
        f.OnBannerClick(null, 1);   // an
        assertEquals(FindTestActivity.class.getName(), next().getComponent().getClassName());
        // A page that needs a user opens the login screen while logged out.
        GlobalVar.isLogin = false;
        // With isLogin false, this route opens LoginActivity instead of its page.
        f.mBannerData.get(0).href = "/need/release";
        f.OnBannerClick(null, 0);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void toTopStillWorksAfterAnOldHomeIsDestroyed() {
        // A new MainActivity (e.g. started with CLEAR_TASK) comes up before the old one is destroyed.
        org.robolectric.android.controller.ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        // The older activity is destroyed only after the new one is up; the test passes if tvToTop
        // then runs without throwing.
        old.pause().stop().destroy();
        a.mNewHomeFragment.tvToTop();
    }

    @Test
    public void hotServicesShowTheirRegion() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        // Every TextView under the hot-service list is searched, so any visible row showing the
        // region is enough.
        assertTrue(texts(HomeSerFragment.rvHomeSer, new ArrayList<>()).contains("广东省"));
    }

    @Test
    public void hotNewsWithoutHitsOpensItsDetail() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        HomeNewsFragment news = (HomeNewsFragment) a.mNewHomeFragment.mHomeFragments.get(3);
        // The first hot article loses its browse count before the click, so the click must still
        // open NewsDetailActivity when that value is null.
        news.mHotData.get(0).setNews_browse(null);   // the article came without "hits"
        while (next() != null) ;
        HomeNewsFragment.rvNewsHot.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(NewsDetailActivity.class.getName(), next().getComponent().getClassName());
    }
}
