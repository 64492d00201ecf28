/*
 * Turns a row tap into startErrorHisExercise with that row's chapter mid, reading the fragment's
 * current list when the tap happens.
 */
package com.quameto.ui.fragment.record;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final BaseRecordFragment fragment;

    ItemClickListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Positions at or past the end of the list are ignored, so such a tap starts nothing.
        if (i < fragment.mChapterItemList.size()) {
            int mid = fragment.mChapterItemList.get(i).mid;
            fragment.startErrorHisExercise(mid);
        }
    }
}
