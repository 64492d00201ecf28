/*
 * Shows the outcome of a finished exam and offers a review or a retry. getIntentData reads the
 * exam id and VIP extras. afterOnCreate then loads the record from ExamResultDao, falls back to
 * the App's values when there is none, and fills in score, verdict, time and right-answer count;
 * for a passed phase test it also moves the saved VIP position forward. onClick opens
 * ExamReviewActivity for the same id, or restarts ReadyToTestActivity with the same VIP extras and
 * closes this page.
 */
package com.quameto.ui.activitys.exam;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.CarTypeHelper;
import com.quameto.util.CityData;
import com.quameto.util.StringUtils;

/**
 * The result of a finished mock exam (extra "examId"): score, verdict, time and answers, with
 * the way to its review and to a new exam of the same kind (extra "vip_test_type", see
 * ReadyToTestActivity; for a VIP phase test also "vip_intent_phase" and "vip_intent_chapter").
 * Passing a VIP phase test opens the next phase of the course.
 */
public class ResultActivity extends BaseActivity {

    int mExamId;
    /**
     * This is -1 when the extra is missing, which matches no VIP branch below; a plain exam
     * therefore shows no phase line and its retry passes -1 on.
     */
    int mVIPTestType = -1;
    /**
     * Zero-based phase of a phase test. It is compared with the saved VIP phase and sent back on
     * retry.
     */
    int mPhaseStartFromZero;
    int mChapterStartFromZero;

    private ExamResoult mResult;

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mExamId = intent.getIntExtra("examId", 0);
            mVIPTestType = intent.getIntExtra("vip_test_type", -1);
            mPhaseStartFromZero = intent.getIntExtra("vip_intent_phase", 0);
            mChapterStartFromZero = intent.getIntExtra("vip_intent_chapter", 0);
        }
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.exam_result_title);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_exam_result;
    }

    @Override
    protected void afterOnCreate() {
        // The code below treats a missing record as possible, for example when the id extra was
        // absent and so read as 0. Each use checks for null.
        mResult = ExamResultDao.getExamResultById(mContext, mExamId);
        App app = (App) getApplication();
        // The exam screens also leave the score and time on the App before opening this page.
        int score = mResult != null ? mResult.score : app.getTabCount();
        int useTime = mResult != null ? mResult.use_time : app.getTabIndex();
        // Passing means reaching the car type's pass score. With a pass score of 90, a score of 90
        // passes and 89 fails.
        boolean passed = score >= CarTypeHelper.getPassScore(carType);

        ((TextView) findViewById(R.id.tv_result_score)).setText(getString(R.string.exam_result_score, score));
        ((TextView) findViewById(R.id.tv_result_desc)).setText(StringUtils.getExamDescription(mContext, score, carType));
        String detail = getString(R.string.exam_result_time, StringUtils.formatUseTime(useTime));
        // The right-answer count is added only for a record that has questions, so the App
        // fallback shows just the time.
        if (mResult != null && mResult.question_count > 0) {
            detail += "    " + getString(R.string.exam_result_right, mResult.right_count, mResult.question_count);
        }
        ((TextView) findViewById(R.id.tv_result_detail)).setText(detail);

        TextView phaseText = (TextView) findViewById(R.id.tv_result_phase);
        // Only type 0, the phase test, can open the next phase.
        if (mVIPTestType == 0 && passed) {
            openNextPhase();
            // The index is capped at the last phase name. With 5 names and phase 4 passed, min(5,
            // 4) = 4 shows the last phase again instead of reading past the array.
            int next = Math.min(mPhaseStartFromZero + 1, CityData.phaseNames.length - 1);
            phaseText.setText(getString(R.string.exam_result_phase_passed, CityData.phaseNames[next]));
            phaseText.setVisibility(View.VISIBLE);
        } else {
            phaseText.setVisibility(View.GONE);
        }

        Button review = (Button) findViewById(R.id.btn_result_review);
        // A review needs a stored record with questions, so the button is disabled when the App
        // fallback is used.
        review.setEnabled(mResult != null && mResult.question_count > 0);
        review.setOnClickListener(this);
        findViewById(R.id.btn_result_retry).setOnClickListener(this);
    }

    /** A passed phase test moves the saved course position to the start of the next phase. */
    private void openNextPhase() {
        String userId = AccountManager.getInstance(mContext).getUserId();
        int phase = UserPrefs.getVipPhase(mContext, userId, kemuType, carType);
        // The saved phase only moves forward. With a saved phase of 1, passing the test of phase 1
        // saves phase 2 and chapter 0. With a saved phase of 3, the same pass changes nothing.
        if (phase <= mPhaseStartFromZero) {
            UserPrefs.setVipPhase(mContext, userId, kemuType, carType, mPhaseStartFromZero + 1);
            UserPrefs.setVipChapter(mContext, userId, kemuType, carType, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_result_review: {
                Intent intent = new Intent(this, ExamReviewActivity.class);
                intent.putExtra("examId", mExamId);
                startActivity(intent);
                break;
            }
            case R.id.btn_result_retry: {
                Intent intent = new Intent(this, ReadyToTestActivity.class);
                // The type is sent back unchanged so the retry builds the same kind of exam; phase
                // and chapter matter only for type 0.
                intent.putExtra("vip_test_type", mVIPTestType);
                if (mVIPTestType == 0) {
                    intent.putExtra("vip_intent_phase", mPhaseStartFromZero);
                    intent.putExtra("vip_intent_chapter", mChapterStartFromZero);
                }
                startActivity(intent);
                // Closes this page so it is not left under the new exam.
                finish();
                break;
            }
            default:
                // Any other id goes to BaseActivity's handler.
                super.onClick(v);
                break;
        }
    }
}
