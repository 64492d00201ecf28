/*
 * Holds the views of one task row so recycled rows skip repeated findViewById lookups; the adapter
 * fills these fields when it inflates a row.
 */
package com.quameto.ui.activitys;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class TaskViewHolder {
	final TaskListAdapter adapter;
	TaskViewHolder(final TaskListAdapter adapter) {
		this.adapter = adapter;
	}

	SimpleDraweeView iconView;
	TextView rewardView;
	TextView titleView;
	TextView sectionView;
	Button actionButton;
	ImageView statusIcon;
}
