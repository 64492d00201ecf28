/*
 * Runs the app's home screen: a bottom bar of four tabs that swap fragments in one container, and
 * a left drawer holding the user center, the night-mode switch and menu entries. onCreate builds
 * the views through initView, shows the exam tab, starts the ad, rating, version, VIP, guarantee
 * and fund requests, and registers a login listener that onDestroy removes. onResume re-reads
 * stored preferences into the drawer labels. Tab clicks go through onClick to buttonSelected and
 * showFragment, which keeps mCurrentFragment as the one visible fragment. Back presses walk a
 * fixed chain of overlays before a two-press exit, and incoming intents can jump to a tab through
 * handleBaiduInApp.
 */
package com.quameto.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.AdDownToolList;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.ExamResoult;
import com.quameto.bean.api.ApiAppVersion;
import com.quameto.bean.api.ApiEvaluate;
import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.business.WebPageLauncher;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.cargift.SignActivity;
import com.quameto.ui.activitys.examgroup.message.BadgeView;
import com.quameto.ui.fragment.BaseFragmentActivity;
import com.quameto.ui.fragment.HomeExamFragment;
import com.quameto.ui.fragment.HomeXueCheFragment;
import com.quameto.ui.fragment.NewFlagListener;
import com.quameto.ui.fragment.found.HomeFaxianFragment;
import com.quameto.ui.fragment.newcar.HomeNewCarFragment;
import com.quameto.ui.views.PopupWebView;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.dialog.AppUpdateDialog;
import com.quameto.ui.views.dialog.EvaluateDialog;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;
import com.quameto.util.CarTypeHelper;
import com.quameto.util.HomeTabTipsListener;
import com.quameto.util.ImageUtils;
import com.quameto.util.ShareUtils;
import com.quameto.util.TipPopupHelper;
import com.quameto.util.data.AvatarHelper;
import com.quameto.util.model.EvaluateModel;
import com.quameto.util.model.ModelDataManager;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.util.model.ToolsInfo;
import com.quameto.advert.GuaziUrlLoader;
import com.quameto.util.model.manager.AdDownloadManager;
import com.quameto.util.model.manager.ApiRequestFactory;
import com.quameto.util.net.manager.NetManager;
import com.quameto.util.model.manager.NightModeManager;
import com.quameto.util.model.manager.PointsManager;
import com.quameto.util.model.manager.ToolsInfoCache;
import com.quameto.account.AccountListener;
import com.quameto.account.AccountManager;
import com.quameto.supercoach.SuperCoachApi;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.request.fund.FundIndexRequest;
import com.quameto.request.vip.VipCheckRequest;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class NewHomeActivity extends BaseFragmentActivity implements DrawerLayout.DrawerListener, View.OnClickListener, HomeTabTipsListener, NewFlagListener {
    private static final int MESSAGE_SHOW_PROMPTS = 2;
    /**
     * Full-screen ad view placed over the content root; while it is non-null, the next back press
     * removes it and does nothing else.
     */
    PopupWebView mFullScreenADView;
    /**
     * Coach entry data read by the coach menu item; when it or its coachaction is null, that item
     * opens the plain coach list instead of routing the action.
     */
    CoachIndex mCoachIndex;
    /**
     * Message what-value that onBackPressed posts to mHandler 2000 ms after the first back press
     * arms mExit.
     */
    private static final int APP_EXIT_TIMEOUT = 0;
    private DrawerLayout mDrawerLayout;
    /* <button container */
    private View mBtnExam;
    private View mBtnFound;
    private View mBtnTools;
    private View mBtnNewcar;
    private LinearLayout mLlytBottomBar;
    /**
     * Badges drawn over the found and tools tab buttons; initView creates them, so the badge
     * methods depend on initView having run.
     */
    private BadgeView mFoundTips;
    private BadgeView mToolsTips;
    /* button container> */

    /* <slide */
    private RelativeLayout mItemUCenter;
    private TextView mTextViewUserName;
    private TextView mTextViewUserInfo;
    private TextView mTextViewSchool;
    private TextView mTextViewCarType;
    RingDraweeView mImageViewAvatar;
    private TextView mNightSwitch;
    private RelativeLayout mRlTool;
    /* slide> */

    /* <fragment */
    Fragment mFragmentExam = new HomeExamFragment();
    /**
     * As wired in onClick, the found button shows this HomeXueCheFragment and the tools button
     * shows the HomeFaxianFragment below, so these field names follow the buttons, not the
     * fragment classes.
     */
    Fragment mFragmentFound = new HomeXueCheFragment();
    Fragment mFragmentTools = new HomeFaxianFragment();
    Fragment mFragmentNewCar = new HomeNewCarFragment();
    /**
     * Fragment currently shown in content_frame; it stays null until the first showFragment call,
     * so that call has nothing to hide.
     */
    Fragment mCurrentFragment = null;
    /* fragment> */

    private com.tencent.connect.UserInfo mInfo;
    private FeedbackAgent agent;
    Context mContext = this;
    String TAG = "NewHomeActivity";
    private String mName;
    /**
     * Subject read in refreshUserInfoView, where values 2 and 3 are folded into 1 before the exam
     * result lookup.
     */
    private int mKemuType;
    /**
     * Set by refreshData and also used by refreshUserInfoView, which relies on refreshData having
     * run first, as it does in onResume.
     */
    private int mCarType;
    private String mCityId;
    private String mProId;
    private String mProName;
    private String mCityName;
    boolean mIsSchoolSelected;
    boolean mIsCitySelected;
    private String mSchoolName;
    private ModelDataManager mNightModeModel;
    /**
     * Armed by the first back press; a second back press while it is true ends the process.
     */
    boolean mExit;
    /**
     * Kept in a field so that onDestroy removes the same instance onCreate added.
     */
    private AccountListener mLoginStateListener = null;

    /**
     * Handler bound to this activity; onBackPressed posts APP_EXIT_TIMEOUT to it.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new NewHomeHandler(this);

    /**
     * Clears the selected state of all four tab buttons before selecting v, so only the tapped
     * button shows as selected.
     */
    private void buttonSelected(View v) {
        mBtnExam.setSelected(false);
        mBtnFound.setSelected(false);
        mBtnTools.setSelected(false);
        mBtnNewcar.setSelected(false);
        v.setSelected(true);
    }

    private void checkAppVersion() {
        // The version response is handed to AppVersionListener together with this activity;
        // showUpdateDialog is the method here that turns an ApiAppVersion into a dialog.
        ApiRequestFactory.getAppVersionModel(mContext).load(null, new AppVersionListener(this));
    }

    private void checkEvaluate() {
        // Nothing is loaded or shown once the user has closed the rating prompt.
        if (!UserPrefs.isDiscussClosed(mContext)) {
            EvaluateModel evaluateModel = ApiRequestFactory.getEvaluateModel(mContext);
            // The load is started without a listener, and the decision just below uses whatever
            // getCachedEvaluate returns at this point.
            evaluateModel.load(null, null);
            showEvaluateDialog(evaluateModel.getCachedEvaluate());
        }
    }

    /**
     * Sets the found-tab badge from the "top" download items: shown when any of them has a red
     * point. A missing or empty list leaves the badge as it was.
     */
    private void checkFoundTabTips() {
        AdDownloadManager manager = AdDownloadManager.getInstance(this);
        List<AdDownloadItem> items = manager.filterItems("top");
        if (items == null || items.isEmpty()) {
            return;
        }
        boolean redpoint = false;
        // The loop does not stop at a hit; one red point among the items is enough to set the
        // flag.
        for (int i = 0; i < items.size(); i++) {
            AdDownloadItem item = items.get(i);
            if (item.getTips() != null && item.getTips().isRedpoint()) {
                redpoint = true;
            }
        }
        if (redpoint) {
            mFoundTips.show();
        } else {
            mFoundTips.hide();
        }
    }

    private void checkQuametoAD() {
        // The ad response is handed to HomeAdListener along with this activity.
        ApiRequestFactory.getHomeAdModel(mContext).load(null, new HomeAdListener(this));
    }

    private void checkToolsTabTips() {
        ApiClient apiClient = ApiClient.getInstance(mContext);
        // The result goes to ToolDownloadListener; showToolsTips takes an AdDownToolList and sets
        // the tools badge from it.
        apiClient.fetchToolDownload(new ToolDownloadListener(this));
    }

    private void initFoundPageTabTips() {
        // Attached to the found button, tinted partly transparent red, capped at 10 dp by 10 dp
        // and given empty text, so it shows as a dot.
        mFoundTips = new BadgeView(this, mBtnFound);
        mFoundTips.setTextColor(Color.parseColor("#CCFF0000"));
        mFoundTips.setMaxWidth(AppHelper.dpToPx(this, 10));
        mFoundTips.setMaxHeight(AppHelper.dpToPx(this, 10));
        mFoundTips.setBadgePosition(2);
        mFoundTips.setBadgeMargin(0);
        mFoundTips.setText("");
    }

    private void initToolsPageTabTips() {
        // Same setup as the found badge, anchored to the tools button.
        mToolsTips = new BadgeView(this, mBtnTools);
        mToolsTips.setTextColor(Color.parseColor("#CCFF0000"));
        mToolsTips.setMaxWidth(AppHelper.dpToPx(this, 10));
        mToolsTips.setMaxHeight(AppHelper.dpToPx(this, 10));
        mToolsTips.setBadgePosition(2);
        mToolsTips.setBadgeMargin(0);
        mToolsTips.setText("");
    }

    private void initView() {
        // The casts rely on the views in new_home_fragment being of these types.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mLlytBottomBar = (LinearLayout) findViewById(R.id.llyt_bottom_bar);
        mBtnExam = findViewById(R.id.layout_bottom_bar_exam);
        mBtnFound = findViewById(R.id.layout_bottom_bar_found);
        mBtnTools = findViewById(R.id.layout_bottom_bar_tool);
        mBtnNewcar = findViewById(R.id.layout_bottom_bar_newcar);
        mItemUCenter = (RelativeLayout) findViewById(R.id.ucenter_item_center);
        mTextViewUserName = (TextView) findViewById(R.id.text_view_user_name);
        mTextViewUserInfo = (TextView) findViewById(R.id.text_view_user_info);
        mImageViewAvatar = (RingDraweeView) findViewById(R.id.image_view_avatar);
        mTextViewSchool = (TextView) findViewById(R.id.text_view_school);
        mTextViewCarType = (TextView) findViewById(R.id.text_view_car_type);
        // All drawer entries and the four tab buttons share this activity as their click listener;
        // onClick dispatches on the view id.
        findViewById(R.id.ucenter_item_exam_report).setOnClickListener(this);
        findViewById(R.id.ucenter_item_my_diqu).setOnClickListener(this);
        findViewById(R.id.ucenter_item_my_tiku).setOnClickListener(this);
        findViewById(R.id.ucenter_item_award).setOnClickListener(this);
        findViewById(R.id.ucenter_item_download).setOnClickListener(this);
        findViewById(R.id.ucenter_item_yijian).setOnClickListener(this);
        findViewById(R.id.ucenter_item_haoping).setOnClickListener(this);
        findViewById(R.id.ucenter_item_share).setOnClickListener(this);
        findViewById(R.id.ucenter_item_jiaoyuan).setOnClickListener(this);
        findViewById(R.id.image_view_set).setOnClickListener(this);
        mNightSwitch = (TextView) findViewById(R.id.slide_night);
        mNightSwitch.setOnClickListener(this);
        mItemUCenter.setOnClickListener(this);
        mBtnExam.setOnClickListener(this);
        mBtnFound.setOnClickListener(this);
        mBtnTools.setOnClickListener(this);
        mBtnNewcar.setOnClickListener(this);
        // The exam tab starts selected, matching the showFragment(mFragmentExam) call in onCreate.
        buttonSelected(mBtnExam);
        mDrawerLayout.setDrawerListener(this);
        // Each badge is built before its check runs, because the checks call show or hide on it.
        initFoundPageTabTips();
        checkFoundTabTips();
        initToolsPageTabTips();
        checkToolsTabTips();
    }

    private void refreshData() {
        // The stored car type must be a valid index into CarTypeHelper.carTypes for the label
        // lookup below.
        mCarType = UserPrefs.getCarType(mContext);
        mIsSchoolSelected = UserPrefs.isSchoolSelected(mContext);
        mIsCitySelected = UserPrefs.isCitySelected(mContext);
        if (mIsSchoolSelected) {
            mSchoolName = UserPrefs.getSchoolName(mContext);
            mTextViewSchool.setText(mSchoolName);
        } else {
            mTextViewSchool.setText(R.string.home_set_school);
        }

        // The city name and province fields change only while a city is selected; otherwise they
        // keep their earlier values.
        if (mIsCitySelected) {
            mCityName = UserPrefs.getCityName(mContext);
            mProId = UserPrefs.getProId(mContext);
            mProName = UserPrefs.getProName(mContext);
        }
        mTextViewCarType.setText(CarTypeHelper.carTypes[mCarType]);
        // Unlike the fields above, the city id is read whether or not a city is selected.
        mCityId = UserPrefs.getCityId(mContext);
        UserPrefs.clearFirstHomeInt(mContext);
    }

    private void refreshMenu() {
        // Runs on each resume, so the coach item is made visible, its label reset and this
        // activity set as its listener every time.
        View itemJiaolian = findViewById(R.id.ucenter_item_jiaolian);
        ((TextView) findViewById(R.id.text_view_jiaolian)).setText("教员中心");
        itemJiaolian.setVisibility(View.VISIBLE);
        itemJiaolian.setOnClickListener(this);
    }

    /**
     * Returns quietly when the response, its result, its newdiscuss block or that block's data
     * is missing.
     */
    private void showEvaluateDialog(final ApiEvaluate evaluate) {
        if (evaluate == null || evaluate.getResult() == null || evaluate.getResult().getNewdiscuss() == null
                || evaluate.getResult().getNewdiscuss().getData() == null) {
            return;
        }

        // the dialog is shown with the server-configured probability
        int percent = (int) (Math.random() * 100);

        // The roll is 0 to 99. Example: a configured percent of 30 shows the dialog on rolls 0 to
        // 30, which is 31 of the 100 values; 0 still shows it on a roll of 0, and 99 or more shows
        // it every time.
        if (evaluate.getResult().getNewdiscuss().getData().getPercent() >= percent) {
            EvaluateDialog dialog = new EvaluateDialog(mContext, evaluate);
            dialog.show();
        }
    }

    private void showFragment(Fragment target) {
        // Tapping the current tab again builds no transaction.
        if (target != mCurrentFragment) {
            // The drawer can be swiped open only on the exam tab; every other tab locks it closed.
            if (target == mFragmentExam) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (this.mCurrentFragment != null) {
                transaction.hide(this.mCurrentFragment);
            }

            // Each fragment is added on its first use and afterwards only shown, so hidden
            // fragments stay in the container.
            if (!target.isAdded()) {
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, and the change is then not part of that saved state.
                transaction.add(R.id.content_frame, target).commitAllowingStateLoss();
            } else {
                transaction.show(target).commitAllowingStateLoss();
            }
            this.mCurrentFragment = target;
        }
    }

    final void showUpdateDialog(ApiAppVersion entity) {
        if (entity != null) {
            // A null response shows nothing; otherwise the dialog compares versions itself before
            // showing.
            new AppUpdateDialog(mContext, entity).showIfNewer();
        }
    }

    final void updateBaoGuoZiGeStatus() {
        // The request and the model are kept in fields, and each call replaces both with new
        // instances.
        mSimpleNetParams = new NewHomeRequestParams(this);
        mSimpleNetParams.setTailUrl("baoguo/getsurepassstatus");
        mSimpleNetParams.setMethod(0);

        mSimpleNetWrokModel = new BaoGuoRenApiTask(this, mContext);
        // The result reaches BaoGuoRenListener, which holds a reference to this activity.
        mSimpleNetWrokModel.load(mSimpleNetParams, new BaoGuoRenListener(this));
    }

    private void updateCoachIndex() {
        // The result goes to CoachIndexListener; mCoachIndex is what the coach menu item reads.
        SuperCoachApi.loadCoachIndex(mContext, new CoachIndexListener(this));
    }

    private void updateExamProgress() {

        // The exam report is for the partner schools' students: ordinary car types in province 25.
        if (!AppHelper.isAdvancedCarType(mContext) && UserPrefs.getProId(mContext).equals("25")) {
            // The report item and slide_saibo_item are always shown or hidden together.
            findViewById(R.id.ucenter_item_exam_report).setVisibility(View.VISIBLE);
            findViewById(R.id.slide_saibo_item).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ucenter_item_exam_report).setVisibility(View.GONE);
            findViewById(R.id.slide_saibo_item).setVisibility(View.GONE);
        }
    }

    private void updateNightState() {
        // The icon and label offer the mode a tap switches to: day while in night mode, night
        // otherwise.
        final boolean isNightMode = mNightModeModel.isNightMode();
        final int iconRes = isNightMode ? R.drawable.fab_daytime : R.drawable.fab_night;
        mNightSwitch.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconRes), null, null, null);
        mNightSwitch.setText(isNightMode ? R.string.switch_to_day : R.string.switch_to_night);
    }

    final void updateVipHead() {
        final String user_id = AccountManager.getInstance(mContext).getUserId();
        // Both ids go into the VIP check, and its result reaches VipStatusListener.
        final String deviceId = com.wuba.android.lib.commons.DeviceUtil.getImei(mContext);
        VipCheckRequest request = new VipCheckRequest(mContext, user_id, deviceId);
        NetManager.getInstance(getApplication()).getRequestManager().execute(request, new VipStatusListener(this));
    }

    final void updateXueCheJijin() {
        // The user id is read before the login check, but the request is sent only when the user
        // is logged in.
        String userId = AccountManager.getInstance(mContext).getUserId();
        boolean login = AccountManager.getInstance(App.getInstance()).isLoggedIn();
        if (login) {
            FundIndexRequest fundIndexRequest = new FundIndexRequest(mContext, userId);
            DuijiangInfoTask task = new DuijiangInfoTask(this, this);
            task.load(fundIndexRequest, new DuijiangInfoListener(this, userId));
        }
    }

    void handleBaiduInApp(Intent intent) {
        try {
            // Only intents with data whose host compares equal to the given literal are handled;
            // any other intent is ignored.
            if (intent.getData() != null) {
                if (intent.getData().getHost().compareTo("*") == 0) {
                    // A missing or non-numeric page value throws and ends in the catch below,
                    // leaving the screen unchanged.
                    int pageIndex = Integer.parseInt(intent.getData().getQueryParameter("page"));
                    // Example: page 3 stores exam tab 3 and clicks the exam button, page 6 opens
                    // the new-car tab, and page 7 or higher does nothing. A negative value also
                    // takes the first branch.
                    if (pageIndex < 6) {
                        UserPrefs.setExamTab(this, pageIndex);
                        // performClick goes through onClick, so the statistic, the button
                        // selection and the fragment switch happen just as for a tap.
                        mBtnExam.performClick();
                    } else if (pageIndex == 6) {
                        mBtnNewcar.performClick();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void hideHomeTabTips() {
        // Hides only the found badge and leaves the tools badge as it is.
        mFoundTips.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is first offered to the share sign-in handler registered for its request
        // code, if there is one.
        UMSsoHandler ssoHandler = ShareUtils.socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // 10001 is the request code the region item uses for SetCityActivity; after a successful
        // pick, special car types whose info is not yet checked are sent to
        // SaiboCheckInfoActivity.
        if (resultCode == RESULT_OK && requestCode == 10001 && !UserPrefs.isSaiboInfoChecked(mContext)
                && AppHelper.isSpecialCarType(mContext)) {
            Intent i = new Intent(this, SaiboCheckInfoActivity.class);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling is a chain: each step that consumes the press returns, so later steps run
        // only when the earlier ones did nothing.
        if (mFullScreenADView != null) {
            // The ad view sits in the first child of the content root, so it is removed from
            // there.
            ViewGroup layout = (ViewGroup) findViewById(android.R.id.content);
            ViewGroup parent = (ViewGroup) layout.getChildAt(0);
            parent.removeView(mFullScreenADView);
            mFullScreenADView = null;
            return;
        }
        // The new-car fragment gets two chances, first to close its own drawer and then to go back
        // in its own history.
        if (mCurrentFragment instanceof HomeNewCarFragment && ((HomeNewCarFragment) mCurrentFragment).hideDrawer()) {
            return;
        }
        if (mCurrentFragment instanceof HomeNewCarFragment && ((HomeNewCarFragment) mCurrentFragment).canGoBack()) {
            return;
        }
        // Next an open tip popup takes the press, then the exam tab's open drawer.
        if (TipPopupHelper.getInstance((Context) this).consumeBack(this)) {
            return;
        }
        if (mCurrentFragment instanceof HomeExamFragment && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        // Second press: logs the exit, marks first-in-main, finishes through super and then ends
        // the process with System.exit.
        if (mExit) {
            writeToStatistical("HomeActivity_exit_confirm", false);
            UserPrefs.markFirstInMain(mContext);
            super.onBackPressed();
            System.exit(0);
        } else {
            com.wuba.android.lib.commons.ToastUtil.show(mContext, "再按一次退出应用程序");
            // First press: shows the toast, posts APP_EXIT_TIMEOUT to mHandler after 2000 ms and
            // arms mExit.
            mHandler.sendEmptyMessageDelayed(APP_EXIT_TIMEOUT, 2000);
            mExit = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bottom_bar_exam:
                // Each tab case logs a statistic, selects its button and swaps in its fragment;
                // only the event name and the boolean flag differ.
                writeToStatistical("Tab_home_test", true);
                buttonSelected(v);
                showFragment(mFragmentExam);
                break;

            case R.id.layout_bottom_bar_found:
                writeToStatistical("Tab_learning", false);
                buttonSelected(v);
                showFragment(mFragmentFound);
                break;

            case R.id.layout_bottom_bar_tool:
                writeToStatistical("Tab_discovery", true);
                buttonSelected(v);
                showFragment(mFragmentTools);
                break;

            case R.id.layout_bottom_bar_newcar:
                writeToStatistical("Tab_newcar", true);
                buttonSelected(v);
                showFragment(mFragmentNewCar);
                break;

            case R.id.image_view_set:
                writeToStatistical("HomeActivity_set_click", false);
                // The intent variable declared here is reused by the my_diqu case, because all
                // switch cases share one scope.
                Intent intent = new Intent(this, SetActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.slide_night: {
                writeToStatistical("HomeActivity_night", true);
                // Flips the stored mode and redraws the switch; nothing else on screen is
                // refreshed here.
                boolean isNightMode = mNightModeModel.isNightMode();
                mNightModeModel.setNightMode(!isNightMode);
                updateNightState();
                break;
            }
            case R.id.ucenter_item_center:

                // Ordinary car types with checked saibo info go straight to progress with the
                // saibo_user flag, and the login check is skipped for them.
                if (!AppHelper.isAdvancedCarType(mContext) && UserPrefs.isSaiboInfoChecked(mContext)) {
                    Intent intent1 = new Intent(mContext, ProgressActivity.class);
                    intent1.putExtra("saibo_user", true);
                    startActivity(intent1);
                    return;
                }

                if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                    AccountManager.getInstance(mContext).startLoginActivity();
                } else {
                    startActivity(new Intent(this, ProgressActivity.class));
                }
                break;

            case R.id.ucenter_item_my_diqu:
                writeToStatistical("HomeActivity_my_diqu", false);
                intent = new Intent(this, SetCityActivity.class);
                // Started for a result with request code 10001 so onActivityResult can follow up
                // after the city is chosen.
                startActivityForResult(intent, 10001);
                break;

            case R.id.ucenter_item_my_tiku:
                writeToStatistical("HomeActivity_my_tiku", false);
                startActivity(new Intent(this, SetCarTypeActivity.class));
                break;

            case R.id.ucenter_item_exam_report:
                // Same condition as the user center item: checked users get the progress screen
                // after its title is stored, and others are sent to fill in their info.
                if (!AppHelper.isAdvancedCarType(mContext) && UserPrefs.isSaiboInfoChecked(mContext)) {
                    writeToStatistical("Saibo_home_jindu", true);
                    UserPrefs.setTitleText(mContext, getString(R.string.saibo_progress_text));

                    Intent intent1 = new Intent(mContext, ProgressActivity.class);
                    intent1.putExtra("saibo_user", true);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(mContext, SaiboCheckInfoActivity.class));
                }

                break;

            case R.id.ucenter_item_award:
                AccountManager manager = AccountManager.getInstance(mContext);
                if (manager.isLoggedIn()) {
                    Intent intent3 = new Intent(this, SignActivity.class);
                    startActivity(intent3);
                } else {
                    manager.startLoginActivity();
                }
                break;

            case R.id.ucenter_item_download:
                writeToStatistical("HomeActivity_download", false);
                startActivity(new Intent(this, VideoDownActivity.class));
                break;

            case R.id.ucenter_item_share:
                ShareUtils.shareAppInvite(this);
                break;

            case R.id.ucenter_item_haoping:
                writeToStatistical("HomeActivity_haoping", true);
                AppHelper.openMarket(mContext);
                break;

            case R.id.ucenter_item_yijian:
                agent = new FeedbackAgent(this);
                agent.startFeedbackActivity();
                break;

            case R.id.ucenter_item_jiaolian:
                writeToStatistical("HomeActivity_jiaolian", false);
                AccountManager accountManager = AccountManager.getInstance(mContext);
                if (accountManager.isLoggedIn()) {
                    // Logged-in users follow the coach action from the latest index load when
                    // there is one.
                    if (mCoachIndex == null || mCoachIndex.coachaction == null) {
                        AppHelper.openCoachList(mContext);
                    } else {
                        ActionRouter.route(mContext, mCoachIndex.coachaction);
                    }
                } else {
                    accountManager.startLoginActivity();
                }
                break;
            case R.id.ucenter_item_jiaoyuan:
                writeToStatistical("HomeActivity_jiaoyuan", false);
                // Opens the page in the in-app web view, titled with the string resource.
                WebPageLauncher.openWebPage(this, getString(R.string.jiaoyuanzhongxin), "http://user.drivingapp.example/wap/login/?mobile=android");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_fragment);
        // initView must run first: showFragment below needs mDrawerLayout, and the badge checks
        // need the tab buttons.
        initView();
        if (savedInstanceState != null) {
            // Fragments restored from saved state are dropped so that only the instances held in
            // the fields live in the container.
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : restored) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        }
        // mCurrentFragment is still null here, so this adds the exam fragment without hiding
        // anything.
        showFragment(mFragmentExam);
        checkQuametoAD();
        checkEvaluate();
        checkAppVersion();

        // updateNightState and the night switch click both use this model, so neither may run
        // before this line.
        mNightModeModel = NightModeManager.getInstance(this);
        updateNightState();
        mLoginStateListener = new NewHomeRefreshCallback(this);
        // Removed in onDestroy using the same instance.
        AccountManager.getInstance(mContext).addListener(mLoginStateListener);
        if (AccountManager.getInstance(mContext).isLoggedIn()) {
            updateVipHead();
            PointsManager.getInstance().refresh(null, null);
            // A user who is already logged in gets the pass-guarantee and fund state now; later
            // logins get them through NewHomeRefreshCallback.
            updateBaoGuoZiGeStatus();
            updateXueCheJijin();
        } else {
            // Logged-out users get only the avatar display here, with none of the requests above.
            AvatarHelper.show(mImageViewAvatar);
        }
        // The loader instance is not kept in a field.
        new GuaziUrlLoader(this);

        // The launching intent is handled like later ones from onNewIntent, so a deep link can
        // pick the tab on first start.
        handleBaiduInApp(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate.
        AccountManager.getInstance(mContext).removeListener(mLoginStateListener);
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Opening the drawer logs a statistic and redraws the night switch from the stored mode.
        writeToStatistical("Newcar_listPV", false);
        updateNightState();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onNewFlagChange(boolean value) {
        // Does nothing before initView has created the tools badge.
        if (mToolsTips != null) {
            if (value) {
                mToolsTips.show();
            } else {
                mToolsTips.hide();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleBaiduInApp(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshData runs first because refreshUserInfoView uses the mCarType, mCityName and
        // mSchoolName values it sets.
        refreshData();
        refreshUserInfoView();
        updateExamProgress();
        // The coach index is reloaded on each resume, so the coach item reads the latest result.
        updateCoachIndex();
        refreshMenu();
    }

    public void openUserCenter() {
        // Stays null until onCreate has run initView.
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    public void refreshUserInfoView() {
        // A nickname just typed on ReadyToTestActivity (read once) comes first; the stored user
        // name is used only when that is empty. An empty result leaves the previous label in place.
        mName = UserPrefs.takeString(mContext, "user_nick_name");
        if (TextUtils.isEmpty(mName)) {
            mName = UserPrefs.getUserName(mContext);
        }

        if (!TextUtils.isEmpty(mName)) {
            mTextViewUserName.setText(mName);
        }

        // Null city and school names become empty strings here.
        if (mCityName == null) {
            mCityName = "";
        }
        if (mSchoolName == null) {
            mSchoolName = "";
        }
        mKemuType = UserPrefs.getKemuType(mContext);
        // Example: a stored subject of 3 is read as 1, so the last result of subject 1 for this
        // car type is shown.
        if (mKemuType == 2 || mKemuType == 3) {
            mKemuType = 1;
        }
        ExamResoult result = ExamResultDao.getExamResult(mContext, mKemuType, mCarType);
        if (result == null) {
            mTextViewUserInfo.setText(R.string.slide_exam_hint);
        } else {
            // The label joins two format strings, one filled with the result's user name and one
            // with its score.
            mTextViewUserInfo.setText(getString(R.string.last_test, result.user_name) + getString(R.string.average_score, result.score));
        }
        // Logged-out users see the generic prompt unless they use an ordinary car type with
        // checked saibo info; this overrides the texts set above.
        if (!AccountManager.getInstance(mContext).isLoggedIn() && (AppHelper.isAdvancedCarType(mContext) || !UserPrefs.isSaiboInfoChecked(mContext))) {
            mTextViewUserInfo.setText(getString(R.string.slide_text_to_user_exam));
            mTextViewUserName.setText(getString(R.string.slide_text_user_name));
        }

        ImageUtils.loadUserAvatar(mContext, mImageViewAvatar);
        // The cast assumes the field holds a HomeExamFragment, as it does from its initialiser.
        if (mFragmentExam != null) {
            ((HomeExamFragment) mFragmentExam).refreshUserFace();
        }
        // The download item is hidden for advanced car types and shown otherwise.
        if (AppHelper.isAdvancedCarType(mContext)) {
            findViewById(R.id.ucenter_item_download).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ucenter_item_download).setVisibility(View.VISIBLE);
        }
        AvatarHelper.show(mImageViewAvatar);
    }

    /**
     * Set by updateBaoGuoZiGeStatus each time it runs.
     */
    private SimpleNetWorkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;
    private BaseRequest mSimpleNetParams;

    @Override
    public void showHomeTabTips() {
        mFoundTips.show();
    }

    public void showToolsTips(AdDownToolList list) {
        // A fresh list with new tips shows the badge and returns; a list without new tips hides it
        // and falls through to the cache check.
        if (list != null) {
            if (!AppHelper.isNoNewTips(list)) {
                mToolsTips.show();
                return;
            } else {
                mToolsTips.hide();
            }
        }
        // The cached ToolsInfo then decides again; when both the list and the cache are null, the
        // badge is left unchanged.
        ToolsInfo toolsinfo = ToolsInfoCache.getToolsInfo(mContext);
        if (toolsinfo != null) {
            if (AppHelper.isNoNewTips(toolsinfo.getToolList())) {
                mToolsTips.hide();
            } else {
                mToolsTips.show();
            }
        }
    }
}
