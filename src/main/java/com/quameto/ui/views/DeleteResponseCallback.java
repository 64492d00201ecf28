/*
 * Turns the delete reply into toasts. On code 0 it also hides the delete button and puts the
 * waiting text back in the answer view, while -2000 only shows a failure toast.
 */
package com.quameto.ui.views;

import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class DeleteResponseCallback implements ResultCallback<ApiBase> {
    final DeleteClickListener owner;

    DeleteResponseCallback(DeleteClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.showToast(owner.owner.getContext(), error.getMessage());
    }

    @Override
    public void onSuccess(ApiBase result) {
        // A null reply goes through onError with a fixed message, so the user still gets a toast.
        if (result == null) {
            onError(new VolleyError("服务器错误"));
            return;
        }
        switch (result.getCode()) {
            case 0:
                ToastUtil.showToast(owner.owner.getContext(), "删除成功");
                owner.owner.deleteButton.setVisibility(View.GONE);
                owner.owner.answerView.setText(owner.owner.waitingText);
                break;
            case -2000:
                ToastUtil.showToast(owner.owner.getContext(), "删除失败");
                break;
            // Any other code shows nothing and leaves the view unchanged.
            default:
                break;
        }
    }
}
