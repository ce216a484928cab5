/*
 * Logs in to the Tencent IM SDK whenever the activity resumes, then acts on an offline push
 * carried by its intent. handleOfflinePush loads stored app data and logs in with the stored IM id
 * and signature. On success it parses the intent into an OfflineMessageBean, clears the intent and
 * removes all notifications. For action 1 it then opens a chat with the sender. A failed login
 * closes the activity.
 */
package com.selrazo.app.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrazo.app.txim.chat.TUIUtils;
import com.selrazo.app.txim.push.OfflineMessageDispatcher;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;

public class TxImNoticeIntentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String log = "data---" + intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the login and the push check repeat each time the activity
        // comes back to the foreground.
        handleOfflinePush();
    }

    public final void handleOfflinePush() {
        String loginStatus = "V2TIMManager.getInstance().getLoginStatus()=====" + V2TIMManager.getInstance().getLoginStatus();
        // Called before login, which passes GlobalVar.user_im_id and GlobalVar.imUserSig.
        Utils.readAppData(this);
        V2TIMManager.getInstance().login(GlobalVar.user_im_id, GlobalVar.imUserSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(getIntent());
                String logs = "getIntent()=====" + getIntent() + "bean====" + bean;
                if (bean != null) {
                    // Clearing the intent keeps the same push from being parsed and acted on again
                    // on a later resume.
                    TxImNoticeIntentActivity.this.setIntent(null);
                    NotificationManager nm = (NotificationManager) TxImNoticeIntentActivity.this.getSystemService(NOTIFICATION_SERVICE);
                    if (nm != null) {
                        nm.cancelAll();
                    }
                    // action 1: open the chat with the sender
                    if (bean.action == 1) {
                        // Without a sender there is no chat to open, so the push is dropped after
                        // the notifications have been cleared.
                        if (TextUtils.isEmpty(bean.sender)) {
                            return;
                        }
                        TUIUtils.startChat(bean.sender, bean.nickname, bean.chatType);
                    }
                }
            }

            @Override
            public void onError(int code, String s) {
                String errorLog = "登录失败---" + code + "s===" + s;
                TxImNoticeIntentActivity.this.finish();
            }
        });
    }

}
