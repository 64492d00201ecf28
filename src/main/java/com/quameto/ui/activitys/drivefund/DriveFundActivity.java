/*
 * Fund screen showing a user's fund info, and the place to sign. initViews binds the views, builds
 * the badge and the sign request and model, then loads fund info. The base activity delivers that
 * info to onReceiveData, which caches it and fills the texts and the badge. Tapping the sign area
 * posts a sign request through a separate model to SignAddCallback. SignAddCallback reuses the
 * cached info, mClickCount and the two package-visible text views to raise the shown amounts
 * without reloading. Each onResume loads fund info again.
 */
package com.quameto.ui.activitys.drivefund;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.business.WebPageLauncher;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.dao.database.UserPrefs;
import com.quameto.request.fund.FundIndexRequest;
import com.quameto.util.AppHelper;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.bean.drivefund.DuijiangInfo;
import com.quameto.bean.sign.SignAdd;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.activitys.cargift.SignActivity;
import com.quameto.ui.activitys.examgroup.message.BadgeView;

/**
 *  驾校-基金模块
 * */
public class DriveFundActivity extends BaseNetWorkActivity<DuijiangInfo, FundIndexRequest> {

    private TextView mTVSelectNum;
    private TextView mTVDuixian;
    /**
     * Package-visible, like mTVDaka, because SignAddCallback rewrites both after each successful
     * sign.
     */
    TextView mTVJijin;
    private TextView mTVGongbuData;
    TextView mTVDaka;
    private TextView mTVJiLu;
    private TextView mTVRequest;
    private LinearLayout mLLFangshi1;
    private LinearLayout mLLDaka;
    private BadgeView mRedPoint;
    DuijiangInfo mDuiJiangInfo;    //对奖信息
    /**签到请求参数*/
    private BaseRequest mSignParams;
    private SimpleNetWorkModel<SignAdd,BaseRequest> mModel;
    /**
     * Package-visible so SignAddCallback can increment it. onReceiveData resets it to 0 on each
     * non-null result, so per-sign additions restart from the fresh server totals.
     */
    int mClickCount = 0;    //打卡点击的次数

    /**
     * 请求对奖信息
     */
    private void getData() {
        // The user id is read on every call, so the request follows the current login. The result
        // comes back in onReceiveData.
        String userId = AccountManager.getInstance(mContext).getUserId();
        FundIndexRequest indexRequest = new FundIndexRequest(mContext, userId);
        setParamsAndUpdateData(indexRequest);
    }

    /**
     *初始化签到计数,包括请求参数和model
     * */
    private void initSignCount(){
        // Built once here. saveSignCount only replaces its tail URL before each load, so every
        // sign reuses this request object and mModel.
        mSignParams = new SignRequest(this);
        // POST
        mSignParams.setMethod(1);
        mModel = new SignAddModel(this,this);
    }


    /**
     * 初始化兑现入口的红点提示
     */
    private void initToolsPageTabTips(){
        // The badge is attached to mTVDuixian. Width, height and margin are each 7 dp converted to
        // pixels for the device density.
        mRedPoint = new BadgeView(mContext, mTVDuixian);
        mRedPoint.setBadgePosition(7);
        mRedPoint.setMaxWidth(AppHelper.dpToPx(mContext, 7));
        mRedPoint.setMaxHeight(AppHelper.dpToPx(mContext, 7));
        mRedPoint.setBadgeMargin(AppHelper.dpToPx(mContext, 7));
    }

    @Override
    protected String getSubTitle() {
        return "学车基金";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_drive_fund;
    }

    @Override
    protected NetWorkModel<DuijiangInfo, FundIndexRequest> getNetWorkModel() {
        // Bound to the application context rather than the activity. It is the model the base
        // class uses for setParamsAndUpdateData.
        return new DuijiangInfoModel(this,App.getInstance());
    }


