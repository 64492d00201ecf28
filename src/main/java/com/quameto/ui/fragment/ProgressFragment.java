/*
 * Shows practice progress for one subject and car type. On each resume initData pulls the total,
 * wrong and undone counts from ExamResultDao, derives the right count, draws the counts as pie
 * slices and fills the count and percentage labels. It then shows the latest stored exam result,
 * or a no-data state. The subject defaults to 1 and can be changed with setKemuType, while the car
 * type is reread from UserPrefs each time. Button clicks store the subject in UserPrefs and open
 * the exam screens or the exercise lists for wrong or undone questions, the latter only when the
 * DAO reports at least one.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exam.ExamOfStatisticsActivity;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.activitys.exercise.ExerciseErrorUndoActivity;
import com.quameto.ui.views.PieGraph;
import com.quameto.ui.views.PieSlice;

@SuppressLint("ValidFragment")
public class ProgressFragment extends BaseFragment implements OnClickListener {
    private String TAG = "UcenterFragment";
    private ViewGroup mRootView;
    private Context mContext;
    private PieGraph mPieGraph;
    private TextView mTextViewNotDonePercent;
    private TextView mTextViewUndoneCount;
    private TextView mTextViewRightCount;
    private TextView mTextViewErrorCount;
    private TextView mTextViewAccuracy;
    /**
     * Subject type used for every DAO query in this class and passed to the screens it opens.
     */
    private int mKemuType = 1;
    private int mCarType = 0;

    /**
     * The counts are held as doubles so the percentage divisions in initData are floating point;
     * the initial right, wrong and undone values are overwritten by initData before anything is
     * drawn.
     */
    private double lAll;
    private double lRight = 50.00;
    private double lError = 30.00;
    private double lNone = 20.00;

    private TextView mTextViewType;

    private TextView mTextViewResultName;

    private TextView mTextViewScore;

    private TextView mTextViewTime;

    private TextView mTextViewFen;

    private TextView mTextViewNodata;

    /**
     * Latest exam result, or null when there is none; onClick uses the null case to choose between
     * starting a test and viewing results.
     */
    private ExamResoult mExamResoult;

    /**
     * Refetched from the DAO at click time in onClick rather than taken from the displayed values.
     */
    private int unDoQuestions;
    private int errorQuestions;

    /**
     * Takes effect on the next onResume, since initData reads mKemuType there; calling it while
     * the view is already resumed does not redraw anything.
     */
    public void setKemuType(int mKemuType) {
        this.mKemuType = mKemuType;
    }

    /**
     * Must run after mRootView is inflated. It caches the graph and labels that initData fills,
     * and makes this fragment the handler for the three buttons, which onClick tells apart by view
     * id.
     */
    private void initView() {
        mPieGraph = (PieGraph) mRootView.findViewById(R.id.pieGraph);
        mTextViewNotDonePercent = (TextView) mRootView.findViewById(R.id.tv_not_done_percent);
        mTextViewUndoneCount = (TextView) mRootView.findViewById(R.id.tv_undone_count);
        mTextViewRightCount = (TextView) mRootView.findViewById(R.id.tv_right_count);
        mTextViewErrorCount = (TextView) mRootView.findViewById(R.id.tv_error_count);
        mTextViewAccuracy = (TextView) mRootView.findViewById(R.id.tv_accuracy);

        mTextViewType = (TextView) mRootView.findViewById(R.id.tv_type);
        mTextViewResultName = (TextView) mRootView.findViewById(R.id.tv_practice_result_name);
        mTextViewScore = (TextView) mRootView.findViewById(R.id.tv_score);
        mTextViewTime = (TextView) mRootView.findViewById(R.id.tv_time);
        mTextViewFen = (TextView) mRootView.findViewById(R.id.tv_fen);
        mTextViewNodata = (TextView) mRootView.findViewById(R.id.tv_no_data);

        mRootView.findViewById(R.id.btn_test).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_error).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_not_do_test).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_ucenter_progress, null);
        // The application context is kept; the results screen is started through it, which Android
        // allows only with FLAG_ACTIVITY_NEW_TASK, so that flag is set there.
        mContext = getActivity().getApplicationContext();
        initView();
        return mRootView;
    }

    private void initData() {
        mCarType = UserPrefs.getCarType(mContext);
        lAll = ExamResultDao.getTotalCount(mContext, mCarType, mKemuType);
        lError = ExamResultDao.getErrorCount(mContext, mCarType, mKemuType);
        lNone = ExamResultDao.getUndoneCount(mContext, mCarType, mKemuType);
        // Right answers are derived, not stored: with 100 total, 30 wrong and 20 undone this gives
        // 50.
        lRight = lAll - lError - lNone;
        setGraph((int) lError, (int) lRight, (int) lNone);

        // Undone share of all questions as a truncated integer, so 20 of 100 gives 20. A zero
        // total makes the double division yield NaN or Infinity instead of throwing, and the int
        // cast turns NaN into 0.
        mTextViewNotDonePercent.setText((int) (lNone * 100 / lAll) + "");
        mTextViewUndoneCount.setText(((int) lNone) + "");
        mTextViewRightCount.setText(((int) lRight) + "");
        mTextViewErrorCount.setText(((int) lError) + "");
        // Accuracy counts only answered questions: 50 right and 30 wrong gives 5000 / 80 = 62.5,
        // shown as 62%.
        mTextViewAccuracy.setText((int) (lRight * 100 / (lError + lRight)) + "%");

        mExamResoult = ExamResultDao.getExamResult(mContext, mKemuType, mCarType);
        // With a stored result the labels show its user name, result name, score and time, with
        // the name and score in green. Without one, the no-data label takes the place of the score
        // unit and the text fields are cleared.
        if (mExamResoult != null) {
            int defaultTextColor = Color.parseColor("#5cac2f");
            mTextViewResultName.setTextColor(defaultTextColor);
            mTextViewScore.setTextColor(defaultTextColor);
            mTextViewType.setText(this.getString(R.string.user_name_exam, mExamResoult.user_name));
            mTextViewResultName.setText(mExamResoult.result_name);
            mTextViewScore.setText(mExamResoult.score + "");
            // For an integer use_time of 135 the format receives 2 and 15 as its two arguments.
            mTextViewTime.setText(this.getString(R.string.used_time, mExamResoult.use_time / 60, mExamResoult.use_time
                    % 60));
            mTextViewFen.setVisibility(View.VISIBLE);
            mTextViewNodata.setVisibility(View.GONE);
        } else {
            mTextViewFen.setVisibility(View.GONE);
            mTextViewNodata.setVisibility(View.VISIBLE);
            mTextViewType.setText("");
            mTextViewResultName.setText("");
            mTextViewScore.setText("");
            mTextViewTime.setText("");
        }
    }

    @Override
    public void onResume() {
        // Reloading here keeps the graph and labels current whenever the fragment comes back, such
        // as after returning from the test or exercise screens it opens.
        initData();
        super.onResume();
    }

    /**
     * vLeft receives the wrong-answer count. Slices are added in the order undone (yellow), right
     * (green), wrong (red), starting at angle 12.
     */
    private void setGraph(int vLeft, int vRight, int vNone) {

        // Clearing first keeps repeated resumes from stacking slices. Zero counts add no slice, so
        // all-zero input leaves the graph empty.
        mPieGraph.removeSlices();
        mPieGraph.startAngle = 12;

        PieSlice slice = new PieSlice();
        if (vNone != 0) {
            slice = new PieSlice();
            slice.setColor(getResources().getColor(R.color.yellow_normal));
            slice.setValue(vNone);
            mPieGraph.addSlice(slice);
        }

        if (vRight != 0) {
            slice = new PieSlice();
            slice.setColor(getResources().getColor(R.color.green_success));
            slice.setValue(vRight);
            mPieGraph.addSlice(slice);
        }

        if (vLeft != 0) {
            slice = new PieSlice();
            slice.setColor(getResources().getColor(R.color.red_error));
            slice.setValue(vLeft);
            mPieGraph.addSlice(slice);
        }

    }

    /**
     * Called with 0 for the wrong-question list and 1 for undone questions, passed on as the
     * "type" extra.
     */
    private void startExercise(int type) {
        Intent intent = new Intent(mContext, ExerciseErrorUndoActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Without a stored exam result the test-preparation screen opens; with one, the
            // statistics screen opens for this subject. Each path saves its own title text to
            // UserPrefs first.
            case R.id.btn_test:
                writeToStatistical("Centre_test", false);
                UserPrefs.setKemuType(mContext, mKemuType);
                if (mExamResoult == null) {
                    UserPrefs.setTitleText(mContext, mContext.getString(R.string.title_begin_test));
                    Intent readyIntent = new Intent(mContext, ReadyToTestActivity.class);
                    readyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(readyIntent);
                } else {
                    UserPrefs.setTitleText(mContext, mContext.getString(R.string.title_test_result));
                    Intent resultIntent = new Intent(mContext, ExamOfStatisticsActivity.class);
                    resultIntent.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, mKemuType);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(resultIntent);
                }
                break;
            case R.id.btn_error:
                UserPrefs.setKemuType(mContext, mKemuType);
                // Nothing opens when the count is zero, so an empty exercise list is never
                // started.
                errorQuestions = ExamResultDao.getErrorCount(mContext, mCarType, mKemuType);
                if (errorQuestions > 0) {
                    UserPrefs.setTitle(mContext, getString(R.string.error_questions_title));
                    writeToStatistical("Centre_weizuoti", false);
                    startExercise(0);
                }
                break;
            case R.id.btn_not_do_test:
                UserPrefs.setKemuType(mContext, mKemuType);
                unDoQuestions = ExamResultDao.getUndoneCount(mContext, mCarType, mKemuType);
                if (unDoQuestions > 0) {
                    UserPrefs.setTitle(mContext, getString(R.string.undo_questions_title));
                    writeToStatistical("Centre_weizuoti", false);
                    startExercise(1);
                }
                break;
            default:
                break;
        }
    }
}
