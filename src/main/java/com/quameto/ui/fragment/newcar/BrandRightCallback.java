/*
 * Handles the answer to a brand's series request. A non-empty list refills fragment.mListEntities,
 * updates the drawer adapter's brand name, and opens the right drawer if it is closed. The adapter
 * is created on the first result, using the same mListEntities instance, and later results only
 * refill that list and call notifyDataSetChanged. An empty answer, a network error or a server
 * message only shows a toast and leaves the drawer's previous rows as they were.
 */
package com.quameto.ui.fragment.newcar;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.ui.adatpers.newcar.BrandDrawerAdapter;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Shows the series of the tapped brand in the brand page's right drawer and opens the drawer.
 */
class BrandRightCallback implements DataCallback<CarBrandRight> {
    final CarTypeFragment fragment;
    final CarBrand.AllListEntity brand;

    BrandRightCallback(CarTypeFragment carTypeFragment, CarBrand.AllListEntity item) {
        fragment = carTypeFragment;
        brand = item;
    }

    @Override
    public void finishUpdate(CarBrandRight data) {
        // mCarList null means the drawer list is not set up, so there is nothing to fill.
        if (fragment.getActivity() == null || fragment.mCarList == null) {
            return;
        }
        // Checked before clearing, so an empty answer keeps the last brand's series in the drawer.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            ToastUtil.show(fragment.getActivity(), "该品牌暂无车系");
            return;
        }
        // Refilled in place rather than replaced, because the adapter was built on this same list
        // instance.
        fragment.mListEntities.clear();
        fragment.mListEntities.addAll(data.getList());
        if (fragment.mDrawerAdapter == null) {
            fragment.mDrawerAdapter = new BrandDrawerAdapter(fragment.getActivity(), fragment.mListEntities);
            fragment.mDrawerAdapter.setBrandName(brand.getName());
            fragment.mCarList.setAdapter(fragment.mDrawerAdapter);
        } else {
            fragment.mDrawerAdapter.setBrandName(brand.getName());
            fragment.mDrawerAdapter.notifyDataSetChanged();
        }
        // Opened only when closed: toggleDrawer would close an open drawer.
        View root = fragment.getView();
        // Looked up from the fragment's view each time; once the view is gone the drawer is left
        // alone.
        DrawerLayout drawer = root == null ? null : (DrawerLayout) root.findViewById(R.id.drawerlayout);
        if (drawer != null && !drawer.isDrawerOpen(Gravity.RIGHT)) {
            fragment.toggleDrawer();
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.getActivity() != null) {
            ToastUtil.show(fragment.getActivity(), "当前网络不可用，请您设置网络连接");
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.getActivity() != null) {
            ToastUtil.show(fragment.getActivity(), message);
        }
    }
}
