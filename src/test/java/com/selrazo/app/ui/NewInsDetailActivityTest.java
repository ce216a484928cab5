package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.ConsumablesActivityTest.next;
import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsDetailRecAdapter;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountInsModelChoseView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

/**
 * An instrument's detail (models, activity countdown and reminder, freight, shop, collect) and
 * Adding it to the cart or buying it now through the model sheet, on NewInsDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NewInsDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Runs before every test. The globals and static lists reset here are read by the activity and
     * the model sheet, and without this one test's login, region or chosen models would carry into
     * the next.
     */
    @Before
    public void loggedOut() {
        Backend.start();
        GlobalVar.isLogin = false;
        GlobalVar.login_token = "";
        GlobalVar.org_id = "";
        GlobalVar.region = "";          // the deliver-to region falls back to 北京市 (11)
        GlobalVar.insRecAddress = "";
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
        Utils.mLoadingDialog = null;
        // buyModelList and modelChoseList are static, so models counted in one test's sheet would
        // still be counted in the next unless they are cleared here.
        InsModelAdapter.buyModelList.clear();
        InsModelAdapter.modelChoseList.clear();
        AmountInsModelChoseView.insTotalCount = 0;
        // Clearing the recorded requests lets Backend.requests(...).get(0) return this test's
        // first request.
        StandInServer.clear();
    }

    /**
     * Sets the in-memory flags and the stored is_login value together. Tests call it right before
     * the tap that needs a login, after they have checked the logged-out path.
     */
    public static void logIn() {
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "a1b2c3d4-token-13800138000";
        TencentMmkvUtil.newInstance().setBoolean("is_login", true);
    }

    /**
     * Returns once the goods name is filled in or the loop runs out. The limit is 100 rounds of
     * 100 ms real parking, so about 10 seconds at most, after which the screen is returned as it
     * is.
     */
    public static NewInsDetailActivity open(Intent i) {
        NewInsDetailActivity a = Robolectric.buildActivity(NewInsDetailActivity.class, i).setup().get();
        // the activity tag's picture is fetched on a thread of its own before the name is set
        for (int k = 0; k < 100 && a.tvInsName.getText().length() == 0; k++) {
            Backend.settle(400);
            java.util.concurrent.locks.LockSupport.parkNanos(100_000_000L); // real time: the picture host may take a while to refuse
        }
        Backend.settle();               // the shop's detail, asked for before the name is set
        while (next() != null) ;
        return a;
    }

    /**
     * The plain intent passes the id as the ins_id extra; deepLinkAndDeliverToRegion covers the
     * goods_id query form.
     */
    public static Intent detail(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), NewInsDetailActivity.class).putExtra("ins_id", id);
    }

    @Test
    public void detailShowsModelsActivityFreightAndShop() {
        NewInsDetailActivity a = open(detail("5001"));
        // The info request is checked first, so the asserts that follow are known to describe
        // goods 5001.
        assertEquals("5001", Backend.requests("/www.instrument-shop.example/api/goods/pub/instrument/info").get(0).fields.get("id"));
        assertEquals("岛津气相色谱仪GC-2030", a.tvInsName.getText().toString().trim());
        assertEquals("¥16.80万-19.80万", a.tvInsPrice.getText().toString());
        assertEquals("2种规格可选", a.tvSpecTip.getText().toString());
        assertEquals("15.80万", a.tvActivityPrice.getText().toString());
        // The countdown depends on the current time, so only its prefix is compared; the text
        // itself is passed as the failure message.
        assertTrue(a.tvAcReadyTime.getText().toString(), a.tvAcReadyTime.getText().toString().startsWith("距开始还剩"));
        assertEquals("提醒我", a.tvRemindMe.getText().toString());
        assertEquals("北京市", a.tvInsRecAds.getText().toString());
        assertEquals("1件内200元，每增加1件运费增加100元", a.tvFareTip.getText().toString());
        assertEquals(View.GONE, a.tvNotSupport.getVisibility());
        assertEquals("上海精测仪器有限公司", a.tvOrgName.getText().toString());
        assertEquals(View.VISIBLE, a.rlBottomRight.getVisibility());
        assertEquals(2, a.rvHotIns.getAdapter().getItemCount());
        assertEquals("二手液相色谱仪LC-20AT", a.mHotInsData.get(1).getIc_name());

        // Collecting needs a login: logged out, the login screen opens and nothing is sent.
        a.tvInsCollection.performClick();
        Backend.settle();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(Backend.requests("/api/goods/instrument/collection").isEmpty());

        logIn();
        a.tvInsCollection.performClick();
        Backend.settle();
        // Only after logIn does the same tap send the collection request, with the goods id as
        // instrumentId.
        assertEquals("5001", Backend.requests("/www.app-host.example/api/goods/instrument/collection").get(0).fields.get("instrumentId"));
        assertEquals("收藏成功", toast());
        a.tvRemindMe.performClick();
        Backend.settle();
        // The reminder subscription carries the activity's id and the shop's org id. On success
        // the label switches from the remind wording to the cancel wording.
        StandInServer.Recorded sub = Backend.requests("/api/goods/activity/subscribe").get(0);
        assertEquals("36", sub.fields.get("activityId"));
        assertEquals("3001", sub.fields.get("orgId"));
        assertEquals("设置成功，活动开始前将提醒您", toast());
        assertEquals("取消提醒", a.tvRemindMe.getText().toString());

        // Share: the copied link names the goods, its type and shop.
        a.shareView();
        // The link button sits in the dialog that shareView just showed; its click copies the
        // link, which is read back through ClipboardManager.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ser_detail_share_link).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://mobile.instrument-shop.example/#/share/inst?id=5001&type=0&extinfo="
                        + "%7B%22insDetail%22%3A%7B%22insId%22%3A%225001%22%2C%22insType%22%3A0%2C%22orgId%22%3A%223001%22%7D%7D",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void addToCartAndBuyNow() {
        logIn();
        NewInsDetailActivity a = open(detail("5001"));
        a.tvShoppingCart.performClick();
        Backend.settle();
        // The cart tap opens the model sheet as a Dialog, which is picked up as the latest dialog
        // shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView(), new ArrayList<>()).contains("GC-2030 含自动进样器"));
        // No model chosen yet: nothing is sent.
        sheet.findViewById(R.id.tvInsAddToCart).performClick();
        // With no count set, the sheet refuses with the minimum-count message.
        assertEquals("购买数量不能少于起购数量", toast());
        assertTrue(Backend.requests("/api/goods/instrument/cart/add").isEmpty());

        ViewGroup models = sheet.findViewById(R.id.rvInsModel);
        // Two taps on the second row's plus raise model 72 to 2, the quantity in the cart body
        // below. The first row stays at zero and does not appear in that one-element array.
        models.getChildAt(1).findViewById(R.id.tv_model_count_add).performClick();
        models.getChildAt(1).findViewById(R.id.tv_model_count_add).performClick();
        sheet.findViewById(R.id.tvInsAddToCart).performClick();
        Backend.settle();
        assertEquals("[{\"instrumentId\":\"5001\",\"modelId\":\"72\",\"orgId\":\"3001\",\"quantity\":2,\"secondHand\":0}]",
                Backend.requests("/www.shop.example/api/goods/instrument/cart/add").get(0).body);
        assertEquals("已加入购物车", toast());
        // A successful add closes the sheet.
        assertFalse(sheet.isShowing());

        // Buy now: choose one of the first model, the stock is checked again, then the order page opens.
        a.tvBuyNow.performClick();
        Backend.settle();
        sheet = ShadowDialog.getLatestDialog();
        models = sheet.findViewById(R.id.rvInsModel);
        // One tap on the first row gives model 71 a count of 1. That count and that model are what
        // ins_buy_count and ins_buy_list carry to the order page.
        models.getChildAt(0).findViewById(R.id.tv_model_count_add).performClick();
        sheet.findViewById(R.id.tvInsBuy).performClick();
        Backend.settle();
        Intent order = next();
        assertEquals(NewInsOrdSubActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5001", order.getStringExtra("ins_id"));
        assertEquals("3001", order.getStringExtra("mec_id"));
        assertEquals(1, order.getIntExtra("ins_buy_count", 0));
        // ins_buy_list holds only the chosen model, not the model left at zero.
        List<?> bought = (List<?>) order.getSerializableExtra("ins_buy_list");
        assertEquals(1, bought.size());
        assertEquals("71", ((com.selrazo.app.bean.InsModelBean) bought.get(0)).getModelId());
    }

    @Test
    public void buyNowWithASinglePriceShown() throws Exception {
        logIn();
        File saved = StandInServer.dataDir;
        try {
            copyData(saved);
            for (String host : new String[]{"www.instrument-shop.example", "www.shop-server.example"}) {
                File info = new File(data.getRoot(), host + "/api/goods/pub/instrument/info.json");
                Backend.write(data.getRoot(), host + "/api/goods/pub/instrument/info.json",
                        new String(Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8).replace("\"showType\": 2", "\"showType\": 1"));
            }
            StandInServer.dataDir = data.getRoot();
            NewInsDetailActivity a = open(detail("5001"));
            a.tvBuyNow.performClick();
            Backend.settle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((ViewGroup) sheet.findViewById(R.id.rvInsModel)).getChildAt(0).findViewById(R.id.tv_model_count_add).performClick();
            sheet.findViewById(R.id.tvInsBuy).performClick();
            Backend.settle();
            Intent order = next();
            assertEquals(NewInsOrdSubActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(1, order.getIntExtra("ins_buy_count", 0));
        } finally {
            // Restored in finally: dataDir is static, and a failed assertion would otherwise leave
            // later tests reading this test's edited copy.
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void addToCartServerErrorClosesTheDialog() throws Exception {
        logIn();
        File saved = StandInServer.dataDir;
        try {
            copyData(saved);
            // Deleting the cart-add answer makes that request fail. assertTrue stops the test if
            // the file was not where it was expected to be.
            assertTrue(new File(data.getRoot(), "www.shop.example/api/goods/instrument/cart/add.json").delete());
            StandInServer.dataDir = data.getRoot();
            NewInsDetailActivity a = open(detail("5001"));
            a.tvShoppingCart.performClick();
            Backend.settle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((ViewGroup) sheet.findViewById(R.id.rvInsModel)).getChildAt(1).findViewById(R.id.tv_model_count_add).performClick();
            sheet.findViewById(R.id.tvInsAddToCart).performClick();
            Backend.settle();
            // Exactly one request is still sent. The loading dialog must not be left showing, and
            // the generic load-error toast appears.
            assertEquals(1, Backend.requests("/www.shop.example/api/goods/instrument/cart/add").size());
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
            assertEquals("加载异常，请稍后重试", toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    /**
     * Files.walk lists a directory before its contents, so each target directory exists before
     * files are copied into it. The source root relativizes to an empty path and maps to the
     * temporary root itself. Files.copy runs without REPLACE_EXISTING and throws if a target file
     * already exists, so this works only on the fresh folder.
     */
    public void copyData(File from) throws Exception {
        java.nio.file.Path src = from.toPath();
        java.nio.file.Path dst = data.getRoot().toPath();
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(src)) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) s::iterator) {
                // The relative path is turned into a string before resolve, so it is read again
                // against the target root.
                java.nio.file.Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t);
            }
        }
    }

    @Test
    public void deepLinkAndDeliverToRegion() {
        // A link carries the goods id in goods_id.
        NewInsDetailActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("selrazo://ins/detail?goods_id=5003"))
                .setClass(RuntimeEnvironment.getApplication(), NewInsDetailActivity.class));
        // Deep link form: the id comes from the goods_id query parameter, not from an extra.
        assertEquals("5003", Backend.requests("/www.instrument-shop.example/api/goods/pub/instrument/info").get(0).fields.get("id"));

        // A deliver-to region no freight template covers can't be bought.
        GlobalVar.region = "65";
        GlobalVar.insRecAddress = "新疆维吾尔自治区";
        a = open(detail("5001"));
        assertEquals(View.VISIBLE, a.tvNotSupport.getVisibility());
        // Outside coverage, both buying buttons stop being clickable.
        assertFalse(a.tvBuyNow.isClickable());
        assertFalse(a.tvShoppingCart.isClickable());

        // Picking a covered region in the deliver-to sheet prices its freight and allows buying again.
        a.rlAdsChose.performClick();
        ViewGroup regions = ShadowDialog.getLatestDialog().findViewById(R.id.llRecAds);
        // Picking the third row of the sheet's region list updates the label, the fare text (150
        // then 80 per extra piece), the notice and the buy button without reopening the screen.
        regions.getChildAt(2).performClick();
        assertEquals("广东省", a.tvInsRecAds.getText().toString());
        assertEquals("1件内150元，每增加1件运费增加80元", a.tvFareTip.getText().toString());
        assertEquals(View.GONE, a.tvNotSupport.getVisibility());
        assertTrue(a.tvBuyNow.isClickable());
    }

    @Test
    public void offShelfAndMissingGoods() throws Exception {
        File saved = StandInServer.dataDir;
        String info = new String(Files.readAllBytes(new File(saved, "www.instrument-shop.example/api/goods/pub/instrument/info.json").toPath()), StandardCharsets.UTF_8);
        try {
            StandInServer.dataDir = data.getRoot();
            // Rewriting status from 1 to 0 marks the goods as off shelf.
            Backend.write(data.getRoot(), "www.instrument-shop.example/api/goods/pub/instrument/info.json", info.replace("\"status\": 1", "\"status\": 0"));
            NewInsDetailActivity a = open(detail("5001"));
            assertEquals(View.VISIBLE, a.tvOffShelf.getVisibility());
            assertFalse(a.tvBuyNow.isClickable());
            assertFalse(a.tvShoppingCart.isClickable());

            // No goods under that id: the no-goods panel with recommendations instead.
            Backend.write(data.getRoot(), "www.instrument-shop.example/api/goods/pub/instrument/info.json", "{\"code\":200,\"data\":null}");
            // The recommendation answer is copied in so the no-goods panel has items to list.
            Backend.write(data.getRoot(), "www.app-host.example/api/elastic/pub/commodity/recommend/bottom/page.json",
                    new String(Files.readAllBytes(new File(saved, "www.app-host.example/api/elastic/pub/commodity/recommend/bottom/page.json").toPath()), StandardCharsets.UTF_8));
            // Built directly rather than through open, whose loop waits for a goods name to
            // appear.
            a = Robolectric.buildActivity(NewInsDetailActivity.class, detail("9999")).setup().get();
            Backend.settle();
            Backend.settle(400);
            assertEquals(View.VISIBLE, a.llNoGoods.getVisibility());
            assertEquals(View.GONE, a.llInsDetailBottom.getVisibility());
            assertTrue(texts(a.mRvRecommend, new ArrayList<>()).contains("安捷伦DB-5色谱柱"));
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    @Config(qualifiers = "zh")
    public void recommendationsShowUnderALanguageOnlyLocale() {
        NewInsDetailActivity a = open(detail("5001"));
        // A device language without a country: the recommended instruments still show, with their prices.
        InsDetailRecAdapter.TypeHolder row = a.mInsAdapter.createViewHolder(a.rvInsDetailRec, 0);
        a.mInsAdapter.bindViewHolder(row, 0);
        assertEquals("￥1280", row.tv_price.getText().toString());
    }

    @Test
    public void singleModelIsBoughtAtTheCountShown() {
        // One second-hand model for transfer, minimum order 3: the sheet starts at 3, and so does what is bought.
        InsModelBean model = new InsModelBean();
        model.setModelId("81");
        model.setModelName("UV-2600");
        model.setHand(1);
        model.setTransferStatus(true);
        model.setTransferPrice(56000);
        model.setStock(10);
        model.setMinimumStart(3);
        // A bare Activity hosts the list, so the adapter is tested apart from the detail screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView models = new RecyclerView(host);
        models.setLayoutManager(new LinearLayoutManager(host));
        // The singleton list is copied into an ArrayList, so the adapter receives a resizable list
        // rather than the fixed-size one from Collections.singletonList.
        models.setAdapter(new InsModelAdapter(host, new ArrayList<>(Collections.singletonList(model)), 1));
        // Measuring and laying out makes the RecyclerView create and bind its rows. Without this
        // step getChildAt(0) would return null.
        models.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        models.layout(0, 0, 480, 800);
        assertEquals("3", ((EditText) models.getChildAt(0).findViewById(R.id.et_model_count)).getText().toString());
        // Binding the row alone, with no tap on plus, already puts the model into the static
        // buyModelList with count 3 and sets insTotalCount to 3.
        assertEquals(3, InsModelAdapter.buyModelList.get(0).getCount());
        assertEquals(3, AmountInsModelChoseView.insTotalCount);
    }
}
