/*
 * Callback for loading the comment list. A result is cast to DetailCommentList and handed to the
 * activity's handleData, and on success or either kind of error the pull-refresh container is told
 * refreshing is complete, so its indicator stops.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.detail.DetailCommentList;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 评论加载完毕回调.
 */
class CommentListResponseListener implements DataCallback{

    final DetailCommentListActivity activity;
    
    
    CommentListResponseListener(DetailCommentListActivity context) {
        activity = context;
    }
    
    public void onCommentsLoaded(DetailCommentList commentList) {
        activity.handleData(commentList);
        activity.mCommentContainer.onRefreshComplete();
    }
	
	@Override
    public void finishUpdate(Object responseObject) {
        // A response of any other type fails here with a ClassCastException.
        onCommentsLoaded((DetailCommentList) responseObject);
    }
	
	@Override
	public void onError(VolleyError error) {
		Logger.error("DetailCommentListActivity", "VolleyError:" + error.getMessage());
		activity.mCommentContainer.onRefreshComplete();
		// Only this exact message shows the network-unavailable toast; other Volley errors are
		// only logged.
		if("0x01".equals(error.getMessage())){
			ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
		}
	}

	@Override
	public void onError(String errorMessage) {
		Logger.error("DetailCommentListActivity", "errMsg:" + errorMessage);
		activity.mCommentContainer.onRefreshComplete();
		ToastUtil.show(activity, errorMessage);
	}
}
