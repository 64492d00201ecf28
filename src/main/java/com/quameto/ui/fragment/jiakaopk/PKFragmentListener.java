package com.quameto.ui.fragment.jiakaopk;

/**
 * Told by the PK question page when the user answered.
 */
public interface PKFragmentListener {

    /** The question was answered; isRight says whether correctly. */
    void onCheckQuestion(boolean isRight);
}
