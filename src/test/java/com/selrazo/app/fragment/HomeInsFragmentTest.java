/*
 * Checks the old home's second page, HomeInsFragment, with the old menu chosen in both GlobalVar
 * and MMKV before each test. Building MainActivity must ask for page 1 of the recommended
 * instruments, and the adapter must end up with three of them. Tapping the first instrument opens
 * NewInsDetailActivity with that instrument's id and its institution's id.
 */
package com.selrazo.app.fragment;

import static com.selrazo.app.ui.ConsumablesActivityTest.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.NewInsDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The old home's 仪器耗材 tab (HomeInsFragment): the recommended instruments, one opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeInsFragmentTest {

    @Before
    public void oldMenu() {
        // Backend.start runs before every test in this class, not once per class as in
        // NewHomeFragmentTest.
        Backend.start();
        GlobalVar.isVersionNew = false;
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", false);
    }

    @Test
    public void tabListsRecommendedInstruments() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        // Index 1 of mHomeFragments must be the instruments page; if the page order changed, this
        // cast would fail with a ClassCastException.
        HomeInsFragment f = (HomeInsFragment) a.mNewHomeFragment.mHomeFragments.get(1);
        // The first recorded request to the recommend endpoint must carry pageNum "1", so the list
        // starts at page 1.
        assertEquals("1", Backend.requests("/www.labmall.example/api/elastic/pub/commodity/recommend/bottom/page").get(0).fields.get("pageNum"));
        assertEquals(3, f.mInsAdapter.getItemCount());
        assertEquals("安捷伦DB-5色谱柱", f.mInsData.get(2).getIc_name());
        assertEquals("广东", f.mInsData.get(2).getIc_region());

        while (next() != null) ;
        // The loop above drained the intents started during setup, so the next() below returns
        // only the one this click starts.
        f.rvHomeIns.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next();
        assertEquals(NewInsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("ins_id"));
        assertEquals("3001", detail.getStringExtra("mec_id"));
    }
}
