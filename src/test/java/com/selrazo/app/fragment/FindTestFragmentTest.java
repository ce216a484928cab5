package com.selrazo.app.fragment;

import static com.selrazo.app.fragment.NewHomeFragmentTest.next;
import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.ui.FindTestActivity;
import com.selrazo.app.ui.LoginActivity;
import com.selrazo.app.ui.SerMenActivity;
import com.selrazo.app.ui.ShopHomeActivity;
import com.selrazo.app.utils.GlobalVar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The find-test home (找测试) in FindTestActivity: banners, categories, institutions, the
 * inquiry ticker and hot services; its shortcuts open the service list.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTestFragmentTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @org.junit.Before
    public void clearRecorded() {
        server.StandInServer.clear();
    }

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** The inquiry ticker scrolls every 15 ms for ever: frames then run only as settle() moves the clock. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void findTestHome() {
        FindTestActivity a = Robolectric.buildActivity(FindTestActivity.class).setup().get();
        Backend.settle();
        Backend.settle();
        Backend.settle(); // frames follow the clock: the rows of the last answer are laid out on the next one
        FindTestFragment f = a.mFTFragment;
        List<String> shown = texts(f.mFindView, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("华测检测认证集团", "广州谱尼检测中心",
                "张**发布了食品检测", "食品重金属检测", "室内空气甲醛检测", "¥260")));
        assertEquals(2, f.mBannerData.size());
        assertEquals(10, f.mTypeData.size());
        assertEquals("4", Backend.requests("findtest.example/api/user/pub/org/logo").get(0).fields.get("type"));

        // A category tile opens the service list filtered by that category.
        while (next() != null) ;
        f.rvTopType.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = next();
        assertEquals(SerMenActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("category"));
        assertEquals(a.getString(R.string.find_test_type1), list.getStringExtra("category_type"));

        // Publishing a requirement needs a login.
        GlobalVar.isLogin = false;
        f.tvRequireRel.performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** No recent inquiries: the ticker stays empty and the screen still lays out. */
    @Test
    public void emptyInquiryTicker() throws Exception {
        File saved = server.StandInServer.dataDir;
        try {
            server.StandInServer.dataDir = data.getRoot();
            Backend.write(data.getRoot(), "www.findtest.example/api/goods/delivery/order/latest.json", "{\"code\":200,\"data\":[]}");
            FindTestActivity a = Robolectric.buildActivity(FindTestActivity.class).setup().get();
            Backend.settle();
            Backend.settle();
            Backend.settle();
            assertEquals(0, a.mFTFragment.mRvDemDyn.getChildCount());
        } finally {
            server.StandInServer.dataDir = saved;
        }
    }

    @Test
    public void orgBannerWithoutTypeOpensTheShop() {
        FindTestActivity a = Robolectric.buildActivity(FindTestActivity.class).setup().get();
        Backend.settle();
        Backend.settle();
        Backend.settle(); // frames follow the clock: answers that came behind a frame's layout run on the next one
        FindTestFragment f = a.mFTFragment;
        while (next() != null) ;
        f.mBannerData.get(0).href = "orgDetail?id=77&position=2";
        f.OnBannerClick(null, 0);
        Intent shop = next();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("77", shop.getStringExtra("mec_id"));
    }
}
