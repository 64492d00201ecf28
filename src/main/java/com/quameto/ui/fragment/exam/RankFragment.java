/*
 * Shows the mock-exam ranking for one subject in a two-page ViewPager: a provincial list on page 0
 * and a nationwide list on page 1. A bottom bar shows the user's best score and a button that
 * either starts an exam or shares. onResume loads the province and the best local result into the
 * shared request parameters, then sets up the pager adapter once. Both rankings come from
 * RankService using the same parameter object, with the area id set per page and callbacks that
 * hold this fragment. pageLoadStatus records each page's state, and setLoadingStatus switches that
 * page between the loading animation, the reload frame and the list.
 */
package com.quameto.ui.fragment.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.util.AppHelper;
import com.quameto.util.ImageUtils;
import com.quameto.util.NetworkUtils;
import com.quameto.util.ShareUtils;
import com.quameto.util.data.AvatarHelper;
import com.quameto.util.net.api.RankService;
import com.quameto.account.AccountManager;
import com.quameto.util.net.params.RankParams;
import com.quameto.bean.ExamResoult;
import com.quameto.bean.RankExtra;
import com.quameto.bean.RankItem;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.adatpers.RankAdapter;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.RingDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Best local score and formatted time, set by initParams; they are shown in the bottom bar and
     * used as a fallback in updateBottomBar.
     */
    private String mBestTime;
    private String mBestScore;
    /**
     * Best stored result for this subject and car type, or null when there is none.
     */
    private ExamResoult mExamLocalResult;

    TextView mTvCountry;
    TextView mTvLocal;

    private RingDraweeView mCivPhoto;
    private ViewPager mViewPager;

    private ListView mLvLocal;
    private ListView mLvCountry;
    private RankAdapter mLocalRankAdapter;
    private RankAdapter mAllRankAdapter;

    private TextView mTvResult;
    private TextView mTvResultDetail;
    private Button mBtnAction;
    private RelativeLayout rlRankBottom;
    private LinearLayout linearBottom;

    /**
     * The two page views in pager order, local first, then country.
     */
    List<View> mViewContainer;
    private View mViewLocal;
    private View mViewCountry;

    int mColorGray;
    int mColorLight;

    private Context mContext;
    private View mRootView;

    private String mProId;
    private String mProName;

    private int mKemuType;

    /**
     * One parameter object serves both rankings; initParams sets kemu, car type, score and time,
     * and only areaId changes per request.
     */
    private RankParams mParams = new RankParams();

    // 加载状态，分别是：空闲，开始， 加载完毕，失败
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_START = 1;
    private static final int LOAD_FINISH = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_ERROR = 4;

    // 页面顺序，左侧为本地排行、右侧为全国排行，更新标志，分别是：本地更新、全国更新、本地加载错误、全国加载错误
    private static final int POSITION_LOCAL = 0;
    private static final int POSITION_COUNTRY = 1;
    private static final int UPDATE_LOCAL_RANK = 100;
    private static final int UPDATE_COUNTRY_RANK = 101;
    private static final int UPDATE_LOCAL_RANK_ERROR = 102;
    private static final int UPDATE_COUNTRY_RANK_ERROR = 103;

    /**
     * Load state per page, indexed by POSITION_LOCAL and POSITION_COUNTRY; any other index throws.
     */
    int[] pageLoadStatus = {LOAD_IDLE, LOAD_IDLE};

    private RankPagerAdapter mPageAdapter;

    private SimpleDraweeView mLoadingView1;
    private SimpleDraweeView mLoadingView2;
    private FrameLayout mFlytReload1;
    private FrameLayout mFlytReload2;

    /**
     * Ranking extra info; when it is non-null and onboard, the bottom button shares instead of
     * opening an exam.
     */
    RankExtra mInfo;

    private int kemuType = 1;

    /**
     * 排行榜中更新listview列表或显示已加载页面状态Handler
     */
    Handler mHandler = new RankMessageHandler(this);

    private ViewPager.OnPageChangeListener myViewPageChangeListener = new RankPageChangeListener(this);

    /**
     * 设置不同机型slide不同布局
     */
    private void MIUIFontMode() {
        // Only the UI mode type bits are compared; values 13 and 14 each get their own padding,
        // given in raw pixels.
        int uiMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        if (uiMode == 13) { // 设置内容区域左右padding为30。
            rlRankBottom.setPadding(30, 0, 30, 0);
        }

        if (uiMode == 14) {// 左侧padding为5，内容区域左右padding设置为10。
            linearBottom.setPadding(5, 0, 0, 0);
            rlRankBottom.setPadding(10, 0, 10, 0);
        }
    }

    /**
     * 隐藏错误，和loading
     *
     * @param position 位置
     */
    private void hideErrorAndLoading(int position) {
        // Any position other than POSITION_LOCAL is treated as the country page.
        if (position == POSITION_LOCAL) {
            mFlytReload1.setVisibility(View.GONE);
            mLoadingView1.setVisibility(View.GONE);
        } else {
            mFlytReload2.setVisibility(View.GONE);
            mLoadingView2.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化底部分数栏
     * @param bestScore 最好成绩
     * @param bestTime 最好耗时
     */
    private void initBottomBar(String bestScore, String bestTime) {

        // 设置是否已考试。
        if (!(TextUtils.isEmpty(bestScore)) && !(TextUtils.isEmpty(bestTime))) {
            mTvResultDetail.setText(getString(R.string.comment_last_result, bestScore, bestTime));
            mTvResultDetail.setVisibility(View.VISIBLE);

            // 设置是否已合格，变更分享状态
            if (mTvResult.getText().toString().equals(getString(R.string.not_exam))) {
                mTvResult.setText(R.string.not_passed);
                mBtnAction.setText(R.string.club_detail_bbs_test);
            }
        } else {
            // In this branch the detail line's visibility is left unchanged.
            mTvResult.setText(getString(R.string.not_exam));
            mBtnAction.setText(getString(R.string.not_exam_subject4));
        }

        ImageUtils.loadUserAvatar(mContext, mCivPhoto);
    }

    final void initCountryRank() {
        // Without a network the page goes straight to the error state and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            setLoadingStatus(POSITION_COUNTRY, LOAD_ERROR);
        } else {
            // A null area id requests the nationwide list; the shared mParams is changed in place.
            mParams.areaId = null;
            RankService.getInstance(mContext).requestRank(mParams, new CountryRankCallback(this));
        }
    }

    final void initLocalRank() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            setLoadingStatus(POSITION_LOCAL, LOAD_ERROR);
        } else {
            // The province id from initParams limits the list to that area.
            mParams.areaId = mProId;
            RankService.getInstance(mContext).requestRank(mParams, new LocalRankCallback(this));
        }
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        mProId = UserPrefs.getProId(mContext);
        mProName = UserPrefs.getProName(mContext);
        // If either the id or the name is missing, both fall back together, so they stay paired.
        if (TextUtils.isEmpty(mProName) || TextUtils.isEmpty(mProId)) {
            mProId = "1";
            mProName = "北京";
        }
        mTvLocal.setText(mProName);

        // 获得上次分底部数相关内容
        int carType = UserPrefs.getCarType(mContext);
        String exam_time = "";
        mExamLocalResult = ExamResultDao.getBestResult(mContext, mKemuType, carType);

        if (mExamLocalResult != null) {
            mBestScore = mExamLocalResult.score + "";
            // use_time is in seconds: 754 gives 12 minutes and 34 seconds for the display string,
            // while the raw seconds go into the request.
            mBestTime = getString(R.string.time_formar_1, mExamLocalResult.use_time / 60, mExamLocalResult.use_time % 60);
            exam_time = mExamLocalResult.use_time + "";
        }

        initBottomBar(mBestScore, mBestTime);

        // 排行榜请求参数
        mParams.kemu = mKemuType + "";
        mParams.carType = carType + "";
        // Without a stored result, useTime stays empty and score keeps mBestScore's current value,
        // which is null on the first run.
        mParams.score = mBestScore;
        mParams.useTime = exam_time;
    }

    /**
     * 初始化页面元素
     * @param view 父view
     */
    private void initView(View view) {
        mTvCountry = (TextView) view.findViewById(R.id.tvcountry);
        mTvLocal = (TextView) view.findViewById(R.id.tvlocal);
        mTvCountry.setOnClickListener(this);
        mTvLocal.setOnClickListener(this);

        mCivPhoto = (RingDraweeView) view.findViewById(R.id.civ_rank_head_photo);
        AvatarHelper.show(mCivPhoto);

        linearBottom = (LinearLayout) view.findViewById(R.id.linearLayout_rank_bottom);
        rlRankBottom = (RelativeLayout) view.findViewById(R.id.rl_rank_bottom);
        mTvResult = (TextView) view.findViewById(R.id.tv_rank_result);
        mTvResultDetail = (TextView) view.findViewById(R.id.tv_rank_result_detail);
        mBtnAction = (Button) view.findViewById(R.id.btn_goto_exam);
        mBtnAction.setOnClickListener(this);

        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // Both pages inflate the same layout, so their children share ids and are found through
        // each page's own root.
        mViewLocal = LayoutInflater.from(mContext).inflate(R.layout.rank_list, null);
        mViewCountry = LayoutInflater.from(mContext).inflate(R.layout.rank_list, null);

        mLvLocal = (ListView) mViewLocal.findViewById(R.id.lv_rank);
        mLvCountry = (ListView) mViewCountry.findViewById(R.id.lv_rank);

        mLoadingView1 = (SimpleDraweeView) mViewLocal.findViewById(R.id.m_loadingView);
        // Each loading view gets its own controller that auto-plays the animated loading drawable.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.simple_loading_3x))
                .build();
        mLoadingView1.setController(controller);

        mLoadingView2 = (SimpleDraweeView) mViewCountry.findViewById(R.id.m_loadingView);
        AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.simple_loading_3x))
                .build();
        mLoadingView2.setController(controller2);

        mFlytReload1 = (FrameLayout) mViewLocal.findViewById(R.id.flyt_reload);
        mFlytReload2 = (FrameLayout) mViewCountry.findViewById(R.id.flyt_reload);
        // Both reload frames carry the id flyt_reload, so onClick tells them apart by the pager's
        // current page.
        mFlytReload1.setOnClickListener(this);
        mFlytReload2.setOnClickListener(this);

        mViewContainer = new ArrayList<>();
        mViewContainer.add(mViewLocal);
        mViewContainer.add(mViewCountry);

        mColorGray = getResources().getColor(R.color.text_bgl);
        mColorLight = getResources().getColor(R.color.screen_background_light);
    }

    /**
     * 设置加载状态
     * @param position 页面位置
     * @param status 加载状态
     */
    final void setLoadingStatus(int position, int status) {
        // The state is stored before the views change. Idle and start show loading, fail and error
        // show the reload frame, finish hides both so the list shows, and unknown states are only
        // stored.
        pageLoadStatus[position] = status;
        switch (status) {
            case LOAD_FINISH:
                hideErrorAndLoading(position);
                break;
            case LOAD_START:
            case LOAD_IDLE:
                showLoadingView(position);
                break;
            case LOAD_FAIL:
            case LOAD_ERROR:
                showError(position);
                break;
            default:
                break;
        }
    }

    /**
     * 显示错误信息
     * @param position 位置
     */
    private void showError(int position) {
        if (position == POSITION_LOCAL) {
            mLoadingView1.setVisibility(View.GONE);
            mFlytReload1.setVisibility(View.VISIBLE);
        } else {
            mLoadingView2.setVisibility(View.GONE);
            mFlytReload2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示loading图片
     * @param position 位置
     */
    private void showLoadingView(int position) {
        if (position == POSITION_LOCAL) {
            mFlytReload1.setVisibility(View.GONE);
            mLoadingView1.setVisibility(View.VISIBLE);
        } else {
            mFlytReload2.setVisibility(View.GONE);
            mLoadingView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新底部栏
     * @param extra 排行信息，mExamLocalResult为本地缓存分数和耗时
     */
    final void updateBottomBar(RankExtra extra) {
        // The not-exam state needs both conditions: the server reports no exam and there is no
        // local result.
        if (!extra.hasexamed && mExamLocalResult == null) {
            mTvResultDetail.setVisibility(View.GONE);
            mTvResult.setText(R.string.not_exam);
            mBtnAction.setText(R.string.not_exam_subject4);
        } else {
            if (extra.onboard) {
                mTvResult.setText(R.string.has_passed);
                mBtnAction.setText(R.string.share_result);
            } else {
                mTvResult.setText(R.string.not_passed);
                mBtnAction.setText(R.string.club_detail_bbs_test);
            }
            // The server's best score and time are used when its time is non-empty; otherwise the
            // local best values from initParams are used.
            if (!TextUtils.isEmpty(extra.time)) {
                mTvResultDetail.setText(getString(R.string.comment_last_result, extra.bestscore, extra.time));
            } else {
                mTvResultDetail.setText(getString(R.string.comment_last_result, mBestScore, mBestTime));
            }
            mTvResultDetail.setVisibility(View.VISIBLE);
        }
    }

    final void updateCountryList(List<RankItem> datas) {
        // A null or empty result leaves the previous adapter and rows in place.
        if (null != datas && datas.size() > 0) {
            mAllRankAdapter = new RankAdapter(mContext, datas);
            mLvCountry.setAdapter(mAllRankAdapter);
        }
    }

    final void updateList(List<RankItem> datas) {
        if (null != datas && datas.size() > 0) {
            mLocalRankAdapter = new RankAdapter(mContext, datas);
            mLvLocal.setAdapter(mLocalRankAdapter);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                ((Activity) mContext).finish();
                break;
            case R.id.tvlocal:
                mViewPager.setCurrentItem(POSITION_LOCAL);
                break;
            case R.id.tvcountry:
                mViewPager.setCurrentItem(POSITION_COUNTRY);
                break;
            case R.id.flyt_reload: // 错误重新加载
                // The tapped frame itself is not checked; the visible page decides which list
                // reloads, and that page is set to loading before the request.
                if (mViewPager.getCurrentItem() == POSITION_LOCAL) {
                    setLoadingStatus(POSITION_LOCAL, LOAD_START);
                    initLocalRank();
                } else {
                    setLoadingStatus(POSITION_COUNTRY, LOAD_START);
                    initCountryRank();
                }
                break;
            case R.id.btn_goto_exam: // 显示考试或者分享
                // Users on the board share a captured ranking link built from car type, subject
                // and user id; everyone else goes to the exam start screen, and each branch logs
                // its own event.
                if (mInfo != null && mInfo.onboard) {
                    writeToStatistical("Paihang_fenxiang",false);
                    StringBuilder sb = new StringBuilder("http://share.example/ranking?mobile=android&from=appshare");
                    sb.append("&cartyper=").append(UserPrefs.getCarType(mContext));
                    sb.append("&kemu=").append(mKemuType);
                    sb.append("&uid=").append(AccountManager.getInstance(mContext).getUserId());
                    ShareUtils.captureAndShare(mContext, true, false, getString(R.string.share_content), sb.toString(), getString(R.string.share_content_title), false);
                } else {
                    writeToStatistical("Paihang_test",false);
                    mContext.startActivity(new Intent(mContext, ReadyToTestActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is read as written, "kemyType"; without arguments mKemuType stays 0, and
            // arguments without the key give 1.
            mKemuType = bundle.getInt("kemyType", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The layout is inflated and configured once; a kept view is removed from its previous
        // parent before it is returned again.
        if (mRootView == null) {
            mRootView = View.inflate(mContext, R.layout.layout_rank_fragment, null);
            initView(mRootView);
            MIUIFontMode();
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume so the province, best result and request parameters are current
        // before any ranking request.
        initParams();

        // The pager adapter and page listener are created only once; later resumes just refresh
        // the parameters.
        if (mPageAdapter == null) {
            mPageAdapter = new RankPagerAdapter(this);

            mViewPager.setAdapter(mPageAdapter);
            mViewPager.setOnPageChangeListener(myViewPageChangeListener);
        }

        writeToStatistical("ResoultActivity_paihang",false);
    }

    @Override
    public void writeToStatistical(String event,boolean isRefresh) {
        // The subject is read from UserPrefs, not from the argument; the event is reported only
        // when that subject is 4 or 1, or the car type is advanced, and otherwise nothing is sent.
        String tagStis = null;
        if (UserPrefs.getKemuType(mContext) == 4) {
            tagStis = "Four" + event;
        } else if (UserPrefs.getKemuType(mContext) == 1) {
            tagStis = "One" + event;
        } else if (AppHelper.isAdvancedCarType(mContext)) {
            tagStis ="ZGZ" + event;
        }
        if (!TextUtils.isEmpty(tagStis)) {
            StatisticsManager.onEvent(this, event,isRefresh);
        }
    }
}
