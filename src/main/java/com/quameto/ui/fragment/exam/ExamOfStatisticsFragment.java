/*
 * Shows a subject's mock-exam statistics for the current car type. Counts from ExamResultDao
 * become a three-slice pie chart, per-category counts with percentages, and a list of past exams.
 * updateDataAndView runs on every onCreateView and onResume in a fixed order: getData loads the
 * counts and rebinds the list, then the graph, texts and share entry are drawn from the fields it
 * set. Tapping a row opens a dialog with that exam's details, and the dialog's left button opens
 * the stored record through lookHis. The root view is inflated once and reused when the view is
 * recreated.
 */
package com.quameto.ui.fragment.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exam.ResultActivity;
import com.quameto.ui.adatpers.b.ExamResultAdapter;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.FilledPieGraph;
import com.quameto.ui.views.PieSlice;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.util.ShareUtils;
import com.quameto.util.StringUtils;
import com.wuba.android.lib.commons.DateUtil;
import com.wuba.android.lib.commons.DeviceUtil;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class ExamOfStatisticsFragment extends BaseFragment {
    /**
     * Argument key for the subject type; getData reads it with a default of 1.
     */
    public static String Intent_KEMU_TYPE = "kemu_type";

    Context mContext;
    private App application;
    /**
     * Past exam records, reloaded by getData; showExamDetail indexes this list with list-row
     * positions, so it must stay the list bound to the adapter.
     */
    List<ExamResoult> examResoults;
    private ExamResultAdapter adapter;
    /**
     * Read once in onCreate, so a later change in preferences is picked up only when the fragment
     * is created again.
     */
    private int carType; // 车型
    int kemuType;

    private TextView mTVRightNum;
    private TextView mTVRightRate;
    private TextView mTVErrorNum;
    private TextView mTVErrorRate;
    private TextView mTVUnDoNum;
    private TextView mTVUnDoRate;
    private View mRootView;
    private LinearLayout mLLShare;                  // 共享的layout
    private LinearLayout mContainerShare;
    private ListView mListView;
    private View mListViewHeader;

    private FilledPieGraph mFilledPieGraph;

    /**
     * Counts are kept as doubles so updateNumAndRate divides without integer truncation; getData
     * overwrites the starting values of the other three before anything is drawn.
     */
    private double lAll; // 总数
    private double lNone = 20;// 没做题数
    private double lError = 30;// 错误题数
    private double lRight = 50;// 正确题数

    /**
     * Loads the records and counts for the current car and subject, derives the right count, and
     * rebinds the list; each call sets a new adapter and click listener.
     */
    private void getData() {
        if (getArguments() != null) {
            // Without arguments, kemuType keeps its current value, which is 0 until it is first
            // set.
            kemuType = getArguments().getInt(Intent_KEMU_TYPE, 1);
        }
        examResoults = ExamResultDao.getExamResults(mContext, carType, kemuType);
        lError = ExamResultDao.getErrorCount(mContext, carType, kemuType);
        lAll = ExamResultDao.getTotalCount(mContext, carType, kemuType);
        lNone = ExamResultDao.getUndoneCount(mContext, carType, kemuType);

        // Right answers are what remains: total 100, error 30 and undone 20 give 50.
        lRight = lAll - lError - lNone;
        adapter = new ExamResultAdapter(mContext, examResoults);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ExamDetailClickListener(this)
        );

    }

    /**
     * Looks up the children through mRootView; it must run before getData, which uses mListView.
     */
    private void initChildView(View rootView) {
        mTVRightNum = (TextView) mRootView.findViewById(R.id.tvRightNum);
        mTVRightRate = (TextView) mRootView.findViewById(R.id.tvRightRate);
        mTVErrorNum = (TextView) mRootView.findViewById(R.id.tvErrorNum);
        mTVErrorRate = (TextView) mRootView.findViewById(R.id.tvErrorRate);
        mTVUnDoNum = (TextView) mRootView.findViewById(R.id.tvUndoNum);
        mTVUnDoRate = (TextView) mRootView.findViewById(R.id.tvUndoRate);

        mListView = (ListView) mRootView.findViewById(R.id.data_list);
        mFilledPieGraph = (FilledPieGraph) mRootView.findViewById(R.id.gvgv);
        mLLShare = (LinearLayout) mRootView.findViewById(R.id.share_linearLayout);
        mContainerShare = (LinearLayout) mRootView.findViewById(R.id.container_share);
    }

    /**
     * 查看考试记录
     */
    final void lookHis(int examId, int score, int time) {
        // Score and used time reach ResultActivity through these application setters; only examId
        // goes into the intent.
        application.setTabCount(score);
        application.setTabIndex(time);

        Intent intent = new Intent(mContext, ResultActivity.class);
        intent.putExtra("examId", examId);
        startActivity(intent);
    }

    /**
     * 饼状图
     */
    private void setGraph(int u, int e, int r) {
        // Old slices are removed first so repeated refreshes on resume do not stack; slices are
        // added in undone, error, right order, each sized by its count.
        mFilledPieGraph.removeSlices();
        mFilledPieGraph.setThickness(DeviceUtil.dip2px(mContext, 0));
        mFilledPieGraph.setThickNessColor(Color.parseColor("#F0F0F0"));
        PieSlice ps = new PieSlice();
        ps.setColor(Color.parseColor("#EAEAEA"));
        ps.setValue((float) u);
        mFilledPieGraph.addSlice(ps);
        PieSlice ps1 = new PieSlice();
        ps1.setColor(Color.parseColor("#FF7B1A"));
        ps1.setValue((float) e);
        mFilledPieGraph.addSlice(ps1);
        PieSlice ps2 = new PieSlice();
        ps2.setColor(Color.parseColor("#6BB819"));
        ps2.setValue((float) r);
        mFilledPieGraph.addSlice(ps2);
    }

    /**
     * 显示考试详情
     *
     * @param position 列表位置
     */
    final void showExamDetail(int position) {
        final ExamResoult resoult = examResoults.get(position);
        // Records with no questions open no dialog.
        if (resoult.question_count > 0) {
            int answerRight = resoult.right_count; // 模拟考试的成绩：做对的题数
            int questionCount = resoult.question_count; // 模拟考试中，考试题的总数
            // The wrong count includes unanswered questions, since it is the total minus the right
            // answers.
            int answerWrong = questionCount - answerRight; // 模拟考试的成绩：做错的题数
            String title = resoult.user_name;
            // A null user name falls back to the simulation-test string; the chosen title is also
            // saved in UserPrefs before the dialog is built.
            if (title == null)
                title = getString(R.string.comment_simulation_test);
            UserPrefs.setTitle(mContext, title);
            final CustomDialog builder = new CustomDialog(mContext);
            View view = View.inflate(mContext, R.layout.lay_exam_detail, null);
            TextView tvScore = (TextView) view.findViewById(R.id.tvScore);// 分数
            TextView tvDate = (TextView) view.findViewById(R.id.tvDate);// 日期
            TextView tvTime = (TextView) view.findViewById(R.id.tvTime);// 时间
            TextView tvUsedTime = (TextView) view.findViewById(R.id.tvUsedTime);// 用时
            TextView tvRaminTimu = (TextView) view.findViewById(R.id.tvRaminTimu);// 题目总数
            TextView tvAnswerRight = (TextView) view.findViewById(R.id.tvAnswerRight);// 正确题
            TextView tvAnswerWrong = (TextView) view.findViewById(R.id.tvAnswerWrong);// 错误题
            TextView tvAnswerRate = (TextView) view.findViewById(R.id.tvAnswerRate);// 正确率
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            // Only the UI mode type bits are kept; when they equal 14, the dialog content width is
            // set to 600 pixels.
            int uiMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
            if (uiMode == 14) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.width = 600;
                relativeLayout.setLayoutParams(layoutParams);
            }

            // For score 92 the text is "92分"; the span runs from the index of 分 to the end, so
            // only the unit character is shrunk to 14 dip.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            String tmp = resoult.score + "分";
            stringBuilder.append(tmp);

            stringBuilder.setSpan(new AbsoluteSizeSpan(14, true), tmp.indexOf("分"), tmp.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvScore.setText(stringBuilder);
            tvDate.setText(DateUtil.format(resoult.add_time, "yyyy-MM-dd"));
            tvTime.setText(DateUtil.format(resoult.add_time, "HH:mm:ss"));
            tvUsedTime.setText("" + StringUtils.formatUseTime(resoult.use_time));
            tvRaminTimu.setText(questionCount + "题");
            tvAnswerRight.setText(answerRight + "题");
            tvAnswerWrong.setText(answerWrong + "题");
            if (answerRight == 0) {
                tvAnswerRate.setText("0%");
            } else {
                // Integer division truncates: 2 right out of 3 gives 200 / 3 = 66, shown as "66%";
                // questionCount is above zero here, so the division cannot fail.
                tvAnswerRate.setText(answerRight * 100 / questionCount + "%");
            }
            builder.setCustomView(view);
            builder.setTitle(title + getString(R.string.serial_number));

            builder.setLeftButtonText(getString(R.string.BoutiqueFragment_dialog_report));
            // The left button opens the full record through lookHis; the right button's listener
            // gets the fragment and the dialog.
            builder.setOnLeftClickListener(new ResultDialogClickListener(this, resoult, builder));
            builder.setRightButtonText(getString(R.string.my_dialog_right));
            builder.setOnRightClickListener(new ExamStatsClickListener(this, builder));

            // onDetach clears mContext, so the dialog is shown only while the fragment is attached
            // to an Activity that is not finishing.
            if (mContext != null && mContext instanceof Activity) {
                if (!((Activity) mContext).isFinishing()) {
                    builder.show();
                }
            }
        }
    }

    /**
     * 显示和隐藏共享
     */
    private void showShare() {
        // 有考试记录才显示分享入口
        if (examResoults != null && !examResoults.isEmpty()) {
            // Clearing the listener in the else branch keeps the hidden entry from reacting to
            // taps.
            mContainerShare.setVisibility(View.VISIBLE);
            mLLShare.setOnClickListener(new ShareResultClickListener(this));
        } else {
            mContainerShare.setVisibility(View.GONE);
            mLLShare.setOnClickListener(null);
        }
    }

    /**
     * Order matters: getData sets the counts and examResoults that setGraph, updateNumAndRate and
     * showShare read.
     */
    private void updateDataAndView() {
        getData();
        // Counts are cast to int for the slices, so 12.0 becomes 12.
        setGraph((int) lNone, (int) lError, (int) lRight);
        updateNumAndRate();
        showShare();
    }

    /**
     * 更新本地数据
     */
    private void updateNumAndRate() {
        // Each rate is count / total * 100 rounded to two places; 1 / 3 * 100 = 33.333... becomes
        // 33.33.
        double undo = roundDouble(lNone / lAll * 100, 2);
        double error = roundDouble(lError / lAll * 100, 2);
        double right = roundDouble(lRight / lAll * 100, 2);

        mTVUnDoNum.setText((int) lNone + "");
        mTVUnDoRate.setText(undo + "%");
        mTVErrorNum.setText((int) lError + "");
        mTVErrorRate.setText(error + "%");
        mTVRightNum.setText((int) lRight + "");
        mTVRightRate.setText(right + "%");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = ShareUtils.socialService.getConfig().getSsoHandler(requestCode);
        // The handler is looked up by request code in the shared social service config; results
        // without a matching handler go only to the superclass.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored as the Activity; onCreate, onCreateView and the dialogs use it, and onAttach runs
        // before all of them.
        this.mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the mContext set in onAttach.
        application = (App) ((App) mContext.getApplicationContext());
        carType = UserPrefs.getCarType(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The root view is built once; on later calls it is removed from its old parent first,
        // because a view that already has a parent cannot be added to another.
        if (mRootView == null) {
            mRootView = View.inflate(mContext, R.layout.lay_exam_one, null);
            initChildView(mRootView);
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // Data is reloaded on every view creation and again in onResume.
        updateDataAndView();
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
        updateDataAndView();

    }

    /**
     * 四舍五入保留指定位数的小数
     *
     * @param value 原值
     * @param scale 小数位数
     * @return 舍入后的值
     */
    public double roundDouble(double value, int scale) {
        Double d = null;
        try {
            // Scales up, adds 0.5, floors and scales back: 66.666 with scale 2 gives floor(6667.1)
            // / 100 = 66.67, so halves round up.
            double r = Math.pow(10, scale);
            d = Math.floor(value * r + 0.5) / r;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;
    }
}
