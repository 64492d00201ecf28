/*
 * Looks up the Chapter behind a tapped row of the chapter list and starts its practice, passing
 * the chapter's mid and the row position.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Chapter;

/**
 * A tapped chapter opens its practice.
 */
class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterQuestionActivity activity;

    ChapterItemClickListener(ChapterQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.characters directly, so list rows and chapter entries must
        // line up one to one.
        Chapter chapter = activity.characters.get(position);
        activity.startExercise(chapter.mid, position);
    }
}
