/*
 * Tests that follow one launched crowdfunding test project, id 7005, across screens.
 * MyLaunchActivity shows the project row. ProjectReviewDetailsActivity reads the project's status,
 * and ImproveExperienceIntroductionActivity sends the edited experience text. Another test checks
 * that a picked video is read off the main thread and uploaded. A third drives the rejected (-1)
 * and cancelled (-3) states straight through initView. CrowdfundingTestSupport.start(true) sets up
 * the backend for each test, and reset in the @After method clears it. The helper next() returns
 * the intent of the next started activity.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.CrowdfundingTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.bean.ReviewDetailBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A launched project waiting for review: from “我发起的” to its review detail, then completing
 * the experience introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectReviewDetailsActivityTest {

    @After
    public void leaveNoTrace() {
        // Runs after every test, pass or fail, so this class's backend setup does not reach later
        // tests.
        CrowdfundingTestSupport.reset();
    }

    @Test
    public void followsTheReviewAndCompletesTheExperience() {
        CrowdfundingTestSupport.start(true);
        MyLaunchActivity mine = Robolectric.buildActivity(MyLaunchActivity.class).setup().get();
        Backend.settle();
        // the third row is 宠物粮重金属检测, waiting for review (status 0): the server is asked first
        mine.myLaunchListFragment0.recyclerView.getChildAt(2).performClick();
        Backend.settle();
        // testId travels as a query parameter on the status request, so it is read from query, not
        // fields.
        assertEquals("7005", Backend.requests("/www.api-host.example/api/alltest/pub/test/status").get(0).query.get("testId"));
        // The review screen's intent is taken only after the status answer has settled, and it
        // carries the same testId.
        Intent review = next();
        assertEquals(ProjectReviewDetailsActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("7005", review.getStringExtra("testId"));

        ProjectReviewDetailsActivity r = Robolectric.buildActivity(ProjectReviewDetailsActivity.class, review).setup().get();
        Backend.settle();
        assertEquals("待审核", r.tv_state.getText().toString());
        assertEquals("请耐心等待工作人员审核", r.tv_tip.getText().toString());
        assertEquals("某品牌成猫粮 2kg", r.tv_name.getText().toString());
        assertEquals("https://item.shop.example/2002", r.tv_interLink.getText().toString());
        assertEquals("完善经历介绍", r.tv_btn_bottom.getText().toString());

        r.tv_btn_bottom.performClick();
        Intent improve = next();
        assertEquals(ImproveExperienceIntroductionActivity.class.getName(), improve.getComponent().getClassName());
        ImproveExperienceIntroductionActivity e = Robolectric.buildActivity(ImproveExperienceIntroductionActivity.class, improve).setup().get();
        Backend.settle();
        // The text box starts with the experience the server already holds for the project. It is
        // replaced below, so the submitted value can be told apart from it.
        assertTrue(e.et_launch_content.getText().toString().startsWith("家里的猫吃了这款猫粮后经常呕吐"));
        e.et_launch_content.setText("换粮后呕吐停止，怀疑猫粮有问题。");
        e.findViewById(R.id.tv_submit_btn).performClick();
        Backend.settle();
        // The submit request pairs the project's testId with the edited text as userExperience.
        Map<String, String> sent = Backend.requests("/api/alltest/test/begin/submit/continue").get(0).fields;
        assertEquals("7005", sent.get("testId"));
        assertEquals("换粮后呕吐停止，怀疑猫粮有问题。", sent.get("userExperience"));
        // isFinishing is checked only after this longer settle(1100), not after the bare settle
        // above.
        Backend.settle(1100);
        assertTrue(e.isFinishing());
    }

    @Test
    public void uploadsAPickedVideoOffTheMainThread() throws Exception {
        CrowdfundingTestSupport.start(true);
        ImproveExperienceIntroductionActivity e = Robolectric.buildActivity(ImproveExperienceIntroductionActivity.class,
                new Intent().putExtra("testId", "7005")).setup().get();
        Backend.settle();
        // A real temp file gives Uri.fromFile a path that the content resolver shadow can match to
        // the stream registered below.
        File video = File.createTempFile("clip", ".mp4");
        List<Thread> readers = Collections.synchronizedList(new ArrayList<>());
        // Each read of the registered stream records the calling thread, so the test can see where
        // the video bytes were read.
        shadowOf(e.getContentResolver()).registerInputStream(Uri.fromFile(video), new ByteArrayInputStream(new byte[]{1, 2, 3}) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                readers.add(Thread.currentThread());
                return super.read(b, off, len);
            }
        });
        LocalMedia media = new LocalMedia();
        media.setRealPath(video.getPath());
        // 10001 is the request code the activity handles for the video picker.
        // PictureSelector.putIntentResult packs the media list the way the picker returns it.
        e.onActivityResult(10001, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Backend.settle();
        assertFalse(readers.isEmpty());
        // Under Robolectric the test runs on the main thread. A read recorded on this thread would
        // mean the upload blocked the UI.
        assertFalse("read on the main thread", readers.contains(Thread.currentThread()));
        // The upload's "file" field names the temp file that was picked.
        assertEquals(video.getName(), Backend.requests("/api/goods/delivery/upload").get(0).fields.get("file"));
        // mPicExperienceVideoData ends up holding the URL from the upload answer.
        assertEquals(Collections.singletonList("https://pic.service.example/delivery/3dc2d8c7-86a5-4324-9d96-f8393d78b070/1714980936491.jpg"), e.mPicExperienceVideoData);
    }

    @Test
    public void rejectedAndCancelledProjectsAreRelaunched() {
        CrowdfundingTestSupport.start(true);
        ProjectReviewDetailsActivity r = Robolectric.buildActivity(ProjectReviewDetailsActivity.class,
                new Intent().putExtra("testId", "7005").putExtra("status", "-1")).setup().get();
        Backend.settle();
        ReviewDetailBean.ReviewDetailDataBean event = new ReviewDetailBean.ReviewDetailDataBean();
        event.setTestStatus("-1");
        event.setReason("商品链接无法打开");
        // initView is called with a hand-built bean, so each status is shown without a server
        // answer for it.
        r.initView(event);
        assertEquals("未审核通过", r.tv_state.getText().toString());
        assertEquals("不通过原因：商品链接无法打开", r.tv_tip.getText().toString());
        assertEquals("重新发起", r.tv_btn_bottom.getText().toString());
        r.tv_btn_bottom.performClick();
        assertEquals(LaunchActivity.class.getName(), next().getComponent().getClassName());

        // The same bean is reused with status -3 and a cancel reason. This checks that initView
        // rewrites the state and tip texts for each status it gets.
        event.setTestStatus("-3");
        event.setCancelReason("样品无法购买");
        r.initView(event);
        assertEquals("项目已取消", r.tv_state.getText().toString());
        assertEquals("取消原因：样品无法购买", r.tv_tip.getText().toString());
    }
}
