/*
 * Holds the icon, title and dot views of one mine-center row so that binding does not repeat
 * findViewById.
 */
package com.quameto.ui.activitys.account.coach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView mIcon;
    TextView mTitle;
    ImageView mThumb;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // These ids must exist in item_coach_mine_center or the fields stay null.
        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_icon);
        mTitle = (TextView) itemView.findViewById(R.id.item_title);
        mThumb = (ImageView) itemView.findViewById(R.id.item_dot);

    }
}
