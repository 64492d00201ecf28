/*
 * Binds each CarBrand.AllListEntity from the caller's list into a grid cell, reusing inflated
 * cells, and loads the logo through BrandListAdapter.bindImage.
 */
package com.quameto.ui.adatpers.newcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.newcar.CarBrand;

import java.util.List;

/**
 * Grid of hot brands: logo above name. Reads the caller's list on every call (null shows an empty
 * grid), so the caller refills it and calls notifyDataSetChanged.
 */
public class HotBrandGridAdapter extends BaseAdapter {

    /**
     * Kept by reference and may be null, in which case getCount reports zero.
     */
    private final List<CarBrand.AllListEntity> mBrands;
    private final LayoutInflater mInflater;

    public HotBrandGridAdapter(Context context, List<CarBrand.AllListEntity> brands) {
        mBrands = brands;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mBrands == null ? 0 : mBrands.size();
    }

    @Override
    public CarBrand.AllListEntity getItem(int position) {
        return mBrands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_newcar_findcar_grid_brand, parent, false);
        }
        CarBrand.AllListEntity brand = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_brand_name)).setText(brand.getName());
        // bindImage clears the image when the url is empty, so a recycled cell does not keep the
        // previous brand's logo.
        BrandListAdapter.bindImage((SimpleDraweeView) convertView.findViewById(R.id.iv_brand_icon), brand.getIcon());
        return convertView;
    }
}
