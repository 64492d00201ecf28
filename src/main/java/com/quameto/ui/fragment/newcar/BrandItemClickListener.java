package com.quameto.ui.fragment.newcar;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.CarBrand;
import com.quameto.ui.views.EmptyViewHolder;

/**
 * A tap on a brand of the letter list loads that brand's series into the drawer. Letter headers
 * do nothing.
 */
class BrandItemClickListener extends EmptyViewHolder {
    final CarTypeFragment fragment;

    BrandItemClickListener(CarTypeFragment carTypeFragment) {
        fragment = carTypeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
        Object item = fragment.mBrandListAdapter.getChildItem(section, position);
        if (item instanceof CarBrand.AllListEntity) {
            fragment.onBrandClick((CarBrand.AllListEntity) item);
        }
    }

    @Override
    public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {
    }
}
