/*
 * Shows a text that swaps to a single-line input field when tapped and back again when editing
 * ends. focusEditor toggles the two children and the keyboard, and ETT_EditText reports Done and
 * keyboard dismissal through KeyboardDismissListener. On Done the trimmed input becomes the shown
 * text before the TextInputCallback hears of it, with onCleared for an empty result. A dismissal
 * only closes the field.
 */
package com.quameto.ui.views.edittextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that turns into an input field when tapped. IME Done hands the text to the
 * TextInputCallback (onCleared when it was emptied) and shows it as text again; Back only closes
 * the field.
 */
public class EditTextView extends LinearLayout implements KeyboardDismissListener {

    private final TextView textView;
    private final ETT_EditText editText;
    private TextInputCallback callback;

    public EditTextView(Context context) {
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context, attrs);
        // The TextView was built from this view's attrs, so without this it would carry the same
        // id as its parent.
        textView.setId(NO_ID);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new ETT_EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setVisibility(GONE);
        editText.setOnKeyboardDismissedListener(this);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        EditTextClickListener clickListener = new EditTextClickListener();
        clickListener.editTextView = this;
        textView.setOnClickListener(clickListener);
    }

    public void setTextInputCallback(TextInputCallback callback) {
        this.callback = callback;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        editText.setText(text);
    }

    /**
     * Reads the field, not the shown text. After Back the field still holds unsubmitted edits
     * until the next focusEditor(true) or setText.
     */
    public String getText() {
        return editText.getText().toString();
    }

    /**
     * true: the input field with the keyboard; false: the text again.
     */
    public void focusEditor(boolean focus) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus) {
            textView.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            // Copying the shown text first throws away edits left over from a dismissal.
            editText.setText(textView.getText());
            editText.setSelection(editText.getText().length());
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
            editText.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onKeyboardDismissed() {
        focusEditor(false);
    }

    @Override
    public void onEditorDone() {
        // Trimming turns an all-blank input into empty, so "  " reaches onCleared, not
        // onTextSubmitted. The view is closed before the callback runs.
        String text = editText.getText().toString().trim();
        textView.setText(text);
        focusEditor(false);
        if (callback != null) {
            if (TextUtils.isEmpty(text)) {
                callback.onCleared();
            } else {
                callback.onTextSubmitted(text);
            }
        }
    }
}
