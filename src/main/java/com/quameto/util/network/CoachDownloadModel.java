package com.quameto.util.network;

import android.content.Context;

import com.quameto.bean.school.CoachItemList;
import com.quameto.bean.school.SchoolItemListParent;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SchoolDownloadModel;
import com.quameto.common.data.request.ExtraStrings;
import com.quameto.util.data.DataCallback;

/**
 * Loads one page of the coaches (jl) near the user through the same list call as the schools.
 */
public class CoachDownloadModel implements NetWorkModel<CoachItemList, ExtraStrings> {

    private final Context context;

    public CoachDownloadModel(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void load(ExtraStrings params, DataCallback<CoachItemList> callback) {
        SchoolDownloadModel.fetch(context, "jl", params, new SchoolDownloadModel.PartCallback<CoachItemList>(callback) {
            @Override
            protected CoachItemList part(SchoolItemListParent parent) {
                return parent.getJl();
            }
        });
    }
}
