package com.quameto.ui.fragment.exerices;

/**
 * Asks the page's observers to move on to the next question.
 */
class NextScreenTask implements Runnable {
    final QuestionBaseFragment fragment;

    NextScreenTask(QuestionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        for (QuestionObserver observer : fragment.mObservers) {
            observer.onGoNextScreen();
        }
    }
}
