/*
 * Drives the followed-organisations screen under Robolectric: the list loads three entries, the
 * submit button switches it to manage mode, and the unfollow button sends nothing until rows are
 * chosen, then sends the chosen ids in one batch request. Each step that triggers a request is
 * followed by Backend.settle() before its toast or recorded fields are checked.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The followed organisations, manage mode, unfollowing the chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowOrgActivityTest {

    @Before
    public void login() {
        // Login state and the loading dialog live in static fields, so they are set before the
        // activity is built. clear() empties the request record, so requests() lists only this
        // test's calls.
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        Utils.mLoadingDialog = null;
        server.StandInServer.clear();
    }

    @Test
    public void unfollowChosenOrganisations() {
        FollowOrgActivity activity = Robolectric.buildActivity(FollowOrgActivity.class).setup().get();
        Backend.settle();
        RecyclerView list = activity.findViewById(R.id.rvFollow);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("华测检测认证中心|检测机构"));
        assertTrue(texts(list).contains("精测仪器旗舰店|仪器商家"));

        // The submit button leaves list mode: the title changes to the manage title and the bottom
        // bar with the unfollow button becomes visible.
        activity.findViewById(R.id.tv_submit).performClick();
        Backend.settle();
        assertEquals("关注管理", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlBottom).getVisibility());

        // nothing chosen yet: a tip, nothing sent
        activity.findViewById(R.id.tvCancelFollow).performClick();
        Backend.settle();
        assertEquals("请选择要取消关注的机构", toast());
        assertTrue(Backend.requests("/api/live/follow/update/batch").isEmpty());

        // Rows 0 and 2 are tapped, so the count reads two and the batch request carries those two
        // rows' ids, 201 and 205, joined by a comma.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("已选2个机构", ((TextView) activity.findViewById(R.id.tvOrgCount)).getText().toString());
        activity.findViewById(R.id.tvCancelFollow).performClick();
        Backend.settle();
        assertEquals("201,205", Backend.requests("api.orgservice.example/api/live/follow/update/batch").get(0).fields.get("orgIds"));
        assertEquals("取消关注成功", toast());
        // After a successful unfollow the chosen count drops back to zero.
        assertEquals("已选0个机构", ((TextView) activity.findViewById(R.id.tvOrgCount)).getText().toString());
    }
}
