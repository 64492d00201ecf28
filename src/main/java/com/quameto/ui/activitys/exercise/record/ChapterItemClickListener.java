package com.quameto.ui.activitys.exercise.record;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the practice of the tapped chapter. Rows past the chapters (the list footer) start nothing.
 */
class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final BaseRecordActivity activity;

    ChapterItemClickListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mChapterItemList != null && position < activity.mChapterItemList.size()) {
            activity.startErrorHisExercise(activity.mChapterItemList.get(position).mid);
        }
    }
}
