/*
 * Binds each LevelEntity's name into a grid cell, inflating a new cell only when no recycled one
 * is given.
 */
package com.quameto.ui.adatpers.newcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.newcar.KeyValueBean;

import java.util.List;

/**
 * Grid of filter buttons (price ranges or car levels), each showing its name. A null list shows
 * an empty grid.
 */
public class KeyValueGridAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference, so edits show after notifyDataSetChanged. getCount
     * treats null as empty.
     */
    private final List<KeyValueBean.LevelEntity> mItems;
    private final LayoutInflater mInflater;

    public KeyValueGridAdapter(Context context, List<KeyValueBean.LevelEntity> items) {
        mItems = items;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public KeyValueBean.LevelEntity getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_newcar_findcar_grid_jiage, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_key_value)).setText(getItem(position).getName());
        return convertView;
    }
}
