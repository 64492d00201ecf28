/*
 * Handles taps in the brand grid. It rebuilds every brand of the list as a logo item, with the
 * brand name as both title and description, and starts BiaozhiDetailActivity with the whole list
 * and the tapped position.
 */
package com.quameto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.BiaozhiGridItem;
import com.quameto.bean.BiaozhiGridList;
import com.quameto.bean.CarBrand;
import com.quameto.bean.CarBrandList;
import com.quameto.ui.activitys.BiaozhiDetailActivity;

import java.util.ArrayList;

/**
 * A car logo in the brand grid: opens the logo pager on the tapped brand, over all brands of
 * the grid.
 */
class CarBrandItemClickListener implements AdapterView.OnItemClickListener {

    final CarBrandGridFragment fragment;

    final CarBrandList carBrandList;

    CarBrandItemClickListener(CarBrandGridFragment fragment, CarBrandList carBrandList) {
        this.fragment = fragment;
        this.carBrandList = carBrandList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing brand list, or a position past its end, ignores the tap.
        if (carBrandList.getBrandlist() == null || position >= carBrandList.getBrandlist().size()) {
            return;
        }
        // Every brand is copied, not only the tapped one, so the pager can move through the grid;
        // tapping position 3 of 10 brands sends all 10 items with selected_biaozhi_id 3.
        ArrayList<BiaozhiGridItem> items = new ArrayList<BiaozhiGridItem>();
        for (CarBrand brand : carBrandList.getBrandlist()) {
            BiaozhiGridItem item = new BiaozhiGridItem();
            item.setImageurl(brand.getImageurl());
            item.setTitle(brand.getBrandname());
            item.setDesc(brand.getBrandname());
            items.add(item);
        }
        BiaozhiGridList list = new BiaozhiGridList();
        list.setBiaozhilist(items);
        Intent intent = new Intent(fragment.getActivity(), BiaozhiDetailActivity.class);
        // The position indexes the rebuilt list directly because the items keep the grid's order.
        intent.putExtra("selected_biaozhi_id", position);
        intent.putExtra("detail_data", list);
        fragment.startActivity(intent);
    }
}
