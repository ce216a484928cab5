/*
 * Covers the job-wanted screen's applied positions, the step from it to MyResumeActivity, and
 * saving the resume. setUp starts the backend, clears recorded requests, keeps
 * StandInServer.dataDir for tearDown, and sets the GlobalVar login fields directly. Failures are
 * forced by pointing dataDir at an empty folder, where requests get HTTP 404, and tests then check
 * that the shared loading dialog is closed.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Applied positions, and the resume (name and uploaded file) saved. */
@RunWith(RobolectricTestRunner.class)
public class MyResumeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Taken in setUp before any test changes dataDir. tearDown restores it even for tests that
     * switch dataDir without a finally.
     */
    public File savedDataDir;

    @After
    public void tearDown() {
        server.StandInServer.dataDir = savedDataDir;
    }

    @Before
    public void setUp() {
        Backend.start();
        server.StandInServer.clear();
        savedDataDir = server.StandInServer.dataDir;
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
    }

    @Test
    public void appliedPositionsThenResumeSaved() {
        MyJobWantedActivity jobs = Robolectric.buildActivity(MyJobWantedActivity.class).setup().get();
        Backend.settle();
        assertEquals(2, jobs.mRvPosition.getAdapter().getItemCount());
        assertEquals("化学检测工程师", ((TextView) jobs.mRvPosition.getChildAt(0).findViewById(R.id.tv_position_item_name)).getText().toString());

        jobs.findViewById(R.id.tv_submit).performClick();
        // tvSubmit's click queues this intent on the application.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyResumeActivity.class.getName(), next.getComponent().getClassName());

        MyResumeActivity r = Robolectric.buildActivity(MyResumeActivity.class, next).setup().get();
        Backend.settle();
        assertEquals("张明", r.mEtName.getText().toString());
        // Name and file name are both filled from the resume info answer.
        assertEquals("张明-检测工程师简历.pdf", r.mTvResumeName.getText().toString());
        r.tvSave.performClick();
        Backend.settle();
        assertEquals("保存成功", toast());
        Map<String, String> sent = Backend.requests("/api/position/resume/save").get(0).fields;
        assertEquals("张明", sent.get("userName"));
        // The file URL loaded with the resume is sent back unchanged.
        assertEquals("https://file.service.example/resume/zm.pdf", sent.get("fileUrl"));
        assertTrue(r.isFinishing());
    }

    @Test
    public void emptyNameIsRefused() {
        MyResumeActivity r = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        Backend.settle();
        // Whitespace-only input counts as empty.
        r.mEtName.setText("  ");
        r.tvSave.performClick();
        Backend.settle();
        assertEquals("请输入姓名", toast());
        assertTrue(Backend.requests("/api/position/resume/save").isEmpty());
    }

    @Test
    public void aFailedPositionsAnswerClosesTheLoadingDialog() throws Exception {
        File saved = server.StandInServer.dataDir;
        server.StandInServer.dataDir = data.getRoot(); // no answer file: HTTP 404
        // Cleared so that a dialog left by an earlier test cannot decide the check below. A null
        // or hidden dialog both pass.
        Utils.mLoadingDialog = null;
        try {
            Robolectric.buildActivity(MyJobWantedActivity.class).setup();
            Backend.settle();
            assertEquals(1, Backend.requests("/api/position/resume/list").size());
            assertTrue(Utils.mLoadingDialog == null || !Utils.mLoadingDialog.isShowing());
        } finally {
            server.StandInServer.dataDir = saved;
        }
    }

    @Test
    public void aFailedSaveClosesTheLoadingDialog() throws Exception {
        String info = "www.service.example/api/position/resume/info.json";
        // Copies only the resume info answer into the empty folder, so the form loads but the save
        // gets 404.
        Backend.write(data.getRoot(), info, new String(Files.readAllBytes(new File(savedDataDir, info).toPath()), "UTF-8"));
        server.StandInServer.dataDir = data.getRoot();
        MyResumeActivity r = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        Backend.settle();
        r.tvSave.performClick();
        Backend.settle();
        assertEquals(1, Backend.requests("/api/position/resume/save").size());
        assertFalse(Utils.mLoadingDialog != null && Utils.mLoadingDialog.isShowing());
        assertEquals("加载异常，请稍后重试", toast());
        // A failed save shows the error toast and keeps the screen open.
        assertFalse(r.isFinishing());
    }
}
