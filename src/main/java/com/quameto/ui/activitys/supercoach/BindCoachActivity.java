/*
 * Lets a user bind to a coach by entering a name, a phone number and an SMS code.
 * setButtonClickable recomputes which buttons are enabled from the current text and two flags.
 * getCode starts a 60-second countdown and sends the SMS request. When a valid phone number is
 * already stored, the phone field is locked and the code step is hidden.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ChineseNameValidator;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 绑定教练界面
 */
public class BindCoachActivity extends BaseActivity {

    /**
     * The coach id from the "coachid" extra; it is 0 when the extra is absent.
     */
    int mCoachId;

    /**
     * Set false when a code is requested; while it is false, setButtonClickable keeps get-code
     * disabled.
     */
    boolean mCountDownFinished;

    /**
     * True when a stored mobile number passes StringUtils.isPhoneNumber; this removes the code
     * step and leaves only the name for submit.
     */
    boolean mHasVerifiedNumber;

    EditText mNameEdit;

    EditText mMobileEdit;

    EditText mCodeEdit;

    TextView mGetCodeView;

    private TextView mSubmitView;

    /**
     * Runs 60 seconds in total with one-second ticks, and is cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);

    @Override
    protected int getContentResId() {
        return R.layout.activity_bindcoach;
    }

    @Override
    protected String getSubTitle() {
        return "绑定教练";
    }

    @Override
    protected void afterOnCreate() {
        mCoachId = getIntent().getIntExtra("coachid", 0);

        mNameEdit = (EditText) findViewById(R.id.tv_username);
        mMobileEdit = (EditText) findViewById(R.id.tv_phone);
        mCodeEdit = (EditText) findViewById(R.id.tv_code);
        mGetCodeView = (TextView) findViewById(R.id.getcode);
        mSubmitView = (TextView) findViewById(R.id.tv_submit);

        // edittext change listener
        FormTextWatcher watcher = new FormTextWatcher(this);
        mNameEdit.addTextChangedListener(watcher);
        mMobileEdit.addTextChangedListener(watcher);
        mCodeEdit.addTextChangedListener(watcher);

        // load get code button listener
        mGetCodeView.setOnClickListener(new GetCodeClickListener(this));
        // Both buttons start disabled until a later setButtonClickable call enables them.
        mGetCodeView.setEnabled(false);

        // load submit button listener
        mSubmitView.setOnClickListener(new SubmitClickListener(this));
        mSubmitView.setEnabled(false);

        // No countdown is running yet, so a valid phone number can enable get-code straight away.
        mCountDownFinished = true;

        String mobile = UserPrefs.getMobile(App.getInstance());
        // isEmpty is checked first, so an empty stored mobile never reaches the phone validator.
        mHasVerifiedNumber = !TextUtils.isEmpty(mobile) && StringUtils.isPhoneNumber(mobile);
        if (mHasVerifiedNumber) {
            mMobileEdit.setText(mobile);
            mMobileEdit.setEnabled(false);
            mGetCodeView.setVisibility(View.GONE);
            mCodeEdit.setVisibility(View.GONE);
            findViewById(R.id.view1).setVisibility(View.GONE);
        }
    }

    final void getCode() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.bad_wifi);
            return;
        }
        String mobile = mMobileEdit.getText().toString();
        if (StringUtils.isPhoneNumber(mobile)) {
            // The flag is cleared before setButtonClickable runs, so that call disables get-code
            // and blocks repeat requests during the countdown.
            mCountDownFinished = false;
            setButtonClickable();
            mCountDownTimer.start(); // start count down
            SendSmsCodeRequest request = new SendSmsCodeRequest(this, mobile);
            request.setTailUrl("supercoach/sendsmscode");
            request.setMethod(0);
            SendSmsCodeModel mNetWorkModel = new SendSmsCodeModel(this, this);
            mNetWorkModel.load(request, new SendSmsCodeCallback(this));
        } else {
            ToastUtil.show(this, R.string.pheone_num_is_invild);
        }
    }

    final void setButtonClickable() {
        String name = mNameEdit.getText().toString();
        String mobile = mMobileEdit.getText().toString();
        String code = mCodeEdit.getText().toString();

        // Example: with no stored number, a valid phone, the name "张三" and the code "123456"
        // enable submit, while a five-digit code leaves it disabled. With an invalid phone, only
        // get-code is turned off and submit keeps its previous state.
        if (!mHasVerifiedNumber) {
            if (StringUtils.isPhoneNumber(mobile)) {
                mGetCodeView.setEnabled(mCountDownFinished);
                boolean enable = code.length() == 6 && !name.isEmpty();
                mSubmitView.setEnabled(enable);
            } else {
                mGetCodeView.setEnabled(false);
            }
        } else {
            // With a stored number there is no code field, so a non-empty name alone enables
            // submit.
            boolean enable = !name.isEmpty();
            mSubmitView.setEnabled(enable);
        }

    }

    final void submitData() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.bad_wifi);
            return;
        }
        String name = mNameEdit.getText().toString();
        String mobile = mMobileEdit.getText().toString();
        // Example: "张" fails as too short and a nine-character name fails as too long, before
        // ChineseNameValidator runs.
        if (name.isEmpty()) {
            ToastUtil.show(this, "请输入您的姓名");
        } else if (name.length() < 2 || name.length() > 8 || !ChineseNameValidator.isValid(name)) {
            ToastUtil.show(this, "姓名长度应为2-8个汉字");
        } else if (!StringUtils.isPhoneNumber(mobile)) {
            ToastUtil.show(this, R.string.pheone_num_is_invild);
        } else {
            BindCoachRequest request = new BindCoachRequest(this);
            request.setTailUrl("supercoach/bindcoach");
            request.setMethod(0);
            BindCoachModel mNetWorkModel = new BindCoachModel(this, this);
            mNetWorkModel.load(request, new BindCoachCallback(this));
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard so it is dismissed along with the activity.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks once the views are being torn down.
        mCountDownTimer.cancel();
        super.onDestroy();
    }


}
