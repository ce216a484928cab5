/*
 * Each test opens LoadUrlActivity on a URL and takes the getInfoFromH5 object registered on the
 * static mBridgeWv. It calls one bridge method on it, then checks the started activity, the
 * activity started for result, the evaluated script or the requests Backend recorded. setUp clears
 * login state in both GlobalVar and MMKV, so routes that need a login see a logged-out user unless
 * the test calls loggedIn.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import server.StandInServer;

/**
 * An H5 page in LoadUrlActivity calling the app through its bridge. The WebView runs no
 * script here, so the test calls the "nativeMethod" interface the activity registers, as the page
 * would, and reads what the app hands back to the page (the script it evaluates).
 */
@RunWith(RobolectricTestRunner.class)
public class LoadUrlActivityTest {

    Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        StandInServer.clear();
        // Both the in-memory flags and the stored is_login key are cleared, so neither source
        // reports a login.
        GlobalVar.isLogin = false;
        GlobalVar.bearer = "";
        GlobalVar.login_token = "";
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
    }

    LoadUrlActivity open(String url) {
        // intent_url is the page to load and intent_title the screen title.
        Intent i = new Intent(app, LoadUrlActivity.class).putExtra("intent_url", url).putExtra("intent_title", "检测需求");
        return Robolectric.buildActivity(LoadUrlActivity.class, i).setup().get();
    }

    static LoadUrlActivity.getInfoFromH5 page(LoadUrlActivity a) {
        // The bridge object is taken from the shadow of the static mBridgeWv under the name
        // "nativeMethod", the way the page script reaches it.
        return (LoadUrlActivity.getInfoFromH5) shadowOf(LoadUrlActivity.mBridgeWv).getJavascriptInterface("nativeMethod");
    }

    Intent next() {
        // Each call takes the next queued start off the application shadow, so repeated calls
        // return successive starts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pageAsksToPay_opensTheCashier() {
        LoadUrlActivity a = open("https://mobile.portal.example/#/need/detail?id=9");
        assertEquals("https://mobile.portal.example/#/need/detail?id=9", shadowOf(LoadUrlActivity.mBridgeWv).getLastLoadedUrl());

        // A page order of type 2 opens the cashier with order_type 4. Id, number and price pass
        // through, and price 380.5 arrives as a double.
        page(a).goAppPay("{\"orderId\":\"9001\",\"orderSn\":\"SN20240618\",\"countDown\":900000,\"price\":380.5,\"type\":2}");
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(4, cashier.getIntExtra("order_type", 0));
        assertEquals("9001", cashier.getStringExtra("order_id"));
        assertEquals("SN20240618", cashier.getStringExtra("order_num"));
        assertEquals(380.5, cashier.getDoubleExtra("order_price", 0), 0);
    }

    @Test
    public void pickAddress_handsTheChosenAddressToThePage() throws Exception {
        LoadUrlActivity a = open("https://mobile.portal.example/#/need/release");
        // The page's addressId "12" is forwarded as address_id to ReceiveAddressActivity, which is
        // started for a result.
        page(a).chooseAppAddress("{\"default\":true,\"addressId\":\"12\"}");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ReceiveAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("12", pick.intent.getStringExtra("address_id"));

        AddressBean chosen = new AddressBean();
        chosen.setId("13");
        chosen.setName("王工");
        chosen.setPhoneNum("13800138000");
        chosen.setAddress("江苏省南京市玄武区");
        chosen.setAddDetail("珠江路88号");
        chosen.setRegion("320102");
        // Delivers RESULT_OK with the chosen AddressBean. The activity answers the page by
        // evaluating a getAppAddress(...) call.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("address_bean", chosen));
        String js = shadowOf(LoadUrlActivity.mBridgeWv).getLastEvaluatedJavascript();
        assertTrue(js.contains("getAppAddress"));
        // The argument between the first '(' and the last ')' is a quoted JSON string. Wrapping it
        // as {"m": ...} lets JSONObject unescape it, that string parses to an object whose "data"
        // is again a string, and a third parse gives the address fields. For example, setName
        // becomes userName and setAddDetail becomes address.
        JSONObject sent = new JSONObject(new JSONObject(new JSONObject("{\"m\":" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "}").getString("m")).getString("data"));
        assertEquals("13", sent.getString("addressId"));
        assertEquals("王工", sent.getString("userName"));
        assertEquals("珠江路88号", sent.getString("address"));
    }

    @Test
    public void openNativePage_routes() {
        LoadUrlActivity a = open("https://mobile.portal.example/#/home/index");
        // A quoted route such as "\"/need/list\"" opens another H5 page at the base address plus
        // "#/need/list". The bare "serveDetail?id=55" opens SerDetailActivity with ser_id "55".
        page(a).openNativePage("\"/need/list\"");
        Intent h5 = next();
        assertEquals(LoadUrlActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://mobile.portal.example/#/need/list", h5.getStringExtra("intent_url"));

        page(a).openNativePage("serveDetail?id=55");
        Intent ser = next();
        assertEquals(SerDetailActivity.class.getName(), ser.getComponent().getClassName());
        assertEquals("55", ser.getStringExtra("ser_id"));

        page(a).goAppPage("{\"pageName\":\"home\"}");
        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The mask checks only that the CLEAR_TASK bit is set, whatever other flags the home
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // a page route that needs a login asks for one first
        page(a).goNativeMember();
        // The user is logged out by setUp, so this route opens LoginActivity with a login_from
        // that starts with "h5".
        Backend.settle();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getStringExtra("login_from").startsWith("h5"));
    }

    @Test
    public void cancelledAddressPick_leavesTheAnsweredFileChooserAlone() {
        LoadUrlActivity a = open("https://mobile.portal.example/#/need/release");
        final int[] answers = {0};
        // The chrome client's file chooser is given a callback that counts answers. Cancelling its
        // dialog answers once.
        a.new WChromeClient().onShowFileChooser(LoadUrlActivity.mBridgeWv, uris -> answers[0]++, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.me_cancel).performClick();
        assertEquals(1, answers[0]);

        // a WebView file chooser takes one answer only; a second one throws
        page(a).chooseAppAddress("{\"default\":true,\"addressId\":\"12\"}");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // A cancelled address pick must not answer the chooser again, so the count stays at 1.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers[0]);
    }

    @Test
    public void coinRechargeByWeChat_sendsTheOrder() {
        // Logged in first, so the recharge request goes out.
        LoginActivityTest.loggedIn();
        LoadUrlActivity a = open("https://mobile.portal.example/#/currency/recharge");
        page(a).doAppCurrencyPay("{\"payType\":2,\"amount\":\"50\"}");
        Backend.settle();
        Map<String, String> f = Backend.requests("/api/user/member/recharge").get(0).fields;
        assertEquals("50", f.get("amount"));
        assertEquals("2", f.get("payType"));
        // clientType "2" is added by the app; the page JSON holds only payType and amount.
        assertEquals("2", f.get("clientType"));
        // WeChat is not installed: nothing comes back, the page stays
        assertTrue(!a.isFinishing());
    }

    @Test
    public void pageTokenExpired_refreshesAndTellsThePage() {
        LoginActivityTest.loggedIn();
        // The refresh token is sent with grant_type refresh_token. The new login_token from the
        // answer is stored, and the page is told by evaluating notificationVueUpdateToken().
        GlobalVar.refresh_token = "r9s8t7-refresh-13800138000";
        LoadUrlActivity a = open("https://mobile.portal.example/#/need/release");
        page(a).h5TokenExpire("https://mobile.portal.example/#/need/release");
        Backend.settle();
        Map<String, String> f = Backend.requests("/api/auth/oauth/token").get(0).fields;
        assertEquals("refresh_token", f.get("grant_type"));
        assertEquals("r9s8t7-refresh-13800138000", f.get("refresh_token"));
        assertEquals("e5f6a7b8-token-13800138000", GlobalVar.login_token);
        assertEquals("javascript:notificationVueUpdateToken()", shadowOf(LoadUrlActivity.mBridgeWv).getLastEvaluatedJavascript());
    }

    @Test
    public void deepLink_buildsTheH5Address_andRefusesOtherSchemes() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://loadurl/LoadUrlActivity?intent_url=/need/list&msgId=m1"));
        assertEquals(LoadUrlActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo.name);
        Robolectric.buildActivity(LoadUrlActivity.class, link).setup();
        Backend.settle();
        assertEquals("https://mobile.portal.example/#/need/list", shadowOf(LoadUrlActivity.mBridgeWv).getLastLoadedUrl());
        assertEquals("m1", Backend.requests("/api/user/pub/manager/push/callback").get(0).fields.get("msgId"));

        // A url parameter with the javascript: scheme gets no page loaded at all.
        Intent bad = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://loadurl/LoadUrlActivity?url=" + Uri.encode("javascript:alert(1)")));
        Robolectric.buildActivity(LoadUrlActivity.class, bad).setup();
        assertNull(shadowOf(LoadUrlActivity.mBridgeWv).getLastLoadedUrl());
    }
}
