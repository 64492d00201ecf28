/*
 * On a praise, records a statistics event chosen by the page's detail type, where "jx", "jl" and
 * "pl" each map to their own event name.
 */
package com.quameto.ui.activitys;

import com.quameto.ui.views.CommentActionListener;

/**
 * 添加赞事件.
 */
class CommentPraiseListener implements CommentActionListener{
    
    final DetailCommentListActivity activity;
    
    
    CommentPraiseListener(DetailCommentListActivity context) {
        activity = context;
    }
    
    @Override
    public void onPraise(String commentId) {
        // Any other type records nothing, and a null detailType throws NullPointerException, as
        // any switch on a String does.
        switch (activity.mDetailParams.detailType) {
            case "jx":
                activity.writeToStatistical("SchoolDetial_dianping_dianzan", false);
                break;
            case "jl":
                activity.writeToStatistical("JiaolianDetial_dianping_dianzan", false);
                break;
            case "pl":
                activity.writeToStatistical("PeilianDetial_dianping_dianzan", false);
                break;
        }
    }
    
}
