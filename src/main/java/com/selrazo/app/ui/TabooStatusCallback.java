/*
 * Receives the HTTP response that tells whether one user is muted. It passes the body on the UI
 * thread to a TabooStatusUpdater, along with that user's id and the button text view to update.
 */
package com.selrazo.app.ui;

import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class TabooStatusCallback implements Callback {
    final LivePushActivity activity;
    final String userId;
    final TextView tvTaboo;

    TabooStatusCallback(LivePushActivity activity, String userId, TextView tvTaboo) {
        this.activity = activity;
        this.userId = userId;
        this.tvTaboo = tvTaboo;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // As in the list callback, string() closes the body, so only the failed branch calls
            // close().
            String result = response.body().string();
            activity.runOnUiThread(new TabooStatusUpdater(this, result));
        } else {
            response.close();
        }
    }
}
