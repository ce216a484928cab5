/*
 * Covers a collective case's detail screen, its registration form and the success screen. setUp
 * logs in and grants the camera and storage permissions in advance, so the picture selector opens
 * on the first click. click settles after every click, so requests and started activities can be
 * read right away. detail opens case 1001. pickOrderScreenshot feeds one JPEG back through the
 * selector and waits for its upload. The form's checks are tested one missing field at a time, as
 * is a rejected registration sent a second time. Sent fields are read back through
 * Backend.requests.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * A collective case's detail, then 维权登记 with an order screenshot, then the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RightsProtectionDetailActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void loggedIn() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "token-1";
        StandInServer.clear();
        // Granting these before any screen is built means no permission request comes between a
        // click and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after every click lets the resulting requests, toasts and activity starts be
        // seen by the next line.
        Backend.settle();
    }

    RightsProtectionDetailActivity detail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RightsProtectionDetailActivity.class).putExtra("caseId", "1001");
        RightsProtectionDetailActivity detail = Robolectric.buildActivity(RightsProtectionDetailActivity.class, intent).setup().get();
        Backend.settle();
        return detail;
    }

    RightsProtectionRegistrationActivity registration(Intent intent) {
        RightsProtectionRegistrationActivity form = Robolectric.buildActivity(RightsProtectionRegistrationActivity.class, intent).setup().get();
        Backend.settle();
        return form;
    }

    /** Picks one image through the app's picture selector and lets the upload finish. */
    void pickOrderScreenshot(RightsProtectionRegistrationActivity form) throws Exception {
        // the selector ignores an open within 600 ms of the last one; its static time is from an
        // earlier test's clock, which restarts with each test
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -600000L);
        // The first cell of add_picture_recyclerview is the one that opens the selector.
        form.add_picture_recyclerview.getChildAt(0).findViewById(R.id.imgInqPic).performClick();
        Backend.settle();
        ShadowActivity.IntentForResult picker;
        // Entries are skipped until request code 188, the order-screenshot picker.
        do {
            picker = shadowOf(form).getNextStartedActivityForResult();
        } while (picker.requestCode != 188);
        // The picker intent must target one of the selector library's own activities.
        assertTrue(picker.intent.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        File shot = folder.newFile("order.jpg");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(shot.getPath(), "image/jpeg");
        media.setRealPath(shot.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // Settling lets the image upload finish, so the later submit carries its URL in
        // orderAttachment.
        Backend.settle();
    }

    @Test
    public void registersForACaseFromItsDetail() throws Exception {
        RightsProtectionDetailActivity detail = detail();
        assertEquals("网红益生菌固体饮料", detail.tv_goods_name_value.getText().toString());
        assertEquals("维权中", detail.tv_state.getText().toString());
        assertEquals("已有2人登记维权", detail.tv_user_right_title.getText().toString());
        assertEquals("优选健康旗舰店", detail.tv_shop_name_value.getText().toString());

        click(detail, R.id.tv_immediate_rights_protection_registration);
        Intent open = next();
        assertEquals(RightsProtectionRegistrationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("caseId"));
        // The detail passes doesVictim false for a user who has not registered; the default true
        // makes a missing extra fail this check.
        assertFalse(open.getBooleanExtra("doesVictim", true));

        RightsProtectionRegistrationActivity form = registration(open);
        assertEquals("我已阅读并同意《集体维权服务协议》", form.tv_agree_tip.getText().toString());
        form.etRightsName.setText("王小明");
        // The date is set as text, without opening a date picker.
        form.tv_date.setText("2024-04-01");
        form.etMoney.setText("59.9");
        pickOrderScreenshot(form);
        form.cb_agree.setChecked(true);
        click(form, R.id.tv_submit);

        List<StandInServer.Recorded> sent = Backend.requests("/api/alltest/case/user/victim");
        assertEquals(1, sent.size());
        assertEquals("1001", sent.get(0).fields.get("caseId"));
        assertEquals("王小明", sent.get(0).fields.get("victimName"));
        assertEquals("59.9", sent.get(0).fields.get("victimPurchaseFee"));
        assertEquals("2024-04-01", sent.get(0).fields.get("victimPurchaseTime"));
        assertTrue(sent.get(0).fields.get("orderAttachment").contains("https://pic.service.example/delivery/"));

        // The success screen starts only after a delay, so the clock is advanced first; the form
        // then finishes.
        Backend.settle(1000);
        Intent success = next();
        assertEquals(RightsProtectionRegistrationSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(form.isFinishing());
        RightsProtectionRegistrationSuccessActivity done = Robolectric.buildActivity(RightsProtectionRegistrationSuccessActivity.class, success).setup().get();
        assertEquals("登记成功", done.tv_title.getText().toString());
        click(done, R.id.tv_look_progress);
        Intent progress = next();
        assertEquals(MyRightsProtectionDetailActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("1001", progress.getStringExtra("caseId"));
    }

    @Test
    public void theFormChecksEachFieldBeforeSending() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RightsProtectionRegistrationActivity.class).putExtra("caseId", "1001");
        RightsProtectionRegistrationActivity form = registration(open);
        click(form, R.id.tv_submit);
        assertEquals("请输入您的姓名", toast());
        form.etRightsName.setText("王小明");
        click(form, R.id.tv_submit);
        assertEquals("请选择购买日期", toast());
        form.tv_date.setText("2024-04-01");
        click(form, R.id.tv_submit);
        assertEquals("请输入您购买商品的金额", toast());
        form.etMoney.setText("12.345");
        // The amount input keeps two decimals: 12.345 becomes 12.34.
        assertEquals("12.34", form.etMoney.getText().toString());
        click(form, R.id.tv_submit);
        assertEquals("请上传订单截图", toast());
        pickOrderScreenshot(form);
        click(form, R.id.tv_submit);
        assertEquals("请阅读并同意《集体维权服务协议》", toast());
        // None of the failed checks sends a request.
        assertTrue(Backend.requests("/api/alltest/case/user/victim").isEmpty());
    }

    @Test
    public void loggedOutRegistrationGoesThroughLoginAndARegisteredUserCannotRegisterAgain() {
        GlobalVar.isLogin = false;
        RightsProtectionDetailActivity detail = detail();
        click(detail, R.id.tv_immediate_rights_protection_registration);
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // While logged out, login_from carries rightDetail plus the caseId as JSON, so login can
        // return to this case.
        assertEquals("rightDetail{\"caseId\":\"1001\"}", login.getStringExtra("login_from"));

        GlobalVar.isLogin = true;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RightsProtectionRegistrationActivity.class)
                .putExtra("caseId", "1001").putExtra("doesVictim", true);
        RightsProtectionRegistrationActivity form = registration(open);
        assertEquals("已登记", form.tv_submit.getText().toString());
        assertFalse(form.tv_submit.isClickable());
        assertEquals("您已登记过该维权项目信息", toast());
        assertNull(next());
    }

    @Test
    public void aRejectedRegistrationSentAgainCarriesTheOtherPictureOnce() throws Exception {
        File saved = StandInServer.dataDir;
        File data = folder.newFolder("data");
        // Only the dictionary and image-upload responses are copied unchanged; the registration
        // endpoint below answers with code 500 and its message.
        for (String path : new String[]{"www.service-host.example/api/system/pub/dict/list.json", "www.service.example/api/goods/delivery/upload.json"}) {
            Backend.write(data, path, new String(Files.readAllBytes(new File(saved, path).toPath()), "UTF-8"));
        }
        Backend.write(data, "www.service-host.example/api/alltest/case/user/victim.json", "{\"code\":500,\"msg\":\"登记已截止\"}");
        StandInServer.dataDir = data;
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), RightsProtectionRegistrationActivity.class).putExtra("caseId", "1001");
            RightsProtectionRegistrationActivity form = registration(open);
            form.etRightsName.setText("王小明");
            form.tv_date.setText("2024-04-01");
            form.etMoney.setText("59.9");
            pickOrderScreenshot(form);

            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -600000L);
            // layout_other02 opens the selector with request code 10005 for the extra picture.
            click(form, R.id.layout_other02);
            ShadowActivity.IntentForResult picker;
            do {
                picker = shadowOf(form).getNextStartedActivityForResult();
            } while (picker.requestCode != 10005);
            File other = folder.newFile("other.jpg");
            Files.write(other.toPath(), new byte[]{4, 5, 6});
            LocalMedia media = LocalMedia.generateLocalMedia(other.getPath(), "image/jpeg");
            media.setRealPath(other.getPath());
            ArrayList<LocalMedia> chosen = new ArrayList<>();
            chosen.add(media);
            shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
            Backend.settle();

            form.cb_agree.setChecked(true);
            click(form, R.id.tv_submit);
            // The server's failure message is shown as a toast, and the form stays open.
            assertEquals("登记已截止", toast());
            click(form, R.id.tv_submit);
            List<StandInServer.Recorded> sent = Backend.requests("/api/alltest/case/user/victim");
            assertEquals(2, sent.size());
            assertTrue(sent.get(0).fields.get("otherAttachment").contains("https://pic.service.example/delivery/"));
            // The resubmit carries the same otherAttachment value as the first request, so the
            // picture is not uploaded again.
            assertEquals(sent.get(0).fields.get("otherAttachment"), sent.get(1).fields.get("otherAttachment"));
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
