/*
 * Exercises the merchant shop home for a logged-in user with an empty org id. It covers loading
 * the detail with recommended goods and merchants, switching to the all-goods tab, opening a live
 * from the live strip, and filtering goods by category. Filtering is done through the screen
 * pop-up or through the category picker, and a category chosen in one shop must not carry over to
 * the next. setUp sets the login globals, clears the static loading dialog and recorded requests,
 * and remembers StandInServer.dataDir, which tearDown restores. open(mecId) builds the page for
 * one merchant id and waits with Backend.settle(400).
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import server.StandInServer;

/**
 * For a merchant (not an institution): the plain shop home with its goods and the all-goods tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * The data folder from before the test, restored in tearDown after tests that point the server
     * at the temporary folder.
     */
    public File savedDataDir;

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        // Utils.mLoadingDialog is static and outlives activities; clearing it keeps a dialog from
        // an earlier test out of this one.
        Utils.mLoadingDialog = null;
        StandInServer.clear();
        savedDataDir = StandInServer.dataDir;
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = savedDataDir;
    }

    /**
     * Returns the controller rather than the activity so a caller can pause, stop and destroy the
     * page.
     */
    public static ActivityController<ShopHomeActivity> open(String mecId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class).putExtra("mec_id", mecId);
        ActivityController<ShopHomeActivity> c = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup();
        Backend.settle(400);
        return c;
    }

    @Test
    public void visitMerchantShopHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class).putExtra("mec_id", "203");
        ShopHomeActivity a = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        Backend.settle(400);
        // The detail request carries the merchant id as orgId.
        assertEquals("203", Backend.requests("www.shopnet.example/api/user/pub/org/shop/detail").get(0).fields.get("orgId"));
        assertEquals("深圳精测仪器有限公司", a.tvShopHomeName.getText().toString());
        assertTrue(texts(a.rvRecGoods).contains("便携式水质多参数检测仪"));
        assertTrue(texts(a.rvRecMan).contains("上海精测仪器有限公司"));

        // Switching to the all-goods tab shows its own container and loads the shop's goods into
        // rvShopCenter.
        a.tvShopCenter.performClick();
        Backend.settle();
        assertEquals(View.VISIBLE, a.llShopCenter.getVisibility());
        assertTrue(texts(a.rvShopCenter).contains("电子分析天平 0.1mg"));
    }

    @Test
    public void tappedLiveOpensItsOwnRoom() throws Exception {
        // One live entry for org 203 with status 1; String.format fills in the notice id and the
        // theme.
        String live = "{\"orgId\":\"203\",\"liveNoticeId\":\"%s\",\"status\":1,\"theme\":\"%s\"}";
        Backend.write(data.getRoot(), "www.shopnet.example/api/live/pub/home/view.json", "{\"code\":200,\"data\":["
                + String.format(live, "8101", "水质检测仪器讲解") + "," + String.format(live, "8102", "天平校准演示") + "]}");
        // The folder is switched after writing, so the page's live strip reads exactly these two
        // entries.
        StandInServer.dataDir = data.getRoot();
        ShopHomeActivity a = open("203").get();
        // Position 0 is notice 8101, so the started intent must carry that entry's bean, with its
        // theme, and not the second entry's.
        a.rvLiveOrNotice.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("水质检测仪器讲解", ((LiveItemBean) started.getSerializableExtra("live_bean")).theme);
    }

    @Test
    public void nextShopOpensWithoutThePreviousCategory() {
        ActivityController<ShopHomeActivity> first = open("203");
        ShopHomeActivity a = first.get();
        a.findViewById(R.id.llShopScreen).performClick();
        Backend.settle();
        View pop = a.mTypePw.getContentView();
        ((RecyclerView) pop.findViewById(R.id.rvShopType)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ((ViewGroup) pop.findViewById(R.id.llOrgTypeRight)).getChildAt(1).performClick();
        pop.findViewById(R.id.tvTypeSure).performClick();
        Backend.settle();
        // The left pick at position 1 plus the right pick at child 1, then confirm, label the
        // filter with that subcategory.
        assertEquals("多参数检测仪", a.tvShopType.getText().toString());
        // The first page is fully destroyed before shop 204 opens, so any carried-over category
        // could only come from state that outlives it.
        first.pause().stop().destroy();

        ShopHomeActivity b = open("204").get();
        b.findViewById(R.id.llShopScreen).performClick();
        Backend.settle();
        b.mTypePw.getContentView().findViewById(R.id.tvTypeSure).performClick();
        Backend.settle();
        // Confirming with nothing picked on the new shop shows the default label con_bg_type6
        // rather than the category chosen in shop 203.
        assertEquals(b.getString(R.string.con_bg_type6), b.tvShopType.getText().toString());
    }

    @Test
    public void aCategoryPickedInThePickerFiltersTheGoodsUntilAllIsChosen() {
        ShopHomeActivity a = open("203").get();
        a.tvShopCenter.performClick();
        Backend.settle();
        // typeView(2) opens the category pop-up; its second option starts ShopCTypeActivity for a
        // result.
        a.typeView(2);
        ((ViewGroup) a.mSerTypePw.getContentView().findViewById(R.id.linear_comp)).getChildAt(1).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopCTypeActivity.class.getName(), picker.getComponent().getClassName());
        // Returns category 411 as if it were picked; the goods reload with customCategory 411 and
        // customCategoryStatus 2.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("category", "411").putExtra("category_type", "气相色谱"));
        Backend.settle();
        // Only the last recorded goods request is checked, since earlier ones come from loading
        // and from the tab switch.
        java.util.List<StandInServer.Recorded> goods = Backend.requests("www.shopnet.example/api/elastic/pub/commodity/list");
        assertEquals("411", goods.get(goods.size() - 1).fields.get("customCategory"));
        assertEquals("2", goods.get(goods.size() - 1).fields.get("customCategoryStatus"));

        a.typeView(2);
        ((ViewGroup) a.mSerTypePw.getContentView().findViewById(R.id.linear_comp)).getChildAt(0).performClick();
        Backend.settle();
        goods = Backend.requests("www.shopnet.example/api/elastic/pub/commodity/list");
        assertEquals("", goods.get(goods.size() - 1).fields.get("customCategory"));
    }
}
