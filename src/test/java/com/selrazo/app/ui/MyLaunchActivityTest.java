/*
 * Tests the launched and supported project lists reached from the new-version "我的" tab.
 * CrowdfundingTestSupport starts the backend in each test and resets it after each one. mineTab
 * builds MainActivity with isVersionNew set, selects the mine tab and drains started intents, so
 * next() afterwards returns only intents the test's own clicks cause. The tests check list rows
 * and row buttons, a pull-to-refresh that fails, the logged-out route to login, and a post-payment
 * summary dialog that must not refetch statistics after recreation.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.CrowdfundingTestSupport.next;
import static com.selrazo.app.ui.CrowdfundingTestSupport.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StandInServer;

/**
 * My launched and my supported projects, from the new-version tab “我的”.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLaunchActivityTest {

    @After
    public void leaveNoTrace() {
        // Runs even when a test fails, so whatever CrowdfundingTestSupport.start set up does not
        // carry into the next test.
        CrowdfundingTestSupport.reset();
    }

    static MainActivity mineTab() {
        // The flag is written before MainActivity is built, so the activity starts with the
        // new-version setting that navigation_mine_new belongs to.
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine_new);
        Backend.settle();
        while (next() != null) ;
        return main;
    }

    @Test
    public void listsWhatILaunchedAndSupported() {
        CrowdfundingTestSupport.start(true);
        MainActivity main = mineTab();
        main.findViewById(R.id.layout_launch).performClick();
        Intent launched = next();
        assertEquals(MyLaunchActivity.class.getName(), launched.getComponent().getClassName());
        MyLaunchActivity a = Robolectric.buildActivity(MyLaunchActivity.class, launched).setup().get();
        Backend.settle();
        assertEquals("我发起的", a.tv_title.getText().toString());
        // the pager's pages ask at the same time: the "全部" page's request is among them
        assertTrue(Backend.requests("/www.api-host.example/api/alltest/test/my/list").stream().anyMatch(r -> "0".equals(r.fields.get("status"))));
        assertEquals(4, a.tabLayout.getTabCount());
        assertEquals("待发布", a.tabLayout.getTabAt(1).getText().toString());
        androidx.recyclerview.widget.RecyclerView rows = a.myLaunchListFragment0.recyclerView;
        assertEquals("儿童保温杯不锈钢材质抽检", rowText(rows, 0, R.id.tv_title));
        // Rows 0 and 2 show different button labels, so each row's button text follows that
        // project's state.
        assertEquals("立即支持", rowText(rows, 0, R.id.tv_my_launch_btn));
        assertEquals("完善信息", rowText(rows, 2, R.id.tv_my_launch_btn));

        // “立即支持” on my own project opens the support screen marked as coming from my list
        rows.getChildAt(0).findViewById(R.id.tv_my_launch_btn).performClick();
        Intent support = next();
        assertEquals(SupportActivity.class.getName(), support.getComponent().getClassName());
        // The "1" extra tells SupportActivity that it was opened from the launch list.
        assertEquals("1", support.getStringExtra("isFromLaunchList"));

        // Lets answers still pending for MyLaunchActivity arrive before the main screen is used
        // again.
        Backend.settle();
        main.findViewById(R.id.layout_support).performClick();
        Intent supported = next();
        assertEquals(MySupportActivity.class.getName(), supported.getComponent().getClassName());
        MySupportActivity s = Robolectric.buildActivity(MySupportActivity.class, supported).setup().get();
        Backend.settle();
        assertEquals(2, s.myLaunchProjectAdapter.getItemCount());
        assertEquals("婴儿湿巾荧光增白剂检测", rowText(s.recyclerView, 1, R.id.tv_title));
        // The supported list has two rows, so the empty-state layout must stay hidden.
        assertEquals(View.GONE, s.layout_empty.getVisibility());
    }

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void failedRefreshLeavesNoStaleRows() {
        CrowdfundingTestSupport.start(true);
        MainActivity main = mineTab();
        main.findViewById(R.id.layout_launch).performClick();
        MyLaunchActivity a = Robolectric.buildActivity(MyLaunchActivity.class, next()).setup().get();
        Backend.settle();
        androidx.recyclerview.widget.RecyclerView rows = a.myLaunchListFragment0.recyclerView;
        assertTrue(rows.getChildCount() > 0);
        // dataDir is static and shared by every test, so it is saved here and restored in finally.
        File saved = StandInServer.dataDir;
        try {
            // the list can't be loaded now: the pull to refresh fails
            StandInServer.dataDir = data.getRoot();
            View pull = a.myLaunchListFragment0.refreshLayout;
            // A vertical drag at mid-width from y 10 to y 1000 performs the pull-to-refresh
            // gesture on the refresh layout.
            MyCollectActivityTest.drag(pull, pull.getWidth() / 2f, 10, pull.getWidth() / 2f, 1000);
            Backend.settle();
            // Clicking any rows still attached must not throw. After the failed refresh none
            // should remain, which the next assertion requires.
            for (int i = 0; i < rows.getChildCount(); i++) {
                rows.getChildAt(i).performClick();
            }
            assertEquals(0, rows.getChildCount());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void loggedOutTheTabAsksToLogIn() {
        CrowdfundingTestSupport.start(false);
        MainActivity main = mineTab();
        main.findViewById(R.id.layout_launch).performClick();
        Backend.settle();
        Intent login = next();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        // No list request was recorded, so a logged-out tap goes to login before any load.
        assertTrue(Backend.requests("/api/alltest/test/my/list").isEmpty());
    }

    @Test
    public void theSupportSummaryShowsOnceAfterATurn() {
        CrowdfundingTestSupport.start(true);
        android.os.Bundle paid = new android.os.Bundle();
        paid.putString("testId", "3001");
        // testId plus isPaySuccess "1" make MyLaunchActivity show the support summary dialog on
        // creation.
        paid.putString("isPaySuccess", "1");
        // as MyLaunchActivity.openActivity starts it after a payment
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyLaunchActivity.class);
        intent.putExtras(paid);
        org.robolectric.android.controller.ActivityController<MyLaunchActivity> c =
                Robolectric.buildActivity(MyLaunchActivity.class, intent).setup();
        Backend.settle();
        assertTrue(c.get().mSupportSuccessDialog.isShowing());
        // recreate tears the activity down and rebuilds it from the same intent. A statistics
        // request count still at 1 shows the summary is not fetched a second time.
        c.recreate();
        Backend.settle();
        assertEquals(1, Backend.requests("/api/alltest/test/my/statistics").size());
    }
}
