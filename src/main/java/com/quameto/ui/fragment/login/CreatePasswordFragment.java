/*
 * Collects a six-character SMS code and a new password for the phone given in the "mobile"
 * argument and sends them with loginByPhoneCode; on success the host switches to the nickname and
 * avatar step. The text watchers, the cooldown's end and both sides of the request all call
 * updateButtons, so the buttons follow the input, the cooldown state and mSubmitting. mSubmitting
 * is set before the request and cleared in its callback, which keeps Next disabled while a submit
 * is waiting.
 */
package com.quameto.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.extras.login.LoginCallback;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Creates the password of an account that has none (argument "mobile"): the user gets a code by
 * SMS for that phone and chooses a password; the server sets it and signs the user in. Then the
 * host asks for a nickname and an avatar.
 */
public class CreatePasswordFragment extends LoginFragment implements View.OnClickListener {

    private String mMobile;

    private EditText mEtCode;

    private EditText mEtPassword;

    private TextView mBtnGetCode;

    private Button mBtnNext;

    private boolean mSubmitting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_password, container, false);
        // Read each time the view is created; with no arguments the phone is null.
        mMobile = getArguments() == null ? null : getArguments().getString("mobile");
        ((TextView) view.findViewById(R.id.tv_phone)).setText(mMobile);
        mEtCode = (EditText) view.findViewById(R.id.et_code);
        mEtPassword = (EditText) view.findViewById(R.id.et_password);
        mBtnGetCode = (TextView) view.findViewById(R.id.btn_get_code);
        mBtnNext = (Button) view.findViewById(R.id.btn_next);
        mEtCode.addTextChangedListener(newFormWatcher());
        mEtPassword.addTextChangedListener(newFormWatcher());
        mBtnGetCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        updateButtons();
        return view;
    }

    @Override
    protected void updateButtons() {
        // Returns early until onCreateView has looked up the views.
        if (mEtCode == null) {
            return;
        }
        String password = mEtPassword.getText().toString();
        // mCountDownFinished is cleared by sendSmsCode and set again when the 60 second timer
        // ends.
        mBtnGetCode.setEnabled(StringUtils.isPhoneNumber(mMobile) && mCountDownFinished);
        // Example: code " 123456" trims to six characters and passes; password "abc12" has five
        // characters and keeps Next disabled whatever isValidPassword says.
        mBtnNext.setEnabled(!mSubmitting && mEtCode.getText().toString().trim().length() == 6
                && password.length() >= 6 && StringUtils.isValidPassword(password));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                sendSmsCode(mMobile, mBtnGetCode);
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, R.string.error_no_network);
            return;
        }
        String password = mEtPassword.getText().toString();
        // Checked again here even though updateButtons already requires six characters before Next
        // can be pressed.
        if (password.length() == 0) {
            ToastUtil.showToast(mContext, R.string.login_password_is_null);
            return;
        }
        // Set before the call, and updateButtons disables Next, so a second tap cannot send a
        // second request.
        mSubmitting = true;
        updateButtons();
        AccountManager.getInstance(mContext).loginByPhoneCode(mMobile, mEtCode.getText().toString().trim(),
                password, new LoginCallback() {
                    @Override
                    public void loginCompleted(int status, String msg) {
                        // Cleared before the isAdded check, so the flag is reset even when the
                        // fragment has left its activity.
                        mSubmitting = false;
                        // The answer can come after the fragment is detached; then no view or host
                        // is touched.
                        if (!isAdded()) {
                            return;
                        }
                        updateButtons();
                        // checkStatus toasts the server's message on failure; the step advances
                        // only on STATUS_OK.
                        if (checkStatus(status, msg)) {
                            getPasswordActivity().switchToResetNameAndFace();
                        }
                    }
                });
    }
}
