/*
 * Receives the HTTP response for the muted-members list and uses runOnUiThread to pass the body
 * text to a TabooListUpdater, together with the activity and the two views that the updater fills.
 */
package com.selrazo.app.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class TabooListCallback implements Callback {
    final LivePushActivity activity;
    final TextView tvNoUsers;
    final RecyclerView rvTabooUser;

    TabooListCallback(LivePushActivity activity, TextView tvNoUsers, RecyclerView rvTabooUser) {
        this.activity = activity;
        this.tvNoUsers = tvNoUsers;
        this.rvTabooUser = rvTabooUser;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, which is why only the failure branch
            // closes the response explicitly.
            String result = response.body().string();
            activity.runOnUiThread(new TabooListUpdater(this, result));
        } else {
            response.close();
        }
    }
}
