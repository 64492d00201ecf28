/*
 * Sends taps on series rows to the SelectCarSeries screen. onItemClick fetches the child at the
 * tapped group and child position from that screen's mBrandListAdapter and hands it to
 * onCarItemClick. Section-header taps do nothing.
 */
package com.quameto.ui.activitys.driveandprice;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.ui.views.EmptyViewHolder;

/**
 * 品牌系列点击处理
 * @see SelectCarSeries
 */
class SeriesItemClickListener extends EmptyViewHolder {
    final SelectCarSeries selectSeries;

    SeriesItemClickListener(SelectCarSeries selectSeries) {
        this.selectSeries = selectSeries;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition,
                             long id) {
        // The child items are expected to be CarBrandRight.ListEntity.ClistEntity, the nested
        // entry type of the series data; another type throws ClassCastException.
        CarBrandRight.ListEntity.ClistEntity item = (CarBrandRight.ListEntity.ClistEntity) selectSeries.mBrandListAdapter
                .getChildItem(groupPosition, childPosition);
        selectSeries.onCarItemClick(item);
    }

    @Override
    public void onSectionClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
