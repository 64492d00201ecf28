/*
 * Click handler for one picture-type entry in CarPicGroupActivity. The constructor copies type,
 * product id and line id from the activity's picListParams and adds the picture type id, name and
 * count, so these are fixed when the listener is built. onClick opens CarPicListActivity with that
 * item and forwards the origin flag and the entities from the activity's own intent.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;

import com.quameto.model.category.PicTypeItem;

final class CarPicListOpener implements View.OnClickListener {
    final CarPicGroupActivity activity;

    private PicTypeItem params;
    public CarPicListOpener(CarPicGroupActivity carpicgroupactivity, String s, String s1, int i) {
        activity = carpicgroupactivity;
        params = new PicTypeItem();
        params.setType(activity.picListParams.getType());
        params.setProductId(activity.picListParams.getProductId());
        params.setLineid(activity.picListParams.getLineid());
        // Appending to an empty string turns a null id into the text "null".
        params.setPicTypeId((new StringBuilder()).append(s).append("").toString());
        params.setPicTypeName(s1);
        params.setPicCount(i);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(((CarPicGroupActivity) activity).mContext, CarPicListActivity.class);
        intent.putExtra("INTENT_ENTITY", params);
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", activity.mIntent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0));
        // The CHEXING_INTENT_ENTITY extra is passed on under the key INTENT_CARINFO; the CHEXI one
        // keeps its key.
        intent.putExtra("INTENT_CARINFO", activity.mIntent.getSerializableExtra("CHEXING_INTENT_ENTITY"));
        intent.putExtra("CHEXI_INTENT_ENTITY", activity.mIntent.getSerializableExtra("CHEXI_INTENT_ENTITY"));
        activity.startActivity(intent);
    }
}
