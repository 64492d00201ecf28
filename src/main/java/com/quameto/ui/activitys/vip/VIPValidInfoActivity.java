/*
 * Shows the logged-in user's VIP status. The avatar, nickname and bound mobile come from local
 * storage. The status is then fetched with a VipCheckRequest built from the user id and device id.
 * onReceiveData saves the returned status and shows either the validity period or the
 * over-the-limit notice.
 */
package com.quameto.ui.activitys.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.ImageUtils;
import com.quameto.util.data.AvatarHelper;
import com.quameto.common.data.NetWorkModel;
import com.quameto.request.vip.VipCheckRequest;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.PhoneValidator;

public class VIPValidInfoActivity extends BaseNetWorkActivity<VIPCheckStatus, VipCheckRequest> {

    private LinearLayout mLLRegisterContainer;
    private LinearLayout mLLRegisterInfo;
    private RingDraweeView mSDVHeader;
    private TextView mTVNick;
    private TextView mTVRegisterContent;
    private TextView mTVValidContent;
    private TextView mTVExceedLimit;
    private View mLineRegisterInfo;

    @Override
    protected int getContentResId() {
        return R.layout.activity_vip_valid_info;
    }

    @Override
    protected NetWorkModel<VIPCheckStatus, VipCheckRequest> getNetWorkModel() {
        // The network model is a ValidInfoCheckTask bound to this activity, which delivers results
        // to onReceiveData.
        return new ValidInfoCheckTask(this, mContext);
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.vip_valid_title);
    }

    @Override
    protected void initViews() {

        mSDVHeader = (RingDraweeView) findViewById(R.id.sdv_header);
        ImageUtils.loadUserAvatar(this, mSDVHeader);
        // The VIP badge is set on the avatar before any status arrives.
        mSDVHeader.setVipIconType(RingDraweeView.VIP_ICON_TYPE_VIP);
        mTVNick = (TextView) findViewById(R.id.tv_nick);
        mTVNick.setText(UserPrefs.getUserName(mContext));

        mTVRegisterContent = (TextView) findViewById(R.id.tv_registered_content);
        mLLRegisterInfo = (LinearLayout) findViewById(R.id.ll_registered_info);
        mTVValidContent = (TextView) findViewById(R.id.tv_valid_content);
        mLLRegisterContainer = (LinearLayout) findViewById(R.id.ll_registered_container);
        mTVExceedLimit = (TextView) findViewById(R.id.tv_exceedlimit);
        mLineRegisterInfo = findViewById(R.id.line_registered_info);

        String mobile = UserPrefs.getMobile(mContext);

        // Without a stored mobile number, the registration row and its divider line are both
        // hidden.
        if (PhoneValidator.isEmpty(mobile)) {
            mLLRegisterInfo.setVisibility(View.GONE);
            mLineRegisterInfo.setVisibility(View.GONE);
        } else {
            mTVRegisterContent.setText(mobile);
            mLLRegisterInfo.setVisibility(View.VISIBLE);
            mLineRegisterInfo.setVisibility(View.VISIBLE);
        }

        // The request is sent only after all views are bound, because onReceiveData writes to
        // them.
        getData();
    }

    private void getData() {
        String userid = AccountManager.getInstance(mContext).getUserId();
        String imei = DeviceUtil.getDeviceId(mContext);
        // The user id and device id are both sent; the request is built fresh on each call.
        setParamsAndUpdateData(new VipCheckRequest(mContext, userid, imei));
    }

    @Override
    public void onReceiveData(VIPCheckStatus data) {
        if (data != null) {
            int vipstatus = data.getVipstatus();
            String strBegintime = data.getBegintime();
            String strEndtime = data.getEndtime();
            // The status is stored before branching, so every value returned, not just 1 or 3,
            // updates the saved status.
            UserPrefs.setVipValidStatus(mContext, vipstatus);
            // 线上真实数据：1代表购买了VIP
            AvatarHelper.show(mSDVHeader);
            if (1 == vipstatus) {

                // Both times must be non-empty; otherwise the views are left as they were.
                if (!PhoneValidator.isEmpty(strBegintime) && !PhoneValidator.isEmpty(strEndtime)) {
                    String strText = getResources().getString(R.string.vip_valid_to, strBegintime, strEndtime);
                    mTVValidContent.setText(strText);
                    mLLRegisterContainer.setVisibility(View.VISIBLE);
                    mTVExceedLimit.setVisibility(View.GONE);
                }

            } else if (3 == vipstatus) { // 超过使用周期
                mTVExceedLimit.setVisibility(View.VISIBLE);
                mLLRegisterContainer.setVisibility(View.GONE);
            }
        }
    }
}
