/*
 * Walks an instrument order's detail screen through its states by serving the detail request from
 * different answer files. For the unpaid order it checks the item rows, the order and goods
 * snapshot screens, and the cancel flow. orderIn writes a copy of the saved detail answer, with a
 * new orderStatus and shipping fields, into a temporary folder and points StandInServer at it. The
 * same order id then reads as shipped (2) or done (3). setUp keeps the original data folder and
 * tearDown puts it back, and orderIn reads the unmodified answers from it.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.ui.MyOrderActivityTest.confirm;
import static com.selrazo.app.ui.ShoppingCartActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StandInServer;

/**
 * An instrument order's detail, its snapshot (order and goods) and, once shipped, the
 * shipping info, receipt and report.
 */
@RunWith(RobolectricTestRunner.class)
public class InsOrderDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * The original data folder, taken before any test changes it; orderIn copies from it and
     * tearDown restores it.
     */
    public File savedDataDir;

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
        savedDataDir = StandInServer.dataDir;
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = savedDataDir;
    }

    /**
     * Intent for the detail of orderId; the order_type 2 set here comes back as the cancel
     * screen's order_type extra.
     */
    public static Intent detail(String orderId) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), InsOrderDetailActivity.class);
        it.putExtra("order_id", orderId);
        it.putExtra("order_type", 2);
        return it;
    }

    @Test
    public void unpaidDetailAndSnapshot() {
        InsOrderDetailActivity a = Robolectric.buildActivity(InsOrderDetailActivity.class, detail("7001")).setup().get();
        Backend.settle();
        // The order id travels as baseOrderId in the detail request.
        assertEquals("7001", Backend.requests("/api.shop.example/api/order/instrument/order/app/user/detail").get(0).fields.get("baseOrderId"));
        assertEquals("华测仪器旗舰店", a.tvOrderOrgName.getText().toString());
        assertEquals("IO202405200001", a.mTvOrderNum.getText().toString());
        assertEquals("等待付款", a.mTvTopTip.getText().toString());
        // llOrderInfo holds one child per item row: two here, and row 1's name is checked.
        assertEquals(2, a.llOrderInfo.getChildCount());
        assertEquals("电子天平 0.01g", ((TextView) a.llOrderInfo.getChildAt(1).findViewById(R.id.tv_ins_name)).getText().toString());

        a.findViewById(R.id.rl_snapshot).performClick();
        Intent snapIntent = next();
        assertEquals(OrderSnapshotActivity.class.getName(), snapIntent.getComponent().getClassName());
        OrderSnapshotActivity snap = Robolectric.buildActivity(OrderSnapshotActivity.class, snapIntent).setup().get();
        Backend.settle();
        LinearLayout rows = snap.findViewById(R.id.llInsSnapshot);
        // The snapshot lists both items, and row 0's snapshot link opens the goods snapshot for
        // item 9001.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.tvOrderSnapshot).performClick();
        Intent goodsIntent = next();
        assertEquals(InsOrderSnapActivity.class.getName(), goodsIntent.getComponent().getClassName());
        assertEquals("9001", goodsIntent.getStringExtra("order_item_id"));
        InsOrderSnapActivity goods = Robolectric.buildActivity(InsOrderSnapActivity.class, goodsIntent).setup().get();
        Backend.settle();
        assertEquals("便携式pH计 PHB-4", goods.tvInsName.getText().toString());
        assertEquals("雷磁", goods.tvInsBrand.getText().toString());
        // The goods snapshot is fetched by the item id, sent as orderId, not by the order id 7001.
        assertEquals("9001", Backend.requests("/api/order/instrument/order/info").get(0).fields.get("orderId"));

        a.findViewById(R.id.tv_order_cancel).performClick();
        confirm("确定取消该订单吗？");
        // Cancelling an unpaid order sends orderType 0; confirming receipt later uses the same
        // endpoint with orderType 1.
        assertEquals("0", Backend.requests("/api.shop.example/api/order/instrument/order/cancel").get(0).fields.get("orderType"));
        Intent cancelled = next();
        assertEquals(OrderCancelActivity.class.getName(), cancelled.getComponent().getClassName());
        assertEquals(2, cancelled.getIntExtra("order_type", 0));
        // The detail finishes itself once the cancel screen is started.
        assertTrue(a.isFinishing());
    }

    /** The same order in another state, from a data folder of this test's own. */
    public void orderIn(int status) throws Exception {
        String path = "api.shop.example/api/order/instrument/order/app/user/detail.json";
        JSONObject order = new JSONObject(new String(Files.readAllBytes(new File(savedDataDir, path).toPath()), StandardCharsets.UTF_8));
        order.getJSONObject("data").put("orderStatus", status).put("payTime", "2024-05-20 10:20:03")
                .put("deliverGoodsTime", "2024-05-21 15:02:40").put("logistics", "顺丰速运").put("logisticsNo", "SF1402345678901");
        // The changed answer goes to the temporary folder, so the saved file and the other tests
        // keep the unpaid order.
        Backend.write(data.getRoot(), path, order.toString());
        // Once dataDir moves, only files in the temporary folder answer, so the cancel and report
        // answers this test needs are copied over too.
        for (String other : new String[]{"api.shop.example/api/order/instrument/order/cancel.json",
                "www.app-host.example/api/order/product/order/report/view.json"}) {
            File to = new File(data.getRoot(), other);
            to.getParentFile().mkdirs();
            // REPLACE_EXISTING matters because shippedAndDone calls orderIn twice; without it the
            // second copy would throw FileAlreadyExistsException.
            Files.copy(new File(savedDataDir, other).toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        StandInServer.dataDir = data.getRoot();
    }

    @Test
    public void shippedAndDone() throws Exception {
        // Status 2 means shipped: the pay button is gone, and the shipping info and receipt
        // actions are used below.
        orderIn(2);
        InsOrderDetailActivity a = Robolectric.buildActivity(InsOrderDetailActivity.class, detail("7001")).setup().get();
        Backend.settle();
        assertEquals("商家已发货，请注意查收", a.mTvTopTip.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_order_pay).getVisibility());

        a.mTvShipInfo.performClick();
        Dialog ship = ShadowDialog.getLatestDialog();
        assertEquals("顺丰速运", ((TextView) ship.findViewById(R.id.tv_logistics_company)).getText().toString());
        assertEquals("SF1402345678901", ((TextView) ship.findViewById(R.id.tv_waybill_number)).getText().toString());
        assertEquals("物流公司：", ((TextView) ship.findViewById(R.id.tv_tip1)).getText().toString());
        assertEquals("物流单号：", ((TextView) ship.findViewById(R.id.tv_tip2)).getText().toString());
        assertEquals("取消", ((TextView) ship.findViewById(R.id.tv_waybill_number_cancel)).getText().toString());
        // The dialog's cancel button dismisses it.
        ship.findViewById(R.id.tv_waybill_number_cancel).performClick();
        assertFalse(ship.isShowing());

        a.mTvConfirmRec.performClick();
        confirm("确认已收到商品吗？");
        // Receipt is confirmed through the cancel endpoint with orderType 1, and the done screen
        // then opens.
        assertEquals("1", Backend.requests("/api/order/instrument/order/cancel").get(0).fields.get("orderType"));
        assertEquals(OrderDoneActivity.class.getName(), next().getComponent().getClassName());

        // done: its report, Chinese first, English on its tab
        orderIn(3);
        // A new screen is built after orderIn(3) because the earlier one had already loaded status
        // 2.
        a = Robolectric.buildActivity(InsOrderDetailActivity.class, detail("7001")).setup().get();
        Backend.settle();
        assertEquals(View.VISIBLE, a.mTvViewReport.getVisibility());
        a.mTvViewReport.performClick();
        Intent reportIntent = next();
        assertEquals(ReportDetailActivity.class.getName(), reportIntent.getComponent().getClassName());
        ReportDetailActivity report = Robolectric.buildActivity(ReportDetailActivity.class, reportIntent).setup().get();
        Backend.settle();
        assertEquals("7001", Backend.requests("/api/order/product/order/report/view").get(0).fields.get("orderId"));
        // The Chinese report URL loads first, and the English tab then switches mReportUrl to the
        // -en file.
        assertEquals("https://files.report.example/IO202405200001-cn.pdf", report.mReportUrl);
        assertEquals(View.VISIBLE, report.mLlTop.getVisibility());
        report.mTvEn.performClick();
        Backend.settle();
        assertEquals("https://files.report.example/IO202405200001-en.pdf", report.mReportUrl);
    }

    /** The server has no answer for the order: the loading dialog goes and the user is told. */
    @Test
    public void detailUnanswered() {
        // The empty folder has no detail answer at all.
        StandInServer.dataDir = data.getRoot();
        Robolectric.buildActivity(InsOrderDetailActivity.class, detail("7001")).setup();
        Backend.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("加载异常，请稍后重试", toast());
    }

    /** An item without pictures still gets its row, as do the items after it. */
    @Test
    public void itemWithoutPicture() throws Exception {
        String path = "api.shop.example/api/order/instrument/order/app/user/detail.json";
        JSONObject order = new JSONObject(new String(Files.readAllBytes(new File(savedDataDir, path).toPath()), StandardCharsets.UTF_8));
        // Only item 0 gets an empty instrumentPic array while item 1 is left as it was, so a count
        // of 2 shows the missing picture stopped neither row.
        order.getJSONObject("data").getJSONArray("instrumentOrderBeanList").getJSONObject(0).put("instrumentPic", new JSONArray());
        Backend.write(data.getRoot(), path, order.toString());
        StandInServer.dataDir = data.getRoot();
        InsOrderDetailActivity a = Robolectric.buildActivity(InsOrderDetailActivity.class, detail("7001")).setup().get();
        Backend.settle();
        assertEquals(2, a.llOrderInfo.getChildCount());
    }
}
