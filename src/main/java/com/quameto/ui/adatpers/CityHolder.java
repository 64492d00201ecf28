/*
 * Holds the city name view of one CityAdapter row for reuse.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

class CityHolder {
	final CityAdapter adapter;

	CityHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameText;

}
