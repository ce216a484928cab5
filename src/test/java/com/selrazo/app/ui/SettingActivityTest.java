/*
 * Tests the settings screen, SettingActivity, and the screens it leads to: about, message
 * reminders, feedback and common problems, plus log out. Before each test, setUp() starts the
 * backend, logs in through LoginActivityTest.loggedIn() and clears the request record. Log out
 * goes through a confirm dialog, sends an empty androidCid and calls the logout endpoint with the
 * bearer token, then finishes the screen. A second test shows that a failed push-id update does
 * not stop the logout. Failure cases point StandInServer.dataDir at a temporary folder and restore
 * it in finally.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import server.StandInServer;

/**
 * The settings screen and what it opens (message reminders, feedback, FAQ, about), and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * A folder for each test's custom answers, removed by JUnit after each test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    /**
     * Takes one started intent per call, or null when none is left.
     */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void logOut() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Backend.settle();
        // Before any click, the auth status reads 未认证.
        assertEquals("未认证", a.mTvAuthStatus.getText().toString());

        a.findViewById(R.id.rl_about).performClick();
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());

        // Called directly with a null view argument; the confirm dialog it shows is read back as
        // the latest dialog.
        a.logoutClick(null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) d.findViewById(R.id.tv_title_tip)).getText().toString());
        d.findViewById(R.id.tv_confirm_sure).performClick();
        Backend.settle();
        // The push id is sent as an empty androidCid.
        assertEquals("", Backend.requests("/api/user/member/update/cid").get(0).fields.get("androidCid"));
        // The logout call carries the logged-in token as a Bearer Authorization header.
        assertEquals("Bearer a1b2c3d4-token-13800138000", Backend.requests("/api/auth/oauth/logout").get(0).headers.get("Authorization"));
        assertEquals("退出成功", toast());
        assertFalse(GlobalVar.isLogin);
        // After 退出成功, isLogin is false and the settings screen finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void logOutWhenPushIdUpdateFails() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Backend.settle();
        File saved = StandInServer.dataDir;
        try {
            // 只有退出登录的数据：清空推送 id 的请求得到 404
            StandInServer.dataDir = data.getRoot();
            Backend.write(data.getRoot(), "www.service.example/api/auth/oauth/logout.json", "{\"code\":200,\"msg\":\"操作成功\"}");
            a.logoutClick(null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_sure).performClick();
            Backend.settle();
            // The cid request is still made once, and its failure does not stop the logout from
            // completing.
            assertEquals(1, Backend.requests("/api/user/member/update/cid").size());
            assertEquals("退出成功", toast());
            assertFalse(GlobalVar.isLogin);
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void authStatusShowsAgainAfterAFailedCheck() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            // An answer with code 500 hides the status line.
            Backend.write(data.getRoot(), "www.labmarket.example/api/user/member/auth/view.json", "{\"code\":500,\"msg\":\"系统繁忙\",\"data\":null}");
            ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
            Backend.settle();
            assertEquals(View.GONE, c.get().mTvAuthStatus.getVisibility());
            // The same file is rewritten with code 200, and pause then resume checks again, so the
            // status shows once more.
            Backend.write(data.getRoot(), "www.labmarket.example/api/user/member/auth/view.json", "{\"code\":200,\"msg\":\"操作成功\",\"data\":null}");
            c.pause().resume();
            Backend.settle();
            assertEquals(View.VISIBLE, c.get().mTvAuthStatus.getVisibility());
            assertEquals("未认证", c.get().mTvAuthStatus.getText().toString());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void feedback() {
        SuggestionsFeedbackActivity a = Robolectric.buildActivity(SuggestionsFeedbackActivity.class).setup().get();
        // An empty box gives a toast and sends no request.
        a.tv_confirm.performClick();
        Backend.settle();
        assertEquals("请输入反馈内容", toast());
        assertTrue(Backend.requests("/api/system/feedback/save").isEmpty());

        a.et_content.setText("  希望增加发票下载 ");
        a.tv_confirm.performClick();
        Backend.settle();
        // Surrounding spaces are trimmed before sending: "  希望增加发票下载 " goes out as 希望增加发票下载.
        assertEquals("希望增加发票下载", Backend.requests("/api/system/feedback/save").get(0).fields.get("content"));
        // On success the edit layout hides and the success layout shows.
        assertEquals(View.GONE, a.layout_edit.getVisibility());
        assertEquals(View.VISIBLE, a.layout_success.getVisibility());
    }

    @Test
    public void messageReminders() {
        MsgRemindSettingActivity a = Robolectric.buildActivity(MsgRemindSettingActivity.class).setup().get();
        Backend.settle();
        // The first switch states come from the status answer: swRemindSms on and swRemindWx off.
        assertTrue(a.swRemindSms.isChecked());
        assertFalse(a.swRemindWx.isChecked());
        assertEquals("短信提醒将发送至：13800138000", a.tvPhoneNum.getText().toString());

        // Pressed first, then unchecked; the update sends smsStatus false and keeps mpStatus at
        // its off state, false.
        a.swRemindSms.setPressed(true);
        a.swRemindSms.setChecked(false);
        Backend.settle();
        assertEquals("false", Backend.requests("/api/user/im/status/update").get(0).fields.get("smsStatus"));
        assertEquals("false", Backend.requests("/api/user/im/status/update").get(0).fields.get("mpStatus"));
    }

    @Test
    public void aFailedReminderStatusClosesTheLoadingDialog() {
        File saved = StandInServer.dataDir;
        StandInServer.dataDir = data.getRoot(); // no answer file: HTTP 404
        // Cleared first, so the check below sees only a dialog made by this screen.
        Utils.mLoadingDialog = null;
        try {
            Robolectric.buildActivity(MsgRemindSettingActivity.class).setup();
            Backend.settle();
            assertEquals(1, Backend.requests("/api/user/im/status").size());
            // Either no loading dialog was made, or it was dismissed after the failure.
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void commonProblems() {
        CommonProblemActivity a = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        Backend.settle();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Measured and laid out so the RecyclerView binds its view holders and position 0 can be
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // only the entries numbered above 100 are questions
        assertEquals(3, list.getAdapter().getItemCount());
        // The list comes from the dictionary endpoint with dictType sys_protocol.
        assertEquals("sys_protocol", Backend.requests("/api/system/pub/dict/list").get(0).fields.get("dictType"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = next();
        assertEquals(WebViewDetailActivity.class.getName(), web.getComponent().getClassName());
        // The first question opens the web page with its number 101 as type and the question
        // itself as title.
        assertEquals("101", web.getStringExtra("type"));
        assertEquals("如何发布询价？", web.getStringExtra("title"));
    }
}
