package com.quameto.ui.activitys.examgroup;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;

import java.util.List;

/**
 * Gets the post just published from GroupPostActivity and puts it at the top of the list. Before
 * any list has loaded, the list is loaded again instead.
 */
class GroupListHandler extends Handler {

    final GroupListBaseActivity activity;

    GroupListHandler(GroupListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof CircleItemInfoWrapper) || activity.isFinishing()) {
            return;
        }
        CircleItemInfo article = ((CircleItemInfoWrapper) msg.obj).getAriticle();
        if (article == null) {
            return;
        }
        if (activity.mCircleInfo != null && activity.mCircleInfo.getList() != null
                && activity.mCircleInfo.getList().getInfolist() != null && activity.mCircleAdapter != null) {
            List<CircleItemInfo> list = activity.mCircleInfo.getList().getInfolist();
            list.add(0, article);
            activity.mCircleAdapter.setData(list);
        } else {
            activity.updateData(true);
        }
    }
}
