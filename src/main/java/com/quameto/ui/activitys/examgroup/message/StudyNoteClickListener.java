/*
 * Click handler for a message sender's portrait that opens that user's study-note screen.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.util.action.ActionExtParam;

/**
* 点击头像事件
*/
class StudyNoteClickListener implements View.OnClickListener {

    final SupportMessageAdapter adapter;
    final MessageItem message;

    StudyNoteClickListener(SupportMessageAdapter adapter, MessageItem message) {
        this.adapter = adapter;
        this.message = message;
    }

    /**
     * The user action's extparam must be an ActionExtParam or the cast throws; its id becomes
     * STUDY_USER_ID and the action title the nickname. The adapter's context starts the activity
     * without a new-task flag.
     */
    @Override
    public void onClick(View view) {
        String studyId = ((ActionExtParam) message.getUserAction().extparam).getId();
        Intent intent = new Intent(adapter.mContext, MyStudyNoteActivity.class);
        intent.putExtra("STUDY_USER_ID", studyId);
        intent.putExtra("INTENT_KEY_USERNICKNAME", message.getUserAction().getTitle());
        adapter.mContext.startActivity(intent);
    }

}
