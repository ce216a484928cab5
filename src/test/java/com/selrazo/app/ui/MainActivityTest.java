/*
 * Each test starts from setUp, which logs out through both the GlobalVar fields and the stored
 * flags, clears the server's recorded requests and marks the activity popup as already seen. The
 * main helper writes the menu flag and only then builds the activity, optionally with an intent,
 * and calls Backend.settle() once it is up; every later action is also followed by settle before
 * its result is checked. Results are read from MainActivity's fields, including the static navView
 * and rlBottomLoginTip, from the intents recorded on the application's shadow, and from
 * ShadowDialog's latest dialog.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.fragment.MineFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/**
 * The main screen's bottom tabs in both menus (TencentMmkvUtil "isVersionNew" chooses), the
 * home_tag deep link, the update and activity popups, the new-user gift and the clipboard link.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application under test; its shadow records each activity started from it, which is where
     * launched screens are looked up.
     */
    Application app;

    @Before
    public void setUp() {
        // The server is started before its recorded requests are cleared, and both happen before
        // any activity is built, so the requests a test reads back belong to that test.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        StandInServer.clear();
        // Logged-out state lives in two places, the GlobalVar fields and the stored "is_login"
        // flag, so both are reset.
        GlobalVar.isLogin = false;
        GlobalVar.bearer = "";
        GlobalVar.login_token = "";
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
        // With is_update false the update dialog can still appear; the update test later checks
        // that closing it stores true.
        TencentMmkvUtil.newInstance().setBoolean("is_update", false);
        // the clipboard route is not under test here, and an activity seen before shows no popup
        TencentMmkvUtil.newInstance().setBoolean("isFirst_open_app", true);
        TencentMmkvUtil.newInstance().setString("activity_id", "35");
    }

    /**
     * newMenu true gives the five-item menu and false the four-item one, as the tests assert;
     * intent is null for a plain launch or carries a deep link.
     */
    MainActivity main(boolean newMenu, Intent intent) {
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", newMenu);
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views and fragments exist on return.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Backend.settle();
        return a;
    }

    @Test
    public void newMenuTabs() {
        MainActivity a = main(true, null);
        // navView is static, so it shows the menu of the activity created last; in the new menu
        // item 3 is the 维权 tab.
        assertEquals(5, MainActivity.navView.getMenu().size());
        assertEquals("维权", MainActivity.navView.getMenu().getItem(3).getTitle().toString());
        assertSame(a.mHomeFragment, a.currentFragment);

        // Tabs are changed by clicking the bottom bar item's view, and settle runs before the
        // current fragment is compared.
        a.findViewById(R.id.navigation_project).performClick();
        Backend.settle();
        assertSame(a.mProjectFragment, a.currentFragment);
        assertEquals(R.id.navigation_project, MainActivity.navView.getSelectedItemId());

        a.findViewById(R.id.navigation_protection).performClick();
        Backend.settle();
        assertSame(a.mRightsProtectionFragment, a.currentFragment);
        // Switching tabs shows one fragment and hides the last: the project fragment stays but is
        // no longer visible.
        assertTrue(a.mRightsProtectionFragment.isVisible());
        assertFalse(a.mProjectFragment.isVisible());

        a.findViewById(R.id.navigation_mine_new).performClick();
        Backend.settle();
        assertSame(a.mNewMineFragment, a.currentFragment);

        // 发起 opens the launch screen instead of a tab
        a.findViewById(R.id.navigation_launch).performClick();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldMenu_deepLinkHomeTagOpensItsTab() {
        // The deep link is resolved through the package manager first, which proves MainActivity
        // is registered for it, and then the same intent launches the activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://main/MainActivity?home_tag=4"));
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);

        MainActivity a = main(false, link);
        assertEquals(4, MainActivity.navView.getMenu().size());
        // home_tag=4 selects the mine item of the four-item menu and places MineFragment in
        // nav_host_fragment.
        assertEquals(R.id.navigation_mine, MainActivity.navView.getSelectedItemId());
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof MineFragment);

        // 发布找测, then 消息, which asks a logged-out user to log in and keeps the tab
        a.findViewById(R.id.navigation_find_test).performClick();
        Backend.settle();
        assertSame(a.mInqFragment, a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
        // The bottom login tip is visible because setUp left the user logged out.
        assertEquals(View.VISIBLE, MainActivity.rlBottomLoginTip.getVisibility());
        a.findViewById(R.id.navigation_consumables).performClick();
        Backend.settle();
        // assertNotSame shows the message fragment was not put in place, so the previous tab
        // stays.
        assertNotSame(a.mMsgFragment, a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    @Test
    public void updateDialogWhenThePhonesMarketIsListed_thenTheActivityPopupOnce() {
        // The device brand is set on the shadowed Build before launch, because the update dialog
        // here depends on the phone's market being listed.
        ShadowBuild.setBrand("Xiaomi");
        // An empty activity_id means no popup has been seen, so the activity popup is due once the
        // update dialog closes.
        TencentMmkvUtil.newInstance().setString("activity_id", "");
        MainActivity a = main(false, null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("v260", ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(4, ((LinearLayout) update.findViewById(R.id.llUpdateContent)).getChildCount());

        // Closing the update dialog stores is_update true and then brings up the activity popup,
        // which becomes the latest dialog.
        update.findViewById(R.id.imgDialogClose).performClick();
        Backend.settle();
        assertTrue(TencentMmkvUtil.newInstance().getBoolean("is_update"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertSame(a.mActivityDialog, popup);
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.tvActivityClose).performClick();
        Backend.settle();
        // Closing the popup stores its id, 35, so the next launch treats it as seen.
        assertEquals("35", TencentMmkvUtil.newInstance().getString("activity_id"));

        // next start: neither shows again
        MainActivity b = main(false, null);
        // The update dialog may exist but must not be showing, while the popup is never created at
        // all.
        assertFalse(b.mUpdateDialog != null && b.mUpdateDialog.isShowing());
        assertTrue(b.mActivityDialog == null);
    }

    @Test
    public void newUserGift() {
        LoginActivityTest.loggedIn();
        MainActivity a = main(false, null);
        assertEquals(View.VISIBLE, a.mTvNewUser.getVisibility());
        a.mTvNewUser.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_user_receive).performClick();
        Backend.settle();
        // The gift request's Authorization header is "Bearer " followed by the login token that
        // loggedIn stored.
        assertEquals("Bearer " + GlobalVar.login_token, Backend.requests("/api/user/member/task/gift").get(0).headers.get("Authorization"));
        assertEquals(a.getString(R.string.new_receives_success), toast());
        // After a successful claim the entry hides and GlobalVar.isNewer becomes true.
        assertEquals(View.GONE, a.mTvNewUser.getVisibility());
        assertTrue(GlobalVar.isNewer);
    }

    @Test
    public void clipboardLinkOpensItsScreenOnce() {
        // Unlike setUp, isFirst_open_app false lets the clipboard route run.
        TencentMmkvUtil.newInstance().setBoolean("isFirst_open_app", false);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A serveDetail link with id 77 is expected to open SerDetailActivity with ser_id 77.
        cm.setPrimaryClip(ClipData.newPlainText(null, "serveDetail?id=77"));
        main(false, null);
        // settle is given 600 here instead of the default before the started activities are
        // scanned.
        Backend.settle(600);
        Intent next;
        // Started intents are taken in order until SerDetailActivity appears, skipping other
        // screens the launch opened; if none matches, next ends null and the following line
        // throws.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(SerDetailActivity.class.getName()));
        assertEquals("77", next.getStringExtra("ser_id"));
        // Afterwards the flag is back to true and the clip is emptied, so the link opens its
        // screen only once.
        assertTrue(TencentMmkvUtil.newInstance().getBoolean("isFirst_open_app"));
        assertEquals("", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
