/*
 * Review mode: answering is disabled once a question is set, and selecting the question shows its
 * explanation.
 */
package com.quameto.ui.fragment.exerices;

public class ReviewFragment extends QuestionBaseFragment {

	/**
	 * 展示了答案
	 */
	@Override
	public void onSelectedQuestion() {
		showExplain();
	}

	/**
	 * 不允许作答
	 */
	@Override
	protected void onSetQuestion() {
		super.onSetQuestion();
		setAllAnswerEnable(false);
	}
}
