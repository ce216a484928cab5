// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (groupIDList == null || groupIDList.isEmpty()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "groupIDList is empty");
                return;
            }
            List<V2TIMGroupInfoResult> results = new ArrayList<>();
            for (String id : groupIDList) {
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                // Only groupID is filled in, and any ID yields a result because naming a group
                // creates it here. The real SDK returns the group's full profile from the server,
                // or an error code for that group.
                info.groupID = im.group(id).id;
                results.add(new V2TIMGroupInfoResult(info));
            }
            V2TIMManager.success(callback, results);
        }
    }

    public void getGroupOnlineMemberCount(String groupID, V2TIMValueCallback<Integer> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (V2TIMManager.isEmpty(groupID)) {
                V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "groupID is empty");
                return;
            }
            V2TIMManager.success(callback, im.group(groupID).members.size());
        }
    }

    /** seconds = 0 lifts the mute. Members of the group hear of it through onMemberInfoChanged. */
    public void muteGroupMember(final String groupID, String userID, int seconds, V2TIMCallback callback) {
        final V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.isLoggedIn()) {
                V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (V2TIMManager.isEmpty(groupID) || V2TIMManager.isEmpty(userID) || seconds < 0) {
                V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid groupID, userID or seconds");
                return;
            }
            // No owner or admin check is made here, so any logged-in user can mute or unmute
            // anyone. The real SDK requires group admin rights for this.
            V2TIMManager.Group g = im.group(groupID);
            if (seconds == 0) {
                g.mutedUntil.remove(userID);
            } else {
                g.mutedUntil.put(userID, System.currentTimeMillis() + seconds * 1000L);
            }
            V2TIMManager.success(callback);
            if (g.members.contains(im.loginUser)) {
                final List<V2TIMGroupMemberChangeInfo> changes =
                        Collections.singletonList(new V2TIMGroupMemberChangeInfo(userID, seconds));
                V2TIMManager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (im.groupListener != null) im.groupListener.onMemberInfoChanged(groupID, changes);
                    }
                });
            }
        }
    }
}
