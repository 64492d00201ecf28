/*
 * Opens a school's detail page when a list row is tapped, for either an ApplySchoolFragment or a
 * BaseListFragment. The chosen constructor sets exactly one of the two fields and leaves the other
 * null. Both paths log a detail page view, build an action for the row and route it.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

class SchoolItemClickListener implements AdapterView.OnItemClickListener{
    final ApplySchoolFragment fragment;

    /** Set instead of fragment for the school page of the school/coach/peilian lists. */
    final BaseListFragment<?> listFragment;

    SchoolItemClickListener(ApplySchoolFragment fragment) {
        this.fragment = fragment;
        this.listFragment = null;
    }

    SchoolItemClickListener(BaseListFragment<?> listFragment) {
        this.fragment = null;
        this.listFragment = listFragment;
    }

    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For the list fragment, the position counts header rows, so it is shifted before use.
        // With one header, position 3 becomes school index 2, and a tap on the header itself gives
        // index -1 and is ignored.
        if (listFragment != null) {
            // That list has the banner as a header row.
            int index = position - ((ListView) parent).getHeaderViewsCount();
            if (index >= 0 && index < listFragment.schoolList.size()) {
                listFragment.writeToStatistical("SchoolDetial_PV", true);
                ActionRouter.route(listFragment.mContext, listFragment.getParamedAction(listFragment.schoolList, index));
            }
            return;
        }
        // The ApplySchoolFragment path uses position directly as the index into schoolList.
        fragment.writeToStatistical("SchoolDetial_PV", true);
        Action action = fragment.getParamedAction(fragment.schoolList, position);
        ActionRouter.route( fragment.mContext,action);
        }
        
    }
