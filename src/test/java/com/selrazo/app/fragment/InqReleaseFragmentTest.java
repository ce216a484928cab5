/*
 * Drives the inquiry form on the old menu's find-test tab through its checks in order. The title
 * is checked first, then the deadline, with the region picked from a dialog. Last comes the save
 * request, whose JSON body is checked field by field. A second test shows that the phone
 * 13912345678, unlike 13800138000 in the first test, is refused until a code is entered. It also
 * shows that the market link opens InquiryMarketActivity. Utils.lastClickTime is zeroed before
 * each later submit so that the click is not measured against the time of an earlier one.
 */
package com.selrazo.app.fragment;

import static com.selrazo.app.ui.InqTestSupport.click;
import static com.selrazo.app.ui.InqTestSupport.next;
import static com.selrazo.app.ui.InqTestSupport.tap;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.DatePicker;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.ui.InqRelSuccessActivity;
import com.selrazo.app.ui.InqTestSupport;
import com.selrazo.app.ui.InquiryMarketActivity;
import com.selrazo.app.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Publishing a service inquiry from the old menu's tab 发布找测 (InqReleaseFragment). */
@RunWith(RobolectricTestRunner.class)
public class InqReleaseFragmentTest {

    @Before
    public void setUp() {
        InqTestSupport.start(true);
    }

    /**
     * Settles after building MainActivity and again after switching to the find-test tab, so that
     * the fragment has a view and its loaded data before the test reads its fields.
     */
    InqReleaseFragment tab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        a.findViewById(R.id.navigation_find_test).performClick();
        Backend.settle();
        return a.mInqFragment;
    }

    @Test
    public void publishServiceInquiry() throws Exception {
        InqReleaseFragment f = tab();
        // The title is checked first.
        click(f.getView().findViewById(R.id.tvInqSubmit));
        assertEquals("请输入询价标题", toast());
        assertTrue(Backend.requests("/api/goods/delivery/order/save").isEmpty());

        f.etInqTitle.setText("食品中铅镉含量检测");
        click(f.etAddress);
        Dialog regions = ShadowDialog.getLatestDialog();
        // tap returns false when no matching text is found, so these asserts catch a region list
        // that never loaded; picking both levels writes the joined name into etAddress.
        assertTrue(tap(regions.getWindow().getDecorView(), "江苏省"));
        assertTrue(tap(regions.getWindow().getDecorView(), "南京市"));
        assertEquals("江苏省南京市", f.etAddress.getText().toString());
        // A missing deadline is refused next.
        Utils_resetClick();
        click(f.getView().findViewById(R.id.tvInqSubmit));
        assertEquals("请选择截止时间", toast());

        click(f.etDeadline);
        Dialog date = ShadowDialog.getLatestDialog();
        // The deadline must be at least three days ahead.
        ((DatePicker) date.findViewById(R.id.dpDailyDate)).updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1, 0, 20);
        date.findViewById(R.id.tvTimeSure).performClick();
        f.etContacts.setText("王工");
        f.etPhone.setText("13800138000");
        Utils_resetClick();
        click(f.getView().findViewById(R.id.tvInqSubmit));
        Backend.settle();

        // The current toast is the failure message, so a refused submit reports why instead of
        // only a count of zero requests.
        assertEquals(toast(), 1, Backend.requests("inquiry-app.example/api/goods/delivery/order/save").size());
        JSONObject sent = new JSONObject(Backend.requests("inquiry-app.example/api/goods/delivery/order/save").get(0).body);
        assertEquals(2, sent.getInt("serviceType"));
        assertEquals("食品中铅镉含量检测", sent.getString("goodsName"));
        assertEquals("王工", sent.getString("userName"));
        assertEquals("13800138000", sent.getString("userPhone"));
        // The region code comes from the dialog pick above; the test only requires that it is not
        // empty.
        assertFalse(sent.getString("regionCode").isEmpty());
        // This phone needed no code, so the body must not carry a code field at all.
        assertFalse(sent.has("code"));
        assertEquals(InqRelSuccessActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("发布成功", toast());
        // The form is cleared for the next inquiry.
        assertEquals("", f.etInqTitle.getText().toString());
    }

    @Test
    public void anotherPhoneNeedsACodeAndTheMarketOpens() {
        InqReleaseFragment f = tab();
        f.etInqTitle.setText("土壤重金属八项检测");
        // The region code is set directly, skipping the dialog, and the deadline is typed into the
        // field, so every check before the code check passes.
        f.mDeliveryRegion = "440300";
        f.etDeadline.setText("2027-01-05");
        f.etContacts.setText("李工");
        f.etPhone.setText("13912345678");
        click(f.getView().findViewById(R.id.tvInqSubmit));
        assertEquals("请输入验证码", toast());
        assertTrue(Backend.requests("/api/goods/delivery/order/save").isEmpty());

        click(f.getView().findViewById(R.id.tvInqMarket));
        assertEquals(InquiryMarketActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Zeroes the shared last-click time so that the next tvInqSubmit click counts.
     */
    static void Utils_resetClick() {
        com.selrazo.app.utils.Utils.lastClickTime = 0;
    }
}
