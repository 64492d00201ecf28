/*
 * Caches the four views of one flower row; FlowersAdapter stores it as the row's tag so recycled
 * rows reuse them.
 */
package com.quameto.ui.activitys.examgroup;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Comment: FlowersAdapter 内部复用的view
 */

class FlowerViewHolder {

    TextView unitView;
    TextView coinsView;
    LinearLayout clickableView;
    LinearLayout backgroundView;

    final FlowersAdapter adapter;
    FlowerViewHolder(FlowersAdapter adapter) {
        this.adapter = adapter;
    }
}
