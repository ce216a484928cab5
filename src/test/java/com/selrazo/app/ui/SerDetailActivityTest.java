/*
 * Tests the testing-service detail screen, SerDetailActivity, opened by ser_id or by a deep link
 * carrying goods_id. The backend starts once for the class, and each test begins logged out with
 * the request record cleared. open() builds the screen and settles twice, first with 400 and then
 * with no argument, before any field is read. Collecting checks login first. The last test shows
 * that a detail left in the back stack still collects its own service after a similar one has
 * opened.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.fragment.NewHomeFragmentTest.next;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.GlobalVar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * A testing-service detail (name, price, items, shop, same-shop services) opened with ser_id,
 * collecting it, and the login it asks for first.
 */
@RunWith(RobolectricTestRunner.class)
public class SerDetailActivityTest {

    /**
     * Runs once for the class, so all three tests share one started backend.
     */
    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void loggedOut() {
        // Each test starts logged out; the tests that need login set it themselves.
        GlobalVar.isLogin = false;
        StandInServer.clear();
    }

    public static SerDetailActivity open(String serId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SerDetailActivity.class).putExtra("ser_id", serId);
        SerDetailActivity a = Robolectric.buildActivity(SerDetailActivity.class, i).setup().get();
        Backend.settle(400);
        Backend.settle();
        return a;
    }

    @Test
    public void detailAndCollect() {
        SerDetailActivity a = open("1001");
        assertEquals("1001", Backend.requests("/api/goods/pub/product/info").get(0).fields.get("id"));
        assertEquals("食品重金属检测", a.mTvProName.getText().toString());
        assertEquals("¥180", a.mTvPrice.getText().toString());
        assertEquals("2项可选", a.tvSerSpec.getText().toString());
        assertEquals("立即委托", a.mTvCall.getText().toString());
        assertEquals("华测检测认证集团", a.mTvOrgName.getText().toString());
        assertEquals("样品量：500g", a.tvSerAttr.getText().toString().trim());
        assertEquals(View.VISIBLE, a.mLlBottom.getVisibility());
        assertEquals(2, a.mRvSimilar.getAdapter().getItemCount());

        // Collecting needs a login first.
        while (next() != null) ;
        // With the intent queue emptied above, the login screen is the only activity this click
        // starts.
        a.tvInsCollection.performClick();
        Backend.settle();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Nothing was sent while logged out.
        assertTrue(Backend.requests("/api/goods/product/collection").isEmpty());

        GlobalVar.isLogin = true;
        a.tvInsCollection.performClick();
        Backend.settle();
        assertEquals("1001", Backend.requests("/api/goods/product/collection").get(0).fields.get("productId"));
        assertEquals("收藏成功", toast());
    }

    @Test
    public void deepLinkTakesGoodsId() {
        // The URI's goods_id 1007 wins over the ser_id extra 1001: both the request and mSerId
        // carry 1007.
        Intent i = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("jcb://serdetail/SerDetailActivity?goods_id=1007"))
                .setClass(RuntimeEnvironment.getApplication(), SerDetailActivity.class).putExtra("ser_id", "1001");
        Robolectric.buildActivity(SerDetailActivity.class, i).setup();
        Backend.settle();
        assertEquals("1007", Backend.requests("/api/goods/pub/product/info").get(0).fields.get("id"));
        // mSerId is static, so every SerDetailActivity instance shares the one value.
        assertEquals("1007", SerDetailActivity.mSerId);
    }

    @Test
    public void anEarlierDetailKeepsItsOwnServiceAfterASimilarOneOpens() {
        GlobalVar.isLogin = true;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SerDetailActivity.class).putExtra("ser_id", "1001");
        ActivityController<SerDetailActivity> first = Robolectric.buildActivity(SerDetailActivity.class, i).setup();
        Backend.settle(400);
        Backend.settle();
        while (next() != null) ;
        // Tapping the first similar service starts another detail with a different ser_id.
        first.get().mRvSimilar.getChildAt(0).performClick();
        Intent similar = next();
        assertNotEquals("1001", similar.getStringExtra("ser_id"));
        // The first screen is paused and stopped before the second is built, as when a new
        // activity covers it.
        first.pause().stop();
        Robolectric.buildActivity(SerDetailActivity.class, similar).setup();
        Backend.settle(400);
        Backend.settle();

        // back on the first detail, collecting sends the first service
        first.restart().start().resume();
        Backend.settle();
        // Cleared after resuming, so the collection request is the only one recorded.
        StandInServer.clear();
        first.get().tvInsCollection.performClick();
        Backend.settle();
        assertEquals("1001", Backend.requests("/api/goods/product/collection").get(0).fields.get("productId"));
    }
}
