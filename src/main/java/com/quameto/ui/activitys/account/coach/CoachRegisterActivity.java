/*
 * Phone registration step for coaches: the user enters a phone number, SMS code and password. Each
 * text watcher calls checkInformation to enable or disable the submit button mLoginPhone. The
 * get-code button runs doAuthCode, which starts a 60-second countdown and asks AccountManager to
 * send the SMS; the submit button runs requestServerVerification, which posts a codeValidate
 * request handled by RegisterCallback. mCountDownTimeFinish and mValidatingCode are shared state
 * read and written by the helper listener and timer classes. getValidInfo builds the phone and
 * password map.
 */
package com.quameto.ui.activitys.account.coach;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.api.ApiBase;
import com.quameto.dao.ApiClient;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;

/**
 * 教练端 注册界面
 */
public class CoachRegisterActivity extends BaseActivity {

    /**
     * Extra key under which CoachInfoEditorActivity reads the registration map.
     */
    public final static String ROACH_REGISTER_INFO_PART = "roach_register_info_part";

    Button mBtnGetCode;

    EditText mPhoneText;
    EditText mSmsCodeText;
    EditText mPasswordText;

    /**
     * Set before a verification request is sent; while true, further requests are refused with a
     * toast.
     */
    boolean mValidatingCode;

    @Override
    protected int getContentResId() {
        return R.layout.fragment_new_account;
    }

    /**
     * True when no countdown is running; PhoneTextWatcher ANDs it with phone validity, so the
     * get-code button stays disabled during a countdown.
     */
    boolean mCountDownTimeFinish = true;

    /**
     * Enables submit only when the code is exactly 6 characters, the password passes
     * isValidPassword and has at least 6 characters, and the phone passes isPhoneNumber; e.g. a
     * 5-digit code keeps it disabled.
     */
    final void checkInformation() {
        final String validateCode = mSmsCodeText.getText().toString();
        final String phoneNumber = mPhoneText.getText().toString();
        final String password = mPasswordText.getText().toString();

        boolean hasValidInfo = false; // 初始默认为无效的信息
        //check1 如果三个都是空的，那么默认为无效的信息
        boolean isAllEmpty = TextUtils.isEmpty(validateCode) && TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(password);

        //check2 如果不是都为空的话，那么校验是否有有效的信息
        if (!isAllEmpty) {
            boolean correctPhoneNum = StringUtils.isPhoneNumber(phoneNumber);
            boolean passwordValid = StringUtils.isValidPassword(password) && password.length() >= 6;
            if (validateCode.length() == 6 && passwordValid && correctPhoneNum) {
                // 三项信息都填写正确
                hasValidInfo = true;
            }
        }
        mLoginPhone.setEnabled(!isAllEmpty && hasValidInfo);
    }

    /**
     * Checks the network first, then requires exactly 11 characters in the phone field; only then
     * is the countdown started and the SMS requested.
     */
    final void doAuthCode() {

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_err);
            return;
        }

        String phone = mPhoneText.getText().toString();

        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {

            // The countdown starts and the button is disabled before the send call, whatever that
            // call's outcome.
            mCountDownTimer.start();
            mCountDownTimeFinish = false;
            mBtnGetCode.setEnabled(mCountDownTimeFinish);

            sendMMS(phone);

        } else {
            ToastUtil.show(CoachRegisterActivity.this, R.string.account_phone);
        }
    }

    /**
     * 60000 ms total with 1000 ms ticks, so SmsCountDownTimer updates the button label once per
     * second.
     */
    private CountDownTimer mCountDownTimer = new SmsCountDownTimer(this, 60000, 1000);

    /**
     * Returns a map with phone and password, or null after showing one toast. Checks run in order:
     * empty password, phone validity, empty code, then network; the code itself is not put into
     * the map.
     */
    final HashMap<String, String> getValidInfo() {
        final String validateCode = mSmsCodeText.getText().toString();
        final String phoneNumber = mPhoneText.getText().toString();
        final String password = mPasswordText.getText().toString();

        HashMap<String, String> validInfo = null;
        // 按照下面三步来验证用户的输入

        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(mContext, getResources().getString(R.string.account_password));
        } else if (phoneNumber != null && StringUtils.isPhoneNumber(phoneNumber)) {
            if (TextUtils.isEmpty(validateCode)) {
                ToastUtil.show(mContext, R.string.account_captcha);
            } else {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtil.show(mContext, R.string.network_err);
                } else {
                    validInfo = new HashMap<String, String>();
                    validInfo.put("phone", phoneNumber);
                    validInfo.put("password", password);
                }
            }

        } else {
            ToastUtil.show(mContext, getResources().getString(R.string.account_phone));
        }
        return validInfo;
    }

    /**
     * 向服务器请求验证 用户的验证码
     */
    final void requestServerVerification(final String phoneNumber, final String authCode) {
        // The network check runs before the in-flight check, so offline taps never set the flag.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_err);
            return;
        }
        if (mValidatingCode) {
            ToastUtil.show(this, "请稍等，正在为您验证信息");
            return;
        }

        // Set before the call starts so a second tap during the request is refused.
        mValidatingCode = true;

        // "codeValidate" is the key passed on to PathRequest.
        CodeValidateRequest codeValidateRequest = new CodeValidateRequest(this, "codeValidate", phoneNumber, authCode);
        ApiClient.getInstance(mContext).requestApi(codeValidateRequest, ApiBase.class, new RegisterCallback(this));
    }

    /**
     * Passes "login" as the request type; LoginCallback shows the resulting toast.
     */
    private void sendMMS(String phoneNum) {
        /**
         * 发送短信
         */
        AccountManager.getInstance(CoachRegisterActivity.this).registerByPhone(phoneNum, "login",
                new LoginCallback(this));
    }

    /**
     * Binds all views and attaches one helper listener class per control, each holding this
     * activity.
     */
    @Override
    protected void afterOnCreate() {

        //获取验证码
        mBtnGetCode = (Button) findViewById(R.id.get_verifycode);
        mBtnGetCode.setOnClickListener(new GetCodeClickListener(this));

        mLoginPhone = (Button) findViewById(R.id.login_phone);

        //监听手机号
        mPhoneText = (EditText) findViewById(R.id.account_phone);
        mPhoneText.addTextChangedListener(new PhoneTextWatcher(this));
        //监听验证码
        mSmsCodeText = (EditText) findViewById(R.id.account_validate_code);
        mSmsCodeText.addTextChangedListener(new SmsCodeTextWatcher(this));

        //监听密码
        mPasswordText = (EditText) findViewById(R.id.account_password);
        mPasswordText.addTextChangedListener(new PasswordTextWatcher(this));
        // Starts hidden, matching PasswordVisibilityListener's unselected state.
        mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findViewById(R.id.password_switch_status).setOnClickListener(new PasswordVisibilityListener(this));
        // The same view as mLoginPhone gets the submit handler.
        findViewById(R.id.login_phone).setOnClickListener(new VerifyClickListener(this));

    }

    private Button mLoginPhone;

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching the views after destroy.
        mCountDownTimer.cancel();
        super.onDestroy();
    }


    @Override
    protected String getSubTitle() {
        return getString(R.string.coach_login);
    }
}
