/*
 * Drives the new-version home tab of MainActivity against the backend prepared by
 * CrowdfundingTestSupport.start(false). It checks the view type the home adapter reports for most
 * rows, then scrolls to one project row and checks its title and state. Clicking that row must
 * open CrowdfundingDetailsActivity with the row's test id. The isVersionNew flag is written before
 * the activity is built, and Backend.settle runs between each step and its asserts so that answers
 * have reached the adapter.
 */
package com.selrazo.app.fragment;

import static com.selrazo.app.ui.CrowdfundingTestSupport.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.CrowdfundingTestSupport;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-version home tab: banner, rights cases, the home video, then the projects and
 * self-protection items, with the video guide at the sixth row.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void leaveNoTrace() {
        // Runs after every test, even a failing one, so that what start(false) set up is reset
        // before the next test.
        CrowdfundingTestSupport.reset();
    }

    @Test
    public void listsTheHomeRowsInTheirPlaces() {
        CrowdfundingTestSupport.start(false);
        // Written before MainActivity is built so that setup picks the new-version home;
        // HomeInsFragmentTest writes false here to get the old menu.
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        HomeFragment home = main.mHomeFragment;
        // banner, rights, video, 4 home rows, guide
        assertEquals(8, home.mAdapter.getItemCount());
        // Only these six positions are pinned; positions 4 and 7 are counted in the total of 8 but
        // their types are not checked.
        assertEquals(1003, home.mAdapter.getItemViewType(0));
        assertEquals(1004, home.mAdapter.getItemViewType(1));
        assertEquals(1001, home.mAdapter.getItemViewType(2));
        assertEquals(1000, home.mAdapter.getItemViewType(3));
        assertEquals(1005, home.mAdapter.getItemViewType(5));
        assertEquals(1002, home.mAdapter.getItemViewType(6));
        RecyclerView list = home.recyclerView;
        // Row 3 may lie outside the laid-out area, and findViewByPosition returns null for a row
        // with no view, so the list is scrolled and settled before it is asked.
        list.scrollToPosition(3);
        Backend.settle();
        android.view.View row = list.getLayoutManager().findViewByPosition(3);
        assertEquals("儿童保温杯不锈钢材质抽检", CrowdfundingTestSupport.text(row, R.id.tv_home_video_title));
        assertEquals("众筹中", CrowdfundingTestSupport.text(row, R.id.tv_home_state));
        // Clicking the bound item view exercises the listener the adapter attached when binding;
        // next() then returns the intent it started.
        row.performClick();
        Intent detail = next();
        assertEquals(CrowdfundingDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra("testId"));
    }
}
