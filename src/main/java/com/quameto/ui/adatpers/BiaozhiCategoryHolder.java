/*
 * Caches the title, count and four icon views of one BiaozhiCategoryAdapter row so recycled rows
 * skip findViewById; icons 2 to 4 are null when the layout lacks them.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class BiaozhiCategoryHolder {
	final BiaozhiCategoryAdapter adapter;

	BiaozhiCategoryHolder(BiaozhiCategoryAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleText;
	TextView countText;
	SimpleDraweeView icon1;
	SimpleDraweeView icon2;
	SimpleDraweeView icon3;
	SimpleDraweeView icon4;
}
