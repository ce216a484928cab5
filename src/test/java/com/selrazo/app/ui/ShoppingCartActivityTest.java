package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.CartBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Locale;

import server.StandInServer;

/**
 * The shopping cart, choosing goods and checking out through CartOrderSubActivity to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    /**
     * Gives each test its own empty directory. When StandInServer.dataDir points here, only the
     * files a test writes into it are served.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        // The order matters: the backend is started before loggedIn() and clear() touch it.
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    /**
     * Takes the next intent started through the application off Robolectric's queue, or returns
     * null when none is waiting. Each call uses up one intent, so a test sees each started
     * activity once.
     */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Measures and lays out the list at a fixed 480x2000 so the RecyclerView creates and binds
     * view holders up to the requested position. Without a layout pass
     * findViewHolderForAdapterPosition has nothing to return. Calling it again after a click
     * re-runs layout, so rows changed by the click are rebound.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void checkOut() throws Exception {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Backend.settle();
        assertEquals("购物车(3/50)", cart.tvTitle.getText().toString());
        View first = row(cart.rvShopCart, 0);
        assertEquals("华测仪器旗舰店", ((TextView) first.findViewById(R.id.tvCartShopName)).getText().toString());
        assertEquals("便携式pH计 PHB-4", ((TextView) first.findViewById(R.id.tvCartGoodsName)).getText().toString());

        // nothing chosen yet
        cart.findViewById(R.id.tv_settlement).performClick();
        // With no rows chosen, settlement only shows a toast and starts no activity.
        Backend.settle();
        assertEquals("请选择要结算的商品", toast());
        assertNull(next());

        // the shop's box takes both of its goods: 1280.00 x2 + 356.50
        first.findViewById(R.id.imgShopChose).performClick();
        // Lays the list out again after the shop box click, so the rebound rows have updated the
        // totals before they are read.
        row(cart.rvShopCart, 0);
        // The count is of chosen rows (2), not pieces. The order page below shows 共3件 because the
        // quantities are 2 + 1.
        assertEquals("已选2件", cart.tvShopCartTotalNum.getText().toString());
        // 2 x 1280.00 + 356.50 = 2916.50, shown with a grouping separator and the yuan sign.
        assertEquals("¥2,916.50", cart.tvGoodsTotalPrice.getText().toString());
        cart.findViewById(R.id.tv_settlement).performClick();
        Backend.settle();
        Intent sub = next();
        assertEquals(CartOrderSubActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("12", sub.getStringExtra("mec_id"));
        // The chosen cart ids are joined by commas in row order.
        assertEquals("501,502", sub.getStringExtra("shop_cart_ids"));

        CartOrderSubActivity order = Robolectric.buildActivity(CartOrderSubActivity.class, sub).setup().get();
        Backend.settle();
        assertEquals("张伟", order.mTvName.getText().toString());
        assertEquals("上海市徐汇区漕河泾开发区宜山路888号", order.mTvAddress.getText().toString());
        assertEquals("共3件", order.tvTotalCount.getText().toString());
        // The subtotal is 2916.50 goods plus 17.00 freight = 2933.50. The 17.0 matches
        // freightCosts in the saved order below.
        assertEquals("小计：¥2,933.50", order.tvSubtotal.getText().toString());
        order.tvOrderSubmit.performClick();
        Backend.settle();
        // Reads the JSON body of the first recorded order-save request.
        JSONObject sent = new JSONObject(Backend.requests("/api/order/instrument/order/save").get(0).body);
        assertEquals("12", sent.getString("orgId"));
        assertEquals("310104", sent.getString("receiveRegionCode"));
        assertEquals(17.0, sent.getDouble("freightCosts"), 0);
        // one id per deliverable row, in the order their delivery checks came back
        String ids = sent.getJSONArray("cartIds").toString();
        assertTrue(ids, ids.equals("[501,502]") || ids.equals("[502,501]"));
        assertEquals(2, sent.getJSONArray("instrumentOrderBeanList").length());
        // After a successful save, the cashier is opened with the returned order id and the order
        // page finishes.
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("7001", cashier.getStringExtra("order_id"));
        assertEquals(2, cashier.getIntExtra("order_type", 0));
        assertTrue(order.isFinishing());
    }

    /** One tap on plus sends the new count once. */
    @Test
    public void plusSendsCountOnce() {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Backend.settle();
        row(cart.rvShopCart, 0).findViewById(R.id.tv_model_count_add).performClick();
        Backend.settle();
        // Exactly one request is expected, so a second send from the same tap fails the test.
        // Quantity 3 means row 0 held 2 before the tap.
        assertEquals(1, Backend.requests("/api/goods/instrument/cart/update/quantity").size());
        assertEquals("3", Backend.requests("/api/goods/instrument/cart/update/quantity").get(0).fields.get("quantity"));
    }

    /** A chosen item sold out since the cart was loaded: the stock check at settlement stops the order. */
    @Test
    public void soldOutSinceLoaded() throws Exception {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Backend.settle();
        // Chooses the first shop's goods while stock is still 5, then lays out again so the choice
        // is bound.
        row(cart.rvShopCart, 0).findViewById(R.id.imgShopChose).performClick();
        row(cart.rvShopCart, 0);
        File saved = StandInServer.dataDir;
        try {
            // From here only files written into the temporary folder are served.
            StandInServer.dataDir = data.getRoot();
            String list = new String(Files.readAllBytes(new File(saved, "www.shop.example/api/goods/instrument/cart/list.json").toPath()), "UTF-8");
            // Copies the normal cart list into the temporary folder with stock 5 changed to 0. The
            // check at settlement therefore sees the item as sold out. If the pattern were not
            // found the list would stay unchanged and the toast assertion would fail.
            Backend.write(data.getRoot(), "www.shop.example/api/goods/instrument/cart/list.json", list.replace("\"stock\": 5,", "\"stock\": 0,"));
            cart.findViewById(R.id.tv_settlement).performClick();
            Backend.settle();
            assertEquals("已达到最大库存", toast());
            assertNull(next());
        } finally {
            // Restores the normal data so later tests are not served the edited list.
            StandInServer.dataDir = saved;
        }
    }

    /**
     * Edit mode, deleting one chosen row after a confirm dialog, then clearing the whole cart.
     */
    @Test
    public void editAndDelete() {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Backend.settle();
        // a row with no stock is shown sold out, without price or amount
        View soldOut = row(cart.rvShopCart, 2);
        // Row 2 is the stock-less row, and its amount control is hidden.
        assertEquals(View.GONE, soldOut.findViewById(R.id.avShopCart).getVisibility());

        // Tapping the edit button switches to edit mode. The button then reads 完成 and the
        // clear/delete bar is shown.
        cart.findViewById(R.id.tv_submit).performClick();
        Backend.settle();
        assertEquals("完成", cart.tvEdit.getText().toString());
        assertEquals(View.VISIBLE, cart.rlShopCartClear.getVisibility());
        cart.findViewById(R.id.tv_cart_delete).performClick();
        Backend.settle();
        // Delete with nothing chosen only shows a toast. No dialog appears and no request is sent.
        assertEquals("请选择要删除的商品", toast());

        // Row 1 is the second item of the first shop, cart id 502.
        row(cart.rvShopCart, 1).findViewById(R.id.imgGoodsChose).performClick();
        row(cart.rvShopCart, 1);
        cart.findViewById(R.id.tv_cart_delete).performClick();
        Backend.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定删除所选商品吗？", ((TextView) d.findViewById(R.id.tv_title_tip)).getText().toString());
        d.findViewById(R.id.tv_confirm_sure).performClick();
        Backend.settle();
        // Only the chosen id is sent, as the string "502".
        assertEquals("502", Backend.requests("/api/goods/instrument/cart/remove").get(0).fields.get("ids"));
        assertEquals("删除成功", toast());

        cart.findViewById(R.id.tv_cart_clear).performClick();
        Backend.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_sure).performClick();
        Backend.settle();
        // Clearing sends a second remove request (index 1) with an empty ids field.
        assertEquals("", Backend.requests("/api/goods/instrument/cart/remove").get(1).fields.get("ids"));
        assertEquals("购物车已清空", toast());
    }

    /** A device language without a country: the rows are still bound, so the shop's box takes its goods. */
    @Test
    public void languageWithoutCountry() {
        // The default locale is process-wide, so it is saved here and restored in finally.
        Locale saved = Locale.getDefault();
        try {
            // A language-only locale, whose country is empty.
            Locale.setDefault(new Locale("zh"));
            ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
            Backend.settle();
            row(cart.rvShopCart, 0).findViewById(R.id.imgShopChose).performClick();
            row(cart.rvShopCart, 0);
            assertEquals("已选2件", cart.tvShopCartTotalNum.getText().toString());
        } finally {
            Locale.setDefault(saved);
        }
    }

    /** A device language with a region number instead of a country (Spanish for Latin America): the rows are still bound. */
    @Test
    public void languageWithRegionNumber() {
        Locale saved = Locale.getDefault();
        try {
            // This tag's region is the number 419 rather than a two-letter country code.
            Locale.setDefault(Locale.forLanguageTag("es-419"));
            ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
            Backend.settle();
            row(cart.rvShopCart, 0).findViewById(R.id.imgShopChose).performClick();
            row(cart.rvShopCart, 0);
            assertEquals("已选2件", cart.tvShopCartTotalNum.getText().toString());
        } finally {
            Locale.setDefault(saved);
        }
    }

    /** A user without a default address picks one: it is shown, checked for delivery, and the order goes to it. */
    @Test
    public void pickedAddressWithoutDefault() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            // The default-address lookup answers with null data, so the user has no default
            // address.
            Backend.write(data.getRoot(), "www.shop.example/api/user/member/address/default.json", "{\"code\":200,\"msg\":\"成功\",\"data\":null}");
            for (String path : new String[]{"www.shop.example/api/goods/instrument/cart/logistics/list.json", "www.shop.example/api/goods/instrument/freight.json"}) {
                // With dataDir moved, the logistics and freight responses are copied in from the
                // normal data so delivery checks and freight still get answers. Backend.write
                // creates the target file, and the copy then replaces its empty content.
                Files.copy(new File(saved, path).toPath(), Backend.write(data.getRoot(), path, "").toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            CartBean.CartlistBean row = new CartBean.CartlistBean();
            row.setId(502);
            row.setProductId(7);
            row.setLogisticsId(9);
            row.setPrice("356.50");
            row.setCount(1);
            ArrayList<CartBean.CartlistBean> rows = new ArrayList<>();
            rows.add(row);
            // Builds the order page's intent directly from one cart row (id 502, quantity 1), so
            // no cart list is needed.
            Intent sub = new Intent(RuntimeEnvironment.getApplication(), CartOrderSubActivity.class).putExtra("is_shop_cart_list", rows).putExtra("mec_id", "12");
            ActivityController<CartOrderSubActivity> c = Robolectric.buildActivity(CartOrderSubActivity.class, sub).setup();
            CartOrderSubActivity order = c.get();
            Backend.settle();
            // With no default address, the add-address prompt is shown.
            assertEquals(View.VISIBLE, order.mTvAdd.getVisibility());

            AddressBean picked = new AddressBean();
            picked.setId("802");
            picked.setName("李娜");
            picked.setPhoneNum("13900139000");
            picked.setRegion("310105");
            picked.setAddDetail("长宁路1号");
            // Pauses around onActivityResult and resumes afterwards, the way the activity sees a
            // result coming back from another screen. The picked address travels in the
            // address_bean extra.
            c.pause();
            order.onActivityResult(10101, Activity.RESULT_OK, new Intent().putExtra("address_bean", picked));
            c.resume();
            Backend.settle();
            assertEquals(View.VISIBLE, order.mRlAddress.getVisibility());
            assertEquals("长宁路1号", order.mTvAddress.getText().toString());
            assertTrue(order.tvOrderSubmit.isClickable());
            order.tvOrderSubmit.performClick();
            Backend.settle();
            JSONObject sent = new JSONObject(Backend.requests("/api/order/instrument/order/save").get(0).body);
            // The order goes to the picked address's region, 310105, and contains only cart id
            // 502.
            assertEquals("310105", sent.getString("receiveRegionCode"));
            assertEquals("[502]", sent.getJSONArray("cartIds").toString());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
