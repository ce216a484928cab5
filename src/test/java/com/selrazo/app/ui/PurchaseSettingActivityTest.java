/*
 * Tests for PurchaseSettingActivity, which shows the saved purchase settings, and
 * PurSetEditActivity, which edits and saves them. The edit helper checks the shown values, opens
 * the editor from tvPurSetEdit and returns it ready to use. The tests then save an edited name,
 * try saving with no category, and confirm the type dialog with no choice made.
 * InqTestSupport.start(true) sets up a logged-in backend before each test.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.InqTestSupport.next;
import static com.selrazo.app.ui.InqTestSupport.shows;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Purchase preferences (采购设置): shown from the server, edited and saved; a category is required. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSettingActivityTest {

    @Before
    public void setUp() {
        InqTestSupport.start(true);
    }

    /**
     * The settings screen is built first so the editor gets its intent the way a user would. Each
     * caller starts from the same loaded values.
     */
    PurSetEditActivity edit() {
        ActivityController<PurchaseSettingActivity> c = Robolectric.buildActivity(PurchaseSettingActivity.class).setup();
        Backend.settle();
        // Category names come from the instrument tree every screen loads: read the settings again once it is in.
        c.pause().resume();
        // After the pause and resume, the category text can show both names from the instrument
        // tree.
        Backend.settle();
        PurchaseSettingActivity a = c.get();
        assertEquals("技术负责人", a.tvBuyerStatus.getText().toString());
        assertEquals("色谱仪、色谱柱", a.tvInterType.getText().toString());
        assertEquals("每季度", a.tvPurFre.getText().toString());
        a.findViewById(R.id.tvPurSetEdit).performClick();
        // next() takes the intent started by the tvPurSetEdit click.
        Intent open = next();
        assertEquals(PurSetEditActivity.class.getName(), open.getComponent().getClassName());
        PurSetEditActivity e = Robolectric.buildActivity(PurSetEditActivity.class, open).setup().get();
        Backend.settle();
        return e;
    }

    @Test
    public void editAndSave() {
        PurSetEditActivity e = edit();
        assertEquals("技术负责人", e.etBuyerStatus.getText().toString());
        assertTrue(shows(e.wwvInterestedType, "色谱柱"));
        e.etPurName.setText("李工");
        e.findViewById(R.id.tvSetSubmit).performClick();
        Backend.settle();
        Map<String, String> sent = Backend.requests("shop.example/api/goods/purchase/setting/save").get(0).fields;
        // The category chips are sent as comma-joined ids, 211 then 231. type, frequency and
        // userId come from the loaded settings and the logged-in user, and userName is the edited
        // text.
        assertEquals("2", sent.get("type"));
        assertEquals("211,231", sent.get("categoryIds"));
        assertEquals("2", sent.get("frequency"));
        assertEquals("李工", sent.get("userName"));
        assertEquals("10086", sent.get("userId"));
        assertEquals("保存成功", toast());
        assertTrue(e.isFinishing());
    }

    @Test
    public void noCategoryIsRefused() {
        PurSetEditActivity e = edit();
        // Removing both chips, first one first, leaves no category.
        e.wwvInterestedType.getChildAt(0).findViewById(R.id.tv_dz_remove).performClick();
        e.wwvInterestedType.getChildAt(0).findViewById(R.id.tv_dz_remove).performClick();
        // Each removal reindexes the chips, which is why child 0 is removed twice.
        assertEquals(0, e.wwvInterestedType.getChildCount());
        e.findViewById(R.id.tvSetSubmit).performClick();
        assertEquals("请选择感兴趣的类目", toast());
        // The empty check fails before any request, so no save is recorded under this path.
        assertTrue(Backend.requests("/api/goods/purchase/setting/save").isEmpty());
    }

    @Test
    public void typeSureWithoutAChoiceKeepsTheCategories() {
        PurSetEditActivity e = edit();
        e.findViewById(R.id.rlChoseType).performClick();
        // tvTypeSure is pressed with no type picked. The dialog must close and the existing chips
        // must stay.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTypeSure).performClick();
        assertFalse(e.mPurTypeDialog.isShowing());
        assertTrue(shows(e.wwvInterestedType, "色谱柱"));
    }
}
