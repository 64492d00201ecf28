/*
 * Holds the StudyCircleItemView found by the root_view id inside the given row view, for
 * CircleItemAdapter to bind into.
 */
package com.quameto.ui.adatpers.examgroup;

import android.view.View;

import com.quameto.R;
import com.quameto.ui.adatpers.base.ViewHolder;
import com.quameto.ui.views.examgroup.StudyCircleItemView;

public class StudyCircleViewHolder extends ViewHolder {
    public StudyCircleItemView itemView;

    public StudyCircleViewHolder(View t) {
        super(t);
        itemView = (StudyCircleItemView) t.findViewById(R.id.root_view);
    }
}
