/*
 * Carries one picture type from a CarPicGroupActivity to CarPicDetail when a grid cell is tapped.
 * The constructor builds a PicTypeItem once from the activity's picListParams and the given type
 * id, name and count, and it keeps the picture list. onItemClick packs these together with extras
 * copied from the activity's own intent.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.model.category.PicTypeItem;

import java.util.ArrayList;
import java.util.List;

final class CarPicGroupItemClickListener implements AdapterView.OnItemClickListener {
    final CarPicGroupActivity activity;
    private PicTypeItem entity;
    private List<String> picList;

    public CarPicGroupItemClickListener(CarPicGroupActivity activity, String picTypeId, String picTypeName, int picCount, List picList) {
        super();
        this.activity = activity;
        this.entity = new PicTypeItem();
        this.entity.setType(activity.picListParams.getType());
        this.entity.setProductId(activity.picListParams.getProductId());
        this.entity.setLineid(activity.picListParams.getLineid());
        // Concatenating with "" turns a null id into the text "null" rather than leaving it null.
        this.entity.setPicTypeId("" + picTypeId);
        this.entity.setPicTypeName(picTypeName);
        this.entity.setPicCount(picCount);
        this.picList = picList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity.mContext, CarPicDetail.class);
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", this.activity.mIntent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0));
        // The car info is read from the incoming "CHEXING_INTENT_ENTITY" extra and forwarded under
        // the "INTENT_CARINFO" key.
        intent.putExtra("INTENT_CARINFO", this.activity.mIntent.getSerializableExtra("CHEXING_INTENT_ENTITY"));
        intent.putExtra("CHEXI_INTENT_ENTITY", this.activity.mIntent.getSerializableExtra("CHEXI_INTENT_ENTITY"));
        intent.putExtra("INTENT_ENTITY", this.entity);
        // Paging here is fixed at size 6 and page 2 rather than taken from the activity.
        intent.putExtra("INTENT_PAGE_SIZE", 6);
        intent.putExtra("INTENT_PAGE", 2);
        intent.putExtra("INTENT_CURRENT_PAGE", position);
        // The cast needs picList to be an ArrayList at runtime; any other List type throws
        // ClassCastException.
        intent.putStringArrayListExtra("INTENT_LIST", (ArrayList)this.picList);
        this.activity.startActivity(intent);
    }
}
