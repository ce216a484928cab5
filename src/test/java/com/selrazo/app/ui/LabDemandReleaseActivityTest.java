/*
 * Walks the laboratory demand form through Robolectric against the recorded backend. One test
 * starts at the laboratory home and goes through form validation, the field and area pickers, the
 * save request and the success screen. The other reopens the field picker after a cancel. Each
 * intent an activity starts is read with next() and used to build the next activity, so the
 * screens follow the app's own navigation. Backend.settle() comes after every action that may send
 * a request or load dialog data, before anything is asserted.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BidLabTestSupport.next;
import static com.selrazo.app.ui.BidLabTestSupport.row;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Publishing a laboratory demand from the laboratory home, and the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LabDemandReleaseActivityTest {

    /**
     * Runs before each test. regions() is needed because the area picker in publishLabDemand
     * selects 广东省 and 广州市 by their row text.
     */
    @Before
    public void server() throws Exception {
        BidLabTestSupport.start(true);
        BidLabTestSupport.regions();
    }

    @Test
    public void publishLabDemand() throws Exception {
        LaboratoryMergerActivity home = Robolectric.buildActivity(LaboratoryMergerActivity.class).setup().get();
        Backend.settle();
        home.findViewById(R.id.tvLabDemandRel).performClick();
        // The intent fired by the home's click is replayed into a new activity, so the form sees
        // whatever extras the home put on it.
        LabDemandReleaseActivity a = Robolectric.buildActivity(LabDemandReleaseActivity.class, next()).setup().get();
        Backend.settle();
        // The account's number is filled in.
        assertEquals("13800138000", a.etPhoneNum.getText().toString());
        // Submitting the untouched form stops at the name check and reports it only as a toast, so
        // no save request is recorded yet.
        a.tvLabDemRelease.performClick();
        assertEquals("请输入需求名称", toast());
        Backend.settle();

        a.etDemName.setText("食品微生物检测合作");
        a.etDemField.performClick();
        Backend.settle();
        // getRootView climbs from the list inside the dialog to the dialog's whole tree, so row()
        // and findViewById can reach both the rows and the submit button.
        View fields = a.mBusAreaDialog.findViewById(R.id.li_bus_dz).getRootView();
        row(fields, "食品检测").performClick();
        fields.findViewById(R.id.tv_bus_dz_submit).performClick();
        Backend.settle();
        a.etDemArea.performClick();
        Backend.settle();
        View areas = a.mAreaDialog.findViewById(R.id.li_bus_dz).getRootView();
        // Province first, then city: the city rows are expected only after the province row has
        // been clicked, so this order matters.
        row(areas, "广东省").performClick();
        row(areas, "广州市").performClick();
        areas.findViewById(R.id.tv_bus_dz_submit).performClick();
        a.etDemDetail.setText("需要长期合作的微生物实验室");
        a.etContact.setText("李经理");
        Backend.settle();
        a.tvLabDemRelease.performClick();
        Backend.settle();
        // Only the first recorded save is read. The field 1 is what the 食品检测 row maps to, and the
        // region must equal whatever regionValue gives for 广州市.
        Map<String, String> sent = Backend.requests("service.example/api/laboratory/demand/save").get(0).fields;
        assertEquals("食品微生物检测合作", sent.get("title"));
        assertEquals("1", sent.get("field"));
        assertEquals(BidLabTestSupport.regionValue("广州市"), sent.get("region"));
        assertEquals("13800138000", sent.get("contactNumber"));

        Intent success = next();
        assertEquals(LabDemRelSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The form is emptied for the next demand.
        assertEquals("", a.etDemName.getText().toString());
        LabDemRelSuccessActivity s = Robolectric.buildActivity(LabDemRelSuccessActivity.class, success).setup().get();
        s.findViewById(R.id.tvViewDemand).performClick();
        Intent mine = next();
        assertEquals(MyLaboratoryActivity.class.getName(), mine.getComponent().getClassName());
        // The success screen opens the publisher's list with no title extra and finishes itself,
        // so back does not return to it.
        assertNull(mine.getStringExtra("intent_title"));
        assertTrue(s.isFinishing());
    }

    @Test
    public void fieldPickedAgainAfterCancelIsCountedOnce() {
        // Built with no intent, as the field picker does not depend on extras from the home.
        LabDemandReleaseActivity a = Robolectric.buildActivity(LabDemandReleaseActivity.class).setup().get();
        Backend.settle();
        a.etDemField.performClick();
        Backend.settle();
        row(a.mBusAreaDialog.findViewById(R.id.li_bus_dz).getRootView(), "食品检测").performClick();
        // The first pick is cancelled, not submitted. Picking the same row again and submitting
        // must leave exactly one 食品检测 in the text and 1 as the id, not a doubled value.
        a.mBusAreaDialog.cancel();
        a.etDemField.performClick();
        Backend.settle();
        View fields = a.mBusAreaDialog.findViewById(R.id.li_bus_dz).getRootView();
        row(fields, "食品检测").performClick();
        fields.findViewById(R.id.tv_bus_dz_submit).performClick();
        assertEquals("食品检测", a.etDemField.getText().toString());
        assertEquals("1", a.mDemFieldId);
    }
}
