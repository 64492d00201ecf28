/*
 * Looks up a guide item's title, subtitle and icon views once, in the constructor, so that
 * RecyclerView binding code can set them directly each time the holder is reused.
 */
package com.quameto.ui.adatpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.R;

/**
 * ViewHolder,将控件缓存下来
 */
class GuideItemViewHolder extends RecyclerView.ViewHolder {

    TextView titleText;
    TextView subtitleText;
    ImageView iconView;

    public GuideItemViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.guide_item_title);
        subtitleText = (TextView) view.findViewById(R.id.guide_item_subtitle);
        iconView = (ImageView) view.findViewById(R.id.guide_item_icon);
    }

}
