/*
 * Turns a tap on the hot-sale list into navigation: the tapped entry of the fragment's mClist is
 * copied field by field into a CarBrandItem, which is put into an Intent for ChexiDetailActivity
 * and started from the fragment's activity.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.HotCarType;
import com.quameto.model.category.CarBrandItem;
import com.quameto.ui.activitys.newcar.ChexiDetailActivity;

/**
 * A tap on a hot-selling series opens its detail page.
 */
class HotSaleItemClickListener implements AdapterView.OnItemClickListener {
    final HotSaleFragment fragment;

    HotSaleItemClickListener(HotSaleFragment hotSaleFragment) {
        fragment = hotSaleFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header views, so the position indexes mClist directly.
        if (position < 0 || position >= fragment.mClist.size() || fragment.getActivity() == null) {
            // Out-of-range positions and a fragment no longer attached to an activity are ignored,
            // so a late tap cannot crash.
            return;
        }
        HotCarType.ClistEntity series = fragment.mClist.get(position);
        CarBrandItem entity = new CarBrandItem();
        entity.setId(series.getCid());
        entity.setName(series.getName());
        entity.setIcon(series.getIcon());
        entity.setBrandName(series.getBrandName());
        Intent intent = new Intent(fragment.getActivity(), ChexiDetailActivity.class);
        intent.putExtra("INTENT_ENTITY", entity);
        fragment.getActivity().startActivity(intent);
    }
}
