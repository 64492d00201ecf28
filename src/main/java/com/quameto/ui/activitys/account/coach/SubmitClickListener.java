/*
 * Submit handler for the join-us form. Once checkMustInfo passes, it sets mUploading and starts
 * image processing.
 */
package com.quameto.ui.activitys.account.coach;

import android.view.View;

import com.wuba.android.lib.commons.ToastUtil;

class SubmitClickListener implements View.OnClickListener{
    final CoachDriverStudyJoinUsActivity activity;

    SubmitClickListener(CoachDriverStudyJoinUsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //检查
        if (activity.checkMustInfo()) {
            // PublishCallback clears mUploading on success or error, so a repeat tap in the
            // meantime only shows a toast.
            if (activity.mUploading) {
                ToastUtil.show(activity, "正在提交信息");
            } else {
                activity.mUploading = true;
                activity.processorImage();
            }
        }
    }
}
