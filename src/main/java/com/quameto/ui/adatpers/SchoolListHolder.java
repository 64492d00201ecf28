/*
 * Caches the picture, text, rating and icon views of one school list row so SchoolListAdapter
 * binds them without calling findViewById again.
 */
package com.quameto.ui.adatpers;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class SchoolListHolder {
    final SchoolListAdapter adapter;

    SchoolListHolder(SchoolListAdapter adapter) {
        this.adapter = adapter;
    }

    SimpleDraweeView picture;
    TextView nameText;
    TextView attentionText;
    TextView amountText;
    TextView distanceText;
    RatingBar ratingBar;
    ImageView authenticIcon;
    ImageView topIcon;
}
