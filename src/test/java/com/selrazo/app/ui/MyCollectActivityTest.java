/*
 * Exercises MyCollectActivity's seven type tabs, the children of mLiColType, starting logged in
 * through LoginActivityTest.loggedIn. Tabs are switched by clicking a child, lists are found with
 * BangCoinActivityTest.list and rows are read through row, while the requests sent are checked by
 * path and form field through Backend.requests. drag, also used by other test classes, builds
 * swipes and pulls out of raw MotionEvents. The later tests cover the search and region fields of
 * the bid and lab fragments.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.BangCoinActivityTest.list;
import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * My collections: each type tab lists its collection; remove one; search; open one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    /**
     * The row at position must be bound, or findViewHolderForAdapterPosition returns null and this
     * throws.
     */
    public static TextView row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A finger pressed at (x0, y0), moved in two steps to (x1, y1) and lifted: a swipe or a pull. */
    public static void drag(View v, float x0, float y0, float x1, float y1) {
        // One base time; the events are stamped 0, 20, 40 and 60 ms after it.
        long t = SystemClock.uptimeMillis();
        // Start, midpoint, end, and the end again for the lift; a drag from (50, 10) to (50, 400)
        // passes through (50, 205).
        float[][] at = {{x0, y0}, {(x0 + x1) / 2, (y0 + y1) / 2}, {x1, y1}, {x1, y1}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < at.length; i++) {
            // Meta state is 0; each event is recycled once dispatched.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], at[i][0], at[i][1], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void collections() {
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Backend.settle();
        // Seven type entries; child 0, the services list, is the tab shown first.
        assertEquals(7, a.mLiColType.getChildCount());
        RecyclerView services = list(a, R.id.rv_collection_list);
        assertEquals(2, services.getAdapter().getItemCount());
        assertEquals("食品中农药残留检测（GB 2763）", row(services, 0, R.id.tv_my_col_name).getText().toString());

        // 取消收藏第二条
        row(services, 1, R.id.tv_delete).performClick();
        Backend.settle();
        // Removing row 1 sends its productId, 5102.
        assertEquals("5102", Backend.requests("/api/goods/product/collection").get(0).fields.get("productId"));
        assertEquals("取消收藏成功", toast());

        // 搜索
        EditText search = a.findViewById(R.id.et_col_search);
        search.setText("农药");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard key would; reading
        // index 2 means two list requests were sent before it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        assertEquals("农药", Backend.requests("/api/goods/product/collection/list").get(2).fields.get("productName"));

        // Opening the first row starts SerDetailActivity, taken with SettingActivityTest.next.
        list(a, R.id.rv_collection_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SerDetailActivity.class.getName(), next().getComponent().getClassName());

        // 其余类型：机构、耗材、招标、标准、职位、实验室
        int[] lists = {R.id.rv_col_org_list, R.id.rv_col_ins_list, R.id.rv_col_bid_list, R.id.rv_col_stand_list, R.id.rv_col_position_list, R.id.rv_lab_collection_list};
        // Row counts in the same order as lists and unCollect; tab child i + 1 shows lists[i],
        // since child 0 is the services tab.
        int[] counts = {2, 2, 2, 2, 1, 1};
        String[] unCollect = {"/api/user/org/collection", "/api/goods/instrument/collection", "/api/bidding/bidding/collection",
                "/api/user/standard/collection/update", "/api/position/collection/save", "/api/laboratory/collection/collection"};
        for (int i = 0; i < lists.length; i++) {
            a.mLiColType.getChildAt(i + 1).performClick();
            Backend.settle();
            assertEquals(View.VISIBLE, a.findViewById(lists[i]).getVisibility());
            RecyclerView rows = list(a, lists[i]);
            assertEquals(counts[i], rows.getAdapter().getItemCount());

            // 左滑第一条，露出的是它的最后一个子视图「删除」，点它取消收藏
            ViewGroup first = (ViewGroup) rows.getChildAt(0);
            TextView delete = (TextView) first.getChildAt(first.getChildCount() - 1);
            // The swipe runs across the row's vertical middle, from 10 px short of its right edge
            // to x 10.
            float y = first.getTop() + first.getHeight() / 2f;
            drag(rows, first.getWidth() - 10, y, 10, y);
            assertEquals("删除", delete.getText().toString());
            assertTrue(delete.getWidth() > 0);
            // The row ends up scrolled by exactly the delete button's width, so the whole button
            // shows.
            assertEquals(delete.getWidth(), first.getScrollX());
            delete.performClick();
            Backend.settle();
            // Exactly one un-collect request is sent for each type.
            assertEquals(1, Backend.requests(unCollect[i]).size());
        }
    }

    @Test
    public void bidSearchSendsTheWordFromPageOne() {
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Backend.settle();
        // Child 3 is the bid tab.
        a.mLiColType.getChildAt(3).performClick();
        Backend.settle();
        // A later page number must not carry into a search: the search goes out with query 检测 and
        // pageNum 1.
        a.mBidFragment.mPageNum = 2; // a later page was loaded
        a.mBidFragment.mEtColSearch.setText("检测");
        a.mBidFragment.mEtColSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        java.util.List<StandInServer.Recorded> sent = Backend.requests("/api/bidding/bidding/collection/list");
        assertEquals("检测", sent.get(sent.size() - 1).fields.get("query"));
        assertEquals("1", sent.get(sent.size() - 1).fields.get("pageNum"));
    }

    @Test
    public void labSearchSendsTheTypedWord() {
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Backend.settle();
        // Child 6 is the lab tab, whose search sends the word as keywords.
        a.mLiColType.getChildAt(6).performClick();
        Backend.settle();
        a.mLabFragment.mEtColSearch.setText("检测");
        a.mLabFragment.mEtColSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        java.util.List<StandInServer.Recorded> sent = Backend.requests("/api/laboratory/collection/my/collection");
        assertEquals("检测", sent.get(sent.size() - 1).fields.get("keywords"));
    }

    @Test
    public void labDistrictTappedAgainStaysChosen() throws Exception {
        // Loads the region data the address picker lists.
        BidLabTestSupport.regions();
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Backend.settle();
        a.mLiColType.getChildAt(6).performClick();
        Backend.settle();
        a.mLabFragment.mLiArea.performClick();
        Backend.settle();
        View picker = a.mLabFragment.mAddressDialog.getContentView();
        // Province, city and district are tapped in turn, then the district once more, which must
        // leave it chosen.
        for (String place : new String[]{"广东省", "广州市", "白云区", "白云区"}) {
            BidLabTestSupport.row(picker, place).performClick();
            Backend.settle();
        }
        picker.findViewById(R.id.tv_address_sure).performClick();
        Backend.settle();
        java.util.List<StandInServer.Recorded> sent = Backend.requests("/api/laboratory/collection/my/collection");
        // The last lab request sends the district's value as region.
        assertEquals(BidLabTestSupport.regionValue("白云区"), sent.get(sent.size() - 1).fields.get("region"));
    }

    @Test
    public void bidUnCollectDuringASearchReloadsTheSearch() {
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Backend.settle();
        a.mLiColType.getChildAt(3).performClick();
        Backend.settle();
        a.mBidFragment.mEtColSearch.setText("检测");
        a.mBidFragment.mEtColSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        // Removing a row while a search is on must reload with the query 检测 kept.
        a.mBidFragment.mRvColBid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_notice_delete).performClick();
        Backend.settle();
        java.util.List<StandInServer.Recorded> sent = Backend.requests("/api/bidding/bidding/collection/list");
        assertEquals("检测", sent.get(sent.size() - 1).fields.get("query"));
    }
}
