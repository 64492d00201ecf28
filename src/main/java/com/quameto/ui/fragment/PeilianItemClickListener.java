package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quameto.util.ActionRouter;

/**
 * A row of the practice-coach list: opens its detail page ("pl").
 */
class PeilianItemClickListener implements AdapterView.OnItemClickListener {

    final BaseListFragment<?> fragment;

    PeilianItemClickListener(BaseListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The banner is the list's header row.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index < 0 || index >= fragment.plList.size()) {
            return;
        }
        fragment.writeToStatistical("PeilianDetial_PV", true);
        ActionRouter.route(fragment.mContext, fragment.getParamedAction(fragment.plList, index));
    }
}
