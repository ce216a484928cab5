/*
 * Follows the rights-protection flow: from MainActivity's mine tab to the case list, then a case's
 * progress detail, then uploading a power of attorney through PictureSelector. It also covers
 * opening a case from a push link, the state and buttons for each case status, and refreshing an
 * empty list. setUp, named loggedIn, sets the login globals directly and clears the recorded
 * requests. Robolectric only records started activities, so each test builds the next screen
 * itself from the intent that next() returns. Tests that need different server responses point
 * StandInServer.dataDir at a temporary folder and restore it in finally.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * 我的维权 from the mine tab, a case's progress, and the upload of the signed power of attorney.
 */
@RunWith(RobolectricTestRunner.class)
public class RightsProtectionActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void loggedIn() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "token-1";
        StandInServer.clear();
    }

    /**
     * The intent is popped, so each started activity can be read only once.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The row is read from the RecyclerView's laid-out children, so the row must be on screen.
     */
    static String text(androidx.recyclerview.widget.RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void tracksMyCasesAndUploadsThePowerOfAttorney() throws Exception {
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine_new);
        Backend.settle();
        // The mine fragment's view exists only after its tab has been selected and the loading has
        // settled.
        main.mNewMineFragment.getView().findViewById(R.id.layout_rights).performClick();
        Backend.settle();
        Intent open = next();
        assertEquals(RightsProtectionActivity.class.getName(), open.getComponent().getClassName());

        RightsProtectionActivity list = Robolectric.buildActivity(RightsProtectionActivity.class, open).setup().get();
        Backend.settle();
        assertEquals("我的维权", list.tv_title.getText().toString());
        assertEquals("儿童防蓝光眼镜", text(list.recyclerView, 1, R.id.tv_project_name));
        assertEquals("维权中", text(list.recyclerView, 1, R.id.tv_state));
        // Clicking the row at index 1 opens that case's progress, passing caseId 1002.
        list.recyclerView.getChildAt(1).performClick();
        Intent detailIntent = next();
        assertEquals(MyRightsProtectionDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("1002", detailIntent.getStringExtra("caseId"));

        MyRightsProtectionDetailActivity detail = Robolectric.buildActivity(MyRightsProtectionDetailActivity.class, detailIntent).setup().get();
        Backend.settle();
        assertEquals("1002", Backend.requests("/api/alltest/case/user/victim/detail").get(0).fields.get("caseId"));
        assertEquals("维权中", detail.tv_state.getText().toString());
        assertEquals("199元", detail.tv_money.getText().toString());
        assertEquals(View.VISIBLE, detail.tv_upload_pic.getVisibility());
        // The detail response fills two entries into mAllDataList.
        assertEquals(2, detail.mAllDataList.size());

        // without the camera permission the button asks for it first
        detail.tv_upload_pic.performClick();
        Backend.settle();
        // The first click without CAMERA only requests the permission; no picker starts.
        assertEquals(Manifest.permission.CAMERA, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The selector keeps the last open time in a static field; setting it to -600000 puts it
        // well before this test's restarted clock, so the second click is not dropped.
        last.setLong(null, -600000L);
        detail.tv_upload_pic.performClick();
        Backend.settle();
        ShadowActivity.IntentForResult picker;
        // Any earlier started-for-result entries are skipped until the one with request code
        // 10001, the picker for the letter.
        do {
            picker = shadowOf(detail).getNextStartedActivityForResult();
        } while (picker.requestCode != 10001);
        File letter = folder.newFile("letter.jpg");
        // A three-byte file is enough to act as the chosen image.
        Files.write(letter.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(letter.getPath(), "image/jpeg");
        media.setRealPath(letter.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // putIntentResult packs the list the way the selector returns it, and receiveResult
        // delivers it to the activity's result handler.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        Backend.settle();
        // Settled twice because the image upload and the attachment request run one after the
        // other; the fileAttachment check below depends on both having finished.
        Backend.settle();

        List<StandInServer.Recorded> sent = Backend.requests("/api/alltest/case/user/victim/upload");
        assertEquals(1, sent.size());
        assertEquals("1002", sent.get(0).fields.get("caseId"));
        assertTrue(sent.get(0).fields.get("fileAttachment").contains("https://pic.service.example/delivery/"));
        // After the upload, a dialog stays open, and its tv_look button goes to the main screen on
        // tab 4.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.tv_look).performClick();
        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(4, home.getIntExtra("home_tag", 0));
    }

    @Test
    public void aPushLinkOpensTheCaseItNames() {
        // The case comes only from the link's ID query parameter; the detail request carrying 1002
        // shows that it was read from there.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("jcb://myrightsprotectiondetail/MyRightsProtectionDetailActivity?ID=1002"));
        link.setClass(RuntimeEnvironment.getApplication(), MyRightsProtectionDetailActivity.class);
        MyRightsProtectionDetailActivity detail = Robolectric.buildActivity(MyRightsProtectionDetailActivity.class, link).setup().get();
        Backend.settle();
        assertEquals("1002", Backend.requests("/api/alltest/case/user/victim/detail").get(0).fields.get("caseId"));
        assertEquals("维权中", detail.tv_state.getText().toString());
    }

    @Test
    public void eachStatusShowsItsStateAndButtons() throws Exception {
        // Each row holds the victimStatus sent, the expected state text and the expected
        // visibility of the bottom bar; for example, status 31 shows refundUserFee 88.50 inside
        // its text.
        String[][] cases = {
                {"10", "登记中", "GONE"},
                {"31", "维权成功-赔偿款88.50元", "VISIBLE"},
                {"32", "维权成功-无案款", "VISIBLE"},
                {"41", "已取消", "VISIBLE"},
        };
        File data = folder.newFolder("data");
        File saved = StandInServer.dataDir;
        StandInServer.dataDir = data;
        try {
            // One file is rewritten for each status, and a new activity is built each time, so
            // each case reads only its own response.
            File file = new File(data, "www.app-server.example/api/alltest/case/user/victim/detail.json");
            file.getParentFile().mkdirs();
            for (String[] c : cases) {
                Files.write(file.toPath(), ("{\"code\":200,\"msg\":\"ok\",\"data\":{\"caseId\":\"1002\",\"caseGoodsName\":\"儿童防蓝光眼镜\","
                        + "\"victimStatus\":\"" + c[0] + "\",\"refundUserFee\":\"88.50\",\"victimPurchaseFee\":\"199\"}}").getBytes("UTF-8"));
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRightsProtectionDetailActivity.class).putExtra("caseId", "1002");
                MyRightsProtectionDetailActivity detail = Robolectric.buildActivity(MyRightsProtectionDetailActivity.class, intent).setup().get();
                Backend.settle();
                // The status code is the failure message, so a failing row names itself.
                assertEquals(c[0], c[1], detail.tv_state.getText().toString());
                assertEquals(c[0], c[2], detail.layout_bottom.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE");
                if (c[2].equals("VISIBLE")) {
                    // a closed case offers a new group test, not the upload
                    assertEquals(View.VISIBLE, detail.tv_start_launch.getVisibility());
                    assertEquals(View.GONE, detail.tv_upload_pic.getVisibility());
                }
            }
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void casesFromARefreshHideTheEmptyState() throws Exception {
        // The list calls both endpoints; recommended is copied unchanged from the shared data,
        // while page starts with no cases.
        String page = "www.service.example/api/alltest/case/user/victim/page.json";
        String recommended = "www.service.example/api/alltest/pub/recommended.json";
        File data = folder.newFolder("data");
        File saved = StandInServer.dataDir;
        Backend.write(data, recommended, new String(Files.readAllBytes(new File(saved, recommended).toPath()), "UTF-8"));
        Backend.write(data, page, "{\"code\":200,\"msg\":\"ok\",\"data\":[],\"total\":0}");
        StandInServer.dataDir = data;
        try {
            RightsProtectionActivity list = Robolectric.buildActivity(RightsProtectionActivity.class).setup().get();
            Backend.settle();
            // With zero cases, the empty-state layout shows.
            assertEquals(View.VISIBLE, list.layout_empty.getVisibility());

            // the user has registered a case since, and pulls to refresh
            Files.copy(new File(saved, page).toPath(), new File(data, page).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            // Dragging down from y 10 to y 400 starts a pull-to-refresh.
            MyCollectActivityTest.drag(list.smartRefreshLayout, 50, 10, 50, 400);
            // A longer settle than usual, so the refresh and its reload can finish.
            Backend.settle(2100);
            // The shared page data holds two cases, and their arrival hides the empty state.
            assertEquals(2, list.recyclerView.getAdapter().getItemCount());
            assertEquals(View.GONE, list.layout_empty.getVisibility());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
