/*
 * Submit handler for the coach editor: it validates with messages shown, prepares the registration
 * info in mPreInfo, then logs in with it.
 */
package com.quameto.ui.activitys.account.coach;

import android.view.View;

import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.ToastUtil;

class EditorSubmitClickListener implements View.OnClickListener{
    final CoachInfoEditorActivity activity;

    EditorSubmitClickListener(CoachInfoEditorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkEditInfo(true)) {
            // mValidatingCode is set here and cleared by RegisterLoginCallback when login
            // completes, so a tap in between only shows a toast.
            if (activity.mValidatingCode) {
                ToastUtil.show(activity, "提交中...");
                return;
            }
            activity.mValidatingCode = true;
            /**
             * 生成注册信息
             */
            activity.prepareInfo();
            /**
             * 开始登陆
             */
            AccountManager.getInstance(activity).loginWithParams(activity.mPreInfo, new RegisterLoginCallback(this));
        }
    }
}
