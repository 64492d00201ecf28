/*
 * Opens CarPicGroupActivity for a car model. On click it builds a PicTypeItem with type 2, the
 * line id from the activity's mCarInfo cid and the product id from its mEntity. It sends that item
 * with the series entity given at construction, mCarInfo, and origin flag 2.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.newcar.HotCarType;
import com.quameto.model.category.PicTypeItem;

class ChexingCarPicOpener implements View.OnClickListener {
    final ChexingDetailActivity activity;

    final HotCarType.ClistEntity entity;

    ChexingCarPicOpener(ChexingDetailActivity chexingdetailactivity, HotCarType.ClistEntity clistentity) {
        activity = chexingdetailactivity;
        entity = clistentity;
    }

    @Override
    public void onClick(View view) {
        PicTypeItem pictypeitem = new PicTypeItem();
        pictypeitem.setType(2);
        pictypeitem.setLineid(activity.mCarInfo.getCid());
        pictypeitem.setProductId(activity.mEntity.getProductId());
        Intent intent = new Intent(activity.mContext, com.quameto.ui.activitys.newcar.CarPicGroupActivity.class);
        intent.putExtra("CHEXI_INTENT_ENTITY", entity);
        intent.putExtra("CHEXING_INTENT_ENTITY", activity.mCarInfo);
        // 2 equals the value XunShiJiaActivity names INTENT_CHEXING; CarPicListOpener forwards
        // this flag unchanged.
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 2);
        intent.putExtra("INTENT_ENTITY", pictypeitem);
        ((ChexingDetailActivity)activity).mContext.startActivity(intent);
    }
}
