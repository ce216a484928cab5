package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Watching a live room from the video centre's live tab: the tapped room plays, the viewer
 * chats in the room's group, follows the broadcaster and opens the shop bag.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {

    /**
     * Held so close() can pause, stop and destroy the room after each test; it stays null if a
     * test never calls open().
     */
    ActivityController<LiveListActivity> controller;

    /**
     * login_name is the prefix expected on comments sent from the room, and user_im_id and
     * imUserSig are the IM identity the room uses for its chat.
     */
    @Before
    public void login() {
        Backend.start();
        StandInServer.clear();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        GlobalVar.login_name = "检测小王";
        GlobalVar.user_im_id = "user_13800138000";
        GlobalVar.imUserSig = "sig";
        Utils.mLoadingDialog = null;
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * settle is given 500 here, unlike the bare calls elsewhere, for the room's start-up requests.
     */
    public LiveListActivity open(Intent intent) {
        controller = Robolectric.buildActivity(LiveListActivity.class, intent).setup();
        Backend.settle(500);
        return controller.get();
    }

    @Test
    public void watchChatFollowAndShopBag() {
        // live_page_num is sent as pageNum in the broadcast list request, and live_position
        // becomes mCurPosition. The room at position 2 is the one whose name is checked.
        LiveListActivity activity = open(new Intent().putExtra("live_notice_id", "3003")
                .putExtra("live_page_num", 1).putExtra("live_position", 2));
        assertEquals("1", Backend.requests("www.liveapp.example/api/live/pub/broadcast/list").get(0).fields.get("pageNum"));
        assertEquals(2, activity.mCurPosition);
        assertEquals("中科环境实验室", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());

        EditText content = activity.findViewById(R.id.etContent);
        content.setText("请问水质检测周期多久");
        activity.findViewById(R.id.imgSend).performClick();
        Backend.settle();
        RecyclerView comments = activity.findViewById(R.id.rvLiveComment);
        // The sent comment appears in the list as the login name, a space, then the text.
        assertTrue(texts(comments).contains("检测小王 请问水质检测周期多久"));

        activity.findViewById(R.id.tvFollow).performClick();
        Backend.settle();
        // Following posts the room's orgId 203, toasts success and hides the follow button.
        assertEquals("203", Backend.requests("www.liveshop.example/api/live/follow/update").get(0).fields.get("orgId"));
        assertEquals("关注成功", toast());
        assertEquals(View.GONE, activity.findViewById(R.id.tvFollow).getVisibility());

        activity.findViewById(R.id.imgShopBag).performClick();
        Backend.settle();
        // The shop bag opens as a dialog, so its product list is found through the latest dialog.
        View bag = ShadowDialog.getLatestDialog().findViewById(R.id.rvLivingShop);
        assertTrue(texts(bag).contains("电子分析天平 FA2004"));
    }

    @Test
    public void emptyOrSensitiveCommentIsNotSent() {
        LiveListActivity activity = open(new Intent().putExtra("live_notice_id", "3001"));
        RecyclerView comments = activity.findViewById(R.id.rvLiveComment);
        // The count before any send is kept, so a blocked comment can be shown to add nothing.
        int shown = comments.getAdapter().getItemCount();
        activity.findViewById(R.id.imgSend).performClick();
        Backend.settle();
        // An empty box is refused with its own toast before any word check.
        assertEquals("评论内容不能为空", toast());
        // the room's own sensitive words (live/word/list) block a comment too
        ((EditText) activity.findViewById(R.id.etContent)).setText("加微信细聊");
        activity.findViewById(R.id.imgSend).performClick();
        Backend.settle();
        assertEquals(activity.getString(R.string.sensitive_words_tip), toast());
        assertEquals(shown, comments.getAdapter().getItemCount());
    }

    @Test
    public void commentWithAGlobalSensitiveWordIsNotSent() {
        LiveListActivity activity = open(new Intent().putExtra("live_notice_id", "3001"));
        RecyclerView comments = activity.findViewById(R.id.rvLiveComment);
        int shown = comments.getAdapter().getItemCount();
        // the global list (sensitive/list) holds 代开发票
        ((EditText) activity.findViewById(R.id.etContent)).setText("可以代开发票吗");
        activity.findViewById(R.id.imgSend).performClick();
        Backend.settle();
        // The global list blocks a comment just as the room list does, with the same tip and no
        // new row.
        assertEquals(activity.getString(R.string.sensitive_words_tip), toast());
        assertEquals(shown, comments.getAdapter().getItemCount());
    }

    @Test
    public void landscapeRoomSendsAShortCommentThatIsPartOfARoomWord() {
        LiveListActivity activity = open(new Intent().putExtra("live_notice_id", "3002").putExtra("live_position", 1));
        RecyclerView comments = activity.findViewById(R.id.rvLiveComment);
        int shown = comments.getAdapter().getItemCount();
        // 我 is part of the room word 加我私聊 but holds no room word
        ((EditText) activity.findViewById(R.id.etContent)).setText("我");
        activity.findViewById(R.id.imgSend).performClick();
        Backend.settle();
        // Matching looks for a sensitive word inside the comment, not for the comment inside a
        // sensitive word, so this one-character comment is added.
        assertEquals(shown + 1, comments.getAdapter().getItemCount());
    }

    @Test
    public void deepLinkOpensLandscapeRoom() {
        // The link's liveNoticeId is first sent to pub/user/view, and the intent activity then
        // starts LiveListActivity for that room.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://liveplayintent/LivePlayIntentActivity?liveNoticeId=3002"));
        Robolectric.buildActivity(LivePlayIntentActivity.class, link).setup();
        Backend.settle();
        assertEquals("3002", Backend.requests("www.live-service.example/api/live/pub/user/view").get(0).fields.get("liveNoticeId"));
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), room.getComponent().getClassName());
        LiveListActivity activity = open(room);
        // Room 3002 opens with mLandscapeManager set.
        assertTrue(activity.mLandscapeManager != null);
        assertEquals("谱尼测试仪器商城", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void mallCardOpensPlayerRoom() {
        // A mall card opens LivePlayActivity directly from these extras. Its controller is local,
        // so it is torn down at the end of the test rather than in close().
        Intent card = new Intent().putExtra("mec_id", "201").putExtra("org_name", "华测检测认证中心")
                .putExtra("live_subject", "食品安全检测项目讲解").putExtra("live_notice_id", "3001").putExtra("live_is_follow", false);
        ActivityController<LivePlayActivity> play = Robolectric.buildActivity(LivePlayActivity.class, card).setup();
        Backend.settle(500);
        assertEquals("华测检测认证中心", ((TextView) play.get().findViewById(R.id.tvName)).getText().toString());
        ((EditText) play.get().findViewById(R.id.etContent)).setText("有现场演示吗");
        play.get().findViewById(R.id.imgSend).performClick();
        Backend.settle();
        // Only the comment text is checked here, not the name prefix.
        assertTrue(texts(play.get().findViewById(R.id.rvLiveComment)).contains("有现场演示吗"));
        play.pause().stop().destroy();
    }
}
