/*
 * Builds and refreshes a home screen for one exam subject, whose type the subclass supplies
 * through getKemuType. onCreateView inflates the layout only once, then adds small status labels
 * and a badge to two grid items, fills a scrolling banner and registers an account listener. Each
 * onResume re-reads the car type from UserPrefs before redrawing the circle view, the wrong-answer
 * badge, the grid cell titles and the fund amount, because changeSpecialTitle branches on
 * mCarType. Clicks on the baoguo and jijin rows log a statistics event and open further
 * activities; the jijin row needs a login first.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.Chapter;
import com.quameto.bean.banner.BannerData;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.BaoGuoBaseActivity;
import com.quameto.ui.activitys.drivefund.DriveFundActivity;
import com.quameto.ui.activitys.exercise.ExerciseActivity;
import com.quameto.ui.activitys.exercise.ExerciseBeitiActivity;
import com.quameto.ui.activitys.examgroup.message.BadgeView;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.views.GeneralItemView;
import com.quameto.ui.views.OnPositionClickListener;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.examgroup.CircleHomeView;
import com.quameto.util.AppHelper;
import com.quameto.util.NetworkUtils;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.account.AccountListener;
import com.quameto.account.AccountManager;
import com.quameto.request.fund.FundIndexRequest;
import com.wuba.android.lib.commons.Logger;

import java.util.List;

@SuppressLint("ValidFragment")
public abstract class AbsExam1Or4Fragment extends Fragment implements
		OnClickListener {
	private static final String TAG = "AbsExam1Or4Fragment";
	public final static String TYPE_KEMU_1 = "10";
	public final static String TYPE_KEMU_2 = "630";
	private RelativeLayout mRLLayoutZGZJijin;

	/**
	 * getKemuType is called during this class's field initialization, before any subclass field is
	 * assigned, so a subclass must return a value that does not depend on its own fields. The code
	 * elsewhere compares this value with 1 and 4.
	 */
	int mKemuType = getKemuType();
	TextView mTVZGZJijin;
	/**
	 * Set only on the first onCreateView, so it keeps the activity from that first call even when
	 * the view is reused later.
	 */
	FragmentActivity mContext;
	/**
	 * Read from UserPrefs in onCreateView and again in onResume. Values of 4 or more select the
	 * alternate grid layout in changeSpecialTitle and disable the baoguo click.
	 */
	int mCarType;

	private RelativeLayout mRlLayoutVip;
	private RelativeLayout mRlLayoutErrCount;
	private TextView mTVErrorCount;
	private TextView mTvVipGetText;
	TextView mTVJijin;

	private TextView mTVGet;
	private ImageView mIVGet;
	private LinearLayout mLLJijin;
	private ScollBanner mBanner;
	private ScollBannerAdapter mBannerAdapter;
	private LinearLayout mLLBaoguoJijin;
	private LinearLayout mLLBaoguo;

	private CircleHomeView vHomeView;
	private BadgeView mErrCnt;
	private View mRootView;
	private GeneralItemView mPracticeItem, mExamItem;

	private OnPositionClickListener mPracticeListener = new Exam1Or4BottomClickListener(
			this);

	private OnPositionClickListener mExamListener = new Exam1Or4TopClickListener(
			this);
	private AccountListener mLoginStateListener;

	/**
	 * 具体Adapter需要返回各自用的种类
	 */
	protected abstract int getKemuType();

	public GeneralItemView getmPracticeItem() {
		return mPracticeItem;
	}

	/**
	 * Rewrites the cell labels, icons and status badges to match mCarType and the login state. It
	 * needs the views from onCreateView, so onResume calls it only after mCarType has been
	 * refreshed.
	 */
	private void changeSpecialTitle() {
		mExamItem.getmRightTop().setText(R.string.view_drivetest);
		mExamItem.getmRightTop().setCompoundDrawablesWithIntrinsicBounds(null,
				mContext.getResources().getDrawable(R.drawable.view_kskd), null, null);

		mExamItem.getmRightBottom().setText(R.string.fragment_interview);
		mExamItem.getmRightBottom().setCompoundDrawablesWithIntrinsicBounds(null,
				mContext.getResources().getDrawable(R.drawable.view_ksdd), null, null);

		// For car type 4 or above, the error-count and VIP labels and the baoguo/jijin row are
		// hidden. The jijin amount then appears only in the small mTVZGZJijin label inside the
		// exam item, and only when the user is logged in.
		if (mCarType >= 4) {
			mPracticeItem.getmRightTop().setText(R.string.fragment_handbook);
			mPracticeItem.getmRightTop().setCompoundDrawablesWithIntrinsicBounds(null,
					mContext.getResources().getDrawable(R.drawable.ic_index_jmb), null, null);
			mExamItem.getmLeftBottom().setText("学车基金");
			mExamItem.getmLeftBottom().setCompoundDrawablesWithIntrinsicBounds(null,
					mContext.getResources().getDrawable(R.drawable.view_xcjj), null, null);
			mExamItem.getmLeftTop().setText("未做的题");
			mExamItem.getmLeftTop().setCompoundDrawablesWithIntrinsicBounds(null,
					mContext.getResources().getDrawable(R.drawable.view_wzzt_zgz), null, null);
			mTVErrorCount.setVisibility(View.GONE);
			mTvVipGetText.setVisibility(View.GONE);
			mLLBaoguoJijin.setVisibility(View.GONE);
			if(!AccountManager.getInstance(mContext).isLoggedIn()){
				mTVZGZJijin.setVisibility(View.GONE);
			}else{
				String userId = AccountManager.getInstance(mContext).getUserId();
				int amount = UserPrefs.getXuecheJijin(App.getInstance(),userId);
				// The stored amount is shown with a yuan suffix, so an amount of 50 displays as
				// "50元".
				mTVZGZJijin.setText(amount + "元");
				mTVZGZJijin.setBackgroundColor(getResources().getColor((R.color.index_vip_have_buy)));
				mTVZGZJijin.setVisibility(View.VISIBLE);
			}
		} else {
			mPracticeItem.getmRightTop().setText(R.string.fragment_pratice);
			mPracticeItem.getmRightTop().setCompoundDrawablesWithIntrinsicBounds(null,
					mContext.getResources().getDrawable(R.drawable.view_zllx), null, null);

			mPracticeItem.getmRightBottom().setText(R.string.tts_fragment_kemu2);
			mPracticeItem.getmRightBottom().setCompoundDrawablesWithIntrinsicBounds(null,
					mContext.getResources().getDrawable(R.drawable.view_kmll), null, null);

			mExamItem.getmLeftTop().setText(R.string.view_notpracticed);
			mExamItem.getmLeftTop().setCompoundDrawablesWithIntrinsicBounds(null,
					mContext.getResources().getDrawable(R.drawable.view_wzzt), null, null);

			mExamItem.getmLeftBottom().setText(R.string.view_traffic_rule);
			mExamItem.getmLeftBottom().setCompoundDrawablesWithIntrinsicBounds(null,
					mContext.getResources().getDrawable(R.drawable.view_jtgz), null, null);

			boolean flag = UserPrefs.isFlagWithSuffixSet(mContext,AccountManager.getInstance(mContext).getUserId(),mKemuType);
			boolean isLogin = AccountManager.getInstance(mContext).isLoggedIn();
			// 登陆成功，且判断是否领取过，没有领取过，则显示未获得。
			if (isLogin && flag) {
				mTVGet.setText("已获得");
				mIVGet.setImageResource(R.drawable.baoguo_chosen);
			} else {
				mTVGet.setText("未获得");
				mIVGet.setImageResource(R.drawable.baoguo_not);
			}

			mLLBaoguoJijin.setVisibility(View.VISIBLE);

			// Any nonzero point count, including a negative one, counts as opened.
			if (AccountManager.getInstance(mContext).getUserPoints() != 0) {
				mTvVipGetText.setText("已开通");
				mTvVipGetText.setBackgroundColor(getResources().getColor((R.color.index_vip_have_buy)));
			} else {

				mTvVipGetText.setText("未开通");
				mTvVipGetText.setBackgroundColor(getResources().getColor((R.color.index_vip_not_buy)));
			}

			mTvVipGetText.setVisibility(View.VISIBLE);

			// In this branch mTVZGZJijin is hidden in both cases, because the amount goes into the
			// row's mTVJijin text instead.
			if(isLogin){
				int amount = UserPrefs.getXuecheJijin(App.getInstance(), AccountManager.getInstance(mContext).getUserId());
				mTVJijin.setText( amount + "元");
				mTVZGZJijin.setVisibility(View.GONE);
			}else{
				mTVJijin.setText("我要抢");
				mTVZGZJijin.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root view is built once per fragment instance and then kept across view recreation.
		// Because of this, the listeners, banner and badge are set up only once.
		if (mRootView == null) {
			mContext = getActivity();
			mRootView = inflater.inflate(R.layout.banner_index, null);

			mPracticeItem = (GeneralItemView) mRootView.findViewById(R.id.view_practice);
			mExamItem = (GeneralItemView) mRootView.findViewById(R.id.view_exam);
			vHomeView = (CircleHomeView) mRootView.findViewById(R.id.main_homeview);
			initCircleViewType();
			mRlLayoutErrCount = (RelativeLayout) mExamItem
					.findViewById(R.id.id_text_box);
			mRlLayoutVip = (RelativeLayout) mExamItem
					.findViewById(R.id.id_text_box_vip);

			mRLLayoutZGZJijin = (RelativeLayout) mExamItem
					.findViewById(R.id.id_text_box_zgz_jijin);
			// The three labels are built in code and placed into RelativeLayout boxes in the exam
			// item: the error count sits top-right, and the VIP and jijin labels share the same
			// top-left params object.
			mTVErrorCount = new TextView(mContext);

			mTVErrorCount.setTextColor(Color.WHITE);
			mTVErrorCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			mTVErrorCount.setGravity(Gravity.CENTER);
			mTVErrorCount.setPadding(5, 0, 5, 0);
			mTVErrorCount.setBackgroundResource(R.drawable.wrong_cnt_bg);

			mTvVipGetText = new TextView(mContext);

			mTvVipGetText.setTextColor(Color.WHITE);
			mTvVipGetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			mTvVipGetText.setPadding(2, 0, 2, 0);


			mTVZGZJijin = new TextView(mContext);

			mTVZGZJijin.setTextColor(Color.WHITE);
			mTVZGZJijin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			mTVZGZJijin.setPadding(2, 0, 2, 0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			mTVErrorCount.setLayoutParams(rightParams);
			mTVErrorCount.setVisibility(View.INVISIBLE);

			mRlLayoutErrCount.addView(mTVErrorCount);
			mTvVipGetText.setLayoutParams(params);
			mTvVipGetText.setVisibility(View.INVISIBLE);
			mRlLayoutVip.addView(mTvVipGetText);
			mTVZGZJijin.setLayoutParams(params);
			mTVZGZJijin.setVisibility(View.GONE);
			mRLLayoutZGZJijin.addView(mTVZGZJijin);
			initBannerData();
			mPracticeItem.setListener(mPracticeListener);
			mExamItem.setListener(mExamListener);

			mLLBaoguoJijin = (LinearLayout) mRootView.findViewById(R.id.llayout_baoguo_jijin);
			mLLJijin = (LinearLayout) mRootView.findViewById(R.id.lyout_jijin);
			mLLBaoguo = (LinearLayout) mRootView.findViewById(R.id.lyout_baoguo);
			mIVGet = (ImageView) mRootView.findViewById(R.id.iv_baoguo);
			mTVGet = (TextView) mRootView.findViewById(R.id.tv_sample_baoguo_left);
			mTVJijin = (TextView) mRootView.findViewById(R.id.tv_jijin);
			mLLBaoguo.setOnClickListener(this);
			mLLJijin.setOnClickListener(this);
			initErrCntFlag();
			initLoginListener();
		} else {
			// A view that still has a parent cannot be added to a new container (Android throws
			// IllegalStateException), so the kept root is detached from its old parent before
			// being returned again.
			if (mRootView.getParent() != null) {
				ViewGroup pvg = (ViewGroup) mRootView.getParent();
				pvg.removeView(mRootView);
			}
		}
		mCarType = UserPrefs.getCarType(mContext);
		return mRootView;
	}

	/**
	 * Despite its name, this sums errorCounts over the chapters. For example, chapters with 2 and
	 * 5 errors give 7, and an empty list gives 0. A null list or a null element would throw.
	 */
	protected int getChapterQuestionCount(List<Chapter> responses) {
		int count = 0;
		for (Chapter res : responses) {
			count += res.errorCounts;
		}
		return count;
	}

	private void initErrCntFlag() {
		// The badge is attached to the exam item's right-top area, and updateErrorCount then shows
		// or hides it.
		mErrCnt = new BadgeView(mContext, mExamItem.getmRightTopArea());
		mErrCnt.setTextColor(Color.parseColor("#ffffff"));
		mErrCnt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		mErrCnt.setBadgeMargin(AppHelper.dpToPx(mContext, 30), 20);
		mErrCnt.setBadgePosition(2);

	}

	/**
	 * 初始化登陆监听。
	 */
	private void initLoginListener() {
		mLoginStateListener = new Exam1Or4JijinListener(this);
		AccountManager.getInstance(mContext).addListener(mLoginStateListener);
		// The listener handles later login changes, while this call refreshes the fund right away
		// when a user is already logged in.
		if (AccountManager.getInstance(mContext).isLoggedIn()) {
			updateXueCheJijin();
		}
	}

	private void initCircleViewType(){
		// Advanced car types always use home type 6. Otherwise subject 1 maps to 0 and every other
		// subject maps to 3, so subject 4 gives 3.
		if(AppHelper.isAdvancedCarType(mContext)){
			vHomeView.setHomeType(6);
		}else{
			int bgType = (mKemuType == 1 ? 0 : 3);
			vHomeView.setHomeType(bgType);
		}
	}

	@Override
	public void  onPause(){
		super.onPause();
		// Called when the fragment pauses. The matching setVisibility and setCardIndex calls are
		// made again in onResume.
		vHomeView.restartMarquee();

	}

	@Override
	public void onResume() {
		super.onResume();
		mCarType = UserPrefs.getCarType(mContext);
		initCircleViewType();
		updateErrorCount();
		changeSpecialTitle();
		updateXueCheJijin();

		vHomeView.setVisibility(View.VISIBLE);
		// getKemuType is called again here rather than reading mKemuType. Both yield the same
		// value only if the subclass returns a constant.
		vHomeView.setCardIndex(getKemuType());
	}

	/**
	 * 更新学车基金
	 */
	final void updateXueCheJijin() {
		// It returns silently with no network or no login, so the displayed amount stays at
		// whatever changeSpecialTitle last read from UserPrefs.
		if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
			return;
		}
		// The user id is read before the login check, and the same value is then passed to both
		// the request and the callback.
		final String phone = AccountManager.getInstance(mContext).getUserId();
		if (!AccountManager.getInstance(App.getInstance()).isLoggedIn()) {
			return;
		}

		FundIndexRequest request = new FundIndexRequest(mContext,phone);
		DuijiangInfoTask task = new DuijiangInfoTask(this,App.getInstance());
		task.load(request,new JijinResponseCallback(this,phone));
	}

	/**
	 * No dialog is built here. The method stores a subject-specific title in UserPrefs and
	 * directly starts ExerciseActivity for subject 1, or ExerciseBeitiActivity for any other
	 * value, logging one statistics event before the launch.
	 */
	@TargetApi(11)
	final void showChoiceOrderDialog(int kemuType) {
			String title = null;
			if (kemuType == 1) {
				title = mContext
						.getString(R.string.one_everyday_resttest);
			} else {
				title = mContext
						.getString(R.string.four_everyday_resttest);
			}
			UserPrefs.setTitle(mContext,title);
			Intent dateChoosenIntent;
			if(kemuType==1){
				dateChoosenIntent = new Intent(mContext,
						ExerciseActivity.class);
			}else{
				dateChoosenIntent = new Intent(mContext,
						ExerciseBeitiActivity.class);//强化背题
			}
			String eventName  = "order_go_index_yes";
			StatisticsManager.onEvent(mContext,TAG,eventName);
			mContext.startActivity(dateChoosenIntent);
	}

	private void initBannerData() {
		mBanner = (ScollBanner) mRootView.findViewById(R.id.sv_banner);
		// Subject 4 requests banner type 6; all other subjects request type 1.
		int banner_type = 1;
		if (this.mKemuType == 4){
			banner_type =6;
		}

		List<BannerData> _dataList = BannerDataManager.getInstance(getActivity()).getBanners(banner_type);

		mBannerAdapter = new ScollBannerAdapter(getActivity(), _dataList);
		mBannerAdapter.addBannerClickListener(new BannerClickListener2(this));
		mBanner.setAdapter(mBannerAdapter);

		// The banner is only made visible here, never hidden, so an empty or null list leaves it
		// as the layout defines it.
		if(_dataList != null && !_dataList.isEmpty()){
			mBanner.setVisibility(View.VISIBLE);
		}
	}


	public void updateBannerData(List<BannerData> newDataList){
		if(newDataList != null){
			Logger.d(TAG, "bannerlist = " + newDataList.size());
		}else{
			Logger.d(TAG, "bannerlist = " + newDataList);
		}

		// The update only applies after initBannerData has created the adapter and banner, so a
		// call made before onCreateView is ignored. A null list is also ignored, which keeps the
		// current banners.
		if(mBannerAdapter != null && mBanner != null && newDataList != null){
			mBannerAdapter.setDataList(newDataList);
			mBannerAdapter.notifyDataSetChanged();
			// setupBanner runs after the adapter's data changes, so the banner is rebuilt from the
			// new list before its visibility is set.
			mBanner.setupBanner();
			if(!newDataList.isEmpty()){
				mBanner.setVisibility(View.VISIBLE);
			}else{
				mBanner.setVisibility(View.GONE);
			}
		}

	}


	/**
	 * Uses mCarType and mKemuType, so in onResume it runs after the car type refresh. The badge
	 * shows the summed count and is hidden when there are no chapters or the sum is 0; for
	 * example, chapters with 3 and 0 errors show "3".
	 */
	public void updateErrorCount() {
		List<Chapter> errorRes = ExamResultDao.getErrorChapters(
				mContext,mCarType, mKemuType);
		// getErrorChapters must return a non-null list, since size() is called on it directly.
		if (errorRes.size() > 0) {
			int errorCount = getChapterQuestionCount(errorRes);
			if (errorCount > 0) {
				mErrCnt.setText(errorCount + "");
				mErrCnt.show();
			} else {
				mErrCnt.hide();
			}
		} else {
			mErrCnt.hide();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the listener added in initLoginListener. Because the view setup runs only
		// once per instance, this removes the single registration made for this fragment.
		AccountManager.getInstance(App.getInstance()).removeListener(
				mLoginStateListener);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
			case R.id.lyout_baoguo:
				// For car type 4 or above, the baoguo row click does nothing at all, including no
				// statistics event.
				if(mCarType < 4){
					String eventName;
					if (AppHelper.isAdvancedCarType(mContext)) {
						eventName = "ZGZAdapter_baoguo";
					}else if(mKemuType==1){
						eventName = "OneAdapter_baoguo";
					}else{
						eventName = "FourAdapter_baoguo";
					}
					writeToStatistical(eventName, false);
					Intent i = new Intent(getActivity(), BaoGuoBaseActivity.class);//包过班列表
					// The target activity receives the subject under the key "kemuType".
					i.putExtra("kemuType",mKemuType);
					startActivity(i);
				}
				break;
			case R.id.lyout_jijin:
				String eventName = "HomeActivity_foundation";
				writeToStatistical(eventName,false);
				// A logged-out user is sent to login and DriveFundActivity is not opened. The
				// statistics event is still recorded first.
				if (!AccountManager.getInstance(mContext).isLoggedIn()) {
					AccountManager.getInstance(mContext).startLoginActivity();
					return;
				}
				Intent intent = new Intent(mContext, DriveFundActivity.class);
				mContext.startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Auto-scrolling is started here and stopped in onStop, so it only runs while the fragment
		// is visible. mBanner must already exist, which onCreateView ensures.
		mBanner.scheduleNextPage();
	}

	@Override
	public void onStop() {
		super.onStop();
		mBanner.stopAutoScroll();
	}

	/**
	 * 根据类型写入统计
	 */
	public void writeToStatistical(String eventName,boolean isTeleTest) {
		// the adjusted name is only used for the emptiness check; the original name is logged
		String checkedName;
		// A null eventName throws here on replace. For any non-empty name, checkedName is also
		// non-empty, so the event is logged.
		if (AppHelper.isAdvancedCarType(mContext))
			checkedName = eventName.replace("One", "ZGZ");
		else if(mKemuType == 4)
			checkedName = eventName.replace("One", "FOUR");
		else
			checkedName = eventName;

		if (!TextUtils.isEmpty(checkedName)){
			StatisticsManager.onEvent(this,eventName,isTeleTest);
		}
	}

}
