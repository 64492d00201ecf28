package com.quameto.ui.activitys.exercise;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

/**
 * One page per question of the activity. Each page is the activity's question fragment, handed its
 * question. The fragment of a position is kept while it lives, so getFragmentByPosition and the
 * pager share one instance.
 */
class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private final QuestionBaseActivity activity;
    private final SparseArray<QuestionBaseFragment> fragments = new SparseArray<QuestionBaseFragment>();

    QuestionPagerAdapter(QuestionBaseActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentByPosition(position);
    }

    /** The fragment of position, created (and given its question) when there is none yet. */
    QuestionBaseFragment getFragmentByPosition(int position) {
        QuestionBaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = activity.getQuestionFragment();
            fragment.onReceiveData(activity.getQuestions().get(position));
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.getQuestions() == null ? 0 : activity.getQuestions().size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int index = fragments.indexOfValue((QuestionBaseFragment) object);
        if (index >= 0) {
            fragments.removeAt(index);
        }
        super.destroyItem(container, position, object);
    }

    /**
     * Pages are rebuilt after the list changed (a question was removed), so every position shows
     * its current question.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        fragments.clear();
        super.notifyDataSetChanged();
    }
}
