/*
 * A click only dismisses the dialog passed in at construction; the result activity behind it stays
 * open.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the PK result dialog.
 */
class ResultCloseClickListener implements View.OnClickListener {
    final PKResultActivity activity;
    final Dialog dialog;

    ResultCloseClickListener(PKResultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
