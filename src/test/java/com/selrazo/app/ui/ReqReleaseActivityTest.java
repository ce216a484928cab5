/*
 * Clicks each of ReqReleaseActivity's three requirement-type buttons and checks that each opens
 * LoadUrlActivity on the release page with type 1, 2 or 3 and the title 需求发布, then checks that the
 * close image finishes the activity.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.InqTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrazo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ReqReleaseActivity (nothing starts it) hands each requirement type to the H5 form; close leaves. */
@RunWith(RobolectricTestRunner.class)
public class ReqReleaseActivityTest {

    @Before
    public void setUp() {
        InqTestSupport.start(true);
    }

    @Test
    public void eachTypeOpensItsForm() {
        ReqReleaseActivity a = Robolectric.buildActivity(ReqReleaseActivity.class).setup().get();
        // The order of the ids matters: the button at index i must open type i + 1; for example,
        // tv_require_type3 opens type=3.
        int[] ids = {R.id.tv_require_type1, R.id.tv_require_type2, R.id.tv_require_type3};
        for (int i = 0; i < 3; i++) {
            a.findViewById(ids[i]).performClick();
            // Each click starts exactly one activity, so next() returns the form for the button
            // just clicked.
            Intent h5 = next();
            assertEquals(LoadUrlActivity.class.getName(), h5.getComponent().getClassName());
            assertEquals("https://mobile.app-host.example/#/need/release?type=" + (i + 1), h5.getStringExtra("intent_url"));
            assertEquals("需求发布", h5.getStringExtra("intent_title"));
        }
        a.findViewById(R.id.img_require_close).performClick();
        assertTrue(a.isFinishing());
    }
}
