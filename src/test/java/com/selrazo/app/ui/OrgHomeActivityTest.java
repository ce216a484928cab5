/*
 * Robolectric tests that open OrgHomeActivity in three ways: a view link with mec_id in its query,
 * a plain intent with a mec_id extra, and a second intent sent to a running activity. setUp resets
 * shared static state before each test: the GlobalVar login fields, Utils.mLoadingDialog and the
 * requests StandInServer has recorded. Because of that reset, requests read back by index (get(0)
 * or the last one) come only from the current test. Each test calls Backend.settle before it reads
 * views or recorded requests.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.StandInServer;

/**
 * By the jcb://orghome link: the institution home of the other layout (OrgHomeActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OrgHomeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        // Utils.mLoadingDialog is static, so clearing it stops a dialog made for an earlier test's
        // activity from carrying over into this one.
        Utils.mLoadingDialog = null;
        // With the recorded requests cleared, get(0) below is this test's first shop detail
        // request.
        StandInServer.clear();
    }

    @Test
    public void linkOpensTheInstitutionHome() {
        // mec_id is only in the URI query, with no extra. The orgId of "201" sent to the server
        // therefore shows the activity reads the id from the link. setClass lets Robolectric build
        // OrgHomeActivity from this intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://orghome/OrgHomeActivity?mec_id=201"))
                .setClass(RuntimeEnvironment.getApplication(), OrgHomeActivity.class);
        OrgHomeActivity a = Robolectric.buildActivity(OrgHomeActivity.class, link).setup().get();
        Backend.settle(400);
        assertEquals("201", Backend.requests("www.labhub.example/api/user/pub/org/shop/detail").get(0).fields.get("orgId"));
        // The name, view count and both lists are filled from the shop detail answer.
        assertEquals("华测检测认证集团", a.tvShopHomeName.getText().toString());
        assertEquals("浏览量 4千", a.tvViewCount.getText().toString());
        assertTrue(texts(a.rvMainShop).contains("食品重金属检测"));
        assertTrue(texts(a.rvLiveOrNotice).contains("食品安全检测标准解读"));
    }

    @Test
    public void aCategoryPickedInThePickerFiltersTheGoodsFromPageOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrgHomeActivity.class).putExtra("mec_id", "201");
        OrgHomeActivity a = Robolectric.buildActivity(OrgHomeActivity.class, intent).setup().get();
        Backend.settle(400);
        a.tvSecondIns.performClick();
        Backend.settle();
        // Setting mPageNum to 2 stands for an earlier scroll. The pageNum of "1" asserted below
        // then shows that picking a category resets paging.
        a.mPageNum = 2; // as after the goods list was scrolled on to page 2
        a.findViewById(R.id.llShopScreen).performClick();
        ((ViewGroup) a.mSerTypePw.getContentView().findViewById(R.id.linear_comp)).getChildAt(1).performClick();
        // The second row of the popup's linear_comp opens ShopCTypeActivity, the category picker.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopCTypeActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's result carries an id and a display name. The id, 411, goes out as
        // customCategory; the name ends up in tvShopType.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("category", "411").putExtra("category_type", "气相色谱"));
        Backend.settle();
        List<StandInServer.Recorded> goods = Backend.requests("www.labhub.example/api/elastic/pub/commodity/list");
        // The last goods request is read because the goods list was also requested during setup
        // and after the tvSecondIns click.
        assertEquals("411", goods.get(goods.size() - 1).fields.get("customCategory"));
        assertEquals("2", goods.get(goods.size() - 1).fields.get("customCategoryStatus"));
        assertEquals("1", goods.get(goods.size() - 1).fields.get("pageNum"));
        // Two items is the size of the served answer for this filter.
        assertEquals(2, a.rvShopCenter.getAdapter().getItemCount());
        assertEquals("气相色谱", a.tvShopType.getText().toString());
    }

    @Test
    public void aRecommendedOrgTappedOnTopOpensThatOrg() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), OrgHomeActivity.class).putExtra("mec_id", "201");
        ActivityController<OrgHomeActivity> c = Robolectric.buildActivity(OrgHomeActivity.class, first).setup();
        Backend.settle(400);
        // An intent for org 305 reaches the activity already showing org 201. The activity is
        // expected to start a new screen for 305 and finish itself.
        c.newIntent(new Intent(RuntimeEnvironment.getApplication(), OrgHomeActivity.class).putExtra("mec_id", "305"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(c.get().isFinishing());
        assertEquals("305", next.getStringExtra("mec_id"));
    }
}
