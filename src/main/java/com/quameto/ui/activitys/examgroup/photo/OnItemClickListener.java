package com.quameto.ui.activitys.examgroup.photo;

import android.view.View;

/**
 * A tap on a PhotoAdapter cell that the grid does not handle itself: the camera cell (position
 * 0), and in MODEL_UNDEED every photo.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
