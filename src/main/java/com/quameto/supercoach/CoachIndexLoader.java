/*
 * Network model for the coach index. It only names CoachIndexResponse as the class that replies
 * are parsed into, and leaves loading to SimpleNetWorkModel.
 */
package com.quameto.supercoach;

import android.content.Context;

import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

final class CoachIndexLoader extends SimpleNetWorkModel<CoachIndex, BaseRequest> {

    CoachIndexLoader(Context context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return CoachIndexResponse.class;
    }

}
