/*
 * Handles the clean dialog's OK button: the subclass clears its stored records, then the view
 * switches straight to the empty state until the next resume reloads the list.
 */
package com.quameto.ui.fragment.record;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

class DialogConfirmListener implements OnLeftClickListener {
    final BaseRecordFragment fragment;

    DialogConfirmListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.cleanAllClicked(view);
        fragment.showNoData();
    }
}
