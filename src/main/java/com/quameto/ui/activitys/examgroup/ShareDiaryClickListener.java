/*
 * Share button handler that shares the current user's study diary page, with its title, text and
 * icon.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.R;
import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;

class ShareDiaryClickListener implements View.OnClickListener {
    final MyStudyNoteActivity activity;

    ShareDiaryClickListener(MyStudyNoteActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        // The link is the share/diary page URL with "?userid=" and mUserID appended through
        // String.format.
        ShareUtils.shareToQZone(this.activity, this.activity.getString(R.string.share_content_diary), String.format(AppHelper.buildBbsUrl("share/diary", this.activity.mContext) + "?userid=%s", new Object[]{this.activity.mUserID}), this.activity.getString(R.string.share_title_diary), R.drawable.share_icon);
    }
}
