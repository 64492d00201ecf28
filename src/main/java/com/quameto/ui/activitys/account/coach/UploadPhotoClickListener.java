/*
 * Header picture button in the coach editor: it opens the picker with a HeaderPictureCallback and
 * then rechecks the form.
 */
package com.quameto.ui.activitys.account.coach;

import android.view.View;

import com.quameto.util.ImageUtils;

class UploadPhotoClickListener implements View.OnClickListener{
    boolean clicked;
    final CoachInfoEditorActivity activity;

    UploadPhotoClickListener(CoachInfoEditorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!clicked) {
            // ResetUploadClickRunnable clears clicked 500 ms later, so a double tap opens the
            // picker once.
            v.postDelayed(new ResetUploadClickRunnable(this), 500);
            clicked = true;
            ImageUtils.showCoachPicker(activity, activity.mHeaderPucture, new HeaderPictureCallback(this));
            // The form is checked quietly at click time, and the confirm button is enabled only if
            // it passes.
            activity.mCommitSure.setEnabled(activity.checkEditInfo(false));
        }
    }
}
