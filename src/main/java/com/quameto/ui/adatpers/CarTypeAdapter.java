/*
 * Lists five fixed vehicle licence types from a string array, one text row each. getView inflates
 * or recycles a row with a CarTypeHolder tag and calls bindType to set the label.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;

public class CarTypeAdapter extends BaseAdapter {

    /**
     * Positions 0 to 4 map to these entries in order, and getItem returns the label string itself.
     */
    private String[] typeNames = {"C1型(手动挡小车)", "C2型(自动挡小车)", "B1型(大型货车)", "B2型(大型货车)", "A1型(大型货车)"};
    private Context context;

    public CarTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Public, so a caller can bind a holder directly. The position must be within 0 to 4, or the
     * array access throws.
     */
    public void bindType(int position, CarTypeHolder holder) {
        holder.typeText.setText(typeNames[position]);
    }

    @Override
    public int getCount() {
        return typeNames.length;
    }

    @Override
    public Object getItem(int position) {
        return typeNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarTypeHolder holder = null;
        if (convertView == null) {
            holder = new CarTypeHolder(this);
            convertView = View.inflate(context, 2130903135, null);
            holder.typeText = (TextView) convertView.findViewById(R.id.item_txt);
            convertView.setTag(holder);
        } else {
            holder = (CarTypeHolder) convertView.getTag();
        }
        bindType(position, holder);
        return convertView;
    }


}
