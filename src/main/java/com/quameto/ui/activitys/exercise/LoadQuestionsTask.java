/*
 * Loads the questions for a QuestionBaseActivity off the UI thread and then builds the question
 * pager. onPreExecute shows the loading view, and doInBackground calls getQuestionsFromSql.
 * onPostExecute hides the loading view, then either sets up the pager and panels or shows the
 * empty message.
 */
package com.quameto.ui.activitys.exercise;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.dao.database.UserPrefs;

import java.util.List;

class LoadQuestionsTask extends AsyncTask<Void, Void, List<Question>> {
    final QuestionBaseActivity activity;

    LoadQuestionsTask(QuestionBaseActivity activity) {
        this.activity = activity;
    }

    protected List<Question> loadQuestions(Void... params) {
        return activity.getQuestionsFromSql();
    }

    protected void onQuestionsLoaded(List<Question> questions) {
        activity.mLoading.setVisibility(View.GONE);

        // A null or empty list takes the else branch and shows the empty view instead of the
        // pager.
        if ((questions != null) && (questions.size() > 0)) {
            activity.setQuestions(questions);
            activity.initSlidingView();
            activity.mAdapter = new QuestionPagerAdapter(activity, activity.getSupportFragmentManager());
            activity.mQuestionPager.setAdapter(activity.mAdapter);
            // Jumps without animation to the index the activity reports, such as the 0 that the
            // VIP screens return.
            activity.mQuestionPager.setCurrentItem(activity.getIndex(), false);

            // Only index 0 gets onFragmentSelected called directly here, with that position's
            // fragment taken from the adapter.
            if (activity.getIndex() == 0) {
                activity.onFragmentSelected(activity.mAdapter.getFragmentByPosition(activity.getIndex()),
                        activity.getIndex());
            }

            activity.showUpPanel(true);

            if (activity.isNeedBottomPanel()) {
                activity.showBottomPanel(true);
            } else {
                activity.showBottomPanel(false);
            }

            activity.setTitle(UserPrefs.getTitle(activity.mContext));
            activity.initFeature();
            activity.checkNightModeDialog();
        } else {
            activity.findViewById(R.id.fl_question_empty).setVisibility(View.VISIBLE);
            TextView textView = ((TextView) activity.findViewById(R.id.tv_question_empty));
            textView.setText("题目为空");
        }

        // This runs in both branches, after the pager is set up or the empty view is shown.
        activity.onQuestionsFromSqlFinished();
    }

    @Override
    protected List<Question> doInBackground(Void... params) {
        return loadQuestions(params);
    }

    @Override
    protected void onPostExecute(List<Question> questions) {
        onQuestionsLoaded(questions);
    }

    @Override
    protected void onPreExecute() {
        activity.mLoading.setVisibility(View.VISIBLE);
    }

}
