/*
 * Shows statistics for stored mock exams of one car type and subject. afterOnCreate runs getData,
 * which loads the result list and the wrong, total and undone counts from ExamResultDao and
 * derives the right count, then initView. initView draws those counts as a three-slice pie and as
 * numbers and percentages, and lists the results. Tapping a row opens a detail dialog through
 * showExamDetail, whose left button leads to lookHis and ResultActivity. When records exist, a
 * header button calls clearExamResults to delete them.
 */
package com.quameto.ui.activitys.exam;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.util.StringUtils;
import com.quameto.util.ShareUtils;
import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.b.ExamResultAdapter;
import com.quameto.ui.views.FilledPieGraph;
import com.quameto.ui.views.PieSlice;
import com.quameto.ui.views.dialog.CustomDialog;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

/*
 * 考试状态页点击考试记录页面，展示统计数据
 */
public class ExamOfStatisticsActivity extends BaseActivity {

	/**
	 * Intent extra key for the subject; getData falls back to subject 1 when the extra is missing.
	 */
	public static String Intent_KEMU_TYPE = "kemu_type";

	private FilledPieGraph mFilledPieGraph;
	private ListView mListView;
	List<ExamResoult> examResoults;

	private ExamResultAdapter adapter;
	/**
	 * Total from ExamResultDao.getTotalCount and the divisor of every rate in updateNumAndRate.
	 */
	private double lAll;
	/**
	 * These starting values are all replaced in getData before anything reads them.
	 */
	private double lRight = 50, lError = 30, lNone = 20;

	private TextView mTVUnDoNum, mTVUnDoRate, mTVErrorNum, mTVErrorRate, mTVRightNum,
			mTVRightRate;
	private View mListViewHeader;
	private App application;

