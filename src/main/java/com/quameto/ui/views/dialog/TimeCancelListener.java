/*
 * Closes a shown TimePickerDialog without scheduling anything; it relies on show having set the
 * dialog field.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class TimeCancelListener implements View.OnClickListener {
    final TimePickerDialog owner;

    TimeCancelListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.dialog.dismiss();
    }
}
