package com.selrazo.app.ui;

import static com.selrazo.app.ui.InqTestSupport.click;
import static com.selrazo.app.ui.InqTestSupport.next;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J70 from a shop (咨询提问): the inquiry goes to that organisation, never to the user's own. */
@RunWith(RobolectricTestRunner.class)
public class InquiryReleaseActivityTest {

    @Before
    public void setUp() {
        InqTestSupport.start(true);
    }

    @Test
    public void inquiryToAShop() throws Exception {
        // As ShopOrgHomeActivity.toInqRelease starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryReleaseActivity.class);
        intent.putExtra("inquiry_type", 2);
        intent.putExtra("inquiry_type1", "1");
        intent.putExtra("mec_id", "502");
        InquiryReleaseActivity a = Robolectric.buildActivity(InquiryReleaseActivity.class, intent).setup().get();
        Backend.settle();
        assertEquals("13800138000", a.etPhone.getText().toString());
        a.etInqTitle.setText("化妆品微生物检测");
        a.mDeliveryRegion = "310000";
        a.etDeadline.setText("2027-01-20");
        a.etContacts.setText("王工");

        // The user's own organisation is refused.
        GlobalVar.org_id = "502";
        click(a.findViewById(R.id.tvInqSubmit));
        assertEquals(a.getString(R.string.custom_msg2), toast());
        assertTrue(Backend.requests("/api/goods/delivery/order/save").isEmpty());

        GlobalVar.org_id = "501";
        click(a.findViewById(R.id.tvInqSubmit));
        Backend.settle();
        JSONObject sent = new JSONObject(Backend.requests("service.example/api/goods/delivery/order/save").get(0).body);
        assertEquals("502", sent.getString("orgId"));
        assertEquals(2, sent.getInt("serviceType"));
        assertEquals("化妆品微生物检测", sent.getString("goodsName"));
        assertEquals(InqRelSuccessActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
