/*
 * Checks the publish confirmation for a crowdfunding project, reached from the list of projects
 * the user started, against StandInServer. CrowdfundingTestSupport logs the user in at the start
 * of each test, and leaveNoTrace logs out after every test. One test walks from the list row to
 * the confirm screen, through the agreement check, to the detail screen; the other points the
 * server at an empty data folder so the publish call fails.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.CrowdfundingTestSupport.next;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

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
 * Confirming and publishing a project that is ready (待发布), from “我发起的”.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmReleaseCrowdfundingActivityTest {

    /**
     * A fresh empty folder for each test; aFailedPublishSaysSo uses it as the data directory so no
     * response file is found.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs after each test, whether it passed or failed, so the logged-in state set by start(true)
     * never reaches another test class.
     */
    @After
    public void leaveNoTrace() {
        CrowdfundingTestSupport.reset();
    }

    @Test
    public void publishesAfterTheAgreementIsTicked() {
        CrowdfundingTestSupport.start(true);
        MyLaunchActivity mine = Robolectric.buildActivity(MyLaunchActivity.class).setup().get();
        Backend.settle();
        // the second row, 外卖餐盒塑化剂检测, is ready to publish: its button says so
        android.view.View row = mine.myLaunchListFragment0.recyclerView.getChildAt(1);
        assertEquals("确认发布", CrowdfundingTestSupport.text(row, R.id.tv_my_launch_btn));
        row.findViewById(R.id.tv_my_launch_btn).performClick();
        // next() takes the intent the row button started; the test builds the confirm activity
        // from it instead of launching it.
        Intent confirm = next();
        assertEquals(ConfirmReleaseCrowdfundingActivity.class.getName(), confirm.getComponent().getClassName());

        ConfirmReleaseCrowdfundingActivity c = Robolectric.buildActivity(ConfirmReleaseCrowdfundingActivity.class, confirm).setup().get();
        Backend.settle();
        // The testId travels from the row through the intent and is sent as a query parameter of
        // the info request, not as a form field.
        assertEquals("7004", Backend.requests("/www.groupcheck.example/api/alltest/pub/test/info").get(0).query.get("testId"));
        // The total agrees with the detail line below: 2400 for testing plus 200 for two samples
        // gives 2600.
        assertEquals("￥2600", c.tv_testing_costs.getText().toString());
        assertEquals("明细：承检费用￥2400 + 样本费用2份￥200+其它", c.tv_costs_detail.getText().toString());
        assertEquals("某品牌一次性外卖餐盒 50只装", c.tv_test_object.getText().toString());
        assertEquals("3项", c.tv_test_number.getText().toString());

        // With the box unticked the click only shows a toast, and the check happens before any
        // request, so the publish list is still empty straight after the click.
        c.tv_confirm.performClick();
        assertEquals("请阅读并同意《抱团测信息发布条款》", toast());
        assertTrue(Backend.requests("/api/alltest/test/begin/publish").isEmpty());
        // Lets anything the refused click queued run before the second attempt.
        Backend.settle();

        c.cb_agree.setChecked(true);
        c.tv_confirm.performClick();
        Backend.settle();
        assertEquals("7004", Backend.requests("/www.groupcheck.example/api/alltest/test/begin/publish").get(0).fields.get("testId"));
        Intent detail = next();
        assertEquals(CrowdfundingDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // isRelease "1" tells the detail screen it was opened right after a publish;
        // CrowdfundingDetailsActivityTest opens it the same way to reach its release dialog.
        assertEquals("1", detail.getStringExtra("isRelease"));
        assertTrue(c.isFinishing());
    }

    @Test
    public void aFailedPublishSaysSo() throws Exception {
        CrowdfundingTestSupport.start(true);
        // dataDir is a static field shared by every later test, so it is saved here and restored
        // in finally.
        File saved = StandInServer.dataDir;
        StandInServer.dataDir = folder.newFolder(); // no data: the publish call answers 404
        try {
            // The confirm screen is opened directly with only a testId, skipping the list.
            Intent confirm = new Intent().putExtra("testId", "7004");
            ConfirmReleaseCrowdfundingActivity c = Robolectric.buildActivity(ConfirmReleaseCrowdfundingActivity.class, confirm).setup().get();
            Backend.settle();
            c.cb_agree.setChecked(true);
            c.tv_confirm.performClick();
            Backend.settle();
            // Exactly one publish request is made even though it fails, and the screen does not
            // finish.
            assertEquals(1, Backend.requests("/api/alltest/test/begin/publish").size());
            assertEquals("发布失败，请稍后重试", toast());
            assertFalse(c.isFinishing());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
