/*
 * Checks a new password typed twice and sets it with the phone and code that the first step passed
 * as arguments, through loginByPhoneCode. The rule is split: updateButtons checks only that both
 * fields have six or more characters, and onClick checks validity, equality and the network, each
 * failure with its own toast. mSubmitting keeps Next disabled from the request until its callback.
 * On success the host activity finishes with RESULT_OK.
 */
package com.quameto.ui.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.extras.login.LoginCallback;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Second step of finding a password: the new password, typed twice, is set with the phone
 * ("mobile") and the SMS code ("code") checked in the first step. The server signs the user in;
 * the host then closes with RESULT_OK, which closes the login screen too.
 */
public class PasswordConfirmFragment extends LoginFragment implements View.OnClickListener {

    private EditText mEtPassword;

    private EditText mEtPasswordConfirm;

    private Button mBtnNext;

    private boolean mSubmitting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_confirm, container, false);
        mEtPassword = (EditText) view.findViewById(R.id.et_password);
        mEtPasswordConfirm = (EditText) view.findViewById(R.id.et_password_confirm);
        mBtnNext = (Button) view.findViewById(R.id.btn_next);
        mEtPassword.addTextChangedListener(newFormWatcher());
        mEtPasswordConfirm.addTextChangedListener(newFormWatcher());
        mBtnNext.setOnClickListener(this);
        updateButtons();
        return view;
    }

    @Override
    protected void updateButtons() {
        // Returns early until onCreateView has looked up the views.
        if (mEtPassword == null) {
            return;
        }
        String password = mEtPassword.getText().toString();
        // Example: "abcdef" and "abcdeg" enable Next; the tap then toasts that the passwords are
        // not the same.
        mBtnNext.setEnabled(!mSubmitting && password.length() >= 6
                && mEtPasswordConfirm.getText().length() >= 6);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_next) {
            return;
        }
        String password = mEtPassword.getText().toString();
        // The length is checked again here alongside isValidPassword.
        if (!StringUtils.isValidPassword(password) || password.length() < 6) {
            ToastUtil.showToast(mContext, R.string.login_password_invalid);
            return;
        }
        if (!password.equals(mEtPasswordConfirm.getText().toString())) {
            ToastUtil.showToast(mContext, R.string.login_password_not_same);
            return;
        }
        // The network is checked only after the local checks pass, so input errors are reported
        // even offline.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, R.string.error_no_network);
            return;
        }
        Bundle args = getArguments();
        // Without arguments both values are null and are still passed to loginByPhoneCode.
        String mobile = args == null ? null : args.getString("mobile");
        String code = args == null ? null : args.getString("code");
        mSubmitting = true;
        updateButtons();
        AccountManager.getInstance(mContext).loginByPhoneCode(mobile, code, password, new LoginCallback() {
            @Override
            public void loginCompleted(int status, String msg) {
                // Cleared before the isAdded check so the flag resets even after detachment.
                mSubmitting = false;
                if (!isAdded()) {
                    return;
                }
                updateButtons();
                // Only STATUS_OK closes the host; on failure checkStatus toasts and the form stays
                // open so the user can try again.
                if (checkStatus(status, msg)) {
                    ToastUtil.showToast(mContext, R.string.login_password_changed);
                    Activity activity = getActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        });
    }
}
