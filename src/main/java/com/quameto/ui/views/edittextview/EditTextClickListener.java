/*
 * Click handler that calls focusEditor(true) on its EditTextView; the package field editTextView
 * has to be set before a click arrives.
 */
package com.quameto.ui.views.edittextview;

import android.view.View;

class EditTextClickListener implements View.OnClickListener {

    EditTextView editTextView;

    @Override
    public void onClick(View v) {
        editTextView.focusEditor(true);
    }
}
