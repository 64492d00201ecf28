/*
 * Insurance purchase form with name, sex, ID number, mobile and code fields. The get-code button
 * sends the mobile to authMobile and starts a 60-second CodeCountDownTimer. The mCountDownFinished
 * flag, shared with that timer, decides together with the mobile format whether the button is
 * enabled. Submit checks the fields, then posts them to payInsurance, and InsuranceOrderListener
 * opens the payment page from the reply.
 */
package com.quameto.ui.activitys.insurance;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.dao.ApiClient;
import com.quameto.util.IdCardValidator;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TouBaoActivity extends BaseActivity
{

    public TouBaoActivity()
    {
        mSex = "M";
        mCountDownFinished = false;
        // One timer with a 60,000 ms span and 1,000 ms ticks is built here and reused by every
        // start(); onDestroy cancels it.
        mCountDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
        textWatcher = new MobileTextWatcher(this);
    }

    private void hideSoftKeyBoard()
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)getSystemService("input_method");
        // Flag 2 is HIDE_NOT_ALWAYS. Nothing happens when no view has focus.
        if (inputmethodmanager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            inputmethodmanager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }

    /**
     * Checks run in a fixed order: network, name, sex, ID, mobile, code. The first failure shows a
     * toast and returns, so one tap reports only one problem.
     */
    private void processSubmit()
    {
        if (!NetworkUtils.isNetworkAvailable(mContext))
        {
            ToastUtil.showResource(App.getInstance(), 2131100172);
            return;
        }
        String s = mEtName.getText().toString();
        if (TextUtils.isEmpty(s))
        {
            ToastUtil.showText(App.getInstance(), "\u8BF7\u8F93\u5165\u771F\u5B9E\u59D3\u540D\uFF01");
            return;
        }
        // The name must be a single run of characters in U+4E00 to U+9FA5 covering the whole
        // string, 2 to 8 long. "ab" fails find(), and a mixed string fails equals because group(0)
        // holds only the first run.
        Matcher matcher = Pattern.compile("[\u4E00-\u9FA5]+").matcher(s);
        if (!(matcher.find() && matcher.group(0).equals(s) && s.length() >= 2 && s.length() <= 8))
        {
            ToastUtil.showText(App.getInstance(), "\u8BF7\u8F93\u51652\u52308\u4F4D\u6C49\u5B57\u59D3\u540D\uFF01");
            return;
        }
        if (TextUtils.isEmpty(mSex))
        {
            ToastUtil.showText(App.getInstance(), "\u8BF7\u9009\u62E9\u6027\u522B\uFF01");
            return;
        }
        String s1 = mEtId.getText().toString();
        // The length check comes first, so IdCardValidator only sees 18-character input.
        if (TextUtils.isEmpty(s1) || s1.length() != 18)
        {
            ToastUtil.showText(App.getInstance(), "\u8BF7\u8F93\u5165\u6B63\u786E\u768418\u4F4D\u8EAB\u4EFD\u8BC1\u53F7\u7801\uFF01");
            return;
        }
        IdCardValidator idcardvalidator = new IdCardValidator();
        // A lowercase x is turned into uppercase before validation and is sent in that form as
        // cardid.
        s1 = s1.replace("x", "X");
        if (!idcardvalidator.validate(s1))
        {
            ToastUtil.showText(App.getInstance(), "\u8BF7\u8F93\u5165\u6B63\u786E\u768418\u4F4D\u8EAB\u4EFD\u8BC1\u53F7\u7801\uFF01");
            return;
        }
        String s2 = mEtMobile.getText().toString();
        // Only an exact length of 11 is required here, unlike setCodeButtonClickable, which uses
        // StringUtils.isPhoneNumber.
        if (TextUtils.isEmpty(s2) || s2.length() != 11)
        {
            ToastUtil.showResource(App.getInstance(), 2131100129);
            return;
        }
        String s3 = mEtCode.getText().toString();
        if (TextUtils.isEmpty(s3))
        {
            ToastUtil.showText(App.getInstance(), "\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801\uFF01");
            return;
        }
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("username", s);
        hashmap.put("telephone", s2);
        hashmap.put("code", s3);
        hashmap.put("cardid", s1);
        hashmap.put("sexcode", mSex);
        hashmap.put("source", "3");
        ApiClient.getInstance(mContext).payInsurance(hashmap, new InsuranceOrderListener(this));
    }

    /**
     * Disables the button before the countdown starts: with mCountDownFinished false,
     * setCodeButtonClickable turns it off whatever the number is, and CodeCountDownTimer.onFinish
     * re-enables it. The request goes out after the timer starts, and its reply only shows a
     * toast, so the countdown runs to the end either way.
     */
    private void sendMMS()
    {
        if (!NetworkUtils.isNetworkAvailable(mContext))
        {
            ToastUtil.showResource(mContext, 2131100172);
            return;
        }
        String s = mEtMobile.getText().toString();
        if (s.length() != 11)
        {
            ToastUtil.showResource(App.getInstance().getApplicationContext(), 2131100129);
            return;
        } else
        {
            mCountDownFinished = false;
            setCodeButtonClickable();
            mCountDownTimer.start();
            ApiClient.getInstance(mContext).authMobile(s, new TouBaoResponseListener(this));
            return;
        }
    }

    /**
     * Enables the button only when the mobile text passes StringUtils.isPhoneNumber and no
     * countdown is running. CodeCountDownTimer.onFinish and sendMMS call it.
     */
    final void setCodeButtonClickable()
    {
        mEtCode.getText().toString();
        String s = mEtMobile.getText().toString();
        if (StringUtils.isPhoneNumber(s))
            mBtnGetCode.setEnabled(mCountDownFinished);
        else
            mBtnGetCode.setEnabled(false);
    }

    protected void afterOnCreate()
    {
        mEtName = (TextView)findViewById(2131428625);
        mEtId = (TextView)findViewById(2131429024);
        mEtMobile = (TextView)findViewById(2131428346);
        mEtMobile.addTextChangedListener(textWatcher);
        mEtCode = (TextView)findViewById(2131428348);
        mBtnGetCode = (Button)findViewById(2131428347);
        mBtnGetCode.setOnClickListener(this);
        // The button starts disabled while mCountDownFinished is set true below, so a later call
        // to setCodeButtonClickable with a valid mobile enables it.
        mBtnGetCode.setEnabled(false);
        mBtnSubmit = (Button)findViewById(2131427523);
        mBtnSubmit.setOnClickListener(this);
        mRG = (RadioGroup)findViewById(2131429021);
        mRBMan = (RadioButton)findViewById(2131429022);
        mRBWoman = (RadioButton)findViewById(2131429023);
        mRG.setOnCheckedChangeListener(new SexCheckedListener(this));
        mCountDownFinished = true;
        getIvBtnBack().setOnClickListener(this);
        // Clicks on this view only hide the keyboard.
        findViewById(2131428345).setOnClickListener(this);
    }

    protected int getContentResId()
    {
        return 2130903392;
    }

    protected String getSubTitle()
    {
        return "\u5B66\u8F66\u4FDD\u9669";
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
        case 2131427523:
            processSubmit();
            break;

        case 2131428319:
            hideSoftKeyBoard();
            onBackPressed();
            break;

        case 2131428345:
            hideSoftKeyBoard();
            break;

        case 2131428347:
            sendMMS();
            break;

        default:
            break;
        }
    }

    /**
     * Cancelling the timer stops further ticks and onFinish from writing to the views of a
     * destroyed activity.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        mCountDownTimer.cancel();
    }

    Button mBtnGetCode;
    private Button mBtnSubmit;
    private TextView mEtCode;
    private TextView mEtId;
    private TextView mEtMobile;
    private TextView mEtName;
    RadioButton mRBMan;
    private RadioButton mRBWoman;
    private RadioGroup mRG;
    /**
     * Package-visible so SexCheckedListener can write it. It starts as "M" and is sent as sexcode.
     */
    String mSex;
    /**
     * Shared with CodeCountDownTimer: false while a countdown runs, and true before the first one
     * and after onFinish.
     */
    boolean mCountDownFinished;
    private CountDownTimer mCountDownTimer;
    private TextWatcher textWatcher;
}
