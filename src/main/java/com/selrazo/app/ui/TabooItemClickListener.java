/*
 * Reacts to taps in the muted-members list. A plain row tap does nothing, while the mute control
 * on a row asks the group manager to change that member's mute in the activity's group and reports
 * the result through MuteCallback.
 */
package com.selrazo.app.ui;

import android.view.View;

import com.selrazo.app.adapter.TabooUserAdapter;
import com.tencent.imsdk.v2.V2TIMManager;

class TabooItemClickListener implements TabooUserAdapter.onRecycleViewItemClick {
    final TabooListUpdater updater;

    TabooItemClickListener(TabooListUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onTabooClick(View view, int position) {
        // position indexes activity.mTabooUserList, the list the adapter was built from. It is
        // only valid while that list still matches the rows on screen.
        String userId = updater.callback.activity.mTabooUserList.get(position).getMemberAccount();
        // A mute time of 0 lifts the member's mute
        V2TIMManager.getGroupManager().muteGroupMember(updater.callback.activity.mOrgId, userId, 0, new MuteCallback(this));
    }
}
