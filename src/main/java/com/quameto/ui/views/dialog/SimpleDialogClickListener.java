package com.quameto.ui.views.dialog;

import android.view.View;

/**
 * The only button of a SimpleDialog: closes it.
 */
class SimpleDialogClickListener implements View.OnClickListener {

    final SimpleDialog owner;

    SimpleDialogClickListener(SimpleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
