/*
 * Checks each question against its correct answer as soon as it is set, and shows or hides
 * explanations according to the setting.
 */
package com.quameto.ui.fragment.exerices;

/**
 * 背题模式
 * 
 */
public class BeitiFragment extends QuestionBaseFragment{
	
	@Override
	public void onSelectedQuestion() {
		if(mSettingModel.isShowExplain()){
			showExplain();
		}else{
			hideExplain();
		}
	}
	
	@Override
	protected void onSetQuestion(){
		super.onSetQuestion();
		onCheckQuestion(mQuestion.answerTrue);
	};
	
}
