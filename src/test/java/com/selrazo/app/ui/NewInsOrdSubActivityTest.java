package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.ShoppingCartActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.InsModelBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import server.StandInServer;

/**
 * Buying an instrument now: the order form with the default address and its freight, another
 * address, corporate transfer, and the transfer screen it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class NewInsOrdSubActivityTest {

    /**
     * A fresh folder per test receives the edited copies of server answers.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Each test starts logged in, with no requests recorded from earlier tests.
     */
    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    /** The extras the instrument detail's "buy now" (InsBuyUtils.insBuy) sends: two GC-2030 of model 71. */
    public static Intent buyNow(int stock) {
        InsModelBean model = new InsModelBean();
        model.setModelId("71");
        model.setModelName("GC-2030 标准配置");
        model.setInstrumentName("岛津气相色谱仪GC-2030");
        model.setItemPrice(168000);
        model.setCount(2);
        ArrayList<InsModelBean> list = new ArrayList<>();
        list.add(model);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), NewInsOrdSubActivity.class);
        // order_price 336000.0 is itemPrice 168000 × count 2. The subtotal asserts add freight to
        // this figure: 336,000 + 17 gives 336,017.00.
        it.putExtra("order_price", 336000.0);
        it.putExtra("logistics_id", 9);
        it.putExtra("mec_id", "3001");
        it.putExtra("ins_id", "5001");
        it.putExtra("ins_type", 0);
        it.putExtra("ins_buy_count", 2);
        // ins_stock is compared with the buy count of 2 on submit: 28 lets the order through, and
        // 1 makes moreThanInStock refuse it.
        it.putExtra("ins_stock", stock);
        // The list is sent as a Serializable extra, the same form in which the detail test reads
        // ins_buy_list back.
        it.putExtra("ins_buy_list", list);
        return it;
    }

    @Test
    public void submitOrder() throws Exception {
        NewInsOrdSubActivity a = Robolectric.buildActivity(NewInsOrdSubActivity.class, buyNow(28)).setup().get();
        Backend.settle();
        assertEquals("上海精测仪器有限公司", a.mTvOrgName.getText().toString());
        assertEquals("岛津气相色谱仪GC-2030", a.mTvInsName.getText().toString());
        assertEquals("张伟", a.mTvName.getText().toString());
        assertEquals("GC-2030 标准配置", ((TextView) a.llOrderInfo.getChildAt(0).findViewById(R.id.tv_ins_order_model)).getText().toString());
        // Shanghai: 12.00 for the first, 5.00 for the second
        assertEquals("¥17.00", a.tvInsDetailFare.getText().toString());
        assertEquals("小计：¥336,017.00", a.mTvXj.getText().toString());

        // another address, in Nanjing: 15.00 + 5.00
        a.findViewById(R.id.rl_address_default).performClick();
        // The for-result intent is kept so that receiveResult can answer that same request with
        // the picked address.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ReceiveAddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressBean nanjing = new AddressBean();
        nanjing.setId("802");
        nanjing.setName("王芳");
        nanjing.setPhoneNum("13912345678");
        nanjing.setAddress("江苏省南京市玄武区");
        nanjing.setAddDetail("珠江路88号新世界中心A座1502室");
        // This region code is what the save request later sends as receiveRegionCode.
        nanjing.setRegion("320102");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address_bean", nanjing));
        Backend.settle();
        assertEquals("王芳", a.mTvName.getText().toString());
        assertEquals("¥20.00", a.tvInsDetailFare.getText().toString());

        // Choosing corporate transfer is what makes the saved order carry payType 2.
        a.findViewById(R.id.rl_corp_transfer).performClick();
        Backend.settle();
        a.mTvOrderSubmit.performClick();
        Backend.settle();
        JSONObject sent = new JSONObject(Backend.requests("/api/order/instrument/order/save").get(0).body);
        assertEquals(2, sent.getInt("payType"));
        assertEquals("320102", sent.getString("receiveRegionCode"));
        assertEquals(20.0, sent.getDouble("freightCosts"), 0);
        // The goods line groups each model id and count under the instrument id.
        assertEquals("{\"instrumentId\":\"5001\",\"modelList\":[{\"modelId\":\"71\",\"num\":2}]}",
                sent.getJSONArray("instrumentOrderBeanList").get(0).toString());
        Intent transfer = next();
        assertEquals(CorpTransferActivity.class.getName(), transfer.getComponent().getClassName());
        // The form finishes itself once the transfer screen has started.
        assertTrue(a.isFinishing());

        // The transfer screen is built from the very intent the form started. It asks for the
        // order detail by the baseOrderId that intent carries.
        CorpTransferActivity corp = Robolectric.buildActivity(CorpTransferActivity.class, transfer).setup().get();
        Backend.settle();
        assertEquals("7002", Backend.requests("/api/order/instrument/order/app/user/detail").get(0).fields.get("baseOrderId"));
        assertEquals("上海华测仪器有限公司", corp.tvAccountName.getText().toString());
        assertEquals("IO202405200001", corp.tvPayCode.getText().toString());
        assertEquals("¥2,933.50", corp.tvCorpOrderPrice.getText().toString());
        corp.findViewById(R.id.tvOrderDetail).performClick();
        assertEquals(InsOrderDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void moreThanInStock() {
        // A stock of 1 is below the count of 2 in buyNow.
        NewInsOrdSubActivity a = Robolectric.buildActivity(NewInsOrdSubActivity.class, buyNow(1)).setup().get();
        Backend.settle();
        a.mTvOrderSubmit.performClick();
        Backend.settle();
        assertEquals("库存不足", toast());
        // The refusal happens before any save request is sent.
        assertTrue(Backend.requests("/api/order/instrument/order/save").isEmpty());
    }

    /** Shanghai's row frees shipping from 2 pieces; the last row (Nanjing) does not: two bought to Shanghai ship free. */
    @Test
    public void freeShippingRowThatIsNotLast() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            // Only the three answers this form needs are copied from the saved data; the logistics
            // list is copied with edits below.
            String host = "www.order-platform.example/api/";
            for (String path : new String[]{"user/member/address/default.json", "user/pub/org/shop/detail.json", "goods/pub/instrument/info.json"}) {
                Backend.write(data.getRoot(), host + path, new String(Files.readAllBytes(new File(saved, host + path).toPath()), StandardCharsets.UTF_8));
            }
            String list = host + "goods/instrument/cart/logistics/list.json";
            JSONObject logistics = new JSONObject(new String(Files.readAllBytes(new File(saved, list).toPath()), StandardCharsets.UTF_8));
            // Sets the first row's free-shipping fields. Two pieces are bought, which meets
            // freeAmount 2, so the freight drops to zero.
            logistics.getJSONArray("data").getJSONObject(0).put("freeType", 1).put("freeCondition", 1).put("freeAmount", 2);
            Backend.write(data.getRoot(), list, logistics.toString());
            StandInServer.dataDir = data.getRoot();
            NewInsOrdSubActivity a = Robolectric.buildActivity(NewInsOrdSubActivity.class, buyNow(28)).setup().get();
            Backend.settle();
            assertEquals("运费：包邮", a.tvInsDetailFare.getText().toString());
            // The subtotal equals order_price with nothing added for freight.
            assertEquals("小计：¥336,000.00", a.mTvXj.getText().toString());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void standardSubstance() throws Exception {
        // "buy now" on a standard substance (InsBuyUtils, type 2) opens the older form
        Intent it = new Intent(RuntimeEnvironment.getApplication(), InsOrdSubActivity.class);
        it.putExtra("order_price", 136.0);
        it.putExtra("logistics_id", 9);
        it.putExtra("mec_id", "12");
        it.putExtra("ins_id", "3201");
        it.putExtra("ins_type", 2);
        it.putExtra("ins_buy_count", 2);
        it.putExtra("ins_stock", 30);
        InsOrdSubActivity a = Robolectric.buildActivity(InsOrdSubActivity.class, it).setup().get();
        Backend.settle();
        assertEquals("pH缓冲溶液标准物质", a.mTvInsName.getText().toString());
        assertEquals("张伟", a.mTvName.getText().toString());
        a.mTvOrderSubmit.performClick();
        Backend.settle();
        JSONObject sent = new JSONObject(Backend.requests("/www.shop-service.example/api/order/instrument/order/save").get(0).body);
        JSONObject model = sent.getJSONArray("instrumentOrderBeanList").getJSONObject(0).getJSONArray("modelList").getJSONObject(0);
        assertEquals("5501", model.getString("modelId"));
        assertEquals(2, model.getInt("num"));
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The order id 7003 is not in the starting intent; it reaches the cashier from a server
        // answer.
        assertEquals("7003", cashier.getStringExtra("order_id"));
    }

    /** A standard substance without pictures still shows its name and subtotal. */
    @Test
    public void substanceWithoutPicture() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            String path = "www.shop-service.example/api/goods/pub/instrument/info.json";
            JSONObject info = new JSONObject(new String(Files.readAllBytes(new File(saved, path).toPath()), StandardCharsets.UTF_8));
            // The pics array is replaced by an empty one.
            info.getJSONObject("data").put("pics", new JSONArray());
            Backend.write(data.getRoot(), path, info.toString());
            StandInServer.dataDir = data.getRoot();
            // Only the shop, goods and count extras are passed, with no order_price, and the
            // subtotal must still read 136.00.
            Intent it = new Intent(RuntimeEnvironment.getApplication(), InsOrdSubActivity.class);
            it.putExtra("mec_id", "12");
            it.putExtra("ins_id", "3201");
            it.putExtra("ins_buy_count", 2);
            InsOrdSubActivity a = Robolectric.buildActivity(InsOrdSubActivity.class, it).setup().get();
            Backend.settle();
            assertEquals("pH缓冲溶液标准物质", a.mTvInsName.getText().toString());
            assertEquals("小计：¥136.00", a.mTvXj.getText().toString());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
