/*
 * Checks the browsing history screen: listing records by type, deleting one, opening one, and how
 * the adapter binds shop names and auth icons. setUp starts the backend, logs in and clears
 * StandInServer's records, so request indexes count from each test's own first call. The list and
 * row helpers, taken from other test classes, fetch the RecyclerView and a view inside a given
 * row.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BangCoinActivityTest.list;
import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.MyCollectActivityTest.row;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.adapter.BrowseRecordsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Browsing history by type; delete a record; open one.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseRecordsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        // Cleared after login so that requests made while logging in are not counted.
        StandInServer.clear();
    }

    @Test
    public void history() {
        BrowseRecordsActivity a = Robolectric.buildActivity(BrowseRecordsActivity.class).setup().get();
        Backend.settle();
        // The screen opens on type 0.
        assertEquals("0", Backend.requests("/api/user/member/history/list").get(0).fields.get("type"));
        RecyclerView records = list(a, R.id.srvBrowseRecords);
        // The default answer has three records; row 1 is the one deleted below.
        assertEquals(3, records.getAdapter().getItemCount());
        assertEquals("化妆品微生物检测", row(records, 1, R.id.tv_ins_con_title).getText().toString());
        assertEquals("面议", row(records, 2, R.id.tv_ins_con_price).getText().toString());

        row(records, 1, R.id.tv_ins_delete).performClick();
        Backend.settle();
        // The delete sends the row's historyId, h1002 for row 1.
        assertEquals("h1002", Backend.requests("/api/user/member/history/remove").get(0).fields.get("historyId"));
        assertEquals("清除成功", toast());

        // Fetched again after the delete; tapping the first row then opens SerDetailActivity with
        // ser_id 5101.
        records = list(a, R.id.srvBrowseRecords);
        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = next();
        assertEquals(SerDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5101", open.getStringExtra("ser_id"));

        // 招聘
        a.llBroRecType.getChildAt(4).performClick();
        // Child 4 of the type bar loads type 5, and its request is the test's third list request.
        Backend.settle();
        assertEquals("5", Backend.requests("/api/user/member/history/list").get(2).fields.get("type"));
    }

    @Test
    public void reusedRowShowsItsOwnShop() {
        BrowseRecordsActivity a = Robolectric.buildActivity(BrowseRecordsActivity.class).setup().get();
        Backend.settle();
        RecyclerView records = list(a, R.id.srvBrowseRecords);
        // A row that showed the settled (authStatus 3) shop is reused for the next record, whose shop is not.
        BrowseRecordsAdapter.TypeHolder row = a.mRecAdapter.createViewHolder(records, 0);
        // Binding one holder to position 0 and then to position 1 is how a RecyclerView reuses a
        // row, so anything set for the settled shop must be cleared for the next record.
        a.mRecAdapter.bindViewHolder(row, 0);
        a.mRecAdapter.bindViewHolder(row, 1);
        assertEquals("广电计量检测", row.tv_ic_org_name.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, so null means no auth icon is left
        // over from the first bind.
        assertNull(row.tv_ic_org_name.getCompoundDrawables()[0]);
    }

    @Test
    public void deviceRowShowsTheAuthIconOnlyForASettledShop() {
        BrowseRecordsActivity a = Robolectric.buildActivity(BrowseRecordsActivity.class).setup().get();
        Backend.settle();
        // 设备
        a.llBroRecType.getChildAt(1).performClick();
        // Child 1 of the type bar switches the list to devices.
        Backend.settle();
        RecyclerView records = list(a, R.id.srvBrowseRecords);
        // Row 0's shop is settled and shows a left icon, while row 1's shop is not settled and
        // shows none.
        assertNotNull(row(records, 0, R.id.tv_ins_con_org).getCompoundDrawables()[0]);
        assertNull(row(records, 1, R.id.tv_ins_con_org).getCompoundDrawables()[0]);
    }
}
