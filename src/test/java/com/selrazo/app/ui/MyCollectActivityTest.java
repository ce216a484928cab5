package com.selrazo.app.ui;

import static com.selrazo.app.ui.BangCoinActivityTest.list;
import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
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
 * J21: my collections: each type tab lists its collection; remove one; search; open one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    public static TextView row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void collections() {
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Backend.settle();
        assertEquals(7, a.mLiColType.getChildCount());
        RecyclerView services = list(a, R.id.rv_collection_list);
        assertEquals(2, services.getAdapter().getItemCount());
        assertEquals("食品中农药残留检测（GB 2763）", row(services, 0, R.id.tv_my_col_name).getText().toString());

        // 取消收藏第二条
        row(services, 1, R.id.tv_delete).performClick();
        Backend.settle();
        assertEquals("5102", Backend.requests("/api/goods/product/collection").get(0).fields.get("productId"));
        assertEquals("取消收藏成功", toast());

        // 搜索
        EditText search = a.findViewById(R.id.et_col_search);
        search.setText("农药");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        assertEquals("农药", Backend.requests("/api/goods/product/collection/list").get(2).fields.get("productName"));

        list(a, R.id.rv_collection_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SerDetailActivity.class.getName(), next().getComponent().getClassName());

        // 其余类型：机构、耗材、招标、标准、职位、实验室
        int[] lists = {R.id.rv_col_org_list, R.id.rv_col_ins_list, R.id.rv_col_bid_list, R.id.rv_col_stand_list, R.id.rv_col_position_list, R.id.rv_lab_collection_list};
        int[] counts = {2, 2, 2, 2, 1, 1};
        for (int i = 0; i < lists.length; i++) {
            a.mLiColType.getChildAt(i + 1).performClick();
            Backend.settle();
            assertEquals(View.VISIBLE, a.findViewById(lists[i]).getVisibility());
            assertEquals(counts[i], list(a, lists[i]).getAdapter().getItemCount());
        }
    }
}
