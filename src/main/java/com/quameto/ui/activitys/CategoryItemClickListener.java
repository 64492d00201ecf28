package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.BiaozhiCategoryItem;
import com.quameto.util.ActionRouter;

/**
 * A tapped sign category opens what its action names (a sub-list or a grid of signs).
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final BiaozhiCategoryActivity activity;

    CategoryItemClickListener(BiaozhiCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes categorylist directly, so the list's order must match the adapter's rows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BiaozhiCategoryItem item = (BiaozhiCategoryItem) activity.mListDataEntry.getCategorylist().get(position);
        ActionRouter.route(activity.mContext, item.getAction());
    }
}
