/*
 * An EditText that reports two keyboard-ending events to one KeyboardDismissListener: a released
 * back key, caught before the input method sees it, and the Done editor action, which goes through
 * an EditorDoneListener that every constructor installs. Both paths read the package-visible
 * listener field at event time, so a listener set later still applies to both.
 */
package com.quameto.ui.views.edittextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ETT_EditText extends EditText {

    KeyboardDismissListener keyboardDismissListener;

    public ETT_EditText(Context context) {
        super(context);
        initEditorListener();
    }

    public ETT_EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditorListener();
    }

    public ETT_EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditorListener();
    }

    /**
     * Installs the Done handler; another call to setOnEditorActionListener would replace it and
     * onEditorDone would stop firing.
     */
    private void initEditorListener() {
        setOnEditorActionListener(new EditorDoneListener(ETT_EditText.this));
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A back release returns false, so the event is left unconsumed and continues to the input
        // method; a back ACTION_DOWN falls to the else branch and reaches super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (keyboardDismissListener != null) {
                keyboardDismissListener.onKeyboardDismissed();
            }
        } else {
            handled = super.onKeyPreIme(keyCode, event);
        }
        return handled;
    }


    public void setOnKeyboardDismissedListener (KeyboardDismissListener keyboardDismissListener) {
        this.keyboardDismissListener = keyboardDismissListener;
    }

}
