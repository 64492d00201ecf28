/*
 * Builds one listener per find-car grid; the type given at construction picks the list read and
 * the extras sent to CarDetailListActivity. A hot brand sends key "brandId" with its pid, plus the
 * brand name as both title and brand name. A price or level sends key "price" or "level" with the
 * entry's value, and its name as the title.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.KeyValueBean;
import com.quameto.ui.activitys.newcar.CarDetailListActivity;

/**
 * A tap in one of the find-car grids opens the series list filtered by it: type 1 a hot brand
 * (brandId), 2 a price range (price), 3 a car level (level).
 */
class FindCarItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Any type other than TYPE_BRAND and TYPE_PRICE is handled as TYPE_LEVEL.
     */
    static final int TYPE_BRAND = 1;
    static final int TYPE_PRICE = 2;
    static final int TYPE_LEVEL = 3;

    final FindCarFragment fragment;
    final int type;

    FindCarItemClickListener(FindCarFragment findCarFragment, int type) {
        fragment = findCarFragment;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), CarDetailListActivity.class);
        if (type == TYPE_BRAND) {
            // The position indexes mHotList directly, so that list must have the same order as the
            // grid's adapter.
            CarBrand.AllListEntity brand = fragment.mHotList.get(position);
            intent.putExtra(CarDetailListActivity.INTENT_PARAM_KEY, "brandId");
            intent.putExtra(CarDetailListActivity.INTENT_PARAM, brand.getPid());
            intent.putExtra(CarDetailListActivity.INTENT_TITLE, brand.getName());
            intent.putExtra(CarDetailListActivity.INTENT_BRAND_NAME, brand.getName());
        } else {
            // fragment.jiage backs the price grid and fragment.level the level grid; both hold
            // LevelEntity key and value pairs.
            KeyValueBean.LevelEntity filter = type == TYPE_PRICE ? fragment.jiage.get(position) : fragment.level.get(position);
            intent.putExtra(CarDetailListActivity.INTENT_PARAM_KEY, type == TYPE_PRICE ? "price" : "level");
            intent.putExtra(CarDetailListActivity.INTENT_PARAM, filter.getValue());
            intent.putExtra(CarDetailListActivity.INTENT_TITLE, filter.getName());
        }
        fragment.getActivity().startActivity(intent);
    }
}
