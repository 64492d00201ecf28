/*
 * Sends taps on brand rows to the SelectCarBrand screen. onItemClick looks up the tapped child in
 * that screen's mBrandListAdapter by group and child position and passes it to onCarItemClick.
 * Section-header taps are ignored.
 */
package com.quameto.ui.activitys.driveandprice;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.CarBrand;
import com.quameto.ui.views.EmptyViewHolder;

/**
 * 选车品牌点击
 * @see SelectCarBrand
 */
class BrandItemClickListener extends EmptyViewHolder {
    final SelectCarBrand selectBrand;

    BrandItemClickListener(SelectCarBrand selectBrand) {
        this.selectBrand = selectBrand;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition,
            long id) {
        // The cast expects every child item in this adapter to be a CarBrand.AllListEntity; any
        // other type throws ClassCastException.
        CarBrand.AllListEntity item = (CarBrand.AllListEntity) selectBrand.mBrandListAdapter
                .getChildItem(groupPosition, childPosition);
        selectBrand.onCarItemClick(item);
    }

    @Override
    public void onSectionClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
