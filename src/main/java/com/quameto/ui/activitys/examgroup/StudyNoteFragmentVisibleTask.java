/*
 * Posted task that marks the study note screen's fragment as visible to the user.
 */
package com.quameto.ui.activitys.examgroup;

class StudyNoteFragmentVisibleTask implements Runnable {
    final MyStudyNoteActivity activity;

    StudyNoteFragmentVisibleTask(MyStudyNoteActivity activity2) {
        this.activity = activity2;
    }

    public void run() {
        this.activity.mFragment.setUserVisibleHint(true);
    }
}
