/*
 * Signs a user in with a phone number plus either an SMS code or a password, switching one shared
 * input field between the two modes. Text edits, mode changes and the resend countdown all lead to
 * setButtonClickable, which enables the get-code and login buttons from mState, the input and
 * mCountDownFinished. Login goes through AccountManager with this activity as callback. Success
 * sends a SaveUserRequest handled by LoginInfoCallback, which stores the uid, checks VIP status
 * and closes the screen; a need-password result opens FindPasswordActivity. Helper listeners in
 * the package reach back into package-private fields and methods.
 */
package com.quameto.ui.activitys.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.api.ApiServerInfo;
import com.quameto.dao.ApiClient;
import com.quameto.ui.activitys.captcha.CaptchaGenerator;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.quameto.extras.login.LoginCallback;
import com.quameto.util.net.manager.NetManager;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.RequestFactory;
import com.quameto.request.user.SaveUserRequest;
import com.quameto.request.vip.VipCheckRequest;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginCallback {

    /**
     * mState holds one of these two values; it decides which button rules apply and which keys the
     * login parameters use.
     */
    private static final int STATE_CODE = 1;

    private static final int STATE_PASSWORD = 2;

    /**
     * Request code for the recovery screen; a RESULT_OK reply closes this activity.
     */
    private static final int REQUEST_CODE_CHANGE_PASSWORD = 100;

    private View mImgLeft;

    private View mPasswordSeletor;

    private View mPhoneSeletor;

    private int mState = STATE_CODE;

    private Button mLoginPhone;

    /**
     * Package-private so CodeCountDownTimer can write the countdown text into it.
     */
    TextView mBtnGetCode;

    private EditText mEtPhone;

    /**
     * One field serves both modes: it holds the SMS code in code mode and the password in password
     * mode.
     */
    private EditText mEtCode;

    private TextView btn_login_by_phone_title;

    private TextView btn_login_by_password_title;

    private View mBtnPasswordSelector;

    private View mBtnForget;

    /**
     * A 60 s countdown ticking once a second, started by sendMMS and cancelled in onDestroy.
     * Because it is built in a field initializer, it holds this activity from construction on.
     */
    private CountDownTimer mCountDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);

    /**
     * False while a countdown runs; setButtonClickable enables the get-code button only when it is
     * true, and CodeCountDownTimer.onFinish sets it back.
     */
    boolean mCountDownFinished;

    @Override
    protected int getContentResId() {
        return (R.layout.activity_login);
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.action_login);
    }

    private void initView() {
        btn_login_by_password_title = (TextView) findViewById(R.id.btn_login_by_password_title);
        btn_login_by_phone_title = (TextView) findViewById(R.id.btn_login_by_phone_title);
        mBtnGetCode = (TextView) findViewById(R.id.btn_get_code);
        // Both buttons start disabled until the text watcher finds valid input.
        mBtnGetCode.setEnabled(false);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mBtnForget = findViewById(R.id.btn_forget);
        mBtnForget.setOnClickListener(this);
        findViewById(R.id.btn_coach_register).setOnClickListener(new OpenCoachRegisterListener(this));

        mPasswordSeletor = findViewById(R.id.layout_seletor_password);
        mPhoneSeletor = findViewById(R.id.layout_seletor_phone);
        mImgLeft = findViewById(R.id.img_right);
        mLoginPhone = (Button) findViewById(R.id.btn_next);
        mLoginPhone.setEnabled(false);
        mEtCode.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
        mBtnPasswordSelector = findViewById(R.id.btn_show_password);
        mBtnPasswordSelector.setOnClickListener(this);
        mLoginPhone.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
        findViewById(R.id.layout_phone_login).setOnClickListener(this);
        findViewById(R.id.layout_password_login).setOnClickListener(this);

        // Runs the phone-login branch of onClick, putting the screen into code mode with its
        // visibility and title colours.
        findViewById(R.id.layout_phone_login).performClick();

        // 初始为true， 因为第一次登录的话，不会有发送验证码请求
        mCountDownFinished = true;
    }

    /**
     * Re-checks both buttons after every edit of the phone or code field.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonClickable();
        }
    };

    @Override
    protected void afterOnCreate() {
        initView();
        writeToStatistical("Login_PV", false);
    }

    /**
     * 发送验证码
     */
    private void sendMMS() {
        // Nothing starts without a network, so the countdown is not spent on a request that cannot
        // go out.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, R.string.error_no_network);
            return;
        }

        String phone = mEtPhone.getText().toString();
        // Only the length is checked here, exactly 11 characters; setButtonClickable already
        // required isPhoneNumber before the button could be enabled.
        if (phone.length() != 11) {
            ToastUtil.showToast(this, R.string.error_illegal_phoneNIM);
            return;
        }

        // 按钮禁用， 等待倒计时回调才开启。
        mCountDownFinished = false;
        // The flag is cleared before the re-check so the get-code button is disabled at once,
        // before the request goes out.
        setButtonClickable();
        mCountDownTimer.start();
        // Asks AccountManager for a code with the "login" purpose; LoginResultListener reports the
        // result by toast.
        AccountManager.getInstance(this).registerByPhone(phone, "login", new LoginResultListener(this));

    }

    /**
     * button的颜色改变
     *
     * @param id
     */
    private void toggleButton(int id) {
        // Logs a page-view event for the chosen mode and paints its title red and the other title
        // grey.
        if (id == R.id.layout_phone_login) {
            writeToStatistical("Login_yanzhengPV", false);
            btn_login_by_phone_title.setTextColor(getResources().getColor(R.color.bg_red));
            btn_login_by_password_title.setTextColor(getResources().getColor(R.color.text_lightgrey));
        } else {
            writeToStatistical("Login_mimaPV", false);
            btn_login_by_password_title.setTextColor(getResources().getColor(R.color.bg_red));
            btn_login_by_phone_title.setTextColor(getResources().getColor(R.color.text_lightgrey));
        }
    }

    public void get58UID() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 获取验证码
            case R.id.btn_get_code:
                sendMMS();
                writeToStatistical("Login_huoquyanzhengma", false);
                break;
            // 密码可见或不可见
            case R.id.btn_show_password:
                // The eye button's selected state tracks visibility; setSelection keeps the cursor
                // at the end after the input type changes.
                mBtnPasswordSelector.setSelected(!mBtnPasswordSelector.isSelected());
                if (mBtnPasswordSelector.isSelected()) {
                    mEtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtCode.setSelection(mEtCode.getText().length());
                } else {
                    mEtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtCode.setSelection(mEtCode.getText().length());
                }
                break;
            // 找回密码
            case R.id.btn_forget:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("type", FindPasswordActivity.TYPE_FIND_PASSWORD);
                startActivityForResult(intent, REQUEST_CODE_CHANGE_PASSWORD);
                writeToStatistical("Login_zhaohuimima", false);
                break;

            // 点击类别
            case R.id.layout_phone_login:
                mBtnGetCode.setVisibility(View.VISIBLE);
                mEtCode.setHint(R.string.user_login_codehint);
                // mState is set before mEtCode.setText("") so the text watcher fired by clearing
                // the field checks the buttons against the new mode.
                mState = STATE_CODE;
                mEtCode.setText("");
                mBtnForget.setVisibility(View.INVISIBLE);
                mPasswordSeletor.setVisibility(View.INVISIBLE);
                mPhoneSeletor.setVisibility(View.VISIBLE);
                mBtnPasswordSelector.setVisibility(View.GONE);
                // Plain text, so the code is not masked in this mode.
                mEtCode.setInputType(InputType.TYPE_CLASS_TEXT);
                mImgLeft.setSelected(false);
                toggleButton(R.id.layout_phone_login);
                break;

            case R.id.layout_password_login:
                mState = STATE_PASSWORD;
                mBtnGetCode.setVisibility(View.GONE);
                mEtCode.setHint(R.string.user_login_passwordhint);
                mEtCode.setText("");
                mBtnForget.setVisibility(View.VISIBLE);
                mBtnPasswordSelector.setVisibility(View.VISIBLE);
                mPasswordSeletor.setVisibility(View.VISIBLE);
                mPhoneSeletor.setVisibility(View.INVISIBLE);
                // The password starts hidden each time this mode is chosen.
                mBtnPasswordSelector.setSelected(false);
                mEtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mImgLeft.setSelected(true);
                toggleButton(R.id.layout_password_login);
                break;

            case R.id.btn_next:
                // getPhoneAndCode returns null after showing its own toast when the input or
                // network is not usable, so nothing more is needed here.
                Map<String, String> params = getPhoneAndCode();
                if ((params != null && !params.isEmpty())) {
                    // AccountManager reports the outcome to loginCompleted on this activity.
                    AccountManager.getInstance(this).startLogin(this, 3, params, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from the text watcher, sendMMS and CodeCountDownTimer.onFinish. In code mode a valid
     * phone enables get-code only when no countdown runs, and enables login only for a 6-character
     * code; an invalid phone disables get-code but leaves the login button as it was. In password
     * mode both buttons need a valid phone and a password that passes isValidPassword with at
     * least 6 characters.
     */
    final void setButtonClickable() {
        String code = mEtCode.getText().toString();
        String phone = mEtPhone.getText().toString();

        switch (mState) {
            case STATE_CODE:
                if (StringUtils.isPhoneNumber(phone)) {
                    mBtnGetCode.setEnabled(mCountDownFinished);
                    mLoginPhone.setEnabled(code.length() == 6);
                } else {
                    mBtnGetCode.setEnabled(false);
                }

                break;
            case STATE_PASSWORD:
                if (!StringUtils.isPhoneNumber(phone) || !StringUtils.isValidPassword(code) || code.length() < 6) {
                    mBtnGetCode.setEnabled(false);
                    mLoginPhone.setEnabled(false);
                    return;
                }
                mBtnGetCode.setEnabled(mCountDownFinished);
                mLoginPhone.setEnabled(true);
                break;
        }
    }

    /**
     * 得到手机与验证码或密码
     */
    private Map<String, String> getPhoneAndCode() {
        // Returns null when the phone fails isPhoneNumber, the field is empty or there is no
        // network, each time after a toast naming the problem. Otherwise the keys follow the mode:
        // code mode gives phone and code, and password mode gives username and password. For
        // example, secret1 typed in password mode yields {username=<phone>, password=secret1}.
        Map<String, String> map = null;
        String code = mEtCode.getText().toString();
        String phone = mEtPhone.getText().toString();
        if (phone != null && StringUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(code)) {
                if (mState == STATE_PASSWORD) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.login_password_is_null));
                } else {
                    ToastUtil.showToast(mContext, R.string.login_verify_code_is_null);
                }

                return map;
            }

            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtil.showToast(mContext, R.string.error_no_network);
                return map;
            }

            map = new HashMap<String, String>();
            // The statistics event is logged only once the input has passed every check.
            switch (mState) {
                case STATE_CODE:
                    map.put("phone", phone);
                    map.put("code", code);
                    writeToStatistical("Login_yanzhengdenglu", false);
                    break;
                case STATE_PASSWORD:
                    writeToStatistical("Login_mimadenglu", false);
                    map.put("username", phone);
                    map.put("password", code);
                    break;

            }
        } else {
            ToastUtil.showToast(mContext, getResources().getString(R.string.error_illegal_phoneNIM));
        }
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHANGE_PASSWORD:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer write to this activity's views after
        // destruction.
        mCountDownTimer.cancel();
    }

    /**
     * 更新VIP状态
     */
    final void updateVipStatus() {
        // Checks VIP status for the current user id and this device's IMEI on the application-wide
        // request manager; VipStatusCallback writes the result to UserPrefs.
        String userid = AccountManager.getInstance(mContext).getUserId();
        String imei = DeviceUtil.getImei(mContext);
        VipCheckRequest vipCheckRequest = new VipCheckRequest(mContext, userid, imei);
        NetManager.getInstance(getApplication()).getRequestManager().execute(vipCheckRequest, new VipStatusCallback(this));
    }

    @Override
    public void loginCompleted(int loginType, String errorMessage) {
        // Only 1, 2 and 3 are handled; any other value does nothing.
        switch (loginType) {
            case 1:
                // login succ
                SaveUserRequest request = RequestFactory.createSaveUserRequest(mContext);
                // LoginInfoCallback closes the activity only when the server answers with
                // errorCode "0".
                ApiClient.getInstance(mContext).requestApi(request, ApiServerInfo.class, new LoginInfoCallback(this));
                break;
            case 2:
                // login failed,need password
                Intent intent = new Intent(this, FindPasswordActivity.class);
                // The phone must be passed, since FindPasswordActivity closes when "mobile" is
                // empty.
                intent.putExtra("mobile", mEtPhone.getText().toString());
                intent.putExtra("type", FindPasswordActivity.TYPE_CREATE_PASSWORD);
                startActivity(intent);
                break;
            case 3:
                ToastUtil.showToast(mContext, errorMessage);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen whenever it returns to the foreground with a user already logged in,
        // on first start included.
        if (AccountManager.getInstance(this).isLoggedIn()) {
            finish();
        }
    }

    /**
     * 验证码对话框
     */
    public void showValidateDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.AppBaseTheme_Dialog);
        Window dialogWindow = dialog.getWindow();
        // Window features must be requested before setContentView, which runs at the end of this
        // method.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setGravity(Gravity.CENTER);

        // Not cancelable, so only a correct captcha entered through CaptchaConfirmListener
        // dismisses it.
        dialog.setCancelable(false);

        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_validate, null);
        final ImageView validateImageView = (ImageView) layout.findViewById(R.id.iv_validate_code);

        final EditText editText = (EditText) layout.findViewById(R.id.et_validate_code);
        SpannableString ss = new SpannableString(mContext.getString(R.string.user_money_captcha_hint));
        // Hint text is shrunk to 12; the true flag makes the size density-independent.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), 33);
        SpannedString value = new SpannedString(ss);// 转换一下
        editText.setHint(value);

        final Button okBtn = (Button) layout.findViewById(R.id.btn_validate_confirm);
        okBtn.setOnClickListener(new CaptchaConfirmListener(this, editText, dialog, validateImageView));

        // CaptchaTextWatcher is given the OK button so it can react to edits.
        editText.addTextChangedListener(new CaptchaTextWatcher(this, okBtn));

        validateImageView.setOnClickListener(new CaptchaRefreshListener(this, validateImageView));
        // The generator is sized from the image view before the first bitmap is drawn.
        CaptchaGenerator.getInstance().setHeight(validateImageView.getMeasuredHeight());
        CaptchaGenerator.getInstance().setWidth(validateImageView.getMeasuredWidth());
        validateImageView.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());

        dialog.setContentView(layout);
        dialog.show();
    }
}
