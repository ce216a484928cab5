/*
 * Walks through business-opportunity customising: the list, adding through BusOppCusActivity,
 * editing by bus_id, deleting, the per-item subscribe switch, the pushed notices and the automatic
 * switch. Each screen is built from the intent that the previous click started, and each action is
 * followed by Backend.settle() before toasts, view texts or recorded requests are checked. Picker
 * dialogs are found with ShadowDialog.getLatestDialog, so each one must be read right after the
 * click that opened it. One test points StandInServer.dataDir at a temporary folder holding its
 * own answers and restores it in finally.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BidLabTestSupport.next;
import static com.selrazo.app.ui.BidLabTestSupport.row;
import static com.selrazo.app.ui.BidLabTestSupport.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Business-opportunity customising (商机定制): the list, a new customisation, editing one, the
 * pushed notices of one, and the subscription and automatic switches.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessListActivityTest {

    /**
     * Holds the answer files written by automaticOffRefusedStaysOn and is removed after each test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void server() throws Exception {
        BidLabTestSupport.start(true);
        // Region data is loaded because the area pickers and the region names depend on it.
        BidLabTestSupport.regions();
    }

    @Test
    public void subscribeToBusinessOpportunities() throws Exception {
        BusinessListActivity list = Robolectric.buildActivity(BusinessListActivity.class).setup().get();
        Backend.settle();
        List<String> shown = texts(list.rlBusList);
        // Each item shows its title, its subscription state, its region names joined with 、 and
        // its business areas.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("食品检测", "已订阅", "天河区、虎丘区", "水质监测", "环境检测、工程检测")));

        list.mTvBusDzAdd.performClick();
        BusOppCusActivity add = Robolectric.buildActivity(BusOppCusActivity.class, next()).setup().get();
        Backend.settle();
        // A title is required first.
        add.findViewById(R.id.tv_bus_dz_save).performClick();
        // Saving with no title stops at this toast.
        assertEquals("请至少添加一个关键词", toast());
        add.mEtTitle.setText("水质检测");
        // The area field opens a dialog, whose root view is reached from a view known to be inside
        // it.
        add.mEtArea.performClick();
        Backend.settle();
        View areas = ShadowDialog.getLatestDialog().findViewById(R.id.li_bus_dz).getRootView();
        // A province is tapped before its city, and the city's region value is what the save
        // sends.
        row(areas, "江苏省").performClick();
        row(areas, "南京市").performClick();
        areas.findViewById(R.id.tv_bus_dz_submit).performClick();
        add.mEtBusArea.performClick();
        Backend.settle();
        // The business-area dialog is now the latest dialog, so it replaces the area dialog as the
        // one read.
        View fields = ShadowDialog.getLatestDialog().findViewById(R.id.li_bus_dz).getRootView();
        row(fields, "环境检测").performClick();
        fields.findViewById(R.id.tv_bus_dz_submit).performClick();
        // Taps closer than 500 ms (System.currentTimeMillis) count as one.
        Thread.sleep(600);
        // Coming more than 500 ms after any earlier tap, this tap is not merged with it and goes
        // out as its own save.
        add.findViewById(R.id.tv_bus_dz_save).performClick();
        Backend.settle();
        // The save posts a JSON body, so the body is parsed instead of reading form fields;
        // keyWorld is the key that carries the title.
        JSONObject sent = new JSONObject(Backend.requests("service.example/api/bidding/customized/save").get(0).body);
        assertEquals("水质检测", sent.getString("keyWorld"));
        // region holds the region value of 南京市, not its name.
        assertEquals("[\"" + BidLabTestSupport.regionValue("南京市") + "\"]", sent.getJSONArray("region").toString());
        assertEquals("[\"环境检测\"]", sent.getJSONArray("businessArea").toString());
        assertEquals("添加成功", toast());
        // A successful add closes the screen.
        assertTrue(add.isFinishing());

        // A customisation's pushed notices.
        list.rlBusList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list screen built before the add still shows c1 first, and its id goes out as
        // bus_id.
        Intent detail = next();
        assertEquals("c1", detail.getStringExtra("bus_id"));
        BusinessDetailActivity d = Robolectric.buildActivity(BusinessDetailActivity.class, detail).setup().get();
        Backend.settle();
        assertEquals("食品检测", d.mTvTitle.getText().toString());
        assertTrue(texts(d.mRvBusList).contains("某市疾病预防控制中心食品检测服务采购项目招标公告"));
        // The pushed notices are requested by the customisation's id.
        assertEquals("c1", Backend.requests("/api/bidding/customized/push/list").get(0).fields.get("id"));
    }

    @Test
    public void editDeleteSubscribeAndAutomatic() throws Exception {
        // Editing loads the saved customisation and saves it under its id.
        BusOppCusActivity edit = Robolectric.buildActivity(BusOppCusActivity.class, new Intent().putExtra("bus_id", "c1")).setup().get();
        // The region names come from a parse the screen runs on its own thread.
        edit.thread.join();
        // Once the thread has joined, settling delivers the loaded customisation into the fields.
        Backend.settle();
        assertEquals("食品检测", edit.mEtTitle.getText().toString());
        // The area field shows district names joined with 、, the same form as the list.
        assertEquals("天河区、虎丘区", edit.mEtArea.getText().toString());
        assertEquals("事业单位", edit.mEtPurchaser.getText().toString());
        assertEquals("100000", edit.mEtMin.getText().toString());
        edit.findViewById(R.id.tv_bus_dz_save).performClick();
        Backend.settle();
        JSONObject sent = new JSONObject(Backend.requests("service.example/api/bidding/customized/save").get(0).body);
        // With bus_id given, the save carries id c1 and shows 保存成功 instead of the add's toast.
        assertEquals("c1", sent.getString("id"));
        assertEquals("保存成功", toast());

        BusinessListActivity list = Robolectric.buildActivity(BusinessListActivity.class).setup().get();
        Backend.settle();
        // Delete asks first, then sends the id.
        list.rlBusList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvBusDelete).performClick();
        // The delete request goes out only after the dialog's confirm.
        list.mDeleteDialog.findViewById(R.id.tv_confirm_sure).performClick();
        Backend.settle();
        assertEquals("c2", Backend.requests("/api/bidding/customized/delete").get(0).fields.get("id"));
        assertEquals("删除成功", toast());
        // A pressed switch subscribes; a switch set by the list itself sends nothing.
        android.widget.Switch sw = list.rlBusList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.swBusSubscribe);
        // Binding the list set the switch states without sending any subscription.
        assertTrue(Backend.requests("/api/bidding/customized/subscription").isEmpty());
        // A change counts as the user's only while the switch is pressed, so pressing and then
        // setting checked stands for a tap.
        sw.setPressed(true);
        sw.setChecked(true);
        Backend.settle();
        assertEquals("c2", Backend.requests("/api/bidding/customized/subscription").get(0).fields.get("id"));
        assertEquals("订阅成功", toast());

        // Automatic customising shows the server's state and sends a pressed change.
        list.tvMenu.performClick();
        // tvMenu opens the automatic customising screen.
        BusAutoCusActivity auto = Robolectric.buildActivity(BusAutoCusActivity.class, next()).setup().get();
        Backend.settle();
        // The server's status turns the switch on when the screen opens.
        assertTrue(auto.swBusCusStatus.isChecked());
        auto.swBusCusStatus.setPressed(true);
        auto.swBusCusStatus.setChecked(false);
        Backend.settle();
        // Switching off sends status 0, and the accepted change leaves the switch off.
        assertEquals("0", Backend.requests("backend.example/api/bidding/customized/automatic").get(0).fields.get("status"));
        assertFalse(auto.swBusCusStatus.isChecked());
    }

    @Test
    public void automaticOffRefusedStaysOn() throws Exception {
        // Saved so that finally restores it even if an assertion fails.
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            // The view answer has status 1, so the switch starts on; the change answer is code 500
            // with its own msg.
            Backend.write(data.getRoot(), "api.backend.example/api/bidding/customized/automatic/view.json", "{\"code\":200,\"data\":{\"status\":1,\"remind\":0}}");
            Backend.write(data.getRoot(), "api.backend.example/api/bidding/customized/automatic.json", "{\"code\":500,\"msg\":\"设置失败\"}");
            BusAutoCusActivity auto = Robolectric.buildActivity(BusAutoCusActivity.class).setup().get();
            Backend.settle();
            auto.swBusCusStatus.setPressed(true);
            auto.swBusCusStatus.setChecked(false);
            // The press is released before settling, unlike the accepted change in the test above.
            auto.swBusCusStatus.setPressed(false);
            Backend.settle();
            assertEquals("设置失败", toast());
            // The refused change shows the server's msg as the toast and puts the switch back on.
            assertTrue(auto.swBusCusStatus.isChecked());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
