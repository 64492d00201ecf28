/*
 * Inline editor that shows a value in a TextView and swaps in an EditText while the user edits it.
 * A touch down on the view enters edit mode and raises the keyboard, and afterTextChanged mirrors
 * every keystroke into the TextView. The IME Done action calls commitEdit, which hides the editor
 * again. It notifies the FinishInputListener only for a non-empty value that differs from
 * currentText and, for phone input, passes the mobile-number check. currentText is the shared
 * baseline that setDisplayText sets and a successful commit advances.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quameto.R;
import com.wuba.android.lib.commons.StringUtils;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.regex.Pattern;

public class CustomEditTextView extends BaseCustomView implements TextWatcher,
        TextView.OnEditorActionListener {

    private TextView textView;
    private EditText editText;
    /**
     * Last accepted value; commitEdit compares against it to detect a change and restores it when
     * a phone number is rejected. Until setDisplayText runs it is null, so any non-empty entry
     * counts as changed.
     */
    private String currentText;
    private Context context;
    private boolean isEditing = false;
    private FinishInputListener finishListener;

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomEditTextView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Shows a toast on failure, so callers only need to branch on the result.
     */
    private boolean isValidPhone(String phoneNum) {
        if (!StringUtils.isMobileNumber(phoneNum)) {
            ToastUtil.show(context, "请输入正确的手机号码!");
            return false;
        }
        return true;
    }

    final void commitEdit() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        // afterTextChanged keeps textView equal to the editor text, so this copy normally leaves
        // the editor unchanged; the value read back on the next lines is what gets validated and
        // reported.
        this.editText.setText(this.textView.getText().toString());
        this.textView.setVisibility(View.VISIBLE);
        this.editText.setVisibility(View.GONE);
        String changeText = this.editText.getText().toString();
        if (!StringUtils.isEmpty(changeText) && !changeText.equals(currentText)) {
            if (null != finishListener) {
                // Only an input type exactly equal to TYPE_CLASS_PHONE is validated; a rejected
                // number rolls both views back to currentText and returns before the listener is
                // called, leaving currentText unchanged.
                switch (editText.getInputType()) {
                case EditorInfo.TYPE_CLASS_PHONE:
                    if (!isValidPhone(changeText)) {
                        this.textView.setText(currentText);
                        this.editText.setText(currentText);
                        return;
                    }
                    break;
                default:
                    break;
                }
                finishListener.onFinishInput(this.textView.getText().toString());
                if (StringUtils.isEmpty(changeText)) {
                    this.textView.setText(currentText);
                    this.editText.setText(currentText);
                }
                currentText = changeText;
            }
        }
    }

    @Override
    protected void initViews() {
        this.editText = (EditText) findViewById(R.id.custom_edittext);
        this.textView = (TextView) findViewById(R.id.custom_textview);
        editText.addTextChangedListener(this);
        editText.setOnEditorActionListener(this);
        editText.setOnFocusChangeListener(new FocusChangeHandler(this));
    }

    public void setDisplayText(String text) {
        this.textView.setText(text);
        this.textView.setVisibility(View.VISIBLE);
        this.editText.setText(text);
        this.editText.setVisibility(View.GONE);
        currentText = text;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.textView.setText(s.toString());
    }

    public boolean isEditing() {
        return isEditing;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }
    
    /**
     * Besides dropping focus, this ends edit mode as reported by isEditing and hides the keyboard.
     */
    @Override
    public void clearFocus() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        isEditing = false;
        editText.clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return 2130903155;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            commitEdit();
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // For phone input, a view made non-clickable through setClickable refuses editing with
            // a toast and consumes the event, so super.onTouchEvent is not reached.
            if ((this.editText.getInputType() == EditorInfo.TYPE_CLASS_PHONE)) {
                if(!this.isClickable()){
                    Toast.makeText(context, "验证后的手机号不能修改",0).show();
                    return true;
                }
                String text = this.editText.getText().toString();
                Pattern pattern = Pattern.compile("[0-9]+");
                // Any text that is not all digits, such as 138abc, is cleared before editing
                // starts; 13800000000 is kept.
                if (!pattern.matcher(text).matches()) {
                    this.editText.setText("");
                }
            }
            this.textView.setVisibility(View.GONE);
            this.editText.setVisibility(View.VISIBLE);
            // Places the cursor after the last character so typing appends.
            this.editText.setSelection(this.editText.getText().toString().length());
            this.editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.editText, InputMethodManager.SHOW_FORCED);
            isEditing = true;
        }
        return super.onTouchEvent(event);
    }
    
    @Override
    public void setClickable(boolean clickable) {
        // Mirrors the flag onto the inner EditText as well as this view.
        super.setClickable(clickable);
        editText.setClickable(clickable);
    }

    public void setEditTextInputType(int inputType) {
        editText.setInputType(inputType);
        // Phone input limits the editor to 11 characters and the label to 30; other types keep
        // their existing filters.
        switch (inputType) {
        case EditorInfo.TYPE_CLASS_PHONE:
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
            textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30)});
            break;
        default:
            break;
        }
    }

    public void setOnFinishInputListener(FinishInputListener listener) {
        finishListener = listener;
    }

}
