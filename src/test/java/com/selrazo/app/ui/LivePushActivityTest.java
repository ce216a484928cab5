/*
 * Robolectric tests that drive LivePushActivity against StandInServer through the Backend helper,
 * then check the requests Backend recorded and the views and dialogs left behind. The @Before step
 * resets login, global and permission state. goLive walks from live management through the
 * settings form to a started push, and each test then acts on the running activity. Backend.settle
 * follows every step that may send a request or post work, so assertions see the answered state.
 * goLive and startNeedsATheme both store the activity they build in the controller field, so
 * @After can tear it down.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.ShopHomeAppointActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import org.json.JSONObject;
import org.junit.After;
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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import server.StandInServer;

/**
 * Going live from live management: theme, cover and type, the count-down, the stream pushed,
 * the room's chat and goods; muting a viewer who comments and the muted list.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePushActivityTest {

    /**
     * A fresh directory for each test holds the cover file and the replacement data files for
     * StandInServer. JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stays null in any test that builds no LivePushActivity, and close() then skips teardown.
     */
    ActivityController<LivePushActivity> controller;

    @Before
    public void login() {
        // Started first, because the login below sends requests that Backend records and settles.
        Backend.start();
        // the broadcaster's organisation (204) comes from the stand-in's login answer
        GlobalVar.org_id = "";
        // Runs the real password login, which queues activity starts of its own.
        LoginActivityTest.logIn();
        while (LiveNoticeActivityTest.next() != null) ;
        // Cleared after login so the login's requests are gone, and each requests(...).get(0) is
        // the first matching request the test itself sent.
        StandInServer.clear();
        // Reset so no click time left from the login carries into this test's clicks.
        Utils.lastClickTime = 0;
        // These globals overwrite what the login answer stored, so the activity sees a fixed
        // account, token and IM identity.
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.login_name = "国检主播";
        GlobalVar.user_im_id = "user_13800138000";
        GlobalVar.imUserSig = "sig";
        // Cleared so a loading dialog created during login is not carried into the activity under
        // test.
        Utils.mLoadingDialog = null;
        // Microphone and camera are granted on the application shadow before any push activity is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void close() {
        // Null when the test failed before building the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Live management's "start live", then the broadcaster's settings filled in and the live started. */
    public LivePushActivity goLive() throws Exception {
        // Tapping tvLiveStart on the management screen queues the LivePushActivity start whose
        // intent next() returns below.
        LiveManageActivity manage = LiveManageActivityTest.open();
        manage.findViewById(R.id.tvLiveStart).performClick();
        Backend.settle();
        // setup() runs create, start and resume with the very intent live management sent, so its
        // extras reach the activity.
        controller = Robolectric.buildActivity(LivePushActivity.class, LiveNoticeActivityTest.next()).setup();
        LivePushActivity push = controller.get();
        Backend.settle();
        assertEquals("房间号：204", text(push, R.id.tvRoomId));

        ((EditText) push.findViewById(R.id.etLiveSubject)).setText("检测设备现场演示");
        // Any bytes will do; the file only has to exist with content.
        File cover = folder.newFile("cover.jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(cover.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The result handler is called directly with request code 188 and a PictureSelector result
        // that wraps the one file, as if the picker had returned it.
        push.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Backend.settle();
        push.findViewById(R.id.tvChoseLiveType).performClick();
        Backend.settle();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.llPurType)).getChildAt(1).performClick();
        assertEquals("仪器设备", text(push, R.id.tvChoseLiveType));

        push.findViewById(R.id.tvStartPush).performClick();
        // Moves the clock 3.5 seconds forward so the count-down runs out; the plain settle after
        // it answers the requests made when it ends.
        Backend.settle(3500);
        Backend.settle();
        return push;
    }

    @Test
    public void goLiveAndExplainGoods() throws Exception {
        LivePushActivity push = goLive();
        // The start request carries a JSON body, so theme and liveType are read from it rather
        // than from form fields.
        JSONObject start = new JSONObject(Backend.requests("www.service.example/api/live/broadcast/start").get(0).body);
        assertEquals("检测设备现场演示", start.getString("theme"));
        assertEquals("2", start.getString("liveType"));
        assertTrue(push.mIsPushing);
        assertEquals(View.VISIBLE, push.findViewById(R.id.rlLiving).getVisibility());
        assertEquals(View.GONE, push.findViewById(R.id.rlLiveSetting).getVisibility());
        // Two goods in the room, and the first one is shown as being explained.
        assertEquals("2", text(push, R.id.tvShopCount));
        // the goods being explained
        assertEquals("电子分析天平 FA2004", text(push, R.id.tvGoodsName));

        push.findViewById(R.id.imgShopBag).performClick();
        Backend.settle();
        View bag = ShadowDialog.getLatestDialog().findViewById(R.id.rvLivingShop);
        ((RecyclerView) bag).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvExplain).performClick();
        Backend.settle();
        StandInServer.Recorded explain = Backend.requests("www.service.example/api/live/goods/explain").get(0);
        assertEquals("4005", explain.fields.get("liveNoticeId"));
        assertEquals("7001", explain.fields.get("liveGoodsId"));
        assertEquals("食品农残快速检测", text(push, R.id.tvGoodsName));

        // ending the live: the dialog's "结束直播" ends it, "继续直播" only closes the dialog
        push.findViewById(R.id.imgLiveClose).performClick();
        Backend.settle();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The confirm button here is labelled "继续直播", so clicking it must leave the activity
        // running.
        assertEquals("继续直播", ((android.widget.TextView) exit.findViewById(R.id.tv_confirm_sure)).getText().toString());
        exit.findViewById(R.id.tv_confirm_sure).performClick();
        assertTrue(!push.isFinishing());
        push.findViewById(R.id.imgLiveClose).performClick();
        Backend.settle();
        exit = ShadowDialog.getLatestDialog();
        // The cancel button carries "结束直播". Clicking it sends broadcast/end for notice 4005 and
        // then finishes the activity.
        assertEquals("结束直播", ((android.widget.TextView) exit.findViewById(R.id.tv_confirm_cancel)).getText().toString());
        exit.findViewById(R.id.tv_confirm_cancel).performClick();
        Backend.settle();
        assertEquals("4005", Backend.requests("www.service.example/api/live/broadcast/end").get(0).fields.get("liveNoticeId"));
        assertTrue(push.isFinishing());
    }

    @Test
    public void muteACommentingViewerAndListTheMuted() throws Exception {
        LivePushActivity push = goLive();
        V2TIMGroupMemberInfo viewer = new V2TIMGroupMemberInfo();
        // V2TIMGroupMemberInfo's userID and nickName are set through reflection to build a sender
        // with an id and a nickname.
        Field id = V2TIMGroupMemberInfo.class.getDeclaredField("userID");
        id.setAccessible(true);
        id.set(viewer, "user_13700137000");
        Field nick = V2TIMGroupMemberInfo.class.getDeclaredField("nickName");
        nick.setAccessible(true);
        nick.set(viewer, "路过的观众");
        // The message goes straight into the activity's listener for group "204", the same way the
        // IM callback would deliver it.
        push.mMsgListener.onRecvGroupTextMessage("m1", "204", viewer, "能便宜点吗");
        Backend.settle();
        RecyclerView comments = push.findViewById(R.id.rvLiveComment);
        // A comment row shows the nickname, a space, then the message text.
        assertTrue(texts(comments).contains("路过的观众 能便宜点吗"));

        // Clicking the comment opens a dialog whose tvTaboo reads "禁言". Its confirm step sends the
        // mute and shows the "禁言成功" toast.
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.settle();
        Dialog taboo = ShadowDialog.getLatestDialog();
        assertEquals("禁言", ((android.widget.TextView) taboo.findViewById(R.id.tvTaboo)).getText().toString());
        taboo.findViewById(R.id.tvTaboo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_sure).performClick();
        Backend.settle();
        assertEquals("禁言成功", toast());

        // imgCameraSet opens an options dialog, and its second child opens the muted-list dialog.
        push.findViewById(R.id.imgCameraSet).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.llPurType)).getChildAt(1).performClick();
        Backend.settle();
        RecyclerView muted = ShadowDialog.getLatestDialog().findViewById(R.id.rvTabooUser);
        // The muted list shows what the muted/list answer holds, requested for group 204, not only
        // the viewer muted above.
        assertTrue(texts(muted).contains("爱检测的小李"));
        assertEquals("204", Backend.requests("/api/live/tim/group/muted/list").get(0).fields.get("groupId"));
    }

    @Test
    public void mutedListAnsweredWithoutDataSaysNobodyIsMuted() throws Exception {
        LivePushActivity push = goLive();
        // The server's data directory is saved, then pointed at the temp folder, which holds only
        // a muted/list answer with null data. The finally block restores it even if a click
        // throws, so later tests get the normal answers.
        File saved = StandInServer.dataDir;
        Backend.write(folder.getRoot(), "www.service.example/api/live/tim/group/muted/list.json", "{\"code\":200,\"msg\":\"操作成功\",\"data\":null}");
        StandInServer.dataDir = folder.getRoot();
        try {
            push.findViewById(R.id.imgCameraSet).performClick();
            ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.llPurType)).getChildAt(1).performClick();
            Backend.settle();
        } finally {
            StandInServer.dataDir = saved;
        }
        // A null data answer shows tvNoUsers and hides the list.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tvNoUsers).getVisibility());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.rvTabooUser).getVisibility());
    }

    @Test
    public void startNeedsATheme() {
        // Built directly with only mec_id, so the theme field is empty when start is tapped.
        Intent intent = new Intent().putExtra("mec_id", "204");
        controller = Robolectric.buildActivity(LivePushActivity.class, intent).setup();
        controller.get().findViewById(R.id.tvStartPush).performClick();
        Backend.settle();
        assertEquals("请输入直播主题", toast());
        // The theme check refuses before any start request goes out.
        assertTrue(Backend.requests("/api/live/broadcast/start").isEmpty());
    }
}
