/*
 * Loads the coach index. It builds CoachIndexParams with path supercoach/index and method 0, then
 * runs it through one shared CoachIndexLoader.
 */
package com.quameto.supercoach;

import android.content.Context;

import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

public class SuperCoachApi {

    /**
     * Built on first use from that caller's context, then reused for later calls.
     */
    private static SimpleNetWorkModel<CoachIndex, BaseRequest> coachIndexLoader;

    public static SimpleNetWorkModel<CoachIndex, BaseRequest> getCoachIndexLoader(final Context context) {
        if (null == coachIndexLoader) {
            coachIndexLoader = new CoachIndexLoader(context);
        }
        return coachIndexLoader;
    }

    public static void loadCoachIndex(final Context context, final DataCallback<CoachIndex> callback) {
        // With a null callback, nothing is built or sent.
        if (null != callback) {
            BaseRequest params = new CoachIndexParams(context);
            params.setTailUrl("supercoach/index");
            params.setMethod(0);
            getCoachIndexLoader(context).load(params, callback);
        }
    }
}