	private void getData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Only the subject comes from the intent; carType is the inherited value.
			kemuType = intent.getIntExtra(Intent_KEMU_TYPE, 1);
		}

		// 模考考试结果列表
		examResoults = ExamResultDao.getExamResults(mContext, carType,
				kemuType);
		// 统计
		lError = ExamResultDao.getErrorCount(mContext, carType,
				kemuType);
		lAll = ExamResultDao.getTotalCount(mContext, carType,
				kemuType);
		lNone = ExamResultDao.getUndoneCount(mContext, carType, kemuType);
		// The right count is derived: a total of 100 with 12 wrong and 8 undone gives 80 right.
		lRight = lAll - lError - lNone;
	}

	private void initView() {
		mTVUnDoNum = (TextView) findViewById(R.id.textview_zero_num);
		mTVUnDoRate = (TextView) findViewById(R.id.textview_zero_rate);
		mTVErrorNum = (TextView) findViewById(R.id.textview_one_num);
		mTVErrorRate = (TextView) findViewById(R.id.textview_one_rate);
		mTVRightNum = (TextView) findViewById(R.id.textview_two_num);
		mTVRightRate = (TextView) findViewById(R.id.textview_two_rate);
		mListView = (ListView) findViewById(R.id.list);
		mFilledPieGraph = (FilledPieGraph) findViewById(R.id.pie_graph);
		// The double counts are truncated to int for the slices.
		setGraph((int) lNone, (int) lError, (int) lRight);

		updateNumAndRate();

		// The clear button appears only when there is at least one record.
		if (examResoults != null && !examResoults.isEmpty()) {
			setRightOnClick(new ClearExamResultClickListener(this));
			setRightText(getString(R.string.clearExamResult));
			showRight();
		}

		// clearExamResults later empties examResoults and notifies this adapter.
		adapter = new ExamResultAdapter(this, examResoults);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new ExamResultItemClickListener(this));
	}

	/** Deletes the exam records of this car type and subject and empties the list. */
	final void clearExamResults() {
		// Stored rows are deleted first, then the in-memory list is emptied.
		ExamResultDao.clearExamResults(mContext, carType, kemuType);
		if (examResoults != null) {
			examResoults.clear();
		}
		// adapter is created in initView, so this must run after it.
		adapter.notifyDataSetChanged();
		hideRight();
	}

	/** 查看结果 */
	final void lookHis(int examId,int score,int count) {
		// Score and elapsed count go through the App object, with examId in the intent, the same
		// way ExamActivity hands them to ResultActivity.
		application.setTabCount(score);
		application.setTabIndex(count);
		Intent intent = new Intent(this, ResultActivity.class);
		intent.putExtra("examId", examId);
		startActivity(intent);
	}

	private void setGraph(int lNone, int lError, int lRight) {
		mFilledPieGraph.removeSlices();
		// The ring thickness is 0 dp.
		mFilledPieGraph.setThickness(com.wuba.android.lib.commons.DeviceUtil.dip2px(this, 0));
		mFilledPieGraph.setThickNessColor(Color.parseColor("#F0F0F0"));

		// Slice order and colours: undone grey, wrong orange, right green; each value is a raw
		// count, not a percentage.
		PieSlice slice1 = new PieSlice();
		slice1.setColor(Color.parseColor("#EAEAEA"));
		slice1.setValue((float) lNone);
		mFilledPieGraph.addSlice(slice1);
		PieSlice slice2 = new PieSlice();
		slice2.setColor(Color.parseColor("#FF7B1A"));
		slice2.setValue((float) lError);
		mFilledPieGraph.addSlice(slice2);
		PieSlice slice3 = new PieSlice();
		slice3.setColor(Color.parseColor("#6BB819"));
		slice3.setValue((float) lRight);
		mFilledPieGraph.addSlice(slice3);
	}

	final void showExamDetail(int position) {
		// position indexes examResoults directly.
		ExamResoult mResoult = examResoults.get(position);
		// A record with no questions opens nothing, which also keeps question_count from being 0
		// in the rate below.
		if (mResoult.question_count > 0) {
			// 记住上次的提问名称
			int right_count = mResoult.right_count;
			int question_count = mResoult.question_count;
			// Wrong is derived as all questions minus right ones, so unanswered questions count as
			// wrong in this dialog.
			int error_count = question_count - right_count;
			String userName = mResoult.user_name;
			if (userName == null) {// 名称为空
				userName = getString(R.string.myself);
			}
			UserPrefs.setTitle(this, userName);
			CustomDialog dialog = new CustomDialog(this);
			View exam_detail_root = View.inflate(mContext,
					R.layout.example_detail_dialog, null);
			TextView exam_socre = (TextView) exam_detail_root
					.findViewById(R.id.example_detail_score);
			TextView exam_select_date = (TextView) exam_detail_root
					.findViewById(R.id.example_detail_date);
			TextView exam_select_time = (TextView) exam_detail_root
					.findViewById(R.id.example_detail_time);
			TextView exam_select_time_use = (TextView) exam_detail_root
					.findViewById(R.id.example_detail_time_use);
			TextView exam_date_number = (TextView) exam_detail_root
					.findViewById(R.id.example_detail_number);
			TextView exam_date_right_number = (TextView) exam_detail_root
					.findViewById(R.id.example_detail_right_number);
			TextView exam_date_wrong_number = (TextView) exam_detail_root
					.findViewById(R.id.example_detail_wrong_number);
			TextView exam_date_right_rate = (TextView) exam_detail_root
					.findViewById(R.id.example_detail_right_rate);
			RelativeLayout exam_detai_root = (RelativeLayout) exam_detail_root
					.findViewById(R.id.exam_detai_root);

			// 按系统界面模式类型固定对话框宽度
			if ((Resources.getSystem().getConfiguration().uiMode & 0xf) == 14) {
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) exam_detai_root
						.getLayoutParams();
				ll.width = 600;
				exam_detai_root.setLayoutParams(ll);
			}

			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			// The 分 suffix is drawn at 14 dip, while the number keeps the view's own text size.
			String scoreStr = mResoult.score + "分";
			spannableStringBuilder.append(scoreStr);
			spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true),
					scoreStr.indexOf("分"), scoreStr.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			exam_socre.setText(spannableStringBuilder);
			exam_select_date.setText(com.wuba.android.lib.commons.DateUtil.format(
					mResoult.add_time, "yyyy-MM-dd"));
			exam_select_time.setText(com.wuba.android.lib.commons.DateUtil.format(
					mResoult.add_time, "HH:mm:ss"));
			exam_select_time_use.setText(StringUtils.formatUseTime(mResoult.use_time) + "");

			exam_date_number.setText(question_count + "题");
			exam_date_right_number.setText(right_count + "题");
			exam_date_wrong_number.setText(error_count + "题");
			if (right_count == 0) {
				exam_date_right_rate.setText("0" + "%");
			} else {
				// Integer percentage, rounded down: 17 right of 20 gives 85%, 2 of 3 gives 66%.
				exam_date_right_rate.setText(right_count * 100 / question_count + "%");
			}
			dialog.setCustomView(exam_detail_root);
			dialog.setTitle(userName + getString(R.string.examExamResult));
			dialog.setLeftButtonText(getString(R.string.exam_debt));
			dialog.setOnLeftClickListener(new LookExamResultListener(this, mResoult, dialog));
			dialog.setRightButtonText(getString(R.string.btClose));

			dialog.setOnRightClickListener(new CloseDetailDialogListener(this, dialog));
			// The dialog is not shown while the activity is finishing.
			if (!isFinishing()) {
				dialog.show();
			}
		}
	}

	private void updateNumAndRate() {
		// Each rate is a share of lAll in percent with two decimals: 1 of 3 gives 33.33. Because
		// the division is in doubles, a zero lAll gives NaN or infinity rather than an exception.
		double ZeroRate = roundDouble(lNone / lAll * 100.0, 2);
		double oneRate = roundDouble(lError / lAll * 100.0, 2);
		double twoRate = roundDouble(lRight / lAll * 100.0, 2);
		mTVUnDoNum.setText("" + (int) lNone);
		mTVUnDoRate.setText(ZeroRate + "%");
		mTVErrorNum.setText("" + (int) lError);
		mTVErrorRate.setText(oneRate + "%");
		mTVRightNum.setText("" + (int) lRight);
		mTVRightRate.setText(twoRate + "%");
	}

	@Override
	protected void afterOnCreate() {
		// application is needed later by lookHis.
		application = (App) getApplicationContext();
		// getData must run before initView, which reads the counts and the list.
		getData();
		initView();
	}

	@Override
	protected int getContentResId() {
		return R.layout.exam_statistical;
	}

	@Override
	protected String getSubTitle() {
		return "考试统计";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes the result to the social library's single sign-on handler registered for this
		// request code, if there is one.
		UMSsoHandler ssoHandler = ShareUtils.socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 四舍五入
	 * 
	 * @param value
	 *            要处理的数值
	 * @param newScale
	 *            保留的小数位
	 * @return 处理后的小数
	 */
	public double roundDouble(double value, int newScale) {
		Double d = null;
		try {
			double ten = Math.pow(10, newScale);
			// Adds 0.5 and floors at the scaled position: 66.6666 with scale 2 gives floor(6666.66
			// + 0.5) / 100 = 66.67, and 33.3333 gives 33.33.
			d = Math.floor(value * ten + 0.5) / ten;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}
}
