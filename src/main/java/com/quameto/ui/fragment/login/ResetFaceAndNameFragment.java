/*
 * Last sign-up step: it shows the current avatar and stored name, lets the user pick a new avatar,
 * and saves a trimmed nickname of 2 to 8 characters through registerWithParams. The avatar goes
 * through ImageUtils.showLoginPicker, which is given this fragment so onLoginSuccess can report
 * the save. The nickname is written to UserPrefs only after the server accepts it, and then the
 * host finishes with RESULT_OK. mSubmitting keeps Next disabled while the request is out.
 */
package com.quameto.ui.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.extras.login.LoginCallback;
import com.quameto.util.ImageUtils;
import com.quameto.util.NetworkUtils;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;

/**
 * Last step for a new account: the user picks an avatar (saved at once by the picker) and a
 * nickname (2 to 8 characters), which is saved with the user's profile; then the host closes.
 */
public class ResetFaceAndNameFragment extends LoginFragment implements View.OnClickListener {

    private SimpleDraweeView mHeadView;

    private EditText mEtNickname;

    private Button mBtnNext;

    private boolean mSubmitting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_face_name, container, false);
        mHeadView = (SimpleDraweeView) view.findViewById(R.id.iv_head);
        mEtNickname = (EditText) view.findViewById(R.id.et_nickname);
        mBtnNext = (Button) view.findViewById(R.id.btn_next);
        // Prefilled from the stored avatar and name, so a user who already has them can go
        // straight to Next.
        ImageUtils.loadUserAvatar(mContext, mHeadView);
        String name = UserPrefs.getUserName(mContext);
        if (!TextUtils.isEmpty(name)) {
            mEtNickname.setText(name);
        }
        mHeadView.setOnClickListener(this);
        mEtNickname.addTextChangedListener(newFormWatcher());
        mBtnNext.setOnClickListener(this);
        updateButtons();
        return view;
    }

    /** The avatar view, or null before the view is created. */
    public SimpleDraweeView getHeadView() {
        return mHeadView;
    }

    /**
     * The save can finish after the user leaves the screen, so the toast is shown only while the
     * fragment is added.
     */
    @Override
    public void onLoginSuccess() {
        if (isAdded()) {
            ToastUtil.showToast(mContext, R.string.login_face_saved);
        }
    }

    @Override
    protected void updateButtons() {
        // Returns early until onCreateView has looked up the views.
        if (mEtNickname == null) {
            return;
        }
        // Measured after trimming: "  ab  " counts as 2 and enables Next; "abcdefghi" counts as 9
        // and disables it.
        int length = mEtNickname.getText().toString().trim().length();
        mBtnNext.setEnabled(!mSubmitting && length >= 2 && length <= 8);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                // This fragment is passed along so the picker flow can call onLoginSuccess when
                // the avatar is saved.
                ImageUtils.showLoginPicker(getActivity(), mHeadView, this);
                break;
            case R.id.btn_next:
                saveName();
                break;
            default:
                break;
        }
    }

    private void saveName() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, R.string.error_no_network);
            return;
        }
        // Trimmed the same way as in updateButtons, so the value sent is the one whose length was
        // checked.
        final String name = mEtNickname.getText().toString().trim();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nick", name);
        // The user code stored in UserPrefs goes with the nickname in the same request.
        params.put("usercode", UserPrefs.getUserCode(mContext));
        mSubmitting = true;
        updateButtons();
        AccountManager.getInstance(mContext).registerWithParams(params, new LoginCallback() {
            @Override
            public void loginCompleted(int status, String msg) {
                // Cleared before the isAdded check so the flag resets even after detachment.
                mSubmitting = false;
                if (!isAdded()) {
                    return;
                }
                updateButtons();
                if (checkStatus(status, msg)) {
                    // The local name changes only after STATUS_OK, so UserPrefs does not hold a
                    // nickname the server turned down.
                    UserPrefs.setUserName(mContext, name);
                    Activity activity = getActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        });
    }
}
