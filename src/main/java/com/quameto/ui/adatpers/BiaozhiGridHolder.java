/*
 * Caches the icon and label views of one BiaozhiGridAdapter cell, stored as the cell's tag for
 * reuse.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class BiaozhiGridHolder {
	final BiaozhiGridAdapter adapter;

	BiaozhiGridHolder(BiaozhiGridAdapter adapter) {
		this.adapter = adapter;
	}

	SimpleDraweeView icon;
	TextView labelText;
}
