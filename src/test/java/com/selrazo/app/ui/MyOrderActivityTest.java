/*
 * Exercises MyOrderActivity's service, instrument and report order fragments. Each test starts the
 * backend, logs in through LoginActivityTest.loggedIn and clears recorded requests. text reads a
 * label from a row, confirm accepts the latest confirm dialog, and answerAfterLeaving points
 * api.base at a local socket to hold a request open while another tab is chosen. Tests follow row
 * actions to the intents they start and the requests they send. Other tests force error answers by
 * emptying StandInServer.dataDir and check that the loading dialog closes. Further checks cover
 * reloads from page one on return, tab highlighting and price formatting under a language-only
 * locale.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.ShoppingCartActivityTest.next;
import static com.selrazo.app.ui.ShoppingCartActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

/**
 * My orders: the service, instrument and report tabs, and what a row offers (pay, cancel,
 * transfer notice, confirm receipt).
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        // Clearing after login means indexes such as get(0) count only this test's requests.
        StandInServer.clear();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent from the row.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the most recent dialog, so it must be called right after the click that opened it. It
     * settles after pressing confirm so that the request confirm sends is recorded.
     */
    public static void confirm(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) d.findViewById(R.id.tv_title_tip)).getText().toString());
        d.findViewById(R.id.tv_confirm_sure).performClick();
        Backend.settle();
    }

    @Test
    public void serviceOrders() {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.settle();
        // Child 1 of the status strip is the unpaid tab. Its title carries the count from the
        // server, here 1.
        assertEquals("待付款(1)", ((TextView) a.mSerOrderFm.mLiState.getChildAt(1).findViewById(R.id.text_news_item_title)).getText().toString());
        View unpaid = row(a.mSerOrderFm.mRvOrder, 0);
        assertEquals("食品中农药残留检测（GB 2763）", text(unpaid, R.id.tv_pro_name));
        assertEquals("待付款", text(unpaid, R.id.tv_myorder_state));

        unpaid.findViewById(R.id.tv_order_pay).performClick();
        Intent pay = next();
        assertEquals(CashierActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("6001", pay.getStringExtra("order_id"));
        assertEquals(1, pay.getIntExtra("order_type", 0));
        // Price travels as a double; a delta of 0 demands exactly 1600.0.
        assertEquals(1600.0, pay.getDoubleExtra("order_price", 0), 0);

        // Cancel only asks first. The cancel request and OrderCancelActivity follow only after
        // confirm.
        unpaid.findViewById(R.id.tv_order_cancel).performClick();
        confirm("确定取消该订单吗？");
        assertEquals("6001", Backend.requests("/api/order/product/order/cancel").get(0).fields.get("orderId"));
        Intent cancelled = next();
        assertEquals(OrderCancelActivity.class.getName(), cancelled.getComponent().getClassName());
        OrderCancelActivity done = Robolectric.buildActivity(OrderCancelActivity.class, cancelled).setup().get();
        done.findViewById(R.id.tv_order_view_detail).performClick();
        Intent again = next();
        assertEquals(OrderDetailActivity.class.getName(), again.getComponent().getClassName());
        // The detail opened from the cancelled screen is told status 99.
        assertEquals(99, again.getIntExtra("order_status", 0));

        // paid by corporate transfer: the user tells the shop the money is sent
        View transfer = row(a.mSerOrderFm.mRvOrder, 1);
        // A transfer-paid order hides the pay button and offers tvCorpNotice in its place.
        assertEquals(View.GONE, transfer.findViewById(R.id.tv_order_pay).getVisibility());
        transfer.findViewById(R.id.tvCorpNotice).performClick();
        confirm("对公转账说明");
        assertEquals("6002", Backend.requests("/api/order/product/order/bank/pay/msg").get(0).fields.get("orderId"));
        assertEquals("已通知商家，请等待商家确认收款", toast());

        row(a.mSerOrderFm.mRvOrder, 2).findViewById(R.id.tv_order_confirm).performClick();
        confirm("确定确认收货吗？");
        assertEquals("6003", Backend.requests("/api/order/product/order/confirm").get(0).fields.get("orderId"));
        assertEquals(OrderDoneActivity.class.getName(), next().getComponent().getClassName());

        // Tapping the row itself, not a button, opens the detail for order 6004.
        row(a.mSerOrderFm.mRvOrder, 3).performClick();
        Intent detail = next();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6004", detail.getStringExtra("order_id"));

        // the unpaid tab, then a search
        StandInServer.clear();
        a.mSerOrderFm.mLiState.getChildAt(1).performClick();
        Backend.settle();
        assertEquals("0", Backend.requests("/api/order/product/order/app/user/list").get(0).fields.get("orderStatus"));
        a.mSerOrderFm.mEtSearch.setText(" 甲醛 ");
        a.mSerOrderFm.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        // The query is sent trimmed. It is get(1) because the tab request is get(0).
        assertEquals("甲醛", Backend.requests("/api/order/product/order/app/user/list").get(1).fields.get("query"));
    }

    @Test
    public void serviceOrdersReloadFromPageOneOnReturn() {
        org.robolectric.android.controller.ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
        Backend.settle();
        // The resume below must reset the page to one and replace the rows, ending with the same
        // four rows as the first load rather than more.
        c.get().mSerOrderFm.mPageNum = 2; // a later page was loaded
        c.pause().resume();
        Backend.settle();
        assertEquals(4, c.get().mSerOrderFm.mRvOrder.getAdapter().getItemCount());
    }

    /**
     * Runs request against a server that takes the call and holds it while the user taps otherTab,
     * then answers it with answer (HTTP 200), or with a closed connection when answer is null.
     * Returns what a thread threw meanwhile, or null.
     */
    public static Throwable answerAfterLeaving(MyOrderActivity a, Runnable request, int otherTab, String answer) throws Exception {
        // A one-element array lets the handler lambda store what it catches.
        final Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler savedHandler = Thread.getDefaultUncaughtExceptionHandler();
        String savedBase = System.getProperty("api.base");
        // Catches exceptions thrown on background threads, such as a response callback, which
        // would otherwise pass unnoticed by the test.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        // Port 0 takes any free port, with a backlog of 50, bound to loopback only.
        try (ServerSocket held = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // accept gives up after 5 seconds with SocketTimeoutException, so a request that never
            // connects fails the test instead of hanging.
            held.setSoTimeout(5000);
            System.setProperty("api.base", "http://127.0.0.1:" + held.getLocalPort());
            request.run();
            // Accepting without answering keeps the request in flight while the other tab is
            // tapped.
            try (Socket call = held.accept()) {
                a.findViewById(otherTab).performClick();
                if (answer != null) {
                    byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                    // A minimal HTTP/1.1 reply. Content-Length counts UTF-8 bytes: for example,
                    // {"code":200} is 12 bytes.
                    call.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    call.getOutputStream().write(body);
                    call.getOutputStream().flush();
                }
                // With no answer written, leaving this block closes the accepted socket, so the
                // client sees a dropped connection.
                held.close();
            }
            Backend.settle();
            Thread.sleep(200); // a thread that threw reaches the handler after its call is done
            Backend.settle();
        } finally {
            // Restored even when the request or accept throws, since api.base and the handler are
            // JVM-wide.
            System.setProperty("api.base", savedBase);
            Thread.setDefaultUncaughtExceptionHandler(savedHandler);
        }
        // Null means no background thread threw.
        return thrown[0];
    }

    @Test
    public void reportListFailingAfterTheTabIsLeft() throws Exception {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.settle();
        a.findViewById(R.id.tv_order_report).performClick();
        Backend.settle();
        // 待收货, then 仪器订单 before the list answers
        assertNull(answerAfterLeaving(a, () -> a.mReportOrderFm.mLiState.getChildAt(2).performClick(), R.id.tv_order_instrument, null));
    }

    /**
     * True only while the shared Utils.mLoadingDialog exists and is showing.
     */
    public static boolean loading() {
        return Utils.mLoadingDialog != null && Utils.mLoadingDialog.isShowing();
    }

    @Test
    public void reportErrorAnswersCloseTheLoadingDialog() {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.settle();
        a.findViewById(R.id.tv_order_report).performClick();
        Backend.settle();
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot(); // every request gets HTTP 404
            a.mReportOrderFm.mLiState.getChildAt(2).performClick();
            Backend.settle();
            assertFalse(loading());
            // Confirming receipt while every answer is an error must send the request once and
            // still leave no loading dialog.
            row(a.mReportOrderFm.mRvOrder, 0).findViewById(R.id.tv_rep_order_confirm).performClick();
            confirm("确定确认收货吗？");
            assertEquals(1, Backend.requests("/api/order/standard/app/receive").size());
            assertFalse(loading());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void instrumentErrorAnswerClosesTheLoadingDialog() {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.settle();
        a.findViewById(R.id.tv_order_instrument).performClick();
        Backend.settle();
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot(); // every request gets HTTP 404
            a.mInsOrderFm.mLiState.getChildAt(1).performClick();
            Backend.settle();
            assertFalse(loading());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void instrumentAnswersAfterTheTabIsLeft() throws Exception {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.settle();
        a.findViewById(R.id.tv_order_instrument).performClick();
        Backend.settle();
        // 待付款, then 报告订单 before the list answers
        assertNull(answerAfterLeaving(a, () -> a.mInsOrderFm.mLiState.getChildAt(1).performClick(), R.id.tv_order_report, null));
        // Returns to the instrument tab so its rows are present before one is cancelled.
        a.findViewById(R.id.tv_order_instrument).performClick();
        Backend.settle();
        // an order cancelled, then 报告订单 before the cancel answers
        row(a.mInsOrderFm.mRvOrder, 0).findViewById(R.id.tv_order_cancel).performClick();
        // Unlike the first call, here the cancel gets a successful answer, which still arrives
        // after the tab has changed.
        assertNull(answerAfterLeaving(a, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_sure).performClick(), R.id.tv_order_report, "{\"code\":200}"));
    }

    @Test
    public void instrumentAndReportOrdersReloadFromPageOneOnReturn() {
        org.robolectric.android.controller.ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
        Backend.settle();
        c.get().findViewById(R.id.tv_order_instrument).performClick();
        Backend.settle();
        c.get().mInsOrderFm.mPageNum = 2; // a later page was loaded
        c.pause().resume();
        Backend.settle();
        // Two is the instrument list's first-page size, and three is the report list's, so each
        // reload replaced rather than appended.
        assertEquals(2, c.get().mInsOrderFm.mRvOrder.getAdapter().getItemCount());
        c.get().findViewById(R.id.tv_order_report).performClick();
        Backend.settle();
        c.get().mReportOrderFm.mPageNum = 2;
        c.pause().resume();
        Backend.settle();
        assertEquals(3, c.get().mReportOrderFm.mRvOrder.getAdapter().getItemCount());
    }

    @Test
    public void instrumentAndReportOrders() {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.settle();
        a.findViewById(R.id.tv_order_instrument).performClick();
        Backend.settle();
        View unpaid = row(a.mInsOrderFm.mRvOrder, 0);
        assertEquals("华测仪器旗舰店", text(unpaid, R.id.tv_order_org_name));
        // llGoodsItem holds one child per goods line, two in this order.
        assertEquals(2, ((android.view.ViewGroup) unpaid.findViewById(R.id.llGoodsItem)).getChildCount());
        unpaid.findViewById(R.id.tv_order_cancel).performClick();
        confirm("确定取消该订单吗？");
        // Instrument cancels go to the shop host and send baseOrderId with orderType "0", while
        // service cancels send orderId.
        StandInServer.Recorded cancel = Backend.requests("/www.shop.example/api/order/instrument/order/cancel").get(0);
        assertEquals("7001", cancel.fields.get("baseOrderId"));
        assertEquals("0", cancel.fields.get("orderType"));
        assertEquals(OrderCancelActivity.class.getName(), next().getComponent().getClassName());
        row(a.mInsOrderFm.mRvOrder, 1).performClick();
        Intent detail = next();
        assertEquals(InsOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7000", detail.getStringExtra("order_id"));

        a.findViewById(R.id.tv_order_report).performClick();
        Backend.settle();
        View toReceive = row(a.mReportOrderFm.mRvOrder, 0);
        assertEquals("定制报告", text(toReceive, R.id.tv_report_name));
        assertEquals("待收货", text(toReceive, R.id.tv_rep_order_status));
        toReceive.findViewById(R.id.tv_rep_order_confirm).performClick();
        confirm("确定确认收货吗？");
        StandInServer.Recorded receive = Backend.requests("/api/order/standard/app/receive").get(0);
        assertEquals("8001", receive.fields.get("orderId"));
        // Report receipts are sent with orderType "2".
        assertEquals("2", receive.fields.get("orderType"));
        assertEquals(OrderDoneActivity.class.getName(), next().getComponent().getClassName());
        row(a.mReportOrderFm.mRvOrder, 1).performClick();
        assertEquals(ReportOrderDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void reportTabStaysHighlightedWhenTheStripIsRebuilt() {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.settle();
        a.findViewById(R.id.tv_order_report).performClick();
        Backend.settle();
        a.mReportOrderFm.mLiState.getChildAt(2).performClick(); // 待收货, status "3"
        Backend.settle();
        // getOrderCount rebuilds the strip. The selected item 2 must keep its underline while item
        // 3 stays invisible.
        a.mReportOrderFm.getOrderCount();
        Backend.settle();
        assertEquals(View.VISIBLE, a.mReportOrderFm.mLiState.getChildAt(2).findViewById(R.id.text_news_item_line).getVisibility());
        assertEquals(View.INVISIBLE, a.mReportOrderFm.mLiState.getChildAt(3).findViewById(R.id.text_news_item_line).getVisibility());
    }

    @Test
    public void pricesShowUnderALanguageOnlyLocale() {
        java.util.Locale saved = java.util.Locale.getDefault();
        // A locale with a language and no country. Prices must still show grouping and two
        // decimals, so 1600 reads "1,600.00".
        java.util.Locale.setDefault(new java.util.Locale("zh"));
        try {
            MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
            Backend.settle();
            assertTrue(text(row(a.mSerOrderFm.mRvOrder, 0), R.id.tv_order_yf_money).endsWith("1,600.00"));
            a.findViewById(R.id.tv_order_instrument).performClick();
            Backend.settle();
            View goods = ((android.view.ViewGroup) row(a.mInsOrderFm.mRvOrder, 0).findViewById(R.id.llGoodsItem)).getChildAt(0);
            assertTrue(text(goods, R.id.tv_ins_order_price).endsWith("1,280.00"));
        } finally {
            java.util.Locale.setDefault(saved);
        }
    }
}
