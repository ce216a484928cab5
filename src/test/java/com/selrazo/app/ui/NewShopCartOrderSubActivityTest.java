package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
 * The cart order form of one shop: its host answers from the cart's stand-in data.
 */
@RunWith(RobolectricTestRunner.class)
public class NewShopCartOrderSubActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private File saved;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        loggedIn();
        StandInServer.clear();
        // Saved before the switch so that tearDown can restore it.
        saved = StandInServer.dataDir;
        StandInServer.dataDir = data.getRoot();
        for (String path : new String[]{"api/user/member/address/default.json", "api/goods/instrument/cart/logistics/list.json", "api/goods/instrument/freight.json"}) {
            // Backend.write with empty text first creates the target file. Files.copy then needs
            // REPLACE_EXISTING, because it would otherwise throw on that existing file.
            Files.copy(new File(saved, "www.shop.example/" + path).toPath(), Backend.write(data.getRoot(), "www.app-backend.example/" + path, "").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = saved;
    }

    /**
     * Builds a cart row with only these five fields set.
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

    /** Both goods' templates cover the default address (Shanghai), so the first freight request carries both. */
    @Test
    public void freightForGoodsDeliverableToDefaultAddress() throws Exception {
        ArrayList<CartBean.CartlistBean> rows = new ArrayList<>();
        // Counts 1 and 2 give the total of 3 shown below. Logistics ids 9 and 10 are two
        // templates, and the freight request carries one entry for each.
        rows.add(row(501, 5, 9, "100.00", 1));
        rows.add(row(502, 7, 10, "50.00", 2));
        Intent sub = new Intent(RuntimeEnvironment.getApplication(), NewShopCartOrderSubActivity.class).putExtra("is_shop_cart_list", rows).putExtra("mec_id", "12");
        NewShopCartOrderSubActivity order = Robolectric.buildActivity(NewShopCartOrderSubActivity.class, sub).setup().get();
        Backend.settle();
        // The first freight request is the one sent for the default address.
        JSONObject sent = new JSONObject(Backend.requests("/api/goods/instrument/freight").get(0).body);
        assertEquals(2, sent.getJSONArray("freights").length());
        assertEquals("共3件", order.tvTotalCount.getText().toString());
    }
}
