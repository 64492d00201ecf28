/*
 * Feeds a grid one image cell per URL string from a list the caller owns and the adapter keeps
 * referencing. Each cell is inflated once and then recycled, and its picture is set through
 * BrandListAdapter.bindImage.
 */
package com.quameto.ui.adatpers.newcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;

import java.util.List;

/**
 * Grid of car pictures (thumbnail URLs). Reads the caller's list on every call, so a caller that
 * appends pages calls notifyDataSetChanged.
 */
public class PicGridAdapter extends BaseAdapter {

    private final List<String> mPics;
    private final LayoutInflater mInflater;

    public PicGridAdapter(Context context, List<String> pics) {
        mPics = pics;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid shows nothing, and getItem and getView are
        // not asked for any position.
        return mPics == null ? 0 : mPics.size();
    }

    @Override
    public String getItem(int position) {
        return mPics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the grid adds the cell itself; a recycled cell
            // skips this and only gets its picture replaced.
            convertView = mInflater.inflate(R.layout.item_newcar_piclist, parent, false);
        }
        BrandListAdapter.bindImage((SimpleDraweeView) convertView.findViewById(R.id.iv_car_pic), getItem(position));
        return convertView;
    }
}
