/*
 * Click handler for the category list in SpecialActivity. It looks up the clicked category in the
 * activity's loaded data and hands that category's action to ActionRouter.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.BiaozhiCategoryItem;
import com.quameto.util.ActionRouter;

class BiaozhiItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialActivity activity;

    BiaozhiItemClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position 0 is the list header
        if (position > 0) {
            // The list header takes position 0, so position 1 reads category index 0.
            BiaozhiCategoryItem item =
                    (BiaozhiCategoryItem) activity.mListDataEntry
                            .getCategorylist().get(position - 1);
            ActionRouter.route(activity.mContext, item.getAction());

        }
    }
}
