/*
 * Routes a click on a view tagged with a NewCircleInfo to its goddess's click action through
 * ActionRouter, doing nothing when the tag, goddess or action is null.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.util.ActionRouter;

class GoddessClickListener implements View.OnClickListener {
    final MyStudyFragment fragment;

    GoddessClickListener(MyStudyFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getTag() != null && ((NewCircleInfo) v.getTag()).getGoddess() != null
                    && ((NewCircleInfo) v.getTag()).getGoddess().getClickaction() != null) {
                ActionRouter.route(fragment.mContext, ((NewCircleInfo) v.getTag()).getGoddess().getClickaction());
            }
        } catch (Exception e1) {
        }

    }
}
