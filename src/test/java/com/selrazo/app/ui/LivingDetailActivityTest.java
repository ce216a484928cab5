/*
 * A single Robolectric test of LivingDetailActivity. It sets a logged-in state, opens the feed at
 * live_position 1, smooth-scrolls, and checks which live id the adapter holds once scrolling
 * settles.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * The vertical live feed opened from a live list row: swiping settles on a live, which then plays.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingDetailActivityTest {

    ActivityController<LivingDetailActivity> controller;

    @Before
    public void login() {
        Backend.start();
        StandInServer.clear();
        loggedIn();
        Utils.mLoadingDialog = null;
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void openedOnASecondRowSwipeSettlesOnALive() {
        // live_position 1 opens the feed on the second row of the live list.
        controller = Robolectric.buildActivity(LivingDetailActivity.class, new Intent().putExtra("live_position", 1)).setup();
        // The 500 ms settle lets the list requests answer and the rows bind before scrolling.
        Backend.settle(500);
        LivingDetailActivity activity = controller.get();
        activity.rvLiveDetail.smoothScrollToPosition(1);
        // Gives the smooth scroll time to finish and settle on a row.
        Backend.settle(500);
        // "202" is the live id that the adapter records for the live it settled on.
        assertEquals("202", activity.mLivingAdapter.mLiveId);
    }
}
