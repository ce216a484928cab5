/*
 * Handles the result of a request to change one member's mute from the muted-members dialog. It
 * reaches the activity and its views through the listener, updater and list-callback chain.
 */
package com.selrazo.app.ui;

import com.selrazo.app.R;
import com.selrazo.app.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;

class MuteCallback implements V2TIMCallback {
    private final TabooItemClickListener listener;

    MuteCallback(TabooItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // The dialog is dismissed before the reload. The reload reuses the RecyclerView and the
        // empty-state TextView held by the list callback.
        listener.updater.callback.activity.mTabooUserDialog.dismiss();
        ToastUtils.showShort(listener.updater.callback.activity, listener.updater.callback.activity.getString(R.string.live_sensitive_words_tip15));
        listener.updater.callback.activity.getTabooList(listener.updater.callback.rvTabooUser, listener.updater.callback.tvNoUsers);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Every error code gets the same generic loading message, and errorMsg is not shown.
        listener.updater.callback.activity.onRequestFailed(R.string.loading_exception);
    }
}
