/*
 * Covers the new-version mine tab and the NewMessageActivity it opens. mineTab sets isLogin,
 * bearer and login_token and the isVersionNew MMKV flag before building MainActivity, then selects
 * the new mine item in the bottom navigation. Logged in, the tab shows the server's figures and
 * requests the unread count with type 1. The message list then routes three notices to three
 * different screens, the third only after a status request. Logged out, no auth info is requested
 * and the message entry leads to login. The last test points StandInServer.dataDir at a temporary
 * folder holding one notice whose caseId is empty.
 */
package com.selrazo.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.LoginActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.MyRightsProtectionDetailActivity;
import com.selrazo.app.ui.NewMessageActivity;
import com.selrazo.app.ui.RightsProtectionDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The new-version tab "我的" and the project notifications it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMineFragmentTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void server() {
        Backend.start();
        StandInServer.clear();
    }

    static NewMineFragment mineTab(boolean loggedIn) {
        GlobalVar.isLogin = loggedIn;
        // Logged out, bearer and token are both empty, so no leftover credentials from an earlier
        // test reach the requests.
        GlobalVar.bearer = loggedIn ? "Bearer " : "";
        GlobalVar.login_token = loggedIn ? "token-1" : "";
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine_new);
        Backend.settle();
        return main.mNewMineFragment;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsMyFiguresAndOpensTheNotifications() {
        NewMineFragment mine = mineTab(true);
        assertEquals("检测小王", mine.tv_nickname.getText().toString());
        assertEquals(View.GONE, mine.tv_login.getVisibility());
        assertEquals("1.28万", mine.tv_mine_sum_money.getText().toString());
        assertEquals("3", mine.tv_mine_case_total_number.getText().toString());
        assertEquals(View.VISIBLE, mine.tv_message_tip.getVisibility());
        assertEquals("3", mine.tv_message_tip.getText().toString());
        assertEquals(View.VISIBLE, mine.iv_mine_level.getVisibility());
        assertEquals(2, mine.recommendation_project_recyclerView.getAdapter().getItemCount());
        // The first recorded unread request must carry type "1".
        assertEquals("1", Backend.requests("/api/alltest/test/message/unread").get(0).fields.get("type"));

        mine.getView().findViewById(R.id.layout_message).performClick();
        Backend.settle();
        Intent open = next();
        assertEquals(NewMessageActivity.class.getName(), open.getComponent().getClassName());
        NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class, open).setup().get();
        Backend.settle();
        assertEquals("服务通知", messages.tv_title.getText().toString());
        RecyclerView list = messages.recycler_view;
        // getChildCount counts only laid-out rows, so all three notices must be on screen at once.
        assertEquals(3, list.getChildCount());
        assertEquals(View.VISIBLE, messages.tvBottomTip.getVisibility());

        list.getChildAt(0).performClick();
        Intent mineCase = next();
        assertEquals(MyRightsProtectionDetailActivity.class.getName(), mineCase.getComponent().getClassName());
        // The first notice leads to MyRightsProtectionDetailActivity with caseId 1002, the second
        // to RightsProtectionDetailActivity with 1001, so the link decides the screen.
        assertEquals("1002", mineCase.getStringExtra("caseId"));
        list.getChildAt(1).performClick();
        Intent newCase = next();
        assertEquals(RightsProtectionDetailActivity.class.getName(), newCase.getComponent().getClassName());
        assertEquals("1001", newCase.getStringExtra("caseId"));
        // a project notice first asks the project's status: "6" is the report stage
        list.getChildAt(2).performClick();
        Backend.settle();
        // The third notice waits for a status request with its testId in the query; the comment
        // above gives "6" as the report stage, and the screen opened after it is
        // CrowdfundingDetail2Activity.
        assertEquals("5001", Backend.requests("/www.app-host.example/api/alltest/pub/test/status").get(0).query.get("testId"));
        Intent project = next();
        assertEquals(CrowdfundingDetail2Activity.class.getName(), project.getComponent().getClassName());
        assertEquals("5001", project.getStringExtra("testId"));
    }

    @Test
    public void loggedOutTheTabAsksForALogin() {
        NewMineFragment mine = mineTab(false);
        assertEquals(View.VISIBLE, mine.tv_login.getVisibility());
        assertEquals(View.GONE, mine.layout_nick_name.getVisibility());
        // Logged out, the tab must not request member auth info.
        assertEquals(0, Backend.requests("/api/user/member/auth/info").size());

        mine.getView().findViewById(R.id.layout_message).performClick();
        Backend.settle();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("mine", login.getStringExtra("login_from"));
    }

    @Test
    public void aNoticeLinkWithoutAnIdStillOpens() throws Exception {
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "token-1";
        // The answer file is written under the temporary root before dataDir is switched to it, so
        // the server serves this single notice in place of its usual list.
        Backend.write(data.getRoot(), "www.app-host.example/api/alltest/test/message/list.json",
                "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"title\":\"维权进展通知\",\"mobileContent\":\"请上传维权委托书。\","
                        + "\"mobileUrl\":\"mySafeguardRightsDetails?caseId=\",\"createTime\":\"2024-04-22 09:30\"}],\"total\":1}");
        java.io.File saved = StandInServer.dataDir;
        // The old folder was saved first and is put back in finally, so later tests get the usual
        // data even if an assert here fails.
        StandInServer.dataDir = data.getRoot();
        try {
            NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
            Backend.settle();
            // The notice's link ends with an empty caseId, yet the click must still open
            // MyRightsProtectionDetailActivity.
            messages.recycler_view.getChildAt(0).performClick();
            assertEquals(MyRightsProtectionDetailActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
