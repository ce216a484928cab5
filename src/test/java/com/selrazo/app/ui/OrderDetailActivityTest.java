/*
 * Tests OrderDetailActivity and the screens it leads to, using the served order data.
 * detailAndSnapshot follows one unpaid order through its amounts and test items, the snapshot
 * screen, the cashier, and a confirmed cancel. The other tests rewrite the served detail without
 * pictures, remove all data so the snapshot request fails, and open the detail from a jcb push
 * link that carries only id. setUp starts Backend, logs in through LoginActivityTest.loggedIn and
 * clears recorded requests. Every test that swaps StandInServer's data directory restores it in
 * finally.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.ui.MyOrderActivityTest.confirm;
import static com.selrazo.app.ui.ShoppingCartActivityTest.next;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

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
 * A service order's detail (from the order list or a "serviceOrder" push link) and its
 * snapshot; paying goes to the cashier, cancelling to the cancelled screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    @Test
    public void detailAndSnapshot() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        it.putExtra("order_id", "6001");
        it.putExtra("order_type", 1);
        // Order status 0 is shown as 等待付款, with both the pay and the cancel action available
        // further down.
        it.putExtra("order_status", 0);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, it).setup().get();
        Backend.settle();
        assertEquals("谱尼测试集团上海有限公司", a.mTvOrgName.getText().toString());
        assertEquals("等待付款", a.mTvTopTip.getText().toString());
        // The discount is shown with a leading minus sign. Amounts get a thousands separator and
        // two decimals, so 1600 becomes ¥1,600.00.
        assertEquals("-¥200.00", a.tvMerCon.getText().toString());
        assertEquals("¥1,600.00", a.mTvAccountsP.getText().toString());
        // the test items come from the order's object list
        assertEquals(2, a.mLlTestItem.getChildCount());
        // One row is added per object in list order, so the first row's name view holds the first
        // item.
        assertEquals("毒死蜱残留量", ((TextView) a.mLlTestItem.getChildAt(0).findViewById(R.id.tv_test_items_name)).getText().toString());

        a.findViewById(R.id.rl_snap_shot).performClick();
        Intent snap = next();
        assertEquals(SerOrderSnapActivity.class.getName(), snap.getComponent().getClassName());
        SerOrderSnapActivity s = Robolectric.buildActivity(SerOrderSnapActivity.class, snap).setup().get();
        Backend.settle();
        assertEquals("食品中农药残留检测（GB 2763）", s.tvSerName.getText().toString());
        assertEquals("谱尼测试集团上海有限公司", s.tvOrgName.getText().toString());
        // The attribute line joins the test cycle and the sample count with two spaces and ends
        // with a trailing space.
        assertEquals("检测周期：5个工作日  样品数量：2份 ", s.tvSerAttr.getText().toString());

        a.findViewById(R.id.tv_order_pay).performClick();
        Intent pay = next();
        assertEquals(CashierActivity.class.getName(), pay.getComponent().getClassName());
        // The detail passes the payable amount to the cashier as the double 1600.0, not as the
        // formatted string.
        assertEquals(1600.0, pay.getDoubleExtra("order_price", 0), 0);
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, pay).setup().get();
        Backend.settle();
        assertEquals("SO202405180007", cashier.mTvOrderNum.getText().toString());
        // opened from the detail: back closes the cashier without asking
        cashier.findViewById(R.id.tv_cashier_back).performClick();
        assertTrue(cashier.isFinishing());

        a.findViewById(R.id.tv_order_cancel).performClick();
        Backend.settle();
        // The cancel request is checked only after confirm answers the 确定取消该订单吗？ dialog. It
        // carries the order id as orderId, then the cancelled screen starts and the detail
        // finishes.
        confirm("确定取消该订单吗？");
        assertEquals("6001", Backend.requests("/www.shop.example/api/order/product/order/cancel").get(0).fields.get("orderId"));
        assertEquals(OrderCancelActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void orderWithoutPicturesStillShowsItsAmounts() throws Exception {
        String path = "api.testshop.example/api/order/product/order/app/user/detail.json";
        File saved = StandInServer.dataDir;
        // Reads the served detail answer and replaces the picture list with an empty array,
        // leaving every other field unchanged.
        String detail = new String(Files.readAllBytes(new File(saved, path).toPath()), StandardCharsets.UTF_8);
        Backend.write(data.getRoot(), path, detail.replace("[\"https://img.shop.example/ser/601.jpg\"]", "[]"));
        // The new directory holds only this rewritten detail, so any other request made by the
        // screen gets no answer.
        StandInServer.dataDir = data.getRoot();
        try {
            Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
            it.putExtra("order_id", "6001");
            OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, it).setup().get();
            Backend.settle();
            assertEquals("¥1,600.00", a.mTvAccountsP.getText().toString());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void snapshotServerErrorClosesTheLoadingDialog() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            // no data at all: the snapshot's detail request gets a 404
            StandInServer.dataDir = data.getRoot();
            Intent it = new Intent(RuntimeEnvironment.getApplication(), SerOrderSnapActivity.class).putExtra("order_id", "6001");
            SerOrderSnapActivity s = Robolectric.buildActivity(SerOrderSnapActivity.class, it).setup().get();
            Backend.settle();
            // After the 404 the loading dialog opened for the request must be dismissed, and
            // loading_exception must be shown as a toast.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(s.getString(R.string.loading_exception), toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void fromPushLink() {
        // The link carries only id, which the detail sends as the orderId field of its detail
        // request.
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://orderdetail/OrderDetailActivity?id=6001"));
        Robolectric.buildActivity(OrderDetailActivity.class, it).setup();
        Backend.settle();
        assertEquals("6001", Backend.requests("/api/order/product/order/app/user/detail").get(0).fields.get("orderId"));
    }
}
