/*
 * Opens the target of a tapped category row in PicIconActivity by handing the row item's action to
 * ActionRouter.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.BiaozhiCategoryItem;
import com.quameto.util.ActionRouter;

class PicIconItemClickListener implements AdapterView.OnItemClickListener {
    final PicIconActivity activity;

    PicIconItemClickListener(PicIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mListDataEntry's category list directly, so that list must be in the
        // same order as the rows shown.
        BiaozhiCategoryItem item = (BiaozhiCategoryItem) activity.mListDataEntry.getCategorylist().get(position);
        ActionRouter.route(activity.mContext, item.getAction());
    }
}
