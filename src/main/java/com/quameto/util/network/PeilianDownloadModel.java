package com.quameto.util.network;

import android.content.Context;

import com.quameto.bean.school.PeilianItemList;
import com.quameto.bean.school.SchoolItemListParent;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SchoolDownloadModel;
import com.quameto.common.data.request.ExtraStrings;
import com.quameto.util.data.DataCallback;

/**
 * Loads one page of the practice coaches (pl) near the user through the same list call as the
 * schools.
 */
public class PeilianDownloadModel implements NetWorkModel<PeilianItemList, ExtraStrings> {

    private final Context context;

    public PeilianDownloadModel(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void load(ExtraStrings params, DataCallback<PeilianItemList> callback) {
        SchoolDownloadModel.fetch(context, "pl", params, new SchoolDownloadModel.PartCallback<PeilianItemList>(callback) {
            @Override
            protected PeilianItemList part(SchoolItemListParent parent) {
                return parent.getPl();
            }
        });
    }
}
