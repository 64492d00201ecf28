/*
 * Base for the top-section fragments. onCreate reads the BaoGuoRenList and kemuType from the
 * arguments, copies the order fields when an order exists, loads the car type, user id and IMEI,
 * and stores a per-user, per-kemu flag in UserPrefs from the status. onCreateView inflates one of
 * four layouts picked by the subclass's getChildType, hands it to initChildView once, and caches
 * the root for later calls. The host activity must implement BaoGuoFragmentListener, since
 * onAttach casts it.
 */
package com.quameto.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.business.model.BaoGuoFragmentListener;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.wuba.android.lib.commons.DeviceUtil;

/**
 * 顶部第一个布局
 * 
 */
public abstract class AbsBaoGuoBaseFragment extends BaseFragment implements android.view.View.OnClickListener {

    /**
     * Kept at 1 when the arguments carry no kemuType.
     */
    protected int mKemuType = 1;
    protected Context mContext;

    protected BaoGuoRenList mBaoGuoRenList;
    /**
     * These order fields stay empty strings when the list has no order.
     */
    protected String mOrderId = "";
    protected String mPhoneNum = "";
    protected String mZFBAccount = "";
    protected String mApplyTime = "";
    protected int mCarType = 1;
    protected String mUserId = "";
    protected String mIMEI = "";
    protected int mPeiFuStatus;
    protected BaoGuoFragmentListener mUpdateFragmentModel;
    private View mRootView;

    /**
     * 子类实现子view
     * 
     * @param ll
     */
    protected abstract void initChildView(View ll);

    /**
     * 获取子view类型
     * 
     * @return 4~7 分别对应不同的顶部布局
     */
    protected abstract int getChildType();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // BaoGuoFragmentListener.
        mUpdateFragmentModel = (BaoGuoFragmentListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle b = getArguments();
        // The arguments must be set and must hold a baoGuoRenList, since its status is read right
        // after without a null check.
        mBaoGuoRenList = (BaoGuoRenList) b.getSerializable("baoGuoRenList");
        mKemuType = getArguments().getInt("kemuType", 1);
        mPeiFuStatus = mBaoGuoRenList.getStatus();
        // 判断有无订单信息
        if (mBaoGuoRenList.getOrder() != null) {
            mOrderId = mBaoGuoRenList.getOrder().getId();
            mPhoneNum = mBaoGuoRenList.getOrder().getPhone();
            mZFBAccount = mBaoGuoRenList.getOrder().getZfb();
            mApplyTime = mBaoGuoRenList.getOrder().getAddtime();
        }
        // 获取用户车型
        mCarType = UserPrefs.getCarType(mContext);
        mUserId = AccountManager.getInstance(mContext).getUserId();
        mIMEI = DeviceUtil.getImei(mContext);
        // A status of 3 or more stores true for this user and kemu; 2 or less stores false.
        if (mPeiFuStatus > 2) {
            UserPrefs.setFlagWithSuffix(mContext, mUserId, mKemuType, true);
        } else {
            UserPrefs.setFlagWithSuffix(mContext, mUserId, mKemuType, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // Only the values 4 to 7 select a layout; each maps to its own background layout.
            switch (getChildType()) {
            case 4:
                mRootView = inflater.inflate(R.layout.fragment_baoguo_bg_4, null);
                break;
            case 5:
                mRootView = inflater.inflate(R.layout.fragment_baoguo_bg_5, null);
                break;

            case 6:
                mRootView = inflater.inflate(R.layout.fragment_baoguo_bg_6, null);
                break;

            case 7:
                mRootView = inflater.inflate(R.layout.fragment_baoguo_bg_7, null);
                break;
            }
            initChildView(mRootView);
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onClick(View v) {

    }
}
