package com.selrazo.app.ui;

import static com.selrazo.app.ui.BidLabTestSupport.next;
import static com.selrazo.app.ui.BidLabTestSupport.row;
import static com.selrazo.app.ui.BidLabTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The laboratory home (LaboratoryMergerActivity), the laboratory list and its filters, and a
 * laboratory's detail with collecting.
 */
@RunWith(RobolectricTestRunner.class)
public class LaboratoryMergerActivityTest {

    @Before
    public void server() {
        BidLabTestSupport.start(true);
    }

    @Test
    public void browseLaboratories() {
        LaboratoryMergerActivity home = Robolectric.buildActivity(LaboratoryMergerActivity.class).setup().get();
        Backend.settle();
        List<String> shown = texts(home.rvLabHomeList);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("华南食品安全检测实验室", "广东广州", "36人关注", "江南环境监测中心实验室")));
        // Checks the home's info block as a whole, since the 约谈 label is looked up anywhere under
        // llLabInfo.
        assertTrue(texts(home.findViewById(R.id.llLabInfo)).contains("约谈"));

        home.rvLabHomeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = next();
        assertEquals("L101", open.getStringExtra("laboratory_id"));
        LaboratoryDetailActivity d = Robolectric.buildActivity(LaboratoryDetailActivity.class, open).setup().get();
        Backend.settle();
        // android.R.id.content is the activity's content root, so texts here collects every string
        // on the detail screen.
        List<String> detail = texts(d.findViewById(android.R.id.content));
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("实验室详情", "华南食品安全检测实验室", "1200万", "广东省广州市天河区",
                "120项", "95台", "营业执照齐全", "股权合作", "收藏")));
        d.tvLabCollection.performClick();
        Backend.settle();
        // Collecting posts the laboratory id as labId and, after the reply, relabels the same view
        // as already collected.
        assertEquals("L101", Backend.requests("/api/laboratory/collection/collection").get(0).fields.get("labId"));
        assertEquals("已收藏", d.tvLabCollection.getText().toString());
    }

    @Test
    public void listShowsAPriceThatIsNotANumber() {
        LaboratoryMergerActivity home = Robolectric.buildActivity(LaboratoryMergerActivity.class).setup().get();
        Backend.settle();
        // The test name says one of these prices is not a number; the list must still show both
        // amounts as text.
        assertTrue(texts(home.rvLabHomeList).containsAll(Arrays.asList("1200万", "800万")));
    }

    @Test
    public void searchFilterAndLoginGate() {
        LaboratoryMergerActivity home = Robolectric.buildActivity(LaboratoryMergerActivity.class).setup().get();
        Backend.settle();
        // An empty search opens nothing; words open the list searched for them.
        home.etLabSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(next());
        home.etLabSearch.setText("食品");
        home.etLabSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LaboratoryListActivity list = Robolectric.buildActivity(LaboratoryListActivity.class, next()).setup().get();
        Backend.settle();
        // The list's first query carries the search word from the home as keywords.
        assertEquals("食品", Backend.requests("testing-portal.example/api/laboratory/pub/homepage/list").get(0).fields.get("keywords"));
        assertTrue(texts(list.rvLabList).contains("江南环境监测中心实验室"));

        // The screening dialog's picks go into the next query.
        list.tvLabScreen.performClick();
        Backend.settle();
        // Each screening row maps to a code: 500-1000㎡ is sent as area 3 and 100万以下 as price 1.
        // The last request is read because the list has already sent an unfiltered one.
        row(list.mScreenDialog.findViewById(R.id.rvLabArea), "500-1000㎡").performClick();
        row(list.mScreenDialog.findViewById(R.id.rvLabPrice), "100万以下").performClick();
        list.mScreenDialog.findViewById(R.id.tvScreenSure).performClick();
        Backend.settle();
        List<server.StandInServer.Recorded> r = Backend.requests("testing-portal.example/api/laboratory/pub/homepage/list");
        assertEquals("3", r.get(r.size() - 1).fields.get("area"));
        assertEquals("1", r.get(r.size() - 1).fields.get("price"));

        // A deep link opens the detail by its id; collecting needs login.
        BidLabTestSupport.start(false);
        // The deep link's id query parameter becomes the detail's id, sent as id to pub/detail.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://laboratory/detail?id=L102"));
        LaboratoryDetailActivity d = Robolectric.buildActivity(LaboratoryDetailActivity.class, link).setup().get();
        Backend.settle();
        assertEquals("L102", Backend.requests("/api/laboratory/pub/detail").get(0).fields.get("id"));
        // Logged out, collecting starts LoginActivity tagged with labDetail and sends no
        // collection request.
        d.tvLabCollection.performClick();
        Backend.settle();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("labDetail", login.getStringExtra("login_from"));
        assertTrue(Backend.requests("/api/laboratory/collection/collection").isEmpty());
    }

    @Test
    public void aDetailWithoutAnIdStillOpens() {
        // An empty intent still builds the detail. Both the detail and the collection requests
        // then carry an empty string as the id.
        LaboratoryDetailActivity d = Robolectric.buildActivity(LaboratoryDetailActivity.class, new Intent()).setup().get();
        Backend.settle();
        assertEquals("", Backend.requests("/api/laboratory/pub/detail").get(0).fields.get("id"));
        d.tvLabCollection.performClick();
        Backend.settle();
        assertEquals("", Backend.requests("/api/laboratory/collection/collection").get(0).fields.get("labId"));
    }

    @Test
    public void aCancelledScreeningIsNotSent() {
        LaboratoryListActivity list = Robolectric.buildActivity(LaboratoryListActivity.class,
                new Intent().putExtra("keywords", "食品")).setup().get();
        Backend.settle();
        list.tvLabScreen.performClick();
        Backend.settle();
        row(list.mScreenDialog.findViewById(R.id.rvLabArea), "500-1000㎡").performClick();
        // Cancelling the dialog discards the area pick. Of the two list requests, the initial
        // query and the search, the second has an empty area.
        list.mScreenDialog.cancel();
        Backend.settle();
        list.findViewById(R.id.tvLabSearch).performClick();
        Backend.settle();
        List<server.StandInServer.Recorded> r = Backend.requests("testing-portal.example/api/laboratory/pub/homepage/list");
        assertEquals(2, r.size());
        assertEquals("", r.get(1).fields.get("area"));
    }

    @Test
    public void aResetRegionStillOffersTheLastProvincesCities() throws Exception {
        BidLabTestSupport.regions();
        LaboratoryListActivity list = Robolectric.buildActivity(LaboratoryListActivity.class,
                new Intent().putExtra("keywords", "食品")).setup().get();
        Backend.settle();
        list.tvLabArea.performClick();
        // The region is reset before the second opening of the popup. Picking 广东省 must still list
        // its cities, so the reset does not lose the province's city data.
        list.mAddressPw.getContentView().findViewById(R.id.tv_address_reset).performClick();
        Backend.settle();
        list.tvLabArea.performClick();
        Backend.settle();
        row(list.mAddressPw.getContentView(), "广东省").performClick();
        Backend.settle();
        List<String> shown = texts(list.mAddressPw.getContentView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("广州市", "深圳市")));
    }
}
