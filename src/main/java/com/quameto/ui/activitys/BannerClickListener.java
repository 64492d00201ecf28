/*
 * Serves as two callbacks for SaiboSelectInfoActivity: the ResultCallback of the student-record
 * lookup, and LoginUtils.SignUpCallback for the confirmation of a chosen record. A lookup answer
 * leads to exactly one of the activity's error, no-data or data views. A confirmation answer
 * either records a statistic and moves on, or shows a toast. Every UI effect goes through the
 * single activity reference.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.api.ApiSaiboStudentInfos;
import com.quameto.bean.saibo.ApiSaiboStudentInfoList;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Answers for SaiboSelectInfoActivity: the student records found for the phone number (shown as
 * a list, or the no-data or error view), and the confirmation of the chosen record, after which
 * the home screen opens.
 */
class BannerClickListener implements ResultCallback<ApiSaiboStudentInfos>, LoginUtils.SignUpCallback {
    final SaiboSelectInfoActivity activity;

    BannerClickListener(SaiboSelectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiSaiboStudentInfos response) {
        // A lookup that answers after the screen began closing is dropped, so no view of a dying
        // activity is touched.
        if (activity.isFinishing()) {
            return;
        }
        // A null envelope or any non-zero code shows the error view, not the empty one.
        if (response == null || response.getCode() != 0) {
            activity.showError();
            return;
        }
        ApiSaiboStudentInfoList list = response.getResult();
        // This is called before the emptiness check and gets the result even when getResult()
        // returned null.
        activity.clearListNullItem(list);
        // A null list, null userinfos and an empty userinfos all count as no data.
        if (list == null || list.getUserinfos() == null || list.getUserinfos().isEmpty()) {
            activity.showNoData();
        } else {
            activity.showData(list);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (!activity.isFinishing()) {
            activity.showError();
        }
    }

    @Override
    public void onSignedUp() {
        // The success event is recorded before the home screen is opened.
        activity.writeToStatistical("Saibo_queren_success", false);
        activity.goToMain();
    }

    @Override
    public void onSignUpFailed(String message) {
        // A null message (network failure, or no response in LoginUtils) or an empty one falls
        // back to the generic net-error resource.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.show(activity, R.string.progress_net_error);
        } else {
            ToastUtil.show(activity, message);
        }
    }
}
