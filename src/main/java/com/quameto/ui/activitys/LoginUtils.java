/*
 * Builds the post from the student record, the stored city id and the device IMEI, and sends it
 * through RequestManager. The answer becomes exactly one call on the caller's SignUpCallback. Only
 * a non-null response with code 0 saves the record locally. Callers must pass a non-null callback
 * and studentInfo, because both are used without checks.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.bean.api.ApiSaiboStudentInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.RequestManager;
import com.quameto.net.ResultCallback;
import com.quameto.util.AppHelper;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.HashMap;

/**
 * Confirms a partner-school student record as the user's own (user API "saibosignup"). Once the
 * server accepts it the record is stored (UserPrefs.saveStudentInfo, which also marks the saibo
 * info as checked).
 */
class LoginUtils {

    /**
     * Told how the confirmation ended.
     */
    interface SignUpCallback {
        /**
         * Called only after the record has been saved.
         */
        void onSignedUp();

        /**
         * message is the server's msg, or null on a network error or a missing response. Callers
         * supply their own fallback text.
         */
        void onSignUpFailed(String message);
    }

    /**
     * The private constructor leaves only the static entry point.
     */
    private LoginUtils() {
    }

    static void saiboStudentSignUpApi(final SignUpCallback callback, final Context context,
            final ApiSaiboStudentInfo studentInfo) {
        HashMap<String, String> params = new HashMap<String, String>();
        // For example, id 42 is sent as "42".
        params.put("id", String.valueOf(studentInfo.getId()));
        // A null mobile or thirdinfoid is sent as an empty string, so the map holds no null
        // values.
        params.put("realmobile", studentInfo.getRealmobile() == null ? "" : studentInfo.getRealmobile());
        params.put("thirdinfoid", studentInfo.getThirdinfoid() == null ? "" : studentInfo.getThirdinfoid());
        params.put("cityid", UserPrefs.getCityId(context));
        params.put("imei", DeviceUtil.getImei(context));
        RequestManager.getInstance(context).postWithParams(AppHelper.buildUserApiUrl("saibosignup"), ApiBase.class,
                params, new ResultCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase response) {
                        if (response != null && response.getCode() == 0) {
                            // The record is saved before onSignedUp, so code run by the callback
                            // already finds it stored.
                            UserPrefs.saveStudentInfo(context, studentInfo);
                            callback.onSignedUp();
                        } else {
                            // A non-zero code passes the server's msg, which may itself be null. A
                            // null response passes null.
                            callback.onSignUpFailed(response == null ? null : response.getMsg());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A transport failure carries no server message, so null is passed.
                        callback.onSignUpFailed(null);
                    }
                });
    }
}
