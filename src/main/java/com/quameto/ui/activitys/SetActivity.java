/*
 * Settings screen with links to the about page and the software introduction, an update check, a
 * push on/off switch and a logout button. For the update check, checkNewVersion first tests the
 * network, then asks ApiClient for the latest version. A MESSAGE_VERSION_UPDATE message reaching
 * mHandler carries the result to showUpdateDialog, which shows either the update dialog or a
 * dialog saying the app is up to date. The push switch first stores the new preference, then
 * setPush reads it to register or unregister with MiPush. Logout clears the stored token, name and
 * face and three QQ community cookies, then logs out through AccountManager.
 */
package com.quameto.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.api.ApiAppVersion;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.dialog.AppUpdateDialog;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.util.CookieHelper;
import com.quameto.util.NetworkUtils;
import com.quameto.util.PushHelper;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.ToastUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only message code mHandler acts on; it ignores every other code.
     */
    private static final int MESSAGE_VERSION_UPDATE = 0x03; // 检查升级

    /** 版本升级 */
    private RelativeLayout rlUpdate;
    /** 关于我们 */
    private RelativeLayout rlAbout;
    /** 软件介绍 */
    private RelativeLayout rlVersion;
    /** 推送switch */
    private ImageView mImageViewPush;
    @SuppressWarnings("unused")
    private final String TAG = "SettingActivity";

    protected static final int GUI_STOP_NOTIFIER = 0x108;
    protected static final int GUI_THREADING_NOTIFIER = 0x109;
    private LinearLayout btnQQLoginOut;


    /**
     * A field initialized while the activity is created, so it is bound to the main thread's
     * looper and dialogs are shown from that thread. Because it is an inner class, it keeps this
     * activity reachable while messages are queued.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_VERSION_UPDATE:
                    // The version is expected as a Parcelable under
                    // EmptyViewHolder.BUNDLE_STR_OBJ; if it is missing, the value is null and
                    // showUpdateDialog does nothing.
                    showUpdateDialog((ApiAppVersion) msg.getData().getParcelable(EmptyViewHolder.BUNDLE_STR_OBJ));
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.set_activity;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.person_menu_set);
    }

    @Override
    protected void afterOnCreate() {
        initView();
        initData();
    }

    private void initData() {
        // The logout row is shown only while AccountManager reports a logged-in account.
        if (isLogined()) {
            btnQQLoginOut.setVisibility(View.VISIBLE);
        } else {
            btnQQLoginOut.setVisibility(View.GONE);
        }
    }

    private boolean isLogined() {
        return AccountManager.getInstance(this).isLoggedIn();
    }

    private void initView() {
        rlAbout = (RelativeLayout) findViewById(R.id.rl_setting_about);
        rlVersion = (RelativeLayout) findViewById(R.id.rl_setting_version);
        rlUpdate = (RelativeLayout) findViewById(R.id.rl_setting_update);
        mImageViewPush = (ImageView) findViewById(R.id.iv_setting_is_prompt);
        btnQQLoginOut = (LinearLayout) findViewById(R.id.btn_logout);

        rlAbout.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        mImageViewPush.setOnClickListener(this);
        btnQQLoginOut.setOnClickListener(this);

        // The switch image starts out matching the stored push preference.
        mImageViewPush.setBackgroundResource(UserPrefs.isPush(mContext) ? R.drawable.btn_switch_on : R.drawable.btn_switch_off);

        ImageView arrow = (ImageView) findViewById(R.id.iv_user_info_arrow);
        arrow.setImageResource(R.drawable.arrow);
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
        // Sizes the arrow icon at 12 by 21 dp, converted to pixels for this screen.
        ivParams.height = DeviceUtil.dip2px(mContext, 12);
        ivParams.width = DeviceUtil.dip2px(mContext, 21);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回键
            case R.id.tv_back:
                StatisticsManager.onEvent(this, "SettingActivity", "btn_back");
                onBackPressed();
                break;
            // 关于我们，跳转
            case R.id.rl_setting_about:
                writeToStatistical("SettingActivity_about",false);
                startActivity(new Intent(this, SetAboutUsActivity.class));
                break;
            // 软件介绍
            case R.id.rl_setting_version:
                writeToStatistical("SettingActivity_introduction",false);
                startActivity(new Intent(this, SetVersionActivity.class));
                break;
            case R.id.rl_setting_update:
                writeToStatistical("SettingActivity_gengxin",false);
                checkNewVersion();
                break;
            case R.id.iv_setting_is_prompt:
                // Order matters: the image is flipped from the old value, the negated value is
                // stored, and only then does setPush read it, so setPush acts on the new state.
                boolean isPushOpen = UserPrefs.isPush(mContext);
                mImageViewPush.setBackgroundResource(isPushOpen ? R.drawable.btn_switch_off : R.drawable.btn_switch_on);
                UserPrefs.setPush(mContext, !isPushOpen);

                setPush();

                break;
            case R.id.btn_logout:
                StatisticsManager.onEvent(mContext, "SettingActivity", "qq_loginout");
                // The token is cleared with empty strings and a 0 expiry, and the stored face is
                // reset to the "f0" value.
                UserPrefs.saveAccessToken(mContext, "", "", 0L);
                UserPrefs.setUserName(mContext, "");
                UserPrefs.setUserFace(mContext, "f0");
                // Blanks the three QQ login cookies on the QQ community host, so web pages there
                // no longer see the QQ session.
                CookieHelper.setCookie(mContext, "http://m.wsq.qq.com", "/", "openappid", "");
                CookieHelper.setCookie(mContext, "http://m.wsq.qq.com", "/", "qaccesstoken", "");
                CookieHelper.setCookie(mContext, "http://m.wsq.qq.com", "/", "qopenid", "");

                AccountManager.getInstance(this).logout();
                // Hidden at once so that the screen matches the new logged-out state without being
                // reloaded.
                btnQQLoginOut.setVisibility(View.GONE);
                ToastUtil.show(mContext, "注销成功");
                break;
        }
    }

    private void setPush() {
        // Acts on the stored preference. When on, it registers with MiPush and sets the device
        // alias. When off, it clears shown notifications and unregisters.
        if (UserPrefs.isPush(mContext)) { // 接收推送
            writeToStatistical("SettingActivity_pushopen",false);
            PushHelper.init(this);
            MiPushClient.registerPush(mContext.getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            MiPushClient.setAlias(this, DeviceUtil.getImei(this), null);

        } else { // 不接收推送
            writeToStatistical("SettingActivity_pushclose",false);
            MiPushClient.clearNotification(mContext);
            MiPushClient.unregisterPush(mContext);
        }
    }

    /**
     * 检查更新
     */
    private void checkNewVersion() {
        // With no network, only a toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(mContext, R.string.error_no_network);
        } else {
            ApiClient.getInstance(mContext).fetchAppVersion(new EmptyViewHolder(this));
            // The "checking" toast appears right away, while the version request is still pending.
            ToastUtil.show(mContext, R.string.checking);
        }
    }

    /**
     * A null version does nothing. showIfNewer returning false means the server's version is not
     * newer, so the "already newest" dialog is shown instead.
     */
    final void showUpdateDialog(ApiAppVersion version) {
        if (version != null && !(new AppUpdateDialog(this, version)).showIfNewer()) {
            showUnupdateDialog();
        }
    }

    public void showUnupdateDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.a_new_version_not_found));
        dialog.setMessage(getString(R.string.this_version_is_newest));
        dialog.setLeftButtonText(getString(android.R.string.ok));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen; overridePendingTransition then replaces the
        // default exit animation with right_in and right_out.
        super.onBackPressed();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
