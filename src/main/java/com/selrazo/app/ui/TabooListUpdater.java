/*
 * Runs on the UI thread to turn a muted-members JSON response into rows. It refills the activity's
 * shared member list, builds a fresh adapter over it, and switches between the list and the
 * empty-state text. Item clicks are wired back through this updater so that the mute-lifting code
 * can reach the same activity and views.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.selrazo.app.adapter.TabooUserAdapter;
import com.selrazo.app.bean.TabooListBean;

import org.json.JSONArray;
import org.json.JSONObject;

class TabooListUpdater implements Runnable {
    final TabooListCallback callback;
    private final String result;

    TabooListUpdater(TabooListCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        try {
            // The list is cleared first so that a reload replaces the rows instead of appending to
            // them. TabooStatusUpdater also refills this same list.
            callback.activity.mTabooUserList.clear();
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            // getJSONArray throws when data is absent or not an array, and the catch then shows
            // the empty state. For a response whose data is an empty array, the else branch shows
            // the empty text.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                callback.tvNoUsers.setVisibility(View.GONE);
                callback.rvTabooUser.setVisibility(View.VISIBLE);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject memberObject = jsonArray.getJSONObject(i);
                    callback.activity.mTabooUserBean = new TabooListBean();
                    callback.activity.mTabooUserBean.setImage(memberObject.optString("image"));
                    callback.activity.mTabooUserBean.setNick(memberObject.optString("nick"));
                    callback.activity.mTabooUserBean.setMemberAccount(memberObject.optString("memberAccount"));
                    // optInt turns a missing or non-numeric mutedUntil into 0.
                    callback.activity.mTabooUserBean.setMutedUntil(memberObject.optInt("mutedUntil"));
                    callback.activity.mTabooUserList.add(callback.activity.mTabooUserBean);
                }
                TabooUserAdapter adapter = new TabooUserAdapter(callback.activity, callback.activity.mTabooUserList);
                callback.rvTabooUser.setAdapter(adapter);
                adapter.setOnItemClickListener(new TabooItemClickListener(this));
            } else {
                callback.tvNoUsers.setVisibility(View.VISIBLE);
                callback.rvTabooUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.tvNoUsers.setVisibility(View.VISIBLE);
            callback.rvTabooUser.setVisibility(View.GONE);
        }
    }

}
