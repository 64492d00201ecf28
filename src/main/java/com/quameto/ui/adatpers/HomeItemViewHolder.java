/*
 * RecyclerView holder for a home screen item, keeping its title and subtitle texts, container, two
 * images, icon and divider.
 */
package com.quameto.ui.adatpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;

class HomeItemViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;

    TextView subtitleView;

    FrameLayout container;

    SimpleDraweeView leftImage;

    SimpleDraweeView rightImage;

    ImageView iconView;

    View divider;

    /**
     * Views are looked up only when type is 1; for any other type every field stays null and the
     * holder just wraps itemView, so binding code must check the type before touching them.
     */
    public HomeItemViewHolder(View itemView, int type) {
        super(itemView);
        if (type == 1) {
            titleView = (TextView) itemView.findViewById(R.id.content_text);
            subtitleView = (TextView) itemView.findViewById(R.id.times_text);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            leftImage = (SimpleDraweeView) itemView.findViewById(R.id.car_image);
            rightImage = (SimpleDraweeView) itemView.findViewById(R.id.auto_image);
            iconView = (ImageView) itemView.findViewById(R.id.icon_iamge);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
