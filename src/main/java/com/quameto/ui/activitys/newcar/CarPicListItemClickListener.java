/*
 * Opens CarPicDetail for a picture tapped in CarPicListActivity's grid. The PicTypeItem is built
 * once in the constructor from the activity's picListParams and the given type data. The page, the
 * page size and the picture list are read from the activity at click time, so the detail screen
 * starts from whatever has been loaded so far.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.model.category.PicTypeItem;

import java.util.ArrayList;

final class CarPicListItemClickListener implements AdapterView.OnItemClickListener {
    final CarPicListActivity activity;
    private PicTypeItem entity;

    public CarPicListItemClickListener(CarPicListActivity activity, String picTypeId, String picTypeName, int picCount) {
        super();
        this.activity = activity;
        this.entity = new PicTypeItem();
        this.entity.setType(activity.picListParams.getType());
        this.entity.setProductId(activity.picListParams.getProductId());
        this.entity.setLineid(activity.picListParams.getLineid());
        // As with any string concatenation, a null picTypeId becomes the text "null".
        this.entity.setPicTypeId("" + picTypeId);
        this.entity.setPicTypeName(picTypeName);
        this.entity.setPicCount(picCount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(((CarPicListActivity)this.activity).mContext, CarPicDetail.class);
        intent.putExtra("INTENT_ENTITY", this.entity);
        intent.putExtra("INTENT_PAGE_SIZE", this.activity.pageSize);
        intent.putExtra("INTENT_PAGE", this.activity.page);
        // The tapped grid position is sent as the starting index into INTENT_LIST.
        intent.putExtra("INTENT_CURRENT_PAGE", position);
        // mPicList must be an ArrayList at runtime, or this cast throws ClassCastException.
        intent.putStringArrayListExtra("INTENT_LIST", (ArrayList)this.activity.mPicList);
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", this.activity.mIntent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0));
        intent.putExtra("INTENT_CARINFO", this.activity.mIntent.getSerializableExtra("INTENT_CARINFO"));
        intent.putExtra("CHEXI_INTENT_ENTITY", this.activity.mIntent.getSerializableExtra("CHEXI_INTENT_ENTITY"));
        this.activity.startActivity(intent);
    }
}
