/*
 * Handles messages for CoachDriverStudyJoinUsActivity. On what 161 it picks type 3 when the user's
 * publish flag is 1, otherwise 1, then calls preparePostInfo and postServer with that same type;
 * other values are ignored.
 */
package com.quameto.ui.activitys.account.coach;

import android.os.Handler;
import android.os.Message;

import com.quameto.dao.database.UserPrefs;

class JoinUsHandler extends Handler{
    final CoachDriverStudyJoinUsActivity mActivity;

    JoinUsHandler(CoachDriverStudyJoinUsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 161: {
                int type;
                if (UserPrefs.getUserIsPublish(mActivity) == 1)
                    type = 3;
                else
                    type = 1;
                // preparePostInfo runs before postServer, and both get the same type.
                mActivity.preparePostInfo(type);
                mActivity.postServer(type);
            }
            break;
        }
    }}
