/*
 * Shows learning progress for two question sets, type 1 and type 4, each as a pie chart, counts,
 * an accuracy figure and the latest stored exam result, and opens exam or score screens from four
 * buttons. onCreateView inflates the layout and binds views through initView. onResume then calls
 * initData, which reads counts and results from ExamResultDao for the car type in UserPrefs and
 * fills those views. The results cached by initData decide, in goToExam, whether the user goes to
 * ReadyToTestActivity or to ExamOfStatisticsActivity, so the buttons act on the state read at the
 * last resume.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.ExamResoult;
import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exam.ExamOfStatisticsActivity;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.views.PieGraph;
import com.quameto.ui.views.PieSlice;
import com.quameto.util.CarTypeHelper;

import java.util.List;

@SuppressLint("ValidFragment")
public class LearnProgressFragment extends BaseFragment implements View.OnClickListener {
	private ViewGroup mRootView;
	private Context mContext;
	private TextView mTextViewNotDonePercent, mTextViewUndoneCount, mTextViewRightCount, mTextViewErrorCount, mTextViewAccuracy, mTextView1Text1, mTextView1Text2;
	private TextView mTextViewNotDonePercent4, mTextViewUndoneCount4, mTextViewRightCount4, mTextViewErrorCount4, mTextViewAccuracy4, mTextView4Text1, mTextView4Text2;

	/**
	 * Car type read from UserPrefs at each initData and passed to every ExamResultDao query and to
	 * CarTypeHelper.getPassScore.
	 */
	private int mCarType = 0;

	/**
	 * Counts are held as doubles so the percentage divisions in initData do not throw on a zero
	 * divisor; these starting values are overwritten by initData before anything is shown.
	 */
	private double lRight = 50, lError = 30, lNone = 20;
	private double lRight4 = 50, lError4 = 30, lNone4 = 20;
	private PieGraph mPieGraph, mPieGraph4;
	private List<Question> unDoQuestions, unDoQuestions4;
	private double lAll, lAll4;
	/**
	 * Latest stored result per type, or null when ExamResultDao has none; goToExam reads these to
	 * choose its target screen.
	 */
	private ExamResoult mExamResoult, mExamResoult4;

	@Override
	public void onClick(View v) {
		// Each button first logs its own statistics event, then navigates with type 1 or 4.
		switch (v.getId()) {
		case R.id.rl_mine_learnprogress_kemuone_btntest:
			writeToStatistical("Saibo_centrexuexi_kemu1kaoshi", false);
			goToExam(1);
			break;
		case R.id.rl_mine_learnprogress_kemuone_btnscore:
			writeToStatistical("Saibo_centrexuexi_kemu1chengjii", false);
			goToScore(1);
			break;
		case R.id.rl_mine_learnprogress_kemufour_btntest:
			writeToStatistical("Saibo_centrexuexi_kemu4kaoshi", false);
			goToExam(4);
			break;
		case R.id.rl_mine_learnprogress_kemufour_btnscore:
			writeToStatistical("Saibo_centrexuexi_kemu4chengji", false);
			goToScore(4);
			break;
		default:
			break;
		}
	}

	/**
	 * 考试
	 */
	private void goToExam(int type) {
		// The chosen type is stored in UserPrefs before either branch so the opened screen can
		// read it.
		UserPrefs.setKemuType(mContext, type);
		switch (type) {
		case 1:
			// With no stored type-1 result the user goes to the preparation screen, and the method
			// returns, so the code after the switch runs only when a result exists.
			if (mExamResoult == null) {
				UserPrefs.setTitleText(mContext, mContext.getString(R.string.exampowerful_rczn_sczx));
				Intent intent = new Intent(mContext, ReadyToTestActivity.class);
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// non-activity context, and mContext is the application context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return;
			}
			break;

		case 4:
			if (mExamResoult4 == null) {
				UserPrefs.setTitleText(mContext, mContext.getString(R.string.exampowerful_rczn_sczx));
				Intent intent = new Intent(mContext, ReadyToTestActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return;
			}
			break;
		default:
			break;
		}
		// Reached when a result exists for the type, or for a type other than 1 and 4; the
		// statistics screen gets the type both from UserPrefs and from the intent extra.
		UserPrefs.setTitleText(mContext, mContext.getString(R.string.exampowerful_expose));
		UserPrefs.setKemuType(mContext, type);
		Intent intent = new Intent(mContext, ExamOfStatisticsActivity.class);
		intent.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, type);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 到成绩单界面
	 * 
	 */
	private void goToScore(int type) {
		// Unlike goToExam, this always opens the statistics screen, with the score title, whether
		// or not a result exists.
		UserPrefs.setKemuType(mContext, type);
		UserPrefs.setTitleText(mContext, getString(R.string.exampowerful_score));
		Intent intentStatistic = new Intent(mContext, ExamOfStatisticsActivity.class);
		intentStatistic.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, type);
		intentStatistic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intentStatistic);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// kemu1 初始化
		mCarType = UserPrefs.getCarType(mContext);
		// Right answers are derived rather than queried: with 100 total, 30 wrong and 20 undone,
		// lRight is 50.
		lAll = ExamResultDao.getTotalCount(mContext, mCarType, 1);
		lError = ExamResultDao.getErrorCount(mContext, mCarType, 1);
		lNone = ExamResultDao.getUndoneCount(mContext, mCarType, 1);
		lRight = lAll - lError - lNone;
		setGraph((int) lNone, (int) lError, (int) lRight, mPieGraph);
		// With those numbers the not-done percent is 20 and accuracy is 50*100/80 = 62.5, cast to
		// 62%. When nothing has been answered the division is 0/0, which gives NaN, and the int
		// cast shows it as 0.
		mTextViewNotDonePercent.setText("" + (int) (lNone * 100 / lAll));
		mTextViewUndoneCount.setText("" + (int) lNone);
		mTextViewRightCount.setText("" + (int) lRight);
		mTextViewErrorCount.setText("" + (int) lError);
		mTextViewAccuracy.setText((int) (lRight * 100 / (lError + lRight)) + "%");
		mExamResoult = ExamResultDao.getExamResult(mContext, 1, mCarType);
		if (mExamResoult != null) {
			int color;
			// The result text is green when the score is at least the pass score for the current
			// car type and red otherwise.
			if (mExamResoult.score >= CarTypeHelper.getPassScore(mCarType)) {
				color = Color.parseColor("#5cac2f");
			} else {
				color = Color.parseColor("#FF0000");
			}
			setLine1Text(mTextView1Text1, getString(R.string.learn_schedule_name_score_on, mExamResoult.user_name), mExamResoult.result_name, color);
			// use_time is split by 60 into quotient and remainder, so 125 gives 2 and 5 for the
			// time string.
			setLine2Text(mTextView1Text2, mExamResoult.score + "分        ", getString(R.string.learn_schedule_score_time, mExamResoult.use_time / 60, mExamResoult.use_time % 60), color);
		} else {
			// With no result only the first line stays, showing the none text; hiding the second
			// line keeps a value from an earlier resume from remaining visible.
			mTextView1Text2.setVisibility(View.GONE);
			mTextView1Text1.setVisibility(View.VISIBLE);
			mTextView1Text1.setText(R.string.learn_schedule_none);
		}
		// kemu4 初始化
		lAll4 = ExamResultDao.getTotalCount(mContext, mCarType, 4);
		lError4 = ExamResultDao.getErrorCount(mContext, mCarType, 4);
		lNone4 = ExamResultDao.getUndoneCount(mContext, mCarType, 4);
		lRight4 = lAll4 - lError4 - lNone4;
		setGraph((int) lNone4, (int) lError4, (int) lRight4, mPieGraph4);
		mTextViewNotDonePercent4.setText("" + (int) (lNone4 * 100 / lAll4));
		mTextViewUndoneCount4.setText("" + (int) lNone4);
		mTextViewRightCount4.setText("" + (int) lRight4);
		mTextViewErrorCount4.setText("" + (int) lError4);
		mTextViewAccuracy4.setText((int) (lRight4 * 100 / (lError4 + lRight4)) + "%");
		mExamResoult4 = ExamResultDao.getExamResult(mContext, 4, mCarType);
		if (mExamResoult4 != null) {
			int color;
			if (mExamResoult4.score >= CarTypeHelper.getPassScore(mCarType)) {
				color = Color.parseColor("#5cac2f");
			} else {
				color = Color.parseColor("#FF0000");
			}
			setLine1Text(mTextView4Text1, getString(R.string.learn_schedule_name_score_on, mExamResoult4.user_name), mExamResoult4.result_name, color);
			setLine2Text(mTextView4Text2, mExamResoult4.score + "分        ", getString(R.string.learn_schedule_score_time, mExamResoult4.use_time / 60, mExamResoult4.use_time % 60), color);
		} else {
			mTextView4Text2.setVisibility(View.GONE);
			mTextView4Text1.setVisibility(View.VISIBLE);
			mTextView4Text1.setText(R.string.learn_schedule_none);
		}
	}

	/**
	 * findiview viewgroup init
	 */
	private void initView() {
		// Views are looked up on mRootView, so this must run after inflation in onCreateView and
		// before initData uses the fields.
		mPieGraph = (PieGraph) mRootView.findViewById(R.id.pg_mine_learnprogress);
		mTextViewNotDonePercent = (TextView) mRootView.findViewById(R.id.tv_mine_learnprogress_notdonepercent);
		mTextViewUndoneCount = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_undone);
		mTextViewRightCount = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_done_rightcount);
		mTextViewErrorCount = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_done_errorcount);
		mTextViewAccuracy = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_accuracy);
		mTextView1Text1 = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_kemuone_text1);
		mTextView1Text2 = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_kemuone_text2);

		mPieGraph4 = (PieGraph) mRootView.findViewById(R.id.pg_mine_learnprogress_four);
		mTextViewNotDonePercent4 = (TextView) mRootView.findViewById(R.id.tv_mine_learnprogress_notdonepercent_four);
		mTextViewUndoneCount4 = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_undone_four);
		mTextViewRightCount4 = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_done_rightcount_four);
		mTextViewErrorCount4 = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_done_errorcount_four);
		mTextViewAccuracy4 = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_accuracy_four);
		mTextView4Text1 = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_kemufour_text1);
		mTextView4Text2 = (TextView) mRootView.findViewById(R.id.tv_mine_learnstatus_kemufour_text2);

		mRootView.findViewById(R.id.rl_mine_learnprogress_kemuone_btnscore).setOnClickListener(this);
		mRootView.findViewById(R.id.rl_mine_learnprogress_kemufour_btnscore).setOnClickListener(this);
		mRootView.findViewById(R.id.rl_mine_learnprogress_kemuone_btntest).setOnClickListener(this);
		mRootView.findViewById(R.id.rl_mine_learnprogress_kemufour_btntest).setOnClickListener(this);
	}

	/**
	 * set pie graph
	 * 
	 * @param lNone
	 * @param lError
	 * @param lRight
	 * @param mPieGraph
	 */
	private void setGraph(int lNone, int lError, int lRight, PieGraph mPieGraph) {
		PieSlice slice;
		// Old slices are removed first because onResume refills the same graph each time.
		mPieGraph.removeSlices();
		mPieGraph.padding = 12;
		slice = new PieSlice();
		// Zero counts add no slice, so the graph holds zero to three slices, in the order right
		// (green), error (red), undone (gray).
		if (lRight != 0) {
			slice = new PieSlice();
			slice.setColor(getResources().getColor(R.color.fill_answer_green));
			slice.setValue((float) lRight);
			mPieGraph.addSlice(slice);
		}
		if (lError != 0) {
			slice = new PieSlice();
			slice.setColor(getResources().getColor(R.color.fill_answer_red));
			slice.setValue((float) lError);
			mPieGraph.addSlice(slice);
		}
		if (lNone != 0) {
			slice = new PieSlice();
			slice.setColor(getResources().getColor(R.color.fill_answer_gray));
			slice.setValue((float) lNone);
			mPieGraph.addSlice(slice);
		}
	}

	/**
	 * 设置 textview 1
	 * 
	 * @param mTextView
	 * @param line1
	 * @param line2
	 * @param color
	 */
	private void setLine1Text(TextView mTextView, String line1, String line2, int color) {
		SpannableStringBuilder s = new SpannableStringBuilder();
		s.append(line1);
		s.append(line2);
		// Only line2 gets the color, because the span runs from the end of line1 to the end of the
		// text.
		s.setSpan(new ForegroundColorSpan(color), line1.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTextView.setText(s);
		mTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置 textview 2
	 * 
	 * @param mTextView
	 * @param line1
	 * @param line2
	 * @param color
	 */
	private void setLine2Text(TextView mTextView, String line1, String line2, int color) {
		SpannableStringBuilder s = new SpannableStringBuilder();
		s.append(line1).append(line2);
		// Here the span covers line1 instead, so the score is colored and the time after it is
		// not.
		s.setSpan(new ForegroundColorSpan(color), 0, line1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTextView.setText(s);
		mTextView.setVisibility(View.VISIBLE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// Inflated without a parent; the returned ViewGroup is kept as mRootView for the lookups
		// in initView.
		mRootView = (ViewGroup) inflater.inflate(R.layout.activity_mine_learncondition, null);
		// mContext holds the application context, not the activity, which is why each intent
		// started through it carries FLAG_ACTIVITY_NEW_TASK.
		mContext = getActivity().getApplicationContext();
		initView();
		writeToStatistical("Saibo_centrexuexi_pv", false);
		return mRootView;
	}

	@Override
	public void onResume() {
		// Data reloads on every resume, so counts and results refresh after the user returns from
		// an exam or score screen.
		initData();
		super.onResume();
	}

}
