/*
 * Covers the crowdfunding project detail screens against StandInServer, logged in or out through
 * CrowdfundingTestSupport, with reset after every test. The open helper starts the detail activity
 * for project 7001 with status 3 and settles its requests. Tests then follow, comment, support and
 * open the test plan, checking the requests sent, the toasts shown and the activities started. The
 * release dialog case opens the same activity with isRelease instead, and the last test uses
 * CrowdfundingDetail2Activity for a finished project that has a report.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.CrowdfundingTestSupport.next;
import static com.selrazo.app.ui.CrowdfundingTestSupport.text;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * A crowdfunding project's detail (plan, supporters, comments), following it, commenting and
 * opening its test plan.
 */
@RunWith(RobolectricTestRunner.class)
public class CrowdfundingDetailsActivityTest {

    @After
    public void leaveNoTrace() {
        CrowdfundingTestSupport.reset();
    }

    /**
     * Builds the detail for project 7001 with status "3" and lets its loading requests run before
     * returning it.
     */
    static CrowdfundingDetailsActivity open() {
        Intent intent = new Intent().putExtra("testId", "7001").putExtra("status", "3");
        CrowdfundingDetailsActivity a = Robolectric.buildActivity(CrowdfundingDetailsActivity.class, intent).setup().get();
        Backend.settle();
        return a;
    }

    @Test
    public void viewsFollowsCommentsAndOpensThePlan() {
        CrowdfundingTestSupport.start(true);
        Start.keyboard();
        CrowdfundingDetailsActivity a = open();
        // The project id is sent as a query parameter of the info request.
        assertEquals("7001", Backend.requests("/www.app-site.example/api/alltest/pub/test/info").get(0).query.get("testId"));
        assertEquals("众筹中", a.tv_state.getText().toString());
        assertEquals("￥3000", a.tv_testing_costs_value.getText().toString());
        assertEquals("￥1260", a.tv_funded_amount_value.getText().toString());
        assertEquals("累计42人参与", a.tv_number_of_participants.getText().toString());
        assertEquals("华测检测认证集团", a.tv_shop_name.getText().toString());
        assertEquals("3次支持", a.tv_support_man_number.getText().toString());
        assertEquals(2, a.mCommentAdapter.getItemCount());
        // getChildAt(1) reads the second laid-out comment row; the adapter holds two comments.
        assertEquals("检测项目里有没有铅和镉？", text(a.recycler_view_comment.getChildAt(1), R.id.tv_comment_content));

        // The follow request carries the project id under the name id, and success is reported by
        // a toast.
        a.cb_attention.performClick();
        Backend.settle();
        assertEquals("7001", Backend.requests("/api/alltest/test/star").get(0).fields.get("id"));
        assertEquals("关注成功", toast());

        // Tapping the head opens the comment box; settle(600) moves time past both delays named in
        // the next comment, 200 ms and then 300 ms more, 500 ms in all.
        a.layout_comment_head.performClick();
        // the frames run: the keyboard the app asks for 200 ms on comes up, and the box stays (refocused 300 ms later)
        Backend.settle(600);
        assertTrue(a.et_comment.isShown());
        assertTrue(a.et_comment.isFocused());
        a.et_comment.setText("什么时候出报告？");
        a.findViewById(R.id.tv_release).performClick();
        // After the release click, 400 ms lets the send and its reply run; the form carries the
        // text as content, the project id as id and type "1", and the box is emptied afterwards.
        Backend.settle(400);
        Map<String, String> sent = Backend.requests("/www.app-site.example/api/alltest/test/comment/callback").get(0).fields;
        assertEquals("什么时候出报告？", sent.get("content"));
        assertEquals("7001", sent.get("id"));
        assertEquals("1", sent.get("type"));
        assertEquals("", a.et_comment.getText().toString());

        // The plan screen is built from the intent the button started, so it loads this project's
        // plan, which has four rows.
        a.tv_check_plan.performClick();
        Intent plan = next();
        assertEquals(DetectionPlanActivity.class.getName(), plan.getComponent().getClassName());
        DetectionPlanActivity p = Robolectric.buildActivity(DetectionPlanActivity.class, plan).setup().get();
        Backend.settle();
        assertEquals(4, p.recycler_view.getAdapter().getItemCount());
        assertEquals("某品牌316不锈钢儿童保温杯 400ml", p.tv_test_object.getText().toString());
    }

    @Test
    public void emptyCommentAndLoggedOutActionsSendNothing() {
        CrowdfundingTestSupport.start(true);
        CrowdfundingDetailsActivity a = open();
        // The box is opened and then filled with spaces only, which counts as no comment: the
        // release click shows a toast and sends nothing.
        a.layout_comment_head.performClick();
        Backend.settle();
        a.et_comment.setText("   ");
        a.findViewById(R.id.tv_release).performClick();
        Backend.settle(400);
        assertEquals("请输入评论内容", toast());
        assertTrue(Backend.requests("/api/alltest/test/comment/callback").isEmpty());
        // Lets the refused send settle before the support click.
        Backend.settle();

        // the quick support needs the supporter agreement ticked
        a.tv_support.performClick();
        assertEquals("请阅读并同意《用户协议》《隐私政策》", toast());
        assertTrue(Backend.requests("/api/alltest/test/support/order").isEmpty());

        // start(false) logs out mid-test and a fresh screen is opened, so the follow and support
        // clicks below meet a logged-out user: no follow request is sent, the box stays unchecked,
        // and a login screen starts.
        CrowdfundingTestSupport.start(false);
        a = open();
        a.cb_attention.performClick();
        a.tv_info_support.performClick();
        Backend.settle();
        assertTrue(Backend.requests("/api/alltest/test/star").isEmpty());
        assertEquals(false, a.cb_attention.isChecked());
        Intent login = next();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aLoneDecimalPointInTheReleaseDialogIsNoAmount() {
        CrowdfundingTestSupport.start(true);
        // isRelease "1" makes the screen show mReleaseSuccessDialog, which has its own amount
        // field and support button.
        Intent intent = new Intent().putExtra("testId", "7001").putExtra("isRelease", "1");
        CrowdfundingDetailsActivity a = Robolectric.buildActivity(CrowdfundingDetailsActivity.class, intent).setup().get();
        Backend.settle();
        Dialog d = a.mReleaseSuccessDialog;
        ((EditText) d.findViewById(R.id.et_money)).setText(".");
        d.findViewById(R.id.tv_support).performClick();
        Backend.settle();
        assertEquals("请填写支持金额", toast());
        assertTrue(Backend.requests("/api/alltest/test/support/order").isEmpty());
    }

    @Test
    public void completedProjectLeadsToItsReport() {
        CrowdfundingTestSupport.start(true);
        // Status "5" with project 7003 opens the finished-project screen, whose report info
        // request carries testId as a form field.
        Intent intent = new Intent().putExtra("testId", "7003").putExtra("status", "5");
        CrowdfundingDetail2Activity a = Robolectric.buildActivity(CrowdfundingDetail2Activity.class, intent).setup().get();
        Backend.settle();
        assertEquals("7003", Backend.requests("/www.app-service.example/api/alltest/pub/info/report").get(0).fields.get("testId"));
        assertEquals("已出报告", a.tv_state.getText().toString());
        assertEquals("谱尼测试集团", a.tv_shop_name.getText().toString());
        // the reports did not all pass, so sharing stays “转发”
        assertEquals("转发", a.tv_share.getText().toString());
        // The report row starts ReportActivity with the same testId.
        a.findViewById(R.id.layout_report).performClick();
        Intent report = next();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("7003", report.getStringExtra("testId"));
    }
}
