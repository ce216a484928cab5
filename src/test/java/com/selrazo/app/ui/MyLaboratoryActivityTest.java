/*
 * Drives MyLaboratoryActivity under Robolectric after BidLabTestSupport.start(true). The tests
 * check which demand tab an intent_title selects, what the transfer and purchase lists show, and
 * the status sent when a purchase filter is tapped. They also cover the transfer registration
 * form: its empty-name check, its save request and the intent it starts afterwards. Each step that
 * sends a request is followed by Backend.settle, so answers reach the views before the assertions
 * read them.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BidLabTestSupport.next;
import static com.selrazo.app.ui.BidLabTestSupport.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * My laboratory demands (MyLaboratoryActivity): the transfer tab the messages' "labTransfer"
 * route opens, the purchase tab with its status filter, and registering a laboratory for transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLaboratoryActivityTest {

    @Before
    public void server() {
        BidLabTestSupport.start(true);
    }

    @Test
    public void manageMyLabDemands() {
        // As MessageActivity opens it for "labTransfer".
        Intent fromMessage = new Intent().putExtra("intent_url", "").putExtra("intent_title", "labTransfer");
        // setup() runs the lifecycle through resume, so the tab fragments and their lists exist
        // before they are read.
        MyLaboratoryActivity a = Robolectric.buildActivity(MyLaboratoryActivity.class, fromMessage).setup().get();
        Backend.settle();
        // texts flattens the recycler's rows into strings. containsAll checks presence, not order,
        // and the list itself is printed when the check fails.
        List<String> transfers = texts(a.mTransDemFm.rvTransDemand);
        assertTrue(transfers.toString(), transfers.containsAll(Arrays.asList("某市建材检测实验室转让", "王女士", "2024-05-16", "食品理化实验室设备整体转让")));

        // Switching tabs makes the purchase fragment load its list, hence the settle before
        // rvPurDemand is read.
        a.tvPurDemand.performClick();
        Backend.settle();
        List<String> demands = texts(a.mPurDemFm.rvPurDemand);
        assertTrue(demands.toString(), demands.containsAll(Arrays.asList("寻求具备CNAS资质的食品微生物实验室合作", "待审核", "进行中")));
        a.mPurDemFm.getView().findViewById(R.id.tvDemStatus2).performClick();
        Backend.settle();
        // Earlier loads of the same list are recorded too, so the check reads only the last mylist
        // request, the one the filter tap caused.
        List<server.StandInServer.Recorded> r = Backend.requests("/api/laboratory/demand/mylist");
        assertEquals("1", r.get(r.size() - 1).fields.get("status"));
    }

    @Test
    public void tabByTitleAndTransferRegistration() {
        // Without a title the purchase tab opens.
        MyLaboratoryActivity plain = Robolectric.buildActivity(MyLaboratoryActivity.class).setup().get();
        // With no intent_title, the fragment in fmDemandContent must be the purchase fragment
        // itself, compared by identity.
        assertSame(plain.mPurDemFm, plain.getSupportFragmentManager().findFragmentById(R.id.fmDemandContent));
        MyLaboratoryActivity titled = Robolectric.buildActivity(MyLaboratoryActivity.class,
                new Intent().putExtra("intent_title", "labTransfer")).setup().get();
        assertSame(titled.mTransDemFm, titled.getSupportFragmentManager().findFragmentById(R.id.fmDemandContent));
        Backend.settle();

        // The tap starts LaboratoryTransferActivity. next() returns that queued intent so the form
        // can be built as a real activity.
        titled.mTransDemFm.getView().findViewById(R.id.tvLabTrans).performClick();
        LaboratoryTransferActivity t = Robolectric.buildActivity(LaboratoryTransferActivity.class, next()).setup().get();
        t.findViewById(R.id.tv_lab_trans_release).performClick();
        // An empty name is refused with a toast before any save request is sent.
        assertEquals("请输入实验室名称", toast());
        t.etLabName.setText("某市建材检测实验室");
        t.etLabDetail.setText("CMA资质，设备齐全");
        t.etContact.setText("王女士");
        t.findViewById(R.id.tv_lab_trans_release).performClick();
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/laboratory/lms/save").get(0).fields;
        assertEquals("某市建材检测实验室", sent.get("name"));
        // contactNumber is expected in the request although the test never typed it, so the form
        // fills it from data of its own.
        assertEquals("13800138000", sent.get("contactNumber"));
        assertEquals("提交成功", toast());
        // After a successful save the form starts MyLaboratoryActivity again with the labTransfer
        // title, so the user returns to the transfer tab.
        Intent back = next();
        assertEquals(MyLaboratoryActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("labTransfer", back.getStringExtra("intent_title"));
    }
}
