/*
 * Flat list adapter that shows one row per city with the city's name, reusing recycled rows
 * through a holder kept as the view tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.City;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private List<City> cities = null;
    private Context context ;
    
    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Keeps the given list reference and tells attached views to refresh.
     */
    public void setCities(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int pos) {
        return cities.get(pos);
    }

    /**
     * Ids are positions, so they follow the current list order rather than the cities themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityListHolder holder = null ;
        // A new row is inflated and tagged only when no recycled view is offered; otherwise the
        // holder stored on that view is reused.
        if(convertView == null) {
            holder = new CityListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_city, null );
            holder.textView = (TextView) convertView.findViewById(R.id.tv_item_city);
            convertView.setTag(holder);
        }
        else {
            holder = (CityListHolder) convertView.getTag();
        }
        holder.textView.setText(cities.get(position).getName());
        return convertView;
    }

}
