package com.quameto.ui.fragment.jiakaopk;

import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

/**
 * The question page of a PK match. One page shows the match's questions in turn
 * (onReceiveData); each answer is reported to the match and not recorded as practice.
 */
public class PKFragment extends QuestionBaseFragment {

    private PKFragmentListener listener;

    public void setListener(PKFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCheckQuestion(String answer) {
        super.onCheckQuestion(answer);
        if (listener != null) {
            listener.onCheckQuestion(mQuestion.isRight());
        }
    }
}
