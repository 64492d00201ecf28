/*
 * Editor-action handler bound to one ETT_EditText. On IME_ACTION_DONE it notifies that view's
 * dismiss listener, if one is set, and consumes the action. Every other action id returns false so
 * default handling goes on.
 */
package com.quameto.ui.views.edittextview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener {
    final ETT_EditText editText;

    EditorDoneListener(ETT_EditText editText) {
        this.editText = editText;
    }

    @Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (editText.keyboardDismissListener != null) {
                editText.keyboardDismissListener.onEditorDone();
            }
            return true;
        }
        return false;
    }
}
