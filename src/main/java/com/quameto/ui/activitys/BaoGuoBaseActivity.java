/*
 * Runs a multi-step flow whose screen is chosen by a status the server returns. Loading goes
 * through the inherited network controller with a SurepassRequest built from the "kemuType" extra
 * and the current user id. Each result reaches onReceiveData, which maps the status to a fragment,
 * swaps it into bg_ll_container and moves the step progress bar. Fragments get the latest
 * BaoGuoRenList and kemuType as arguments, and can ask for a reload through sendBaoguoStatus or
 * push new data through updateFragment. A login-state listener is registered with AccountManager
 * and removed on back or on destroy.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.util.ShareUtils;
import com.quameto.business.model.BaoGuoFragmentListener;
import com.quameto.common.data.BaoGuoStatusCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.factory.BaoGuoNetWorkModelFactory;
import com.quameto.account.AccountListener;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.SurepassRequest;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.ui.fragment.BaoGaoExamFragment;
import com.quameto.ui.fragment.BaoGaoLoginFragment;
import com.quameto.ui.fragment.BaoGaoResultApplyDoneFragment;
import com.quameto.ui.fragment.BaoGaoResultApplyFragment;
import com.quameto.ui.fragment.BaoGaoResultFragment;
import com.quameto.ui.fragment.BaoGaoShareFragment;
import com.quameto.ui.fragment.BaoGuoResultPassExamFragment;
import com.quameto.ui.views.BaoGuoProgress;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 报国互动页面Activity，所有fragment容器、数据封包逻辑发送类
 */
public class BaoGuoBaseActivity extends BaseNetWorkFragmentActivity<BaoGuoRenList, SurepassRequest> implements BaoGuoStatusCallback, BaoGuoFragmentListener {

    private final static String TAG = "BaoGuoBaseActivity";

    private BaoGuoRenList mBaoGuoren;
    /**
     * This field hides the parent's protected mCurrentFragment; the openFragment below sets both,
     * and onResume reads this one.
     */
    private Fragment mCurrentFragment;
    private View mRl_btn_back;
    private ScrollView mScrollView;
    private AccountListener mLoginStateListener = null;
    private BaoGuoProgress mProgress;

    int mKemuType = 1;
    String mUserId = "";
    SurepassRequest mParams;
    /**
     * Set in onDestroy so that network results arriving after destruction are dropped in
     * onReceiveData.
     */
    private boolean isDestroyed = false;

    @Override
    public int getChildContainer() {
        return R.id.bg_ll_container;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_baoguobase;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.bao_guo_title);
    }

    @Override
    protected void initViews() {
        mRl_btn_back = findViewById(R.id.rl_btn_back);
        mScrollView = findViewById(R.id.baoguo_scrollview);
        mRl_btn_back.setOnClickListener(this);
        mRightButton.setVisibility(View.INVISIBLE);
        mProgress = findViewById(R.id.bg_progress);

        ((TextView) findViewById(R.id.tv_brief_title)).setText(getResources().getString(R.string.bao_guo_title));

        // The user id is read once for mParams; only sendBaoguoStatus reads it again.
        mUserId = AccountManager.getInstance(mContext).getUserId();

        mLoginStateListener = new LoginStateListener(this);
        AccountManager.getInstance(mContext).addListener(mLoginStateListener);

        mKemuType = getIntent().getIntExtra("kemuType", 1);
        // mParams is built once, so the reload in onResume always sends the kemuType and user id
        // captured here.
        mParams = new SurepassRequest(mKemuType, mUserId);

    }

    @Override
    protected NetWorkModel<BaoGuoRenList, SurepassRequest> getNetWorkModel() {
        return BaoGuoNetWorkModelFactory.create(BaoGuoBaseActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the activity result to the sharing library's SSO handler for this request code;
        // codes with no handler are ignored.
        UMSsoHandler ssoHandler = ShareUtils.socialService
                .getConfig().getSsoHandler(requestCode);

        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_btn_back:
                // The listener is removed before finishing; onDestroy tries again, so removal
                // happens on either path.
                if (mLoginStateListener != null) {
                    AccountManager.getInstance(mContext).removeListener(mLoginStateListener);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginStateListener != null) {
            AccountManager.getInstance(mContext).removeListener(mLoginStateListener);
        }
        isDestroyed = true;
    }


    /*
     * 数据返回，根据不同的状态显示不同页面
     */
    @Override
    public void onReceiveData(BaoGuoRenList data) {
        if (isDestroyed) {
            return;
        }

        mBaoGuoren = data;

        // Status 3 and any value not listed open no fragment: the previous screen stays, though
        // mBaoGuoren already holds the new data.
        switch (data.getStatus()) {

            case 0:
                openFragment(new BaoGaoLoginFragment());
                break;

            case 1:
                openFragment(new BaoGaoExamFragment());
                break;

            case 2:
                openFragment(new BaoGaoShareFragment());
                break;

            case 4:
                openFragment(new BaoGaoResultFragment());
                break;

            case 5:
                openFragment(new BaoGuoResultPassExamFragment());
                break;

            case 6:
                openFragment(new BaoGaoResultApplyFragment());
                break;

            case 7:
            case 8:
            case 9:
            case 10:

                openFragment(new BaoGaoResultApplyDoneFragment());
                break;
        }

        // 如果不是成绩页面，页面自动滚动到首部
        if (data.getStatus() != 4) {
            mScrollView.scrollTo(0, 0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, the first one included, except while the apply form or share
        // screen is showing; those two are left as they are.
        if (!(mCurrentFragment instanceof BaoGaoResultApplyFragment) && !(mCurrentFragment instanceof BaoGaoShareFragment)) {
            setParamsAndUpdateData(mParams);
        }
    }

    protected void openFragment(Fragment f) {

        mCurrentFragment = f;

        Bundle bundle = new Bundle();
        // mBaoGuoren must be set before this call; onReceiveData assigns it before it opens a
        // fragment.
        bundle.putSerializable("baoGuoRenList", mBaoGuoren);
        bundle.putInt("kemuType", mKemuType);

        mCurrentFragment.setArguments(bundle);
        // false means no slide animations, and the parent never adds to the back stack.
        super.openFragment(mCurrentFragment, false);

        // Step mapping: login and any other fragment 1, exam 2, share 3, the four result screens
        // 4; e.g. status 6 opens BaoGaoResultApplyFragment and sets progress 4.
        int position = 1;
        if (f instanceof BaoGaoExamFragment) {
            position = 2;
        } else if (f instanceof BaoGaoShareFragment) {
            position = 3;
        } else if (f instanceof BaoGaoResultFragment || f instanceof BaoGaoResultApplyFragment
                || f instanceof BaoGaoResultApplyDoneFragment || f instanceof BaoGuoResultPassExamFragment) {
            position = 4;
        }
        mProgress.setProgress(position);
    }

    @Override
    public void sendBaoguoStatus(int params) {
        mUserId = AccountManager.getInstance(mContext).getUserId();
        setParamsAndUpdateData(new SurepassRequest(mKemuType, mUserId));
    }

    @Override
    public void updateFragment(BaoGuoRenList data) {
        // Goes through the same path as network data, including the destroyed check and the scroll
        // reset.
        onReceiveData(data);
    }

}
