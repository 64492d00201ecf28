/*
 * Holder for one video row's views plus the Action of the item bound to it; VideoListAdapter fills
 * every field and keeps it in the row's tag.
 */
package com.quameto.ui.adatpers;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.Action;

public class VideoViewHolder {
    public TextView labelView;

    public TextView titleView;

    public SimpleDraweeView coverImage;

    public TextView timeView;

    public View badgeView;

    public Action action;
}
