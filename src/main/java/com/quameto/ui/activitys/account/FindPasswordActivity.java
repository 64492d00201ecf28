/*
 * Hosts the password recovery, password creation and phone validation flows as a series of
 * fragments swapped into one container. The "type" extra read in afterOnCreate picks the first
 * screen, and the public switchTo methods move the flow on from there. Each switchTo method
 * creates its fragment on first use and then reuses it. Steps opened through
 * launchPhoneBundleFragment get the phone number as a "mobile" argument. Cropped avatar results
 * come back through onActivityResult and are stored and shown in the name-and-face step.
 */
package com.quameto.ui.activitys.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.login.CreatePasswordFragment;
import com.quameto.ui.fragment.login.PasswordConfirmFragment;
import com.quameto.ui.fragment.login.PasswordSendMMSFragment;
import com.quameto.ui.fragment.login.ResetFaceAndNameFragment;
import com.quameto.util.ImageUtils;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the back-stack entry name for steps that can be left with Back.
     */
    private static final String TAG = "FindPasswordActivity";

    /**
     * 找回密码
     */
    public static final int TYPE_FIND_PASSWORD = 1;

    /**
     * 创建密码
     */
    public static final int TYPE_CREATE_PASSWORD = TYPE_FIND_PASSWORD + 1;

    /**
     * 验证手机号码
     */
    public static final int TYPE_VALID_PHONE = TYPE_CREATE_PASSWORD + 1;

    private FragmentManager mFragmentManager;

    /**
     * Each step's fragment is created on first use and kept, so going back to a step reuses the
     * same instance.
     */
    private PasswordSendMMSFragment mPasswordSendMMSFragment;
    private CreatePasswordFragment mCreatePasswordFragment;
    private PasswordConfirmFragment mPasswordConfirmFragment;
    private ResetFaceAndNameFragment mResetFaceAndNameFragment;

    @Override
    protected int getContentResId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.subtitle_password);
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void afterOnCreate() {
        initView();
        // A missing extra gives 0, which matches none of the three types and falls to default,
        // closing the activity.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case TYPE_FIND_PASSWORD:
                switchToMMS(0);
                break;
            case TYPE_CREATE_PASSWORD:
                String mobile = getIntent().getStringExtra("mobile");
                // Creating a password needs the phone number sent by LoginActivity; without it the
                // screen closes.
                if (TextUtils.isEmpty(mobile)) {
                    finish();
                    return;
                }

                switchToCreatePassword(mobile);
                break;

            case TYPE_VALID_PHONE:
                // Same SMS step as recovery; only the title set afterwards differs.
                switchToMMS(0);
                setTitle(getString(R.string.action_validate_phone));
                break;

            default:
                finish();
                break;
        }
    }

    /**
     * Puts the phone number in a fresh arguments Bundle and slides the fragment into the
     * container. With backStack true the replacement is recorded under TAG, so Back returns to the
     * previous step; otherwise the previous step is dropped.
     */
    private void launchPhoneBundleFragment(String mobile, Fragment fragment,
            boolean backStack) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        fragment.setArguments(bundle);
        FragmentTransaction ft = mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_right)
                .replace(R.id.fragment_container, fragment);
        if (backStack)
            ft.addToBackStack(TAG).commit();
        else
            ft.commit();
    }

    /**
     * Shows the SMS step with no animation and no back-stack entry, passing type as the "type"
     * argument; both entry types call it with 0.
     */
    public void switchToMMS(int type) {
        if (mPasswordSendMMSFragment == null) {
            mPasswordSendMMSFragment = new PasswordSendMMSFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mPasswordSendMMSFragment.setArguments(bundle);
        mFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mPasswordSendMMSFragment)
                .commit();
    }

    public void switchToCreatePassword(String mobile) {
        if (mCreatePasswordFragment == null) {
            mCreatePasswordFragment = new CreatePasswordFragment();
        }
        setTitle(R.string.title_password);
        launchPhoneBundleFragment(mobile, mCreatePasswordFragment, false);
    }

    /**
     * The new-password step also gets the checked SMS code ("code"), which sets the password.
     */
    public void switchToChangePassword(String mobile, String code) {
        if (mPasswordConfirmFragment == null) {
            mPasswordConfirmFragment = new PasswordConfirmFragment();
        }

        // Recorded on the back stack, so Back from the new-password step returns to the step
        // before it.
        launchPhoneBundleFragment(mobile, mPasswordConfirmFragment, true);
        // The code goes into the same Bundle that launchPhoneBundleFragment just set, after the
        // commit. A committed transaction runs later, so the fragment can read both "mobile" and
        // "code" from that Bundle.
        mPasswordConfirmFragment.getArguments().putString("code", code);
    }

    /**
     * Unlike the other steps, this one passes no arguments and adds no back-stack entry.
     */
    public void switchToResetNameAndFace() {
        if (mResetFaceAndNameFragment == null) {
            mResetFaceAndNameFragment = new ResetFaceAndNameFragment();
        }
        setTitle(R.string.title_resetInfo);
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_right)
                .replace(R.id.fragment_container, mResetFaceAndNameFragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so the support library can pass the result on to fragments that
        // started the request.
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        // An empty or missing path leaves the stored face and the preview unchanged.
        String path = data.getStringExtra("key_crop_pic_uri");
        if (!TextUtils.isEmpty(path)) {
            UserPrefs.setUserFace(this, path);
            // The path is saved even when the name-and-face step is not showing; the preview is
            // only updated if that fragment exists and has its head view.
            if (mResetFaceAndNameFragment != null
                    && mResetFaceAndNameFragment.getHeadView() != null) {
                ImageUtils.showImage(this,
                        mResetFaceAndNameFragment.getHeadView(), path);
            }
        }
    }
}
