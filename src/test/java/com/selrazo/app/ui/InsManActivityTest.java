/*
 * Covers the combined instrument and manufacturer search screen, its filter sheet, the brand
 * picker it opens for a result, and the region picker used on both tabs. open() starts the screen
 * with a keyword and search type, and lastSent() reads back the fields of the newest request to a
 * path. Each test can therefore assert on query parameters as well as on the texts the lists show.
 * The failure and empty-result tests switch the static StandInServer.dataDir to a temporary folder
 * holding only the answers they need, and restore it in finally.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.ConsumablesActivityTest.next;
import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The instrument / manufacturer search (InsManActivity) with its brand picker (InsBrandActivity)
 * and filter sheet, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class InsManActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = false;
        Utils.mLoadingDialog = null;
        // The server is cleared before each test, because lastSent reads whichever request was
        // recorded last.
        StandInServer.clear();
    }

    /**
     * Builds InsManActivity with the keywords and search_type extras and runs it through setup. It
     * settles twice before returning, so callers can check requests and lists at once.
     */
    public static InsManActivity open(String keywords, String searchType) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsManActivity.class)
                .putExtra("keywords", keywords).putExtra("search_type", searchType);
        InsManActivity a = Robolectric.buildActivity(InsManActivity.class, i).setup().get();
        Backend.settle();
        Backend.settle();
        return a;
    }

    /**
     * Returns the fields of the newest request recorded for path. At least one must exist, since
     * for an empty list r.get(-1) throws IndexOutOfBoundsException.
     */
    public static Map<String, String> lastSent(String path) {
        List<StandInServer.Recorded> r = Backend.requests(path);
        return r.get(r.size() - 1).fields;
    }

    @Test
    public void keywordListsInstrumentsAndManufacturers() {
        InsManActivity a = open("色谱", "ins");
        Map<String, String> sent = lastSent("/api.shop.example/api/elastic/pub/commodity/list");
        assertEquals("色谱", sent.get("keywords"));
        // A fresh search starts at page 1.
        assertEquals("1", sent.get("pageNum"));
        assertEquals("1", sent.get("queryType"));
        // texts collects the shown strings into the list passed in, and the assertion message
        // prints them all when one is missing.
        List<String> shown = texts(a.mRvIc, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "岛津气相色谱仪GC-2030", "¥16.80万", "二手液相色谱仪LC-20AT", "安捷伦DB-5色谱柱")));
        assertTrue(a.tvActivityName.getText().toString().contains("仪器耗材节"));

        // An instrument opens its detail.
        while (next() != null) ;
        // Earlier intents were drained first, so next() returns the one this row click started,
        // and row 0 carries ins_id 5001.
        a.mRvIc.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next();
        assertEquals(NewInsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("ins_id"));

        // The manufacturer tab lists manufacturers (orgType 2) for the same word; one opens its shop.
        a.mTvMan.performClick();
        Backend.settle();
        // The manufacturer tab sends its own org list request but reuses the keyword given for
        // instruments.
        sent = lastSent("/api.shop.example/api/elastic/pub/org/list");
        assertEquals("2", sent.get("orgType"));
        assertEquals("色谱", sent.get("keywords"));
        assertEquals(View.VISIBLE, a.nsvOrg.getVisibility());
        assertTrue(texts(a.mRvMan, new ArrayList<>()).contains("上海精测仪器有限公司"));
        a.mRvMan.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent shop = next();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3001", shop.getStringExtra("mec_id"));
    }

    @Test
    public void brandAndPriceFilter() {
        InsManActivity a = open("", "ins");
        a.mTvScreen.performClick();
        Dialog sheet = a.mInsScreenDialog;
        a.tv_brand_all.performClick();
        // The brand picker is started for a result, so it is read from the for-result queue rather
        // than with next().
        ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(InsBrandActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // The brand picker sorts by pinyin initial, names not starting with a letter last.
        InsBrandActivity b = Robolectric.buildActivity(InsBrandActivity.class, forResult.intent).setup().get();
        Backend.settle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < b.adapter.getItemCount(); i++) {
            // Each entry becomes its index letter followed by its name, so the whole sort order
            // reads as one string.
            names.add(b.adapter.mData.get(i).getLetters() + b.adapter.mData.get(i).getName());
        }
        // Letter groups come A, D, M in order, and the entry beginning with a digit is filed under
        // '#' and sorts last.
        assertEquals("[A安捷伦, A艾本德, D岛津, M梅特勒托利多, #3M]", names.toString());
        // Position 2 is the first D entry, and submit returns its name in ins_brand_type with
        // RESULT_OK.
        b.mRvBrand.findViewHolderForAdapterPosition(2).itemView.performClick();
        b.findViewById(R.id.tv_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        Intent result = shadowOf(b).getResultIntent();
        assertEquals("岛津", result.getStringExtra("ins_brand_type"));
        // receiveResult hands the picker's result back to the search screen, which then shows the
        // chosen brand on its button.
        shadowOf(a).receiveResult(forResult.intent, Activity.RESULT_OK, result);
        assertEquals("岛津", a.tv_brand_all.getText().toString());

        ((EditText) sheet.findViewById(R.id.et_screen_min_price)).setText("1000");
        sheet.findViewById(R.id.tv_screen_sure).performClick();
        Backend.settle();
        Map<String, String> sent = lastSent("/api.shop.example/api/elastic/pub/commodity/list");
        assertEquals("岛津", sent.get("brand"));
        assertEquals("1000", sent.get("minPrice"));
        // No maximum was typed, yet the request still carries maxPrice, as an empty string.
        assertEquals("", sent.get("maxPrice"));
    }

    @Test
    public void areaFilterPicksProvinceCityDistrictOnBothTabs() throws Exception {
        // Region answers are prepared first; regionValue below looks up the code the manufacturer
        // tab must send.
        BidLabTestSupport.regions();
        InsManActivity a = open("色谱", "ins");
        // Instruments: the district's name is the region.
        a.mTvInsArea.performClick();
        pick(a.mAddressDialog.getContentView(), "江苏省", "南京市", "鼓楼区");
        assertEquals("鼓楼区", lastSent("/api.shop.example/api/elastic/pub/commodity/list").get("region"));
        assertEquals("鼓楼区", a.mTvInsArea.getText().toString().trim());
        // Manufacturers: the district's code is the region.
        a.mTvMan.performClick();
        Backend.settle();
        a.mTvManArea.performClick();
        pick(a.mAddressDialog.getContentView(), "广东省", "深圳市", "南山区");
        // Unlike the instrument tab above, which sent the district's name, choosing a district
        // here sends the code regionValue gives for it.
        assertEquals(BidLabTestSupport.regionValue("南山区"), lastSent("/api.shop.example/api/elastic/pub/org/list").get("region"));
        assertEquals("南山区", a.mTvManArea.getText().toString().trim());
    }

    /**
     * Clicks one row per level, province then city then district, settling before each click so
     * that level's rows are there. It then confirms and settles for the filtered request.
     */
    static void pick(View picker, String... places) {
        for (String place : places) {
            Backend.settle();
            BidLabTestSupport.row(picker, place).performClick();
        }
        picker.findViewById(R.id.tv_address_sure).performClick();
        Backend.settle();
    }

    @Test
    public void brandSearchFiltersTheList() {
        InsBrandActivity b = Robolectric.buildActivity(InsBrandActivity.class).setup().get();
        Backend.settle();
        b.mEtBrandSearch.setText("津");
        // Typing alone hides the index side bar; the search itself runs only on the IME search
        // action.
        assertEquals(View.GONE, b.sideBar.getVisibility());
        b.mEtBrandSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        // Only one brand name contains the typed character, so the filtered list holds a single
        // entry.
        assertEquals(1, b.adapter.getItemCount());
        assertEquals("岛津", b.adapter.mData.get(0).getName());
    }

    @Test
    public void failedListSaysSoAndLetsGoOfTheDialog() {
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot(); // every request is answered with 404
            InsManActivity a = open("色谱", "ins");
            // The 404 surfaces as the loading_exception toast, and the loading dialog is either
            // never made or no longer showing.
            assertEquals(a.getString(R.string.loading_exception), Backend.toast());
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void noResultShowsRecommendations() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            // The folder gets only two answers: an empty commodity list with total 0, and a copy
            // of the saved recommendation list.
            Backend.write(data.getRoot(), "api.shop.example/api/elastic/pub/commodity/list.json", "{\"code\":200,\"total\":0,\"data\":[]}");
            File rec = new File(saved, "api.shop.example/api/elastic/pub/bottom/list.json");
            Backend.write(data.getRoot(), "api.shop.example/api/elastic/pub/bottom/list.json", new String(Files.readAllBytes(rec.toPath()), StandardCharsets.UTF_8));
            InsManActivity a = open("不存在的仪器", "ins");
            assertEquals(View.VISIBLE, a.llNoResult.getVisibility());
            assertEquals(View.GONE, a.nsvInsList.getVisibility());
            assertEquals(a.getString(R.string.ser_no_result), a.mTvNoResult.getText().toString());
            // Recommendations are asked with type 2, and the no-result block replaces the
            // instrument list.
            assertEquals("2", lastSent("/api.shop.example/api/elastic/pub/bottom/list").get("type"));
            assertTrue(texts(a.mRvIcRec, new ArrayList<>()).contains("单道可调移液器"));
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
