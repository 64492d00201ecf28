package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;

import java.util.List;

/**
 * What the answer grid ({@link ModelView}) reads from its screen and tells it.
 */
public interface ModelListener {

    /** The questions shown in the grid. */
    List<Question> getModelQuestions();

    /** Index of the current question in getModelQuestions(). */
    int getModelIndex();

    /** A grid cell was tapped; -1 when the list changed and nothing is selected. */
    void onModelSelected(int position);

    /** Group the grid by chapter with sticky headers. */
    boolean isShowStickyHeader();
}
