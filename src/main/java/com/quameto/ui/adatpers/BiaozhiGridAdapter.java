/*
 * Fills a grid with square cells, each holding an icon and a label, from a list of
 * BaseBiaozhiGridItem. The gridType given to the constructor sets the cell size, computed once
 * from the screen width in measureItems. It also picks the subtype each item is cast to for its
 * label: 1 for Country, 2 for CarBrand, 3 for BiaozhiGridItem. The list must hold items of the
 * subtype that matches gridType, or getView throws a ClassCastException.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.BaseBiaozhiGridItem;
import com.quameto.bean.BiaozhiGridItem;
import com.quameto.bean.CarBrand;
import com.quameto.bean.Country;

import java.util.List;

public class BiaozhiGridAdapter extends BaseAdapter {

	private List<? extends BaseBiaozhiGridItem> items;
	private Context context;
	private int gridType;

	public BiaozhiGridAdapter(Context context, List<? extends BaseBiaozhiGridItem> items, int gridType) {
		this.context = context;
		this.items = items;
		this.gridType = gridType;
		measureItems();
	}

	private int itemWidth;
	private int itemHeight;

	/**
	 * On a 1080-pixel-wide screen, types 1 and 2 give 360-pixel cells with 180-pixel icons. Type 3
	 * gives 540-pixel cells with 324-pixel icons. Any other type leaves both sizes at 0.
	 */
	void measureItems() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		switch (gridType) {
		case 1:
		case 2:
			itemWidth = dm.widthPixels / 3;
			itemHeight = (int) (itemWidth * 1/2f);
			break;
		case 3:
			itemWidth = dm.widthPixels / 2;
			itemHeight = (int) (itemWidth * 3/5f);
			break;
		default:
			break;
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BiaozhiGridHolder holder;
		if (convertView == null) {
			holder = new BiaozhiGridHolder(this);
			convertView = LayoutInflater.from(context).inflate(2130903256, null);
			// Each cell is itemWidth by itemWidth. The height ratio from measureItems applies to
			// the icon, not to the cell.
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
			holder.icon = (SimpleDraweeView) convertView.findViewById(2131428420);
			// The icon is a square of side itemHeight, smaller than its cell.
			holder.icon.getLayoutParams().width = holder.icon.getLayoutParams().height = itemHeight;
			holder.labelText = (TextView) convertView.findViewById(R.id.label_textview);
			convertView.setTag(holder);
		} else {
			holder = (BiaozhiGridHolder) convertView.getTag();
		}
		BaseBiaozhiGridItem item = items.get(position);
		switch (gridType) {
		case 1:
			Country country = (Country) item;
			holder.labelText.setText(country.getName());
			break;
		case 2:
			CarBrand brand = (CarBrand) item;
			holder.labelText.setText(brand.getBrandname());
			break;
		case 3:
			BiaozhiGridItem biaozhi = (BiaozhiGridItem) item;
			holder.labelText.setText(biaozhi.getTitle());
			break;
		default:
			break;
		}
		// Icons are loaded only for non-empty URLs.
		if (!TextUtils.isEmpty(item.getImageurl()))
			holder.icon.setImageURI(Uri.parse(item.getImageurl()));
		return convertView;
	}

}
