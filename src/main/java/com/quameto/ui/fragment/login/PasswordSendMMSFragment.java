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
 * First step of finding a password (or of validating the phone): the user types the phone, gets
 * a code by SMS and types it; once the server accepts the code the new-password step opens.
 * Argument "type" is kept for the host (0 in every caller).
 */
public class PasswordSendMMSFragment extends LoginFragment implements View.OnClickListener {

    private EditText mEtPhone;

    private EditText mEtCode;

    private TextView mBtnGetCode;

    private Button mBtnNext;

    /** True while the code check is on its way. */
    private boolean mChecking;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_send_mms, container, false);
        mEtPhone = (EditText) view.findViewById(R.id.et_phone);
        mEtCode = (EditText) view.findViewById(R.id.et_code);
        mBtnGetCode = (TextView) view.findViewById(R.id.btn_get_code);
        mBtnNext = (Button) view.findViewById(R.id.btn_next);
        mEtPhone.addTextChangedListener(newFormWatcher());
        mEtCode.addTextChangedListener(newFormWatcher());
        mBtnGetCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        updateButtons();
        return view;
    }

    @Override
    protected void updateButtons() {
        if (mEtPhone == null) {
            return;
        }
        boolean phoneOk = StringUtils.isPhoneNumber(mEtPhone.getText().toString());
        mBtnGetCode.setEnabled(phoneOk && mCountDownFinished);
        mBtnNext.setEnabled(phoneOk && mEtCode.getText().toString().trim().length() == 6 && !mChecking);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                sendSmsCode(mEtPhone.getText().toString(), mBtnGetCode);
                writeToStatistical("Password_huoquyanzhengma", false);
                break;
            case R.id.btn_next:
                checkCode();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether the code is right; on success the host shows the new-password
     * step with the phone and the code.
     */
    private void checkCode() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, R.string.error_no_network);
            return;
        }
        final String phone = mEtPhone.getText().toString().trim();
        final String code = mEtCode.getText().toString().trim();
        if (code.length() == 0) {
            ToastUtil.showToast(mContext, R.string.login_verify_code_is_null);
            return;
        }
        mChecking = true;
        updateButtons();
        AccountManager.getInstance(mContext).resetPasswordByPhone(phone, code, new LoginCallback() {
            @Override
            public void loginCompleted(int status, String msg) {
                mChecking = false;
                if (!isAdded()) {
                    return;
                }
                updateButtons();
                if (checkStatus(status, msg)) {
                    getPasswordActivity().switchToChangePassword(phone, code);
                }
            }
        });
    }
}
