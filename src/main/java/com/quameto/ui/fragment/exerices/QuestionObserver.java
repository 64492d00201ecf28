package com.quameto.ui.fragment.exerices;

/**
 * Told by a question page what the user did on it.
 */
public interface QuestionObserver {

    /** An answer was committed. */
    void onCheckQuestion();

    /** The explanation was shown or hidden. */
    void onShowExplain(boolean show);

    /** The page asks to move on to the next question. */
    void onGoNextScreen();
}
