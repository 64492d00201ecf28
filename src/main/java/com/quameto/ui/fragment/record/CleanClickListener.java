/*
 * Routes a tap on the clean button to BaseRecordFragment.showDialog, which asks for confirmation
 * before anything is cleared.
 */
package com.quameto.ui.fragment.record;

import android.view.View;

class CleanClickListener implements View.OnClickListener {
    final BaseRecordFragment fragment;

    CleanClickListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showDialog();
    }
}
