/*
 * Shows two ranking lists, a regional one and a nationwide one, as the two pages of a ViewPager,
 * with a bottom bar that holds the user's best stored exam result and one action button. onCreate
 * only builds views. Every onResume re-reads the province, subject type and car type, loads the
 * best local result into the shared RankParams, and installs the pager adapter the first time
 * only. Rank requests go to RankService with listener objects built from this activity. The
 * package-visible update methods and setLoadingStatus refresh one page at a time, and
 * pageLoadStatus keeps each page's state, with index 0 for local and 1 for country.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.R;
import com.quameto.SuperBaseActivity;
import com.quameto.bean.ExamResoult;
import com.quameto.bean.RankExtra;
import com.quameto.bean.RankItem;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.adatpers.RankAdapter;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.AppHelper;
import com.quameto.util.ImageUtils;
import com.quameto.util.NetworkUtils;
import com.quameto.util.ShareUtils;
import com.quameto.util.data.AvatarHelper;
import com.quameto.util.net.api.RankService;
import com.quameto.account.AccountManager;
import com.quameto.util.net.params.RankParams;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends SuperBaseActivity implements View.OnClickListener{
    private Context mContext;
	private ViewPager mViewPager;
	/**
	 * Holds the two inflated page views, local at index 0 and country at index 1, the same order
	 * as POSITION_LOCAL and POSITION_COUNTRY.
	 */
	List<View> mViewContainer;

	private ListView mLvLocal;
	private ListView mLvCountry;

	/**
	 * Views whose names end in 1 belong to the local page and views ending in 2 to the country
	 * page; the show and hide helpers pick between them by page == 0.
	 */
	private SimpleDraweeView mLoadingView1;
	private SimpleDraweeView mLoadingView2;
	private FrameLayout mFlytReload1;
	private FrameLayout mFlytReload2;

	private View mViewLocal;
	private View mViewCountry;
	TextView mTvLocal;
	TextView mTvCountry;
	private TextView mTvLable;

	private Button mBtnAction;
	private TextView mTvResult;
	private TextView mTvResultDetail;
    private RingDraweeView mCivPhoto;
	private LinearLayout mLlytBack;
	private RankAdapter mLocalRankAdapter;
	private RankAdapter mAllRankAdapter;

	/**
	 * One RankParams object serves both lists: initParams refills kemu, carType, score and useTime
	 * on every resume, and each request sets areaId itself.
	 */
	private RankParams mParams = new RankParams();
	private String mProName;
	private ExamResoult mExamLocalResult; // 本地最佳成绩
	/**
	 * Both stay null when no stored result exists, which makes initBottomBar fall into its
	 * not-qualified branch.
	 */
	private String mBestScore;
	private String mBestTime;
	private String mProId;
	private RankPagerAdapter mPageAdapter;

	private RelativeLayout rlRankBottom;
	private LinearLayout linearBottom;
    private ViewPager.OnPageChangeListener myViewPageChangeListener = new RankPageChangeListener(this);
	private int mKemuType;

	private static final int POSITION_LOCAL = 0;
	private static final int POSITION_COUNTRY = 1;

    /**
     * Must run after initView, because it pads rlRankBottom and linearBottom; only the two matched
     * values change padding, and any other value keeps the layout's own padding.
     */
    private void MIUIFontMode() {
        // 按系统 uiMode 类型调整底部栏边距
        int configuration = Resources.getSystem().getConfiguration().uiMode;
        // Masking with 0xf keeps only the low four bits of uiMode, so the checks below compare
        // just that part.
        int configworkmode = configuration & 0xf;
        if (configworkmode == 13) {

            rlRankBottom.setPadding(30, 0, 30, 0);

        }

        if(configworkmode == 14) {
            linearBottom.setPadding(5, 0, 0, 0);
            rlRankBottom.setPadding(10, 0, 10, 0);
        }
    }

    /**
     * 当前页面的加载状态.0、1-显示加载中，2-加载完成，隐藏全部副视图，3、4-显示加载失败，同时显示重试按钮
     */
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_START = 1;
    private static final int LOAD_FINISH = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_ERROR = 4;
    private static final int UPDATE_LOCAL_RANK = 100;
    private static final int UPDATE_COUNTRY_RANK = 101;
    private static final int UPDATE_LOCAL_RANK_ERROR = 102;
    private static final int UPDATE_COUNTRY_RANK_ERROR = 103;

    /**
     * Both pages start idle; entries are written only through setLoadingStatus.
     */
    int[] pageLoadStatus = {LOAD_IDLE, LOAD_IDLE};

    /**
     * The status is stored before any view changes, so the array always holds the last requested
     * state; a page other than 0 or 1 makes the array write throw before anything is shown.
     */
    final void setLoadingStatus(int page, int status) {
        pageLoadStatus[page] = status;
        switch (status) {
            case LOAD_START:
                showLoadingView(page);
                break;

            case LOAD_FINISH:
                hideErrorAndLoading(page);
                break;

            case LOAD_FAIL:
                showError(page);
                break;

            case LOAD_ERROR:
                showError(page);
                break;
            case LOAD_IDLE:
                showLoadingView(page);
                break;
        }
    }

    /**
     * Any page other than 0 is handled as the country page, here and in the two helpers below.
     */
    private void showError(int page) {
        if(page == 0) {
            mLoadingView1.setVisibility(View.GONE);
            mFlytReload1.setVisibility(View.VISIBLE);
        } else {
            mLoadingView2.setVisibility(View.GONE);
            mFlytReload2.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorAndLoading(int page) {
        if(page == 0) {
            mFlytReload1.setVisibility(View.GONE);
            mLoadingView1.setVisibility(View.GONE);
        } else {


        mFlytReload2.setVisibility(View.GONE);
        mLoadingView2.setVisibility(View.GONE);
        }
    }

    private void showLoadingView(int page){
        if(page == 0) {
            mFlytReload1.setVisibility(View.GONE);
            mLoadingView1.setVisibility(View.VISIBLE);
        } else {
            mFlytReload2.setVisibility(View.GONE);
            mLoadingView2.setVisibility(View.VISIBLE);
        }
    }

    Handler mHandler = new RankHandler(this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mContext = this;
		// The layout must be set before initView looks views up; no data is loaded here, because
		// onResume does that.
		setContentView(R.layout.activity_rank);
		initView();

		MIUIFontMode();
	}

	private void initView() {
		// 返回按钮
		mLlytBack = (LinearLayout) findViewById(R.id.llyt_common_back);
		mLlytBack.setOnClickListener(this);
		mTvLable = (TextView) findViewById(R.id.tv_common_label);
		// 国家排名
		mTvCountry = (TextView) findViewById(R.id.rank_tab_content);
		// 地区名称
		mTvLocal = (TextView) findViewById(R.id.rank_tab_content_school);
		mTvCountry.setOnClickListener(this);
		mTvLocal.setOnClickListener(this);
        mCivPhoto = (RingDraweeView) findViewById(R.id.civ_rank_ringhead);
        AvatarHelper.show(mCivPhoto);
		linearBottom = (LinearLayout) findViewById(R.id.linear_all);
		rlRankBottom = (RelativeLayout) findViewById(R.id.rl_rank_rebottom);
		mTvResult = (TextView) findViewById(R.id.tv_rank_img_main);
		mTvResultDetail = (TextView) findViewById(R.id.tv_rank_img_hide);
		mBtnAction = (Button) findViewById(R.id.btn_rank_action);
		mBtnAction.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.vp_rank_info);
		// Both pages inflate the same layout, so ids such as lv_rank_memo repeat, and lookups must
		// go through mViewLocal or mViewCountry rather than the activity.
		mViewLocal = LayoutInflater.from(this).inflate(R.layout.fragment_rank, null);
		mViewCountry = LayoutInflater.from(this).inflate(R.layout.fragment_rank, null);
		mLvLocal = (ListView) mViewLocal.findViewById(R.id.lv_rank_memo);
		mLvCountry = (ListView) mViewCountry.findViewById(R.id.lv_rank_memo);
		mLoadingView1 = (SimpleDraweeView) mViewLocal.findViewById(R.id.gif_rank_memo);
		// Each loading view gets its own controller, which autoplays the animated loading
		// drawable.
		AbstractDraweeController mDraweeController= Fresco.newDraweeControllerBuilder()
				.setAutoPlayAnimations(true)
				.setUri(AppHelper.getResourceUri(mContext, R.drawable.progress_loading_green))
				.build();
		mLoadingView1.setController(mDraweeController);
		mLoadingView2 = (SimpleDraweeView) mViewCountry.findViewById(R.id.gif_rank_memo);
		AbstractDraweeController mDraweeController2= Fresco.newDraweeControllerBuilder()
				.setAutoPlayAnimations(true)
				.setUri(AppHelper.getResourceUri(mContext, R.drawable.progress_loading_green))
				.build();
		mLoadingView2.setController(mDraweeController2);
		mFlytReload1 = (FrameLayout) mViewLocal.findViewById(R.id.flyt_zx_adds_reload);
		mFlytReload2 = (FrameLayout) mViewCountry.findViewById(R.id.flyt_zx_adds_reload);
		// Both reload frames share one id, so onClick can't tell them apart by view and uses the
		// pager's current page instead.
		mFlytReload1.setOnClickListener(this);
		mFlytReload2.setOnClickListener(this);
		mViewContainer = new ArrayList<View>();
		mViewContainer.add(mViewLocal);
		mViewContainer.add(mViewCountry);

		mColorGray = getResources().getColor(R.color.black_9);
		mColorLight = getResources().getColor(R.color.black_3);
	}

	/**
	 * Runs on every onResume, so a best result saved while away is picked up on return. When
	 * either stored value is empty, both are replaced together so the id and the name stay
	 * matched.
	 */
	private void initParams() {
		// ------------拼接参数
		mProId = UserPrefs.getProId(this);
		mProName = UserPrefs.getProName(this);
		if (TextUtils.isEmpty(mProName) || TextUtils.isEmpty(mProId)) {
			mProId = "1";
			mProName = "北京";
		}

		mTvLocal.setText(mProName);
		// The intent extra wins over the stored subject type; the advanced car type check comes
		// first, and a subject other than 1 or 4 leaves the label as it was.
		mKemuType = getIntent().getIntExtra("kemutype", UserPrefs.getKemuType(mContext));
		if (AppHelper.isAdvancedCarType(this)) {
			mTvLable.setText(R.string.item_zgz);
		} else if (mKemuType == 1) {
			mTvLable.setText(R.string.item_kemu_one);
		} else if (mKemuType == 4) {
			mTvLable.setText(R.string.item_kemu_four);
		}
		int mCarType = UserPrefs.getCarType(mContext);
		String bestTime = "";
		// When no stored result exists, bestTime stays "" and the request is sent with an empty
		// useTime.
		mExamLocalResult = ExamResultDao.getBestResult(mContext, mKemuType, mCarType);
		if (mExamLocalResult != null) {
			mBestScore = mExamLocalResult.score + "";

			// Display text in minutes and seconds: a use_time of 125 gives 125 / 60 = 2 and 125 %
			// 60 = 5.
			mBestTime = getString(R.string.progress_ptr_last_update, mExamLocalResult.use_time / 60,
					mExamLocalResult.use_time % 60);

			// The request gets the raw seconds, while mBestTime holds only the formatted display
			// text.
			bestTime = mExamLocalResult.use_time + "";
		}
		initBottomBar(mBestScore, mBestTime);
		mParams.kemu = mKemuType + "";
		mParams.carType = mCarType + "";
		mParams.score = mBestScore;
		mParams.useTime = bestTime;

	}

	/**
	 * mParams is shared by both lists, so areaId is set just before each request. When offline, the
	 * page goes to the error state and no request is sent.
	 */
	final void initLocalRank() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			setLoadingStatus(POSITION_LOCAL, LOAD_ERROR);
		} else {
			mParams.areaId = mProId;
			RankService.getInstance(mContext).requestRank(mParams, new LocalRankListener(this));
		}
	}

	final void initCountryRank() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			setLoadingStatus(POSITION_COUNTRY, LOAD_ERROR);
		} else {
			// A null areaId is what turns the shared request into the nationwide ranking.
			mParams.areaId = null;

			RankService.getInstance(mContext).requestRank(mParams, new CountryRankListener(this));
		}
	}

	/**
	 * Both score and time are needed for the detail line. If the result text still reads
	 * unqualified it switches to the no-pass and test-again texts; otherwise the texts that
	 * updateBottomBar set last are kept.
	 */
	private void initBottomBar(String score, String time) {
		if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(time)) {
			mTvResultDetail.setText(getString(R.string.progress_best_grades, score, time));
			mTvResultDetail.setVisibility(View.VISIBLE);
            if(mTvResult.getText().toString().equals(getString(R.string.progress_unqualified))){
                mTvResult.setText(R.string.progress_no_pass);
                mBtnAction.setText(R.string.progress_test_again);
            }
		} else {
			mTvResult.setText(getString(R.string.progress_unqualified));
			mBtnAction.setText(getString(R.string.progress_test));
		}
        ImageUtils.loadUserAvatar(mContext,mCivPhoto);
	}

	/**
	 * 更新本地排行列表
	 *
	 * @param infos
	 */
	final void updateList(List<RankItem> infos) {
		// A null or empty list keeps the previous adapter, so the last list stays on screen.
		if (infos != null && infos.size() > 0) {
			mLocalRankAdapter = new RankAdapter(mContext, infos);
			mLvLocal.setAdapter(mLocalRankAdapter);
		}
	}

	final void updateCountryList(List<RankItem> infos) {
		if (infos != null && infos.size() > 0) {
			mAllRankAdapter = new RankAdapter(mContext, infos);
			mLvCountry.setAdapter(mAllRankAdapter);
		}
	}

	/** 更新底部bar */
	final void updateBottomBar(RankExtra info) {
		if (info.hasexamed || mExamLocalResult != null) {
			if (info.onboard) {// 及格
				mTvResult.setText(R.string.progress_pass);
				mBtnAction.setText(R.string.progress_share);
			} else {
                mTvResult.setText(R.string.progress_no_pass);
                mBtnAction.setText(R.string.progress_test_again);
			}
			if (!TextUtils.isEmpty(info.time)) {
				mTvResultDetail.setText(getString(R.string.progress_best_grades, info.bestscore, info.time));
			} else {
				mTvResultDetail.setText(getString(R.string.progress_best_grades, mBestScore, mBestTime));
			}

			mTvResultDetail.setVisibility(View.VISIBLE);
		} else {
			mTvResultDetail.setVisibility(View.GONE);
			mTvResult.setText(R.string.progress_unqualified);
			mBtnAction.setText(R.string.progress_test);
		}
	}

	/** 点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flyt_zx_adds_reload:// 重新加载
			// The loading state is set before the request, so the spinner shows at once; when
			// offline, the init method switches it straight to the error state.
			if (mViewPager.getCurrentItem() == 0) {
				setLoadingStatus(POSITION_LOCAL,LOAD_START);
				initLocalRank();
			} else {
				setLoadingStatus(POSITION_COUNTRY,LOAD_START);
				initCountryRank();
			}
			break;
		case R.id.llyt_common_back:// 返回
			finish();
			break;
		case R.id.rank_tab_content:// 全国排行
			mViewPager.setCurrentItem(1);
			break;
		case R.id.rank_tab_content_school:// 本地排行
			mViewPager.setCurrentItem(0);
			break;
		case R.id.btn_rank_action:// 按钮事件--开始练习/分享
			// mInfo is null until a RankExtra has been stored, so until then the button always
			// opens the test screen.
			if (mInfo != null && mInfo.onboard) {// 合格：分享
				writeToStatistical("Paihang_fenxiang", false);
				StringBuilder locAddress = new StringBuilder(
						"http://rank.example/ranking?mobile=android&from=appshare");
				// The share link carries the car type, the subject type and the user id as query
				// parameters.
				locAddress.append("&cartyper=").append(UserPrefs.getCarType(mContext));
				locAddress.append("&kemu=").append(mKemuType);
				locAddress.append("&uid=").append(AccountManager.getInstance(mContext).getUserId());
				ShareUtils.captureAndShare(this, true, false, getString(R.string.share_rank_title),
						locAddress.toString(), getString(R.string.share_rank_str), false); // 分享
			} else {
				// 练习
				writeToStatistical("Paihang_test", false);
				Intent intent = new Intent(this, ReadyToTestActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		App.getInstance().setCurrentActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initParams runs on every resume, but the adapter and the page listener are installed
		// only while mPageAdapter is null, so later resumes refresh the parameters and the bottom
		// bar without rebuilding the pages.
		initParams();
		if (mPageAdapter == null) {
			mPageAdapter = new RankPagerAdapter(this);
			mViewPager.setAdapter(mPageAdapter);
			mViewPager.setOnPageChangeListener(myViewPageChangeListener);
		}
		writeToStatistical("ResoultActivity_paihang", false);
	}

	/**
	 * The prefixed index only decides whether an event is sent: it is sent when the stored subject
	 * type is 4 or 1 or the car type is advanced, and the name passed on is addFlag itself.
	 */
	public void writeToStatistical(String addFlag, boolean withProId) {
		String index = null;
		if (UserPrefs.getKemuType(mContext) == 4) {
			index = "Four" + addFlag;
		} else if (UserPrefs.getKemuType(mContext) == 1) {
			index = "One" + addFlag;
		} else if (AppHelper.isAdvancedCarType(mContext)) {
			index = "ZGZ" + addFlag;
		}
		if (!TextUtils.isEmpty(index)) {
			StatisticsManager.onEvent(this, addFlag, withProId);
		}
	}

    /**
     * Last RankExtra kept for this screen; onClick reads it to choose between sharing and testing.
     */
    RankExtra mInfo;
    int mColorGray;
    int mColorLight;
}
