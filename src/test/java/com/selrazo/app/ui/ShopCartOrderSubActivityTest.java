/*
 * Builds the cart order form from two cart rows under different freight templates, then checks
 * what it shows and what it submits. setUp points StandInServer.dataDir at a temporary folder. It
 * copies three answers from the shop host's folder into the mall host's path: default address,
 * logistics list and order save. tearDown restores the folder. open() passes the rows as
 * is_shop_cart_list with merchant 12 and waits for the form's requests, so each test must write
 * any changed answer before calling it.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.bean.CartBean;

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

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import server.StandInServer;

/**
 * The older cart order form (nothing starts it): its host answers from the cart's stand-in data.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCartOrderSubActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * The data folder in use before the test; tearDown puts it back so later tests read their
     * usual answers.
     */
    private File saved;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        loggedIn();
        StandInServer.clear();
        saved = StandInServer.dataDir;
        StandInServer.dataDir = data.getRoot();
        // Backend.write with an empty body yields the target File under the temporary root.
        // REPLACE_EXISTING lets Files.copy overwrite that file, which would otherwise raise
        // FileAlreadyExistsException if it exists.
        for (String path : new String[]{"api/user/member/address/default.json", "api/goods/instrument/cart/logistics/list.json", "api/order/instrument/order/save.json"}) {
            Files.copy(new File(saved, "www.shop.example/" + path).toPath(), Backend.write(data.getRoot(), "www.mall.example/" + path, "").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = saved;
    }

    /**
     * Sets one cart row's id, product id, freight template id, unit price as text and quantity.
     */
    private static CartBean.CartlistBean row(int id, int productId, int logisticsId, String price, int count) {
        CartBean.CartlistBean row = new CartBean.CartlistBean();
        row.setId(id);
        row.setProductId(productId);
        row.setLogisticsId(logisticsId);
        row.setPrice(price);
        row.setCount(count);
        return row;
    }

    private static ShopCartOrderSubActivity open() {
        ArrayList<CartBean.CartlistBean> rows = new ArrayList<>();
        // Row 501 holds one piece at 100.00 under template 9, and row 502 holds two pieces at
        // 50.00 under template 10. That makes three pieces in all, which is the 共3件 count asserted
        // later.
        rows.add(row(501, 5, 9, "100.00", 1));
        rows.add(row(502, 7, 10, "50.00", 2));
        Intent sub = new Intent(RuntimeEnvironment.getApplication(), ShopCartOrderSubActivity.class).putExtra("is_shop_cart_list", rows).putExtra("mec_id", "12");
        ShopCartOrderSubActivity order = Robolectric.buildActivity(ShopCartOrderSubActivity.class, sub).setup().get();
        Backend.settle();
        return order;
    }

    /** Two goods under two freight templates: both are listed, counted and ordered, and each template's freight is charged. */
    @Test
    public void orderWithTwoTemplates() throws Exception {
        ShopCartOrderSubActivity order = open();
        assertEquals(2, order.llCartOrderInfo.getChildCount());
        assertEquals("张伟", order.mTvName.getText().toString());
        assertEquals("共3件", order.tvTotalCount.getText().toString());
        order.tvOrderSubmit.performClick();
        Backend.settle();
        JSONObject sent = new JSONObject(Backend.requests("/api/order/instrument/order/save").get(0).body);
        // 12 for one piece under template 9, 12 + 5 for two pieces under template 10
        assertEquals(29.0, sent.getDouble("freightCosts"), 0);
        String ids = sent.getJSONArray("cartIds").toString();
        // Either order passes; only that both cart ids are sent is checked.
        assertTrue(ids, ids.equals("[501,502]") || ids.equals("[502,501]"));
        // After submitting, the next started activity must be the cashier screen.
        assertEquals(CashierActivity.class.getName(), ShoppingCartActivityTest.next().getComponent().getClassName());
    }

    /** A user without a default address is offered to add one, and the goods are still listed. */
    @Test
    public void noDefaultAddress() throws Exception {
        // Replaces the copied default-address answer with null data, for this test only; it is
        // written before open() so the form reads it.
        Backend.write(data.getRoot(), "www.mall.example/api/user/member/address/default.json", "{\"code\":200,\"msg\":\"成功\",\"data\":null}");
        ShopCartOrderSubActivity order = open();
        // The address block hides and the add-address prompt shows, yet both goods rows still
        // render.
        assertEquals(View.GONE, order.mRlAddress.getVisibility());
        assertEquals(View.VISIBLE, order.mTvAdd.getVisibility());
        assertEquals(2, order.llCartOrderInfo.getChildCount());
    }
}
