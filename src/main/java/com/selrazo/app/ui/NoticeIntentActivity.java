/*
 * Handles a notification link: it reads the ID and dataType query parameters from the intent's URI
 * and asks the server for that test's status. The reply's status string picks one of three
 * crowdfunding screens. Each screen receives testId, dataType and an isFromPush flag, and this
 * activity then finishes. A progress dialog is shown for the request and dismissed on either
 * callback.
 */
package com.selrazo.app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrazo.app.R;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.LoginUtils;
import com.selrazo.app.utils.Utils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import okhttp3.Call;

/**
 * 消息中心推送跳转
 */
public class NoticeIntentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_intent);

        // Any exception here, such as an intent with no URI, is caught and ignored, so no status
        // request is sent.
        try {
            Uri uri = getIntent().getData();
            String testId = uri.getQueryParameter("ID");
            String dataType = uri.getQueryParameter("dataType");
            // Login data is set up before the request only when an ID is present and mAllActivity
            // holds exactly one entry.
            if (!TextUtils.isEmpty(testId) && JCBApplication.mAllActivity.size() == 1) {
                LoginUtils.initLoginData();
            }
            getTestStatus(testId, dataType);
        } catch (Exception e) {

        }

    }

    /**
     * Clears the shared paramsMap first so entries from an earlier request are not sent again,
     * then sends testId as the single GET parameter and parses the reply into a CommonBean.
     */
    public void getTestStatus(final String testId, final String dataType) {
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().get("https://www.testplatform.example/api/alltest/pub/test/status", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {

            @Override
            public void onHttpResponse(CommonBean commonBean) {
                super.onHttpResponse(commonBean);
                Utils.dismissDialog();
                if (commonBean.getCode() == 200) {
                    if (commonBean.getData() != null) {
                        String status = commonBean.getData();
                        // Login data is set up again on every successful reply, whatever the
                        // earlier check decided.
                        LoginUtils.initLoginData();
                        // Status "2" opens ConfirmReleaseCrowdfundingActivity. "-2", "-4", "-3" or
                        // "3" open CrowdfundingDetailsActivity. Any other string, for example "1",
                        // opens CrowdfundingDetail2Activity.
                        if ("2".equals(status)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("testId", testId);
                            bundle.putString("dataType", dataType);
                            bundle.putBoolean("isFromPush", true);
                            ConfirmReleaseCrowdfundingActivity.openActivity(NoticeIntentActivity.this, bundle);
                            NoticeIntentActivity.this.finish();
                        } else if ("-2".equals(status) || "-4".equals(status) || "-3".equals(status) || "3".equals(status)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("testId", testId);
                            bundle.putString("dataType", dataType);
                            bundle.putBoolean("isFromPush", true);
                            CrowdfundingDetailsActivity.openActivity(NoticeIntentActivity.this, bundle);
                            NoticeIntentActivity.this.finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("testId", testId);
                            bundle.putString("dataType", dataType);
                            bundle.putBoolean("isFromPush", true);
                            CrowdfundingDetail2Activity.openActivity(NoticeIntentActivity.this, bundle);
                            NoticeIntentActivity.this.finish();
                        }
                    }

                } else {
                    // A reply code other than 200 shows the server's message as a short toast.
                    ToastUtil.toastShortMessage(commonBean.getMsg());
                }
            }

            @Override
            public void onHttpFailure(Call call, Exception e) {
                // On a network or parse failure the dialog is closed, a generic loading error is
                // reported, and the activity finishes.
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String log = "e====" + e.getMessage();
                onRequestFailed(R.string.loading_exception);
                NoticeIntentActivity.this.finish();
            }
        });
    }

}
