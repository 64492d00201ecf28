package com.quameto.ui.fragment.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.extras.login.LoginCallback;
import com.quameto.ui.activitys.account.FindPasswordActivity;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Base of the account fragments hosted by FindPasswordActivity. It sends SMS codes through
 * AccountManager (with a 60 second cooldown on the get-code button) and receives the result of an
 * avatar upload started with ImageUtils.showLoginPicker (onLoginSuccess).
 */
public abstract class LoginFragment extends BaseFragment {

    /** The get-code button of the fragment, or null when it has none. */
    private TextView mCodeButton;

    private CountDownTimer mCountDownTimer;

    /** False while the cooldown runs. */
    boolean mCountDownFinished = true;

    /**
     * Called when a profile change sent for this fragment (the avatar) has been saved.
     */
    public void onLoginSuccess() {
    }

    /**
     * Rechecks the input and enables or disables the fragment's buttons.
     */
    protected abstract void updateButtons();

    protected FindPasswordActivity getPasswordActivity() {
        return (FindPasswordActivity) getActivity();
    }

    /** A TextWatcher that calls updateButtons after each change. */
    protected TextWatcher newFormWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtons();
            }
        };
    }

    /**
     * Asks the server to send a code by SMS to phone. The button stays disabled for 60 seconds
     * and counts down; the server's answer is shown as a toast.
     */
    protected void sendSmsCode(String phone, TextView codeButton) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, R.string.error_no_network);
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtil.showToast(mContext, R.string.error_illegal_phoneNIM);
            return;
        }
        mCodeButton = codeButton;
        mCountDownFinished = false;
        codeButton.setEnabled(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mCodeButton != null) {
                    mCodeButton.setText(getString(R.string.login_code_countdown, millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                mCountDownFinished = true;
                if (mCodeButton != null && isAdded()) {
                    mCodeButton.setText(R.string.user_login_getcodehint);
                    updateButtons();
                }
            }
        };
        mCountDownTimer.start();
        AccountManager.getInstance(mContext).registerByPhone(phone.trim(), "login", new LoginCallback() {
            @Override
            public void loginCompleted(int status, String msg) {
                if (mContext == null) {
                    return;
                }
                if (status == LoginCallback.STATUS_OK) {
                    ToastUtil.showToast(mContext, R.string.login_verify_code_is_send);
                } else {
                    ToastUtil.showToast(mContext, msg);
                }
            }
        });
    }

    /** Toasts a failed call; true when the status is STATUS_OK. */
    protected boolean checkStatus(int status, String msg) {
        if (status == LoginCallback.STATUS_OK) {
            return true;
        }
        if (mContext != null && msg != null) {
            ToastUtil.showToast(mContext, msg);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownFinished = true;
        mCodeButton = null;
    }
}
