/*
 * Opens the series detail screen (ChexiDetailActivity) for a tapped row of the car list. The row's
 * icon, name and cid are copied into a new CarBrandItem, which travels in the intent under
 * INTENT_ENTITY.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.HotCarType;
import com.quameto.model.category.CarBrandItem;

class CarDetailItemClickListener implements AdapterView.OnItemClickListener {
    final CarDetailListActivity activity;

    CarDetailItemClickListener(CarDetailListActivity carDetailListActivity) {
        this.activity = carDetailListActivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        CarBrandItem carbranditem = new CarBrandItem();
        // Positions are one ahead of mClist entries, so position 3 reads entry 2.
        HotCarType.ClistEntity clistentity = (HotCarType.ClistEntity) activity.mClist.get(i - 1);
        carbranditem.setIcon(clistentity.getIcon());
        carbranditem.setName(clistentity.getName());
        // The row's cid becomes the item's id.
        carbranditem.setId(clistentity.getCid());
        // The brand of a brand filter, otherwise the row's own brand (price and level filters).
        carbranditem.setBrandName(activity.brandName != null ? activity.brandName : clistentity.getBrandName());
        android.content.Intent intent = new Intent(activity, com.quameto.ui.activitys.newcar.ChexiDetailActivity.class);
        intent.putExtra("INTENT_ENTITY", carbranditem);
        activity.startActivity(intent);
    }
}
