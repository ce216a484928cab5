/*
 * Handles a tap on the mute button for a user who is not yet muted: it puts the icon_taboo
 * drawable on the button, opens the confirmation dialog for that user id, and then dismisses the
 * dialog that held the button.
 */
package com.selrazo.app.ui;

import android.view.View;

import com.selrazo.app.R;

class TabooButtonClickListener implements View.OnClickListener {
    private final TabooStatusUpdater updater;

    TabooButtonClickListener(TabooStatusUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View view) {
        updater.callback.tvTaboo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_taboo,0,0,0);
        updater.callback.activity.tabooConfirmDialog(updater.callback.userId);
        updater.callback.activity.mTabooDialog.dismiss();
    }
}
