/*
 * Opens the notice screen with a type and a title, serving a notice list whose only entry has no
 * id. It checks that the loading dialog is not left showing once the requests settle.
 * StandInServer.dataDir points at the temporary folder only while the activity is built and
 * settled.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.StandInServer;

/**
 * A notice shown by its type: the first notice of the list is loaded into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        // Cleared so that a dialog left by an earlier test cannot decide the final check.
        Utils.mLoadingDialog = null;
        StandInServer.clear();
    }

    @Test
    public void aNoticeWithoutIdClosesTheLoadingDialog() throws Exception {
        // The one notice has a title and a type but no id field, which is the case under test.
        Backend.write(data.getRoot(), "api.notice-host.example/api/system/pub/notice/list.json",
                "{\"code\":200,\"total\":1,\"data\":[{\"title\":\"注册协议\",\"type\":\"1\"}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewDetailActivity.class)
                .putExtra("type", "1").putExtra("title", "注册协议");
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            Robolectric.buildActivity(WebViewDetailActivity.class, open).setup();
            Backend.settle();
        } finally {
            StandInServer.dataDir = saved;
        }
        // Passes if no dialog was made or if it is hidden.
        assertFalse(Utils.mLoadingDialog != null && Utils.mLoadingDialog.isShowing());
    }
}
