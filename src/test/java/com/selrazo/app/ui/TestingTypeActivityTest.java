package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StandInServer;

/**
 * The type picker (TestingTypeActivity) when its type tree can't be loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class TestingTypeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void server() {
        Backend.start();
        // mLoadingDialog is static, so a dialog left by an earlier test is cleared before this one
        // runs.
        Utils.mLoadingDialog = null;
    }

    @Test
    public void failedTypeTreeClosesTheLoadingDialog() {
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();   // no data: the tree request gets a 404
            TestingTypeActivity t = Robolectric.buildActivity(TestingTypeActivity.class).setup().get();
            Backend.settle();
            // A second settle lets any work queued during the first pass finish before the dialog
            // and toast are checked.
            Backend.settle();
            assertEquals(0, t.mLLLeftType.getChildCount());
            // Passes whether the dialog was never created or was created and then dismissed.
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
            assertEquals("加载异常，请稍后重试", toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
