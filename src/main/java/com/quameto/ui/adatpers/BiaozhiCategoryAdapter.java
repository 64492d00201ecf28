/*
 * Binds BiaozhiCategoryItem entries to list rows, each with a title, a count and up to four icons
 * loaded from URLs. The style passed in picks between two row layouts at inflation time. A
 * BiaozhiCategoryHolder kept as the view tag caches the looked-up views for recycled rows. A null
 * item list shows as an empty list.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.BiaozhiCategoryItem;

import java.util.List;

public class BiaozhiCategoryAdapter extends BaseAdapter {

	private List<BiaozhiCategoryItem> items;
	private Context context;

	public BiaozhiCategoryAdapter(Context context, List<BiaozhiCategoryItem> items, int style) {
		this.context = context;
		this.items = items;
		this.style = style;
	}

	/**
	 * A style of 0 selects the first row layout and any other value selects the second. It is set
	 * only in the constructor, so all rows share one layout.
	 */
	int style = 0;

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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
		BiaozhiCategoryHolder holder;
		if (convertView == null) {
			holder = new BiaozhiCategoryHolder(this);
			// The layout is chosen only when a row is first inflated. Recycled rows keep the
			// layout they were made with, which matches because style never changes.
			convertView = LayoutInflater.from(context).inflate(
					style == 0 ? 2130903253 : 2130903254, null);
			holder.titleText = (TextView) convertView.findViewById(2131428410);
			holder.countText = (TextView) convertView.findViewById(R.id.count_textview);
			holder.icon1 = (SimpleDraweeView) convertView.findViewById(R.id.icon1);
			holder.icon2 = (SimpleDraweeView) convertView.findViewById(R.id.icon2);
			holder.icon3 = (SimpleDraweeView) convertView.findViewById(R.id.icon3);
			holder.icon4 = (SimpleDraweeView) convertView.findViewById(R.id.icon4);
			convertView.setTag(holder);
		} else {
			holder = (BiaozhiCategoryHolder) convertView.getTag();
		}
		BiaozhiCategoryItem item = items.get(position);
		holder.titleText.setText(item.getTitle());
		holder.countText.setText(item.getCount());
		// icon1 is set without a check, so every layout must contain it and every item must supply
		// a first URL. Icons 2 to 4 are null-checked, so a layout may leave them out.
		holder.icon1.setImageURI(Uri.parse(item.getIconurl1()));
		if (holder.icon2 != null)
			holder.icon2.setImageURI(Uri.parse(item.getIconurl2()));
		if (holder.icon3 != null)
			holder.icon3.setImageURI(Uri.parse(item.getIconurl3()));
		if (holder.icon4 != null)
			holder.icon4.setImageURI(Uri.parse(item.getIconurl4()));
		// All four URLs are logged on each bind, including those for icons the layout lacks.
		Log.i("devtag", "url 1 = " + item.getIconurl1());
		Log.i("devtag", "url 2 = " + item.getIconurl2());
		Log.i("devtag", "url 3 = " + item.getIconurl3());
		Log.i("devtag", "url 4 = " + item.getIconurl4());
		return convertView;
	}

}
