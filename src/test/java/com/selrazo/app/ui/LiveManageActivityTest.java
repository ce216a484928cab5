/*
 * Robolectric tests drive LiveManageActivity for organisation 204. They check the profile and
 * statistics figures, the broadcast history and its paging, deleting a broadcast, revoking the
 * notice, and ending or resuming a broadcast left running. open() and openOn() build and settle
 * the screen; openOn points StandInServer.dataDir at a folder of written answers only while the
 * screen opens. Some tests call restartLiveTip and livingEnd directly and read nsvLiving,
 * mLiveAdapter and mLiveDialog, so those members must stay reachable from this package. history()
 * and scrollToBottom() build history pages and load the next one.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.MyOrderActivityTest.loading;
import static com.selrazo.app.ui.ShopHomeAppointActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Installation;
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

import java.io.File;

import server.StandInServer;

/**
 * The broadcaster's live management: profile and statistics, the broadcast history with a
 * finished broadcast's statistics, deleting a broadcast, revoking the notice; ending a broadcast
 * left running (settlement).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveManageActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Each test starts logged in as organisation 204 with an IM id and signature set; 204 is also
     * the orgId in the history rows these tests write.
     */
    @Before
    public void login() {
        Backend.start();
        StandInServer.clear();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "204";
        GlobalVar.user_im_id = "org_204";
        GlobalVar.imUserSig = "sig";
        Utils.mLoadingDialog = null;
    }

    /**
     * Builds the screen through resume and settles its first requests. LiveNoticeActivityTest also
     * uses this to reach the notice screen.
     */
    public static LiveManageActivity open() {
        LiveManageActivity activity = Robolectric.buildActivity(LiveManageActivity.class).setup().get();
        Backend.settle();
        return activity;
    }

    /** Opens the screen while the stand-in server answers from dir, then goes back to the shipped data. */
    public static LiveManageActivity openOn(File dir) {
        // dataDir is restored in finally, so only the requests made during opening read from dir.
        // Endpoints missing from dir have no answer during that time, and later clicks read the
        // shipped data again.
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = dir;
            return open();
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void historyStatisticsDeleteAndRevokeNotice() {
        LiveManageActivity activity = open();
        assertEquals("国检质量技术服务", text(activity, R.id.tvOrgName));
        assertEquals("主播：李检", text(activity, R.id.tvAuthorName));
        assertEquals("获赞 1170", text(activity, R.id.tvPraiseCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llLiveDataSta).getVisibility());
        assertEquals("食品接触材料检测要点", text(activity, R.id.tvSubject));
        assertEquals("直播管理(2)", text(activity, R.id.tvLiveCount));
        RecyclerView history = activity.findViewById(R.id.rvLive);
        assertTrue(texts(history).contains("化妆品检测答疑专场"));
        assertTrue(texts(history).contains("观看 320人"));

        // Row 0 starts LiveStatisticsActivity; no settle follows its setup, yet the figures 320
        // and 4080 are already shown.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveStatisticsActivity.class.getName(), sta.getComponent().getClassName());
        LiveStatisticsActivity statistics = Robolectric.buildActivity(LiveStatisticsActivity.class, sta).setup().get();
        assertEquals("320", text(statistics, R.id.tvAudCount));
        assertEquals("4080", text(statistics, R.id.tvOrderTotal));
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.llAnchor).getVisibility());

        // The delete button in row 1 sends that broadcast's id, 3100.
        history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvLiveDelete).performClick();
        Backend.settle();
        assertEquals("3100", Backend.requests("www.live-service.example/api/live/broadcast/delete").get(0).fields.get("liveNoticeId"));
        assertEquals("删除成功", toast());

        // The edit icon opens a dialog whose tv_un_rz_name item revokes notice 4003; after that
        // the notice block is hidden.
        activity.findViewById(R.id.imgNoticeEdit).performClick();
        Backend.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_un_rz_name).performClick();
        Backend.settle();
        assertEquals("4003", Backend.requests("www.live-service.example/api/live/notice/delete").get(0).fields.get("liveNoticeId"));
        assertEquals("预告已撤销", toast());
        assertEquals(View.GONE, activity.findViewById(R.id.rlLiveNotice).getVisibility());
    }

    @Test
    public void withoutAnOrganisationStartingOnlyToasts() {
        // The permissions are granted so that the start click is not stopped for them, and the
        // empty org_id is what produces the toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        GlobalVar.org_id = "";
        // lastClickTime is zeroed before the tvLiveStart click, as in the paged-history test, so a
        // click time left by an earlier test cannot affect this one.
        Utils.lastClickTime = 0;
        open().findViewById(R.id.tvLiveStart).performClick();
        assertEquals("机构信息不存在", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void declineResumingEndsTheBroadcastWithItsFigures() {
        LiveManageActivity activity = open();
        // Every figure passed in is zero, yet the end request carries 2 orders, 1360.0, 56 likes
        // and 3 new fans. Those figures therefore come from a server answer after the cancel,
        // which is why the test settles twice.
        activity.restartLiveTip("204", "3102", "仪器操作演示", 1, 0, 0, 0, 0, 0, 0, "2024-05-20 19:00:00", "");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("确定重新开播吗？", ((android.widget.TextView) tip.findViewById(R.id.tv_title_tip)).getText().toString());
        tip.findViewById(R.id.tv_confirm_cancel).performClick();
        Backend.settle();
        Backend.settle();
        StandInServer.Recorded end = Backend.requests("www.live-service.example/api/live/broadcast/end").get(0);
        assertEquals("3102", end.fields.get("liveNoticeId"));
        assertEquals("2", end.fields.get("orderCount"));
        assertEquals("1360.0", end.fields.get("totalAmount"));
        assertEquals("56", end.fields.get("likes"));
        assertEquals("3", end.fields.get("newFans"));
        assertEquals("直播已结束", toast());
    }

    @Test
    public void aFailedEndReportClosesTheDialogAndSaysSo() {
        LiveManageActivity activity = open();
        // Only livingEnd runs against the empty temporary folder, so the end report gets no
        // answer. The loading dialog must then be gone and the error toast shown.
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            activity.livingEnd("204", "3102", 0, 0, 0, 0, 0, 0, 0);
            Backend.settle();
        } finally {
            StandInServer.dataDir = saved;
        }
        assertFalse(loading());
        assertEquals("加载异常，请稍后重试", toast());
    }

    @Test
    public void tenThousandLikesAndMoreShowInTenThousands() throws Exception {
        // With 12345 likes the count is shown in ten-thousands with one decimal: 12345 / 10000 =
        // 1.2345, shown as 1.2.
        Backend.write(data.getRoot(), "www.live-service.example/api/live/broadcast/org/detail.json",
                "{\"code\":200,\"data\":{\"orgId\":\"204\",\"orgName\":\"国检质量技术服务\",\"likes\":12345,\"fans\":86,\"realName\":\"李检\"}}");
        LiveManageActivity activity = openOn(data.getRoot());
        assertEquals("获赞 1.2万", text(activity, R.id.tvPraiseCount));
    }

    /**
     * The same file answers every page of the history, so tests rewrite it before each page load.
     */
    static final String HISTORY = "www.live-service.example/api/live/broadcast/history/list.json";

    /** A history answer: total broadcasts in all, the rows numbered first to last; row running is still on, elsewhere. */
    static String history(int total, int first, int last, int running) {
        StringBuilder rows = new StringBuilder();
        for (int i = first; i <= last; i++) {
            // A comma goes before every row except the first, so the rows join into a valid JSON
            // array.
            rows.append(i > first ? "," : "").append("{\"liveNoticeId\":").append(i).append(",\"theme\":\"场次").append(i)
                    .append("\",\"status\":").append(i == running ? 1 : 2).append(",\"orgId\":\"204\",\"androidCid\":\"elsewhere\"}");
        }
        return "{\"code\":200,\"total\":" + total + ",\"data\":[" + rows + "]}";
    }

    /**
     * Scrolling to the top first means the second scrollTo always moves, even if the view was
     * already at the bottom. The bottom offset is the content height minus the view's height. The
     * settle then delivers the next page.
     */
    static void scrollToBottom(LiveManageActivity activity) {
        activity.nsvLiving.scrollTo(0, 0);
        activity.nsvLiving.scrollTo(0, activity.nsvLiving.getChildAt(0).getMeasuredHeight() - activity.nsvLiving.getMeasuredHeight());
        Backend.settle();
    }

    @Test
    public void resumingOffersTheRunningBroadcastNotTheFirstRow() throws Exception {
        // Both rows carry this device's installation id, and only 3102 has status 1. The resume
        // dialog shown on opening must start 3102 with its theme, not the first row, 3101.
        String device = Installation.id(RuntimeEnvironment.getApplication());
        Backend.write(data.getRoot(), HISTORY, "{\"code\":200,\"total\":2,\"data\":["
                + "{\"liveNoticeId\":3101,\"theme\":\"化妆品检测答疑专场\",\"status\":2,\"orgId\":\"204\",\"liveStartTime\":\"2024-05-10 19:00:00\",\"androidCid\":\"" + device + "\"},"
                + "{\"liveNoticeId\":3102,\"theme\":\"仪器操作演示\",\"status\":1,\"orgId\":\"204\",\"liveStartTime\":\"2024-05-20 19:00:00\",\"androidCid\":\"" + device + "\"}]}");
        LiveManageActivity activity = openOn(data.getRoot());
        activity.mLiveDialog.findViewById(R.id.tv_confirm_sure).performClick();
        Intent resume = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("3102", resume.getStringExtra("live_notice_id"));
        assertEquals("仪器操作演示", resume.getStringExtra("live_subject"));
    }

    @Test
    public void pagedHistoryReloadsFromPageOneAndKeepsTheRunningBroadcast() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Backend.write(data.getRoot(), "www.live-service.example/api/live/auth/check.json", "{\"code\":200,\"data\":true}");
        Backend.write(data.getRoot(), "www.live-service.example/api/live/broadcast/delete.json", "{\"code\":200,\"data\":true}");
        // Page 1 is rows 1 to 20 with row 3 running; before scrolling, the file is rewritten to
        // page 2, rows 21 to 25 with none running. Request 1 is then the second history call, with
        // pageNum 2, and the adapter holds 20 + 5 = 25.
        Backend.write(data.getRoot(), HISTORY, history(25, 1, 20, 3));
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            ActivityController<LiveManageActivity> screen = Robolectric.buildActivity(LiveManageActivity.class).setup();
            Backend.settle();
            LiveManageActivity activity = screen.get();
            Backend.write(data.getRoot(), HISTORY, history(25, 21, 25, 0));
            scrollToBottom(activity);
            assertEquals("2", Backend.requests("broadcast/history/list").get(1).fields.get("pageNum"));
            assertEquals(25, activity.mLiveAdapter.getItemCount());

            // Broadcast 3 on page 1 is still running, so starting asks first instead of opening the push screen.
            Utils.lastClickTime = 0;
            activity.findViewById(R.id.tvLiveStart).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // Back from another screen the list starts again at page 1.
            Backend.write(data.getRoot(), HISTORY, history(25, 1, 20, 3));
            // A full stop and restart cycle leaves the adapter at 20 rather than 45, so the list
            // was reloaded from page 1.
            screen.pause().stop().restart().start().resume();
            Backend.settle();
            assertEquals(20, activity.mLiveAdapter.getItemCount());

            // So it does after a delete made on page 2.
            Backend.write(data.getRoot(), HISTORY, history(25, 21, 25, 0));
            scrollToBottom(activity);
            Backend.write(data.getRoot(), HISTORY, history(24, 1, 20, 3));
            ((RecyclerView) activity.findViewById(R.id.rvLive)).findViewHolderForAdapterPosition(22).itemView.findViewById(R.id.tvLiveDelete).performClick();
            Backend.settle();
            assertEquals(20, activity.mLiveAdapter.getItemCount());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void totalOrderAmountKeepsItsCents() throws Exception {
        // A total of 1360.5 must be shown with two decimals, as 1360.50.
        Backend.write(data.getRoot(), "www.live-service.example/api/live/broadcast/noticeCount.json",
                "{\"code\":200,\"data\":{\"liveCount\":2,\"orderCount\":3,\"totalAmountCount\":1360.5}}");
        LiveManageActivity activity = openOn(data.getRoot());
        assertEquals("1360.50", text(activity, R.id.tvOrderAmount));
    }
}
