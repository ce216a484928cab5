/*
 * Exercises the institution shop home, mostly for org 201. It covers the header, recommended goods
 * and orgs, main services, the live strip, the test-service, talent and second-hand tabs, category
 * filtering, collecting, booking counts, deep links, paging with a sales sort, and error handling.
 * setUp sets the login globals with no org id and clears the static loading dialog and recorded
 * requests. It also resets the static mIsAuth to -1 and remembers StandInServer.dataDir for
 * tearDown. Tests that need other answers write files into the temporary folder and point the
 * server at it, often via detailIs. open(mecId) builds the page and waits with
 * Backend.settle(400).
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * An institution's shop home (header, recommended goods, services, positions, live strip, collect).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrgHomeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * The data folder from before the test; tearDown restores it because several tests point the
     * server at the temporary folder.
     */
    public File savedDataDir;

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        Utils.mLoadingDialog = null;
        // mIsAuth is static and would otherwise keep a value set by an earlier page;
        // unsettledAndForbiddenShops expects it to still read -1.
        ShopOrgHomeActivity.mIsAuth = -1;
        StandInServer.clear();
        savedDataDir = StandInServer.dataDir;
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = savedDataDir;
    }

    public static ShopOrgHomeActivity open(String mecId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrgHomeActivity.class).putExtra("mec_id", mecId);
        ShopOrgHomeActivity a = Robolectric.buildActivity(ShopOrgHomeActivity.class, intent).setup().get();
        Backend.settle(400);
        return a;
    }

    /**
     * Casts to TextView, so callers must pass a text view.
     */
    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Serves only this shop detail (other requests of the page answer 404). */
    public void detailIs(String json) throws Exception {
        // An answer file is named after the request path plus .json, under a folder for the host.
        Backend.write(data.getRoot(), "www.testmall.example/api/user/pub/org/shop/detail.json", json);
        // Other answers exist in this folder only if the test writes them as well.
        StandInServer.dataDir = data.getRoot();
    }

    @Test
    public void visitShopHome() {
        ShopOrgHomeActivity a = open("201");
        assertEquals("201", Backend.requests("www.testmall.example/api/user/pub/org/shop/detail").get(0).fields.get("orgId"));
        assertEquals("华测检测认证集团", text(a.tvShopHomeName));
        assertEquals("广东省深圳市", text(a.tvShopAds));
        // The view count is shown abbreviated in thousands.
        assertEquals("浏览量 4千", text(a.tvViewCount));
        // The year label shows for this shop; the shop without a userId in
        // unsettledAndForbiddenShops has no settlement date.
        assertEquals(View.VISIBLE, a.tvYear.getVisibility());
        assertTrue(texts(a.rvRecGoods).contains("食品微生物检测"));
        assertTrue(texts(a.rvMainShop).contains("食品重金属检测"));
        assertTrue(texts(a.rvRecMan).contains("广州谱尼检测中心"));
        assertEquals(View.VISIBLE, a.rlNotice.getVisibility());
        assertTrue(texts(a.rvLiveOrNotice).contains("食品安全检测标准解读"));
        // Booking the first notice sends its id 7101 and toasts the live_play_appoint string.
        a.rvLiveOrNotice.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAppointLive).performClick();
        Backend.settle();
        assertEquals("7101", Backend.requests("www.app-service.example/api/live/appointment/update").get(0).fields.get("liveNoticeId"));
        assertEquals(a.getString(R.string.live_play_appoint), toast());

        // The test-service tab loads services for org 201 from a different host than the detail.
        a.tvTestSer.performClick();
        Backend.settle();
        assertEquals(View.VISIBLE, a.llSerInfo.getVisibility());
        assertTrue(texts(a.rvSerInfo).contains("土壤重金属检测"));
        assertEquals("201", Backend.requests("www.app-backend.example/api/elastic/pub/service/list").get(0).fields.get("orgId"));

        a.tvTalentRec.performClick();
        Backend.settle();
        assertEquals(View.VISIBLE, a.llPosition.getVisibility());
        assertTrue(texts(a.rvPosition).contains("化学检测工程师"));

        a.tvSecondIns.performClick();
        Backend.settle();
        assertTrue(texts(a.rvShopCenter).contains("岛津气相色谱仪GC-2030"));

        // categories: 色谱仪器 > 气相色谱, then confirm: the goods reload with that category
        a.findViewById(R.id.llShopScreen).performClick();
        Backend.settle();
        View pop = a.mTypePw.getContentView();
        RecyclerView left = pop.findViewById(R.id.rvShopType);
        assertTrue(texts(left).contains("色谱仪器"));
        // Position 1 on the left and child 1 on the right select the pair named above; confirming
        // sends category 411 with status 2 and sets the label.
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewGroup right = pop.findViewById(R.id.llOrgTypeRight);
        assertTrue(texts(right).contains("气相色谱"));
        right.getChildAt(1).performClick();
        pop.findViewById(R.id.tvTypeSure).performClick();
        Backend.settle();
        java.util.List<StandInServer.Recorded> goods = Backend.requests("www.shop-service.example/api/elastic/pub/commodity/list");
        assertEquals("411", goods.get(goods.size() - 1).fields.get("customCategory"));
        assertEquals("2", goods.get(goods.size() - 1).fields.get("customCategoryStatus"));
        assertEquals("气相色谱", text(a.tvShopType));

        // Collecting sends orgId 201 and toasts success.
        a.tvShopCol.performClick();
        Backend.settle();
        assertEquals("201", Backend.requests("www.shop-service.example/api/user/org/collection").get(0).fields.get("orgId"));
        assertEquals("收藏成功", toast());
    }

    @Test
    public void aCategoryPickedInThePickerFiltersTheGoodsUntilAllIsChosen() {
        ShopOrgHomeActivity a = open("201");
        a.tvSecondIns.performClick();
        Backend.settle();
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // typeView(2) opens the category pop-up; its second option starts ShopCTypeActivity for a
        // result.
        a.typeView(2);
        ((ViewGroup) a.mSerTypePw.getContentView().findViewById(R.id.linear_comp)).getChildAt(1).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopCTypeActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("category", "411").putExtra("category_type", "气相色谱"));
        Backend.settle();
        java.util.List<StandInServer.Recorded> goods = Backend.requests("www.shop-service.example/api/elastic/pub/commodity/list");
        assertEquals("411", goods.get(goods.size() - 1).fields.get("customCategory"));
        assertEquals("2", goods.get(goods.size() - 1).fields.get("customCategoryStatus"));
        assertEquals("气相色谱", text(a.tvShopType));

        a.typeView(2);
        ((ViewGroup) a.mSerTypePw.getContentView().findViewById(R.id.linear_comp)).getChildAt(0).performClick();
        Backend.settle();
        goods = Backend.requests("www.shop-service.example/api/elastic/pub/commodity/list");
        assertEquals("", goods.get(goods.size() - 1).fields.get("customCategory"));
        assertEquals("", goods.get(goods.size() - 1).fields.get("customCategoryStatus"));
    }

    @Test
    public void bookingCountShowsOnTheBookedNotice() throws Exception {
        // A notice for org 202 with status 0; the id, theme and appointmentNum are filled in by
        // String.format.
        String notice = "{\"orgId\":\"202\",\"liveNoticeId\":\"%s\",\"orgName\":\"谱尼测试\",\"status\":0,\"theme\":\"%s\",\"appointmentNum\":%d}";
        Backend.write(data.getRoot(), "www.app-service.example/api/live/pub/home/view.json", "{\"code\":200,\"data\":["
                + String.format(notice, "7101", "食品安全检测标准解读", 23) + "," + String.format(notice, "7102", "水质检测要点", 5) + "]}");
        // The booking answer reports appointmentCount 24, one more than the 23 listed for notice
        // 7101.
        Backend.write(data.getRoot(), "www.app-service.example/api/live/appointment/update.json", "{\"code\":200,\"data\":{\"appointment\":1,\"appointmentCount\":24}}");
        // Reuses the usual detail answer, read from the saved data folder, so the header still
        // loads.
        detailIs(new String(java.nio.file.Files.readAllBytes(new File(savedDataDir, "www.testmall.example/api/user/pub/org/shop/detail.json").toPath()), "UTF-8"));
        ShopOrgHomeActivity a = open("201");
        a.rvLiveOrNotice.scrollBy(a.rvLiveOrNotice.getWidth() / 2, 0); // both notices on screen
        a.rvLiveOrNotice.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAppointLive).performClick();
        Backend.settle();
        // Only the booked notice takes its count from the booking answer; the other keeps its
        // listed 5.
        assertEquals("预约人数 24人", text(a.rvLiveOrNotice.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAppointCount)));
        assertEquals("预约人数 5人", text(a.rvLiveOrNotice.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvAppointCount)));
    }

    @Test
    public void collectNeedsLoginAndOwnShopHasNoChat() {
        GlobalVar.isLogin = false;
        ShopOrgHomeActivity a = open("201");
        a.tvShopCol.performClick();
        Backend.settle();
        assertTrue(Backend.requests("/api/user/org/collection").isEmpty());
        // While logged out, collecting sends no request and starts login with login_from set to
        // orgCol.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("orgCol", login.getStringExtra("login_from"));

        GlobalVar.isLogin = true;
        // With org_id equal to the shop's own id 201, the customer entry toasts that service is
        // offline and the message entry that there is no service info.
        GlobalVar.org_id = "201";
        a.tvCustomer.performClick();
        Backend.settle();
        assertEquals("客服暂时不在线", toast());
        a.findViewById(R.id.tvMegInq).performClick();
        assertEquals("暂无客服信息", toast());
    }

    @Test
    public void deepLinkNamesTheShopAndAcknowledgesThePush() {
        // The shop id and push message id come from the query of the jcb URI; setClass routes the
        // view intent straight to this activity.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("jcb://shoporghome/ShopOrgHomeActivity?mec_id=201&msgId=m88"))
                .setClass(RuntimeEnvironment.getApplication(), ShopOrgHomeActivity.class);
        ShopOrgHomeActivity a = Robolectric.buildActivity(ShopOrgHomeActivity.class, link).setup().get();
        Backend.settle(400);
        assertEquals("201", Backend.requests("www.testmall.example/api/user/pub/org/shop/detail").get(0).fields.get("orgId"));
        // The page also acknowledges the push, sending msgId m88.
        assertEquals("m88", Backend.requests("/api/user/pub/manager/push/callback").get(0).fields.get("msgId"));
        assertEquals("华测检测认证集团", text(a.tvShopHomeName));
    }

    @Test
    public void unsettledAndForbiddenShops() throws Exception {
        // no userId: no settlement date, the plain (unauthenticated) page, and no file to open
        detailIs("{\"code\":200,\"data\":{\"orgName\":\"小李检测工作室\",\"regionName\":\"\",\"logo\":\"\",\"browseCount\":12}}");
        ShopOrgHomeActivity a = open("209");
        assertEquals("小李检测工作室", text(a.tvShopHomeName));
        assertEquals("浏览量 0", text(a.tvViewCount));
        // mIsAuth keeps the -1 from setUp, and the second-hand tab stays hidden.
        assertEquals(-1, ShopOrgHomeActivity.mIsAuth);
        assertEquals(View.GONE, a.tvSecondIns.getVisibility());
        assertEquals(View.VISIBLE, a.imgClaim.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llNoShop).getVisibility());
        a.rlFile.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        // A forbidden flag in the detail shows the no-shop panel.
        detailIs("{\"code\":200,\"data\":{\"forbidden\":true,\"orgName\":\"已关闭的店铺\",\"regionName\":\"\",\"logo\":\"\"}}");
        ShopOrgHomeActivity closed = open("210");
        assertEquals(View.VISIBLE, closed.findViewById(R.id.llNoShop).getVisibility());
    }

    @Test
    public void aRecommendedOrgTappedOnTopOpensThatOrg() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), ShopOrgHomeActivity.class).putExtra("mec_id", "201");
        ActivityController<ShopOrgHomeActivity> c = Robolectric.buildActivity(ShopOrgHomeActivity.class, first).setup();
        Backend.settle(400);
        // A new intent for org 305 finishes the open page and starts a new one; the start is read
        // from the application's shadow.
        c.newIntent(new Intent(RuntimeEnvironment.getApplication(), ShopOrgHomeActivity.class).putExtra("mec_id", "305"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(c.get().isFinishing());
        assertEquals("305", next.getStringExtra("mec_id"));
    }

    @Test
    public void aSalesSortAfterScrollingDownShowsItsFirstPageOnly() throws Exception {
        detailIs(new String(java.nio.file.Files.readAllBytes(new File(savedDataDir, "www.testmall.example/api/user/pub/org/shop/detail.json").toPath()), "UTF-8"));
        // Twenty services with ids 3400 to 3419 against a total of 30, so the list expects another
        // page.
        StringBuilder services = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            services.append(i == 0 ? "" : ",").append("{\"id\":\"").append(3400 + i).append("\",\"orgId\":\"201\",\"productName\":\"检测")
                    .append(i).append("\",\"orgName\":\"华测\",\"productPic\":\"\",\"collectCount\":\"1\",\"itemPrice\":1.0}");
        }
        Backend.write(data.getRoot(), "www.app-backend.example/api/elastic/pub/service/list.json", "{\"code\":200,\"total\":30,\"data\":[" + services + "]}");
        ShopOrgHomeActivity a = open("201");
        a.tvTestSer.performClick();
        Backend.settle();
        // Child height minus viewport height is the largest scroll offset, so this reaches the
        // bottom and loads page 2.
        a.nswShopHome.scrollTo(0, a.nswShopHome.getChildAt(0).getMeasuredHeight() - a.nswShopHome.getMeasuredHeight());
        Backend.settle();
        // The same answer serves every page, so page 2 adds another 20 rows for 40.
        assertEquals(40, a.rvSerInfo.getAdapter().getItemCount()); // page 2 appended at the bottom
        // Sorting by sales requests pageNum 1 and replaces the rows, leaving 20.
        a.tvSerSales.performClick();
        Backend.settle();
        java.util.List<StandInServer.Recorded> list = Backend.requests("www.app-backend.example/api/elastic/pub/service/list");
        assertEquals("1", list.get(list.size() - 1).fields.get("pageNum"));
        assertEquals(20, a.rvSerInfo.getAdapter().getItemCount());
    }

    @Test
    public void aTappedLiveOpensItsOwnRoom() throws Exception {
        // Two live entries for org 202 with status 1; the notice id and theme are filled in per
        // entry.
        String live = "{\"orgId\":\"202\",\"liveNoticeId\":\"%s\",\"orgName\":\"谱尼测试\",\"status\":1,\"theme\":\"%s\",\"onlineMemberNum\":3}";
        Backend.write(data.getRoot(), "www.app-service.example/api/live/pub/home/view.json", "{\"code\":200,\"data\":["
                + String.format(live, "7201", "水质检测直播") + "," + String.format(live, "7202", "土壤检测直播") + "]}");
        detailIs(new String(java.nio.file.Files.readAllBytes(new File(savedDataDir, "www.testmall.example/api/user/pub/org/shop/detail.json").toPath()), "UTF-8"));
        ShopOrgHomeActivity a = open("201");
        while (shadowOf(a).getNextStartedActivity() != null) ;
        a.rvLiveOrNotice.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), room.getComponent().getClassName());
        // Position 0 is notice 7201, the first entry written.
        assertEquals(7201, ((LiveItemBean) room.getSerializableExtra("live_bean")).getLiveNoticeId());
    }

    @Test
    public void aFailedShopDetailReloadClosesTheLoadingDialog() throws Exception {
        // Keeps the File so the test can delete it after the first load.
        File detail = Backend.write(data.getRoot(), "www.testmall.example/api/user/pub/org/shop/detail.json", "{\"code\":200,\"data\":{\"orgName\":\"华测检测认证集团\"}}");
        // Collecting succeeds, and the page then reloads the detail.
        Backend.write(data.getRoot(), "www.shop-service.example/api/user/org/collection.json", "{\"code\":200,\"data\":true}");
        StandInServer.dataDir = data.getRoot();
        ShopOrgHomeActivity a = open("201");
        assertTrue(detail.delete()); // the detail reload after collecting answers 404
        a.tvShopCol.performClick();
        Backend.settle();
        // Passes when no loading dialog exists or when it has been closed; the load-error toast
        // must appear either way.
        assertFalse(Utils.mLoadingDialog != null && Utils.mLoadingDialog.isShowing());
        assertEquals("加载异常，请稍后重试", toast());
    }
}
