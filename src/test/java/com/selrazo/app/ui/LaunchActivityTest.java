/*
 * Drives the crowdfunding launch flow in Robolectric with the recorded backend. The main screen's
 * launch tab opens the form, a submission posts the goods name, the link and the account's
 * nickname, and the success screen queries follow-up content. Each test calls
 * CrowdfundingTestSupport.start itself, because the form-check test needs both a logged-in and a
 * logged-out run. reset() after each test keeps that state from carrying into the next one.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.CrowdfundingTestSupport.next;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Launching a crowdfunding test (发起抱团测) from the new-version tab “发起”, and the checks
 * before the form is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @After
    public void leaveNoTrace() {
        CrowdfundingTestSupport.reset();
    }

    /**
     * Builds the launch form and settles its start-up requests, such as the product count shown at
     * the top.
     */
    static LaunchActivity open(Intent intent) {
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        Backend.settle();
        return a;
    }

    @Test
    public void launchesFromTheTab() {
        CrowdfundingTestSupport.start(true);
        // Set before MainActivity is built, so the main screen has the isVersionNew flag when it
        // starts and the bottom navigation offers navigation_launch.
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        while (next() != null) ;
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_launch);
        Intent launch = next();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());

        LaunchActivity a = open(launch);
        assertEquals("已有1286个产品发起了众筹", a.tv_productCount.getText().toString());
        a.etInqTitle.setText("儿童保温杯");
        a.et_product_link_launch.setText("https://item.shop.example/1001");
        a.findViewById(R.id.btn_submit).performClick();
        Backend.settle();
        // goodsName and goodsUrl come from the form, while nickname is the account's, not
        // something typed here.
        Map<String, String> sent = Backend.requests("/www.app.example/api/alltest/test/begin/submit").get(0).fields;
        assertEquals("儿童保温杯", sent.get("goodsName"));
        assertEquals("https://item.shop.example/1001", sent.get("goodsUrl"));
        assertEquals("检测小王", sent.get("nickname"));

        Intent success = next();
        assertEquals(LaunchSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The form is emptied once the success screen has been started.
        assertEquals("", a.etInqTitle.getText().toString());
        LaunchSuccessActivity s = Robolectric.buildActivity(LaunchSuccessActivity.class, success).setup().get();
        Backend.settle();
        assertEquals("儿童保温杯", s.tv_launch_goods.getText().toString());
        // The success screen sends the goods name as a query parameter, not as a form field, to
        // submit/after.
        assertEquals("儿童保温杯", Backend.requests("/api/alltest/pub/submit/after").get(0).query.get("goodsName"));
        // two product types: each a header and its items (2 + 1)
        assertEquals(5, s.mGroupedListAdapter.getItemCount());
        assertEquals(2, s.mRegularAdapter.getItemCount());
        s.findViewById(R.id.tv_my_launch).performClick();
        assertEquals(MyLaunchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void checksTheFormAndAsksToLogIn() {
        CrowdfundingTestSupport.start(true);
        LaunchActivity a = open(new Intent());
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入商品名称", toast());
        Backend.settle();
        a.etInqTitle.setText("儿童保温杯");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您想检测的商品链接", toast());
        Backend.settle();
        // the share picture option needs an uploaded picture
        a.cb_launch_cb02.performClick();
        assertEquals(View.VISIBLE, a.layout_product_picture_launch.getVisibility());
        assertEquals(View.GONE, a.et_product_link_launch.getVisibility());
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传带二维码的商品分享图", toast());
        // None of the three refused submits reached the server.
        assertTrue(Backend.requests("/api/alltest/test/begin/submit").isEmpty());

        // Logged out, a complete form is still not sent, and the app routes to login instead.
        CrowdfundingTestSupport.start(false);
        a = open(new Intent());
        a.etInqTitle.setText("儿童保温杯");
        a.et_product_link_launch.setText("https://item.shop.example/1001");
        a.findViewById(R.id.btn_submit).performClick();
        Backend.settle();
        assertTrue(Backend.requests("/api/alltest/test/begin/submit").isEmpty());
        assertTrue(next().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
