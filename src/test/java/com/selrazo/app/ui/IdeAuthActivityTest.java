/*
 * Tests real-name verification: settings opens the screen, the name and ID number are typed, and
 * each ID-photo slot is filled through the picture picker. Submit then sends both uploaded photo
 * URLs. pick() supplies the picker's result itself from a small temporary file and settles the
 * upload it triggers. The checks test shows the order in which missing input is reported, and no
 * save request is sent until every check passes.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import server.StandInServer;

/**
 * Real-name verification from settings: name, ID number, both ID photos, then submit.
 */
@RunWith(RobolectricTestRunner.class)
public class IdeAuthActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
        // Granting both permissions up front keeps the slot taps from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the photo slot and answers the picker with one picture. */
    public static void pick(Activity a, int slot) throws Exception {
        // the picker ignores a tap within 600 ms of its last one (its clock resets with each test)
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last tap far in the past. The current time minus it
        // still fits in a long, so the next tap is not treated as a repeat.
        last.setLong(null, Long.MIN_VALUE / 2);
        a.findViewById(slot).performClick();
        // The slot tap starts the picker for a result, and that intent is answered below with
        // RESULT_OK.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("idcard", ".jpg");
        // The file only has to exist with some content, since its real path is what the picker
        // result carries.
        Files.write(photo.toPath(), new byte[]{7, 7, 7});
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // putIntentResult packs the chosen list into the result data the screen reads back. The
        // upload request it starts is settled before pick returns.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        Backend.settle();
    }

    @Test
    public void verify() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_identity_authentication).performClick();
        assertEquals(IdeAuthActivity.class.getName(), next().getComponent().getClassName());

        IdeAuthActivity a = Robolectric.buildActivity(IdeAuthActivity.class).setup().get();
        Backend.settle();
        a.mEtName.setText("王明");
        a.mEtIdCard.setText("11010519491231002X");
        pick(a, R.id.img_auth_head);
        pick(a, R.id.img_auth_emblem);
        // Each slot uploads once, so two picks record two upload requests.
        assertEquals(2, Backend.requests("/api/goods/id_card/upload").size());
        a.findViewById(R.id.ide_auth_submit).performClick();
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/user/member/auth/save").get(0).fields;
        assertEquals("王明", sent.get("realName"));
        assertEquals("11010519491231002X", sent.get("idCard"));
        // The front and back URLs come from the upload answers, so only their scheme is checked.
        assertTrue(sent.get("frontUrl").startsWith("https://"));
        assertTrue(sent.get("backUrl").startsWith("https://"));
        assertEquals("身份证上传成功", toast());
        assertEquals(IdeAuthSucActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void photoSlotOpensWhereStorageIsNeverGranted() throws Exception {
        // recent Android versions never grant write-storage; the camera grant is enough there
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IdeAuthActivity a = Robolectric.buildActivity(IdeAuthActivity.class).setup().get();
        Backend.settle();
        a.findViewById(R.id.img_auth_head).performClick();
        // With storage denied, the tap requests no permission at all, and the pick that follows
        // still uploads.
        assertNull(shadowOf(a).getLastRequestedPermission());
        pick(a, R.id.img_auth_head);
        assertEquals(1, Backend.requests("/api/goods/id_card/upload").size());
    }

    @Test
    public void checksBeforeSending() throws Exception {
        IdeAuthActivity a = Robolectric.buildActivity(IdeAuthActivity.class).setup().get();
        Backend.settle();
        a.ideAuthClick(null);
        assertEquals("请输入真实姓名", toast());
        a.mEtName.setText("王明");
        a.mEtIdCard.setText("110105194912310021");
        a.ideAuthClick(null);
        // These are the same first digits with a final 1, and the number check refuses it. The
        // next value ends in a lower-case x and passes, so a lower-case x is accepted.
        assertEquals("请输入正确的身份证号", toast());
        a.mEtIdCard.setText("11010519491231002x");
        a.ideAuthClick(null);
        // Once name and number pass, the photos are required in order: the portrait side first,
        // then the emblem side.
        assertEquals("请上传身份证人像面", toast());
        pick(a, R.id.img_auth_head);
        a.ideAuthClick(null);
        assertEquals("请上传身份证国徽面", toast());
        // None of these refusals sent the save request.
        assertTrue(Backend.requests("/api/user/member/auth/save").isEmpty());
    }
}
