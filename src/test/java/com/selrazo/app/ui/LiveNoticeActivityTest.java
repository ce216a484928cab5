/*
 * Robolectric tests drive LiveNoticeActivity, which creates a live notice. createNoticeWithGoods
 * reaches it from LiveManageActivity, picks the time, cover, type, theme and goods, and checks the
 * fields of the notice add request. The other two tests build the screen with a hand-made intent:
 * one checks that a missing start time blocks the request, and one sets the form fields directly
 * to check a failed create. next() pops each started screen's intent so it can be built into the
 * following activity.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.ShopHomeAppointActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import server.StandInServer;

/**
 * From live management, a new live notice: start time, cover, type, theme, introduction and
 * the goods picked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Audio and camera permissions are granted for every test, so permission checks do not stop
     * the flows.
     */
    @Before
    public void login() {
        Backend.start();
        StandInServer.clear();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "204";
        Utils.mLoadingDialog = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * Consumes one recorded activity start and returns null when there is none.
     */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void createNoticeWithGoods() throws Exception {
        LiveManageActivity manage = LiveManageActivityTest.open();
        // one notice at a time: the old one is revoked first
        manage.findViewById(R.id.imgNoticeEdit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_un_rz_name).performClick();
        Backend.settle();
        // tvLiveNotice starts LiveNoticeActivity, and its intent is built as it is so the
        // organisation name shown comes from the management screen.
        manage.findViewById(R.id.tvLiveNotice).performClick();
        Backend.settle();
        LiveNoticeActivity notice = Robolectric.buildActivity(LiveNoticeActivity.class, next()).setup().get();
        Backend.settle();
        assertEquals("国检质量技术服务", text(notice, R.id.tvOrgName));

        notice.findViewById(R.id.rlChoseTime).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.dpDate)).updateDate(2030, 6, 1);
        ((TimePicker) date.findViewById(R.id.tpTime)).setHour(19);
        ((TimePicker) date.findViewById(R.id.tpTime)).setMinute(30);
        date.findViewById(R.id.tvDateSure).performClick();
        assertEquals("07-01 19:30", text(notice, R.id.tvLiveDate));

        File cover = folder.newFile("cover.jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(cover.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Request code 188 with a PictureSelector result stands for the picker returning one real
        // file. After the settle the button reads as a cover change, and the cover URL sent later
        // starts with the picture service prefix.
        notice.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Backend.settle();
        assertEquals("更换封面", text(notice, R.id.tvChoseCover));

        notice.findViewById(R.id.rlLiveChose).performClick();
        Backend.settle();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.llPurType)).getChildAt(0).performClick();
        assertEquals("检测服务", text(notice, R.id.tvLiveType));
        ((EditText) notice.findViewById(R.id.etLiveSubject)).setText("食品接触材料检测要点");
        ((EditText) notice.findViewById(R.id.etLiveIntroduce)).setText("迁移量、重金属检测项目讲解");

        notice.findViewById(R.id.rlLiveGoods).performClick();
        Backend.settle();
        Intent toGoods = next();
        LiveGoodsAddActivity goods = Robolectric.buildActivity(LiveGoodsAddActivity.class, toGoods).setup().get();
        Backend.settle();
        RecyclerView list = goods.findViewById(R.id.rv_ser_goods);
        // Tapping the first goods row selects it, and the confirm button then counts 1 of 100.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.settle();
        assertEquals("1/100 确认添加", text(goods, R.id.tvAddConfirm));
        goods.findViewById(R.id.tvAddConfirm).performClick();
        LiveGoodsConfirmActivity confirm = Robolectric.buildActivity(LiveGoodsConfirmActivity.class, next()).setup().get();
        assertEquals(1, ((RecyclerView) confirm.findViewById(R.id.rvChoseGoods)).getAdapter().getItemCount());
        confirm.findViewById(R.id.tvConfirm).performClick();
        Backend.settle();
        assertTrue(goods.isFinishing());
        // The notice screen receives a cancelled result with no data, yet its label shows one
        // item, so the picks do not come from this result's data.
        shadowOf(notice).receiveResult(toGoods, Activity.RESULT_CANCELED, null);
        assertEquals("已添加1件商品", text(notice, R.id.tvLiveGoods));

        notice.findViewById(R.id.tvCreateNotice).performClick();
        Backend.settle();
        StandInServer.Recorded add = Backend.requests("app.example/api/live/notice/add").get(0);
        // liveNotice and goodsList are sent as JSON strings and parsed back here; the picked goods
        // id is 5301.
        JSONObject live = new JSONObject(add.fields.get("liveNotice"));
        assertEquals("2030-07-01 19:30:00", live.getString("startTime"));
        assertEquals("1", live.getString("liveType"));
        assertEquals("食品接触材料检测要点", live.getString("theme"));
        assertTrue(live.getString("frontCover").startsWith("https://pic.service.example/live_cover/"));
        JSONArray picks = new JSONArray(add.fields.get("goodsList"));
        assertEquals("5301", picks.getJSONObject(0).getString("goodsId"));
        assertEquals("预告创建成功", toast());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void noticeNeedsAStartTime() {
        // A hand-built intent supplies the organisation extras, so this test does not need the
        // management screen.
        Intent intent = new Intent().putExtra("mec_id", "204").putExtra("org_name", "国检质量技术服务");
        LiveNoticeActivity notice = Robolectric.buildActivity(LiveNoticeActivity.class, intent).setup().get();
        ((EditText) notice.findViewById(R.id.etLiveSubject)).setText("食品接触材料检测要点");
        notice.findViewById(R.id.tvCreateNotice).performClick();
        Backend.settle();
        assertEquals("请选择开播时间", toast());
        // The missing start time is caught before any request is sent.
        assertTrue(Backend.requests("/api/live/notice/add").isEmpty());
    }

    @Test
    public void failedCreateSaysSo() throws Exception {
        Intent intent = new Intent().putExtra("mec_id", "204").putExtra("org_name", "国检质量技术服务");
        LiveNoticeActivity notice = Robolectric.buildActivity(LiveNoticeActivity.class, intent).setup().get();
        Backend.settle();
        // These fields are set directly in place of the date, cover and type pickers, so only the
        // server answer can decide the outcome.
        notice.mLiveDate = "2030-07-01 19:30:00";
        notice.mLiveCoverUrl = "https://pic.service.example/live_cover/1.jpg";
        notice.liveType = "1";
        ((EditText) notice.findViewById(R.id.etLiveSubject)).setText("食品接触材料检测要点");
        ((EditText) notice.findViewById(R.id.etLiveIntroduce)).setText("迁移量、重金属检测项目讲解");
        File saved = StandInServer.dataDir;
        try {
            // no data for the notice: the server answers 404
            StandInServer.dataDir = folder.newFolder("empty");
            notice.findViewById(R.id.tvCreateNotice).performClick();
            Backend.settle();
        } finally {
            StandInServer.dataDir = saved;
        }
        // One add request was made, and the failure leaves the screen open so the form is kept.
        assertEquals(1, Backend.requests("/api/live/notice/add").size());
        assertEquals("预告创建失败", toast());
        assertFalse(notice.isFinishing());
    }
}
