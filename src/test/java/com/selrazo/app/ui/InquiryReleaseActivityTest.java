/*
 * Exercises the inquiry release form as opened from a shop: fields are filled directly, the submit
 * button is clicked, and the save request body is parsed as JSON to check which organisation it
 * names. Besides the successful path, the tests cover a save the server does not answer and the
 * form's behaviour when the screen is destroyed while its SMS countdown runs. They also cover a
 * goods count that the add dialog rejects. StandInServer.dataDir is static, so a test that points
 * it at the temporary folder restores it in a finally block.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.InqTestSupport.click;
import static com.selrazo.app.ui.InqTestSupport.next;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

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

import java.io.File;
import java.time.Duration;

import server.StandInServer;

/** From a shop (咨询提问): the inquiry goes to that organisation, never to the user's own. */
@RunWith(RobolectricTestRunner.class)
public class InquiryReleaseActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        InqTestSupport.start(true);
    }

    @Test
    public void inquiryToAShop() throws Exception {
        // As ShopOrgHomeActivity.toInqRelease starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryReleaseActivity.class);
        // The extras mirror a shop's start: inquiry_type 2 comes back as serviceType 2 in the save
        // body, and mec_id 502 as its orgId.
        intent.putExtra("inquiry_type", 2);
        intent.putExtra("inquiry_type1", "1");
        intent.putExtra("mec_id", "502");
        InquiryReleaseActivity a = Robolectric.buildActivity(InquiryReleaseActivity.class, intent).setup().get();
        Backend.settle();
        assertEquals("13800138000", a.etPhone.getText().toString());
        a.etInqTitle.setText("化妆品微生物检测");
        // The region is set on the field directly instead of through its picker, which this test
        // never opens.
        a.mDeliveryRegion = "310000";
        a.etDeadline.setText("2027-01-20");
        a.etContacts.setText("王工");

        // The user's own organisation is refused.
        GlobalVar.org_id = "502";
        // With org_id equal to mec_id (both 502), the submit stops at a toast and no save request
        // is sent.
        click(a.findViewById(R.id.tvInqSubmit));
        assertEquals(a.getString(R.string.custom_msg2), toast());
        assertTrue(Backend.requests("/api/goods/delivery/order/save").isEmpty());

        // Another own organisation, 501, lets the submit through, yet the body must still name the
        // shop's 502.
        GlobalVar.org_id = "501";
        click(a.findViewById(R.id.tvInqSubmit));
        Backend.settle();
        JSONObject sent = new JSONObject(Backend.requests("service.example/api/goods/delivery/order/save").get(0).body);
        assertEquals("502", sent.getString("orgId"));
        assertEquals(2, sent.getInt("serviceType"));
        assertEquals("化妆品微生物检测", sent.getString("goodsName"));
        assertEquals(InqRelSuccessActivity.class.getName(), next().getComponent().getClassName());
        // Once the success screen is started, the form finishes itself.
        assertTrue(a.isFinishing());
    }

    /** As ShopOrgHomeActivity.toInqRelease starts it. */
    public static Intent toShop() {
        // Same extras as the test above minus inquiry_type1, for tests that only need a form aimed
        // at shop 502.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryReleaseActivity.class);
        intent.putExtra("inquiry_type", 2);
        intent.putExtra("mec_id", "502");
        return intent;
    }

    @Test
    public void aFailedSubmitClosesTheDialogAndSaysSo() {
        InquiryReleaseActivity a = Robolectric.buildActivity(InquiryReleaseActivity.class, toShop()).setup().get();
        Backend.settle();
        a.etInqTitle.setText("化妆品微生物检测");
        a.mDeliveryRegion = "310000";
        a.etDeadline.setText("2027-01-20");
        a.etContacts.setText("王工");
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot(); // the save answers 404
            click(a.findViewById(R.id.tvInqSubmit));
            Backend.settle();
        } finally {
            // Restored even when a click or assertion throws, because dataDir outlives this test.
            StandInServer.dataDir = saved;
        }
        // One save was sent and failed: the loading dialog is gone or was never made, order_tip20
        // is toasted, and the form stays open for another try.
        assertEquals(1, Backend.requests("/api/goods/delivery/order/save").size());
        assertFalse(Utils.mLoadingDialog != null && Utils.mLoadingDialog.isShowing());
        assertEquals(a.getString(R.string.order_tip20), toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void leavingWhileTheCodeTimerRunsDoesNotCrash() {
        ActivityController<InquiryReleaseActivity> c = Robolectric.buildActivity(InquiryReleaseActivity.class, toShop()).setup();
        InquiryReleaseActivity a = c.get();
        a.etPhone.setText("13900139000");
        click(a.tvGetSmsCode);
        Backend.settle();
        assertEquals("13900139000", Backend.requests("/api/user/pub/member/code").get(0).fields.get("mobile"));
        // After the screen is destroyed, the main looper is advanced 61 seconds so any pending
        // countdown callbacks run against it; the test passes if none of them throws.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void aGoodsCountTooLargeKeepsTheDialogOpen() {
        InquiryReleaseActivity a = Robolectric.buildActivity(InquiryReleaseActivity.class, toShop()).setup().get();
        Backend.settle();
        click(a.findViewById(R.id.etAddSer));
        android.view.View dialog = a.mGoodsAddDialog.findViewById(R.id.tvGoodsAddSub).getRootView();
        ((android.widget.EditText) dialog.findViewById(R.id.etGoodsName)).setText("保温杯");
        ((android.widget.EditText) dialog.findViewById(R.id.etGoodsCount)).setText("99999999999");
        // 99999999999 has 11 digits, more than Integer.MAX_VALUE (2147483647); submitting it must
        // leave the dialog open and toast goods_count_tip.
        click(dialog.findViewById(R.id.tvGoodsAddSub));
        assertTrue(a.mGoodsAddDialog.isShowing());
        assertEquals(a.getString(R.string.goods_count_tip), toast());
    }
}
