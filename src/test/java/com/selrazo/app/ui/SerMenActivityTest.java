/*
 * Tests the service and institution list, SerMenActivity, opened with a keyword and search_type
 * ser. open() builds the list and settles twice. lastSent(path) returns the form fields of the
 * latest recorded request on a path, so each assertion reads what the most recent action sent. The
 * tests cover the keyword list, a test type chosen in TestingTypeActivity and returned as an
 * activity result, the institution tab and its address dialog, the 筛选 sheet, and an empty result
 * that shows recommended services instead. Tests that change StandInServer.dataDir restore it in
 * finally.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.fragment.NewHomeFragmentTest.next;
import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The service / institution list (SerMenActivity) for a keyword, switching to institutions,
 * filtering by a test type picked in TestingTypeActivity, and the 筛选 sheet's 确定.
 */
@RunWith(RobolectricTestRunner.class)
public class SerMenActivityTest {

    /**
     * A folder for each test's own answer files; JUnit removes it after each test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    public static SerMenActivity open(String keywords) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SerMenActivity.class)
                .putExtra("keywords", keywords).putExtra("search_type", "ser");
        SerMenActivity a = Robolectric.buildActivity(SerMenActivity.class, i).setup().get();
        Backend.settle();
        Backend.settle();
        return a;
    }

    /**
     * Throws when the path has no recorded request, because get(-1) on an empty list is out of
     * range.
     */
    public static Map<String, String> lastSent(String path) {
        List<StandInServer.Recorded> r = Backend.requests(path);
        return r.get(r.size() - 1).fields;
    }

    @Test
    public void keywordListInstitutionsAndTestType() {
        StandInServer.clear();
        SerMenActivity a = open("食品");
        // The first page of the service list: pageNum 1, queryType 1, and keywords as typed.
        Map<String, String> sent = lastSent("/api/elastic/pub/service/list");
        assertEquals("食品", sent.get("keywords"));
        assertEquals("1", sent.get("pageNum"));
        assertEquals("1", sent.get("queryType"));
        // The list passed as the assertion message is printed on failure, showing what was on
        // screen.
        List<String> shown = texts(a.mRvSer, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("食品重金属检测") && shown.contains("食品微生物检测"));

        // A test type picked in the picker filters the list by its id.
        a.mTvTestType.performClick();
        // The picker is started for a result, so its intent comes from the activity's for-result
        // queue, not from the application's started list.
        ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TestingTypeActivity.class.getName(), forResult.intent.getComponent().getClassName());
        TestingTypeActivity t = Robolectric.buildActivity(TestingTypeActivity.class, forResult.intent).setup().get();
        Backend.settle();
        Backend.settle();
        LinearLayout left = t.mLLLeftType;
        assertEquals(3, left.getChildCount());   // 推荐, 食品检测, 环境检测
        // Index 1 is 食品检测; the click goes to its item name view.
        left.getChildAt(1).findViewById(R.id.tv_ser_type_item_name).performClick();
        // tvResult is static on TestingTypeActivity, so it is read from the class.
        assertEquals("食品检测", TestingTypeActivity.tvResult.getText().toString());
        t.findViewById(R.id.tv_type_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        Intent result = shadowOf(t).getResultIntent();
        // The picked type is returned as testing_type_id 1.
        assertEquals("1", result.getStringExtra("testing_type_id"));
        // receiveResult hands the picker's answer to the list screen, matched by the intent it
        // started.
        shadowOf(a).receiveResult(forResult.intent, Activity.RESULT_OK, result);
        Backend.settle();
        sent = lastSent("/api/elastic/pub/service/list");
        assertEquals("1", sent.get("category"));
        // After the type filter, the list is requested again with category 1 and empty keywords.
        assertEquals("", sent.get("keywords"));
        assertEquals("食品检测", a.tvSerType.getText().toString());

        // The institution tab lists organisations.
        a.mTvInstrument.performClick();
        Backend.settle();
        Backend.settle();
        // Institutions come from a separate endpoint, with orgType 1.
        assertEquals("1", lastSent("/api/elastic/pub/org/list").get("orgType"));
        assertEquals(View.VISIBLE, a.mRvMec.getVisibility());
        assertTrue(texts(a.mRvMec, new ArrayList<>()).contains("华测检测认证集团"));
        while (next() != null) ;
        // The first institution opens its shop home with mec_id 201.
        a.mRvMec.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent org = next();
        assertEquals(ShopOrgHomeActivity.class.getName(), org.getComponent().getClassName());
        assertEquals("201", org.getStringExtra("mec_id"));
    }

