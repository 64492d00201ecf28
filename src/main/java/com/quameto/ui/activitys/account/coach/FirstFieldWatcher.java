/*
 * Text watcher that reruns the editor's quiet validation, with no messages, on each edit and
 * enables the confirm button only while it passes.
 */
package com.quameto.ui.activitys.account.coach;

class FirstFieldWatcher extends SimpleTextWatcher {
    final CoachInfoEditorActivity activity;

    FirstFieldWatcher(CoachInfoEditorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mCommitSure.setEnabled(activity.checkEditInfo(false));
    }
}
