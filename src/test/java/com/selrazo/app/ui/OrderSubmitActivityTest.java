/*
 * Walks the entrust flow from SerDetailActivity's item dialog to OrderSubmitActivity, and from
 * there to the cashier or the corporate transfer screen. entrustAll and submitScreen are public
 * static helpers that reach the order screen in a fixed way. copyData copies one host's served
 * answers into the temporary folder, so a test can change or delete single files before pointing
 * StandInServer at it. Backend starts once for the class. Each test logs in again and clears
 * recorded requests, so get(0) is that test's first save request.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.fragment.NewHomeFragmentTest.next;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import server.StandInServer;

/**
 * Entrusting a testing service: SerDetailActivity's “立即委托” item dialog, OrderSubmitActivity
 * with the default address, and the submitted order going on to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "token-1";
        StandInServer.clear();
    }

    /** From the detail's “立即委托” through the item dialog to the order screen's intent. */
    public static Intent entrustAll() {
        // Opens service 1001 and presses the entrust button, which shows the item selection
        // dialog.
        SerDetailActivity d = SerDetailActivityTest.open("1001");
        d.mTvCall.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing chosen yet: the dialog asks for items.
        dialog.findViewById(R.id.tv_detail_test_items_sure).performClick();
        assertEquals("请选择检测项目", toast());
        // Selecting all items gives a total of ¥380.00 for the two items.
        dialog.findViewById(R.id.tv_test_items_all).performClick();
        assertEquals("¥380.00", ((android.widget.TextView) dialog.findViewById(R.id.tv_detail_test_items_price)).getText().toString());
        while (next() != null) ;
        dialog.findViewById(R.id.tv_detail_test_items_sure).performClick();
        return next();
    }

    public static OrderSubmitActivity submitScreen(Intent order) {
        // setup runs the lifecycle up to resume, and settle lets the screen's start-up requests
        // finish before callers read its fields.
        OrderSubmitActivity o = Robolectric.buildActivity(OrderSubmitActivity.class, order).setup().get();
        Backend.settle();
        return o;
    }

    @Test
    public void entrustAndSubmit() {
        Intent order = entrustAll();
        assertEquals(OrderSubmitActivity.class.getName(), order.getComponent().getClassName());
        // The price travels as a formatted string, and test_count holds the number of chosen
        // items.
        assertEquals("¥380.00", order.getStringExtra("order_price"));
        assertEquals(2, order.getIntExtra("test_count", 0));

        OrderSubmitActivity o = submitScreen(order);
        assertEquals("食品重金属检测", o.mTvProName.getText().toString());
        assertEquals("华测检测认证集团", o.mTvOrgName.getText().toString());
        assertEquals("检测项目：2项", o.mTvTestCount.getText().toString());
        // The subtotal uses the full-width ￥ sign, while the dialog and the intent use ¥.
        assertEquals("￥380.00", o.tvSubtotal.getText().toString());
        // The recipient name comes from the default address the screen loads.
        assertEquals("张三", o.tvRecName.getText().toString());

        o.etRemark.setText("加急");
        o.mTvOrderSubmit.performClick();
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/order/product/order/save").get(0).fields;
        assertEquals("1001", sent.get("productId"));
        assertEquals("201", sent.get("orgId"));
        assertEquals("1", sent.get("payType"));
        assertEquals("1", sent.get("reportLanguage"));
        assertEquals("加急", sent.get("remark"));
        // Choosing all items still sends no idList field in the save form.
        assertFalse(sent.containsKey("idList"));
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("80001", cashier.getStringExtra("order_id"));
        // The cashier receives the order id from the save answer and the price as the double
        // 380.0.
        assertEquals(380.0, cashier.getDoubleExtra("order_price", 0), 0.001);
        assertTrue(o.isFinishing());
    }

    @Test
    public void corporateTransferAndOutOfStock() throws Exception {
        Intent order = entrustAll();
        File saved = StandInServer.dataDir;
        try {
            // Corporate transfer goes to its own screen.
            OrderSubmitActivity o = submitScreen(order);
            // Choosing rl_corpTransfer changes the saved payType from 1 to 2 and sends the submit
            // to CorpTransferActivity instead of the cashier.
            o.findViewById(R.id.rl_corpTransfer).performClick();
            o.mTvOrderSubmit.performClick();
            Backend.settle();
            assertEquals("2", Backend.requests("/api/order/product/order/save").get(0).fields.get("payType"));
            assertEquals(CorpTransferActivity.class.getName(), next().getComponent().getClassName());

            // Code 501: out of stock, the button stays disabled.
            copyData(saved, "www.orderhub.example");
            File save = new File(data.getRoot(), "www.orderhub.example/api/order/product/order/save.json");
            // Overwrites the save answer with code 501. Its msg becomes the toast, the submit
            // button is left unclickable and the screen stays open.
            Files.write(save.toPath(), "{\"code\":501,\"msg\":\"库存不足\"}".getBytes(StandardCharsets.UTF_8));
            StandInServer.dataDir = data.getRoot();
            o = submitScreen(order);
            o.mTvOrderSubmit.performClick();
            Backend.settle();
            assertEquals("库存不足", toast());
            assertFalse(o.mTvOrderSubmit.isClickable());
            assertFalse(o.isFinishing());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void activityItemWithoutCouponAnswerStillGoesToPay() throws Exception {
        Intent order = entrustAll();
        // assist_status 1 marks an activity item. With the coupon use.json deleted that request
        // gets no answer, and the submit must still reach the cashier.
        order.putExtra("assist_status", 1);
        File saved = StandInServer.dataDir;
        try {
            copyData(saved, "www.orderhub.example");
            new File(data.getRoot(), "www.orderhub.example/api/help/user/coupon/use.json").delete();
            StandInServer.dataDir = data.getRoot();
            OrderSubmitActivity o = submitScreen(order);
            o.mTvOrderSubmit.performClick();
            Backend.settle();
            assertEquals(CashierActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    /**
     * Copies from/host into the temporary folder, keeping relative paths. Files.walk visits a
     * directory before its contents, so each parent exists before files are copied into it.
     * Files.copy throws if a target exists, so each host can be copied once per test folder.
     */
    public void copyData(File from, String host) throws Exception {
        Path src = new File(from, host).toPath();
        Path dst = new File(data.getRoot(), host).toPath();
        try (java.util.stream.Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // The path below src, resolved under dst; the walk's first entry, src itself, maps
                // to dst.
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t);
            }
        }
    }
}
