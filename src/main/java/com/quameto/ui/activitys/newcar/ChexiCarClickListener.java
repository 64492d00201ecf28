/*
 * Opens CarPicGroupActivity for one car listed on ChexiDetailActivity. It passes the car info, the
 * series entity and a PicTypeItem keyed by the car's cid.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.model.category.PicTypeItem;

class ChexiCarClickListener implements View.OnClickListener {
    final ChexiDetailActivity activity;
    final ChexiDetailList.CarInfo carInfo;
    final HotCarType.ClistEntity entity;

    ChexiCarClickListener(ChexiDetailActivity activity, ChexiDetailList.CarInfo carInfo, HotCarType.ClistEntity entity) {
        this.activity = activity;
        this.carInfo = carInfo;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        PicTypeItem picTypeItem = new PicTypeItem();
        // The item carries only type 1 and the line id; the product and picture type fields stay
        // unset.
        picTypeItem.setType(1);
        picTypeItem.setLineid(carInfo.getCid());

        Intent intent = new Intent(((ChexiDetailActivity)this.activity).mContext, CarPicGroupActivity.class);
        intent.putExtra("INTENT_CARINFO", this.carInfo);
        intent.putExtra("CHEXI_INTENT_ENTITY", this.entity);
        // The value 1 is read back by the picture screens, which fall back to 0 when this extra is
        // absent.
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 1);
        intent.putExtra("INTENT_ENTITY", picTypeItem);
        ((ChexiDetailActivity)this.activity).mContext.startActivity(intent);
    }
}
