/*
 * Handles the server reply to a report submission from the apply fragment. The progress dialog is
 * hidden on every outcome. A code of 0 shows a success toast and sends the status for the current
 * subject. Any other code, or a network error, shows the retry message.
 */
package com.quameto.ui.fragment;

import com.quameto.R;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class BaoGaoResultApplyCallback implements ResultCallback<ApiBase>{

        final BaoGaoResultApplyFragment fragment;


        BaoGaoResultApplyCallback(BaoGaoResultApplyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
    public void onError(com.android.volley.VolleyError error) {
        fragment.hideDialog();
        ToastUtil.show(fragment.mContext, R.string.net_error_try_again);
    }


        @Override
    public void onSuccess(ApiBase data) {
        // Only code 0 counts as success; a code of 1, for example, takes the else branch and sends
        // no status.
        if (data.getCode() == 0) {
            fragment.hideDialog();
            ToastUtil.show(fragment.mContext, fragment.getResources().getString(R.string.on_bao_guo_success));
            // The subject passed on is mKemuType as it stands when the reply arrives.
            fragment.mSendBaoguoStatus.sendBaoguoStatus(fragment.mKemuType);
        } else {
            fragment.hideDialog();
            ToastUtil.show(fragment.mContext, R.string.net_error_try_again);
            }
        }
        
    }
