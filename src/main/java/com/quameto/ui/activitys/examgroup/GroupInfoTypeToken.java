/*
 * Gson type token for a List of GroupInfo, so that a JSON array can be parsed into that generic
 * list type.
 */
package com.quameto.ui.activitys.examgroup;

import com.google.gson.reflect.TypeToken;
import com.quameto.bean.examgroup.CircleGroupInfo;

import java.util.List;

class GroupInfoTypeToken extends TypeToken<List<CircleGroupInfo.GroupInfo>> {

    final GroupPostActivity activity;

    GroupInfoTypeToken(GroupPostActivity activity) {
        this.activity = activity;
    }
}
