/*
 * Lets a user look up insurance policies by mobile number and SMS code. The get-code button calls
 * sendMMS, which starts a 60-second PolicyCountDownTimer and requests the code.
 * setCodeButtonClickable combines mCountDownFinished with the field contents to enable the
 * buttons. Either query button calls processPolicyInquiry, and its PolicyInquiryCallback fills
 * mAdapter and switches the layout. The adapter reports loading through LoadingDialogCallback to
 * showDialog and hideDialog, which reuse one dialog until onDestroyView dismisses it.
 */
package com.quameto.ui.fragment.insurance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.insurance.PolicyInquiryItem;
import com.quameto.dao.ApiClient;
import com.quameto.ui.adatpers.insurance.PolicyInquiryAdapter;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PolicyInquiryFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TouBaoFragment";


    /**
     * Set to the host activity in onCreate and used for system services, network checks and the
     * dialog, so it is null before onCreate.
     */
    private Context mContext;
    /**
     * Created on the first showDialog call and only hidden by hideDialog, so the same instance is
     * shown again later; it is dismissed and cleared in onDestroyView.
     */
    private Dialog mDialog;

    private EditText mEtMobile;
    private EditText mEtCode;


    /**
     * mBtnQuery1 is bound to the view with id policy_query2 and mBtnQuery2 to policy_query1.
     * onClick dispatches by id, so policy_query2 runs mode 0 and policy_query1 runs mode 1.
     */
    private Button mBtnQuery1;
    private Button mBtnQuery2;
    /**
     * Package-visible so PolicyCountDownTimer can write the countdown text into it.
     */
    Button mBtnGetCode;

    /**
     * Package-visible because PolicyInquiryCallback shows the list and toggles views under the
     * root.
     */
    ListView mListView;
    ViewGroup mRootView;

    PolicyInquiryAdapter mAdapter;

    /**
     * The backing list handed to the adapter at creation; later rows arrive through the adapter's
     * setData.
     */
    private List<PolicyInquiryItem> mDatas = new ArrayList<PolicyInquiryItem>();

    /**
     * False while a countdown runs, which keeps the get-code button disabled in
     * setCodeButtonClickable. It is set true on first view creation and by
     * PolicyCountDownTimer.onFinish.
     */
    boolean mCountDownFinished = false;

    private TextWatcher textWatcher = new PolicyTextWatcher(this);

    /**
     * One timer serves the whole fragment: 60000 ms in 1000 ms ticks, giving the 60-second resend
     * wait.
     */
    private CountDownTimer mCountDownTimer = new PolicyCountDownTimer(this, 60 * 1000, 1000);


    private void hideSoftKeyBoard() {
        // hide key board
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtCode.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEtMobile.getWindowToken(), 0);
    }

    /**
     * Checks run in this order: network, mobile length, then code. Each failure shows a single
     * toast and stops before any request is sent.
     */
    private void processPolicyInquiry(int mode) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, R.string.insurance_net_disconnect);
        } else {
            String mobile = mEtMobile.getText().toString();
            // Only the length is checked here; the button state uses StringUtils.isPhoneNumber
            // instead.
            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                ToastUtil.showToast(App.getInstance().getApplicationContext(), R.string.insurance_invalid_phone);
            } else {
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(App.getInstance().getApplicationContext(), R.string.insurance_no_code);
                } else {
                    // The mobile number and code are sent as typed, with no trimming.
                    ApiClient.getInstance(mContext).queryPolicy(mobile, code, new PolicyInquiryCallback(this));
                }
            }
        }
    }


    /**
     * Validates like processPolicyInquiry but skips the empty check, because an empty string has
     * length 0 and already fails the 11-digit test.
     */
    private void sendMMS() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, R.string.insurance_net_disconnect);
        } else {
            String mobile = mEtMobile.getText().toString();
            if (mobile.length() != 11) {
                ToastUtil.showToast(App.getInstance(), R.string.insurance_invalid_phone);
            } else {
                // Clearing the flag and refreshing button states disables the get-code button
                // (when the number passes isPhoneNumber) until onFinish, which blocks repeat
                // requests during the countdown.
                mCountDownFinished = false;
                setCodeButtonClickable();

                // The countdown starts before the request and SendCodeCallback never stops it, so
                // a failed send still waits the full 60 seconds.
                mCountDownTimer.start();

                ApiClient.getInstance(mContext).authMobile(mobile,
                        new SendCodeCallback(this));
            }
        }
    }

    /**
     * Enables get-code only when the number passes isPhoneNumber and no countdown runs, and
     * enables each query button only for a 6-character code. For example, code "12345" disables
     * both query buttons and "123456" enables them. With an invalid number, the query buttons keep
     * their previous state.
     */
    final void setCodeButtonClickable() {
        String code = mEtCode.getText().toString();
        boolean isValidPhone = StringUtils.isPhoneNumber(mEtMobile.getText().toString());

        if (isValidPhone) {
            mBtnGetCode.setEnabled(mCountDownFinished);

            mBtnQuery1.setEnabled(code.length() == 6);
            mBtnQuery2.setEnabled(code.length() == 6);
        } else {
            mBtnGetCode.setEnabled(false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view tree is inflated once and kept across view destroy and recreate, so field text
        // and list rows survive. When it is reused, it is first detached from its old parent,
        // because a view can have only one parent.
        if (mRootView == null) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.policy_inquiry_frag, null);

            //always hide key board
            mRootView.findViewById(R.id.kint_ll_root).setOnClickListener(this);

            mEtMobile = (EditText) mRootView.findViewById(R.id.policy_mobile);
            mEtMobile.addTextChangedListener(textWatcher);

            mBtnGetCode = (Button) mRootView.findViewById(R.id.policy_get_msg_code);
            mBtnGetCode.setOnClickListener(this);
            // Starts disabled; setCodeButtonClickable enables it once the number is valid and no
            // countdown runs.
            mBtnGetCode.setEnabled(false);

            mEtCode = (EditText) mRootView.findViewById(R.id.policy_msg_code);
            mEtCode.addTextChangedListener(textWatcher);

            mBtnQuery1 = (Button) mRootView.findViewById(R.id.policy_query2);
            mBtnQuery1.setOnClickListener(this);
            mBtnQuery1.setEnabled(false);

            mBtnQuery2 = (Button) mRootView.findViewById(R.id.policy_query1);
            mBtnQuery2.setOnClickListener(this);
            mBtnQuery2.setEnabled(false);

            mListView = (ListView) mRootView.findViewById(R.id.policy_mobile_list);
            mAdapter = new PolicyInquiryAdapter(getActivity(), mDatas, new LoadingDialogCallback(this));
            mListView.setAdapter(mAdapter);

            // The initial layout shows the code-entry section and hides the list and the result
            // views; PolicyInquiryCallback flips these for a non-empty result.
            mListView.setVisibility(View.GONE);
            mRootView.findViewById(R.id.policy_query2).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.policy_msg_code_title).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.policy_msg_code_layout).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.policy_result_default).setVisibility(View.GONE);
            mRootView.findViewById(R.id.policy_result_failed).setVisibility(View.GONE);
            mRootView.findViewById(R.id.policy_query1).setVisibility(View.GONE);

            // Lets the first get-code press through once the number is valid, since no countdown
            // has run yet.
            mCountDownFinished = true;
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.policy_get_msg_code:
                sendMMS();
                break;
            case R.id.policy_query1:
                writeToStatistical("Insurance_chaxunclick", true);
                processPolicyInquiry(1);
                break;
            case R.id.policy_query2:
                writeToStatistical("Insurance_chaxunclick", true);
                processPolicyInquiry(0);
                break;
            case R.id.kint_ll_root:
                hideSoftKeyBoard();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks that would otherwise keep writing to the button after the view is destroyed.
        // The dialog is dismissed and dropped so the next showDialog builds a fresh one.
        mCountDownTimer.cancel();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void showDialog() {
        // Only shows the dialog for an activity context that is not finishing; mContext is the
        // activity stored in onCreate.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            if (mDialog != null) {
                mDialog.show();
            } else {
                // Built on the first call: untitled, centred, wrap-content sized, not cancellable,
                // with a loading message.
                mDialog = new Dialog(mContext, R.style.CustomLoadingDialog);
                Window window = mDialog.getWindow();
                // requestFeature must come before content is set on the window, otherwise Android
                // throws.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                View dialogView = LayoutInflater.from(mContext).inflate(
                        R.layout.progress_dialog_layout, null);
                TextView msg = (TextView) dialogView.findViewById(R.id.blue_progress_msg);
                msg.setText("正在下载电子表单...");
                window.setContentView(dialogView);
                window.setGravity(Gravity.CENTER);

                WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                mDialog.getWindow().setAttributes(lp);

                // The user cannot dismiss it with back; only hideDialog or onDestroyView removes
                // it.
                mDialog.setCancelable(false);
                mDialog.show();
            }
        }
    }

    /**
     * Uses hide rather than dismiss so showDialog can show the same dialog again.
     */
    public void hideDialog() {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            if (mDialog != null) {
                mDialog.hide();
            }
        }
    }
}
