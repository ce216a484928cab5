/*
 * Drives InsBuyUtils.insSpecChose and StandInsBuyUtils.standGoodsInfo from a ConsumablesActivity.
 * Each test reads the sheet they open through ShadowDialog and the requests recorded by Backend.
 * Type 1 adds the chosen models to the cart, and type 2 opens an order form with count, stock and
 * price extras. The failure and variant tests copy the usual served data into a temporary folder,
 * delete or rewrite one JSON answer, and point StandInServer.dataDir there, restoring it in
 * finally. setUp clears the static model lists and the total count, which would otherwise carry
 * picks from one test into the next.
 */
package com.selrazo.app.utils;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.ui.ConsumablesActivity;
import com.selrazo.app.ui.ConsumablesActivityTest;
import com.selrazo.app.ui.InsOrdSubActivity;
import com.selrazo.app.ui.NewInsOrdSubActivity;
import com.selrazo.app.ui.NewInsDetailActivityTest;
import com.selrazo.app.view.AmountInsModelChoseView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import server.StandInServer;

/**
 * As the live room's shop bag does it: InsBuyUtils fetches the goods' newest stock, opens the
 * model sheet, and adds the chosen models to the cart; StandInsBuyUtils does the same for a standard
 * substance (one spec, a count).
 */
@RunWith(RobolectricTestRunner.class)
public class InsBuyUtilsTest {

