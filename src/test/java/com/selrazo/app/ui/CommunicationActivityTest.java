/*
 * Drives the shop chat screen from a deep link under Robolectric and checks what it asks the
 * server, what it shows and where its buttons lead. setUp puts the app into a logged-in state with
 * an IM login stored, logs the IM manager out and clears the server's recorded requests, so every
 * test starts from the same point. Each test builds the activity from a link intent, lets pending
 * work run with Backend.settle, and then reads the recorded requests and the activities that were
 * started.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * By deep link (jcb://communication/CommunicationActivity): the chat with a shop, its goods card and
 * the shop button.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        // a link reads the IM login the app stored at its login
        TencentMmkvUtil.newInstance().setString("user_im_id", "user_13800138000");
        TencentMmkvUtil.newInstance().setString("im_user_sig", "sig");
        Utils.mLoadingDialog = null;
        // Ends any IM session an earlier test left open, passing no callback, so each test starts
        // without one.
        V2TIMManager.getInstance().logout(null);
        // Forgets requests made by earlier tests, so each get(0) below reads a request this test
        // made.
        StandInServer.clear();
    }

    @Test
    public void chatOpenedByLinkSendsTheGoodsCard() {
        // The shop id, shop name, customer source and org type ride in the link's query, while the
        // goods card comes as extras; setClass sends the intent straight to CommunicationActivity
        // instead of resolving the jcb scheme.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://communication/CommunicationActivity?mec_id=3001"
                + "&org_name=%E4%B8%8A%E6%B5%B7%E7%B2%BE%E6%B5%8B%E4%BB%AA%E5%99%A8%E6%9C%89%E9%99%90%E5%85%AC%E5%8F%B8&customer_from=2&org_type=2"))
                .setClass(RuntimeEnvironment.getApplication(), CommunicationActivity.class)
                .putExtra("goods_id", "3801").putExtra("goods_name", "单道可调移液器").putExtra("goods_price", 1280.0)
                .putExtra("goods_type", 2);
        // setup() runs the activity through create, start and resume, so its loading requests are
        // queued before settle runs them.
        CommunicationActivity a = Robolectric.buildActivity(CommunicationActivity.class, link).setup().get();
        Backend.settle();
        // The link's mec_id is sent as orgId to the shop detail endpoint, and the title shows the
        // link's org_name after URL decoding.
        assertEquals("3001", Backend.requests("www.shop.example/api/user/pub/org/shop/detail").get(0).fields.get("orgId"));
        assertEquals("上海精测仪器有限公司", a.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, a.llGoodsInfo.getVisibility());
        assertEquals("单道可调移液器", a.tvGoodName.getText().toString());

        // This one click has three effects checked below: the goods card is hidden, the chat view
        // gains a line prefixed with the stored IM id, and the goods id is posted to the remarks
        // endpoint.
        a.findViewById(R.id.tvSend).performClick();
        Backend.settle();
        assertEquals(View.GONE, a.llGoodsInfo.getVisibility());
        assertTrue(texts(a.chatFragment.chatView).contains("user_13800138000: "));
        assertEquals("3801", Backend.requests("www.shop.example/api/live/tim/good/remarks").get(0).fields.get("goodsId"));

        // org_type 2: the merchant's shop home
        a.findViewById(R.id.tv_submit).performClick();
        // shadowOf(a) reads the activities this activity started; getNextStartedActivity also
        // removes the intent it returns, so a second call gives the next one.
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3001", shop.getStringExtra("mec_id"));
    }

    @Test
    public void goodsCardWithoutNameIsSent() {
        // Only goods_id is given, with no name, price or type extras and no org_name in the link,
        // so the card must still be sendable with just the id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://communication/CommunicationActivity?mec_id=3001&customer_from=2&org_type=2"))
                .setClass(RuntimeEnvironment.getApplication(), CommunicationActivity.class).putExtra("goods_id", "3801");
        CommunicationActivity a = Robolectric.buildActivity(CommunicationActivity.class, link).setup().get();
        Backend.settle();
        a.findViewById(R.id.tvSend).performClick();
        Backend.settle();
        assertEquals("3801", Backend.requests("www.shop.example/api/live/tim/good/remarks").get(0).fields.get("goodsId"));
    }

    @Test
    public void linkWithoutCustomerFromOpensTheOrgShop() {
        // Without customer_from and with org_type 1, the shop button leads to the organisation's
        // shop home; no settle is called, because the click is checked only by the intent it
        // starts.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://communication/CommunicationActivity?mec_id=3001&org_type=1"))
                .setClass(RuntimeEnvironment.getApplication(), CommunicationActivity.class);
        CommunicationActivity a = Robolectric.buildActivity(CommunicationActivity.class, link).setup().get();
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(ShopOrgHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
