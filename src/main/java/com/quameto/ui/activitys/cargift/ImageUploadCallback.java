/*
 * Handles the reply to one image upload: a network error or a non-zero result code closes the
 * activity's dialog and toasts a message, while success refreshes the image view with the local
 * path and then calls upPic.
 */
package com.quameto.ui.activitys.cargift;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class ImageUploadCallback implements ResultCallback<ApiBase> {

    final CarGiftActivity activity;
    final String path;

    ImageUploadCallback(CarGiftActivity carGiftActivity, String string) {
        activity = carGiftActivity;
        path = string;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissDialog();
        ToastUtil.show(
                ((CarGiftActivity) activity).mContext,
                "网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(ApiBase res) {
        // A refused upload (non-zero code) shows the server's message and keeps the stage.
        if (res.getCode() != 0) {
            activity.dismissDialog();
            ToastUtil.show(activity.mContext, res.getMsg());
            return;
        }
        // On success this callback leaves the dialog open; only the error and refusal paths
        // dismiss it here.
        activity.refreshImageView(path);
        activity.upPic();
    }
}
