/*
 * Plain holder for one list row's image, title, subtitle, price, divider and container views, all
 * public and null until assigned.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 列表项的View Holder.
 */
public class ViewHolder {
	public SimpleDraweeView imageView;

	public TextView titleView;

	public TextView subtitleView;

	public TextView priceView;
	
	public View divider;
	
	public View container;
}
