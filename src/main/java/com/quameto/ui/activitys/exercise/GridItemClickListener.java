package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped grid cell opens its question and folds the grid away.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ModelView modelView;

    GridItemClickListener(ModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        modelView.selectModel(position);
        if (modelView.isExpanded()) {
            modelView.toggleExpanded(false);
        }
    }
}
