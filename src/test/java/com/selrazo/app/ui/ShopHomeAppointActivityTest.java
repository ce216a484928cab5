/*
 * Opens the live notice page for notice 4001 and checks its header, booking the live, and a start
 * reminder for the first goods row. It also covers the refusals when the notice belongs to the
 * user's own org, and the error path when the notice fails to load. Before each test, login()
 * starts the backend, clears recorded requests and sets the login globals with an empty org id.
 * open() builds the page from the live_notice_id extra and waits for its requests, and text()
 * reads a TextView by id.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import server.StandInServer;

/**
 * A live notice's page: booking the live and a reminder for one of its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeAppointActivityTest {

    /**
     * An empty folder; pointing the server at it makes the notice request fail.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void login() {
        Backend.start();
        StandInServer.clear();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        Utils.mLoadingDialog = null;
    }

    public static ShopHomeAppointActivity open() {
        Intent intent = new Intent().putExtra("live_notice_id", "4001");
        ShopHomeAppointActivity activity = Robolectric.buildActivity(ShopHomeAppointActivity.class, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /**
     * Casts the view to TextView, so it only suits ids of text views.
     */
    public static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bookNoticeAndGoodsReminder() {
        ShopHomeAppointActivity activity = open();
        assertEquals("化妆品备案检测全流程", text(activity, R.id.tvLiveSubject));
        assertEquals("06月18日 19:30 开播", text(activity, R.id.tvLiveTime));
        // The booked count is 36 before the click; booking raises it by one to 37.
        assertEquals("36已预约", text(activity, R.id.tvViewCount));
        assertEquals("预约", text(activity, R.id.tvLiveAppoint));
        RecyclerView goods = activity.findViewById(R.id.rvLiveGoods);
        assertTrue(texts(goods).contains("化妆品微生物检测"));
        assertTrue(texts(goods).contains("开播提醒"));

        // Booking sends the notice id 4001, toasts success, turns the button into 已预约 and adds one
        // to the count.
        activity.findViewById(R.id.tvLiveAppoint).performClick();
        Backend.settle();
        assertEquals("4001", Backend.requests("www.shop-api.example/api/live/appointment/update").get(0).fields.get("liveNoticeId"));
        assertEquals("预约成功", toast());
        assertEquals("已预约", text(activity, R.id.tvLiveAppoint));
        assertEquals("37已预约", text(activity, R.id.tvViewCount));

        // The reminder on the first goods row sends that row's goods id 7001 and toasts the same
        // success text.
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNoticeRemind).performClick();
        Backend.settle();
        StandInServer.Recorded remind = Backend.requests("/api/live/notice/goods/remind").get(0);
        assertEquals("7001", remind.fields.get("liveGoodsId"));
        assertEquals("预约成功", toast());
    }

    @Test
    public void ownNoticeCannotBeBooked() {
        // With org id 204, both the booking and the reminder only toast that the live has not
        // started, and neither sends a request.
        GlobalVar.org_id = "204";
        ShopHomeAppointActivity activity = open();
        activity.findViewById(R.id.tvLiveAppoint).performClick();
        Backend.settle();
        assertEquals("直播尚未开始", toast());
        RecyclerView goods = activity.findViewById(R.id.rvLiveGoods);
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNoticeRemind).performClick();
        Backend.settle();
        assertEquals("直播尚未开始", toast());
        assertTrue(Backend.requests("/api/live/appointment/update").isEmpty());
        assertTrue(Backend.requests("/api/live/notice/goods/remind").isEmpty());
    }

    @Test
    public void failedNoticeLoadClosesTheDialog() {
        // The current folder is saved and put back in finally, so a failed assertion does not
        // leave later tests reading the empty folder.
        java.io.File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot(); // the notice answers 404
            open();
            // Passes when no loading dialog was created or when it has been closed; either way the
            // load-error toast must appear.
            assertFalse(Utils.mLoadingDialog != null && Utils.mLoadingDialog.isShowing());
            assertEquals("加载异常，请稍后重试", toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
