/*
 * Finishes the coach editor's submit once login reports a status.
 */
package com.quameto.ui.activitys.account.coach;

import com.quameto.extras.login.LoginCallback;
import com.wuba.android.lib.commons.ToastUtil;

class RegisterLoginCallback implements LoginCallback{
    final EditorSubmitClickListener owner;

    RegisterLoginCallback(EditorSubmitClickListener owner){
        this.owner = owner;
    }

    @Override
    public void loginCompleted(int status, final String msg) {
        // The flag is cleared first for every status, so EditorSubmitClickListener accepts the
        // next submit.
        owner.activity.mValidatingCode = false;

        // Status 3 shows a failure toast with msg appended, status 1 shows the success dialog, and
        // any other status only clears the flag.
        switch (status) {
            case 3:
                ToastUtil.show(owner.activity.mContext, "注册失败！" + msg);
                break;

            case 1:
                /**
                 * 弹出上传成功对话框,
                 */
                owner.activity.showSuccessDialog();
                break;
        }
    }
}
