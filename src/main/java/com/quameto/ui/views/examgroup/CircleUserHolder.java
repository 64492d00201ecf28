/*
 * Caches the text and avatar views of a user row, looked up once by id when the holder is built,
 * so binding code can set them directly.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.ui.adatpers.base.ViewHolder;

public class CircleUserHolder extends ViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView timeText;
    public TextView tagText;
    public SimpleDraweeView avatarImage;

    public CircleUserHolder(View itemView) {
        super(itemView);
        // The casts assume the layout's view types; an id missing from the layout leaves that
        // field null.
        titleText = (TextView)itemView.findViewById(R.id.title_view);
        subtitleText = (TextView)itemView.findViewById(R.id.subtitle_view);
        timeText = (TextView)itemView.findViewById(R.id.time_view);
        tagText = (TextView)itemView.findViewById(R.id.tag_view);
        avatarImage = (SimpleDraweeView)itemView.findViewById(R.id.avatar_image);
    }
}
