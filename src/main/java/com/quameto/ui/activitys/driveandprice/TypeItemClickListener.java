/*
 * Sends taps on car-type rows to the SelectCarType screen. onItemClick reads the child at the
 * tapped group and child position from that screen's mBrandListAdapter and passes it to
 * onCarItemClick. Section-header taps are ignored.
 */
package com.quameto.ui.activitys.driveandprice;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.ui.views.EmptyViewHolder;

/**
 * 车型点击的处理
 * @see SelectCarType
 */
class TypeItemClickListener extends EmptyViewHolder {
    final SelectCarType selectType;

    TypeItemClickListener(SelectCarType selectType) {
        this.selectType = selectType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition,
                           long id) {
        // The cast requires the adapter's children to be ChexiDetailList.CarItem; any other item
        // type throws ClassCastException.
        ChexiDetailList.CarItem item = (ChexiDetailList.CarItem) selectType.mBrandListAdapter
                .getChildItem(groupPosition, childPosition);
        selectType.onCarItemClick(item);
    }

    @Override
    public void onSectionClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
