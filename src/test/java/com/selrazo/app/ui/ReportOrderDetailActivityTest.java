/*
 * Robolectric tests drive ReportOrderDetailActivity through a standard-report order: its detail,
 * the shipping sheet, opening the report and confirming receipt. Assertions read requests recorded
 * by StandInServer through Backend.requests. setUp starts Backend, logs in and then clears the
 * recording, so get(0) always refers to a request made by the test itself. Each test first writes
 * a region library into the private file city.json, which turns the order's region code into the
 * address prefix. The second test points StandInServer.dataDir at its own folder for one detail
 * response and restores the shared directory in finally.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.ui.MyOrderActivityTest.confirm;
import static com.selrazo.app.ui.ShoppingCartActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.FileSaveUtils;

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

import server.StandInServer;

/**
 * A standard-report order on its way: its detail (receiving address named from the region
 * library), shipping, receipt and the report file.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportOrderDetailActivityTest {

    /**
     * Each test gets a fresh directory that is deleted afterwards; only the municipal test uses
     * it, to hold its own server data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        // Clearing after loggedIn means any requests made while logging in are not counted by the
        // assertions below.
        StandInServer.clear();
    }

    @Test
    public void reportOrder() {
        // the region library the main screen caches: province, city and district codes
        FileSaveUtils.saveDataToPrivateFile(RuntimeEnvironment.getApplication(), "city.json",
                "[{\"value\":\"32\",\"label\":\"江苏省\",\"children\":[{\"value\":\"3201\",\"label\":\"南京市\","
                        + "\"children\":[{\"value\":\"320102\",\"label\":\"玄武区\"}]}]}]");
        // as the report order list opens it
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ReportOrderDetailActivity.class);
        // These extras mirror what the report order list passes; address_region is shown unchanged
        // in mTvRegion, as the 上海市 assertion below checks.
        it.putExtra("order_id", "8001");
        it.putExtra("order_status", "3");
        it.putExtra("order_type", "2");
        it.putExtra("address_region", "上海市");
        // setup() runs create, start and resume, so the detail request goes out here, and settle
        // lets its response reach the views before anything is read.
        ReportOrderDetailActivity a = Robolectric.buildActivity(ReportOrderDetailActivity.class, it).setup().get();
        Backend.settle();
        assertEquals("8001", Backend.requests("/api/order/standard/app/detail").get(0).fields.get("orderId"));
        assertEquals("定制报告", a.mTvOrderName.getText().toString());
        // The prefix is built from the region library's labels for province 32, city 3201 and
        // district 320102 (江苏省 + 南京市 + 玄武区), followed by the street address from the shared detail
        // response.
        assertEquals("江苏省南京市玄武区珠江路88号新世界中心A座1502室", a.mTvReceiveAddress.getText().toString());
        assertEquals("RO202405060001", a.mTvOrderNum.getText().toString());
        assertEquals("上海市", a.mTvRegion.getText().toString());

        // The shipping sheet shows the waybill number from the loaded detail, next to fixed
        // company and number labels.
        a.mTvShipInfo.performClick();
        Dialog ship = ShadowDialog.getLatestDialog();
        assertEquals("SF1402345600077", ((TextView) ship.findViewById(R.id.tv_waybill_number)).getText().toString());
        assertEquals("物流公司：", ((TextView) ship.findViewById(R.id.tv_tip1)).getText().toString());
        assertEquals("物流单号：", ((TextView) ship.findViewById(R.id.tv_tip2)).getText().toString());
        assertEquals("取消", ((TextView) ship.findViewById(R.id.tv_waybill_number_cancel)).getText().toString());
        ship.findViewById(R.id.tv_waybill_number_cancel).performClick();
        // Cancel only dismisses the sheet; no request or activity follows.
        assertFalse(ship.isShowing());

        assertEquals(View.VISIBLE, a.mTvViewReport.getVisibility());
        // The report opens as an ACTION_VIEW intent on a PDF URL whose file name is the order
        // number RO202405060001 shown above.
        a.mTvViewReport.performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files.report.example/RO202405060001.pdf", view.getDataString());

        // Receipt is confirmed in two steps: the click only raises the 确定确认收货吗？ prompt, and the
        // receive request exists only after confirm has answered it.
        a.mTvConfirm.performClick();
        confirm("确定确认收货吗？");
        StandInServer.Recorded receive = Backend.requests("/api/order/standard/app/receive").get(0);
        assertEquals("8001", receive.fields.get("orderId"));
        // orderType comes from the order_type extra "2" and not from the detail response.
        assertEquals("2", receive.fields.get("orderType"));
        // Once receipt succeeds, the screen moves on to OrderDoneActivity.
        assertEquals(OrderDoneActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aMunicipalAddressNamesTheCityAndDistrict() throws Exception {
        // In this library, province and city carry the same value 11 and label 北京市, so the
        // expected address names 北京市 once and then 朝阳区.
        FileSaveUtils.saveDataToPrivateFile(RuntimeEnvironment.getApplication(), "city.json",
                "[{\"value\":\"11\",\"label\":\"北京市\",\"children\":[{\"value\":\"11\",\"label\":\"北京市\","
                        + "\"children\":[{\"value\":\"110105\",\"label\":\"朝阳区\"}]}]}]");
        File data = folder.newFolder("data");
        // The shared data directory is saved so that finally can restore it for later tests.
        File saved = StandInServer.dataDir;
        StandInServer.dataDir = data;
        try {
            // The file path is host plus endpoint plus .json; this response gives only
            // receiveRegionCode 110105 and the street, so the whole prefix comes from city.json.
            Backend.write(data, "www.reportshop.example/api/order/standard/app/detail.json",
                    "{\"code\":200,\"data\":{\"orderId\":\"8001\",\"category\":2,\"orderStatus\":\"3\","
                            + "\"receiveRegionCode\":\"110105\",\"receiveAddress\":\"建国路88号\"}}");
            Intent it = new Intent(RuntimeEnvironment.getApplication(), ReportOrderDetailActivity.class);
            it.putExtra("order_id", "8001");
            // No order_status or address_region extras are passed here; only the address is
            // checked.
            it.putExtra("order_type", "2");
            ReportOrderDetailActivity a = Robolectric.buildActivity(ReportOrderDetailActivity.class, it).setup().get();
            Backend.settle();
            assertEquals("北京市朝阳区建国路88号", a.mTvReceiveAddress.getText().toString());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
