/*
 * Request that reports the values allKemu1Count and allKemu4Count: buildParams looks up the user
 * id through the stored Context rather than the activity, adds both counts as decimal strings to a
 * new map on each call, and getUrl passes that map with the base path to AppHelper.buildOpUrl.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Context;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

class ExerciseCountRequest extends BaseRequest {

    final CarGiftActivity activity;
    final Context context;
    final int allKemu1Count;
    final int allKemu4Count;

    ExerciseCountRequest(CarGiftActivity feedbackActivity,
            Context applicationContext, int allKemu1Count2, int allKemu4Count2) {
        activity = feedbackActivity;
        context = applicationContext;
        allKemu1Count = allKemu1Count2;
        allKemu4Count = allKemu4Count2;
    }

    @Override
    protected Map<String, String> buildParams() {
        final Map<String, String> params = new HashMap<String, String>();
        // The id is read at each buildParams call, not at construction.
        params.put("userid", AccountManager.getInstance(context).getUserId());
        params.put("kemu1count", allKemu1Count + "");
        params.put("kemu4count", allKemu4Count + "");
        return params;
    }

    @Override
    public String getUrl() {
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }
}