    @Override
    protected void initViews() {
        mTVSelectNum = (TextView)findViewById(R.id.tv_select_num);
        mTVDuixian = (TextView)findViewById(R.id.tv_duixian);
        // Stays hidden until onReceiveData receives non-null fund info, and is hidden again when a
        // null result arrives.
        mTVDuixian.setVisibility(View.GONE);
        mTVDuixian.setOnClickListener(this);
        mLLDaka = (LinearLayout)findViewById(R.id.daka_linearlayout);
        mLLDaka.setOnClickListener(this);
        mTVJiLu = (TextView)findViewById(R.id.tv_record);
        mTVJiLu.setOnClickListener(this);
        mTVJijin = (TextView)findViewById(R.id.tv_jijinchi_desc);
        mTVGongbuData = (TextView)findViewById(R.id.tv_gongbu_data);
        mTVDaka = (TextView)findViewById(R.id.tv_daka);
        mTVRequest = (TextView)findViewById(R.id.see_fangshi_request);
        mTVRequest.setOnClickListener(this);
        mLLFangshi1 = (LinearLayout)findViewById(R.id.linearlayout1);

        // Order matters: the badge needs mTVDuixian found above, and the sign request and model
        // must exist before a tap on mLLDaka reaches saveSignCount.
        initToolsPageTabTips();
        initSignCount();
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_record:
                // The sign records screen opens only for a logged-in user; otherwise the login
                // screen is started instead.
                AccountManager accountManager = AccountManager.getInstance(mContext);
                if (accountManager.isLoggedIn()) {
                    Intent intent = new Intent(this,SignActivity.class);
                    startActivity(intent);
                } else {
                    accountManager.startLoginActivity();
                }
                break;
            case R.id.tv_duixian:
                writeToStatistical("HomeActivity_foundation_list",false);
                String userId = AccountManager.getInstance(App.getInstance()).getUserId();
                // Stores false for this user and period number, the same flag that onReceiveData
                // reads through isFlagDefaultTrue to decide whether to show the badge.
                if (mDuiJiangInfo != null) {
                    UserPrefs.setFlagWithCount(App.getInstance(), userId, mDuiJiangInfo.getFundnum(), false);
                    mRedPoint.hide();
                }
                Intent intent1 = new Intent(this,DuiJiangListActivity.class);
                // The period number travels as the fundnum extra, which DuiJiangListActivity reads
                // in initViews.
                intent1.putExtra("fundnum", mDuiJiangInfo.getFundnum());
                startActivity(intent1);
                break;
            case R.id.see_fangshi_request:
                WebPageLauncher.openWebPage(this,"拍拍贷","http://api.drivingfund.example/jump/OLgbCDio");
                break;
            case R.id.daka_linearlayout:
                writeToStatistical("HomeActivity_foundation_check",false);
                // Each tap sends one sign request. The shown amounts change only when
                // SignAddCallback gets a non-null SignAdd.
                saveSignCount();
                break;
            default:
                break;
        }

    }

    @Override
    public void onReceiveData(DuijiangInfo data) {
        // Stored before the null check, so a null result also clears the cached info read by the
        // tv_duixian tap and by SignAddCallback.
        mDuiJiangInfo = data;
        if (data != null) {
            mClickCount = 0;
            mTVDuixian.setVisibility(View.VISIBLE);
            // A period number of 0 hides linearlayout1 and leaves the texts and the badge
            // unchanged.
            if (data.getFundnum() == 0) {
                mLLFangshi1.setVisibility(View.GONE);
            } else {
                mTVSelectNum.setText("打卡领基金，每期选取" + data.getFund_winner_num() + "位用户兑现基金");
                mTVJijin.setText("本期我的基金池： " + mDuiJiangInfo.getTotal_money() + "元！");
                mTVGongbuData.setText(mDuiJiangInfo.getNextdate() + "公布结果并重新计算");
                String desc = "打卡（今日充值" + mDuiJiangInfo.getToday_money() + "元）";
                SpannableStringBuilder style = new SpannableStringBuilder(desc);
                // The span runs from index 3 to one before the end, colouring everything between
                // the full-width brackets. For example, with today's amount 5 the text is 10
                // characters long and indices 3 to 8 are coloured.
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jx_theme)), 3, desc.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTVDaka.setText(style);

                // The badge shows only when iswinner is 1 and UserPrefs reports this user's flag
                // for this period as true. Every other case hides it.
                if(mDuiJiangInfo.getIswinner() == 1){
                    String uid = AccountManager.getInstance(App.getInstance()).getUserId();
                    if (UserPrefs.isFlagDefaultTrue(App.getInstance(), uid, mDuiJiangInfo.getFundnum())) {
                        mRedPoint.show();
                    } else {
                        mRedPoint.hide();
                    }
                } else {
                    mRedPoint.hide();
                }
            }
        } else {
            mTVDuixian.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from DuiJiangListActivity or the login screen
        // shows fresh totals, and onReceiveData resets mClickCount.
        getData();
    }

    public void saveSignCount(){
        // The user id is read before each sign, so the URL follows the current login.
        mSignParams.setTailUrl("sign/add/" + AccountManager.getInstance(mContext).getUserId());
        // A new SignAddCallback is made for each tap. Results go there, not to onReceiveData,
        // because mModel is separate from the model returned by getNetWorkModel.
        mModel.load(mSignParams, new SignAddCallback(this));
    }


}
