/*
 * Hosts the home exam screen: a title bar with the user avatar, a row of five subject indicators,
 * and a pager whose pages depend on the saved car type. onCreate seeds the first-run subject,
 * registers a share broadcast receiver that onDestroy releases, and creates two exam fragments
 * that are reused. Each onResume rebuilds the pages for the car type, restores the saved tab, and
 * runs a one-time hint and the daily coin check. Page changes and indicator clicks both end in
 * updateKemuType, which keeps the indicators and the saved tab and subject in step with the pager.
 * Banner data from the base class goes to one exam page.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.duiba.credits.CreditActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.banner.BannerData;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.views.ExamViewPager;
import com.quameto.ui.views.KemuIndicator;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.AppHelper;
import com.quameto.util.ImageUtils;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.quameto.util.TipPopupHelper;
import com.quameto.util.data.AvatarHelper;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeExamFragment extends BaseNetWorkFragment<List<BannerData>, Integer>
		implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Pager positions, in the same order as the tvKemu0 to tvKemu4 indicators. POSITION_KEMU_5 is
     * used only by the tvLicence click.
     */
    public static final int POSITION_KEMU_APPLY = 0;
    public static final int POSITION_KEMU_1 = 1;
    public static final int POSITION_KEMU_2 = 2;
    public static final int POSITION_KEMU_3 = 3;
    public static final int POSITION_KEMU_4 = 4;
    public static final int POSITION_KEMU_5 = 5;
	private static final String TAG = "HomeExamFragment";
	private ViewGroup mRootView;
	String mLotteryUrl;

	// 个人中心
	private RingDraweeView mBtnUserCenter;
	private RingDraweeView mCircleImageViewFace;
	private ExamViewPager mViewPager;
	private ImageView mImageViewHot;
	private FragmentStatePagerAdapter mPagerAdapter;
	private AbsExam2or3Fragment mFragmentExam4;
	/** The subject 1 dashboard: a page for every car type, the only one from car type 4 on. */
	private AbsExam1Or4Fragment mFragmentExam1;
	private TextView mTvTitle;
	private View mIndicatorParent;
	private View mHead;
	private List<KemuIndicator> mIndicators = new ArrayList<KemuIndicator>();
	private String mLotteryText;
	private CollectListener mShareBroadcastReceive = null;
	/**
	 * Pages for the pager, rebuilt by initSubFragments. It holds five pages when the car type is
	 * below 4, and only mFragmentExam1 otherwise.
	 */
	List<Fragment> mExamFragments = new ArrayList<Fragment>();

	@Override
	public View getChildRootView(LayoutInflater inflater) {

		// The root view is built once and reused. Later calls detach it from its old parent so
		// that it can be attached again.
		if (mRootView == null) {
			mRootView = (ViewGroup) inflater.inflate(R.layout.home_exam_layout, null);
			mHead = mRootView.findViewById(R.id.head);
			mTvTitle = (TextView) mRootView.findViewById(R.id.tvTitle);

			mViewPager = (ExamViewPager) mRootView.findViewById(R.id.pagers_exam);
			mIndicatorParent = mRootView.findViewById(R.id.indicators);
			mIndicatorParent.setVisibility(View.GONE);
			mRootView.findViewById(R.id.llayout_daojishi).setOnClickListener(this);

			// Indicators are added in this order so that each list index equals its pager
			// position, which updateIndicator relies on.
			for (int id : new int[]{R.id.tvKemu0, R.id.tvKemu1, R.id.tvKemu2, R.id.tvKemu3, R.id.tvKemu4}) {
				mIndicators.add((KemuIndicator) mRootView.findViewById(id));
			}
			for (View item : mIndicators) {
				item.setOnClickListener(this);
			}

			mPagerAdapter = new ExamPagerAdapter(this, getChildFragmentManager());
			mViewPager.setAdapter(mPagerAdapter);
			mViewPager.setOnPageChangeListener(this);
			mBtnUserCenter = (RingDraweeView) mRootView.findViewById(R.id.imageView_me);
			mBtnUserCenter.setOnClickListener(this);

			updateData();
			// The same view as mBtnUserCenter. It is assigned before refreshUserFace, which reads
			// it.
			mCircleImageViewFace = (RingDraweeView) mRootView.findViewById(R.id.imageView_me);
			mCircleImageViewFace.setVipIconType(RingDraweeView.VIP_ICON);
			mImageViewHot = (ImageView) mRootView.findViewById(R.id.imageView_new);
			// The badge on the avatar shows while the first-home flag is set. Clicking the avatar
			// hides it again.
			if (UserPrefs.isFirstHomeInt(getActivity())) {
				mImageViewHot.setVisibility(View.VISIBLE);
			} else {
				mImageViewHot.setVisibility(View.GONE);
			}
			refreshUserFace();

		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			parent.removeView(mRootView);
		}
		// Runs on every call, whether the root view is new or reused.
		checkTaoBaShou();
		return mRootView;
	}

	private void checkTaoBaShou() {
		SimpleNetWorkModel<Map<String, String>, BaseRequest> model = new DeleteConfirmListener(this
				, mContext);
		BaseRequest params = new TaoBaShouRequestBuilder(this);
		// The tail URL is api/guanggao/22/ followed by the device id, the app version name and the
		// saved city id, separated by slashes, for example
		// api/guanggao/22/<device>/<version>/<city>.
		params.setTailUrl("api/guanggao/22/" + DeviceUtil.getDeviceId(mContext) + "/"
				+ DeviceUtil.getVersionName(mContext) + "/" + UserPrefs.getCityId(mContext));
		model.load(params, new CollectViewHolder(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext must be set first, because initBoamingPage and the receiver registration both
		// use it.
		mContext = getActivity();
		initBoamingPage();
		initHomeShareBroadcase();
		// Both exam fragments are created once per fragment instance, so every initSubFragments
		// call puts the same objects back into the pager. mFragmentExam4 holds an Exam3Fragment
		// and is the page that receives the banner data.
		mFragmentExam4 = new Exam3Fragment();
		mFragmentExam1 = new Exam1Fragment();
	}

	private void initBoamingPage() {
		// Runs only when the saved app open count is exactly 1. Offline, the subject type becomes
		// 1. Online, the placeholder school name gives 0 (the apply page) and any other school
		// gives 1.
		if (UserPrefs.getAppOpenCount(mContext) == 1) {
			if (!NetworkUtils.isNetworkAvailable(mContext)) {
				UserPrefs.setKemuType(getActivity(), 1);
			} else {
				String text = UserPrefs.getSchoolName(mContext);
				if (text.equals("<未报名驾校>")) {
					UserPrefs.setKemuType(getActivity(), 0);
				} else {
					UserPrefs.setKemuType(getActivity(), 1);
				}
			}
		}
	}

	private void initHomeShareBroadcase() {
		IntentFilter mFilterRefreshHead = new IntentFilter();
		mFilterRefreshHead.addAction("com.quameto.action.notify.homeshare.share.result");
		mShareBroadcastReceive = new CollectListener(this);
		// Registered on the activity context here and unregistered in onDestroy, so these two
		// calls must stay paired.
		mContext.registerReceiver(mShareBroadcastReceive, mFilterRefreshHead);
	}

	private void checkCoinAlarm() {
		// Stores the current time as the coin timestamp, but only for a logged-in user and only
		// when AppHelper reports a new day.
		if (AccountManager.getInstance(mContext).isLoggedIn()) {
			if (AppHelper.isNewDay()) {
				UserPrefs.setCoin(System.currentTimeMillis());
			}
		}
	}

	@Override
	protected NetWorkModel<List<BannerData>, Integer> getNetWorkModel(Context context) {
		return BannerDataManager.create(context);
	}

	@Override
	protected Integer getParams() {
		return 1;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pages are rebuilt on every resume because the saved car type may have changed in the
		// meantime.
		initSubFragments();
		showHeadHint();
		AvatarHelper.show(mCircleImageViewFace);
		checkCoinAlarm();
		CreditActivity.releaseStack();
	}

	private void showHeadHint() {
		// The hint shows once: the flag is marked right after the popup, so later resumes skip it.
		if (!UserPrefs.isUserFlagSet(getActivity(), "hint_home_head")) {
			TipPopupHelper.getInstance((Context) getActivity()).show(
					getActivity(),
					mHead,
					R.drawable.hint_home_head,
					AppHelper.dpToPx(mContext, 15),
					AppHelper.dpToPx(mContext, 10), 10);
			UserPrefs.markUserFlag(getActivity(), "hint_home_head");
		}
	}

	private void initSubFragments() {
		int carType = UserPrefs.getCarType(getActivity());
		int examTab = UserPrefs.getExamTab(getActivity());
		// Example: car type 2 with saved tab 3 keeps five pages and opens page 3. Car type 5 drops
		// to the single mFragmentExam1 page and forces tab 0.
		if (carType < 4) {
			// One page per POSITION_KEMU_* (the licence page not hosted here), under the indicator
			// row. The size check avoids notifying the adapter when the pages are already so.
			if (mExamFragments.size() != POSITION_KEMU_4 + 1) {
				mExamFragments.clear();
				mExamFragments.add(new ApplySchoolFragment());
				mExamFragments.add(mFragmentExam1);
				mExamFragments.add(new Exam2Fragment());
				mExamFragments.add(mFragmentExam4);
				mExamFragments.add(new Exam4Fragment());
				mPagerAdapter.notifyDataSetChanged();
			}
			mIndicatorParent.setVisibility(View.VISIBLE);
			if (mTvTitle != null) {
				mTvTitle.setText("科目三");
			}
		} else {
                // A size of 1 can only come from this branch, so it means the list already holds
                // just mFragmentExam1 and the adapter need not be notified.
                if (mExamFragments.size() != 1) {
                    mExamFragments.clear();
                    mExamFragments.add(mFragmentExam1);
                    mPagerAdapter.notifyDataSetChanged();
                }
                mIndicatorParent.setVisibility(View.GONE);
                if (mTvTitle != null) {
                    mTvTitle.setText(getString(R.string.title_home_for_normal, StringUtils.getCarTypeName(getActivity(), carType)));
                }
                // Only one page exists here, so the saved tab is ignored.
                examTab = 0;
		    }

		if (mViewPager != null) {
            mViewPager.setCurrentItem(examTab);
		}
		// Syncs the indicators and the saved tab with the page just set, because setCurrentItem
		// reports through onPageSelected only when the page actually changes.
		updateKemuType();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void refreshErrorCount() {

	}

	@Override
	public void onPageSelected(int position) {
		updateKemuType();
	}

	private void updateKemuType() {
		// The current pager item is the source of truth; the indicators and the saved prefs follow
		// it.
		int examTab = mViewPager.getCurrentItem();

        // From car type 4 upward the indicators are hidden and nothing is saved.
        if (UserPrefs.getCarType(getActivity()) > 3) {
            return;
		}

		updateIndicator(mIndicators, examTab);

        // Page 0, the apply page, leaves the saved subject type unchanged, while pages 1 to 4
        // store it. The tab is saved for every page, so page 0 saves only tab 0.
        if (examTab >= 1 && examTab <= 4) {
            UserPrefs.setKemuType(getActivity(), examTab);
        }
		UserPrefs.setExamTab(getActivity(), examTab);
	}
	/**
	 * 取消所有科目指示器的选中状态, 选中 position 的指示器
	 */
	private void updateIndicator(List<KemuIndicator> list, int position) {
		for (KemuIndicator item : list) {
            item.setSelect(false);
		}
		// A position past the end of the list, such as POSITION_KEMU_5 with five indicators,
		// leaves every indicator unselected.
		if (position < list.size()) {
			list.get(position).setSelect(true);
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onDestroy() {
		if (mShareBroadcastReceive != null) {
			// Pairs with the registration in initHomeShareBroadcase.
			mContext.unregisterReceiver(mShareBroadcastReceive);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
        // Subject tabs 1 to 4 and the licence tab log a statistic before switching pages; tvKemu0
        // does not log one.
        switch (v.getId()) {
            case R.id.tvKemu0:
                mViewPager.setCurrentItem(POSITION_KEMU_APPLY, true);
                break;
            case R.id.tvKemu1:// 科目一
                writeToStatistical("HomeActivity_kemu1", true);
                mViewPager.setCurrentItem(POSITION_KEMU_1, true);
                break;
            case R.id.tvKemu2:// 科目二
                writeToStatistical("HomeActivity_kemu2", true);
                mViewPager.setCurrentItem(POSITION_KEMU_2, true);
                break;
            case R.id.tvKemu3:// 科目三
                writeToStatistical("HomeActivity_kemu3", true);
                mViewPager.setCurrentItem(POSITION_KEMU_3, true);
                break;
            case R.id.tvKemu4:// 科目四
                writeToStatistical("HomeActivity_kemu4", true);
                mViewPager.setCurrentItem(POSITION_KEMU_4, true);
                break;
            case R.id.tvLicence:// 执照
                writeToStatistical("HomeActivity_licence", true);
                mViewPager.setCurrentItem(POSITION_KEMU_5, true);
                break;
            // Opens a fixed address through a VIEW intent and returns early, so updateKemuType is
            // skipped for this click.
            case R.id.llayout_daojishi:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://api.carapp.example/d/appshow/239/"));
                mContext.startActivity(intent);
                return;
            case R.id.imageView_me:
                // Assumes the host activity is a NewHomeActivity; the cast fails with any other
                // host.
                mImageViewHot.setVisibility(View.GONE);
                ((NewHomeActivity) getActivity()).openUserCenter();
                break;
            default:
                break;
        }
        // setCurrentItem fires onPageSelected only when the page changes, so this call also syncs
        // state when the tapped tab is already the one shown.
        updateKemuType();
    }

	/**
	 * Load status reports from the base class are ignored here.
	 */
	@Override
	protected void setLoadStatus(int status) {
	}

	public void refreshUserFace() {
        ImageUtils.loadUserAvatar((Context) getActivity(), (SimpleDraweeView) mCircleImageViewFace);
	}



	@Override
	public void onReceiveData(List<BannerData> t) {
		// The banner list goes only to mFragmentExam4, which is the Exam3Fragment instance.
		mFragmentExam4.updateBannerData(t);
	}
}
