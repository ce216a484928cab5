/*
 * Robolectric tests drive LiveMallActivity and the screens it opens: its live, notice and follow
 * tabs, the video centre tabs, paging, and a logged-out tap that goes through login. The answers
 * come from JSON files under the static StandInServer.dataDir. Some tests copy a shipped answer
 * into a temporary folder, enlarge it, point dataDir there, and restore it in finally. Each action
 * is followed by Backend.settle() before its effects are read. The effects are read from intents
 * popped from the application shadow, from requests recorded by Backend.requests, and from the
 * last toast. The texts helper is shared with the other live tests.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.liveutil.LiveItemBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StandInServer;

/**
 * The live mall's live and notice tabs, booking a notice from its card.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMallActivityTest {

    /**
     * GlobalVar and Utils hold static fields, so each test starts from the same known state:
     * logged in with token t1 and an empty org_id. With an empty org_id the first card opens its
     * room, and ownRoomAndFollowTabWhenLoggedOut sets org_id to 201 to get the own-room tip
     * instead.
     */
    @Before
    public void login() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        // the loading dialog is kept in a static field: not one of an earlier test's activity
        Utils.mLoadingDialog = null;
        server.StandInServer.clear();
    }

    /** All texts under a view, joined. */
    public static String texts(View v) {
        // Walks the view tree depth first in child order and appends each TextView's text followed
        // by '|'. For example, a card holding the texts A and B gives "A|B|". For a RecyclerView
        // only the attached child rows are walked, so a contains check sees only rows that have
        // been laid out.
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void browseLivesAndBookNotice() {
        // setup() runs the activity through create, start and resume; the settle then delivers the
        // first page of lives, and the shipped answer has three.
        LiveMallActivity activity = Robolectric.buildActivity(LiveMallActivity.class).setup().get();
        Backend.settle();
        RecyclerView mall = activity.findViewById(R.id.rv_living_mall);
        assertEquals(3, mall.getAdapter().getItemCount());
        assertTrue(texts(mall).contains("食品安全检测项目讲解"));
        assertTrue(texts(mall).contains("128人观看"));

        // a live card opens the room
        mall.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity consumes one recorded start, so each later check sees only starts
        // made after this one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
        // The mec_id extra carries the card's organisation, 201, which is the value the next test
        // puts in org_id to make the same card the user's own.
        assertEquals("201", next.getStringExtra("mec_id"));

        // Switching to the notice tab sends its own list request, so the test settles before
        // reading rv_living_notice.
        activity.findViewById(R.id.ll_live_notice).performClick();
        Backend.settle();
        RecyclerView notice = activity.findViewById(R.id.rv_living_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(texts(notice).contains("化妆品备案检测全流程"));
        assertTrue(texts(notice).contains("06月18日 19:30 开播"));

        // The booking button is inside the card, and the request it sends carries the notice id
        // 4001 as liveNoticeId.
        notice.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAppointLive).performClick();
        Backend.settle();
        assertEquals("4001", Backend.requests("www.app-host.example/api/live/appointment/update").get(0).fields.get("liveNoticeId"));
        assertEquals("预约成功", toast());
    }

    @Test
    public void ownRoomAndFollowTabWhenLoggedOut() {
        // This org_id equals the first card's organisation, so tapping that card only shows the
        // toast and starts no room.
        GlobalVar.org_id = "201";
        LiveMallActivity activity = Robolectric.buildActivity(LiveMallActivity.class).setup().get();
        Backend.settle();
        RecyclerView mall = activity.findViewById(R.id.rv_living_mall);
        // the broadcaster's own room only shows a tip
        mall.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("您正在直播中", toast());

        // the follow tab needs a login: this screen closes
        GlobalVar.isLogin = false;
        activity.findViewById(R.id.tvLiveFollow).performClick();
        Backend.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followTabAndVideoCentreTabs() {
        // A follow_tag of 2 opens the screen directly on the follow tab, whose top list holds the
        // three followed lives from the shipped data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveMallActivity.class).putExtra("follow_tag", 2);
        LiveMallActivity activity = Robolectric.buildActivity(LiveMallActivity.class, intent).setup().get();
        Backend.settle();
        RecyclerView followed = activity.findViewById(R.id.rv_top_live_mall);
        assertEquals(3, followed.getAdapter().getItemCount());
        assertTrue(texts(followed).contains("谱尼测试仪器商城"));
        // rl_all_living starts FollowOrgActivity; rl_all_notice's intent is passed straight into
        // LiveFollowNoticeActivity so that screen receives the extras the mall set.
        activity.findViewById(R.id.rl_all_living).performClick();
        Backend.settle();
        assertEquals(FollowOrgActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_all_notice).performClick();
        Backend.settle();
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveFollowNoticeActivity notices0 = Robolectric.buildActivity(LiveFollowNoticeActivity.class, all).setup().get();
        Backend.settle();
        assertTrue(texts(notices0.findViewById(R.id.rvLiveNotice)).contains("实验室天平校准演示"));

        // the video centre's live tab opens the tapped room in the swipeable room list
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class,
                new Intent().putExtra("live_banner", "live_banner_live")).setup().get();
        Backend.settle();
        RecyclerView lives = video.findViewById(R.id.rvVideoLive);
        assertTrue(texts(lives).contains("水质检测常见问题答疑"));
        // Row 2 is tapped, and the intent carries its notice id 3003 and position 2 so that the
        // room list opens at the tapped room.
        lives.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("3003", room.getStringExtra("live_notice_id"));
        assertEquals(2, room.getIntExtra("live_position", -1));

        VideoActivity notices = Robolectric.buildActivity(VideoActivity.class,
                new Intent().putExtra("live_banner", "live_banner_notice")).setup().get();
        Backend.settle();
        assertTrue(texts(notices.findViewById(R.id.rvLivingNotice)).contains("化妆品备案检测全流程"));
    }

    /**
     * A new empty folder is created for each test and removed after it; the tests write their
     * changed answers there.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void followTabListsTheLivesAfterTheTopFour() throws Exception {
        // StandInServer.dataDir is static, so it is put back in finally, even when an assertion
        // fails, and later tests read the shipped data.
        File saved = StandInServer.dataDir;
        try {
            // six followed lives: the top grid shows four, the list below the rest
            String path = "www.livetest.example/api/live/follow/live/list.json";
            // The shipped follow list has three lives; row 0 is copied three times with ids 3004
            // to 3006 and themes ending 4 to 6, giving six rows and a total of 6. The grid takes
            // rows 1 to 4, which leaves the rows ending 5 and 6 for the list below.
            JSONObject list = new JSONObject(new String(Files.readAllBytes(new File(saved, path).toPath()), StandardCharsets.UTF_8));
            JSONArray lives = list.getJSONArray("data");
            for (int i = 4; i <= 6; i++) {
                lives.put(new JSONObject(lives.getJSONObject(0).toString()).put("liveNoticeId", 3000 + i).put("theme", "直播" + i));
            }
            // Only this one answer exists under the temporary folder, so the screen's other
            // requests find no data there; the test checks only the follow list.
            Backend.write(data.getRoot(), path, list.put("total", 6).toString());
            StandInServer.dataDir = data.getRoot();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveMallActivity.class).putExtra("follow_tag", 2);
            LiveMallActivity activity = Robolectric.buildActivity(LiveMallActivity.class, intent).setup().get();
            Backend.settle();
            RecyclerView more = activity.findViewById(R.id.rv_live_mall_all);
            assertEquals(View.VISIBLE, more.getVisibility());
            // The message argument prints the whole list text when the check fails.
            assertTrue(texts(more), texts(more).contains("直播5") && texts(more).contains("直播6"));
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void returningToTheMallShowsPageOneOnce() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            // 20 of 40 lives: scrolling to the end loads page 2
            String path = "www.app-host.example/api/live/pub/broadcast/list.json";
            // Row 2 is copied 17 times with ids 3004 to 3020, so the page holds 3 + 17 = 20 rows
            // against a total of 40. The same file answers every page, so loading page 2 adds 20
            // more and the adapter reaches 40.
            JSONObject list = new JSONObject(new String(Files.readAllBytes(new File(saved, path).toPath()), StandardCharsets.UTF_8));
            JSONArray lives = list.getJSONArray("data");
            for (int i = 4; i <= 20; i++) {
                lives.put(new JSONObject(lives.getJSONObject(2).toString()).put("liveNoticeId", 3000 + i));
            }
            Backend.write(data.getRoot(), path, list.put("total", 40).toString());
            StandInServer.dataDir = data.getRoot();
            ActivityController<LiveMallActivity> controller = Robolectric.buildActivity(LiveMallActivity.class).setup();
            Backend.settle();
            RecyclerView mall = controller.get().findViewById(R.id.rv_living_mall);
            // Scrolling to row 19, the last of page 1, makes the list ask for page 2.
            mall.smoothScrollToPosition(19);
            Backend.settle(1000);
            assertEquals(40, mall.getAdapter().getItemCount());
            // leaving and coming back shows page 1, not page 2 a second time
            controller.pause().resume();
            Backend.settle();
            assertEquals(20, mall.getAdapter().getItemCount());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void loggedOutCardLogsInThenOpensThatRoom() {
        GlobalVar.isLogin = false;
        LiveMallActivity activity = Robolectric.buildActivity(LiveMallActivity.class).setup().get();
        Backend.settle();
        ((RecyclerView) activity.findViewById(R.id.rv_living_mall)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.settle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent is built into LoginActivity as it is, so whatever the mall put in it
        // reaches the login screen.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Backend.settle();
        // These clicks switch the login mode, fill in the account and password, and tick
        // ckCodeLogin before tv_login submits.
        page.findViewById(R.id.tv_login_by_code).performClick();
        Backend.settle();
        ((android.widget.EditText) page.findViewById(R.id.et_login_account)).setText("13800138000");
        ((android.widget.EditText) page.findViewById(R.id.et_login_pwd)).setText("abc12345");
        page.findViewById(R.id.ckCodeLogin).performClick();
        page.findViewById(R.id.tv_login).performClick();
        Backend.settle();
        Backend.settle();
        // The loop drains every recorded start and keeps the last LiveListActivity one, since
        // other screens may be started first. If none is found, room stays null and the test fails
        // at getSerializableExtra.
        Intent room = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && LiveListActivity.class.getName().equals(i.getComponent().getClassName())) {
                room = i;
            }
        }
        // The bean must describe the card tapped before login: organisation 201, notice 3001 and
        // the first card's theme.
        LiveItemBean bean = (LiveItemBean) room.getSerializableExtra("live_bean");
        assertEquals(201, bean.getOrgId());
        assertEquals(3001, bean.getLiveNoticeId());
        assertEquals("食品安全检测项目讲解", bean.getTheme());
    }
}
