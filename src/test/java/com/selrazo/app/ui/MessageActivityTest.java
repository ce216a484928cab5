/*
 * Opens MessageActivity the way a user does, by calling NoticeActivity's service notice handler
 * and building the intent it started, then checks the page request, the rows shown and where each
 * row leads. The other tests point StandInServer.dataDir at a temporary folder that holds only the
 * answers they write, so any other request fails. setUp saves the original directory and tearDown
 * restores it, so later tests read the usual answers. The logged-in GlobalVar state and Utils'
 * shared loading dialog are reset before each test.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StandInServer;

/**
 * The service notices opened from the message centre, and the item each notice links to.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * A fresh folder for each test; the files written into it are the only answers once dataDir
     * points at it.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    public File savedDataDir;

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        // mLoadingDialog is static, so clearing it stops a dialog left by an earlier test from
        // deciding the closing checks.
        Utils.mLoadingDialog = null;
        StandInServer.clear();
        // Saved here so tearDown can restore it even when a test fails partway.
        savedDataDir = StandInServer.dataDir;
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = savedDataDir;
    }

    MessageActivity fromMessageCentre() {
        NoticeActivity centre = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        Backend.settle();
        // rlSerNotice is the service notice entry's handler, called directly; MessageActivity is
        // then built with the exact intent it started, so it gets the extras the centre sets.
        centre.rlSerNotice();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        Backend.settle();
        return a;
    }

    @Test
    public void readNoticesAndOpenLinkedItems() {
        MessageActivity a = fromMessageCentre();
        assertEquals("服务通知", a.mTvTitle.getText().toString());
        // The first list request asks for pageNum 1.
        assertEquals("1", Backend.requests("www.service.example/api/user/message/list").get(0).fields.get("pageNum"));
        // At least three rows are needed because rows 0, 1 and 2 are clicked below.
        assertTrue(a.mRvMsg.getAdapter().getItemCount() >= 3);
        assertTrue(texts(a.mRvMsg).contains("机构入驻审核通过|您关注的华测检测认证集团已开通店铺，点击查看店铺首页。"));

        // orgDetail?id=201&type=1: the institution's shop home
        a.mRvMsg.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopOrgHomeActivity.class.getName(), shop.getComponent().getClassName());
        // mec_id carries the id from the notice's link, 201.
        assertEquals("201", shop.getStringExtra("mec_id"));

        // serviceOrder?id=5001: the service order
        a.mRvMsg.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5001", order.getStringExtra("order_id"));

        // a notice without a link opens nothing and offers no "see more"
        a.mRvMsg.scrollToPosition(2);
        // Scrolling and then settling lets the list bind row 2, so its view holder is not null.
        Backend.settle();
        a.mRvMsg.findViewHolderForAdapterPosition(2).itemView.performClick();
        // No activity is started for a notice without a link.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.GONE, a.mRvMsg.findViewHolderForAdapterPosition(2).itemView.findViewById(com.selrazo.app.R.id.tv_msg_see_more).getVisibility());
    }

    @Test
    public void noNoticesOrAFailedAnswerShowTheEmptyTip() throws Exception {
        // An answer with total 0 and an empty data array; write returns the file so the next step
        // can delete it.
        File file = Backend.write(data.getRoot(), "www.service.example/api/user/message/list.json", "{\"code\":200,\"total\":0,\"data\":[]}");
        StandInServer.dataDir = data.getRoot();
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Backend.settle();
        // An empty list shows mTvNoResult and hides the list itself.
        assertEquals(View.VISIBLE, a.mTvNoResult.getVisibility());
        assertEquals(View.GONE, a.mRvMsg.getVisibility());

        // no answer file at all: HTTP 404
        file.delete();
        // A new activity, built after the file is deleted, asks again and gets no answer, and must
        // still show the same empty tip.
        MessageActivity failed = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Backend.settle();
        assertEquals(View.VISIBLE, failed.mTvNoResult.getVisibility());
    }

    @Test
    public void aLiveNoticeThatCannotBeLoadedClosesTheLoadingDialog() throws Exception {
        // One notice whose mobileUrl names LivePlayActivity with liveNoticeId 77; only the list
        // answer is written.
        Backend.write(data.getRoot(), "www.service.example/api/user/message/list.json",
                "{\"code\":200,\"total\":1,\"data\":[{\"id\":\"9010\",\"status\":0,\"title\":\"直播预告\",\"mobileContent\":\"点击查看直播\",\"createTime\":\"2026-12-16 10:20:00\",\"mobileUrl\":\"LivePlayActivity?liveNoticeId=77\"}]}");
        StandInServer.dataDir = data.getRoot(); // the live notice itself has no answer: HTTP 404
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Backend.settle();
        // Tapping the notice asks for the live notice with the loading dialog up; that request
        // fails, so the check is that no loading dialog is left showing.
        a.mRvMsg.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.settle();
        assertEquals("77", Backend.requests("www.service.example/api/live/pub/user/view").get(0).fields.get("liveNoticeId"));
        assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
    }

    @Test
    public void aLiveNoticeLinkWithoutALiveNoticeIdDoesNotCrash() throws Exception {
        // This link carries noticeID rather than liveNoticeId and its content has $$ separators;
        // tapping llLiveNotice must send exactly one view request and leave no loading dialog
        // showing.
        Backend.write(data.getRoot(), "www.service.example/api/user/message/list.json",
                "{\"code\":200,\"total\":1,\"data\":[{\"id\":\"9011\",\"status\":0,\"title\":\"直播预告\",\"mobileContent\":\"新品发布$$cover.jpg$$明天开播\",\"createTime\":\"2026-12-16 10:20:00\",\"mobileUrl\":\"liveBroadcastPreview?noticeID=77\"}]}");
        StandInServer.dataDir = data.getRoot();
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Backend.settle();
        a.mRvMsg.findViewHolderForAdapterPosition(0).itemView.findViewById(com.selrazo.app.R.id.llLiveNotice).performClick();
        Backend.settle();
        assertEquals(1, Backend.requests("www.service.example/api/live/pub/user/view").size());
        assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
    }
}
