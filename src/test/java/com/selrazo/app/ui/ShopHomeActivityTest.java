package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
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

import server.StandInServer;

/**
 * J60 for a merchant (not an institution): the plain shop home with its goods and the all-goods tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        Utils.mLoadingDialog = null;
        StandInServer.clear();
    }

    @Test
    public void visitMerchantShopHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class).putExtra("mec_id", "203");
        ShopHomeActivity a = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        Backend.settle(400);
        assertEquals("203", Backend.requests("www.shopnet.example/api/user/pub/org/shop/detail").get(0).fields.get("orgId"));
        assertEquals("深圳精测仪器有限公司", a.tvShopHomeName.getText().toString());
        assertTrue(texts(a.rvRecGoods).contains("便携式水质多参数检测仪"));
        assertTrue(texts(a.rvRecMan).contains("上海精测仪器有限公司"));

        a.tvShopCenter.performClick();
        Backend.settle();
        assertEquals(View.VISIBLE, a.llShopCenter.getVisibility());
        assertTrue(texts(a.rvShopCenter).contains("电子分析天平 0.1mg"));
    }
}
