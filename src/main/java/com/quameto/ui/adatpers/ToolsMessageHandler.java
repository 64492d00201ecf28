/*
 * List adapter over the caller's car series list, with a display mode fixed at construction. Rows
 * are inflated once from item_car_series_row and rebound on each getView call; mode 1 shows a
 * one-based place number, and any other mode hides that column.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.newcar.HotCarType;

import java.util.List;

/**
 * Rows of car series (picture, name, brand, price). Mode 1 (the sales ranking) puts the place in
 * front of each row; mode 0 is a plain list.
 */
public class ToolsMessageHandler extends BaseAdapter {

    private final Context context;
    private final List<HotCarType.ClistEntity> cars;
    private final int mode;

    public ToolsMessageHandler(Context context, List<HotCarType.ClistEntity> cars, int mode) {
        this.context = context;
        this.cars = cars;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index cars directly.
        return cars == null ? 0 : cars.size();
    }

    @Override
    public Object getItem(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_series_row, parent, false);
        }
        HotCarType.ClistEntity car = cars.get(position);
        TextView place = (TextView) convertView.findViewById(R.id.car_row_place);
        if (mode == 1) {
            place.setVisibility(View.VISIBLE);
            // The place comes from the position, not from the data: the row at position 0 reads 1,
            // so the list must already be in ranking order.
            place.setText(String.valueOf(position + 1));
        } else {
            // GONE rather than INVISIBLE gives the place column's width back to the other fields.
            place.setVisibility(View.GONE);
        }
        SimpleDraweeView icon = (SimpleDraweeView) convertView.findViewById(R.id.car_row_icon);
        if (!TextUtils.isEmpty(car.getIcon())) {
            icon.setImageURI(Uri.parse(car.getIcon()));
        }
        ((TextView) convertView.findViewById(R.id.car_row_name)).setText(car.getName());
        ((TextView) convertView.findViewById(R.id.car_row_brand)).setText(car.getBrandName());
        ((TextView) convertView.findViewById(R.id.car_row_price)).setText(car.getPrice());
        return convertView;
    }
}
