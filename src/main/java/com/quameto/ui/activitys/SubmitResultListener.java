/*
 * Handles the submit result through flags kept on the activity. A success shows a confirmation
 * dialog only when mPostInfoOk is set, a string error shows a failure toast, and each fires at
 * most once while its flag stays set.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 提交数据请求回调.
 */
class SubmitResultListener implements DataCallback<Object>{

    final BuyCarWishActivity activity;
    
    
    SubmitResultListener(BuyCarWishActivity host) {
        activity = host;
    }
    
    @Override
    public void finishUpdate(Object object) {
        if (!activity.isSuccessToasted) {
            if (activity.mPostInfoOk) {
                CustomDialog dialog = new CustomDialog(activity.mContext);
                dialog.setMessage("您的许愿我们已经收到");
                dialog.setLeftButtonText("确定");
                // The dialog's OK button dismisses it and then finishes the activity.
                dialog.setOnLeftClickListener(new DialogOkClickListener(this, dialog));
                dialog.show();
                activity.isSuccessToasted = true;
            }
        }
    }
    
    @Override
    public void onError(String errorMessage) {
        if (!activity.isFailureToasted) {
            ToastUtil.show(activity.mContext, "提交失败");
            activity.isFailureToasted = true;
        }
    }

    @Override
    public void onError(VolleyError error) {
        
    }
}
