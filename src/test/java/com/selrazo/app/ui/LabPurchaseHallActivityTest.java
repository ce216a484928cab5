/*
 * Exercises the laboratory purchase hall and a demand's detail in Robolectric with the recorded
 * backend. A visitor can contact a demand's publisher from the detail or straight from a hall row.
 * Only a number other than the account's needs an SMS code. The publisher, opening the detail from
 * their own list, can delete the demand instead. A further test seeds saved preferences before the
 * hall starts, to check that the area popup opens on the saved province.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BidLabTestSupport.next;
import static com.selrazo.app.ui.BidLabTestSupport.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The laboratory purchase hall (from the laboratory home), a demand's detail, contacting its
 * publisher, and the publisher's own view of it.
 */
@RunWith(RobolectricTestRunner.class)
public class LabPurchaseHallActivityTest {

    /**
     * Only start(true) runs here; regions() is called inside the single test that opens the area
     * popup.
     */
    @Before
    public void server() {
        BidLabTestSupport.start(true);
    }

    @Test
    public void browseDemandsAndContactThePublisher() {
        LaboratoryMergerActivity home = Robolectric.buildActivity(LaboratoryMergerActivity.class).setup().get();
        Backend.settle();
        home.findViewById(R.id.LabPurchase).performClick();
        LabPurchaseHallActivity hall = Robolectric.buildActivity(LabPurchaseHallActivity.class, next()).setup().get();
        Backend.settle();
        // texts gathers every string shown in the list. Passing shown.toString() as the message
        // prints the whole list if containsAll fails.
        List<String> shown = texts(hall.rvLabInqList);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("寻求具备CNAS资质的食品微生物实验室合作", "食品检测", "广州市", "2024-05-20")));

        // Tapping the first row starts the detail with the demand id 201 as an extra. The next
        // lines feed that intent into the detail.
        hall.rvLabInqList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = next();
        assertEquals("201", open.getStringExtra("laboratory_demand_id"));
        LabDemandDetailActivity d = Robolectric.buildActivity(LabDemandDetailActivity.class, open).setup().get();
        Backend.settle();
        // A visitor opening from the hall sees the contact bar but not the delete row.
        assertEquals("食品检测,微生物检测", d.tvDemField.getText().toString());
        assertEquals(View.VISIBLE, d.llDemBottom.getVisibility());
        assertEquals(View.GONE, d.rlDemDelete.getVisibility());

        d.findViewById(R.id.tvDemCall).performClick();
        // getLatestDialog returns the interview form that tvDemCall has just shown.
        Dialog form = ShadowDialog.getLatestDialog();
        // The message is required.
        form.findViewById(R.id.tvInterviewSubmit).performClick();
        assertEquals("请输入约谈内容", toast());
        ((EditText) form.findViewById(R.id.etContent)).setText("希望约谈合作细节");
        ((EditText) form.findViewById(R.id.etInterview)).setText("张先生");
        ((EditText) form.findViewById(R.id.etPhoneNum)).setText("13800138000");
        form.findViewById(R.id.tvInterviewSubmit).performClick();
        Backend.settle();
        // The message goes to the demand opened above, so demandId is 201.
        Map<String, String> sent = Backend.requests("lab-portal.example/api/laboratory/demand/message").get(0).fields;
        assertEquals("201", sent.get("demandId"));
        assertEquals("张先生", sent.get("contactName"));
        // The account's own number needs no code.
        assertFalse(sent.containsKey("code"));
        // The success dialog appears only after the settle, once the message request has been
        // answered.
        assertTrue(d.mInterViewSuccessDialog.isShowing());
    }

    @Test
    public void otherNumberNeedsACodeAndOwnerCanDelete() {
        LabPurchaseHallActivity hall = Robolectric.buildActivity(LabPurchaseHallActivity.class).setup().get();
        Backend.settle();
        // The interview button on row 1 opens the form on the hall itself, without the detail
        // screen. The message therefore targets that row's demand, 202.
        hall.rvLabInqList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvLabInterview).performClick();
        Dialog form = hall.mInterViewDialog;
        ((EditText) form.findViewById(R.id.etContent)).setText("想了解转让价格");
        ((EditText) form.findViewById(R.id.etInterview)).setText("张先生");
        ((EditText) form.findViewById(R.id.etPhoneNum)).setText("13912345678");
        // Typing a number other than the account's reveals the SMS code row at once. Submitting
        // without a code is then refused with a toast.
        assertEquals(View.VISIBLE, form.findViewById(R.id.llSmsCode).getVisibility());
        form.findViewById(R.id.tvInterviewSubmit).performClick();
        assertEquals("请输入验证码", toast());
        // Requesting the code sends the typed number as mobile.
        form.findViewById(R.id.tvGetSmsCode).performClick();
        Backend.settle();
        assertEquals("13912345678", Backend.requests("labhall.example/api/user/pub/member/code").get(0).fields.get("mobile"));
        ((EditText) form.findViewById(R.id.etSmsCode)).setText("123456");
        form.findViewById(R.id.tvInterviewSubmit).performClick();
        Backend.settle();
        Map<String, String> sent = Backend.requests("labhall.example/api/laboratory/demand/message").get(0).fields;
        assertEquals("123456", sent.get("code"));
        assertEquals("202", sent.get("demandId"));

        // From the publisher's own list the detail shows the contact given and can be deleted.
        Intent mine = new Intent().putExtra("laboratory_demand_id", "201").putExtra("laboratory_demand_my", "laboratory_demand_my");
        // The laboratory_demand_my extra switches the detail to the publisher's view: no contact
        // bar, the contact name shown, and delete available.
        LabDemandDetailActivity d = Robolectric.buildActivity(LabDemandDetailActivity.class, mine).setup().get();
        Backend.settle();
        assertEquals(View.GONE, d.llDemBottom.getVisibility());
        assertEquals("李经理", d.tvDemContact.getText().toString());
        d.findViewById(R.id.tvDemDelete).performClick();
        // Confirming the delete dialog sends the demand id, closes the detail and toasts success.
        d.mDeleteDialog.findViewById(R.id.tv_confirm_sure).performClick();
        Backend.settle();
        assertEquals("201", Backend.requests("/api/laboratory/demand/delete").get(0).fields.get("id"));
        assertTrue(d.isFinishing());
        assertEquals("删除成功", toast());
    }

    @Test
    public void savedProvinceOpensInANewHall() throws Exception {
        // A province chosen in an earlier session: the first area popup of a new hall shows its cities.
        BidLabTestSupport.regions();
        // Saved before the hall is built, so the hall reads the province name under fprLab and the
        // int under fpLab as it starts.
        Utils.writeStringData(RuntimeEnvironment.getApplication(), "fprLab", "广东省");
        Utils.writeIntData(RuntimeEnvironment.getApplication(), "fpLab", 3);
        LabPurchaseHallActivity hall = Robolectric.buildActivity(LabPurchaseHallActivity.class).setup().get();
        Backend.settle();
        hall.tvLabArea.performClick();
        Backend.settle();
        // The popup's content view lists the saved province together with its cities, without any
        // province being clicked first.
        List<String> shown = texts(hall.mAddressPw.getContentView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("广东省", "广州市", "深圳市")));
    }
}