    /**
     * Per-test copy of the served data, which the failure and variant tests edit.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void loggedIn() {
        Backend.start();
        NewInsDetailActivityTest.logIn();
        Utils.mLoadingDialog = null;
        // These are static and shared by the sheet's views; clearing them starts each test with no
        // model chosen and a count of zero.
        InsModelAdapter.buyModelList.clear();
        InsModelAdapter.modelChoseList.clear();
        AmountInsModelChoseView.insTotalCount = 0;
        StandInServer.clear();
    }

    @Test
    public void modelSheetAddsToCart() {
        Activity a = Robolectric.buildActivity(ConsumablesActivity.class).setup().get();
        Backend.settle();
        // Type 1 is add-to-cart; 5001 is the goods id and 3001 the org id, and both come back in
        // the cart request.
        new InsBuyUtils().insSpecChose(1, a, "5001", "3001", "021-55667788");
        Backend.settle();
        assertEquals("5001", Backend.requests("/mall.example/api/goods/pub/instrument/info").get(0).fields.get("id"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        ViewGroup models = sheet.findViewById(R.id.rvInsModel);
        // One tap on the first model's plus button sets its quantity to 1, as the cart body shows.
        models.getChildAt(0).findViewById(R.id.tv_model_count_add).performClick();
        sheet.findViewById(R.id.tvInsAddToCart).performClick();
        Backend.settle();
        // The body is a JSON array with one object per chosen model; secondHand is 0 here, against
        // 2 for the standard substance below.
        assertEquals("[{\"instrumentId\":\"5001\",\"modelId\":\"71\",\"orgId\":\"3001\",\"quantity\":1,\"secondHand\":0}]",
                Backend.requests("/mall.example/api/goods/instrument/cart/add").get(0).body);
        assertEquals("已加入购物车", toast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void standardSubstanceSheetAddsToCartAndBuys() {
        Activity a = Robolectric.buildActivity(ConsumablesActivity.class).setup().get();
        Backend.settle();
        new StandInsBuyUtils().standGoodsInfo(1, a, "3201", "3001");
        Backend.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("GBW(E)130074", ((TextView) sheet.findViewById(R.id.tvGoodsNum)).getText().toString());
        assertEquals("30", ((TextView) sheet.findViewById(R.id.tvStock)).getText().toString());
        // With a count of 1 the total is the single price, 68, which is also what reaches
        // order_price below.
        assertEquals("￥68", ((TextView) sheet.findViewById(R.id.tvTotalAmount)).getText().toString());
        sheet.findViewById(R.id.tvStandToCart).performClick();
        Backend.settle();
        // The standard substance is posted to a different host than the model sheet uses, and its
        // modelId repeats the goods id because it has one spec.
        assertEquals("[{\"instrumentId\":\"3201\",\"modelId\":\"3201\",\"orgId\":\"3001\",\"quantity\":1,\"secondHand\":2}]",
                Backend.requests("/www.shop.example/api/goods/instrument/cart/add").get(0).body);
        assertEquals("已加入购物车", toast());

        // Buy now (type 2) opens the order form for the count chosen.
        while (ConsumablesActivityTest.next() != null) ;
        new StandInsBuyUtils().standGoodsInfo(2, a, "3201", "3001");
        Backend.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvStandBuy).performClick();
        Intent order = ConsumablesActivityTest.next();
        assertEquals(InsOrdSubActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3201", order.getStringExtra("ins_id"));
        assertEquals(1, order.getIntExtra("ins_buy_count", 0));
        // The delta of 0.001 allows for floating-point error in the double extra.
        assertEquals(68.0, order.getDoubleExtra("order_price", 0), 0.001);
    }

    @Test
    public void buyNowOnSelfRunGoodsOpensTheOrderForm() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            // Copies the usual served tree, so one answer can be edited without touching the
            // shared files.
            copyData(saved);
            String info = "mall.example/api/goods/pub/instrument/info.json";
            // Switches showType from 2 to 1; with 1, buy-now opens NewInsOrdSubActivity rather
            // than InsOrdSubActivity.
            Backend.write(data.getRoot(), info, new String(Files.readAllBytes(new File(data.getRoot(), info).toPath()),
                    StandardCharsets.UTF_8).replace("\"showType\": 2", "\"showType\": 1"));
            StandInServer.dataDir = data.getRoot();
            Activity a = Robolectric.buildActivity(ConsumablesActivity.class).setup().get();
            Backend.settle();
            while (ConsumablesActivityTest.next() != null) ;
            new InsBuyUtils().insSpecChose(2, a, "5001", "3001", "021-55667788");
            Backend.settle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((ViewGroup) sheet.findViewById(R.id.rvInsModel)).getChildAt(0).findViewById(R.id.tv_model_count_add).performClick();
            sheet.findViewById(R.id.tvInsBuy).performClick();
            Intent order = ConsumablesActivityTest.next();
            assertEquals(NewInsOrdSubActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(1, order.getIntExtra("ins_buy_count", 0));
            // The stock travels to the order form beside the count.
            assertEquals(8, order.getIntExtra("ins_stock", 0));
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void failedAddToCartClosesTheLoadingDialog() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            copyData(saved);
            // Both hosts' cart answers are removed, so whichever one is called has no reply;
            // assertTrue confirms the files existed before.
            assertTrue(new File(data.getRoot(), "mall.example/api/goods/instrument/cart/add.json").delete());
            assertTrue(new File(data.getRoot(), "www.shop.example/api/goods/instrument/cart/add.json").delete());
            StandInServer.dataDir = data.getRoot();
            Activity a = Robolectric.buildActivity(ConsumablesActivity.class).setup().get();
            Backend.settle();
            new InsBuyUtils().insSpecChose(1, a, "5001", "3001", "021-55667788");
            Backend.settle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((ViewGroup) sheet.findViewById(R.id.rvInsModel)).getChildAt(0).findViewById(R.id.tv_model_count_add).performClick();
            sheet.findViewById(R.id.tvInsAddToCart).performClick();
            Backend.settle();
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
            // A failed call must both hide the loading dialog and show the generic error toast.
            assertEquals("加载异常，请稍后重试", toast());

            // Clears the toasts shown so far, so the second check reads only the
            // standard-substance failure.
            ShadowToast.reset();
            new StandInsBuyUtils().standGoodsInfo(1, a, "3201", "3001");
            Backend.settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvStandToCart).performClick();
            Backend.settle();
            // Exactly one call is recorded, so the failure is not retried.
            assertEquals(1, Backend.requests("/www.shop.example/api/goods/instrument/cart/add").size());
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
            assertEquals("加载异常，请稍后重试", toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void failedGoodsInfoClosesTheLoadingDialog() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            copyData(saved);
            // Both info answers are removed, so neither utility gets goods data and no sheet can
            // be built.
            assertTrue(new File(data.getRoot(), "mall.example/api/goods/pub/instrument/info.json").delete());
            assertTrue(new File(data.getRoot(), "www.shop.example/api/goods/pub/instrument/info.json").delete());
            StandInServer.dataDir = data.getRoot();
            Activity a = Robolectric.buildActivity(ConsumablesActivity.class).setup().get();
            Backend.settle();
            new InsBuyUtils().insSpecChose(1, a, "5001", "3001", "021-55667788");
            Backend.settle();
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
            assertEquals("加载异常，请稍后重试", toast());

            ShadowToast.reset();
            new StandInsBuyUtils().standGoodsInfo(1, a, "3201", "3001");
            Backend.settle();
            // One info call and no retry.
            assertEquals(1, Backend.requests("/www.shop.example/api/goods/pub/instrument/info").size());
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
            assertEquals("加载异常，请稍后重试", toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void goodsWithoutPicturesStillOpenTheSheet() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            copyData(saved);
            // Replaces each pics array, whatever it holds, with an empty one; [^\]]* stops at the
            // first closing bracket, so this only works while the arrays do not nest.
            for (String info : new String[]{"mall.example/api/goods/pub/instrument/info.json", "www.shop.example/api/goods/pub/instrument/info.json"}) {
                File f = new File(data.getRoot(), info);
                Backend.write(data.getRoot(), info, new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                        .replaceAll("(?s)\"pics\": \\[[^\\]]*\\]", "\"pics\": []"));
            }
            StandInServer.dataDir = data.getRoot();
            Activity a = Robolectric.buildActivity(ConsumablesActivity.class).setup().get();
            Backend.settle();
            new StandInsBuyUtils().standGoodsInfo(1, a, "3201", "3001");
            Backend.settle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet != null && sheet.isShowing());
            assertEquals("GBW(E)130074", ((TextView) sheet.findViewById(R.id.tvGoodsNum)).getText().toString());
            // Dismissed before the next sheet opens, so the showing check below cannot pass on
            // this dialog.
            sheet.dismiss();

            new InsBuyUtils().insSpecChose(1, a, "5001", "3001", "021-55667788");
            Backend.settle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rvInsModel) != null);
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void wholesaleCountCrossingATierTakesThatTiersPrice() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            copyData(saved);
            String info = "mall.example/api/goods/pub/instrument/info.json";
            // tiers: 1 piece at 168000, from 2 pieces at 150000
            Backend.write(data.getRoot(), info, new String(Files.readAllBytes(new File(data.getRoot(), info).toPath()), StandardCharsets.UTF_8)
                    .replace("\"showType\": 2", "\"showType\": 3").replace("\"price\": 198000,\n    \"stock\": 3,\n    \"minimumStart\": 1",
                            "\"price\": 150000,\n    \"stock\": 3,\n    \"minimumStart\": 2"));
            StandInServer.dataDir = data.getRoot();
            Activity a = Robolectric.buildActivity(ConsumablesActivity.class).setup().get();
            Backend.settle();
            new InsBuyUtils().insSpecChose(1, a, "5001", "3001", "021-55667788");
            Backend.settle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.avBuyCount).findViewById(R.id.et_model_count)).setText("2"); // typed
            // Two pieces reach the two-piece tier: 2 × 150000 = 300000, not 2 × 168000.
            assertEquals("¥300000.00", ((TextView) sheet.findViewById(R.id.tvTotalAmount)).getText().toString());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    /**
     * Copies the tree under from into the temporary root; Files.walk visits each directory before
     * its contents, so every parent exists when a file is copied. Files.copy fails on an existing
     * target, so this runs once per test.
     */
    public void copyData(File from) throws Exception {
        Path src = from.toPath();
        Path dst = data.getRoot().toPath();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t);
            }
        }
    }
}
