package com.quameto.ui.activitys.exercise.record;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * Confirm action of the clear dialog. It deletes the records, then switches straight to the
 * no-data view without reloading.
 */
class CleanClickListener implements OnLeftClickListener {
    final BaseRecordActivity recordActivity;

    CleanClickListener(BaseRecordActivity baseRecordActivity) {
        this.recordActivity = baseRecordActivity;
    }

    @Override
    public void onClick(View view) {
        this.recordActivity.cleanAllClicked(view);
        this.recordActivity.showNoData();
    }
}
