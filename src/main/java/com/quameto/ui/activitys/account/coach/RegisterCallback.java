package com.quameto.ui.activitys.account.coach;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;

/**
 * Handles the registration check reply. Both the error and success paths clear mValidatingCode, so
 * the editor can submit again.
 */
class RegisterCallback implements ResultCallback<ApiBase> {
    final CoachRegisterActivity activity;

    RegisterCallback(CoachRegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.mValidatingCode = false;
        ToastUtil.show(activity, "网络错误,稍后再试");
    }

    @Override
    public void onSuccess(ApiBase result) {
        if (result == null) {
            // A null reply is treated like a network failure: the flag is reset and the error
            // toast is shown.
            onError(new VolleyError("null result"));
        } else {
            activity.mValidatingCode = false;
            switch (result.getCode()) {
                case 0:
                    // The form values are passed as a shallow copy, so later changes to the
                    // activity's map do not change the extras that were sent.
                    // getValidInfo is null (after a toast) when the form became invalid meanwhile.
                    HashMap<String, String> validInfo = activity.getValidInfo();
                    HashMap<String, Object> valueMap = validInfo == null ? null
                            : (HashMap<String, Object>) validInfo.clone();
                    if (valueMap != null && !valueMap.isEmpty()) {
                        Intent intent = new Intent(activity, CoachInfoEditorActivity.class);
                        intent.putExtra("roach_register_info_part", valueMap);
                        activity.startActivity(intent);
                    }
                    break;
                // Only codes 103 and 104 show the server message. Other non-zero codes show
                // nothing.
                case 103:
                case 104:
                    ToastUtil.show(activity, result.getMsg());
                    break;
            }
        }
    }
}
