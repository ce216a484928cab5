/*
 * Runs on the UI thread to set up the mute button for one user. It refills the activity's shared
 * member list from the JSON data and looks for the user's id among the member accounts. It then
 * shows either the already-muted text with no icon, or the mute text with a click handler that
 * starts the mute flow.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.selrazo.app.R;
import com.selrazo.app.bean.TabooListBean;

import org.json.JSONArray;
import org.json.JSONObject;

class TabooStatusUpdater implements Runnable {
    final TabooStatusCallback callback;
    private final String result;

    TabooStatusUpdater(TabooStatusCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        try {
            // This shares mTabooUserList with the list dialog, so running it replaces whatever
            // that list held.
            callback.activity.mTabooUserList.clear();
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            // A missing data array throws here and the catch only logs. The button then keeps its
            // earlier text and visibility, while the shared list stays empty.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject memberObject = jsonArray.getJSONObject(i);
                callback.activity.mTabooUserBean = new TabooListBean();
                callback.activity.mTabooUserBean.setImage(memberObject.optString("image"));
                callback.activity.mTabooUserBean.setNick(memberObject.optString("nick"));
                callback.activity.mTabooUserBean.setMemberAccount(memberObject.optString("memberAccount"));
                callback.activity.mTabooUserBean.setMutedUntil(memberObject.optInt("mutedUntil"));
                callback.activity.mTabooUserList.add(callback.activity.mTabooUserBean);

            }
            // 1 when the user is already in the muted list, -1 otherwise
            int isTaboo = -1;
            if(callback.activity.mTabooUserList!=null && callback.activity.mTabooUserList.size()>0){
                for (int i = 0; i < callback.activity.mTabooUserList.size(); i++) {
                    String str ="userId====" + callback.userId +"?=====" + callback.activity.mTabooUserList.get(i).getMemberAccount();
                    // For example, userId "a" checked against accounts ["b","a"] matches on the
                    // second pass and stops with isTaboo set to 1. An empty list leaves isTaboo at
                    // -1.
                    if(callback.userId.equals(callback.activity.mTabooUserList.get(i).getMemberAccount())){
                        isTaboo = 1;
                        break;
                    }
                }
            }
            String str = "isTaboo====" + isTaboo;
            if(isTaboo == 1){
                callback.tvTaboo.setText(callback.activity.getString(R.string.live_sensitive_words_tip8));
                callback.tvTaboo.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }else {
                callback.tvTaboo.setText(callback.activity.getString(R.string.live_sensitive_words_tip7));
                // Only the not-muted branch attaches TabooButtonClickListener. The view is made
                // visible after either branch has set its text.
                callback.tvTaboo.setOnClickListener(new TabooButtonClickListener(this));
            }
            callback.tvTaboo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