    @Test
    public void filterSheetConfirmSendsServiceMode() {
        SerMenActivity a = open("食品");
        a.mTvScreen.performClick();
        TextView sure = a.mScreenDialog.findViewById(R.id.tv_screen_sure);
        assertEquals("确定", sure.getText().toString());
        // Picking rbSerModel2 and then 确定 sends serviceMode 1 and closes the sheet.
        a.mScreenDialog.findViewById(R.id.rbSerModel2).performClick();
        sure.performClick();
        Backend.settle();
        assertEquals("1", lastSent("/api/elastic/pub/service/list").get("serviceMode"));
        assertTrue(!a.mScreenDialog.isShowing());
    }

    @Test
    public void uncheckedOnlineTradeIsNotSent() {
        SerMenActivity a = open("食品");
        a.mTvScreen.performClick();
        View trade = a.mScreenDialog.findViewById(R.id.ckTradeType1);
        // Two clicks check and then uncheck the box, so it ends unchecked.
        trade.performClick();
        trade.performClick();
        a.mScreenDialog.findViewById(R.id.tv_screen_sure).performClick();
        Backend.settle();
        // An unchecked box sends onlineTrade as an empty string.
        assertEquals("", lastSent("/api/elastic/pub/service/list").get("onlineTrade"));
    }

    @Test
    public void institutionAddressReopensOnTheChosenCity() throws Exception {
        BidLabTestSupport.regions();
        SerMenActivity a = open("食品");
        a.mTvInstrument.performClick();
        Backend.settle();
        // Zeroed before each address click, so the click is not measured against the time of an
        // earlier one.
        Utils.lastClickTime = 0;
        a.mTvMecAddress.performClick();
        InsManActivityTest.pick(a.mAddressDialog.getContentView(), "江苏省", "南京市");
        // regionValue gives the value the request is expected to carry for a region name.
        assertEquals(BidLabTestSupport.regionValue("南京市"), lastSent("/api/elastic/pub/org/list").get("region"));
        // Reopened, the dialog goes on from the chosen city's districts.
        Utils.lastClickTime = 0;
        a.mTvMecAddress.performClick();
        InsManActivityTest.pick(a.mAddressDialog.getContentView(), "鼓楼区");
        // region now holds the district's value, not the city's.
        assertEquals(BidLabTestSupport.regionValue("鼓楼区"), lastSent("/api/elastic/pub/org/list").get("region"));
    }

    @Test
    public void recommendEntryIsNoType() {
        // Built without an intent, unlike the picker started from the list.
        TestingTypeActivity t = Robolectric.buildActivity(TestingTypeActivity.class).setup().get();
        Backend.settle();
        Backend.settle();
        t.mLLLeftType.getChildAt(0).findViewById(R.id.tv_ser_type_item_name).performClick();
        assertEquals("推荐", TestingTypeActivity.tvResult.getText().toString());
        t.findViewById(R.id.tv_type_sure).performClick();
        // 推荐 counts as no type: 确定 shows 请选择类型 and the picker stays open.
        assertEquals("请选择类型", toast());
        assertTrue(!t.isFinishing());
    }

    @Test
    public void noResultShowsRecommendations() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            // The folder replaces the data directory only inside try; finally puts the usual one
            // back.
            StandInServer.dataDir = data.getRoot();
            // An empty service list, with total 0 and no items.
            Backend.write(data.getRoot(), "www.service-platform.example/api/elastic/pub/service/list.json", "{\"code\":200,\"total\":0,\"data\":[]}");
            // The hot-product answer is copied from the usual data; write() creates the file with
            // empty content and returns it, and the copy then overwrites it.
            Files.copy(new File(saved, "www.service-platform.example/api/elastic/pub/product/hot.json").toPath(),
                    Backend.write(data.getRoot(), "www.service-platform.example/api/elastic/pub/product/hot.json", "").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            SerMenActivity a = open("不存在的服务");
            // With no services, the no-result block shows in place of the list, and four
            // recommendations are requested.
            assertEquals(View.VISIBLE, a.nsNoSer.getVisibility());
            assertEquals(View.GONE, a.nsvSerList.getVisibility());
            assertEquals(a.getString(R.string.ser_no_result), a.mTvNoResult.getText().toString());
            assertEquals("4", lastSent("/api/elastic/pub/product/hot").get("pageSize"));
            assertTrue(texts(a.mRvRecSer, new ArrayList<>()).contains("水质全分析检测"));
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
