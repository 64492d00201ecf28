package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * Left-button ("no") listener for a dialog of BaoGaoResultFragment. It holds the fragment, but a click
 * changes nothing.
 */
class BaoGaoResultDialogClickListener implements OnLeftClickListener {
    final BaoGaoResultFragment fragment;

    BaoGaoResultDialogClickListener(BaoGaoResultFragment baogaoresultfragment) {
        fragment = baogaoresultfragment;
    }

    @Override
    public void onClick(View view) {
    }
}
