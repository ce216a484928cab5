package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.ConsumablesActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/**
 * The legacy instrument detail. Nothing in the app starts InsDetailActivity, so it is opened
 * here from the screen itself: its buy-out detail, with the banner on the banner library's current
 * adapter API; its lease detail, collecting, and the legacy organisation detail its shop row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InsDetailActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = false;
        GlobalVar.org_id = "";
        Utils.mLoadingDialog = null;
    }

    @Test
    public void buyOutDetailShowsItsPicturesAndShop() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsDetailActivity.class)
                .putExtra("ins_id", "5001").putExtra("mec_id", "3001").putExtra("ins_type", 1);
        InsDetailActivity a = Robolectric.buildActivity(InsDetailActivity.class, i).setup().get();
        Backend.settle();
        Backend.settle();
        assertEquals(View.VISIBLE, a.mMslIns.getVisibility());
        assertEquals("岛津气相色谱仪GC-2030", a.mTvInsName.getText().toString());
        assertEquals("岛津", a.mTvStand.getText().toString());
        assertEquals(2, a.mBanInsDetail.getRealCount());
        assertEquals("上海精测仪器有限公司", a.mTvOrgName.getText().toString());
    }

    @Test
    public void leaseDetailCollectAndItsShop() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsDetailActivity.class)
                .putExtra("ins_id", "5004").putExtra("mec_id", "3001").putExtra("ins_type", 2);
        InsDetailActivity a = Robolectric.buildActivity(InsDetailActivity.class, i).setup().get();
        Backend.settle();
        Backend.settle();
        assertEquals("5004", Backend.requests("/www.instrument-shop.example/api/goods/pub/instrument/lease/info").get(0).fields.get("id"));
        assertEquals("二手液相色谱仪LC-20AT", a.mTvInsName.getText().toString());
        assertEquals(View.VISIBLE, a.mTvRent.getVisibility());
        assertEquals("¥3,000.00元", a.mTvMdZy.getText().toString());      // the lease price, not the transfer price
        // Similar goods: the second entry of the goods' type list is the category asked for.
        assertEquals("21", Backend.requests("/www.instrument-shop.example/api/elastic/pub/commodity/list").get(0).fields.get("category"));

        // Collecting: logged out, the login screen opens and nothing is sent; logged in, it is collected.
        while (next() != null) ;
        a.mTvCol.performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(Backend.requests("/www.instrument-shop.example/api/goods/instrument/collection").isEmpty());
        GlobalVar.isLogin = true;
        a.mTvCol.performClick();
        Backend.settle();
        assertEquals("5004", Backend.requests("/www.instrument-shop.example/api/goods/instrument/collection").get(0).fields.get("instrumentId"));
        assertEquals("收藏成功", toast());

        // The shop row opens the legacy organisation detail: a manufacturer (orgType 2) shows its instruments.
        ((View) a.mTvOrgName.getParent()).performClick();
        Intent org = next();
        assertEquals(MecDetailActivity.class.getName(), org.getComponent().getClassName());
        MecDetailActivity m = Robolectric.buildActivity(MecDetailActivity.class, org).setup().get();
        Backend.settle();
        assertEquals("上海精测仪器有限公司", m.mTvMecName.getText().toString());
        assertEquals("128人关注", m.mTvCount.getText().toString());
        assertEquals("3001", Backend.requests("/www.platform.example/api/elastic/pub/commodity/list").get(0).fields.get("orgId"));
        assertEquals(2, m.mRvIc.getAdapter().getItemCount());
    }

    @Test
    public void theOrganisationsInstrumentsTabAsksForTheDefaultSort() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MecDetailActivity.class).putExtra("mec_id", "3001");
        MecDetailActivity m = Robolectric.buildActivity(MecDetailActivity.class, i).setup().get();
        Backend.settle();
        m.mTvItem2.performClick();
        Backend.settle();
        List<StandInServer.Recorded> sent = Backend.requests("/www.platform.example/api/elastic/pub/commodity/list");
        assertEquals("0", sent.get(sent.size() - 1).fields.get("sortType"));
    }
}
