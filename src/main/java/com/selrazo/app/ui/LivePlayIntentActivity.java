/*
 * Opens a live notice from a link. onCreate reads the launching Intent's data Uri, takes its query
 * parameters and posts the liveNoticeId to the live-service view endpoint. The request is
 * enqueued, and the reply is handled on a background thread and then parsed on the UI thread. A
 * code-200 reply fills mLiveItemBean and mWatchType and then picks a screen to start by the
 * notice's status. mNoticeUrl, set from the link, also decides in onResume between starting
 * WelcomeActivity and finishing.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class LivePlayIntentActivity extends BaseActivity {

    /**
     * Holds the whole link text. It is set only when the activity was opened with a data Uri, and
     * stays null otherwise.
     */
    public String mNoticeUrl;
    /**
     * Starts as an empty string, so a launch without a data Uri posts an empty liveNoticeId.
     */
    public String mLiveNoticeId = "";
    /**
     * Set only from a reply whose JSON code is 200, and stays null until then.
     */
    public LiveItemBean mLiveItemBean;
    public int mWatchType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * An exception while reading the link goes to the catch, which retries with only liveNoticeId.
     * For example, with roomId=5&liveNoticeId=42 and no orgType, Integer.parseInt(null) throws
     * NumberFormatException before mLiveNoticeId is assigned. The catch then reads 42 and still
     * posts the request.
     */
    public void init() {
        String liveNoticeId = "";
        try {
            Uri uri = getIntent().getData();
            if (uri != null) {
                mNoticeUrl = String.valueOf(uri);
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    // Utils.readAppData is called only when the link text is non-empty, and before
                    // any parameter is read.
                    Utils.readAppData(LivePlayIntentActivity.this);
                }

                String roomId = uri.getQueryParameter("roomId");
                String orgName = uri.getQueryParameter("orgName");
                String orgLogo = uri.getQueryParameter("orgLogo");
                int orgType = Integer.parseInt(uri.getQueryParameter("orgType"));
                String liveSubject = uri.getQueryParameter("liveSubject");
                String liveCover = uri.getQueryParameter("liveCover");
                // getQueryParameter returns null for an absent key. In that case null is what this
                // path passes on to getNoticeInfo.
                mLiveNoticeId = uri.getQueryParameter("liveNoticeId");
                boolean isFollow = Boolean.parseBoolean(uri.getQueryParameter("isFollow"));
                // watchType is parsed only when present and non-empty, so its absence does not
                // throw. A non-numeric value still throws and lands in the catch.
                if (Utils.isNotEmptyStr(uri.getQueryParameter("watchType"))) {
                    int watchType = Integer.parseInt(uri.getQueryParameter("watchType"));
                }
                msgId = uri.getQueryParameter("msgId");
                // pushCallbackInfo runs only for a non-empty msgId.
                if (Utils.isNotEmptyStr(msgId)) pushCallbackInfo(msgId);
            }

            getNoticeInfo(mLiveNoticeId);
        } catch (Exception e) {
            Uri uri = getIntent().getData();
            // The try block's uri is out of scope here, so the link is read again. An absent
            // liveNoticeId falls back to an empty string before the request is sent.
            liveNoticeId = uri.getQueryParameter("liveNoticeId");
            mLiveNoticeId = liveNoticeId != null ? liveNoticeId : "";
            getNoticeInfo(mLiveNoticeId);
            String errorLog = "e--------------" + e.getMessage();
        }


    }

    @Override
    public void getNoticeInfo(final String liveNoticeId) {
        // Posts liveNoticeId as form data. The Authorization header is GlobalVar.bearer joined
        // directly to GlobalVar.login_token.
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.live-service.example/api/live/pub/user/view")
                .post(formBody)
                .build();
        // enqueue runs the call on OkHttp's worker threads, so neither callback may touch views
        // directly. On a network failure nothing is started.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // body().string() blocks and can be consumed only once, so it is read here on
                    // the worker thread. Only the resulting text is handed to the UI thread.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                // Only code 200 in the JSON body is acted on. If data is missing,
                                // optJSONObject returns null, the toString call throws, and the
                                // catch below only prints it.
                                if (code == 200) {
                                    jsonObject = jsonObject.optJSONObject("data");
                                    Gson gson = new Gson();
                                    // Gson maps the whole data object into the bean. The values
                                    // below are read from the same JSON with opt defaults (empty
                                    // string, 0 or false) when a key is absent.
                                    mLiveItemBean = gson.fromJson(jsonObject.toString(), LiveItemBean.class);
                                    String watchTypeLog = "mLiveItemBean===========" + mLiveItemBean.getWatchType();
                                    String liveCover = jsonObject.optString("frontCover");
                                    String orgLogo = jsonObject.optString("orgLogo");
                                    String orgName = jsonObject.optString("orgName");
                                    String orgId = jsonObject.optString("orgId"); // 机构id
                                    int orgType = jsonObject.optInt("orgType"); // 机构类型
                                    int onlineMemberNum = jsonObject.optInt("onlineMemberNum");
                                    String liveStartTime = jsonObject.optString("liveStartTime");
                                    String theme = jsonObject.optString("theme"); // 直播主题
                                    boolean doesFollow = jsonObject.optBoolean("doesFollow"); // 是否关注
                                    mWatchType = jsonObject.optInt("watchType");
                                    int status = jsonObject.optInt("status");
                                    Intent intent = null;
                                    // status picks the target screen. 0 opens
                                    // ShopHomeAppointActivity with the notice id, 1 may open
                                    // LiveListActivity with the parsed bean, and 2 opens
                                    // LiveStatisticsActivity with the org values. Any other value
                                    // leaves intent null, so nothing starts.
                                    switch (status) {
                                        case 0:
                                            intent = new Intent(LivePlayIntentActivity.this, ShopHomeAppointActivity.class);
                                            intent.putExtra("live_notice_id", liveNoticeId);
                                            break;
                                        case 1:
                                            // When orgId equals GlobalVar.org_id, only a toast is
                                            // shown and no intent is built.
                                            if (orgId.equals(GlobalVar.org_id)) { // 主播端
                                                ToastUtils.showShort(LivePlayIntentActivity.this, getString(R.string.live_auth_intent_tip));
                                            } else {
                                                if (GlobalVar.org_id.equals(orgId)) { // 主播端
                                                    ToastUtils.showShort(LivePlayIntentActivity.this, getString(R.string.living_tip));
                                                } else {
                                                    // A value of 1 in isLiving also shows a toast
                                                    // instead of navigating. Only otherwise does
                                                    // LiveListActivity receive mLiveItemBean.
                                                    if (isLiving == 1) {
                                                        ToastUtils.showShort(LivePlayIntentActivity.this, getString(R.string.living_tip2));
                                                    } else {
                                                        intent = new Intent(LivePlayIntentActivity.this, LiveListActivity.class);
                                                        intent.putExtra("live_bean", mLiveItemBean);
                                                    }
                                                }
                                            }

                                            break;
                                        case 2:
                                            // orgId is sent under the live_room_id key, and
                                            // live_role is always 2 on this path.
                                            intent = new Intent(LivePlayIntentActivity.this, LiveStatisticsActivity.class);
                                            intent.putExtra("live_room_id", orgId);
                                            intent.putExtra("live_cover", liveCover);
                                            intent.putExtra("live_role", 2);
                                            intent.putExtra("org_type", orgType);
                                            break;
                                        default:
                                            break;
                                    }
                                    // No target screen for this status
                                    if (intent != null) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-2xx reply is closed without reading its body, which frees the
                    // connection, and nothing is started.
                    response.close();
                }
            }
        });
    }

    /**
     * If Utils.isNotEmptyStr(mNoticeUrl) holds and this screen is not on top, WelcomeActivity is
     * launched. Otherwise this screen finishes. Any exception is swallowed, so resuming never
     * crashes here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Because && short-circuits, isActivityTop is checked only when the screen was opened
            // from a link. A plain launch finishes straight away.
            if (Utils.isNotEmptyStr(mNoticeUrl) && !Utils.isActivityTop(LivePlayIntentActivity.this, LivePlayIntentActivity.class)) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }
}
