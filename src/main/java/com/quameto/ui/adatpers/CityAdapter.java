/*
 * Shows a list of City objects as single text rows, recycling rows through a CityHolder tag.
 * setCities replaces the contents in place and notifies the view.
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

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The constructor replaces this empty list with its argument, so the adapter works on the
	 * caller's list.
	 */
	private List<City> cities = new ArrayList<City>();

	public CityAdapter(Context context, List<City> cities) {
		this.cities = cities;
		this.context = context;
	}

	public void setCities(List<City> arrayList) {
		// Clears and refills the same list object, so a caller holding that list sees the change.
		cities.clear();
		cities.addAll(arrayList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty or null list instead of throwing. A non-empty list still
		// throws on an out-of-range position.
		return cities == null || cities.size() <= 0 ? null : cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The city is read before any view work, so a bad position fails before inflation.
		City city = cities.get(position);
		CityHolder cityHolder;
		if (convertView == null) {
			cityHolder = new CityHolder(this);
			convertView = LayoutInflater.from(context).inflate(2130903258, null);
			cityHolder.nameText = ((TextView) convertView.findViewById(R.id.city_textview));
			convertView.setTag(cityHolder);
		} else {
			cityHolder = (CityHolder) convertView.getTag();
		}
		cityHolder.nameText.setText(city.getName());
		return convertView;
	}

}
