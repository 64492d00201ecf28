/*
 * Callback for loading the question list. A result is cast to DetailQuestionList and handed to
 * handleData, and on success or either kind of error the pull-refresh container is told refreshing
 * is complete, so its indicator stops.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.detail.DetailQuestionList;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 提问加载完毕回调.
 */
class QuestionListResponseListener implements DataCallback{
	
	final DetailQuestionListActivity activity;
	
	
    QuestionListResponseListener(DetailQuestionListActivity context) {
	    activity = context;
	}
	
	public void onQuestionsLoaded(DetailQuestionList questionList) {
        activity.handleData(questionList);
        activity.mQuestionContainer.onRefreshComplete();
    }
	
	@Override
    public void finishUpdate(Object responseObject) {
        // A response of any other type fails here with a ClassCastException.
        onQuestionsLoaded((DetailQuestionList) responseObject);
    }
	
	@Override
	public void onError(VolleyError error) {
	    Logger.error("DetailQuestionListActivity", "VolleyError:" + error.getMessage());
        activity.mQuestionContainer.onRefreshComplete();
        // Only this exact message shows the network-unavailable toast; other Volley errors are
        // only logged.
        if("0x01".equals(error.getMessage())){
            ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
        }
	}

	@Override
	public void onError(String errorMessage) {
	    Logger.error("DetailQuestionListActivity", "errMsg:" + errorMessage);
        activity.mQuestionContainer.onRefreshComplete();
        ToastUtil.show(activity, errorMessage);
	}
}
