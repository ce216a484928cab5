/*
 * Checks that a bidder typed into BidWinnerActivity stays in its list across a pause and resume.
 * The screen opens with the current winners in the bid_winner_back extra. The done action on the
 * edit box adds the typed name, and mBidWData is read after the lifecycle round trip.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** The winning bidders list opened from a business opportunity with its current winners. */
@RunWith(RobolectricTestRunner.class)
public class BidWinnerActivityTest {

    @Before
    public void server() {
        BidLabTestSupport.start(true);
    }

    @Test
    public void addedBidderSurvivesPauseAndResume() {
        ArrayList<CharSequence> winners = new ArrayList<>(Arrays.asList("某检测公司"));
        ActivityController<BidWinnerActivity> c = Robolectric.buildActivity(BidWinnerActivity.class,
                new Intent().putCharSequenceArrayListExtra("bid_winner_back", winners)).setup();
        BidWinnerActivity a = c.get();
        a.mEtBidWinner.setText("某仪器公司");
        // Sends the done action as the keyboard would, which is what appends the typed name.
        a.mEtBidWinner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Pause then resume must not reset mBidWData to the extra's single entry, and the original
        // winner stays ahead of the added one.
        c.pause().resume();
        assertEquals(Arrays.asList("某检测公司", "某仪器公司"), a.mBidWData);
    }
}
