/*
 * Closes a QuestionBankDialog's window, then forwards the same click to its optional dismiss
 * listener, which is read at click time.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final QuestionBankDialog dialog;

    DismissOnClickListener(QuestionBankDialog owner) {
        this.dialog = owner;
    }

    public void onClick(View view) {
        this.dialog.dialog.dismiss();
        if(this.dialog.dismissListener!=null){
            this.dialog.dismissListener.onClick(view);
        }
    }
}
