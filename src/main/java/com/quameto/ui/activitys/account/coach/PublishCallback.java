/*
 * Handles the server reply to publishing coach info. onSuccess clears the activity's mUploading
 * flag and switches the state view to 3. For code 0, handlePublishResult then acts on the from
 * value fixed at construction. onError clears the flag and switches the state view to 1. A null
 * result, or a code 0 reply with no result map, goes through onError.
 */
package com.quameto.ui.activitys.account.coach;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiCoachPublishSuccessResult;
import com.quameto.dao.database.CoachDao;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;

class PublishCallback implements ResultCallback<ApiCoachPublishSuccessResult>{
    final CoachDriverStudyJoinUsActivity activity;
    final int from;
    PublishCallback(CoachDriverStudyJoinUsActivity activity, int from){
        this.activity = activity;
        this.from = from;
    }

    /**
     * from picks the follow-up. With 1 it saves state 1 and the coach id, then shows the success
     * dialog. With 2 it refreshes the screen with the returned map. With 3 it saves the id, shows
     * a toast and finishes. Any other value does nothing.
     */
    private void handlePublishResult(ApiCoachPublishSuccessResult apiSuccess, int from) {
        if (apiSuccess.getResult() != null) {
            HashMap<String, String> values = (HashMap<String, String>) apiSuccess.getResult();
            switch (from) {
                case 1:
                    try {
                        CoachDao.saveState(activity, 1L);
                        long coachId = activity.getCoachId(values.get("id"));
                        CoachDao.saveCoachId(activity,coachId);
                        activity.showSuccessDialog(coachId);
                    } catch (Exception e) {
                        ToastUtil.show(activity, "发布成功，请在我是教练中查看");
                        activity.toHome();
                    }
                    break;
                case 2:
                    activity.refreshContent(values);
                    break;
                case 3:
                    try {
                        long coachId = activity.getCoachId(values.get("id"));
                        CoachDao.saveCoachId(activity,coachId);
                        ToastUtil.show(activity, "发布成功");
                        activity.finish();
                    } catch (Exception e) {
                        // If reading or saving the id fails here, the user is sent home with no
                        // toast.
                        activity.toHome();
                    }
                    break;
            }
        } else {
            // A code 0 reply with no result map is handled as an error, so the state view ends at
            // 1.
            onError(new VolleyError("null result"));
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.switchStateView(1);
        activity.mUploading = false;
    }

    @Override
    public void onSuccess(ApiCoachPublishSuccessResult result) {
        activity.mUploading = false;
        // Both are reset before the result is checked. A null result then passes through onError,
        // which moves the state view from 3 on to 1.
        activity.switchStateView(3);
        if (result == null) {
            onError(new VolleyError("null result"));
        } else {
            if (result.getCode() == 0) {
                /**
                 * 上传教练信息成功
                 */
                handlePublishResult(result, from);
            } else {
                // A non-zero code only shows the server message. mUploading is already false, so
                // the user can submit again.
                ToastUtil.show(activity, result.getMsg());
            }
        }
    }
}
