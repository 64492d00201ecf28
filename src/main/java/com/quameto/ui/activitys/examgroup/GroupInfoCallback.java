/*
 * Handles the group info for the post screen. On success it builds the group choices in
 * GroupPostActivity from the returned groups and caches them through FileUtils under
 * "group_info_json". Both error callbacks do nothing.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.bean.examgroup.CircleGroupInfo;
import com.quameto.util.FileUtils;
import com.quameto.util.data.DataCallback;

class GroupInfoCallback implements DataCallback {
    final GroupPostActivity activity;

    GroupInfoCallback(final GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishUpdate(Object obj) {
        // The result is cast to CircleGroupInfo; any other type throws ClassCastException here.
        onGroupInfo((CircleGroupInfo) obj);
    }

    public void onGroupInfo(final CircleGroupInfo obj) {
        // A null result or a null group list leaves both the screen and the cache unchanged.
        if (obj != null && obj.getGroups() != null) {
            activity.createGroups(obj.getGroups());
            FileUtils.saveObject(activity.mContext, "group_info_json", obj.getGroups());
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onError(String error) {

    }
}
