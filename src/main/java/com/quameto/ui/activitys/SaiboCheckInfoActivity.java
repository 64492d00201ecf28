/*
 * Checks a mobile number by SMS code before moving on to the information selection screen.
 * getMessageCode validates the number, disables the send button, restarts a countdown by posting
 * MSG_COUNT with arg1 set to 60 to mHandler, and asks ApiClient to send the code. checkMsgCode
 * validates the number and a six-character code, disables the submit button and calls
 * validateSmsCode. Both calls hand their responses to listener objects built from this activity,
 * and getSaiboUserInfo forwards the number as the "mobile" extra. Back and cancel both return to
 * the home screen.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.dao.ApiClient;
import com.quameto.util.NetworkUtils;
import com.wuba.android.lib.commons.PhoneValidator;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 个人信息核查
 */
public class SaiboCheckInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEditTextMobile;
    private EditText mEditTextMessage;
    Button mBtnMessage;
    Button mBtnCommit;
    /**
     * The message what value shared by the countdown posts and removeMessages.
     */
    private static final int MSG_COUNT = 1;
    private View mCancel;

    /**
     * 提交验证码
     */
    private void checkMsgCode() {
        String number = mEditTextMobile.getText().toString();
        String msg = mEditTextMessage.getText().toString();
        // The number must be non-empty, at least 11 characters long and accepted by
        // PhoneValidator.
        if (TextUtils.isEmpty(number) || number.length() < 11 || !PhoneValidator.isValid(number)) {
            ToastUtil.show(mContext, R.string.toast_saibo_error);
            return;
        }
        // Only the length is checked: any six characters pass.
        if (msg.length() != 6) {
            ToastUtil.show(mContext, "验证码格式错误");
            return;
        }
        mBtnCommit.setText("验证中....");
        // Disabling the button keeps repeated taps from sending duplicate validation requests
        // while one is pending.
        mBtnCommit.setEnabled(false);
        ApiClient.getInstance(mContext).validateSmsCode(number, msg, new SaiboCheckCommitListener(this));
    }

    /**
     * 返回首页
     */
    private void doFinish() {
        Intent intent = new Intent(this, NewHomeActivity.class);
        // SINGLE_TOP reuses the home activity when it is already on top; finish then removes this
        // screen from the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 获取验证码
     */
    private void getMessageCode() {
        String number = mEditTextMobile.getText().toString();
        if (!PhoneValidator.isValid(number)) {
            ToastUtil.show(mContext, R.string.toast_saibo_error);
            return;
        }

        mBtnMessage.setEnabled(false);
        // 发送倒计时消息
        mHandler.removeMessages(MSG_COUNT);
        Message msg = Message.obtain();
        // arg1 carries the countdown's starting value to the handler.
        msg.arg1 = 60;
        msg.what = MSG_COUNT;
        mHandler.sendMessage(msg);
        String mobile = mEditTextMobile.getText().toString();
        ApiClient.getInstance(mContext).sendSmsCode(mobile, new SaiboCheckMessageListener(this));
    }

    /**
     * 带上手机号跳转到信息选择页
     */
    final void getSaiboUserInfo() {
        String number = mEditTextMobile.getText().toString();
        Intent intent = new Intent(this, SaiboSelectInfoActivity.class);
        // The selection screen receives the number under the "mobile" key, and this screen
        // finishes so that back doesn't return to it.
        intent.putExtra("mobile", number);
        startActivity(intent);
        finish();
    }

    private void initView() {
        mEditTextMobile = (EditText) findViewById(R.id.edit_text_saibo_mobile);
        mEditTextMessage = (EditText) findViewById(R.id.edit_text_saibo_message);
        mBtnMessage = (Button) findViewById(R.id.btn_message);
        mBtnMessage.setOnClickListener(this);
        mBtnCommit = (Button) findViewById(R.id.btn_check_submit);
        mBtnCommit.setOnClickListener(this);
        mCancel = findViewById(R.id.tv_cancel);
        mCancel.setOnClickListener(this);
    }
    @Override
    protected void afterOnCreate() {
        initView();
        // 成绩信息查询
        writeToStatistical("Saibo_yanzheng_pv", true);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_saibo_check;
    }

    @Override
    protected String getSubTitle() {
        return "确认个人信息";
    }

    final Handler mHandler = new SmsCountdownHandler(this);
    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen, and doFinish then brings the home screen
        // forward.
        super.onBackPressed();
        doFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_message:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    getMessageCode();
                } else {
                    ToastUtil.show(this, R.string.progress_net_error);
                }
                break;
            case R.id.btn_check_submit:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    checkMsgCode();
                } else {
                    ToastUtil.show(this, R.string.progress_net_error);
                }
                break;
            case R.id.tv_cancel:
                doFinish();
                // 成绩信息查询
                writeToStatistical("Saibo_yanzheng_pass", false);
                break;
        }
    }
}
