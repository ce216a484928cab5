package com.selrazo.app.txim.push;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineMessageDispatcher {

    /**
     * Reads the chat an offline push opened from the intent's "ext" extra, the JSON the sender
     * attached to the push: {"entity": {"chatType": 1, "action": 1, "sender": "...", "nickname": "..."}}.
     * null when the intent carries none.
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        String ext = intent == null ? null : intent.getStringExtra("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            return new Gson().fromJson(new JSONObject(ext).getJSONObject("entity").toString(), OfflineMessageBean.class);
        } catch (JSONException e) {
            return null;
        }
    }
}
